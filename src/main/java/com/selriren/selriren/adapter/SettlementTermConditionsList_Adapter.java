/*
 * Shows settlement terms and conditions as rows, each with its number and its text taken from a
 * ContactModel. Rows only display data and have no click handling.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class SettlementTermConditionsList_Adapter  extends RecyclerView.Adapter<SettlementTermConditionsList_Adapter.ViewHolder>{


    /**
     * Context used to inflate rows, load the row animation and show the error toast.
     */
    Context mctx;
    private List<ContactModel> list;

    public SettlementTermConditionsList_Adapter(Context mctx, List<ContactModel> list)
    {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each row comes from the single-item layout, whose views the holder looks up once.
        View view = LayoutInflater.from(mctx).inflate(R.layout.settlement_term_condition_list_single_item,null);
        SettlementTermConditionsList_Adapter.ViewHolder viewHolder = new SettlementTermConditionsList_Adapter.ViewHolder(view, mctx, list);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SettlementTermConditionsList_Adapter.ViewHolder holder, int position) {

        try{

            final ContactModel contactModel = list.get(position);
            // The slide-down animation reruns on every bind, including rows rebound after
            // recycling.
            final Animation anim_view_settlement_term_condition_ad = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_settlement_term_conditions_list.startAnimation(anim_view_settlement_term_condition_ad);

            // The number and the text are set only when non-empty; an empty value leaves whatever
            // the TextView already shows, which for a recycled row is the previous row's value.
            if(!contactModel.getSettlement_term_condition_number().equalsIgnoreCase(""))
            {
                holder.txt_counting_settlement_term_conditions.setText(contactModel.getSettlement_term_condition_number());
            }

            if(!contactModel.getSettlement_term_condition_name().equalsIgnoreCase(""))
            {
                holder.txt_settlement_term_conditions.setText(contactModel.getSettlement_term_condition_name());
            }

        }
        catch (Exception e)
        {
            // Any exception while binding is shown as an "AD_Error" toast instead of crashing the
            // list.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Static nested holder that only looks up the row's views; the adapter does all the binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        Context mctx;
        List<ContactModel> testList;
        LinearLayout lay_settlement_term_conditions_list;

        TextView txt_counting_settlement_term_conditions;
        TextView txt_settlement_term_conditions;

        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList)
        {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_settlement_term_conditions_list = itemView.findViewById(R.id.lay_settlement_term_conditions_list);

            txt_counting_settlement_term_conditions = itemView.findViewById(R.id.txt_counting_settlement_term_conditions);
            txt_settlement_term_conditions = itemView.findViewById(R.id.txt_settlement_term_conditions);

        }
    }


}
