/*
 * Second hotel-booking step: shows the chosen city, lets the user pick a check-in/check-out range
 * and moves on to the hotel list. Both date layouts open the same range picker. onDateSet stores
 * the day numbers, day names, month names and night count in GlobalVariable and shows them.
 * onResume reads the same globals to restore the display when the fragment is shown again. onClick
 * lets the search proceed only once str_total_night_hotel is non-empty. Navigation and header
 * updates cast mContext to MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Hotel_2_HotelSearch_Fragment extends Fragment implements
        View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Set in onAttach. Callers cast it to both Activity and MainActivity.
     */
    Context mContext;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView txt_city_name_hotel_search_2, txt_date_check_in_hotel_search_2, txt_month_check_in_hotel_search_2, txt_day_check_in_hotel_search_2,
            txt_total_day_hotel_search_2, txt_date_check_out_hotel_search_2, txt_month_check_out_hotel_search_2, txt_day_check_out_hotel_search_2;
    Button btn_search_hotels_hotel_search_2;
    LinearLayout lay_date_check_in_hotel_search_2, lay_date_check_out_hotel_search_2;

    public Hotel_2_HotelSearch_Fragment() {

    }

    public static Hotel_2_HotelSearch_Fragment newInstance(String param1, String param2) {
        Hotel_2_HotelSearch_Fragment fragment = new Hotel_2_HotelSearch_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_2_hotel_search, container, false);

        lay_date_check_in_hotel_search_2 = (LinearLayout) view.findViewById(R.id.lay_date_check_in_hotel_search_2);
        lay_date_check_out_hotel_search_2 = (LinearLayout) view.findViewById(R.id.lay_date_check_out_hotel_search_2);

        txt_city_name_hotel_search_2 = (TextView) view.findViewById(R.id.txt_city_name_hotel_search_2);

        txt_date_check_in_hotel_search_2 = (TextView) view.findViewById(R.id.txt_date_check_in_hotel_search_2);
        txt_month_check_in_hotel_search_2 = (TextView) view.findViewById(R.id.txt_month_check_in_hotel_search_2);
        txt_day_check_in_hotel_search_2 = (TextView) view.findViewById(R.id.txt_day_check_in_hotel_search_2);
        txt_total_day_hotel_search_2 = (TextView) view.findViewById(R.id.txt_total_day_hotel_search_2);
        txt_date_check_out_hotel_search_2 = (TextView) view.findViewById(R.id.txt_date_check_out_hotel_search_2);
        txt_month_check_out_hotel_search_2 = (TextView) view.findViewById(R.id.txt_month_check_out_hotel_search_2);
        txt_day_check_out_hotel_search_2 = (TextView) view.findViewById(R.id.txt_day_check_out_hotel_search_2);

        btn_search_hotels_hotel_search_2 = (Button) view.findViewById(R.id.btn_search_hotels_hotel_search_2);

        // City name written by the city-selection fragment when the user tapped a city.
        txt_city_name_hotel_search_2.setText(GlobalVariable.str_hotel_city_name);

        lay_date_check_in_hotel_search_2.setOnClickListener(this);
        lay_date_check_out_hotel_search_2.setOnClickListener(this);

        btn_search_hotels_hotel_search_2.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_hotels_hotel_search_2:
                // An empty night count means no range has been picked. onDateSet is the only place
                // in this class that sets it, and nothing here clears it, so a range picked on an
                // earlier visit also passes.
                if (!GlobalVariable.str_total_night_hotel.equalsIgnoreCase("")) {
                    Hotel_3_HotelList_Fragment hotel_3_hotelList_fragment = new Hotel_3_HotelList_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(hotel_3_hotelList_fragment, GlobalVariable.str_hotel_city_name);
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Please Select Date");
                }
                break;

            // Both layouts open the same picker, which returns both the start and end dates in one
            // callback.
            case R.id.lay_date_check_in_hotel_search_2:
                select_date();
                break;

            case R.id.lay_date_check_out_hotel_search_2:
                select_date();
                break;
        }
    }

    public void select_date() {
        Calendar now = Calendar.getInstance();
        // Starts the picker at today's date. Calendar.MONTH is zero-based, matching the months the
        // picker reports back in onDateSet.
        com.borax12.materialdaterangepicker.date.DatePickerDialog dpd = com.borax12.materialdaterangepicker.date.DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        // This picker's show() takes the activity's platform FragmentManager. getActivity() must
        // not be null, so the fragment has to be attached.
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) mContext).headText_3.setText(GlobalVariable.str_hotel_city_name);
        ((MainActivity) mContext).barLayout_3.setVisibility(View.VISIBLE);

        // Refills the date views from the globals, because a recreated view starts with its layout
        // defaults.
        if (!GlobalVariable.str_total_night_hotel.equalsIgnoreCase("")) {
            txt_total_day_hotel_search_2.setText(GlobalVariable.str_total_night_hotel);
            txt_date_check_in_hotel_search_2.setText(GlobalVariable.str_day_check_in_hotel);
            txt_month_check_in_hotel_search_2.setText(GlobalVariable.str_monthName_check_in_hotel);
            txt_day_check_in_hotel_search_2.setText(GlobalVariable.str_dayName_check_in_hotel);
            txt_date_check_out_hotel_search_2.setText(GlobalVariable.str_day_check_out_hotel);
            txt_month_check_out_hotel_search_2.setText(GlobalVariable.str_monthName_check_out_hotel);
            txt_day_check_out_hotel_search_2.setText(GlobalVariable.str_dayName_check_out_hotel);
        }
    }

    @Override
    public void onDateSet(com.borax12.materialdaterangepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        // The check-in month is stored zero-based as the picker gives it, so March is stored as
        // "2". For check-out, only the day number and the names are stored.
        GlobalVariable.str_day_check_in_hotel = String.valueOf(dayOfMonth);
        GlobalVariable.str_month_check_in_hotel = String.valueOf(monthOfYear);
        GlobalVariable.str_year_check_in_hotel = String.valueOf(year);

        GlobalVariable.str_day_check_out_hotel = String.valueOf(dayOfMonthEnd);

        // A same-day range becomes 1 night; see get_calculate_days.
        GlobalVariable.str_total_night_hotel = get_calculate_days(year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd);
        txt_total_day_hotel_search_2.setText(GlobalVariable.str_total_night_hotel);

        // The zero-based months are passed unchanged to the day-name and month-name helpers.
        GlobalVariable.str_dayName_check_in_hotel = GlobalVariable.get_day_name(dayOfMonth, monthOfYear, year);
        GlobalVariable.str_dayName_check_out_hotel = GlobalVariable.get_day_name(dayOfMonthEnd, monthOfYearEnd, yearEnd);

        GlobalVariable.str_monthName_check_in_hotel = GlobalVariable.get_month_name(monthOfYear);
        GlobalVariable.str_monthName_check_out_hotel = GlobalVariable.get_month_name(monthOfYearEnd);

        txt_date_check_in_hotel_search_2.setText(GlobalVariable.str_day_check_in_hotel);
        txt_month_check_in_hotel_search_2.setText(GlobalVariable.str_monthName_check_in_hotel);
        txt_day_check_in_hotel_search_2.setText(GlobalVariable.str_dayName_check_in_hotel);
        txt_date_check_out_hotel_search_2.setText(GlobalVariable.str_day_check_out_hotel);
        txt_month_check_out_hotel_search_2.setText(GlobalVariable.str_monthName_check_out_hotel);
        txt_day_check_out_hotel_search_2.setText(GlobalVariable.str_dayName_check_out_hotel);
    }

    /**
     * Returns the night count between two picker dates as a string. It formats each date as
     * dd/MM/yyyy, parses both in the default time zone, subtracts the millisecond values and
     * divides by one day. Example: day 10 to day 13 of month 0 in the same year gives 3 ×
     * 86,400,000 ms, so 3.0, which returns "3". A parse failure returns "0". An end date before
     * the start date yields a negative count, which is returned as is.
     */
    public String get_calculate_days(int year, int month, int day, int end_year, int end_month, int end_dya) {
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        // picker months are zero-based, the "MM" pattern is one-based
        String inputDate = String.valueOf(day + "/" + (month + 1) + "/" + year);
        String outDate = String.valueOf(end_dya + "/" + (end_month + 1) + "/" + end_year);
        int night = 0;
        try {
            Date dateBefore = myFormat.parse(inputDate);
            Date dateAfter = myFormat.parse(outDate);
            long difference = dateAfter.getTime() - dateBefore.getTime();
            // The division is done in float and then rounded to whole days.
            float daysBetween = (difference / (1000f * 60 * 60 * 24));
            // Rounding absorbs an hour gained or lost at a daylight-saving change. For example, 71
            // hours is 2.958 days, which rounds to 3.
            night = Math.round(daysBetween);
            // Check-in and check-out on the same day count as one night.
            if (night == 0) {
                night = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(night);
    }
}
