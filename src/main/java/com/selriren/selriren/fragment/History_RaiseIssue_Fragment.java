/*
 * Shows the signed-in user's raised-ticket report in a pull-to-refresh list, and lets the user
 * narrow it by a date range. onCreateView binds the adapter to the shared listItem and calls
 * updateData. updateData empties the list and, when online, calls GetRiase_Issue_Report, which
 * sends a GET request and fills the list from the response's "History" array. The floating button
 * opens a filter dialog; its search button stores the chosen dates in str_dof and str_dot and
 * reloads, so later pull-to-refreshes keep the same range. progress_type decides whether a
 * full-screen loader is shown or only the swipe spinner.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.HistoryRaiseIssueListAdapter;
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

public class History_RaiseIssue_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys used by newInstance; this class stores the arguments but never reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Captured in onAttach and used for inflating, toasts and Glide. It is also cast to Activity
     * for the network check and to MainActivity or HistoryActivity in onResume, so the host must
     * match those casts.
     */
    Context mContext;

    FloatingActionButton btn_fab;

    LinearLayout lay_raise_issue_list;
    RelativeLayout lay_error_view;

    RecyclerView recyclerView_raise_issue;
    SwipeRefreshLayout swipeRefreshLayout_raise_issue;

    HistoryRaiseIssueListAdapter historyRaiseIssueListAdapter;

    /**
     * The adapter holds this same list instance. updateData clears it and the response handler
     * appends to it, and each change is followed by notifyDataSetChanged so the RecyclerView stays
     * in step.
     */
    private List<ContactModel> listItem;
    ProgressDialog progressDialog;

    /**
     * "first" makes the next fetch show the loader dialog; any other value skips it. It is set in
     * onCreateView and by the filter search, and cleared by onRefresh.
     */
    String progress_type="";

    AlertDialog alertDialog_filter_report;
    ImageView img_close,img_bottom_view_raise_issue_report;
    TextView txt_dof,txt_dot;
    LinearLayout lay_from_date, lay_to_date;
    Button btn_search;

    DatePickerDialog picker;


    /**
     * Filter range in yyyy-MM-dd form, as written by setDate. While both are empty the request
     * carries empty fromdate and todate values.
     */
    String str_dof="", str_dot="";

    /**
     * Packs both strings into the argument bundle, which the framework keeps when it recreates the
     * fragment, unlike fields set through a constructor.
     */
    public static History_RaiseIssue_Fragment newInstance(String param1, String param2) {
        History_RaiseIssue_Fragment fragment = new History_RaiseIssue_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public History_RaiseIssue_Fragment() {
        // Required empty public constructor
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
        View view = inflater.inflate(R.layout.fragment_history_raise_issue, container, false);

        // Each new view starts with the loader dialog for its first fetch rather than the swipe
        // spinner.
        progress_type="first";

        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        lay_raise_issue_list = (LinearLayout) view.findViewById(R.id.lay_raise_issue_list);

        recyclerView_raise_issue = (RecyclerView) view.findViewById(R.id.recyclerView_raise_issue);
        swipeRefreshLayout_raise_issue = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_raise_issue);

        btn_fab =(FloatingActionButton)view.findViewById(R.id.btn_fab);


        // Created before the adapter so that both share one list.
        listItem = new ArrayList<>();
        swipeRefreshLayout_raise_issue.setOnRefreshListener(this);
        swipeRefreshLayout_raise_issue.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // relayout of itself.
        recyclerView_raise_issue.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView_raise_issue.setLayoutManager(layoutManager);

        historyRaiseIssueListAdapter = new HistoryRaiseIssueListAdapter(mContext, listItem);
        recyclerView_raise_issue.setAdapter(historyRaiseIssueListAdapter);

        // The first fetch runs only after the adapter is attached, because updateData calls
        // notifyDataSetChanged on it.
        updateData();


        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_filter_report();
            }
        });

        return view;
    }



    /**
     * Clears old rows before fetching, so a failed or empty response never leaves an earlier
     * range's rows on screen. When offline, it stops the spinner that onRefresh may have started,
     * shows the offline toast and sends no request.
     */
    public void updateData(){
        listItem.clear();
        historyRaiseIssueListAdapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            GetRiase_Issue_Report();
        } else {
            swipeRefreshLayout_raise_issue.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the query from the global phone and tpass plus the filter dates. With no filter set,
     * the URL ends in "&fromdate=&todate=". Results arrive asynchronously in the listeners below,
     * on the main thread.
     */
    public void GetRiase_Issue_Report(){

        if (progress_type.equalsIgnoreCase("first")) {
            /*show progress dialog*/
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the custom layout's animated image
            // visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "raiseticketreport.aspx?MobileNo=" + GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass+"&fromdate="+str_dof+"&todate="+str_dot,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the spinner and the dialog are stopped before parsing, so they end
                        // even if parsing throws.
                        swipeRefreshLayout_raise_issue.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "History" key throws here and jumps to the outer catch.
                            // That catch only stops the spinner, so the list stays empty with the
                            // previous visibility.
                            JSONArray jsonArray_bank_info = jsonObject.getJSONArray("History");

                            // A non-empty array shows the list and hides the error view. An empty
                            // one hides the swipe layout and the list, and shows the error view.
                            if (jsonArray_bank_info.length() != 0) {
                                lay_error_view.setVisibility(View.GONE);
                                lay_raise_issue_list.setVisibility(View.VISIBLE);
                                swipeRefreshLayout_raise_issue.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray_bank_info.length(); i++) {
                                    // Parsing is guarded per row, so a row missing any of these
                                    // keys is skipped while the other rows are still added.
                                    try {
                                        JSONObject jsonObject_ban = jsonArray_bank_info.getJSONObject(i);

                                        ContactModel obj_raise_issue_report = new ContactModel();
                                        obj_raise_issue_report.setRise_ticket_report_service_type(jsonObject_ban.getString("Service_Type"));
                                        obj_raise_issue_report.setRise_ticket_report_amount(jsonObject_ban.getString("Amount"));
                                        obj_raise_issue_report.setRise_ticket_report_date(jsonObject_ban.getString("Date"));
                                        obj_raise_issue_report.setRise_ticket_report_txn_number(jsonObject_ban.getString("Txn_Number"));
                                        obj_raise_issue_report.setRise_ticket_report_token_number(jsonObject_ban.getString("No_Of_Token"));
                                        obj_raise_issue_report.setRise_ticket_report_oldmap_user(jsonObject_ban.getString("oldmap_User"));
                                        obj_raise_issue_report.setRise_ticket_report_newmap_user(jsonObject_ban.getString("Newmap_User"));
                                        obj_raise_issue_report.setRise_ticket_report_description(jsonObject_ban.getString("Discription"));
                                        obj_raise_issue_report.setRise_ticket_report_attachment(jsonObject_ban.getString("Attachment"));
                                        obj_raise_issue_report.setRise_ticket_report_admin_attachment(jsonObject_ban.getString("Admin_Attachment"));
                                        obj_raise_issue_report.setRise_ticket_report_ticket_number(jsonObject_ban.getString("Ticke_Number"));
                                        obj_raise_issue_report.setRise_ticket_report_remark(jsonObject_ban.getString("Remark"));
                                        obj_raise_issue_report.setRise_ticket_report_last_date(jsonObject_ban.getString("Last_Date"));
                                        obj_raise_issue_report.setRise_ticket_report_transcation_type(jsonObject_ban.getString("Transaction_Type"));
                                        obj_raise_issue_report.setRise_ticket_report_bank_name(jsonObject_ban.getString("Bank_Name"));
                                        obj_raise_issue_report.setRise_ticket_report_status(jsonObject_ban.getString("Status"));

                                        listItem.add(obj_raise_issue_report);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // One notification after all rows are appended, instead of one per
                                // row.
                                historyRaiseIssueListAdapter.notifyDataSetChanged();

                            } else {
                                swipeRefreshLayout_raise_issue.setVisibility(View.GONE);
                                lay_error_view.setVisibility(View.VISIBLE);
                                lay_raise_issue_list.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            swipeRefreshLayout_raise_issue.setRefreshing(false);
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays cleared by updateData, and only the toast tells the
                // user.
                swipeRefreshLayout_raise_issue.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Unable to load report. Please try again.", Toast.LENGTH_SHORT).show();
            }

        });
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        int socketTimeout = 60000;//60 seconds
        // The first attempt waits 60000 ms and one retry is allowed. Volley grows the timeout by
        // timeout × 1.0, so the retry waits 120000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }


    /**
     * Clearing progress_type stops the loader dialog from opening on top of the swipe spinner. The
     * current filter dates are kept for the reload.
     */
    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout_raise_issue.setRefreshing(true);
        updateData();
    }



    /**
     * Today's date is read once and used as the starting date of both pickers. The dialog is not
     * cancelable, so only the close icon or the search button dismisses it.
     */
    public void dialog_filter_report(){
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);


        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_raise_issue_report_layout, null);

        img_close=(ImageView)confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_raise_issue_report=(ImageView)confirmDialog.findViewById(R.id.img_bottom_view_raise_issue_report);

        txt_dof=(TextView)confirmDialog.findViewById(R.id.txt_dof);
        txt_dot=(TextView)confirmDialog.findViewById(R.id.txt_dot);

        lay_from_date =(LinearLayout)confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date =(LinearLayout)confirmDialog.findViewById(R.id.lay_to_date);

        btn_search =(Button)confirmDialog.findViewById(R.id.btn_search);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_raise_issue_report);

        // Earlier choices are put back only when set, so an unset field keeps the layout's initial
        // text.
        if(!str_dof.equalsIgnoreCase("")){
            txt_dof.setText(str_dof);
        }

        if(!str_dot.equalsIgnoreCase("")){
            txt_dot.setText(str_dot);
        }


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_filter_report.dismiss();
            }
        });

        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dof,year,month,day);
            }
        });

        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot,year,month,day);
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A search shows the full loader, like the first load.
                progress_type="first";
                // The dates are taken from the text views as shown, so each holds either the last
                // picked date or the layout's initial text.
                str_dof =txt_dof.getText().toString();
                str_dot =txt_dot.getText().toString();

                updateData();

                alertDialog_filter_report.dismiss();
            }
        });
    }


    /**
     * The callback's year parameter shadows the method's own and carries the picked year. The
     * picker opens on the year, month and day passed in.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        // date picker dialog
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Month is zero-based, so one is added before padding. For example,
                        // picking the 5th of March gives monthOfYear 2, which becomes "03", and
                        // day 5, which becomes "05". The text is then year-03-05.
                        String formattedMonth = "" + (monthOfYear + 1);
                        String formatteddate = "" + dayOfMonth;
                        if ((monthOfYear + 1) < 10) {

                            formattedMonth = "0" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {

                            formatteddate = "0" + dayOfMonth;
                        }
                        textView.setText(year + "-" + formattedMonth + "-" + formatteddate);
                    }
                }, year, month, day);
        picker.show();
    }

    /**
     * For the Retailer role the host's title is set, and str_notification_class_type chooses which
     * activity type mContext is cast to. Other roles leave the title unchanged.
     */
    @Override
    public void onResume() {
        if(GlobalVariable.member_role.equalsIgnoreCase("Retailer")){
            if(GlobalVariable.str_notification_class_type.equalsIgnoreCase("Main_Activity")){
                ((MainActivity)mContext).headText_3.setText("Complaints & Enquiry Report");
            }else{
                ((HistoryActivity)mContext).txt_title.setText("Complaints & Enquiry Report");
            }
        }

        super.onResume();
    }
}
