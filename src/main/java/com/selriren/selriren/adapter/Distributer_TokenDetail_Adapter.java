/*
 * Binds a list of ContactModel records into RecyclerView rows, one row per record, showing a
 * member id, a transaction id, a token count, a date and a type. onCreateViewHolder inflates the
 * row and the ViewHolder looks up its views once. onBindViewHolder then fills those views for each
 * position, so the list must hold as many items as getItemCount reports while the list is shown.
 * An empty value is replaced by the R.string.null_ placeholder, and any exception during binding
 * is caught and reported as a short toast.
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

public class Distributer_TokenDetail_Adapter extends RecyclerView.Adapter<Distributer_TokenDetail_Adapter.ViewHolder> {

    /**
     * Used for inflation, resource lookups and the error toast.
     */
    Context mctx;
    /**
     * Read by position on every bind; the caller's list is kept, not copied, so any change the
     * caller makes needs a matching RecyclerView notify call.
     */
    private List<ContactModel> list;

    public Distributer_TokenDetail_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; RecyclerView attaches the
        // returned view itself.
        View view = LayoutInflater.from(mctx).inflate(R.layout.distributer_token_detail_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // An out-of-range position or a getter returning null throws here or below and jumps
            // to the catch, leaving the rest of the row unbound.
            ContactModel listItem = list.get(position);

            // A new animation is loaded for each bind, so a row plays it again every time it is
            // bound, including when it scrolls back into view.
            Animation startAnimation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_distributer_token_detail_ad.startAnimation(startAnimation);

            // A non-empty value gets one leading space: a member id of "M102" appears as " M102",
            // while an empty string shows the placeholder instead.
            if(!listItem.getToken_details_member_id_dist().equalsIgnoreCase("")){
                holder.txt_member_id_distributer_token_detail_ad.setText(" "+listItem.getToken_details_member_id_dist());
            }else {
                holder.txt_member_id_distributer_token_detail_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getToken_details_txn_id_dist().equalsIgnoreCase("")){
                holder.txt_transcation_id_distributer_token_detail_ad.setText(" "+listItem.getToken_details_txn_id_dist());
            }else {
                holder.txt_transcation_id_distributer_token_detail_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getToken_details_no_of_token_dist().equalsIgnoreCase("")){
                holder.txt_no_of_token_distributer_token_detail_ad.setText(" "+listItem.getToken_details_no_of_token_dist());
            }else {
                holder.txt_no_of_token_distributer_token_detail_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getToken_details_date_dist().equalsIgnoreCase("")){
                holder.txt_date_time_distributer_token_detail_ad.setText(" "+listItem.getToken_details_date_dist());
            }else {
                holder.txt_date_time_distributer_token_detail_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

            if(!listItem.getToken_details_type_dist().equalsIgnoreCase("")){

                // The match ignores case, so "add" or "ADD" also turn the text green and "deduct"
                // turns it red; the stored text is shown as given, after a leading space.
                if(listItem.getToken_details_type_dist().equalsIgnoreCase("Add")){
                    holder.txt_type_distributer_token_detail_ad.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                    holder.txt_type_distributer_token_detail_ad.setText(" "+listItem.getToken_details_type_dist());
                }else if(listItem.getToken_details_type_dist().equalsIgnoreCase("Deduct")){
                    holder.txt_type_distributer_token_detail_ad.setTextColor(mctx.getResources().getColor(R.color.red_1));
                    holder.txt_type_distributer_token_detail_ad.setText(" "+listItem.getToken_details_type_dist());
                }

            }else {
                holder.txt_type_distributer_token_detail_ad.setText(mctx.getResources().getString(R.string.null_) );
            }

        }
        catch (Exception ex){

            // Every failure ends here with the same fixed text; the exception's details are not
            // shown.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error", Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public int getItemCount() {

        // RecyclerView asks only for positions below this value, which is the list's size at the
        // time of the call.
        return list.size();
    }


    /**
     * Caches the row container and its five text views, each found by id once when the row is
     * created, so a bind only sets text and colour.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_distributer_token_detail_ad;
        TextView txt_member_id_distributer_token_detail_ad,txt_transcation_id_distributer_token_detail_ad,txt_no_of_token_distributer_token_detail_ad,txt_date_time_distributer_token_detail_ad,
                txt_type_distributer_token_detail_ad;

        public ViewHolder(View itemView, Context ctx, List<ContactModel> Testlist) {
            super(itemView);
            this.mctx = ctx;
            this.testList = Testlist;


            lay_distributer_token_detail_ad = (RelativeLayout)itemView.findViewById(R.id.lay_distributer_token_detail_ad);

            txt_member_id_distributer_token_detail_ad = (TextView)itemView.findViewById(R.id.txt_member_id_distributer_token_detail_ad);
            txt_transcation_id_distributer_token_detail_ad = (TextView)itemView.findViewById(R.id.txt_transcation_id_distributer_token_detail_ad);
            txt_no_of_token_distributer_token_detail_ad = (TextView)itemView.findViewById(R.id.txt_no_of_token_distributer_token_detail_ad);
            txt_date_time_distributer_token_detail_ad = (TextView)itemView.findViewById(R.id.txt_date_time_distributer_token_detail_ad);
            txt_type_distributer_token_detail_ad = (TextView)itemView.findViewById(R.id.txt_type_distributer_token_detail_ad);

        }
    }
}
