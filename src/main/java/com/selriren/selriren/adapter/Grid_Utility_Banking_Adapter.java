/*
 * Binds utility and banking tiles, each a title and an icon URL from
 * Deshboard_Utility_Banking_Data_Model, into RecyclerView rows. For each position onBindViewHolder
 * sets and animates the title, derives the file extension from the URL and uses it to choose the
 * view. png or jpg load into the static ImageView through Picasso, and gif loads into the second
 * ImageView through Glide. A row with no URL cancels both loaders on its recycled views before
 * clearing them, and any exception while binding is caught and shown as a toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Grid_Utility_Banking_Adapter extends RecyclerView.Adapter<Grid_Utility_Banking_Adapter.MyViewHolder>{

    Context context;
    /**
     * Read by position in every bind and counted by getItemCount; the caller's list is kept, not
     * copied.
     */
    ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models;
    /**
     * Shared across binds; a row with an empty URL resets it and clears both image views.
     */
    String str_fileExtension  = "";

    public Grid_Utility_Banking_Adapter(Context context,ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models) {
        this.context=context;
        this.deshboard_utility_banking_data_models=deshboard_utility_banking_data_models;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deshboard_single_item_utility_2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        TextView textViewTitle = holder.txt_title;
        ImageView imageView = holder.img;
        ImageView img_utility_gif = holder.img_utility_gif;

        try {
            Animation bounceD;
            // Loaded once per bind and shared by the title and both image views.
            bounceD = AnimationUtils.loadAnimation(context, R.anim.anim_down_slow);

            if (!deshboard_utility_banking_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase(""))
            {
                textViewTitle.setText(deshboard_utility_banking_data_models.get(listPosition).getTitle_utility());
                // The animation runs only when there is a title to show.
                textViewTitle.startAnimation(bounceD);
            }

            if (!deshboard_utility_banking_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")){
                // A URL whose path ends in "atm.gif" yields "gif"; MimeTypeMap returns an empty
                // string when it finds no extension, and the check below then loads nothing, as it
                // does for a missing URL.
                str_fileExtension  =  MimeTypeMap.getFileExtensionFromUrl(deshboard_utility_banking_data_models.get(listPosition).getImageUrl_utility());
            }else{
                str_fileExtension = "";
                // Pending requests are cancelled first, so an image still loading for the row this
                // view showed before cannot arrive after the views are cleared.
                Picasso.get().cancelRequest(imageView);
                Glide.with(context).clear(img_utility_gif);
                imageView.setImageDrawable(null);
                img_utility_gif.setImageDrawable(null);
            }

            if(!str_fileExtension.equalsIgnoreCase("")){
                // Case is ignored, so "JPG" and "Jpg" both match; an extension such as "jpeg" or
                // "webp" matches neither branch and loads nothing.
                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")){

                    imageView.setVisibility(View.VISIBLE);
                    img_utility_gif.setVisibility(View.GONE);

                    if (!deshboard_utility_banking_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")){
                        Picasso.get().load(deshboard_utility_banking_data_models.get(listPosition).getImageUrl_utility()).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onError(Exception e) {
                                // A failed Picasso load shows the logo drawable in place of the
                                // icon.
                                imageView.setImageResource(R.drawable.logo);

                            }
                        });
                    }

                }else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")){

                    // GONE takes the static view out of the layout, so only the gif view occupies
                    // the tile.
                    imageView.setVisibility(View.GONE);
                    img_utility_gif.setVisibility(View.VISIBLE);

                    if (!deshboard_utility_banking_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")){

                        Glide.with(context).load(deshboard_utility_banking_data_models.get(listPosition).getImageUrl_utility()).into(img_utility_gif);
                    }
                }
                // Both views get the animation, visible or not, whenever an extension was found.
                imageView.startAnimation(bounceD);
                img_utility_gif.startAnimation(bounceD);

            }
        }catch (Exception ex){
            // Catches failures such as a getter returning null and shows one fixed message.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return deshboard_utility_banking_data_models.size();
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter; it finds its
     * views once per created row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        ImageView img,img_utility_gif;
        LinearLayout view1;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            this.img = (ImageView) itemView.findViewById(R.id.img_recharge);

            this.img_utility_gif = (ImageView) itemView.findViewById(R.id.img_utility_gif);
            this.view1 = (LinearLayout) itemView.findViewById(R.id.view1);

        }
    }
}
