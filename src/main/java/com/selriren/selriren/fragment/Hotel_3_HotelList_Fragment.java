/*
 * Shows hotel search results for the city, check-in day and night count held in GlobalVariable's
 * static fields. When its view is created it hides the host MainActivity's barLayout_3, copies
 * those search values into the header text views, and calls get_hotel_list. That method sends one
 * Volley GET to the hotel search endpoint while a custom loading dialog is shown. A successful
 * reply fills listItem with one ContactModel per result and binds it to the RecyclerView through
 * Hotel_List_3_Adapter. It also stores the reply's TraceId and SrdvType back into GlobalVariable,
 * where Hotel_4_HotelDetails_Fragment reads them for its own request; an error code in the reply
 * swaps the list for the error layout.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Hotel_List_3_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_3_HotelList_Fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public Hotel_3_HotelList_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory that attaches the two strings as arguments under the keys param1 and param2; the
     * fragment builds its header and request from GlobalVariable fields, not from these arguments.
     */
    public static Hotel_3_HotelList_Fragment newInstance(String param1, String param2) {
        Hotel_3_HotelList_Fragment fragment = new Hotel_3_HotelList_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Results of the last search; it is recreated empty in onCreateView, filled only in the
     * success branch of the response, and then handed to the adapter.
     */
    private List<ContactModel> listItem;

    /**
     * Host context saved in onAttach; the code casts it to both Activity and MainActivity, so the
     * fragment must be hosted by MainActivity or the casts throw.
     */
    Context mContext;

    TextView txt_city_name_hotel_list_3,txt_date_check_in_hotel_list_3,txt_date_check_out_hotel_list_3,txt_month_hotel_list_3,txt_guest_hotel_list_3,txt_room_hotel_list_3,txt_nights_hotel_list_3;
    RecyclerView recyclerView_hotel_list_3;
    RelativeLayout lay_error_view_hotel_list_3;
    Hotel_List_3_Adapter hotel_list_3_adapter;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hotel_3_hotel_list, container, false);

        ((MainActivity)mContext).barLayout_3.setVisibility(View.GONE);

        txt_city_name_hotel_list_3 = (TextView)view.findViewById(R.id.txt_city_name_hotel_list_3);
        txt_date_check_in_hotel_list_3 = (TextView)view.findViewById(R.id.txt_date_check_in_hotel_list_3);
        txt_date_check_out_hotel_list_3 = (TextView)view.findViewById(R.id.txt_date_check_out_hotel_list_3);

        txt_month_hotel_list_3 = (TextView)view.findViewById(R.id.txt_month_hotel_list_3);
        txt_guest_hotel_list_3 = (TextView)view.findViewById(R.id.txt_guest_hotel_list_3);
        txt_room_hotel_list_3 = (TextView)view.findViewById(R.id.txt_room_hotel_list_3);
        txt_nights_hotel_list_3 = (TextView)view.findViewById(R.id.txt_nights_hotel_list_3);

        recyclerView_hotel_list_3 = (RecyclerView)view.findViewById(R.id.recyclerView_hotel_list_3);

        lay_error_view_hotel_list_3 = (RelativeLayout)view.findViewById(R.id.lay_error_view_hotel_list_3);

        // The header shows the shared search state as it was set before this view was built; the
        // guest and room labels are fixed text because the request below asks for one room and one
        // adult.
        txt_city_name_hotel_list_3.setText(GlobalVariable.str_hotel_city_name);
        txt_date_check_in_hotel_list_3.setText(GlobalVariable.str_day_check_in_hotel);
        txt_date_check_out_hotel_list_3.setText(GlobalVariable.str_day_check_out_hotel);
        txt_month_hotel_list_3.setText(GlobalVariable.str_monthName_check_in_hotel);
        txt_guest_hotel_list_3.setText("1 Guest,");
        txt_room_hotel_list_3.setText("1 Room,");
        // Appends the unit to the stored count, so a stored value of "3" is displayed as "3
        // Nights".
        txt_nights_hotel_list_3.setText(GlobalVariable.str_total_night_hotel+" Nights");


        // A fresh list is made each time the view is built, so a rebuilt view fetches again and
        // starts without the earlier results.
        listItem = new ArrayList<>();

        get_hotel_list();

        return view;
    }

    public void get_hotel_list() {
        // When offline, only a toast is shown, no request is sent, and the list stays empty.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate dialog shown for the length of the request; both the success and error
            // listeners dismiss it as their first step, so it closes on either outcome, including
            // a reply that then fails to parse.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            // The default dialog content is replaced by the custom loader layout, and the window
            // background is made transparent so only that layout is visible; requireNonNull fails
            // at once if the dialog has no window.
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide loads the loader drawable into the image view inside the custom layout.
            Glide.with(mContext).load(R.drawable.asclate_mini).into(imageView);
            // Builds the check-in value as day/month-number/year, converting the stored month name
            // with GlobalVariable.get_month_number; for example, day "5" with a month number of
            // "3" and year y gives "5/3/y".
            String str_check_in_mobile_date = GlobalVariable.str_day_check_in_hotel+"/"+GlobalVariable.get_month_number(GlobalVariable.str_monthName_check_in_hotel)+"/"+GlobalVariable.str_year_check_in_hotel;
            // Room, adult and child counts are fixed at 1, 1 and 0 with an empty ChildAge; the
            // other query values are read from GlobalVariable at the moment of the call.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "hotelsearchapi.aspx?CheckInDate="+str_check_in_mobile_date+"&NoOfNights="+GlobalVariable.str_total_night_hotel+"&CityId="+GlobalVariable.str_hotel_city_id+"&NoOfRooms=1&NoOfAdults=1&NoOfChild=0&ChildAge=", null,
                    new Response.Listener<JSONObject>() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                // An empty JSON object leaves every view as it was; otherwise a
                                // missing Error, ErrorCode or ErrorMessage key throws and is only
                                // logged by the outer catch.
                                if (response.length() > 0) {

                                    //status
                                    JSONObject jsonObject_Error = response.getJSONObject("Error");
                                    String str_error_code = jsonObject_Error.getString("ErrorCode");
                                    String str_error_msg = jsonObject_Error.getString("ErrorMessage");
                                    // ErrorCode is compared as a string, and "0" means success;
                                    // any other value takes the error branch.
                                    if (str_error_code.equalsIgnoreCase("0")) {
                                        lay_error_view_hotel_list_3.setVisibility(View.GONE);
                                        recyclerView_hotel_list_3.setVisibility(View.VISIBLE);
                                        // Saved for the details request, which sends TraceId and
                                        // SrdvType back with the chosen hotel's indexes; a missing
                                        // key throws here, before any result is parsed.
                                        GlobalVariable.str_hotel_list_3_TraceId = response.getInt("TraceId");
                                        GlobalVariable.str_hotel_list_3_SrdvType = response.getString("SrdvType");
                                        JSONArray jsonArray_hotel_list = response.getJSONArray("Results");
                                        for (int i = 0; i < jsonArray_hotel_list.length(); i++) {
                                            // Per-result try: a result that lacks any required
                                            // field or its Price object is skipped, and the
                                            // remaining results are still added.
                                            try {

                                                JSONObject jsonObject_hotel = jsonArray_hotel_list.getJSONObject(i);

                                                ContactModel contactModel = new ContactModel();

                                                contactModel.setHotel_list_3_SrdvIndex(jsonObject_hotel.getString("SrdvIndex"));
                                                contactModel.setHotel_list_3_ResultIndex(jsonObject_hotel.getString("ResultIndex"));
                                                contactModel.setHotel_list_3_HotelCode(jsonObject_hotel.getString("HotelCode"));
                                                contactModel.setHotel_list_3_HotelName(jsonObject_hotel.getString("HotelName"));
                                                contactModel.setHotel_list_3_StarRating(jsonObject_hotel.getString("StarRating"));
                                                contactModel.setHotel_list_3_HotelPicture(jsonObject_hotel.getString("HotelPicture"));
                                                contactModel.setHotel_list_3_HotelAddress(jsonObject_hotel.getString("HotelAddress"));
                                                // The price is read from the nested Price object's
                                                // PublishedPriceRoundedOff field as an int.
                                                JSONObject jsonObject_Price = jsonArray_hotel_list.getJSONObject(i).getJSONObject("Price");
                                                contactModel.setHotel_list_3_price(jsonObject_Price.getInt("PublishedPriceRoundedOff"));

                                                listItem.add(contactModel);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // The adapter is created only after the loop ends, so it
                                        // receives the complete list; setHasFixedSize tells the
                                        // RecyclerView that changes to its items do not change its
                                        // own size.
                                        recyclerView_hotel_list_3.setHasFixedSize(true);
                                        recyclerView_hotel_list_3.setLayoutManager(new LinearLayoutManager(mContext));
                                        hotel_list_3_adapter = new Hotel_List_3_Adapter(mContext, listItem);
                                        recyclerView_hotel_list_3.setAdapter(hotel_list_3_adapter);
                                        hotel_list_3_adapter.notifyDataSetChanged();

                                    } else {
                                        // For a non-zero code, the server's ErrorMessage is shown
                                        // in a dialog and the error layout replaces the list.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_error_msg);
                                        lay_error_view_hotel_list_3.setVisibility(View.VISIBLE);
                                        recyclerView_hotel_list_3.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse failures outside the per-result loop are only printed; the
                                // loader is already closed, but the list and error views keep
                                // their previous visibility.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // After a network or timeout failure that outlasts the retries, the loader
                    // closes and nothing else on screen changes.
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created on each call rather than being shared between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Sets a 60-second initial timeout with Volley's default retry count and backoff
            // multiplier, which gives a slow search time to answer.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            // The offline message comes from the offline_text string resource and is shown through
            // the application context.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

}
