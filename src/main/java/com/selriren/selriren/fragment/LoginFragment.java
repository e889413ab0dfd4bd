/*
 * Shows a login form in one of four layouts, chosen by the global template setting, and passes
 * valid input to the hosting FirstActivity. onCreateView inflates one layout that holds four
 * ScrollViews and makes visible the one whose number matches GlobalVariable.template_type. It then
 * looks up only that design's views and attaches the same validation and click logic to them.
 * Every handler casts mContext, which onAttach stores, to FirstActivity or Activity, so the
 * fragment only works inside a FirstActivity. A login click checks the number, the password, the
 * network and GPS, in that order, before building a Credential for manuelSignIn, while isAlive
 * tracks whether the fragment is between onResume and onPause.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One fragment serves all four login designs, so each design has its own set of view fields below.
 * Only the set whose number matches template_type at view creation is assigned; the other sets are
 * never looked up and keep their previous values, which is null on first creation.
 */
public class LoginFragment extends Fragment {

    /**
     * Becomes true in onResume and false in onPause, and starts as false, so it reports whether
     * the fragment is currently resumed.
     */
    public boolean isAlive;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Set in onAttach and used by every click handler and by the title text, both as a Context and
     * through casts to Activity and FirstActivity.
     */
    Context mContext;
    /**
     * The four alternative root containers in fragment_login; onCreateView makes at most one of
     * them visible.
     */
    ScrollView lay_design_1_login,lay_design_2_login,lay_design_3_login,lay_design_4_login;
    TextInputLayout til_mobile_number_design_1_login,til_password_design_1_login;
    TextInputLayout til_mobile_number_design_2_login,til_password_design_2_login;
    TextInputLayout til_mobile_number_design_3_login,til_password_design_3_login;
    TextInputLayout til_mobile_number_design_4_login,til_password_design_4_login;
    TextInputEditText edt_mobile_number_design_1_login,edt_password_design_1_login;
    TextInputEditText edt_mobile_number_design_2_login,edt_password_design_2_login;
    TextInputEditText edt_mobile_number_design_3_login,edt_password_design_3_login;
    TextInputEditText edt_mobile_number_design_4_login,edt_password_design_4_login;
    /**
     * Design 2 has no forgot-password TextView. It uses the Button
     * btn_forgot_password_design_2_login instead.
     */
    TextView forgotPass_design_1_login,forgotText_design_4_login,forgotText_design_3_login;
    TextView txt_title_register_msg_design_1_login,txt_register_now_design_1_login;
    TextView txt_title_register_msg_design_2_login,txt_register_now_design_2_login;
    TextView txt_title_register_msg_design_3_login,txt_register_now_design_3_login;

    /**
     * Design 4 has no register-message title, so only its register link is kept.
     */
    TextView txt_register_now_design_4_login;

    /**
     * Login and forgot buttons for each design. The design 3 and design 4 login buttons are stored
     * in fields without a btn_ prefix.
     */
    Button btn_forgot_password_design_2_login,btn_login_design_2_login,btn_login_design_1,login_design_3_login,login_design_4_login;
    /**
     * Written only when a login button is clicked. The register links pass str_number rather than
     * the current field text, so they send the number from the last login attempt, or "" if login
     * was never pressed. For example, typing 9876543210 and tapping register without pressing
     * login still sends "".
     */
    String str_number = "", str_password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Each time the view is created, this global flag is reset to "First_time" for other code
        // that reads it.
        GlobalVariable.page_type="First_time";

        lay_design_1_login = (ScrollView) view.findViewById(R.id.lay_design_1_login);
        lay_design_2_login = (ScrollView) view.findViewById(R.id.lay_design_2_login);
        lay_design_3_login = (ScrollView) view.findViewById(R.id.lay_design_3_login);
        lay_design_4_login = (ScrollView) view.findViewById(R.id.lay_design_4_login);

        // The template is compared as text. If template_type is none of "1" to "4", no branch
        // runs, no design becomes visible and no listeners are attached; the inflated view is
        // still returned.
        if (GlobalVariable.template_type.equalsIgnoreCase("1")){
            lay_design_1_login.setVisibility(View.VISIBLE);

            // These lookups are only valid while design 1 is the chosen template. The other
            // designs' ids are not looked up here.
            til_mobile_number_design_1_login = (TextInputLayout) view.findViewById(R.id.til_mobile_number_design_1_login);
            til_password_design_1_login = (TextInputLayout) view.findViewById(R.id.til_password_design_1_login);

            edt_mobile_number_design_1_login = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_design_1_login);
            edt_password_design_1_login = (TextInputEditText) view.findViewById(R.id.edt_password_design_1_login);

            forgotPass_design_1_login = (TextView) view.findViewById(R.id.forgotText_design_1_login);

            txt_title_register_msg_design_1_login = (TextView) view.findViewById(R.id.txt_title_register_msg_design_1_login);
            txt_register_now_design_1_login = (TextView) view.findViewById(R.id.txt_register_now_design_1_login);

            btn_login_design_1 = (Button) view.findViewById(R.id.btn_login_design_1);

            // Reads app_name through mContext. This depends on onAttach having run, which the
            // fragment lifecycle does before onCreateView.
            txt_title_register_msg_design_1_login.setText("If you don't have an Account with " + mContext.getResources().getString(R.string.app_name));

            // The watcher does its work in onTextChanged only. The other two callbacks are
            // required by the TextWatcher interface and are left empty.
            edt_mobile_number_design_1_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Every keystroke in the number field removes any error shown under it, so a
                    // message from a failed login disappears as soon as the user edits the number.
                    til_mobile_number_design_1_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edt_password_design_1_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Removes any password error as soon as the password text changes.
                    til_password_design_1_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The forgot-password flow is owned by FirstActivity. The fragment only forwards the
            // click.
            forgotPass_design_1_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FirstActivity) mContext).forgot_pass_method();
                }
            });

            // Checks run in a fixed order and stop at the first failure: empty number, then number
            // shorter than 10 characters, then empty password. Network and GPS state are checked
            // only after all three pass, and sign-in is attempted last.
            btn_login_design_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The field text is copied into the shared fields here. This is the only place
                    // str_number changes for design 1, which the register link relies on.
                    str_number = edt_mobile_number_design_1_login.getText().toString();
                    str_password = edt_password_design_1_login.getText().toString();

                    // Comparing with "" case-insensitively is the same as an emptiness check. The
                    // password error is disabled in this branch so that only one message shows at
                    // a time.
                    if (str_number.equalsIgnoreCase("")) {
                        til_mobile_number_design_1_login.setError("Please Enter Mobile Number");
                        til_password_design_1_login.setErrorEnabled(false);
                        edt_mobile_number_design_1_login.requestFocus();
                    } else if (str_number.length() < 10) {
                        til_mobile_number_design_1_login.setError("Please Enter 10-Digit Mobile Number");
                        til_password_design_1_login.setErrorEnabled(false);
                        edt_mobile_number_design_1_login.requestFocus();
                    } else if (str_password.isEmpty()) {
                        til_password_design_1_login.setError("Please Enter Password");
                        edt_password_design_1_login.requestFocus();
                    } else {

                        // The offline case shows a toast and goes no further. GPS is not checked
                        // when there is no network.
                        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

                            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                            // If the GPS provider is off, the system location settings screen
                            // opens and no credential is sent. The user must come back and press
                            // login again, because nothing here retries.
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(callGPSSettingIntent);
                            } else {

                                // Builds a Google Play services Credential whose id is the entered
                                // mobile number and whose password is the entered password, then
                                // passes it to the activity's sign-in method.
                                Credential userCredentials = new Credential.Builder(str_number).setPassword(str_password).build();

                                ((FirstActivity) mContext).manuelSignIn(userCredentials);

                                // Errors are cleared after the credential has been handed off, so
                                // the form shows no stale messages while sign-in proceeds.
                                til_mobile_number_design_1_login.setErrorEnabled(false);
                                til_password_design_1_login.setErrorEnabled(false);
                            }
                        } else {
                            // Uses the application context for the toast and the fragment's
                            // getString for the offline message resource.
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Forwards str_number from the last login click rather than the live field text.
            txt_register_now_design_1_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) mContext).registration_page_open_method(str_number);
                }
            });

        }else if (GlobalVariable.template_type.equalsIgnoreCase("2")){
            // Design 2 has the same validation and sign-in flow as design 1, plus entrance
            // animations and a different title text.
            lay_design_2_login.setVisibility(View.VISIBLE);

            til_mobile_number_design_2_login = (TextInputLayout) view.findViewById(R.id.til_mobile_number_design_2_login);
            til_password_design_2_login = (TextInputLayout) view.findViewById(R.id.til_password_design_2_login);

            edt_mobile_number_design_2_login = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_design_2_login);
            edt_password_design_2_login = (TextInputEditText) view.findViewById(R.id.edt_password_design_2_login);

            txt_title_register_msg_design_2_login = (TextView) view.findViewById(R.id.txt_title_register_msg_design_2_login);
            txt_register_now_design_2_login = (TextView) view.findViewById(R.id.txt_register_now_design_2_login);

            btn_forgot_password_design_2_login = (Button) view.findViewById(R.id.btn_forgot_password_design_2_login);
            btn_login_design_2_login = (Button) view.findViewById(R.id.btn_login_design_2_login);

            // Three animations are loaded with the hosting activity as context: the number field
            // enters from the right, the password field from the left, and both buttons slide
            // down.
            Animation animationEnterRight = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_right_splesh);
            Animation animationEnterLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_left_splesh);
            Animation animDownSlow = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down_slow_2);

            til_mobile_number_design_2_login.setAnimation(animationEnterRight);
            til_password_design_2_login.setAnimation(animationEnterLeft);
            // setAnimation only attaches the animation to the view. Both buttons share the same
            // animDownSlow instance, so they move together.
            btn_login_design_2_login.setAnimation(animDownSlow);
            btn_forgot_password_design_2_login.setAnimation(animDownSlow);

            txt_title_register_msg_design_2_login.setText("Don't Have A Account?");

            edt_mobile_number_design_2_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Typing in the design 2 number field removes its error, as in design 1.
                    til_mobile_number_design_2_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edt_password_design_2_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    til_password_design_2_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // In design 2 the forgot-password control is a Button, but the click goes to the same
            // FirstActivity method as the other designs.
            btn_forgot_password_design_2_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FirstActivity) mContext).forgot_pass_method();
                }
            });

            // Same checks in the same order as design 1, applied to design 2's fields: empty
            // number, number under 10 characters, empty password, then network, then GPS, then
            // sign-in.
            btn_login_design_2_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    str_number = edt_mobile_number_design_2_login.getText().toString();
                    str_password = edt_password_design_2_login.getText().toString();

                    if (str_number.equalsIgnoreCase("")) {
                        til_mobile_number_design_2_login.setError("Please Enter Mobile Number");
                        til_password_design_2_login.setErrorEnabled(false);
                        edt_mobile_number_design_2_login.requestFocus();
                    } else if (str_number.length() < 10) {
                        til_mobile_number_design_2_login.setError("Please Enter 10-Digit Mobile Number");
                        til_password_design_2_login.setErrorEnabled(false);
                        edt_mobile_number_design_2_login.requestFocus();
                    } else if (str_password.isEmpty()) {
                        til_password_design_2_login.setError("Please Enter Password");
                        edt_password_design_2_login.requestFocus();
                    } else {

                        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

                            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                            // With GPS off, the settings screen opens and this click sends no
                            // credential.
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(callGPSSettingIntent);
                            } else {

                                Credential userCredentials = new Credential.Builder(str_number).setPassword(str_password).build();

                                ((FirstActivity) mContext).manuelSignIn(userCredentials);

                                til_mobile_number_design_2_login.setErrorEnabled(false);
                                til_password_design_2_login.setErrorEnabled(false);
                            }
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Like design 1, this sends the number captured at the last login click.
            txt_register_now_design_2_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) mContext).registration_page_open_method(str_number);
                }
            });

        }else if (GlobalVariable.template_type.equalsIgnoreCase("3")){

            // Design 3 uses a single slide-down animation for its fields, the login button and the
            // forgot-password text.
            lay_design_3_login.setVisibility(View.VISIBLE);

            til_mobile_number_design_3_login = (TextInputLayout) view.findViewById(R.id.til_mobile_number_design_3_login);
            til_password_design_3_login = (TextInputLayout) view.findViewById(R.id.til_password_design_3_login);

            edt_mobile_number_design_3_login = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_design_3_login);
            edt_password_design_3_login = (TextInputEditText) view.findViewById(R.id.edt_password_design_3_login);

            txt_title_register_msg_design_3_login = (TextView) view.findViewById(R.id.txt_title_register_msg_design_3_login);
            txt_register_now_design_3_login = (TextView) view.findViewById(R.id.txt_register_now_design_3_login);
            forgotText_design_3_login=(TextView)view.findViewById(R.id.forgotText_design_3_login);

            login_design_3_login = (Button) view.findViewById(R.id.btn_login_design_3_login);

            // One Animation instance is shared by four views, so they all animate on the same
            // timeline.
            Animation animDownSlow = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down_slow_2);

            til_mobile_number_design_3_login.setAnimation(animDownSlow);
            til_password_design_3_login.setAnimation(animDownSlow);
            login_design_3_login.setAnimation(animDownSlow);
            forgotText_design_3_login.setAnimation(animDownSlow);

            txt_title_register_msg_design_3_login.setText("Don't Have A Account?");

            // Clears the design 3 number error on any text change.
            edt_mobile_number_design_3_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    til_mobile_number_design_3_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edt_password_design_3_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    til_password_design_3_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            forgotText_design_3_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FirstActivity) mContext).forgot_pass_method();
                }
            });

            // Design 3's login click follows the design 1 order of checks against its own fields.
            login_design_3_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    str_number = edt_mobile_number_design_3_login.getText().toString();
                    str_password = edt_password_design_3_login.getText().toString();

                    if (str_number.equalsIgnoreCase("")) {
                        til_mobile_number_design_3_login.setError("Please Enter Mobile Number");
                        til_password_design_3_login.setErrorEnabled(false);
                        edt_mobile_number_design_3_login.requestFocus();
                    } else if (str_number.length() < 10) {
                        // Length-only check, so any input of 10 or more characters passes.
                        til_mobile_number_design_3_login.setError("Please Enter 10-Digit Mobile Number");
                        til_password_design_3_login.setErrorEnabled(false);
                        edt_mobile_number_design_3_login.requestFocus();
                    } else if (str_password.isEmpty()) {
                        til_password_design_3_login.setError("Please Enter Password");
                        edt_password_design_3_login.requestFocus();
                    } else {

                        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

                            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(callGPSSettingIntent);
                            } else {

                                // The entered number becomes the credential id and the password
                                // its secret before the credential goes to manuelSignIn.
                                Credential userCredentials = new Credential.Builder(str_number).setPassword(str_password).build();

                                ((FirstActivity) mContext).manuelSignIn(userCredentials);

                                til_mobile_number_design_3_login.setErrorEnabled(false);
                                til_password_design_3_login.setErrorEnabled(false);
                            }
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Sends str_number, which stays "" until a login click has run at least once.
            txt_register_now_design_3_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) mContext).registration_page_open_method(str_number);
                }
            });

        }else if (GlobalVariable.template_type.equalsIgnoreCase("4")){
            // Design 4 sets no animations and no title text. Its register-message title is never
            // looked up.
            lay_design_4_login.setVisibility(View.VISIBLE);

            til_mobile_number_design_4_login=(TextInputLayout) view.findViewById(R.id.til_mobile_number_design_4_login);
            til_password_design_4_login=(TextInputLayout)view.findViewById(R.id.til_password_design_4_login);

            edt_mobile_number_design_4_login=(TextInputEditText)view.findViewById(R.id.edt_mobile_number_design_4_login);
            edt_password_design_4_login=(TextInputEditText)view.findViewById(R.id.edt_password_design_4_login);
            txt_register_now_design_4_login=(TextView)view.findViewById(R.id.txt_register_now_design_4_login);
            forgotText_design_4_login=(TextView)view.findViewById(R.id.forgotText_design_4_login);

            login_design_4_login=(Button)view.findViewById(R.id.btn_login_design_4_login);

            // Typing in the design 4 number field removes its error.
            edt_mobile_number_design_4_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    til_mobile_number_design_4_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            edt_password_design_4_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    til_password_design_4_login.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Design 4's forgot link calls the same FirstActivity method as the other designs.
            forgotText_design_4_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((FirstActivity) mContext).forgot_pass_method();
                }
            });

            // Same validation, network, GPS and sign-in sequence as the other designs, read from
            // design 4's fields.
            login_design_4_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    str_number = edt_mobile_number_design_4_login.getText().toString();
                    str_password = edt_password_design_4_login.getText().toString();

                    if (str_number.equalsIgnoreCase("")) {
                        til_mobile_number_design_4_login.setError("Please Enter Mobile Number");
                        til_password_design_4_login.setErrorEnabled(false);
                        edt_mobile_number_design_4_login.requestFocus();
                    } else if (str_number.length() < 10) {
                        til_mobile_number_design_4_login.setError("Please Enter 10-Digit Mobile Number");
                        til_password_design_4_login.setErrorEnabled(false);
                        edt_mobile_number_design_4_login.requestFocus();
                    } else if (str_password.isEmpty()) {
                        til_password_design_4_login.setError("Please Enter Password");
                        edt_password_design_4_login.requestFocus();
                    } else {

                        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

                            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                            // If GPS is off, the user is sent to location settings, and login must
                            // be pressed again after returning.
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                mContext.startActivity(callGPSSettingIntent);
                            } else {

                                Credential userCredentials = new Credential.Builder(str_number).setPassword(str_password).build();

                                ((FirstActivity) mContext).manuelSignIn(userCredentials);

                                til_mobile_number_design_4_login.setErrorEnabled(false);
                                til_password_design_4_login.setErrorEnabled(false);
                            }
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Passes the number from the last login attempt, not the current contents of the
            // field.
            txt_register_now_design_4_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FirstActivity) mContext).registration_page_open_method(str_number);
                }
            });

        }



        // Returned even when no design matched, in which case none of the four containers was made
        // visible here.
        return view;
    }

    /**
     * Stores the host context for later casts to FirstActivity. Because it runs before
     * onCreateView, mContext is already set when the title text and listeners are built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Only calls the superclass. mContext keeps its reference after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Marks the fragment as resumed for code that reads isAlive.
     */
    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
    }

    /**
     * Clears the resumed mark as soon as the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
    }

}
