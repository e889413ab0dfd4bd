/*
 * Holds the addresses that the app's network code builds requests from. There is one writable base
 * address, a few fixed absolute hosts, and a long run of relative endpoint paths. Relative entries
 * carry no scheme or host, so they only form a usable request once a caller puts a base such as
 * Base_url_Api in front of them; absolute entries are used as they stand. Most entries end in "?"
 * or "=", so the caller appends the query text directly after them. Base_url_Api is the only
 * shared state that can change, and it must be set before any relative path is joined to it.
 */
package com.selriren.selriren.utils;

import com.selriren.selriren.helper.GlobalVariable;

/**
 * Every member is static, so the class works as a namespace of addresses. Each static final field
 * set from a plain literal is a compile-time constant that Java copies into the classes that read
 * it, so after changing one of those values the callers must be recompiled as well, not just this
 * class.
 */
public class ServerUtils
{
    /**
     * This is the only non-final field and the prefix for the relative paths, so it is shared,
     * writable state that any class can reassign. It starts empty. Joining a path before it is set
     * yields only the bare path: for example, "" + recharge_URL gives "recharge.aspx?", which has
     * no scheme or host. Because the field is not final, its value is read at request time rather
     * than copied into callers when they are compiled.
     */
    public static String Base_url_Api = "";

    /**
     * This value is not a literal. It is concatenated once, when ServerUtils is initialized, from
     * whatever GlobalVariable.aap_name_server holds at that moment, and later changes to that
     * field do not reach it. If that field is null, Java string concatenation makes the result end
     * in the text "null". It has no "?" at the end, so it names a path rather than taking
     * parameters.
     */
    public static final String Download_apk_URL = "https://main.serviceportal.example/apkupload/" + GlobalVariable.aap_name_server;

    /**
     * This is a complete base with its "?" already attached. A caller appends key=value pairs
     * joined by "&" straight after it; for example, appending "a=1&b=2" gives the whole query.
     */
    public static final String Base_url_design = "https://main.serviceportal.example/designapi.aspx?";

    /**
     * This is a second complete base ending in "?". Because it is final, it cannot be repointed at
     * runtime the way Base_url_Api can.
     */
    public static final String Base_url_design_service_Api = "https://main.serviceportal.example/servicesapi.aspx?";

    /**
     * From here most entries are relative page names with a trailing "?". A full request is base +
     * path + parameters, for example Base_url_Api + Loginapi_URL + "k=v". The separator is already
     * present, so appending a second "?" would turn part of the parameters into a malformed query.
     */
    public static final String Loginapi_URL = "Loginapi.aspx?";

    public static final String Forgetpassword_URL = "Forgetpassword.aspx?";

    public static final String Otpcheck_URL = "Otpcheck.aspx?";

    public static final String Registration_URL = "registration.aspx?";

    public static final String Profile_URL = "profile.aspx?";

    public static final String payment_credentials_key_URL = "paymentkey.aspx?";

    /**
     * This entry is absolute rather than relative and ends in "amount=". The caller appends the
     * amount value itself, then any further parameters after "&". Putting Base_url_Api in front of
     * it would produce two hosts in one string.
     */
    public static final String razor_pay_order_id_api_URL = "http://orders.nationwidegateway.example/Portal/RazorPayOrder?amount=";

    /**
     * These four entries are only strings; nothing in this class links them or orders them. Any
     * sequence between them, such as sending a code before a change, is kept by the calling code.
     */
    public static final String change_tpin_sendotp_URL = "changetpinsendotp.aspx?";
    public static final String change_tpin_bymobile_URL = "changetpinbymobile.aspx?";
    public static final String check_tpin_URL = "checktpin.aspx?";
    public static final String changepasswodapi_URL = "changepasswodapi.aspx?";


    /**
     * The transfer entries are all relative and are joined to the same base, so reassigning
     * Base_url_Api redirects this whole group at once without touching the paths.
     */
    public static final String MemberRegister_URL = "moneyregistration.aspx?";

    public static final String customer_detail_URL = "moneytranfer.aspx?";

    public static final String addBeneficiary_URL = "addbanificially.aspx?";

    public static final String deletemoneybeni_dmt_URL = "deletemoneybeni.aspx?";

    public static final String MoneyTransfer_URL = "amounttransfer.aspx?";

    public static final String sent_otp_dmt_URL = "amounttransferotp.aspx?";
    public static final String moneyTransferhistory_URL = "moneyhistoryapi.aspx?";
    public static final String Moneybannerapi_URL = "moneybannerapi.aspx?";

    public static final String recharge_URL = "recharge.aspx?";

    public static final String support_URL = "support.aspx?";

    public static final String update_profile_URL = "profileupdate.aspx?";

    public static final String Check_sesstion_id_URL = "checksesstionid.aspx?";

    public static final String noti_api_URL = "Notificationapi.aspx?";

    public static final String member_type_URL = "membertypeapi.aspx?";

    public static final String logout_URL = "logout.aspx?";

    public static final String news_URL = "News.aspx?";

    //////////////////////////////// Dashboard Api//////////////////////////
    public static final String walletamount_URL = "walletamount.aspx?";

    public static final String OperatorInformation_URL = "opratorfinder.aspx?";

    public static final String State_list_URL = "statebind.aspx?";

    public static final String City_list_URL = "citybind.aspx?";

    public static final String wallethistory_URL = "wallethistory.aspx?";

    public static final String rechargehistory_URL = "rechargehistory.aspx?";

    public static final String masterbankifsc_URL = "masterbankifsc.aspx?";

    public static final String SendLocation_URL = "location.aspx?";

    public static final String voter_details_check_api_URL = "epic_electro.aspx?";

    public static final String voter_download_api_URL = "epic_download.aspx?";

    public static final String voter_list_member_wise_api_URL = "VoterListMemberWise.aspx?";

    /**
     * This entry is absolute and ends in "trackid=", so the caller appends the identifier straight
     * after it. It must not be joined to Base_url_Api.
     */
    public static final String voter_status_api_URL = "https://gov.paygate.example/voter/voterstatus.php?trackid=";

    public static final String upi_to_name_URL = "upitoname.aspx?";

    public static final String upi_money_transfer_URL = "upimoneytransfer.aspx?";

    public static final String helpSupport_URL = "helpsupport.aspx?";

    public static final String PlanDetails_URL = "browseplan.aspx?";

    public static final String Yes_Bank_Aeps_api_URL = "YesBankAepsApi.aspx?";

    public static final String scratch_card_api_URL = "scratch_cardapi.aspx?";

    public static final String scratch_card_report_api_URL = "scratch_cardreportapi.aspx?";

    public static final String lpg_provider_api_URL = "lpgprovider.aspx?";

    public static final String lpg_fetch_api_URL = "lpgfetch.aspx?";

    public static final String lpg_history_api_URL = "lpghistory.aspx?";

    public static final String pos_transcation_report_api_URL = "postranscationreport.aspx?";

    public static final String pos_batch_settle_report_api_URL = "posbatchsettlereportapi.aspx?";

    public static final String call_info_URL = "CallerInfo.aspx?";

    /**
     * This entry is absolute and ends in "itext=", so the text to convert is appended as the
     * parameter value. Spaces, "&" and non-ASCII letters in that text must be percent-encoded to
     * arrive as one intact value; a raw "&" would start a new parameter.
     */
    public static final String convert_ETH_api_URL = "https://transservice.ecinet.in/api/Transliteration/GetSuggestions?itext=";

    public static final String lpg_bill_pay_api_URL = "lpgbillpay.aspx?";

    public static final String hathway_history_api_URL = "hathwayhistory.aspx?";

    public static final String dth_operator_api_URL = "dthoprator.aspx?";

    public static final String dth_cust_info_api_URL = "dthcustmoreinfo.aspx?";

    public static final String hotel_list_api_URL = "hotelsearchapi.aspx?";

    public static final String hotel_info_api_URL = "hotelinfoapi.aspx?";

     public static final String dth_history_api_URL = "dthhistoryapi.aspx?";

    public static final String today_transcation_api_URL = "todaytranscationapi.aspx?";

    public static final String batch_settled_api_URL = "batchsettledapi.aspx?";

    public static final String aeps_get_beneficiaryURL = "paytmverifycoustomer.aspx?";

    public static final String aeps_paytm_add_coustomer = "paytmaddcoustomer.aspx?";

    public static final String aeps_paytm_add_benificery_URL = "paytmaddbenificery.aspx?";

    public static final String aeps_paytm_transfer_URL = "paytmtransfer.aspx?";

    public static final String aeps_settlement_history_URL = "paytmhistory.aspx?";

    public static final String paytm_otp_URL = "paytmotp.aspx?";

    public static final String ministatment_history_server_URL = "ministatmenthistory.aspx?";

    public static final String e_kyc_api_URL = "aepsekycbioapi.aspx?";

    public static final String e_kyc_send_otp_api_URL = "aepsekycsentotpapi.aspx?";

    public static final String bank_account_verfication_api_URL = "bankaccountverfication.aspx?";

    public static final String van_account_openapi_api_URL = "vanaccountopenapi.aspx?";

    public static final String yesbank_register_api_URL = "yesbankregisterapi.aspx?";

    public static final String agent_kyc_registration_api_URL = "railway_registrationapi.aspx?";

    public static final String refer_code_banner_api_URL = "refercodebannerapi.aspx?";

    public static final String raaise_service_api_URL = "raaiseservice.aspx?";

    public static final String verify_vehicle_api_URL = "verify_vehicle.aspx?";

    public static final String report_fund_request_api_URL = "FundReqHistory.aspx?";

    public static final String request_fund_api_URL = "FundRequest.aspx?";

    public static final String get_upi_id_api_URL = "vpaidcreateapi.aspx?";

    public static final String add_money_report_URL = "addmoneyreport.aspx?";

    public static final String ayushmancard_apply_api_URL = "ayushmanbharatreg_api.aspx?";

    public static final String uti_history_api_URL = "utihistoryapi.aspx?";

    public static final String get_txn_upi_api_URL = "frmupiidrequestapi.aspx?";

    public static final String check_otp_login_URL = "checkotplogin.aspx?";

    public static final String cowin_appointment_api_URL = "cowinAppointment.aspx?";

    public static final String check_bluetooth_mac_api_URL = "checkprinterapi.aspx?";

    public static final String uti_reset_pass_URL = "utiresetpass.aspx?";

    public static final String uti_check_pass_status_URL = "uticheckpassstatus.aspx?";

    public static final String fd_report_api_URL = "fdreportapi.aspx?";

    public static final String fd_close_api_URL = "fdcloseapi.aspx?";

    public static final String fd_create_api_URL = "paidfdapi.aspx?";

    public static final String rating_api_URL = "ratingapi.aspx?";

    public static final String nsdl_csp_register_api_URL = "nsdlbankcspapi.aspx?";

    public static final String settelment_term_condi_URL = "settelmenttermcondi.aspx?";

    public static final String pay_challan_api_URL = "echallanbillpay.aspx?";

    public static final String history_challan_api_URL = "echallanreport.aspx?";

    public static final String check_kyc_api_URL = "checkkycapi.aspx?";

    /**
     * These are absolute entries ending in "?" placed among relative ones. A caller must know
     * which kind a field holds, because a relative entry needs a base in front of it and an
     * absolute one must be used alone.
     */
    public static final String get_captcha_update_aadahr_report_api_URL = "https://gov.paygate.example/api/aadhar_update/get_update_captcha?";

    public static final String submit_captcha_update_aadahr_report_api_URL = "https://gov.paygate.example/api/aadhar_update/submit_update_captcha?";

    public static final String submit_otp_update_aadahr_report_api_URL = "https://gov.paygate.example/api/submit_update_captcha/submit_update_otp?";

    public static final String check_status_txn_api_URL = "frmcheckupistatus.aspx?";

    public static final String cmn_otp_api_URL = "changemobilesendotp.aspx?";

    public static final String cmn_api_URL = "changemobilenumber.aspx?";

    public static final String pospaid_bill_check_api_URL = "pospaidbillcheckapi.aspx?";

    public static final String send_nsdl_pan_data_api_URL = "EPanDownload.aspx?";

    public static final String history_nsdl_pan_card_api_URL = "EPanDownloadList.aspx?";

    public static final String utiregistrstion_URL = "utiregiapi.aspx?";

    public static final String utidetail_URL = "utidetail.aspx?";

    public static final String send_tpass_URL = "sendtpass.aspx?";

    public static final String check_admin_upi_URL = "checkadminupi.aspx?";

    public static final String up_get_captcha_api_URL = "bhulackcaptchaapi.aspx?";

    public static final String up_janpad_list_api_URL = "upbulackdistrict.aspx?";

    public static final String up_tehsil_list_api_URL = "bulecktehsilapi.aspx?";

    public static final String up_village_list_api_URL = "bhulackvillageapi.aspx?";

    public static final String up_get_khata_list_api_URL = "searchbyacnbhulack.aspx?";

    public static final String up_search_by_khasra_number_api_URL = "searchbykcnbulack.aspx?";

    public static final String up_bhulekh_record_api_URL = "lulackrecordapi.aspx?";

    public static final String up_get_khata_list_using_name_api_URL = "searchbynamebuleckapi.aspx?";

    public static final String westbengal_distruct_list_api_URL = "westbangalbhukdistrict.aspx?";

    public static final String westbengal_block_list_api_URL = "westbangalbhutehsilapi.aspx?";

    public static final String westbengal_mouza_list_api_URL = "westbangalbhuvillage.aspx?";

    public static final String westbengal_bhelekh_record_using_khatain_api_URL = "westbangalkhata_detail.aspx?";

    public static final String westbengal_bhelekh_record_using_plot_api_URL = "westbangalplotdetails.aspx?";

    /**
     * Unlike the two entries after it, this one ends without "?", so it is requested as it stands.
     * Appending parameters directly would run them into the last path segment instead of starting
     * a query.
     */
    public static final String get_captcha_api_URL = "https://gov.paygate.example/api/aadhar_verify_otp/get_captcha";

    public static final String submit_captcha_api_URL = "https://gov.paygate.example/api/aadhar_verify_otp/submit_captcha?";

    public static final String submit_otp_api_URL = "https://gov.paygate.example/api/aadhar_verify_otp/submit_otp?";

    /**
     * This is a relative path again, so the base prefix is needed here even though the three
     * entries above are absolute.
     */
    public static final String aadhar_download_api_URL = "aadhar_verify.aspx?";

    public static final String raise_ticket_api_URL = "raiseticketapi.aspx?";

    public static final String raise_ticket_report_api_URL = "raiseticketreport.aspx?";

    public static final String dispute_api_URL = "raisedisputeapi.aspx?";

    public static final String checkstatusregistration_upi_api_URL = "checkstatusregistrationupi.aspx?";

    public static final String registration_upi_api_URL = "registrationupi.aspx?";

    public static final String checkutistatusapi_URL = "checkutistatusapi.aspx?";

    public static final String card_URL = "card.aspx?";

    public static final String card_srvice_URL = "card_service.aspx?";

    public static final String aeps_aepsamount_URL = "aepsamount.aspx?";

    public static final String insurance_enrollmentapi_api_URL = "InsuranceEnrollmentapi.aspx?";

    public static final String addToken_URL = "addtokenapi.aspx?";

    public static final String aadahr_pay_history_URL = "Appaadhapayhistory.aspx?";

    public static final String checktokenstatus_URL = "checktokenapi.aspx?";

    public static final String credit_pay_bill_URL = "creditapi.aspx?";

    public static final String aeps_bank_details_URL = "AepsBankList.aspx?";

    public static final String status_serice_subscription_api_URL = "legalserviceapi.aspx?";

    public static final String atm_installation_register_api_URL = "atminstallationapi.aspx?";

    public static final String loan_cash_register_api_URL = "loanandcashpointapi.aspx?";

//////////////////////////////// Distributor api /////////////////////

    public static final String Distributor_wallet_trans_URL = "Distributorwallettrans.aspx?";

    /**
     * Declaration order and the section dividers mean nothing to Java. This entry is reached as
     * ServerUtils.get_member_list_cowin_api_URL like every other field, whichever section it sits
     * in.
     */
    public static final String get_member_list_cowin_api_URL = "cowinbenefi_list.aspx?";

    public static final String distibutor_banner_URL = "distibutorbanner.aspx?";

    public static final String Distributor_member_wallet_trans_URL = "Distributormemberwallettrans.aspx?";

    public static final String distibutor_login_history_URL = "distibutorloginhistory.aspx?";

    public static final String distibutor_token_report_URL = "tokenreport.aspx?";

    public static final String distibutor_add_token_URL = "addtoken.aspx?";

    public static final String distibutor_token_detail_URL = "tokendetail.aspx?";

    public static final String distibutor_self_token_amount_URL = "selftokenamount.aspx?";

    public static final String distibutor_self_token_report_URL = "selftokenreport.aspx?";

    public static final String distibutor_add_self_token_URL = "addselftoken.aspx?";

    public static final String distibutor_my_bank_URL = "distibutormybank.aspx?";

    public static final String distibutor_add_self_bank_URL = "distibutoraddselfbank.aspx?";

    public static final String distibutor_my_fund_request_URL = "distibutormyfundrequest.aspx?";

    public static final String distibutor_my_profile_URL = "distibutormyprofile.aspx?";

    public static final String distibutor_my_member_URL = "distibutormymember.aspx?";

    public static final String distibutor_new_registration_URL = "distibutornewregistration.aspx?";

    public static final String my_member_type_URL = "mymembertype.aspx?";

    public static final String distibutor_deactive_member_URL = "distibutordeactivemember.aspx?";

    public static final String distibutor_retailer_fund_request_URL = "Distributormemberfundrequest.aspx?";

    public static final String distibutor_retailer_fund_request_action_URL = "Distributorfundrequestaction.aspx?";

    public static final String distibutor_fund_transfer_URL = "distibutormemberfund.aspx?";

    public static final String distibutor_member_list_URL = "Distributormemberwall.aspx?";

    public static final String nav_service_distributer_api_URL = "distiappservice.aspx?";

    public static final String dl_download_api_URL = "dldownload.aspx?";

    public static final String offer_banner_api_URL = "offerbannerapi.aspx?";

    public static final String matm_log_api_URL = "microatmjson.aspx?";

    public static final String e_challan_details_api_URL = "echallandetails.aspx?";

    /**
     * This entry is absolute and ends in "?", so parameters follow directly. It points at a
     * different host from both bases above, so changing Base_url_Api does not affect it.
     */
    public static final String get_img_self_URL = "https://capture.infotechvendor.example/Android/capture_user?";

    /**
     * These four entries share one http host given as a numeric address, written out in full on
     * each line. Moving that service means editing every one of them, because no shared prefix
     * constant exists. Each one takes its parameters after its own "?".
     */
    public static final String get_otp_mobile_number_EShram_api_URL = "http://203.0.113.10/e_shram/?";

    public static final String otp_verify_mobileNumber_EShram_api_URL = "http://203.0.113.10/e_shram/otp_sumit.php?";

    public static final String get_otp_aadhar_number_EShram_api_URL = "http://203.0.113.10/e_shram/aadhar.php?";

    public static final String otp_verify_aadharNumber_EShram_api_URL = "http://203.0.113.10/e_shram/aadhar_otp_sumit.php?";

    public static final String aeps_cashdeposit_transcation_URL = "AEPSCashDepositDoTransaction.aspx?";

    public static final String aeps_cashdeposit_otp_validate_URL = "AEPSCashDepositOTPValidate.aspx?";

    public static final String aeps_cashdeposit_wuth_otp_URL = "AEPSCashDepositWithOTP.aspx?";

    public static final String aeps_agent_registration_URL = "aepsexagentregi.aspx?";

    /**
     * Despite its name, this is a relative path like its neighbours, not a host. It still needs
     * Base_url_Api in front of it to form a request.
     */
    public static final String aeps_base_URL = "appaepstrans.aspx?";

    public static final String aepsapihistory_URL = "aepsexhistory.aspx?";

    public static final String app_aeps_expressde_positr_URL = "appaepsexpressdeposit.aspx?";

    public static final String nav_service_api_URL = "appservices.aspx?";

    public static final String bank_list_add_fund_api_URL = "BankListAddFund.aspx?";

    public static final String hotel_city_list_api_URL = "hotelcitylist.aspx?";

    public static final String bbpsapihistory_URL = "bbpsapihistory.aspx?";

    public static final String micro_atm_history_URL = "microatmtransreportapi.aspx?";

    public static final String micro_atm_data_URL = "microatmrecordapi.aspx?";

    public static final String w_t_w_t_api_URL = "w_t_w_t.aspx?";

    /**
     * This group is absolute, uses one host, and ends in "?". The base fields play no part in
     * these requests, so they keep their target whatever Base_url_Api is set to.
     */
    public static final String credit_score_check_customer_api_URL = "https://bank.paygate.example/score/dcs.php?";

    public static final String credit_score_send_otp_api_URL = "https://bank.paygate.example/score/otpsend.php?";

    public static final String credit_score_verify_otp_api_URL = "https://bank.paygate.example/score/otpsumit.php?";

    public static final String credit_score_register_user_api_URL = "https://bank.paygate.example/score/firsttimeregister.php?";

    /**
     * This entry is relative, unlike the absolute entries on either side of it, so it alone in
     * this run depends on the base prefix.
     */
    public static final String credithistoryapi_URL = "credithistoryapi.aspx?";

    public static final String get_consumer_id_gas_api_URL = "https://bank.paygate.example/score/amazongas.php?";

    public static final String get_consumer_id_paytm_gas_api_URL = "https://bank.paygate.example/score/paytm.php?";

    public static final String get_profile_details_gas_api_URL = "https://bank.paygate.example/score/umangcuconsdetail.php?";

    public static final String get_gas_booking_report_api_URL = "https://bank.paygate.example/score/umangorder.php?";

    public static final String ration_card_personal_details_api_URL = "https://bank.paygate.example/ration/Personal_Details.php?";

    public static final String ration_card_ration_report_api_URL = "https://bank.paygate.example/ration/Transaction_Data.php?";

    /**
     * This entry ends in a path segment with neither "?" nor "=". Text appended directly lengthens
     * the path, so any parameters would need their own "?" first.
     */
    public static final String get_Movie_images_URL = "https://films.infotechvendor.example/System/API/Movies";

    /**
     * This entry ends in "tokenkey=", so the token value is appended straight after it, followed
     * by any further parameters joined with "&".
     */
    public static final String get_Movie_list_URL = "https://films.infotechvendor.example/System/API/Movies/GetMovie.aspx?tokenkey=";

    public static final String get_City_list_URL = "https://films.infotechvendor.example/System/API/Movies/GetCity.aspx?tokenkey=&FindCity";

    public static final String get_Movie_Detail_URL = "https://cinema.serviceportal.example/Movie/MovieInformation?tokenkey=";

    /**
     * Each of these is a separate script on the same numeric host. The class states no order among
     * them, so whatever order the steps need is kept entirely by the callers that use these
     * strings.
     */
    public static final String get_otp_paytm_number_nsdl_api_URL = "http://203.0.113.10/e_pan/six.php?";

    public static final String get_otp_verify_paytm_number_nsdl_api_URL = "http://203.0.113.10/e_pan/seventh.php?";

    public static final String get_otp_nsdl_api_URL = "http://203.0.113.10/e_pan/second.php?";

    public static final String get_otp_verify_nsdl_api_URL = "http://203.0.113.10/e_pan/third.php?";

    public static final String get_reference_id_nsdl_api_URL = "http://203.0.113.10/e_pan/eight.php?";

    public static final String get_pan_url_nsdl_api_URL = "http://203.0.113.10/e_pan/nine.php?";

    public static final String get_captcha_nsdl_api_URL = "http://203.0.113.10/e_pan/fisrt.php?";

    public static final String get_checksum_nsdl_api_URL = "http://203.0.113.10/e_pan/Fourth.php?";

    /**
     * This group repeats the full host and directory on every line instead of sharing a prefix
     * constant, so a change of host must be made on each entry. Every entry ends in "?", ready for
     * its parameters.
     */
    public static final String get_otp_cowin_api_URL = "http://203.0.113.10/cowin/index.php?";

    public static final String get_otp_verify_cowin_api_URL = "http://203.0.113.10/cowin/otp.php?";

    public static final String get_state_list_cowin_api_URL = "http://203.0.113.10/cowin/state.php?";

    public static final String get_district_list_cowin_api_URL = "http://203.0.113.10/cowin/district.php?";

    public static final String get_id_proof_list_cowin_api_URL = "http://203.0.113.10/cowin/id_type.php?";

    public static final String register_member_cowin_api_URL = "http://203.0.113.10/cowin/benefi_add.php?";

    public static final String book_slot_cowin_api_URL = "http://203.0.113.10/cowin/slot_book.php?";

    public static final String get_certificate_cowin_api_URL = "http://203.0.113.10/cowin/certi_new.php?";

    public static final String get_slot_data_by_district_cowin_api_URL = "http://203.0.113.10/cowin/slot_dist.php?";

    public static final String get_slot_data_by_pin_cowin_api_URL = "http://203.0.113.10/cowin/slot_pin.php?";

    public static final String get_appointment_receipt_cowin_api_URL = "http://203.0.113.10/cowin/slip_down.php?";

    public static final String get_railway_id_status_api_URL = "http://203.0.113.10/railway/?";

    public static final String get_railway_track_id_api_URL = "http://203.0.113.10/railway/search.php?";

    /**
     * This entry is absolute and ends in "pnr_number=", so the number is appended as the value of
     * that parameter. Any further parameters would follow after "&".
     */
    public static final String get_pnr_status_aip_URL = "https://travel.paytm.com/api/trains/v1/status?pnr_number=";

    /**
     * The path ends in "/" before the "?", and the query ends in "search_query=". The text being
     * searched is appended as the value and must be percent-encoded if it contains spaces or "&".
     */
    public static final String search_train_by_name_api_URL = "https://voyagerx.goibibo.com/api/v1/autosuggest/find_train_nodes_by_name/?search_query=";

    /**
     * This entry ends in "?" alone, so the caller supplies the whole parameter list, with every
     * pair joined by "&".
     */
    public static final String get_train_list_api_URL = "https://travel.paytm.com/api/trains/v2/search?";

    /**
     * This is a relative path after a run of absolute ones, so it again needs the base prefix to
     * form a request.
     */
    public static final String live_train_status_api_URL = "livetrainstatus.aspx?";

    public static final String ayushmancard_search_api_URL = "ayushmancard_search.aspx?";

    public static final String ayushman_satelist_api_URL = "ayushman_satelist_api.aspx?";

    /**
     * This last entry is absolute and ends in "?". It is used without any base and takes its
     * parameters directly after the separator.
     */
    public static final String ayushmancard_download_api_URL = "https://printhub.example/Download1.php?";

}
