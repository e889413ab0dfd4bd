/*
 * Lets the user confirm a one-time password (OTP) and choose a new password, then sends both to
 * the server. onCreateView shows one of four layouts, chosen by GlobalVariable.template_type, and
 * wires only that layout's inputs and button to this fragment. onClick reads and checks the inputs
 * of whichever button was pressed, then calls OTPVerify. OTPVerify sends the mobile number, OTP
 * and new password to the Otpcheck.aspx endpoint as a Volley GET request and shows the result. The
 * three string fields carry these values from onCreateView and onClick into OTPVerify.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword_OTP_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys that newInstance uses to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * One root view per design template; onCreateView makes exactly one of them visible when
     * template_type is "1" to "4", and none otherwise.
     */
    ScrollView lay_design_1_fgpass_otp, lay_design_2_fgpass_otp, lay_design_3_fgpass_otp, lay_design_4_fgpass_otp;
    Button btn_proceed_design_4_fgpass_otp, btn_proceed_design_3_fgpass_otp,
            btn_proceed_design_2_fgpass_otp, btn_proceed_design_1_fgpass_otp;
    /**
     * Design 1 has only a new-password layout because its OTP comes from the PinView; designs 2 to
     * 4 each have an OTP layout and a password layout.
     */
    TextInputLayout til_otp_design_2_fgpass_otp, til_new_password_design_2_fgpass_otp,
            til_otp_design_3_fgpass_otp, til_new_password_design_3_fgpass_otp,
            til_otp_design_4_fgpass_otp, til_new_password_design_4_fgpass_otp,
            til_new_password_design_1_fgpass_otp;
    /**
     * Only the fields of the active template are bound in onCreateView; the rest stay null, so
     * each onClick case may touch only its own design's fields.
     */
    TextInputEditText edt_otp_design_2_fgpass_otp, edt_new_password_design_2_fgpass_otp,
            edt_otp_design_3_fgpass_otp, edt_new_password_design_3_fgpass_otp,
            edt_otp_design_4_fgpass_otp, edt_new_password_design_4_fgpass_otp,
            edt_new_password_design_1_fgpass_otp;
    /**
     * OTP entry widget for design 1 only; its text goes through the six-digit length check in
     * onClick.
     */
    PinView otp_view_design_1_fgpass_otp;
    /**
     * Values shared across the flow: the mobile number is set from the arguments, and the OTP and
     * password are overwritten on each click and URL-encoded in place by OTPVerify; all start
     * empty, so with no arguments the number stays empty.
     */
    String str_mobile_number_forgotPassword = "", str_otp_forgotPassword = "", str_new_password_forgotPassword = "";
    /**
     * Set in onAttach and later cast to Activity and to FirstActivity, so the host must be a
     * FirstActivity for the success path to work.
     */
    Context mContext;



    public ForgotPassword_OTP_Fragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the arguments bundle, which the framework keeps when the fragment is
     * recreated.
     */
    public static ForgotPassword_OTP_Fragment newInstance(String param1, String param2) {
        ForgotPassword_OTP_Fragment fragment = new ForgotPassword_OTP_Fragment();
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
        // Kept for the dialogs, toasts, Glide load and Volley queue, which all run after
        // attachment.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_forgot_password_otp, container, false);

        lay_design_1_fgpass_otp = view.findViewById(R.id.lay_design_1_fgpass_otp);
        lay_design_2_fgpass_otp = view.findViewById(R.id.lay_design_2_fgpass_otp);
        lay_design_3_fgpass_otp = view.findViewById(R.id.lay_design_3_fgpass_otp);
        lay_design_4_fgpass_otp = view.findViewById(R.id.lay_design_4_fgpass_otp);
        // Picks the design by comparing template_type case-insensitively with "1" to "4"; any
        // other value leaves every layout in its XML state and registers no click listener.
        if(GlobalVariable.template_type.equalsIgnoreCase("1"))
        {
            lay_design_1_fgpass_otp.setVisibility(View.VISIBLE);
            otp_view_design_1_fgpass_otp = view.findViewById(R.id.otp_view_design_1_fgpass_otp);
            til_new_password_design_1_fgpass_otp = view.findViewById(R.id.til_new_password_design_1_fgpass_otp);
            edt_new_password_design_1_fgpass_otp = view.findViewById(R.id.edt_new_password_design_1_fgpass_otp);
            btn_proceed_design_1_fgpass_otp = view.findViewById(R.id.btn_proceed_design_1_fgpass_otp);
            // In every design the mobile number comes from the "MOBILE_NUMBER" argument and is
            // later sent as the mobileno query parameter.
            if (getArguments() != null) {
                str_mobile_number_forgotPassword = getArguments().getString("MOBILE_NUMBER");
            }
            btn_proceed_design_1_fgpass_otp.setOnClickListener(this);
        }
        else if(GlobalVariable.template_type.equalsIgnoreCase("2"))
        {
            lay_design_2_fgpass_otp.setVisibility(View.VISIBLE);
            til_otp_design_2_fgpass_otp = view.findViewById(R.id.til_otp_design_2_fgpass_otp);
            til_new_password_design_2_fgpass_otp = view.findViewById(R.id.til_new_password_design_2_fgpass_otp);
            edt_otp_design_2_fgpass_otp = view.findViewById(R.id.edt_otp_design_2_fgpass_otp);
            edt_new_password_design_2_fgpass_otp = view.findViewById(R.id.edt_new_password_design_2_fgpass_otp);
            btn_proceed_design_2_fgpass_otp = view.findViewById(R.id.btn_proceed_design_2_fgpass_otp);
            // Three separate animations are loaded here, one for each of the two input layouts and
            // one for the button.
            Animation animFadein_3 = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_right_splesh);
            Animation animFadein_4 = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_left_splesh);
            Animation animFadein_5 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down_slow_2);
            til_otp_design_2_fgpass_otp.setAnimation(animFadein_3);
            til_new_password_design_2_fgpass_otp.setAnimation(animFadein_4);
            btn_proceed_design_2_fgpass_otp.setAnimation(animFadein_5);
            if (getArguments() != null) {
                str_mobile_number_forgotPassword = getArguments().getString("MOBILE_NUMBER");
            }
            btn_proceed_design_2_fgpass_otp.setOnClickListener(this);
        }
        else if(GlobalVariable.template_type.equalsIgnoreCase("3"))
        {
            lay_design_3_fgpass_otp.setVisibility(View.VISIBLE);
            til_otp_design_3_fgpass_otp = view.findViewById(R.id.til_otp_design_3_fgpass_otp);
            til_new_password_design_3_fgpass_otp = view.findViewById(R.id.til_new_password_design_3_fgpass_otp);
            edt_otp_design_3_fgpass_otp = view.findViewById(R.id.edt_otp_design_3_fgpass_otp);
            edt_new_password_design_3_fgpass_otp = view.findViewById(R.id.edt_new_password_design_3_fgpass_otp);
            btn_proceed_design_3_fgpass_otp = view.findViewById(R.id.btn_proceed_design_3_fgpass_otp);
            // One Animation instance is shared by all three views, so they animate together.
            Animation animFadein_1 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_down_slow_2);
            til_otp_design_3_fgpass_otp.setAnimation(animFadein_1);
            til_new_password_design_3_fgpass_otp.setAnimation(animFadein_1);
            btn_proceed_design_3_fgpass_otp.setAnimation(animFadein_1);
            if (getArguments() != null) {
                str_mobile_number_forgotPassword = getArguments().getString("MOBILE_NUMBER");
            }
            btn_proceed_design_3_fgpass_otp.setOnClickListener(this);
        }
        else if(GlobalVariable.template_type.equalsIgnoreCase("4"))
        {
            // Design 4 binds its views like designs 2 and 3 but sets no animations.
            lay_design_4_fgpass_otp.setVisibility(View.VISIBLE);
            til_otp_design_4_fgpass_otp = view.findViewById(R.id.til_otp_design_4_fgpass_otp);
            til_new_password_design_4_fgpass_otp = view.findViewById(R.id.til_new_password_design_4_fgpass_otp);
            edt_otp_design_4_fgpass_otp = view.findViewById(R.id.edt_otp_design_4_fgpass_otp);
            edt_new_password_design_4_fgpass_otp = view.findViewById(R.id.edt_new_password_design_4_fgpass_otp);
            btn_proceed_design_4_fgpass_otp = view.findViewById(R.id.btn_proceed_design_4_fgpass_otp);
            if (getArguments() != null) {
                str_mobile_number_forgotPassword = getArguments().getString("MOBILE_NUMBER");
            }
            btn_proceed_design_4_fgpass_otp.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the active design's button has this fragment as its listener, so only one case can
        // run for a given instance.
        switch (view.getId())
        {
            case R.id.btn_proceed_design_1_fgpass_otp :
                // Design 1 takes the OTP from the PinView rather than a text field.
                str_otp_forgotPassword = otp_view_design_1_fgpass_otp.getText().toString();
                str_new_password_forgotPassword = edt_new_password_design_1_fgpass_otp.getText().toString();
                // Checks run in order: empty OTP, short OTP, empty password; only an exactly empty
                // string counts as empty, so whitespace-only input passes.
                if(str_otp_forgotPassword.equalsIgnoreCase(""))
                {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext,"Enter OTP");
                    // Clears any earlier password error, since the OTP problem is reported in a
                    // dialog instead of inline.
                    til_new_password_design_1_fgpass_otp.setErrorEnabled(false);
                }
                else if(str_otp_forgotPassword.length() < 6)
                {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext,"Enter 6-Digit OTP");
                    til_new_password_design_1_fgpass_otp.setErrorEnabled(false);
                }
                else if(str_new_password_forgotPassword.equalsIgnoreCase(""))
                {
                    // The password error is shown inline on its layout, not in a dialog.
                    til_new_password_design_1_fgpass_otp.setError("Please Enter New Password");
                }
                else
                {
                    til_new_password_design_1_fgpass_otp.setErrorEnabled(false);
                    // Network availability is checked here and again inside OTPVerify.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        OTPVerify();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_proceed_design_2_fgpass_otp :
                str_otp_forgotPassword = edt_otp_design_2_fgpass_otp.getText().toString();
                str_new_password_forgotPassword = edt_new_password_design_2_fgpass_otp.getText().toString();
                // Designs 2 to 4 show both errors inline and clear the other field's error, so at
                // most one message shows at a time.
                if(str_otp_forgotPassword.equalsIgnoreCase(""))
                {
                    til_otp_design_2_fgpass_otp.setError("Please Enter One Time Password (OTP)");
                    til_new_password_design_2_fgpass_otp.setErrorEnabled(false);
                }
                else if(str_new_password_forgotPassword.equalsIgnoreCase(""))
                {
                    til_new_password_design_2_fgpass_otp.setError("Please Enter New Password");
                    til_otp_design_2_fgpass_otp.setErrorEnabled(false);
                }
                else
                {
                    // Both errors are cleared before the request so no stale message stays visible
                    // while it runs.
                    til_otp_design_2_fgpass_otp.setErrorEnabled(false);
                    til_new_password_design_2_fgpass_otp.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        OTPVerify();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_proceed_design_3_fgpass_otp :
                str_otp_forgotPassword = edt_otp_design_3_fgpass_otp.getText().toString();
                str_new_password_forgotPassword = edt_new_password_design_3_fgpass_otp.getText().toString();
                if(str_otp_forgotPassword.equalsIgnoreCase(""))
                {
                    til_otp_design_3_fgpass_otp.setError("Please Enter One Time Password (OTP)");
                    til_new_password_design_3_fgpass_otp.setErrorEnabled(false);
                }
                else if(str_new_password_forgotPassword.equalsIgnoreCase(""))
                {
                    til_new_password_design_3_fgpass_otp.setError("Please Enter New Password");
                    til_otp_design_3_fgpass_otp.setErrorEnabled(false);
                }
                else
                {
                    til_otp_design_3_fgpass_otp.setErrorEnabled(false);
                    til_new_password_design_3_fgpass_otp.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        OTPVerify();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_proceed_design_4_fgpass_otp :
                str_otp_forgotPassword = edt_otp_design_4_fgpass_otp.getText().toString();
                str_new_password_forgotPassword = edt_new_password_design_4_fgpass_otp.getText().toString();
                if(str_otp_forgotPassword.equalsIgnoreCase(""))
                {
                    til_otp_design_4_fgpass_otp.setError("Please Enter One Time Password (OTP)");
                    til_new_password_design_4_fgpass_otp.setErrorEnabled(false);
                }
                else if(str_new_password_forgotPassword.equalsIgnoreCase(""))
                {
                    til_new_password_design_4_fgpass_otp.setError("Please Enter New Password");
                    til_otp_design_4_fgpass_otp.setErrorEnabled(false);
                }
                else
                {
                    til_otp_design_4_fgpass_otp.setErrorEnabled(false);
                    til_new_password_design_4_fgpass_otp.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        OTPVerify();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void OTPVerify() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate loader whose content is replaced by the custom_loader layout on a
            // transparent window, so only that layout shows.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

            // Glide loads the drawable into the loader's ImageView; the view is looked up in the
            // dialog after setContentView, so the custom layout must contain it.
            Glide.with(mContext).load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Only spaces in the mobile number are escaped, as %20. Repeating this is harmless: on
            // a second press the number is not reread, and "98 76" becomes "98%2076" once, after
            // which no spaces remain.
            str_mobile_number_forgotPassword = str_mobile_number_forgotPassword.replaceAll(" ", "%20");
            // Encode user-entered values so characters like '&' or '#' cannot break the query string
            str_otp_forgotPassword = Uri.encode(str_otp_forgotPassword);
            // onClick rereads the OTP and password from the inputs on each press, so they are
            // encoded once per request; for example, "a&b" becomes "a%26b".
            str_new_password_forgotPassword = Uri.encode(str_new_password_forgotPassword);

            // The URL is built by string concatenation: base URL, endpoint, client id as stored,
            // then the three prepared values. The request has no body because the method is GET.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api +
                    "Otpcheck.aspx?ClientIDs=" + GlobalVariable.client_id +
                    "&mobileno=" + str_mobile_number_forgotPassword + "&otp=" + str_otp_forgotPassword +
                    "&New_Password=" + str_new_password_forgotPassword, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The loader is dismissed first so it closes whatever the parsing does next.
                    progressDialog.dismiss();
                    try {
                        // An empty array closes the loader and shows nothing. Otherwise only the
                        // first element is read, and a missing Status or Message field ends in the
                        // catch below with no message to the user.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status = jsonObject.getString("Status");
                            String msg = jsonObject.getString("Message");
                            // Status is compared case-insensitively. "True" shows a success
                            // dialog, "False" shows the server's message as an error, and any
                            // other value shows a generic error toast.
                            if (status.equalsIgnoreCase("True")) {
                                new iOSDialogBuilder(mContext).setTitle("Success").setSubtitle(msg).setBoldPositiveLabel(true).setCancelable(false)
                                        .setPositiveListener("OK", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                // The dialog is non-cancellable, so the host's
                                                // registration_after runs only after the user taps
                                                // OK.
                                                dialog.dismiss();
                                                ((FirstActivity) mContext).registration_after();
                                            }
                                        }).build().show();
                            } else if (status.equalsIgnoreCase("False")) {
                                // The server's own message is shown, so its wording reaches the
                                // user unchanged.
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged; the loader is already closed and
                        // the user sees nothing.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and timeouts only close the loader; no message is shown.
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created on every call rather than reused.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Each attempt may take up to 60000 ms (60 seconds) before Volley retries, using its
            // default retry count and backoff multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        } else {
            // Reached only if connectivity is lost between the check in onClick and this call.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
