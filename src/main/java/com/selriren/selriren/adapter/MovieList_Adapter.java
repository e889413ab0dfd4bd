/*
 * Shows a list of movie entries as RecyclerView rows and opens MovieDetailActivity when a row is
 * tapped. onBindViewHolder fills in the row's poster, title, screen format and language/censor
 * text. On every bind it also rebuilds three adapter-wide arrays from the whole list. Each
 * ViewHolder's click listener reads those arrays at the row's adapter position, so a tap resolves
 * against the list as it stood at the latest bind. The list is held by reference, so changes its
 * owner makes appear after a notify call.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MovieDetailActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieList_Adapter extends RecyclerView.Adapter<MovieList_Adapter.ViewHolder> {

    Context mctx;
    private List<ContactModel> list;
    // Snapshot of the list's titles, codes and posters, used to resolve a clicked row
    String[] movie_name, movie_code, movie_poster;
    /**
     * Values of the tapped row, set by the click handler just before they go into the Intent; they
     * start as empty strings.
     */
    String str_movie_name = "", str_movie_code = "";
    String str_movie_poster = "";
    /**
     * Language and censor text are adapter-wide and are overwritten only when the bound entry's
     * value is non-empty, so an empty value leaves the text from an earlier bind in place.
     */
    String str_movie_language = "";
    String str_movie_censor = "";
    /**
     * Passed through unchanged as the "CityId" extra on every tap.
     */
    String str_city_id;

    public MovieList_Adapter(Context mctx, List<ContactModel> list, String str_city_id) {
        this.mctx = mctx;
        this.list = list;
        this.str_city_id = str_city_id;
    }

    /**
     * Non-static inner class, so its click listener can read and write the adapter's arrays and
     * tapped-row fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> movieList;

        LinearLayout lay_movie_list;
        ImageView img_movie_url;
        TextView txt_movie_title, txt_movie_screen_format, txt_movie_language;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> movieList) {
            super(itemView);
            this.mctx = mctx;
            this.movieList = movieList;

            lay_movie_list = (LinearLayout) itemView.findViewById(R.id.lay_movie_list);
            img_movie_url = (ImageView) itemView.findViewById(R.id.img_movie_url);
            txt_movie_title = (TextView) itemView.findViewById(R.id.txt_movie_title);
            txt_movie_screen_format = (TextView) itemView.findViewById(R.id.txt_movie_screen_format);
            txt_movie_language = (TextView) itemView.findViewById(R.id.txt_movie_language);

            lay_movie_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast requires the adapter's Context to be an Activity; when the network
                    // check fails, a toast is shown and nothing else happens.
                    if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

                        // The loop copies only the index equal to the adapter position; for
                        // example, position 2 with arrays of length 5 copies index 2. If the
                        // position falls outside the arrays, such as -1 when the holder is
                        // detached, nothing matches and the values from the previous tap (or empty
                        // strings) are sent.
                        int position = getAdapterPosition();
                        for (int i = 0; i < movie_code.length; i++) {

                            if (i == position) {
                                str_movie_name = movie_name[i];
                                str_movie_code = movie_code[i];
                                str_movie_poster = movie_poster[i];
                            }
                        }

                        // MovieDetailActivity receives these four extras under the keys
                        // "MovieName", "MovieCode", "CityId" and "MoviePoster".
                        Intent i = new Intent(mctx, MovieDetailActivity.class);
                        i.putExtra("MovieName", str_movie_name);
                        i.putExtra("MovieCode", str_movie_code);
                        i.putExtra("CityId", str_city_id);
                        i.putExtra("MoviePoster", str_movie_poster);
                        mctx.startActivity(i);

                    } else {
                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so the RecyclerView does not supply layout
        // params for the root from the XML.
        View view = LayoutInflater.from(mctx).inflate(R.layout.movie_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // Any exception while binding is caught and turned into a toast, including a null
            // field reaching equalsIgnoreCase.
            ContactModel contactModel = list.get(position);

            // The arrays are recreated at full list size on each bind; String.valueOf turns a null
            // field into the text "null".
            movie_name = new String[list.size()];
            movie_code = new String[list.size()];
            movie_poster = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                ContactModel model = list.get(i);
                movie_name[i] = String.valueOf(model.getMovie_title());
                movie_code[i] = String.valueOf(model.getMovie_code());
                movie_poster[i] = String.valueOf(model.getMovie_banner_url());
            }

            // The slide-down animation replays every time a row is bound, including when a
            // recycled row scrolls back in.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_movie_list.startAnimation(animation);

            // The banner path is appended to a fixed base URL, with a placeholder shown while
            // loading and on error. With an empty path the ImageView is not touched, so a recycled
            // row keeps its previous image.
            if (!contactModel.getMovie_banner_url().equalsIgnoreCase("")) {
                Picasso.get().load("https://www.movieapi.example/System/API/Movies" + contactModel.getMovie_banner_url())
                        .placeholder(R.drawable.movie_banner_replace).into(holder.img_movie_url, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        holder.img_movie_url.setImageResource(R.drawable.movie_banner_replace);
                    }
                });
            }

            // Title and format follow the same non-empty rule, so a recycled row keeps its old
            // text when the value is empty.
            if (!contactModel.getMovie_title().equalsIgnoreCase("")) {
                holder.txt_movie_title.setText(contactModel.getMovie_title());
            }

            if (!contactModel.getMovie_screenFormat().equalsIgnoreCase("")) {
                holder.txt_movie_screen_format.setText(contactModel.getMovie_screenFormat());
            }

            if (!contactModel.getMovie_language().equalsIgnoreCase("")) {
                str_movie_language = contactModel.getMovie_language();
            }

            if (!contactModel.getMovie_censor().equalsIgnoreCase("")) {
                str_movie_censor = contactModel.getMovie_censor();
            }

            // Rendered as "language | censor", for example "Hindi | UA".
            holder.txt_movie_language.setText(str_movie_language + " | " + str_movie_censor);

        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

}
