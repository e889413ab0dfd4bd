/*
 * Shows a list of ContactModel entries as add-money report rows in a RecyclerView. The adapter
 * keeps the context and list given to its constructor. onCreateViewHolder inflates one row layout,
 * and the holder's constructor looks up that row's views once. onBindViewHolder then fills those
 * views from the list entry at the given position and replays a slide animation. getItemCount
 * reads the list size, so the list must not be null.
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

public class History_AddMoney_Adapter extends RecyclerView.Adapter<History_AddMoney_Adapter.ViewHolder> {

    Context mctx;
    private List<ContactModel> list;

    public History_AddMoney_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null parent means the row root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(mctx).inflate(R.layout.add_money_report_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception while binding, such as a null amount or a view missing from the layout, is
        // caught and shown as a short toast. The row then keeps whatever text it held before,
        // which may be stale in a recycled row.
        try {


            final ContactModel contactModel = list.get(position);
            // The animation is loaded anew for each bind, so a recycled row animates again every
            // time it scrolls into view.
            Animation animation = AnimationUtils.loadAnimation(mctx,
                    R.anim.anim_down_slow);
            holder.lay_add_money_report_ad.startAnimation(animation);
            // The amount is the only field not checked for null, so a null amount reaches the
            // catch block here. For example, "500" shows as "₹ 500/-", and an empty string shows
            // the null_ string resource.
            if (!contactModel.getAdd_money_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_add_money_report_ad.setText("₹ " + contactModel.getAdd_money_report_amount() + "/-");
            } else {
                holder.txt_amount_add_money_report_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            // The next three fields share one rule: null or empty text falls back to the null_
            // string resource.
            if (contactModel.getAdd_money_report_txn_id() != null && !contactModel.getAdd_money_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txt_id_add_money_report_ad.setText(contactModel.getAdd_money_report_txn_id());
            } else {
                holder.txt_txt_id_add_money_report_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if (contactModel.getAdd_money_report_date() != null && !contactModel.getAdd_money_report_date().equalsIgnoreCase("")) {

                holder.txt_date_time_add_money_report_ad.setText(contactModel.getAdd_money_report_date());
            } else {
                holder.txt_date_time_add_money_report_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if (contactModel.getAdd_money_report_narration() != null && !contactModel.getAdd_money_report_narration().equalsIgnoreCase("")) {
                holder.txt_narration_add_money_report_ad.setText(contactModel.getAdd_money_report_narration());

            } else {
                holder.txt_narration_add_money_report_ad.setText(mctx.getResources().getString(R.string.null_));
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
     * Holds the row's views, found once when the holder is built, so each bind can set text
     * without searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView  txt_amount_add_money_report_ad,txt_date_time_add_money_report_ad,txt_narration_add_money_report_ad,txt_txt_id_add_money_report_ad;
        RelativeLayout lay_add_money_report_ad;
        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            this.lay_add_money_report_ad = itemView.findViewById(R.id.lay_add_money_report_ad);
            this.txt_amount_add_money_report_ad = itemView.findViewById(R.id.txt_amount_add_money_report_ad);
            this.txt_txt_id_add_money_report_ad = itemView.findViewById(R.id.txt_txt_id_add_money_report_ad);
            this.txt_date_time_add_money_report_ad = itemView.findViewById(R.id.txt_date_time_add_money_report_ad);
            this.txt_narration_add_money_report_ad = itemView.findViewById(R.id.txt_narration_add_money_report_ad);
        }
    }
}
