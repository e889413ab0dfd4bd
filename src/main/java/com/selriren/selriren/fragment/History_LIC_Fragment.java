/*
 * Shows the user's LIC bill-payment history, raises disputes on its rows, and connects a paired
 * Bluetooth device after the first load. The list comes from a Volley GET that can be narrowed by
 * a from/to date dialog and refreshed by a swipe. A non-empty load with progress_type set to
 * "first" starts the Bluetooth flow: enable the adapter, pick a device in BluetoothList_Activity,
 * then open an RFCOMM socket on a worker thread. The dispute dialog lets the user attach a gallery
 * or camera picture and then POSTs it with a narration. Picture results arrive in onActivityResult
 * and are stored in fields that the dispute submit reads later. mContext is set in onAttach and is
 * cast to Activity in many places, so the host must be an Activity.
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
import com.selriren.selriren.adapter.History_LIC_Adapter;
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
 * Implements OnRefreshListener so the swipe layout can call onRefresh, and Runnable so that new
 * Thread(this) runs the blocking socket connect in run().
 */
public class History_LIC_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    /**
     * Assigned in onAttach, before onCreateView and every later callback use it; it is also cast
     * to Activity for the adapter, the network check and the dialogs.
     */
    Context mContext;

    /**
     * Key under which newInstance stores its first string in the arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key under which newInstance stores its second string in the arguments Bundle.
     */
    private static final String ARG_PARAM2 = "param2";
    RelativeLayout lay_error_view_lic_history;
    LinearLayout lay_lic_history;
    RecyclerView recyclerView_lic_history;
    SwipeRefreshLayout swipeRefreshLayout_lic_history;
    FloatingActionButton btn_fab_lic_history;
    TextView txt_total_success_lic_history,txt_total_success_transcation_lic_history;

    /**
     * The same list instance is handed to the adapter in onCreateView; updateData and the response
     * handler change it in place and then notify the adapter.
     */
    private List<ContactModel> listItem;
    History_LIC_Adapter history_lic_adapter;
    ProgressDialog progressDialog;
    /**
     * Set to "first" on creation and when a filter search runs, and to "" on swipe refresh. When
     * it is "first", the request shows the custom loader and a non-empty result starts
     * open_bluetooth.
     */
    String progress_type = "";

    AlertDialog alertDialog_filter_report;

    ImageView img_close_lic_history_dialog, img_bottom_view_lic_history_dialog;
    TextView txt_dof_lic_history_dialog, txt_dot_lic_history_dialog;
    LinearLayout lay_from_date_lic_history_dialog, lay_to_date_lic_history_dialog;
    Button btn_search_lic_history_dialog;

    /**
     * Filter dates in dd/MM/yyyy form as written by setDate. An empty value is still sent, as an
     * empty todate or fromdate query value.
     */
    String str_dof_lic_history_dialog = "", str_dot_lic_history_dialog = "";
    DatePickerDialog picker_lic_history_dialog;

    /**
     * Request codes that onActivityResult uses to tell results apart: 1 is device choice, 2 is
     * Bluetooth enable, 3 is the gallery pick and 4 is the camera capture.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    protected static final String TAG = "TAG";
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in run() when the socket is opened.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    BluetoothDevice mBluetoothDevice;
    private ProgressDialog mBluetoothConnectProgressDialog;

    AlertDialog alertDialog_raise_dispute;
    String str_narration_dispute = "";
    CircleImageView img_attachment_dispute;
    /**
     * Encoded picture produced by GlobalVariable.getEncoded64ImageStringFromBitmap in
     * onActivityResult. It is sent under the "Aadhar_Image" key, and an empty string means no
     * attachment.
     */
    String encodedImageData_attachment_dispute = "";
    Bitmap bitmap;

    public History_LIC_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the fragment's arguments Bundle so they survive re-creation by the
     * framework.
     */
    public static History_LIC_Fragment newInstance(String param1, String param2) {
        History_LIC_Fragment fragment = new History_LIC_Fragment();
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
    public void onAttach(Context context) {
        // Keeps the context for the whole fragment; onCreateView and everything after it depend on
        // this having run first.
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_lic, container, false);
        // Marks the first load, so the loader dialog is shown and a non-empty response triggers
        // the Bluetooth flow.
        progress_type = "first";

        // Installs a VM policy built from an empty builder, so from here on no VM checks are
        // enabled for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view_lic_history = (RelativeLayout) view.findViewById(R.id.lay_error_view_lic_history);
        lay_lic_history = (LinearLayout) view.findViewById(R.id.lay_lic_history);

        recyclerView_lic_history = (RecyclerView) view.findViewById(R.id.recyclerView_lic_history);
        swipeRefreshLayout_lic_history = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_lic_history);
        btn_fab_lic_history = (FloatingActionButton) view.findViewById(R.id.btn_fab_lic_history);
        txt_total_success_lic_history = (TextView) view.findViewById(R.id.txt_total_success_lic_history);
        txt_total_success_transcation_lic_history = (TextView) view.findViewById(R.id.txt_total_success_transcation_lic_history);

        listItem = new ArrayList<>();

        swipeRefreshLayout_lic_history.setOnRefreshListener(this);

        swipeRefreshLayout_lic_history.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Item changes do not resize the RecyclerView itself, so layout passes can skip measuring
        // it again.
        recyclerView_lic_history.setHasFixedSize(true);
        //use a linear layout manager since the cards are vertically scrollable
        recyclerView_lic_history.setLayoutManager(new LinearLayoutManager(mContext));

        // Passes this fragment and the host cast to Activity; the cast throws ClassCastException
        // if the attached context is not an Activity.
        history_lic_adapter = new History_LIC_Adapter(mContext, listItem, History_LIC_Fragment.this, (Activity) mContext);
        recyclerView_lic_history.setAdapter(history_lic_adapter);

        //for call initially updated list from server
        updateData();

        // The floating button opens the date filter dialog; its Search button reloads the list
        // with the chosen dates.
        btn_fab_lic_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears the list and notifies the adapter before checking the network, so an offline refresh
     * leaves an empty list, stops the spinner and shows the offline toast.
     */
    public void updateData() {
        listItem.clear();
        history_lic_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            AEPS_settlement_history_method();
        } else {
            swipeRefreshLayout_lic_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and queues the history GET. Spaces in the filter dates become %20 and the results are
     * written back into the fields, so dialog_filter_report later shows that form. Values set by
     * setDate contain only digits and slashes, so the replacement leaves them as they are.
     */
    public void AEPS_settlement_history_method() {
        // The loader appears only for first loads. The dialog is kept in a field so both response
        // callbacks can dismiss it, and those dismissals are null-checked because swipe refreshes
        // never create one.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        String str_get_dof = str_dof_lic_history_dialog;
        String replace_dof = str_get_dof.replaceAll(" ", "%20");
        str_dof_lic_history_dialog = replace_dof;

        String str_get_dot = str_dot_lic_history_dialog;
        String replace_dot = str_get_dot.replaceAll(" ", "%20");
        str_dot_lic_history_dialog = replace_dot;

        // Member id and tpass come from GlobalVariable, Type is fixed to LIC, and the dates go
        // into the query without any encoding beyond the space replacement above.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpghistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&todate=" + str_dot_lic_history_dialog + "&fromdate=" + str_dof_lic_history_dialog+"&Type=LIC",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner and loader are cleared before parsing, so a malformed body
                        // still leaves the screen responsive.
                        swipeRefreshLayout_lic_history.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {

                            // An empty body changes nothing further: the list stays as cleared by
                            // updateData, and the totals keep their previous text.
                            if (response.length() > 0) {

                                JSONObject jsonObject = new JSONObject(response);

                                // The total is shown only when it is non-empty, with "/-"
                                // appended; "1500" becomes "1500/-". A missing key throws
                                // JSONException, which is caught below before any row is added.
                                if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_Amount") + "/-";
                                    txt_total_success_lic_history.setText(str_total_success);
                                }

                                // The count is prefixed with the label; "12" shows as "Total
                                // Transcation : 12". An empty value leaves the previous text in
                                // place.
                                if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Total Transcation : "+jsonObject.getString("Total_Count");
                                    txt_total_success_transcation_lic_history.setText(str_total_success_transcation);
                                }

                                // A missing "History" key throws here and falls to the outer
                                // catch, so no rows are added.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");

                                // A non-empty array shows the list and swipe layout and hides the
                                // error view; an empty array does the reverse below.
                                if (jsonArray.length() != 0) {

                                    lay_error_view_lic_history.setVisibility(View.GONE);
                                    lay_lic_history.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_lic_history.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // The per-row try drops only a row missing one of the keys
                                        // read below, while the remaining rows are still added.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();

                                            contactModel.setLic_report_field_name_1(jsonObject_ban.getString("Field1_Name"));
                                            contactModel.setLic_report_field_name_2(jsonObject_ban.getString("Field2_Name"));
                                            contactModel.setLic_report_field_name_3(jsonObject_ban.getString("Field3_Name"));
                                            contactModel.setLic_report_field_name_4(jsonObject_ban.getString("Field4_Name"));

                                            contactModel.setLic_report_field_value_1(jsonObject_ban.getString("Field1_Value"));
                                            contactModel.setLic_report_field_value_2(jsonObject_ban.getString("Field2_Value"));
                                            contactModel.setLic_report_field_value_3(jsonObject_ban.getString("Field3_Value"));
                                            contactModel.setLic_report_field_value_4(jsonObject_ban.getString("Field4_Value"));

                                            contactModel.setLic_report_coustomer_name(jsonObject_ban.getString("Coustomer_Name"));
                                            contactModel.setLic_report_txn_id(jsonObject_ban.getString("Txn_ID"));
                                            contactModel.setLic_report_biller_name(jsonObject_ban.getString("Biller_Name"));
                                            contactModel.setLic_report_amount(jsonObject_ban.getString("Amount"));
                                            contactModel.setLic_report_date_time(jsonObject_ban.getString("Date_Time"));
                                            contactModel.setLic_report_due_date(jsonObject_ban.getString("Due_Date"));
                                            contactModel.setLic_report_status(jsonObject_ban.getString("Status"));
                                            contactModel.setLic_report_dispute_status(jsonObject_ban.getString("Dispute"));
                                            contactModel.setLic_report_srno(jsonObject_ban.getString("srno"));

                                            listItem.add(contactModel);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // A single notify after the loop redraws all the added rows at
                                    // once.
                                    history_lic_adapter.notifyDataSetChanged();

                                    // Fragment.startActivityForResult throws IllegalStateException
                                    // when the fragment is not attached, so the Bluetooth flow
                                    // starts only while isAdded() holds, and only after first
                                    // loads.
                                    if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        open_bluetooth();
                                    }
                                } else {

                                    // No history rows: the error view replaces both the list
                                    // container and the swipe layout.
                                    swipeRefreshLayout_lic_history.setVisibility(View.GONE);
                                    lay_error_view_lic_history.setVisibility(View.VISIBLE);
                                    lay_lic_history.setVisibility(View.GONE);

                                }

                            }
                        } catch (JSONException e) {
                            // Reached when the body is not a JSON object or lacks a top-level key;
                            // the spinner is stopped again and the trace printed.
                            swipeRefreshLayout_lic_history.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server failure: the loader and spinner are cleared and a
                        // "Failed!" toast appears, while the list stays empty.
                        if (progressDialog != null) progressDialog.dismiss();
                        swipeRefreshLayout_lic_history.setRefreshing(false);
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();

                    }
                }
        );

        // Each call creates its own RequestQueue from the fragment's context.
        final RequestQueue queue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with one retry and backoff 1.0. The retry timeout grows to 60000 +
        // 60000 × 1.0 = 120000 ms, so a request can take about three minutes before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60 * 1000,
                1,
                1.0f));
        queue.add(stringRequest);

    }

    /**
     * Pull-to-refresh clears progress_type, so neither the loader nor the Bluetooth flow runs, and
     * the reload keeps the current filter dates.
     */
    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout_lic_history.setRefreshing(true);
        updateData();
    }

    /**
     * Today's day, month and year are read once when the dialog opens and used as the starting
     * date for both pickers. The dialog is not cancelable, so it closes only through the close
     * icon or Search.
     */
    public void dialog_filter_report() {

        Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        LayoutInflater factory = LayoutInflater.from(mContext);
        View confirmDialog = factory.inflate(R.layout.bottomsheetdialog_lic_history_layout, null);

        img_close_lic_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_lic_history_dialog);
        img_bottom_view_lic_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_lic_history_dialog);

        txt_dof_lic_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dof_lic_history_dialog);
        txt_dot_lic_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dot_lic_history_dialog);

        lay_from_date_lic_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_lic_history_dialog);
        lay_to_date_lic_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_lic_history_dialog);

        btn_search_lic_history_dialog = (Button) confirmDialog.findViewById(R.id.btn_search_lic_history_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_lic_history_dialog);

        // Prefills both fields with the dates from the last search, so reopening the dialog shows
        // the active filter.
        if (!str_dof_lic_history_dialog.equalsIgnoreCase("")) {
            txt_dof_lic_history_dialog.setText(str_dof_lic_history_dialog);
        }
        if (!str_dot_lic_history_dialog.equalsIgnoreCase("")) {
            txt_dot_lic_history_dialog.setText(str_dot_lic_history_dialog);
        }
        img_close_lic_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        lay_from_date_lic_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both date rows open a picker that writes its result straight into the row's
                // TextView.
                setDate(txt_dof_lic_history_dialog, year, month, day);
            }
        });
        lay_to_date_lic_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot_lic_history_dialog, year, month, day);
            }
        });

        // Search reads whatever the two TextViews hold and sets progress_type to "first". The
        // reload therefore shows the loader and, when the result is non-empty, starts the
        // Bluetooth flow again.
        btn_search_lic_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress_type = "first";
                str_dof_lic_history_dialog = txt_dof_lic_history_dialog.getText().toString();
                str_dot_lic_history_dialog = txt_dot_lic_history_dialog.getText().toString();

                // The reload is queued before the dialog is dismissed; the response arrives later
                // and fills the shared list.
                updateData();
                alertDialog_filter_report.dismiss();

            }
        });

    }

    /**
     * Writes the picked date as dd/MM/yyyy into the given TextView. The picker starts at yr, m, d,
     * where m is the zero-based month that Calendar.MONTH returns.
     */
    private void setDate(final TextView textView, int yr, int m, int d) {
        picker_lic_history_dialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker reports months from 0, so 2 means the third month. It becomes
                        // 3, is padded to "03", and day 5 becomes "05", giving "05/03/" followed
                        // by the year.
                        monthOfYear = monthOfYear + 1;
                        String formattedmonth = "" + monthOfYear;
                        String formatteddate = "" + dayOfMonth;

                        if (monthOfYear < 10) {

                            formattedmonth = "0" + monthOfYear;
                        }

                        if (dayOfMonth < 10) {

                            formatteddate = "0" + dayOfMonth;

                        }
                        textView.setText(formatteddate + "/" + formattedmonth
                                + "/" + year);

                    }
                }, yr, m, d);
        picker_lic_history_dialog.show();

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A null default adapter means the device has no Bluetooth, so only a toast appears. A
     * disabled adapter triggers the system enable request, whose result returns as
     * REQUEST_ENABLE_BT. An enabled adapter goes straight to the device list.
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
     * Closes any open socket and clears the shared MAC address, so other screens see no connected
     * printer device; any exception is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (mBluetoothSocket != null) {
                this.mBluetoothSocket.close();
            }
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }

    }

    /**
     * Dispatches each result by its request code, covering the Bluetooth device choice, the
     * adapter enable request and the two picture sources.
     */
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            // The device list activity returns the chosen address in the "DeviceAddress" extra. A
            // non-cancelable progress dialog is shown, and run() connects on a new thread and
            // dismisses that dialog when it finishes.
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // The address and the "Yes" status are stored as soon as the thread starts,
                    // before the connect result is known; run() sets the status to "No" only if
                    // the connect fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";

                } else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;
            // After the user answers the enable prompt, RESULT_OK goes on to the device list; a
            // refusal only shows a toast.
            case REQUEST_ENABLE_BT:

                if (mResultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();

                }
                break;

            // Only a non-null data intent is handled. img_attachment_dispute is the view from the
            // most recent dialog_raise_dispute call, and on API 29 and above the picture is
            // decoded with ImageDecoder instead of MediaStore.getBitmap.
            case REQUEST_BROWSE_IMAGE: {

                if (mDataIntent != null) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), mDataIntent.getData());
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
                            bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), mDataIntent.getData());
                            img_attachment_dispute.setImageBitmap(bitmap);

                            encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
            break;

            // Any result except a cancel decodes the file at GlobalVariable.currentPhotoPath. The
            // image is turned 90 degrees clockwise, so a 4000×3000 picture becomes 3000×4000, and
            // the file is then deleted. Any failure, including a null bitmap, ends in the
            // "Failed!" toast.
            case REQUEST_CAPTURE_IMAGE: {
                if (mResultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);

                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                        bitmap = rotatedBitmap;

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
    }

    /**
     * The bonded-device count only selects a branch. Both branches open BluetoothList_Activity for
     * REQUEST_CONNECT_DEVICE, so the device choice always comes back through onActivityResult.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent mBluetoothListIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(mBluetoothListIntent,
                    REQUEST_CONNECT_DEVICE);

        } else {
            Intent mBluetoothListIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(mBluetoothListIntent,
                    REQUEST_CONNECT_DEVICE);
        }

    }

    /**
     * Runs on the thread started in onActivityResult, because connect() blocks until it succeeds
     * or fails. Success sends message 0 to mHandler, whose handleMessage dismisses the dialog and
     * shows a toast on the main thread.
     */
    @Override
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is cancelled before connecting, because an ongoing discovery slows
            // connection attempts.
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();

            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // On failure the socket is closed, and on the main thread the connecting dialog is
            // dismissed and the shared status set to not connected.
            if (mBluetoothSocket != null) closeSocket(mBluetoothSocket);
            // The dialog and the shared status are updated through mHandler so this work runs on
            // the main thread, not the worker thread.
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
     * Closes the given socket and logs either the close or the failure, so a failed close never
     * reaches the caller.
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
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * fragment, the main thread here. handleMessage can therefore touch the dialog and show a
     * Toast, and it ignores the message contents.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();

        }

    };

    /**
     * Opens the dispute form for the history row whose "srno" is given. Cancel clears the
     * attachment. Submit asks for confirmation and then calls dispute_method with type "1", the
     * typed narration and the current attachment.
     */
    public void dialog_raise_dispute(final String srno) {

        LayoutInflater factory = LayoutInflater.from(mContext);
        View confirmDialog = factory.inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        // Kept in a field so onActivityResult can show the picture chosen from the gallery or
        // camera in this dialog.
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
                // Clearing the encoded image on cancel keeps a later dispute from sending this
                // picture; the narration needs no reset because submit reads it again.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read when Submit is clicked, and the attachment field when Yes
                // is pressed, so a picture picked in between is still sent.
                str_narration_dispute = edt_narration_dispute.getText().toString();
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |").setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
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

        // Picking an attachment goes through showGetPictureDialog, and its result reaches
        // onActivityResult with code 3 or 4.
        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showGetPictureDialog();
            }
        });
    }

    /**
     * Item 0 starts the gallery pick and item 1 starts the camera capture; any other index does
     * nothing.
     */
    private void showGetPictureDialog() {

        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {"Select photo from gallery", "Capture photo from camera"};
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
     * Started from the fragment so the picked image's Uri comes back to this fragment's
     * onActivityResult under REQUEST_BROWSE_IMAGE.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, REQUEST_BROWSE_IMAGE);

    }

    /**
     * Passes this fragment and REQUEST_CAPTURE_IMAGE to the GlobalVariable helper, so the capture
     * result returns here and is read from GlobalVariable.currentPhotoPath.
     */
    private void takePhotoFromCamera() {
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, History_LIC_Fragment.this, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * The mContext parameter shadows the field. The loader is a local dialog separate from the
     * history loader, and the form values are supplied through getParams. Spaces become %20 in the
     * row number, image and type, while the narration is sent as typed.
     */
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData, final String dispute_type, final String narration) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {

                String srno1, encodedImageData1, dispute_type1, dispute_type2, narration1;

                srno1 = srno.replaceAll(" ", "%20");
                encodedImageData1 = encodedImageData.replaceAll(" ", "%20");
                dispute_type1 = dispute_type.replaceAll(" ", "%20");
                dispute_type2 = dispute_type1.replaceAll(" ", "%20");
                narration1 = narration;


                final String finalDispute_type = dispute_type2;
                final String finalSrno = srno1;
                final String finalEncodedImageData = encodedImageData1;
                final String finalNarration = narration1;
                // The request body is built from getParams below, and the URL carries no query
                // values.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();

                                try {
                                    // The reply is read as a JSON array whose first object holds
                                    // Status and Message. An empty array or missing key throws
                                    // JSONException, which is only printed, with the loader
                                    // already gone.
                                    if (response.length() > 0) {
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                                        String status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");


                                        // "True" in any letter case counts as success. Any other
                                        // status shows the server message in an error dialog and
                                        // leaves the dispute form open, so the user can retry.
                                        if (status.equalsIgnoreCase("True")) {

                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                // The reload keeps the current progress_type, so if
                                                // it is still "first" a non-empty result starts the
                                                // Bluetooth flow again.
                                                updateData();

                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }

                                            // The form is dismissed on success even when the
                                            // offline branch skipped the reload.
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
                            public void onErrorResponse(VolleyError volleyError) {
                                // A network failure only removes the loader; the form stays open
                                // with its values.
                                progressDialog.dismiss();

                            }
                        }) {
                    // Sends the member id and the two passwords from GlobalVariable with the
                    // dispute type, row number, encoded image and description; "rasietype" and
                    // "Aadhar_Image" are the key names used as they stand.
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


                // Uses the same timeout and retry settings as the history request, on a new queue
                // built from the given context.
                RequestQueue queue = Volley.newRequestQueue(mContext);
                request.setRetryPolicy(new DefaultRetryPolicy(
                        60 * 1000,
                        1,
                        1.0f));
                queue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }



}
