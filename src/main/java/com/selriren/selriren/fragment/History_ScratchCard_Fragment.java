/*
 * Shows the member's scratch card history in a two-column pull-to-refresh grid. onCreateView binds
 * the adapter to the shared listItem and calls updateData, which clears the list and, when online,
 * calls Get_FD_history_method. That method fetches a JSON object and fills the list from its
 * "History" array. The loader dialog appears only while progress_type is "first", which is the
 * case on the initial load; pull-to-refresh clears it and uses the swipe spinner. An empty array,
 * an unparseable body or a network error all show the error view in place of the list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_ScratchCard_Adapter;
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

public class History_ScratchCard_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys used by newInstance; this class stores the arguments but never reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach. It is cast to Activity for the network check, so the fragment must be
     * hosted by an Activity.
     */
    Context mContext;

    LinearLayout lay_scratch_card_report_list;
    RelativeLayout lay_error_view_scratch_card_report;

    RecyclerView recyclerView_scratch_card_report;
    SwipeRefreshLayout swipeRefreshLayout_scratch_card_report;

    History_ScratchCard_Adapter history_scratchCard_adapter;

    /**
     * The adapter holds this same list instance, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    ProgressDialog progressDialog;

    /**
     * "first" makes the next fetch show the loader dialog; onRefresh clears it so later fetches
     * rely on the swipe spinner.
     */
    String progress_type="";

    /**
     * Packs both strings into the argument bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static History_ScratchCard_Fragment newInstance(String param1, String param2) {
        History_ScratchCard_Fragment fragment = new History_ScratchCard_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public History_ScratchCard_Fragment() {
        // Required empty public constructor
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_scratch_card, container, false);

        // Each new view starts with the loader dialog for its first fetch.
        progress_type="first";

        lay_scratch_card_report_list = (LinearLayout) view.findViewById(R.id.lay_scratch_card_report_list);
        lay_error_view_scratch_card_report = (RelativeLayout) view.findViewById(R.id.lay_error_view_scratch_card_report);

        swipeRefreshLayout_scratch_card_report = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_scratch_card_report);
        recyclerView_scratch_card_report = (RecyclerView) view.findViewById(R.id.recyclerView_scratch_card_report);

        listItem = new ArrayList<>();
        swipeRefreshLayout_scratch_card_report.setOnRefreshListener(this);
        swipeRefreshLayout_scratch_card_report.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        recyclerView_scratch_card_report.setHasFixedSize(true);
        // Two cards per row; for example, five cards fill three rows, and the last row holds one
        // card.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView_scratch_card_report.setLayoutManager(layoutManager);

        history_scratchCard_adapter = new History_ScratchCard_Adapter(mContext, listItem);
        recyclerView_scratch_card_report.setAdapter(history_scratchCard_adapter);

        // Runs after the adapter is attached, because updateData calls notifyDataSetChanged on it.
        updateData();

        return view;
    }


    /**
     * Clears old cards first, so no failure or empty result leaves earlier rows on screen. When
     * offline, it stops the swipe spinner, shows the offline toast and sends no request.
     */
    public void updateData(){
        listItem.clear();
        history_scratchCard_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            Get_FD_history_method();
        } else {
            swipeRefreshLayout_scratch_card_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /*--------get scratch card history-------*/
    public void Get_FD_history_method() {
        // The network check is repeated, so a direct call to this method made while offline also
        // only shows the toast.
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {

            if (progress_type.equalsIgnoreCase("first")) {
                /*show progress dialog*/
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // requireNonNull throws at this point if the dialog has no window.
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext)
                        .load(R.drawable.asclate_mini)
                        .into(gif_img_custom_loader);
            }

            // Only the pass value is percent-encoded with Uri.encode; the member id and tpass are
            // inserted as they are. Volley parses the body into a JSONObject before onResponse
            // runs.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "scratch_cardreportapi.aspx?&memberid=" + GlobalVariable.id + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Both the spinner and the dialog are stopped before parsing, so they
                            // end on every outcome.
                            swipeRefreshLayout_scratch_card_report.setRefreshing(false);
                            if (progressDialog != null) progressDialog.dismiss();
                            try {
                                // A missing or non-array "History" throws, and the catch below
                                // shows the error view.
                                JSONArray jsonArray_bank_info = response.getJSONArray("History");
                                if (jsonArray_bank_info.length() > 0) {
                                    lay_error_view_scratch_card_report.setVisibility(View.GONE);
                                    lay_scratch_card_report_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_scratch_card_report.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray_bank_info.length(); i++) {
                                        // Parsing is guarded per card, so a card missing
                                        // scratchcardno, amount or entryDate is skipped while the
                                        // rest are still added.
                                        try {
                                            JSONObject jsonObject = jsonArray_bank_info.getJSONObject(i);
                                            ContactModel obj = new ContactModel();
                                            obj.setScratch_card_report_scratch_number(jsonObject.getString("scratchcardno"));
                                            obj.setScratch_card_report_scratch_amount(jsonObject.getString("amount"));
                                            obj.setScratch_card_report_scratch_date(jsonObject.getString("entryDate"));
                                            listItem.add(obj);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // One notification after the whole array is read.
                                    history_scratchCard_adapter.notifyDataSetChanged();
                                } else {
                                    swipeRefreshLayout_scratch_card_report.setRefreshing(false);
                                    lay_error_view_scratch_card_report.setVisibility(View.VISIBLE);
                                    lay_scratch_card_report_list.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // An unparseable body is shown the same way as an empty history.
                                e.printStackTrace();
                                swipeRefreshLayout_scratch_card_report.setRefreshing(false);
                                lay_error_view_scratch_card_report.setVisibility(View.VISIBLE);
                                lay_scratch_card_report_list.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                // No toast is shown here; a network or server failure looks like an empty history,
                // and the list stays cleared.
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null) progressDialog.dismiss();
                    swipeRefreshLayout_scratch_card_report.setRefreshing(false);
                    lay_error_view_scratch_card_report.setVisibility(View.VISIBLE);
                    lay_scratch_card_report_list.setVisibility(View.GONE);
                }
            });
            // A new request queue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;//60 seconds
            // The first attempt waits 60000 ms and one retry is allowed. Volley grows the timeout
            // by timeout × 1.0, so the retry waits 120000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clearing progress_type keeps the loader dialog from opening on top of the spinner, and the
     * spinner is turned on explicitly before reloading.
     */
    @Override
    public void onRefresh() {
        progress_type = "";
        swipeRefreshLayout_scratch_card_report.setRefreshing(true);
        updateData();
    }
}
