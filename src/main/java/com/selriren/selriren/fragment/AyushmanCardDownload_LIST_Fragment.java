/*
 * Searches the server for card records matching a state, family and mobile number taken from the
 * fragment arguments, and shows the results in a pull-to-refresh list. onCreateView wires the
 * views and an adapter around the shared listItem list, then calls updateData. updateData clears
 * the list, checks connectivity and calls Get_AyushmanCard_Data_method, whose Volley callback
 * refills that same list and switches between the list layout and an error view. progress_type
 * decides which indicator shows: the full-screen loader dialog on the initial load, or only the
 * swipe spinner on a refresh. mContext is set in onAttach and must exist before any of these
 * methods run.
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
import com.selriren.selriren.adapter.AyushmanCardDownload_List_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AyushmanCardDownload_LIST_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys written only by newInstance; onCreateView reads its search values from STATE_ID,
     * FAMILAY_ID and MOBILE_NUMBER instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    RecyclerView recyclerView_ayushmanCardDownload_list;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter and
     * this fragment always share one instance.
     */
    private List<ContactModel> listItem;
    /**
     * Search values concatenated into the request query string as they are; they keep these empty
     * defaults when the fragment has no arguments.
     */
    String str_state_id = "", str_family_id = "", str_mobile_number = "";
    SwipeRefreshLayout swipeRefreshLayout_ayushmanCardDownload_list;
    AyushmanCardDownload_List_Adapter ayushmanCardDownload_list_adapter;
    ProgressDialog progressDialog;
    LinearLayout lay_ayushmanCardDownload_list;
    RelativeLayout lay_error_view_ayushmanCardDownload_list;
    /**
     * "first" makes the fetch show the loader dialog; onRefresh empties it, and only onCreateView
     * sets it back, so every later fetch relies on the swipe spinner alone.
     */
    String progress_type = "";

    /**
     * Stores the two strings under the param1 and param2 keys and returns the new fragment.
     */
    public static AyushmanCardDownload_LIST_Fragment newInstance(String param1, String param2) {
        AyushmanCardDownload_LIST_Fragment fragment = new AyushmanCardDownload_LIST_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_ayushman_card_download_list, container, false);
        // Marks the upcoming fetch as the initial load so the loader dialog is shown.
        progress_type = "first";
        lay_error_view_ayushmanCardDownload_list = view.findViewById(R.id.lay_error_view_ayushmanCardDownload_list);
        lay_ayushmanCardDownload_list = view.findViewById(R.id.lay_ayushmanCardDownload_list);
        recyclerView_ayushmanCardDownload_list = view.findViewById(R.id.recyclerView_ayushmanCardDownload_list);
        swipeRefreshLayout_ayushmanCardDownload_list = view.findViewById(R.id.swipeRefreshLayout_ayushmanCardDownload_list);
        listItem = new ArrayList<>();
        swipeRefreshLayout_ayushmanCardDownload_list.setOnRefreshListener(this);
        swipeRefreshLayout_ayushmanCardDownload_list.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView_ayushmanCardDownload_list.setHasFixedSize(true);
        // The layout manager and the adapter are built with mContext, which onAttach has already
        // set by the time onCreateView runs.
        recyclerView_ayushmanCardDownload_list.setLayoutManager(new LinearLayoutManager(mContext));
        ayushmanCardDownload_list_adapter = new AyushmanCardDownload_List_Adapter(mContext, listItem);
        recyclerView_ayushmanCardDownload_list.setAdapter(ayushmanCardDownload_list_adapter);
        // Without arguments nothing is fetched here; a later swipe refresh then queries with the
        // empty default values.
        if (getArguments() != null) {
            str_state_id = getArguments().getString("STATE_ID");
            str_family_id = getArguments().getString("FAMILAY_ID");
            str_mobile_number = getArguments().getString("MOBILE_NUMBER");
            // Fetching starts only after the adapter is attached, so the callback's
            // notifyDataSetChanged reaches a bound RecyclerView.
            updateData();
        }
        return view;
    }

    /**
     * Clears old rows before the connectivity check, so the list empties even when offline; the
     * offline branch stops the spinner itself because no network callback will run.
     */
    public void updateData() {
        listItem.clear();
        ayushmanCardDownload_list_adapter.notifyDataSetChanged();
        // The cast requires the host context to be an Activity.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_AyushmanCard_Data_method();
        } else {
            swipeRefreshLayout_ayushmanCardDownload_list.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void Get_AyushmanCard_Data_method() {
        // The dialog reference is kept in a field so both the success and the error callbacks can
        // dismiss it.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // GET request whose query joins the three search values with the member id and tpass from
        // GlobalVariable; the body is parsed as a JSON object, and no request body is sent.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "ayushmancard_search.aspx?stateid=" + str_state_id + "&familyid=" + str_family_id + "&mobileno=" + str_mobile_number + "&memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both indicators are stopped before parsing so they clear whichever branch
                // follows.
                swipeRefreshLayout_ayushmanCardDownload_list.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // A response with no keys skips all handling, leaving the views as they were
                    // and the list empty.
                    if (response.length() > 0) {
                        // getString throws when status or message is absent, which jumps to the
                        // outer catch that only stops the spinner.
                        String str_status_respo = response.getString("status");
                        String str_msg_respo = response.getString("message");
                        // Case-insensitive match, so "success" or "SUCCESS" also counts.
                        if (str_status_respo.equalsIgnoreCase("Success")) {
                            JSONArray jsonArray = response.getJSONArray("data");
                            // A success with an empty data array shows the error view instead of
                            // the list.
                            if (jsonArray.length() != 0){

                                lay_error_view_ayushmanCardDownload_list.setVisibility(View.GONE);
                                lay_ayushmanCardDownload_list.setVisibility(View.VISIBLE);
                                swipeRefreshLayout_ayushmanCardDownload_list.setVisibility(View.VISIBLE);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each row has its own try: a row missing any of the four
                                    // fields is skipped while the rest are kept; for example three
                                    // rows with the second lacking pmrssmid give two list items.
                                    try {
                                        JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                        ContactModel contactModel = new ContactModel();

                                        contactModel.setAyushmanCard_hhid(jsonObject_data.getString("hhid"));
                                        contactModel.setAyushmanCard_userName(jsonObject_data.getString("userName"));
                                        contactModel.setAyushmanCard_father_name(jsonObject_data.getString("fatherName"));
                                        contactModel.setAyushmanCard_pmrssmid(jsonObject_data.getString("pmrssmid"));
                                        // The state id comes from the request, not the response,
                                        // and is the same for every row.
                                        contactModel.setAyushmanCard_state_id(str_state_id);
                                        listItem.add(contactModel);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // One notify after the loop updates the adapter with all rows at
                                // once.
                                ayushmanCardDownload_list_adapter.notifyDataSetChanged();

                            } else {
                                swipeRefreshLayout_ayushmanCardDownload_list.setVisibility(View.GONE);
                                lay_error_view_ayushmanCardDownload_list.setVisibility(View.VISIBLE);
                                lay_ayushmanCardDownload_list.setVisibility(View.GONE);
                            }
                        } else {
                            swipeRefreshLayout_ayushmanCardDownload_list.setRefreshing(false);
                            // A non-success status shows the server message in an error dialog;
                            // the list stays empty from updateData and the layouts keep their last
                            // visibility.
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_msg_respo);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeRefreshLayout_ayushmanCardDownload_list.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts only stop the indicators; no message is shown and
                // the list stays cleared.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                swipeRefreshLayout_ayushmanCardDownload_list.setRefreshing(false);
            }
        });
        // A new request queue is created on every fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Each attempt waits up to 60000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        // Skips the loader dialog for this refresh and every later fetch.
        progress_type = "";
        // Keeps the spinner showing until the callback or the offline branch turns it off.
        swipeRefreshLayout_ayushmanCardDownload_list.setRefreshing(true);
        updateData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host context that every view, request and toast in this fragment uses.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the header only for the Retailer role; that path casts the host to MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Ayushman Card List");
        }
    }
}
