/*
 * Shows a four-column grid of service tiles and routes a tap on a tile to the screen that the
 * tile's label names. On each resume it refreshes the wallet balance and KYC state, then fetches
 * the dashboard list over HTTP with Volley. It keeps only active entries of the "Other" category,
 * caps them with a "More" tile and installs a fresh adapter. A touch listener on the RecyclerView
 * reads the tapped tile's title text and switches on it, mostly asking the host MainActivity to
 * swap in a new fragment, so the host must be a MainActivity and mContext must be set in onAttach
 * before any view or network work runs.
 */
package com.selriren.selriren.fragment.Desh_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.selriren.selriren.activity.Movie_Select_LocationActivity;
import com.selriren.selriren.adapter.Grid_Utility_Others_Adapter;
import com.selriren.selriren.fragment.ChallanFragment;
import com.selriren.selriren.fragment.EMI_BillPay_Fragment;
import com.selriren.selriren.fragment.EducationFees_Fragment;
import com.selriren.selriren.fragment.Health_Insurance_Fragment;
import com.selriren.selriren.fragment.Hospital_Fragment;
import com.selriren.selriren.fragment.Hotal_1_SelectCity_Fragment;
import com.selriren.selriren.fragment.HousingSociety_Fragment;
import com.selriren.selriren.fragment.InsuranceEnrollment_Fragment;
import com.selriren.selriren.fragment.InsuranceFragment;
import com.selriren.selriren.fragment.LIC_Fragment;
import com.selriren.selriren.fragment.LPGBooking_Fragment;
import com.selriren.selriren.fragment.LifeInsurance_Fragment;
import com.selriren.selriren.fragment.MSMEUdyam_Fragment;
import com.selriren.selriren.fragment.MunicipalTaxes_Fragment;
import com.selriren.selriren.fragment.PanCardUTIFragment;
import com.selriren.selriren.fragment.Services_Others_Fragment;
import com.selriren.selriren.fragment.Subscription_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Services_More_Others_Fragment extends Fragment {

    /**
     * Keys under which newInstance stores its two string arguments in the fragment's arguments
     * bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host context saved in onAttach; every cast to Activity or MainActivity below goes through
     * it.
     */
    Context mContext;
    /**
     * Each of these fields holds the most recent screen opened from a tile; a tap always creates a
     * new instance and overwrites the field rather than reusing the old one.
     */
    HousingSociety_Fragment housingSociety_fragment;
    EducationFees_Fragment educationFees_fragment;
    MunicipalTaxes_Fragment municipalTaxes_fragment;
    LifeInsurance_Fragment lifeInsurance_fragment;
    InsuranceFragment insuranceFragment;
    Hospital_Fragment hospital_fragment;
    Health_Insurance_Fragment health_insurance_fragment;
    Subscription_Fragment subscription_fragment;
    LIC_Fragment lic_fragment;
    LPGBooking_Fragment lpgBooking_fragment;
    EMI_BillPay_Fragment emi_billPay_fragment;
    ChallanFragment challanFragment;
    Hotal_1_SelectCity_Fragment hotal_1_selectCity_fragment;
    PanCardUTIFragment panCardUTIFragment;
    Intent intent;
    InsuranceEnrollment_Fragment insuranceEnrollment_fragment;
    public ProgressBar progressBar_service_others_more;
    public RecyclerView recyclerView_service_others_more;

    /**
     * Backing list shared with the adapter; the network callback clears and refills whatever list
     * this field points to when the response arrives.
     */
    public ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models_more = new ArrayList<>();
    public Grid_Utility_Others_Adapter grid_utility_others_adapter_more;

    MSMEUdyam_Fragment msmeUdyam_fragment;

    /**
     * Created lazily on the first fetch, then stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;


    public Services_More_Others_Fragment() {
        // Required empty public constructor
    }


    /**
     * Passes values through setArguments rather than constructor parameters, because the framework
     * recreates fragments with the no-argument constructor and restores only the arguments bundle.
     */
    public static Services_More_Others_Fragment newInstance(String param1, String param2) {
        Services_More_Others_Fragment fragment = new Services_More_Others_Fragment();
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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tile data is not loaded here; it arrives later from the request started in onResume.
        View view = inflater.inflate(R.layout.fragment_services_more_others, container, false);

        progressBar_service_others_more = (ProgressBar)view.findViewById(R.id.progressBar_service_others_more);
        recyclerView_service_others_more = (RecyclerView)view.findViewById(R.id.recyclerView_service_others_more);
        // Tile changes never resize the RecyclerView itself, so it can skip measuring itself again
        // when the adapter is swapped.
        recyclerView_service_others_more.setHasFixedSize(true);

        // With four columns, the at most eight tiles built by the fetch fill two rows.
        recyclerView_service_others_more.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Replaces the list with an empty one on each view creation; the next response fills this
        // new list.
        deshboard_utility_others_data_models_more = new ArrayList<Deshboard_Utility_Others_Data_Model>();


        // The detector reports true only from onSingleTapUp, when a finger lifts after a short
        // tap; presses, scrolls and flings return false, so they pass through to the RecyclerView.
        final GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });


        recyclerView_service_others_more.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                // Finds the tile under the touch point; this is null when the touch lands in empty
                // space between or after tiles.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                // Only a completed tap on a tile is handled; anything else returns false below, so
                // normal scrolling keeps working.
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)){

                    int position = recyclerView.getChildAdapterPosition(child);

                    // Returns null when no bound holder sits at that position, for example a
                    // position of -1 while an adapter change is still pending, so the tap is
                    // ignored instead of reading a missing view.
                    RecyclerView.ViewHolder holder = recyclerView_service_others_more.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        return false;
                    }
                    TextView textView = holder.itemView.findViewById(R.id.txt_title);
                    // The destination is chosen by the tile's visible title, so the case labels
                    // below must equal the server-supplied names exactly, including case and
                    // spacing.
                    final String name_title = textView.getText().toString();

                    ((MainActivity)getActivity()).get_notification_data();

                    // Each tap first refreshes notification data on the host, then dispatches.
                    // Fragment destinations go through switch_fragment_main with a screen title.
                    // For example, a tile titled "Hotel Booking" opens the city picker under the
                    // title "Select City", and "More" opens the fuller list under "Others".
                    switch (name_title){

                        case "Housing Society":
                            housingSociety_fragment = new HousingSociety_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(housingSociety_fragment, "Housing Society");
                            break;

                        case "Education Fees":
                            educationFees_fragment = new EducationFees_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(educationFees_fragment, "Education Fees");
                            break;

                        case "Municipal Taxes":
                            municipalTaxes_fragment = new MunicipalTaxes_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(municipalTaxes_fragment, "Municipal Taxes");
                            break;

                        case "Life Insurance":
                            lifeInsurance_fragment = new LifeInsurance_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(lifeInsurance_fragment, "Life Insurance");
                            break;

                        case "Insurance":
                            insuranceFragment = new InsuranceFragment();
                            ((MainActivity) mContext).switch_fragment_main(insuranceFragment, "Insurance");
                            break;

                        case "Hospital":
                            hospital_fragment = new Hospital_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(hospital_fragment, "Hospital");
                            break;

                        case "Health Insurance":
                            health_insurance_fragment = new Health_Insurance_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(health_insurance_fragment, "Health Insurance");
                            break;

                        case "Subscription":
                            subscription_fragment = new Subscription_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(subscription_fragment, "Subscription");
                            break;

                        case "LIC":
                            lic_fragment = new LIC_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(lic_fragment, "LIC");
                            break;

                        case "LPG Booking":
                            lpgBooking_fragment = new LPGBooking_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(lpgBooking_fragment, "LPG Booking");
                            break;

                        case "EMI Bill Pay":
                            emi_billPay_fragment = new EMI_BillPay_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(emi_billPay_fragment, "EMI Bill Pay");
                            break;

                        // Bus and flight booking only show the coming-soon dialog, like any
                        // unknown title that falls to the default branch.
                        case "Bus Booking":
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;

                        case "Flight Booking":
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;

                        case "Hotel Booking":
                            hotal_1_selectCity_fragment = new Hotal_1_SelectCity_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(hotal_1_selectCity_fragment, "Select City");
                            break;

                        // Movie tickets open a separate Activity rather than a fragment, and only
                        // when a network is available; otherwise the offline toast is shown and
                        // nothing opens.
                        case "Movie Tickets":
                            if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){

                                intent = new Intent(mContext, Movie_Select_LocationActivity.class);
                                mContext.startActivity(intent);
                            }else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "Challan":
                            challanFragment = new ChallanFragment();
                            ((MainActivity) mContext).switch_fragment_main(challanFragment, "Challan");
                            break;

                        case "Pan Card (UTI)":
                            panCardUTIFragment = new PanCardUTIFragment();
                            ((MainActivity) mContext).switch_fragment_main(panCardUTIFragment, "Pan Card (UTI)");
                            break;

                        // Insurance enrollment is gated on connectivity the same way before its
                        // fragment is shown.
                        case "Insurance Enrollment":
                            if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){

                                insuranceEnrollment_fragment = new InsuranceEnrollment_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(insuranceEnrollment_fragment, "Insurance Enrollment");
                            }else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case "More":
                            Services_Others_Fragment services_others_fragment = new Services_Others_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(services_others_fragment, "Others");
                            break;

                        default:
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;
                    }
                    // Returning true intercepts the touch, so the RecyclerView takes this release
                    // away from the tile's own child views.
                    return true;
                }

                return false;
            }

            // Empty because a tap is fully handled in onInterceptTouchEvent on its release event,
            // so no later events of the gesture need processing here.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because onAttach runs before onCreateView and onResume, which both use
        // mContext.
        mContext=context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen: wallet balance and KYC status are refreshed first,
        // then the tile list is fetched again, so server-side changes to active services appear
        // without recreating the fragment.
        GlobalVariable.GetWalletBalance((Activity) mContext);
        GlobalVariable.check_kyc_method((Activity) mContext);
        Deshboard_Data_Get_Service();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads; clearing the field makes the next fetch
        // build a fresh queue instead of adding to a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }



    /**
     * Sends one GET for the dashboard data when a network is available and rebuilds the grid from
     * the reply; offline, it only shows a toast and leaves the current tiles in place.
     */
    public void Deshboard_Data_Get_Service(){
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){

            // The client id and the request type travel as query parameters.
            String urls = "https://app.service-api.example/servicesapi.aspx"+"?ClientIDs="+GlobalVariable.client_id+"&type=Deshboarddata";

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urls, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    JSONArray jsonArray;

                    try {
                        // length() counts the object's keys, so an empty object leaves the current
                        // grid untouched.
                        if (response.length()>0){

                            int no_items = 0;

                            // A missing "DeshboardDetail" array throws here, before the list is
                            // cleared, so the old tiles stay. A missing field inside an entry
                            // throws mid-loop and skips the adapter swap below.
                            jsonArray = response.getJSONArray("DeshboardDetail");
                            deshboard_utility_others_data_models_more.clear();
                            for (int c=0; c<jsonArray.length(); c++){
                                JSONObject jsonObject = jsonArray.getJSONObject(c);
                                String Isactive = jsonObject.getString("Isactive");
                                String Categort_Name = jsonObject.getString("Categort_Name");
                                // Both tests ignore case, so "true", "TRUE" or "other" also pass;
                                // inactive entries and other categories are skipped without being
                                // counted.
                                if (Isactive.equalsIgnoreCase("True")){
                                    if (Categort_Name.equalsIgnoreCase("Other")){
                                        // Up to seven active "Other" services, then one "More" tile
                                        if (no_items <= 6){
                                            // With ten active "Other" entries, entries one to
                                            // seven become tiles while no_items goes from 0 to 7.
                                            // The eighth entry is replaced by the "More" tile and
                                            // no_items becomes 8, so entries nine and ten match
                                            // neither branch and are dropped. With exactly seven,
                                            // no "More" tile appears, because the loop ends with
                                            // no_items at 7.
                                            deshboard_utility_others_data_models_more.add(new Deshboard_Utility_Others_Data_Model(jsonObject.getString("Name"), jsonObject.getString("Icon")));
                                            no_items += 1;
                                        }else if (no_items == 7){
                                            deshboard_utility_others_data_models_more.add(new Deshboard_Utility_Others_Data_Model("More", "https://images.payportal.example/images/more.png"));
                                            no_items += 1;
                                        }
                                    }
                                }
                            }

                            // A new adapter is built over the refilled list on every reply with
                            // content and set on the RecyclerView, replacing any earlier one.
                            grid_utility_others_adapter_more = new Grid_Utility_Others_Adapter(mContext, deshboard_utility_others_data_models_more);
                            recyclerView_service_others_more.setAdapter(grid_utility_others_adapter_more);
                            grid_utility_others_adapter_more.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });

            // Creates the request queue once and reuses it on later calls.
            if (requestQueue == null) {
                // Using the application context keeps the queue from holding a reference to the
                // Activity.
                requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            // The request uses a 60000 ms timeout and one retry, so it makes at most two attempts;
            // Volley grows the timeout by the default backoff multiplier before the retry.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else {
            // Offline, nothing is queued and the existing grid stays as it was.
            Toast.makeText(mContext.getApplicationContext(),mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
