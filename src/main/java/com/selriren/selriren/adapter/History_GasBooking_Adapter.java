/*
 * Shows a gas-booking history list in a RecyclerView, one row per ContactModel, with no click
 * handling. Each holder looks up its eleven TextViews once; each bind fills them with labelled
 * values and writes "N.A" in place of any value that is empty or the text "null" in any letter
 * case. A failure during a bind is caught and reported as a toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class History_GasBooking_Adapter extends RecyclerView.Adapter<History_GasBooking_Adapter.ViewHolder> {
    /**
     * Used to inflate rows, load the row animation and show the error toast.
     */
    Context mctx;
    /**
     * Shared by reference with the caller and every holder; its size is the row count.
     */
    private List<ContactModel> list;
    public History_GasBooking_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, layout attributes on the item layout's root element are not resolved
        // against the RecyclerView parent.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_gas_booking_list_single_item, null);

        return  new ViewHolder(view,mctx,list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A getter returning a Java null makes equalsIgnoreCase throw; the catch then stops the
        // bind at that field, so the fields after it keep the text from the holder's previous
        // bind.
        try {
            ContactModel contactModel = list.get(position);

            // Loaded and started on every bind, so a row animates again each time it scrolls back
            // into view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_gasBookingReport_list.startAnimation(animation);

            // The test is case-insensitive, so "", "null", "NULL" and "Null" all produce "Order No
            // : N.A", while e.g. "A123" produces "Order No : A123"; every field below follows the
            // same rule.
            if (!contactModel.getGas_report_order_no().equalsIgnoreCase("") && !contactModel.getGas_report_order_no().equalsIgnoreCase("null")){
                // Bold is set in both branches, so the order number is bold whatever its value.
                holder.txt_order_number_gasBookingReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_order_number_gasBookingReport_ad.setText("Order No : "+contactModel.getGas_report_order_no());
            }else {
                holder.txt_order_number_gasBookingReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_order_number_gasBookingReport_ad.setText("Order No : N.A");
            }

            // The price gets a currency prefix and " /-" suffix, e.g. "850" shows "₨ 850 /-"; a
            // missing price shows "₨  N.A" with two spaces.
            if (!contactModel.getGas_report_booking_price().equalsIgnoreCase("") && !contactModel.getGas_report_booking_price().equalsIgnoreCase("null")){
                holder.txt_booking_price_gasBookingReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_booking_price_gasBookingReport_ad.setText("₨ "+contactModel.getGas_report_booking_price()+" /-");
            }else {
                holder.txt_booking_price_gasBookingReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_booking_price_gasBookingReport_ad.setText("₨  N.A");
            }

            // From here on no typeface is set, so these fields keep the style the layout gives
            // them.
            if (!contactModel.getGas_report_no_of_cylinder().equalsIgnoreCase("") && !contactModel.getGas_report_no_of_cylinder().equalsIgnoreCase("null")){
                holder.txt_no_of_cylinder_gasBookingReport_ad.setText("No of Cylinder : "+contactModel.getGas_report_no_of_cylinder());
            }else {
                holder.txt_no_of_cylinder_gasBookingReport_ad.setText("No of Cylinder : N.A");
            }

            if (!contactModel.getGas_report_invoice_number().equalsIgnoreCase("") && !contactModel.getGas_report_invoice_number().equalsIgnoreCase("null")){
                holder.txt_invoice_number_gasBookingReport_ad.setText("Invoice No : "+contactModel.getGas_report_invoice_number());
            }else {
                holder.txt_invoice_number_gasBookingReport_ad.setText("Invoice No : N.A");
            }

            if (!contactModel.getGas_report_order_date().equalsIgnoreCase("") && !contactModel.getGas_report_order_date().equalsIgnoreCase("null")){
                holder.txt_order_date_gasBookingReport_ad.setText("Order Date : "+contactModel.getGas_report_order_date());
            }else {
                holder.txt_order_date_gasBookingReport_ad.setText("Order Date : N.A");
            }

            if (!contactModel.getGas_report_bank_name().equalsIgnoreCase("") && !contactModel.getGas_report_bank_name().equalsIgnoreCase("null")){
                holder.txt_bank_name_gasBookingReport_ad.setText("Bank Name : "+contactModel.getGas_report_bank_name());
            }else {
                holder.txt_bank_name_gasBookingReport_ad.setText("Bank Name : N.A");
            }

            if (!contactModel.getGas_report_bank_account().equalsIgnoreCase("") && !contactModel.getGas_report_bank_account().equalsIgnoreCase("null")){
                holder.txt_bank_account_gasBookingReport_ad.setText("Bank Account : "+contactModel.getGas_report_bank_account());
            }else {
                holder.txt_bank_account_gasBookingReport_ad.setText("Bank Account : N.A");
            }

            if (!contactModel.getGas_report_account_name().equalsIgnoreCase("") && !contactModel.getGas_report_account_name().equalsIgnoreCase("null")){
                holder.txt_account_name_gasBookingReport_ad.setText("Account Name : "+contactModel.getGas_report_account_name());
            }else {
                holder.txt_account_name_gasBookingReport_ad.setText("Account Name : N.A");
            }

            // The subsidy value is shown as given; no number parsing or formatting is done.
            if (!contactModel.getGas_report_subsidy_amount().equalsIgnoreCase("") && !contactModel.getGas_report_subsidy_amount().equalsIgnoreCase("null")){
                holder.txt_subsidy_amount_gasBookingReport_ad.setText("Subsidy Amount : "+contactModel.getGas_report_subsidy_amount());
            }else {
                holder.txt_subsidy_amount_gasBookingReport_ad.setText("Subsidy Amount : N.A");
            }

            if (!contactModel.getGas_report_delivery_date().equalsIgnoreCase("") && !contactModel.getGas_report_delivery_date().equalsIgnoreCase("null")){
                holder.txt_delivery_date_gasBookingReport_ad.setText("Delivery Data : "+contactModel.getGas_report_delivery_date());
            }else {
                holder.txt_delivery_date_gasBookingReport_ad.setText("Delivery Data : N.A");
            }
            // Status is shown as plain text with no colour change, unlike the fund-request list's
            // status.
            if (!contactModel.getGas_report_status().equalsIgnoreCase("") && !contactModel.getGas_report_status().equalsIgnoreCase("null")){
                holder.txt_status_gasBookingReport_ad.setText("Status : "+contactModel.getGas_report_status());
            }else {
                holder.txt_status_gasBookingReport_ad.setText("Status : N.A");
            }

        }catch (Exception e){
            // The application context is used for the toast; the message does not say which field
            // failed.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must not be null.
        return list.size();
    }

    /**
     * Holds the row's views; the constructor also keeps the context and list it is given.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_gasBookingReport_list;
        TextView txt_order_number_gasBookingReport_ad;
        TextView txt_booking_price_gasBookingReport_ad;
        TextView txt_no_of_cylinder_gasBookingReport_ad;
        TextView txt_invoice_number_gasBookingReport_ad;
        TextView txt_order_date_gasBookingReport_ad;
        TextView txt_bank_name_gasBookingReport_ad;
        TextView txt_bank_account_gasBookingReport_ad;
        TextView txt_account_name_gasBookingReport_ad;
        TextView txt_subsidy_amount_gasBookingReport_ad;
        TextView txt_delivery_date_gasBookingReport_ad;
        TextView txt_status_gasBookingReport_ad;
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            // Lookups run once per holder, and every bind reuses these references.
            lay_gasBookingReport_list = (RelativeLayout)itemView.findViewById(R.id.lay_gasBookingReport_list);
            txt_order_number_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_order_number_gasBookingReport_ad);
            txt_booking_price_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_booking_price_gasBookingReport_ad);
            txt_no_of_cylinder_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_no_of_cylinder_gasBookingReport_ad);
            txt_invoice_number_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_invoice_number_gasBookingReport_ad);
            txt_order_date_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_order_date_gasBookingReport_ad);
            txt_bank_name_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_bank_name_gasBookingReport_ad);
            txt_bank_account_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_bank_account_gasBookingReport_ad);
            txt_account_name_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_account_name_gasBookingReport_ad);
            txt_subsidy_amount_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_subsidy_amount_gasBookingReport_ad);
            txt_delivery_date_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_delivery_date_gasBookingReport_ad);
            txt_status_gasBookingReport_ad = (TextView)itemView.findViewById(R.id.txt_status_gasBookingReport_ad);

        }
    }
}
