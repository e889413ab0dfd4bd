/*
 * Shows a distributor's members in a pull-to-refresh list that can be narrowed to one member
 * through a searchable spinner. On view creation it sends two independent Volley GET requests,
 * both built from the shared login values in GlobalVariable: one for the member rows under the
 * current filter, which starts as "all", and one for the names that fill the spinner. The adapter
 * is given a single list, so every load clears it, notifies the adapter, then refills it and
 * notifies again. Spinner picks and swipe refreshes both go through updateData, and progress_type
 * decides whether a modal loader or only the swipe indicator shows while a load runs.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.selriren.selriren.adapter.Distributer_MyMember_Adapter;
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

public class DistributerMyMenberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds "first" before loads that should show the modal loader (view creation and spinner
     * change); onRefresh clears it so that only the swipe indicator spins.
     */
    String progress_type ="";
    Context mContext;
    RecyclerView recyclerView_distributer_my_member;
    LinearLayout lay_distributer_my_member;
    RelativeLayout lay_error_view;
    /**
     * Member rows shown by the adapter; after being passed to the adapter at creation it is
     * cleared and refilled in place and never reassigned.
     */
    private List<ContactModel> listItem;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Member id sent as the Memberid filter; it stays "all" until the user picks another spinner
     * entry, and each swipe refresh reuses it.
     */
    String str_retailer_id  = "all";
    ProgressDialog progressDialog;
    SearchableSpinner sp_select_member_my_member;
    TextView txt_record_my_member_dist;
    Distributer_MyMember_Adapter distributerMyMemberdapter;

    /**
     * Parallel arrays indexed by spinner position: entry 0 is "ALL"/"all", and entry i+1 holds the
     * i-th member from the member-list response. Both stay null until that response arrives.
     */
    String retailer_name[];
    String retailer_id[];
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for views, toasts and requests; it is later cast to Activity, so the cast fails if
        // the host is not an Activity.
        mContext = context;
    }
    public static DistributerMyMenberFragment newInstance(String param1, String param2) {
        DistributerMyMenberFragment fragment = new DistributerMyMenberFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_my_menber, container, false);
        // Makes the first rows load show the modal loader rather than the swipe indicator.
        progress_type = "first";

        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);

        sp_select_member_my_member = (SearchableSpinner) view.findViewById(R.id.sp_select_member_my_member);
        lay_distributer_my_member = (LinearLayout) view.findViewById(R.id.lay_distributer_my_member);
        recyclerView_distributer_my_member = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_my_member);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        txt_record_my_member_dist = (TextView) view.findViewById(R.id.txt_record_my_member_dist);

        listItem = new ArrayList<ContactModel>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        recyclerView_distributer_my_member.setHasFixedSize(true);
        recyclerView_distributer_my_member.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the shared listItem plus this fragment, so later changes to
        // listItem reach it through notifyDataSetChanged.
        distributerMyMemberdapter = new Distributer_MyMember_Adapter(mContext,listItem,(Activity)mContext,DistributerMyMenberFragment.this);
        recyclerView_distributer_my_member.setAdapter(distributerMyMemberdapter);

        // Loads the rows for "all" at once while Get_member_list fills the spinner in parallel;
        // the two responses can arrive in either order.
        updateData(str_retailer_id);

        Get_member_list();

        sp_select_member_my_member.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the entry already loaded returns without a reload, for example entry 0
                // ("all") while the default filter is still in place.
                if (retailer_id[position].equals(str_retailer_id)) {
                    return;
                }
                str_retailer_id = retailer_id[position];
                progress_type ="first";
                updateData(str_retailer_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    public void updateData(String retailer_id){
        // Clearing and notifying before the request means old rows disappear even when the device
        // is offline or the request fails.
        listItem.clear();
        distributerMyMemberdapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            Get_Distributer_My_Member_List(retailer_id);
        }
        else {
            // When offline, no request is sent and the list stays empty; only the toast appears.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void Get_Distributer_My_Member_List(String retailer_id){
        // The loader is a ProgressDialog with a custom layout and a transparent window, and Glide
        // plays the animated drawable inside it.
        if (progress_type.equalsIgnoreCase("first")){
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }
        // Only spaces are percent-encoded, so "AB 12" becomes "AB%2012" while "all" goes through
        // unchanged.
        String new_retailer_id = retailer_id.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "distibutormymember.aspx?" +
                "ClientIDs=" + GlobalVariable.client_id + "" +
                "&MobileNo=" + GlobalVariable.phone + "" +
                "&Tpass=" + GlobalVariable.tpass + "" +
                "&Memberid=" + new_retailer_id + "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both indicators stop before parsing starts, so a parse failure below does not
                // leave a spinner running.
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                try {
                    // An empty body changes no views, so the list stays cleared from updateData.
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("History");
                            if (jsonArray.length() != 0) {
                                lay_error_view.setVisibility(View.GONE);
                                lay_distributer_my_member.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                // Counts array entries, not parsed rows; for example, 5 entries
                                // give "( Record's : 5 )" even if one of them fails to parse.
                                String str_record = "( Record's : "+jsonArray.length()+" )";
                                txt_record_my_member_dist.setText(str_record);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each row has its own try, so a row that lacks a key is
                                    // skipped and the remaining rows are still added.
                                    try {
                                        JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                        ContactModel contactModel = new ContactModel();

                                        contactModel.setMember_id_my_member(jsonObject_ban.getString("Member_Id"));
                                        contactModel.setFirst_name_my_member(jsonObject_ban.getString("First_Name"));
                                        contactModel.setLast_name_my_member(jsonObject_ban.getString("Last_Name"));
                                        contactModel.setEmail_id_my_member(jsonObject_ban.getString("Email_Id"));
                                        contactModel.setMobile_number_my_member(jsonObject_ban.getString("Mobile_Number"));
                                        contactModel.setPin_code_my_member(jsonObject_ban.getString("Pin_Code"));
                                        contactModel.setState_my_member(jsonObject_ban.getString("State"));
                                        contactModel.setCity_my_member(jsonObject_ban.getString("City"));
                                        contactModel.setLandmark_my_member(jsonObject_ban.getString("Land_Mark"));
                                        contactModel.setLandline_my_member(jsonObject_ban.getString("Land_Line"));
                                        contactModel.setAddress_my_member(jsonObject_ban.getString("Address"));
                                        contactModel.setAeps_kyc_my_member(jsonObject_ban.getString("Aeps_Kyc"));
                                        contactModel.setStatus_my_member(jsonObject_ban.getString("Status"));
                                        contactModel.setMember_type_my_member(jsonObject_ban.getString("Member_Type"));

                                        listItem.add(contactModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // One notification after the loop redraws every added row at once.
                                distributerMyMemberdapter.notifyDataSetChanged();
                            } else {
                                // A successful status with an empty History array shows the error
                                // view and clears the record count.
                                swipeRefreshLayout.setVisibility(View.GONE);
                                lay_error_view.setVisibility(View.VISIBLE);
                                lay_distributer_my_member.setVisibility(View.GONE);
                                txt_record_my_member_dist.setText("");
                            }
                        } else {
                            // Any Status other than "True" (compared case-insensitively) is
                            // handled the same way as an empty result.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            lay_error_view.setVisibility(View.VISIBLE);
                            lay_distributer_my_member.setVisibility(View.GONE);
                            txt_record_my_member_dist.setText("");
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the body is not valid JSON or lacks Status or History; the
                    // views keep their previous visibility.
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error both indicators stop, and the cleared list and
                // current views stay as they are.
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
            }
        });

        // Each call creates a new request queue, and the 60000 ms timeout uses Volley's default
        // retry count and backoff multiplier.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type skips the modal loader, because the swipe gesture already shows
        // its own indicator.
        progress_type = "";
        swipeRefreshLayout.setRefreshing(true);
        // Reloads with the current filter, so a refresh keeps whichever member the spinner shows.
        updateData(str_retailer_id);
    }

    public void Get_member_list(){
        // The member list takes only the login values and no filter, so it is fetched once per
        // view creation.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.GET, ServerUtils.Base_url_Api + "Distributormemberwall.aspx?" +
                "ClientIDs=" + GlobalVariable.client_id + "" +
                "&MobileNo=" + GlobalVariable.phone + "" +
                "&Tpass=" + GlobalVariable.tpass + "", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.length() > 0) {
                        JSONArray jsonArray = response.getJSONArray("History");
                        // The arrays get one slot more than the members, for the leading ALL
                        // entry; for example, 2 members give arrays of length 3 with the members
                        // at indices 1 and 2.
                        retailer_name = new String[jsonArray.length()+1];
                        retailer_id = new String[jsonArray.length()+1];
                        // Entry 0 selects all members
                        retailer_name[0] = "ALL";
                        retailer_id[0] = "all";
                        // With zero members the arrays still hold the ALL entry, but the spinner
                        // gets no adapter.
                        if (jsonArray.length()!=0){
                            for (int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject_member = jsonArray.getJSONObject(i);
                                // The label shows the name with the id in brackets, while
                                // retailer_id keeps the bare id for the request.
                                retailer_name[i+1] = jsonObject_member.getString("Member_Name")+ " ("+jsonObject_member.getString("Member_ID")+")";
                                retailer_id[i+1] = jsonObject_member.getString("Member_ID");
                            }

                            // The ArrayAdapter uses the retailer_name array, so spinner positions
                            // line up with retailer_id indices in the selection listener.
                            sp_select_member_my_member.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name));
                            sp_select_member_my_member.setTitle("Select Member");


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
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
}
