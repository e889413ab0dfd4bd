/*
 * Shows the services dashboard inside MainActivity in one of four layouts picked by
 * GlobalVariable.template_type, and routes every tile and tab tap. Most money and service taps
 * first check a KYC state kept in GlobalVariable, then location and network, before
 * MainActivity.switch_fragment_main swaps in the target screen or an activity starts. Each resume
 * refreshes wallet, KYC, news and dashboard data through Volley; the dashboard reply fills the
 * design 1 grids or toggles design 2 and 3 tiles. Virtual account, UPI ID and paid service flows
 * chain follow-up requests from their replies. mContext is cast to MainActivity throughout, so the
 * fragment must live in that activity.
 */
package com.selriren.selriren.fragment.Desh_1;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.Train.adapter.PagerAdapter_Train;
import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AEPS_NSDLBank_Activity;
import com.selriren.selriren.activity.AEPS_YesBank_Activity;
import com.selriren.selriren.activity.E_KYC_Activity;
import com.selriren.selriren.activity.LoanCashPoint_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.Movie_Select_LocationActivity;
import com.selriren.selriren.activity.Nsdl_Bank_Csp_Registration_Activity;
import com.selriren.selriren.activity.QrScanBTActivity;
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
import com.selriren.selriren.fragment.Desh_2.Services_More_Banking_Fragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Government_Fragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Others_Fragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Recharge_Fragment;
import com.selriren.selriren.fragment.Desh_3.Service_2_Fragment;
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
import com.selriren.selriren.fragment.ICICICashDeposit_Fragment;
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
import com.selriren.selriren.fragment.Services_Banking_Fragment;
import com.selriren.selriren.fragment.Services_Government_Fragment;
import com.selriren.selriren.fragment.Services_Others_Fragment;
import com.selriren.selriren.fragment.Services_Recharge_Fragment;
import com.selriren.selriren.fragment.Subscription_Fragment;
import com.selriren.selriren.fragment.UPBhulekh_Fragment;
import com.selriren.selriren.fragment.UPITransfer_Fragment;
import com.selriren.selriren.fragment.VoterService_Fragment;
import com.selriren.selriren.fragment.WalletToWallet_Fragment;
import com.selriren.selriren.fragment.WaterFragment;
import com.selriren.selriren.fragment.WestBengalBhulekh_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;
import com.selriren.selriren.utils.ServerUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves three roles. It is the View.OnClickListener for every header tile and tab wired in
 * onCreateView. It is the picker callback handed to RechargeFragment, DatacardFragment and
 * LandlineFragment when they are opened from the recharge grid. It is also the receiver through
 * which Custom_List_Fragment returns the chosen row to AdptData.
 */
public class ServicesFragment extends Fragment implements View.OnClickListener , RechargeFragment.DetailsSelected
        , Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData , DatacardFragment.TextFieldsSelected,
        LandlineFragment.TextSelected
{

    //design_1
    LinearLayout lay_design_1_service,lay_add_money_design_1_service,lay_scan_and_pay_design_1_service,
            lay_upi_id_design_1_service,lay_van_account_design_1_service;
    /**
     * Design 1 section containers. Deshboard_Data_Get_Service makes a section visible once the
     * reply holds at least one active item of its category, and never hides one, so their starting
     * visibility comes from the layout.
     */
    LinearLayout lay_recharge_design_1_service,lay_government_design_1_service,lay_banking_design_1_service,lay_others_design_1_service;
    /**
     * Design 1 grids, one per category. Each gets a four-column GridLayoutManager, and a fresh
     * adapter on every dashboard reply. Taps on them are handled by the item touch listeners in
     * onCreateView, not by the adapters.
     */
    RecyclerView recyclerView_recharge_design_1_service,recyclerView_government_design_1_service,recyclerView_banking_design_1_service,recyclerView_others_design_1_service;
    /**
     * These adapters are replaced, not updated, each time Deshboard_Data_Get_Service parses a
     * template 1 reply.
     */
    Grid_Utility_Recharge_Adapter grid_utility_recharge_adapter;
    Grid_Utility_Government_Adapter grid_utility_government_adapter;
    Grid_Utility_Banking_Adapter grid_utility_banking_adapter;
    Grid_Utility_Others_Adapter grid_utility_others_adapter;
    /**
     * Scrolling news line for design 1; get_news fills it or hides it.
     */
    TextView txt_news_design_1_service;


    //design_2
    LinearLayout lay_design_2_service,lay_add_money_design_2_service,lay_scan_and_pay_design_2_service,
            lay_upi_id_design_2_service;
    /**
     * The settlement and money transfer tiles are hidden and then shown again by
     * Deshboard_Data_Get_Service, according to the active Banking items. The four title layouts
     * act as tabs for viewPager_design_2_service.
     */
    LinearLayout lay_van_account_design_2_service,lay_dmt_design_2_service, lay_settlement_design_2_service,
            lay_recharge_title_design_2_service, lay_government_title_design_2_service,lay_banking_title_design_2_service,lay_others_title_design_2_service;
    /**
     * Tab labels whose color marks the selected design 2 category: colorPrimaryDark for the
     * current tab, black for the other three.
     */
    TextView txt_news_design_2_service,txt_recharge_title_design_2_service,txt_government_title_design_2_service,
            txt_banking_title_design_2_service,txt_others_title_design_2_service;
    /**
     * Underline strips under the design 2 tabs. The selected one gets the rounded filled drawable
     * and the rest a white background.
     */
    View view_recharge_title_design_2_service,view_government_title_design_2_service,view_banking_title_design_2_service,
            view_others_title_design_2_service;
    /**
     * Four-page pager filled by set_view_pager. Page index 0 to 3 maps to Recharge, Banking,
     * Government and Other.
     */
    ViewPager viewPager_design_2_service;


    //design_3
    LinearLayout lay_design_3_service,lay_dmt_design_3_service,lay_settlement_design_3_service,
            lay_micro_atm_design_3_service,lay_aeps_icici_bank_design_3_service,lay_add_money_design_3_service,
            lay_upi_transfer_design_3_service,lay_scan_and_pay_design_3_service,lay_van_account_design_3_service,
            lay_upi_id_design_3_service;

    /**
     * Design 3 texts: the news line, a greeting and member id filled once in onCreateView, and a
     * link that opens Service_2_Fragment.
     */
    TextView txt_news_design_3_service,txt_welcome_text_design_3_service,txt_member_id_design_3_service,
            txt_all_service_s_design_3_service;


    //design_4
    LinearLayout lay_design_4_service,lay_banking_title_design_4_service,lay_government_title_design_4_service,
            lay_others_title_design_4_service,lay_recharge_title_design_4_service;
    /**
     * Design 4 quick tiles. onClick handles them the same way as the matching tiles of the other
     * designs.
     */
    LinearLayout lay_add_money_design_4_service,lay_scan_and_pay_design_4_service,lay_upi_id_design_4_service,
            lay_van_account_design_4_service;

    /**
     * Design 4 tab labels: white on the selected tab, which also gets the shape_round_corner
     * background, and colorPrimaryDark on the rest.
     */
    TextView txt_news_design_4_service,txt_banking_title_design_4_service,txt_government_title_design_4_service,
            txt_others_title_design_4_service,txt_recharge_title_design_4_service;

    /**
     * Design 4 pager; set_view_pager fills it with the Services_* category fragments.
     */
    ViewPager viewPager_design_4_service;

    /**
     * Set in onAttach and cast to Activity and to MainActivity everywhere, so every request,
     * dialog and navigation here needs the fragment to be attached.
     */
    Context mContext;

    /**
     * Name typed in the create UPI ID dialog. It is kept in a field so the confirmation listener
     * can send it in the Second request.
     */
    String str_upi_id = "";
    /**
     * Written by the Offer_dialog reply with the offer record's status. get_news and
     * get_virtual_account_detail use locals of the same name instead.
     */
    String status = "";
    /**
     * Tag passed by the last onDetailsSelected call. AdptData switches on it to decide which
     * fragment receives the picked row.
     */
    String serviceTag = "";
    /**
     * Names the screen a tap was heading to when e-KYC turned out incomplete. The ignore button of
     * dialog_e_kyc_confirmation reads it to continue there, so it must be set before that dialog
     * is shown.
     */
    String str_page_call_type = "";
    /**
     * Referral id entered in the activation charge dialog. Because it is a field, it is also sent
     * with every later Service_Subscription_Staus_method request, until the dialog is confirmed
     * again with a new value.
     */
    String str_referal_id = "";
    /**
     * Activation charge read from the Serviceamount key of a Not Activeted reply.
     * dialog_service_activation_charge_SGF shows it, and the ATM installation screen receives it
     * in a Bundle.
     */
    String str_service_amount_respo = "";

    /**
     * Kept in a field so the reply of a Second get_upi_id_method call can close this dialog after
     * success. It is null until dialog_create_upi_id has run once.
     */
    AlertDialog alertDialog_create_upi_id;
    /**
     * These two dialogs are kept in fields so the OK button listeners created with them can
     * dismiss them.
     */
    AlertDialog alertDialog_upi_id_details;
    AlertDialog alertDialog_view_van_account_details;


    /**
     * Offer popup. It is not cancelable, so its close image is the only way to dismiss it.
     */
    AlertDialog alertDialog_offer_dialog;

    /**
     * Activation charge dialog. A successful type "2" reply dismisses it, so that reply depends on
     * dialog_service_activation_charge_SGF having run first.
     */
    AlertDialog alertDialog_service_charge_amount;

    /**
     * Tile lists for the design 1 grids. onCreateView replaces them on each view creation, and the
     * dashboard reply clears and refills them, so repeated resumes do not stack duplicate tiles.
     */
    ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models = new ArrayList<>();
    ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models = new ArrayList<>();
    ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models = new ArrayList<>();
    ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models = new ArrayList<>();

    /**
     * Shared Intent field reused by many taps. Some branches declare a local Intent of the same
     * name instead, which hides this field inside that block.
     */
    Intent intent;

    /**
     * Most fragment fields hold the last screen opened for a tile and are replaced on each tap.
     * rechargeFragment, landlineFragment and datacardFragment matter later, because AdptData
     * passes picker results to them.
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
     * True between onResume and onPause; only those two callbacks set it.
     */
    public boolean isAlive;


    /**
     * onAttach has already set mContext when onCreate runs, so Offer_dialog can use it. As a
     * result, the offer is fetched once per fragment instance rather than on each resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Offer_dialog();

    }

    /**
     * Inflates one layout that holds all four designs. It reveals the design matching
     * GlobalVariable.template_type and binds only that design's views and listeners; fields of the
     * other designs stay null. A template_type outside 1 to 4 leaves every container with its
     * layout visibility and no listeners attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_services, container, false);

        // All four containers are found up front; only one branch below runs, and each branch
        // makes its own container visible.
        lay_design_1_service = (LinearLayout) view.findViewById(R.id.lay_design_1_service);
        lay_design_2_service = (LinearLayout) view.findViewById(R.id.lay_design_2_service);
        lay_design_3_service = (LinearLayout) view.findViewById(R.id.lay_design_3_service);
        lay_design_4_service = (LinearLayout) view.findViewById(R.id.lay_design_4_service);


        // Template Design 1
        if (GlobalVariable.template_type.equalsIgnoreCase("1")) {

            // Design 1 views exist only after this branch runs. For that reason get_news and
            // Deshboard_Data_Get_Service check template_type before touching them.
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

            // A TextView scrolls a marquee only while it is selected, so this starts the news
            // ticker when the layout uses marquee ellipsizing.
            txt_news_design_1_service.setSelected(true);

            // The only place list_fragment is created. callCustomListXero relies on it, so the
            // picker flow works only with template 1.
            list_fragment = new Custom_List_Fragment();

            recyclerView_recharge_design_1_service.setHasFixedSize(true);
            // Four columns fit the largest section the dashboard reply builds: three service tiles
            // plus a More tile, which is one full row.
            recyclerView_recharge_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyclerView_banking_design_1_service.setHasFixedSize(true);
            recyclerView_banking_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyclerView_government_design_1_service.setHasFixedSize(true);
            recyclerView_government_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            recyclerView_others_design_1_service.setHasFixedSize(true);
            recyclerView_others_design_1_service.setLayoutManager(new GridLayoutManager(mContext, 4));

            // Fresh lists for each view creation; the adapters built later by the dashboard reply
            // hold these instances.
            deshboard_utility_recharge_data_models = new ArrayList<>();
            deshboard_utility_government_data_models = new ArrayList<>();
            deshboard_utility_banking_data_models = new ArrayList<>();
            deshboard_utility_others_data_models = new ArrayList<>();

            // All four quick tiles route to onClick, which switches on the view id.
            lay_scan_and_pay_design_1_service.setOnClickListener(this);
            lay_add_money_design_1_service.setOnClickListener(this);
            lay_van_account_design_1_service.setOnClickListener(this);
            lay_upi_id_design_1_service.setOnClickListener(this);

            // One detector is shared by the four grid listeners. SimpleOnGestureListener returns
            // false from onDown, so onTouchEvent reports true only when a tap that stayed in place
            // is lifted. Drags and flings pass through, and the grids still scroll.
            GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });


            // Tile taps are caught by intercepting touches on the whole grid and reading the
            // tapped item's title. Each tile's action therefore depends on its visible text, not
            // on its adapter position.
            recyclerView_recharge_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    // Null when the touch lands on empty space between tiles; in that case the
                    // event is left alone.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int position = rv.getChildAdapterPosition(child);
                        // Looked up through the same grid so the bound holder's views can be read.
                        // A position with no bound holder yields null.
                        RecyclerView.ViewHolder holder = recyclerView_recharge_design_1_service.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            // Returning false hands the event back to RecyclerView instead of
                            // acting on a tile that is not bound.
                            return false;
                        }
                        // txt_title is the key for the switch below. A tile whose server-supplied
                        // title differs by even one character falls to the default branch.
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();

                        // A String switch matches exactly and case-sensitively.
                        // MainActivity.get_notification_data runs on every tap before routing.
                        // Example: a tile titled "DTH" opens DTHFragment, while one titled "dth"
                        // shows the coming soon dialog.
                        switch (name_title) {
                            case "Recharge":
                                // Stored in a field and registered as DetailsSelected, so picker
                                // results come back through onDetailsSelected and AdptData to this
                                // instance.
                                rechargeFragment = new RechargeFragment();
                                // Must be set before the switch, because once the screen is shown,
                                // RechargeFragment can call back as soon as the user opens a
                                // picker.
                                rechargeFragment.setDetailsSelected(ServicesFragment.this);
                                ((MainActivity) mContext).switch_fragment_main(rechargeFragment, "Recharge");
                                break;
                            // Bill payment tiles in this grid open their fragment directly, with
                            // no KYC, location or network gate.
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
                                // Same callback wiring as Recharge, so AdptData can send
                                // "Datacard" picks back to this instance.
                                datacardFragment.setTextFieldsSelected(ServicesFragment.this);
                                ((MainActivity) mContext).switch_fragment_main(datacardFragment, "Datacard");
                                break;
                            case "Gas":
                                gasFragment = new GasFragment();
                                ((MainActivity) mContext).switch_fragment_main(gasFragment, "Gas");
                                break;
                            case "Landline":
                                landlineFragment = new LandlineFragment();
                                // Same wiring for the landline screen; AdptData answers "Landline"
                                // tags through landlineFragment.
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

                            case "More": {
                                // The fourth tile of a full section is the More tile added by
                                // Deshboard_Data_Get_Service. It opens the full Recharge category
                                // screen titled "Recharge & Bill Payment".
                                Services_Recharge_Fragment services_recharge_fragment = new Services_Recharge_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(services_recharge_fragment, "Recharge & Bill Payment");
                                break;
                            }

                            default:
                                // Any title without a case lands here, including services the
                                // server lists but this switch lacks.
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                        }
                        // Consuming the event keeps it from the tile's own view, so the action
                        // runs once per tap.
                        return true;
                    }

                    // Touches that are not a completed tap, or that fall outside any tile, are not
                    // intercepted.
                    return false;
                }

                // Once an event is intercepted, the rest of the gesture arrives here. The action
                // already ran in onInterceptTouchEvent, so nothing more is done.
                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });


            // Banking tiles are gated by KYC state. Many also need GPS on, e-KYC done and a
            // network connection, checked in that order.
            recyclerView_banking_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int position = rv.getChildAdapterPosition(child);
                        RecyclerView.ViewHolder holder = recyclerView_banking_design_1_service.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            return false;
                        }
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();
                        // Requested on every banking tap, before the branches below read
                        // GlobalVariable.kyc_status_e_kyc and str_e_kyc_dialog_btn_status.
                        GlobalVariable.get_e_kyc_button_status_method(mContext);

                        switch (name_title) {
                            case "Wallet To Wallet":
                                // Checks run in this order: KYC approved, then the page name is
                                // recorded, then e-KYC. Without approval, the server's KYC message
                                // in kyc_msg_check_kyc is shown instead.
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Recorded before the e-KYC check so that the ignore button of
                                    // dialog_e_kyc_confirmation can still open Wallet To Wallet.
                                    str_page_call_type = "Wallet To Wallet";
                                    if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                        walletToWallet_fragment = new WalletToWallet_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(walletToWallet_fragment, "Wallet To Wallet");
                                    }else{
                                        dialog_e_kyc_confirmation();
                                    }
                                }else{
                                    // kyc_msg_check_kyc holds the message text the KYC check left
                                    // in GlobalVariable; it is shown as it is.
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Move To Bank":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // GPS must be enabled before this flow continues.
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        // Sends the user to the system location settings. The tap
                                        // ends here and has to be repeated once GPS is on.
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        str_page_call_type = "Move To Bank";
                                        if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                            // Network is checked only after e-KYC passes.
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                aepSsettlementFragment = new AEPSsettlementFragment();
                                                ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                                            } else {
                                                // Offline devices get the offline toast, and no
                                                // screen opens.
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }

                                        }else{
                                            // Incomplete e-KYC opens the confirmation dialog,
                                            // which may still continue to Move To Bank via
                                            // str_page_call_type.
                                            dialog_e_kyc_confirmation();
                                        }
                                    }
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            // Only KYC approval is required here; UPI Transfer has no GPS, e-KYC
                            // or network check.
                            case "UPI Transfer":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    upiTransfer_fragment = new UPITransfer_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(upiTransfer_fragment, "UPI Transfer");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            // Cash deposit tile: the same KYC, GPS, page name and e-KYC sequence
                            // as Move To Bank, but without the network check.
                            case "ICICI Cash Deposit":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        str_page_call_type = "ICICI Cash Deposit";
                                        if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                            // Created as a local rather than a field, because
                                            // nothing here calls back into it.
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
                            // Money transfer opens the DMT login dialog from GlobalVariable
                            // instead of a fragment. The ignore path of the e-KYC dialog opens the
                            // same login dialog.
                            case "Money Transfer":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        str_page_call_type = "Money Transfer";
                                        if(GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")){
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                // Login and any later money transfer screens are
                                                // driven by GlobalVariable.dialog_dmt_login from
                                                // here on.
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
                            // AEPS tiles check the network first and GPS second, then branch on
                            // the KYC state instead of rejecting every state except Approved.
                            case "AEPS (ICICI Bank)":
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        // Approved, Reject and New Registration all open
                                        // AEPSActivity and pass the state in the kyc_type extra.
                                        // Pending shows the KYC message, and any other state does
                                        // nothing on this tap.
                                        if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                            // page_title is passed so AEPSActivity can label
                                            // itself with the tile's name.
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
                                            // A pending KYC cannot proceed to AEPS; the member
                                            // sees the server's message.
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
                            // This tile needs both general KYC approval and
                            // kyc_status_yes_bank_check_kyc set to "True".
                            case "AEPS (YES Bank)":
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        // This local Intent hides the intent field within this
                                        // block only.
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
                                        // Example: Approved with the flag "False" shows the fixed
                                        // prompt below. Approved with any other flag value, or any
                                        // state other than Approved, shows kyc_msg_check_kyc.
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
                            // Same gate as the previous AEPS tile, reading the same
                            // kyc_status_yes_bank_check_kyc flag, but it opens
                            // AEPS_NSDLBank_Activity and shows a shorter prompt.
                            case "AEPS (NSDL Bank)":
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
                                    // Check if enabled and if not send user to the GPS settings
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }else{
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
                            // Micro ATM and the two tiles below need only KYC approval before
                            // opening.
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
                            // Opens the full Banking category screen behind the More tile.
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


            // Most government tiles go through Service_Subscription_Staus_method with type "1".
            // That call asks the server whether the service is active for this member before
            // anything opens.
            recyclerView_government_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int position = rv.getChildAdapterPosition(child);
                        RecyclerView.ViewHolder holder = recyclerView_government_design_1_service.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            return false;
                        }
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();

                        switch (name_title) {
                            case "E-RC / Virtual-RC":
                                // E-RC opens its fragment directly after KYC approval, without the
                                // activation check.
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    e_rc_fragment = new E_RC_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(e_rc_fragment, "E-RC / Virtual-RC");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            // The CSP registration tile opens its activity with no KYC check.
                            case "NSDL Payment Bank - CSP":
                                Intent intent = new Intent(mContext, Nsdl_Bank_Csp_Registration_Activity.class);
                                mContext.startActivity(intent);
                                break;
                            case "Aadhar Update":
                                // The first argument is the server-side service name and may
                                // differ from the tile title. The reply handler compares the
                                // encoded form of that name, not the title.
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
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
                                    // Sends "Lost Pan Card", which the reply maps back to
                                    // LostNsdlPanCard_Fragment.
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
                                    // Tile title and service name differ here: "MSME / Udyam" is
                                    // sent as "Udyog Aadhar", encoded to "Udyog%20Aadhar", which
                                    // the reply branch maps to MSMEUdyam_Fragment.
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
                                    // A "Not Activeted" reply for this name opens the installation
                                    // screen with its charge instead of the activation dialog.
                                    Service_Subscription_Staus_method("Atm Machine Installation", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Train":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Hands off to GlobalVariable's railway agent registration,
                                    // passing mostly empty strings and "1". What those positions
                                    // mean is defined in that method.
                                    GlobalVariable.agent_registration_railway_kyc_method((Activity)mContext,
                                            "", "", "","","", "","", "", "", "1",
                                            "", "");
                                }else{
                                    // Unapproved KYC shows the same server message as the other
                                    // tiles.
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
                                    // The tile "Aadhar" is sent as "Aadhaar Services", which the
                                    // reply matches to open Aadhar_Fragment.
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
                                    // "Voter Service" becomes "Voter Id" for the server, and
                                    // "Voter%20Id" in the reply check.
                                    Service_Subscription_Staus_method("Voter Id", "1");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Co-WIN":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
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
                                    // Opens directly after KYC approval, without the activation
                                    // check used by the tiles above.
                                    gasServices_fragment = new GasServices_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(gasServices_fragment, "Gas Services");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "Ration Card":
                                if(GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                    // Clears the ration card values shared through GlobalVariable,
                                    // so the new RationCard_Fragment does not start from the
                                    // number, name, login state or details of an earlier visit.
                                    GlobalVariable.str_ration_card_ration_number = "";
                                    GlobalVariable.str_ration_card_customer_name = "";
                                    GlobalVariable.str_ration_card_login_status = "";
                                    GlobalVariable.str_ration_card_personal_details_response = "";

                                    // Created only after the reset above, so it reads the cleared
                                    // values.
                                    rationCard_fragment = new RationCard_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(rationCard_fragment, "Ration Card");
                                }else{
                                    GlobalVariable.AwesomeErrorDialog((Activity)mContext, GlobalVariable.kyc_msg_check_kyc);
                                }
                                break;
                            case "More": {
                                // Opens the full Government category screen.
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



            // Tiles in this grid open without a KYC gate; two of them check the network first.
            recyclerView_others_design_1_service.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    //Use the position of the child view(where user clicked) and set it to the onClick logic

                    if(child!= null && mGestureDetector.onTouchEvent(e)) {
                        int position = rv.getChildAdapterPosition(child);
                        RecyclerView.ViewHolder holder = recyclerView_others_design_1_service.findViewHolderForAdapterPosition(position);
                        if (holder == null) {
                            return false;
                        }
                        TextView name = (TextView)holder.itemView.findViewById(R.id.txt_title);
                        String name_title = name.getText().toString();

                        ((MainActivity)getActivity()).get_notification_data();

                        switch (name_title) {
                            case "Housing Society":
                                // Like most tiles here, it opens the fragment with its title as
                                // the screen name and no gate.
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

                                // Movie booking starts Movie_Select_LocationActivity only when a
                                // network connection is available.
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    intent = new Intent(mContext, Movie_Select_LocationActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case "Bus Booking":
                                // Listed explicitly, though the default branch would show the same
                                // dialog.
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                            case "Flight Booking":
                                GlobalVariable.dialog_comming_soon((Activity) mContext);
                                break;
                            case "Insurance Enrollment":

                                // Only this tile and the movie tile check connectivity before
                                // opening.
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    insuranceEnrollment_fragment = new InsuranceEnrollment_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(insuranceEnrollment_fragment, "Insurance Enrollment");
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case "Hotel Booking":
                                // The title passed to MainActivity is "Select City", not the tile
                                // name, because the first screen is a city picker.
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

            // Design 2 has no grids. Its four categories live in viewPager_design_2_service pages,
            // switched by the title layouts.
            lay_design_2_service.setVisibility(View.VISIBLE);

            lay_scan_and_pay_design_2_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_2_service);
            // Quick tiles of design 2 share the onClick handling of the other designs.
            lay_add_money_design_2_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_2_service);
            lay_van_account_design_2_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_2_service);
            lay_upi_id_design_2_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_2_service);
            lay_settlement_design_2_service = (LinearLayout) view.findViewById(R.id.lay_settlement_design_2_service);
            lay_dmt_design_2_service = (LinearLayout) view.findViewById(R.id.lay_dmt_design_2_service);

            txt_news_design_2_service = (TextView)view.findViewById(R.id.txt_news_design_2_service);

            // Filled by set_view_pager below, before any page is selected.
            viewPager_design_2_service = (ViewPager) view.findViewById(R.id.viewPager_design_2_service);

            // Tab labels and underline views are recolored together, so exactly one tab looks
            // selected.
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

            // Settlement and DMT tiles are wired here, but the dashboard reply sets their
            // visibility later.
            lay_scan_and_pay_design_2_service.setOnClickListener(this);
            lay_add_money_design_2_service.setOnClickListener(this);
            lay_van_account_design_2_service.setOnClickListener(this);
            lay_upi_id_design_2_service.setOnClickListener(this);
            lay_settlement_design_2_service.setOnClickListener(this);
            lay_dmt_design_2_service.setOnClickListener(this);

            // Tab layouts route to onClick, which updates the highlight and moves the pager.
            lay_recharge_title_design_2_service.setOnClickListener(this);
            lay_banking_title_design_2_service.setOnClickListener(this);
            lay_government_title_design_2_service.setOnClickListener(this);
            lay_others_title_design_2_service.setOnClickListener(this);

            // The pager is set up before the current item is chosen.
            set_view_pager();

            // str_category_deashboard lives in GlobalVariable, so recreating this view reopens the
            // tab chosen last time. A value that matches none of the four leaves the pager on page
            // 0 with no tab highlighted here.
            if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Recharge")){

                // Selected tab text uses colorPrimaryDark and the others black; the three branches
                // below follow the same pattern.
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                // Only the selected tab's underline gets the filled drawable.
                view_recharge_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);

                // Rewritten with the canonical spelling, because the check above ignores case.
                GlobalVariable.str_category_deashboard = "Recharge";
                // With the adapter attached by set_view_pager, setCurrentItem takes effect; a
                // ViewPager ignores it while no adapter is set. Page 0 is the Recharge page.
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
                // Moving away from page 0 also fires the listener added in set_view_pager, which
                // repeats this highlight.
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
                // Index 2 is the Government page, added third in set_view_pager.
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
                // Index 3 is the last page, stored as "Other" in the shared category.
                viewPager_design_2_service.setCurrentItem(3);

            }

        }

        // Template Design 3
        else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {

            // Design 3 shows fixed tiles instead of category grids; the dashboard reply only
            // toggles which of them are visible.
            lay_design_3_service.setVisibility(View.VISIBLE);

            lay_scan_and_pay_design_3_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_3_service);
            lay_add_money_design_3_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_3_service);
            lay_van_account_design_3_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_3_service);
            lay_upi_id_design_3_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_3_service);
            lay_settlement_design_3_service = (LinearLayout) view.findViewById(R.id.lay_settlement_design_3_service);
            lay_dmt_design_3_service = (LinearLayout) view.findViewById(R.id.lay_dmt_design_3_service);

            // The AEPS, Micro ATM and UPI Transfer tiles are shown by the dashboard reply when an
            // active Banking item has the same name. That reply never hides them.
            lay_aeps_icici_bank_design_3_service = (LinearLayout) view.findViewById(R.id.lay_aeps_icici_bank_design_3_service);
            lay_micro_atm_design_3_service = (LinearLayout) view.findViewById(R.id.lay_micro_atm_design_3_service);
            lay_upi_transfer_design_3_service = (LinearLayout) view.findViewById(R.id.lay_upi_transfer_design_3_service);

            txt_news_design_3_service = (TextView)view.findViewById(R.id.txt_news_design_3_service);

            // Greeting and member id are filled once per view creation.
            txt_welcome_text_design_3_service = (TextView)view.findViewById(R.id.txt_welcome_text_design_3_service);
            txt_member_id_design_3_service = (TextView)view.findViewById(R.id.txt_member_id_design_3_service);

            txt_all_service_s_design_3_service = (TextView)view.findViewById(R.id.txt_all_service_s_design_3_service);

            // Starts the marquee, as in the other designs.
            txt_news_design_3_service.setSelected(true);

            // Profile name and member id are read from GlobalVariable when the view is created;
            // GlobalVariable.Profile_details (called by MainActivity) sets them again when it ends.
            txt_welcome_text_design_3_service.setText("Welcome - "+GlobalVariable.str_profile_name);
            // Built from a string resource plus GlobalVariable.str_profile_member_id, read at view
            // creation.
            txt_member_id_design_3_service.setText(mContext.getResources().getString(R.string.agent_id)+" - "+GlobalVariable.str_profile_member_id);

            // Every design 3 tile and the all services link route to onClick.
            lay_scan_and_pay_design_3_service.setOnClickListener(this);
            lay_add_money_design_3_service.setOnClickListener(this);
            lay_van_account_design_3_service.setOnClickListener(this);
            lay_upi_id_design_3_service.setOnClickListener(this);
            lay_settlement_design_3_service.setOnClickListener(this);
            lay_dmt_design_3_service.setOnClickListener(this);
            lay_aeps_icici_bank_design_3_service.setOnClickListener(this);
            lay_micro_atm_design_3_service.setOnClickListener(this);
            lay_upi_transfer_design_3_service.setOnClickListener(this);
            // The all services link opens Service_2_Fragment.
            txt_all_service_s_design_3_service.setOnClickListener(this);

        }


        // Template Design 4
        else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            // Design 4 combines quick tiles with a tabbed pager, and fetches category data through
            // GlobalVariable loaders.
            lay_design_4_service.setVisibility(View.VISIBLE);

            // Design 4 has no settlement or DMT tiles.
            lay_scan_and_pay_design_4_service = (LinearLayout) view.findViewById(R.id.lay_scan_and_pay_design_4_service);
            lay_add_money_design_4_service = (LinearLayout) view.findViewById(R.id.lay_add_money_design_4_service);
            lay_van_account_design_4_service = (LinearLayout) view.findViewById(R.id.lay_van_account_design_4_service);
            lay_upi_id_design_4_service = (LinearLayout) view.findViewById(R.id.lay_upi_id_design_4_service);

            txt_news_design_4_service = (TextView)view.findViewById(R.id.txt_news_design_4_service);

            // Filled by set_view_pager at the end of this branch.
            viewPager_design_4_service = (ViewPager) view.findViewById(R.id.viewPager_design_4_service);

            txt_recharge_title_design_4_service = (TextView) view.findViewById(R.id.txt_recharge_title_design_4_service);
            txt_banking_title_design_4_service = (TextView) view.findViewById(R.id.txt_banking_title_design_4_service);
            txt_government_title_design_4_service = (TextView) view.findViewById(R.id.txt_government_title_design_4_service);
            txt_others_title_design_4_service = (TextView) view.findViewById(R.id.txt_others_title_design_4_service);

            lay_recharge_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_recharge_title_design_4_service);
            lay_banking_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_banking_title_design_4_service);
            lay_government_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_government_title_design_4_service);
            lay_others_title_design_4_service = (LinearLayout) view.findViewById(R.id.lay_others_title_design_4_service);

            // Starts the marquee on the design 4 news line.
            txt_news_design_4_service.setSelected(true);

            lay_scan_and_pay_design_4_service.setOnClickListener(this);
            lay_add_money_design_4_service.setOnClickListener(this);
            lay_van_account_design_4_service.setOnClickListener(this);
            lay_upi_id_design_4_service.setOnClickListener(this);

            // Tabs route to onClick, whose setCurrentItem also fires the page listener that
            // reloads category data.
            lay_recharge_title_design_4_service.setOnClickListener(this);
            lay_banking_title_design_4_service.setOnClickListener(this);
            lay_government_title_design_4_service.setOnClickListener(this);
            lay_others_title_design_4_service.setOnClickListener(this);

            // Each creation of a design 4 view resets the category to Recharge before loading its
            // data. Unlike design 2, design 4 does not restore the last tab.
            GlobalVariable.str_category_deashboard = "Recharge";
            GlobalVariable.Deshboard_Data_Recharge_Get((Activity) mContext, "Recharge");

            // The value was just set to "Recharge", so this first branch is the expected one; the
            // others run only if the call above changes str_category_deashboard.
            if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Recharge")){

                // Selected tab: white text on the shape_round_corner background. The other tabs
                // use colorPrimaryDark text on white.
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                lay_recharge_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                // Stored again in the canonical spelling.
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

                // Each non-Recharge branch loads its own category through its own GlobalVariable
                // loader.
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

                // Government data comes from its dedicated loader.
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

                // Others data comes from its dedicated loader under the "Other" name.
                GlobalVariable.Deshboard_Data_Others_Get((Activity) mContext, "Other");

            }
            // Called after the tab styling. No setCurrentItem follows, so the pager opens on its
            // first page, Recharge.
            set_view_pager();
        }

        // The returned view carries whichever design container was made visible above.
        return view;
    }


    /**
     * Runs before onCreate, so mContext is ready for Offer_dialog.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's life; every cast to Activity and MainActivity here reads this
        // field.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Each resume re-requests wallet balance, KYC state, news, e-KYC status, virtual account
     * status and UPI ID status, plus dashboard data for templates 1 to 3. Replies land
     * asynchronously, and later taps read their results from GlobalVariable.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Marks the fragment as in the foreground until onPause.
        this.isAlive = true;

        // refresh dashboard data for the active template
        if (GlobalVariable.template_type.equalsIgnoreCase("1")){

            // The wallet balance is fetched first, but the requests run in parallel, so their
            // replies may arrive in any order.
            GlobalVariable.GetWalletBalance((Activity) mContext);
            // Refreshes kyc_status_check_kyc and kyc_msg_check_kyc, which nearly every tap checks.
            GlobalVariable.check_kyc_method((Activity) mContext);
            get_news();
            // Rebuilds the design 1 grids from the server on each resume; the reply clears the
            // lists first.
            Deshboard_Data_Get_Service();
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            // "First" is the lookup mode also used by the tile taps. The refreshed
            // str_van_account_status and str_upi_id_status decide whether Add Money opens.
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");

            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name

        }else if (GlobalVariable.template_type.equalsIgnoreCase("2")){


            // Same refresh sequence as template 1. For template 2 the dashboard reply only toggles
            // the settlement and DMT tiles.
            GlobalVariable.GetWalletBalance((Activity) mContext);
            //check KYC
            GlobalVariable.check_kyc_method((Activity) mContext);
            //get news
            get_news();
            Deshboard_Data_Get_Service();
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");

            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name
        }
        else if (GlobalVariable.template_type.equalsIgnoreCase("3")){

            //get wallet balance
            GlobalVariable.GetWalletBalance((Activity) mContext);
            //check KYC
            GlobalVariable.check_kyc_method((Activity) mContext);
            //get news
            get_news();
            // For template 3 the dashboard reply toggles the fixed banking tiles.
            Deshboard_Data_Get_Service();
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");
            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name
        }else if (GlobalVariable.template_type.equalsIgnoreCase("4")){

            //get wallet balance
            GlobalVariable.GetWalletBalance((Activity) mContext);
            //check KYC
            GlobalVariable.check_kyc_method((Activity) mContext);
            //get news
            get_news();
            // Template 4 skips Deshboard_Data_Get_Service, which has no branch for it;
            // GlobalVariable loaders fetch its category data instead.
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");
            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name
        }

    }

    /**
     * Cleared here, so isAlive reads false while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.isAlive = false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Handles quick tiles and tabs of all designs by view id. Views of hidden designs were never
     * bound, so only ids of the active design reach this switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Virtual account tile: asks for existing details with "First";
            // get_virtual_account_detail falls back to "Second" on failure.
            case R.id.lay_van_account_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_virtual_account_detail("First");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_add_money_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    // Add Money needs KYC approval plus both status flags set to "True", as last
                    // refreshed by onResume or by the virtual account and UPI ID replies.
                    if (GlobalVariable.str_van_account_status.equalsIgnoreCase("True") && GlobalVariable.str_upi_id_status.equalsIgnoreCase("True")) {
                        addWallet_fragment_2 = new AddWallet_Fragment_2();
                        ((MainActivity) mContext).switch_fragment_main(addWallet_fragment_2, "Add Wallet");
                    } else {
                        // Shown when either the virtual account or the UPI ID is missing; the two
                        // tiles beside it create them.
                        GlobalVariable.AwesomeErrorDialog(getActivity(), "Please First create Virtual account and UPI ID");
                    }
                } else {
                    // Unapproved KYC blocks Add Money before the status flags are even read.
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_upi_id_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    // "First" with an empty id looks up the existing UPI ID. get_upi_id_method
                    // creates one when the server answers "No VPA ID".
                    get_upi_id_method("First", "");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_scan_and_pay_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    // Scan and pay starts the QR scanner activity once KYC is approved.
                    Intent intent = new Intent(mContext, QrScanBTActivity.class);
                    mContext.startActivity(intent);
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // The design 2 tiles below repeat the design 1 behavior.
            case R.id.lay_van_account_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_virtual_account_detail("First");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_add_money_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    if (GlobalVariable.str_van_account_status.equalsIgnoreCase("True") && GlobalVariable.str_upi_id_status.equalsIgnoreCase("True")) {
                        addWallet_fragment_2 = new AddWallet_Fragment_2();
                        ((MainActivity) mContext).switch_fragment_main(addWallet_fragment_2, "Add Wallet");
                    } else {
                        GlobalVariable.AwesomeErrorDialog(getActivity(), "Please First create Virtual account and UPI ID");
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_upi_id_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_upi_id_method("First", "");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_scan_and_pay_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    Intent intent = new Intent(mContext, QrScanBTActivity.class);
                    mContext.startActivity(intent);
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_van_account_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_virtual_account_detail("First");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_add_money_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    if (GlobalVariable.str_van_account_status.equalsIgnoreCase("True") && GlobalVariable.str_upi_id_status.equalsIgnoreCase("True")) {
                        addWallet_fragment_2 = new AddWallet_Fragment_2();
                        ((MainActivity) mContext).switch_fragment_main(addWallet_fragment_2, "Add Wallet");
                    } else {
                        GlobalVariable.AwesomeErrorDialog(getActivity(), "Please First create Virtual account and UPI ID");
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_upi_id_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_upi_id_method("First", "");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // Design 3 has its own UPI Transfer tile, with the same KYC-only gate as the banking
            // grid tile.
            case R.id.lay_upi_transfer_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    UPITransfer_Fragment upiTransfer_fragment = new UPITransfer_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(upiTransfer_fragment, "UPI Transfer");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // Same sequence as the grid's first AEPS tile: network, then GPS, then the four KYC
            // states.
            case R.id.lay_aeps_icici_bank_design_3_service:
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        // The four-state branch matches the grid tile, so both entry points pass
                        // the same kyc_type extra to AEPSActivity.
                        if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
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
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                        } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("New Registration")) {
                            intent = new Intent(mContext, AEPSActivity.class);
                            intent.putExtra("kyc_type", "New Registration");
                            intent.putExtra("page_title", "AEPS (ICICI Bank)");
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    // Shown when offline, before GPS is checked.
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lay_micro_atm_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    MicroATM_Fragment microATM_fragment = new MicroATM_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(microATM_fragment, "Micro ATM");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_scan_and_pay_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    Intent intent = new Intent(mContext, QrScanBTActivity.class);
                    mContext.startActivity(intent);
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // The settlement tile follows the Move To Bank path of the banking grid, including
            // recording the page name for the e-KYC dialog.
            case R.id.lay_settlement_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        str_page_call_type = "Move To Bank";
                        // "1" means e-KYC is complete; any other value opens the e-KYC dialog.
                        if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                aepSsettlementFragment = new AEPSsettlementFragment();
                                ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog_e_kyc_confirmation();
                        }
                    }
                } else {
                    // Unapproved KYC stops the flow before the GPS check.
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // A tab tap recolors all four labels and underlines so exactly one is highlighted,
            // stores the category in GlobalVariable, and moves the pager, which also fires the
            // page listener.
            case R.id.lay_government_title_design_2_service:
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                // Stored so a recreated design 2 view reopens on this tab.
                GlobalVariable.str_category_deashboard = "Government";
                viewPager_design_2_service.setCurrentItem(2);
                break;
            case R.id.lay_banking_title_design_2_service:
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard = "Banking";
                // Index 1 is the Banking page.
                viewPager_design_2_service.setCurrentItem(1);
                break;
            case R.id.lay_recharge_title_design_2_service:
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                view_recharge_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard = "Recharge";
                // Index 0 is the Recharge page.
                viewPager_design_2_service.setCurrentItem(0);
                break;
            case R.id.lay_others_title_design_2_service:
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_others_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                GlobalVariable.str_category_deashboard = "Other";
                // Index 3, stored as "Other" to match the check in onCreateView.
                viewPager_design_2_service.setCurrentItem(3);
                break;
            // Design 4 tiles behave like the design 1 tiles.
            case R.id.lay_van_account_design_4_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_virtual_account_detail("First");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_add_money_design_4_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    if (GlobalVariable.str_van_account_status.equalsIgnoreCase("True") && GlobalVariable.str_upi_id_status.equalsIgnoreCase("True")) {
                        addWallet_fragment_2 = new AddWallet_Fragment_2();
                        ((MainActivity) mContext).switch_fragment_main(addWallet_fragment_2, "Add Wallet");
                    } else {
                        GlobalVariable.AwesomeErrorDialog(getActivity(), "Please First create Virtual account and UPI ID");
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_upi_id_design_4_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_upi_id_method("First", "");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_scan_and_pay_design_4_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    Intent intent = new Intent(mContext, QrScanBTActivity.class);
                    mContext.startActivity(intent);
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // In design 4, moving the pager fires onPageSelected, which also calls
            // GlobalVariable.Deshboard_Data_Get for the new category.
            case R.id.lay_government_title_design_4_service:
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard = "Government";
                // Page change triggers the Government data reload through the listener.
                viewPager_design_4_service.setCurrentItem(2);
                break;
            case R.id.lay_banking_title_design_4_service:
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard = "Banking";
                // Page change triggers the Banking data reload through the listener.
                viewPager_design_4_service.setCurrentItem(1);
                break;
            case R.id.lay_recharge_title_design_4_service:
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lay_recharge_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard = "Recharge";
                // If the pager is already on page 0, no new page is selected, so no reload
                // happens.
                viewPager_design_4_service.setCurrentItem(0);
                break;
            case R.id.lay_others_title_design_4_service:
                txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                GlobalVariable.str_category_deashboard = "Other";
                // Page change triggers the Others data reload through the listener.
                viewPager_design_4_service.setCurrentItem(3);
                break;
            // This link exists only in design 3.
            case R.id.txt_all_service_s_design_3_service:
                // MainActivity shows the app name as the title of the all services screen.
                Service_2_Fragment service_2_fragment = new Service_2_Fragment();
                ((MainActivity) mContext).switch_fragment_main(service_2_fragment, mContext.getResources().getString(R.string.app_name));
                break;
            // DMT tile of design 2; it follows the same path as the Money Transfer grid tile.
            case R.id.lay_dmt_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        // Recorded for the e-KYC dialog's ignore button before the e-KYC check.
                        str_page_call_type = "Money Transfer";
                        if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                // Opens the DMT login dialog directly when online and e-KYC is
                                // done.
                                GlobalVariable.dialog_dmt_login(mContext);
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog_e_kyc_confirmation();
                        }
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_dmt_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        str_page_call_type = "Money Transfer";
                        if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                GlobalVariable.dialog_dmt_login(mContext);
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog_e_kyc_confirmation();
                        }
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // Settlement tile of design 2, identical to the design 3 settlement tile.
            case R.id.lay_settlement_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        // Recorded so that ignoring the e-KYC prompt still opens
                        // AEPSsettlementFragment.
                        str_page_call_type = "Move To Bank";
                        if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                aepSsettlementFragment = new AEPSsettlementFragment();
                                ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog_e_kyc_confirmation();
                        }
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                }
                break;
        }
    }

    /**
     * Fetches the news text, stores it in GlobalVariable.news, and shows it in the news line of
     * the active design.
     */
    public void get_news() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // No parameters follow the "?". The reply is a JSON array whose first object carries
            // Status and News.
            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "News.aspx?", null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {

                                // An empty array changes nothing; only the first element is read.
                                if (response.length() > 0) {
                                    JSONObject resObj = response.getJSONObject(0);
                                    // This endpoint uses the key "Status" with a capital S;
                                    // Offer_dialog reads a lowercase "status".
                                    String status = resObj.getString("Status");

                                    // template_type is read when the reply arrives, and only that
                                    // design's news view is touched.
                                    if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            // An empty News value hides the line, while a Status
                                            // other than "True" leaves it as it was.
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                // Shared through GlobalVariable, so other screens
                                                // can show the same text.
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_1_service.setText(GlobalVariable.news);
                                                txt_news_design_1_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_1_service.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_2_service.setText(GlobalVariable.news);
                                                txt_news_design_2_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_2_service.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_3_service.setText(GlobalVariable.news);
                                                txt_news_design_3_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_3_service.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_4_service.setText(GlobalVariable.news);
                                                txt_news_design_4_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_4_service.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Missing keys end here, leaving the news line unchanged.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Failed requests are dropped silently; the news line keeps its previous state.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms socket timeout with Volley's default retry count of one and backoff
            // multiplier of 1, so a retry may wait up to 120000 ms. Each call creates its own
            // RequestQueue.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            // Offline devices get a toast instead of a request.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    /**
     * Asks the server for an offer for this client. When the record is active and its status is
     * true, shows a popup with the title, text and image from the reply.
     */
    public void Offer_dialog() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The client id comes from GlobalVariable.client_id, and this host is separate from
            // ServerUtils.Base_url_Api.
            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, "https://app.design-host.example/designapi.aspx?ClientIDs=" + GlobalVariable.client_id + "&type=offer", null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {
                                // An empty array shows no popup.
                                if (response.length() > 0) {
                                    JSONObject resObj = response.getJSONObject(0);

                                    status = resObj.getString("status");

                                    // Both isactive and status must read true, case ignored,
                                    // before the popup appears.
                                    if (resObj.getString("isactive").equalsIgnoreCase("true")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            // Inflated with a null parent, because
                                            // AlertDialog.setView supplies the container.
                                            View offer_dialog = LayoutInflater.from(mContext).inflate(R.layout.offer_popup, null);
                                            TextView txt_title_offer = offer_dialog.findViewById(R.id.txt_title_offer);
                                            TextView txt__offer_content = offer_dialog.findViewById(R.id.txt__offer_content);
                                            ImageView img_close = offer_dialog.findViewById(R.id.img_close);
                                            ImageView img_offer = offer_dialog.findViewById(R.id.img_offer);
                                            ImageView img_bottom_view_offer = offer_dialog.findViewById(R.id.img_bottom_view_offer);
                                            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                            alert.setView(offer_dialog);
                                            // Not cancelable, so back presses and outside taps are
                                            // ignored; img_close dismisses it.
                                            alert.setCancelable(false);
                                            alertDialog_offer_dialog = alert.create();
                                            // Shown before the fields are filled; the text and
                                            // image appear as they are set below.
                                            alertDialog_offer_dialog.show();

                                            // Decorative bottom image loaded with Glide from a
                                            // drawable.
                                            Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_offer);

                                            img_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    alertDialog_offer_dialog.dismiss();
                                                }
                                            });

                                            // Empty title, content or image values leave the
                                            // layout's defaults in place.
                                            if (!resObj.getString("title_text").equalsIgnoreCase("")) {
                                                txt_title_offer.setText(resObj.getString("title_text"));
                                            }
                                            if (!resObj.getString("contant").equalsIgnoreCase("")) {
                                                txt__offer_content.setText(resObj.getString("contant"));
                                            }
                                            if (!resObj.getString("image").equalsIgnoreCase("")) {
                                                String img_url = resObj.getString("image");
                                                // The URL's extension picks the loader: png or jpg
                                                // go to Picasso, gif to Glide. Any other extension
                                                // loads nothing.
                                                String str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(img_url);
                                                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") ||
                                                        str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")) {
                                                    Picasso.get().load(img_url).into(img_offer, new Callback() {
                                                        @Override
                                                        public void onSuccess() {

                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            // A failed static image falls back to the logo
                                                            // drawable.
                                                            img_offer.setImageResource(R.drawable.logo);
                                                        }
                                                    });
                                                } else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")) {
                                                    // Glide handles the gif URLs because it can play
                                                    // animated images.
                                                    Glide.with((Activity) mContext)
                                                            .load(img_url)
                                                            .into(img_offer);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    /**
     * str_api_type is "First" to fetch an existing virtual account, or "Second" as the follow-up
     * made when First fails. A successful reply shows the account number and IFSC and refreshes
     * both status flags.
     */
    public void get_virtual_account_detail(String str_api_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate loader with a custom layout and a transparent window. Both the reply
            // and error listeners dismiss it.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The loader image is looked up inside the dialog after setContentView replaced its
            // content.
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Only pass is percent-encoded with Uri.encode; id, tpass and the type are appended as
            // they are.
            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vanaccountopenapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass) + "&type=" + str_api_type,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // Dismissed before parsing, so the loader closes even if the JSON is
                            // malformed.
                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    // Only the first element of the reply array is read.
                                    JSONObject resObj = response.getJSONObject(0);
                                    String status = resObj.getString("Status");
                                    String msg = resObj.getString("Message");
                                    // A Status of "True", case ignored, carries Bank_Ifsc and
                                    // Bank_Accountno.
                                    if (status.equalsIgnoreCase("True")) {
                                        String Bank_Ifsc = resObj.getString("Bank_Ifsc");
                                        String Bank_Accountno = resObj.getString("Bank_Accountno");

                                        // Argument order is account number first, then IFSC,
                                        // matching dialog_view_van_account_details.
                                        dialog_view_van_account_details(Bank_Accountno, Bank_Ifsc);
                                        // Refreshes the shared flags, so Add Money sees the
                                        // account once those replies arrive.
                                        GlobalVariable.get_virtual_account_status((Activity) mContext, "First");
                                        GlobalVariable.get_upi_id_status((Activity) mContext, "First", "");
                                    } else {
                                        // A failed first lookup is retried once as the second type
                                        if (str_api_type.equalsIgnoreCase("First")) {
                                            // Example: a tap sends "First". A reply with Status
                                            // "False" triggers one "Second" call with its own
                                            // loader, and if that also fails its Message is shown.
                                            // A failing "Second" does not call again, so the chain
                                            // stops after two requests.
                                            get_virtual_account_detail("Second");
                                        } else if (str_api_type.equalsIgnoreCase("Second")) {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                // A missing key ends here after the loader has closed, with no
                                // message.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors only close the loader; no message is shown.
                    progressDialog.dismiss();
                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    /**
     * Shows the account number and IFSC in a non-cancelable dialog that its OK button closes.
     */
    public void dialog_view_van_account_details(String str_van_account_number, String str_van_account_ifsc) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_van_account_details_layout, null);
        TextView txt_account_number_van_account_details_dialog = confirmDialog.findViewById(R.id.txt_account_number_van_account_details_dialog);
        TextView txt_ifsc_van_account_details_dialog = confirmDialog.findViewById(R.id.txt_ifsc_van_account_details_dialog);
        Button btn_ok_van_account_details_dialog = confirmDialog.findViewById(R.id.btn_ok_van_account_details_dialog);
        ImageView img_bottom_view_van_account_details_dialog = confirmDialog.findViewById(R.id.img_bottom_view_van_account_details_dialog);

        txt_account_number_van_account_details_dialog.setText(str_van_account_number);
        txt_ifsc_van_account_details_dialog.setText(str_van_account_ifsc);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_view_van_account_details = alert.create();
        // Shown before the decorative image loads; Glide fills it asynchronously.
        alertDialog_view_van_account_details.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_van_account_details_dialog);
        btn_ok_van_account_details_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_view_van_account_details.dismiss();
            }
        });
    }


    /**
     * str_type_get_upi_id "First" looks up the member's UPI ID, and "Second" asks the server to
     * create one named by str_upi_id. A First lookup answered with "No VPA ID" continues as a
     * Second call that uses GlobalVariable.phone as the name.
     */
    public void get_upi_id_method(String str_type_get_upi_id, String str_upi_id) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Uses getContext(), which is the same context as mContext while attached.
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // requireNonNull turns a missing window into an immediate exception instead of a later
            // failure.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // vpaid is appended without encoding; with "First" it is empty.
            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vpaidcreateapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass) + "&type=" + str_type_get_upi_id + "&vpaid=" + str_upi_id,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // Closed first, so every path below runs without the loader.
                            progressDialog.dismiss();
                            // An empty reply array only closes the loader.
                            if (response.length() > 0) {
                                try {
                                    JSONObject resObj = response.getJSONObject(0);
                                    String error_code = resObj.getString("Error_Code");
                                    String msg = resObj.getString("Message");

                                    // Success is signalled by Error_Code "200", compared as a
                                    // string.
                                    if (error_code.equalsIgnoreCase("200")) {
                                        if (str_type_get_upi_id.equalsIgnoreCase("First")) {
                                            // The UPI ID to display is read from the Bank_Name key
                                            // of the reply.
                                            String upi_id = resObj.getString("Bank_Name");
                                            dialog_view_upi_id(upi_id);
                                        } else if (str_type_get_upi_id.equalsIgnoreCase("Second")) {
                                            // Creation succeeded. The server's message is shown
                                            // and both status flags are refreshed, so Add Money
                                            // can open.
                                            GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                            GlobalVariable.get_virtual_account_status((Activity) mContext, "First");
                                            GlobalVariable.get_upi_id_status((Activity) mContext, "First", "");

                                            // Closes the create dialog when the Second call came
                                            // from it. When the call came from the No VPA ID path,
                                            // that dialog may never have been created, hence the
                                            // null check.
                                            if (alertDialog_create_upi_id != null) {
                                                alertDialog_create_upi_id.dismiss();
                                            }
                                        }
                                    } else {
                                        // Matched against the exact message "No VPA ID", case
                                        // ignored. Only this reply leads to automatic creation.
                                        if (msg.equalsIgnoreCase("No VPA ID")) {
                                            // No UPI ID yet: create one from the phone number
                                            String Bank_Ifsc = resObj.getString("Bank_Ifsc");
                                            // getString throws JSONException for a missing key, so
                                            // a "No VPA ID" reply without these two keys ends in
                                            // the catch block, and no Second request is sent.
                                            String Bank_Accountno = resObj.getString("Bank_Accountno");
                                            // Example: a First lookup returns a non-200 code with
                                            // Message "No VPA ID". This sends Second with the
                                            // phone number, and a 200 reply shows the success
                                            // message and refreshes both flags.
                                            get_upi_id_method("Second", GlobalVariable.phone);
                                        } else {
                                            // Other failure messages are shown exactly as the
                                            // server sends them.
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        }

                                    }

                                } catch (JSONException e) {
                                    // Parse failures leave the user with no message; the loader
                                    // was already closed.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            // Same retry policy as the other requests: 60000 ms, one retry, multiplier 1.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    /**
     * Shows the UPI ID in a non-cancelable dialog that its OK button closes.
     */
    public void dialog_view_upi_id(String str_upi_id) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_upi_id_layout, null);
        TextView txt_upi_id_details_dialog = confirmDialog.findViewById(R.id.txt_upi_id_details_dialog);
        Button btn_ok_upi_id_details_dialog = confirmDialog.findViewById(R.id.btn_ok_upi_id_details_dialog);
        ImageView img_bottom_view_upi_id_details_dialog = confirmDialog.findViewById(R.id.img_bottom_view_upi_id_details_dialog);

        txt_upi_id_details_dialog.setText(str_upi_id);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so the OK button is the way out.
        alert.setCancelable(false);
        alertDialog_upi_id_details = alert.create();
        alertDialog_upi_id_details.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_upi_id_details_dialog);
        btn_ok_upi_id_details_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_upi_id_details.dismiss();
            }
        });
    }

    /**
     * Shows the creation charge and lets the member name a new UPI ID. Confirming sends a Second
     * request through get_upi_id_method, and that reply closes this dialog on success.
     */
    public void dialog_create_upi_id(String charge_amt, String charge_gst) {
        View confirmationView = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_upi_id_layout, null);
        final TextView txt_charge_create_upi_id_dialog = (TextView) confirmationView.findViewById(R.id.txt_charge_create_upi_id_dialog);
        final TextInputLayout til_upi_id_name_create_upi_id_dialog = (TextInputLayout) confirmationView.findViewById(R.id.til_upi_id_name_create_upi_id_dialog);
        final TextInputEditText edt_upi_id_name_create_upi_id_dialog = (TextInputEditText) confirmationView.findViewById(R.id.edt_upi_id_name_create_upi_id_dialog);
        final Button btn_cancel_create_upi_id_dialog = (Button) confirmationView.findViewById(R.id.btn_cancel_create_upi_id_dialog);
        final Button btn_process_create_upi_id_dialog = (Button) confirmationView.findViewById(R.id.btn_process_create_upi_id_dialog);

        // Both values are parsed as doubles and truncated to ints: "118.50" and "18.0" give "UPI
        // Creation Charge 118 /- with 18% GST". A non-numeric string throws NumberFormatException
        // before the dialog is built.
        txt_charge_create_upi_id_dialog.setText("UPI Creation Charge "+ new Double(charge_amt).intValue()+ " /- with "+new Double(charge_gst).intValue()+"% GST");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(confirmationView);
        // Not cancelable, so Cancel or a successful creation closes it.
        alertDialog.setCancelable(false);
        // Stored in the field so get_upi_id_method can dismiss it after a successful creation.
        alertDialog_create_upi_id = alertDialog.create();
        alertDialog_create_upi_id.show();

        btn_cancel_create_upi_id_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_create_upi_id.dismiss();
            }
        });

        btn_process_create_upi_id_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed, so a name made only of spaces counts as empty.
                str_upi_id = edt_upi_id_name_create_upi_id_dialog.getText().toString().trim();
                if (str_upi_id.equalsIgnoreCase(""))
                {
                    // The error stays on the field until a non-empty name is submitted.
                    til_upi_id_name_create_upi_id_dialog.setError("Enter UPI ID Name");
                    edt_upi_id_name_create_upi_id_dialog.requestFocus();
                }
                else
                {
                    // Clears the earlier error once a name is given.
                    til_upi_id_name_create_upi_id_dialog.setErrorEnabled(false);

                    // A second confirmation sits between the form and the request. Yes sends it;
                    // No closes only the confirmation and leaves the form open.
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\n" +
                                    "Do you want to proceed\n" +
                                    "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // The create dialog stays open; it closes only when the reply
                                    // reports success.
                                    get_upi_id_method("Second", str_upi_id);

                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
            }
        });
    }

    /**
     * Loads the service catalogue for this client and shapes the dashboard from it. Template 1
     * fills four grids, templates 2 and 3 toggle fixed banking tiles, and template 4 is not
     * handled.
     */
    public void Deshboard_Data_Get_Service() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            // Sent to its own host with GlobalVariable.client_id and type=Deshboarddata. The reply
            // is a JSON object holding a DeshboardDetail array.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://api.example/servicesapi.aspx?ClientIDs="+GlobalVariable.client_id+
                            "&type=Deshboarddata", null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // length() counts the object's keys, so an empty object skips all
                                // work.
                                if (response.length() > 0)
                                {
                                    // The template is read when the reply arrives, so it picks the
                                    // branch for the design currently on screen.
                                    if (GlobalVariable.template_type.equalsIgnoreCase("1"))
                                    {
                                        // getJSONArray throws when DeshboardDetail is missing,
                                        // which ends in the catch block and leaves the grids
                                        // unchanged.
                                        JSONArray jsonArray = response.getJSONArray("DeshboardDetail");

                                        // One counter per category counts the active items seen so
                                        // far. Each caps its section at three real tiles plus
                                        // More.
                                        int pos = 0;
                                        int i;
                                        int pos_2 = 0;
                                        int j;
                                        int pos_3 = 0;
                                        int k;
                                        int pos_4 = 0;
                                        int l;

                                        // Cleared before refilling, so repeated resumes rebuild
                                        // the grids instead of appending to them.
                                        deshboard_utility_recharge_data_models.clear();
                                        deshboard_utility_banking_data_models.clear();
                                        deshboard_utility_government_data_models.clear();
                                        deshboard_utility_others_data_models.clear();

                                        // The array is scanned once per category, four passes in
                                        // all, keeping the server's order within each category.
                                        for (i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            // Inactive entries are skipped and do not count toward
                                            // the cap.
                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                // Category matching ignores case but must otherwise
                                                // equal "Recharge".
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Recharge"))
                                                {
                                                    // Example: five active Recharge items A to E give A,
                                                    // B, C, then More in place of D, and E is ignored
                                                    // because pos is then 4. Exactly three items give A,
                                                    // B, C with no More.
                                                    if (pos <= 2)
                                                    {
                                                        // Each tile takes its title from Name, which the
                                                        // grid listener later switches on, and its image
                                                        // from Icon.
                                                        deshboard_utility_recharge_data_models.add(new Deshboard_Utility_Recharge_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos ++;
                                                    }
                                                    else
                                                    {
                                                        // The More tile is added once, when the fourth
                                                        // active item is reached. Its title routes to the
                                                        // category screen in the grid listener.
                                                        if (pos == 3)
                                                        {
                                                            deshboard_utility_recharge_data_models.add(new Deshboard_Utility_Recharge_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos ++;
                                                        }
                                                    }

                                                    // Shown as soon as one active Recharge item exists.
                                                    lay_recharge_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        // Same cap and More rule for Banking, counted by pos_2.
                                        for (j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Banking"))
                                                {
                                                    if (pos_2 <= 2)
                                                    {
                                                        deshboard_utility_banking_data_models.add(new Deshboard_Utility_Banking_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos_2 ++;
                                                    }
                                                    else
                                                    {
                                                        if (pos_2 == 3)
                                                        {
                                                            deshboard_utility_banking_data_models.add(new Deshboard_Utility_Banking_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos_2 ++;
                                                        }
                                                    }

                                                    lay_banking_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        // Same rule for Government, counted by pos_3.
                                        for (k = 0; k < jsonArray.length(); k++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(k);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Government"))
                                                {
                                                    if (pos_3 <= 2)
                                                    {
                                                        deshboard_utility_government_data_models.add(new Deshboard_Utility_Government_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos_3 ++;
                                                    }
                                                    else
                                                    {
                                                        if (pos_3 == 3)
                                                        {
                                                            deshboard_utility_government_data_models.add(new Deshboard_Utility_Government_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos_3 ++;
                                                        }
                                                    }

                                                    lay_government_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        // Same rule for the others section, whose category name in
                                        // the reply is "Other", not "Others".
                                        for (l = 0; l < jsonArray.length(); l++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(l);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Other"))
                                                {
                                                    if (pos_4 <= 2)
                                                    {
                                                        deshboard_utility_others_data_models.add(new Deshboard_Utility_Others_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos_4 ++;
                                                    }
                                                    else
                                                    {
                                                        if (pos_4 == 3)
                                                        {
                                                            deshboard_utility_others_data_models.add(new Deshboard_Utility_Others_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos_4 ++;
                                                        }
                                                    }

                                                    lay_others_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        // Each grid gets a new adapter over its refilled list.
                                        grid_utility_recharge_adapter = new Grid_Utility_Recharge_Adapter(mContext, deshboard_utility_recharge_data_models);
                                        recyclerView_recharge_design_1_service.setAdapter(grid_utility_recharge_adapter);
                                        grid_utility_recharge_adapter.notifyDataSetChanged();

                                        grid_utility_banking_adapter = new Grid_Utility_Banking_Adapter(mContext, deshboard_utility_banking_data_models);
                                        recyclerView_banking_design_1_service.setAdapter(grid_utility_banking_adapter);
                                        grid_utility_banking_adapter.notifyDataSetChanged();

                                        grid_utility_government_adapter = new Grid_Utility_Government_Adapter(mContext, deshboard_utility_government_data_models);
                                        recyclerView_government_design_1_service.setAdapter(grid_utility_government_adapter);
                                        grid_utility_government_adapter.notifyDataSetChanged();

                                        grid_utility_others_adapter = new Grid_Utility_Others_Adapter(mContext, deshboard_utility_others_data_models);
                                        recyclerView_others_design_1_service.setAdapter(grid_utility_others_adapter);
                                        grid_utility_others_adapter.notifyDataSetChanged();
                                    }
                                    else if (GlobalVariable.template_type.equalsIgnoreCase("2"))
                                    {
                                        // Template 2 uses the catalogue only to decide whether the
                                        // settlement and money transfer tiles appear.
                                        JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                                        // Hidden first, so a service switched off on the server
                                        // disappears on the next resume.
                                        lay_settlement_design_2_service.setVisibility(View.GONE);
                                        lay_dmt_design_2_service.setVisibility(View.GONE);

                                        // Every active Banking entry is checked; a duplicate name
                                        // just sets the same tile visible again.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Banking"))
                                                {
                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Move To Bank"))
                                                    {
                                                        lay_settlement_design_2_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Money Transfer"))
                                                    {
                                                        lay_dmt_design_2_service.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else if (GlobalVariable.template_type.equalsIgnoreCase("3"))
                                    {
                                        // Template 3 does the same for its settlement and DMT
                                        // tiles, and also shows the AEPS, Micro ATM and UPI
                                        // Transfer tiles when an active Banking item bears their
                                        // name.
                                        JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                                        // Only these two tiles are reset before the scan.
                                        lay_settlement_design_3_service.setVisibility(View.GONE);
                                        lay_dmt_design_3_service.setVisibility(View.GONE);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Banking"))
                                                {
                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Move To Bank"))
                                                    {
                                                        lay_settlement_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Money Transfer"))
                                                    {
                                                        lay_dmt_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    // The match ignores case but must otherwise equal
                                                    // the tile's label in the catalogue.
                                                    if (jsonObject.getString("Name").equalsIgnoreCase("AEPS (ICICI Bank)"))
                                                    {
                                                        lay_aeps_icici_bank_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Micro ATM"))
                                                    {
                                                        lay_micro_atm_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("UPI Transfer"))
                                                    {
                                                        lay_upi_transfer_design_3_service.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Errors are ignored, and the dashboard keeps its previous content.
                @Override
                public void onErrorResponse(VolleyError error) { }
            });

            final RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, one retry and backoff multiplier 1, so the retry may wait up to
            // 120000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            // Offline resumes show this toast and leave the dashboard as it was.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the picker screens with the options to show, the field they belong to, and a tag
     * naming the caller.
     */
    @Override
    public void onDetailsSelected(String[] list, String field, String serviceTag) {
        // Saved before the picker opens, so AdptData knows where to send the chosen position.
        this.serviceTag = serviceTag;
        callCustomListXero(list, field);
    }

    /**
     * Opens list_fragment in bottomContainer with the options. If it is already in front, it is
     * popped first, and the call repeats until isInFront reads false.
     */
    public void callCustomListXero(String[] list, String field) {
        // list_fragment is created only in the template 1 branch of onCreateView.
        if (list_fragment.isInFront){
            getActivity().onBackPressed();
            // Recursion re-checks the flag after the pop; it ends once the picker no longer
            // reports being in front.
            callCustomListXero(list, field);
        } else {
            // The options and the field name travel to the picker as arguments.
            Bundle bundle = new Bundle();
            bundle.putStringArray("list", list);
            bundle.putString("field", field);
            FragmentManager fragMgr = getActivity().getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragMgr.beginTransaction();
            fragTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y,
                    R.anim.pop_enter_y, R.anim.pop_exit_y);
            // fragId(0) and the ReturnAdptData registration make the picker report back to this
            // fragment.
            list_fragment.fragId(0);
            list_fragment.setArguments(bundle);
            list_fragment.setReturnAdptData(this);
            // replace swaps out whatever fragment is in bottomContainer. The slide animations run
            // along the y-axis for both enter and pop.
            fragTransaction.replace(R.id.bottomContainer,
                    list_fragment, "CustomList");
            // The back stack entry lets the back button, and the pop in the isInFront branch
            // above, close the picker.
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        }
    }

    /**
     * Receives the picked row index and forwards it by serviceTag to the screen that asked:
     * "Phone" to rechargeFragment, "Landline" to landlineFragment, "Datacard" to datacardFragment.
     * Any other tag is ignored.
     */
    @Override
    public void AdptData(int position) {
        // The target field must have been set by the matching grid tap in this fragment instance.
        switch (serviceTag) {
            case "Phone":
                rechargeFragment.setFieldData(position);
                break;
            case "Landline":
                landlineFragment.setFieldData(position);
                break;
            case "Datacard":
                datacardFragment.setFieldData(position);
                break;
        }
    }

    /**
     * Operator selections from the picker are not acted on by this fragment.
     */
    @Override
    public void adaData(String oprt, String oprtId, int fragId) {
    }

    /**
     * Offers the e-KYC screen when kyc_status_e_kyc is not "1". The ignore button lets the member
     * continue to the screen named by str_page_call_type, unless
     * GlobalVariable.str_e_kyc_dialog_btn_status is "Yes", which hides it.
     */
    public void dialog_e_kyc_confirmation() {
        View e_kyc_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_e_kyc_layout, null);
        ImageView img_close_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.img_close_e_kyc_dialog);
        ImageView img_bottom_view_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.img_bottom_view_e_kyc_dialog);
        TextView txt_msg_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.txt_msg_e_kyc_dialog);
        Button btn_ignore_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.btn_ignore_e_kyc_dialog);
        Button btn_e_kyc_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.btn_e_kyc_e_kyc_dialog);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(e_kyc_dialog);
        // Not cancelable, so one of the three controls must be used.
        alert.setCancelable(false);
        // Local dialog; the listeners below close it through this captured reference.
        AlertDialog alertDialog_e_kyc = alert.create();
        alertDialog_e_kyc.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_e_kyc_dialog);
        // Fixed e-KYC pending message set in code rather than taken from the server.
        txt_msg_e_kyc_dialog.setText("\nE-KYC Pending, Please first complete your E-KYC\n\nई-केवाईसी अपूर्ण है, कृपया पहले अपना ई-केवाईसी पूरा करें");
        // "Yes" hides the ignore button, leaving only the e-KYC button and the close icon.
        if (GlobalVariable.str_e_kyc_dialog_btn_status.equalsIgnoreCase("Yes")) {
            btn_ignore_e_kyc_dialog.setVisibility(View.GONE);
        } else {
            btn_ignore_e_kyc_dialog.setVisibility(View.VISIBLE);
        }
        img_close_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_e_kyc.dismiss();
            }
        });
        btn_ignore_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after a Money Transfer tap with e-KYC pending, ignoring opens
                // GlobalVariable.dialog_dmt_login. A page name matching none of the four just
                // closes the dialog.
                if (str_page_call_type.equalsIgnoreCase("Move To Bank")) {
                    aepSsettlementFragment = new AEPSsettlementFragment();
                    ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                } else if (str_page_call_type.equalsIgnoreCase("Money Transfer")) {
                    GlobalVariable.dialog_dmt_login(mContext);
                } else if (str_page_call_type.equalsIgnoreCase("Wallet To Wallet")) {
                    walletToWallet_fragment = new WalletToWallet_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(walletToWallet_fragment, "Wallet To Wallet");
                }else if (str_page_call_type.equalsIgnoreCase("ICICI Cash Deposit")){
                    ICICICashDeposit_Fragment iciciCashDeposit_fragment = new ICICICashDeposit_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(iciciCashDeposit_fragment, "ICICI Cash Deposit");
                }
                // Closed after the target screen is started, for every page name.
                alertDialog_e_kyc.dismiss();
            }
        });
        // Starts E_KYC_Activity and closes the dialog; the tapped screen is not opened.
        btn_e_kyc_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, E_KYC_Activity.class);
                mContext.startActivity(intent);
                alertDialog_e_kyc.dismiss();
            }
        });
    }

    /**
     * Checks (type "1") or activates (type "2") a paid service for the member. A 200 reply to a
     * check opens the service's screen, while a "Not Activeted" reply opens the activation charge
     * dialog, whose confirmation calls back here with type "2".
     */
    public void Service_Subscription_Staus_method(String str_service_name, String str_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader is dismissed by the reply, error and parse-failure paths.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Encodes spaces and ampersands by hand: "Loan & Cash Point" becomes
            // "Loan%20%26%20Cash%20Point". A second pass leaves that result unchanged, since it
            // contains neither character, so the encoded name handed back by the activation dialog
            // is sent as it is.
            str_service_name = str_service_name.replaceAll(" ", "%20").replaceAll("&", "%26");
            // Only spaces are encoded in the referral id; an empty id is sent as an empty referid
            // parameter.
            if (!str_referal_id.equalsIgnoreCase("")) {
                str_referal_id = str_referal_id.replaceAll(" ", "%20");
            }

            // Effectively final copy needed by the anonymous listener. The comparisons below use
            // this encoded form.
            final String finalStr_service_name = str_service_name;
            // pass is sent as cpass and encoded with Uri.encode; id and tpass are appended
            // unencoded.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "legalserviceapi.aspx?memberid=" + GlobalVariable.id + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass + "&servicename=" + finalStr_service_name + "&type=" + str_type + "&referid=" + str_referal_id, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Closed before parsing, so every branch below runs without the loader.
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String error_code_respo = jsonObject.getString("Error_Code");
                            String msg_respo = jsonObject.getString("Message");

                            // Error_Code "200" means the service is active (type "1") or
                            // activation succeeded (type "2").
                            if (error_code_respo.equalsIgnoreCase("200")) {
                                // Each encoded name maps to the screen it opens. A 200 reply for a
                                // name with no branch, such as "GST%20Filing", shows the coming
                                // soon dialog.
                                if (str_type.equalsIgnoreCase("1")) {
                                    if (finalStr_service_name.equalsIgnoreCase("Udyog%20Aadhar")) {
                                        msmeUdyam_fragment = new MSMEUdyam_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(msmeUdyam_fragment, "MSME / Udyam");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Voter%20Id")){
                                        voterService_fragment = new VoterService_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(voterService_fragment, "Voter Service");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Aadhaar%20Services")){
                                        aadhar_fragment = new Aadhar_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(aadhar_fragment, "Aadhar");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Driving%20License%20Download")){
                                        dl_download_fragment = new DL_Download_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(dl_download_fragment, "Driving License Download");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Loan%20%26%20Cash%20Point")){
                                        // Loan and cash point opens an activity rather than a
                                        // fragment.
                                        Intent intent = new Intent(mContext, LoanCashPoint_Activity.class);
                                        mContext.startActivity(intent);
                                    }else if (finalStr_service_name.equalsIgnoreCase("Atm%20Machine%20Installation")){
                                        atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(atmMachineInstallation_fragment, "Atm Machine Installation");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Cowin%20Vaccine")){
                                        coWin_fragment = new CoWin_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(coWin_fragment, "Co-WIN");
                                    }else if (finalStr_service_name.equalsIgnoreCase("UP%20Bhulekh")){
                                        upBhulekh_fragment = new UPBhulekh_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(upBhulekh_fragment, "UP Bhulekh");
                                    }else if (finalStr_service_name.equalsIgnoreCase("West%20Bengal%20Bhulekh")){
                                        westBengalBhulekh_fragment = new WestBengalBhulekh_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(westBengalBhulekh_fragment, "West Bengal Bhulekh");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Lost%20Pan%20Card")){
                                        lostNsdlPanCard_fragment = new LostNsdlPanCard_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(lostNsdlPanCard_fragment, "Lost NSDL PAN Card");
                                    }else if (finalStr_service_name.equalsIgnoreCase("E-Shram")){
                                        e_shram_fragment = new E_Shram_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(e_shram_fragment, "E-Shram");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Ayushman%20Card%20Download")){
                                        ayushmanCardDownload_fragment = new AyushmanCardDownload_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(ayushmanCardDownload_fragment, "Ayushman Card Download");
                                    }else if (finalStr_service_name.equalsIgnoreCase("Ayushman%20Bharat")){
                                        // This service is handed to
                                        // GlobalVariable.Get_Ayushman_Card_data instead of a
                                        // fragment.
                                        GlobalVariable.Get_Ayushman_Card_data((Activity) mContext, "1", "");
                                    } else {
                                        GlobalVariable.dialog_comming_soon((Activity) mContext);
                                    }
                                } else if (str_type.equalsIgnoreCase("2")) {
                                    // Activation succeeded: the server message is shown and the
                                    // charge dialog closed.
                                    GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg_respo);
                                    // alertDialog_service_charge_amount is set only by
                                    // dialog_service_activation_charge_SGF. Type "2" calls come
                                    // from that dialog's confirmation, so it exists here.
                                    alertDialog_service_charge_amount.dismiss();
                                }
                            } else {
                                // Matched against the exact text "Not Activeted", case ignored;
                                // only this message leads to the activation flow.
                                if (msg_respo.equalsIgnoreCase("Not Activeted")) {
                                    // Stored in the field before either branch, so the charge
                                    // dialog or the ATM bundle can read it.
                                    str_service_amount_respo = jsonObject.getString("Serviceamount");
                                    // ATM installation shows its charge inside its own screen,
                                    // passed as ATM_MACHINE_INSTALLATION_CHARGE through
                                    // switch_fragment_with_bundle_main.
                                    if (finalStr_service_name.equalsIgnoreCase("Atm%20Machine%20Installation")){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("ATM_MACHINE_INSTALLATION_CHARGE", str_service_amount_respo);
                                        atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                        ((MainActivity) mContext).switch_fragment_with_bundle_main(atmMachineInstallation_fragment, "Atm Machine Installation", bundle);
                                    }else {
                                        // Passes the encoded name, which the confirmation sends
                                        // back here unchanged.
                                        dialog_service_activation_charge_SGF(finalStr_service_name);
                                    }
                                } else {
                                    // Any other failure message is shown as received.
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg_respo);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Parse failures close the loader, and no message appears.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });


            RequestQueue queue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, one retry and multiplier 1.0, so a retry may wait up to 120000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            queue.add(request);
        } else {
            // Offline devices get a toast, and no check or activation is sent.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    //Dialog Data...
    public void dialog_service_activation_charge_SGF(String str_service_name) {
        // Shows the activation charge stored in str_service_amount_respo and collects an optional
        // referral id. After a second confirmation it calls Service_Subscription_Staus_method with
        // type "2".
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_service_activation_charge_sgf_layout, null);

        TextView txt_title_service_charge_amount_dia = (TextView) dialogView.findViewById(R.id.txt_title_service_charge_amount_dia);
        TextView txt_service_charge_amount_dia = (TextView) dialogView.findViewById(R.id.txt_service_charge_amount_dia);

        TextInputEditText edt_referal_id_service_activation = (TextInputEditText) dialogView.findViewById(R.id.edt_referal_id_service_activation);

        Button btn_cancel_dia = (Button) dialogView.findViewById(R.id.btn_cancel_dia);
        Button btn_activate_dia = (Button) dialogView.findViewById(R.id.btn_activate_dia);

        // Bold title and amount; other text keeps the layout's style.
        txt_title_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);
        txt_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);

        // Shows a currency sign before the stored amount. For example, "99" reads as the sign,
        // then "99 /-".
        txt_service_charge_amount_dia.setText("Service activation charge \n" + '\u20A8' + " " + str_service_amount_respo + " /-");

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(mContext);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so Cancel or a successful activation closes it.
        dialogBuilder.setCancelable(false);
        // Kept in a field so a successful type "2" reply can dismiss it; a failed one leaves it
        // open.
        alertDialog_service_charge_amount = dialogBuilder.create();
        alertDialog_service_charge_amount.show();

        btn_cancel_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel closes the dialog without sending anything.
                alertDialog_service_charge_amount.dismiss();

            }
        });

        btn_activate_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second confirmation stands before the paid activation. No closes only the
                // confirmation.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // Read at confirmation time and stored in the field, so it is also
                                // sent with later requests.
                                str_referal_id = edt_referal_id_service_activation.getText().toString().trim();

                                // Same service name as the check, now with type "2". The charge
                                // dialog closes only on a 200 reply.
                                Service_Subscription_Staus_method(str_service_name, "2");

                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });

    }

    /**
     * Builds the four category pages for templates 2 and 4. It also adds a page listener that
     * keeps the tab highlight and GlobalVariable.str_category_deashboard in step with swipes.
     */
    public void set_view_pager() {

        // Templates 1 and 3 have no pager, so nothing is built for them.
        if (GlobalVariable.template_type.equalsIgnoreCase("2")) {

            // Uses the child fragment manager, so the page fragments belong to this fragment.
            pagerAdapter_train = new PagerAdapter_Train(getChildFragmentManager());
            // The order of add calls fixes the page indexes used by onClick and onPageSelected: 0
            // Recharge, 1 Banking, 2 Government, 3 Others.
            pagerAdapter_train.add(new Services_More_Recharge_Fragment(), "Page 1");
            pagerAdapter_train.add(new Services_More_Banking_Fragment(), "Page 2");
            pagerAdapter_train.add(new Services_More_Government_Fragment(), "Page 3");
            pagerAdapter_train.add(new Services_More_Others_Fragment(), "Page 4");
            // Keeps two pages on each side alive. From page 1 all four stay loaded; from page 0,
            // page 3 is released.
            viewPager_design_2_service.setOffscreenPageLimit(2);
            viewPager_design_2_service.setAdapter(pagerAdapter_train);

            // Runs on swipes and on setCurrentItem calls from the tabs and from onCreateView.
            viewPager_design_2_service.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Positions follow the add order above; a swipe recolors every tab, just as a
                    // tab tap does.
                    if (position == 0) {

                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                        view_recharge_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                        view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);

                        // Stored so a recreated design 2 view reopens on this page.
                        GlobalVariable.str_category_deashboard = "Recharge";
                        // The pager is already on this page when the listener runs, so this call
                        // does not select a page again.
                        viewPager_design_2_service.setCurrentItem(0);

                    } else if (position == 1) {

                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                        view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_banking_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                        view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        // Banking page selected by swipe or tab.
                        GlobalVariable.str_category_deashboard = "Banking";
                        viewPager_design_2_service.setCurrentItem(1);

                    } else if (position == 2) {

                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                        view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_government_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                        view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        // Government page selected by swipe or tab.
                        GlobalVariable.str_category_deashboard = "Government";
                        viewPager_design_2_service.setCurrentItem(2);

                    } else if (position == 3) {
                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_others_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);

                        // "Other" is the spelling checked in onCreateView.
                        GlobalVariable.str_category_deashboard = "Other";
                        viewPager_design_2_service.setCurrentItem(3);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {

            // Template 4 uses the Services_* category fragments, unlike the Services_More_* pages
            // of template 2.
            pagerAdapter_train = new PagerAdapter_Train(getChildFragmentManager());
            pagerAdapter_train.add(new Services_Recharge_Fragment(), "Page 1");
            pagerAdapter_train.add(new Services_Banking_Fragment(), "Page 2");
            pagerAdapter_train.add(new Services_Government_Fragment(), "Page 3");
            pagerAdapter_train.add(new Services_Others_Fragment(), "Page 4");
            // Same page retention as template 2.
            viewPager_design_4_service.setOffscreenPageLimit(2);
            viewPager_design_4_service.setAdapter(pagerAdapter_train);

            viewPager_design_4_service.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Position mapping matches the add order above.
                    if (position == 0) {

                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                        lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                        GlobalVariable.str_category_deashboard = "Recharge";
                        // Every page change in design 4 stores the new category and then reloads
                        // category data through GlobalVariable.Deshboard_Data_Get.
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);

                    } else if (position == 1) {

                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_banking_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                        lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                        GlobalVariable.str_category_deashboard = "Banking";
                        // The Banking page reload uses the category stored just before.
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);
                    } else if (position == 2) {

                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_government_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                        lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                        GlobalVariable.str_category_deashboard = "Government";
                        // The Government page reload uses the category stored just before.
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);

                    } else if (position == 3) {
                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.white));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_others_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);

                        GlobalVariable.str_category_deashboard = "Other";
                        // The last page reloads as "Other".
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }
}
