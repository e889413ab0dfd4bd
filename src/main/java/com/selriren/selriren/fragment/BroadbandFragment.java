/*
 * Runs a broadband postpaid bill payment screen in three network steps. When the view is created
 * it downloads the biller list and keeps each biller's name, id and input-parameter array in
 * parallel arrays whose index matches the spinner position. Picking a biller shows one to four
 * input fields labelled from that biller's parameters. The fetch button checks them and
 * GetBillDetail posts them; on success the bill dialog shows the amount and name. Confirming
 * payment calls PayBill, which reuses the request body built by GetBillDetail and adds the
 * reference and amount, then reset_field_broadband clears the shared state.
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
 * Acts as its own click listener only for the fetch button; every other button and dialog choice
 * uses an anonymous listener.
 */
public class BroadbandFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which the framework calls before onCreateView, so view setup and every
     * network call below can use it as the Activity and as the context for Volley and Glide.
     */
    Context mContext;
    SearchableSpinner sp_select_provider_broadband;
    TextInputLayout til_field_1;
    TextInputLayout til_field_2;
    TextInputEditText edt_field_1;
    TextInputEditText edt_field_2;


    Button btn_fetch_bill_broadband;

    ImageView img_bottom_view_broadband;

    /**
     * Filled together in Operator_list, one entry per biller in server order. The spinner adapter
     * is built from provider_name, so a spinner position indexes provider_id and the two arrays
     * below directly. They stay null until the list arrives.
     */
    String provider_name[];
    String provider_id[];
    /**
     * Kept as JSON text and parsed again in onItemSelected; the count entry is the decimal string
     * of that array's length, such as "2".
     */
    String[] arr_json_arr; /// input parameter JSON array of each provider
    String[] arr_json_arr_count;/// number of input parameters of each provider
    /**
     * Request body shared by the two POSTs: GetBillDetail builds it from scratch and PayBill adds
     * fields to that same object, so PayBill relies on a preceding fetch. reset_field_broadband
     * sets it back to null.
     */
    JSONObject jsonObject = null;
    /**
     * Biller id of the current spinner selection, sent as Biller_ID in the body.
     */
    String str_provider_id = "";
    /**
     * Field values read from the edit texts in onClick just before a fetch; only the first count
     * of them are put into the body.
     */
    String str_optional_1 = "";
    String str_optional_2 = "";
    String str_optional_3 = "";
    String str_optional_4 = "";
    /**
     * Hint labels taken from the biller's field_name entries; they double as the tag names in the
     * request body and as the label in validation messages.
     */
    String str_field_name_1 = "";
    String str_field_name_2 = "";
    String str_field_name_3 = "";
    String str_field_name_4 = "";
    /**
     * Number of inputs of the selected biller as text, copied from arr_json_arr_count. Every
     * branch in this class compares it with "1" to "4", so an empty value or any other number
     * matches none of them.
     */
    String count = "";


    /**
     * Taken from a successful fetch response: amount and name fill the bill dialog, and ref id and
     * amount go into the payment body.
     */
    String str_amount = "";
    String str_consumer_name = "";
    String str_ref_id = "";

    /* dialog item*/
    Dialog dialog_bill_details_broadband;
    /**
     * Views of the bill dialog, looked up again each time dialog_bill_details inflates a new
     * dialog view.
     */
    TextView txt_name_consumer_broadband_dialog;
    TextView txt_amount_broadband_dialog;
    ImageView img_bottom_view_broadband_dialog;
    Button btn_cancel_broadband_dialog;
    Button btn_pay_broadband_dialog;
    /**
     * Third and fourth input layouts of the fragment view, bound in onCreateView alongside the
     * first two.
     */
    TextInputLayout til_field_3;
    TextInputLayout til_field_4;
    TextInputEditText edt_field_3;
    TextInputEditText edt_field_4;

    public BroadbandFragment() {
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
        View v = inflater.inflate(R.layout.fragment_broadband, container, false);
        // All these views come from the fragment layout; the dialog views are bound later in
        // dialog_bill_details.
        sp_select_provider_broadband = (SearchableSpinner) v.findViewById(R.id.sp_select_provider_broadband);
        til_field_1 = (TextInputLayout) v.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) v.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) v.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) v.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) v.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) v.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) v.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) v.findViewById(R.id.edt_field_4);
        btn_fetch_bill_broadband = (Button) v.findViewById(R.id.btn_fetch_bill_broadband);
        img_bottom_view_broadband = (ImageView) v.findViewById(R.id.img_bottom_view_broadband);


        // Typing in the first field clears the errors on the first three layouts, so a message
        // from an earlier fetch attempt disappears once the user edits.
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
            public void afterTextChanged(Editable editable) {
            }
        });

        btn_fetch_bill_broadband.setOnClickListener(this);
        // Loads the waves drawable through Glide with the attached context.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_broadband);

        // The biller list is requested once per view creation and only when a network is
        // available; offline, a toast is shown and the spinner stays without items.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // The listener is registered here, but the adapter is only set later in the response
        // callback, so selection events start after the parallel arrays are filled.
        sp_select_provider_broadband.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Switching billers wipes errors and earlier input, because the same four fields
                // are reused with different meanings for each biller.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                // The position indexes the parallel arrays filled in Operator_list.
                str_provider_id = "";
                str_provider_id = provider_id[position];

                try {
                    // count decides how many layouts are shown and which branch runs. For example,
                    // a biller with parameters [{"field_name":"Account
                    // No"},{"field_name":"Mobile"}] has count "2", shows layouts 1 and 2, and
                    // gives them those two hints.
                    count = arr_json_arr_count[position];
                    JSONArray jsonArray = new JSONArray(arr_json_arr[position]);


                    // Each branch shows the first count layouts, hides the rest, then reads
                    // field_name from the first count entries; later entries are never read.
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
                    // A malformed parameter array or an entry without field_name stops the loop
                    // here; layouts and names set before the failure stay as they are.
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the context for the whole fragment; other methods cast it to Activity and, in
        // onResume, to MainActivity.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {

        // Validation walks the visible fields in order and stops at the first empty one, showing
        // "Please Enter Valid " plus its label and clearing the other errors. Only when all count
        // fields are non-empty does GetBillDetail run. With count "3" and field 2 empty, field 2
        // gets the error and no request is sent.
        if (view.getId() == R.id.btn_fetch_bill_broadband) {
            if (count.equalsIgnoreCase("1")) {
                str_optional_1 = edt_field_1.getText().toString();
                if (str_optional_1.equalsIgnoreCase("")) {
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    // setFocusable only allows the layout to take focus; it does not move focus to
                    // the field.
                    til_field_1.setFocusable(true);
                } else {
                    til_field_1.setErrorEnabled(false);
                    GetBillDetail();
                }
            } else if (count.equalsIgnoreCase("2")) {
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


    //// Broadband Provider
    public void Operator_list() {


        // GET request whose query carries the stored phone number and transaction password and
        // asks for the Broadband Postpaid type, with the space encoded as %20.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Broadband%20Postpaid", null, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    // Only Status "True" (any case) with a non-empty History array fills the
                    // arrays and the spinner; any other answer leaves them as they were.
                    if (response.length() > 0) {
                        String str_status = response.getString("Status");
                        if (str_status.equalsIgnoreCase("True")) {

                            JSONArray josnArray = response.getJSONArray("History");

                            if (josnArray.length() != 0) {

                                // All four arrays are sized to the History length, so index i
                                // means the same biller in each.
                                provider_name = new String[josnArray.length()];
                                provider_id = new String[josnArray.length()];
                                arr_json_arr = new String[josnArray.length()];
                                arr_json_arr_count = new String[josnArray.length()];


                                for (int i = 0; i < josnArray.length(); i++) {
                                    JSONObject jsonObject = josnArray.getJSONObject(i);
                                    provider_name[i] = jsonObject.getString("biller_name");
                                    provider_id[i] = jsonObject.getString("biller_id");

                                    // String.valueOf turns the JSONArray into its JSON text; the
                                    // count is read from the same key, so it matches the stored
                                    // array's length.
                                    arr_json_arr[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters"));
                                    arr_json_arr_count[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters").length());


                                }


                                // Setting the adapter lets the spinner select position 0, which
                                // runs onItemSelected and sets up the fields for the first biller.
                                sp_select_provider_broadband.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_broadband.setTitle("Select Operator");
                            }
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            // An error response is dropped without a message, leaving the spinner without items.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new RequestQueue is created from the attached context for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout, one retry and backoff multiplier 1.0, so each of the two attempts
        // waits up to 60 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);


    }


    /// Fetch Bill Detail
    public void GetBillDetail() {
        // The loader dialog uses a custom layout with a transparent window background and a
        // Glide-loaded drawable; both response callbacks dismiss it.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Builds the body with one tag per visible field, in field order. For count "2":
            // {"Member_ID":id,"Tpass":tpass,"Biller_ID":provider id,"tags":[{"name":label
            // 1,"value":input 1},{"name":label 2,"value":input 2}]}.
            if (count.equalsIgnoreCase("1")) {
                // A fresh object for each fetch, so fields added by an earlier PayBill do not
                // carry over into a new fetch.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    JSONObject object_tag_1 = new JSONObject();
                    object_tag_1.put("name", str_field_name_1);
                    object_tag_1.put("value", str_optional_1);
                    JSONArray data_array = new JSONArray();
                    data_array.put(object_tag_1);
                    jsonObject.put("tags", data_array);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (count.equalsIgnoreCase("2")) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    JSONObject object_tag_1 = new JSONObject();
                    object_tag_1.put("name", str_field_name_1);
                    object_tag_1.put("value", str_optional_1);
                    JSONObject object_tag_2 = new JSONObject();
                    object_tag_2.put("name", str_field_name_2);
                    object_tag_2.put("value", str_optional_2);
                    JSONArray data_array = new JSONArray();
                    data_array.put(object_tag_1);
                    data_array.put(object_tag_2);
                    jsonObject.put("tags", data_array);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (count.equalsIgnoreCase("3")) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    JSONObject object_tag_1 = new JSONObject();
                    object_tag_1.put("name", str_field_name_1);
                    object_tag_1.put("value", str_optional_1);
                    JSONObject object_tag_2 = new JSONObject();
                    object_tag_2.put("name", str_field_name_2);
                    object_tag_2.put("value", str_optional_2);
                    JSONObject object_tag_3 = new JSONObject();
                    object_tag_3.put("name", str_field_name_3);
                    object_tag_3.put("value", str_optional_3);
                    JSONArray data_array = new JSONArray();
                    data_array.put(object_tag_1);
                    data_array.put(object_tag_2);
                    data_array.put(object_tag_3);
                    jsonObject.put("tags", data_array);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (count.equalsIgnoreCase("4")) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    JSONObject object_tag_1 = new JSONObject();
                    object_tag_1.put("name", str_field_name_1);
                    object_tag_1.put("value", str_optional_1);
                    JSONObject object_tag_2 = new JSONObject();
                    object_tag_2.put("name", str_field_name_2);
                    object_tag_2.put("value", str_optional_2);
                    JSONObject object_tag_3 = new JSONObject();
                    object_tag_3.put("name", str_field_name_3);
                    object_tag_3.put("value", str_optional_3);
                    JSONObject object_tag_4 = new JSONObject();
                    object_tag_4.put("name", str_field_name_4);
                    object_tag_4.put("value", str_optional_4);
                    JSONArray data_array = new JSONArray();
                    data_array.put(object_tag_1);
                    data_array.put(object_tag_2);
                    data_array.put(object_tag_3);
                    data_array.put(object_tag_4);
                    jsonObject.put("tags", data_array);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Only reached from onClick after validation, where count is "1" to "4", so one of the
            // branches above has set the body.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?",
                    jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String str_status = response.getString("Status");
                            String str_message = response.getString("message");
                            // Success (any case) stores amount, Customer_Name and ref_id, which
                            // the dialog and PayBill read; any other status shows the server
                            // message in an error dialog.
                            if (str_status.equalsIgnoreCase("Success")) {
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");
                                dialog_bill_details();

                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), "" + str_message + "");
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts and HTTP errors end here after the single retry, with a toast and
                    // no dialog.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);

        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


    }

    //// dialog_bill_details
    public void dialog_bill_details() {
        // Inflated without a parent because the AlertDialog attaches the view itself.
        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_broadband_bill_details, null);
        txt_name_consumer_broadband_dialog = (TextView) dialog_view.findViewById(R.id.txt_name_consumer_broadband_dialog);
        txt_amount_broadband_dialog = (TextView) dialog_view.findViewById(R.id.txt_amount_broadband_dialog);
        img_bottom_view_broadband_dialog = (ImageView) dialog_view.findViewById(R.id.img_bottom_view_broadband_dialog);
        btn_cancel_broadband_dialog = (Button) dialog_view.findViewById(R.id.btn_cancel_broadband_dialog);
        btn_pay_broadband_dialog = (Button) dialog_view.findViewById(R.id.btn_pay_broadband_dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(dialog_view);
        // Not cancelable, so back press and outside taps do not close it; only the cancel button
        // or a payment response dismisses it.
        builder.setCancelable(false);
        dialog_bill_details_broadband = builder.create();
        dialog_bill_details_broadband.show();
        ///glide_image
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_broadband_dialog);
        // The amount is shown as received from the server, between a fixed currency prefix and a
        // "/-" suffix.
        txt_amount_broadband_dialog.setText("\u20a8 " + str_amount + " /-");
        txt_name_consumer_broadband_dialog.setText(str_consumer_name);


        btn_cancel_broadband_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bill_details_broadband.dismiss();
            }
        });
        // Pay asks for a second confirmation. Yes starts PayBill and closes only the confirmation,
        // so the bill dialog stays open until the payment response dismisses it.
        btn_pay_broadband_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n\u0915\u094D\u092F\u093E \u0906\u092A \u0906\u0917\u0947 \u092C\u0922\u093C\u0928\u093E \u091A\u093E\u0939\u0924\u0947 \u0939\u0948\u0902 |")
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


    //// Pay Bill

    public void PayBill() {
        // Shows the same loader as GetBillDetail while the payment request runs.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // Adds to the body built by the last fetch, so the payment carries the same
                // member, biller and tags plus Ref_Id, Amount and Type.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Broadband Postpaid");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String str_status = response.getString("Status");
                            String str_message = response.getString("message");
                            // On Success the bill dialog closes and the form is reset for the next
                            // bill; on any other status only the dialog closes, keeping the inputs
                            // and the selected biller.
                            if (str_status.equalsIgnoreCase("Success")) {
                                GlobalVariable.AwesomeSuccessDialog(getActivity(), "" + str_message + "");
                                dialog_bill_details_broadband.dismiss();
                                reset_field_broadband();

                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), "" + str_message + "");
                                dialog_bill_details_broadband.dismiss();
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Also reached on a timeout after 60 seconds, when the server may still have
                    // processed the payment, which is why the message points to the transaction
                    // history.
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                    dialog_bill_details_broadband.dismiss();
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Zero retries: Volley sends the payment request once and does not repeat it after a
            // timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            requestQueue.add(jsonObjectRequest);

        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        // Sets the MainActivity header only for the Retailer role, which requires mContext to be a
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Broadband");
        }
    }

    /// reset field
    public void reset_field_broadband() {
        // Clears every value taken from the last biller, fetch and payment; count becomes "", so
        // the fetch button does nothing until onItemSelected sets it again.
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
        // setSelection with the position already selected does not fire onItemSelected, so for
        // position 0 the listener is called directly; either way the first biller's count, labels
        // and layouts are restored.
        if (sp_select_provider_broadband.getSelectedItemPosition() == 0) {
            sp_select_provider_broadband.getOnItemSelectedListener().onItemSelected(sp_select_provider_broadband, null, 0, 0);
        } else {
            sp_select_provider_broadband.setSelection(0);
        }


    }
}
