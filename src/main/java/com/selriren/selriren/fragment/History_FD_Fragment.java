/*
 * Loads a member's FD history from the server with a Volley GET request and shows it in a
 * RecyclerView, switching between the list and an error layout depending on the outcome. The view
 * is built in onCreateView, which starts the first load through updateData; pulling down to
 * refresh calls onRefresh, which goes through updateData again. updateData clears the shared list,
 * checks the network and calls Get_FD_history_method, whose callbacks parse the "History" array
 * into ContactModel rows and notify the adapter. progress_type decides the loading indicator: a
 * custom dialog on the first load, the swipe spinner on a refresh.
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
import com.selriren.selriren.adapter.History_FD_Adapter;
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

/**
 * Registers itself as the refresh listener in onCreateView, so a pull-down gesture calls
 * onRefresh.
 */
public class History_FD_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    LinearLayout lay_fd_list;
    RelativeLayout lay_error_view_fd_report;
    SwipeRefreshLayout swipeRefreshLayout_fd_report;
    RecyclerView recyclerView_fd_report;
    History_FD_Adapter history_fd_adapter;
    /**
     * Handed to the adapter at construction; rows are added here and the adapter is then notified,
     * so the list and the adapter must stay in step.
     */
    private List<ContactModel> listItem;
    /**
     * Set in onAttach and cast to Activity for every network check, so the host context must be an
     * Activity or the cast throws ClassCastException.
     */
    Context mContext;
    /**
     * Created only when progress_type is "first"; the callbacks null-check it because a refresh
     * never creates one.
     */
    ProgressDialog progressDialog;

    // "first" shows the loading dialog; a pull-to-refresh uses the swipe indicator instead
    String progress_type ="";

    /**
     * Packs the two strings into the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static History_FD_Fragment newInstance(String param1, String param2) {
        History_FD_Fragment fragment = new History_FD_Fragment();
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
        // Kept because onCreateView and the request callbacks need a Context, and onAttach runs
        // before onCreateView.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history_fd, container, false);
        // Reset on every view creation, so each freshly built view shows the dialog on its first
        // load.
        progress_type = "first";
        lay_fd_list = (LinearLayout) view.findViewById(R.id.lay_fd_list);
        lay_error_view_fd_report = (RelativeLayout) view.findViewById(R.id.lay_error_view_fd_report);
        swipeRefreshLayout_fd_report = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_fd_report);
        recyclerView_fd_report = (RecyclerView) view.findViewById(R.id.recyclerView_fd_report);

        listItem = new ArrayList<>();

        swipeRefreshLayout_fd_report.setOnRefreshListener(this);
        swipeRefreshLayout_fd_report.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        recyclerView_fd_report.setHasFixedSize(true);
        recyclerView_fd_report.setLayoutManager(new LinearLayoutManager(mContext));
        history_fd_adapter = new History_FD_Adapter(mContext, listItem,History_FD_Fragment.this);
        recyclerView_fd_report.setAdapter(history_fd_adapter);
        updateData();

        return view;
    }

    public void updateData() {
        // Clearing before reloading keeps a refresh from appending a second copy of every row; the
        // notify stops the RecyclerView from binding positions that no longer exist.
        listItem.clear();
        history_fd_adapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
            Get_FD_history_method();
        } else {
            // Offline: stops the spinner a refresh may have started and leaves the list empty.
            swipeRefreshLayout_fd_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    public void Get_FD_history_method() {
        // Repeats the network check because this method is public and can be called without going
        // through updateData.
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
            if (progress_type.equalsIgnoreCase("first")){
                progressDialog = ProgressDialog.show(mContext,null,null,true);
                progressDialog.setContentView(R.layout.custom_loader);
                // requireNonNull throws a NullPointerException if the dialog has no window, rather
                // than failing later on setBackgroundDrawable.
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }
            // Only the password goes through Uri.encode; the id and tpass values are appended to
            // the query string as they are.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "fdreportapi.aspx?&memberid=" + GlobalVariable.id + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Both indicators are stopped before parsing, so they end even if parsing
                    // throws.
                    swipeRefreshLayout_fd_report.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();
                    try {
                        // getJSONArray throws if "History" is missing or not an array; the outer
                        // catch then shows the error layout.
                        JSONArray jsonArray = response.getJSONArray("History");
                        // An empty array counts as "no records" and shows the error layout rather
                        // than an empty list.
                        if (jsonArray.length() > 0) {
                            lay_error_view_fd_report.setVisibility(View.GONE); lay_fd_list.setVisibility(View.VISIBLE);
                            swipeRefreshLayout_fd_report.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each row has its own try, so a row missing any of the seven keys
                                // is skipped and the rest still load; for example, with 3 rows
                                // where the second lacks "fdstatus", 2 rows are shown.
                                try {
                                    JSONObject json_data = jsonArray.getJSONObject(i);
                                    ContactModel contactModel = new ContactModel();
                                    contactModel.setFd_report_fd_txn_id(json_data.getString("txnid"));
                                    contactModel.setFd_report_fd_id(json_data.getString("id"));
                                    contactModel.setFd_report_fd_amount(json_data.getString("fdamount"));
                                    contactModel.setFd_report_fd_date(json_data.getString("fddate"));
                                    contactModel.setFd_report_fd_complete_date(json_data.getString("Fd_Complete_Date"));
                                    contactModel.setFd_report_fd_status(json_data.getString("fdstatus"));
                                    contactModel.setFd_report_fd_interest_amount(json_data.getString("interest_earned"));
                                    listItem.add(contactModel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A single notify after the loop rebinds the whole list once instead
                            // of once per row.
                            history_fd_adapter.notifyDataSetChanged();
                        } else {
                            swipeRefreshLayout_fd_report.setRefreshing(false);
                            lay_error_view_fd_report.setVisibility(View.VISIBLE); lay_fd_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayout_fd_report.setRefreshing(false);
                        lay_error_view_fd_report.setVisibility(View.VISIBLE); lay_fd_list.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts, HTTP errors and unparseable bodies all end here, with the same
                    // error layout as an empty result.
                    if (progressDialog != null) progressDialog.dismiss();
                    swipeRefreshLayout_fd_report.setRefreshing(false);
                    lay_error_view_fd_report.setVisibility(View.VISIBLE); lay_fd_list.setVisibility(View.GONE);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, 1 retry, backoff multiplier 1: in Volley the retry's timeout grows
            // by timeout × multiplier, so the first attempt waits 60 s and the retry waits 120 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view is gone keeps the dialog's window from outliving the
        // fragment's view; nulling it makes later callbacks skip the dismiss through their null
        // check.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Clearing the flag keeps the dialog from opening on a refresh; the spinner turned on
        // below is turned off by the response, the error or the offline branch.
        progress_type = "";
        swipeRefreshLayout_fd_report.setRefreshing(true);
        updateData();
    }
}
