/*
 * Binds dashboard tiles, each a title and an icon URL from Deshboard_Distributer_Data_Model, into
 * RecyclerView rows. onBindViewHolder sets the title, takes the file extension from the URL with
 * MimeTypeMap and picks a loader by that extension. png and jpg go to the static ImageView through
 * Picasso, gif goes to the second ImageView through Glide, and the other view is hidden. The
 * extension is kept in the adapter field str_fileExtension, which every bind reads, so binds share
 * it. Errors while binding are caught and shown as a toast.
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
import com.selriren.selriren.model.Deshboard_Distributer_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Distributer_deshboard_data_Adapter extends RecyclerView.Adapter<Distributer_deshboard_data_Adapter.MyViewHolder> {

    Context context;
    private ArrayList<Deshboard_Distributer_Data_Model> deshboard_distributer_data_models;

    /**
     * Starts empty and is written only when a row's URL is non-empty; the same bind then reads it
     * to choose the image view.
     */
    String str_fileExtension  = "";

    public Distributer_deshboard_data_Adapter(Context context,ArrayList<Deshboard_Distributer_Data_Model> deshboard_distributer_data_models) {
        this.context=context;
        this.deshboard_distributer_data_models=deshboard_distributer_data_models;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row layout params from
        // the RecyclerView without adding it; RecyclerView adds it later.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deshboard_distributer_single_item_data, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        TextView textViewTitle = holder.txt_title;
        ImageView imageView = holder.img;
        ImageView img_utility_gif = holder.img_utility_gif;

        try {
            Animation bounceD;
            // One animation object per bind, started on the title and, when an extension is set,
            // on both image views.
            bounceD = AnimationUtils.loadAnimation(context, R.anim.anim_down_slow);

            if (!deshboard_distributer_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase(""))
            {
                textViewTitle.setText(deshboard_distributer_data_models.get(listPosition).getTitle_utility());
            }
            // The title animates even when its text is empty and left unchanged.
            textViewTitle.startAnimation(bounceD);

            if (!deshboard_distributer_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")){
                // MimeTypeMap returns the text after the last dot of the URL's file name, so a
                // path ending in "pay.png" gives "png"; it returns an empty string when it finds
                // no extension.
                str_fileExtension  =  MimeTypeMap.getFileExtensionFromUrl(deshboard_distributer_data_models.get(listPosition).getImageUrl_utility());
            }

            if(!str_fileExtension.equalsIgnoreCase("")){
                // Case is ignored, so "Png" also matches; an extension such as "jpeg" or "webp"
                // matches neither branch and no image is loaded.
                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")){

                    imageView.setVisibility(View.VISIBLE);
                    img_utility_gif.setVisibility(View.GONE);

                    if (!deshboard_distributer_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")){
                        Picasso.get().load(deshboard_distributer_data_models.get(listPosition).getImageUrl_utility()).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onError(Exception e) {
                                // A failed download shows the app's logo drawable; success needs
                                // no step because Picasso has already set the image.
                                imageView.setImageResource(R.drawable.logo);

                            }
                        });
                    }

                }else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")){

                    imageView.setVisibility(View.GONE);
                    img_utility_gif.setVisibility(View.VISIBLE);

                    if (!deshboard_distributer_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")){

                        // Glide plays the gif as an animation in the second view.
                        Glide.with(context).load(deshboard_distributer_data_models.get(listPosition).getImageUrl_utility()).into(img_utility_gif);
                    }
                }
                // Both views start the same animation, including the one just hidden.
                imageView.startAnimation(bounceD);
                img_utility_gif.startAnimation(bounceD);

            }

        }catch (Exception ex){
            // One fixed message covers every failure above, including a getter returning null.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount() {
        return deshboard_distributer_data_models.size();
    }

    /**
     * Finds the title, the static image, the gif image and view1 once per created row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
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
