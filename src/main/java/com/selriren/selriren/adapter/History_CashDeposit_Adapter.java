/*
 * Renders cash-deposit history rows from a list of ContactModel items and lets the user raise a
 * dispute on one of them. Each bind clears and refills the row's labelled fields and shows either
 * a dispute button or a disputed button based on the item's status. It also rebuilds an
 * adapter-wide array holding the serial number of every item. The ViewHolder's dispute button
 * reads that array at the tapped row's position and passes the serial number to the host
 * fragment's dialog_raise_dispute, so a bind must run before any tap, and the fragment must be a
 * History_CashDeposit_Fragment.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_CashDeposit_Fragment;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_CashDeposit_Adapter extends RecyclerView.Adapter<History_CashDeposit_Adapter.ViewHolder> {

    private List<ContactModel> list;
    Context mctx;
    /**
     * These are adapter fields, not locals; each bind resets them to empty before refilling them.
     */
    String str_date = "",str_time = "";
    /**
     * The host fragment is cast to History_CashDeposit_Fragment when the dispute button is tapped,
     * so a fragment of any other type throws ClassCastException at that point.
     */
    Fragment fragment;
    /**
     * Holds the last serial number sent to the dispute dialog; each tap overwrites it.
     */
    String str_srno = "";
    /**
     * Runs parallel to list, with index i holding the serial number of list.get(i), so a row's
     * adapter position indexes it directly. It stays null until the first bind gets past the field
     * filling.
     */
    String[] arr_srno;

    public History_CashDeposit_Adapter(Context mctx, List<ContactModel> list, Fragment fragment) {
        this.mctx = mctx;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public History_CashDeposit_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mctx);
        // The row is inflated with no parent, so its root layout attributes are not resolved
        // against the RecyclerView.
        View listItem = layoutInflater.inflate(R.layout.history_cashdeposit_list_single_item, null);

        History_CashDeposit_Adapter.ViewHolder viewHolder = new History_CashDeposit_Adapter.ViewHolder(listItem, mctx, list);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(History_CashDeposit_Adapter.ViewHolder holder, int position) {

        try {
            // A getter returning null makes equalsIgnoreCase throw. Control then jumps to the
            // catch, which also skips the arr_srno rebuild for this bind.
            final ContactModel listItem = list.get(position);

            Animation animFadeIn = AnimationUtils.loadAnimation(mctx,
                                                                R.anim.anim_down_slow);
            holder.lay_recharge_list.startAnimation(animFadeIn);

            String str_rrn_no = "",str_transcationid = "",str_aadhar_no = "",str_bank_name ="",str_via = "";

            // Text is cleared because holders are recycled, but button visibility is not reset
            // here; only the status check below changes it.
            holder.txt_rrn_number.setText("");
            holder.txt_transcation_id.setText("");
            holder.txt_aadhar_number.setText("");
            holder.txt_bank_name.setText("");
            holder.txt_transcation_via.setText("");
            holder.txt_amount.setText("");
            holder.txt_account_balance.setText("");
            str_date = "";
            str_time = "";

            if (!listItem.getAEPS_api_reference_id().equalsIgnoreCase("")) {
                str_rrn_no = listItem.getAEPS_api_reference_id();
                holder.txt_rrn_number.setText("RRN Number : " + str_rrn_no);
            }

            if (!listItem.getAEPS_transcation_id().equalsIgnoreCase("")) {
                str_transcationid = listItem.getAEPS_transcation_id();
                holder.txt_transcation_id.setText("Transcation ID : " + str_transcationid);
            }

            if (!listItem.getAEPS_aadhar_number().equalsIgnoreCase("")) {
                str_aadhar_no = listItem.getAEPS_aadhar_number();
                holder.txt_aadhar_number.setText("Aadhar Number : " + str_aadhar_no);
            }

            if (!listItem.getAEPS_bank_name().equalsIgnoreCase("")) {
                str_bank_name = listItem.getAEPS_bank_name();
                holder.txt_bank_name.setText("Bank Name : " + str_bank_name);
            }

            if (!listItem.getAEPS_View().equalsIgnoreCase("")) {
                str_via = listItem.getAEPS_View();
                holder.txt_transcation_via.setText("Transcation Via : " + str_via);
            }

            if (!listItem.getAEPS_date().equalsIgnoreCase("")) {
                str_date = listItem.getAEPS_date();
            }

            if (!listItem.getAEPS_time().equalsIgnoreCase("")) {
                str_time = listItem.getAEPS_time();
            }

            String str_amount = "";

            if (!listItem.getAEPS_amount().equalsIgnoreCase("")) {
                str_amount = listItem.getAEPS_amount();
                holder.txt_amount.setText("Amount Deposit : " + "\u20B9 " +str_amount);
            }

            String str_account_balance = "";

            if (!listItem.getAEPS_account_balance().equalsIgnoreCase("")) {
                str_account_balance = listItem.getAEPS_account_balance();
                holder.txt_account_balance.setText("Account Balance : " + "\u20B9 " +str_account_balance);
            }

            // This line is always written. When both date and time are empty it shows "Date/Time :
            // / ".
            holder.txt_date.setText("Date/Time : " + str_date + " / " +str_time);

            // Status "0" shows the raise-dispute button and hides the disputed one, and "1" does
            // the reverse. Any other value changes neither button.
            if (listItem.getAEPS_dispute_status().equalsIgnoreCase("0")) {

                holder.btn_dispute_cd.setVisibility(View.VISIBLE);
                holder.btn_disputed_cd.setVisibility(View.GONE);

            }
            else if (listItem.getAEPS_dispute_status().equalsIgnoreCase("1")) {

                holder.btn_dispute_cd.setVisibility(View.GONE);
                holder.btn_disputed_cd.setVisibility(View.VISIBLE);

            }

            // The array is rebuilt from the whole list on every bind, so it follows additions and
            // removals once any row rebinds. For three items with serials A, B and C it becomes
            // [A, B, C].
            arr_srno = new String[list.size()];

            for (int i = 0 ; i<list.size() ; i++)
            {

                final ContactModel item = list.get(i);
                arr_srno[i] = item.getAEPS_srno();

            }

        } catch (Exception e) {

            // The same short message is shown for every failure, and the exception itself is not
            // reported any other way.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * It is an inner class rather than a static one, so its click listener can read the adapter's
     * arr_srno, str_srno and fragment.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_recharge_list;
        Button btn_dispute_cd;
        Button btn_disputed_cd;
        TextView txt_rrn_number, txt_amount, txt_account_balance, txt_aadhar_number, txt_transcation_id,
                txt_bank_name, txt_transcation_via, txt_date;
        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;


            lay_recharge_list = (RelativeLayout) itemView.findViewById(R.id.lay_recharge_list);

            txt_rrn_number = itemView.findViewById(R.id.txt_rrn_number);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_account_balance = itemView.findViewById(R.id.txt_account_balance);
            txt_aadhar_number = itemView.findViewById(R.id.txt_aadhar_number);
            txt_transcation_id = itemView.findViewById(R.id.txt_transcation_id);
            txt_bank_name = itemView.findViewById(R.id.txt_bank_name);
            txt_transcation_via = itemView.findViewById(R.id.txt_transcation_via);
            txt_date = itemView.findViewById(R.id.txt_date);
            btn_dispute_cd = itemView.findViewById(R.id.btn_dispute_cd);
            btn_disputed_cd = itemView.findViewById(R.id.btn_disputed_cd);

            btn_dispute_cd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition gives the row's current index in the adapter. For
                    // example, tapping the second of three rows gives 1 and sends arr_srno[1],
                    // which is the serial of list.get(1).
                    int position = getAdapterPosition();

                    str_srno = arr_srno[position];

                    ((History_CashDeposit_Fragment)fragment).dialog_raise_dispute(str_srno);

                }
            });

        }

    }

}
