/*
 * Runs a two-step sign-up form for a loan and cash-point service. Step one takes shop, address,
 * Aadhar, PAN and payee bank details, with the bank list fetched from the server and the profile
 * fields prefilled from GlobalVariable; step two takes four document photos. onClick moves between
 * the steps through count_next and checks the step-one fields before it advances. Each photo
 * returns through onActivityResult and is stored as an encoded string under the tag set just
 * before the picker opened. Submit needs all four images, asks for confirmation and posts every
 * field in one form request; a receiver registered in onResume and unregistered in onPause reacts
 * to connectivity broadcasts.
 */
package com.selriren.selriren.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.CheckInternetConnection;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kofigyan.stateprogressbar.StateProgressBar;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every button and the back icon through the single onClick below, so each view that has
 * this activity as its listener must have a matching case there.
 */
public class LoanCashPoint_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Wrappers that show the inline error for the seven checked step-one fields. Each failed check
     * sets the error on one wrapper and disables the errors on the others, so at most one field
     * shows an error at a time.
     */
    TextInputLayout til_agent_shop_name_loanCashPoint,til_address_loanCashPoint,til_aadhar_loanCashPoint,til_pan_number_loanCashPoint,til_banificiary_name_loanCashPoint,til_banificiary_account_number_loanCashPoint,til_ifsc_loanCashPoint;
    /**
     * Input fields of step one. Within this class, name, user id, mobile, city, state, pin code
     * and email are only written from the profile and never read back; the remaining fields are
     * copied into the str_*_register strings when Next is pressed.
     */
    public TextInputEditText edt_agent_name_loanCashPoint,edt_agent_shop_name_loanCashPoint,edt_agent_useer_id_loanCashPoint,edt_agent_mobile_loanCashPoint,edt_address_loanCashPoint,edt_agent_city_loanCashPoint,edt_agent_state_loanCashPoint,edt_agent_pin_code_loanCashPoint,edt_email_loanCashPoint,
            edt_aadhar_loanCashPoint,edt_pan_number_loanCashPoint,edt_banificiary_name_loanCashPoint,edt_banificiary_account_number_loanCashPoint,edt_ifsc_loanCashPoint;

    /**
     * Preview images for the four documents. Each one is filled in onActivityResult once a photo
     * with the matching tag is decoded.
     */
    CircleImageView aadhar_img_front_loanCashPoint,aadhar_img_back_loanCashPoint,pancard_img_loanCashPoint,img_passbook_check_loanCashPoint;

    /**
     * The browse buttons open the photo chooser. Next, Previous and Submit drive the two-step flow
     * by changing visibility rather than by opening screens.
     */
    Button btn_next_loanCashPoint,btn_previous_loanCashPoint,btn_submit_loanCashPoint,btn_browser_aadhar_front_loanCashPoint,btn_browser_aadhar_back_loanCashPoint,btn_browser_pancard_loanCashPoint,btn_browser_passbook_check_photo_loanCashPoint;
    /**
     * Step one and step two are sibling layouts, and exactly one of them is made visible on each
     * step change.
     */
    LinearLayout lay_personal_information_loanCashPoint,lay_document_loanCashPoint,lay_buttons_loanCashPoint;

    /**
     * Snapshot of the step-one values that submit sends. The text fields are copied in when Next
     * passes from step one; bank name and IFSC are first set by the spinner listener, and the IFSC
     * is then overwritten from its edit field, so the user can change it.
     */
    public String str_agent_shop_name_register_loanCashPoint = "",str_address_register_loanCashPoint = "",str_aadhar_register_loanCashPoint = "",str_pan_number_register_loanCashPoint = "",str_banificiary_name_register_loanCashPoint = "",str_banificiary_account_number_register_loanCashPoint = "",str_bank_name_register_loanCashPoint = "",str_ifsc_register_loanCashPoint = "";
    public SearchableSpinner sp_bank_register_loanCashPoint;
    /**
     * Parallel arrays indexed by spinner position. Index 0 holds the placeholder "Select Bank *"
     * with IFSC "0", and index i+1 holds the i-th bank from the server. Both stay null until the
     * bank list response has been parsed.
     */
    public String[] bank_name_register_loanCashPoint,ifsc_code_loanCashPoint;

    ImageView img_back_loanCashPoint;
    StateProgressBar stateProgressBar_loanCashPoint;
    /**
     * Current step: 0 shows the personal details, 1 shows the documents. Next caps the value at 1
     * and Previous decrements it before testing.
     */
    int count_next = 0;
    ProgressDialog progressDoalog_loanCashPoint;
    /**
     * Encoded photo data for each document. An empty string means no photo has been picked yet,
     * and submit refuses to continue until all four are non-empty.
     */
    public String encodedImageData_Aadhar_loanCashPoint = "",encodedImageData_Aadhar_Back_loanCashPoint = "",encodedImageData_Pancard_loanCashPoint = "",encodedImageData_Passbook_Check_loanCashPoint = "";
    /**
     * Tag naming the document that the next returned photo belongs to: "Aadhar", "Aadhar_Back",
     * "Pancard" or "Passbook_Check". It is set by the browse button before the chooser opens and
     * read in onActivityResult.
     */
    public String str_photo_type_loanCashPoint = "";
    /**
     * Last decoded photo. It is reused for each document and replaced on every pick.
     */
    Bitmap bitmap_loanCashPoint;
    /**
     * Held in a field so the close icon's listener can dismiss the same dialog instance.
     */
    AlertDialog alertDialog_show_term_condition_loanCashPoint;

    // ***************************** Check Internet Connectivity ****************************** //
    IntentFilter mIntentFilter;
    // ***************************** Check Internet Connectivity ****************************** //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_cash_point);
        // Sets the default font path and the font attribute for views inflated through ViewPump.
        // attachBaseContext wraps the context so that the interceptor takes part in inflation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/lato_black.ttf")
                                .setFontAttrId(R.attr.fontPath).build()))
                .build());

        // Shows the terms dialog over the form as soon as the activity opens. The dialog cannot be
        // cancelled, so only its close icon dismisses it.
        term_conditions_dialog();

        // A VM policy built with no detections replaces the current one, which turns off every VM
        // policy check for the process, including the check on file URIs passed in intents.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        til_agent_shop_name_loanCashPoint = findViewById(R.id.til_agent_shop_name_loanCashPoint);
        til_address_loanCashPoint = findViewById(R.id.til_address_loanCashPoint);
        til_aadhar_loanCashPoint = findViewById(R.id.til_aadhar_loanCashPoint);
        til_pan_number_loanCashPoint = findViewById(R.id.til_pan_number_loanCashPoint);
        til_banificiary_name_loanCashPoint = findViewById(R.id.til_banificiary_name_loanCashPoint);
        til_banificiary_account_number_loanCashPoint = findViewById(R.id.til_banificiary_account_number_loanCashPoint);
        til_ifsc_loanCashPoint = findViewById(R.id.til_ifsc_loanCashPoint);

        edt_agent_name_loanCashPoint = findViewById(R.id.edt_agent_name_loanCashPoint);
        edt_agent_shop_name_loanCashPoint = findViewById(R.id.edt_agent_shop_name_loanCashPoint);
        edt_agent_useer_id_loanCashPoint = findViewById(R.id.edt_agent_useer_id_loanCashPoint);
        edt_agent_mobile_loanCashPoint = findViewById(R.id.edt_agent_mobile_loanCashPoint);
        edt_address_loanCashPoint = findViewById(R.id.edt_address_loanCashPoint);
        edt_agent_city_loanCashPoint = findViewById(R.id.edt_agent_city_loanCashPoint);
        edt_agent_state_loanCashPoint = findViewById(R.id.edt_agent_state_loanCashPoint);
        edt_agent_pin_code_loanCashPoint = findViewById(R.id.edt_agent_pin_code_loanCashPoint);
        edt_email_loanCashPoint = findViewById(R.id.edt_email_loanCashPoint);
        edt_aadhar_loanCashPoint = findViewById(R.id.edt_aadhar_loanCashPoint);
        edt_pan_number_loanCashPoint = findViewById(R.id.edt_pan_number_loanCashPoint);
        edt_banificiary_name_loanCashPoint = findViewById(R.id.edt_banificiary_name_loanCashPoint);
        edt_banificiary_account_number_loanCashPoint = findViewById(R.id.edt_banificiary_account_number_loanCashPoint);
        edt_ifsc_loanCashPoint = findViewById(R.id.edt_ifsc_loanCashPoint);

        sp_bank_register_loanCashPoint = findViewById(R.id.sp_bank_register_loanCashPoint);

        aadhar_img_front_loanCashPoint = findViewById(R.id.aadhar_img_front_loanCashPoint);
        aadhar_img_back_loanCashPoint = findViewById(R.id.aadhar_img_back_loanCashPoint);
        pancard_img_loanCashPoint = findViewById(R.id.pancard_img_loanCashPoint);
        img_passbook_check_loanCashPoint = findViewById(R.id.img_passbook_check_loanCashPoint);

        btn_browser_aadhar_front_loanCashPoint = findViewById(R.id.btn_browser_aadhar_front_loanCashPoint);
        btn_browser_aadhar_back_loanCashPoint = findViewById(R.id.btn_browser_aadhar_back_loanCashPoint);
        btn_browser_pancard_loanCashPoint = findViewById(R.id.btn_browser_pancard_loanCashPoint);
        btn_browser_passbook_check_photo_loanCashPoint = findViewById(R.id.btn_browser_passbook_check_photo_loanCashPoint);

        btn_next_loanCashPoint = findViewById(R.id.btn_next_loanCashPoint);
        btn_previous_loanCashPoint = findViewById(R.id.btn_previous_loanCashPoint);
        btn_submit_loanCashPoint = findViewById(R.id.btn_submit_loanCashPoint);

        img_back_loanCashPoint = findViewById(R.id.img_back_loanCashPoint);
        stateProgressBar_loanCashPoint = findViewById(R.id.statprogress_bar_loanCashPoint);

        lay_personal_information_loanCashPoint = findViewById(R.id.lay_personal_information_loanCashPoint);
        lay_document_loanCashPoint = findViewById(R.id.lay_document_loanCashPoint);
        lay_buttons_loanCashPoint = findViewById(R.id.lay_buttons_loanCashPoint);

        // Created with this activity as context. The submit request uses its own loader dialog,
        // built inside loan_cash_registration_method.
        progressDoalog_loanCashPoint = new ProgressDialog(LoanCashPoint_Activity.this);

        // The form starts on step one, where there is no earlier step to go back to.
        btn_previous_loanCashPoint.setEnabled(false);

        // ***************************** Check Internet Connectivity ****************************** //
        mIntentFilter = new IntentFilter();
        // The receiver registered in onResume matches only this action, and the started service
        // runs independently of this activity's lifecycle.
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        Intent serviceIntent = new Intent(this, CheckInternetConnection.class);
        startService(serviceIntent);
        // ***************************** Check Internet Connectivity ****************************** //

        btn_next_loanCashPoint.setOnClickListener(this);
        btn_previous_loanCashPoint.setOnClickListener(this);
        btn_submit_loanCashPoint.setOnClickListener(this);

        btn_browser_aadhar_front_loanCashPoint.setOnClickListener(this);
        btn_browser_aadhar_back_loanCashPoint.setOnClickListener(this);
        btn_browser_pancard_loanCashPoint.setOnClickListener(this);
        btn_browser_passbook_check_photo_loanCashPoint.setOnClickListener(this);

        img_back_loanCashPoint.setOnClickListener(this);

        // Uses the selected position to index both parallel arrays. Example: with the server banks
        // A and B, position 2 gives bank B and its IFSC, while position 0 gives the placeholder.
        // The arrays must already be filled, which holds once the adapter has been set from the
        // parsed response.
        sp_bank_register_loanCashPoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_bank_name_register_loanCashPoint = bank_name_register_loanCashPoint[position];
                str_ifsc_register_loanCashPoint = ifsc_code_loanCashPoint[position];
                // The placeholder hides the IFSC field and clears its value. Any real bank shows
                // the field prefilled with that bank's code, which the user can still edit before
                // pressing Next.
                if (str_bank_name_register_loanCashPoint.equalsIgnoreCase("Select Bank *")){
                    til_ifsc_loanCashPoint.setVisibility(View.GONE);
                    str_ifsc_register_loanCashPoint = "";
                }else{
                    til_ifsc_loanCashPoint.setVisibility(View.VISIBLE);
                    edt_ifsc_loanCashPoint.setText(str_ifsc_register_loanCashPoint);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs before the str_profile_* reads below, which prefill the form from the
        // GlobalVariable profile values.
        GlobalVariable.Profile_details(LoanCashPoint_Activity.this);

        // The request is asynchronous. The spinner stays without an adapter until a "True" status
        // response arrives.
        bank_list_master_ifsc_AEPS();

        // Each profile value is copied in only when it is non-empty, so a missing value leaves the
        // field as the layout defines it.
        if (!GlobalVariable.str_profile_name.equalsIgnoreCase("")) {
            edt_agent_name_loanCashPoint.setText(GlobalVariable.str_profile_name);
        }
        if (!GlobalVariable.str_profile_member_id.equalsIgnoreCase("")) {
            edt_agent_useer_id_loanCashPoint.setText(GlobalVariable.str_profile_member_id);
        }
        if (!GlobalVariable.str_profile_mobile.equalsIgnoreCase("")) {
            edt_agent_mobile_loanCashPoint.setText(GlobalVariable.str_profile_mobile);
        }
        if (!GlobalVariable.str_profile_member_adress.equalsIgnoreCase("")) {
            edt_address_loanCashPoint.setText(GlobalVariable.str_profile_member_adress);
        }
        if (!GlobalVariable.str_profile_member_city_name.equalsIgnoreCase("")) {
            edt_agent_city_loanCashPoint.setText(GlobalVariable.str_profile_member_city_name);
        }
        if (!GlobalVariable.str_profile_member_state.equalsIgnoreCase("")) {
            edt_agent_state_loanCashPoint.setText(GlobalVariable.str_profile_member_state);
        }
        if (!GlobalVariable.str_profile_member_zip.equalsIgnoreCase("")) {
            edt_agent_pin_code_loanCashPoint.setText(GlobalVariable.str_profile_member_zip);
        }
        if (!GlobalVariable.str_profile_member_email.equalsIgnoreCase("")) {
            edt_email_loanCashPoint.setText(GlobalVariable.str_profile_member_email);
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the clicked view. An id with no case does nothing.
        switch (v.getId()) {

            // Each browse case records the target document first, because onActivityResult uses
            // this tag to decide which preview and which encoded field the returned photo fills.
            case R.id.btn_browser_aadhar_back_loanCashPoint:

                str_photo_type_loanCashPoint = "Aadhar_Back";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_aadhar_front_loanCashPoint:

                str_photo_type_loanCashPoint = "Aadhar";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_pancard_loanCashPoint:

                str_photo_type_loanCashPoint = "Pancard";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_passbook_check_photo_loanCashPoint:

                str_photo_type_loanCashPoint = "Passbook_Check";
                showGetPictureDialog();

                break;

            // Next from step one moves to step two and goes through the checks below. Further taps
            // leave count_next at 1 because of the cap.
            case R.id.btn_next_loanCashPoint:

                if (count_next < 1) {
                    count_next++;
                }
                if (count_next == 0) {

                    stateProgressBar_loanCashPoint.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    btn_previous_loanCashPoint.setEnabled(false);

                    lay_personal_information_loanCashPoint.setVisibility(View.VISIBLE);
                    lay_document_loanCashPoint.setVisibility(View.GONE);

                    btn_next_loanCashPoint.setVisibility(View.VISIBLE);
                    btn_submit_loanCashPoint.setVisibility(View.GONE);


                } else if (count_next == 1) {

                    // The progress bar and the Previous button are updated before the checks run,
                    // while the layout swap at the end of this branch happens only when every
                    // check passes.
                    stateProgressBar_loanCashPoint.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    btn_previous_loanCashPoint.setEnabled(true);

                    // Reads the current text of every step-one field into the snapshot strings, so
                    // that the values submitted are the ones present on this tap.
                    str_agent_shop_name_register_loanCashPoint = edt_agent_shop_name_loanCashPoint.getText().toString();
                    str_address_register_loanCashPoint = edt_address_loanCashPoint.getText().toString();
                    str_aadhar_register_loanCashPoint = edt_aadhar_loanCashPoint.getText().toString();
                    str_pan_number_register_loanCashPoint = edt_pan_number_loanCashPoint.getText().toString();
                    str_banificiary_name_register_loanCashPoint = edt_banificiary_name_loanCashPoint.getText().toString();
                    str_banificiary_account_number_register_loanCashPoint = edt_banificiary_account_number_loanCashPoint.getText().toString();
                    str_ifsc_register_loanCashPoint = edt_ifsc_loanCashPoint.getText().toString();
                    // Checks run in a fixed order and the first failure wins: it marks that field,
                    // clears the other errors, focuses the field and leaves the switch, so step
                    // one stays visible.
                    if (str_agent_shop_name_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_agent_shop_name_loanCashPoint.setError("Enter Shop Name");
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_agent_shop_name_loanCashPoint.requestFocus();
                        break;
                    } else if (str_address_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_address_loanCashPoint.setError("Enter Address");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_address_loanCashPoint.requestFocus();
                        break;
                    } else if (str_aadhar_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_aadhar_loanCashPoint.setError("Enter Aadhar Number");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_aadhar_loanCashPoint.requestFocus();
                        break;
                    } else if (str_aadhar_register_loanCashPoint.length() < 12) {
                        til_aadhar_loanCashPoint.setError("Enter 12-Digit Aadhar Number");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_aadhar_loanCashPoint.requestFocus();
                        break;
                    } else if (str_pan_number_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_pan_number_loanCashPoint.setError("Enter PAN Number");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_pan_number_loanCashPoint.requestFocus();
                        break;
                    } else if (str_pan_number_register_loanCashPoint.length() < 10) {
                        til_pan_number_loanCashPoint.setError("Enter 10-Digit PAN Number");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_pan_number_loanCashPoint.requestFocus();
                        break;
                    } else if (str_banificiary_name_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_banificiary_name_loanCashPoint.setError("Enter Beneficiary Name");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_banificiary_name_loanCashPoint.requestFocus();
                        break;
                    } else if (str_banificiary_account_number_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_banificiary_account_number_loanCashPoint.setError("Enter Banificiary Account Number");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                        edt_banificiary_account_number_loanCashPoint.requestFocus();
                        break;
                    } else if (str_bank_name_register_loanCashPoint.equalsIgnoreCase("Select Bank *") || str_bank_name_register_loanCashPoint.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error(LoanCashPoint_Activity.this, "Select Bank");
                        break;
                    } else if (str_ifsc_register_loanCashPoint.equalsIgnoreCase("")) {
                        til_ifsc_loanCashPoint.setError("Not Valid IFSC Code");
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        edt_ifsc_loanCashPoint.requestFocus();
                        break;
                    } else {
                        til_agent_shop_name_loanCashPoint.setErrorEnabled(false);
                        til_address_loanCashPoint.setErrorEnabled(false);
                        til_aadhar_loanCashPoint.setErrorEnabled(false);
                        til_pan_number_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_name_loanCashPoint.setErrorEnabled(false);
                        til_banificiary_account_number_loanCashPoint.setErrorEnabled(false);
                        til_ifsc_loanCashPoint.setErrorEnabled(false);
                    }

                    // This is reached only when no check above left the switch, so the document
                    // step never opens with invalid step-one data.
                    lay_personal_information_loanCashPoint.setVisibility(View.GONE);
                    lay_document_loanCashPoint.setVisibility(View.VISIBLE);

                    btn_next_loanCashPoint.setVisibility(View.GONE);
                    btn_submit_loanCashPoint.setVisibility(View.VISIBLE);

                }

                break;

            case R.id.btn_previous_loanCashPoint:

                // Decrements before testing, so a tap on step two (1) becomes 0 and restores the
                // step-one layout, the progress state ONE and the disabled Previous button.
                if ((--count_next) == 0) {

                    stateProgressBar_loanCashPoint.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    btn_previous_loanCashPoint.setEnabled(false);

                    lay_personal_information_loanCashPoint.setVisibility(View.VISIBLE);
                    lay_document_loanCashPoint.setVisibility(View.GONE);

                    btn_next_loanCashPoint.setVisibility(View.VISIBLE);
                    btn_submit_loanCashPoint.setVisibility(View.GONE);

                } else if ((count_next) == 1) {

                    stateProgressBar_loanCashPoint.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    btn_previous_loanCashPoint.setEnabled(true);

                    lay_personal_information_loanCashPoint.setVisibility(View.GONE);
                    lay_document_loanCashPoint.setVisibility(View.VISIBLE);

                    btn_next_loanCashPoint.setVisibility(View.GONE);
                    btn_submit_loanCashPoint.setVisibility(View.VISIBLE);

                }

                break;

            // The four photos are checked in a fixed order: Aadhar front, Aadhar back, PAN, then
            // passbook or cheque. Only the first missing one is reported.
            case R.id.btn_submit_loanCashPoint:

                if (encodedImageData_Aadhar_loanCashPoint.equalsIgnoreCase("")){
                    GlobalVariable.Alerter_Error(LoanCashPoint_Activity.this,"Select Aadhar Card Front Photo");
                } else if (encodedImageData_Aadhar_Back_loanCashPoint.equalsIgnoreCase("")){
                    GlobalVariable.Alerter_Error(LoanCashPoint_Activity.this,"Select Aadhar Card Back Photo");
                } else if (encodedImageData_Pancard_loanCashPoint.equalsIgnoreCase("")){
                    GlobalVariable.Alerter_Error(LoanCashPoint_Activity.this,"Select PAN Card Photo");
                } else if (encodedImageData_Passbook_Check_loanCashPoint.equalsIgnoreCase("")){
                    GlobalVariable.Alerter_Error(LoanCashPoint_Activity.this,"Select Passbook/Cheque Photo");
                } else{
                    // Connectivity is checked here before the confirmation dialog opens, and again
                    // inside loan_cash_registration_method when Yes starts the request.
                    if (GlobalVariable.isNetworkAvailable(LoanCashPoint_Activity.this)) {

                        // The confirmation dialog cannot be cancelled. Yes starts the registration
                        // request and then dismisses the dialog; No only dismisses it.
                        new iOSDialogBuilder(LoanCashPoint_Activity.this)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        loan_cash_registration_method();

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
                        Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.img_back_loanCashPoint:

                // Closes the form. Entered data and picked photos are held only in this activity's
                // fields and are not saved here.
                finish();

                break;
        }
    }

    // ************************* Option For Take Photo ***************************** //
    private void showGetPictureDialog() {
        // On API level 30 (R) and above the chooser offers gallery and camera; below that it
        // offers only the camera. The item index therefore means different things: on API 29,
        // index 0 is the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AlertDialog.Builder pictureDialog = new AlertDialog.Builder(LoanCashPoint_Activity.this);
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {"Select photo from Gallery", "Capture photo from camera"};
            pictureDialog.setItems(pictureDialogItems,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0: {
                                    choosePhotoFromGallary();
                                }

                                break;

                                case 1: {
                                    takePhotoFromCamera();
                                }

                                break;
                            }
                        }
                    });
            pictureDialog.show();
        } else {
            AlertDialog.Builder pictureDialog = new AlertDialog.Builder(LoanCashPoint_Activity.this);
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {"Capture photo from camera"};
            pictureDialog.setItems(pictureDialogItems,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {

                                case 0: {
                                    takePhotoFromCamera();
                                }

                                break;

                            }
                        }
                    });
            pictureDialog.show();
        }

    }

    public void choosePhotoFromGallary() {
        // Opens the gallery picker on external images with request code 1, which onActivityResult
        // handles by decoding the returned content URI.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    private void takePhotoFromCamera() {
        // Uses request code 2. onActivityResult then decodes the file at
        // GlobalVariable.currentPhotoPath, so that path must refer to this capture when the result
        // arrives.
        GlobalVariable.TakePictureIntent_Camera_Activity(LoanCashPoint_Activity.this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Prints the request code, result code and intent to standard output for every result.
        System.out.println("dfghdfgjkhdfgdfg-" + requestCode + "-" + resultCode + "-" + data);
        // Request code 1 is a gallery pick and 2 is a camera capture; any other code is ignored.
        switch (requestCode) {

            case 1: {

                if (requestCode == 1){
                    // A pick that returns no intent, such as one the user backed out of, leaves
                    // every preview and encoded field as it was. The result code itself is not
                    // checked.
                    if (data == null) {
                        return;
                    }
                    try {
                        // Loads the picked image at full size from its content URI through the
                        // content resolver. Failure to read it raises the IOException handled
                        // below.
                        bitmap_loanCashPoint = MediaStore.Images.Media.getBitmap(LoanCashPoint_Activity.this.getContentResolver(), data.getData());

                        // Sends the bitmap to the preview and the encoded field that match the
                        // tag. An unknown or empty tag decodes the image but stores nothing.
                        if (str_photo_type_loanCashPoint.equalsIgnoreCase("Aadhar")) {

                            aadhar_img_front_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Aadhar_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                        } else if (str_photo_type_loanCashPoint.equalsIgnoreCase("Aadhar_Back")) {

                            aadhar_img_back_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Aadhar_Back_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                        } else if (str_photo_type_loanCashPoint.equalsIgnoreCase("Pancard")) {

                            pancard_img_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Pancard_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                        }else if (str_photo_type_loanCashPoint.equalsIgnoreCase("Passbook_Check")) {

                            img_passbook_check_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Passbook_Check_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed read shows a short "Failed!" toast, and the earlier photo for
                        // that document, if any, is kept.
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            break;

            case 2: {
                try {

                    // A cancelled capture changes nothing. Any other result code is treated as a
                    // finished capture at currentPhotoPath.
                    if (resultCode != RESULT_CANCELED) {

                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // Decodes the saved capture at full size with default options. If the file
                        // is missing or cannot be decoded, the null result makes the getWidth call
                        // below throw, and the broad catch leaves the preview unchanged.
                        bitmap_loanCashPoint = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bmOptions);

                        Matrix matrix = new Matrix();
                        // Camera images are turned by the angle in their EXIF orientation tag. A
                        // 90 or 270 degree turn swaps width and height, so a 4000x3000 decode
                        // becomes 3000x4000.
                        int orientation = new ExifInterface(GlobalVariable.currentPhotoPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            matrix.postRotate(90);
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            matrix.postRotate(180);
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            matrix.postRotate(270);
                        }
                        // Builds the upright bitmap by applying the rotation matrix to the whole
                        // source; the final true turns on filtering while the pixels are
                        // transformed.
                        bitmap_loanCashPoint = Bitmap.createBitmap(bitmap_loanCashPoint, 0, 0, bitmap_loanCashPoint.getWidth(), bitmap_loanCashPoint.getHeight(), matrix, true);

                        if (str_photo_type_loanCashPoint.equalsIgnoreCase("Aadhar")) {

                            aadhar_img_front_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Aadhar_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                            // The temporary capture file is deleted only after the rotated bitmap
                            // has been encoded. With an unrecognised tag the file is left in
                            // place.
                            GlobalVariable.delete_image(LoanCashPoint_Activity.this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_loanCashPoint.equalsIgnoreCase("Aadhar_Back")) {

                            aadhar_img_back_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Aadhar_Back_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                            GlobalVariable.delete_image(LoanCashPoint_Activity.this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_loanCashPoint.equalsIgnoreCase("Pancard")) {

                            pancard_img_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Pancard_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                            GlobalVariable.delete_image(LoanCashPoint_Activity.this, GlobalVariable.currentPhotoPath);

                        }else if (str_photo_type_loanCashPoint.equalsIgnoreCase("Passbook_Check")) {

                            img_passbook_check_loanCashPoint.setImageBitmap(bitmap_loanCashPoint);
                            encodedImageData_Passbook_Check_loanCashPoint = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_loanCashPoint);

                            GlobalVariable.delete_image(LoanCashPoint_Activity.this, GlobalVariable.currentPhotoPath);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            break;
        }
    }

    // ***************************** Check Internet Connectivity ****************************** //
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                // The service reports its state as the string extra "online_status", where exactly
                // "true" means online and any other value counts as offline.
                if (intent.getStringExtra("online_status").equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";

                        GlobalVariable.dialog_check_internet_connectivity(LoanCashPoint_Activity.this);
                    }
                } else {
                    if (!GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "Open_Page";

                        GlobalVariable.dialog_check_internet_connectivity(LoanCashPoint_Activity.this);
                    }
                }
            }
        }
    };

    /**
     * Registration here is paired with the unregistration in onPause, so the receiver listens only
     * while the activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        // ***************************** Check Internet Connectivity ****************************** //
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
        // ***************************** Check Internet Connectivity ****************************** //
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // ***************************** Check Internet Connectivity ****************************** //
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
        // ***************************** Check Internet Connectivity ****************************** //
    }

    /**
     * Unregisters the receiver that onResume registered, so that no broadcast reaches this
     * activity while it is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // ***************************** Check Internet Connectivity ****************************** //
        unregisterReceiver(receiver_check_internet_connectivity);
        // ***************************** Check Internet Connectivity ****************************** //
    }
    // ***************************** Check Internet Connectivity ****************************** //

    public void bank_list_master_ifsc_AEPS() {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "masterbankifsc.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass, null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // An empty JSON object, a Status other than "True" (compared ignoring
                            // case), a parse error or a network error all leave the arrays null
                            // and the spinner without entries.
                            if (response.length() > 0) {

                                if (response.getString("Status").equalsIgnoreCase("True")) {

                                    JSONArray jsonArray_history = response.getJSONArray("History");
                                    bank_name_register_loanCashPoint = new String[jsonArray_history.length() + 1];
                                    ifsc_code_loanCashPoint = new String[jsonArray_history.length() + 1];
                                    bank_name_register_loanCashPoint[0] = "Select Bank *";
                                    ifsc_code_loanCashPoint[0] = "0";

                                    for (int i = 0; i < jsonArray_history.length(); i++) {
                                        JSONObject jsonObject = jsonArray_history.getJSONObject(i);

                                        bank_name_register_loanCashPoint[i + 1] = jsonObject.getString("Bank_Name");
                                        ifsc_code_loanCashPoint[i + 1] = jsonObject.getString("IFSC_Code");
                                    }

                                    // The adapter shows the name array only. The IFSC array stays
                                    // aligned with it because both use the same i+1 index.
                                    ArrayAdapter aa = new ArrayAdapter(LoanCashPoint_Activity.this, android.R.layout.simple_spinner_dropdown_item, bank_name_register_loanCashPoint);
                                    sp_bank_register_loanCashPoint.setAdapter(aa);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // A new request queue is created on each call instead of being shared with the submit
        // request.
        RequestQueue queue_ = Volley.newRequestQueue(LoanCashPoint_Activity.this);
        // The initial timeout is 60000 ms with at most one retry; the backoff multiplier of 1
        // keeps the retry timeout at the same 60 seconds.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
        queue_.add(jsonObjReq);
    }

    /**
     * Builds the terms dialog from its own layout, sets fonts loaded from assets on its title and
     * body, and fills the body from the app_name resource plus fixed text. The dialog is shown at
     * once and cannot be cancelled, so only the close icon dismisses it.
     */
    public void term_conditions_dialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(LoanCashPoint_Activity.this);
        View confirmDialog = layoutInflater.inflate(R.layout.dialog_show_term_conditions_loancashpoint_layout, null);
        ImageView img_close_loanCashPoint_ad = confirmDialog.findViewById(R.id.img_close_loanCashPoint_ad);
        TextView txt_title_terms_and_conditions_loanCashPoint_ad = confirmDialog.findViewById(R.id.txt_title_terms_and_conditions_loanCashPoint_ad);
        TextView txt_terms_and_conditions_loanCashPoint_ad = confirmDialog.findViewById(R.id.txt_terms_and_conditions_loanCashPoint_ad);

        // The typefaces are loaded from the asset fonts folder on each call. A missing font file
        // makes createFromAsset throw while the activity is still being created.
        Typeface arial_type_bold = Typeface.createFromAsset(getAssets(), "fonts/arial_bold.ttf");
        Typeface arial_type = Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        txt_title_terms_and_conditions_loanCashPoint_ad.setTypeface(arial_type_bold);
        txt_terms_and_conditions_loanCashPoint_ad.setTypeface(arial_type);
        txt_terms_and_conditions_loanCashPoint_ad.setText(getResources().getString(R.string.app_name)+" Offers a Bumper New Service Apna Cash Point for Retailers.\n" +
                "Apna Cash Point Provides a Loan Service Facility, in This Facility You Can Give Loans from 2000 Rs to 20000 Rs.\n" +
                "as Well as You Can Take a Loan Facility Benefit from Apna Cash Point\n" +
                "You Start Your Business from Home or Shop and Earn Income as Well by Using Loan Service.\n" +
                "Earn a Commission of Up to Rs 200 on Each Loan in Apna Cash Point.\n" +
                "on Availing of this Facility, Your Shop Will be Branded by the Company.\n" +
                "Your Shop Will be Decorated with Banners and Flaxes.\n" +
                "also, the Company Provides T-Shirts, Wall clocks, All Office Stationery, and Much More.\n\n\n\n"+
                getResources().getString(R.string.app_name)+" \u0932\u093e\u092f\u093e \u0939\u0948 \u0930\u093f\u091f\u0947\u0932\u0930 \u092d\u093e\u0907\u092f\u094b\u0902 \u0915\u0947 \u0932\u093f\u090f \u090f\u0915 \u092c\u092e\u094d\u092a\u0930 \u0928\u0908 \u0938\u0941\u0935\u093f\u0927\u093e \u0905\u092a\u0928\u093e \u0915\u0948\u0936 \u092a\u0949\u0907\u0902\u091f \u0964\n" +
                "\u0905\u092a\u0928\u093e \u0915\u0948\u0936 \u092a\u0949\u0907\u0902\u091f \u092e\u0947\u0902 \u0906\u092a\u0915\u094b \u0905\u092c Loan \u0915\u0940 \u0938\u0941\u0935\u093f\u0927\u093e \u0926\u0940 \u091c\u093e \u0930\u0939\u0940 \u0939\u0948\u0902\u0964\n" +
                "\u0907\u0938 \u0938\u0941\u0935\u093f\u0927\u093e \u092e\u0947\u0902 \u0906\u092a 2000 rs \u0938\u0947 20000 rs \u0924\u0915 \u0915\u093e \u0932\u094b\u0928 \u0926\u0947 \u0938\u0915\u0924\u0947 \u0939\u0948\u0964\n" +
                "\u0938\u093e\u0925 \u0938\u093e\u0925 \u0906\u092a \u092d\u0940 loan \u0932\u0947 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964\n" +
                "\u0907\u0938 \u0938\u0941\u0935\u093f\u0927\u093e \u0938\u0947 \u0918\u0930 \u092f\u093e \u0926\u0941\u0915\u093e\u0928 \u0938\u0947 \u0905\u092a\u0928\u093e \u0935\u094d\u092f\u093e\u092a\u093e\u0930 (Business) \u0936\u0941\u0930\u0942 \u0915\u0930\u0947\u0902 \u0938\u093e\u0925-\u0938\u093e\u0925 \u0907\u0928\u0915\u092e \u092d\u0940 \u0915\u092e\u093e\u090f\u0964\n" +
                "\u0915\u094d\u092f\u094b\u0915\u093f \u0905\u092a\u0928\u093e \u0915\u0948\u0936 \u092a\u0949\u0907\u0902\u091f \u092e\u0947\u0902 \u092a\u094d\u0930\u0924\u094d\u092f\u0947\u0915 \u0932\u094b\u0928 \u092a\u0930 200 rs \u0924\u0915 \u0915\u093e \u0915\u092e\u0940\u0936\u0928 \u0926\u093f\u092f\u093e \u091c\u093e \u0930\u0939\u093e \u0939\u0948\u0902\u0964\n" +
                "\u0907\u0938 \u0938\u0941\u0935\u093f\u0927\u093e \u0915\u094b \u0932\u0947\u0928\u0947 \u092a\u0930 \u0915\u092e\u094d\u092a\u0928\u0940 \u0926\u094d\u0935\u093e\u0930\u093e \u0906\u092a\u0915\u0940 \u0926\u0941\u0915\u093e\u0928 \u0915\u0940 Branding \u0915\u0940 \u091c\u093e\u090f\u0917\u0940\u0964\n" +
                "\u091c\u093f\u0938\u092e\u0947 \u0906\u092a \u0915\u0940 \u0926\u0941\u0915\u093e\u0928 \u0915\u094b \u092c\u0948\u0928\u0930 \u0935 \u092b\u094d\u0932\u0948\u0915\u094d\u0938 \u0938\u0947 \u0938\u0941\u0938\u091c\u094d\u091c\u093f\u0924 \u0915\u093f\u092f\u093e \u091c\u093e\u090f\u0917\u093e, \u0938\u093e\u0925 \u0939\u0940 \u0906\u092a\u0915\u094b \u091f\u0940\u0936\u0930\u094d\u091f, \u0926\u0940\u0935\u093e\u0930 \u0918\u095c\u0940 \u0914\u0930 \u0911\u095e\u093f\u0938 \u0938\u094d\u091f\u0947\u0936\u0928\u0930\u0940 \u092d\u0940 \u0926\u0940 \u091c\u093e\u090f\u0917\u0940\u0964");

        AlertDialog.Builder alertDialogBuilder_ad_view = new AlertDialog.Builder(LoanCashPoint_Activity.this);
        alertDialogBuilder_ad_view.setView(confirmDialog);
        alertDialogBuilder_ad_view.setCancelable(false);
        // The created dialog is kept in a field before it is shown, because the close icon's
        // listener below refers to that field when it dismisses the dialog.
        alertDialog_show_term_condition_loanCashPoint = alertDialogBuilder_ad_view.create();
        alertDialog_show_term_condition_loanCashPoint.show();

        img_close_loanCashPoint_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_show_term_condition_loanCashPoint.dismiss();
            }
        });
    }

    /**
     * Posts the whole registration as form fields and shows a non-cancellable loader until a reply
     * or an error arrives. The reply is read as a JSON array whose first object carries Status and
     * Message. "True" opens a success dialog whose buttons both close the activity; any other
     * status shows the server message in an error dialog.
     */
    public void loan_cash_registration_method(){
        if (GlobalVariable.isNetworkAvailable(LoanCashPoint_Activity.this)) {

            // An indeterminate progress dialog with no title or message. Its content is then
            // swapped for the custom loader layout on a transparent window, with Glide playing the
            // drawable in that layout's image view.
            final ProgressDialog progressDialog = ProgressDialog.show(LoanCashPoint_Activity.this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(LoanCashPoint_Activity.this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                StringRequest strt_fundAdd = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api+"loanandcashpointapi.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The loader is dismissed first, so it closes even when parsing
                                // below fails. An empty response then produces no further
                                // feedback.
                                progressDialog.dismiss();
                                try {

                                    if (response.length() > 0) {

                                        // Expects an array and reads only its first element. A
                                        // reply that is a bare object or an empty array throws
                                        // JSONException, which is only printed.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jObjectTemp = jsonArray.getJSONObject(0);

                                        String Status = jObjectTemp.getString("Status");

                                        String msg = jObjectTemp.getString("Message");

                                        if (Status.equalsIgnoreCase("True")) {

                                            new iOSDialogBuilder(LoanCashPoint_Activity.this)
                                                    .setTitle("Success")
                                                    .setSubtitle(msg)
                                                    .setBoldPositiveLabel(true)
                                                    .setCancelable(false)
                                                    .setPositiveListener("OK", new iOSDialogClickListener() {
                                                        @Override
                                                        public void onClick(iOSDialog dialog) {

                                                            finish();
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setNegativeListener("Cancel", new iOSDialogClickListener() {
                                                        @Override
                                                        public void onClick(iOSDialog dialog) {
                                                            dialog.dismiss();
                                                            finish();
                                                        }
                                                    })
                                                    .build().show();

                                        }else {
                                            GlobalVariable.AwesomeErrorDialog(LoanCashPoint_Activity.this,msg);
                                        }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only closes the loader, and the form stays as
                        // it was so the user can submit again.
                        progressDialog.dismiss();
                    }
                }) {
                    // Volley sends this map as a form-encoded body. Name, mobile, member id, city,
                    // pin code and state come from the GlobalVariable profile, not from the edit
                    // fields; address, shop, Aadhar, PAN and bank details come from the step-one
                    // snapshot; the four images come from the encoded fields.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("firstname", GlobalVariable.str_profile_name);
                        params.put("mobileno", GlobalVariable.str_profile_mobile);
                        params.put("memberid", GlobalVariable.id);
                        params.put("city", GlobalVariable.str_profile_member_city_name);
                        params.put("address", str_address_register_loanCashPoint);
                        params.put("pincode", GlobalVariable.str_profile_member_zip);
                        params.put("pancardphoto", encodedImageData_Pancard_loanCashPoint);
                        params.put("addharfront", encodedImageData_Aadhar_loanCashPoint);
                        params.put("aadharnumber", str_aadhar_register_loanCashPoint);
                        params.put("pancard", str_pan_number_register_loanCashPoint);
                        params.put("state", GlobalVariable.str_profile_member_state);
                        params.put("AgentCompany", str_agent_shop_name_register_loanCashPoint);
                        params.put("passbokphoto", encodedImageData_Passbook_Check_loanCashPoint);
                        params.put("beni_name",  str_banificiary_name_register_loanCashPoint);
                        params.put("beni_acc", str_banificiary_account_number_register_loanCashPoint);
                        params.put("bank_name", str_bank_name_register_loanCashPoint);
                        params.put("ifsc", str_ifsc_register_loanCashPoint);
                        params.put("aadharbackimage", encodedImageData_Aadhar_Back_loanCashPoint);

                        return params;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(LoanCashPoint_Activity.this);
                // 120 * 500 gives a 60000 ms initial timeout, with one retry at the same timeout
                // because the multiplier is 1.0, for a request whose body holds four encoded
                // images.
                strt_fundAdd.setRetryPolicy(new DefaultRetryPolicy(120 * 500, 1, 1.0f));
                requestQueue.add(strt_fundAdd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that the font interceptor set up in onCreate can
        // act on the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
