/*
 * Fetches the member's voter requests into a list and, when the adapter calls back, asks the
 * server for the status of one request. onAttach stores the host context, and every later method
 * casts it to Activity for dialogs and uses it for the Volley queues, so onAttach must run before
 * onCreateView. onCreateView builds an empty list, binds the adapter to it and starts the list
 * request, but only when the device is online. The reply appends one row per entry and then
 * refreshes the adapter. Check_Voter_Status_method is public because the adapter, which is given
 * this fragment, starts it, and its reply opens a success or error dialog.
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
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Voter_Check_Status_List_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the member's voter requests; the adapter's check button asks for one request's status.
 */
public class Voter_CheckStatus_Fragment extends Fragment {
    /**
     * Host context set in onAttach. It is cast to Activity for every dialog and to MainActivity in
     * onResume.
     */
    Context mContext;
    RecyclerView recyclerView_voterCheckStatus;
    RelativeLayout lay_error_view_voterCheckStatus;
    Voter_Check_Status_List_Adapter voter_check_status_list_adapter;
    /**
     * Handed to the adapter in onCreateView. The list reply adds rows to this object and then
     * calls notifyDataSetChanged, so the field is not replaced after the adapter is built.
     */
    private List<ContactModel> listItem;

    public Voter_CheckStatus_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voter_check_status, container, false);
        recyclerView_voterCheckStatus = (RecyclerView) view.findViewById(R.id.recyclerView_voterCheckStatus);
        lay_error_view_voterCheckStatus = (RelativeLayout) view.findViewById(R.id.lay_error_view_voterCheckStatus);
        listItem = new ArrayList<>();
        recyclerView_voterCheckStatus.setLayoutManager(new LinearLayoutManager(mContext));
        voter_check_status_list_adapter = new Voter_Check_Status_List_Adapter(mContext, listItem, this);
        recyclerView_voterCheckStatus.setAdapter(voter_check_status_list_adapter);
        // When offline, no request is made and the error view keeps whatever visibility the layout
        // gives it.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Voter_List_method();
        }
        return view;
    }

    /**
     * Shows an indeterminate loader with the custom layout, a transparent window background and a
     * GIF loaded through Glide. Callers keep the returned dialog and dismiss it in both the
     * success and the error listener.
     */
    public ProgressDialog show_loader() {
        ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        return progressDialog;
    }

    public void Get_Voter_List_method() {
        final ProgressDialog progressDialog = show_loader();
        // The member id and the URL-encoded tpass are appended straight after the API path, so
        // that path constant has to end where a query parameter can begin.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.voter_list_member_wise_api_URL
                + "memberid=" + GlobalVariable.id + "&tpass=" + Uri.encode(String.valueOf(GlobalVariable.tpass)), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // A missing "data" array throws a JSONException, which is only logged. A bad
                    // row stops the loop, and rows added before it are kept.
                    JSONArray jsonArray_data = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray_data.length(); i++) {
                        JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                        ContactModel contactModel = new ContactModel();
                        contactModel.setVoter_check_status_ref_id(jsonObject.getString("ref_id"));
                        contactModel.setVoter_check_status_full_name(jsonObject.getString("full_name"));
                        contactModel.setVoter_check_status_date(jsonObject.getString("date"));
                        listItem.add(contactModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so even after a parse failure the error view shows
                // exactly when the list has no rows. For example, an empty data array gives
                // VISIBLE.
                lay_error_view_voterCheckStatus.setVisibility(listItem.isEmpty() ? View.VISIBLE : View.GONE);
                voter_check_status_list_adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // On a network or server failure the error view is shown, whatever rows the list
                // already holds.
                lay_error_view_voterCheckStatus.setVisibility(View.VISIBLE);
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Sets a 60-second socket timeout with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Asks the status of one request by its reference number and shows the answer.
     */
    public void Check_Voter_Status_method(String str_ref_no) {
        // When offline the method returns silently, with no loader and no message.
        if (!GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            return;
        }
        final ProgressDialog progressDialog = show_loader();
        // The reference number is URL-encoded and appended directly to the status URL. Unlike the
        // list request, no base URL is put in front of it.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.voter_status_api_URL + Uri.encode(str_ref_no), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // Only a "status" of success, in any letter case, opens the success dialog;
                    // any other value shows the server message as an error. A missing status or
                    // message key throws an exception and is only logged.
                    if (response.getString("status").equalsIgnoreCase("success")) {
                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, response.getString("message"));
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only closes the loader, and nothing is shown to the user.
                progressDialog.dismiss();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's third header text is set only for the Retailer role, and doing so casts the
        // context to MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Voter Status");
        }
    }
}
