/*
 * Shows one passenger's seat as a single bold line, "coach - berth - status", inside the
 * horizontal passenger list of a PNR card. The parent adapter builds the list of ContactModel
 * items from JSON and hands it here. Each row reads only the three pnr_details_2 fields of its
 * item.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class DB_PNR_PassengerDetails_2_Adapter extends RecyclerView.Adapter<DB_PNR_PassengerDetails_2_Adapter.ViewHolder> {
    private List<ContactModel> list;
    Context mctx;

    public DB_PNR_PassengerDetails_2_Adapter(Context mctx, List<ContactModel> list) {

        this.mctx=mctx;
        this.list=list;
    }

    @NonNull


    @Override
    public DB_PNR_PassengerDetails_2_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.db_pnr_passengerdetails_2_list_single_item, null);
        return new DB_PNR_PassengerDetails_2_Adapter.ViewHolder(view,mctx,list);
    }

    @Override
    public void onBindViewHolder(@NonNull DB_PNR_PassengerDetails_2_Adapter.ViewHolder holder, int position) {

        try {


            ContactModel contactModel = list.get(position);

            // The label is written only when the coach id is non-empty; berth and status are then
            // joined without their own checks. For example, coach "S4", berth "32" and status
            // "CNF" give "S4 - 32 - CNF".
            if(!contactModel.getPnr_details_2_DB_current_coach_id().equalsIgnoreCase("")){
                holder.txt_coach_id_pnr_details_2_DB_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_coach_id_pnr_details_2_DB_ad.setText(contactModel.getPnr_details_2_DB_current_coach_id() +" - "+contactModel.getPnr_details_2_DB_current_berth_no()+" - "+contactModel.getPnr_details_2_DB_current_status());
            }

        }catch (Exception e){
            // Any exception while binding, such as a failed list lookup, is caught here so one bad
            // row shows a short "AD_Error" toast instead of stopping the list.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the single label view once per inflated row so that binding only sets its text and
     * typeface.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;


        TextView txt_coach_id_pnr_details_2_DB_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            txt_coach_id_pnr_details_2_DB_ad=(TextView)itemView.findViewById(R.id.txt_coach_id_pnr_details_2_DB_ad);
        }
    }
}
