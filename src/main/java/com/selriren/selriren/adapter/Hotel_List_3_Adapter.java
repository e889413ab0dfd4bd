/*
 * Binds a list of ContactModel hotel entries into rows inflated from hotel_list_3_single_item.
 * Each row shows a picture, name, address, price and a star count, and tapping its details text
 * opens Hotel_4_HotelDetails_Fragment. On every bind the adapter rebuilds four parallel String
 * arrays from the whole list. The ViewHolder's click listener reads those arrays at the tapped
 * position, copies the values into GlobalVariable fields, and asks MainActivity to switch
 * fragments. A click therefore relies on at least one bind having filled the arrays, and on the
 * context being a MainActivity. Any exception during a bind is caught and shown as a short toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.Hotel_4_HotelDetails_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Hotel_List_3_Adapter extends RecyclerView.Adapter<Hotel_List_3_Adapter.ViewHolder> {

    /**
     * Used to inflate rows, load the animation and images, and build the toast; the click listener
     * also casts it to MainActivity.
     */
    Context mctx;

    /**
     * The caller's list reference is kept as given, so getItemCount and each bind always read its
     * current contents.
     */
    private List<ContactModel> list;
    /**
     * These arrays are parallel to list, so index j in each refers to list entry j. They stay null
     * until the first bind, and the inner ViewHolder reads them directly when a click happens.
     */
    String[] arr_SrdvIndex_hotel_list_3_ad, arr_ResultIndex_hotel_list_3_ad, arr_HotelCode_hotel_list_3_ad,
            arr_hotel_name_hotel_list_3_ad;


    public Hotel_List_3_Adapter (Context mctx,List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row layout is inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(mctx).inflate(R.layout.hotel_list_3_single_item, null);
        //Here we will call our ViewHolder
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {


        // A failure anywhere in this block stops the bind at that point and shows the "AD_Error"
        // toast. A null getter value, for example, throws inside the block and ends there.
        try {

            ContactModel contactModel = list.get(i);

            // The animation is loaded and started on every bind, so rows animate again when
            // recycled holders are bound to new positions.
            Animation anim_down_slow= AnimationUtils.loadAnimation(mctx,R.anim.anim_down_slow);
            viewHolder.lay_hotel_list_3_ad.startAnimation(anim_down_slow);

            // Default Waves Img ******
            Glide.with(mctx).load(R.drawable.waves).into(viewHolder.img_hotel_list_3_ad);


            // The waves image is set first as a placeholder. Picasso replaces it only when the
            // picture string is non-empty, so an empty string leaves the waves image showing.
            if(!contactModel.getHotel_list_3_HotelPicture().equalsIgnoreCase("")) {
                Picasso.get().load(contactModel.getHotel_list_3_HotelPicture()).into(viewHolder.img_hotel_list_3_ad,
                        new Callback() {
                    // Nothing to do on success, because Picasso has already put the loaded bitmap
                    // into the ImageView.
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed download puts the waves drawable back, so the row never shows
                        // an empty image.
                        viewHolder.img_hotel_list_3_ad.setImageResource(R.drawable.waves);
                    }
                });
            }

            // An empty name skips setText, and the TextView keeps whatever text it already holds.
            if(!contactModel.getHotel_list_3_HotelName().equalsIgnoreCase("")) {
                viewHolder.txt_hotel_name_hotel_list_3_ad.setText(contactModel.getHotel_list_3_HotelName());
            }

            if(!contactModel.getHotel_list_3_HotelAddress().equalsIgnoreCase("")) {
                viewHolder.txt_hotel_address_hotel_list_3_ad.setText(contactModel.getHotel_list_3_HotelAddress());
            }

            // The price is concatenated without checks. For example, a price of "2500" shows as "₹
            // 2500 /-".
            viewHolder.txt_price_hotel_list_3_ad.setText("\u20B9 " + contactModel.getHotel_list_3_price() + " /-");

            // All stars are hidden first, then ratings "1" to "5" turn stars on; any other value
            // shows none.
            viewHolder.img_star_1_hotel_list_3_ad.setVisibility(View.GONE);
            viewHolder.img_star_2_hotel_list_3_ad.setVisibility(View.GONE);
            viewHolder.img_star_3_hotel_list_3_ad.setVisibility(View.GONE);
            viewHolder.img_star_4_hotel_list_3_ad.setVisibility(View.GONE);
            viewHolder.img_star_5_hotel_list_3_ad.setVisibility(View.GONE);
            // The match is on exact text, ignoring case. For example, "3" turns on stars 1 to 3,
            // while "3.0" matches no branch.
            if(contactModel.getHotel_list_3_StarRating().equalsIgnoreCase("1")){

                viewHolder.img_star_1_hotel_list_3_ad.setVisibility(View.VISIBLE);

            } else  if(contactModel.getHotel_list_3_StarRating().equalsIgnoreCase("2")){

                viewHolder.img_star_1_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_2_hotel_list_3_ad.setVisibility(View.VISIBLE);

            } else  if(contactModel.getHotel_list_3_StarRating().equalsIgnoreCase("3")){

                viewHolder.img_star_1_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_2_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_3_hotel_list_3_ad.setVisibility(View.VISIBLE);

            } else  if(contactModel.getHotel_list_3_StarRating().equalsIgnoreCase("4")){

                viewHolder.img_star_1_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_2_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_3_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_4_hotel_list_3_ad.setVisibility(View.VISIBLE);

            } else  if(contactModel.getHotel_list_3_StarRating().equalsIgnoreCase("5")){

                viewHolder.img_star_1_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_2_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_3_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_4_hotel_list_3_ad.setVisibility(View.VISIBLE);
                viewHolder.img_star_5_hotel_list_3_ad.setVisibility(View.VISIBLE);
            }

            // All four arrays are reallocated at the list's current size on every bind. The
            // snapshot left by the most recent bind is the one clicks read.
            arr_SrdvIndex_hotel_list_3_ad = new String[list.size()];
            arr_ResultIndex_hotel_list_3_ad = new String[list.size()];
            arr_HotelCode_hotel_list_3_ad = new String[list.size()];
            arr_hotel_name_hotel_list_3_ad = new String[list.size()];


            // Every entry is copied, not only the bound one. Binding row 4 of a 10-entry list
            // still fills all 10 slots of each array.
            for(int j = 0; j < list.size(); j++) {

                ContactModel contactModel_2 = list.get(j);

                arr_SrdvIndex_hotel_list_3_ad[j] = contactModel_2.getHotel_list_3_SrdvIndex();
                arr_ResultIndex_hotel_list_3_ad[j] = contactModel_2.getHotel_list_3_ResultIndex();
                arr_HotelCode_hotel_list_3_ad[j] = contactModel_2.getHotel_list_3_HotelCode();
                arr_hotel_name_hotel_list_3_ad[j] = contactModel_2.getHotel_list_3_HotelName();

            }

        } catch (Exception e){ Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT ).show();
        }

    }

    @Override
    public int getItemCount() {
        //Here we will return count of the list
        return list.size();
    }

    /**
     * The class is not static, so the click listener can reach the adapter's arrays through the
     * enclosing instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CutCornerView lay_hotel_list_3_ad;
        ImageView img_hotel_list_3_ad,
                img_star_1_hotel_list_3_ad, img_star_2_hotel_list_3_ad, img_star_3_hotel_list_3_ad,
                img_star_4_hotel_list_3_ad, img_star_5_hotel_list_3_ad;
        TextView txt_hotel_name_hotel_list_3_ad, txt_hotel_address_hotel_list_3_ad, txt_price_hotel_list_3_ad,
                txt_view_details_hotel_list_3_ad;

        List<ContactModel> testList;
        Context mctx;

        public ViewHolder(View view, Context mctx, List<ContactModel> testList) {
            super(view);
            this.mctx = mctx;
            this.testList = testList;

            lay_hotel_list_3_ad = view.findViewById(R.id.lay_hotel_list_3_ad);
            img_hotel_list_3_ad = view.findViewById(R.id.img_hotel_list_3_ad);
            img_star_1_hotel_list_3_ad = view.findViewById(R.id.img_star_1_hotel_list_3_ad);
            img_star_2_hotel_list_3_ad = view.findViewById(R.id.img_star_2_hotel_list_3_ad);
            img_star_3_hotel_list_3_ad = view.findViewById(R.id.img_star_3_hotel_list_3_ad);
            img_star_4_hotel_list_3_ad = view.findViewById(R.id.img_star_4_hotel_list_3_ad);
            img_star_5_hotel_list_3_ad = view.findViewById(R.id.img_star_5_hotel_list_3_ad);
            txt_hotel_name_hotel_list_3_ad = view.findViewById(R.id.txt_hotel_name_hotel_list_3_ad);
            txt_hotel_address_hotel_list_3_ad = view.findViewById(R.id.txt_hotel_address_hotel_list_3_ad);
            txt_price_hotel_list_3_ad = view.findViewById(R.id.txt_price_hotel_list_3_ad);
            txt_view_details_hotel_list_3_ad = view.findViewById(R.id.txt_view_details_hotel_list_3_ad);


            // The listener is attached once, when the holder is created. It looks up the row only
            // at click time, so recycled holders act on their current position.
            txt_view_details_hotel_list_3_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the tap happens, not captured at bind time.
                    int position = getAdapterPosition();

                    // The chosen entry's values go into shared GlobalVariable fields before the
                    // new fragment is created.
                    GlobalVariable.str_SrdvIndex_hotel_list_3_ad = arr_SrdvIndex_hotel_list_3_ad[position];
                    GlobalVariable.str_ResultIndex_hotel_list_3_ad = arr_ResultIndex_hotel_list_3_ad[position];
                    GlobalVariable.str_HotelCode_hotel_list_3_ad = arr_HotelCode_hotel_list_3_ad[position];
                    GlobalVariable.str_hotel_name_hotel_list_3_ad = arr_hotel_name_hotel_list_3_ad[position];

                    // Only the hotel name is passed to switch_fragment_main along with the
                    // fragment. The cast needs mctx to be a MainActivity, and this code sits
                    // outside any try block.
                    Hotel_4_HotelDetails_Fragment hotel_4_hotelDetails_fragment =
                            new Hotel_4_HotelDetails_Fragment();
                    ((MainActivity)mctx).switch_fragment_main(hotel_4_hotelDetails_fragment,
                            GlobalVariable.str_hotel_name_hotel_list_3_ad);

                }
            });

        }
    }


}
