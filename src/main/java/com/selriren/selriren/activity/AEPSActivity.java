/*
 * Runs one of two screens, chosen in onCreate from the kyc_type extra. The transaction screen
 * loads the member's banks into a spinner and checks the mobile, Aadhaar and amount fields. It
 * then starts a fingerprint capture app, whose PID_DATA returns through onActivityResult and is
 * posted to str_aeps_api; a successful answer becomes the on-screen receipt. The registration
 * screen collects six text fields and four photos, keeping each photo as Base64 in documents, and
 * after confirmation posts them all as form parameters. Subclasses set str_aeps_api, str_aeps_type
 * and str_page_title in their constructors, which run before onCreate reads these fields, and
 * every request goes through add_request.
 */
package com.selriren.selriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * AEPS (Aadhaar Enabled Payment System): balance enquiry, cash withdrawal, mini statement and
 * Aadhaar Pay for a customer, authorised with the customer's fingerprint from the RD service
 * (the fingerprint device's capture app, whose PID_DATA goes to the server with the request).
 * The bank screens (YES Bank, NSDL Bank) are this screen with their own API.
 * A member whose KYC is new or rejected (kyc_type "New Registration" or "Reject") gets the AEPS
 * agent registration instead: the railway agent KYC's form and documents (activity_train_kyc),
 * sent to aeps_agent_registration_URL.
 */
public class AEPSActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that sends the capture app's result to the PID_DATA branch of onActivityResult.
     */
    public static final int REQUEST_FINGERPRINT_CAPTURE = 101;
    /**
     * Intent action the scan button starts; if no installed app handles it, startActivityForResult
     * throws ActivityNotFoundException, which onClick catches.
     */
    static final String RD_SERVICE_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
    /**
     * Capture options passed unchanged as the PID_OPTIONS extra of that intent.
     */
    static final String PID_OPTIONS = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\"/></PidOptions>";

    /** The API of this bank's AEPS, and the page title when the caller gives none. */
    String str_aeps_api = ServerUtils.aeps_base_URL;
    /**
     * Sent as Aeps_Type in every transaction URL; subclass constructors replace this default.
     */
    String str_aeps_type = "ICICI";
    /**
     * Title shown when the launching intent carries no page_title extra.
     */
    String str_page_title = "AEPS";

    ImageView img_back;
    TextView txt_title_aeps, txt_receipt_aeps;
    RadioGroup rg_trans_type_aeps;
    Spinner sp_bank_aeps;
    TextInputLayout til_mobile_aeps, til_aadhar_aeps, til_amount_aeps;
    TextInputEditText edt_mobile_aeps, edt_aadhar_aeps, edt_amount_aeps;
    Button btn_scan_aeps;
    /**
     * Parallel lists filled by get_bank_list: spinner row i shows bank_names at i, and its IIN is
     * bank_iins at i.
     */
    ArrayList<String> bank_names = new ArrayList<>(), bank_iins = new ArrayList<>();
    /**
     * str_trans_type starts as BE and follows the radio group. The three input strings are read
     * when the scan button is pressed and reused later, when the fingerprint result arrives.
     */
    String str_trans_type = "BE", str_mobile = "", str_aadhar = "", str_amount = "";

    /** Agent registration: its text fields with their parameter and the error shown while empty, and its four documents. */
    static final int REQUEST_GALLERY = 1, REQUEST_CAMERA = 2;
    /**
     * The four REGISTRATION_ arrays are parallel. Index i gives the field, the layout that shows
     * its error, its POST parameter and its empty-field message; for example, index 3 is the
     * mobile number, sent as MobileNo.
     */
    static final int[] REGISTRATION_FIELDS = {R.id.edt_full_name_kyc_train, R.id.edt_shop_name_kyc_train, R.id.edt_email_id_kyc_train,
            R.id.edt_mobile_number_kyc_train, R.id.edt_mac_address_kyc_train, R.id.edt_imei_number_kyc_train};
    static final int[] REGISTRATION_LAYOUTS = {R.id.til_full_name_kyc_train, R.id.til_shop_name_kyc_train, R.id.til_email_id_kyc_train,
            R.id.til_mobile_number_kyc_train, R.id.til_mac_address_kyc_train, R.id.til_imei_number_kyc_train};
    static final String[] REGISTRATION_PARAMS = {"FullName", "ShopName", "Email", "MobileNo", "MacAddress", "Imei"};
    static final String[] REGISTRATION_ERRORS = {"Enter Full Name", "Enter Shop Name", "Enter Email ID", "Enter Mobile Number",
            "Enter MAC Address", "Enter IMEI Number"};
    /**
     * DOCUMENT_BUTTONS, DOCUMENT_IMAGES, DOCUMENT_PARAMS, DOCUMENT_ERRORS and documents line up
     * the same way: button i picks photo i, which is shown in image i and posted under parameter
     * i.
     */
    static final int[] DOCUMENT_BUTTONS = {R.id.btn_browser_profile_photo_kyc_train, R.id.btn_browser_pancard_kyc_train,
            R.id.btn_browser_aadhar_front_kyc_train, R.id.btn_browser_aadhar_back_kyc_train};
    static final int[] DOCUMENT_IMAGES = {R.id.img_profile_photo_kyc_train, R.id.img_pancard_kyc_train,
            R.id.img_aadhar_front_kyc_train, R.id.img_aadhar_back_kyc_train};
    static final String[] DOCUMENT_PARAMS = {"ProfilePhoto", "Pancard", "AadharFront", "AadharBack"};
    static final String[] DOCUMENT_ERRORS = {"Select Profile Photo", "Select Pancard Photo", "Select Aadhar Front Photo", "Select Aadhar Back Photo"};
    /** Base64 of each document picked ("" until one is), and the document whose photo is being picked. */
    String[] documents = {"", "", "", ""};
    /**
     * pick_document sets this before the chooser opens, and onActivityResult reads it to know
     * which slot the returned photo fills.
     */
    int document;
    /**
     * Holds the device IMEI when it can be read, else "". When it is non-empty, it is sent instead
     * of the IMEI field's text.
     */
    String str_imei = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either kyc_type value, compared ignoring case, switches to the registration layout and
        // returns early. In that case none of the transaction views, listeners or the bank request
        // are set up.
        String kyc_type = getIntent().getStringExtra("kyc_type");
        if ("New Registration".equalsIgnoreCase(kyc_type) || "Reject".equalsIgnoreCase(kyc_type)) {
            show_agent_registration();
            return;
        }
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
        // A null page_title falls back to str_page_title, which may come from a subclass.
        txt_title_aeps.setText(title == null ? str_page_title : title);
        rg_trans_type_aeps.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to a Trans_Type code. Any id other than the three
                // listed gives BE.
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
        // Location is requested up front; latitude_gps and longitude_gps are read later, when the
        // transaction URL is built.
        GlobalVariable.getGPS_Location(this);
        // The bank list is loaded once. Until it arrives, bank_iins is empty and the scan button
        // shows Select Bank.
        get_bank_list();
    }

    /** The agent registration form; the IMEI field shows only when the device gives none. */
    void show_agent_registration() {
        setContentView(R.layout.activity_train_kyc);
        ((TextView) findViewById(R.id.txt_title_registration_kyc_train)).setText("AEPS Agent Registration");
        try {
            // getDeviceId throws SecurityException without phone-state permission. That case, a
            // null result and the literal text "null" all end as "", which makes the IMEI field
            // visible for manual entry.
            str_imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            str_imei = null;
        }
        if (str_imei == null || str_imei.equalsIgnoreCase("null")) {
            str_imei = "";
        }
        findViewById(R.id.til_imei_number_kyc_train).setVisibility(str_imei.equalsIgnoreCase("") ? View.VISIBLE : View.GONE);
        final CheckBox check_box_referral = findViewById(R.id.check_box_kyc_train);
        // The referral field shows only while the box is checked, and submit reads its text only
        // then.
        check_box_referral.setOnCheckedChangeListener((button, isChecked) ->
                findViewById(R.id.til_referral_id_kyc_train).setVisibility(isChecked ? View.VISIBLE : View.GONE));
        findViewById(R.id.img_back_kyc_train).setOnClickListener(v -> finish());
        for (int i = 0; i < DOCUMENT_BUTTONS.length; i++) {
            // The index is copied into a final local on each pass, so each button's lambda gets
            // its own document number.
            final int which = i;
            findViewById(DOCUMENT_BUTTONS[i]).setOnClickListener(v -> pick_document(which));
        }
        findViewById(R.id.btn_submit_kyc_train).setOnClickListener(v -> submit_agent_registration(check_box_referral.isChecked()));
    }

    /** Gallery (on Android 11 and above) or camera, as the railway agent KYC offers them. */
    void pick_document(int which) {
        document = which;
        // On API level R and above the list holds gallery then camera; below it holds only camera,
        // so index 0 means camera there. That is why the click also checks the list length.
        final String[] items = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{"Select photo from Gallery", "Capture photo from camera"} : new String[]{"Capture photo from camera"};
        new AlertDialog.Builder(this).setTitle("Select Action").setItems(items, (dialog, i) -> {
            if (items.length == 2 && i == 0) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
            } else {
                // The camera branch of onActivityResult later reads the photo back from
                // GlobalVariable.currentPhotoPath.
                GlobalVariable.TakePictureIntent_Camera_Activity(this, REQUEST_CAMERA);
            }
        }).show();
    }

    void submit_agent_registration(boolean with_referral) {
        // When offline, only a toast appears and no field is checked.
        if (!GlobalVariable.isNetworkAvailable(this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // The member's credentials go in first; the fields and documents are added in array order
        // only if every check passes.
        final Map<String, String> params = new HashMap<>();
        params.put("Member_ID", GlobalVariable.id);
        params.put("Tpass", GlobalVariable.tpass);
        params.put("pass", GlobalVariable.pass);
        // Clears errors left from an earlier attempt before checking again.
        for (int til : REGISTRATION_LAYOUTS) {
            ((TextInputLayout) findViewById(til)).setErrorEnabled(false);
        }
        for (int i = 0; i < REGISTRATION_FIELDS.length; i++) {
            TextInputEditText edt = findViewById(REGISTRATION_FIELDS[i]);
            // For Imei, a readable device value replaces the typed text; every other field uses
            // its trimmed text.
            String value = REGISTRATION_PARAMS[i].equals("Imei") && !str_imei.equalsIgnoreCase("") ? str_imei : edt.getText().toString().trim();
            // Checking stops at the first failing field. For example, a mobile of "98765" is
            // non-empty but under 10 characters, so it shows "Enter 10-Digit Mobile Number"; an
            // empty mobile shows "Enter Mobile Number".
            if (value.equalsIgnoreCase("") || (REGISTRATION_PARAMS[i].equals("MobileNo") && value.length() < 10)) {
                ((TextInputLayout) findViewById(REGISTRATION_LAYOUTS[i])).setError(value.equalsIgnoreCase("") ? REGISTRATION_ERRORS[i] : "Enter 10-Digit Mobile Number");
                edt.requestFocus();
                return;
            }
            params.put(REGISTRATION_PARAMS[i], value);
        }
        // Documents are checked only after all six text fields pass, in order: profile photo, PAN
        // card, Aadhaar front, Aadhaar back. The first one still "" stops the submission with its
        // message.
        for (int i = 0; i < DOCUMENT_PARAMS.length; i++) {
            if (documents[i].equalsIgnoreCase("")) {
                GlobalVariable.Alerter_Error(this, DOCUMENT_ERRORS[i]);
                return;
            }
            params.put(DOCUMENT_PARAMS[i], documents[i]);
        }
        // ReferralId is always sent, as "" when the box is unchecked.
        params.put("ReferralId", with_referral ? ((TextView) findViewById(R.id.edt_referral_id_kyc_train)).getText().toString().trim() : "");
        new iOSDialogBuilder(this)
                .setTitle("Confirmation !!!")
                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("Yes", dialog -> {
                    dialog.dismiss();
                    // Nothing reaches the server until the user taps Yes; No only closes the
                    // dialog.
                    send_agent_registration(params);
                })
                .setNegativeListener("No", dialog -> dialog.dismiss())
                .build().show();
    }

    /** Sends the registration; once the server takes it, the member's KYC waits for approval and the screen closes. */
    void send_agent_registration(final Map<String, String> params) {
        // The progress dialog is dismissed in both the response and the error listener.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true);
        StringRequest req = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + ServerUtils.aeps_agent_registration_URL, response -> {
            progressDialog.dismiss();
            try {
                // The server's answer must be a JSON array whose first object carries Status and
                // Message. An empty array shows nothing, and a non-array body only logs a
                // JSONException.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                        // finish is handed to the success dialog as its callback; a failed Status
                        // keeps the form open for another try.
                        GlobalVariable.show_message_dialog(this, R.string.dialog_title_success, jsonObject.getString("Message"), this::finish);
                    } else {
                        GlobalVariable.AwesomeErrorDialog(this, jsonObject.getString("Message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> progressDialog.dismiss()) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                return params;
            }
        };
        add_request(req);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.btn_scan_aeps) {
            // The values read here are the ones aeps_transaction sends after the capture app
            // returns.
            str_mobile = edt_mobile_aeps.getText().toString().trim();
            str_aadhar = edt_aadhar_aeps.getText().toString().trim();
            str_amount = edt_amount_aeps.getText().toString().trim();
            til_mobile_aeps.setErrorEnabled(false);
            til_aadhar_aeps.setErrorEnabled(false);
            til_amount_aeps.setErrorEnabled(false);
            // Checks run in order and show only the first failure. The mobile must be exactly 10
            // characters and the Aadhaar number exactly 12; for example, an 11-digit mobile stops
            // here.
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
                    // The capture app answers through onActivityResult with
                    // REQUEST_FINGERPRINT_CAPTURE.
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
        // The gallery needs RESULT_OK and an intent with the picked URI. The camera accepts any
        // non-cancelled result, because the photo is read from its file and data is not used.
        if ((requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null)
                || (requestCode == REQUEST_CAMERA && resultCode != Activity.RESULT_CANCELED)) {
            try {
                Bitmap bitmap;
                if (requestCode == REQUEST_GALLERY) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } else {
                    // The camera's photo is read from its file, turned upright as the railway agent KYC does, then deleted.
                    bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // The photo is always rotated by 90 degrees.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The temporary file is deleted once decoded.
                    GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);
                }
                ((ImageView) findViewById(DOCUMENT_IMAGES[document])).setImageBitmap(bitmap);
                // The Base64 text is kept until submit; picking again for the same document
                // replaces it.
                documents[document] = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_FINGERPRINT_CAPTURE) {
            // A null result intent gives a null pid_data, so the error branch handles it too.
            String pid_data = data == null ? null : data.getStringExtra("PID_DATA");
            if (resultCode == Activity.RESULT_OK && pid_data != null && !pid_data.equalsIgnoreCase("")) {
                aeps_transaction(pid_data);
            } else {
                GlobalVariable.AwesomeErrorDialog(this, "Fingerprint not captured");
            }
        }
    }

    public void get_bank_list() {
        // GET request whose query carries the member id and tpass.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.aeps_bank_details_URL
                + "Member_Id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Both lists are cleared first, so a repeat call replaces the banks rather than
                // adding to them.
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
                // The spinner rows come from bank_names, so a spinner position also indexes
                // bank_iins.
                sp_bank_aeps.setAdapter(new ArrayAdapter<>(AEPSActivity.this, android.R.layout.simple_spinner_dropdown_item, bank_names));
            }
        }, new Response.ErrorListener() {
            // A failed request leaves both lists as they were, which is empty on the first load,
            // so the scan button reports Select Bank.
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
        // The selected position picks both the IIN and the name from the parallel lists.
        int position = sp_bank_aeps.getSelectedItemPosition();
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
        // The transaction details travel in the query string, with pass, IIN, bank name and amount
        // Uri-encoded; the fingerprint data goes in the body.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, ServerUtils.Base_url_Api + str_aeps_api
                + "Member_Id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass)
                + "&Aeps_Type=" + str_aeps_type + "&Trans_Type=" + str_trans_type + "&Mobile_Number=" + str_mobile + "&Aadhar_Number=" + str_aadhar
                + "&Bank_Iin=" + Uri.encode(bank_iins.get(position)) + "&Bank_Name=" + Uri.encode(bank_names.get(position))
                + "&Amount=" + Uri.encode(str_amount) + "&Latitude=" + GlobalVariable.latitude_gps
                + "&Longitude=" + GlobalVariable.longitude_gps, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    // An empty array only closes the progress dialog.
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
                // With zero retries, a timeout or network error means the request may or may not
                // have been processed, hence this message.
                GlobalVariable.AwesomeErrorDialog(AEPSActivity.this, "No response from the server. The transaction status is unknown; please check it before trying again.");
            }
        }) {
            @Override
            public byte[] getBody() {
                // The body is a single form field; the content type below matches that encoding.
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
        // Any missing key throws JSONException, which onResponse catches and logs, so no receipt
        // appears.
        StringBuilder receipt = new StringBuilder(jsonObject.getString("Message"))
                .append("\nBank : ").append(jsonObject.getString("Bank_Name"))
                .append("\nAadhaar : ").append(jsonObject.getString("Aadhar_Number"))
                .append("\nRRN : ").append(jsonObject.getString("Bank_RRN"))
                .append("\nAmount : \u20B9 ").append(jsonObject.getString("Amount"))
                .append("\nBalance : \u20B9 ").append(jsonObject.getString("Account_Balance"));
        // Mini_Statement is optional; when it is absent the loop is skipped. Two rows, for
        // example, add two lines of the form date, type, ₹ amount.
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
        // A new queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Timeout of 60000 ms with zero retries, so Volley sends each request once and a slow
        // answer goes to the error listener instead of being resent.
        req.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }
}
