package com.selriren.selriren.model;

/**
 * Holds fields and accessors for member, wallet, fund request, token, add money and AEPS data.
 */
public class ContactModel {

    /**
     * Every field in this class is a String, and none is set by a constructor, so each one reads
     * as null until its setter is called. Amounts, dates, counts and ids are all held as text
     * exactly as given, and nothing here parses or checks them.
     */
    private String Aadhar_pay_View;

    public String getAadhar_pay_View() {
        return Aadhar_pay_View;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, which is why
     * the assignment works without "this.". If the parameter is renamed to match the field
     * exactly, this line would assign the parameter to itself and the field would stay null.
     */
    public void setAadhar_pay_View(String aadhar_pay_View) {
        Aadhar_pay_View = aadhar_pay_View;
    }

    public String getAadhar_pay_time() {
        return Aadhar_pay_time;
    }

    /**
     * The same case difference applies here: the field Aadhar_pay_time starts with a capital
     * letter and the parameter does not. Keep that difference, or add "this.", when renaming.
     */
    public void setAadhar_pay_time(String aadhar_pay_time) {
        Aadhar_pay_time = aadhar_pay_time;
    }

    /**
     * This field is declared after its accessors. Java allows that, so the accessors above already
     * refer to it.
     */
    private String Aadhar_pay_time;

    /**
     * The fields fall into groups, each marked by a shared prefix or suffix: slider, my_member,
     * deactive_member, retailer_fund_request, my_fund_request, wallet, token, add_money_report and
     * AEPS. Any one instance may have values in only the group its caller set, with the other
     * groups left null.
     */
    private String slider_image_url;
    private String slider_image_description;

    public String getSlider_image_url() {
        return slider_image_url;
    }

    public void setSlider_image_url(String slider_image_url) {
        this.slider_image_url = slider_image_url;
    }

    public String getSlider_image_description() {
        return slider_image_description;
    }

    public void setSlider_image_description(String slider_image_description) {
        this.slider_image_description = slider_image_description;
    }

    /**
     * The member fields keep phone numbers and pin codes as text, so leading zeros and separators
     * come back out exactly as they were set.
     */
    private String member_id_my_member;
    private String first_name_my_member;
    private String last_name_my_member;
    private String email_id_my_member;
    private String mobile_number_my_member;
    private String pin_code_my_member;
    private String state_my_member;
    private String city_my_member;
    private String landmark_my_member;
    private String landline_my_member;
    private String address_my_member;
    private String aeps_kyc_my_member;
    private String status_my_member;
    private String member_type_my_member;



    /**
     * The deactive_member group mirrors the my_member fields but has no kyc or status entries. Do
     * not assume a getter in one group has a counterpart in the other.
     */
    private String member_id_deactive_member;
    private String member_type_deactive_member;
    private String first_name_deactive_member;
    private String last_name_deactive_member;
    private String email_id_deactive_member;
    private String mobile_number_deactive_member;
    private String pin_code_deactive_member;
    private String state_deactive_member;
    private String city_deactive_member;
    private String landmark_deactive_member;
    private String landline_deactive_member;
    private String address_deactive_member;

    /**
     * The retailer fund request group is the only fund request group with its own request id,
     * payment proof and check_or_dn_number fields. The _dist group has a transaction number
     * instead.
     */
    private String retailer_fund_request_id;
    private String retailer_fund_request_member_id;
    private String retailer_fund_request_member_name;
    private String retailer_fund_request_from_bank;
    private String retailer_fund_request_to_bank;
    private String retailer_fund_request_to_member;
    private String retailer_fund_request_payment_mode;
    private String retailer_fund_request_payment_proof;
    private String retailer_fund_request_check_or_dn_number;
    private String retailer_fund_request_date;
    private String retailer_fund_request_status;
    /**
     * The amount is kept as text, so comparing or adding amounts needs parsing first. String
     * comparison puts "100" before "20".
     */
    private String retailer_fund_request_amount;


    private String my_fund_request_member_id_dist;
    private String my_fund_request_member_name_dist;
    private String my_fund_request_from_bank_dist;
    private String my_fund_request_to_bank_dist;
    private String my_fund_request_to_member_dist;
    private String my_fund_request_payment_mode_dist;
    /**
     * "transcation" is part of the field and accessor names as spelled. Code that finds these
     * accessors by name must use the same spelling.
     */
    private String my_fund_request_transcation_number_dist;
    private String my_fund_request_date_dist;
    private String my_fund_request_status_transcation_dist;
    private String my_fund_request_amount_dist;


    /**
     * The member_wallet_trans_* fields and the wallet_trans_* fields both hold credit and debit
     * values. They are separate fields, and setting one group leaves the other unchanged.
     */
    private String member_wallet_trans_member_id_dist;
    private String member_wallet_trans_member_name_dist;
    private String member_wallet_trans_credit_dist;
    private String member_wallet_trans_debit_dist;
    private String member_wallet_trans_current_wallet_dist;
    private String wallet_trans_date_dist;
    private String wallet_trans_narration_dist;
    private String wallet_trans_credit_dist;
    private String wallet_trans_debit_dist;
    /**
     * The total amount is stored as given. Nothing here works it out from the credit and debit
     * fields, so it can disagree with them.
     */
    private String wallet_trans_total_amount_dist;


    /**
     * Token counts and available tokens are text. Code that treats them as numbers needs to handle
     * a null, an empty string or a string that is not a number.
     */
    private String token_details_member_id_dist;
    private String token_details_txn_id_dist;
    private String token_details_no_of_token_dist;
    private String token_details_date_dist;
    private String token_details_type_dist;
    private String token_report_member_id_dist;
    private String token_report_available_token_dist;
    private String token_report_date_dist;

    private String add_money_report_amount;

    private String add_money_report_txn_id;

    private String add_money_report_narration;

    private String add_money_report_date;

    /**
     * The fields whose names start with the AEPS prefix in capitals are spelled with that capital
     * prefix. Their accessors keep it too, as in getAEPS_amount.
     */
    private String AEPS_api_reference_id;
    private String AEPS_bank_trans_id;
    private String AEPS_amount;
    private String AEPS_account_balance;
    /**
     * The login fields take whatever text the caller passes in. No format is checked for the
     * address or the time.
     */
    private String login_ip;

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    private String login_time;

    public String getMember_id_my_member() {
        return member_id_my_member;
    }

    /**
     * Like every setter in this class, this stores the reference exactly as given, including null
     * or an empty string. Nothing is trimmed or checked.
     */
    public void setMember_id_my_member(String member_id_my_member) {
        this.member_id_my_member = member_id_my_member;
    }

    public String getFirst_name_my_member() {
        return first_name_my_member;
    }

    public void setFirst_name_my_member(String first_name_my_member) {
        this.first_name_my_member = first_name_my_member;
    }

    public String getLast_name_my_member() {
        return last_name_my_member;
    }

    public void setLast_name_my_member(String last_name_my_member) {
        this.last_name_my_member = last_name_my_member;
    }

    public String getEmail_id_my_member() {
        return email_id_my_member;
    }

    public void setEmail_id_my_member(String email_id_my_member) {
        this.email_id_my_member = email_id_my_member;
    }

    public String getMobile_number_my_member() {
        return mobile_number_my_member;
    }

    public void setMobile_number_my_member(String mobile_number_my_member) {
        this.mobile_number_my_member = mobile_number_my_member;
    }

    public String getPin_code_my_member() {
        return pin_code_my_member;
    }

    public void setPin_code_my_member(String pin_code_my_member) {
        this.pin_code_my_member = pin_code_my_member;
    }

    public String getState_my_member() {
        return state_my_member;
    }

    public void setState_my_member(String state_my_member) {
        this.state_my_member = state_my_member;
    }

    public String getCity_my_member() {
        return city_my_member;
    }

    public void setCity_my_member(String city_my_member) {
        this.city_my_member = city_my_member;
    }

    public String getLandmark_my_member() {
        return landmark_my_member;
    }

    public void setLandmark_my_member(String landmark_my_member) {
        this.landmark_my_member = landmark_my_member;
    }

    public String getLandline_my_member() {
        return landline_my_member;
    }

    public void setLandline_my_member(String landline_my_member) {
        this.landline_my_member = landline_my_member;
    }

    public String getAddress_my_member() {
        return address_my_member;
    }

    public void setAddress_my_member(String address_my_member) {
        this.address_my_member = address_my_member;
    }

    public String getAeps_kyc_my_member() {
        return aeps_kyc_my_member;
    }

    public void setAeps_kyc_my_member(String aeps_kyc_my_member) {
        this.aeps_kyc_my_member = aeps_kyc_my_member;
    }

    public String getStatus_my_member() {
        return status_my_member;
    }

    public void setStatus_my_member(String status_my_member) {
        this.status_my_member = status_my_member;
    }

    public String getMember_type_my_member() {
        return member_type_my_member;
    }

    public void setMember_type_my_member(String member_type_my_member) {
        this.member_type_my_member = member_type_my_member;
    }

    public String getMember_id_deactive_member() {
        return member_id_deactive_member;
    }

    public void setMember_id_deactive_member(String member_id_deactive_member) {
        this.member_id_deactive_member = member_id_deactive_member;
    }

    public String getMember_type_deactive_member() {
        return member_type_deactive_member;
    }

    public void setMember_type_deactive_member(String member_type_deactive_member) {
        this.member_type_deactive_member = member_type_deactive_member;
    }

    public String getFirst_name_deactive_member() {
        return first_name_deactive_member;
    }

    public void setFirst_name_deactive_member(String first_name_deactive_member) {
        this.first_name_deactive_member = first_name_deactive_member;
    }

    public String getLast_name_deactive_member() {
        return last_name_deactive_member;
    }

    public void setLast_name_deactive_member(String last_name_deactive_member) {
        this.last_name_deactive_member = last_name_deactive_member;
    }

    public String getEmail_id_deactive_member() {
        return email_id_deactive_member;
    }

    public void setEmail_id_deactive_member(String email_id_deactive_member) {
        this.email_id_deactive_member = email_id_deactive_member;
    }

    public String getMobile_number_deactive_member() {
        return mobile_number_deactive_member;
    }

    public void setMobile_number_deactive_member(String mobile_number_deactive_member) {
        this.mobile_number_deactive_member = mobile_number_deactive_member;
    }

    public String getPin_code_deactive_member() {
        return pin_code_deactive_member;
    }

    public void setPin_code_deactive_member(String pin_code_deactive_member) {
        this.pin_code_deactive_member = pin_code_deactive_member;
    }

    public String getState_deactive_member() {
        return state_deactive_member;
    }

    public void setState_deactive_member(String state_deactive_member) {
        this.state_deactive_member = state_deactive_member;
    }

    public String getCity_deactive_member() {
        return city_deactive_member;
    }

    public void setCity_deactive_member(String city_deactive_member) {
        this.city_deactive_member = city_deactive_member;
    }

    public String getLandmark_deactive_member() {
        return landmark_deactive_member;
    }

    public void setLandmark_deactive_member(String landmark_deactive_member) {
        this.landmark_deactive_member = landmark_deactive_member;
    }

    public String getLandline_deactive_member() {
        return landline_deactive_member;
    }

    public void setLandline_deactive_member(String landline_deactive_member) {
        this.landline_deactive_member = landline_deactive_member;
    }

    public String getAddress_deactive_member() {
        return address_deactive_member;
    }

    public void setAddress_deactive_member(String address_deactive_member) {
        this.address_deactive_member = address_deactive_member;
    }

    public String getRetailer_fund_request_id() {
        return retailer_fund_request_id;
    }

    public void setRetailer_fund_request_id(String retailer_fund_request_id) {
        this.retailer_fund_request_id = retailer_fund_request_id;
    }

    public String getRetailer_fund_request_member_id() {
        return retailer_fund_request_member_id;
    }

    public void setRetailer_fund_request_member_id(String retailer_fund_request_member_id) {
        this.retailer_fund_request_member_id = retailer_fund_request_member_id;
    }

    public String getRetailer_fund_request_member_name() {
        return retailer_fund_request_member_name;
    }

    public void setRetailer_fund_request_member_name(String retailer_fund_request_member_name) {
        this.retailer_fund_request_member_name = retailer_fund_request_member_name;
    }

    public String getRetailer_fund_request_from_bank() {
        return retailer_fund_request_from_bank;
    }

    public void setRetailer_fund_request_from_bank(String retailer_fund_request_from_bank) {
        this.retailer_fund_request_from_bank = retailer_fund_request_from_bank;
    }

    public String getRetailer_fund_request_to_bank() {
        return retailer_fund_request_to_bank;
    }

    public void setRetailer_fund_request_to_bank(String retailer_fund_request_to_bank) {
        this.retailer_fund_request_to_bank = retailer_fund_request_to_bank;
    }

    public String getRetailer_fund_request_to_member() {
        return retailer_fund_request_to_member;
    }

    public void setRetailer_fund_request_to_member(String retailer_fund_request_to_member) {
        this.retailer_fund_request_to_member = retailer_fund_request_to_member;
    }

    public String getRetailer_fund_request_payment_mode() {
        return retailer_fund_request_payment_mode;
    }

    public void setRetailer_fund_request_payment_mode(String retailer_fund_request_payment_mode) {
        this.retailer_fund_request_payment_mode = retailer_fund_request_payment_mode;
    }

    public String getRetailer_fund_request_payment_proof() {
        return retailer_fund_request_payment_proof;
    }

    public void setRetailer_fund_request_payment_proof(String retailer_fund_request_payment_proof) {
        this.retailer_fund_request_payment_proof = retailer_fund_request_payment_proof;
    }

    public String getRetailer_fund_request_check_or_dn_number() {
        return retailer_fund_request_check_or_dn_number;
    }

    public void setRetailer_fund_request_check_or_dn_number(String retailer_fund_request_check_or_dn_number) {
        this.retailer_fund_request_check_or_dn_number = retailer_fund_request_check_or_dn_number;
    }

    public String getRetailer_fund_request_date() {
        return retailer_fund_request_date;
    }

    public void setRetailer_fund_request_date(String retailer_fund_request_date) {
        this.retailer_fund_request_date = retailer_fund_request_date;
    }

    public String getRetailer_fund_request_status() {
        return retailer_fund_request_status;
    }

    public void setRetailer_fund_request_status(String retailer_fund_request_status) {
        this.retailer_fund_request_status = retailer_fund_request_status;
    }

    public String getRetailer_fund_request_amount() {
        return retailer_fund_request_amount;
    }

    public void setRetailer_fund_request_amount(String retailer_fund_request_amount) {
        this.retailer_fund_request_amount = retailer_fund_request_amount;
    }

    public String getMy_fund_request_member_id_dist() {
        return my_fund_request_member_id_dist;
    }

    public void setMy_fund_request_member_id_dist(String my_fund_request_member_id_dist) {
        this.my_fund_request_member_id_dist = my_fund_request_member_id_dist;
    }

    public String getMy_fund_request_member_name_dist() {
        return my_fund_request_member_name_dist;
    }

    public void setMy_fund_request_member_name_dist(String my_fund_request_member_name_dist) {
        this.my_fund_request_member_name_dist = my_fund_request_member_name_dist;
    }

    public String getMy_fund_request_from_bank_dist() {
        return my_fund_request_from_bank_dist;
    }

    public void setMy_fund_request_from_bank_dist(String my_fund_request_from_bank_dist) {
        this.my_fund_request_from_bank_dist = my_fund_request_from_bank_dist;
    }

    public String getMy_fund_request_to_bank_dist() {
        return my_fund_request_to_bank_dist;
    }

    public void setMy_fund_request_to_bank_dist(String my_fund_request_to_bank_dist) {
        this.my_fund_request_to_bank_dist = my_fund_request_to_bank_dist;
    }

    public String getMy_fund_request_to_member_dist() {
        return my_fund_request_to_member_dist;
    }

    public void setMy_fund_request_to_member_dist(String my_fund_request_to_member_dist) {
        this.my_fund_request_to_member_dist = my_fund_request_to_member_dist;
    }

    public String getMy_fund_request_payment_mode_dist() {
        return my_fund_request_payment_mode_dist;
    }

    public void setMy_fund_request_payment_mode_dist(String my_fund_request_payment_mode_dist) {
        this.my_fund_request_payment_mode_dist = my_fund_request_payment_mode_dist;
    }

    public String getMy_fund_request_transcation_number_dist() {
        return my_fund_request_transcation_number_dist;
    }

    public void setMy_fund_request_transcation_number_dist(String my_fund_request_transcation_number_dist) {
        this.my_fund_request_transcation_number_dist = my_fund_request_transcation_number_dist;
    }

    public String getMy_fund_request_date_dist() {
        return my_fund_request_date_dist;
    }

    public void setMy_fund_request_date_dist(String my_fund_request_date_dist) {
        this.my_fund_request_date_dist = my_fund_request_date_dist;
    }

    public String getMy_fund_request_status_transcation_dist() {
        return my_fund_request_status_transcation_dist;
    }

    public void setMy_fund_request_status_transcation_dist(String my_fund_request_status_transcation_dist) {
        this.my_fund_request_status_transcation_dist = my_fund_request_status_transcation_dist;
    }

    public String getMy_fund_request_amount_dist() {
        return my_fund_request_amount_dist;
    }

    public void setMy_fund_request_amount_dist(String my_fund_request_amount_dist) {
        this.my_fund_request_amount_dist = my_fund_request_amount_dist;
    }

    public String getMember_wallet_trans_member_id_dist() {
        return member_wallet_trans_member_id_dist;
    }

    public void setMember_wallet_trans_member_id_dist(String member_wallet_trans_member_id_dist) {
        this.member_wallet_trans_member_id_dist = member_wallet_trans_member_id_dist;
    }

    public String getMember_wallet_trans_member_name_dist() {
        return member_wallet_trans_member_name_dist;
    }

    public void setMember_wallet_trans_member_name_dist(String member_wallet_trans_member_name_dist) {
        this.member_wallet_trans_member_name_dist = member_wallet_trans_member_name_dist;
    }

    public String getMember_wallet_trans_credit_dist() {
        return member_wallet_trans_credit_dist;
    }

    public void setMember_wallet_trans_credit_dist(String member_wallet_trans_credit_dist) {
        this.member_wallet_trans_credit_dist = member_wallet_trans_credit_dist;
    }

    public String getMember_wallet_trans_debit_dist() {
        return member_wallet_trans_debit_dist;
    }

    public void setMember_wallet_trans_debit_dist(String member_wallet_trans_debit_dist) {
        this.member_wallet_trans_debit_dist = member_wallet_trans_debit_dist;
    }

    public String getMember_wallet_trans_current_wallet_dist() {
        return member_wallet_trans_current_wallet_dist;
    }

    public void setMember_wallet_trans_current_wallet_dist(String member_wallet_trans_current_wallet_dist) {
        this.member_wallet_trans_current_wallet_dist = member_wallet_trans_current_wallet_dist;
    }

    public String getWallet_trans_date_dist() {
        return wallet_trans_date_dist;
    }

    public void setWallet_trans_date_dist(String wallet_trans_date_dist) {
        this.wallet_trans_date_dist = wallet_trans_date_dist;
    }

    public String getWallet_trans_narration_dist() {
        return wallet_trans_narration_dist;
    }

    public void setWallet_trans_narration_dist(String wallet_trans_narration_dist) {
        this.wallet_trans_narration_dist = wallet_trans_narration_dist;
    }

    public String getWallet_trans_credit_dist() {
        return wallet_trans_credit_dist;
    }

    public void setWallet_trans_credit_dist(String wallet_trans_credit_dist) {
        this.wallet_trans_credit_dist = wallet_trans_credit_dist;
    }

    public String getWallet_trans_debit_dist() {
        return wallet_trans_debit_dist;
    }

    public void setWallet_trans_debit_dist(String wallet_trans_debit_dist) {
        this.wallet_trans_debit_dist = wallet_trans_debit_dist;
    }

    public String getWallet_trans_total_amount_dist() {
        return wallet_trans_total_amount_dist;
    }

    public void setWallet_trans_total_amount_dist(String wallet_trans_total_amount_dist) {
        this.wallet_trans_total_amount_dist = wallet_trans_total_amount_dist;
    }

    public String getToken_details_member_id_dist() {
        return token_details_member_id_dist;
    }

    public void setToken_details_member_id_dist(String token_details_member_id_dist) {
        this.token_details_member_id_dist = token_details_member_id_dist;
    }

    public String getToken_details_txn_id_dist() {
        return token_details_txn_id_dist;
    }

    public void setToken_details_txn_id_dist(String token_details_txn_id_dist) {
        this.token_details_txn_id_dist = token_details_txn_id_dist;
    }

    public String getToken_details_no_of_token_dist() {
        return token_details_no_of_token_dist;
    }

    public void setToken_details_no_of_token_dist(String token_details_no_of_token_dist) {
        this.token_details_no_of_token_dist = token_details_no_of_token_dist;
    }

    public String getToken_details_date_dist() {
        return token_details_date_dist;
    }

    public void setToken_details_date_dist(String token_details_date_dist) {
        this.token_details_date_dist = token_details_date_dist;
    }

    public String getToken_details_type_dist() {
        return token_details_type_dist;
    }

    public void setToken_details_type_dist(String token_details_type_dist) {
        this.token_details_type_dist = token_details_type_dist;
    }

    public String getToken_report_member_id_dist() {
        return token_report_member_id_dist;
    }

    public void setToken_report_member_id_dist(String token_report_member_id_dist) {
        this.token_report_member_id_dist = token_report_member_id_dist;
    }

    public String getToken_report_available_token_dist() {
        return token_report_available_token_dist;
    }

    public void setToken_report_available_token_dist(String token_report_available_token_dist) {
        this.token_report_available_token_dist = token_report_available_token_dist;
    }

    public String getToken_report_date_dist() {
        return token_report_date_dist;
    }

    public void setToken_report_date_dist(String token_report_date_dist) {
        this.token_report_date_dist = token_report_date_dist;
    }

    public String getAdd_money_report_amount() {
        return add_money_report_amount;
    }

    public void setAdd_money_report_amount(String add_money_report_amount) {
        this.add_money_report_amount = add_money_report_amount;
    }

    public String getAdd_money_report_txn_id() {
        return add_money_report_txn_id;
    }

    public void setAdd_money_report_txn_id(String add_money_report_txn_id) {
        this.add_money_report_txn_id = add_money_report_txn_id;
    }

    public String getAdd_money_report_narration() {
        return add_money_report_narration;
    }

    public void setAdd_money_report_narration(String add_money_report_narration) {
        this.add_money_report_narration = add_money_report_narration;
    }

    public String getAdd_money_report_date() {
        return add_money_report_date;
    }

    public void setAdd_money_report_date(String add_money_report_date) {
        this.add_money_report_date = add_money_report_date;
    }

    public String getAEPS_api_reference_id() {
        return AEPS_api_reference_id;
    }

    public void setAEPS_api_reference_id(String AEPS_api_reference_id) {
        this.AEPS_api_reference_id = AEPS_api_reference_id;
    }

    public String getAEPS_bank_trans_id() {
        return AEPS_bank_trans_id;
    }

    public void setAEPS_bank_trans_id(String AEPS_bank_trans_id) {
        this.AEPS_bank_trans_id = AEPS_bank_trans_id;
    }

    public String getAEPS_amount() {
        return AEPS_amount;
    }

    public void setAEPS_amount(String AEPS_amount) {
        this.AEPS_amount = AEPS_amount;
    }

    /**
     * This field is only read here. Its value is whatever it was when the object was built, which
     * is null unless it was set some other way.
     */
    public String getAEPS_account_balance() {
        return AEPS_account_balance;
    }

}
