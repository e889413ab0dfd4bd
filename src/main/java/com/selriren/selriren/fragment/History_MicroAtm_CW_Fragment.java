/*
 * Shows the member's micro-ATM withdrawal history, keeping only rows whose Trans_Type is "WDLS",
 * and lets the user pick a printer-style Bluetooth device and raise disputes against single
 * transactions. The history comes from a Volley GET built from shared member credentials and the
 * filter fields; the filter dialog writes those fields, and updateData clears the list and fetches
 * it again. progress_type decides two things: whether a loader dialog is shown, and whether a
 * successful load goes on to the Bluetooth flow. That flow runs open_bluetooth, then
 * ListPairedDevices, then onActivityResult, then run on a worker thread, then mHandler on the main
 * thread. Disputes collect a narration and an optional Base64 image from the gallery or camera,
 * and then post them through dispute_method.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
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
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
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
import com.selriren.selriren.activity.BluetoothList_Activity;
import com.selriren.selriren.adapter.History_Micro_ATM_Adapter;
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
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so the fragment itself can be handed to a Thread, and run() then opens the
 * Bluetooth socket off the main thread.
 */
public class History_MicroAtm_CW_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {


    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    protected static final String TAG = "TAG";

    /**
     * Request codes that onActivityResult switches on to tell the Bluetooth, gallery and camera
     * results apart; they must stay distinct.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Set to "first" when the view is created and when a filtered search runs, and to "" on swipe
     * refresh; the history request checks it both to show the loader and to start Bluetooth after
     * the load.
     */
    String progress_type="";

    /**
     * History screen widgets, looked up in onCreateView and toggled between the list and the error
     * view by the response handler.
     */
    RelativeLayout lay_error_view_micro_atm_cw_history;
    TextView txt_total_success_micro_atm_cw_history,txt_total_failed_micro_atm_cw_history,txt_total_success_transcation_micro_atm_cw_history,txt_total_fail_transcarion_micro_atm_cw_history,txt_error_narration_micro_atm_cw_history;
    LinearLayout lay_micro_atm_cw_history_list;
    RecyclerView recyclerView_micro_atm_cw_history;
    SwipeRefreshLayout swipeRefreshLayout_micro_atm_cw_history;
    History_Micro_ATM_Adapter history_micro_atm_adapter;
    /**
     * Shared by reference with the adapter: rows are added here and then shown through
     * notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    ProgressDialog progressDialog;

    Context mContext;


    FloatingActionButton btn_fab_micro_atm_cw_history;

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;
    BluetoothDevice mBluetoothDevice;


    /**
     * Kept as fields so that click handlers and the dispute response can dismiss the dialog they
     * belong to.
     */
    AlertDialog alertDialog_filter_report,alertDialog_raise_dispute;


    /**
     * Views of the filter dialog; they are reassigned each time dialog_filter_report inflates a
     * new layout.
     */
    ImageView img_close_micro_atm_cw_history,img_bottom_view_micro_atm_cw_history;
    TextView txt_dof_micro_atm_cw_history,txt_dot_micro_atm_cw_history;
    LinearLayout lay_from_date_micro_atm_cw_history,lay_to_date_micro_atm_cw_history;
    RadioGroup rdGroup_micro_atm_cw_history;
    RadioButton rb_all_micro_atm_cw_history,rb_success_micro_atm_cw_history,rb_pending_micro_atm_cw_history,rb_failed_micro_atm_cw_history;
    Button btn_search_micro_atm_cw_history;

    /**
     * Filter dates in year-month-day form as written by setDate; empty means no date has been
     * chosen. Both go into the history query string.
     */
    String str_dof_micro_atm_cw_history="",str_dot_micro_atm_cw_history="";
    /**
     * One of "all", "success", "pending" or "fail", written by the filter radio group and sent as
     * the type query parameter.
     */
    String str_transcation_type_micro_atm_cw_history="all";
    DatePickerDialog picker_micro_atm_cw_history;



    //  Dispute String Defination
    String str_narration_dispute="";
    /**
     * Base64 of the chosen dispute image; it is empty until an image is picked and is reset on
     * cancel and after a successful dispute.
     */
    String encodedImageData_attachment_dispute="";
    /**
     * Reassigned by dialog_raise_dispute, so onActivityResult can only show an image once a
     * dispute dialog has been opened.
     */
    CircleImageView img_attachment_dispute;
    Bitmap bitmap;

    public History_MicroAtm_CW_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the host context for dialogs, toasts and Volley queues; later code casts it to
     * Activity, so the host must be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Factory that packs the two strings into the arguments Bundle before the fragment is
     * attached.
     */
    public static History_MicroAtm_CW_Fragment newInstance(String param1, String param2) {
        History_MicroAtm_CW_Fragment fragment = new History_MicroAtm_CW_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_history_micro_atm_cw, container, false);
        // Marks the first load so it shows the loader dialog and, on success, starts the Bluetooth
        // device selection.
        progress_type="first";

        // Installs a VM policy built with no detections enabled; StrictMode VM policy is
        // process-wide, so this replaces any earlier policy for the whole app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view_micro_atm_cw_history =(RelativeLayout) view.findViewById(R.id.lay_error_view_micro_atm_cw_history);

        txt_total_success_micro_atm_cw_history =(TextView) view.findViewById(R.id.txt_total_success_micro_atm_cw_history);
        txt_total_failed_micro_atm_cw_history =(TextView) view.findViewById(R.id.txt_total_failed_micro_atm_cw_history);
        txt_total_success_transcation_micro_atm_cw_history =(TextView) view.findViewById(R.id.txt_total_success_transcation_micro_atm_cw_history);
        txt_total_fail_transcarion_micro_atm_cw_history =(TextView) view.findViewById(R.id.txt_total_fail_transcarion_micro_atm_cw_history);
        txt_error_narration_micro_atm_cw_history=(TextView) view.findViewById(R.id.txt_error_narration_micro_atm_cw_history);

        lay_micro_atm_cw_history_list=(LinearLayout) view.findViewById(R.id.lay_micro_atm_cw_history_list);


        recyclerView_micro_atm_cw_history = (RecyclerView) view.findViewById(R.id.recyclerView_micro_atm_cw_history);
        swipeRefreshLayout_micro_atm_cw_history = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_micro_atm_cw_history);

        btn_fab_micro_atm_cw_history=(FloatingActionButton)view.findViewById(R.id.btn_fab_micro_atm_cw_history);


        // The list must exist before the adapter is built, because the adapter is given this same
        // instance.
        listItem = new ArrayList<>();
        swipeRefreshLayout_micro_atm_cw_history.setOnRefreshListener(this);
        swipeRefreshLayout_micro_atm_cw_history.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView_micro_atm_cw_history.setHasFixedSize(true);
        recyclerView_micro_atm_cw_history.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the fragment itself along with both contexts.
        history_micro_atm_adapter = new History_Micro_ATM_Adapter(mContext, listItem,getActivity(),this);
        recyclerView_micro_atm_cw_history.setAdapter(history_micro_atm_adapter);

        // Starts the first fetch right away; the list views are already wired, so the response can
        // fill them.
        updateData();

        btn_fab_micro_atm_cw_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter dialog, whose Search button reloads the history with the chosen
                // dates and type.
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears the rows and notifies at once, so stale entries vanish before the request; when
     * offline it only stops the swipe spinner and shows the offline toast.
     */
    public void updateData()
    {
        listItem.clear();
        history_micro_atm_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            micro_atm_cw_History_List_method();
        }else{
            swipeRefreshLayout_micro_atm_cw_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }


    public void micro_atm_cw_History_List_method()
    {
        // Swipe refreshes leave progress_type empty and rely on the SwipeRefreshLayout spinner
        // instead of this dialog.
        if(progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

        }

        // Spaces are replaced in the fields themselves, so the encoded values persist and are what
        // the filter dialog shows next time; no other characters are escaped.
        str_transcation_type_micro_atm_cw_history= str_transcation_type_micro_atm_cw_history.replaceAll(" ", "%20");
        str_dof_micro_atm_cw_history= str_dof_micro_atm_cw_history.replaceAll(" ", "%20");
        str_dot_micro_atm_cw_history= str_dot_micro_atm_cw_history.replaceAll(" ", "%20");

        // GET query built by plain concatenation of member id, tpass, type, to-date and from-date.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "microatmtransreportapi.aspx?Memberid=" + GlobalVariable.id+"&tpass="+GlobalVariable.tpass+"&type="+str_transcation_type_micro_atm_cw_history +"&todate="+ str_dot_micro_atm_cw_history +"&fromdate="+ str_dof_micro_atm_cw_history,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both indicators are stopped before parsing, so they end even when
                        // parsing later throws.
                        swipeRefreshLayout_micro_atm_cw_history.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing more, so the list stays empty after
                            // the clear done in updateData.
                            if (response.length() > 0) {
                                int count = 0;
                                JSONObject jsonObject = new JSONObject(response);

                                // Each summary TextView is updated only when its value is
                                // non-empty; a value of "1500" is shown as "1500/-". A missing key
                                // makes getString throw, which the outer catch handles and which
                                // skips everything below it.
                                if(!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_Success_Amount") + "/-";
                                    txt_total_success_micro_atm_cw_history.setText(str_total_success);
                                }
                                if(!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Total Transaction : " + jsonObject.getString("Total_Success_Count");
                                    txt_total_success_transcation_micro_atm_cw_history.setText(str_total_success_transcation);
                                }
                                if(!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                                    String str_total_failed = jsonObject.getString("Total_Fail_Amount") + "/-";
                                    txt_total_failed_micro_atm_cw_history.setText(str_total_failed);
                                }
                                if(!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                                    String str_total_fail_transcarion = "Total Transaction : " + jsonObject.getString("Total_Fail_Count");
                                    txt_total_fail_transcarion_micro_atm_cw_history.setText(str_total_fail_transcarion);
                                }

                                // History must be present; a missing array throws and ends up in
                                // the outer catch.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");

                                if(jsonArray.length() != 0){
                                    for(int i = 0;i<jsonArray.length();i++) {
                                        // A per-row try lets one malformed row be skipped while
                                        // the rest load; the model is only added after every field
                                        // is read, so no half-filled row enters the list.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            // Non-withdrawal rows are dropped, so count can stay 0
                                            // even when History is non-empty.
                                            if(jsonObject_ban.getString("Trans_Type").equalsIgnoreCase("WDLS")) {
                                                ContactModel contactModel = new ContactModel();

                                                contactModel.setMATM_trans_amount(jsonObject_ban.getString("Trans_Amount"));
                                                contactModel.setMATM_balance_amount(jsonObject_ban.getString("Balance_Amount"));
                                                contactModel.setMATM_transection_type(jsonObject_ban.getString("Trans_Type"));
                                                contactModel.setMATM_date(jsonObject_ban.getString("Trans_date"));
                                                contactModel.setMATM_rrn_number(jsonObject_ban.getString("Rrn_no"));
                                                contactModel.setMATM_status(jsonObject_ban.getString("status"));
                                                contactModel.setMATM_bank_name(jsonObject_ban.getString("BANK_NAME"));
                                                contactModel.setMATM_card_type(jsonObject_ban.getString("CARD_TYPE"));
                                                contactModel.setMATM_card_number(jsonObject_ban.getString("CARD_NUM"));
                                                contactModel.setMATM_transcation_id(jsonObject_ban.getString("txnid"));
                                                contactModel.setMATM_dispute_status(jsonObject_ban.getString("Dispute"));
                                                contactModel.setMATM_srno(jsonObject_ban.getString("srno"));
                                                contactModel.setMATM_msg(jsonObject_ban.getString("Message"));

                                                listItem.add(contactModel);
                                                count = count + 1;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A History with no matching rows is handled like an empty
                                    // one; the narration prints the to-date before the from-date.
                                    if(count ==0){
                                        String str_error_narration="";
                                        str_error_narration= str_dot_micro_atm_cw_history +" - "+ str_dof_micro_atm_cw_history+"\n(Data Not Found !)";
                                        txt_error_narration_micro_atm_cw_history.setText(str_error_narration);

                                        swipeRefreshLayout_micro_atm_cw_history.setVisibility(View.GONE);
                                        lay_error_view_micro_atm_cw_history.setVisibility(View.VISIBLE);
                                        lay_micro_atm_cw_history_list.setVisibility(View.GONE);
                                    }else{
                                        lay_error_view_micro_atm_cw_history.setVisibility(View.GONE);
                                        lay_micro_atm_cw_history_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout_micro_atm_cw_history.setVisibility(View.VISIBLE);
                                    }

                                    // Notifies once after the loop rather than once per added row.
                                    history_micro_atm_adapter.notifyDataSetChanged();
                                    // Bluetooth selection starts only after a "first" load that
                                    // returned a History array; isAdded is checked because
                                    // startActivityForResult needs the fragment to still be
                                    // attached when the delayed response arrives.
                                    if(progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        open_bluetooth();
                                    }
                                }
                                else{

                                    String str_error_narration="";
                                    // The date range is shown only when both dates are set;
                                    // otherwise the today-not-found string resource is used.
                                    if(!str_dof_micro_atm_cw_history.equalsIgnoreCase("") && !str_dot_micro_atm_cw_history.equalsIgnoreCase("")){
                                        str_error_narration= str_dot_micro_atm_cw_history +" - "+ str_dof_micro_atm_cw_history+"\n(Data Not Found !)";
                                        txt_error_narration_micro_atm_cw_history.setText(str_error_narration);
                                    }else {
                                        txt_error_narration_micro_atm_cw_history.setText(mContext.getString(R.string.today_data_not_found_question_mark));
                                    }

                                    swipeRefreshLayout_micro_atm_cw_history.setVisibility(View.GONE);
                                    lay_error_view_micro_atm_cw_history.setVisibility(View.VISIBLE);
                                    lay_micro_atm_cw_history_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure stops the spinner, and the screen keeps whatever
                            // visibility and summary text it had before.
                            swipeRefreshLayout_micro_atm_cw_history.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only dismiss the indicators and toast; the list stays
                // cleared.
                if (progressDialog != null) progressDialog.dismiss();
                swipeRefreshLayout_micro_atm_cw_history.setRefreshing(false);
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new RequestQueue is created for each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with one retry; with Volley's backoff the retry's timeout becomes 60000
        // + 60000 × 1.0 = 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }


    /**
     * Clears progress_type so a pull-to-refresh shows no loader and does not restart the Bluetooth
     * selection.
     */
    @Override
    public void onRefresh() {
        progress_type="";
        swipeRefreshLayout_micro_atm_cw_history.setRefreshing(true);
        updateData();
    }


    public void dialog_filter_report() {

        // Today's date is read once here, so both date pickers open on today no matter what is
        // already in the text views.
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View confirmDialog = layoutInflater.inflate(R.layout.bottomsheetdialog_micro_atm_cw_history_layout, null);

        img_close_micro_atm_cw_history = (ImageView) confirmDialog.findViewById(R.id.img_close_micro_atm_cw_history);
        img_bottom_view_micro_atm_cw_history = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_micro_atm_cw_history);

        txt_dof_micro_atm_cw_history = (TextView) confirmDialog.findViewById(R.id.txt_dof_micro_atm_cw_history);
        txt_dot_micro_atm_cw_history = (TextView) confirmDialog.findViewById(R.id.txt_dot_micro_atm_cw_history);

        lay_from_date_micro_atm_cw_history = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_micro_atm_cw_history);
        lay_to_date_micro_atm_cw_history = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_micro_atm_cw_history);

        rdGroup_micro_atm_cw_history = (RadioGroup) confirmDialog.findViewById(R.id.rdGroup_micro_atm_cw_history);

        rb_all_micro_atm_cw_history = (RadioButton) confirmDialog.findViewById(R.id.rb_all_micro_atm_cw_history);
        rb_success_micro_atm_cw_history = (RadioButton) confirmDialog.findViewById(R.id.rb_success_micro_atm_cw_history);
        rb_pending_micro_atm_cw_history = (RadioButton) confirmDialog.findViewById(R.id.rb_pending_micro_atm_cw_history);
        rb_failed_micro_atm_cw_history = (RadioButton) confirmDialog.findViewById(R.id.rb_failed_micro_atm_cw_history);

        btn_search_micro_atm_cw_history = (Button) confirmDialog.findViewById(R.id.btn_search_micro_atm_cw_history);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_micro_atm_cw_history);

        // Pre-fills from the current filter fields so the dialog shows the last search.
        if(!str_dof_micro_atm_cw_history.equalsIgnoreCase("")){
            txt_dof_micro_atm_cw_history.setText(str_dof_micro_atm_cw_history);
        }
        if(!str_dot_micro_atm_cw_history.equalsIgnoreCase("")){
            txt_dot_micro_atm_cw_history.setText(str_dot_micro_atm_cw_history);
        }
        // Checks the radio button matching the current type; a value outside the four known ones
        // leaves none checked.
        if(!str_transcation_type_micro_atm_cw_history.equalsIgnoreCase("")){

            if(str_transcation_type_micro_atm_cw_history.equalsIgnoreCase("all")){
                rb_all_micro_atm_cw_history.setChecked(true);
            }
            else if(str_transcation_type_micro_atm_cw_history.equalsIgnoreCase("success")){
                rb_success_micro_atm_cw_history.setChecked(true);
            }
            else if(str_transcation_type_micro_atm_cw_history.equalsIgnoreCase("pending")){
                rb_pending_micro_atm_cw_history.setChecked(true);
            }
            else if(str_transcation_type_micro_atm_cw_history.equalsIgnoreCase("fail")){
                rb_failed_micro_atm_cw_history.setChecked(true);
            }
        }


        img_close_micro_atm_cw_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        rdGroup_micro_atm_cw_history.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The type field is written directly on every change, so closing with X after
                // changing the selection still affects the next load.
                str_transcation_type_micro_atm_cw_history = "";
                switch(checkedId) {

                    case R.id.rb_all_micro_atm_cw_history:

                        str_transcation_type_micro_atm_cw_history = "all";
                        break;
                    case R.id.rb_success_micro_atm_cw_history:

                        str_transcation_type_micro_atm_cw_history = "success";
                        break;

                    case R.id.rb_pending_micro_atm_cw_history:

                        str_transcation_type_micro_atm_cw_history = "pending";
                        break;

                    case R.id.rb_failed_micro_atm_cw_history:

                        str_transcation_type_micro_atm_cw_history = "fail";
                        break;

                    default:
                        break;
                }
            }
        });

        lay_from_date_micro_atm_cw_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers write into their own TextView; the fields are only updated when
                // Search is pressed.
                setDate(txt_dof_micro_atm_cw_history,year, month, day);
            }
        });

        lay_to_date_micro_atm_cw_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot_micro_atm_cw_history,year, month, day);
            }
        });

        btn_search_micro_atm_cw_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "first" means a filtered search shows the loader and, on success, starts
                // the Bluetooth selection again.
                progress_type="first";
                str_dof_micro_atm_cw_history=txt_dof_micro_atm_cw_history.getText().toString();
                str_dot_micro_atm_cw_history=txt_dot_micro_atm_cw_history.getText().toString();
                updateData();
                // The dialog is dismissed only after the request is queued; the response arrives
                // later, on the main thread.
                alertDialog_filter_report.dismiss();
            }
        });
    }

    /**
     * DatePicker months are zero-based, so the month gets 1 added and single-digit month and day
     * values get a leading zero: monthOfYear 0 and dayOfMonth 5 become "01" and "05", joined as
     * year-01-05.
     */
    private void setDate(final TextView textView,int year ,int month ,int day) {

       // Opens at the year, month and day passed in, which callers take from the calendar read in
       // dialog_filter_report.
       picker_micro_atm_cw_history = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String formatteddate = "";
                        String formattedMonth = "";
                        int month = monthOfYear + 1;
                        formattedMonth = "" + month;
                        formatteddate = "" + dayOfMonth;

                        if (month < 10) {

                            formattedMonth = "0" + month;
                        }
                        if (dayOfMonth < 10) {

                            formatteddate = "0" + dayOfMonth;
                        }

                        textView.setText( year + "-" + formattedMonth + "-" + formatteddate);

                    }
                }, year, month, day);

       picker_micro_atm_cw_history.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * Callback interface for hosts that receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * A null default adapter means the device has no Bluetooth. A disabled adapter triggers the
     * system enable request, whose result comes back as REQUEST_ENABLE_BT; an enabled one goes
     * straight to device selection.
     */
    public void open_bluetooth() {

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(),"BluetoothAdapter Null",Toast.LENGTH_SHORT).show();
        }
        else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent,REQUEST_ENABLE_BT);
            }
            else {
                ListPairedDevices();
            }
        }
    }

    /**
     * Closes any open socket and resets the shared MAC address to empty; close failures are only
     * logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }


    /**
     * Handles results for Bluetooth enable, device selection, gallery pick and camera capture by
     * request code.
     */
    @Override
    public void onActivityResult(int mRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);

        switch (mRequestCode) {

            case REQUEST_CONNECT_DEVICE:

                // On RESULT_OK the selection activity must return an extras Bundle holding
                // "DeviceAddress", or the lookup throws.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the device MAC address
                    String mDeviceAddress = data.getExtras().getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    // Stores the device for run(), which creates the socket from it.
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    // The connecting dialog cannot be cancelled; it is dismissed either by
                    // mHandler on success or by the Runnable posted from run() on failure.
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,"Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    // Connecting blocks, so it runs on a separate thread using this fragment's
                    // run().
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // The shared status is set to "Yes" before the connection result is known;
                    // run() sets it back to "No" if connect fails.
                    GlobalVariable.str_bluetooth_mac_address=mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status="Yes";
                }else{
                    GlobalVariable.str_bluetooth_connected_device_status="No";
                }
                break;

            case REQUEST_ENABLE_BT:

                if (resultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(),"Device not connected",Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_BROWSE_IMAGE:

                // Only a null Intent is checked here, not resultCode. Below API 29 the image is
                // read with MediaStore.getBitmap, and from API 29 on with ImageDecoder.
                if (data != null) {

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), data.getData());
                            img_attachment_dispute.setImageBitmap(bitmap);

                            // The Base64 string is what dispute_method later sends as
                            // Aadhar_Image.
                            encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                        } catch (IOException e) {

                            e.printStackTrace();
                            Toast.makeText(mContext.getApplicationContext(),"Failed!",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                        try {
                            bitmap = ImageDecoder.decodeBitmap(source);

                            img_attachment_dispute.setImageBitmap(bitmap);

                            encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                break;

            case REQUEST_CAPTURE_IMAGE:
                // Any result other than RESULT_CANCELED is treated as a capture, and the photo is
                // read from the shared currentPhotoPath.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {


                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

                        // If decodeFile returns null, createBitmap throws on getWidth; the catch
                        // below turns that into a toast.
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        // Rotates 90 degrees clockwise, so a 4000×3000 capture becomes 3000×4000.
                        bitmap = Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight(),matrix,true);

                        img_attachment_dispute.setImageBitmap(bitmap);

                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                        // The temporary photo file is deleted only after it has been encoded, so
                        // the Base64 data no longer needs it.
                        GlobalVariable.delete_image(mContext,GlobalVariable.currentPhotoPath);

                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(),"Failed!",Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }


    /**
     * Whether or not any bonded devices exist, the same BluetoothList_Activity is started for
     * REQUEST_CONNECT_DEVICE.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {

            Intent connectIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
        }
        else {
            Intent intent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
        }
    }

    /**
     * Runs on the worker thread started in onActivityResult. Discovery is cancelled before connect
     * because an active discovery slows RFCOMM connections. Success sends an empty message to
     * mHandler; failure posts UI cleanup to the main thread and closes the socket.
     */
    @Override
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // The dialog and shared status are changed through mHandler.post because this code
            // runs off the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBluetoothConnectProgressDialog.dismiss();
                    GlobalVariable.str_bluetooth_connected_device_status="No";
                }
            });
            closeSocket(mBluetoothSocket);
            return;
        }
    }

    /**
     * Accepts null, and swallows close errors into a debug log, so callers can call it on a failed
     * or never-created socket.
     */
    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            if (nOpenSocket == null) {
                return;
            }
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the fragment. Every
     * message, whatever its what value, dismisses the connecting dialog and reports the device as
     * connected.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(),"DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Opens a dispute form for one transaction serial number. The image view is stored in a field
     * so onActivityResult can show a picked picture in it, and the narration is read only when
     * Submit is pressed.
     */
    public void dialog_raise_dispute(final String srno) {


        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View confirmDialog = layoutInflater.inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        Button btn_browser_attachment_dispute = (Button) confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);


        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards any picked image so that it is not attached to the next dispute.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_narration_dispute = edt_narration_dispute.getText().toString();

                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

                    // A Yes/No confirmation comes before sending; the dispute dialog stays open
                    // behind it.
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // Sends dispute type "1" with the current narration and image;
                                    // the image is empty if none was picked.
                                    dispute_method(mContext,srno, encodedImageData_attachment_dispute, "1",str_narration_dispute);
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


                } else {
                    Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }

            }
        });

        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetPictureDialog();
            }
        });
    }


    /**
     * Item index 0 opens the gallery and 1 the camera, matching the order of the array.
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

    /**
     * The pick result returns through onActivityResult as REQUEST_BROWSE_IMAGE, carrying the image
     * Uri in the Intent data.
     */
    public void choosePhotoFromGallary() {

        Intent gallertIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallertIntent, REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {

        // Passes this fragment so that the capture result is delivered to this fragment's
        // onActivityResult with REQUEST_CAPTURE_IMAGE.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext,this, REQUEST_CAPTURE_IMAGE);

    }

    /**
     * The mContext parameter shadows the field, and the local progressDialog shadows the loader
     * field, so the history loader is not affected. Network availability is checked again here
     * even though callers already checked it.
     */
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData, final String dispute_type, final String narration) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){

            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            try {

                final String finalDispute_type;
                final String finalSrno;
                final String finalEncodedImageData;
                final String finalNarration;

                // Spaces become %20 in the serial number, image data and type, while the narration
                // is sent unchanged.
                String srno1= srno.replaceAll(" ", "%20");
                String encodedImageData1= encodedImageData.replaceAll(" ", "%20");
                String dispute_type1=dispute_type.replaceAll(" ", "%20");

                dispute_type1= dispute_type1.replaceAll(" ", "%20");

                // Copied into final locals so that the anonymous getParams override can read them.
                finalDispute_type=dispute_type1;
                finalSrno=srno1;
                finalEncodedImageData=encodedImageData1;
                finalNarration=narration;

                // POST whose body comes from getParams, which Volley sends as form-encoded
                // parameters.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api+"raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();

                                try {
                                    if (response.length() > 0) {
                                        // The response is expected to be a JSON array whose first
                                        // element holds Status and Message.
                                        JSONObject jsonObject = new JSONArray(response).getJSONObject(0);


                                        String status = jsonObject.getString("Status");
                                        String msg=jsonObject.getString("Message");

                                        // Status is compared case-insensitively with "True"; on
                                        // success the list reloads and the dispute fields are
                                        // cleared, while on failure the form stays open for a
                                        // retry.
                                        if (status.equalsIgnoreCase("True")) {

                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                updateData();
                                                str_narration_dispute="";
                                                encodedImageData_attachment_dispute="";
                                            }
                                            else {
                                                Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                                            }
                                            // The dispute dialog is dismissed on success even if
                                            // the network check just above failed.
                                            alertDialog_raise_dispute.dismiss();
                                        }else{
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
                        // Errors only close the loader; no message is shown and the form stays
                        // open.
                        progressDialog.dismiss();
                    }
                }
                ) {
                    // Form fields sent with the dispute: member credentials, the raise type, the
                    // serial number, the Base64 image and the description.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();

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
                RequestQueue queue = Volley.newRequestQueue(mContext);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                queue.add(request);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(mContext.getApplicationContext(),mContext.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

}
