package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.E_KYC_Activity;
import com.selriren.selriren.activity.LoanCashPoint_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.AEPSsettlementFragment;
import com.selriren.selriren.fragment.Aadhar_Fragment;
import com.selriren.selriren.fragment.AtmMachineInstallation_Fragment;
import com.selriren.selriren.fragment.AyushmanCardDownload_Fragment;
import com.selriren.selriren.fragment.CoWin_Fragment;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DL_Download_Fragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.E_Shram_Fragment;
import com.selriren.selriren.fragment.ICICICashDeposit_Fragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.LostNsdlPanCard_Fragment;
import com.selriren.selriren.fragment.MSMEUdyam_Fragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.fragment.UPBhulekh_Fragment;
import com.selriren.selriren.fragment.VoterService_Fragment;
import com.selriren.selriren.fragment.WalletToWallet_Fragment;
import com.selriren.selriren.fragment.WestBengalBhulekh_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesFragment extends Fragment implements View.OnClickListener, RechargeFragment.DetailsSelected, Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected, LandlineFragment.TextSelected{

    Context mContext;
    String serviceTag = "";
    String str_page_call_type = "";
    String str_referal_id = "";

    AlertDialog alertDialog_service_charge_amount;
    String str_service_amount_respo = "";

    Intent intent;

    RechargeFragment rechargeFragment;
    DatacardFragment datacardFragment;
    LandlineFragment landlineFragment;


    AEPSsettlementFragment aepSsettlementFragment;
    WalletToWallet_Fragment walletToWallet_fragment;

    MSMEUdyam_Fragment msmeUdyam_fragment;
    VoterService_Fragment voterService_fragment;
    Aadhar_Fragment aadhar_fragment;
    DL_Download_Fragment dl_download_fragment;
    AtmMachineInstallation_Fragment atmMachineInstallation_fragment;
    CoWin_Fragment coWin_fragment;
    UPBhulekh_Fragment upBhulekh_fragment;
    WestBengalBhulekh_Fragment westBengalBhulekh_fragment;
    LostNsdlPanCard_Fragment lostNsdlPanCard_fragment;
    E_Shram_Fragment e_shram_fragment;
    AyushmanCardDownload_Fragment ayushmanCardDownload_fragment;

    @Override
    public void AdptData(int position) {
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

    @Override
    public void adaData(String oprt, String oprtId, int fragId) {
    }

    public void dialog_e_kyc_confirmation() {
        View offer_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_e_kyc_layout, null);
        ImageView img_close_e_kyc_dialog = offer_dialog.findViewById(R.id.img_close_e_kyc_dialog);
        ImageView img_bottom_view_e_kyc_dialog = offer_dialog.findViewById(R.id.img_bottom_view_e_kyc_dialog);
        TextView txt_msg_e_kyc_dialog = offer_dialog.findViewById(R.id.txt_msg_e_kyc_dialog);
        Button btn_ignore_e_kyc_dialog = offer_dialog.findViewById(R.id.btn_ignore_e_kyc_dialog);
        Button btn_e_kyc_e_kyc_dialog = offer_dialog.findViewById(R.id.btn_e_kyc_e_kyc_dialog);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(offer_dialog);
        alert.setCancelable(false);
        AlertDialog alertDialog_e_kyc = alert.create();
        alertDialog_e_kyc.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_e_kyc_dialog);
        txt_msg_e_kyc_dialog.setText("\nE-KYC Pending, Please first complete your E-KYC\n\nई-केवाईसी अपूर्ण है, कृपया पहले अपना ई-केवाईसी पूरा करें");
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
                alertDialog_e_kyc.dismiss();
            }
        });
        btn_e_kyc_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, E_KYC_Activity.class);
                mContext.startActivity(intent);
                alertDialog_e_kyc.dismiss();
            }
        });
    }

    public void Service_Subscription_Staus_method(String str_service_name, String str_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            str_service_name = str_service_name.replaceAll(" ", "%20");
            if (!str_referal_id.equalsIgnoreCase("")) {
                str_referal_id = str_referal_id.replaceAll(" ", "%20");
            }

            final String finalStr_service_name = str_service_name;
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "legalserviceapi.aspx?memberid=" + GlobalVariable.id + "&cpass=" + GlobalVariable.pass + "&tpass=" + GlobalVariable.tpass + "&servicename=" + finalStr_service_name + "&type=" + str_type + "&referid=" + str_referal_id, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String error_code_respo = jsonObject.getString("Error_Code");
                            String msg_respo = jsonObject.getString("Message");

                            if (error_code_respo.equalsIgnoreCase("200")) {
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
                                    }else if (finalStr_service_name.equalsIgnoreCase("Loan%20&%20Cash%20Point")){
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
                                        GlobalVariable.Get_Ayushman_Card_data((Activity) mContext, "1", "");
                                    } else {
                                        GlobalVariable.dialog_comming_soon((Activity) mContext);
                                    }
                                } else if (str_type.equalsIgnoreCase("2")) {
                                    GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg_respo);
                                    alertDialog_service_charge_amount.dismiss();
                                }
                            } else {
                                if (msg_respo.equalsIgnoreCase("Not Activeted")) {
                                    str_service_amount_respo = jsonObject.getString("Serviceamount");
                                    if (finalStr_service_name.equalsIgnoreCase("Atm%20Machine%20Installation")){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("ATM_MACHINE_INSTALLATION_CHARGE", str_service_amount_respo);
                                        atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                        ((MainActivity) mContext).switch_fragment_with_bundle_main(atmMachineInstallation_fragment, "Atm Machine Installation", bundle);
                                    }else {
                                        dialog_service_activation_charge_SGF(finalStr_service_name);
                                    }
                                } else {
                                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg_respo);
                                }
                            }
                        }
                    } catch (JSONException e) {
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
            request.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
