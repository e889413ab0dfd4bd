/*
 * Shows a report of POS machine transactions, with summary totals and a scrollable list, loaded
 * from the server with a Volley GET request. onCreateView wires the RecyclerView to a shared list
 * and starts the first load; updateData clears that list and calls get_pos_machine_report_data,
 * whose response handler refills it and the totals. The filter dialog stores a date range and a
 * status type in fields that the next request reads, and a swipe refresh reloads with the same
 * filter. progress_type decides whether a full-screen loader or only the swipe spinner shows, and
 * mContext, set in onAttach, must be present before any view or request code runs.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_PosMachine_Adapter;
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
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull-down gesture on the list calls
 * onRefresh.
 */
public class History_POSMachineReport_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the date dialog most recently built by setDate; each call replaces it.
     */
    DatePickerDialog picker;
    //---------Initialize View Id------------
    ImageView img_close_pos_machine_report, img_bottom_view_pos_machine_report;
    /**
     * These date labels and the other filter views below belong to the filter dialog and are
     * looked up again each time dialog_filter_report inflates a new one.
     */
    TextView txt_dof_pos_machine_report, txt_dot_pos_machine_report;
    LinearLayout lay_from_date_pos_machine_report, lay_to_date_pos_machine_report,lay_pos_machine_report_list;
    RadioButton rb_all_pos_machine_report, rb_success_pos_machine_report, rb_pending_pos_machine_report;
    RadioGroup rdGroup_pos_machine_report;
    Button btn_search_pos_machine_report;
    /**
     * Passed to the adapter when it is built; updateData clears it and the response handler
     * appends to it, each followed by notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<ContactModel> listItem;
    History_PosMachine_Adapter history_posMachine_adapter;
    RelativeLayout lay_error_view_pos_machine_report;
    RecyclerView recyclerView_pos_machine_report;
    SwipeRefreshLayout swipeRefreshLayout_pos_machine_report;
    FloatingActionButton btn_fab_pos_machine_report;
    /**
     * Created only when progress_type is "first"; the response and error handlers dismiss it if it
     * exists.
     */
    ProgressDialog progressDialog;
    TextView txt_total_success_pos_machine_report,txt_total_failed_pos_machine_report,txt_total_success_transcation_pos_machine_report,txt_total_fail_transcarion_pos_machine_report;
    /**
     * "first" makes the next request show the custom loader dialog, while "" (set by onRefresh)
     * relies on the swipe spinner alone.
     */
    String progress_type = "";
    /**
     * From and to dates in dd/MM/yyyy form as written by setDate; both stay empty until the user
     * searches from the filter dialog.
     */
    String str_dof_pos_machine_report = "";
    String str_dot_pos_machine_report = "";
    /**
     * One of "all", "success" or "pending", picked in the radio group; defaults to "all" so the
     * first load asks for every status.
     */
    String str_type_pos_machine_report = "all";
    AlertDialog alertDialog_filter_report;
    /**
     * Assigned in onAttach and used for inflation, dialogs, toasts and the request queue, so it is
     * set before onCreateView runs.
     */
    Context mContext;
    public History_POSMachineReport_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with both strings placed in its argument bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static History_POSMachineReport_Fragment newInstance(String param1, String param2) {
        History_POSMachineReport_Fragment fragment = new History_POSMachineReport_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_history_pos_machine_report, container, false);
        // Marks the initial load so that the loader dialog appears while the first request runs.
        progress_type="first";
        lay_error_view_pos_machine_report = view.findViewById(R.id.lay_error_view_pos_machine_report);
        lay_pos_machine_report_list = view.findViewById(R.id.lay_pos_machine_report_list);
        recyclerView_pos_machine_report = view.findViewById(R.id.recyclerView_pos_machine_report);
        swipeRefreshLayout_pos_machine_report = view.findViewById(R.id.swipeRefreshLayout_pos_machine_report);
        btn_fab_pos_machine_report = view.findViewById(R.id.btn_fab_pos_machine_report);
        txt_total_success_pos_machine_report = view.findViewById(R.id.txt_total_success_pos_machine_report);
        txt_total_failed_pos_machine_report = view.findViewById(R.id.txt_total_failed_pos_machine_report);
        txt_total_success_transcation_pos_machine_report = view.findViewById(R.id.txt_total_success_transcation_pos_machine_report);
        txt_total_fail_transcarion_pos_machine_report = view.findViewById(R.id.txt_total_fail_transcarion_pos_machine_report);
        //----------Initialize list for data --------
        listItem = new ArrayList<>();

        //------------ SwipeRefreshLayout Method Call -------
        swipeRefreshLayout_pos_machine_report.setOnRefreshListener(this);
        swipeRefreshLayout_pos_machine_report.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // The list uses a vertical LinearLayoutManager, and setHasFixedSize tells RecyclerView
        // that item changes do not alter the view's own size.
        recyclerView_pos_machine_report.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView_pos_machine_report.setLayoutManager(layoutManager);
        history_posMachine_adapter = new History_PosMachine_Adapter(mContext, listItem,getActivity());
        recyclerView_pos_machine_report.setAdapter(history_posMachine_adapter);

        // Must run after the adapter is created, because updateData calls notifyDataSetChanged on
        // it straight away.
        updateData();
        btn_fab_pos_machine_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });
        return view;
    }

    /**
     * Clears old rows before fetching so the results replace the earlier list instead of being
     * added to it; when offline no request is sent, the swipe spinner is stopped and an offline
     * message is shown.
     */
    public void updateData() {
        listItem.clear();
        history_posMachine_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            get_pos_machine_report_data();
        } else {
            swipeRefreshLayout_pos_machine_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds the report URL from the stored filter fields and the member credentials in
     * GlobalVariable, then queues a GET whose handlers update the totals, the list and the loading
     * indicators.
     */
    public void get_pos_machine_report_data() {
        // The loader uses a transparent window with an animated image that Glide loads into the
        // custom_loader layout.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        //-------------Replace Url With Space To %20------
        str_dof_pos_machine_report = str_dof_pos_machine_report.replaceAll(" ", "%20");
        str_dot_pos_machine_report = str_dot_pos_machine_report.replaceAll(" ", "%20");

        str_type_pos_machine_report = str_type_pos_machine_report.replaceAll(" ", "%20");

        String url = "";
        // With the defaults, type "all" and both dates empty, the query ends in
        // "&type=all&todate=&fromdate=".
        url = ServerUtils.Base_url_Api + "postranscationreport.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&type=" + str_type_pos_machine_report + "&todate=" + str_dot_pos_machine_report + "&fromdate=" + str_dof_pos_machine_report;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        ContactModel contactModel;
                        // Both indicators are stopped first so that neither keeps spinning,
                        // whatever the body holds.
                        swipeRefreshLayout_pos_machine_report.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            String str_total_success_transcation,str_total_fail_transcarion;

                            // An empty body leaves the list as updateData cleared it and leaves
                            // the totals and visibility untouched.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Each total is shown only when its value is not blank; getString
                                // throws JSONException when a key is absent, which jumps to the
                                // outer catch and skips the remaining totals and the whole list.
                                if (!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                                    txt_total_success_pos_machine_report.setText(jsonObject.getString("Total_Success_Amount"));
                                }
                                if (!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")) {
                                    // For example, a Total_Success_Count of "12" shows as "Total
                                    // Transcation : 12".
                                    str_total_success_transcation="Total Transcation : "+jsonObject.getString("Total_Success_Count");
                                    txt_total_success_transcation_pos_machine_report.setText(str_total_success_transcation);
                                }
                                if (!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                                    txt_total_failed_pos_machine_report.setText(jsonObject.getString("Total_Fail_Amount"));
                                }
                                if (!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                                    str_total_fail_transcarion="Total Transcation : "+jsonObject.getString("Total_Fail_Count");
                                    txt_total_fail_transcarion_pos_machine_report.setText(str_total_fail_transcarion);
                                }
                                // A missing History key also throws, leaving the list empty.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                // A non-empty array shows the list container and hides the error
                                // view; an empty one does the reverse.
                                if (jsonArray.length() != 0) {
                                    lay_error_view_pos_machine_report.setVisibility(View.GONE);
                                    lay_pos_machine_report_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_pos_machine_report.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each row has its own try, so a row missing a field is
                                        // logged and skipped while the other rows are still added.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            contactModel = new ContactModel();
                                            // Fields are copied as strings onto a fresh
                                            // ContactModel per row, which the adapter then reads.
                                            contactModel.setPosmachine_report_formattedPan(jsonObject_ban.getString("formattedPan"));
                                            contactModel.setPosmachine_report_rrNumber(jsonObject_ban.getString("rrNumber"));
                                            contactModel.setPosmachine_report_tid(jsonObject_ban.getString("tid"));

                                            contactModel.setPosmachine_report_mid(jsonObject_ban.getString("mid"));
                                            contactModel.setPosmachine_report_amount(jsonObject_ban.getString("amount"));
                                            contactModel.setPosmachine_report_txnId(jsonObject_ban.getString("txnId"));

                                            contactModel.setPosmachine_report_Batch_No(jsonObject_ban.getString("Batch_No"));
                                            contactModel.setPosmachine_report_Settled_Status(jsonObject_ban.getString("Settled_Status"));
                                            contactModel.setPosmachine_report_Entry_Date(jsonObject_ban.getString("Entry_Date"));
                                            listItem.add(contactModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Notifies once after the loop, not once per added row.
                                    history_posMachine_adapter.notifyDataSetChanged();
                                } else {
                                    // The swipe layout is hidden along with the list, so the error
                                    // view is shown in their place.
                                    swipeRefreshLayout_pos_machine_report.setVisibility(View.GONE);
                                    lay_error_view_pos_machine_report.setVisibility(View.VISIBLE);
                                    lay_pos_machine_report_list.setVisibility(View.GONE);

                                }
                            }
                        } catch (JSONException e) {
                            // On a parse failure the rows added so far stay in listItem, but the
                            // adapter is not notified here.
                            swipeRefreshLayout_pos_machine_report.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout the loader and spinner are stopped and a short
                // failure toast is shown; the list stays empty.
                if (progressDialog != null) progressDialog.dismiss();
                swipeRefreshLayout_pos_machine_report.setRefreshing(false);
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });

        // A new request queue is created for every request rather than shared between calls.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Each attempt may wait 60000 ms, with Volley's default retry count and backoff multiplier
        // between attempts.
        int socketTimeout = 60000;// 60 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clears progress_type so a pull-down refresh shows only the swipe spinner, not the loader
        // dialog.
        progress_type = "";
        swipeRefreshLayout_pos_machine_report.setRefreshing(true);
        updateData();
    }

    /**
     * Builds and shows the filter dialog, fills it from the stored filter, and wires its controls;
     * only the search button copies the chosen dates back and reloads.
     */
    public void dialog_filter_report() {
        // Today's date, read once when the dialog opens, is the starting date for both date
        // pickers.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_pos_machine_report_layout, null);
        img_close_pos_machine_report = confirmDialog.findViewById(R.id.img_close_pos_machine_report);
        img_bottom_view_pos_machine_report = confirmDialog.findViewById(R.id.img_bottom_view_pos_machine_report);
        txt_dof_pos_machine_report = confirmDialog.findViewById(R.id.txt_dof_pos_machine_report);
        txt_dot_pos_machine_report = confirmDialog.findViewById(R.id.txt_dot_pos_machine_report);
        lay_from_date_pos_machine_report = confirmDialog.findViewById(R.id.lay_from_date_pos_machine_report);
        lay_to_date_pos_machine_report = confirmDialog.findViewById(R.id.lay_to_date_pos_machine_report);
        rb_all_pos_machine_report = confirmDialog.findViewById(R.id.rb_all_pos_machine_report);
        rdGroup_pos_machine_report = confirmDialog.findViewById(R.id.rdGroup_pos_machine_report);
        rb_success_pos_machine_report = confirmDialog.findViewById(R.id.rb_success_pos_machine_report);
        rb_pending_pos_machine_report = confirmDialog.findViewById(R.id.rb_pending_pos_machine_report);
        btn_search_pos_machine_report = confirmDialog.findViewById(R.id.btn_search_pos_machine_report);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog cannot be dismissed by touching outside it, only by the close image or by
        // searching.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves)
                .into(img_bottom_view_pos_machine_report);
        // Shows the previously searched dates, if any, so that reopening the dialog keeps the
        // current filter.
        if (!str_dof_pos_machine_report.equalsIgnoreCase("")) {
            txt_dof_pos_machine_report.setText(str_dof_pos_machine_report);
        }
        if (!str_dot_pos_machine_report.equalsIgnoreCase("")) {
            txt_dot_pos_machine_report.setText(str_dot_pos_machine_report);
        }
        // Runs before the change listener is attached below, so pre-checking a button does not
        // fire it.
        if (!str_type_pos_machine_report.equalsIgnoreCase("")) {
            if (str_type_pos_machine_report.equalsIgnoreCase("all")) {
                rb_all_pos_machine_report.setChecked(true);
            } else if (str_type_pos_machine_report.equalsIgnoreCase("success")) {
                rb_success_pos_machine_report.setChecked(true);
            } else if (str_type_pos_machine_report.equalsIgnoreCase("pending")) {
                rb_pending_pos_machine_report.setChecked(true);
            }
        }

        img_close_pos_machine_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing leaves the stored dates unchanged, but a type picked in the radio group
                // is already saved in str_type_pos_machine_report and will be used by the next
                // load.
                alertDialog_filter_report.dismiss();
            }
        });
        rdGroup_pos_machine_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reset first, so an id not matched by any case leaves the type empty.
                str_type_pos_machine_report = "";
                switch (checkedId) {
                    case R.id.rb_all_pos_machine_report:
                        str_type_pos_machine_report = "all";
                        break;

                    case R.id.rb_success_pos_machine_report:
                        str_type_pos_machine_report = "success";
                        break;
                    case R.id.rb_pending_pos_machine_report:
                        str_type_pos_machine_report = "pending";
                        break;
                }
            }
        });
        lay_from_date_pos_machine_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on the date already shown in the label.
                setDate(txt_dof_pos_machine_report, year, month, day);

            }
        });
        lay_to_date_pos_machine_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot_pos_machine_report, year, month, day);

            }
        });
        btn_search_pos_machine_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the loader dialog for this search and reads whatever the two date
                // labels show; the type field was already set by the radio listener.
                progress_type = "first";
                str_dof_pos_machine_report = txt_dof_pos_machine_report.getText().toString();
                str_dot_pos_machine_report = txt_dot_pos_machine_report.getText().toString();
                // The reload starts before the dialog is dismissed, and both use the same click.
                updateData();
                alertDialog_filter_report.dismiss();

            }
        });
    }


    /**
     * Opens a date picker starting at the given date and writes the chosen date into textView as
     * dd/MM/yyyy.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months run from 0, so one is added to them; month and day
                        // below 10 get a leading zero.
                        String formattedMonth = "" + (monthOfYear + 1);
                        String formatteddate = "" + dayOfMonth;

                        if ((monthOfYear + 1) < 10) {

                            formattedMonth = "0" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {

                            formatteddate = "0" + dayOfMonth;
                        }
                        // For example, dayOfMonth 4 and monthOfYear 0 give "04/01/" followed by
                        // the year.
                        textView.setText(formatteddate + "/" + formattedMonth + "/" + year);
                    }
                }, year, month, day);
        picker.show();
    }

    /**
     * This and the following lifecycle overrides only call the superclass, adding no behavior of
     * their own.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context that the view setup and the network calls use.
        this.mContext = context;
    }

    /**
     * Callback contract a host activity can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
