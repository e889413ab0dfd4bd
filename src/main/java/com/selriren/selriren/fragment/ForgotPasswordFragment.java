/*
 * Lets a user ask for a password reset by mobile number. onCreateView shows one of four ScrollView
 * layouts chosen by GlobalVariable.template_type. It binds that layout's input, error layout and
 * button, and attaches a watcher that clears the error and a click handler that checks the number.
 * A number that passes is stored in the shared phone field, and sendForPass reads it to send a GET
 * to the Forgetpassword endpoint with the client id; on a "True" status it opens the OTP fragment
 * with the number in a bundle. mContext is set in onAttach and cast to Activity and FirstActivity,
 * so the host must be a FirstActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordFragment extends Fragment {
    /**
     * Four alternative root layouts. Only the one matching template_type is made visible; the
     * others keep the visibility the layout XML gives them.
     */
    ScrollView lay_design_1_fgpass,lay_design_2_fgpass,lay_design_3_fgpass,lay_design_4_fgpass;
    /**
     * Host context captured in onAttach. It is cast to Activity for network checks and dialogs,
     * and to FirstActivity for navigation.
     */
    Context mContext;

    /**
     * Only the fields of the active template are assigned in onCreateView; the other three sets of
     * input, layout and button fields stay null.
     */
    public TextInputEditText inputEditText_design_1_fgpass;
    public TextInputEditText inputEditText_design_2_fgpass;
    public TextInputEditText inputEditText_design_3_fgpass;
    public TextInputEditText inputEditText_design_4_fgpass;

    TextInputLayout inputLayout_design_1_fgpass, inputLayout_design_2_fgpass,
                    inputLayout_design_3_fgpass, inputLayout_design_4_fgpass;
    Button btn_forgot_pass_design_1_fgpass, btn_forgot_pass_design_2_fgpass,
            btn_forgot_pass_design_3_fgpass, btn_forgot_pass_design_4_fgpass;

    /**
     * Holds the number typed into the active template. The click handler writes it, sendForPass
     * reads it and rewrites it in place with spaces encoded, and the success path passes that
     * encoded value on.
     */
    String phone = "";
    /**
     * Status text from the most recent server response, written in the response listener.
     */
    String status = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // All four containers are looked up whatever the template, so the chosen one can be made
        // visible.
        lay_design_1_fgpass=(ScrollView)view.findViewById(R.id.lay_design_1_fgpass);
        lay_design_2_fgpass=(ScrollView)view.findViewById(R.id.lay_design_2_fgpass);
        lay_design_3_fgpass=(ScrollView)view.findViewById(R.id.lay_design_3_fgpass);
        lay_design_4_fgpass=(ScrollView)view.findViewById(R.id.lay_design_4_fgpass);

        // template_type is compared case-insensitively with "1" to "4". Any other value leaves
        // every input unbound and attaches no listeners, so the bare inflated view is returned. A
        // null template_type would throw here.
        if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
            lay_design_1_fgpass.setVisibility(View.VISIBLE);

            inputLayout_design_1_fgpass =(TextInputLayout)view.findViewById(R.id.textInputLayout_design_1_fgpass);
            inputEditText_design_1_fgpass=(TextInputEditText)view.findViewById(R.id.textInputEditText_design_1_fgpass);
            btn_forgot_pass_design_1_fgpass =(Button)view.findViewById(R.id.btn_forgot_pass_design_1_fgpass);

            // Typing into the field clears any error left by a failed check.
            inputEditText_design_1_fgpass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // setErrorEnabled(false) removes both the message and the space kept for it;
                    // the next setError turns the error display back on.
                    inputLayout_design_1_fgpass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            btn_forgot_pass_design_1_fgpass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only emptiness and length are checked. Empty input gets "Enter Mobile
                    // Number", and fewer than 10 characters gets the 10-digit message. For
                    // example, "98765" has length 5 and is rejected. "98765 4321" has length 10
                    // and passes, and longer input is accepted unchanged.
                    phone = inputEditText_design_1_fgpass.getText().toString();
                    if (phone.equals("")) {
                        inputLayout_design_1_fgpass.setError("Enter Mobile Number");
                        inputEditText_design_1_fgpass.requestFocus();
                    } else if (phone.length() < 10) {
                        inputLayout_design_1_fgpass.setError("Enter 10-Digit Mobile Number");
                        inputEditText_design_1_fgpass.requestFocus();
                    } else {
                        // Connectivity is checked here and again inside sendForPass; when offline,
                        // only the offline_text toast is shown.
                        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
                           sendForPass();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
            lay_design_2_fgpass.setVisibility(View.VISIBLE);

            inputLayout_design_2_fgpass = (TextInputLayout)view.findViewById(R.id.textInputLayout_design_2_fgpass);
            inputEditText_design_2_fgpass = (TextInputEditText) view.findViewById(R.id.textInputEditText_design_2_fgpass);
            btn_forgot_pass_design_2_fgpass = (Button)view.findViewById(R.id.btn_forgot_pass_design_2_fgpass);

            // Template 2 slides the input in with enter_right_splesh and the button with
            // anim_down_slow_2.
            Animation animFadein_3 = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.enter_right_splesh);
            Animation animFadein_5 = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.anim_down_slow_2);

            inputLayout_design_2_fgpass.setAnimation(animFadein_3);
            btn_forgot_pass_design_2_fgpass.setAnimation(animFadein_5);

            inputEditText_design_2_fgpass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inputLayout_design_2_fgpass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            btn_forgot_pass_design_2_fgpass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone = inputEditText_design_2_fgpass.getText().toString();
                    if (phone.equals("")) {
                        inputLayout_design_2_fgpass.setError("Enter Mobile Number");
                        inputEditText_design_2_fgpass.requestFocus();
                    } else if (phone.length() < 10) {
                        inputLayout_design_2_fgpass.setError("Enter 10-Digit Mobile Number");
                        inputEditText_design_2_fgpass.requestFocus();
                    } else {
                        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
                            sendForPass();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
            lay_design_3_fgpass.setVisibility(View.VISIBLE);

            inputLayout_design_3_fgpass = (TextInputLayout)view.findViewById(R.id.textInputLayout_design_3_fgpass);
            inputEditText_design_3_fgpass = (TextInputEditText) view.findViewById(R.id.textInputEditText_design_3_fgpass);
            btn_forgot_pass_design_3_fgpass = (Button)view.findViewById(R.id.btn_forgot_pass_design_3_fgpass);

            Animation animFadein_1 = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.anim_down_slow_2);

            // One Animation instance is shared by the input layout and the button, so both play it
            // in step.
            inputLayout_design_3_fgpass.setAnimation(animFadein_1);
            btn_forgot_pass_design_3_fgpass.setAnimation(animFadein_1);

            inputEditText_design_3_fgpass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inputLayout_design_3_fgpass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            btn_forgot_pass_design_3_fgpass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone = inputEditText_design_3_fgpass.getText().toString();
                    if (phone.equals("")) {
                        inputLayout_design_3_fgpass.setError("Enter Mobile Number");
                        inputEditText_design_3_fgpass.requestFocus();
                    } else if (phone.length() < 10) {
                        inputLayout_design_3_fgpass.setError("Enter 10-Digit Mobile Number");
                        inputEditText_design_3_fgpass.requestFocus();
                    } else {
                        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
                            sendForPass();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            lay_design_4_fgpass.setVisibility(View.VISIBLE);

            inputLayout_design_4_fgpass = (TextInputLayout)view.findViewById(R.id.textInputLayout_design_4_fgpass);
            inputEditText_design_4_fgpass = (TextInputEditText) view.findViewById(R.id.textInputEditText_design_4_fgpass);
            btn_forgot_pass_design_4_fgpass = (Button)view.findViewById(R.id.btn_forgot_pass_design_4_fgpass);

            // Template 4 keeps the same checks and flow as the others but has no animations.
            inputEditText_design_4_fgpass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    inputLayout_design_4_fgpass.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            btn_forgot_pass_design_4_fgpass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phone = inputEditText_design_4_fgpass.getText().toString();
                    if (phone.equals("")) {
                        inputLayout_design_4_fgpass.setError("Enter Mobile Number");
                        inputEditText_design_4_fgpass.requestFocus();
                    } else if (phone.length() < 10) {
                        inputLayout_design_4_fgpass.setError("Enter 10-Digit Mobile Number");
                        inputEditText_design_4_fgpass.requestFocus();
                    } else {
                        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
                            sendForPass();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved so the click handlers and response callbacks can reach the host. onDetach does not
        // clear it.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void sendForPass() {
        // sendForPass is public, so it repeats the connectivity check for callers that skip the
        // click handler.
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
            // Shows an indeterminate ProgressDialog whose content is replaced by custom_loader.
            // The window background is transparent so only the loader image shows, and Glide loads
            // the animated drawable into it. Both the success and error listeners dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Only spaces are percent-encoded before the number is concatenated into the URL. For
            // example, "98765 43210" becomes "98765%2043210"; other characters go in unescaped.
            phone = phone.replaceAll(" ", "%20");
            // GET with no body. The URL is Base_url_Api plus the page name, with client_id and the
            // number as query parameters; the reply is expected to be a JSON array.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "Forgetpassword.aspx?ClientIDs=" + GlobalVariable.client_id + "&mobileno=" + phone, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        // An empty array does nothing beyond the dialog already being dismissed,
                        // so the user sees no message.
                        if (response.length() > 0) {

                            // Only the first object is read. Status is matched case-insensitively
                            // against "True" and "False", and a missing Status key throws
                            // JSONException.
                            JSONObject jsonObject = response.getJSONObject(0);
                            status = jsonObject.getString("Status");
                            if (status.equalsIgnoreCase("True")) {

                                Bundle args = new Bundle();
                                // MOBILE_NUMBER carries phone as it stands after space encoding,
                                // not the raw typed text.
                                args.putString("MOBILE_NUMBER", phone);

                                // Navigation goes through
                                // FirstActivity.switch_fragment_with_bundle_first with the title
                                // "Forgot Password", which hands the bundle to the OTP fragment.
                                Fragment fragment = new ForgotPassword_OTP_Fragment();
                                ((FirstActivity) mContext).switch_fragment_with_bundle_first(fragment, "Forgot Password", args);

                            } else if (status.equalsIgnoreCase("False")) {
                                // A "False" status shows the server's Message text in an error
                                // dialog. If Message is missing, a JSONException is thrown and
                                // caught below.
                                String msg = jsonObject.getString("Message");
                                GlobalVariable.AwesomeErrorDialog((Activity)mContext, msg);
                            } else {
                                // Any other status value gets a generic error toast.
                                Toast.makeText(mContext.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
                            }


                        }

                    } catch (JSONException e) {
                        // JSON errors are only printed to the log; the user just sees the loader
                        // close.
                        e.printStackTrace();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures only dismiss the loader, with no message to the
                    // user.
                    progressDialog.dismiss();
                }
            });
            // A new RequestQueue is created on every call rather than reused.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;
            // DefaultRetryPolicy with a 60000 ms timeout, 1 retry and backoff 1.0. The first
            // attempt waits 60 s, and the retry waits 60000 + 60000 × 1.0 = 120000 ms. So up to
            // about 180 s can pass before the error listener runs.
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonArrayRequest.setRetryPolicy(retryPolicy);
            requestQueue.add(jsonArrayRequest);
        } else {
            // When offline, only a toast is shown and no request is queued.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
