/*
 * Shows a token report for a distributor's members as a list, with a searchable spinner to pick
 * one member or all of them. onCreateView wires the views, loads the report for "all" and asks the
 * server for the member list that fills the spinner. A spinner pick or a swipe refresh goes
 * through updateData, which clears the list and, when the network is up, calls
 * Get_Distributer_Token_report_method. Both requests share one Volley queue, created lazily and
 * stopped in onDestroy. A request sequence number makes a successful reply fill the list only if
 * it belongs to the newest report request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Distributer_TokenReport_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the swipe listener in onCreateView, so onRefresh reloads the report for
 * whichever member is currently selected.
 */
public class DistributerTokenReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * progress_type "first" makes the next report load show the modal loader, while an empty value
     * relies on the swipe indicator. str_retailer_id starts as "all", which matches the spinner's
     * entry at index 0.
     */
    String progress_type="",str_retailer_id="all";
    Distributer_TokenReport_Adapter distributerTokenReportAdapter;
    ProgressDialog progressDialog;
    private List<ContactModel> listItem;
    LinearLayout lay_distributer_token_report;
    RelativeLayout lay_error_view_token_report_dist;
    RecyclerView recyclerView_token_report_dist;
    SearchableSpinner sp_select_member_token_report_dist;
    SwipeRefreshLayout swipeRefreshLayout_token_report_dist;
    TextView txt_record_token_report_dist;
    /**
     * Parallel arrays filled by Get_member_list, where index 0 is the ALL entry. They stay null
     * until the member list arrives.
     */
    String[] retailer_name,retailer_id;
    /**
     * Incremented once per report request, and each success callback compares it with the value it
     * captured.
     */
    int report_request_seq=0;
    RequestQueue requestQueue;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Kept for dialogs, toasts and the request queue. updateData casts it to Activity for the
        // network check.
        this.mContext=mContext;
    }

    /**
     * Packs the two strings into the arguments Bundle under the ARG_PARAM1 and ARG_PARAM2 keys.
     */
    public static DistributerTokenReportFragment newInstance(String param1, String param2) {
        DistributerTokenReportFragment fragment = new DistributerTokenReportFragment();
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
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts Volley's dispatchers once the fragment is gone. Clearing the
        // field lets getRequestQueue build a new queue if a request is made later.
        if(requestQueue!=null) {
            requestQueue.stop();
            requestQueue=null;
        }
    }

    /**
     * Built from the application context so the queue does not hold a reference to the activity.
     */
    private RequestQueue getRequestQueue() {
        if(requestQueue==null) {
            requestQueue=Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_token_report, container, false);
        // The first load after the view is created shows the modal loader.
        progress_type="first";
        lay_error_view_token_report_dist=(RelativeLayout)view.findViewById(R.id.lay_error_view_token_report_dist);
        sp_select_member_token_report_dist=(SearchableSpinner)view.findViewById(R.id.sp_select_member_token_report_dist);
        lay_distributer_token_report=(LinearLayout)view.findViewById(R.id.lay_distributer_token_report);
        recyclerView_token_report_dist=(RecyclerView)view.findViewById(R.id.recyclerView_token_report_dist);
        swipeRefreshLayout_token_report_dist=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout_token_report_dist);
        txt_record_token_report_dist=(TextView)view.findViewById(R.id.txt_record_token_report_dist);

        // The adapter holds this same list instance. updateData clears it and the response fills
        // it, so replacing the reference would disconnect the adapter.
        listItem = new ArrayList<>();

        swipeRefreshLayout_token_report_dist.setOnRefreshListener(this);
        swipeRefreshLayout_token_report_dist.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView_token_report_dist.setHasFixedSize(true);
        recyclerView_token_report_dist.setLayoutManager(new LinearLayoutManager(mContext));

        distributerTokenReportAdapter = new Distributer_TokenReport_Adapter(mContext, listItem);
        recyclerView_token_report_dist.setAdapter(distributerTokenReportAdapter);
        // The report for "all" is requested before the member list arrives, so the screen has
        // content even if the spinner is never filled.
        updateData(str_retailer_id);


        // Runs alongside the report request, and the spinner gets its adapter only when this reply
        // comes back.
        Get_member_list();

        sp_select_member_token_report_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A new member selection counts as a fresh load, so the loader dialog is shown
                // again.
                progress_type="first";
                // The position indexes retailer_id directly because both arrays were built in the
                // same order. Position 0 gives "all".
                str_retailer_id=retailer_id[position];
                updateData(str_retailer_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }
    /**
     * The list is cleared before the network check, so old rows disappear even when offline. In
     * that case only a toast is shown and no request is sent.
     */
    public void updateData(String retailer_id){

        listItem.clear();
        distributerTokenReportAdapter.notifyDataSetChanged();

        if(GlobalVariable.isNetworkAvailable((Activity)mContext)) {
            Get_Distributer_Token_report_method(retailer_id);
        }
        else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    public void Get_Distributer_Token_report_method(String str_member_id){

        // Captures this request's number, for example 2 after one earlier load, so its callback
        // can tell whether a newer request has replaced it.
        final int request_seq=++report_request_seq;
        if(progress_type.equalsIgnoreCase("first")) {

            // Dismisses any loader still showing before opening a new one, so quick successive
            // selections do not stack dialogs.
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }
        // Only the member id is percent-encoded with Uri.encode, and the other query values are
        // appended as they are.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api+"tokenreport.aspx?MobileNo="+ GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass+"&Memberid="+Uri.encode(str_member_id),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // If member A's request (seq 1) is still pending when member B is picked
                        // (seq 2), A's reply returns here without touching the list or the loader.
                        // B's reply then fills the list.
                        if(request_seq!=report_request_seq) {
                            return;
                        }
                        swipeRefreshLayout_token_report_dist.setRefreshing(false);
                        if(progressDialog!=null) {
                            progressDialog.dismiss();
                        }

                        try {

                            // An empty body changes nothing further, so the list stays cleared and
                            // the current views stay as they are.
                            if(response.length()>0){

                                JSONObject jsonObject=new JSONObject(response);

                                // Any Status other than "True", compared ignoring case, switches
                                // to the error view.
                                if(jsonObject.getString("Status").equalsIgnoreCase("True")) {

                                    JSONArray jsonArray=jsonObject.getJSONArray("History");

                                    if(jsonArray.length()!=0){

                                        lay_error_view_token_report_dist.setVisibility(View.GONE);
                                        lay_distributer_token_report.setVisibility(View.VISIBLE);
                                         swipeRefreshLayout_token_report_dist.setVisibility(View.VISIBLE);

                                        // For example, three History entries give the text "(
                                        // Record's : 3 )".
                                        String str_record="( Record's : "+jsonArray.length()+" )";
                                        txt_record_token_report_dist.setText(str_record);



                                        // Each entry is parsed in its own try, so a malformed
                                        // entry is skipped. The record count above still includes
                                        // it.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {
                                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                                ContactModel contactModel = new ContactModel();

                                                contactModel.setToken_report_member_id_dist(jsonObject_ban.getString("Member_Id"));
                                                contactModel.setToken_report_available_token_dist(jsonObject_ban.getString("Available_Token"));
                                                contactModel.setToken_report_date_dist(jsonObject_ban.getString("Date"));
                                                listItem.add(contactModel);
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Notifies once after the whole loop instead of once per
                                        // added row.
                                        distributerTokenReportAdapter.notifyDataSetChanged();
                                    }else {
                                        swipeRefreshLayout_token_report_dist.setVisibility(View.GONE);
                                        lay_error_view_token_report_dist.setVisibility(View.VISIBLE);
                                        lay_distributer_token_report.setVisibility(View.GONE);
                                        txt_record_token_report_dist.setText("");

                                    }
                                } else {
                                    swipeRefreshLayout_token_report_dist.setVisibility(View.GONE);
                                    lay_error_view_token_report_dist.setVisibility(View.VISIBLE);
                                    lay_distributer_token_report.setVisibility(View.GONE);
                                    txt_record_token_report_dist.setText("");
                                }

                            }
                        } catch (JSONException e) {
                            // A parse failure of the outer JSON only stops the swipe indicator.
                            // The list stays empty and the visibility of the views is left
                            // unchanged.
                            swipeRefreshLayout_token_report_dist.setRefreshing(false);
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the success path, this has no sequence check, so a failed older
                        // request still dismisses the loader and shows the toast.
                        swipeRefreshLayout_token_report_dist.setRefreshing(false);
                        if(progressDialog!=null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext.getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

        RequestQueue requestQueue = getRequestQueue();
        // 60-second timeout, one retry, backoff multiplier 1.0, so the retry also waits up to 60
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1, 1.0f));
        requestQueue.add(stringRequest);

    }
    @Override
    public void onRefresh() {

        // A swipe refresh skips the modal loader and shows the swipe indicator instead, which the
        // response or error callback turns off.
        progress_type="";
        swipeRefreshLayout_token_report_dist.setRefreshing(true);
        updateData(str_retailer_id);

    }
    /**
     * Fetches the distributor's members and fills the spinner with an ALL entry followed by one
     * entry per member.
     */
    public void Get_member_list(){

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "Distributormemberwall.aspx?ClientIDs=" + GlobalVariable.client_id + "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {

                            // length() counts the keys of the reply object, so an empty object
                            // skips building the spinner entirely.
                            if (response.length() > 0) {
                                JSONArray jsonArray = response.getJSONArray("History");
                                // Sized one larger for the ALL slot. For example, two members give
                                // arrays of length 3, with ALL at 0 and the members at 1 and 2.
                                retailer_name = new String[jsonArray.length()+1];
                                retailer_id = new String[jsonArray.length()+1];

                                retailer_name[0] = "ALL";
                                retailer_id[0] = "all";

                                // With an empty History the spinner gets no adapter, so only the
                                // initial "all" report remains reachable.
                                if (jsonArray.length() != 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // The label reads "Name (ID)", while the id array keeps
                                        // only the ID for the report request.
                                        retailer_name[i+1] = jsonObject.getString("Member_Name") + " (" + jsonObject.getString("Member_ID") + ")";
                                        retailer_id[i+1] = jsonObject.getString("Member_ID");

                                    }

                                    sp_select_member_token_report_dist.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name));
                                    sp_select_member_token_report_dist.setTitle("Select Member");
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

        RequestQueue requestQueue = getRequestQueue();
        // Same timeout and retry settings as the report request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
