/*
 * Shows the member's insurance transaction history from the server, with optional from/to date
 * filtering, pull-to-refresh and a form for raising a dispute on one row. updateData clears the
 * list and, when online, calls AEPS_settlement_history_method, whose Volley response fills
 * listItem with ContactModel rows and sets the two total text views. The shared progress_type flag
 * decides whether the loader dialog shows and whether a Bluetooth device connection is offered
 * after a load. The Bluetooth, gallery and camera flows each start an activity for result and
 * continue in onActivityResult, keyed by four request codes. The fragment is itself the Runnable
 * that opens the RFCOMM socket on a worker thread and reports back through mHandler.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.BluetoothList_Activity;
import com.selriren.selriren.adapter.History_Insurance_Adapter;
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
 * Implements OnRefreshListener so the swipe layout calls onRefresh, and Runnable so a Thread built
 * on this instance runs the Bluetooth connect in run().
 */
public class History_Insurance_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    /**
     * Set in onAttach and used for toasts, dialogs, request queues and the many (Activity) casts,
     * so these methods assume the fragment is attached to an Activity.
     */
    Context mContext;
    /**
     * Bundle keys written by newInstance; nothing shown here reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "TAG";
    private OnFragmentInteractionListener mListener;
    LinearLayout lay_insurance_history;
    RecyclerView recyclerView_insurance_history;
    /**
     * Backing list shared with history_insurance_adapter; updateData clears it and the response
     * handler fills it, each change followed by notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    History_Insurance_Adapter history_insurance_adapter;
    SwipeRefreshLayout swipeRefreshLayout_insurance_history;
    /**
     * "first" means show the custom loader dialog and offer a Bluetooth connection after a
     * non-empty load; empty means a swipe refresh that uses only the swipe spinner. Set to "first"
     * in onCreateView and on filter search, cleared in onRefresh.
     */
    String progress_type = "";
    FloatingActionButton btn_fab_insurance_history;
    AlertDialog alertDialog_filter_report;
    ImageView img_close_insurance_history_dialog;
    ImageView img_bottom_view_insurance_history_dialog;
    //dialog insurance history
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    ProgressDialog progressDialog;
    TextView txt_dof_insurance_history_dialog, txt_dot_insurance_history_dialog;
    /**
     * Filter dates as written by setDate in dd/MM/yyyy form; empty strings are sent when no filter
     * is set. AEPS_settlement_history_method rewrites spaces in them to %20 in place.
     */
    String str_dof_insurance_history_dialog = "", str_dot_insurance_history_dialog = "";
    LinearLayout lay_from_date_insurance_history_dialog, lay_to_date_insurance_history_dialog;
    DatePickerDialog picker_insurance_history_dialog;
    Button btn_search_insurance_history_dialog;
    /**
     * Opened by run() on the worker thread, closed in onDestroy, or closed through closeSocket
     * when connect fails.
     */
    public BluetoothSocket mBluetoothSocket;
    /**
     * Shown in onActivityResult just before the connect thread starts and dismissed by mHandler on
     * either outcome.
     */
    private ProgressDialog mBluetoothConnectProgressDialog;
    public BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mBluetoothDevice;
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); //Standard Serial ID
    RelativeLayout lay_error_view_insurance_history;
    CircleImageView img_attachment_dispute;
    AlertDialog alertDialog_raise_dispute;
    String str_narration_dispute = "";
    /**
     * Base64 form of the chosen dispute image, set in onActivityResult; cleared on cancel and
     * after a successful dispute, otherwise kept for the next dispute dialog. Empty when no image
     * was picked.
     */
    String encodedImageData_attachment_dispute = "";
    /**
     * Last decoded attachment image; in the camera path it is replaced by a rotated copy before
     * encoding.
     */
    Bitmap bitmap;
    TextView txt_total_success_insurance_history, txt_total_success_transcation_insurance_history;


    public History_Insurance_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Factory that stores the two parameters in the arguments Bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static History_Insurance_Fragment newInstance(String param1, String param2) {
        History_Insurance_Fragment fragment = new History_Insurance_Fragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_insurance, container, false);
        // Makes the first load after the view is created show the loader and, if rows arrive,
        // start the Bluetooth flow.
        progress_type = "first";

        // Replaces the process-wide VM policy with one that has no checks enabled, so no VM-level
        // StrictMode violations, such as file URI exposure, are reported.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        lay_error_view_insurance_history = view.findViewById(R.id.lay_error_view_insurance_history);
        lay_insurance_history = view.findViewById(R.id.lay_insurance_history);
        recyclerView_insurance_history = view.findViewById(R.id.recyclerView_insurance_history);
        swipeRefreshLayout_insurance_history = view.findViewById(R.id.swipeRefreshLayout_insurance_history);
        btn_fab_insurance_history = view.findViewById(R.id.btn_fab_insurance_history);
        txt_total_success_insurance_history = view.findViewById(R.id.txt_total_success_insurance_history);
        txt_total_success_transcation_insurance_history = view.findViewById(R.id.txt_total_success_transcation_insurance_history);
        // Must exist before the adapter below is built, since the adapter is given this same list
        // instance.
        listItem = new ArrayList<>();

        swipeRefreshLayout_insurance_history.setOnRefreshListener(this);
        swipeRefreshLayout_insurance_history.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Only tells the RecyclerView that its own size does not change with adapter content.
        recyclerView_insurance_history.setHasFixedSize(true);
        // use a linear layout manager
        recyclerView_insurance_history.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter also receives this fragment and the host as an Activity, so mContext must be
        // an Activity here or the cast throws.
        history_insurance_adapter = new History_Insurance_Adapter(mContext, listItem, this, (Activity) mContext);
        recyclerView_insurance_history.setAdapter(history_insurance_adapter);

        // Initial load; progress_type is already "first", so the loader dialog shows.
        updateData();

        //button click
        btn_fab_insurance_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Clears rows and notifies the adapter before fetching so stale rows disappear at once.
     * Offline, it only stops the swipe spinner and toasts, leaving the list empty and the totals
     * unchanged.
     */
    public void updateData() {
        //list
        listItem.clear();
        history_insurance_adapter.notifyDataSetChanged();
        //AEPS services
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            AEPS_settlement_history_method();
        } else {
            swipeRefreshLayout_insurance_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the history with a GET built from GlobalVariable.id, GlobalVariable.tpass, the two
     * filter strings and Type=Insurance, then updates totals, rows and visibility from the JSON
     * object in the reply.
     */
    public void AEPS_settlement_history_method() {
        //progress bar
        if (progress_type.equalsIgnoreCase("first")) {
            // Indeterminate ProgressDialog whose content is replaced by the custom loader layout;
            // kept in the field so the response and error listeners can dismiss it.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Only spaces are escaped, slashes and other characters go into the query as they are.
        // Because the fields are reassigned, the filter dialog later shows these escaped forms.
        str_dof_insurance_history_dialog = str_dof_insurance_history_dialog.replaceAll(" ", "%20");
        str_dot_insurance_history_dialog = str_dot_insurance_history_dialog.replaceAll(" ", "%20");

        // All values are joined into the query string by plain concatenation; the two listeners
        // below run on the main thread, where Volley delivers results.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, ServerUtils.Base_url_Api + "lpghistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&fromdate=" + str_dof_insurance_history_dialog + "&todate=" + str_dot_insurance_history_dialog + "&Type=Insurance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stops the swipe spinner and dismisses the loader before parsing, so both end
                // even if parsing throws.
                swipeRefreshLayout_insurance_history.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                // An empty body skips every update, leaving the list as cleared by updateData.
                try {
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);

                        // getString throws JSONException for a missing key, which jumps to the
                        // outer catch and skips the rows; an empty value keeps the old text.
                        // Example: Total_Amount "1500" shows "1500/-".
                        if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                            String str_total_success = jsonObject.getString("Total_Amount") + "/-";
                            txt_total_success_insurance_history.setText(str_total_success);
                        }
                        // Example: Total_Count "12" shows "Total Transcation : 12".
                        if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                            String str_total_success_transcation = "Total Transcation : " + jsonObject.getString("Total_Count");
                            txt_total_success_transcation_insurance_history.setText(str_total_success_transcation);
                        }
                        //insurance history
                        JSONArray jsonArray = jsonObject.getJSONArray("History");
                        // A non-empty History array shows the list containers; an empty one takes
                        // the else branch and shows the error view. getJSONArray throws if the key
                        // is absent.
                        if (jsonArray.length() != 0) {
                            lay_error_view_insurance_history.setVisibility(View.GONE);
                            lay_insurance_history.setVisibility(View.VISIBLE);
                            swipeRefreshLayout_insurance_history.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The per-row try means a row missing any of the sixteen keys is
                                // skipped while later rows still load.
                                try {
                                    JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                    ContactModel contactModel = new ContactModel();
                                    contactModel.setInsurance_report_field_name_1(jsonObject_ban.getString("Field1_Name"));
                                    contactModel.setInsurance_report_field_name_2(jsonObject_ban.getString("Field2_Name"));
                                    contactModel.setInsurance_report_field_name_3(jsonObject_ban.getString("Field3_Name"));
                                    contactModel.setInsurance_report_field_name_4(jsonObject_ban.getString("Field4_Name"));

                                    contactModel.setInsurance_report_field_value_1(jsonObject_ban.getString("Field1_Value"));
                                    contactModel.setInsurance_report_field_value_2(jsonObject_ban.getString("Field2_Value"));
                                    contactModel.setInsurance_report_field_value_3(jsonObject_ban.getString("Field3_Value"));
                                    contactModel.setInsurance_report_field_value_4(jsonObject_ban.getString("Field4_Value"));

                                    contactModel.setInsurance_report_coustomer_name(jsonObject_ban.getString("Coustomer_Name"));
                                    contactModel.setInsurance_report_txn_id(jsonObject_ban.getString("Txn_ID"));
                                    contactModel.setInsurance_report_biller_name(jsonObject_ban.getString("Biller_Name"));
                                    contactModel.setInsurance_report_amount(jsonObject_ban.getString("Amount"));
                                    contactModel.setInsurance_report_date_time(jsonObject_ban.getString("Date_Time"));
                                    contactModel.setInsurance_report_status(jsonObject_ban.getString("Status"));
                                    contactModel.setInsurance_report_dispute_status(jsonObject_ban.getString("Dispute"));
                                    contactModel.setInsurance_report_srno(jsonObject_ban.getString("srno"));
                                    listItem.add(contactModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A single notify after the loop covers every row added.
                            history_insurance_adapter.notifyDataSetChanged();
                            // isAdded guards open_bluetooth, whose startActivityForResult throws
                            // when the fragment is detached; swipe refreshes skip this because
                            // progress_type is empty.
                            if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                open_bluetooth();
                            }
                        } else {
                            // Empty history: the error view replaces both list containers.
                            swipeRefreshLayout_insurance_history.setVisibility(View.GONE);
                            lay_error_view_insurance_history.setVisibility(View.VISIBLE);
                            lay_insurance_history.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON, rows added before the failure stay and view visibility is
                    // left unchanged.
                    swipeRefreshLayout_insurance_history.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error ends both indicators and shows a generic toast; the
                // list stays as cleared by updateData.
                swipeRefreshLayout_insurance_history.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // 60000 ms first timeout, one retry, backoff multiplier 1: Volley grows the timeout to
        // 60000 + 60000×1 = 120000 ms for the retry, so about three minutes can pass before
        // onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing the flag skips the loader dialog and the Bluetooth prompt for this reload; the
        // current filter strings are reused.
        progress_type = "";
        swipeRefreshLayout_insurance_history.setRefreshing(true);
        updateData();
    }

    public void dialog_filter_report() {
        // Today's date, captured once when the dialog opens, becomes the initial selection for
        // both date pickers.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's layout params are not applied; the dialog
        // sizes the view itself.
        View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_insurance_history_layout, null);
        img_close_insurance_history_dialog = confirmDialog.findViewById(R.id.img_close_insurance_history_dialog);
        img_bottom_view_insurance_history_dialog = confirmDialog.findViewById(R.id.img_bottom_view_insurance_history_dialog);
        txt_dof_insurance_history_dialog = confirmDialog.findViewById(R.id.txt_dof_insurance_history_dialog);
        txt_dot_insurance_history_dialog = confirmDialog.findViewById(R.id.txt_dot_insurance_history_dialog);
        lay_from_date_insurance_history_dialog = confirmDialog.findViewById(R.id.lay_from_date_insurance_history_dialog);
        lay_to_date_insurance_history_dialog = confirmDialog.findViewById(R.id.lay_to_date_insurance_history_dialog);
        btn_search_insurance_history_dialog = confirmDialog.findViewById(R.id.btn_search_insurance_history_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Back and outside touches do not close it, leaving the close icon and the search button
        // as the ways out.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_insurance_history_dialog);
        // Pre-fills values from the previous search; otherwise the layout's own text stays.
        if (!str_dof_insurance_history_dialog.equalsIgnoreCase("")) {
            txt_dof_insurance_history_dialog.setText(str_dof_insurance_history_dialog);
        }
        if (!str_dot_insurance_history_dialog.equalsIgnoreCase("")) {
            txt_dot_insurance_history_dialog.setText(str_dot_insurance_history_dialog);
        }

        img_close_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });
        lay_from_date_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both pickers open on the date captured when the dialog opened, not on the date
                // already shown.
                setDate(txt_dof_insurance_history_dialog, year, month, day);
            }
        });
        lay_to_date_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(txt_dot_insurance_history_dialog, year, month, day);
            }
        });

        btn_search_insurance_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to "first" so the filtered load shows the loader and offers the Bluetooth
                // connection again.
                progress_type = "first";
                // Reads whatever the text views show; if a date was never picked, that is the
                // layout's default text, which is then sent as the filter.
                str_dof_insurance_history_dialog = txt_dof_insurance_history_dialog.getText().toString();
                str_dot_insurance_history_dialog = txt_dot_insurance_history_dialog.getText().toString();
                // The request is asynchronous, so the dialog closes right after it is queued.
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }

    /**
     * Opens a date picker preset to the given date and writes the chosen date into textView as
     * dd/MM/yyyy.
     */
    private void setDate(final TextView textView, final int year, final int month, final int day) {
        picker_insurance_history_dialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are 0-based, hence the +1. Example: monthOfYear 2 and
                        // dayOfMonth 7 give "07/03/" followed by the year.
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
                }, year, month, day);
        picker_insurance_history_dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * With no adapter, only a toast. If Bluetooth is off, asks the system to enable it and
     * continues under REQUEST_ENABLE_BT in onActivityResult; otherwise opens the device list at
     * once.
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

    @Override
    public void onDestroy() {
        // Closes any open socket and clears the shared GlobalVariable MAC address; if close
        // throws, the reset is skipped and the exception is logged.
        super.onDestroy();
        try {
            if (mBluetoothSocket != null)
                mBluetoothSocket.close();
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);
        // Dispatches on the request code; the two image cases write into img_attachment_dispute
        // from the most recent dispute dialog.
        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                // Reads the chosen address from the "DeviceAddress" extra, shows the connecting
                // dialog and starts run() on a new thread. Status "Yes" and the address are
                // recorded before the connect finishes; mHandler sets status back to "No" on
                // failure.
                if (mResultCode == Activity.RESULT_OK) {
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    // The connect runs off the main thread because BluetoothSocket.connect blocks
                    // until it succeeds or fails.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";
                } else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;

            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    // Bluetooth was just enabled, so the device list can open now.
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                }
                break;
            // Proceeds whenever an Intent came back. Android Q and later decode with ImageDecoder,
            // older versions with MediaStore.getBitmap; both show the bitmap and store its Base64
            // form.
            case REQUEST_BROWSE_IMAGE:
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
                break;
            case REQUEST_CAPTURE_IMAGE:
                // Any result other than cancel decodes the file at
                // GlobalVariable.currentPhotoPath, rotates it 90 degrees, shows and encodes it,
                // then deletes the file. The rotation swaps width and height, so 4000×3000 becomes
                // 3000×4000. Any exception, such as from a null bitmap returned by decodeFile,
                // only toasts "Failed!".
                if (mResultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        //adjust the bitmap
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        //encoding 64 bit base
                        img_attachment_dispute.setImageBitmap(bitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }

                }
        }
    }

    //Bluetooth ListPairedDevice
    private void ListPairedDevices() {
        // Both branches open BluetoothList_Activity under REQUEST_CONNECT_DEVICE, so the number of
        // bonded devices does not change the outcome.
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
            mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            if (mBluetoothSocket != null) closeSocket(mBluetoothSocket);
            mHandler.sendEmptyMessage(1);
            return;
        }
    }

    /**
     * Close failures are only logged, since the socket is being discarded anyway.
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
     * Bound to the Looper of the thread that creates the fragment, so handleMessage can touch
     * dialogs and toasts there. what 0 means connected; any other value means failure and resets
     * the shared status to "No".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            if (msg.what == 0) {
                Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
            } else {
                GlobalVariable.str_bluetooth_connected_device_status = "No";
                Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Shows the dispute form for row srno. Submit asks for confirmation, then calls dispute_method
     * with raise type "1", the typed narration and the currently encoded image; the form closes
     * only after a successful response, inside dispute_method.
     */
    public void dialog_raise_dispute(final String srno) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_dispute_layout, null);
        TextInputEditText edt_narration_dispute = confirmDialog.findViewById(R.id.edt_narration_dispute);
        // Kept in a field because onActivityResult sets the picked or captured image on it after
        // the picker returns.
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
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);

        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the encoded image so it is not sent with a later dispute.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });


        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at submit time; the confirmation listener reads this field later.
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
                                    // The image field is read when Yes is tapped, so an empty
                                    // string is sent if no image was chosen.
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
     * Item 0 opens the gallery and item 1 the camera; both results return through
     * onActivityResult.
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
        Intent mIntent_browse_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(mIntent_browse_image, REQUEST_BROWSE_IMAGE);
    }

    private void takePhotoFromCamera() {
        // The GlobalVariable helper starts the camera for this fragment with
        // REQUEST_CAPTURE_IMAGE; onActivityResult then reads the photo from
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, this, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Posts a dispute as form fields; the mContext parameter shadows the field. The reply is a
     * JSON array whose first object holds Status and Message: "True" in any case shows success,
     * reloads history, clears narration and image and closes the form; anything else shows an
     * error dialog and leaves the form open.
     */
    public void dispute_method(final Context mContext, String srno, String encodedImageData, String dispute_type, String narration) {
        //add web service
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Local loader, separate from the progressDialog field used by history loading.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                //POST request to raise the dispute
                srno = srno.replaceAll(" ", "%20");
                encodedImageData = encodedImageData.replaceAll(" ", "%20");
                dispute_type = dispute_type.replaceAll(" ", "%20");
                dispute_type = dispute_type.replaceAll(" ", "%20");

                // Final copies so the anonymous request class can use them in getParams.
                final String finalDispute_type = dispute_type;
                final String finalSrno = srno;
                final String finalEncodedImageData_attachment_dispute = encodedImageData;
                final String finalStr_narration_dispute = narration;
                StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first so it closes whether parsing succeeds or throws.
                        progressDialog.dismiss();
                        try {
                            if (response.length() > 0) {
                                // getJSONObject(0) throws on an empty array, which only prints the
                                // stack trace.
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String status = jsonObject.getString("Status");
                                String msg = jsonObject.getString("Message");
                                if (status.equalsIgnoreCase("True")) {
                                    // The network is checked again: if offline now, the success
                                    // dialog, reload and field reset are skipped, but the form
                                    // still closes.
                                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        updateData();
                                        str_narration_dispute = "";
                                        encodedImageData_attachment_dispute = "";

                                    } else {
                                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                    alertDialog_raise_dispute.dismiss();
                                } else {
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
                        // Failures only close the loader; the dispute form stays open and no
                        // message is shown.
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Form fields sent in the POST body; rasietype carries the dispute_type
                        // argument and Aadhar_Image the encoded image.
                        Map<String, String> params = new HashMap<>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", finalDispute_type);
                        params.put("srno", finalSrno);
                        params.put("Aadhar_Image", finalEncodedImageData_attachment_dispute);
                        params.put("Description", finalStr_narration_dispute);
                        return params;
                    }
                };
                // Same new queue per call and same 60000 ms, one-retry policy as the history
                // request.
                RequestQueue queue = Volley.newRequestQueue(mContext);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: toast only, nothing is sent.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
