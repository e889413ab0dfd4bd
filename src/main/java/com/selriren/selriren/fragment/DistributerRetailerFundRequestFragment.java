/*
 * Shows a distributor the fund requests made by their retailers, fetched from the server and
 * optionally filtered by one member picked in a searchable spinner. onCreateView wires the views,
 * loads the requests for "all" members and separately fetches the member list that fills the
 * spinner. Picking a member or pulling to refresh goes through updateData, which clears the shared
 * listItem and calls Get_Distributer_Retailer_Fund_Request_List. That call parses the "History"
 * array into ContactModel rows and switches between the list and the error view. request_seq lets
 * only the newest response touch the UI, and progress_type decides whether a full-screen loader
 * dialog is shown.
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
import com.selriren.selriren.adapter.Distributer_RetailerFundRequest_Adapter;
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

public class DistributerRetailerFundRequestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener  {
    RecyclerView recyclerView_distributer_retailer_fund_request;
    SwipeRefreshLayout swipeRefreshLayout;
    Distributer_RetailerFundRequest_Adapter distributerRetailerFundRequestAdapter;
    private List<ContactModel> listItem;
    Context mContext;
    ProgressDialog progressDialog;
    /**
     * Set to "first" when a full-screen loader dialog should appear for the next request, and to
     * "" on swipe refresh, where the swipe indicator shows progress instead.
     */
    String progress_type="";
    LinearLayout lay_distributer_retailer_fund_request;
    RelativeLayout lay_error_view;
    TextView txt_record_distributer_retailer_fund_request;
    SearchableSpinner sp_select_member_retailer_fund_request;
    /**
     * Parallel arrays filled by Get_member_list, where index 0 holds "ALL"/"all" and index n+1
     * holds the nth member; they stay null until the member response arrives.
     */
    String[] retailer_id,retailer_name;
    /**
     * The filter currently applied, which onRefresh reuses so a pull-to-refresh keeps the selected
     * member.
     */
    String str_retailer_id="all";
    /**
     * Incremented for every list request; each response compares its captured value with this
     * field and drops itself if a newer request was sent since.
     */
    int request_seq = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views, requests and dialogs; several calls cast it to Activity, so the
        // host must be an Activity.
        mContext = context;

    }
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance stores its two arguments under these keys in the fragment's arguments Bundle.
     */
    private static final String ARG_PARAM2 = "param2";

    public DistributerRetailerFundRequestFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DistributerRetailerFundRequestFragment.
     */
    public static DistributerRetailerFundRequestFragment newInstance(String param1, String param2) {
        DistributerRetailerFundRequestFragment fragment = new DistributerRetailerFundRequestFragment();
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
        View view= inflater.inflate(R.layout.fragment_distributer_retailer_fund_request, container, false);
        // Makes the first load after the view is created show the loader dialog.
        progress_type = "first";
        // Get id
        lay_error_view=(RelativeLayout)view.findViewById(R.id.lay_error_view);
        lay_distributer_retailer_fund_request=(LinearLayout)view.findViewById(R.id.lay_distributer_retailer_fund_request);
        recyclerView_distributer_retailer_fund_request=(RecyclerView) view.findViewById(R.id.recyclerView_distributer_retailer_fund_request);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        sp_select_member_retailer_fund_request=(SearchableSpinner)view.findViewById(R.id.sp_select_member_retailer_fund_request);
        txt_record_distributer_retailer_fund_request=(TextView) view.findViewById(R.id.txt_record_distributer_retailer_fund_request);

        // The adapter receives this same list instance, so clearing or adding to it and then
        // calling notifyDataSetChanged is how the screen is updated.
        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView_distributer_retailer_fund_request.setHasFixedSize(true);
        recyclerView_distributer_retailer_fund_request.setLayoutManager(new LinearLayoutManager(mContext));
        distributerRetailerFundRequestAdapter = new Distributer_RetailerFundRequest_Adapter(mContext, listItem,(Activity) mContext,this);
        recyclerView_distributer_retailer_fund_request.setAdapter(distributerRetailerFundRequestAdapter);


        // Requests for all members load at once, without waiting for the member list that fills
        // the spinner.
        updateData("all");
        Get_member_list();
        sp_select_member_retailer_fund_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes retailer_id, which lines up with the spinner labels because
                // both arrays are filled in the same loop; position 0 maps to "all".
                str_retailer_id=retailer_id[i];
                progress_type = "first";
                updateData(str_retailer_id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return  view;
    }


    public void updateData(String retailer_id) {
        // Clears the old rows first, so stale data disappears even when the device is offline or
        // the request later fails.
        listItem.clear();
        distributerRetailerFundRequestAdapter.notifyDataSetChanged();
        // When offline, only a toast is shown and the list stays empty.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Distributer_Retailer_Fund_Request_List(retailer_id);
        } else
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
    }


    public void Get_Distributer_Retailer_Fund_Request_List(String retailer_id) {
        // Example: selecting member A sends seq 1, then selecting B sends seq 2; if A's response
        // arrives late, 1 != 2 and it is ignored, so A's rows are not appended to B's list.
        final int seq = ++request_seq;
        if(progress_type.equalsIgnoreCase("first")) {
            // Any loader still open from an earlier request is dismissed so dialogs do not stack.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable
                    (new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
        }
        // Only spaces are escaped, as %20, before the id is placed in the query string; other
        // characters are sent as they are.
        retailer_id=retailer_id.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "Distributormemberfundrequest.aspx?ClientIDs="+GlobalVariable.client_id+"&MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass+"&Memberid=" + retailer_id, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stale responses return before touching the views or the dialog, leaving both to
                // the newest request.
                if (seq != request_seq) return;
                swipeRefreshLayout.setRefreshing(false);
                JSONArray jsonArray;
                progressDialog.dismiss();
                try {
                    // An empty body changes nothing on screen apart from stopping the refresh
                    // indicator and closing the loader.
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            jsonArray = jsonObject.getJSONArray("History");
                            if (jsonArray.length() != 0) {
                                lay_error_view.setVisibility(View.GONE);
                                lay_distributer_retailer_fund_request.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                // Uses the raw array length, so entries that later fail to parse
                                // are still counted; three entries give "( Record's : 3 )".
                                String count = "( Record's : " + jsonArray.length() + " )";
                                txt_record_distributer_retailer_fund_request.setText(count);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry has its own try, so an entry missing any key is
                                    // skipped while the rest are still added.
                                    try {
                                        JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                        ContactModel contactModel = new ContactModel();
                                        contactModel.setRetailer_fund_request_id(jsonObject_ban.getString("Id"));
                                        contactModel.setRetailer_fund_request_member_id(jsonObject_ban.getString("Member_Id"));
                                        contactModel.setRetailer_fund_request_member_name(jsonObject_ban.getString("Member_Name"));
                                        contactModel.setRetailer_fund_request_from_bank(jsonObject_ban.getString("From_Bank"));
                                        contactModel.setRetailer_fund_request_to_bank(jsonObject_ban.getString("To_Bank"));
                                        contactModel.setRetailer_fund_request_to_member(jsonObject_ban.getString("To_Member"));
                                        contactModel.setRetailer_fund_request_payment_mode(jsonObject_ban.getString("Payment_Mode"));
                                        contactModel.setRetailer_fund_request_payment_proof(jsonObject_ban.getString("Payment_Proof"));
                                        contactModel.setRetailer_fund_request_check_or_dn_number(jsonObject_ban.getString("Check_OR_Ddnumber"));
                                        contactModel.setRetailer_fund_request_date(jsonObject_ban.getString("Check_Date"));
                                        contactModel.setRetailer_fund_request_status(jsonObject_ban.getString("Status"));
                                        contactModel.setRetailer_fund_request_amount(jsonObject_ban.getString("Fund_Amount"));
                                        listItem.add(contactModel);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                distributerRetailerFundRequestAdapter.notifyDataSetChanged();
                            }else{
                                swipeRefreshLayout.setVisibility(View.GONE);
                                lay_error_view.setVisibility(View.VISIBLE);
                                lay_distributer_retailer_fund_request.setVisibility(View.GONE);
                                txt_record_distributer_retailer_fund_request.setText("");
                            }
                        }else{
                            swipeRefreshLayout.setVisibility(View.GONE);
                            lay_error_view.setVisibility(View.VISIBLE);
                            lay_distributer_retailer_fund_request.setVisibility(View.GONE);
                            txt_record_distributer_retailer_fund_request.setText("");
                        }
                    }
                } catch (JSONException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (seq != request_seq) return;
                // On a network error only the loader is closed; the list remains cleared from
                // updateData.
                progressDialog.dismiss();

            }
        });

        // A new RequestQueue is created for each call rather than shared across requests.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // 60-second timeout, one retry, and a backoff multiplier of 1.0, so the retry uses the
        // same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh skips the loader dialog because the swipe indicator already shows
        // progress.
        progress_type = "";
        swipeRefreshLayout.setRefreshing(true);
        updateData(str_retailer_id);

    }


    /**
     * Fetches the distributor's members and builds the spinner entries; it runs independently of
     * the fund-request list.
     */
    public void Get_member_list() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,  ServerUtils.Base_url_Api + "Distributormemberwall.aspx?ClientIDs="+GlobalVariable.client_id+"&MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray jsonArray;
                        try {
                            // JSONObject.length() counts keys, so this only skips a response
                            // object that has no keys at all.
                            if (response.length() > 0) {
                                jsonArray = response.getJSONArray("History");
                                // One extra slot is reserved for the "ALL" entry; two members give
                                // arrays of length 3 with the members at indexes 1 and 2.
                                retailer_name=new String[jsonArray.length()+1];
                                retailer_id=new String[jsonArray.length()+1];
                                retailer_name[0]="ALL";
                                retailer_id[0]="all";

                                // With no members the adapter is never set, so the spinner gets no
                                // entries, not even "ALL".
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject_member = jsonArray.getJSONObject(i);
                                        // Labels read "Name (ID)", while the matching retailer_id
                                        // slot holds only the ID sent as Memberid.
                                        retailer_name[i+1]=jsonObject_member.getString("Member_Name")+" ("+jsonObject_member.getString("Member_ID")+")";
                                        retailer_id[i+1]=jsonObject_member.getString("Member_ID");
                                    }
                                    sp_select_member_retailer_fund_request.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name));
                                    sp_select_member_retailer_fund_request.setTitle("Select Member");

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Errors are ignored here, so a failed fetch leaves the spinner unpopulated and
            // retailer_id null.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue queue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(jsonObjectRequest);
    }

}
