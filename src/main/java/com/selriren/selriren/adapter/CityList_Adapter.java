/*
 * Shows City_List names in a RecyclerView and reports the tapped city's name and ID to a listener
 * registered with setCityClick. Each ViewHolder listens for clicks on its row layout and looks up
 * the city by adapter position at click time.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.City_List;

import java.util.List;

public class CityList_Adapter extends RecyclerView.Adapter<CityList_Adapter.ViewHolder> {
    private List<City_List> cityLists;
    Context context;
    /**
     * Must be set through setCityClick before any row is tapped, because onClick calls it without
     * a null check.
     */
    OnCityClick onCityClick;

    public void setCityClick(OnCityClick onCityClick) {
        this.onCityClick = onCityClick;
    }

    public interface OnCityClick {
        public void citySelected(String name, String id);
    }

    public CityList_Adapter(List<City_List> cityLists, Context context) {
        this.cityLists = cityLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout parameters,
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.city_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // The bind only sets the name; click handling is wired once in the ViewHolder
            // constructor, not per bind.
            City_List city_list = cityLists.get(position);
            holder.textView.setText(city_list.getName());

        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return cityLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        View lview;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView1);
            lview = itemView.findViewById(R.id.linearLayout1);
            lview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position is read when the click happens, so it reflects list changes made after the
            // bind. Name and ID both come from the same list entry.
            onCityClick.citySelected(cityLists.get(getAdapterPosition()).getName(), cityLists.get(getAdapterPosition()).getID());
        }
    }

}
