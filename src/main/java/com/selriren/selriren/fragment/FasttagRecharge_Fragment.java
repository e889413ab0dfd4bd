/*
 * Lets a user pick a Fastag biller, fill in the inputs that biller asks for, fetch the bill and
 * pay it, using three server calls. Operator_list loads the billers into the searchable spinner as
 * parallel arrays. Choosing a biller shows one to four input layouts, labelled from that biller's
 * parameter list, and sets count. The fetch button checks the visible inputs, and GetBillDetail
 * posts them as name/value tags, keeping the request body in jsonObject and the returned amount,
 * customer name and reference in fields. After a confirmation, PayBill adds the reference, amount
 * and type to that same jsonObject and posts it, so a fetch must come before each payment; a
 * successful payment then clears the state and reloads the first biller.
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
 * Implements View.OnClickListener itself so that fetch-button clicks reach onClick. All screen
 * state lives in instance fields that the Volley callbacks read and write on the main thread.
 */
public class FasttagRecharge_Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Host context, captured in onAttach. The views, requests and dialogs all use it; it is cast
     * to Activity for the network checks and, for retailers in onResume, to MainActivity.
     */
    Context mContext;
    /**
     * Four input slots that are shown or hidden per biller, plus the amount layout of the bill
     * dialog, which is rebound each time that dialog opens.
     */
    TextInputLayout til_field_1,til_field_2,til_field_3,til_field_4,til_amount_fastag_recharge_dialog;
    TextInputEditText edt_field_1,edt_field_2,edt_field_3,edt_field_4,edt_amount_fastag_recharge_dialog;
    SearchableSpinner sp_select_provider_fastag_recharge;
    Button btn_fetch_bill_fastag_recharge,btn_pay_fastag_recharge_dialog,btn_cancel_fastag_recharge_dialog;
    /**
     * Parallel arrays filled by Operator_list with one slot per biller, in server order and
     * indexed by spinner position: the display name, and the biller id that is sent as Biller_ID.
     */
    String [] provider_name,provider_id;
    /**
     * For each biller, the JSON text of its bill_details_input_parameters array and that array's
     * length as a string. The length becomes count; for example, a two-entry array gives "2".
     */
    String  [] arr_json_arr,arr_json_arr_count;
    ImageView img_bottom_view_fastag_recharge,img_bottom_view_fastag_recharge_dialog;
    /**
     * Request body built by GetBillDetail and then extended by PayBill. It is null until the first
     * fetch and is set back to null after a successful payment.
     */
    JSONObject jsonObject = null;
    /**
     * The str_field_name_N fields hold the biller's labels, which are also the tag names sent to
     * the server; str_optional_N hold the values typed for them; count holds the number of active
     * inputs as text. The last three hold the fetched amount, customer name and reference id, and
     * str_amount is later replaced by the amount typed in the dialog.
     */
    String  str_provider_id="",str_optional_1="",str_optional_2="",str_optional_3="",str_optional_4="",str_field_name_1="",str_field_name_2="",str_field_name_3="",str_field_name_4="",count="",
    str_amount="",str_consumer_name="",str_ref_id="";
    /**
     * Kept in a field so that both the cancel button and the payment callbacks can dismiss the
     * bill dialog.
     */
    Dialog dialog_bill_details_fastag_recharge;
    TextView txt_name_consumer_fastag_recharge_dialog,txt_amount_fastag_recharge_dialog;

    /**
     * Builds the fragment with its two strings stored in the arguments bundle under the keys
     * param1 and param2.
     */
    public static FasttagRecharge_Fragment newInstance(String param1, String param2) {
        FasttagRecharge_Fragment fragment = new FasttagRecharge_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FasttagRecharge_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Binds the four input slots, starts the biller download when the network check passes, and
     * wires the spinner so each selection reconfigures the inputs. It relies on mContext, which
     * onAttach sets before Android calls this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.fragment_fasttag_recharge, container, false);
        sp_select_provider_fastag_recharge = view.findViewById(R.id.sp_select_provider_fastag_recharge);
        til_field_1 = view.findViewById(R.id.til_field_1);
        til_field_2 = view.findViewById(R.id.til_field_2);
        til_field_3 = view.findViewById(R.id.til_field_3);
        til_field_4 = view.findViewById(R.id.til_field_4);
        edt_field_1 = view.findViewById(R.id.edt_field_1);
        edt_field_2 = view.findViewById(R.id.edt_field_2);
        edt_field_3 = view.findViewById(R.id.edt_field_3);
        edt_field_4 = view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_fastag_recharge = view.findViewById(R.id.btn_fetch_bill_fastag_recharge);
        img_bottom_view_fastag_recharge = view.findViewById(R.id.img_bottom_view_fastag_recharge);
        // Loads the decorative waves drawable with Glide through the attached context.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_fastag_recharge);

        /*OnChangeListener*/
        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the first field clears the error state of layouts one to three; the
                // fourth layout's error is left as it is.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        /*OnClickListner*/
        btn_fetch_bill_fastag_recharge.setOnClickListener(this);

        /*Method Call*/
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)){
            // Without a connection only a toast is shown and the list request is not sent, so the
            // spinner stays empty for this view.
            Operator_list();
        }
        else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // Each selection resets the inputs and rebuilds them from the chosen biller's parameter
        // list. Position i indexes the parallel arrays that Operator_list filled.
        sp_select_provider_fastag_recharge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                // Clearing the texts keeps values typed for one biller from being sent for
                // another.
                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id = "";

                // Set before the try, so the new id is in place even when the parameter text then
                // fails to parse.
                str_provider_id = provider_id[i];
                try {
                    // count decides which layouts are visible here and which branch onClick and
                    // GetBillDetail take. A value outside "1" to "4" matches no branch: the
                    // layouts stay as they were and the fetch button does nothing.
                    count = arr_json_arr_count[i];
                    JSONArray jsonArray = new JSONArray(arr_json_arr[i]);


                    // Example: a parameter list [{field_name: A}] gives count "1". Only the first
                    // layout shows, with hint A, and str_field_name_1 holds A for the request tag.
                    if (count.equalsIgnoreCase("1")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        // count equals the array length, so j runs over exactly the visible slots,
                        // and index j fills the name and hint of slot j+1.
                        for (int j=0; j < jsonArray.length(); j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);

                            }
                        }

                    }
                    else if (count.equalsIgnoreCase("2")){
                        // With two parameters, slots three and four are hidden. Names left in
                        // str_field_name_3 and _4 from an earlier biller stay, but they are read
                        // only when count is higher.
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j=0; j < jsonArray.length(); j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                            else if (j == 1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }

                        }

                    }
                    else if (count.equalsIgnoreCase("3")){
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for (int j=0; j < jsonArray.length(); j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                            else if (j == 1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                            else if (j == 2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }

                        }
                    }
                    else if (count.equalsIgnoreCase("4")){
                        // Four is the largest count this screen handles, so every slot is shown.
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for (int j=0; j < jsonArray.length(); j++){
                            JSONObject object_field = jsonArray.getJSONObject(j);
                            if (j == 0){
                                str_field_name_1 = object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                            else if (j == 1){
                                str_field_name_2 = object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                            else if (j == 2){
                                str_field_name_3 = object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                            else if (j == 3){
                                str_field_name_4 = object_field.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }

                        }

                    }

                } catch (JSONException e) {
                    // A malformed parameter list is only logged. By then the provider id and count
                    // are already updated, but the visibility and hints may be only partly
                    // applied.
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
     * Stores the context before any view is created; every later use of mContext depends on this
     * assignment.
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
     * Checks the visible inputs in order and starts the fetch only when all are non-empty. The
     * earliest empty input gets an error built from its label, and the other inputs lose theirs.
     * Example: with count "3" and inputs "x", "", "", only the second slot is flagged; the third
     * is checked on a later tap.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_fetch_bill_fastag_recharge){
            /*Validation*/
            if (count.equalsIgnoreCase("1")){
                // Values are copied into fields because GetBillDetail builds its tags from these
                // fields, not from the views.
                str_optional_1 = edt_field_1.getText().toString();
                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_1.setFocusable(true);

                }
                else {
                    til_field_1.setErrorEnabled(false);

                    /*Method Call*/
                    GetBillDetail();

                }

            }
            else if (count.equalsIgnoreCase("2")){
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_1.setFocusable(true);

                }
                else if (str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }
                else {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    /*Method Call*/
                    GetBillDetail();
                }

            }
            else if (count.equalsIgnoreCase("3")){
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();

                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }
                else if (str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }
                else if (str_optional_3.equalsIgnoreCase("")){
                    til_field_3.setError("Please Enter Valid "+str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }
                else {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    /*Method Call*/
                    GetBillDetail();

                }

            }
            else if (count.equalsIgnoreCase("4")){
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();
                str_optional_4 = edt_field_4.getText().toString();
                if (str_optional_1.equalsIgnoreCase("")){
                    til_field_1.setError("Please Enter Valid "+str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }
                else if (str_optional_2.equalsIgnoreCase("")){
                    til_field_2.setError("Please Enter Valid "+str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }
                else if (str_optional_3.equalsIgnoreCase("")){
                    til_field_3.setError("Please Enter Valid "+str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }
                else if (str_optional_4.equalsIgnoreCase("")){
                    til_field_4.setError("Please Enter Valid "+str_field_name_4);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setFocusable(true);
                }
                else {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    /*Method Call*/
                    GetBillDetail();

                }

            }


        }
    }

    /**
     * Requests the Fastag biller list, with the phone number and tpass as query parameters, and on
     * a "True" Status fills the parallel arrays and the spinner. A false status, an empty History,
     * a network error or a parse error leaves the spinner without entries and shows the user
     * nothing.
     */
    public void Operator_list(){
        String url_operator = ServerUtils.Base_url_Api + "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Fastag";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url_operator, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // An empty response object skips parsing, so it is handled the same way as a
                    // failed status.
                    if (response.length() > 0){
                        String str_status = response.getString("Status");
                        if (str_status.equalsIgnoreCase("True")){
                            JSONArray jsonArray = response.getJSONArray("History");
                            if (jsonArray.length() != 0){
                                // The arrays are replaced, not appended to, so a later load holds
                                // only the new list.
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];
                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];

                                for (int i=0; i < jsonArray.length(); i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    provider_name[i] = object.getString("biller_name");
                                    provider_id[i] = object.getString("biller_id");
                                    // The parameter array is kept as text and parsed again each
                                    // time a biller is selected.
                                    arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                                    arr_json_arr_count[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters").length());
                                }
                                // Names are shown in server order, so spinner position i matches
                                // index i of every array.
                                sp_select_provider_fastag_recharge.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item,provider_name));
                                sp_select_provider_fastag_recharge.setTitle("Select Operator");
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

        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Volley's DefaultRetryPolicy here means a 60 second timeout, one retry and a backoff
        // multiplier of 1.0. A slow list request can be sent twice, the second time with a 120
        // second timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shows a blocking loader, builds jsonObject from the member id, tpass, biller id and one
     * name/value tag per active input, and posts it. On "Success" it keeps the amount, customer
     * name and ref id and opens the bill dialog; otherwise it shows the server's message.
     */
    public void GetBillDetail(){
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)){
            // An indeterminate loader whose content is replaced by the custom layout; both
            // callbacks dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background, so only the custom loader layout is visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide.with(this) ties the animated loader image to this fragment's lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The query string is empty, because all the data travels in the JSON body.
            String url_fetch_bill_details = ServerUtils.Base_url_Api + "lpgfetch.aspx?";
            // Example for count "2" with labels A and B and inputs a and b: the body holds
            // Member_ID, Tpass, Biller_ID and tags [{name:A,value:a},{name:B,value:b}].
            if (count.equalsIgnoreCase("1")){
                // A fresh object for each fetch, so the keys an earlier PayBill added are not
                // carried into this request.
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);

                    jsonObject.put("tags",jsonArray);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else  if (count.equalsIgnoreCase("2")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name",str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);

                    jsonObject.put("tags",jsonArray);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else  if (count.equalsIgnoreCase("3")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name",str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name",str_field_name_3);
                    jsonObject_tag_3.put("value",str_optional_3);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);

                    jsonObject.put("tags",jsonArray);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else  if (count.equalsIgnoreCase("4")){
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Member_ID",GlobalVariable.id);
                    jsonObject.put("Tpass",GlobalVariable.tpass);
                    jsonObject.put("Biller_ID",str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name",str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name",str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name",str_field_name_3);
                    jsonObject_tag_3.put("value",str_optional_3);

                    JSONObject jsonObject_tag_4 = new JSONObject();
                    jsonObject_tag_4.put("name",str_field_name_4);
                    jsonObject_tag_4.put("value",str_optional_4);


                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonArray.put(jsonObject_tag_4);

                    jsonObject.put("tags",jsonArray);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url_fetch_bill_details, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first, so the loader closes even if the parsing below throws.
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0){
                            String status = response.getString("Status");
                            String msg = response.getString("message");
                            // Only a case-insensitive "Success" opens the bill dialog. The three
                            // values the dialog and PayBill need are stored first, so they belong
                            // to this bill.
                            if (status.equalsIgnoreCase("Success")){
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");

                                /*Method Call*/
                                dialog_bill_details();
                            }
                            else {
                                // Any other status shows the server's message; the inputs keep
                                // their values so the user can try again.
                                GlobalVariable.AwesomeErrorDialog(getActivity(),msg);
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
                    Toast.makeText(mContext.getApplicationContext(),"Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // The same policy as the list request: one retry after a 60 second timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1, 1.0f));
            requestQueue.add(jsonObjectRequest);

        }
        else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Opens a dialog showing the fetched customer name and an editable amount prefilled from the
     * bill. Pay reads the amount again, asks for confirmation and calls PayBill, so the amount
     * sent is whatever the user left in the field.
     */
    public void dialog_bill_details(){
        // Inflated with a null parent, because the AlertDialog supplies its own container for the
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fastag_recharge_bill_details,null);

        /*Initialization*/
        txt_name_consumer_fastag_recharge_dialog = view.findViewById(R.id.txt_name_consumer_fastag_recharge_dialog);
        til_amount_fastag_recharge_dialog = view.findViewById(R.id.til_amount_fastag_recharge_dialog);
        edt_amount_fastag_recharge_dialog = view.findViewById(R.id.edt_amount_fastag_recharge_dialog);
        txt_amount_fastag_recharge_dialog = view.findViewById(R.id.txt_amount_fastag_recharge_dialog);
        img_bottom_view_fastag_recharge_dialog = view.findViewById(R.id.img_bottom_view_fastag_recharge_dialog);
        btn_cancel_fastag_recharge_dialog = view.findViewById(R.id.btn_cancel_fastag_recharge_dialog);
        btn_pay_fastag_recharge_dialog = view.findViewById(R.id.btn_pay_fastag_recharge_dialog);

        /*AlertDialog*/
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        // Back presses and outside taps do not close it; only Cancel or a PayBill response
        // dismisses it.
        builder.setCancelable(false);
        // A new dialog is built for each fetch, and the field always points at the latest one,
        // which the payment callbacks dismiss.
        dialog_bill_details_fastag_recharge = builder.create();
        dialog_bill_details_fastag_recharge.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_fastag_recharge_dialog);
        edt_amount_fastag_recharge_dialog.setText(str_amount);
        txt_name_consumer_fastag_recharge_dialog.setText(str_consumer_name);
        /*OnchangeListener*/
        edt_amount_fastag_recharge_dialog.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears any text that is exactly one "0", so typing cannot start the amount with
                // zero. For example, "0" becomes empty and "10" is kept, but deleting the 1 from
                // "10" leaves "0", which is cleared too.
                if(editable.toString().length()==1 && editable.toString().startsWith("0")) {
                    editable.clear();
                }

            }
        });




        /*OnCLickListner*/
        btn_cancel_fastag_recharge_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bill_details_fastag_recharge.dismiss();
                
            }
        });
        btn_pay_fastag_recharge_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is trimmed before the check, so " 0 " is rejected just like "0" or an
                // empty field.
                str_amount = edt_amount_fastag_recharge_dialog.getText().toString().trim();
                /*Validation*/
                if (str_amount.equalsIgnoreCase("") || str_amount.equalsIgnoreCase("0")){
                    til_amount_fastag_recharge_dialog.setError("Enter Amount");
                    edt_amount_fastag_recharge_dialog.requestFocus();

                }
                else {
                    til_amount_fastag_recharge_dialog.setErrorEnabled(false);
                    // The network is checked before the confirmation is shown, and PayBill checks
                    // it again when Yes is tapped.
                    if (GlobalVariable.isNetworkAvailable((Activity)mContext)){

                        // The confirmation cannot be dismissed by tapping outside it, so the user
                        // must choose Yes or No.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        /*Method Call*/
                                        PayBill();
                                        // PayBill only queues the request and leaves the bill
                                        // dialog open; this line closes just the confirmation.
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
                    else {
                        Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    /**
     * Adds Ref_Id, Amount and Type to the jsonObject built by the last fetch and posts it, so the
     * pay request also carries Member_ID, Tpass, Biller_ID and the tags. It must follow a
     * successful GetBillDetail.
     */
    public void PayBill(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                // put replaces existing keys, so confirming again in the same dialog sends the
                // newly typed amount on the same object.
                jsonObject.put("Ref_Id",str_ref_id);
                jsonObject.put("Amount",str_amount);
                jsonObject.put("Type","Fastag");

            } catch (JSONException e) {
                e.printStackTrace();
            }
                String url_pay_bill = ServerUtils.Base_url_Api + "lpgbillpay.aspx?";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url_pay_bill, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0){
                            String status = response.getString("Status");
                            String msg = response.getString("message");
                            // On "Success" the bill dialog closes and all state is reset. On any
                            // other status the dialog closes but the inputs remain, so the user
                            // can fetch again.
                            if (status.equalsIgnoreCase("Success")){
                                GlobalVariable.AwesomeSuccessDialog(getActivity(),msg);
                                dialog_bill_details_fastag_recharge.dismiss();
                                /*Method Call*/
                                reset_field_fastag_recharge();

                            }
                            else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(),msg);
                                dialog_bill_details_fastag_recharge.dismiss();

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
                    // On a network failure the bill dialog stays open and the outcome is unknown,
                    // so the message sends the user to the transaction history instead of
                    // retrying.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });
                RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Zero retries, so Volley never sends a timed-out payment a second time; the error
            // listener runs instead.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,0, 1.0f));
            requestQueue.add(jsonObjectRequest);


        }
        else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * For the "Retailer" role, sets the host's header text to "Fastag". This casts mContext to
     * MainActivity, so for that role the host must be one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Fastag");
        }
    }

    /**
     * Called after a successful payment. It clears every fetch and pay field and the inputs, then
     * reloads the first biller so that count and the labels are valid again.
     */
    public void reset_field_fastag_recharge(){
        // Setting jsonObject to null forces a new fetch before the next payment. count is set
        // again for the first biller by onItemSelected.
        jsonObject = null;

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

        // Emptying the first field also triggers its watcher, which clears the errors on layouts
        // one to three.
        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");
        // Selecting position 0 fires onItemSelected only when the position changes, so it is
        // called directly when the first biller is already selected. It reloads the fields and
        // count for the first biller.
        if (sp_select_provider_fastag_recharge.getSelectedItemPosition()==0){
            sp_select_provider_fastag_recharge.getOnItemSelectedListener().onItemSelected(sp_select_provider_fastag_recharge, null, 0, 0);
        }else{
            sp_select_provider_fastag_recharge.setSelection(0);
        }


    }


}
