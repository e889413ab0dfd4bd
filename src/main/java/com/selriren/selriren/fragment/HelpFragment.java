/*
 * Loads the member's support contacts from the server each time the view is created and shows them
 * in a vertical list. get_support_data builds a GET URL from the member id and tpass held in
 * GlobalVariable, turns each array element into a ContactModel, and attaches a new
 * SupportDataList_Adapter over the refilled listItem. Without a network it only shows the offline
 * toast, and request errors are ignored.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.SupportDataList_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Help & Support: lists the support contacts the server gives for the member; a row's WhatsApp
 * button opens a chat with that contact.
 */
public class HelpFragment extends Fragment {
    Context mContext;
    RecyclerView recyclerView_help_support;
    /**
     * Reused across loads; cleared at the start of each successful response so a reload does not
     * append duplicate contacts.
     */
    List<ContactModel> listItem = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        recyclerView_help_support = view.findViewById(R.id.recyclerView_help_support);
        // The layout manager is set now, while the adapter only arrives later from the network
        // callback.
        recyclerView_help_support.setLayoutManager(new LinearLayoutManager(mContext));
        get_support_data();
        return view;
    }

    public void get_support_data() {
        // mContext is cast to Activity here and again for the adapter, so the host must be an
        // Activity.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Parameters are appended directly after support_URL; with id 12 and tpass abc the
            // tail reads Member_ID=12&Tpass=abc.
            String url = ServerUtils.Base_url_Api + ServerUtils.support_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
            // A new Volley queue is made per call; Volley delivers the listener on the main
            // thread, so views can be touched directly.
            Volley.newRequestQueue(mContext).add(new JsonArrayRequest(Request.Method.GET, url, null, (JSONArray response) -> {
                try {
                    listItem.clear();
                    for (int i = 0; i < response.length(); i++) {
                        // getString throws if any of the four keys is missing, which ends the loop
                        // in the catch and skips setting a new adapter.
                        JSONObject jsonObject = response.getJSONObject(i);
                        ContactModel contactModel = new ContactModel();
                        contactModel.setSupport_member_type(jsonObject.getString("Member_Type"));
                        contactModel.setSupport_member_name(jsonObject.getString("Name"));
                        contactModel.setSupport_email_id(jsonObject.getString("Email"));
                        contactModel.setSupport_mobile_number(jsonObject.getString("Mobile"));
                        listItem.add(contactModel);
                    }
                    // A new adapter is attached on each successful load instead of notifying an
                    // old one.
                    recyclerView_help_support.setAdapter(new SupportDataList_Adapter(mContext, listItem, (Activity) mContext));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> { }));
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
