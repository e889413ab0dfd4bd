/*
 * Binds each vaccination-centre record in the list to a card that shows the centre's name and full
 * address, a paid or free badge, and two nested grids. The centre's vaccine_fees and sessions
 * fields hold JSON array text. On every bind, onBindViewHolder parses that text and turns each
 * element into a new ContactModel. It appends each model to the holder's own lists and hands those
 * lists to a fresh CoWIN_SlotData_VaccineFees_Adapter (two columns) or
 * CoWIN_SlotData_Sessions_Adapter (three columns). An exception while binding a row stops binding
 * for that row and shows a short toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoWIN_SlotData_Adapter extends RecyclerView.Adapter<CoWIN_SlotData_Adapter.ViewHolder> {

    Context mctx;
    /**
     * Rows shown by this adapter. The reference passed in is stored as is, so getItemCount
     * reflects later changes made to that same list.
     */
    private List<ContactModel> list;

    //JSON_List
    ContactModel contactModel_sessions;

    //Sub List
    CoWIN_SlotData_VaccineFees_Adapter coWIN_slotData_vaccineFees_adapter;
    /**
     * Both inner-adapter fields are reassigned on each bind, so at any moment they refer only to
     * the grids of the row bound most recently.
     */
    CoWIN_SlotData_Sessions_Adapter coWIN_slotData_sessions_adapter;

    String[] arr_benifi_refe_no;

    public CoWIN_SlotData_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public CoWIN_SlotData_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates one centre card and wraps it in a holder, which finds its views and sets their
        // fonts at once.
        View view = LayoutInflater.from(mctx).inflate(R.layout.single_item_cowin_slot_data_list, null);
        CoWIN_SlotData_Adapter.ViewHolder viewHolder = new CoWIN_SlotData_Adapter.ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CoWIN_SlotData_Adapter.ViewHolder holder, final int position) {
        // Holders are kept out of reuse because bind appends to the holder's nested lists without
        // clearing them. A reused holder would otherwise show the previous row's fees and sessions
        // as well as its own.
        holder.setIsRecyclable(false);
        // One try block covers the whole bind. A malformed JSON string or a getter returning null
        // ends binding for this row at that point and shows the toast below. Views set before the
        // failure keep their new values.
        try {
            final ContactModel contactModel = list.get(position);

            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // The drop-in animation replays every time this row is bound.
            holder.lay_slot_list_cowinSlotData_ad.startAnimation(animation);

            // An empty name leaves whatever text the layout already holds.
            if(!contactModel.getCowin_slotData_hospital_name().equalsIgnoreCase("")){
                holder.txt_hospital_name_cowinSlotData_ad.setText(contactModel.getCowin_slotData_hospital_name());
            } if(!contactModel.getCowin_slotData_hospital_address().equalsIgnoreCase("")){
                // Joins address, district, state and pincode with comma-space, e.g. "A St",
                // "North", "State", "100001" gives "A St, North, State, 100001". The whole line is
                // skipped only when the address part is empty.
                holder.txt_hospital_address_cowinSlotData_ad.setText(contactModel.getCowin_slotData_hospital_address()+", "+contactModel.getCowin_slotData_district_name()+", "+contactModel.getCowin_slotData_state_name()+", "+contactModel.getCowin_slotData_pincode());

            }
            if(!contactModel.getCowin_slotData_fee_type().equalsIgnoreCase("")){
                // Only a fee type equal to "Paid", in any letter case, shows the paid badge. Every
                // other non-empty value shows the free badge, and an empty value leaves both
                // badges as laid out.
                if(contactModel.getCowin_slotData_fee_type().equalsIgnoreCase("Paid")){
                    holder.lay_paid_button_cowinSlotData_ad.setVisibility(View.VISIBLE);
                    holder.lay_free_button_cowinSlotData_ad.setVisibility(View.GONE);
                }else {
                    holder.lay_paid_button_cowinSlotData_ad.setVisibility(View.GONE);
                    holder.lay_free_button_cowinSlotData_ad.setVisibility(View.VISIBLE);
                }
            }
            if (!contactModel.getCowin_slotData_vaccine_fees().equalsIgnoreCase("")) {
                // Parse failure of this text is not caught per element; it falls through to the
                // outer handler.
                JSONArray jsonArray_vaccine_fees = new JSONArray(contactModel.getCowin_slotData_vaccine_fees());
                if (jsonArray_vaccine_fees.length() > 0) {
                    holder.recyclerView_vaccine_fees_cowinSlotData_ad.setVisibility(View.VISIBLE);
                    for(int i = 0; i < jsonArray_vaccine_fees.length(); i++){
                        // A bad element, such as one missing the "fee" key, is skipped and the
                        // loop moves on to the next one.
                        try {
                            JSONObject jsonObject_slot = jsonArray_vaccine_fees.getJSONObject(i);
                            ContactModel contactModel_vaccine_fees = new ContactModel();
                            contactModel_vaccine_fees.setCowin_vaccine_name(jsonObject_slot.getString("vaccine"));
                            contactModel_vaccine_fees.setCowin_vaccine_fees(jsonObject_slot.getString("fee"));
                            holder.listItem_vaccine_fees.add(contactModel_vaccine_fees);
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }

                    holder.recyclerView_vaccine_fees_cowinSlotData_ad.setHasFixedSize(true);

                    // Fee entries are laid out two per grid row.
                    holder.recyclerView_vaccine_fees_cowinSlotData_ad.setLayoutManager(new GridLayoutManager(mctx, 2));
                    // A new inner adapter is built on every bind around the holder's own list,
                    // replacing any adapter the grid had.
                    coWIN_slotData_vaccineFees_adapter = new CoWIN_SlotData_VaccineFees_Adapter(mctx, holder.listItem_vaccine_fees);
                    holder.recyclerView_vaccine_fees_cowinSlotData_ad.setAdapter(coWIN_slotData_vaccineFees_adapter);
                    coWIN_slotData_vaccineFees_adapter.notifyDataSetChanged();

                } else {
                    // An empty array hides the fee grid, while an empty string leaves its
                    // visibility unchanged.
                    holder.recyclerView_vaccine_fees_cowinSlotData_ad.setVisibility(View.GONE);
                }
            }
            if (!contactModel.getCowin_slotData_sessions().equalsIgnoreCase("")) {
                JSONArray jsonArray_sessions = new JSONArray(contactModel.getCowin_slotData_sessions());
                if(jsonArray_sessions.length() > 0){
                    holder.lay_slot_data_sessions_cowinSlotData_ad.setVisibility(View.VISIBLE);
                    for(int i = 0; i < jsonArray_sessions.length(); i++){
                        try {
                            JSONObject jsonObject_sessions = jsonArray_sessions.getJSONObject(i);
                            // Stored in a shared field, but each model is added to the list before
                            // the next iteration replaces the field, so the list holds distinct
                            // objects.
                            contactModel_sessions = new ContactModel();
                            contactModel_sessions.setCowin_slotDataSessions_session_id(jsonObject_sessions.getString("session_id"));
                            contactModel_sessions.setCowin_slotDataSessions_date(jsonObject_sessions.getString("date"));
                            contactModel_sessions.setCowin_slotDataSessions_min_age_limit(jsonObject_sessions.getString("min_age_limit"));
                            contactModel_sessions.setCowin_slotDataSessions_allow_all_age(jsonObject_sessions.getString("allow_all_age"));
                            contactModel_sessions.setCowin_slotDataSessions_vaccine(jsonObject_sessions.getString("vaccine"));
                            contactModel_sessions.setCowin_slotDataSessions_slots(jsonObject_sessions.getString("slots"));
                            contactModel_sessions.setCowin_slotDataSessions_available_capacity_dose1(jsonObject_sessions.getString("available_capacity_dose1"));
                            contactModel_sessions.setCowin_slotDataSessions_available_capacity_dose2(jsonObject_sessions.getString("available_capacity_dose2"));

                            // Centre details are copied into every session model so the session
                            // adapter has them without access to the parent row.
                            contactModel_sessions.setCowin_slotDataSessions_hospital_name(contactModel.getCowin_slotData_hospital_name());
                            contactModel_sessions.setCowin_slotDataSessions_hospital_address(contactModel.getCowin_slotData_hospital_address());
                            contactModel_sessions.setCowin_slotDataSessions_hospital_center_id(contactModel.getCowin_slotData_center_id());

                            contactModel_sessions.setCowin_slotDataSessions_state_name(contactModel.getCowin_slotData_state_name());
                            contactModel_sessions.setCowin_slotDataSessions_district_name(contactModel.getCowin_slotData_district_name());
                            contactModel_sessions.setCowin_slotDataSessions_pincode(contactModel.getCowin_slotData_pincode());
                            // Builds the age suffix: a max_age_limit of 44 gives "-44 Only", and a
                            // missing key gives " & Above".
                            if (jsonObject_sessions.has("max_age_limit")) {
                                contactModel_sessions.setCowin_slotDataSessions_max_age_limit("-" + jsonObject_sessions.getString("max_age_limit") + " Only");
                            } else {
                                contactModel_sessions.setCowin_slotDataSessions_max_age_limit(" & Above");
                            }
                            holder.listItem_slot_data_sessions.add(contactModel_sessions);
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }
                    }

                    holder.recyclerView_slot_data_sessions_cowinSlotData_ad.setHasFixedSize(true);
                    // Sessions are laid out three per grid row.
                    holder.recyclerView_slot_data_sessions_cowinSlotData_ad.setLayoutManager(new GridLayoutManager(mctx, 3));
                    coWIN_slotData_sessions_adapter = new CoWIN_SlotData_Sessions_Adapter(mctx, holder.listItem_slot_data_sessions);
                    holder.recyclerView_slot_data_sessions_cowinSlotData_ad.setAdapter(coWIN_slotData_sessions_adapter);
                    coWIN_slotData_sessions_adapter.notifyDataSetChanged();

                } else {
                    // An empty sessions array hides the whole sessions section, not only its grid.
                    holder.lay_slot_data_sessions_cowinSlotData_ad.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Uses the application context for the toast; the message gives no detail of which
            // field failed.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts centres only; fees and sessions are counted by their inner adapters.
        return list.size();
    }

    /**
     * Holds one centre card's views, applies its fonts and owns the two lists that bind fills for
     * the nested grids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;

        TextView txt_hospital_name_cowinSlotData_ad, txt_hospital_address_cowinSlotData_ad, txt_title_paid_button_cowinSlotData_ad, txt_title_free_button_cowinSlotData_ad;
        RelativeLayout lay_slot_list_cowinSlotData_ad;
        CutCornerView lay_free_button_cowinSlotData_ad, lay_paid_button_cowinSlotData_ad;
        LinearLayout lay_slot_data_sessions_cowinSlotData_ad;
        RecyclerView recyclerView_vaccine_fees_cowinSlotData_ad, recyclerView_slot_data_sessions_cowinSlotData_ad;

        //List
        private List<ContactModel> listItem_vaccine_fees, listItem_slot_data_sessions;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_slot_list_cowinSlotData_ad = (RelativeLayout) itemView.findViewById(R.id.lay_slot_list_cowinSlotData_ad);
            txt_hospital_name_cowinSlotData_ad = (TextView) itemView.findViewById(R.id.txt_hospital_name_cowinSlotData_ad);
            txt_hospital_address_cowinSlotData_ad = (TextView) itemView.findViewById(R.id.txt_hospital_address_cowinSlotData_ad);
            txt_title_paid_button_cowinSlotData_ad = (TextView) itemView.findViewById(R.id.txt_title_paid_button_cowinSlotData_ad);
            txt_title_free_button_cowinSlotData_ad = (TextView) itemView.findViewById(R.id.txt_title_free_button_cowinSlotData_ad);

            lay_paid_button_cowinSlotData_ad = (CutCornerView) itemView.findViewById(R.id.lay_paid_button_cowinSlotData_ad);
            lay_free_button_cowinSlotData_ad = (CutCornerView) itemView.findViewById(R.id.lay_free_button_cowinSlotData_ad);

            lay_slot_data_sessions_cowinSlotData_ad = (LinearLayout) itemView.findViewById(R.id.lay_slot_data_sessions_cowinSlotData_ad);
            recyclerView_vaccine_fees_cowinSlotData_ad = (RecyclerView) itemView.findViewById(R.id.recyclerView_vaccine_fees_cowinSlotData_ad);
            recyclerView_slot_data_sessions_cowinSlotData_ad = (RecyclerView) itemView.findViewById(R.id.recyclerView_slot_data_sessions_cowinSlotData_ad);

            //Font
            Typeface face_arial_bold = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial_bold.ttf");
            // Both fonts are loaded from assets each time a holder is built. If an asset file is
            // missing, holder construction throws.
            Typeface face_arial = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial.ttf");

            txt_hospital_name_cowinSlotData_ad.setTypeface(face_arial_bold);
            txt_hospital_address_cowinSlotData_ad.setTypeface(face_arial);
            txt_title_paid_button_cowinSlotData_ad.setTypeface(face_arial_bold);
            txt_title_free_button_cowinSlotData_ad.setTypeface(face_arial_bold);

            // Both lists start empty and only onBindViewHolder adds to them; nothing here clears
            // them.
            listItem_vaccine_fees = new ArrayList<>();
            listItem_slot_data_sessions = new ArrayList<>();
        }
    }
}
