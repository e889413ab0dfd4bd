/*
 * Shows a user's gas cylinder booking history, fetched from a remote order service, in a
 * pull-to-refresh list. onCreateView builds the list and starts the first load. updateData clears
 * the shared list and calls Get_GasBooking_history_method. That method sends a Volley GET request
 * whose callbacks parse the JSON into ContactModel rows and switch between the list and an error
 * view. progress_type decides the loading indicator: "first" shows a full-screen loader dialog,
 * and an empty value after a swipe relies on the refresh spinner alone.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_GasBooking_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GasServices_2_BookingReport_Fragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Container for the results; it is hidden whenever the error view is shown.
     */
    LinearLayout lay_gas_booking_list;
    RelativeLayout lay_error_view_gasService2BookingReport;
    SwipeRefreshLayout swipeRefreshLayout_gasService2BookingReport;
    RecyclerView recyclerView_gasService2BookingReport;
    History_GasBooking_Adapter history_gasBooking_adapter;
    /**
     * The same list instance is handed to the adapter, so rows added or cleared here reach the
     * screen only after notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    /**
     * Set in onAttach and used for the adapter, loader, network check and request queue; the
     * network check casts it to Activity, so the host must be an Activity.
     */
    Context mContext;
    /**
     * "first" makes the next load show the loader dialog; onRefresh resets it to "" so swipe loads
     * use the spinner instead.
     */
    String progress_type = "";
    /**
     * Created only on a "first" load, so it stays null until then and the callbacks null-check it
     * before dismissing.
     */
    ProgressDialog progressDialog;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Stores both strings in the fragment arguments under ARG_PARAM1 and ARG_PARAM2, so they are
     * kept when the system re-creates the fragment.
     */
    public static GasServices_2_BookingReport_Fragment newInstance(String param1, String param2) {
        GasServices_2_BookingReport_Fragment fragment = new GasServices_2_BookingReport_Fragment();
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
        // Kept here because onCreateView and the request callbacks need a Context before and after
        // the view is built.
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_gas_services_2_booking_report, container, false);
        // Set before updateData runs below, so the initial load shows the loader dialog.
        progress_type = "first";

        lay_gas_booking_list = (LinearLayout) view.findViewById(R.id.lay_gas_booking_list);

        lay_error_view_gasService2BookingReport = (RelativeLayout) view.findViewById(R.id.lay_error_view_gasService2BookingReport);
        swipeRefreshLayout_gasService2BookingReport = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_gasService2BookingReport);
        recyclerView_gasService2BookingReport = (RecyclerView) view.findViewById(R.id.recyclerView_gasService2BookingReport);

        // The list must exist before the adapter is built from it.
        listItem = new ArrayList<>();

        swipeRefreshLayout_gasService2BookingReport.setOnRefreshListener(this);

        swipeRefreshLayout_gasService2BookingReport.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // The list's own size does not depend on how many rows it holds, which lets RecyclerView
        // skip re-measuring when items change.
        recyclerView_gasService2BookingReport.setHasFixedSize(true);
        recyclerView_gasService2BookingReport.setLayoutManager(new LinearLayoutManager(mContext));
        history_gasBooking_adapter = new History_GasBooking_Adapter(mContext, listItem);
        recyclerView_gasService2BookingReport.setAdapter(history_gasBooking_adapter);


        updateData();

        return view;
    }

    /**
     * Empties the list and refreshes the adapter before fetching, so a reload replaces the rows
     * instead of appending duplicates. When offline it only stops the spinner and shows a toast,
     * leaving the emptied list on screen.
     */
    public void updateData() {
        listItem.clear();
        history_gasBooking_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_GasBooking_history_method();
        } else {
            swipeRefreshLayout_gasService2BookingReport.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks the network again because it is public and can be called without updateData.
     */
    public void Get_GasBooking_history_method() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // On a swipe refresh progress_type is "", so no dialog is created and only the swipe
            // spinner shows.
            if (progress_type.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                // Makes the dialog window transparent so only the custom loader layout is visible.
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            }

            // The consumer id is read from GlobalVariable at call time, so it must be set before
            // this fragment loads.
            String url = "https://api.service-host.example/score/umangorder.php?consumerId=" + GlobalVariable.str_consumer_id_gas;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Stop both indicators first, so they end whatever the outcome of the
                            // parsing below.
                            swipeRefreshLayout_gasService2BookingReport.setRefreshing(false);
                            if (progressDialog != null) progressDialog.dismiss();
                            try {
                                // An empty body skips all parsing and leaves the views as they
                                // were, with only the indicators stopped.
                                if (response.length() > 0) {
                                    JSONObject jsonResponse = new JSONObject(response);
                                    String str_rs = jsonResponse.getString("rs");
                                    // Only an "rs" value of "S" (in any case) is treated as
                                    // success; any other value shows the error view.
                                    if (str_rs.equalsIgnoreCase("S")) {
                                        JSONObject jsonobject_pd = jsonResponse.getJSONObject("pd");
                                        JSONArray jsonArray = jsonobject_pd.getJSONArray("OrderDetails");
                                        // A success reply with an empty OrderDetails array is
                                        // shown as the error view, not as an empty list.
                                        if (jsonArray.length() != 0) {
                                            lay_error_view_gasService2BookingReport.setVisibility(View.GONE);
                                            lay_gas_booking_list.setVisibility(View.VISIBLE);
                                            swipeRefreshLayout_gasService2BookingReport.setVisibility(View.VISIBLE);

                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each order has its own try, so one entry missing a
                                                // key is skipped while the rest are still added. For
                                                // example, three entries with the second lacking
                                                // "Status" give two rows.
                                                try {
                                                    JSONObject jsonObject_ban = jsonArray.getJSONObject(i);

                                                    ContactModel contactModel = new ContactModel();
                                                    contactModel.setGas_report_status(jsonObject_ban.getString("Status"));
                                                    contactModel.setGas_report_bank_name(jsonObject_ban.getString("BankName"));
                                                    contactModel.setGas_report_booking_price(jsonObject_ban.getString("BookingPrice"));
                                                    contactModel.setGas_report_order_no(jsonObject_ban.getString("OrderNo"));
                                                    contactModel.setGas_report_bank_account(jsonObject_ban.getString("BankAccount"));
                                                    contactModel.setGas_report_delivery_date(jsonObject_ban.getString("DeliveryDate"));
                                                    contactModel.setGas_report_subsidy_amount(jsonObject_ban.getString("SubsidyAmount"));
                                                    contactModel.setGas_report_order_date(jsonObject_ban.getString("OrderDate"));
                                                    contactModel.setGas_report_no_of_cylinder(jsonObject_ban.getString("NoOfCylinder"));
                                                    contactModel.setGas_report_subsidy_transfer_status(jsonObject_ban.getString("SubsidyTransferStatus"));
                                                    contactModel.setGas_report_invoice_number(jsonObject_ban.getString("InvoiceNumber"));
                                                    contactModel.setGas_report_account_name(jsonObject_ban.getString("AccountName"));
                                                    listItem.add(contactModel);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            // Called once after the loop, not once per row.
                                            history_gasBooking_adapter.notifyDataSetChanged();

                                        } else {
                                            swipeRefreshLayout_gasService2BookingReport.setVisibility(View.GONE);
                                            lay_error_view_gasService2BookingReport.setVisibility(View.VISIBLE);
                                            lay_gas_booking_list.setVisibility(View.GONE);
                                        }
                                    } else {
                                        swipeRefreshLayout_gasService2BookingReport.setVisibility(View.GONE);
                                        lay_error_view_gasService2BookingReport.setVisibility(View.VISIBLE);
                                        lay_gas_booking_list.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not valid JSON or lacks "rs", "pd" or
                                // "OrderDetails". The error view is shown, but the swipe layout's
                                // visibility is not changed here.
                                swipeRefreshLayout_gasService2BookingReport.setRefreshing(false);
                                lay_error_view_gasService2BookingReport.setVisibility(View.VISIBLE);
                                lay_gas_booking_list.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs after the retry policy gives up or the server returns an error status.
                    // It shows the error view the same way a failed reply does.
                    swipeRefreshLayout_gasService2BookingReport.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();

                    lay_error_view_gasService2BookingReport.setVisibility(View.VISIBLE);
                    lay_gas_booking_list.setVisibility(View.GONE);

                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // A 60000 ms timeout with one retry and multiplier 1.0: Volley adds timeout ×
            // multiplier for the retry, so the second try waits 120000 ms. That means up to about
            // 180 s pass before onErrorResponse runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);

        } else {
            // Offline here shows only a toast. If the swipe spinner is running it is not stopped,
            // unlike in updateData.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing this flag keeps a swipe reload from also opening the loader dialog.
        progress_type = "";
        // The spinner is turned on explicitly so it stays visible until the load ends.
        swipeRefreshLayout_gasService2BookingReport.setRefreshing(true);
        updateData();
    }
}
