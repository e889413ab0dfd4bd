/*
 * Binds each recharge history record to a list row and lets the user raise a dispute from that
 * row. onCreateViewHolder inflates the item layout, and onBindViewHolder fills in the mobile
 * number, operator, transaction id, service type, amount, date/time, a coloured status and one of
 * two dispute buttons. Each bind also rebuilds arr_srno with every record's serial number in list
 * order. The dispute button's click handler reads that array at the row's adapter position and
 * hands the serial number to History_Recharge_Fragment.dialog_raise_dispute, so the fragment
 * passed in must be of that type.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Recharge_Fragment;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_Recharge_Adapter  extends RecyclerView.Adapter<History_Recharge_Adapter.ViewHolder> {

    Context mctx;

    private List<ContactModel> list;
    /**
     * Serial numbers indexed like list; written in onBindViewHolder and read by the dispute click
     * handler.
     */
    String[]arr_srno;
    /**
     * Cast to History_Recharge_Fragment when the dispute button is clicked.
     */
    Fragment fragment;
    /**
     * Adapter-wide, not per row: holds the status of the row being bound; a row whose status is
     * empty shows no status.
     */
    String status="";
    /**
     * Date and time are written only when the record's value is non-empty, then joined into the
     * date text; str_srno holds the serial number of the last clicked row.
     */
    String str_recharge_date="",str_recharge_time="",str_srno="";


    public History_Recharge_Adapter(Context mctx, List<ContactModel> list, Fragment fragment) {
        this.mctx =mctx;
        this.list=list;
        this.fragment = fragment;

    }


    @Override
    public History_Recharge_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mctx).inflate(R.layout.history_recharge_list_single_item,null);
        // The holder also receives the list, stored as testList.
        History_Recharge_Adapter.ViewHolder viewHolder = new History_Recharge_Adapter.ViewHolder(v,mctx,list);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull History_Recharge_Adapter.ViewHolder holder, int position) {

        try {
            ContactModel contactModel=list.get(position);

            // The animation is loaded and started on every bind, so a row replays it each time it
            // is bound, including when it scrolls back into view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_recharge_list.startAnimation(animation);

            // Every getter result is compared with equalsIgnoreCase, so a null field throws; the
            // catch below then shows a toast and the fields after it stay unbound.
            if(!contactModel.getRecharge_Mobile_No().equalsIgnoreCase("")){
                holder.txt_mobile_number.setText(contactModel.getRecharge_Mobile_No());
            }
            if(!contactModel.getRecharge_Operator().equalsIgnoreCase("")){
                holder.txt_operator_name.setText("Operator : "+contactModel.getRecharge_Operator());
            }
            if(!contactModel.getRecharge_trans_id().equalsIgnoreCase("")){
                holder.txt_trans_id.setText("Transcation Id : "+contactModel.getRecharge_trans_id());
            }
            if(!contactModel.getRecharge_Service_Type().equalsIgnoreCase("")){
                holder.txt_operator_type.setText("Operator Type : "+contactModel.getRecharge_Service_Type());
            }
            if(!contactModel.getRecharge_Date().equalsIgnoreCase("")){
                str_recharge_date=contactModel.getRecharge_Date();
            }
            if(!contactModel.getRecharge_Time().equalsIgnoreCase("")){
                str_recharge_time=contactModel.getRecharge_Time();
            }
            if(!contactModel.getRecharge_Amount().equalsIgnoreCase("")){
                holder.txt_total_Amount.setText("Rs "+contactModel.getRecharge_Amount()+" /-");
            }
            // With date "D" and time "T" this shows "Date : D/ T".
            holder.txt_date.setText("Date : " +str_recharge_date+ "/ "+str_recharge_time);

            status=contactModel.getRecharge_Status();
            // Cleared first so that a recycled row whose new status is empty shows no status.
            holder.txt_status_recharge.setText("");

            // The comparisons ignore case: Success is green, Pending and queued are orange, and
            // any other non-empty value is red, always prefixed with "Status: ".
            if(!status.equalsIgnoreCase("")) {
                if (status.equalsIgnoreCase("Success")) {
                    holder.txt_status_recharge.setText("Status: " + status);
                    holder.txt_status_recharge.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));
                } else if (status.equalsIgnoreCase("Pending")) {
                    holder.txt_status_recharge.setText("Status: " + status);
                    holder.txt_status_recharge.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                }  else if (status.equalsIgnoreCase("queued")) {
                    holder.txt_status_recharge.setText("Status: " + status);
                    holder.txt_status_recharge.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                }else {
                    holder.txt_status_recharge.setText("Status: " + status);
                    holder.txt_status_recharge.setTextColor(ContextCompat.getColor(mctx, R.color.red_1));
                }
            }
            // Flag "0" shows the raise-dispute button and "1" shows the disputed button; any other
            // value leaves both visibilities as this holder last had them.
            if (contactModel.getRecharge_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_recharge.setVisibility(View.VISIBLE);
                holder.btn_disputed_recharge.setVisibility(View.GONE);
            } else if (contactModel.getRecharge_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_recharge.setVisibility(View.GONE);
                holder.btn_disputed_recharge.setVisibility(View.VISIBLE);
            }

            // Rebuilt from the whole list on each bind, so its size and order match the list as of
            // the latest bind.
            arr_srno=new String[list.size()];
            for (int i=0; i<list.size(); i++){
                ContactModel model = list.get(i);
                arr_srno[i]=model.getRecharge_srno();
            }

        }catch (Exception e){
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static so that the click listener can reach the adapter's arr_srno, str_srno and
     * fragment.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        List<ContactModel> testList;
        Context mctx;
        RelativeLayout lay_recharge_list;
        TextView txt_mobile_number,txt_operator_name,txt_trans_id,txt_operator_type,txt_date,txt_total_Amount,txt_status_recharge;
        Button btn_dispute_recharge,btn_disputed_recharge;


        public ViewHolder(@NonNull View itemView ,Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx=mctx;
            this.testList=testList;


            lay_recharge_list = itemView.findViewById(R.id.lay_recharge_list);

            txt_mobile_number = itemView.findViewById(R.id.txt_mobile_number);
            txt_operator_name = itemView.findViewById(R.id.txt_operator_name);
            txt_trans_id = itemView.findViewById(R.id.txt_trans_id);
            txt_operator_type = itemView.findViewById(R.id.txt_operator_type);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_total_Amount = itemView.findViewById(R.id.txt_total_Amount);
            txt_status_recharge=itemView.findViewById(R.id.txt_status_recharge);
            btn_dispute_recharge=itemView.findViewById(R.id.btn_dispute_recharge);
            btn_disputed_recharge=itemView.findViewById(R.id.btn_disputed_recharge);

            btn_dispute_recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current index in the adapter, which selects the matching serial
                    // number from arr_srno.
                    int pos=getAdapterPosition();
                    str_srno=arr_srno[pos];
                    ((History_Recharge_Fragment) fragment).dialog_raise_dispute(str_srno);
                }
            });

        }

    }
}
