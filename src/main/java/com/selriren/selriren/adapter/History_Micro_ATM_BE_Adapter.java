/*
 * Turns a list of ContactModel records into micro-ATM history rows in a RecyclerView.
 * onCreateViewHolder inflates the row layout and hands it to ViewHolder, which looks up each view
 * once. onBindViewHolder then copies one record's fields into those views, each behind a label,
 * and getItemCount reports the list size. The list is kept by reference, so the adapter reads the
 * caller's current contents, and the caller must notify the adapter after changing it. Any
 * exception during a bind is caught and reported as a short toast rather than left to propagate.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_Micro_ATM_BE_Adapter extends RecyclerView.Adapter<History_Micro_ATM_BE_Adapter.ViewHolder> {

    /**
     * Used to inflate rows, load the row animation, resolve the status colors and show the error
     * toast.
     */
    Context mctx;
    /**
     * Not copied: getItemCount and onBindViewHolder read this same list object the caller passed
     * in.
     */
    private List<ContactModel> list;
    Fragment fragment;
    /**
     * Kept at adapter level rather than per row. It holds the status of the row being bound, and
     * is cleared when that row has an empty status.
     */
    String status = "";

    public History_Micro_ATM_BE_Adapter(Context mctx, List<ContactModel> list, Fragment fragment) {
        this.mctx = mctx;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mctx).inflate(R.layout.history_micro_atm_be_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            // A position beyond the list size throws here and lands in the catch below, leaving
            // the row unfilled.
            final ContactModel contactModel = list.get(position);
            // The animation is loaded and started on every bind, so a recycled row replays it each
            // time it is rebound while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_matm_be_history_list_ad.startAnimation(animation);

            // Each text field is set only when its value is non-empty. When it is empty, the
            // TextView is cleared.
            if (!contactModel.getMATM_rrn_number().equalsIgnoreCase("")) {
                // For example, an RRN value of 123 renders as "RRN Number : 123". The value is
                // inserted as given, with no formatting.
                holder.txt_rrn_number_matm_be_history_ad.setText("RRN Number : " + contactModel.getMATM_rrn_number());
            } else {
                holder.txt_rrn_number_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_balance_amount().equalsIgnoreCase("")) {
                // The balance is appended after the rupee sign as a raw string, so "500.5" shows
                // as "Account Balance : ₹ 500.5".
                holder.txt_account_balance_matm_be_history_ad.setText("Account Balance : ₹ " + contactModel.getMATM_balance_amount());
            } else {
                holder.txt_account_balance_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_transcation_id().equalsIgnoreCase("")) {
                holder.txt_transcation_id_matm_be_history_ad.setText("Transaction ID : " + contactModel.getMATM_transcation_id());
            } else {
                holder.txt_transcation_id_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_bank_name().equalsIgnoreCase("")) {
                holder.txt_bank_name_matm_be_history_ad.setText("Bank Name : " + contactModel.getMATM_bank_name());
            } else {
                holder.txt_bank_name_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_card_number().equalsIgnoreCase("")) {
                holder.txt_card_number_matm_be_history_ad.setText("Card Number : " + contactModel.getMATM_card_number());
            } else {
                holder.txt_card_number_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_card_type().equalsIgnoreCase("")) {
                holder.txt_card_type_matm_be_history_ad.setText("Card Type : " + contactModel.getMATM_card_type());
            } else {
                holder.txt_card_type_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_date().equalsIgnoreCase("")) {
                holder.txt_date_matm_be_history_ad.setText("Date/Time : " + contactModel.getMATM_date());
            } else {
                holder.txt_date_matm_be_history_ad.setText("");
            }

            if (!contactModel.getMATM_msg().equalsIgnoreCase("")) {
                holder.txt_msg_history_ad.setText("Remark : " + contactModel.getMATM_msg());
            } else {
                holder.txt_msg_history_ad.setText("");
            }

            // Type matching ignores case: "BAL" hides the amount line and "WDLS" shows it. Any
            // other type changes neither the visibility nor the text, so the amount view keeps
            // whatever this recycled holder last showed.
            if (contactModel.getMATM_transection_type().equalsIgnoreCase("BAL")) {
                holder.txt_transcation_amount_matm_cw_history_ad.setVisibility(View.GONE);
            } else if (contactModel.getMATM_transection_type().equalsIgnoreCase("WDLS")) {

                holder.txt_transcation_amount_matm_cw_history_ad.setVisibility(View.VISIBLE);
                // The amount is not checked for emptiness here, so an empty value still shows the
                // label and rupee sign.
                holder.txt_transcation_amount_matm_cw_history_ad.setText("Transaction Amount : ₹ " + contactModel.getMATM_trans_amount());
            }

            // Rows with an empty status clear the shared field, so no earlier row's status is
            // shown.
            if (!contactModel.getMATM_status().equalsIgnoreCase("")) {
                status = contactModel.getMATM_status();
            } else {
                status = "";
            }

            if (!status.equalsIgnoreCase("")) {
                // Comparisons ignore case. "Success" renders in green and "pending" as "Status:
                // Pending" in orange. Every other non-empty status is shown verbatim in red.
                if (status.equalsIgnoreCase("Success")) {
                    // The raw value is echoed, so "SUCCESS" renders as "Status: SUCCESS" in green.
                    holder.txt_status_matm_be_history_ad.setText("Status: " + status);
                    holder.txt_status_matm_be_history_ad.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));

                } else if (status.equalsIgnoreCase("pending")) {
                    holder.txt_status_matm_be_history_ad.setText("Status: Pending");
                    holder.txt_status_matm_be_history_ad.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                } else {
                    holder.txt_status_matm_be_history_ad.setText("Status: " + status);
                    holder.txt_status_matm_be_history_ad.setTextColor(ContextCompat.getColor(mctx, R.color.red_1));
                }
            } else {
                // Only the text is cleared. The color set by an earlier binding of this holder
                // stays on the view.
                holder.txt_status_matm_be_history_ad.setText("");
            }

        } catch (Exception e) {
            // This catches any exception thrown while binding, such as a null getter result
            // reaching equalsIgnoreCase. The user sees only a short toast, and the row keeps
            // whatever values were set before the failure.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, and this call sits outside any catch.
        return list.size();
    }

    /**
     * Holds the views of one row, resolved once when the holder is created so that binding does no
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_matm_be_history_list_ad;
        TextView txt_rrn_number_matm_be_history_ad, txt_transcation_amount_matm_cw_history_ad, txt_account_balance_matm_be_history_ad,
                txt_transcation_id_matm_be_history_ad, txt_bank_name_matm_be_history_ad, txt_card_number_matm_be_history_ad, txt_card_type_matm_be_history_ad, txt_date_matm_be_history_ad,
                txt_msg_history_ad, txt_status_matm_be_history_ad;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            // Each ID must exist in the inflated layout. Otherwise findViewById returns null, and
            // the first bind that uses that view throws into the catch in onBindViewHolder.
            lay_matm_be_history_list_ad = itemView.findViewById(R.id.lay_matm_be_history_list_ad);
            txt_rrn_number_matm_be_history_ad = itemView.findViewById(R.id.txt_rrn_number_matm_be_history_ad);
            txt_transcation_amount_matm_cw_history_ad = itemView.findViewById(R.id.txt_transcation_amount_matm_cw_history_ad);
            txt_account_balance_matm_be_history_ad = itemView.findViewById(R.id.txt_account_balance_matm_be_history_ad);
            txt_transcation_id_matm_be_history_ad = itemView.findViewById(R.id.txt_transcation_id_matm_be_history_ad);
            txt_bank_name_matm_be_history_ad = itemView.findViewById(R.id.txt_bank_name_matm_be_history_ad);
            txt_card_number_matm_be_history_ad = itemView.findViewById(R.id.txt_card_number_matm_be_history_ad);
            txt_card_type_matm_be_history_ad = itemView.findViewById(R.id.txt_card_type_matm_be_history_ad);
            txt_date_matm_be_history_ad = itemView.findViewById(R.id.txt_date_matm_be_history_ad);
            txt_msg_history_ad = itemView.findViewById(R.id.txt_msg_history_ad);
            txt_status_matm_be_history_ad = itemView.findViewById(R.id.txt_status_matm_be_history_ad);

        }
    }
}
