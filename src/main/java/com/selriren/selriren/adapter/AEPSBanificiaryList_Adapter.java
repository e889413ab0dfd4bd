/*
 * Shows one row per settlement beneficiary, and a row's Transfer button opens dialog_settlement
 * for that beneficiary. Both dialog buttons go through settlement_request. The OTP request passes
 * a null dialog, so on success it only shows a message and the dialog stays open for the OTP. The
 * transfer passes the dialog, so on success it closes the dialog and calls
 * aepSsettlementFragment.updateData. The server replies with a JSON array whose first object holds
 * Error_Code and Message, and "200" means success. The code does not require an OTP to be
 * requested first; Transfer only needs non-empty amount and OTP fields.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selriren.selriren.fragment.AEPSsettlementFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The AEPS settlement beneficiaries (Move To Bank): name, account and IFSC of each; "Transfer"
 * opens a dialog that sends an OTP to the member's mobile and settles the amount to that account.
 */
public class AEPSBanificiaryList_Adapter extends RecyclerView.Adapter<AEPSBanificiaryList_Adapter.ViewHolder> {
    /**
     * Used to inflate rows, read strings and create the request queue.
     */
    Context mctx;
    private List<ContactModel> list;
    /**
     * Owner of the settlement dialog, the progress dialog and the result dialogs.
     */
    Activity activity;
    /**
     * Reloaded through updateData after a successful transfer.
     */
    AEPSsettlementFragment aepSsettlementFragment;

    public AEPSBanificiaryList_Adapter(Context mctx, List<ContactModel> list, Activity activity, AEPSsettlementFragment aepSsettlementFragment) {
        this.mctx = mctx;
        this.list = list;
        this.activity = activity;
        this.aepSsettlementFragment = aepSsettlementFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.aeps_banificiary_list_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The model is captured by this row's listener, which is set again on every bind. A
        // recycled row therefore always settles the beneficiary it currently shows.
        final ContactModel contactModel = list.get(position);
        holder.txt_ban_name.setText(contactModel.getBan_name());
        holder.txt_ban_account_number.setText(contactModel.getBan_account_number());
        holder.txt_ban_ifsc_code.setText(contactModel.getBan_ifsc_code());
        holder.btn_transfer_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_settlement(contactModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Amount and OTP for one settlement: "Send OTP" asks the server for an OTP on the member's
     * mobile, "Transfer" settles the amount with that OTP.
     */
    public void dialog_settlement(final ContactModel contactModel) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_aeps_settlement_transfer);
        TextView txt_ban_name_dialog = dialog.findViewById(R.id.txt_ban_name_settlement_dialog);
        final TextInputLayout til_amount = dialog.findViewById(R.id.til_amount_settlement_dialog);
        final TextInputEditText edt_amount = dialog.findViewById(R.id.edt_amount_settlement_dialog);
        final TextInputLayout til_otp = dialog.findViewById(R.id.til_otp_settlement_dialog);
        final TextInputEditText edt_otp = dialog.findViewById(R.id.edt_otp_settlement_dialog);
        Button btn_send_otp = dialog.findViewById(R.id.btn_send_otp_settlement_dialog);
        Button btn_transfer = dialog.findViewById(R.id.btn_transfer_settlement_dialog);
        // The beneficiary's name and account number are shown on two lines.
        txt_ban_name_dialog.setText(contactModel.getBan_name() + "\n" + contactModel.getBan_account_number());
        dialog.show();

        btn_send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty amount is checked here, and the amount is not part of the OTP
                // request.
                if (edt_amount.getText().toString().trim().equalsIgnoreCase("")) {
                    til_amount.setError("Enter Amount");
                } else {
                    til_amount.setErrorEnabled(false);
                    settlement_request(ServerUtils.Base_url_Api + "paytmotp.aspx?Memberid=" + GlobalVariable.id
                            + "&Mobile_Number=" + GlobalVariable.phone, null);
                }
            }
        });
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_amount = edt_amount.getText().toString().trim();
                String str_otp = edt_otp.getText().toString().trim();
                // The checks run in order, so only one error shows at a time and the other field's
                // error is cleared. For example, amount "500" with an empty OTP shows "Enter OTP"
                // and clears the amount error.
                if (str_amount.equalsIgnoreCase("")) {
                    til_amount.setError("Enter Amount");
                    til_otp.setErrorEnabled(false);
                } else if (str_otp.equalsIgnoreCase("")) {
                    til_otp.setError("Enter OTP");
                    til_amount.setErrorEnabled(false);
                } else {
                    til_amount.setErrorEnabled(false);
                    til_otp.setErrorEnabled(false);
                    settlement_request(ServerUtils.Base_url_Api + "paytmtransfer.aspx?Memberid=" + GlobalVariable.id
                            + "&Mobile_Number=" + GlobalVariable.phone
                            + "&Refrence_Id=" + Uri.encode(contactModel.getBen_id())
                            + "&Amount=" + Uri.encode(str_amount)
                            + "&Otp=" + Uri.encode(str_otp), dialog);
                }
            }
        });
    }

    /** Sends one settlement request; on success a finished transfer closes the dialog and reloads the list. */
    public void settlement_request(String url, final Dialog dialog) {
        // When offline, only a toast is shown; no progress dialog appears and no request is sent.
        if (!GlobalVariable.isNetworkAvailable(activity)) {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // An indeterminate progress dialog. It is dismissed in both the response and the error
        // listener.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        try {
                            // An empty array dismisses the progress dialog and shows nothing else.
                            if (response.length() > 0) {
                                JSONObject jsonObject = response.getJSONObject(0);
                                String msg = jsonObject.getString("Message");
                                // Error_Code is compared as a string. Any code other than "200"
                                // shows the server's Message as an error.
                                if (jsonObject.getString("Error_Code").equalsIgnoreCase("200")) {
                                    // The dialog is null only for the OTP request, so only a
                                    // finished transfer closes the dialog and reloads the list.
                                    if (dialog != null) {
                                        dialog.dismiss();
                                        aepSsettlementFragment.updateData();
                                    }
                                    GlobalVariable.AwesomeSuccessDialog(activity, msg);
                                } else {
                                    GlobalVariable.AwesomeErrorDialog(activity, msg);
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
                // Shown for any Volley error, including the timeout, where the app cannot tell
                // whether the server carried out the request.
                GlobalVariable.AwesomeErrorDialog(activity, "Could not complete the request. Please check the settlement status before trying again.");
            }
        });
        // A new request queue is created for every request.
        RequestQueue requestQueue = Volley.newRequestQueue(mctx);
        // The timeout is 60 seconds with zero retries, so each settlement request is sent at most
        // once and a timeout is never repeated.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonArrayRequest);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_ban_name, txt_ban_account_number, txt_ban_ifsc_code;
        Button btn_transfer_ban;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_ban_name = itemView.findViewById(R.id.txt_ban_name);
            txt_ban_account_number = itemView.findViewById(R.id.txt_ban_account_number);
            txt_ban_ifsc_code = itemView.findViewById(R.id.txt_ban_ifsc_code);
            btn_transfer_ban = itemView.findViewById(R.id.btn_transfer_ban);
        }
    }
}
