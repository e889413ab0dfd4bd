/*
 * Fetches the household members on a ration card from a remote JSON endpoint and lists them in a
 * swipe-to-refresh RecyclerView, or shows an error layout when nothing usable comes back.
 * onCreateView wires the views to an adapter that shares the listItem list, then calls updateData.
 * updateData empties that list and, when the network is up, calls Get_Family_Details_method to
 * issue a Volley GET. The response callback then fills listItem and notifies the adapter, or hides
 * the list and shows the error view. A pull to refresh goes through onRefresh, which clears
 * progress_type so the full-screen loader appears only on the first load.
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
import com.selriren.selriren.adapter.History_FamilyDetails_RationCard_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RationCard_FamilyDetails_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach, which runs before onCreateView, so every later use here can rely on it; it
     * is cast to Activity and MainActivity elsewhere.
     */
    Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    SwipeRefreshLayout swipeRefreshLayout_familyDetailsRationCard_report;
    LinearLayout lay_family_details_rationCard_list;
    RelativeLayout lay_error_view_familyDetailsRationCard_report;
    ProgressDialog progressDialog;
    /**
     * The same list instance is handed to the adapter, so rows change by mutating this list and
     * calling notifyDataSetChanged, never by replacing it.
     */
    private List<ContactModel> listItem;
    RecyclerView recyclerView_familyDetailsRationCard_report;
    History_FamilyDetails_RationCard_Adapter history_familyDetails_rationCard_adapter;
    /**
     * Holds "first" only from onCreateView until the next pull to refresh;
     * Get_Family_Details_method shows the loader dialog only while it holds that value.
     */
    String progress_type="";

    public RationCard_FamilyDetails_Fragment() {
        // Required empty public constructor
    }

    public static RationCard_FamilyDetails_Fragment newInstance(String param1, String param2) {
        RationCard_FamilyDetails_Fragment fragment = new RationCard_FamilyDetails_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
                // Sets "first" here so that each newly created view shows the loader on its
                // initial fetch, even after an earlier refresh cleared the flag.
                View view = inflater.inflate(R.layout.fragment_ration_card_family_details, container, false);
        progress_type = "first";
        lay_family_details_rationCard_list = (LinearLayout) view.findViewById(R.id.lay_family_details_rationCard_list);
        lay_error_view_familyDetailsRationCard_report = (RelativeLayout) view.findViewById(R.id.lay_error_view_familyDetailsRationCard_report);
        swipeRefreshLayout_familyDetailsRationCard_report = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_familyDetailsRationCard_report);
        recyclerView_familyDetailsRationCard_report = (RecyclerView) view.findViewById(R.id.recyclerView_familyDetailsRationCard_report);
        listItem = new ArrayList<>();
        swipeRefreshLayout_familyDetailsRationCard_report.setOnRefreshListener(this);
        swipeRefreshLayout_familyDetailsRationCard_report.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // The adapter must exist before updateData runs, because updateData notifies it straight
        // after clearing the list.
        recyclerView_familyDetailsRationCard_report.setHasFixedSize(true);
        recyclerView_familyDetailsRationCard_report.setLayoutManager(new LinearLayoutManager(mContext));
        history_familyDetails_rationCard_adapter = new History_FamilyDetails_RationCard_Adapter(mContext, listItem);
        recyclerView_familyDetailsRationCard_report.setAdapter(history_familyDetails_rationCard_adapter);
        updateData();
        return view;
    }
    public void updateData() {
        // Clearing before the fetch stops a refresh from appending a second copy of each member to
        // rows already shown.
        listItem.clear();
        history_familyDetails_rationCard_adapter.notifyDataSetChanged();
        // When offline no request is sent, so the refresh spinner started by onRefresh is stopped
        // here; otherwise it would keep spinning with nothing to end it.
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            Get_Family_Details_method();
        } else {
            swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    public void Get_Family_Details_method() {
        // This repeats the network check so the method still shows the offline toast when it is
        // called directly rather than through updateData.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader dialog is only shown on the first load, not on swipe refresh
            if (progress_type.equalsIgnoreCase("first"))
            {
                // The dialog is kept in a field so both Volley callbacks can dismiss it; on
                // refreshes the field may still hold the dialog from the first load.
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }
            // The ration card number is read from GlobalVariable when the request is built, so it
            // must be set before this fragment loads.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://service.example/ration/Personal_Details.php?&id="+GlobalVariable.str_ration_card_ration_number, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The spinner and loader are stopped before parsing, so they end whichever
                    // branch the parse below takes.
                    swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(false);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    try {
                        JSONObject jsonObject_pd = response.getJSONObject("pd");
                        // The "pd" object needs more than two keys to count as a real result; an
                        // object with exactly two keys is treated like an empty result and shows
                        // the error view.
                        if (jsonObject_pd.length() > 2) {
                            lay_error_view_familyDetailsRationCard_report.setVisibility(View.GONE);
                            lay_family_details_rationCard_list.setVisibility(View.VISIBLE);
                            swipeRefreshLayout_familyDetailsRationCard_report.setVisibility(View.VISIBLE);

                            // If "pd" has no "memberDetailsList" array, getJSONArray throws and
                            // control goes to the outer catch, which shows the error view.
                            JSONArray jsonArray_member_detail_list = jsonObject_pd.getJSONArray("memberDetailsList");
                            if (jsonArray_member_detail_list.length() > 0) {
                                for (int i = 0; i < jsonArray_member_detail_list.length(); i++) {
                                    // Each member is parsed in its own try, so one entry missing
                                    // "memberId", "memberName", "uid" or "releationship_name" is
                                    // skipped and the rest still get listed.
                                    try {
                                        JSONObject jsonObject = jsonArray_member_detail_list.getJSONObject(i);
                                        ContactModel contactModel = new ContactModel();

                                        contactModel.setRation_card_family_details_member_id(jsonObject.getString("memberId"));
                                        contactModel.setRation_card_family_details_member_name(jsonObject.getString("memberName"));
                                        contactModel.setRation_card_family_details_uid(jsonObject.getString("uid"));
                                        contactModel.setRation_card_family_details_member_releationship_name(jsonObject.getString("releationship_name"));
                                        listItem.add(contactModel);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The adapter is notified once, after the loop, rather than once
                                // per member added.
                                history_familyDetails_rationCard_adapter.notifyDataSetChanged();
                            }
                            else{
                                // An empty member array gets the same error view as a sparse "pd"
                                // object.
                                swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(false);
                                lay_error_view_familyDetailsRationCard_report.setVisibility(View.VISIBLE);
                                lay_family_details_rationCard_list.setVisibility(View.GONE);
                            }
                        }
                        else {
                            swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(false);
                            lay_error_view_familyDetailsRationCard_report.setVisibility(View.VISIBLE);
                            lay_family_details_rationCard_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(false);
                        lay_error_view_familyDetailsRationCard_report.setVisibility(View.VISIBLE);
                        lay_family_details_rationCard_list.setVisibility(View.GONE);
                    }



                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Timeouts, HTTP errors and connection failures all end here with the same
                    // error layout; nothing tells the user which of them happened.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(false);
                    lay_error_view_familyDetailsRationCard_report.setVisibility(View.VISIBLE);
                    lay_family_details_rationCard_list.setVisibility(View.GONE);
                }
            });
            // A new request queue is built on each call, so each load or refresh gets its own
            // queue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Volley's DefaultRetryPolicy waits 60000 ms, allows one retry and grows the timeout
            // by timeout × 1.0. So the first try waits 60 s and the retry waits 120 s before
            // onErrorResponse runs.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRefresh() {
        // Clearing the flag means a pull to refresh shows only the swipe spinner and not the
        // loader dialog.
        progress_type="";
        swipeRefreshLayout_familyDetailsRationCard_report.setRefreshing(true);
        updateData();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Only the "Retailer" role, compared without case, changes the host header. This needs the
        // host to be a MainActivity, because mContext is cast to it to reach headText_3.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Family Details");
        }
    }
}
