/*
 * Builds a registration form in one of four visual templates, picked by
 * GlobalVariable.template_type, and collects member type, first and last name, state, district,
 * zip code, mobile number and email. onCreateView binds only the chosen template's widgets, adds
 * watchers that clear field errors, and, when online, requests the member type and state lists;
 * picking a state requests its district list, and picking a member type requests a payment flag.
 * The Volley replies fill parallel String arrays and str_ fields, which the spinner listeners and
 * onClick then read by spinner position. onClick checks the inputs in a fixed order and asks for
 * confirmation. On Yes, the payment flag decides between calling GlobalVariable.register_method at
 * once and opening RegistrationPayment_Fragment with the values. Every request's error callback is
 * empty, so a failed request leaves the shared state as it was.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for all four submit buttons, and onClick tells them apart
 * by view id. Nearly all state lives in instance fields shared by the asynchronous reply handlers,
 * the spinner listeners and the confirmation dialog. The value a callback sees is therefore
 * whatever those fields hold when it runs, not what they held when the request or click began.
 */
public class RegistrationFragment extends Fragment implements View.OnClickListener {
    /**
     * There is one scroll container per template. onCreateView makes only the one matching
     * template_type visible; the other three keep whatever visibility the layout file gives them.
     */
    ScrollView lay_design_1_registration, lay_design_2_registration, lay_design_3_registration, lay_design_4_registration;
    /**
     * Each template has its own set of input layouts, and only the chosen template's set is
     * assigned. The other sets stay null, which is why every later use first branches on
     * template_type or on the button id.
     */
    TextInputLayout nameLayout_design_1_registration, last_nameLayout_design_1_registration, zipLayout_design_1_registration, til_mobile_number_design_1_registration, emailLayout_design_1_registration, nameLayout_design_2_registration, last_nameLayout_design_2_registration, zipLayout_design_2_registration, til_mobile_number_design_2_registration, emailLayout_design_2_registration, nameLayout_design_3_registration, last_nameLayout_design_3_registration, zipLayout_design_3_registration, til_mobile_number_design_3_registration, emailLayout_design_3_registration, nameLayout_design_4_registration, last_nameLayout_design_4_registration, zipLayout_design_4_registration, til_mobile_number_design_4_registration, emailLayout_design_4_registration;
    /**
     * These are the text fields that pair with the layouts above, again one set per template.
     * onClick reads and trims them at submit time.
     */
    TextInputEditText nameField_design_1_registration, last_nameField_design_1_registration, zipField_design_1_registration, edt_mobile_number_design_1_registration, emailField_design_1_registration, nameField_design_2_registration, last_nameField_design_2_registration, zipField_design_2_registration, edt_mobile_number_design_2_registration, emailField_design_2_registration, nameField_design_3_registration, last_nameField_design_3_registration, zipField_design_3_registration, edt_mobile_number_design_3_registration, emailField_design_3_registration, nameField_design_4_registration, last_nameField_design_4_registration, zipField_design_4_registration, edt_mobile_number_design_4_registration, emailField_design_4_registration;
    /**
     * There are three searchable spinners per template, for member type, state and district. Their
     * adapters are set only from the web service replies, so a spinner stays empty until its reply
     * arrives.
     */
    SearchableSpinner sp_member_type_design_1_registration, sp_state_design_1_registration, sp_dist_design_1_registration, sp_member_type_design_2_registration, sp_state_design_2_registration, sp_dist_design_2_registration, sp_member_type_design_3_registration, sp_state_design_3_registration, sp_dist_design_3_registration, sp_member_type_design_4_registration, sp_state_design_4_registration, sp_dist_design_4_registration;
    /**
     * These row containers exist only for templates 2, 3 and 4, and they are looked up there.
     * Templates 2 and 3 use them as targets for the entry animations.
     */
    RelativeLayout lay_member_type_design_2_registration, lay_state_design_2_registration, lay_dist_design_2_registration, lay_member_type_design_3_registration, lay_state_design_3_registration, lay_dist_design_3_registration, lay_member_type_design_4_registration, lay_state_design_4_registration, lay_dist_design_4_registration;
    /**
     * bt1 is the first template's submit button and the others belong to templates 2 to 4. All
     * four share this fragment as listener.
     */
    Button bt1, bt1_design_2_registration, bt1_design_3_registration, bt1_design_4_registration;
    /**
     * These are two pairs of parallel arrays: city names with city codes, and state names with
     * state codes. Within a pair both arrays have the same length, hold a placeholder at index 0
     * and hold the i-th reply object at index i+1, so a spinner position is used directly as an
     * index into the code array. Both stay null until the first non-empty reply.
     */
    String[] city_arr, state_arr, city_code_arr, state_code_arr;
    /**
     * These arrays are built the same way for member types. The placeholder id at index 0 is "0",
     * and onClick rejects that id.
     */
    String[] arr_member_type_name, arr_member_type_id;
    /**
     * onAttach sets this before onCreateView runs. Every use casts it to Activity for
     * GlobalVariable's helpers and dialogs.
     */
    Context mContext;
    /**
     * Every field starts as "", so the equality checks in onClick never meet null on a first
     * submit. name, last_name, zip, number and mail are overwritten on each submit and read later
     * by the dialog's Yes handler. The str_ values come from spinner selections, and
     * str_payment_show_type comes from the payment reply.
     */
    String name = "", last_name = "", number = "", mail = "", zip = "", str_state_name = "", str_state_code = "", str_city_name = "", str_city_code = "", status = "", msg = "", str_member_type_name = "", str_member_id = "", str_payment_show_type = "";
    boolean boolName, boolZip, boolMail;
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    TextView errorText;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor. Input
     * therefore arrives through setArguments, read here under the key "Phone".
     */
    public RegistrationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with attachToRoot set to false, because the fragment manager attaches the
        // returned view to its container itself.
        View mView =  inflater.inflate(R.layout.fragment_registration,container,false);

        // All four template containers are looked up whichever template is in use, because they
        // share one layout file.
        lay_design_1_registration = (ScrollView) mView.findViewById(R.id.lay_design_1_registration);
        lay_design_2_registration = (ScrollView) mView.findViewById(R.id.lay_design_2_registration);
        lay_design_3_registration = (ScrollView) mView.findViewById(R.id.lay_design_3_registration);
        lay_design_4_registration = (ScrollView) mView.findViewById(R.id.lay_design_4_registration);
        // The template is matched ignoring case against "1" to "4". For any other value no branch
        // runs: no field is bound, no request is sent, and the inflated view is returned as is.
        if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
            // Shows the first template's container; the widget lookups below search only the same
            // inflated view.
            lay_design_1_registration.setVisibility(View.VISIBLE);
            nameLayout_design_1_registration = (TextInputLayout) mView.findViewById(R.id.nameLayout_design_1_registration);
            last_nameLayout_design_1_registration = (TextInputLayout) mView.findViewById(R.id.last_nameLayout_design_1_registration);
            zipLayout_design_1_registration = (TextInputLayout) mView.findViewById(R.id.zipLayout_design_1_registration);
            til_mobile_number_design_1_registration = (TextInputLayout) mView.findViewById(R.id.til_mobile_number_design_1_registration);
            emailLayout_design_1_registration = (TextInputLayout) mView.findViewById(R.id.emailLayout_design_1_registration);
            nameField_design_1_registration = (TextInputEditText) mView.findViewById(R.id.nameField_design_1_registration);
            last_nameField_design_1_registration = (TextInputEditText) mView.findViewById(R.id.last_nameField_design_1_registration);
            zipField_design_1_registration = (TextInputEditText) mView.findViewById(R.id.zipField_design_1_registration);
            edt_mobile_number_design_1_registration = (TextInputEditText) mView.findViewById(R.id.edt_mobile_number_design_1_registration);
            emailField_design_1_registration = (TextInputEditText) mView.findViewById(R.id.emailField_design_1_registration);
            bt1 = (Button) mView.findViewById(R.id.button1_design_1_registration);
            sp_member_type_design_1_registration = (SearchableSpinner) mView.findViewById(R.id.sp_member_type_design_1_registration);
            sp_state_design_1_registration = (SearchableSpinner) mView.findViewById(R.id.sp_state_design_1_registration);
            sp_dist_design_1_registration = (SearchableSpinner) mView.findViewById(R.id.sp_dist_design_1_registration);
            // Passes the fragment itself as listener, so the press reaches onClick, which branches
            // on this button's id.
            bt1.setOnClickListener(RegistrationFragment.this);
            // Clears the number and field first, then prefills them from the "Phone" argument if
            // arguments were given. If a bundle is present but lacks that key, Bundle.getString
            // returns null. onClick does not depend on this, because it rereads the field text
            // before using number.
            number = "";
            edt_mobile_number_design_1_registration.setText("");
            if (getArguments() != null) {
                number = getArguments().getString("Phone");
                edt_mobile_number_design_1_registration.setText(number);
            }

            errorText = new TextView(mContext);
            errorText.setLayoutParams(params);
            errorText.setText(getResources().getString(R.string.star_invalid_aadhar_number));
            errorText.setTextColor(Color.argb(255, 255, 61, 0));
            errorText.setTextSize(12);

            // Any edit of the first name hides the error that a failed submit put on its layout,
            // so a stale message never stays next to corrected text. Only onTextChanged does work.
            nameField_design_1_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    nameLayout_design_1_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Clears the zip error on each edit, for the same reason as the first name watcher.
            zipField_design_1_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    zipLayout_design_1_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            emailField_design_1_registration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        mail = emailField_design_1_registration.getText().toString();
                        boolMail = validateEmail(mail);
                        if (!boolMail) {
                            emailLayout_design_1_registration.setError("*Invalid Email");
                        }
                    }
                }
            });
            // Clears the email error on each edit, which also removes a message set by the focus
            // check above as soon as the user types.
            emailField_design_1_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    emailLayout_design_1_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Both lists are requested only when a network is available. If the device is offline,
            // a toast is shown and both spinners stay empty, because nothing else in this class
            // calls Member_type_list or State_list_method. Volley delivers replies on the main
            // thread, which is busy running this method, so the listeners set below exist before
            // any adapter can be filled.
            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                // Calling Member Type WebService
                Member_type_list();
                // Calling State method
                State_list_method();
            } else {
                // The toast uses the application context, so it does not keep a reference to the
                // hosting activity.
                Toast.makeText(mContext.getApplicationContext(),
                        getString(R.string.offline_text), Toast.LENGTH_SHORT)
                        .show();
            }

            // pos indexes arr_member_type_id directly, because the adapter was built from
            // arr_member_type_name of the same length and order. Choosing the placeholder at
            // position 0 gives name "Select Member Type *" and id "0", and a payment flag request
            // is still sent for that name. The flag is cleared before the request so that a flag
            // from the previously chosen type cannot be used while the new reply is pending.
            sp_member_type_design_1_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_member_type_name = parent.getItemAtPosition(pos).toString();
                    str_member_id = arr_member_type_id[pos];
                    str_payment_show_type = "";
                    // Calling Payment Type Method
                    get_payment_show_type();
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The state code is taken by position from state_code_arr. A district list is
            // requested only for a real state, never for the placeholder text. Each selection
            // replaces the district adapter when its reply arrives.
            sp_state_design_1_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_state_name = parent.getItemAtPosition(pos).toString();
                    str_state_code = state_code_arr[pos];
                    // Network state is checked again on every selection, because a connection that
                    // was present when the form opened may have gone since.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        if (!str_state_name.equalsIgnoreCase("Select State *")) {
                            // Calling City Method
                            city_list_method(str_state_code);
                        }
                    } else {
                        Toast.makeText(mContext.getApplicationContext(),
                                getString(R.string.offline_text), Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // city_code_arr is filled only by city_list_method, and the same reply sets this
            // spinner's adapter. A position reaching this listener therefore falls within the
            // array built for the current adapter.
            sp_dist_design_1_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_city_name = parent.getItemAtPosition(pos).toString();
                    str_city_code = city_code_arr[pos];
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
            // Template 2 binds the same kinds of widgets as template 1, plus three row containers
            // that serve as animation targets.
            lay_design_2_registration.setVisibility(View.VISIBLE);
            nameLayout_design_2_registration = (TextInputLayout) mView.findViewById(R.id.nameLayout_design_2_registration);
            last_nameLayout_design_2_registration = (TextInputLayout) mView.findViewById(R.id.last_nameLayout_design_2_registration);
            zipLayout_design_2_registration = (TextInputLayout) mView.findViewById(R.id.zipLayout_design_2_registration);
            til_mobile_number_design_2_registration = (TextInputLayout) mView.findViewById(R.id.til_mobile_number_design_2_registration);
            emailLayout_design_2_registration = (TextInputLayout) mView.findViewById(R.id.emailLayout_design_2_registration);
            nameField_design_2_registration = (TextInputEditText) mView.findViewById(R.id.nameField_design_2_registration);
            last_nameField_design_2_registration = (TextInputEditText) mView.findViewById(R.id.last_nameField_design_2_registration);
            zipField_design_2_registration = (TextInputEditText) mView.findViewById(R.id.zipField_design_2_registration);
            edt_mobile_number_design_2_registration = (TextInputEditText) mView.findViewById(R.id.edt_mobile_number_design_2_registration);
            emailField_design_2_registration = (TextInputEditText) mView.findViewById(R.id.emailField_design_2_registration);
            bt1_design_2_registration = (Button) mView.findViewById(R.id.button1_design_2_registration);
            lay_member_type_design_2_registration = (RelativeLayout) mView.findViewById(R.id.lay_member_type_design_2_registration);
            lay_state_design_2_registration = (RelativeLayout) mView.findViewById(R.id.lay_state_design_2_registration);
            lay_dist_design_2_registration = (RelativeLayout) mView.findViewById(R.id.lay_dist_design_2_registration);
            sp_member_type_design_2_registration = (SearchableSpinner) mView.findViewById(R.id.sp_member_type_design_2_registration);
            sp_state_design_2_registration = (SearchableSpinner) mView.findViewById(R.id.sp_state_design_2_registration);
            sp_dist_design_2_registration = (SearchableSpinner) mView.findViewById(R.id.sp_dist_design_2_registration);

            // Three animations are loaded: an entry from the right, an entry from the left and a
            // slow downward motion for the button.
            Animation animFadein_3 = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_right_splesh);
            Animation animFadein_4 = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_left_splesh);
            Animation animFadein_5 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down_slow_2);

            // setAnimation only schedules each animation for the view's next drawing. Views given
            // the same Animation object run it in step, so alternate rows enter from opposite
            // sides.
            lay_member_type_design_2_registration.setAnimation(animFadein_3);
            nameLayout_design_2_registration.setAnimation(animFadein_4);
            last_nameField_design_2_registration.setAnimation(animFadein_3);
            lay_state_design_2_registration.setAnimation(animFadein_4);
            lay_dist_design_2_registration.setAnimation(animFadein_3);
            zipLayout_design_2_registration.setAnimation(animFadein_4);
            edt_mobile_number_design_2_registration.setAnimation(animFadein_3);
            emailField_design_2_registration.setAnimation(animFadein_4);
            bt1_design_2_registration.setAnimation(animFadein_5);

            // Setup from here on follows template 1, using this template's fields.
            bt1_design_2_registration.setOnClickListener(RegistrationFragment.this);
            number = "";
            edt_mobile_number_design_2_registration.setText("");
            if (getArguments() != null) {
                number = getArguments().getString("Phone");
                edt_mobile_number_design_2_registration.setText(number);

            }

            // This label is configured the same way in each template branch.
            errorText = new TextView(mContext);
            errorText.setLayoutParams(params);
            errorText.setText(getResources().getString(R.string.star_invalid_aadhar_number));
            errorText.setTextColor(Color.argb(255, 255, 61, 0));
            errorText.setTextSize(12);

            nameField_design_2_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    nameLayout_design_2_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            zipField_design_2_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    zipLayout_design_2_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Validates on focus loss exactly as in template 1, and also overwrites the shared
            // mail and boolMail fields.
            emailField_design_2_registration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        mail = emailField_design_2_registration.getText().toString();
                        boolMail = validateEmail(mail);
                        if (!boolMail) {
                            emailLayout_design_2_registration.setError("*Invalid Email");
                        }
                    }
                }
            });
            emailField_design_2_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    emailLayout_design_2_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // As in template 1, both lists are requested only when online, and the spinner
            // listeners are attached in the same call, before any reply can be delivered.
            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                // Calling Member Type WebService
                Member_type_list();
                // Calling State method
                State_list_method();
            } else {
                Toast.makeText(mContext.getApplicationContext(),
                        getString(R.string.offline_text), Toast.LENGTH_SHORT)
                        .show();
            }

            // The member type selection reads ids by position and clears the payment flag before
            // requesting a new one, as in template 1.
            sp_member_type_design_2_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_member_type_name = parent.getItemAtPosition(pos).toString();
                    str_member_id = arr_member_type_id[pos];
                    str_payment_show_type = "";
                    // Calling Pament Type Method
                    get_payment_show_type();
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The state selection requests districts for any position except the placeholder.
            sp_state_design_2_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_state_name = parent.getItemAtPosition(pos).toString();
                    str_state_code = state_code_arr[pos];
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        if (!str_state_name.equalsIgnoreCase("Select State *")) {
                            // Calling City Method
                            city_list_method(str_state_code);
                        }
                    } else {
                        Toast.makeText(mContext.getApplicationContext(),
                                getString(R.string.offline_text), Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The district selection stores the name and its code by position from city_code_arr.
            sp_dist_design_2_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_city_name = parent.getItemAtPosition(pos).toString();
                    str_city_code = city_code_arr[pos];
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
            // Template 3 binds the same widgets as template 2 but uses a single animation.
            lay_design_3_registration.setVisibility(View.VISIBLE);
            nameLayout_design_3_registration = (TextInputLayout) mView.findViewById(R.id.nameLayout_design_3_registration);
            last_nameLayout_design_3_registration = (TextInputLayout) mView.findViewById(R.id.last_nameLayout_design_3_registration);
            zipLayout_design_3_registration = (TextInputLayout) mView.findViewById(R.id.zipLayout_design_3_registration);
            til_mobile_number_design_3_registration = (TextInputLayout) mView.findViewById(R.id.til_mobile_number_design_3_registration);
            emailLayout_design_3_registration = (TextInputLayout) mView.findViewById(R.id.emailLayout_design_3_registration);
            nameField_design_3_registration = (TextInputEditText) mView.findViewById(R.id.nameField_design_3_registration);
            last_nameField_design_3_registration = (TextInputEditText) mView.findViewById(R.id.last_nameField_design_3_registration);
            zipField_design_3_registration = (TextInputEditText) mView.findViewById(R.id.zipField_design_3_registration);
            edt_mobile_number_design_3_registration = (TextInputEditText) mView.findViewById(R.id.edt_mobile_number_design_3_registration);
            emailField_design_3_registration = (TextInputEditText) mView.findViewById(R.id.emailField_design_3_registration);
            bt1_design_3_registration = (Button) mView.findViewById(R.id.button1_design_3_registration);
            lay_member_type_design_3_registration = (RelativeLayout) mView.findViewById(R.id.lay_member_type_design_3_registration);
            lay_state_design_3_registration = (RelativeLayout) mView.findViewById(R.id.lay_state_design_3_registration);
            lay_dist_design_3_registration = (RelativeLayout) mView.findViewById(R.id.lay_dist_design_3_registration);
            sp_member_type_design_3_registration = (SearchableSpinner) mView.findViewById(R.id.sp_member_type_design_3_registration);
            sp_state_design_3_registration = (SearchableSpinner) mView.findViewById(R.id.sp_state_design_3_registration);
            sp_dist_design_3_registration = (SearchableSpinner) mView.findViewById(R.id.sp_dist_design_3_registration);

            // One Animation object is shared by every row and the button, so the whole form moves
            // in together.
            Animation animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down_slow_2);

            lay_member_type_design_3_registration.setAnimation(animFadein);
            nameLayout_design_3_registration.setAnimation(animFadein);
            last_nameField_design_3_registration.setAnimation(animFadein);
            lay_state_design_3_registration.setAnimation(animFadein);
            lay_dist_design_3_registration.setAnimation(animFadein);
            zipLayout_design_3_registration.setAnimation(animFadein);
            edt_mobile_number_design_3_registration.setAnimation(animFadein);
            emailField_design_3_registration.setAnimation(animFadein);
            bt1_design_3_registration.setAnimation(animFadein);

            // Wiring from here on matches the first two templates, using template 3's widgets.
            bt1_design_3_registration.setOnClickListener(RegistrationFragment.this);
            number = "";
            edt_mobile_number_design_3_registration.setText("");
            if (getArguments() != null) {
                number = getArguments().getString("Phone");
                edt_mobile_number_design_3_registration.setText(number);

            }

            errorText = new TextView(mContext);
            errorText.setLayoutParams(params);
            errorText.setText(getResources().getString(R.string.star_invalid_aadhar_number));
            errorText.setTextColor(Color.argb(255, 255, 61, 0));
            errorText.setTextSize(12);

            nameField_design_3_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    nameLayout_design_3_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            zipField_design_3_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    zipLayout_design_3_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            emailField_design_3_registration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        mail = emailField_design_3_registration.getText().toString();
                        boolMail = validateEmail(mail);
                        if (!boolMail) {
                            emailLayout_design_3_registration.setError("*Invalid Email");
                        }
                    }
                }
            });
            emailField_design_3_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    emailLayout_design_3_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Lists are requested only when online, and the spinner listeners follow in the same
            // call, as in the other templates.
            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                // Calling Member Type Webservice
                Member_type_list();
                // Calling States Method
                State_list_method();
            } else {
                Toast.makeText(mContext.getApplicationContext(),
                        getString(R.string.offline_text), Toast.LENGTH_SHORT)
                        .show();
            }

            // This listener has the same position-to-id mapping and the same flag reset as the
            // other templates.
            sp_member_type_design_3_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_member_type_name = parent.getItemAtPosition(pos).toString();
                    str_member_id = arr_member_type_id[pos];
                    str_payment_show_type = "";
                    // Calling Pament Type Method
                    get_payment_show_type();
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The placeholder state never triggers a district request.
            sp_state_design_3_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_state_name = parent.getItemAtPosition(pos).toString();
                    str_state_code = state_code_arr[pos];
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        if (!str_state_name.equalsIgnoreCase("Select State *")) {
                            // Calling City Method
                            city_list_method(str_state_code);
                        }
                    } else {
                        Toast.makeText(mContext.getApplicationContext(),
                                getString(R.string.offline_text), Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            sp_dist_design_3_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_city_name = parent.getItemAtPosition(pos).toString();
                    str_city_code = city_code_arr[pos];
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            // Template 4 binds the same widgets as templates 2 and 3 but sets no animations. Its
            // spinners later receive R.layout.spinner_list_text_layout as item layout instead of
            // the platform dropdown layout.
            lay_design_4_registration.setVisibility(View.VISIBLE);
            nameLayout_design_4_registration = (TextInputLayout) mView.findViewById(R.id.nameLayout_design_4_registration);
            last_nameLayout_design_4_registration = (TextInputLayout) mView.findViewById(R.id.last_nameLayout_design_4_registration);
            zipLayout_design_4_registration = (TextInputLayout) mView.findViewById(R.id.zipLayout_design_4_registration);
            til_mobile_number_design_4_registration = (TextInputLayout) mView.findViewById(R.id.til_mobile_number_design_4_registration);
            emailLayout_design_4_registration = (TextInputLayout) mView.findViewById(R.id.emailLayout_design_4_registration);
            nameField_design_4_registration = (TextInputEditText) mView.findViewById(R.id.nameField_design_4_registration);
            last_nameField_design_4_registration = (TextInputEditText) mView.findViewById(R.id.last_nameField_design_4_registration);
            zipField_design_4_registration = (TextInputEditText) mView.findViewById(R.id.zipField_design_4_registration);
            edt_mobile_number_design_4_registration = (TextInputEditText) mView.findViewById(R.id.edt_mobile_number_design_4_registration);
            emailField_design_4_registration = (TextInputEditText) mView.findViewById(R.id.emailField_design_4_registration);
            bt1_design_4_registration = (Button) mView.findViewById(R.id.button1_design_4_registration);
            lay_member_type_design_4_registration = (RelativeLayout) mView.findViewById(R.id.lay_member_type_design_4_registration);
            lay_state_design_4_registration = (RelativeLayout) mView.findViewById(R.id.lay_state_design_4_registration);
            lay_dist_design_4_registration = (RelativeLayout) mView.findViewById(R.id.lay_dist_design_4_registration);
            sp_member_type_design_4_registration = (SearchableSpinner) mView.findViewById(R.id.sp_member_type_design_4_registration);
            sp_state_design_4_registration = (SearchableSpinner) mView.findViewById(R.id.sp_state_design_4_registration);
            sp_dist_design_4_registration = (SearchableSpinner) mView.findViewById(R.id.sp_dist_design_4_registration);

            // Button wiring and the phone prefill work as in the other templates.
            bt1_design_4_registration.setOnClickListener(RegistrationFragment.this);
            number = "";
            edt_mobile_number_design_4_registration.setText("");
            if (getArguments() != null) {
                number = getArguments().getString("Phone");
                edt_mobile_number_design_4_registration.setText(number);
            }

            errorText = new TextView(mContext);
            errorText.setLayoutParams(params);
            errorText.setText(getResources().getString(R.string.star_invalid_aadhar_number));
            errorText.setTextColor(Color.argb(255, 255, 61, 0));
            errorText.setTextSize(12);

            nameField_design_4_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    nameLayout_design_4_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            zipField_design_4_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    zipLayout_design_4_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            emailField_design_4_registration.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        mail = emailField_design_4_registration.getText().toString();
                        boolMail = validateEmail(mail);
                        if (!boolMail) {
                            emailLayout_design_4_registration.setError("*Invalid Email");
                        }
                    }
                }
            });
            emailField_design_4_registration.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    emailLayout_design_4_registration.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Lists are requested only when online, before the listeners are attached, as in the
            // other branches.
            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                // Calling Member Type Webservice
                Member_type_list();
                // Calling State method
                State_list_method();
            } else {
                Toast.makeText(mContext.getApplicationContext(),
                        getString(R.string.offline_text), Toast.LENGTH_SHORT)
                        .show();
            }

            // The member type selection uses the same parallel-array lookup and flag reset.
            sp_member_type_design_4_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_member_type_name = parent.getItemAtPosition(pos).toString();
                    str_member_id = arr_member_type_id[pos];
                    str_payment_show_type = "";
                    // Calling Pament Type Method
                    get_payment_show_type();
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The state selection requests a district list unless the placeholder is chosen.
            sp_state_design_4_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_state_name = parent.getItemAtPosition(pos).toString();
                    str_state_code = state_code_arr[pos];
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        if (!str_state_name.equalsIgnoreCase("Select State *")) {
                            // Calling city Method
                            city_list_method(str_state_code);
                        }
                    } else {
                        Toast.makeText(mContext.getApplicationContext(),
                                getString(R.string.offline_text), Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The district selection stores the name and its code by position.
            sp_dist_design_4_registration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    str_city_name = parent.getItemAtPosition(pos).toString();
                    str_city_code = city_code_arr[pos];
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        return mView;
    }

    /**
     * The framework calls onAttach before onCreateView, so mContext is ready when the widgets are
     * built and the first requests are sent.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Dispatches on the pressed view's id. Only the chosen template's button has this listener, so
     * each branch reads only fields that onCreateView assigned.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button1_design_1_registration) {
            // Trimmed copies go into the shared fields, because the dialog's Yes handler reads
            // them later. For example, a zip typed as " 123456 " is stored as "123456" and passes
            // the length check.
            name = nameField_design_1_registration.getText().toString().trim();
            last_name = last_nameField_design_1_registration.getText().toString().trim();
            zip = zipField_design_1_registration.getText().toString().trim();
            number = edt_mobile_number_design_1_registration.getText().toString().trim();
            mail = emailField_design_1_registration.getText().toString().trim();
            // A member type must have been chosen from the loaded list. "Null" and empty text
            // count as missing, as does the placeholder id "0".
            if (!str_member_type_name.equalsIgnoreCase("Null")
                    && !str_member_type_name.equalsIgnoreCase("")
                    && !str_member_id.equals("0")) {
                // Fields are checked one at a time in this order: first name, last name, state,
                // district, zip, mobile, email presence, email format. Each failure stops the
                // chain and moves focus to that field. A first name made only of spaces trims to
                // empty and fails here.
                if (name.length() == 0) {
                    boolName = false;
                    nameLayout_design_1_registration.setError("*Please Fill in First Name");
                    nameField_design_1_registration.requestFocus();

                } else if (last_name.length() == 0) {
                    // Clears the first name error before flagging the last name, since reaching
                    // this branch means the first name is now filled.
                    boolName = false;
                    nameLayout_design_1_registration.setErrorEnabled(false);
                    last_nameLayout_design_1_registration.setError("*Please Fill in Last Name");
                    last_nameField_design_1_registration.requestFocus();

                } else if (!str_state_name.equalsIgnoreCase("Select State *")
                        && !str_state_name.equalsIgnoreCase("")) {
                    // The state and district checks compare the stored display text against the
                    // placeholder and against "", which covers a spinner that never fired a
                    // selection.
                    if (!str_city_name.equalsIgnoreCase("Select City *")
                            && !str_city_name.equalsIgnoreCase("")) {
                        // Only the length is checked, with no upper bound and no digit test.
                        // "12345" is rejected and "1234567" is accepted.
                        if (zip.length() < 6) {
                            boolZip = false;
                            nameLayout_design_1_registration.setErrorEnabled(false);
                            last_nameLayout_design_1_registration.setErrorEnabled(false);
                            zipLayout_design_1_registration.setError("*Please Fill in Zip Code");
                            zipField_design_1_registration.requestFocus();

                        } else if (number.equalsIgnoreCase("")) {
                            // An empty mobile number gets its own message before the length test.
                            boolName = false;
                            nameLayout_design_1_registration.setErrorEnabled(false);
                            last_nameLayout_design_1_registration.setErrorEnabled(false);
                            til_mobile_number_design_1_registration.setError("Please Enter Mobile Number");
                            edt_mobile_number_design_1_registration.requestFocus();
                        } else if (number.length() < 10) {
                            // Any text of at least ten characters passes. An 11-character entry is
                            // accepted and "98765" is rejected.
                            boolName = false;
                            nameLayout_design_1_registration.setErrorEnabled(false);
                            last_nameLayout_design_1_registration.setErrorEnabled(false);
                            til_mobile_number_design_1_registration.setError("Please Enter 10-Digit Mobile Number");
                            edt_mobile_number_design_1_registration.requestFocus();

                        } else if (mail.length() == 0) {
                            // Before the email message is shown, the errors on the four fields
                            // above are cleared, because all of them have now passed.
                            nameLayout_design_1_registration.setErrorEnabled(false);
                            last_nameLayout_design_1_registration.setErrorEnabled(false);
                            zipLayout_design_1_registration.setErrorEnabled(false);
                            til_mobile_number_design_1_registration.setErrorEnabled(false);
                            emailLayout_design_1_registration.setError("Please Enter Email-Id");
                            emailField_design_1_registration.requestFocus();

                        } else if (!(boolMail = validateEmail(mail))) {
                            // validateEmail applies to the trimmed text here, and its result is
                            // stored in boolMail by the assignment inside the condition.
                            emailLayout_design_1_registration.setError("*Invalid Mail");

                        } else {
                            // Connectivity is checked before the dialog is shown. The dialog is
                            // built non-cancelable, so only Yes or No closes it.
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                // The confirmation dialog comes from the iOSDialog library. Its
                                // listeners run later on the main thread and read the shared
                                // fields as they are at that moment.
                                new iOSDialogBuilder(mContext)
                                        .setTitle("Confirmation!!!")
                                        .setSubtitle("Do you want to proceed")
                                        .setBoldPositiveLabel(true).setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                // The dialog is dismissed first, so an error dialog
                                                // or the screen change that follows does not appear
                                                // underneath it.
                                                dialog.dismiss();
                                                // A payment flag of zero or less means no payment
                                                // step is needed, so registration is sent at once
                                                // with the three trailing arguments left empty. The
                                                // flag comes from the last reply of
                                                // get_payment_show_type for the chosen member type.
                                                // An empty flag means no usable reply yet, so it is
                                                // requested again.
                                                if (str_payment_show_type.equals("")) {
                                                    // The user is told to try again while the flag is
                                                    // requested anew. Nothing signals when that reply
                                                    // lands, so another Yes is needed afterwards.
                                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment Details Not Found, Please Try Again");
                                                    get_payment_show_type();
                                                } else if (Integer.parseInt(str_payment_show_type) <= 0) {
                                                    // Calling Register Method
                                                    GlobalVariable.register_method((Activity) mContext, name, last_name, str_state_name, str_city_name, zip, number, mail, str_member_id, str_member_type_name, "", "", "");
                                                } else if (Integer.parseInt(str_payment_show_type) > 0) {
                                                    // Uses the manager that holds this fragment, so the
                                                    // payment screen replaces the form in the same
                                                    // container.
                                                    FragmentManager fragmentManager = getFragmentManager();
                                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                                    // Nine values go to the payment screen under regi_
                                                    // keys. It receives no payment flag or amount from
                                                    // here.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("regi_name", name);
                                                    bundle.putString("regi_last_name", last_name);
                                                    bundle.putString("regi_str_state_name", str_state_name);
                                                    bundle.putString("regi_str_city_name", str_city_name);
                                                    bundle.putString("regi_zip", zip);
                                                    bundle.putString("regi_number", number);
                                                    bundle.putString("regi_mail", mail);
                                                    bundle.putString("regi_str_member_id", str_member_id);
                                                    bundle.putString("regi_str_member_type_name", str_member_type_name);
                                                    // The payment fragment receives the bundle as its
                                                    // arguments before the transaction adds it.
                                                    RegistrationPayment_Fragment fragment = new RegistrationPayment_Fragment();
                                                    fragment.setArguments(bundle);
                                                    // replace removes the form from
                                                    // R.id.relativeLayout1, and the tag "Registration
                                                    // Payment" lets the manager find the new fragment by
                                                    // that name.
                                                    fragmentTransaction.replace(R.id.relativeLayout1, fragment, "Registration Payment");
                                                    // Adding to the back stack means Back pops the
                                                    // payment screen and brings the form back.
                                                    fragmentTransaction.addToBackStack("Registration Payment");
                                                    // commitAllowingStateLoss does not throw if the host
                                                    // has already saved its state, but such a
                                                    // transaction can be lost if that saved state is
                                                    // later restored.
                                                    fragmentTransaction.commitAllowingStateLoss();
                                                }
                                            }
                                        })
                                        .setNegativeListener("No", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                // No only closes the dialog, and the entered values
                                                // stay in their fields.
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();

                            } else {
                                // When offline, submission stops with a toast, and no dialog or
                                // request is made.
                                Toast.makeText(mContext.getApplicationContext(),
                                        getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A missing district is reported in a dialog instead of a field error, and
                        // the name errors are cleared because those fields passed.
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select District");
                        nameLayout_design_1_registration.setErrorEnabled(false);
                        last_nameLayout_design_1_registration.setErrorEnabled(false);
                    }
                } else {
                    // A missing state is handled the same way as a missing district.
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select State");
                    nameLayout_design_1_registration.setErrorEnabled(false);
                    last_nameLayout_design_1_registration.setErrorEnabled(false);
                }
            } else {
                // This branch catches both a member type list that never loaded, where the name is
                // still "", and the placeholder being selected, where the id is "0".
                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Member Type Not Found");
            }
        } else if (v.getId() == R.id.button1_design_2_registration) {
            // Template 2 reads its own fields and then runs the same chain of checks as template
            // 1.
            name = nameField_design_2_registration.getText().toString().trim();
            last_name = last_nameField_design_2_registration.getText().toString().trim();
            zip = zipField_design_2_registration.getText().toString().trim();
            number = edt_mobile_number_design_2_registration.getText().toString().trim();
            mail = emailField_design_2_registration.getText().toString().trim();
            // The member type must be a real loaded entry, with the same three conditions as in
            // template 1.
            if (!str_member_type_name.equalsIgnoreCase("Null")
                    && !str_member_type_name.equalsIgnoreCase("")
                    && !str_member_id.equals("0")) {
                if (name.length() == 0) {
                    boolName = false;
                    nameLayout_design_2_registration.setError("*Please Fill in First Name");
                    nameField_design_2_registration.requestFocus();

                } else if (last_name.length() == 0) {
                    boolName = false;
                    nameLayout_design_2_registration.setErrorEnabled(false);
                    last_nameLayout_design_2_registration.setError("*Please Fill in Last Name");
                    last_nameField_design_2_registration.requestFocus();

                } else if (!str_state_name.equalsIgnoreCase("Select State *")
                        && !str_state_name.equalsIgnoreCase("")) {
                    if (!str_city_name.equalsIgnoreCase("Select City *")
                            && !str_city_name.equalsIgnoreCase("")) {
                        // The zip needs at least six characters and is not checked further.
                        if (zip.length() < 6) {
                            boolZip = false;
                            nameLayout_design_2_registration.setErrorEnabled(false);
                            last_nameLayout_design_2_registration.setErrorEnabled(false);
                            zipLayout_design_2_registration.setError("*Please Fill in Zip Code");
                            zipField_design_2_registration.requestFocus();

                        } else if (number.equalsIgnoreCase("")) {
                            boolName = false;
                            nameLayout_design_2_registration.setErrorEnabled(false);
                            last_nameLayout_design_2_registration.setErrorEnabled(false);
                            til_mobile_number_design_2_registration.setError("Please Enter Mobile Number");
                            edt_mobile_number_design_2_registration.requestFocus();

                        } else if (number.length() < 10) {
                            // The mobile number needs at least ten characters, with no digit
                            // check.
                            boolName = false;
                            nameLayout_design_2_registration.setErrorEnabled(false);
                            last_nameLayout_design_2_registration.setErrorEnabled(false);
                            til_mobile_number_design_2_registration.setError("Please Enter 10-Digit Mobile Number");
                            edt_mobile_number_design_2_registration.requestFocus();

                        } else if (mail.length() == 0) {
                            nameLayout_design_2_registration.setErrorEnabled(false);
                            last_nameLayout_design_2_registration.setErrorEnabled(false);
                            zipLayout_design_2_registration.setErrorEnabled(false);
                            til_mobile_number_design_2_registration.setErrorEnabled(false);
                            emailLayout_design_2_registration.setError("Please Enter Email-Id");
                            emailField_design_2_registration.requestFocus();

                        } else if (!(boolMail = validateEmail(mail))) {
                            // The email format is checked with the same pattern used on focus
                            // loss, applied to trimmed text.
                            emailLayout_design_2_registration.setError("*Invalid Mail");

                        } else {
                            // Template 2 shows the same confirmation dialog.
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                new iOSDialogBuilder(mContext)
                                        .setTitle("Confirmation!!!")
                                        .setSubtitle("Do you want to proceed")
                                        .setBoldPositiveLabel(true).setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                dialog.dismiss();
                                                // The empty, zero-or-less and positive flag cases
                                                // are handled as in template 1's dialog. A flag that
                                                // is not an integer, such as "1.5", makes
                                                // Integer.parseInt throw NumberFormatException.
                                                if (str_payment_show_type.equals("")) {
                                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment Details Not Found, Please Try Again");
                                                    get_payment_show_type();
                                                } else if (Integer.parseInt(str_payment_show_type) <= 0) {
                                                    // Calling Register Method
                                                    GlobalVariable.register_method((Activity) mContext, name, last_name, str_state_name, str_city_name, zip, number, mail, str_member_id, str_member_type_name, "", "", "");
                                                } else if (Integer.parseInt(str_payment_show_type) > 0) {
                                                    // Opens the payment screen in the same container
                                                    // with the same nine values and back stack entry.
                                                    FragmentManager fragmentManager = getFragmentManager();
                                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("regi_name", name);
                                                    bundle.putString("regi_last_name", last_name);
                                                    bundle.putString("regi_str_state_name", str_state_name);
                                                    bundle.putString("regi_str_city_name", str_city_name);
                                                    bundle.putString("regi_zip", zip);
                                                    bundle.putString("regi_number", number);
                                                    bundle.putString("regi_mail", mail);
                                                    bundle.putString("regi_str_member_id", str_member_id);
                                                    bundle.putString("regi_str_member_type_name", str_member_type_name);
                                                    RegistrationPayment_Fragment fragment = new RegistrationPayment_Fragment();
                                                    fragment.setArguments(bundle);
                                                    fragmentTransaction.replace(R.id.relativeLayout1, fragment, "Registration Payment");
                                                    fragmentTransaction.addToBackStack("Registration Payment");
                                                    fragmentTransaction.commitAllowingStateLoss();
                                                }
                                            }
                                        })
                                        .setNegativeListener("No", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();

                            } else {
                                Toast.makeText(mContext.getApplicationContext(),
                                        getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Reports a missing district for template 2.
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select District");
                        nameLayout_design_2_registration.setErrorEnabled(false);
                        last_nameLayout_design_2_registration.setErrorEnabled(false);
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select State");
                    nameLayout_design_2_registration.setErrorEnabled(false);
                    last_nameLayout_design_2_registration.setErrorEnabled(false);
                }
            } else {
                // Covers an unloaded or placeholder member type for template 2.
                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Member Type Not Found");
            }
        } else if (v.getId() == R.id.button1_design_3_registration) {
            // Template 3 repeats the same checks on its own fields.
            name = nameField_design_3_registration.getText().toString().trim();
            last_name = last_nameField_design_3_registration.getText().toString().trim();
            zip = zipField_design_3_registration.getText().toString().trim();
            number = edt_mobile_number_design_3_registration.getText().toString().trim();
            mail = emailField_design_3_registration.getText().toString().trim();
            // The member type gate works as in the other templates.
            if (!str_member_type_name.equalsIgnoreCase("Null")
                    && !str_member_type_name.equalsIgnoreCase("")
                    && !str_member_id.equals("0")) {
                if (name.length() == 0) {
                    boolName = false;
                    nameLayout_design_3_registration.setError("*Please Fill in First Name");
                    nameField_design_3_registration.requestFocus();

                } else if (last_name.length() == 0) {
                    boolName = false;
                    nameLayout_design_3_registration.setErrorEnabled(false);
                    last_nameLayout_design_3_registration.setError("*Please Fill in Last Name");
                    last_nameField_design_3_registration.requestFocus();

                } else if (!str_state_name.equalsIgnoreCase("Select State *")
                        && !str_state_name.equalsIgnoreCase("")) {
                    if (!str_city_name.equalsIgnoreCase("Select City *")
                            && !str_city_name.equalsIgnoreCase("")) {
                        // The zip length rule is six characters or more.
                        if (zip.length() < 6) {
                            boolZip = false;
                            nameLayout_design_3_registration.setErrorEnabled(false);
                            last_nameLayout_design_3_registration.setErrorEnabled(false);
                            zipLayout_design_3_registration.setError("*Please Fill in Zip Code");
                            zipField_design_3_registration.requestFocus();

                        } else if (number.equalsIgnoreCase("")) {
                            boolName = false;
                            nameLayout_design_3_registration.setErrorEnabled(false);
                            last_nameLayout_design_3_registration.setErrorEnabled(false);
                            til_mobile_number_design_3_registration.setError("Please Enter Mobile Number");
                            edt_mobile_number_design_3_registration.requestFocus();

                        } else if (number.length() < 10) {
                            boolName = false;
                            nameLayout_design_3_registration.setErrorEnabled(false);
                            last_nameLayout_design_3_registration.setErrorEnabled(false);
                            til_mobile_number_design_3_registration.setError("Please Enter 10-Digit Mobile Number");
                            edt_mobile_number_design_3_registration.requestFocus();

                        } else if (mail.length() == 0) {
                            nameLayout_design_3_registration.setErrorEnabled(false);
                            last_nameLayout_design_3_registration.setErrorEnabled(false);
                            zipLayout_design_3_registration.setErrorEnabled(false);
                            til_mobile_number_design_3_registration.setErrorEnabled(false);
                            emailLayout_design_3_registration.setError("Please Enter Email-Id");
                            emailField_design_3_registration.requestFocus();

                        } else if (!(boolMail = validateEmail(mail))) {
                            emailLayout_design_3_registration.setError("*Invalid Mail");

                        } else {
                            // Template 3 shows the same online check and confirmation dialog.
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                new iOSDialogBuilder(mContext)
                                        .setTitle("Confirmation!!!")
                                        .setSubtitle("Do you want to proceed")
                                        .setBoldPositiveLabel(true).setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                dialog.dismiss();
                                                // The flag is handled as in the first template:
                                                // empty means ask again, zero or less means
                                                // register, positive means pay.
                                                if (str_payment_show_type.equals("")) {
                                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment Details Not Found, Please Try Again");
                                                    get_payment_show_type();
                                                } else if (Integer.parseInt(str_payment_show_type) <= 0) {
                                                    // Calling Register Method
                                                    GlobalVariable.register_method((Activity) mContext, name, last_name, str_state_name, str_city_name, zip, number, mail, str_member_id, str_member_type_name, "", "", "");
                                                } else if (Integer.parseInt(str_payment_show_type) > 0) {
                                                    // The payment hand-off for template 3 is identical.
                                                    FragmentManager fragmentManager = getFragmentManager();
                                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("regi_name", name);
                                                    bundle.putString("regi_last_name", last_name);
                                                    bundle.putString("regi_str_state_name", str_state_name);
                                                    bundle.putString("regi_str_city_name", str_city_name);
                                                    bundle.putString("regi_zip", zip);
                                                    bundle.putString("regi_number", number);
                                                    bundle.putString("regi_mail", mail);
                                                    bundle.putString("regi_str_member_id", str_member_id);
                                                    bundle.putString("regi_str_member_type_name", str_member_type_name);
                                                    RegistrationPayment_Fragment fragment = new RegistrationPayment_Fragment();
                                                    fragment.setArguments(bundle);
                                                    fragmentTransaction.replace(R.id.relativeLayout1, fragment, "Registration Payment");
                                                    fragmentTransaction.addToBackStack("Registration Payment");
                                                    fragmentTransaction.commitAllowingStateLoss();
                                                }
                                            }
                                        })
                                        .setNegativeListener("No", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();

                            } else {
                                Toast.makeText(mContext.getApplicationContext(),
                                        getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select District");
                        nameLayout_design_3_registration.setErrorEnabled(false);
                        last_nameLayout_design_3_registration.setErrorEnabled(false);
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select State");
                    nameLayout_design_3_registration.setErrorEnabled(false);
                    last_nameLayout_design_3_registration.setErrorEnabled(false);
                }
            } else {
                // Covers an unloaded or placeholder member type for template 3.
                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Member Type Not Found");
            }
        } else if (v.getId() == R.id.button1_design_4_registration) {
            // Template 4 repeats the same checks on its own fields.
            name = nameField_design_4_registration.getText().toString().trim();
            last_name = last_nameField_design_4_registration.getText().toString().trim();
            zip = zipField_design_4_registration.getText().toString().trim();
            number = edt_mobile_number_design_4_registration.getText().toString().trim();
            mail = emailField_design_4_registration.getText().toString().trim();
            // The member type gate works as in the other templates, written across two lines
            // instead of three.
            if (!str_member_type_name.equalsIgnoreCase("Null") && !str_member_type_name.equalsIgnoreCase("")
                    && !str_member_id.equals("0")) {
                if (name.length() == 0) {
                    boolName = false;
                    nameLayout_design_4_registration.setError("*Please Fill in First Name");
                    nameField_design_4_registration.requestFocus();

                } else if (last_name.length() == 0) {
                    boolName = false;
                    nameLayout_design_4_registration.setErrorEnabled(false);
                    last_nameLayout_design_4_registration.setError("*Please Fill in Last Name");
                    last_nameField_design_4_registration.requestFocus();

                } else if (!str_state_name.equalsIgnoreCase("Select State *")
                        && !str_state_name.equalsIgnoreCase("")) {
                    if (!str_city_name.equalsIgnoreCase("Select City *")
                            && !str_city_name.equalsIgnoreCase("")) {
                        // The zip length rule is six characters or more.
                        if (zip.length() < 6) {
                            boolZip = false;
                            nameLayout_design_4_registration.setErrorEnabled(false);
                            last_nameLayout_design_4_registration.setErrorEnabled(false);
                            zipLayout_design_4_registration.setError("*Please Fill in Zip Code");
                            zipField_design_4_registration.requestFocus();

                        } else if (number.equalsIgnoreCase("")) {
                            boolName = false;
                            nameLayout_design_4_registration.setErrorEnabled(false);
                            last_nameLayout_design_4_registration.setErrorEnabled(false);
                            til_mobile_number_design_4_registration.setError("Please Enter Mobile Number");
                            edt_mobile_number_design_4_registration.requestFocus();

                        } else if (number.length() < 10) {
                            boolName = false;
                            nameLayout_design_4_registration.setErrorEnabled(false);
                            last_nameLayout_design_4_registration.setErrorEnabled(false);
                            til_mobile_number_design_4_registration.setError("Please Enter 10-Digit Mobile Number");
                            edt_mobile_number_design_4_registration.requestFocus();

                        } else if (mail.length() == 0) {
                            nameLayout_design_4_registration.setErrorEnabled(false);
                            last_nameLayout_design_4_registration.setErrorEnabled(false);
                            zipLayout_design_4_registration.setErrorEnabled(false);
                            til_mobile_number_design_4_registration.setErrorEnabled(false);
                            emailLayout_design_4_registration.setError("Please Enter Email-Id");
                            emailField_design_4_registration.requestFocus();

                        } else if (!(boolMail = validateEmail(mail))) {
                            emailLayout_design_4_registration.setError("*Invalid Mail");

                        } else {
                            // Template 4 shows the same online check and confirmation dialog.
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                new iOSDialogBuilder(mContext)
                                        .setTitle("Confirmation!!!")
                                        .setSubtitle("Do you want to proceed")
                                        .setBoldPositiveLabel(true).setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                dialog.dismiss();
                                                // The three-way choice on the payment flag is the
                                                // same as in the other templates.
                                                if (str_payment_show_type.equals("")) {
                                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment Details Not Found, Please Try Again");
                                                    get_payment_show_type();
                                                } else if (Integer.parseInt(str_payment_show_type) <= 0) {
                                                    // Calling Register Method
                                                    GlobalVariable.register_method((Activity) mContext, name, last_name, str_state_name, str_city_name, zip, number, mail, str_member_id, str_member_type_name, "", "", "");
                                                } else if (Integer.parseInt(str_payment_show_type) > 0) {
                                                    // The payment hand-off for template 4 is identical.
                                                    FragmentManager fragmentManager = getFragmentManager();
                                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("regi_name", name);
                                                    bundle.putString("regi_last_name", last_name);
                                                    bundle.putString("regi_str_state_name", str_state_name);
                                                    bundle.putString("regi_str_city_name", str_city_name);
                                                    bundle.putString("regi_zip", zip);
                                                    bundle.putString("regi_number", number);
                                                    bundle.putString("regi_mail", mail);
                                                    bundle.putString("regi_str_member_id", str_member_id);
                                                    bundle.putString("regi_str_member_type_name", str_member_type_name);
                                                    RegistrationPayment_Fragment fragment = new RegistrationPayment_Fragment();
                                                    fragment.setArguments(bundle);
                                                    fragmentTransaction.replace(R.id.relativeLayout1, fragment, "Registration Payment");
                                                    fragmentTransaction.addToBackStack("Registration Payment");
                                                    fragmentTransaction.commitAllowingStateLoss();
                                                }
                                            }
                                        })
                                        .setNegativeListener("No", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(@NonNull iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .build().show();

                            } else {
                                Toast.makeText(mContext.getApplicationContext(),
                                        getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select District");
                        nameLayout_design_4_registration.setErrorEnabled(false);
                        last_nameLayout_design_4_registration.setErrorEnabled(false);
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select State");
                    nameLayout_design_4_registration.setErrorEnabled(false);
                    last_nameLayout_design_4_registration.setErrorEnabled(false);
                }
            } else {
                // Covers an unloaded or placeholder member type for template 4.
                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Member Type Not Found");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns whether the whole text matches this pattern; onClick and the focus listeners rely on
     * it.
     */
    private boolean validateEmail(String emailtext) {
        String emailPat = "^([A-Za-z0-9_\\-\\.]){1,}\\@([A-Za-z0-9_\\-\\.]){1,}\\.([A-Za-z]){2,4}$";
        // The pattern is compiled again on each call.
        Pattern pattern = Pattern.compile(emailPat);
        Matcher matcher = pattern.matcher(emailtext);
        // matches() must cover the entire input, so a trailing space or an empty string returns
        // false.
        return matcher.matches();


    }

    // Member Type Web Service
    public void Member_type_list() {

        // Sends a GET with no body to the member type endpoint. Unlike the state and city methods,
        // this one does not check the network itself, because its callers in onCreateView already
        // do.
        String url = ServerUtils.Base_url_Api + "membertypeapi.aspx?";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // An empty reply changes nothing: the arrays keep their earlier
                            // contents or stay null, and the spinner keeps its adapter or has
                            // none.
                            if (response.length() > 0) {
                                // One extra slot holds the placeholder. A reply of 3 objects gives
                                // arrays of length 4, with the placeholder at 0 and the objects at
                                // 1 to 3.
                                arr_member_type_name = new
                                        String[response.length() + 1];
                                arr_member_type_id = new
                                        String[response.length() + 1];
                                // The placeholder id "0" is the value that onClick rejects as no
                                // member type.
                                arr_member_type_name[0] = "Select Member Type *";
                                arr_member_type_id[0] = "0";
                                // Object i goes to slot i+1, reading "Member_Type" for the name
                                // and "Member_id" for the id. If a key is missing, getString
                                // throws JSONException, the loop stops, and the adapter step below
                                // is skipped.
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject jsonObject = response
                                            .getJSONObject(i);
                                    arr_member_type_name[i + 1] = jsonObject
                                            .getString("Member_Type");
                                    arr_member_type_id[i + 1] = jsonObject
                                            .getString("Member_id");
                                }
                                // Only the spinner of the template that was bound receives the
                                // adapter. Template 4 uses its own item layout.
                                if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
                                    sp_member_type_design_1_registration.setAdapter(new ArrayAdapter(mContext,
                                            android.R.layout.
                                                    simple_spinner_dropdown_item, arr_member_type_name));
                                } else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
                                    sp_member_type_design_2_registration.setAdapter(new ArrayAdapter(mContext,
                                            android.R.layout.
                                                    simple_spinner_dropdown_item, arr_member_type_name));
                                } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
                                    sp_member_type_design_3_registration.setAdapter(new ArrayAdapter(mContext,
                                            android.R.layout.
                                                    simple_spinner_dropdown_item, arr_member_type_name));
                                } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
                                    sp_member_type_design_4_registration.setAdapter(new ArrayAdapter(mContext,
                                            R.layout.spinner_list_text_layout, arr_member_type_name));
                                }

                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, and the spinner stays without new
                            // data.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network or server errors are ignored, so the spinner stays empty with no message.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Sets a 60000 ms timeout with one retry. With a backoff multiplier of 1, Volley doubles
        // the timeout to 120000 ms for the retry.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        queue.add(jsonArrayRequest); //add the new request to the queue

    }

    // State Method Here
    public void State_list_method() {

        // Checks connectivity again even though onCreateView checked just before, so the method
        // can also be called on its own.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Sends a GET with no body and no parameters to the state endpoint.
            String url = ServerUtils.Base_url_Api + "statebind.aspx?";
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // An empty reply leaves state_arr and state_code_arr and the
                                // spinner untouched.
                                if (response.length() > 0) {
                                    // Sizes both arrays with one extra slot for the "Select State
                                    // *" placeholder, which the selection listener and onClick
                                    // compare against.
                                    state_arr = new
                                            String[response.length() + 1];
                                    state_code_arr = new
                                            String[response.length() + 1];
                                    state_arr[0] = "Select State *";
                                    state_code_arr[0] = "0";
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = response
                                                .getJSONObject(i);
                                        // Reads "state" for the display name and "stateid" for the
                                        // code. The code later becomes the stateid parameter of
                                        // the city request.
                                        state_arr[i + 1] = jsonObject.getString("state");
                                        state_code_arr[i + 1] = jsonObject
                                                .getString("stateid");
                                    }
                                    // Sets the adapter on the current template's state spinner.
                                    if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
                                        sp_state_design_1_registration.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.
                                                        simple_spinner_dropdown_item, state_arr));
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
                                        sp_state_design_2_registration.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.
                                                        simple_spinner_dropdown_item, state_arr));
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
                                        sp_state_design_3_registration.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.
                                                        simple_spinner_dropdown_item, state_arr));
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
                                        sp_state_design_4_registration.setAdapter(new ArrayAdapter(mContext,
                                                R.layout.spinner_list_text_layout, state_arr));
                                    }


                                }
                            } catch (JSONException e) {
                                // A parse failure is only logged.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Request errors are silently ignored.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Uses a fresh queue with the same 60000 ms timeout and single retry as the other
            // requests.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            queue.add(jsonArrayRequest); //add the new request to the queue
        } else {
            Toast.makeText(mContext.getApplicationContext(),
                    getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        }

    }

    // City Method Here
    public void city_list_method(String code) {
        // Skips the request with a toast when offline.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // replaceAll treats its first argument as a regular expression, and a single space
            // matches only literal spaces. A code "a b" becomes "a%20b"; no other characters are
            // encoded.
            code = code.replaceAll(" ", "%20");
            // The state code is appended as the stateid query parameter.
            String url = ServerUtils.Base_url_Api + "citybind.aspx?stateid=" + code;

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Each non-empty reply replaces both arrays together, so
                                // city_code_arr always matches the adapter set from the same
                                // reply.
                                if (response.length() > 0) {
                                    city_arr = new
                                            String[response.length() + 1];
                                    city_code_arr = new
                                            String[response.length() + 1];
                                    // The placeholder "Select City *" at index 0 is the text that
                                    // onClick treats as no district chosen.
                                    city_arr[0] = "Select City *";
                                    city_code_arr[0] = "0";
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = response
                                                .getJSONObject(i);
                                        // Reads "city" for the display name and "cityid" for the
                                        // code. A missing key throws JSONException and skips the
                                        // adapter step.
                                        city_arr[i + 1] = jsonObject
                                                .getString("city");
                                        city_code_arr[i + 1] = jsonObject
                                                .getString("cityid");
                                    }
                                    // Sets the adapter on the current template's district spinner,
                                    // replacing any list from an earlier state.
                                    if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
                                        sp_dist_design_1_registration.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.
                                                        simple_spinner_dropdown_item, city_arr));
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
                                        sp_dist_design_2_registration.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.
                                                        simple_spinner_dropdown_item, city_arr));
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
                                        sp_dist_design_3_registration.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.
                                                        simple_spinner_dropdown_item, city_arr));
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
                                        sp_dist_design_4_registration.setAdapter(new ArrayAdapter(mContext,
                                                R.layout.spinner_list_text_layout, city_arr));
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is only logged.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Request errors are silently ignored.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Uses a fresh queue with the same timeout and retry policy.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            queue.add(jsonArrayRequest); //add the new request to the queue
        } else {
            Toast.makeText(mContext.getApplicationContext(),
                    getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    // Get Payment Status and Amount Method
    public void get_payment_show_type() {
        // Only requests when online. Otherwise the flag stays as the caller left it, which after a
        // selection is "", so a later Yes shows the payment error.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The encoded text is written back into str_member_type_name itself. Later reads,
            // including the bundle and the register call, therefore see "%20" where the name had
            // spaces; "Gold Plan" becomes "Gold%20Plan".
            str_member_type_name = str_member_type_name.replaceAll(" ", "%20");
            // The member type name goes in as the package parameter, followed by fixed type and
            // UPI_ID parameters.
            String url = ServerUtils.Base_url_Api + "registrationupi.aspx?"
                    + "package=" + str_member_type_name + "&type=300&UPI_ID=";
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Only the first object of the reply is read.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response
                                            .getJSONObject(0);
                                    // The flag is stored only when "Status" equals "True" ignoring
                                    // case. Any other status leaves it unchanged, which after a
                                    // selection means "".
                                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                        // amountstatus is kept as text. The dialog later parses it
                                        // with Integer.parseInt and compares it with zero.
                                        str_payment_show_type = jsonObject
                                                .getString("amountstatus");


                                    }
                                }
                            } catch (JSONException e) {
                                // A missing key throws JSONException, which is only logged and
                                // leaves the flag unchanged.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Request errors leave the flag unchanged, and the dialog then reports payment
                // details as not found.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Uses a fresh queue with the same timeout and single retry as the list requests.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            queue.add(jsonArrayRequest); //add the new request to the queue

        } else {
            // The offline toast here reads the message through mContext instead of the fragment's
            // getString.
            Toast.makeText(mContext.getApplicationContext(),
                    mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
