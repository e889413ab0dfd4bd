/*
 * Shows a filtered list of balance-enquiry records fetched from a server history endpoint.
 * onCreateView binds the views, attaches an adapter to the shared listItem and calls updateData;
 * that clears the list and, when online, sends a Volley GET request. The response handler keeps
 * only entries whose Type is "Balance Enquiry", refills the list in place and switches between the
 * list and an error view. Swipe-to-refresh repeats the query without the loader dialog. The
 * floating button opens a filter dialog whose date and channel choices are stored in fields that
 * every later request reads, so a refresh repeats the last filter.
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
import com.selriren.selriren.adapter.History_BalanceEnquiry_Adapter;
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

/**
 * Acts as its own SwipeRefreshLayout listener so that a pull calls onRefresh. Filter state lives
 * in instance fields shared by the dialog listeners and the request builder, not in arguments or
 * saved state.
 */
public class History_BalanceEnquiry_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Same list instance the adapter is built with; it is cleared and refilled in place so
     * notifyDataSetChanged shows the new rows, and reassigning it would detach it from the
     * adapter.
     */
    private List<ContactModel> listItem;
    RecyclerView recyclerView;
    History_BalanceEnquiry_Adapter history_balanceEnquiry_adapter;

    /**
     * "first" makes BalanceEnquiry_HistoryList_method show the loader dialog; any other value, set
     * by onRefresh, skips it because the swipe spinner already shows progress.
     */
    String progress_type = "";
    AlertDialog alertDialog_filter_report;
    ImageView img_close, img_bottom_view_balance_enquiry_history;
    TextView txt_dof, txt_dot, txt_error_narration;
    DatePickerDialog picker;
    RadioGroup rdGroup_transcation_via;
    RadioButton rb_all_transvation_via, rb_web, rb_android;
    ProgressDialog progressDialog;
    Button btn_search_balanceEnquiry_history;
    SwipeRefreshLayout swipeRefreshLayout_balanceEnquiry;
    FloatingActionButton btn_fab_balance_enquiry;
    RelativeLayout lay_error_view_balanceEnquiry;
    LinearLayout lay_from_date, lay_to_date, lay_balanceenquiry_list;
    /**
     * str_dof and str_dot hold the from and to dates as yyyy-MM-dd text written by setDate, with
     * empty meaning no date filter. str_transcation_type stays "all" in this class, and
     * str_transcation_via is one of "all", "Web" or "Android". All four are rewritten in place
     * with spaces encoded before each request.
     */
    String str_dof = "", str_dot = "", str_transcation_type = "all",
            str_transcation_via = "all";
    /**
     * Set in onAttach and used for views, dialogs, toasts and the request queue; it is also cast
     * to Activity, so a host that is not an Activity would throw ClassCastException.
     */
    Context mContext;


    public History_BalanceEnquiry_Fragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is ready when the views and adapter are
        // built.
        mContext = context;
    }

    /**
     * Packs the two strings into the arguments Bundle, which survives fragment re-creation better
     * than constructor parameters.
     */
    public static History_BalanceEnquiry_Fragment newInstance(String param1, String param2) {
        History_BalanceEnquiry_Fragment fragment = new History_BalanceEnquiry_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_balance_enquiry, container, false);

        // Ensures the first automatic load shows the loader dialog.
        progress_type = "first";

        lay_error_view_balanceEnquiry = view.findViewById(R.id.lay_error_view_balanceEnquiry);
        txt_error_narration = view.findViewById(R.id.txt_error_narration);
        lay_balanceenquiry_list = view.findViewById(R.id.lay_balanceenquiry_list);
        recyclerView = view.findViewById(R.id.recyclerView_aeps);
        swipeRefreshLayout_balanceEnquiry = view.findViewById(R.id.swipeRefreshLayout_balanceEnquiry);
        btn_fab_balance_enquiry = view.findViewById(R.id.btn_fab_balance_enquiry);

        // The list must exist before the adapter is built, because the adapter receives this
        // instance.
        listItem = new ArrayList<>();
        swipeRefreshLayout_balanceEnquiry.setOnRefreshListener(this);
        swipeRefreshLayout_balanceEnquiry.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        history_balanceEnquiry_adapter = new History_BalanceEnquiry_Adapter(mContext, listItem);
        recyclerView.setAdapter(history_balanceEnquiry_adapter);

        // Must run after setAdapter, because updateData calls notifyDataSetChanged on the adapter,
        // which would still be null before that line.
        updateData();

        btn_fab_balance_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears the old rows and notifies at once, so stale data is not shown while a request is in
     * flight. When offline, the request is skipped, the swipe spinner is stopped and a toast is
     * shown, leaving an empty list.
     */
    public void updateData() {
        listItem.clear();
        history_balanceEnquiry_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            BalanceEnquiry_HistoryList_method();
        } else {
            swipeRefreshLayout_balanceEnquiry.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the history URL from the current filter fields, queues a GET request, and fills
     * listItem from the "History" array in the reply.
     */
    public void BalanceEnquiry_HistoryList_method() {
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Only spaces are encoded. For example, a value "a b" is sent as "a%20b", while dates in
        // yyyy-MM-dd form contain no spaces and pass through unchanged. The encoded value is kept
        // in the field afterwards.
        str_transcation_type = str_transcation_type.replaceAll(" ", "%20");
        str_dof = str_dof.replaceAll(" ", "%20");
        str_dot = str_dot.replaceAll(" ", "%20");
        str_transcation_via = str_transcation_via.replaceAll(" ", "%20");

        // Member id and tpass come from GlobalVariable. Empty date fields are sent as empty todate
        // and fromdate parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "aepsexhistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass
                        + "&type=" + str_transcation_type + "&todate=" + str_dot + "&fromdate=" + str_dof
                        + "&view=" + str_transcation_via,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stops both progress indicators on any reply before parsing, so a parse
                        // failure cannot leave a spinner running.
                        swipeRefreshLayout_balanceEnquiry.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing further, so the list stays as cleared
                            // by updateData.
                            if (response.length() > 0) {
                                int count = 0;
                                JSONObject obj = new JSONObject(response);
                                // getJSONArray throws JSONException when "History" is missing or
                                // not an array, which jumps to the outer catch and leaves the
                                // visibility of the views unchanged.
                                JSONArray jsonArray = obj.getJSONArray("History");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // The inner catch skips one malformed entry and keeps
                                        // parsing the rest. Because listItem.add comes after all
                                        // getString calls, an entry missing any key is never added
                                        // half-filled.
                                        try {
                                            final JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            // Entries of other types are ignored, so a non-empty
                                            // array can still yield zero rows.
                                            if (jsonObject_ban.getString("Type").equalsIgnoreCase("Balance Enquiry")) {
                                                ContactModel contactModel = new ContactModel();
                                                contactModel.setAEPS_api_reference_id(jsonObject_ban.getString("Api_Reference_Id"));
                                                contactModel.setAEPS_transcation_id(jsonObject_ban.getString("Trans_Id"));

                                                contactModel.setAEPS_bank_trans_id(jsonObject_ban.getString("Bank_Trans_Id"));
                                                contactModel.setAEPS_amount(jsonObject_ban.getString("Amount"));
                                                contactModel.setAEPS_account_balance(jsonObject_ban.getString("Account_Balance"));
                                                contactModel.setAEPS_bank_name(jsonObject_ban.getString("Bank_Name"));
                                                contactModel.setAEPS_type(jsonObject_ban.getString("Type"));
                                                contactModel.setAEPS_date(jsonObject_ban.getString("Date"));
                                                contactModel.setAEPS_View(jsonObject_ban.getString("View"));
                                                contactModel.setAEPS_time(jsonObject_ban.getString("Time"));
                                                contactModel.setAEPS_aadhar_number(jsonObject_ban.getString("Aadhar_Number"));
                                                contactModel.setAEPS_type_bank(jsonObject_ban.getString("Aeps_Type"));
                                                listItem.add(contactModel);
                                                count++;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Reached when the array had entries but none matched. The
                                    // message puts the to date first; for from date A and to date
                                    // B it reads "B - A", then "(Data Not Found !)" on a new line,
                                    // and with no dates set it starts with " - ".
                                    if (count == 0) {
                                        String str_error_narration = str_dot + " - " + str_dof + "\n(Data Not Found !)";
                                        txt_error_narration.setText(str_error_narration);
                                        swipeRefreshLayout_balanceEnquiry.setVisibility(View.GONE);
                                        lay_error_view_balanceEnquiry.setVisibility(View.VISIBLE);
                                        lay_balanceenquiry_list.setVisibility(View.GONE);
                                    } else {
                                        // Restores visibility, because an earlier empty result may
                                        // have hidden the list and swipe layout.
                                        lay_error_view_balanceEnquiry.setVisibility(View.GONE);
                                        lay_balanceenquiry_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout_balanceEnquiry.setVisibility(View.VISIBLE);
                                    }
                                    // A single notify after the loop redraws every added row at
                                    // once.
                                    history_balanceEnquiry_adapter.notifyDataSetChanged();
                                } else {
                                    // An empty array shows the date range only when both dates are
                                    // set; otherwise it shows the string resource for the
                                    // unfiltered case.
                                    if (!str_dof.equalsIgnoreCase("") && !str_dot.equalsIgnoreCase("")) {
                                        String str_error_narration = str_dot + " - " + str_dof + "\n(Data Not Found !)";
                                        txt_error_narration.setText(str_error_narration);
                                    } else {
                                        txt_error_narration.setText(mContext.getResources().getString(R.string.today_data_not_found_question_mark));
                                    }
                                    swipeRefreshLayout_balanceEnquiry.setVisibility(View.GONE);
                                    lay_error_view_balanceEnquiry.setVisibility(View.VISIBLE);
                                    lay_balanceenquiry_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // Only the outer parse failure lands here; the loader was already
                            // dismissed at the start of onResponse.
                            swipeRefreshLayout_balanceEnquiry.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors stop both indicators and show a generic toast,
                        // leaving the list empty.
                        swipeRefreshLayout_balanceEnquiry.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                });
        // A new queue is created on each call, tied to mContext.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout, one retry, backoff multiplier 1.0, so the retry also waits 60 s and
        // the error listener can fire after about 120 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clears the flag so this reload shows only the swipe spinner. It stays cleared until the
        // search button sets it back to "first".
        progress_type = "";
        swipeRefreshLayout_balanceEnquiry.setRefreshing(true);
        updateData();
    }

    /**
     * Builds a non-cancelable filter dialog prefilled from the current filter fields, and wires
     * date pickers, a channel radio group, close and search.
     */
    public void dialog_filter_report() {
        // Today's date is read once per dialog and used as the starting date of both pickers.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_balanceenquiry_history_layout, null);
        img_close = confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_balance_enquiry_history = confirmDialog.findViewById(R.id.img_bottom_view_balance_enquiry_history);
        txt_dof = confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = confirmDialog.findViewById(R.id.lay_to_date);

        rdGroup_transcation_via = confirmDialog.findViewById(R.id.rdGroup_transcation_via);
        rb_all_transvation_via = confirmDialog.findViewById(R.id.rb_all_transvation_via);
        rb_web = confirmDialog.findViewById(R.id.rb_web);
        rb_android = confirmDialog.findViewById(R.id.rb_android);

        btn_search_balanceEnquiry_history = confirmDialog.findViewById(R.id.btn_search_balanceEnquiry_history);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Back and outside taps are ignored, so the dialog closes only through the close icon or a
        // valid search.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_balance_enquiry_history);

        // Prefills the previous dates, so reopening the dialog keeps the last range.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
            txt_dot.setText(str_dot);
        }

        // Checks the radio button that matches the stored channel; any other stored value leaves
        // none checked.
        if (!str_transcation_via.equalsIgnoreCase("")) {
            if (str_transcation_via.equalsIgnoreCase("all")) {
                rb_all_transvation_via.setChecked(true);
            } else if (str_transcation_via.equalsIgnoreCase("Web")) {
                rb_web.setChecked(true);
            } else if (str_transcation_via.equalsIgnoreCase("Android")) {
                rb_android.setChecked(true);
            }
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        // Writes the channel field at once, not on search, so a choice made before closing the
        // dialog still applies to the next refresh. It is reset to "" first, so an unknown id
        // leaves it empty.
        rdGroup_transcation_via.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                str_transcation_via = "";
                switch (checkedId) {
                    case R.id.rb_all_transvation_via:
                        str_transcation_via = "all";
                        break;
                    case R.id.rb_web:
                        str_transcation_via = "Web";
                        break;
                    case R.id.rb_android:
                        str_transcation_via = "Android";
                        break;
                }
            }
        });

        // Both pickers open at today's date, whatever text the field already shows.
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

        btn_search_balanceEnquiry_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must be set before searching. If either is missing, an error is shown
                // and the dialog stays open with the loader flag already set to "first".
                progress_type = "first";
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();
                if (str_dof.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select From Date");
                } else if (str_dot.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select To Date");
                } else {
                    // Reloads with the new filter and then dismisses; the channel was already
                    // stored by the radio listener.
                    updateData();
                    alertDialog_filter_report.dismiss();
                }
            }
        });
    }

    /**
     * Opens a date picker starting at the given date and writes the picked date into textView as
     * yyyy-MM-dd.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added. For example,
                        // monthOfYear 2 and dayOfMonth 5 become month 3 and are written as
                        // "-03-05" after zero padding.
                        monthOfYear = monthOfYear + 1;
                        String formattedMonth = "" + monthOfYear;
                        String formatteddate = "" + dayOfMonth;

                        // Padding keeps the format at a fixed width, so two-digit months and days
                        // are written unchanged.
                        if (monthOfYear < 10) {
                            formattedMonth = "0" + monthOfYear;
                        }
                        if (dayOfMonth < 10) {
                            formatteddate = "0" + dayOfMonth;
                        }
                        textView.setText(year + "-" + formattedMonth + "-" + formatteddate);
                    }
                }, year, month, day);
        picker.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Callback contract for a host that wants to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
