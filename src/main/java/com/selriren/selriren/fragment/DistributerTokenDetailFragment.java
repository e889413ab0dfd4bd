/*
 * Shows a distributor's token history in a list that can be narrowed to one member through a
 * searchable spinner. onCreateView wires the views, starts a history fetch for "all" and loads the
 * member list; choosing a spinner entry or pulling to refresh calls updateData again, which clears
 * the shared listItem, bumps requestCount and issues a new GET. Each fetch captures requestCount,
 * and a response whose captured number no longer matches is dropped, so only the latest fetch
 * fills the list. Both requests share one lazily created Volley queue that onDestroy stops, and
 * progress_type decides whether a full-screen loader dialog or only the swipe indicator is shown.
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
import com.selriren.selriren.adapter.Distributer_TokenDetail_Adapter;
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

public class DistributerTokenDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    RelativeLayout lay_error_view_token_detail_dist;
    SwipeRefreshLayout swipeRefreshLayout_token_detail_dist;
    SearchableSpinner sp_select_member_token_detail_dist;
    LinearLayout lay_distributer_token_detail;
    RecyclerView recyclerView_token_detail_dist;
    Distributer_TokenDetail_Adapter distributerTokenDetailAdapter;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * Incremented by every updateData call; each fetch keeps the value it saw, and responses
     * carrying an older value are ignored.
     */
    int requestCount = 0;
    /**
     * The same instance is handed to the adapter, so it is changed in place and the adapter must
     * be notified after each change.
     */
    private List<ContactModel> listItem;
    Context mContext;

    /**
     * "first" makes the fetch show the loader dialog; swipe refresh sets it to "" so only the
     * swipe indicator shows.
     */
    String progress_type = "";
    TextView txt_record_token_detail_dist;
    /**
     * Defaults to "all", the same id stored at index 0 of retailer_id, so the first load covers
     * every member.
     */
    String str_retailer_id = "all";
    /**
     * Parallel arrays filled by Get_member_list: index 0 is the ALL entry and index i+1 holds the
     * i-th member, so a spinner position maps directly to an id.
     */
    String retailer_name[];
    String retailer_id[];


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public DistributerTokenDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating adapters, the network check, toasts and the request queue; the
        // network check casts it to Activity.
        mContext = context;
    }


    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static DistributerTokenDetailFragment newInstance(String param1, String param2) {
        DistributerTokenDetailFragment fragment = new DistributerTokenDetailFragment();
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
        // Stopping drops pending requests; nulling the field lets getRequestQueue build a new
        // queue if a request is made later.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context so the queue does not hold on to the hosting
            // activity.
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distributer_token_detail, container, false);
        // The first load shows the loader dialog rather than the swipe indicator.
        progress_type = "first";

        lay_error_view_token_detail_dist = (RelativeLayout)view.findViewById(R.id.lay_error_view_token_detail_dist);
        sp_select_member_token_detail_dist = (SearchableSpinner) view.findViewById(R.id.sp_select_member_token_detail_dist);
        lay_distributer_token_detail = (LinearLayout) view.findViewById(R.id.lay_distributer_token_detail);
        recyclerView_token_detail_dist = (RecyclerView) view.findViewById(R.id.recyclerView_token_detail_dist);
        swipeRefreshLayout_token_detail_dist = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_token_detail_dist);
        txt_record_token_detail_dist = (TextView)view.findViewById(R.id.txt_record_token_detail_dist);
        // Created before the adapter because the adapter is given this exact list.
        listItem = new ArrayList<>();

        swipeRefreshLayout_token_detail_dist.setOnRefreshListener(this);
        swipeRefreshLayout_token_detail_dist.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView_token_detail_dist.setHasFixedSize(true);
        recyclerView_token_detail_dist.setLayoutManager(new LinearLayoutManager(mContext));
        distributerTokenDetailAdapter = new Distributer_TokenDetail_Adapter(mContext, listItem);
        recyclerView_token_detail_dist.setAdapter(distributerTokenDetailAdapter);

        // The history fetch and the member list request run independently, so either may finish
        // first.
        updateData(str_retailer_id);
        Get_member_list();

        sp_select_member_token_detail_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A member choice shows the dialog again; position i indexes retailer_id because
                // both arrays were filled in step.
                progress_type = "first";
                str_retailer_id = retailer_id[i];
                updateData(str_retailer_id);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return view;
    }


    /**
     * Clearing and notifying happen before the network check, so old rows vanish even when
     * offline; the counter bump marks any fetch still in flight as stale.
     */
    public void updateData(String str_retailer_id) {
        listItem.clear();
        distributerTokenDetailAdapter.notifyDataSetChanged();
        requestCount++;
        if(GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Distributer_Token_detail_method(str_retailer_id);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }


    //Get Distributer Token Detail
    public void Get_Distributer_Token_detail_method(final String str_retailer_id){

        // Captured at send time and compared with requestCount when the response arrives.
        final int requestNo = requestCount;
        if(progress_type.equalsIgnoreCase("first")){
            // Any earlier dialog is dismissed first so only one loader is on screen and the field
            // points at it.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader  = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Escapes the member id so it is safe as a query parameter value.
        String replace_retailer_id = Uri.encode(str_retailer_id);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "tokendetail.aspx?MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass+"&memberid="+replace_retailer_id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both loading indicators are cleared before the staleness check, so they are
                // cleared even for a dropped response.
                swipeRefreshLayout_token_detail_dist.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (requestNo != requestCount) {
                    return;
                }
                try{
                    // An empty body changes nothing, leaving the list empty from updateData.
                    if(response.length()>0){
                        JSONObject  jsonObject = new JSONObject(response);
                        // A missing Status or History key throws JSONException, which the outer
                        // catch handles by only stopping the refresh indicator.
                        String  status = jsonObject.getString("Status");
                        if(status.equalsIgnoreCase("True")){
                            JSONArray jsonArray = jsonObject.getJSONArray("History");
                            if(jsonArray.length() != 0) {

                                lay_error_view_token_detail_dist.setVisibility(View.GONE);
                                lay_distributer_token_detail.setVisibility(View.VISIBLE);
                                swipeRefreshLayout_token_detail_dist.setVisibility(View.VISIBLE);

                                // For example, three history entries produce "( Record's : 3 )".
                                String str_record = "( Record's : "+jsonArray.length()+" )";
                                txt_record_token_detail_dist.setText(str_record);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry is parsed in its own try, so a malformed entry is
                                    // skipped and the rest are still added.
                                    try {
                                        JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                        ContactModel contact = new ContactModel();
                                        contact.setToken_details_member_id_dist(jsonObject_ban.getString("Member_Id"));
                                        contact.setToken_details_txn_id_dist(jsonObject_ban.getString("Txn_Id"));
                                        contact.setToken_details_no_of_token_dist(jsonObject_ban.getString("NO_OF_Token"));
                                        contact.setToken_details_date_dist(jsonObject_ban.getString("Date"));
                                        contact.setToken_details_type_dist(jsonObject_ban.getString("Type"));
                                        listItem.add(contact);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                distributerTokenDetailAdapter.notifyDataSetChanged();
                            }else {
                                swipeRefreshLayout_token_detail_dist.setVisibility(View.GONE);
                                lay_error_view_token_detail_dist.setVisibility(View.VISIBLE);
                                lay_distributer_token_detail.setVisibility(View.GONE);
                                txt_record_token_detail_dist.setText("");
                            }
                        }else {
                            swipeRefreshLayout_token_detail_dist.setVisibility(View.GONE);
                            lay_error_view_token_detail_dist.setVisibility(View.VISIBLE);
                            lay_distributer_token_detail.setVisibility(View.GONE);
                            txt_record_token_detail_dist.setText("");
                        }
                    }
                }catch (JSONException e) {
                    swipeRefreshLayout_token_detail_dist.setRefreshing(false);
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list stays empty from updateData and the views keep their
                // previous visibility; only a toast is shown.
                swipeRefreshLayout_token_detail_dist.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext.getApplicationContext(), "Unable to load token details", Toast.LENGTH_SHORT).show();
            }
        });
        // One request queue is shared across requests for the life of the fragment.
        RequestQueue requestQueue = getRequestQueue();
        // Volley's timeout here is 60000 ms with one retry and a backoff multiplier of 1.0, so the
        // retry also waits 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f)); // 1 mins Time out when Connecting to internet
        requestQueue.add(stringRequest);
    }



    @Override
    public void onRefresh() {
        // An empty type skips the dialog because the swipe indicator already shows progress.
        progress_type = "";
        swipeRefreshLayout_token_detail_dist.setRefreshing(true);
        updateData(str_retailer_id);
    }

    /**
     * Fetches the distributor's members and turns them into spinner entries, with "ALL" first.
     */
    public void Get_member_list(){
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api+ "Distributormemberwall.aspx?ClientIDs="+GlobalVariable.client_id+"&MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.length()>0){
                                JSONArray jsonArray = response.getJSONArray("History");
                                // Sized one larger than History for the ALL slot; for example, two
                                // members give arrays of length 3 with the members at indexes 1
                                // and 2.
                                retailer_name = new String[jsonArray.length()+1];
                                retailer_id = new String[jsonArray.length() + 1];
                                retailer_name[0] = "ALL";
                                retailer_id[0] = "all";

                                if(jsonArray.length() != 0) {
                                    for(int i = 0; i < jsonArray.length(); i++){
                                        JSONObject jsonObject_ban = jsonArray.getJSONObject(i);

                                        // The label shows the name followed by the id in brackets,
                                        // while retailer_id keeps the bare id.
                                        retailer_name[i+1] = jsonObject_ban.getString("Member_Name")+" ("+jsonObject_ban.getString("Member_ID")+")";
                                        retailer_id[i+1] = jsonObject_ban.getString("Member_ID");
                                    }
                                    // The adapter is set only when at least one member came back,
                                    // so with none the spinner keeps no entries.
                                    sp_select_member_token_detail_dist.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name));
                                    sp_select_member_token_detail_dist.setTitle("Select Member");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors are ignored here; the spinner keeps whatever entries it already had.
            @Override
            public void onErrorResponse(final VolleyError error) {

            }
        });
        // The same shared queue as the history fetch, so onDestroy stops both.
        RequestQueue requestQueue = getRequestQueue();
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f)); // 1 mins Time out when Connecting to internet
        requestQueue.add(jsonObjReq);
    }

}
