/*
 * Binds BT_Member_list_Model items to rows showing a name and a profile image. The image is loaded
 * from its URL with Picasso, and the bundled user drawable is used when the load fails. Empty
 * names and empty URLs are skipped rather than replaced. Any exception while binding ends that
 * row's binding and shows an "AD_Error" toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.BT_Member_list_Model;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BT_Member_List_Adapter extends RecyclerView.Adapter<BT_Member_List_Adapter.MyViewHolder> {

    Context context;
    private ArrayList<BT_Member_list_Model> bt_member_list_models;

    public BT_Member_List_Adapter(Context context, ArrayList<BT_Member_list_Model> bt_member_list_models){
        this.context = context;
        this.bt_member_list_models = bt_member_list_models;
    }


    @Override
    public BT_Member_List_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the item root's layout_
        // attributes and leaves attaching to the RecyclerView.
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.bt_member_list_single_item, parent, false);
        BT_Member_List_Adapter.MyViewHolder myViewHolder = new BT_Member_List_Adapter.MyViewHolder(listItem);
        return myViewHolder;
    }

    /**
     * Each field is read through a fresh get(listPosition); a null name or URL throws on
     * equalsIgnoreCase and lands in the catch.
     */
    @Override
    public void onBindViewHolder(final BT_Member_List_Adapter.MyViewHolder holder, int listPosition) {

        try{
            //**************************FOR NAME************************************************
            if (!bt_member_list_models.get(listPosition).getName().equalsIgnoreCase("")){
                holder.txt_name_bt.setText(bt_member_list_models.get(listPosition).getName());
            }

            //-----------------------------Display Member Profile Image-------------------------------

            if (!bt_member_list_models.get(listPosition).getImageUrl().equalsIgnoreCase("")) {
                Picasso.get()
                        .load(bt_member_list_models.get(listPosition).getImageUrl())
                        .into(holder.profile_img_bt, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                // The fallback drawable is set only on error; on success the image
                                // Picasso placed stays.
                                holder.profile_img_bt.setImageResource(R.drawable.user);
                            }
                        });
            }
        }catch (Exception e){
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount() {
        return bt_member_list_models.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter and only caches the two views found
     * here.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txt_name_bt;
        ImageView profile_img_bt;
        public MyViewHolder(View itemView) {
            super(itemView);

            txt_name_bt = (TextView) itemView.findViewById(R.id.txt_name_bt);
            profile_img_bt = (ImageView) itemView.findViewById(R.id.profile_img_bt);
        }
    }
}
