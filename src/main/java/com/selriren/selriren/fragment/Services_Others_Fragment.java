/*
 * Shows the "Other" dashboard services as a four-column grid and turns a tap on a tile into
 * navigation. The tap is recognised by a RecyclerView item-touch listener paired with a
 * GestureDetector. The tile's title text is then read from its view holder. That text decides
 * whether to open a new fragment through MainActivity.switch_fragment_main, start the movie
 * activity, or show a coming-soon dialog. onResume refreshes wallet balance and KYC state through
 * GlobalVariable and requests dashboard data for the current template type. The host must be a
 * MainActivity, since mContext and getActivity() are both cast to it.
 */
package com.selriren.selriren.fragment;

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

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.Movie_Select_LocationActivity;
import com.selriren.selriren.adapter.Grid_Utility_Others_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;

import java.util.ArrayList;

public class Services_Others_Fragment extends Fragment {

    public Grid_Utility_Others_Adapter grid_utility_others_adapter;
    /**
     * Replaced by a new empty list every time the view is created.
     */
    public ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models = new ArrayList<>();
    public ProgressBar progressBar_service_others;
    public RecyclerView recyclerView_service_others;
    /**
     * Each destination field holds only the instance created by the latest tap on its tile,
     * because every tap builds a fresh fragment.
     */
    InsuranceFragment insuranceFragment;
    EMI_BillPay_Fragment emi_billPay_fragment;
    Health_Insurance_Fragment health_insurance_fragment;
    HousingSociety_Fragment housingSociety_fragment;
    EducationFees_Fragment educationFees_fragment;
    MunicipalTaxes_Fragment municipalTaxes_fragment;
    LifeInsurance_Fragment lifeInsurance_fragment;
    PanCardUTIFragment panCardUTIFragment;
    InsuranceEnrollment_Fragment insuranceEnrollment_fragment;
    LIC_Fragment lic_fragment;
    MSMEUdyam_Fragment msmeUdyam_fragment;
    Hospital_Fragment hospital_fragment;
    LPGBooking_Fragment lpgBooking_fragment;
    Intent intent;
    Subscription_Fragment subscription_fragment;
    ChallanFragment challanFragment;
    Hotal_1_SelectCity_Fragment hotal_1_selectCity_fragment;
    /**
     * Set in onAttach. Used for the layout manager, the gesture detector, toasts, starting
     * activities, and the casts to Activity and MainActivity.
     */
    Context mContext;
    /**
     * Refers to the most recently created instance. It is set in onCreate and stays null until the
     * first instance is created.
     */
    private static Services_Others_Fragment instance = null;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Factory that stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static Services_Others_Fragment newInstance(String param1, String param2) {
        Services_Others_Fragment fragment = new Services_Others_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * Returns the last instance whose onCreate ran, or null if none has run yet.
     */
    public static Services_Others_Fragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_services_others, container, false);
        progressBar_service_others = (ProgressBar) rootView.findViewById(R.id.progressBar_service_others);
        recyclerView_service_others = (RecyclerView) rootView.findViewById(R.id.recyclerView_service_others);
        recyclerView_service_others.setHasFixedSize(true);
        // Lays out four tiles per row.
        RecyclerView.LayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView_service_others.setLayoutManager(linearLayoutManager);
        deshboard_utility_others_data_models = new ArrayList<>();
        // With onSingleTapUp returning true, the detector's onTouchEvent reports true only for the
        // up event that ends a single tap. Scrolls and long presses therefore do not count as
        // selections.
        final GestureDetector mGestureDetector = new GestureDetector(mContext,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                }
        );
        recyclerView_service_others.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // child is null when the touch falls between tiles, and the event then passes on
                // untouched. Returning false for down and move events lets the grid keep
                // scrolling.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    // the tapped tile is identified by its title text
                    int position = rv.getChildAdapterPosition(child);
                    RecyclerView.ViewHolder viewHolder = recyclerView_service_others.findViewHolderForAdapterPosition(position);
                    // No holder is bound for that position, for example when the position is
                    // NO_POSITION during a layout change. The tap is then ignored.
                    if (viewHolder == null) {
                        return false;
                    }
                    TextView textView_name = (TextView) viewHolder.itemView.findViewById(R.id.txt_title);
                    String name_title = textView_name.getText().toString();
                    ((MainActivity) getActivity()).get_notification_data();
                    // MainActivity.get_notification_data runs on every recognised tap before this
                    // switch. Titles must match these labels exactly, including case. Any other
                    // text falls to the default case and shows the coming-soon dialog.
                    switch (name_title) {
                        case "Housing Society":
                            // Most cases follow this pattern: a new fragment is handed to
                            // MainActivity.switch_fragment_main together with the tile's own title
                            // as its label.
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
                        // Bus Booking and Flight Booking have no screen and show the same dialog
                        // as unknown titles.
                        case "Bus Booking":
                            GlobalVariable.dialog_comming_soon(((Activity) mContext));
                            break;
                        case "Flight Booking":
                            GlobalVariable.dialog_comming_soon(((Activity) mContext));
                            break;
                        case "Hotel Booking":
                            // Unlike the other tiles, this one passes "Select City" as the label
                            // rather than its tile title.
                            hotal_1_selectCity_fragment = new Hotal_1_SelectCity_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(hotal_1_selectCity_fragment, "Select City");
                            break;
                        case "Movie Tickets":
                            // Movie Tickets opens a separate activity instead of a fragment, and
                            // only when a network is available. Offline, it shows the offline
                            // toast instead.
                            if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                                intent = new Intent(mContext, Movie_Select_LocationActivity.class);
                                mContext.startActivity(intent);
                            } else {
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
                        case "Insurance Enrollment":
                            // Insurance Enrollment is the only fragment destination here that
                            // checks network availability first.
                            if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                                insuranceEnrollment_fragment = new InsuranceEnrollment_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(insuranceEnrollment_fragment, "Insurance Enrollment");
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            GlobalVariable.dialog_comming_soon(((Activity) mContext));
                            break;
                    }
                    // Returning true intercepts the gesture, so the tile's own views receive a
                    // cancel. Any later events of this gesture go to the empty onTouchEvent below.
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Stored for use throughout the fragment. Because onAttach runs before onCreateView, it is
        // set by the time the view code uses it.
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from a destination. Each branch refreshes
        // wallet balance and KYC state and sets str_category_deashboard to "Other". Template types
        // "3" and "4" run identical steps and load data through Deshboard_Data_Others_Get with
        // "Other".
        if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
            GlobalVariable.GetWalletBalance(((Activity) mContext));
            GlobalVariable.check_kyc_method(((Activity) mContext));
            GlobalVariable.str_category_deashboard = "Other";
            GlobalVariable.Deshboard_Data_Others_Get(((Activity) mContext), "Other");
        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            GlobalVariable.GetWalletBalance(((Activity) mContext));
            GlobalVariable.check_kyc_method(((Activity) mContext));
            GlobalVariable.str_category_deashboard = "Other";
            GlobalVariable.Deshboard_Data_Others_Get(((Activity) mContext), "Other");
        } else {
            // Any other template type loads data through Deshboard_Data_Get instead. It also sets
            // MainActivity's third header text to "Others".
            GlobalVariable.GetWalletBalance(((Activity) mContext));
            GlobalVariable.check_kyc_method(((Activity) mContext));
            GlobalVariable.str_category_deashboard = "Other";
            GlobalVariable.Deshboard_Data_Get(((Activity) mContext));
            ((MainActivity) mContext).headText_3.setText("Others");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
