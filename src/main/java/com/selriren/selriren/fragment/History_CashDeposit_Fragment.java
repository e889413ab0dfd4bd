/*
 * Shows a refreshable list of cash deposit records fetched with a Volley GET, keeping only entries
 * whose Type is "Cash Deposit" and showing the server's totals above them. A filter dialog writes
 * the from/to dates and the "view" channel into fields, and every later fetch builds its URL from
 * those fields. listItem is the same list the adapter renders, so updateData must clear it before
 * each fetch appends rows. A dispute dialog collects a narration and an optional photo, which
 * returns through onActivityResult as an encoded string, and dispute_method posts both and reloads
 * the list on success.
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

import androidx.annotation.IdRes;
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
import com.selriren.selriren.adapter.History_CashDeposit_Adapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_CashDeposit_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Bundle keys used by newInstance; nothing in this class reads these arguments back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and used for every dialog, toast and request queue; the many (Activity)
     * casts assume the host passed here is an Activity.
     */
    Context mContext;
    /**
     * Built over listItem, so adding to or clearing listItem and then calling notifyDataSetChanged
     * is how the visible rows change.
     */
    History_CashDeposit_Adapter history_cashDeposit_adapter;
    ProgressDialog progressDialog;
    /**
     * "first" makes CD_HistoryList_method show the full-screen loader dialog; the swipe refresh
     * sets it to "" so only the swipe indicator spins.
     */
    String progress_type = "";
    SwipeRefreshLayout swipeRefreshLayout_cashdeposit;
    FloatingActionButton btn_fab_cashdeposit;
    TextView txt_total_success_cash_deposit;
    TextView txt_total_success_transcation_cash_deposit;
    TextView txt_total_count_cashdeposit_report;
    LinearLayout lay_cashdeposit_list;
    RelativeLayout lay_error_view_cashdeposit;
    TextView txt_error_narration;
    RecyclerView recyclerView;
    private List<ContactModel> listItem;
    DatePickerDialog picker;

    /**
     * From and to dates as "yyyy-MM-dd" text copied from the filter dialog on Search; empty until
     * then, and they stay set for later refreshes and reopened dialogs.
     */
    String str_dof = "";
    String str_dot = "";
    ImageView img_bottom_view_cashdeposit_history;
    Button btn_search_cashdeposit_history;
    /**
     * Sent as the "type" query value; only CD_HistoryList_method rewrites it, normalising case and
     * encoding spaces.
     */
    String str_transcation_type = "all";
    /**
     * Sent as the "view" query value; the radio listener writes it directly, so a choice sticks
     * even if the filter dialog is closed without searching.
     */
    String str_transcation_via = "all";

    LinearLayout lay_from_date;
    LinearLayout lay_to_date;
    RadioGroup rdGroup_transcation_via;
    RadioButton rb_all_transvation_via;
    RadioButton rb_web;
    RadioButton rb_android;
    TextView txt_dof;
    TextView txt_dot;
    ImageView img_close;
    AlertDialog alertDialog_filter_report,alertDialog_raise_dispute;

    /**
     * Narration read from the dispute dialog at submit time; cleared only after a successful
     * dispute.
     */
    String str_narration_dispute = "";
    /**
     * Field rather than local because onActivityResult needs it to show the picked photo, so the
     * dispute dialog must be open before a picture result arrives.
     */
    CircleImageView img_attachment_dispute;
    /**
     * Encoded photo sent as Aadhar_Image; stays "" when no photo is picked, and is reset by Cancel
     * and by a successful dispute.
     */
    String encodedImageData_attachment_dispute = "";
    /**
     * Holds the last decoded gallery image or, for camera photos, the rotated copy.
     */
    Bitmap bitmap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public History_CashDeposit_Fragment() {

    }

    /**
     * Packs the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static History_CashDeposit_Fragment newInstance(String param1, String param2) {
        History_CashDeposit_Fragment fragment = new History_CashDeposit_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_cash_deposit, container, false);
        // Makes the first load after the view is created use the loader dialog instead of the
        // swipe indicator.
        progress_type = "first";
        // Installs a VM policy built with no checks, replacing any VM policy already set for the
        // whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view_cashdeposit = (RelativeLayout)view.findViewById(R.id.lay_error_view_cashdeposit);
        lay_cashdeposit_list = (LinearLayout) view.findViewById(R.id.lay_cashdeposit_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_aeps);
        swipeRefreshLayout_cashdeposit = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_cashdeposit);
        btn_fab_cashdeposit = (FloatingActionButton)view.findViewById(R.id.btn_fab_cashdeposit);
        txt_total_success_cash_deposit = (TextView)view.findViewById(R.id.txt_total_success_cash_deposit);
        txt_total_success_transcation_cash_deposit = (TextView)view.findViewById(R.id.txt_total_success_transcation_cash_deposit);
        txt_total_count_cashdeposit_report = (TextView)view.findViewById(R.id.txt_total_count_cashdeposit_report);
        txt_error_narration = (TextView)view.findViewById(R.id.txt_error_narration);

        // Created before the adapter so the adapter and the fetch callbacks share this one
        // instance.
        listItem = new ArrayList<>();

        swipeRefreshLayout_cashdeposit.setOnRefreshListener(this);
        swipeRefreshLayout_cashdeposit.setColorSchemeResources(
                R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        history_cashDeposit_adapter = new History_CashDeposit_Adapter(mContext,listItem,History_CashDeposit_Fragment.this);
        recyclerView.setAdapter(history_cashDeposit_adapter);
        // Loads the first page right away using the default filters: "all" type, "all" view and
        // empty dates.
        updateData();

        // onclick calling
        btn_fab_cashdeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    // update data
    public void updateData() {
        // Clearing here is required because the response handler only appends; without it each
        // refresh would duplicate the rows. The list is also emptied when offline, leaving it
        // blank until the next successful load.
        listItem.clear();
        history_cashDeposit_adapter.notifyDataSetChanged();
        if(GlobalVariable.isNetworkAvailable(((Activity) mContext)) == true)
        {
            CD_HistoryList_method();
        }
        else
        {
            // Offline path: stops the spinner started by onRefresh, since no response callback
            // will arrive to stop it.
            swipeRefreshLayout_cashdeposit.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    // loads the cash deposit history list
    public void CD_HistoryList_method()
    {
        // The loader dialog is kept in the progressDialog field so both callbacks can dismiss it;
        // with progress_type "" the field may still point at an older, already dismissed dialog.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Normalises two case variants of the type; any other value, including the default "all",
        // passes through unchanged.
        if(str_transcation_type.equalsIgnoreCase("Cash Withdrawal"))
        {
            str_transcation_type = "Cash withdrawal";
        }
        else if(str_transcation_type.equalsIgnoreCase("Cash Deposit"))
        {
            str_transcation_type = "Cash Deposit";
        }
        // Encodes spaces in place, so the fields keep the encoded form; for example "Cash Deposit"
        // becomes "Cash%20Deposit" and stays that way for the next call. Picker dates have no
        // spaces and are unchanged.
        str_transcation_type = str_transcation_type.replaceAll(" ", "%20");
        str_dof = str_dof.replaceAll(" ", "%20");
        str_dot = str_dot.replaceAll(" ", "%20");
        str_transcation_via = str_transcation_via.replaceAll(" ", "%20");
        // Member id and tpass from GlobalVariable are added to the query string along with the
        // filters, in this parameter order.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "aepsexhistory.aspx?" +
                "Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass +
                "&type=" +str_transcation_type + "&todate=" + str_dot + "&fromdate=" + str_dof + "&view=" + str_transcation_via,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Both the swipe indicator and the loader are stopped before parsing, so a
                        // parse failure never leaves either one spinning.
                        swipeRefreshLayout_cashdeposit.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing on screen except stopping the
                            // indicators.
                            if(response.length()>0)
                            {
                                int count = 0;
                                JSONObject jsonObject = new JSONObject(response);
                                // Each total label is updated only when the server sends a
                                // non-empty value; otherwise it keeps its previous text. A missing
                                // key throws and jumps to the outer catch.
                                if(!jsonObject.getString("Total_CashDeposit_Amount").equalsIgnoreCase(""))
                                {
                                    // Example: an amount of "1500" is shown as "1500/-".
                                    String str_total_success_cash_deposit = jsonObject.getString("Total_CashDeposit_Amount")+"/-";
                                    txt_total_success_cash_deposit.setText(str_total_success_cash_deposit);
                                }
                                if(!jsonObject.getString("Total_CashDeposit_Count").equalsIgnoreCase(""))
                                {
                                    String str_total_success_transcation_cash_deposit = "Transcation : "+jsonObject.getString("Total_CashDeposit_Count");
                                    txt_total_success_transcation_cash_deposit.setText(str_total_success_transcation_cash_deposit);
                                }

                                // A missing "History" key throws here, so the outer catch runs and
                                // the earlier list, visibility and record count are left as they
                                // were.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                if(jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Per-item try: a record missing any of the keys below is
                                        // skipped while the rest still load.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            // Client-side filter: rows of any other Type are
                                            // dropped even when the server returns them, so count
                                            // can be smaller than the array length.
                                            if(jsonObject_ban.getString("Type").equalsIgnoreCase("Cash Deposit"))
                                            {
                                                final ContactModel contactModel = new ContactModel();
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
                                                contactModel.setAEPS_dispute_status(jsonObject_ban.getString("Dispute"));
                                                contactModel.setAEPS_srno(jsonObject_ban.getString("srno"));
                                                listItem.add(contactModel);
                                                count++;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Example: three matching rows give "( Total Record's - 3 )".
                                    String str_record = "( Total Record's - "+count+" )";
                                    txt_total_count_cashdeposit_report.setText(str_record);
                                    // A non-empty array whose rows are all filtered out still
                                    // shows the error view, with the to-date first and then the
                                    // from-date.
                                    if(count == 0)
                                    {
                                        String str_error_narration = str_dot+" - "+str_dof+"\n"+"(Data Not Found !)";
                                        txt_error_narration.setText(str_error_narration);
                                        swipeRefreshLayout_cashdeposit.setVisibility(View.GONE);
                                        lay_error_view_cashdeposit.setVisibility(View.VISIBLE);
                                        lay_cashdeposit_list.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        lay_error_view_cashdeposit.setVisibility(View.GONE);
                                        lay_cashdeposit_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout_cashdeposit.setVisibility(View.VISIBLE);
                                    }
                                    // Rows were added while the adapter was stale, so this single
                                    // notify publishes them all at once.
                                    history_cashDeposit_adapter.notifyDataSetChanged();

                                }
                                else {
                                    // An empty array shows the date range only when both dates are
                                    // set; with no filter applied it shows the today-specific
                                    // message.
                                    if (!str_dof.equalsIgnoreCase("") && !str_dot.equalsIgnoreCase("")) {
                                        String str_error_narration = str_dot + " - " + str_dof + "\n" + "(Data Not Found !)";
                                        txt_error_narration.setText(str_error_narration);
                                    } else {
                                        txt_error_narration.setText(mContext.getResources().getString(R.string.today_data_not_found_question_mark));
                                    }
                                    swipeRefreshLayout_cashdeposit.setVisibility(View.GONE);
                                    lay_error_view_cashdeposit.setVisibility(View.VISIBLE);
                                    lay_cashdeposit_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // Only stops the swipe indicator; the loader was already dismissed
                            // above and the previous view state is kept.
                            swipeRefreshLayout_cashdeposit.setRefreshing(false);
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or timeout failure: both indicators are stopped and a generic
                        // toast is shown, while the list stays as updateData cleared it.
                        swipeRefreshLayout_cashdeposit.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                });
        // A new request queue is created on every call rather than reused.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        int socketTimeout = 60000;//60 seconds
        // One retry with multiplier 1.0: Volley adds the current timeout times the multiplier on
        // each retry, so the first attempt waits 60000 ms and the retry 120000 ms, about 180
        // seconds in the worst case.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the loader dialog off, so the swipe indicator set just
        // below is the only progress shown.
        progress_type = "";
        swipeRefreshLayout_cashdeposit.setRefreshing(true);
        updateData();
    }


    //dialog_filter_report
    public void dialog_filter_report() {
        // Today's date is read once when the dialog opens and used as the starting date for both
        // pickers, whatever date is already in the text views.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The view references below are stored in fields, so each opening of the dialog replaces
        // the ones from the last opening.
        View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_cashdeposit_history_layout, null);
        img_close = (ImageView)confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_cashdeposit_history = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_cashdeposit_history);
        txt_dof = (TextView)confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = (TextView)confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = (LinearLayout)confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = (LinearLayout)confirmDialog.findViewById(R.id.lay_to_date);
        rdGroup_transcation_via = (RadioGroup)confirmDialog.findViewById(R.id.rdGroup_transcation_via);
        rb_all_transvation_via = (RadioButton)confirmDialog.findViewById(R.id.rb_all_transvation_via);
        rb_web = (RadioButton)confirmDialog.findViewById(R.id.rb_web);
        rb_android = (RadioButton)confirmDialog.findViewById(R.id.rb_android);
        btn_search_cashdeposit_history = (Button) confirmDialog.findViewById(R.id.btn_search_cashdeposit_history);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_cashdeposit_history);
        // Pre-fills the last searched dates so reopening the dialog shows the active filter.
        if(!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if(!str_dot.equalsIgnoreCase(""))
        {
            txt_dot.setText(str_dot);
        }
        // Checks the radio button matching the saved channel; a value outside these three leaves
        // none checked.
        if(!str_transcation_via.equalsIgnoreCase(""))
        {
            if(str_transcation_via.equalsIgnoreCase("all"))
            {
                rb_all_transvation_via.setChecked(true);
            }
            else if(str_transcation_via.equalsIgnoreCase("Web"))
            {
                rb_web.setChecked(true);
            }
            else if(str_transcation_via.equalsIgnoreCase("Android"))
            {
                rb_android.setChecked(true);
            }
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        //rdGroup_transcation_via Onclick
        rdGroup_transcation_via.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Reset first so an unknown checked id leaves the channel empty rather than
                // keeping the last choice.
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

        //lay_from_date onclick
        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date goes only into the text view; str_dof is updated only when
                // Search is pressed.
                setDate(txt_dof, year, month, day);
            }
        });

        //lay_to_date onclick
        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot, year, month, day);
            }
        });


        //btn_search_cashdeposit_history.onClick
        btn_search_cashdeposit_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search restores the loader dialog even if the last load came from a swipe
                // refresh.
                progress_type = "first";
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();
                // Both dates are required, and only empty text is rejected; the order of the two
                // dates is not checked. The dialog stays open on either alert so the user can pick
                // the missing date.
                if (str_dof.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select From Date");
                } else if (str_dot.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select To Date");
                } else {
                    // Fetch starts before the dialog closes; both use the date and channel fields
                    // just saved.
                    updateData();
                    alertDialog_filter_report.dismiss();
                }
            }
        });
    }

    /**
     * The year, month and day parameters only set where the picker opens; the listener receives
     * its own values, which shadow them.
     */
    private void setDate(final TextView textView, int year, int month, int day)
    {
        // date picker dialog
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added; values below ten get a
                        // leading zero, for example monthOfYear 2 becomes "03" and dayOfMonth 7
                        // becomes "07", giving the same "yyyy-MM-dd" shape the fetch sends.
                        String formattedMonth = "" + (monthOfYear+1);
                        String formatteddate = "" + dayOfMonth;
                        if((monthOfYear+1)<10){
                            formattedMonth = "0" + (monthOfYear+1);
                        }
                        if(dayOfMonth<10){
                            formatteddate = "0" + dayOfMonth;
                        }

                        textView.setText(year + "-" + (formattedMonth) + "-" + formatteddate);
                    }
                }, year, month, day);
        picker.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    //dialog_raise_dispute
    public void dialog_raise_dispute(final String srno) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_dispute_layout, null);
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        // Narration is read only when Submit is pressed, so it can be empty and is sent as "".
        final TextInputEditText edt_narration_dispute = (TextInputEditText)confirmDialog.findViewById(R.id.edt_narration_dispute);
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
        Button btn_browser_attachment_dispute = (Button) confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        // Kept in a field because dispute_method dismisses this dialog after a successful submit.
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);
        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the picked photo so the next dispute starts without it; the
                // narration field is left as it is.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        //btn_submit_dispute_dispute
        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a field so the confirm listener, which runs later, sends the text as
                // it was when Submit was pressed.
                str_narration_dispute = edt_narration_dispute.getText().toString();
                if(GlobalVariable.isNetworkAvailable(((Activity) mContext)) == true)
                {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // "1" is passed as the dispute type. The dialog stays open
                                    // here; only a successful response closes it.
                                    dispute_method(mContext,srno, encodedImageData_attachment_dispute,"1",str_narration_dispute);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
                else
                {
                    Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

            }
        });
        //btn_browser_attachment_dispute
        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetPictureDialog();
            }
        });

    }

    /**
     * Index 0 opens the gallery and index 1 the camera; the request codes they use must match the
     * branches in onActivityResult.
     */
    private void showGetPictureDialog() {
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
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 routes the result to the gallery branch of onActivityResult.
        startActivityForResult(galleryIntent, 1);
    }

    private void takePhotoFromCamera() {
        // Request code 2 routes the result to the camera branch, which reads the file path kept in
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity)mContext, this, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch checks only for non-null data, not resultCode; a cancelled pick
        // normally returns no data and is ignored.
        if (requestCode == 1) {
            if (data != null) {
                // ImageDecoder is used on API 29 and up; older versions fall back to
                // MediaStore.Images.Media.getBitmap. Both decode the content Uri the picker
                // returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                    try {
                        bitmap = ImageDecoder.decodeBitmap(source);
                        img_attachment_dispute.setImageBitmap(bitmap);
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
            }
        } else if (requestCode == 2) {
            // The camera branch reads the file path kept by the capture helper rather than the
            // returned intent, so only an explicit cancel is skipped.
            if (resultCode != Activity.RESULT_CANCELED) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                    Matrix matrix = new Matrix();
                    // Every camera photo is rotated 90 degrees whatever its orientation, and both
                    // bitmap and rotated_photo then refer to the rotated copy.
                    matrix.postRotate(90);
                    Bitmap rotated_photo = bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    img_attachment_dispute.setImageBitmap(rotated_photo);
                    encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                    // The temporary capture file is deleted only after it has been encoded; if
                    // decoding fails the catch skips this, so the file is kept.
                    GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                }
                catch (Exception ex)
                {
                    // Broad catch also covers decodeFile returning null, which makes the next
                    // bitmap call throw, so any failure ends in one toast.
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    // submits a dispute for the given transaction
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData, final String dispute_type,final String narration){
        // Checks the network again even though the submit button did; the same check guards calls
        // made from elsewhere.
        if(GlobalVariable.isNetworkAvailable(((Activity) mContext)) == true) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                final String finalSrno = srno;
                final String finalEncodedImageData = encodedImageData;
                final String finalDispute_type = dispute_type;
                final String finalNarration = narration;
                // Form fields travel in the POST body through getParams; the "?" on the URL has no
                // query after it.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // The response is expected as a JSON array whose first
                                        // object carries Status and Message; an empty array or
                                        // missing key lands in the catch, and the user sees
                                        // nothing.
                                        JSONArray jarry = new JSONArray(response);
                                        JSONObject jsonObject = jarry.getJSONObject(0);
                                        String status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");
                                        // Success: shows the server message, reloads the list with
                                        // updateData, and clears the narration and photo so the
                                        // next dispute starts empty.
                                        if (status.equalsIgnoreCase("True")) {

                                            if (GlobalVariable.isNetworkAvailable(((Activity) mContext)) == true) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                updateData();
                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // The dispute dialog is dismissed on success even on
                                            // the offline branch; on failure it stays open so the
                                            // user can change the input and resubmit.
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network failure only hides the loader; no message is shown and
                                // the dispute dialog stays open.
                                progressDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        // Sends GlobalVariable.pass as cpass in addition to the id and tpass used
                        // by the history request.
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", finalDispute_type);
                        params.put("srno", finalSrno);
                        // Carries the encoded photo string, or "" when none was picked.
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description", finalNarration);
                        return params;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(mContext);
                int socketTimeout = 60000;//60 seconds
                // Same timeout and retry policy as the history request: one retry, after 60000 ms
                // and then 120000 ms.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                stringRequest.setRetryPolicy(policy);
                requestQueue.add(stringRequest);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
        else
        {
            // Uses the parameter's context for the string lookup, since this branch may run
            // without the fragment being in use.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

}
