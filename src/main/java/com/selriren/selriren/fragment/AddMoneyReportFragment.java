/*
 * Shows a scrollable list of add-money history records that a server returns for a from/to date
 * range. onCreateView wires the views, binds the adapter to one shared list and makes a first
 * request with both dates empty. Picking a date writes a yyyy-MM-dd string into the From or To
 * text view, and each view's TextWatcher calls updateData once both hold text. updateData is also
 * what pull-to-refresh calls: it clears the list, re-reads both dates and calls
 * Get_add_money_report_History, whose response appends rows to that same list. The progress_type
 * field decides whether a full-screen loader dialog is shown while a request is running.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_AddMoney_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own swipe-refresh listener and as the click listener for both date rows, so
 * onRefresh and onClick below receive those events.
 */
public class AddMoneyReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Set in onAttach and later cast to Activity for the network check, so the fragment must be
     * attached to an Activity before any request is made.
     */
    Context mContext;
    /**
     * Keys under which newInstance stores its two arguments in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Saves the host context before onCreateView runs, because onCreateView and every request
     * build on mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    TextView txt_dof_add_money_report, txt_dot_add_money_report, txt_record_add_money_report;
    /**
     * Trimmed date strings that are sent as the fromdate and todate query values; they stay empty
     * until the user picks dates.
     */
    String str_dof_add_money_report = "", str_dot_add_money_report = "";
    RecyclerView recyclerView_add_money_report;
    private List<ContactModel> listItems_add_money_report;
    private History_AddMoney_Adapter addMoneyReportAdapter;
    SwipeRefreshLayout swipeRefreshLayout_add_money_report;
    RelativeLayout lay_error_view_add_money_report;
    LinearLayout lay_from_date_add_money_report,lay_to_date_add_money_report;
    DatePickerDialog picker;
    /**
     * Only the value "first" makes a request show the loader dialog; onCreateView sets it and
     * onRefresh clears it.
     */
    String progress_type = "";
    ProgressDialog progressDialog;

    public AddMoneyReportFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both parameters in the argument Bundle under ARG_PARAM1 and ARG_PARAM2 and returns the
     * new fragment.
     */
    public static AddMoneyReportFragment newInstance(String param1, String param2) {
        AddMoneyReportFragment fragment = new AddMoneyReportFragment();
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

    /**
     * Inflates the layout, wires the list, the refresh control, the date watchers and the click
     * handlers, and starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money_report, container, false);
        // Set before the first request so that the initial load shows the loader dialog.
        progress_type = "first";
         txt_dof_add_money_report = view.findViewById(R.id.txt_dof_add_money_report);
         txt_dot_add_money_report = view.findViewById(R.id.txt_dot_add_money_report);
         txt_record_add_money_report = view.findViewById(R.id.txt_record_add_money_report);
        lay_from_date_add_money_report = view.findViewById(R.id.lay_from_date_add_money_report);
        lay_to_date_add_money_report = view.findViewById(R.id.lay_to_date_add_money_report);
        recyclerView_add_money_report = view.findViewById(R.id.recyclerView_add_money_report);
        swipeRefreshLayout_add_money_report = view.findViewById(R.id.swipeRefreshLayout_add_money_report);
        lay_error_view_add_money_report = view.findViewById(R.id.lay_error_view_add_money_report);
        swipeRefreshLayout_add_money_report.setOnRefreshListener(this);
        swipeRefreshLayout_add_money_report.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView_add_money_report.setHasFixedSize(true);
        recyclerView_add_money_report.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps this same list instance, so later add and clear calls on it followed
        // by notifyDataSetChanged update the screen.
        listItems_add_money_report = new ArrayList<>();
        addMoneyReportAdapter = new History_AddMoney_Adapter(mContext, listItems_add_money_report);
        recyclerView_add_money_report.setAdapter(addMoneyReportAdapter);
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The first fetch sends empty fromdate and todate values, because no date has been
            // picked yet.
            Get_add_money_report_History();
        } else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        txt_dot_add_money_report.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields rather than only the one that changed. For example, picking a
                // To date while From is still empty stores both strings but starts no reload.
                str_dof_add_money_report = txt_dof_add_money_report.getText().toString().trim();
                str_dot_add_money_report = txt_dot_add_money_report.getText().toString().trim();
                if (!str_dot_add_money_report.equalsIgnoreCase("") && !str_dof_add_money_report.equalsIgnoreCase("")) {
                    updateData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txt_dof_add_money_report.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_dof_add_money_report = txt_dof_add_money_report.getText().toString().trim();
                str_dot_add_money_report = txt_dot_add_money_report.getText().toString().trim();
                if (!str_dof_add_money_report.equalsIgnoreCase("") && !str_dot_add_money_report.equalsIgnoreCase("")) {
                    updateData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lay_from_date_add_money_report.setOnClickListener(this);
        lay_to_date_add_money_report.setOnClickListener(this);
        return view;
    }
    /**
     * Both date rows open a picker that starts on today's date, whatever the field already shows,
     * and the result is written into the matching text view.
     */
    @Override
    public void onClick(View v) {
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        switch (v.getId()) {
            case R.id.lay_from_date_add_money_report:
                setDate(txt_dof_add_money_report, year, month, day);
                break;
            case R.id.lay_to_date_add_money_report:
                setDate(txt_dot_add_money_report, year, month, day);
                break;
        }
    }

    /**
     * Builds and shows a date picker; the chosen date is formatted and written into textView, and
     * that write sets off the TextWatcher.
     */
    private void setDate(final TextView textView, final int year, final int month, final int day) {
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            // The picker's month is zero-based, so 1 is added. Month index 2 and
                            // day 5 give "Y-3-5", which is then parsed and formatted again as
                            // "Y-03-05" with zero padding.
                            String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
                            String finalDate = input.format(input.parse(date));
                            textView.setText(finalDate);

                        } catch (ParseException e) {
                            // If parsing fails, the text view keeps its old value and no reload
                            // happens.
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
        picker.show();
    }

    /**
     * Sends one GET request for the history and adds each returned record to the shared list. It
     * does not clear the list first, so callers clear it, as updateData does.
     */
    public void Get_add_money_report_History() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader dialog is shown only on the first load; refreshes rely on the swipe
            // spinner.
            if (progress_type.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = (ImageView)  progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(gif_img_custom_loader).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }
            // Replaces each space with %20 and writes the result back into the fields; updateData
            // reads both fields from the text views again before the next call.
            str_dof_add_money_report = str_dof_add_money_report.replaceAll(" ", "%20");
            str_dot_add_money_report = str_dot_add_money_report.replaceAll(" ", "%20");
            // The query carries the phone number, the two stored passes and both dates. Only the
            // cpass value goes through Uri.encode.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "addmoneyreport.aspx?" +
                    "MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&cpass=" + Uri.encode(GlobalVariable.pass) +
                    "&fromdate=" + str_dof_add_money_report + "&todate=" + str_dot_add_money_report, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The spinner is stopped as soon as any response arrives.
                            swipeRefreshLayout_add_money_report.setRefreshing(false);
                            try {
                                // A response object with no keys leaves the list and both views as
                                // they were.
                                if (response.length() > 0) {
                                    // If the History key is missing, a JSONException is thrown and
                                    // handled by the outer catch below.
                                    JSONArray dataArray = response.getJSONArray("History");
                                    if (dataArray.length() != 0) {
                                        lay_error_view_add_money_report.setVisibility(View.GONE);
                                        swipeRefreshLayout_add_money_report.setVisibility(View.VISIBLE);
                                        // The count shown is the length of the array, so it also
                                        // counts entries that fail to parse in the loop below.
                                        String str_record = "( Record's : " + dataArray.length() + " )";
                                        txt_record_add_money_report.setText(str_record);
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            // Each entry has its own try block, so one malformed
                                            // record is skipped while the rest are still added.
                                            try {
                                                JSONObject object = dataArray.getJSONObject(i);
                                                ContactModel item = new ContactModel();
                                                item.setAdd_money_report_amount(object.getString("Amount"));
                                                item.setAdd_money_report_txn_id(object.getString("Txn_id"));
                                                item.setAdd_money_report_narration(object.getString("Narration"));
                                                item.setAdd_money_report_date(object.getString("Date"));
                                                listItems_add_money_report.add(item);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                if (progressDialog != null) progressDialog.dismiss();
                                            }
                                        }
                                        addMoneyReportAdapter.notifyDataSetChanged();
                                        if (progressDialog != null) progressDialog.dismiss();
                                    } else {
                                        if (progressDialog != null) progressDialog.dismiss();
                                        swipeRefreshLayout_add_money_report.setVisibility(View.GONE);
                                        lay_error_view_add_money_report.setVisibility(View.VISIBLE);
                                        txt_record_add_money_report.setText("");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout_add_money_report.setRefreshing(false);
                            }
                        }},
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error, the loader and spinner are stopped;
                            // the list keeps whatever it held, which is empty after updateData.
                            if (progressDialog != null) progressDialog.dismiss();
                            swipeRefreshLayout_add_money_report.setRefreshing(false);
                        }
                    });
            // A new request queue is created on every call.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Waits up to 60000 ms and allows one retry, using Volley's default backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Clearing progress_type means this load and every later one in the same view skip the loader
     * dialog, because only onCreateView sets it back to "first".
     */
    @Override
    public void onRefresh() {
        progress_type = "";
        // Shows the spinner straight away, including when the device is offline; in that case
        // updateData only shows a toast.
        swipeRefreshLayout_add_money_report.setRefreshing(true);
        updateData();
    }
    /**
     * Clears the list and redraws before the request so that old rows never mix with new ones. It
     * then takes fresh date values from the text views, because an earlier request may have
     * rewritten the string fields.
     */
    public void updateData(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            listItems_add_money_report.clear();
            addMoneyReportAdapter.notifyDataSetChanged();
            str_dof_add_money_report = txt_dof_add_money_report.getText().toString().trim();
            str_dot_add_money_report = txt_dot_add_money_report.getText().toString().trim();
            Get_add_money_report_History();
        } else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

}
