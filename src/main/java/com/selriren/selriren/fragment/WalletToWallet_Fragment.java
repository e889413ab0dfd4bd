/*
 * Collects a receiver mobile number, an amount and a TPIN, checks them locally, and sends one GET
 * to the wallet-to-wallet endpoint along with the stored member credentials. onClick checks the
 * fields in order and stops at the first one that fails. It calls wallet_to_wallet_transfer only
 * when every check passes and the network is available. The reply is a JSON array whose first
 * object carries Status and Message. A True status clears the form, shows the message and
 * refreshes the wallet balance through the shared helper.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet To Wallet: moves an amount from the member's wallet to another member's wallet, found by
 * that member's mobile number, after the member's TPIN.
 */
public class WalletToWallet_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Host context from onAttach, cast to Activity for dialogs and to MainActivity for the header.
     */
    Context mContext;
    TextInputLayout til_mobile_number_wtw, til_amount_wtw, til_tpin_wtw;
    TextInputEditText edt_mobile_number_wtw, edt_amount_wtw, edt_tpin_wtw;
    Button btn_transfer_wtw;

    public WalletToWallet_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_to_wallet, container, false);
        til_mobile_number_wtw = view.findViewById(R.id.til_mobile_number_wtw);
        til_amount_wtw = view.findViewById(R.id.til_amount_wtw);
        til_tpin_wtw = view.findViewById(R.id.til_tpin_wtw);
        edt_mobile_number_wtw = view.findViewById(R.id.edt_mobile_number_wtw);
        edt_amount_wtw = view.findViewById(R.id.edt_amount_wtw);
        edt_tpin_wtw = view.findViewById(R.id.edt_tpin_wtw);
        btn_transfer_wtw = view.findViewById(R.id.btn_transfer_wtw);
        btn_transfer_wtw.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_transfer_wtw) {
            String str_mobile = edt_mobile_number_wtw.getText().toString().trim();
            String str_amount = edt_amount_wtw.getText().toString().trim();
            String str_tpin = edt_tpin_wtw.getText().toString().trim();
            // Clears the errors from an earlier attempt before checking, so only this attempt's
            // first failing field is marked.
            til_mobile_number_wtw.setErrorEnabled(false);
            til_amount_wtw.setErrorEnabled(false);
            til_tpin_wtw.setErrorEnabled(false);
            // Only the length is checked here, so any 10 characters pass. The digits and the
            // amount's format are not checked locally.
            if (str_mobile.length() != 10) {
                til_mobile_number_wtw.setError("Enter 10-Digit Mobile Number");
            } else if (str_amount.equalsIgnoreCase("")) {
                til_amount_wtw.setError("Enter Amount");
            } else if (str_tpin.equalsIgnoreCase("")) {
                til_tpin_wtw.setError("Enter TPIN");
            } else if (GlobalVariable.isNetworkAvailable(mContext)) {
                wallet_to_wallet_transfer(str_mobile, str_amount, str_tpin);
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void wallet_to_wallet_transfer(String str_mobile, String str_amount, String str_tpin) {
        // A plain progress dialog that the user cannot cancel; either listener dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        // Every value except the member id is URL-encoded, so characters such as & or + in the
        // TPIN or amount cannot split the query.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "w_t_w_t.aspx?Member_Id=" + GlobalVariable.id
                + "&Tpass=" + Uri.encode(GlobalVariable.tpass) + "&pass=" + Uri.encode(GlobalVariable.pass) + "&Receiver_Mobile=" + Uri.encode(str_mobile)
                + "&Amount=" + Uri.encode(str_amount) + "&Tpin=" + Uri.encode(str_tpin), null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        try {
                            // An empty array is ignored: the loader closes and nothing else
                            // happens.
                            if (response.length() > 0) {
                                JSONObject jsonObject = response.getJSONObject(0);
                                String msg = jsonObject.getString("Message");
                                // Status is compared without regard to case, so "true" and "TRUE"
                                // both count as success. The fields are cleared only on success,
                                // so after an error the user can correct them and send again.
                                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                    edt_mobile_number_wtw.setText("");
                                    edt_amount_wtw.setText("");
                                    edt_tpin_wtw.setText("");
                                    GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                    GlobalVariable.GetWalletBalance((Activity) mContext);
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
                // A failure only closes the loader. The form stays filled and no message is shown.
                progressDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // With zero retries, Volley does not send the transfer a second time after the 60-second
        // timeout.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text is set only for the Retailer role, which requires the host to be
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Wallet To Wallet");
        }
    }
}
