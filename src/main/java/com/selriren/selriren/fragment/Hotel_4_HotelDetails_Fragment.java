/*
 * Shows details for a hotel picked from the search results, using values held in GlobalVariable.
 * onCreateView sets the title from the stored hotel name and calls get_hotel_information. That
 * method sends one Volley GET to the hotel info endpoint with the stored ResultIndex, SrdvIndex
 * and HotelCode, plus the TraceId and SrdvType that Hotel_3_HotelList_Fragment saved from its
 * search reply. The reply is checked only for an error code, and a non-zero code is reported in a
 * dialog.
 */
package com.selriren.selriren.fragment;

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
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Hotel_4_HotelDetails_Fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public Hotel_4_HotelDetails_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores two strings as arguments; the title and the request are built from
     * GlobalVariable fields, not from these arguments.
     */
    public static Hotel_4_HotelDetails_Fragment newInstance(String param1, String param2) {
        Hotel_4_HotelDetails_Fragment fragment = new Hotel_4_HotelDetails_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host context saved in onAttach; it is cast to Activity for the network check and the error
     * dialog.
     */
    Context mContext;
    TextView txt_title_hotel_details_4;
    SliderView imageSlider_hotels_images_hotel_details_4;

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
        View view =  inflater.inflate(R.layout.fragment_hotel_4_hotel_details, container, false);

        txt_title_hotel_details_4 = (TextView)view.findViewById(R.id.txt_title_hotel_details_4);

        txt_title_hotel_details_4.setText(GlobalVariable.str_hotel_name_hotel_list_3_ad);

        get_hotel_information();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is reapplied on every resume, so it shows the current value of the shared
        // hotel name even if that field changed after the view was created.
        txt_title_hotel_details_4.setText(GlobalVariable.str_hotel_name_hotel_list_3_ad);
    }

    public void get_hotel_information() {
        // Without a network, only a toast is shown and no request is sent.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Uses the same transparent custom loader dialog as the list screen; both listeners
            // dismiss it as their first step.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView imageView = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(imageView);
            // Each query value is read from GlobalVariable at call time, so a search run later
            // replaces the TraceId and SrdvType sent here.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "hotelinfoapi.aspx?ResultIndex="+GlobalVariable.str_ResultIndex_hotel_list_3_ad+"&SrdvIndex="+GlobalVariable.str_SrdvIndex_hotel_list_3_ad+"&SrdvType="+GlobalVariable.str_hotel_list_3_SrdvType+"&HotelCode="+GlobalVariable.str_HotelCode_hotel_list_3_ad+"&TraceId="+GlobalVariable.str_hotel_list_3_TraceId, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                // An empty reply is ignored; otherwise the Error object is read
                                // from inside HotelInfoResult, unlike the search reply where it
                                // sits at the top level, and a missing key throws and is only
                                // logged.
                                if (response.length() > 0) {

                                    //status
                                    JSONObject jsonObject_Error = response.getJSONObject("HotelInfoResult").getJSONObject("Error");
                                    String str_error_code = jsonObject_Error.getString("ErrorCode");
                                    String str_error_msg = jsonObject_Error.getString("ErrorMessage");
                                    // Only a non-zero ErrorCode produces visible output, which is
                                    // the server's message shown in an error dialog.
                                    if (!str_error_code.equalsIgnoreCase("0")) {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_error_msg);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure that outlasts Volley's retries only closes the loader.
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Sets a 60-second initial timeout with Volley's default retry count and backoff
            // multiplier, the same policy as the search request.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }
}
