/*
 * Shows credit card payment history rows in a RecyclerView, one row per ContactModel in the list
 * given to the constructor. onCreateViewHolder inflates the row layout and wraps it in a
 * ViewHolder that looks up its views once. onBindViewHolder then fills that holder from the model
 * at the given position. It hides every field, shows only the non-empty ones, and colours the
 * status text.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;
import com.romainpiel.shimmer.Shimmer;

import java.util.List;

public class History_CreditCard_Adapter extends RecyclerView.Adapter<History_CreditCard_Adapter.ViewHolder> {

    Context mctx;
    /**
     * Stored as passed in and read by position in onBindViewHolder and by size in getItemCount.
     */
    private List<ContactModel> list;


    public History_CreditCard_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the single-item layout without attaching it to the parent; the RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_credit_card_list_single_item, null);
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    /**
     * Instance fields shared by every bind, so they are reset to empty at the start of each bind.
     * Without that reset, a row with no date or time would show the values left from the previous
     * row.
     */
    String str_date = "", str_time = "";

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A getter returning null makes its equalsIgnoreCase call throw. The catch then shows a
        // short toast, and the row keeps whatever was set before the failure.
        try {

            ContactModel contactModel = list.get(position);

            // Loaded and started on every bind, so a row slides in again each time it is rebound
            // while scrolling.
            Animation animDownSlow = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_credit_card_list.startAnimation(animDownSlow);

            // Each field starts hidden and is shown and filled only when its value is not empty.
            holder.txt_card_bumber_number.setVisibility(View.GONE);
            holder.txt_total_Amount.setVisibility(View.GONE);
            holder.txt_customer_name.setVisibility(View.GONE);
            holder.txt_ifsc_credit_card.setVisibility(View.GONE);
            holder.txt_order_id.setVisibility(View.GONE);
            holder.txt_api_reference_id.setVisibility(View.GONE);
            holder.txt_date_and_time.setVisibility(View.GONE);
            holder.txt_status_credit_card.setVisibility(View.GONE);
            str_date = "";
            str_time = "";
            if (!contactModel.getCredit_card_number().equalsIgnoreCase("")) {
                holder.txt_card_bumber_number.setVisibility(View.VISIBLE);
                holder.txt_card_bumber_number.setText(contactModel.getCredit_card_number());
            }

            if (!contactModel.getCredit_card_amount().equalsIgnoreCase("")) {
                holder.txt_total_Amount.setVisibility(View.VISIBLE);
                // Wraps the amount in the rupee sign and a trailing marker, so "500" becomes "₹
                // 500 /-".
                holder.txt_total_Amount.setText("\u20B9" + " " + contactModel.getCredit_card_amount() + " /-");
            }

            if (!contactModel.getCredit_card_cutomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name.setVisibility(View.VISIBLE);
                holder.txt_customer_name.setText("Customer Name : " + contactModel.getCredit_card_cutomer_name());
            }

            if (!contactModel.getCredit_card_ifsc_code().equalsIgnoreCase("")) {
                holder.txt_ifsc_credit_card.setVisibility(View.VISIBLE);
                holder.txt_ifsc_credit_card.setText("IFSC Code : " + contactModel.getCredit_card_ifsc_code());
            }


            if (!contactModel.getCredit_card_order_id().equalsIgnoreCase("")) {
                holder.txt_order_id.setVisibility(View.VISIBLE);
                holder.txt_order_id.setText("Order ID : " + contactModel.getCredit_card_order_id());
            }

            if (!contactModel.getCredit_api_reference_id().equalsIgnoreCase("")) {
                holder.txt_api_reference_id.setVisibility(View.VISIBLE);
                holder.txt_api_reference_id.setText("API Reference ID : " + contactModel.getCredit_api_reference_id());
            }

            // Date and time share one view, which becomes visible if either of them is non-empty.
            // The text itself is set after the status block.
            if (!contactModel.getCredit_card_date().equalsIgnoreCase("")) {
                holder.txt_date_and_time.setVisibility(View.VISIBLE);
                str_date = contactModel.getCredit_card_date();
            }

            if (!contactModel.getCredit_card_time().equalsIgnoreCase("")) {
                holder.txt_date_and_time.setVisibility(View.VISIBLE);
                str_time = contactModel.getCredit_card_time();
            }

            if (!contactModel.getCredit_card_status().equalsIgnoreCase("")) {
                holder.txt_status_credit_card.setVisibility(View.VISIBLE);
                holder.txt_status_credit_card.setText("Status : " + contactModel.getCredit_card_status());
                // Matching ignores case, so "success" and "Success" both turn green. A status
                // other than these three leaves the text colour the view already has.
                if (contactModel.getCredit_card_status().equalsIgnoreCase("SUCCESS")) {
                    holder.txt_status_credit_card.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));
                } else if (contactModel.getCredit_card_status().equalsIgnoreCase("Pending")) {
                    holder.txt_status_credit_card.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                } else if (contactModel.getCredit_card_status().equalsIgnoreCase("FAILURE")) {
                    holder.txt_status_credit_card.setTextColor(ContextCompat.getColor(mctx, R.color.red_1));
                }
            }

            // Set even when the view is hidden. With date "D" and an empty time the text is
            // "Date-Time : D-", and with both empty it is "Date-Time : -".
            holder.txt_date_and_time.setText("Date-Time : " + str_date + "-" + str_time);


        } catch (Exception e) {
            // Uses the application context so the toast does not depend on the row's own context.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the time RecyclerView asks for it.
        return list.size();
    }

    /**
     * Caches the row's views so that binding does not search the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Shimmer shimmer;
        Context mctx;
        List<ContactModel> testList;
        TextView txt_card_bumber_number, txt_customer_name, txt_total_Amount, txt_status_credit_card, txt_date_and_time, txt_ifsc_credit_card, txt_order_id, txt_api_reference_id;
        RelativeLayout lay_credit_card_list;

        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            // Each lookup runs once per holder, when it is created. The ids must exist in
            // history_credit_card_list_single_item, or the field stays null and the next bind
            // throws into the adapter's catch.
            lay_credit_card_list = itemView.findViewById(R.id.lay_credit_card_list);
            txt_card_bumber_number = itemView.findViewById(R.id.txt_card_bumber_number);
            txt_customer_name = itemView.findViewById(R.id.txt_customer_name);
            txt_ifsc_credit_card = itemView.findViewById(R.id.txt_ifsc_credit_card);
            txt_order_id = itemView.findViewById(R.id.txt_order_id);
            txt_api_reference_id = itemView.findViewById(R.id.txt_api_reference_id);
            txt_date_and_time = itemView.findViewById(R.id.txt_date_and_time);
            txt_total_Amount = itemView.findViewById(R.id.txt_total_Amount);
            txt_status_credit_card = itemView.findViewById(R.id.txt_status_credit_card);

        }
    }
}
