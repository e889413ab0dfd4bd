/*
 * Lists plans fetched from the server's browseplan endpoint, keeping only entries whose category
 * is Popular. onCreateView builds the RecyclerView around an empty list given to
 * BrowsePlan_Adapter. If the network is up, it calls GetPlan, which sends a Volley GET. The
 * response handler appends parsed ContactModel rows to that same list and notifies the adapter. A
 * loader dialog covers the screen from the request until success, a parse failure or a network
 * error. The context captured in onAttach must be an Activity, because both network checks cast
 * it.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.BrowsePlan_Adapter;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link BrowsePlanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BrowsePlanFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and read by the adapter, Glide, the dialog and the network check, so the
     * view must only be built while the fragment is attached.
     */
    Context mContext;
    RecyclerView recyclerView_browse_plan;
    BrowsePlan_Adapter adapter;
    /**
     * The same instance is passed to the adapter and later filled by GetPlan's response handler,
     * which is how fetched rows reach the screen.
     */
    private List<ContactModel> list;
    private OnFragmentInteractionListener mListener;

    public BrowsePlanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BrowsePlanFragment.
     */
    public static BrowsePlanFragment newInstance(String param1, String param2) {
        BrowsePlanFragment fragment = new BrowsePlanFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_browse_plan, container, false);
        recyclerView_browse_plan=(RecyclerView)view. findViewById(R.id.recyclerView_browse_plan);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so
        // adding rows does not force a new layout of the list view itself.
        recyclerView_browse_plan.setHasFixedSize(true);
        recyclerView_browse_plan.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh list on every view build means a refetch after the view is recreated starts from
        // zero rows instead of appending duplicates.
        list=new ArrayList<>();
        list.clear();
        adapter=new BrowsePlan_Adapter(mContext,list);
        recyclerView_browse_plan.setAdapter(adapter);
        // Throws ClassCastException if the host context is not an Activity.
        if(GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetPlan();
        }
        else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        }

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback through which an interaction in this fragment can be
     * communicated to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    public void GetPlan() {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate and cancelable, with a null title and message; its content is replaced
            // by the custom loader layout on the next line.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the loader layout visible;
            // requireNonNull fails fast if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);



            // The query carries the member id, tpass, circle code and operator code read from
            // GlobalVariable, so those must be filled before this runs.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api+"browseplan.aspx?Member_ID="+ GlobalVariable.id+"&Tpass="+GlobalVariable.tpass+"&CircleId="+GlobalVariable.circle_code+"&OperatorCode="+GlobalVariable.operator_code, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ContactModel contactModel;
                    try {
                        // An empty body skips parsing and falls through to the dismiss below.
                        if(response.length()>0) {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("Status");
                            // Compared case-insensitively, so "true" or "TRUE" also count; any
                            // other value leaves the list unchanged.
                            if(!status.equalsIgnoreCase("") && status.equalsIgnoreCase("True")){
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                        String category_name = jsonObject_data.getString("Category_Name");
                                        // Only rows whose Category_Name equals Popular, ignoring
                                        // case, are kept; all other categories are dropped.
                                        if(category_name.equalsIgnoreCase("Popular")) {
                                            contactModel = new ContactModel();
                                            contactModel.setDescription(jsonObject_data.getString("Description"));
                                            contactModel.setTalktime(jsonObject_data.getString("Talktime"));
                                            contactModel.setValidity(jsonObject_data.getString("Validity"));
                                            contactModel.setPlan(jsonObject_data.getString("Plan"));
                                            contactModel.setCategory_Name(jsonObject_data.getString("Category_Name"));
                                            list.add(contactModel);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    }

                                }
                                // The adapter is refreshed once after the whole array is read,
                                // rather than once per row.
                                recyclerView_browse_plan.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                progressDialog.dismiss();
                            }
                        }
                        // also close the loader on an empty or unsuccessful response
                        progressDialog.dismiss();

                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Called once Volley gives up after its timeout and retries; only the loader
                    // is closed and no message is shown.
                    progressDialog.dismiss();
                }
            });
            // Each call creates a new request queue rather than sharing one.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Waits 60000 ms per attempt, using Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        }else{
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }
}
