/*
 * Binds a list of Deshboard_Utility_Government_Data_Model entries to grid cells. Each cell shows a
 * title and one image. onCreateViewHolder inflates a cell, MyViewHolder caches its views once, and
 * onBindViewHolder fills them for each position. The image URL's extension picks the loader:
 * Picasso draws PNG and JPG into img, and Glide draws GIF into img_utility_gif. The other view of
 * the pair is hidden.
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
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Grid_Utility_Government_Adapter extends RecyclerView.Adapter<Grid_Utility_Government_Adapter.MyViewHolder> {

    /**
     * Holds the extension of the item being bound. Each bind overwrites it before reading it, so
     * no value carries over from one call to the next.
     */
    String str_fileExtension="";
    ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models;
    Context context = null;

    public Grid_Utility_Government_Adapter(Context cntxt, ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models) {
        context = cntxt;
        this.deshboard_utility_government_data_models = deshboard_utility_government_data_models;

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

            if (!deshboard_utility_government_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase("")) {
                holder.txt_title.setText(deshboard_utility_government_data_models.get(listPosition).getTitle_utility());
                holder.txt_title.startAnimation(anim_Down_test);
            }
            // MimeTypeMap takes the text after the last dot of the URL, ignoring any query or
            // fragment. For example, ".../bill.PNG?v=2" gives "PNG". It returns an empty string
            // when it finds no extension.
            if (!deshboard_utility_government_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(deshboard_utility_government_data_models.get(listPosition).getImageUrl_utility());

            } else {
                // With no URL the cell is emptied. Pending Picasso and Glide loads on these views
                // are cancelled, so a late result for an item earlier bound to this recycled
                // holder cannot land here, and both drawables are cleared.
                str_fileExtension = "";
                Picasso.get().cancelRequest(holder.img);
                Glide.with(context).clear(holder.img_utility_gif);
                holder.img.setImageDrawable(null);
                holder.img_utility_gif.setImageDrawable(null);
            }
            if(!str_fileExtension.equalsIgnoreCase(""))
            {
                // equalsIgnoreCase already ignores case, so "Jpg" matches too. Other extensions,
                // such as "jpeg" or "webp", match neither branch and leave both views as they
                // were.
                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")) {
                    holder.img.setVisibility(View.VISIBLE);
                    holder.img_utility_gif.setVisibility(View.GONE);
                    if (!deshboard_utility_government_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        Picasso.get().load(deshboard_utility_government_data_models.get(listPosition).getImageUrl_utility()).into(holder.img, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // On a failed download the app logo is shown instead. Success
                                // needs no step because Picasso has already set the image.
                                holder.img.setImageResource(R.drawable.logo);
                            }
                        });
                    }
                }
                else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")) {
                    holder.img.setVisibility(View.GONE);
                    holder.img_utility_gif.setVisibility(View.VISIBLE);
                    if (!deshboard_utility_government_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        Glide.with(context).load(deshboard_utility_government_data_models.get(listPosition).getImageUrl_utility()).into(holder.img_utility_gif);

                    }
                }

                holder.img.startAnimation(anim_Down_test);
                holder.img_utility_gif.startAnimation(anim_Down_test);

            }

        } catch (Exception e) {
            // Any exception during binding ends the bind early with a short "AD_Error" toast, and
            // the cell stays as far as it was filled. Examples are a null title or URL reaching
            // equalsIgnoreCase, or a position outside the list.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public int getItemCount() {
        return deshboard_utility_government_data_models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view1;
        TextView txt_title;
        ImageView img, img_utility_gif;

        public MyViewHolder(View itemView) {
            super(itemView);


            // Views are looked up once, when the cell is inflated, and reused on every later bind
            // of this holder; img comes from the layout id img_recharge.
            txt_title = itemView.findViewById(R.id.txt_title);
            img = itemView.findViewById(R.id.img_recharge);
            img_utility_gif = itemView.findViewById(R.id.img_utility_gif);
            view1 = itemView.findViewById(R.id.view1);


        }
    }
}
