/*
 * Shows voter status reports (reference id, name, date) in a RecyclerView and passes a tapped
 * row's reference id to the fragment that created the adapter. Each bind fills three TextViews,
 * showing "N.A" for empty values, and rebuilds an array of reference ids indexed by adapter
 * position. The tap handler reads that array and calls Check_Voter_Status_method on the fragment,
 * which does the status check.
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
import com.selriren.selriren.fragment.Voter_CheckStatus_Fragment;
import com.selriren.selriren.model.ContactModel;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.List;

public class Voter_Check_Status_List_Adapter extends RecyclerView.Adapter<Voter_Check_Status_List_Adapter.ViewHolder> {

    Context mctx;

    /**
     * Reference id of the last tapped row, overwritten on each tap.
     */
    String str_ref_no = "";

    private List<ContactModel> list;
    /**
     * Reference ids in list order, replaced on every bind, so index i matches adapter position i.
     */
    String[] arr_ref_no;

    /**
     * Receives every tap; it has to be non-null by the time a row is tapped.
     */
    Voter_CheckStatus_Fragment voter_checkStatus_fragment;

    public Voter_Check_Status_List_Adapter(Context mctx, List<ContactModel> list, Voter_CheckStatus_Fragment voter_checkStatus_fragment) {
        this.mctx = mctx;
        this.list = list;
        this.voter_checkStatus_fragment = voter_checkStatus_fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mctx).inflate(R.layout.voter_check_status_list_single_item, null);
        ViewHolder holder = new ViewHolder(v, mctx, list);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            ContactModel modal = list.get(position);

            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_voterCheckStatus_report_list_ad.startAnimation(animation);

            // Both branches set bold, so a recycled holder looks the same whether or not the value
            // is empty.
            if (!modal.getVoter_check_status_ref_id().equalsIgnoreCase("")) {
                holder.txt_ref_no_voterCheckStatus_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_ref_no_voterCheckStatus_Report_ad.setText(modal.getVoter_check_status_ref_id());
            } else {
                holder.txt_ref_no_voterCheckStatus_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_ref_no_voterCheckStatus_Report_ad.setText("N.A");
            }

            // Example: full name "X" shows "Name : X", and an empty name shows "Name : N.A".
            if (!modal.getVoter_check_status_full_name().equalsIgnoreCase("")) {
                holder.txt_name_voterCheckStatus_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_name_voterCheckStatus_Report_ad.setText("Name : " + modal.getVoter_check_status_full_name());
            } else {
                holder.txt_name_voterCheckStatus_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_name_voterCheckStatus_Report_ad.setText("Name : N.A");
            }

            // Same pattern for the date, with the "Date : " prefix in both branches.
            if (!modal.getVoter_check_status_date().equalsIgnoreCase("")) {
                holder.txt_date_voterCheckStatus_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_date_voterCheckStatus_Report_ad.setText("Date : " + modal.getVoter_check_status_date());
            } else {
                holder.txt_date_voterCheckStatus_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_date_voterCheckStatus_Report_ad.setText("Date : N.A");
            }

            // Built from the whole list on each bind, not just this position, so it reflects the
            // list at the latest bind.
            arr_ref_no = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                ContactModel modal1 = list.get(i);
                arr_ref_no[i] = modal1.getVoter_check_status_ref_id();
            }

        } catch (Exception e) {
            // Any exception, such as a null getter result reaching equalsIgnoreCase, ends in a
            // short toast, and the remaining fields of that row are not set.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size is read on each call.
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;

        /**
         * Tap target for the row; the LinearLayout below only receives the bind animation.
         */
        CutCornerView lay_check_voterCheckStatus_ad;

        LinearLayout lay_voterCheckStatus_report_list_ad;
        TextView txt_ref_no_voterCheckStatus_Report_ad, txt_name_voterCheckStatus_Report_ad, txt_date_voterCheckStatus_Report_ad;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_voterCheckStatus_report_list_ad = (LinearLayout) itemView.findViewById(R.id.lay_voterCheckStatus_report_list_ad);

            lay_check_voterCheckStatus_ad = (CutCornerView) itemView.findViewById(R.id.lay_check_voterCheckStatus_ad);
            txt_ref_no_voterCheckStatus_Report_ad = (TextView) itemView.findViewById(R.id.txt_ref_no_voterCheckStatus_Report_ad);
            txt_name_voterCheckStatus_Report_ad = (TextView) itemView.findViewById(R.id.txt_name_voterCheckStatus_Report_ad);
            txt_date_voterCheckStatus_Report_ad = (TextView) itemView.findViewById(R.id.txt_date_voterCheckStatus_Report_ad);

            lay_check_voterCheckStatus_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition can be NO_POSITION (-1) while an item is being removed,
                    // so such taps are ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Indexes the array from the latest bind using the position read at tap time.
                    str_ref_no = arr_ref_no[pos];

                    // The adapter passes only the reference id, and the fragment's method does the
                    // status check.
                    voter_checkStatus_fragment.Check_Voter_Status_method(str_ref_no);
                }
            });
        }
    }
}
