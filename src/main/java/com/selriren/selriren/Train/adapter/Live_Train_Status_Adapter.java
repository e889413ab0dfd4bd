/*
 * Feeds a RecyclerView with one row per stop of a train's run, taken from a list of ContactModel
 * entries. onCreateViewHolder inflates the row layout, and ViewHolder looks up its six text views
 * and three track images once per inflated row; onBindViewHolder then fills them for a position.
 * The first row, the last row and every row between them each get their own track image and their
 * own set of fields, with the first row marked as the start and the last as the end. Clock strings
 * of the form "HH:mm" are turned into 12-hour text for display. Date and time strings are also
 * merged into Date values by merge_date_time_mehtod, so actual times can be compared with
 * scheduled ones and coloured red or green.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Live_Train_Status_Adapter extends RecyclerView.Adapter<Live_Train_Status_Adapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list itself rather than a copy, so getItemCount and every
     * bind read whatever the list holds at that moment.
     */
    private List<ContactModel> list;
    /**
     * Used to inflate rows, to resolve colour resources while binding, and to show the error
     * toast.
     */
    Context mctx;

    public Live_Train_Status_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public Live_Train_Status_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflater does not build layout params from the row layout's root
        // attributes.
        View view = LayoutInflater.from(mctx).inflate(R.layout.live_train_status_list_single_item, null);
        // Each holder gets the same context and list references the adapter holds.
        return new Live_Train_Status_Adapter.ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any parse or lookup failure in this bind skips the rest of the row's setup. Views a
        // recycled holder set earlier keep their old colour; the station, distance and actual
        // times are cleared first.
        try {
            // An out-of-range position throws here, and the catch at the end of the method turns
            // that into the error toast.
            ContactModel contactModel = list.get(position);
            holder.txt_station_name_live_train_status_ad.setText("");
            holder.txt_distance_live_train_status_ad.setText("");
            holder.txt_actual_arrival_time_live_train_status_ad.setText("---");
            holder.txt_actual_departure_time_live_train_status_ad.setText("---");

            // Position 0 is tested before the last position, so a one-item list shows its only row
            // as the start row; the end-row branch runs only when the list has two or more items.
            if (position == 0) {

                // All three track images are set on every bind because holders are recycled across
                // positions, and an image left visible from an earlier row would otherwise stay on
                // screen.
                holder.img_train_tracks_full_ad.setVisibility(View.GONE);
                holder.img_train_tracks_first_ad.setVisibility(View.VISIBLE);
                holder.img_train_tracks_last_ad.setVisibility(View.GONE);

                holder.txt_sch_arrival_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                // The first stop has no arrival, so the scheduled-arrival slot shows this fixed
                // label and the actual arrival stays "---".
                holder.txt_sch_arrival_time_live_train_status_ad.setText("STRAT");

                holder.txt_actual_arrival_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_actual_arrival_time_live_train_status_ad.setText("---");
                // No comparison is made for the first stop's arrival, so its actual-arrival text
                // is always given the default colour.
                holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                // The check is on the station code, but the text set is the station name. A row
                // with an empty code leaves the name view empty.
                if (!contactModel.getLive_train_status_station_code().equalsIgnoreCase("")) {
                    holder.txt_station_name_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_station_name_live_train_status_ad.setText(contactModel.getLive_train_status_station_name());
                }
                if (!contactModel.getLive_train_status_distance().equalsIgnoreCase("")) {
                    String _distance = contactModel.getLive_train_status_distance();
                    // The distance is parsed as a double and the cast truncates toward zero:
                    // "123.9" becomes 123 and shows as "123 KM". A value that is not a number
                    // throws NumberFormatException, and the catch ends the bind.
                    double distance_d = Double.parseDouble(_distance);
                    int distance_int = (int) distance_d;
                    String str_distance = String.valueOf(distance_int);

                    holder.txt_distance_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_distance_live_train_status_ad.setText(str_distance + " KM");
                }
                if (!contactModel.getLive_train_status_sch_departure_time().equalsIgnoreCase("")) {

                    String sch_departure_time = contactModel.getLive_train_status_sch_departure_time();

                    // The split expects at least hours and minutes. With no colon there is only
                    // one element, so index 1 throws and the bind ends in the catch; any parts
                    // after the minutes, such as seconds, are ignored.
                    String[] splitTime_sch_departure_time = sch_departure_time.split(":");

                    String hours_sch_departure_time = splitTime_sch_departure_time[0];
                    String minutes_sch_departure_time = splitTime_sch_departure_time[1];

                    int hours_int_sch_departure_time = Integer.parseInt(hours_sch_departure_time);
                    int minutes_int_sch_departure_time = Integer.parseInt(minutes_sch_departure_time);

                    // Converts 24-hour time to 12-hour text. Hours above 12 are reduced mod 12,
                    // minutes below 10 get a leading zero, and hours below 12 are AM. For example,
                    // "13:05" gives "1:05 PM", "12:30" stays "12:30 PM", and "09:07" gives "9:07
                    // AM" because parseInt drops the leading zero.
                    String str_sch_departure_time = (hours_int_sch_departure_time > 12 ? hours_int_sch_departure_time % 12 : hours_int_sch_departure_time) + ":" + (minutes_int_sch_departure_time < 10 ? "0" + minutes_int_sch_departure_time : minutes_int_sch_departure_time) + " " + (hours_int_sch_departure_time < 12 ? "AM" : "PM");

                    holder.txt_sch_departure_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_sch_departure_time_live_train_status_ad.setText(str_sch_departure_time);
                }

                // The first stop's actual departure is left as "---" in the default colour; this
                // branch makes no scheduled-versus-actual comparison.
                holder.txt_actual_departure_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_actual_departure_time_live_train_status_ad.setText("---");
                holder.txt_actual_departure_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

            } else if (position == list.size() - 1) {

                // Only the end-of-line track image is shown for the last stop.
                holder.img_train_tracks_full_ad.setVisibility(View.GONE);
                holder.img_train_tracks_first_ad.setVisibility(View.GONE);
                holder.img_train_tracks_last_ad.setVisibility(View.VISIBLE);

                if (!contactModel.getLive_train_status_sch_arrival_time().equalsIgnoreCase("")) {
                    String sch_arrival_time = contactModel.getLive_train_status_sch_arrival_time();

                    String[] splitTime = sch_arrival_time.split(":");
                    String hours = splitTime[0];
                    String minutes = splitTime[1];

                    int hours_int = Integer.parseInt(hours);
                    int minutes_int = Integer.parseInt(minutes);

                    // This is the same 12-hour conversion. Writing the suffix test as hours >= 12
                    // for PM picks the same suffix as hours < 12 for AM, so "12:30" gives "12:30
                    // PM" in both forms.
                    String str_sch_arrival_time = (hours_int > 12 ? hours_int % 12 : hours_int) + ":" + (minutes_int < 10 ? "0" + minutes_int : minutes_int) + " " + (hours_int >= 12 ? "PM" : "AM");

                    holder.txt_sch_arrival_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_sch_arrival_time_live_train_status_ad.setText(str_sch_arrival_time);
                }

                // The actual arrival is shown only when it is present; otherwise the "---" set at
                // the top of the bind remains.
                if (!contactModel.getLive_train_status_actual_arrival_time().equalsIgnoreCase("")) {

                    String actual_arrival_time = contactModel.getLive_train_status_actual_arrival_time();

                    String[] splitTime_actual_arrival_time = actual_arrival_time.split(":");

                    String hours_actual_arrival_time = splitTime_actual_arrival_time[0];
                    String minutes_actual_arrival_time = splitTime_actual_arrival_time[1];

                    int hours_int_actual_arrival_time = Integer.parseInt(hours_actual_arrival_time);
                    int minutes_int_actual_arrival_time = Integer.parseInt(minutes_actual_arrival_time);

                    String str_actual_arrival_time = (hours_int_actual_arrival_time > 12 ? hours_int_actual_arrival_time % 12 : hours_int_actual_arrival_time) + ":" + (minutes_int_actual_arrival_time < 10 ? "0" + minutes_int_actual_arrival_time : minutes_int_actual_arrival_time) + " " + (hours_int_actual_arrival_time < 12 ? "AM" : "PM");

                    holder.txt_actual_arrival_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_actual_arrival_time_live_train_status_ad.setText(str_actual_arrival_time);

                }
                if (!contactModel.getLive_train_status_station_code().equalsIgnoreCase("")) {
                    holder.txt_station_name_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_station_name_live_train_status_ad.setText(contactModel.getLive_train_status_station_name());
                }
                if (!contactModel.getLive_train_status_distance().equalsIgnoreCase("")) {
                    String _distance = contactModel.getLive_train_status_distance();
                    double distance_d = Double.parseDouble(_distance);
                    int distance_int = (int) distance_d;
                    String str_distance = String.valueOf(distance_int);

                    holder.txt_distance_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_distance_live_train_status_ad.setText(str_distance + " KM");
                }

                holder.txt_sch_departure_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                // The last stop has no departure, so the scheduled-departure slot shows this fixed
                // label and the actual departure is set to "---".
                holder.txt_sch_departure_time_live_train_status_ad.setText("END");

                holder.txt_actual_departure_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_actual_departure_time_live_train_status_ad.setText("---");
                holder.txt_actual_departure_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));


                // The raw date and time strings are merged, not the formatted text, so the
                // comparison below sees the full date. For example, a scheduled arrival at 23:50
                // on one day and an actual arrival at 00:10 the next day counts as late, which
                // comparing the clock times alone would not show.
                String str_actual_arriaval_time = contactModel.getLive_train_status_actual_arrival_time();
                String str_actual_arriaval_date = contactModel.getLive_train_status_actual_arrival_date();
                String str_sch_arriaval_time = contactModel.getLive_train_status_sch_arrival_time();
                String str_sch_arriaval_date = contactModel.getLive_train_status_sch_arrival_date();

                // Either merge returns null when its strings do not parse, for example when the
                // actual time is empty; that case falls into the default-colour branch below.
                Date convert_date_time_actual_arriaval = merge_date_time_mehtod(str_actual_arriaval_date, str_actual_arriaval_time);
                Date convert_date_time_sch_arriaval = merge_date_time_mehtod(str_sch_arriaval_date, str_sch_arriaval_time);

                // Late arrival is shown in red, early arrival in green
                if (convert_date_time_sch_arriaval == null || convert_date_time_actual_arriaval == null) {
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                } else if (convert_date_time_sch_arriaval.compareTo(convert_date_time_actual_arriaval) < 0) {
                    // A negative compareTo means the scheduled moment is before the actual one, so
                    // the arrival was late.
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.red_color_1));

                } else if (convert_date_time_sch_arriaval.compareTo(convert_date_time_actual_arriaval) > 0) {
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.green));

                } else {
                    // An actual arrival equal to the scheduled one, to the minute, keeps the
                    // default colour.
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                }

            } else {

                // Intermediate stops show only the continuous track image.
                holder.img_train_tracks_full_ad.setVisibility(View.VISIBLE);
                holder.img_train_tracks_first_ad.setVisibility(View.GONE);
                holder.img_train_tracks_last_ad.setVisibility(View.GONE);

                if (!contactModel.getLive_train_status_sch_arrival_time().equalsIgnoreCase("")) {

                    String sch_arrival_time = contactModel.getLive_train_status_sch_arrival_time();

                    String[] splitTime = sch_arrival_time.split(":");
                    String hours = splitTime[0];
                    String minutes = splitTime[1];

                    int hours_int = Integer.parseInt(hours);
                    int minutes_int = Integer.parseInt(minutes);

                    String str_sch_arrival_time = (hours_int > 12 ? hours_int % 12 : hours_int) + ":" + (minutes_int < 10 ? "0" + minutes_int : minutes_int) + " " + (hours_int >= 12 ? "PM" : "AM");

                    holder.txt_sch_arrival_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_sch_arrival_time_live_train_status_ad.setText(str_sch_arrival_time);
                }

                if (!contactModel.getLive_train_status_actual_arrival_time().equalsIgnoreCase("")) {

                    String actual_arrival_time = contactModel.getLive_train_status_actual_arrival_time();

                    String[] splitTime_actual_arrival_time = actual_arrival_time.split(":");

                    String hours_actual_arrival_time = splitTime_actual_arrival_time[0];
                    String minutes_actual_arrival_time = splitTime_actual_arrival_time[1];

                    int hours_int_actual_arrival_time = Integer.parseInt(hours_actual_arrival_time);
                    int minutes_int_actual_arrival_time = Integer.parseInt(minutes_actual_arrival_time);

                    String str_actual_arrival_time = (hours_int_actual_arrival_time > 12 ? hours_int_actual_arrival_time % 12 : hours_int_actual_arrival_time) + ":" + (minutes_int_actual_arrival_time < 10 ? "0" + minutes_int_actual_arrival_time : minutes_int_actual_arrival_time)  + " " + (hours_int_actual_arrival_time >= 12 ? "PM" : "AM") ;

                    holder.txt_actual_arrival_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_actual_arrival_time_live_train_status_ad.setText(str_actual_arrival_time);

                }

                if (!contactModel.getLive_train_status_station_code().equalsIgnoreCase("")) {
                    holder.txt_station_name_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_station_name_live_train_status_ad.setText(contactModel.getLive_train_status_station_name());
                }

                if (!contactModel.getLive_train_status_distance().equalsIgnoreCase("")) {
                    String _distance = contactModel.getLive_train_status_distance();
                    double distance_d = Double.parseDouble(_distance);
                    int distance_int = (int) distance_d;
                    String str_distance = String.valueOf(distance_int);

                    holder.txt_distance_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_distance_live_train_status_ad.setText(str_distance + " KM");
                }

                // The scheduled departure is formatted with the same 12-hour rule; "00:15" would
                // show as "0:15 AM", because hours are only reduced when above 12.
                if (!contactModel.getLive_train_status_sch_departure_time().equalsIgnoreCase("")) {

                    String sch_departure_time = contactModel.getLive_train_status_sch_departure_time();

                    String[] splitTime_sch_departure_time = sch_departure_time.split(":");

                    String hours_sch_departure_time = splitTime_sch_departure_time[0];
                    String minutes_sch_departure_time = splitTime_sch_departure_time[1];

                    int hours_int_sch_departure_time = Integer.parseInt(hours_sch_departure_time);
                    int minutes_int_sch_departure_time = Integer.parseInt(minutes_sch_departure_time);

                    String str_sch_departure_time = (hours_int_sch_departure_time > 12 ? hours_int_sch_departure_time % 12 : hours_int_sch_departure_time) + ":" + (minutes_int_sch_departure_time < 10 ? "0" + minutes_int_sch_departure_time : minutes_int_sch_departure_time) + " " + (hours_int_sch_departure_time >= 12 ? "PM" : "AM");

                    holder.txt_sch_departure_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_sch_departure_time_live_train_status_ad.setText(str_sch_departure_time);
                }

                // The actual departure is shown only when it is present; otherwise it stays "---"
                // from the top of the bind.
                if (!contactModel.getLive_train_status_actual_departure_time().equalsIgnoreCase("")) {

                    String actual_departure_time = contactModel.getLive_train_status_actual_departure_time();

                    String[] splitTime_actual_departure_time = actual_departure_time.split(":");

                    String hours_actual_departure_time = splitTime_actual_departure_time[0];
                    String minutes_actual_departure_time = splitTime_actual_departure_time[1];

                    int hours_int_actual_departure_time = Integer.parseInt(hours_actual_departure_time);
                    int minutes_int_actual_departure_time = Integer.parseInt(minutes_actual_departure_time);

                    String str_actual_departure_time = (hours_int_actual_departure_time > 12 ? hours_int_actual_departure_time % 12 : hours_int_actual_departure_time) + ":" + (minutes_int_actual_departure_time < 10 ? "0" + minutes_int_actual_departure_time : minutes_int_actual_departure_time)  + " " + (hours_int_actual_departure_time < 12 ? "AM" : "PM") ;

                    holder.txt_actual_departure_time_live_train_status_ad.setTypeface(null, Typeface.BOLD);
                    holder.txt_actual_departure_time_live_train_status_ad.setText(str_actual_departure_time);
                }

                // All four date and time pairs are merged so that arrival and departure can be
                // coloured independently. A stop can show a late arrival in red and an on-time
                // departure in the default colour.
                String str_actual_arriaval_time = contactModel.getLive_train_status_actual_arrival_time();
                String str_actual_arriaval_date = contactModel.getLive_train_status_actual_arrival_date();
                String str_actual_departure_time = contactModel.getLive_train_status_actual_departure_time();
                String str_actual_departure_date = contactModel.getLive_train_status_actual_departure_date();
                String str_sch_arriaval_time = contactModel.getLive_train_status_sch_arrival_time();
                String str_sch_arriaval_date = contactModel.getLive_train_status_sch_arrival_date();
                String str_sch_departure_time = contactModel.getLive_train_status_sch_departure_time();
                String str_sch_departure_date = contactModel.getLive_train_status_sch_departure_date();


                Date convert_date_time_actual_arriaval = merge_date_time_mehtod(str_actual_arriaval_date, str_actual_arriaval_time);
                Date convert_date_time_actual_departure = merge_date_time_mehtod(str_actual_departure_date, str_actual_departure_time);
                Date convert_date_time_sch_arriaval = merge_date_time_mehtod(str_sch_arriaval_date, str_sch_arriaval_time);
                Date convert_date_time_sch_departure = merge_date_time_mehtod(str_sch_departure_date, str_sch_departure_time);

                // Late times are shown in red, early times in green
                if (convert_date_time_sch_arriaval == null || convert_date_time_actual_arriaval == null) {
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                } else if (convert_date_time_sch_arriaval.compareTo(convert_date_time_actual_arriaval) < 0) {
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.red_color_1));

                } else if (convert_date_time_sch_arriaval.compareTo(convert_date_time_actual_arriaval) > 0) {
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.green));

                } else {
                    holder.txt_actual_arrival_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                }

                // The departure colour follows the same rule as arrival: null from either merge or
                // equal times give the default colour, a later actual time gives red, and an
                // earlier actual time gives green.
                if (convert_date_time_sch_departure == null || convert_date_time_actual_departure == null) {
                    holder.txt_actual_departure_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                } else if (convert_date_time_sch_departure.compareTo(convert_date_time_actual_departure) < 0) {
                    holder.txt_actual_departure_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.red_color_1));

                } else if (convert_date_time_sch_departure.compareTo(convert_date_time_actual_departure) > 0) {
                    holder.txt_actual_departure_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.green));

                } else {
                    holder.txt_actual_departure_time_live_train_status_ad.setTextColor(mctx.getResources().getColor(R.color.secondaryDarkColor));

                }

            }
        } catch (Exception e) {
            // Any exception from this bind shows a short fixed toast, and the row stays as far as
            // it was filled. A failing row shows the toast again each time it is bound.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so rows only appear or disappear as
        // that list changes.
        return list.size();
    }


    /**
     * Holds the row's views, found once when the row is inflated, so that binding does not search
     * the view tree each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_sch_arrival_time_live_train_status_ad, txt_actual_arrival_time_live_train_status_ad, txt_station_name_live_train_status_ad, txt_distance_live_train_status_ad, txt_sch_departure_time_live_train_status_ad, txt_actual_departure_time_live_train_status_ad;
        ImageView img_train_tracks_full_ad, img_train_tracks_first_ad, img_train_tracks_last_ad;
        List<ContactModel> testList;
        Context mctx;

        public ViewHolder(final View itemView, Context mctx, List<ContactModel> testList1) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList1;
            txt_sch_arrival_time_live_train_status_ad = (TextView) itemView.findViewById(R.id.txt_sch_arrival_time_live_train_status_ad);
            txt_actual_arrival_time_live_train_status_ad = (TextView) itemView.findViewById(R.id.txt_actual_arrival_time_live_train_status_ad);
            txt_station_name_live_train_status_ad = (TextView) itemView.findViewById(R.id.txt_station_name_live_train_status_ad);
            txt_distance_live_train_status_ad = (TextView) itemView.findViewById(R.id.txt_distance_live_train_status_ad);
            txt_sch_departure_time_live_train_status_ad = (TextView) itemView.findViewById(R.id.txt_sch_departure_time_live_train_status_ad);
            txt_actual_departure_time_live_train_status_ad = (TextView) itemView.findViewById(R.id.txt_actual_departure_time_live_train_status_ad);
            img_train_tracks_full_ad = (ImageView) itemView.findViewById(R.id.img_train_tracks_full_ad);
            img_train_tracks_first_ad = (ImageView) itemView.findViewById(R.id.img_train_tracks_first_ad);
            img_train_tracks_last_ad = (ImageView) itemView.findViewById(R.id.img_train_tracks_last_ad);


        }

    }

    // Combines a date and a time string into a Date; returns null if they cannot be parsed
    public Date merge_date_time_mehtod(String date, String time) {
        Date d = null;
        try {
            // The date and time are joined with a single space, so the whole string must match the
            // pattern: a two-digit day, an abbreviated month name, a four-digit year, then a
            // 24-hour time. A null date or time becomes the text "null" in the join and fails to
            // parse.
            String str_date_time = date + " " + time;
            // A new formatter is built on each call. Month names are matched in the device's
            // default locale, and parsing is lenient by default, so an out-of-range day such as 32
            // rolls over into the next month instead of failing.
            SimpleDateFormat dft = new SimpleDateFormat("dd MMM yyyy HH:mm");
            d = dft.parse(str_date_time);

        } catch (ParseException e) {
            // Only ParseException is caught here; the method then returns null, and callers treat
            // null as "no comparison possible" and use the default colour.
            e.printStackTrace();
        }

        return d;
    }

}
