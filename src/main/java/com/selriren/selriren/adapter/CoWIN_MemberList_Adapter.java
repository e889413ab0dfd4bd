/*
 * Fills a RecyclerView of beneficiaries from a list of ContactModel rows, turning each row's
 * vaccination status string and its appointments JSON into which dose panels, buttons, icons and
 * colours are shown. onBindViewHolder reads the model, derives dose 2 due and last dates and the
 * days remaining through get_date_after_add_days and get_date_diffrence_days, and refreshes three
 * parallel per-position arrays. The click listeners set up once in each ViewHolder read those
 * arrays at the tapped adapter position. Schedule buttons store beneficiary data in GlobalVariable
 * static fields and open a schedule fragment through MainActivity, while certificate and receipt
 * taps hand a download request to the owning CoWin_MemberList_Fragment. The listeners therefore
 * depend on a bind having filled the arrays first, on the context being a MainActivity and on the
 * fragment being a CoWin_MemberList_Fragment.
 */
package com.selriren.selriren.adapter;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.CoWin_MemberList_Fragment;
import com.selriren.selriren.fragment.CoWin_Schedule_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter whose rows are ViewHolder instances; it keeps the caller's list object as given, so
 * getItemCount and every bind read that same list rather than a copy.
 */
public class CoWIN_MemberList_Adapter extends RecyclerView.Adapter<CoWIN_MemberList_Adapter.ViewHolder> {
    /**
     * Source rows; adapter position n is element n of this list, and the list must be non-null
     * because getItemCount calls size on it.
     */
    private List<ContactModel> list;
    /**
     * Context used to inflate rows, resolve colours, load animations and show the error toast;
     * each ViewHolder also receives it and casts it to MainActivity on schedule taps, so it must
     * be that activity.
     */
    Context mctx;
    /**
     * Owning fragment; certificate and receipt taps cast it to CoWin_MemberList_Fragment to start
     * a download, so any other fragment type throws ClassCastException on those taps.
     */
    Fragment fragment;

    // Per-position data read by the click handlers
    String[] arr_benifi_refe_no;
    /**
     * Beneficiary names by position, copied from the list during binding and written to
     * GlobalVariable when a schedule button is tapped.
     */
    String[] arr_benifi_name;
    /**
     * Raw appointments JSON text by position, parsed again by the receipt icon listeners at tap
     * time instead of reading anything from the bound views.
     */
    String[] arr_appointment_data;

    /**
     * Stores the three references without copying or checking them; the per-position arrays stay
     * null until the first onBindViewHolder reaches its end.
     */
    public CoWIN_MemberList_Adapter(Context mctx, List<ContactModel> list, Fragment fragment) {
        this.mctx = mctx;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a row without attaching it to the parent and passes the adapter's context and
        // list to the holder, which looks up its views, sets fonts and attaches click listeners
        // once here rather than on every bind.
        return new ViewHolder(LayoutInflater.from(this.mctx).inflate(R.layout.single_item_cowin_member_list, null), this.mctx, this.list);
    }

    /**
     * Called by RecyclerView whenever a holder is shown for a position; it sets the status block,
     * the personal fields and then refreshes the per-position arrays, in that order.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One try wraps the whole bind, so any JSON, substring or index failure stops the
        // remaining steps for this row, including the array refresh at the end, and shows a short
        // "AD_Error" toast instead of crashing.
        try {
            // List.get throws for a position outside the list; the outer catch turns that into the
            // toast.
            final ContactModel contactModel = this.list.get(position);
            // The slide animation is loaded and started on each bind, so a row animates again
            // whenever it is rebound while scrolling.
            Animation animation = AnimationUtils.loadAnimation(this.mctx, R.anim.anim_down_slow);
            holder.lay_member_list_cowinMemberList_ad.startAnimation(animation);
            // Only the three status strings below, compared ignoring case, change the dose panels;
            // an empty status or any other value leaves them untouched.
            if (!contactModel.getCowin_memberList_vaccination_status().equalsIgnoreCase("")) {
                String str_vaccination_status_ad = contactModel.getCowin_memberList_vaccination_status();
                // Not Vaccinated: only the dose 1 panel is shown, with a waiting icon, and the
                // appointments JSON then chooses between the Schedule button and the reschedule
                // layout.
                if (str_vaccination_status_ad.equalsIgnoreCase("Not Vaccinated")) {
                    holder.txt_vaccination_status_cowinMemberList_ad.setText(str_vaccination_status_ad);
                    holder.txt_vaccination_status_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.black_Color));
                    holder.lay_vaccination_status_cowinMemberList_ad.setBackgroundResource(R.color.yellow);
                    holder.lay_dose_1_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    holder.lay_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.lay_left_for_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_waiting);
                    // The appointments field must hold JSON array text; anything else, including
                    // an empty string, makes the JSONArray constructor throw JSONException into
                    // the outer catch.
                    JSONArray jsonArray_appointments_vaccination_status = new JSONArray(contactModel.getCowin_memberList_appointments());
                    // No appointment yet: Schedule is offered for dose 1 and the title and details
                    // are shown in red.
                    if (jsonArray_appointments_vaccination_status.length() == 0) {
                        holder.btn_schedule_dose_1_cowinMemberList_ad.setVisibility(View.VISIBLE);
                        holder.lay_re_schedule_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.btn_certificate_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText("Appointment not scheduled");
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
                    } else {
                        // With at least one appointment the reschedule layout is shown and only
                        // the first entry is read, whatever its dose value.
                        holder.btn_schedule_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.lay_re_schedule_dose_1_cowinMemberList_ad.setVisibility(View.VISIBLE);
                        holder.btn_certificate_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                        JSONObject jsonObject_not_vaccinated = jsonArray_appointments_vaccination_status.getJSONObject(0);
                        holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.secondaryDarkColor));
                        // Name, date and slot are joined with commas, e.g. values "A", "D" and "S"
                        // give "A,D,S"; a missing key makes getString throw into the outer catch.
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText(jsonObject_not_vaccinated.getString("name") + "," + jsonObject_not_vaccinated.getString("date") + "," + jsonObject_not_vaccinated.getString("slot"));
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.secondaryDarkColor));
                    }
                } else if (str_vaccination_status_ad.equalsIgnoreCase("Partially Vaccinated")) {
                    holder.txt_vaccination_status_cowinMemberList_ad.setText(str_vaccination_status_ad);
                    holder.txt_vaccination_status_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.white_Color));
                    holder.lay_vaccination_status_cowinMemberList_ad.setBackgroundResource(R.color.green_2);
                    holder.lay_dose_1_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    holder.lay_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    holder.lay_left_for_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    holder.btn_schedule_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.lay_re_schedule_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.btn_certificate_dose_1_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    // Dose 2 title defaults to red; the loop below recolours it only when a dose 2
                    // appointment exists.
                    holder.txt_title_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
                    // Days between today and the dose 2 due date
                    holder.txt_left_for_dose_2_cowinMemberList_ad.setText(get_date_diffrence_days(get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), contactModel.getCowin_memberList_vaccine().equalsIgnoreCase("COVISHIELD") ? 84 : 28)) + " Days - Left for Dose 2");
                    // From here the appointments JSON decides the dose 1 details and whether dose
                    // 2 offers Schedule or reschedule.
                    JSONArray jsonArray_appointments_partially_vaccinated = new JSONArray(contactModel.getCowin_memberList_appointments());
                    // Empty list: dose 1 shows as given without details, and dose 2 offers
                    // Schedule with a window computed from the dose 1 date.
                    if (jsonArray_appointments_partially_vaccinated.length() == 0) {
                        holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                        // The vaccine name is shown after " | " next to the dose 1 title.
                        holder.txt_vaccine_dose_1_cowinMemberList_ad.setText(" | " + contactModel.getCowin_memberList_vaccine());
                        holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText("Appointment details not available");
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                        holder.btn_schedule_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                        holder.lay_re_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.btn_certificate_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.img_right_pending_dose_2_cowinMemberList_ad.setImageResource(R.drawable.img_waiting);
                        // The vaccine picks the dose 2 window: COVISHIELD gives a due date 84 days
                        // and a last date 112 days after dose 1, any other vaccine 28 and 42 days;
                        // the dose 1 date must be dd-MM-yyyy for get_date_after_add_days to parse
                        // it.
                        if (contactModel.getCowin_memberList_vaccine().equalsIgnoreCase("COVISHIELD")) {
                            holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText("Due Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 84) + ",Last Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 112));
                        } else {
                            holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText("Due Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 28) + ",Last Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 42));
                        }
                        holder.txt_appointment_details_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
                    } else {
                        // The object read from index 0 is replaced at the top of each pass, so
                        // every pass works on entry i.
                        JSONObject jsonObject_partially_vaccination = jsonArray_appointments_partially_vaccinated.getJSONObject(0);
                        // Every entry is visited; when several entries share a dose number, the
                        // last one applied is what the views show.
                        for (int i = 0; i < jsonArray_appointments_partially_vaccinated.length(); i++) {
                            // The per-entry try means an entry that is not an object or lacks
                            // dose, name, date or slot only ends its own pass; later entries are
                            // still applied.
                            try {
                                jsonObject_partially_vaccination = jsonArray_appointments_partially_vaccinated.getJSONObject(i);
                                if (jsonArray_appointments_partially_vaccinated.getJSONObject(i).getString("dose").equalsIgnoreCase("1")) {
                                    holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                    holder.txt_vaccine_dose_1_cowinMemberList_ad.setText(" | " + contactModel.getCowin_memberList_vaccine());
                                    holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText(jsonObject_partially_vaccination.getString("name") + "," + jsonObject_partially_vaccination.getString("date") + "," + jsonObject_partially_vaccination.getString("slot"));
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                } else if (!has_dose(jsonArray_appointments_partially_vaccinated, "1")) {
                                    holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                    holder.txt_vaccine_dose_1_cowinMemberList_ad.setText(" | " + contactModel.getCowin_memberList_vaccine());
                                    holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText("Appointment details not available");
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                }
                                // This dose 2 check is separate from the dose 1 check, so each
                                // pass tests both even though one entry matches at most one dose.
                                if (jsonArray_appointments_partially_vaccinated.getJSONObject(i).getString("dose").equalsIgnoreCase("2")) {
                                    // A dose 2 appointment is listed but not yet given: the
                                    // reschedule layout replaces Schedule, the icon stays waiting
                                    // and the entry's name, date and slot are shown.
                                    holder.btn_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.lay_re_schedule_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                                    holder.btn_certificate_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.img_right_pending_dose_2_cowinMemberList_ad.setImageResource(R.drawable.img_waiting);
                                    holder.txt_title_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.secondaryDarkColor));
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText(jsonObject_partially_vaccination.getString("name") + "," + jsonObject_partially_vaccination.getString("date") + "," + jsonObject_partially_vaccination.getString("slot"));
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.secondaryDarkColor));
                                } else if (!has_dose(jsonArray_appointments_partially_vaccinated, "2")) {
                                    holder.btn_schedule_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                                    holder.lay_re_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.btn_certificate_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.txt_title_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
                                    holder.img_right_pending_dose_2_cowinMemberList_ad.setImageResource(R.drawable.img_waiting);
                                    // Same 84 and 112 versus 28 and 42 day windows as the
                                    // empty-list case above.
                                    if (contactModel.getCowin_memberList_vaccine().equalsIgnoreCase("COVISHIELD")) {
                                        holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText("Due Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 84) + ",Last Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 112));
                                    } else {
                                        holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText("Due Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 28) + ",Last Date " + get_date_after_add_days(contactModel.getCowin_memberList_dose1_date(), 42));
                                    }
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (str_vaccination_status_ad.equalsIgnoreCase("Vaccinated")) {
                    holder.txt_vaccination_status_cowinMemberList_ad.setText(str_vaccination_status_ad);
                    holder.txt_vaccination_status_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.white_Color));
                    holder.lay_vaccination_status_cowinMemberList_ad.setBackgroundResource(R.color.green_2);
                    holder.lay_dose_1_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    holder.lay_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                    holder.lay_left_for_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.btn_schedule_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.lay_re_schedule_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                    holder.btn_certificate_dose_1_cowinMemberList_ad.setVisibility(View.GONE);
                    JSONArray jsonArray_appointments_vaccinated = new JSONArray(contactModel.getCowin_memberList_appointments());
                    // With no appointments both doses show as given with "Appointment details not
                    // available" and dose 2 offers the certificate button.
                    if (jsonArray_appointments_vaccinated.length() == 0) {
                        holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                        holder.txt_vaccine_dose_1_cowinMemberList_ad.setText(" | " + contactModel.getCowin_memberList_vaccine());
                        holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText("Appointment details not available");
                        holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                        holder.btn_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.lay_re_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                        holder.btn_certificate_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                        holder.txt_title_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                        holder.img_right_pending_dose_2_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                        holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText("Appointment details not available");
                        holder.txt_appointment_details_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                    } else {
                        // Same loop shape as the partially vaccinated case, but a dose 2 entry
                        // marks dose 2 as given with a tick and certificate rather than offering
                        // reschedule.
                        JSONObject jsonObject_vaccinated = jsonArray_appointments_vaccinated.getJSONObject(0);
                        for (int i = 0; i < jsonArray_appointments_vaccinated.length(); i++) {
                            try {
                                jsonObject_vaccinated = jsonArray_appointments_vaccinated.getJSONObject(i);
                                // The dose value is read once per pass; a missing key throws and
                                // the inner catch skips this entry.
                                String str_dose_name = jsonArray_appointments_vaccinated.getJSONObject(i).getString("dose");
                                if (str_dose_name.equalsIgnoreCase("1")) {
                                    holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                    holder.txt_vaccine_dose_1_cowinMemberList_ad.setText(" | " + contactModel.getCowin_memberList_vaccine());
                                    holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText(jsonObject_vaccinated.getString("name") + "," + jsonObject_vaccinated.getString("date") + "," + jsonObject_vaccinated.getString("slot"));
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                } else if (!has_dose(jsonArray_appointments_vaccinated, "1")) {
                                    holder.txt_title_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                    holder.txt_vaccine_dose_1_cowinMemberList_ad.setText(" | " + contactModel.getCowin_memberList_vaccine());
                                    holder.img_right_pending_dose_1_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setText("Appointment details not available");
                                    holder.txt_appointment_details_dose_1_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                }
                                // Tested independently of the dose 1 result for the same entry.
                                if (str_dose_name.equalsIgnoreCase("2")) {
                                    holder.btn_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.lay_re_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.btn_certificate_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                                    holder.img_right_pending_dose_2_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                                    holder.txt_title_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText(jsonObject_vaccinated.getString("name") + "," + jsonObject_vaccinated.getString("date") + "," + jsonObject_vaccinated.getString("slot"));
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                } else if (!has_dose(jsonArray_appointments_vaccinated, "2")) {
                                    holder.btn_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.lay_re_schedule_dose_2_cowinMemberList_ad.setVisibility(View.GONE);
                                    holder.btn_certificate_dose_2_cowinMemberList_ad.setVisibility(View.VISIBLE);
                                    holder.txt_title_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                    holder.img_right_pending_dose_2_cowinMemberList_ad.setImageResource(R.drawable.img_right_sign);
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setText("Appointment details not available");
                                    holder.txt_appointment_details_dose_2_cowinMemberList_ad.setTextColor(ContextCompat.getColor(this.mctx, R.color.green_2));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Each field below is set only when its value is non-empty; an empty value leaves the
            // view's text unchanged.
            if (!contactModel.getCowin_memberList_name().equalsIgnoreCase("")) {
                holder.txt_name_cowinMemberList_ad.setText(contactModel.getCowin_memberList_name());
            }
            if (!contactModel.getCowin_memberList_photo_id_type().equalsIgnoreCase("")) {
                holder.txt_photo_id_cowinMemberList_ad.setText("Photo ID : " + contactModel.getCowin_memberList_photo_id_type());
            }
            // Reference id is shown split: all but the last 4 digits, then the last 4 highlighted
            if (!contactModel.getCowin_memberList_beneficiary_reference_id().equalsIgnoreCase("")) {
                holder.txt_ref_id_cowinMemberList.setText("" + contactModel.getCowin_memberList_beneficiary_reference_id().substring(0, contactModel.getCowin_memberList_beneficiary_reference_id().length() - 4));  
                // Example: a 14-character id puts its first 10 characters in the first view and
                // characters 10 to 13 here in red; an id shorter than four characters makes
                // substring throw, ending the bind in the outer catch.
                holder.txt_ref_id_last_4_digit_cowinMemberList.setText(contactModel.getCowin_memberList_beneficiary_reference_id().substring(contactModel.getCowin_memberList_beneficiary_reference_id().length() - 4));
                holder.txt_ref_id_last_4_digit_cowinMemberList.setTextColor(ContextCompat.getColor(this.mctx, R.color.red_color));
            }
            // The same last four characters of the reference id are shown again in the secret-code
            // view.
            if (!contactModel.getCowin_memberList_beneficiary_reference_id().equalsIgnoreCase("")) {
                holder.txt_secret_code_cowinMemberList.setText(contactModel.getCowin_memberList_beneficiary_reference_id().substring(contactModel.getCowin_memberList_beneficiary_reference_id().length() - 4));
            }
            if (!contactModel.getCowin_memberList_birth_year().equalsIgnoreCase("")) {
                holder.txt_year_of_birth_cowinMemberList.setText(contactModel.getCowin_memberList_birth_year());
            }
            // The photo id number is masked to "XXXX-" plus its last four characters, e.g. a
            // 12-character number ending in 7788 shows as XXXX-7788; fewer than four characters
            // throws into the outer catch.
            if (!contactModel.getCowin_memberList_photo_id_number().equalsIgnoreCase("")) {
                holder.txt_id_number_cowinMemberList.setText("XXXX-" + contactModel.getCowin_memberList_photo_id_number().substring(contactModel.getCowin_memberList_photo_id_number().length() - 4));
            }
            // The three arrays are rebuilt from the whole list on every bind, so their length
            // matches the list size at the latest bind, and click handlers index them by adapter
            // position.
            this.arr_benifi_refe_no = new String[this.list.size()];
            this.arr_benifi_name = new String[this.list.size()];
            this.arr_appointment_data = new String[this.list.size()];
            // Copies each row's reference id, name and raw appointments JSON into the arrays at
            // the same index as the list.
            for (int i = 0; i < this.list.size(); i++) {
                ContactModel contactModel_p = this.list.get(i);
                this.arr_benifi_refe_no[i] = contactModel_p.getCowin_memberList_beneficiary_reference_id();
                this.arr_benifi_name[i] = contactModel_p.getCowin_memberList_name();
                this.arr_appointment_data[i] = contactModel_p.getCowin_memberList_appointments();
            }
        } catch (Exception e) {
            // Every exception from the bind ends here; only a short toast is shown and the
            // exception detail is dropped.
            Toast.makeText(this.mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list each time, so it follows changes made to that list
        // object.
        return this.list.size();
    }

    /**
     * Reports whether any entry has a dose value equal to str_dose, ignoring case. optJSONObject
     * yields null for entries that are not objects, which are skipped, and optString gives "" for
     * a missing dose, so malformed entries never throw here. Example: [{"dose":"1"},{"dose":"2"}]
     * gives true for "2" and false for "3"; an empty array gives false.
     */
    private boolean has_dose(JSONArray jsonArray, String str_dose) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null && jsonObject.optString("dose").equalsIgnoreCase(str_dose)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses str_date as dd-MM-yyyy, adds int_days calendar days and returns the result as dd MMM
     * yyyy with month abbreviations from the default locale; both formatters are built on each
     * call.
     */
    public String get_date_after_add_days(String str_date, int int_days) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        try {
            // A parse failure is printed and ignored, so the Calendar keeps the current time from
            // getInstance and the result becomes today plus int_days.
            c.setTime(format.parse(str_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add rolls over month and year ends, so adding 28 days to a day near a month's
        // end lands in the following month.
        c.add(Calendar.DATE, int_days);
        // The dd MMM yyyy output is the shape get_date_diffrence_days parses back.
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
        return format1.format(new Date(c.getTimeInMillis()));
    }

    /**
     * Returns the whole days from today to str_final_date as text, negative once that date has
     * passed; str_final_date must be dd MMM yyyy with month names of the default locale, as
     * get_date_after_add_days produces.
     */
    public String get_date_diffrence_days(String str_final_date) {
        // Starts empty so a parse failure returns "", and the banner then reads " Days - Left for
        // Dose 2".
        String str_days_left = "";
        Date curDate = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // Today is formatted and parsed back so its time of day is dropped and both dates start at
        // midnight; without this the hours already passed today would reduce the difference.
        String CurrentDate = dateFormat.format(curDate);
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy");
        try {
            Date date1 = simpleDate.parse(CurrentDate);
            Date date2 = simpleDate.parse(str_final_date);
            // Milliseconds apart divided by AlarmManager.INTERVAL_DAY, 86,400,000, with integer
            // division truncating toward zero: a due date 10 days ahead gives 864,000,000 /
            // 86,400,000 = 10, one 3 days past gives -3.
            long dayDifference = (date2.getTime() - date1.getTime()) / AlarmManager.INTERVAL_DAY;
            str_days_left = Long.toString(dayDifference);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_days_left;
    }

    /**
     * Inner non-static class so its listeners can reach the adapter's arrays and fragment through
     * CoWIN_MemberList_Adapter.this.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_vaccination_status_cowinMemberList_ad,
                txt_name_cowinMemberList_ad, txt_photo_id_cowinMemberList_ad, txt_ref_id_cowinMemberList, txt_ref_id_last_4_digit_cowinMemberList,
                txt_secret_code_cowinMemberList, txt_year_of_birth_cowinMemberList, txt_id_number_cowinMemberList, txt_title_ref_id_cowinMemberList, txt_title_secret_code_cowinMemberList, txt_title_year_of_birth_cowinMemberList, txt_title_id_number_cowinMemberList,
                txt_title_schedule_dose_1_cowinMemberList_ad, txt_title_dose_1_cowinMemberList_ad,
                txt_title_certificate_dose_1_cowinMemberList_ad, txt_vaccine_dose_1_cowinMemberList_ad,
                txt_appointment_details_dose_1_cowinMemberList_ad, txt_title_schedule_dose_2_cowinMemberList_ad,
                txt_title_re_schedule_dose_2_cowinMemberList_ad, txt_title_certificate_dose_2_cowinMemberList_ad,
                txt_title_dose_2_cowinMemberList_ad, txt_appointment_details_dose_2_cowinMemberList_ad, txt_left_for_dose_2_cowinMemberList_ad;
        /**
         * Same context the adapter holds; the schedule listeners cast it to MainActivity.
         */
        Context mctx;
        RelativeLayout lay_member_list_cowinMemberList_ad, lay_dose_1_cowinMemberList_ad, lay_dose_2_cowinMemberList_ad;
        LinearLayout lay_vaccination_status_cowinMemberList_ad, lay_re_schedule_dose_1_cowinMemberList_ad, lay_re_schedule_dose_2_cowinMemberList_ad;
        ImageView img_right_pending_dose_1_cowinMemberList_ad, img_right_pending_dose_2_cowinMemberList_ad;
        /**
         * These CutCornerView fields serve as the tappable buttons and the days-left banner;
         * binding sets their visibility per row.
         */
        CutCornerView btn_schedule_dose_1_cowinMemberList_ad, btn_schedule_dose_2_cowinMemberList_ad, lay_left_for_dose_2_cowinMemberList_ad,
                btn_certificate_dose_1_cowinMemberList_ad, btn_certificate_dose_2_cowinMemberList_ad, btn_re_schedule_dose_1_cowinMemberList_ad,
                btn_re_schedule_dose_2_cowinMemberList_ad;

        /**
         * Keeps the list reference passed at creation; the listeners read the adapter's arrays
         * instead of this list.
         */
        List<ContactModel> testList;
        /**
         * Receipt icons whose taps look up the appointment id of the matching dose.
         */
        ImageView img_appointment_receipt_dose_1_cowinMemberList_ad, img_appointment_receipt_dose_2_cowinMemberList_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            // Each findViewById looks up an id in the inflated row; an id missing from the layout
            // yields null, and the typeface or listener calls below would then throw.
            this.lay_member_list_cowinMemberList_ad = itemView.findViewById(R.id.lay_member_list_cowinMemberList_ad);
            this.lay_vaccination_status_cowinMemberList_ad = itemView.findViewById(R.id.lay_vaccination_status_cowinMemberList_ad);
            this.lay_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.lay_dose_1_cowinMemberList_ad);
            this.lay_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.lay_dose_2_cowinMemberList_ad);
            this.lay_left_for_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.lay_left_for_dose_2_cowinMemberList_ad);
            this.lay_re_schedule_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.lay_re_schedule_dose_1_cowinMemberList_ad);
            this.lay_re_schedule_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.lay_re_schedule_dose_2_cowinMemberList_ad);
            this.txt_vaccination_status_cowinMemberList_ad = itemView.findViewById(R.id.txt_vaccination_status_cowinMemberList_ad);
            this.txt_name_cowinMemberList_ad = itemView.findViewById(R.id.txt_name_cowinMemberList_ad);
            this.txt_photo_id_cowinMemberList_ad = itemView.findViewById(R.id.txt_photo_id_cowinMemberList_ad);
            this.txt_ref_id_cowinMemberList = itemView.findViewById(R.id.txt_ref_id_cowinMemberList);
            this.txt_ref_id_last_4_digit_cowinMemberList = itemView.findViewById(R.id.txt_ref_id_last_4_digit_cowinMemberList);
            this.txt_secret_code_cowinMemberList = itemView.findViewById(R.id.txt_secret_code_cowinMemberList);
            this.txt_year_of_birth_cowinMemberList = itemView.findViewById(R.id.txt_year_of_birth_cowinMemberList);
            this.txt_id_number_cowinMemberList = itemView.findViewById(R.id.txt_id_number_cowinMemberList);
            this.txt_title_ref_id_cowinMemberList = itemView.findViewById(R.id.txt_title_ref_id_cowinMemberList);
            this.txt_title_secret_code_cowinMemberList = itemView.findViewById(R.id.txt_title_secret_code_cowinMemberList);
            this.txt_title_year_of_birth_cowinMemberList = itemView.findViewById(R.id.txt_title_year_of_birth_cowinMemberList);
            this.txt_title_id_number_cowinMemberList = itemView.findViewById(R.id.txt_title_id_number_cowinMemberList);
            this.txt_title_schedule_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_schedule_dose_1_cowinMemberList_ad);
            this.txt_title_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_dose_1_cowinMemberList_ad);
            this.txt_title_certificate_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_certificate_dose_1_cowinMemberList_ad);
            this.txt_vaccine_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.txt_vaccine_dose_1_cowinMemberList_ad);
            this.txt_appointment_details_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.txt_appointment_details_dose_1_cowinMemberList_ad);
            this.txt_title_schedule_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_schedule_dose_2_cowinMemberList_ad);
            this.txt_title_re_schedule_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_re_schedule_dose_2_cowinMemberList_ad);
            this.txt_title_certificate_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_certificate_dose_2_cowinMemberList_ad);
            this.txt_title_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.txt_title_dose_2_cowinMemberList_ad);
            this.txt_appointment_details_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.txt_appointment_details_dose_2_cowinMemberList_ad);
            this.txt_left_for_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.txt_left_for_dose_2_cowinMemberList_ad);
            this.img_right_pending_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.img_right_pending_dose_1_cowinMemberList_ad);
            this.img_right_pending_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.img_right_pending_dose_2_cowinMemberList_ad);
            this.btn_schedule_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.btn_schedule_dose_1_cowinMemberList_ad);
            this.btn_re_schedule_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.btn_re_schedule_dose_1_cowinMemberList_ad);
            this.btn_certificate_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.btn_certificate_dose_1_cowinMemberList_ad);
            this.btn_schedule_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.btn_schedule_dose_2_cowinMemberList_ad);
            this.btn_re_schedule_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.btn_re_schedule_dose_2_cowinMemberList_ad);
            this.btn_certificate_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.btn_certificate_dose_2_cowinMemberList_ad);
            this.img_appointment_receipt_dose_1_cowinMemberList_ad = itemView.findViewById(R.id.img_appointment_receipt_dose_1_cowinMemberList_ad);
            this.img_appointment_receipt_dose_2_cowinMemberList_ad = itemView.findViewById(R.id.img_appointment_receipt_dose_2_cowinMemberList_ad);
            // Both typefaces are loaded from the app's assets each time a holder is created; bold
            // goes on values and dose titles, regular on field titles and appointment details.
            Typeface face_arial_bold = Typeface.createFromAsset(this.mctx.getAssets(), "fonts/arial_bold.ttf");
            Typeface face_arial = Typeface.createFromAsset(this.mctx.getAssets(), "fonts/arial.ttf");
            this.txt_vaccination_status_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_name_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_photo_id_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_ref_id_cowinMemberList.setTypeface(face_arial_bold);
            this.txt_ref_id_last_4_digit_cowinMemberList.setTypeface(face_arial_bold);
            this.txt_secret_code_cowinMemberList.setTypeface(face_arial_bold);
            this.txt_year_of_birth_cowinMemberList.setTypeface(face_arial_bold);
            this.txt_id_number_cowinMemberList.setTypeface(face_arial_bold);
            this.txt_title_ref_id_cowinMemberList.setTypeface(face_arial);
            this.txt_title_secret_code_cowinMemberList.setTypeface(face_arial);
            this.txt_title_year_of_birth_cowinMemberList.setTypeface(face_arial);
            this.txt_title_id_number_cowinMemberList.setTypeface(face_arial);
            this.txt_title_schedule_dose_1_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_title_dose_1_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_vaccine_dose_1_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_appointment_details_dose_1_cowinMemberList_ad.setTypeface(face_arial);
            this.txt_title_certificate_dose_1_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_title_schedule_dose_2_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_title_re_schedule_dose_2_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_title_certificate_dose_2_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_title_dose_2_cowinMemberList_ad.setTypeface(face_arial_bold);
            this.txt_appointment_details_dose_2_cowinMemberList_ad.setTypeface(face_arial);
            this.txt_left_for_dose_2_cowinMemberList_ad.setTypeface(face_arial_bold);
            // Listeners are attached once per holder and read getAdapterPosition at tap time, so
            // after recycling they act on whichever row the holder currently shows.
            this.btn_schedule_dose_1_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes the arrays filled during binding, so it must fall
                    // within the length set by the latest bind.
                    int index = ViewHolder.this.getAdapterPosition();
                    // The beneficiary's reference number, name, dose type and age are written to
                    // GlobalVariable static fields; only the screen title travels in the bundle.
                    GlobalVariable.str_cowin_benifi_reference_no = CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index];
                    GlobalVariable.str_cowin_benifi_name = CoWIN_MemberList_Adapter.this.arr_benifi_name[index];
                    GlobalVariable.str_cowin_dose_type = "1";
                    // Age comes from passing this row's year-of-birth text, trimmed, to
                    // GlobalVariable.get_age_year.
                    GlobalVariable.str_cowin_benifi_age = GlobalVariable.get_age_year(ViewHolder.this.txt_year_of_birth_cowinMemberList.getText().toString().trim());
                    Bundle bundle_dose_Type = new Bundle();
                    bundle_dose_Type.putString("Dose_Name", "Book Appointment for Dose 1");
                    // A new CoWin_Schedule_Fragment is created per tap and handed with the bundle
                    // and the "Co-WIN" title to MainActivity.switch_fragment_with_bundle_main; the
                    // cast throws if the context is not a MainActivity.
                    Fragment coWin_schedule_fragment = new CoWin_Schedule_Fragment();
                    ((MainActivity) ViewHolder.this.mctx).switch_fragment_with_bundle_main(coWin_schedule_fragment, "Co-WIN", bundle_dose_Type);
                }
            });
            // Rescheduling dose 1 sets exactly the same values and bundle as scheduling it, so
            // both open the same booking screen for dose 1.
            this.btn_re_schedule_dose_1_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    GlobalVariable.str_cowin_benifi_reference_no = CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index];
                    GlobalVariable.str_cowin_benifi_name = CoWIN_MemberList_Adapter.this.arr_benifi_name[index];
                    GlobalVariable.str_cowin_dose_type = "1";
                    GlobalVariable.str_cowin_benifi_age = GlobalVariable.get_age_year(ViewHolder.this.txt_year_of_birth_cowinMemberList.getText().toString().trim());
                    Bundle bundle_dose_Type = new Bundle();
                    bundle_dose_Type.putString("Dose_Name", "Book Appointment for Dose 1");
                    Fragment coWin_schedule_fragment = new CoWin_Schedule_Fragment();
                    ((MainActivity) ViewHolder.this.mctx).switch_fragment_with_bundle_main(coWin_schedule_fragment, "Co-WIN", bundle_dose_Type);
                }
            });
            // Dose 2 variant of the same flow, with dose type "2" and a Dose 2 title in the
            // bundle.
            this.btn_schedule_dose_2_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    GlobalVariable.str_cowin_benifi_reference_no = CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index];
                    GlobalVariable.str_cowin_benifi_name = CoWIN_MemberList_Adapter.this.arr_benifi_name[index];
                    GlobalVariable.str_cowin_dose_type = "2";
                    GlobalVariable.str_cowin_benifi_age = GlobalVariable.get_age_year(ViewHolder.this.txt_year_of_birth_cowinMemberList.getText().toString().trim());
                    Bundle bundle_dose_Type = new Bundle();
                    bundle_dose_Type.putString("Dose_Name", "Book Appointment for Dose 2");
                    Fragment coWin_schedule_fragment = new CoWin_Schedule_Fragment();
                    ((MainActivity) ViewHolder.this.mctx).switch_fragment_with_bundle_main(coWin_schedule_fragment, "Co-WIN", bundle_dose_Type);
                }
            });
            // Rescheduling dose 2 sets the same values and bundle as the dose 2 Schedule button.
            this.btn_re_schedule_dose_2_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    GlobalVariable.str_cowin_benifi_reference_no = CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index];
                    GlobalVariable.str_cowin_benifi_name = CoWIN_MemberList_Adapter.this.arr_benifi_name[index];
                    GlobalVariable.str_cowin_dose_type = "2";
                    GlobalVariable.str_cowin_benifi_age = GlobalVariable.get_age_year(ViewHolder.this.txt_year_of_birth_cowinMemberList.getText().toString().trim());
                    Bundle bundle_dose_Type = new Bundle();
                    bundle_dose_Type.putString("Dose_Name", "Book Appointment for Dose 2");
                    Fragment coWin_schedule_fragment = new CoWin_Schedule_Fragment();
                    ((MainActivity) ViewHolder.this.mctx).switch_fragment_with_bundle_main(coWin_schedule_fragment, "Co-WIN", bundle_dose_Type);
                }
            });
            // Builds a certificate request from the auth value in GlobalVariable and this row's
            // reference number, then asks the owning fragment to download it, passing the
            // reference number as the second argument.
            this.btn_certificate_dose_1_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    String str_url = "http://203.0.113.10/cowin/certi_new.php?auth=" + GlobalVariable.str_cowin_auth + "&beneficiary_reference_id=" + CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index];
                    ((CoWin_MemberList_Fragment) CoWIN_MemberList_Adapter.this.fragment).get_download_pdf_method(str_url, CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index]);
                }
            });
            // Sends the same request as the dose 1 certificate button; neither request carries a
            // dose number.
            this.btn_certificate_dose_2_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    String str_url = "http://203.0.113.10/cowin/certi_new.php?auth=" + GlobalVariable.str_cowin_auth + "&beneficiary_reference_id=" + CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index];
                    ((CoWin_MemberList_Fragment) CoWIN_MemberList_Adapter.this.fragment).get_download_pdf_method(str_url, CoWIN_MemberList_Adapter.this.arr_benifi_refe_no[index]);
                }
            });
            // Looks for the first dose 1 entry in this row's stored appointments JSON and asks the
            // fragment to download the slip for its appointment_id, passing that id as the second
            // argument; with no dose 1 entry the tap does nothing.
            this.img_appointment_receipt_dose_1_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    try {
                        // The JSON is parsed again from the stored string on each tap; a parse
                        // failure is printed and the tap is ignored.
                        JSONArray jsonArray_appointments_vaccination_status = new JSONArray(CoWIN_MemberList_Adapter.this.arr_appointment_data[index]);
                        if (jsonArray_appointments_vaccination_status.length() > 0) {
                            for (int i = 0; i < jsonArray_appointments_vaccination_status.length(); i++) {
                                try {
                                    // An entry that is not an object or lacks dose or
                                    // appointment_id is skipped by the inner catch and the search
                                    // goes on.
                                    JSONObject jsonObject_not_vaccinated = jsonArray_appointments_vaccination_status.getJSONObject(i);
                                    if (jsonObject_not_vaccinated.getString("dose").equalsIgnoreCase("1")) {
                                        String str_appointment_id = jsonObject_not_vaccinated.getString("appointment_id");
                                        String str_url = "http://203.0.113.10/cowin/slip_down.php?auth=" + GlobalVariable.str_cowin_auth + "&appointment_id=" + str_appointment_id;
                                        ((CoWin_MemberList_Fragment) CoWIN_MemberList_Adapter.this.fragment).get_download_pdf_method(str_url, str_appointment_id);
                                        // Returns after the first match, so later dose 1 entries
                                        // are never used.
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same search for the dose 2 receipt, using the first entry whose dose is "2".
            this.img_appointment_receipt_dose_2_cowinMemberList_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ViewHolder.this.getAdapterPosition();
                    try {
                        JSONArray jsonArray_appointments_vaccination_status = new JSONArray(CoWIN_MemberList_Adapter.this.arr_appointment_data[index]);
                        if (jsonArray_appointments_vaccination_status.length() > 0) {
                            for (int i = 0; i < jsonArray_appointments_vaccination_status.length(); i++) {
                                try {
                                    JSONObject jsonObject_not_vaccinated = jsonArray_appointments_vaccination_status.getJSONObject(i);
                                    if (jsonObject_not_vaccinated.getString("dose").equalsIgnoreCase("2")) {
                                        String str_appointment_id = jsonObject_not_vaccinated.getString("appointment_id");
                                        String str_url = "http://203.0.113.10/cowin/slip_down.php?auth=" + GlobalVariable.str_cowin_auth + "&appointment_id=" + str_appointment_id;
                                        ((CoWin_MemberList_Fragment) CoWIN_MemberList_Adapter.this.fragment).get_download_pdf_method(str_url, str_appointment_id);
                                        // Stops at the first dose 2 entry found, so only one
                                        // download starts per tap.
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
