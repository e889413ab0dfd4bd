/*
 * Verifies an Aadhaar number in three server round trips that share str_session_id_aadharVerify.
 * Get_Captcha_aadharVerify_Method loads a captcha image and stores a session id. onClick checks
 * the inputs and calls Submit_Captcha_aadharVerify_Method, whose accepted answer opens the OTP
 * dialog; that dialog's Verify button calls Submit_OTP_aadharVerify_Method. A verified answer
 * fills txt_details_aadharVerify, clears the inputs and fetches a new captcha, so the next check
 * starts with a new session id.
 */
package com.selriren.selriren.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.santalu.maskedittext.MaskEditText;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Aadhaar verification with captcha and OTP, in the steps of the Aadhaar update report: a
 * captcha and session id, the Aadhaar number with the captcha (code "332" sends the OTP), then
 * the OTP, whose answer holds the verified details shown on the screen.
 */
public class Aadhar_Verify_Activity extends AppCompatActivity implements View.OnClickListener {
    MaskEditText edt_aadahr_number_aadharVerify;
    ImageView img_captcha_aadharVerify;
    ProgressBar progressBar_captcha_aadharVerify;
    TextInputLayout til_captcha_aadharVerify, til_otp_aadharUpdateReport_dia;
    TextInputEditText edt_captcha_aadharVerify, edt_otp_aadharUpdateReport_dia;
    Button btn_proceed_aadharVerify;
    TextView txt_details_aadharVerify;
    /**
     * Kept as a field so the OTP answer handler can close the dialog after a verified result.
     */
    AlertDialog alertDialog_otp_aadharVerify;
    /**
     * The session id is written by each captcha answer and read by both submit calls, so the
     * captcha, the number check and the OTP all use the same session.
     */
    String str_aadhaar_number_aadharVerify = "", str_captcha_aadharVerify = "", str_session_id_aadharVerify = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_verify);
        edt_aadahr_number_aadharVerify = (MaskEditText) findViewById(R.id.edt_aadahr_number_aadharVerify);
        img_captcha_aadharVerify = (ImageView) findViewById(R.id.img_captcha_aadharVerify);
        progressBar_captcha_aadharVerify = (ProgressBar) findViewById(R.id.progressBar_captcha_aadharVerify);
        til_captcha_aadharVerify = (TextInputLayout) findViewById(R.id.til_captcha_aadharVerify);
        edt_captcha_aadharVerify = (TextInputEditText) findViewById(R.id.edt_captcha_aadharVerify);
        btn_proceed_aadharVerify = (Button) findViewById(R.id.btn_proceed_aadharVerify);
        txt_details_aadharVerify = (TextView) findViewById(R.id.txt_details_aadharVerify);
        btn_proceed_aadharVerify.setOnClickListener(this);
        // Only this call and a successful OTP answer load a captcha, so with no connection at
        // start the screen has no captcha until a verification succeeds.
        if (GlobalVariable.isNetworkAvailable(this)) {
            Get_Captcha_aadharVerify_Method();
        }
    }

    @Override
    public void onClick(View v) {
        // Both inputs are read again on every click, so the values sent are those in the fields
        // when Proceed is pressed; the number is the masked field's raw text.
        str_aadhaar_number_aadharVerify = edt_aadahr_number_aadharVerify.getRawText().trim();
        str_captcha_aadharVerify = edt_captcha_aadharVerify.getText().toString().trim();
        // Fewer than 12 characters stops here: an 11-digit entry shows the error and sends
        // nothing, and the captcha is checked only once the number passes.
        if (str_aadhaar_number_aadharVerify.length() < 12) {
            edt_aadahr_number_aadharVerify.setError("Enter 12-Digit Aadhar Number.");
            edt_aadahr_number_aadharVerify.requestFocus();
        } else if (str_captcha_aadharVerify.equalsIgnoreCase("")) {
            til_captcha_aadharVerify.setError("Enter Captcha Code");
            edt_captcha_aadharVerify.requestFocus();
        } else {
            til_captcha_aadharVerify.setErrorEnabled(false);
            if (GlobalVariable.isNetworkAvailable(this)) {
                Submit_Captcha_aadharVerify_Method();
            }
        }
    }

    /**
     * Returns an indeterminate ProgressDialog that is already shown, with the custom_loader layout
     * and a Glide-loaded animated image on a transparent window. The caller must dismiss it in
     * both the success and the error listener, as the two submit methods do.
     */
    public ProgressDialog show_loader() {
        ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        return progressDialog;
    }

    public void add_request(Request<?> request) {
        // Each try waits up to 60000 ms. With Volley's default of one retry and a backoff
        // multiplier of 1, the retry waits 60000 + 60000 × 1 = 120000 ms, so about three minutes
        // can pass before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }

    public void Get_Captcha_aadharVerify_Method() {
        add_request(new JsonObjectRequest(Request.Method.GET, ServerUtils.get_captcha_api_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only "SPC-200" counts as success; any other code shows the server's message
                    // and leaves the previous session id in place.
                    if (response.getString("error_code").equalsIgnoreCase("SPC-200")) {
                        str_session_id_aadharVerify = response.getString("SessionId");
                        // In either outcome the spinner is hidden; when the image fails to load,
                        // the app logo replaces it.
                        Picasso.get().load(response.getString("imageurl")).into(img_captcha_aadharVerify, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBar_captcha_aadharVerify.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                progressBar_captcha_aadharVerify.setVisibility(View.GONE);
                                img_captcha_aadharVerify.setImageResource(R.drawable.logo);
                            }
                        });
                    } else {
                        GlobalVariable.AwesomeErrorDialog(Aadhar_Verify_Activity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a network or HTTP failure no new session id is stored, so the next submit
                // uses the previous one.
                progressBar_captcha_aadharVerify.setVisibility(View.GONE);
                img_captcha_aadharVerify.setImageResource(R.drawable.logo);
                GlobalVariable.AwesomeErrorDialog(Aadhar_Verify_Activity.this, "Unable to load captcha. Please try again.");
            }
        }));
    }

    public void Submit_Captcha_aadharVerify_Method() {
        final ProgressDialog progressDialog = show_loader();
        // The captcha goes through Uri.encode so characters such as & or spaces cannot break the
        // query; the session id from the last captcha answer ties the captcha to its image.
        add_request(new JsonObjectRequest(Request.Method.GET, ServerUtils.submit_captcha_api_URL + "aadhar=" + str_aadhaar_number_aadharVerify
                + "&captcha=" + Uri.encode(str_captcha_aadharVerify) + "&sessionid=" + str_session_id_aadharVerify, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // 332: captcha accepted, continue with OTP entry
                    if (response.getString("error_code").equalsIgnoreCase("332")) {
                        dialog_otp_aadharVerify(response.getString("message"));
                    } else {
                        GlobalVariable.AwesomeErrorDialog(Aadhar_Verify_Activity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the loader closes; no message is shown and the fields keep their values.
                progressDialog.dismiss();
            }
        }));
    }

    /** The OTP dialog of the Aadhaar update report, with the server's message as its title. */
    public void dialog_otp_aadharVerify(String str_title) {
        // The layout is inflated again on every call, so the OTP fields always point at the views
        // of the latest dialog.
        View confirmDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_otp_aadhar_update_report_otp_layout, null);
        TextView txt_otp_send_msg = (TextView) confirmDialogView.findViewById(R.id.txt_otp_send_msg_aadharUpdateReport_dia);
        til_otp_aadharUpdateReport_dia = (TextInputLayout) confirmDialogView.findViewById(R.id.til_otp_aadharUpdateReport_dia);
        edt_otp_aadharUpdateReport_dia = (TextInputEditText) confirmDialogView.findViewById(R.id.edt_otp_aadharUpdateReport_dia);
        Button btn_cancel = (Button) confirmDialogView.findViewById(R.id.btn_cancel_aadharUpdateReport_dia);
        Button btn_verify = (Button) confirmDialogView.findViewById(R.id.btn_verify_aadharUpdateReport_dia);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(confirmDialogView);
        // Back and outside touches do nothing, so the dialog closes only through Cancel or a
        // verified OTP answer.
        alert.setCancelable(false);
        alertDialog_otp_aadharVerify = alert.create();
        alertDialog_otp_aadharVerify.show();
        txt_otp_send_msg.setText(str_title);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session id is kept, so a later Proceed click sends the number and captcha
                // again with it.
                alertDialog_otp_aadharVerify.dismiss();
            }
        });
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_otp = edt_otp_aadharUpdateReport_dia.getText().toString().trim();
                // An empty OTP shows the error and sends nothing; when offline the click does
                // nothing. In both cases the dialog stays open.
                if (str_otp.equalsIgnoreCase("")) {
                    til_otp_aadharUpdateReport_dia.setError("Enter OTP");
                    edt_otp_aadharUpdateReport_dia.requestFocus();
                } else if (GlobalVariable.isNetworkAvailable(Aadhar_Verify_Activity.this)) {
                    til_otp_aadharUpdateReport_dia.setErrorEnabled(false);
                    Submit_OTP_aadharVerify_Method(str_otp);
                }
            }
        });
    }

    public void Submit_OTP_aadharVerify_Method(String str_otp) {
        final ProgressDialog progressDialog = show_loader();
        // Only the encoded OTP and the session id go in the query; the Aadhaar number is not part
        // of this call.
        add_request(new JsonObjectRequest(Request.Method.GET, ServerUtils.submit_otp_api_URL + "otp=" + Uri.encode(str_otp) + "&sessionid=" + str_session_id_aadharVerify,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // Any other code shows the server's message and leaves the dialog open for
                    // another OTP.
                    if (response.getString("error_code").equalsIgnoreCase("SPC-200")) {
                        alertDialog_otp_aadharVerify.dismiss();
                        JSONObject data = response.getJSONObject("data");
                        // The text is the message, a blank line, then aadhaar, name, dob, gender
                        // and address from "data", each on its own line. A missing key throws
                        // after the dialog has already closed, so no details appear.
                        txt_details_aadharVerify.setText(response.getString("message") + "\n\nAadhaar : " + data.getString("aadhaar") + "\nName : " + data.getString("name")
                                + "\nDOB : " + data.getString("dob") + "\nGender : " + data.getString("gender") + "\nAddress : " + data.getString("address"));
                        txt_details_aadharVerify.setVisibility(View.VISIBLE);
                        edt_aadahr_number_aadharVerify.setText("");
                        edt_captcha_aadharVerify.setText("");
                        // A new captcha and session id replace the ones this OTP used.
                        Get_Captcha_aadharVerify_Method();
                    } else {
                        GlobalVariable.AwesomeErrorDialog(Aadhar_Verify_Activity.this, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failure only the loader closes; the OTP dialog stays open for another
                // try.
                progressDialog.dismiss();
            }
        }));
    }
}
