/*
 * Shows the member's recharge history, fetched from the server with optional filters for date
 * range, status and service type, along with success and failure totals, and lets the user raise a
 * dispute on a row with an optional photo attached. onCreateView builds the list and adapter and
 * calls updateData. updateData clears the shared list and calls GetRechargeList_history_method,
 * which refills it from the JSON reply. The filter dialog writes the str_* filter fields that the
 * GET URL is built from, then reloads. For disputes, a gallery or camera result lands in
 * onActivityResult, which stores a Base64 string in a field. The dispute dialog's submit button
 * then posts that string through dispute_method.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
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
import com.selriren.selriren.adapter.History_Recharge_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing SwipeRefreshLayout.OnRefreshListener lets the fragment register itself in
 * onCreateView, so a pull gesture calls onRefresh.
 */
public class History_Recharge_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set to "first" to show the full-screen loader during a history load; onRefresh sets it to ""
     * so only the swipe spinner shows.
     */
    String progress_type = "";
    RelativeLayout lay_error_view;
    LinearLayout lay_dmt_list;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * must not be reassigned after onCreateView.
     */
    private List<ContactModel> listItem;
    RecyclerView recyclerView_banificiary;
    SwipeRefreshLayout swipeRefreshLayout;
    History_Recharge_Adapter historyRechargeAdapter;
    /**
     * Totals from the history reply; each one keeps its previous text when the server sends an
     * empty value for it.
     */
    TextView txt_total_success,txt_total_failed,txt_total_success_transcation,txt_total_fail_transcarion;
    /**
     * onButtonPressed forwards to this listener only when it is non-null; onDetach sets it back to
     * null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set in onAttach and cast to Activity for network checks and result dialogs, so the host
     * context must be an Activity.
     */
    Context mContext;
    FloatingActionButton btn_fab;
    /**
     * Rebuilt on every call to dialog_filter_report and dialog_raise_dispute; the click listeners
     * dismiss them through these fields.
     */
    AlertDialog alertDialog_filter_report,alertDialog_raise_dispute;
    ImageView img_close,img_bottom_view_recharge_report;
    TextView txt_dof, txt_dot;
    RadioGroup rdGroup;
    RadioButton rb_all, rb_success, rb_pending, rb_failed;
    Button btn_search;
    /**
     * Holds the most recently opened date picker from setDate.
     */
    DatePickerDialog picker;
    /**
     * Field rather than local so the response and error callbacks can dismiss the loader shown by
     * GetRechargeList_history_method.
     */
    ProgressDialog progressDialog;
    /**
     * Filter values kept across dialog openings, so the dialog reopens with the previous choices.
     * The dates are dd/MM/yyyy text from setDate, empty until picked. The type starts as "all".
     */
    String str_dof="",str_dot="",str_type="all";
    LinearLayout lay_from_date,lay_to_date;
    //raise Dispute
    String str_narration_dispute ="";
    /**
     * Field so onActivityResult can preview the chosen photo in the dispute dialog that is
     * currently open.
     */
    CircleImageView img_attachment_dispute;
    /**
     * Base64 text of the attached photo, written by onActivityResult and read when a dispute is
     * submitted. It is reset to "" on cancel or after a successful dispute, so a later dispute
     * does not carry an old image.
     */
    String encodedImageData_attachment_dispute = "";
    /**
     * Last decoded gallery or camera image, kept until the next pick replaces it.
     */
    Bitmap bitmap;
    RadioGroup rdGroup_service_type;
    RadioButton rb_all_service_type, rb_prepaid, rb_postpaid;
    /**
     * Service-type filter sent with every history request; starts as "all" and is changed by the
     * filter dialog's second radio group.
     */
    String  str_service_type="all";

    /**
     * Android recreates fragments through a public no-argument constructor, so one must exist even
     * when newInstance is used.
     */
    public History_Recharge_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onCreateView, the dialogs and the network callbacks have a Context; this runs
        // before onCreateView.
        mContext = context;
    }

    /**
     * Factory that places both strings in the argument Bundle before the fragment is attached.
     */
    public static History_Recharge_Fragment newInstance(String param1, String param2) {
        History_Recharge_Fragment fragment = new History_Recharge_Fragment();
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

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_history_recharge, container, false);
        // The first load after the view is built shows the full-screen loader.
        progress_type = "first";

        // Installs a VM policy built with nothing enabled, replacing any VM-wide StrictMode checks
        // that were active before this point.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        lay_dmt_list = (LinearLayout) view.findViewById(R.id.lay_dmt_list);
        recyclerView_banificiary = (RecyclerView)view.findViewById(R.id.recyclerView_money_transfer);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        btn_fab = (FloatingActionButton) view.findViewById(R.id.btn_fab_recharge);

        txt_total_success = (TextView) view.findViewById(R.id.txt_total_success);
        txt_total_failed = (TextView) view.findViewById(R.id.txt_total_failed);
        txt_total_success_transcation = (TextView) view.findViewById(R.id.txt_total_success_transcation);
        txt_total_fail_transcarion = (TextView) view.findViewById(R.id.txt_total_fail_transcarion);

        // Set up recyclerView
        listItem = new ArrayList<>();
        // To Enable pull to refresh via drag
        swipeRefreshLayout.setOnRefreshListener(this);
        // The swipe spinner cycles through these four colours while a refresh runs.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Row changes do not change the RecyclerView's own size, so it can skip a full relayout
        // when rows are added or removed.
        recyclerView_banificiary.setHasFixedSize(true);
        recyclerView_banificiary.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter gets the shared listItem and a reference to this fragment; the clear and add
        // calls made here then appear in it after notifyDataSetChanged.
        this.historyRechargeAdapter = new History_Recharge_Adapter(mContext, listItem, History_Recharge_Fragment.this);
        recyclerView_banificiary.setAdapter(historyRechargeAdapter);

        // Starts the first load. progress_type is already "first", so the loader dialog appears.
        updateData();

        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The floating button is the way into the filter dialog; the dialog's search
                // button triggers the reload.
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Reloads the history from scratch. Old rows are cleared and the adapter is told right away,
     * so the list is empty while the request runs and stays empty if it fails. Offline, it stops
     * the swipe spinner and shows a toast instead of requesting.
     */
    public void updateData() {
        listItem.clear();
        historyRechargeAdapter.notifyDataSetChanged();
        // Method to get Recharge List
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetRechargeList_history_method();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds a GET URL from the member credentials in GlobalVariable and the current filter
     * fields, then queues it with Volley. The reply's totals go to the four text views and its
     * History array is appended to listItem. Appending assumes the caller already cleared the
     * list, as updateData does; a direct call on a filled list would duplicate rows.
     */
    public void GetRechargeList_history_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Only "first" loads show the loader; a swipe refresh relies on the SwipeRefreshLayout
            // spinner instead.
            if(progress_type.equalsIgnoreCase("first")){
                // Shows an indeterminate dialog, then replaces its content with the custom loader
                // layout.
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // A transparent window background leaves only the loader image visible.
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

                ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                // Glide plays the asclate_mini drawable in the loader's ImageView.
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            // Values are joined into the URL with no other encoding, so spaces become %20. The
            // result is written back to the fields, so the change persists. The dd/MM/yyyy text
            // and the fixed type words contain no spaces and pass through unchanged.
            str_dof = str_dof.replaceAll(" ", "%20");
            str_dot = str_dot.replaceAll(" ", "%20");
            str_type = str_type.replaceAll(" ", "%20");

            // On the first load the date fields are still empty, so the URL carries fromdate= and
            // todate= with no value. str_service_type is appended without the %20 step; it only
            // ever holds "all", "prepaid", "postpaid" or "" from this class.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "rechargehistory.aspx?memberid="+GlobalVariable.id+"&tpass="+GlobalVariable.tpass+"&todate="+str_dot+"&fromdate="+str_dof+"&type="+str_type+"&service_type="+str_service_type,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The spinner and the loader are stopped before parsing, so they end
                            // even when parsing throws.
                            swipeRefreshLayout.setRefreshing(false);
                            if (progressDialog != null) progressDialog.dismiss();
                            try {

                                // An empty body leaves the list empty and the layout visibility
                                // unchanged.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws JSONException when a key is missing, which
                                    // jumps to the outer catch and skips every later step,
                                    // including the list. For example, a success amount of "1500"
                                    // is shown as "1500/-".
                                    if(!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")){
                                        String str_total_success = jsonObject.getString("Total_Success_Amount")+"/-";
                                        txt_total_success.setText(str_total_success);
                                    }
                                    if(!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")){
                                        // A count of "12" is shown as "Total Recharge : 12"; the
                                        // failure count below uses the same label.
                                        String str_total_success_transcation = "Total Recharge : "+jsonObject.getString("Total_Success_Count");
                                        txt_total_success_transcation.setText(str_total_success_transcation);
                                    }
                                    if(!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")){
                                        String str_total_failed = jsonObject.getString("Total_Fail_Amount")+"/-";
                                        txt_total_failed.setText(str_total_failed);
                                    }
                                    if(!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")){
                                        String str_total_fail_transcarion = "Total Recharge : "+jsonObject.getString("Total_Fail_Count");
                                        txt_total_fail_transcarion.setText(str_total_fail_transcarion);
                                    }

                                    // A missing History key throws to the outer catch, leaving the
                                    // list empty with the totals already set above.
                                    JSONArray jsonArray = jsonObject.getJSONArray("History");
                                    // A non-empty array shows the list and hides the error view;
                                    // an empty one does the reverse below.
                                    if(jsonArray.length() !=0){

                                        lay_error_view.setVisibility(View.GONE);
                                        lay_dmt_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);


                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            // Each row is parsed in its own try block, so a row
                                            // missing any of its ten keys is skipped and the rest
                                            // still load.
                                            try {
                                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                                ContactModel contactModel = new ContactModel();
                                                contactModel.setRecharge_Mobile_No(jsonObject_ban.getString("Mobile_No"));
                                                contactModel.setRecharge_Amount(jsonObject_ban.getString("Amount"));
                                                contactModel.setRecharge_Operator(jsonObject_ban.getString("Operator"));
                                                contactModel.setRecharge_Service_Type(jsonObject_ban.getString("Service_Type"));
                                                contactModel.setRecharge_Date(jsonObject_ban.getString("Date"));
                                                contactModel.setRecharge_trans_id(jsonObject_ban.getString("trans_id"));
                                                contactModel.setRecharge_Time(jsonObject_ban.getString("Time"));
                                                contactModel.setRecharge_Status(jsonObject_ban.getString("Status"));
                                                // The Dispute and srno values are stored with each
                                                // row alongside the recharge details.
                                                contactModel.setRecharge_dispute_status(jsonObject_ban.getString("Dispute"));
                                                contactModel.setRecharge_srno(jsonObject_ban.getString("srno"));

                                                listItem.add(contactModel);


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Notified once after the loop rather than per row.
                                        historyRechargeAdapter.notifyDataSetChanged();
                                    }else {
                                        // No rows: the list and the swipe layout are hidden and
                                        // the error view is shown.
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        lay_error_view.setVisibility(View.VISIBLE);
                                        lay_dmt_list.setVisibility(View.GONE);
                                    }

                                }

                            } catch (JSONException e) {
                                // The loader was already dismissed at the top of onResponse, so
                                // only the spinner is reset here.
                                swipeRefreshLayout.setRefreshing(false);

                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including a timeout after the retries, stops both
                    // indicators and shows a toast; the list stays cleared.
                    swipeRefreshLayout.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            });

            //adding it to requestque
            RequestQueue queue = Volley.newRequestQueue(mContext);

            // Each attempt may take up to 60000 ms, or 60 seconds, before Volley retries with its
            // default retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type suppresses the full-screen loader, because the swipe spinner
        // already shows progress.
        progress_type = "";
        // Sets the spinner explicitly; updateData or the response callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }
    /**
     * Builds the filter dialog again on each call and reassigns the view fields to its new views.
     * The dialog is prefilled from the current filter fields. The radio listeners write str_type
     * and str_service_type as soon as a button is checked, even if the dialog is then closed
     * without searching. The dates are copied from the text views only when search is pressed.
     */
    public void dialog_filter_report() {

        // Taking calender instance
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        //////////////////////////////// Bottomsheet ////////////////////////////////////////////
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_recharge_layout, null);
        img_close = confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_recharge_report = confirmDialog.findViewById(R.id.img_bottom_view_recharge_report);
        txt_dof = confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = confirmDialog.findViewById(R.id.lay_to_date);

        // RadioButton

        rb_all = confirmDialog.findViewById(R.id.rb_all);
        rdGroup = confirmDialog.findViewById(R.id.rdGroup);

        rdGroup_service_type = confirmDialog.findViewById(R.id.rdGroup_service_type);

        rb_success = confirmDialog.findViewById(R.id.rb_success);
        rb_pending = confirmDialog.findViewById(R.id.rb_pending);
        rb_failed = confirmDialog.findViewById(R.id.rb_failed);

        // radioButton Service type

        rb_all_service_type = confirmDialog.findViewById(R.id.rb_all_service_type);
        rb_prepaid = confirmDialog.findViewById(R.id.rb_prepaid);
        rb_postpaid = confirmDialog.findViewById(R.id.rb_postpaid);

        btn_search = confirmDialog.findViewById(R.id.btn_search);



        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable by back press or outside touch; the close icon and the search button are
        // the only ways out.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        // Glide loads the waves drawable into the dialog's bottom image.
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_recharge_report);



        // The prefill happens only when a date was chosen before; otherwise the layout's own text
        // stays.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
            txt_dot.setText(str_dot);
        }

        // The buttons are checked here, before the change listeners are attached below, so
        // prefilling does not fire them. An empty or unknown type leaves every button unchecked.
        if(!str_type.equalsIgnoreCase("")){

            if (str_type.equalsIgnoreCase("all")) {
                rb_all.setChecked(true);
            }else if (str_type.equalsIgnoreCase("success")) {
                rb_success.setChecked(true);
            }else if (str_type.equalsIgnoreCase("pending")) {
                rb_pending.setChecked(true);
            }else if (str_type.equalsIgnoreCase("fail")) {
                // The request uses "fail" rather than "failed" for the failed filter.
                rb_failed.setChecked(true);
            }
        }

        if(!str_service_type.equalsIgnoreCase("")){

            if (str_service_type.equalsIgnoreCase("all")) {
                rb_all_service_type.setChecked(true);
            }else if (str_service_type.equalsIgnoreCase("prepaid")) {
                rb_prepaid.setChecked(true);
            }else if (str_service_type.equalsIgnoreCase("postpaid")) {
                rb_postpaid.setChecked(true);
            }
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog_filter_report.dismiss();
            }
        });

        // Radio Group
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Reset first so an id not in the switch leaves the field as "", which on reopen
                // checks no button.
                str_type = "";
                switch (checkedId) {
                    case R.id.rb_all:
                        str_type = "all";
                        break;
                    case R.id.rb_success:
                        str_type = "success";
                        break;
                    case R.id.rb_pending:
                        str_type = "pending";
                        break;
                    case R.id.rb_failed:
                        str_type = "fail";
                        break;
                }
            }
        });
        // Radio Group Service type
        rdGroup_service_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Same reset rule for the service type: an unknown id leaves "", and the next
                // dialog checks no service button.
                str_service_type = "";
                switch (checkedId) {
                    case R.id.rb_all_service_type:
                        str_service_type = "all";
                        break;
                    case R.id.rb_prepaid:
                        str_service_type = "prepaid";
                        break;
                    case R.id.rb_postpaid:
                        str_service_type = "postpaid";
                        break;
                }
            }
        });



        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes its result straight into txt_dof; the date reaches str_dof
                // only when search is pressed.
                setDate(txt_dof, year, month, day);

            }
        });

        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same for the to-date, written into txt_dot until search copies it to str_dot.
                setDate(txt_dot, year, month, day);

            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search from the dialog shows the full-screen loader, even after earlier swipe
                // refreshes.
                progress_type = "first";
                // Copies the shown dates into the filter fields; str_type and str_service_type
                // were already set by the radio listeners.
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();

                // The reload starts before the dialog is dismissed; the loader is a separate
                // dialog and appears over it.
                updateData();

                alertDialog_filter_report.dismiss();
            }
        });

    }

    /**
     * Opens a DatePickerDialog at the given date and writes the chosen date into textView as
     * dd/MM/yyyy. DatePicker months are zero-based, so one is added. Day and month below 10 get a
     * leading zero. For example, day 5 of month index 2 becomes 05/03/ followed by the four-digit
     * year.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        {
            picker = new DatePickerDialog(mContext,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // writes the picked date as dd/MM/yyyy
                            monthOfYear = monthOfYear + 1;
                            String strMonthofYear = "" + monthOfYear;
                            String strDayofMonth = "" + dayOfMonth;
                            if (monthOfYear < 10) {
                                strMonthofYear = "0" + monthOfYear;
                            }
                            if (dayOfMonth < 10) {
                                strDayofMonth = "0" + dayOfMonth;
                            }
                            textView.setText(strDayofMonth + "/" + strMonthofYear + "/" + year);
                        }
                    }, year, month, day);
            picker.show();
        }
    }


    /**
     * Passes the Uri to the host listener only when one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment leaves its host.
        mListener = null;
    }

    /**
     * Callback type that onButtonPressed reports to.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //////////////// Raise Dispute
    public void dialog_raise_dispute(String srno) {


        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);
        TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        // Stored in a field so onActivityResult can show the picked image in this dialog.
        img_attachment_dispute = confirmDialog.findViewById(R.id.img_attachment_dispute);
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        Button btn_browser_attachment_dispute = (Button) confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so the cancel button and a successful submit are the ways to close it.
        alert.setCancelable(false);
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        // Glide loads the waves drawable into the dispute dialog's bottom image.
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_dispute);


        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the attachment so it is not sent with a later dispute; the narration
                // field is re-read at the next submit anyway.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read at submit time, so edits up to that moment are included.
                str_narration_dispute = edt_narration_dispute.getText().toString();

                // The offline check comes before the confirmation, so no confirmation is shown
                // without a network.
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

                    // Yes/No confirmation whose subtitle is written in English and Hindi.
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // Sends the attachment as it stands when Yes is pressed; an
                                    // image picked after this is not included.
                                    dispute_method(mContext,srno,encodedImageData_attachment_dispute,"1",str_narration_dispute);
                                    dialog.dismiss();
                                }
                            })

                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    dialog.dismiss();
                                }
                            })


                            .build()
                            .show();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

            }
        });

        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chooser between gallery and camera.
                showGetPictureDialog();
            }
        });

    }

    //////////////////////////////////////////////// Aadhar upload ///////////////////////////////////////

    private void showGetPictureDialog() {
        // Item index 0 launches the gallery pick and index 1 the camera, matching the order of the
        // two labels.
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallary() {
        // Request code 1 is matched in onActivityResult to decode the picked content Uri.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    private void takePhotoFromCamera() {
        // Passes this fragment and request code 2 to the helper, so the result returns to
        // onActivityResult here. The photo is then read from GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext,History_Recharge_Fragment.this,2);
    }

    // request code 1: gallery pick, 2: camera capture
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 decodes the picked Uri; code 2 decodes, rotates, encodes and deletes the camera
        // file. Each path stores the Base64 string in encodedImageData_attachment_dispute.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A gallery cancel returns null data, so nothing changes; resultCode is not checked
            // for this request.
            if (data == null) {
                return;
            }

            // API 29 and above decode through ImageDecoder. Older versions use
            // MediaStore.Images.Media.getBitmap.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                try {
                    bitmap = ImageDecoder.decodeBitmap(source);
                    img_attachment_dispute.setImageBitmap(bitmap);
                    // The encoded string replaces any earlier attachment and is what the next
                    // submit sends.
                    encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();

                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {

                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), data.getData());
                    img_attachment_dispute.setImageBitmap(bitmap);
                    encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);


                } catch (IOException e) {
                    e.printStackTrace();

                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }


        } else if (requestCode == 2) {

            // Any result other than RESULT_CANCELED is treated as a captured photo.
            if (resultCode != Activity.RESULT_CANCELED) {

                try {

                    BitmapFactory.Options bitmap_option = new BitmapFactory.Options();
                    // decodeFile returns null if the file is missing or unreadable. The getWidth
                    // call below then throws, and the catch shows "Failed!".
                    bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath,bitmap_option);

                    Matrix matrix = new Matrix();

                    // Adds a quarter turn clockwise to every camera photo. createBitmap swaps the
                    // dimensions, so a 4000x3000 image becomes 3000x4000.
                    matrix.postRotate(90);

                    bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

                    img_attachment_dispute.setImageBitmap(bitmap);
                    encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                    // The temporary capture file is deleted only after encoding succeeds; on an
                    // exception the delete is skipped.
                    GlobalVariable.delete_image(mContext,GlobalVariable.currentPhotoPath);

                }catch (Exception e){
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
    /**
     * Posts a dispute as form fields and reads the reply as a JSON array whose first object holds
     * Status and Message. A Status of "True", compared ignoring case, shows the success dialog,
     * reloads the history, clears the stored narration and attachment, and closes the dispute
     * dialog. Any other Status shows the error dialog and leaves the form open for another try.
     * The mContext parameter shadows the field of the same name.
     */
    public void dispute_method(Context mContext, String srno, String encodedImageData, String dispute_type, String narration) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // A local loader, separate from the progressDialog field, so a concurrent history load
            // does not replace it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            try {

                // Copies captured by getParams, which Volley calls when it builds the request
                // body.
                final String finalSrno = srno;
                final String finalEncodedImageData = encodedImageData;
                final String finalDispute_type = dispute_type;
                final String finalNarration = narration;

                // The URL carries no query; for a POST, Volley form-encodes the getParams map into
                // the body.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // on response
                                progressDialog.dismiss();

                                try {
                                    if (response.length() > 0) {
                                        // An empty array makes getJSONObject(0) throw, which is
                                        // caught below with the loader already dismissed.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                                        String status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");

                                        if (status.equalsIgnoreCase("True")) {

                                            // The reload and the field reset run only when the
                                            // network is still available; either way the dispute
                                            // dialog is dismissed below.
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                // updateData shows the full-screen loader only if
                                                // progress_type is "first" at this moment.
                                                updateData();

                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            }else {
                                                Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                                            }
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            // On a server-side refusal the form, narration and
                                            // attachment stay as they were.
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the loader; no message is shown and the
                        // dispute dialog stays open.
                        progressDialog.dismiss();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // below line we create a new hash map.
                        Map<String, String> params = new HashMap<String, String>();

                        // Credentials come from GlobalVariable. The field names rasietype and
                        // Aadhar_Image are sent exactly as written, and Aadhar_Image may hold ""
                        // when no photo was attached.
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", finalDispute_type);
                        params.put("srno", finalSrno);
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description", finalNarration);

                        return params;
                    }
                };

                // A new queue per dispute, as in the history request.
                RequestQueue queue = Volley.newRequestQueue(mContext);

                // Up to 60 seconds per attempt, with Volley's default retry count and backoff.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                queue.add(request);
            } catch (Exception e) {
                // Catches any failure while building or queueing the request; the loader shown
                // above is left open in that case.
                e.printStackTrace();

            }

        } else {
            // Uses the parameter's getString, so the toast comes from the Context passed in.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }
}
