/*
 * Builds a flight search form: it inflates a layout, finds its widgets, optionally recolours and
 * relabels them from GlobalVariable settings, and sends the taps of the registered views through
 * one onClick switch. Trip type, chosen dates and passenger counts live in fields of the fragment.
 * isOneWay gates the return-date picker, DOD and DOA hold zero-padded year-month-day strings, and
 * adlt, chld and inft back the counter labels. getDate must run before any date dialog opens,
 * because it fills minDate, rMinDate and maxDate, which the dialogs use as bounds. Picking a
 * departure date then calls setDateData to move rMinDate and maxDate.
 */
package com.selriren.selriren.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;

import java.util.Calendar;
import java.util.Date;

/**
 * Implements View.OnClickListener itself, so one onClick serves all tappable views and tells them
 * apart by view id.
 */
public class FlightFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used as the context for the date dialogs; it stays null until the
     * fragment is attached.
     */
    Context mContext;

    /**
     * Every view field is filled by findViewById in onCreateView, so each stays null until that
     * runs, and methods that use them, such as setDate, must run after it.
     */
    TextView oneWay, round, selectSource, selectDestination, arrival, dod, doa, txt_title, txt_trip_details,txt_date
            ,txt_traveller_details, txt_preferred_class, adult, child, infant;
    /**
     * Holds the most recent date dialog; each tap on dod or doa replaces it with a newly built
     * one.
     */
    DatePickerDialog pickerDialog;
    ImageButton rotate, adultMinus, adultPlus, childMinus, childPlus, infantMinus, infantPlus;
    Button button1;
    RelativeLayout linear_layout_flight_main, relative_layout_flight_trip_details;
    LinearLayout linear_layout_flight_buttons, linear_layout_flight_trip_details_1, linear_layout_flight_date, linear_layout_flight_date_1, linear_layout_flight_date_2,linear_layout_flight_date_3,
            linear_layout_flight_traveller_details, linear_layout_flight_traveller_details_1,
            linear_layout_flight_traveller_details_2,linear_layout_flight_traveller_details_3,
            linear_layout_flight_traveller_details_4,linear_layout_flight_traveller_details_5, linear_layout_flight_traveller_details_6;

    RadioGroup radioGroup;
    RadioButton rb1,rb2,rb3,rb4;
    /**
     * True means one-way: taps on doa are ignored and a departure pick leaves the return label
     * alone. The checkRound branch sets it false and checkOne sets it back.
     */
    boolean isOneWay = true;
    /**
     * Short month names indexed by the zero-based month that Calendar and DatePicker use, so index
     * 0 maps to Jan and index 11 to Dec.
     */
    String[] arr = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul","Aug","Sep","Oct","Nov","Dec"};

    /**
     * DOD is set to today by setDate and replaced by each departure pick; DOA stays empty until
     * the return dialog sets it.
     */
    String DOD = "", DOA = "";
    /**
     * Passenger counts mirrored in the adult, child and infant labels; onClick keeps adults in
     * 1..9 and children and infants in 0..9.
     */
    int adlt = 1, chld = 0, inft = 0;
    /**
     * Picker bounds in milliseconds since the epoch: minDate is the departure lower bound,
     * rMinDate the return lower bound, and maxDate the upper bound for both dialogs.
     */
    long minDate, maxDate, rMinDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_flight, container, false);

        oneWay = (TextView) view.findViewById(R.id.checkOne);
        round = (TextView) view.findViewById(R.id.checkRound);
        selectSource = (TextView) view.findViewById(R.id.selectSource);
        selectDestination = (TextView) view.findViewById(R.id.selectDestination);
        rotate = (ImageButton) view.findViewById(R.id.rotate);
        arrival = (TextView) view.findViewById(R.id.arrival);
        dod = (TextView) view.findViewById(R.id.dod);
        doa = (TextView) view.findViewById(R.id.doa);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_trip_details = (TextView) view.findViewById(R.id.txt_trip_details);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        txt_traveller_details = (TextView) view.findViewById(R.id.txt_traveller_details);
        txt_preferred_class = (TextView) view.findViewById(R.id.txt_preferred_class);
        linear_layout_flight_main = (RelativeLayout) view.findViewById(R.id.linear_layout_flight_main);
        relative_layout_flight_trip_details = (RelativeLayout) view.findViewById(R.id.relative_layout_flight_trip_details);
        linear_layout_flight_buttons = (LinearLayout) view.findViewById(R.id.linear_layout_flight_buttons);
        linear_layout_flight_trip_details_1 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_trip_details_1);
        linear_layout_flight_date = (LinearLayout) view.findViewById(R.id.linear_layout_flight_date);
        linear_layout_flight_date_1 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_date_1);
        linear_layout_flight_date_2 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_date_2);
        linear_layout_flight_date_3 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_date_3);
        linear_layout_flight_traveller_details = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details);
        linear_layout_flight_traveller_details_1 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details_1);
        linear_layout_flight_traveller_details_2 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details_2);
        linear_layout_flight_traveller_details_3 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details_3);
        linear_layout_flight_traveller_details_4 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details_4);
        linear_layout_flight_traveller_details_5 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details_5);
        linear_layout_flight_traveller_details_6 = (LinearLayout) view.findViewById(R.id.linear_layout_flight_traveller_details_6);
        adultMinus = (ImageButton) view.findViewById(R.id.adultMinus);
        adult = (TextView) view.findViewById(R.id.adult);
        adultPlus = (ImageButton) view.findViewById(R.id.adultPlus);
        childMinus = (ImageButton) view.findViewById(R.id.childMinus);
        child = (TextView) view.findViewById(R.id.child);
        childPlus = (ImageButton) view.findViewById(R.id.childPlus);
        infantMinus = (ImageButton) view.findViewById(R.id.infantMinus);
        infant = (TextView) view.findViewById(R.id.infant);
        infantPlus = (ImageButton) view.findViewById(R.id.infantPlus);
        radioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
        rb1 = (RadioButton)view.findViewById(R.id.radio1);
        rb2 = (RadioButton)view.findViewById(R.id.radio2);
        rb3 = (RadioButton)view.findViewById(R.id.radio3);
        rb4 = (RadioButton)view.findViewById(R.id.radio4);
        button1 = (Button) view.findViewById(R.id.button1);

        // Theming applies only when the flag matches True ignoring case, so "true" also counts;
        // otherwise the layout's own colours and texts stay. Color.parseColor throws
        // IllegalArgumentException for any GlobalVariable colour that is not a valid colour
        // string.
        if(GlobalVariable.Flight_main_status.equalsIgnoreCase("True")){
            linear_layout_flight_main.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_mainbg1));
            linear_layout_flight_buttons.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_mainbg1));
            linear_layout_flight_trip_details_1.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_tripdetails_bgcolor));
            linear_layout_flight_date_1.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_datebgcolor));
            linear_layout_flight_date_2.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_datebgcolor));
            linear_layout_flight_date_3.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_datebgcolor));
            linear_layout_flight_traveller_details_1.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            linear_layout_flight_traveller_details_2.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            linear_layout_flight_traveller_details_3.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            linear_layout_flight_traveller_details_4.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            linear_layout_flight_traveller_details_5.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            linear_layout_flight_traveller_details_6.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));

            // getCurrent returns the drawable in use now, and the cast requires it to be a
            // GradientDrawable; setColor then changes only its fill. A background of another type
            // would throw ClassCastException here.
            GradientDrawable bgShape = (GradientDrawable)relative_layout_flight_trip_details.getBackground().getCurrent();
            bgShape.setColor(Color.parseColor(GlobalVariable.Flight_tripdetails_bgcolor));

            GradientDrawable bgShape1 = (GradientDrawable)linear_layout_flight_date.getBackground().getCurrent();
            bgShape1.setColor(Color.parseColor(GlobalVariable.Flight_datebgcolor));

            GradientDrawable bgShape2 = (GradientDrawable)linear_layout_flight_traveller_details.getBackground().getCurrent();
            bgShape2.setColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));

            button1.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_submitbutton_bgcolor));
            adultMinus.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            adult.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            child.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));
            infant.setBackgroundColor(Color.parseColor(GlobalVariable.Flight_travel_bgcolor));

            txt_title.setTextColor(Color.parseColor(GlobalVariable.Flight_headerbottom_txtcolor));
            txt_trip_details.setTextColor(Color.parseColor(GlobalVariable.Flight_tripdetails_txtcolor));
            txt_date.setTextColor(Color.parseColor(GlobalVariable.Flight_datetxtcolor));
            txt_traveller_details.setTextColor(Color.parseColor(GlobalVariable.Flight_travel_txtcolor));
            txt_preferred_class.setTextColor(Color.parseColor(GlobalVariable.Flight_preferred_txtcolor));
            button1.setTextColor(Color.parseColor(GlobalVariable.Flight_submitbutton_txtcolor));
            GradientDrawable bgShape3 = (GradientDrawable)oneWay.getBackground().getCurrent();
            bgShape3.setColor(Color.parseColor(GlobalVariable.Flight_oneway_bgcolor));
            oneWay.setTextColor(Color.parseColor(GlobalVariable.Flight_oneway_txtcolor));
            GradientDrawable bgShape4 = (GradientDrawable)round.getBackground().getCurrent();
            bgShape4.setColor(Color.parseColor(GlobalVariable.Flight_roundtrip_bgcolor));
            round.setTextColor(Color.parseColor(GlobalVariable.Flight_roundtrip_txtcolor));

            txt_title.setText(GlobalVariable.Flight_headerbottom_txt);
            txt_trip_details.setText(GlobalVariable.Flight_tripdetails_txt);
            txt_date.setText(GlobalVariable.Flight_datetxt);
            txt_traveller_details.setText(GlobalVariable.Flight_travel_txt);
            txt_preferred_class.setText(GlobalVariable.Flight_preferred_txt);
            button1.setText(GlobalVariable.Flight_submitbutton_txt);
        }


        // Every listener is this fragment, so onClick dispatches on the view id; button1 and
        // arrival get no click listener here.
        oneWay.setOnClickListener(this);
        round.setOnClickListener(this);
        selectSource.setOnClickListener(this);
        selectDestination.setOnClickListener(this);
        rotate.setOnClickListener(this);
        doa.setOnClickListener(this);

        dod.setOnClickListener(this);

        adultMinus.setOnClickListener(this);
        adultPlus.setOnClickListener(this);
        childMinus.setOnClickListener(this);
        childPlus.setOnClickListener(this);
        infantMinus.setOnClickListener(this);
        infantPlus.setOnClickListener(this);

        // getDate runs first so minDate, rMinDate and maxDate are set before any dialog reads
        // them; setDate then shows today on the departure label and fills DOD.
        getDate();
        setDate(dod);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            }
        });



        return view;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Kept for building the DatePickerDialogs in onClick.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Today's year, month and day are read on every tap and become each dialog's initially
        // shown date, regardless of any earlier pick.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        switch (v.getId()) {
            case R.id.checkOne:
                GradientDrawable bgShape3 = (GradientDrawable)oneWay.getBackground().getCurrent();
                bgShape3.setColor(Color.parseColor(GlobalVariable.Flight_oneway_bgcolor));
                GradientDrawable bgShape4 = (GradientDrawable)round.getBackground().getCurrent();
                bgShape4.setColor(Color.parseColor(GlobalVariable.Flight_roundtrip_bgcolor));
                oneWay.setTextColor(Color.parseColor(GlobalVariable.Flight_oneway_txtcolor));
                round.setTextColor(Color.parseColor(GlobalVariable.Flight_roundtrip_txtcolor));
                // Switching to one-way greys out the return labels and puts the placeholder string
                // back in the return label.
                isOneWay = true;
                doa.setTextColor(Color.parseColor("#bdbdbd"));
                arrival.setTextColor(Color.parseColor("#9e9e9e"));
                doa.setText(getResources().getString(R.string.dd_mm_yy));
                break;

            case R.id.checkRound:
                // The selected button takes the "one way" (active) colours
                GradientDrawable bgShape46 = (GradientDrawable)round.getBackground().getCurrent();
                bgShape46.setColor(Color.parseColor(GlobalVariable.Flight_oneway_bgcolor));
                GradientDrawable bgShape6 = (GradientDrawable)oneWay.getBackground().getCurrent();
                bgShape6.setColor(Color.parseColor(GlobalVariable.Flight_roundtrip_bgcolor));
                round.setTextColor(Color.parseColor(GlobalVariable.Flight_oneway_txtcolor));
                oneWay.setTextColor(Color.parseColor(GlobalVariable.Flight_roundtrip_txtcolor));
                isOneWay = false;
                // Round trip gives the return labels their active colours, then setNewDate copies
                // the departure text into the return label.
                doa.setTextColor(Color.parseColor("#00bfa5"));
                arrival.setTextColor(Color.parseColor("#546e7a"));
                setNewDate();
                break;
            case R.id.doa:
                // In one-way mode the tap does nothing, so no return dialog opens.
                if (!isOneWay) {
                    pickerDialog = new android.app.DatePickerDialog(mContext, new android.app.DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                            // The label reads day, short month, year; for example selectedDay 5
                            // and selectedMonth 2 show as 5, Mar, followed by the year.
                            doa.setText(selectedDay+", "+arr[selectedMonth]+", "+selectedYear);
                            String dayStr = "";
                            // Zero-padding keeps DOA fixed width: selectedDay 5 becomes 05, and
                            // selectedMonth 2 becomes 03 after adding one, since DatePicker months
                            // start at zero.
                            if (selectedDay < 10) {
                                dayStr = "0" + selectedDay;
                            } else {
                                dayStr = "" + selectedDay;
                            }
                            String monthStr = "";
                            if ((selectedMonth + 1) < 10) {
                                monthStr = "0" + (selectedMonth + 1);
                            } else {
                                monthStr = "" + (selectedMonth + 1);
                            }

                            DOA = selectedYear + "-" + monthStr + "-" + dayStr;
                        }
                    }, year, month, day);

                    // rMinDate is today until a departure is picked; after that setDateData has
                    // already moved both of these bounds.
                    pickerDialog.getDatePicker().setMaxDate(maxDate);
                    
                    pickerDialog.getDatePicker().setMinDate(rMinDate);

                    pickerDialog.show();
                }
                break;

            case R.id.dod:
                pickerDialog = new android.app.DatePickerDialog(mContext, new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                        // Same day, short month, year format as the return label.
                        dod.setText(selectedDay+", "+arr[selectedMonth]+", "+selectedYear);
                        String dayStr = "";
                        if (selectedDay < 10) {
                            dayStr = "0"+selectedDay;
                        } else {
                            dayStr = ""+selectedDay;
                        }
                        String monthStr = "";
                        if ((selectedMonth+1) < 10) {
                            monthStr = "0"+(selectedMonth+1);
                        } else {
                            monthStr = ""+(selectedMonth+1);
                        }

                        // DOD gets the same zero-padded form as DOA; selectedMonth 10 and
                        // selectedDay 9 give month 11 and day 09.
                        DOD = selectedYear + "-" + monthStr + "-" +dayStr;
                        // Moving rMinDate here means a later doa tap cannot pick a day before this
                        // departure; maxDate is also this dialog's upper bound, so it moves too.
                        setDateData(selectedYear, selectedMonth, selectedDay);
                        // In round-trip mode the return label follows the new departure day.
                        if (!isOneWay) {
                            doa.setText(selectedDay+", "+arr[selectedMonth]+", "+selectedYear);
                        }

                    }
                }, year, month, day);

                // The departure range runs from minDate, the moment getDate ran, to the current
                // maxDate.
                pickerDialog.getDatePicker().setMaxDate(maxDate);
                pickerDialog.getDatePicker().setMinDate(minDate);

                pickerDialog.show();
                break;


            case R.id.adultPlus:
                // Adults stay between 1 and 9: at 9 a plus tap is ignored, and at 1 a minus tap is
                // ignored, so the count never drops below one.
                if (adlt < 9) {
                    adlt += 1;
                    adult.setText(""+adlt);
                }
                break;

            case R.id.adultMinus:
                if (adlt > 1) {
                    adlt -= 1;
                    adult.setText(""+adlt);
                }
                break;

            case R.id.childPlus:
                // Children share the 0..9 range with infants; at 9 a plus tap changes nothing.
                if (chld < 9) {
                    chld += 1;
                    child.setText(""+chld);
                }
                break;

            case R.id.childMinus:
                // At 0 a minus tap is ignored, so the count never goes negative.
                if (chld > 0) {
                    chld -= 1;
                    child.setText(""+chld);
                }
                break;

            case R.id.infantPlus:
                if (inft < 9) {
                    inft += 1;
                    infant.setText(""+inft);
                }
                break;

            case R.id.infantMinus:
                // Same floor of 0 as children; the label is only rewritten when the count actually
                // changes.
                if (inft > 0) {
                    inft -= 1;
                    infant.setText(""+inft);
                }
                break;
        }

    }

    // Dates can be picked from today up to nine months ahead
    public void getDate() {
        // minDate and rMinDate take the current instant, including the time of day, not midnight.
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        minDate = c.getTime().getTime();
        rMinDate = c.getTime().getTime();
        // Calendar.add clamps the day when the target month is shorter, so a 31st moves to the
        // last day of the month nine months later.
        c.add(Calendar.MONTH, 9);
        maxDate = c.getTime().getTime();
    }

    public void setNewDate(){
        // Copies the displayed departure text, so a round trip starts with the same day shown for
        // return.
        doa.setText(dod.getText().toString());
    }

    public void setDate(TextView tv){
        // Shows today in the given label and always writes DOD, whichever TextView is passed.
        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // arr is indexed by the zero-based Calendar month, so no adjustment is needed here.
        tv.setText(day+", "+arr[month]+", "+year);

        String dayStr = "";
        // Same padding as the dialogs: day 7 gives 07, and month index 10 gives 11 after adding
        // one.
        if (day < 10) {
            dayStr = "0"+day;
        } else {
            dayStr = ""+day;
        }
        String monthStr = "";
        if ((month+1) < 10) {
            monthStr = "0"+(month+1);
        } else {
            monthStr = ""+(month+1);
        }

        DOD = year + "-" + monthStr + "-" +dayStr;
    }

    // Return date must lie between the departure date and nine months after it
    public void setDateData(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // set changes only year, month and day, so the hour and minute stay those of now; month is
        // zero-based like the picker's.
        c.set(year, month, day);
        rMinDate = c.getTime().getTime();
        // rMinDate is read before the add, so it keeps the departure day while maxDate becomes
        // nine months later.
        c.add(Calendar.MONTH, 9);
        maxDate = c.getTime().getTime();
    }

}
