/*
 * Shows a member's education-fee payment history in a pull-to-refresh list and lets the user raise
 * a dispute against one row. Each load clears the shared listItem, sends a GET with the saved from
 * and to dates, and refills the list from the History array of the JSON reply. The first load, and
 * each filter search, also shows a loader and then starts Bluetooth setup: enable the adapter,
 * pick a device in BluetoothList_Activity, then connect an RFCOMM socket on a worker thread that
 * reports back through mHandler. The dispute flow keeps the narration and a Base64 image in fields
 * until dispute_method posts them and reloads the list.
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
import com.selriren.selriren.adapter.History_EducationFees_Adapter;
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

public class History_EducationFees_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    /**
     * Keys under which newInstance stores its two strings in the argument bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "TAG";
    /**
     * Request codes that onActivityResult switches on to tell the device picker, the Bluetooth
     * enable prompt, the gallery and the camera apart.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    Context mContext;
    ProgressDialog progressDialog;
    RecyclerView recyclerView_education_fees_history;
    SwipeRefreshLayout swipeRefreshLayout_education_fees_history;
    FloatingActionButton btn_fab_education_fees_history;
    History_EducationFees_Adapter history_educationFees_adapter;
    TextView txt_dof_education_fees_history_dialog, txt_dot_education_fees_history_dialog;
    ImageView img_bottom_view_education_fees_history_dialog;
    ImageView img_close_education_fees_history_dialog;
    LinearLayout lay_education_fees_history;
    RelativeLayout lay_error_view_education_fees_history;
    LinearLayout lay_from_date_education_fees_history_dialog, lay_to_date_education_fees_history_dialog;
    Button btn_search_education_fees_history_dialog;
    AlertDialog alertDialog_filter_report;
    AlertDialog alertDialog_raise_dispute;
    DatePickerDialog picker_education_fees_history_dialog;
    TextView txt_total_success_education_fees_history, txt_total_success_transcation_education_fees_history;
    /**
     * Set to "first" for the initial load and for filter searches, which show the loader and start
     * Bluetooth setup; set to "" by swipe refresh, which does neither.
     */
    String progress_type = "";
    /**
     * Filter dates as dd/MM/yyyy text; empty until a search is run, and sent as-is in the history
     * URL, so the first load asks with empty fromdate and todate.
     */
    String str_dof_education_fees_history_dialog = "", str_dot_education_fees_history_dialog = "";
    /**
     * Shared by reference with the adapter, so rows added here show up after notifyDataSetChanged
     * without passing a new list.
     */
    private List<ContactModel> listItem;
    /*------------------Bluetooth----------------*/
    private ProgressDialog mBluetoothConnectProgressDialog;
    public BluetoothSocket mBluetoothSocket;
    BluetoothDevice mBluetoothDevice;
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * Service record UUID that run() passes to createRfcommSocketToServiceRecord.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    /*------------------Raise Dispute----------------*/
    CircleImageView img_attachment_dispute;
    /**
     * Dispute input held between the dialog, the image pickers and the POST; the encoded image
     * stays "" until a gallery or camera result fills it.
     */
    String str_narration_dispute = "", encodedImageData_attachment_dispute = "";
    /*------------------Select Image Gallery/Camera----------------*/
    Bitmap bitmap;

    public History_EducationFees_Fragment() {
    }

    /**
     * Packs the two strings into the fragment's argument bundle under ARG_PARAM1 and ARG_PARAM2
     * before it is attached.
     */
    public static History_EducationFees_Fragment newInstance(String param1, String param2) {
        History_EducationFees_Fragment fragment = new History_EducationFees_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /*------------------Bluetooth----------------*/
    private Handler mHandler = new Handler() {
        // Bound to the looper of the thread that builds the fragment, so the message sent from
        // run() after a successful connect is handled there instead of on the connection thread.
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the whole lifetime; many methods cast it to Activity, so the host must be an
        // Activity or those casts throw.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_education_fees, container, false);

        // Makes the first load after the view is created show the loader and, on a non-empty
        // result, start Bluetooth setup.
        progress_type = "first";

        // A VM policy built with no checks enabled replaces any stricter one for the rest of the
        // process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view_education_fees_history = (RelativeLayout) view.findViewById(R.id.lay_error_view_education_fees_history);
        lay_education_fees_history = (LinearLayout) view.findViewById(R.id.lay_education_fees_history);
        recyclerView_education_fees_history = (RecyclerView) view.findViewById(R.id.recyclerView_education_fees_history);
        swipeRefreshLayout_education_fees_history = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_education_fees_history);
        btn_fab_education_fees_history = (FloatingActionButton) view.findViewById(R.id.btn_fab_education_fees_history);
        txt_total_success_education_fees_history = (TextView) view.findViewById(R.id.txt_total_success_education_fees_history);
        txt_total_success_transcation_education_fees_history = (TextView) view.findViewById(R.id.txt_total_success_transcation_education_fees_history);

        // Must exist before the adapter is built below, since the adapter holds this same list.
        listItem = new ArrayList<ContactModel>();
        //For Swipe RefreshLayout
        swipeRefreshLayout_education_fees_history.setOnRefreshListener(this);
        swipeRefreshLayout_education_fees_history.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        //For recyclerview
        recyclerView_education_fees_history.setHasFixedSize(true);
        recyclerView_education_fees_history.setLayoutManager(new LinearLayoutManager(mContext));

        //Education fees history list adapter
        history_educationFees_adapter = new History_EducationFees_Adapter(mContext, listItem, this, (Activity) mContext);
        // The fragment itself is handed to the adapter as well, giving rows a way back into this
        // fragment.
        recyclerView_education_fees_history.setAdapter(history_educationFees_adapter);

        // Runs only after the adapter is set, because updateData calls notifyDataSetChanged on it.
        updateData();

        btn_fab_education_fees_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date filter; a search from there sets the dates and reloads.
                dialog_filter_report();
            }
        });

        return view;
    }

    public void updateData() {
        //Clean all elements of the list
        listItem.clear();
        //Refresh The List
        history_educationFees_adapter.notifyDataSetChanged();
        // Only contacts the server when a network is found; otherwise the refresh spinner is
        // stopped so a swipe does not spin forever.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            AEPS_settlement_history_method();
        } else {
            swipeRefreshLayout_education_fees_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the history GET from the member fields and filter dates, and on reply fills listItem,
     * the two total labels and the empty-state view.
     */
    public void AEPS_settlement_history_method() {
        // The loader appears only on "first" loads; swipe refresh relies on the SwipeRefreshLayout
        // spinner instead.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        /*convert url string into encode from*/
        str_dof_education_fees_history_dialog = str_dof_education_fees_history_dialog.replaceAll(" ", "%20");
        // Spaces become %20 before the dates go into the query, so "a b" is sent as "a%20b"; the
        // fields keep the replaced form afterwards.
        str_dot_education_fees_history_dialog = str_dot_education_fees_history_dialog.replaceAll(" ", "%20");

        // Every parameter is concatenated into the query string, and the Type value is already
        // percent-encoded.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "lpghistory.aspx?" +
                        "Memberid=" + GlobalVariable.id +
                        "&tpass=" + GlobalVariable.tpass +
                        "&fromdate=" + str_dof_education_fees_history_dialog +
                        "&todate=" + str_dot_education_fees_history_dialog +
                        "&Type=" + "Education%20Fees",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the swipe spinner and the loader are stopped first, so they close
                        // whatever the parse result is.
                        swipeRefreshLayout_education_fees_history.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing more: the list stays cleared and the
                            // old totals stay on screen.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                /*Total Success*/
                                if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_Amount") + "/-";
                                    txt_total_success_education_fees_history.setText(str_total_success);
                                }/*Total Transcation*/
                                if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Total Transcation : " + jsonObject.getString("Total_Count");
                                    txt_total_success_transcation_education_fees_history.setText(str_total_success_transcation);
                                }
                                // A reply without a History array throws here and lands in the
                                // outer catch, leaving the list empty and the views as they were.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                // A non-empty array shows the list and hides the error view; the
                                // else branch does the reverse.
                                if (jsonArray.length() != 0) {
                                    lay_error_view_education_fees_history.setVisibility(View.GONE);
                                    lay_education_fees_history.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_education_fees_history.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each row has its own try, so a row missing any key is
                                        // skipped while the remaining rows still load.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();
                                            contactModel.setEducation_fees_report_field_name_1(jsonObject_ban.
                                                    getString("Field1_Name"));
                                            contactModel.setEducation_fees_report_field_name_2(jsonObject_ban.
                                                    getString("Field2_Name"));
                                            contactModel.setEducation_fees_report_field_name_3(jsonObject_ban.
                                                    getString("Field3_Name"));
                                            contactModel.setEducation_fees_report_field_name_4(jsonObject_ban.
                                                    getString("Field4_Name"));
                                            contactModel.setEducation_fees_report_field_value_1(jsonObject_ban.
                                                    getString("Field1_Value"));
                                            contactModel.setEducation_fees_report_field_value_2(jsonObject_ban.
                                                    getString("Field2_Value"));
                                            contactModel.setEducation_fees_report_field_value_3(jsonObject_ban.
                                                    getString("Field3_Value"));
                                            contactModel.setEducation_fees_report_field_value_4(jsonObject_ban.
                                                    getString("Field4_Value"));
                                            contactModel.setEducation_fees_report_coustomer_name(jsonObject_ban.
                                                    getString("Coustomer_Name"));
                                            contactModel.setEducation_fees_report_txn_id(jsonObject_ban.
                                                    getString("Txn_ID"));
                                            contactModel.setEducation_fees_report_biller_name(jsonObject_ban.
                                                    getString("Biller_Name"));
                                            contactModel.setEducation_fees_report_amount(jsonObject_ban.
                                                    getString("Amount"));
                                            contactModel.setEducation_fees_report_date_time(jsonObject_ban.
                                                    getString("Date_Time"));
                                            contactModel.setEducation_fees_report_status(jsonObject_ban.
                                                    getString("Status"));
                                            contactModel.setEducation_fees_report_dispute_status(jsonObject_ban.
                                                    getString("Dispute"));
                                            contactModel.setEducation_fees_report_srno(jsonObject_ban.getString("srno"));
                                            listItem.add(contactModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // One notify after the loop redraws all added rows at once.
                                    history_educationFees_adapter.notifyDataSetChanged();

                                    // isAdded guards startActivityForResult in open_bluetooth,
                                    // which cannot run if the fragment was detached while the
                                    // request was in flight.
                                    if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        open_bluetooth();
                                    }
                                } else {
                                    // An empty history hides the swipe layout too, so the user
                                    // reloads through the filter button, not by swiping.
                                    swipeRefreshLayout_education_fees_history.setVisibility(View.GONE);
                                    lay_error_view_education_fees_history.setVisibility(View.VISIBLE);
                                    lay_education_fees_history.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only stops the spinner again and logs; listItem keeps
                            // whatever rows were added before the failure.
                            swipeRefreshLayout_education_fees_history.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failure ends both progress indicators and shows a short toast;
                // the list stays cleared.
                swipeRefreshLayout_education_fees_history.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each load rather than shared across calls.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // A 60000 ms timeout, one retry and backoff multiplier 1: Volley grows the timeout to
        // 120000 ms for the retry, so one load can wait about 180 seconds before onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps a swipe from showing the loader or starting Bluetooth setup
        // again.
        progress_type = "";
        swipeRefreshLayout_education_fees_history.setRefreshing(true);
        updateData();
    }

    /**
     * Shows the non-cancelable filter dialog; its views are stored in fields so the listeners
     * below can read the picked dates.
     */
    public void dialog_filter_report() {
        Calendar cldr = Calendar.getInstance();
        // Today's day, month and year are captured once and used as the starting date for both
        // pickers.
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        final View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_education_fees_history_layout, null);

        img_close_education_fees_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_education_fees_history_dialog);
        img_bottom_view_education_fees_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_education_fees_history_dialog);
        txt_dof_education_fees_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dof_education_fees_history_dialog);
        txt_dot_education_fees_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dot_education_fees_history_dialog);
        lay_from_date_education_fees_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_education_fees_history_dialog);
        lay_to_date_education_fees_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_education_fees_history_dialog);
        btn_search_education_fees_history_dialog = (Button) confirmDialog.findViewById(R.id.btn_search_education_fees_history_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so the close icon or the search button is the only way out.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_education_fees_history_dialog);

        // Earlier filter dates are put back into the labels so a new search starts from the last
        // one.
        if (!str_dof_education_fees_history_dialog.equalsIgnoreCase("")) {
            txt_dof_education_fees_history_dialog.setText(str_dof_education_fees_history_dialog);
        }
        if (!str_dot_education_fees_history_dialog.equalsIgnoreCase("")) {
            txt_dot_education_fees_history_dialog.setText(str_dot_education_fees_history_dialog);
        }

        img_close_education_fees_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });
        lay_from_date_education_fees_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dof_education_fees_history_dialog, year, month, day);
            }
        });
        lay_to_date_education_fees_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot_education_fees_history_dialog, year, month, day);
            }
        });

        btn_search_education_fees_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search is a "first" load, so it shows the loader and, on a non-empty result,
                // runs Bluetooth setup again.
                progress_type = "first";
                str_dof_education_fees_history_dialog = txt_dof_education_fees_history_dialog.getText().toString();
                str_dot_education_fees_history_dialog = txt_dot_education_fees_history_dialog.getText().toString();
                updateData();
                // The request is already queued, so dismissing after updateData does not affect
                // the load.
                alertDialog_filter_report.dismiss();
            }
        });
    }

    private void setDate(final TextView textView, int year, int month, int day) {
        // Shows a date picker starting at the given date and writes the chosen date into textView
        // as zero-padded dd/MM/yyyy.
        picker_education_fees_history_dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //Month Set
                int month = monthOfYear + 1;
                // DatePicker months start at 0; for day 5 and monthOfYear 2, month becomes 3 and
                // the text becomes "05/03/" followed by the year.
                String formattedMonth = "" + month;
                String formatteddate = "" + dayOfMonth;

                if (month < 10) {
                    formattedMonth = "0" + month;
                }
                if (dayOfMonth < 10) {
                    formatteddate = "0" + dayOfMonth;
                }
                textView.setText(formatteddate + "/" + formattedMonth + "/" + year);
            }
        }, year, month, day);
        picker_education_fees_history_dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*Bluetooth*/
    public void open_bluetooth() {
        // A null default adapter means the device has no Bluetooth, so only a toast is shown.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
        } else {
            // If Bluetooth is off, the system prompt is shown and onActivityResult with
            // REQUEST_ENABLE_BT continues to ListPairedDevices on success.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                // Already on: go straight to picking a device.
                ListPairedDevices();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the Bluetooth socket and clears the saved MAC in GlobalVariable; any
            // failure during this cleanup is only logged.
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    @Override
    public void onActivityResult(int mRequestCode, int resultCode, Intent data) {
        super.onActivityResult(mRequestCode, resultCode, data);
        // Dispatches every result this fragment started: device choice, Bluetooth enable, gallery
        // pick and camera capture.
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the picker is expected to return the address under
                    // "DeviceAddress".
                    Bundle mExtra = data.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    // The blocking connect happens in run() on this new thread so the UI thread is
                    // not held while connecting.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                    // The address and a "Yes" status are stored before the connection is known;
                    // run() sets the status to "No" if connect fails.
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
                // Only a null Intent is checked here, not resultCode; the image view used below is
                // the one set by the latest dispute dialog.
                if (null != data) {
                    // API 29 and up decode through ImageDecoder, older versions through
                    // MediaStore.Images.Media.getBitmap; both then show the bitmap and keep its
                    // Base64 form for the dispute.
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
                // Any result other than RESULT_CANCELED reads the photo from
                // GlobalVariable.currentPhotoPath.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix matrix = new Matrix();
                        // The decoded photo is turned 90 degrees by a new bitmap before it is
                        // shown and encoded.
                        matrix.postRotate(90);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        img_attachment_dispute.setImageBitmap(bitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        // The temporary photo file is deleted once its Base64 copy is kept; any
                        // failure in this case shows a toast.
                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    //.......Bluetooth.........
    private void ListPairedDevices() {
        // Whether or not any device is bonded, BluetoothList_Activity is opened with
        // REQUEST_CONNECT_DEVICE, so the chosen address returns through onActivityResult.
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent connectIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
        } else {
            Intent intent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
        }
    }

    /**
     * Runs on the thread started after a device is picked; it opens the RFCOMM socket and reports
     * success or failure back through mHandler.
     */
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is cancelled before connect, since an active scan slows an RFCOMM
            // connection.
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // Success is signalled with an empty message so handleMessage dismisses the connect
            // dialog on the handler's thread.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // The socket may be null if creating it threw, so it is closed only when it exists.
            if (mBluetoothSocket != null) {
                closeSocket(mBluetoothSocket);
            }
            // Dialog and status updates are posted to the handler's thread rather than done on
            // this worker thread.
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
     * Closes the socket and logs the outcome; a failed close is logged, not thrown.
     */
    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }

    /**
     * Shows the dispute form for the row with this srno; the submit button confirms and then
     * passes srno, the held image and the narration to dispute_method.
     */
    public void dialog_raise_dispute(final String srno) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        // Stored in a field because the gallery and camera results arrive later in
        // onActivityResult and set their bitmap on this view.
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        Button btn_browser_attachment_dispute = (Button) confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so Cancel or a successful submit closes it.
        alert.setCancelable(false);
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);

        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the attached image so it is not sent with a later dispute; the
                // narration field is kept.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });
        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read at submit time so the confirmation sends the latest text.
                str_narration_dispute = edt_narration_dispute.getText().toString();
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    new iOSDialogBuilder(mContext).
                            setTitle("Confirmation !!!").
                            setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |").
                            setBoldPositiveLabel(true).
                            setCancelable(false).
                            setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The raise type is always "1" from this dialog; the image
                                    // field is read when Yes is tapped, after any attachment
                                    // chosen.
                                    dispute_method(mContext, srno, encodedImageData_attachment_dispute,
                                            "1", str_narration_dispute);
                                    dialog.dismiss();
                                }
                            }).
                            setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).build().

                            show();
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
        // Item order matters: index 0 opens the gallery and index 1 the camera in the switch
        // below.
        String[] pictureDialogItems = {"Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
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
        // The picked image comes back to onActivityResult under REQUEST_BROWSE_IMAGE.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {
        // Passes this fragment so the capture result returns to its onActivityResult under
        // REQUEST_CAPTURE_IMAGE.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, this, REQUEST_CAPTURE_IMAGE);
    }

    /*----------dispute----------*/
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData,
                               final String dispute_type, final String narration) {
        // The mContext parameter shadows the field, so the network check, casts and toasts here
        // use the context passed in.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            /*Loader*/
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            // A local loader separate from the history loader, dismissed by both the success and
            // error listeners.
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                final String finalSrno = srno;
                final String finalEncodedImageData = encodedImageData;
                final String finalDispute_type = dispute_type;
                final String finalDispute_type1 = finalDispute_type;
                final String finalNarration = narration;

                // Sent as POST with form fields from getParams, which Volley calls only when it
                // builds the body.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // The reply is expected as a JSON array whose first object
                                        // holds Status and Message; other shapes end in the catch
                                        // and only log.
                                        JSONArray loginArray = new JSONArray(response);
                                        JSONObject jsono = loginArray.getJSONObject(0);
                                        String status = jsono.getString("Status");
                                        String msg = jsono.getString("Message");
                                        // "True" in any letter case means success: show the
                                        // message, reload the history and clear the held narration
                                        // and image.
                                        if (status.equalsIgnoreCase("True")) {
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                updateData();
                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // The dispute dialog closes after a success even if
                                            // the reload was skipped for lack of network.
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            // On a failure status the dialog stays open so the
                                            // user can edit and submit again.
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
                        // A network error only stops the loader; no message is shown and the
                        // dispute dialog stays open.
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Carries the member fields, the raise type, the row's srno, the Base64
                        // image (empty when none was chosen) and the narration.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", finalDispute_type1);
                        params.put("srno", finalSrno);
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description", finalNarration);
                        return params;
                    }
                };
                RequestQueue queue = Volley.newRequestQueue(mContext);
                // Same policy as the history request: 60000 ms, then a 120000 ms retry.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declares a single callback taking a Uri for a host to implement.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
