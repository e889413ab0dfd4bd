/*
 * Shows the current member's money-transfer history. It fetches a filtered list from the server,
 * fills the success and failure totals and a RecyclerView, and lets the user change the date range
 * and status filter through a dialog. The filter lives in str_dof, str_dot and str_type: the
 * filter dialog writes these fields and GetMoneyTransferList reads them. progress_type decides
 * whether the full-screen loader shows and whether a successful load with rows starts the
 * Bluetooth flow. That flow runs through onActivityResult (enable the adapter, pick a device,
 * connect on a background thread that reports through mHandler). A dispute dialog gathers a
 * narration and an optional image before posting them.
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
import com.selriren.selriren.adapter.MoneyTransferList_Adapter;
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
 * The SwipeRefreshLayout listener role routes pull-to-refresh into onRefresh. The Runnable role
 * supplies run(), the blocking Bluetooth connect that onActivityResult starts on a new Thread once
 * a device is chosen.
 */
public class History_MoneyTransfer_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    /**
     * Set in onAttach and used for every dialog, toast and request. Several methods cast it to
     * Activity, so the host must be an Activity or those casts throw ClassCastException.
     */
    Context mContext;
    ImageView img_close;
    Button btn_search;

    LinearLayout lay_from_date,lay_to_date;
    TextView txt_dof,txt_dot,txt_total_success,txt_total_failed,txt_total_success_transcation,txt_total_fail_transcarion;
    /**
     * progress_type is "first" for the initial load and for searches, which show the loader and
     * may start Bluetooth, and "" for swipe refreshes. str_dof and str_dot start empty, so the
     * first request sends empty date parameters. str_type starts as "all".
     */
    String progress_type="",str_dof="",str_dot="",str_type="all";
    DatePickerDialog picker;

    /**
     * Backing list shared with moneyTransferListAdapter. updateData clears it in place and the
     * response handler appends to it, so it must stay the same instance the adapter was built
     * with.
     */
    private List<ContactModel> listItem;
    RecyclerView recyclerView_banificiary;
    MoneyTransferList_Adapter moneyTransferListAdapter;

    ImageView img_bottom_view_dialog;
    AlertDialog alertDialog_filter_report,alertDialog_raise_dispute;
    ProgressDialog progressDialog;
    RadioGroup rdGroup;
    RadioButton rb_all,rb_success,rb_failed;
    FloatingActionButton btn_fab;
    RelativeLayout lay_error_view;
    LinearLayout lay_dmt_list;
    /**
     * Most recent attachment decoded from the gallery or the camera. It is kept only until it is
     * encoded into encodedImageData_attachment_dispute.
     */
    Bitmap bitmap;
    SwipeRefreshLayout swipeRefreshLayout;

    protected static final String TAG = "TAG";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Device and socket for the Bluetooth connection. run() sets the socket and onDestroy closes
     * it.
     */
    BluetoothDevice mBluetoothDevice;
    public BluetoothSocket mBluetoothSocket;
    public BluetoothAdapter mBluetoothAdapter;
    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Request codes kept distinct so onActivityResult can tell the four started activities apart.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public final static int REQUEST_CAPTURE_IMAGE = 4;

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    CircleImageView img_attachment_dispute;
    /**
     * The narration and the encoded image must survive the round trip to the gallery or camera, so
     * they are held in fields rather than locals. Both are cleared after a successful dispute, and
     * cancelling the dialog clears the image.
     */
    String str_narration_dispute="",encodedImageData_attachment_dispute="";

    public History_MoneyTransfer_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the two strings stored in its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static History_MoneyTransfer_Fragment newInstance(String param1, String param2) {
        History_MoneyTransfer_Fragment fragment = new History_MoneyTransfer_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_money_transfer_history,container,false);

        // Marks the initial load as "first" so GetMoneyTransferList shows the loader and, if rows
        // come back, starts the Bluetooth flow.
        progress_type = "first";

        // Replaces the process-wide VM policy with one built from an empty builder, so no VM
        // checks or penalties stay active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view = (RelativeLayout)view.findViewById(R.id.lay_error_view);
        lay_dmt_list = (LinearLayout)view.findViewById(R.id.lay_dmt_list);
        recyclerView_banificiary = (RecyclerView)view.findViewById(R.id.recyclerView_money_transfer);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        btn_fab = (FloatingActionButton)view.findViewById(R.id.btn_fab);

        txt_total_success = (TextView) view.findViewById(R.id.txt_total_success);
        txt_total_failed = (TextView) view.findViewById(R.id.txt_total_failed);

        txt_total_success_transcation = (TextView) view.findViewById(R.id.txt_total_success_transcation);
        txt_total_fail_transcarion = (TextView) view.findViewById(R.id.txt_total_fail_transcarion);

        // Created before the adapter so the adapter receives this exact list.
        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView_banificiary.setHasFixedSize(true);
        // mContext is already set here because onAttach runs before onCreateView.
        recyclerView_banificiary.setLayoutManager(new LinearLayoutManager(mContext));
        moneyTransferListAdapter = new MoneyTransferList_Adapter(mContext, listItem,getActivity(),this);
        recyclerView_banificiary.setAdapter(moneyTransferListAdapter);

        // Starts the first fetch using the default filter: empty dates and type "all".
        updateData();

        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears the old rows and notifies the adapter before any network check, so stale results
     * disappear even when offline. Offline, no request is made: the refresh spinner is stopped and
     * a toast is shown.
     */
    public void updateData() {
        listItem.clear();
        moneyTransferListAdapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetMoneyTransferList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a GET with member id, tpass, dates and type as query parameters. The response fills
     * the four totals and then the list from its "History" array, or shows the error view when
     * that array is empty.
     */
    public void GetMoneyTransferList() {

        // Only "first" loads get the custom GIF loader. A swipe refresh relies on the
        // SwipeRefreshLayout spinner instead.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Spaces become %20 and the result is written back into the filter fields themselves.
        // Other characters, such as the slashes from setDate, go into the URL unchanged.
        str_dof = str_dof.replaceAll(" ", "%20");
        str_dot = str_dot.replaceAll(" ", "%20");
        str_type = str_type.replaceAll(" ", "%20");

        // The values are concatenated directly into the query string with no further encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api+"moneyhistoryapi.aspx?" +
                "memberid="+ GlobalVariable.id+"" +
                "&tpass="+GlobalVariable.tpass+"" +
                "&todate="+str_dot+"" +
                "&fromdate="+str_dof+"" +
                "&type="+str_type+"", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner and loader are closed before parsing so that they close even when
                // the JSON later fails.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                try {
                    // An empty body is ignored: the list stays cleared and the totals keep their
                    // previous text.
                    if (response.length() > 0) {

                        JSONObject jsonObject = new JSONObject(response);

                        // Each total is updated only when its value is non-empty. A missing key
                        // makes getString throw, which jumps to the outer catch and skips the list
                        // entirely.
                        if(!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")){
                            txt_total_success.setText(jsonObject.getString("Total_Success_Amount"));
                        }
                        if(!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")){
                            String str_total_success_transcation = "Total Transcation : "+jsonObject.getString("Total_Success_Count");
                            txt_total_success_transcation.setText(str_total_success_transcation);
                        }
                        if(!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")){
                            txt_total_failed.setText(jsonObject.getString("Total_Fail_Amount"));
                        }
                        if(!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")){
                            String str_total_fail_transcarion = "Total Transcation : "+jsonObject.getString("Total_Fail_Count");
                            txt_total_fail_transcarion.setText(str_total_fail_transcarion);
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("History");

                        if (jsonArray.length() != 0) {
                            lay_error_view.setVisibility(View.GONE);
                            lay_dmt_list.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The per-row try means one malformed entry is skipped while the
                                // remaining rows are still added.
                                try {
                                    JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                    ContactModel contactModel = new ContactModel();
                                    contactModel.setMoney_Customer_Name(jsonObject_ban.getString("Customer_Name"));
                                    contactModel.setMoney_Beneficiary_Name(jsonObject_ban.getString("Beneficiary_Name"));
                                    contactModel.setMoney_Beneficaly_Account_No(jsonObject_ban.getString("Beneficaly_Account_No"));
                                    contactModel.setMoney_Lastupdate(jsonObject_ban.getString("Lastupdate"));
                                    contactModel.setMoney_Client_trans_id(jsonObject_ban.getString("Client_trans_id"));
                                    contactModel.setMoney_Amount(jsonObject_ban.getString("Amount"));
                                    contactModel.setMoney_TransferSurcharge(jsonObject_ban.getString("TransferSurcharge"));
                                    contactModel.setMoney_Total_Amount(jsonObject_ban.getString("Total_Amount"));
                                    contactModel.setMoney_Time(jsonObject_ban.getString("Time"));
                                    contactModel.setMoney_status(jsonObject_ban.getString("Status"));
                                    contactModel.setMoney_dispute_status(jsonObject_ban.getString("Dispute"));
                                    contactModel.setMoney_srno(jsonObject_ban.getString("srno"));

                                    listItem.add(contactModel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The adapter is notified once, after all rows are appended, rather
                            // than once per row.
                            moneyTransferListAdapter.notifyDataSetChanged();
                            // Bluetooth starts only after a "first"-type load that returned rows.
                            // isAdded guards against the response arriving after the fragment has
                            // detached, when startActivityForResult would throw
                            // IllegalStateException.
                            if(progress_type.equalsIgnoreCase("first") && isAdded()){
                                open_bluetooth();
                            }
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            lay_error_view.setVisibility(View.VISIBLE);
                            lay_dmt_list.setVisibility(View.GONE);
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
                // On a network or server failure the loader and spinner close and a generic toast
                // is shown; the list stays empty.
                if (progressDialog != null) progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new RequestQueue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout 60000 ms with 1 retry and backoff multiplier 1.0. Volley grows the timeout by
        // timeout × multiplier, so the retry waits up to 60000 + 60000 × 1.0 = 120000 ms, giving
        // at most two attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        progress_type="";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

    /**
     * Builds and shows the filter dialog. Its radio group updates str_type at once, its two date
     * rows open pickers, and its search button copies the chosen dates into str_dof and str_dot
     * and reloads.
     */
    public void dialog_filter_report() {
        // Today's date is captured once and used as the starting point of both date pickers.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_layout, null);
        // The dialog widgets are stored in fields and overwritten each time the dialog opens. The
        // listeners below read these fields, so they always act on the newest dialog.
        img_close = (ImageView) confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dialog);

        txt_dof = (TextView) confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = (TextView) confirmDialog.findViewById(R.id.txt_dot);

        lay_from_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date);

        rb_all = (RadioButton) confirmDialog.findViewById(R.id.rb_all);
        rdGroup = (RadioGroup) confirmDialog.findViewById(R.id.rdGroup);
        rb_success = (RadioButton) confirmDialog.findViewById(R.id.rb_success);
        rb_failed = (RadioButton) confirmDialog.findViewById(R.id.rb_failed);

        btn_search = (Button) confirmDialog.findViewById(R.id.btn_search);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Non-cancelable, so only img_close or btn_search dismiss it.
        alert.setCancelable(false);

        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dialog);

        // Pre-fills the dialog with the last applied dates and type. "fail" maps to rb_failed.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }

        if (!str_dot.equalsIgnoreCase("")) {
            txt_dot.setText(str_dot);
        }

        if (!str_type.equalsIgnoreCase("")) {
            if(str_type.equalsIgnoreCase("all")){
                rb_all.setChecked(true);
            } else if(str_type.equalsIgnoreCase("success")){
                rb_success.setChecked(true);
            } else if(str_type.equalsIgnoreCase("fail")){
                rb_failed.setChecked(true);
            }
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // str_type is reset first, so a checked id outside the three cases leaves it empty
                // and the next request sends an empty type. The change takes effect immediately,
                // so closing with img_close still keeps the new type for later loads.
                str_type = "";
                switch (checkedId) {
                    case R.id.rb_all:
                        str_type = "all";
                        break;
                    case R.id.rb_success:
                        str_type = "success";
                        break;
                    case R.id.rb_failed:
                        str_type = "fail";
                        break;
                }
            }
        });

        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open at today's date, not at the value already shown in the text
                // view.
                setDate(txt_dof, year, month, day);
            }
        });

        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot, year, month, day);
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search counts as a "first" load, so the loader shows and the Bluetooth flow
                // runs again when rows come back. The dates are taken from the text views as
                // displayed.
                progress_type = "first";
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });

    }

    /**
     * The txt_dof parameter shadows the field of the same name, so the result goes to whichever
     * view was passed in (txt_dof or txt_dot). DatePicker months are zero-based, so one is added.
     * Day and month are zero-padded to dd/MM: day 7 with month index 2 gives "07/03/" followed by
     * the year.
     */
    private void setDate(TextView txt_dof, int year, int month, int day) {
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String month = "" + monthOfYear;
                String date = "" + dayOfMonth;
                if (monthOfYear < 10) {
                    month = "0" + monthOfYear;
                }
                if (dayOfMonth < 10) {
                    date = "0" + dayOfMonth;
                }
                txt_dof.setText(date + "/" + month + "/" + year);
            }
        }, year, month, day);
        picker.show();
    }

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

    /**
     * Stores the host context for use throughout the fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * A null default adapter means the device has no Bluetooth and only a toast is shown. A
     * disabled adapter triggers the system enable request, which returns as REQUEST_ENABLE_BT. An
     * enabled adapter goes straight to device selection.
     */
    public void open_bluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(),"BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                ListPairedDevices();
            }
        }
    }

    /**
     * Closes the connected socket, if any, and clears the shared MAC address so it no longer
     * points at this fragment's connection. Any exception is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            if (mBluetoothSocket!= null)mBluetoothSocket.close();
            GlobalVariable.str_bluetooth_mac_address = "";
        }catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Dispatches on the request code: device selection, Bluetooth enabling, gallery pick and
     * camera capture each have their own case.
     */
    public void onActivityResult(int mRequestCode, int mResultCode,Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    // Expects the chosen device's address under the "DeviceAddress" extra. A
                    // non-cancelable progress dialog covers the connect attempt, which runs in
                    // run() on a new thread so the blocking connect stays off the main thread.
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,"Connecting...", mBluetoothDevice.getName() + " : "
                            + mBluetoothDevice.getAddress(), true, false);
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                    // The address is stored and the status set to "Yes" before the connection
                    // completes. run() sets the status back to "No" if connect fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";
                }
                else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;
            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(),"Device not connected",Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_BROWSE_IMAGE:
                // Checks for returned data rather than for the result code, so a cancelled pick
                // with no data does nothing. On Q and above ImageDecoder decodes the Uri; below Q
                // MediaStore.Images.Media.getBitmap is used. A decode failure shows a toast and
                // leaves the previous attachment unchanged.
                if (mDataIntent != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageDecoder.Source src = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), mDataIntent.getData());
                        try {
                            bitmap =  ImageDecoder.decodeBitmap(src);
                            img_attachment_dispute.setImageBitmap(bitmap);
                            encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), mDataIntent.getData());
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
                // Any result other than cancel is processed. The photo at
                // GlobalVariable.currentPhotoPath is always rotated 90 degrees, without reading
                // its orientation, and the file is deleted after encoding. If the decode returns
                // null, getWidth throws, and the broad catch turns that into a toast.
                if (mResultCode != Activity.RESULT_CANCELED) {
                    try {
                        Matrix matrix = new Matrix();
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        matrix.postRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        img_attachment_dispute.setImageBitmap(bitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);

                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Both branches launch BluetoothList_Activity for REQUEST_CONNECT_DEVICE, so the number of
     * bonded devices does not change what happens.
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
     * Runs on the thread started in onActivityResult. Discovery is cancelled before connect
     * because an active discovery slows connection attempts. connect blocks until it succeeds or
     * throws. Success sends an empty message to mHandler. Failure closes the socket and posts the
     * dialog dismissal and the "No" status to the handler's thread.
     */
    public void run() {
        try{
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            mHandler.sendEmptyMessage(0);
        }
        catch(IOException eConnectException){
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            if (mBluetoothSocket != null) closeSocket(mBluetoothSocket);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBluetoothConnectProgressDialog.dismiss();
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
            });
            return;
        }
    }

    /**
     * Close failures are logged and otherwise ignored, since the socket is being discarded either
     * way.
     */
    private void closeSocket(BluetoothSocket nOpenSocket){
        try{
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        }
        catch (IOException ex){
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }
    /**
     * Created with the no-argument constructor while the fragment is constructed, so it is bound
     * to that thread's looper. This lets run() hand UI work back from its background thread. Every
     * message, whatever its what value, dismisses the connect dialog and reports success.
     */
    private Handler mHandler = new Handler(){
        @Override public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();

            Toast.makeText(mContext.getApplicationContext(),"DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * srno identifies the transaction row to dispute. The img_attachment_dispute field is
     * overwritten here, so images returned to onActivityResult appear in the newest dispute
     * dialog.
     */
    public void dialog_raise_dispute(final String srno) {

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        final TextInputEditText edt_narration_dispute = (TextInputEditText)confirmDialog.findViewById(R.id.edt_narration_dispute);
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);

        Button btn_browser_attachment_dispute = (Button)confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button)confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button)confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);

        // Cancelling drops the encoded image but not the narration; the narration is read from the
        // text field again at the next submit.
        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The encoded image is read when "Yes" is pressed, so it is empty if no picture
                // was chosen and includes any picture picked after the dialog opened. The dispute
                // is sent with type "1".
                str_narration_dispute = edt_narration_dispute.getText().toString();
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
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
                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

            }
        });

        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGetPictureDialog();
            }
        });

    }

    /**
     * Item index 0 opens the gallery and index 1 the camera. Both results come back through
     * onActivityResult under their own request codes.
     */
    private void showGetPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {"Select photo from gallery", "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,new DialogInterface.OnClickListener() {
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
        Intent browseGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(browseGalleryIntent, REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {
        // Delegates camera launching to GlobalVariable with this fragment and
        // REQUEST_CAPTURE_IMAGE. The capture handler later reads the photo from
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext,this,REQUEST_CAPTURE_IMAGE);
    }

    /**
     * The mContext parameter shadows the field. Unlike the list request, this POST sends its
     * fields in the form body through getParams, and shows its own local loader independent of the
     * progressDialog field.
     */
    public void dispute_method(final Context mContext,final String srno,final String encodedImageData,final String dispute_type,
                               final String narration){

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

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

                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // The reply is expected as a JSON array whose first object
                                        // carries Status and Message. An empty body, or one that
                                        // fails to parse, only logs or does nothing and leaves the
                                        // dispute dialog open.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        final String status = jsonObject.getString("Status");
                                        final String msg = jsonObject.getString("Message");
                                        // On a "True" status the list reloads with the current
                                        // filter and the stored narration and image are cleared.
                                        // If the network dropped in the meantime, a toast replaces
                                        // the success dialog and the reload. In both cases the
                                        // dispute dialog closes. Any other status shows the server
                                        // message and keeps the dialog open for another attempt.
                                        if(status.equalsIgnoreCase("True")){
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext,msg);
                                                updateData();
                                                str_narration_dispute="";
                                                encodedImageData_attachment_dispute="";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext,msg);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure only closes the loader, with no message, and leaves
                        // the dispute dialog open.
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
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
                // Same policy as the list request: up to two attempts, with 60000 ms and then
                // 120000 ms timeouts.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
