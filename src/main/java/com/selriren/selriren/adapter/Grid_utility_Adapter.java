/*
 * Binds a list of Deshboard_Utility_Data_Model entries to grid cells, each with a title and an
 * icon loaded from a URL. onCreateViewHolder inflates the cell and MyViewHolder looks up its views
 * once. onBindViewHolder then applies optional theme colours from GlobalVariable and sets the
 * title. It picks an image loader from the URL's file extension: Picasso into img for PNG or JPG,
 * Glide into img_utility_gif for GIF, with the other view hidden. The list is held by reference,
 * so getItemCount follows whatever the caller's list holds.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Grid_utility_Adapter extends RecyclerView.Adapter<Grid_utility_Adapter.MyViewHolder> {

  /**
   * Used by Glide and for the error toast; Picasso needs no context here.
   */
  Context context;
  ArrayList<Deshboard_Utility_Data_Model> deshboard_utility_data_models;
  /**
   * Adapter-wide scratch value. Each bind overwrites it with that row's URL extension, or with
   * empty when the row has no URL.
   */
  String str_fileExtension="";


  public Grid_utility_Adapter(Context context,ArrayList<Deshboard_Utility_Data_Model> deshboard_utility_data_models){
    this.context = context;
    this.deshboard_utility_data_models = deshboard_utility_data_models;
  }
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // The parent is passed so the XML layout params apply, and attachToRoot is false because
    // RecyclerView adds the view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deshboard_single_item_utility, parent, false);
    MyViewHolder myViewHolder=new MyViewHolder(view);
    return myViewHolder;
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int listPosition) {
    try{

      // Theme colours apply only when Desboard_main_status equals "True", ignoring case; the icon
      // tint also needs Deshboard_Icon_color_status to be "True". Color.parseColor throws on a
      // malformed colour string, which jumps to the catch below and skips the rest of this row.
      if(!GlobalVariable.Desboard_main_status.equalsIgnoreCase("")){
        if(GlobalVariable.Desboard_main_status.equalsIgnoreCase("True")){
          if(GlobalVariable.Deshboard_Icon_color_status.equalsIgnoreCase("True")){
            holder.img.setColorFilter(Color.parseColor(GlobalVariable.Deshboard_Icon_color));
          }
          holder.txt_title.setTextColor(Color.parseColor(GlobalVariable.Desboardmain_icontextcolor));
        }
      }



      // An empty title leaves whatever text the recycled holder already showed.
      if(!deshboard_utility_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase("")){
        holder.txt_title.setText(deshboard_utility_data_models.get(listPosition).getTitle_utility());
      }


      if (!deshboard_utility_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
        // getFileExtensionFromUrl returns the text after the last dot of the URL path, e.g.
        // ".../icon.png" gives "png", and empty when there is none.
        str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(deshboard_utility_data_models.get(listPosition).getImageUrl_utility());
      } else {
        str_fileExtension = "";
        // Cancelling pending loads stops an earlier row's request from finishing into this
        // recycled holder.
        Picasso.get().cancelRequest(holder.img);
        Glide.with(context).clear(holder.img_utility_gif);
        holder.img.setImageDrawable(null);
        holder.img_utility_gif.setImageDrawable(null);
      }
      // An empty image URL clears both image views; a URL without an extension leaves them as
      // they were for the previous row.
      if(!str_fileExtension.equalsIgnoreCase("")){
        // The comparison ignores case, so "Png" also matches; extensions such as "jpeg" or "webp"
        // match neither branch and leave both image views untouched.
        if(str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")){

          holder.img.setVisibility(View.VISIBLE);
          holder.img_utility_gif.setVisibility(View.GONE);

          if (!deshboard_utility_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
            // If the load fails, the app logo is shown in img instead; success needs no extra
            // step.
            Picasso.get().load(deshboard_utility_data_models.get(listPosition).getImageUrl_utility())
                    .into(holder.img, new Callback() {
                      @Override
                      public void onSuccess() {
                      }
                      @Override
                      public void onError(Exception e) {
                        holder.img.setImageResource(R.drawable.logo);
                      }
                    });
          }
        }else if(str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")){
          holder.img.setVisibility(View.GONE);
          holder.img_utility_gif.setVisibility(View.VISIBLE);

          if (!deshboard_utility_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
            // Glide is used for GIFs so the animation plays in img_utility_gif.
            Glide.with(context)
                    .load(deshboard_utility_data_models.get(listPosition).getImageUrl_utility())
                    .into(holder.img_utility_gif);
          }
        }
      }



    }catch (Exception e){

      // Any exception while binding lands here, such as a null title or URL from the model; views
      // set before it keep their new values.
      Toast.makeText(context.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int getItemCount() {
    return deshboard_utility_data_models.size();
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView txt_title;
    ImageView img,img_utility_gif;
    LinearLayout view1;

    public MyViewHolder(View itemView) {
      super(itemView);
      txt_title = (TextView) itemView.findViewById(R.id.txt_title);
      // The static icon view has the id img_recharge.
      img = (ImageView) itemView.findViewById(R.id.img_recharge);
      img_utility_gif = (ImageView) itemView.findViewById(R.id.img_utility_gif);
      view1 = (LinearLayout) itemView.findViewById(R.id.view1);
    }
  }


}
