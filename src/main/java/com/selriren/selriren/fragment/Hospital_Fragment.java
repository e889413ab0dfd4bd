/*
 * Lets a user pick a hospital biller, fill in that biller's input fields, fetch the bill and pay
 * it through a JSON web service. When the view is created, Operator_list loads the billers into
 * the searchable spinner and fills four parallel arrays indexed by spinner position. Choosing an
 * entry sets count and the field labels and shows between one and four input fields. The fetch
 * button checks the shown fields and calls GetBillDetail, which builds the request body in the
 * shared jsonObject and, on a Success reply, stores amount, name and reference and opens the bill
 * dialog. Its pay button, after a yes/no confirmation, calls PayBill, which adds keys to that same
 * jsonObject, so a fetch must come before each payment. A Success payment reply resets the form
 * through reset_field_hospital.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.android.volley.RetryPolicy;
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
 * The fragment is its own click listener for the fetch button, and each network call builds its
 * own Volley queue with a 60000 ms timeout.
 */
public class Hospital_Fragment extends Fragment implements View.OnClickListener {


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and used by the view, network and dialog code. It is cast to Activity for
     * the network check and to MainActivity in onResume, so the host must be a MainActivity.
     */
    Context mContext;

    /**
     * Slot n of these pairs shows input parameter n of the chosen biller, and only the first count
     * slots are made visible.
     */
    TextInputLayout til_field_1, til_field_2, til_field_3, til_field_4;
    TextInputEditText edt_field_1, edt_field_2, edt_field_3, edt_field_4;
    Button btn_fetch_bill_hospital;
    ImageView img_bottom_view_hospital;

    /**
     * Filled by Operator_list in the same loop and order as the spinner adapter, so the selected
     * spinner position indexes every array.
     */
    String[] provider_name, provider_id;
    /**
     * Request body built by GetBillDetail and reused by PayBill, which adds its payment keys to
     * this same object.
     */
    JSONObject jsonObject = null;
    /**
     * For each biller, arr_json_arr holds its bill_details_input_parameters array as JSON text and
     * arr_json_arr_count holds that array's length as a decimal string, for example "2" for two
     * parameters.
     */
    String[] arr_json_arr,arr_json_arr_count;

    SearchableSpinner sp_select_provider_hospital;
    /**
     * str_provider_id is the chosen biller_id, and str_optional_n is the text of field n, read
     * when the fetch button is clicked.
     */
    String str_provider_id = "", str_optional_1 = "", str_optional_2 = "", str_optional_3 = "", str_optional_4 = "";
    /**
     * Labels of the chosen biller's parameters. They are shown as field hints and sent as the tag
     * names in the request body.
     */
    String str_field_name_1 = "", str_field_name_2 = "", str_field_name_3 = "", str_field_name_4 = "";
    /**
     * Parameter count of the chosen biller, as text. Only "1" to "4" show fields and lead to a
     * fetch; any other value, including the empty string before any selection, makes the fetch
     * button do nothing.
     */
    String count = "";

    // Bill Dialog //
    String str_amount = "", str_consumer_name = "", str_ref_id = "";
    /**
     * Created anew by dialog_bill_details for each fetched bill, and closed by its cancel button
     * or by the reply to PayBill.
     */
    Dialog dialog_bill_details_hospital;
    TextView txt_name_consumer_hospital_dialog, txt_amount_hospital_dialog;
    ImageView img_bottom_view_hospital_dialog;
    Button btn_cancel_hospital_dialog, btn_pay_hospital_dialog;


    public Hospital_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Hospital_Fragment.
     */
    public static Hospital_Fragment newInstance(String param1, String param2) {
        Hospital_Fragment fragment = new Hospital_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the framework when the fragment is re-created.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hospital, container, false);

        // The layout must contain all these ids. The four til/edt pairs are shown or hidden later
        // by the selection listener.
        sp_select_provider_hospital = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_hospital);
        til_field_1 = (TextInputLayout) view.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) view.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) view.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) view.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_hospital = (Button) view.findViewById(R.id.btn_fetch_bill_hospital);
        img_bottom_view_hospital = (ImageView) view.findViewById(R.id.img_bottom_view_hospital);

        // Relies on mContext, which onAttach sets before the framework calls onCreateView.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_hospital);

        // Typing in the first field clears any error on fields 1 to 3. An error on field 4 stays
        // until the next check or biller selection.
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

        // The click is handled in onClick, which checks the view id before acting.
        btn_fetch_bill_hospital.setOnClickListener(this);


        // The biller list is requested once per view creation. When offline, only a toast is shown
        // and there is no retry, so the spinner stays empty.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // The spinner has no items until Operator_list sets the adapter, and it fills the parallel
        // arrays before that, so they exist whenever this listener gets a position.
        sp_select_provider_hospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Switching billers wipes all four inputs and their errors, so values typed for
                // one biller are not sent with another.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id = "";
                // Position i indexes the arrays because they were filled in the same order as the
                // adapter entries.
                str_provider_id = provider_id[i];
                try {

                    // count equals the length of the parsed array, so each loop below visits
                    // exactly count entries, and the j checks pick one label per shown field.
                    count = arr_json_arr_count[i];

                    JSONArray jsonArray = new JSONArray(arr_json_arr[i]);

                    // For example, a biller whose parameters are [{"field_name":"Patient
                    // ID"},{"field_name":"Mobile"}] has count "2": fields 1 and 2 are shown with
                    // those hints, and fields 3 and 4 are hidden. For a count outside 1 to 4, no
                    // branch matches and field visibility stays as before.
                    if (count.equalsIgnoreCase("1")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);

                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }


                    } else if (count.equalsIgnoreCase("2")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);

                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (j == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }

                    } else if (count.equalsIgnoreCase("3")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);

                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);

                            } else if (j == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);

                            } else if (j == 2) {
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }

                    } else if (count.equalsIgnoreCase("4")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object_field = jsonArray.getJSONObject(j);

                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            } else if (j == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            } else if (j == 2) {
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            } else if (j == 3) {
                                str_field_name_4 = object_field.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // If an entry lacks field_name, the labels read before it stay set, and later
                    // labels keep the values of the previously chosen biller.
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the rest of the fragment's life; onDetach does not clear it.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onClick(View view) {

        // Checks only the first count fields, in order, and stops at the first empty one. That
        // field gets an error built from its label, the other shown fields lose their errors, and
        // no request is made.
        if (view.getId() == R.id.btn_fetch_bill_hospital) {

            if (count.equalsIgnoreCase("1")) {
                str_optional_1 = edt_field_1.getText().toString();

                if (str_optional_1.equalsIgnoreCase("")) {
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    til_field_1.setFocusable(true);
                } else {
                    til_field_1.setErrorEnabled(false);
                    // GetBillDetail sends the str_optional values stored just above, so they must
                    // be read before the call.
                    GetBillDetail();
                }
            } else if (count.equalsIgnoreCase("2")) {
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();

                // Example with count "2": if field 1 holds "P123" and field 2 is empty, field 2
                // shows "Please Enter Valid " plus the second label, field 1's error is cleared,
                // and no fetch is made.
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


    /////   Operator List  /////

    public void Operator_list() {

        // GET request with the phone number and Tpass from GlobalVariable as query parameters, and
        // Type=Hospital to pick the billers of this category.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone +
                        "&Tpass=" + GlobalVariable.tpass + "&Type=Hospital",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // An empty reply, a Status other than "True" (in any letter case) or
                            // an empty History array leaves the spinner without an adapter. The
                            // error listener below does nothing, so these failures show no
                            // message.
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

                                            provider_name[i] = object.getString("biller_name");
                                            provider_id[i] = object.getString("biller_id");
                                            // The parameter array is kept as JSON text and parsed
                                            // again on each selection. Its length is stored
                                            // separately as a string so it compares directly with
                                            // count.
                                            arr_json_arr[i] =String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                            arr_json_arr_count[i] =String.valueOf(object.getJSONArray("bill_details_input_parameters").length());

                                        }

                                        // Giving the spinner a non-empty adapter selects position
                                        // 0, which normally runs the selection listener and
                                        // prepares the first biller's fields.
                                        sp_select_provider_hospital.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                        sp_select_provider_hospital.setTitle("Select Operator");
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

        // A new request queue is created on every call. The request uses a 60000 ms timeout with
        // Volley's default retry count and backoff.
        RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
        int socketTimeout = 60000;// 60 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        mRequestQueue.add(jsonObjectRequest);

    }


    ////// Get Bill detail Function ///////

    public void GetBillDetail() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Both listeners dismiss this loader first, so it closes whether the request succeeds
            // or fails.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Each branch builds the body from Member_ID, Tpass, Biller_ID and a tags array of
            // {name, value} pairs, one per shown field in field order. For count "1" with label
            // "Patient ID" and input "P123", tags is [{"name":"Patient ID","value":"P123"}].
            if (count.equalsIgnoreCase("1")) {
                // A new object on every fetch, so keys added by an earlier PayBill are not carried
                // over.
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

            // Posts the body built above. jsonObject is a field, so PayBill later extends this
            // same object.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                // Only a Status of "Success" (in any case) stores the bill and
                                // opens the dialog; any other status shows the server's message in
                                // an error dialog. A missing key throws JSONException, and then
                                // nothing is shown beyond the dismissed loader.
                                if (response.length() > 0) {
                                    String status = response.getString("Status");
                                    String msg = response.getString("message");

                                    if (status.equalsIgnoreCase("Success")) {

                                        // These three values supply the dialog text and the
                                        // payment keys that PayBill adds.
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
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // A network or timeout failure leaves the form as it was, so the user
                            // can press fetch again.
                            Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();

                        }
                    });

            // Unlike PayBill, the fetch keeps Volley's default retries, so a timed-out fetch may
            // be sent again.
            RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;// 60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            mRequestQueue.add(jsonObjectRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    //////   Bill Detail Dialog Layout ///////

    public void dialog_bill_details() {
        // Builds a new view and dialog on each call and reassigns the view fields, so they always
        // point at the latest dialog.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_hospital_bill_details, null);
        txt_name_consumer_hospital_dialog = (TextView) confirmDialog.findViewById(R.id.txt_name_consumer_hospital_dialog);
        txt_amount_hospital_dialog = (TextView) confirmDialog.findViewById(R.id.txt_amount_hospital_dialog);
        img_bottom_view_hospital_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_hospital_dialog);
        btn_cancel_hospital_dialog = (Button) confirmDialog.findViewById(R.id.btn_cancel_hospital_dialog);
        btn_pay_hospital_dialog = (Button) confirmDialog.findViewById(R.id.btn_pay_hospital_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog cannot be cancelled, so it closes only through its cancel button or the reply
        // to PayBill.
        alert.setCancelable(false);
        dialog_bill_details_hospital = alert.create();
        dialog_bill_details_hospital.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_hospital_dialog);
        // The amount is shown as the server sent it; for example, "500" appears as "₨ 500 /-".
        txt_amount_hospital_dialog.setText("₨ " + str_amount + " /-");
        txt_name_consumer_hospital_dialog.setText(str_consumer_name);


        btn_cancel_hospital_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bill_details_hospital.dismiss();
            }
        });

        // Pay asks for confirmation first, and only Yes calls PayBill. The bill dialog stays open
        // behind it until the payment reply arrives.
        btn_pay_hospital_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\n"+"Do you want to proceed"+"\n"+"क्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // PayBill only queues the request before this dialog closes; its
                                // reply arrives later on the listener.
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


    //////   Pay Bill Function  ///////

    public void PayBill() {

        // Needs a prior Success reply to GetBillDetail, which filled jsonObject, str_ref_id and
        // str_amount. PayBill adds to that object instead of building a new one.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // The payment body is the fetch body plus these three keys: the fetched reference,
                // the fetched amount and the category type.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Hospital");

            } catch (JSONException e) {
                e.printStackTrace();
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    String status = response.getString("Status");
                                    String msg = response.getString("message");

                                    // On Success the form is reset for the next payment. On any
                                    // other status only the bill dialog closes, and the entered
                                    // values remain so the user can fetch again.
                                    if (status.equalsIgnoreCase("Success")) {
                                        GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                        dialog_bill_details_hospital.dismiss();
                                        reset_field_hospital();

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                        dialog_bill_details_hospital.dismiss();

                                    }
                                }
                            } catch (JSONException e) {
                                // If parsing fails, the loader is already gone and the bill dialog
                                // stays open.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // With retries off, a failure here cannot tell whether the server
                            // accepted the payment, which is why the message points to the
                            // transaction history.
                            GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");

                        }
                    });
            RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;// 60 seconds
            // The retry count is 0, so a payment request that times out is sent only once.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            mRequestQueue.add(jsonObjectRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only for the Retailer role is the host's header text set. The cast needs the host to be
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Hospital");
        }
    }


    //////   Reset Edittext Function  /////

    public void reset_field_hospital() {

        // This reset empties count, which the selection handler sets again for the first entry.
        jsonObject = null;
        // Clearing str_ref_id and str_amount means a new fetch is needed before the next payment.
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

        // Emptying field 1 also runs its text watcher, which clears the errors on fields 1 to 3.
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");

        // Returns the spinner to its first entry once a bill has been paid. When that entry is
        // already selected, its field setup is run directly.
        if (sp_select_provider_hospital.getSelectedItemPosition() == 0) {
            // Selecting the position that is already selected does not notify the listener, so it
            // is called by hand. The listener never reads its view argument, so null is enough,
            // and it refills str_provider_id, count and the labels from the arrays.
            sp_select_provider_hospital.getOnItemSelectedListener().onItemSelected(sp_select_provider_hospital, null, 0, 0);
        } else {
            sp_select_provider_hospital.setSelection(0);
        }

    }

}
