package com.selriren.selriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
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

import java.util.ArrayList;

/**
 * AEPS (Aadhaar Enabled Payment System): balance enquiry, cash withdrawal, mini statement and
 * Aadhaar Pay for a customer, authorised with the customer's fingerprint from the RD service
 * (the fingerprint device's capture app, whose PID_DATA goes to the server with the request).
 * The bank screens (YES Bank, NSDL Bank) are this screen with their own API.
 */
public class AEPSActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int REQUEST_FINGERPRINT_CAPTURE = 101;
    static final String RD_SERVICE_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
    static final String PID_OPTIONS = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\"/></PidOptions>";

    /** The API of this bank's AEPS, and the page title when the caller gives none. */
    String str_aeps_api = ServerUtils.aeps_base_URL;
    String str_aeps_type = "ICICI";
    String str_page_title = "AEPS";

    ImageView img_back;
    TextView txt_title_aeps, txt_receipt_aeps;
    RadioGroup rg_trans_type_aeps;
    Spinner sp_bank_aeps;
    TextInputLayout til_mobile_aeps, til_aadhar_aeps, til_amount_aeps;
    TextInputEditText edt_mobile_aeps, edt_aadhar_aeps, edt_amount_aeps;
    Button btn_scan_aeps;
    ArrayList<String> bank_names = new ArrayList<>(), bank_iins = new ArrayList<>();
    String str_trans_type = "BE", str_mobile = "", str_aadhar = "", str_amount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps);
        img_back = findViewById(R.id.img_back);
        txt_title_aeps = findViewById(R.id.txt_title_aeps);
        txt_receipt_aeps = findViewById(R.id.txt_receipt_aeps);
        rg_trans_type_aeps = findViewById(R.id.rg_trans_type_aeps);
        sp_bank_aeps = findViewById(R.id.sp_bank_aeps);
        til_mobile_aeps = findViewById(R.id.til_mobile_aeps);
        til_aadhar_aeps = findViewById(R.id.til_aadhar_aeps);
        til_amount_aeps = findViewById(R.id.til_amount_aeps);
        edt_mobile_aeps = findViewById(R.id.edt_mobile_aeps);
        edt_aadhar_aeps = findViewById(R.id.edt_aadhar_aeps);
        edt_amount_aeps = findViewById(R.id.edt_amount_aeps);
        btn_scan_aeps = findViewById(R.id.btn_scan_aeps);

        String title = getIntent().getStringExtra("page_title");
        txt_title_aeps.setText(title == null ? str_page_title : title);
        rg_trans_type_aeps.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_cash_withdrawal_aeps) {
                    str_trans_type = "CW";
                } else if (checkedId == R.id.rb_mini_statement_aeps) {
                    str_trans_type = "MS";
                } else if (checkedId == R.id.rb_aadhar_pay_aeps) {
                    str_trans_type = "AP";
                } else {
                    str_trans_type = "BE";
                }
                // Only a withdrawal or an Aadhaar Pay moves money.
                til_amount_aeps.setVisibility(str_trans_type.equals("CW") || str_trans_type.equals("AP") ? View.VISIBLE : View.GONE);
            }
        });
        img_back.setOnClickListener(this);
        btn_scan_aeps.setOnClickListener(this);
        GlobalVariable.getGPS_Location(this);
        get_bank_list();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.btn_scan_aeps) {
            str_mobile = edt_mobile_aeps.getText().toString().trim();
            str_aadhar = edt_aadhar_aeps.getText().toString().trim();
            str_amount = edt_amount_aeps.getText().toString().trim();
            til_mobile_aeps.setErrorEnabled(false);
            til_aadhar_aeps.setErrorEnabled(false);
            til_amount_aeps.setErrorEnabled(false);
            if (str_mobile.length() != 10) {
                til_mobile_aeps.setError("Enter 10-Digit Mobile Number");
            } else if (str_aadhar.length() != 12) {
                til_aadhar_aeps.setError("Enter 12-Digit Aadhaar Number");
            } else if (bank_iins.isEmpty()) {
                GlobalVariable.AwesomeErrorDialog(this, "Select Bank");
            } else if (til_amount_aeps.getVisibility() == View.VISIBLE && str_amount.equalsIgnoreCase("")) {
                til_amount_aeps.setError("Enter Amount");
            } else {
                Intent intent = new Intent(RD_SERVICE_CAPTURE);
                intent.putExtra("PID_OPTIONS", PID_OPTIONS);
                try {
                    startActivityForResult(intent, REQUEST_FINGERPRINT_CAPTURE);
                } catch (android.content.ActivityNotFoundException e) {
                    GlobalVariable.AwesomeErrorDialog(this, "Fingerprint device service (RD Service) not installed");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FINGERPRINT_CAPTURE) {
            String pid_data = data == null ? null : data.getStringExtra("PID_DATA");
            if (resultCode == Activity.RESULT_OK && pid_data != null && !pid_data.equalsIgnoreCase("")) {
                aeps_transaction(pid_data);
            } else {
                GlobalVariable.AwesomeErrorDialog(this, "Fingerprint not captured");
            }
        }
    }

    public void get_bank_list() {
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.aeps_bank_details_URL
                + "Member_Id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                bank_names.clear();
                bank_iins.clear();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        bank_names.add(response.getJSONObject(i).getString("Bank_Name"));
                        bank_iins.add(response.getJSONObject(i).getString("Bank_Iin"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sp_bank_aeps.setAdapter(new ArrayAdapter<>(AEPSActivity.this, android.R.layout.simple_spinner_dropdown_item, bank_names));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        add_request(req);
    }

    /** Sends the transaction with the captured fingerprint and shows the bank's answer as a receipt. */
    public void aeps_transaction(String pid_data) {
        if (!GlobalVariable.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        int position = sp_bank_aeps.getSelectedItemPosition();
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, ServerUtils.Base_url_Api + str_aeps_api
                + "Member_Id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&pass=" + GlobalVariable.pass
                + "&Aeps_Type=" + str_aeps_type + "&Trans_Type=" + str_trans_type + "&Mobile_Number=" + str_mobile + "&Aadhar_Number=" + str_aadhar
                + "&Bank_Iin=" + Uri.encode(bank_iins.get(position)) + "&Bank_Name=" + Uri.encode(bank_names.get(position))
                + "&Amount=" + Uri.encode(str_amount) + "&Latitude=" + GlobalVariable.latitude_gps
                + "&Longitude=" + GlobalVariable.longitude_gps, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    if (response.length() > 0) {
                        JSONObject jsonObject = response.getJSONObject(0);
                        if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            show_receipt(jsonObject);
                        } else {
                            GlobalVariable.AwesomeErrorDialog(AEPSActivity.this, jsonObject.getString("Message"));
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
                return ("PidData=" + Uri.encode(pid_data)).getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        add_request(req);
    }

    public void show_receipt(JSONObject jsonObject) throws JSONException {
        StringBuilder receipt = new StringBuilder(jsonObject.getString("Message"))
                .append("\nBank : ").append(jsonObject.getString("Bank_Name"))
                .append("\nAadhaar : ").append(jsonObject.getString("Aadhar_Number"))
                .append("\nRRN : ").append(jsonObject.getString("Bank_RRN"))
                .append("\nAmount : \u20B9 ").append(jsonObject.getString("Amount"))
                .append("\nBalance : \u20B9 ").append(jsonObject.getString("Account_Balance"));
        JSONArray statement = jsonObject.optJSONArray("Mini_Statement");
        for (int i = 0; statement != null && i < statement.length(); i++) {
            JSONObject row = statement.getJSONObject(i);
            receipt.append("\n").append(row.getString("Date")).append("  ").append(row.getString("Type"))
                    .append("  \u20B9 ").append(row.getString("Amount"));
        }
        txt_receipt_aeps.setText(receipt.toString());
        txt_receipt_aeps.setVisibility(View.VISIBLE);
        GlobalVariable.AwesomeSuccessDialog(this, jsonObject.getString("Message"));
    }

    void add_request(Request<?> req) {
        RequestQueue queue = Volley.newRequestQueue(this);
        req.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }
}
