/*
 * Loads the current user's self-token records from a server endpoint and shows them in a
 * pull-to-refresh list. onCreateView wires the views and the adapter around the shared listItem
 * and then calls updateData. A swipe reaches onRefresh, which calls updateData again. updateData
 * empties the list and, when a network is available, sends a GET request whose callbacks parse the
 * "History" array into ContactModel rows and switch between the list layout and an error layout.
 * progress_type decides whether a full-screen loader dialog appears: it is "first" on the initial
 * load and empty after a swipe.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Distributer_AddSelfTokenReport_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerAddSelfTokenReportFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    Context mContext;
    RecyclerView recyclerView_distributer_add_self_token_report;
    LinearLayout lay_distributer_add_self_token_report;
    RelativeLayout lay_error_view_add_self_token_report;
    TextView txt_record_distributer_add_self_token_report;
    SwipeRefreshLayout swipeRefreshLayout_add_self_token_report;
    Distributer_AddSelfTokenReport_Adapter distributerAddSelfTokenReportAdapter;
    /**
     * Holds "first" while the custom loader dialog should be shown. onRefresh sets it to "" so
     * that swipe reloads show only the SwipeRefreshLayout spinner.
     */
    String progress_type="";
    /**
     * The adapter holds this same list instance. updateData clears it and the response callback
     * appends to it, so every change is followed by notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ProgressDialog progressDialog;

    public DistributerAddSelfTokenReportFragment() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the Toast, Glide, the request queue and the network check. The network check
        // casts it to Activity, so that cast fails unless the host is an Activity.
        mContext=context;
    }
    /**
     * Stores the two strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static DistributerAddSelfTokenReportFragment newInstance(String param1, String param2) {
        DistributerAddSelfTokenReportFragment fragment = new DistributerAddSelfTokenReportFragment();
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
        View view =inflater.inflate(R.layout.fragment_distributer_add_self_token_report, container, false);
        // Set before updateData runs below so the first load shows the loader dialog. Each time
        // the view is recreated, the flag resets to "first".
        progress_type = "first";
        lay_error_view_add_self_token_report = view.findViewById(R.id.lay_error_view_add_self_token_report);
        lay_distributer_add_self_token_report = view.findViewById(R.id.lay_distributer_add_self_token_report);

        recyclerView_distributer_add_self_token_report = view.findViewById(R.id.recyclerView_distributer_add_self_token_report);
        swipeRefreshLayout_add_self_token_report = view.findViewById(R.id.swipeRefreshLayout_add_self_token_report);

        txt_record_distributer_add_self_token_report = view.findViewById(R.id.txt_record_distributer_add_self_token_report);

        listItem = new ArrayList<>();

        swipeRefreshLayout_add_self_token_report.setOnRefreshListener(this);
        swipeRefreshLayout_add_self_token_report.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        recyclerView_distributer_add_self_token_report.setHasFixedSize(true);
        recyclerView_distributer_add_self_token_report.setLayoutManager(new LinearLayoutManager(mContext));

        // Receives the same listItem reference that updateData and the response callback modify.
        distributerAddSelfTokenReportAdapter = new Distributer_AddSelfTokenReport_Adapter(mContext, listItem);
        recyclerView_distributer_add_self_token_report.setAdapter(distributerAddSelfTokenReportAdapter);

        // Starts the load as soon as the view is built. All the fields above must already be
        // assigned, because updateData and the callbacks use them.
        updateData();
        return view;
    }
    public void updateData(){
        // Clearing first means a reload replaces the old rows instead of appending duplicates. The
        // notify keeps the adapter in step with the now-empty list.
        listItem.clear();
        distributerAddSelfTokenReportAdapter.notifyDataSetChanged();
        // When offline, no request is sent. The spinner is stopped, the error layout is shown and
        // the record count is blanked, just as the empty-result and error paths do.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            Get_Add_self_token_Report_Distributer();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            swipeRefreshLayout_add_self_token_report.setRefreshing(false);
            swipeRefreshLayout_add_self_token_report.setVisibility(View.GONE);
            lay_error_view_add_self_token_report.setVisibility(View.VISIBLE);
            lay_distributer_add_self_token_report.setVisibility(View.GONE);
            txt_record_distributer_add_self_token_report.setText("");
        }
    }
    public void Get_Add_self_token_Report_Distributer(){
        if (progress_type.equalsIgnoreCase("first")) {
            // Shows an indeterminate dialog and swaps in the custom_loader layout on a transparent
            // window. Glide then loads the drawable into its image. requireNonNull throws if the
            // dialog has no window.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(custom_loader);
        }
        // MobileNo and Tpass come from GlobalVariable.phone and GlobalVariable.tpass, appended to
        // ServerUtils.Base_url_Api.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "selftokenreport.aspx?&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout_add_self_token_report.setRefreshing(false);
                        // the loader only exists once a "first" load has started
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // An empty body adds no rows and leaves the views as they were, apart
                            // from stopping the spinner and loader above.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                // getJSONArray throws if "History" is missing or is not an array.
                                // The outer catch then only stops the spinner and leaves the
                                // layouts unchanged.
                                JSONArray jsonArrayHistory = jsonObject.getJSONArray("History");

                                if (jsonArrayHistory.length() != 0) {
                                    lay_error_view_add_self_token_report.setVisibility(View.GONE);
                                    lay_distributer_add_self_token_report.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_add_self_token_report.setVisibility(View.VISIBLE);

                                    // For a three-entry array this gives "( Record's : 3 )". The
                                    // count is the array length, so it also counts entries that
                                    // the loop below skips.
                                    String str_txt = "( Record's : " + jsonArrayHistory.length() + " )";
                                    txt_record_distributer_add_self_token_report.setText(str_txt);

                                    for (int i = 0; i < jsonArrayHistory.length(); i++) {
                                        // A malformed entry, such as one missing any of the four
                                        // keys, throws before listItem.add. That entry is dropped
                                        // and the loop goes on with the next one.
                                        try {
                                            JSONObject jsonObject_ban = jsonArrayHistory.getJSONObject(i);

                                            ContactModel contactModel = new ContactModel();

                                            contactModel.setAdd_self_token_report_number_of_token_dist(jsonObject_ban.getString("Nunber_OF_Token"));

                                            contactModel.setAdd_self_token_report_amount_dist(jsonObject_ban.getString("Amount"));

                                            contactModel.setAdd_self_token_report_date_dist(jsonObject_ban.getString("Date"));

                                            contactModel.setAdd_self_token_report_txn_id_dist(jsonObject_ban.getString("Txn_ID"));

                                            listItem.add(contactModel);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A single notify after the loop redraws every appended row at
                                    // once.
                                    distributerAddSelfTokenReportAdapter.notifyDataSetChanged();

                                } else {
                                    // An empty "History" array hides the list and shows the error
                                    // layout with a blank count.
                                    swipeRefreshLayout_add_self_token_report.setVisibility(View.GONE);
                                    lay_error_view_add_self_token_report.setVisibility(View.VISIBLE);
                                    lay_distributer_add_self_token_report.setVisibility(View.GONE);
                                    txt_record_distributer_add_self_token_report.setText("");
                                }
                            }
                        } catch (JSONException e) {
                            swipeRefreshLayout_add_self_token_report.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for any Volley failure, such as a timeout or an error status. It stops both
                // loaders and shows the same error layout as the offline and empty cases.
                swipeRefreshLayout_add_self_token_report.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                swipeRefreshLayout_add_self_token_report.setVisibility(View.GONE);
                lay_error_view_add_self_token_report.setVisibility(View.VISIBLE);
                lay_distributer_add_self_token_report.setVisibility(View.GONE);
                txt_record_distributer_add_self_token_report.setText("");
            }
        });

        // A new RequestQueue is created on every call and receives only this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Sets a 60 000 ms timeout with one retry. Volley adds timeout × multiplier on each retry,
        // so the retry waits 60 000 + 60 000 × 1.0 = 120 000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // With the flag cleared, the request skips creating a dialog. progressDialog still refers
        // to any dialog from the first load, so the callbacks call dismiss on that one again.
        progress_type = "";
        // Keeps the spinner running until one of the callbacks or the offline branch calls
        // setRefreshing(false).
        swipeRefreshLayout_add_self_token_report.setRefreshing(true);
        updateData();
    }
}
