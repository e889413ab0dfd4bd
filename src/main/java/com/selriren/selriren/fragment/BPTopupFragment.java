/*
 * Requests the server's plan list and lists only its Topup items in a vertical RecyclerView.
 * onAttach stores the host context. onCreateView prepares an empty list, adapter and layout
 * manager, then calls GetPlan if the GlobalVariable network check passes. GetPlan shows a loader
 * dialog, sends a GET to browseplan.aspx built from GlobalVariable values, and on reply appends
 * the matching History items to the list handed to the adapter before asking it to rebind. A Uri
 * given to onButtonPressed goes to mListener through the nested interface.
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

public class BPTopupFragment extends Fragment {

    /**
     * Called by onButtonPressed; cleared in onDetach, so later presses are ignored.
     */
    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView_browse_plan;
    /**
     * Backing rows for the adapter; a new empty list in each onCreateView, added to only by
     * GetPlan's reply handler.
     */
    private List<ContactModel> list;
    BrowsePlan_Adapter adapter;
    /**
     * Set in onAttach; the casts to Activity in onCreateView and GetPlan throw ClassCastException
     * for a host that is not an Activity.
     */
    Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because onAttach runs before onCreateView, mContext is ready for the layout manager and
        // adapter.
        mContext = context;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public BPTopupFragment() {
    }
    /**
     * Puts the two strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2; the framework
     * restores these on recreation.
     */
    public static BPTopupFragment newInstance(String param1, String param2) {
        BPTopupFragment fragment = new BPTopupFragment();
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
        View view = inflater.inflate(R.layout.fragment_topup, container, false);
        recyclerView_browse_plan = view.findViewById(R.id.recyclerView_browse_plan_topup);
        // With a fixed size, RecyclerView does not re-measure itself when the adapter's content
        // changes.
        recyclerView_browse_plan.setHasFixedSize(true);
        recyclerView_browse_plan.setLayoutManager(new LinearLayoutManager(mContext));
        // Each new view gets a new empty list, so rotating or recreating the view needs a fresh
        // reply to show rows again.
        list = new ArrayList<>();
        list.clear();
        adapter = new BrowsePlan_Adapter(mContext, list);
        recyclerView_browse_plan.setAdapter(adapter);
        // When offline, the offline toast is shown and nothing is requested; GetPlan repeats the
        // check since it can be called on its own.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetPlan();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }
    /**
     * One dialog, one new Volley queue and one request per call; the dialog is closed after the
     * parse block, in both catch blocks, and on error.
     */
    public void GetPlan() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // An indeterminate dialog with its content replaced by custom_loader. The transparent
            // window background hides the frame, and Glide loads asclate_mini into the loader
            // image.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // The URL is built from GlobalVariable values at call time, so those values must be
            // set before GetPlan runs.
            StringRequest req = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api+ "browseplan.aspx?Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&CircleId=" + GlobalVariable.circle_code + "&OperatorCode=" + GlobalVariable.operator_code ,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Volley delivers this on the main thread, so the list and
                            // RecyclerView can be changed directly.
                            try {
                                // A zero-length body skips parsing; the dismiss below the block
                                // still closes the dialog.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.getString("Status");
                                    // Status is compared ignoring case, so True or true adds rows
                                    // and any other value adds none. A missing Status or History
                                    // key throws JSONException to the outer catch.
                                    if (!status.equalsIgnoreCase("") && status.equalsIgnoreCase("True")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("History");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            try {
                                                // Each key is read before list.add, so an item
                                                // lacking one throws before it is added; the dialog
                                                // is dismissed and the loop moves on.
                                                JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                                // Case is ignored, so TopUp matches but Top-up does
                                                // not. Example: items Topup, Roaming and topup give
                                                // two rows.
                                                if (jsonObject_data.getString("Category_Name").equalsIgnoreCase("Topup")) {
                                                    ContactModel contactModel = new ContactModel();
                                                    contactModel.setDescription(jsonObject_data.getString("Description"));
                                                    contactModel.setTalktime(jsonObject_data.getString("Talktime"));
                                                    contactModel.setValidity(jsonObject_data.getString("Validity"));
                                                    contactModel.setPlan(jsonObject_data.getString("Plan"));
                                                    contactModel.setCategory_Name(jsonObject_data.getString("Category_Name"));
                                                    // Nothing clears the list first, so repeated
                                                    // successful calls keep appending their matches.
                                                    list.add(contactModel);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                progressDialog.dismiss();
                                            }
                                        }
                                        recyclerView_browse_plan.setVisibility(View.VISIBLE);

                                        // One rebind for the whole batch, even when no item
                                        // matched.
                                        adapter.notifyDataSetChanged();
                                        progressDialog.dismiss();
                                    }
                                }
                                // Covers every path that does not throw, such as an empty body or
                                // a status other than True, so the dialog is closed on those paths
                                // too.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                progressDialog.dismiss();
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // After the retry below has also failed, only the dialog is closed; the list
                    // keeps its rows and no message is shown.
                    progressDialog.dismiss();
                }
            });
            // A fresh RequestQueue is created on every GetPlan call.
            RequestQueue rq = Volley.newRequestQueue((mContext));
            // 60000 ms timeout, one retry, multiplier 1.0. Volley grows the timeout to 60000 +
            // 60000 × 1.0 = 120000 ms for the retry, about 180 s in total before onErrorResponse.
            req.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rq.add(req);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards uri to mListener when it is set, and otherwise does nothing.
     */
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
     * Contract for a host that takes a Uri from this fragment through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
