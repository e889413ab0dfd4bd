/*
 * Shows wallet ledger records as rows: a signed, coloured amount, a narration, a closing balance,
 * a date/time, and a transaction id line that is hidden when the id is empty. Credit is checked
 * first. Any credit other than "0.00" decides the amount text, and only a "0.00" credit lets the
 * debit be shown. Most text views are cleared before they are written, so recycled rows do not
 * show the previous record's values there. The static ViewHolder registers itself as the item's
 * click listener, but its onClick is empty.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_Wallet_Adapter extends RecyclerView.Adapter<History_Wallet_Adapter.ViewHolder> {

    Context mctx;

    private List<ContactModel> list;

    /**
     * Adapter fields that are overwritten from the record at the start of each bind.
     */
    String str_credit="",str_debit="",str_txn_id="";

    public History_Wallet_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx =mctx;
        this.list=list;

    }

    @Override
    public History_Wallet_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mctx).inflate(R.layout.wallet_history_single_item,null);
        History_Wallet_Adapter.ViewHolder viewHolder = new History_Wallet_Adapter.ViewHolder(v,mctx,list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(History_Wallet_Adapter.ViewHolder holder, int position) {

        try {
            ContactModel contactModel=list.get(position);

            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_wallet_history.startAnimation(animation);

            str_credit=contactModel.getCredit();
            str_debit=contactModel.getDebit();
            str_txn_id=contactModel.getTxn_id();
            // These are local, so an empty date or time shows as blank instead of carrying over
            // from another row.
            String str_date="",str_time="";
            holder.txt_amount.setText("");
            // A credit of "10.00" gives "+ ₹ 10.00" whatever the debit is. A credit of "0.00" with
            // a debit of "25.00" gives "- ₹ 25.00". If both are "0.00", the amount stays blank.
            if(!str_credit.equalsIgnoreCase("0.00")){
                // A non-"0.00" but empty credit writes nothing and does not fall through to debit,
                // so the amount stays blank.
                if(!str_credit.equalsIgnoreCase("")){
                    holder.txt_amount.setTextColor(Color.parseColor("#00c853"));
                    holder.txt_amount.setText("+ ₹ "+contactModel.getCredit());
                }
            } else if (!str_debit.equalsIgnoreCase("0.00")) {
                if(!str_debit.equalsIgnoreCase("")){
                    holder.txt_amount.setTextColor(Color.parseColor("#FF4040"));
                    holder.txt_amount.setText("- ₹ "+contactModel.getDebit());
                }
            }
            // Cleared first so that an empty narration leaves the row without narration text.
            holder.txt_narration.setText("");
            if(!contactModel.getNarration().equalsIgnoreCase("")){
                holder.txt_narration.setText("Narration : "+contactModel.getNarration());
            }

            if(!contactModel.getDate().equalsIgnoreCase("")){
                str_date=contactModel.getDate();
            }
            if(!contactModel.getTime().equalsIgnoreCase("")){
                str_time=contactModel.getTime();
            }
            // The closing balance line is cleared first and then set to "Closing Balance : ₹ "
            // plus the total when the total is non-empty.
            holder.txt_current_amount.setText("");
            if(!contactModel.getTotal().equalsIgnoreCase("")){
                holder.txt_current_amount.setText("Closing Balance : ₹ "+contactModel.getTotal());
            }
            // Date "D" and time "T" show as "Date : D / T".
            holder.txt_time.setText("Date : "+str_date+" / "+str_time);

            // An empty id hides the line; otherwise the line is made visible and filled with the
            // id.
            if(str_txn_id.equalsIgnoreCase("")){
                holder.txt_txn_id.setVisibility(View.GONE);
            } else if (!contactModel.getTxn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id.setVisibility(View.VISIBLE);
                holder.txt_txn_id.setText("Transcation ID : "+contactModel.getTxn_id());
            }

        }catch (Exception e){
            // Reached by any exception in the bind, including a null credit, debit or other field
            // compared with equalsIgnoreCase.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
         return list.size();
    }

    /**
     * Static, so the holder cannot reach adapter fields; it receives the context and list through
     * its constructor instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        List<ContactModel> testList;
        Context mctx;
        LinearLayout lay_wallet_history;
        TextView txt_narration,txt_amount,txt_time,txt_current_amount,txt_txn_id;


        public ViewHolder(@NonNull View itemView ,Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx=mctx;
            this.testList=testList;
            // Every row becomes clickable, and each tap goes to the empty onClick below.
            itemView.setOnClickListener(this);
            lay_wallet_history = itemView.findViewById(R.id.lay_wallet_history);

            txt_narration=itemView.findViewById(R.id.txt_narration);
            txt_amount=itemView.findViewById(R.id.txt_amount);
            txt_time=itemView.findViewById(R.id.txt_time);
            txt_current_amount=itemView.findViewById(R.id.txt_current_amount);
            txt_txn_id=itemView.findViewById(R.id.txt_txn_id);

        }
        @Override
        public void onClick(View v) {

        }
    }
}
