/*
 * Lets the user pick a life-insurance biller, enter the inputs that biller asks for, fetch the
 * bill and pay it, using three Volley calls to the server. Operator_list loads the billers into
 * parallel arrays that back the spinner. Choosing a biller sets count and shows one to four input
 * layouts, with hints taken from the biller's parameter names. The fetch button validates those
 * inputs and calls GetBillDetail, which posts them and, on success, opens the bill dialog. Paying
 * from that dialog calls PayBill, which extends the same jsonObject built by the fetch, so a fetch
 * must come before each payment; reset_field_life_insurance clears that state after a successful
 * payment.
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
 * Also serves as its own click listener; onClick acts only on the fetch-bill button.
 */
public class LifeInsurance_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Host context saved in onAttach. Every view binding, dialog, toast and request queue below
     * uses it, so these methods assume the fragment is attached.
     */
    Context mContext;
    SearchableSpinner sp_select_provider_life_insurance;
    /**
     * Parallel arrays filled in one loop by Operator_list, where index i of each describes the
     * biller at spinner position i: its name, its id and the raw bill_details_input_parameters
     * JSON text.
     */
    String[] provider_name, provider_id, arr_json_arr;
    /**
     * arr_json_arr_count[i] is the length of arr_json_arr[i] as text, for example "2" for a biller
     * with two input parameters; it becomes count when that biller is selected.
     */
    String[] arr_json_arr_count;
    /**
     * Request body built by GetBillDetail and then extended in place by PayBill with Ref_Id,
     * Amount and Type; it is null until the first fetch and again after a reset.
     */
    JSONObject jsonObject = null;
    /**
     * str_provider_id is the selected biller id; str_optional_1..4 hold the texts read from the
     * visible inputs at the last fetch click and are sent as tag values.
     */
    String str_provider_id = "", str_optional_1 = "", str_optional_2 = "", str_optional_3 = "", str_optional_4 = "";
    TextInputLayout til_field_1, til_field_2, til_field_3, til_field_4;
    TextInputEditText edt_field_1, edt_field_2, edt_field_3, edt_field_4;
    /**
     * The field names come from the selected biller's parameters and serve as both input hints and
     * tag names. count is the number of parameters as text, "" until a biller is chosen, and it
     * picks the branch in onItemSelected, onClick and GetBillDetail.
     */
    String str_field_name_1 = "", str_field_name_2 = "", str_field_name_3 = "", str_field_name_4 = "", count = "";
    Button btn_fetch_bill_life_insurance;
    Dialog dialog_bill_details_life_insurance;
    ImageView img_bottom_view_life_insurance, img_bottom_view_life_insurance_dialog;
    Button btn_cancel_life_insurance_dialog, btn_pay_life_insurance_dialog;
    TextView txt_amount_life_insurance_dialog, txt_name_consumer_life_insurance_dialog;
    /**
     * Bill values from a successful fetch; PayBill sends amount and ref_id back unchanged.
     */
    String str_amount = "", str_consumer_name = "", str_ref_id = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public LifeInsurance_Fragment() {
        // Required empty public constructor
    }

    public static LifeInsurance_Fragment newInstance(String param1, String param2) {
        LifeInsurance_Fragment fragment = new LifeInsurance_Fragment();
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

    /**
     * Binds the views, requests the billers when the network is available and wires the selection
     * handler that shapes the form. The billers arrive later through Operator_list's callback, so
     * the spinner has no items until that reply is handled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_life_insurance, container, false);

        sp_select_provider_life_insurance = view.findViewById(R.id.sp_select_provider_life_insurance);
        til_field_1 = view.findViewById(R.id.til_field_1);
        til_field_2 = view.findViewById(R.id.til_field_2);
        til_field_3 = view.findViewById(R.id.til_field_3);
        til_field_4 = view.findViewById(R.id.til_field_4);
        edt_field_1 = view.findViewById(R.id.edt_field_1);
        edt_field_2 = view.findViewById(R.id.edt_field_2);
        edt_field_3 = view.findViewById(R.id.edt_field_3);
        edt_field_4 = view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_life_insurance = view.findViewById(R.id.btn_fetch_bill_life_insurance);
        img_bottom_view_life_insurance = view.findViewById(R.id.img_bottom_view_life_insurance);


        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_life_insurance);

        // Only typing in the first input clears errors, and it clears them on the first three
        // layouts but not the fourth.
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

        btn_fetch_bill_life_insurance.setOnClickListener(this);

        // The cast requires the host to be an Activity. When offline no request is made, so the
        // spinner stays empty until the view is created again.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Rebuilds the form for the biller at the chosen position.
        sp_select_provider_life_insurance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Errors and texts are cleared before the hints change, so values typed for the
                // previous biller are not sent under the new field names.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id = "";
                // position indexes the parallel arrays from Operator_list, which line up with the
                // adapter built from provider_name.
                str_provider_id = provider_id[position];

                try {

                    // count equals the parameter array's length, so every index of jsonArray has a
                    // matching branch below. A biller with 0 or more than 4 parameters matches no
                    // branch: the layouts keep their previous visibility and hints while count
                    // keeps the new value.
                    count = arr_json_arr_count[position];
                    JSONArray jsonArray = new JSONArray(arr_json_arr[position]);
                    // For example, parameters [{field_name: A}, {field_name: B}] give count "2".
                    // Layouts 1 and 2 then show hints A and B, layouts 3 and 4 are GONE, and
                    // str_field_name_1 and str_field_name_2 become A and B.
                    if (count.equalsIgnoreCase("1")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object_field = jsonArray.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }
                    } else if (count.equalsIgnoreCase("2")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object_field = jsonArray.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }
                    } else if (count.equalsIgnoreCase("3")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object_field = jsonArray.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            } else if (i == 2) {
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }
                    } else if (count.equalsIgnoreCase("4")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object_field = jsonArray.getJSONObject(i);

                            if (i == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            } else if (i == 2) {
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            } else if (i == 3) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Runs before onCreateView, so mContext is set before the views and the first request use it.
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
     * Checks the visible inputs in order and marks only the first empty one with an error,
     * clearing the others' errors. GetBillDetail runs only when all of them are non-empty. Texts
     * are compared to "" untrimmed, so spaces count as an entry. Any count outside "1"–"4", such
     * as "" before a biller is chosen, makes the click do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fetch_bill_life_insurance) {

            if (count.equalsIgnoreCase("1")) {

                str_optional_1 = edt_field_1.getText().toString();

                if (str_optional_1.equalsIgnoreCase("")) {

                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    til_field_1.setFocusable(true);

                } else {
                    til_field_1.setErrorEnabled(false);
                    GetBillDetail();
                }
            } else if (count.equalsIgnoreCase("2")) {

                // For example, with A filled and B empty, layout 2 shows "Please Enter Valid B",
                // layout 1's error is cleared and no request is sent.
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

        }
    }

    /**
     * Fetches the billers of type Life Insurance with a GET that carries phone and Tpass from
     * GlobalVariable; the space in the type is sent URL-encoded.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=" + "Life%20Insurance", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The arrays and adapter are replaced only when Status is "True" (in
                            // any case) and History is non-empty. Otherwise, as on a failed
                            // request, the previous arrays and spinner items remain, which means
                            // none before the first success.
                            if (response.length() > 0) {
                                String status = response.getString("Status");
                                if (status.equalsIgnoreCase("True")) {
                                    JSONArray jsonArray = response.getJSONArray("History");

                                    if (jsonArray.length() != 0) {

                                        provider_name = new String[jsonArray.length()];
                                        provider_id = new String[jsonArray.length()];
                                        arr_json_arr = new String[jsonArray.length()];
                                        arr_json_arr_count = new String[jsonArray.length()];
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);

                                            // getString throws on a missing key, which stops the
                                            // loop before setAdapter, so the spinner keeps its
                                            // previous items.
                                            provider_name[i] = object.getString("biller_name");
                                            provider_id[i] = object.getString("biller_id");
                                            // The parameter array is kept as JSON text and parsed
                                            // again on each selection; its length is stored
                                            // separately for count.
                                            arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                            arr_json_arr_count[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters").length());

                                        }

                                        // The adapter lists provider_name in order, so spinner
                                        // positions equal the array indices used by the selection
                                        // handler.
                                        sp_select_provider_life_insurance.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                        sp_select_provider_life_insurance.setTitle("Select Operator");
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

        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Uses a 60 s timeout with one retry. Because Volley adds timeout × multiplier on retry,
        // the retry gets 60000 + 60000 × 1.0 = 120000 ms, so up to about three minutes can pass
        // before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(jsonObjectRequest);
    }

    /**
     * Posts the biller id and the entered values as a tags array of {name, value} pairs, one per
     * visible input in layout order; for count "2" that is [{name: field 1, value: text 1}, {name:
     * field 2, value: text 2}]. It is called only from onClick with count "1"–"4", so one branch
     * below always rebuilds jsonObject before the request.
     */
    public void GetBillDetail() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // A blocking loader drawn from the custom layout over a transparent window. Both
            // listeners dismiss it first thing, so it closes however the request ends.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            if (count.equalsIgnoreCase("1")) {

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

            // The body is the jsonObject just built; the trailing "?" carries no query parameters.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            progressDialog.dismiss();
                            try {
                                // An empty response only closes the loader. With Status "Success"
                                // (in any case), amount, Customer_Name and ref_id are stored and
                                // the bill dialog opens; any other status shows the server's
                                // message. A missing key throws before either happens, so nothing
                                // more is shown.
                                if (response.length() > 0) {
                                    String status = response.getString("Status");
                                    String msg = response.getString("message");
                                    if (status.equalsIgnoreCase("Success")) {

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
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // On a network failure the loader closes and a toast is shown; the bill dialog
                    // is not opened.
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Same timeout and single retry as the biller list.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates a new non-cancelable bill dialog on each call and keeps it in
     * dialog_bill_details_life_insurance. The only dismiss calls are Cancel's and those in
     * PayBill's response listener, so the dialog stays open after a payment network error.
     */
    public void dialog_bill_details() {

        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_life_insurance_bill_details, null);

        txt_name_consumer_life_insurance_dialog = confirmDialog.findViewById(R.id.txt_name_consumer_life_insurance_dialog);
        txt_amount_life_insurance_dialog = confirmDialog.findViewById(R.id.txt_amount_life_insurance_dialog);
        img_bottom_view_life_insurance_dialog = confirmDialog.findViewById(R.id.img_bottom_view_life_insurance_dialog);
        btn_cancel_life_insurance_dialog = confirmDialog.findViewById(R.id.btn_cancel_life_insurance_dialog);
        btn_pay_life_insurance_dialog = confirmDialog.findViewById(R.id.btn_pay_life_insurance_dialog);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        dialog_bill_details_life_insurance = alert.create();
        dialog_bill_details_life_insurance.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_life_insurance_dialog);

        txt_amount_life_insurance_dialog.setText("\u20A8 " + str_amount + " /-");
        txt_name_consumer_life_insurance_dialog.setText(str_consumer_name);

        btn_cancel_life_insurance_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bill_details_life_insurance.dismiss();
            }
        });

        btn_pay_life_insurance_dialog.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // A second confirmation stands between Pay and PayBill. "Yes" starts the payment
                // and then closes the confirmation, while the bill dialog stays open until
                // PayBill's reply.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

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
     * Adds Ref_Id, Amount and Type to the jsonObject left by the last fetch and posts it, so the
     * payment repeats that fetch's Member_ID, Tpass, Biller_ID and tags. It depends on
     * GetBillDetail having run since the last reset, because reset_field_life_insurance sets
     * jsonObject to null.
     */
    public void PayBill() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // put overwrites keys of the same name, so a second attempt from the still-open
                // dialog sends the same body rather than adding duplicate keys.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Life Insurance");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {

                                    String status = response.getString("Status");
                                    String msg = response.getString("message");

                                    // On "Success" the bill dialog closes and the whole form is
                                    // reset. On any other status the server's message is shown and
                                    // the dialog closes, but the biller and the inputs stay, ready
                                    // for another fetch.
                                    if (status.equalsIgnoreCase("Success")) {
                                        GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                        dialog_bill_details_life_insurance.dismiss();
                                        reset_field_life_insurance();
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                        dialog_bill_details_life_insurance.dismiss();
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
                    // Here the bill dialog is left open and the form is unchanged.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Zero retries means Volley sends the payment once and never re-posts it after the 60
            // s timeout. The error listener can therefore run while the server's result is
            // unknown, which matches the message it shows.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the MainActivity header only for the Retailer role; the cast requires the host to be
     * MainActivity whenever that role is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Life Insurance");
        }
    }

    /**
     * Clears every value tied to the last biller and bill, including jsonObject, so PayBill needs
     * a new fetch before it can run again. count stays "" until the selection step at the end
     * refills it.
     */
    public void reset_field_life_insurance() {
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

        // Moves the spinner back to the first biller; if it is already selected, its listener is
        // run here so count and the fields are set again.
        if (sp_select_provider_life_insurance.getSelectedItemPosition() == 0) {
            // The listener ignores its view and id arguments, so null and 0 are enough here.
            sp_select_provider_life_insurance.getOnItemSelectedListener().onItemSelected(sp_select_provider_life_insurance, null, 0, 0);
        } else {
            sp_select_provider_life_insurance.setSelection(0);
        }
    }
}
