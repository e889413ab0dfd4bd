/*
 * Shows the distributor's stored bank account from the server and lets them enter or change it.
 * onCreateView wires the views and starts Get_Bank_Data, which fills the shared str_ fields and
 * read-only labels and records in str_error_status whether an account exists. A radio group
 * switches between the details panel, the add form and the error panel based on that status. The
 * update button prefills the form through Set_deta; submit trims and validates the form,
 * overwrites the shared fields, and Update_bank_data_method sends them, fetching again on success.
 * Both requests read GlobalVariable.phone and GlobalVariable.tpass, so those must already be set.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerAddSelfBankFragment extends Fragment implements View.OnClickListener{

    /**
     * newInstance stores its two strings in the fragment's arguments Bundle under these keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach before onCreateView runs. The casts to Activity elsewhere assume the
     * fragment is attached to an Activity.
     */
    Context mContext;
    /**
     * These fields are shared by fetch, prefill and submit. Get_Bank_Data fills them from the
     * server, Set_deta copies them into the form, and submit overwrites them with trimmed form
     * input before sending. str_error_status is "" before any response, "false" after a fetch with
     * Status True, and "true" after Status False.
     */
    String str_account_number_distributer_add_self_bank="",str_account_holder_name_distributer_add_self_bank="",str_bank_name_distributer_add_self_bank="",str_ifsc_code_distributer_add_self_bank="",str_account_type_distributer_add_self_bank="",str_branch_name_distributer_add_self_bank="",str_error_status="";
    RadioGroup radioGroup_add_self_bank_distributer;
    RadioButton rb_bank_details_add_self_bank,rb_add_bank_add_self_bank;
    TextView txt_account_number_distributer_add_self_bank,txt_account_holder_name_distributer_add_self_bank,txt_bank_name_distributer_add_self_bank,txt_ifsc_code_distributer_add_self_bank,txt_account_type_distributer_add_self_bank,txt_branch_name_distributer_add_self_bank;
    Button btn_update_bank,btn_submit_add_self_bank;
    RelativeLayout lay_bank_details,lay_error_view;
    LinearLayout lay_add_bank;
    TextInputLayout til_bank_name_add_self_bank,til_branch_name_add_self_bank,til_account_holder_name_add_self_bank,til_account_number_add_self_bank,til_ifsc_code_add_self_bank;
    TextInputEditText edt_bank_name_add_self_bank,edt_branch_name_add_self_bank,edt_account_holder_name_add_self_bank,edt_account_number_add_self_bank,edt_ifsc_code_add_self_bank;
    /**
     * Index 0 is a prompt, not a real type. The spinner listener indexes this array by position,
     * and submit rejects the prompt text.
     */
    String[] arr_account_type={"Select Account Type", "Saving Account", "Current Account"};
    ArrayAdapter adapter;
    SearchableSpinner sp_account_type_add_self_bank;

    /**
     * Keeps the host context so the adapter, dialogs and Volley queues can use it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Returns a new fragment whose arguments Bundle holds both strings.
     */
    public static DistributerAddSelfBankFragment newInstance(String param1, String param2) {
        DistributerAddSelfBankFragment fragment = new DistributerAddSelfBankFragment();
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
        View view= inflater.inflate(R.layout.fragment_distributer_add_self_bank, container, false);

        radioGroup_add_self_bank_distributer=(RadioGroup)view.findViewById(R.id.radioGroup_add_self_bank_distributer);
        rb_bank_details_add_self_bank=(RadioButton)view.findViewById(R.id.rb_bank_details_add_self_bank);
        rb_add_bank_add_self_bank=(RadioButton)view.findViewById(R.id.rb_add_bank_add_self_bank);
        txt_account_number_distributer_add_self_bank=(TextView)view.findViewById(R.id.txt_account_number_distributer_add_self_bank);
        txt_account_holder_name_distributer_add_self_bank=(TextView)view.findViewById(R.id.txt_account_holder_name_distributer_add_self_bank);
        txt_bank_name_distributer_add_self_bank=(TextView)view.findViewById(R.id.txt_bank_name_distributer_add_self_bank);
        txt_ifsc_code_distributer_add_self_bank=(TextView)view.findViewById(R.id.txt_ifsc_code_distributer_add_self_bank);
        txt_account_type_distributer_add_self_bank=(TextView)view.findViewById(R.id.txt_account_type_distributer_add_self_bank);
        txt_branch_name_distributer_add_self_bank=(TextView)view.findViewById(R.id.txt_branch_name_distributer_add_self_bank);
        btn_update_bank=(Button) view.findViewById(R.id.btn_update_bank);
        lay_bank_details=(RelativeLayout)view.findViewById(R.id.lay_bank_details);
        lay_error_view=(RelativeLayout) view.findViewById(R.id.lay_error_view);
        lay_add_bank=(LinearLayout) view.findViewById(R.id.lay_add_bank);
        til_bank_name_add_self_bank=(TextInputLayout)view.findViewById(R.id.til_bank_name_add_self_bank);
        til_branch_name_add_self_bank=(TextInputLayout) view.findViewById(R.id.til_branch_name_add_self_bank);
        til_account_holder_name_add_self_bank=(TextInputLayout) view.findViewById(R.id.til_account_holder_name_add_self_bank);
        til_account_number_add_self_bank=(TextInputLayout) view.findViewById(R.id.til_account_number_add_self_bank);
        til_ifsc_code_add_self_bank=(TextInputLayout) view.findViewById(R.id.til_ifsc_code_add_self_bank);
        edt_bank_name_add_self_bank=(TextInputEditText) view.findViewById(R.id.edt_bank_name_add_self_bank);
        edt_branch_name_add_self_bank=(TextInputEditText) view.findViewById(R.id.edt_branch_name_add_self_bank);
        edt_account_holder_name_add_self_bank=(TextInputEditText) view.findViewById(R.id.edt_account_holder_name_add_self_bank);
        edt_account_number_add_self_bank=(TextInputEditText) view.findViewById(R.id.edt_account_number_add_self_bank);
        edt_ifsc_code_add_self_bank=(TextInputEditText) view.findViewById(R.id.edt_ifsc_code_add_self_bank);
        btn_submit_add_self_bank=(Button) view.findViewById(R.id.btn_submit_add_self_bank);
        sp_account_type_add_self_bank=(SearchableSpinner)view.findViewById(R.id.sp_account_type_add_self_bank);

        // Backs the spinner with arr_account_type, so a selected position maps straight to an
        // array index.
        adapter = new ArrayAdapter(mContext , R.layout.support_simple_spinner_dropdown_item, arr_account_type);
        sp_account_type_add_self_bank.setAdapter(adapter);
        // Sets the title of the searchable picker dialog that the spinner opens.
        sp_account_type_add_self_bank.setTitle("Select Account Type");

        // The fetch starts before the listeners below are registered. Volley delivers its response
        // later on the main thread, so the setChecked calls in the response already go through the
        // radio listener set up below.
        Get_Bank_Data();


        // Chooses which of the three panels is visible when the user or the code checks a radio
        // button.
        radioGroup_add_self_bank_distributer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_bank_details_add_self_bank:
                        // "true" means the last fetch returned Status False. Choosing details then
                        // shows the error panel in place of empty labels.
                        if (str_error_status.equalsIgnoreCase("true")) {
                            lay_error_view.setVisibility(View.VISIBLE);
                            lay_bank_details.setVisibility(View.GONE);
                            lay_add_bank.setVisibility(View.GONE);
                        } else {
                            lay_bank_details.setVisibility(View.VISIBLE);
                            lay_add_bank.setVisibility(View.GONE);
                            lay_error_view.setVisibility(View.GONE);
                        }
                        break;
                    // The add form is shown whatever the fetch result was.
                    case R.id.rb_add_bank_add_self_bank:
                        lay_bank_details.setVisibility(View.GONE);
                        lay_add_bank.setVisibility(View.VISIBLE);
                        lay_error_view.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Stores the chosen type as text. Position 0 stores the prompt string, which submit treats
        // the same as no choice.
        sp_account_type_add_self_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_account_type_distributer_add_self_bank=arr_account_type[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Both buttons go to onClick, which tells them apart by view id.
        btn_update_bank.setOnClickListener(this);
        btn_submit_add_self_bank.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        // The update button opens the prefilled form; the submit button validates the form and
        // sends it.
        switch (v.getId()){
            case R.id.btn_update_bank:
                lay_bank_details.setVisibility(View.GONE);
                lay_add_bank.setVisibility(View.VISIBLE);
                lay_error_view.setVisibility(View.GONE);
                // Checking this button also fires the radio listener, which sets the same panel
                // visibility again.
                rb_add_bank_add_self_bank.setChecked(true);
                // Prefills the form from the last fetched values so the user edits them in place
                // of retyping.
                Set_deta();
                break;
            case R.id.btn_submit_add_self_bank:
                // From here the shared fields hold the form input, even when validation below
                // stops the submit. A later Set_deta copies these edited values back.
                str_account_number_distributer_add_self_bank= edt_account_number_add_self_bank.getText().toString().trim();
                str_account_holder_name_distributer_add_self_bank=edt_account_holder_name_add_self_bank.getText().toString().trim();
                str_bank_name_distributer_add_self_bank=edt_bank_name_add_self_bank.getText().toString().trim();
                str_ifsc_code_distributer_add_self_bank=edt_ifsc_code_add_self_bank.getText().toString().trim();
                str_branch_name_distributer_add_self_bank=edt_branch_name_add_self_bank.getText().toString().trim();

                // The type is "" until the spinner reports a selection. Both this branch and the
                // next one show the same warning.
                if (str_account_type_distributer_add_self_bank.equalsIgnoreCase("")){
                    GlobalVariable.AwesomeWarningDialog((Activity) mContext,"Select Account Type");
                }else if (str_account_type_distributer_add_self_bank.equalsIgnoreCase("Select Account Type")){
                    GlobalVariable.AwesomeWarningDialog((Activity) mContext,"Select Account Type");
                } else {
                    // Fields are checked in a fixed order: account number, holder name, bank name,
                    // IFSC, branch. Only the first empty one gets an error, and the other four
                    // have their errors cleared. For example, with a number entered but an empty
                    // holder name, only the holder field shows an error and gets focus.
                    if (str_account_number_distributer_add_self_bank.equalsIgnoreCase("")) {
                        til_account_number_add_self_bank.setError("Please Enter Account Number");
                        til_account_holder_name_add_self_bank.setErrorEnabled(false);
                        til_bank_name_add_self_bank.setErrorEnabled(false);
                        til_ifsc_code_add_self_bank.setErrorEnabled(false);
                        til_branch_name_add_self_bank.setErrorEnabled(false);
                        edt_account_number_add_self_bank.requestFocus();
                    } else if (str_account_holder_name_distributer_add_self_bank.equalsIgnoreCase("")) {
                        til_account_holder_name_add_self_bank.setError("Please Enter Account Holder Name");
                        til_account_number_add_self_bank.setErrorEnabled(false);
                        til_bank_name_add_self_bank.setErrorEnabled(false);
                        til_ifsc_code_add_self_bank.setErrorEnabled(false);
                        til_branch_name_add_self_bank.setErrorEnabled(false);
                        edt_account_holder_name_add_self_bank.requestFocus();
                    } else if (str_bank_name_distributer_add_self_bank.equalsIgnoreCase("")) {
                        til_bank_name_add_self_bank.setError("Please Enter Bank Name");
                        til_account_number_add_self_bank.setErrorEnabled(false);
                        til_account_holder_name_add_self_bank.setErrorEnabled(false);
                        til_ifsc_code_add_self_bank.setErrorEnabled(false);
                        til_branch_name_add_self_bank.setErrorEnabled(false);
                        edt_bank_name_add_self_bank.requestFocus();
                    } else if (str_ifsc_code_distributer_add_self_bank.equalsIgnoreCase("")) {
                        til_ifsc_code_add_self_bank.setError("Please Enter IFSC Code");
                        til_account_number_add_self_bank.setErrorEnabled(false);
                        til_account_holder_name_add_self_bank.setErrorEnabled(false);
                        til_bank_name_add_self_bank.setErrorEnabled(false);
                        til_branch_name_add_self_bank.setErrorEnabled(false);
                        edt_ifsc_code_add_self_bank.requestFocus();
                    } else if (str_branch_name_distributer_add_self_bank.equalsIgnoreCase("")) {
                        til_branch_name_add_self_bank.setError("Please Enter Branch Name");
                        til_account_number_add_self_bank.setErrorEnabled(false);
                        til_account_holder_name_add_self_bank.setErrorEnabled(false);
                        til_bank_name_add_self_bank.setErrorEnabled(false);
                        til_ifsc_code_add_self_bank.setErrorEnabled(false);
                        edt_branch_name_add_self_bank.requestFocus();
                    } else {
                        // Old errors are cleared only once all five fields are filled and the
                        // device is online.
                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                            til_account_number_add_self_bank.setErrorEnabled(false);
                            til_account_holder_name_add_self_bank.setErrorEnabled(false);
                            til_bank_name_add_self_bank.setErrorEnabled(false);
                            til_ifsc_code_add_self_bank.setErrorEnabled(false);
                            til_branch_name_add_self_bank.setErrorEnabled(false);
                            Update_bank_data_method();
                        } else {
                            // Offline: the shared fields already hold the input, so retrying
                            // submit sends the same values.
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Loads the stored account with a GET request and uses the first object in the returned JSON
     * array. Status True fills the labels and selects details; Status False selects the add form
     * and marks the error state. Any other status, or an empty array, leaves the panels unchanged.
     */
    public void Get_Bank_Data() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The progress dialog is shown first, and its content is then replaced with the custom
            // loader layout.
            final ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            // A transparent window background makes only the loader image visible, not the dialog
            // frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
            // Glide loads the drawable into the loader's image view. It is bound to this
            // fragment's lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The phone number and tpass are put into the query string as they are, without
            // percent-encoding.
            JsonArrayRequest request = new JsonArrayRequest
                    (Request.Method.GET, ServerUtils.Base_url_Api +"distibutormybank.aspx?MobileNo="+ GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass, null, new Response.Listener<JSONArray>() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // The dialog is dismissed before parsing, so every later path has
                                // already cleared the loader.
                                dialog.dismiss();
                                // An empty array changes nothing, and the panels keep their layout
                                // defaults.
                                if (response.length() > 0) {
                                        JSONObject jsonObject = response.getJSONObject(0);
                                        String status = jsonObject.getString("Status");
                                        // The status comparison ignores case, so "TRUE" and "true"
                                        // both count as success.
                                        if (status.equalsIgnoreCase("True")) {
                                            lay_bank_details.setVisibility(View.VISIBLE);
                                            lay_add_bank.setVisibility(View.GONE);
                                            // Marks that an account exists, so choosing details
                                            // later shows the details panel.
                                            str_error_status="false";
                                            // Fires the radio listener, which also hides the error
                                            // panel.
                                            rb_bank_details_add_self_bank.setChecked(true);
                                            // getString throws JSONException if a key is missing.
                                            // The catch below then leaves some labels unfilled.
                                            str_account_number_distributer_add_self_bank=jsonObject.getString("Acc_Number");
                                            str_account_holder_name_distributer_add_self_bank=jsonObject.getString("Acc_Holder_Name");
                                            str_bank_name_distributer_add_self_bank=jsonObject.getString("Bank_Name");
                                            str_ifsc_code_distributer_add_self_bank=jsonObject.getString("Ifsc_Code");
                                            str_account_type_distributer_add_self_bank=jsonObject.getString("Acc_Type");
                                            str_branch_name_distributer_add_self_bank=jsonObject.getString("Branch_Name");

                                            // A non-empty value is shown with a leading space. An
                                            // empty value shows the null_ string resource. The
                                            // same rule applies to each of the six labels below.
                                            if (!str_account_number_distributer_add_self_bank.equalsIgnoreCase("")){
                                                txt_account_number_distributer_add_self_bank.setText(" "+str_account_number_distributer_add_self_bank);
                                            }else {
                                                txt_account_number_distributer_add_self_bank.setText(getResources().getString(R.string.null_));
                                            }
                                            if (!str_account_holder_name_distributer_add_self_bank.equalsIgnoreCase("")){
                                                txt_account_holder_name_distributer_add_self_bank.setText(" "+str_account_holder_name_distributer_add_self_bank);
                                            }else {
                                                txt_account_holder_name_distributer_add_self_bank.setText(getResources().getString(R.string.null_));
                                            }
                                            if (!str_bank_name_distributer_add_self_bank.equalsIgnoreCase("")){
                                                txt_bank_name_distributer_add_self_bank.setText(" "+str_bank_name_distributer_add_self_bank);
                                            }else {
                                                txt_bank_name_distributer_add_self_bank.setText(getResources().getString(R.string.null_));
                                            }
                                            if (!str_ifsc_code_distributer_add_self_bank.equalsIgnoreCase("")){
                                                txt_ifsc_code_distributer_add_self_bank.setText(" "+str_ifsc_code_distributer_add_self_bank);
                                            }else {
                                                txt_ifsc_code_distributer_add_self_bank.setText(getResources().getString(R.string.null_));
                                            }
                                            if (!str_account_type_distributer_add_self_bank.equalsIgnoreCase("")){
                                                txt_account_type_distributer_add_self_bank.setText(" "+str_account_type_distributer_add_self_bank);
                                            }else {
                                                txt_account_type_distributer_add_self_bank.setText(getResources().getString(R.string.null_));
                                            }
                                            if (!str_branch_name_distributer_add_self_bank.equalsIgnoreCase("")){
                                                txt_branch_name_distributer_add_self_bank.setText(" "+str_branch_name_distributer_add_self_bank);
                                            }else {
                                                txt_branch_name_distributer_add_self_bank.setText(getResources().getString(R.string.null_));
                                            }

                                        } else if (status.equalsIgnoreCase("False")) {
                                            // No stored account: the add form opens directly.
                                            // Choosing details afterwards shows the error panel
                                            // because str_error_status is now "true".
                                            lay_bank_details.setVisibility(View.GONE);
                                            lay_add_bank.setVisibility(View.VISIBLE);
                                            str_error_status="true";
                                            rb_add_bank_add_self_bank.setChecked(true);
                                        }
                                }

                            } catch (JSONException e) {
                                // A parse failure is only logged and the loader is closed.
                                // Dismissing a dialog that is already dismissed has no effect.
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or server error only closes the loader; the user sees no
                            // message.
                            dialog.dismiss();
                        }
                    });
            // Each call creates its own RequestQueue from the context.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // 60000 ms is the socket timeout for each attempt. Retries and the backoff multiplier
            // use Volley's defaults.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            // Offline: no request is made and the panels stay in their layout defaults.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the six shared str_ fields to the add-bank endpoint, so callers must fill them first,
     * as the submit branch of onClick does. Status True reloads the stored account and returns to
     * the details panel. Status False shows the server's Message in an error dialog.
     */
    public void Update_bank_data_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Percent-encode every value so characters like '&' cannot break the query string
            String enc_bank_name=Uri.encode(str_bank_name_distributer_add_self_bank);
            String enc_branch_name=Uri.encode(str_branch_name_distributer_add_self_bank);
            String enc_account_type=Uri.encode(str_account_type_distributer_add_self_bank);
            String enc_account_number=Uri.encode(str_account_number_distributer_add_self_bank);
            String enc_account_holder_name=Uri.encode(str_account_holder_name_distributer_add_self_bank);
            String enc_ifsc_code=Uri.encode(str_ifsc_code_distributer_add_self_bank);

                // Unlike the other four values, the account type comes from arr_account_type
                // rather than free text, but it is encoded the same way. The phone number and
                // tpass are added without encoding.
                JsonArrayRequest request = new JsonArrayRequest
                        (Request.Method.GET, ServerUtils.Base_url_Api + "distibutoraddselfbank.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Bank_Name=" + enc_bank_name + "&Branch_Name=" + enc_branch_name + "&Acc_Type=" + enc_account_type + "&Acc_Number=" + enc_account_number + "&Acc_Holder_Name=" + enc_account_holder_name + "&Ifsc_Code=" + enc_ifsc_code, null, new Response.Listener<JSONArray>() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // The result is read only from the first object in the array.
                                    if (response.length() > 0) {
                                        JSONObject jsonObject = response.getJSONObject(0);
                                        String status = jsonObject.getString("Status");
                                        // Message is read before the status is checked, so a
                                        // response without it throws JSONException even on
                                        // success.
                                        String msg = jsonObject.getString("Message");
                                        if (status.equalsIgnoreCase("True")) {
                                            dialog.dismiss();
                                            // Re-fetching refreshes the labels and the shared
                                            // fields with what the server now stores, and it shows
                                            // its own loader.
                                            Get_Bank_Data();
                                            lay_bank_details.setVisibility(View.VISIBLE);
                                            lay_add_bank.setVisibility(View.GONE);
                                            lay_error_view.setVisibility(View.GONE);
                                            // Fires the radio listener. With str_error_status
                                            // still "true" from an earlier empty fetch, the error
                                            // panel shows until the re-fetch sets it to "false".
                                            rb_bank_details_add_self_bank.setChecked(true);
                                        } else if (status.equalsIgnoreCase("False")) {
                                            dialog.dismiss();
                                            // The user stays on the form with their input intact,
                                            // so they can correct it and submit again.
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Only the loader is closed; the form and the shared fields keep
                                // the submitted values.
                                dialog.dismiss();
                            }
                        });
                RequestQueue queue = Volley.newRequestQueue(mContext);
                // Same 60000 ms timeout and default retry settings as the fetch.
                request.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(request);
            } else {
                // Reached only if connectivity drops between onClick's check and this call.
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Copies each non-empty shared value into its form field. An empty value leaves that field's
     * current text in place. The account type spinner keeps its current selection.
     */
    public void Set_deta(){
        if (!str_bank_name_distributer_add_self_bank.equalsIgnoreCase("")){
            edt_bank_name_add_self_bank.setText(str_bank_name_distributer_add_self_bank);
        }
        if (!str_branch_name_distributer_add_self_bank.equalsIgnoreCase("")){
            edt_branch_name_add_self_bank.setText(str_branch_name_distributer_add_self_bank);
        }
        if (!str_account_holder_name_distributer_add_self_bank.equalsIgnoreCase("")){
            edt_account_holder_name_add_self_bank.setText(str_account_holder_name_distributer_add_self_bank);
        }
        if (!str_account_number_distributer_add_self_bank.equalsIgnoreCase("")){
            edt_account_number_add_self_bank.setText(str_account_number_distributer_add_self_bank);
        }
        if (!str_ifsc_code_distributer_add_self_bank.equalsIgnoreCase("")){
            edt_ifsc_code_add_self_bank.setText(str_ifsc_code_distributer_add_self_bank);
        }
    }
}
