/*
 * A screen that changes the user's transaction PIN in two server round trips. Tapping the change
 * button first validates the three fields, then asks for confirmation, then sends the old and new
 * values with the stored member credentials to a send-OTP endpoint. A "True" status opens an OTP
 * dialog, whose Process button sends the same values plus the OTP to a second endpoint. On
 * success, a message is shown and after two seconds the host activity's getOut runs and the "id"
 * preference is removed. The string fields are the shared state: the button handler fills them,
 * and both requests read them later.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
 * Needs to be attached to a MainActivity host, because the success path and onResume cast the
 * context to it.
 */
public class Change_TPIN_Fragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings as fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextInputLayout til_old_transaction_password,til_new_transaction_password,til_confirm_new_transaction_password;
    TextInputEditText edt_old_transaction_password,edt_new_transaction_password,edt_confirm_new_transaction_password;
    Button btn_change_transaction_password;
    ImageView img_bottom_view_change_transaction_password;

    Context mContext;
    /**
     * Filled by the change button handler and read by both requests, so the OTP step resends
     * exactly the values captured at the last click; the OTP string is filled by the dialog's
     * Process button.
     */
    String str_old_transaction_password = "", str_new_transaction_password = "", str_confirm_new_transaction_password = "", str_otp_change_transaction_password = "";

    /**
     * Kept as a field so the Cancel button's listener can dismiss the dialog it belongs to.
     */
    AlertDialog alertDialog_otp_change_transaction_password;

//    OTP dialog layout
    TextInputLayout inputLayout_otp_change_tpin_dialog;
    /**
     * These dialog views are reassigned each time the OTP dialog is built, so they always refer to
     * the most recently shown dialog.
     */
    TextInputEditText inputEditText_otp_change_tpin_dialog;
    ImageView img_bottom_view_change_tpin_dialog;
    Button btn_otp_process_change_tpin_dialog,btn_otp_cancel_change_tpin_dialog;

    public Change_TPIN_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores the two strings as arguments; the framework can recreate the fragment
     * through the empty constructor and still find them in the arguments bundle.
     */
    public static Change_TPIN_Fragment newInstance(String param1, String param2) {
        Change_TPIN_Fragment fragment = new Change_TPIN_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_change_t_pin, container, false);
        til_old_transaction_password = view.findViewById(R.id.til_old_transaction_password);
        til_new_transaction_password = view.findViewById(R.id.til_new_transaction_password);
        til_confirm_new_transaction_password = view.findViewById(R.id.til_confirm_new_transaction_password);

        edt_old_transaction_password = view.findViewById(R.id.edt_old_transaction_password);
        edt_new_transaction_password = view.findViewById(R.id.edt_new_transaction_password);
        edt_confirm_new_transaction_password = view.findViewById(R.id.edt_confirm_new_transaction_password);

        btn_change_transaction_password = view.findViewById(R.id.btn_change_transaction_password);

        img_bottom_view_change_transaction_password = view.findViewById(R.id.img_bottom_view_change_transaction_password);
        // Uses mContext, which is already set because onAttach runs before onCreateView in the
        // fragment lifecycle.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_change_transaction_password);

        btn_change_transaction_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so a field holding only spaces counts as empty and " 123456
                // " is sent as "123456".
                str_old_transaction_password = edt_old_transaction_password.getText().toString().trim();
                str_new_transaction_password = edt_new_transaction_password.getText().toString().trim();
                str_confirm_new_transaction_password = edt_confirm_new_transaction_password.getText().toString().trim();

                // The checks run in order and only the first failing one shows an error; the other
                // two layouts have their errors turned off so at most one message is visible.
                if(str_old_transaction_password.equalsIgnoreCase("")){
                    til_old_transaction_password.setError("Enter Old Transaction Password");
                    til_new_transaction_password.setErrorEnabled(false);
                    til_confirm_new_transaction_password.setErrorEnabled(false);
                    edt_old_transaction_password.requestFocus();
                }
                else if(str_new_transaction_password.equalsIgnoreCase("")){
                    til_new_transaction_password.setError("Enter New Transaction Password");
                    til_old_transaction_password.setErrorEnabled(false);
                    til_confirm_new_transaction_password.setErrorEnabled(false);
                    edt_new_transaction_password.requestFocus();
                }
                else if(str_new_transaction_password.length()<6){
                    til_new_transaction_password.setError("Enter 6-Digit Transaction Password");
                    til_old_transaction_password.setErrorEnabled(false);
                    til_confirm_new_transaction_password.setErrorEnabled(false);
                    edt_new_transaction_password.requestFocus();
                }
                else if(str_confirm_new_transaction_password.equalsIgnoreCase("")){
                    til_confirm_new_transaction_password.setError("Re-Enter New Transaction Password");
                    til_old_transaction_password.setErrorEnabled(false);
                    til_new_transaction_password.setErrorEnabled(false);
                    edt_confirm_new_transaction_password.requestFocus();
                }
                else if(!str_confirm_new_transaction_password.equalsIgnoreCase(str_new_transaction_password)){
                    til_confirm_new_transaction_password.setError("New Transaction Password Not Match");
                    til_old_transaction_password.setErrorEnabled(false);
                    til_new_transaction_password.setErrorEnabled(false);
                    edt_confirm_new_transaction_password.requestFocus();
                }
                else {
                    til_old_transaction_password.setErrorEnabled(false);
                    til_new_transaction_password.setErrorEnabled(false);
                    til_confirm_new_transaction_password.setErrorEnabled(false);

                    // The cast assumes the attached context is an Activity.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The request is asynchronous, so the confirmation dialog
                                        // is dismissed straight away while the loader shows
                                        // progress.
                                        change_transaction_password();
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
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later method uses this context for dialogs, Glide, network checks and request
        // queues.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * First step: asks the server to send an OTP for the PIN change, and opens the OTP dialog when
     * the reply's Status is "True"; otherwise the server's Message is shown in an error dialog.
     */
    public void change_transaction_password() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader is dismissed in both the success and the error listener, so it closes
            // whatever the outcome.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Uri.encode percent-encodes reserved characters so they stay inside their query
            // parameter; for example "12&34" becomes "12%2634" instead of splitting into a new
            // parameter.
            String enc_old_transaction_password = Uri.encode(str_old_transaction_password);
            String enc_new_transaction_password = Uri.encode(str_new_transaction_password);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "changetpinsendotp.aspx?Member_id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&Password=" + Uri.encode(GlobalVariable.pass) + "&Old_Tpin=" + enc_old_transaction_password + "&New_Tpin=" + enc_new_transaction_password,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();
                            try {
                                // An empty body is ignored: the loader closes and nothing else is
                                // shown.
                                if (response.length() > 0) {
                                    // The reply is expected to be a JSON array whose first object
                                    // carries "Status" and "Message"; a malformed body throws
                                    // JSONException, which is only logged.
                                    JSONArray jsonArray = new JSONArray(response);
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    String status = jsonObject.getString("Status");
                                    String msg = jsonObject.getString("Message");

                                    // Status is compared ignoring case, so "true" and "TRUE" also
                                    // count as success.
                                    if (status.equalsIgnoreCase("True")) {
                                        OTP_Dialog_Change_Transaction_Password();
                                    } else {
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
                    // A network or server error only closes the loader; no message is shown to the
                    // user.
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created on each call rather than shared between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, one retry, backoff multiplier 1.0: Volley grows the timeout by
            // timeout times multiplier, so the retry waits 60000 + 60000 = 120000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    //    OTP dialog
    private void OTP_Dialog_Change_Transaction_Password() {
        // Inflated with no parent because the AlertDialog supplies its own window for the view.
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_otp_change_tpin_layout, null);

        inputLayout_otp_change_tpin_dialog = dialog.findViewById(R.id.textInputLayout_otp_change_tpin_dialog);
        inputEditText_otp_change_tpin_dialog = dialog.findViewById(R.id.textInputEditText_otp_change_tpin_dialog);
        img_bottom_view_change_tpin_dialog = dialog.findViewById(R.id.img_bottom_view_change_tpin_dialog);
        btn_otp_process_change_tpin_dialog = dialog.findViewById(R.id.btn_otp_process_change_tpin_dialog);
        btn_otp_cancel_change_tpin_dialog = dialog.findViewById(R.id.btn_otp_cancel_change_tpin_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(dialog);
        // Not cancelable, so back presses and outside taps do not close it; only the Cancel button
        // dismisses it.
        alert.setCancelable(false);
        alertDialog_otp_change_transaction_password = alert.create();
        alertDialog_otp_change_transaction_password.show();

        // Loaded after show(), once the dialog's view hierarchy is in place.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_change_tpin_dialog);

        btn_otp_process_change_tpin_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the PIN fields, the OTP is not trimmed, so a value of only spaces passes
                // the empty check.
                str_otp_change_transaction_password = inputEditText_otp_change_tpin_dialog.getText().toString();

                if (str_otp_change_transaction_password.equals("")) {
                    inputLayout_otp_change_tpin_dialog.setError("Enter OTP");
                } else {
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // Verification reuses the old and new values stored at the first click, so
                        // editing the form while the dialog is open has no effect on this request.
                        otp_verify_change_transaction_password();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btn_otp_cancel_change_tpin_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog leaves the stored values intact, so pressing the change
                // button again requests a fresh OTP.
                alertDialog_otp_change_transaction_password.dismiss();
            }
        });
    }

    /**
     * Second step: sends the OTP together with the same credentials and PIN values; a "True"
     * status counts as a completed change and starts the delayed sign-out, otherwise the server's
     * Message is shown.
     */
    public void otp_verify_change_transaction_password() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            String enc_old_transaction_password = Uri.encode(str_old_transaction_password);
            String enc_new_transaction_password = Uri.encode(str_new_transaction_password);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "changetpinbymobile.aspx?Member_id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&Password=" + Uri.encode(GlobalVariable.pass) + "&Old_Tpin=" + enc_old_transaction_password + "&New_Tpin=" + enc_new_transaction_password + "&OTP=" + str_otp_change_transaction_password,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing, so the loader also closes when the body is
                            // empty or not valid JSON.
                            progressDialog.dismiss();

                            try {
                                if (response.length() > 0) {
                                    JSONArray jsonArray = new JSONArray(response);
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    String status = jsonObject.getString("Status");
                                    String msg = jsonObject.getString("Message");

                                    if (status.equalsIgnoreCase("True")) {
                                        // The success dialog is shown first, and the 2000 ms delay
                                        // gives it time to be read before sign-out runs.
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext,msg);
                                        // The no-argument Handler binds to the current thread's
                                        // looper; Volley delivers responses on the main thread, so
                                        // the runnable also runs there.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((MainActivity) mContext).getOut();
                                                // After getOut, only the "id" key is removed from
                                                // the preferences file named by
                                                // GlobalVariable.shared_pre_id; apply writes it in
                                                // the background and leaves other keys untouched.
                                                SharedPreferences sharedPreferences = mContext.getSharedPreferences(GlobalVariable.shared_pre_id, mContext.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.remove("id");
                                                editor.apply();
                                            }
                                        }, 2000);
                                    }
                                    else {
                                        // A failed verification leaves the OTP dialog open, so the
                                        // user can correct the code and press Process again.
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
                    progressDialog.dismiss();
                }
            });
            // Same retry policy as the send step: one retry after 60 seconds, with the retry
            // waiting 120 seconds.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header title is only set for the "Retailer" role, compared ignoring case; for other
        // roles the header keeps whatever text it already had.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Change Transaction Password");
        }
    }
}
