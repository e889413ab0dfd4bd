/*
 * Looks up Aadhaar update records in three steps: it fetches a captcha image, submits the Aadhaar
 * number with the typed captcha, then verifies an OTP entered in a dialog. The captcha reply
 * supplies a session id, held in a field and sent with both later requests, so the captcha fetch
 * has to succeed before either submission carries a valid session. Each step is a Volley GET whose
 * JSON reply is branched on its error_code, and failures appear as error dialogs built through
 * GlobalVariable. When the OTP check succeeds and returns more than one record, the records go
 * into GlobalVariable and the host MainActivity switches to Aadhar_UpdateReport_2_Fragment.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.santalu.maskedittext.MaskEditText;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the Proceed button, registered in onCreateView, routes
 * to this class's onClick.
 */
public class Aadhar_UpdateReport_Fragment extends Fragment implements View.OnClickListener{
    /**
     * Bundle keys that newInstance uses to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextInputEditText edt_captcha_aadharUpdateReport, edt_otp_aadharUpdateReport_dia;
    TextInputLayout til_captcha_aadharUpdateReport, til_otp_aadharUpdateReport_dia;
    Button btn_proceed_aadharUpdateReport, btn_cancel_aadharUpdateReport_dia, btn_verify_aadharUpdateReport_dia;
    ImageView img_captcha_aadharUpdateReport;
    /**
     * These request inputs start empty and are shared by the three network steps. The captcha
     * fetch fills the session id, and both the captcha submission and the OTP submission read it.
     */
    public String str_aadhaarNumber_aadharUpdateReport="", str_captcha_aadharUpdateReport="", str_session_id_aadharUpdateReport="";
    /**
     * Every response callback overwrites these fields, so they only ever hold the values from the
     * most recent reply.
     */
    public  String status_code, msg;
    String str_otp_aadharUpdateReport_dia;
    /**
     * Set in onAttach. The code casts it to Activity and to MainActivity, so a host of any other
     * type would throw ClassCastException.
     */
    Context mContext;
    MaskEditText edt_aadahr_number_aadharUpdateReport;
    ProgressDialog progressDoalog;
    ProgressBar progressBar_captcha_aadharUpdateReport;
    /**
     * Held in a field so that Submit_OTP_aadharUpdateReport_Method can close the OTP dialog once
     * verification succeeds.
     */
    AlertDialog alertDialog_aadharUpdateReport;
    TextView txt_otp_send_msg_aadharUpdateReport_dia;


    public Aadhar_UpdateReport_Fragment() {
        // Required empty public constructor
    }
    /**
     * Creates the fragment with both strings stored in its arguments Bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static Aadhar_UpdateReport_Fragment newInstance(String param1, String param2) {
        Aadhar_UpdateReport_Fragment fragment = new Aadhar_UpdateReport_Fragment();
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
        // Stored here because onCreateView, which runs after onAttach, builds the ProgressDialog
        // and the first network request from this context.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container.
        View view =  inflater.inflate(R.layout.fragment_aadhar_update_report, container, false);
        edt_aadahr_number_aadharUpdateReport = (MaskEditText)view.findViewById(R.id.edt_aadahr_number_aadharUpdateReport);
        btn_proceed_aadharUpdateReport = (Button)view.findViewById(R.id.btn_proceed_aadharUpdateReport);
        img_captcha_aadharUpdateReport = (ImageView)view.findViewById(R.id.img_captcha_aadharUpdateReport);
        til_captcha_aadharUpdateReport = (TextInputLayout)view.findViewById(R.id.til_captcha_aadharUpdateReport);
        edt_captcha_aadharUpdateReport = (TextInputEditText)view.findViewById(R.id.edt_captcha_aadharUpdateReport);
        progressBar_captcha_aadharUpdateReport = (ProgressBar)view.findViewById(R.id.progressBar_captcha_aadharUpdateReport);
        progressDoalog= new ProgressDialog(mContext);

        // The captcha is requested as soon as the views are bound, so the image and the session id
        // can be ready before the user presses Proceed. The captcha progress bar stays visible
        // until Picasso or the request reports back.
        Get_Captcha_aadharUpdateReport_Method();

        btn_proceed_aadharUpdateReport.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_proceed_aadharUpdateReport){

            try {
                // getRawText gives the unmasked text, so the length check counts only the
                // characters typed, not the mask's formatting.
                str_aadhaarNumber_aadharUpdateReport = edt_aadahr_number_aadharUpdateReport.getRawText().trim();
                str_captcha_aadharUpdateReport = edt_captcha_aadharUpdateReport.getText().toString().trim();

                // Only the first failing check shows an error. For example, eight typed digits
                // have length 8, which is less than 12, so the length error appears and the
                // captcha field is not checked yet.
                if (str_aadhaarNumber_aadharUpdateReport.equalsIgnoreCase("")){
                    edt_aadahr_number_aadharUpdateReport.setError("Enter Aadhar Number.");
                    edt_aadahr_number_aadharUpdateReport.requestFocus();
                }else if (str_aadhaarNumber_aadharUpdateReport.length() < 12){
                    edt_aadahr_number_aadharUpdateReport.setError("Enter 12-Digit Aadhar Number.");
                    edt_aadahr_number_aadharUpdateReport.requestFocus();
                }else if (str_captcha_aadharUpdateReport.equalsIgnoreCase("")){
                    til_captcha_aadharUpdateReport.setError("Enter Captcha Code");
                    edt_captcha_aadharUpdateReport.requestFocus();
                }else {
                    // Clears any earlier "Enter Captcha Code" message once every input passes.
                    til_captcha_aadharUpdateReport.setErrorEnabled(false);

                    // The captcha submission is attempted only when this network check passes.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        Submit_Captcha_aadharUpdateReport_Method();
                    }
                }
            }catch (Exception e){
                // Any exception thrown while reading the fields is logged, and the user sees
                // nothing.
                Log.e("Error", e.toString());
            }
        }
    }

    /**
     * On success, saves the session id and loads the captcha image. On failure, shows the logo in
     * place of the captcha and opens an error dialog.
     */
    public void Get_Captcha_aadharUpdateReport_Method(){

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // The captcha endpoint takes no query parameters; the session comes back in the reply.
            final String URL = "https://g2c.softpayapi.in/api/aadhar_update/get_update_captcha?";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // An empty JSON object is ignored, so neither an image nor an error is
                        // shown.
                        if (response.length() != 0) {
                            status_code = response.getString("error_code");

                            // "SPC-200" is the success code in this service's replies. The OTP
                            // step checks for the same value.
                            if (status_code.equalsIgnoreCase("SPC-200")) {
                                String img_respo = response.getString("imageurl");
                                // Kept for the next two requests.
                                // Submit_Captcha_aadharUpdateReport_Method later rewrites it with
                                // its spaces encoded.
                                str_session_id_aadharUpdateReport = response.getString("SessionId");

                                // Picasso loads the image asynchronously. Both callbacks hide the
                                // progress bar, and a load failure shows the logo in place of the
                                // captcha.
                                Picasso.get().load(img_respo).into(img_captcha_aadharUpdateReport, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        progressBar_captcha_aadharUpdateReport.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        progressBar_captcha_aadharUpdateReport.setVisibility(View.GONE);
                                        img_captcha_aadharUpdateReport.setImageResource(R.drawable.logo);
                                    }
                                });
                            } else {
                                msg = response.getString("message");
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                            }
                        }

                    } catch (JSONException e) {
                        // A missing key such as "imageurl" or "SessionId" ends up here. It is only
                        // printed, and the progress bar is left as it was.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers transport failures and timeouts. The UI gets the same fallback as a
                    // failed image load, plus a message.
                    progressBar_captcha_aadharUpdateReport.setVisibility(View.GONE);
                    img_captcha_aadharUpdateReport.setImageResource(R.drawable.logo);
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Unable to load captcha. Please try again.");
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // The initial timeout is 60 * 1000 = 60000 ms. The retry count and backoff multiplier
            // are Volley's defaults.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void Submit_Captcha_aadharUpdateReport_Method(){

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // An indeterminate loader whose content is replaced by the custom_loader layout. The
            // transparent background leaves only the animated image, which Glide loads, visible.
            final ProgressDialog  progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // These calls reassign the fields themselves, for example "AB 12" becomes "AB%2012".
            // Only spaces are encoded. Because the session id field is rewritten, the OTP request
            // later sends this encoded form.
            str_aadhaarNumber_aadharUpdateReport = str_aadhaarNumber_aadharUpdateReport.replaceAll(" ", "%20");
            str_captcha_aadharUpdateReport = str_captcha_aadharUpdateReport.replaceAll(" ", "%20");
            str_session_id_aadharUpdateReport = str_session_id_aadharUpdateReport.replaceAll(" ", "%20");
            final String URL = "https://g2c.softpayapi.in/api/aadhar_update/submit_update_captcha?aadhar=" + str_aadhaarNumber_aadharUpdateReport + "&captcha=" + str_captcha_aadharUpdateReport +"&sessionid="+str_session_id_aadharUpdateReport ;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The loader is dismissed before parsing, so every reply path closes it.
                    progressDialog.dismiss();
                    try {
                        if (response.length() != 0) {
                            status_code = response.getString("error_code");
                            // The message is read before branching because both branches use it.
                            // If "message" is missing, a JSONException skips the OTP dialog even
                            // when the code is 332.
                            msg = response.getString("message");
                            // 332: captcha accepted, continue with OTP entry
                            if (status_code.equalsIgnoreCase("332")) {

                                // The server's message becomes the dialog's heading text.
                                dialog_otp_aadharUpdateReport_method(msg);
                            }else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure only closes the loader; no message is shown.
                    progressDialog.dismiss();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the OTP dialog. Cancel closes it, and Verify validates the OTP, asks for
     * confirmation and then submits it. Its views are stored in fields that the OTP request's
     * success path reads and clears.
     */
    public void dialog_otp_aadharUpdateReport_method(String str_title) {
        LayoutInflater confirmDialog = LayoutInflater.from(mContext);
        View confirmDialogView = confirmDialog.inflate(R.layout.dialog_otp_aadhar_update_report_otp_layout, null);

        txt_otp_send_msg_aadharUpdateReport_dia = (TextView)confirmDialogView.findViewById(R.id.txt_otp_send_msg_aadharUpdateReport_dia);
        til_otp_aadharUpdateReport_dia = (TextInputLayout)confirmDialogView.findViewById(R.id.til_otp_aadharUpdateReport_dia);
        edt_otp_aadharUpdateReport_dia = (TextInputEditText)confirmDialogView.findViewById(R.id.edt_otp_aadharUpdateReport_dia);
        btn_cancel_aadharUpdateReport_dia = (Button)confirmDialogView.findViewById(R.id.btn_cancel_aadharUpdateReport_dia);
        btn_verify_aadharUpdateReport_dia = (Button)confirmDialogView.findViewById(R.id.btn_verify_aadharUpdateReport_dia);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialogView);
        // The dialog cannot be dismissed by tapping outside it or by back, so only Cancel or a
        // successful verification closes it.
        alert.setCancelable(false);
        alertDialog_aadharUpdateReport = alert.create();
        alertDialog_aadharUpdateReport.show();

        // A null family with Typeface.BOLD keeps the TextView's default font family in bold.
        txt_otp_send_msg_aadharUpdateReport_dia.setTypeface(null,Typeface.BOLD);
        txt_otp_send_msg_aadharUpdateReport_dia.setText(str_title);

        btn_cancel_aadharUpdateReport_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the dialog leaves the stored Aadhaar number, captcha and session id in
                // place, so Proceed resubmits them.
                alertDialog_aadharUpdateReport.dismiss();
            }
        });

        btn_verify_aadharUpdateReport_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_otp_aadharUpdateReport_dia = edt_otp_aadharUpdateReport_dia.getText().toString().trim();

                // An empty OTP only shows an error; no request or confirmation follows.
                if (str_otp_aadharUpdateReport_dia.equalsIgnoreCase("")){
                    til_otp_aadharUpdateReport_dia.setError("Enter OTP");
                    edt_otp_aadharUpdateReport_dia.requestFocus();
                }else {
                    til_otp_aadharUpdateReport_dia.setErrorEnabled(false);

                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // A confirmation dialog comes before the OTP request. It is
                        // non-cancelable, so the user has to choose Yes or No.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The request starts before the confirmation is dismissed.
                                        // Because the request is asynchronous, the dialog closes
                                        // straight away.
                                        Submit_OTP_aadharUpdateReport_Method();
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
        });
    }

    public void Submit_OTP_aadharUpdateReport_Method(){

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog  progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // The OTP is appended unchanged. The session id carries the %20 encoding applied
            // during captcha submission.
            final String URL = "https://g2c.softpayapi.in/api/submit_update_captcha/submit_update_otp?otp="+str_otp_aadharUpdateReport_dia+"&sessionid="+str_session_id_aadharUpdateReport;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        if (response.length() != 0) {
                            status_code = response.getString("error_code");

                            // On success both the loader and the OTP dialog are dismissed, before
                            // "data" is read.
                            if (status_code.equalsIgnoreCase("SPC-200")) {
                                progressDialog.dismiss();
                                alertDialog_aadharUpdateReport.dismiss();

                                JSONArray jsonArray_data = response.getJSONArray("data");
                                // The array needs more than one element. For example, two elements
                                // lead to the report screen, while zero or one lead to the
                                // not-found dialog.
                                if (jsonArray_data.length() > 1){

                                    // The array is saved as its JSON text in GlobalVariable just
                                    // before the fragment switch.
                                    GlobalVariable.str_arr_aadhar_update_report = String.valueOf(jsonArray_data);
                                    // The switch goes through MainActivity's switch_fragment_main
                                    // with a title, which relies on the host being MainActivity.
                                    Aadhar_UpdateReport_2_Fragment aadhar_updateReport_2_fragment = new Aadhar_UpdateReport_2_Fragment();
                                    ((MainActivity)mContext).switch_fragment_main(aadhar_updateReport_2_fragment, "Aadhar Update Report");

                                    // After a successful lookup, every input and stored value is
                                    // cleared, the session id included.
                                    edt_aadahr_number_aadharUpdateReport.setText("");
                                    edt_captcha_aadharUpdateReport.setText("");
                                    edt_otp_aadharUpdateReport_dia.setText("");
                                    str_aadhaarNumber_aadharUpdateReport = "";
                                    str_captcha_aadharUpdateReport = "";
                                    str_otp_aadharUpdateReport_dia = "";
                                    str_session_id_aadharUpdateReport = "";
                                }else {
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Didn't found any aadhar update");
                                }

                            }else {
                                // When the code is not SPC-200, the loader closes and the OTP
                                // dialog stays open, so another OTP can be entered.
                                progressDialog.dismiss();
                                msg = response.getString("message");
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                            }
                        }else {
                            // An empty reply only closes the loader.
                            progressDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure still closes the loader. If the failure came from
                        // reading "data", the OTP dialog has already been closed at that point.
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A transport failure closes the loader and leaves the OTP dialog open for
                    // another attempt.
                    progressDialog.dismiss();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The role comparison ignores case. Only the Retailer role gets this header text, set
        // through MainActivity's headText_3.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity)mContext).headText_3.setText("Aadhar Update Report");
        }
    }
}
