/*
 * Lists the receipt lines of one mini statement (amount, transaction type, date, narration) inside
 * the nested RecyclerView of a history row. The number of rows it reports comes from the shared
 * GlobalVariable.txt_more_type rather than from the list alone. "More" gives the full list, "Less"
 * gives one row, and any other value gives none. A failure while binding is caught and shown as a
 * toast.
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

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class MiniStatementReceiptHistory_Adapter extends RecyclerView.Adapter<MiniStatementReceiptHistory_Adapter.ViewHolder> {
    /**
     * Used to inflate rows, load the animation and build the toast.
     */
    Context mctx;

    /**
     * The list is kept by reference. getItemCount reports its size only in "More" mode.
     */
    private List<ContactModel> list;


    public MiniStatementReceiptHistory_Adapter(Context mctx,List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row layout is inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_mini_statement_receipt_list_single_item, null);
        //Here we will call our ViewHolder
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        // A null field or any other failure in this block ends the bind with the "AD_Error" toast.
        try { ContactModel contactModel = list.get(i);

            // The animation runs on every bind, including rebinds of recycled holders.
            Animation anim_down_slow= AnimationUtils.loadAnimation(mctx,R.anim.anim_down_slow);
            viewHolder.lay_mini_statement_receipt_list.startAnimation(anim_down_slow);

            // Empty fields are cleared, so a recycled row does not keep text from an earlier entry.
            if (!contactModel.getMini_statement_receipt_amount().equalsIgnoreCase("")) {
                viewHolder.txt_amount_mini_statement_receipt.setText(contactModel.getMini_statement_receipt_amount());
            } else {
                viewHolder.txt_amount_mini_statement_receipt.setText("");
            }

            if (!contactModel.getMini_statement_receipt_txn_type().equalsIgnoreCase("")) {
                viewHolder.txt_txt_type_mini_statement_receipt.setText(contactModel.getMini_statement_receipt_txn_type());
            } else {
                viewHolder.txt_txt_type_mini_statement_receipt.setText("");
            }

            if (!contactModel.getMini_statement_receipt_date().equalsIgnoreCase("")) {
                viewHolder.txt_date_mini_statement_receipt.setText(contactModel.getMini_statement_receipt_date());
            } else {
                viewHolder.txt_date_mini_statement_receipt.setText("");
            }

            // The narration gets a label, while the other fields are shown as stored.
            if (!contactModel.getMini_statement_receipt_narration().equalsIgnoreCase("")) {
                viewHolder.txt_narretion_mini_statement_receipt.setText("Narration : " + contactModel.getMini_statement_receipt_narration());
            } else {
                viewHolder.txt_narretion_mini_statement_receipt.setText("");
            }

        } catch (Exception e){ Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT ).show();
        }

    }

    @Override
    public int getItemCount() {
        // Zero is the result when the mode is neither "More" nor "Less", ignoring case. With six
        // lines, "More" returns 6, "Less" returns 1 and "" returns 0.
        int si = 0;

        if(GlobalVariable.txt_more_type.equalsIgnoreCase("More")) {

            si = list.size();
        } else if(GlobalVariable.txt_more_type.equalsIgnoreCase("Less")) {

            si = 1;
        }
        //Here we will return count of the list
        return si;
    }

    /**
     * The holder caches the row's layout and four text views, so binding does not repeat the
     * findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_mini_statement_receipt_list;
        TextView txt_amount_mini_statement_receipt, txt_txt_type_mini_statement_receipt, txt_date_mini_statement_receipt,
                txt_narretion_mini_statement_receipt;

        List<ContactModel> testList;
        Context mctx;

        public ViewHolder(View view, Context mctx, List<ContactModel> testList) {
            super(view);
            this.mctx = mctx;
            this.testList = testList;

            lay_mini_statement_receipt_list = view.findViewById(R.id.lay_mini_statement_receipt_list);
            txt_amount_mini_statement_receipt = view.findViewById(R.id.txt_amount_mini_statement_receipt);
            txt_txt_type_mini_statement_receipt = view.findViewById(R.id.txt_txt_type_mini_statement_receipt);
            txt_date_mini_statement_receipt = view.findViewById(R.id.txt_date_mini_statement_receipt);
            txt_narretion_mini_statement_receipt = view.findViewById(R.id.txt_narretion_mini_statement_receipt);

        }
    }



}
