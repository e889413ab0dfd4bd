/*
 * Loads a distributor's wallet transaction history from a server endpoint and shows it in a list
 * with pull-to-refresh and from/to date filters. onCreateView wires the views and adapter, then
 * requests the history at once with both dates empty. Picking a date writes a yyyy-MM-dd string
 * into one of two TextViews, and their watchers call updateData once both hold text; a swipe
 * refresh calls updateData too. updateData clears the shared list, reads the dates and calls
 * Get_Dist_Wallet_Trans_History, which sends a Volley GET and refills that list for the adapter.
 * progress_type is "first" until the first swipe refresh, and only while it is "first" is a loader
 * dialog shown.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Distributer_WalletTrans_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerWalletTransactionFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach and cast to Activity for every network check, so the host must be an
     * Activity.
     */
    Context mContext;
    LinearLayout lay_from_date_dist_wallet_trans, lay_to_date_dist_wallet_trans;
    RecyclerView recyclerView_dist_wallet_trans;
    SwipeRefreshLayout swipeRefreshLayout_dist_wallet_trans;
    Distributer_WalletTrans_Adapter distributerWalletTransAdapter;
    /**
     * The adapter is given this same instance, so the list is cleared and refilled in place and
     * never reassigned after onCreateView.
     */
    private List<ContactModel> listItems_dist_wallet_trans;
    TextView txt_dof_dist_wallet_trans, txt_dot_dist_wallet_trans, txt_record_dist_wallet_trans;
    /**
     * Query values sent to the server; the dates stay empty until both are picked, and the type is
     * "all" throughout the shown code.
     */
    String str_dof_dist_wallet_trans = "", str_dot_dist_wallet_trans = "", str_type_dist_wallet_trans = "all", progress_type = "";
    RelativeLayout lay_error_view_dist_wallet_trans;
    /**
     * Holds the most recently opened date picker; a new one is created on each click.
     */
    DatePickerDialog picker;
    /**
     * Loader dialog from the most recent first-type request; an earlier one is dismissed before a
     * new one is shown so two never stack.
     */
    ProgressDialog progressDialog;
    /**
     * Created lazily by getRequestQueue and stopped and cleared in onDestroy.
     */
    RequestQueue requestQueue;

    /**
     * Bundle keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * The framework re-creates fragments through a public no-argument constructor, so one must
     * exist.
     */
    public DistributerWalletTransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Builds the fragment and attaches both strings as arguments under ARG_PARAM1 and ARG_PARAM2.
     */
    public static DistributerWalletTransactionFragment newInstance(String param1, String param2) {
        DistributerWalletTransactionFragment fragment = new DistributerWalletTransactionFragment();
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
    public void onDestroy() {
        super.onDestroy();
        // Stopping and nulling the queue means a later getRequestQueue call would build a fresh
        // one rather than reuse a stopped queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context is used so the queue does not hold a reference to the
            // hosting activity.
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_wallet_transaction, container, false);
        // Marks the coming load as the first one so Get_Dist_Wallet_Trans_History shows the loader
        // dialog.
        progress_type = "first";
        txt_dof_dist_wallet_trans = (TextView) view.findViewById(R.id.txt_dof_dist_wallet_trans);
        txt_dot_dist_wallet_trans = (TextView) view.findViewById(R.id.txt_dot_dist_wallet_trans);
        lay_from_date_dist_wallet_trans = (LinearLayout) view.findViewById(R.id.lay_from_date_dist_wallet_trans);
        lay_to_date_dist_wallet_trans = (LinearLayout) view.findViewById(R.id.lay_to_date_dist_wallet_trans);
        recyclerView_dist_wallet_trans = (RecyclerView) view.findViewById(R.id.recyclerView_dist_wallet_trans);
        swipeRefreshLayout_dist_wallet_trans = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_dist_wallet_trans);
        lay_error_view_dist_wallet_trans = (RelativeLayout) view.findViewById(R.id.lay_error_view_dist_wallet_trans);
        txt_record_dist_wallet_trans = (TextView) view.findViewById(R.id.txt_record_dist_wallet_trans);

        swipeRefreshLayout_dist_wallet_trans.setOnRefreshListener(this);
        swipeRefreshLayout_dist_wallet_trans.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // The RecyclerView's own size does not depend on its content, so layout can skip resizing
        // it on item changes.
        recyclerView_dist_wallet_trans.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView_dist_wallet_trans.setLayoutManager(layoutManager);
        listItems_dist_wallet_trans = new ArrayList<>();
        distributerWalletTransAdapter = new Distributer_WalletTrans_Adapter(mContext, listItems_dist_wallet_trans);
        recyclerView_dist_wallet_trans.setAdapter(distributerWalletTransAdapter);
        str_type_dist_wallet_trans = "all";

        // Initial load with type "all" and empty from and to dates; offline, only a toast is
        // shown.
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            Get_Dist_Wallet_Trans_History();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        // Fires on every change of the to-date text, including setText from the picker; the
        // from-date watcher below does the same.
        txt_dot_dist_wallet_trans.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both fields are re-read because the other one may have changed since the last
                // event.
                str_dof_dist_wallet_trans = txt_dof_dist_wallet_trans.getText().toString().trim();
                str_dot_dist_wallet_trans = txt_dot_dist_wallet_trans.getText().toString().trim();
                // A request is sent only when both dates are set; picking only the from date does
                // nothing until a to date is picked.
                if (!(str_dot_dist_wallet_trans.equalsIgnoreCase("")) && !(str_dof_dist_wallet_trans.equalsIgnoreCase(""))) {
                    updateData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        txt_dof_dist_wallet_trans.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                str_dof_dist_wallet_trans = txt_dof_dist_wallet_trans.getText().toString().trim();
                str_dot_dist_wallet_trans = txt_dot_dist_wallet_trans.getText().toString().trim();
                if (!(str_dof_dist_wallet_trans.equalsIgnoreCase("")) && !(str_dot_dist_wallet_trans.equalsIgnoreCase(""))) {
                    updateData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lay_from_date_dist_wallet_trans.setOnClickListener(this);
        lay_to_date_dist_wallet_trans.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each picker opens on today's date, not on the date previously chosen for that field.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        switch (view.getId()) {
            case R.id.lay_from_date_dist_wallet_trans:
                setDate(txt_dof_dist_wallet_trans, year, month, day);
                break;
            case R.id.lay_to_date_dist_wallet_trans:
                setDate(txt_dot_dist_wallet_trans, year, month, day);
                break;
        }
    }

    /**
     * Opens a date picker whose result is written into the given TextView, which in turn triggers
     * that view's watcher.
     */
    private void setDate(TextView textView, int year, int month, int day) {
        picker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            // DatePicker months are zero-based, so 1 is added; monthOfYear 2 and
                            // dayOfMonth 5 give a string ending "-3-5".
                            String datecome = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            // Parsing and re-formatting pads month and day, so the "-3-5" ending
                            // becomes "-03-05" in the text sent to the server.
                            String fdate = fmt.format(fmt.parse(datecome));
                            textView.setText(fdate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, year, month, day);
        picker.show();
    }

    public void Get_Dist_Wallet_Trans_History() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            // Swipe-triggered loads skip the dialog because onRefresh set progress_type to "", and
            // the swipe spinner shows progress instead.
            if (progress_type.equalsIgnoreCase("first")) {
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                // Glide is bound to this fragment, so loading the animated image follows the
                // fragment's lifecycle.
                Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            // Only spaces are escaped in these three values; the cpass value goes through
            // Uri.encode instead.
            str_type_dist_wallet_trans = str_type_dist_wallet_trans.replaceAll(" ", "%20");
            str_dof_dist_wallet_trans = str_dof_dist_wallet_trans.replaceAll(" ", "%20");
            str_dot_dist_wallet_trans = str_dot_dist_wallet_trans.replaceAll(" ", "%20");
            // Phone and transaction password come from GlobalVariable; the response is one JSON
            // object expected to hold a "History" array.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "Distributorwallettrans.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&cpass=" + Uri.encode(GlobalVariable.pass) +
                            "&Type=" + str_type_dist_wallet_trans + "&fromdate=" + str_dof_dist_wallet_trans + "&todate=" + str_dot_dist_wallet_trans, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The swipe spinner is stopped on every response, whichever branch
                            // follows.
                            swipeRefreshLayout_dist_wallet_trans.setRefreshing(false);
                            try {
                                // Only a non-empty object is handled; a missing "History" key
                                // makes getJSONArray throw into the outer catch.
                                if (response.length() > 0) {
                                    JSONArray jsonArray = response.getJSONArray("History");
                                    if (jsonArray.length() != 0) {
                                        lay_error_view_dist_wallet_trans.setVisibility(View.GONE);
                                        swipeRefreshLayout_dist_wallet_trans.setVisibility(View.VISIBLE);
                                        // For example, three entries produce "( Record's : 3 )".
                                        String str_record = "( Record's : " + jsonArray.length() + " )";
                                        txt_record_dist_wallet_trans.setText(str_record);
                                        // Cleared again so a response always replaces the list
                                        // instead of appending to rows already present.
                                        listItems_dist_wallet_trans.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // An entry missing any of the five fields throws here
                                            // and is skipped, while the remaining entries still
                                            // load.
                                            try {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                ContactModel contactModel = new ContactModel();
                                                contactModel.setWallet_trans_date_dist(jsonObject.getString("Date"));
                                                contactModel.setWallet_trans_narration_dist(jsonObject.getString("Narration"));
                                                contactModel.setWallet_trans_credit_dist(jsonObject.getString("Credit"));
                                                contactModel.setWallet_trans_debit_dist(jsonObject.getString("Debit"));
                                                contactModel.setWallet_trans_total_amount_dist(jsonObject.getString("Total_Amount"));
                                                listItems_dist_wallet_trans.add(contactModel);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                if (progressDialog != null) progressDialog.dismiss();
                                            }
                                        }
                                        // The adapter is notified once, after all rows are added.
                                        distributerWalletTransAdapter.notifyDataSetChanged();
                                        if (progressDialog != null) progressDialog.dismiss();
                                    } else {
                                        // An empty history hides the list, shows the error view
                                        // and clears the record count.
                                        if (progressDialog != null) progressDialog.dismiss();
                                        swipeRefreshLayout_dist_wallet_trans.setVisibility(View.GONE);
                                        lay_error_view_dist_wallet_trans.setVisibility(View.VISIBLE);
                                        txt_record_dist_wallet_trans.setText("");
                                    }
                                }
                            } catch (JSONException e) {
                                // A structural error in the response leaves the list as it was and
                                // only stops the loader and spinner.
                                e.printStackTrace();
                                if (progressDialog != null) progressDialog.dismiss();
                                swipeRefreshLayout_dist_wallet_trans.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error or timeout, the list and view visibility are left
                    // unchanged; after updateData that list is already empty.
                    if (progressDialog != null) progressDialog.dismiss();
                    swipeRefreshLayout_dist_wallet_trans.setRefreshing(false);
                }
            });
            // This local hides the field of the same name; getRequestQueue still stores the queue
            // in the field.
            RequestQueue requestQueue = getRequestQueue();
            // 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits
            // 60 s and a request can take about two minutes before failing.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // From now on progress_type stays "", so later date-triggered loads also skip the loader
        // dialog.
        progress_type = "";
        // The spinner is turned on directly, so it also shows when this is called without a swipe
        // gesture.
        swipeRefreshLayout_dist_wallet_trans.setRefreshing(true);
        updateData();
    }

    /**
     * Reloads the history with the current date fields; reached from both date watchers and from
     * onRefresh.
     */
    public void updateData() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            // Stale rows vanish at once, before the new request returns.
            listItems_dist_wallet_trans.clear();
            distributerWalletTransAdapter.notifyDataSetChanged();
            // The dates are read from the views, not the fields, so a refresh before any date is
            // picked sends empty dates.
            str_dof_dist_wallet_trans = txt_dof_dist_wallet_trans.getText().toString().trim();
            str_dot_dist_wallet_trans = txt_dot_dist_wallet_trans.getText().toString().trim();
            Get_Dist_Wallet_Trans_History();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
