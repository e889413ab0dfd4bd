/*
 * Lets the user send a number of tokens to a chosen member. On creation it fetches the member list
 * from the server and fills a searchable spinner, keeping a parallel array of member IDs whose
 * indices match the spinner rows. Picking a row copies the matching ID into str_retailer_id, and
 * the button handler checks that ID and the typed token count before asking for confirmation.
 * Confirming calls Add_token_method, which sends both values to the add-token endpoint; on a
 * "True" status it clears the form, reloads the member list and calls
 * GlobalVariable.GetWalletBalance_distributer.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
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

public class DistributerAddTokenFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SearchableSpinner sp_select_member_add_token;
    /**
     * Get_member_list fills retailer_name and retailer_id together with the same length, so one
     * spinner position indexes both; index 0 is always the "Select Member" placeholder with ID
     * "0".
     */
    String[] retailer_name,retailer_id;
    /**
     * str_retailer_id stays "" until a row is selected and is reset to "" after a successful add;
     * onClick treats both "" and "0" as no member chosen.
     */
    String str_retailer_id="";TextInputLayout til_token;TextInputEditText edt_token;Button btn_add_token;String str_token="";
    Context mContext;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Stores both strings in the argument bundle; because they go through setArguments, the
     * framework hands the same bundle back if it recreates the fragment.
     */
    public static DistributerAddTokenFragment newInstance(String param1, String param2) {
        DistributerAddTokenFragment fragment = new DistributerAddTokenFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_distributer_add_token, container, false);
        sp_select_member_add_token=(SearchableSpinner)view.findViewById(R.id.sp_select_member_add_token);
        til_token=(TextInputLayout)view.findViewById(R.id.til_token);
        edt_token=(TextInputEditText)view.findViewById(R.id.edt_token);

        btn_add_token=(Button)view.findViewById(R.id.btn_add_token);
        // Started here so the spinner fills as soon as the response arrives; until then the
        // spinner has no adapter and both arrays are null.
        Get_member_list();
        sp_select_member_add_token.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into retailer_id because both arrays carry the
                // placeholder at index 0: with two members, position 2 yields the second member's
                // Member_ID, and position 0 yields "0".
                str_retailer_id=retailer_id[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_add_token.setOnClickListener(this);
        return view;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_token:
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    // The text is trimmed, so input made only of spaces becomes "" and fails the
                    // empty-token check below.
                    str_token=edt_token.getText().toString().trim();
                    // The member check runs first, so the token field error only appears once a
                    // real member is selected.
                    if (str_retailer_id.equalsIgnoreCase("")||str_retailer_id.equalsIgnoreCase("0")) {
                        GlobalVariable.AwesomeWarningDialog((Activity) mContext,"Select Member");
                    } else if (str_token.equalsIgnoreCase("")) {
                        til_token.setError("Please Enter Token");
                        edt_token.requestFocus();
                    }
                    else{
                        // Clears an error left by an earlier empty-token attempt before the
                        // confirmation dialog opens.
                        til_token.setErrorEnabled(false);
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Add_token_method checks the network again itself, since
                                        // time may pass between the check above and this tap.
                                        Add_token_method();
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
                }
                else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void Get_member_list(){
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api+"Distributormemberwall.aspx?ClientIDs="+ GlobalVariable.client_id+"&MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try{
                            // For a JSONObject, length() counts keys, so an empty object leaves
                            // the spinner and both arrays as they were; a missing "History" key
                            // throws and is only logged.
                            if(response.length()>0){
                                JSONArray jsonArray = response.getJSONArray("History");
                                // Both arrays get one extra slot for the placeholder: three
                                // History entries give length 4, with members at indices 1 to 3.
                                retailer_name=new String[jsonArray.length()+1];
                                retailer_id=new String[jsonArray.length()+1];

                                retailer_name[0]="Select Member";
                                retailer_id[0]="0";

                                // The adapter is set even for an empty History array (leaving
                                // only the placeholder row), so the spinner never keeps rows of
                                // an earlier, longer list that retailer_id no longer has.
                                if(jsonArray.length()!=0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject_member = jsonArray.getJSONObject(i);

                                        // Row text is the name followed by the ID in parentheses;
                                        // for example Member_Name "Shop" and Member_ID "M7" show
                                        // as "Shop (M7)", while retailer_id holds just "M7".
                                        retailer_name[i+1]=jsonObject_member.getString("Member_Name")+" ("+jsonObject_member.getString("Member_ID")+")";
                                        retailer_id[i+1]=jsonObject_member.getString("Member_ID");
                                    }
                                }
                                ArrayAdapter dataAdapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name);
                                sp_select_member_add_token.setAdapter(dataAdapter);
                                sp_select_member_add_token.setTitle("Select Member");
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with Volley's default retry count and backoff multiplier for this list
        // request.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    public void Add_token_method(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Show the custom loader while the request runs
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_loader);
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api+"addtoken.aspx?MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass+"&Memberid="+Uri.encode(str_retailer_id)+"&No_OF_Token="+Uri.encode(str_token), null,
                    new com.android.volley.Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try{
                                // The loader is dismissed first here, and also in the JSON catch
                                // and the error listener, so every outcome closes it.
                                progressDialog.dismiss();
                                // An empty array, or a Status other than "True" or "False", closes
                                // the loader and shows no message.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String sta = jsonObject.getString("Status");
                                    String msgg = jsonObject.getString("Message");
                                    if(sta.equalsIgnoreCase("True")){
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext,msgg);

                                        // After the reset, the next tap fails the member check
                                        // until a row is picked from the reloaded list.
                                        str_retailer_id="";
                                        str_token="";
                                        edt_token.setText("");
                                        // Reloads the member list so the spinner reflects the
                                        // server state after the add; this rebuilds both arrays
                                        // and the adapter.
                                        Get_member_list();
                                        GlobalVariable.GetWalletBalance_distributer((Activity) mContext);
                                    }
                                    else if(sta.equalsIgnoreCase("False")){
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext,msgg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // With zero retries, a timed-out add-token GET is not resent by Volley, so one
            // confirmation produces at most one request from this call.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        }
        else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }
}
