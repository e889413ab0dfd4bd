/*
 * Loads a ration card's transaction records from a web service and lists them in a pull-to-refresh
 * RecyclerView. onCreateView wires the list, the adapter and the refresh listener, then calls
 * updateData. updateData clears the shared listItem and, when online, calls
 * Get_Family_Details_method, which sends a Volley GET keyed by
 * GlobalVariable.str_ration_card_ration_number. The response listener turns each element of the
 * "pd" array into a ContactModel, appends it to listItem and notifies the adapter; an empty array,
 * bad JSON or a network error shows the error view instead. progress_type separates the first
 * load, which shows a full-screen loader dialog, from swipe refreshes, which use the refresh
 * spinner.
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
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.History_RationCardReport_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditScoreLoan_TotalAccounts_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Loader dialog, created only on a "first" load; both listeners dismiss it when it is
     * non-null.
     */
    ProgressDialog progressDialog;
    /**
     * Set to "first" in onCreateView and cleared by onRefresh, so the dialog appears only for the
     * load that follows view creation.
     */
    String progress_type="";
    Context mContext;

    LinearLayout lay_total_account_creditScoreLoan_list;
    RelativeLayout lay_error_view_totalAccounts_creditScoreLoan_report;
    SwipeRefreshLayout swipeRefreshLayout_totalAccounts_creditScoreLoan_report;
    RecyclerView recyclerView_totalAccounts_creditScoreLoan_report;
    /**
     * The same instance is handed to the adapter; updateData and the response listener change it
     * in place, then call notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    History_RationCardReport_Adapter history_rationCardReport_adapter;

    public CreditScoreLoan_TotalAccounts_Fragment() {
        // Required empty public constructor
    }

    public static CreditScoreLoan_TotalAccounts_Fragment newInstance(String param1, String param2) {
        CreditScoreLoan_TotalAccounts_Fragment fragment = new CreditScoreLoan_TotalAccounts_Fragment();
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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_credit_score_loan_total_accounts, container, false);

        progress_type = "first";

        lay_total_account_creditScoreLoan_list = v.findViewById(R.id.lay_total_account_creditScoreLoan_list);
        lay_error_view_totalAccounts_creditScoreLoan_report = v.findViewById(R.id.lay_error_view_totalAccounts_creditScoreLoan_report);
        swipeRefreshLayout_totalAccounts_creditScoreLoan_report = v.findViewById(R.id.swipeRefreshLayout_totalAccounts_creditScoreLoan_report);
        recyclerView_totalAccounts_creditScoreLoan_report = v.findViewById(R.id.recyclerView_totalAccounts_creditScoreLoan_report);

        // Created before the adapter, which receives this list a few steps below.
        listItem = new ArrayList<>();
        // A pull-to-refresh gesture calls onRefresh on this fragment.
        swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setOnRefreshListener(this);
        swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView_totalAccounts_creditScoreLoan_report.setHasFixedSize(true);
        recyclerView_totalAccounts_creditScoreLoan_report.setLayoutManager(new LinearLayoutManager(mContext));
        history_rationCardReport_adapter = new History_RationCardReport_Adapter(mContext, listItem);
        recyclerView_totalAccounts_creditScoreLoan_report.setAdapter(history_rationCardReport_adapter);

        // Initial load; progress_type is "first" at this point, so the loader dialog shows.
        updateData();

        return v;
    }

    /**
     * Clears the list and notifies the adapter before the request, so old rows disappear even when
     * offline; in that case only a toast is shown, and the error and list views keep their current
     * visibility.
     */
    public void updateData(){
        listItem.clear();
        history_rationCardReport_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)){
            Get_Family_Details_method();
        }else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the request, and Volley delivers the result to the two listeners on the main thread;
     * the loader dialog is shown first only on a "first" load.
     */
    public void Get_Family_Details_method(){
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)){
            if (progress_type.equalsIgnoreCase("first")){
                // Shows an indeterminate dialog with no title or message, swaps its content for
                // the custom loader layout, and makes the window background transparent so only
                // that layout is visible.
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            // GET with no request body; the ration card number from GlobalVariable is appended as
            // the rationcardid query value.
            JsonObjectRequest loginInformetion = new JsonObjectRequest(Request.Method.GET,
                    "https://banking.example/ration/Transaction_Data.php?&rationcardid=" + GlobalVariable.str_ration_card_ration_number,
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Stops the spinner and closes the dialog before parsing, so both the list and
                    // error outcomes leave no progress indicator on screen.
                    swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setRefreshing(false);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        // A missing or non-array "pd" throws here and reaches the outer catch,
                        // which shows the error view.
                        JSONArray jsonArray_pd = response.getJSONArray("pd");
                        // At least one element is required to show the list; an empty response
                        // falls to the error view.
                        if (jsonArray_pd.length()>0){
                            lay_error_view_totalAccounts_creditScoreLoan_report.setVisibility(View.GONE);
                            lay_total_account_creditScoreLoan_list.setVisibility(View.VISIBLE);
                            swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setVisibility(View.VISIBLE);

                            for (int i=0; i<jsonArray_pd.length(); i++){
                                JSONObject jsonObject = null;
                                // Each record has its own try, and its model is added only after
                                // all nine fields are read. A record missing any field is skipped
                                // while the rest are kept: three records with the second lacking
                                // "rice" give two rows.
                                try {
                                    jsonObject = jsonArray_pd.getJSONObject(i);
                                    ContactModel contactModel = new ContactModel();
                                    contactModel.setRation_card_report_updated_on(jsonObject.getString("updated_on"));
                                    contactModel.setRation_card_report_home_state_name(jsonObject.getString("home_state_name"));
                                    contactModel.setRation_card_report_sale_fps_id(jsonObject.getString("sale_fps_id"));
                                    contactModel.setRation_card_report_receipt_id(jsonObject.getString("receipt_id"));
                                    contactModel.setRation_card_report_member_name(jsonObject.getString("member_name"));
                                    contactModel.setRation_card_report_rice(jsonObject.getString("rice"));
                                    contactModel.setRation_card_report_scheme_name(jsonObject.getString("scheme_name"));
                                    contactModel.setRation_card_report_sale_state_name(jsonObject.getString("sale_state_name"));
                                    contactModel.setRation_card_report_wheat(jsonObject.getString("wheat"));
                                    listItem.add(contactModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A single notify after the loop redraws all appended rows.
                            history_rationCardReport_adapter.notifyDataSetChanged();
                        } else {
                            // An empty result shows the error view; the
                            // SwipeRefreshLayout visibility is left unchanged here.
                            swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setRefreshing(false);
                            lay_error_view_totalAccounts_creditScoreLoan_report.setVisibility(View.VISIBLE);
                            lay_total_account_creditScoreLoan_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setRefreshing(false);
                        lay_error_view_totalAccounts_creditScoreLoan_report.setVisibility(View.VISIBLE);
                        lay_total_account_creditScoreLoan_list.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setRefreshing(false);
                    lay_error_view_totalAccounts_creditScoreLoan_report.setVisibility(View.VISIBLE);
                    lay_total_account_creditScoreLoan_list.setVisibility(View.GONE);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Volley retry policy with a 60000 ms initial timeout, one retry and a backoff
            // multiplier of 1, so the retry waits up to 120000 ms before the error listener runs.
            loginInformetion.setRetryPolicy(new DefaultRetryPolicy( 60000, 1, 1 ) );
            requestQueue.add(loginInformetion);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout_totalAccounts_creditScoreLoan_report.setRefreshing(true);
        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the Retailer role, casts the host to MainActivity to set its third header text.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("Total Account's");
        }
    }
}
