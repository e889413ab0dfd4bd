/*
 * Lists vaccination sessions from ContactModel items and runs a slot-booking flow from a tapped
 * row. onBindViewHolder fills each row and shows a capacity badge or a booked badge, based on the
 * dose type in GlobalVariable. It also rebuilds parallel arrays (session id, slots, vaccine, date,
 * minimum age) indexed by list position. A row tap checks capacity and beneficiary age, copies the
 * row's details into adapter fields and GlobalVariable, then opens dialog_select_time_slot. A
 * chosen slot opens dialog_confirmation_time_slot_booking; confirming calls
 * book_cowin_slot_method_cowin, and a non-empty confirmation number then leads to
 * book_cowin_appointment_cowin. The adapter fields carry state between these steps, so the row tap
 * must fill them before any dialog or request reads them.
 */
package com.selriren.selriren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoWIN_SlotData_Sessions_Adapter extends RecyclerView.Adapter<CoWIN_SlotData_Sessions_Adapter.ViewHolder> {
    /**
     * Backing rows; the same list reference is handed to every ViewHolder, and getItemCount reads
     * its size.
     */
    private List<ContactModel> list;
    Context mctx;
    /**
     * The time-slot picker currently on screen. It is kept in a field so the confirmation dialog
     * can dismiss it once it has shown itself.
     */
    AlertDialog alertDialog_time_slot_cowinSlotDataSessions;
    /**
     * The booking confirmation dialog. Its close icon and both outcomes of the slot-booking
     * request dismiss it through this field.
     */
    AlertDialog alertDialog_confirmation_time_slot_booking_cowinSlotDataSessions;
    /**
     * Parallel arrays, each list.size() long, where index i holds a value from list item i. They
     * are rebuilt on every bind and read by the row click at getAdapterPosition(); a three-item
     * list gives three entries each, with index 2 from the third item.
     */
    String[] arr_session_id_cowinSlotDataSessions_ad;
    String[] arr_time_slot_cowinSlotDataSessions_ad;
    String[] arr_vaccine_name_cowinSlotDataSessions_ad;
    String[] arr_date_cowinSlotDataSessions_ad;
    String[] arr_min_age_cowinSlotDataSessions_ad;
    /**
     * Slot labels split from the tapped session's slot string. dialog_select_time_slot reads them
     * to fill up to seven buttons.
     */
    String[] arr_time_slot_single_slot_cowinSlotDataSessions_ad;

    /**
     * Details of the tapped session, copied in the row click and empty until the first click. The
     * confirmation dialog and the appointment request URL both read them.
     */
    String str_vaccine_name_cowinSlotDataSessions_ad= "";
    String str_date_cowinSlotDataSessions_ad= "";
    String str_hospital_name_cowinSlotDataSessions_ad= "";
    String str_hospital_full_address_cowinSlotDataSessions_ad= "";
    String str_hospital_address_cowinSlotDataSessions_ad= "";
    String str_state_cowinSlotDataSessions_ad= "";
    String str_district_cowinSlotDataSessions_ad= "";
    String str_pin_cowinSlotDataSessions_ad= "";

    /**
     * The context is cast to Activity in the click handlers and request callbacks, so it has to be
     * an Activity.
     */
    public CoWIN_SlotData_Sessions_Adapter(Context mctx, List<ContactModel> list){
        this.mctx=mctx;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mctx).inflate(R.layout.single_item_cowin_sessions_list,null);
        // The holder receives the adapter's own context and list.
        return new ViewHolder(view,mctx,list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are never recycled. Fields below are written only when their value is non-empty, so
        // a reused view would otherwise keep text from an earlier row.
        holder.setIsRecyclable(false);
        // Any exception while binding, such as equalsIgnoreCase called on a null getter result, is
        // caught and reported as a short toast. The row then stays partly filled.
        try{
            final ContactModel contactModel =  list.get(position);
            // Each bind replays the slide animation on the row container.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_slot_sessions_list_cowinSlotDataSessions_ad.startAnimation(animation);
            // Empty values are skipped, leaving whatever text the layout already holds.
            if(!contactModel.getCowin_slotDataSessions_date().equalsIgnoreCase(""))
            {
                holder.txt_date_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_date());
            }

            if(!contactModel.getCowin_slotDataSessions_vaccine().equalsIgnoreCase(""))
            {
                holder.txt_vaccine_name_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_vaccine());
            }

            // Dose type "1" or "2" chooses which capacity field drives the row. Any other value
            // leaves both badges and the capacity text as the layout defines them.
            if(GlobalVariable.str_cowin_dose_type.equalsIgnoreCase("1"))
            {
                // Capacity is compared as text, and only exactly "0" shows the booked badge. For
                // example, "12" shows the capacity badge and "0" shows the booked one.
                if(!contactModel.getCowin_slotDataSessions_available_capacity_dose1().equalsIgnoreCase("0"))
                {
                    holder.lay_dose_capacity_cowinSlotDataSessions_ad.setVisibility(View.VISIBLE);
                    holder.lay_title_booked_cowinSlotDataSessions_ad.setVisibility(View.GONE);
                }
                else
                {
                    holder.lay_dose_capacity_cowinSlotDataSessions_ad.setVisibility(View.GONE);
                    holder.lay_title_booked_cowinSlotDataSessions_ad.setVisibility(View.VISIBLE);
                }
                // The capacity text is written even when it is "0". The row click later parses 0
                // from it and shows the not-available dialog.
                if(!contactModel.getCowin_slotDataSessions_available_capacity_dose1().equalsIgnoreCase(""))
                {
                    holder.txt_dose_capacity_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_available_capacity_dose1());
                }
            }
            else if(GlobalVariable.str_cowin_dose_type.equalsIgnoreCase("2"))
            {
                // Same badge choice as dose 1, driven by the second-dose capacity.
                if(!contactModel.getCowin_slotDataSessions_available_capacity_dose2().equalsIgnoreCase("0"))
                {
                    holder.lay_dose_capacity_cowinSlotDataSessions_ad.setVisibility(View.VISIBLE);
                    holder.lay_title_booked_cowinSlotDataSessions_ad.setVisibility(View.GONE);
                }
                else
                {
                    holder.lay_dose_capacity_cowinSlotDataSessions_ad.setVisibility(View.GONE);
                    holder.lay_title_booked_cowinSlotDataSessions_ad.setVisibility(View.VISIBLE);
                }
                if(!contactModel.getCowin_slotDataSessions_available_capacity_dose2().equalsIgnoreCase(""))
                {
                    holder.txt_dose_capacity_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_available_capacity_dose2());
                }
            }

            // Min and max age are joined with no separator, and only the min value gates the
            // write. Min "45" with an empty max shows "45".
            if(!contactModel.getCowin_slotDataSessions_min_age_limit().equalsIgnoreCase(""))
            {
                holder.txt_age_limit_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_min_age_limit()+contactModel.getCowin_slotDataSessions_max_age_limit());
            }

            if(!contactModel.getCowin_slotDataSessions_hospital_name().equalsIgnoreCase(""))
            {
                holder.txt_hospital_name_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_hospital_name());
            }

            if(!contactModel.getCowin_slotDataSessions_hospital_address().equalsIgnoreCase(""))
            {
                // The full address joins address, district, state and pincode with ", ". For
                // example, "12 Main Rd", "North", "StateX" and "110001" become "12 Main Rd, North,
                // StateX, 110001". Only the address field is checked for emptiness.
                holder.txt_hospital_full_address_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_hospital_address()
                +", "+contactModel.getCowin_slotDataSessions_district_name() +", "+ contactModel.getCowin_slotDataSessions_state_name()
                        +", "+contactModel.getCowin_slotDataSessions_pincode());
            }

            // The short address is kept in its own view because the appointment request sends it
            // instead of the full one.
            if(!contactModel.getCowin_slotDataSessions_hospital_address().equalsIgnoreCase(""))
            {
                holder.txt_hospital_address_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_hospital_address());
            }

            if(!contactModel.getCowin_slotDataSessions_state_name().equalsIgnoreCase(""))
            {
                holder.txt_state_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_state_name());
            }

            if(!contactModel.getCowin_slotDataSessions_district_name().equalsIgnoreCase(""))
            {
                holder.txt_district_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_district_name());
            }

            if(!contactModel.getCowin_slotDataSessions_pincode().equalsIgnoreCase(""))
            {
                holder.txt_pin_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_pincode());
            }

            // The center id is shown in a view and later read back from it by the row click into
            // GlobalVariable.
            if(!contactModel.getCowin_slotDataSessions_hospital_center_id().equalsIgnoreCase(""))
            {
                holder.txt_hospital_center_id_cowinSlotDataSessions_ad.setText(contactModel.getCowin_slotDataSessions_hospital_center_id());
            }

            // All five arrays are rebuilt over the whole list on every bind, so after any bind
            // they mirror the full current list.
            arr_session_id_cowinSlotDataSessions_ad= new String[list.size()];
            arr_time_slot_cowinSlotDataSessions_ad=new String[list.size()];
            arr_vaccine_name_cowinSlotDataSessions_ad=new String[list.size()];
            arr_date_cowinSlotDataSessions_ad=new String[list.size()];
            arr_min_age_cowinSlotDataSessions_ad=new String[list.size()];

            for(int i=0;i<list.size();i++) {
                final ContactModel contactModel1 = list.get(i);
                arr_session_id_cowinSlotDataSessions_ad[i] = contactModel1.getCowin_slotDataSessions_session_id();
                // The slot string is stored raw and parsed into single slots only when a row is
                // tapped.
                arr_time_slot_cowinSlotDataSessions_ad[i] = contactModel1.getCowin_slotDataSessions_slots();
                arr_vaccine_name_cowinSlotDataSessions_ad[i] = contactModel1.getCowin_slotDataSessions_vaccine();
                arr_date_cowinSlotDataSessions_ad[i] = contactModel1.getCowin_slotDataSessions_date();
                arr_min_age_cowinSlotDataSessions_ad[i] = contactModel1.getCowin_slotDataSessions_min_age_limit();
            }
        }
        catch (Exception e){
            // The application context keeps the toast independent of the row's activity state.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes made to it by its owner need a notify call
        // before the view reflects them.
        return list.size();
    }

    /**
     * An inner class, so its click handler reads and writes the adapter's arrays and str_ fields
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Shadows the adapter's mctx but is the same object, passed in by onCreateViewHolder.
         */
        Context mctx;
        List<ContactModel> testList;


        RelativeLayout lay_slot_sessions_list_cowinSlotDataSessions_ad;
        CutCornerView lay_dose_capacity_cowinSlotDataSessions_ad,lay_title_booked_cowinSlotDataSessions_ad;

        TextView txt_date_cowinSlotDataSessions_ad,txt_dose_capacity_cowinSlotDataSessions_ad,
                txt_vaccine_name_cowinSlotDataSessions_ad, txt_age_limit_cowinSlotDataSessions_ad,
        txt_title_booked_cowinSlotDataSessions_ad,txt_hospital_name_cowinSlotDataSessions_ad;

        TextView txt_hospital_address_cowinSlotDataSessions_ad,txt_hospital_full_address_cowinSlotDataSessions_ad,
                txt_state_cowinSlotDataSessions_ad,txt_district_cowinSlotDataSessions_ad,txt_pin_cowinSlotDataSessions_ad;

        TextView txt_hospital_center_id_cowinSlotDataSessions_ad;

        public ViewHolder(@NonNull View itemView,Context mctx,List<ContactModel> testList) {
            super(itemView);
            this.mctx=mctx;
            this.testList=testList;

            lay_slot_sessions_list_cowinSlotDataSessions_ad=itemView.findViewById(R.id.lay_slot_sessions_list_cowinSlotDataSessions_ad);
            lay_dose_capacity_cowinSlotDataSessions_ad=itemView.findViewById(R.id.lay_dose_capacity_cowinSlotDataSessions_ad);
            lay_title_booked_cowinSlotDataSessions_ad=itemView.findViewById(R.id.lay_title_booked_cowinSlotDataSessions_ad);

            txt_date_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_date_cowinSlotDataSessions_ad);
            txt_dose_capacity_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_dose_capacity_cowinSlotDataSessions_ad);
            txt_vaccine_name_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_vaccine_name_cowinSlotDataSessions_ad);
            txt_age_limit_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_age_limit_cowinSlotDataSessions_ad);
            txt_title_booked_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_title_booked_cowinSlotDataSessions_ad);

            txt_hospital_name_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_hospital_name_cowinSlotDataSessions_ad);
            txt_hospital_address_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_hospital_address_cowinSlotDataSessions_ad);
            txt_hospital_full_address_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_hospital_full_address_cowinSlotDataSessions_ad);
            txt_state_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_state_cowinSlotDataSessions_ad);
            txt_district_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_district_cowinSlotDataSessions_ad);
            txt_pin_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_pin_cowinSlotDataSessions_ad);

            txt_hospital_center_id_cowinSlotDataSessions_ad=itemView.findViewById(R.id.txt_hospital_center_id_cowinSlotDataSessions_ad);

            // Fonts are loaded from assets for each new holder. The age limit gets the regular
            // face and the other row texts the bold one.
            Typeface face_arial_bold = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial_bold.ttf");
            Typeface face_arial = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial.ttf");
            txt_date_cowinSlotDataSessions_ad.setTypeface(face_arial_bold);
            txt_dose_capacity_cowinSlotDataSessions_ad.setTypeface(face_arial_bold);
            txt_vaccine_name_cowinSlotDataSessions_ad.setTypeface(face_arial_bold);
            txt_age_limit_cowinSlotDataSessions_ad.setTypeface(face_arial);
            txt_title_booked_cowinSlotDataSessions_ad.setTypeface(face_arial_bold);

            // The whole row container is the tap target that starts the booking flow.
            lay_slot_sessions_list_cowinSlotDataSessions_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes the parallel arrays built in onBindViewHolder.
                    final int position = getAdapterPosition();

                    // Capacity is parsed from the row's displayed text, so it reflects the dose
                    // field chosen during bind. Text "0" goes to the not-available dialog.
                    int int_dose_capacity= Integer.parseInt(txt_dose_capacity_cowinSlotDataSessions_ad.getText().toString());

                    if(int_dose_capacity>0)
                    {
                        // The beneficiary's age from GlobalVariable is compared with this
                        // session's minimum. Age 30 against minimum 45 shows the "Age not allow"
                        // alert, while 45 against 45 passes because the test is >=.
                        int int_benif_age= Integer.parseInt(GlobalVariable.str_cowin_benifi_age);
                        int int_benif_min_age= Integer.parseInt(arr_min_age_cowinSlotDataSessions_ad[position]);
                        if(int_benif_age>= int_benif_min_age) {
                            // The session id goes to GlobalVariable, where
                            // book_cowin_slot_method_cowin reads it for the booking URL.
                            GlobalVariable.str_cowin_session_id_slot_book = arr_session_id_cowinSlotDataSessions_ad[position];

                            // Vaccine and date come from the arrays, while the hospital details
                            // below are read back from this row's views.
                            str_vaccine_name_cowinSlotDataSessions_ad = arr_vaccine_name_cowinSlotDataSessions_ad[position];
                            str_date_cowinSlotDataSessions_ad = arr_date_cowinSlotDataSessions_ad[position];
                            // The trimmed view texts hold what bind wrote, or the layout's default
                            // text where bind skipped an empty value.
                            str_hospital_name_cowinSlotDataSessions_ad = txt_hospital_name_cowinSlotDataSessions_ad.getText().toString().trim();
                            str_hospital_full_address_cowinSlotDataSessions_ad = txt_hospital_full_address_cowinSlotDataSessions_ad.getText().toString().trim();
                            str_hospital_address_cowinSlotDataSessions_ad = txt_hospital_address_cowinSlotDataSessions_ad.getText().toString().trim();
                            str_state_cowinSlotDataSessions_ad = txt_state_cowinSlotDataSessions_ad.getText().toString().trim();
                            str_district_cowinSlotDataSessions_ad = txt_district_cowinSlotDataSessions_ad.getText().toString().trim();
                            str_pin_cowinSlotDataSessions_ad = txt_pin_cowinSlotDataSessions_ad.getText().toString().trim();
                            // The center id is stored globally for the booking URL.
                            GlobalVariable.str_cowin_hospital_center_id = txt_hospital_center_id_cowinSlotDataSessions_ad.getText().toString().trim();

                            // The raw slot string of the tapped session, in the list form the
                            // comment below describes.
                            String str_time_slot = arr_time_slot_cowinSlotDataSessions_ad[position];

                            // slots come as a JSON array string; strip brackets and quotes before splitting
                            String str_sub_arr_slot = str_time_slot.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\"", "");

                            // Splitting on commas gives one label per slot. For example,
                            // ["09:00AM-11:00AM","11:00AM-01:00PM"] becomes
                            // "09:00AM-11:00AM,11:00AM-01:00PM" after stripping, and then two
                            // labels.
                            arr_time_slot_single_slot_cowinSlotDataSessions_ad = str_sub_arr_slot.split(",");
                            if (arr_time_slot_single_slot_cowinSlotDataSessions_ad.length > 0) {
                                dialog_select_time_slot();
                            }
                        }
                        else
                        {
                            // Shown when the beneficiary is younger than the session minimum; this
                            // path opens no dialog.
                            GlobalVariable.Alerter_Error((Activity) mctx,"Age not allow");
                        }
                    }
                    else
                    {
                        // Shown when the parsed capacity is zero or less.
                        GlobalVariable.AwesomeErrorDialog((Activity) mctx,"Dose booking not available this time");
                    }
                }
            });
        }
    }



    /**
     * Builds and shows the slot picker from arr_time_slot_single_slot_cowinSlotDataSessions_ad,
     * which the row click must fill first. There are seven fixed slot buttons; labels past the
     * seventh get none, and unused buttons keep the layout's visibility.
     */
    public void dialog_select_time_slot()
    {

        final View confirmDialog= LayoutInflater.from(mctx).inflate(R.layout.dialog_cowin_time_slot_layout,null);
        ImageView img_close_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.img_close_cowinTimeSlot_ad);
        TextView
                txt_title_cowinTimeSlot_ad,txt_time_slot_1_cowinTimeSlot_ad,
                txt_time_slot_2_cowinTimeSlot_ad,txt_time_slot_3_cowinTimeSlot_ad,
                txt_time_slot_4_cowinTimeSlot_ad,txt_time_slot_5_cowinTimeSlot_ad,
                txt_time_slot_6_cowinTimeSlot_ad,txt_time_slot_7_cowinTimeSlot_ad;
        CutCornerView lay_time_slot_1_cowinTimeSlot_ad,lay_time_slot_2_cowinTimeSlot_ad,
                lay_time_slot_3_cowinTimeSlot_ad,lay_time_slot_4_cowinTimeSlot_ad,
        lay_time_slot_5_cowinTimeSlot_ad,lay_time_slot_6_cowinTimeSlot_ad,
        lay_time_slot_7_cowinTimeSlot_ad;

            txt_title_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_title_cowinTimeSlot_ad);
            txt_time_slot_1_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_1_cowinTimeSlot_ad);
            txt_time_slot_2_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_2_cowinTimeSlot_ad);
            txt_time_slot_3_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_3_cowinTimeSlot_ad);
            txt_time_slot_4_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_4_cowinTimeSlot_ad);
            txt_time_slot_5_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_5_cowinTimeSlot_ad);
            txt_time_slot_6_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_6_cowinTimeSlot_ad);
            txt_time_slot_7_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.txt_time_slot_7_cowinTimeSlot_ad);

            lay_time_slot_1_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_1_cowinTimeSlot_ad);
            lay_time_slot_2_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_2_cowinTimeSlot_ad);
            lay_time_slot_3_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_3_cowinTimeSlot_ad);
            lay_time_slot_4_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_4_cowinTimeSlot_ad);
            lay_time_slot_5_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_5_cowinTimeSlot_ad);
            lay_time_slot_6_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_6_cowinTimeSlot_ad);
            lay_time_slot_7_cowinTimeSlot_ad=confirmDialog.findViewById(R.id.lay_time_slot_7_cowinTimeSlot_ad);

            Typeface face_arial_bold = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial_bold.ttf");

            txt_title_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_1_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_2_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_3_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_4_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_5_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_6_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            txt_time_slot_7_cowinTimeSlot_ad.setTypeface(face_arial_bold);
            AlertDialog.Builder alert=new AlertDialog.Builder(mctx);
            alert.setView(confirmDialog);
            // The dialog is not cancelable, so only the close icon or choosing a slot (through the
            // confirmation dialog) removes it.
            alert.setCancelable(false);
            // Stored in a field so dialog_confirmation_time_slot_booking can dismiss it after
            // showing itself.
            alertDialog_time_slot_cowinSlotDataSessions =alert.create();
            alertDialog_time_slot_cowinSlotDataSessions.show();

            // Index i maps to button i+1. With three labels, buttons 1 to 3 are made visible and
            // get the texts at indexes 0 to 2.
            for(int i=0;i<arr_time_slot_single_slot_cowinSlotDataSessions_ad.length;i++)
            {
                if(i==0) {
                    lay_time_slot_1_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_1_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
                else if(i==1) {
                    lay_time_slot_2_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_2_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
                else if(i==2) {
                    lay_time_slot_3_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_3_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
                else if(i==3) {
                    lay_time_slot_4_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_4_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
                else if(i==4) {
                    lay_time_slot_5_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_5_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
                else if(i==5) {
                    lay_time_slot_6_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_6_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
                else if(i==6) {
                    lay_time_slot_7_cowinTimeSlot_ad.setVisibility(View.VISIBLE);
                    txt_time_slot_7_cowinTimeSlot_ad.setText(arr_time_slot_single_slot_cowinSlotDataSessions_ad[i]);
                }
            }

            // The close icon dismisses the picker without changing any stored booking state.
            img_close_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog_time_slot_cowinSlotDataSessions.dismiss();
                }
            });

        // Each slot button writes its trimmed text to GlobalVariable.str_cowin_time_slot before
        // opening the confirmation. Both the confirmation text and the booking URLs read the slot
        // from there.
        lay_time_slot_1_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_1_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });
        // Same as slot 1: stores this button's text as the chosen slot and opens the confirmation.
        lay_time_slot_2_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_2_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });
        lay_time_slot_3_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_3_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });
        lay_time_slot_4_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_4_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });
        lay_time_slot_5_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_5_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });
        lay_time_slot_6_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_6_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });
        // The last of the seven buttons, following the same pattern.
        lay_time_slot_7_cowinTimeSlot_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.str_cowin_time_slot = txt_time_slot_7_cowinTimeSlot_ad.getText().toString().trim();
                dialog_confirmation_time_slot_booking();
            }
        });

    }

    /**
     * Shows the chosen session, slot and beneficiary, taken from the adapter fields and
     * GlobalVariable. Its confirm button asks once more before sending the booking request.
     */
    public void dialog_confirmation_time_slot_booking()
    {
        final View confirmDialog= LayoutInflater.from(mctx).inflate(R.layout.dialog_confirmation_cowin_time_slot_booking_layout,null);
        ImageView img_close_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.img_close_cowinTimeSlotConfirmation_dia);
        TextView txt_title_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_title_cowinTimeSlotConfirmation_dia);
        TextView txt_hospital_name_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_hospital_name_cowinTimeSlotConfirmation_dia);
        TextView txt_hospital_address_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_hospital_address_cowinTimeSlotConfirmation_dia);
        TextView txt_vaccine_name_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_vaccine_name_cowinTimeSlotConfirmation_dia);
        TextView txt_date_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_date_cowinTimeSlotConfirmation_dia);
        TextView txt_time_slot_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_time_slot_cowinTimeSlotConfirmation_dia);
        TextView txt_benifi_name_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_benifi_name_cowinTimeSlotConfirmation_dia);
        TextView txt_benifi_refe_no_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.txt_benifi_refe_no_cowinTimeSlotConfirmation_dia);
        Button btn_confirm_cowinTimeSlotConfirmation_dia=confirmDialog.findViewById(R.id.btn_confirm_cowinTimeSlotConfirmation_dia);

        // Only the hospital address uses the regular face; every other text is bold.
        Typeface face_arial_bold = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mctx.getAssets(), "fonts/arial.ttf");
        txt_title_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);
        txt_hospital_name_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);
        txt_hospital_address_cowinTimeSlotConfirmation_dia.setTypeface(face_arial);
        txt_vaccine_name_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);
        txt_date_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);
        txt_time_slot_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);
        txt_benifi_name_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);
        txt_benifi_refe_no_cowinTimeSlotConfirmation_dia.setTypeface(face_arial_bold);

        // The dialog shows the full joined address, while the appointment request later sends the
        // short address field.
        txt_hospital_name_cowinTimeSlotConfirmation_dia.setText(str_hospital_name_cowinSlotDataSessions_ad);
        txt_hospital_address_cowinTimeSlotConfirmation_dia.setText(str_hospital_full_address_cowinSlotDataSessions_ad);
        txt_vaccine_name_cowinTimeSlotConfirmation_dia.setText("Vaccine Name : "+str_vaccine_name_cowinSlotDataSessions_ad);
        txt_date_cowinTimeSlotConfirmation_dia.setText("Date : "+str_date_cowinSlotDataSessions_ad);
        txt_time_slot_cowinTimeSlotConfirmation_dia.setText("Time : "+GlobalVariable.str_cowin_time_slot);
        // The beneficiary's name and reference number come from GlobalVariable values set outside
        // this adapter.
        txt_benifi_name_cowinTimeSlotConfirmation_dia.setText(GlobalVariable.str_cowin_benifi_name);
        txt_benifi_refe_no_cowinTimeSlotConfirmation_dia.setText("Reference ID : "+GlobalVariable.str_cowin_benifi_reference_no);

        AlertDialog.Builder alert=new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        // Kept in a field so its close icon and both slot-booking callbacks can dismiss it.
        alertDialog_confirmation_time_slot_booking_cowinSlotDataSessions =alert.create();
        alertDialog_confirmation_time_slot_booking_cowinSlotDataSessions.show();
        // The picker is dismissed only after the confirmation has been shown, switching from one
        // dialog to the other.
        alertDialog_time_slot_cowinSlotDataSessions.dismiss();

        img_close_cowinTimeSlotConfirmation_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_confirmation_time_slot_booking_cowinSlotDataSessions.dismiss();
            }
        });

        // Only "Yes" sends the booking request. "No" closes just the prompt and leaves the
        // confirmation dialog open.
        btn_confirm_cowinTimeSlotConfirmation_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new iOSDialogBuilder(mctx)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" +"क्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // The request runs asynchronously, so the prompt closes while the
                                // loader from book_cowin_slot_method_cowin is showing.
                                book_cowin_slot_method_cowin();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });
    }

    /**
     * Books the chosen slot with a GET request built from GlobalVariable values. A non-empty
     * appointment_confirmation_no in the reply triggers book_cowin_appointment_cowin. Without a
     * network, only a toast is shown and the dialogs stay open.
     */
    public void book_cowin_slot_method_cowin()
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // An indeterminate loader whose content is swapped for the custom layout, with an
            // animated drawable loaded into it by Glide.
            final ProgressDialog progressDialog_cowin = ProgressDialog.show(mctx,null,null,true);
            progressDialog_cowin.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the loader layout visible.
            // requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(progressDialog_cowin.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog_cowin.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mctx).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Every parameter comes from GlobalVariable: auth, center id and session id set by the
            // row click, the slot set by the picker, the dose type and the beneficiary reference.
            String getURL_cowin_book_slot="http://203.0.113.10/cowin/slot_book.php?auth="+GlobalVariable.str_cowin_auth+"&center_id="+GlobalVariable.str_cowin_hospital_center_id+
                    "&session_id="+GlobalVariable.str_cowin_session_id_slot_book+"&slot="+GlobalVariable.str_cowin_time_slot
                    +"&dose="+GlobalVariable.str_cowin_dose_type+"&benno="+GlobalVariable.str_cowin_benifi_reference_no;
            JsonObjectRequest jsonObjectRequest_cowin_book_slot = new JsonObjectRequest(Request.Method.GET,getURL_cowin_book_slot,null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Both dialogs close on any parsed reply, before its content is inspected.
                    alertDialog_confirmation_time_slot_booking_cowinSlotDataSessions.dismiss();
                    progressDialog_cowin.dismiss();
                    try {
                        // An empty object shows nothing. A non-empty confirmation number starts
                        // the appointment request and an empty one shows the generic error. An
                        // "error" key shows its own message, and a reply with neither key shows
                        // nothing.
                        if (response.length() > 0) {
                            if(response.has("appointment_confirmation_no"))
                            {
                                String str_appointment_confirmation_no_repo= response.getString("appointment_confirmation_no");
                                if(!str_appointment_confirmation_no_repo.equalsIgnoreCase(""))
                                {
                                    book_cowin_appointment_cowin(str_appointment_confirmation_no_repo);
                                }
                                else
                                {
                                    GlobalVariable.AwesomeErrorDialog((Activity) mctx,mctx.getResources().getString(R.string.error));
                                }
                            }
                            else if(response.has("error"))
                            {
                                GlobalVariable.AwesomeErrorDialog((Activity) mctx,response.getString("error"));
                            }


                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or timeout failure closes the loader and the confirmation dialog
                    // without showing an error.
                    progressDialog_cowin.dismiss();
                    alertDialog_confirmation_time_slot_booking_cowinSlotDataSessions.dismiss();
                }
            });

            // A new request queue is created for each call.
            RequestQueue requestQueue_cowin = Volley.newRequestQueue(mctx);
            // The timeout is 60000 ms with one retry. The backoff multiplier raises the retry
            // timeout to 60000 + 60000 × 1.0 = 120000 ms before the error listener runs.
            jsonObjectRequest_cowin_book_slot.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue_cowin.add(jsonObjectRequest_cowin_book_slot);
        }
        else
        {
            // Offline: nothing is sent and the confirmation dialog remains open.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the confirmed booking with the API at ServerUtils.Base_url_Api. It sends the member,
     * mobile number, center details, vaccine, date, time, beneficiary and the confirmation number
     * from the slot booking. Success shows a dialog that navigates back.
     */
    public void book_cowin_appointment_cowin(final String str_appointment_confirmation_no)
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            final ProgressDialog progressDialog_cowin = ProgressDialog.show(mctx,null,null,true);
            progressDialog_cowin.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog_cowin.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog_cowin.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mctx).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Only spaces are escaped, as %20; "City Hospital" becomes "City%20Hospital". The
            // district is sent as block_name and the short address as address.
            String getURL_cowin_book_appointment=ServerUtils.Base_url_Api+"cowinAppointment.aspx?memberid="
                    +GlobalVariable.id+"&mobileno="+GlobalVariable.str_cowin_mobile_number.replaceAll(" ", "%20")
                    +"&centername="+str_hospital_name_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&address="+str_hospital_address_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&block_name="+str_district_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&state_name="+str_state_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&pincode="+str_pin_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&vacainname="+str_vaccine_name_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&vacaindate="+str_date_cowinSlotDataSessions_ad.replaceAll(" ", "%20")
                    +"&vacaintime="+GlobalVariable.str_cowin_time_slot.replaceAll(" ", "%20")
                    +"&Appointmentname="+GlobalVariable.str_cowin_benifi_name.replaceAll(" ", "%20")
                    +"&Appointmentrefno="+GlobalVariable.str_cowin_benifi_reference_no.replaceAll(" ", "%20")
                    +"&confirmation_no="+str_appointment_confirmation_no.replaceAll(" ", "%20");

            // The reply is a JSON array, and only its first object's Error_Code is read.
            JsonArrayRequest jsonArrayRequest_cowin_book_appointment = new JsonArrayRequest(Request.Method.GET, getURL_cowin_book_appointment, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        progressDialog_cowin.dismiss();
                        if (response.length() > 0) {
                            String str_error_code= response.getJSONObject(0).getString("Error_Code");

                            // "200", matched case-insensitively as text, counts as success. Any
                            // other code, or an empty array, shows the generic error string.
                            if(str_error_code.equalsIgnoreCase("200")) {
                                new iOSDialogBuilder(mctx)
                                        .setTitle("Success")
                                        .setSubtitle("\nAppointment Confirmed")
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("OK", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                // Both buttons set the back-fragment flag to
                                                // "Slot_Schedule" before triggering the activity's
                                                // back navigation.
                                                GlobalVariable.str_cowin_page_back_frag = "Slot_Schedule";
                                                ((Activity) mctx).onBackPressed();
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeListener("Cancel", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                GlobalVariable.str_cowin_page_back_frag = "Slot_Schedule";
                                                ((Activity) mctx).onBackPressed();
                                                dialog.dismiss();

                                            }
                                        }).build().show();
                            }
                            else
                            {
                                GlobalVariable.AwesomeErrorDialog((Activity) mctx,mctx.getResources().getString(R.string.error));
                            }
                        }
                        else
                        {
                            GlobalVariable.AwesomeErrorDialog((Activity) mctx,mctx.getResources().getString(R.string.error));
                        }
                    }
                    catch (JSONException e) {
                        // A reply without Error_Code lands here, closing the loader and showing
                        // the generic error.
                        progressDialog_cowin.dismiss();
                        e.printStackTrace();
                        GlobalVariable.AwesomeErrorDialog((Activity) mctx,mctx.getResources().getString(R.string.error));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike the slot booking, a network failure here shows the generic error
                    // dialog.
                    progressDialog_cowin.dismiss();
                    GlobalVariable.AwesomeErrorDialog((Activity) mctx,mctx.getResources().getString(R.string.error));
                }
            });
            RequestQueue requestQueue_cowin = Volley.newRequestQueue(mctx);
            // Same policy as the slot booking: 60000 ms, then one retry at 120000 ms.
            jsonArrayRequest_cowin_book_appointment.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue_cowin.add(jsonArrayRequest_cowin_book_appointment);
        }
        else
        {
            // Offline: the appointment is not recorded, even though the slot booking already
            // returned a confirmation number.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

}
