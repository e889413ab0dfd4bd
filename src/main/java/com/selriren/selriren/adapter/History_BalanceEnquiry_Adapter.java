/*
 * Turns each ContactModel in a caller-supplied list into one balance-enquiry history row in a
 * RecyclerView. onCreateViewHolder inflates the row layout, and the ViewHolder looks up its views
 * once per inflated row. onBindViewHolder then clears those views, writes labelled text for each
 * value that is present, builds a combined date/time line and picks a bank logo from the type
 * name. Any exception during a bind is caught and reported with a short toast, so one bad item
 * does not stop the list from showing.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

/**
 * Binds balance-enquiry history rows from ContactModel entries. Fields are cleared on each bind
 * and then written only for values that are not an empty string.
 */
public class History_BalanceEnquiry_Adapter extends RecyclerView.Adapter<History_BalanceEnquiry_Adapter.ViewHolder> {

    /**
     * This is the caller's list itself, since the constructor only stores the reference; item
     * count and binding read it directly, so the caller must notify the adapter after changing it.
     */
    private List<ContactModel> list;
    Context mctx;
    /**
     * Held on the adapter, not per bind. Both are reset at the start of each bind.
     */
    String str_date = "",str_time = "";

    public History_BalanceEnquiry_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public History_BalanceEnquiry_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mctx);
        // The row is inflated with no parent, so its root layout attributes are not resolved
        // against the RecyclerView; the inflater comes from mctx rather than from the parent's
        // context.
        View listItem = layoutInflater.inflate(R.layout.history_balanceenquiry_list_single_item, null);

        History_BalanceEnquiry_Adapter.ViewHolder viewHolder = new History_BalanceEnquiry_Adapter.ViewHolder(listItem, mctx, list);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(History_BalanceEnquiry_Adapter.ViewHolder holder, int position) {

        try {
            // If any getter below returns null, calling equalsIgnoreCase on it throws; the catch
            // then shows the toast, and the row keeps whatever was written up to that point.
            final ContactModel listItem = list.get(position);

            Animation animFadeIn = AnimationUtils.loadAnimation(mctx,
                    R.anim.anim_down_slow);
            // This runs on every bind, so recycled rows replay the animation as they scroll back
            // in.
            holder.lay_recharge_list.startAnimation(animFadeIn);

            String str_rrn_no = "",str_transcationid = "",str_aadhar_no = "",str_bank_name ="",str_via = "";
            str_date = "";
            str_time = "";
            // Clearing first matters because holders are recycled; without it, a row whose value
            // is empty would still show the previous item's text.
            holder.txt_rrn_number.setText("");
            holder.txt_transcation_id.setText("");
            holder.txt_aadhar_number.setText("");
            holder.txt_bank_name.setText("");
            holder.txt_transcation_via.setText("");
            holder.txt_account_balance.setText("");

            // Comparing against "" matches only the empty string, so a value made of spaces still
            // counts as present and gets its label.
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

            // Date and time have no view of their own; they only feed the combined line written
            // below.
            if (!listItem.getAEPS_date().equalsIgnoreCase("")) {
                str_date = listItem.getAEPS_date();
            }

            if (!listItem.getAEPS_time().equalsIgnoreCase("")) {
                str_time = listItem.getAEPS_time();
            }

            String str_account_balance = "";

            if (!listItem.getAEPS_account_balance().equalsIgnoreCase("")) {
                str_account_balance = listItem.getAEPS_account_balance();
                holder.txt_account_balance.setText("Account Balance : " + "\u20B9 " +str_account_balance);
            }

            // This line is written whether or not the values are present. A date "D" and a time
            // "T" give "Date/Time : D / T", and with both empty it still shows "Date/Time :  / ".
            holder.txt_date.setText("Date/Time : " + str_date + " / " +str_time);

            // Only these four names, matched case-insensitively, set a logo. Any other non-empty
            // name or an empty one leaves the background cleared.
            holder.img_bank_logo_be_ad.setBackgroundResource(0);
            if (!listItem.getAEPS_type_bank().equalsIgnoreCase("")) {
                if (listItem.getAEPS_type_bank().equalsIgnoreCase("ICICI Bank")) {
                    holder.img_bank_logo_be_ad.setBackgroundResource(R.drawable.icici_bank_logo);
                }
                else if (listItem.getAEPS_type_bank().equalsIgnoreCase("Yes Bank")) {
                    holder.img_bank_logo_be_ad.setBackgroundResource(R.drawable.yes_bank_logo_without_space);
                }
                else if (listItem.getAEPS_type_bank().equalsIgnoreCase("Fino")) {
                    holder.img_bank_logo_be_ad.setBackgroundResource(R.drawable.fino_bank_logo);
                }
                else if (listItem.getAEPS_type_bank().equalsIgnoreCase("NSDL Bank")) {
                    holder.img_bank_logo_be_ad.setBackgroundResource(R.drawable.nsdl_bank_logo);
                }

            }

        } catch (Exception e) {

            // The toast uses the application context, and its text is the same for every failure;
            // the exception itself is not reported any other way.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Being static, it holds no reference to the adapter. It caches the view lookups once per
     * inflated row so that binds avoid calling findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_bank_logo_be_ad;
        RelativeLayout lay_recharge_list;
        TextView txt_rrn_number,txt_account_balance,txt_aadhar_number,txt_transcation_id,txt_bank_name,
                txt_transcation_via,txt_date;
        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;


            lay_recharge_list = (RelativeLayout) itemView.findViewById(R.id.lay_recharge_list);

            img_bank_logo_be_ad = itemView.findViewById(R.id.img_bank_logo_be_ad);
            txt_rrn_number = itemView.findViewById(R.id.txt_rrn_number);
            txt_account_balance = itemView.findViewById(R.id.txt_account_balance);
            txt_aadhar_number = itemView.findViewById(R.id.txt_aadhar_number);
            txt_transcation_id = itemView.findViewById(R.id.txt_transcation_id);
            txt_bank_name = itemView.findViewById(R.id.txt_bank_name);
            txt_transcation_via = itemView.findViewById(R.id.txt_transcation_via);
            txt_date = itemView.findViewById(R.id.txt_date);

        }

    }


}
