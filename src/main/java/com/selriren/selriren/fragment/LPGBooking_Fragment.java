/*
 * Books an LPG cylinder in three stages: it picks a provider, fetches that provider's bill, and
 * then pays it. On creation it loads the provider list. Each provider's input-parameter array
 * decides how many of the four text fields are shown and what their hints say. The proceed button
 * checks that the visible fields are filled, then posts them to fetch the bill. The returned
 * amount and name appear in a dialog, and confirming it posts a payment. All of this runs through
 * shared instance fields. The request body built by GetBillDetail is reused by PayBill, so a
 * successful fetch must come before any payment. After a successful payment,
 * reset_field_lpg_booking clears everything and re-selects the first provider.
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
 * Fragment that drives the booking flow. It handles its own proceed-button clicks through onClick
 * and keeps every step's result in the fields below.
 */
public class LPGBooking_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Host context, stored in onAttach before onCreateView runs. Several methods cast it to
     * Activity, and onResume casts it to MainActivity, so the host must be that activity.
     */
    Context mContext;
    /**
     * Up to four input boxes. Only the first count of them are visible and read at any time.
     */
    TextInputEditText edt_field_1,edt_field_2,edt_field_3,edt_field_4;
    TextInputLayout til_field_1,til_field_2,til_field_3,til_field_4;
    /**
     * Bill dialog, created by dialog_bill_details and dismissed by its Cancel button or by
     * PayBill's response handler.
     */
    Dialog dialog_bill_details_lpg_booking;
    Button btn_proceed_lpg_booking,btn_cancel_lpg_booking_dialog,btn_pay_lpg_booking_dialog;
    ImageView img_bottom_view_lpg_booking,img_bottom_view_lpg_booking_dialog;
    TextView txt_name_consumer_lpg_booking_dialog,txt_amount_lpg_booking_dialog;
    SearchableSpinner sp_select_provider_lpg_booking;
    /**
     * Parallel arrays filled by Operator_list, one entry per provider, indexed by spinner
     * position. arr_json_arr holds each provider's parameter array as JSON text, and
     * arr_json_arr_count holds that array's length as a decimal string.
     */
    String[] provider_name,provider_id,arr_json_arr,arr_json_arr_count;
    /**
     * Request body built by GetBillDetail. PayBill adds three keys to it and posts it again, and
     * reset_field_lpg_booking sets it back to null.
     */
    JSONObject jsonObject=null;
    /**
     * Argument keys used by newInstance. Nothing in this fragment reads the arguments back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared state for the flow. str_field_name_N holds the parameter names and str_optional_N the
     * values typed for them. count is the number of fields as a string, and it stays empty until a
     * provider is selected, so onClick does nothing before that. str_amount, str_consumer_name and
     * str_ref_id come from the fetch response.
     */
    String str_provider_id="",str_optional_1="",str_optional_2="",str_optional_3="",str_optional_4="",str_field_name_1="",str_field_name_2="",str_field_name_3="",str_field_name_4="",count="",str_amount="",str_consumer_name="",str_ref_id="";

    public LPGBooking_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with two string arguments stored under ARG_PARAM1 and ARG_PARAM2.
     */
    public static LPGBooking_Fragment newInstance(String param1, String param2) {
        LPGBooking_Fragment fragment = new LPGBooking_Fragment();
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
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_lpg_booking, container, false);
        // Binds the views. The field layouts and edit texts are paired by number, and that pairing
        // is relied on by the selection listener, onClick and the reset.
        sp_select_provider_lpg_booking=view.findViewById(R.id.sp_select_provider_lpg_booking);
        til_field_1=view.findViewById(R.id.til_field_1);
        til_field_2=view.findViewById(R.id.til_field_2);
        til_field_3=view.findViewById(R.id.til_field_3);
        til_field_4=view.findViewById(R.id.til_field_4);
        edt_field_1=view.findViewById(R.id.edt_field_1);
        edt_field_2=view.findViewById(R.id.edt_field_2);
        edt_field_3=view.findViewById(R.id.edt_field_3);
        edt_field_4=view.findViewById(R.id.edt_field_4);
        btn_proceed_lpg_booking=view.findViewById(R.id.btn_proceed_lpg_booking);
        img_bottom_view_lpg_booking=view.findViewById(R.id.img_bottom_view_lpg_booking);
        // Loads the waves drawable into the bottom image. mContext is already set because onAttach
        // runs before onCreateView.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_lpg_booking);
        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Typing in the first field hides the error on layouts 1 to 3. Layout 4 keeps its
            // error until the next selection or a valid submit.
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
        // The fragment handles its own button clicks through onClick.
        btn_proceed_lpg_booking.setOnClickListener(this);
        // The provider list is requested only when the network check passes. Otherwise a toast is
        // shown and the spinner stays empty until the view is created again.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // On each provider selection this listener clears all four fields and their errors, stores
        // the provider id, and sets count. It then shows exactly count field layouts and gives
        // each one a hint from the matching "field_name" entry.
        sp_select_provider_lpg_booking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");
                str_provider_id="";
                // Position indexes the arrays built by Operator_list, so the spinner adapter and
                // these arrays must come from the same response.
                str_provider_id=provider_id[position];
                try{
                    // Example: a provider whose bill_details_input_parameters has two entries gets
                    // count "2". Layouts 1 and 2 are shown, layouts 3 and 4 are hidden, and the
                    // hints are the first and second field_name values.
                    count=arr_json_arr_count[position];
                    JSONArray jsonArray=new JSONArray(arr_json_arr[position]);
                    // Only "1" to "4" are handled. Any other count, such as "0", skips every
                    // branch, so visibility, hints and the str_field_name_N values stay as the
                    // previous provider left them.
                    if(count.equalsIgnoreCase("1")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);
                        // count is the length of this same array, so the loop visits every entry.
                        // Only index 0 is used in this branch.
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field=jsonArray.getJSONObject(j);
                            if(j==0){
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }
                    }else if(count.equalsIgnoreCase("2")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);
                        // With two parameters, entry 0 names field 1 and entry 1 names field 2.
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field=jsonArray.getJSONObject(j);
                            if(j==0){
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if(j==1){
                                str_field_name_2=object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }
                    }else if(count.equalsIgnoreCase("3")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);
                        // With three parameters, entries 0 to 2 name fields 1 to 3 in order.
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field=jsonArray.getJSONObject(j);
                            if(j==0){
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if(j==1){
                                str_field_name_2=object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if(j==2){
                                str_field_name_3=object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }
                    }else if(count.equalsIgnoreCase("4")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);
                        // With four parameters, every entry names the field of the same position.
                        for(int j=0;j<jsonArray.length();j++){
                            JSONObject object_field=jsonArray.getJSONObject(j);
                            if(j==0){
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }else if(j==1){
                                str_field_name_2=object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }else if(j==2){
                                str_field_name_3=object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }else if(j==3){
                                str_field_name_4=object_field.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }
                }catch (JSONException ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returns the inflated layout. Its fields are filled in later by the network callback and
        // the selection listener.
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context that every other method uses for dialogs, toasts, Glide and request
        // queues.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Validates only the count visible fields, in order. The first empty one gets a "Please
        // Enter Valid <name>" error, and the other visible layouts have their errors cleared.
        // GetBillDetail runs only when every visible field is non-empty. Example: with count "3"
        // and field 2 empty, only til_field_2 shows an error and no request is sent.
        if(v.getId()==R.id.btn_proceed_lpg_booking){
            // The values are read into str_optional_N here, and GetBillDetail sends those stored
            // copies, not the live text.
            if(count.equalsIgnoreCase("1")){
                str_optional_1=edt_field_1.getText().toString();
                // Only an empty string fails the check. A value made only of spaces counts as
                // filled.
                if(str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_1.setFocusable(true);
                }else{
                    til_field_1.setErrorEnabled(false);
                    GetBillDetail();
                }
            }else if(count.equalsIgnoreCase("2")){
                // In the two-field case, field 1 is checked before field 2, so at most one error
                // is shown per tap.
                str_optional_1=edt_field_1.getText().toString();
                str_optional_2=edt_field_2.getText().toString();
                if(str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }else if(str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }else{
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    GetBillDetail();
                }
            }else if(count.equalsIgnoreCase("3")){
                // In the three-field case, the same first-empty-wins order applies.
                str_optional_1=edt_field_1.getText().toString();
                str_optional_2=edt_field_2.getText().toString();
                str_optional_3=edt_field_3.getText().toString();
                if(str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }else if(str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }else if(str_optional_3.equalsIgnoreCase("")){
                    til_field_3.setError("Please Enter Valid "+str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }else{
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    GetBillDetail();
                }
            }else if(count.equalsIgnoreCase("4")){
                // In the four-field case, each branch clears the errors on the other three layouts
                // so only one error is visible.
                str_optional_1=edt_field_1.getText().toString();
                str_optional_2=edt_field_2.getText().toString();
                str_optional_3=edt_field_3.getText().toString();
                str_optional_4=edt_field_4.getText().toString();
                if(str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }else if(str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }else if(str_optional_3.equalsIgnoreCase("")){
                    til_field_3.setError("Please Enter Valid "+str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }else if(str_optional_4.equalsIgnoreCase("")){
                    til_field_4.setError("Please Enter Valid "+str_field_name_4);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setFocusable(true);
                }else{
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    // Reached only when all four values are non-empty.
                    GetBillDetail();
                }
            }
        }
    }
    /**
     * Requests the provider list with a GET whose query carries the phone number, the Tpass value
     * and the type "LPG Gas". The type is written already percent-encoded. The phone and Tpass
     * values are appended as they are.
     */
    public void Operator_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=LPG%20Gas", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The arrays and adapter are rebuilt only for a non-empty response with Status
                    // "True" and a non-empty History array. In any other case the spinner keeps
                    // its previous contents.
                    if (response.length() > 0) {
                        String status = response.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray = response.getJSONArray("History");
                            if (jsonArray.length() != 0) {
                                // All four arrays get the same length, so one spinner position
                                // indexes the same provider in each.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count=new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    provider_name[i] = object.getString("biller_name");
                                    provider_id[i] = object.getString("biller_id");
                                    // String.valueOf on a JSONArray gives its JSON text, which
                                    // onItemSelected parses again with new JSONArray.
                                    arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                    // Stores the parameter count as a string, for example "2", to
                                    // match the string comparisons in the selection listener,
                                    // onClick and GetBillDetail.
                                    arr_json_arr_count[i]=String.valueOf(object.getJSONArray("bill_details_input_parameters").length());
                                }
                                // Once the adapter is set and laid out, the spinner reports its
                                // first item as selected. That call to onItemSelected sets count
                                // and the field hints for the first provider.
                                sp_select_provider_lpg_booking.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_lpg_booking.setTitle("Select Operator");
                            }
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request is ignored with no message, and the spinner stays without items.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Each call creates a new request queue from the host context.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Uses a 60000 ms timeout with the default retry count and backoff, so a slow provider
        // list may be requested more than once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Builds a body from the member id, Tpass, selected biller id and a "tags" array of name/value
     * pairs, one per visible field in field order. It posts the body to fetch the bill. On success
     * it stores the amount, consumer name and ref id, then opens the bill dialog.
     */
    public void GetBillDetail() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Shows a loader dialog with the custom layout and a transparent window background. It
            // stays up until either response callback dismisses it.
            ProgressDialog progressDialog = ProgressDialog.show((mContext), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // The branch for count "1" sends a single tag. Example: with field name "Consumer No"
            // and value "12345", tags is [{"name":"Consumer No","value":"12345"}].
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
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }else if(count.equalsIgnoreCase("2")){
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
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }else if(count.equalsIgnoreCase("3")){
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
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }else if(count.equalsIgnoreCase("4")){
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
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            // Success is matched case-insensitively against "Success". The bill values come from
            // the keys "amount", "Customer_Name" and "ref_id". Any other status shows the server's
            // "message" in an error dialog.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The loader is dismissed before parsing, so a JSONException for a missing key
                    // still closes it. That exception is only logged and no bill dialog appears.
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String status = response.getString("Status");
                            String msg = response.getString("message");
                            if (status.equalsIgnoreCase("Success")) {
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                // ref_id is kept for PayBill, which sends it back as "Ref_Id".
                                str_ref_id = response.getString("ref_id");
                                dialog_bill_details();
                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error shows a toast, and the fields keep their values so
                    // the user can tap proceed again.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Like the provider list, the fetch request uses a 60000 ms timeout with default
            // retries.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a non-cancelable dialog with the fetched consumer name and amount, so it closes only
     * through Cancel or through PayBill's response. Pay opens a Yes/No confirmation, and only Yes
     * calls PayBill.
     */
    public void dialog_bill_details() {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_lpg_booking_bill_details, null);
        txt_name_consumer_lpg_booking_dialog=confirmDialog.findViewById(R.id.txt_name_consumer_lpg_booking_dialog);
        txt_amount_lpg_booking_dialog=confirmDialog.findViewById(R.id.txt_amount_lpg_booking_dialog);
        img_bottom_view_lpg_booking_dialog=confirmDialog.findViewById(R.id.img_bottom_view_lpg_booking_dialog);
        btn_cancel_lpg_booking_dialog=confirmDialog.findViewById(R.id.btn_cancel_lpg_booking_dialog);
        btn_pay_lpg_booking_dialog=confirmDialog.findViewById(R.id.btn_pay_lpg_booking_dialog);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        dialog_bill_details_lpg_booking = alert.create();
        dialog_bill_details_lpg_booking.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_lpg_booking_dialog);
        // Wraps the amount in a currency prefix and a "/-" suffix. For example, "850" is shown as
        // the prefix followed by " 850 /-".
        txt_amount_lpg_booking_dialog.setText("\u20a8 "+str_amount+" /-");
        txt_name_consumer_lpg_booking_dialog.setText(str_consumer_name);
        btn_cancel_lpg_booking_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the bill dialog. The fetched values stay in the fields until
                // another fetch or a reset replaces them.
                dialog_bill_details_lpg_booking.dismiss();
            }
        });
        btn_pay_lpg_booking_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation cannot be dismissed by tapping outside it, so the user must
                // choose Yes or No.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // PayBill starts its request before this confirmation closes. The
                                // bill dialog stays open until the payment response arrives.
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
     * Adds Ref_Id, Amount and Type to the body built by the last GetBillDetail and posts it to the
     * payment endpoint. The payment therefore carries the same member, biller and tags as the bill
     * fetch.
     */
    public void PayBill() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show((mContext), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try{
                // jsonObject must be non-null here, and that holds only after GetBillDetail has
                // run. The dialog path that reaches this method exists only after a successful
                // fetch.
                jsonObject.put("Ref_Id",str_ref_id);
                jsonObject.put("Amount",str_amount);
                jsonObject.put("Type", "LPG Gas");
            }catch (JSONException ex){
                ex.printStackTrace();
            }
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgbillpay.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            // On "Success" the bill dialog is closed and the whole form is reset.
                            // On any other status only the bill dialog is closed, and the entered
                            // values stay so the user can fetch again.
                            String status = response.getString("Status");
                            String msg = response.getString("message");
                            if (status.equalsIgnoreCase("Success")) {
                                GlobalVariable.AwesomeSuccessDialog(getActivity(),msg);
                                dialog_bill_details_lpg_booking.dismiss();
                                // Resets after the success dialog is shown, so the next booking
                                // starts from the first provider with empty fields.
                                reset_field_lpg_booking();
                            } else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                dialog_bill_details_lpg_booking.dismiss();
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the loader is closed but the bill dialog stays
                    // open. The message points the user to the transaction history because the
                    // payment outcome is unknown.
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // The retry count is 0, so a timed-out payment is not sent a second time by Volley.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sets the header text on MainActivity only when the user role is "Retailer".
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("LPG Booking");
        }
    }
    /**
     * Clears every shared value, including the saved body, the provider id, the counts, the names
     * and the bill results. It then empties the four fields and re-applies the first provider's
     * setup so count and the hints are valid again.
     */
    public void reset_field_lpg_booking(){
        jsonObject=null;
        str_provider_id="";
        str_optional_1="";
        str_optional_2="";
        str_optional_3="";
        str_optional_4="";
        str_field_name_1="";
        str_field_name_2="";
        str_field_name_3="";
        str_field_name_4="";
        count="";
        str_amount="";
        str_consumer_name="";
        str_ref_id="";
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");
        // setSelection(0) on a spinner already at position 0 does not report a new selection. In
        // that case the listener is called directly with a null view, which it never reads.
        // Otherwise moving the selection to 0 triggers the same listener.
        if (sp_select_provider_lpg_booking.getSelectedItemPosition()==0){
            sp_select_provider_lpg_booking.getOnItemSelectedListener().onItemSelected(sp_select_provider_lpg_booking, null, 0, 0);
        }else{
            sp_select_provider_lpg_booking.setSelection(0);
        }
    }
}
