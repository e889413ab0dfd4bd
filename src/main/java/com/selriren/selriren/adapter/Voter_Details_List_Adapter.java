/*
 * Shows a scrolling list of voter records for a RecyclerView, one card per ContactModel. The
 * adapter keeps the context and list it is given. onCreateViewHolder inflates a card, and the
 * ViewHolder looks up and bolds its text views once per card. onBindViewHolder then fills those
 * views for each position, writing "N.A" for any empty field and adding a second name line or a
 * number suffix where one is present. getItemCount reads the same list, so the list's size decides
 * which positions the RecyclerView asks to bind.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

/**
 * The list reference is stored as given, so getItemCount and onBindViewHolder read whatever the
 * caller's list holds at the moment they run.
 */
public class Voter_Details_List_Adapter extends RecyclerView.Adapter<Voter_Details_List_Adapter.ViewHolder> {

    /**
     * Used to inflate cards, load the row animation and show the error toast.
     */
    Context mctx;
    private List<ContactModel> list;

    public Voter_Details_List_Adapter(Context ctx, List<ContactModel> list) {
        this.mctx = ctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // With null passed as the root, the layout_width and layout_height on the item layout's
        // root are not turned into LayoutParams, and the RecyclerView supplies default params when
        // it attaches the view.
        view = LayoutInflater.from(mctx).inflate(R.layout.voter_details_list_single_item, null);
        // The holder also receives the context and list, though it looks up its views only from
        // itemView.
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole bind sits in one try. If any step throws, for example a getter returning null
        // so that equalsIgnoreCase fails, binding stops there and a short toast appears. Fields
        // not reached keep the text from whatever row this recycled holder showed last.
        try {
            ContactModel con_ad_model = list.get(position);
            // The animation is loaded and started on every bind, so the card replays it each time
            // a recycled holder is rebound while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_voterDetails_report_list_ad.startAnimation(animation);

            // equalsIgnoreCase("") is true only for the empty string, so this is an emptiness
            // test: a value of spaces counts as present and is shown as is.
            if (!con_ad_model.getVoter_details_voter_name().equalsIgnoreCase("")) {
                holder.txt_voter_name_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_voter_name());
                // The second name line is added only when the primary name exists. Primary "A"
                // with getVoter_details_hindi_voter_name "B" shows "A\nB". Primary "A" with an
                // empty second name shows just "A". An empty primary shows "N.A" even when the
                // second name is set.
                if (!con_ad_model.getVoter_details_hindi_voter_name().equalsIgnoreCase("")) {
                    holder.txt_voter_name_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_voter_name() + "\n" + con_ad_model.getVoter_details_hindi_voter_name());
                }
            } else {
                holder.txt_voter_name_voterDetails_Report_ad.setText("N.A");
            }

            /*EPIC Number*/
            if (!con_ad_model.getVoter_details_epic_number().equalsIgnoreCase("")) {
                holder.txt_epic_number_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_epic_number());
            } else {
                holder.txt_epic_number_voterDetails_Report_ad.setText("N.A");
            }

            /*Voter Age*/
            if (!con_ad_model.getVoter_details_voter_age().equalsIgnoreCase("")) {
                // The unit is appended to the raw text, so age "42" displays as "42 Year". No
                // numeric check is made.
                holder.txt_voter_age_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_voter_age() + " Year");
            } else {
                holder.txt_voter_age_voterDetails_Report_ad.setText("N.A");
            }

            /*Relative Name*/
            if (!con_ad_model.getVoter_details_relative_name().equalsIgnoreCase("")) {
                holder.txt_relative_name_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_relative_name());
                // Same rule as the voter name: the line from getVoter_details_hindi_relative_name
                // is appended under the relative name only when the relative name itself is
                // non-empty.
                if (!con_ad_model.getVoter_details_hindi_relative_name().equalsIgnoreCase("")) {
                    holder.txt_relative_name_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_relative_name() + "\n" + con_ad_model.getVoter_details_hindi_relative_name());
                }
            } else {
                holder.txt_relative_name_voterDetails_Report_ad.setText("N.A");
            }

            /*STATE*/
            if (!con_ad_model.getVoter_details_state().equalsIgnoreCase("")) {
                holder.txt_state_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_state());
            } else {
                holder.txt_state_voterDetails_Report_ad.setText("N.A");
            }

            /*District*/
            if (!con_ad_model.getVoter_details_district().equalsIgnoreCase("")) {
                holder.txt_district_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_district());
            } else {
                holder.txt_district_voterDetails_Report_ad.setText("N.A");
            }

            /*Polling Station*/
            if (!con_ad_model.getVoter_details_polling_station().equalsIgnoreCase("")) {
                holder.txt_polling_station_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_polling_station());
                // The number is shown only as a suffix. Station "School" with number "12" gives
                // "School - 12". A number with an empty station name still gives "N.A".
                if (!con_ad_model.getVoter_details_polling_station_number().equalsIgnoreCase("")) {
                    holder.txt_polling_station_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_polling_station() + " - " + con_ad_model.getVoter_details_polling_station_number());
                }
            } else {
                holder.txt_polling_station_voterDetails_Report_ad.setText("N.A");
            }

            /*Assembly Constituency*/
            if (!con_ad_model.getVoter_details_assembly_constituency().equalsIgnoreCase("")) {
                holder.txt_assembly_constituency_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_assembly_constituency());
                // Same suffix rule as the polling station: name "X" with number "7" displays "X -
                // 7".
                if (!con_ad_model.getVoter_details_assembly_constituency_number().equalsIgnoreCase("")) {
                    holder.txt_assembly_constituency_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_assembly_constituency() + " - " + con_ad_model.getVoter_details_assembly_constituency_number());
                }
            } else {
                holder.txt_assembly_constituency_voterDetails_Report_ad.setText("N.A");
            }

            /*Parliamentary Constituency*/
            if (!con_ad_model.getVoter_details_parliamentary_constituency().equalsIgnoreCase("")) {
                holder.txt_parliamentary_constituency_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_parliamentary_constituency());
            } else {
                holder.txt_parliamentary_constituency_voterDetails_Report_ad.setText("N.A");
            }

            /*Part Name*/
            if (!con_ad_model.getVoter_details_part_name().equalsIgnoreCase("")) {
                holder.txt_part_name_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_part_name());
            } else {
                holder.txt_part_name_voterDetails_Report_ad.setText("N.A");
            }

            /*Part Number*/
            if (!con_ad_model.getVoter_details_part_number().equalsIgnoreCase("")) {
                holder.txt_part_number_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_part_number());
            } else {
                holder.txt_part_number_voterDetails_Report_ad.setText("N.A");
            }

            /*Serial Number*/
            if (!con_ad_model.getVoter_details_serial_number().equalsIgnoreCase("")) {
                holder.txt_serial_no_voterDetails_Report_ad.setText(con_ad_model.getVoter_details_serial_number());
            } else {
                holder.txt_serial_no_voterDetails_Report_ad.setText("N.A");
            }

        } catch (Exception e) {
            // The application context is used for the toast, and the fixed text "AD_Error" says
            // nothing about which field failed.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the held list on each call.
        return list.size();
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its adapter. All view
     * lookups and bolding happen here, once per inflated card rather than on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;

        LinearLayout lay_voterDetails_report_list_ad;
        TextView txt_title_election_commission_of_india_voterDetails_Report_ad, txt_voter_name_voterDetails_Report_ad, txt_epic_number_voterDetails_Report_ad,
                txt_voter_age_voterDetails_Report_ad, txt_relative_name_voterDetails_Report_ad, txt_state_voterDetails_Report_ad,
                txt_district_voterDetails_Report_ad, txt_polling_station_voterDetails_Report_ad, txt_assembly_constituency_voterDetails_Report_ad,
                txt_parliamentary_constituency_voterDetails_Report_ad, txt_part_name_voterDetails_Report_ad, txt_part_number_voterDetails_Report_ad,
                txt_serial_no_voterDetails_Report_ad;

        public ViewHolder(View itemView, Context ctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = ctx;
            this.testList = testList;

            lay_voterDetails_report_list_ad = (LinearLayout) itemView.findViewById(R.id.lay_voterDetails_report_list_ad);
            // The title view is looked up and bolded, but onBindViewHolder never sets its text, so
            // it shows whatever the layout provides.
            txt_title_election_commission_of_india_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_title_election_commission_of_india_voterDetails_Report_ad);
            txt_voter_name_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_voter_name_voterDetails_Report_ad);
            txt_epic_number_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_epic_number_voterDetails_Report_ad);
            txt_voter_age_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_voter_age_voterDetails_Report_ad);
            txt_relative_name_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_relative_name_voterDetails_Report_ad);
            txt_state_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_state_voterDetails_Report_ad);
            txt_district_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_district_voterDetails_Report_ad);
            txt_polling_station_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_polling_station_voterDetails_Report_ad);
            txt_assembly_constituency_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_assembly_constituency_voterDetails_Report_ad);
            txt_parliamentary_constituency_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_parliamentary_constituency_voterDetails_Report_ad);
            txt_part_name_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_part_name_voterDetails_Report_ad);
            txt_part_number_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_part_number_voterDetails_Report_ad);
            txt_serial_no_voterDetails_Report_ad = (TextView) itemView.findViewById(R.id.txt_serial_no_voterDetails_Report_ad);

            // A null typeface with Typeface.BOLD makes TextView use the default family in bold
            // style.
            txt_title_election_commission_of_india_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_voter_name_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_epic_number_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_voter_age_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_relative_name_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_state_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_district_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_polling_station_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_assembly_constituency_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_parliamentary_constituency_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_part_name_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_part_number_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
            txt_serial_no_voterDetails_Report_ad.setTypeface(null, Typeface.BOLD);
        }
    }
}
