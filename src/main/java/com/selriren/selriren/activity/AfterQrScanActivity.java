/*
 * Shows the payee of a scanned UPI QR code, takes an amount and runs a two-step UPI money transfer
 * against the backend, then shows, shares or prints a receipt on a Bluetooth printer. onCreate
 * reads the UPI ID and mobile number from the launching intent, and get_name_UPI fills in the
 * payee name. After the amount, network, GPS and e-KYC checks, the pay button calls fund_trans_upi
 * with type 40; the reply either opens the OTP dialog or, once the transfer completes, the
 * receipt. The OTP dialog calls fund_trans_upi again with type 50 and the entered OTP. Payee name,
 * amount and OTP sit in activity fields shared by these callbacks, while the printer address,
 * connection status and KYC flags live in GlobalVariable.
 */
package com.selriren.selriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.CheckInternetConnection;
import com.selriren.selriren.service.cam_service;
import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.selriren.selriren.helper.GlobalVariable.OnClickShare;
import static com.selriren.selriren.helper.GlobalVariable.getGPS_Location;
import static com.selriren.selriren.helper.GlobalVariable.gps_service_type;
import static com.selriren.selriren.helper.GlobalVariable.id;
import static com.selriren.selriren.helper.GlobalVariable.isNetworkAvailable;
import static com.selriren.selriren.helper.GlobalVariable.kyc_status_e_kyc;
import static com.selriren.selriren.helper.GlobalVariable.pass;
import static com.selriren.selriren.helper.GlobalVariable.str_bluetooth_connected_device_status;
import static com.selriren.selriren.helper.GlobalVariable.str_bluetooth_paired_device_count;
import static com.selriren.selriren.helper.GlobalVariable.str_e_kyc_dialog_btn_status;
import static com.selriren.selriren.helper.GlobalVariable.tpass;
import static com.selriren.selriren.utils.ServerUtils.Base_url_Api;

/**
 * Implements Runnable so that a Thread built on the activity itself runs run() to open the printer
 * socket, and View.OnClickListener for the back and pay buttons registered in onCreate.
 */
public class AfterQrScanActivity extends AppCompatActivity implements View.OnClickListener, Runnable {
    ImageView img_back, img_bottom_view_upi_afetr_qr;
    TextView txt_user_name_scan, txt_upi_id_scan;
    TextInputLayout til_amount_upi_pay_after_qr;
    Button btn_pay_upi_afetr_qr;
    TextInputEditText edt_amount_upi_pay_after_qr;

    /**
     * Per-payment state shared by the callbacks. The UPI ID and mobile number come from the
     * launching intent, the amount is read when pay is tapped, the name is the message of the
     * lookup reply, and the OTP is set by the OTP dialog. fund_trans_upi sends all of them.
     */
    String str_upi_id = "",str_mobile_number_upi_id="",str_amount = "", str_upi_name = "", str_otp = "";

    /**
     * Kept as fields so the transfer reply can dismiss the OTP dialog once the second call
     * completes, and so a new receipt dialog is built on each success.
     */
    Dialog dialog_otpVerify_upi_trans, dialog_upi_trans_receipt;
    /**
     * Receipt layout captured when the receipt dialog opens; the share button passes it to
     * OnClickShare.
     */
    LinearLayout lay_receipt;
    IntentFilter mIntentFilter;
    Bitmap bitmap;

    /**
     * Bluetooth state for the receipt printer. The adapter is fetched in onCreate and again in
     * open_bluetooth, and the device is chosen in onActivityResult. The socket is opened in run(),
     * written by print_receipt_dmt_upi and closed in onDestroy.
     */
    public BluetoothAdapter mBluetoothAdapter;
    private ProgressDialog mBluetoothConnectProgressDialog;
    public BluetoothSocket mBluetoothSocket;
    BluetoothDevice mBluetoothDevice;

    /**
     * Request codes that onActivityResult switches on: device picking in BluetoothList_Activity,
     * and the system prompt to turn Bluetooth on.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;

    /**
     * Service record UUID that run() passes to createRfcommSocketToServiceRecord when it opens the
     * printer socket.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");


    /**
     * Installs the font interceptor before setContentView so the inflated layout already gets the
     * default font. It then wires the views, starts the connectivity service and, if the intent
     * carries extras, looks up the payee name for the scanned UPI ID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/lato_black.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_after_qr_scan);
        // Installs a VM policy built with no detections, which replaces any VM checks set earlier
        // in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // GPS globals start empty on this screen; the OTP dialog later calls getGPS_Location and
        // marks the service type as UPI.
        GlobalVariable.latitude_gps = "";
        GlobalVariable.longitude_gps = "";
        GlobalVariable.gps_service_type = "";
        img_back = findViewById(R.id.img_back);
        img_bottom_view_upi_afetr_qr = findViewById(R.id.img_bottom_view_upi_afetr_qr);
        txt_user_name_scan = findViewById(R.id.txt_user_name_scan);
        txt_upi_id_scan = findViewById(R.id.txt_upi_id_scan);
        til_amount_upi_pay_after_qr = findViewById(R.id.til_amount_upi_pay_after_qr);
        edt_amount_upi_pay_after_qr = findViewById(R.id.edt_amount_upi_pay_after_qr);
        btn_pay_upi_afetr_qr = findViewById(R.id.btn_pay_upi_afetr_qr);
        Glide.with(this).load(R.drawable.waves).into(img_bottom_view_upi_afetr_qr);
        // Filter for the connectivity broadcast; the receiver is registered with it in onResume
        // and onRestart and removed in onPause.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);

        Intent serviceIntent = new Intent(this, CheckInternetConnection.class);
        startService(serviceIntent);
        // Refreshes the global e-KYC button flag that dialog_e_kyc_confirmation reads to decide
        // whether the ignore button shows.
        GlobalVariable.get_e_kyc_button_status_method(this);

        // Without extras the UPI ID stays empty and no name lookup is made, so the payee texts
        // keep their layout values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            str_upi_id = bundle.getString("upi");
            str_mobile_number_upi_id = bundle.getString("mobile_number_upi");
            get_name_UPI(str_upi_id);
        }

        // A null adapter means the device has no Bluetooth, which the print button checks for. The
        // connected status is reset to No so that printing first goes through device selection on
        // this screen.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        GlobalVariable.str_bluetooth_connected_device_status = "No";

        img_back.setOnClickListener(this);
        btn_pay_upi_afetr_qr.setOnClickListener(this);

    }


    /**
     * Back closes the screen. Pay runs its checks in this order: non-empty amount, network, GPS
     * provider on, user confirmation, then e-KYC status.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.btn_pay_upi_afetr_qr:
                str_amount = edt_amount_upi_pay_after_qr.getText().toString();
                // Only an empty field is rejected here; any other text, such as 0, goes to the
                // server unchanged.
                if (str_amount.equalsIgnoreCase("")) {
                    til_amount_upi_pay_after_qr.setError("Enter Amount");
                    edt_amount_upi_pay_after_qr.requestFocus();
                } else {
                    til_amount_upi_pay_after_qr.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable(this)) {
                        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        // With GPS off, the user is sent to location settings and no payment
                        // starts; pay must be tapped again after returning.
                        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            this.startActivity(intent);
                        } else {
                            final iOSDialog iOSDialog = new iOSDialogBuilder(this)
                                    .setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(com.gdacciaro.iOSDialog.iOSDialog dialog) {
                                            // An e-KYC status of 1 goes straight to the first
                                            // transfer call with type 40. Any other status shows
                                            // the e-KYC dialog, which may still allow the same
                                            // call.
                                            if (kyc_status_e_kyc.equalsIgnoreCase("1")) {
                                                fund_trans_upi(str_upi_id, str_amount, "40");
                                            } else {
                                                dialog_e_kyc_confirmation();
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener("No", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(com.gdacciaro.iOSDialog.iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build();
                            iOSDialog.show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Tells the user that e-KYC is pending and offers to start it. When the global button flag is
     * Yes, the ignore button is hidden, leaving only the close icon and E_KYC_Activity. Otherwise,
     * ignoring sends the type 40 transfer call anyway.
     */
    public void dialog_e_kyc_confirmation() {
        AlertDialog.Builder alert;
        AlertDialog alertDialog_e_kyc;

        View inflateR = LayoutInflater.from(this).inflate(R.layout.dialog_e_kyc_layout, null);

        ImageView img_close_e_kyc_dialog, img_bottom_view_e_kyc_dialog;
        TextView txt_msg_e_kyc_dialog;
        Button btn_ignore_e_kyc_dialog, btn_e_kyc_e_kyc_dialog;

        img_close_e_kyc_dialog = inflateR.findViewById(R.id.img_close_e_kyc_dialog);
        img_bottom_view_e_kyc_dialog = inflateR.findViewById(R.id.img_bottom_view_e_kyc_dialog);
        txt_msg_e_kyc_dialog = inflateR.findViewById(R.id.txt_msg_e_kyc_dialog);
        btn_ignore_e_kyc_dialog = inflateR.findViewById(R.id.btn_ignore_e_kyc_dialog);
        btn_e_kyc_e_kyc_dialog = inflateR.findViewById(R.id.btn_e_kyc_e_kyc_dialog);

        alert = new AlertDialog.Builder(this);
        alert.setView(inflateR);
        alert.setCancelable(false);
        alertDialog_e_kyc = alert.create();
        alertDialog_e_kyc.show();
        Glide.with(this).load(R.drawable.waves).into(img_bottom_view_e_kyc_dialog);
        txt_msg_e_kyc_dialog.setText("\nE-KYC Pending, Please first complete your E-KYC\n\n" +
                "ई-केवाईसी अपूर्ण है, कृपया पहले अपना ई-केवाईसी पूरा करें");

        if (str_e_kyc_dialog_btn_status.equalsIgnoreCase("Yes")) {
            btn_ignore_e_kyc_dialog.setVisibility(View.GONE);
        } else {
            btn_ignore_e_kyc_dialog.setVisibility(View.VISIBLE);
        }

        // Effectively final copy so the anonymous listeners below can dismiss the dialog.
        AlertDialog finalAlertDialog_e_kyc = alertDialog_e_kyc;
        img_close_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog_e_kyc.dismiss();
            }
        });

        btn_ignore_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call the pay button makes for a completed e-KYC, using the amount captured
                // when pay was tapped.
                fund_trans_upi(str_upi_id, str_amount, "40");
                finalAlertDialog_e_kyc.dismiss();
            }
        });

        btn_e_kyc_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens e-KYC without starting a payment; the amount stays in the field so the
                // user can pay after returning.
                Intent intent_e_kyc = new Intent(AfterQrScanActivity.this, E_KYC_Activity.class);
                startActivity(intent_e_kyc);
                finalAlertDialog_e_kyc.dismiss();
            }
        });

    }


    /**
     * Fetches the account name for a UPI ID with a GET to upitoname.aspx. When status is true, it
     * shows the name with the ID; otherwise the server message appears in an error dialog. The
     * loader is dismissed on every reply and on network errors, which show nothing else.
     */
    public void get_name_UPI(String str_upi) {
        if (isNetworkAvailable(AfterQrScanActivity.this)) {
            final ProgressDialog progressDialog;
            // Indeterminate loader with a transparent window and an animated image, so only the
            // custom layout is visible while the request runs.
            progressDialog = ProgressDialog.show(AfterQrScanActivity.this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader;
            gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The UPI ID is URL-encoded so characters such as @ do not break the query string.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Base_url_Api + "upitoname.aspx?Member_Id=" + id + "&Tpass=" +
                    tpass + "&UPI_ID=" + Uri.encode(str_upi), null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        // An empty object is treated as no answer: the loader closes and nothing
                        // is shown.
                        if (response.length() > 0) {
                            String status = response.getString("status");
                            // The message is stored before the status check, so str_upi_name holds
                            // the payee name on success and the error text otherwise;
                            // fund_trans_upi later sends it as Beneficiary_Name.
                            str_upi_name = response.getString("message");

                            if (status.equalsIgnoreCase("true")) {
                                txt_user_name_scan.setText(str_upi_name);
                                txt_upi_id_scan.setText(str_upi);
                            } else {
                                GlobalVariable.AwesomeErrorDialog(AfterQrScanActivity.this, str_upi_name);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created on every call.
            RequestQueue queue = Volley.newRequestQueue(AfterQrScanActivity.this);
            // Each attempt waits up to 60000 ms (60 s), and the default retry count applies here,
            // unlike the transfer call.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends one step of the UPI transfer to upimoneytransfer.aspx and routes the reply. Status
     * True with the completion message opens the receipt, True with the OTP-sent message opens the
     * OTP dialog, and any other status shows the server message. onClick and the e-KYC dialog pass
     * type 40 with no OTP; the OTP dialog passes 50 with the entered OTP in rrnexp.
     */
    public void fund_trans_upi(String upi, String amount, String api_type) {
        if (isNetworkAvailable(AfterQrScanActivity.this)) {
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialog.show(AfterQrScanActivity.this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader;
            gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Null values become empty strings before encoding, so a missing value is sent as an
            // empty parameter rather than the text null. On the first call str_otp is still empty,
            // giving rrnexp= in the URL.
            String enc_upi = Uri.encode(upi == null ? "" : upi);
            String enc_amount = Uri.encode(amount == null ? "" : amount);
            String enc_upi_name = Uri.encode(str_upi_name == null ? "" : str_upi_name);
            String enc_mobile = Uri.encode(str_mobile_number_upi_id == null ? "" : str_mobile_number_upi_id);
            String enc_api_type = Uri.encode(api_type == null ? "" : api_type);
            String enc_otp = Uri.encode(str_otp == null ? "" : str_otp);

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, Base_url_Api + "upimoneytransfer.aspx?Member_Id=" + id + "&Tpass=" + tpass + "&UPI_ID=" + enc_upi + "&Amount=" + enc_amount + "&Password=" + Uri.encode(pass) + "&Beneficiary_Name=" + enc_upi_name + "&upitype=" + enc_api_type + "&rrnexp=" + enc_otp + "&m_no=" + enc_mobile, null, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            // Only the first element of the array is read; an empty array just
                            // closes the loader.
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status = jsonObject.getString("Status");
                            String msg = jsonObject.getString("Message");

                            // A True status with a message other than the two checked below closes
                            // the loader and shows nothing.
                            if (status.equalsIgnoreCase("True")) {
                                if (msg.equalsIgnoreCase("Transaction Successfully Completed")) {
                                    String txn_id = jsonObject.getString("Transection_Number");
                                    String date_time = jsonObject.getString("Date_Time");
                                    String trans_status = jsonObject.getString("Trans_Status");

                                    // Receipt values come from the reply plus the stored payee
                                    // name, ID and amount; str_amount is read here, before the
                                    // receipt clears it.
                                    recipit_upi_trans_Dialog(str_upi_name, str_upi_id, str_amount, txn_id, date_time, trans_status);
                                    // The OTP dialog exists only after an OTP-sent reply, so a
                                    // completed second step closes it here.
                                    dialog_otpVerify_upi_trans.dismiss();
                                } else if (msg.equalsIgnoreCase("Otp Successfully Sent")) {
                                    dialog_otp_verify_upi_trans();
                                }
                            } else {
                                GlobalVariable.AwesomeErrorDialog(AfterQrScanActivity.this, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog(AfterQrScanActivity.this,
                            "Transaction status unknown. Please check your transaction history before trying again.");
                }
            });

            RequestQueue queue = Volley.newRequestQueue(AfterQrScanActivity.this);
            int socketTimeout = 60000;
            // Zero retries, so Volley sends the transfer request only once; a retry after a
            // timeout could repeat a payment the server already took. The single attempt still
            // waits up to 60 s.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonArrayRequest.setRetryPolicy(policy);
            queue.add(jsonArrayRequest);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a full-screen bottom sheet with the transfer details, clears the entered amount and
     * wires print and share. Print requires, in order: an adapter, Bluetooth on, a device picked
     * and connected, user confirmation and a known printer address. Only then is
     * bluetooth_mac_check called with the same values shown on screen.
     */
    public void recipit_upi_trans_Dialog(String upi_name, String upi_id, String upi_amount, String transaction_number,
                                         String date_time, String trans_status) {

        dialog_upi_trans_receipt = new Dialog(this, R.style.MaterialDialogSheet);
        dialog_upi_trans_receipt.setContentView(R.layout.upi_trans_receipt_layout);
        dialog_upi_trans_receipt.setCancelable(true);
        dialog_upi_trans_receipt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_upi_trans_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_upi_trans_receipt.show();

        // lay_receipt is the view that share captures; it is replaced each time a receipt opens.
        lay_receipt = dialog_upi_trans_receipt.findViewById(R.id.lay_receipt_aeps_be);

        TextView txt_amount_upi_receipt_dialog, txt_transaction_id_upi_receipt_dialog, txt_date_time_upi_receipt_dialog,
                txt_upi_name_upi_receipt_dialog, txt_upi_id_upi_receipt_dialog, txt_status_upi_receipt_dialog;
        Button btn_print_upi_receipt_dialog, btn_share_upi_receipt_dialog;
        ImageView img_bottom_view_upi_receipt_dialog;

        txt_amount_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.txt_amount_upi_receipt_dialog);
        txt_transaction_id_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.txt_transaction_id_upi_receipt_dialog);
        txt_date_time_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.txt_date_time_upi_receipt_dialog);
        txt_upi_name_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.txt_upi_name_upi_receipt_dialog);
        txt_upi_id_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.txt_upi_id_upi_receipt_dialog);
        txt_status_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.txt_status_upi_receipt_dialog);
        btn_print_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.btn_print_upi_receipt_dialog);
        btn_share_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.btn_share_upi_receipt_dialog);
        img_bottom_view_upi_receipt_dialog = dialog_upi_trans_receipt.findViewById(R.id.img_bottom_view_upi_receipt_dialog);

        Glide.with(this).load(R.drawable.waves).into(img_bottom_view_upi_receipt_dialog);

        // Amount gets a rupee sign and a trailing /-, so 500 shows as ₹ 500/-.
        txt_amount_upi_receipt_dialog.setText("₹ " + upi_amount + "/-");
        txt_upi_name_upi_receipt_dialog.setText(upi_name);
        txt_upi_id_upi_receipt_dialog.setText(upi_id);
        txt_transaction_id_upi_receipt_dialog.setText(transaction_number);
        txt_date_time_upi_receipt_dialog.setText(date_time);
        txt_status_upi_receipt_dialog.setText(trans_status);

        // The receipt and printed copy use the upi_amount parameter, so clearing here does not
        // change them; the next payment needs a new amount.
        str_amount = "";
        edt_amount_upi_pay_after_qr.setText("");

        btn_print_upi_receipt_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBluetoothAdapter == null) {
                    Toast.makeText(getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {
                    // If Bluetooth is off, the system prompt opens, and a positive result in
                    // onActivityResult goes on to device selection.
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                    } else {
                        // No paired devices, or no printer connected on this screen, sends the
                        // user to device selection instead of printing; after connecting, print
                        // must be tapped again.
                        if (str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            open_bluetooth();
                        } else {
                            if (str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                                open_bluetooth();
                            } else {
                                final iOSDialog iOSDialog = new iOSDialogBuilder(AfterQrScanActivity.this)
                                        .setTitle("Confirmation !!!")
                                        .setSubtitle("\n Do you want to print this receipt")
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(com.gdacciaro.iOSDialog.iOSDialog dialog) {
                                                // The address is set when a device is picked and
                                                // cleared when the connection fails or the screen is
                                                // destroyed.
                                                if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                                                    bluetooth_mac_check(upi_name, upi_id, upi_amount, transaction_number,
                                                            date_time, trans_status);
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                                                }
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeListener("No", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(com.gdacciaro.iOSDialog.iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build();
                                iOSDialog.show();
                            }
                        }
                    }
                }
            }
        });

        btn_share_upi_receipt_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the receipt layout, passing the transaction date and time along with it.
                OnClickShare(lay_receipt, date_time, AfterQrScanActivity.this);
            }
        });
    }


    /**
     * Asks checkprinterapi.aspx whether the connected printer address is registered for this
     * member. Only a Status of Success starts printing; any other status shows the server message,
     * and a network error just closes the loader.
     */
    public void bluetooth_mac_check(String upi_name, String upi_id, String upi_amount, String transaction_number,
                                    String date_time, String trans_status) {
        if (isNetworkAvailable(AfterQrScanActivity.this)) {
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialog.show(AfterQrScanActivity.this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader;
            gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, Base_url_Api + "checkprinterapi.aspx?memberid=" + id + "&printer=" + GlobalVariable.str_bluetooth_mac_address,
                    null, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // This API answers Success, unlike the True that the transfer API
                            // uses.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_dmt_upi(upi_name, upi_id, upi_amount, transaction_number, date_time, trans_status);
                            } else {
                                GlobalVariable.AwesomeErrorDialog(AfterQrScanActivity.this, msg_respo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(AfterQrScanActivity.this);
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonArrayRequest.setRetryPolicy(policy);
            queue.add(jsonArrayRequest);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a plain-text receipt and writes it to the open printer socket on a new thread, since
     * a socket write blocks and must stay off the main thread. Any exception ends the thread
     * without a message to the user.
     */
    public void print_receipt_dmt_upi(String upi_name, String upi_id, String upi_amount, String transaction_number,
                                      String date_time, String trans_status) {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    OutputStream os = mBluetoothSocket
                            .getOutputStream();
                    // Leading spaces push the headings toward the middle of the line. Dotted rows
                    // separate the fields, and the trailing blank lines add paper below the last
                    // row.
                    String BILL = "\n";
                    BILL = BILL + "         " + getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "      Money Transfer (UPI)    \n";
                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "         Customer Copy       \n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Amount : " + upi_amount + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Paid to : " + upi_name + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "UPI ID : " + upi_id + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "RRn No. : " + transaction_number + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Date&Time : " + date_time + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Status : " + trans_status + "\n";
                    BILL = BILL + "...............................\n\n\n";
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    byte[] data = BILL.getBytes();
                    os.write(data);
                } catch (Exception e) {
                }
            }
        };
        t.start();
    }


    /**
     * Shows the OTP entry dialog after the server reports the OTP was sent. Verify checks the
     * entry, asks for confirmation, starts cam_service and sends the second transfer call with
     * type 50. Opening the dialog also requests the GPS location and tags the service type as UPI.
     */
    public void dialog_otp_verify_upi_trans() {
        AlertDialog.Builder alert;

        View confirmDialog = LayoutInflater.from(this).inflate(R.layout.bottomsheetdialog_otp_verify_layout, null);
        ImageView img_bottom_view_otp_after_qr_scan;
        PinView otp_view_after_qr_scan;
        Button btn_cancel_after_qr_scan, btn_verify_otp_after_qr_scan;


        img_bottom_view_otp_after_qr_scan = confirmDialog.findViewById(R.id.img_bottom_view_otp_after_qr_scan);
        otp_view_after_qr_scan = confirmDialog.findViewById(R.id.otp_view_after_qr_scan);
        btn_cancel_after_qr_scan = confirmDialog.findViewById(R.id.btn_cancel_after_qr_scan);
        btn_verify_otp_after_qr_scan = confirmDialog.findViewById(R.id.btn_verify_otp_after_qr_scan);


        alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        // Stored in the field so fund_trans_upi can dismiss it when the second call completes.
        dialog_otpVerify_upi_trans = alert.create();
        dialog_otpVerify_upi_trans.show();

        Glide.with(this).load(R.drawable.waves).into(img_bottom_view_otp_after_qr_scan);


        btn_cancel_after_qr_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_otpVerify_upi_trans.dismiss();
            }
        });


        btn_verify_otp_after_qr_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved in str_otp, which fund_trans_upi encodes as rrnexp.
                str_otp = otp_view_after_qr_scan.getText().toString();
                if (str_otp.equalsIgnoreCase("")) {
                    GlobalVariable.AwesomeWarningDialog(AfterQrScanActivity.this, "Please Enter OTP");
                } else if (str_otp.length() < 8) {
                    GlobalVariable.AwesomeWarningDialog(AfterQrScanActivity.this, "Please Enter 8-Digit OTP");
                } else {
                    if (isNetworkAvailable(AfterQrScanActivity.this)) {
                        final iOSDialog iOSDialog = new iOSDialogBuilder(AfterQrScanActivity.this)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(com.gdacciaro.iOSDialog.iOSDialog dialog) {
                                        // cam_service is started before the transfer call is sent.
                                        startService(new Intent(AfterQrScanActivity.this, cam_service.class));
                                        fund_trans_upi(str_upi_id, str_amount, "50");
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(com.gdacciaro.iOSDialog.iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build();
                        iOSDialog.show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        getGPS_Location(this);
        gps_service_type = "UPI";
    }

    /**
     * Re-reads the default adapter and opens device selection if Bluetooth is on. If it is off, it
     * asks the system to enable it, and onActivityResult continues from there.
     */
    public void open_bluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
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
     * Closes the printer socket and clears the global printer address so the printer is no longer
     * recorded as connected; an exception from close is only logged.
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
     * Handles device selection and the Bluetooth enable prompt. For a picked device, it shows a
     * non-cancelable progress dialog and starts run() on a new thread to connect; mHandler closes
     * that dialog when the attempt ends.
     */
    @Override
    public void onActivityResult(int mRequestCode, int mResultCode,
                                 Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    // BluetoothList_Activity returns the chosen MAC address in the DeviceAddress
                    // extra.
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                            "Connecting...", mBluetoothDevice.getName() + " : "
                                    + mBluetoothDevice.getAddress(), true, false);
                    // The thread is built on this activity, so it executes run() below.
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                    // Address and status are set before the connection finishes; mHandler resets
                    // both if the connect fails.
                    GlobalVariable.str_bluetooth_mac_address = mDeviceAddress;
                    str_bluetooth_connected_device_status = "Yes";
                } else {
                    str_bluetooth_connected_device_status = "No";
                }
                break;

            case REQUEST_ENABLE_BT:
                if (mResultCode == Activity.RESULT_OK) {
                    // Once Bluetooth is on, device selection opens.
                    ListPairedDevices();
                } else {
                    Toast.makeText(getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Both branches open BluetoothList_Activity for a result, so the number of bonded devices does
     * not change what happens here.
     */
    private void ListPairedDevices() {
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (mPairedDevices.size() > 0) {
            Intent connectIntent = new Intent(this, BluetoothList_Activity.class);
            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
        } else {
            Intent intent = new Intent(this, BluetoothList_Activity.class);
            startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
        }
    }

    /**
     * Log tag for the Bluetooth connect and close messages.
     */
    protected static final String TAG = "TAG";

    /**
     * Runs on the thread started in onActivityResult. It opens an RFCOMM socket to the chosen
     * device and blocks in connect(). Message 0 reports success to mHandler; message 1 reports
     * failure after the socket is closed.
     */
    @Override
    public void run() {
        try {
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            // Discovery is stopped before connecting because an ongoing scan slows down connect().
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            closeSocket(mBluetoothSocket);
            mHandler.sendEmptyMessage(1);
            return;
        }
    }

    /**
     * Close errors are only logged, so the caller still goes on to send the failure message.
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
     * Created on the main thread, so handleMessage runs there and can touch the dialog, globals
     * and toasts for results posted from the connect thread. A what of 0 means connected; any
     * other value clears the printer address and status.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            if (msg.what != 0) {
                GlobalVariable.str_bluetooth_mac_address = "";
                str_bluetooth_connected_device_status = "No";
                Toast.makeText(getApplicationContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "DeviceConnected", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reacts to broadcasts with the connectivity action. Setting
     * GlobalVariable.check_internet_status to Open_Page records that the offline dialog was
     * opened, so repeated offline broadcasts do not open it again. The first online broadcast
     * after that clears the flag and calls dialog_check_internet_connectivity once more.
     */
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                if (intent.getStringExtra("online_status").equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";
                        GlobalVariable.dialog_check_internet_connectivity(AfterQrScanActivity.this);
                    }
                } else {
                    if (!GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "Open_Page";
                        GlobalVariable.dialog_check_internet_connectivity(AfterQrScanActivity.this);
                    }
                }
            }
        }
    };


    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers the receiver again when the user returns to this screen.
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered while paused, so no connectivity dialog is opened while this screen is not
        // in front.
        unregisterReceiver(receiver_check_internet_connectivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    /**
     * Wraps the base context so views inflated by this activity pass through ViewPump and get the
     * Calligraphy font configured in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
