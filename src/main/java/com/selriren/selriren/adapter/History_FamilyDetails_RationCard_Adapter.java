/*
 * Shows the family members of a ration card as RecyclerView rows, one ContactModel per row.
 * onBindViewHolder copies four values into bold text views: member name, member id, relationship
 * name and the uid shown in the aadhar-seeded field. Each value falls back to N.A when it is empty
 * or the text "null" in any case. The ViewHolder only looks up the views, and rows have no click
 * handling.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_FamilyDetails_RationCard_Adapter extends RecyclerView.Adapter<History_FamilyDetails_RationCard_Adapter.ViewHolder> {

    Context mctx;
    private List<ContactModel> list;

    /**
     * The list is held by reference and read directly by getItemCount and onBindViewHolder, so
     * changes to it need an adapter notify call.
     */
    public History_FamilyDetails_RationCard_Adapter(Context mctx, List<ContactModel> list){

        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted, so every row uses this one layout.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_family_details_ration_card_list_single_item, null);
        ViewHolder viewHolder = new ViewHolder(view, mctx,list);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            ContactModel model = list.get(position);
            // Started on every bind, so a row replays the animation whenever it is rebound.
            Animation anim = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_family_details_list_ad.startAnimation(anim);

            // Bold is set in both branches, so the field is bold whether it shows the name or N.A.
            if (!model.getRation_card_family_details_member_name().equalsIgnoreCase("") && !model.getRation_card_family_details_member_name().equalsIgnoreCase("null")) {
                holder.txt_member_name_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_member_name_familyDetails_ad.setText(model.getRation_card_family_details_member_name());
            }else{
                holder.txt_member_name_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_member_name_familyDetails_ad.setText("N.A");
            }


            if (!model.getRation_card_family_details_member_id().equalsIgnoreCase("") && !model.getRation_card_family_details_member_id().equalsIgnoreCase("null")) {
                holder.txt_member_no_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_member_no_familyDetails_ad.setText(model.getRation_card_family_details_member_id());
            }else{
                holder.txt_member_no_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_member_no_familyDetails_ad.setText("N.A");
            }

            if (!model.getRation_card_family_details_member_releationship_name().equalsIgnoreCase("") && !model.getRation_card_family_details_member_releationship_name().equalsIgnoreCase("null")) {
                holder.txt_relationship_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_relationship_familyDetails_ad.setText(model.getRation_card_family_details_member_releationship_name());
            }else{
                holder.txt_relationship_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_relationship_familyDetails_ad.setText("N.A");
            }

            // The uid value goes into the aadhar-seeded text view as it is; nothing here checks
            // its format.
            if (!model.getRation_card_family_details_uid().equalsIgnoreCase("") && !model.getRation_card_family_details_uid().equalsIgnoreCase("null")) {
                holder.txt_aadhar_is_seeded_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_aadhar_is_seeded_familyDetails_ad.setText(model.getRation_card_family_details_uid());
            }else{
                holder.txt_aadhar_is_seeded_familyDetails_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_aadhar_is_seeded_familyDetails_ad.setText("N.A");
            }

        }
        catch (Exception e) {
            // Any failure while binding, such as a null getter result before equalsIgnoreCase,
            // shows a short toast; text already set on this holder stays.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    /**
     * Caches the row's five views once, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_member_name_familyDetails_ad, txt_member_no_familyDetails_ad, txt_relationship_familyDetails_ad,txt_aadhar_is_seeded_familyDetails_ad;
        LinearLayout lay_family_details_list_ad;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, final List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_family_details_list_ad = (LinearLayout) itemView.findViewById(R.id.lay_family_details_list_ad);
            txt_member_name_familyDetails_ad = (TextView) itemView.findViewById(R.id.txt_member_name_familyDetails_ad);
            txt_member_no_familyDetails_ad = (TextView) itemView.findViewById(R.id.txt_member_no_familyDetails_ad);
            txt_relationship_familyDetails_ad = (TextView) itemView.findViewById(R.id.txt_relationship_familyDetails_ad);
            txt_aadhar_is_seeded_familyDetails_ad = (TextView) itemView.findViewById(R.id.txt_aadhar_is_seeded_familyDetails_ad);

        }
    }
}
