/*
 * Fetches the same browse-plan data as the other plan fragment but keeps only entries whose
 * Category_Name is "Full Talktime". onCreateView sets up the RecyclerView and adapter over the
 * list field, then calls GetPlan if a network is available. GetPlan shows a loader dialog, issues
 * a GET request, parses the body, filters the History array into ContactModel rows and refreshes
 * the adapter. The loader is dismissed on success, on parse errors and on request errors alike.
 * mContext comes from onAttach and must be set before onCreateView runs.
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

public class BPFullTalktimeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    RecyclerView recyclerView_browse_plan;
    /**
     * Backing list the adapter reads; GetPlan only appends, so a second call on the same view
     * duplicates rows.
     */
    private List<ContactModel> list;
    BrowsePlan_Adapter adapter;
    /**
     * Set to null in onDetach; onButtonPressed skips the call when it is null.
     */
    private OnFragmentInteractionListener mListener;

    public BPFullTalktimeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context used for views, the request queue, the loader and toasts.
        this.mContext = context;
    }

    /**
     * Puts the two strings under param1 and param2; nothing in this fragment reads them back.
     */
    public static BPFullTalktimeFragment newInstance(String param1, String param2) {
        BPFullTalktimeFragment fragment = new BPFullTalktimeFragment();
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
        View view = inflater.inflate(R.layout.fragment_full_talktime, container, false);
        recyclerView_browse_plan = view.findViewById(R.id.recyclerView_browse_plan_full_talktime);
        recyclerView_browse_plan.setHasFixedSize(true);
        recyclerView_browse_plan.setLayoutManager(new LinearLayoutManager(mContext));
        // A new list per created view, so the adapter starts empty each time.
        list = new ArrayList<>();
        list.clear();
        adapter = new BrowsePlan_Adapter(mContext, list);
        recyclerView_browse_plan.setAdapter(adapter);
        // The cast requires an Activity host; when offline only a toast is shown and no request is
        // made.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            // internet available
            GetPlan();
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Fetches all plans and keeps the Full Talktime ones; the loader is a final local so the
     * response and error lambdas can both close it.
     */
    public void GetPlan() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)){
            // internet available
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // The body is fetched as plain text and parsed below; the circle and operator codes in
            // the query decide which plans the server returns.
            StringRequest strRequestGetData = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "browseplan.aspx?Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&CircleId=" + GlobalVariable.circle_code + "&OperatorCode=" + GlobalVariable.operator_code, response -> {
                try {
                    // An empty response body only dismisses the loader.
                    if (response.length() > 0) {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        // Only "True" in any case reads History; anything else closes the loader
                        // without touching the list.
                        if (!status.equalsIgnoreCase("") && status.equalsIgnoreCase("True")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("History");

                            // One pass over History; for example four entries with one marked
                            // "Full Talktime" give a single row.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A failing entry dismisses the loader and is skipped, while the
                                // loop keeps reading the remaining entries.
                                try {
                                    JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                    String Category_Name = jsonObject_data.getString("Category_Name");
                                    // Exact text compared case-insensitively, so "full talktime"
                                    // also matches.
                                    if (Category_Name.equalsIgnoreCase("Full Talktime")) {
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
                            // Shown and notified after the loop, even when nothing matched and the
                            // list is empty.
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

            // Each call builds its own queue; every attempt may wait 60000 ms, with the default
            // retry count and backoff.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            strRequestGetData.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(strRequestGetData);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Forwards the uri only if a listener has been set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the listener once the fragment leaves its host.
        mListener = null;
    }

    /**
     * Callback that onButtonPressed uses to pass a uri outward.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
