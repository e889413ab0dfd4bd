/*
 * Shows a list of Deshboard_Utility_Recharge_Data_Model entries as grid cells, each holding a
 * title and one image. Cells are inflated in onCreateViewHolder, and MyViewHolder keeps their
 * views. onBindViewHolder looks at the image URL's extension. It sends PNG and JPG to Picasso on
 * img and GIF to Glide on img_utility_gif, toggling which of the two views is visible.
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
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Grid_Utility_Recharge_Adapter extends RecyclerView.Adapter<Grid_Utility_Recharge_Adapter.MyViewHolder> {
    /**
     * Scratch value for the bind in progress. It is assigned in both branches of the URL check
     * before the extension test reads it.
     */
    String str_fileExtension="";
    ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models;
    Context context = null;

    public Grid_Utility_Recharge_Adapter(Context cntxt, ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models) {
        context = cntxt;
        this.deshboard_utility_recharge_data_models = deshboard_utility_recharge_data_models;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deshboard_single_item_utility_2, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        try {

            Animation anim_Down_test = AnimationUtils.loadAnimation(context, R.anim.anim_down_slow);

            if (!deshboard_utility_recharge_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase("")) {
                holder.txt_title.setText(deshboard_utility_recharge_data_models.get(listPosition).getTitle_utility());
                holder.txt_title.startAnimation(anim_Down_test);
            }
            // MimeTypeMap returns the text after the last dot of the URL, without query or
            // fragment, or an empty string when none is found. For example, "a/b/plan.jpg?id=7"
            // gives "jpg".
            if (!deshboard_utility_recharge_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(deshboard_utility_recharge_data_models.get(listPosition).getImageUrl_utility());

            } else {
                // Clearing matters because holders are recycled. Without these steps a cell with
                // no URL could keep the previous item's picture, or receive a load still in
                // flight.
                str_fileExtension = "";
                Picasso.get().cancelRequest(holder.img);
                Glide.with(context).clear(holder.img_utility_gif);
                holder.img.setImageDrawable(null);
                holder.img_utility_gif.setImageDrawable(null);
            }
            if(!str_fileExtension.equalsIgnoreCase(""))
            {
                // The comparison ignores case, so listing both spellings changes nothing. An
                // extension like "jpeg" falls through both branches and no load starts.
                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")) {
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img_utility_gif.setVisibility(View.GONE);
                    if (!deshboard_utility_recharge_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        Picasso.get().load(deshboard_utility_recharge_data_models.get(listPosition).getImageUrl_utility()).into(holder.img, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed download shows the app logo. The success callback has
                                // nothing to add.
                                holder.img.setImageResource(R.drawable.logo);
                            }
                        });
                    }
                }
                else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")) {
                    // For GIF the static view is hidden and Glide, which plays animated GIFs,
                    // loads into the second view.
                    holder.img.setVisibility(View.GONE);
                    holder.img_utility_gif.setVisibility(View.VISIBLE);
                    if (!deshboard_utility_recharge_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        Glide.with(context).load(deshboard_utility_recharge_data_models.get(listPosition).getImageUrl_utility()).into(holder.img_utility_gif);

                    }
                }

                // The same animation runs on both image views, including the hidden one.
                holder.img.startAnimation(anim_Down_test);
                holder.img_utility_gif.startAnimation(anim_Down_test);

            }

        } catch (Exception e) {
            // Any exception, such as a null field reaching equalsIgnoreCase or an out-of-range
            // position, stops the bind and shows an "AD_Error" toast.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public int getItemCount() {
        return deshboard_utility_recharge_data_models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view1;
        TextView txt_title;
        ImageView img, img_utility_gif;

        public MyViewHolder(View itemView) {
            super(itemView);


            // Each view is found once per inflated cell and reused on every later bind; img comes
            // from the layout id img_recharge.
            txt_title = itemView.findViewById(R.id.txt_title);
            img = itemView.findViewById(R.id.img_recharge);
            img_utility_gif = itemView.findViewById(R.id.img_utility_gif);
            view1 = itemView.findViewById(R.id.view1);


        }
    }
}
