/*
 * Shows one reservation record that a caller passes in as a JSON string under the argument key
 * "response_pnr_details". The context is saved in onAttach and used later for the list's layout
 * manager, its adapter and the header cast. onCreateView inflates the layout and binds the
 * passenger RecyclerView to listItem through PNR_PassengerDetails_Adapter. It then parses the
 * "body" object into string fields, adds one ContactModel per passenger and fills the text views.
 * GlobalVariable helpers format the dates, map the class code to a name and compute the travel
 * time. onResume sets the activity header for the Retailer role.
 */
package com.selriren.selriren.Train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.Train.adapter.PNR_PassengerDetails_Adapter;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PNRDetails_Fragment extends Fragment {
    /**
     * Keys written by newInstance; onCreateView reads only "response_pnr_details", so data shown
     * here must be stored under that key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView and onResume,
     * where it is read.
     */
    Context mContext;
    String str_response = "";

    TextView txt_train_name_pnr_details, txt_boarding_station_name_pnr_details, txt_departure_time_bd_pnr_details,
            txt_chart_prepared_status_pnr_details, txt_date_pnr_details, txt_reservation_upto_name_pnr_details,
            txt_arrival_time_ru_pnr_details, txt_date_ru_pnr_details, txt_class_pnr_details,
            txt_quota_pnr_details, txt_time_pnr_details;

    /**
     * Raw strings copied from the response; each keeps its empty default if parsing stops before
     * it is reached.
     */
    String pnr_number = "", no_of_passengers = "", str_class = "", train_name = "", train_number = "", quota = "",
            date = "", chart_prepared = "", departure_time_bs = "", day_count_bs = "", station_code_bs = "",
            station_name_bs = "", arrival_time_ru = "", day_count_ru = "", station_code_ru = "", station_name_ru = "",
            end_date = "";

    RecyclerView recyclerView_traveler_details_pnr_details;
    PNR_PassengerDetails_Adapter pnr_passengerDetails_adapter;
    /**
     * Shared with the adapter, so rows added to this list show up once notifyDataSetChanged is
     * called.
     */
    private List<ContactModel> listItem;

    public PNRDetails_Fragment() {
    }

    public static PNRDetails_Fragment newInstance(String param1, String param2) {

        PNRDetails_Fragment fragment = new PNRDetails_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pnr_details, container, false);

        txt_train_name_pnr_details = (TextView) view.findViewById(R.id.txt_train_name_pnr_details);
        txt_boarding_station_name_pnr_details = (TextView) view.findViewById(R.id.txt_boarding_station_name_pnr_details);
        txt_departure_time_bd_pnr_details = (TextView) view.findViewById(R.id.txt_departure_time_bd_pnr_details);
        txt_chart_prepared_status_pnr_details = (TextView) view.findViewById(R.id.txt_chart_prepared_status_pnr_details);
        txt_date_pnr_details = (TextView) view.findViewById(R.id.txt_date_pnr_details);
        txt_reservation_upto_name_pnr_details = (TextView) view.findViewById(R.id.txt_reservation_upto_name_pnr_details);
        txt_arrival_time_ru_pnr_details = (TextView) view.findViewById(R.id.txt_arrival_time_ru_pnr_details);
        txt_date_ru_pnr_details = (TextView) view.findViewById(R.id.txt_date_ru_pnr_details);
        txt_class_pnr_details = (TextView) view.findViewById(R.id.txt_class_pnr_details);
        txt_quota_pnr_details = (TextView) view.findViewById(R.id.txt_quota_pnr_details);
        txt_time_pnr_details = (TextView) view.findViewById(R.id.txt_time_pnr_details);
        recyclerView_traveler_details_pnr_details = (RecyclerView) view.findViewById(R.id.recyclerView_traveler_details_pnr_details);

        // A fresh list is built on every view creation, so a recreated view does not keep the rows
        // from an earlier parse.
        listItem = new ArrayList<>();
        // set recyclerview property
        recyclerView_traveler_details_pnr_details.setHasFixedSize(true);
        recyclerView_traveler_details_pnr_details.setLayoutManager(new LinearLayoutManager(mContext));
        pnr_passengerDetails_adapter = new PNR_PassengerDetails_Adapter(mContext, listItem);
        recyclerView_traveler_details_pnr_details.setAdapter(pnr_passengerDetails_adapter);

        // With no arguments the views keep whatever text the layout gives them.
        if (getArguments() != null) {
            str_response = getArguments().getString("response_pnr_details");

            try {
                // Every getString, getJSONObject and getJSONArray below throws JSONException on a
                // missing key. That exception jumps to the outer catch, which skips all later
                // assignments and setText calls.
                JSONObject jsonObject_body = new JSONObject(str_response).getJSONObject("body");

                pnr_number = jsonObject_body.getString("pnr_number");
                no_of_passengers = jsonObject_body.getString("no_of_passengers");
                str_class = jsonObject_body.getString("class");
                train_name = jsonObject_body.getString("train_name");
                train_number = jsonObject_body.getString("train_number");
                quota = jsonObject_body.getString("quota");
                date = jsonObject_body.getString("date");
                chart_prepared = jsonObject_body.getString("chart_prepared");

                JSONObject jsonObject_boarding_station = jsonObject_body.getJSONObject("boarding_station");
                departure_time_bs = jsonObject_boarding_station.getString("departure_time");
                day_count_bs = jsonObject_boarding_station.getString("day_count");
                station_code_bs = jsonObject_boarding_station.getString("station_code");
                station_name_bs = jsonObject_boarding_station.getString("station_name");

                JSONObject jsonObject_reservation_upto = jsonObject_body.getJSONObject("reservation_upto");
                arrival_time_ru = jsonObject_reservation_upto.getString("arrival_time");
                day_count_ru = jsonObject_reservation_upto.getString("day_count");
                station_code_ru = jsonObject_reservation_upto.getString("station_code");
                station_name_ru = jsonObject_reservation_upto.getString("station_name");

                JSONArray jsonArray_pax_info = jsonObject_body.getJSONArray("pax_info");
                // An empty pax_info array adds no rows and skips the adapter refresh.
                if (jsonArray_pax_info.length() != 0) {
                    for (int i = 0; i < jsonArray_pax_info.length(); i++) {

                        // Each passenger has its own try, so an entry with a missing key is
                        // skipped while the others are still added.
                        try {
                            JSONObject jsonObject_pax_info = jsonArray_pax_info.getJSONObject(i);

                            ContactModel contactModel = new ContactModel();
                            contactModel.setPnr_details_currentBerthNo(jsonObject_pax_info.getString("currentBerthNo"));
                            contactModel.setPnr_details_currentCoachId(jsonObject_pax_info.getString("currentCoachId"));
                            contactModel.setPnr_details_currentStatus(jsonObject_pax_info.getString("currentStatus"));
                            contactModel.setPnr_details_passengerName(jsonObject_pax_info.getString("passengerName"));
                            listItem.add(contactModel);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // One refresh after the loop covers every row added in it.
                    pnr_passengerDetails_adapter.notifyDataSetChanged();
                }

                // Train name "X" with number "123" displays as "X (123)".
                txt_train_name_pnr_details.setText(train_name + " (" + train_number + ")");
                txt_boarding_station_name_pnr_details.setText(station_name_bs + "-" + station_code_bs);
                txt_departure_time_bd_pnr_details.setText(departure_time_bs);
                txt_date_pnr_details.setText(GlobalVariable.change_date_format_and_get_day_name(date));

                txt_reservation_upto_name_pnr_details.setText(station_name_ru + "-" + station_code_ru);
                txt_arrival_time_ru_pnr_details.setText(arrival_time_ru);

                // The class code is shown through GlobalVariable.get_classes_name, and both class
                // and quota get a leading space.
                txt_class_pnr_details.setText(" " + GlobalVariable.get_classes_name(str_class));
                txt_quota_pnr_details.setText(" " + quota);

                // Only "true" in any letter case counts as prepared; "false", an empty string or
                // any other value shows the not-prepared text.
                if (chart_prepared.equalsIgnoreCase("true")) {
                    txt_chart_prepared_status_pnr_details.setText("Chart Prepared");
                } else {
                    txt_chart_prepared_status_pnr_details.setText("Chart not Prepared");
                }

                // day_count_ru is turned into an offset from the journey date: a day_count of 1
                // gives 0, so the end date equals date, and 2 gives 1, the following day.
                int day = Integer.parseInt(day_count_ru)-1;
                end_date = GlobalVariable.get_end_date(date, day);
                txt_date_ru_pnr_details.setText(GlobalVariable.change_date_format_and_get_day_name(end_date));

                // Date and time are joined with one space before both values are passed to
                // get_time_from_date, which returns the duration text.
                String start_date_time = date+" "+departure_time_bs;
                String end_date_time = end_date+" "+arrival_time_ru;
                String time = GlobalVariable.get_time_from_date(start_date_time,end_date_time);
                txt_time_pnr_details.setText(time);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The role comparison ignores case; for Retailer the host must be a MainActivity, because
        // mContext is cast to it to reach headText_3.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("PNR Details");
        }
    }
}
