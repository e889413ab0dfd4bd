/*
 * Shows the distributor's own fund requests in a swipe-to-refresh list. onCreateView wires the
 * views and the adapter over listItem, then calls updateData, which empties the list, checks
 * connectivity and sends one GET request. Its callback either fills listItem and shows the list
 * with a record count, or hides the list and shows the error view. progress_type is "first" for
 * the initial load, which shows a loader dialog, and onRefresh clears it so later loads use only
 * the swipe indicator. Every load sends the same request, with no filter.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Distributer_MyFundRequest_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerMyFundRequestFragment extends Fragment

        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys that newInstance uses for its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Context from onAttach. It is cast to Activity for the network check, so the host must be an
     * Activity.
     */
    Context mContext;

    RelativeLayout lay_error_view;
    LinearLayout lay_distributer_my_fund_request;
    RecyclerView recyclerView_distributer_my_fund_request;
    /**
     * List shared with the adapter and refilled in place; updateData is the only place where it is
     * emptied.
     */
    private List<ContactModel> listItem;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_record_distributer_my_fund_request;
    Distributer_MyFundRequest_Adapter distributerMyFundRequestAdapter;
    ProgressDialog progressDialog;
    /**
     * Holds "first" from onCreateView until onRefresh; a fetch opens the loader dialog only while
     * it is "first".
     */
    String progress_type = "";

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Stores param1 and param2 in the fragment's arguments before it is attached.
     */
    public static DistributerMyFundRequestFragment newInstance(String param1, String param2)
    {
        DistributerMyFundRequestFragment fragment = new DistributerMyFundRequestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor, needed so the framework can recreate the fragment.
     */
    public DistributerMyFundRequestFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_distributer_my_fund_request, container, false);

        // Set before updateData so that the first load shows the loader dialog.
        progress_type = "first";

        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);

        lay_distributer_my_fund_request = (LinearLayout) view.findViewById(R.id.lay_distributer_my_fund_request);
        recyclerView_distributer_my_fund_request = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_my_fund_request);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        txt_record_distributer_my_fund_request = (TextView) view.findViewById(R.id.txt_record_distributer_my_fund_request);

        // Created before the adapter, so the adapter holds this same list instance.
        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,android.R.color.holo_blue_dark);

        recyclerView_distributer_my_fund_request.setHasFixedSize(true);
        recyclerView_distributer_my_fund_request.setLayoutManager(new LinearLayoutManager(mContext));

        distributerMyFundRequestAdapter = new Distributer_MyFundRequest_Adapter(mContext, listItem);
        recyclerView_distributer_my_fund_request.setAdapter(distributerMyFundRequestAdapter);

        updateData();

        return view;
    }

    /**
     * Clearing and redrawing first removes old rows before the request. The response appends
     * without clearing, so this step is what keeps rows from doubling across loads. When offline,
     * only a toast is shown.
     */
    public void updateData()
    {
        listItem.clear();
        distributerMyFundRequestAdapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_My_Fund_Request_List_Distributer();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the fund request list and maps each History entry into a ContactModel row.
     */
    public void Get_My_Fund_Request_List_Distributer()
    {
        if (progress_type.equalsIgnoreCase("first"))
        {
            // Opened only while progress_type is "first", that is, for loads before the first
            // pull-to-refresh. It shows the custom loader layout with an animated image on a
            // transparent window.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Only client_id, phone and tpass are sent, and none of them is URL-encoded here.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "distibutormyfundrequest.aspx?ClientIDs=" + GlobalVariable.client_id + "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // The null check covers loads where no dialog has been opened yet, for
                        // example when the first load was skipped because the device was offline.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {

                            // An empty body changes nothing beyond stopping the indicators.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);

                                // The top-level Status decides success case-insensitively. Each
                                // entry also has its own Status field, read below as that
                                // request's transaction status.
                                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("History");
                                    if (jsonArray.length() != 0) {
                                        lay_error_view.setVisibility(View.GONE);

                                        lay_distributer_my_fund_request.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                                        // The count comes from History, so 4 entries give "(
                                        // Record's : 4 )" even if some of them fail to parse.
                                        String str_record = "( Record's : " + jsonArray.length() + " )";
                                        txt_record_distributer_my_fund_request.setText(str_record);

                                        // Rows are appended to listItem, which is not cleared
                                        // here.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {

                                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);

                                                ContactModel contactModel = new ContactModel();

                                                // Keys are read exactly as the server sends them,
                                                // including Member_Id, Transection_Number and
                                                // Check_Date. A missing key throws and skips only
                                                // this entry.
                                                contactModel.setMy_fund_request_member_id_dist(jsonObject_ban.getString("Member_Id"));
                                                contactModel.setMy_fund_request_member_name_dist(jsonObject_ban.getString("Member_Name"));
                                                contactModel.setMy_fund_request_from_bank_dist(jsonObject_ban.getString("From_Bank"));
                                                contactModel.setMy_fund_request_to_bank_dist(jsonObject_ban.getString("To_Bank"));
                                                contactModel.setMy_fund_request_to_member_dist(jsonObject_ban.getString("To_Member"));
                                                contactModel.setMy_fund_request_payment_mode_dist(jsonObject_ban.getString("Payment_Mode"));
                                                contactModel.setMy_fund_request_transcation_number_dist(jsonObject_ban.getString("Transection_Number"));
                                                contactModel.setMy_fund_request_date_dist(jsonObject_ban.getString("Check_Date"));
                                                contactModel.setMy_fund_request_status_transcation_dist(jsonObject_ban.getString("Status"));
                                                contactModel.setMy_fund_request_amount_dist(jsonObject_ban.getString("Fund_Amount"));

                                                listItem.add(contactModel);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        distributerMyFundRequestAdapter.notifyDataSetChanged(); // refresh the adapter
                                    } else {
                                        // An empty History hides the list, shows the error view
                                        // and blanks the record count.
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        lay_error_view.setVisibility(View.VISIBLE);

                                        lay_distributer_my_fund_request.setVisibility(View.GONE);
                                        txt_record_distributer_my_fund_request.setText("");
                                    }

                                } else {
                                    // A Status other than "True" is treated like an empty History.
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);

                                    lay_distributer_my_fund_request.setVisibility(View.GONE);
                                    txt_record_distributer_my_fund_request.setText("");
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or a missing top-level key only stops the swipe
                            // indicator, and the views keep their last state.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the indicators stop and a toast is shown. The list
                // stays empty because updateData cleared it.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mContext.getApplicationContext(), "Unable to load fund requests. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // A new queue is created per call, with a 60000 ms initial timeout, Volley's default retry
        // count and a backoff multiplier of 1.0.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh()
    {
        // Cleared so that this load and every later one use only the swipe indicator.
        progress_type = "";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

}
