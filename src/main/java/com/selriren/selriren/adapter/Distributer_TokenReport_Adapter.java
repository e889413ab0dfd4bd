/*
 * Fills RecyclerView rows from ContactModel records with a member id, an available token count and
 * a date. Rows are inflated, and their views looked up once, in onCreateViewHolder and the
 * ViewHolder. onBindViewHolder then writes one record's values per position, using R.string.null_
 * for any empty value. Errors during binding are caught and shown as a toast.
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

public class Distributer_TokenReport_Adapter extends RecyclerView.Adapter<Distributer_TokenReport_Adapter.ViewHolder> {

    Context mctx;
    /**
     * Read by position on every bind and sized by getItemCount, so the two must agree whenever the
     * caller changes the list.
     */
    private List<ContactModel> list;

    public Distributer_TokenReport_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to the inflater, so the row comes back unattached and RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(mctx).inflate(R.layout.distributer_token_report_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // An out-of-range position or a null field makes the calls below throw, and the catch
            // turns that into the error toast.
            ContactModel listItem = list.get(position);

            // Loaded anew on each bind, so each row animates again every time it is bound.
            Animation startAnimation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_distributer_token_report_ad.startAnimation(startAnimation);

            // Only the exact empty string counts as missing; a value of " " is shown as two spaces
            // once the leading space is added.
            if(!listItem.getToken_report_member_id_dist().equalsIgnoreCase("")){
                holder.txt_member_id_distributer_token_report_ad.setText(" "+listItem.getToken_report_member_id_dist());
            }else {
                holder.txt_member_id_distributer_token_report_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

            // The token count is shown as the text it arrives as, so "25" becomes " 25"; nothing
            // parses it as a number.
            if(!listItem.getToken_report_available_token_dist().equalsIgnoreCase("")){
                holder.txt_available_token_distributer_token_report_ad.setText(" "+listItem.getToken_report_available_token_dist());
            }else {
                holder.txt_available_token_distributer_token_report_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getToken_report_date_dist().equalsIgnoreCase("")){
                holder.txt_date_time_distributer_token_report_ad.setText(" "+listItem.getToken_report_date_dist());
            }else {
                holder.txt_date_time_distributer_token_report_ad.setText(mctx.getResources().getString(R.string.null_) );
            }


        }
        catch (Exception ex){

            // One fixed message covers every failure in the block above.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error", Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public int getItemCount() {

        // The size is read from the caller's list on every call.
        return list.size();
    }


    /**
     * Holds the row container that carries the animation and the three text views, found by id
     * once per created row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_distributer_token_report_ad;
        TextView txt_member_id_distributer_token_report_ad,txt_available_token_distributer_token_report_ad,txt_date_time_distributer_token_report_ad;

        public ViewHolder(View itemView, Context ctx, List<ContactModel> Testlist) {
            super(itemView);
            this.mctx = ctx;
            this.testList = Testlist;


            lay_distributer_token_report_ad = (RelativeLayout)itemView.findViewById(R.id.lay_distributer_token_report_ad);

            txt_member_id_distributer_token_report_ad = (TextView)itemView.findViewById(R.id.txt_member_id_distributer_token_report_ad);
            txt_available_token_distributer_token_report_ad = (TextView)itemView.findViewById(R.id.txt_available_token_distributer_token_report_ad);
            txt_date_time_distributer_token_report_ad = (TextView)itemView.findViewById(R.id.txt_date_time_distributer_token_report_ad);

        }
    }
}
