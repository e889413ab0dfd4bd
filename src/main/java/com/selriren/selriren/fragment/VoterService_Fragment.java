/*
 * Reads an EPIC number and offers three actions: a search that fills a RecyclerView with voter
 * records, a confirmed download request that passes the returned URL to DownloadManager, and a
 * tile that opens Voter_CheckStatus_Fragment. The typed number is normalised once in onClick and
 * kept in str_epic_number_voterService. Both network methods read that field when they build their
 * URLs, so onClick must run before either. The search reuses one list and adapter created in
 * onCreateView, and each reply clears and refills that list. Both requests show the loader from
 * show_loader and close it on every reply or error.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Voter_Details_List_Adapter;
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
 * Voter services: voter details by EPIC number, e-EPIC download (paid from the wallet) and the
 * status of earlier requests (Voter_CheckStatus_Fragment).
 */
public class VoterService_Fragment extends Fragment implements View.OnClickListener {
    Context mContext;
    TextInputLayout til_epic_number_voterService;
    TextInputEditText edt_epic_number_voterService;
    Button btn_search_voterService, btn_download_voterService;
    /**
     * The check-status tile. Tapping it skips the EPIC checks entirely.
     */
    CutCornerView lay_check_status_voterService;
    RecyclerView recyclerView_voter_details_voterService;
    Voter_Details_List_Adapter voter_details_list_adapter;
    Voter_CheckStatus_Fragment voter_checkStatus_fragment;
    /**
     * Backing list shared with voter_details_list_adapter. It is cleared and refilled in place, so
     * the adapter keeps the same reference.
     */
    private List<ContactModel> listItem;
    /**
     * The upper-cased, trimmed EPIC number from the last search or download tap. It starts empty.
     */
    String str_epic_number_voterService = "";

    public VoterService_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voter_service, container, false);
        til_epic_number_voterService = (TextInputLayout) view.findViewById(R.id.til_epic_number_voterService);
        edt_epic_number_voterService = (TextInputEditText) view.findViewById(R.id.edt_epic_number_voterService);
        btn_search_voterService = (Button) view.findViewById(R.id.btn_search_voterService);
        btn_download_voterService = (Button) view.findViewById(R.id.btn_download_voterService);
        lay_check_status_voterService = (CutCornerView) view.findViewById(R.id.lay_check_status_voterService);
        recyclerView_voter_details_voterService = (RecyclerView) view.findViewById(R.id.recyclerView_voter_details_voterService);

        // The list and adapter are wired once per view. Later results reach the screen only
        // through notifyDataSetChanged.
        listItem = new ArrayList<>();
        recyclerView_voter_details_voterService.setLayoutManager(new LinearLayoutManager(mContext));
        voter_details_list_adapter = new Voter_Details_List_Adapter(mContext, listItem);
        recyclerView_voter_details_voterService.setAdapter(voter_details_list_adapter);

        btn_search_voterService.setOnClickListener(this);
        btn_download_voterService.setOnClickListener(this);
        lay_check_status_voterService.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Handled first, so the status screen opens even when the EPIC field is empty.
        if (v.getId() == R.id.lay_check_status_voterService) {
            voter_checkStatus_fragment = new Voter_CheckStatus_Fragment();
            ((MainActivity) mContext).switch_fragment_main(voter_checkStatus_fragment, "Voter Status");
            return;
        }
        // Normalised before any check, so ' abc1234567 ' becomes 'ABC1234567'.
        str_epic_number_voterService = edt_epic_number_voterService.getText().toString().trim().toUpperCase();
        // An empty field sets the error and moves focus back to the field. Neither request is
        // made.
        if (str_epic_number_voterService.equalsIgnoreCase("")) {
            til_epic_number_voterService.setError("Enter EPIC Number");
            edt_epic_number_voterService.requestFocus();
        } else if (!GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        } else {
            til_epic_number_voterService.setErrorEnabled(false);
            if (v.getId() == R.id.btn_search_voterService) {
                Get_Voter_Details_method();
            } else if (v.getId() == R.id.btn_download_voterService) {
                // The download runs only after Yes. The dialog is not cancelable, so the user has
                // to choose Yes or No.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // The request starts before the dialog closes. It uses the EPIC
                                // number stored earlier in this onClick.
                                Download_Voter_Card_method();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        }
    }

    /**
     * Shows an indeterminate ProgressDialog, then replaces its content with custom_loader on a
     * transparent window background. Only the image, loaded through Glide, is visible. The dialog
     * is returned so each request callback can dismiss it.
     */
    public ProgressDialog show_loader() {
        ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        // requireNonNull makes a missing window fail here with NullPointerException.
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        return progressDialog;
    }

    public void Get_Voter_Details_method() {
        // Sends memberid, the encoded tpass and the encoded EPIC number to the details API. It
        // expects an object with Status and then either a data array or a Message.
        final ProgressDialog progressDialog = show_loader();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.voter_details_check_api_URL
                + "memberid=" + GlobalVariable.id + "&tpass=" + Uri.encode(String.valueOf(GlobalVariable.tpass)) + "&epic_no=" + Uri.encode(str_epic_number_voterService),
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                // Cleared before parsing, so a new search never shows rows from the previous one,
                // even when the status is not True.
                listItem.clear();
                try {
                    // Each element of data becomes one row with all sixteen fields. A missing key
                    // throws JSONException, which stops the loop but keeps the rows already added.
                    if (response.getString("Status").equalsIgnoreCase("True")) {
                        JSONArray jsonArray_data = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                            ContactModel contactModel = new ContactModel();
                            contactModel.setVoter_details_epic_number(jsonObject.getString("epic_number"));
                            contactModel.setVoter_details_voter_name(jsonObject.getString("voter_name"));
                            contactModel.setVoter_details_hindi_voter_name(jsonObject.getString("voter_name_hindi"));
                            contactModel.setVoter_details_voter_age(jsonObject.getString("age"));
                            contactModel.setVoter_details_relative_name(jsonObject.getString("relative_name"));
                            contactModel.setVoter_details_hindi_relative_name(jsonObject.getString("relative_name_hindi"));
                            contactModel.setVoter_details_state(jsonObject.getString("state"));
                            contactModel.setVoter_details_district(jsonObject.getString("district"));
                            contactModel.setVoter_details_polling_station(jsonObject.getString("polling_station"));
                            contactModel.setVoter_details_polling_station_number(jsonObject.getString("polling_station_number"));
                            contactModel.setVoter_details_assembly_constituency(jsonObject.getString("assembly_constituency"));
                            contactModel.setVoter_details_assembly_constituency_number(jsonObject.getString("assembly_constituency_number"));
                            contactModel.setVoter_details_parliamentary_constituency(jsonObject.getString("parliamentary_constituency"));
                            contactModel.setVoter_details_part_name(jsonObject.getString("part_name"));
                            contactModel.setVoter_details_part_number(jsonObject.getString("part_number"));
                            contactModel.setVoter_details_serial_number(jsonObject.getString("serial_number"));
                            listItem.add(contactModel);
                        }
                    } else {
                        // A non-True status shows the server message and leaves the list empty.
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block, so it runs on every reply the server returns, parse
                // failures included. The screen then matches listItem.
                voter_details_list_adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list is neither cleared nor refreshed, so the previous
                // results stay on screen.
                progressDialog.dismiss();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Uses a 60 s first timeout with the default single retry and multiplier 1. A timed-out
        // search is sent again with a 120 s timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Buys the e-EPIC of the typed EPIC number; on success the server's message is shown and the
     * PDF it names is handed to the DownloadManager.
     */
    public void Download_Voter_Card_method() {
        final ProgressDialog progressDialog = show_loader();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.voter_download_api_URL
                + "memberid=" + GlobalVariable.id + "&tpass=" + Uri.encode(String.valueOf(GlobalVariable.tpass)) + "&epic_no=" + Uri.encode(str_epic_number_voterService),
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // The success dialog appears first and the download is queued after it. A
                    // reply without 'url' throws JSONException after the dialog is already shown,
                    // and nothing is queued.
                    if (response.getString("Status").equalsIgnoreCase("True")) {
                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, response.getString("Message"));
                        // The title is the EPIC number as the field holds it when the reply
                        // arrives. The notification shows during the download and stays after it
                        // completes.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response.getString("url")));
                        request.setTitle(str_epic_number_voterService);
                        request.setDescription("Downloading File....");
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    } else {
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, response.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Zero retries, unlike the search, so a timed-out download request is not sent a second
        // time.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // u_role must be non-null here. Other roles keep the previous header.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Voter Service");
        }
    }
}
