package com.selriren.selriren.fragment.Desh_1;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.selriren.selriren.Train.adapter.PagerAdapter_Train;
import com.selriren.selriren.adapter.Grid_Utility_Banking_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Government_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Others_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Recharge_Adapter;
import com.selriren.selriren.fragment.AEPSsettlementFragment;
import com.selriren.selriren.fragment.Aadhar_Fragment;
import com.selriren.selriren.fragment.AddWallet_Fragment_2;
import com.selriren.selriren.fragment.AtmMachineInstallation_Fragment;
import com.selriren.selriren.fragment.AyushmanCardDownload_Fragment;
import com.selriren.selriren.fragment.BroadbandFragment;
import com.selriren.selriren.fragment.ChallanFragment;
import com.selriren.selriren.fragment.CoWin_Fragment;
import com.selriren.selriren.fragment.CreditCardFragment;
import com.selriren.selriren.fragment.CreditScoreLoan_Fragment;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DL_Download_Fragment;
import com.selriren.selriren.fragment.DTHFragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.EMI_BillPay_Fragment;
import com.selriren.selriren.fragment.E_RC_Fragment;
import com.selriren.selriren.fragment.E_Shram_Fragment;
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
import com.selriren.selriren.fragment.InsuranceEnrollment_Fragment;
import com.selriren.selriren.fragment.InsuranceFragment;
import com.selriren.selriren.fragment.LIC_Fragment;
import com.selriren.selriren.fragment.LPGBooking_Fragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.LifeInsurance_Fragment;
import com.selriren.selriren.fragment.Loan_Fragment;
import com.selriren.selriren.fragment.LostNsdlPanCard_Fragment;
import com.selriren.selriren.fragment.MSMEUdyam_Fragment;
import com.selriren.selriren.fragment.MicroATM_Fragment;
import com.selriren.selriren.fragment.MunicipalTaxes_Fragment;
import com.selriren.selriren.fragment.PanCardUTIFragment;
import com.selriren.selriren.fragment.RationCard_Fragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.fragment.Subscription_Fragment;
import com.selriren.selriren.fragment.UPBhulekh_Fragment;
import com.selriren.selriren.fragment.UPITransfer_Fragment;
import com.selriren.selriren.fragment.VoterService_Fragment;
import com.selriren.selriren.fragment.WalletToWallet_Fragment;
import com.selriren.selriren.fragment.WaterFragment;
import com.selriren.selriren.fragment.WestBengalBhulekh_Fragment;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;

import java.util.ArrayList;

/**
 * Dashboard fragment that also serves as the callback target for the recharge, list, datacard and
 * landline child fragments, so those children report their selections back through this class.
 */
public class ServicesFragment extends Fragment implements View.OnClickListener , RechargeFragment.DetailsSelected
        , Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData , DatacardFragment.TextFieldsSelected,
        LandlineFragment.TextSelected
{

    //design_1
    LinearLayout lay_design_1_service,lay_add_money_design_1_service,lay_scan_and_pay_design_1_service,
            lay_upi_id_design_1_service,lay_van_account_design_1_service;
    /**
     * Each design block has its own set of view fields; only the fields of the design actually
     * inflated are bound, and the rest stay null.
     */
    LinearLayout lay_recharge_design_1_service,lay_government_design_1_service,lay_banking_design_1_service,lay_others_design_1_service;
    RecyclerView recyclerView_recharge_design_1_service,recyclerView_government_design_1_service,recyclerView_banking_design_1_service,recyclerView_others_design_1_service;
    /**
     * One grid adapter per service category, each paired with its recycler view and its model list
     * below.
     */
    Grid_Utility_Recharge_Adapter grid_utility_recharge_adapter;
    Grid_Utility_Government_Adapter grid_utility_government_adapter;
    Grid_Utility_Banking_Adapter grid_utility_banking_adapter;
    Grid_Utility_Others_Adapter grid_utility_others_adapter;
    TextView txt_news_design_1_service;


    //design_2
    LinearLayout lay_design_2_service,lay_add_money_design_2_service,lay_scan_and_pay_design_2_service,
            lay_upi_id_design_2_service;
    LinearLayout lay_van_account_design_2_service,lay_dmt_design_2_service, lay_settlement_design_2_service,
            lay_recharge_title_design_2_service, lay_government_title_design_2_service,lay_banking_title_design_2_service,lay_others_title_design_2_service;
    TextView txt_news_design_2_service,txt_recharge_title_design_2_service,txt_government_title_design_2_service,
            txt_banking_title_design_2_service,txt_others_title_design_2_service;
    View view_recharge_title_design_2_service,view_government_title_design_2_service,view_banking_title_design_2_service,
            view_others_title_design_2_service;
    /**
     * Designs 2 and 4 show their categories in a pager instead of separate grids.
     */
    ViewPager viewPager_design_2_service;


    //design_3
    LinearLayout lay_design_3_service,lay_dmt_design_3_service,lay_settlement_design_3_service,
            lay_micro_atm_design_3_service,lay_aeps_icici_bank_design_3_service,lay_add_money_design_3_service,
            lay_upi_transfer_design_3_service,lay_scan_and_pay_design_3_service,lay_van_account_design_3_service,
            lay_upi_id_design_3_service;

    TextView txt_news_design_3_service,txt_welcome_text_design_3_service,txt_member_id_design_3_service,
            txt_all_service_s_design_3_service;


    //design_4
    LinearLayout lay_design_4_service,lay_banking_title_design_4_service,lay_government_title_design_4_service,
            lay_others_title_design_4_service,lay_recharge_title_design_4_service;
    LinearLayout lay_add_money_design_4_service,lay_scan_and_pay_design_4_service,lay_upi_id_design_4_service,
            lay_van_account_design_4_service;

    TextView txt_news_design_4_service,txt_banking_title_design_4_service,txt_government_title_design_4_service,
            txt_others_title_design_4_service,txt_recharge_title_design_4_service;

    ViewPager viewPager_design_4_service;

    /**
     * The context is kept in a field so dialogs and adapters can use it outside the lifecycle
     * callbacks.
     */
    Context mContext;

    /**
     * These strings start empty rather than null, so they can be compared or concatenated before
     * any response has filled them.
     */
    String str_upi_id = "";
    String status = "";
    String serviceTag = "";
    String str_page_call_type = "";
    String str_referal_id = "";
    String str_service_amount_respo = "";

    /**
     * Each dialog is held in its own field so it can be dismissed later from a different callback
     * than the one that showed it.
     */
    AlertDialog alertDialog_create_upi_id;
    AlertDialog alertDialog_upi_id_details;
    AlertDialog alertDialog_view_van_account_details;


    AlertDialog alertDialog_offer_dialog;

    AlertDialog alertDialog_service_charge_amount;

    /**
     * The model lists are created up front, so an adapter can be built on an empty list and shown
     * before any data arrives; refilling must reuse these same list instances for the adapters to
     * see the change.
     */
    ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models = new ArrayList<>();
    ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models = new ArrayList<>();
    ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models = new ArrayList<>();
    ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models = new ArrayList<>();

    /**
     * A single intent field is shared by every navigation path, so each path must set its own
     * target and extras before starting it.
     */
    Intent intent;

    /**
     * Child fragments are kept as fields so the same instance can be reused or targeted when a
     * callback returns data to it.
     */
    Aadhar_Fragment aadhar_fragment;
    PagerAdapter_Train pagerAdapter_train;
    RechargeFragment rechargeFragment;
    MicroATM_Fragment microATM_fragment;
    AddWallet_Fragment_2 addWallet_fragment_2;
    Custom_List_Fragment list_fragment;
    DatacardFragment datacardFragment;
    LandlineFragment landlineFragment;
    CreditCardFragment creditCardFragment;
    FasttagRecharge_Fragment fasttagRecharge_fragment;
    Subscription_Fragment subscription_fragment;
    LPGBooking_Fragment lpgBooking_fragment;
    AtmMachineInstallation_Fragment atmMachineInstallation_fragment;
    MSMEUdyam_Fragment msmeUdyam_fragment;
    Hospital_Fragment hospital_fragment;
    LifeInsurance_Fragment lifeInsurance_fragment;
    InsuranceEnrollment_Fragment insuranceEnrollment_fragment;
    FD_Fragment fd_fragment;
    AEPSsettlementFragment aepSsettlementFragment;
    WalletToWallet_Fragment walletToWallet_fragment;
    UPITransfer_Fragment upiTransfer_fragment;
    LIC_Fragment lic_fragment;
    Loan_Fragment loan_fragment;
    E_Shram_Fragment e_shram_fragment;
    PanCardUTIFragment panCardUTIFragment;
    UPBhulekh_Fragment upBhulekh_fragment;
    RationCard_Fragment rationCard_fragment;
    DL_Download_Fragment dl_download_fragment;
    Health_Insurance_Fragment health_insurance_fragment;
    CreditScoreLoan_Fragment creditScore_loan_fragment;
    E_RC_Fragment e_rc_fragment;
    LostNsdlPanCard_Fragment lostNsdlPanCard_fragment;
    HousingSociety_Fragment housingSociety_fragment;
    HathWayFragment hathWayFragment;
    ElectricityFragment electricityFragment;
    GasFragment gasFragment;
    WaterFragment waterFragment;
    DTHFragment dthFragment;
    BroadbandFragment broadbandFragment;
    VoterService_Fragment voterService_fragment;
    Hotal_1_SelectCity_Fragment hotal_1_selectCity_fragment;
    InsuranceFragment insuranceFragment;
    WestBengalBhulekh_Fragment westBengalBhulekh_fragment;
    EducationFees_Fragment educationFees_fragment;
    MunicipalTaxes_Fragment municipalTaxes_fragment;
    GasServices_Fragment gasServices_fragment;
    ChallanFragment challanFragment;
    EMI_BillPay_Fragment emi_billPay_fragment;
    CoWin_Fragment coWin_fragment;
    AyushmanCardDownload_Fragment ayushmanCardDownload_fragment;
    /**
     * Public so code outside this class can check it before updating the fragment's views.
     */
    public boolean isAlive;


    /**
     * onCreate runs before the view is created, so anything called from here runs while every view
     * field above is still null; only the context-free state may be touched at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The offer dialog is opened once per fragment creation, not each time the view is
        // rebuilt, because it is triggered from onCreate rather than onCreateView.
        Offer_dialog();

    }


}
