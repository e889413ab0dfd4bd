/*
 * Lists AEPS settlement records and lets the user raise a dispute on one that is not yet disputed.
 * onBindViewHolder writes amount, transaction id, account holder, account number, IFSC code,
 * status and a combined date and time line from one ContactModel. It chooses between the Dispute
 * and Disputed buttons from the record's dispute status. It also rebuilds arr_srno from the whole
 * list so that each adapter position maps to a serial number. Tapping Dispute looks up that serial
 * and hands it to the owning History_AepsSettlement_Fragment through dialog_raise_dispute.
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
import com.selriren.selriren.fragment.History_AepsSettlement_Fragment;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class History_AEPSSettlement_Adapter extends RecyclerView.Adapter<History_AEPSSettlement_Adapter.ViewHolder> {

        /**
         * Used to inflate rows, load the row animation and show the error toast.
         */
        Context mctx;
        /**
         * Must be a History_AepsSettlement_Fragment. The click handler casts it to call
         * dialog_raise_dispute, and any other Fragment type throws ClassCastException on tap.
         */
        Fragment fragment;
        private List<ContactModel> list;
        /**
         * Date and time are adapter-wide and are rewritten on each bind, empty when the row has
         * none.
         */
        String str_date="";
        String str_time="";
        /**
         * Serial numbers indexed by adapter position, rebuilt from the full list on each bind; the
         * Dispute click handler reads it.
         */
        String[] arr_srno;
        /**
         * Holds the serial of the most recently tapped row.
         */
        String str_srno="";

        public History_AEPSSettlement_Adapter(Context mctx, List<ContactModel> list,Fragment fragment) {
        this.mctx = mctx;
        this.list = list;
        this.fragment=fragment;
    }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the root's layout_* attributes from the XML are not applied;
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_aeps_settlement_list_single_item, null);
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            ContactModel contactModel = list.get(position);

            // Started on every bind, so rows animate again whenever they are rebound.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_recharge_list.startAnimation(animation);

            if (!contactModel.getAEPS_settlement_amount().equalsIgnoreCase("")) {
                holder.txt_aeps_settlement_amount.setText("Amount :  \u20B9 " + contactModel.getAEPS_settlement_amount() + " /-");
            } else {
                holder.txt_aeps_settlement_amount.setText("");
            }

            if (!contactModel.getAEPS_settlement_transcation_id().equalsIgnoreCase("")) {
                holder.txt_aeps_settlement_transcation_id.setText("Transcation ID : " + contactModel.getAEPS_settlement_transcation_id());
            } else {
                holder.txt_aeps_settlement_transcation_id.setText("");
            }

            if (!contactModel.getAEPS_settlement_account_holder_name().equalsIgnoreCase("")) {
                holder.txt_aeps_settlement_account_holder_name.setText("Account Holder Name : " + contactModel.getAEPS_settlement_account_holder_name());
            } else {
                holder.txt_aeps_settlement_account_holder_name.setText("");
            }
            if (!contactModel.getAEPS_settlement_account_number().equalsIgnoreCase("")) {
                holder.txt_aeps_settlement_account_number.setText("Account Number : " + contactModel.getAEPS_settlement_account_number());
            } else {
                holder.txt_aeps_settlement_account_number.setText("");
            }

            if (!contactModel.getAEPS_settlement_ifsc_code().equalsIgnoreCase("")) {
                holder.txt_aeps_settlement_ifsc_code.setText("IFSC Code : " + contactModel.getAEPS_settlement_ifsc_code());
            } else {
                holder.txt_aeps_settlement_ifsc_code.setText("");
            }
            if (!contactModel.getAEPS_settlement_date().equalsIgnoreCase("")) {
                str_date = contactModel.getAEPS_settlement_date();
            } else {
                str_date = "";
            }
            if (!contactModel.getAEPS_settlement_time().equalsIgnoreCase("")) {
                str_time = contactModel.getAEPS_settlement_time();
            } else {
                str_time = "";
            }
            if (!contactModel.getAEPS_settlement_status().equalsIgnoreCase("")) {
                holder.txt_aeps_settlement_statuc.setText("Status : " + contactModel.getAEPS_settlement_status());
            } else {
                holder.txt_aeps_settlement_statuc.setText("");
            }

            // Written every time, so a row with neither date nor time shows "Date/Time :  / ".
            holder.txt_aeps_settlement_date.setText("Date/Time : " + str_date + " / " + str_time);


            // Only "0" and "1" are handled: "0" offers the Dispute button and "1" shows Disputed.
            // Any other value leaves both buttons as the recycled holder last had them.
            if (contactModel.getAEPS_settlement_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_settlement.setVisibility(View.VISIBLE);
                holder.btn_disputed_settlement.setVisibility(View.GONE);
            } else if(contactModel.getAEPS_settlement_dispute_status().equalsIgnoreCase("1")){
                holder.btn_dispute_settlement.setVisibility(View.GONE);
                holder.btn_disputed_settlement.setVisibility(View.VISIBLE);
            }

            // Reallocated at the list's current size on every bind, so the array follows additions
            // and removals once any row binds again.
            arr_srno = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                ContactModel contactModel1 = list.get(i);

                arr_srno[i] = contactModel1.getAEPS_settlement_srno();

            }

        } catch (Exception e) {
            // A null field from the model makes equalsIgnoreCase throw. The toast appears, and the
            // views not yet written keep the recycled holder's old content.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

        @Override
        public int getItemCount() {
        return list.size();
    }

        class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_recharge_list;
        TextView txt_aeps_settlement_amount, txt_aeps_settlement_transcation_id, txt_aeps_settlement_account_holder_name, txt_aeps_settlement_account_number, txt_aeps_settlement_ifsc_code, txt_aeps_settlement_date, txt_aeps_settlement_statuc;
        Button btn_dispute_settlement, btn_disputed_settlement;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_recharge_list = (RelativeLayout) itemView.findViewById(R.id.lay_recharge_list);
            txt_aeps_settlement_amount = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_amount);
            txt_aeps_settlement_transcation_id = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_transcation_id);
            txt_aeps_settlement_account_holder_name = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_account_holder_name);
            txt_aeps_settlement_account_number = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_account_number);
            txt_aeps_settlement_ifsc_code = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_ifsc_code);
            txt_aeps_settlement_date = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_date);
            txt_aeps_settlement_statuc = (TextView) itemView.findViewById(R.id.txt_aeps_settlement_statuc);
            btn_dispute_settlement = (Button) itemView.findViewById(R.id.btn_dispute_settlement);
            btn_disputed_settlement = (Button) itemView.findViewById(R.id.btn_disputed_settlement);
            // Attached once when the holder is built; the row is found at tap time, so recycled
            // holders act on the row they now show.
            btn_dispute_settlement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This can be NO_POSITION (-1) during layout changes, in which case the tap
                    // is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Reads the serial that the latest bind stored for this position, and keeps it
                    // in str_srno before the dialog call.
                    str_srno = arr_srno[position];

                    ((History_AepsSettlement_Fragment) fragment).dialog_raise_dispute(str_srno);
                }
            });

        }
    }
}
