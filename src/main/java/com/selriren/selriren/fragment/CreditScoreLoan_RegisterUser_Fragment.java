/*
 * Collects a user's gender, first and last name, mobile number, email, date of birth, PAN, PIN
 * code and address, checks them one field at a time when the register button is tapped, and after
 * a Yes in a confirmation dialog sends them to a registration endpoint with Volley. onAttach
 * stores the context that every later step uses for the adapter, dialogs, toasts and the request
 * queue, so view setup and clicks depend on the fragment being attached first. onCreateView binds
 * the views, fills the gender spinner and pre-fills the mobile number from a shared GlobalVariable
 * value. onClick then sends date-field taps to Get_Date and register taps into the validation
 * chain. Gender lives in a field set by the spinner listener, while the other values are copied
 * from the text fields into string fields just before validation, and Register_User_Method reads
 * those same fields to build the query string.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Objects;

/**
 * Serves as the click listener for both the date-of-birth field and the register button; onClick
 * tells the two apart by view id.
 */
public class CreditScoreLoan_RegisterUser_Fragment extends Fragment implements View.OnClickListener {
    
    SearchableSpinner sp_gender_creditScoreLoan_RegisterUser;
    TextInputLayout til_first_name_creditScoreLoan_RegisterUser,til_last_name_creditScoreLoan_RegisterUser,
            til_mobile_number_creditScoreLoan_RegisterUser,til_email_id_creditScoreLoan_RegisterUser,
            til_date_of_birth_creditScoreLoan_RegisterUser,til_pan_number_creditScoreLoan_RegisterUser,
            til_pin_code_creditScoreLoan_RegisterUser,til_address_creditScoreLoan_RegisterUser;
    
    TextInputEditText edt_first_name_creditScoreLoan_RegisterUser,edt_last_name_creditScoreLoan_RegisterUser,
            edt_mobile_number_creditScoreLoan_RegisterUser,edt_email_id_creditScoreLoan_RegisterUser,
            edt_date_of_birth_creditScoreLoan_RegisterUser,edt_pan_number_creditScoreLoan_RegisterUser,
            edt_pin_code_creditScoreLoan_RegisterUser,edt_address_creditScoreLoan_RegisterUser;
    
    Button btn_register_creditScoreLoan_RegisterUser;
    ImageView img_bottom_view_creditScoreLoan_RegisterUser;
    
    
    /**
     * Hold the trimmed form values. They start as empty strings, so the equalsIgnoreCase("")
     * checks never meet null. Each register tap refreshes them from the text fields, except
     * gender, which only the spinner listener writes.
     */
    String str_gender_creditScoreLoan_RegisterUser = "",str_first_name_creditScoreLoan_RegisterUser = "",
            str_last_name_creditScoreLoan_RegisterUser = "",str_mobile_number_creditScoreLoan_RegisterUser = "",
            str_email_id_creditScoreLoan_RegisterUser = "",str_date_of_birth_creditScoreLoan_RegisterUser = "",
            str_pan_number_creditScoreLoan_RegisterUser = "",str_pin_code_creditScoreLoan_RegisterUser = "",
            str_address_creditScoreLoan_RegisterUser = "";
    /**
     * Entry 0 is a prompt rather than a real choice. The spinner listener copies whichever entry
     * sits at the selected position, so the order here must match the adapter positions, and
     * validation rejects both this prompt and the initial empty string.
     */
    String[] arr_gender={"Select Gender","Male","Female","Others"};
    
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    
    /**
     * Set in onAttach. Several casts to Activity below assume this is the host Activity, and
     * Glide, the dialogs and the request queue all take their context from it.
     */
    Context mContext;
    /**
     * Replaced on every call to Get_Date, so only the most recently opened dialog is referenced.
     */
    DatePickerDialog picker;
    
    public CreditScoreLoan_RegisterUser_Fragment() {
        // Required empty public constructor
    }
    
    /**
     * Puts the two strings into the argument bundle under the ARG_PARAM keys. A fragment recreated
     * by the system through the empty constructor gets this same bundle back.
     */
    public static CreditScoreLoan_RegisterUser_Fragment newInstance(String param1, String param2) {
        CreditScoreLoan_RegisterUser_Fragment fragment = new CreditScoreLoan_RegisterUser_Fragment();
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
        mContext = context;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_credit_score_loan_register_user, container, false);
    
        sp_gender_creditScoreLoan_RegisterUser = view.findViewById(R.id.sp_gender_creditScoreLoan_RegisterUser);
        til_first_name_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_first_name_creditScoreLoan_RegisterUser);
        til_last_name_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_last_name_creditScoreLoan_RegisterUser);
        til_mobile_number_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_mobile_number_creditScoreLoan_RegisterUser);
        til_email_id_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_email_id_creditScoreLoan_RegisterUser);
        til_date_of_birth_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_date_of_birth_creditScoreLoan_RegisterUser);
        til_pan_number_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_pan_number_creditScoreLoan_RegisterUser);
        til_pin_code_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_pin_code_creditScoreLoan_RegisterUser);
        til_address_creditScoreLoan_RegisterUser = view.findViewById(R.id.til_address_creditScoreLoan_RegisterUser);
        
        edt_first_name_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_first_name_creditScoreLoan_RegisterUser);
        edt_last_name_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_last_name_creditScoreLoan_RegisterUser);
        edt_mobile_number_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_mobile_number_creditScoreLoan_RegisterUser);
        edt_email_id_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_email_id_creditScoreLoan_RegisterUser);
        edt_date_of_birth_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_date_of_birth_creditScoreLoan_RegisterUser);
        edt_pan_number_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_pan_number_creditScoreLoan_RegisterUser);
        edt_pin_code_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_pin_code_creditScoreLoan_RegisterUser);
        edt_address_creditScoreLoan_RegisterUser = view.findViewById(R.id.edt_address_creditScoreLoan_RegisterUser);
    
        btn_register_creditScoreLoan_RegisterUser = view.findViewById(R.id.btn_register_creditScoreLoan_RegisterUser);
        img_bottom_view_creditScoreLoan_RegisterUser = view.findViewById(R.id.img_bottom_view_creditScoreLoan_RegisterUser);
    
        // Glide loads the waves drawable into the bottom image off the main thread and sets it
        // when ready.
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_creditScoreLoan_RegisterUser);
    
        // Uses the platform's dropdown item layout. The adapter positions match the arr_gender
        // indices, which the selection listener relies on.
        sp_gender_creditScoreLoan_RegisterUser.setAdapter(new ArrayAdapter(mContext,android.R.layout.simple_spinner_dropdown_item,arr_gender));
    
        // Sets the heading shown at the top of the searchable picker when it opens.
        sp_gender_creditScoreLoan_RegisterUser.setTitle("Select Gender");
    
        sp_gender_creditScoreLoan_RegisterUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes arr_gender directly. For example, choosing the entry at
                // position 2 stores "Female", and position 0 stores the prompt text, which
                // validation rejects.
                str_gender_creditScoreLoan_RegisterUser = arr_gender[i];
            }
        
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            
            }
        });
    
        // Pre-fills the mobile number from a value kept in GlobalVariable. The user can still edit
        // it, and only the edited text is validated and sent.
        edt_mobile_number_creditScoreLoan_RegisterUser.setText(GlobalVariable.str_credit_card_score_mobile_number);
    
        // The date field opens a picker when tapped, so the date normally arrives in the format
        // Get_Date writes.
        edt_date_of_birth_creditScoreLoan_RegisterUser.setOnClickListener(this);
        btn_register_creditScoreLoan_RegisterUser.setOnClickListener(this);
    
        return view;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edt_date_of_birth_creditScoreLoan_RegisterUser:
                Get_Date(edt_date_of_birth_creditScoreLoan_RegisterUser);
                break;
            case R.id.btn_register_creditScoreLoan_RegisterUser:
                // Trimming means input made only of spaces counts as empty. For example, "   "
                // becomes "" and fails the first-name check.
                str_first_name_creditScoreLoan_RegisterUser = edt_first_name_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_last_name_creditScoreLoan_RegisterUser = edt_last_name_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_mobile_number_creditScoreLoan_RegisterUser = edt_mobile_number_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_email_id_creditScoreLoan_RegisterUser = edt_email_id_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_date_of_birth_creditScoreLoan_RegisterUser = edt_date_of_birth_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_pan_number_creditScoreLoan_RegisterUser = edt_pan_number_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_pin_code_creditScoreLoan_RegisterUser = edt_pin_code_creditScoreLoan_RegisterUser.getText().toString().trim();
                str_address_creditScoreLoan_RegisterUser = edt_address_creditScoreLoan_RegisterUser.getText().toString().trim();
    
                // Checks run in form order and stop at the first failure, so only one message
                // shows per tap. Each failing branch sets its own field's error, turns error
                // display off on the other seven layouts and moves focus to the field that failed.
                // Gender uses a warning dialog instead, because the spinner has no
                // TextInputLayout.
                if (str_gender_creditScoreLoan_RegisterUser.equalsIgnoreCase("") || str_gender_creditScoreLoan_RegisterUser.equalsIgnoreCase("Select Gender")){
                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext),"Select Gender");
                } else if (str_first_name_creditScoreLoan_RegisterUser.equalsIgnoreCase("")){
                    // The setErrorEnabled(false) calls that follow clear any message left on
                    // another field by an earlier tap. Otherwise a corrected field would keep
                    // showing its old error.
                    til_first_name_creditScoreLoan_RegisterUser.setError("Enter First Name");
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_first_name_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_last_name_creditScoreLoan_RegisterUser.equalsIgnoreCase("")){
                    til_last_name_creditScoreLoan_RegisterUser.setError("Enter SurName");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_last_name_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_mobile_number_creditScoreLoan_RegisterUser.equalsIgnoreCase("")) {
                    til_mobile_number_creditScoreLoan_RegisterUser.setError("Enter Mobile Number");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_mobile_number_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_mobile_number_creditScoreLoan_RegisterUser.length() < 10) {
                    til_mobile_number_creditScoreLoan_RegisterUser.setError("Enter 10-Digit Mobile Number");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_mobile_number_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_email_id_creditScoreLoan_RegisterUser.equalsIgnoreCase("")) {
                    til_email_id_creditScoreLoan_RegisterUser.setError("Enter Email ID");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_email_id_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_date_of_birth_creditScoreLoan_RegisterUser.equalsIgnoreCase("")) {
                    til_date_of_birth_creditScoreLoan_RegisterUser.setError("Select Date of birth");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_date_of_birth_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_pan_number_creditScoreLoan_RegisterUser.equalsIgnoreCase("")) {
                    til_pan_number_creditScoreLoan_RegisterUser.setError("Enter PAN Number");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_pan_number_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_pan_number_creditScoreLoan_RegisterUser.length() < 10) {
                    til_pan_number_creditScoreLoan_RegisterUser.setError("Enter 10-Digit PAN Number");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_pan_number_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_pin_code_creditScoreLoan_RegisterUser.equalsIgnoreCase("")) {
                    til_pin_code_creditScoreLoan_RegisterUser.setError("Enter PIN Code");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_pin_code_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_pin_code_creditScoreLoan_RegisterUser.length() < 6) {
                    til_pin_code_creditScoreLoan_RegisterUser.setError("Enter 6-Digit PIN Code");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_pin_code_creditScoreLoan_RegisterUser.requestFocus();
                } else if (str_address_creditScoreLoan_RegisterUser.equalsIgnoreCase("")) {
                    til_address_creditScoreLoan_RegisterUser.setError("Enter Address");
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
    
                    edt_address_creditScoreLoan_RegisterUser.requestFocus();
                } else {
                    til_first_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_last_name_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_mobile_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_email_id_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_date_of_birth_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pan_number_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_pin_code_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    til_address_creditScoreLoan_RegisterUser.setErrorEnabled(false);
                    // Checks the network here so an offline user gets a toast instead of the
                    // dialog. Register_User_Method checks again, because time may pass before Yes
                    // is tapped.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // setCancelable(false) means the dialog closes only through Yes or No.
                        // Only Yes starts the request.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The request starts before this dialog is dismissed.
                                        // Register_User_Method shows its own loader on top.
                                        Register_User_Method();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    }else {
                        // getString is called on the fragment, which needs the fragment to still
                        // be attached when the tap is handled.
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    /**
     * Opens a date picker starting at today's date and writes the chosen date into the given field
     * as day-month-year with hyphens. The field is passed in, so the same method could fill any
     * EditText.
     */
    public void Get_Date(final EditText editText_date) {
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based (January is 0). DatePickerDialog expects the same
        // zero-based month, so the value passes through unchanged.
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // date picker dialog
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The listener's monthOfYear is also zero-based, so 1 is added for display.
                String formattedMonth = "" + (monthOfYear + 1);
                String formatteddate = "" + dayOfMonth;
            
                // Pads the month and day to two digits. For example, picking 5 March 1990 gives
                // monthOfYear 2 and dayOfMonth 5, which produces "05-03-1990".
                if(monthOfYear + 1 < 10){
                    formattedMonth = "0" + (monthOfYear + 1);
                }
                if(dayOfMonth < 10){
                    formatteddate = "0" + dayOfMonth;
                }
            
                // This text is read back on the register tap and sent as the date parameter, so
                // the request carries the date in this dd-MM-yyyy form.
                editText_date.setText((""+ formatteddate + "-" + formattedMonth + "-" + year ));
            }
        }, year, month, day);
        picker.show();
    }
    
    /**
     * Sends the collected form values to the registration endpoint as a GET query string and shows
     * a blocking loader until Volley reports success or failure. Both callbacks dismiss the
     * loader and a failure also shows a short message; the response body is not read here.
     */
    public  void Register_User_Method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            ProgressDialog progressDialog;
            // Shows an indeterminate dialog with no title or message. Its content is then replaced
            // by the custom loader layout.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the loader layout visible.
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The image can be looked up only after setContentView has installed the loader
            // layout. Glide then loads the loader animation into it.
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with((Activity) mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
        
            final String url;
            // Every value goes through encodeParam, so spaces, ampersands and equals signs in
            // names or addresses cannot break the query. For example, "Flat 2 & 3" becomes
            // "Flat+2+%26+3". The address is sent as flatno, the date of birth as date, and gender
            // as the spinner's text, such as "Male".
            url = "https://api.service.example/score/firsttimeregister.php?auth="
                    + encodeParam(GlobalVariable.str_credit_card_score_token) + "&mob="
                    + encodeParam(str_mobile_number_creditScoreLoan_RegisterUser) +  "&fname="
                    + encodeParam(str_first_name_creditScoreLoan_RegisterUser) +  "&lname="
                    + encodeParam(str_last_name_creditScoreLoan_RegisterUser) +  "&email="
                    + encodeParam(str_email_id_creditScoreLoan_RegisterUser) +  "&date="
                    + encodeParam(str_date_of_birth_creditScoreLoan_RegisterUser) +  "&flatno="
                    + encodeParam(str_address_creditScoreLoan_RegisterUser) +  "&pincode="
                    + encodeParam(str_pin_code_creditScoreLoan_RegisterUser) +  "&gender="
                    + encodeParam(str_gender_creditScoreLoan_RegisterUser) +  "&pan="
                    + encodeParam(str_pan_number_creditScoreLoan_RegisterUser);
        
            // Volley runs both listeners on the main thread, so they can dismiss the dialog and
            // show a toast directly.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Registration failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
            );
            // A new request queue is created on every call to this method.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Allows 60 seconds for the first attempt and one retry. With the default backoff
            // multiplier of 1, the retry's timeout grows to 120 seconds, so a silent server can
            // keep the loader up for about three minutes before the error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding the request to the queue starts it. The method returns at once, and the
            // loader stays up until a listener dismisses it.
            queue.add(stringRequest);
        }  else{
            // On the offline path no loader is shown and no request is built.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    
    // Escapes a value for use as a URL query parameter
    private static String encodeParam(String value) {
        // String.valueOf turns a null value into the text "null" instead of throwing. URLEncoder
        // uses form encoding, so spaces become "+". UTF-8 is a charset every Java platform must
        // support, so the catch branch is reached only if that encoding were missing, and it then
        // returns the value unencoded.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
