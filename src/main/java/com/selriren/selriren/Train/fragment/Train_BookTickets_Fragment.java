/*
 * Drives the train-ticket search screen, with two modes toggled by a radio group:
 * station-to-station search and search by train name or number. Source and destination are picked
 * in a city-list fragment that reports back through searchResult, using the field flag to know
 * which side was chosen. The travel date comes from a date picker limited to today through nine
 * months ahead. A station search runs in two steps: get_track_id_method obtains a track id, and
 * only on success does get_train_list_method fetch trains and hand the raw JSON to
 * Train_Details_List_Fragment. Both steps share state held in this instance's fields: the selected
 * station ids and names and the journey-date string.
 */
package com.selriren.selriren.Train.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.Train.activity.Train_KYC_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSearchResult so the city-list fragment it opens can pass back the chosen station
 * name and id.
 */
public class Train_BookTickets_Fragment extends Fragment implements View.OnClickListener, Train_Search_CityList_Fragment.OnSearchResult {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Host context saved in onAttach; later cast to Activity and MainActivity, so the fragment
     * assumes it is hosted by MainActivity.
     */
    Context mContext;
    DatePickerDialog pickerDialog;
    /**
     * True between onResume and onPause.
     */
    boolean isAlive;
    /**
     * Epoch-millisecond bounds for both date pickers, filled by getDate before any picker can
     * open.
     */
    long minDate, maxDate;
    Button btn_search_train_book_ticket_train, btn_search_train_searchByTrain_train;
    /**
     * Set only in searchResult once a source or destination is chosen, and they gate the search
     * and swap actions. They live on the fragment instance, so they survive the view being rebuilt
     * when the user returns from the city list.
     */
    boolean boolFrom, boolTo;
    /**
     * Records which side is being picked: 1 for source, 2 for destination, and any other value
     * makes searchResult ignore the result.
     */
    int field;
    ImageButton rotate_book_ticket_train;
    RadioGroup radioGroup_search_train;
    TextView doj_book_ticket_train, doj_searchByTrain_train;
    LinearLayout lay_search_train_by_station_train, lay_search_train_by_train_train, lay_book_tickets_1_train, lay_doj_book_ticket_train, lay_doj_searchByTrain_train;
    TextView selectSource_book_ticket_train, selectDestination_book_ticket_train;
    TextInputLayout til_search_train_name_or_number_searchByTrain_train;
    TextInputEditText edt_search_train_name_or_number_searchByTrain_train;
    /**
     * str_date_journey first holds the display text "d, Mon, yyyy" and is then rewritten to
     * yyyyMMdd before the request. str_doj holds the same date as yyyy-MM-dd.
     */
    String str_date_journey = "", str_search_train_name_or_number_searchByTrain_train = "", str_doj = "", str_source_name = "", str_destination_name = "", str_sourceId = "", str_destinatioId = "";
    /**
     * Indexed by the zero-based Calendar/DatePicker month, so index 0 is "Jan" and index 11 is
     * "Dec".
     */
    String arr[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Factory that stores two string arguments in the fragment's arguments bundle.
     */
    public static Train_BookTickets_Fragment newInstance(String param1, String param2) {
        Train_BookTickets_Fragment fragment = new Train_BookTickets_Fragment();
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

    /**
     * Inflates the layout, binds the views, routes every clickable view to onClick, and sets
     * today's date as the default travel date for both modes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_train_book_tickets, container, false);

        lay_search_train_by_station_train = v.findViewById(R.id.lay_search_train_by_station_train);
        lay_search_train_by_train_train = v.findViewById(R.id.lay_search_train_by_train_train);
        radioGroup_search_train = v.findViewById(R.id.radioGroup_search_train);
        til_search_train_name_or_number_searchByTrain_train = v.findViewById(R.id.til_search_train_name_or_number_searchByTrain_train);
        edt_search_train_name_or_number_searchByTrain_train = v.findViewById(R.id.edt_search_train_name_or_number_searchByTrain_train);
        lay_doj_searchByTrain_train = v.findViewById(R.id.lay_doj_searchByTrain_train);
        doj_searchByTrain_train = v.findViewById(R.id.doj_searchByTrain_train);

        lay_book_tickets_1_train = v.findViewById(R.id.lay_book_tickets_1_train);
        lay_doj_book_ticket_train = v.findViewById(R.id.lay_doj_book_ticket_train);
        selectSource_book_ticket_train = v.findViewById(R.id.selectSource_book_ticket_train);
        selectDestination_book_ticket_train = v.findViewById(R.id.selectDestination_book_ticket_train);
        doj_book_ticket_train = v.findViewById(R.id.doj_book_ticket_train);
        rotate_book_ticket_train = v.findViewById(R.id.rotate_book_ticket_train);
        btn_search_train_book_ticket_train = v.findViewById(R.id.btn_search_train_book_ticket_train);
        btn_search_train_searchByTrain_train = v.findViewById(R.id.btn_search_train_searchByTrain_train);

        selectSource_book_ticket_train.setOnClickListener(this);
        selectDestination_book_ticket_train.setOnClickListener(this);
        lay_doj_book_ticket_train.setOnClickListener(this);
        lay_doj_searchByTrain_train.setOnClickListener(this);
        rotate_book_ticket_train.setOnClickListener(this);
        btn_search_train_book_ticket_train.setOnClickListener(this);
        btn_search_train_searchByTrain_train.setOnClickListener(this);

        // Must run before the user can open a date picker, because the pickers read minDate and
        // maxDate.
        getDate();

        // When the view is rebuilt after coming back from the city list, these lines restore the
        // station names already chosen on this instance. A fresh instance leaves the layout's own
        // text in place.
        if (boolFrom) {
            selectSource_book_ticket_train.setText(str_source_name);
        }
        if (boolTo) {
            selectDestination_book_ticket_train.setText(str_destination_name);
        }
        //Date
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // Display form is day, month abbreviation and year without zero padding; for day 5 and
        // month index 2 it reads "5, Mar, " followed by the year.
        doj_book_ticket_train.setText(day + ", " + arr[month] + ", " + year);
        doj_searchByTrain_train.setText(day + ", " + arr[month] + ", " + year);

        // Pads the day and the one-based month to two digits. Day 5 with month index 2 gives "05"
        // and "03", so str_doj ends in "-03-05".
        String d = "" + day, m = "" + (month + 1);
        if (day < 10) {
            d = "0" + day;
        }
        if ((month + 1) < 10) {
            m = "0" + (month + 1);
        }
        str_doj = year + "-" + m + "-" + d;

        // Shows only the layout for the checked mode. Any other checked id leaves visibility
        // unchanged.
        radioGroup_search_train.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_by_station:
                        lay_search_train_by_station_train.setVisibility(View.VISIBLE);
                        lay_search_train_by_train_train.setVisibility(View.GONE);
                        break;
                    case R.id.rb_by_train:
                        lay_search_train_by_station_train.setVisibility(View.GONE);
                        lay_search_train_by_train_train.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        return v;
    }

    /**
     * Keeps the host context for dialogs, Volley and casts; it is set before onCreateView runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Marks the fragment live and, for the "Retailer" role only, sets the host's header text. This
     * assumes the host is MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Train");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
    }

    /**
     * Sets minDate to the current moment and maxDate to the same moment nine months later, as
     * epoch milliseconds.
     */
    public void getDate() {
        Date date_one = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date_one);
        minDate = c.getTime().getTime(); // get calculated date
        // Calendar.add clamps to the last valid day of the target month, so a start on the 31st
        // can land on an earlier day number.
        c.add(Calendar.MONTH, 9);
        maxDate = c.getTime().getTime(); // get calculated date

    }

    /**
     * Dispatches every click on this screen by view id. The current date is read first so each
     * date picker opens on today.
     */
    @Override
    public void onClick(View v) {
        Calendar calendar;
        int year, month, day;
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        switch (v.getId()) {
            case R.id.lay_doj_book_ticket_train:
                // Opens a picker for the station search. On confirm it updates that mode's display
                // text and str_doj.
                pickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The display text written here is what the search button later copies
                        // into str_date_journey and get_track_id_method parses, so its "d, Mon,
                        // yyyy" shape must match the parser's pattern.
                        doj_book_ticket_train.setText(day + ", " + arr[month] + ", " + year);
                        String d, m;

                        if (day < 10) {
                            d = "0" + day;
                        } else {
                            d = day + "";
                        }

                        // DatePicker months are zero-based, so one is added before padding. Month
                        // index 9 becomes "10" with no padding.
                        if ((month + 1) < 10) {
                            m = "0" + (month + 1);
                        } else {
                            m = (month + 1) + "";
                        }
                        str_doj = year + "-" + m + "-" + d;
                    }
                }, year, month, day);
                // Bounds the picker to today through nine months ahead, using values computed once
                // in getDate when the view was created.
                pickerDialog.getDatePicker().setMaxDate(maxDate);
                pickerDialog.getDatePicker().setMinDate(minDate);
                pickerDialog.show();
                break;
            case R.id.lay_doj_searchByTrain_train:
                // Same as the station picker, but writes the search-by-train display date. It
                // shares str_doj with the other picker, so whichever was set last wins.
                pickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        doj_searchByTrain_train.setText(day + ", " + arr[month] + ", " + year);
                        String d, m;

                        if (day < 10) {
                            d = "0" + day;
                        } else {
                            d = day + "";
                        }

                        if ((month + 1) < 10) {
                            m = "0" + (month + 1);
                        } else {
                            m = (month + 1) + "";
                        }
                        str_doj = year + "-" + m + "-" + d;
                    }
                }, year, month, day);
                pickerDialog.getDatePicker().setMaxDate(maxDate);
                pickerDialog.getDatePicker().setMinDate(minDate);
                pickerDialog.show();
                break;
            // Opens the city list, then records which side the result belongs to. The transaction
            // commits asynchronously and the result only arrives after a user choice, so field is
            // set before searchResult can read it.
            case R.id.selectSource_book_ticket_train:
                callSearchFragment();
                field = 1;
                break;
            case R.id.selectDestination_book_ticket_train:
                callSearchFragment();
                field = 2;
                break;
            case R.id.btn_search_train_book_ticket_train:
                // An exact status-message match sends the user to the KYC activity with the
                // registration charge instead of searching.
                if (GlobalVariable.Train_agent_registration_status.equalsIgnoreCase("Please complete agent Registration")) {
                    Intent i = new Intent(mContext, Train_KYC_Activity.class);
                    i.putExtra("CHARGE_AMOUNT", GlobalVariable.Train_agent_registration_charge_amount);
                    mContext.startActivity(i);
                } else {
                    // An empty railway agent session URL blocks the search with a warning.
                    if (!GlobalVariable.railway_agent_url_session.equalsIgnoreCase("")) {
                        // Copies the shown date text; get_track_id_method converts this field to
                        // yyyyMMdd in place.
                        str_date_journey = doj_book_ticket_train.getText().toString();
                        // Source is checked before destination, so only the first missing
                        // selection is reported.
                        if (!boolFrom) {
                            GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Please Select Source");
                        } else if (!boolTo) {
                            GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Please Select Destination");
                        } else {
                            get_track_id_method();
                        }
                    } else {
                        GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Your railway agent ID isn't activated, please first activate your railway agent ID");
                    }
                }

                break;
            case R.id.btn_search_train_searchByTrain_train:
                if (GlobalVariable.Train_agent_registration_status.equalsIgnoreCase("Please complete agent Registration")) {
                    Intent i = new Intent(mContext, Train_KYC_Activity.class);
                    i.putExtra("CHARGE_AMOUNT", GlobalVariable.Train_agent_registration_charge_amount);
                    mContext.startActivity(i);
                } else {
                    if (!GlobalVariable.railway_agent_url_session.equalsIgnoreCase("")) {
                        str_date_journey = doj_searchByTrain_train.getText().toString();

                        // Trimmed before the empty check, so input of only spaces counts as empty
                        // and shows the field error.
                        str_search_train_name_or_number_searchByTrain_train = edt_search_train_name_or_number_searchByTrain_train.getText().toString().trim();

                        if (str_search_train_name_or_number_searchByTrain_train.equalsIgnoreCase("")) {
                            til_search_train_name_or_number_searchByTrain_train.setError("Enter Train Name or Number");
                            edt_search_train_name_or_number_searchByTrain_train.requestFocus();
                        } else {
                            til_search_train_name_or_number_searchByTrain_train.setErrorEnabled(false);
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                // When online, shows a non-cancelable confirmation whose Yes and
                                // No buttons each dismiss it.
                                iOSDialogBuilder builder = new iOSDialogBuilder(mContext)
                                        .setTitle("Confirmation !!!")
                                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeListener("No", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                iOSDialog dialog = builder.build();
                                dialog.show();
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Your railway agent ID isn't activated, please first activate your railway agent ID");
                    }
                }
                break;
            // Swaps source and destination names and ids together so each id stays paired with its
            // displayed name.
            case R.id.rotate_book_ticket_train:
                if (boolFrom && boolTo) {
                    String temp = str_source_name;
                    str_source_name = str_destination_name;
                    str_destination_name = temp;

                    temp = str_destinatioId;
                    str_destinatioId = str_sourceId;
                    str_sourceId = temp;

                    // rotationBy adds to the current angle, so each swap turns the icon a further
                    // half turn over 400 ms.
                    rotate_book_ticket_train.animate().rotationBy(180).setDuration(400);
                    selectSource_book_ticket_train.setText(str_source_name);
                    selectDestination_book_ticket_train.setText(str_destination_name);
                } else if (!boolFrom) {
                    GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Please Select Source");
                } else if (!boolTo) {
                    GlobalVariable.AwesomeWarningDialog((Activity) mContext, "Please Select Destination");
                }
                break;

        }
    }

    /**
     * Replaces the container uiContainer with a new city-list fragment wired back to this one.
     * addToBackStack lets Back return here, where onCreateView rebuilds this view on the same
     * instance.
     */
    public void callSearchFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
        Train_Search_CityList_Fragment mFrag = new Train_Search_CityList_Fragment();
        mFrag.setOnSearchResult(this);
        transaction.replace(R.id.uiContainer, mFrag, "Search");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Callback from the city list. It stores the name and id for the side given by field and marks
     * that side as chosen.
     */
    @Override
    public void searchResult(String str_value, String id) {
        if (field == 1) {
            str_source_name = str_value;
            selectSource_book_ticket_train.setText(str_value);
            str_sourceId = id;
            boolFrom = true;
        }
        if (field == 2) {
            str_destination_name = str_value;
            selectDestination_book_ticket_train.setText(str_value);
            str_destinatioId = id;
            boolTo = true;
        }

    }

    /**
     * First search step: shows a loader, converts the journey date, and asks the railway search
     * endpoint for a track id using the station ids and the agent cookie session. When offline it
     * only shows a toast.
     */
    public void get_track_id_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The indeterminate progress dialog gets a custom layout with a transparent window and
            // an animated image loaded by Glide. It is dismissed in both the success and error
            // listeners.
            ProgressDialog progress = ProgressDialog.show(mContext, null, null, true);
            progress.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progress.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progress.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Turns the display date into yyyyMMdd. A day of 5 in month "Mar" becomes the year
            // followed by "0305". If parsing fails the exception is only printed and the
            // unconverted text goes into the URL.
            SimpleDateFormat sdf,sdf2;
            try {
                sdf = new SimpleDateFormat("dd, MMM, yyyy", Locale.ENGLISH);
                Date dt = sdf.parse(str_date_journey);
                sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                str_date_journey = sdf2.format(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            /*Search*/
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "http://203.0.113.10/railway/search.php"+"?FromStation="+str_sourceId+"&ToStation="+str_destinatioId+"&JourneyDate="+str_date_journey+"&SessionId="+GlobalVariable.railway_agent_cookie_session,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progress.dismiss();
                            try {
                                if (response.length() > 0) {
                                    // The reply carries a single pipe-delimited string in key "d".
                                    String d=response.getString("d");
                                    // The pipe is escaped because String.split takes a regex. For
                                    // a reply of "1|abc", part 0 is "1" and part 1 is "abc".
                                    String[] split_data_space = d.split("\\|");
                                    // "1" in the first part means success and the second part is
                                    // the track id. Any other first part is treated as failure and
                                    // the second part is shown as the error text.
                                    if(split_data_space[0].equalsIgnoreCase("1")) {
                                        GlobalVariable.railway_agent_track_id = split_data_space[1];
                                        get_train_list_method();
                                    }
                                    else
                                    {
                                        // If "d" has no pipe, part 1 does not exist and this index
                                        // throws ArrayIndexOutOfBoundsException, which the
                                        // JSONException catch does not handle.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, split_data_space[1]);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or timeout errors only close the loader; no message is shown.
                    progress.dismiss();
                }
            });

            // A new request queue is created for each call.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // 60-second initial timeout with one retry. A backoff multiplier of 1.0 makes Volley
            // add a full timeout again, so the retry waits up to 120 seconds.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Second search step, called only after a track id is stored. It queries an external
     * train-search API by source, destination and date, then opens the train list screen with the
     * response.
     */
    public void get_train_list_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progress = ProgressDialog.show(mContext, null, null, true);
            progress.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progress.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progress.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // get_track_id_method has already rewritten str_date_journey to yyyyMMdd, which does
            // not match "dd, MMM, yyyy". The parse then throws, the exception is only printed, and
            // the string is sent as it is.
            SimpleDateFormat sdf,sdf2;
            try {
                sdf = new SimpleDateFormat("dd, MMM, yyyy");
                Date dt = sdf.parse(str_date_journey);
                sdf2 = new SimpleDateFormat("yyyyMMdd");
                str_date_journey = sdf2.format(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            /*Search*/
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://travel.paytm.com/api/trains/v2/search"+"?source="+str_sourceId+"&destination="+str_destinatioId+"&departureDate="+str_date_journey+"&client=androidapp&version=9.3.5",
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progress.dismiss();
                            try {
                                // An empty JSON object skips all handling, leaving only the
                                // dismissed loader.
                                if (response.length() > 0) {

                                    // status.result and status.message.message are both read
                                    // before the outcome is checked. If either is missing, a
                                    // JSONException is printed and nothing is shown.
                                    JSONObject jsonObject_status=response.getJSONObject("status");
                                    String resp_status=jsonObject_status.getString("result");
                                    JSONObject jsonObject_msg=jsonObject_status.getJSONObject("message");
                                    String resp_msg=jsonObject_msg.getString("message");
                                    // The result is compared to "success" without regard to case.
                                    // Any other value shows the server's message in an error
                                    // dialog.
                                    if (resp_status.equalsIgnoreCase("success")) {
                                        Bundle bundle = new Bundle();
                                        // The title joins the stored names, for example "A -> B".
                                        // The full response goes along as a JSON string for the
                                        // list fragment to parse.
                                        bundle.putString("str_page_title", str_source_name + " -> " + str_destination_name);
                                        bundle.putString("response_train_details_list", String.valueOf(response));
                                        Train_Details_List_Fragment mFrag = new Train_Details_List_Fragment();
                                        ((MainActivity) mContext).switch_fragment_with_bundle_main(mFrag,"Train Details",bundle);
                                    }
                                    else
                                    {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, resp_msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Like the first step, a failed request only closes the loader.
                    progress.dismiss();
                }
            });

            // Uses the same per-call queue and the 60-second, one-retry policy as the track-id
            // request.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
