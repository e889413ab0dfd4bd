package com.selriren.selriren.model;

/**
 * Plain holder for many unrelated groups of values; every field is a String with no constructor,
 * so each field reads as null until its setter is called, and no setter checks, trims or converts
 * its input.
 */
public class ContactModel {
    /**
     * Fields are grouped by a shared name prefix; a caller usually reads only the group it filled,
     * and every other group stays null.
     */
    private String lpg_booking_report_date_time;
    private String lpg_booking_report_status;
    private String lpg_booking_report_amount;

    /**
     * Amounts, dates, numbers and statuses are all kept as text, so any parsing or arithmetic (for
     * example turning "150.00" into a number) is left to the caller, and a malformed or empty
     * value is stored as given.
     */
    private String MATM_transection_type;
    private String MATM_trans_amount;
    private String MATM_rrn_number;
    private String MATM_bank_name;
    private String MATM_card_number;
    private String MATM_card_type;
    private String MATM_date;
    private String MATM_balance_amount;
    private String MATM_status;
    private String MATM_transcation_id;
    private String hathway_report_txn_id;
    private String hathway_report_date;
    private String hathway_report_bill_amount;
    private String hathway_report_status;
    private String hathway_report_customer_name;
    private String hathway_report_k_number;
    private String support_email_id;
    private String support_member_type;
    private String support_mobile_number;
    private String support_member_name;
    /**
     * This value is kept separate from Aadhar_pay_aadhar_number and
     * Mini_statement_history_aadhar_number; setting one never changes the others.
     */
    private String AEPS_aadhar_number;
    private String settlement_term_condition_number;
    private String settlement_term_condition_name;
    private String rise_ticket_report_service_type;
    private String rise_ticket_report_amount;
    private String rise_ticket_report_date;
    private String rise_ticket_report_txn_number;
    private String rise_ticket_report_token_number;
    private String rise_ticket_report_ticket_number;
    private String rise_ticket_report_status;
    private String rise_ticket_report_bank_name;
    private String rise_ticket_report_transcation_type;
    private String rise_ticket_report_remark;
    private String rise_ticket_report_oldmap_user;
    private String rise_ticket_report_newmap_user;
    private String rise_ticket_report_description;
    private String rise_ticket_report_attachment;
    private String rise_ticket_report_admin_attachment;
    private String rise_ticket_report_last_date;
    private String add_self_token_report_number_of_token_dist;
    private String add_self_token_report_amount_dist;
    private String add_self_token_report_date_dist;
    private String add_self_token_report_txn_id_dist;
    /**
     * The icon is held as a String like every other field, not as a resource id, so a caller must
     * convert it before use.
     */
    private String drawer_item_title;
    private String drawer_item_icon;
    /**
     * Fields from here on start with a capital letter, so their setters can assign without
     * "this.": Java is case-sensitive, and the lowercase parameter does not hide the field.
     */
    private String Aadhar_pay_aadhar_number;
    private String Aadhar_pay_account_balance;
    private String Aadhar_pay_amount;
    private String Aadhar_pay_api_reference_id;
    private String Aadhar_pay_bank_name;
    private String Aadhar_pay_bank_trans_id;
    private String Aadhar_pay_client_trans_id;
    private String Aadhar_pay_date;
    private String Aadhar_pay_transcation_id;
    private String Aadhar_pay_type;
    /**
     * Arrival and departure times are free text; nothing here orders or compares them, so a
     * departure later than the arrival is stored unchanged.
     */
    private String Bus_ArrivalTime;
    /**
     * Seat count is text, so "0", "" and null are all accepted and mean different things to a
     * caller that parses it.
     */
    private String Bus_AvailableSeats;
    private String Bus_BusType;
    private String Bus_DepartureTime;
    /**
     * Despite the name, the index is a String; a caller that uses it as a position must parse it
     * and handle a non-numeric value.
     */
    private String Bus_ResultIndex;
    private String Bus_RouteId;
    private String Bus_TravelName;
    /**
     * The accessor names repeat the field name exactly, so renaming this field also means renaming
     * getBus_fair and setBus_fair to keep callers compiling.
     */
    private String Bus_fair;
    private String Mini_statement_history_aadhar_number;
    private String Mini_statement_history_balance_Amount;
    private String Mini_statement_history_bank_RRN;
    private String Mini_statement_history_bank_name;
    private String Mini_statement_history_date;
    /**
     * This field holds one String rather than a parsed list, so a caller must parse it as a JSON
     * array itself and deal with null or malformed text.
     */
    private String Mini_statement_history_json_array;
    private String Mini_statement_history_merchant_TxnId;
    private String Mini_statement_history_time;
    private String Mini_statement_receipt_amount;
    private String Mini_statement_receipt_date;
    private String Mini_statement_receipt_narration;
    private String Mini_statement_receipt_txn_type;
    /**
     * Getters return the stored reference directly and may return null; callers should check
     * before calling String methods on the result.
     */
    public String getLpg_booking_report_amount() {
        return lpg_booking_report_amount;
    }

    /**
     * Setters overwrite the previous value with no check, so passing null clears the field and a
     * later call always replaces an earlier one.
     */
    public void setLpg_booking_report_amount(String lpg_booking_report_amount) {
        this.lpg_booking_report_amount = lpg_booking_report_amount;
    }

    public String getLpg_booking_report_date_time() {
        return lpg_booking_report_date_time;
    }

    public void setLpg_booking_report_date_time(String lpg_booking_report_date_time) {
        this.lpg_booking_report_date_time = lpg_booking_report_date_time;
    }

    public String getLpg_booking_report_status() {
        return lpg_booking_report_status;
    }

    public void setLpg_booking_report_status(String lpg_booking_report_status) {
        this.lpg_booking_report_status = lpg_booking_report_status;
    }
    public String getDrawer_item_title() {
        return drawer_item_title;
    }

    public void setDrawer_item_title(String drawer_item_title) {
        this.drawer_item_title = drawer_item_title;
    }

    public String getDrawer_item_icon() {
        return drawer_item_icon;
    }

    public void setDrawer_item_icon(String drawer_item_icon) {
        this.drawer_item_icon = drawer_item_icon;
    }
    public String getMATM_trans_amount() {
        return MATM_trans_amount;
    }

    public void setMATM_trans_amount(String MATM_trans_amount) {
        this.MATM_trans_amount = MATM_trans_amount;
    }

    public String getMATM_balance_amount() {
        return MATM_balance_amount;
    }

    public void setMATM_balance_amount(String MATM_balance_amount) {
        this.MATM_balance_amount = MATM_balance_amount;
    }

    /**
     * The spellings "transection" and "transcation" are part of the accessor names; callers must
     * use them exactly as written.
     */
    public String getMATM_transection_type() {
        return MATM_transection_type;
    }

    public void setMATM_transection_type(String MATM_transection_type) {
        this.MATM_transection_type = MATM_transection_type;
    }

    public String getMATM_date() {
        return MATM_date;
    }

    public void setMATM_date(String MATM_date) {
        this.MATM_date = MATM_date;
    }

    public String getMATM_rrn_number() {
        return MATM_rrn_number;
    }

    public void setMATM_rrn_number(String MATM_rrn_number) {
        this.MATM_rrn_number = MATM_rrn_number;
    }

    public String getMATM_status() {
        return MATM_status;
    }

    public void setMATM_status(String MATM_status) {
        this.MATM_status = MATM_status;
    }

    public String getMATM_bank_name() {
        return MATM_bank_name;
    }

    public void setMATM_bank_name(String MATM_bank_name) {
        this.MATM_bank_name = MATM_bank_name;
    }

    public String getMATM_card_type() {
        return MATM_card_type;
    }

    public void setMATM_card_type(String MATM_card_type) {
        this.MATM_card_type = MATM_card_type;
    }

    public String getMATM_card_number() {
        return MATM_card_number;
    }

    public void setMATM_card_number(String MATM_card_number) {
        this.MATM_card_number = MATM_card_number;
    }

    public String getMATM_transcation_id() {
        return MATM_transcation_id;
    }

    public void setMATM_transcation_id(String MATM_transcation_id) {
        this.MATM_transcation_id = MATM_transcation_id;
    }

    public String getHathway_report_k_number() {
        return hathway_report_k_number;
    }

    public void setHathway_report_k_number(String hathway_report_k_number) {
        this.hathway_report_k_number = hathway_report_k_number;
    }

    public String getHathway_report_customer_name() {
        return hathway_report_customer_name;
    }

    public void setHathway_report_customer_name(String hathway_report_customer_name) {
        this.hathway_report_customer_name = hathway_report_customer_name;
    }

    public String getHathway_report_bill_amount() {
        return hathway_report_bill_amount;
    }

    public void setHathway_report_bill_amount(String hathway_report_bill_amount) {
        this.hathway_report_bill_amount = hathway_report_bill_amount;
    }

    public String getHathway_report_txn_id() {
        return hathway_report_txn_id;
    }

    public void setHathway_report_txn_id(String hathway_report_txn_id) {
        this.hathway_report_txn_id = hathway_report_txn_id;
    }

    public String getHathway_report_status() {
        return hathway_report_status;
    }

    public void setHathway_report_status(String hathway_report_status) {
        this.hathway_report_status = hathway_report_status;
    }

    public String getHathway_report_date() {
        return hathway_report_date;
    }

    public void setHathway_report_date(String hathway_report_date) {
        this.hathway_report_date = hathway_report_date;
    }

    public String getAadhar_pay_aadhar_number() {
        return Aadhar_pay_aadhar_number;
    }

    /**
     * The parameter differs from the field only in the case of its first letter; renaming either
     * one to match the other would turn this line into a self-assignment that leaves the field
     * null.
     */
    public void setAadhar_pay_aadhar_number(String aadhar_pay_aadhar_number) {
        Aadhar_pay_aadhar_number = aadhar_pay_aadhar_number;
    }

    public String getSupport_member_name() {
        return support_member_name;
    }

    public void setSupport_member_name(String support_member_name) {
        this.support_member_name = support_member_name;
    }

    public String getSupport_mobile_number() {
        return support_mobile_number;
    }

    public void setSupport_mobile_number(String support_mobile_number) {
        this.support_mobile_number = support_mobile_number;
    }

    public String getSupport_member_type() {
        return support_member_type;
    }

    public void setSupport_member_type(String support_member_type) {
        this.support_member_type = support_member_type;
    }

    public String getSupport_email_id() {
        return support_email_id;
    }

    public void setSupport_email_id(String support_email_id) {
        this.support_email_id = support_email_id;
    }

    public String getAEPS_aadhar_number() {
        return AEPS_aadhar_number;
    }

    public void setAEPS_aadhar_number(String AEPS_aadhar_number) {
        this.AEPS_aadhar_number = AEPS_aadhar_number;
    }

    public String getSettlement_term_condition_name() {
        return settlement_term_condition_name;
    }

    public void setSettlement_term_condition_name(String settlement_term_condition_name) {
        this.settlement_term_condition_name = settlement_term_condition_name;
    }

    public String getSettlement_term_condition_number() {
        return settlement_term_condition_number;
    }

    public void setSettlement_term_condition_number(String settlement_term_condition_number) {
        this.settlement_term_condition_number = settlement_term_condition_number;
    }

    public String getRise_ticket_report_service_type() {
        return rise_ticket_report_service_type;
    }

    public void setRise_ticket_report_service_type(String rise_ticket_report_service_type) {
        this.rise_ticket_report_service_type = rise_ticket_report_service_type;
    }

    public String getRise_ticket_report_amount() {
        return rise_ticket_report_amount;
    }

    public void setRise_ticket_report_amount(String rise_ticket_report_amount) {
        this.rise_ticket_report_amount = rise_ticket_report_amount;
    }

    public String getRise_ticket_report_date() {
        return rise_ticket_report_date;
    }

    public void setRise_ticket_report_date(String rise_ticket_report_date) {
        this.rise_ticket_report_date = rise_ticket_report_date;
    }

    public String getRise_ticket_report_txn_number() {
        return rise_ticket_report_txn_number;
    }

    public void setRise_ticket_report_txn_number(String rise_ticket_report_txn_number) {
        this.rise_ticket_report_txn_number = rise_ticket_report_txn_number;
    }

    public String getRise_ticket_report_token_number() {
        return rise_ticket_report_token_number;
    }

    public void setRise_ticket_report_token_number(String rise_ticket_report_token_number) {
        this.rise_ticket_report_token_number = rise_ticket_report_token_number;
    }

    public String getRise_ticket_report_oldmap_user() {
        return rise_ticket_report_oldmap_user;
    }

    public void setRise_ticket_report_oldmap_user(String rise_ticket_report_oldmap_user) {
        this.rise_ticket_report_oldmap_user = rise_ticket_report_oldmap_user;
    }

    public String getRise_ticket_report_newmap_user() {
        return rise_ticket_report_newmap_user;
    }

    public void setRise_ticket_report_newmap_user(String rise_ticket_report_newmap_user) {
        this.rise_ticket_report_newmap_user = rise_ticket_report_newmap_user;
    }

    public String getRise_ticket_report_description() {
        return rise_ticket_report_description;
    }

    public void setRise_ticket_report_description(String rise_ticket_report_description) {
        this.rise_ticket_report_description = rise_ticket_report_description;
    }

    public String getRise_ticket_report_attachment() {
        return rise_ticket_report_attachment;
    }

    public void setRise_ticket_report_attachment(String rise_ticket_report_attachment) {
        this.rise_ticket_report_attachment = rise_ticket_report_attachment;
    }

    public String getRise_ticket_report_admin_attachment() {
        return rise_ticket_report_admin_attachment;
    }

    public void setRise_ticket_report_admin_attachment(String rise_ticket_report_admin_attachment) {
        this.rise_ticket_report_admin_attachment = rise_ticket_report_admin_attachment;
    }

    public String getRise_ticket_report_ticket_number() {
        return rise_ticket_report_ticket_number;
    }

    public void setRise_ticket_report_ticket_number(String rise_ticket_report_ticket_number) {
        this.rise_ticket_report_ticket_number = rise_ticket_report_ticket_number;
    }

    public String getRise_ticket_report_remark() {
        return rise_ticket_report_remark;
    }

    public void setRise_ticket_report_remark(String rise_ticket_report_remark) {
        this.rise_ticket_report_remark = rise_ticket_report_remark;
    }

    public String getRise_ticket_report_last_date() {
        return rise_ticket_report_last_date;
    }

    public void setRise_ticket_report_last_date(String rise_ticket_report_last_date) {
        this.rise_ticket_report_last_date = rise_ticket_report_last_date;
    }

    public String getRise_ticket_report_transcation_type() {
        return rise_ticket_report_transcation_type;
    }

    public void setRise_ticket_report_transcation_type(String rise_ticket_report_transcation_type) {
        this.rise_ticket_report_transcation_type = rise_ticket_report_transcation_type;
    }

    public String getRise_ticket_report_bank_name() {
        return rise_ticket_report_bank_name;
    }

    public void setRise_ticket_report_bank_name(String rise_ticket_report_bank_name) {
        this.rise_ticket_report_bank_name = rise_ticket_report_bank_name;
    }

    public String getRise_ticket_report_status() {
        return rise_ticket_report_status;
    }

    public void setRise_ticket_report_status(String rise_ticket_report_status) {
        this.rise_ticket_report_status = rise_ticket_report_status;
    }

    public String getAdd_self_token_report_number_of_token_dist() {
        return add_self_token_report_number_of_token_dist;
    }

    public void setAdd_self_token_report_number_of_token_dist(String add_self_token_report_number_of_token_dist) {
        this.add_self_token_report_number_of_token_dist = add_self_token_report_number_of_token_dist;
    }

    public String getAdd_self_token_report_amount_dist() {
        return add_self_token_report_amount_dist;
    }

    public void setAdd_self_token_report_amount_dist(String add_self_token_report_amount_dist) {
        this.add_self_token_report_amount_dist = add_self_token_report_amount_dist;
    }

    public String getAdd_self_token_report_date_dist() {
        return add_self_token_report_date_dist;
    }

    public void setAdd_self_token_report_date_dist(String add_self_token_report_date_dist) {
        this.add_self_token_report_date_dist = add_self_token_report_date_dist;
    }

    public String getAdd_self_token_report_txn_id_dist() {
        return add_self_token_report_txn_id_dist;
    }

    public void setAdd_self_token_report_txn_id_dist(String add_self_token_report_txn_id_dist) {
        this.add_self_token_report_txn_id_dist = add_self_token_report_txn_id_dist;
    }

    public String getBus_ResultIndex() {
        return Bus_ResultIndex;
    }

    /**
     * Same case-only distinction between parameter and field as in the other capital-prefixed
     * setters; keep the case difference, or add "this.", when renaming.
     */
    public void setBus_ResultIndex(String bus_ResultIndex) {
        Bus_ResultIndex = bus_ResultIndex;
    }

    public String getBus_ArrivalTime() {
        return Bus_ArrivalTime;
    }

    public void setBus_ArrivalTime(String bus_ArrivalTime) {
        Bus_ArrivalTime = bus_ArrivalTime;
    }

    public String getBus_AvailableSeats() {
        return Bus_AvailableSeats;
    }

    public void setBus_AvailableSeats(String bus_AvailableSeats) {
        Bus_AvailableSeats = bus_AvailableSeats;
    }

    public String getBus_DepartureTime() {
        return Bus_DepartureTime;
    }

    public void setBus_DepartureTime(String bus_DepartureTime) {
        Bus_DepartureTime = bus_DepartureTime;
    }

    public String getBus_RouteId() {
        return Bus_RouteId;
    }

    public void setBus_RouteId(String bus_RouteId) {
        Bus_RouteId = bus_RouteId;
    }

    public String getBus_BusType() {
        return Bus_BusType;
    }

    public void setBus_BusType(String bus_BusType) {
        Bus_BusType = bus_BusType;
    }

    public String getBus_TravelName() {
        return Bus_TravelName;
    }

    public void setBus_TravelName(String bus_TravelName) {
        Bus_TravelName = bus_TravelName;
    }

    public String getBus_fair() {
        return Bus_fair;
    }

    public void setBus_fair(String bus_fair) {
        Bus_fair = bus_fair;
    }

    public String getMini_statement_receipt_amount() {
        return Mini_statement_receipt_amount;
    }

    public void setMini_statement_receipt_amount(String mini_statement_receipt_amount) {
        Mini_statement_receipt_amount = mini_statement_receipt_amount;
    }

    public String getMini_statement_receipt_txn_type() {
        return Mini_statement_receipt_txn_type;
    }

    public void setMini_statement_receipt_txn_type(String mini_statement_receipt_txn_type) {
        Mini_statement_receipt_txn_type = mini_statement_receipt_txn_type;
    }

    public String getMini_statement_receipt_date() {
        return Mini_statement_receipt_date;
    }

    public void setMini_statement_receipt_date(String mini_statement_receipt_date) {
        Mini_statement_receipt_date = mini_statement_receipt_date;
    }

    public String getMini_statement_receipt_narration() {
        return Mini_statement_receipt_narration;
    }

    public void setMini_statement_receipt_narration(String mini_statement_receipt_narration) {
        Mini_statement_receipt_narration = mini_statement_receipt_narration;
    }

    public String getMini_statement_history_bank_name() {
        return Mini_statement_history_bank_name;
    }

    public void setMini_statement_history_bank_name(String mini_statement_history_bank_name) {
        Mini_statement_history_bank_name = mini_statement_history_bank_name;
    }

    public String getMini_statement_history_aadhar_number() {
        return Mini_statement_history_aadhar_number;
    }

    public void setMini_statement_history_aadhar_number(String mini_statement_history_aadhar_number) {
        Mini_statement_history_aadhar_number = mini_statement_history_aadhar_number;
    }

    public String getMini_statement_history_merchant_TxnId() {
        return Mini_statement_history_merchant_TxnId;
    }

    public void setMini_statement_history_merchant_TxnId(String mini_statement_history_merchant_TxnId) {
        Mini_statement_history_merchant_TxnId = mini_statement_history_merchant_TxnId;
    }

    public String getMini_statement_history_bank_RRN() {
        return Mini_statement_history_bank_RRN;
    }

    public void setMini_statement_history_bank_RRN(String mini_statement_history_bank_RRN) {
        Mini_statement_history_bank_RRN = mini_statement_history_bank_RRN;
    }

    public String getMini_statement_history_balance_Amount() {
        return Mini_statement_history_balance_Amount;
    }

    public void setMini_statement_history_balance_Amount(String mini_statement_history_balance_Amount) {
        Mini_statement_history_balance_Amount = mini_statement_history_balance_Amount;
    }

    public String getMini_statement_history_date() {
        return Mini_statement_history_date;
    }

    public void setMini_statement_history_date(String mini_statement_history_date) {
        Mini_statement_history_date = mini_statement_history_date;
    }

    public String getMini_statement_history_time() {
        return Mini_statement_history_time;
    }

    public void setMini_statement_history_time(String mini_statement_history_time) {
        Mini_statement_history_time = mini_statement_history_time;
    }

    /**
     * Returns the raw array text exactly as it was set; nothing here validates that it is
     * well-formed JSON.
     */
    public String getMini_statement_history_json_array() {
        return Mini_statement_history_json_array;
    }

    public void setMini_statement_history_json_array(String mini_statement_history_json_array) {
        Mini_statement_history_json_array = mini_statement_history_json_array;
    }

    public String getAadhar_pay_api_reference_id() {
        return Aadhar_pay_api_reference_id;
    }

    public void setAadhar_pay_api_reference_id(String aadhar_pay_api_reference_id) {
        Aadhar_pay_api_reference_id = aadhar_pay_api_reference_id;
    }

    public String getAadhar_pay_transcation_id() {
        return Aadhar_pay_transcation_id;
    }

    public void setAadhar_pay_transcation_id(String aadhar_pay_transcation_id) {
        Aadhar_pay_transcation_id = aadhar_pay_transcation_id;
    }

    public String getAadhar_pay_bank_trans_id() {
        return Aadhar_pay_bank_trans_id;
    }

    public void setAadhar_pay_bank_trans_id(String aadhar_pay_bank_trans_id) {
        Aadhar_pay_bank_trans_id = aadhar_pay_bank_trans_id;
    }

    public String getAadhar_pay_client_trans_id() {
        return Aadhar_pay_client_trans_id;
    }

    public void setAadhar_pay_client_trans_id(String aadhar_pay_client_trans_id) {
        Aadhar_pay_client_trans_id = aadhar_pay_client_trans_id;
    }

    public String getAadhar_pay_amount() {
        return Aadhar_pay_amount;
    }

    public void setAadhar_pay_amount(String aadhar_pay_amount) {
        Aadhar_pay_amount = aadhar_pay_amount;
    }

    public String getAadhar_pay_account_balance() {
        return Aadhar_pay_account_balance;
    }

    public void setAadhar_pay_account_balance(String aadhar_pay_account_balance) {
        Aadhar_pay_account_balance = aadhar_pay_account_balance;
    }

    public String getAadhar_pay_bank_name() {
        return Aadhar_pay_bank_name;
    }

    public void setAadhar_pay_bank_name(String aadhar_pay_bank_name) {
        Aadhar_pay_bank_name = aadhar_pay_bank_name;
    }

    public String getAadhar_pay_type() {
        return Aadhar_pay_type;
    }

    public void setAadhar_pay_type(String aadhar_pay_type) {
        Aadhar_pay_type = aadhar_pay_type;
    }

    public String getAadhar_pay_date() {
        return Aadhar_pay_date;
    }

    public void setAadhar_pay_date(String aadhar_pay_date) {
        Aadhar_pay_date = aadhar_pay_date;
    }
}
