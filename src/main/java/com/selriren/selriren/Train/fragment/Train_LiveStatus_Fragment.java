/*
 * Shows the live running status of one train. After the view is built it waits two seconds, reads
 * the train number from the fragment arguments and sends a GET request to the server's
 * livetrainstatus endpoint. The response fills the header text views with the train number, name
 * and source and destination codes, and each entry of its days_schedule array becomes a
 * ContactModel row for the RecyclerView adapter. Each row's station name is looked up by code in a
 * JSON file bundled in the app's assets. A loader dialog stays up while the request runs and is
 * dismissed on the response and error paths and when the view is destroyed.
 */
package com.selriren.selriren.Train.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.selriren.selriren.Train.adapter.Live_Train_Status_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be an Activity, because get_data_live_running_train casts mContext to Activity for
 * its network check and would throw ClassCastException otherwise.
 */
public class Train_LiveStatus_Fragment extends Fragment {

   /**
    * Set in onAttach and used for the layout manager, adapter, loader dialog, Volley queue and
    * asset reads, so none of those steps may run before the fragment is attached.
    */
   Context mContext;
    /**
     * newInstance stores its two values under these keys, but the delayed load reads the train
     * number under the key train_number_live_status, so a caller must put it in the arguments
     * under that key for anything to load.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView recyclerView_live_train_status;
    /**
     * Handed to the adapter in onCreateView; rows are appended to it in onResponse and the adapter
     * is then told with notifyDataSetChanged.
     */
    private List<ContactModel> listItem;
    Live_Train_Status_Adapter live_train_status_adapter;
    /**
     * Filled from the arguments inside the delayed runnable, then used twice: URI-encoded in the
     * request URL and shown as the prefix of the train header.
     */
    String str_train_number_live_status = "";
    TextView txt_train_name_number_live_train_status,txt_station_code_both_live_train_status;
    TextView txt_arrival_live_train_status,txt_day_date_live_train_status,txt_departure_live_train_status;
    /**
     * Scratch fields written by get_station_name; the name is reset to an empty string on each
     * call, so it stays empty when no asset entry matches.
     */
    String str_station_code_respo = "";
    String str_station_name_respo = "";
    /**
     * Created anew for each request; stays null if no request was ever started, which
     * onDestroyView checks before dismissing.
     */
    ProgressDialog progressDialog;


    /**
     * Fragments are re-created by the framework through this no-argument constructor, so it must
     * stay public and empty.
     */
    public Train_LiveStatus_Fragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into an arguments Bundle, which the framework keeps when it re-creates
     * the fragment.
     */
    public static Train_LiveStatus_Fragment newInstance(String param1, String param2) {
        Train_LiveStatus_Fragment fragment = new Train_LiveStatus_Fragment();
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
        // Kept for later use, because the delayed load and the Volley callbacks run after
        // onCreateView and need a Context.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_train_live_status, container, false);

        txt_train_name_number_live_train_status = view.findViewById(R.id.txt_train_name_number_live_train_status);
        txt_station_code_both_live_train_status = view.findViewById(R.id.txt_station_code_both_live_train_status);
        txt_arrival_live_train_status = view.findViewById(R.id.txt_arrival_live_train_status);
        txt_day_date_live_train_status = view.findViewById(R.id.txt_day_date_live_train_status);
        txt_departure_live_train_status = view.findViewById(R.id.txt_departure_live_train_status);
        recyclerView_live_train_status = view.findViewById(R.id.recyclerView_live_train_status);
        // Passing a null typeface with Typeface.BOLD makes each header view bold in the default
        // font family.
        txt_train_name_number_live_train_status.setTypeface(null,Typeface.BOLD);
        txt_station_code_both_live_train_status.setTypeface(null,Typeface.BOLD);
        txt_arrival_live_train_status.setTypeface(null,Typeface.BOLD);
        txt_day_date_live_train_status.setTypeface(null,Typeface.BOLD);
        txt_departure_live_train_status.setTypeface(null,Typeface.BOLD);

        // A fresh empty list is wired to a new adapter before any data arrives, so the screen
        // starts with an empty list and fills in when the response is parsed.
        listItem = new ArrayList<>();
        // Tells the RecyclerView its own size does not depend on how many rows the adapter holds.
        recyclerView_live_train_status.setHasFixedSize(true);
        recyclerView_live_train_status.setLayoutManager(new LinearLayoutManager(mContext));
        live_train_status_adapter = new Live_Train_Status_Adapter(mContext, listItem);
        recyclerView_live_train_status.setAdapter(live_train_status_adapter);

        try {
            // The no-argument Handler binds to the calling thread's Looper; onCreateView runs on
            // the main thread, so the runnable, the dialog and the view updates also run there.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the 2000 ms wait; isAdded skips
                    // the load then, and missing arguments likewise leave the list empty with no
                    // request sent.
                    if (getArguments() != null && isAdded()) {
                        str_train_number_live_status = getArguments().getString("train_number_live_status");
                        get_data_live_running_train();
                    }
                }
            }, 2000);
        }catch (Exception e){}


        return view;
    }

    /**
     * Does nothing but show a toast when offline; otherwise shows the loader and queues one GET
     * request whose listeners fill the header and list and dismiss the loader.
     */
    public void get_data_live_running_train() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // An indeterminate dialog with no title or message, whose content is replaced by the
            // custom loader layout and whose window background is made transparent so only the
            // loader image shows.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Builds the query from GlobalVariable.id, GlobalVariable.tpass, GlobalVariable.pass
            // and the train number; pass and the train number go through Uri.encode so characters
            // such as & or spaces cannot break the query, while id and tpass are appended as they
            // are.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api +"livetrainstatus.aspx?Member_id="+GlobalVariable.id+"&T_Pass="+GlobalVariable.tpass+"&Password="+Uri.encode(GlobalVariable.pass)+"&Train_Number=" + Uri.encode(str_train_number_live_status), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // length() counts the object's keys, so an empty object just
                                // closes the loader and leaves the screen blank.
                                if (response.length() > 0) {

                                    // getString throws JSONException when a key is missing, which
                                    // jumps to the outer catch: the loader closes and neither the
                                    // header nor the list changes.
                                    String str_train_name_respo = response.getString("train_name");
                                    String str_source_station_respo = response.getString("source_station");
                                    String str_destination_station_respo = response.getString("destination_station");

                                    // With train number 12345 and train_name Sample the header
                                    // reads 12345-Sample, and the next line shows source AAA and
                                    // destination BBB as (AAA-BBB).
                                    txt_train_name_number_live_train_status.setText(str_train_number_live_status + "-" + str_train_name_respo);
                                    txt_station_code_both_live_train_status.setText("(" + str_source_station_respo + "-" + str_destination_station_respo + ")");
                                    JSONArray jsonArray_days_schedule = response.getJSONArray("days_schedule");
                                    if (jsonArray_days_schedule.length() != 0) {
                                        // Rows are read in three shapes: the first entry without
                                        // actual departure time, actual departure date or
                                        // departed; the last entry without departed; every entry
                                        // in between with all fields. A one-entry array takes only
                                        // the first branch, and with two entries index 1 is read
                                        // as the last.
                                        for (int i = 0 ; i<jsonArray_days_schedule.length();i++) {
                                            // Each row has its own try, so a key missing from one
                                            // entry drops only that row, because listItem.add is
                                            // never reached; the loop then goes on with the next
                                            // entries.
                                            try {
                                                ContactModel contactModel = new ContactModel();
                                                JSONObject jsonObject = jsonArray_days_schedule.getJSONObject(i);
                                                // The name is looked up before branching so all
                                                // three row shapes carry it; each call reads and
                                                // parses the whole station asset file again.
                                                String str_get_station_name = get_station_name(jsonObject.getString("station_code"));

                                                // First entry of the schedule: only the actual
                                                // arrival time and date and the scheduled times and
                                                // dates, distance and code are read.
                                                if (i == 0) {
                                                    String str_actual_arrival_time = jsonObject.getString("actual_arrival_time");
                                                    String str_sch_arrival_time = jsonObject.getString("sch_arrival_time");
                                                    String str_sch_departure_time =  jsonObject.getString("sch_departure_time");
                                                    String str_distance = jsonObject.getString("distance");
                                                    String str_station_code = jsonObject.getString("station_code");
                                                    String str_actual_arrival_date = jsonObject.getString("actual_arrival_date");
                                                    String str_sch_arrival_date =  jsonObject.getString("sch_arrival_date");
                                                    String str_sch_departure_date = jsonObject.getString("sch_departure_date");

                                                    contactModel.setLive_train_status_actual_arrival_time(str_actual_arrival_time);
                                                    contactModel.setLive_train_status_sch_arrival_time(str_sch_arrival_time);
                                                    contactModel.setLive_train_status_sch_departure_time(str_sch_departure_time);
                                                    contactModel.setLive_train_status_distance(str_distance);
                                                    contactModel.setLive_train_status_station_code(str_station_code);
                                                    contactModel.setLive_train_status_actual_arrival_date(str_actual_arrival_date);
                                                    contactModel.setLive_train_status_sch_arrival_date(str_sch_arrival_date);
                                                    contactModel.setLive_train_status_sch_departure_date(str_sch_departure_date);
                                                    contactModel.setLive_train_status_station_name(str_get_station_name);

                                                }else if (i == jsonArray_days_schedule.length() -1){

                                                    // Last entry of the schedule: actual and scheduled
                                                    // arrival and departure times and dates are read,
                                                    // but no departed flag.
                                                    String str_actual_arrival_time = jsonObject.getString("actual_arrival_time");
                                                    String str_actual_departure_time =  jsonObject.getString("actual_departure_time");
                                                    String str_sch_arrival_time =  jsonObject.getString("sch_arrival_time");
                                                    String str_sch_departure_time = jsonObject.getString("sch_departure_time");
                                                    String str_distance = jsonObject.getString("distance");
                                                    String str_station_code = jsonObject.getString("station_code");
                                                    String str_actual_arrival_date = jsonObject.getString("actual_arrival_date");
                                                    String str_sch_arrival_date = jsonObject.getString("sch_arrival_date");
                                                    String str_actual_departure_date =  jsonObject.getString("actual_departure_date");
                                                    String str_sch_departure_date =  jsonObject.getString("sch_departure_date");

                                                    contactModel.setLive_train_status_actual_arrival_time(str_actual_arrival_time);
                                                    contactModel.setLive_train_status_actual_departure_time(str_actual_departure_time);
                                                    contactModel.setLive_train_status_sch_arrival_time(str_sch_arrival_time);
                                                    contactModel.setLive_train_status_sch_departure_time(str_sch_departure_time);
                                                    contactModel.setLive_train_status_distance(str_distance);
                                                    contactModel.setLive_train_status_station_code(str_station_code);
                                                    contactModel.setLive_train_status_actual_arrival_date(str_actual_arrival_date);
                                                    contactModel.setLive_train_status_sch_arrival_date(str_sch_arrival_date);
                                                    contactModel.setLive_train_status_actual_departure_date(str_actual_departure_date);
                                                    contactModel.setLive_train_status_sch_departure_date(str_sch_departure_date);
                                                    contactModel.setLive_train_status_station_name(str_get_station_name);

                                                }else {

                                                    // Intermediate entry: the same fields as the last
                                                    // entry plus the departed value, which only these
                                                    // rows set on their model.
                                                    String str_actual_arrival_time = jsonObject.getString("actual_arrival_time");
                                                    String str_actual_departure_time = jsonObject.getString("actual_departure_time");
                                                    String str_sch_arrival_time = jsonObject.getString("sch_arrival_time");
                                                    String str_sch_departure_time = jsonObject.getString("sch_departure_time");
                                                    String str_distance =jsonObject.getString("distance");
                                                    String str_station_code = jsonObject.getString("station_code");
                                                    String str_departed =  jsonObject.getString("departed");
                                                    String str_actual_arrival_date = jsonObject.getString("actual_arrival_date");
                                                    String str_sch_arrival_date =  jsonObject.getString("sch_arrival_date");
                                                    String str_actual_departure_date = jsonObject.getString("actual_departure_date");
                                                    String str_sch_departure_date =  jsonObject.getString("sch_departure_date");

                                                    contactModel.setLive_train_status_actual_arrival_time(str_actual_arrival_time);
                                                    contactModel.setLive_train_status_actual_departure_time(str_actual_departure_time);
                                                    contactModel.setLive_train_status_sch_arrival_time(str_sch_arrival_time);
                                                    contactModel.setLive_train_status_sch_departure_time(str_sch_departure_time);
                                                    contactModel.setLive_train_status_distance(str_distance);
                                                    contactModel.setLive_train_status_station_code(str_station_code);
                                                    contactModel.setLive_train_status_departed(str_departed);
                                                    contactModel.setLive_train_status_actual_arrival_date(str_actual_arrival_date);
                                                    contactModel.setLive_train_status_sch_arrival_date(str_sch_arrival_date);
                                                    contactModel.setLive_train_status_actual_departure_date(str_actual_departure_date);
                                                    contactModel.setLive_train_status_sch_departure_date(str_sch_departure_date);
                                                    contactModel.setLive_train_status_station_name(str_get_station_name);
                                                    }
                                            // Reached only when every getString in the chosen
                                            // branch succeeded, so a half-filled model is never
                                            // added.
                                            listItem.add(contactModel);

                                            }catch (JSONException e){
                                                e.printStackTrace();
                                                progressDialog.dismiss();
                                            }
                                        }
                                        // The adapter is told once, after the whole array has been
                                        // read, so all rows appear together rather than one by
                                        // one.
                                        progressDialog.dismiss();
                                        live_train_status_adapter.notifyDataSetChanged();
                                    } else {
                                        progressDialog.dismiss();
                                    }

                                } else {
                                    progressDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the loader is closed with no message, and the
                    // header and list keep whatever they held before.
                    progressDialog.dismiss();
                }

            });

            // A new RequestQueue is created on each call rather than reusing one.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // A 60000 ms first timeout with one retry; with backoff multiplier 1.0, Volley adds
            // timeout times multiplier before retrying, so the retry waits up to 120000 ms,
            // roughly three minutes in all before the error listener runs.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));

            requestQueue.add(jsonObjectRequest);
        }else {
            // Offline: no loader is shown and no request is queued; the application context keeps
            // the toast independent of this fragment's lifetime.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The null check matters because progressDialog is never created when the device was offline
     * or the arguments were missing.
     */
    @Override
    public void onDestroyView() {
        // A loader still up when the screen goes (e.g. turned while the status loads) goes with it.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Returns the whole station_code_with_name.json asset as one string, or null when the asset
     * cannot be opened or read.
     */
    public String load_JSON_from_Asset() {
        String str_response_json = null;
        try {
            InputStream inputStream=mContext.getAssets().open("station_code_with_name.json");
            // The buffer is sized from available() and filled with a single read call, then the
            // bytes are decoded as UTF-8.
            int length_size = inputStream.available();
            byte[] buffer = new byte[length_size];
            inputStream.read(buffer);
            inputStream.close();
            str_response_json = new String(buffer,"UTF-8");
        }catch (IOException ex){
            ex.printStackTrace();
            return  null;
        }
        return  str_response_json;
    }

    /**
     * Scans every entry of the asset array and compares codes case-insensitively, so abc matches
     * an entry coded ABC. The loop does not stop at a match, so if several entries share a code
     * the last one's name is returned; with no match the result is an empty string.
     */
    public String get_station_name(String station_code_limit){

        str_station_name_respo = "";
        try {
            // If the asset text is not a valid JSON array, the outer catch runs and the empty name
            // set just above is returned.
            JSONArray jsonArray = new JSONArray(load_JSON_from_Asset());
            for(int i=0;i<jsonArray.length();i++)
            {
                // An entry lacking station_code or station_name is skipped by this inner catch
                // without ending the scan.
                try {
                    JSONObject jsonObject_code_name = jsonArray.getJSONObject(i);
                    str_station_code_respo = jsonObject_code_name.getString("station_code");
                    if (station_code_limit.equalsIgnoreCase(str_station_code_respo)){
                        str_station_name_respo = jsonObject_code_name.getString("station_name");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return str_station_name_respo;
    }
}
