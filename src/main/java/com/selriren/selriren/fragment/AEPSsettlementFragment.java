/*
 * Lets a signed-in member manage bank-account beneficiaries for settlement. It loads the member's
 * saved beneficiaries, a terms list, a master bank/IFSC list and the member's profile from server
 * endpoints, and lets the user verify or add an account. A radio group swaps between the add form
 * and the saved list, and each network reply also changes visibility and radio state, so the
 * layout shows whatever the last reply decided. Shared state lives in fields: the parallel
 * bank_name/ifsc_code arrays feed the spinner, the profile strings stored by Profile_details are
 * what register_cutomer sends, and listItem backs the beneficiary adapter. Every request goes
 * through a fresh Volley queue with a 60-second timeout, and its listeners run on the main thread
 * after onCreateView has returned.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.AEPSBanificiaryList_Adapter;
import com.selriren.selriren.adapter.SettlementTermConditionsList_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the add and verify controls through onClick and pull-to-refresh through
 * onRefresh; most methods cast mContext to Activity, so the host must be an Activity.
 */
public class AEPSsettlementFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Callback target for onButtonPressed; onDetach resets it to null, and onButtonPressed skips
     * the call while it is null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Host context captured in onAttach; view setup, dialogs, toasts and every request queue use
     * it, so all of these depend on onAttach having run first.
     */
    Context mContext;

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Button btn_add_beneficiary;
    /**
     * Error holders for the form; each failed check in onClick sets an error on one of them and
     * disables the error on the other two.
     */
    TextInputLayout til_account_holder_name, til_account_number, til_ifse_code;
    TextInputEditText edt_account_holder_name, edt_account_number, edt_ifse_code;
    SearchableSpinner sp_bank;
    LinearLayout lay_add_beneficiary, lay_beneficiary_list;
    RelativeLayout lay_error_view;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Trimmed form values, re-read from the edit fields on each click and cleared when the list
     * tab is chosen or an add succeeds.
     */
    String str_account_holder_name = "", str_account_number = "";
    TextView txt_account_verify_settlement;

    RecyclerView recyclerView_banificiary, recyclerView_term_condition;
    /**
     * listItem is shared with aepsBanificiaryListAdapter, so it is cleared and refilled in place
     * rather than replaced; listItem_term_conditions is handed to a new adapter on each terms
     * reply.
     */
    private List<ContactModel> listItem, listItem_term_conditions;
    AEPSBanificiaryList_Adapter aepsBanificiaryListAdapter;
    SettlementTermConditionsList_Adapter settlementTermConditionsListAdapter;

    RadioGroup radioGroup_settlement;
    RadioButton rb_add_beneficiary, rb_beneficiary_list;

    /**
     * Parallel arrays filled by bank_list_master_ifsc: index 0 holds the placeholder and index i+1
     * holds the i-th server bank, so a spinner position maps straight to both arrays. They stay
     * null until that reply arrives.
     */
    String[] bank_name;
    String[] ifsc_code;
    /**
     * str_bank_name starts empty and is only set by a spinner selection; str_ifse_code is
     * prefilled from the selection but overwritten with the field's text on each click.
     */
    String str_bank_name = "", str_ifse_code = "";
    /**
     * Profile values stored by Profile_details and sent by register_cutomer; a field keeps its
     * previous value when the server returns it blank.
     */
    String str_name_profile = "", str_mobile_profile = "", str_city_name_profile = "", str_pin_code_profile = "";
    ImageView img_bottom_view_aeps_settlement;

    public AEPSsettlementFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with its two strings stored in the arguments bundle under ARG_PARAM1
     * and ARG_PARAM2.
     */
    public static AEPSsettlementFragment newInstance(String param1, String param2) {
        AEPSsettlementFragment fragment = new AEPSsettlementFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aepssettlement, container, false);

        // Binds the views of this inflation; the asynchronous listeners below write to these
        // fields, so they always act on the current view hierarchy.
        btn_add_beneficiary = (Button) view.findViewById(R.id.btn_add_beneficiary);
        til_account_holder_name = (TextInputLayout) view.findViewById(R.id.til_account_holder_name);
        til_account_number = (TextInputLayout) view.findViewById(R.id.til_account_number);
        til_ifse_code = (TextInputLayout) view.findViewById(R.id.til_ifse_code);
        edt_account_holder_name = (TextInputEditText) view.findViewById(R.id.edt_account_holder_name);
        edt_account_number = (TextInputEditText) view.findViewById(R.id.edt_account_number);
        edt_ifse_code = (TextInputEditText) view.findViewById(R.id.edt_ifse_code);
        sp_bank = (SearchableSpinner) view.findViewById(R.id.sp_bank);
        lay_add_beneficiary = (LinearLayout) view.findViewById(R.id.lay_add_beneficiary);
        lay_beneficiary_list = (LinearLayout) view.findViewById(R.id.lay_beneficiary_list);
        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        recyclerView_banificiary = (RecyclerView) view.findViewById(R.id.recyclerView_banificiary);
        recyclerView_term_condition = (RecyclerView) view.findViewById(R.id.recyclerView_term_condition);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        txt_account_verify_settlement = (TextView) view.findViewById(R.id.txt_account_verify_settlement);
        radioGroup_settlement = (RadioGroup) view.findViewById(R.id.radioGroup_settlement);
        rb_add_beneficiary = (RadioButton) view.findViewById(R.id.rb_add_beneficiary);
        rb_beneficiary_list = (RadioButton) view.findViewById(R.id.rb_beneficiary_list);
        img_bottom_view_aeps_settlement = (ImageView) view.findViewById(R.id.img_bottom_view_aeps_settlement);

        // Clears the shared GPS values in GlobalVariable each time this view is built, so nothing
        // stored there earlier carries into this screen.
        GlobalVariable.latitude_gps = "";
        GlobalVariable.longitude_gps = "";
        GlobalVariable.gps_service_type = "";

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_aeps_settlement);

        // Fresh lists for each view; the beneficiary adapter below wraps listItem, while the terms
        // list gets its adapter only when its reply arrives.
        listItem = new ArrayList<>();
        listItem_term_conditions = new ArrayList<>();

        /**
         * Check InterNet Connection
         */
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // These requests are asynchronous; their replies arrive after this method returns, by
            // which time the adapter and listeners below are in place.
            GetAEPSbenificiaryList();
            Get_term_and_conditions_List();

            // Stores the profile fields that register_cutomer sends if the server later reports
            // the customer as unregistered.
            Profile_details();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        /**
         * SwipeRefreshLayout id define
         * Set Color Scheme Resources
         */
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh indicator cycles through these four colors while a reload runs.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        /**
         * Recyclerview Define
         */
        recyclerView_banificiary.setHasFixedSize(true);
        recyclerView_banificiary.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the same listItem instance, so later clear/add calls on listItem
        // followed by notifyDataSetChanged update the shown rows; it also receives this fragment.
        aepsBanificiaryListAdapter = new AEPSBanificiaryList_Adapter(mContext, listItem, (Activity) mContext, this);
        recyclerView_banificiary.setAdapter(aepsBanificiaryListAdapter);


        /**
         * Recyclerview Define
         */
        recyclerView_term_condition.setHasFixedSize(true);
        // No adapter yet: Get_term_and_conditions_List attaches one when its data arrives.
        recyclerView_term_condition.setLayoutManager(new LinearLayoutManager(mContext));


        /**
         * Call Master Bank IFSC auto Load
         */
        bank_list_master_ifsc();

        /**
         * RadioGroup_Settlement  Selection
         */
        radioGroup_settlement.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The add tab only changes visibility, while the list tab also wipes the form and
                // reloads from the server.
                switch (checkedId) {
                    case R.id.rb_add_beneficiary:
                        // Add tab: shows the form with its terms list and hides the empty-state
                        // view.
                        lay_add_beneficiary.setVisibility(View.VISIBLE);
                        lay_beneficiary_list.setVisibility(View.GONE);
                        lay_error_view.setVisibility(View.GONE);
                        recyclerView_term_condition.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rb_beneficiary_list:
                        lay_add_beneficiary.setVisibility(View.GONE);
                        lay_beneficiary_list.setVisibility(View.VISIBLE);
                        // Clearing both the edit fields and the cached strings means a return to
                        // the add tab starts from an empty form.
                        str_account_holder_name = "";
                        str_account_number = "";
                        str_ifse_code = "";
                        edt_account_holder_name.setText("");
                        edt_account_number.setText("");
                        edt_ifse_code.setText("");

                        /**
                         * Check InterNet Connection
                         */
                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                            // Refetches beneficiaries and terms; that reply sets the final layout
                            // and may switch back to the add tab when the list comes back empty.
                            updateData();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        });

        /**
         * Click Listener
         */
        btn_add_beneficiary.setOnClickListener(this);
        txt_account_verify_settlement.setOnClickListener(this);

        /**
         * Select Bank Auto IFSC Code
         */
        sp_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes both parallel arrays; e.g. with two banks from the server,
                // position 2 picks bank_name[2] and ifsc_code[2], which is the second server
                // entry.
                str_bank_name = bank_name[position];
                str_ifse_code = ifsc_code[position];

                // Position 0 is the placeholder: the IFSC field is hidden and the cached code
                // cleared, so both submit paths stop at "Select Bank".
                if (str_bank_name.equalsIgnoreCase("Select Bank *")) {
                    til_ifse_code.setVisibility(View.GONE);
                    str_ifse_code = "";
                } else {
                    // A real bank reveals the verify link and pre-fills its IFSC; the user can
                    // still edit the field, and the text present at click time is what gets sent.
                    txt_account_verify_settlement.setVisibility(View.VISIBLE);
                    til_ifse_code.setVisibility(View.VISIBLE);
                    edt_ifse_code.setText(str_ifse_code);
                }

                // Any new selection clears stale errors on the name and number fields.
                til_account_holder_name.setErrorEnabled(false);
                til_account_number.setErrorEnabled(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

    @Override
    public void onClick(View view) {
        // Add and verify run the same validation chain in the same order and stop at the first
        // failing check; only add also requires the holder name.
        switch (view.getId()) {
            case R.id.btn_add_beneficiary:

                /**
                 * Check InterNet Connection
                 */
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    // Values are re-read from the fields here rather than taken from the spinner
                    // selection, so manual edits to the IFSC are what gets sent.
                    str_ifse_code = edt_ifse_code.getText().toString().trim();
                    str_account_number = edt_account_number.getText().toString().trim();
                    str_account_holder_name = edt_account_holder_name.getText().toString().trim();

                    // Placeholder bank or blank IFSC both land here; e.g. a selected bank with an
                    // IFSC of "ABC123" (6 characters) passes this check and fails the length check
                    // below.
                    if (str_bank_name.equalsIgnoreCase("Select Bank *") || str_ifse_code.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error((Activity) mContext, "Select Bank");
                    } else if (str_ifse_code.equalsIgnoreCase("")) {
                        til_ifse_code.setError("Not Valid IFSC Code");
                        til_account_number.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);
                        edt_ifse_code.setFocusable(true);
                    } else if (str_ifse_code.length() < 11) {
                        til_ifse_code.setError("11-Digit IFSC Code");
                        til_account_number.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);
                        edt_ifse_code.setFocusable(true);
                    } else if (str_account_number.equalsIgnoreCase("")) {
                        til_account_number.setError("Enter Account Number");
                        til_ifse_code.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);
                        edt_account_number.setFocusable(true);
                    } else if (str_account_holder_name.equalsIgnoreCase("")) {
                        til_account_holder_name.setError("Enter Account Holder Name");
                        til_account_number.setErrorEnabled(false);
                        til_ifse_code.setErrorEnabled(false);
                        edt_account_holder_name.setFocusable(true);
                    } else {
                        // All checks passed, so every error is cleared before the confirmation is
                        // shown.
                        til_account_number.setErrorEnabled(false);
                        til_ifse_code.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);

                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                            // Nothing is sent until the user taps Yes; the dialog is built not
                            // cancelable, so one of its two buttons must be chosen.
                            new iOSDialogBuilder(mContext).setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        // Passes the values captured during validation;
                                        // AddAEPSBenificiary replaces their spaces before building
                                        // the request.
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // send Ben_name, Ben_account_number, Ben_ifsc_code
                                            AddAEPSBenificiary(str_account_holder_name, str_account_number, str_ifse_code);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener("No", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txt_account_verify_settlement:

                /**
                 * Check InterNet Connection
                 */
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    // The verify path reads only the IFSC and the account number; the holder name
                    // is neither read nor checked here.
                    str_ifse_code = edt_ifse_code.getText().toString().trim();
                    str_account_number = edt_account_number.getText().toString().trim();

                    // Same chain as the add path minus the final holder-name test.
                    if (str_bank_name.equalsIgnoreCase("Select Bank *") || str_ifse_code.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error((Activity) mContext, "Select Bank");
                    } else if (str_ifse_code.equalsIgnoreCase("")) {
                        til_ifse_code.setError("Not Valid IFSC Code");
                        til_account_number.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);
                        edt_ifse_code.setFocusable(true);
                    } else if (str_ifse_code.length() < 11) {
                        til_ifse_code.setError("11-Digit IFSC Code");
                        til_account_number.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);
                        edt_ifse_code.setFocusable(true);
                    } else if (str_account_number.equalsIgnoreCase("")) {
                        til_account_number.setError("Enter Account Number");
                        til_ifse_code.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);
                        edt_account_number.setFocusable(true);
                    } else {
                        til_account_number.setErrorEnabled(false);
                        til_ifse_code.setErrorEnabled(false);
                        til_account_holder_name.setErrorEnabled(false);

                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                            new iOSDialogBuilder(mContext).setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        // On Yes, passes the holder-name field itself, the
                                        // validated number and the IFSC to
                                        // GlobalVariable.verify_bank_account_method.
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // verify account, result goes into the holder name field
                                            GlobalVariable.verify_bank_account_method((Activity) mContext, edt_account_holder_name, str_account_number, str_ifse_code);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener("No", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Reloads both server lists: clears them, refreshes the beneficiary adapter so stale rows
     * disappear at once, then requests fresh data. Offline, it stops the refresh indicator that
     * onRefresh started.
     */
    public void updateData() {
        /**
         * Check InterNet Connection
         */
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            /**
             * Call Update Data
             */
            listItem.clear();
            // The terms list is cleared without notifying an adapter, because
            // Get_term_and_conditions_List builds a new adapter on every reply.
            listItem_term_conditions.clear();
            aepsBanificiaryListAdapter.notifyDataSetChanged();

            GetAEPSbenificiaryList();

            Get_term_and_conditions_List();

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Get GetAEPSbenificiaryList
     */
    public void GetAEPSbenificiaryList() {
        // Blocking loader with a custom layout and transparent background; both the response and
        // the error listener dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

        // The query carries GlobalVariable.id and GlobalVariable.phone as they are stored, without
        // URI encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api
                        + "paytmverifycoustomer.aspx?"
                        + "Memberid=" + GlobalVariable.id
                        + "&Mobile_Number=" + GlobalVariable.phone
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the refresh indicator and the loader are stopped first, so they end
                        // even if the parsing below throws.
                        swipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        try {
                            // An empty body is ignored: no rows and no message.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("Error_Code");
                                // Error_Code picks the branch: blank shows a generic error toast,
                                // "200" shows the list or the empty state, and any other code is
                                // handled as an unregistered customer.
                                if (!status.equalsIgnoreCase("")) {
                                    if (status.equalsIgnoreCase("200")) {
                                        JSONArray jsonArray_cyber = jsonObject.getJSONArray("Benificiary");

                                        // Non-empty list: rows are appended to listItem, which
                                        // updateData has already emptied when this is a reload.
                                        if (jsonArray_cyber.length() != 0) {

                                            for (int i = 0; i < jsonArray_cyber.length(); i++) {
                                                // A malformed entry is skipped without losing the
                                                // others.
                                                try {
                                                    JSONObject jsonObject_ban = jsonArray_cyber.getJSONObject(i);
                                                    ContactModel contactModel = new ContactModel();

                                                    contactModel.setBan_name(jsonObject_ban.getString("Benificery_Name"));
                                                    contactModel.setBan_account_number(jsonObject_ban.getString("Benificery_Account_Number"));
                                                    contactModel.setBan_ifsc_code(jsonObject_ban.getString("IFSC_Code"));
                                                    contactModel.setBen_id(jsonObject_ban.getString("Refrence_Id"));

                                                    listItem.add(contactModel);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Shows the list, hides the terms and selects the list
                                            // radio button to match.
                                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                                            lay_beneficiary_list.setVisibility(View.VISIBLE);
                                            recyclerView_term_condition.setVisibility(View.GONE);
                                            aepsBanificiaryListAdapter.notifyDataSetChanged();

                                            rb_add_beneficiary.setChecked(false);
                                            rb_beneficiary_list.setChecked(true);

                                        } else if (jsonArray_cyber.length() == 0) {

                                            swipeRefreshLayout.setVisibility(View.GONE);
                                            lay_error_view.setVisibility(View.VISIBLE);
                                            lay_beneficiary_list.setVisibility(View.GONE);
                                            lay_add_beneficiary.setVisibility(View.VISIBLE);
                                            recyclerView_term_condition.setVisibility(View.VISIBLE);

                                            rb_add_beneficiary.setChecked(true);
                                            rb_beneficiary_list.setChecked(false);
                                        }
                                    } else {
                                        // Unregistered-customer path: hides the list area and
                                        // offers registration based on the profile strings
                                        // Profile_details has stored.
                                        swipeRefreshLayout.setRefreshing(false);
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        lay_error_view.setVisibility(View.VISIBLE);
                                        lay_beneficiary_list.setVisibility(View.GONE);
                                        recyclerView_term_condition.setVisibility(View.VISIBLE);

                                        new iOSDialogBuilder(mContext)
                                                .setTitle("Alert!")
                                                .setSubtitle("\nCustomer not Register.")
                                                .setBoldPositiveLabel(true)
                                                .setCancelable(false)
                                                .setPositiveListener("Register", new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        /**
                                                         * Check InterNet Connection
                                                         */
                                                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                            // register_cutomer sends the str_*_profile fields;
                                                            // if the profile reply has not arrived yet, they are
                                                            // still empty strings.
                                                            register_cutomer();
                                                        } else {
                                                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeListener("Cancel", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                // Navigate back
                                                ((Activity) mContext).onBackPressed();

                                                dialog.dismiss();
                                            }
                                        }).build().show();
                                    }
                                } else {
                                    // Blank Error_Code: generic error toast, with the layout left
                                    // unchanged.
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failure: nothing is shown, and the loader was already
                            // dismissed above.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure or timeout: ends both indicators and shows the generic
                        // error.
                        swipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Timeout of 60000 ms with Volley's default retry count and backoff multiplier, so the
        // single default retry waits up to 120000 ms and the loader can stay up for about three
        // minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * Get Term And Conditions List //settelmenttermcondi.aspx
     */
    public void Get_term_and_conditions_List() {
        // The terms endpoint takes no parameters; the URL ends in "?" with an empty query.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api
                        + "settelmenttermcondi.aspx?"
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a Status of "True" (case-insensitive) is handled; any other
                                // value leaves the terms view as it was.
                                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                    JSONArray jsonArray_history = jsonObject.getJSONArray("History");

                                    if (jsonArray_history.length() != 0) {
                                        recyclerView_term_condition.setVisibility(View.VISIBLE);

                                        // Each item becomes a ContactModel; a blank Number or Name
                                        // leaves that model field unset instead of storing "".
                                        for (int j = 0; j < jsonArray_history.length(); j++) {
                                            try {
                                                JSONObject jsonObject_term = jsonArray_history.getJSONObject(j);
                                                ContactModel contactModel = new ContactModel();
                                                if (!jsonObject_term.getString("Number").equalsIgnoreCase("")) {
                                                    contactModel.setSettlement_term_condition_number(jsonObject_term.getString("Number"));
                                                }

                                                if (!jsonObject_term.getString("Name").equalsIgnoreCase("")) {
                                                    contactModel.setSettlement_term_condition_name(jsonObject_term.getString("Name"));
                                                }

                                                listItem_term_conditions.add(contactModel);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // A new adapter is built for each reply over
                                        // listItem_term_conditions, which updateData empties
                                        // before a reload.
                                        settlementTermConditionsListAdapter = new SettlementTermConditionsList_Adapter(mContext, listItem_term_conditions);
                                        recyclerView_term_condition.setAdapter(settlementTermConditionsListAdapter);
                                        settlementTermConditionsListAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty terms array hides the terms view.
                                        recyclerView_term_condition.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Failures are silent, and the terms view keeps its previous state.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Master Bank IFSC
     */
    public void bank_list_master_ifsc() {
        // JsonObjectRequest with no body; the query carries GlobalVariable.phone and
        // GlobalVariable.tpass.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api
                        + "masterbankifsc.aspx?"
                        + "MobileNo=" + GlobalVariable.phone
                        + "&Tpass=" + GlobalVariable.tpass
                , null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // JSONObject.length() counts keys, so this only rules out an empty
                            // object.
                            if (response.length() > 0) {
                                if (response.getString("Status").equalsIgnoreCase("True")) {
                                    JSONArray jsonArray = response.getJSONArray("History");

                                    // One extra slot holds the placeholder; e.g. 3 banks give
                                    // arrays of length 4, with the banks at indices 1 to 3.
                                    bank_name = new String[jsonArray.length() + 1];
                                    ifsc_code = new String[jsonArray.length() + 1];

                                    // This text must match the string that the selection listener
                                    // and onClick compare against, or the placeholder would be
                                    // treated as a real bank.
                                    bank_name[0] = "Select Bank *";
                                    ifsc_code[0] = "0";

                                    // The catch sits outside this loop, so one malformed entry
                                    // ends the loop with the arrays partly filled and no new
                                    // adapter set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        bank_name[i + 1] = jsonObject.getString("Bank_Name");
                                        ifsc_code[i + 1] = "" + jsonObject.getString("IFSC_Code");
                                    }
                                    try {
                                        // A fresh adapter is set on each reply, which also happens
                                        // after each successful add.
                                        ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, bank_name);
                                        sp_bank.setAdapter(arrayAdapter);
                                        sp_bank.setTitle("Select Bank");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Profile Details
     */
    public void Profile_details() {
        // Profile request; only the cpass value is URI-encoded, and the other values go in as
        // stored.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                ServerUtils.Base_url_Api
                        + "profile.aspx?"
                        + "ClientIDs=" + GlobalVariable.client_id
                        + "&MemberId=" + GlobalVariable.id
                        + "&tpass=" + GlobalVariable.tpass
                        + "&cpass=" + Uri.encode(GlobalVariable.pass)
                , null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            if (response.length() > 0) {
                                // Only the first element of the array is read.
                                JSONObject jsonObject = response.getJSONObject(0);
                                String status = jsonObject.getString("Status");
                                if (!status.equalsIgnoreCase("")) {
                                    // Status must be "True"; a blank field in the reply keeps
                                    // whatever value was stored before.
                                    if (status.equalsIgnoreCase("True")) {
                                        if (!jsonObject.getString("Name").equalsIgnoreCase("")) {
                                            str_name_profile = jsonObject.getString("Name");
                                        }
                                        if (!jsonObject.getString("mobile").equalsIgnoreCase("")) {
                                            str_mobile_profile = jsonObject.getString("mobile");
                                        }
                                        if (!jsonObject.getString("city_name").equalsIgnoreCase("")) {
                                            str_city_name_profile = jsonObject.getString("city_name");
                                        }
                                        if (!jsonObject.getString("zip").equalsIgnoreCase("")) {
                                            str_pin_code_profile = jsonObject.getString("zip");
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Register Cutomer
     */
    public void register_cutomer() {
        // Same loader as the list request; both listeners dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        // Spaces become %20 so the values fit in the GET query; e.g. a city of "North Town"
        // becomes "North%20Town". The fields themselves are rewritten, and since the result has no
        // spaces, a later call sends the same text.
        str_name_profile = str_name_profile.replaceAll(" ", "%20");
        str_mobile_profile = str_mobile_profile.replaceAll(" ", "%20");
        str_city_name_profile = str_city_name_profile.replaceAll(" ", "%20");
        str_pin_code_profile = str_pin_code_profile.replaceAll(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api
                        + "paytmaddcoustomer.aspx?"
                        + "Memberid=" + GlobalVariable.id
                        + "&Coustomer_Name=" + str_name_profile
                        + "&Mobile_Number=" + str_mobile_profile
                        + "&City_Name=" + str_city_name_profile
                        + "&Pin_Code=" + str_pin_code_profile
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            if (response.length() > 0) {
                                // Unlike the list endpoint, this reply is a JSON array whose first
                                // element holds Error_Code and Message.
                                JSONArray jsonarrayBenrollment = new JSONArray(response);
                                JSONObject jsonObject = jsonarrayBenrollment.getJSONObject(0);
                                String status = jsonObject.getString("Error_Code");
                                String msg = jsonObject.getString("Message");
                                if (!status.equalsIgnoreCase("")) {
                                    // Success shows the server message and switches to the add
                                    // form so a beneficiary can be added next.
                                    if (status.equalsIgnoreCase("200")) {
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);

                                        lay_add_beneficiary.setVisibility(View.VISIBLE);
                                        lay_beneficiary_list.setVisibility(View.GONE);
                                        lay_error_view.setVisibility(View.GONE);
                                    } else {
                                        // Any other non-blank code shows the server's message as
                                        // an error; a blank code shows nothing.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // The loader was already dismissed above, so only the refresh
                            // indicator is stopped here.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the loader; no message is shown.
                        progressDialog.dismiss();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Register Beneficiary
     */
    public void AddAEPSBenificiary(String Ben_name, String Ben_account_number, String Ben_ifsc_code) {
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

        // Same space-to-%20 replacement as register_cutomer, applied only to the parameters, so
        // the fields keep their raw text; e.g. "A B" is sent as "A%20B".
        Ben_ifsc_code = Ben_ifsc_code.replaceAll(" ", "%20");
        Ben_account_number = Ben_account_number.replaceAll(" ", "%20");
        Ben_name = Ben_name.replaceAll(" ", "%20");

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api
                        + "paytmaddbenificery.aspx?"
                        + "Member_Id=" + GlobalVariable.id
                        + "&Mobile_Number=" + GlobalVariable.phone
                        + "&IFSC_Code=" + Ben_ifsc_code
                        + "&Account_Number=" + Ben_account_number
                        + "&Benificery_Name=" + Ben_name
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.length() > 0) {
                                // The reply is an array whose first element carries Error_Code and
                                // Message.
                                JSONArray jsonarrayBenrollment = new JSONArray(response);
                                JSONObject jsonObject = jsonarrayBenrollment.getJSONObject(0);
                                String status = jsonObject.getString("Error_Code");
                                String msg = jsonObject.getString("Message");
                                if (!status.equalsIgnoreCase("")) {
                                    if (status.equalsIgnoreCase("200")) {
                                        // Success: wipes the form and the cached values, hides the
                                        // IFSC field and shows the list before reloading.
                                        str_account_holder_name = "";
                                        str_account_number = "";
                                        str_ifse_code = "";
                                        edt_account_holder_name.setText("");
                                        edt_account_number.setText("");
                                        edt_ifse_code.setText("");

                                        til_ifse_code.setVisibility(View.GONE);

                                        lay_add_beneficiary.setVisibility(View.GONE);
                                        lay_beneficiary_list.setVisibility(View.VISIBLE);

                                        // updateData requests the list again, and its reply
                                        // decides once more which tab shows.
                                        updateData();
                                        // Reloading the bank list replaces the spinner adapter, so
                                        // the spinner returns to its first entry.
                                        bank_list_master_ifsc();
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Placed after the try block, so the loader closes on success, on a server
                        // error and on a parse failure alike.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        /**
         * Refreshes the beneficiary and terms lists
         */
        swipeRefreshLayout.setRefreshing(true);
        // The indicator turned on here is turned off by the list request's listeners, or by
        // updateData when offline.
        updateData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is the only place the shown code sets mContext.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Forwards the uri only when mListener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Contract a host can implement to receive the Uri that onButtonPressed forwards.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the "Retailer" role (case-insensitive) sets the host's third header text; the cast
        // requires the host to be MainActivity in that case.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Move To Bank");
        }
    }
}
