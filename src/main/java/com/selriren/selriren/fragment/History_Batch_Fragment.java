/*
 * Shows a batch settlement report fetched from a server and, after a first-mode load that returns
 * rows, walks the user into choosing and connecting a Bluetooth device. onCreateView wires the
 * list, swipe refresh and filter button, then calls updateData, which clears the list and has
 * get_batch_report_data send a GET with the current date range and type and fill listItem from the
 * "History" array. The filter dialog writes the str_dof, str_dot and str_type fields, which the
 * next request reads. progress_type is set to "first" on creation and on search and cleared on
 * swipe refresh; it decides whether a loader dialog appears and whether open_bluetooth runs after
 * rows arrive. open_bluetooth and onActivityResult chain together enabling Bluetooth, picking a
 * device in BluetoothList_Activity and connecting an RFCOMM socket on a background thread through
 * run.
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
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.selriren.selriren.adapter.History_Batch_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Runnable so the fragment itself is the body of the Bluetooth connect thread started
 * in onActivityResult, and OnRefreshListener so swipe-to-refresh calls onRefresh.
 */
public class History_Batch_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    /**
     * "first" (compared ignoring case) makes get_batch_report_data show the loader and lets
     * open_bluetooth run after rows arrive; an empty value gives a silent reload.
     */
    public String progress_type = "";
    /**
     * Assigned in onAttach and used for dialogs, Toasts, Glide and the Volley queue, so it is null
     * until the fragment is attached.
     */
    Context mContext;
    protected static final String TAG = "TAG";
    /**
     * Request codes that tell the two startActivityForResult results apart in onActivityResult.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private ProgressDialog mBluetoothConnectProgressDialog;
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * The same list instance is handed to the adapter, so rows are changed by clearing and adding
     * here and then calling notifyDataSetChanged; reassigning the field would leave the adapter
     * showing the old list.
     */
    private List<ContactModel> listItem;
    /**
     * Written on the connect thread in run and closed in onDestroy.
     */
    public BluetoothSocket mBluetoothSocket;
    BluetoothDevice mBluetoothDevice;
    RelativeLayout lay_error_view_batch_report;
    LinearLayout lay_batch_report_list;
    History_Batch_Adapter history_batch_adapter;
    RecyclerView recyclerView_batch_report;
    ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefreshLayout_batch_report;
    FloatingActionButton btn_fab_batch_report;


    //Dialog Box .............
    AlertDialog alertDialog_filter_report;
    ImageView img_close_batch_report, img_bottom_view_batch_report;
    TextView txt_dof_batch_report, txt_dot_batch_report;
    LinearLayout lay_from_date_batch_report, lay_to_date_batch_report;
    DatePickerDialog picker;
    RadioButton rb_all_batch_report, rb_success_batch_report, rb_pending_batch_report;
    RadioGroup rdGroup_batch_report;
    /**
     * Filter state kept across dialog openings and read by every request; the dates start empty
     * and are sent as empty query values, and the type starts as "all".
     */
    String str_dof_batch_report = "", str_dot_batch_report = "", str_type_batch_report = "all";
    Button btn_search_batch_report;
    TextView txt_total_success_batch_report, txt_total_failed_batch_report, txt_total_success_transcation_batch_report, txt_total_fail_transcarion_batch_report;


    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord in run.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Created on the thread that builds the fragment, so both handleMessage and the Runnable
     * posted from run execute there rather than on the connect thread, where the dialog must not
     * be touched.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any message counts as a successful connection; run sends message 0 only after
            // connect returns.
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * Bundle keys used by newInstance; this class never reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    public History_Batch_Fragment() {
    }


    /**
     * Packs the two strings into the fragment's arguments under ARG_PARAM1 and ARG_PARAM2 before
     * returning it.
     */
    public static History_Batch_Fragment newInstance(String param1, String param2) {
        History_Batch_Fragment fragment = new History_Batch_Fragment();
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
        View view;
        view = inflater.inflate(R.layout.fragment_history_batch, container, false);

        // Set before updateData so the first load shows the loader and, if rows come back, leads
        // into open_bluetooth.
        progress_type = "first";
        lay_error_view_batch_report = (RelativeLayout) view.findViewById(R.id.lay_error_view_batch_report);
        lay_batch_report_list = (LinearLayout) view.findViewById(R.id.lay_batch_report_list);
        recyclerView_batch_report = (RecyclerView) view.findViewById(R.id.recyclerView_batch_report);
        swipeRefreshLayout_batch_report = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_batch_report);
        btn_fab_batch_report = (FloatingActionButton) view.findViewById(R.id.btn_fab_batch_report);
        txt_total_success_batch_report = (TextView) view.findViewById(R.id.txt_total_success_batch_report);
        txt_total_failed_batch_report = (TextView) view.findViewById(R.id.txt_total_failed_batch_report);
        txt_total_success_transcation_batch_report = (TextView) view.findViewById(R.id.txt_total_success_transcation_batch_report);
        txt_total_fail_transcarion_batch_report = (TextView) view.findViewById(R.id.txt_total_fail_transcarion_batch_report);

        // Created before the adapter, which keeps this reference.
        listItem = new ArrayList<ContactModel>();
        swipeRefreshLayout_batch_report.setOnRefreshListener(this);
        swipeRefreshLayout_batch_report.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView_batch_report.setHasFixedSize(true);
        // onAttach runs before onCreateView, so mContext is already set here.
        recyclerView_batch_report.setLayoutManager(new LinearLayoutManager(mContext));
        history_batch_adapter = new History_Batch_Adapter(mContext, listItem, getActivity(), this);
        recyclerView_batch_report.setAdapter(history_batch_adapter);

        // Starts loading as soon as the view exists, with empty dates and the "all" type on a
        // fresh fragment.
        updateData();

        btn_fab_batch_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears the rows first, so stale data disappears even if the device is offline or the request
     * later fails; the cast needs the host context to be an Activity.
     */
    public void updateData() {
        listItem.clear();
        history_batch_adapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            get_batch_report_data();
        } else {
            // No request will run to stop the swipe spinner, so it is stopped here.
            swipeRefreshLayout_batch_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the report request from the current filter fields and applies the JSON reply to the
     * summary views and the list.
     */
    public void get_batch_report_data() {
        if (progress_type.equalsIgnoreCase("first")) {
            // Only in first mode, since a swipe refresh already shows its own spinner; both
            // listeners check progressDialog for null because it stays null until the first time
            // this branch runs.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // The encoded value is written back into the fields, so later requests and the filter
        // dialog see it; dates from setDate have the form dd/MM/yyyy and type values are single
        // words, so those contain no spaces to replace.
        str_dof_batch_report = str_dof_batch_report.replaceAll(" ", "%20");
        str_dot_batch_report = str_dot_batch_report.replaceAll(" ", "%20");
        str_type_batch_report = str_type_batch_report.replaceAll(" ", "%20");
        // Query parameters are Memberid and tpass from GlobalVariable plus type, todate and
        // fromdate from the filter fields, joined onto ServerUtils.Base_url_Api.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "posbatchsettlereportapi.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&type=" + str_type_batch_report + "&todate=" + str_dot_batch_report + "&fromdate=" + str_dof_batch_report,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Spinner and loader are stopped before parsing, so they close even when
                        // parsing throws.
                        swipeRefreshLayout_batch_report.setRefreshing(false);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // An empty body changes nothing further, leaving the list already
                            // cleared by updateData.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);

                                // Each summary view is overwritten only when its value is
                                // non-empty, otherwise it keeps what it showed before; a missing
                                // key makes getString throw JSONException, which skips everything
                                // after it to the outer catch.
                                if (!jsonObject.getString("Total_Success_Amount").equalsIgnoreCase("")) {
                                    txt_total_success_batch_report.setText(jsonObject.getString("Total_Success_Amount"));
                                }
                                if (!jsonObject.getString("Total_Success_Count").equalsIgnoreCase("")) {
                                    // For example a Total_Success_Count of "12" is shown as "Total
                                    // Transcation : 12".
                                    String str_total_success_transcation = "Total Transcation : " + jsonObject.getString("Total_Success_Count");
                                    txt_total_success_transcation_batch_report.setText(str_total_success_transcation);
                                }

                                if (!jsonObject.getString("Total_Fail_Amount").equalsIgnoreCase("")) {
                                    txt_total_failed_batch_report.setText(jsonObject.getString("Total_Fail_Amount"));
                                }
                                if (!jsonObject.getString("Total_Fail_Count").equalsIgnoreCase("")) {
                                    String str_total_fail_transcarion = "Total Transcation : " + jsonObject.getString("Total_Fail_Count");
                                    txt_total_fail_transcarion_batch_report.setText(str_total_fail_transcarion);
                                }

                                // A missing or non-array "History" throws here and is handled by
                                // the outer catch, so the list stays empty.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                if (jsonArray.length() != 0) {
                                    lay_error_view_batch_report.setVisibility(View.GONE);
                                    lay_batch_report_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_batch_report.setVisibility(View.VISIBLE);

                                    // The try inside the loop means one malformed item is skipped
                                    // while the rest are still added.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();
                                            contactModel.setBatch_report_amount(jsonObject_ban.getString("amount"));
                                            contactModel.setBatch_report_total_transcation(jsonObject_ban.getString("totaltranscation"));
                                            contactModel.setBatch_report_batch_no(jsonObject_ban.getString("Batch_No"));
                                            contactModel.setBatch_report_batch_date(jsonObject_ban.getString("batch_Date"));
                                            contactModel.setBatch_report_settled_date(jsonObject_ban.getString("Settled_Date"));
                                            contactModel.setBatch_report_charge_amount(jsonObject_ban.getString("ChargeAmount"));
                                            contactModel.setBatch_report_gst_amount(jsonObject_ban.getString("GstAmount"));
                                            contactModel.setBatch_report_actual_settle_amount(jsonObject_ban.getString("ActualSettleAmount"));
                                            contactModel.setBatch_report_settle_status(jsonObject_ban.getString("Settled_Status"));
                                            listItem.add(contactModel);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // One notify after the loop redraws all added rows at once.
                                    history_batch_adapter.notifyDataSetChanged();
                                    // isAdded guards against a reply that arrives after the
                                    // fragment has left its activity, since open_bluetooth calls
                                    // startActivityForResult; an empty result or a silent refresh
                                    // never prompts for Bluetooth.
                                    if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        open_bluetooth();
                                    }

                                } else {
                                    // No rows: the list and refresh layout are hidden and the
                                    // error view shown instead.
                                    swipeRefreshLayout_batch_report.setVisibility(View.GONE);
                                    lay_error_view_batch_report.setVisibility(View.VISIBLE);
                                    lay_batch_report_list.setVisibility(View.GONE);

                                }
                            }
                        } catch (JSONException e) {
                            // On a parse failure the spinner is stopped and the list keeps
                            // whatever rows were added before the throw.
                            swipeRefreshLayout_batch_report.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or server error: both progress indicators are closed and a short failure
                // Toast shown; the list stays empty.
                swipeRefreshLayout_batch_report.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();

            }
        });
        // A new request queue is built on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with one retry; with Volley's DefaultRetryPolicy the retry timeout
        // grows by timeout times multiplier, here 60000 + 60000 × 1.0 = 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Swipe refresh runs in silent mode: no loader dialog and no Bluetooth prompt afterwards.
        progress_type = "";
        swipeRefreshLayout_batch_report.setRefreshing(true);
        updateData();
    }

    /**
     * Today's date is read once per opening and used as the starting date of both pickers.
     */
    public void dialog_filter_report() {
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);

        View confirmDialog = LayoutInflater
                .from(mContext)
                .inflate(R.layout.bottomsheetdialog_batch_report_layout, null);
        img_close_batch_report = (ImageView) confirmDialog.findViewById(R.id.img_close_batch_report);
        img_bottom_view_batch_report = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_batch_report);
        txt_dof_batch_report = (TextView) confirmDialog.findViewById(R.id.txt_dof_batch_report);
        txt_dot_batch_report = (TextView) confirmDialog.findViewById(R.id.txt_dot_batch_report);
        lay_from_date_batch_report = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_batch_report);
        lay_to_date_batch_report = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_batch_report);
        rb_all_batch_report = (RadioButton) confirmDialog.findViewById(R.id.rb_all_batch_report);
        rdGroup_batch_report = (RadioGroup) confirmDialog.findViewById(R.id.rdGroup_batch_report);
        rb_success_batch_report = (RadioButton) confirmDialog.findViewById(R.id.rb_success_batch_report);
        rb_pending_batch_report = (RadioButton) confirmDialog.findViewById(R.id.rb_pending_batch_report);
        btn_search_batch_report = (Button) confirmDialog.findViewById(R.id.btn_search_batch_report);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so it closes only through the close icon or the search button.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_batch_report);

        // The dialog views are recreated on each opening, so earlier choices are copied back into
        // them here.
        if (!str_dof_batch_report.equalsIgnoreCase("")) {
            txt_dof_batch_report.setText(str_dof_batch_report);
        }
        if (!str_dot_batch_report.equalsIgnoreCase("")) {
            txt_dot_batch_report.setText(str_dot_batch_report);
        }
        // A type other than the three known values leaves every radio button unchecked.
        if (!str_type_batch_report.equalsIgnoreCase("")) {
            if (str_type_batch_report.equalsIgnoreCase("all")) {
                rb_all_batch_report.setChecked(true);
            } else if (str_type_batch_report.equalsIgnoreCase("success")) {
                rb_success_batch_report.setChecked(true);
            } else if (str_type_batch_report.equalsIgnoreCase("pending")) {
                rb_pending_batch_report.setChecked(true);
            }
        }

        img_close_batch_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_filter_report.dismiss();
            }
        });

        rdGroup_batch_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rdGroup, int checkedId) {
                // Reset first, so an id outside the three cases leaves the type empty and the next
                // request sends an empty type.
                str_type_batch_report = "";
                switch (checkedId) {

                    // The chosen type is stored immediately, so it applies to the next request
                    // even if the dialog is then closed with the close icon instead of search.
                    case R.id.rb_all_batch_report:
                        str_type_batch_report = "all";
                        break;
                    case R.id.rb_pending_batch_report:
                        str_type_batch_report = "pending";
                        break;
                    case R.id.rb_success_batch_report:
                        str_type_batch_report = "success";
                        break;

                }
            }
        });

        lay_from_date_batch_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on a date already chosen.
                setDate(txt_dof_batch_report, year, month, day);
            }
        });


        lay_to_date_batch_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(txt_dot_batch_report, year, month, day);
            }
        });


        btn_search_batch_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search sets first mode so the loader shows and, if rows come back, Bluetooth is
                // opened again.
                progress_type = "first";
                // Dates are taken from the TextViews' current text, which is the layout's initial
                // text when no date was picked or restored.
                str_dof_batch_report = txt_dof_batch_report.getText().toString();
                str_dot_batch_report = txt_dot_batch_report.getText().toString();

                updateData();

                alertDialog_filter_report.dismiss();
            }
        });
    }

    /**
     * The listener's year parameter shadows the one passed in; DatePicker months are zero-based,
     * hence the +1 before padding.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                monthOfYear = monthOfYear + 1;
                String month = "" + monthOfYear;
                String date = "" + dayOfMonth;
                // Month and day are padded to two digits; for example monthOfYear 2 and dayOfMonth
                // 5 in year Y give "05/03/Y".
                if ((monthOfYear) < 10) {
                    month = "0" + monthOfYear;
                }
                if ((dayOfMonth) < 10) {
                    date = "0" + dayOfMonth;
                }

                textView.setText(date + "/" + month + "/" + year);
            }
        };
        // Opens on the given year, month and day; picker holds the most recent dialog.
        picker = new DatePickerDialog(mContext, dateSetListener, year, month, day);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for all later context use in this class.
        mContext = context;
    }

    /**
     * Three outcomes: no adapter shows a Toast, a disabled adapter asks the user to enable it, and
     * an enabled one goes straight to device selection.
     */
    public void open_bluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            //Device does not support Bluetooth
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer comes back in onActivityResult under REQUEST_ENABLE_BT.
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            ListPairedDevices();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the socket opened by run and clears the shared MAC; any exception is logged
        // rather than thrown.
        super.onDestroy();
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
            // Cleared so other screens reading GlobalVariable do not see this fragment's device
            // after it is destroyed.
            GlobalVariable.str_bluetooth_mac_address = "";

        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }


    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        // REQUEST_CONNECT_DEVICE carries the chosen device back from BluetoothList_Activity;
        // REQUEST_ENABLE_BT carries the answer to the enable prompt.
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    // Expects BluetoothList_Activity to return the address under the
                    // "DeviceAddress" extra.
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    // The dialog is not cancelable and stays open until mHandler dismisses it
                    // after success or the failure Runnable does.
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    // connect blocks, so it runs on its own thread with this fragment's run as the
                    // body.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // Status "Yes" is set as soon as the thread starts, before connect finishes;
                    // run sets it back to "No" if the connection fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";

                } else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";


                }
                break;

            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    // Once Bluetooth is on, the flow goes on to device selection just as if it had
                    // been on already.
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();


                }
                break;
        }
    }

    /**
     * Reads the bonded set, but BluetoothList_Activity is started with REQUEST_CONNECT_DEVICE
     * whether or not the set is empty.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent connectIntent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);

        } else {

            Intent intent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);

        }
    }

    @Override
    public void run() {
        try {
            // Discovery is cancelled before connect because an ongoing discovery slows connection
            // attempts.
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // Success is signalled through mHandler so the dialog is dismissed on the handler's
            // thread.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // On failure the dialog is closed and the shared status reset through a Runnable
            // posted to mHandler, then the half-open socket is closed here.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBluetoothConnectProgressDialog.dismiss();
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
            });
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            return;
        }

    }

    /**
     * Close failures are only logged, so the caller's failure path goes on regardless.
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
     * Callback type a host activity may implement; this class never calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
