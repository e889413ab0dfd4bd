/*
 * Shows login history entries in a RecyclerView, one IP address and one login time per row, taken
 * from a list of ContactModel. onCreateViewHolder inflates the row and ViewHolder finds its views
 * once. onBindViewHolder then fills them by position, and getItemCount returns the list size. The
 * list is stored as passed in.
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
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class Distributer_LoginHistory_Adapter extends RecyclerView.Adapter<Distributer_LoginHistory_Adapter.ViewHolder> {

    Context mctx;
    private List<ContactModel> list;

    public Distributer_LoginHistory_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent; the RecyclerView attaches it.
        View convartView = LayoutInflater.from(mctx).inflate(R.layout.distributer_login_history_list_single_item, null);
        return new ViewHolder(convartView, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // An exception while binding, such as a null IP or time reaching equalsIgnoreCase, is
        // caught and only a toast is shown.
        try{
            final ContactModel contactModel = list.get(i);

            // The animation is started on every bind, so a row animates again each time it is
            // rebound.
            Animation animation = AnimationUtils.loadAnimation(this.mctx, R.anim.anim_down_slow);
            viewHolder.lay_distributer_login_history_list.startAnimation(animation);

            // An empty IP or time clears the text, so a recycled row does not keep the value
            // from the item it showed before.
            if(!contactModel.getLogin_ip().equalsIgnoreCase("")){
                // A non-empty value is shown with one leading space before it.
                viewHolder.txt_login_ip_distributer.setText(" "+contactModel.getLogin_ip());
            }else{
                viewHolder.txt_login_ip_distributer.setText("");
            }
            if(!contactModel.getLogin_time().equalsIgnoreCase("")){
                viewHolder.txt_login_time_distributer.setText(" "+contactModel.getLogin_time());
            }else{
                viewHolder.txt_login_time_distributer.setText("");
            }
        }catch (Exception e){
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current list size; an empty list shows no rows.
        return list.size();
    }

    /**
     * This static holder only caches the row's views plus the context and list it is given.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_distributer_login_history_list;
        TextView txt_login_ip_distributer;
        TextView txt_login_time_distributer;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_distributer_login_history_list = (RelativeLayout) itemView.findViewById(R.id.lay_distributer_login_history_list);

            txt_login_ip_distributer = (TextView) itemView.findViewById(R.id.txt_login_ip_distributer);
            txt_login_time_distributer = (TextView) itemView.findViewById(R.id.txt_login_time_distributer);
        }
    }
}
