/*
 * Shows the signed-in member's cash-withdrawal history from a GET request, filtered by a date
 * range and a channel chosen in a filter dialog, and lets the member raise a dispute on a row with
 * an optional photo sent as a POST form. The shared list in listItem is cleared by updateData,
 * refilled by the response handler of CW_HistoryList_method, and then redrawn by the adapter.
 * After a load that showed the blocking loader, the fragment asks for Bluetooth and then a device,
 * through the request codes handled in onActivityResult. It connects an RFCOMM socket on a worker
 * thread (run) that reports back through mHandler. Gallery and camera results also arrive in
 * onActivityResult, where they become the Base64 attachment that dispute_method sends.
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
import com.selriren.selriren.adapter.History_CashWithdrawal_Adapter;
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
 * Implements Runnable so that the fragment itself is the body of the Bluetooth connect thread, and
 * implements OnRefreshListener so that a swipe calls onRefresh.
 */
public class History_CashWithdrawal_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes 1 to 4 are distinct, so the switch in onActivityResult can tell a device pick,
     * a Bluetooth enable, a gallery pick and a camera capture apart.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    protected static final String TAG = "TAG";
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    AlertDialog alertDialog_filter_report,alertDialog_raise_dispute;
    DatePickerDialog picker;
    Context mContext;
    Button btn_search_cashWithdrawal_history;
    FloatingActionButton btn_fab_cashWithdrawal;
    ProgressDialog progressDialog;
    /**
     * "first" makes a load show the blocking loader and then start the Bluetooth flow, while ""
     * (set by a swipe refresh) does neither.
     */
    String progress_type = "";
    ImageView img_close,img_bottom_view_cashdeposit_history;
    TextView txt_dof, txt_dot, txt_total_success, txt_total_success_transcation,txt_total_count_cashwithdrawal_report,txt_error_narration;
    /**
     * Filter dates in yyyy-MM-dd form as setDate writes them; both stay empty until a search is
     * made from the filter dialog, and they are then sent empty in the query.
     */
    String str_dof = "", str_dot = "";
    RecyclerView recyclerView;
    RelativeLayout lay_error_view_cashWithdrawal;
    SwipeRefreshLayout swipeRefreshLayout_cashWithdrawal;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private List<ContactModel> listItem;
    LinearLayout lay_cashwithdrawal_list,lay_from_date,lay_to_date;
    RadioGroup rdGroup_transcation_via;
    RadioButton rb_all_transvation_via, rb_web,rb_android;
    /**
     * Values sent as the type and view query parameters; the channel takes "all", "Web" or
     * "Android" from the radio group.
     */
    String str_transcation_type = "all",str_transcation_via = "all";
    CircleImageView img_attachment_dispute;
    History_CashWithdrawal_Adapter history_cashWithdrawal_adapter;

    private static final int REQUEST_CONNECT_DEVICE = 1;
    BluetoothDevice mBluetoothDevice;
    /**
     * Shown in onActivityResult when a device is picked, and dismissed on the handler thread
     * whether or not the connect succeeds.
     */
    private ProgressDialog mBluetoothConnectProgressDialog;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;
    /**
     * Fixed service UUID used to open the RFCOMM socket in run().
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    Bitmap bitmap;
    /**
     * Dispute narration and Base64 image; a cancel clears the image, and a successful dispute
     * clears both.
     */
    String str_narration_dispute = "",encodedImageData_attachment_dispute = "";



    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * messages run() sends land there. Any message it receives dismisses the connect dialog and
     * shows a toast, whatever its content.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    public History_CashWithdrawal_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Packs the two strings into the argument Bundle, because a fragment must keep its public
     * no-argument constructor for recreation.
     */
    public static History_CashWithdrawal_Fragment newInstance(String param1, String param2) {
        History_CashWithdrawal_Fragment fragment = new History_CashWithdrawal_Fragment();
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
        // Inflates the list screen, wires the swipe refresh, the adapter and the filter button,
        // and starts the first load before it returns the view.
        final View view = inflater.inflate(R.layout.fragment_history_cash_withdrawaly, container, false);

        // Installs a VM policy with no detections enabled, which replaces any process-wide VM
        // policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Marks the first load so that it shows the loader and, on a non-empty result, opens the
        // Bluetooth flow.
        progress_type = "first";
        lay_error_view_cashWithdrawal = (RelativeLayout) view.findViewById(R.id.lay_error_view_cashWithdrawal);
        lay_cashwithdrawal_list = (LinearLayout) view.findViewById(R.id.lay_cashwithdrawal_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_aeps);
        swipeRefreshLayout_cashWithdrawal = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_cashWithdrawal);
        btn_fab_cashWithdrawal = (FloatingActionButton) view.findViewById(R.id.btn_fab_cashWithdrawal);
        txt_total_success = (TextView) view.findViewById(R.id.txt_total_success);
        txt_total_success_transcation = (TextView) view.findViewById(R.id.txt_total_success_transcation);
        txt_total_count_cashwithdrawal_report = (TextView) view.findViewById(R.id.txt_total_count_cashwithdrawal_report);
        txt_error_narration = (TextView) view.findViewById(R.id.txt_error_narration);

        listItem = new ArrayList<>();

        swipeRefreshLayout_cashWithdrawal.setOnRefreshListener(this);
        swipeRefreshLayout_cashWithdrawal.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the shared list, the host activity and a reference to this fragment.
        history_cashWithdrawal_adapter = new History_CashWithdrawal_Adapter(mContext, listItem,getActivity(),History_CashWithdrawal_Fragment.this);
        recyclerView.setAdapter(history_cashWithdrawal_adapter);

        // Starts loading at once; with no filter set, the dates and the channel go out as empty,
        // "all" and "all".
        updateData();

        btn_fab_cashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });
        return view;
    }

    /**
     * Empties the list and redraws it before it checks the network, so stale rows vanish even when
     * the device is offline and no request is made.
     */
    public void updateData() {
        listItem.clear();
        history_cashWithdrawal_adapter.notifyDataSetChanged();
        // Offline, the request is skipped and the refresh spinner is stopped, so a swipe does not
        // spin forever.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            CW_HistoryList_method();
        } else {
            swipeRefreshLayout_cashWithdrawal.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the history GET request from the current filter fields and queues it; the response
     * handler fills listItem, counts rows and switches between the list and the error view.
     */
    public void CW_HistoryList_method() {
        // The loader appears only for "first" loads; a swipe refresh uses the spinner of the
        // SwipeRefreshLayout instead.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Replaces spaces with %20 for the query string and writes the result back into the
        // fields, so the filter dialog later shows the encoded text.
        str_transcation_type = str_transcation_type.replaceAll(" ", "%20");
        str_dof = str_dof.replaceAll(" ", "%20");
        str_dot = str_dot.replaceAll(" ", "%20");
        str_transcation_via = str_transcation_via.replaceAll(" ", "%20");

        // Member id, transaction password, type, both dates and channel all travel as query
        // parameters; the to date is sent before the from date.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,

                ServerUtils.Base_url_Api+"aepsexhistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass +"&type=" + str_transcation_type +"&todate=" + str_dot  + "&fromdate=" + str_dof + "&view=" + str_transcation_via ,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both indicators stop before parsing, so a parse failure still leaves the
                        // screen usable.
                        swipeRefreshLayout_cashWithdrawal.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing else: the list stays empty and the
                            // previous totals and views remain as they were.
                            if (response.length() > 0) {
                                int count = 0;
                                JSONObject jsonObject = new JSONObject(response);

                                // A total is updated only when the server sends a non-empty value,
                                // otherwise the earlier text stays; for example, an amount of 1500
                                // is shown as "1500/-".
                                if (!jsonObject.getString("Total_CashWithdrawal_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_CashWithdrawal_Amount") + "/-";
                                    txt_total_success.setText(str_total_success);
                                }

                                if (!jsonObject.getString("Total_CashWithdrawal_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Transcation : " + jsonObject.getString("Total_CashWithdrawal_Count");
                                    txt_total_success_transcation.setText(str_total_success_transcation);
                                }

                                // getJSONArray throws when "History" is missing, which jumps to
                                // the outer catch and leaves the list empty.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");

                                if (jsonArray.length() != 0) {
                                    for(int i = 0; i < jsonArray.length(); i++){
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);

                                            // Only entries whose Type equals "Cash withdrawal",
                                            // ignoring case, are kept and counted. For example,
                                            // five entries of which three match give a count of 3
                                            // and the label "( Total Record's - 3 )".
                                            if (jsonObject_ban.getString("Type").equalsIgnoreCase("Cash withdrawal")) {
                                                ContactModel contactModel = new ContactModel();
                                                contactModel.setAEPS_api_reference_id(jsonObject_ban.getString("Api_Reference_Id"));
                                                contactModel.setAEPS_transcation_id(jsonObject_ban.getString("Trans_Id"));
                                                contactModel.setAEPS_bank_trans_id(jsonObject_ban.getString("Bank_Trans_Id"));
                                                contactModel.setAEPS_amount(jsonObject_ban.getString("Amount"));
                                                contactModel.setAEPS_account_balance(jsonObject_ban.getString("Account_Balance"));
                                                contactModel.setAEPS_bank_name(jsonObject_ban.getString("Bank_Name"));
                                                contactModel.setAEPS_type(jsonObject_ban.getString("Type"));
                                                contactModel.setAEPS_date(jsonObject_ban.getString("Date"));
                                                contactModel.setAEPS_View(jsonObject_ban.getString("View"));
                                                contactModel.setAEPS_time(jsonObject_ban.getString("Time"));
                                                contactModel.setAEPS_aadhar_number(jsonObject_ban.getString("Aadhar_Number"));
                                                contactModel.setAEPS_type_bank(jsonObject_ban.getString("Aeps_Type"));
                                                contactModel.setAEPS_dispute_status(jsonObject_ban.getString("Dispute"));
                                                contactModel.setAEPS_srno(jsonObject_ban.getString("srno"));
                                                listItem.add(contactModel);
                                                count++;
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    String str_record = "( Total Record's - " + count + " )";
                                    txt_total_count_cashwithdrawal_report.setText(str_record);
                                    // A non-empty array with no matching rows still shows the
                                    // error view, with the to and from dates followed by "Data Not
                                    // Found".
                                    if (count == 0) {
                                        String str_error_narration = str_dot + " - " + str_dof + "\n(Data Not Found !)";
                                        txt_error_narration.setText(str_error_narration);
                                        swipeRefreshLayout_cashWithdrawal.setVisibility(View.GONE);
                                        lay_error_view_cashWithdrawal.setVisibility(View.VISIBLE);
                                        lay_cashwithdrawal_list.setVisibility(View.GONE);
                                    } else {
                                        lay_error_view_cashWithdrawal.setVisibility(View.GONE);
                                        lay_cashwithdrawal_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout_cashWithdrawal.setVisibility(View.VISIBLE);
                                    }
                                    history_cashWithdrawal_adapter.notifyDataSetChanged();



                                    // Bluetooth starts only after a loader-driven load that
                                    // returned rows, and only while the fragment is still
                                    // attached, because startActivityForResult needs an attached
                                    // fragment.
                                    if(progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        open_bluetooth();
                                    }
                                } else {
                                    // With both dates set, the error text shows the range;
                                    // otherwise it shows the "today" message, since an unfiltered
                                    // load has empty dates.
                                    if (!str_dof.equalsIgnoreCase("") && !str_dot.equalsIgnoreCase("")) {
                                        String str_error_narration = str_dot + " - " + str_dof + "\n(Data Not Found !)";
                                        txt_error_narration.setText(str_error_narration);
                                    } else {
                                        txt_error_narration.setText(mContext.getResources().getString(R.string.today_data_not_found_question_mark));
                                    }
                                    swipeRefreshLayout_cashWithdrawal.setVisibility(View.GONE);
                                    lay_error_view_cashWithdrawal.setVisibility(View.VISIBLE);
                                    lay_cashwithdrawal_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body only stops the spinner; the visible views are left
                            // unchanged.
                            swipeRefreshLayout_cashWithdrawal.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure or timeout stops both indicators and shows a short
                        // "Failed!" toast.
                        swipeRefreshLayout_cashWithdrawal.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                });

        // Each call creates a new request queue.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with one retry; with multiplier 1.0, Volley grows the retry timeout to
        // 120000 ms, so a request can wait up to about three minutes in total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout_cashWithdrawal.setRefreshing(true);
        updateData();
    }

    /**
     * Builds the non-cancelable filter dialog, prefills it from the current filter fields, and on
     * search copies the chosen dates into str_dof and str_dot and reloads.
     */
    public void dialog_filter_report() {
        // Today's date is captured once and used as the start date of both pickers.
        final Calendar cldr = Calendar.getInstance();
        final int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_cashwithdrawal_history_layout, null);
        img_close = (ImageView) confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_cashdeposit_history = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_cashdeposit_history);
        txt_dof = (TextView) confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = (TextView) confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date);
        rdGroup_transcation_via = (RadioGroup) confirmDialog.findViewById(R.id.rdGroup_transcation_via);
        rb_all_transvation_via = (RadioButton) confirmDialog.findViewById(R.id.rb_all_transvation_via);
        rb_web = (RadioButton) confirmDialog.findViewById(R.id.rb_web);
        rb_android = (RadioButton) confirmDialog.findViewById(R.id.rb_android);
        btn_search_cashWithdrawal_history = (Button) confirmDialog.findViewById(R.id.btn_search_cashWithdrawal_history);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_cashdeposit_history);

        // Reopening the dialog shows the last searched dates; if none were searched, the layout's
        // default text stays.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
            txt_dot.setText(str_dot);
        }
        // Only the three known channel values select a radio button; any other value leaves the
        // layout default.
        if (!str_transcation_via.equalsIgnoreCase("")) {
            if (str_transcation_via.equalsIgnoreCase("all")) {
                rb_all_transvation_via.setChecked(true);
            } else if (str_transcation_via.equalsIgnoreCase("Web")) {
                rb_web.setChecked(true);
            } else if (str_transcation_via.equalsIgnoreCase("Android")) {
                rb_android.setChecked(true);
            }
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });

        // The channel field changes as soon as a radio is checked, so it applies to the next load
        // even when the dialog is closed without a search.
        rdGroup_transcation_via.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                str_transcation_via = "";
                switch (checkedId) {
                    case R.id.rb_all_transvation_via:
                        str_transcation_via = "all";
                        break;

                    case R.id.rb_web:
                        str_transcation_via = "Web";
                        break;

                    case R.id.rb_android:
                        str_transcation_via = "Android";
                        break;
                }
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

        // Reads both dates from the dialog's text views, so any text the layout shows there counts
        // as a chosen date.
        btn_search_cashWithdrawal_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to "first" makes the filtered load show the loader and run the
                // Bluetooth flow again when it returns rows.
                progress_type = "first";
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();

                // A search needs both dates; a missing one shows an error and keeps the dialog
                // open.
                if (str_dof.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select From Date");
                } else if (str_dot.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select To Date");
                } else {
                    updateData();
                    alertDialog_filter_report.dismiss();
                }
            }
        });
    }

    /**
     * Opens a date picker that starts at the given date and writes the picked date into textView
     * as yyyy-MM-dd, zero-padding the month and the day. For example, a monthOfYear of 2 and a
     * dayOfMonth of 5 give "-03-05", because the picker's month is zero-based.
     */
    private void setDate(TextView textView, int year, int month, int day) {
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String formattedMonth = "" + (monthOfYear + 1);
                String formatteddate = "" + dayOfMonth;
                if ((monthOfYear + 1) < 10) {
                    formattedMonth = "0" + (monthOfYear + 1);
                }
                if (dayOfMonth < 10) {
                    formatteddate = "0" + dayOfMonth;
                }
                textView.setText(year + "-" + formattedMonth + "-" + formatteddate);
            }
        }, year, month, day);
        picker.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * With no adapter, the device has no Bluetooth and only a toast is shown. If Bluetooth is off,
     * the system enable prompt opens and its answer returns as REQUEST_ENABLE_BT; if it is on, the
     * device list opens at once.
     */
    public void open_bluetooth(){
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
        // Closes any open printer socket and clears the shared MAC address, so other screens no
        // longer see a connected device after this fragment is gone.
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
     * Dispatches every result started from this fragment by request code: device pick, Bluetooth
     * enable, gallery image and camera image.
     */
    public void onActivityResult(int mRequestCode, int resultCode, Intent data) {

        super.onActivityResult(mRequestCode, resultCode, data);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // The device list activity returns the chosen MAC address under the extra
                    // "DeviceAddress".
                    Bundle mExtra = data.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext,
                            "Connecting...", mBluetoothDevice.getName() + " : "
                                    + mBluetoothDevice.getAddress(), true, false);
                    // socket.connect() blocks, so it runs in run() on a separate thread while the
                    // progress dialog stays up.
                    Thread mBlutoothConnectThread = new Thread((Runnable) this);
                    mBlutoothConnectThread.start();

                    // The shared status is set to "Yes" before the connect finishes; run() sets it
                    // back to "No" if the connect fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";

                } else {
                    // Backing out of the device list marks the shared status as not connected.
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;

            // After the user allows Bluetooth, the device list opens; a refusal only shows a
            // toast.
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // The gallery branch checks only that data is present, so any returned URI is decoded
            // and shown in the dispute dialog's image view.
            case REQUEST_BROWSE_IMAGE:
                if (data != null) {
                    // API 29 and above decode through ImageDecoder; older versions use
                    // MediaStore.Images.Media.getBitmap.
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

            // A canceled capture leaves the current attachment unchanged.
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_CANCELED) {
                } else {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        // Decodes the photo the camera wrote to GlobalVariable.currentPhotoPath
                        // and turns it 90 degrees, so a 3000 by 4000 image becomes 4000 by 3000
                        // before it is encoded.
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        bitmap = rotatedBitmap;
                        img_attachment_dispute.setImageBitmap(rotatedBitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        // The temporary photo file is deleted once its Base64 copy is held in
                        // memory.
                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    /**
     * Opens the device list activity for a result under REQUEST_CONNECT_DEVICE, whether or not any
     * devices are paired.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent connectIntent = new Intent(mContext,
                    BluetoothList_Activity.class);
            startActivityForResult(connectIntent,
                    REQUEST_CONNECT_DEVICE);
        } else {
            Intent intent = new Intent(mContext, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
        }
    }

    /**
     * Runs on the thread started in onActivityResult; it opens and connects the RFCOMM socket to
     * the chosen device and reports the result through mHandler.
     */
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is canceled first, since an active discovery slows down or disrupts an
            // RFCOMM connect.
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // Success sends an empty message, which the handler turns into dismissing the dialog
            // and showing a toast on its own thread.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // The failure cleanup is posted to the handler, because the dialog must be dismissed
            // on the thread that owns it, not on this worker thread.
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
     * Closes the socket and only logs if the close fails.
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
     * Builds the non-cancelable dispute dialog for the row with the given srno. The image view is
     * stored in a field so that onActivityResult can show the picked or captured photo, and submit
     * asks for confirmation before calling dispute_method.
     */
    public void dialog_raise_dispute(final String srno) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);
        final ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        final TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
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
                // Cancel clears only the attachment; a narration typed earlier is still held until
                // a dispute succeeds.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The narration is read at submit time and may be empty; it is sent as it stands.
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
                                    // Sends the dispute with raise type "1" and whatever
                                    // attachment is current, which may be the empty string when no
                                    // photo was chosen.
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
            public void onClick(View v) {
                showGetPictureDialog();
            }
        });

    }

    /**
     * Offers two choices; the index of the tapped item selects the gallery picker (0) or the
     * camera (1).
     */
    private void showGetPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] options = {"Select photo from gallery",
                "Capture photo from camera"
        };
        pictureDialog.setItems(options, new DialogInterface.OnClickListener() {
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
     * The chosen image comes back under REQUEST_BROWSE_IMAGE.
     */
    public void choosePhotoFromGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_BROWSE_IMAGE);
    }

    /**
     * The camera flow is started through GlobalVariable with this fragment as the result target,
     * so the photo returns here under REQUEST_CAPTURE_IMAGE.
     */
    private void takePhotoFromCamera() {
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, History_CashWithdrawal_Fragment.this,REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Callback type with one method that takes a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * POSTs a dispute for row srno as form fields and, when the server reports success, shows its
     * message, reloads the history and clears the stored narration and image. The mContext
     * parameter shadows the field of the same name.
     */
    public void dispute_method(final Context mContext, final String srno,final String encodedImageData,final String dispute_type,final String narration) {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // Spaces are replaced with %20 in srno, the image and the type, but the narration
                // is sent as typed.
                final String srno1 = srno.replaceAll(" ", "%20");
                String encodedImageData1 = encodedImageData.replaceAll(" ", "%20");
                String dispute_type1 = dispute_type.replaceAll(" ", "%20");
                final String dispute_type2 = dispute_type1.replaceAll(" ", "%20");
                final String finalEncodedImageData = encodedImageData1;
                final String finalNarration = narration;

                StringRequest request = new StringRequest(Request.Method.POST, (ServerUtils.Base_url_Api + "raisedisputeapi.aspx?"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // The reply is a JSON array whose first object carries
                                        // Status and Message; an empty array throws at
                                        // getJSONObject(0) and lands in the catch.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        String status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");

                                        // Only a Status of "True", ignoring case, counts as
                                        // success; any other value shows the server message in an
                                        // error dialog and leaves the dispute dialog open.
                                        if (status.equalsIgnoreCase("True")) {
                                            // The network is checked again before reloading,
                                            // because updateData starts a new request.
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                updateData();
                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // On success the dispute dialog closes even if the
                                            // reload was skipped for lack of network.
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
                            public void onErrorResponse(VolleyError error) {
                                // A failed POST only closes the loader, so the dispute dialog
                                // stays open for another try.
                                progressDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", dispute_type2);
                        params.put("srno", srno1);
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description", finalNarration);
                        return params;
                    }
                };
                RequestQueue queue = Volley.newRequestQueue(mContext);
                // Same retry policy as the history request: 60000 ms with one retry.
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
