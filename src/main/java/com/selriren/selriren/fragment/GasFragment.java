/*
 * Lets the user pick a gas biller from a searchable list, type the account details that biller
 * asks for, fetch the bill and then pay it. Operator_list loads the billers into parallel arrays
 * that fill the spinner. The spinner's selection handler then reads the selected biller's
 * parameter list and shows between one and four input fields, with the server's field names as
 * hints. The fetch button validates those fields and calls GetBillDetail, which builds the shared
 * jsonObject and, on success, opens dialog_bill_details. Its pay button calls PayBill, which adds
 * to that same jsonObject, so payment always depends on a previous fetch.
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

public class GasFragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach and cast to Activity for the network checks and to MainActivity in onResume,
     * so the host must be such an activity or those casts throw ClassCastException.
     */
    Context mContext;
    SearchableSpinner sp_select_provider_gas;

    /**
     * Four fixed input slots. Only the first count of them are made visible and read, so a biller
     * needing more than four inputs cannot be represented here.
     */
    TextInputLayout til_field_1,til_field_2,til_field_3,til_field_4;
    TextInputEditText edt_field_1,edt_field_2,edt_field_3,edt_field_4;

    Button btn_fetch_bill_gas;
    ImageView img_bottom_view_gas;

    /**
     * Parallel arrays filled in Operator_list in server order, so index i in each refers to the
     * same biller and matches spinner position i.
     */
    String provider_name[],provider_id[];

    /**
     * Request body shared by GetBillDetail and PayBill. The fetch builds it, and the payment adds
     * Ref_Id, Amount and Type to the same object, so PayBill needs a completed fetch first.
     */
    JSONObject jsonObject=null;
    /**
     * Biller id of the current spinner selection, sent as Biller_ID.
     */
    String str_provider_id="";
    /**
     * Text typed into the matching input field, copied when the fetch button is pressed and sent
     * as the value of one tag.
     */
    String str_optional_1="";
    String str_optional_2="";
    String str_optional_3="";
    String str_optional_4="";

    /**
     * Field names from the biller's parameter list, used both as input hints and as the tag names
     * in the fetch request.
     */
    String str_field_name_1="";
    String str_field_name_2="";
    String str_field_name_3="";
    String str_field_name_4="";
    /**
     * Number of input parameters of the selected biller, as text. Only "1" to "4" match a branch,
     * so with "" before any selection, "0" or "5" the fetch button does nothing.
     */
    String count="";

    /**
     * Per biller, the parameter JSON array stored as text and its length as text, both indexed
     * like provider_id.
     */
    String arr_json_arr[],arr_json_arr_count[];

    /**
     * Filled from a successful fetch response. The amount and ref_id are sent back in the payment
     * request.
     */
    String str_amount="";
    String str_consumer_name ="";
    String str_ref_id="";

    /**
     * Views of the bill dialog, looked up again each time dialog_bill_details inflates a new
     * layout.
     */
    Button btn_pay_gas_dialog,btn_cancel_gas_dialog;
    Dialog dialog_bill_details_gas;
    TextView txt_amount_gas_dialog,txt_name_consumer_gas_dialog;
    ImageView img_bottom_view_gas_dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, starts loading the biller list, and wires the spinner so that choosing
        // a biller rebuilds the input form.
        final View view =  inflater.inflate(R.layout.fragment_gas, container, false);
////////////////////////////////////////////////////////   FindViewById   ///////////////////////////////////////////////////////////////////////////////////

        sp_select_provider_gas=(SearchableSpinner)view.findViewById(R.id.sp_select_provider_gas);

        til_field_1=(TextInputLayout)view.findViewById(R.id.til_field_1);
        til_field_2=(TextInputLayout)view.findViewById(R.id.til_field_2);
        til_field_3=(TextInputLayout)view.findViewById(R.id.til_field_3);
        til_field_4=(TextInputLayout)view.findViewById(R.id.til_field_4);

        edt_field_1=(TextInputEditText)view.findViewById(R.id.edt_field_1);
        edt_field_2=(TextInputEditText)view.findViewById(R.id.edt_field_2);
        edt_field_3=(TextInputEditText)view.findViewById(R.id.edt_field_3);
        edt_field_4=(TextInputEditText)view.findViewById(R.id.edt_field_4);

        btn_fetch_bill_gas=(Button)view.findViewById(R.id.btn_fetch_bill_gas);

        img_bottom_view_gas=(ImageView)view.findViewById(R.id.img_bottom_view_gas);

        // mContext is already set here because onAttach runs before onCreateView in the fragment
        // lifecycle.
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_gas);


/////////////////////////////////////////////////////////   TextChangeListener   ////////////////////////////////////////////////////////////////////////////

        edt_field_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits to the first field clear errors, and they clear the error state of
                // the first three layouts; the fourth layout is not touched here.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


//////////////////////////////////////////////////////////   setOnclickListener   ///////////////////////////////////////////////////////////////////////////

        btn_fetch_bill_gas.setOnClickListener(this);


///////////////////////////////////////////////////////////   Load operator list   //////////////////////////////////////////////////////////////////////////////////


        if(GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The request runs asynchronously, so the spinner stays empty and the provider arrays
            // stay null until the response arrives.
            Operator_list();
        }
        else
        {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }


///////////////////////////////////////////////////////////////   Spinner item selection   ///////////////////////////////////////////////////////////////////////////////

        sp_select_provider_gas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A new biller may need different inputs, so stale errors and typed values from
                // the previous biller are wiped before the form is rebuilt.
                til_field_1.setErrorEnabled(false);
                til_field_2.setErrorEnabled(false);
                til_field_3.setErrorEnabled(false);
                til_field_4.setErrorEnabled(false);

                edt_field_1.setText("");
                edt_field_2.setText("");
                edt_field_3.setText("");
                edt_field_4.setText("");

                str_provider_id="";

                // Position indexes the parallel arrays built in Operator_list because the adapter
                // was built from provider_name in the same order.
                str_provider_id=provider_id[position];

                JSONArray jsonArray=null;
                try {

                    // The count and the parameter list come from the same server array, so count
                    // always equals jsonArray.length(). The stored text is parsed back into a
                    // JSONArray on every selection.
                    count=arr_json_arr_count[position];
                    jsonArray=new JSONArray(arr_json_arr[position]);

                    // Each branch shows exactly the first count layouts and hides the rest. For
                    // example, a biller with two parameters gives count "2", shows fields 1 and 2,
                    // and takes their hints from entries 0 and 1.
                    if(count.equalsIgnoreCase("1"))
                    {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.GONE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        // Index j picks which slot gets the name. Because count is the array
                        // length, the loop visits exactly the slots this branch made visible.
                        for(int j=0;j<jsonArray.length();j++)
                        {
                            JSONObject object_field=jsonArray.getJSONObject(j);

                            if(j==0)
                            {
                                // getString throws JSONException when an entry has no field_name,
                                // which ends the handler with the visibility already changed and
                                // any later hints unset.
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                        }
                    }
                    else if(count.equalsIgnoreCase("2"))
                    {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.GONE);
                        til_field_4.setVisibility(View.GONE);

                        for(int j=0;j<jsonArray.length();j++)
                        {
                            JSONObject object_field=jsonArray.getJSONObject(j);

                            if(j==0)
                            {
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                            else if(j==1)
                            {
                                str_field_name_2=object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                        }
                    }
                    else if(count.equalsIgnoreCase("3"))
                    {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.GONE);

                        for(int j=0;j<jsonArray.length();j++)
                        {
                            JSONObject object_field=jsonArray.getJSONObject(j);

                            if(j==0)
                            {
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                            else if(j==1)
                            {
                                str_field_name_2=object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                            else if(j==2)
                            {
                                str_field_name_3=object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                        }
                    }
                    else if(count.equalsIgnoreCase("4"))
                    {
                        til_field_1.setVisibility(View.VISIBLE);
                        til_field_2.setVisibility(View.VISIBLE);
                        til_field_3.setVisibility(View.VISIBLE);
                        til_field_4.setVisibility(View.VISIBLE);

                        for(int j=0;j<jsonArray.length();j++)
                        {
                            JSONObject object_field=jsonArray.getJSONObject(j);

                            if(j==0)
                            {
                                str_field_name_1=object_field.getString("field_name");
                                til_field_1.setHint(str_field_name_1);
                            }
                            else if(j==1)
                            {
                                str_field_name_2=object_field.getString("field_name");
                                til_field_2.setHint(str_field_name_2);
                            }
                            else if(j==2)
                            {
                                str_field_name_3=object_field.getString("field_name");
                                til_field_3.setHint(str_field_name_3);
                            }
                            else if(j==3)
                            {
                                str_field_name_4=object_field.getString("field_name");
                                til_field_4.setHint(str_field_name_4);
                            }
                        }
                    }
                }
                catch (JSONException e) {
                    // On a parse failure the error is only printed; count and str_provider_id keep
                    // the values already assigned for this selection.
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
        // Kept for the whole attachment and used for Glide, Volley queues, dialogs and toasts.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        // Validation checks the visible fields in order, from field 1 up to field count, and stops
        // at the first empty one, so at most one field shows an error per tap.
        if(v.getId()==R.id.btn_fetch_bill_gas)
        {
            // Example: with count "2", field 1 "12345" and field 2 empty, field 2 gets the error,
            // field 1's error is cleared, and no request is sent. A value of spaces only is not
            // empty and passes.
            if(count.equalsIgnoreCase("1"))
            {
                    str_optional_1 = edt_field_1.getText().toString();

                    if (str_optional_1.equalsIgnoreCase(""))
                    {
                        til_field_1.setError("Please Enter Valid " + str_field_name_1);
                        // The fetch runs only in the else branch, so an empty field never reaches
                        // GetBillDetail.
                        til_field_1.setFocusable(true);
                    }
                    else
                    {
                        til_field_1.setErrorEnabled(false);
                        GetBillDetail();
                    }

            }
            else if(count.equalsIgnoreCase("2"))
            {
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();

                if (str_optional_1.equalsIgnoreCase(""))
                {
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    til_field_2.setErrorEnabled(false);

                    til_field_1.setFocusable(true);
                }
                else  if (str_optional_2.equalsIgnoreCase(""))
                {
                    til_field_2.setError("Please Enter Valid " + str_field_name_2);
                    til_field_1.setErrorEnabled(false);

                    til_field_2.setFocusable(true);
                }
                else
                {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);

                    GetBillDetail();
                }
            }
            else if(count.equalsIgnoreCase("3"))
            {
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();

                if (str_optional_1.equalsIgnoreCase(""))
                {
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }
                else  if (str_optional_2.equalsIgnoreCase(""))
                {
                    til_field_2.setError("Please Enter Valid " + str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }
                else  if (str_optional_3.equalsIgnoreCase(""))
                {
                    til_field_3.setError("Please Enter Valid " + str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }
                else
                {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);

                    GetBillDetail();
                }
            }
            else if(count.equalsIgnoreCase("4"))
            {
                str_optional_1 = edt_field_1.getText().toString();
                str_optional_2 = edt_field_2.getText().toString();
                str_optional_3 = edt_field_3.getText().toString();
                str_optional_4 = edt_field_4.getText().toString();

                if (str_optional_1.equalsIgnoreCase(""))
                {
                    til_field_1.setError("Please Enter Valid " + str_field_name_1);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_1.setFocusable(true);
                }
                else  if (str_optional_2.equalsIgnoreCase(""))
                {
                    til_field_2.setError("Please Enter Valid " + str_field_name_2);
                    til_field_1.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_2.setFocusable(true);
                }
                else  if (str_optional_3.equalsIgnoreCase(""))
                {
                    til_field_3.setError("Please Enter Valid " + str_field_name_3);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);
                    til_field_3.setFocusable(true);
                }
                else  if (str_optional_4.equalsIgnoreCase(""))
                {
                    til_field_4.setError("Please Enter Valid " + str_field_name_4);
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setFocusable(true);
                }
                else
                {
                    til_field_1.setErrorEnabled(false);
                    til_field_2.setErrorEnabled(false);
                    til_field_3.setErrorEnabled(false);
                    til_field_4.setErrorEnabled(false);

                    GetBillDetail();
                }
            }

        }
    }

//////////////////////////////////////////////////////////////////  For Operator list  ///////////////////////////////////////////////////////////////////////////////

    public void Operator_list()
    {
        // GET with the phone number, Tpass and Type=Gas as query parameters. The values are
        // appended as they are, without URL encoding.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api+"lpgprovider.aspx?"+"MobileNo="+ GlobalVariable.phone+"&Tpass="+ GlobalVariable.tpass+"&Type="+"Gas", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                JSONArray jsonArray=null;

                try {

                    // An empty JSON object is skipped without any message, and the spinner stays
                    // empty.
                    if(response.length()>0) {

                        String status = response.getString("Status");

                        // The list is used only when Status equals "True" ignoring case, and a
                        // non-empty History array is present. Otherwise the spinner keeps its
                        // previous adapter.
                        if (status.equalsIgnoreCase("True")) {
                            jsonArray = response.getJSONArray("History");

                            if (jsonArray.length() != 0) {
                                provider_name = new String[jsonArray.length()];
                                provider_id = new String[jsonArray.length()];

                                arr_json_arr = new String[jsonArray.length()];
                                arr_json_arr_count = new String[jsonArray.length()];

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // This local shadows the field jsonObject, so loading billers
                                    // never changes the request body used by the fetch and
                                    // payment.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    provider_name[i] = jsonObject.getString("biller_name");
                                    provider_id[i] = jsonObject.getString("biller_id");
                                    // String.valueOf on a JSONArray stores its JSON text, which
                                    // the selection handler parses again. The array is read twice,
                                    // once for the text and once for its length.
                                    arr_json_arr[i] = String.valueOf(jsonObject.getJSONArray("bill_details_input_parameters"));
                                    arr_json_arr_count[i] = String.valueOf((jsonObject.getJSONArray("bill_details_input_parameters")).length());
                                }
                                // Setting the adapter makes the spinner select position 0, which
                                // normally fires the selection handler and sets up the form for
                                // the first biller.
                                sp_select_provider_gas.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                                sp_select_provider_gas.setTitle("Select Operator");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }, new Response.ErrorListener() {
            // Network and server errors are ignored here, and the spinner simply stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue queue=Volley.newRequestQueue(mContext);
        // DefaultRetryPolicy(60000, 1, 1.0f) allows a 60 second timeout and one retry with the
        // same timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,1.0f));
        queue.add(jsonObjectRequest);
    }

////////////////////////////////////////////////////////////////////  Get bill details  ////////////////////////////////////////////////////////////////////////////

    public void GetBillDetail()
    {
        // When offline no request is built, and only the offline toast is shown.
        if(GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // A modal, indeterminate loader with a custom layout and transparent background. Both
            // response listeners dismiss it first, so it closes even when parsing fails.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // The body's tags array has one {name, value} entry per visible field, in field order.
            // A new object replaces any body from a previous fetch.
            if (count.equalsIgnoreCase("1"))
            {

                jsonObject = new JSONObject();

                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    // Biller_ID comes from the current spinner selection, so changing the biller
                    // before fetching changes which bill is requested.
                    jsonObject.put("Biller_ID", str_provider_id);

                    // For count "1", with a field named "Consumer Number" and the value "778"
                    // entered, tags becomes [{"name":"Consumer Number","value":"778"}].
                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value", str_optional_1);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);

                    jsonObject.put("tags", jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (count.equalsIgnoreCase("2"))
            {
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
            }
            else if (count.equalsIgnoreCase("3"))
            {
                jsonObject = new JSONObject();

                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name", str_field_name_3);
                    jsonObject_tag_3.put("value",str_optional_3);

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);

                    jsonObject.put("tags", jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (count.equalsIgnoreCase("4"))
            {
                jsonObject = new JSONObject();

                try {
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", str_provider_id);

                    JSONObject jsonObject_tag_1 = new JSONObject();
                    jsonObject_tag_1.put("name", str_field_name_1);
                    jsonObject_tag_1.put("value",str_optional_1);

                    JSONObject jsonObject_tag_2 = new JSONObject();
                    jsonObject_tag_2.put("name", str_field_name_2);
                    jsonObject_tag_2.put("value",str_optional_2);

                    JSONObject jsonObject_tag_3 = new JSONObject();
                    jsonObject_tag_3.put("name", str_field_name_3);
                    jsonObject_tag_3.put("value",str_optional_3);

                    JSONObject jsonObject_tag_4 = new JSONObject();
                    jsonObject_tag_4.put("name", str_field_name_4);
                    jsonObject_tag_4.put("value",str_optional_4);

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

            // POST of the JSON body built above to lpgfetch.aspx. The response must be a JSON
            // object for Volley to deliver it to onResponse.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    progressDialog.dismiss();

                    try {

                        if(response.length()>0) {

                            String status = response.getString("Status");
                            // message is read before the status check, so a response without it
                            // throws JSONException and shows neither the bill nor an error.
                            String msg = response.getString("message");

                            if (status.equalsIgnoreCase("Success"))
                            {

                                // These three values are kept in fields because
                                // dialog_bill_details displays them and PayBill sends ref_id and
                                // amount back.
                                str_amount = response.getString("amount");
                                str_consumer_name = response.getString("Customer_Name");
                                str_ref_id = response.getString("ref_id");

                                dialog_bill_details();
                            }
                            else {
                                // Any Status other than "Success", ignoring case, shows the
                                // server's message and opens no bill dialog.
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

                    // On a fetch error only a toast appears, and the typed values stay in place,
                    // so the user can press fetch again.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(),"Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // One retry is allowed for the fetch, unlike the payment request, which uses none.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonObjectRequest);
        }
        else
        {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

    }

    public void dialog_bill_details() {

        // A new layout and a new AlertDialog are built on each successful fetch, and the dialog
        // fields point at the newest one.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_gas_bill_details, null);

        txt_name_consumer_gas_dialog = (TextView) confirmDialog.findViewById(R.id.txt_name_consumer_gas_dialog);
        txt_amount_gas_dialog = (TextView) confirmDialog.findViewById(R.id.txt_amount_gas_dialog);

        img_bottom_view_gas_dialog= (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_gas_dialog);

        btn_cancel_gas_dialog = (Button) confirmDialog.findViewById(R.id.btn_cancel_gas_dialog);
        btn_pay_gas_dialog = (Button) confirmDialog.findViewById(R.id.btn_pay_gas_dialog);

        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so back and outside taps do not close it. Only the cancel button or a
        // payment response dismisses it.
        alert.setCancelable(false);

        dialog_bill_details_gas = alert.create();
        dialog_bill_details_gas.show();

        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_gas_dialog);

        // The amount text is shown as received, for example "450" becomes "₨ 450 /-".
        txt_amount_gas_dialog.setText("₨ "+str_amount+" /-");
        txt_name_consumer_gas_dialog.setText(str_consumer_name);


        btn_cancel_gas_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_bill_details_gas.dismiss();
            }
        });


        btn_pay_gas_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second, non-cancelable confirmation is required before any payment request is
                // sent.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

                                // PayBill only starts the request, so the bill dialog stays open
                                // behind the loader until the payment response dismisses it.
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

////////////////////////////////////////////////////////////////  For PayBill Gas  //////////////////////////////////////////////////////////////////////////

    public void PayBill()
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader=(ImageView)progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

                  try {
                    // These keys are added to the body left by GetBillDetail, so the payment
                    // request also carries Member_ID, Tpass, Biller_ID and the tags of the fetched
                    // bill.
                    jsonObject.put("Ref_Id", str_ref_id);
                    jsonObject.put("Amount", str_amount);

                    // Type is set to "Gas" here, and a repeated put replaces the earlier value for
                    // the same key.
                    jsonObject.put("Type","Gas");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // POST to lpgbillpay.aspx with the combined fetch and payment body.
            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api+"lpgbillpay.aspx?",jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    progressDialog.dismiss();

                    try {

                        if(response.length()>0) {

                            String status = response.getString("Status");
                            String msg = response.getString("message");

                            // A Status of "Success", ignoring case, shows the success dialog. Any
                            // other status shows the server's message as an error, and both close
                            // the bill dialog.
                            if (status.equalsIgnoreCase("Success"))
                            {
                                GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);

                                // The bill dialog is closed only after the server answers, so the
                                // user cannot start a second payment from it while this one is
                                // running.
                                dialog_bill_details_gas.dismiss();

                                // Clearing the stored fields and jsonObject means a further
                                // payment needs a new fetch.
                                reset_field_gas();

                            }
                            else {

                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                // After a failed payment the form keeps its typed values, so the
                                // user can fetch again without retyping.
                                dialog_bill_details_gas.dismiss();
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
                    // On a network or server error the outcome is unknown. The bill dialog stays
                    // open and the fields are not reset.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");

                }
            });

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Zero retries means a timed-out payment request is not sent again by Volley, so one
            // confirmation produces at most one request from this method.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,0,1.0f));
            queue.add(jsonObjectRequest);
        }
        else
        {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }


/////////////////////////////////////////////////////////////////////  Override Method  ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();

        // The header text is set only for the Retailer role, and mContext must be a MainActivity
        // for this cast.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Gas");
        }
    }


    /**
     * This returns the form to its starting state after a payment. count is set again for the
     * first provider by its selection handler.
     */
    public void reset_field_gas()
    {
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
        str_consumer_name ="";
        str_ref_id="";

        edt_field_1.setText("");
        edt_field_2.setText("");
        edt_field_3.setText("");
        edt_field_4.setText("");

        // Setting the same position that is already selected does not fire onItemSelected, so in
        // that case the listener is called directly.
        if (sp_select_provider_gas.getSelectedItemPosition()==0){
            // Passing a null view and id 0 works because the selection handler reads only the
            // position argument.
            sp_select_provider_gas.getOnItemSelectedListener().onItemSelected(sp_select_provider_gas, null, 0, 0);
        }else{
            sp_select_provider_gas.setSelection(0);
        }
    }
}
