/*
 * Lets the user pay a bill: it loads a list of billers from the server, shows up to four input
 * fields for the chosen biller, fetches the bill for the entered values, shows it in a dialog and,
 * once the user confirms, posts the payment. Operator_list fills parallel arrays that are indexed
 * by spinner position. The selection listener copies the chosen biller's id, field count and field
 * labels into instance fields. onClick checks the inputs and calls GetBillDetail, which builds the
 * shared jsonObject body and opens dialog_bill_details on success. Confirming in that dialog calls
 * PayBill, which adds to the same body, and a successful payment ends in reset_field_lic. mContext
 * is set in onAttach and must be set before onCreateView runs.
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

import androidx.annotation.NonNull;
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

public class LIC_Fragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Holds the biller list. Its positions match the indexes of provider_id, provider_name,
     * arr_json_arr and arr_json_arr_count, because the adapter is built from provider_name.
     */
    SearchableSpinner sp_select_provider_lic;
    /**
     * These four inputs map to the four server-defined parameters in order. Only the first count
     * of them are made visible for the selected biller.
     */
    TextInputEditText edt_field_1,edt_field_2,edt_field_3,edt_field_4;
    TextInputLayout til_field_1,til_field_2,til_field_3,til_field_4;
    Button btn_fetch_bill_lic;
    ImageView img_bottom_view_lic;
    /**
     * The host context, stored in onAttach. It is also cast to Activity for network checks and to
     * MainActivity in onResume, so the fragment only works inside such a host.
     */
    Context mContext;
    /**
     * Request body built by GetBillDetail and then extended by PayBill. It stays null until a
     * fetch runs and is set back to null by reset_field_lic, so PayBill depends on a
     * successful fetch having happened first.
     */
    JSONObject jsonObject = null;

    /**
     * Parallel arrays, one entry per biller, rebuilt by Operator_list. arr_json_arr holds each
     * biller's parameter array as JSON text. arr_json_arr_count holds that array's length as
     * decimal text, for example "2".
     */
    String[] provider_id,provider_name,arr_json_arr_count,arr_json_arr;
    /**
     * The str_optional values are the user's inputs and the str_field_name values are the server
     * labels for the visible fields. count is the selected biller's field count as text. It stays
     * "" until a selection, and while it is "" the fetch button does nothing.
     */
    String str_provider_id="",str_optional_1="",str_optional_2="",str_optional_3="",str_optional_4="",
            str_field_name_1="",str_field_name_2="",str_field_name_3="",str_field_name_4="",count = "";
    /**
     * Filled from a successful bill fetch. The dialog shows the amount, name and due date, and
     * PayBill sends str_ref_id and str_amount back to the server.
     */
    String str_amount = "",str_consumer_name = "",str_ref_id = "",str_due_date = "";
    /**
     * The bill dialog. It is created anew on each successful fetch and dismissed by Cancel or by a
     * PayBill server response.
     */
    Dialog dialog_bill_details_lic;

    TextView txt_name_consumer_lic_dialog,txt_due_date_lic_dialog,txt_amount_lic_dialog;
    ImageView img_bottom_view_lic_dialog;
    Button btn_pay_lic_dialog,btn_cancel_lic_dialog;

    /**
     * Puts the two given strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static LIC_Fragment newInstance(String param1, String param2) {
        LIC_Fragment fragment = new LIC_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LIC_Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lic, container, false);
        sp_select_provider_lic = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_lic);
        til_field_1 = (TextInputLayout) view.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) view.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) view.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) view.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_lic = (Button) view.findViewById(R.id.btn_fetch_bill_lic);
        img_bottom_view_lic = (ImageView) view.findViewById(R.id.img_bottom_view_lic);
        // Uses mContext, which onAttach has already set, because the fragment lifecycle attaches
        // before it creates the view.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_lic);

        // Typing in the first field clears the error state of the first three layouts. The fourth
        // layout's error is not cleared here, only when a field is validated or a biller is
        // selected.
        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_fetch_bill_lic.setOnClickListener(this);

        // If the device is offline, the list is never requested. The spinner then gets no adapter,
        // no biller can be chosen, count stays "" and the fetch button has no effect.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        }else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Each selection reconfigures the form for that biller. It clears errors and inputs,
        // stores the biller id and field count, and sets visibility and hints from the biller's
        // parameter array.
        sp_select_provider_lic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                // Clearing the first field also fires its TextWatcher. That only clears errors
                // again, so it is harmless.
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id = "";
                str_provider_id = provider_id[position];
                try {
                    // Re-parses the parameter array that Operator_list stored as text. For a
                    // biller with two parameters, count is "2" and jsonArray has two objects, each
                    // carrying a field_name.
                    count = arr_json_arr_count[position];
                    JSONArray jsonArray = new JSONArray(arr_json_arr[position]);

                    // Example with count "2": layouts 1 and 2 are shown, 3 and 4 are hidden, and
                    // the hints come from entries 0 and 1. count comes from this same array's
                    // length, so j stays within the visible fields. A count of "0", or anything
                    // above "4", matches no branch, and visibility and hints stay as the previous
                    // biller left them.
                    if (count.equalsIgnoreCase("1")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j==0){
                                // getString throws if an entry lacks field_name. The catch below
                                // then skips the remaining hints, while the visibility set above
                                // is kept.
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }
                    }else if (count.equalsIgnoreCase("2")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j==0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j==1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }

                        }
                    }else if (count.equalsIgnoreCase("3")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j==0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j==1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if (j==2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }
                    }else if (count.equalsIgnoreCase("4")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for (int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j==0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j==1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if (j==2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }else if (j==3){
                                str_field_name_4 = object_field.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the context before any view or network code uses it.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Validation follows field order. The first empty visible field gets an error and the
        // other visible layouts are cleared. Only when every visible field is non-empty does
        // GetBillDetail run. Example with count "3" and field 2 empty: field 2 shows "Please Enter
        // Valid " plus its label, fields 1 and 3 are cleared, and no request is sent.
        if (v.getId() == R.id.btn_fetch_bill_lic){
            if (count.equalsIgnoreCase("1")){
                // The inputs are copied into fields because GetBillDetail builds its body from
                // these strings, not from the views. The check only tests for an empty string, so
                // text made only of spaces passes.
                str_optional_1 = edt_field_1.getText().toString();
                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_1.setFocusable(true);
                }else {
                    til_field_1.setErrorEnabled(false);
                    GetBillDetail();
                }
            }else if (count.equalsIgnoreCase("2")){
                // Same checks as the single-field case, extended to two fields. Clearing the other
                // layout removes an error left over from a previous attempt.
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
                // Four-field case. Each branch clears the three layouts that are not in error, so
                // at most one error shows at a time.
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
     * Requests the LIC biller list with a GET, passing the user's phone and tpass in the query
     * string. The response must have a Status equal to "True" (ignoring case) and a History array.
     * Each History entry supplies biller_name, biller_id and bill_details_input_parameters.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api +
                "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=LIC", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An empty response, any other status or an empty History leaves the spinner
                    // unchanged with no message. Network errors go to the empty error listener
                    // below, so they are silent too.
                    if (response.length() > 0) {
                        String str_status = response.getString("Status");
                        if (str_status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray = response.getJSONArray("History");
                            if (jsonArray.length() != 0) {
                                // The arrays are sized to History and reallocated on each call, so
                                // their indexes always match the adapter built from provider_name.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // A missing key throws here. The catch then skips setAdapter,
                                    // and no billers are listed at all.
                                    provider_name[i] = object.getString("biller_name");
                                    provider_id[i] = object.getString("biller_id");
                                    // The parameter array is stored as text and parsed again when
                                    // a biller is selected. Its length is stored separately as the
                                    // field count.
                                    arr_json_arr[i] =  String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                    arr_json_arr_count[i] =  String.valueOf(object.getJSONArray("bill_details_input_parameters").length());
                                }
                                sp_select_provider_lic.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_lic.setTitle("Select Operator");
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
        // A new request queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout 60000 ms, one retry and backoff multiplier 1. Volley's policy adds the timeout
        // times the multiplier, so the retry waits up to 120000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.f));
        queue.add(jsonObjectRequest);
    }

    /**
     * Fetches the bill for the selected biller and the current inputs. It runs only from onClick
     * after validation, so count is between "1" and "4" and the matching fields are filled.
     */
    public void GetBillDetail(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // A blocking loader with a custom layout and a transparent background. Both callbacks
            // dismiss it, whether the request succeeds or fails.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(LIC_Fragment.this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Builds the body fresh on each fetch, so keys that PayBill added earlier do not carry
            // over. Example with count "2":
            // {"Member_ID":id,"Tpass":tpass,"Biller_ID":str_provider_id,"tags":[{"name":str_field_name_1,"value":str_optional_1},{"name":str_field_name_2,"value":str_optional_2}]}.
            // The tags follow field order, and each pairs the server's label with the user's
            // value.
            if (count.equalsIgnoreCase("1")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonObject.put("tags",jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (count.equalsIgnoreCase("2")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name",str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonObject.put("tags",jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (count.equalsIgnoreCase("3")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name",str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name",str_field_name_3);
                    jsonObject_tag_3.put("value",str_optional_3);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonObject.put("tags",jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (count.equalsIgnoreCase("4")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name",str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name",str_field_name_3);
                    jsonObject_tag_3.put("value",str_optional_3);

                    JSONObject jsonObject_tag_4 = new JSONObject();
                    jsonObject_tag_4.put("name",str_field_name_4);
                    jsonObject_tag_4.put("value",str_optional_4);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonArray.put(jsonObject_tag_4);
                    jsonObject.put("tags",jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Posts the body built above as JSON. The same jsonObject is extended later by
            // PayBill, which is why it is an instance field.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            // Both Status and message must be present. If either is missing, the
                            // catch only logs, and the user sees the loader close with nothing
                            // else.
                            String status = response.getString("Status");
                            String msg = response.getString("message");
                            // This endpoint reports success as "Success" (ignoring case), unlike
                            // the "True" checked in Operator_list.
                            if (status.equalsIgnoreCase("Success")){
                                // Kept in fields so that dialog_bill_details can display them and
                                // PayBill can send ref_id and amount back.
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");
                                str_due_date = response.getString("Due_Date");
                                dialog_bill_details();
                            }else{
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
                    progressDialog.dismiss();
                    // A transport failure, including a timeout after the retry, only shows a
                    // toast, and the form stays filled for another try.
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.f));
            queue.add(jsonObjectRequest);
        }else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the fetched bill in a non-cancelable AlertDialog, so only Cancel or a PayBill response
     * closes it. Each call inflates a new layout and rebinds the dialog view fields.
     */
    public void dialog_bill_details(){
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View confirmDialog = layoutInflater.inflate(R.layout.dialog_lic_bill_details, null);
        txt_name_consumer_lic_dialog = (TextView) confirmDialog.findViewById(R.id.txt_name_consumer_lic_dialog);
        txt_due_date_lic_dialog = (TextView) confirmDialog.findViewById(R.id.txt_due_date_lic_dialog);
        txt_amount_lic_dialog = (TextView) confirmDialog.findViewById(R.id.txt_amount_lic_dialog);
        img_bottom_view_lic_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_lic_dialog);
        btn_cancel_lic_dialog = (Button) confirmDialog.findViewById(R.id.btn_cancel_lic_dialog);
        btn_pay_lic_dialog = (Button) confirmDialog.findViewById(R.id.btn_pay_lic_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        dialog_bill_details_lic = alert.create();
        dialog_bill_details_lic.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_lic_dialog);
        // The amount text is shown exactly as the server returned it, with no number formatting.
        txt_amount_lic_dialog.setText("Amount : \u20A8 "+str_amount+" /-");
        txt_name_consumer_lic_dialog.setText(str_consumer_name);
        txt_due_date_lic_dialog.setText("Due Date : "+str_due_date);

        btn_cancel_lic_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bill_details_lic.dismiss();
            }
        });

        // Pay opens a second, non-cancelable confirmation. Yes starts PayBill and closes the
        // confirmation, while the bill dialog stays open until the payment response arrives.
        btn_pay_lic_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" +
                                "\u0915\u094D\u092F\u093E \u0906\u092A \u0906\u0917\u0947 \u092C\u0922\u093C\u0928\u093E \u091A\u093E\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // PayBill only queues an asynchronous request, so the confirmation
                                // is dismissed right away, before any reply.
                                PayBill();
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
     * Posts the payment. It is reached only through the bill dialog, which exists only after a
     * successful GetBillDetail, so jsonObject is non-null here.
     */
    public void PayBill(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(LIC_Fragment.this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // The payment body is the fetch body plus Ref_Id, Amount and Type. A second
                // PayBill on the same fetch overwrites these same keys and does not add
                // duplicates.
                jsonObject.put("Ref_Id",str_ref_id);
                jsonObject.put("Amount",str_amount);
                jsonObject.put("Type","LIC");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            String msg = response.getString("message");
                            // On success, the message is shown, the bill dialog is closed and all
                            // form state is reset. On a server-reported failure, the bill dialog
                            // also closes but the inputs are kept, so the user can fetch again.
                            if (status.equalsIgnoreCase("Success")){
                                GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                dialog_bill_details_lic.dismiss();
                                reset_field_lic();
                            }else{
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                dialog_bill_details_lic.dismiss();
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
                    // On a transport error, the bill dialog stays open. The message tells the user
                    // to check their history, because the server may have processed the payment
                    // anyway.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Unlike the list and fetch requests, this one allows no retry. A retry would post the
            // same payment body a second time.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.f));
            queue.add(jsonObjectRequest);
        }else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for the Retailer role, sets the host activity's header to LIC. This casts mContext
        // to MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("LIC");
        }
    }

    /**
     * Clears the fetch and payment state after a successful payment. Nulling jsonObject means
     * PayBill cannot run again until a new fetch. str_due_date is not cleared here, and the next
     * successful fetch overwrites it.
     */
    public void reset_field_lic(){
        jsonObject = null;
        str_provider_id="";
        str_optional_1="";
        str_optional_2="";
        str_optional_3="";
        str_optional_4="";
        str_field_name_1="";
        str_field_name_2="";
        str_field_name_3="";
        str_field_name_4="";
        count = "";
        str_amount = "";
        str_consumer_name = "";
        str_ref_id = "";

        // Clearing the first field fires its TextWatcher, which clears the error state of the
        // first three layouts.
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");
        // Moves the spinner back to the first biller; the listener sets the fields again, and is
        // called directly when the first biller is already selected.
        if (sp_select_provider_lic.getSelectedItemPosition()==0){
            // The listener reads only the position, so a null view and an id of 0 are enough. It
            // restores count and the field labels for the first biller, because both were blanked
            // above.
            sp_select_provider_lic.getOnItemSelectedListener().onItemSelected(sp_select_provider_lic, null, 0, 0);
        }else{
            sp_select_provider_lic.setSelection(0);
        }
    }
}
