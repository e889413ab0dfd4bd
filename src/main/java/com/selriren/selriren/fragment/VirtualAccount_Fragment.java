/*
 * Asks the server about the member's virtual account with one GET request and redraws the screen
 * from the first object of the JSON array reply. One method serves both calls: type "First" runs
 * when the view is created, and type "Second" runs from the open button. A True status fills in
 * the details and hides the button. A non-True status on First reveals the button; on Second it
 * shows an error dialog and leaves the view as it was.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Virtual Account: the member's virtual (VAN) bank account, to which money paid in loads the
 * wallet. Type "First" reads it; a member without one can open it ("Second").
 */
public class VirtualAccount_Fragment extends Fragment {
    Context mContext;
    /**
     * The details block and the open button take turns being visible. The reply decides which one
     * is shown.
     */
    LinearLayout lay_details_virtual_account;
    TextView txt_name_virtual_account, txt_account_number_virtual_account, txt_ifsc_virtual_account, txt_msg_virtual_account;
    Button btn_open_virtual_account;

    public VirtualAccount_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_virtual_account, container, false);
        lay_details_virtual_account = view.findViewById(R.id.lay_details_virtual_account);
        txt_name_virtual_account = view.findViewById(R.id.txt_name_virtual_account);
        txt_account_number_virtual_account = view.findViewById(R.id.txt_account_number_virtual_account);
        txt_ifsc_virtual_account = view.findViewById(R.id.txt_ifsc_virtual_account);
        txt_msg_virtual_account = view.findViewById(R.id.txt_msg_virtual_account);
        btn_open_virtual_account = view.findViewById(R.id.btn_open_virtual_account);
        btn_open_virtual_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_virtual_account_detail("Second");
            }
        });
        // Runs on every view creation, so returning to this screen repeats the lookup.
        get_virtual_account_detail("First");
        return view;
    }

    public void get_virtual_account_detail(final String str_virtual_account_type) {
        // When offline, only a toast appears and no request is made. No loader is created, so
        // there is nothing to dismiss.
        if (!GlobalVariable.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loader is indeterminate, with no title or message. Every callback path dismisses it
        // before doing anything else.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        // The type value ("First" or "Second") goes into the query string as it is. The reply is
        // read as a JSON array.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vanaccountopenapi.aspx?memberid=" + GlobalVariable.id
                + "&tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass) + "&type=" + str_virtual_account_type, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        try {
                            // An empty array does nothing beyond closing the loader, so the views
                            // keep their layout defaults.
                            if (response.length() > 0) {
                                JSONObject jsonObject = response.getJSONObject(0);
                                String str_message = jsonObject.getString("Message");
                                if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                                    // Records the open state in the shared GlobalVariable field.
                                    // The name shown comes from GlobalVariable.name, not from the
                                    // reply.
                                    GlobalVariable.str_van_account_status = "True";
                                    lay_details_virtual_account.setVisibility(View.VISIBLE);
                                    btn_open_virtual_account.setVisibility(View.GONE);
                                    txt_name_virtual_account.setText(GlobalVariable.name);
                                    txt_account_number_virtual_account.setText("A/C :- " + jsonObject.getString("Bank_Accountno"));
                                    txt_ifsc_virtual_account.setText("IFSC :- " + jsonObject.getString("Bank_Ifsc"));
                                    txt_msg_virtual_account.setText(str_message);
                                } else if (str_virtual_account_type.equalsIgnoreCase("First")) {
                                    lay_details_virtual_account.setVisibility(View.GONE);
                                    btn_open_virtual_account.setVisibility(View.VISIBLE);
                                    txt_msg_virtual_account.setText(str_message);
                                } else {
                                    // A failed open leaves the button visible, so the member can
                                    // try again.
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and timeout errors only close the loader. No message is shown and the
                // screen keeps its state.
                progressDialog.dismiss();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // The timeout is 60 s with one retry. With a multiplier of 1.0, the retry timeout becomes
        // 60000 + 60000 × 1.0 = 120000 ms. So a slow server can keep the loader up for about three
        // minutes.
        req.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(req);
    }
}
