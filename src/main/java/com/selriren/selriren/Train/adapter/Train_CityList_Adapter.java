/*
 * Lists cities in a RecyclerView, showing city name, state name and code per row, and reports a
 * tapped row through a callback. The caller supplies the list at construction and registers an
 * OnCityClick through setCityClick. Each row's click listener reads the current position and
 * passes that entry's name and code to the callback.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.Train_City_List;

import java.util.List;

public class Train_CityList_Adapter extends RecyclerView.Adapter<Train_CityList_Adapter.ViewHolder> {
    Context context;

    private List<Train_City_List> train_city_lists;
    OnCityClick onCityClick;


    /**
     * Receives getCn and getIrctc_code of the tapped entry, in that order.
     */
    public interface OnCityClick {
        public void citySelected(String cityName, String cityCode);
    }

    /**
     * Must be called before any row is tapped, because onClick calls the callback without a null
     * check.
     */
    public void setCityClick(OnCityClick onCityClick) {
        this.onCityClick = onCityClick;
    }

    //Getting the city list and context with the constructor
    public Train_CityList_Adapter(List<Train_City_List> train_city_lists, Context context) {
        this.train_city_lists = train_city_lists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_city_list_single_item, parent, false);
        //Returning the created view
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Getting the particular item from the list
        try {
            // A null field makes equalsIgnoreCase throw, and an out-of-range position makes get
            // throw. Either case is caught below and shown as a short toast, and texts already set
            // for this row stay in place.
            Train_City_List cityList = train_city_lists.get(position);

            if (!cityList.getCn().equalsIgnoreCase("")) {
                holder.txt_city_name_train_citylist_ad.setText(cityList.getCn());
            }
            if (!cityList.getSt_n().equalsIgnoreCase("")) {
                holder.txt_state_name_train_citylist_ad.setText(cityList.getSt_n());
            }
            if (!cityList.getIrctc_code().equalsIgnoreCase("")) {
                holder.txt_city_code_train_citylist_ad.setText(cityList.getIrctc_code());
            }
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return train_city_lists.size();
    }


    /**
     * This class is non-static so onClick can reach the adapter's list and callback. The listener
     * is attached to the linearLayout1 container inside the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_city_name_train_citylist_ad, txt_state_name_train_citylist_ad, txt_city_code_train_citylist_ad;

        View lview;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_city_name_train_citylist_ad = (TextView) itemView.findViewById(R.id.txt_city_name_train_citylist_ad);
            txt_state_name_train_citylist_ad = (TextView) itemView.findViewById(R.id.txt_state_name_train_citylist_ad);
            txt_city_code_train_citylist_ad = (TextView) itemView.findViewById(R.id.txt_city_code_train_citylist_ad);

            lview = itemView.findViewById(R.id.linearLayout1);
            lview.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time, so the entry reported is the one currently
            // at that position, even if the list changed after binding.
            onCityClick.citySelected(train_city_lists.get(getAdapterPosition()).getCn(), train_city_lists.get(getAdapterPosition()).getIrctc_code());
        }
    }
}
