/*
 * Lets a user choose a health insurance biller, enter the one to four identifiers that biller asks
 * for, fetch the bill and then pay it. When the view is created, a GET request loads the billers
 * into the spinner, and parallel arrays indexed by spinner position keep each biller's id, its
 * input-parameter array as a JSON string, and that array's length. Choosing a biller shows that
 * many input layouts and labels them from the array. The fetch button checks the visible fields in
 * order and posts them as name/value tags. A successful reply stores the amount, customer name and
 * reference id and opens a bill dialog. Its pay button, after a yes/no prompt, adds those values
 * to the same request object and posts it for payment, and a successful payment clears all state
 * and reselects the first biller.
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
 * Registered as the click listener of the fetch button only; the dialog buttons get their own
 * anonymous listeners in dialog_bill_details.
 */
public class Health_Insurance_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Keys under which newInstance stores its two string arguments in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SearchableSpinner sp_select_provider_health_insurance;
    /**
     * Four fixed input slots; the selected biller's parameter count decides how many of them are
     * visible.
     */
    TextInputLayout til_field_1,til_field_2,til_field_3,til_field_4;
    TextInputEditText edt_field_1,edt_field_2,edt_field_3,edt_field_4;
    Button btn_fetch_bill_health_insurance,btn_cancel_health_insurance_dialog,btn_pay_health_insurance_dialog;
    ImageView img_bottom_view_health_insurance,img_bottom_view_health_insurance_dialog;

    Context mContext;
    /**
     * Parallel arrays filled by Operator_list; index i in each belongs to spinner position i, so
     * they must be reallocated together.
     */
    String[] provider_id,provider_name;
    /**
     * arr_json_arr keeps each biller's bill_details_input_parameters array serialized to a string,
     * and arr_json_arr_count keeps its length as a decimal string such as "3", which becomes count
     * on selection.
     */
    String[] arr_json_arr,arr_json_arr_count;
    /**
     * Request body built by GetBillDetail and extended by PayBill, so the payment carries the same
     * Member_ID, Tpass, Biller_ID and tags as the fetch it follows; reset_field_health_insurance
     * sets it back to null.
     */
    JSONObject jsonObject = null;
    /**
     * str_optional_N hold the values typed when fetch was pressed; str_field_name_N hold the
     * server labels, used both as input hints and as the tag names sent to the server.
     */
    String str_provider_id = "",str_optional_1 = "",str_optional_2 = "",str_optional_3 = "",str_optional_4 = "",
            str_field_name_1 = "",str_field_name_2 = "",str_field_name_3 = "",str_field_name_4 = "";
    /**
     * Parameter count of the selected biller as a string; onClick and GetBillDetail branch on "1"
     * to "4", and any other value, including the empty start value, matches no branch, so nothing
     * is checked or sent.
     */
    String count = "";
    /**
     * Filled from a successful fetch reply; the dialog displays amount and name, and PayBill sends
     * amount and ref id.
     */
    String str_amount = "", str_consumer_name = "", str_ref_id = "";

    TextView txt_name_consumer_health_insurance_dialog,txt_amount_health_insurance_dialog;

    /**
     * Kept as a field so PayBill's response handler can dismiss the bill dialog after the payment
     * call returns.
     */
    Dialog dialog_bill_details_health_insurance;


    /**
     * Stores both arguments in a new Bundle attached to a fresh instance; onCreate does not read
     * them back.
     */
    public static Health_Insurance_Fragment newInstance(String param1, String param2) {
        Health_Insurance_Fragment fragment = new Health_Insurance_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Health_Insurance_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Relies on mContext, which onAttach sets before the view is created, for Glide, the network
     * check, the toast and the request queue.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_insurance, container, false);
        sp_select_provider_health_insurance = view.findViewById(R.id.sp_select_provider_health_insurance);
        til_field_1 = view.findViewById(R.id.til_field_1);
        til_field_2 = view.findViewById(R.id.til_field_2);
        til_field_3 = view.findViewById(R.id.til_field_3);
        til_field_4 = view.findViewById(R.id.til_field_4);
        edt_field_1 = view.findViewById(R.id.edt_field_1);
        edt_field_2 = view.findViewById(R.id.edt_field_2);
        edt_field_3 = view.findViewById(R.id.edt_field_3);
        edt_field_4 = view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_health_insurance = view.findViewById(R.id.btn_fetch_bill_health_insurance);
        img_bottom_view_health_insurance = view.findViewById(R.id.img_bottom_view_health_insurance);

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_health_insurance);

        // Typing in the first field clears the error state of fields 1 to 3; field 4 keeps its
        // error until the next click or selection.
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

        btn_fetch_bill_health_insurance.setOnClickListener(this);

        // mContext is cast to Activity, so the fragment must be attached to an activity; when
        // offline, no list is requested and the spinner stays empty.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // When Operator_list sets the adapter, the spinner reports position 0, which runs this
        // handler for the first biller and sets count before any fetch.
        sp_select_provider_health_insurance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Errors and typed values are cleared first so nothing entered for the previous
                // biller is sent with the new one.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");
                str_provider_id = "";

                // The spinner position indexes the arrays built by Operator_list, since the
                // adapter was built from provider_name in the same order.
                str_provider_id = provider_id[position];

                try {

                    // The count comes from the stored length string; a biller whose parameter
                    // array has two entries gives "2", which shows slots 1 and 2 and hides 3 and
                    // 4.
                    count = arr_json_arr_count[position];
                    // Reparses the string stored by Operator_list; str_provider_id and count are
                    // already set at this point, so a parse failure leaves them set while the
                    // hints stay unchanged.
                    JSONArray jsonArray = new JSONArray(arr_json_arr[position]);

                    // Each branch shows the first count layouts, hides the rest, and copies entry
                    // i's field_name into label i+1; for entries named "Policy No" and "Date of
                    // Birth", slot 1 gets hint "Policy No" and slot 2 gets "Date of Birth".
                    if (count.equalsIgnoreCase("1")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        // The loop bound equals count, because both were taken from the same array
                        // in Operator_list, so every visible slot gets a label.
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
                    // A missing field_name key stops the loop at that entry; labels set for
                    // earlier entries stay, and later slots keep their previous hints.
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
        // Context kept for every request queue, dialog, toast and Glide call in the fragment, and
        // cast to Activity or MainActivity where needed.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Checks the visible fields in order 1 to count; the first empty one gets an error while the
     * others' errors are cleared, and GetBillDetail runs only when all are filled. With count "3"
     * and field 2 empty, field 2 shows the error, fields 1 and 3 are cleared, and no request is
     * made.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fetch_bill_health_insurance) {
            if (count.equalsIgnoreCase("1")) {
                // Values are copied into fields here because GetBillDetail builds its body from
                // str_optional_N, not from the edit texts.
                str_optional_1 = edt_field_1.getText().toString();

                // The check rejects only empty text; a value made of spaces passes and is sent
                // unchanged.
                if (str_optional_1.equalsIgnoreCase("")) {
                    // The error text ends with the server label of that slot, taken during
                    // selection.
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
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

    /**
     * Asks the server for the billers of type Health Insurance, passing GlobalVariable.phone and
     * tpass in the query string. A reply with Status "True" (case ignored) and a non-empty History
     * array replaces all four parallel arrays and the adapter. Each History entry must have
     * biller_name, biller_id and bill_details_input_parameters. A failed request leaves the
     * spinner as it was.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Health Insurance", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // length() counts the reply's keys, so an empty object skips parsing without
                    // reading Status.
                    if (response.length() > 0) {
                        String status = response.getString("Status");

                        if (status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray = response.getJSONArray("History");

                            // An empty History leaves the previous arrays and adapter in place.
                            if (jsonArray.length() != 0) {
                                // All four arrays are sized from the same History length, keeping
                                // their indexes aligned with the spinner.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // This local jsonObject hides the field of the same name; the
                                    // request body field is not changed here.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    provider_name[i] = jsonObject.getString("biller_name");
                                    provider_id[i] = jsonObject.getString("biller_id");

                                    // Stored as a string so the selection handler can reparse it
                                    // on demand.
                                    arr_json_arr[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters"));
                                    // The count is the array length turned into text, matching the
                                    // "1" to "4" checks elsewhere.
                                    arr_json_arr_count[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters").length());
                                }

                                // The spinner items come from provider_name, so a selected
                                // position maps directly to the same index in the other arrays.
                                sp_select_provider_health_insurance.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_health_insurance.setTitle("Select Operator");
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
        // A new queue is made for each call; the request waits up to 60 seconds with Volley's
        // default retry count and backoff.
        final RequestQueue queue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Builds the fetch body from the shared state and posts it, showing a loader until a reply or
     * error. The body holds Member_ID, Tpass, Biller_ID and a tags array in field order, one
     * {"name": label, "value": typed value} per visible slot. With count "2", tags holds the first
     * two labels paired with str_optional_1 and str_optional_2. The body is kept in jsonObject for
     * PayBill.
     */
    public void GetBillDetail() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // An indeterminate dialog whose content is swapped for the custom loader layout with a
            // transparent window; both response listeners dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);

            // Glide.with(this) ties the loader animation to the fragment's lifecycle, unlike the
            // mContext calls used for the wave images.
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            if (count.equalsIgnoreCase("1")) {
                // A fresh object on each fetch drops any Ref_Id, Amount and Type that an earlier
                // PayBill added to the previous body.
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

            // Posts the body to the fetch endpoint. A reply needs both Status and message; if
            // either is missing, the JSONException is caught after the loader is gone and nothing
            // is shown. Status "Success" (case ignored) opens the bill dialog, and any other
            // status shows the server message.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed before parsing so the loader closes even if the reply cannot be
                    // read.
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            String msg = response.getString("message");

                            if (status.equalsIgnoreCase("Success")) {
                                // Stored in fields because dialog_bill_details displays them and
                                // PayBill sends the amount and ref id.
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");

                                dialog_bill_details();
                            } else {
                                // The server's message is shown through
                                // GlobalVariable.AwesomeErrorDialog with the host activity.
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
                    // A network failure or timeout closes the loader and shows a short toast; the
                    // typed values stay for another try.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // The fetch waits 60 seconds per attempt and uses Volley's default retry count.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates a new bill view on each call and shows it in a dialog that only its buttons can
     * close. The dialog shows the fetched name and amount. Cancel closes it. Pay opens a yes/no
     * prompt, and Yes starts PayBill. The dialog is stored in the field so PayBill's reply can
     * close it.
     */
    public void dialog_bill_details() {
        final View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_health_insurance_bill_details, null);

        txt_name_consumer_health_insurance_dialog = confirmDialog.findViewById(R.id.txt_name_consumer_health_insurance_dialog);
        txt_amount_health_insurance_dialog = confirmDialog.findViewById(R.id.txt_amount_health_insurance_dialog);
        img_bottom_view_health_insurance_dialog = confirmDialog.findViewById(R.id.img_bottom_view_health_insurance_dialog);
        btn_cancel_health_insurance_dialog = confirmDialog.findViewById(R.id.btn_cancel_health_insurance_dialog);
        btn_pay_health_insurance_dialog = confirmDialog.findViewById(R.id.btn_pay_health_insurance_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // With cancel disabled, back presses and outside touches do not close the bill dialog.
        alert.setCancelable(false);
        dialog_bill_details_health_insurance = alert.create();
        dialog_bill_details_health_insurance.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_health_insurance_dialog);

        // The amount string from the reply is shown as received, between the currency prefix and
        // the "/-" suffix, with no number formatting.
        txt_amount_health_insurance_dialog.setText("₨ "+str_amount+" /-");
        txt_name_consumer_health_insurance_dialog.setText(str_consumer_name);

        btn_cancel_health_insurance_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the stored body and amounts remain until the next
                // fetch replaces them.
                dialog_bill_details_health_insurance.dismiss();
            }
        });

        btn_pay_health_insurance_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-cancelable yes/no prompt, so payment starts only from an explicit Yes.
                iOSDialogBuilder builder_2 = new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // PayBill shows its own loader before this prompt closes; the bill
                                // dialog stays open underneath until the payment reply arrives.
                                PayBill();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        });

                iOSDialog dialog_2 = builder_2.build();
                dialog_2.show();
            }
        });
    }

    /**
     * Extends the body from the last fetch with the reference id, amount and type, then posts it
     * to the payment endpoint. It depends on GetBillDetail having filled jsonObject and the reply
     * fields. On success it shows the server message, closes the bill dialog and resets the form.
     * On a failure status it shows the message and closes the dialog but keeps the state.
     */
    public void PayBill() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            try {
                // put replaces existing keys, so paying twice from the same bill overwrites these
                // three entries instead of adding new ones.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type","Health Insurance");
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

                            // Status "Success" (case ignored) resets everything; any other status
                            // closes the dialog and leaves the typed values so the user can fetch
                            // again.
                            if (status.equalsIgnoreCase("Success")) {
                                GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                dialog_bill_details_health_insurance.dismiss();

                                // Called after the dialog closes so the form returns to the first
                                // biller with empty inputs.
                                reset_field_health_insurance();
                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                dialog_bill_details_health_insurance.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure or timeout the bill dialog is left open, and the
                    // message asks the user to check the transaction history, since the payment
                    // outcome is unknown.
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // With zero retries Volley sends the payment once, unlike the list and fetch requests,
            // which use the default retry count.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each time the fragment resumes, the host's header text is set, but only for the Retailer
     * role; the cast assumes the host is MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Health Insurance");
        }
    }

    /**
     * Clears every value shared between selection, fetch and payment, empties the four inputs, and
     * then runs the selection handler for the first biller so count, visibility and hints match it
     * again.
     */
    public void reset_field_health_insurance(){
        // Nulling the body means PayBill cannot reuse the paid request; a new fetch builds a fresh
        // one.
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
        // count is set again by the selection handler of the first provider below.
        count = "";
        str_amount = "";
        str_consumer_name = "";
        str_ref_id = "";

        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");

        // Moves the spinner back to the first provider; if it is already selected, its handler
        // is run here.
        if (sp_select_provider_health_insurance.getSelectedItemPosition() == 0) {
            // The handler reads only the position, so a null view and an id of zero are enough for
            // this direct call.
            sp_select_provider_health_insurance.getOnItemSelectedListener().onItemSelected(sp_select_provider_health_insurance, null, 0, 0);
        } else {
            // Choosing a different position makes the spinner call the selection handler itself,
            // which restores count and labels for position 0.
            sp_select_provider_health_insurance.setSelection(0);
        }
    }

}
