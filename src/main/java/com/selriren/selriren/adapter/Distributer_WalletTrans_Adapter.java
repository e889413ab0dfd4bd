/*
 * Shows wallet transactions from ContactModel records in RecyclerView rows: total amount, credit,
 * debit, date and narration. The row layout is inflated in onCreateViewHolder and its views are
 * cached by the ViewHolder. onBindViewHolder then formats one record per position. Credit is
 * always coloured green and debit red, whether a value or the R.string.null_ placeholder is shown.
 * Exceptions thrown while binding are caught and shown as a short toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class Distributer_WalletTrans_Adapter extends RecyclerView.Adapter<Distributer_WalletTrans_Adapter.ViewHolder> {

    Context mctx;
    /**
     * Indexed by position in onBindViewHolder and counted by getItemCount; the adapter keeps the
     * caller's list rather than copying it.
     */
    private List<ContactModel> list;

    public Distributer_WalletTrans_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(mctx).inflate(R.layout.distributer_wallet_trans_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            ContactModel listItem = list.get(position);

            // Each bind loads its own animation and starts it on the row's container.
            Animation startAnimation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_distributer_wallet_trans.startAnimation(startAnimation);


            if(!listItem.getWallet_trans_total_amount_dist().equalsIgnoreCase("")){
                // The amount gets a currency sign in front and "/-" behind, so "1500" shows as the
                // sign, a space, then "1500/-". The text is not parsed, so any number formatting
                // comes from the stored value.
                holder.txt_total_amount_dist_wallet_trans.setText("\u20a8 "+listItem.getWallet_trans_total_amount_dist()+"/-");
            }else {
                holder.txt_total_amount_dist_wallet_trans.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getWallet_trans_credit_dist().equalsIgnoreCase("")){
                holder.txt_credit_dist_wallet_trans.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                // A credit of "200" shows as " + 200" in green; an empty credit shows the
                // placeholder, also in green.
                holder.txt_credit_dist_wallet_trans.setText(" + "+listItem.getWallet_trans_credit_dist());
            }else {
                holder.txt_credit_dist_wallet_trans.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                holder.txt_credit_dist_wallet_trans.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getWallet_trans_debit_dist().equalsIgnoreCase("")){
                holder.txt_debit_dist_wallet_trans.setTextColor(mctx.getResources().getColor(R.color.red_1));
                // A debit of "75" shows as " - 75" in red; the empty branch keeps red for the
                // placeholder.
                holder.txt_debit_dist_wallet_trans.setText(" - "+listItem.getWallet_trans_debit_dist());

            }else {
                holder.txt_debit_dist_wallet_trans.setTextColor(mctx.getResources().getColor(R.color.red_1));
                holder.txt_debit_dist_wallet_trans.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getWallet_trans_date_dist() .equalsIgnoreCase("")){
                // The date and the narration are shown as stored, without the leading space the
                // identifier-style fields in the other adapters get.
                holder.txt_date_time_dist_wallet_trans.setText( listItem.getWallet_trans_date_dist());
            }else {
                holder.txt_date_time_dist_wallet_trans.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getWallet_trans_narration_dist().equalsIgnoreCase("")){
                holder.txt_narration_dist_wallet_trans.setText(listItem.getWallet_trans_narration_dist());
            }else {
                holder.txt_narration_dist_wallet_trans.setText(mctx.getResources().getString(R.string.null_) );
            }

        }
        catch (Exception ex){

            // Any exception above, such as one from a getter returning null, stops binding this
            // row and shows this fixed toast.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error", Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public int getItemCount() {

        // Reads the list's current size each time RecyclerView asks.
        return list.size();
    }


    /**
     * Looks up the row container and its five text views once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_distributer_wallet_trans;
        TextView txt_total_amount_dist_wallet_trans,txt_credit_dist_wallet_trans,txt_debit_dist_wallet_trans,txt_date_time_dist_wallet_trans,
                txt_narration_dist_wallet_trans;

        public ViewHolder(View itemView, Context ctx, List<ContactModel> Testlist) {
            super(itemView);
            this.mctx = ctx;
            this.testList = Testlist;


            lay_distributer_wallet_trans = (RelativeLayout)itemView.findViewById(R.id.lay_distributer_wallet_trans);

            txt_total_amount_dist_wallet_trans = (TextView)itemView.findViewById(R.id.txt_total_amount_dist_wallet_trans);
            txt_credit_dist_wallet_trans = (TextView)itemView.findViewById(R.id.txt_credit_dist_wallet_trans);
            txt_debit_dist_wallet_trans = (TextView)itemView.findViewById(R.id.txt_debit_dist_wallet_trans);
            txt_date_time_dist_wallet_trans = (TextView)itemView.findViewById(R.id.txt_date_time_dist_wallet_trans);
            txt_narration_dist_wallet_trans = (TextView)itemView.findViewById(R.id.txt_narration_dist_wallet_trans);

        }
    }
}
