/*
 * Shows a member's mini statement history in a swipe-to-refresh list, fetched with a Volley GET
 * request and parsed into ContactModel rows for MiniStatementList_Adapter. onCreateView wires the
 * views and calls updateData, which clears the list, checks the network and calls
 * MiniStatement_history_method. Swiping and the filter dialog's search button call updateData
 * again. The fields progress_type, str_dof and str_dot are shared state: progress_type decides
 * whether the full-screen loader appears, and the two date strings are the from and to filters
 * sent with every request and shown again when the filter dialog reopens.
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.MiniStatementList_Adapter;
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

public class History_MiniStatement_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Keys under which newInstance stores its two string arguments in the fragment's argument
     * bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ProgressDialog progressDialog;
    /**
     * Rows backing the adapter; created in onCreateView, emptied by updateData before each fetch
     * and filled in onResponse.
     */
    private List<ContactModel> listItem;
    MiniStatementList_Adapter miniStatementListAdapter;
    Context mContext;

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout lay_error_view;
    LinearLayout lay_mini_statemen;
    /**
     * The value "first" makes MiniStatement_history_method show the custom loader dialog; the
     * empty value set by onRefresh leaves progress to the swipe indicator.
     */
    String progress_type="";

    FloatingActionButton img_filter;
    AlertDialog alertDialog_filter_report;
    ImageView img_close,img_bottom_view_aeps_settlement_history;
    TextView txt_dof,txt_dot;
    LinearLayout lay_from_date,lay_to_date;
    Button btn_search_mini_statement_history;
    DatePickerDialog picker;
    /**
     * From and to filter dates as text in dd/MM/yyyy form from setDate; they are empty until a
     * search is made, so the first request sends both parameters empty.
     */
    String str_dof="",str_dot="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public static History_MiniStatement_Fragment newInstance(String param1, String param2) {
        History_MiniStatement_Fragment fragment = new History_MiniStatement_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_history_mini_statement, container, false);
        // Marks the initial fetch so the full-screen loader is shown instead of the swipe
        // indicator.
        progress_type="first";
        lay_error_view=(RelativeLayout)view.findViewById(R.id.lay_error_view_mini_statemen);
        lay_mini_statemen=(LinearLayout)view.findViewById(R.id.lay_mini_statemen);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView_mini_statement);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout_mini_statement);
        img_filter=(FloatingActionButton)view.findViewById(R.id.img_filter);

        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // updateData needs listItem and swipeRefreshLayout, which are set above, so it must run
        // after them.
        updateData();

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });
        return view;
    }

    public void updateData(){
        // Clearing first means each fetch rebuilds the list from scratch, so a refresh or a
        // filtered search never appends to earlier rows.
        listItem.clear();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            MiniStatement_history_method();
        }else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    public void MiniStatement_history_method(){
        // Only a "first" load (view creation or a filter search) shows the loader; the dialog is
        // kept in progressDialog so both callbacks can dismiss it.
        if(progress_type.equalsIgnoreCase("first")){
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
        }

        // Spaces are encoded as %20 because the dates are concatenated straight into the URL; the
        // result is written back into the fields, so it carries into later requests and into the
        // filter dialog.
        str_dof=str_dof.replaceAll(" ", "%20");
        str_dot=str_dot.replaceAll(" ", "%20");

        // Memberid and tpass come from GlobalVariable, then todate from str_dot and fromdate from
        // str_dof; with no filter set, both date parameters are empty.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api+"ministatmenthistory.aspx?Memberid="+GlobalVariable.id+"&tpass="+GlobalVariable.tpass+"&todate="+str_dot+"&fromdate="+str_dof,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // the loader is only shown for a "first" load
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // An empty body leaves the views as they were, apart from stopping the
                            // refresh indicator and the loader above.
                            if(response.length()>0){
                                JSONObject object = new JSONObject(response);
                                // A body without a "History" array throws here and is caught
                                // below, so no rows are shown.
                                JSONArray jsonArray =object.getJSONArray("History");
                                // A non-empty array shows the list; an empty one hides the list
                                // and shows the error view instead.
                                if (jsonArray.length()!=0){
                                    lay_error_view.setVisibility(View.GONE);
                                    lay_mini_statemen.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    for(int i = 0; i<jsonArray.length(); i++){
                                        // Each row is parsed on its own, so a row missing any of
                                        // the nine keys is skipped while the other rows still
                                        // appear.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();
                                            contactModel.setMini_statement_history_bank_name(jsonObject_ban.getString("Bank_Name"));
                                            contactModel.setMini_statement_history_aadhar_number(jsonObject_ban.getString("Aadhar_Number"));
                                            contactModel.setMini_statement_history_merchant_TxnId(jsonObject_ban.getString("Merchant_TxnId"));
                                            contactModel.setMini_statement_history_bank_RRN(jsonObject_ban.getString("Bank_RRN"));
                                            contactModel.setMini_statement_history_balance_Amount(jsonObject_ban.getString("Balance_Amount"));
                                            contactModel.setMini_statement_history_date(jsonObject_ban.getString("Last_update"));
                                            contactModel.setMini_statement_history_time(jsonObject_ban.getString("Time"));
                                            contactModel.setMini_statement_history_json_array(jsonObject_ban.getString("json"));
                                            contactModel.setMini_statement_history_AEPS_type_bank(jsonObject_ban.getString("Aeps_Type"));
                                            listItem.add(contactModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A new LinearLayoutManager and a new adapter are set on every
                                    // successful load, replacing the previous ones rather than
                                    // updating them.
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                    miniStatementListAdapter = new MiniStatementList_Adapter(mContext, listItem);
                                    recyclerView.setAdapter(miniStatementListAdapter);
                                    miniStatementListAdapter.notifyDataSetChanged();
                                }else {
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);
                                    lay_mini_statemen.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs once the retry policy is used up; the list was already cleared by
                // updateData, and only a toast reports the failure.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each call rather than shared between calls.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Sets a 60000 ms timeout per attempt, one retry and a backoff multiplier of 1.0. The
        // second attempt therefore also waits up to 60 seconds, about two minutes in all before
        // onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the loader hidden, since the swipe gesture already shows
        // its own indicator; setRefreshing(true) keeps it spinning until a callback or the offline
        // branch stops it.
        progress_type="";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

    public void dialog_filter_report() {
        // Today's date is read once when the dialog opens and is the starting date for both
        // pickers, whatever date was chosen before.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        LayoutInflater li = LayoutInflater.from(mContext);
        View confirmDialog = li.inflate(R.layout.bottomsheetdialog_aeps_settlement_history_layout, null);

        img_close=(ImageView)confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_aeps_settlement_history=(ImageView)confirmDialog.findViewById(R.id.img_bottom_view_aeps_settlement_history);
        txt_dof=(TextView)confirmDialog.findViewById(R.id.txt_dof);
        txt_dot=(TextView)confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date=(LinearLayout)confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date=(LinearLayout)confirmDialog.findViewById(R.id.lay_to_date);
        btn_search_mini_statement_history=(Button)confirmDialog.findViewById(R.id.btn_search_aeps_history);

        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so the dialog closes only through the close icon or the search button.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_aeps_settlement_history);

        // Previously searched dates are shown again; otherwise the text views keep the layout's
        // initial text.
        if(!str_dof.equalsIgnoreCase("")){
            txt_dof.setText(str_dof);
        }
        if(!str_dot.equalsIgnoreCase("")){
            txt_dot.setText(str_dot);
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        btn_search_mini_statement_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to "first" brings the loader back for the filtered search.
                progress_type="first";
                // Whatever the text views show is taken as the filter, including the layout's
                // initial text if no date was picked.
                str_dof=txt_dof.getText().toString();
                str_dot=txt_dot.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }
    /**
     * Opens a date picker starting at the given day and writes the chosen date into textView as
     * dd/MM/yyyy.
     */
    private void setDate(final TextView textView, final int year, final int month, int day){
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                // DatePicker months are zero-based, so one is added. For example, monthOfYear 2
                // and dayOfMonth 5 become m 3 and are padded to "05/03/" followed by the year.
                int m=monthOfYear+1;
                String month_str=(m)+"";
                String date_str=dayOfMonth+"";
                if(m<10){
                    month_str="0"+m;
                }
                if(dayOfMonth<10){
                    date_str="0"+dayOfMonth;
                }
                textView.setText(date_str+"/"+month_str+"/"+year);
            }
        }, year, month, day);
        picker.show();
    }
}
