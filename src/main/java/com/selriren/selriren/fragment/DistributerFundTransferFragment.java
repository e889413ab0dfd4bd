/*
 * Lets a distributor move wallet funds to one of its members. onCreateView binds the form and
 * calls Get_member_list, which loads the searchable spinner from the server. Picking an entry
 * stores its id in str_retailer_id and loads that member's wallet balance into
 * edt_current_ewallet_balance. The transfer button checks the member, amount and narration, asks
 * for confirmation, then Fund_transfer_method sends the transfer and, on success, clears the form
 * and reloads the member list. The parallel arrays retailer_id and retailer_name link the list
 * response to the spinner listener, and the str_ fields carry the form values from onClick into
 * the transfer request.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the click listener for the transfer button, and onClick picks the action
 * by view id.
 */
public class DistributerFundTransferFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextInputEditText edt_current_ewallet_balance, edt_amount_transfer, edt_narration;
    SearchableSpinner sp_select_member;
    TextInputLayout til_amount_transfer, til_narration;
    Button btn_fund_transfer;
    /**
     * These are parallel arrays indexed by spinner position, filled together in Get_member_list
     * with a placeholder entry at index 0.
     */
    String[] retailer_id, retailer_name;
    Context mContext;
    /**
     * str_retailer_id starts as "", so a transfer is refused until a member is picked, and all
     * three are set back to "" after a successful transfer.
     */
    String str_retailer_id = "", str_amount_transfer = "", str_narration = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later code casts mContext to Activity for dialogs and network checks and uses it for
        // Volley queues and the spinner adapter.
        mContext = context;
    }

    /**
     * Packs the two strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2 before
     * returning the new fragment.
     */
    public static DistributerFundTransferFragment newInstance(String param1, String param2) {
        DistributerFundTransferFragment fragment = new DistributerFundTransferFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DistributerFundTransferFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_fund_transfer, container, false);
        sp_select_member = (SearchableSpinner) view.findViewById(R.id.sp_select_member);
        til_amount_transfer = (TextInputLayout) view.findViewById(R.id.til_amount_transfer);
        til_narration = (TextInputLayout) view.findViewById(R.id.til_narration);
        edt_current_ewallet_balance = (TextInputEditText) view.findViewById(R.id.edt_current_ewallet_balance);
        edt_amount_transfer = (TextInputEditText) view.findViewById(R.id.edt_amount_transfer);
        edt_narration = (TextInputEditText) view.findViewById(R.id.edt_narration);
        btn_fund_transfer = (Button) view.findViewById(R.id.btn_fund_transfer);

        // The request completes asynchronously, and Volley delivers its response on the main
        // thread after onCreateView has returned, so the spinner listener below is already
        // attached when the adapter arrives.
        Get_member_list(); // All member id and Name

        // select member id
        sp_select_member.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes retailer_id directly because the adapter was built from
                // retailer_name, which has the same length; for example, position 2 selects the
                // second member returned by the server. The placeholder at position 0 yields "0",
                // and that id is also sent to the balance lookup.
                str_retailer_id = retailer_id[position];
                Get_member_wallet_balance(str_retailer_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // click fund transfer button
        btn_fund_transfer.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fund_transfer:
                // Each validation and request runs only while the network is available; otherwise
                // the offline toast further down is shown instead.
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    str_amount_transfer = edt_amount_transfer.getText().toString().trim();
                    str_narration = edt_narration.getText().toString().trim();

                    // "0" is the id of the "Select Member" placeholder, so choosing it counts the
                    // same as choosing nothing.
                    if (str_retailer_id.equalsIgnoreCase("") || str_retailer_id.equalsIgnoreCase("0")) {
                        GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Select Member");

                    } else if (str_amount_transfer.equalsIgnoreCase("")) {
                        // Each error branch turns off the other field's error, so at most one
                        // field error shows at a time. If amount and narration are both empty,
                        // only the amount error appears because that check runs first.
                        til_amount_transfer.setError("Please Enter Amount");
                        til_narration.setErrorEnabled(false);
                        edt_amount_transfer.requestFocus();

                    } else if (str_narration.equalsIgnoreCase("")) {
                        til_narration.setError("Please Enter Narration.");
                        til_amount_transfer.setErrorEnabled(false);
                        edt_narration.requestFocus();

                    } else {
                        til_amount_transfer.setErrorEnabled(false);
                        til_narration.setErrorEnabled(false);

                        // The dialog cannot be cancelled, so the user must answer Yes or No. Yes
                        // calls Fund_transfer_method, which reads the str_ fields that were just
                        // filled above.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation!!!")
                                .setSubtitle("Do you want to proceed")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        Fund_transfer_method();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    }
                } else {
                    // Same offline message that the two request methods show when no network is
                    // found.
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fetches the distributor's members and rebuilds the spinner. The credentials from
     * GlobalVariable go in the query string, and the JSON object's "History" array supplies one
     * entry per member.
     */
    public void Get_member_list() {
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "Distributormemberwall.aspx?ClientIDs=" + GlobalVariable.client_id +
                        "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A response with at least one key is parsed. If "History" is missing or an
                    // entry lacks a field, the JSONException is caught and only printed, so the
                    // spinner keeps its previous adapter.
                    if (response.length() > 0) {
                        JSONArray jsonArray = response.getJSONArray("History");
                        // Both arrays are one longer than the server list so the placeholder fits
                        // at index 0. For example, 2 members give length 3, with "Name (ID)" at
                        // indexes 1 and 2.
                        retailer_name = new String[jsonArray.length() + 1];
                        retailer_id = new String[jsonArray.length() + 1];
                        retailer_name[0] = "Select Member";
                        retailer_id[0] = "0";

                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                retailer_name[i + 1] = jsonObject_ban.getString("Member_Name") + " (" + jsonObject_ban.getString("Member_ID") + ")";
                                retailer_id[i + 1] = jsonObject_ban.getString("Member_ID");
                            }
                        }

                        // Setting a new adapter replaces the old list. This also runs after each
                        // successful transfer because Fund_transfer_method calls this method
                        // again.
                        sp_select_member.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name));
                        sp_select_member.setTitle("Select Member");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60-second timeout, one retry and backoff multiplier 1.0, so a slow lookup can be sent
        // twice before the error listener runs. A new request queue is built for every call.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        requestQueue.add(mJsonObjectRequest);
    }

    /**
     * Shows a loader while it fetches one member's wallet figures, then writes "Current_Wallet"
     * into the balance field. It is called from the spinner listener each time a selection is
     * made.
     */
    public void Get_member_wallet_balance(String retailer_id) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The indeterminate ProgressDialog takes the custom_loader layout on a transparent
            // window, so only the animated image shows. Glide.with(this) ties that image load to
            // the fragment's lifecycle.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Here retailer_id is the String parameter, which shadows the array field, so the
            // space replacement changes only this local value. For example, "A 1" becomes "A%201".
            retailer_id = retailer_id.replaceAll(" ", "%20");
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "Distributormemberwallettrans.aspx?ClientIDs=" + GlobalVariable.client_id +
                            "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&Memberid=" + retailer_id,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The loader is dismissed before parsing, so it closes even when the
                            // body is empty or the JSON is malformed.
                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    JSONObject jsonObject = new JSONObject(response);

                                    // The comparison ignores case, so "true" and "TRUE" also count
                                    // as success. Any other status shows "0.0" as the balance.
                                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("History");

                                        if (jsonArray.length() != 0) {
                                            // Each entry overwrites the field, so with several
                                            // entries the last one's Current_Wallet is what
                                            // remains displayed.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                try {
                                                    JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                                    edt_current_ewallet_balance.setText(jsonObject_ban.getString("Current_Wallet"));

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    } else {
                                        edt_current_ewallet_balance.setText("0.0");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the transfer using the values onClick stored in the str_ fields. It expects a JSON
     * array whose first object holds "Status" and "Message".
     */
    public void Fund_transfer_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // These lines overwrite the fields themselves, so they hold the URL-ready forms until
            // the success branch clears them. Spaces become %20, and the narration is fully
            // percent-encoded because it is free text.
            str_retailer_id = str_retailer_id.replaceAll(" ", "%20");
            str_narration = Uri.encode(str_narration);
            str_amount_transfer = str_amount_transfer.replaceAll(" ", "%20");

            JsonArrayRequest mJsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "distibutormemberfund.aspx?ClientIDs=" + GlobalVariable.client_id +
                            "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&cpass=" + Uri.encode(GlobalVariable.pass) +
                            "&Memberid=" + str_retailer_id + "&Narration=" + str_narration + "&Amount=" + str_amount_transfer + "&RFXXXX=" + GlobalVariable.T,
                    null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        if (response.length() > 0) {
                            // Only the first array element is read, and any further elements are
                            // ignored.
                            JSONObject jsonObject_charge = response.getJSONObject(0);
                            String status = jsonObject_charge.getString("Status");
                            String Message = jsonObject_charge.getString("Message");

                            if (status.equalsIgnoreCase("True")) {
                                progressDialog.dismiss();
                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, Message);

                                // Clearing str_retailer_id makes the member check in onClick fail
                                // until a member is picked again. Get_member_list then rebuilds
                                // the spinner from fresh data.
                                str_retailer_id = "";
                                str_amount_transfer = "";
                                str_narration = "";

                                edt_current_ewallet_balance.setText("");
                                edt_amount_transfer.setText("");
                                edt_narration.setText("");
                                Get_member_list();
                                GlobalVariable.GetWalletBalance_distributer((Activity) mContext);
                            } else if (status.equalsIgnoreCase("False")) {
                                progressDialog.dismiss();
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, Message);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // Runs on a timeout or any network or server error. Because no retry is
                    // configured, the outcome of the transfer is unknown to the app at this point.
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Unable to confirm the fund transfer. Please check the wallet balance before trying again.");
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Unlike the two lookups, zero retries means Volley sends a timed-out transfer request
            // only once, so one confirmation produces at most one request.
            mJsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f));
            requestQueue.add(mJsonArrayRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
