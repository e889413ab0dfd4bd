/*
 * Loads micro ATM transaction history from the server's report endpoint with a Volley GET, keeps
 * only records whose Trans_Type is "BAL", and shows them in a RecyclerView or in an error panel.
 * onCreateView binds the adapter to listItem and calls updateData. updateData clears the list and,
 * when online, calls micro_atm_be_History_List_method, whose response handler refills the list and
 * switches views. Pull-to-refresh and the filter dialog's search button both go back through
 * updateData. The chosen from/to dates stay in fields, so every later request, including
 * refreshes, sends them again.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_Micro_ATM_BE_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_MicroAtm_BE_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    Context mContext;
    /**
     * Created in onCreateView and handed to the adapter; it is only changed in place (cleared in
     * updateData, appended in the response handler), with notifyDataSetChanged after each change.
     */
    private List<ContactModel> listItem;
    RecyclerView recyclerView_micro_atm_be_history;
    SwipeRefreshLayout swipeRefreshLayout_micro_atm_be_history;
    FloatingActionButton btn_fab_micro_atm_be_history;
    History_Micro_ATM_BE_Adapter history_micro_atm_be_adapter;
    RelativeLayout lay_error_view_micro_atm_be_history;
    TextView txt_error_narration_micro_atm_be_history;
    LinearLayout lay_micro_atm_be_history_list;
    /**
     * "first" makes the request show the full-screen loader; onCreateView and the search button
     * set it, and onRefresh clears it so a pull-to-refresh shows only the swipe spinner.
     */
    String progress_type = "";

    ProgressDialog progressDialog;
    AlertDialog alertDialog_filter_report;
    ImageView img_close_micro_atm_be_history, img_bottom_view_micro_atm_be_history;
    TextView txt_dof_micro_atm_be_history, txt_dot_micro_atm_be_history;
    LinearLayout lay_from_date_micro_atm_be_history, lay_to_date_micro_atm_be_history;
    Button btn_search__micro_atm_be_history;
    DatePickerDialog picker_micro_atm_be_history;
    /**
     * From date in yyyy-MM-dd form as written by setDate; it stays empty until a search is made,
     * and is then sent with every request.
     */
    String str_dof_micro_atm_be_history = "";
    String str_dot_micro_atm_be_history = "";
    /**
     * Sent as the type query parameter; it starts as "all" and nothing shown here changes it.
     */
    String str_transcation_type_micro_atm_be_history = "all";

    public History_MicroAtm_BE_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static History_MicroAtm_BE_Fragment newInstance(String param1, String param2) {
        History_MicroAtm_BE_Fragment fragment = new History_MicroAtm_BE_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialogs, Glide, the Volley queue and toasts; updateData and the search
        // check cast it to Activity, so the host must be an Activity or the cast throws.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_history_micro_atm_be, container, false);
        // Makes the first load after view creation show the loader dialog.
        progress_type = "first";
        lay_error_view_micro_atm_be_history = (RelativeLayout) view.findViewById(R.id.lay_error_view_micro_atm_be_history);
        txt_error_narration_micro_atm_be_history = (TextView) view.findViewById(R.id.txt_error_narration_micro_atm_be_history);
        lay_micro_atm_be_history_list = (LinearLayout) view.findViewById(R.id.lay_micro_atm_be_history_list);
        recyclerView_micro_atm_be_history = (RecyclerView) view.findViewById(R.id.recyclerView_micro_atm_be_history);
        swipeRefreshLayout_micro_atm_be_history = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_micro_atm_be_history);
        btn_fab_micro_atm_be_history = (FloatingActionButton) view.findViewById(R.id.btn_fab_micro_atm_be_history);

        // Must exist before the adapter is built on the next lines, because the adapter receives
        // this list.
        listItem = new ArrayList<>();
        swipeRefreshLayout_micro_atm_be_history.setOnRefreshListener(this);
        swipeRefreshLayout_micro_atm_be_history.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView_micro_atm_be_history.setHasFixedSize(true);
        recyclerView_micro_atm_be_history.setLayoutManager(new LinearLayoutManager(mContext));
        history_micro_atm_be_adapter = new History_Micro_ATM_BE_Adapter(mContext, listItem,
                History_MicroAtm_BE_Fragment.this);
        recyclerView_micro_atm_be_history.setAdapter(history_micro_atm_be_adapter);

        // First load; on a fresh fragment both date strings are empty, so the request goes out
        // with empty fromdate and todate.
        updateData();

        btn_fab_micro_atm_be_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_filter_report();
            }
        });
        return view;
    }

    public void updateData() {
        // Clearing and notifying before the network check removes stale rows even when offline.
        listItem.clear();
        history_micro_atm_be_adapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            micro_atm_be_History_List_method();
        } else {
            // onRefresh turned the spinner on, so it has to be turned off here because no request
            // will do it.
            swipeRefreshLayout_micro_atm_be_history.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void micro_atm_be_History_List_method() {
        // The loader is shown only for first loads and searches; on refreshes the old
        // progressDialog reference stays, which is why the callbacks check it for null before
        // dismissing.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView)
                    progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Spaces become %20 so the values fit in the query string; the fields themselves are
        // overwritten, so the encoded form is what later shows in the dialog and error text. Dates
        // from setDate have no spaces, so for them this changes nothing.
        str_transcation_type_micro_atm_be_history = str_transcation_type_micro_atm_be_history.replaceAll(" ", "%20");
        str_dof_micro_atm_be_history = str_dof_micro_atm_be_history.replaceAll(" ", "%20");
        str_dot_micro_atm_be_history = str_dot_micro_atm_be_history.replaceAll(" ", "%20");

        // URL carries Memberid and tpass from GlobalVariable plus type, todate and fromdate; note
        // todate comes before fromdate.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ServerUtils.Base_url_Api+"microatmtransreportapi.aspx?Memberid="+GlobalVariable.id
                        +"&tpass="+GlobalVariable.tpass+"&type="+str_transcation_type_micro_atm_be_history
                        +"&todate="+str_dot_micro_atm_be_history+"&" +"fromdate="+str_dof_micro_atm_be_history,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both indicators stop before parsing, so they end up hidden whatever the
                        // body holds.
                        swipeRefreshLayout_micro_atm_be_history.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing more: the list stays empty from
                            // updateData and the views keep their last visibility.
                            if (response.length() > 0) {
                                int count = 0;
                                JSONObject jobj = new JSONObject(response);
                                // A missing "History" key throws here and lands in the outer
                                // catch, leaving the list empty and the views unchanged.
                                JSONArray jsonArray = jobj.getJSONArray("History");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // The per-record catch means a record missing any key is
                                        // skipped (every getString runs before add) while the loop
                                        // goes on with the rest.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            // Match ignores case; count tracks only added rows.
                                            // Example: 5 records, 2 of them "BAL", gives count 2
                                            // and the list is shown.
                                            if (jsonObject_ban.getString("Trans_Type").equalsIgnoreCase("BAL")) {
                                                ContactModel contactModel = new ContactModel();
                                                contactModel.setMATM_trans_amount(jsonObject_ban.getString("Trans_Amount"));
                                                contactModel.setMATM_balance_amount(jsonObject_ban.getString("Balance_Amount"));
                                                contactModel.setMATM_transection_type(jsonObject_ban.getString("Trans_Type"));
                                                contactModel.setMATM_date(jsonObject_ban.getString("Trans_date"));
                                                contactModel.setMATM_rrn_number(jsonObject_ban.getString("Rrn_no"));
                                                contactModel.setMATM_status(jsonObject_ban.getString("status"));
                                                contactModel.setMATM_bank_name(jsonObject_ban.getString("BANK_NAME"));
                                                contactModel.setMATM_card_type(jsonObject_ban.getString("CARD_TYPE"));
                                                contactModel.setMATM_card_number(jsonObject_ban.getString("CARD_NUM"));
                                                contactModel.setMATM_transcation_id(jsonObject_ban.getString("txnid"));
                                                contactModel.setMATM_msg(jsonObject_ban.getString("Message"));
                                                listItem.add(contactModel);
                                                count = count + 1;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Reached when the array has records but none were kept. The
                                    // message puts the to date first, then the from date; with
                                    // both empty it reads " - " followed by "(Data Not Found !)"
                                    // on a new line.
                                    if(count==0){
                                        String str_error_narration =
                                                str_dot_micro_atm_be_history + " - "
                                                        + str_dof_micro_atm_be_history + "\n(Data Not Found !)";
                                        txt_error_narration_micro_atm_be_history.setText(str_error_narration);
                                        swipeRefreshLayout_micro_atm_be_history.setVisibility(View.GONE);
                                        lay_error_view_micro_atm_be_history.setVisibility(View.VISIBLE);
                                        lay_micro_atm_be_history_list.setVisibility(View.GONE);
                                    }else{
                                        lay_error_view_micro_atm_be_history.setVisibility(View.GONE);
                                        lay_micro_atm_be_history_list.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout_micro_atm_be_history.setVisibility(View.VISIBLE);
                                    }
                                    // One notify after the loop shows every appended row at once;
                                    // it also runs when count is 0.
                                    history_micro_atm_be_adapter.notifyDataSetChanged();
                                } else {
                                    // An empty array with either date missing uses the "today"
                                    // message resource; with both dates set it shows the same
                                    // range text as the no-match case.
                                    if (str_dof_micro_atm_be_history.equalsIgnoreCase("") || str_dot_micro_atm_be_history.equalsIgnoreCase("")) {
                                        txt_error_narration_micro_atm_be_history.setText("" + mContext.getString(R.string.today_data_not_found_question_mark));
                                    } else {
                                        String str_error_narration =
                                                str_dot_micro_atm_be_history + " - "
                                                        + str_dof_micro_atm_be_history + "\n(Data Not Found !)";
                                        txt_error_narration_micro_atm_be_history.setText(str_error_narration);
                                    }
                                    swipeRefreshLayout_micro_atm_be_history.setVisibility(View.GONE);
                                    lay_error_view_micro_atm_be_history.setVisibility(View.VISIBLE);
                                    lay_micro_atm_be_history_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only stops the spinner and logs; the loader was
                            // already dismissed above.
                            swipeRefreshLayout_micro_atm_be_history.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failure: both indicators stop, a toast appears, and the list
                // stays empty from updateData.
                swipeRefreshLayout_micro_atm_be_history.setRefreshing(false);
                if (progressDialog != null) progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Unable to load history, please try again", Toast.LENGTH_SHORT).show();
            }
        });

        // A new RequestQueue is built for every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // 60 s first timeout, one retry, multiplier 1.0: by Volley's rule the retry's timeout
        // grows by timeout times multiplier, so the second attempt waits 120 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Dates are kept, so a refresh repeats the last filtered search, shown with the swipe
        // spinner instead of the loader.
        progress_type = "";
        swipeRefreshLayout_micro_atm_be_history.setRefreshing(true);
        updateData();
    }

    public void dialog_filter_report() {
        // Today's date is read once when the dialog opens and becomes the starting date of both
        // pickers, even if other dates were picked before.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_micro_atm_be_history_layout, null);
        img_close_micro_atm_be_history = (ImageView) confirmDialog.findViewById(R.id.img_close_micro_atm_be_history);
        img_bottom_view_micro_atm_be_history = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_micro_atm_be_history);
        txt_dof_micro_atm_be_history = (TextView) confirmDialog.findViewById(R.id.txt_dof_micro_atm_be_history);
        txt_dot_micro_atm_be_history = (TextView) confirmDialog.findViewById(R.id.txt_dot_micro_atm_be_history);
        lay_from_date_micro_atm_be_history = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date_micro_atm_be_history);
        lay_to_date_micro_atm_be_history = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date_micro_atm_be_history);
        btn_search__micro_atm_be_history = (Button) confirmDialog.findViewById(R.id.btn_search_micro_atm_be_history);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog can't be dismissed by tapping outside; only the close icon or a valid search
        // closes it.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_micro_atm_be_history);

        // Fills in the last searched dates so a new search starts from them.
        if (!str_dof_micro_atm_be_history.equalsIgnoreCase("")) {
            txt_dof_micro_atm_be_history.setText(str_dof_micro_atm_be_history);
        }
        if (!str_dot_micro_atm_be_history.equalsIgnoreCase("")) {
            txt_dot_micro_atm_be_history.setText(str_dot_micro_atm_be_history);
        }

        img_close_micro_atm_be_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_filter_report.dismiss();
            }
        });


        lay_from_date_micro_atm_be_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a fresh picker that writes straight into the from-date text view.
                setDate(txt_dof_micro_atm_be_history, year, month, day);
            }
        });

        lay_to_date_micro_atm_be_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(txt_dot_micro_atm_be_history, year, month, day);
            }
        });

        btn_search__micro_atm_be_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before validation, so even a rejected search leaves progress_type as "first"
                // until the next refresh.
                progress_type = "first";
                // The fields are overwritten with the dialog text before validation, so a rejected
                // search still replaces the stored dates.
                str_dof_micro_atm_be_history = txt_dof_micro_atm_be_history.getText().toString();
                str_dot_micro_atm_be_history = txt_dot_micro_atm_be_history.getText().toString();
                // Both dates are required; a missing one raises an error alert and leaves the
                // dialog open.
                if (str_dof_micro_atm_be_history.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select From Date");
                } else if (str_dot_micro_atm_be_history.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select To Date");
                } else {
                    // The load starts before the dialog closes, so the loader and the new results
                    // show up behind it.
                    updateData();
                    alertDialog_filter_report.dismiss();
                }
            }
        });
    }


    /**
     * Opens a date picker seeded with the given date and writes the picked date into textView as
     * yyyy-MM-dd with zero padding.
     */
    private void setDate(final TextView textView, int year, int month, int day) {
        //  date picker dialog
        picker_micro_atm_be_history = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months count from zero, hence the +1. Example: monthOfYear 2 and
                // dayOfMonth 5 give "03" and "05".
                String formattedMonth = "" + (monthOfYear + 1);
                String formatteddate = "" + dayOfMonth;
                if ((monthOfYear + 1) < 10) {
                    formattedMonth = "0" + (monthOfYear + 1);
                }
                if ((dayOfMonth) < 10) {
                    formatteddate = "0" + dayOfMonth;
                }
                textView.setText(year + "-"
                        + (formattedMonth) + "-" + (formatteddate));
            }
        }, year, month, day);
        // The field is reassigned on every call, so it holds only the most recently opened picker.
        picker_micro_atm_be_history.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
