/*
 * Shows POS machine report records from a list of ContactModel as RecyclerView rows. ViewHolder
 * resolves the row's layout and nine TextViews once. onBindViewHolder fills each TextView from the
 * matching record field behind a label, and hides any field whose value is empty. getItemCount
 * returns the size of the list, which is held by reference rather than copied. Binding errors are
 * caught and shown as a short toast.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.content.Context;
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

public class History_PosMachine_Adapter extends RecyclerView.Adapter<History_PosMachine_Adapter.ViewHolder> {

    /**
     * The context used for inflation, animation loading and the error toast.
     */
    Context mctx;
    /**
     * The caller's own list. Changes to it appear only after the adapter is notified.
     */
    private List<ContactModel> list;
    Activity activity;


    public History_PosMachine_Adapter(Context mctx, List<ContactModel> list, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mctx).inflate(R.layout.single_item_posmachine_report_adapter, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            // An index past the end of the list throws and is handled by the catch below.
            final ContactModel contactModel = list.get(position);
            // The animation starts on every bind, so recycled rows replay it whenever they are
            // rebound.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_pos_machine_report_list_adapter.startAnimation(animation);

            // Each field follows one pattern: a non-empty value sets VISIBLE and then the text,
            // and an empty value sets GONE. Setting VISIBLE explicitly matters because holders are
            // reused, and a row bound earlier may have hidden this view.
            if (!contactModel.getPosmachine_report_Batch_No().equalsIgnoreCase("")) {
                holder.txt_batch_no_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_batch_no_pos_machine_report_adapter.setText("Batch No : " + contactModel.getPosmachine_report_Batch_No());
            } else {
                // Only the visibility changes here. The hidden view keeps the previous row's text
                // until it is shown and overwritten again.
                holder.txt_batch_no_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                // For example, an amount of "250" renders as "Amount : ₹ 250 /-". No numeric
                // parsing or rounding is done.
                holder.txt_amount_pos_machine_report_adapter.setText("Amount : ₹ " + contactModel.getPosmachine_report_amount() + " /-");
            } else {
                holder.txt_amount_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_formattedPan().equalsIgnoreCase("")) {
                holder.txt_card_number_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                // The card number is shown exactly as the record supplies it.
                holder.txt_card_number_pos_machine_report_adapter.setText("Card Number : " + contactModel.getPosmachine_report_formattedPan());
            } else {
                holder.txt_card_number_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_rrNumber().equalsIgnoreCase("")) {
                holder.txt_rrn_number_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_rrn_number_pos_machine_report_adapter.setText("RRN No. : " + contactModel.getPosmachine_report_rrNumber());
            } else {
                holder.txt_rrn_number_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_txnId().equalsIgnoreCase("")) {
                holder.txt_txn_id_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_txn_id_pos_machine_report_adapter.setText("Txn ID : " + contactModel.getPosmachine_report_txnId());
            } else {
                holder.txt_txn_id_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_tid().equalsIgnoreCase("")) {
                holder.txt_tid_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_tid_pos_machine_report_adapter.setText("Tid : " + contactModel.getPosmachine_report_tid());
            } else {
                holder.txt_tid_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_mid().equalsIgnoreCase("")) {
                holder.txt_mid_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_mid_pos_machine_report_adapter.setText("Mid : " + contactModel.getPosmachine_report_mid());
            } else {
                holder.txt_mid_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_Entry_Date().equalsIgnoreCase("")) {
                holder.txt_entry_date_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                // The date is shown as the record's raw string, with no parsing or reformatting.
                holder.txt_entry_date_pos_machine_report_adapter.setText("Date : " + contactModel.getPosmachine_report_Entry_Date());
            } else {
                holder.txt_entry_date_pos_machine_report_adapter.setVisibility(View.GONE);
            }

            if (!contactModel.getPosmachine_report_Settled_Status().equalsIgnoreCase("")) {
                holder.txt_status_pos_machine_report_adapter.setVisibility(View.VISIBLE);
                // The status text keeps the view's current color. No color is chosen per status
                // value.
                holder.txt_status_pos_machine_report_adapter.setText("Status : " + contactModel.getPosmachine_report_Settled_Status());
            } else {
                holder.txt_status_pos_machine_report_adapter.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception in binding ends here, for example a null getter result reaching
            // equalsIgnoreCase. Fields already set for this row stay, and later ones keep their
            // recycled state.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the shared list.
        return list.size();
    }

    /**
     * Caches one row's views. Lookups happen only when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lay_pos_machine_report_list_adapter;
        TextView txt_batch_no_pos_machine_report_adapter, txt_amount_pos_machine_report_adapter, txt_card_number_pos_machine_report_adapter, txt_rrn_number_pos_machine_report_adapter,
                txt_txn_id_pos_machine_report_adapter, txt_tid_pos_machine_report_adapter, txt_mid_pos_machine_report_adapter, txt_entry_date_pos_machine_report_adapter, txt_status_pos_machine_report_adapter;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            // These IDs must match the layout. A missing one yields null, and the first bind that
            // uses it throws into the toast handler.
            lay_pos_machine_report_list_adapter = itemView.findViewById(R.id.lay_pos_machine_report_list_adapter);
            txt_batch_no_pos_machine_report_adapter = itemView.findViewById(R.id.txt_batch_no_pos_machine_report_adapter);
            txt_amount_pos_machine_report_adapter = itemView.findViewById(R.id.txt_amount_pos_machine_report_adapter);
            txt_card_number_pos_machine_report_adapter = itemView.findViewById(R.id.txt_card_number_pos_machine_report_adapter);
            txt_rrn_number_pos_machine_report_adapter = itemView.findViewById(R.id.txt_rrn_number_pos_machine_report_adapter);
            txt_txn_id_pos_machine_report_adapter = itemView.findViewById(R.id.txt_txn_id_pos_machine_report_adapter);
            txt_tid_pos_machine_report_adapter = itemView.findViewById(R.id.txt_tid_pos_machine_report_adapter);
            txt_mid_pos_machine_report_adapter = itemView.findViewById(R.id.txt_mid_pos_machine_report_adapter);
            txt_entry_date_pos_machine_report_adapter = itemView.findViewById(R.id.txt_entry_date_pos_machine_report_adapter);
            txt_status_pos_machine_report_adapter = itemView.findViewById(R.id.txt_status_pos_machine_report_adapter);

        }
    }
}
