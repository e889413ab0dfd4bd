/*
 * Runs a four-step e-PAN request. Fetching a captcha gives a session id. The PAN, date of birth
 * and captcha are then sent for an OTP, and the OTP typed in a dialog is verified. Finally the
 * PAN, date of birth, sex and acknowledgement number returned by that check are sent to the app's
 * own server with the member's id and transaction password. The sid in str_sid_lostNsdlPan links
 * the steps, so each request after the first relies on a captcha response having arrived. Each of
 * the three calls that show a loader dismisses it in both its success and error listener.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Lost NSDL PAN card (e-PAN download): PAN, date of birth and captcha ask for an OTP on the PAN
 * holder's mobile; the verified OTP gives the PAN details, which are then sent to the app's
 * server to buy the e-PAN (it appears in the lost NSDL PAN card report).
 */
public class LostNsdlPanCard_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Saved in onAttach; the code casts it to Activity for network checks and dialogs, so it must
     * be attached to an Activity before any request runs.
     */
    Context mContext;
    /**
     * The last layout here and the last edit text on the next line belong to the OTP dialog, and
     * are reassigned each time dialog_otp_lostNsdlPan inflates a new dialog.
     */
    TextInputLayout til_pan_number_lostNsdlPan, til_dob_lostNsdlPan, til_captcha_lostNsdlPan, til_otp_aadharUpdateReport_dia;
    TextInputEditText edt_pan_number_lostNsdlPan, edt_dob_lostNsdlPan, edt_captcha_lostNsdlPan, edt_otp_aadharUpdateReport_dia;
    ImageView img_captcha_lostNsdlPan;
    ProgressBar progressBar_captcha_lostNsdlPan;
    Button btn_proceed_lostNsdlPan;
    /**
     * Kept so that a successful check in Verify_OTP_method can dismiss the dialog that started it.
     */
    AlertDialog alertDialog_otp_lostNsdlPan;
    /**
     * Form values are read in onClick. The sid stays empty until Get_Captcha_method gets a
     * response, and every later request sends it back.
     */
    String str_pan_number_lostNsdlPan = "", str_dob_lostNsdlPan = "", str_captcha_lostNsdlPan = "", str_sid_lostNsdlPan = "";

    public LostNsdlPanCard_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_nsdl_pan_card, container, false);
        til_pan_number_lostNsdlPan = (TextInputLayout) view.findViewById(R.id.til_pan_number_lostNsdlPan);
        edt_pan_number_lostNsdlPan = (TextInputEditText) view.findViewById(R.id.edt_pan_number_lostNsdlPan);
        til_dob_lostNsdlPan = (TextInputLayout) view.findViewById(R.id.til_dob_lostNsdlPan);
        edt_dob_lostNsdlPan = (TextInputEditText) view.findViewById(R.id.edt_dob_lostNsdlPan);
        til_captcha_lostNsdlPan = (TextInputLayout) view.findViewById(R.id.til_captcha_lostNsdlPan);
        edt_captcha_lostNsdlPan = (TextInputEditText) view.findViewById(R.id.edt_captcha_lostNsdlPan);
        img_captcha_lostNsdlPan = (ImageView) view.findViewById(R.id.img_captcha_lostNsdlPan);
        progressBar_captcha_lostNsdlPan = (ProgressBar) view.findViewById(R.id.progressBar_captcha_lostNsdlPan);
        btn_proceed_lostNsdlPan = (Button) view.findViewById(R.id.btn_proceed_lostNsdlPan);
        btn_proceed_lostNsdlPan.setOnClickListener(this);
        // The first captcha, and with it the sid, is fetched only when a network is present as the
        // view is created.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Captcha_method();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The PAN is trimmed and upper-cased before validation, so " abcde1234f " becomes
        // "ABCDE1234F" and passes the 10-character check.
        str_pan_number_lostNsdlPan = edt_pan_number_lostNsdlPan.getText().toString().trim().toUpperCase();
        str_dob_lostNsdlPan = edt_dob_lostNsdlPan.getText().toString().trim();
        str_captcha_lostNsdlPan = edt_captcha_lostNsdlPan.getText().toString().trim();
        // Checks run in the order PAN, date of birth, captcha, and only the first failure is
        // shown. The length test is a minimum only, and the date and captcha are only checked for
        // being non-empty.
        if (str_pan_number_lostNsdlPan.length() < 10) {
            til_pan_number_lostNsdlPan.setError("Enter 10-Digit PAN Number");
            edt_pan_number_lostNsdlPan.requestFocus();
        } else if (str_dob_lostNsdlPan.equalsIgnoreCase("")) {
            til_pan_number_lostNsdlPan.setErrorEnabled(false);
            til_dob_lostNsdlPan.setError("Enter Date of Birth (DD/MM/YYYY)");
            edt_dob_lostNsdlPan.requestFocus();
        } else if (str_captcha_lostNsdlPan.equalsIgnoreCase("")) {
            til_dob_lostNsdlPan.setErrorEnabled(false);
            til_captcha_lostNsdlPan.setError("Enter Captcha Code");
            edt_captcha_lostNsdlPan.requestFocus();
        } else {
            // All three errors are cleared before the request, since earlier failed taps may have
            // left any of them showing.
            til_pan_number_lostNsdlPan.setErrorEnabled(false);
            til_dob_lostNsdlPan.setErrorEnabled(false);
            til_captcha_lostNsdlPan.setErrorEnabled(false);
            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                Send_OTP_method();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows an indeterminate progress dialog whose content is replaced by the custom loader
     * layout. Its window is made transparent so only the image loaded by Glide shows. Callers keep
     * the returned dialog so they can dismiss it.
     */
    public ProgressDialog show_loader() {
        ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        return progressDialog;
    }

    /**
     * Every request gets a 60-second timeout per attempt, with Volley's default retry count and
     * backoff multiplier.
     */
    public void add_request(Request<?> request) {
        RequestQueue queue = Volley.newRequestQueue(mContext);
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /** Fetches a captcha and the session id that the later steps send back. */
    public void Get_Captcha_method() {
        // The response must carry a sid and a captcha image URL. The sid is stored before the
        // image load starts, so it is set even if the image then fails.
        add_request(new JsonObjectRequest(Request.Method.GET, ServerUtils.get_captcha_nsdl_api_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    str_sid_lostNsdlPan = response.getString("sid");
                    // Picasso loads the image asynchronously. Both callbacks hide the spinner, and
                    // a failed load shows the app logo where the captcha would be.
                    Picasso.get().load(response.getString("captcha")).into(img_captcha_lostNsdlPan, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar_captcha_lostNsdlPan.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            progressBar_captcha_lostNsdlPan.setVisibility(View.GONE);
                            img_captcha_lostNsdlPan.setImageResource(R.drawable.logo);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    public void Send_OTP_method() {
        final ProgressDialog progressDialog = show_loader();
        // PAN, date and captcha are URL-encoded and appended straight after the base URL, which
        // therefore has to end where a query parameter can begin.
        add_request(new JsonObjectRequest(Request.Method.GET, ServerUtils.get_otp_nsdl_api_URL + "pan=" + Uri.encode(str_pan_number_lostNsdlPan)
                + "&dob=" + Uri.encode(str_dob_lostNsdlPan) + "&captcha=" + Uri.encode(str_captcha_lostNsdlPan) + "&sid=" + str_sid_lostNsdlPan,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // A "success" status, compared ignoring case, opens the OTP dialog with the
                    // server's message as its text. Any other status shows that message as an
                    // error and leaves the form unchanged.
                    if (response.getString("status").equalsIgnoreCase("success")) {
                        dialog_otp_lostNsdlPan(response.getString("message"));
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("message"));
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
        }));
    }

    /** The OTP dialog of the Aadhaar update report, with the server's message as its title. */
    public void dialog_otp_lostNsdlPan(String str_title) {
        // Each call inflates a new view and dialog, and the OTP field references move to this
        // newest one.
        View confirmDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_otp_aadhar_update_report_otp_layout, null);
        TextView txt_otp_send_msg = (TextView) confirmDialogView.findViewById(R.id.txt_otp_send_msg_aadharUpdateReport_dia);
        til_otp_aadharUpdateReport_dia = (TextInputLayout) confirmDialogView.findViewById(R.id.til_otp_aadharUpdateReport_dia);
        edt_otp_aadharUpdateReport_dia = (TextInputEditText) confirmDialogView.findViewById(R.id.edt_otp_aadharUpdateReport_dia);
        Button btn_cancel = (Button) confirmDialogView.findViewById(R.id.btn_cancel_aadharUpdateReport_dia);
        Button btn_verify = (Button) confirmDialogView.findViewById(R.id.btn_verify_aadharUpdateReport_dia);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialogView);
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through
        // Cancel or a successful verify.
        alert.setCancelable(false);
        alertDialog_otp_lostNsdlPan = alert.create();
        alertDialog_otp_lostNsdlPan.show();
        txt_otp_send_msg.setText(str_title);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_otp_lostNsdlPan.dismiss();
            }
        });
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_otp = edt_otp_aadharUpdateReport_dia.getText().toString().trim();
                // A verify request is sent only when the OTP is non-empty and a network is
                // present; an empty OTP shows an error on its field.
                if (str_otp.equalsIgnoreCase("")) {
                    til_otp_aadharUpdateReport_dia.setError("Enter OTP");
                    edt_otp_aadharUpdateReport_dia.requestFocus();
                } else if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    til_otp_aadharUpdateReport_dia.setErrorEnabled(false);
                    Verify_OTP_method(str_otp);
                }
            }
        });
    }

    public void Verify_OTP_method(String str_otp) {
        final ProgressDialog progressDialog = show_loader();
        // The OTP is sent with the sid from the captcha step, tying this check to the same session
        // as the OTP request.
        add_request(new JsonObjectRequest(Request.Method.GET, ServerUtils.get_otp_verify_nsdl_api_URL + "otp=" + Uri.encode(str_otp) + "&sid=" + str_sid_lostNsdlPan,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // On success the dialog closes and the pan, dob, sex and ack values of this
                    // response, not the typed form values, are forwarded to the purchase request.
                    // On failure the dialog stays open for another try.
                    if (response.getString("status").equalsIgnoreCase("success")) {
                        alertDialog_otp_lostNsdlPan.dismiss();
                        Send_PAN_Data_method(response.getString("pan"), response.getString("dob"), response.getString("sex"), response.getString("ack"));
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("message"));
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
        }));
    }

    /** Sends the verified PAN to the app's server, which takes the fee and records the e-PAN. */
    public void Send_PAN_Data_method(String str_pan, String str_dob, String str_sex, String str_ack) {
        final ProgressDialog progressDialog = show_loader();
        // Unlike the earlier steps, this call goes to Base_url_Api with the member id and
        // transaction password. It expects a JSON array whose first element holds Status and
        // Message.
        add_request(new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.send_nsdl_pan_data_api_URL + "memberid=" + GlobalVariable.id
                + "&tpass=" + Uri.encode(String.valueOf(GlobalVariable.tpass)) + "&panno=" + Uri.encode(str_pan) + "&dob=" + Uri.encode(str_dob)
                + "&sex=" + Uri.encode(str_sex) + "&ackno=" + Uri.encode(str_ack) + "&sid=" + str_sid_lostNsdlPan, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    // An empty array throws JSONException here; the exception is only logged, and
                    // the loader has already been dismissed.
                    JSONObject jsonObject = response.getJSONObject(0);
                    // "True" is compared ignoring case. On success the form is emptied and a new
                    // captcha is fetched, which also replaces the sid before the next attempt.
                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, jsonObject.getString("Message"));
                        edt_pan_number_lostNsdlPan.setText("");
                        edt_dob_lostNsdlPan.setText("");
                        edt_captcha_lostNsdlPan.setText("");
                        Get_Captcha_method();
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, jsonObject.getString("Message"));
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
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title in MainActivity is set only for the Retailer role, and in that case the host
        // must be a MainActivity for the cast to work.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Lost NSDL PAN Card");
        }
    }
}
