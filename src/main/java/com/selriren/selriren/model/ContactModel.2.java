package com.selriren.selriren.model;

/**
 * One flat holder used as a row object for many unrelated screens; each screen fills only its own
 * group of fields, and every other field stays null.
 */
public class ContactModel {

    /**
     * Every field is a String with no initial value, so a getter returns null until its setter has
     * run; callers must null-check before formatting or parsing.
     */
    private String token_details_member_id_dist;
    private String  token_details_date_dist;
    private String token_details_no_of_token_dist;
    private String token_details_txn_id_dist;
    private String token_details_type_dist;

    /**
     * Each field group shares a name prefix, and its accessors keep that prefix in the method
     * name, so renaming a field means renaming both of its accessors to match.
     */
    private String ayushmanCard_state_id;
    private String ayushmanCard_hhid;
    private String ayushmanCard_userName;
    private String ayushmanCard_father_name;
    private String ayushmanCard_pmrssmid;

    private String MATM_msg;

    private String lostnsdlpancard_report_pan_number;
    private String lostnsdlpancard_report_order_id;
    private String lostnsdlpancard_report_date;
    private String lostnsdlpancard_report_si;
    private String lostnsdlpancard_report_random;
    private String lostnsdlpancard_report_txn_id;
    private String lostnsdlpancard_report_bank_txn_id;
    private String lostnsdlpancard_report_txn_date;
    private String lostnsdlpancard_report_ack_number;
    private String lostnsdlpancard_report_unique_ref_no;
    private String lostnsdlpancard_report_sex;
    private String lostnsdlpancard_report_sid;
    private String lostnsdlpancard_report_dob;


    private String upBhulekh_KhataList_name;
    private String upBhulekh_KhataList_father_name;
    private String upBhulekh_KhataList_khata_number;


    /**
     * The session-level group is separate from the centre-level group at line 60; a session row
     * and its centre row are distinct instances, and nothing here copies values between them.
     */
    private String cowin_slotDataSessions_hospital_center_id;
    private String cowin_slotDataSessions_hospital_address;
    private String cowin_slotDataSessions_state_name;
    private String cowin_slotDataSessions_district_name;
    private String cowin_slotDataSessions_pincode;
    private String cowin_slotDataSessions_hospital_name;
    private String cowin_slotDataSessions_session_id;
    private String cowin_slotDataSessions_date;
    /**
     * Age limits are kept as text, so comparing them means parsing first; a blank or non-numeric
     * value will make Integer.parseInt throw.
     */
    private String cowin_slotDataSessions_min_age_limit;
    private String cowin_slotDataSessions_max_age_limit;
    private String cowin_slotDataSessions_allow_all_age;
    private String cowin_slotDataSessions_vaccine;
    private String cowin_slotDataSessions_slots;
    /**
     * Dose capacities are text too; a "0" string is not empty, so checks for availability must
     * parse rather than test for emptiness.
     */
    private String cowin_slotDataSessions_available_capacity_dose1;
    private String cowin_slotDataSessions_available_capacity_dose2;

    private String cowin_vaccine_name;
    private String cowin_vaccine_fees;


    private String cowin_slotData_state_name;
    private String cowin_slotData_center_id;
    private String cowin_slotData_hospital_name;
    private String cowin_slotData_hospital_address;
    private String cowin_slotData_district_name;
    private String cowin_slotData_pincode;
    private String cowin_slotData_fee_type;
    /**
     * Sessions are held as one String rather than a list, so any nested structure must be parsed
     * by the caller.
     */
    private String cowin_slotData_sessions;
    private String cowin_slotData_vaccine_fees;


    private String cowin_memberList_beneficiary_reference_id;
    private String cowin_memberList_name;

    private String ration_card_family_details_member_name;
    private String ration_card_family_details_member_releationship_name;
    private String ration_card_family_details_uid;
    private String ration_card_report_home_state_name;
    private String ration_card_report_member_name;
    private String ration_card_report_receipt_id;
    private String ration_card_report_rice;
    private String ration_card_report_sale_fps_id;
    private String ration_card_report_sale_state_name;
    private String ration_card_report_scheme_name;
    private String ration_card_report_updated_on;
    private String ration_card_report_wheat;

    /**
     * Amounts here and in the other groups are stored as Strings with no arithmetic in this class;
     * totals or comparisons need parsing, and decimal text should go through BigDecimal to avoid
     * rounding.
     */
    private String retailer_fund_request_amount;
    private String retailer_fund_request_check_or_dn_number;
    private String retailer_fund_request_date;
    private String retailer_fund_request_from_bank;
    private String retailer_fund_request_id;
    private String retailer_fund_request_member_id;
    private String retailer_fund_request_member_name;
    private String retailer_fund_request_payment_mode;
    private String retailer_fund_request_payment_proof;
    private String retailer_fund_request_status;
    private String retailer_fund_request_to_bank;
    private String retailer_fund_request_to_member;

    private String rise_ticket_report_admin_attachment;
    private String rise_ticket_report_amount;
    private String rise_ticket_report_attachment;
    private String rise_ticket_report_bank_name;
    private String rise_ticket_report_date;
    private String rise_ticket_report_description;
    private String rise_ticket_report_last_date;
    private String rise_ticket_report_newmap_user;
    private String rise_ticket_report_oldmap_user;
    private String rise_ticket_report_remark;
    private String rise_ticket_report_service_type;
    private String rise_ticket_report_status;
    private String rise_ticket_report_ticket_number;
    private String rise_ticket_report_token_number;
    private String rise_ticket_report_transcation_type;
    private String rise_ticket_report_txn_number;

    private String scratch_card_report_scratch_amount;
    private String scratch_card_report_scratch_date;
    private String scratch_card_report_scratch_number;

    private String settlement_term_condition_name;
    private String settlement_term_condition_number;

    private String slider_image_description;
    private String slider_image_url;

    private String sms_details_caller_body;
    private String sms_details_caller_date;
    private String sms_details_caller_type;

    private String state_deactive_member;
    private String state_my_member;
    private String status_my_member;

    private String subscription_report_amount;
    private String subscription_report_biller_name;
    private String subscription_report_coustomer_name;
    private String subscription_report_date_time;
    private String subscription_report_dispute_status;
    private String subscription_report_field_name_1;
    private String subscription_report_field_name_2;
    private String subscription_report_field_name_3;
    private String subscription_report_field_name_4;
    private String subscription_report_field_value_1;
    private String subscription_report_field_value_2;
    private String subscription_report_field_value_3;
    private String subscription_report_field_value_4;
    private String subscription_report_srno;
    private String subscription_report_status;
    private String subscription_report_txn_id;

    private String support_email_id;
    private String support_member_name;
    private String support_member_type;
    private String support_mobile_number;

    private String time;

    private String token_report_available_token_dist;
    private String token_report_date_dist;
    private String token_report_member_id_dist;

    private String total;

    private String train_details_list_arrival_time;
    /**
     * These two fields hold JSON text as plain Strings; consumers must parse them with a JSON
     * library each time, and malformed text will only fail at that point.
     */
    private String train_details_list_availability_josn_object;
    private String train_details_list_classes_josn_array;
    private String train_details_list_departure_time;
    private String train_details_list_destination_name;
    private String train_details_list_duration;
    private String train_details_list_source_name;
    private String train_details_list_train_name;
    private String train_details_list_train_number;

    private String txn_id;

    private String uti_date;
    private String uti_dispute_status;
    private String uti_pan_token;
    private String uti_srno;
    private String uti_time;
    private String uti_total_amount;
    private String uti_transcation_id;

    private String voter_check_status_date;
    private String voter_check_status_full_name;
    private String voter_check_status_ref_id;

    private String voter_details_assembly_constituency;
    private String voter_details_assembly_constituency_number;
    private String voter_details_district;
    private String voter_details_epic_number;
    private String voter_details_hindi_relative_name;
    private String voter_details_hindi_voter_name;
    private String voter_details_parliamentary_constituency;
    private String voter_details_part_name;
    private String voter_details_part_number;
    private String voter_details_polling_station;
    private String voter_details_polling_station_number;
    private String voter_details_relative_name;
    private String voter_details_serial_number;
    private String voter_details_state;
    private String voter_details_voter_age;
    private String voter_details_voter_name;

    private String wallet_trans_credit_dist;
    private String wallet_trans_date_dist;
    private String wallet_trans_debit_dist;
    private String wallet_trans_narration_dist;
    private String wallet_trans_total_amount_dist;

    /**
     * Plain getter with no defaulting: returns exactly what was last set, including null.
     */
    public String getAyushmanCard_state_id() {
        return ayushmanCard_state_id;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null check, so an empty
     * or null value replaces any earlier one.
     */
    public void setAyushmanCard_state_id(String ayushmanCard_state_id) {
        this.ayushmanCard_state_id = ayushmanCard_state_id;
    }

    public String getAyushmanCard_hhid() {
        return ayushmanCard_hhid;
    }

    public void setAyushmanCard_hhid(String ayushmanCard_hhid) {
        this.ayushmanCard_hhid = ayushmanCard_hhid;
    }

    public String getAyushmanCard_userName() {
        return ayushmanCard_userName;
    }

    public void setAyushmanCard_userName(String ayushmanCard_userName) {
        this.ayushmanCard_userName = ayushmanCard_userName;
    }

    public String getAyushmanCard_father_name() {
        return ayushmanCard_father_name;
    }

    public void setAyushmanCard_father_name(String ayushmanCard_father_name) {
        this.ayushmanCard_father_name = ayushmanCard_father_name;
    }

    public String getAyushmanCard_pmrssmid() {
        return ayushmanCard_pmrssmid;
    }

    public void setAyushmanCard_pmrssmid(String ayushmanCard_pmrssmid) {
        this.ayushmanCard_pmrssmid = ayushmanCard_pmrssmid;
    }

    /**
     * The field name starts with upper-case letters, so the accessor pair is getMATM_msg and
     * setMATM_msg; reflection-based mappers that derive property names from accessors may not
     * match this field the same way as the others.
     */
    public String getMATM_msg() {
        return MATM_msg;
    }

    public void setMATM_msg(String MATM_msg) {
        this.MATM_msg = MATM_msg;
    }

    /**
     * The PAN number is held as given; any format check must happen before it is set.
     */
    public String getLostnsdlpancard_report_pan_number() {
        return lostnsdlpancard_report_pan_number;
    }

    public void setLostnsdlpancard_report_pan_number(String lostnsdlpancard_report_pan_number) {
        this.lostnsdlpancard_report_pan_number = lostnsdlpancard_report_pan_number;
    }

    public String getLostnsdlpancard_report_order_id() {
        return lostnsdlpancard_report_order_id;
    }

    public void setLostnsdlpancard_report_order_id(String lostnsdlpancard_report_order_id) {
        this.lostnsdlpancard_report_order_id = lostnsdlpancard_report_order_id;
    }

    public String getLostnsdlpancard_report_date() {
        return lostnsdlpancard_report_date;
    }

    public void setLostnsdlpancard_report_date(String lostnsdlpancard_report_date) {
        this.lostnsdlpancard_report_date = lostnsdlpancard_report_date;
    }

    public String getLostnsdlpancard_report_si() {
        return lostnsdlpancard_report_si;
    }

    public void setLostnsdlpancard_report_si(String lostnsdlpancard_report_si) {
        this.lostnsdlpancard_report_si = lostnsdlpancard_report_si;
    }

    public String getLostnsdlpancard_report_random() {
        return lostnsdlpancard_report_random;
    }

    public void setLostnsdlpancard_report_random(String lostnsdlpancard_report_random) {
        this.lostnsdlpancard_report_random = lostnsdlpancard_report_random;
    }

    public String getLostnsdlpancard_report_txn_id() {
        return lostnsdlpancard_report_txn_id;
    }

    public void setLostnsdlpancard_report_txn_id(String lostnsdlpancard_report_txn_id) {
        this.lostnsdlpancard_report_txn_id = lostnsdlpancard_report_txn_id;
    }

    public String getLostnsdlpancard_report_bank_txn_id() {
        return lostnsdlpancard_report_bank_txn_id;
    }

    public void setLostnsdlpancard_report_bank_txn_id(String lostnsdlpancard_report_bank_txn_id) {
        this.lostnsdlpancard_report_bank_txn_id = lostnsdlpancard_report_bank_txn_id;
    }

    public String getLostnsdlpancard_report_txn_date() {
        return lostnsdlpancard_report_txn_date;
    }

    public void setLostnsdlpancard_report_txn_date(String lostnsdlpancard_report_txn_date) {
        this.lostnsdlpancard_report_txn_date = lostnsdlpancard_report_txn_date;
    }

    /**
     * The acknowledgement number is kept as a String, so leading zeros survive; converting it to a
     * number would drop them.
     */
    public String getLostnsdlpancard_report_ack_number() {
        return lostnsdlpancard_report_ack_number;
    }

    public void setLostnsdlpancard_report_ack_number(String lostnsdlpancard_report_ack_number) {
        this.lostnsdlpancard_report_ack_number = lostnsdlpancard_report_ack_number;
    }

    public String getLostnsdlpancard_report_unique_ref_no() {
        return lostnsdlpancard_report_unique_ref_no;
    }

    public void setLostnsdlpancard_report_unique_ref_no(String lostnsdlpancard_report_unique_ref_no) {
        this.lostnsdlpancard_report_unique_ref_no = lostnsdlpancard_report_unique_ref_no;
    }

    public String getLostnsdlpancard_report_sex() {
        return lostnsdlpancard_report_sex;
    }

    public void setLostnsdlpancard_report_sex(String lostnsdlpancard_report_sex) {
        this.lostnsdlpancard_report_sex = lostnsdlpancard_report_sex;
    }

    public String getLostnsdlpancard_report_sid() {
        return lostnsdlpancard_report_sid;
    }

    public void setLostnsdlpancard_report_sid(String lostnsdlpancard_report_sid) {
        this.lostnsdlpancard_report_sid = lostnsdlpancard_report_sid;
    }

    public String getLostnsdlpancard_report_dob() {
        return lostnsdlpancard_report_dob;
    }

    public void setLostnsdlpancard_report_dob(String lostnsdlpancard_report_dob) {
        this.lostnsdlpancard_report_dob = lostnsdlpancard_report_dob;
    }

    public String getUpBhulekh_KhataList_name() {
        return upBhulekh_KhataList_name;
    }

    public void setUpBhulekh_KhataList_name(String upBhulekh_KhataList_name) {
        this.upBhulekh_KhataList_name = upBhulekh_KhataList_name;
    }

    public String getUpBhulekh_KhataList_father_name() {
        return upBhulekh_KhataList_father_name;
    }

    public void setUpBhulekh_KhataList_father_name(String upBhulekh_KhataList_father_name) {
        this.upBhulekh_KhataList_father_name = upBhulekh_KhataList_father_name;
    }

    public String getUpBhulekh_KhataList_khata_number() {
        return upBhulekh_KhataList_khata_number;
    }

    public void setUpBhulekh_KhataList_khata_number(String upBhulekh_KhataList_khata_number) {
        this.upBhulekh_KhataList_khata_number = upBhulekh_KhataList_khata_number;
    }

    public String getCowin_slotDataSessions_hospital_center_id() {
        return cowin_slotDataSessions_hospital_center_id;
    }

    public void setCowin_slotDataSessions_hospital_center_id(String cowin_slotDataSessions_hospital_center_id) {
        this.cowin_slotDataSessions_hospital_center_id = cowin_slotDataSessions_hospital_center_id;
    }

    public String getCowin_slotDataSessions_hospital_address() {
        return cowin_slotDataSessions_hospital_address;
    }

    public void setCowin_slotDataSessions_hospital_address(String cowin_slotDataSessions_hospital_address) {
        this.cowin_slotDataSessions_hospital_address = cowin_slotDataSessions_hospital_address;
    }

    public String getCowin_slotDataSessions_state_name() {
        return cowin_slotDataSessions_state_name;
    }

    public void setCowin_slotDataSessions_state_name(String cowin_slotDataSessions_state_name) {
        this.cowin_slotDataSessions_state_name = cowin_slotDataSessions_state_name;
    }

    public String getCowin_slotDataSessions_district_name() {
        return cowin_slotDataSessions_district_name;
    }

    public void setCowin_slotDataSessions_district_name(String cowin_slotDataSessions_district_name) {
        this.cowin_slotDataSessions_district_name = cowin_slotDataSessions_district_name;
    }

    /**
     * Pincodes are Strings so leading zeros are kept; do not store them as integers.
     */
    public String getCowin_slotDataSessions_pincode() {
        return cowin_slotDataSessions_pincode;
    }

    public void setCowin_slotDataSessions_pincode(String cowin_slotDataSessions_pincode) {
        this.cowin_slotDataSessions_pincode = cowin_slotDataSessions_pincode;
    }

    public String getCowin_slotDataSessions_hospital_name() {
        return cowin_slotDataSessions_hospital_name;
    }

    public void setCowin_slotDataSessions_hospital_name(String cowin_slotDataSessions_hospital_name) {
        this.cowin_slotDataSessions_hospital_name = cowin_slotDataSessions_hospital_name;
    }

    public String getCowin_slotDataSessions_session_id() {
        return cowin_slotDataSessions_session_id;
    }

    public void setCowin_slotDataSessions_session_id(String cowin_slotDataSessions_session_id) {
        this.cowin_slotDataSessions_session_id = cowin_slotDataSessions_session_id;
    }

    public String getCowin_slotDataSessions_date() {
        return cowin_slotDataSessions_date;
    }

    public void setCowin_slotDataSessions_date(String cowin_slotDataSessions_date) {
        this.cowin_slotDataSessions_date = cowin_slotDataSessions_date;
    }

    public String getCowin_slotDataSessions_min_age_limit() {
        return cowin_slotDataSessions_min_age_limit;
    }

    public void setCowin_slotDataSessions_min_age_limit(String cowin_slotDataSessions_min_age_limit) {
        this.cowin_slotDataSessions_min_age_limit = cowin_slotDataSessions_min_age_limit;
    }

    public String getCowin_slotDataSessions_max_age_limit() {
        return cowin_slotDataSessions_max_age_limit;
    }

    public void setCowin_slotDataSessions_max_age_limit(String cowin_slotDataSessions_max_age_limit) {
        this.cowin_slotDataSessions_max_age_limit = cowin_slotDataSessions_max_age_limit;
    }

    public String getCowin_slotDataSessions_allow_all_age() {
        return cowin_slotDataSessions_allow_all_age;
    }

    public void setCowin_slotDataSessions_allow_all_age(String cowin_slotDataSessions_allow_all_age) {
        this.cowin_slotDataSessions_allow_all_age = cowin_slotDataSessions_allow_all_age;
    }

    public String getCowin_slotDataSessions_vaccine() {
        return cowin_slotDataSessions_vaccine;
    }

    public void setCowin_slotDataSessions_vaccine(String cowin_slotDataSessions_vaccine) {
        this.cowin_slotDataSessions_vaccine = cowin_slotDataSessions_vaccine;
    }

    public String getCowin_slotDataSessions_slots() {
        return cowin_slotDataSessions_slots;
    }

    public void setCowin_slotDataSessions_slots(String cowin_slotDataSessions_slots) {
        this.cowin_slotDataSessions_slots = cowin_slotDataSessions_slots;
    }

    public String getCowin_slotDataSessions_available_capacity_dose1() {
        return cowin_slotDataSessions_available_capacity_dose1;
    }

    public void setCowin_slotDataSessions_available_capacity_dose1(String cowin_slotDataSessions_available_capacity_dose1) {
        this.cowin_slotDataSessions_available_capacity_dose1 = cowin_slotDataSessions_available_capacity_dose1;
    }

    public String getCowin_slotDataSessions_available_capacity_dose2() {
        return cowin_slotDataSessions_available_capacity_dose2;
    }

    public void setCowin_slotDataSessions_available_capacity_dose2(String cowin_slotDataSessions_available_capacity_dose2) {
        this.cowin_slotDataSessions_available_capacity_dose2 = cowin_slotDataSessions_available_capacity_dose2;
    }

    public String getCowin_vaccine_name() {
        return cowin_vaccine_name;
    }

    public void setCowin_vaccine_name(String cowin_vaccine_name) {
        this.cowin_vaccine_name = cowin_vaccine_name;
    }

    /**
     * Vaccine fees are text and may be empty when no fee applies; parse defensively before display
     * as a currency value.
     */
    public String getCowin_vaccine_fees() {
        return cowin_vaccine_fees;
    }

    public void setCowin_vaccine_fees(String cowin_vaccine_fees) {
        this.cowin_vaccine_fees = cowin_vaccine_fees;
    }

    public String getCowin_slotData_state_name() {
        return cowin_slotData_state_name;
    }

    public void setCowin_slotData_state_name(String cowin_slotData_state_name) {
        this.cowin_slotData_state_name = cowin_slotData_state_name;
    }

    public String getCowin_slotData_center_id() {
        return cowin_slotData_center_id;
    }

    public void setCowin_slotData_center_id(String cowin_slotData_center_id) {
        this.cowin_slotData_center_id = cowin_slotData_center_id;
    }

    public String getCowin_slotData_hospital_name() {
        return cowin_slotData_hospital_name;
    }

    public void setCowin_slotData_hospital_name(String cowin_slotData_hospital_name) {
        this.cowin_slotData_hospital_name = cowin_slotData_hospital_name;
    }

    public String getCowin_slotData_hospital_address() {
        return cowin_slotData_hospital_address;
    }

    public void setCowin_slotData_hospital_address(String cowin_slotData_hospital_address) {
        this.cowin_slotData_hospital_address = cowin_slotData_hospital_address;
    }

    public String getCowin_slotData_district_name() {
        return cowin_slotData_district_name;
    }

    public void setCowin_slotData_district_name(String cowin_slotData_district_name) {
        this.cowin_slotData_district_name = cowin_slotData_district_name;
    }

    public String getCowin_slotData_pincode() {
        return cowin_slotData_pincode;
    }

    public void setCowin_slotData_pincode(String cowin_slotData_pincode) {
        this.cowin_slotData_pincode = cowin_slotData_pincode;
    }

    public String getCowin_slotData_fee_type() {
        return cowin_slotData_fee_type;
    }

    public void setCowin_slotData_fee_type(String cowin_slotData_fee_type) {
        this.cowin_slotData_fee_type = cowin_slotData_fee_type;
    }

    public String getCowin_slotData_sessions() {
        return cowin_slotData_sessions;
    }

    public void setCowin_slotData_sessions(String cowin_slotData_sessions) {
        this.cowin_slotData_sessions = cowin_slotData_sessions;
    }

    public String getCowin_slotData_vaccine_fees() {
        return cowin_slotData_vaccine_fees;
    }

    public void setCowin_slotData_vaccine_fees(String cowin_slotData_vaccine_fees) {
        this.cowin_slotData_vaccine_fees = cowin_slotData_vaccine_fees;
    }

    /**
     * The beneficiary reference id is compared and passed as text; keep it a String so no digits
     * are lost to numeric conversion.
     */
    public String getCowin_memberList_beneficiary_reference_id() {
        return cowin_memberList_beneficiary_reference_id;
    }

    public void setCowin_memberList_beneficiary_reference_id(String cowin_memberList_beneficiary_reference_id) {
        this.cowin_memberList_beneficiary_reference_id = cowin_memberList_beneficiary_reference_id;
    }

    public String getCowin_memberList_name() {
        return cowin_memberList_name;
    }

}
