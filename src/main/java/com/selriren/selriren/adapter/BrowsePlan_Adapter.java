/*
 * Shows plans in a RecyclerView, one ContactModel per row, with the rupee amount, validity and
 * description. Each onBindViewHolder call rebuilds the adapter-level amount_arr and
 * description_arr from the whole list. The click handlers in every ViewHolder read those arrays by
 * adapter position, so they rely on at least one bind having run. Choosing a plan pulls the digits
 * out of its plan string, finishes the hosting BrowsePlanActivity and publishes the amount through
 * GlobalVariable.amount. Tapping the description area opens a one-button dialog with the row's
 * text.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.BrowsePlanActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrowsePlan_Adapter extends RecyclerView.Adapter<BrowsePlan_Adapter.ViewHolder> {
    Context mctx;
    /**
     * These are shared by all rows and overwritten by every bind and click, so they hold the last
     * value written rather than a per-row value.
     */
    String amount = "", description = "";
    /**
     * Parallel arrays indexed by adapter position and sized from list in the most recent
     * onBindViewHolder call.
     */
    String[] amount_arr, description_arr;
    private List<ContactModel> list;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_amount, txt_description, txt_validity;
        Button btn_select;
        Context mctx;
        LinearLayout lay_select, lay_description, lay;
        List<ContactModel> testList;

        public ViewHolder(View itemView, final Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            lay = itemView.findViewById(R.id.lay);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            txt_validity = itemView.findViewById(R.id.txt_validity);
            txt_description = itemView.findViewById(R.id.txt_description);
            lay_select = itemView.findViewById(R.id.lay_select);
            lay_description = itemView.findViewById(R.id.lay_description);
            btn_select = itemView.findViewById(R.id.btn_select);
            btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position indexes amount_arr, which was built from the list at
                    // the last bind, so the plan string read here matches that list's order.
                    int position = getAdapterPosition();
                    amount = amount_arr[position];
                    // Keeps the last run of digits: for a plan string "Talktime 10 Rs 249" the
                    // loop ends with amount = "249". With no digits at all, amount stays the whole
                    // plan string.
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(amount);
                    while (m.find()) {
                        amount = m.group();
                    }
                    ((BrowsePlanActivity) mctx).finish();
                    GlobalVariable.amount = amount;
                }
            });
            lay_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    // An empty description leaves the shared description field unchanged, so the
                    // dialog then shows whatever text that field last held, which is empty before
                    // any non-empty row is tapped.
                    if (!description_arr[position].equalsIgnoreCase("")) {
                        description = description_arr[position];
                    }
                    iOSDialogBuilder builder = new iOSDialogBuilder(mctx);
                    builder.setTitle("Description");
                    builder.setSubtitle(description);
                    builder.setBoldPositiveLabel(true);
                    // Not cancelable: the dialog closes only through the positive button, whose
                    // listener just dismisses it.
                    builder.setCancelable(false);
                    builder.setPositiveListener("Yes", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    final iOSDialog descriptionDialog = builder.build();
                    descriptionDialog.show();
                }
            });
        }
    }

    public BrowsePlan_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters declared on the item layout's root are
        // not applied.
        View view = LayoutInflater.from(mctx).inflate(R.layout.browse_plan_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            ContactModel contactModel = list.get(position);
            // The animation restarts on every bind, including when a recycled holder is rebound
            // while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay.startAnimation(animation);
            amount = contactModel.getPlan();
            // Same last-digit-run extraction as the select button, here used only for the
            // displayed amount.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(amount);
            while (m.find()) {
                amount = m.group();
            }
            // Both arrays are rebuilt from the full list on every row bind, which is linear in the
            // list size per row. This keeps the click handlers working on arrays that match the
            // list as of the latest bind.
            amount_arr = new String[list.size()];
            description_arr = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ContactModel model = list.get(i);
                amount_arr[i] = model.getPlan();
                description_arr[i] = model.getDescription();
            }
            // Empty values clear the view, so a recycled row does not keep the previous text.
            if (!contactModel.getDescription().equalsIgnoreCase("")) {
                holder.txt_description.setText(contactModel.getDescription());
            } else {
                holder.txt_description.setText("");
            }
            if (!contactModel.getValidity().equalsIgnoreCase("")) {
                holder.txt_validity.setText("Validity " + contactModel.getValidity());
            } else {
                holder.txt_validity.setText("");
            }
            // amount is empty only when the plan string itself is empty, because a non-empty
            // string without digits is kept whole.
            if (!amount.equalsIgnoreCase("")) {
                holder.txt_amount.setText("₹ " + amount);
            } else {
                holder.txt_amount.setText("");
            }
        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }
}
