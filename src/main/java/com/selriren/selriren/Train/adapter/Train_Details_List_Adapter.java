/*
 * Shows one card per train from a list of ContactModel entries: number, name, times, stations, a
 * formatted duration, and a nested horizontal list of class availability. Each bind sets the texts
 * whose fields are non-empty. It then parses the model's classes array text and availability
 * object text to build a Train_Availability_Using_Classes_List_Adapter for that row's inner
 * RecyclerView. Any exception during a bind is caught and reported as a short toast rather than
 * crashing the list.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Train_Details_List_Adapter extends RecyclerView.Adapter<Train_Details_List_Adapter.ViewHolder> {
    private List<ContactModel> list;
    Context mctx;

    /**
     * The list is read on every bind and for the row count, so it must be non-null. It is also
     * handed to each holder.
     */
    public Train_Details_List_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public Train_Details_List_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.train_details_list_single_item, null);
        return new Train_Details_List_Adapter.ViewHolder(view, mctx, list);
    }

    /**
     * Every bind overwrites this field, so it only refers to the inner adapter of the most
     * recently bound row.
     */
    Train_Availability_Using_Classes_List_Adapter train_availability_using_classes_list_adapter;

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        try {
            final ContactModel contactModel = list.get(pos);
            // Getters are compared without null checks. A null field throws and jumps to the
            // toast, skipping every later field and the inner list for this row.
            if (!contactModel.getTrain_details_list_train_number().equalsIgnoreCase("")) {
                holder.txt_train_number_trainDetailsList_ad.setText(contactModel.getTrain_details_list_train_number());
            }
            if (!contactModel.getTrain_details_list_train_name().equalsIgnoreCase("")) {
                holder.txt_train_name_trainDetailsList_ad.setText(contactModel.getTrain_details_list_train_name());
            }
            if (!contactModel.getTrain_details_list_departure_time().equalsIgnoreCase("")) {
                holder.txt_departure_time_trainDetailsList_ad.setText(GlobalVariable.convert_date_format(contactModel.getTrain_details_list_departure_time()));
            }
            if (!contactModel.getTrain_details_list_source_name().equalsIgnoreCase("")) {
                holder.txt_source_station_name_trainDetailsList_ad.setText(contactModel.getTrain_details_list_source_name());
            }
            if (!contactModel.getTrain_details_list_duration().equalsIgnoreCase("")) {
                // Duration is expected as hours:minutes. For 05:30 the parts parse to 5 and 30,
                // giving 5 h 30 m; 00:45 gives 45 m because zero hours are left out. A string
                // without a colon, or with non-numeric parts, throws and ends this bind.
                String tmp[] = contactModel.getTrain_details_list_duration().split(":");
                int hours = Integer.parseInt(tmp[0]);
                int minitus = Integer.parseInt(tmp[1]);

                if (hours > 0) {
                    holder.txt_duration_trainDetailsList_ad.setText(hours + " h " + minitus + " m");
                } else {
                    holder.txt_duration_trainDetailsList_ad.setText(minitus + " m");
                }
            }
            if (!contactModel.getTrain_details_list_arrival_time().equalsIgnoreCase("")) {
                holder.txt_arrival_time_trainDetailsList_ad.setText(GlobalVariable.convert_date_format(contactModel.getTrain_details_list_arrival_time()));
            }
            if (!contactModel.getTrain_details_list_destination_name().equalsIgnoreCase("")) {
                holder.txt_destination_station_name_trainDetailsList_ad.setText(contactModel.getTrain_details_list_destination_name());
            }
            // The seat list is only rebuilt when the classes string is non-empty. Otherwise the
            // nested list is cleared.
            if (!(contactModel.getTrain_details_list_classes_josn_array().length() == 0)) {
                String str_classes = contactModel.getTrain_details_list_classes_josn_array(), str_availability = contactModel.getTrain_details_list_availability_josn_object();
                // A parse failure in either string skips the adapter change below and goes
                // straight to the toast.
                JSONArray jsonArray_classes = new JSONArray(str_classes);
                JSONObject jsonObject_availability = new JSONObject(str_availability);
                holder.recyclerView_seats_availability_trainDetailsList_ad.setHasFixedSize(true);
                // A new horizontal layout manager and inner adapter are created on every bind, so
                // a recycled card does not keep the previous train's classes. The inner adapter
                // receives null for its list.
                holder.recyclerView_seats_availability_trainDetailsList_ad.setLayoutManager(new LinearLayoutManager(mctx, RecyclerView.HORIZONTAL, false));
                train_availability_using_classes_list_adapter = new Train_Availability_Using_Classes_List_Adapter(mctx, null, jsonArray_classes, jsonObject_availability);
                holder.recyclerView_seats_availability_trainDetailsList_ad.setAdapter(train_availability_using_classes_list_adapter);
            } else {
                holder.recyclerView_seats_availability_trainDetailsList_ad.setAdapter(null);
            }

        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the seven text views and the inner availability RecyclerView, so onBindViewHolder
     * only sets content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        TextView txt_train_number_trainDetailsList_ad, txt_train_name_trainDetailsList_ad, txt_departure_time_trainDetailsList_ad,
                 txt_source_station_name_trainDetailsList_ad, txt_duration_trainDetailsList_ad, txt_arrival_time_trainDetailsList_ad,
                 txt_destination_station_name_trainDetailsList_ad;
        RecyclerView recyclerView_seats_availability_trainDetailsList_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> list) {
            super(itemView);
            this.mctx = mctx;
            this.testList = list;
            txt_train_number_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_train_number_trainDetailsList_ad);
            txt_train_name_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_train_name_trainDetailsList_ad);
            txt_departure_time_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_departure_time_trainDetailsList_ad);
            txt_source_station_name_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_source_station_name_trainDetailsList_ad);
            txt_duration_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_duration_trainDetailsList_ad);
            txt_arrival_time_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_arrival_time_trainDetailsList_ad);
            txt_destination_station_name_trainDetailsList_ad = (TextView) itemView.findViewById(R.id.txt_destination_station_name_trainDetailsList_ad);
            recyclerView_seats_availability_trainDetailsList_ad = (RecyclerView) itemView.findViewById(R.id.recyclerView_seats_availability_trainDetailsList_ad);

        }
    }
}
