/*
 * Shows a member's credit-card transaction history as a list, with totals for successful and
 * failed transactions, loaded from a server endpoint over HTTP GET with Volley. When the view is
 * created, onCreateView wires the list to a shared model list and starts a load, and
 * pull-to-refresh and the filter dialog's search button start further loads. Each load goes
 * through updateData and then GetCreditCard_history, which sends the date range and type held in
 * the fragment's fields and fills the list from the JSON reply. The filter dialog and its date
 * pickers write those same fields, so the chosen filter carries over to every later load,
 * including pull-to-refresh.
 */
package com.selriren.selriren.fragment;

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
import com.selriren.selriren.adapter.History_CreditCard_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_CreditCard_Fragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    Context mContext;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog progressDialog;
    /**
     * Set to "first" before a load that should show the full-screen loader dialog, and cleared by
     * pull-to-refresh, whose own spinner stands in for it.
     */
    String progress_type = "";

    History_CreditCard_Adapter creditCardHistoryAdapter;
    /**
     * The adapter keeps this same list object, so each load clears and refills it in place and
     * then notifies the adapter rather than creating a new list.
     */
    private List<ContactModel> listItem;
    LinearLayout lay_creditcard_list;
    RelativeLayout lay_error_view;

    TextView txt_total_success, txt_total_failed, txt_total_success_transcation, txt_total_fail_transcarion;
    ImageView img_bottom_view_credit_card;

    RecyclerView recyclerView_credit_card;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    /**
     * Filter values sent as the fromdate, todate and type query parameters; the dates start empty
     * and the type starts as "all".
     */
    String str_dof = "", str_dot = "", str_type="all";
    TextView txt_dof, txt_dot;
    Button btn_search;
    LinearLayout lay_from_date, lay_to_date;
    AlertDialog alertDialog_filter_report;
    ImageView img_close;
    RadioGroup rdGroup;
    RadioButton rb_all,rb_success,rb_pending,rb_failed;
    FloatingActionButton btn_fab;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static History_CreditCard_Fragment newInstance(String param1, String param2) {
        History_CreditCard_Fragment fragment = new History_CreditCard_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public History_CreditCard_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_history_credit_card, container, false);

        // Makes the first load show the loader dialog.
        progress_type = "first";
        lay_error_view = view.findViewById(R.id.lay_error_view);
        lay_creditcard_list = view.findViewById(R.id.lay_creditcard_list);
        recyclerView_credit_card = view.findViewById(R.id.recyclerView_credit_card);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        btn_fab = view.findViewById(R.id.btn_fab_credit_card);
        txt_total_success = view.findViewById(R.id.txt_total_success);
        txt_total_failed = view.findViewById(R.id.txt_total_failed);
        txt_total_success_transcation = view.findViewById(R.id.txt_total_success_transcation);
        txt_total_fail_transcarion = view.findViewById(R.id.txt_total_fail_transcarion);

        listItem = new ArrayList<>();
        //set the properties for refresh
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Views are found here, before updateData runs, because the load and its callbacks use the
        // list, refresh layout and total text views.
        recyclerView_credit_card.setHasFixedSize(true);
        recyclerView_credit_card.setLayoutManager(new LinearLayoutManager(mContext));
        creditCardHistoryAdapter = new History_CreditCard_Adapter(mContext, listItem);
        recyclerView_credit_card.setAdapter(creditCardHistoryAdapter);

        // Starts the first load with the default filter: no dates and type "all".
        updateData();
        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });
        return view;

    }

    public void updateData() {
        // The list is emptied and the adapter notified before the network check, so even when
        // offline the old rows are removed and only the toast appears.
        listItem.clear();
        creditCardHistoryAdapter.notifyDataSetChanged();

        // The cast requires mContext to be an Activity, which holds when the fragment is attached
        // to one.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetCreditCard_history();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void GetCreditCard_history() {

        // Only a load started as "first" (the initial load or a filter search) opens the loader
        // dialog; refreshes rely on the swipe spinner.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Spaces are turned into %20 so the values can go into the URL, and the encoded strings
        // are written back into the same fields.
        str_dof = str_dof.replaceAll(" ", "%20");
        str_dot = str_dot.replaceAll(" ", "%20");
        str_type = str_type.replaceAll(" ", "%20");

        // The member id and tpass come from GlobalVariable; the reply is expected to be a JSON
        // object with four total fields and a History array.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "credithistoryapi.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&todate=" + str_dot + "&fromdate=" + str_dof + "&type="+str_type, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both progress indicators are stopped first, whatever the reply holds.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                try {
                    // An empty reply leaves the list empty and the totals unchanged.
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        // Each total is written only when the server sends a non-empty string, so
                        // an empty value keeps the text from the previous load; a missing key
                        // throws and skips everything after it.
                        if (!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                            String str_total_success = jsonObject.getString("Total_Success_Amount")+"/-";
                            txt_total_success.setText(str_total_success);
                        }
                        if (!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")) {
                            String str_total_success_transcation = "Total Transcation : "+jsonObject.getString("Total_Success_Count");
                            txt_total_success_transcation.setText(str_total_success_transcation);
                        }
                        if (!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                            String str_total_failed = jsonObject.getString("Total_Fail_Amount")+"/-";
                            txt_total_failed.setText(str_total_failed);
                        }
                        if (!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                            String str_total_fail_transcarion = "Total Transcation : "+jsonObject.getString("Total_Fail_Count");
                            txt_total_fail_transcarion.setText(str_total_fail_transcarion);
                        }
                            // A missing History key throws JSONException and is handled by the
                            // outer catch, leaving the list empty.
                            JSONArray jsonArray = jsonObject.getJSONArray("History");
                            // A non-empty array shows the list and hides the error view; an empty
                            // one does the opposite.
                            if (jsonArray.length() != 0) {
                                lay_error_view.setVisibility(View.GONE);
                                lay_creditcard_list.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A row missing any of the nine keys is skipped on its own;
                                    // the other rows are still added.
                                    try {
                                        JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                        ContactModel contactModel = new ContactModel();
                                        contactModel.setCredit_card_number(jsonObject_ban.getString("CardNumber"));
                                        contactModel.setCredit_card_cutomer_name(jsonObject_ban.getString("CardOwner"));
                                        contactModel.setCredit_card_ifsc_code(jsonObject_ban.getString("IFSC_Code"));
                                        contactModel.setCredit_card_order_id(jsonObject_ban.getString("OrderId"));
                                        contactModel.setCredit_api_reference_id(jsonObject_ban.getString("Api_Reference_Id"));
                                        contactModel.setCredit_card_date(jsonObject_ban.getString("Date"));
                                        contactModel.setCredit_card_time(jsonObject_ban.getString("Time"));
                                        contactModel.setCredit_card_amount(jsonObject_ban.getString("Amount"));
                                        contactModel.setCredit_card_status(jsonObject_ban.getString("status"));
                                        listItem.add(contactModel);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The adapter is notified once, after all rows have been added.
                                creditCardHistoryAdapter.notifyDataSetChanged();
                            } else {
                                // With no rows, the refresh layout is hidden along with the list,
                                // and the error view is shown.
                                swipeRefreshLayout.setVisibility(View.GONE);
                                lay_error_view.setVisibility(View.VISIBLE);
                                lay_creditcard_list.setVisibility(View.GONE);
                            }

                    }
                } catch (JSONException e) {
                    // Parse errors only stop the spinner; the loader was dismissed earlier in the
                    // callback.
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors stop both indicators and show a short "Failed!" toast;
                // the list stays empty because updateData cleared it.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each load.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout of 60000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the loader dialog away, since the swipe spinner already
        // shows progress.
        progress_type = "";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

    /**
     * Builds and shows the filter dialog, fills it with the current filter, and wires its controls
     * to the filter fields.
     */
    public void dialog_filter_report() {
        // Today's date, taken when the dialog opens, is where both date pickers start.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        // The dialog's views are stored in fields so the listeners below and setDate can reach
        // them.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_credit_card_layout, null);
        img_close = confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_credit_card = confirmDialog.findViewById(R.id.img_bottom_view_credit_card);
        txt_dof = confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = confirmDialog.findViewById(R.id.lay_to_date);
        rb_all = confirmDialog.findViewById(R.id.rb_all);
        rdGroup = confirmDialog.findViewById(R.id.rdGroup);
        rb_success = confirmDialog.findViewById(R.id.rb_success);
        rb_pending = confirmDialog.findViewById(R.id.rb_pending);
        rb_failed = confirmDialog.findViewById(R.id.rb_failed);
        btn_search = confirmDialog.findViewById(R.id.btn_search);


        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so back and outside taps do nothing; only the close icon or the search
        // button dismiss it.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_credit_card);

        // A date already chosen is shown again; an empty one leaves the layout's default text.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
            txt_dot.setText(str_dot);
        }
        // Matching ignores case, so "SUCCESS" and "FAILURE" set by the radio listener still select
        // their buttons; "Pending" matches "pending" the same way.
        if (!str_type.equalsIgnoreCase("")) {
            if (str_type.equalsIgnoreCase("all")) {
                rb_all.setChecked(true);
            } else if (str_type.equalsIgnoreCase("success")) {
                rb_success.setChecked(true);
            } else if (str_type.equalsIgnoreCase("pending")) {
                rb_pending.setChecked(true);
            } else if (str_type.equalsIgnoreCase("failure")) {
                rb_failed.setChecked(true);
            }
        }


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });
        // The radio choice is written to str_type at once, not at search time, so it is also used
        // by later refreshes after the dialog is closed with the close icon.
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reset to empty so a checked id outside the four cases leaves no type value.
                str_type = "";
                switch (checkedId) {
                    case R.id.rb_all:
                        str_type = "all";
                        break;
                    case R.id.rb_success:
                        str_type = "SUCCESS";
                        break;
                    case R.id.rb_pending:
                        str_type = "Pending";
                        break;
                    case R.id.rb_failed:
                        str_type = "FAILURE";
                        break;
                }
            }
        });

        // Each date row opens a picker that writes only into its own text view; the fields are set
        // when search is pressed.
        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dof, year, month, day);
            }
        });
        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot, year, month, day);
            }
        });
        // Search reads the dates from the text views, reloads with the loader dialog, then closes
        // the dialog.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress_type = "first";
                // Whatever the date views show is taken, including the layout's default text if no
                // date was picked.
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }

    /**
     * Holds the most recent date picker so it stays referenced while shown.
     */
    DatePickerDialog picker;

    /**
     * Opens a date picker at the given date and, when a date is set, writes it into textView as a
     * zero-padded dd/MM/yyyy string.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so one is added; despite their names,
                        // date holds the month and month holds the day.
                        monthOfYear = monthOfYear + 1;
                        String date = "" + monthOfYear;
                        String month = "" + dayOfMonth;
                        if (monthOfYear < 10) {
                            date = "0" + monthOfYear;
                        }
                        if (dayOfMonth < 10) {
                            month = "0" + dayOfMonth;
                        }
                        // Picking day 5 of the third month: monthOfYear 2 becomes 3, then padding
                        // gives "03" and "05", and the text reads 05/03/ followed by the year.
                        textView.setText(month + "/" + date + "/" + year);

                    }
                }, year, month, day);
        picker.show();
    }

    /**
     * Forwards the uri to the listener only when one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Drops the listener so the fragment keeps no reference to it after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Callback a host can implement to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
