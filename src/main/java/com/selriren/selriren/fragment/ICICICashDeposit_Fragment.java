/*
 * Runs a three-step cash deposit for a customer account: a request that starts the deposit and
 * triggers an OTP, a request that validates that OTP, and a request that performs the transaction,
 * followed by a receipt dialog. onClick checks the entry form and requires network, GPS and a
 * confirmation before cash_deposit_with_otp_method sends the first call. Each server step passes
 * an id from the previous response to the next one: merchant_trans_id feeds OTP validation, and
 * cdPkId then feeds the transaction. Form values, response ids and receipt fields live in instance
 * fields that these steps and the dialogs share.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.Location_GPS;
import com.selriren.selriren.service.cam_service;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that hosts the deposit form. It handles clicks itself only for the process button; the
 * dialog buttons get anonymous listeners in the dialog methods.
 */
public class ICICICashDeposit_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys written by newInstance. Nothing in this class reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and used for every dialog, request queue and Glide load. It is cast to
     * Activity for the network and error helpers and to MainActivity in onResume.
     */
    Context mContext;


    TextInputLayout til_mobile_number,til_account_number,til_amount;
    TextInputEditText edt_mobile_number,edt_account_number,edt_amount;
    Button btn_process;

    /**
     * Form values read in onClick. cash_deposit_with_otp_method later overwrites them with
     * space-encoded copies, and str_amount is the amount the receipt shows.
     */
    String str_mobile_number="",str_account_number="",str_amount="";
    /**
     * str_mt_id is the 9-digit id sent as merchantTransactionId. str_response_mt_id is the id the
     * server returns, which the OTP and transaction calls reuse; a successful transaction then
     * overwrites it with merchantTranId.
     */
    String str_mt_id ="",str_response_mt_id ="";
    
    LinearLayout lay_otp_verify_icici_cd,lay_pay_otp_verify_icici_cd;
    Button btn_cancel_otp_verify_icici_cd,btn_otp_verify_icici_cd;
    Button btn_cancel_pay_otp_verify_icici_cd,btn_pay_otp_verify_icici_cd;
    TextInputLayout til_otp_icici_cash_deposit;
    TextInputEditText edt_otp_icici_cash_deposit;
    /**
     * Holds the current OTP dialog so that its cancel buttons and a successful transaction can
     * dismiss it.
     */
    Dialog dialog_otp_verify;
    /**
     * The OTP typed in the dialog, and the cdPkId returned by a successful OTP validation, which
     * the transaction call needs.
     */
    String str_otp ="",str_cdPkId ="";
    ImageView img_bottom_view_otp_verify_icici_cd;
    //    Location Manager
    double latitude_gps, longitude_gps;
    /**
     * Fetched again in onClick on each valid submit to test whether the GPS provider is on.
     */
    LocationManager location_manager;

    /**
     * Receipt dialog of the most recent successful transaction. Each new transaction replaces it.
     */
    Dialog dialog_receipit;
    ImageView img_bottom_view_icici_cash_deposit;
    /**
     * Receipt values copied from the data object of a successful transaction response and then
     * read by recipit_transcation_Dialog.
     */
    String str_response_mobile_number ="",str_response_time_date ="";
    String str_response_account_number ="",str_response_rrn_number ="";
    /**
     * str_rrn_number_img holds the RRN text as shown on the receipt and is passed to the save and
     * share helpers.
     */
    String str_rrn_number_img ="",str_beneficiary_name_icici_cd="";

    /**
     * Latest receipt snapshot, taken by the save button.
     */
    Bitmap bitmap;

    public ICICICashDeposit_Fragment() {
        // Required empty public constructor
    }

    /**
     * Bundles the two string params under ARG_PARAM1 and ARG_PARAM2. onCreate does not unpack
     * them.
     */
    public static ICICICashDeposit_Fragment newInstance(String param1, String param2) {
        ICICICashDeposit_Fragment fragment = new ICICICashDeposit_Fragment();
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
        // Kept for the fragment's lifetime, because the request callbacks use it after network
        // round trips.
        mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icici_cash_deposit, container, false);
        til_mobile_number = view.findViewById(R.id.til_mobile_number);
        til_account_number = view.findViewById(R.id.til_account_number);
        til_amount = view.findViewById(R.id.til_amount);
        edt_mobile_number = view.findViewById(R.id.edt_mobile_number);
        edt_account_number = view.findViewById(R.id.edt_account_number);
        edt_amount = view.findViewById(R.id.edt_amount);
        btn_process = view.findViewById(R.id.btn_process);
        img_bottom_view_icici_cash_deposit = view.findViewById(R.id.img_bottom_view_icici_cash_deposit);
        // Clears the shared GPS fields each time the view is built. dialog_otp_verify later sets
        // gps_service_type to this flow's name.
        GlobalVariable.latitude_gps = "";
        GlobalVariable.longitude_gps = "";
        GlobalVariable.gps_service_type="";
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_icici_cash_deposit);

        edt_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value that starts with 0 is wiped entirely, not trimmed. Typing 0 first leaves
                // an empty field, and pasting 0500 also clears it. The clear fires this watcher
                // again with empty text, which does not start with 0, so the chain stops there.
                if (s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });
        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the mobile number: 09876543210 is cleared as a whole and has to be
                // retyped without the leading zero.
                if (s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });

        // Gives the first deposit its merchant transaction id. A new id is made only after a
        // successful transaction.
        Get_Date_Random_id();
        btn_process.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Checks run in the order mobile, account, amount and stop at the first failure. Each
        // failing branch shows one error and disables the errors on the other two layouts, so only
        // one message is visible.
        if (view.getId()==R.id.btn_process){
            str_mobile_number = edt_mobile_number.getText().toString().trim();
            str_account_number = edt_account_number.getText().toString().trim();
            str_amount = edt_amount.getText().toString().trim();
            if (str_mobile_number.equalsIgnoreCase("")) {
                til_mobile_number.setError("Please Enter Mobile Number");
                til_account_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_mobile_number.requestFocus();
            } else if (str_mobile_number.length()<10) {
                til_mobile_number.setError("Please Enter 10-Digit Mobile Number");
                til_account_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_mobile_number.requestFocus();
            } else if (str_account_number.equalsIgnoreCase("")) {
                til_account_number.setError("Please Enter Account Number");
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_account_number.requestFocus();
            }else if (str_amount.equalsIgnoreCase("")) {
                til_amount.setError("Please Enter Amount");
                til_mobile_number.setErrorEnabled(false);
                til_account_number.setErrorEnabled(false);
                edt_amount.requestFocus();
            } else {
                til_mobile_number.setErrorEnabled(false);
                til_account_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                // Network is checked before GPS. When GPS is off, the user is sent to the location
                // settings and has to tap the button again, because nothing resumes the deposit on
                // return.
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    // Check if GPS enabled
                    location_manager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                    // The check runs each time the form passes validation, so GPS being turned off
                    // between two deposits is caught.
                    boolean gpsEnabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if(!gpsEnabled){
                        enable_gps();
                    }else {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The location is read just before the request so that
                                        // latitude_gps and longitude_gps go into the URL. If
                                        // Location_GPS cannot give a location, they keep their
                                        // previous values, which are 0.0 the first time.
                                        getGPS_Location();
                                        cash_deposit_with_otp_method();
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
                    }
                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Builds a 9-character id from digits picked by a Random seeded with the current time, e.g.
     * 503918274. 0 is one of the digits, so an id may start with 0.
     */
    public void Get_Date_Random_id() {
        //Api Random Number generat
        char[] chars = "1234567890".toCharArray();
        Random r = new Random(System.currentTimeMillis());
        char[] id = new char[9];
        for (int i = 0; i < 9; i++) {
            id[i] = chars[r.nextInt(chars.length)];
        }
        str_mt_id = new String(id);
    }
    /**
     * First server step. It sends the form, the location and str_mt_id as query parameters on a
     * GET, and on SUCCESS with merchant_trans_id it opens the OTP dialog. A non-SUCCESS status
     * shows the server message; a SUCCESS without merchant_trans_id does nothing visible.
     */
    public void cash_deposit_with_otp_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            // Blocking loader with a custom layout. Both listeners dismiss it, so it closes on
            // success, failure and network error.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Only spaces are replaced, e.g. 12 34 becomes 12%2034. The result is stored back in
            // the fields, so these values stay encoded afterwards.
            str_mobile_number = str_mobile_number.replaceAll(" ","%20");
            str_account_number = str_account_number.replaceAll(" ","%20");
            str_amount = str_amount.replaceAll(" ","%20");
            str_mt_id = str_mt_id.replaceAll(" ","%20");
            // merchantPin and iin are sent as fixed values. Only the user's fields, the location
            // and the id change from one request to the next.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "AEPSCashDepositWithOTP.aspx?merchantUserName=" + GlobalVariable.id + "&merchantPin=" + "1234"
                            + "&mobileNumber=" + str_mobile_number + "&iin=508534&latitude=" + latitude_gps + "&longitude=" + longitude_gps +
                            "&accountNumber=" + str_account_number + "&amount=" + str_amount +"&merchantTransactionId=" + str_mt_id,null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                // An empty JSON object is ignored. If status or message is
                                // missing, getString throws, and the exception is only logged, so
                                // the user sees no message.
                                if (response.length() > 0) {
                                    String status =  response.getString("status");
                                    final String msg = response.getString("message");
                                    if (status.equalsIgnoreCase("SUCCESS"))
                                    {
                                        if (response.has("merchant_trans_id")){
                                            str_response_mt_id =  response.getString("merchant_trans_id");
                                            dialog_otp_verify();
                                        }
                                    }
                                    else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                // A network error closes the loader without any message.
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // A new queue is created for each request, and the policy allows a 60-second timeout
            // with one retry.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the non-cancelable OTP dialog. Its layout has two panels: lay_otp_verify_icici_cd for
     * entering the OTP and lay_pay_otp_verify_icici_cd for confirming payment, and
     * cash_deposit_otp_validate_method switches between them. The view fields are reassigned on
     * every call, so they always refer to the latest dialog.
     */
    public void dialog_otp_verify(){
        LayoutInflater layoutInflater =LayoutInflater.from(mContext);
        @SuppressLint("InflateParams")
        View confirmDialog = layoutInflater.inflate(R.layout.dialog_otp_verify_icici_cash_deposit,null);
        lay_otp_verify_icici_cd = confirmDialog.findViewById(R.id.lay_otp_verify_icici_cd);
        lay_pay_otp_verify_icici_cd = confirmDialog.findViewById(R.id.lay_pay_otp_verify_icici_cd);
        til_otp_icici_cash_deposit = confirmDialog.findViewById(R.id.til_otp_icici_cash_deposit);
        edt_otp_icici_cash_deposit = confirmDialog.findViewById(R.id.edt_otp_icici_cash_deposit);
        btn_cancel_otp_verify_icici_cd = confirmDialog.findViewById(R.id.btn_cancel_otp_verify_icici_cd);
        btn_otp_verify_icici_cd = confirmDialog.findViewById(R.id.btn_otp_verify_icici_cd);
        btn_cancel_pay_otp_verify_icici_cd = confirmDialog.findViewById(R.id.btn_cancel_pay_otp_verify_icici_cd);
        btn_pay_otp_verify_icici_cd = confirmDialog.findViewById(R.id.btn_pay_otp_verify_icici_cd);
        img_bottom_view_otp_verify_icici_cd = confirmDialog.findViewById(R.id.img_bottom_view_otp_verify_icici_cd);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        dialog_otp_verify = alert.create();
        dialog_otp_verify.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_otp_verify_icici_cd);
        // Calls the shared location helper and tags the shared service type with this flow's name,
        // replacing the empty value set in onCreateView.
        GlobalVariable.getGPS_Location(mContext);
        GlobalVariable.gps_service_type="ICICICASHDEPOSIT";
        btn_cancel_otp_verify_icici_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_otp_verify.dismiss();
            }
        });

        btn_otp_verify_icici_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP shows an error. Otherwise network availability is checked here and
                // again inside cash_deposit_otp_validate_method.
                str_otp = edt_otp_icici_cash_deposit.getText().toString();
                if (str_otp.equalsIgnoreCase("")) {
                    til_otp_icici_cash_deposit.setError("Please Enter OTP");
                    edt_otp_icici_cash_deposit.requestFocus();
                } else {
                    til_otp_icici_cash_deposit.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        cash_deposit_otp_validate_method();
                    }
                    else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        btn_cancel_pay_otp_verify_icici_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_otp_verify.dismiss();
            }
        });

        btn_pay_otp_verify_icici_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the user confirms, cam_service is started and the transaction request is
                // sent in the same tap. The OTP dialog stays open until that request succeeds.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                mContext.startService(new Intent(mContext, cam_service.class));
                                cash_deposit_transcation_method();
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
            }
        });
    }
    /**
     * Second server step. It sends str_response_mt_id and the OTP, and on SUCCESS it stores cdPkId
     * and swaps the dialog from the OTP panel to the pay panel, so the pay button can be reached
     * only after validation.
     */
    public void cash_deposit_otp_validate_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            str_response_mt_id = str_response_mt_id.replaceAll(" ","%20");
            str_otp = str_otp.replaceAll(" ","%20");
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "AEPSCashDepositOTPValidate.aspx?merchantTrnId=" +  str_response_mt_id +
                    "&OTP=" + str_otp, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String status =  response.getString("status");
                            final String msg = response.getString("message");
                            if (status.equalsIgnoreCase("SUCCESS"))
                            {
                                // A SUCCESS without cdPkId throws JSONException, which is logged
                                // and leaves the OTP panel visible.
                                str_cdPkId =  response.getString("cdPkId");
                                lay_otp_verify_icici_cd.setVisibility(View.GONE);
                                lay_pay_otp_verify_icici_cd.setVisibility(View.VISIBLE);
                            }
                            else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Final server step. It sends str_response_mt_id and str_cdPkId, and on SUCCESS it fills the
     * receipt fields from the data object, shows the receipt and resets the form for the next
     * deposit.
     */
    public void cash_deposit_transcation_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            str_response_mt_id = str_response_mt_id.replaceAll(" ","%20");
            str_cdPkId = str_cdPkId.replaceAll(" ","%20");
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "AEPSCashDepositDoTransaction.aspx?&merchantTrnId=" + str_response_mt_id +
                            "&cdPkId=" + str_cdPkId,null,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    String status =  response.getString("status");
                                    final String msg = response.getString("message");
                                    if (status.equalsIgnoreCase("SUCCESS"))
                                    {
                                        // getJSONObject or getString throws if data or any of
                                        // these keys is missing. The exception is then logged, and
                                        // neither the receipt nor the form reset happens.
                                        JSONObject jsonObject_data = response.getJSONObject("data");
                                        str_response_mt_id = jsonObject_data.getString("merchantTranId");
                                        str_response_account_number = jsonObject_data.getString("accountNumber");
                                        str_response_mobile_number = jsonObject_data.getString("mobileNumber");
                                        str_response_rrn_number = jsonObject_data.getString("bankRrn");
                                        str_beneficiary_name_icici_cd = jsonObject_data.getString("beneficiaryName");
                                        str_response_time_date = jsonObject_data.getString("transactionTimestamp");

                                        // The receipt is built before the inputs are cleared. It
                                        // reads str_amount, which the clearing below leaves
                                        // unchanged.
                                        recipit_transcation_Dialog();

                                        // Resets every input and the OTP field, closes the OTP
                                        // dialog and draws a fresh id, so the next deposit does
                                        // not reuse str_mt_id.
                                        edt_account_number.setText("");
                                        edt_mobile_number.setText("");
                                        edt_amount.setText("");
                                        edt_otp_icici_cash_deposit.setText("");
                                        dialog_otp_verify.dismiss();
                                        Get_Date_Random_id();
                                    }
                                    else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                    // Unlike the other steps, a network error here shows a message, because the
                    // deposit may have gone through on the server even though no response arrived.
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "No response from server. The transaction status is unknown; check your transaction report before trying again.");
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // With zero retries, Volley never sends a timed-out transaction request a second time,
            // so a slow response cannot make it submit the deposit twice.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a full-screen, cancelable receipt sheet at the bottom of the screen. It is filled from
     * the fields set by the transaction response, plus the agent id and name from GlobalVariable.
     */
    public void recipit_transcation_Dialog() {
        dialog_receipit = new Dialog(mContext, R.style.MaterialDialogSheet);
        dialog_receipit.setContentView(R.layout.receipit_icici_cash_deposit_transcation);
        dialog_receipit.setCancelable(true);
        dialog_receipit.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog_receipit.getWindow().setGravity(Gravity.BOTTOM);
        dialog_receipit.show();

        final LinearLayout lay_receipt_cd_icici = dialog_receipit.findViewById(R.id.lay_receipt_cd_icici);
        TextView txt_transcation_amount_icici_cd = dialog_receipit.findViewById(R.id.txt_transcation_amount_icici_cd);
        TextView txt_agent_id_icici_cd = dialog_receipit.findViewById(R.id.txt_agent_id_icici_cd);
        TextView txt_agent_name_icici_cd = dialog_receipit.findViewById(R.id.txt_agent_name_icici_cd);
        TextView txt_beneficiary_name_icici_cd = dialog_receipit.findViewById(R.id.txt_beneficiary_name_icici_cd);
        TextView txt_account_number_icici_cd = dialog_receipit.findViewById(R.id.txt_account_number_icici_cd);
        TextView txt_customer_mobile_number_icici_cd = dialog_receipit.findViewById(R.id.txt_customer_mobile_number_icici_cd);
        TextView txt_rrn_number_icici_cd = dialog_receipit.findViewById(R.id.txt_rrn_number_icici_cd);
        TextView txt_merchantTxnId_icici_cd = dialog_receipit.findViewById(R.id.txt_merchantTxnId_icici_cd);
        TextView txt_date_and_time_icici_cd = dialog_receipit.findViewById(R.id.txt_date_and_time_icici_cd);
        Button btn_save_cd_icici = dialog_receipit.findViewById(R.id.btn_save_cd_icici);
        Button btn_share_cd_icici = dialog_receipit.findViewById(R.id.btn_share_cd_icici);

        ImageView img_bottom_view_icici_cd = dialog_receipit.findViewById(R.id.img_bottom_view_icici_cd);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_icici_cd);

        txt_transcation_amount_icici_cd.setText("₹ "+ str_amount);
        txt_agent_id_icici_cd.setText(GlobalVariable.id);
        txt_agent_name_icici_cd.setText(GlobalVariable.name);
        txt_beneficiary_name_icici_cd.setText(str_beneficiary_name_icici_cd);
        txt_account_number_icici_cd.setText(str_response_account_number);
        txt_customer_mobile_number_icici_cd.setText(str_response_mobile_number);
        txt_rrn_number_icici_cd.setText(str_response_rrn_number);
        txt_merchantTxnId_icici_cd.setText(str_response_mt_id);
        txt_date_and_time_icici_cd.setText(str_response_time_date);

        // Read from the view after it is filled, so it equals str_response_rrn_number. Both
        // buttons pass it to the shared helpers together with the receipt layout.
        str_rrn_number_img = txt_rrn_number_icici_cd.getText().toString();
        btn_save_cd_icici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken when the button is tapped, so it shows the receipt as
                // currently displayed.
                bitmap = GlobalVariable.getBitmapFromView(lay_receipt_cd_icici);
                GlobalVariable.saveto_gallery(bitmap,str_rrn_number_img,getActivity());
            }
        });
        btn_share_cd_icici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.OnClickShare(lay_receipt_cd_icici,str_rrn_number_img,getActivity());
            }
        });
    }
    /**
     * Opens the system location settings screen. The result is not observed.
     */
    public void enable_gps(){
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }
    /**
     * Leaves latitude_gps and longitude_gps unchanged when canGetLocation is false.
     */
    public void getGPS_Location(){
        Location_GPS finder = new Location_GPS(mContext);
        if (finder.canGetLocation()) {
            latitude_gps = finder.getLatitude();
            longitude_gps = finder.getLongitude();
        }
    }

    /**
     * The header text is set only for the Retailer role, and in that case mContext must be a
     * MainActivity for the cast to succeed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer"))
        {
            ((MainActivity)mContext).headText_3.setText("ICICI Cash Deposit");
        }
    }
}
