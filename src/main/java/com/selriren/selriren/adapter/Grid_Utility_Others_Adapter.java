/*
 * Fills grid cells from a list of Deshboard_Utility_Others_Data_Model entries, each cell with a
 * title and one image. RecyclerView calls onCreateViewHolder to inflate a cell, and MyViewHolder
 * caches its views. onBindViewHolder then sets the title and chooses the image view by URL
 * extension: img via Picasso for PNG and JPG, img_utility_gif via Glide for GIF.
 */
package com.selriren.selriren.adapter;

import android.annotation.SuppressLint;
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
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Grid_Utility_Others_Adapter extends RecyclerView.Adapter<Grid_Utility_Others_Adapter.MyViewHolder> {

    String str_fileExtension="";
    /**
     * Backing list, kept by reference as passed in. getItemCount and onBindViewHolder read it
     * directly, so the grid only reflects changes after the caller notifies the adapter.
     */
    ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models;
    Context context = null;

    public Grid_Utility_Others_Adapter(Context cntxt, ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models) {
        context = cntxt;
        this.deshboard_utility_others_data_models = deshboard_utility_others_data_models;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself. The parent is still
        // passed so the layout's root parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deshboard_single_item_utility_2, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        try {

            // Loaded anew on every bind. The one Animation instance is started on the title and on
            // both image views.
            Animation anim_Down_test = AnimationUtils.loadAnimation(context, R.anim.anim_down_slow);

            // An empty title leaves the TextView's text untouched and plays no title animation.
            if (!deshboard_utility_others_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase("")) {
                holder.txt_title.setText(deshboard_utility_others_data_models.get(listPosition).getTitle_utility());
                holder.txt_title.startAnimation(anim_Down_test);
            }
            // The extension is read from the URL, for example "icons/water.gif" gives "gif". An
            // empty URL takes the else branch, which resets the shared field and clears both image
            // views.
            if (!deshboard_utility_others_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(deshboard_utility_others_data_models.get(listPosition).getImageUrl_utility());

            } else {
                str_fileExtension = "";
                Picasso.get().cancelRequest(holder.img);
                Glide.with(context).clear(holder.img_utility_gif);
                holder.img.setImageDrawable(null);
                holder.img_utility_gif.setImageDrawable(null);
            }
            // An empty extension skips both loaders and the image animations.
            if(!str_fileExtension.equalsIgnoreCase(""))
            {
                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")) {
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img_utility_gif.setVisibility(View.GONE);
                    if (!deshboard_utility_others_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        Picasso.get().load(deshboard_utility_others_data_models.get(listPosition).getImageUrl_utility()).into(holder.img, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.img.setImageResource(R.drawable.logo);
                            }
                        });
                    }
                }
                else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")) {
                    // Glide decodes and plays animated GIFs, so for GIF the Picasso view is hidden
                    // and the Glide view is shown.
                    holder.img.setVisibility(View.GONE);
                    holder.img_utility_gif.setVisibility(View.VISIBLE);
                    if (!deshboard_utility_others_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        Glide.with(context).load(deshboard_utility_others_data_models.get(listPosition).getImageUrl_utility()).into(holder.img_utility_gif);

                    }
                }

                // Both image views are animated, though one of them is GONE and not drawn.
                holder.img.startAnimation(anim_Down_test);
                holder.img_utility_gif.startAnimation(anim_Down_test);

            }

        } catch (Exception e) {
            // Catches any failure in the bind above. The user sees an "AD_Error" toast and the
            // cell keeps whatever was already set on it.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public int getItemCount() {
        // The cell count is the list size; an empty list shows no cells.
        return deshboard_utility_others_data_models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view1;
        TextView txt_title;
        ImageView img, img_utility_gif;

        public MyViewHolder(View itemView) {
            super(itemView);


            txt_title = itemView.findViewById(R.id.txt_title);
            img = itemView.findViewById(R.id.img_recharge);
            img_utility_gif = itemView.findViewById(R.id.img_utility_gif);
            view1 = itemView.findViewById(R.id.view1);


        }
    }
}
