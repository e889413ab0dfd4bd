/*
 * Shows a list of challans passed in through the fragment arguments as a JSON string and lets the
 * user pay their combined penalty in one request. onCreateView parses each challan into a
 * ContactModel for the RecyclerView adapter and adds up every offence penalty into total_amount,
 * which also labels the pay button. Tapping the button asks for confirmation, then
 * pay_challan_method sends a GET request carrying that total and the five forwarded parameters.
 * The result is shown in a dialog, and a confirmed payment leaves the screen through the host
 * activity's back action.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.ChallanList_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallanList_Fragment extends Fragment{

    RecyclerView recyclerView_challan_list;
    Button btn_pay_challan;

    private List<ContactModel> listItem;
    ChallanList_Adapter challanList_adapter;
    /**
     * Set in onAttach and used for the adapter, the dialogs, the Volley queue and the Activity
     * casts, so it must hold the host activity.
     */
    Context mContext;

    /**
     * Sum of every offence penalty across all listed challans, not of the per-challan amount
     * field; it is both shown on the button and sent as the Amount query value.
     */
    int total_amount=0;

    /**
     * Read from the arguments under parms_1 to parms_5 and sent unchanged as parm1 to parm5 in the
     * payment URL.
     */
    String str_parms_1="",str_parms_2="",str_parms_3="",str_parms_4="",str_parms_5="";


    /**
     * Puts the two strings in an arguments Bundle under the keys param1 and param2.
     */
    public static ChallanList_Fragment newInstance(String param1, String param2) {
        ChallanList_Fragment fragment = new ChallanList_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_challan_list, container, false);


        recyclerView_challan_list = view.findViewById(R.id.recyclerView_challan_list);
        btn_pay_challan = view.findViewById(R.id.btn_pay_challan);

        listItem=new ArrayList<>();
        // Reset because the fragment can outlive its view; without it, a recreated view would add
        // the same penalties on top of the old total.
        total_amount=0;

        // Expects a JSON array of challan objects; if it cannot be parsed, the outer catch skips
        // the list and button label, but the click listener below is still attached.
        String json=getArguments().getString("challan_data");

        //set parms......
        str_parms_1=getArguments().getString("parms_1");
        str_parms_2=getArguments().getString("parms_2");
        str_parms_3=getArguments().getString("parms_3");
        str_parms_4=getArguments().getString("parms_4");
        str_parms_5=getArguments().getString("parms_5");

        try {
            JSONArray obj_jsonArray=new JSONArray(json);
            for (int i = 0; i < obj_jsonArray.length(); i++) {
                // Per-challan try, so a challan missing a field or holding bad offences is left
                // out while the others still load.
                try {

                    JSONObject jsonObject_ban   = obj_jsonArray.getJSONObject(i);
                    ContactModel obj_contactModel = new ContactModel();

                    obj_contactModel.setChallan_challan_no(jsonObject_ban.getString("challan_no"));
                    obj_contactModel.setChallan_date_time(jsonObject_ban.getString("date_time"));
                    obj_contactModel.setChallan_owner_name(jsonObject_ban.getString("owner_name"));
                    obj_contactModel.setChallan_challan_status(jsonObject_ban.getString("challan_status"));
                    // Amount is read as an integer and stored as text, so a non-numeric amount
                    // drops the whole challan.
                    obj_contactModel.setChallan_amount(String.valueOf(jsonObject_ban.getInt("amount")));
                    obj_contactModel.setChallan_transaction_id(jsonObject_ban.getString("transaction_id"));
                    obj_contactModel.setChallan_penalty_amount_json_array(jsonObject_ban.getString("offences"));

                    // The offences field is itself a JSON array encoded as a string, so it is
                    // parsed a second time. For example, offences with penalties "500" and "300"
                    // add 800 to total_amount.
                    String str_json_array=jsonObject_ban.getString("offences");
                    JSONArray jsonArray_penalty_amount=new JSONArray(str_json_array);
                    for (int j = 0; j < jsonArray_penalty_amount.length(); j++) {
                        JSONObject jsonObject_jsonArray_penalty_amount=jsonArray_penalty_amount.getJSONObject(j);
                        // Penalty arrives as a string and goes through Integer.parseInt, so a
                        // non-numeric value throws NumberFormatException, which the JSONException
                        // catch does not handle.
                        total_amount=total_amount+Integer.parseInt(jsonObject_jsonArray_penalty_amount.getString("penalty"));
                    }

                    listItem.add(obj_contactModel);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            recyclerView_challan_list.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView_challan_list.setLayoutManager(layoutManager);
            challanList_adapter = new ChallanList_Adapter(mContext, listItem);
            recyclerView_challan_list.setAdapter(challanList_adapter);
            challanList_adapter.notifyDataSetChanged();

            // For example, two challans whose offences carry penalties 500, 200 and 300 give the
            // label "Pay (₹ 1000)".
            btn_pay_challan.setText("Pay (₹ "+total_amount+")");

        } catch (JSONException e) {
            e.printStackTrace();
        }



        btn_pay_challan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" +
                                "क्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // Starts the request before closing the confirmation, so the
                                // loader dialog opens while this one is still being dismissed.
                                pay_challan_method();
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

        return view;
    }

    /**
     * Checks connectivity, shows a blocking loader, then sends one payment request; the loader is
     * dismissed in both the success and error listeners.
     */
    public void pay_challan_method() {
        // Casts the context to Activity, which holds only while the fragment is attached to an
        // activity.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            // The indeterminate dialog's own layout is replaced by the custom loader, and the
            // transparent background below leaves only the animated image visible.
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Only the password value goes through Uri.encode; the member id, tpass, total and the
            // five parameters are appended exactly as stored.
            JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api+"echallanbillpay.aspx?memberid="+GlobalVariable.id+"&tpass="+GlobalVariable.tpass+"&cpass="+Uri.encode(GlobalVariable.pass)+"&Amount="+total_amount+"&parm1="+str_parms_1+"&parm2="+str_parms_2+"&parm3="+str_parms_3+"&parm4="+str_parms_4+"&parm5="+str_parms_5, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            progressDialog.dismiss();

                            try{

                                // An empty array closes the loader and shows nothing else.
                                if(response.length()>0){

                                    // Only the first object is read; Status and Message must both
                                    // exist, or the JSONException is caught and no dialog appears.
                                    JSONObject jsonObject=response.getJSONObject(0);
                                    String respo_status=jsonObject.getString("Status");
                                    String respo_msg=jsonObject.getString("Message");

                                    // Any Status other than "True" (case ignored) shows the
                                    // server's Message as an error.
                                    if(respo_status.equalsIgnoreCase("True")){
                                        new iOSDialogBuilder(mContext)
                                                .setTitle("Success")
                                                .setSubtitle(respo_msg)
                                                .setBoldPositiveLabel(true)
                                                .setCancelable(false)
                                                .setPositiveListener("OK", new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        ((Activity) mContext).onBackPressed();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        ((Activity) mContext).onBackPressed();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();
                                    }else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, respo_msg);
                                    }
                                }

                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();
                    // Fires on network failure or timeout, when the payment may already have gone
                    // through, hence the advice to check the challan status first.
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment status could not be confirmed. Please check your challan status before trying again.");
                }
            });

            // A fresh queue is created on every payment attempt rather than shared.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // A 60-second timeout with zero retries, so Volley sends the payment request only
            // once, and a timeout goes straight to the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        }
        else{
            // Uses the application context so the toast does not depend on the activity window.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }


}
