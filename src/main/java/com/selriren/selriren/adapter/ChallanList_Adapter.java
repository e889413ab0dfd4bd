/*
 * Lists challan records in a RecyclerView, one ContactModel per row. onBindViewHolder fills six
 * text views from the model's challan getters. It hides each view with GONE when its value is
 * empty and sets it VISIBLE otherwise, so a recycled row never keeps the previous row's
 * visibility. The penalty amount is parsed from a JSON array string and read from the first
 * element. Any failure during binding, including malformed JSON, is caught and shown as an
 * "AD_Error" toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChallanList_Adapter extends RecyclerView.Adapter<ChallanList_Adapter.ViewHolder> {
    Context mctx;
    private List<ContactModel> list;

    /**
     * Caches the view lookups for one row. The stored context and list are kept, but row content
     * is taken from the adapter's list in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_date_time_challan_ad, txt_owner_name_challan_ad,
                txt_challan_number_challan_ad, txt_amount_challan_ad, txt_txn_id_challan_ad,
                txt_status_challan_ad;
        Context mctx;
        List<ContactModel> testList;
        CutCornerView lay_challan_list;

        public ViewHolder(View itemView, final Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            lay_challan_list = itemView.findViewById(R.id.lay_challan_list);
            txt_owner_name_challan_ad = itemView.findViewById(R.id.txt_owner_name_challan_ad);
            txt_challan_number_challan_ad = itemView.findViewById(R.id.txt_challan_number_challan_ad);
            txt_date_time_challan_ad = itemView.findViewById(R.id.txt_date_time_challan_ad);
            txt_txn_id_challan_ad = itemView.findViewById(R.id.txt_txn_id_challan_ad);
            txt_amount_challan_ad = itemView.findViewById(R.id.txt_amount_challan_ad);
            txt_status_challan_ad = itemView.findViewById(R.id.txt_status_challan_ad);
        }
    }

    public ChallanList_Adapter(Context mctx, List<ContactModel> list) {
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
        View view = LayoutInflater.from(mctx).inflate(R.layout.challan_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            ContactModel contactModel = list.get(position);
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // The row's slide animation runs again on every bind, including rebinds of recycled
            // holders.
            holder.lay_challan_list.startAnimation(animation);

            if (!contactModel.getChallan_owner_name().equalsIgnoreCase("")) {
                // VISIBLE is set explicitly because this holder may have been hidden while showing
                // an earlier row.
                holder.txt_owner_name_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_owner_name_challan_ad.setText(contactModel.getChallan_owner_name());
            } else {
                holder.txt_owner_name_challan_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getChallan_challan_no().equalsIgnoreCase("")) {
                holder.txt_challan_number_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_challan_number_challan_ad.setText("Challan Number : " + contactModel.getChallan_challan_no());
            } else {
                holder.txt_challan_number_challan_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getChallan_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_date_time_challan_ad.setText("Date/Time : " + contactModel.getChallan_date_time());
            } else {
                holder.txt_date_time_challan_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getChallan_transaction_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_txn_id_challan_ad.setText("Txn ID : " + contactModel.getChallan_transaction_id());
            } else {
                holder.txt_txn_id_challan_ad.setVisibility(View.GONE);
            }
            // Expects a JSON array string whose first object has a "penalty" key. For example,
            // [{"penalty":"500"}] displays "₹ 500 /-". An empty array or a missing key throws a
            // JSONException, which the catch below handles.
            if (!contactModel.getChallan_penalty_amount_json_array().equalsIgnoreCase("")) {
                String str_json_array = contactModel.getChallan_penalty_amount_json_array();
                JSONArray jsonArray = new JSONArray(str_json_array);
                JSONObject jsonObject_ban = jsonArray.getJSONObject(0);
                holder.txt_amount_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_amount_challan_ad.setText("₹ " + jsonObject_ban.getString("penalty") + " /-");
            } else {
                holder.txt_amount_challan_ad.setVisibility(View.GONE);
            }
            // Status is bound after the penalty, so if the penalty step throws, this view is not
            // updated in that call.
            if (!contactModel.getChallan_challan_status().equalsIgnoreCase("")) {
                holder.txt_status_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_status_challan_ad.setText("Status : " + contactModel.getChallan_challan_status());
            } else {
                holder.txt_status_challan_ad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }
}
