/*
 * Loads the ration card transaction history for the card number stored in GlobalVariable and shows
 * it in a RecyclerView, or an error view when nothing comes back. updateData clears the shared
 * list and calls Get_Ration_Card_Report_method. That method's Volley response turns each "pd"
 * entry into a ContactModel and appends it to the same list the adapter reads. progress_type picks
 * the loading indicator: "first", set in onCreateView, shows a full-screen loader, while onRefresh
 * clears it so pull-to-refresh shows only the swipe spinner.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.History_RationCardReport_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RationCard_Report_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Context mContext;

    LinearLayout lay_ration_card_report_rationCard_list;
    RelativeLayout lay_error_view_ration_card_report;
    SwipeRefreshLayout swipeRefreshLayout_ration_card_report;
    RecyclerView recyclerView_ration_card_report;
    /**
     * Shared with the adapter by reference; rows change only by changing this list and then
     * notifying the adapter.
     */
    private List<ContactModel> listItem;
    History_RationCardReport_Adapter history_rationCardReport_adapter;
    /**
     * Null-checked before dismiss because a load may run with no loader created, for example a
     * refresh after an offline first load.
     */
    ProgressDialog progressDialog;

    /**
     * Only the value "first", in any case, brings up the full-screen loader; any other value
     * relies on the swipe spinner.
     */
    String progress_type = "";

    public static RationCard_Report_Fragment newInstance(String param1, String param2) {
        RationCard_Report_Fragment fragment = new RationCard_Report_Fragment();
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
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ration_card_report, container, false);

        // Set before updateData so the first load of each new view uses the full-screen loader.
        progress_type = "first";
        lay_ration_card_report_rationCard_list = view.findViewById(R.id.lay_ration_card_report_rationCard_list);
        lay_error_view_ration_card_report = view.findViewById(R.id.lay_error_view_ration_card_report);
        swipeRefreshLayout_ration_card_report = view.findViewById(R.id.swipeRefreshLayout_ration_card_report);
        recyclerView_ration_card_report = view.findViewById(R.id.recyclerView_ration_card_report);

        listItem = new ArrayList<>();
        swipeRefreshLayout_ration_card_report.setOnRefreshListener(this);
        swipeRefreshLayout_ration_card_report.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Tells the RecyclerView that adapter changes do not change its own size, so data updates
        // do not force a relayout of its parent.
        recyclerView_ration_card_report.setHasFixedSize(true);
        recyclerView_ration_card_report.setLayoutManager(new LinearLayoutManager(mContext));
        history_rationCardReport_adapter = new History_RationCardReport_Adapter(mContext, listItem);
        recyclerView_ration_card_report.setAdapter(history_rationCardReport_adapter);
        // The first load starts only after views, list and adapter exist, because the response
        // listeners use all of them.
        updateData();

        return view;
    }

    public void updateData() {
        // Cleared and notified before the request so old rows disappear while loading; the
        // response only appends, so this clear is what keeps a reload from doubling rows.
        listItem.clear();
        history_rationCardReport_adapter.notifyDataSetChanged();

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Ration_Card_Report_method();
        } else {
            // The spinner is stopped here because onRefresh turned it on; no error view is shown,
            // so the list simply stays empty.
            swipeRefreshLayout_ration_card_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a GET with the card number percent-encoded into the rationcardid query parameter, and
     * Volley hands back the parsed JSON object.
     */
    public void Get_Ration_Card_Report_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            if (progress_type.equalsIgnoreCase("first")) {
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    "https://services.example/ration/Transaction_Data.php?&rationcardid=" + Uri.encode(GlobalVariable.str_ration_card_ration_number),
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Both indicators are stopped before parsing so they end whichever branch
                    // follows.
                    swipeRefreshLayout_ration_card_report.setRefreshing(false);
                    if (progressDialog != null) progressDialog.dismiss();

                    try {
                        JSONArray jsonArray_pd = response.getJSONArray("pd");
                        // The list is shown when "pd" holds at least one entry; an empty "pd"
                        // shows the error view.
                        if (jsonArray_pd.length() > 0) {
                            lay_error_view_ration_card_report.setVisibility(View.GONE);
                            lay_ration_card_report_rationCard_list.setVisibility(View.VISIBLE);
                            swipeRefreshLayout_ration_card_report.setVisibility(View.VISIBLE);
                            // One row per entry; getString throws if any of the nine fields is
                            // missing, and the inner catch then drops that entry but keeps the
                            // rest. Example: three entries with the second lacking "wheat" give
                            // two rows.
                            for (int i = 0; i < jsonArray_pd.length(); i++) {
                                try {

                                    JSONObject jsonObject = jsonArray_pd.getJSONObject(i);

                                    final ContactModel contactModel = new ContactModel();
                                    contactModel.setRation_card_report_updated_on(jsonObject.getString("updated_on"));
                                    contactModel.setRation_card_report_home_state_name(jsonObject.getString("home_state_name"));
                                    contactModel.setRation_card_report_sale_fps_id(jsonObject.getString("sale_fps_id"));
                                    contactModel.setRation_card_report_receipt_id(jsonObject.getString("receipt_id"));
                                    contactModel.setRation_card_report_member_name(jsonObject.getString("member_name"));
                                    contactModel.setRation_card_report_rice(jsonObject.getString("rice"));
                                    contactModel.setRation_card_report_scheme_name(jsonObject.getString("scheme_name"));
                                    contactModel.setRation_card_report_sale_state_name(jsonObject.getString("sale_state_name"));
                                    contactModel.setRation_card_report_wheat(jsonObject.getString("wheat"));
                                    listItem.add(contactModel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A single notify after the loop makes the adapter redraw once for the
                            // whole batch.
                            history_rationCardReport_adapter.notifyDataSetChanged();
                        } else {
                            swipeRefreshLayout_ration_card_report.setRefreshing(false);
                            lay_error_view_ration_card_report.setVisibility(View.VISIBLE);
                            lay_ration_card_report_rationCard_list.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // Reached when "pd" is missing or is not an array; it is shown the same
                        // way as an empty result.
                        e.printStackTrace();

                        swipeRefreshLayout_ration_card_report.setRefreshing(false);
                        lay_error_view_ration_card_report.setVisibility(View.VISIBLE);
                        lay_ration_card_report_rationCard_list.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error gets the same error view as an empty result, with no
                    // toast.
                    if (progressDialog != null) progressDialog.dismiss();

                    swipeRefreshLayout_ration_card_report.setRefreshing(false);
                    lay_error_view_ration_card_report.setVisibility(View.VISIBLE);
                    lay_ration_card_report_rationCard_list.setVisibility(View.GONE);
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // The same policy as the login request: a 60 s first attempt and one retry at 120 s.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));

            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing progress_type drops the full-screen loader for pull-to-refresh; it is never set
        // back to "first", so later loads in this view skip it too.
        progress_type = "";
        swipeRefreshLayout_ration_card_report.setRefreshing(true);
        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is set only for the Retailer role; other roles keep the header MainActivity
        // already shows.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Ration Card Report");
        }
    }

}
