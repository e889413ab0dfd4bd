/*
 * Shows one fee label per vaccine inside a centre card's fee grid. Each item is a ContactModel
 * that CoWIN_SlotData_Adapter builds from one element of the centre's vaccine_fees JSON, holding
 * the vaccine name and fee. Bind formats these into a single label with a rupee sign. The list
 * reference is used as given, so its size is the item count.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class CoWIN_SlotData_VaccineFees_Adapter extends RecyclerView.Adapter<CoWIN_SlotData_VaccineFees_Adapter.ViewHolder> {

    Context mctx;
    private List<ContactModel> list;

    public CoWIN_SlotData_VaccineFees_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public CoWIN_SlotData_VaccineFees_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.single_item_cowin_vaccine_fees_list, null);
        CoWIN_SlotData_VaccineFees_Adapter.ViewHolder viewHolder = new CoWIN_SlotData_VaccineFees_Adapter.ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CoWIN_SlotData_VaccineFees_Adapter.ViewHolder holder, final int position) {

        // Any exception, such as a null vaccine name, ends this bind and shows a short toast,
        // leaving the label with its layout text.
        try {
            final ContactModel contactModel = list.get(position);

            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // Replays the drop-in animation each time the item is bound.
            holder.lay_vaccine_fees_list_cowinVaccineFees_ad.startAnimation(animation);

            // An empty name leaves the label untouched. Otherwise, name "A" with fee "780" gives
            // "A : ₹ 780", and the fee is shown as stored, so an empty fee gives "A : ₹ ".
            if(!contactModel.getCowin_vaccine_name().equalsIgnoreCase("")){
                holder.txt_vaccine_fees_cowinVaccineFees_ad.setText(contactModel.getCowin_vaccine_name() + " : \u20b9 " + contactModel.getCowin_vaccine_fees());
            }
        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Size of the list handed in by the parent adapter, which it fills before creating this
        // adapter.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;

        TextView txt_vaccine_fees_cowinVaccineFees_ad;
        RelativeLayout lay_vaccine_fees_list_cowinVaccineFees_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_vaccine_fees_list_cowinVaccineFees_ad = (RelativeLayout) itemView.findViewById(R.id.lay_vaccine_fees_list_cowinVaccineFees_ad);
            txt_vaccine_fees_cowinVaccineFees_ad = (TextView) itemView.findViewById(R.id.txt_vaccine_fees_cowinVaccineFees_ad);

            //Font
            Typeface face_arial_bold = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial_bold.ttf");

            // The bold font is loaded from assets once per holder and applied to the only label.
            txt_vaccine_fees_cowinVaccineFees_ad.setTypeface(face_arial_bold);
        }
    }
}
