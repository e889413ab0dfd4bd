/*
 * Lets the user pick an insurance biller from a searchable list, fill in the one to four inputs
 * that biller asks for, fetch the bill and then pay it. Operator_list fills parallel arrays
 * indexed by spinner position, and the selection listener reads them to show the right number of
 * fields and store their labels. onClick checks the visible fields, then GetBillDetail builds the
 * request body in jsonObject and, on success, stores amount, name and ref_id and opens the bill
 * dialog. Confirming payment calls PayBill, which adds to that same jsonObject, so a fetch must
 * come before a payment; reset_field_insurance clears the shared state afterwards.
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
 * Handles the fetch button through its own onClick. Most members read mContext, which onAttach
 * sets before the view is created, and share state through instance fields rather than parameters.
 */
public class InsuranceFragment extends Fragment implements View.OnClickListener {

    /**
     * Its item positions are the indexes into provider_name, provider_id, arr_json_arr and
     * arr_json_arr_count.
     */
    SearchableSpinner sp_select_provider_insurance;
    /**
     * Four fixed input slots; the selected biller's parameter count decides how many of them are
     * visible.
     */
    TextInputLayout til_field_1, til_field_2, til_field_3, til_field_4;
    TextInputEditText edt_field_1, edt_field_2, edt_field_3, edt_field_4;
    Button btn_fetch_bill_insurance;
    /**
     * Set in onAttach and cast to Activity for network checks and to MainActivity in onResume, so
     * the host must be a MainActivity.
     */
    Context mContext;

    /**
     * Filled by Operator_list with one entry per biller, in the order of the response's History
     * array.
     */
    String[] provider_name;
    String[] provider_id;
    /**
     * Each entry is the biller's bill_details_input_parameters array kept as JSON text; the
     * selection listener parses it again on demand.
     */
    String[] arr_json_arr;
    /**
     * Each entry is the length of that parameter array as a string; for example, a three-element
     * array gives "3".
     */
    String[] arr_json_arr_count;
    /**
     * Request body built by GetBillDetail and extended in place by PayBill. It is null until the
     * first fetch and again after a reset.
     */
    JSONObject jsonObject = null;
    ImageView img_bottom_view_insurance;
    String str_provider_id = "";
    /**
     * Text read from the four inputs when the button is pressed; GetBillDetail sends these stored
     * values rather than reading the views.
     */
    String str_optional_1 = "", str_optional_2 = "", str_optional_3 = "", str_optional_4 = "";
    /**
     * Labels from the biller's field_name entries. Each label is used as the field hint, inside
     * the error text, and as the "name" of its tag in the fetch body.
     */
    String str_field_name_1 = "", str_field_name_2 = "", str_field_name_3 = "", str_field_name_4 = "";
    /**
     * Parameter count of the selected biller as a string, or "" before any selection. Only "1" to
     * "4" match a branch in the listener, onClick and GetBillDetail; any other value makes each of
     * them skip its field work.
     */
    String count = "";

    /**
     * Bill dialog and its views, rebuilt on each successful fetch; the dialog reference is kept so
     * PayBill's callbacks can dismiss it.
     */
    Dialog dialog_bill_details_insurance;
    TextView txt_name_consumer_insurance_dialog;
    ImageView img_bottom_view_insurance_dialog;
    Button btn_cancel_insurance_dialog, btn_pay_insurance_dialog;
    TextView txt_amount_insurance_dialog;
    /**
     * Values from the fetch response: amount and name are shown in the dialog, and amount and
     * ref_id are sent by PayBill.
     */
    String str_amount = "", str_consumer_name = "", str_ref_id = "";

    /**
     * The framework creates fragments through this no-argument constructor, for example when it
     * restores them.
     */
    public InsuranceFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, loads the background art, requests the biller list and wires the listeners;
     * the view it returns has no billers until Operator_list's response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);

        sp_select_provider_insurance = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_insurance);
        til_field_1 = (TextInputLayout) view.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) view.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) view.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) view.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_insurance = (Button) view.findViewById(R.id.btn_fetch_bill_insurance);
        img_bottom_view_insurance = (ImageView) view.findViewById(R.id.img_bottom_view_insurance);
        // Uses mContext, which is already set because onAttach always runs before onCreateView in
        // the fragment lifecycle.
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_insurance);

        // Typing in the first input clears the error state on the first three layouts.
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


        // The fetch button is handled by this fragment's onClick.
        btn_fetch_bill_insurance.setOnClickListener(this);

//      Operator List API hit here
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // The selected position indexes the parallel arrays from Operator_list. Each change of
        // biller clears the old input and errors before setting up the new fields.
        sp_select_provider_insurance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                // Clearing edt_field_1 also fires its TextWatcher, which turns off errors on the
                // first three layouts again.
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");
                str_provider_id = "";

                // The biller id is taken by position, so it stays aligned with the names shown
                // only while the arrays and the adapter come from the same response.
                str_provider_id = provider_id[position];

                try {

                    // The count comes from the stored string array, while the parameter list is
                    // parsed again from its stored JSON text.
                    count = arr_json_arr_count[position];
                    JSONArray json_bill_parameter_details = new JSONArray(arr_json_arr[position]);

                    // Example: with count "2", layouts 1 and 2 are shown and 3 and 4 hidden, and
                    // the loop takes labels from elements 0 and 1. Count equals the array length
                    // by construction, so each index the loop reaches has a matching field.
                    if (count.equalsIgnoreCase("1")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);
                        for (int i = 0; i < json_bill_parameter_details.length(); i++) {

                            JSONObject jsonObject = json_bill_parameter_details.getJSONObject(i);

                            if (i == 0) {

                                // getString throws JSONException if field_name is missing, which
                                // jumps to the catch and leaves later labels unchanged.
                                str_field_name_1 = jsonObject.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }

                        }

                    } else if (count.equalsIgnoreCase("2")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int i = 0; i < json_bill_parameter_details.length(); i++) {

                            JSONObject jsonObject = json_bill_parameter_details.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = jsonObject.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = jsonObject.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }

                    } else if (count.equalsIgnoreCase("3")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for (int i = 0; i < json_bill_parameter_details.length(); i++) {

                            JSONObject jsonObject = json_bill_parameter_details.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = jsonObject.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = jsonObject.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            } else if (i == 2) {
                                str_field_name_3 = jsonObject.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }

                    } else if (count.equalsIgnoreCase("4")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);
                        for (int i = 0; i < json_bill_parameter_details.length(); i++) {

                            JSONObject jsonObject = json_bill_parameter_details.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = jsonObject.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = jsonObject.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            } else if (i == 2) {
                                str_field_name_3 = jsonObject.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            } else if (i == 3) {
                                str_field_name_4 = jsonObject.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged, so the fields can be left partly set up for
                    // the new biller.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every network call, toast, dialog and image load in this class depends on this
        // reference.
        mContext = context;
    }

    /**
     * Only calls super; mContext is left as it was.
     */
    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * Checks the fields that count makes visible, in order 1 to 4. The first empty one gets an
     * error and the others have errors cleared; GetBillDetail runs only when all are filled.
     * Example: count "3" with field 1 filled and field 2 empty shows an error on field 2, clears 1
     * and 3, and sends nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_fetch_bill_insurance:

                // With no selection, count is "" and no branch matches, so the click does nothing.
                if (count.equalsIgnoreCase("1")) {

                    str_optional_1 = edt_field_1.getText().toString();
                    // Only an empty string fails this check; input made of spaces passes.
                    if (str_optional_1.equalsIgnoreCase("")) {
                        til_field_1.setError("Please Enter Valid " + str_field_name_1);
                        til_field_1.setFocusable(true);
                    } else {
                        til_field_1.setErrorEnabled(false);
                        GetBillDetail();
                    }

                } else if (count.equalsIgnoreCase("2")) {

                    // All values are read before any check, so the stored strings match what is on
                    // screen even when a later field fails.
                    str_optional_1 = edt_field_1.getText().toString();
                    str_optional_2 = edt_field_2.getText().toString();

                    if (str_optional_1.equalsIgnoreCase("")) {

                        til_field_1.setError("Please Enter Valid " + str_field_name_1);
                        til_field_2.setErrorEnabled(false);
                        til_field_1.setFocusable(true);

                    } else if (str_optional_2.equalsIgnoreCase("")) {

                        til_field_2.setError("Please Enter Valid " + str_field_name_2);
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setFocusable(true);

                    } else {
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setErrorEnabled(false);
                        GetBillDetail();
                    }

                } else if (count.equalsIgnoreCase("3")) {

                    str_optional_1 = edt_field_1.getText().toString();
                    str_optional_2 = edt_field_2.getText().toString();
                    str_optional_3 = edt_field_3.getText().toString();

                    if (str_optional_1.equalsIgnoreCase("")) {
                        til_field_1.setError("Please Enter Valid " + str_field_name_1);
                        til_field_2.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        til_field_1.setFocusable(true);
                    } else if (str_optional_2.equalsIgnoreCase("")) {
                        til_field_2.setError("Please Enter Valid " + str_field_name_2);
                        til_field_1.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        til_field_2.setFocusable(true);
                    } else if (str_optional_3.equalsIgnoreCase("")) {
                        til_field_3.setError("Please Enter Valid " + str_field_name_3);
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setErrorEnabled(false);
                        til_field_3.setFocusable(true);
                    } else {
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        GetBillDetail();
                    }

                } else if (count.equalsIgnoreCase("4")) {

                    str_optional_1 = edt_field_1.getText().toString();
                    str_optional_2 = edt_field_2.getText().toString();
                    str_optional_3 = edt_field_3.getText().toString();
                    str_optional_4 = edt_field_4.getText().toString();

                    if (str_optional_1.equalsIgnoreCase("")) {
                        til_field_1.setError("Please Enter Valid " + str_field_name_1);
                        til_field_2.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        til_field_4.setErrorEnabled(false);
                        til_field_1.setFocusable(true);
                    } else if (str_optional_2.equalsIgnoreCase("")) {
                        til_field_2.setError("Please Enter Valid " + str_field_name_2);
                        til_field_1.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        til_field_4.setErrorEnabled(false);
                        til_field_2.setFocusable(true);
                    } else if (str_optional_3.equalsIgnoreCase("")) {
                        til_field_3.setError("Please Enter Valid " + str_field_name_3);
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setErrorEnabled(false);
                        til_field_4.setErrorEnabled(false);
                        til_field_3.setFocusable(true);
                    } else if (str_optional_4.equalsIgnoreCase("")) {
                        til_field_4.setError("Please Enter Valid " + str_field_name_4);
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        til_field_4.setFocusable(true);
                    } else {
                        til_field_1.setErrorEnabled(false);
                        til_field_2.setErrorEnabled(false);
                        til_field_3.setErrorEnabled(false);
                        til_field_4.setErrorEnabled(false);
                        GetBillDetail();
                    }
                }

                break;
        }
    }


    /**
     * Sends a GET with the user's phone and tpass as query parameters and Type=Insurance. Only a
     * response with Status "True" and a non-empty History array replaces the arrays and the
     * adapter. Any other reply, a parse error or a network error changes nothing and tells the
     * user nothing, because the error listener is empty.
     */
    public void Operator_list() {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Insurance" + "",
                null,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // length() counts the object's keys, so an empty JSON object skips all
                            // processing.
                            if (response.length() > 0) {

                                String status = response.getString("Status");
                                if (status.equalsIgnoreCase("True")) {

                                    JSONArray jsonArray = response.getJSONArray("History");
                                    if (jsonArray.length() != 0) {

                                        // All four arrays are recreated with the same length so
                                        // that each index means the same biller in every one of
                                        // them.
                                        provider_name = new String[jsonArray.length()];
                                        provider_id = new String[jsonArray.length()];
                                        arr_json_arr = new String[jsonArray.length()];
                                        arr_json_arr_count = new String[jsonArray.length()];

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json_history = jsonArray.getJSONObject(i);

                                            provider_name[i] = json_history.getString("biller_name");
                                            provider_id[i] = json_history.getString("biller_id");

                                            // The parameter array is stored as text and its length
                                            // as a string; for example, three parameters give "3",
                                            // which the selection listener matches against "3".
                                            arr_json_arr[i] = String.valueOf(json_history.getJSONArray("bill_details_input_parameters"));
                                            arr_json_arr_count[i] = String.valueOf(json_history.getJSONArray("bill_details_input_parameters").length());

                                        }


                                        // The adapter is set only after all four arrays are
                                        // filled, so any selection callback it triggers finds the
                                        // data ready.
                                        sp_select_provider_insurance.setAdapter(new ArrayAdapter(mContext
                                                , android.R.layout.simple_spinner_dropdown_item, provider_name));
                                        sp_select_provider_insurance.setTitle("Select Operator");


                                    }


                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Each call creates its own request queue from mContext.
        RequestQueue rq = Volley.newRequestQueue(mContext);
        // 60-second timeout with Volley's default retry count; PayBill uses zero retries for its
        // request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rq.add(jsonObjectRequest);


    }


    /**
     * Shows a loader and builds a new jsonObject holding Member_ID, Tpass, Biller_ID and a "tags"
     * array of name/value pairs, one for each parameter in field order, then POSTs it. A "Success"
     * reply stores amount, customer name and ref_id and opens the bill dialog. Any other status
     * shows the server message in an error dialog, and a network error shows a toast.
     */
    public void GetBillDetail() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // An indeterminate loader with a custom layout and a transparent window, so only the
            // animated image shows; both response listeners dismiss it.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null, true);
            mProgressDialog.setContentView(R.layout.custom_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) mProgressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Example: count "2" with labels A and B and inputs x and y gives tags
            // [{"name":"A","value":"x"},{"name":"B","value":"y"}].
            if (count.equalsIgnoreCase("1")) {

                // A new object replaces any earlier body, so keys that PayBill added on an earlier
                // attempt do not carry into this fetch.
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

            } else if (count.equalsIgnoreCase("2")) {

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

            } else if (count.equalsIgnoreCase("3")) {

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


            } else if (count.equalsIgnoreCase("4")) {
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

            // The URL ends in "?" with no query parameters; everything goes in the JSON body.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST,
                    ServerUtils.Base_url_Api + "lpgfetch.aspx?",
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // The loader is dismissed before parsing, so it also closes when the
                            // parsing below throws.
                            mProgressDialog.dismiss();

                            try {

                                if (response.length() > 0) {

                                    String status = response.getString("Status");
                                    // message is read before the status check, so a reply without
                                    // it jumps to the catch and shows nothing.
                                    String msg = response.getString("message");
                                    // This endpoint signals success with "Success", while the
                                    // biller list endpoint uses "True".
                                    if (status.equalsIgnoreCase("Success")) {

                                        // These three values are the inputs of dialog_bill_details
                                        // and PayBill; a missing key throws, and the dialog then
                                        // does not open.
                                        str_amount = response.getString("amount");
                                        str_consumer_name = response.getString("Customer_Name");
                                        str_ref_id = response.getString("ref_id");
                                        dialog_bill_details();
                                    } else {

                                        GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // After a network error jsonObject keeps the body just built, and the user can
                    // press fetch again.
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            RequestQueue rq = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            rq.add(jsonObjectRequest);


        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Inflates the bill layout into a non-cancelable AlertDialog showing the fetched amount and
     * customer name. Back and outside taps do not close it, so only Cancel or a PayBill response
     * dismisses it. Pay opens a second confirmation before any payment request is sent.
     */
    public void dialog_bill_details() {

        LayoutInflater vinflater = LayoutInflater.from(mContext);
        View dialogview = vinflater.inflate(R.layout.dialog_insurance_bill_details, null);
        txt_name_consumer_insurance_dialog = (TextView) dialogview.findViewById(R.id.txt_name_consumer_insurance_dialog);
        txt_amount_insurance_dialog = (TextView) dialogview.findViewById(R.id.txt_amount_insurance_dialog);
        img_bottom_view_insurance_dialog = (ImageView) dialogview.findViewById(R.id.img_bottom_view_insurance_dialog);
        btn_cancel_insurance_dialog = (Button) dialogview.findViewById(R.id.btn_cancel_insurance_dialog);
        btn_pay_insurance_dialog = (Button) dialogview.findViewById(R.id.btn_pay_insurance_dialog);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setView(dialogview);
        alertDialogBuilderUserInput.setCancelable(false);

        dialog_bill_details_insurance = alertDialogBuilderUserInput.create();
        // The dialog is shown before the image and text are set; this works because the views
        // already exist from the inflate above.
        dialog_bill_details_insurance.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_insurance_dialog);

        // Example: str_amount "450" is shown as "₨ 450 /-".
        txt_amount_insurance_dialog.setText("₨ " + str_amount + " /-");
        txt_name_consumer_insurance_dialog.setText(str_consumer_name);


        btn_cancel_insurance_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_bill_details_insurance.dismiss();
            }
        });


        // Only the Yes answer of this confirmation calls PayBill; No closes the confirmation and
        // leaves the bill dialog open.
        btn_pay_insurance_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed" + "\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

                                // PayBill starts its request before the confirmation closes; the
                                // bill dialog stays open underneath until PayBill's response
                                // arrives.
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
     * Adds Ref_Id, Amount and Type to the body from the last fetch, so the payment request carries
     * Member_ID, Tpass, Biller_ID and tags as well. On "Success" it shows the server message,
     * closes the bill dialog and resets the form. Any other status shows the message and closes
     * the dialog. A network error shows an error dialog and leaves the bill dialog open.
     */
    public void PayBill() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null, true);
            mProgressDialog.setContentView(R.layout.custom_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) mProgressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            try {
                // JSONObject.put replaces an existing key, so a second attempt after a failure
                // overwrites these three values instead of adding copies.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Insurance");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST,
                    ServerUtils.Base_url_Api + "lpgbillpay.aspx?",
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // As in GetBillDetail, the loader is closed before parsing so it does
                            // not stay up if the reply is malformed.
                            mProgressDialog.dismiss();

                            try {

                                if (response.length() > 0) {

                                    String status = response.getString("Status");
                                    String msg = response.getString("message");
                                    if (status.equalsIgnoreCase("Success")) {

                                        GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                        dialog_bill_details_insurance.dismiss();
                                        // The reset runs only on success, so after a failed
                                        // payment the selected biller and inputs stay in place.
                                        reset_field_insurance();

                                    } else {

                                        GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                        dialog_bill_details_insurance.dismiss();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    mProgressDialog.dismiss();
                    // The bill dialog is not dismissed here, so it stays on screen behind this
                    // message.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            RequestQueue rq = Volley.newRequestQueue(mContext);
            // Zero retries makes Volley send the payment request once; a timeout after 60 seconds
            // goes to the error listener instead of resending.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            rq.add(jsonObjectRequest);


        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // The header is set only for the Retailer role, and the cast requires the host activity to
        // be a MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Insurance");
        }
    }


    /**
     * Clears the shared request, input and bill state and empties the inputs, then rebuilds the
     * fields for the first biller. The selection listener sets count, str_provider_id and the
     * labels again from position 0.
     */
    public void reset_field_insurance() {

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

        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");
        // Selecting a position that is already selected does not fire the listener on an Android
        // spinner, so position 0 calls the listener directly, with a null view that it does not
        // use.
        if (sp_select_provider_insurance.getSelectedItemPosition() == 0) {
            sp_select_provider_insurance.getOnItemSelectedListener().onItemSelected(sp_select_provider_insurance, null, 0, 0);
        } else {
            sp_select_provider_insurance.setSelection(0);
        }


    }

}
