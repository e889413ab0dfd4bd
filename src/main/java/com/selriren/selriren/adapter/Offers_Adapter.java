/*
 * Lists offers with an image, title and description, and opens a detail popup when a row's button
 * is pressed. Binding a row picks the image loader from the URL's extension and rebuilds three
 * position-indexed arrays of image URL, title and description from the whole list. The button's
 * listener copies the entries at its position into the adapter's str_offer_* fields and only then
 * calls dialog_more_view_offer_detail, which reads those fields to fill the popup, so the copy
 * must come first.
 */
package com.selriren.selriren.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Offers_Adapter  extends RecyclerView.Adapter<Offers_Adapter.ViewHolder>{


    /**
     * Context used for inflating rows and the popup, loading animations and images, and building
     * the dialog.
     */
    Context mctx;
    private List<ContactModel> list;
    /**
     * Last popup shown; its close button dismisses whichever dialog this field references when
     * tapped.
     */
    AlertDialog alertDialog;

    /**
     * Extension of the URL examined last, shared between row binding and the popup.
     */
    String str_fileExtension="";
    String str_offer_img_url="";
    String str_offer_title="";
    String str_offer_description="";

    /**
     * Parallel arrays indexed by adapter position, refilled on every bind and read by the button
     * listener.
     */
    String[] offer_img_url,offer_title,offer_description;


    public Offers_Adapter(Context mctx, List<ContactModel> list)
    {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.offers_list_single_item,null);
        Offers_Adapter.ViewHolder viewHolder = new Offers_Adapter.ViewHolder(view, mctx, list);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Offers_Adapter.ViewHolder holder, int position) {

        // Any exception while binding is caught and shown as an "AD_Error" toast, leaving the row
        // partly bound.
        try{

            final ContactModel contactModel = list.get(position);
            final Animation anim_view_offers_list_ad = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_offers_list_ad.startAnimation(anim_view_offers_list_ad);

            // Pending loads from both libraries are cancelled and the image cleared first, so a
            // recycled holder does not show the previous row's picture or a late-arriving one.
            Picasso.get().cancelRequest(holder.img_offer_ad);
            Glide.with(mctx).clear(holder.img_offer_ad);
            holder.img_offer_ad.setImageDrawable(null);

            if(!contactModel.getOffer_img_url().equalsIgnoreCase(""))
            {
                // Static images go through Picasso, animated GIFs through Glide
                str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(contactModel.getOffer_img_url());
                if(str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg"))
                {
                    Picasso.get().load(contactModel.getOffer_img_url()).into(holder.img_offer_ad, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // A failed Picasso load shows the logo drawable instead.
                            holder.img_offer_ad.setImageResource(R.drawable.logo);
                        }
                    });
                }
                else if(str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif"))
                {
                    Glide.with(mctx).load(contactModel.getOffer_img_url()).into(holder.img_offer_ad);
                }



            }

            // Empty titles or descriptions clear the text left from a recycled holder.
            if(!contactModel.getOffer_title().equalsIgnoreCase(""))
            {
                holder.txt_offer_title_ad.setText(contactModel.getOffer_title());
            }
            else
            {
                holder.txt_offer_title_ad.setText("");
            }

            if(!contactModel.getOffer_description().equalsIgnoreCase(""))
            {
                holder.txt_offer_description_ad.setText(contactModel.getOffer_description());
            }
            else
            {
                holder.txt_offer_description_ad.setText("");
            }

            // Rebuilt from the whole list on every bind, so the arrays reflect the list as of the
            // latest bind.
            offer_img_url = new String[list.size()];
            offer_title = new String[list.size()];
            offer_description = new String[list.size()];

            for(int i = 0; i<list.size(); i++)
            {
                final ContactModel model = list.get(i);

                offer_img_url[i] = model.getOffer_img_url();
                offer_title[i] = model.getOffer_title();
                offer_description[i] = model.getOffer_description();

            }




        }
        catch (Exception e)
        {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder
    {
        Context mctx;
        List<ContactModel> testList;
        LinearLayout lay_offers_list_ad;

        ImageView img_offer_ad;
        TextView txt_offer_title_ad;
        TextView txt_offer_description_ad;

        Button btn_view_mover_offer_ad;

        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList)
        {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_offers_list_ad = itemView.findViewById(R.id.lay_offers_list_ad);

            img_offer_ad = itemView.findViewById(R.id.img_offer_ad);
            txt_offer_title_ad = itemView.findViewById(R.id.txt_offer_title_ad);
            txt_offer_description_ad = itemView.findViewById(R.id.txt_offer_description_ad);

            btn_view_mover_offer_ad = itemView.findViewById(R.id.btn_view_mover_offer_ad);

            btn_view_mover_offer_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position indexes the arrays filled during binding; the three values are
                    // copied into fields because the popup method takes no arguments.
                    int position = getAdapterPosition();
                    str_offer_img_url = offer_img_url[position];
                    str_offer_title = offer_title[position];
                    str_offer_description = offer_description[position];

                    dialog_more_view_offer_detail();

                }
            });
        }
    }


    /**
     * Builds a non-cancelable AlertDialog from the popup layout and shows it before filling it in,
     * so only the close icon dismisses it.
     */
    private void dialog_more_view_offer_detail(){

        View confirmDialog = LayoutInflater.from(mctx).inflate(R.layout.offer_details_popup_ad, null);

        ImageView img_close_offer_popup_ad = confirmDialog.findViewById(R.id.img_close_offer_popup_ad);
        final ImageView img_offer_popup_ad = confirmDialog.findViewById(R.id.img_offer_popup_ad);

        TextView txt_offer_title_popup_ad = confirmDialog.findViewById(R.id.txt_offer_title_popup_ad);
        TextView txt_offer_description_popup_ad = confirmDialog.findViewById(R.id.txt_offer_description_popup_ad);

        ImageView img_bottom_view_offer_popup_ad = confirmDialog.findViewById(R.id.img_bottom_view_offer_popup_ad);

        final AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        alertDialog = alert.create();
        alertDialog.show();

        // Animated waves drawable loaded with Glide into the popup's bottom image.
        Glide.with(mctx)
                .load(R.drawable.waves)
                .into(img_bottom_view_offer_popup_ad);

        // Uses the same extension routing as the list rows, with the logo shown on a failed
        // Picasso load.
        if(!str_offer_img_url.equalsIgnoreCase(""))
        {
            str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(str_offer_img_url);
            if(str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg"))
            {
                Picasso.get().load(str_offer_img_url).into(img_offer_popup_ad, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        img_offer_popup_ad.setImageResource(R.drawable.logo);
                    }
                });
            }
            else if(str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif"))
            {
                Glide.with(mctx).load(str_offer_img_url).into(img_offer_popup_ad);
            }



        }

        // An empty title or description leaves the layout's own text, since a fresh view is
        // inflated for every popup.
        if(!str_offer_title.equalsIgnoreCase(""))
        {
            txt_offer_title_popup_ad.setText(str_offer_title);
        }

        if(!str_offer_description.equalsIgnoreCase(""))
        {
            txt_offer_description_popup_ad.setText(str_offer_description);
        }

        img_close_offer_popup_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }


}
