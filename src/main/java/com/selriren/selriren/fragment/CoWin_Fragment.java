/*
 * Runs a two-step phone sign-in: validates a mobile number, requests an OTP, then verifies the OTP
 * and loads the account's beneficiary list. Each step is a Volley GET whose response handler
 * starts the next step. The transaction id from the OTP request feeds the verify request. The
 * returned token and mobile number go into GlobalVariable fields, which the beneficiary-list
 * request then reads. Depending on whether that list is empty, the host MainActivity is told to
 * switch to a member-list screen or an add-member screen.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for both buttons itself; onClick dispatches on the clicked view's id.
 */
public class CoWin_Fragment extends Fragment implements View.OnClickListener {
    Context mContext;

    /**
     * Set in onCreate, so getInstance returns the most recently created fragment, or null before
     * any has been created.
     */
    private static CoWin_Fragment instance = null;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Two panels shown one at a time: the mobile-number panel until an OTP request succeeds, then
     * the OTP panel.
     */
    LinearLayout lay_mobile_number_coWin, lay_otp_coWin;

    TextView txt_title_register_or_sign_in_for_vaccination_coWin,
            txt_title_an_otp_will_be_sent_to_your_mobile_number_for_verification_coWin,
            txt_title_otp_verification_coWin, txt_title_otp_number_coWin, txt_timer_coWin;

    TextInputLayout til_mobile_number_coWin, til_otp_coWin;

    TextInputEditText edt_mobile_number_coWin, edt_otp_coWin;

    Button btn_get_otp_coWin, btn_verify_coWin;

    /**
     * Transaction id returned by the OTP request; the verify request sends it back with the OTP,
     * so it stays empty until get_otp_method_cowin succeeds.
     */
    String str_txn_id="";

    public static CoWin_Fragment getInstance() {
        return instance;
    }

    /**
     * Stores both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static CoWin_Fragment newInstance(String param1, String param2) {
        CoWin_Fragment fragment = new CoWin_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CoWin_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because every request, dialog and toast below uses it, and it is cast to Activity
        // and to MainActivity, so the host must be a MainActivity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_co_win, container, false);

        // Reset to an empty string each time the view is built.
        GlobalVariable.str_cowin_page_back_frag = "";

        lay_mobile_number_coWin = (LinearLayout) view.findViewById(R.id.lay_mobile_number_coWin);
        lay_otp_coWin = (LinearLayout) view.findViewById(R.id.lay_otp_coWin);

        txt_title_register_or_sign_in_for_vaccination_coWin = view.findViewById(R.id.txt_title_register_or_sign_in_for_vaccination_coWin);
        txt_title_an_otp_will_be_sent_to_your_mobile_number_for_verification_coWin = view.findViewById(R.id.txt_title_an_otp_will_be_sent_to_your_mobile_number_for_verification_coWin);
        txt_title_otp_verification_coWin = view.findViewById(R.id.txt_title_otp_verification_coWin);
        txt_title_otp_number_coWin = view.findViewById(R.id.txt_title_otp_number_coWin);
        txt_timer_coWin = view.findViewById(R.id.txt_timer_coWin);

        til_mobile_number_coWin = (TextInputLayout) view.findViewById(R.id.til_mobile_number_coWin);
        til_otp_coWin = (TextInputLayout) view.findViewById(R.id.til_otp_coWin);

        edt_mobile_number_coWin = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_coWin);
        edt_otp_coWin = (TextInputEditText) view.findViewById(R.id.edt_otp_coWin);

        btn_get_otp_coWin = (Button) view.findViewById(R.id.btn_get_otp_coWin);
        btn_verify_coWin = (Button) view.findViewById(R.id.btn_verify_coWin);

        // Both typefaces are read from the app's assets on every view creation and applied to the
        // title, hint and timer labels below.
        Typeface face_arial_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");

        txt_title_register_or_sign_in_for_vaccination_coWin.setTypeface(face_arial_bold);
        txt_title_an_otp_will_be_sent_to_your_mobile_number_for_verification_coWin.setTypeface(face_arial);
        txt_title_otp_verification_coWin.setTypeface(face_arial_bold);
        txt_title_otp_number_coWin.setTypeface(face_arial);
        txt_timer_coWin.setTypeface(face_arial_bold);

        // Both buttons use this fragment as listener, so their ids must match the cases in
        // onClick.
        btn_get_otp_coWin.setOnClickListener(this);
        btn_verify_coWin.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_otp_coWin:
                // The typed number is written to the global field and the local field in one
                // assignment; the local copy builds the OTP URL, the global one the
                // beneficiary-list URL.
                GlobalVariable.str_cowin_mobile_number = str_mobile_number_coWin=edt_mobile_number_coWin.getText().toString();
                // Only emptiness and a minimum length are checked; for example "98765" has length
                // 5, so it gets the 10-digit error and no request is sent.
                if (str_mobile_number_coWin.equalsIgnoreCase("")) {
                    til_mobile_number_coWin.setError("Enter Mobile Number");
                    edt_mobile_number_coWin.requestFocus();
                } else if(str_mobile_number_coWin.length()<10)
                {
                    til_mobile_number_coWin.setError("Enter 10-Digit Mobile Number");
                    edt_mobile_number_coWin.requestFocus();
                }
                else {
                    // Disabling the error clears any message left from an earlier failed attempt.
                    til_mobile_number_coWin.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        get_otp_method_cowin();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_verify_coWin:
                // The OTP is checked only for being non-empty before it is sent.
                str_otp_coWin=edt_otp_coWin.getText().toString();
                if (str_otp_coWin.equalsIgnoreCase("")) {
                    til_otp_coWin.setError("Enter OTP");
                    edt_otp_coWin.requestFocus();
                } else {
                    til_otp_coWin.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        otp_verify_method_cowin();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Shared between onClick, which fills them, and the request methods, which build URLs from
     * them.
     */
    String str_mobile_number_coWin="", str_otp_coWin="";
    /**
     * Kept as a field rather than a local because the verify request leaves it open on success and
     * the later beneficiary-list request dismisses it.
     */
    ProgressDialog progressDialog_otp_verify_cowin;
    /**
     * Started when an OTP arrives and cancelled once the beneficiary list loads, so it must be
     * assigned before member_list_method_cowin runs.
     */
    CountDownTimer countDownTimer;
    public void get_otp_method_cowin() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // Shows an indeterminate dialog whose content is replaced with a custom loader layout
            // on a transparent window, with an animated drawable loaded into it by Glide.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Sends the mobile number as a query parameter; a non-empty JSON reply is expected to
            // carry "txnId".
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/cowin/index.php?mob=" + str_mobile_number_coWin, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first, so the dialog closes whether parsing later succeeds or
                    // throws.
                    progressDialog.dismiss();
                    try {
                        // An empty JSON object leaves the mobile-number panel in place with no
                        // message shown.
                        if (response.length() > 0) {
                            str_txn_id=response.getString("txnId");

                            // Shows only the last four digits; for "9876543210" the label reads
                            // "XXX XXX 3210". The earlier length check guarantees at least four
                            // characters, so substring cannot go negative.
                            txt_title_otp_number_coWin.setText("An OTP has been sent to\nXXX XXX "+str_mobile_number_coWin.substring(str_mobile_number_coWin.length() - 4));

                            lay_mobile_number_coWin.setVisibility(View.GONE);
                            lay_otp_coWin.setVisibility(View.VISIBLE);

                            // Counts down 180 seconds in one-second ticks, showing whole seconds
                            // left; a tick at 179999 ms displays "179".
                            countDownTimer=new CountDownTimer(180000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    txt_timer_coWin.setText(String.valueOf((int)(millisUntilFinished / 1000)));
                                }

                                public void onFinish() {
                                    // Sets the display to "0" explicitly because the last onTick
                                    // call can fire while a second or more still remains.
                                    txt_timer_coWin.setText("0");
                                    countDownTimer.cancel();
                                }
                            }.start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error only closes the loader; the user stays on the
                    // current panel without a message.
                    progressDialog.dismiss();
                }
            });
            // A fresh request queue is created for every call rather than shared.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // A 60-second timeout with one retry and backoff multiplier 1.0, so Volley's retry
            // doubles the timeout to 120 seconds for the second attempt.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void otp_verify_method_cowin() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // Assigned to the field so member_list_method_cowin can close the same dialog when the
            // next request finishes.
            progressDialog_otp_verify_cowin = ProgressDialog.show(mContext, null, null, true);
            progressDialog_otp_verify_cowin.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog_otp_verify_cowin.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog_otp_verify_cowin.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Sends the stored transaction id and the entered OTP; both are appended to the URL as
            // entered.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/cowin/otp.php?txnId="+str_txn_id+"&otp="+str_otp_coWin, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (response.length() > 0) {
                            // A "token" key means success: the token and the "isNewAccount" flag
                            // are saved globally, and the loader stays up while the beneficiary
                            // list loads.
                            if(response.has("token"))
                            {
                                GlobalVariable.str_cowin_auth=response.getString("token");
                                GlobalVariable.str_cowin_new_user=response.getString("isNewAccount");
                                member_list_method_cowin();
                            }
                            else if(response.has("error"))
                            {
                                // An "error" key closes the loader and shows the server's message
                                // in an error dialog.
                                progressDialog_otp_verify_cowin.dismiss();
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("error"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If "isNewAccount" is absent or the values cannot be read, getString
                        // throws; the loader is closed here so it does not stay on screen.
                        progressDialog_otp_verify_cowin.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog_otp_verify_cowin.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void member_list_method_cowin() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // Uses the token from OTP verification, the global member id and the mobile number
            // saved in onClick, so it must run only after a successful verify.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "cowinbenefi_list.aspx?authtoken=" + GlobalVariable.str_cowin_auth + "&memberid=" + GlobalVariable.id + "&mobile="+GlobalVariable.str_cowin_mobile_number, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Closes the loader opened by otp_verify_method_cowin, on both success and
                    // error paths.
                    progressDialog_otp_verify_cowin.dismiss();
                    try {
                        if (response.length() > 0) {
                            // A reply without a "beneficiaries" array throws JSONException, which
                            // is only logged, so no screen switch happens.
                            JSONArray arr_member_list_respo = response.getJSONArray("beneficiaries");

                            // Stops the OTP countdown before leaving this screen.
                            countDownTimer.cancel();

                            if(arr_member_list_respo.length()>0)
                            {
                                Bundle bundle_member_list = new Bundle();
                                // The whole array is passed as its JSON string form under
                                // "MEMBER_LIST", so the receiving fragment has to parse it again.
                                bundle_member_list.putString("MEMBER_LIST", String.valueOf(arr_member_list_respo));

                                // The navigation call's name says it clears the back stack, so
                                // after a switch the user would not return to this sign-in screen.
                                CoWin_MemberList_Fragment coWin_memberList_fragment = new CoWin_MemberList_Fragment();
                                ((MainActivity) mContext).switch_fragment_with_bundle_main_clear_backstack(coWin_memberList_fragment, "Co-WIN", bundle_member_list);
                            }
                            else
                            {
                                // With zero beneficiaries the user is taken to the add-member
                                // screen and no bundle is passed.
                                CoWin_AddMember_Fragment coWin_addMember_fragment = new CoWin_AddMember_Fragment();
                                ((MainActivity) mContext).switch_fragment_main_clear_backstack(coWin_addMember_fragment, "Co-WIN");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog_otp_verify_cowin.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only for the "Retailer" role (matched case-insensitively) is MainActivity's header text
        // set to "Co-WIN" on every resume; for other roles the header is left unchanged.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer"))
        {
            ((MainActivity) mContext).headText_3.setText("Co-WIN");
        }
    }
}
