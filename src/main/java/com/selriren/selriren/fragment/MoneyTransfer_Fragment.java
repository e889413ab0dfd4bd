/*
 * Runs a money transfer screen for one customer mobile number, which is read from the fragment
 * arguments. On view creation it fetches the customer, then rebuilds one row per beneficiary.
 * Every server call goes through dmt_request, which shows a progress dialog, sends a GET request
 * and hands the first object of a "True" answer to an AnswerListener. Adding a beneficiary,
 * deleting one and transferring money all finish through done_listener. So each success fetches
 * the customer again, refreshes the wallet balance and shows the server's message. All queries
 * carry the credentials and mobile number built by customer_query, so str_mobile_number has to be
 * set before get_remitter runs.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.android.volley.toolbox.Volley;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Money transfer (DMT) for the customer (remitter) found by GlobalVariable.dialog_dmt_login: the
 * customer's name and monthly limit left, the beneficiaries with Send and Delete, and the form that
 * adds one. Send asks for the amount and the OTP sent to the customer's mobile.
 */
public class MoneyTransfer_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach. It is used to inflate views, show toasts and dialogs, and create request
     * queues, and it is cast to Activity for the GlobalVariable dialogs, so the host must be an
     * Activity.
     */
    Context mContext;
    /**
     * Stays empty when the fragment has no arguments, and then every query sends an empty
     * MobileNo.
     */
    String str_mobile_number = "";
    TextView txt_remitter_money_transfer;
    LinearLayout lay_beneficiary_list_money_transfer;
    TextInputLayout til_ben_name_money_transfer, til_account_number_money_transfer, til_ifsc_code_money_transfer;
    TextInputEditText edt_ben_name_money_transfer, edt_account_number_money_transfer, edt_ifsc_code_money_transfer;
    Button btn_add_beneficiary_money_transfer;

    public MoneyTransfer_Fragment() {
        // Required empty public constructor
    }

    /** Handles one answer of the money transfer API (the first object of its array). */
    interface AnswerListener {
        /**
         * Declared to throw JSONException so implementations can read fields directly; dmt_request
         * catches the exception and only prints it.
         */
        void onAnswer(JSONObject jsonObject) throws JSONException;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_transfer, container, false);
        txt_remitter_money_transfer = view.findViewById(R.id.txt_remitter_money_transfer);
        lay_beneficiary_list_money_transfer = view.findViewById(R.id.lay_beneficiary_list_money_transfer);
        til_ben_name_money_transfer = view.findViewById(R.id.til_ben_name_money_transfer);
        til_account_number_money_transfer = view.findViewById(R.id.til_account_number_money_transfer);
        til_ifsc_code_money_transfer = view.findViewById(R.id.til_ifsc_code_money_transfer);
        edt_ben_name_money_transfer = view.findViewById(R.id.edt_ben_name_money_transfer);
        edt_account_number_money_transfer = view.findViewById(R.id.edt_account_number_money_transfer);
        edt_ifsc_code_money_transfer = view.findViewById(R.id.edt_ifsc_code_money_transfer);
        btn_add_beneficiary_money_transfer = view.findViewById(R.id.btn_add_beneficiary_money_transfer);
        btn_add_beneficiary_money_transfer.setOnClickListener(this);
        // Read before get_remitter because customer_query appends this number to every request.
        if (getArguments() != null) {
            str_mobile_number = getArguments().getString("mobile_number", "");
        }
        get_remitter();
        return view;
    }

    /**
     * Only pass is URL-encoded; id, tpass and the mobile number are appended as they are. The
     * result is concatenated straight after each ServerUtils path, with no separator added here.
     */
    String customer_query() {
        return "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass) + "&MobileNo=" + str_mobile_number;
    }

    /** The customer with the beneficiaries, shown as rows with Send and Delete. */
    public void get_remitter() {
        dmt_request(ServerUtils.customer_detail_URL + customer_query(), new AnswerListener() {
            @Override
            public void onAnswer(JSONObject jsonObject) throws JSONException {
                // For example, Name "A", mobile 9876543210 and Limit 25000 give "A (9876543210)",
                // then a new line with the dmt_limit text, " ₹ 25000".
                txt_remitter_money_transfer.setText(jsonObject.getString("Name") + " (" + str_mobile_number + ")\n"
                        + getString(R.string.dmt_limit) + " \u20B9 " + jsonObject.getString("Limit"));
                // The old rows are cleared first, so fetching again after an add, delete or
                // transfer does not duplicate beneficiaries.
                lay_beneficiary_list_money_transfer.removeAllViews();
                // If "Beneficiary" is missing, the header is already updated and the list already
                // cleared; the exception then ends up printed in dmt_request.
                JSONArray beneficiaries = jsonObject.getJSONArray("Beneficiary");
                for (int i = 0; i < beneficiaries.length(); i++) {
                    add_beneficiary_row(beneficiaries.getJSONObject(i));
                }
            }
        });
    }

    void add_beneficiary_row(JSONObject ben) throws JSONException {
        // Kept final so the Send and Delete listeners of this row act on this beneficiary.
        final String ben_id = ben.getString("Beneficiary_Id"), ben_name = ben.getString("Beneficiary_Name");
        // The list is passed as parent for layout parameters only; the row is attached by the
        // addView at the end.
        View row = LayoutInflater.from(mContext).inflate(R.layout.money_transfer_beneficiary_single_item, lay_beneficiary_list_money_transfer, false);
        ((TextView) row.findViewById(R.id.txt_ben_name_money_transfer_ad)).setText(ben_name);
        ((TextView) row.findViewById(R.id.txt_ben_account_money_transfer_ad)).setText(ben.getString("Account_No") + "  " + ben.getString("Ifsc"));
        row.findViewById(R.id.btn_send_money_transfer_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_send_money(ben_id, ben_name);
            }
        });
        row.findViewById(R.id.btn_delete_money_transfer_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new iOSDialogBuilder(mContext).setTitle("Confirmation !!!")
                        .setSubtitle("\nDelete beneficiary " + ben_name + " ?")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // done_listener gets null because the confirmation dialog is
                                // dismissed right here. If the server refuses, the error dialog
                                // shows and the row stays.
                                dmt_request(ServerUtils.deletemoneybeni_dmt_URL + customer_query() + "&Beneficiary_Id=" + ben_id, done_listener(null));
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });
        lay_beneficiary_list_money_transfer.addView(row);
    }

    @Override
    public void onClick(View v) {
        // The add button is the only view registered with this listener.
        if (v.getId() == R.id.btn_add_beneficiary_money_transfer) {
            String str_name = edt_ben_name_money_transfer.getText().toString().trim();
            String str_account = edt_account_number_money_transfer.getText().toString().trim();
            String str_ifsc = edt_ifsc_code_money_transfer.getText().toString().trim();
            // Old errors are cleared first; only the first failing field then gets a new error.
            til_ben_name_money_transfer.setErrorEnabled(false);
            til_account_number_money_transfer.setErrorEnabled(false);
            til_ifsc_code_money_transfer.setErrorEnabled(false);
            if (str_name.equalsIgnoreCase("")) {
                til_ben_name_money_transfer.setError("Enter Beneficiary Name");
            } else if (str_account.equalsIgnoreCase("")) {
                til_account_number_money_transfer.setError("Enter Account Number");
            } else if (str_ifsc.length() != 11) {
                til_ifsc_code_money_transfer.setError("11-Digit IFSC Code");
            } else {
                dmt_request(ServerUtils.addBeneficiary_URL + customer_query() + "&Beneficiary_Name=" + Uri.encode(str_name)
                        + "&Account_No=" + Uri.encode(str_account) + "&Ifsc=" + Uri.encode(str_ifsc), done_listener(null));
                // The fields are cleared as soon as the request is queued, before the answer
                // arrives, so a refused add has to be typed again.
                edt_ben_name_money_transfer.setText("");
                edt_account_number_money_transfer.setText("");
                edt_ifsc_code_money_transfer.setText("");
            }
        }
    }

    /** Amount, then the OTP the server sends to the customer's mobile, then the transfer. */
    public void dialog_send_money(final String ben_id, String ben_name) {
        // Reuses the settlement dialog layout. The amount is typed once and is read again by both
        // buttons.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_aeps_settlement_transfer);
        ((TextView) dialog.findViewById(R.id.txt_ban_name_settlement_dialog)).setText(ben_name);
        final TextInputLayout til_amount = dialog.findViewById(R.id.til_amount_settlement_dialog);
        final TextInputEditText edt_amount = dialog.findViewById(R.id.edt_amount_settlement_dialog);
        final TextInputLayout til_otp = dialog.findViewById(R.id.til_otp_settlement_dialog);
        final TextInputEditText edt_otp = dialog.findViewById(R.id.edt_otp_settlement_dialog);
        dialog.show();
        dialog.findViewById(R.id.btn_send_otp_settlement_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_amount = edt_amount.getText().toString().trim();
                if (str_amount.equalsIgnoreCase("")) {
                    til_amount.setError("Enter Amount");
                } else {
                    til_amount.setErrorEnabled(false);
                    // A successful answer only shows the server's message in a toast, and the
                    // dialog stays open for the OTP.
                    dmt_request(ServerUtils.sent_otp_dmt_URL + customer_query() + "&Beneficiary_Id=" + ben_id
                            + "&Amount=" + Uri.encode(str_amount), new AnswerListener() {
                        @Override
                        public void onAnswer(JSONObject jsonObject) throws JSONException {
                            Toast.makeText(mContext.getApplicationContext(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        dialog.findViewById(R.id.btn_transfer_settlement_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_amount = edt_amount.getText().toString().trim();
                String str_otp = edt_otp.getText().toString().trim();
                // Both errors are cleared before checking, so only the first empty field is
                // flagged.
                til_amount.setErrorEnabled(false);
                til_otp.setErrorEnabled(false);
                if (str_amount.equalsIgnoreCase("")) {
                    til_amount.setError("Enter Amount");
                } else if (str_otp.equalsIgnoreCase("")) {
                    til_otp.setError("Enter OTP");
                } else {
                    // done_listener(dialog) closes the dialog only on a "True" status. On a
                    // refusal the dialog stays open, so the OTP or amount can be corrected.
                    dmt_request(ServerUtils.MoneyTransfer_URL + customer_query() + "&Beneficiary_Id=" + ben_id
                            + "&Amount=" + Uri.encode(str_amount) + "&Otp=" + Uri.encode(str_otp), done_listener(dialog));
                }
            }
        });
    }

    /** A finished change: closes the dialog (if any), tells the user and shows the customer again. */
    AnswerListener done_listener(final Dialog dialog) {
        // Used with a null dialog for add and delete, and with the send dialog for transfers.
        return new AnswerListener() {
            @Override
            public void onAnswer(JSONObject jsonObject) throws JSONException {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Fetching the customer again updates the limit left and rebuilds the rows.
                get_remitter();
                GlobalVariable.GetWalletBalance((Activity) mContext);
                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, jsonObject.getString("Message"));
            }
        };
    }

    /** GET of a money transfer API; a "True" status goes to the listener, any other shows the message. */
    void dmt_request(String api, final AnswerListener listener) {
        // When offline, the listener is never called and no progress dialog is shown.
        if (!GlobalVariable.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // Indeterminate and without text. Both the success and the error callbacks dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + api, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    // An empty array only closes the progress dialog; nothing else is shown.
                    if (response.length() > 0) {
                        JSONObject jsonObject = response.getJSONObject(0);
                        // The comparison ignores case, so "true" and "TRUE" also reach the
                        // listener.
                        if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            listener.onAnswer(jsonObject);
                        } else {
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, jsonObject.getString("Message"));
                        }
                    }
                } catch (JSONException e) {
                    // JSON errors, including those thrown inside a listener, are only printed, and
                    // the user sees nothing further.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Request failed or timed out. Please check the status before trying again.", Toast.LENGTH_LONG).show();
            }
        });
        // Each call creates its own RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout of 60 seconds with 0 retries, so a slow transfer GET is not sent a second time
        // automatically.
        req.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }
}
