/*
 * Shows a fund-request history list in a RecyclerView, one row per ContactModel, and opens a modal
 * detail dialog when a row's "more" button is tapped. Each bind fills the row's labels and colours
 * its status, then rebuilds ten parallel arr_ arrays holding every list item's fields, indexed by
 * list position. A tap copies the entries at the holder's position from those arrays into the str_
 * fields. dialog_fund_request_more_details then reads only those fields, so values pass between
 * the three steps through shared adapter fields rather than arguments.
 */
package com.selriren.selriren.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_FundRequest_Adapter extends RecyclerView.Adapter<History_FundRequest_Adapter.ViewHolder> {
    /**
     * Used to inflate rows and the dialog, load the animation and colours, and build the
     * AlertDialog; since a dialog is shown with it, it must be a context that can show windows,
     * such as an Activity.
     */
    Context mctx;
    /**
     * Holds the most recently created detail dialog so the close icon's listener can dismiss it;
     * each tap on "more" replaces it with a new dialog.
     */
    AlertDialog alertDialog_fund_request_more_details;
    Fragment fragment;

    /**
     * Shared by reference with the caller and every holder; a position in this list is also the
     * index into each arr_ array.
     */
    private List<ContactModel> list;
    public History_FundRequest_Adapter(Context mctx, List<ContactModel> list, Fragment fragment) {
        this.mctx = mctx;
        this.list = list;
        this.fragment = fragment;
    }

    /**
     * Status of the row being bound. It is overwritten on every bind.
     */
    String status="";
    /**
     * Values of the row whose "more" button was tapped last; the click listener writes all ten
     * just before the dialog method reads them.
     */
    String str_from_bank = "";
    String str_to_bank = "";
    String str_payment_mode = "";
    String str_txn_number = "";
    String str_txn_date = "";
    String str_amount = "";
    String str_remark = "";
    String str_request_date = "";
    String str_status = "";
    String str_admin_remark = "";
    /**
     * Null until the first bind completes its rebuild; after that each array has list.size()
     * entries, entry i taken from item i, e.g. with three items arr_amount[2] is the third item's
     * amount.
     */
    String[] arr_from_bank;
    String[] arr_to_bank;
    String[] arr_payment_mode;
    String[] arr_txn_number;
    String[] arr_txn_date;
    String[] arr_amount;
    String[] arr_remark;
    String[] arr_request_date;
    String[] arr_status;
    String[] arr_admin_remark;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, layout attributes on the item layout's root element are not resolved
        // against the RecyclerView parent.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_fund_request_list_single_item, null);

        // Each holder keeps the same context and list reference as the adapter.
        return  new ViewHolder(view,mctx,list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception in the bind, such as a getter returning null so equalsIgnoreCase throws,
        // ends up in the catch below, leaving the row filled only up to the failing step and
        // skipping the array rebuild.
        try {
            ContactModel contactModel = list.get(position);

            // A fresh animation is loaded and started on every bind, so a row animates again each
            // time it is scrolled back into view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_fund_request_list.startAnimation(animation);

            // When a value is empty, setText is skipped and the TextView keeps whatever text it
            // already has; this applies to each of the six fields above the status.
            if (!contactModel.getFund_request_report_amount().equalsIgnoreCase("")){
                holder.txt_amount_fr_report_ad.setText("Amount :  ₹ "+contactModel.getFund_request_report_amount()+" /-");
            }

            if (!contactModel.getFund_request_report_from_bank().equalsIgnoreCase("")){
                holder.txt_from_bank_fr_report_ad.setText("From Bank : "+contactModel.getFund_request_report_from_bank());
            }

            if (!contactModel.getFund_request_report_to_bank().equalsIgnoreCase("")){
                holder.txt_to_bank_fr_report_ad.setText("To Bank : "+contactModel.getFund_request_report_to_bank());
            }

            if (!contactModel.getFund_request_report_payment_mode().equalsIgnoreCase("")){
                holder.txt_payment_mode_fr_report_ad.setText("Payment Mode : "+contactModel.getFund_request_report_payment_mode());
            }

            if (!contactModel.getFund_request_report_transaction_number().equalsIgnoreCase("")){
                holder.txt_transaction_number_fr_report_ad.setText("Txn Number : "+contactModel.getFund_request_report_transaction_number());
            }

            if (!contactModel.getFund_request_report_transaction_date().equalsIgnoreCase("")){
                holder.txt_transaction_date_fr_report_ad.setText("Txn Date : "+contactModel.getFund_request_report_transaction_date());
            }
            // Status picks the text colour by case-insensitive match: e.g. "pending" shows "Status
            // : pending" in orange, "REJECT" in red, any other non-empty value in black; an empty
            // status clears the text but leaves the colour from an earlier bind.
            status = contactModel.getFund_request_report_status();

            if (!status.equalsIgnoreCase("")){
                if (status.equalsIgnoreCase("Success")){
                    holder.txt_status_fr_report_ad.setText("Status : "+status);
                    holder.txt_status_fr_report_ad.setTextColor(ContextCompat.getColor(mctx,R.color.green_Color));
                }else if (status.equalsIgnoreCase("Pending")){
                    holder.txt_status_fr_report_ad.setText("Status : "+status);
                    holder.txt_status_fr_report_ad.setTextColor(ContextCompat.getColor(mctx,R.color.orange_color));
                }
                else if (status.equalsIgnoreCase("Reject")){
                    holder.txt_status_fr_report_ad.setText("Status : "+status);
                    holder.txt_status_fr_report_ad.setTextColor(ContextCompat.getColor(mctx,R.color.red_1));
                }
                else {
                    holder.txt_status_fr_report_ad.setText("Status : " + status);
                    holder.txt_status_fr_report_ad.setTextColor(ContextCompat.getColor(mctx, R.color.black_Color));
                }
            } else {
                holder.txt_status_fr_report_ad.setText("");
            }

            // Per-row values used by the "more details" dialog
            arr_from_bank = new String[list.size()];
            arr_to_bank = new String[list.size()];
            arr_payment_mode = new String[list.size()];
            arr_txn_number = new String[list.size()];
            arr_txn_date = new String[list.size()];
            arr_amount = new String[list.size()];
            arr_remark = new String[list.size()];
            arr_request_date = new String[list.size()];
            arr_status = new String[list.size()];
            arr_admin_remark = new String[list.size()];

            // The arrays are rebuilt from the whole list on every bind, so each bind costs time
            // proportional to list size, and a later click reads the list as it was at the most
            // recent bind.
            for (int i = 0; i < list.size(); i++){
                ContactModel contactModel1 = list.get(i);

                arr_from_bank[i] = contactModel1.getFund_request_report_from_bank();
                arr_to_bank[i] = contactModel1.getFund_request_report_to_bank();
                arr_payment_mode[i] = contactModel1.getFund_request_report_payment_mode();
                arr_txn_number[i] = contactModel1.getFund_request_report_transaction_number();
                arr_txn_date[i] = contactModel1.getFund_request_report_transaction_date();
                arr_amount[i] = contactModel1.getFund_request_report_amount();
                arr_remark[i] = contactModel1.getFund_request_report_remark();
                arr_request_date[i] = contactModel1.getFund_request_report_request_date();
                arr_status[i] = contactModel1.getFund_request_report_status();
                arr_admin_remark[i] = contactModel1.getFund_request_report_admin_remark();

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
     * Non-static inner class so its click listener can write the adapter's str_ fields and read
     * its arr_ arrays directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_fund_request_list;
        TextView txt_amount_fr_report_ad;
        TextView txt_from_bank_fr_report_ad;
        TextView txt_to_bank_fr_report_ad;
        TextView txt_payment_mode_fr_report_ad;
        TextView txt_transaction_number_fr_report_ad;
        TextView txt_transaction_date_fr_report_ad;
        TextView txt_status_fr_report_ad;
        Button btn_more_fr_report_ad;
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            // Views are looked up once per holder and reused on every bind of that holder.
            lay_fund_request_list = (RelativeLayout)itemView.findViewById(R.id.lay_fund_request_list);
            txt_amount_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_amount_fr_report_ad);
            txt_from_bank_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_from_bank_fr_report_ad);
            txt_to_bank_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_to_bank_fr_report_ad);
            txt_payment_mode_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_payment_mode_fr_report_ad);
            txt_transaction_number_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_transaction_number_fr_report_ad);
            txt_transaction_date_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_transaction_date_fr_report_ad);
            txt_status_fr_report_ad = (TextView)itemView.findViewById(R.id.txt_status_fr_report_ad);
            btn_more_fr_report_ad = (Button)itemView.findViewById(R.id.btn_more_fr_report_ad);

            btn_more_fr_report_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION while a data change is waiting for
                    // layout; the null check also covers a tap before any bind has built the
                    // arrays.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || arr_from_bank == null) {
                        return;
                    }
                    // The copy must finish before the dialog method is called, because that method
                    // reads only these fields.
                    str_from_bank = arr_from_bank[position];
                    str_to_bank = arr_to_bank[position];
                    str_payment_mode = arr_payment_mode[position];
                    str_txn_number = arr_txn_number[position];
                    str_txn_date = arr_txn_date[position];
                    str_amount = arr_amount[position];
                    str_remark = arr_remark[position];
                    str_request_date = arr_request_date[position];
                    str_status = arr_status[position];
                    str_admin_remark = arr_admin_remark[position];
                    dialog_fund_request_more_details();
                }
            });
        }
    }

    /**
     * Inflates a new dialog view on each call and fills it from the str_ fields; e.g. after
     * tapping a row whose amount is "500", the amount line reads "₨ 500 /-", and the other nine
     * values are shown unchanged, without labels.
     */
    public void dialog_fund_request_more_details() {

        View confirmDialog = LayoutInflater.from(mctx).inflate(R.layout.dialog_fund_request_more_details_layout, null);

        ImageView img_close_fr_report_more_dia = confirmDialog.findViewById(R.id.img_close_fr_report_more_dia);

        TextView txt_amt_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_amt_fr_report_more_dia);
        TextView txt_from_bank_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_from_bank_fr_report_more_dia);
        TextView txt_to_bank_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_to_bank_fr_report_more_dia);
        TextView txt_payment_mode_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_payment_mode_fr_report_more_dia);
        TextView txt_txn_number_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_txn_number_fr_report_more_dia);
        TextView txt_txn_date_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_txn_date_fr_report_more_dia);
        TextView txt_request_date_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_request_date_fr_report_more_dia);
        TextView txt_status_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_status_fr_report_more_dia);
        TextView txt_remark_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_remark_fr_report_more_dia);
        TextView txt_admin_remark_fr_report_more_dia = confirmDialog.findViewById(R.id.txt_admin_remark_fr_report_more_dia);

        txt_amt_fr_report_more_dia.setText("₨ "+str_amount+" /-");
        txt_from_bank_fr_report_more_dia.setText(str_from_bank);
        txt_to_bank_fr_report_more_dia.setText(str_to_bank);
        txt_payment_mode_fr_report_more_dia.setText(str_payment_mode);
        txt_txn_number_fr_report_more_dia.setText(str_txn_number);
        txt_txn_date_fr_report_more_dia.setText(str_txn_date);
        txt_request_date_fr_report_more_dia.setText(str_request_date);
        txt_status_fr_report_more_dia.setText(str_status);
        txt_remark_fr_report_more_dia.setText(str_remark);
        txt_admin_remark_fr_report_more_dia.setText(str_admin_remark);

        // The builder uses mctx, so the dialog is attached to whatever window that context belongs
        // to.
        AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);

        // With cancel disabled, neither the back button nor a tap outside closes the dialog; the
        // close icon below is the only way to dismiss it.
        alert.setCancelable(false);
        alertDialog_fund_request_more_details = alert.create();
        alertDialog_fund_request_more_details.show();

        // The listener is set after show() and dismisses through the field, which still points at
        // this dialog because the dialog stays open until this icon closes it.
        img_close_fr_report_more_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_fund_request_more_details.dismiss();
            }
        });

    }
}
