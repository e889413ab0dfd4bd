/*
 * Loads a member's fund-request history from the server with a Volley GET request, turns each
 * record of the returned "History" JSON array into a ContactModel and lists them in a
 * RecyclerView. The list object is shared by reference with the adapter, so every load clears it,
 * refills it and notifies the adapter. Swipe refresh and the filter dialog both re-run the same
 * fetch through updateData. The filter fields keep the chosen date range and status between dialog
 * openings and go into the request query. progress_type decides whether a load shows the
 * full-screen loader or only the swipe spinner.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_FundRequest_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class History_FundRequest_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created only when a load runs with progress_type "first". Both response listeners check for
     * null because a swipe refresh before any such load leaves it unset.
     */
    ProgressDialog progressDialog;
    /**
     * Set in onAttach, before onCreateView runs. It is cast to Activity for the network check, so
     * the host must be an Activity.
     */
    Context mContext;
    History_FundRequest_Adapter history_fundRequest_adapter;
    //dialog filter report
    AlertDialog alertDialog_filter_report;
    ImageView img_close_fr_report_dia, img_bottom_view_fr_report_dia;
    TextView txt_dof_fr_report_dia, txt_dot_fr_report_dia;
    LinearLayout lay_from_date_fr_report_dia, lay_to_date_fr_report_dia;
    RadioButton rb_all_fr_report_dia, rb_success_fr_report_dia, rb_pending_fr_report_dia, rb_reject_fr_report_dia;
    RadioGroup rdGroup_fr_report_dia;
    Button btn_search_fr_report_dia;
    DatePickerDialog picker;
    /**
     * The date range starts empty and the status starts as "all". The values persist while the
     * fragment lives, so a reopened filter dialog shows the last choice. Each request also
     * rewrites them in place with spaces encoded.
     */
    String str_dof_fr_report_dia = "", str_dot_fr_report_dia = "", str_type_fr_report_dia = "all";
    // "first" shows the loader dialog, empty for swipe refresh
    String progress_type = "";

    /**
     * Created in onCreateView before the adapter and handed to it, so the adding and clearing done
     * here is what the adapter displays.
     */
    private List<ContactModel> listItem;
    RelativeLayout lay_error_view_fr_report;
    LinearLayout lay_fund_request_list;
    RecyclerView recyclerView_fr_report;
    SwipeRefreshLayout swipeRefreshLayout_fr_report;
    FloatingActionButton btn_fab_fr_report;
    /**
     * Keys under which newInstance stores its two strings in the argument bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public History_FundRequest_Fragment() {

    }

    /**
     * Builds the fragment with both strings placed in its arguments bundle. Use it instead of the
     * bare constructor when the arguments are wanted.
     */
    public static History_FundRequest_Fragment newInstance(String param1, String param2) {
        History_FundRequest_Fragment fragment = new History_FundRequest_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_fund_request, container, false);
        // The first load after the view is built uses the loader dialog rather than the swipe
        // spinner.
        progress_type = "first";

        lay_error_view_fr_report = (RelativeLayout) view.findViewById(R.id.lay_error_view_fr_report);
        lay_fund_request_list = (LinearLayout) view.findViewById(R.id.lay_fund_request_list);
        recyclerView_fr_report = (RecyclerView) view.findViewById(R.id.recyclerView_fr_report);
        swipeRefreshLayout_fr_report = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_fr_report);
        btn_fab_fr_report = (FloatingActionButton) view.findViewById(R.id.btn_fab_fr_report);

        // Must exist before the adapter is built, because the adapter keeps this same list
        // instance.
        listItem = new ArrayList<>();

        //swipe To refresh
        swipeRefreshLayout_fr_report.setOnRefreshListener(this);
        swipeRefreshLayout_fr_report.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView_fr_report.setHasFixedSize(true);
        recyclerView_fr_report.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives this fragment as well as the context and the list.
        history_fundRequest_adapter = new History_FundRequest_Adapter(mContext, listItem, this);
        recyclerView_fr_report.setAdapter(history_fundRequest_adapter);
        // Starts the first load as soon as the views and adapter are ready.
        updateData();
        btn_fab_fr_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });
        return view;
    }

    /**
     * Empties the list and notifies the adapter first, so rows from an earlier load or filter
     * disappear even when no request can be sent. When offline it also stops the swipe spinner,
     * which onRefresh may already have started.
     */
    public void updateData() {
        listItem.clear();
        history_fundRequest_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            get_fund_request_history_method();
        } else {
            swipeRefreshLayout_fr_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    //get  call method
    public void get_fund_request_history_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Swipe refresh sets progress_type to empty, so only the dialog-driven and initial
            // loads show the full-screen loader.
            if (progress_type.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }
            // Replaces each space with "%20" so the value fits in the query string. For example,
            // "a b" becomes "a%20b". Dates written by setDate have the form dd/MM/yyyy and contain
            // no spaces, so they pass through unchanged.
            str_dof_fr_report_dia = str_dof_fr_report_dia.replaceAll(" ", "%20");
            str_dot_fr_report_dia = str_dot_fr_report_dia.replaceAll(" ", "%20");
            str_type_fr_report_dia = str_type_fr_report_dia.replaceAll(" ", "%20");
            // The query carries the member id and tpass from GlobalVariable, then todate, fromdate
            // and type, taken from the filter fields after encoding.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "FundReqHistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&todate=" + str_dot_fr_report_dia + "&fromdate=" + str_dof_fr_report_dia + "&type=" + str_type_fr_report_dia, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Both loading indicators stop before parsing, so they clear whatever the body
                    // holds.
                    swipeRefreshLayout_fr_report.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();
                    try {
                        // An empty body leaves the list empty from updateData, and the error and
                        // list views keep their earlier visibility.
                        if (response.length() > 0) {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "History" key throws here. The outer catch then only stops
                            // the spinner and leaves the views unchanged.
                            JSONArray jsonArray = jsonObject.getJSONArray("History");
                            // A non-empty array shows the list and hides the error view. An empty
                            // array does the reverse.
                            if (jsonArray.length() != 0) {
                                lay_error_view_fr_report.setVisibility(View.GONE);
                                lay_fund_request_list.setVisibility(View.VISIBLE);
                                swipeRefreshLayout_fr_report.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each record has its own try. If a record lacks any of the
                                    // eleven keys, its model is never added, but the remaining
                                    // records still are. For example, three records where the
                                    // second has no STATUS give two rows.
                                    try {
                                        JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                        ContactModel contactModel = new ContactModel();
                                        contactModel.setFund_request_report_from_bank(jsonObject_ban.getString("FROMBANK"));
                                        contactModel.setFund_request_report_to_bank(jsonObject_ban.getString("TOBANK"));
                                        contactModel.setFund_request_report_payment_mode(jsonObject_ban.getString("PAYMENTMODE"));
                                        contactModel.setFund_request_report_transaction_number(jsonObject_ban.getString("TRANSACTIONNO"));
                                        contactModel.setFund_request_report_transaction_date(jsonObject_ban.getString("TRANSACTIONDATE"));
                                        contactModel.setFund_request_report_amount(jsonObject_ban.getString("AMOUNT"));
                                        contactModel.setFund_request_report_remark(jsonObject_ban.getString("REMARK"));
                                        contactModel.setFund_request_report_request_date(jsonObject_ban.getString("REQDATE"));
                                        contactModel.setFund_request_report_status(jsonObject_ban.getString("STATUS"));
                                        contactModel.setFund_request_report_admin_remark(jsonObject_ban.getString("ADMINREMARK"));
                                        contactModel.setFund_request_report_photo(jsonObject_ban.getString("PHOTOURL"));
                                        listItem.add(contactModel);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The adapter is notified once, after every record has been added.
                                history_fundRequest_adapter.notifyDataSetChanged();
                            } else {
                                swipeRefreshLayout_fr_report.setVisibility(View.GONE);
                                lay_error_view_fr_report.setVisibility(View.VISIBLE);
                                lay_fund_request_list.setVisibility(View.GONE);
                            }


                        }


                    } catch (JSONException e) {
                        swipeRefreshLayout_fr_report.setRefreshing(false);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error, both indicators stop and a short "Failed!"
                    // toast appears. The list stays empty.
                    swipeRefreshLayout_fr_report.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();

                }
            });
            // A new request queue is created for every fetch.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Sets a 60-second timeout, allows one retry, and uses a backoff multiplier of 1.0.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // An empty progress_type skips the loader dialog. Setting the refresh state explicitly
        // keeps the spinner visible until a listener stops it.
        progress_type = "";
        swipeRefreshLayout_fr_report.setRefreshing(true);
        updateData();
    }


    /**
     * Inflates a new filter layout on every call and rebinds all the dialog view fields to it.
     * Search copies the chosen values back into the filter fields and reloads.
     */
    public void dialog_filter_report() {
        // Today's date is read once when the dialog opens and becomes the starting date for both
        // pickers.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_fund_request_layout, null);
        img_close_fr_report_dia = confirmDialog.findViewById(R.id.img_close_fr_report_dia);
        img_bottom_view_fr_report_dia = confirmDialog.findViewById(R.id.img_bottom_view_fr_report_dia);
        txt_dof_fr_report_dia = confirmDialog.findViewById(R.id.txt_dof_fr_report_dia);
        txt_dot_fr_report_dia = confirmDialog.findViewById(R.id.txt_dot_fr_report_dia);
        lay_from_date_fr_report_dia = confirmDialog.findViewById(R.id.lay_from_date_fr_report_dia);
        lay_to_date_fr_report_dia = confirmDialog.findViewById(R.id.lay_to_date_fr_report_dia);
        rb_all_fr_report_dia = confirmDialog.findViewById(R.id.rb_all_fr_report_dia);
        rdGroup_fr_report_dia = confirmDialog.findViewById(R.id.rdGroup_fr_report_dia);
        rb_success_fr_report_dia = confirmDialog.findViewById(R.id.rb_success_fr_report_dia);
        rb_pending_fr_report_dia = confirmDialog.findViewById(R.id.rb_pending_fr_report_dia);
        rb_reject_fr_report_dia = confirmDialog.findViewById(R.id.rb_reject_fr_report_dia);
        btn_search_fr_report_dia = confirmDialog.findViewById(R.id.btn_search_fr_report_dia);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Back presses and outside taps do not close the dialog. Only the close icon or the search
        // button dismiss it.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_fr_report_dia);
        //set data
        if (!str_dof_fr_report_dia.equalsIgnoreCase("")) {
            txt_dof_fr_report_dia.setText(str_dof_fr_report_dia);
        }
        if (!str_dot_fr_report_dia.equalsIgnoreCase("")) {
            txt_dot_fr_report_dia.setText(str_dot_fr_report_dia);
        }
        // The stored status is matched without regard to case. A value other than the four known
        // ones leaves no button checked by this code.
        if (!str_type_fr_report_dia.equalsIgnoreCase("")) {
            if (str_type_fr_report_dia.equalsIgnoreCase("all")) {
                rb_all_fr_report_dia.setChecked(true);
            } else if (str_type_fr_report_dia.equalsIgnoreCase("Success")) {
                rb_success_fr_report_dia.setChecked(true);
            } else if (str_type_fr_report_dia.equalsIgnoreCase("Pending")) {
                rb_pending_fr_report_dia.setChecked(true);
            } else if (str_type_fr_report_dia.equalsIgnoreCase("Reject")) {
                rb_reject_fr_report_dia.setChecked(true);
            }
        }
        img_close_fr_report_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });
//radio button
        rdGroup_fr_report_dia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The status is cleared before the switch, so a checked id outside the four
                // buttons would send an empty type.
                str_type_fr_report_dia = "";
                switch (i) {
                    case R.id.rb_all_fr_report_dia:
                        str_type_fr_report_dia = "all";
                        break;
                    case R.id.rb_success_fr_report_dia:
                        str_type_fr_report_dia = "Success";
                        break;
                    case R.id.rb_pending_fr_report_dia:
                        str_type_fr_report_dia = "Pending";
                        break;
                    case R.id.rb_reject_fr_report_dia:
                        str_type_fr_report_dia = "Reject";
                        break;
                }
            }
        });
        lay_from_date_fr_report_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(txt_dof_fr_report_dia, year, month, day);
            }
        });
        lay_to_date_fr_report_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(txt_dot_fr_report_dia, year, month, day);
            }
        });
        // Reads the dates from the text views, which hold either a picked date, a pre-filled value
        // or the layout's default text. The status was already stored by the radio listener. The
        // search then forces the loader and reloads.
        btn_search_fr_report_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress_type = "first";
                str_dof_fr_report_dia = txt_dof_fr_report_dia.getText().toString();
                str_dot_fr_report_dia = txt_dot_fr_report_dia.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });

    }

    /**
     * Opens a date picker starting at the given date and writes the chosen date into the given
     * view as dd/MM/yyyy. The inner year parameter is the picked year, which shadows the starting
     * one.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        // date picker dialog
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String str_month = monthOfYear + 1 + "";
                        String str_day = dayOfMonth + "";
                        // The picker's month is zero-based, so one is added first. Month and day
                        // below 10 get a leading zero: for example, month index 2 and day 7 become
                        // "07/03/" followed by the year.
                        if (monthOfYear + 1 < 10) {
                            str_month = "0" + str_month;
                        }
                        if (dayOfMonth < 10) {
                            str_day = "0" + str_day;
                        }
                        textView.setText(str_day + "/" + str_month + "/" + year);

                    }
                }, year, month, day);
        picker.show();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
