/*
 * Lets the user look up a train booking by its PNR number and lists bookings saved from earlier
 * lookups. onCreateView builds the views and the DBHelper, then get_PNR_data_from_DB turns each
 * stored JSON response into a ContactModel for the list adapter. Pressing the check button runs
 * onClick, which validates the entered number into str_pnr_number_check_pnr and then calls
 * get_pnr_details. A successful remote reply is saved to the local database and handed on to
 * PNRDetails_Fragment through MainActivity. The fragment relies on mContext, set in onAttach, and
 * on the host being MainActivity, since several calls cast the context to it.
 */
package com.selriren.selriren.Train.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.selriren.selriren.R;
import com.selriren.selriren.Train.DB.DBHelper;
import com.selriren.selriren.Train.adapter.DB_PNR_PassengerDetails_Adapter;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train_CheckPNR_Fragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host context captured in onAttach; it is null until then, so every method that uses it must
     * run after attachment, as onCreateView does.
     */
    Context mContext;

    LinearLayout lay_pnr_data_db_check_pnr;
    TextInputLayout til_pnr_number_check_pnr;
    TextInputEditText edt_pnr_number_check_pnr;
    Button btn_check_check_pnr;
    TextView txt_search_pnr_pnr_list_db_check_pnr, txt_clear_all_pnr_list_db_check_pnr;
    RecyclerView recyclerView_pnr_list_db_check_pnr;

    /**
     * Set by onClick only after validation. get_pnr_details builds the request URL from it, and
     * the response callback reads it again, at response time, as the key for the saved record.
     */
    String str_pnr_number_check_pnr = "";
    /**
     * Holds every parsed stored response and is rebuilt from scratch on each call of
     * get_PNR_data_from_DB.
     */
    JSONArray jsonArray_db;
    DBHelper dbHelper;
    DB_PNR_PassengerDetails_Adapter db_pnr_passengerDetails_adapter;
    /**
     * Backing list shared with db_pnr_passengerDetails_adapter; the adapter is given this same
     * instance, so rows added later appear once notifyDataSetChanged runs.
     */
    private List<ContactModel> listItem;

    public Train_CheckPNR_Fragment() {
        // Required empty public constructor
    }

    public static Train_CheckPNR_Fragment newInstance(String param1, String param2) {
        Train_CheckPNR_Fragment fragment = new Train_CheckPNR_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_check_pnr, container, false);

        lay_pnr_data_db_check_pnr = (LinearLayout) view.findViewById(R.id.lay_pnr_data_db_check_pnr);
        til_pnr_number_check_pnr = (TextInputLayout) view.findViewById(R.id.til_pnr_number_check_pnr);
        edt_pnr_number_check_pnr = (TextInputEditText) view.findViewById(R.id.edt_pnr_number_check_pnr);
        btn_check_check_pnr = (Button) view.findViewById(R.id.btn_check_check_pnr);

        txt_search_pnr_pnr_list_db_check_pnr = (TextView) view.findViewById(R.id.txt_search_pnr_pnr_list_db_check_pnr);
        txt_clear_all_pnr_list_db_check_pnr = (TextView) view.findViewById(R.id.txt_clear_all_pnr_list_db_check_pnr);

        recyclerView_pnr_list_db_check_pnr = (RecyclerView) view.findViewById(R.id.recyclerView_pnr_list_db_check_pnr);

        txt_search_pnr_pnr_list_db_check_pnr.setTypeface(null, Typeface.BOLD);
        txt_clear_all_pnr_list_db_check_pnr.setTypeface(null, Typeface.BOLD);

        // Created here because mContext is only set in onAttach, which runs before onCreateView,
        // and the list load on the next step needs the helper.
        dbHelper = new DBHelper(mContext);

        // Runs on each view creation, so coming back to this fragment after a successful lookup
        // rebuilds the list with the newly inserted record included.
        get_PNR_data_from_DB();

        txt_clear_all_pnr_list_db_check_pnr.setOnClickListener(this);
        btn_check_check_pnr.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role updates the host header, and the cast requires the hosting
        // activity to be MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Train");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_check_pnr:
                // Whitespace is trimmed before checking, so an input of only spaces counts as
                // empty.
                str_pnr_number_check_pnr = edt_pnr_number_check_pnr.getText().toString().trim();

                if (str_pnr_number_check_pnr.equalsIgnoreCase("")) {
                    til_pnr_number_check_pnr.setError("Enter PNR Number");
                    edt_pnr_number_check_pnr.requestFocus();
                } else if (str_pnr_number_check_pnr.length() < 10) {
                    til_pnr_number_check_pnr.setError("Enter 10-Digit PNR Number");
                    edt_pnr_number_check_pnr.requestFocus();
                } else {
                    // Clears the error left by an earlier failed attempt before the request
                    // starts.
                    til_pnr_number_check_pnr.setErrorEnabled(false);
                    // Checked here to show the offline toast before calling get_pnr_details, which
                    // repeats the same check itself.
                    if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                        get_pnr_details();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.txt_clear_all_pnr_list_db_check_pnr:
                clear_data_DB();
                break;
            default:
                break;
        }
    }

    /**
     * Reads every stored lookup from the local database and shows them, hiding the whole
     * saved-list section when there are no rows. Each row's second column is parsed as a full JSON
     * response in the shape get_pnr_details saves, and the fields under body are copied into one
     * ContactModel per record.
     */
    public void get_PNR_data_from_DB() {
        Cursor data_cursor = dbHelper.get_PNR_Data();
        if (data_cursor.getCount() == 0) {
            lay_pnr_data_db_check_pnr.setVisibility(View.GONE);
        } else {
            lay_pnr_data_db_check_pnr.setVisibility(View.VISIBLE);

            // The list and adapter are created anew on each call, so repeated calls replace the
            // shown items rather than append to them.
            listItem = new ArrayList<ContactModel>();
            recyclerView_pnr_list_db_check_pnr.setHasFixedSize(true);
            recyclerView_pnr_list_db_check_pnr.setLayoutManager(new LinearLayoutManager(mContext));
            db_pnr_passengerDetails_adapter = new DB_PNR_PassengerDetails_Adapter(mContext, listItem);
            recyclerView_pnr_list_db_check_pnr.setAdapter(db_pnr_passengerDetails_adapter);

            jsonArray_db = new JSONArray();
            while (data_cursor.moveToNext()) {
                try {
                    // A row whose text is not valid JSON is skipped and the remaining rows are
                    // still read.
                    JSONObject jsonObject = new JSONObject(data_cursor.getString(1));
                    jsonArray_db.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A missing key in any record throws, which ends the loop at that record and skips
            // notifyDataSetChanged.
            try {
                for (int k = 0; k < jsonArray_db.length(); k++) {
                    JSONObject jsonObject_body = jsonArray_db.getJSONObject(k).getJSONObject("body");

                    ContactModel contactModel = new ContactModel();
                    contactModel.setPnr_details_DB_pnr_number(jsonObject_body.getString("pnr_number"));
                    contactModel.setPnr_details_DB_class(jsonObject_body.getString("class"));
                    contactModel.setPnr_details_DB_train_name(jsonObject_body.getString("train_name"));
                    contactModel.setPnr_details_DB_train_number(jsonObject_body.getString("train_number"));
                    contactModel.setPnr_details_DB_date(jsonObject_body.getString("date"));
                    contactModel.setPnr_details_DB_chart_prepared(jsonObject_body.getString("chart_prepared"));

                    JSONObject jsonObject_boarding_station = jsonObject_body.getJSONObject("boarding_station");
                    contactModel.setPnr_details_DB_boarding_staion_time(jsonObject_boarding_station.getString("departure_time"));
                    contactModel.setPnr_details_DB_boarding_staion_code(jsonObject_boarding_station.getString("station_code"));

                    JSONObject jsonObject_reservation_upto = jsonObject_body.getJSONObject("reservation_upto");
                    contactModel.setPnr_details_DB_reservation_staion_code(jsonObject_reservation_upto.getString("station_code"));

                    // pax_info is stored as the raw text of that value; getString converts a
                    // nested array or object to its JSON text.
                    contactModel.setPnr_details_DB_total_passenger(jsonObject_body.getString("pax_info"));

                    listItem.add(contactModel);
                }
                db_pnr_passengerDetails_adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by tapping outside, so it closes only
     * through its Yes or No button, whose listeners each dismiss it.
     */
    public void clear_data_DB() {
        new iOSDialogBuilder(mContext)
                .setTitle("Confirmation !!!")
                .setSubtitle("\nDo you want to Clear ALL Data")
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("Yes", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {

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

    /**
     * Sends the entered PNR number to a remote status endpoint and reacts to the JSON reply. A
     * blocking loader is shown first and is dismissed in both the success and the error callback,
     * so the screen stays covered until Volley reports back.
     */
    public void get_pnr_details() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // The dialog window's background is made transparent so only the custom loader layout
            // shows; requireNonNull fails fast if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The URL is built from str_pnr_number_check_pnr, so onClick must have stored the
            // validated number before this call.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://travel.paytm.com/api/trains/v1/status?pnr_number=" + str_pnr_number_check_pnr, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();

                    try {
                        // An empty reply object does nothing beyond the loader being dismissed.
                        if (response.length() > 0) {

                            // The status block must hold result and a nested message object; if
                            // any is missing, the JSONException is only printed and no dialog or
                            // navigation happens.
                            JSONObject jsonObject_status = response.getJSONObject("status");
                            String resp_status = jsonObject_status.getString("result");

                            JSONObject jsonObject_msg = jsonObject_status.getJSONObject("message");
                            String resp_msg = jsonObject_msg.getString("message");

                            if (resp_status.equalsIgnoreCase("success")) {

                                // Insert data into Local SQLite DB
                                dbHelper.insert_PNR_Data(str_pnr_number_check_pnr, String.valueOf(response));

                                // The whole reply is saved before navigating, keyed by the PNR
                                // number, and the same text is passed on under
                                // response_pnr_details for the details screen to parse.
                                Bundle bundle = new Bundle();
                                bundle.putString("response_pnr_details", String.valueOf(response));
                                PNRDetails_Fragment fragment = new PNRDetails_Fragment();
                                ((MainActivity) mContext).switch_fragment_with_bundle_main(fragment, "PNR Status", bundle);

                            } else {
                                // Shows the server's own message text when result is anything
                                // other than success.
                                GlobalVariable.AwesomeErrorDialog(((Activity) mContext), resp_msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and timeout failures only dismiss the loader; the user sees no
                    // message.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created for each lookup.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // A 60000 ms timeout, one retry and a backoff multiplier of 1: Volley grows the
            // timeout by timeout times multiplier, so the retry waits 120000 ms, up to about three
            // minutes in all before onErrorResponse.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
