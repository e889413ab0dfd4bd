/*
 * Runs a subscription bill-payment screen in three network steps: load the list of billers, fetch
 * a bill for the chosen biller, then pay it. When the list arrives, each biller's input-parameter
 * array is stored as JSON text with its length. Picking a biller reparses that text to show one to
 * four labelled input slots. The fetch and pay steps share one request body: the fetch builds it
 * from the entered values and the pay step adds the bill reference and amount to it. So the pay
 * step depends on a successful fetch having run first.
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
 * Shared state runs through instance fields rather than parameters, because the spinner listener,
 * the click handler, the fetch and pay callbacks and the reset all read and write the same values.
 */
public class Subscription_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the view setup
     * and every later request can use it.
     */
    Context mContext;
    /**
     * The item positions here line up with the indexes of the four parallel arrays filled by
     * Operator_list.
     */
    SearchableSpinner sp_select_provider_subscription;

    /**
     * Input slots numbered 1 to 4 match positions 0 to 3 of the chosen biller's input-parameter
     * array; only the first count slots are shown.
     */
    TextInputLayout til_field_1;
    TextInputLayout til_field_2;
    TextInputLayout til_field_3;
    TextInputLayout til_field_4;

    /**
     * Text boxes inside the slots of the same number; their text is read only when the fetch
     * button is pressed.
     */
    TextInputEditText edt_field_1;
    TextInputEditText edt_field_2;
    TextInputEditText edt_field_3;
    TextInputEditText edt_field_4;

    Button btn_fetch_bill_subscription;

    ImageView img_bottom_view_subscription;

    /*Dialog bill fetch details*/
    Dialog dialog_bill_details_subscription;
    /**
     * Views of the bill dialog, looked up again each time dialog_bill_details inflates a new
     * layout.
     */
    TextView txt_name_consumer_subscription_dialog;
    TextView txt_amount_subscription_dialog;
    Button btn_cancel_subscription_dialog;
    Button btn_pay_subscription_dialog;
    ImageView img_bottom_view_subscription_dialog;

    /*Array*/
    String[] provider_name;
    /**
     * Filled together with provider_name, arr_json_arr and arr_json_arr_count, one entry per
     * biller at the same index.
     */
    String[] provider_id;
    /**
     * Each entry holds a biller's input-parameter array as JSON text, which onItemSelected parses
     * again to read the field names.
     */
    String[] arr_json_arr;
    /**
     * Each entry is the decimal length of the matching parameter array, so a biller with two
     * parameters stores "2".
     */
    String[] arr_json_arr_count;
    /**
     * The request body built by GetBillDetail and then extended by PayBill;
     * reset_field_subscription sets it back to null.
     */
    JSONObject jsonObject = null;
    /**
     * Biller id of the current spinner selection, sent as Biller_ID in the fetch body.
     */
    String str_provider_id = "";

    /**
     * Values typed into slots 1 to 4, copied from the text boxes by onClick just before validation
     * and then sent as tag values.
     */
    String str_optional_1 = "";
    String str_optional_2 = "";
    String str_optional_3 = "";
    String str_optional_4 = "";

    /**
     * Parameter names from the selected biller; they become the slot hints, the error wording and
     * the tag names in the request body.
     */
    String str_field_name_1 = "";
    String str_field_name_2 = "";
    String str_field_name_3 = "";
    String str_field_name_4 = "";

    /**
     * Slot count of the selected biller as text from "1" to "4"; while it is empty or any other
     * value, every count-based branch is skipped, so the fetch button does nothing.
     */
    String count = "";
    /**
     * These three come from a successful fetch response: the amount and name fill the bill dialog,
     * and the amount and reference id go into the pay body.
     */
    String str_amount = "";
    String str_consumer_name = "";
    String str_ref_id = "";


    /**
     * Argument keys used by newInstance; none of the code here reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public Subscription_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle, which the fragment keeps across recreation.
     */
    public static Subscription_Fragment newInstance(String param1, String param2) {
        Subscription_Fragment fragment = new Subscription_Fragment();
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
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        sp_select_provider_subscription = view.findViewById(R.id.sp_select_provider_subscription);

        til_field_1 = view.findViewById(R.id.til_field_1);
        til_field_2 = view.findViewById(R.id.til_field_2);
        til_field_3 = view.findViewById(R.id.til_field_3);
        til_field_4 = view.findViewById(R.id.til_field_4);

        edt_field_1 = view.findViewById(R.id.edt_field_1);
        edt_field_2 = view.findViewById(R.id.edt_field_2);
        edt_field_3 = view.findViewById(R.id.edt_field_3);
        edt_field_4 = view.findViewById(R.id.edt_field_4);

        btn_fetch_bill_subscription = view.findViewById(R.id.btn_fetch_bill_subscription);

        img_bottom_view_subscription = view.findViewById(R.id.img_bottom_view_subscription);
        // Relies on mContext already being set, which holds because onAttach runs before
        // onCreateView.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_subscription);

        // Typing in the first box clears the error shown on slots 1 to 3, so a message from an
        // earlier failed check goes away as soon as the user edits.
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


        // Clicks are sent to this fragment's onClick, which checks the view id.
        btn_fetch_bill_subscription.setOnClickListener(this);

        // The provider list is requested only while online; offline, the spinner stays empty and
        // no slots can be set up until the view is created again.
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Each selection resets the form and lays out the slots for the new biller from the JSON
        // text stored by Operator_list.
        sp_select_provider_subscription.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                // Old entries are cleared so values typed for one biller are not sent under
                // another biller's field names.
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id = "";
                // Uses the same index as the spinner position, which holds because the adapter was
                // built from provider_name in list order.
                str_provider_id = provider_id[i];

                try {
                    // The count is read before parsing, so it is set for this biller even if the
                    // JSON text below fails to parse.
                    count = arr_json_arr_count[i];
                    JSONArray jsonArray = new JSONArray(arr_json_arr[i]);
                    // Each branch shows the first count slots and hides the rest; a count outside
                    // 1 to 4 matches no branch and leaves visibility and hints as they were.
                    if (count.equalsIgnoreCase("1")) {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);
                        // Because count is the length of this same array, the loop visits exactly
                        // the shown slots; for example, count "2" maps j=0 to slot 1 and j=1 to
                        // slot 2.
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
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fetch_bill_subscription) {
            if (count.equalsIgnoreCase("1")) {
                str_optional_1 = edt_field_1.getText().toString();

                // Only an exactly empty string fails the check; text made only of spaces passes.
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
     * Loads the biller list with a GET whose query carries the phone number, password and type.
     * Only a non-empty response with Status "True" and a non-empty History array fills the arrays
     * and installs the spinner adapter.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Subscription",
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An empty JSON object is ignored, so the spinner keeps whatever adapter it
                    // had.
                    if (response.length() > 0) {
                        if (response.getString("Status").equalsIgnoreCase("True")) {
                            JSONArray jsonArray = response.getJSONArray("History");
                            if (jsonArray.length() != 0) {
                                // All four arrays are replaced with the same length, so an index
                                // is valid in every one of them.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    provider_name[i] = object.getString("biller_name");
                                    provider_id[i] = object.getString("biller_id");

                                    // String.valueOf on a JSONArray gives its JSON text, which
                                    // onItemSelected turns back into an array.
                                    arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                    // The parameter array is looked up a second time here just to
                                    // take its length as text.
                                    arr_json_arr_count[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters").length());

                                }
                                // Adapter items come from provider_name in order, so spinner
                                // positions match the array indexes used in onItemSelected.
                                ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name);
                                sp_select_provider_subscription.setAdapter(arrayAdapter);
                                sp_select_provider_subscription.setTitle("Select Operator");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request shows nothing, and the spinner keeps its earlier state.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // A new request queue is created for every call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Volley waits 60 s, allows one retry, and with a multiplier of 1.0 grows the timeout by
        // itself, so the retry gets 120 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the fetch body from the biller id and the slot names and values, then posts it; on
     * success it stores the amount, name and reference id and opens the bill dialog.
     */
    public void GetBillDetail() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            // The loader stays up until one of the two listeners dismisses it, which blocks
            // touches during the request.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide is tied to this fragment here, so the load follows the fragment's lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Each branch builds the same top-level keys and puts one name/value tag per shown
            // slot, in slot order; for count "2" the tags array is [{name: field 1 name, value:
            // slot 1 text}, {name: field 2 name, value: slot 2 text}].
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

            // The body object is the jsonObject field, which PayBill reuses after this fetch.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ServerUtils.Base_url_Api + "lpgfetch.aspx?",
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                // This call treats "Success" as the success status, not the "True"
                                // used by the list call.
                                if (response.length() > 0) {
                                    String status = response.getString("Status");
                                    String msg = response.getString("message");
                                    if (status.equalsIgnoreCase("Success")) {
                                        // All three are saved to fields before the dialog opens,
                                        // because both the dialog and PayBill read them from
                                        // there.
                                        str_amount = response.getString("amount");
                                        str_consumer_name = response.getString("Customer_Name");
                                        str_ref_id = response.getString("ref_id");
                                        dialog_bill_details();
                                    } else {
                                        // A non-success status shows the server's own message and
                                        // leaves the inputs as typed.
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
                    // The loader is dismissed on failure as well, or it would block the screen.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Same timeout and single retry as the list request.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Inflates a new bill dialog and shows the fetched name and amount. It cannot be cancelled, so
     * only its two buttons close it. Pay asks for confirmation before PayBill runs.
     */
    public void dialog_bill_details() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.dialog_subscription_bill_details, null);

        txt_name_consumer_subscription_dialog = confirmDialog.findViewById(R.id.txt_name_consumer_subscription_dialog);
        txt_amount_subscription_dialog = confirmDialog.findViewById(R.id.txt_amount_subscription_dialog);
        btn_cancel_subscription_dialog = confirmDialog.findViewById(R.id.btn_cancel_subscription_dialog);
        btn_pay_subscription_dialog = confirmDialog.findViewById(R.id.btn_pay_subscription_dialog);
        img_bottom_view_subscription_dialog = confirmDialog.findViewById(R.id.img_bottom_view_subscription_dialog);


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(confirmDialog);
        alert.setCancelable(false);
        dialog_bill_details_subscription = alert.create();
        // Shown before the text is set; the views already exist from inflation, so the text
        // appears at once.
        dialog_bill_details_subscription.show();


        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_subscription_dialog);
        // The amount is shown exactly as the server sent it, with a fixed prefix and suffix.
        txt_amount_subscription_dialog.setText("\u20A8 " + str_amount + " /-");
        txt_name_consumer_subscription_dialog.setText(str_consumer_name);

        btn_cancel_subscription_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the fetched amount, reference and body stay in
                // the fields.
                dialog_bill_details_subscription.dismiss();
            }
        });

        // A second, confirmation dialog guards the payment; Yes starts PayBill and closes only
        // that confirmation, while the bill dialog stays until the pay response.
        btn_pay_subscription_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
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
     * Adds Ref_Id, Amount and Type to the body left by the last GetBillDetail, so the pay request
     * carries the member, password, biller and tags too. It needs a fetch to have run since the
     * last reset, since the reset sets the body to null.
     */
    public void PayBill() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // Writes into the same object the fetch sent, so a second Pay after a failure
                // posts the same reference and amount again.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Subscription");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    ServerUtils.Base_url_Api + "lpgbillpay.aspx?",
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The loader is closed before the response is parsed so it cannot stay
                            // up after a parse error.
                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    String status = response.getString("Status");
                                    String msg = response.getString("message");
                                    if (status.equalsIgnoreCase("Success")) {
                                        GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                        // After success the bill dialog closes and the form is
                                        // reset, so a new payment needs a new fetch.
                                        dialog_bill_details_subscription.dismiss();
                                        reset_field_subscription();
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                        // On a failed status only the dialog closes; the inputs
                                        // and body are kept.
                                        dialog_bill_details_subscription.dismiss();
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
                    // On a network failure the bill dialog stays open, and the message points the
                    // user to the history instead of implying the payment failed.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Same 60 s timeout as the other calls, but no retry: a retry would send this same
            // POST body again and could pay the bill twice.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Subscription");
        }
    }

    /**
     * Clears every value from the fetch and pay flow and the typed text, then makes the spinner
     * apply the first provider's layout again.
     */
    public void reset_field_subscription() {
        // With the body null, PayBill cannot run again until GetBillDetail builds a new one.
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
        // This moves the spinner back to the first provider. Field layout and count come from
        // onItemSelected, called directly when the first provider is already selected.
        if (sp_select_provider_subscription.getSelectedItemPosition() == 0) {
            sp_select_provider_subscription.getOnItemSelectedListener().onItemSelected(sp_select_provider_subscription, null, 0, 0);
        } else {
            sp_select_provider_subscription.setSelection(0);
        }
    }
}
