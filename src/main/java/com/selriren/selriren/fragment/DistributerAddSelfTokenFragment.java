/*
 * Adds tokens to the user's own account after showing their price, using two server round trips. A
 * click on the proceed button validates the typed count into str_token and calls
 * Get_token_amount_method, which asks the server for the amount and, on a true Status, opens a
 * confirmation dialog. Submit on that dialog, followed by Yes on a second prompt, calls
 * Add_self_token_amount_method. That request sends the same str_token and, on success, shows a
 * success dialog, clears the input and refreshes the wallet balance. Both requests send
 * GlobalVariable.phone and GlobalVariable.tpass, and each runs only when
 * GlobalVariable.isNetworkAvailable reports a connection.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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
 * The fragment is its own click listener, so onCreateView registers it for the proceed button and
 * onClick filters by view id.
 */
public class DistributerAddSelfTokenFragment extends Fragment  implements View.OnClickListener{
    /**
     * Set in onAttach, so it is null before attachment; every handler casts it to Activity, so the
     * host must be an Activity or those casts throw ClassCastException.
     */
    Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextInputLayout til_proceed_add_self_token_dist;
    TextInputEditText edt_proceed_add_self_token_dist;
    Button btn_proceed_add_self_token_dist;
    /**
     * Holds the trimmed count captured on the last proceed click. The price request, the dialog
     * text and the add request all read it, so editing the field after proceeding has no effect
     * until proceed is clicked again.
     */
    String str_token="";

    /**
     * These dialog views are rebound every time dialog_token_amount inflates a fresh layout, so
     * they always refer to the most recently shown dialog.
     */
    Button btn_cancel_add_self_token,btn_Submit_add_self_token;
    AlertDialog alertDialog_add_self_token;
    TextView txt_total_token_dialog,txt_total_token_amount_dialog;

    public DistributerAddSelfTokenFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }
    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2 before returning
     * the fragment.
     */
    public static DistributerAddSelfTokenFragment newInstance(String param1, String param2) {
        DistributerAddSelfTokenFragment fragment = new DistributerAddSelfTokenFragment();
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
        View view =inflater.inflate(R.layout.fragment_distributer_add_self_token, container, false);

        til_proceed_add_self_token_dist = view.findViewById(R.id.til_proceed_add_self_token_dist);
        edt_proceed_add_self_token_dist = view.findViewById(R.id.edt_proceed_add_self_token_dist);
        btn_proceed_add_self_token_dist = view.findViewById(R.id.btn_proceed_add_self_token_dist);

        btn_proceed_add_self_token_dist.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_proceed_add_self_token_dist) {
            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                // Trimming makes whitespace-only input count as empty; for example, "  " becomes
                // "" and takes the error branch below.
                str_token = edt_proceed_add_self_token_dist.getText().toString().trim();
                if (str_token.equalsIgnoreCase("")) {
                    til_proceed_add_self_token_dist.setError("Please Enter Token");
                    edt_proceed_add_self_token_dist.requestFocus();
                } else {
                    // Disabling the error clears a message left by an earlier empty submit.
                    til_proceed_add_self_token_dist.setErrorEnabled(false);
                    Get_token_amount_method();
                }
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This method repeats the network check, so it behaves the same when called from anywhere
     * other than onClick.
     */
    public void Get_token_amount_method(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The indeterminate dialog is re-skinned with a custom layout and a transparent window
            // so only the animated loader image is visible; both listeners dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(custom_loader);

            // Uri.encode keeps characters typed into the token field from breaking the query
            // string; for example, "a b" is sent as "a%20b".
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api +
                            "selftokenamount.aspx?&Mobile_Number=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&No_OF_Token=" + Uri.encode(str_token), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray Jarray) {
                            try {
                                progressDialog.dismiss();
                                // When the array is empty or Status is anything other than "True",
                                // the loader closes and nothing else is shown.
                                if (Jarray.length() > 0) {
                                    JSONObject object = Jarray.getJSONObject(0);
                                    if(object.getString("Status").equalsIgnoreCase("True")){
                                        dialog_token_amount(mContext, object.getString("Amount"));
                                    }
                                }
                            } catch (JSONException e) {
                                // getString throws when "Status" or "Amount" is missing, so a
                                // malformed reply ends here with the loader closed.
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // This sets a 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the
            // price lookup can make up to two 60-second attempts.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000, 1, 1.0f));
            queue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the confirmation dialog from a fresh layout and stores it in
     * alertDialog_add_self_token so the button handlers below can close it.
     */
    public void dialog_token_amount(Context context, String str_total_token_amount){
        LayoutInflater inflater = LayoutInflater.from(context);
        View confirmDialog = inflater.inflate(R.layout.dialog_token_amount_dist_layout, null);

        txt_total_token_dialog = confirmDialog.findViewById(R.id.txt_total_token_dialog);
        txt_total_token_amount_dialog = confirmDialog.findViewById(R.id.txt_total_token_amount_dialog);
        btn_cancel_add_self_token = confirmDialog.findViewById(R.id.btn_cancel_add_self_token);
        btn_Submit_add_self_token = confirmDialog.findViewById(R.id.btn_Submit_add_self_token);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setView(confirmDialog);
        // Because the dialog is not cancelable, only the Cancel button or a Yes on the follow-up
        // prompt closes it.
        alert.setCancelable(false);
        alertDialog_add_self_token = alert.create();
        alertDialog_add_self_token.show();

        // The count shown here comes from the shared str_token, not from the server reply; only
        // the amount comes from the server.
        String str_token_dia= "Total Token : "+str_token;
        txt_total_token_dialog.setText(str_token_dia);

        String str_total_token_amount_text= "Total Token Amount : \u20b9 "+str_total_token_amount;
        txt_total_token_amount_dialog.setText(str_total_token_amount_text);

        btn_cancel_add_self_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog_add_self_token.dismiss();

            }
        });

        btn_Submit_add_self_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs again at submit time because the connection may have
                // dropped while the dialog was open.
                if (GlobalVariable.isNetworkAvailable((Activity) context)) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        // Yes starts the add request first and then closes both
                                        // the amount dialog and this prompt, so the user sees the
                                        // loader next.
                                        Add_self_token_amount_method();
                                        alertDialog_add_self_token.dismiss();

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
                    Toast.makeText(mContext.getApplicationContext(), context.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends the confirmed str_token to the add endpoint. This request uses a different query key
     * for the phone number than the price lookup does.
     */
    public void Add_self_token_amount_method(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(custom_loader);

            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api +
                            "addselftoken.aspx?&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&No_OF_Token=" + Uri.encode(str_token), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray Jarray) {
                            try {
                                progressDialog.dismiss();
                                if (Jarray.length() > 0) {
                                    JSONObject object = Jarray.getJSONObject(0);

                                    // Both keys are read before Status is checked, so a reply
                                    // missing "Message" goes to the catch block even when Status
                                    // is "True".
                                    String str_status = object.getString("Status");
                                    String str_message = object.getString("Message");

                                    if(str_status.equalsIgnoreCase("True")){

                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, str_message);
                                        // Clearing both the field and str_token means another
                                        // purchase must start again from the proceed button.
                                        str_token="";
                                        edt_proceed_add_self_token_dist.setText("");

                                        // The balance is refreshed only after a success status, so
                                        // a failure leaves the displayed balance untouched.
                                        GlobalVariable.GetWalletBalance_distributer((Activity) mContext);

                                    }else if(str_status.equalsIgnoreCase("False")){
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext,  str_message);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // A network error or timeout does not show whether the server applied
                            // the request, so the message asks the user to check history rather
                            // than reporting a failure.
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment status could not be confirmed. Please check your transaction history before trying again.");
                        }
                    });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // With zero retries the add request is sent once, and a timeout goes straight to the
            // error listener above instead of resubmitting the same token count.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            queue.add(jsonArrayRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
