/*
 * Binds a list of ContactModel entries into RecyclerView rows that show an amount, a token count,
 * a date and a transaction id. The RecyclerView calls onCreateViewHolder to inflate a row and look
 * up its views once in ViewHolder. It then calls onBindViewHolder to fill those views for a
 * position from the list and getItemCount to learn how many rows exist. The list is stored as
 * passed in, so what is shown depends on its content at bind time.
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

public class Distributer_AddSelfTokenReport_Adapter extends RecyclerView.Adapter<Distributer_AddSelfTokenReport_Adapter.ViewHolder> {

    /**
     * The context inflates rows, loads the animation, reads string resources and shows toasts; the
     * list is the caller's own list, not a copy.
     */
    Context mctx;
    private List<ContactModel> list;

    public Distributer_AddSelfTokenReport_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with a null parent, so it is not attached here; the RecyclerView
        // attaches it itself.
        View convartView = LayoutInflater.from(mctx).inflate(R.layout.distributer_add_self_token_report_single_item, null);
        // View lookups happen once per holder here, and the holder is reused for other positions
        // when rows are recycled.
        return new ViewHolder(convartView, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Any exception while binding is caught and only a short toast is shown, and the views not
        // yet set keep their earlier text. For example, a getter that returns null makes
        // equalsIgnoreCase throw.
        try{
            final ContactModel contactModel = list.get(i);

            // The slide animation is loaded and started on every bind, so a row animates again
            // each time it is rebound.
            Animation animation = AnimationUtils.loadAnimation(this.mctx, R.anim.anim_down_slow);
            viewHolder.lay_add_self_token_report_dist_ad.startAnimation(animation);

            // Each of the four fields shows its value when non-empty and the null_ string resource
            // when empty. The amount also gets the rupee sign and a "/-" suffix, so "250" is shown
            // as " ₨ 250/-".
            if(!contactModel.getAdd_self_token_report_amount_dist().equalsIgnoreCase("")){
                viewHolder.txt_amount_add_self_token_report_dist_ad.setText(" \u20A8 "+contactModel.getAdd_self_token_report_amount_dist()+"/-");
            }else {
                viewHolder.txt_amount_add_self_token_report_dist_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if(!contactModel.getAdd_self_token_report_number_of_token_dist().equalsIgnoreCase("")){
                // The other fields only get a leading space, so "5" is shown as " 5".
                viewHolder.txt_number_of_token_add_self_token_report_dist_ad.setText(" "+contactModel.getAdd_self_token_report_number_of_token_dist());
            }else {
                viewHolder.txt_number_of_token_add_self_token_report_dist_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if(!contactModel.getAdd_self_token_report_date_dist().equalsIgnoreCase("")){
                viewHolder.txt_date_add_self_token_report_dist_ad.setText(" "+contactModel.getAdd_self_token_report_date_dist());
            }else {
                viewHolder.txt_date_add_self_token_report_dist_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if(!contactModel.getAdd_self_token_report_txn_id_dist().equalsIgnoreCase("")){
                viewHolder.txt_txn_id_add_self_token_report_dist_ad.setText(" "+contactModel.getAdd_self_token_report_txn_id_dist());
            }else {
                viewHolder.txt_txn_id_add_self_token_report_dist_ad.setText(mctx.getResources().getString(R.string.null_));
            }
        }catch (Exception e){
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current list size, so an empty list shows no rows.
        return list.size();
    }

    /**
     * This static holder reaches adapter data only through the context and list passed to its
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_add_self_token_report_dist_ad;
        TextView txt_amount_add_self_token_report_dist_ad;
        TextView txt_number_of_token_add_self_token_report_dist_ad;
        TextView txt_date_add_self_token_report_dist_ad;
        TextView txt_txn_id_add_self_token_report_dist_ad;
        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView_ad, Context mctx, List<ContactModel> testList) {
            super(itemView_ad);

            this.mctx = mctx;
            this.testList = testList;

            lay_add_self_token_report_dist_ad = (RelativeLayout) itemView_ad.findViewById(R.id.lay_add_self_token_report_dist_ad);

            txt_amount_add_self_token_report_dist_ad = (TextView) itemView_ad.findViewById(R.id.txt_amount_add_self_token_report_dist_ad);
            txt_number_of_token_add_self_token_report_dist_ad = (TextView) itemView_ad.findViewById(R.id.txt_number_of_token_add_self_token_report_dist_ad);
            txt_date_add_self_token_report_dist_ad = (TextView) itemView_ad.findViewById(R.id.txt_date_add_self_token_report_dist_ad);
            txt_txn_id_add_self_token_report_dist_ad = (TextView) itemView_ad.findViewById(R.id.txt_txn_id_add_self_token_report_dist_ad);
        }
    }
}
