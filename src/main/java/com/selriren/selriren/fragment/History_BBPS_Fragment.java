/*
 * Shows the member's bill-payment history, with success and fail totals, in a swipe-to-refresh
 * list; it can be filtered by a from/to date range. updateData clears the list and calls
 * GetBBPS_history_method, which fills the adapter's shared listItem and the totals. progress_type
 * decides whether a load shows the overlay loader and, once rows arrive, starts the Bluetooth
 * chain: open_bluetooth, ListPairedDevices, BluetoothList_Activity, onActivityResult, then run on
 * a worker thread to open the socket. The dispute dialog stores an optional gallery or camera
 * image as base64 in encodedImageData_attachment_dispute, which dispute_method posts with the
 * narration.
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
import com.selriren.selriren.adapter.History_BBPS_Adapter;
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
 * The fragment is also the Runnable whose run() opens the Bluetooth socket, started as new
 * Thread(this) from onActivityResult.
 */
public class History_BBPS_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes 1 to 4 (connect device, enable Bluetooth, browse image, capture image) tell
     * onActivityResult which result arrived.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    /**
     * Created only for loads whose progress_type is "first", so the callbacks check it for null
     * before dismissing.
     */
    ProgressDialog progressDialog;
    public BluetoothAdapter mBluetoothAdapter;
    FloatingActionButton btn_fab_bbps;
    TextView txt_dof, txt_dot, txt_total_success, txt_total_failed, txt_total_success_transcation, txt_total_fail_transcarion, txt_error_narration;
    Context mContext;
    ImageView img_bottom_view_bbps_history, img_close;
    DatePickerDialog picker;
    LinearLayout lay_from_date, lay_to_date, lay_bbps_list;
    Button btn_search;
    AlertDialog alertDialog_filter_report, alertDialog_raise_dispute;
    /**
     * progress_type is "first" for the initial load and for filter searches, and "" for swipe
     * refresh. str_dof and str_dot hold the active date filter, and an empty pair means no dates
     * are sent.
     */
    String progress_type = "", str_dof = "", str_dot = "";
    RelativeLayout lay_error_view;
    SwipeRefreshLayout swipeRefreshLayout_bbps;
    private List<ContactModel> listItem;
    RecyclerView recyclerView_bbps;
    History_BBPS_Adapter historyBBPSAdapter;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    BluetoothDevice mBluetoothDevice;
    protected static final String TAG = "TAG";
    public BluetoothSocket mBluetoothSocket;
    // Serial Port Profile UUID used for the printer connection
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Shown while a device connects, and dismissed by mHandler on success or by run() on failure.
     */
    private ProgressDialog mBluetoothConnectProgressDialog;

    CircleImageView img_attachment_dispute;
    /**
     * The attachment is set in onActivityResult, read when the dispute is submitted, and cleared
     * on cancel or on a successful submit.
     */
    String str_narration_dispute = "", encodedImageData_attachment_dispute = "";
    Bitmap bitmap;

    /**
     * A Handler created without a Looper binds to the constructing thread, here the main thread,
     * so handleMessage can touch the UI. run() sends only message 0, and only after a successful
     * connect.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    public History_BBPS_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public static History_BBPS_Fragment newInstance(String param1, String param2) {
        History_BBPS_Fragment fragment = new History_BBPS_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_history_bbps, container, false);
        // Marks the first load so it shows the loader and may start the Bluetooth flow.
        progress_type = "first";
        // A VmPolicy built with no detect calls turns off VM-level StrictMode checks for the whole
        // process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        lay_error_view = view.findViewById(R.id.lay_error_view);
        lay_bbps_list = view.findViewById(R.id.lay_bbps_list);
        recyclerView_bbps = view.findViewById(R.id.recyclerView_bbps);
        swipeRefreshLayout_bbps = view.findViewById(R.id.swipeRefreshLayout_bbps);
        btn_fab_bbps = view.findViewById(R.id.btn_fab_bbps);
        txt_total_success = view.findViewById(R.id.txt_total_success);
        txt_total_failed = view.findViewById(R.id.txt_total_failed);
        txt_total_success_transcation = view.findViewById(R.id.txt_total_success_transcation);
        txt_total_fail_transcarion = view.findViewById(R.id.txt_total_fail_transcarion);
        txt_error_narration = view.findViewById(R.id.txt_error_narration);

        listItem = new ArrayList<>();
        swipeRefreshLayout_bbps.setOnRefreshListener(this);
        swipeRefreshLayout_bbps.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView_bbps.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView_bbps.setLayoutManager(mLayoutManager);

        // The adapter shares listItem with this fragment and gets the fragment itself; the casts
        // need the host context to be an Activity.
        historyBBPSAdapter = new History_BBPS_Adapter(mContext, listItem, History_BBPS_Fragment.this, (Activity) mContext);
        recyclerView_bbps.setAdapter(historyBBPSAdapter);
        // The first load starts as soon as the view is built, before any filter is set, so str_dof
        // and str_dot are empty.
        updateData();
        btn_fab_bbps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;


    }

    public void updateData() {
        // The adapter holds this same list instance, so clearing it and notifying removes stale
        // rows before the new response adds rows.
        listItem.clear();
        historyBBPSAdapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetBBPS_history_method();
        } else {
            // Stops the spinner that onRefresh turned on, since no request will end it.
            swipeRefreshLayout_bbps.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    public void GetBBPS_history_method() {
        // Only "first" loads get the full-screen loader; swipe refreshes rely on the refresh
        // spinner.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

            // Glide with the fragment ties the GIF load to this fragment's lifecycle.
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
        }

        // Spaces become %20 for the URL. Dates from setDate have the form yyyy-MM-dd, which has no
        // spaces, so they pass unchanged.
        str_dof = str_dof.replaceAll(" ", "%20");
        str_dot = str_dot.replaceAll(" ", "%20");
        

        // The history query sends member id, tpass and both dates; empty dates give empty fromdate
        // and todate values.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + ServerUtils.bbpsapihistory_URL + "memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&fromdate=" + str_dof + "&todate=" + str_dot, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                swipeRefreshLayout_bbps.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                try {

                    // An empty body changes nothing: the list stays cleared and the views keep
                    // their last visibility.
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        // Each total is replaced only when its value is non-empty, otherwise the
                        // previous text stays; a missing key throws and lands in the outer catch.
                        // For example, "1500" is shown as "1500/-".
                        if (!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                            String str_total_success = jsonObject.getString("Total_Success_Amount") + "/-";
                            txt_total_success.setText(str_total_success);
                        }
                        if (!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")) {
                            String str_total_success_transcation = "Total Bill Pay : " + jsonObject.getString("Total_Success_Count");
                            txt_total_success_transcation.setText(str_total_success_transcation);
                        }
                        if (!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                            String str_total_failed = jsonObject.getString("Total_Fail_Amount") + "/-";
                            txt_total_failed.setText(str_total_failed);
                        }
                        if (!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                            String str_total_fail_transcarion = "Total Bill Pay : " + jsonObject.getString("Total_Fail_Count");
                            txt_total_fail_transcarion.setText(str_total_fail_transcarion);
                        }

                        // A missing History key throws JSONException, which skips the whole list
                        // update.
                        JSONArray jsonArray = jsonObject.getJSONArray("History");
                        if (jsonArray.length() != 0) {

                            lay_error_view.setVisibility(View.GONE);
                            lay_bbps_list.setVisibility(View.VISIBLE);
                            swipeRefreshLayout_bbps.setVisibility(View.VISIBLE);
                            // Each row has its own try, so a row missing any key is dropped and
                            // the other rows are kept.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                    ContactModel contactModel = new ContactModel();

                                    contactModel.setBbps_K_number(jsonObject_ban.getString("K_Number"));
                                    contactModel.setBbps_Custmer_name(jsonObject_ban.getString("Custmer_name"));
                                    contactModel.setBbps_Bill_amount(jsonObject_ban.getString("Bill_Amount"));
                                    contactModel.setBbps_Txn_id(jsonObject_ban.getString("Txn_ID"));
                                    contactModel.setBbps_status(jsonObject_ban.getString("Status"));
                                    contactModel.setBbps_Date(jsonObject_ban.getString("Date"));
                                    contactModel.setBbps_Time(jsonObject_ban.getString("Time"));
                                    contactModel.setBbps_dispute_status(jsonObject_ban.getString("Dispute"));
                                    contactModel.setBbps_srno(jsonObject_ban.getString("srno"));
                                    contactModel.setBbps_Bill_due_date(jsonObject_ban.getString("Bill_Due_Date"));
                                    contactModel.setBbps_Opeator(jsonObject_ban.getString("Board_Name"));
                                    contactModel.setBbps_category(jsonObject_ban.getString("Type"));

                                    listItem.add(contactModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                            // One notify after the loop redraws all new rows at once.
                            historyBBPSAdapter.notifyDataSetChanged();

                            // isAdded guards against a response that arrives after the fragment
                            // left its activity. Only "first" loads start Bluetooth, so a swipe
                            // refresh does not, but every filter search does.
                            if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                open_bluetooth();
                            }

                        } else {
                            if (!str_dof.equalsIgnoreCase("") && !str_dot.equalsIgnoreCase("")) {
                                // The to-date is shown first, for example "TO - FROM\n(Data Not
                                // Found !)"; with no filter the text is the today-not-found
                                // string.
                                String str_error_narration = str_dot + " - " + str_dof + "\n(Data Not Found !)";
                                txt_error_narration.setText(str_error_narration);
                            } else {
                                txt_error_narration.setText(mContext.getResources().getString(R.string.today_data_not_found_question_mark));
                            }

                            swipeRefreshLayout_bbps.setVisibility(View.GONE);
                            lay_error_view.setVisibility(View.VISIBLE);
                            lay_bbps_list.setVisibility(View.GONE);
                        }
                    }


                } catch (JSONException e) {
                    // The loader was already dismissed before parsing, so only the refresh spinner
                    // needs stopping here.
                    swipeRefreshLayout_bbps.setRefreshing(false);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout_bbps.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new queue is created for each request.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // The timeout is 60 s with Volley's default retry count, and the backoff multiplier of 1
        // keeps every retry at 60 s instead of growing.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type makes this reload use the swipe spinner, with no loader and no
        // Bluetooth start.
        progress_type = "";
        swipeRefreshLayout_bbps.setRefreshing(true);
        updateData();
    }

    public void dialog_filter_report() {
        final Calendar cldr = Calendar.getInstance();
        // Today's date is the picker's starting point; Calendar.MONTH is zero-based, which matches
        // what DatePickerDialog expects.
        final int day = cldr.get(Calendar.DAY_OF_MONTH), month = cldr.get(Calendar.MONTH), year = cldr.get(Calendar.YEAR);


        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);
        img_close = confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_bbps_history = confirmDialog.findViewById(R.id.img_bottom_view_bbps_history);
        txt_dof = confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = confirmDialog.findViewById(R.id.lay_to_date);
        btn_search = confirmDialog.findViewById(R.id.btn_search);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog is not cancelable, so it closes only through the close icon or a valid
        // search.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_bbps_history);

        // Prefills the previous filter so a repeated search keeps its dates.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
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
                // A search counts as a first load, so it shows the loader and may start Bluetooth
                // again.
                progress_type = "first";
                // Both fields are copied before validation, so a rejected search still changes the
                // filter that a later swipe refresh uses.
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();

                if (str_dof.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select From Date");
                } else if (str_dot.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select To Date");
                } else {
                    // The reload starts before the dialog closes; the list clears at once while
                    // the request runs.
                    updateData();
                    alertDialog_filter_report.dismiss();
                }
            }
        });


    }


    private void setDate(final TextView textView, int year, int month, int day) {
        // The listener's year parameter shadows the outer one and carries the picked year.
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strMonth = "", strDay = "";
                // monthOfYear is zero-based, and values below 10 get a leading zero: day 5 with
                // monthOfYear 2 gives month 3, producing "YYYY-03-05".
                int moy = monthOfYear + 1;
                strDay = "" + dayOfMonth;
                strMonth = "" + moy;
                if (moy < 10) {
                    strMonth = "0" + moy;
                }
                if (dayOfMonth < 10) {
                    strDay = "0" + dayOfMonth;
                }

                textView.setText(year + "-" + strMonth + "-" + strDay);
            }
        }, year, month, day);
        picker.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void open_bluetooth() {
        // getDefaultAdapter returns null on devices with no Bluetooth hardware.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The user's answer returns to onActivityResult under REQUEST_ENABLE_BT, which
                // then lists devices on success.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

            } else {
                ListPairedDevices();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the socket and clearing the stored MAC address runs even if no device was ever
        // connected; any exception is only logged.
        try {
            if (mBluetoothSocket != null)
                mBluetoothSocket.close();
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    @Override
    public void onActivityResult(int mRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // BluetoothList_Activity returns the chosen MAC under the extra
                    // "DeviceAddress".
                    Bundle mExtra = data.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    // getRemoteDevice throws IllegalArgumentException for a malformed address.
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    // The final false makes the connect dialog non-cancelable, so only the handler
                    // or run() can close it.
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,
                            "Connecting...", mBluetoothDevice.getName() + " : "
                                    + mBluetoothDevice.getAddress(), true, false);
                    // The connect runs on its own thread because BluetoothSocket.connect() blocks.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // The status becomes "Yes" when the thread starts, before the connect
                    // finishes; run() resets it to "No" if the connect fails.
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
                // This case checks only for data, not resultCode; a cancelled pick normally
                // returns null data.
                if (data != null) {
                    // From API 29 ImageDecoder decodes the picked URI; older versions use
                    // MediaStore.Images.Media.getBitmap. Both paths show the image and
                    // base64-encode it.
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
                break;
            case REQUEST_CAPTURE_IMAGE:
                // Any result except a cancel is decoded from GlobalVariable.currentPhotoPath, the
                // file given to the camera.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);

                        Matrix matrix = new Matrix();
                        // Every capture is rotated 90 degrees whatever its orientation, so a
                        // 4000x3000 image becomes 3000x4000.
                        matrix.postRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        img_attachment_dispute.setImageBitmap(bitmap);

                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        // The temporary photo is deleted only after it has been encoded, since
                        // encoding needs the file's pixels.
                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                    } catch (Exception e) {
                        // Any exception, including a file that does not decode, shows "Failed!"
                        // and leaves the previous attachment unchanged.
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches start BluetoothList_Activity with REQUEST_CONNECT_DEVICE, so the number of
     * paired devices does not change what happens.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent connectIntent = new Intent(mContext,
                    BluetoothList_Activity.class);
            startActivityForResult(connectIntent,
                    REQUEST_CONNECT_DEVICE);
        } else {
            Intent intent = new Intent(mContext,
                    BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
        }
    }

    @Override
    public void run() {
        try {
            // Opens an RFCOMM client socket to the service with applicationUUID on the chosen
            // device.
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);


            // Discovery is cancelled before connecting because an ongoing discovery slows the
            // connection.
            mBluetoothAdapter.cancelDiscovery();

            // connect() blocks until the link is up or throws IOException.
            mBluetoothSocket.connect();
            // Hands control to the main-thread handler, which closes the dialog and shows the
            // toast.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            mBluetoothConnectProgressDialog.dismiss();
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            // The status reset is posted to the main thread through mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
            });
            return;
        }
    }

    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * srno identifies the disputed row. img_attachment_dispute is stored in a field so
     * onActivityResult can show the chosen image in this dialog.
     */
    public void dialog_raise_dispute(final String srno) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        TextInputEditText edt_narration_dispute = confirmDialog.findViewById(R.id.edt_narration_dispute);
        img_attachment_dispute = confirmDialog.findViewById(R.id.img_attachment_dispute);
        ImageView img_bottom_view_dispute = confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        Button btn_browser_attachment_dispute = confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_dispute);

        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the encoded image so a later dispute does not reuse it; the
                // narration is read only on submit.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_narration_dispute = edt_narration_dispute.getText().toString();
                // The network is checked before asking for confirmation, and dispute_method checks
                // it again before sending.
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The dispute type is always "1"; the image and narration are
                                    // the values current when Yes is pressed.
                                    dispute_method(mContext, srno, encodedImageData_attachment_dispute, "1", str_narration_dispute);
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
                        // The index follows pictureDialogItems: 0 is gallery and 1 is camera.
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
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns under REQUEST_BROWSE_IMAGE.
        startActivityForResult(galleryIntent, REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {
        // The capture result returns to this fragment under REQUEST_CAPTURE_IMAGE.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, this, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * The mContext parameter shadows the fragment field, so everything in this method uses the
     * context passed in.
     */
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData, String dispute_type, final String narration) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);

            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            try {
                // Spaces in the serial number, image data and type become %20 before they go into
                // the form body; the narration is sent unchanged.
                String srno1 = srno.replaceAll(" ", "%20");
                String encodedImageData1 = encodedImageData.replaceAll(" ", "%20");
                String dispute_type1 = dispute_type.replaceAll(" ", "%20");
                dispute_type1 = dispute_type1.replaceAll(" ", "%20");
                final String finalDispute_type = dispute_type1;
                final String finalSrno = srno1;
                final String finalEncodedImageData = encodedImageData1;
                final String finalNarration = narration;
                // Volley sends getParams as a form-encoded POST body to raisedisputeapi.aspx under
                // Base_url_Api.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            if (response.length() > 0) {
                                JSONArray mJsonArray = new JSONArray(response);
                                // Only the first element of the response array carries Status and
                                // Message.
                                JSONObject mJsonObject = mJsonArray.getJSONObject(0);
                                String strStatus = mJsonObject.getString("Status");
                                String strMessage = mJsonObject.getString("Message");

                                if (strStatus.equalsIgnoreCase("True")) {
                                    // On success the network is checked again before refreshing;
                                    // if it is offline, only a toast appears, but the dialog still
                                    // closes.
                                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, strMessage);
                                        // This reload keeps the current progress_type, so if it is
                                        // still "first" the loader shows and Bluetooth may start
                                        // again.
                                        updateData();
                                        str_narration_dispute = "";
                                        encodedImageData_attachment_dispute = "";
                                    } else {
                                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                    alertDialog_raise_dispute.dismiss();
                                } else {
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, strMessage);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only dismisses the loader; the dispute dialog stays
                        // open so the user can submit again.
                        progressDialog.dismiss();
                    }
                }) {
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
                // Same policy as the history request: 60 s per try with the default retry count
                // and no backoff growth.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        1));
                queue.add(request);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


}
