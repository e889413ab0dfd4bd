/*
 * Runs a two-step change of the account mobile number. On the first step it checks the old, new
 * and re-entered numbers and asks the server to send an OTP for the old number. If the server
 * accepts, the number fields are hidden and the OTP field is shown. On the second step it takes
 * the OTP and asks for confirmation, then submits the old number, the new number and the OTP.
 * Success logs the user out after a short delay. Both requests put the member credentials from
 * GlobalVariable into GET query strings, and both need the host context to be an Activity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for both buttons itself; onClick tells them apart by view id.
 */
public class Change_mobileNumber_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores its two strings; nothing shown reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextInputLayout til_old_mobile_number_CMN, til_new_mobile_number_CMN, til_re_enter_new_mobile_number_CMN, til_otp_CMN;
    TextInputEditText edt_old_mobile_number_CMN, edt_new_mobile_number_CMN, edt_re_enter_new_mobile_number_CMN, edt_otp_CMN;
    TextView txt_title;
    LinearLayout linear_layout_CMN;
    Button btn_proceed_CMN, btn_submit_CMN;
    Context mContext;
    /**
     * Trimmed input captured on button clicks. Submit reuses the old and new numbers captured at
     * the last successful proceed click, not whatever the hidden fields hold later.
     */
    String str_old_mobile_number = "", str_new_mobile_number = "", str_re_enter_mobile_number = "", str_otp = "";
    /**
     * Two panels swapped on a successful OTP send: the number-entry panel goes GONE and the OTP
     * panel becomes VISIBLE.
     */
    LinearLayout lay_password_field_CMN, lay_otp_field_CMN;


    public Change_mobileNumber_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with both strings packed into its arguments Bundle before it is
     * attached.
     */
    public static Change_mobileNumber_Fragment newInstance(String param1, String param2) {
        Change_mobileNumber_Fragment fragment = new Change_mobileNumber_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_mobile_number, container, false);

        til_old_mobile_number_CMN = view.findViewById(R.id.til_old_mobile_number_CMN);
        til_new_mobile_number_CMN = view.findViewById(R.id.til_new_mobile_number_CMN);
        til_re_enter_new_mobile_number_CMN = view.findViewById(R.id.til_re_enter_new_mobile_number_CMN);
        til_otp_CMN = view.findViewById(R.id.til_otp_CMN);

        edt_old_mobile_number_CMN = view.findViewById(R.id.edt_old_mobile_number_CMN);
        edt_new_mobile_number_CMN = view.findViewById(R.id.edt_new_mobile_number_CMN);
        edt_re_enter_new_mobile_number_CMN = view.findViewById(R.id.edt_re_enter_new_mobile_number_CMN);
        edt_otp_CMN = view.findViewById(R.id.edt_otp_CMN);


        txt_title = view.findViewById(R.id.txt_title);

        linear_layout_CMN = view.findViewById(R.id.linear_layout_CMN);

        btn_proceed_CMN = view.findViewById(R.id.btn_proceed_CMN);
        btn_submit_CMN = view.findViewById(R.id.btn_submit_CMN);

        lay_password_field_CMN = view.findViewById(R.id.lay_password_field_CMN);
        lay_otp_field_CMN = view.findViewById(R.id.lay_otp_field_CMN);


        // Theming applies only when change_main_status equals "True" ignoring case. Each colour or
        // text is set only when its own value is non-empty. Colours go through Color.parseColor,
        // so they must be in a form such as "#1A2B3C".
        if (!GlobalVariable.change_main_status.equalsIgnoreCase("")) {
            if (GlobalVariable.change_main_status.equalsIgnoreCase("True")) {
                if (!GlobalVariable.change_password_mainbg.equalsIgnoreCase("")) {
                    linear_layout_CMN.setBackgroundColor(Color.parseColor(GlobalVariable.change_password_mainbg));
                }

                if (!GlobalVariable.change_password_header_bottom_text_color.equalsIgnoreCase("")) {
                    txt_title.setTextColor(Color.parseColor(GlobalVariable.change_password_header_bottom_text_color));
                }

                if (!GlobalVariable.change_password_header_bottom_text.equalsIgnoreCase("")) {
                    txt_title.setText(GlobalVariable.change_password_header_bottom_text);
                }
            }
        }


        // Both buttons route into onClick below, so a new button needs a new case there.
        btn_proceed_CMN.setOnClickListener(this);
        btn_submit_CMN.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the network calls and dialogs. It is cast to Activity, and in some paths to
        // MainActivity, so the host must be a MainActivity for those paths to work.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Turns any value into text and percent-encodes it for a query string. For example "+91 98"
     * becomes "%2B91%2098". A null value becomes the literal text "null" through String.valueOf.
     */
    private static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    /**
     * Sends a GET to changemobilesendotp.aspx with id, Tpass, Password and the old number. It
     * reads only the first element of the JSON array reply: Status "True" switches to the OTP
     * panel, and anything else shows the server's Message in an error dialog.
     */
    public void send_otp_CMN(String old_mobile_number) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader dialog is dismissed in both the success and error listeners. The
            // listeners must keep that call, or the screen stays blocked.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            JsonArrayRequest send_otp_CMN_sent = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "changemobilesendotp.aspx?Member_id="
                    + encodeParam(GlobalVariable.id) + "&Tpass=" + encodeParam(GlobalVariable.tpass) + "&Password=" + encodeParam(GlobalVariable.pass) + "&Old_Mobile_Number=" + encodeParam(old_mobile_number), null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        // An empty array leaves the panels unchanged and shows nothing.
                        if (response.length() > 0) {
                            JSONObject jb = response.getJSONObject(0);
                            String status = jb.getString("Status");
                            if (status.equalsIgnoreCase("True")) {
                                lay_password_field_CMN.setVisibility(View.GONE);
                                lay_otp_field_CMN.setVisibility(View.VISIBLE);

                            } else {
                                // Message is read only on failure. If the key is absent, the
                                // JSONException is caught and only logged, so the user sees no
                                // dialog.
                                String message = jb.getString("Message");
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A network or HTTP error only closes the loader; the user gets no message.
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });

            // Each call creates its own request queue instead of sharing one.
            RequestQueue send_otp_CMN_sent_queue = Volley.newRequestQueue(mContext);
            // Allows 60 seconds per attempt with Volley's default retry count and backoff, so a
            // timed-out GET can be sent again.
            send_otp_CMN_sent.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            send_otp_CMN_sent_queue.add(send_otp_CMN_sent);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Submits the change to changemobilenumber.aspx, encoding the old number, the new number and
     * the OTP into the query string. It uses a StringRequest and parses the body as a JSON array
     * itself.
     */
    public void CMN_method(String old_mobile_number, String new_mobile_number, String str_otp) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            String formatted_old_mobile = encodeParam(old_mobile_number);
            String formatted_new_mobile = encodeParam(new_mobile_number);
            String formatted_otp = encodeParam(str_otp);


            StringRequest submint_CMN_method = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "changemobilenumber.aspx?Member_id="
                    + encodeParam(GlobalVariable.id) + "&Tpass=" + encodeParam(GlobalVariable.tpass) + "&Password=" + encodeParam(GlobalVariable.pass) + "&Old_Mobile_Number="
                    + formatted_old_mobile + "&New_Mobile_Number=" + formatted_new_mobile + "&OTP=" + formatted_otp,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                            try {
                                // An empty body shows nothing; otherwise the body must be a JSON
                                // array whose first object holds Status and Message.
                                if (response.length() > 0) {
                                    JSONArray jb = new JSONArray(response);
                                    JSONObject jsonObject = jb.getJSONObject(0);
                                    String status = jsonObject.getString("Status");
                                    // Message is read before Status is checked, so both outcomes
                                    // need it. Without it the JSONException skips every dialog.
                                    String message = jsonObject.getString("Message");
                                    if (status.equalsIgnoreCase("True")) {
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, message);
                                        // A no-argument Handler posts to the current thread's
                                        // looper; Volley delivers responses on the main thread.
                                        // The 2000 ms delay leaves the success dialog visible
                                        // before logout.
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Log out and forget the stored member id
                                                ((MainActivity) mContext).getOut();

                                                // After getOut, "id" is removed from the preferences
                                                // file named by shared_pre_id. apply writes
                                                // asynchronously, so the removal may land just after
                                                // this returns.
                                                SharedPreferences mCredShPref;
                                                mCredShPref = mContext.getSharedPreferences(GlobalVariable.shared_pre_id, Context.MODE_PRIVATE);

                                                SharedPreferences.Editor editor = mCredShPref.edit();
                                                editor.remove("id");
                                                editor.apply();
                                            }
                                        }, 2000);


                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, message);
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
                }
            });

            RequestQueue submint_CMN_method_queue = Volley.newRequestQueue(mContext);
            submint_CMN_method.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            submint_CMN_method_queue.add(submint_CMN_method);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the proceed and submit buttons are handled.
        switch (v.getId()) {
            case R.id.btn_proceed_CMN:
                str_old_mobile_number = edt_old_mobile_number_CMN.getText().toString().trim();
                str_new_mobile_number = edt_new_mobile_number_CMN.getText().toString().trim();
                str_re_enter_mobile_number = edt_re_enter_new_mobile_number_CMN.getText().toString().trim();

                // The checks run in order and the first failure wins. Each failing branch sets one
                // error, clears the other two fields' errors and focuses the offending field. For
                // example, an old number "98765" is non-empty but has length 5, so it stops at the
                // 10-digit check without looking at the new number.
                if (str_old_mobile_number.equalsIgnoreCase("")) {
                    til_old_mobile_number_CMN.setError("Enter Old Mobile Number");
                    til_new_mobile_number_CMN.setErrorEnabled(false);
                    til_re_enter_new_mobile_number_CMN.setErrorEnabled(false);
                    edt_old_mobile_number_CMN.requestFocus();
                } else if (str_old_mobile_number.length() < 10) {
                    til_old_mobile_number_CMN.setError("Enter 10-Digit Old Mobile Number");
                    til_new_mobile_number_CMN.setErrorEnabled(false);
                    til_re_enter_new_mobile_number_CMN.setErrorEnabled(false);
                    edt_old_mobile_number_CMN.requestFocus();
                } else if (str_new_mobile_number.equalsIgnoreCase("")) {
                    til_new_mobile_number_CMN.setError("Enter New Mobile Number");
                    til_old_mobile_number_CMN.setErrorEnabled(false);
                    til_re_enter_new_mobile_number_CMN.setErrorEnabled(false);
                    edt_new_mobile_number_CMN.requestFocus();
                } else if (str_new_mobile_number.length() < 10) {
                    til_new_mobile_number_CMN.setError("Enter 10-Digit New Mobile Number");
                    til_old_mobile_number_CMN.setErrorEnabled(false);
                    til_re_enter_new_mobile_number_CMN.setErrorEnabled(false);
                    edt_new_mobile_number_CMN.requestFocus();
                } else if (str_re_enter_mobile_number.equalsIgnoreCase("")) {
                    til_re_enter_new_mobile_number_CMN.setError("Re-Enter Mobile Number");
                    til_old_mobile_number_CMN.setErrorEnabled(false);
                    til_new_mobile_number_CMN.setErrorEnabled(false);
                    edt_re_enter_new_mobile_number_CMN.requestFocus();
                } else if (!str_re_enter_mobile_number.equalsIgnoreCase(str_new_mobile_number)) {
                    til_re_enter_new_mobile_number_CMN.setError("Mobile Number Not Match.");
                    til_old_mobile_number_CMN.setErrorEnabled(false);
                    til_new_mobile_number_CMN.setErrorEnabled(false);
                    edt_re_enter_new_mobile_number_CMN.requestFocus();
                } else {
                    til_old_mobile_number_CMN.setErrorEnabled(false);
                    til_new_mobile_number_CMN.setErrorEnabled(false);
                    til_re_enter_new_mobile_number_CMN.setErrorEnabled(false);
                    // Connectivity is checked here and again inside send_otp_CMN; either failure
                    // shows the same offline toast.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        send_otp_CMN(str_old_mobile_number);
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_submit_CMN:
                // Only the OTP is read here; the numbers come from the fields captured by the last
                // proceed click.
                str_otp = edt_otp_CMN.getText().toString().trim();

                if (str_otp.equalsIgnoreCase("")) {
                    til_otp_CMN.setError("Enter One Time Password");
                    edt_otp_CMN.requestFocus();
                } else {
                    til_otp_CMN.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

                        // A confirmation dialog that cannot be dismissed by tapping outside. Only
                        // "Yes" sends the change, and it passes the stored strings.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" +
                                        "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        // The request starts before the dialog closes; the loader
                                        // shown by CMN_method then appears over the screen.
                                        CMN_method(str_old_mobile_number, str_new_mobile_number, str_otp);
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
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text of MainActivity is changed only when the user role is "Retailer"
        // ignoring case. It is set on each resume, so it is restored when the user returns to this
        // screen.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Change Mobile Number");
        }
    }


}
