package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AEPS_NSDLBank_Activity;
import com.selriren.selriren.activity.AEPS_YesBank_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.Movie_Select_LocationActivity;
import com.selriren.selriren.activity.Nsdl_Bank_Csp_Registration_Activity;
import com.selriren.selriren.fragment.AEPSsettlementFragment;
import com.selriren.selriren.fragment.BroadbandFragment;
import com.selriren.selriren.fragment.ChallanFragment;
import com.selriren.selriren.fragment.CreditCardFragment;
import com.selriren.selriren.fragment.CreditScoreLoan_Fragment;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DTHFragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.EMI_BillPay_Fragment;
import com.selriren.selriren.fragment.E_RC_Fragment;
import com.selriren.selriren.fragment.EducationFees_Fragment;
import com.selriren.selriren.fragment.ElectricityFragment;
import com.selriren.selriren.fragment.FD_Fragment;
import com.selriren.selriren.fragment.FasttagRecharge_Fragment;
import com.selriren.selriren.fragment.GasFragment;
import com.selriren.selriren.fragment.GasServices_Fragment;
import com.selriren.selriren.fragment.HathWayFragment;
import com.selriren.selriren.fragment.Health_Insurance_Fragment;
import com.selriren.selriren.fragment.Hospital_Fragment;
import com.selriren.selriren.fragment.Hotal_1_SelectCity_Fragment;
import com.selriren.selriren.fragment.HousingSociety_Fragment;
import com.selriren.selriren.fragment.ICICICashDeposit_Fragment;
import com.selriren.selriren.fragment.InsuranceEnrollment_Fragment;
import com.selriren.selriren.fragment.InsuranceFragment;
import com.selriren.selriren.fragment.LIC_Fragment;
import com.selriren.selriren.fragment.LPGBooking_Fragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.LifeInsurance_Fragment;
import com.selriren.selriren.fragment.Loan_Fragment;
import com.selriren.selriren.fragment.MicroATM_Fragment;
import com.selriren.selriren.fragment.MunicipalTaxes_Fragment;
import com.selriren.selriren.fragment.PanCardUTIFragment;
import com.selriren.selriren.fragment.RationCard_Fragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.fragment.Services_Banking_Fragment;
import com.selriren.selriren.fragment.Services_Government_Fragment;
import com.selriren.selriren.fragment.Services_Others_Fragment;
import com.selriren.selriren.fragment.Services_Recharge_Fragment;
import com.selriren.selriren.fragment.Subscription_Fragment;
import com.selriren.selriren.fragment.UPITransfer_Fragment;
import com.selriren.selriren.fragment.WalletToWallet_Fragment;
import com.selriren.selriren.fragment.WaterFragment;
import com.selriren.selriren.helper.GlobalVariable;

import java.util.ArrayList;

/*
 * Services screen. Shows one of four dashboard templates and routes taps on
 * service tiles to their screens.
 */
public class ServicesFragment extends Fragment implements View.OnClickListener,RechargeFragment.DetailsSelected,
        Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected,
        LandlineFragment.TextSelected {

    /**
     * Set from outside this view code and used as the Activity for casts, dialogs and
     * startActivity; every click branch below assumes it is the hosting MainActivity.
     */
    Context mContext;
    LinearLayout lay_design_1_service,lay_design_2_service,lay_design_3_service,lay_design_4_service;
    LinearLayout lay_scan_and_pay_design_1_service,lay_add_money_design_1_service,lay_van_account_design_1_service,
            lay_upi_id_design_1_service;
    LinearLayout lay_recharge_design_1_service,lay_banking_design_1_service,lay_government_design_1_service,
            lay_others_design_1_service;

    ViewPager viewPager_design_2_service,viewPager_design_4_service;

    RecyclerView recyclerView_recharge_design_1_service;
    RecyclerView recyclerView_banking_design_1_service;
    RecyclerView recyclerView_government_design_1_service;
    RecyclerView recyclerView_others_design_1_service;

    TextView txt_news_design_1_service;

    TextView txt_news_design_2_service;
    TextView txt_recharge_title_design_2_service,txt_banking_title_design_2_service,
            txt_government_title_design_2_service, txt_others_title_design_2_service;
    LinearLayout lay_recharge_title_design_2_service, lay_banking_title_design_2_service, lay_government_title_design_2_service,
            lay_others_title_design_2_service;

    TextView txt_news_design_3_service, txt_welcome_text_design_3_service, txt_member_id_design_3_service,
            txt_all_service_s_design_3_service ;
    LinearLayout lay_scan_and_pay_design_3_service,lay_add_money_design_3_service,lay_van_account_design_3_service,
            lay_upi_id_design_3_service,lay_settlement_design_3_service,lay_dmt_design_3_service,
            lay_aeps_icici_bank_design_3_service,lay_micro_atm_design_3_service;

    LinearLayout lay_scan_and_pay_design_4_service,lay_add_money_design_4_service,lay_van_account_design_4_service,
            lay_upi_id_design_4_service;
    LinearLayout lay_scan_and_pay_design_2_service,lay_add_money_design_2_service,lay_van_account_design_2_service,
            lay_upi_id_design_2_service,lay_settlement_design_2_service,lay_dmt_design_2_service;

    TextView txt_news_design_4_service;
    TextView txt_recharge_title_design_4_service,txt_banking_title_design_4_service,
            txt_government_title_design_4_service, txt_others_title_design_4_service;
    LinearLayout lay_recharge_title_design_4_service, lay_banking_title_design_4_service, lay_government_title_design_4_service,
            lay_others_title_design_4_service;

    Custom_List_Fragment list_fragment;

    LinearLayout lay_upi_transfer_design_3_service;

    MicroATM_Fragment microATM_fragment;
    RechargeFragment rechargeFragment;
    ElectricityFragment electricityFragment;
    HathWayFragment hathWayFragment;
    LandlineFragment landlineFragment;
    BroadbandFragment broadbandFragment;
    DTHFragment dthFragment;
    DatacardFragment datacardFragment;
    GasFragment gasFragment;
    CreditCardFragment creditCardFragment;
    AEPSsettlementFragment aepSsettlementFragment;
    HousingSociety_Fragment housingSociety_fragment;
    MunicipalTaxes_Fragment municipalTaxes_fragment;
    EducationFees_Fragment educationFees_fragment;
    LifeInsurance_Fragment lifeInsurance_fragment;
    Loan_Fragment loan_fragment;
    PanCardUTIFragment panCardUTIFragment;
    ChallanFragment challanFragment;
    InsuranceEnrollment_Fragment insuranceEnrollment_fragment;
    InsuranceFragment insuranceFragment;
    FD_Fragment fd_fragment;
    Hospital_Fragment hospital_fragment;
    Health_Insurance_Fragment health_insurance_fragment;
    CreditScoreLoan_Fragment creditScore_loan_fragment;
    Subscription_Fragment subscription_fragment;
    LIC_Fragment lic_fragment;
    EMI_BillPay_Fragment emi_billPay_fragment;
    Hotal_1_SelectCity_Fragment hotal_1_selectCity_fragment;
    Intent intent;
    GasServices_Fragment gasServices_fragment;
    E_RC_Fragment e_rc_fragment;
    FasttagRecharge_Fragment fasttagRecharge_fragment;
    RationCard_Fragment rationCard_fragment;
    UPITransfer_Fragment upiTransfer_fragment;
    LPGBooking_Fragment lpgBooking_fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout holds all four template containers; exactly one is made visible below, chosen
        // by GlobalVariable.template_type. If the value is none of "1" to "4", no container is
        // shown and no listener is attached.
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        lay_design_1_service = (LinearLayout) view.findViewById(R.id.lay_design_1_service);
        lay_design_2_service = (LinearLayout) view.findViewById(R.id.lay_design_2_service);
        lay_design_3_service = (LinearLayout) view.findViewById(R.id.lay_design_3_service);
        lay_design_4_service = (LinearLayout) view.findViewById(R.id.lay_design_4_service);


        // Template Design 1
        if (GlobalVariable.template_type.equalsIgnoreCase("1")) {

            lay_design_1_service.setVisibility(View.VISIBLE);

            lay_scan_and_pay_design_1_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_1_service);
            lay_add_money_design_1_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_1_service);
            lay_van_account_design_1_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_1_service);
            lay_upi_id_design_1_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_1_service);

            lay_recharge_design_1_service = (LinearLayout) view.findViewById(R.id.lay_recharge_design_1_service);
            lay_banking_design_1_service = (LinearLayout) view.findViewById(R.id.lay_banking_design_1_service);
            lay_government_design_1_service = (LinearLayout) view.findViewById(R.id.lay_government_design_1_service);
            lay_others_design_1_service = (LinearLayout) view.findViewById(R.id.lay_others_design_1_service);


            txt_news_design_1_service = (TextView)view.findViewById(R.id.txt_news_design_1_service);

            recyclerView_recharge_design_1_service = (RecyclerView)view.findViewById(R.id.recyclerView_recharge_design_1_service);
            recyclerView_banking_design_1_service = (RecyclerView)view.findViewById(R.id.recyclerView_banking_design_1_service);
            recyclerView_government_design_1_service = (RecyclerView)view.findViewById(R.id.recyclerView_government_design_1_service);
            recyclerView_others_design_1_service = (RecyclerView)view.findViewById(R.id.recyclerView_others_design_1_service);

            // Selecting the TextView is what lets a marquee-style news line scroll; without it a
            // single-line ellipsized ticker stays still.
            txt_news_design_1_service.setSelected(true);

            list_fragment = new Custom_List_Fragment();

            recyclerView_recharge_design_1_service.setHasFixedSize(true);
            // Every grid uses four columns; a tile title list of 9 items renders as rows of 4, 4
            // and 1.
            recyclerView_recharge_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyclerView_banking_design_1_service.setHasFixedSize(true);
            recyclerView_banking_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyclerView_government_design_1_service.setHasFixedSize(true);
            recyclerView_government_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyclerView_others_design_1_service.setHasFixedSize(true);
            recyclerView_others_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            // The four lists start empty on each view creation, so tiles from a previous view are
            // never carried over.
            deshboard_utility_recharge_data_models = new ArrayList<>();
            deshboard_utility_government_data_models = new ArrayList<>();
            deshboard_utility_banking_data_models = new ArrayList<>();
            deshboard_utility_others_data_models = new ArrayList<>();

            lay_scan_and_pay_design_1_service.setOnClickListener(this);
            lay_add_money_design_1_service.setOnClickListener(this);
            lay_van_account_design_1_service.setOnClickListener(this);
            lay_upi_id_design_1_service.setOnClickListener(this);

            // Shared by all four grids. Returning true from onSingleTapUp makes onTouchEvent
            // report true only on the up event of a tap, so scrolls and long presses do not open a
            // service.
            GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });


            recyclerView_recharge_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // The child is looked up under the touch point for every intercepted event; a
                    // touch between tiles gives null and the event is left for normal scrolling.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int a = rv.getChildAdapterPosition(child);
                        // The holder is looked up on the recharge grid field, which is the same
                        // RecyclerView as rv here.
                        RecyclerView.ViewHolder holder = recyclerView_recharge_design_1_service.findViewHolderForAdapterPosition(a);
                        // Each tile layout is expected to contain a TextView with id txt_title;
                        // its text is the routing key for the switch.
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();

                        // Java string switch matching is exact and case-sensitive, so titles must
                        // match these literals character for character.
                        switch (name_title) {
                            case "Recharge":
                                rechargeFragment = new RechargeFragment();
                                // RechargeFragment reports its chosen details back through this
                                // fragment, so the callback is set before the fragment is shown.
                                rechargeFragment.setDetailsSelected(ServicesFragment.this);
                                ((MainActivity) mContext).switch_fragment_main(rechargeFragment, "Recharge");
                                break;
                            case "Electricity":
                                electricityFragment = new ElectricityFragment();
                                ((MainActivity) mContext).switch_fragment_main(electricityFragment, "Electricity");
                                break;
                            case "DTH":
                                dthFragment = new DTHFragment();
                                ((MainActivity) mContext).switch_fragment_main(dthFragment, "DTH");
                                break;
                            case "Datacard":
                                datacardFragment = new DatacardFragment();
                                // DatacardFragment reports field selections back through this
                                // fragment's interface.
                                datacardFragment.setTextFieldsSelected(ServicesFragment.this);
                                ((MainActivity) mContext).switch_fragment_main(datacardFragment, "Datacard");
                                break;
                            case "Gas":
                                gasFragment = new GasFragment();
                                ((MainActivity) mContext).switch_fragment_main(gasFragment, "Gas");
                                break;
                            case "Landline":
                                landlineFragment = new LandlineFragment();
                                // LandlineFragment reports text selections back through this
                                // fragment's interface.
                                landlineFragment.setTextSelected(ServicesFragment.this);
                                ((MainActivity) mContext).switch_fragment_main(landlineFragment, "Landline");
                                break;
                            case "Broadband":
                                broadbandFragment = new BroadbandFragment();
                                ((MainActivity) mContext).switch_fragment_main(broadbandFragment, "Broadband");
                                break;
                            case "Fastag Recharge":
                                fasttagRecharge_fragment = new FasttagRecharge_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(fasttagRecharge_fragment, "Fastag Recharge");
                                break;
                            case "Water":
                                waterFragment = new WaterFragment();
                                ((MainActivity) mContext).switch_fragment_main(waterFragment, "Water");
                                break;
                            case "Creditcard":
                                creditCardFragment = new CreditCardFragment();
                                ((MainActivity) mContext).switch_fragment_main(creditCardFragment, "Creditcard");
                                break;
                            case "Loan":
                                loan_fragment = new Loan_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(loan_fragment, "Loan");
                                break;
                            case "Hathway Cable TV":
                                hathWayFragment = new HathWayFragment();
                                ((MainActivity) mContext).switch_fragment_main(hathWayFragment, "Hathway Cable TV");
                                break;

                            // The same title "More" appears in all four grids; each grid has its
                            // own switch, so here it opens the recharge and bill payment list.
                            case "More": {
                                Services_Recharge_Fragment services_recharge_fragment = new Services_Recharge_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(services_recharge_fragment, "Recharge & Bill Payment");
                                break;
                            }

                            default:
                                // Any title not listed here shows the "coming soon" dialog instead
                                // of doing nothing.
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                        }
                        // Returning true consumes the tap so the RecyclerView does not also handle
                        // it; false leaves scrolling untouched.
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


            recyclerView_banking_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int a = rv.getChildAdapterPosition(child);
                        RecyclerView.ViewHolder holder = recyclerView_banking_design_1_service.findViewHolderForAdapterPosition(a);
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();
                        // KYC button status is requested before routing, and every banking case
                        // below reads the KYC fields of GlobalVariable.
                        GlobalVariable.get_e_kyc_button_status_method(mContext);

                        switch (name_title) {
                            case "Wallet To Wallet":
                                // Wallet transfer needs two gates in order: the account KYC must
                                // be "Approved", and then e-KYC must be "1"; otherwise the e-KYC
                                // confirmation dialog is shown.
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // The page type is recorded before the e-KYC check so the
                                    // confirmation dialog flow knows which service was requested.
                                    str_page_call_type = "Wallet To Wallet";
                                    if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                        walletToWallet_fragment = new WalletToWallet_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(walletToWallet_fragment, "Wallet To Wallet");
                                    }else{
                                        dialog_e_kyc_confirmation();
                                    }
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Move To Bank":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Move To Bank first requires the GPS provider to be on; if it
                                    // is off the user is sent to location settings and no transfer
                                    // screen opens on this tap.
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        str_page_call_type = "Move To Bank";
                                        if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                            // The network check comes last, after KYC, GPS and
                                            // e-KYC have all passed.
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                aepSsettlementFragment = new AEPSsettlementFragment();
                                                ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }

                                        }else{
                                            dialog_e_kyc_confirmation();
                                        }
                                    }
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "UPI Transfer":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // UPI Transfer checks only account KYC; it needs neither GPS
                                    // nor e-KYC.
                                    upiTransfer_fragment = new UPITransfer_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(upiTransfer_fragment, "UPI Transfer");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "ICICI Cash Deposit":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Cash deposit requires approved KYC, then GPS, then e-KYC,
                                    // with no network check here.
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        str_page_call_type = "ICICI Cash Deposit";
                                        if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                            ICICICashDeposit_Fragment iciciCashDeposit_fragment = new ICICICashDeposit_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(iciciCashDeposit_fragment, "ICICI Cash Deposit");
                                        }else{
                                            dialog_e_kyc_confirmation();
                                        }
                                    }
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Money Transfer":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Money Transfer requires approved KYC, then GPS, then e-KYC,
                                    // then network, and only then shows the login dialog rather
                                    // than opening a screen directly.
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        str_page_call_type = "Money Transfer";
                                        if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.dialog_dmt_login(mContext);
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            dialog_e_kyc_confirmation();
                                        }
                                    }
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }

                                break;
                            case "AEPS (ICICI Bank)":
                                // This AEPS entry checks network first and GPS second, the reverse
                                // of the money-transfer order; the KYC status only selects which
                                // mode the activity opens in.
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                            // "Approved", "Reject" and "New Registration" all open
                                            // the same activity, passing the status as kyc_type so
                                            // it can choose its own flow.
                                            intent = new Intent(mContext, AEPSActivity.class);
                                            intent.putExtra("kyc_type", "Approved");
                                            intent.putExtra("page_title", "AEPS (ICICI Bank)");
                                            mContext.startActivity(intent);
                                        } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Reject")) {
                                            intent = new Intent(mContext, AEPSActivity.class);
                                            intent.putExtra("kyc_type", "Reject");
                                            intent.putExtra("page_title", "AEPS (ICICI Bank)");
                                            mContext.startActivity(intent);
                                        } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Pending")) {
                                            GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                        }else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("New Registration")) {
                                            intent = new Intent(mContext, AEPSActivity.class);
                                            intent.putExtra("kyc_type", "New Registration");
                                            intent.putExtra("page_title", "AEPS (ICICI Bank)");
                                            mContext.startActivity(intent);
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "AEPS (YES Bank)":
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        // Opening requires both account KYC "Approved" and the
                                        // bank-specific flag "True"; an approved account with the
                                        // flag "False" gets a specific prompt to finish that KYC.
                                        if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                                && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("True")) {
                                            intent = new Intent(mContext, AEPS_YesBank_Activity.class);
                                            mContext.startActivity(intent);
                                        } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                                && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("False")) {
                                            GlobalVariable.AwesomeErrorDialog((Activity)mContext, "Please complete your YES Bank KYC");
                                        }else{
                                            GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "AEPS (NSDL Bank)":
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        // This entry uses the same bank-specific KYC flag as the
                                        // previous AEPS entry to decide whether it can open.
                                        if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                                && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("True")) {
                                            intent = new Intent(mContext, AEPS_NSDLBank_Activity.class);
                                            mContext.startActivity(intent);
                                        } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                                && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("False")) {
                                            GlobalVariable.AwesomeErrorDialog((Activity)mContext, "Please complete your KYC");
                                        }else {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                                        }
                                    }
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case "Micro ATM":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    microATM_fragment = new MicroATM_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(microATM_fragment, "Micro ATM");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Fixed Deposit (FD)":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    fd_fragment = new FD_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(fd_fragment, "Fixed Deposit (FD)");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Credit Score & Loan":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    creditScore_loan_fragment = new CreditScoreLoan_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(creditScore_loan_fragment, "Credit Score & Loan");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            // Banking "More" opens the full banking list.
                            case "More": {
                                Services_Banking_Fragment services_banking_fragment = new Services_Banking_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(services_banking_fragment, "Banking");
                                break;
                            }
                            default:
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                        }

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


            recyclerView_government_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int a = rv.getChildAdapterPosition(child);
                        RecyclerView.ViewHolder holder = recyclerView_government_design_1_service.findViewHolderForAdapterPosition(a);
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();

                        switch (name_title) {
                            case "E-RC / Virtual-RC":
                                // Every government service except the CSP registration is gated on
                                // account KYC being "Approved".
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    e_rc_fragment = new E_RC_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(e_rc_fragment, "E-RC / Virtual-RC");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "NSDL Payment Bank - CSP":
                                // CSP registration opens without any KYC, network or GPS check.
                                Intent intent = new Intent(mContext, Nsdl_Bank_Csp_Registration_Activity.class);
                                mContext.startActivity(intent);
                                break;
                            case "Aadhar Update":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Each subscription-based service passes a service name to
                                    // Service_Subscription_Staus_method; that name can differ from
                                    // the tile title, so keep the pair when renaming.
                                    Service_Subscription_Staus_method("Aadhar Update", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Ayushman Card Download":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Ayushman Card Download", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Aadhar Enrolment":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Aadhar Enrolment", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Ayushman Bharat":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Ayushman Bharat", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "UP Bhulekh":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("UP Bhulekh", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Shop Branding Kit":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Shop Branding Kit", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Lost NSDL PAN Card":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Tile title and service name differ here: the tile says "Lost
                                    // NSDL PAN Card" but the service key is "Lost Pan Card".
                                    Service_Subscription_Staus_method("Lost Pan Card", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Ration Card Apply":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Ration Card Apply", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "MSME / Udyam":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Tile "MSME / Udyam" maps to service key "Udyog Aadhar".
                                    Service_Subscription_Staus_method("Udyog Aadhar", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Loan & Cash Point":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Loan & Cash Point", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "West Bengal Bhulekh":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("West Bengal Bhulekh", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "E-District":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("E-District", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Driving License Download":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Driving License Download", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Atm Machine Installation":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Atm Machine Installation", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Train":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Railway agent registration is started with empty fields and
                                    // "1" in the tenth argument; the positional order must match
                                    // that method's parameters.
                                    GlobalVariable.agent_registration_railway_kyc_method((Activity)mContext,
                                            "", "", "","","", "","", "", "", "1",
                                            "", "");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "GST Registration":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("GST Registration", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "GST Filing":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("GST Filing", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "ITR Registration":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("ITR Registration", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "ITR Filing":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("ITR Filing", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Aadhar":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Tile "Aadhar" maps to service key "Aadhaar Services".
                                    Service_Subscription_Staus_method("Aadhaar Services", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Driving Licence":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("Driving Licence", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Voter Service":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Tile "Voter Service" maps to service key "Voter Id".
                                    Service_Subscription_Staus_method("Voter Id", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Co-WIN":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Tile "Co-WIN" maps to service key "Cowin Vaccine".
                                    Service_Subscription_Staus_method("Cowin Vaccine", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "E-Shram":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    Service_Subscription_Staus_method("E-Shram", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                               break;
                            case "Gas Services":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    gasServices_fragment = new GasServices_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(gasServices_fragment, "Gas Services");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Ration Card":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // The shared ration card state is cleared before opening, so
                                    // the new screen starts with no number, name, login status or
                                    // earlier response.
                                    GlobalVariable.str_ration_card_ration_number = "";
                                    GlobalVariable.str_ration_card_customer_name = "";
                                    GlobalVariable.str_ration_card_login_status = "";
                                    GlobalVariable.str_ration_card_personal_details_response = "";

                                    rationCard_fragment = new RationCard_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(rationCard_fragment, "Ration Card");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "More": {
                                // Government "More" opens the full government list.
                                Services_Government_Fragment services_government_fragment = new Services_Government_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(services_government_fragment, "Government");
                                break;
                            }
                            default:
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                        }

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



            recyclerView_others_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int a = rv.getChildAdapterPosition(child);
                        RecyclerView.ViewHolder holder = recyclerView_others_design_1_service.findViewHolderForAdapterPosition(a);
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();

                        // None of the "others" services are gated on KYC; only Movie Tickets and
                        // Insurance Enrollment check the network first.
                        switch (name_title) {
                            case "Housing Society":
                                housingSociety_fragment = new HousingSociety_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(housingSociety_fragment, "Housing Society");
                                break;
                            case "Municipal Taxes":
                                municipalTaxes_fragment = new MunicipalTaxes_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(municipalTaxes_fragment, "Municipal Taxes");
                                break;
                            case "Education Fees":
                                educationFees_fragment = new EducationFees_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(educationFees_fragment, "Education Fees");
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
                            case "Movie Tickets":

                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    intent = new Intent(mContext, Movie_Select_LocationActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case "Bus Booking":
                                // Bus and Flight Booking are listed explicitly but end in the same
                                // dialog as unknown titles.
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                            case "Flight Booking":
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                            case "Insurance Enrollment":

                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    insuranceEnrollment_fragment = new InsuranceEnrollment_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(insuranceEnrollment_fragment, "Insurance Enrollment");
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case "Hotel Booking":
                                hotal_1_selectCity_fragment = new Hotal_1_SelectCity_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(hotal_1_selectCity_fragment, "Select City");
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
                            case "Challan":
                                challanFragment = new ChallanFragment();
                                ((MainActivity) mContext).switch_fragment_main(challanFragment, "Challan");
                                break;
                            case "Pan Card (UTI)":
                                panCardUTIFragment = new PanCardUTIFragment();
                                ((MainActivity) mContext).switch_fragment_main(panCardUTIFragment, "Pan Card (UTI)");
                                break;
                            case "More": {
                                // Others "More" opens the full list of other services.
                                Services_Others_Fragment services_others_fragment = new Services_Others_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(services_others_fragment, "Others");
                                break;
                            }
                            default:
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                        }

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

        }

        // Template Design 2
        else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {

            lay_design_2_service.setVisibility(View.VISIBLE);

            lay_scan_and_pay_design_2_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_2_service);
            lay_add_money_design_2_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_2_service);
            lay_van_account_design_2_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_2_service);
            lay_upi_id_design_2_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_2_service);
            lay_settlement_design_2_service = (LinearLayout) view.findViewById(R.id.lay_settlement_design_2_service);
            lay_dmt_design_2_service = (LinearLayout) view.findViewById(R.id.lay_dmt_design_2_service);

            txt_news_design_2_service = (TextView)view.findViewById(R.id.txt_news_design_2_service);

            viewPager_design_2_service = (ViewPager) view.findViewById(R.id.viewPager_design_2_service);

            txt_recharge_title_design_2_service = (TextView) view.findViewById(R.id.txt_recharge_title_design_2_service);
            txt_banking_title_design_2_service = (TextView) view.findViewById(R.id.txt_banking_title_design_2_service);
            txt_government_title_design_2_service = (TextView) view.findViewById(R.id.txt_government_title_design_2_service);
            txt_others_title_design_2_service = (TextView) view.findViewById(R.id.txt_others_title_design_2_service);
            view_recharge_title_design_2_service= view.findViewById(R.id.view_recharge_title_design_2_service);
            view_banking_title_design_2_service = view.findViewById(R.id.view_banking_title_design_2_service);
            view_government_title_design_2_service = view.findViewById(R.id.view_government_title_design_2_service);
            view_others_title_design_2_service = view.findViewById(R.id.view_others_title_design_2_service);
            lay_recharge_title_design_2_service = (LinearLayout) view.findViewById(R.id.lay_recharge_title_design_2_service);
            lay_banking_title_design_2_service = (LinearLayout) view.findViewById(R.id.lay_banking_title_design_2_service);
            lay_government_title_design_2_service = (LinearLayout) view.findViewById(R.id.lay_government_title_design_2_service);
            lay_others_title_design_2_service = (LinearLayout) view.findViewById(R.id.lay_others_title_design_2_service);

            txt_news_design_2_service.setSelected(true);

            // All tiles and tabs route through this fragment's onClick, keyed by view.
            lay_scan_and_pay_design_2_service.setOnClickListener(this);
            lay_add_money_design_2_service.setOnClickListener(this);
            lay_van_account_design_2_service.setOnClickListener(this);
            lay_upi_id_design_2_service.setOnClickListener(this);
            lay_settlement_design_2_service.setOnClickListener(this);
            lay_dmt_design_2_service.setOnClickListener(this);

            lay_recharge_title_design_2_service.setOnClickListener(this);
            lay_banking_title_design_2_service.setOnClickListener(this);
            lay_government_title_design_2_service.setOnClickListener(this);
            lay_others_title_design_2_service.setOnClickListener(this);

            // Matching is case-insensitive, so the value is written back in canonical case. The
            // pages are Recharge 0, Banking 1, Government 2, Other 3; a value matching none leaves
            // every tab unhighlighted.
            if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Recharge")){

                // The chosen tab gets the primary dark text and a filled underline; the other
                // three are reset to black text and a white underline.
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                view_recharge_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);

                GlobalVariable.str_category_deashboard = "Recharge";
                viewPager_design_2_service.setCurrentItem(0);

            }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Banking")){

                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);

                GlobalVariable.str_category_deashboard = "Banking";
                viewPager_design_2_service.setCurrentItem(1);

            }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Government")){
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);

                GlobalVariable.str_category_deashboard = "Government";
                viewPager_design_2_service.setCurrentItem(2);

            }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Other")){
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);

                GlobalVariable.str_category_deashboard = "Other";
                viewPager_design_2_service.setCurrentItem(3);

            }
            // The pager is set up after the current item is chosen.
            set_view_pager();

        }

        // Template Design 3
        else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {

            lay_design_3_service.setVisibility(View.VISIBLE);

            lay_scan_and_pay_design_3_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_3_service);
            lay_add_money_design_3_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_3_service);
            lay_van_account_design_3_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_3_service);
            lay_upi_id_design_3_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_3_service);
            lay_settlement_design_3_service = (LinearLayout) view.findViewById(R.id.lay_settlement_design_3_service);
            lay_dmt_design_3_service = (LinearLayout) view.findViewById(R.id.lay_dmt_design_3_service);

            lay_aeps_icici_bank_design_3_service = (LinearLayout) view.findViewById(R.id.lay_aeps_icici_bank_design_3_service);
            lay_micro_atm_design_3_service = (LinearLayout) view.findViewById(R.id.lay_micro_atm_design_3_service);
            lay_upi_transfer_design_3_service = (LinearLayout) view.findViewById(R.id.lay_upi_transfer_design_3_service);

            txt_news_design_3_service = (TextView)view.findViewById(R.id.txt_news_design_3_service);

            txt_welcome_text_design_3_service = (TextView)view.findViewById(R.id.txt_welcome_text_design_3_service);
            txt_member_id_design_3_service = (TextView)view.findViewById(R.id.txt_member_id_design_3_service);

            txt_all_service_s_design_3_service = (TextView)view.findViewById(R.id.txt_all_service_s_design_3_service);

            txt_news_design_3_service.setSelected(true);

            // Profile name and member id are read from GlobalVariable when the view is created, so
            // later changes show only on the next view.
            txt_welcome_text_design_3_service.setText("Welcome - "+GlobalVariable.str_profile_name);
            txt_member_id_design_3_service.setText(mContext.getResources().getString(R.string.agent_id)+" - "+GlobalVariable.str_profile_member_id);

            lay_scan_and_pay_design_3_service.setOnClickListener(this);
            lay_add_money_design_3_service.setOnClickListener(this);
            lay_van_account_design_3_service.setOnClickListener(this);
            lay_upi_id_design_3_service.setOnClickListener(this);
            lay_settlement_design_3_service.setOnClickListener(this);
            lay_dmt_design_3_service.setOnClickListener(this);
            lay_aeps_icici_bank_design_3_service.setOnClickListener(this);
            lay_micro_atm_design_3_service.setOnClickListener(this);
            lay_upi_transfer_design_3_service.setOnClickListener(this);
            txt_all_service_s_design_3_service.setOnClickListener(this);

        }


        // Template Design 4
        else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            lay_design_4_service.setVisibility(View.VISIBLE);

            lay_scan_and_pay_design_4_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_4_service);
            lay_add_money_design_4_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_4_service);
            lay_van_account_design_4_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_4_service);
            lay_upi_id_design_4_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_4_service);

            txt_news_design_4_service = (TextView)view.findViewById(R.id.txt_news_design_4_service);

            viewPager_design_4_service = (ViewPager) view.findViewById(R.id.viewPager_design_4_service);

            txt_recharge_title_design_4_service = (TextView) view.findViewById(R.id.txt_recharge_title_design_4_service);
            txt_banking_title_design_4_service = (TextView) view.findViewById(R.id.txt_banking_title_design_4_service);
            txt_government_title_design_4_service = (TextView) view.findViewById(R.id.txt_government_title_design_4_service);
            txt_others_title_design_4_service = (TextView) view.findViewById(R.id.txt_others_title_design_4_service);

            lay_recharge_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_recharge_title_design_4_service);
            lay_banking_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_banking_title_design_4_service);
            lay_government_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_government_title_design_4_service);
            lay_others_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_others_title_design_4_service);

            txt_news_design_4_service.setSelected(true);

            lay_scan_and_pay_design_4_service.setOnClickListener(this);
            lay_add_money_design_4_service.setOnClickListener(this);
            lay_van_account_design_4_service.setOnClickListener(this);
            lay_upi_id_design_4_service.setOnClickListener(this);

            lay_recharge_title_design_4_service.setOnClickListener(this);
            lay_banking_title_design_4_service.setOnClickListener(this);
            lay_government_title_design_4_service.setOnClickListener(this);
            lay_others_title_design_4_service.setOnClickListener(this);

            // The category is reset to "Recharge" and recharge data is requested every time this
            // template's view is created.
            GlobalVariable.str_category_deashboard = "Recharge";
            GlobalVariable.Deshboard_Data_Recharge_Get((Activity) mContext, "Recharge");

            // Each tab branch sets the selected tab to white text on a rounded background and the
            // other three to primary dark text on white; Banking, Government and Other also
            // request that category's data.
            if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Recharge")){

                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                lay_recharge_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                GlobalVariable.str_category_deashboard = "Recharge";

            }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Banking")){

                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                GlobalVariable.str_category_deashboard = "Banking";

                GlobalVariable.Deshboard_Data_Banking_Get((Activity) mContext, "Banking");

            }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Government")){
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                GlobalVariable.str_category_deashboard = "Government";

                GlobalVariable.Deshboard_Data_Government_Get((Activity) mContext, "Government");


            }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Other")){
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.white));

                lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);

                GlobalVariable.str_category_deashboard = "Other";

                GlobalVariable.Deshboard_Data_Others_Get((Activity) mContext, "Other");

            }
            // The pager is set up after the tab state and data request.
            set_view_pager();
        }

        return view;
    }

}
