/*
 * Shows dashboard shortcut entries in a RecyclerView, each row as a title and an icon fetched by
 * Picasso. The adapter holds the caller's list and reads it on every count and bind. The view
 * holder looks up its three views once per inflated row, so binding only sets text and starts an
 * image load. Any exception thrown while binding is caught and reported as a short toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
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

public class ShortCut_menu_Adapter extends RecyclerView.Adapter<ShortCut_menu_Adapter.MyViewHolder> {


    /**
     * Held by reference from the constructor, not copied; item count and binding both read this
     * same list.
     */
    private ArrayList<Deshboard_ShortCut_Data_Model> deshboard_shortCut_data_models;
    /**
     * Used only to reach the application context for the error toast.
     */
    Context context;

    public ShortCut_menu_Adapter(Context context, ArrayList<Deshboard_ShortCut_Data_Model> deshboard_shortCut_data_models) {
        this.context = context;
        this.deshboard_shortCut_data_models = deshboard_shortCut_data_models;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortcut_menu_single_item, parent, false);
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
            if (!GlobalVariable.Desboard_main_status.equalsIgnoreCase("")) {
                if (GlobalVariable.Desboard_main_status.equalsIgnoreCase("True")) {
                }
            }


            // An empty title skips setText, so the text view keeps whatever it already shows.
            if (!deshboard_shortCut_data_models.get(listPosition).getTitle_shortcut_menu().equalsIgnoreCase("")) {
                holder.txt_title.setText(deshboard_shortCut_data_models.get(listPosition).getTitle_shortcut_menu());
            }

            if (!deshboard_shortCut_data_models.get(listPosition).getImageUrl_shortcut_menu().equalsIgnoreCase("")) {
                // Picasso loads asynchronously; a failed load swaps in the bundled logo drawable,
                // and success needs no extra work.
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
            // A null title or URL from the model makes equalsIgnoreCase throw, which ends the bind
            // early with only this toast.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return deshboard_shortCut_data_models.size();
    }
}
