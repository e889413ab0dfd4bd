/*
 * Runs a recharge screen: a provider list fetched from the server fills a searchable spinner, and
 * a card number and amount are read from text fields. The customer-info button validates the
 * provider and card number, then fetches the account details and shows them in a dialog. The pay
 * button also validates the amount, asks for confirmation and opens a PIN dialog, whose second
 * confirmation sends the recharge request. State passes between these steps through fields: the
 * spinner listener sets the str_opt_* values, onClick sets str_card_number and str_amt, the PIN
 * dialog sets str_t_pin, and Recharge reads all of them. mContext must be set in onAttach before
 * onCreateView runs.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both buttons through one onClick; the provider spinner uses its own anonymous listener.
 */
public class DTHFragment extends Fragment implements View.OnClickListener{
    /**
     * Host context saved in onAttach; every method here uses it for views, dialogs and Volley
     * queues, and casts it to Activity (and in onResume to MainActivity).
     */
    Context mContext;

    SearchableSpinner sp_select_provider_dth;
    TextInputLayout til_card_number, til_amount;
    TextInputEditText edt_card_number, edt_amount;
    Button btn_dth_cust_info,btn_pay;
    ImageView img_bottom_view_dth;

    /**
     * Parallel arrays that share one index: name, id and category of each provider, each of length
     * n+1 with a placeholder at index 0. They stay null until Operator_list gets a non-empty list.
     */
    String arr_operator[], arr_operator_Code[], arr_operator_type[];
    /**
     * Values captured from the form and the PIN dialog and read by Recharge; a "True" or "Pending"
     * recharge result resets all of them except str_t_pin to "".
     */
    String str_opt_name = "", str_opt_Id = "", str_opt_type = "", str_card_number = "", str_amt = "",str_t_pin="";

    /**
     * Account details from get_dth_cust_info, kept in fields so dialog_dth_cust_info can read them
     * after the network callback.
     */
    AlertDialog alertDialog_dth_cust_info;
    String resp_monthly_recharge_dth_info="";
    String resp_balance_dth_info="";
    String resp_cust_name_dth_info="";
    String resp_next_recharge_date_dth_info="";
    String resp_plan_dth_info="";
    /**
     * Kept as a field so the Recharge response callback can close the PIN dialog after a "True" or
     * "Pending" result.
     */
    Dialog dialog_dth_t_pin;

    public DTHFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);

        // View lookups; these ids must exist in fragment_dth or the later calls on these fields
        // fail.
        sp_select_provider_dth=view.findViewById(R.id.sp_select_provider_dth);
        til_card_number=view.findViewById(R.id.til_card_number);
        til_amount=view.findViewById(R.id.til_amount);
        edt_card_number=view.findViewById(R.id.edt_card_number);
        edt_amount=view.findViewById(R.id.edt_amount);
        btn_dth_cust_info=view.findViewById(R.id.btn_dth_cust_info);
        btn_pay=view.findViewById(R.id.btn_pay);
        img_bottom_view_dth=view.findViewById(R.id.img_bottom_view_dth);

        // Uses mContext, which onAttach has already set by the time onCreateView runs.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dth);

        // Spinner position maps straight to an index in the three arrays, because the adapter is
        // built from arr_operator. Position 0 stores the placeholder name, which both button
        // checks in onClick reject.
        sp_select_provider_dth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_opt_name = arr_operator[position];
                str_opt_Id = arr_operator_Code[position];
                str_opt_type = arr_operator_type[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only starts the request; the spinner stays empty until the response callback sets an
        // adapter.
        Operator_list();
        btn_dth_cust_info.setOnClickListener(this);
        btn_pay.setOnClickListener(this);


        return view;
    }
    /**
     * Stores the context that every other method depends on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onClick(View v) {
        // Picks the path by the id of the clicked view: customer lookup or payment.
        switch (v.getId()) {
            case R.id.btn_dth_cust_info:
                str_card_number = edt_card_number.getText().toString().trim();
                // An empty name means no selection has fired yet, and the placeholder name means
                // position 0 is chosen; either way there is no real provider.
                if (str_opt_name.equalsIgnoreCase("")|str_opt_name.equalsIgnoreCase("Select Provider *")) {
                    GlobalVariable.Alerter_Error(getActivity(), "Select Provider");
                } else if (str_card_number.equalsIgnoreCase("")|str_card_number.equalsIgnoreCase("0")) {
                    til_card_number.setError("Please Enter Card Number");
                    // Turning off the other field's error leaves only one field error on screen.
                    til_amount.setErrorEnabled(false);
                    edt_card_number.requestFocus();
                } else {
                    til_card_number.setErrorEnabled(false);
                    // Checks the network first, so get_dth_cust_info runs only when a connection
                    // is reported.
                    if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                        get_dth_cust_info();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Payment runs the same provider and card checks, adds an amount check, then asks for
            // confirmation before opening the PIN dialog.
            case R.id.btn_pay:
                str_card_number = edt_card_number.getText().toString().trim();
                str_amt = edt_amount.getText().toString().trim();

                if (str_opt_name.equalsIgnoreCase("")|str_opt_name.equalsIgnoreCase("Select Provider *")) {
                    GlobalVariable.Alerter_Error(getActivity(), "Select Provider");
                } else if (str_card_number.equalsIgnoreCase("")|str_card_number.equalsIgnoreCase("0")) {
                    til_card_number.setError("Please Enter Card Number");
                    til_amount.setErrorEnabled(false);
                    edt_card_number.requestFocus();
                } else if (str_amt.equalsIgnoreCase("")|str_amt.equalsIgnoreCase("0")) {
                    til_amount.setError("Please Enter Amount");
                    til_card_number.setErrorEnabled(false);
                    edt_amount.requestFocus();
                } else {
                    til_card_number.setErrorEnabled(false);
                    til_amount.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                        // Non-cancelable confirmation, so the user must tap Yes or No; only Yes
                        // leads on to the PIN dialog.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The card number and amount are already stored in fields,
                                        // so the PIN dialog only has to collect the PIN.
                                        dialog_t_pin_verify_dth();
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


    /**
     * Fetches the provider list with the stored phone and password and fills the spinner. If the
     * response is empty, its Status is not "True", its History array is empty, or the request
     * fails, no adapter is set and the arrays stay as they were. The error listener is empty, so a
     * failure gives the user no message.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "dthoprator.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&type=DTH", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.length() > 0) {
                        if (response.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray jsonArray = response.getJSONArray("History");
                            if (jsonArray.length() != 0) {
                                // Worked example: three providers give arrays of length 4, with
                                // the placeholder at index 0 and the providers at indexes 1 to 3.
                                arr_operator = new String[jsonArray.length() + 1];
                                arr_operator_Code = new String[jsonArray.length() + 1];
                                arr_operator_type = new String[jsonArray.length() + 1];

                                arr_operator[0] = "Select Provider *";
                                arr_operator_Code[0] = "0";
                                arr_operator_type[0] = "0";

                                // Each JSON entry i is written to slot i+1, which keeps slot 0 for
                                // the placeholder.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    arr_operator[i + 1] = jsonObject.getString("operator_name");
                                    arr_operator_Code[i + 1] = jsonObject.getString("operator_id");
                                    arr_operator_type[i + 1] = jsonObject.getString("operator_category");
                                }

                                // The adapter is backed by arr_operator itself, so spinner
                                // positions and array indexes always match.
                                ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_operator);
                                sp_select_provider_dth.setAdapter(arrayAdapter);
                                sp_select_provider_dth.setTitle("Select Provider");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing key is only logged. The arrays may then be partly filled, but
                    // setAdapter is never reached, so the spinner stays empty.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is created on every call instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Each attempt waits up to 60 seconds, using Volley's default retry count and backoff. The
        // same policy is used for the customer-info request; the recharge request is not retried.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends one recharge and acts on its result. All five values are URL-encoded first. The server
     * replies with a JSON array whose first object has Status and Message: "True" is a success,
     * "Pending" counts as done with a warning, and anything else shows Message as an error.
     */
    public void Recharge(String number, String operatorID, String circleId, String amount, String pin) {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            // Blocking loader shown with a custom layout; the callbacks below dismiss it for a
            // non-empty response, a parse failure or a network error.
            final ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Encoding lets spaces or reserved characters in the values travel as data instead of
            // breaking the query string.
            String str_Operator_Id = encodeQueryValue(operatorID);
            String str_Circle_Id = encodeQueryValue(circleId);
            String str_Amt = encodeQueryValue(amount);
            String str_number = encodeQueryValue(number);
            String str_pin = encodeQueryValue(pin);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "recharge.aspx?memberid=" + GlobalVariable.id + "&tpass=" + str_pin + "&operator_code=" + str_Operator_Id + "&circle_code=" + str_Circle_Id + "&amount=" + str_Amt + "&mobile_no=" + str_number, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (response.length() > 0) {
                            dialog.dismiss();
                            // The body must be a JSON array; a plain object or non-JSON text
                            // throws and goes to the catch block.
                            JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                            String status = jsonObject.getString("Status");
                            String msg = jsonObject.getString("Message");
                            // Success closes the PIN dialog, hides the pay button and amount
                            // field, and clears the form and stored values so a new recharge
                            // starts from scratch.
                            if (status.equalsIgnoreCase("True")) {
                                GlobalVariable.AwesomeSuccessDialog(((Activity) mContext), msg);
                                dialog_dth_t_pin.dismiss();
                                btn_pay.setVisibility(View.GONE);
                                til_amount.setVisibility(View.GONE);
                                // Moves the spinner back to the placeholder; the fields below are
                                // also cleared directly, so the reset does not depend on the
                                // selection listener firing.
                                sp_select_provider_dth.setSelection(0);
                                edt_amount.setText("");
                                edt_card_number.setText("");
                                str_card_number="";
                                str_opt_name="";
                                str_opt_Id="";
                                str_opt_type="";
                                str_amt="";
                            } else if (status.equalsIgnoreCase("Pending")) {
                                GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Recharge Done");
                                dialog_dth_t_pin.dismiss();
                                sp_select_provider_dth.setSelection(0);
                                edt_amount.setText("");
                                edt_card_number.setText("");
                                str_card_number="";
                                str_opt_name="";
                                str_opt_Id="";
                                str_opt_type="";
                                str_amt="";
                            } else {
                                // On failure the PIN dialog and the form stay as they are, so the
                                // user can correct the input and try again.
                                GlobalVariable.AwesomeErrorDialog(((Activity) mContext), msg);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response closes the loader but shows no message; the error
                        // is only logged.
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error shows a warning rather than an error because the server may
                    // still have processed the recharge, so the user is sent to check history
                    // before retrying.
                    dialog.dismiss();
                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Recharge status could not be confirmed. Please check your history before trying again.");
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancelable PIN dialog. Verify requires at least six characters, asks for
     * confirmation again, and then calls Recharge with the stored card number, provider id and
     * amount, a fixed circle code "19", and the entered PIN.
     */
    public void dialog_t_pin_verify_dth() {
        LayoutInflater li = LayoutInflater.from(mContext);
        final View confirmDialog = li.inflate(R.layout.bottomsheetdialog_t_pin_verify_layout, null);

        ImageView img_bottom_view_t_pin_recharge_t_pin = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_t_pin_recharge_t_pin);
        final PinView t_pin_view_recharge_t_pin = (PinView) confirmDialog.findViewById(R.id.t_pin_view_recharge_t_pin);
        Button btn_cancel_recharge_t_pin = (Button) confirmDialog.findViewById(R.id.btn_cancel_recharge_t_pin);
        Button btn_verify_t_pin_recharge_t_pin = (Button) confirmDialog.findViewById(R.id.btn_verify_t_pin_recharge_t_pin);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        // The field is replaced on each call, so Recharge closes whichever PIN dialog was opened
        // most recently.
        dialog_dth_t_pin = alert.create();
        dialog_dth_t_pin.show();

        // Loads the footer image only after the dialog is shown; the view already exists from
        // inflation, so the order does not matter to Glide.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_t_pin_recharge_t_pin);
        btn_cancel_recharge_t_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_dth_t_pin.dismiss();
            }
        });

        btn_verify_t_pin_recharge_t_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_t_pin = t_pin_view_recharge_t_pin.getText().toString();
                // Rejects an empty PIN first, then any PIN shorter than six characters; no upper
                // length check is made here.
                if (str_t_pin.equalsIgnoreCase("")) {
                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Please Enter T-PIN");
                } else if (str_t_pin.length() < 6) {
                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Please Enter 6-Digit T-PIN");
                } else {
                    // Checks the network again, since the connection may have dropped while the
                    // PIN dialog was open.
                    if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Reads the fields at the moment Yes is tapped, so these
                                        // are the values captured when the pay button was pressed.
                                        Recharge(str_card_number, str_opt_Id, "19", str_amt, str_t_pin);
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
            }
        });
    }

    /**
     * Looks up the account for the entered card number. The chosen provider's display name is
     * first turned into the operator key the lookup endpoint expects, and the first record
     * returned is then shown in a dialog.
     */
    public void get_dth_cust_info() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader=(ImageView)progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Names are compared ignoring case. Any name not listed here, and "BIG TV DTH" as
            // well, sends an empty operator value.
            String str_get_dth_cust_info_opt="";
            if (str_opt_name.equalsIgnoreCase("Airtel DTH")){
                str_get_dth_cust_info_opt="Airteldth";
            }else if (str_opt_name.equalsIgnoreCase("BIG TV DTH")){
                str_get_dth_cust_info_opt="";
            }else if (str_opt_name.equalsIgnoreCase("Dish TV DTH")){
                str_get_dth_cust_info_opt="Dishtv";
            }else if (str_opt_name.equalsIgnoreCase("Sun DTH")){
                str_get_dth_cust_info_opt="Sundirect";
            }else if (str_opt_name.equalsIgnoreCase("Tata Sky DTH")){
                str_get_dth_cust_info_opt="TataSky";
            }else if (str_opt_name.equalsIgnoreCase("Videocon DTH")){
                str_get_dth_cust_info_opt="Videocon";
            }

            // Both query values are encoded; the response must be an object holding a "records"
            // array.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "dthcustmoreinfo.aspx?tel=" + encodeQueryValue(str_card_number) + "&operator=" + encodeQueryValue(str_get_dth_cust_info_opt), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            // Only the first record is used; a missing or empty array throws and
                            // is reported as customer not found.
                            JSONObject jsonObject = response.getJSONArray("records").getJSONObject(0);

                            // Records with more than two keys are treated as a found customer. A
                            // shorter record, for example one with just a status and "desc", shows
                            // its desc text as the error.
                            if (jsonObject.length() > 2) {
                                resp_monthly_recharge_dth_info = jsonObject.getString("MonthlyRecharge");
                                resp_balance_dth_info = jsonObject.getString("Balance");
                                resp_cust_name_dth_info = jsonObject.getString("customerName");
                                resp_next_recharge_date_dth_info = jsonObject.getString("NextRechargeDate");
                                resp_plan_dth_info = jsonObject.getString("planname");
                                // Opened only after all five fields are set, because the dialog
                                // reads them from the fields.
                                dialog_dth_cust_info();
                            }else {
                                GlobalVariable.AwesomeErrorDialog(((Activity) mContext), jsonObject.getString("desc"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any parsing failure, including a missing key in a full record, gets the
                        // same "Customer Not Found" message.
                        GlobalVariable.AwesomeErrorDialog(((Activity) mContext), "Customer Not Found");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure only removes the loader; no message is shown.
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(),mContext.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the stored account details in a non-cancelable dialog that closes only from its close
     * icon. Both amounts are wrapped as currency text, for example a balance of 250 is shown as
     * "Rs 250 /-".
     */
    public void dialog_dth_cust_info() {
        LayoutInflater li = LayoutInflater.from(mContext);
        final View confirmDialog = li.inflate(R.layout.dialog_dth_cust_info_layout, null);

        ImageView img_close_dth_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_dth_dialog);
        ImageView img_bottom_view_dth_dia = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dth_dia);

        TextView txt_cust_name_dth_dia = (TextView) confirmDialog.findViewById(R.id.txt_cust_name_dth_dia);
        TextView txt_monthly_recharge_dth_dia = (TextView) confirmDialog.findViewById(R.id.txt_monthly_recharge_dth_dia);
        TextView txt_balance_dth_dia = (TextView) confirmDialog.findViewById(R.id.txt_balance_dth_dia);
        TextView txt_next_recharge_date_dth_dia = (TextView) confirmDialog.findViewById(R.id.txt_next_recharge_date_dth_dia);
        TextView txt_plan_dth_dia = (TextView) confirmDialog.findViewById(R.id.txt_plan_dth_dia);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dth_dia);

        txt_cust_name_dth_dia.setText(resp_cust_name_dth_info);
        txt_monthly_recharge_dth_dia.setText("Rs " + resp_monthly_recharge_dth_info + " /-");
        txt_balance_dth_dia.setText("Rs " + resp_balance_dth_info + " /-");
        txt_next_recharge_date_dth_dia.setText(resp_next_recharge_date_dth_info);
        txt_plan_dth_dia.setText(resp_plan_dth_info);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        // Kept in a field so the close icon's listener can dismiss this dialog.
        alertDialog_dth_cust_info = alert.create();
        alertDialog_dth_cust_info.show();

        img_close_dth_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_dth_cust_info.dismiss();
            }
        });
    }

    /**
     * URLEncoder applies form encoding, which writes a space as "+", so each "+" in its output is
     * replaced with "%20". A literal plus sign in the input is already encoded as "%2B", so only
     * spaces are affected. Example: "A B+C" becomes "A+B%2BC" and then "A%20B%2BC". UTF-8 is a
     * standard charset, so the exception is rethrown unchecked.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the Retailer role the host is cast to MainActivity to set its header, so this
        // fragment must be hosted by MainActivity in that case.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("DTH");
        }
    }
}
