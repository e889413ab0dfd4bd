/*
 * Runs a three-step registration form (personal details, bank details, document photos) and posts
 * the collected data to a server endpoint. onCreate binds the views, fills the fixed spinners and
 * starts a connectivity service. It then sends three requests: a type "1" registration call whose
 * message becomes the charges text, a bank list fetch and a state list fetch. count_next records
 * the visible step; Next copies and validates that step's inputs into the str_ fields before
 * advancing, and Previous steps back. Photo buttons record a slot key in str_photo_type, and
 * onActivityResult stores the chosen image as a Base64 string in the matching encode_ field.
 * Submit checks all seven images, asks for confirmation and repeats the registration call with
 * type "2", sending every str_ and encode_ field.
 */
package com.selriren.selriren.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import com.android.volley.toolbox.JsonArrayRequest;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Nsdl_Bank_Csp_Registration_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back_nsdlPaymentBankCsp;
    StateProgressBar statprogress_bar_nsdlPaymentBankCsp;
    LinearLayout lay_personal_information_nsdlPaymentBankCsp, lay_bank_information_nsdlPaymentBankCsp,
            lay_document_nsdlPaymentBankCsp ;
    /**
     * Each spinner writes its chosen text into a str_ field through its listener; the state and
     * bank spinners get adapters only after their server lists arrive.
     */
    public SearchableSpinner   sp_bank_nsdlPaymentBankCsp, sp_account_type_nsdlPaymentBankCsp, sp_education_nsdlPaymentBankCsp,
            sp_gender_nsdlPaymentBankCsp, sp_state_nsdlPaymentBankCsp;

    TextView txt_dob_nsdlPaymentBankCsp, txt_amount_charge_nsdlPaymentBankCsp;
    CheckBox cb_mantra_nsdlPaymentBankCsp, cb_morpho_nsdlPaymentBankCsp ,cb_startek_nsdlPaymentBankCsp,
            cb_referral_code_nsdlPaymentBankCsp;
    TextInputLayout til_first_name_nsdlPaymentBankCsp, til_last_name_nsdlPaymentBankCsp, til_father_name_nsdlPaymentBankCsp,
            til_city_nsdlPaymentBankCsp, til_pin_code_nsdlPaymentBankCsp, til_address_nsdlPaymentBankCsp,
            til_account_number_nsdlPaymentBankCsp, til_account_holder_name_nsdlPaymentBankCsp,
            til_ifsc_code_nsdlPaymentBankCsp,til_number_of_computer_in_your_shop_nsdlPaymentBankCsp,
            til_referral_id_nsdlPaymentBankCsp;

    TextInputEditText edt_first_name_nsdlPaymentBankCsp, edt_last_name_nsdlPaymentBankCsp,
            edt_father_name_nsdlPaymentBankCsp, edt_city_nsdlPaymentBankCsp, edt_pin_code_nsdlPaymentBankCsp,
            edt_address_nsdlPaymentBankCsp, edt_account_number_nsdlPaymentBankCsp, edt_account_holder_name_nsdlPaymentBankCsp,
            edt_ifsc_code_nsdlPaymentBankCsp, edt_number_of_computer_in_your_shop_nsdlPaymentBankCsp,
            edt_referral_id_nsdlPaymentBankCsp;

    Button btn_previous_nsdlPaymentBankCsp, btn_next_nsdlPaymentBankCsp, btn_submit_nsdlPaymentBankCsp,
            btn_browser_aadhar_front_nsdlPaymentBankCsp,btn_browser_aadhar_back_nsdlPaymentBankCsp,
            btn_browser_profile_photo_nsdlPaymentBankCsp,btn_browser_shop_inner_photo_nsdlPaymentBankCsp,
            btn_browser_shop_outer_photo_nsdlPaymentBankCsp, btn_browser_pancard_nsdlPaymentBankCsp,
            btn_browser_passbook_check_photo_nsdlPaymentBankCsp;

    CircleImageView img_aadhar_front_nsdlPaymentBankCsp, img_aadhar_back_nsdlPaymentBankCsp,
            img_profile_nsdlPaymentBankCsp, img_shop_inner_nsdlPaymentBankCsp,
            img_shop_outer_nsdlPaymentBankCsp, img_pancard_nsdlPaymentBankCsp, img_passbook_check_nsdlPaymentBankCsp;

    /**
     * Index 0 of each fixed array is a placeholder label, and the Next validation compares against
     * exactly that text, so editing a placeholder string means editing the matching check too.
     */
    String [] arr_education_nsdlPaymentBankCsp = {"Select Education", "10th", "12th", "Graduate", "Post Graduate"};
    String [] arr_gender_nsdlPaymentBankCsp = {"Select Gender", "Male", "Female"};
    /**
     * Stays null until State_list_method gets a non-empty response; the state spinner gets no
     * adapter before then, so its listener cannot index into a null array.
     */
    String [] arr_state_nsdlPaymentBankCsp;
    String []arr_account_type_nsdlPaymentBankCsp = {"Account Type", "Current Account", "Saving Account"};
    /**
     * Parallel arrays filled by bank_list_master_ifsc_AEPS: the same index pairs a bank name with
     * its IFSC, and index 0 holds the "Select Bank" placeholder with "0" as its code.
     */
    String [] arr_bank_name_nsdlPaymentBankCsp, arr_ifsc_code_nsdlPaymentBankCsp;

    /**
     * Snapshots of the edit texts, taken when Next or Submit is pressed; getParams sends these
     * copies, not the live view text, so later typing is only picked up by pressing Next again.
     */
    String str_first_name_nsdlPaymentBankCsp = "", str_last_name_nsdlPaymentBankCsp = "",
            str_father_name_nsdlPaymentBankCsp = "", str_city_nsdlPaymentBankCsp = "",
            str_pin_code_nsdlPaymentBankCsp = "", str_address_nsdlPaymentBankCsp = "",
            str_account_number_nsdlPaymentBankCsp = "", str_account_holder_name_nsdlPaymentBankCsp = "",
            str_ifsc_code_nsdlPaymentBankCsp = "", str_number_of_computer_in_your_shop_nsdlPaymentBankCsp = "",
            str_referral_id_nsdlPaymentBankCsp = "";

    /**
     * The encode_ fields hold Base64 image strings, and an empty string means that slot has no
     * image yet, which is what the Submit checks test. str_photo_type holds the slot key set by a
     * photo button and read back in onActivityResult to decide which image view and encode_ field
     * receive the picture.
     */
    String encode_img_aadhar_front_nsdlPaymentBankCsp = "", encode_img_aadhar_back_nsdlPaymentBankCsp = "",
            encode_img_profile_nsdlPaymentBankCsp = "", encode_img_shop_inner_nsdlPaymentBankCsp = "",
            encode_img_shop_outer_nsdlPaymentBankCsp = "", encode_img_pancard_nsdlPaymentBankCsp = "",
            encode_img_passbook_check_nsdlPaymentBankCsp = "", str_photo_type_nsdlPaymentBankCsp = "",
            str_bank_name_nsdlPaymentBankCsp = "", str_dob_nsdlPaymentBankCsp = "",
            str_education_nsdlPaymentBankCsp = "", str_gender_nsdlPaymentBankCsp = "",
            str_state_nsdlPaymentBankCsp = "", str_account_type_nsdlPaymentBankCsp = "";

    /**
     * Each device string is either its label or empty, following its checkbox; on the bank step
     * they are joined into str_device_type, which must be non-empty to move on.
     */
    String str_device_morpho_nsdlPaymentBankCsp = "", str_device_mantra_nsdlPaymentBankCsp = "",
        str_device_startek_nsdlPaymentBankCsp = "", str_device_type_nsdlPaymentBankCsp = "";

    ProgressDialog progressDoalog_nsdlPaymentBankCsp;
    DatePickerDialog picker_nsdlPaymentBankCsp_dialog;

    /**
     * Step index: 0 personal details, 1 bank details, 2 documents. Next raises it only after that
     * step validates, the guards cap it at 2, and Previous lowers it by one from 1 or 2.
     */
    int count_next = 0;
    /**
     * Holds the most recent decoded image; each new pick or capture overwrites it, so it never
     * holds more than one picture at a time.
     */
    Bitmap bitmap_nsdlPaymentBankCsp;
    /**
     * Matches only the connectivity action; used to register receiver_check_internet_connectivity
     * while the activity is in the foreground.
     */
    IntentFilter mIntentFilter;


    /**
     * Sets up the form and its listeners, then starts the three network calls; the call order
     * below has listeners in place before any adapter from a response can fire them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nsdl_bank_csp_registration);

        // Installs a default-font interceptor; it applies to views inflated through the context
        // wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/lato_black.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // The builder has no detections or penalties enabled, so the VM policy installed here
        // checks nothing for this process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        img_back_nsdlPaymentBankCsp = findViewById(R.id.img_back_nsdlPaymentBankCsp);
        statprogress_bar_nsdlPaymentBankCsp = (StateProgressBar) findViewById(R.id.statprogress_bar_nsdlPaymentBankCsp);
        lay_personal_information_nsdlPaymentBankCsp = findViewById(R.id.lay_personal_information_nsdlPaymentBankCsp);
        lay_personal_information_nsdlPaymentBankCsp = findViewById(R.id.lay_personal_information_nsdlPaymentBankCsp);
        lay_bank_information_nsdlPaymentBankCsp = findViewById(R.id.lay_bank_information_nsdlPaymentBankCsp);
        lay_document_nsdlPaymentBankCsp = findViewById(R.id.lay_document_nsdlPaymentBankCsp);

        sp_education_nsdlPaymentBankCsp =  findViewById(R.id.sp_education_nsdlPaymentBankCsp);
        sp_gender_nsdlPaymentBankCsp =  findViewById(R.id.sp_gender_nsdlPaymentBankCsp);
        sp_state_nsdlPaymentBankCsp =  findViewById(R.id.sp_state_nsdlPaymentBankCsp);
        sp_account_type_nsdlPaymentBankCsp =  findViewById(R.id.sp_account_type_nsdlPaymentBankCsp);
        sp_bank_nsdlPaymentBankCsp =  findViewById(R.id.sp_bank_nsdlPaymentBankCsp);

        txt_amount_charge_nsdlPaymentBankCsp = findViewById(R.id.txt_amount_charge_nsdlPaymentBankCsp);
        txt_dob_nsdlPaymentBankCsp = findViewById(R.id.txt_dob_nsdlPaymentBankCsp);

        cb_mantra_nsdlPaymentBankCsp = findViewById(R.id.cb_mantra_nsdlPaymentBankCsp);
        cb_morpho_nsdlPaymentBankCsp = findViewById(R.id.cb_morpho_nsdlPaymentBankCsp);
        cb_startek_nsdlPaymentBankCsp= findViewById(R.id.cb_startek_nsdlPaymentBankCsp);
        cb_referral_code_nsdlPaymentBankCsp = findViewById(R.id.cb_referral_code_nsdlPaymentBankCsp);

        til_first_name_nsdlPaymentBankCsp = findViewById(R.id.til_first_name_nsdlPaymentBankCsp);
        til_last_name_nsdlPaymentBankCsp = findViewById(R.id.til_last_name_nsdlPaymentBankCsp);
        til_father_name_nsdlPaymentBankCsp = findViewById(R.id.til_father_name_nsdlPaymentBankCsp);
        til_city_nsdlPaymentBankCsp = findViewById(R.id.til_city_nsdlPaymentBankCsp);
        til_pin_code_nsdlPaymentBankCsp = findViewById(R.id.til_pin_code_nsdlPaymentBankCsp);
        til_address_nsdlPaymentBankCsp = findViewById(R.id.til_address_nsdlPaymentBankCsp);
        til_account_number_nsdlPaymentBankCsp = findViewById(R.id.til_account_number_nsdlPaymentBankCsp);
        til_account_holder_name_nsdlPaymentBankCsp = findViewById(R.id.til_account_holder_name_nsdlPaymentBankCsp);
        til_ifsc_code_nsdlPaymentBankCsp = findViewById(R.id.til_ifsc_code_nsdlPaymentBankCsp);
        til_number_of_computer_in_your_shop_nsdlPaymentBankCsp = findViewById(R.id.til_number_of_computer_in_your_shop_nsdlPaymentBankCsp);
        til_referral_id_nsdlPaymentBankCsp = findViewById(R.id.til_referral_id_nsdlPaymentBankCsp);

        edt_first_name_nsdlPaymentBankCsp = findViewById(R.id.edt_first_name_nsdlPaymentBankCsp);
        edt_last_name_nsdlPaymentBankCsp = findViewById(R.id.edt_last_name_nsdlPaymentBankCsp);
        edt_father_name_nsdlPaymentBankCsp = findViewById(R.id.edt_father_name_nsdlPaymentBankCsp);
        edt_city_nsdlPaymentBankCsp = findViewById(R.id.edt_city_nsdlPaymentBankCsp);
        edt_pin_code_nsdlPaymentBankCsp = findViewById(R.id.edt_pin_code_nsdlPaymentBankCsp);
        edt_address_nsdlPaymentBankCsp = findViewById(R.id.edt_address_nsdlPaymentBankCsp);
        edt_account_number_nsdlPaymentBankCsp = findViewById(R.id.edt_account_number_nsdlPaymentBankCsp);
        edt_account_holder_name_nsdlPaymentBankCsp = findViewById(R.id.edt_account_holder_name_nsdlPaymentBankCsp);
        edt_ifsc_code_nsdlPaymentBankCsp = findViewById(R.id.edt_ifsc_code_nsdlPaymentBankCsp);
        edt_number_of_computer_in_your_shop_nsdlPaymentBankCsp = findViewById(R.id.edt_number_of_computer_in_your_shop_nsdlPaymentBankCsp);
        edt_referral_id_nsdlPaymentBankCsp = findViewById(R.id.edt_referral_id_nsdlPaymentBankCsp);

        img_aadhar_front_nsdlPaymentBankCsp = findViewById(R.id.img_aadhar_front_nsdlPaymentBankCsp);
        img_aadhar_back_nsdlPaymentBankCsp = findViewById(R.id.img_aadhar_back_nsdlPaymentBankCsp);
        img_profile_nsdlPaymentBankCsp = findViewById(R.id.img_profile_nsdlPaymentBankCsp);
        img_shop_inner_nsdlPaymentBankCsp = findViewById(R.id.img_shop_inner_nsdlPaymentBankCsp);
        img_shop_outer_nsdlPaymentBankCsp = findViewById(R.id.img_shop_outer_nsdlPaymentBankCsp);
        img_pancard_nsdlPaymentBankCsp = findViewById(R.id.img_pancard_nsdlPaymentBankCsp);
        img_passbook_check_nsdlPaymentBankCsp = findViewById(R.id.img_passbook_check_nsdlPaymentBankCsp);

        btn_previous_nsdlPaymentBankCsp = findViewById(R.id.btn_previous_nsdlPaymentBankCsp);
        btn_next_nsdlPaymentBankCsp = findViewById(R.id.btn_next_nsdlPaymentBankCsp);
        btn_submit_nsdlPaymentBankCsp = findViewById(R.id.btn_submit_nsdlPaymentBankCsp);
        btn_browser_aadhar_front_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_aadhar_front_nsdlPaymentBankCsp);
        btn_browser_aadhar_back_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_aadhar_back_nsdlPaymentBankCsp);
        btn_browser_profile_photo_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_profile_photo_nsdlPaymentBankCsp);
        btn_browser_shop_inner_photo_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_shop_inner_photo_nsdlPaymentBankCsp);
        btn_browser_shop_outer_photo_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_shop_outer_photo_nsdlPaymentBankCsp);
        btn_browser_pancard_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_pancard_nsdlPaymentBankCsp);
        btn_browser_passbook_check_photo_nsdlPaymentBankCsp = findViewById(R.id.btn_browser_passbook_check_photo_nsdlPaymentBankCsp);

        progressDoalog_nsdlPaymentBankCsp = new ProgressDialog(this);

        // Step 0 has nothing before it, so Previous starts disabled and the first successful Next
        // enables it.
        btn_previous_nsdlPaymentBankCsp.setEnabled(false);

        // Only the fixed arrays get adapters here; the state and bank adapters are set from server
        // responses.
        sp_education_nsdlPaymentBankCsp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arr_education_nsdlPaymentBankCsp));
        sp_gender_nsdlPaymentBankCsp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arr_gender_nsdlPaymentBankCsp));
        sp_account_type_nsdlPaymentBankCsp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arr_account_type_nsdlPaymentBankCsp));

        // The receiver below reacts only to intents with this action; the CheckInternetConnection
        // service is started alongside it.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        Intent serviceIntent_check_internet = new Intent(this, CheckInternetConnection.class);
        startService(serviceIntent_check_internet);

        btn_previous_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_next_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_submit_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_aadhar_front_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_aadhar_back_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_profile_photo_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_shop_inner_photo_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_shop_outer_photo_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_pancard_nsdlPaymentBankCsp.setOnClickListener(this);
        btn_browser_passbook_check_photo_nsdlPaymentBankCsp.setOnClickListener(this);

        img_back_nsdlPaymentBankCsp.setOnClickListener(this);
        txt_dob_nsdlPaymentBankCsp.setOnClickListener(this);

        // Type "1" runs before any field is filled, so getParams sends mostly empty strings; on
        // success the returned message is shown as the registration charges text, and a network
        // error for this type shows nothing.
        nsdl_csp_registration_method("1");

        // The spinner reports its initial selection once an adapter is set, so these fields first
        // take the placeholder text, which the Next validation treats as nothing chosen.
        sp_education_nsdlPaymentBankCsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_education_nsdlPaymentBankCsp = arr_education_nsdlPaymentBankCsp[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_gender_nsdlPaymentBankCsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_gender_nsdlPaymentBankCsp = arr_gender_nsdlPaymentBankCsp[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_state_nsdlPaymentBankCsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_state_nsdlPaymentBankCsp = arr_state_nsdlPaymentBankCsp[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Name and IFSC come from the same position of the parallel arrays. A real bank shows the
        // IFSC field pre-filled with its code; the placeholder hides the field and blanks the
        // code, and the Next validation still stops on the "Select Bank" name.
        sp_bank_nsdlPaymentBankCsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_bank_name_nsdlPaymentBankCsp = arr_bank_name_nsdlPaymentBankCsp[position];

                // Both arrays are indexed with the adapter position, so they must always be
                // rebuilt together with the same length.
                str_ifsc_code_nsdlPaymentBankCsp = arr_ifsc_code_nsdlPaymentBankCsp[position];

                if (!str_bank_name_nsdlPaymentBankCsp.equalsIgnoreCase("Select Bank")) {

                    til_ifsc_code_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);

                    edt_ifsc_code_nsdlPaymentBankCsp.setText(str_ifsc_code_nsdlPaymentBankCsp);

                } else {

                    til_ifsc_code_nsdlPaymentBankCsp.setVisibility(View.GONE);

                    str_ifsc_code_nsdlPaymentBankCsp = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_account_type_nsdlPaymentBankCsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_account_type_nsdlPaymentBankCsp = arr_account_type_nsdlPaymentBankCsp[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Either way the edit text and stored referral id are cleared; the id is read from the
        // edit text only when Submit is pressed, so a hidden, cleared field sends an empty id.
        cb_referral_code_nsdlPaymentBankCsp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    til_referral_id_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    edt_referral_id_nsdlPaymentBankCsp.setText("");
                    edt_referral_id_nsdlPaymentBankCsp.requestFocus();
                    str_referral_id_nsdlPaymentBankCsp = "";

                } else {

                    til_referral_id_nsdlPaymentBankCsp.setVisibility(View.GONE);
                    edt_referral_id_nsdlPaymentBankCsp.setText("");
                    str_referral_id_nsdlPaymentBankCsp = "";
                }
            }
        });

        // The three device listeners keep their strings in step with the checkboxes, and the
        // joined value is rebuilt on each bank-step Next, so unchecking a box before pressing Next
        // removes its label.
        cb_morpho_nsdlPaymentBankCsp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    str_device_morpho_nsdlPaymentBankCsp = "Morpho,";

                } else {

                    str_device_morpho_nsdlPaymentBankCsp = "";
                }
            }
        });

        cb_mantra_nsdlPaymentBankCsp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    str_device_mantra_nsdlPaymentBankCsp = "Mantra,";

                } else {

                    str_device_mantra_nsdlPaymentBankCsp = "";
                }
            }
        });

        cb_startek_nsdlPaymentBankCsp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    str_device_startek_nsdlPaymentBankCsp = "Startek";

                } else {

                    str_device_startek_nsdlPaymentBankCsp = "";
                }
            }
        });

        // Both lists load asynchronously and independently; until the bank list arrives the bank
        // spinner has no items, so the bank step cannot pass its "Select Bank" check.
        bank_list_master_ifsc_AEPS();

        State_list_method();

    }

    /**
     * Dispatches every registered click by view id: back closes the screen, photo buttons open the
     * picker, Next and Previous move between steps, Submit sends, and the date text opens a date
     * picker.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back_nsdlPaymentBankCsp:

                finish();

                break;

            // Each photo button stores a slot key before opening the picker; the key must match
            // one of the keys tested in onActivityResult or the picked image is dropped.
            case R.id.btn_browser_aadhar_back_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Aadhar_Back";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_aadhar_front_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Aadhar";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_pancard_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Pancard";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_passbook_check_photo_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Passbook_Check";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_profile_photo_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Profile";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_shop_inner_photo_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Shop_Inner";
                showGetPictureDialog();

                break;

            case R.id.btn_browser_shop_outer_photo_nsdlPaymentBankCsp:

                str_photo_type_nsdlPaymentBankCsp = "Shop_Outer";
                showGetPictureDialog();

                break;

            // On step 0 the personal inputs are copied first, then checked in a fixed order; the
            // first failure shows its message, clears the error state on the other text layouts
            // and focuses that field, and nothing later is checked.
            case R.id.btn_next_nsdlPaymentBankCsp:

                if (count_next == 0) {

                    btn_previous_nsdlPaymentBankCsp.setEnabled(true);

                    str_first_name_nsdlPaymentBankCsp = edt_first_name_nsdlPaymentBankCsp.getText().toString();
                    str_last_name_nsdlPaymentBankCsp = edt_last_name_nsdlPaymentBankCsp.getText().toString();
                    str_father_name_nsdlPaymentBankCsp = edt_father_name_nsdlPaymentBankCsp.getText().toString();
                    // The date text is set by setDate as dd-MM-yyyy; its untouched text "Date of
                    // Birth" or an empty string counts as not chosen.
                    str_dob_nsdlPaymentBankCsp = txt_dob_nsdlPaymentBankCsp.getText().toString();
                    str_city_nsdlPaymentBankCsp = edt_city_nsdlPaymentBankCsp.getText().toString();
                    str_pin_code_nsdlPaymentBankCsp = edt_pin_code_nsdlPaymentBankCsp.getText().toString();
                    str_address_nsdlPaymentBankCsp = edt_address_nsdlPaymentBankCsp.getText().toString();

                    if (str_first_name_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_first_name_nsdlPaymentBankCsp.setError("Enter First Name");
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_pin_code_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_first_name_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_last_name_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_last_name_nsdlPaymentBankCsp.setError("Enter Last Name");
                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_pin_code_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_last_name_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_father_name_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_father_name_nsdlPaymentBankCsp.setError("Enter Father Name");
                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_pin_code_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_father_name_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_dob_nsdlPaymentBankCsp.equalsIgnoreCase("Date of Birth") ||
                            str_dob_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        // Spinner and date failures use a shared alert helper instead of a
                        // text-layout error, so existing field errors stay as they were.
                        GlobalVariable.Alerter_Error(this, "Select Date of Birth");

                    } else if (str_education_nsdlPaymentBankCsp.equalsIgnoreCase("Select Education") ||
                            str_education_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        GlobalVariable.Alerter_Error(this, "Select Education");

                    } else if (str_gender_nsdlPaymentBankCsp.equalsIgnoreCase("Select Gender") ||
                            str_gender_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        GlobalVariable.Alerter_Error(this, "Select Gender");

                    } else if (str_state_nsdlPaymentBankCsp.equalsIgnoreCase("Select State") ||
                            str_state_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        GlobalVariable.Alerter_Error(this, "Select State");

                    } else if (str_city_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_city_nsdlPaymentBankCsp.setError("Enter City");
                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_pin_code_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_city_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_pin_code_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_pin_code_nsdlPaymentBankCsp.setError("Enter Pin Code");
                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_pin_code_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_pin_code_nsdlPaymentBankCsp.length() < 6) {

                        til_pin_code_nsdlPaymentBankCsp.setError("Enter 6-Digit Pin Code");
                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_pin_code_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_address_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_address_nsdlPaymentBankCsp.setError("Enter Address");
                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_pin_code_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_address_nsdlPaymentBankCsp.requestFocus();

                    } else {

                        til_first_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_last_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_father_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_city_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_pin_code_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_address_nsdlPaymentBankCsp.setErrorEnabled(false);

                        // Step 0 passed: only the bank layout is shown, Next stays visible and
                        // Submit hidden until the documents step.
                        lay_personal_information_nsdlPaymentBankCsp.setVisibility(View.GONE);
                        lay_bank_information_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                        lay_document_nsdlPaymentBankCsp.setVisibility(View.GONE);

                        btn_next_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                        btn_submit_nsdlPaymentBankCsp.setVisibility(View.GONE);

                        statprogress_bar_nsdlPaymentBankCsp.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);

                        // The guard moves count_next from 0 to 1 and no further, so repeated taps
                        // cannot skip the bank step.
                        if (count_next < 1) {

                            count_next = count_next + 1;
                        }
                    }

                } else if (count_next == 1) {

                    btn_previous_nsdlPaymentBankCsp.setEnabled(true);

                    str_account_number_nsdlPaymentBankCsp = edt_account_number_nsdlPaymentBankCsp.getText().toString();
                    str_account_holder_name_nsdlPaymentBankCsp = edt_account_holder_name_nsdlPaymentBankCsp.getText().toString();
                    str_ifsc_code_nsdlPaymentBankCsp = edt_ifsc_code_nsdlPaymentBankCsp.getText().toString();
                    str_number_of_computer_in_your_shop_nsdlPaymentBankCsp = edt_number_of_computer_in_your_shop_nsdlPaymentBankCsp.getText().toString();

                    // Joined in a fixed field order regardless of which box was clicked first;
                    // with only the first and third boxes checked the result is the first label
                    // with its trailing comma followed by the third label.
                    str_device_type_nsdlPaymentBankCsp = str_device_mantra_nsdlPaymentBankCsp + str_device_morpho_nsdlPaymentBankCsp
                            + str_device_startek_nsdlPaymentBankCsp;

                    if (str_account_type_nsdlPaymentBankCsp.equalsIgnoreCase("Account Type") ||
                            str_account_type_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        GlobalVariable.Alerter_Error(this, "Select Account Type");

                    } else if (str_account_number_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_account_number_nsdlPaymentBankCsp.setError("Enter Account Number");
                        til_account_holder_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_number_of_computer_in_your_shop_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_account_number_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_account_holder_name_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_account_holder_name_nsdlPaymentBankCsp.setError("Enter Account Holder Name");
                        til_account_number_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_number_of_computer_in_your_shop_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_account_holder_name_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_bank_name_nsdlPaymentBankCsp.equalsIgnoreCase("Select Bank") ||
                            str_bank_name_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        GlobalVariable.Alerter_Error(this, "Select Bank");

                    } else if (str_number_of_computer_in_your_shop_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        til_number_of_computer_in_your_shop_nsdlPaymentBankCsp.setError("Enter Number of Computer in your Shop");
                        til_account_number_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_account_holder_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        edt_number_of_computer_in_your_shop_nsdlPaymentBankCsp.requestFocus();

                    } else if (str_device_type_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                        GlobalVariable.Alerter_Error(this, "Select Finger Device Type");

                    } else {

                        til_account_number_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_account_holder_name_nsdlPaymentBankCsp.setErrorEnabled(false);
                        til_number_of_computer_in_your_shop_nsdlPaymentBankCsp.setErrorEnabled(false);

                        // Step 1 passed: the documents layout replaces the bank layout and Submit
                        // replaces Next, since sending happens from this step.
                        lay_personal_information_nsdlPaymentBankCsp.setVisibility(View.GONE);
                        lay_bank_information_nsdlPaymentBankCsp.setVisibility(View.GONE);
                        lay_document_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);

                        btn_next_nsdlPaymentBankCsp.setVisibility(View.GONE);
                        btn_submit_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);

                        statprogress_bar_nsdlPaymentBankCsp.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);

                        // Raises count_next from 1 to 2; the cap keeps Previous's three branches
                        // the only states in use.
                        if (count_next < 2) {

                            count_next = count_next + 1;
                        }
                    }
                }

                break;

            // Previous restores the layout of the step before: from 2 it shows the bank step and
            // sets 1, from 1 it shows the personal step and sets 0, and at 0 it only resets the
            // personal view and disables itself.
            case R.id.btn_previous_nsdlPaymentBankCsp:

                if (count_next == 0) {

                    statprogress_bar_nsdlPaymentBankCsp.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    btn_previous_nsdlPaymentBankCsp.setEnabled(false);

                    lay_personal_information_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    lay_bank_information_nsdlPaymentBankCsp.setVisibility(View.GONE);
                    lay_document_nsdlPaymentBankCsp.setVisibility(View.GONE);

                    btn_next_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    btn_submit_nsdlPaymentBankCsp.setVisibility(View.GONE);

                } else if (count_next == 1) {

                    statprogress_bar_nsdlPaymentBankCsp.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    btn_previous_nsdlPaymentBankCsp.setEnabled(true);

                    lay_personal_information_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    lay_bank_information_nsdlPaymentBankCsp.setVisibility(View.GONE);
                    lay_document_nsdlPaymentBankCsp.setVisibility(View.GONE);

                    btn_next_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    btn_submit_nsdlPaymentBankCsp.setVisibility(View.GONE);

                    count_next = count_next - 1;

                } else if (count_next == 2) {

                    statprogress_bar_nsdlPaymentBankCsp.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    btn_previous_nsdlPaymentBankCsp.setEnabled(true);

                    lay_personal_information_nsdlPaymentBankCsp.setVisibility(View.GONE);
                    lay_bank_information_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    lay_document_nsdlPaymentBankCsp.setVisibility(View.GONE);

                    btn_next_nsdlPaymentBankCsp.setVisibility(View.VISIBLE);
                    btn_submit_nsdlPaymentBankCsp.setVisibility(View.GONE);

                    count_next = count_next - 1;
                }

                break;

            // Submit reads the referral id, then requires all seven encoded images in order and
            // reports the first one missing; with network it asks for confirmation, and only "Yes"
            // sends the type "2" registration.
            case R.id.btn_submit_nsdlPaymentBankCsp:

                str_referral_id_nsdlPaymentBankCsp = edt_referral_id_nsdlPaymentBankCsp.getText().toString();

                if (encode_img_aadhar_front_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select Aadhar Card Front Photo");

                } else if (encode_img_aadhar_back_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select Aadhar Card Back Photo");

                } else if (encode_img_profile_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select User Profile Photo");

                } else if (encode_img_shop_inner_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select Shop Inner Photo");

                } else if (encode_img_shop_outer_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select Shop Outer Photo");

                } else if (encode_img_pancard_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select PAN Card Photo");

                } else if (encode_img_passbook_check_nsdlPaymentBankCsp.equalsIgnoreCase("")) {

                    GlobalVariable.Alerter_Error(this, "Select Bank Statement/Passbook Image");

                } else {

                    if (GlobalVariable.isNetworkAvailable(this)) {

                        // The dialog cannot be dismissed by tapping outside, so the user must pick
                        // Yes or No; No sends nothing.
                        new iOSDialogBuilder(this)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        nsdl_csp_registration_method("2");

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

            // The picker opens on today's date; setDate writes the chosen date back into the same
            // text view.
            case R.id.txt_dob_nsdlPaymentBankCsp:

                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                setDate(txt_dob_nsdlPaymentBankCsp, year, month, day);

                break;
        }
    }

    /**
     * On API 30 and above both gallery and camera are offered; below that only the camera is
     * listed, so the which index means different actions in the two branches and each switch is
     * written for its own list.
     */
    private void showGetPictureDialog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            android.app.AlertDialog.Builder pictureDialog = new android.app.AlertDialog.Builder(Nsdl_Bank_Csp_Registration_Activity.this);
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {
                    "Select photo from Gallery",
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

        } else {

            android.app.AlertDialog.Builder pictureDialog = new android.app.AlertDialog.Builder(Nsdl_Bank_Csp_Registration_Activity.this);
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {
                    "Capture photo from camera"};
            pictureDialog.setItems(pictureDialogItems,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    takePhotoFromCamera();
                                    break;
                            }
                        }
                    });
            pictureDialog.show();
        }
    }

    /**
     * Request code 1 must match case 1 in onActivityResult, which decodes the returned content
     * Uri.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 1);
    }

    /**
     * Request code 2 must match case 2, which reads the captured file from
     * GlobalVariable.currentPhotoPath.
     */
    private void takePhotoFromCamera() {

        GlobalVariable.TakePictureIntent_Camera_Activity(this, 2);
    }

    /**
     * Turns a picked or captured image into a preview and a Base64 string for the slot in
     * str_photo_type; keys that match no branch leave every slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Prints the request code, result code and intent to standard output.
        System.out.println("dfghdfgjkhdfgdfg-" + requestCode + "-" + resultCode + "-" + data);

        switch (requestCode) {

            case 1:

                // Without returned data the gallery branch does nothing and the slot keeps its
                // earlier image, if any.
                if (requestCode == 1 && data != null) {

                    try {

                        // Loads the full-size image from the returned Uri; a read failure is
                        // caught below and shown as a short "Failed!" toast.
                        bitmap_nsdlPaymentBankCsp = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());

                        if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Aadhar")) {

                            img_aadhar_front_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_aadhar_front_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Aadhar_Back")) {

                            img_aadhar_back_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_aadhar_back_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Profile")) {

                            img_profile_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_profile_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Shop_Inner")) {

                            img_shop_inner_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_shop_inner_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Shop_Outer")) {

                            img_shop_outer_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_shop_outer_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Pancard")) {

                            img_pancard_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_pancard_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Passbook_Check")) {

                            img_passbook_check_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_passbook_check_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);
                        }

                    } catch (IOException e) {

                        e.printStackTrace();

                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case 2:

                // Any result other than a cancel is treated as a capture and read from the stored
                // path.
                if (resultCode != RESULT_CANCELED) {

                    try {

                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        // The file is decoded with default options, so the bitmap is full
                        // resolution before rotation and encoding.
                        bitmap_nsdlPaymentBankCsp = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);

                        Matrix mat = new Matrix();
                        // Every capture is rotated 90 degrees: a 4000x3000 bitmap becomes
                        // 3000x4000 before it is shown and encoded.
                        mat.postRotate(90);

                        bitmap_nsdlPaymentBankCsp = Bitmap.createBitmap(bitmap_nsdlPaymentBankCsp, 0, 0, bitmap_nsdlPaymentBankCsp.getWidth(), bitmap_nsdlPaymentBankCsp.getHeight(), mat, true);

                        if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Aadhar")) {

                            img_aadhar_front_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_aadhar_front_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            // The captured file is deleted only after it has been encoded; if no
                            // slot key matches, no branch runs and the file is left in place.
                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Aadhar_Back")) {

                            img_aadhar_back_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_aadhar_back_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Profile")) {

                            img_profile_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_profile_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Shop_Inner")) {

                            img_shop_inner_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_shop_inner_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Shop_Outer")) {

                            img_shop_outer_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_shop_outer_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Pancard")) {

                            img_pancard_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_pancard_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);

                        } else if (str_photo_type_nsdlPaymentBankCsp.equalsIgnoreCase("Passbook_Check")) {

                            img_passbook_check_nsdlPaymentBankCsp.setImageBitmap(bitmap_nsdlPaymentBankCsp);
                            encode_img_passbook_check_nsdlPaymentBankCsp = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap_nsdlPaymentBankCsp);

                            GlobalVariable.delete_image(this, GlobalVariable.currentPhotoPath);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Registration here pairs with the unregister in onPause, so the receiver only gets broadcasts
     * while the activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    /**
     * Unregisters the receiver registered for the foreground period; it must stay registered at
     * this point or the call throws.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver_check_internet_connectivity);
    }

    /**
     * Uses the shared GlobalVariable.check_internet_status flag so the connectivity dialog helper
     * runs once per change: going offline sets "Open_Page" and calls it, coming back online while
     * the flag is set clears it and calls it again. Repeated broadcasts with the same status do
     * nothing.
     */
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {

            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {

                // The extra is compared to the string "true"; any other value goes to the offline
                // branch.
                if (intent.getStringExtra("online_status").equals("true")) {

                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {

                        GlobalVariable.check_internet_status = "";

                        GlobalVariable.dialog_check_internet_connectivity(Nsdl_Bank_Csp_Registration_Activity.this);
                    }

                } else {

                    if (!GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {

                        GlobalVariable.check_internet_status = "Open_Page";

                        GlobalVariable.dialog_check_internet_connectivity(Nsdl_Bank_Csp_Registration_Activity.this);
                    }
                }
            }
        }
    };

    /**
     * Fetches banks with the user's phone and tpass as query parameters and expects Status plus a
     * History array of Bank_Name and IFSC_Code objects. Three entries give arrays of length 4 with
     * the placeholder at index 0. A Status other than "True", an empty object or a network error
     * leaves the bank spinner without an adapter.
     */
    public void bank_list_master_ifsc_AEPS() {

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, ServerUtils.Base_url_Api + "masterbankifsc.aspx?MobileNo=" +
                        GlobalVariable.phone + "&Tpass=" +
                        GlobalVariable.tpass, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response_received) {

                        try {

                            if (response_received.length() > 0) {

                                if (response_received.getString("Status").equalsIgnoreCase("True")) {

                                    JSONArray jsonArray = response_received.getJSONArray("History");

                                    // The +1 leaves room for the placeholder, so server item i
                                    // lands at index i + 1 in both arrays.
                                    arr_bank_name_nsdlPaymentBankCsp = new String[jsonArray.length() + 1];
                                    arr_ifsc_code_nsdlPaymentBankCsp = new String[jsonArray.length() + 1];

                                    arr_bank_name_nsdlPaymentBankCsp[0] = "Select Bank";
                                    arr_ifsc_code_nsdlPaymentBankCsp[0] = "0";

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        arr_bank_name_nsdlPaymentBankCsp[i + 1] = jsonObject.getString("Bank_Name");
                                        arr_ifsc_code_nsdlPaymentBankCsp[i + 1] = "" + jsonObject.getString("IFSC_Code");
                                    }

                                    // Setting the adapter fires the selection listener for
                                    // position 0, which hides the IFSC field and blanks the stored
                                    // code.
                                    sp_bank_nsdlPaymentBankCsp.setAdapter(new ArrayAdapter<>(Nsdl_Bank_Csp_Registration_Activity.this, android.R.layout.simple_spinner_dropdown_item, arr_bank_name_nsdlPaymentBankCsp));
                                }
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 60-second timeout, one retry, backoff multiplier 1; each call creates its own request
        // queue.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        requestQueue.add(jsObjRequest);
    }

    /**
     * Loads the state names from a JSON array of objects with a state key, placing "Select State"
     * first; with no network it only shows the offline toast, and an empty or failed response
     * leaves the state spinner without an adapter.
     */
    public void State_list_method() {

        if (GlobalVariable.isNetworkAvailable(this)) {

            JsonArrayRequest jsArrayRequest = new JsonArrayRequest
                    (Request.Method.GET, ServerUtils.Base_url_Api + "statebind.aspx?", null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {

                                if (response.length() > 0) {

                                    // Same layout as the bank list: length is the response count
                                    // plus one, so five states give six entries.
                                    arr_state_nsdlPaymentBankCsp = new String[response.length() + 1];
                                    arr_state_nsdlPaymentBankCsp[0] = "Select State";

                                    for (int i = 0; i < response.length(); i++) {

                                        JSONObject jsonObject = response.getJSONObject(i);

                                        arr_state_nsdlPaymentBankCsp[i + 1] = jsonObject.getString("state");
                                    }

                                    sp_state_nsdlPaymentBankCsp.setAdapter(new ArrayAdapter<>(Nsdl_Bank_Csp_Registration_Activity.this, android.R.layout.simple_spinner_dropdown_item, arr_state_nsdlPaymentBankCsp));
                                }

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            jsArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            requestQueue.add(jsArrayRequest);

        } else {

            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The year, month and day parameters only set the picker's starting date; onDateSet reads its
     * own values. Month arrives zero-based and is shifted by one, and day and month are
     * zero-padded, so 5 March 1990 (monthOfYear 2) is written as "05-03-1990".
     */
    private void setDate(final TextView textView, int year, int month, int day) {

        picker_nsdlPaymentBankCsp_dialog = new DatePickerDialog(Nsdl_Bank_Csp_Registration_Activity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        int month = monthOfYear + 1;
                        String formatedMonth = "" + month;
                        String formatedDayOfMonth = "" + dayOfMonth;

                        if (month < 10) {

                            formatedMonth = "0" + month;
                        }

                        if (dayOfMonth < 10) {

                            formatedDayOfMonth = "0" + dayOfMonth;
                        }

                        textView.setText(formatedDayOfMonth + "-" + formatedMonth + "-" + year);
                    }
                }, year, month, day);
        picker_nsdlPaymentBankCsp_dialog.show();
    }

    /**
     * Posts the form as URL-encoded parameters, with str_api_call_type as the type: "1" fetches
     * charge text and "2" submits the registration. The response is read as a JSON array whose
     * first object holds Status and Message. "True" shows the charges text for type "1" or a
     * success dialog for other types; any other status shows Message in an error dialog.
     */
    public void nsdl_csp_registration_method(final String str_api_call_type) {

        if (GlobalVariable.isNetworkAvailable(this)) {

            // Each call opens its own modal loader, and every response or error path below
            // dismisses it first, so it never outlives the request.
            final ProgressDialog progressView = ProgressDialog.show(this, null, null, true);
            progressView.setContentView(R.layout.custom_loader);
            // The transparent window background leaves only the custom loader layout and its
            // animated image visible.
            Objects.requireNonNull(progressView.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressView.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {

                StringRequest sr = new StringRequest(Request.Method.POST,ServerUtils.Base_url_Api + "nsdlbankcspapi.aspx?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            progressView.dismiss();

                            try {

                                // An empty body is ignored apart from dismissing the loader;
                                // malformed JSON is only printed.
                                if (response.length() > 0) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    String
                                            status = jsonObject.getString("Status"),
                                            msg = jsonObject.getString("Message");

                                    if (status.equalsIgnoreCase("True")) {

                                        if (str_api_call_type.equalsIgnoreCase("1")) {

                                            txt_amount_charge_nsdlPaymentBankCsp.setText("Nsdl Bank Csp Registration Charges \n " + msg);

                                        } else {

                                            // Both buttons close the activity after a successful
                                            // submission, so the form cannot be sent twice from
                                            // the same screen.
                                            new iOSDialogBuilder(Nsdl_Bank_Csp_Registration_Activity.this)
                                                    .setTitle("Success")
                                                    .setSubtitle(msg)
                                                    .setBoldPositiveLabel(true)
                                                    .setCancelable(false)
                                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                                        @Override
                                                        public void onClick(iOSDialog dialog) {

                                                            finish();

                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setNegativeListener("No", new iOSDialogClickListener() {
                                                        @Override
                                                        public void onClick(iOSDialog dialog) {

                                                            dialog.dismiss();

                                                            finish();
                                                        }
                                                    })
                                                    .build().show();
                                        }

                                    } else {

                                        GlobalVariable.AwesomeErrorDialog(Nsdl_Bank_Csp_Registration_Activity.this, msg);
                                    }
                                }

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        } }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressView.dismiss();
                        // Only a failed type "2" submission tells the user; a failed type "1"
                        // charge lookup leaves the charges text unchanged.
                        if (!str_api_call_type.equalsIgnoreCase("1")) {
                            GlobalVariable.AwesomeErrorDialog(Nsdl_Bank_Csp_Registration_Activity.this, "Registration failed. Please try again.");
                        }
                    }
                })
                {
                    // Volley calls this when it builds the request body, so the values sent are
                    // the field contents at send time, not when this method was entered.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap();

                        params.put("type", str_api_call_type);
                        params.put("memberid", GlobalVariable.id);
                        params.put("name", str_first_name_nsdlPaymentBankCsp);
                        params.put("lastname", str_last_name_nsdlPaymentBankCsp);
                        params.put("fathername", str_father_name_nsdlPaymentBankCsp);
                        params.put("dob", str_dob_nsdlPaymentBankCsp);
                        params.put("eduction", str_education_nsdlPaymentBankCsp);
                        params.put("gender", str_gender_nsdlPaymentBankCsp);
                        params.put("state", str_state_nsdlPaymentBankCsp);
                        params.put("city", str_city_nsdlPaymentBankCsp);
                        params.put("zip", str_pin_code_nsdlPaymentBankCsp);
                        params.put("address", str_address_nsdlPaymentBankCsp);

                        params.put("accounttype", str_account_type_nsdlPaymentBankCsp);
                        params.put("bankname", str_bank_name_nsdlPaymentBankCsp);
                        params.put("accountholdername", str_account_holder_name_nsdlPaymentBankCsp);
                        params.put("ifsccode", str_ifsc_code_nsdlPaymentBankCsp);
                        params.put("accountno", str_account_number_nsdlPaymentBankCsp);

                        // The seven images travel as Base64 strings in the same form body, which
                        // can make the type "2" request much larger than the type "1" call; the
                        // 60-second timeout covers the whole upload.
                        params.put("photourl2", encode_img_profile_nsdlPaymentBankCsp);
                        params.put("panphotourl2", encode_img_pancard_nsdlPaymentBankCsp);
                        params.put("aadharfronturl2", encode_img_aadhar_front_nsdlPaymentBankCsp);
                        params.put("aadharbackurl2", encode_img_aadhar_back_nsdlPaymentBankCsp);
                        params.put("innershopurl12", encode_img_shop_inner_nsdlPaymentBankCsp);
                        params.put("outershopurl2", encode_img_shop_outer_nsdlPaymentBankCsp);
                        params.put("passbookurl2", encode_img_passbook_check_nsdlPaymentBankCsp);

                        params.put("computer", str_number_of_computer_in_your_shop_nsdlPaymentBankCsp);
                        params.put("devicename", str_device_type_nsdlPaymentBankCsp);
                        params.put("refarelid", str_referral_id_nsdlPaymentBankCsp);

                        return params;
                    }
                };

                RequestQueue queue = Volley.newRequestQueue(Nsdl_Bank_Csp_Registration_Activity.this);
                // Same 60-second timeout with one retry as the list fetches; a retried type "2"
                // request is sent again in full.
                sr.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
                queue.add(sr);

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {

            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the base context for ViewPump, which is how the font interceptor set in onCreate
     * reaches inflated views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
