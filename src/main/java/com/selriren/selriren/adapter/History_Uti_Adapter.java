/*
 * Binds UTI history records to list rows that show the transaction id, amount, PAN token and
 * date-time, and lets the user raise a dispute from a row. onCreateViewHolder inflates the item
 * layout, and onBindViewHolder fills in the texts. It also picks the dispute or disputed button
 * from the record's dispute flag and rebuilds arr_srno with every record's serial number. The
 * dispute button's click handler looks up the serial number at the row's adapter position and
 * passes it to History_Uti_Fragment.dialog_raise_dispute, so the fragment given to the constructor
 * must be of that type.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Uti_Fragment;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_Uti_Adapter extends RecyclerView.Adapter<History_Uti_Adapter.ViewHolder> {

    Context mctx;

    private List<ContactModel> list;
    /**
     * Serial numbers in list order, written on each bind and read by the dispute click handler.
     */
    String[]arr_srno;
    /**
     * Cast to History_Uti_Fragment when the dispute button is clicked.
     */
    Fragment fragment;
    /**
     * Date and time are adapter fields; a row with an empty value shows it as empty.
     */
    String str_uti_date="",str_uti_time="",str_srno="";

    public History_Uti_Adapter(Context mctx, List<ContactModel> list,Fragment fragment) {
        this.mctx =mctx;
        this.list=list;
        this.fragment = fragment;
    }

    @Override
    public History_Uti_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mctx).inflate(R.layout.history_uti_list_single_item,null);
        History_Uti_Adapter.ViewHolder viewHolder = new History_Uti_Adapter.ViewHolder(v,mctx,list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(History_Uti_Adapter.ViewHolder holder, int position) {
        try {
            // Any exception from here on, including a null field meeting equalsIgnoreCase, is
            // caught and shown as a short toast.
            ContactModel contactModel=list.get(position);

            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // Started on every bind, so rows replay the animation when rebound.
            holder.lay_uti_list.startAnimation(animation);

            // Only non-empty values are written; empty values clear the recycled holder's text.
            if(!contactModel.getUti_transcation_id().equalsIgnoreCase("")){
                holder.txt_transcation_id.setText("Transcation ID : "+contactModel.getUti_transcation_id());
            } else {
                holder.txt_transcation_id.setText("");
            }
            if(!contactModel.getUti_total_amount().equalsIgnoreCase("")){
                // An amount of "100" shows as "₹ 100 /-".
                holder.txt_total_Amount.setText("₹ "+contactModel.getUti_total_amount()+" /-");
            } else {
                holder.txt_total_Amount.setText("");
            }
            if(!contactModel.getUti_pan_token().equalsIgnoreCase("")){
                holder.txt_pan_token.setText("Pan Token : "+contactModel.getUti_pan_token());
            } else {
                holder.txt_pan_token.setText("");
            }
            if(!contactModel.getUti_date().equalsIgnoreCase("")){
                str_uti_date=contactModel.getUti_date();
            } else {
                str_uti_date="";
            }
            if(!contactModel.getUti_time().equalsIgnoreCase("")){
                str_uti_time=contactModel.getUti_time();
            } else {
                str_uti_time="";
            }
            // Date "D" and time "T" show as "Date-Time : D-T"; if both are empty the text is
            // "Date-Time : -".
            holder.txt_date_and_time.setText("Date-Time : "+str_uti_date+"-" +str_uti_time);

            // Flag "0" shows the raise-dispute button and "1" shows the disputed button; any other
            // value leaves the holder's previous visibility unchanged.
            if (contactModel.getUti_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_uti.setVisibility(View.VISIBLE);
                holder.btn_disputed_uti.setVisibility(View.GONE);
            } else if (contactModel.getUti_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_uti.setVisibility(View.GONE);
                holder.btn_disputed_uti.setVisibility(View.VISIBLE);
            }

            // Rebuilt from the full list on each bind, so the click handler sees serial numbers
            // for the list as of the latest bind.
            arr_srno=new String[list.size()];
            for (int i=0; i<list.size(); i++){
                ContactModel model = list.get(i);
                arr_srno[i]=model.getUti_srno();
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
     * Non-static so that the click listener can use the adapter's arr_srno, str_srno and fragment.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        List<ContactModel> testList;
        Context mctx;
        RelativeLayout lay_uti_list;
        TextView txt_transcation_id,txt_pan_token,txt_date_and_time,txt_total_Amount;
        Button btn_dispute_uti,btn_disputed_uti;


        public ViewHolder(@NonNull View itemView ,Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx=mctx;
            this.testList=testList;


            lay_uti_list = itemView.findViewById(R.id.lay_uti_list);

            txt_transcation_id = itemView.findViewById(R.id.txt_transcation_id);
            txt_pan_token = itemView.findViewById(R.id.txt_pan_token);
            txt_date_and_time = itemView.findViewById(R.id.txt_date_and_time);
            txt_total_Amount = itemView.findViewById(R.id.txt_total_Amount);
            btn_dispute_uti=itemView.findViewById(R.id.btn_dispute_uti);
            btn_disputed_uti=itemView.findViewById(R.id.btn_disputed_uti);

            // Only the raise-dispute button gets a listener; the disputed button has no click
            // action here.
            btn_dispute_uti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current adapter index, which selects its serial number in
                    // arr_srno.
                    int pos=getAdapterPosition();
                    str_srno=arr_srno[pos];
                    ((History_Uti_Fragment) fragment).dialog_raise_dispute(str_srno);
                }
            });


        }

    }
}
