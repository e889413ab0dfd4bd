package com.selriren.selriren.model;

/**
 * Flat holder shared by many unrelated lists (disputes, call logs, SMS, POS and batch reports,
 * challans, offers, hotels, EMI and LPG reports). An instance normally fills one group. The other
 * String fields stay null and the one int field stays 0, so readers must not assume any field is
 * set. There is no constructor beyond the default, no validation, no synchronization, and no
 * equals or hashCode, so instances compare by identity and should not be shared across threads
 * while being filled.
 */
public class ContactModel {

    /**
     * The capitalised field names carry into the getter and setter names (getAEPS_type_bank and so
     * on). Renaming a field here without renaming its accessors leaves them out of step. Renaming
     * the accessors breaks every caller that uses them.
     */
    private String AEPS_type_bank;

    private String Aadhar_pay_AEPS_type_bank;

    private String Mini_statement_history_AEPS_type_bank;

    /**
     * The dispute status and serial number fields come in Money and Recharge pairs. Setting one
     * pair does not touch the other.
     */
    private String Money_dispute_status;

    private String Money_srno;

    private String Recharge_dispute_status;

    private String Recharge_srno;

    private String call_log_caller_name;

    private String call_log_caller_mobile_number;

    private String call_log_caller_call_type;

    private String call_log_caller_date;

    private String call_log_caller_duration;

    private String sms_details_caller_body;

    private String sms_details_caller_date;

    private String sms_details_caller_type;

    private String posmachine_report_formattedPan;

    private String posmachine_report_rrNumber;

    private String posmachine_report_tid;

    private String posmachine_report_mid;

    /**
     * Amounts, counts and dates in this class are kept as Strings exactly as given, with no
     * parsing or rounding. Any sum or comparison has to parse them first and handle null or
     * non-numeric text.
     */
    private String posmachine_report_amount;

    private String posmachine_report_txnId;

    private String posmachine_report_Batch_No;

    private String posmachine_report_Settled_Status;

    private String posmachine_report_Entry_Date;

    private String batch_report_amount;

    /**
     * The spelling "transcation" is part of the public accessor names. Correcting it changes those
     * method names for every caller.
     */
    private String batch_report_total_transcation;

    private String batch_report_batch_no;

    private String batch_report_batch_date;

    private String batch_report_settled_date;

    private String batch_report_charge_amount;

    /**
     * The charge, GST and settled amounts are stored independently. Nothing here checks that they
     * agree with batch_report_amount.
     */
    private String batch_report_gst_amount;

    private String batch_report_actual_settle_amount;

    private String batch_report_settle_status;

    private String challan_owner_name;

    private String challan_challan_no;

    private String challan_date_time;

    private String challan_challan_status;

    private String challan_amount;

    private String challan_transaction_id;

    private String offer_img_url;

    private String offer_title;

    private String offer_description;

    /**
     * This is the only primitive field. An unset price reads as 0, the same as a real price of
     * zero, so 0 cannot be taken to mean "no price". The remaining hotel fields are Strings,
     * including the star rating.
     */
    private int hotel_list_3_price;

    private String hotel_list_3_SrdvIndex;

    private String hotel_list_3_ResultIndex;

    private String hotel_list_3_HotelCode;

    private String hotel_list_3_HotelName;

    private String hotel_list_3_StarRating;

    private String hotel_list_3_HotelPicture;

    private String hotel_list_3_HotelAddress;

    /**
     * Name slot N pairs with value slot N (name_1 with value_1, and so on). Only four pairs fit. A
     * record with fewer leaves the later slots null, and a record with more has nowhere to put the
     * extras. The same layout is repeated for the LPG report below.
     */
    private String emi_billpay_report_field_name_1;

    private String emi_billpay_report_field_name_2;

    private String emi_billpay_report_field_name_3;

    private String emi_billpay_report_field_name_4;

    private String emi_billpay_report_field_value_1;

    private String emi_billpay_report_field_value_2;

    private String emi_billpay_report_field_value_3;

    private String emi_billpay_report_field_value_4;

    /**
     * The spelling "coustomer" is part of the public accessor names here and in the LPG group.
     * Correcting it changes those method names.
     */
    private String emi_billpay_report_coustomer_name;

    private String emi_billpay_report_txn_id;

    private String emi_billpay_report_biller_name;

    private String emi_billpay_report_amount;

    private String emi_billpay_report_date_time;

    private String emi_billpay_report_status;

    /**
     * The LPG group mirrors the EMI group's four name/value slots, customer name, transaction id
     * and biller name. It has no amount, date or status fields.
     */
    private String lpg_booking_report_field_name_1;

    private String lpg_booking_report_field_name_2;

    private String lpg_booking_report_field_name_3;

    private String lpg_booking_report_field_name_4;

    private String lpg_booking_report_field_value_1;

    private String lpg_booking_report_field_value_2;

    private String lpg_booking_report_field_value_3;

    private String lpg_booking_report_field_value_4;

    private String lpg_booking_report_coustomer_name;

    private String lpg_booking_report_txn_id;

    private String lpg_booking_report_biller_name;

    public String getMoney_dispute_status() {
        return Money_dispute_status;
    }

    /**
     * The parameter name differs from the field only by case, so this assignment reaches the field
     * without "this.". Renaming the parameter to exactly match the field would make it a
     * self-assignment and leave the field unchanged. The same holds for the setters below that
     * omit "this.".
     */
    public void setMoney_dispute_status(String money_dispute_status) {
        Money_dispute_status = money_dispute_status;
    }


    public String getMoney_srno() {
        return Money_srno;
    }

    /**
     * The assignment works only because the parameter's case differs from the field's. Keep the
     * names distinct or add "this.".
     */
    public void setMoney_srno(String money_srno) {
        Money_srno = money_srno;
    }

    public String getRecharge_dispute_status() {
        return Recharge_dispute_status;
    }

    /**
     * The assignment relies on the parameter name differing in case from the field.
     */
    public void setRecharge_dispute_status(String recharge_dispute_status) {
        Recharge_dispute_status = recharge_dispute_status;
    }

    public String getRecharge_srno() {
        return Recharge_srno;
    }

    /**
     * The assignment relies on the parameter name differing in case from the field.
     */
    public void setRecharge_srno(String recharge_srno) {
        Recharge_srno = recharge_srno;
    }

    public String getAadhar_pay_AEPS_type_bank() {
        return Aadhar_pay_AEPS_type_bank;
    }

    /**
     * The assignment relies on the parameter name differing in case from the field.
     */
    public void setAadhar_pay_AEPS_type_bank(String aadhar_pay_AEPS_type_bank) {
        Aadhar_pay_AEPS_type_bank = aadhar_pay_AEPS_type_bank;
    }

    public String getMini_statement_history_AEPS_type_bank() {
        return Mini_statement_history_AEPS_type_bank;
    }

    /**
     * The assignment relies on the parameter name differing in case from the field.
     */
    public void setMini_statement_history_AEPS_type_bank(String mini_statement_history_AEPS_type_bank) {
        Mini_statement_history_AEPS_type_bank = mini_statement_history_AEPS_type_bank;
    }



    public String getAEPS_type_bank() {
        return AEPS_type_bank;
    }

    /**
     * The parameter has exactly the field's name, so "this." is required here. Without it the
     * value would be assigned to the parameter itself and lost.
     */
    public void setAEPS_type_bank(String AEPS_type_bank) {
        this.AEPS_type_bank = AEPS_type_bank;
    }

    public String getCall_log_caller_name() {
        return call_log_caller_name;
    }

    public void setCall_log_caller_name(String call_log_caller_name) {
        this.call_log_caller_name = call_log_caller_name;
    }

    public String getCall_log_caller_mobile_number() {
        return call_log_caller_mobile_number;
    }

    public void setCall_log_caller_mobile_number(String call_log_caller_mobile_number) {
        this.call_log_caller_mobile_number = call_log_caller_mobile_number;
    }

    public String getCall_log_caller_call_type() {
        return call_log_caller_call_type;
    }

    public void setCall_log_caller_call_type(String call_log_caller_call_type) {
        this.call_log_caller_call_type = call_log_caller_call_type;
    }

    public String getCall_log_caller_date() {
        return call_log_caller_date;
    }

    public void setCall_log_caller_date(String call_log_caller_date) {
        this.call_log_caller_date = call_log_caller_date;
    }

    public String getCall_log_caller_duration() {
        return call_log_caller_duration;
    }

    public void setCall_log_caller_duration(String call_log_caller_duration) {
        this.call_log_caller_duration = call_log_caller_duration;
    }

    public String getSms_details_caller_body() {
        return sms_details_caller_body;
    }

    public void setSms_details_caller_body(String sms_details_caller_body) {
        this.sms_details_caller_body = sms_details_caller_body;
    }

    public String getSms_details_caller_date() {
        return sms_details_caller_date;
    }

    public void setSms_details_caller_date(String sms_details_caller_date) {
        this.sms_details_caller_date = sms_details_caller_date;
    }

    public String getSms_details_caller_type() {
        return sms_details_caller_type;
    }

    public void setSms_details_caller_type(String sms_details_caller_type) {
        this.sms_details_caller_type = sms_details_caller_type;
    }

    public String getPosmachine_report_formattedPan() {
        return posmachine_report_formattedPan;
    }

    /**
     * The value is stored as passed in, with no masking or reformatting applied here.
     */
    public void setPosmachine_report_formattedPan(String posmachine_report_formattedPan) {
        this.posmachine_report_formattedPan = posmachine_report_formattedPan;
    }

    public String getPosmachine_report_rrNumber() {
        return posmachine_report_rrNumber;
    }

    public void setPosmachine_report_rrNumber(String posmachine_report_rrNumber) {
        this.posmachine_report_rrNumber = posmachine_report_rrNumber;
    }

    public String getPosmachine_report_tid() {
        return posmachine_report_tid;
    }

    public void setPosmachine_report_tid(String posmachine_report_tid) {
        this.posmachine_report_tid = posmachine_report_tid;
    }

    public String getPosmachine_report_mid() {
        return posmachine_report_mid;
    }

    public void setPosmachine_report_mid(String posmachine_report_mid) {
        this.posmachine_report_mid = posmachine_report_mid;
    }

    public String getPosmachine_report_amount() {
        return posmachine_report_amount;
    }

    public void setPosmachine_report_amount(String posmachine_report_amount) {
        this.posmachine_report_amount = posmachine_report_amount;
    }

    public String getPosmachine_report_txnId() {
        return posmachine_report_txnId;
    }

    public void setPosmachine_report_txnId(String posmachine_report_txnId) {
        this.posmachine_report_txnId = posmachine_report_txnId;
    }

    public String getPosmachine_report_Batch_No() {
        return posmachine_report_Batch_No;
    }

    public void setPosmachine_report_Batch_No(String posmachine_report_Batch_No) {
        this.posmachine_report_Batch_No = posmachine_report_Batch_No;
    }

    public String getPosmachine_report_Settled_Status() {
        return posmachine_report_Settled_Status;
    }

    public void setPosmachine_report_Settled_Status(String posmachine_report_Settled_Status) {
        this.posmachine_report_Settled_Status = posmachine_report_Settled_Status;
    }

    public String getPosmachine_report_Entry_Date() {
        return posmachine_report_Entry_Date;
    }

    public void setPosmachine_report_Entry_Date(String posmachine_report_Entry_Date) {
        this.posmachine_report_Entry_Date = posmachine_report_Entry_Date;
    }

    public String getBatch_report_amount() {
        return batch_report_amount;
    }

    public void setBatch_report_amount(String batch_report_amount) {
        this.batch_report_amount = batch_report_amount;
    }

    public String getBatch_report_total_transcation() {
        return batch_report_total_transcation;
    }

    public void setBatch_report_total_transcation(String batch_report_total_transcation) {
        this.batch_report_total_transcation = batch_report_total_transcation;
    }

    public String getBatch_report_batch_no() {
        return batch_report_batch_no;
    }

    public void setBatch_report_batch_no(String batch_report_batch_no) {
        this.batch_report_batch_no = batch_report_batch_no;
    }

    public String getBatch_report_batch_date() {
        return batch_report_batch_date;
    }

    public void setBatch_report_batch_date(String batch_report_batch_date) {
        this.batch_report_batch_date = batch_report_batch_date;
    }

    public String getBatch_report_settled_date() {
        return batch_report_settled_date;
    }

    public void setBatch_report_settled_date(String batch_report_settled_date) {
        this.batch_report_settled_date = batch_report_settled_date;
    }

    public String getBatch_report_charge_amount() {
        return batch_report_charge_amount;
    }

    public void setBatch_report_charge_amount(String batch_report_charge_amount) {
        this.batch_report_charge_amount = batch_report_charge_amount;
    }

    public String getBatch_report_gst_amount() {
        return batch_report_gst_amount;
    }

    public void setBatch_report_gst_amount(String batch_report_gst_amount) {
        this.batch_report_gst_amount = batch_report_gst_amount;
    }

    public String getBatch_report_actual_settle_amount() {
        return batch_report_actual_settle_amount;
    }

    public void setBatch_report_actual_settle_amount(String batch_report_actual_settle_amount) {
        this.batch_report_actual_settle_amount = batch_report_actual_settle_amount;
    }

    public String getBatch_report_settle_status() {
        return batch_report_settle_status;
    }

    public void setBatch_report_settle_status(String batch_report_settle_status) {
        this.batch_report_settle_status = batch_report_settle_status;
    }

    public String getChallan_owner_name() {
        return challan_owner_name;
    }

    public void setChallan_owner_name(String challan_owner_name) {
        this.challan_owner_name = challan_owner_name;
    }

    public String getChallan_challan_no() {
        return challan_challan_no;
    }

    public void setChallan_challan_no(String challan_challan_no) {
        this.challan_challan_no = challan_challan_no;
    }

    public String getChallan_date_time() {
        return challan_date_time;
    }

    public void setChallan_date_time(String challan_date_time) {
        this.challan_date_time = challan_date_time;
    }

    public String getChallan_challan_status() {
        return challan_challan_status;
    }

    public void setChallan_challan_status(String challan_challan_status) {
        this.challan_challan_status = challan_challan_status;
    }

    public String getChallan_amount() {
        return challan_amount;
    }

    public void setChallan_amount(String challan_amount) {
        this.challan_amount = challan_amount;
    }

    public String getChallan_transaction_id() {
        return challan_transaction_id;
    }

    public void setChallan_transaction_id(String challan_transaction_id) {
        this.challan_transaction_id = challan_transaction_id;
    }

    public String getOffer_img_url() {
        return offer_img_url;
    }

    public void setOffer_img_url(String offer_img_url) {
        this.offer_img_url = offer_img_url;
    }

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getOffer_description() {
        return offer_description;
    }

    public void setOffer_description(String offer_description) {
        this.offer_description = offer_description;
    }

    public int getHotel_list_3_price() {
        return hotel_list_3_price;
    }

    /**
     * Setting 0 cannot be told apart from never setting a price.
     */
    public void setHotel_list_3_price(int hotel_list_3_price) {
        this.hotel_list_3_price = hotel_list_3_price;
    }

    public String getHotel_list_3_SrdvIndex() {
        return hotel_list_3_SrdvIndex;
    }

    public void setHotel_list_3_SrdvIndex(String hotel_list_3_SrdvIndex) {
        this.hotel_list_3_SrdvIndex = hotel_list_3_SrdvIndex;
    }

    public String getHotel_list_3_ResultIndex() {
        return hotel_list_3_ResultIndex;
    }

    public void setHotel_list_3_ResultIndex(String hotel_list_3_ResultIndex) {
        this.hotel_list_3_ResultIndex = hotel_list_3_ResultIndex;
    }

    public String getHotel_list_3_HotelCode() {
        return hotel_list_3_HotelCode;
    }

    public void setHotel_list_3_HotelCode(String hotel_list_3_HotelCode) {
        this.hotel_list_3_HotelCode = hotel_list_3_HotelCode;
    }

    public String getHotel_list_3_HotelName() {
        return hotel_list_3_HotelName;
    }

    public void setHotel_list_3_HotelName(String hotel_list_3_HotelName) {
        this.hotel_list_3_HotelName = hotel_list_3_HotelName;
    }

    public String getHotel_list_3_StarRating() {
        return hotel_list_3_StarRating;
    }

    public void setHotel_list_3_StarRating(String hotel_list_3_StarRating) {
        this.hotel_list_3_StarRating = hotel_list_3_StarRating;
    }

    public String getHotel_list_3_HotelPicture() {
        return hotel_list_3_HotelPicture;
    }

    public void setHotel_list_3_HotelPicture(String hotel_list_3_HotelPicture) {
        this.hotel_list_3_HotelPicture = hotel_list_3_HotelPicture;
    }

    public String getHotel_list_3_HotelAddress() {
        return hotel_list_3_HotelAddress;
    }

    public void setHotel_list_3_HotelAddress(String hotel_list_3_HotelAddress) {
        this.hotel_list_3_HotelAddress = hotel_list_3_HotelAddress;
    }

    public String getEmi_billpay_report_field_name_1() {
        return emi_billpay_report_field_name_1;
    }

    public void setEmi_billpay_report_field_name_1(String emi_billpay_report_field_name_1) {
        this.emi_billpay_report_field_name_1 = emi_billpay_report_field_name_1;
    }

    public String getEmi_billpay_report_field_name_2() {
        return emi_billpay_report_field_name_2;
    }

    public void setEmi_billpay_report_field_name_2(String emi_billpay_report_field_name_2) {
        this.emi_billpay_report_field_name_2 = emi_billpay_report_field_name_2;
    }

    public String getEmi_billpay_report_field_name_3() {
        return emi_billpay_report_field_name_3;
    }

    public void setEmi_billpay_report_field_name_3(String emi_billpay_report_field_name_3) {
        this.emi_billpay_report_field_name_3 = emi_billpay_report_field_name_3;
    }

    public String getEmi_billpay_report_field_name_4() {
        return emi_billpay_report_field_name_4;
    }

    public void setEmi_billpay_report_field_name_4(String emi_billpay_report_field_name_4) {
        this.emi_billpay_report_field_name_4 = emi_billpay_report_field_name_4;
    }

    public String getEmi_billpay_report_field_value_1() {
        return emi_billpay_report_field_value_1;
    }

    /**
     * Keep this value aligned with field_name_1. The pairing rests only on the shared index.
     */
    public void setEmi_billpay_report_field_value_1(String emi_billpay_report_field_value_1) {
        this.emi_billpay_report_field_value_1 = emi_billpay_report_field_value_1;
    }

    public String getEmi_billpay_report_field_value_2() {
        return emi_billpay_report_field_value_2;
    }

    public void setEmi_billpay_report_field_value_2(String emi_billpay_report_field_value_2) {
        this.emi_billpay_report_field_value_2 = emi_billpay_report_field_value_2;
    }

    public String getEmi_billpay_report_field_value_3() {
        return emi_billpay_report_field_value_3;
    }

    public void setEmi_billpay_report_field_value_3(String emi_billpay_report_field_value_3) {
        this.emi_billpay_report_field_value_3 = emi_billpay_report_field_value_3;
    }

    public String getEmi_billpay_report_field_value_4() {
        return emi_billpay_report_field_value_4;
    }

    public void setEmi_billpay_report_field_value_4(String emi_billpay_report_field_value_4) {
        this.emi_billpay_report_field_value_4 = emi_billpay_report_field_value_4;
    }

    public String getEmi_billpay_report_coustomer_name() {
        return emi_billpay_report_coustomer_name;
    }

    public void setEmi_billpay_report_coustomer_name(String emi_billpay_report_coustomer_name) {
        this.emi_billpay_report_coustomer_name = emi_billpay_report_coustomer_name;
    }

    public String getEmi_billpay_report_txn_id() {
        return emi_billpay_report_txn_id;
    }

    public void setEmi_billpay_report_txn_id(String emi_billpay_report_txn_id) {
        this.emi_billpay_report_txn_id = emi_billpay_report_txn_id;
    }

    public String getEmi_billpay_report_biller_name() {
        return emi_billpay_report_biller_name;
    }

    public void setEmi_billpay_report_biller_name(String emi_billpay_report_biller_name) {
        this.emi_billpay_report_biller_name = emi_billpay_report_biller_name;
    }

    public String getEmi_billpay_report_amount() {
        return emi_billpay_report_amount;
    }

    public void setEmi_billpay_report_amount(String emi_billpay_report_amount) {
        this.emi_billpay_report_amount = emi_billpay_report_amount;
    }

    public String getEmi_billpay_report_date_time() {
        return emi_billpay_report_date_time;
    }

    public void setEmi_billpay_report_date_time(String emi_billpay_report_date_time) {
        this.emi_billpay_report_date_time = emi_billpay_report_date_time;
    }

    public String getEmi_billpay_report_status() {
        return emi_billpay_report_status;
    }

    public void setEmi_billpay_report_status(String emi_billpay_report_status) {
        this.emi_billpay_report_status = emi_billpay_report_status;
    }

    public String getLpg_booking_report_field_name_1() {
        return lpg_booking_report_field_name_1;
    }

    public void setLpg_booking_report_field_name_1(String lpg_booking_report_field_name_1) {
        this.lpg_booking_report_field_name_1 = lpg_booking_report_field_name_1;
    }

    public String getLpg_booking_report_field_name_2() {
        return lpg_booking_report_field_name_2;
    }

    public void setLpg_booking_report_field_name_2(String lpg_booking_report_field_name_2) {
        this.lpg_booking_report_field_name_2 = lpg_booking_report_field_name_2;
    }

    public String getLpg_booking_report_field_name_3() {
        return lpg_booking_report_field_name_3;
    }

    public void setLpg_booking_report_field_name_3(String lpg_booking_report_field_name_3) {
        this.lpg_booking_report_field_name_3 = lpg_booking_report_field_name_3;
    }

    public String getLpg_booking_report_field_name_4() {
        return lpg_booking_report_field_name_4;
    }

    public void setLpg_booking_report_field_name_4(String lpg_booking_report_field_name_4) {
        this.lpg_booking_report_field_name_4 = lpg_booking_report_field_name_4;
    }

    public String getLpg_booking_report_field_value_1() {
        return lpg_booking_report_field_value_1;
    }

    /**
     * Keep this value aligned with field_name_1. The pairing rests only on the shared index.
     */
    public void setLpg_booking_report_field_value_1(String lpg_booking_report_field_value_1) {
        this.lpg_booking_report_field_value_1 = lpg_booking_report_field_value_1;
    }

    public String getLpg_booking_report_field_value_2() {
        return lpg_booking_report_field_value_2;
    }

    public void setLpg_booking_report_field_value_2(String lpg_booking_report_field_value_2) {
        this.lpg_booking_report_field_value_2 = lpg_booking_report_field_value_2;
    }

    public String getLpg_booking_report_field_value_3() {
        return lpg_booking_report_field_value_3;
    }

    public void setLpg_booking_report_field_value_3(String lpg_booking_report_field_value_3) {
        this.lpg_booking_report_field_value_3 = lpg_booking_report_field_value_3;
    }

    public String getLpg_booking_report_field_value_4() {
        return lpg_booking_report_field_value_4;
    }

    public void setLpg_booking_report_field_value_4(String lpg_booking_report_field_value_4) {
        this.lpg_booking_report_field_value_4 = lpg_booking_report_field_value_4;
    }

    public String getLpg_booking_report_coustomer_name() {
        return lpg_booking_report_coustomer_name;
    }

    public void setLpg_booking_report_coustomer_name(String lpg_booking_report_coustomer_name) {
        this.lpg_booking_report_coustomer_name = lpg_booking_report_coustomer_name;
    }

    public String getLpg_booking_report_txn_id() {
        return lpg_booking_report_txn_id;
    }

    public void setLpg_booking_report_txn_id(String lpg_booking_report_txn_id) {
        this.lpg_booking_report_txn_id = lpg_booking_report_txn_id;
    }

    public String getLpg_booking_report_biller_name() {
        return lpg_booking_report_biller_name;
    }

    public void setLpg_booking_report_biller_name(String lpg_booking_report_biller_name) {
        this.lpg_booking_report_biller_name = lpg_booking_report_biller_name;
    }

}
