/*
 * Shows a form for registering a member with a photo ID type, an ID number, a name, a gender and a
 * four-digit birth year, then sends it to a remote service as a GET request. When the view is
 * created it fetches the list of ID types into a searchable spinner. Listeners on the spinner, the
 * gender radio group and the birth-year field keep the selection fields and the computed age
 * current as the user edits. The Register button reads the text fields, checks each one in a fixed
 * order and asks for confirmation, and only then calls member_register, which shows a loader and
 * reports either the returned reference or the server's error.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoWin_AddMember_Fragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach and used for fonts, dialogs, toasts and request queues, so it must be set
     * before onCreateView runs, which the fragment lifecycle ensures.
     */
    Context mContext;
    TextView txt_title_register_for_vaccination_coWinAddMember, txt_title_2_coWinAddMember;

    TextInputLayout til_id_proof_number_coWinAddMember, til_name_coWinAddMember, til_dob_coWinAddMember;
    TextInputEditText edt_id_proof_number_coWinAddMember, edt_name_coWinAddMember, edt_dob_coWinAddMember;
    /**
     * These three values are copied from the text fields only when Register is clicked, and
     * member_register builds its query from these copies.
     */
    String str_id_proof_number_coWinAddMember = "";
    String str_name_coWinAddMember = "";
    String str_dob_coWinAddMember = "";

    RadioGroup radioGroup_coWinAddMember;
    /**
     * Empty until a radio button is checked; otherwise it holds the code "1", "2" or "3" sent as
     * gender_id. The empty value is what blocks submission in onClick.
     */
    String str_gender_coWinAddMember = "";

    Button btn_register_coWinAddMember;
    SearchableSpinner sp_photo_id_proof_coWinAddMember;
    /**
     * Filled by the spinner listener from the two parallel arrays at the same index, so the name
     * and the id always belong to the same server entry.
     */
    String str_id_proof_name_coWinAddMember = "";
    String str_id_proof_id_coWinAddMember = "";
    /**
     * Parallel arrays built in get_id_proof_list; index 0 holds the placeholder entry and index
     * k+1 holds the server's k-th type.
     */
    String [] arr_id_proof_name_coWinAddMember;
    String [] arr_id_proof_id_coWinAddMember;

    /**
     * Age derived from the birth year by the text watcher; it starts at 0, so onClick treats it as
     * under 18 until a four-character year has been typed.
     */
    int int_age_year_coWinAddMember = 0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public CoWin_AddMember_Fragment(){
        // Required empty public constructor
    }

    /**
     * Packs the two strings into the fragment's argument bundle under ARG_PARAM1 and ARG_PARAM2;
     * the fragment is still built through the empty constructor.
     */
    public static CoWin_AddMember_Fragment newInstance(String param1, String param2) {
        CoWin_AddMember_Fragment fragment = new CoWin_AddMember_Fragment();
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
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_co_win_add_member, container, false);

        // Every view lookup below uses the inflated root, so the fields are only valid once
        // onCreateView has run.
        txt_title_register_for_vaccination_coWinAddMember = (TextView)view.findViewById(R.id.txt_title_register_for_vaccination_coWinAddMember);
        txt_title_2_coWinAddMember = (TextView)view.findViewById(R.id.txt_title_2_coWinAddMember);

        sp_photo_id_proof_coWinAddMember = (SearchableSpinner)view.findViewById(R.id.sp_photo_id_proof_coWinAddMember);

        til_id_proof_number_coWinAddMember = (TextInputLayout)view.findViewById(R.id.til_id_proof_number_coWinAddMember);
        til_name_coWinAddMember = (TextInputLayout)view.findViewById(R.id.til_name_coWinAddMember);
        til_dob_coWinAddMember = (TextInputLayout)view.findViewById(R.id.til_dob_coWinAddMember);

        edt_id_proof_number_coWinAddMember = (TextInputEditText)view.findViewById(R.id.edt_id_proof_number_coWinAddMember);
        edt_name_coWinAddMember = (TextInputEditText)view.findViewById(R.id.edt_name_coWinAddMember);
        edt_dob_coWinAddMember = (TextInputEditText)view.findViewById(R.id.edt_dob_coWinAddMember);

        radioGroup_coWinAddMember = (RadioGroup) view.findViewById(R.id.radioGroup_coWinAddMember);

        btn_register_coWinAddMember = (Button)view.findViewById(R.id.btn_register_coWinAddMember);

        // The fonts are loaded from the app's asset folder on each view creation, and only the two
        // title TextViews receive them.
        Typeface font_face_arial_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial_bold.ttf");
        Typeface font_face_arial = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");

        txt_title_register_for_vaccination_coWinAddMember.setTypeface(font_face_arial_bold);
        txt_title_2_coWinAddMember.setTypeface(font_face_arial);

        // Starts the asynchronous ID-type fetch. The spinner stays without an adapter until the
        // response arrives and fills it.
        get_id_proof_list_coWinAddMember();

        // Default hints, matching the ones the spinner listener restores for the placeholder
        // entry.
        til_id_proof_number_coWinAddMember.setHint("Photo ID Number");
        til_name_coWinAddMember.setHint("Name");
        til_dob_coWinAddMember.setHint("Year of Birth");

        edt_dob_coWinAddMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // The age is recomputed only when the field holds exactly four characters, so
                // int_age_year keeps the value from the last four-character entry. For example,
                // typing 1990 sets it once and deleting a digit does not reset it.
                if (charSequence.length() == 4){
                    String str_age_year = "" + charSequence;
                    // The string returned by GlobalVariable.get_age_year for the typed year is
                    // parsed as an int. A non-numeric result would make Integer.parseInt throw
                    // here.
                    int_age_year_coWinAddMember = Integer.parseInt(GlobalVariable.get_age_year(str_age_year));
                    if (int_age_year_coWinAddMember < 18){
                        // Shows the age error right away while typing; onClick runs the same check
                        // again so submission is still blocked.
                        til_dob_coWinAddMember.setError("Registration is open only for individuals with age 18 years or older");
                    }else {
                        til_dob_coWinAddMember.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sp_photo_id_proof_coWinAddMember.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // i is a spinner position, which lines up with the arrays because the
                        // adapter was built from arr_id_proof_name. Position 0 is the placeholder
                        // with id "0".
                        str_id_proof_name_coWinAddMember = arr_id_proof_name_coWinAddMember[i];
                        str_id_proof_id_coWinAddMember = arr_id_proof_id_coWinAddMember[i];

                        // Matches names case-insensitively against the exact strings the server
                        // returns. A type name not listed here leaves whatever hints were set
                        // before.
                        if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Photo ID Proof")){
                            til_id_proof_number_coWinAddMember.setHint("Photo ID Number");
                            til_name_coWinAddMember.setHint("Name");
                            til_dob_coWinAddMember.setHint("Year of Birth");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Aadhaar Card")){
                            til_id_proof_number_coWinAddMember.setHint("Aadhar Number");
                            til_name_coWinAddMember.setHint("Name (as in Aadhar Number)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Aadhar Card in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Driving License")){
                            til_id_proof_number_coWinAddMember.setHint("Driving Licence Number");
                            til_name_coWinAddMember.setHint("Name (as in Driving Licence)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Driving License in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("PAN Card")){
                            til_id_proof_number_coWinAddMember.setHint("PAN Card Number");
                            til_name_coWinAddMember.setHint("Name (as in PAN Card)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in PAN Card in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Passport")){
                            til_id_proof_number_coWinAddMember.setHint("Passport Number");
                            til_name_coWinAddMember.setHint("Name (as in Passport)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Passport in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Pension Passbook")){
                            til_id_proof_number_coWinAddMember.setHint("Pension Passbook NUmber");
                            til_name_coWinAddMember.setHint("Name (as in Pension Passbook)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Pension Passbook in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("NPR Smart Card")){
                            til_id_proof_number_coWinAddMember.setHint("NPR Smart Card Number");
                            til_name_coWinAddMember.setHint("Name (as in NPR Smart Card)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in NPR Smart Card in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Voter ID")){
                            til_id_proof_number_coWinAddMember.setHint("Voter ID Number");
                            til_name_coWinAddMember.setHint("Name (as in Voter ID)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Voter ID in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Unique Disability ID (Unique ID for Persons with Disabilities)")){
                            til_id_proof_number_coWinAddMember.setHint("Unique Disability ID (Unique ID for Persons with Disabilities) Number");
                            til_name_coWinAddMember.setHint("Name (as in Unique Disability ID (Unique ID for Persons with Disabilities))");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Unique Disability ID (Unique ID for Persons with Disabilities) in YYYY format)");
                        }else if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Ration Card with Photo")){
                            til_id_proof_number_coWinAddMember.setHint("Ration Card with Photo Number");
                            til_name_coWinAddMember.setHint("Name (as in Ration Card with Photo)");
                            til_dob_coWinAddMember.setHint("Year of Birth (as in Ration Card with Photo in YYYY format)");
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        radioGroup_coWinAddMember.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Maps each radio button to the numeric gender code sent to the server, for
                // example female gives "2". Any other id leaves the previous code.
                switch (id) {
                    case R.id.rb_male_coWinAddMember:
                        str_gender_coWinAddMember = "1";
                        break;
                    case R.id.rb_female_coWinAddMember:
                        str_gender_coWinAddMember = "2";
                        break;
                    case R.id.rb_others_coWinAddMember:
                        str_gender_coWinAddMember = "3";
                        break;
                }
            }
        });

        // The fragment itself handles the click, and onClick filters by the button id.
        btn_register_coWinAddMember.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is only changed for the Retailer role. The cast requires the host to be
        // MainActivity in that case.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Co-WIN");
        }
    }

    @Override
    public void onClick(View view) {
        // The checks run in this order and only the first failure is reported: ID type, ID number,
        // name, gender, empty year, short year, age. Each field error clears the other two field
        // errors so only one is visible at a time.
        if (view.getId() == R.id.btn_register_coWinAddMember){
            str_id_proof_number_coWinAddMember = edt_id_proof_number_coWinAddMember.getText().toString();
            str_name_coWinAddMember = edt_name_coWinAddMember.getText().toString();
            str_dob_coWinAddMember = edt_dob_coWinAddMember.getText().toString();

            // An empty name means the spinner never fired a selection, for example before the type
            // list loaded; the placeholder means the user left it on the first entry.
            if (str_id_proof_name_coWinAddMember.equalsIgnoreCase("Photo ID Proof") || str_id_proof_name_coWinAddMember.equalsIgnoreCase("")){
                GlobalVariable.Alerter_Error((Activity)mContext, "Select Photo ID Proof");
            }else if (str_id_proof_number_coWinAddMember.equalsIgnoreCase("")){
                til_id_proof_number_coWinAddMember.setError("Enter ID Proof Number");
                til_name_coWinAddMember.setErrorEnabled(false);
                til_dob_coWinAddMember.setErrorEnabled(false);
                edt_id_proof_number_coWinAddMember.requestFocus();
            }else if (str_name_coWinAddMember.equalsIgnoreCase("")){
                til_name_coWinAddMember.setError("Enter Name");
                til_id_proof_number_coWinAddMember.setErrorEnabled(false);
                til_dob_coWinAddMember.setErrorEnabled(false);
                edt_name_coWinAddMember.requestFocus();
            }else if (str_gender_coWinAddMember.equalsIgnoreCase("")){
                GlobalVariable.Alerter_Error((Activity) mContext, "Select Gender");
            }else if (str_dob_coWinAddMember.equalsIgnoreCase("")){
                til_dob_coWinAddMember.setError("Enter Year of Birth");
                til_id_proof_number_coWinAddMember.setErrorEnabled(false);
                til_name_coWinAddMember.setErrorEnabled(false);
                edt_dob_coWinAddMember.requestFocus();
            }else if (str_dob_coWinAddMember.length() < 4){
                til_dob_coWinAddMember.setError("Enter 4-Digit Year of Birth");
                til_id_proof_number_coWinAddMember.setErrorEnabled(false);
                til_name_coWinAddMember.setErrorEnabled(false);
                edt_dob_coWinAddMember.requestFocus();
            }else if (int_age_year_coWinAddMember < 18){
                til_dob_coWinAddMember.setError("Registration is open only for individuals with age 18 years or older");
                til_id_proof_number_coWinAddMember.setErrorEnabled(false);
                til_name_coWinAddMember.setErrorEnabled(false);
                edt_dob_coWinAddMember.requestFocus();
            }else {
                til_id_proof_number_coWinAddMember.setErrorEnabled(false);
                til_name_coWinAddMember.setErrorEnabled(false);
                til_dob_coWinAddMember.setErrorEnabled(false);

                // Network availability is checked before the confirmation dialog and again inside
                // member_register, so it is tested twice on the way to a request.
                if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
                    // The dialog cannot be cancelled by tapping outside, so the user must choose
                    // Yes or No. Its subtitle appends a second line given as escaped Unicode text.
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // Starts the request before dismissing the dialog. The request
                                    // is asynchronous, so the dialog closes right away.
                                    member_register_coWinAddMember();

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
                }else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Fetches the ID types and rebuilds both parallel arrays with one extra leading slot. For
     * example, three server types give arrays of length 4, with the placeholder at 0 and the types
     * at 1 to 3.
     */
    public void get_id_proof_list_coWinAddMember(){

        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.GET,
                "http://203.0.113.10/cowin/id_type.php?",
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // An empty JSON object leaves the arrays and spinner untouched. A missing
                    // "types" key throws JSONException, which is caught and only printed.
                    if (response.length()>0){

                        JSONArray response_arr_id_types = response.getJSONArray("types");

                        arr_id_proof_name_coWinAddMember = new String[response_arr_id_types.length()+1];
                        arr_id_proof_id_coWinAddMember = new String[response_arr_id_types.length()+1];

                        arr_id_proof_name_coWinAddMember[0] = "Photo ID Proof";
                        arr_id_proof_id_coWinAddMember[0] = "0";

                        for (int i=0; i < response_arr_id_types.length(); i++) {

                            JSONObject object = response_arr_id_types.getJSONObject(i);

                            arr_id_proof_name_coWinAddMember[i+1] = object.getString("type");
                            // Appending an empty string forces a String even though getString
                            // already returns one; the ids are kept as text for the query.
                            arr_id_proof_id_coWinAddMember[i+1] = object.getString("id")+"";
                        }

                        // The adapter is backed by the name array, which ties spinner positions to
                        // array indices for the selection listener.
                        sp_photo_id_proof_coWinAddMember.setAdapter(new ArrayAdapter(mContext,
                                android.R.layout.simple_spinner_dropdown_item, arr_id_proof_name_coWinAddMember));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // A failed fetch is ignored, so the spinner simply stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new Volley queue is created for each call rather than shared across requests.
        RequestQueue requestQueue= Volley.newRequestQueue(mContext);
        // Applying request policy to it
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request to the queue
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the collected fields as URL-encoded query parameters along with the stored auth value,
     * and shows a blocking loader until Volley calls one of the two listeners.
     */
    public void member_register_coWinAddMember(){
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {

            // Creates an indeterminate dialog whose content is then replaced by a custom layout.
            // The window background is made transparent so only the animated image shows.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // requireNonNull throws at once if the dialog has no window, rather than failing later
            // on a null background call.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide loads the drawable into the loader's ImageView, which lets an animated
            // resource play.
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.GET,

                    "http://203.0.113.10/cowin/benefi_add.php?auth=" + GlobalVariable.str_cowin_auth

                    + "&name=" + Uri.encode(str_name_coWinAddMember)
                            + "&photo_id_number=" + Uri.encode(str_id_proof_number_coWinAddMember)
                            + "&photo_id_type=" + Uri.encode(str_id_proof_id_coWinAddMember)
                            + "&gender_id=" + Uri.encode(str_gender_coWinAddMember)
                            + "&birth_year=" + Uri.encode(str_dob_coWinAddMember)
                    ,

                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    // The loader is dismissed first on success here, and on failure in the error
                    // listener, so it never stays open after a response.
                    progressDialog.dismiss();
                    try {
                        // An empty response object produces no feedback beyond closing the loader.
                        if (response.length()>0){

                            // Success is detected by the presence of this key rather than by a
                            // status field, and its value is shown to the user as the member ID.
                            if (response.has("beneficiary_reference_id")){

                                final String str_benifi_id = response.getString("beneficiary_reference_id");

                                new iOSDialogBuilder(mContext)
                                        .setTitle("Successfully Member Register")
                                        .setSubtitle("Member ID - " + str_benifi_id)
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("OK", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {

                                                // Both buttons set this shared flag before going
                                                // back, so the previous screen can tell it was
                                                // reached from this form.
                                                GlobalVariable.str_cowin_page_back_frag = "Add_Member";
                                                // getActivity() is read when the button is tapped;
                                                // it is non-null only while the fragment is still
                                                // attached.
                                                getActivity().onBackPressed();

                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeListener("Cancel", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                GlobalVariable.str_cowin_page_back_frag = "Add_Member";
                                                getActivity().onBackPressed();

                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();
                            }

                            // Checked separately from the success key, so a response carrying both
                            // keys shows both dialogs.
                            if (response.has("error")){
                                GlobalVariable.AwesomeErrorDialog((Activity)mContext, response.getString("error"));
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed field in the response is only printed. The loader is already
                        // dismissed, so the form stays usable.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and timeout failures close the loader without any message to the
                    // user.
                    progressDialog.dismiss();
                }
            });

            RequestQueue requestQueue= Volley.newRequestQueue(mContext);
            // Applying request policy to it
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding the request to the queue
            requestQueue.add(jsonObjectRequest);


        }
        else {
            // Reached when the network check fails at request time, even after the confirmation
            // dialog passed its own check.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
