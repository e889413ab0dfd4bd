/*
 * Lets the user pick a biller from a list loaded from the server, fill in the one to four inputs
 * that biller asks for, fetch the bill, confirm it and pay it. onCreateView wires the views and
 * calls Operator_list, which fills four index-aligned arrays and the spinner; the selection
 * handler turns the chosen biller's parameter list into visible input fields and stores count and
 * the field names. onClick validates the visible fields in order and calls GetBillDetail, which
 * builds jsonObject and posts it; a successful fetch stores amount, name and reference and opens
 * dialog_bill_details, whose confirmed Pay button calls PayBill with the same jsonObject extended
 * by three keys. A successful payment calls reset_field_hathway, which clears the shared state and
 * re-runs the selection for the first biller; mContext must be set by onAttach before any of this
 * runs.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link HathWayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HathWayFragment extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and used for Glide, the Volley queues, inflating dialogs and casts to
     * Activity and, for the retailer role, to MainActivity, so the host must be an Activity.
     */
    Context mContext;

    /**
     * Slot n (layout plus edit text) is shown only when the selected biller's count is n or more;
     * the rest are GONE.
     */
    TextInputLayout til_field_1, til_field_2, til_field_3, til_field_4;
    TextInputEditText edt_field_1, edt_field_2, edt_field_3, edt_field_4;
    SearchableSpinner sp_select_provider_hathway;
    /**
     * Request body built by GetBillDetail and then extended in place by PayBill with Ref_Id,
     * Amount and Type. It is null before the first fetch and after reset_field_hathway.
     */
    JSONObject jsonObject = null;
    /**
     * Four parallel arrays indexed by spinner position, all allocated with the same length in
     * Operator_list. arr_json_arr holds each biller's input parameter array as JSON text, parsed
     * again on selection; arr_json_arr_count holds that array's length as a decimal string, such
     * as "2".
     */
    String[] provider_name, provider_id, arr_json_arr, arr_json_arr_count;

    Button btn_fetch_bill_hathway;
    ImageView img_bottom_view_hathway;
    /**
     * str_provider_id is the biller id of the current selection; str_optional_1..4 hold the values
     * typed into the visible fields, read in onClick and sent as tag values.
     */
    String str_provider_id = "", str_optional_1 = "", str_optional_2 = "", str_optional_3 = "", str_optional_4 = "";
    /**
     * Taken from each parameter's "field_name"; each one is used three ways: as the field hint, in
     * the validation error text and as the tag "name" sent to the server.
     */
    String str_field_name_1 = "", str_field_name_2 = "", str_field_name_3 = "", str_field_name_4 = "";
    /**
     * count ("1" to "4") picks the layout, the validation branch and the body shape; any other
     * value, including the initial "", matches no branch, so the fetch button does nothing. The
     * other three come from a successful fetch response and feed the dialog and PayBill.
     */
    String count = "", str_amount = "", str_consumer_name = "", str_ref_id = "";

    //dialog
    Dialog dialog_bill_details_hathway;
    /**
     * Rebound to new views each time dialog_bill_details inflates a fresh layout.
     */
    TextView txt_name_consumer_hathway_dialog, txt_amount_hathway_dialog;
    ImageView img_bottom_view_hathway_dialog;
    Button btn_cancel_hathway_dialog, btn_pay_hathway_dialog;



    public HathWayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.

     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HathWayFragment.
     */
    public static HathWayFragment newInstance(String param1, String param2) {
        HathWayFragment fragment = new HathWayFragment();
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

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_hath_way, container, false);

        sp_select_provider_hathway = (SearchableSpinner) view.findViewById(R.id.sp_select_provider_hathway);
        til_field_1 = (TextInputLayout) view.findViewById(R.id.til_field_1);
        til_field_2 = (TextInputLayout) view.findViewById(R.id.til_field_2);
        til_field_3 = (TextInputLayout) view.findViewById(R.id.til_field_3);
        til_field_4 = (TextInputLayout) view.findViewById(R.id.til_field_4);
        edt_field_1 = (TextInputEditText) view.findViewById(R.id.edt_field_1);
        edt_field_2 = (TextInputEditText) view.findViewById(R.id.edt_field_2);
        edt_field_3 = (TextInputEditText) view.findViewById(R.id.edt_field_3);
        edt_field_4 = (TextInputEditText) view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_hathway = (Button) view.findViewById(R.id.btn_fetch_bill_hathway);
        img_bottom_view_hathway = (ImageView) view.findViewById(R.id.img_bottom_view_hathway);

        // Uses mContext, which onAttach sets before onCreateView runs.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_hathway);

        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit of the first field clears the errors on layouts 1 to 3; layout 4 keeps
                // its error until the next selection or validation pass clears it.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The fragment is the listener; onClick tells this button apart by view id.
        btn_fetch_bill_hathway.setOnClickListener(this);

        // When offline the spinner gets no adapter, so count stays "" and the fetch button has no
        // effect until the fragment view is created again.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Runs on every biller selection, also when reset_field_hathway invokes it by hand with a
        // null view; only the position i is used.
        sp_select_provider_hathway.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Errors and typed values are cleared so input meant for the previous biller is
                // never validated or sent for the new one.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id = "";
                // i indexes provider_id directly because the adapter was built from provider_name
                // in the same order. This is set before the try, so the biller id changes even if
                // parsing below fails.
                str_provider_id = provider_id[i];

                try {
                    // Example: a biller whose parameter array holds two objects has count "2",
                    // which takes the second branch, shows layouts 1 and 2, and labels them from
                    // elements 0 and 1.
                    count = arr_json_arr_count[i];

                    JSONArray jsonArray = new JSONArray(arr_json_arr[i]);

                    // A count of "0" or above "4" matches no branch, so visibility and hints keep
                    // whatever the previous selection set.
                    if (count.equalsIgnoreCase("1")) {

                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        // count equals the array length, so this loop runs once and only element 0
                        // is read.
                        for(int j=0;j<jsonArray.length();j++){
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

                        // Elements 0 and 1 fill names and hints for slots 1 and 2; the j checks
                        // map each index to its slot.
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }

                    } else if (count.equalsIgnoreCase("3")) {
                        // Three slots shown; elements 0 to 2 map to slots 1 to 3 in order.
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j == 1) {
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if (j == 2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }

                    } else if (count.equalsIgnoreCase("4")) {
                        // All four slots shown; elements 0 to 3 map to slots 1 to 4, and any
                        // further element would be skipped by the j checks.
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0) {
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if (j == 1) {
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
                    // A parameter without "field_name" stops the loop here; slots already reached
                    // keep their new names, later slots keep names from the previous biller.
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
        // From here until detach mContext is the host Activity.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Only the fetch button is handled; other ids fall through with no action.
        if (v.getId() == R.id.btn_fetch_bill_hathway) {
            // Each branch checks the visible fields in slot order, marks the first empty one with
            // an error and clears the others, and fetches only when all are non-empty. Example
            // with count "2": field 1 "123" and field 2 "" puts the error on layout 2 only. A
            // value of spaces counts as filled.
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
                // Both values are read before any check, so str_optional_2 is refreshed even when
                // field 1 fails.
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
                // Same pattern as the two-field branch, extended to three slots.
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

                // Same pattern for four slots; GetBillDetail runs only once all four values are
                // non-empty.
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
                }else if (str_optional_2.equalsIgnoreCase("")) {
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
     * Loads the biller list with a GET carrying the phone number, Tpass and type from
     * GlobalVariable. Only a response whose "Status" equals "True" (case ignored) with a non-empty
     * "History" array replaces the arrays and the spinner adapter; every other outcome leaves them
     * as they were.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Hathway%20Broadband", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An empty object is skipped; a non-empty one without "Status" throws and
                    // lands in the catch below.
                    if (response.length() > 0) {
                        String Status = response.getString("Status");
                        if (Status.equalsIgnoreCase("True")) {

                            JSONArray jsonArray = response.getJSONArray("History");

                            // With an empty history the arrays stay null and the spinner stays
                            // without an adapter.
                            if (jsonArray.length() != 0) {
                                // All four arrays get the same length here, which keeps spinner
                                // position, id, parameter text and count aligned.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    provider_name[i] = object.getString("biller_name");
                                    provider_id[i] = object.getString("biller_id");
                                    // String.valueOf on a JSONArray gives its JSON text, which the
                                    // selection handler parses back.
                                    arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                    // Stored as text so the selection handler and onClick can
                                    // compare it with "1" to "4"; three parameters give "3".
                                    arr_json_arr_count[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters").length());

                                }

                                // Adapter items follow provider_name's order, so a spinner
                                // position indexes all four arrays.
                                sp_select_provider_hathway.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_hathway.setTitle("Select Operator");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored here, so the spinner simply stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with one retry and multiplier 1.0: Volley adds timeout × multiplier
        // after a failure, so the retry waits 120000 ms and the worst case is about 180 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Only reached from onClick inside a matching count branch, so one of the four branches below
     * always builds jsonObject. Offline, only a toast is shown and no loader appears.
     */
    public void GetBillDetail() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            //Progress Dialog
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide is bound to the fragment, so the animation load follows the fragment's
            // lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Body shape: Member_ID, Tpass, Biller_ID and a "tags" array with one {"name",
            // "value"} object per visible slot in slot order, for example [{"name":
            // str_field_name_1, "value": str_optional_1}].
            if (count.equalsIgnoreCase("1")) {

                // A fresh object on every fetch drops the Ref_Id, Amount and Type that an earlier
                // PayBill added to the old one.
                jsonObject = new JSONObject();

                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    // name value
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    //jsonobject -> tag1->array(1)
                    JSONArray jsonArray_1 = new JSONArray();
                    jsonArray_1.put(jsonObject_tag_1);

                    // tag
                    jsonObject.put("tags",jsonArray_1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (count.equalsIgnoreCase("2")) {
                // Two tags, slot 1 then slot 2, so the server receives values in the same order
                // the biller's parameters were listed.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    // name value
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    // name value 2
                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value", str_optional_2);

                    //jsonobject -> tag1->array
                    JSONArray jsonArray_1 = new JSONArray();
                    jsonArray_1.put(jsonObject_tag_1);
                    jsonArray_1.put(jsonObject_tag_2);

                    // tag
                    jsonObject.put("tags",jsonArray_1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (count.equalsIgnoreCase("3")) {
                // Three tags in slot order.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    // name value
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    // name value 2
                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value", str_optional_2);

                    // name value 3
                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name", str_field_name_3);
                    jsonObject_tag_3.put("value", str_optional_3);

                    //jsonobject -> tag1->array
                    JSONArray jsonArray_1 = new JSONArray();
                    jsonArray_1.put(jsonObject_tag_1);
                    jsonArray_1.put(jsonObject_tag_2);
                    jsonArray_1.put(jsonObject_tag_3);

                    // tag
                    jsonObject.put("tags",jsonArray_1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (count.equalsIgnoreCase("4")) {
                // Four tags in slot order.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    // name value
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    // name value 2
                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value", str_optional_2);

                    // name value 3
                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name", str_field_name_3);
                    jsonObject_tag_3.put("value", str_optional_3);

                    // name value 4
                    JSONObject jsonObject_tag_4 = new JSONObject();
                    jsonObject_tag_4.put("name", str_field_name_4);
                    jsonObject_tag_4.put("value", str_optional_4);

                    //jsonobject -> tag1->array
                    JSONArray jsonArray_1 = new JSONArray();
                    jsonArray_1.put(jsonObject_tag_1);
                    jsonArray_1.put(jsonObject_tag_2);
                    jsonArray_1.put(jsonObject_tag_3);
                    jsonArray_1.put(jsonObject_tag_4);

                    // tag
                    jsonObject.put("tags",jsonArray_1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //Api request
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first so every response path, including a parse failure, closes
                    // the loader.
                    progressDialog.dismiss();

                    try {
                        // Success here is "Status" equal to "Success", unlike the list call's
                        // "True". "message" is read before the status check, so a response without
                        // it throws, and no dialog of either kind appears.
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            String message = response.getString("message");
                            if (status.equalsIgnoreCase("Success")) {
                                // These three values feed the dialog text and the payment body; a
                                // missing key throws before dialog_bill_details is called.
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");
                                dialog_bill_details();

                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), message);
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
                    // Covers timeouts after the retry and HTTP failures; no values from a previous
                    // fetch are touched.
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });


            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Same policy as the list call: 60 s, one retry at 120 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f
            ));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the fetched name and amount with Cancel and Pay buttons. Because it only runs after a
     * successful fetch, jsonObject and str_ref_id are set whenever its Pay button can reach
     * PayBill.
     */
    public void dialog_bill_details() {

        // No parent is passed, since AlertDialog supplies the container for this view.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_hathway_bill_details, null);

        txt_name_consumer_hathway_dialog = (TextView) confirmDialog.findViewById(R.id.txt_name_consumer_hathway_dialog);
        txt_amount_hathway_dialog = (TextView) confirmDialog.findViewById(R.id.txt_amount_hathway_dialog);
        img_bottom_view_hathway_dialog = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_hathway_dialog);
        btn_cancel_hathway_dialog = (Button) confirmDialog.findViewById(R.id.btn_cancel_hathway_dialog);
        btn_pay_hathway_dialog = (Button) confirmDialog.findViewById(R.id.btn_pay_hathway_dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(confirmDialog);
        // Back presses and outside touches do not close it; it closes through Cancel or through a
        // PayBill server response.
        builder.setCancelable(false);
        dialog_bill_details_hathway = builder.create();
        dialog_bill_details_hathway.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_hathway_dialog);

        // The amount is shown exactly as the server sent it, with no number formatting.
        txt_amount_hathway_dialog.setText("₨ " + str_amount + " /-");
        txt_name_consumer_hathway_dialog.setText(str_consumer_name);

        btn_cancel_hathway_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bill_details_hathway.dismiss();
            }
        });

        btn_pay_hathway_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second confirmation guards the payment; Yes starts PayBill and closes only
                // this confirmation, leaving the bill dialog open until the payment response.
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
     * Posts the payment using the body from the last fetch. Success closes the bill dialog and
     * resets the form; a server failure closes the dialog but keeps the typed values so the user
     * can fetch again.
     */
    public void PayBill() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            //Progress Dialog
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // Adds to the object GetBillDetail built, so the payment body carries Member_ID,
                // Tpass, Biller_ID and tags plus these three keys.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Hathway Broadband");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //Api request
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Closed before parsing so the loader never stays up, whatever the response
                    // holds.
                    progressDialog.dismiss();

                    try {
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            String message = response.getString("message");
                            // Same "Success" rule and the same early read of "message" as the
                            // fetch response.
                            if (status.equalsIgnoreCase("Success")) {
                                GlobalVariable.AwesomeSuccessDialog(getActivity(), message);
                                dialog_bill_details_hathway.dismiss();
                                // Must run after the dismiss, because it rebuilds the form and
                                // re-runs the biller selection.
                                reset_field_hathway();

                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), message);
                                // Typed values and fetched data are kept, so a new fetch starts
                                // from the same inputs.
                                dialog_bill_details_hathway.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The bill dialog is left open here, and the message points the user to the
                    // transaction history rather than a repeat attempt.
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });


            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Zero retries: Volley sends this POST once, so a payment that times out is not
            // submitted a second time by the library. Timeout stays 60 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    0,
                    1.0f
            ));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the retailer role changes the header, and that path needs the host to be
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Hathway");
        }
    }

    /**
     * This clears every value from the last fetch and payment, including count, which the
     * selection handler sets again for the first biller.
     */
    public void reset_field_hathway() {
        // Cleared so the next fetch builds a new body; PayBill cannot run again before that fetch
        // because its dialog has just been dismissed.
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
        // With count cleared, the fetch button does nothing until the selection handler below sets
        // count again.
        count = "";
        str_amount = "";
        str_consumer_name = "";
        str_ref_id = "";

        // Clearing the first field fires its TextWatcher, which also clears the errors on layouts
        // 1 to 3.
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");

        // The spinner goes back to its first entry. If that entry is already selected, the
        // selection handler is called directly so the field layout is rebuilt.
        if (sp_select_provider_hathway.getSelectedItemPosition() == 0) {
            // The handler reads only the position, so a null view and zero id are enough; this
            // relies on provider_id and the other arrays being loaded, which a completed payment
            // implies.
            sp_select_provider_hathway.getOnItemSelectedListener().onItemSelected(sp_select_provider_hathway, null, 0, 0);
        } else {
            // The change of selection makes the spinner call the same handler for position 0.
            sp_select_provider_hathway.setSelection(0);
        }
    }
}
