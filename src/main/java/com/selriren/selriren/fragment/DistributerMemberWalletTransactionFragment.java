/*
 * Shows a distributor's member wallet transactions in a swipe-to-refresh list, which can be
 * filtered to one member chosen from a searchable spinner. onCreateView wires the views and the
 * adapter, then starts two independent GET requests: one for the transactions of str_retailer_id
 * (initially "all") and one for the member list that fills the spinner. Choosing a spinner entry
 * or pulling to refresh goes through updateData, which empties listItem and refetches for the
 * current member id. progress_type decides whether a full-screen loader dialog or only the swipe
 * indicator shows progress. It stays "first" until the first pull-to-refresh sets it to empty.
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
import com.selriren.selriren.adapter.Distributer_MemberWalletTrans_Adapter;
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

public class DistributerMemberWalletTransactionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host context captured in onAttach. It is later cast to Activity for the network check and
     * the adapter, so the fragment must be hosted by an Activity.
     */
    Context mContext;

    RelativeLayout lay_error_view;
    LinearLayout lay_distributer_dist_member_wallet_trans;
    RecyclerView recyclerView_dist_member_wallet_trans;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<ContactModel> listItem;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_record_dist_member_wallet_trans;
    Distributer_MemberWalletTrans_Adapter distributerMemberWalletTransAdapter;
    ProgressDialog progressDialog;
    /**
     * Holds "first" from onCreateView until onRefresh sets it to empty; a fetch shows the loader
     * dialog only while it is "first".
     */
    String progress_type =  "";

    SearchableSpinner sp_select_member_dist_member_wallet_trans;
    /**
     * Parallel arrays built by Get_member_list: index 0 is the "ALL"/"all" entry and index i+1
     * holds member i, so a spinner position indexes both arrays directly.
     */
    String[] retailer_name, retailer_id;
    /**
     * Member id sent with every transaction request. "all" asks for all members, and a spinner
     * selection replaces it with the id at the selected position.
     */
    String str_retailer_id = "all";

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Factory that puts param1 and param2 into the argument Bundle before the framework attaches
     * the fragment.
     */
    public static DistributerMemberWalletTransactionFragment newInstance(String param1, String param2) {
        DistributerMemberWalletTransactionFragment fragment = new DistributerMemberWalletTransactionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public DistributerMemberWalletTransactionFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_distributer_member_wallet_transaction, container, false);

        // Set before any fetch so that the initial load shows the loader dialog.
        progress_type = "first";

        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        sp_select_member_dist_member_wallet_trans = (SearchableSpinner) view.findViewById(R.id.sp_select_member_dist_member_wallet_trans);

        lay_distributer_dist_member_wallet_trans = (LinearLayout) view.findViewById(R.id.lay_distributer_dist_member_wallet_trans);
        recyclerView_dist_member_wallet_trans = (RecyclerView) view.findViewById(R.id.recyclerView_dist_member_wallet_trans);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        txt_record_dist_member_wallet_trans = (TextView) view.findViewById(R.id.txt_record_dist_member_wallet_trans);

        // Must exist before the adapter is built below, since the adapter receives this same list.
        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        recyclerView_dist_member_wallet_trans.setHasFixedSize(true);
        recyclerView_dist_member_wallet_trans.setLayoutManager(new LinearLayoutManager(mContext));

        // Besides the list, the adapter receives the host cast to Activity and this fragment
        // itself.
        distributerMemberWalletTransAdapter = new Distributer_MemberWalletTrans_Adapter(mContext, listItem, (Activity) mContext, DistributerMemberWalletTransactionFragment.this);
        recyclerView_dist_member_wallet_trans.setAdapter(distributerMemberWalletTransAdapter);

        // Both requests start here independently, so transactions for "all" may arrive before or
        // after the member list.
        updateData(str_retailer_id);

        Get_member_list();

        sp_select_member_dist_member_wallet_trans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The position maps straight into retailer_id because both arrays share the offset
                // set up in Get_member_list; position 0 selects "all".
                str_retailer_id = retailer_id[position];
                updateData(str_retailer_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    /**
     * Empties the list and redraws before fetching, so rows for a previous member disappear while
     * the new request runs. When offline it only shows a toast and leaves the list empty.
     */
    public void updateData(String retailer_id)
    {
        listItem.clear();
        distributerMemberWalletTransAdapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Distributer_Member_wallet_transcation(retailer_id);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the wallet transactions for retailer_id. In the callbacks it either fills listItem
     * and shows the list with a record count, or hides the list and shows the error view.
     */
    public void Get_Distributer_Member_wallet_transcation(String retailer_id)
    {
        if (progress_type.equalsIgnoreCase("first"))
        {
            // A loader still showing from an earlier request is closed first, so two dialogs never
            // stack.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Only spaces are escaped here; for example an id of "AB 12" is sent as "AB%2012".
        String memberId = retailer_id.replaceAll(" ", "%20");

        // pass is passed through Uri.encode, while client_id, phone and tpass are appended as they
        // are.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "Distributormemberwallettrans.aspx?ClientIDs=" + GlobalVariable.client_id + "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&cpass=" + Uri.encode(GlobalVariable.pass)+ "&Memberid="+memberId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both progress indicators are stopped before parsing, so they end even
                        // when parsing fails.
                        swipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        try {

                            // An empty body leaves the views as they were.
                            if (response.length() > 0)
                            {
                                JSONObject jsonObject = new JSONObject(response);

                                // Status is compared case-insensitively, so "true" or "TRUE" also
                                // count as success.
                                if (jsonObject.getString("Status").equalsIgnoreCase("True"))
                                {
                                    JSONArray jsonArray = jsonObject.getJSONArray("History");
                                    if (jsonArray.length() != 0)
                                    {
                                        lay_error_view.setVisibility(View.GONE);

                                        lay_distributer_dist_member_wallet_trans.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                                        // For example, 3 entries in History give "( Record's : 3
                                        // )".
                                        String str_record = "( Record's : " + jsonArray.length() + " )";
                                        txt_record_dist_member_wallet_trans.setText(str_record);

                                        // Cleared again because another request may have filled
                                        // the list since updateData emptied it. This way each
                                        // successful response replaces the rows instead of adding
                                        // to them.
                                        listItem.clear();

                                        for (int i = 0; i < jsonArray.length(); i++)
                                        {
                                            // An entry missing any of the five keys is skipped on
                                            // its own and the others are still added, but the
                                            // record count above still includes it.
                                            try {

                                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);

                                                ContactModel contactModel = new ContactModel();

                                                contactModel.setMember_wallet_trans_member_id_dist(jsonObject_ban.getString("Member_ID"));
                                                contactModel.setMember_wallet_trans_member_name_dist(jsonObject_ban.getString("Member_Name"));
                                                contactModel.setMember_wallet_trans_credit_dist(jsonObject_ban.getString("Credit"));
                                                contactModel.setMember_wallet_trans_current_wallet_dist(jsonObject_ban.getString("Current_Wallet"));
                                                contactModel.setMember_wallet_trans_debit_dist(jsonObject_ban.getString("Debit"));

                                                listItem.add(contactModel);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        distributerMemberWalletTransAdapter.notifyDataSetChanged(); // refresh the adapter
                                    }
                                    else
                                    {
                                        // An empty History hides the list, shows the error view
                                        // and blanks the record count.
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        lay_error_view.setVisibility(View.VISIBLE);

                                        lay_distributer_dist_member_wallet_trans.setVisibility(View.GONE);
                                        txt_record_dist_member_wallet_trans.setText("");
                                    }

                                }
                                else
                                {
                                    // Any Status other than "True" is handled the same way as an
                                    // empty History.
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);

                                    lay_distributer_dist_member_wallet_trans.setVisibility(View.GONE);
                                    txt_record_dist_member_wallet_trans.setText("");
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or a missing Status or History key ends here. The
                            // swipe indicator is stopped and the views keep their previous state.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures close the indicators and tell the user with a toast.
                // The list stays empty, as updateData left it.
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext.getApplicationContext(), "Unable to load transactions, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for every call, with a 60000 ms initial timeout, Volley's
        // default retry count and a backoff multiplier of 1.0.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh()
    {
        // Clearing progress_type means this fetch and every later one, including those from
        // spinner selections, rely on the swipe indicator instead of the loader dialog.
        progress_type = "";
        swipeRefreshLayout.setRefreshing(true);
        updateData(str_retailer_id);
    }

    /**
     * Loads the distributor's members and fills the spinner with an "ALL" entry followed by one
     * "Name (ID)" entry per member.
     */
    public void Get_member_list()
    {
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api+"Distributormemberwall.aspx?ClientIDs="+GlobalVariable.client_id+"&MobileNo="+GlobalVariable.phone+"&Tpass="+GlobalVariable.tpass, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.length()>0)
                            {

                                JSONArray jsonArray=response.getJSONArray("History");

                                // One extra slot holds the "ALL" entry. With 2 members both arrays
                                // have length 3, and member i lands at index i+1.
                                retailer_name = new String[jsonArray.length()+1];
                                retailer_id = new String[jsonArray.length()+1];

                                retailer_name[0] = "ALL";
                                retailer_id[0] = "all";

                                // With no members the arrays hold only the "ALL" entry, and no
                                // adapter is attached to the spinner.
                                if(jsonArray.length()!=0)
                                {

                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject object=jsonArray.getJSONObject(i);

                                        // The label combines name and id, but only the id goes
                                        // into retailer_id for the request.
                                        retailer_name[i+1] = object.getString("Member_Name") + " (" + object.getString("Member_ID") + ")";
                                        retailer_id[i+1] = object.getString("Member_ID");
                                    }

                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, retailer_name);
                                    sp_select_member_dist_member_wallet_trans.setAdapter(dataAdapter);
                                    sp_select_member_dist_member_wallet_trans.setTitle("Select Member");
                                }

                            }

                        } catch (JSONException e) {
                            // A missing History key or a bad entry stops the filling. The arrays
                            // may then be partly filled, and no adapter is set.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Failures of the member list request are ignored. The spinner then has no entries,
            // while transactions for "all" still load.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Uses the same per-call queue and retry settings as the transaction request.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
