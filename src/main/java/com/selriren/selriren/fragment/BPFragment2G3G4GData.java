/*
 * Loads the browse-plan list for the operator and circle held in GlobalVariable and shows only
 * entries whose Category_Name is "2G/3G/4G Data". onCreateView builds the RecyclerView over the
 * list field, then calls GetPlan when a network is available. GetPlan shows a loader dialog, sends
 * a GET request, parses the JSON body, filters the History array into ContactModel rows and
 * notifies the adapter. Every completion path dismisses the loader. mContext, set in onAttach, is
 * used for the views, the request queue and the toasts.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class BPFragment2G3G4GData extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView recyclerView_browse_plan;
    /**
     * Shared with the adapter; GetPlan appends to it without clearing, so calling GetPlan again on
     * the same view adds to the rows already there.
     */
    private List<ContactModel> list;
    Context mContext;
    BrowsePlan_Adapter adapter;
    /**
     * Cleared in onDetach; onButtonPressed forwards only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    public BPFragment2G3G4GData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context for the layout manager, adapter, loader, request queue and
        // toasts.
        this.mContext = context;
    }

    /**
     * Stores two strings under param1 and param2; onCreateView does not read them.
     */
    public static BPFragment2G3G4GData newInstance(String param1, String param2) {
        BPFragment2G3G4GData fragment = new BPFragment2G3G4GData();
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
        View view = inflater.inflate(R.layout.fragment_fragment2_g3_g4_gdata, container, false);
        recyclerView_browse_plan = view.findViewById(R.id.recyclerView_browse_plan_data);
        recyclerView_browse_plan.setHasFixedSize(true);
        recyclerView_browse_plan.setLayoutManager(new LinearLayoutManager(this.mContext));
        // A fresh list for each created view, so a recreated view starts without old rows.
        this.list = new ArrayList<>();
        this.list.clear();
        this.adapter = new BrowsePlan_Adapter(this.mContext, this.list);
        this.recyclerView_browse_plan.setAdapter(this.adapter);

        // Connectivity is checked here and again inside GetPlan; when offline only a toast appears
        // and the list stays empty.
        if (GlobalVariable.isNetworkAvailable((Activity) this.mContext)) {
            GetPlan();
        } else {
            Toast.makeText(this.mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Fetches every plan and keeps only the data category; the loader is local and final so both
     * lambdas capture it.
     */
    public void GetPlan() {
        if (GlobalVariable.isNetworkAvailable((Activity) this.mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(this.mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this.mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // StringRequest, so the body arrives as text and is parsed by hand below; the query
            // carries member id, tpass, circle and operator code from GlobalVariable.
            StringRequest strRequestGetData = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "browseplan.aspx?Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&CircleId=" + GlobalVariable.circle_code + "&OperatorCode=" + GlobalVariable.operator_code, response -> {
                try {
                    // An empty body only dismisses the loader.
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        // Only a Status of "True", in any letter case, goes on to read History;
                        // any other value just closes the loader.
                        if (!status.equalsIgnoreCase("") && status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("History");

                            // Filters in one pass; for example five History entries with two
                            // marked "2G/3G/4G Data" give two rows.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // An entry missing a field is skipped and the loader dismissed,
                                // but the loop goes on with the next entries.
                                try {
                                    JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                    String Category_Name = jsonObject_data.getString("Category_Name");
                                    if (Category_Name.equalsIgnoreCase("2G/3G/4G Data")) {
                                        ContactModel contactModel = new ContactModel();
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
                            // The list is made visible even when no entry matched, which leaves it
                            // empty.
                            recyclerView_browse_plan.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            progressDialog.dismiss();
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }, error -> progressDialog.dismiss());

            // A new queue per call; each attempt waits up to 60000 ms with the default retries and
            // backoff.
            RequestQueue queue = Volley.newRequestQueue(this.mContext);
            strRequestGetData.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(strRequestGetData);
        } else {
            Toast.makeText(this.mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Passes the uri to the listener when one is set.
     */
    public void onButtonPressed(Uri uri) {
        if (this.mListener != null) {
            this.mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener reference when the fragment detaches from its host.
        this.mListener = null;
    }

    /**
     * Callback through which onButtonPressed hands a uri to whoever set mListener.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
