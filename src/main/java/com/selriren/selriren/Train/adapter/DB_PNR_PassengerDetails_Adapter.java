/*
 * Binds one card per PNR record. Each card shows the boarding and destination station codes, the
 * journey date reformatted for display, the train number and name, the PNR number, the chart
 * status and an update label, with a horizontal list of passengers underneath. The passengers come
 * from a JSON array string held in the record, and each element becomes a ContactModel that
 * DB_PNR_PassengerDetails_2_Adapter renders. Each bind that reaches its end also refills a
 * train-number array shared by all holders. The live-location icon reads that array by adapter
 * position to open Train_LiveStatus_Fragment through MainActivity. Exceptions during binding are
 * caught and shown as a short toast.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.Train.fragment.Train_LiveStatus_Fragment;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.model.ContactModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DB_PNR_PassengerDetails_Adapter extends RecyclerView.Adapter<DB_PNR_PassengerDetails_Adapter.ViewHolder> {
    Context mctx;
    private List<ContactModel> list;

    /**
     * Rebuilt from the JSON array on each bind, and handed to the nested adapter of the holder
     * being bound.
     */
    List<ContactModel> listItem_passenger_list;

    DB_PNR_PassengerDetails_2_Adapter db_pnr_passengerDetails_2_adapter;

    /**
     * Set by a click just before it is put into the bundle for the live-status screen.
     */
    String str_train_number="";
    /**
     * One train number per list position, in list order, filled during binding and read by every
     * holder's click handler.
     */
    String arr_train_number[];

    public DB_PNR_PassengerDetails_Adapter(Context mctx, List<ContactModel> list) {

        this.mctx=mctx;
        this.list=list;
    }

    @NonNull


    @Override
    public DB_PNR_PassengerDetails_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.db_pnr_passengerdetails_list_single_item, null);
        return new DB_PNR_PassengerDetails_Adapter.ViewHolder(view,mctx,list);
    }

    @Override
    public void onBindViewHolder(@NonNull DB_PNR_PassengerDetails_Adapter.ViewHolder holder, int position) {

        try {


            ContactModel contactModel = list.get(position);

            // Every field below is written when its value is non-empty and cleared otherwise, so
            // recycled holders do not keep text from an earlier row.
            if(!contactModel.getPnr_details_DB_boarding_staion_code().equalsIgnoreCase("")){
                holder.txt_boarding_station_code_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_boarding_station_code_pnr_details_DB_ad.setText(contactModel.getPnr_details_DB_boarding_staion_code());
            }else {
                holder.txt_boarding_station_code_pnr_details_DB_ad.setText("");
            }

            //Date Format Conversion
            if(!contactModel.getPnr_details_DB_date().equalsIgnoreCase("")){
                holder.txt_date_time_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);

                // If parsing fails, the stack trace is printed and the raw stored string is shown
                // unchanged.
                String date = contactModel.getPnr_details_DB_date();
                try {

                    //Existing format
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    Date dt = sdf.parse(date);

                    //New Format
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, EEE");

                    // Turns a value like year-month-day into a short month name, a two-digit day
                    // and a short weekday name, using the device's default locale.
                    date = sdf1.format(dt); // Date format is in MMM dd , EEE
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.txt_date_time_pnr_details_DB_ad.setText(date);
            }else {
                holder.txt_date_time_pnr_details_DB_ad.setText("");
            }
            if(!contactModel.getPnr_details_DB_reservation_staion_code().equalsIgnoreCase("")){
                holder.txt_destination_station_code_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_destination_station_code_pnr_details_DB_ad.setText(contactModel.getPnr_details_DB_reservation_staion_code());
            }else {
                holder.txt_destination_station_code_pnr_details_DB_ad.setText("");
            }
            // Both the train number and the name must be non-empty, or the label is cleared; when
            // both are present they show as "number - name".
            if(!contactModel.getPnr_details_DB_train_name().equalsIgnoreCase("") && !contactModel.getPnr_details_DB_train_number().equalsIgnoreCase("")){
                holder.txt_train_name_number_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_train_name_number_pnr_details_DB_ad.setText(contactModel.getPnr_details_DB_train_number()+" - "+contactModel.getPnr_details_DB_train_name());
            }else {
                holder.txt_train_name_number_pnr_details_DB_ad.setText("");
            }
            if(!contactModel.getPnr_details_DB_pnr_number().equalsIgnoreCase("")){
                holder.txt_pnr_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_pnr_pnr_details_DB_ad.setText("PNR  "+contactModel.getPnr_details_DB_pnr_number());
            }else {
                holder.txt_pnr_pnr_details_DB_ad.setText("");
            }
            if(!contactModel.getPnr_details_DB_chart_prepared().equalsIgnoreCase("")){
                holder.txt_chart_status_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);

                // Any letter case of "true" gives "Chart Prepared", and any other non-empty value
                // gives "Chart not Prepared".
                if(contactModel.getPnr_details_DB_chart_prepared().equalsIgnoreCase("true")){
                    holder.txt_chart_status_pnr_details_DB_ad.setText("Chart Prepared");

                }else {
                    holder.txt_chart_status_pnr_details_DB_ad.setText("Chart not Prepared");
                }
            }else {
                holder.txt_chart_status_pnr_details_DB_ad.setText("");
            }
            // This label depends on the journey date being non-empty; its text is fixed and is
            // drawn in green.
            if(!contactModel.getPnr_details_DB_date().equalsIgnoreCase("")){
                holder.txt_update_time_pnr_details_DB_ad.setTypeface(null, Typeface.BOLD);

                holder.txt_update_time_pnr_details_DB_ad.setText("Updated 22 hours ago");
                holder.txt_update_time_pnr_details_DB_ad.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));

            }else {
                holder.txt_update_time_pnr_details_DB_ad.setText("");
            }


            // The stored value must be a JSON array string. A malformed array is caught below,
            // printed, and leaves the nested list as it was.
            if(contactModel.getPnr_details_DB_total_passenger().length()!=0){
                try {
                    String str_array = contactModel.getPnr_details_DB_total_passenger();
                    JSONArray jsonArray = new JSONArray(str_array);
                    listItem_passenger_list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++)    {
                        try {

                            // Each element must carry currentBerthNo, currentCoachId and
                            // currentStatus as values readable by getString. If any is missing,
                            // only that passenger is skipped by the inner catch.
                            JSONObject jsonObject_passenger = jsonArray.getJSONObject(i);

                            ContactModel contactModel_2 = new ContactModel();

                            contactModel_2.setPnr_details_2_DB_current_berth_no(jsonObject_passenger.getString("currentBerthNo"));
                            contactModel_2.setPnr_details_2_DB_current_coach_id(jsonObject_passenger.getString("currentCoachId"));
                            contactModel_2.setPnr_details_2_DB_current_status(jsonObject_passenger.getString("currentStatus"));

                            listItem_passenger_list.add(contactModel_2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //RecyclerView Set

                        holder.recyclerView_pnr_details_DB_ad.setHasFixedSize(true);
                        // This runs on every loop pass, so each pass installs a new nested adapter
                        // over the list built so far. After the last pass, the adapter holds every
                        // passenger that was parsed.
                        holder.recyclerView_pnr_details_DB_ad.setLayoutManager(new LinearLayoutManager(mctx, RecyclerView.HORIZONTAL,false));
                        db_pnr_passengerDetails_2_adapter=new DB_PNR_PassengerDetails_2_Adapter(mctx,listItem_passenger_list);
                        holder.recyclerView_pnr_details_DB_ad.setAdapter(db_pnr_passengerDetails_2_adapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //Get Train Number Data

            arr_train_number = new String[list.size()];

            // The array is sized to the current list and refilled for every position, not just the
            // bound one. This keeps a click handler's lookup matched to the list as it now stands.
            for (int i = 0; i < list.size(); i++) {

                final ContactModel model = list.get(i);

                arr_train_number[i] = model.getPnr_details_DB_train_number();

            }


        }catch (Exception e){
            // Catches any failure not handled above, so a single bad record shows an "AD_Error"
            // toast and the rest of the row binding is abandoned.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the card's views once per inflated row. It also attaches the live-location click
     * handler here, so the handler is set up only once, when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;

        TextView txt_boarding_station_code_pnr_details_DB_ad,txt_date_time_pnr_details_DB_ad,
                txt_destination_station_code_pnr_details_DB_ad,txt_train_name_number_pnr_details_DB_ad,
                txt_pnr_pnr_details_DB_ad,txt_chart_status_pnr_details_DB_ad,txt_update_time_pnr_details_DB_ad;

        RecyclerView recyclerView_pnr_details_DB_ad;

        ImageView img_live_location_pnr_details_DB_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;



            txt_boarding_station_code_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_boarding_station_code_pnr_details_DB_ad);
            txt_date_time_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_date_time_pnr_details_DB_ad);
            txt_destination_station_code_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_destination_station_code_pnr_details_DB_ad);
            txt_train_name_number_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_train_name_number_pnr_details_DB_ad);
            txt_pnr_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_pnr_pnr_details_DB_ad);
            txt_chart_status_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_chart_status_pnr_details_DB_ad);
            txt_update_time_pnr_details_DB_ad=(TextView)itemView.findViewById(R.id.txt_update_time_pnr_details_DB_ad);
            recyclerView_pnr_details_DB_ad=(RecyclerView)itemView.findViewById(R.id.recyclerView_pnr_details_DB_ad);

            img_live_location_pnr_details_DB_ad=(ImageView)itemView.findViewById(R.id.img_live_location_pnr_details_DB_ad);

            img_live_location_pnr_details_DB_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Get Train_Number
                    int position=getAdapterPosition();
                    // The holder's current adapter position indexes the array filled during the
                    // latest bind, which gives this row's train number.
                    str_train_number=arr_train_number[position];

                    //Live Status Fragment
                    Bundle bundle = new Bundle();
                    // The live-status screen receives the train number under the key
                    // "train_number_live_status".
                    bundle.putString("train_number_live_status",str_train_number);

                    // The context given to the adapter must be a MainActivity, because the
                    // fragment switch is made through that activity's method along with the title
                    // and bundle.
                    Train_LiveStatus_Fragment train_liveStatus_fragment = new Train_LiveStatus_Fragment();
                    ((MainActivity)mctx).switch_fragment_with_bundle_main(train_liveStatus_fragment, "Train Status",bundle);

                }
            });

        }
    }
}
