/*
 * Renders one horizontal row per travel class for a single train, using a JSON array of class
 * codes and a JSON object that maps each code to its availability details.
 * Train_Details_List_Adapter builds one of these for each train row and passes both JSON values to
 * the constructor; the ContactModel list is only handed on to each holder. Binding derives the
 * class code for a position from the array's text, then looks that code up in the availability
 * object. If the lookup or any field or colour parse fails, the row falls back to showing just the
 * class name on a fixed background.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Train_Availability_Using_Classes_List_Adapter extends RecyclerView.Adapter<Train_Availability_Using_Classes_List_Adapter.ViewHolder> {
    private List<ContactModel> list;
    Context mctx;

    /**
     * jsonArray must be non-null because the row count comes from its length.
     * jsonObject_availability is read only during binding, so a missing or null value just selects
     * the name-only layout through the inner catch.
     */
    public Train_Availability_Using_Classes_List_Adapter(Context mctx, List<ContactModel> list, JSONArray jsonArray, JSONObject jsonObject_availability) {
        this.mctx = mctx;
        this.list = list;
        this.jsonArray = jsonArray;
        this.jsonObject_availability = jsonObject_availability;
    }

    @Override
    public Train_Availability_Using_Classes_List_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.train_availability_using_classes_list_single_item, null);
        return new Train_Availability_Using_Classes_List_Adapter.ViewHolder(view, mctx, list);
    }

    /**
     * Every bind overwrites this shared scratch state, so classCode and jsonObject hold the values
     * of the most recently bound position, not of any particular holder.
     */
    String classCode = "";
    JSONArray jsonArray;
    JSONObject jsonObject, jsonObject_availability;

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        try {

            // The code is taken from the array's JSON text rather than by index. For ["SL","3A"]
            // the text splits into ["SL" and "3A"], and stripping quotes and brackets yields SL
            // for position 0 and 3A for position 1.
            String tmp[] = String.valueOf(jsonArray).split(",");
            // A position beyond the number of comma-separated pieces binds nothing and leaves the
            // holder as it was.
            if (pos < tmp.length) {
                classCode = tmp[pos].replace("\"", "").replace("[", "").replace("]", "");
                try {
                    // show Data
                     jsonObject = jsonObject_availability.getJSONObject(classCode);
                    holder.lay_show_train_availability_using_class_ad.setVisibility(View.VISIBLE);
                    holder.lay_class_name_train_availability_using_class_ad.setVisibility(View.GONE);
                    holder.txt_class_name_train_availability_using_class_ad.setText(GlobalVariable.get_classes_name(classCode) + " (" + classCode + ")");
                    holder.txt_fare_train_availability_using_class_ad.setText("\u20B9 " + jsonObject.getString("fare"));
                    holder.txt_availablity_sheet_train_availability_using_class_ad.setText(jsonObject.getString("status"));
                    holder.txt_time_of_availability_train_availability_using_class_ad.setText(jsonObject.getString("time_of_availability"));

                    // Get Color code
                    JSONObject jsonObject_color_code = jsonObject.getJSONObject("colour_hexcode");
                    holder.lay_show_train_1_availability_using_class_ad.setBackgroundColor(Color.parseColor(jsonObject_color_code.getString("background_hexcode")));
                    holder.txt_fare_train_availability_using_class_ad.setTextColor(Color.parseColor(jsonObject_color_code.getString("price_hexcode")));
                    holder.txt_availablity_sheet_train_availability_using_class_ad.setTextColor(Color.parseColor(jsonObject_color_code.getString("status_hexcode")));
                } catch (Exception e) {
                    // show only Class Name
                    holder.lay_show_train_availability_using_class_ad.setVisibility(View.GONE);
                    // Any exception in the block above lands here. Only the class label and a
                    // fixed background are set, so a fallback row shows no fare, status or time.
                    holder.lay_class_name_train_availability_using_class_ad.setVisibility(View.VISIBLE);
                    holder.txt_show_class_name_train_availability_using_class_ad.setText(GlobalVariable.get_classes_name(classCode) + " (" + classCode + ")");
                    holder.lay_class_name_1_train_availability_using_class_ad.setBackgroundColor(Color.parseColor("#FCE8E6"));
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // Each row takes its code from the matching piece of the split in onBindViewHolder.
        return jsonArray.length();
    }

    /**
     * Holds the views of both alternative layouts, the full availability view and the name-only
     * view, so binding only toggles visibility and sets text and colours.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        LinearLayout lay_show_train_availability_using_class_ad, lay_show_train_1_availability_using_class_ad,
        lay_class_name_train_availability_using_class_ad,lay_class_name_1_train_availability_using_class_ad;
        TextView txt_class_name_train_availability_using_class_ad, txt_fare_train_availability_using_class_ad,
                 txt_availablity_sheet_train_availability_using_class_ad, txt_time_of_availability_train_availability_using_class_ad,
                 txt_show_class_name_train_availability_using_class_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> list) {
            super(itemView);
            this.mctx = mctx;
            this.testList = list;
            lay_show_train_availability_using_class_ad = (LinearLayout) itemView.findViewById(R.id.lay_show_train_availability_using_class_ad);
            lay_show_train_1_availability_using_class_ad = (LinearLayout) itemView.findViewById(R.id.lay_show_train_1_availability_using_class_ad);
            lay_class_name_train_availability_using_class_ad = (LinearLayout) itemView.findViewById(R.id.lay_class_name_train_availability_using_class_ad);
            lay_class_name_1_train_availability_using_class_ad = (LinearLayout) itemView.findViewById(R.id.lay_class_name_1_train_availability_using_class_ad);
            txt_class_name_train_availability_using_class_ad = (TextView) itemView.findViewById(R.id.txt_class_name_train_availability_using_class_ad);
            txt_fare_train_availability_using_class_ad = (TextView) itemView.findViewById(R.id.txt_fare_train_availability_using_class_ad);
            txt_availablity_sheet_train_availability_using_class_ad = (TextView) itemView.findViewById(R.id.txt_availablity_sheet_train_availability_using_class_ad);
            txt_time_of_availability_train_availability_using_class_ad = (TextView) itemView.findViewById(R.id.txt_time_of_availability_train_availability_using_class_ad);
            txt_show_class_name_train_availability_using_class_ad = (TextView) itemView.findViewById(R.id.txt_show_class_name_train_availability_using_class_ad);
        }
    }
}
