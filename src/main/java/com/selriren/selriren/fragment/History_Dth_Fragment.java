/*
 * Shows the signed-in member's DTH recharge history in a pull-to-refresh list and lets the member
 * filter it, print through a paired Bluetooth device and raise a dispute on a row. Each load
 * clears listItem and then fills it from a GET request whose query is built from the shared filter
 * fields str_type, str_dof and str_dot. The filter dialog writes those fields and then calls
 * updateData again. The first load that returns rows, which runs while progress_type is "first",
 * starts the Bluetooth chain: enable request, device picker, then an RFCOMM connect on a worker
 * thread that reports back through mHandler. The dispute dialog collects a narration and an
 * optional gallery or camera image, then posts them with the row's srno.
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
import com.selriren.selriren.adapter.History_DthRecharge_Adapter;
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
 * Acts as its own swipe listener and as the Runnable that the Bluetooth connect thread runs.
 */
public class History_Dth_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable{

    /**
     * Set to null in onDetach; onButtonPressed only calls it when it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This list is handed to the adapter once, in onCreateView, so it is cleared and refilled in
     * place rather than replaced; a new list would not reach the adapter.
     */
    private List<ContactModel> listItem;
    /**
     * Set in onAttach and cast to Activity in several places, so the host context must be an
     * Activity.
     */
    Context mContext;
    RecyclerView recyclerView_dth;
    History_DthRecharge_Adapter historyDthRechargeAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog progressDialog;

    /**
     * Holds "first" for the initial load and for loads started from the filter's Search button,
     * which shows the loader and may open Bluetooth; onRefresh sets it to "" so pull-to-refresh
     * does neither.
     */
    String progress_type="";

    LinearLayout lay_dth_list,lay_from_date,lay_to_date;
    RelativeLayout lay_error_view;
    FloatingActionButton btn_fab;
    DatePickerDialog picker;

    //initialize_design
    AlertDialog alertDialog_filter_report;
    ImageView img_bottom_view_dth_recharge_history,img_close;
    TextView txt_dof,txt_dot,txt_total_success,txt_total_failed,txt_total_success_transcation,txt_total_fail_transcarion;
    RadioButton rb_all,rb_success,rb_pending,rb_failed;
    RadioGroup rdGroup;
    Button btn_search;
    /**
     * Filter state shared by the filter dialog and the history request; str_type starts as "all"
     * and the dates start empty, so the first request sends empty fromdate and todate.
     */
    String str_dof="",str_dot="",str_type ="all";

    //blue_tooth_variable
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Request codes that onActivityResult switches on to tell the Bluetooth picker, the enable
     * prompt, the gallery pick and the camera capture apart.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;

    //dispute
    AlertDialog alertDialog_raise_dispute;
    CircleImageView img_attachment_dispute;
    /**
     * Filled by the dispute dialog and the image results, then sent by dispute_method; both are
     * reset to "" after a successful dispute.
     */
    String str_narration_dispute="",encodedImageData_attachment_dispute="";
    /**
     * Holds the last image decoded for a dispute attachment, from either the gallery or the
     * camera.
     */
    Bitmap bitmap;

    public History_Dth_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because the view setup and every request below use this context.
        mContext =context;
    }

    /**
     * Stores both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static  History_Dth_Fragment newInstance(String param1, String param2) {
        History_Dth_Fragment fragment = new  History_Dth_Fragment();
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

        View view = inflater.inflate(R.layout.fragment_history_dth, container, false);
        // Marks this first load so that GetDthRechargeList_History_method shows the loader and may
        // open Bluetooth once rows arrive.
        progress_type ="first";

        // A builder with no detections set produces an empty VM policy, and setVmPolicy replaces
        // whatever VM policy the process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        //initialize_the_value
        lay_error_view = (RelativeLayout)view.findViewById(R.id.lay_error_view);
        lay_dth_list = (LinearLayout)view.findViewById(R.id.lay_dth_list);
        recyclerView_dth = (RecyclerView)view.findViewById(R.id.recyclerView_dth);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        btn_fab=(FloatingActionButton) view.findViewById(R.id.btn_fab_dth);
        txt_total_success=(TextView)view.findViewById(R.id.txt_total_success);
        txt_total_failed=(TextView)view.findViewById(R.id.txt_total_failed);
        txt_total_success_transcation=(TextView)view.findViewById(R.id.txt_total_success_transcation);
        txt_total_fail_transcarion=(TextView)view.findViewById(R.id.txt_total_fail_transcarion);

        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // The adapter is created with both this fragment and the host Activity, so it can call
        // back into this class.
        recyclerView_dth.setHasFixedSize(true);
        recyclerView_dth.setLayoutManager(new LinearLayoutManager(mContext));
        historyDthRechargeAdapter = new History_DthRecharge_Adapter(mContext,listItem,this, (Activity) mContext);
        recyclerView_dth.setAdapter(historyDthRechargeAdapter);

        // Starts the first load as soon as the views are ready; the result fills the list
        // asynchronously.
        updateData();

        // The floating button opens the filter dialog; Search in that dialog is what triggers a
        // new load.
        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    public void updateData() {
        // Clears the old rows right away, so the list stays empty if the device is offline or the
        // request fails.
        listItem.clear();
        historyDthRechargeAdapter.notifyDataSetChanged();
        // When offline, the refresh spinner is stopped here because no response will arrive to
        // stop it.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            GetDthRechargeList_History_method();
        }else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the network a second time because it can also be called directly, not only through
     * updateData.
     */
    public void GetDthRechargeList_History_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The full-screen loader only appears for "first" loads; pull-to-refresh relies on the
            // swipe spinner instead.
            if (progress_type.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // The transparent window background leaves only the custom loader layout and its
                // animated image visible.
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            //replace_text
            str_type = str_type.replaceAll(" ", "%20");
            // These replacements overwrite the shared fields themselves; "%20" contains no space,
            // so running them again on later loads changes nothing.
            str_dot = str_dot.replaceAll(" ", "%20");
            str_dof = str_dof.replaceAll(" ", "%20");

            // Builds the GET query from the member globals and the filter fields; empty dates are
            // sent as empty fromdate and todate values.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "dthhistoryapi.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&type=" + str_type + "&fromdate=" + str_dof + "&todate=" + str_dot,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Both the swipe spinner and the loader are stopped before parsing, so
                            // neither stays up if the JSON is bad.
                            swipeRefreshLayout.setRefreshing(false);
                            if (progressDialog != null) progressDialog.dismiss();
                            try {
                                // An empty body leaves the list empty and changes none of the
                                // visible sections.
                                if (response.length() > 0) {
                                    // Any missing total or History key makes getString or
                                    // getJSONArray throw, which skips the rest of parsing and
                                    // lands in the catch below; an empty total leaves the previous
                                    // text on screen.
                                    JSONObject jsonObject = new JSONObject(response);

                                    //set_total_success
                                    if (!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                                        // Appends "/-" to the amount, for example "1500" is shown
                                        // as "1500/-".
                                        String str_total_success = jsonObject.getString("Total_Success_Amount") + "/-";
                                        txt_total_success.setText(str_total_success);
                                    }
                                    //set_total_counter_success
                                    if (!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")) {
                                        String str_total_success_transcation = "Total Recharge : " + jsonObject.getString("Total_Success_Count");
                                        txt_total_success_transcation.setText(str_total_success_transcation);
                                    }
                                    //set_total_failed
                                    if (!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                                        String str_total_failed = jsonObject.getString("Total_Fail_Amount") + "/-";
                                        txt_total_failed.setText(str_total_failed);
                                    }
                                    //set_total_counter_failed
                                    if (!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                                        String str_total_fail_transcarion = "Total Recharge : " + jsonObject.getString("Total_Fail_Count");
                                        txt_total_fail_transcarion.setText(str_total_fail_transcarion);
                                    }

                                    // A non-empty array shows the list and hides the error view;
                                    // an empty array does the reverse.
                                    JSONArray jsonArray = jsonObject.getJSONArray("History");
                                    if (jsonArray.length() != 0) {

                                        lay_error_view.setVisibility(View.GONE);
                                        lay_dth_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                                        // Each row is read inside its own try, so one row with a
                                        // missing key is skipped while the rest are still added.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {
                                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                                ContactModel contactModel = new ContactModel();

                                                contactModel.setDth_Card_No(jsonObject_ban.getString("Card_No"));
                                                contactModel.setDth_Amount(jsonObject_ban.getString("Amount"));
                                                contactModel.setDth_Operator(jsonObject_ban.getString("Operator"));
                                                contactModel.setDth_Service_Type(jsonObject_ban.getString("Service_Type"));
                                                contactModel.setDth_Date(jsonObject_ban.getString("Date"));
                                                contactModel.setDth_trans_id(jsonObject_ban.getString("trans_id"));
                                                contactModel.setDth_Time(jsonObject_ban.getString("Time"));
                                                contactModel.setDth_Status(jsonObject_ban.getString("Status"));
                                                contactModel.setDth_dispute_status(jsonObject_ban.getString("Dispute"));
                                                contactModel.setDth_srno(jsonObject_ban.getString("srno"));

                                                listItem.add(contactModel);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Notified once after the loop rather than once per row.
                                        historyDthRechargeAdapter.notifyDataSetChanged();

                                        //open_printer
                                        if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                            // Opens the printer connection only on a "first" load
                                            // that returned rows; isAdded guards against the
                                            // fragment having been detached before the response
                                            // arrived.
                                            open_bluetooth();
                                        }
                                    } else {
                                        // With no history, the whole swipe layout is hidden and
                                        // the error view is shown in its place.
                                        swipeRefreshLayout.setVisibility(View.GONE);

                                        lay_error_view.setVisibility(View.VISIBLE);
                                        lay_dth_list.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                // Parsing failures are only logged; rows added before the failure
                                // stay in the list.
                                swipeRefreshLayout.setRefreshing(false);
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors stop both indicators and show a short "Failed!"
                    // toast.
                    swipeRefreshLayout.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            });
            // A new request queue is created for each call; the 60000 ms timeout is combined with
            // Volley's default retry count and backoff.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clearing progress_type keeps the loader and the Bluetooth step out of refreshes.
     */
    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

    /**
     * Builds a new filter dialog each time it is opened and stores its views in fields so the
     * listeners below can reach them.
     */
    public void dialog_filter_report() {

        // Today's date is captured once and used as the opening date of both pickers, whatever
        // dates were chosen before.
        Calendar cldr = Calendar.getInstance();
        final int Present_Day = cldr.get(Calendar.DAY_OF_MONTH);
        final int Present_Month = cldr.get(Calendar.MONTH);
        final int Present_Year = cldr.get(Calendar.YEAR);

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dth_recharge_layout, null);
        //initialize_design
        img_close = (ImageView) confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_dth_recharge_history = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dth_recharge_history);
        txt_dof = (TextView) confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = (TextView) confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date);
        rb_all = (RadioButton) confirmDialog.findViewById(R.id.rb_all);
        rdGroup = (RadioGroup) confirmDialog.findViewById(R.id.rdGroup);
        rb_success = (RadioButton) confirmDialog.findViewById(R.id.rb_success);
        rb_pending = (RadioButton) confirmDialog.findViewById(R.id.rb_pending);
        rb_failed = (RadioButton) confirmDialog.findViewById(R.id.rb_failed);
        btn_search = (Button) confirmDialog.findViewById(R.id.btn_search);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog cannot be dismissed with back or an outside tap; it closes only through the
        // close icon or Search.
        alert.setCancelable(false);

        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        //initialize_value
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dth_recharge_history);

        //get_from_global_variable
        if (!str_dof.equalsIgnoreCase("")){
            // Shows the dates from the last search, if any.
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
            txt_dot.setText(str_dot);
        }
        // Pre-checks the radio button that matches the stored type; this runs before the change
        // listener is attached, so it does not trigger it.
        if (!str_type.equalsIgnoreCase("")) {
            if (str_type.equalsIgnoreCase("all")){
                rb_all.setChecked(true);
            }else if (str_type.equalsIgnoreCase("success")){
                rb_success.setChecked(true);
            }else if (str_type.equalsIgnoreCase("pending")) {
                rb_pending.setChecked(true);
            }else if (str_type.equalsIgnoreCase("fail")) {
                rb_failed.setChecked(true);
            }
        }

        //method_click_event

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        // str_type is updated as soon as a radio button changes, so a type picked and then closed
        // with the close icon still applies to the next load.
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the four cases leaves str_type as "".
                str_type = "";
                switch (checkedId) {
                    case R.id.rb_all:
                        str_type = "all";
                        break;
                    case R.id.rb_failed:
                        str_type = "fail";
                        break;
                    case R.id.rb_pending:
                        str_type = "pending";
                        break;
                    case R.id.rb_success:
                        str_type = "success";
                        break;
                    default:
                        break;
                }
            }
        });

        // Each date row opens a picker that writes its result straight into that row's TextView.
        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dof, Present_Year, Present_Month, Present_Day);
            }
        });

        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot, Present_Year, Present_Month, Present_Day);
            }
        });

        // Copies the shown dates into the filter fields, marks the load as "first" and reloads
        // before closing the dialog.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress_type="first";
                str_dof = txt_dof.getText().toString();
                str_dot= txt_dot.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }

    /**
     * Formats the picked date as dd/MM/yyyy into the given TextView; the TextView is only read
     * later, when Search is pressed.
     */
    private void setDate(TextView textView, int Present_Year, int Present_Month, int Present_Day) {
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, hence +1; for example monthOfYear 2 and dayOfMonth
                // 5 become "03" and "05", giving "05/03/" followed by the year.
                String formattedMonth = "" + (monthOfYear + 1);
                String formatteddate = "" + dayOfMonth;
                if ((monthOfYear + 1) < 10) {
                    formattedMonth = "0" + (monthOfYear + 1);
                }
                if (dayOfMonth < 10) {
                    formatteddate = "0" + dayOfMonth;
                }
                textView.setText(formatteddate + "/" + formattedMonth + "/" + year);
            }
        }, Present_Year, Present_Month, Present_Day);
        picker.show();
    }

    /**
     * Forwards the uri to the host listener, if one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here means onButtonPressed does nothing after detach.
        mListener = null;
    }

    /**
     * Callback contract through which a host can receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //blue_tooth
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * The device chosen in the picker activity; run() connects to it on a worker thread.
     */
    BluetoothDevice mBluetoothDevice;
    public BluetoothSocket mBluetoothSocket;
    private ProgressDialog mBluetoothConnectProgressDialog;
    protected static final String TAG = "TAG";

    /**
     * The service UUID passed to createRfcommSocketToServiceRecord when the socket is opened.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * fragment; run() signals it so the dialog and toast are handled on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * With no adapter only a toast is shown; a disabled adapter first asks the user to enable it
     * and continues in onActivityResult under REQUEST_ENABLE_BT; an enabled adapter goes straight
     * to the device list.
     */
    public void open_bluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null",Toast.LENGTH_SHORT).show();
        }
        else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else
                ListPairedDevices();
        }
    }

    /**
     * Closes any open printer socket and clears the shared MAC address, so later screens do not
     * see this fragment's connection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBluetoothSocket != null)
                mBluetoothSocket.close();
            GlobalVariable.str_bluetooth_mac_address ="";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    /**
     * Handles four request codes: the device picker result, the Bluetooth enable prompt, a gallery
     * pick and a camera capture.
     */
    @Override
    public void onActivityResult(int mRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);

        switch(mRequestCode){
            case REQUEST_CONNECT_DEVICE:
                if(resultCode == Activity.RESULT_OK){
                    Bundle mExtra = data.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    // Reads the address from the "DeviceAddress" extra of the picker result and
                    // resolves it through the adapter obtained in open_bluetooth.
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    // The dialog cannot be cancelled by the user; it is dismissed only by mHandler
                    // on success or by the posted runnable in run() on failure.
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,"Connecting...", mBluetoothDevice.getName() + " : "
                            + mBluetoothDevice.getAddress(), true, false);
                    // Passing this fragment as the Runnable makes the new thread execute run(),
                    // keeping the blocking connect off the calling thread.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // The shared status is set to "Yes" as soon as the connect thread starts,
                    // before the connection succeeds; run() sets it back to "No" if connect fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";

                } else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;

            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_BROWSE_IMAGE:
                // Only the presence of data is checked here, not resultCode.
                if (data != null) {
                    // From Android Q, ImageDecoder decodes the picked Uri; older versions use
                    // MediaStore.Images.Media.getBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                        try {
                            bitmap = ImageDecoder.decodeBitmap(source);
                            img_attachment_dispute.setImageBitmap(bitmap);
                            // Shows the picked image in the dispute dialog's attachment view and
                            // keeps the encoded string that dispute_method later sends as
                            // Aadhar_Image.
                            encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext.getApplicationContext(),"Failed!",Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), data.getData());
                            img_attachment_dispute.setImageBitmap(bitmap);
                            encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext.getApplicationContext(),"Failed!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case REQUEST_CAPTURE_IMAGE:
                // Any result except a cancel is treated as a capture, read from the path
                // GlobalVariable.currentPhotoPath.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        // decodeFile returns null for an unreadable file, so the getWidth call
                        // below then throws and the catch shows "Failed!".
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix matrix = new Matrix();
                        // The captured image is rotated 90 degrees into a new bitmap before it is
                        // shown and encoded.
                        matrix.postRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        img_attachment_dispute.setImageBitmap(bitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        // The temporary photo file is removed once it has been encoded.
                        GlobalVariable.delete_image(mContext,GlobalVariable.currentPhotoPath);

                    } catch (Exception p) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Whether or not any device is bonded, the same picker activity is started with
     * REQUEST_CONNECT_DEVICE, and its result returns through onActivityResult.
     */
    private void ListPairedDevices(){
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if(mPairedDevices.size() > 0){
            Intent connectIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
        }
        else{
            Intent intent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
        }
    }

    /*
     * This is the thread on which bluetooth connection is made.
     */
    public void run() {
        // Runs on the thread started in onActivityResult; a connect failure leaves
        // mBluetoothSocket closed but not null.
        try {
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is cancelled before connect because an ongoing discovery slows the
            // connection attempt.
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // On success, the empty message makes mHandler dismiss the connecting dialog and toast
            // on its own thread.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            // The failure path posts to the handler so the dialog is dismissed and the status
            // updated off this worker thread.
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
     * Close failures are only logged, so the caller continues either way.
     */
    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }

    //raise_dipute_dialog
    public void dialog_raise_dispute(final String srno) {

        // Builds a new dispute dialog for the row identified by srno and points
        // img_attachment_dispute at it, so image results land in the dialog that is open now.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        final TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
        Button btn_browser_attachment_dispute = (Button) confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so the dialog closes only through Cancel or a successful submit.
        alert.setCancelable(false);

        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);

        //method_click_event
        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the chosen image but keeps the last narration in
                // str_narration_dispute.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });
        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read when Submit is pressed; the image comes from whatever
                // onActivityResult last encoded, which may be empty.
                str_narration_dispute = edt_narration_dispute.getText().toString();

                if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // Sends dispute type "1" together with the row's srno, the
                                    // narration and the current encoded image.
                                    dispute_method(mContext,srno, encodedImageData_attachment_dispute, "1", str_narration_dispute);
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
                }else {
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

    private void showGetPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {"Select photo from gallery", "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 opens the gallery and item 1 the camera; both results come back
                        // through onActivityResult.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }                });
        pictureDialog.show();
    }

    /**
     * Picks from external images; the result arrives under REQUEST_BROWSE_IMAGE.
     */
    public void choosePhotoFromGallary() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, REQUEST_BROWSE_IMAGE);
    }

    /**
     * Delegates the camera intent to GlobalVariable with REQUEST_CAPTURE_IMAGE, which
     * onActivityResult reads back from currentPhotoPath.
     */
    private void takePhotoFromCamera() {
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, this, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Posts a dispute as form fields and expects a JSON array whose first object has Status and
     * Message; the mContext parameter is used here rather than the field.
     */
    public void dispute_method(final Context mContext, String srno, String encodedImageData, String dispute_type, String narration) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            // This local loader is separate from the history loader field, so the two never
            // dismiss each other.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {

                // getParams reads these final copies when Volley builds the request body.
                final String finalDispute_type = dispute_type;
                final String finalSrno = srno;
                final String finalEncodedImageData = encodedImageData;
                final String finalNarration = narration;

                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            // An empty body only dismisses the loader and leaves the dispute
                            // dialog open.
                            if (response.length()>0){
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject final_json_array =jsonArray.getJSONObject(0);
                                String status = final_json_array.getString("Status");
                                String msg = final_json_array.getString("Message");

                                // A case-insensitive "True" shows the success message, reloads the
                                // history so the row's new dispute state appears, and clears the
                                // stored narration and image.
                                if (status.equalsIgnoreCase("True")) {
                                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        updateData();
                                        str_narration_dispute = "";
                                        encodedImageData_attachment_dispute = "";
                                    }else {
                                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                    // On a "True" status the dispute dialog is closed even if the
                                    // device went offline before the reload.
                                    alertDialog_raise_dispute.dismiss();
                                }else {
                                    // Any other status shows the server message and leaves the
                                    // dispute dialog open, so the user can edit and submit again.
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
                        // Network errors only dismiss the loader; no message is shown and the
                        // dialog stays open.
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {

                        // The form fields include the member globals, the dispute type under
                        // "rasietype", the row's srno, the encoded image under "Aadhar_Image" and
                        // the narration under "Description".
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Memberid",GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype",finalDispute_type);
                        params.put("srno", finalSrno);
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description", finalNarration);
                        return params;
                    }
                };
                // As with the history request, a fresh queue is used with a 60000 ms timeout and
                // Volley's default retries.
                RequestQueue queue = Volley.newRequestQueue(mContext);
                request.setRetryPolicy(new DefaultRetryPolicy(
                        60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(request);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
