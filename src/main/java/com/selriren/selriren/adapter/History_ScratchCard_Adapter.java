/*
 * Shows scratch card history records as rows with a bold amount prefixed by the rupee sign, a bold
 * scratch number and a date. onCreateViewHolder inflates the item layout, and the ViewHolder only
 * looks up its views; there is no click handling. onBindViewHolder writes each field only when its
 * value is neither empty nor the text "null" (in any case). Any exception while binding is caught
 * and shown as a short "AD_Error" toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.List;

public class History_ScratchCard_Adapter extends RecyclerView.Adapter<History_ScratchCard_Adapter.ViewHolder> {

    Context mctx;

    private List<ContactModel> list;



    /**
     * Keeps a reference to the given list; getItemCount and binding read it directly.
     */
    public History_ScratchCard_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx =mctx;
        this.list=list;

    }

    @Override
    public History_ScratchCard_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mctx).inflate(R.layout.history_scratch_card_list_single_item,null);
        History_ScratchCard_Adapter.ViewHolder viewHolder = new History_ScratchCard_Adapter.ViewHolder(v,mctx,list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(History_ScratchCard_Adapter.ViewHolder holder, int position) {
        try {
            // The position indexes straight into list, so the list must not shrink without the
            // adapter being notified.
            ContactModel contactModel=list.get(position);

            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // Started on every bind, so a row animates each time it is rebound.
            holder.lay_scratch_card_report_list_ad.startAnimation(animation);

            // The literal string "null" counts as missing, like "". Such a field is not written,
            // so a recycled holder keeps the text from its previous record.
            if(!contactModel.getScratch_card_report_scratch_amount().equalsIgnoreCase("") && !contactModel.getScratch_card_report_scratch_amount().equalsIgnoreCase("null")){
                // Passing a null typeface with BOLD applies bold to the default family.
                holder.txt_amount_scratch_card_report_ad.setTypeface(null, Typeface.BOLD);
                // An amount of "50" shows as "₹ 50".
                holder.txt_amount_scratch_card_report_ad.setText("₹ "+contactModel.getScratch_card_report_scratch_amount());
            }
            // The same empty-or-"null" rule applies; the number is shown as is, in bold.
            if(!contactModel.getScratch_card_report_scratch_number().equalsIgnoreCase("") && !contactModel.getScratch_card_report_scratch_number().equalsIgnoreCase("null")){
                holder.txt_scratch_number_scratch_card_report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_scratch_number_scratch_card_report_ad.setText(contactModel.getScratch_card_report_scratch_number());
            }
            // The date is shown as given, without a prefix or bold style.
            if(!contactModel.getScratch_card_report_scratch_date().equalsIgnoreCase("") && !contactModel.getScratch_card_report_scratch_date().equalsIgnoreCase("null")){
                holder.txt_date_scratch_card_report_ad.setText(contactModel.getScratch_card_report_scratch_date());
            }

        }catch (Exception e){
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        List<ContactModel> testList;
        Context mctx;

        /**
         * The row container from the shapeofview library, which onBindViewHolder animates.
         */
        CutCornerView lay_scratch_card_report_list_ad;
        TextView txt_amount_scratch_card_report_ad,txt_scratch_number_scratch_card_report_ad,txt_date_scratch_card_report_ad;

        /**
         * Stores the context and list and looks up the container and the three text views by id.
         */
        public ViewHolder(@NonNull View itemView , Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx=mctx;
            this.testList=testList;


            lay_scratch_card_report_list_ad = itemView.findViewById(R.id.lay_scratch_card_report_list_ad);
            txt_amount_scratch_card_report_ad = itemView.findViewById(R.id.txt_amount_scratch_card_report_ad);
            txt_scratch_number_scratch_card_report_ad = itemView.findViewById(R.id.txt_scratch_number_scratch_card_report_ad);
            txt_date_scratch_card_report_ad = itemView.findViewById(R.id.txt_date_scratch_card_report_ad);

        }

    }
}
