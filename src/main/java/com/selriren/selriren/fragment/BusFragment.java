/*
 * Collects a bus trip's source, destination and journey date. Source and destination are picked in
 * a SearchFragment that replaces this one in the activity's uiContainer. The field flag remembers
 * which box asked, and searchResult stores the chosen name, location id and a boolFrom or boolTo
 * flag. Because the fragment instance stays on the back stack, these fields outlive its view, and
 * onCreateView restores the labels and the date from them when the view is rebuilt. When
 * Bus_main_status is True, optional colours and texts from GlobalVariable restyle the form.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;

import java.util.Calendar;
import java.util.Date;

public class BusFragment extends Fragment implements View.OnClickListener, SearchFragment.OnSearchResult {
    TextView selectSource;
    TextView selectDestination;
    TextView selectDoj;
    ImageButton rotate;
    TextView txt_title;
    RelativeLayout relative_layout_bus_1;
    RelativeLayout linear_layout_bus_1;
    LinearLayout linear_layout_bus_2;
    LinearLayout linear_layout_bus_3;
    DatePickerDialog pickerDialog;
    /**
     * Journey date as yyyy-MM-dd; empty until the first onCreateView fills it with today.
     */
    String doj = "";
    String source = "";
    String destination = "";
    String sourceId = "";
    String destinatioId = "";
    /**
     * 1 means the source box opened the search and 2 means the destination box; at its initial 0,
     * searchResult changes nothing.
     */
    int field;
    /**
     * Set only by searchResult, so it stays true for the life of the instance once a source is
     * chosen; boolTo works the same way for the destination.
     */
    boolean boolFrom;
    boolean boolTo;
    /**
     * True between onResume and onPause, exposed for callers outside this class.
     */
    public boolean isAlive;
    /**
     * Indexed by the 0-based Calendar month, so index 2 gives "Mar".
     */
    String[] arr = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Epoch milliseconds bounding the date picker, set by getDate on each view build.
     */
    long minDate;
    long maxDate;
    Button bt1;
    Context mContext;
    /**
     * Must be set through setPlaceFinderClick before a source or destination is tapped, because
     * callSearchFragment calls it without a null check.
     */
    OnPlaceFinderClick placeFinderClick;

    public void setPlaceFinderClick(OnPlaceFinderClick placeFinderClick) {
        this.placeFinderClick = placeFinderClick;
    }


    public BusFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus, container, false);

        selectSource = view.findViewById(R.id.selectSource);
        selectDestination = view.findViewById(R.id.selectDestination);
        selectDoj = view.findViewById(R.id.doj);
        rotate = view.findViewById(R.id.rotate);
        txt_title=(TextView) view.findViewById(R.id.txt_title);
        linear_layout_bus_1=(RelativeLayout) view.findViewById(R.id.linear_layout_bus_1);
        linear_layout_bus_2=(LinearLayout) view.findViewById(R.id.linear_layout_bus_2);
        linear_layout_bus_3=(LinearLayout) view.findViewById(R.id.linear_layout_bus_3);
        relative_layout_bus_1=(RelativeLayout)view.findViewById(R.id.relative_layout_bus_1);
        bt1=(Button)view.findViewById(R.id.button1);
        // Each colour is applied only when its string is non-empty; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, such as a colour name it does not
        // know.
        if(!GlobalVariable.Bus_main_status.equalsIgnoreCase("") &&  GlobalVariable.Bus_main_status.equalsIgnoreCase("True")) {
            if (!GlobalVariable.Bus_bgcolor1.equalsIgnoreCase("")) {
                linear_layout_bus_1.setBackgroundColor(Color.parseColor(GlobalVariable.Bus_bgcolor1));
            }
            if (!GlobalVariable.Bus_bgcolor2.equalsIgnoreCase("")) {
                linear_layout_bus_2.setBackgroundColor(Color.parseColor(GlobalVariable.Bus_bgcolor2));
                // The cast requires the current background of relative_layout_bus_1 to be a
                // GradientDrawable, otherwise ClassCastException; the same holds for
                // linear_layout_bus_3 below.
                GradientDrawable gd = (GradientDrawable) relative_layout_bus_1.getBackground().getCurrent();
                gd.setColor(Color.parseColor(GlobalVariable.Bus_bgcolor2));
            }
            if (!GlobalVariable.Bus_submitbutton_bgcolor.equalsIgnoreCase("")) {
                bt1.setBackgroundColor(Color.parseColor(GlobalVariable.Bus_submitbutton_bgcolor));
            }
            if (!GlobalVariable.Bus_headbottom_txtcolor.equalsIgnoreCase("")) {
                txt_title.setTextColor(Color.parseColor(GlobalVariable.Bus_headbottom_txtcolor));
            }
            if (!GlobalVariable.Bus_submitbutton_txtcolor.equalsIgnoreCase("")) {
                bt1.setTextColor(Color.parseColor(GlobalVariable.Bus_submitbutton_txtcolor));
            }
            if (!GlobalVariable.Bus_date_bgcolor.equalsIgnoreCase("")) {
                GradientDrawable gd1 = (GradientDrawable) linear_layout_bus_3.getBackground().getCurrent();
                gd1.setColor(Color.parseColor(GlobalVariable.Bus_date_bgcolor));
            }
            if (!GlobalVariable.Bus_headbottom_txt.equalsIgnoreCase("")) {
                txt_title.setText(GlobalVariable.Bus_headbottom_txt);
            }
            if (!GlobalVariable.Bus_submitbutton_txt.equalsIgnoreCase("")) {
                bt1.setText(GlobalVariable.Bus_submitbutton_txt);
            }
        }

        selectSource.setOnClickListener(this);
        selectDestination.setOnClickListener(this);
        selectDoj.setOnClickListener(this);
        rotate.setOnClickListener(this);
        bt1.setOnClickListener(this);
        getDate();

        // Restores labels chosen before the view was destroyed by the trip to SearchFragment.
        if (boolFrom) {
            selectSource.setText(source);
        }
        if (boolTo) {
            selectDestination.setText(destination);
        }
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        if (!doj.isEmpty()) {
            // Expects the yyyy-MM-dd form this class writes, split into three numeric parts.
            String[] parts = doj.split("-");
            mYear = Integer.parseInt(parts[0]);
            // Calendar months are 0-based, so the stored "03" becomes index 2.
            mMonth = Integer.parseInt(parts[1]) - 1;
            mDay = Integer.parseInt(parts[2]);
        }
        // The view shows today on the first build; later rebuilds show the stored doj.
        selectDoj.setText(mDay + ", " + arr[mMonth] + ", " + mYear);
        // Zero-pads both parts, so day 5 with month index 2 becomes "05" and "03", giving doj
        // "Y-03-05".
        String month = null, day = null;
        if (mDay < 10)
            day = "0" + mDay;
        else
            day = mDay + "";
        if ((mMonth + 1) < 10)
            month = "0" + (mMonth + 1);
        else
            month = (mMonth + 1) + "";

        doj = mYear + "-" + month + "-" + day;
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
    }

    /**
     * Sets the picker window from now to nine months ahead, both as epoch milliseconds.
     */
    public void getDate() {
        Date currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);

        minDate = c.getTime().getTime();
        // Calendar.add rolls the year and clamps the day, so a date late in the month ends on the
        // last valid day of the target month.
        c.add(Calendar.MONTH, 9);
        maxDate = c.getTime().getTime();
    }


    @Override
    public void onClick(View v) {
        // The picker opens on today, not on the date already stored in doj.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        switch (v.getId()) {
            // Only marks the missing fields with errors; when both are chosen, this code does
            // nothing more on the tap.
            case R.id.button1:
                if (!boolFrom) {
                    selectSource.setError("Please Select Source");
                }
                if (!boolTo) {
                    selectDestination.setError("Please Select Destination");
                }

                break;

            case R.id.selectSource:
                // field is set right after the search screen is requested; searchResult reads it
                // when SearchFragment reports a choice.
                this.callSearchFragment();
                field = 1;
                break;

            case R.id.selectDestination:
                this.callSearchFragment();
                field = 2;
                break;

            case R.id.rotate:
                // Swaps both the display names and the location ids, so each id stays paired with
                // its name; the swap is allowed only when both are set.
                if (boolFrom && boolTo) {
                    String temp = source;
                    source = destination;
                    destination = temp;
                    temp = destinatioId;
                    destinatioId = sourceId;
                    sourceId = temp;
                    // Each tap turns the icon another 180 degrees over 400 ms.
                    rotate.animate().rotationBy(180).setDuration(400);
                    selectSource.setText(source);
                    selectDestination.setText(destination);

                } else {
                    if (!boolFrom) {
                        selectSource.setError("Please Select Source");
                    }
                    if (!boolTo) {
                        selectDestination.setError("Please Select Destination");
                    }
                }

                break;

            case R.id.doj:
                pickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The label shows the day unpadded, for example "5, Mar, Y", while doj
                        // below stores the padded form.
                        String str_date_bus = dayOfMonth + ", " + arr[monthOfYear] + ", " + year;
                        selectDoj.setText(str_date_bus);
                        String month = "", day = "";
                        if (dayOfMonth < 10)
                            day = "0" + dayOfMonth;
                        else
                            day = dayOfMonth + "";

                        if ((monthOfYear + 1) < 10)
                            month = "0" + (monthOfYear + 1);
                        else
                            month = (monthOfYear + 1) + "";

                        doj = year + "-" + month + "-" + day;
                    }
                }, mYear, mMonth, mDay);
                // Limits selection to the window built by getDate; dates outside it cannot be
                // picked.
                pickerDialog.getDatePicker().setMaxDate(maxDate);
                pickerDialog.getDatePicker().setMinDate(minDate);
                pickerDialog.show();


                break;

        }
    }

    @Override
    public void searchResult(String text, String location_id) {

        // Both checks read the same field, so at most one box is updated per result.
        if (field == 1) {
            source = text;
            selectSource.setText(text);
            sourceId = location_id;
            boolFrom = true;
        }
        if (field == 2) {
            destination = text;
            selectDestination.setText(text);
            destinatioId = location_id;
            boolTo = true;
        }

    }

    public void callSearchFragment() {

        // Replaces whatever is in R.id.uiContainer under the tag "Search", using vertical enter
        // and exit animations.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        SearchFragment fragment = new SearchFragment();
        fragment.setOnSearchResult(this);
        transaction.replace(R.id.uiContainer, fragment, "Search");
        // The back stack entry lets Back return to this fragment; its view is rebuilt, but its
        // fields are kept.
        transaction.addToBackStack(null);
        transaction.commit();
        // Hands the new SearchFragment to the host after the transaction is committed.
        placeFinderClick.finderClicked(fragment);


    }

    public interface OnPlaceFinderClick {
        void finderClicked(SearchFragment fragment);
    }

}
