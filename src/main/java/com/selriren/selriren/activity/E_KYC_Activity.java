/*
 * Runs a two-step E-KYC from one screen. The send button checks the Aadhaar field and calls
 * e_kyc_request for the OTP step; the scan button checks the OTP field and starts the fingerprint
 * capture. onActivityResult then passes the captured PID data to e_kyc_request for the final step.
 * str_aadhar and str_otp, set by the clicks, carry the inputs between steps.
 */
package com.selriren.selriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent's E-KYC for AEPS: an OTP to the mobile linked with the agent's Aadhaar, then the OTP
 * with the agent's fingerprint from the RD service. Done, GlobalVariable.kyc_status_e_kyc is "1".
 */
public class E_KYC_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back;
    TextInputLayout til_aadhar_e_kyc, til_otp_e_kyc;
    TextInputEditText edt_aadhar_e_kyc, edt_otp_e_kyc;
    Button btn_send_otp_e_kyc, btn_scan_e_kyc;
    /**
     * str_aadhar changes only on a valid Send OTP click, so editing the field afterwards does not
     * change the final request until the OTP is sent again.
     */
    String str_aadhar = "", str_otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_kyc);
        img_back = findViewById(R.id.img_back);
        til_aadhar_e_kyc = findViewById(R.id.til_aadhar_e_kyc);
        til_otp_e_kyc = findViewById(R.id.til_otp_e_kyc);
        edt_aadhar_e_kyc = findViewById(R.id.edt_aadhar_e_kyc);
        edt_otp_e_kyc = findViewById(R.id.edt_otp_e_kyc);
        btn_send_otp_e_kyc = findViewById(R.id.btn_send_otp_e_kyc);
        btn_scan_e_kyc = findViewById(R.id.btn_scan_e_kyc);
        img_back.setOnClickListener(this);
        btn_send_otp_e_kyc.setOnClickListener(this);
        btn_scan_e_kyc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.btn_send_otp_e_kyc) {
            str_aadhar = edt_aadhar_e_kyc.getText().toString().trim();
            // Exactly 12 characters are required; 11 or 13 both show the error.
            if (str_aadhar.length() != 12) {
                til_aadhar_e_kyc.setError("Enter 12-Digit Aadhaar Number");
            } else {
                til_aadhar_e_kyc.setErrorEnabled(false);
                // An empty extra and a null PID mark the OTP step for e_kyc_request.
                e_kyc_request(ServerUtils.e_kyc_send_otp_api_URL, "", null);
            }
        } else if (v.getId() == R.id.btn_scan_e_kyc) {
            str_otp = edt_otp_e_kyc.getText().toString().trim();
            if (str_otp.equalsIgnoreCase("")) {
                til_otp_e_kyc.setError("Enter OTP");
            } else {
                til_otp_e_kyc.setErrorEnabled(false);
                // If no installed app handles the capture action, startActivityForResult throws
                // ActivityNotFoundException and the user sees the dialog instead.
                Intent intent = new Intent(AEPSActivity.RD_SERVICE_CAPTURE);
                intent.putExtra("PID_OPTIONS", AEPSActivity.PID_OPTIONS);
                try {
                    startActivityForResult(intent, AEPSActivity.REQUEST_FINGERPRINT_CAPTURE);
                } catch (android.content.ActivityNotFoundException e) {
                    GlobalVariable.AwesomeErrorDialog(this, "Fingerprint device service (RD Service) not installed");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AEPSActivity.REQUEST_FINGERPRINT_CAPTURE) {
            // data can be null when the capture app closes without a result, so the extra is read
            // only when an intent came back.
            String pid_data = data == null ? null : data.getStringExtra("PID_DATA");
            // Needs RESULT_OK and non-empty PID data; anything else, including a cancel, shows the
            // error and sends nothing.
            if (resultCode == Activity.RESULT_OK && pid_data != null && !pid_data.equalsIgnoreCase("")) {
                e_kyc_request(ServerUtils.e_kyc_api_URL, "&Otp=" + Uri.encode(str_otp), pid_data);
            } else {
                GlobalVariable.AwesomeErrorDialog(this, "Fingerprint not captured");
            }
        }
    }

    /** Step one (no fingerprint) sends the OTP; step two sends OTP and fingerprint and completes the E-KYC. */
    public void e_kyc_request(String api, String extra, final String pid_data) {
        if (!GlobalVariable.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
        // The query is appended directly to api, so api supplies whatever separator comes before
        // Member_Id.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, ServerUtils.Base_url_Api + api + "Member_Id=" + GlobalVariable.id
                + "&Tpass=" + GlobalVariable.tpass + "&Aadhar_Number=" + str_aadhar + extra, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    // An empty array is ignored; only the first object's Status and Message are
                    // read.
                    if (response.length() > 0) {
                        JSONObject jsonObject = response.getJSONObject(0);
                        String msg = jsonObject.getString("Message");
                        // Status is compared with "True" ignoring case; any other value shows
                        // Message as an error in either step.
                        if (!jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            GlobalVariable.AwesomeErrorDialog(E_KYC_Activity.this, msg);
                        } else if (pid_data == null) {
                            til_otp_e_kyc.setVisibility(View.VISIBLE);
                            btn_scan_e_kyc.setVisibility(View.VISIBLE);
                            GlobalVariable.AwesomeSuccessDialog(E_KYC_Activity.this, msg);
                        } else {
                            GlobalVariable.kyc_status_e_kyc = "1";
                            GlobalVariable.AwesomeSuccessDialog(E_KYC_Activity.this, msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        }) {
            @Override
            public byte[] getBody() {
                // The PID goes URL-encoded in the form body as PidData; the OTP step sends an
                // empty value. Uri.encode leaves only ASCII characters, so the charset getBytes()
                // uses does not change the bytes.
                return ("PidData=" + Uri.encode(pid_data == null ? "" : pid_data)).getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        // With zero retries, a timed-out POST is not sent again; the single try waits up to 60000
        // ms.
        req.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }
}
