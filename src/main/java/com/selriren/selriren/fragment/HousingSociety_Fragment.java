/*
 * Lets a user pick a housing-society biller, fill in the inputs that biller asks for, fetch the
 * bill and pay it, using three HTTP calls to the API under ServerUtils.Base_url_Api. Operator_list
 * loads the billers into the spinner, along with each biller's parameter list. Choosing a biller
 * rebuilds up to four labelled input fields and sets count. The fetch button checks those fields,
 * then GetBillDetail builds the shared jsonObject and posts it, and a successful reply opens the
 * bill dialog. Confirming there calls PayBill, which adds the reference and amount to the same
 * jsonObject; a successful payment calls reset_field_housing_society to clear all state and re-run
 * the selection handler.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
 * The fragment is itself the click listener for the fetch button, so onCreateView registers it
 * with this rather than with an anonymous class.
 */
public class HousingSociety_Fragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so every view and
     * request method below can use it; it is also cast to Activity and MainActivity.
     */
    Context mContext;
    SearchableSpinner sp_select_provider_housing_society;
    /**
     * Four parallel arrays filled by Operator_list and indexed by spinner position: the biller id,
     * the display name, the biller's input-parameter array as JSON text, and that array's length
     * as a string.
     */
    String[] provider_id, provider_name, arr_json_arr, arr_json_arr_count;
    /**
     * Request body built by GetBillDetail, then extended and reused by PayBill, so a payment
     * carries the same member, biller and tag data as the fetch before it;
     * reset_field_housing_society sets it back to null.
     */
    JSONObject jsonObject = null;
    //Fetch Bill String
    String str_provider_id = "", str_optional_1 = "", str_optional_2 = "", str_optional_3 = "";
    String str_optional_4 = "", str_field_name_1 = "", str_field_name_2 = "", str_field_name_3 = "";
    /**
     * count is the chosen biller's parameter count as text, and the branches below handle "1" to
     * "4"; it is empty until a biller is chosen and again after a reset, and then every branch
     * keyed on it does nothing.
     */
    String str_field_name_4 = "", count = "";

    //Resp strings
    String str_amount = "", str_consumer_name = "", str_ref_id = "";


    ImageView img_bottom_view_housing_society;
    TextInputLayout til_field_1, til_field_2, til_field_3, til_field_4;
    TextInputEditText edt_field_1, edt_field_2, edt_field_3, edt_field_4;
    Button btn_fetch_bill_housing_society, btn_cancel_housing_society_dialog;
    Button btn_pay_housing_society_dialog;
    TextView txt_name_consumer_housing_society_dialog, txt_amount_housing_society_dialog;
    ImageView img_bottom_view_housing_society_dialog;
    /**
     * Kept as a field so the payment callbacks can dismiss it once the request finishes.
     */
    Dialog dialog_bill_details_housing_society;

    public HousingSociety_Fragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment and puts both strings in its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static HousingSociety_Fragment newInstance(String param1, String param2) {
        HousingSociety_Fragment fragment = new HousingSociety_Fragment();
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
     * Binds the form views, registers the listeners and, when a network is available, starts the
     * biller-list request. The selection listener is attached after Operator_list is called, but
     * Volley delivers the reply later on the main thread, so the listener is already in place when
     * the reply sets the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_housing_society, container, false);
        sp_select_provider_housing_society = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_housing_society);
        til_field_1 = (TextInputLayout) view.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) view.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) view.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) view.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_housing_society = (Button) view.findViewById(R.id.btn_fetch_bill_housing_society);
        img_bottom_view_housing_society = (ImageView) view.findViewById(R.id.img_bottom_view_housing_society);
        // Glide loads the wave drawable into the bottom image; it uses mContext, which onAttach
        // has already set.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_housing_society);


        //Text change listener
        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the first field clears the errors on fields 1 to 3; only field 1 has
                // this watcher, so an error on another field stays until the next check or the
                // next biller change.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //Button click listener
        btn_fetch_bill_housing_society.setOnClickListener(this);

        //WebServiceCall
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Fills the spinner asynchronously. Without a network no request is made, the spinner
            // stays empty, no biller can be chosen and count stays empty.
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        //Provider list selection listener
        sp_select_provider_housing_society.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs on every biller choice, including the automatic one at position 0, and resets
            // the form before rebuilding it from that biller's stored parameter JSON.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Reset Value
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);
                // Clears text left from the previous biller, so values typed for one biller are
                // not sent with another biller's field names.
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");
                str_provider_id = "";
                str_provider_id = provider_id[position];

                try {
                    // count and the JSON text come from the same index of the parallel arrays, so
                    // they describe the same biller; for a biller with two parameters, count is
                    // "2" and the array holds two objects.
                    count = arr_json_arr_count[position];
                    JSONArray arr_string = new JSONArray(arr_json_arr[position]);
                    // Each branch shows exactly count fields and hides the rest. A biller with
                    // zero, or more than four, parameters matches no branch, so the fields keep
                    // their previous visibility and hints.
                    if (count.equalsIgnoreCase("1")) {

                        // For a single-parameter biller only field 1 is shown; onClick and
                        // GetBillDetail also read only field 1 when count is "1".
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);
                        //Setting Hints and tags
                        for (int i = 0; i < arr_string.length(); i++) {
                            // Only index 0 is used here; its field_name becomes the hint and is
                            // kept for the error text and the request tag.
                            JSONObject json_inside_object = arr_string.getJSONObject(i);
                            if (i == 0) {
                                str_field_name_1 = json_inside_object.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }


                    } else if (count.equalsIgnoreCase("2")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);
                        //Setting Hints and tags
                        for (int i = 0; i < arr_string.length(); i++) {
                            // Index 0 labels field 1 and index 1 labels field 2; for example
                            // [{"field_name":"Flat No"},{"field_name":"Wing"}] gives the hints
                            // Flat No and Wing.
                            JSONObject json_inside_object = arr_string.getJSONObject(i);
                            if (i == 0) {
                                str_field_name_1 = json_inside_object.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = json_inside_object.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }

                    } else if (count.equalsIgnoreCase("3")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);
                        //Setting Hints and tags
                        for (int i = 0; i < arr_string.length(); i++) {
                            JSONObject json_inside_object = arr_string.getJSONObject(i);
                            if (i == 0) {
                                str_field_name_1 = json_inside_object.getString("field_name");
                                til_field_1.setHint(str_field_name_1);

                            } else if (i == 1) {
                                str_field_name_2 = json_inside_object.getString("field_name");
                                til_field_2.setHint(str_field_name_2);

                            }else if (i == 2) {
                                str_field_name_3 = json_inside_object.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }

                    } else if (count.equalsIgnoreCase("4")) {

                        // With four parameters every field is shown; four is the largest count the
                        // branches handle, matching the four input views.
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        //Setting Hints and tags
                        for (int i = 0; i < arr_string.length(); i++) {
                            JSONObject json_inside_object = arr_string.getJSONObject(i);
                            if (i == 0) {
                                str_field_name_1 = json_inside_object.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (i == 1) {
                                str_field_name_2 = json_inside_object.getString("field_name");
                                til_field_2.setHint(str_field_name_2);

                            } else if (i == 2) {
                                str_field_name_3 = json_inside_object.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            } else if (i == 3) {
                                str_field_name_4 = json_inside_object.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed parameter array or a missing field_name stops the hint setup at
                    // that point. Fields already changed keep their new state, and count keeps the
                    // new value because it was assigned before parsing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;

    }

    /**
     * Stores the host context for all later view and request calls; the casts to Activity and
     * MainActivity elsewhere rely on it being the host activity.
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
     * Checks the visible fields in order and calls GetBillDetail only when all count fields are
     * non-empty. When count is empty no branch runs and the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fetch_bill_housing_society) {
            // The typed values are stored in the str_optional fields here, and GetBillDetail reads
            // them from there, so this step must come first.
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
                //Getting Extras
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                // The first empty field gets an error built from its label, and the errors on the
                // other visible fields are cleared, so at most one error shows. For example, with
                // count "2", field 1 filled and field 2 empty, field 2 alone shows "Please Enter
                // Valid " followed by its label.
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
                    //Web service call
                    GetBillDetail();

                }
            } else if (count.equalsIgnoreCase("3")) {
                //Getting Extras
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
                    //Web service call
                    GetBillDetail();

                }
            } else if (count.equalsIgnoreCase("4")) {
                //Getting Extras
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();
                str_optional_4 = edt_field_4.getText().toString();
                // The same first-empty-field rule applies to four fields: with fields 1 and 2
                // filled and field 3 empty, field 3 gets the error, fields 1, 2 and 4 are cleared,
                // and no request is sent.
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
                    // All four fields are non-empty here, so every tag GetBillDetail builds has a
                    // value.
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    //Web service call
                    GetBillDetail();

                }
            }
        }

    }


    /**
     * Requests the housing-society biller list, passing the stored phone number and Tpass as query
     * parameters, then fills the four parallel arrays and the spinner adapter from the History
     * array in the reply.
     */
    public void Operator_list() {
        String string_url = ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Housing%20Society";
        JsonObjectRequest json_object_request = new JsonObjectRequest(Request.Method.GET, string_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An empty reply object, a Status other than "True" (compared
                    // case-insensitively) or an empty History array leaves the arrays and the
                    // spinner unchanged.
                    if (response.length() > 0) {
                        String status = response.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray_response = response.getJSONArray("History");
                            if (jsonArray_response.length() != 0) {
                                // The arrays are recreated at the reply's length, so index i
                                // matches the i-th adapter entry and the position the spinner
                                // reports.
                                provider_name = new String[jsonArray_response.length()];
                                provider_id = new String[jsonArray_response.length()];
                                arr_json_arr = new String[jsonArray_response.length()];
                                arr_json_arr_count = new String[jsonArray_response.length()];
                                for (int i = 0; i < jsonArray_response.length(); i++) {
                                    JSONObject json_object = jsonArray_response.getJSONObject(i);
                                    provider_name[i] = json_object.getString("biller_name");
                                    provider_id[i] = json_object.getString("biller_id");
                                    // The parameter array is kept as JSON text and parsed again on
                                    // selection, and its length is stored separately as text; a
                                    // biller with three parameters stores "3", which picks the
                                    // three-field branch.
                                    arr_json_arr[i] = String.valueOf(json_object.getJSONArray("bill_details_input_parameters"));
                                    arr_json_arr_count[i] = String.valueOf(json_object.getJSONArray("bill_details_input_parameters").length());
                                }
                                // Setting the adapter makes the spinner select position 0, which
                                // runs the selection listener for the first biller and shows its
                                // fields.
                                sp_select_provider_housing_society.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_housing_society.setTitle("Select Operator");
                            }


                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are ignored here; the spinner stays empty and count stays
            // empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // A new request queue bound to mContext is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Uses a 60000 ms timeout, one retry and a backoff multiplier of 1.0. Volley adds timeout
        // × multiplier on each retry, so the retry waits 120000 ms, up to about 180 seconds in
        // all.
        json_object_request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(json_object_request);
    }


    //Sending Request
    public void GetBillDetail() {

        // Without a network only the offline toast shows, and jsonObject is left as it was.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            //Loader initialization

            final ProgressDialog pdialog = ProgressDialog.show(mContext, null, null, true);
            // Replaces the progress dialog's content with the custom loader layout, makes its
            // window transparent and animates the loader image with Glide.
            pdialog.setContentView(R.layout.custom_loader);
            pdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) pdialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Builds jsonObject with Member_ID, Tpass and Biller_ID, plus a tags array holding one
            // name/value pair per visible field, in field order. For example, count "2" gives tags
            // [{name: label 1, value: entry 1}, {name: label 2, value: entry 2}].
            if (count.equalsIgnoreCase("1")) {
                // A new object is made for each fetch, which drops any Ref_Id, Amount and Type
                // that an earlier PayBill added.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    //Tags Array
                    JSONObject json_object_tag_1 = new JSONObject();
                    json_object_tag_1.put("name", str_field_name_1);
                    json_object_tag_1.put("value", str_optional_1);
                    JSONArray json_array_tags = new JSONArray();
                    json_array_tags.put(json_object_tag_1);
                    jsonObject.put("tags", json_array_tags);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (count.equalsIgnoreCase("2")) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    //Tags Array
                    JSONObject json_object_tag_1 = new JSONObject();
                    json_object_tag_1.put("name", str_field_name_1);
                    json_object_tag_1.put("value", str_optional_1);
                    JSONObject json_object_tag_2 = new JSONObject();
                    json_object_tag_2.put("name", str_field_name_2);
                    json_object_tag_2.put("value", str_optional_2);
                    JSONArray json_array_tags = new JSONArray();
                    json_array_tags.put(json_object_tag_1);
                    json_array_tags.put(json_object_tag_2);
                    jsonObject.put("tags", json_array_tags);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (count.equalsIgnoreCase("3")) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    //Tags Array
                    JSONObject json_object_tag_1 = new JSONObject();
                    json_object_tag_1.put("name", str_field_name_1);
                    json_object_tag_1.put("value", str_optional_1);
                    JSONObject json_object_tag_2 = new JSONObject();
                    json_object_tag_2.put("name", str_field_name_2);
                    json_object_tag_2.put("value", str_optional_2);
                    JSONObject json_object_tag_3 = new JSONObject();
                    json_object_tag_3.put("name", str_field_name_3);
                    json_object_tag_3.put("value", str_optional_3);
                    JSONArray json_array_tags = new JSONArray();
                    json_array_tags.put(json_object_tag_1);
                    json_array_tags.put(json_object_tag_2);
                    json_array_tags.put(json_object_tag_3);
                    jsonObject.put("tags", json_array_tags);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (count.equalsIgnoreCase("4")) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);
                    //Tags Array
                    JSONObject json_object_tag_1 = new JSONObject();
                    json_object_tag_1.put("name", str_field_name_1);
                    json_object_tag_1.put("value", str_optional_1);
                    JSONObject json_object_tag_2 = new JSONObject();
                    json_object_tag_2.put("name", str_field_name_2);
                    json_object_tag_2.put("value", str_optional_2);
                    JSONObject json_object_tag_3 = new JSONObject();
                    json_object_tag_3.put("name", str_field_name_3);
                    json_object_tag_3.put("value", str_optional_3);
                    JSONObject json_object_tag_4 = new JSONObject();
                    json_object_tag_4.put("name", str_field_name_4);
                    json_object_tag_4.put("value", str_optional_4);
                    JSONArray json_array_tags = new JSONArray();
                    json_array_tags.put(json_object_tag_1);
                    json_array_tags.put(json_object_tag_2);
                    json_array_tags.put(json_object_tag_3);
                    json_array_tags.put(json_object_tag_4);
                    jsonObject.put("tags", json_array_tags);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


            //Extracting url for web-service
            String string_url = ServerUtils.Base_url_Api + "lpgfetch.aspx?";
            // POSTs jsonObject as the body; the trailing "?" adds no query parameters.
            JsonObjectRequest json_object_request = new JsonObjectRequest(Request.Method.POST, string_url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The loader is dismissed before parsing, so it closes whatever the
                            // reply contains.
                            pdialog.dismiss();
                            try {
                                if (response.length() > 0) {

                                    String status = response.getString("Status");
                                    String string_msg = response.getString("message");
                                    // On Success, the amount, customer name and reference are kept
                                    // for the dialog and for PayBill. Any other status shows the
                                    // server's message. A reply missing Status or message reaches
                                    // the catch below and shows nothing.
                                    if (status.equalsIgnoreCase("Success")) {
                                        //Bill fetched
                                        str_amount = response.getString("amount");
                                        str_consumer_name = response.getString("Customer_Name");
                                        str_ref_id = response.getString("ref_id");
                                        // The dialog opens only after the three response fields
                                        // are set, because it reads str_amount and
                                        // str_consumer_name straight away.
                                        dialog_bill_details();

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog(getActivity(), string_msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the loader closes and a toast asks the user to
                    // try again; no bill state changes.
                    pdialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            //setting timeout for request to be processed
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Same policy as Operator_list: a 60 s timeout and one retry that waits 120 s.
            json_object_request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(json_object_request);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the bill dialog from the fetched amount and name. Its pay button asks for
     * confirmation and then calls PayBill, which relies on jsonObject still holding the fetch
     * payload.
     */
    public void dialog_bill_details() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialog_layout = inflater.inflate(R.layout.dialog_housing_society_bill_details, null);
        txt_name_consumer_housing_society_dialog = (TextView) dialog_layout.findViewById(R.id.txt_name_consumer_housing_society_dialog);
        txt_amount_housing_society_dialog = (TextView) dialog_layout.findViewById(R.id.txt_amount_housing_society_dialog);
        img_bottom_view_housing_society_dialog = (ImageView) dialog_layout.findViewById(R.id.img_bottom_view_housing_society_dialog);
        btn_cancel_housing_society_dialog = (Button) dialog_layout.findViewById(R.id.btn_cancel_housing_society_dialog);
        btn_pay_housing_society_dialog = (Button) dialog_layout.findViewById(R.id.btn_pay_housing_society_dialog);

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setView(dialog_layout);
        // The dialog is not cancelable, so it closes only through the cancel button or PayBill's
        // reply handling.
        builder.setCancelable(false);
        dialog_bill_details_housing_society = builder.create();
        dialog_bill_details_housing_society.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_housing_society_dialog);
        // Shows the amount between the rupee sign and "/-"; for example, amount 1250 gives "₨ 1250
        // /-".
        txt_amount_housing_society_dialog.setText("₨ " + str_amount + " /-");
        txt_name_consumer_housing_society_dialog.setText(str_consumer_name);

        //Cancel Button
        btn_cancel_housing_society_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bill_details_housing_society.dismiss();
            }
        });

        // Pay asks for confirmation first. Only Yes calls PayBill; No closes just the confirmation
        // and leaves the bill dialog open.
        btn_pay_housing_society_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Confirmation
                iOSDialogBuilder iOSbuilder = new iOSDialogBuilder(mContext);
                iOSbuilder.setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                //Initiate Web service Call
                                PayBill();
                                // PayBill only queues the request, so the confirmation closes at
                                // once and the result arrives later in the reply callbacks.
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
     * Adds Ref_Id, Amount and Type to the jsonObject left by the last fetch and POSTs it, so it
     * must follow a successful GetBillDetail; in this fragment it is reached only through the bill
     * dialog's confirmation.
     */
    public void PayBill() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            //Loader initialization
            final ProgressDialog pdialog = ProgressDialog.show(mContext, null, null, true);
            pdialog.setContentView(R.layout.custom_loader);
            pdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) pdialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                // Ref_Id and Amount come from the fetch reply, so the payment carries the amount
                // the server quoted, not a value the user typed.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Housing Society");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest json_object_request = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pdialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    String status = response.getString("Status");
                                    String string_msg = response.getString("message");
                                    // On Success the success message shows, the bill dialog closes
                                    // and the form resets. On any other status the dialog closes
                                    // but the form keeps its values, so the user can fetch again.
                                    if (status.equalsIgnoreCase("Success")) {
                                        //Bill paid
                                        GlobalVariable.AwesomeSuccessDialog(getActivity(), string_msg);
                                        dialog_bill_details_housing_society.dismiss();
                                        // Resetting after success drops jsonObject and ref_id, so
                                        // another payment needs a new fetch.
                                        reset_field_housing_society();
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog(getActivity(), string_msg);
                                        dialog_bill_details_housing_society.dismiss();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pdialog.dismiss();
                    // A failed request does not show whether the server processed the payment, so
                    // the message points the user to the transaction history; the bill dialog
                    // stays open.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });
            //setting timeout for request to be processed
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Zero retries: Volley sends the payment POST once and does not resend it after the 60
            // s timeout, unlike the list and fetch requests.
            json_object_request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            requestQueue.add(json_object_request);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the host's header text for Retailer users; this casts mContext to MainActivity, so for
     * that role the host must be MainActivity or the cast fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Housing Society");
        }
    }

    /**
     * Clears all fetch and reply state and the four inputs, then re-runs selection at position 0
     * so the fields, hints and count match the first biller again.
     */
    public void reset_field_housing_society() {
        //Fetch Bill String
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
        //Resp Strings
         str_amount = "";
         str_consumer_name = "";
         str_ref_id = "";
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");
        // setSelection does not fire the listener when the position is unchanged, so at position 0
        // the listener is called directly; the listener never reads its view argument, so passing
        // null works.
        if (sp_select_provider_housing_society.getSelectedItemPosition() == 0) {
            sp_select_provider_housing_society.getOnItemSelectedListener().onItemSelected(sp_select_provider_housing_society, null, 0, 0);
        } else {
            // From any other position, selecting 0 fires the listener, which sets count and the
            // hints again.
            sp_select_provider_housing_society.setSelection(0);
        }
    }

}
