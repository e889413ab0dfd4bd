/*
 * Shows the member's EMI bill-payment history in a swipe-to-refresh list, and lets the user filter
 * it by a from/to date pair, raise a dispute on one entry with an optional photo, and connect to a
 * Bluetooth device. onCreateView builds the list and calls updateData, which empties the shared
 * listItem and sends a Volley GET; the response listener refills listItem from the "History" array
 * and refreshes the adapter. The progress_type field links these steps: when it is "first", a
 * loader is shown, and a non-empty result calls open_bluetooth, which starts a chain of
 * startActivityForResult calls ending in onActivityResult and a background socket connect in
 * run(). Dispute photos also come back through onActivityResult and are held as a Base64 string
 * until dispute_method posts them.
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
import com.selriren.selriren.adapter.History_EMIBillPay_Adapter;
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
 * Implements OnRefreshListener so the swipe gesture calls onRefresh. It implements Runnable so a
 * plain Thread can run the blocking Bluetooth connect in run(). Most views and dialogs are held in
 * fields because anonymous listeners and onActivityResult reach them after the method that created
 * them has returned.
 */
public class History_EMIBillPay_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Runnable {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and used for every inflater, dialog, toast and request queue here. It is
     * cast to Activity in several places, so the host must be an Activity.
     */
    Context mContext;
    LinearLayout lay_emi_billpay_history;
    SwipeRefreshLayout swipeRefreshLayout_emi_billpay_history;
    ProgressDialog progressDialog;
    private List<ContactModel> listItem;
    History_EMIBillPay_Adapter history_emiBillPay_adapter;
    RelativeLayout lay_error_view_emi_billpay_history;
    RecyclerView recyclerView_emi_billpay_history;
    FloatingActionButton btn_fab_emi_billpay_history;

    TextView txt_total_success_emi_billpay_history;
    TextView txt_total_success_transcation_emi_billpay_history;
    /**
     * "first" means a full load: show the custom loader and, after a non-empty result, start the
     * Bluetooth flow. The empty string, set by onRefresh, means a silent refresh with only the
     * swipe spinner.
     */
    String progress_type = "";
    AlertDialog alertDialog_filter_report;
    ImageView img_close_emi_billpay_history_dialog;
    ImageView img_bottom_view_emi_billpay_history_dialog;
    TextView txt_dof_emi_billpay_history_dialog;
    TextView txt_dot_emi_billpay_history_dialog;
    LinearLayout lay_from_date_emi_billpay_history_dialog;
    LinearLayout lay_to_date_emi_billpay_history_dialog;
    Button btn_search_emi_billpay_history_dialog;

    /**
     * The from and to filter dates as text in dd/MM/yyyy form, taken from the filter dialog. Empty
     * strings mean no filter chosen, and they are still sent as empty fromdate/todate query
     * values.
     */
    String str_dof_emi_billpay_history_dialog = "";
    String str_dot_emi_billpay_history_dialog = "";
    /**
     * The last photo decoded in onActivityResult, from the gallery or the camera. The same bitmap
     * is previewed and Base64-encoded.
     */
    Bitmap bitmap;

    DatePickerDialog picker_emi_billpay_history_dialog;

    AlertDialog alertDialog_raise_dispute;
    CircleImageView img_attachment_dispute;

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothSocket mBluetoothSocket;
    BluetoothDevice mBluetoothDevice;
    protected static final String TAG = "TAG";
    /**
     * Request codes that let onActivityResult tell apart the four activities this fragment starts.
     * They must stay distinct.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_BROWSE_IMAGE = 3;
    public static final int REQUEST_CAPTURE_IMAGE = 4;
    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Fixed RFCOMM service record UUID that run() passes to createRfcommSocketToServiceRecord. The
     * remote device must advertise this same UUID, or connect() fails.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    String str_narration_dispute = "";
    /**
     * Base64 text of the chosen dispute photo. It stays empty when no photo was picked. Both
     * Cancel and a successful submit reset it, so a stale photo is not attached to the next
     * dispute.
     */
    String encodedImageData_attachment_dispute = "";

    public History_EMIBillPay_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the fragment arguments under ARG_PARAM1 and ARG_PARAM2. Using
     * setArguments, rather than constructor fields, lets the values survive when the system
     * recreates the fragment.
     */
    public static History_EMIBillPay_Fragment newInstance(String param1, String param2) {
        History_EMIBillPay_Fragment fragment = new History_EMIBillPay_Fragment();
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
        super.onAttach(context);
        // Kept before onCreateView runs, so the adapter and the first request below already have a
        // context.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history_emi_bill_pay, container, false);
        // Marks the first load as a full one, so updateData shows the loader and may open the
        // Bluetooth flow.
        progress_type = "first";

        // An empty builder enables no VM checks. setVmPolicy replaces the process-wide policy, so
        // this affects the whole app, not just this fragment.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_error_view_emi_billpay_history = (RelativeLayout) view.findViewById(R.id.lay_error_view_emi_billpay_history);
        lay_emi_billpay_history = (LinearLayout) view.findViewById(R.id.lay_emi_billpay_history);
        recyclerView_emi_billpay_history = (RecyclerView) view.findViewById(R.id.recyclerView_emi_billpay_history);
        swipeRefreshLayout_emi_billpay_history = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_emi_billpay_history);
        btn_fab_emi_billpay_history = (FloatingActionButton) view.findViewById(R.id.btn_fab_emi_billpay_history);
        txt_total_success_emi_billpay_history = (TextView) view.findViewById(R.id.txt_total_success_emi_billpay_history);
        txt_total_success_transcation_emi_billpay_history = (TextView) view.findViewById(R.id.txt_total_success_transcation_emi_billpay_history);

        // The adapter keeps a reference to this same list. Later clear() and add() calls plus
        // notifyDataSetChanged are enough to update the screen, so listItem must not be
        // reassigned.
        listItem = new ArrayList<>();
        swipeRefreshLayout_emi_billpay_history.setOnRefreshListener(this);
        swipeRefreshLayout_emi_billpay_history.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView_emi_billpay_history.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView_emi_billpay_history.setLayoutManager(mLayoutManager);
        // Passes this fragment to the adapter, so row actions can call back into public methods
        // here such as dialog_raise_dispute.
        history_emiBillPay_adapter = new History_EMIBillPay_Adapter(mContext, listItem, History_EMIBillPay_Fragment.this, (Activity) mContext);
        recyclerView_emi_billpay_history.setAdapter(history_emiBillPay_adapter);

        // Starts the first load right away. progress_type is already "first", so the loader
        // appears.
        updateData();

        btn_fab_emi_billpay_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    /**
     * Empties the visible list at once, then either sends the request or, when offline, stops the
     * spinner and shows the offline toast. When offline the list stays empty until a later refresh
     * succeeds.
     */
    public void updateData() {
        // Delete all elements of the current list
        listItem.clear();

        // Inform the adapter to notify the recyclerView that the data has been updated
        history_emiBillPay_adapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            AEPS_settlement_history_method();
        } else {
            swipeRefreshLayout_emi_billpay_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the history page and fills listItem. Filter dates, member id and tpass come from
     * fields and GlobalVariable at call time. The response must be a JSON object with
     * Total_Amount, Total_Count and a History array.
     */
    public void AEPS_settlement_history_method() {
        // The loader only appears for full loads. On a swipe refresh, progressDialog keeps its
        // older dismissed instance, which the null check in the listeners then dismisses again
        // without effect.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
        }
        // Any space in the filter text becomes %20 before it goes into the URL. The fields
        // themselves are overwritten, so the filter dialog later shows the replaced text.
        str_dof_emi_billpay_history_dialog = str_dof_emi_billpay_history_dialog.replaceAll(" ", "%20");
        str_dot_emi_billpay_history_dialog = str_dot_emi_billpay_history_dialog.replaceAll(" ", "%20");

        // Builds a GET URL with query parameters Memberid, tpass, todate, fromdate and a fixed
        // Type=EMI. The values are joined as they are, apart from the space replacement above.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "lpghistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&todate=" + str_dot_emi_billpay_history_dialog + "&fromdate=" + str_dof_emi_billpay_history_dialog + "&Type=EMI",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the spinner and the loader are cleared first, so they stop even if
                        // parsing below throws.
                        swipeRefreshLayout_emi_billpay_history.setRefreshing(false);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // An empty body leaves the list empty and the views as they were, with
                            // no message shown.
                            if (response.length() > 0) {

                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws when a key is missing. That jumps to the outer
                                // catch, and then no rows are added at all. An empty total keeps
                                // the previous text in the header views.
                                if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_Amount") + "/-";
                                    txt_total_success_emi_billpay_history.setText(str_total_success);
                                }
                                if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Total Transcation : " + jsonObject.getString("Total_Count");
                                    txt_total_success_transcation_emi_billpay_history.setText(str_total_success_transcation);
                                }

                                // Each element is one transaction. Its fields are copied
                                // one-to-one into a ContactModel for the adapter.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");

                                // A non-empty array shows the list and hides the error view. An
                                // empty one does the reverse, so the user sees the error view
                                // instead of a blank list.
                                if (jsonArray.length() != 0) {
                                    lay_error_view_emi_billpay_history.setVisibility(View.GONE);
                                    lay_emi_billpay_history.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_emi_billpay_history.setVisibility((View.VISIBLE));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A per-row try means one malformed entry is skipped while
                                        // the rest still load. For example, three rows with the
                                        // second missing "srno" yields two rows in the list.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();
                                            contactModel.setEmi_billpay_report_field_name_1(jsonObject_ban.getString("Field1_Name"));
                                            contactModel.setEmi_billpay_report_field_name_2(jsonObject_ban.getString("Field2_Name"));
                                            contactModel.setEmi_billpay_report_field_name_3(jsonObject_ban.getString("Field3_Name"));
                                            contactModel.setEmi_billpay_report_field_name_4(jsonObject_ban.getString("Field4_Name"));

                                            contactModel.setEmi_billpay_report_field_value_1(jsonObject_ban.getString("Field1_Value"));
                                            contactModel.setEmi_billpay_report_field_value_2(jsonObject_ban.getString("Field2_Value"));
                                            contactModel.setEmi_billpay_report_field_value_3(jsonObject_ban.getString("Field3_Value"));
                                            contactModel.setEmi_billpay_report_field_value_4(jsonObject_ban.getString("Field4_Value"));

                                            contactModel.setEmi_billpay_report_coustomer_name(jsonObject_ban.getString("Coustomer_Name"));
                                            contactModel.setEmi_billpay_report_txn_id(jsonObject_ban.getString("Txn_ID"));
                                            contactModel.setEmi_billpay_report_biller_name(jsonObject_ban.getString("Biller_Name"));
                                            contactModel.setEmi_billpay_report_amount(jsonObject_ban.getString("Amount"));
                                            contactModel.setEmi_billpay_report_date_time(jsonObject_ban.getString("Date_Time"));
                                            contactModel.setEmi_billpay_report_status(jsonObject_ban.getString("Status"));
                                            contactModel.setEmi_billpay_report_dispute_status(jsonObject_ban.getString("Dispute"));
                                            contactModel.setEmi_billpay_report_srno(jsonObject_ban.getString("srno"));

                                            listItem.add(contactModel);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // One notify after the loop redraws all added rows at once.
                                    history_emiBillPay_adapter.notifyDataSetChanged();
                                    // isAdded guards against the fragment having been detached
                                    // while the request was in flight, because open_bluetooth
                                    // calls startActivityForResult, which needs an attached
                                    // fragment.
                                    if (progress_type.equalsIgnoreCase("first") && isAdded()) {
                                        open_bluetooth();
                                    }
                                } else {
                                    swipeRefreshLayout_emi_billpay_history.setVisibility(View.GONE);
                                    lay_error_view_emi_billpay_history.setVisibility(View.VISIBLE);
                                    lay_emi_billpay_history.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure only stops the spinner. Rows added before the
                            // failure stay in the list.
                            swipeRefreshLayout_emi_billpay_history.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or server error stops both indicators and shows a short
                        // toast. The list stays empty from the earlier clear().
                        swipeRefreshLayout_emi_billpay_history.setRefreshing(false);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // A new queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout of 60000 ms, one retry, backoff multiplier 1.0. Volley adds timeout times
        // multiplier before the retry, so the second attempt waits 60000 + 60000 = 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }

    /**
     * Called by the swipe gesture. The spinner is set explicitly because updateData may also be
     * reached from the filter dialog.
     */
    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the custom loader and the Bluetooth flow out of refreshes.
        progress_type = "";
        swipeRefreshLayout_emi_billpay_history.setRefreshing(true);
        updateData();
    }

    /**
     * Opens the filter dialog, which is not cancelable. Today's date seeds both date pickers, and
     * any previous filter fills the two labels. Only the search button changes the stored filter
     * and reloads. The close icon discards the picks.
     */
    public void dialog_filter_report() {
        // Read once when the dialog opens, so both pickers start on the day the dialog was shown.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_emi_billpay_history_layout, null);
        img_close_emi_billpay_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_emi_billpay_history_dialog);
        img_bottom_view_emi_billpay_history_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_emi_billpay_history_dialog);
        txt_dof_emi_billpay_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dof_emi_billpay_history_dialog);
        txt_dot_emi_billpay_history_dialog = (TextView) confirmDialog.findViewById(R.id.txt_dot_emi_billpay_history_dialog);
        lay_from_date_emi_billpay_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_emi_billpay_history_dialog);
        lay_to_date_emi_billpay_history_dialog = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_emi_billpay_history_dialog);
        btn_search_emi_billpay_history_dialog = (Button) confirmDialog.findViewById(R.id.btn_search_emi_billpay_history_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // With cancel disabled, only the close icon or search button can dismiss the dialog.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_emi_billpay_history_dialog);

        // When no filter was set, the labels keep their layout text. The search button then reads
        // that text back as the filter.
        if (!str_dof_emi_billpay_history_dialog.equalsIgnoreCase("")) {
            txt_dof_emi_billpay_history_dialog.setText(str_dof_emi_billpay_history_dialog);
        }
        if (!str_dot_emi_billpay_history_dialog.equalsIgnoreCase("")) {
            txt_dot_emi_billpay_history_dialog.setText(str_dot_emi_billpay_history_dialog);
        }

        img_close_emi_billpay_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_filter_report.dismiss();
            }
        });
        lay_from_date_emi_billpay_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes straight into the dialog label. Nothing is stored until the
                // search button is pressed.
                setDate(txt_dof_emi_billpay_history_dialog, year, month, day);
            }
        });
        lay_to_date_emi_billpay_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot_emi_billpay_history_dialog, year, month, day);
            }
        });
        btn_search_emi_billpay_history_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A filtered search counts as a full load again, so the loader shows and a
                // non-empty result calls open_bluetooth once more.
                progress_type = "first";
                str_dof_emi_billpay_history_dialog = txt_dof_emi_billpay_history_dialog.getText().toString();
                str_dot_emi_billpay_history_dialog = txt_dot_emi_billpay_history_dialog.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }

    /**
     * Shows a date picker that starts on the given day and writes the chosen date into textView as
     * dd/MM/yyyy. The final modifier lets the listener reach the label after this method returns.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        picker_emi_billpay_history_dialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based. For example, picking the third month
                        // gives monthOfYear 2, so pmonth is 3 and is padded to "03". Day 7 becomes
                        // "07", and the label reads "07/03/" followed by the year.
                        int pmonth = monthOfYear + 1;
                        String formattedMonth = "" + pmonth;
                        String formatteddate = "" + dayOfMonth;
                        if (pmonth < 10) {
                            formattedMonth = "0" + pmonth;
                        }
                        if (dayOfMonth < 10) {
                            formatteddate = "0" + dayOfMonth;
                        }
                        // The year is not padded. The result uses day/month/year order, which is
                        // the form sent as fromdate/todate.
                        textView.setText(formatteddate + "/" + (formattedMonth) + "/" + year);
                    }
                }, year, month, day);
        picker_emi_billpay_history_dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Starts the Bluetooth chain. A device without Bluetooth only gets a toast. A disabled adapter
     * triggers the system enable prompt, whose result arrives as REQUEST_ENABLE_BT. An enabled one
     * goes straight to device selection.
     */
    public void open_bluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                ListPairedDevices();
            }
        }

    }

    /**
     * Closes any open Bluetooth socket and clears the shared MAC address, so other screens do not
     * keep using a device this fragment connected. Close errors are only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
            GlobalVariable.str_bluetooth_mac_address = "";
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    /**
     * Single entry point for all four request codes. Bluetooth results continue the connect chain.
     * The two image results fill the dispute preview and its Base64 field, which needs
     * dialog_raise_dispute to have set img_attachment_dispute first.
     */
    @Override
    public void onActivityResult(int mRequestCode, int mResultCode,
                                 Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    // Relies on the device list activity returning the chosen address in the
                    // "DeviceAddress" extra. A missing extra makes getRemoteDevice fail.
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    // Not cancelable, so the user waits until run() ends and dismisses it through
                    // mHandler on success or failure.
                    mBluetoothConnectProgressDialog = ProgressDialog.show(mContext, "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    // connect() blocks, so it runs on a separate thread with this fragment as its
                    // Runnable.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();

                    // Both globals are set as soon as the thread starts, before the connection
                    // result is known. run() resets the status to "No" if connecting fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    GlobalVariable.str_bluetooth_connected_device_status = "Yes";
                } else {
                    GlobalVariable.str_bluetooth_connected_device_status = "No";
                }
                break;

            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    // After the user agrees to enable Bluetooth, the flow continues the same way
                    // as when it was already on.
                    ListPairedDevices();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_BROWSE_IMAGE:
                //data.getData return the content URI for the selected Image
                if (mDataIntent != null) {
                    // API 29 and up decode through ImageDecoder. Older versions use
                    // MediaStore.Images.Media.getBitmap. Both paths end with the same preview and
                    // encoding steps.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Only for Android 10+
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
                        // Only for below Android 10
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
                // Any result except an explicit cancel is treated as a captured photo at
                // GlobalVariable.currentPhotoPath.
                if (mResultCode != Activity.RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        // Returns null when the file is missing or unreadable. The getWidth call
                        // below then throws, and the broad catch shows "Failed!".
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                        Matrix mMatrix = new Matrix();
                        // Rotates 90 degrees clockwise. A 4000x3000 capture becomes a 3000x4000
                        // bitmap, and that rotated image is what gets previewed and encoded.
                        mMatrix.postRotate(90);
                        Bitmap bitmaprotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mMatrix, true);
                        bitmap = bitmaprotate;
                        img_attachment_dispute.setImageBitmap(bitmaprotate);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        // The temporary capture file is deleted only after it has been encoded. On
                        // failure the catch skips this, so the file remains.
                        GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                    } catch (Exception e) {
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Sends the user to the device list for a result under REQUEST_CONNECT_DEVICE. Both branches
     * start the same activity, so the number of bonded devices does not change what happens.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter
                .getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent connectIntent = new Intent(mContext,
                    BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
        } else {
            Intent connectIntent = new Intent(mContext,
                    BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
        }
    }

    /**
     * Runs on the thread started in onActivityResult. On success it sends an empty message so
     * mHandler dismisses the connect dialog on its own thread. On failure it closes the socket,
     * marks the status "No" and posts only the dismissal, with no toast.
     */
    @Override
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is cancelled before connect(), because an ongoing discovery scan slows or
            // disturbs an RFCOMM connection.
            mBluetoothAdapter.cancelDiscovery();
            // Blocks until the remote side accepts or an IOException is thrown.
            mBluetoothSocket.connect();
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            // The socket may be null if createRfcommSocketToServiceRecord itself threw.
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            GlobalVariable.str_bluetooth_connected_device_status = "No";
            // UI dialogs must be dismissed off this worker thread, so the dismissal is posted to
            // mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBluetoothConnectProgressDialog.dismiss();
                }
            });
            return;
        }
    }

    /**
     * Closes a socket and logs either outcome. A failed close is logged, not rethrown, so run()
     * can continue its cleanup.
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
     * Created during fragment construction, so it binds to the looper of the thread that creates
     * the fragment. It handles only the success message from run(), whatever the message content.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens the dispute dialog for the row identified by srno. The dialog is not cancelable. It
     * stores img_attachment_dispute in a field so onActivityResult can show the picked photo in
     * it. Submit asks for confirmation and then calls dispute_method with raise type "1".
     */
    public void dialog_raise_dispute(final String srno) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_dispute_layout, null);
        final TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        // Must be assigned before the photo chooser runs, since both image result branches write
        // to this view.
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
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_dispute);
        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops any attached photo, but keeps the narration text field as it is.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });
        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when Submit is pressed. The photo field is read later, when "Yes" is
                // tapped, so a photo picked in between is still included.
                str_narration_dispute = edt_narration_dispute.getText().toString();
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\n" + "Do you want to proceed" + "\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The dispute dialog is left open here. dispute_method closes
                                    // it only when the server reports success.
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
        // Lets the user attach a photo from the gallery or the camera. Its result comes back
        // through onActivityResult.
        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetPictureDialog();
            }
        });

    }

    /**
     * Item positions map to actions: 0 picks from the gallery, 1 captures with the camera. Other
     * values do nothing.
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
     * ACTION_PICK on external image content returns a content URI, which the REQUEST_BROWSE_IMAGE
     * branch decodes.
     */
    public void choosePhotoFromGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, REQUEST_BROWSE_IMAGE);
    }

    /**
     * The helper starts the capture for this fragment with REQUEST_CAPTURE_IMAGE. That branch
     * reads the photo from GlobalVariable.currentPhotoPath.
     */
    private void takePhotoFromCamera() {
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, History_EMIBillPay_Fragment.this, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Posts a dispute as form fields. The mContext parameter hides the field of the same name. The
     * response must be a JSON array whose first object has Status and Message. On "True" it shows
     * success, reloads the history, resets the narration and photo fields and closes the dispute
     * dialog. Otherwise the dialog stays open behind an error message.
     */
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData, final String dispute_type, final String narration) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // This local loader is separate from the progressDialog field, so it does not disturb
            // the history loader.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
            try {
                // Spaces in srno, image text and type become %20. The narration is passed on
                // without change.
                String str_srno = srno.replaceAll(" ", "%20");
                String str_encodedImageData = encodedImageData.replaceAll(" ", "%20");
                String str_dispute_type = dispute_type.replaceAll(" ", "%20");
                str_dispute_type = str_dispute_type.replaceAll(" ", "%20");
                String str_narration = narration;

                // Copies into effectively final locals so getParams in the anonymous request below
                // can read them.
                String finalSrno = str_srno;
                String finalEncodedImageData = str_encodedImageData;
                String finalDispute_type = str_dispute_type;
                String finalNarration = str_narration;
                // POST with an empty query string. All inputs travel as form parameters returned
                // by getParams.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            if (response.length() > 0) {
                                // Only the first array element is read. An empty array throws and
                                // is caught below, so the loader closes and nothing else happens.
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String status = jsonObject.getString("Status");
                                String msg = jsonObject.getString("Message");
                                // Compared case-insensitively, so "true" and "TRUE" also count as
                                // success.
                                if (status.equalsIgnoreCase("True")) {
                                    // If the device is offline by the time the answer arrives, the
                                    // list is not reloaded and the fields are not reset. The
                                    // dispute dialog still closes.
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
                                    // On failure the narration and photo stay set, so the user can
                                    // resubmit from the still-open dialog.
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    // A failed request only closes the loader. No message is shown and the dispute
                    // dialog stays open.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Memberid", GlobalVariable.id);
                        map.put("tpass", GlobalVariable.tpass);
                        map.put("cpass", GlobalVariable.pass);
                        map.put("rasietype", finalDispute_type);
                        map.put("srno", finalSrno);
                        map.put("Aadhar_Image", finalEncodedImageData);
                        map.put("Description", finalNarration);
                        return map;
                    }
                };
                RequestQueue queue = Volley.newRequestQueue(mContext);
                // Same policy as the history request: one retry after 60000 ms, and the retry gets
                // 120000 ms. A slow server may therefore receive the dispute twice.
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
