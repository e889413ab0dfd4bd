/*
 * Lets a user choose a loan repayment biller, fill in that biller's required fields, fetch the
 * bill and then pay it, using Volley JSON requests to a server. Operator_list fills parallel
 * arrays that back the searchable spinner, and the selection listener reads those arrays by
 * position to show and label one to four input layouts. onClick checks the visible inputs in order
 * and calls GetBillDetail, whose request body is kept in jsonObject. A successful fetch stores the
 * amount, name and reference and opens dialog_bill_details, from which PayBill adds payment keys
 * to that same jsonObject and posts it. A successful payment calls reset_field_loan to clear the
 * shared state.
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
 * Implements View.OnClickListener itself so the fetch button can register the fragment as its
 * listener; onClick tells the source apart by view id.
 */
public class Loan_Fragment extends Fragment implements View.OnClickListener {


    /**
     * Bundle keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SearchableSpinner sp_select_provider_loan;
    /**
     * Input layouts that carry the hints and error messages for up to four biller parameters;
     * edt_field_1 to edt_field_4 are the text boxes inside them, paired by number.
     */
    TextInputLayout til_field_1, til_field_2, til_field_3, til_field_4;


    ImageView img_bottom_view_loan;
    TextInputEditText edt_field_1, edt_field_2, edt_field_3, edt_field_4;
    /**
     * Host context, set in onAttach before onCreateView runs; every view lookup, request queue and
     * dialog here uses it, and several places cast it to Activity, or to MainActivity in onResume.
     */
    Context mContext;

    Button btn_fetch_bill_loan,btn_cancel_loan_dialog,btn_pay_loan_dialog;
    /**
     * Parallel arrays filled by Operator_list with one entry per biller, indexed by spinner
     * position: the display name, the biller id, the biller's parameter array serialized as JSON
     * text, and that array's length as a decimal string.
     */
    String[] provider_name ,provider_id,arr_json_arr,arr_json_arr_count;
    /**
     * Request body built by GetBillDetail and extended by PayBill, so the fetch fields travel into
     * the payment; it is null before the first fetch and after reset_field_loan.
     */
    JSONObject jsonObject = null;
    /**
     * Shared form and bill state. count is the selected biller's parameter count as text and picks
     * the branch in onItemSelected, onClick and GetBillDetail. The str_field_name values are the
     * server's parameter names and the str_optional values are the user's inputs. Amount, consumer
     * name and ref id come from the fetch response.
     */
    String str_provider_id = "", str_optional_1 = "", str_optional_2 = "", str_optional_3 = "", str_optional_4 = "",
            str_field_name_1 = "", str_field_name_2 = "", str_field_name_3 = "", str_field_name_4 = "", count = "",
            str_amount = "", str_consumer_name = "", str_ref_id = "";

    /**
     * Bill dialog and its views, rebuilt on every successful fetch; PayBill's response handler
     * dismisses it through this field.
     */
    Dialog dialog_bill_details_loan;
    TextView txt_name_consumer_loan_dialog,txt_amount_loan_dialog;
    ImageView img_bottom_view_loan_dialog;


    public Loan_Fragment() {

    }

    /**
     * Creates the fragment and stores both strings in its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static Loan_Fragment newInstance(String param1, String param2) {
        Loan_Fragment fragment = new Loan_Fragment();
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
     * Inflates the form and binds its views, starts loading billers when a network is available,
     * and installs the listeners that drive the rest of the flow. It relies on mContext already
     * being set by onAttach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        sp_select_provider_loan = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_loan);
        til_field_1 = (TextInputLayout) view.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) view.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) view.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) view.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_loan = (Button) view.findViewById(R.id.btn_fetch_bill_loan);
        img_bottom_view_loan = (ImageView) view.findViewById(R.id.img_bottom_view_loan);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_loan);


        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit in the first field clears the errors on the first three layouts. The
                // fourth layout's error stays until the next validation pass or biller change.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The fragment itself handles this click; see onClick.
        btn_fetch_bill_loan.setOnClickListener(this);

        // Billers are requested only when online. When offline, a toast is shown and the spinner
        // gets no adapter, so it has no entries to select.
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

            Operator_list();

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // The Operator_list response is delivered later on the main thread, so this listener is
        // already registered when the adapter is set.
        sp_select_provider_loan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {

                // Changing biller clears every error, every input and the previous biller id
                // before the new biller's layout is applied.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");
                str_provider_id = "";

                // provider_id, arr_json_arr and arr_json_arr_count share the spinner's indexing,
                // so pos picks the same biller in all three.
                str_provider_id = provider_id[pos];

                try {
                    // count equals jsonArray.length() by construction in Operator_list, so each
                    // branch below labels every layout it makes visible. For example, a biller
                    // whose parameter array holds two objects has count "2": layouts 1 and 2 are
                    // shown, 3 and 4 are hidden, and the hints become the field_name values of
                    // entries 0 and 1. A count of 0 or above 4 matches no branch, so visibility
                    // and hints stay as they were.
                    count = arr_json_arr_count[pos];

                    JSONArray jsonArray = new JSONArray(arr_json_arr[pos]);

                    if (count.equalsIgnoreCase("1")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);


                        // The index checks map array entry i to layout i+1. Field names for hidden
                        // layouts keep earlier values but are not sent, because GetBillDetail uses
                        // only the first count names.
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
                } catch (JSONException err) {
                    // A malformed parameter string, or an entry without field_name, stops the
                    // labelling part way and leaves the later hints unchanged.
                    err.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }


    /**
     * Stores the context before onCreateView runs; everything here that needs a Context reads
     * mContext.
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
     * Checks only the first count inputs, in order, and stops at the first empty one. That layout
     * shows an error built from the field's server-supplied name, the other checked layouts have
     * their errors cleared, and no request is sent. Only when all are non-empty does it call
     * GetBillDetail, which reads the str_optional values set here. While count is empty, as before
     * any biller is chosen, a click does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fetch_bill_loan) {
            if (count.equalsIgnoreCase("1")) {
                str_optional_1 = edt_field_1.getText().toString();

                // Inputs are compared without trimming, so a field holding only spaces passes this
                // check.
                if (str_optional_1.equalsIgnoreCase("")) {
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    til_field_1.setFocusable(true);
                } else {
                    til_field_1.setErrorEnabled(false);

                    GetBillDetail();
                }
            } else if (count.equalsIgnoreCase("2")) {

                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();

                // Example with count "2", first field "12" and second field empty: the first check
                // passes, so the second layout gets the error and the first layout's error is
                // cleared.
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
     * Requests the loan repayment biller list, sending the stored phone number and Tpass as query
     * parameters, and fills the four parallel arrays from the History array. The spinner adapter
     * is set only when Status is "True" and History is non-empty. In every other case, including
     * parse or network errors, the spinner is left as it was and no message is shown.
     */
    public void Operator_list() {
        // The Type value is URL-encoded by hand, with %20 standing for the space.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Loan%20Repayment", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.length() > 0) {
                        String status = response.getString("Status");

                        if (status.equalsIgnoreCase("True")) {

                            JSONArray jsonArray = response.getJSONArray("History");
                            if (jsonArray.length() != 0) {

                                // The arrays are reallocated at the new list's length, so any
                                // earlier contents are replaced rather than merged.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    provider_name[i] = object.getString("biller_name");
                                    provider_id[i] = object.getString("biller_id");
                                    // Each parameter array is stored as JSON text and parsed again
                                    // on selection. Its length is stored as text because count is
                                    // compared as a string everywhere.
                                    arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                    arr_json_arr_count[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters").length());
                                }


                                // Spinner positions follow provider_name order, which matches the
                                // order of the other three arrays.
                                ArrayAdapter adapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name);
                                sp_select_provider_loan.setAdapter(adapter);
                                sp_select_provider_loan.setTitle("Select Operator");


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
        // A new request queue is created on each call. The request uses a 60000 ms timeout with
        // the library's default retry count and backoff multiplier.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }


    /**
     * Shows a blocking loader, builds a fresh jsonObject and posts it to the fetch endpoint. The
     * body holds the member id, Tpass, the biller id and one tag per visible field; for count "2"
     * it is Member_ID, Tpass, Biller_ID and tags [{name: str_field_name_1, value: str_optional_1},
     * {name: str_field_name_2, value: str_optional_2}]. On Status "Success" it keeps amount,
     * Customer_Name and ref_id and opens the bill dialog; otherwise it shows the server's message.
     */
    public void GetBillDetail() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

            // The loader is shown first and then given the custom layout and a transparent window
            // background. The findViewById below can only find the image after setContentView.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

            // Glide.with(this) ties this load to the fragment's lifecycle, while the loads in
            // onCreateView and the dialog are tied to mContext.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // The four branches differ only in how many tags they add. onClick calls this only
            // after matching one of the counts 1 to 4, so one branch runs on that path.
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

                    // Tags are added in field order, so the server receives the parameters in the
                    // order the biller listed them.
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
                } catch (JSONException err) {

                    err.printStackTrace();

                }
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The loader is dismissed before parsing, so it closes even when a key is
                    // missing and the JSONException is only logged.
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            // message is read before Status is checked, so a response without it
                            // fails parsing even when the fetch succeeded. Success here is the
                            // literal "Success", not the "True" that the biller list uses.
                            String msg = response.getString("message");
                            if (status.equalsIgnoreCase("Success")) {
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");

                                // These values feed both the dialog text and the Ref_Id and Amount
                                // that PayBill sends.
                                dialog_bill_details();
                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                            }
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // This path covers timeouts, connection failures and non-success HTTP codes.
                    // The inputs and count are kept, so pressing the fetch button again repeats
                    // the request.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a non-cancelable dialog that shows the fetched name and amount. Cancel closes it; Pay
     * asks for confirmation before PayBill runs. Because back presses and outside taps do not
     * close it, it stays open until Cancel or PayBill's response handler dismisses it.
     */
    public void dialog_bill_details() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.dialog_loan_bill_details, null);


        txt_name_consumer_loan_dialog = (TextView) confirmDialog.findViewById(R.id.txt_name_consumer_loan_dialog);
        txt_amount_loan_dialog = (TextView) confirmDialog.findViewById(R.id.txt_amount_loan_dialog);
        img_bottom_view_loan_dialog = (ImageView)confirmDialog.findViewById(R.id.img_bottom_view_loan_dialog);

        btn_cancel_loan_dialog = (Button) confirmDialog.findViewById(R.id.btn_cancel_loan_dialog);
        btn_pay_loan_dialog = (Button) confirmDialog.findViewById(R.id.btn_pay_loan_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        // The dialog is kept in a field so PayBill's response handler can dismiss it later.
        dialog_bill_details_loan = alert.create();

        dialog_bill_details_loan.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_loan_dialog);
        // Example: amount "1500" is shown as the prefix character, a space, 1500 and " /-".
        txt_amount_loan_dialog.setText("\u20a8 " + str_amount + " /-");
        txt_name_consumer_loan_dialog.setText(str_consumer_name);

        btn_cancel_loan_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bill_details_loan.dismiss();
            }
        });

        btn_pay_loan_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Yes starts PayBill and then closes only this confirmation; the bill dialog stays
              // open behind it until PayBill's response arrives. No closes the confirmation
              // without paying.
              new iOSDialogBuilder(mContext)
                      .setTitle("Confirmation !!!")
                      .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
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
     * Adds Ref_Id, Amount and Type to the jsonObject built by the last GetBillDetail and posts the
     * combined body to the payment endpoint behind a blocking loader. It therefore needs a
     * successful fetch first: the reference and amount come from that fetch's response, and the
     * member, biller and tag fields come along from its request body.
     */
    public void PayBill() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // put replaces keys that already exist, so a repeated payment attempt on the same
                // fetch overwrites these three values instead of adding duplicates.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Loan Repayment");
            } catch (JSONException err) {
                err.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            String msg = response.getString("message");

                            // On success it shows the server message, closes the bill dialog and
                            // resets the form. A failure reported by the server shows the message
                            // and closes the dialog, but keeps the inputs and jsonObject.
                            if (status.equalsIgnoreCase("Success")) {

                                GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                dialog_bill_details_loan.dismiss();
                                reset_field_loan();

                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                dialog_bill_details_loan.dismiss();

                            }
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a transport error the bill dialog stays open and all state is kept. The
                    // message points the user to the transaction history because the outcome of
                    // the payment is unknown.
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Zero retries: with retries, a timed-out payment request would be posted again with
            // the same body, so a slow reply is reported as an error instead.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * For the Retailer role it sets the host's header text, which needs the host to be
     * MainActivity; for other roles the header is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){

            ((MainActivity) mContext).headText_3.setText("Loan");

        }
    }

    /**
     * Sets every piece of bill state back to empty; count is set again by the listener for the
     * first provider. jsonObject becomes null, so a fresh fetch must come before another payment.
     */
    public void reset_field_loan() {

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

        // Clearing the inputs runs the first field's text watcher, which also clears the error
        // state of the first three layouts.
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");

        // Selecting position 0 fires the item listener only when the position changes, so it is
        // called directly when the first provider is already selected. The listener sets count
        // and the field names for the first provider.
        if (sp_select_provider_loan.getSelectedItemPosition() == 0) {
            sp_select_provider_loan.getOnItemSelectedListener().onItemSelected(sp_select_provider_loan, null, 0, 0);
        } else {
            sp_select_provider_loan.setSelection(0);
        }
    }
}
