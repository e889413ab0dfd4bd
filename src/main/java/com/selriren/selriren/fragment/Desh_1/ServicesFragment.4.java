package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.QrScanBTActivity;
import com.selriren.selriren.fragment.AEPSsettlementFragment;
import com.selriren.selriren.fragment.AddWallet_Fragment_2;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.Desh_3.Service_2_Fragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.MicroATM_Fragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.fragment.UPITransfer_Fragment;
import com.selriren.selriren.helper.GlobalVariable;

/**
 * Dashboard services screen: each click on a service tile or category tab is routed through
 * onClick. mContext is cast to Activity and to MainActivity throughout, so this fragment only
 * works when hosted by MainActivity.
 */
public class ServicesFragment extends Fragment implements View.OnClickListener,RechargeFragment.DetailsSelected, Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected, LandlineFragment.TextSelected {
    Intent intent;
    Context mContext;

    TextView txt_recharge_title_design_2_service, txt_recharge_title_design_4_service;
    TextView txt_banking_title_design_2_service, txt_banking_title_design_4_service;
    TextView txt_government_title_design_2_service, txt_government_title_design_4_service;
    TextView txt_others_title_design_2_service, txt_others_title_design_4_service;

    View view_recharge_title_design_2_service, view_banking_title_design_2_service, view_government_title_design_2_service,
            view_others_title_design_2_service;

    LinearLayout lay_recharge_title_design_4_service, lay_banking_title_design_4_service, lay_government_title_design_4_service,
            lay_others_title_design_4_service;

    ViewPager viewPager_design_2_service;
    ViewPager viewPager_design_4_service;

    UPITransfer_Fragment upiTransfer_fragment;
    MicroATM_Fragment microATM_fragment;
    AEPSsettlementFragment aepSsettlementFragment;
    AddWallet_Fragment_2 addWallet_fragment_2;

    /**
     * Holds the flow chosen by the last Money Transfer or Move To Bank click. It is set before the
     * e-KYC check, so it already holds that flow when dialog_e_kyc_confirmation is shown.
     */
    String str_page_call_type = "";

    @Override
    public void onClick(View view) {
        // The design_1 to design_4 ids are alternate layouts of the same tiles. Cases with the
        // same action repeat the same gates, so a rule changed in one case must be changed in its
        // copies too.
        switch (view.getId()) {
            case R.id.lay_van_account_design_1_service:
                // The status is compared with equalsIgnoreCase, so "approved" also passes. A null
                // kyc_status_check_kyc would throw here instead of showing the KYC message.
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_virtual_account_detail("First");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_add_money_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    // Add Money needs both the virtual account and the UPI ID status to read
                    // "True", ignoring case. Any other value, including an empty string, shows the
                    // create-first message.
                    if (GlobalVariable.str_van_account_status.equalsIgnoreCase("True") && GlobalVariable.str_upi_id_status.equalsIgnoreCase("True")) {
                        addWallet_fragment_2 = new AddWallet_Fragment_2();
                        ((MainActivity) mContext).switch_fragment_main(addWallet_fragment_2, "Add Wallet");
                    } else {
                        // This uses getActivity() while the other dialogs use mContext. Both refer
                        // to the host activity only while the fragment is attached.
                        GlobalVariable.AwesomeErrorDialog(getActivity(), "Please First create Virtual account and UPI ID");
                    }
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_upi_id_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    get_upi_id_method("First", "");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            case R.id.lay_scan_and_pay_design_1_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    // This local Intent shadows the intent field, so the field keeps whatever an
                    // earlier click stored in it.
                    Intent intent = new Intent(mContext, QrScanBTActivity.class);
                    mContext.startActivity(intent);
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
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
            // UPI Transfer is gated only on KYC approval. It does not check GPS or the network
            // first.
            case R.id.lay_upi_transfer_design_3_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    UPITransfer_Fragment upiTransfer_fragment = new UPITransfer_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(upiTransfer_fragment, "UPI Transfer");
                } else {
                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), GlobalVariable.kyc_msg_check_kyc);
                }
                break;
            // AEPS checks the order differently from the other banking tiles. Network comes first,
            // then GPS, and the KYC status is checked last.
            case R.id.lay_aeps_icici_bank_design_3_service:
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    // If GPS is off, only the location settings screen opens. The user must tap
                    // the tile again after enabling GPS, because nothing resumes the AEPS flow.
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        // Approved, Reject and New Registration all open AEPSActivity, with the
                        // status passed in "kyc_type". Only Pending is blocked, and it shows the
                        // KYC message.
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
                    // The application context is used for the toast, so the toast does not depend
                    // on the activity.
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
            case R.id.lay_settlement_design_3_service:
                // Move To Bank checks KYC approval first, then GPS, then e-KYC, then the network.
                // A user without e-KYC gets the confirmation dialog even when offline.
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
                        str_page_call_type = "Move To Bank";
                        // e-KYC counts as done only when kyc_status_e_kyc equals "1".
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
            // Design 2 tab selection marks the chosen tab with primary-dark text and a rounded
            // filled underline view, and resets the other three tabs. The pager index must match
            // the tab order: Recharge 0, Banking 1, Government 2, Other 3.
            case R.id.lay_government_title_design_2_service:
                txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                view_government_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                // str_category_deashboard is a global, so the selected category stays set after
                // this screen is left. "Other" is singular here, unlike the tab name.
                GlobalVariable.str_category_deashboard = "Government";
                // setCurrentItem(2) assumes the pager adapter has at least three pages, ordered
                // like the tabs.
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
                viewPager_design_2_service.setCurrentItem(3);
                break;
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
            // Design 4 reverses the colours. The selected tab gets white text on
            // shape_round_corner, and the others get primary-dark text on white. The same page
            // indices apply as in design 2.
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
                viewPager_design_4_service.setCurrentItem(3);
                break;
            // This opens the full services list titled with the app name. It has no KYC gate,
            // unlike the tiles.
            case R.id.txt_all_service_s_design_3_service:
                Service_2_Fragment service_2_fragment = new Service_2_Fragment();
                ((MainActivity) mContext).switch_fragment_main(service_2_fragment, mContext.getResources().getString(R.string.app_name));
                break;
            // Money Transfer follows the same order as Move To Bank. Only when e-KYC is "1" and
            // the network is up does it open the DMT login dialog instead of a fragment.
            case R.id.lay_dmt_design_2_service:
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
            // The design 2 settlement tile is identical to the design 3 one, including the order
            // of the checks.
            case R.id.lay_settlement_design_2_service:
                if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                    LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    } else {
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

}
