/*
 * Loads the signed-in member's history list from the server with a Volley GET, turns each entry of
 * the response's "History" array into a ContactModel row, and shows the rows in a RecyclerView, or
 * an error view when nothing comes back. The list object is shared with the adapter, so every
 * change to it is followed by notifyDataSetChanged. onAttach must run first because it stores the
 * Context that view setup and loading rely on. The full-screen loader appears only on the first
 * load, because onRefresh clears progress_type. A download started through
 * download_nsdl_pan_method shows a spinner, and a receiver registered in onCreateView and
 * unregistered in onDetach dismisses it when the matching download finishes.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_LostNsdlPanCard_Adapter;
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

public class History_LostNsdlPanCard_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Backing list handed to the adapter by reference, so clearing or adding here changes what the
     * adapter shows once it is notified.
     */
    private List<ContactModel> listItem;

    LinearLayout lay_lostnsdlpancard_list;
    RelativeLayout lay_error_view_lostnsdlpancard_report;
    RecyclerView recyclerView_lostnsdlpancard_report;
    History_LostNsdlPanCard_Adapter history_lostNsdlPanCard_adapter;
    SwipeRefreshLayout swipeRefreshLayout_lostnsdlpancard_report;

    ProgressDialog progressDialog, progress_downloading;
    Context mContext;
    /**
     * "first" turns on the custom loader dialog in Get_LostNSDLPanCard_history_method, while an
     * empty string skips it so only the swipe spinner shows during a pull-to-refresh.
     */
    String progress_type = "";

    /**
     * Id returned by DownloadManager.enqueue for the latest download; a newer download overwrites
     * it, so only the most recent one is matched on completion.
     */
    private long downloadID;
    DownloadManager downloadManager;

    public History_LostNsdlPanCard_Fragment() {
    }

    /**
     * Creates the fragment with both strings placed in its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static History_LostNsdlPanCard_Fragment newInstance(String param1, String param2) {
        History_LostNsdlPanCard_Fragment fragment = new History_LostNsdlPanCard_Fragment();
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the later cast to Activity in the network checks and for building the layout
        // manager, adapter, dialogs and request queue.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_history_lost_nsdl_pan_card, container, false);

        // Marks the coming load as the initial one so the loader dialog is shown.
        progress_type = "first";
        lay_lostnsdlpancard_list = (LinearLayout) rootView.findViewById(R.id.lay_lostnsdlpancard_list);
        lay_error_view_lostnsdlpancard_report = (RelativeLayout) rootView.findViewById(R.id.lay_error_view_lostnsdlpancard_report);
        swipeRefreshLayout_lostnsdlpancard_report = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout_lostnsdlpancard_report);
        recyclerView_lostnsdlpancard_report = (RecyclerView) rootView.findViewById(R.id.recyclerView_lostnsdlpancard_report);

        // Must exist before the adapter is built, since the adapter receives this same list
        // reference.
        listItem = new ArrayList<>();

        //for swipe to refresh layout
        swipeRefreshLayout_lostnsdlpancard_report.setOnRefreshListener(this);
        swipeRefreshLayout_lostnsdlpancard_report.setColorSchemeResources(R.color.colorPrimary
                , android.R.color.holo_green_dark
                , android.R.color.holo_orange_dark
                , android.R.color.holo_blue_dark);

        recyclerView_lostnsdlpancard_report.setHasFixedSize(true);
        recyclerView_lostnsdlpancard_report.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the shared list and a reference to this fragment.
        history_lostNsdlPanCard_adapter = new History_LostNsdlPanCard_Adapter(mContext, listItem, this);
        recyclerView_lostnsdlpancard_report.setAdapter(history_lostNsdlPanCard_adapter);

        // Starts the first fetch; the receiver is registered after it so it is in place before any
        // download can be started from the list.
        updateData();

        //set filter to only when download is complete and register broadcast receiver
        getActivity().registerReceiver(onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return rootView;
    }

    /**
     * Clears the old rows and notifies the adapter before fetching, so stale rows are not left on
     * screen and the response adds to an empty list instead of duplicating earlier entries.
     */
    public void updateData() {

        listItem.clear();
        history_lostNsdlPanCard_adapter.notifyDataSetChanged();

        // When offline, the swipe spinner is stopped here because no response will ever arrive to
        // stop it.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_LostNSDLPanCard_history_method();
        } else {
            swipeRefreshLayout_lostnsdlpancard_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void Get_LostNSDLPanCard_history_method() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // The blocking loader is shown only for the initial load; on refresh progress_type is
            // empty and the swipe spinner is the only indicator.
            if (progress_type.equalsIgnoreCase("first")) {
                //progress dialog while data is loading
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            //Json Object Request
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                    ServerUtils.Base_url_Api + "EPanDownloadList.aspx?&memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Both indicators are cleared before parsing, so they close whatever
                            // the content of the reply.
                            swipeRefreshLayout_lostnsdlpancard_report.setRefreshing(false);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            // getJSONArray throws when "History" is missing or not an array, and
                            // the outer catch then shows the error view instead of the list.
                            try {

                                //get history list
                                JSONArray jsonArray_history = response.getJSONArray("History");
                                //check length of history list
                                if (jsonArray_history.length() > 0) {
                                    // A non-empty array hides the error view and shows the list
                                    // container and swipe layout.
                                    lay_error_view_lostnsdlpancard_report.setVisibility(View.GONE);
                                    lay_lostnsdlpancard_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout_lostnsdlpancard_report.setVisibility(View.VISIBLE);
                                    //now create model for particular item and set arraylist
                                    for (int i = 0; i < jsonArray_history.length(); i++) {
                                        //a malformed item is skipped, the rest are still shown
                                        try {
                                            // Each entry is parsed in its own try, so for example
                                            // if entry 2 of 5 is not an object the other 4 rows
                                            // are still added.
                                            JSONObject jsonObject_data = jsonArray_history.getJSONObject(i);

                                            ContactModel contactModel = new ContactModel();

                                            // Each field is copied only when its key is present,
                                            // so a missing key leaves that model property unset
                                            // instead of throwing and dropping the whole row.
                                            if (jsonObject_data.has("PanNo"))
                                                contactModel.setLostnsdlpancard_report_pan_number(jsonObject_data.getString("PanNo"));

                                            if (jsonObject_data.has("OrderId"))
                                                contactModel.setLostnsdlpancard_report_order_id(jsonObject_data.getString("OrderId"));

                                            if (jsonObject_data.has("CreationDate"))
                                                contactModel.setLostnsdlpancard_report_date(jsonObject_data.getString("CreationDate"));

                                            if (jsonObject_data.has("Si"))
                                                contactModel.setLostnsdlpancard_report_si(jsonObject_data.getString("Si"));

                                            if (jsonObject_data.has("Random"))
                                                contactModel.setLostnsdlpancard_report_random(jsonObject_data.getString("Random"));

                                            if (jsonObject_data.has("TxnId"))
                                                contactModel.setLostnsdlpancard_report_txn_id(jsonObject_data.getString("TxnId"));

                                            if (jsonObject_data.has("BankTxnId"))
                                                contactModel.setLostnsdlpancard_report_bank_txn_id(jsonObject_data.getString("BankTxnId"));

                                            if (jsonObject_data.has("TxnDate"))
                                                contactModel.setLostnsdlpancard_report_txn_date(jsonObject_data.getString("TxnDate"));

                                            if (jsonObject_data.has("AckNo"))
                                                contactModel.setLostnsdlpancard_report_ack_number(jsonObject_data.getString("AckNo"));

                                            if (jsonObject_data.has("UniQueRefNo"))
                                                contactModel.setLostnsdlpancard_report_unique_ref_no(jsonObject_data.getString("UniQueRefNo"));

                                            if (jsonObject_data.has("Sex"))
                                                contactModel.setLostnsdlpancard_report_sex(jsonObject_data.getString("Sex"));

                                            if (jsonObject_data.has("Sid"))
                                                contactModel.setLostnsdlpancard_report_sid(jsonObject_data.getString("Sid"));

                                            if (jsonObject_data.has("Dob"))
                                                contactModel.setLostnsdlpancard_report_dob(jsonObject_data.getString("Dob"));

                                            // A row is added only after all of its optional fields
                                            // have been read.
                                            listItem.add(contactModel);
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }

                                    //notify adapter when list complete
                                    history_lostNsdlPanCard_adapter.notifyDataSetChanged();

                                } else {
                                    // An empty array shows the error view; the list was already
                                    // cleared in updateData, so no old rows remain behind it.
                                    swipeRefreshLayout_lostnsdlpancard_report.setRefreshing(false);
                                    lay_error_view_lostnsdlpancard_report.setVisibility(View.VISIBLE);
                                    lay_lostnsdlpancard_list.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayout_lostnsdlpancard_report.setRefreshing(false);
                                lay_error_view_lostnsdlpancard_report.setVisibility(View.VISIBLE);
                                lay_lostnsdlpancard_list.setVisibility(View.GONE);
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure, a timeout or an unparseable reply ends here and gets the
                    // same error view as an empty or malformed response.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    swipeRefreshLayout_lostnsdlpancard_report.setRefreshing(false);
                    lay_error_view_lostnsdlpancard_report.setVisibility(View.VISIBLE);
                    lay_lostnsdlpancard_list.setVisibility(View.GONE);
                }
            });

            // A new request queue is created for each call.
            RequestQueue reqs = Volley.newRequestQueue(mContext);
            // 60000 ms timeout with one retry and backoff multiplier 1.0; Volley adds timeout ×
            // multiplier on retry, so the second attempt waits 120000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
            reqs.add(jsonObjectRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type keeps the loader dialog from opening on top of the swipe spinner.
        progress_type = "";
        // Sets the spinner explicitly so it also shows when the refresh is triggered from code
        // rather than by a swipe.
        swipeRefreshLayout_lostnsdlpancard_report.setRefreshing(true);
        updateData();
    }

    //download file method
    public void download_nsdl_pan_method(String str_pan_number, String str_url_file) {

        try {
            // Only spaces are encoded, so that Uri.parse gets a usable URL; for example "a b.pdf"
            // becomes "a%20b.pdf". A null URL throws here and is reported by the catch below.
            String urlFile = str_url_file.replaceAll(" ", "%20");
            // An empty link means there is nothing to download, so the user gets a toast instead.
            if (!urlFile.equalsIgnoreCase("")) {
                //progress dialog to show downloading progress
                progress_downloading = new ProgressDialog(getContext());
                progress_downloading.setMessage("Downloading File...");
                progress_downloading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress_downloading.show();

                //download manager to download the file
                downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                Uri downloadUri = Uri.parse(urlFile);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                // Downloads may run over either Wi-Fi or mobile data.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                // The PAN number is used as the notification title so the user can tell which card
                // is downloading.
                request.setTitle(str_pan_number);
                request.setDescription("Downloading File....");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                // The id is stored so the completion broadcast can be matched to this request.
                downloadID = downloadManager.enqueue(request);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "File not available for downloading."
                        , Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure while building or queuing the request is shown to the user as a toast of
            // the exception message.
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage()
                    , Toast.LENGTH_SHORT).show();
        }
    }

    //dismiss the downloading dialog when a download completes
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {

        // Runs for each completion broadcast the activity receives while the receiver is
        // registered.
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            //receive the id from extra ID
            long ref = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // DownloadManager broadcasts completion for every download in the system, so the id
            // saved at enqueue time is compared. A missing extra yields -1, which never matches an
            // enqueued id. Any id that does not match is ignored.
            if (downloadID == ref) {
                // When the ids match, the dialog was created before the enqueue that produced
                // downloadID, so it exists here.
                progress_downloading.dismiss();
                Toast.makeText(ctxt.getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Unregisters the receiver that onCreateView registered on the activity, so it no longer gets
     * completion broadcasts after the fragment is detached.
     */
    @Override
    public void onDetach() {
        //unregister broadcast receiver
        super.onDetach();
        getActivity().unregisterReceiver(onDownloadComplete);
    }
}
