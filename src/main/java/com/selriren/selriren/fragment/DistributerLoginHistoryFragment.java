/*
 * Fetches a distributor's login records (IP and time) from the server and shows them in a list
 * that the user can pull to refresh. onCreateView wires the views and the adapter around listItem,
 * then calls updateData. updateData empties the list, checks the network and calls
 * Get_Distributer_Login_History_List, whose Volley callbacks either fill the list or switch to the
 * error view. onRefresh runs the same path. The progress_type field decides whether the modal
 * loader appears: it does on the first load but not on a swipe refresh.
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
import com.selriren.selriren.adapter.Distributer_LoginHistory_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerLoginHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys used by newInstance to store its arguments; nothing in this class reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Rows handed to the adapter; updateData clears it, the success callback fills it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    Context mContext;
    TextView txt_record_distributer_login_history;
    RecyclerView recyclerView_distributer_login_history;
    Distributer_LoginHistory_Adapter distributerLoginHistoryAdapter;
    ProgressDialog progressDialog;
    RelativeLayout lay_error_view;
    LinearLayout lay_distributer_login_history;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds "first" during the initial load so the request shows the loader dialog, and "" after
     * onRefresh so a swipe refresh relies on the spinner alone.
     */
    String progress_type = "";

    /**
     * Keeps the host context for the views, the dialog and the request queue; updateData casts it
     * to Activity for the network check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Places both strings in the fragment's argument Bundle under the two keys above.
     */
    public static DistributerLoginHistoryFragment newInstance(String param1, String param2) {
        DistributerLoginHistoryFragment fragment = new DistributerLoginHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DistributerLoginHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_login_history, container, false);

        // Marks this as the first load so the request below shows the loader dialog.
        progress_type = "first";
        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        lay_distributer_login_history = (LinearLayout) view.findViewById(R.id.lay_distributer_login_history);
        recyclerView_distributer_login_history = (RecyclerView) view.findViewById(R.id.recyclerView_distributer_login_history);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        txt_record_distributer_login_history = (TextView) view.findViewById(R.id.txt_record_distributer_login_history);
        // Created before the adapter below, which is given this list.
        listItem = new ArrayList<>();
        // Swipe gestures call onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // set layout,adapter method
        recyclerView_distributer_login_history.setHasFixedSize(true);
        recyclerView_distributer_login_history.setLayoutManager(new LinearLayoutManager(mContext));
        distributerLoginHistoryAdapter = new Distributer_LoginHistory_Adapter(mContext, listItem);
        recyclerView_distributer_login_history.setAdapter(distributerLoginHistoryAdapter);
        // Starts the first fetch while the view is still being built; it needs mContext, which
        // onAttach set earlier.
        updateData();
        return view;
    }

    /**
     * Empties the list before fetching so a refresh never adds rows on top of old ones. When
     * offline it stops the spinner and shows a toast, leaving an empty list and the current
     * visibility as is.
     */
    public void updateData() {
        listItem.clear();
        distributerLoginHistoryAdapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Distributer_Login_History_List();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a GET query from client_id, phone and tpass in GlobalVariable. The two callbacks run
     * later and update the shared list and the views.
     */
    public void Get_Distributer_Login_History_List() {
        // Only the first load gets the modal loader; refreshes already show the swipe spinner.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Puts the animated drawable into the loader dialog's image view.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "distibutorloginhistory.aspx?ClientIDs=" + GlobalVariable.client_id +
                        "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the spinner and the dialog are stopped before parsing, so neither
                        // stays on screen if parsing throws.
                        swipeRefreshLayout.setRefreshing(false);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // An empty body falls through without changing any view.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);

                                // A Status other than "True" is handled like an empty History and
                                // shows the error view.
                                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("History");

                                    if (jsonArray.length() != 0) {
                                        lay_error_view.setVisibility(View.GONE);
                                        lay_distributer_login_history.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                                        // For example, three entries give "( Record's : 3 )". The
                                        // count is taken before parsing, so it includes entries
                                        // that are later skipped.
                                        String str_record = "( Record's : " + jsonArray.length() + " )";
                                        txt_record_distributer_login_history.setText(str_record);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // A malformed entry is skipped and the others still
                                            // load, so the list can hold fewer rows than the count
                                            // shows.
                                            try {
                                                JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                                ContactModel model = new ContactModel();

                                                model.setLogin_ip(jsonObject_ban.getString("Login_IP"));
                                                model.setLogin_time(jsonObject_ban.getString("Login_Time"));

                                                listItem.add(model);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // One notify after the loop redraws every added row at
                                        // once.
                                        distributerLoginHistoryAdapter.notifyDataSetChanged();

                                    } else {
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        lay_error_view.setVisibility(View.VISIBLE);
                                        lay_distributer_login_history.setVisibility(View.GONE);
                                        txt_record_distributer_login_history.setText("");
                                    }
                                } else {
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);
                                    lay_distributer_login_history.setVisibility(View.GONE);
                                    txt_record_distributer_login_history.setText("");
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only logs the error; the layout keeps whatever
                            // visibility it had.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request failure, including a timeout, hides the list and shows the error
                // view.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                swipeRefreshLayout.setVisibility(View.GONE);
                lay_error_view.setVisibility(View.VISIBLE);
                lay_distributer_login_history.setVisibility(View.GONE);
                txt_record_distributer_login_history.setText("");
            }
        });

        // Each call creates a new request queue rather than sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Sets a 60-second timeout with one retry. The backoff multiplier of 1.0 keeps the retry's
        // timeout at 60 seconds, so a failure can take about two minutes to reach onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the loader dialog from showing for this fetch and for every
        // later one.
        progress_type = "";
        // The spinner stays on until a callback or the offline branch in updateData turns it off.
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }
}
