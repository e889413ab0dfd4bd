/*
 * Shows a list of deactivated members fetched from the server in a RecyclerView with
 * pull-to-refresh. onCreateView binds the views, builds the adapter over listItem and calls
 * updateData, which empties the list and, when the network is available, runs
 * Get_Deactive_Member_List_Distributer. That request parses the response, adds one ContactModel
 * per History entry to listItem and switches between the list layout and an error view.
 * progress_type picks the loading indicator: "first" on the initial load shows a modal loader,
 * while onRefresh clears it so later loads use only the swipe spinner.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Distributer_DeactiveMember_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerDeactiveMemberFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    /**
     * Set to "first" in onCreateView and to "" in onRefresh; only the value "first", compared
     * ignoring case, makes the fetch show the modal loader.
     */
    String progress_type="";
    LinearLayout lay_distributer_deactiver_member;RelativeLayout lay_error_view;
    RecyclerView recyclerView_distributer_deactiver_member;TextView txt_record_deactive_member_dist;
    /**
     * progressDialog keeps the loader created on the first load; later fetches do not create a new
     * one, and the response handlers dismiss whatever it holds.
     */
    SwipeRefreshLayout swipeRefreshLayout;private List<ContactModel> listItem;ProgressDialog progressDialog;
    Distributer_DeactiveMember_Adapter distributerDeactiveMemberdapter;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Stores both strings in the argument bundle; because they go through setArguments, the
     * framework hands the same bundle back if it recreates the fragment.
     */
    public static DistributerDeactiveMemberFragment newInstance(String param1, String param2) {
        DistributerDeactiveMemberFragment fragment = new DistributerDeactiveMemberFragment();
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
        View view=inflater.inflate(R.layout.fragment_distributer_deactive_member, container, false);

        // Marks the coming updateData call as the first load, so it gets the modal loader instead
        // of the swipe indicator.
        progress_type="first";
        lay_error_view=(RelativeLayout)view.findViewById(R.id.lay_error_view);
        lay_distributer_deactiver_member=(LinearLayout)view.findViewById(R.id.lay_distributer_deactiver_member);
        recyclerView_distributer_deactiver_member = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_deactiver_member);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        txt_record_deactive_member_dist=(TextView)view.findViewById(R.id.txt_record_deactive_member_dist);

        // listItem must exist before the adapter is built on it; later fetches add to this same
        // instance and then notify the adapter, and it is only ever cleared, not replaced.
        listItem = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Tells RecyclerView that adapter changes do not alter its own dimensions, so a notify
        // does not force a relayout of its parent.
        recyclerView_distributer_deactiver_member.setHasFixedSize(true);
        recyclerView_distributer_deactiver_member.setLayoutManager(new LinearLayoutManager(mContext));
        distributerDeactiveMemberdapter=new Distributer_DeactiveMember_Adapter(mContext,listItem);
        recyclerView_distributer_deactiver_member.setAdapter(distributerDeactiveMemberdapter);
        updateData();

        return view;
    }

    public void   updateData(){
        // Clearing and notifying before the request makes rows from the last load vanish at once;
        // if the request fails or the device is offline, the list stays empty.
        listItem.clear();
        distributerDeactiveMemberdapter.notifyDataSetChanged();

        // check internet connection
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Deactive_Member_List_Distributer();
        } else {
            // The offline branch stops the spinner that onRefresh started, since no response will
            // arrive to stop it.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }
    public void Get_Deactive_Member_List_Distributer(){
        if (progress_type.equalsIgnoreCase("first")) {
            // Show the custom loader only on the first load
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_loader);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "distibutordeactivemember.aspx?ClientIDs="+ GlobalVariable.client_id+"&MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Both indicators stop as soon as any response arrives, before parsing, so a
                // JSONException below cannot leave them running.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // An empty body changes no visibility, so the views keep whatever state the
                    // previous load left.
                    if (response.length() > 0) {
                        // The body is parsed by hand from a StringRequest; a non-JSON body or a
                        // missing "Status" or "History" key ends in the outer catch.
                        JSONObject json_object = new JSONObject(response);
                        String status = json_object.getString("Status");
                        if (status.equalsIgnoreCase("True")) {

                            JSONArray ja = json_object.getJSONArray("History");
                            if (ja.length() != 0) {
                                lay_error_view.setVisibility(View.GONE);
                                lay_distributer_deactiver_member.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);

                                // The count is the History length, including any entry the loop
                                // skips; for three entries the label reads "( Record's : 3 )".
                                String str_record="( Record's : "+ja.length()+" )";
                                txt_record_deactive_member_dist.setText(str_record);

                                for (int i = 0; i < ja.length(); i++) {

                                    // Each entry has its own try, so an entry missing any of the
                                    // twelve fields is left out while the others are still added.
                                    try {
                                        JSONObject jsonObject = ja.getJSONObject(i);

                                        ContactModel contactModel = new ContactModel();

                                        contactModel.setMember_id_deactive_member(jsonObject.getString("Member_Id"));
                                        contactModel.setFirst_name_deactive_member(jsonObject.getString("First_Name"));
                                        contactModel.setLast_name_deactive_member(jsonObject.getString("Last_Name"));
                                        contactModel.setEmail_id_deactive_member(jsonObject.getString("Email_Id"));
                                        contactModel.setMobile_number_deactive_member(jsonObject.getString("Mobile_Number"));
                                        contactModel.setPin_code_deactive_member(jsonObject.getString("Pin_Code"));
                                        contactModel.setState_deactive_member(jsonObject.getString("State"));
                                        contactModel.setCity_deactive_member(jsonObject.getString("City"));
                                        contactModel.setLandmark_deactive_member(jsonObject.getString("Land_Mark"));
                                        contactModel.setLandline_deactive_member(jsonObject.getString("Land_Line"));
                                        contactModel.setAddress_deactive_member(jsonObject.getString("Address"));
                                        contactModel.setMember_type_deactive_member(jsonObject.getString("Member_Type"));

                                        listItem.add(contactModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A single notify after the loop redraws all added rows at once.
                                distributerDeactiveMemberdapter.notifyDataSetChanged();
                            } else {
                                // An empty History hides the list, shows the error view and blanks
                                // the count label.
                                swipeRefreshLayout.setVisibility(View.GONE);
                                lay_error_view.setVisibility(View.VISIBLE);
                                lay_distributer_deactiver_member.setVisibility(View.GONE);

                                txt_record_deactive_member_dist.setText("");
                            }

                        } else {
                            // Any Status other than "True" is handled the same way as an empty
                            // list.
                            swipeRefreshLayout.setVisibility(View.GONE);
                            lay_error_view.setVisibility(View.VISIBLE);
                            lay_distributer_deactiver_member.setVisibility(View.GONE);

                            txt_record_deactive_member_dist.setText("");
                        }
                    }

                } catch (JSONException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or timeout error only stops the indicators; the list stays empty from
                // updateData and the layout visibility is unchanged.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60000 ms timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the modal loader from opening, so the swipe spinner alone
        // shows progress.
        progress_type="";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }
}
