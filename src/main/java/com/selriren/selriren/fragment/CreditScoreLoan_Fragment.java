/*
 * Collects a mobile number and asks the server to send a one-time code to it. It then opens a
 * dialog for that code, posts the number and code to get an access token, and uses the token to
 * fetch the customer's data. Based on that data, the host MainActivity switches to a registration
 * screen or to the logged-in credit score screen. Steps pass state through static GlobalVariable
 * fields (number, token, raw customer JSON) and through instance fields (typed code, last HTTP
 * status, code dialog, loader), so Send_Otp_Method, dialog_otp_credit_score, Verify_Otp_Method and
 * check_token_Method must run in that order.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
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

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditScoreLoan_Fragment extends Fragment {
    Button btn_proceed_credit_score_loan;
    ImageView img_bottom_view_credit_score_loan, img_bottom_view_otp_creditScore;
    TextInputEditText edt_mobile_number_credit_score_loan, edt_otp_creditScore;
    TextInputLayout til_mobile_number_credit_score_loan, til_otp_creditScore;
    /**
     * Set in onAttach; every dialog, Toast and Glide call and every cast to Activity or
     * MainActivity uses it, so the fragment must be attached and hosted by a MainActivity before
     * any of these methods run.
     */
    Context mContext;
    Button btn_cancel_otp_creditScore, btn_verify_otp_creditScore;
    /**
     * str_otp_creditScore holds the code typed in the dialog until Verify_Otp_Method puts it in
     * the request URL; response_code holds the last send-code HTTP status as text, written in
     * parseNetworkResponse and read later in onResponse.
     */
    String str_otp_creditScore = "", response_code = "";
    /**
     * Kept as a field because check_token_Method, two requests later, must dismiss this dialog
     * before it switches screens.
     */
    AlertDialog alertDialog_otp;
    /**
     * Keys under which newInstance stores its two arguments; nothing in this class reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shown in Verify_Otp_Method and left open through check_token_Method, which dismisses it;
     * each error, parse failure and offline branch of both methods dismisses it too.
     */
    ProgressDialog progressDialog_otp;

    public CreditScoreLoan_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CreditScoreLoan_Fragment.
     */
    public static CreditScoreLoan_Fragment newInstance(String param1, String param2) {
        // Packs both strings into the argument bundle under the two keys above before returning
        // the fragment.
        CreditScoreLoan_Fragment fragment = new CreditScoreLoan_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_score_loan, container, false);
        til_mobile_number_credit_score_loan = view.findViewById(R.id.til_mobile_number_credit_score_loan);
        edt_mobile_number_credit_score_loan = view.findViewById(R.id.edt_mobile_number_credit_score_loan);
        btn_proceed_credit_score_loan = view.findViewById(R.id.btn_proceed_credit_score_loan);
        img_bottom_view_credit_score_loan = view.findViewById(R.id.img_bottom_view_credit_score_loan);
        // Glide loads the wave drawable into the decorative image at the bottom of the form.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_credit_score_loan);
        btn_proceed_credit_score_loan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number is stored globally before it is checked, because later
                // request URLs read it from GlobalVariable; " 9876543210 " is stored as
                // "9876543210".
                GlobalVariable.str_credit_card_score_mobile_number = edt_mobile_number_credit_score_loan.getText().toString().trim();
                if (GlobalVariable.str_credit_card_score_mobile_number.equalsIgnoreCase("")) {
                    til_mobile_number_credit_score_loan.setError("Enter Mobile Number");
                    edt_mobile_number_credit_score_loan.requestFocus();
                } else if (GlobalVariable.str_credit_card_score_mobile_number.length() < 10) {
                    til_mobile_number_credit_score_loan.setError("Enter 10-Digit Mobile Number");
                    edt_mobile_number_credit_score_loan.requestFocus();
                } else {
                    // Clears the error from an earlier failed attempt once the number passes both
                    // checks.
                    til_mobile_number_credit_score_loan.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // The confirmation cannot be dismissed by tapping outside; only Yes starts
                        // the request, and No just closes it.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Send_Otp_Method checks connectivity again itself,
                                        // because the network can drop while the dialog is open.
                                        Send_Otp_Method();
                                        dialog.dismiss();
                                    }
                                }).setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

                                dialog.dismiss();
                            }
                        }).build().show();
                    } else {
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Sends a GET request carrying the mobile number and shows the loader meanwhile. A 200 status
     * opens the code dialog, while any other delivered status shows a generic error toast. A
     * request failure only closes the loader.
     */
    public void Send_Otp_Method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The indeterminate ProgressDialog gets the custom loader layout and a transparent
            // window background, so only the animated image shows; requireNonNull throws if the
            // dialog has no window.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(((Activity) mContext)).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://score-api.example/score/otpsend.php?mob=" + GlobalVariable.str_credit_card_score_mobile_number, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    // response_code was set in parseNetworkResponse for this same response before
                    // delivery. A 200 opens the code dialog, while another status that Volley
                    // still delivers as success, such as 204, falls to the error toast.
                    if (response_code.equalsIgnoreCase("200")) {
                        dialog_otp_credit_score();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley routes timeouts and non-2xx statuses here; the loader closes and the
                    // user sees no message.
                    progressDialog.dismiss();
                }
            }) {
                // The response body is replaced by the HTTP status code
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // When response is null, response_code keeps whatever value an earlier call
                    // left in it.
                    if (response != null) {
                        response_code = String.valueOf(response.statusCode);
                    }
                    // The status string becomes the parsed result, so onResponse's argument equals
                    // response_code and the method body is never read.
                    return Response.success(response_code, HttpHeaderParser.parseCacheHeaders(response));
                }
            };

            // A new request queue is created for each call.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // The first attempt waits up to 60000 ms. DefaultRetryPolicy adds timeout × multiplier
            // on each retry, so the one retry waits up to 120000 ms before the error listener
            // runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(stringRequest);

        } else {
            // Offline: nothing is sent and the user is told why.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh, non-cancelable code dialog on each call, replacing the view fields and
     * alertDialog_otp. Only Cancel or a screen switch in check_token_Method closes it. Cancel
     * sends nothing, so a new code requires tapping Proceed again.
     */
    public void dialog_otp_credit_score() {
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_otp_credit_score_layout, null);

        til_otp_creditScore = dialogView.findViewById(R.id.til_otp_creditScore);
        edt_otp_creditScore = dialogView.findViewById(R.id.edt_otp_creditScore);
        img_bottom_view_otp_creditScore = dialogView.findViewById(R.id.img_bottom_view_otp_creditScore);
        btn_cancel_otp_creditScore = dialogView.findViewById(R.id.btn_cancel_otp_creditScore);
        btn_verify_otp_creditScore = dialogView.findViewById(R.id.btn_verify_otp_creditScore);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(dialogView);
        alert.setCancelable(false);

        // The dialog is created and shown before the wave image is loaded into its bottom view.
        alertDialog_otp = alert.create();
        alertDialog_otp.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_otp_creditScore);

        btn_cancel_otp_creditScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_otp.dismiss();
            }
        });

        btn_verify_otp_creditScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the mobile number, the code is not trimmed, so it goes into the verify
                // URL exactly as typed, spaces included.
                str_otp_creditScore = edt_otp_creditScore.getText().toString();
                // Only emptiness is checked; a code of any length goes on to the confirmation
                // step.
                if (str_otp_creditScore.equalsIgnoreCase("")) {
                    til_otp_creditScore.setError("Please Enter OTP");
                    edt_otp_creditScore.requestFocus();
                } else {
                    til_otp_creditScore.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Verify_Otp_Method reads str_otp_creditScore, which was
                                        // assigned above before this confirmation was shown.
                                        Verify_Otp_Method();
                                        dialog.dismiss();
                                    }
                                }).setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

                                dialog.dismiss();
                            }
                        }).build().show();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * POSTs the stored number and typed code as URL query parameters with no body, expecting JSON
     * with access_token. A non-empty token is stored globally and handed to check_token_Method
     * while the loader stays up. An empty or missing token, or a failure, closes the loader.
     */
    public void Verify_Otp_Method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            progressDialog_otp = ProgressDialog.show(mContext, null, null, true);
            progressDialog_otp.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog_otp.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView gif_img_custom_loader = progressDialog_otp.findViewById(R.id.gif_img_custom_loader);
            Glide.with(((Activity) mContext)).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "https://score-api.example/score/otpsumit.php?mob="
                            + GlobalVariable.str_credit_card_score_mobile_number +
                            "&otp=" + str_otp_creditScore,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when access_token is absent; the
                                // catch below then closes the loader without a message.
                                GlobalVariable.str_credit_card_score_token = jsonObject.getString("access_token");
                                if (!GlobalVariable.str_credit_card_score_token.equalsIgnoreCase("")) {
                                    // The loader is not dismissed here, because check_token_Method
                                    // closes it when its own request completes.
                                    check_token_Method();

                                } else {
                                    progressDialog_otp.dismiss();
                                    Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                // A body that is not a JSON object, or lacks access_token, closes
                                // the loader and shows no message.
                                progressDialog_otp.dismiss();
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts and error statuses close the loader silently, leaving the code
                    // dialog open for another try.
                    progressDialog_otp.dismiss();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * GETs customer data, passing the stored token as the auth query parameter. The reply is
     * either a one-key object holding a message or a full customer object. An unknown customer
     * leads to registration, and a non-empty firstName leads to the login screen.
     */
    public void check_token_Method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://score-api.example/score/dcs.php?auth=" + GlobalVariable.str_credit_card_score_token,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed first so the loader closes whichever way the parsing below
                            // goes.
                            progressDialog_otp.dismiss();
                            try {
                                String str_msg_respo = "";
                                JSONObject jsonObject = new JSONObject(response);
                                // A one-key object is read as a message; any larger object is
                                // stored as raw customer JSON for the login screen. For example,
                                // {"message":"..."} sets str_msg_respo, while
                                // {"firstName":"A","lastName":"B",...} is saved to GlobalVariable.
                                if (jsonObject.length() == 1) {
                                    // If the single key is not "message", getString throws and
                                    // only the catch below runs.
                                    str_msg_respo = jsonObject.getString("message");
                                } else {
                                    GlobalVariable.str_credit_card_score_customer_data_respo = String.valueOf(jsonObject);
                                }
                                // Compared ignoring case; this exact text opens registration after
                                // closing the code dialog.
                                if (str_msg_respo.equalsIgnoreCase("Internal Server Error: No such customer")) {
                                    // Replace Registration Fragment
                                    alertDialog_otp.dismiss();
                                    CreditScoreLoan_RegisterUser_Fragment creditScoreLoan_registerUser_fragment = new CreditScoreLoan_RegisterUser_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(creditScoreLoan_registerUser_fragment, "Registration");
                                } else {
                                    // A one-key reply with some other message reaches this line,
                                    // where getString throws and the catch runs. An empty
                                    // firstName changes nothing, and the code dialog stays open.
                                    String str_f_name = jsonObject.getString("firstName");
                                    if (!str_f_name.equalsIgnoreCase("")) {
                                        // Login Fragment
                                        alertDialog_otp.dismiss();
                                        CreditScoreLoan_Login_Fragment creditScoreLoan_login_fragment = new CreditScoreLoan_Login_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(creditScoreLoan_login_fragment, "Credit Score & Loan");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog_otp.dismiss();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog_otp.dismiss();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Same timing as the other requests: up to 60000 ms, then one retry of up to 120000
            // ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            queue.add(stringRequest);
        } else {
            // Verify_Otp_Method left the loader showing, so this offline branch must close it.
            progressDialog_otp.dismiss();
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only for the "Retailer" role (case ignored) does the activity header text change to this
        // screen's title.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Credit Score & Loan");
        }

    }

}
