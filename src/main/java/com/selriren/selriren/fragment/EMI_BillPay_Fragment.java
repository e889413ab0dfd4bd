/*
 * Lets a user pick an EMI biller, enter the inputs that biller asks for, fetch the bill and then
 * pay it, with each step a Volley request to ServerUtils.Base_url_Api. Operator_list loads the
 * billers into four parallel arrays indexed by spinner position. The spinner listener reads one
 * entry to decide how many of the four input layouts to show and which hints they carry, and
 * stores that number in count. onClick checks the visible inputs against count and calls
 * GetBillDetail, which builds the shared jsonObject body; a successful reply stores the amount,
 * customer name and reference id and opens the bill dialog. Confirming there calls PayBill, which
 * adds keys to that same body, so a bill must be fetched before paying, and a successful payment
 * resets all of this state.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener of the proceed button only; the bill dialog's buttons and the
 * confirmation dialog use their own anonymous listeners.
 */
public class EMI_BillPay_Fragment extends Fragment implements View.OnClickListener{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and used for Glide, dialogs, toasts and request queues. It is cast to
     * Activity for the network checks and to MainActivity in onResume, so those casts throw if the
     * host is another kind of context.
     */
    Context mContext;

    TextView txt_name_consumer_emi_billpay_dialog,txt_amount_emi_billpay_dialog;

    /**
     * Request body built by GetBillDetail and extended by PayBill with the reference id, amount
     * and type. It stays null until the first fetch and is set back to null by
     * reset_field_emi_billpay.
     */
    JSONObject jsonObject = null;

    Button btn_proceed_emi_billpay,btn_cancel_emi_billpay_dialog,btn_pay_emi_billpay_dialog;

    ImageView img_bottom_view_emi_billpay,img_bottom_view_emi_billpay_dialog;

    /**
     * Bill dialog created by dialog_bill_details; Cancel dismisses it, and so do PayBill's Success
     * and non-Success replies.
     */
    Dialog dialog_bill_details_emi_billpay;

    /**
     * Four input layouts shown or hidden per biller: a biller with n input parameters shows the
     * first n of them, for n from 1 to 4.
     */
    TextInputLayout til_field_1,til_field_2,til_field_3,til_field_4;

    SearchableSpinner sp_select_provider_emi_billpay;

    /**
     * Parallel arrays filled by Operator_list, one slot per biller in response order. Spinner
     * position i maps to the biller id, its name, the raw JSON text of its input parameters, and
     * the count of those parameters as a decimal string. Example: a biller whose
     * bill_details_input_parameters has two entries gets arr_json_arr_count[i] equal to "2".
     */
    String[]provider_id, provider_name,arr_json_arr,arr_json_arr_count;

    /**
     * str_provider_id is the biller id of the current selection. str_optional_1 to 4 take the
     * typed values when proceed is pressed. Each pairs with the str_field_name of the same number
     * as one name/value tag in the fetch body.
     */
    String str_provider_id = "", str_optional_1="", str_optional_2="", str_optional_3="", str_optional_4="";
    /**
     * Filled from field_name of the selected biller's input parameters, in array order. They serve
     * as layout hints, as the text of the empty-field errors and as tag names.
     */
    String str_field_name_1="",str_field_name_2="",str_field_name_3="",str_field_name_4="";

    /**
     * count is the selected biller's parameter count as text; it is empty until a biller is
     * selected, and while it is empty or any value other than 1 to 4, onClick does nothing.
     * str_amount, str_consumer_name and str_ref_id hold the last successful fetch reply and feed
     * the dialog and PayBill.
     */
    String count = "",
        str_amount = "",
        str_consumer_name = "",
        str_ref_id="";

    TextInputEditText edt_field_1, edt_field_2, edt_field_3,edt_field_4;


    /**
     * Stores both strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2; setArguments
     * lets the framework hand the same bundle back when it recreates the fragment.
     */
    public static EMI_BillPay_Fragment newInstance(String param1, String param2) {
        EMI_BillPay_Fragment fragment = new EMI_BillPay_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EMI_BillPay_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, starts the biller download and installs the spinner listener. The download
     * is asynchronous, so the spinner has no adapter when this method returns; it gets one only
     * when Operator_list's reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emi_bill_pay, container, false);

        sp_select_provider_emi_billpay = view.findViewById(R.id.sp_select_provider_emi_billpay);



        til_field_1 = view.findViewById(R.id.til_field_1);
        til_field_2 = view.findViewById(R.id.til_field_2);
        til_field_3 = view.findViewById(R.id.til_field_3);
        til_field_4 = view.findViewById(R.id.til_field_4);

        edt_field_1 = view.findViewById(R.id.edt_field_1);
        edt_field_2 = view.findViewById(R.id.edt_field_2);
        edt_field_3 = view.findViewById(R.id.edt_field_3);
        edt_field_4 = view.findViewById(R.id.edt_field_4);

        btn_proceed_emi_billpay = view.findViewById(R.id.btn_proceed_emi_billpay);

        img_bottom_view_emi_billpay = view.findViewById(R.id.img_bottom_view_emi_billpay);
        // mContext is already set here because onAttach runs before onCreateView.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_emi_billpay);

        // Any edit to the first input clears the error state of the first three layouts; the
        // fourth layout's error is cleared by proceed or by a new selection.
        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        btn_proceed_emi_billpay.setOnClickListener(this);

        // FETCH OPERATOR LIST
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            // Without a connection only a toast shows and no request is sent, so the spinner stays
            // empty, no biller can be selected and count stays empty.
            Operator_list();
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // SPINNER LISTNER
        sp_select_provider_emi_billpay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Once the adapter is set, the spinner selects position 0, which runs this listener
            // for the first biller; each later pick runs it again for the new position.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears errors and typed text so values entered for the previous biller are not
                // carried over to the next one; clearing field 1 also runs its text watcher.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");
                str_provider_id = "";
                // The index is valid because Operator_list fills all four arrays, each with the
                // same length as the adapter's list, before it sets the adapter.
                str_provider_id = provider_id[i];
                try {
                    // count is set before the parameter text is parsed again, so a parse error or
                    // a missing field_name reaches the catch below with count already updated, and
                    // the layouts are left as they were at that point.
                    count = arr_json_arr_count[i];
                    JSONArray jsonArray = new JSONArray(arr_json_arr[i]);
                    // Each branch shows the first count layouts and hides the rest, then copies
                    // field_name of entry j into the hint of layout j+1. Example: count "3" with
                    // entries named A, B and C shows layouts 1 to 3 with hints A, B and C and
                    // hides layout 4. A count outside 1 to 4 matches no branch, so visibility and
                    // hints stay as the last biller left them.
                    if (count.equalsIgnoreCase("1")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        // count was derived from this array's length, so the loop visits exactly
                        // the entries that have a visible layout; the j checks map entry j to
                        // layout j+1.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }
                    }else if (count.equalsIgnoreCase("2")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j == 1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }
                    }else if (count.equalsIgnoreCase("3")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j == 1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if (j == 2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }
                    }else if (count.equalsIgnoreCase("4")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j == 1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if (j == 2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }else if (j == 3){
                                str_field_name_4 = object_field.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry is only logged. Because count was already assigned,
                    // onClick still validates and builds tags against it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Keeps the host context for the rest of the fragment; every view, dialog and request below
     * relies on it being set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reads the visible inputs for the current count and checks them in order from 1 to 4. The
     * first empty one gets an error naming its field, and the other layouts have their errors
     * cleared, so at most one error shows. When every required input has text, GetBillDetail runs.
     * Inputs beyond count are not read, so their str_optional values keep what they held before
     * and are not sent.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_proceed_emi_billpay) {
            if (count.equalsIgnoreCase("1")){
                str_optional_1 = edt_field_1.getText().toString();

                // Only a zero-length text counts as empty, so an input made of spaces passes the
                // check.
                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_1.setFocusable(true);
                }else {
                    til_field_1.setErrorEnabled(false);
                    GetBillDetail();
                }
            }else if (count.equalsIgnoreCase("2")){
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();

                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }else if (str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }else {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);

                    GetBillDetail();
                }
            }else if (count.equalsIgnoreCase("3")){
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();

                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }else if (str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }else if (str_optional_3.equalsIgnoreCase("")){
                    til_field_3.setError("Please Enter Valid "+str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }else {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);

                    GetBillDetail();
                }
            }else if (count.equalsIgnoreCase("4")){
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();
                str_optional_4 = edt_field_4.getText().toString();

                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }else if (str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }else if (str_optional_3.equalsIgnoreCase("")){
                    til_field_3.setError("Please Enter Valid "+str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }else if (str_optional_4.equalsIgnoreCase("")){
                    til_field_4.setError("Please Enter Valid "+str_field_name_4);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setFocusable(true);
                }else {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);

                    GetBillDetail();
                }
            }
        }
    }

    /**
     * Downloads the EMI billers with a GET whose query carries the stored phone number, Tpass and
     * Type=EMI. The reply is used only when it is non-empty, its Status equals True ignoring case,
     * and its History array has entries. Otherwise nothing changes, just as on a network error,
     * which the empty error listener ignores, and the spinner keeps whatever adapter it had.
     */
    public void Operator_list(){
        String mUrl = ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone +
                              "&Tpass=" + GlobalVariable.tpass + "&Type=EMI";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.length() > 0){
                                String status = response.getString("Status");

                                if (status.equalsIgnoreCase("True")){
                                    JSONArray jsonArray = response.getJSONArray("History");
                                    if (jsonArray.length() != 0){
                                        // All four arrays are replaced together and sized to the
                                        // same length, so any index the spinner reports is valid
                                        // in each. Example: a History of three billers yields four
                                        // arrays of length 3, with arr_json_arr_count holding
                                        // texts such as "1", "2" or "4".
                                        provider_name = new String[jsonArray.length()];
                                        provider_id = new String[jsonArray.length()];
                                        arr_json_arr = new String[jsonArray.length()];
                                        arr_json_arr_count = new String[jsonArray.length()];

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            provider_name[i] = object.getString("biller_name");
                                            provider_id[i] = object.getString("biller_id");
                                            // The input parameter array is kept as JSON text and
                                            // its length as text. A biller without
                                            // bill_details_input_parameters, or a missing
                                            // biller_name or biller_id, throws JSONException; that
                                            // ends the loop and leaves the arrays partly filled
                                            // and the adapter unset.
                                            arr_json_arr[i] = String.valueOf(object.getJSONArray(
                                                    "bill_details_input_parameters"));
                                            arr_json_arr_count[i] = String.valueOf(object.getJSONArray(
                                                    "bill_details_input_parameters").length());
                                        }

                                        // The adapter is set only after the loop, so the selection
                                        // listener it triggers reads fully filled arrays;
                                        // provider_name supplies the visible labels in the same
                                        // order.
                                        sp_select_provider_emi_billpay.setAdapter(new ArrayAdapter(mContext,
                                                android.R.layout.simple_spinner_dropdown_item, provider_name));
                                        sp_select_provider_emi_billpay.setTitle("Select Operator");
                                    }
                                }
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
        // A new request queue is built from the host context on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // DefaultRetryPolicy with a 60000 ms timeout, one retry and multiplier 1.0. Volley grows
        // the timeout on a retry by timeout times multiplier, so the second attempt waits 120000
        // ms, and a silent server can take about three minutes before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts the biller id and the typed inputs to lpgfetch.aspx. On a Success reply it stores the
     * amount, customer name and reference id and opens the bill dialog. The body is kept in the
     * jsonObject field because PayBill sends the same object with more keys.
     */
    public void GetBillDetail(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader is a ProgressDialog with a custom layout on a transparent window; both
            // listeners dismiss it first, so it closes whatever the reply.
            final ProgressDialog progress = ProgressDialog.show(mContext, null, null, true);
            progress.setContentView(R.layout.custom_loader);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progress.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The URL ends in a bare question mark; all parameters travel in the JSON body.
            String mUrl = ServerUtils.Base_url_Api + "lpgfetch.aspx?";
            // Called from onClick only after count matched 1 to 4, so one branch builds a fresh
            // body. Each branch puts Member_ID, Tpass and Biller_ID, then a tags array with one
            // name/value object per input. Example: count "2" with fields named A and B and inputs
            // x and y gives tags [{name:A,value:x},{name:B,value:y}].
            if (count.equalsIgnoreCase("1")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonObject.put("tags", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (count.equalsIgnoreCase("2")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value", str_optional_2);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonObject.put("tags", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (count.equalsIgnoreCase("3")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value", str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name", str_field_name_3);
                    jsonObject_tag_3.put("value", str_optional_3);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonObject.put("tags", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (count.equalsIgnoreCase("4")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value", str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name", str_field_name_3);
                    jsonObject_tag_3.put("value", str_optional_3);

                    JSONObject jsonObject_tag_4 = new JSONObject();
                    jsonObject_tag_4.put("name", str_field_name_4);
                    jsonObject_tag_4.put("value", str_optional_4);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonArray.put(jsonObject_tag_4);
                    jsonObject.put("tags", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progress.dismiss();
                    try {
                        if (response.length() > 0){
                            // Both Status and message must be present; a reply missing either
                            // throws and is only logged, and no dialog is shown.
                            String status = response.getString("Status");
                            String msg = response.getString("message");

                            // Only Success, compared ignoring case, opens the bill dialog. The
                            // three stored values are what the dialog shows and what PayBill sends
                            // as Ref_Id and Amount.
                            if (status.equalsIgnoreCase("Success")){
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");

                                dialog_bill_details();
                            }else {
                                // Any other status shows the server's message in an error dialog;
                                // the amount and reference id stored by an earlier fetch are left
                                // unchanged.
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progress.dismiss();
                    // A network or timeout error, after the retry, only shows a toast; the typed
                    // inputs stay, so the user can press proceed again.
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Same retry settings as Operator_list, so a slow fetch can also take about three
            // minutes to fail.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the fetched customer name and amount in a dialog that setCancelable(false) keeps open
     * against back presses and outside taps. Only Cancel or a PayBill reply dismisses it. Pay asks
     * for confirmation first, and only Yes sends the payment.
     */
    public void dialog_bill_details(){
        final View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_emi_bill_pay_details, null);

        txt_name_consumer_emi_billpay_dialog = confirmDialog.findViewById(R.id.txt_name_consumer_emi_billpay_dialog);
        txt_amount_emi_billpay_dialog = confirmDialog.findViewById(R.id.txt_amount_emi_billpay_dialog);

        img_bottom_view_emi_billpay_dialog = confirmDialog.findViewById(R.id.img_bottom_view_emi_billpay_dialog);

        btn_cancel_emi_billpay_dialog = confirmDialog.findViewById(R.id.btn_cancel_emi_billpay_dialog);
        btn_pay_emi_billpay_dialog = confirmDialog.findViewById(R.id.btn_pay_emi_billpay_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        dialog_bill_details_emi_billpay = alert.create();
        dialog_bill_details_emi_billpay.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_emi_billpay_dialog);
        // The amount is shown exactly as the server sent it, between a fixed prefix and a trailing
        // /-, without any number formatting.
        txt_amount_emi_billpay_dialog.setText("\u20A8 "+str_amount+" /-");
        txt_name_consumer_emi_billpay_dialog.setText(str_consumer_name);

        btn_cancel_emi_billpay_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bill_details_emi_billpay.dismiss();
            }
        });

        // Pay sends nothing itself; it opens a confirmation dialog that cannot be cancelled, and
        // only its Yes button calls PayBill.
        btn_pay_emi_billpay_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // call submit Api
                                PayBill();
                                // The confirmation closes once PayBill returns, which is before
                                // any reply arrives; the bill dialog stays open until PayBill's
                                // response handler dismisses it.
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
            }
        });
    }

    /**
     * Sends the fetch body, extended with Ref_Id, Amount and Type, to lpgbillpay.aspx and reports
     * the outcome in a dialog. It relies on GetBillDetail having built jsonObject and stored the
     * reference id and amount; after a reset, jsonObject is null until the next fetch.
     */
    public void PayBill(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progress = ProgressDialog.show(mContext, null, null, true);
            progress.setContentView(R.layout.custom_loader);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progress.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // put replaces existing keys, so pressing Pay again for the same bill sends the
                // same three values rather than duplicates. The resulting body holds Member_ID,
                // Tpass, Biller_ID and tags from the fetch, plus Ref_Id, Amount and Type EMI.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "EMI");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String mUrl = ServerUtils.Base_url_Api + "lpgbillpay.aspx?";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progress.dismiss();
                    try {
                        if (response.length() > 0){
                            String status = response.getString("Status");
                            String msg = response.getString("message");

                            // Success shows the server message, closes the bill dialog and clears
                            // all state. Any other status shows the message as an error and closes
                            // the dialog, but keeps the inputs and the fetched values.
                            if (status.equalsIgnoreCase("Success")){

                                GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                dialog_bill_details_emi_billpay.dismiss();

                                // Reset comes last because it nulls jsonObject and clears values
                                // this handler has already used.
                                reset_field_emi_billpay();
                            }else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                dialog_bill_details_emi_billpay.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progress.dismiss();
                    // On a network error the bill dialog stays open, and the message says the
                    // outcome is unknown, since the server may have handled the payment even
                    // though no reply arrived.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Zero retries: the payment request is sent once with a 60000 ms timeout, so a timeout
            // never makes Volley post the same payment a second time.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            requestQueue.add(jsonObjectRequest);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each time the fragment becomes visible, the host's header text is set, but only for the
     * Retailer role, compared ignoring case; other roles keep whatever header the host shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("EMI Bill Pay");
        }
    }

    /**
     * Clears the request body, fetched bill values, field names and typed text after a successful
     * payment; count is cleared too, and the spinner listener sets it again for the first biller.
     */
    public void reset_field_emi_billpay(){

        // The next GetBillDetail builds a new body before PayBill can use it again.
        jsonObject = null;

        str_provider_id = "";
        str_optional_1 = "";
        str_optional_2 = "";
        str_optional_3 = "";
        str_optional_4 = "";

        str_field_name_1 = "";
        str_field_name_2 = "";
        str_field_name_3 = "";
        str_field_name_4 = "";

        count = "";
        str_amount = "";
        str_consumer_name = "";
        str_ref_id = "";

        // Clearing the first input also runs its text watcher, which clears the error state of the
        // first three layouts.
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");

        // Selecting position 0 goes through the spinner listener, which sets count and the field
        // hints again for the first biller; when it is already selected the listener is run here.
        if (sp_select_provider_emi_billpay.getSelectedItemPosition() == 0) {
            sp_select_provider_emi_billpay.getOnItemSelectedListener()
                    .onItemSelected(sp_select_provider_emi_billpay, null, 0, 0);
        } else {
            sp_select_provider_emi_billpay.setSelection(0);
        }
    }
}
