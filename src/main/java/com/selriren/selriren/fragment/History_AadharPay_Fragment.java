/*
 * Loads one member's payment history from a server endpoint into a RecyclerView, shows the totals
 * the server reports, and lets the user filter by date range and channel, pull to refresh, and
 * raise a dispute on a row with an optional photo. Every load goes through updateData, which
 * empties the list it shares with the adapter and calls Aadhar_pay_HistoryList_method to fill it
 * from a GET response. When a first or filtered load returns rows, open_bluetooth starts a chain
 * of activity results: enable Bluetooth, pick a device in BluetoothList_Activity, then open an
 * RFCOMM socket on a background thread, recording the address and status in GlobalVariable.
 * Disputes run from dialog_raise_dispute, through showGetPictureDialog and onActivityResult (which
 * fill the shared image fields), to dispute_method's POST, which reloads the list on success.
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
import com.selriren.selriren.adapter.History_AadharPay_Adapter;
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
 * Implements Runnable so that the fragment itself is the body of the Bluetooth connect thread
 * started in onActivityResult. It implements OnRefreshListener so that the swipe layout calls
 * onRefresh.
 */
public class History_AadharPay_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;
    Context mContext;
    ProgressDialog progressDialog;
    RelativeLayout lay_error_view;
    LinearLayout lay_dmt_list;
    RecyclerView recyclerView;
    private List<ContactModel> listItem;
    History_AadharPay_Adapter aadharPayHistoryAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to "first" by onCreateView and by the filter's search button, and cleared by onRefresh.
     * When it is "first", the custom loader dialog is shown and the Bluetooth prompt follows a
     * non-empty result; a swipe refresh shows neither.
     */
    String progress_type="";
    AlertDialog alertDialog_filter_report;
    ImageView img_close;
    FloatingActionButton btn_fab;
    ImageView img_bottom_view_aadhar_pay_history;

    TextView txt_dof,txt_dot;
    LinearLayout lay_from_date,lay_to_date;
    RadioGroup rdGroup_transcation_via;
    RadioButton rb_all_transvation_via,rb_web,rb_android;
    Button btn_search_aeps_history;
    /**
     * Filter values sent as the todate, fromdate and view query parameters. Empty dates are sent
     * as empty values, and "all" is both the default channel and the value that checks the first
     * radio button.
     */
    String str_dof="",str_dot="",str_transcation_via="all";
    DatePickerDialog picker;
    TextView txt_total_success,txt_total_success_transcation;

    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    /**
     * Written by run() on the connect thread and closed by onDestroy on the main thread. It stays
     * null until a device has been chosen.
     */
    public BluetoothSocket mBluetoothSocket;
    protected static final String TAG = "TAG";
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when run() opens the socket.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothDevice mBluetoothDevice;
    private ProgressDialog mBluetoothConnectProgressDialog;
    AlertDialog alertDialog_raise_dispute;
    String str_narration_dispute="";
    /**
     * Base64 text of the picked or captured image, set in onActivityResult and sent as
     * Aadhar_Image. It is cleared by cancel and after a successful dispute, so an unchanged empty
     * string means that no attachment is sent.
     */
    String encodedImageData_attachment_dispute="";
    CircleImageView img_attachment_dispute;
    /**
     * Holds the most recently decoded gallery or camera image. Each new pick replaces it.
     */
    Bitmap bitmap;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept here because the dialogs, Toasts, Glide loads and Volley queues
        // below all use mContext instead of requireContext().
        this.mContext=context;
    }

    public static History_AadharPay_Fragment newInstance(String param1, String param2) {
        History_AadharPay_Fragment fragment = new History_AadharPay_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public History_AadharPay_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_history_aadahr_pay, container, false);
        // Marks the first load so that the loader dialog shows and the Bluetooth prompt can
        // follow.
        progress_type="first";
        // Installs a VM policy built with no detection rules, replacing any earlier StrictMode VM
        // policy for the whole process, not only for this fragment.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        lay_error_view=(RelativeLayout)view.findViewById(R.id.lay_error_view);
        lay_dmt_list=(LinearLayout) view.findViewById(R.id.lay_dmt_list);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView_aadahr_pay);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        btn_fab=(FloatingActionButton)view.findViewById(R.id.btn_fab_aadahr_pay);
        txt_total_success=(TextView)view.findViewById(R.id.txt_total_success_aadahr_pay);
        txt_total_success_transcation=(TextView)view.findViewById(R.id.txt_total_success_transcation_aadahr_pay);
        // The adapter receives this same list instance, so updateData and the response handler
        // change it in place and then call notifyDataSetChanged. Replacing the list object would
        // disconnect it from the adapter.
        listItem = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The fragment is passed to the adapter as the last argument, which gives the adapter a
        // way to call back into public methods here such as dialog_raise_dispute.
        aadharPayHistoryAdapter = new History_AadharPay_Adapter(mContext, listItem,getActivity(),this);
        recyclerView.setAdapter(aadharPayHistoryAdapter);
        // The first fetch starts as soon as the view is built. The filter fields are still at
        // their defaults, so no dates and the channel "all" are sent.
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
        // The rows are cleared and the view is refreshed before the request, so the list stays
        // empty while loading or offline. The response handler only appends, so it relies on this
        // clear to avoid duplicate rows.
        listItem.clear();
        aadharPayHistoryAdapter.notifyDataSetChanged();
        // When offline, the swipe spinner is stopped here because no response callback will arrive
        // to stop it.
        if(GlobalVariable.isNetworkAvailable(((Activity)mContext))){
            Aadhar_pay_HistoryList_method();
        }else{
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

    }

    public void Aadhar_pay_HistoryList_method(){
        // The loader is shown only for first or filtered loads. A swipe refresh relies on the
        // SwipeRefreshLayout spinner instead.
        if(progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }
        // Spaces are percent-encoded by hand because the values are concatenated straight into the
        // URL. The encoded text is written back into the fields, so a value with a space would
        // show %20 when the filter dialog reopens. Dates from setDate, such as 05/03/ followed by
        // the year, contain no spaces and pass through unchanged.
        str_dof=str_dof.replaceAll(" ","%20");
        str_dot=str_dot.replaceAll(" ","%20");
        str_transcation_via=str_transcation_via.replaceAll(" ","%20");
        // The query string carries the member id and tpass from GlobalVariable, plus the todate,
        // fromdate and view filters, all in one GET request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "Appaadhapayhistory.aspx?" +
                "Memberid="+ GlobalVariable.id + "" +
                "&tpass=" + GlobalVariable.tpass +
                "&todate="+ str_dot +
                "&fromdate="+str_dof+
                "&view="+str_transcation_via+"",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner and the loader are stopped before parsing, so a JSON failure
                        // below does not leave either one showing.
                        swipeRefreshLayout.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body updates nothing, so the list stays cleared and the
                            // error and list panels keep whatever visibility they had before.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                // A total is written only when the server sends a non-empty value.
                                // An empty string leaves the text from the previous load in place.
                                // With an amount of 1500 the label reads "1500/-".
                                if(!jsonObject.getString("Total_Aadhar_Pay_Amount").equalsIgnoreCase("")){
                                    String str_total_success=jsonObject.getString("Total_Aadhar_Pay_Amount") + "/-";
                                    txt_total_success.setText(str_total_success);
                                }
                                if(!jsonObject.getString("Total_Aadhar_Pay_Count").equalsIgnoreCase("")){
                                    String str_total_success_transcation="Transcation : "+jsonObject.getString("Total_Aadhar_Pay_Count");
                                    txt_total_success_transcation.setText(str_total_success_transcation);
                                }
                                // Throws JSONException if the History key is missing. That is
                                // caught by the outer catch, so the totals above may already have
                                // changed while the list stays empty.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                // A non-empty array shows the list panels, and an empty array
                                // swaps in the error view.
                                if(jsonArray.length() != 0) {
                                    lay_error_view.setVisibility(View.GONE);
                                    lay_dmt_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // The catch is per row, so a row missing any of the keys
                                        // read below is skipped while the others are still added.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();
                                            contactModel.setAadhar_pay_api_reference_id(jsonObject_ban.getString("Api_Reference_Id"));
                                            contactModel.setAadhar_pay_transcation_id(jsonObject_ban.getString("Trans_Id"));
                                            contactModel.setAadhar_pay_client_trans_id(jsonObject_ban.getString("Client_Trans_Id"));
                                            contactModel.setAadhar_pay_bank_trans_id(jsonObject_ban.getString("Bank_Trans_Id"));
                                            contactModel.setAadhar_pay_amount(jsonObject_ban.getString("Amount"));
                                            contactModel.setAadhar_pay_account_balance(jsonObject_ban.getString("Account_Balance"));
                                            contactModel.setAadhar_pay_bank_name(jsonObject_ban.getString("Bank_Name"));
                                            contactModel.setAadhar_pay_bank_name(jsonObject_ban.getString("Bank_Name"));
                                            contactModel.setAadhar_pay_type(jsonObject_ban.getString("Type"));
                                            contactModel.setAadhar_pay_date(jsonObject_ban.getString("Date"));
                                            contactModel.setAadhar_pay_View(jsonObject_ban.getString("View"));
                                            contactModel.setAadhar_pay_time(jsonObject_ban.getString("Time"));
                                            contactModel.setAadhar_pay_aadhar_number(jsonObject_ban.getString("Aadhar_Number"));
                                            contactModel.setAadhar_pay_AEPS_type_bank(jsonObject_ban.getString("Aeps_Type"));
                                            contactModel.setAadhar_pay_dispute_status(jsonObject_ban.getString("Dispute"));
                                            contactModel.setAadhar_pay_srno(jsonObject_ban.getString("srno"));
                                            // Each row is appended to the shared list, which
                                            // updateData has already emptied.
                                            listItem.add(contactModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // One notifyDataSetChanged after the loop redraws every new
                                    // row at once.
                                    aadharPayHistoryAdapter.notifyDataSetChanged();
                                    // isAdded guards against the response arriving after the
                                    // fragment is detached, because open_bluetooth calls
                                    // startActivityForResult and uses mContext.
                                    if(progress_type.equalsIgnoreCase("first") && isAdded()){
                                       open_bluetooth();
                                    }
                                }else {
                                    // An empty history hides the swipe layout itself, not only the
                                    // list. This also takes away pull to refresh until a filter
                                    // search shows it again.
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);
                                    lay_dmt_list.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e) {
                            // Only a parse failure reaches this catch. The list keeps whatever
                            // rows were added before the failure.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });

        // A new RequestQueue is built for every call instead of sharing one.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // The timeout is 60000 ms with one retry. With a backoff multiplier of 1.0, Volley grows
        // the timeout by 60000 × 1.0, so the retry waits up to 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1.0f));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing the flag keeps the loader and the Bluetooth prompt off for pull-to-refresh
        // loads.
        progress_type="";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

    /**
     * Builds a new filter dialog on each call and stores its views in fields. The listeners below
     * then read and write the shared filter fields.
     */
    public void dialog_filter_report(){
        // Today's date is read once when the dialog opens, and both date pickers start from it.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_aadhar_pay_history_layout, null);
        img_close=(ImageView)confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_aadhar_pay_history=(ImageView)confirmDialog.findViewById(R.id.img_bottom_view_aadhar_pay_history);
        txt_dof=(TextView)confirmDialog.findViewById(R.id.txt_dof);
        txt_dot=(TextView)confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date=(LinearLayout)confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date=(LinearLayout)confirmDialog.findViewById(R.id.lay_to_date);
        rdGroup_transcation_via=(RadioGroup)confirmDialog.findViewById(R.id.rdGroup_transcation_via);
        rb_all_transvation_via=(RadioButton)confirmDialog.findViewById(R.id.rb_all_transvation_via);
        rb_web=(RadioButton)confirmDialog.findViewById(R.id.rb_web);
        rb_android=(RadioButton)confirmDialog.findViewById(R.id.rb_android);
        btn_search_aeps_history=(Button)confirmDialog.findViewById(R.id.btn_search_aeps_history);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog can't be dismissed by tapping outside; only the close image or the search
        // button closes it.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_aadhar_pay_history);
        // The dialog is pre-filled from the last search, so reopening it shows the current filter
        // rather than blanks.
        if(!str_dof.equalsIgnoreCase("")){
            txt_dof.setText(str_dof);
        }
        if(!str_dot.equalsIgnoreCase("")){
            txt_dot.setText(str_dot);
        }
        // Checking the matching radio button here also fires the change listener, but that is
        // registered afterwards, so it is not called at this point.
        if(!str_transcation_via.equalsIgnoreCase("")){
            if(str_transcation_via.equalsIgnoreCase("all")){
                rb_all_transvation_via.setChecked(true);
            }else if(str_transcation_via.equalsIgnoreCase("Web")){
                rb_web.setChecked(true);
            }else if(str_transcation_via.equalsIgnoreCase("Android")){
                rb_android.setChecked(true);
            }

        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        rdGroup_transcation_via.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The value is reset first, so an id that matches none of the cases leaves the
                // channel empty instead of stale.
                str_transcation_via="";
                switch (checkedId){
                    case R.id.rb_all_transvation_via:
                        str_transcation_via="all";
                        break;
                    case R.id.rb_web:
                        str_transcation_via="Web";
                        break;
                    case R.id.rb_android:
                        str_transcation_via="Android";
                        break;
                }
            }
        });

        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the TextView changes here. str_dof is copied from it when the user taps
                // search.
                setDate(txt_dof,year,month,day);
            }
        });
        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setDate(txt_dot,year,month,day);
            }
        });
        btn_search_aeps_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "first" makes the filtered load show the loader and, if rows return, the
                // Bluetooth prompt again.
                progress_type="first";
                // The dates are read from the TextViews, not from the pickers. When no date was
                // ever picked, whatever the layout put in these views is sent.
                str_dof=txt_dof.getText().toString();
                str_dot=txt_dot.getText().toString();
                // The load starts before the dialog is dismissed. The request is asynchronous, so
                // the dialog is gone by the time the response arrives.
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }

    // Shows a date picker and writes the chosen date as dd/MM/yyyy into the given view
    private void setDate(final TextView textView, final int year, final int month, final int day){
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months count from zero, so one is added. For a month index of
                        // 2 and day 5, m is 3, and the zero-padding gives "05/03/" followed by the
                        // year.
                        int m=monthOfYear+1;
                        String formatteddate="",formattedMonth="";
                        formattedMonth=m+"";
                        formatteddate=dayOfMonth+"";
                        // Single-digit months and days get a leading zero, which keeps the text at
                        // dd/MM/yyyy length.
                        if(m<10){
                            formattedMonth='0'+""+m;
                        }
                        if(dayOfMonth<10){
                            formatteddate='0'+""+dayOfMonth;
                        }
                        // The year comes from the picker callback, which shadows the outer year
                        // parameter, so the year the user chose is written, not the starting year.
                        textView.setText(formatteddate+"/"+formattedMonth + "/"+year);
                    }
                }, year, month, day);
        picker.show();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    public void open_bluetooth(){
        // Throughout this flow the BluetoothAdapter stays in a field because onActivityResult and
        // run() use it later.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter==null){
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
        }
        else{
            // When Bluetooth is off, the system enable prompt is shown, and its result comes back
            // to onActivityResult under REQUEST_ENABLE_BT.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
            else{
                // When Bluetooth is already on, the enable prompt is skipped and the device picker
                // opens directly.
                ListPairedDevices();


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            // The socket is closed when the fragment is destroyed, so a connection made here does
            // not outlive the screen.
            if(mBluetoothSocket!= null)
                mBluetoothSocket.close();
            // Clearing the global address marks that no device remains connected from this screen.
            // This runs only if close did not throw first.
            GlobalVariable.str_bluetooth_mac_address="";
        }
        catch (Exception e)
        {
            Log.e("Tag", "Exe ", e);
        }
    }

    @Override
    public void onActivityResult(int mRequestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);
        // Every result started from this fragment arrives here and is routed by its request code:
        // device choice, Bluetooth enable, gallery pick and camera capture.
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen device's MAC address comes back from BluetoothList_Activity in
                    // the "DeviceAddress" extra.
                    Bundle mExtra = data.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,
                            "Connecting...", mBluetoothDevice.getName() + " : "
                                    + mBluetoothDevice.getAddress(), true, false);
                    // The socket is opened in run() on a background thread
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                    // The address and the "Yes" status are written as soon as the thread starts,
                    // before connect() finishes. If run() fails, it later posts "No" through
                    // mHandler.
                    GlobalVariable.str_bluetooth_mac_address=mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status="Yes";
                }else{
                    // Cancelling the device picker records "No" without touching the stored
                    // address.
                    GlobalVariable.str_bluetooth_connected_device_status="No";
                }
                break;

            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    // After the user enables Bluetooth, the same device picker opens as when it
                    // was already on.
                    ListPairedDevices();
                } else {
                    Toast
                            .makeText(mContext.getApplicationContext(),
                                    "Device not connected",
                                    Toast.LENGTH_SHORT).show();
                }
                break;
                case REQUEST_BROWSE_IMAGE:
                    // Only a null intent is checked here; resultCode is not. A cancelled pick
                    // usually returns no data, which skips decoding.
                    if(data!=null) {
                        // ImageDecoder is used on API 29 and later, and MediaStore.getBitmap on
                        // older versions. Both paths show the image and store its Base64 text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                            try {
                                bitmap = ImageDecoder.decodeBitmap(source);
                                img_attachment_dispute.setImageBitmap(bitmap);
                                encodedImageData_attachment_dispute=GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), data.getData());
                                img_attachment_dispute.setImageBitmap(bitmap);
                                encodedImageData_attachment_dispute=GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE:
                    // Any result other than RESULT_CANCELED is treated as a captured photo at the
                    // path GlobalVariable.currentPhotoPath.
                    if(resultCode != Activity.RESULT_CANCELED) {
                        try{
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            // The file is decoded with default options, so the full-size image is
                            // loaded into memory.
                            bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                            Matrix matrix = new Matrix();
                            // The image is rotated 90 degrees on every capture, whatever
                            // orientation the camera recorded.
                            matrix.postRotate(90);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            img_attachment_dispute.setImageBitmap(bitmap);
                            encodedImageData_attachment_dispute=GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                            // The temporary photo file is deleted once its Base64 copy is held in
                            // memory.
                            GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);

                        }catch(Exception e){
                            Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
        }
    }


    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();
        // Both branches start the same activity, so the device list opens whether or not any
        // devices are already paired.
        if (mPairedDevices.size() > 0) {
            Intent mIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(mIntent, REQUEST_CONNECT_DEVICE);
        } else {
            Intent mIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(mIntent, REQUEST_CONNECT_DEVICE);
        }
    }

    @Override
    public void run() {
        try {
            // Runs on the thread started from onActivityResult, so the blocking connect stays off
            // the main thread.
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is cancelled before connect() because an ongoing scan slows down or
            // disrupts new connections.
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // The main thread is notified through mHandler, because the dialog and the Toast must
            // be touched on the main thread.
            mHandler.sendEmptyMessage(0);
        }
        catch (IOException eConnectException) {
            // On failure, the half-open socket is closed and the status flips to "No". The return
            // skips nothing, because this is the end of run().
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            mBluetoothConnectProgressDialog.dismiss();
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            // The status update is posted to mHandler, so it runs on the handler's thread instead
            // of the connect thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GlobalVariable.str_bluetooth_connected_device_status="No";
                }
            });
            return;
        }
    }

    /**
     * Any close error is logged and swallowed, so the failure path in run() always reaches the
     * status update after it.
     */
    private void closeSocket(BluetoothSocket nOpenSocket)    {
        try {
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        }
        catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment. Any message dismisses the connect dialog and shows
     * "DeviceConnected".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Opens the dispute form for the row identified by srno. The picked image's view is stored in
     * a field so that onActivityResult can show the chosen photo in it.
     */
    public void dialog_raise_dispute(final String srno){
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        ImageView img_bottom_view_dispute=(ImageView)confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        TextInputEditText edt_narration_dispute=(TextInputEditText)confirmDialog.findViewById(R.id.edt_narration_dispute);
        // The field is reassigned on each call, so image results always update the most recently
        // opened dispute dialog.
        img_attachment_dispute=(CircleImageView)confirmDialog.findViewById(R.id.img_attachment_dispute);
        Button btn_browser_attachment_dispute=(Button)confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute=(Button)confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute=(Button)confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);



       AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        // The dispute dialog is non-cancelable, and it is kept in a field so that dispute_method
        // can close it after a successful submit.
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);

        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards any attached image, so the next dispute does not send it by
                // mistake.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });
        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read when submit is tapped and stored in a field that the
                // confirmation callback then passes on.
                str_narration_dispute=edt_narration_dispute.getText().toString();
                if(GlobalVariable.isNetworkAvailable(((Activity)mContext))) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The attachment is read from the shared field when Yes is
                                    // tapped, so it is the latest gallery or camera result. It is
                                    // empty if none was picked, and the raise type is always "1".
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
                            .build().show();
                }else{
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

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
     * The item index decides the source: 0 opens the gallery and 1 opens the camera. Either result
     * comes back through onActivityResult.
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
     * The system picker returns a content URI in the result intent's data, which the
     * REQUEST_BROWSE_IMAGE branch decodes.
     */
    public void choosePhotoFromGallary() {
        Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {
        // Capture is handed to GlobalVariable with this fragment and REQUEST_CAPTURE_IMAGE, so the
        // result returns here. That branch reads the file from GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext,this,REQUEST_CAPTURE_IMAGE);
    }
    /**
     * Sends one dispute as a form POST and shows the server's message. The mContext parameter
     * shadows the field, so every use below refers to the caller's context.
     */
    public void dispute_method(final Context mContext,final String srno,final String encodedImageData,final String dispute_type,final String narration) {
        if(GlobalVariable.isNetworkAvailable(((Activity)mContext))){
            // The loader is a local variable, not the list loader's field, so a concurrent history
            // load can't dismiss it.
            final ProgressDialog  progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try{
                final String finalDispute_type;
                final String finalSrno;
                final String finalEncodedImageData;
                final String finalNarration;
                finalDispute_type=dispute_type;
                finalSrno=srno;
                finalEncodedImageData=encodedImageData;
                finalNarration=narration;

                // The parameters travel in the POST body through getParams, not in the URL, even
                // though the URL ends with "?".
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // The body is parsed as a JSON array, and only its first
                                        // object's Status and Message are read. An object-shaped
                                        // or empty array body throws JSONException, which is only
                                        // logged.
                                        JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                                        String Status = jsonObject.getString("Status");
                                        String Message = jsonObject.getString("Message");
                                        // "True", compared without case, means the dispute was
                                        // accepted. Any other value shows the server's message in
                                        // an error dialog.
                                        if(Status.equalsIgnoreCase("True")) {
                                            // Network is checked again before the success dialog
                                            // and the reload, because updateData fetches the list
                                            // again to show the new dispute status.
                                            if(GlobalVariable.isNetworkAvailable(((Activity)mContext))) {
                                                GlobalVariable.AwesomeSuccessDialog(((Activity) mContext), Message);
                                                updateData();
                                                str_narration_dispute="";
                                                encodedImageData_attachment_dispute="";
                                            }else{
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // The dispute dialog closes on success even when
                                            // offline. On failure it stays open so that the user
                                            // can change the narration or the image and submit
                                            // again.
                                            alertDialog_raise_dispute.dismiss();
                                        }else {
                                            GlobalVariable.AwesomeErrorDialog(((Activity) mContext), Message);
                                        }
                                    }
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only dismisses the loader; no message is
                        // shown, and the dispute dialog stays open.
                        progressDialog.dismiss();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley calls getParams when it builds the form body, which is after this
                        // method has returned, so the values are read from the final copies above.
                        Map<String,String> params = new HashMap<String, String>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", finalDispute_type);
                        params.put("srno", finalSrno);
                        // The image is sent as Base64 text in a form field. It is empty when no
                        // photo was attached.
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description",finalNarration);
                        return params;
                    }
                };
                RequestQueue queue = Volley.newRequestQueue(mContext);
                // This uses the same 60000 ms timeout and single retry as the history request, so
                // a slow submit can take up to 120000 ms more on the retry.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                        1,
                        1.0f));
                queue.add(stringRequest);
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
