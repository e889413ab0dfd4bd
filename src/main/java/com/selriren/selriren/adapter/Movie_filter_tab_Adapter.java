/*
 * Shows a row of filter tabs and, when one is tapped, rebuilds the movie list from the raw JSON
 * array, then refreshes the movie list adapter. This only works if listItem is the same List
 * instance that MovieList_Adapter holds: filterMovieList clears and refills it in place, then
 * calls notifyDataSetChanged on that adapter. tab_position records the selected tab. Each tap
 * rebinds every tab so that only the selected one is highlighted.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Movie_filter_tab_Adapter extends RecyclerView.Adapter<Movie_filter_tab_Adapter.MyViewHolder> {
    Context context;

    ArrayList<String> movie_filter_tab_models;
    MovieList_Adapter movieListAdapter;

    /**
     * Index of the highlighted tab; it defaults to 0, so the first tab is highlighted before any
     * tap.
     */
    int tab_position;
    /**
     * Raw movie objects that every filter pass reads from; listItem is only a filtered copy built
     * from them.
     */
    JSONArray jsonArray;
    private List<ContactModel> listItem;

    public Movie_filter_tab_Adapter(Context context, ArrayList<String> movie_filter_tab_models, JSONArray jsonArray, MovieList_Adapter movieListAdapter, List<ContactModel> listItem) {
        this.context = context;
        this.movie_filter_tab_models = movie_filter_tab_models;
        this.jsonArray = jsonArray;
        this.movieListAdapter = movieListAdapter;
        this.listItem = listItem;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txt_title = (TextView) itemView.findViewById(R.id.txt_filter_title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_filter_tab_single_item, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        try {
            holder.txt_title.setText(movie_filter_tab_models.get(listPosition).toString());

            holder.txt_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener keeps the position from bind time; every tap rebinds all tabs,
                    // which replaces these listeners.
                    String title = movie_filter_tab_models.get(listPosition).toString();
                    tab_position = listPosition;
                    // All tabs are redrawn with the new tab_position before the movie list is
                    // refilled; both happen within the same tap.
                    Movie_filter_tab_Adapter.this.notifyDataSetChanged();
                    filterMovieList(title);
                }
            });

            if (tab_position == listPosition) {
                // The cast requires the tab background's current drawable to be a
                // GradientDrawable; otherwise the ClassCastException is caught and a toast is
                // shown.
                GradientDrawable gd_1 = (GradientDrawable) holder.txt_title.getBackground().getCurrent();
                // The selected tab gets a blue fill with white text; unselected tabs get the
                // reverse.
                gd_1.setColor(Color.parseColor("#00bbfb"));
                holder.txt_title.setTextColor(Color.parseColor("#ffffff"));

            } else {
                GradientDrawable gd_1 = (GradientDrawable) holder.txt_title.getBackground().getCurrent();
                gd_1.setColor(Color.parseColor("#ffffff"));
                holder.txt_title.setTextColor(Color.parseColor("#00bbfb"));
            }


        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return movie_filter_tab_models.size();
    }

    public void filterMovieList(String str_filter_type) {

        // The list is emptied first, so an empty JSON array, or a filter that matches nothing,
        // leaves the movie list empty.
        listItem.clear();

        for (int k = 0; k < jsonArray.length(); k++) {
            try {

                JSONObject jsonObject = jsonArray.getJSONObject(k);

                // "All" is compared case-insensitively and keeps every object. Any other title
                // keeps only objects whose "language" matches it ignoring case, so the tab "hindi"
                // keeps "Hindi".
                if (str_filter_type.equalsIgnoreCase("All")) {

                    ContactModel contactModel = new ContactModel();
                    // getString throws if a key is missing. The model is added only after all six
                    // fields are read, so that object is dropped.
                    contactModel.setMovie_code(jsonObject.getString("code"));
                    contactModel.setMovie_banner_url(jsonObject.getString("edge_banner"));
                    contactModel.setMovie_title(jsonObject.getString("title"));
                    contactModel.setMovie_language(jsonObject.getString("language"));
                    contactModel.setMovie_screenFormat(jsonObject.getString("screenFormat"));
                    contactModel.setMovie_censor(jsonObject.getString("censor"));

                    listItem.add(contactModel);

                } else {
                    if (jsonObject.getString("language").equalsIgnoreCase(str_filter_type)) {

                        ContactModel contactModel = new ContactModel();
                        contactModel.setMovie_code(jsonObject.getString("code"));
                        contactModel.setMovie_banner_url(jsonObject.getString("edge_banner"));
                        contactModel.setMovie_title(jsonObject.getString("title"));
                        contactModel.setMovie_language(jsonObject.getString("language"));
                        contactModel.setMovie_screenFormat(jsonObject.getString("screenFormat"));
                        contactModel.setMovie_censor(jsonObject.getString("censor"));

                        listItem.add(contactModel);
                    }
                }

            } catch (JSONException e) {
                // A failing object is only logged; the loop goes on with the next one.
                e.printStackTrace();
            }
        }

        // Tells the movie list adapter to redraw from the refilled shared list.
        movieListAdapter.notifyDataSetChanged();
    }
}
