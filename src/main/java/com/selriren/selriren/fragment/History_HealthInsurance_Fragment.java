/*
 * Loads transaction history records of Type "Health Insurance" from a GET endpoint, turns each one
 * into a ContactModel in a list shared with the RecyclerView adapter, and shows the total amount
 * and count the server returns. A floating button opens a date-range dialog; the chosen dates are
 * kept in fields and sent with the next load. After the first load in a cycle returns rows, it
 * starts a Bluetooth flow: enable the adapter, pick a device in BluetoothList_Activity, then
 * connect an RFCOMM socket on a worker thread that runs this fragment's run() and reports back
 * through mHandler. The public dialog_raise_dispute collects a narration and an optional picture
 * from the gallery or camera, which come back through onActivityResult, and POSTs a dispute for
 * one record's srno. The progress_type field links these steps: "first" shows the full-screen
 * loader and allows the Bluetooth flow, while a swipe refresh clears it.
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
import com.selriren.selriren.adapter.History_HealthInsurance_Adapter;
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
 * Implements OnRefreshListener so the swipe gesture calls onRefresh, and Runnable so run() can
 * serve as the body of the Bluetooth connect thread started from onActivityResult.
 */
public class History_HealthInsurance_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {

    /**
     * Keys under which newInstance stores its two strings in the argument bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * "first" makes the next load show the custom loader and, on a non-empty result, open the
     * Bluetooth flow; onRefresh sets it to "" so a pulled refresh uses only the swipe spinner.
     * onCreateView and the filter's Search button set it back to "first".
     */
    String progress_type = "";
    RelativeLayout lay_error_view_health_insurance_history;
    LinearLayout lay_health_insurance_history;
    RecyclerView recyclerView_health_insurance_history;
    SwipeRefreshLayout swipeRefreshLayout_health_insurance_history;
    FloatingActionButton btn_fab_health_insurance_history;
    TextView txt_total_success_health_insurance_history;
    TextView txt_total_success_transcation_health_insurance_history;
    /**
     * The same list object is handed to the adapter, so every clear or add here must be followed
     * by notifyDataSetChanged for the RecyclerView to see it.
     */
    private List<ContactModel> listItem;
    Context mContext;
    ProgressDialog progressDialog;
    History_HealthInsurance_Adapter history_healthInsurance_adapter;

    ImageView img_close_health_insurance_history_dialog, img_bottom_view_health_insurance_history_dialog;

    Button btn_search_health_insurance_history_dialog;
    TextView txt_dof_health_insurance_history_dialog, txt_dot_health_insurance_history_dialog;
    LinearLayout lay_from_date_health_insurance_history_dialog, lay_to_date_health_insurance_history_dialog;
    DatePickerDialog picker_health_insurance_history_dialog;
    /**
     * Date filters as dd/MM/yyyy text from setDate. They start empty, so the first request sends
     * todate and fromdate blank. The load method writes its space-encoded form back into these
     * fields, and the filter dialog shows that form on its next opening.
     */
    String str_dof_health_insurance_history_dialog = "";
    String str_dot_health_insurance_history_dialog = "";

    AlertDialog alertDialog_filter_report;

    //*********************Bluetooth  Call**************************************************//
    protected static final String TAG = "TAG";
    /**
     * Request codes that let onActivityResult tell apart the four flows started with
     * startActivityForResult: device pick, Bluetooth enable, gallery pick and camera capture.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;

    /**
     * mBluetoothDevice is set in onActivityResult before the connect thread starts, and run()
     * reads it there; the socket created in run() is closed in onDestroy.
     */
    BluetoothDevice mBluetoothDevice;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;
    private ProgressDialog mBluetoothConnectProgressDialog;

    /**
     * Fixed service UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    //*****************************************************************************//

    //*****Dispute Report Call
    AlertDialog alertDialog_raise_dispute;
    /**
     * Set only when dialog_raise_dispute inflates its layout; the gallery and camera branches of
     * onActivityResult draw into it, so those flows expect the dispute dialog to have been opened
     * first.
     */
    CircleImageView img_attachment_dispute;
    Bitmap bitmap;
    String str_narration_dispute = "";
    /**
     * Image string built by GlobalVariable.getEncoded64ImageStringFromBitmap and sent as
     * Aadhar_Image. It stays empty when no picture was picked, and is cleared on Cancel and after
     * a successful dispute.
     */
    String encodedImageData_attachment_dispute = "";

    public History_HealthInsurance_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with its two strings stored in the argument bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static History_HealthInsurance_Fragment newInstance(String param1, String param2) {
        History_HealthInsurance_Fragment fragment = new History_HealthInsurance_Fragment();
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
     * Keeps the host context. Dialogs, toasts, Volley queues and network checks all use mContext,
     * and several calls cast it to Activity, so the host must be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_health_insurance, container, false);
        // Each new view starts a "first" cycle, so the initial load shows the loader and may open
        // the Bluetooth flow.
        progress_type = "first";

        // Installs a VM policy built with no detections or penalties set, replacing any StrictMode
        // VM policy already in force for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view_health_insurance_history = (RelativeLayout) view.findViewById(R.id.lay_error_view_health_insurance_history);
        lay_health_insurance_history = (LinearLayout) view.findViewById(R.id.lay_health_insurance_history);
        recyclerView_health_insurance_history = (RecyclerView) view.findViewById(R.id.recyclerView_health_insurance_history);
        swipeRefreshLayout_health_insurance_history = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_health_insurance_history);
        btn_fab_health_insurance_history = (FloatingActionButton) view.findViewById(R.id.btn_fab_health_insurance_history);
        txt_total_success_health_insurance_history = (TextView) view.findViewById(R.id.txt_total_success_health_insurance_history);
        txt_total_success_transcation_health_insurance_history = (TextView) view.findViewById(R.id.txt_total_success_transcation_health_insurance_history);

        // The list must exist before the adapter is built below, because the adapter gets this
        // reference and not a copy made later.
        listItem = new ArrayList<ContactModel>();

        swipeRefreshLayout_health_insurance_history.setOnRefreshListener(this);
        swipeRefreshLayout_health_insurance_history.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView_health_insurance_history.setHasFixedSize(true);
        recyclerView_health_insurance_history.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter receives this fragment and the host activity as well as the shared list.
        history_healthInsurance_adapter = new History_HealthInsurance_Adapter(mContext, listItem, History_HealthInsurance_Fragment.this, (Activity) mContext);
        recyclerView_health_insurance_history.setAdapter(history_healthInsurance_adapter);
        // Starts the first load as soon as the views are wired, with progress_type already
        // "first".
        updateData();

        btn_fab_health_insurance_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears the rows and notifies the adapter before any network check, so stale rows disappear
     * even when offline. With no network it stops the swipe spinner, shows the offline toast and
     * sends no request.
     */
    public void updateData() {
        listItem.clear();
        history_healthInsurance_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            AEPS_settlement_history_method();
        } else {
            swipeRefreshLayout_health_insurance_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one GET for the history. The loader dialog is shown only when progress_type is
     * "first", so a swipe refresh relies on the swipe spinner alone. Both listeners run on the
     * main thread and update the views and the shared list directly.
     */
    public void AEPS_settlement_history_method() {
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the custom loader layout visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Only spaces are encoded, and in the fields themselves; dd/MM/yyyy text from setDate has
        // none, so its slashes go into the query as they are.
        str_dof_health_insurance_history_dialog = str_dof_health_insurance_history_dialog.replaceAll(" ", "%20");
        str_dot_health_insurance_history_dialog = str_dot_health_insurance_history_dialog.replaceAll(" ", "%20");
        // Query keys in order: Memberid and tpass from GlobalVariable, todate and fromdate from
        // the filter fields, then the fixed Type value with its space already written as %20.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpghistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" +
                GlobalVariable.tpass + "&todate=" + str_dot_health_insurance_history_dialog + "&fromdate=" + str_dof_health_insurance_history_dialog + "&Type=Health%20Insurance",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the swipe spinner and the loader are stopped before parsing, so
                        // they are reset even if parsing fails below.
                        swipeRefreshLayout_health_insurance_history.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body parses nothing: the list stays cleared and the
                            // visibility of the three views is left as it was.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);

                                // A missing Total_Amount key throws and jumps to the outer catch,
                                // skipping the whole list. A value of "1500" is shown as "1500/-",
                                // while an empty value leaves the previous text in place.
                                if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_Amount") + "/-";
                                    txt_total_success_health_insurance_history.setText(str_total_success);
                                }
                                // Same rule for Total_Count: "7" is shown as "Total Transcation :
                                // 7", and an empty value keeps the old text.
                                if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Total Transcation : " + jsonObject.getString("Total_Count");
                                    txt_total_success_transcation_health_insurance_history.setText(str_total_success_transcation);
                                }
                                // Throws if History is absent, which also lands in the outer catch
                                // with no rows shown.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");


                                // No rows: hide the list and the swipe layout and show the error
                                // view. The Bluetooth flow is not opened in this case.
                                if (jsonArray.length() == 0) {
                                    swipeRefreshLayout_health_insurance_history.setVisibility(View.GONE);
                                    lay_error_view_health_insurance_history.setVisibility(View.VISIBLE);
                                    lay_health_insurance_history.setVisibility(View.GONE);
                                } else {
                                    lay_error_view_health_insurance_history.setVisibility(View.GONE);
                                    lay_health_insurance_history.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_health_insurance_history.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Each row has its own try, so a row missing one of these
                                        // keys is skipped and the rows around it are still added.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);

                                            ContactModel contactModel = new ContactModel();
                                            contactModel.setHealth_insurance_report_field_name_1(jsonObject_ban.getString("Field1_Name"));
                                            contactModel.setHealth_insurance_report_field_name_2(jsonObject_ban.getString("Field2_Name"));
                                            contactModel.setHealth_insurance_report_field_name_3(jsonObject_ban.getString("Field3_Name"));
                                            contactModel.setHealth_insurance_report_field_name_4(jsonObject_ban.getString("Field4_Name"));
                                            contactModel.setHealth_insurance_report_field_value_1(jsonObject_ban.getString("Field1_Value"));
                                            contactModel.setHealth_insurance_report_field_value_2(jsonObject_ban.getString("Field2_Value"));
                                            contactModel.setHealth_insurance_report_field_value_3(jsonObject_ban.getString("Field3_Value"));
                                            contactModel.setHealth_insurance_report_field_value_4(jsonObject_ban.getString("Field4_Value"));
                                            contactModel.setHealth_insurance_report_coustomer_name(jsonObject_ban.getString("Coustomer_Name"));
                                            contactModel.setHealth_insurance_report_txn_id(jsonObject_ban.getString("Txn_ID"));
                                            contactModel.setHealth_insurance_report_biller_name(jsonObject_ban.getString("Biller_Name"));
                                            contactModel.setHealth_insurance_report_amount(jsonObject_ban.getString("Amount"));
                                            contactModel.setHealth_insurance_report_date_time(jsonObject_ban.getString("Date_Time"));
                                            contactModel.setHealth_insurance_report_status(jsonObject_ban.getString("Status"));
                                            contactModel.setHealth_insurance_report_dispute_status(jsonObject_ban.getString("Dispute"));
                                            contactModel.setHealth_insurance_report_srno(jsonObject_ban.getString("srno"));


                                            listItem.add(contactModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // A single notify after the loop redraws all rows added above.
                                    history_healthInsurance_adapter.notifyDataSetChanged();
                                    // Opens Bluetooth only on a "first" cycle that returned rows,
                                    // and only while the fragment is attached, since
                                    // open_bluetooth calls startActivityForResult. Each filter
                                    // search sets "first" again, so a search that returns rows
                                    // runs this flow again.
                                    if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        // Auto-connect Bluetooth on the first load
                                        open_bluetooth();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // On malformed JSON only the spinner is reset; the loader was already
                            // dismissed above and the list stays empty.
                            swipeRefreshLayout_health_insurance_history.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // On any Volley error the shared list stays empty from updateData, and only a
            // "Failed!" toast is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is dismissed and the swipe spinner is reset.
                if (progressDialog != null) progressDialog.dismiss();
                swipeRefreshLayout_health_insurance_history.setRefreshing(false);
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();

            }


        });

        // A new request queue is created for every load.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout of 60 seconds with Volley's default retry count; a backoff multiplier of 1 keeps
        // the timeout the same on each retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
        queue.add(stringRequest);

    }

    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout_health_insurance_history.setRefreshing(true);
        updateData();
    }

    /**
     * Shows the date-range dialog. Today's date is captured once when the dialog opens and is the
     * starting date of both pickers, whatever text the date views already hold.
     */
    public void dialog_filter_report() {

        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_health_insurance_history_layout, null);
        img_close_health_insurance_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_health_insurance_history_dialog);
        img_bottom_view_health_insurance_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_health_insurance_history_dialog);

        txt_dof_health_insurance_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dof_health_insurance_history_dialog);
        txt_dot_health_insurance_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dot_health_insurance_history_dialog);

        lay_from_date_health_insurance_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_health_insurance_history_dialog);
        lay_to_date_health_insurance_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_health_insurance_history_dialog);

        btn_search_health_insurance_history_dialog = (Button) confirmDialog.findViewById(R.id.btn_search_health_insurance_history_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(confirmDialog);
        // Not cancelable, so the dialog closes only through the close icon or the Search button.
        alert.setCancelable(false);

        alertDialog_filter_report = alert.create();


        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_health_insurance_history_dialog);

        // Fills the date views again with the filters of the previous search, if there were any.
        if (!str_dof_health_insurance_history_dialog.equalsIgnoreCase("")) {
            txt_dof_health_insurance_history_dialog.setText(str_dof_health_insurance_history_dialog);
        }
        if (!str_dot_health_insurance_history_dialog.equalsIgnoreCase("")) {
            txt_dot_health_insurance_history_dialog.setText(str_dot_health_insurance_history_dialog);
        }

        img_close_health_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        lay_from_date_health_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date is written as text into the from-date view; the filter field
                // changes only when Search is pressed.
                setDate(txt_dof_health_insurance_history_dialog, year, month, day);

            }
        });

        lay_to_date_health_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot_health_insurance_history_dialog, year, month, day);
            }
        });

        // Search copies the displayed text of both views into the filter fields, so the request
        // sends exactly what is shown, then reloads with the loader and closes the dialog.
        btn_search_health_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks a "first" cycle so the reload shows the loader and, when rows come back,
                // opens the Bluetooth flow.
                progress_type = "first";
                str_dof_health_insurance_history_dialog = txt_dof_health_insurance_history_dialog.getText().toString();
                str_dot_health_insurance_history_dialog = txt_dot_health_insurance_history_dialog.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });

    }

    /**
     * Opens a picker that starts at the given date and writes the chosen date into textView as
     * dd/MM/yyyy. Picking day 5 of the third month gives monthOfYear 2, which becomes 3, then
     * "03", and the day becomes "05", so the text is "05/03/" followed by the year.
     */
    private void setDate(final TextView textView, final int year, final int month, final int day) {
        picker_health_insurance_history_dialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added before formatting.
                        monthOfYear = monthOfYear + 1;
                        String month = monthOfYear + "";
                        String date = dayOfMonth + "";
                        // One-digit months and days get a leading zero so the text always has two
                        // digits in each of those parts.
                        if (monthOfYear < 10) {
                            month = "0" + monthOfYear;
                        }
                        if (dayOfMonth < 10) {
                            date = "0" + dayOfMonth;
                        }

                        textView.setText(date + "/" + month + "/"
                                + year);
                    }
                }, year, month, day);
        picker_health_insurance_history_dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * With no Bluetooth adapter on the device, only a toast is shown. A disabled adapter triggers
     * the system enable request, whose result arrives under REQUEST_ENABLE_BT. An enabled adapter
     * goes straight to device selection.
     */
    public void open_bluetooth() {

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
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
     * Closes any open socket and clears the global MAC address. Any exception, including from
     * close, is logged rather than thrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBluetoothSocket != null)
                mBluetoothSocket.close();
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }

    }

    /**
     * Dispatches on the request code. The two Bluetooth cases continue the connect flow, and the
     * two image cases fill the dispute attachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REQUEST_CONNECT_DEVICE:

                // The chosen address comes from the DeviceAddress extra. The progress dialog stays
                // up until run() ends, through mHandler on success or the posted Runnable on
                // failure.
                if (resultCode == Activity.RESULT_OK) {

                    // Get the device MAC address
                    String mDeviceAddress = data.getExtras()
                            .getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,
                            "Connecting...", mBluetoothDevice.getName() + " : "
                                    + mBluetoothDevice.getAddress(), true, false);
                    // The socket connect blocks, so it runs on a new thread that calls this
                    // fragment's run().
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // The global status is set to "Yes" as soon as the thread starts, before the
                    // connect finishes; the failure path in run() sets it back to "No".
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";
                } else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;

            case REQUEST_ENABLE_BT:

                // Continues to device selection only if the user allowed Bluetooth to be turned
                // on.
                if (resultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_BROWSE_IMAGE:

                // Only the presence of data is checked here. API 29 and up decode through
                // ImageDecoder, older versions through MediaStore.Images.Media.getBitmap, and both
                // show the bitmap and store its encoded string.
                if (data != null) {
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

                // Any result other than RESULT_CANCELED reads the file at
                // GlobalVariable.currentPhotoPath, rotates it 90 degrees, shows it, encodes it and
                // deletes the file.
                if (resultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix matrix = new Matrix();
                        // A quarter turn swaps width and height, so a 4000 by 3000 capture becomes
                        // 3000 by 4000.
                        matrix.postRotate(90);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        bitmap = rotatedBitmap;

                        img_attachment_dispute.setImageBitmap(rotatedBitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);

                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT)
                                .show();
                    }

                }

                break;
        }
    }

    /**
     * Opens BluetoothList_Activity for a result under REQUEST_CONNECT_DEVICE, whether or not any
     * devices are bonded.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();


        if (mPairedDevices.size() > 0) {

            Intent connectIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(connectIntent,
                    REQUEST_CONNECT_DEVICE);
        } else {
            Intent intent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);

        }
    }

    /**
     * Body of the connect thread. Discovery is cancelled before connect because an active
     * discovery slows down a connection. connect blocks until it succeeds or throws.
     */
    @Override
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // On success an empty message reaches mHandler, which dismisses the dialog and shows a
            // toast on the main thread.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // On failure the progress dialog is dismissed on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBluetoothConnectProgressDialog.dismiss();
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
            });
            // The partly opened socket is closed here, so onDestroy later finds only a closed
            // socket.
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            return;
        }
    }

    /**
     * Closes the given socket and logs, without throwing, if closing fails.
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
     * Made with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. handleMessage ignores msg and treats every message as a successful
     * connect.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows the dispute dialog for the record identified by srno. Submit asks for confirmation and
     * then calls dispute_method with dispute type "1", the narration and the current encoded
     * attachment.
     */
    public void dialog_raise_dispute(final String srno) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        // Final so the Submit listener can read it when tapped.
        final TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        // Stored in a field because the image branches of onActivityResult draw into it later.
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
                // Cancel clears the attachment so it is not sent with a later dispute; the
                // narration field is overwritten at the next Submit anyway.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read when Submit is tapped, before the network check and the
                // confirmation.
                str_narration_dispute = edt_narration_dispute.getText().toString();

                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

                    final iOSDialogBuilder builder = new iOSDialogBuilder(mContext);

                    builder.setTitle("Confirmation !!!")
                            .setSubtitle("\n" + "Do you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The attachment field is read when Yes is tapped, so it holds
                                    // the last picture picked before that moment, or an empty
                                    // string.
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

    /**
     * Item 0 opens the gallery and item 1 the camera; the results return through onActivityResult.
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
     * The picked image comes back under REQUEST_BROWSE_IMAGE, where its content Uri is decoded
     * into the attachment.
     */
    public void choosePhotoFromGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {
        // Passing this fragment lets the capture result reach this fragment's onActivityResult
        // under REQUEST_CAPTURE_IMAGE, where the photo is read from
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, History_HealthInsurance_Fragment.this, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * POSTs one dispute as form parameters built in getParams. The reply is expected as a JSON
     * array whose first object carries Status and Message. The mContext parameter shadows the
     * field, so this method uses the context it is given.
     */
    public void dispute_method(final Context mContext, final String srno,final String encodedImageData,final String dispute_type,final String narration) {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // A local dialog, separate from the list loader field, so this request does not affect
            // the loader of a list load.
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {

                String srno1 = srno.replaceAll(" ", "%20");
                String encodedImageData1 = encodedImageData.replaceAll(" ", "%20");
                String dispute_type1 = dispute_type.replaceAll(" ", "%20");
                String dispute_type2 = dispute_type1.replaceAll(" ", "%20");
                String narration1 = narration;

                // Final copies are needed because getParams in the anonymous request reads them
                // later, when Volley builds the body.
                final String finalDispute_type = dispute_type2;
                final String finalSrno = srno1;
                final String finalEncodedImageData = encodedImageData1;
                final String finalNarration = narration1;
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {


                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // An empty array makes getJSONObject(0) throw; the catch
                                        // only logs, and the loader is already dismissed.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                                        String status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");

                                        // Status is matched without case, so "true" and "TRUE"
                                        // also count as success.
                                        if (status.equalsIgnoreCase("True")) {
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity)mContext, msg);
                                                // On success the list is reloaded and the narration
                                                // and attachment are cleared so the next dispute
                                                // starts empty.
                                                updateData();
                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // The dispute dialog closes on success even when the
                                            // offline branch ran; on failure it stays open with
                                            // the error dialog over it so the user can retry.
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            GlobalVariable.AwesomeErrorDialog((Activity)mContext, msg);
                                        }


                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the loader closes; the dispute dialog stays open
                        // and no message is shown.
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

                // A new queue per dispute, with the same 60-second timeout and fixed-timeout retry
                // policy as the history load.
                RequestQueue queue = Volley.newRequestQueue(mContext);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
                queue.add(stringRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(),mContext.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

}
