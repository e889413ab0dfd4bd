/*
 * Walks the user through four modal dialogs in a fixed order: mobile number, OTP for that number,
 * Aadhar number, then OTP for the Aadhar number. Each submit button checks its input and calls a
 * request method. That method sends a Volley GET to the server and, on a success response, opens
 * the next dialog and closes the current one. String fields carry values from step to step: the
 * mobile number goes into every request, the token from the second step is encoded in the third
 * and reused in the fourth, and the txn value from the third step goes into the fourth. Each
 * request therefore depends on the earlier steps having filled those fields.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class E_Shram_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and used by every dialog, loader and request. It is cast to Activity
     * throughout, and to MainActivity in onResume, so the host must be that activity.
     */
    Context mContext;
    /**
     * Values the user typed, each read and trimmed when a submit button is clicked. Later requests
     * read them from here, so they must be set before the methods that send them run.
     */
    String str_mobile_number_eshram="",str_otp_mobileNumber_eshram="",str_aadhar_number_eshram="",str_otp_aadharNumber_eshram="";
    /**
     * Values returned by the server: the token from the mobile OTP check, its URL-encoded form,
     * and the txn value from the Aadhar OTP request. They start empty, so if a response lacks a
     * value, an empty parameter is sent in the later request.
     */
    String str_respo_token="",str_respo_token_encoded="",str_respo_txn_id="";

    /**
     * Kept as fields so the Volley response listeners, which run after the dialog method has
     * returned, can close the dialog of the step that has just succeeded.
     */
    AlertDialog alertDialog_mobile_number_eshram,alertDialog_otp_verify_mobileNumber_eshram,
            alertDialog_aadhar_number_eshram,alertDialog_otp_verify_aadharNumber_eshram;

    /**
     * Puts both strings into the argument Bundle under the two keys above and returns the new
     * fragment.
     */
    public static E_Shram_Fragment newInstance(String param1, String param2) {
        E_Shram_Fragment fragment = new E_Shram_Fragment();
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
    public void  onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView, which runs after attach, opens the first dialog with
        // this context right away.
        this.mContext= context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_e_shram, container, false);

        // The flow starts as soon as the view is inflated. The returned layout stays behind the
        // dialogs, and inflating the view again opens the first dialog again.
        dialog_mobile_number_EShram();


        return view;
    }
    /**
     * Builds the first step's dialog. It can only be left through the close icon, which exits the
     * screen, or through a valid submit that leads to the request.
     */
    public void dialog_mobile_number_EShram() {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_mobile_number_eshram_layout, null);

        ImageView img_close_mobile_number_eshram_dialog=confirmDialog.findViewById(R.id.img_close_mobile_number_eshram_dialog);
        TextView txt_title_mobile_number_eshram_dialog=confirmDialog.findViewById(R.id.txt_title_mobile_number_eshram_dialog),
                txt_mobile_number_eshram_dialog=confirmDialog.findViewById(R.id.txt_mobile_number_eshram_dialog);
        TextInputLayout til_mobile_number_eshram_dialog=confirmDialog.findViewById(R.id.til_mobile_number_eshram_dialog);
        TextInputEditText edt_mobile_number_eshram_dialog=confirmDialog.findViewById(R.id.edt_mobile_number_eshram_dialog);
        Button btn_submit_mobile_number_eshram_dialog=confirmDialog.findViewById(R.id.btn_submit_mobile_number_eshram_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Non-cancelable, so Back and touches outside the dialog don't dismiss it. The user is
        // held in this step until the server accepts the number or they tap close.
        alert.setCancelable(false);
        alert.setCancelable(false);
        alertDialog_mobile_number_eshram = alert.create();
        alertDialog_mobile_number_eshram.show();

        // Passing null as the base typeface applies the default font in bold.
        txt_title_mobile_number_eshram_dialog.setTypeface(null,Typeface.BOLD);
        txt_mobile_number_eshram_dialog.setTypeface(null,Typeface.BOLD);

        img_close_mobile_number_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the host handles Back, so it isn't left showing
                // over the screen the user returns to. Back then pops this fragment or closes the
                // activity, depending on the back stack.
                alertDialog_mobile_number_eshram.dismiss();
                ((Activity) mContext).onBackPressed();

            }
        });

        btn_submit_mobile_number_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: an empty string shows "Enter Mobile Number", and fewer
                // than 10 characters shows the 10-digit error. For example, "98765" has length 5
                // and is refused, while any trimmed input of 10 or more characters passes to the
                // network check.
                str_mobile_number_eshram=edt_mobile_number_eshram_dialog.getText().toString().trim();
                if(str_mobile_number_eshram.equalsIgnoreCase("")){
                    til_mobile_number_eshram_dialog.setError("Enter Mobile Number");
                    edt_mobile_number_eshram_dialog.requestFocus();
                    return;
                }else {

                    if (str_mobile_number_eshram.length()<10){
                        til_mobile_number_eshram_dialog.setError("Enter 10-Digit Mobile Number");
                        edt_mobile_number_eshram_dialog.requestFocus();
                        return;
                    }else {
                        // Clears an error left by an earlier failed attempt before the request
                        // starts.
                        til_mobile_number_eshram_dialog.setErrorEnabled(false);
                        Boolean isInterent= GlobalVariable.isNetworkAvailable((Activity) mContext);
                        if(isInterent){
                            get_otp_mobile_number_eshram_method();
                        }else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }
        });

    }

    /**
     * Sends the mobile number and reads the "message" field of the reply. Only the success text
     * opens the OTP dialog and closes this one. Any other non-empty message is shown in an error
     * dialog. A reply that is empty or has a missing or empty message changes nothing, so the
     * mobile dialog stays open for another try.
     */
    public void get_otp_mobile_number_eshram_method() {
        Boolean isInternet = GlobalVariable.isNetworkAvailable((Activity) mContext);
        if (isInternet) {
            // Shows an indeterminate loader and swaps its content for a custom layout. The
            // transparent window background leaves only that layout visible, and Glide loads the
            // drawable into its image view. requireNonNull relies on show() having created the
            // window.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // The trimmed number is appended to the query string exactly as typed.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/e_shram/?mob=" + str_mobile_number_eshram, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Both listeners dismiss the loader first, so it closes whatever the reply
                    // contains.
                    progressDialog.dismiss();

                    try {
                        if (response.length() > 0) {

                            if (response.has("message") && !response.getString("message").equalsIgnoreCase("")) {
                                String str_respo_msg = response.getString("message");

                                // The comparison ignores case but needs the whole text to match. A
                                // message that differs in any other way, such as an extra word,
                                // falls into the error branch.
                                if(str_respo_msg.equalsIgnoreCase("otp Send Sucessfully")){
                                    // The OTP dialog is created and shown first, and the mobile
                                    // dialog is closed after it.
                                    dialog_otp_verify_EShram();
                                    alertDialog_mobile_number_eshram.dismiss();
                                }
                                else {
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_respo_msg);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        // A malformed field only prints a stack trace. The loader is already gone
                        // and the mobile dialog stays open.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure only closes the loader. No message is shown, and
                    // the user can submit again from the still-open dialog.
                    progressDialog.dismiss();
                }
            });
            // Each call builds a new request queue. The retry policy gives a 60 000 ms timeout and
            // one retry, and with the default backoff multiplier of 1 the retry waits 60 000 + 60
            // 000 = 120 000 ms. That makes about three minutes before the error listener runs.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step. It holds the user on the OTP entry, and its submit checks only that the OTP is
     * not empty before verifying it together with the stored mobile number.
     */
    public void dialog_otp_verify_EShram() {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_otp_verify_mobilenumber_eshram_layout, null);
        ImageView img_close_otp_verify_mobileNumber_eshram_dialog=confirmDialog.findViewById(R.id.img_close_otp_verify_mobileNumber_eshram_dialog);
        TextView txt_title_otp_verify_mobileNumber_eshram_dialog=confirmDialog.findViewById(R.id.txt_title_otp_verify_mobileNumber_eshram_dialog),
                txt_msg_otp_verify_mobileNumber_eshram_dialog=confirmDialog.findViewById(R.id.txt_msg_otp_verify_mobileNumber_eshram_dialog);
        TextInputLayout til_otp_verify_mobileNumber_eshram_dialog=confirmDialog.findViewById(R.id.til_otp_verify_mobileNumber_eshram_dialog);
        TextInputEditText edt_otp_verify_mobileNumber_eshram_dialog=confirmDialog.findViewById(R.id.edt_otp_verify_mobileNumber_eshram_dialog);
        Button btn_otp_verify_mobileNumber_eshram_dialog=confirmDialog.findViewById(R.id.btn_otp_verify_mobileNumber_eshram_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alert.setCancelable(false);
        alertDialog_otp_verify_mobileNumber_eshram = alert.create();
        alertDialog_otp_verify_mobileNumber_eshram.show();

        // The prompt is set from code rather than taken from the layout.
        txt_msg_otp_verify_mobileNumber_eshram_dialog.setText("Send OTP Your Given Number");

        txt_title_otp_verify_mobileNumber_eshram_dialog.setTypeface(null,Typeface.BOLD);
        txt_msg_otp_verify_mobileNumber_eshram_dialog.setTypeface(null,Typeface.BOLD);

        img_close_otp_verify_mobileNumber_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit path as the first dialog: dismiss, then let the host handle Back.
                alertDialog_otp_verify_mobileNumber_eshram.dismiss();
                ((Activity) mContext).onBackPressed();

            }
        });

        btn_otp_verify_mobileNumber_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-empty OTP is accepted here. Its length and content are left to the
                // server.
                str_otp_mobileNumber_eshram=edt_otp_verify_mobileNumber_eshram_dialog.getText().toString().trim();
                if(str_otp_mobileNumber_eshram.equalsIgnoreCase("")){
                    til_otp_verify_mobileNumber_eshram_dialog.setError("Enter OTP");
                    edt_otp_verify_mobileNumber_eshram_dialog.requestFocus();
                    return;
                }else {

                    til_otp_verify_mobileNumber_eshram_dialog.setErrorEnabled(false);
                    Boolean isInterent= GlobalVariable.isNetworkAvailable((Activity) mContext);
                    if(isInterent){
                        otp_verify_mobileNumber_eshram_method();
                    }else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * Sends the stored mobile number with the OTP. A "code" of "1" stores the token, opens the
     * Aadhar dialog and closes the OTP dialog. Any other non-empty code shows the server message
     * if one is present. Missing or empty codes leave the OTP dialog open.
     */
    public void otp_verify_mobileNumber_eshram_method() {
        Boolean isInternet = GlobalVariable.isNetworkAvailable((Activity) mContext);
        if (isInternet) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/e_shram/otp_sumit.php?mob=" + str_mobile_number_eshram+"&otp="+str_otp_mobileNumber_eshram, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();

                    try {
                        if (response.length() > 0) {

                            if (response.has("code") && !response.getString("code").equalsIgnoreCase("")) {

                                // getString converts a numeric 1 to "1", so the check works
                                // whether the server sends a number or text.
                                if(response.getString("code").equalsIgnoreCase("1")){

                                    // If the token is absent or empty, str_respo_token keeps its
                                    // earlier value (empty on the first pass), and the flow still
                                    // moves on to the Aadhar step.
                                    if (response.has("jwtToken") && !response.getString("jwtToken").equalsIgnoreCase("")) {
                                        str_respo_token = response.getString("jwtToken");
                                    }

                                    dialog_aadhar_number_EShram();
                                    alertDialog_otp_verify_mobileNumber_eshram.dismiss();

                                }else {

                                    if (response.has("message") && !response.getString("message").equalsIgnoreCase("")) {
                                        String str_respo_msg = response.getString("message");
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_respo_msg);
                                    }
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failure only closes the loader, and the OTP dialog remains for another
                    // attempt.
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Third step. It collects the Aadhar number, with the same close and validation pattern as the
     * mobile dialog, and sets only the title in bold.
     */
    public void dialog_aadhar_number_EShram() {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_aadhar_number_eshram_layout, null);

        ImageView img_close_aadhar_number_eshram_dialog=confirmDialog.findViewById(R.id.img_close_aadhar_number_eshram_dialog);
        TextView txt_title_aadhar_number_eshram_dialog=confirmDialog.findViewById(R.id.txt_title_aadhar_number_eshram_dialog);
        TextInputLayout til_aadhar_number_eshram_dialog=confirmDialog.findViewById(R.id.til_aadhar_number_eshram_dialog);
        TextInputEditText edt_aadhar_number_eshram_dialog=confirmDialog.findViewById(R.id.edt_aadhar_number_eshram_dialog);
        Button btn_submit_aadhar_number_eshram_dialog=confirmDialog.findViewById(R.id.btn_submit_aadhar_number_eshram_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alert.setCancelable(false);
        alertDialog_aadhar_number_eshram = alert.create();
        alertDialog_aadhar_number_eshram.show();

        txt_title_aadhar_number_eshram_dialog.setTypeface(null,Typeface.BOLD);

        img_close_aadhar_number_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_aadhar_number_eshram.dismiss();
                ((Activity) mContext).onBackPressed();

            }
        });

        btn_submit_aadhar_number_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_aadhar_number_eshram=edt_aadhar_number_eshram_dialog.getText().toString().trim();
                if(str_aadhar_number_eshram.equalsIgnoreCase("")){
                    til_aadhar_number_eshram_dialog.setError("Enter Aadhar Number");
                    edt_aadhar_number_eshram_dialog.requestFocus();
                    return;
                }else {

                    // Length counts every character left after trim. For example, "12345678901"
                    // has 11 characters and gets the 12-digit error, while 12 or more characters
                    // continue.
                    if (str_aadhar_number_eshram.length()<12){
                        til_aadhar_number_eshram_dialog.setError("Enter 12-Digit Aadhar Number");
                        edt_aadhar_number_eshram_dialog.requestFocus();
                        return;
                    }else {
                        til_aadhar_number_eshram_dialog.setErrorEnabled(false);
                        Boolean isInterent= GlobalVariable.isNetworkAvailable((Activity) mContext);
                        if(isInterent){
                            get_otp_aadhar_number_eshram_method();
                        }else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }
        });

    }

    /**
     * Sends the encoded token, the Aadhar number and the mobile number. A reply whose "code" is
     * "1" has its txn value pulled from Result, then OtpRes, and opens the Aadhar OTP dialog. Any
     * other non-empty code, or a reply without "code", shows the server message if present. An
     * empty code string does nothing.
     */
    public void get_otp_aadhar_number_eshram_method() {
        Boolean isInternet = GlobalVariable.isNetworkAvailable((Activity) mContext);
        if (isInternet) {
            try {
                final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
                // the encoded token is kept for the following Aadhaar OTP submit request as well
                str_respo_token_encoded= URLEncoder.encode(str_respo_token, "utf-8");
                // URLEncoder turns characters such as '+', '/' and '=' into %2B, %2F and %3D. For
                // example, a token "a+b=" is sent as "a%2Bb%3D". The Aadhar and mobile values are
                // appended as typed.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/e_shram/aadhar.php?jwt=" + str_respo_token_encoded+"&aadhar="+str_aadhar_number_eshram+"&mob="+str_mobile_number_eshram, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();

                        try {
                            if (response.length() > 0) {

                                // Two layouts are handled: one with "code", which is checked for
                                // "1", and one without it, where only "message" is read.
                                if (response.has("code")) {
                                    if(!response.getString("code").equalsIgnoreCase("")) {

                                        if (response.getString("code").equalsIgnoreCase("1")) {

                                            // If Result, OtpRes or txn is missing or empty,
                                            // str_respo_txn_id keeps its previous value, which is
                                            // empty on the first pass or the value from an earlier
                                            // reply. The next dialog opens anyway.
                                            if (response.has("Result")) {

                                                // getJSONObject throws when Result is not an object.
                                                // The catch below then leaves the Aadhar dialog open
                                                // with no message.
                                                JSONObject jsonObject_result = response.getJSONObject("Result");

                                                if (jsonObject_result.has("OtpRes")) {

                                                    JSONObject jsonObject = jsonObject_result.getJSONObject("OtpRes");

                                                    if (jsonObject.has("txn") && !jsonObject.getString("txn").equalsIgnoreCase("")) {
                                                        str_respo_txn_id = jsonObject.getString("txn");
                                                    }
                                                }
                                            }

                                            dialog_otp_verify_aadharNumber_EShram();
                                            alertDialog_aadhar_number_eshram.dismiss();

                                        } else if (response.has("message") && !response.getString("message").equalsIgnoreCase("")) {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("message"));
                                        }
                                    }

                                } else{

                                    if (response.has("message") && !response.getString("message").equalsIgnoreCase("")) {
                                        String str_respo_msg = response.getString("message");
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_respo_msg);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As in the other requests, a failure only closes the loader.
                        progressDialog.dismiss();
                    }
                });
                RequestQueue requestQueue = Volley.newRequestQueue(mContext);
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(jsonObjectRequest);
            }catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so encoding with that charset
                // does not raise this exception in practice.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Final step. It collects the OTP sent for the Aadhar number, using the same dialog pattern as
     * the mobile OTP step.
     */
    public void dialog_otp_verify_aadharNumber_EShram() {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_otp_verify_aadharnumber_eshram_layout, null);
        ImageView img_close_otp_verify_aadharNumber_eshram_dialog=confirmDialog.findViewById(R.id.img_close_otp_verify_aadharNumber_eshram_dialog);
        TextView txt_title_otp_verify_aadharNumber_eshram_dialog=confirmDialog.findViewById(R.id.txt_title_otp_verify_aadharNumber_eshram_dialog),
                txt_msg_otp_verify_aadharNumber_eshram_dialog=confirmDialog.findViewById(R.id.txt_msg_otp_verify_aadharNumber_eshram_dialog);
        TextInputLayout til_otp_verify_aadharNumber_eshram_dialog=confirmDialog.findViewById(R.id.til_otp_verify_aadharNumber_eshram_dialog);
        TextInputEditText edt_otp_verify_aadharNumber_eshram_dialog=confirmDialog.findViewById(R.id.edt_otp_verify_aadharNumber_eshram_dialog);
        Button btn_otp_verify_aadharNumber_eshram_dialog=confirmDialog.findViewById(R.id.btn_otp_verify_aadharNumber_eshram_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alert.setCancelable(false);
        alertDialog_otp_verify_aadharNumber_eshram = alert.create();
        alertDialog_otp_verify_aadharNumber_eshram.show();

        // Prompt text is set from code.
        txt_msg_otp_verify_aadharNumber_eshram_dialog.setText("Please enter OTP received on your Aadhaar linked mobile number");
        txt_title_otp_verify_aadharNumber_eshram_dialog.setTypeface(null,Typeface.BOLD);
        txt_msg_otp_verify_aadharNumber_eshram_dialog.setTypeface(null,Typeface.BOLD);


        img_close_otp_verify_aadharNumber_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_otp_verify_aadharNumber_eshram.dismiss();
                ((Activity) mContext).onBackPressed();

            }
        });

        btn_otp_verify_aadharNumber_eshram_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty OTP is refused, and any other value goes to the final request.
                str_otp_aadharNumber_eshram=edt_otp_verify_aadharNumber_eshram_dialog.getText().toString().trim();
                if(str_otp_aadharNumber_eshram.equalsIgnoreCase("")){
                    til_otp_verify_aadharNumber_eshram_dialog.setError("Enter OTP");
                    edt_otp_verify_aadharNumber_eshram_dialog.requestFocus();
                    return;
                }else {

                    til_otp_verify_aadharNumber_eshram_dialog.setErrorEnabled(false);
                    Boolean isInterent= GlobalVariable.isNetworkAvailable((Activity) mContext);
                    if(isInterent){
                        otp_verify_aadharNumber_eshram_method();
                    }else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * Sends every collected value: encoded token, txn, Aadhar number, OTP and mobile number. A
     * "code" of "1" only closes this last dialog and leaves the fragment's own layout on screen.
     * Any other non-empty code shows the server message and keeps the dialog open so the OTP can
     * be entered again.
     */
    public void otp_verify_aadharNumber_eshram_method() {
        Boolean isInternet = GlobalVariable.isNetworkAvailable((Activity) mContext);
        if (isInternet) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/e_shram/aadhar_otp_sumit.php?jwt=" + str_respo_token_encoded+"&txn="+str_respo_txn_id+"&aadhar="+str_aadhar_number_eshram+"&otp="+str_otp_aadharNumber_eshram+ "&mob="+str_mobile_number_eshram, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();

                    try {
                        if (response.length() > 0) {

                            if (response.has("code") && !response.getString("code").equalsIgnoreCase("")) {

                                if(response.getString("code").equalsIgnoreCase("1")){

                                    alertDialog_otp_verify_aadharNumber_eshram.dismiss();

                                }else {

                                    if (response.has("message") && !response.getString("message").equalsIgnoreCase("")) {
                                        String str_respo_msg = response.getString("message");
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_respo_msg);
                                    }
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failure only closes the loader, and the last dialog stays for a retry.
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume. When the static role equals "Retailer" (ignoring case), it sets the
        // host's header text, which requires the host to be MainActivity.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("E-Shram");
        }

    }
}
