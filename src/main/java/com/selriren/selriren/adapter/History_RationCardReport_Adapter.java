/*
 * Renders ration card report records from a list of ContactModel as RecyclerView rows. ViewHolder
 * finds the row's eight TextViews once. onBindViewHolder writes each record field into its view in
 * bold, and substitutes "N.A" when the value is empty or the literal text "null". The wheat and
 * rice quantities also fall back to "N.A" for "0" and "0.0", and otherwise get a " Kg" suffix.
 * getItemCount reports the size of the list, which is kept by reference, and any binding error is
 * caught and shown as a toast.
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

public class History_RationCardReport_Adapter extends RecyclerView.Adapter<History_RationCardReport_Adapter.ViewHolder> {

    /**
     * The context used to inflate rows, load the animation and show the error toast.
     */
    Context mctx;
    /**
     * The caller's own list, not a copy. getItemCount and binding read it live.
     */
    private List<ContactModel> list;

    public History_RationCardReport_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mctx).inflate(R.layout.history_ration_card_report_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            // A position outside the list throws and falls to the catch below.
            final ContactModel contactModel = list.get(position);
            // The animation is loaded and started on every bind, so rows replay it whenever they
            // are rebound on scroll.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_ration_card_report_list_ad.startAnimation(animation);


            // Both comparisons ignore case, so "NULL" or "Null" also count as missing. Bold is set
            // in both branches because holders are reused, and the typeface must not depend on
            // what an earlier row left.
            if (!contactModel.getRation_card_report_member_name().equalsIgnoreCase("") && !contactModel.getRation_card_report_member_name().equalsIgnoreCase("null")) {
                // Passing a null typeface with BOLD gives the default typeface in bold style.
                holder.txt_member_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_member_name_rationCardReport_ad.setText(contactModel.getRation_card_report_member_name());
            } else {
                holder.txt_member_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                // The text is never left empty: a missing value shows "N.A" rather than a blank
                // line.
                holder.txt_member_name_rationCardReport_ad.setText("N.A");
            }

            if (!contactModel.getRation_card_report_home_state_name().equalsIgnoreCase("") && !contactModel.getRation_card_report_home_state_name().equalsIgnoreCase("null")) {
                holder.txt_home_state_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_home_state_name_rationCardReport_ad.setText(contactModel.getRation_card_report_home_state_name());
            } else {
                holder.txt_home_state_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_home_state_name_rationCardReport_ad.setText("N.A");
            }

            if (!contactModel.getRation_card_report_sale_state_name().equalsIgnoreCase("") && !contactModel.getRation_card_report_sale_state_name().equalsIgnoreCase("null")) {
                holder.txt_sale_state_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_sale_state_name_rationCardReport_ad.setText(contactModel.getRation_card_report_sale_state_name());
            } else {
                holder.txt_sale_state_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_sale_state_name_rationCardReport_ad.setText("N.A");
            }

            if (!contactModel.getRation_card_report_scheme_name().equalsIgnoreCase("") && !contactModel.getRation_card_report_scheme_name().equalsIgnoreCase("null")) {
                holder.txt_scheme_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_scheme_name_rationCardReport_ad.setText(contactModel.getRation_card_report_scheme_name());
            } else {
                holder.txt_scheme_name_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_scheme_name_rationCardReport_ad.setText("N.A");
            }

            if (!contactModel.getRation_card_report_receipt_id().equalsIgnoreCase("") && !contactModel.getRation_card_report_receipt_id().equalsIgnoreCase("null")) {
                holder.txt_receipt_id_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_receipt_id_rationCardReport_ad.setText(contactModel.getRation_card_report_receipt_id());
            } else {
                holder.txt_receipt_id_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_receipt_id_rationCardReport_ad.setText("N.A");
            }

            // Zero quantities count as missing, but only the exact strings "0" and "0.0" match. A
            // value such as "0.00" or "00" passes every check and renders as "0.00 Kg" or "00 Kg".
            if (!contactModel.getRation_card_report_wheat().equalsIgnoreCase("") && !contactModel.getRation_card_report_wheat().equalsIgnoreCase("null") && !contactModel.getRation_card_report_wheat().equalsIgnoreCase("0") && !contactModel.getRation_card_report_wheat().equalsIgnoreCase("0.0")) {
                holder.txt_wheat_purchased_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                // For example, "5" renders as "5 Kg". The value is not parsed, so non-numeric text
                // gets the suffix too.
                holder.txt_wheat_purchased_rationCardReport_ad.setText(contactModel.getRation_card_report_wheat() + " Kg");
            } else {
                holder.txt_wheat_purchased_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_wheat_purchased_rationCardReport_ad.setText("N.A");
            }

            // Rice follows the same rules as wheat, including the exact-match zero checks.
            if (!contactModel.getRation_card_report_rice().equalsIgnoreCase("") && !contactModel.getRation_card_report_rice().equalsIgnoreCase("null") && !contactModel.getRation_card_report_rice().equalsIgnoreCase("0") && !contactModel.getRation_card_report_rice().equalsIgnoreCase("0.0")) {
                holder.txt_rice_purchased_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_rice_purchased_rationCardReport_ad.setText(contactModel.getRation_card_report_rice() + " Kg");
            } else {
                holder.txt_rice_purchased_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_rice_purchased_rationCardReport_ad.setText("N.A");
            }

            // The update time is shown as the raw string, without date parsing.
            if (!contactModel.getRation_card_report_updated_on().equalsIgnoreCase("") && !contactModel.getRation_card_report_updated_on().equalsIgnoreCase("null")) {
                holder.txt_update_on_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_update_on_rationCardReport_ad.setText(contactModel.getRation_card_report_updated_on());
            } else {
                holder.txt_update_on_rationCardReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_update_on_rationCardReport_ad.setText("N.A");
            }


        } catch (Exception e) {
            // This catches any exception, such as a getter returning null so that equalsIgnoreCase
            // cannot be called. Fields set before the failure stay, and the rest keep the recycled
            // row's values.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The live size of the shared list.
        return list.size();
    }

    /**
     * Holds one row's views, which are looked up once per holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lay_ration_card_report_list_ad;
        TextView txt_member_name_rationCardReport_ad, txt_home_state_name_rationCardReport_ad, txt_sale_state_name_rationCardReport_ad,
                txt_scheme_name_rationCardReport_ad, txt_receipt_id_rationCardReport_ad, txt_wheat_purchased_rationCardReport_ad,
                txt_rice_purchased_rationCardReport_ad, txt_update_on_rationCardReport_ad;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            // These IDs must exist in the inflated layout. A missing one gives null, and the first
            // bind that uses it throws into the toast handler.
            lay_ration_card_report_list_ad = itemView.findViewById(R.id.lay_ration_card_report_list_ad);
            txt_member_name_rationCardReport_ad = itemView.findViewById(R.id.txt_member_name_rationCardReport_ad);
            txt_home_state_name_rationCardReport_ad = itemView.findViewById(R.id.txt_home_state_name_rationCardReport_ad);
            txt_sale_state_name_rationCardReport_ad = itemView.findViewById(R.id.txt_sale_state_name_rationCardReport_ad);
            txt_scheme_name_rationCardReport_ad = itemView.findViewById(R.id.txt_scheme_name_rationCardReport_ad);
            txt_receipt_id_rationCardReport_ad = itemView.findViewById(R.id.txt_receipt_id_rationCardReport_ad);
            txt_wheat_purchased_rationCardReport_ad = itemView.findViewById(R.id.txt_wheat_purchased_rationCardReport_ad);
            txt_rice_purchased_rationCardReport_ad = itemView.findViewById(R.id.txt_rice_purchased_rationCardReport_ad);
            txt_update_on_rationCardReport_ad = itemView.findViewById(R.id.txt_update_on_rationCardReport_ad);

        }
    }
}
