/*
 * Collects a complaint about a transaction in five fields. It checks that the service type, date
 * and description are filled and that the network is available, then posts all fields as form
 * parameters to the ticket API. The first object of the returned array decides between a success
 * and an error dialog, both showing the server's message.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Complaints & Enquiry: raises a ticket about a transaction (service, amount, date, RRN and a
 * description); the server answers with the ticket number. Tickets are followed up from the
 * Reports screen (RaiseIssue_Update_Fragment).
 */
public class RaiseIssueFragment extends Fragment {
    /**
     * Set in onAttach and cast to Activity for the network check and the result dialogs.
     */
    Context mContext;
    TextInputEditText edt_service_type_raise_issue, edt_amount_raise_issue, edt_date_raise_issue,
            edt_rrn_txn_number_raise_issue, edt_description_raise_issue;
    TextInputLayout til_service_type_raise_issue, til_date_raise_issue, til_description_raise_issue;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raise_issue, container, false);
        edt_service_type_raise_issue = view.findViewById(R.id.edt_service_type_raise_issue);
        edt_amount_raise_issue = view.findViewById(R.id.edt_amount_raise_issue);
        edt_date_raise_issue = view.findViewById(R.id.edt_date_raise_issue);
        edt_rrn_txn_number_raise_issue = view.findViewById(R.id.edt_rrn_txn_number_raise_issue);
        edt_description_raise_issue = view.findViewById(R.id.edt_description_raise_issue);
        til_service_type_raise_issue = view.findViewById(R.id.til_service_type_raise_issue);
        til_date_raise_issue = view.findViewById(R.id.til_date_raise_issue);
        til_description_raise_issue = view.findViewById(R.id.til_description_raise_issue);
        Button btn_submit_raise_issue = view.findViewById(R.id.btn_submit_raise_issue);
        // Errors are reset on each press. Amount and RRN are optional, and the checks do not trim,
        // so a field holding only spaces passes.
        btn_submit_raise_issue.setOnClickListener(v -> {
            til_service_type_raise_issue.setErrorEnabled(false);
            til_date_raise_issue.setErrorEnabled(false);
            til_description_raise_issue.setErrorEnabled(false);
            if (edt_service_type_raise_issue.getText().toString().isEmpty()) {
                til_service_type_raise_issue.setError("Please Enter Service Type");
            } else if (edt_date_raise_issue.getText().toString().isEmpty()) {
                til_date_raise_issue.setError("Please Select Date");
            } else if (edt_description_raise_issue.getText().toString().isEmpty()) {
                til_description_raise_issue.setError("Please Enter Any Description");
            } else if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                raise_issue_method();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    public void raise_issue_method() {
        // A POST request to a fixed path; the fields travel in the form body from getParams, not
        // in the query.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raiseticketapi.aspx?", response -> {
            try {
                // The body must be a JSON array. An empty array or a non-array answer throws, the
                // exception is printed, and no dialog appears.
                JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                    GlobalVariable.AwesomeSuccessDialog((Activity) mContext, jsonObject.getString("Message"));
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, jsonObject.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(mContext.getApplicationContext(), "Unable to raise ticket, please try again", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Member_ID", GlobalVariable.id);
                params.put("Service_Type", edt_service_type_raise_issue.getText().toString());
                params.put("Amount", edt_amount_raise_issue.getText().toString());
                params.put("Date", edt_date_raise_issue.getText().toString());
                params.put("RRN_Number", edt_rrn_txn_number_raise_issue.getText().toString());
                params.put("Description", edt_description_raise_issue.getText().toString());
                // Marks this request as creating a ticket.
                params.put("type", "Insert");
                return params;
            }
        };
        // A new queue per submit, with Volley's default retry policy.
        Volley.newRequestQueue(mContext).add(stringRequest);
    }
}
