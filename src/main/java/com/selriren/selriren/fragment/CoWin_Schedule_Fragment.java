/*
 * Lets the user look up vaccination centres for the current day, either by PIN code or by a state
 * and district chosen from server-supplied lists, then hands the matching centres to the next
 * screen. When the view is created, the state list is fetched into a spinner; choosing a state
 * fetches that state's districts into a second spinner. The picked names and IDs are kept in
 * fields that the button handlers check before starting a slot request. Each network call shows a
 * loader dialog, parses a JSON object, and fills arrays whose index 0 is a placeholder entry with
 * ID "0".
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host context is cast to Activity in most methods and to MainActivity when slot results
 * arrive, so the fragment must be attached to a MainActivity.
 */
public class CoWin_Schedule_Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    TextView txt_title_book_appointment_coWinSchedule;
    RadioGroup radioGroup_coWinSchedule;
    LinearLayout lay_search_by_pin_coWinSchedule, lay_search_by_district_coWinSchedule;
    TextInputLayout til_enter_your_pin_coWinSchedule;
    TextInputEditText edt_enter_your_pin_coWinSchedule;
    Button btn_search_by_pin_coWinSchedule, btn_search_by_district_coWinSchedule;
    SearchableSpinner sp_state_coWinSchedule, sp_district_coWinSchedule;


    /**
     * Parallel arrays: for any index, the name at that index is the spinner label and the ID at
     * that index is what the server expects; both are null until the first state response with a
     * non-empty list arrives.
     */
    String[] arr_state_name_coWinSchedule, arr_state_id_coWinSchedule;
    /**
     * Rebuilt on every district response, so their length follows the most recently chosen state.
     */
    String[] arr_district_name_coWinSchedule, arr_district_id_coWinSchedule;

    /**
     * Filled only from the PIN field when the PIN search button is pressed, and cleared when the
     * PIN radio option is chosen.
     */
    String str_pin_coWinSchedule = "";
    /**
     * Start empty, so the district button rejects the search until a spinner reports a selection.
     */
    String str_state_name_coWinSchedule = "", str_state_id_coWinSchedule = "";
    String str_district_name_coWinSchedule = "", str_district_id_coWinSchedule = "";

    public CoWin_Schedule_Fragment() {

    }


    /**
     * Stores both values under the param keys; onCreateView reads only the "Dose_Name" argument.
     */
    public static CoWin_Schedule_Fragment newInstance(String param1, String param2) {
        CoWin_Schedule_Fragment fragment = new CoWin_Schedule_Fragment();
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
     * The context is captured here because every later step (fonts, loader, requests, toasts,
     * casts) goes through it, so those steps must run after attachment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Binds the views, starts the state request, and wires the spinner, radio and button
     * listeners; the request runs asynchronously, so the state spinner has no adapter until the
     * response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_co_win_schdeule, container, false);

        txt_title_book_appointment_coWinSchedule = view.findViewById(R.id.txt_title_book_appointment_coWinSchedule);
        radioGroup_coWinSchedule = view.findViewById(R.id.radioGroup_coWinSchedule);
        lay_search_by_pin_coWinSchedule = view.findViewById(R.id.lay_search_by_pin_coWinSchedule);
        lay_search_by_district_coWinSchedule = view.findViewById(R.id.lay_search_by_district_coWinSchedule);
        til_enter_your_pin_coWinSchedule = view.findViewById(R.id.til_enter_your_pin_coWinSchedule);
        edt_enter_your_pin_coWinSchedule = view.findViewById(R.id.edt_enter_your_pin_coWinSchedule);
        btn_search_by_pin_coWinSchedule = view.findViewById(R.id.btn_search_by_pin_coWinSchedule);
        btn_search_by_district_coWinSchedule = view.findViewById(R.id.btn_search_by_district_coWinSchedule);
        sp_state_coWinSchedule = view.findViewById(R.id.sp_state_coWinSchedule);
        sp_district_coWinSchedule = view.findViewById(R.id.sp_district_coWinSchedule);


        // The title shows the "Dose_Name" argument when arguments are present; otherwise the
        // layout's own text stays.
        if (getArguments() != null) {
            String Dose_Name = getArguments().getString("Dose_Name");
            txt_title_book_appointment_coWinSchedule.setText(Dose_Name);
        }

        Typeface face_arial_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");


        txt_title_book_appointment_coWinSchedule.setTypeface(face_arial_bold);


        // Starts the chain: state list, then district list on state selection, then a slot search
        // on button press.
        get_state_list_coWinSchedule();


        sp_state_coWinSchedule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes both the adapter and the ID array, which were built from the
                // same response, so the name and ID stay aligned.
                str_state_name_coWinSchedule = parent.getItemAtPosition(position).toString();
                str_state_id_coWinSchedule = arr_state_id_coWinSchedule[position];

                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    // The placeholder at index 0 skips the district request, so a state response
                    // only triggers a district fetch once a real state is picked.
                    if (!str_state_name_coWinSchedule.equalsIgnoreCase("Select State")) {
                        get_district_list_coWinSchedule(str_state_id_coWinSchedule);
                    }
                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_district_coWinSchedule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The district name and ID come from arrays replaced by each district response;
                // the adapter set at the same time keeps positions matching.
                str_district_name_coWinSchedule = parent.getItemAtPosition(position).toString();
                str_district_id_coWinSchedule = arr_district_id_coWinSchedule[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        radioGroup_coWinSchedule.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to PIN search clears the typed PIN, but switching to district search
                // leaves the state and district selections as they were.
                switch (checkedId) {
                    case R.id.rb_search_by_pin_coWinSchedule:
                        lay_search_by_pin_coWinSchedule.setVisibility(View.VISIBLE);
                        lay_search_by_district_coWinSchedule.setVisibility(View.GONE);

                        edt_enter_your_pin_coWinSchedule.setText("");
                        str_pin_coWinSchedule = "";
                        break;

                    case R.id.rb_search_by_district_coWinSchedule:
                        lay_search_by_pin_coWinSchedule.setVisibility(View.GONE);
                        lay_search_by_district_coWinSchedule.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        // Both buttons route to onClick, which tells them apart by view ID.
        btn_search_by_pin_coWinSchedule.setOnClickListener(this);
        btn_search_by_district_coWinSchedule.setOnClickListener(this);

        return view;
    }

    /**
     * Requests the state list and, on a non-empty "states" array, prepends the placeholder and
     * sets the state spinner's adapter; offline, it only shows a toast.
     */
    public void get_state_list_coWinSchedule() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate loader with a custom layout and transparent window; every response and
            // error path dismisses it.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            String url = "http://203.0.113.10/cowin/state.php?";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Dismissed before parsing, so a JSONException still leaves the screen
                            // usable; the exception is only printed.
                            progressDialog.dismiss();
                            try {
                                JSONArray jsonArray_state = response.getJSONArray("states");

                                // An empty array leaves the spinner and the ID array untouched.
                                if (jsonArray_state.length() > 0) {
                                    arr_state_name_coWinSchedule = new String[jsonArray_state.length() + 1];
                                    arr_state_id_coWinSchedule = new String[jsonArray_state.length() + 1];

                                    // Index 0 is the placeholder, so the server entry at i lands
                                    // at i + 1; with 3 states, both arrays have length 4.
                                    arr_state_name_coWinSchedule[0] = "Select State";
                                    arr_state_id_coWinSchedule[0] = "0";

                                    for (int i = 0; i < jsonArray_state.length(); i++) {
                                        JSONObject jsonObject_state_name = jsonArray_state.getJSONObject(i);
                                        arr_state_name_coWinSchedule[i + 1] = jsonObject_state_name.getString("state_name");
                                        arr_state_id_coWinSchedule[i + 1] = jsonObject_state_name.getString("state_id");
                                    }

                                    ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, arr_state_name_coWinSchedule);
                                    sp_state_coWinSchedule.setAdapter(spinnerArrayAdapter1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors only close the loader; nothing is shown to the user.
                    progressDialog.dismiss();
                }
            });
            // Each call builds its own request queue from the context.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Volley's DefaultRetryPolicy with 60000 ms, 1 retry and multiplier 1.0: the first
            // attempt waits 60 s and the single retry waits 120 s (60000 + 60000 × 1.0).
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches districts for the given state ID and fills the district spinner in the same
     * placeholder-first way as the state list.
     */
    public void get_district_list_coWinSchedule(String str_state_id) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // The ID comes from the state array, which holds server values rather than typed text.
            String url = "http://203.0.113.10/cowin/district.php?state_id=" + str_state_id;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonArray_district = response.getJSONArray("districts");

                        // With no districts, the previous district arrays and adapter stay in
                        // place.
                        if (jsonArray_district.length() > 0) {
                            arr_district_name_coWinSchedule = new String[jsonArray_district.length() + 1];
                            arr_district_id_coWinSchedule = new String[jsonArray_district.length() + 1];

                            arr_district_name_coWinSchedule[0] = "Select District";
                            arr_district_id_coWinSchedule[0] = "0";

                            for (int i = 0; i < jsonArray_district.length(); i++) {
                                JSONObject jsonObject_district_name = jsonArray_district.getJSONObject(i);
                                arr_district_name_coWinSchedule[i + 1] = jsonObject_district_name.getString("district_name");
                                arr_district_id_coWinSchedule[i + 1] = jsonObject_district_name.getString("district_id");
                            }

                            ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, arr_district_name_coWinSchedule);
                            sp_district_coWinSchedule.setAdapter(spinnerArrayAdapter1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for centres with slots at the typed PIN for today, sending the auth value held in
     * GlobalVariable.
     */
    public void get_slot_data_by_pin_coWinSchedule() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Today's date is formatted day-first with two-digit day and month and four-digit
            // year, separated by hyphens, in the device's default locale.
            Date current_date = Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String CurrentDate = simpleDateFormat.format(current_date);

            // the PIN is typed by the user, so it is encoded before going into the query
            String url = "http://203.0.113.10/cowin/slot_pin.php?auth=" + GlobalVariable.str_cowin_auth + "&pincode=" + Uri.encode(str_pin_coWinSchedule) + "&date=" + CurrentDate + "";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        // A missing "centers" key throws a JSONException, which is only printed;
                        // the loader is already closed.
                        JSONArray jsonArray_slot_data = response.getJSONArray("centers");

                        // Only a non-empty list moves on; an empty one shows "Slot not available".
                        if (jsonArray_slot_data.length() > 0) {
                            Bundle bundle = new Bundle();
                            // The whole array is passed as its JSON text under "Slot_Data", so the
                            // next fragment has to parse it back.
                            bundle.putString("Slot_Data", String.valueOf(jsonArray_slot_data));
                            CoWin_Schedule_2_Fragment coWin_schedule_2_fragment = new CoWin_Schedule_2_Fragment();
                            ((MainActivity) mContext).switch_fragment_with_bundle_main_clear_backstack(coWin_schedule_2_fragment, "Co-WIN", bundle);
                        } else {
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Slot not available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the PIN search, but the query uses the district ID picked in the district
     * spinner.
     */
    public void get_slot_data_by_district_coWinSchedule() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            Date current_date = Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String CurrentDate = simpleDateFormat.format(current_date);

            // The district ID comes from the last district selection and is not checked again
            // here, so onClick's name checks are what guard it.
            String url = "http://203.0.113.10/cowin/slot_dist.php?auth=" + GlobalVariable.str_cowin_auth + "&district_id=" + str_district_id_coWinSchedule + "&date=" + CurrentDate + "";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonArray_slot_data = response.getJSONArray("centers");

                        if (jsonArray_slot_data.length() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Slot_Data", String.valueOf(jsonArray_slot_data));
                            CoWin_Schedule_2_Fragment coWin_schedule_2_fragment = new CoWin_Schedule_2_Fragment();
                            ((MainActivity) mContext).switch_fragment_with_bundle_main_clear_backstack(coWin_schedule_2_fragment, "Co-WIN", bundle);
                        } else {
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Slot not available");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks input before each search; the search methods check the network again and show the
     * same offline toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_by_pin_coWinSchedule:
                str_pin_coWinSchedule = edt_enter_your_pin_coWinSchedule.getText().toString();
                // An empty field shows "Enter PIN Code"; a shorter one, e.g. "5600" (4
                // characters), shows the 6-digit message; 6 or more characters go through.
                if (str_pin_coWinSchedule.equalsIgnoreCase("")) {
                    til_enter_your_pin_coWinSchedule.setError("Enter PIN Code");
                    edt_enter_your_pin_coWinSchedule.requestFocus();
                } else if (str_pin_coWinSchedule.length() < 6) {
                    til_enter_your_pin_coWinSchedule.setError("Enter 6-Digit PIN Code");
                    edt_enter_your_pin_coWinSchedule.requestFocus();
                } else {
                    // Clears the error set by an earlier failed attempt before searching.
                    til_enter_your_pin_coWinSchedule.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        get_slot_data_by_pin_coWinSchedule();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_search_by_district_coWinSchedule:
                // The empty-string test covers the state where no spinner has reported a selection
                // yet, and the placeholder test covers index 0.
                if (str_state_name_coWinSchedule.equalsIgnoreCase("Select State") || str_state_name_coWinSchedule.equalsIgnoreCase("")) {
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select State");
                } else {
                    // Only checked once a state passes, so the user is prompted for the state
                    // before the district.
                    if (str_district_name_coWinSchedule.equalsIgnoreCase("Select District") || str_district_name_coWinSchedule.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error((Activity) mContext, "Select District");
                    } else {
                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                            get_slot_data_by_district_coWinSchedule();
                        } else {
                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
