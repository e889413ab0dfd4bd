/*
 * Binds dashboard shortcut entries into RecyclerView rows, each with a title and a Picasso-loaded
 * icon, using the distributor row layout. Before filling a row it reads theme settings from static
 * GlobalVariable fields. Only when the dashboard status is "True" does it apply an icon background
 * colour and a title text colour, plus an icon tint when a separate flag is "true". Colour strings
 * go through Color.parseColor, so a malformed value throws and is caught by the bind's catch,
 * which shows a toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_ShortCut_Data_Model;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShortCut_menu_distributer_Adapter extends RecyclerView.Adapter<ShortCut_menu_distributer_Adapter.MyViewHolder> {


    /**
     * Held by reference from the constructor, not copied; item count and binding both read it.
     */
    private ArrayList<Deshboard_ShortCut_Data_Model> deshboard_shortCut_data_models;
    Context context;

    public ShortCut_menu_distributer_Adapter(Context context, ArrayList<Deshboard_ShortCut_Data_Model> deshboard_shortCut_data_models) {
        this.context = context;
        this.deshboard_shortCut_data_models = deshboard_shortCut_data_models;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortcut_menu_single_item_distributer, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        ImageView img;
        LinearLayout lay_shortcut_menu;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            img = (ImageView) itemView.findViewById(R.id.img1);
            lay_shortcut_menu = (LinearLayout) itemView.findViewById(R.id.lay_shortcut_menu);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int listPosition) {


        try {
            // Both checks ignore case, so "TRUE" also enables theming, and an empty status skips
            // all colouring.
            if (!GlobalVariable.Desboard_main_status.equalsIgnoreCase("")){
                if (GlobalVariable.Desboard_main_status.equalsIgnoreCase("True")){

                    if (!GlobalVariable.Shortcut_iconbgcolor.equalsIgnoreCase("")){
                        // The icon's background must resolve to a GradientDrawable through
                        // getCurrent; any other drawable type throws ClassCastException here, and
                        // a null background throws as well, so the rest of the bind is skipped.
                        GradientDrawable gd_1 = (GradientDrawable) holder.img.getBackground().getCurrent();
                        // For example "#FF5722" parses to 0xFFFF5722, with alpha filled in as
                        // opaque, while "FF5722" without the hash throws IllegalArgumentException.
                        gd_1.setColor(Color.parseColor(GlobalVariable.Shortcut_iconbgcolor));
                    }
                    if (!GlobalVariable.Shortcut_icontxtcolor.equalsIgnoreCase("")){
                        holder.txt_title.setTextColor(Color.parseColor(GlobalVariable.Shortcut_icontxtcolor));
                    }

                    // Tinting has its own flag; when it is not "true", the icon keeps the colours
                    // of the loaded image.
                    if (GlobalVariable.Shortcut_icon_color_status.equalsIgnoreCase("true")){

                        if (!GlobalVariable.Shortcut_icon_color   .equalsIgnoreCase("")){
                            //set color for image
                            holder.img.setColorFilter(Color.parseColor(GlobalVariable.Shortcut_icon_color));
                        }

                    }

                }
            }



            // An empty title skips setText, leaving the text view's current content.
            if (!deshboard_shortCut_data_models.get(listPosition).getTitle_shortcut_menu().equalsIgnoreCase("")) {
                holder.txt_title.setText(deshboard_shortCut_data_models.get(listPosition).getTitle_shortcut_menu());
            }

            if (!deshboard_shortCut_data_models.get(listPosition).getImageUrl_shortcut_menu().equalsIgnoreCase("")) {
                // Picasso loads asynchronously; on failure the callback shows the bundled logo
                // drawable instead.
                Picasso.get().load(deshboard_shortCut_data_models.get(listPosition).getImageUrl_shortcut_menu()).into(holder.img, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        holder.img.setImageResource(R.drawable.logo);
                    }
                });
            }



        } catch (Exception e) {
            // Any exception, including a null model field or a colour parse failure, ends the bind
            // here with only this toast.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return deshboard_shortCut_data_models.size();
    }
}
