/*
 * Shows Aadhar update report entries in a pull-to-refresh RecyclerView, built from a JSON array
 * string already held in GlobalVariable. onCreateView wires the views and the adapter around one
 * shared listItem list, then calls updateData. When the network check passes, updateData empties
 * the list and hands off to Get_Aadhar_Update_Report_List_method, which parses the string into
 * ContactModel rows. The progress_type field decides whether the full-screen loader appears: it is
 * "first" when the view is created and empty after a swipe, which shows the refresh spinner
 * instead. onResume sets a header title on the hosting MainActivity for the Retailer role.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Aadhar_Update_Report_List_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aadhar_UpdateReport_2_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach and later cast to Activity and to MainActivity, so the host must be a
     * MainActivity for these casts to succeed.
     */
    Context mContext;
    /**
     * Created only on a "first" load; every dismiss checks for null because a swipe-driven load
     * never creates it.
     */
    ProgressDialog progressDialog;
    /**
     * "first" selects the loader dialog; the empty string set by onRefresh means the swipe spinner
     * is shown instead.
     */
    String progress_type = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SwipeRefreshLayout swipeRefreshLayout_aadharUpdateReport_2_report;
    RecyclerView recyclerView_aadharUpdateReport_2_report;
    LinearLayout lay_aadharUpdateReport_2_list;
    RelativeLayout lay_error_view_aadharUpdateReport_2_report;

    /**
     * The same instance is passed to the adapter, so a clear or add here, followed by
     * notifyDataSetChanged, changes what the list shows.
     */
    private List<ContactModel> listItem;
    Aadhar_Update_Report_List_Adapter aadhar_update_report_list_adapter;

    public Aadhar_UpdateReport_2_Fragment() {
        // Required empty public constructor
    }

    public static Aadhar_UpdateReport_2_Fragment newInstance(String param1, String param2) {
        Aadhar_UpdateReport_2_Fragment fragment = new Aadhar_UpdateReport_2_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the network checks, toasts, loader and Glide calls made after attachment.
        mContext=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aadhar_update_report_2, container, false);
        // Marks the load started from this method as the first one, so
        // Get_Aadhar_Update_Report_List_method shows the loader dialog.
        progress_type = "first";

        lay_aadharUpdateReport_2_list = (LinearLayout) view.findViewById(R.id.lay_aadharUpdateReport_2_list);
        lay_error_view_aadharUpdateReport_2_report = (RelativeLayout) view.findViewById(R.id.lay_error_view_aadharUpdateReport_2_report);
        swipeRefreshLayout_aadharUpdateReport_2_report = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_aadharUpdateReport_2_report);
        recyclerView_aadharUpdateReport_2_report = (RecyclerView) view.findViewById(R.id.recyclerView_aadharUpdateReport_2_report);

        // Created before the adapter, which receives this exact list.
        listItem = new ArrayList<>();

        swipeRefreshLayout_aadharUpdateReport_2_report.setOnRefreshListener(this);
        // Configure the refreshing colors
        swipeRefreshLayout_aadharUpdateReport_2_report.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        recyclerView_aadharUpdateReport_2_report.setHasFixedSize(true);
        recyclerView_aadharUpdateReport_2_report.setLayoutManager(new LinearLayoutManager(mContext));
        aadhar_update_report_list_adapter = new Aadhar_Update_Report_List_Adapter(mContext, listItem);
        recyclerView_aadharUpdateReport_2_report.setAdapter(aadhar_update_report_list_adapter);

        // The first load runs as soon as the views and adapter are wired, before the view is
        // returned.
        updateData();

        return view;
    }

    public void updateData() {
        // Clearing first keeps a refresh from appending a second copy of the previous rows. The
        // notify makes the old rows disappear even when the device is offline.
        listItem.clear();
        aadhar_update_report_list_adapter.notifyDataSetChanged();


        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            Get_Aadhar_Update_Report_List_method();
        } else {
            // Stops the spinner that onRefresh turned on, since no parse will run to stop it.
            swipeRefreshLayout_aadharUpdateReport_2_report.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void Get_Aadhar_Update_Report_List_method() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            if (progress_type.equalsIgnoreCase("first")) {
                // The indeterminate dialog's content is replaced by the custom loader layout, and
                // its window background is made transparent so only that layout is visible.
                progressDialog = ProgressDialog.show(mContext, null, null, true);
                progressDialog.setContentView(R.layout.custom_loader);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
                Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            }

            // The report is read from the JSON string already kept in GlobalVariable, not fetched
            // here; while that string is empty only the loader is closed and the list stays as updateData
            // cleared it.
            if (!GlobalVariable.str_arr_aadhar_update_report.equalsIgnoreCase("")) {
                try {
                    // The spinner and loader are closed before parsing, so a parse failure below
                    // never leaves either one on screen.
                    swipeRefreshLayout_aadharUpdateReport_2_report.setRefreshing(false);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Throws JSONException when the string is not a JSON array; the outer catch
                    // then leaves the list empty and the visibility of the views unchanged.
                    JSONArray jsonArray_data = new JSONArray(GlobalVariable.str_arr_aadhar_update_report);
                    // More than one entry is needed: an array of one object takes the else branch
                    // and shows the error view, while an array of two shows both rows.
                    if (jsonArray_data.length() > 1) {
                        lay_error_view_aadharUpdateReport_2_report.setVisibility(View.GONE);
                        lay_aadharUpdateReport_2_list.setVisibility(View.VISIBLE);
                        swipeRefreshLayout_aadharUpdateReport_2_report.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray_data.length(); i++) {
                            // A failure here affects only one entry. getString throws when a key
                            // is missing, so that object is skipped and the rest are still added;
                            // five objects with one lacking "Email" give four rows.
                            try {
                                JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                                ContactModel contactModel = new ContactModel();
                                contactModel.setAadhar_update_report_urn(jsonObject.getString("URN"));
                                contactModel.setAadhar_update_report_date_of_update(jsonObject.getString("Date_of_Update"));
                                contactModel.setAadhar_update_report_name(jsonObject.getString("Name"));
                                contactModel.setAadhar_update_report_mobile_number(jsonObject.getString("Mobile"));
                                contactModel.setAadhar_update_report_email(jsonObject.getString("Email"));
                                contactModel.setAadhar_update_report_dob(jsonObject.getString("DOB"));
                                contactModel.setAadhar_update_report_gender(jsonObject.getString("Gender"));
                                contactModel.setAadhar_update_report_address(jsonObject.getString("Address"));
                                contactModel.setAadhar_update_report_profile_image(jsonObject.getString("Image"));
                                listItem.add(contactModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Notified once after the loop rather than once per added row.
                        aadhar_update_report_list_adapter.notifyDataSetChanged();
                    } else {
                        swipeRefreshLayout_aadharUpdateReport_2_report.setRefreshing(false);
                        lay_error_view_aadharUpdateReport_2_report.setVisibility(View.VISIBLE);
                        lay_aadharUpdateReport_2_list.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else {
            // Reached only if the network check passes in updateData and then fails here.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Cleared so that this and later loads skip the loader dialog and rely on the swipe
        // spinner.
        progress_type = "";
        // Turned off in the parse branch or the offline branch of updateData.
        swipeRefreshLayout_aadharUpdateReport_2_report.setRefreshing(true);
        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role changes the header through MainActivity's headText_3; other roles
        // leave it as it was.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Aadhar Update Report");
        }
    }
}
