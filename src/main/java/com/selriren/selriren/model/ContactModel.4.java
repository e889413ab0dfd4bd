package com.selriren.selriren.model;

/**
 * One mutable holder whose String fields span several unrelated record kinds: live train status,
 * PNR details, challan reports, train lists, LIC reports, fund requests and subscription reports.
 * Nothing in the class ties the groups together, so any mix of fields may be set on one instance.
 * Fields that are never set stay null, and every getter hands that null back unchanged.
 */
public class ContactModel {
    /**
     * All fields are declared as String, including the amounts, distances, counts, dates, times
     * and the ones named for JSON. No parsing, trimming or validation happens in this class, so
     * callers must convert and check values themselves. Accessor names follow the field names
     * exactly, spellings like "staion", "josn" and "coustomer" included. Renaming a field without
     * renaming its accessors, or the other way round, breaks callers that use the current method
     * names.
     */
    private String live_train_status_station_code,
            live_train_status_distance,
            live_train_status_departed,
            live_train_status_sch_arrival_time,
            live_train_status_sch_departure_time,
            live_train_status_actual_arrival_time,
            live_train_status_actual_departure_time,

            live_train_status_sch_arrival_date,
            live_train_status_sch_departure_date,

            pnr_details_2_DB_current_coach_id,
            pnr_details_2_DB_current_berth_no,
            pnr_details_2_DB_current_status,

            pnr_details_DB_boarding_staion_code,
            pnr_details_DB_boarding_staion_time,
            pnr_details_DB_pnr_number,
            pnr_details_DB_class,
            pnr_details_DB_train_name,
            pnr_details_DB_train_number,
            pnr_details_DB_date,
            pnr_details_DB_chart_prepared,
            pnr_details_DB_total_passenger,
            pnr_details_DB_reservation_staion_code,

            challan_report_ref_id,
            challan_report_amount,
            challan_report_challan_no,
            challan_report_vehicle_no,
            challan_report_engine_number,
            challan_report_dl_no,
            challan_report_date,
            challan_report_customer_name,
            challan_penalty_amount_json_array,

            train_details_list_train_number,
            train_details_list_train_name,
            train_details_list_source_name,
            train_details_list_destination_name,
            train_details_list_duration,
            train_details_list_departure_time,
            train_details_list_arrival_time,
            train_details_list_availability_josn_object,
            train_details_list_classes_josn_array,

            pnr_details_passengerName,
            pnr_details_currentCoachId,
            pnr_details_currentStatus,
            pnr_details_currentBerthNo,

            lic_report_date_time,
            lic_report_due_date,
            lic_report_biller_name,
            lic_report_srno,
            lic_report_txn_id,
            lic_report_amount,
            lic_report_dispute_status,
            lic_report_coustomer_name,
            lic_report_status,
            lic_report_field_name_1,
            lic_report_field_value_1,
            lic_report_field_name_2,
            lic_report_field_value_2,
            lic_report_field_name_3,
            lic_report_field_value_3,
            lic_report_field_name_4,
            lic_report_field_value_4,

            fund_request_report_from_bank,
            fund_request_report_to_bank,
            fund_request_report_payment_mode,
            fund_request_report_transaction_number,
            fund_request_report_transaction_date,
            fund_request_report_amount,
            fund_request_report_remark,
            fund_request_report_request_date,
            fund_request_report_status,
            fund_request_report_admin_remark,
            fund_request_report_photo,

            subscription_report_field_name_1,
            subscription_report_field_name_2,
            subscription_report_field_name_3,
            subscription_report_field_name_4;

    /**
     * Holds the date exactly as it was set. No date format is enforced here, so comparing or
     * sorting these strings only gives date order if every writer uses the same format.
     */
    public String getLive_train_status_sch_arrival_date() {
        return live_train_status_sch_arrival_date;
    }

    public void setLive_train_status_sch_arrival_date(String live_train_status_sch_arrival_date) {
        this.live_train_status_sch_arrival_date = live_train_status_sch_arrival_date;
    }

    public String getLive_train_status_sch_departure_date() {
        return live_train_status_sch_departure_date;
    }

    public void setLive_train_status_sch_departure_date(String live_train_status_sch_departure_date) {
        this.live_train_status_sch_departure_date = live_train_status_sch_departure_date;
    }

    /**
     * Kept separate from the scheduled time, so a caller can compare scheduled and actual times.
     * Both are plain strings, so computing a delay needs parsing outside this class.
     */
    public String getLive_train_status_actual_arrival_time() {
        return live_train_status_actual_arrival_time;
    }

    public void setLive_train_status_actual_arrival_time(String live_train_status_actual_arrival_time) {
        this.live_train_status_actual_arrival_time = live_train_status_actual_arrival_time;
    }

    public String getLive_train_status_actual_departure_time() {
        return live_train_status_actual_departure_time;
    }

    public void setLive_train_status_actual_departure_time(String live_train_status_actual_departure_time) {
        this.live_train_status_actual_departure_time = live_train_status_actual_departure_time;
    }

    public String getLive_train_status_sch_arrival_time() {
        return live_train_status_sch_arrival_time;
    }

    public void setLive_train_status_sch_arrival_time(String live_train_status_sch_arrival_time) {
        this.live_train_status_sch_arrival_time = live_train_status_sch_arrival_time;
    }

    public String getLive_train_status_sch_departure_time() {
        return live_train_status_sch_departure_time;
    }

    public void setLive_train_status_sch_departure_time(String live_train_status_sch_departure_time) {
        this.live_train_status_sch_departure_time = live_train_status_sch_departure_time;
    }

    public String getLive_train_status_station_code() {
        return live_train_status_station_code;
    }

    public void setLive_train_status_station_code(String live_train_status_station_code) {
        this.live_train_status_station_code = live_train_status_station_code;
    }

    /**
     * The distance is text. Arithmetic needs a numeric parse, which fails on empty, null or
     * non-numeric input.
     */
    public String getLive_train_status_distance() {
        return live_train_status_distance;
    }

    public void setLive_train_status_distance(String live_train_status_distance) {
        this.live_train_status_distance = live_train_status_distance;
    }

    /**
     * This is a String, not a boolean. Any flag value the caller stores comes back verbatim, and a
     * null means it was never set.
     */
    public String getLive_train_status_departed() {
        return live_train_status_departed;
    }

    public void setLive_train_status_departed(String live_train_status_departed) {
        this.live_train_status_departed = live_train_status_departed;
    }

    /**
     * These fields, marked "_2_DB", are kept apart from the pnr_details_current* fields further
     * down. Setting one group never updates the other.
     */
    public String getPnr_details_2_DB_current_berth_no() {
        return pnr_details_2_DB_current_berth_no;
    }

    public void setPnr_details_2_DB_current_berth_no(String pnr_details_2_DB_current_berth_no) {
        this.pnr_details_2_DB_current_berth_no = pnr_details_2_DB_current_berth_no;
    }

    public String getPnr_details_2_DB_current_coach_id() {
        return pnr_details_2_DB_current_coach_id;
    }

    public void setPnr_details_2_DB_current_coach_id(String pnr_details_2_DB_current_coach_id) {
        this.pnr_details_2_DB_current_coach_id = pnr_details_2_DB_current_coach_id;
    }

    public String getPnr_details_2_DB_current_status() {
        return pnr_details_2_DB_current_status;
    }

    public void setPnr_details_2_DB_current_status(String pnr_details_2_DB_current_status) {
        this.pnr_details_2_DB_current_status = pnr_details_2_DB_current_status;
    }

    /**
     * The passenger count is stored as text. Using it as a loop bound or list size needs an
     * integer parse, and the caller must handle null or malformed values.
     */
    public String getPnr_details_DB_total_passenger() {
        return pnr_details_DB_total_passenger;
    }

    public void setPnr_details_DB_total_passenger(String pnr_details_DB_total_passenger) {
        this.pnr_details_DB_total_passenger = pnr_details_DB_total_passenger;
    }

    public String getPnr_details_DB_boarding_staion_time() {
        return pnr_details_DB_boarding_staion_time;
    }

    public void setPnr_details_DB_boarding_staion_time(String pnr_details_DB_boarding_staion_time) {
        this.pnr_details_DB_boarding_staion_time = pnr_details_DB_boarding_staion_time;
    }

    public String getPnr_details_DB_pnr_number() {
        return pnr_details_DB_pnr_number;
    }

    public void setPnr_details_DB_pnr_number(String pnr_details_DB_pnr_number) {
        this.pnr_details_DB_pnr_number = pnr_details_DB_pnr_number;
    }

    public String getPnr_details_DB_class() {
        return pnr_details_DB_class;
    }

    public void setPnr_details_DB_class(String pnr_details_DB_class) {
        this.pnr_details_DB_class = pnr_details_DB_class;
    }

    public String getPnr_details_DB_train_name() {
        return pnr_details_DB_train_name;
    }

    public void setPnr_details_DB_train_name(String pnr_details_DB_train_name) {
        this.pnr_details_DB_train_name = pnr_details_DB_train_name;
    }

    public String getPnr_details_DB_train_number() {
        return pnr_details_DB_train_number;
    }

    public void setPnr_details_DB_train_number(String pnr_details_DB_train_number) {
        this.pnr_details_DB_train_number = pnr_details_DB_train_number;
    }

    public String getPnr_details_DB_date() {
        return pnr_details_DB_date;
    }

    public void setPnr_details_DB_date(String pnr_details_DB_date) {
        this.pnr_details_DB_date = pnr_details_DB_date;
    }

    /**
     * The chart state is kept as the exact string that was set. Any check on it is a string
     * comparison against whatever values the writer uses.
     */
    public String getPnr_details_DB_chart_prepared() {
        return pnr_details_DB_chart_prepared;
    }

    public void setPnr_details_DB_chart_prepared(String pnr_details_DB_chart_prepared) {
        this.pnr_details_DB_chart_prepared = pnr_details_DB_chart_prepared;
    }

    public String getPnr_details_DB_boarding_staion_code() {
        return pnr_details_DB_boarding_staion_code;
    }

    public void setPnr_details_DB_boarding_staion_code(String pnr_details_DB_boarding_staion_code) {
        this.pnr_details_DB_boarding_staion_code = pnr_details_DB_boarding_staion_code;
    }

    public String getPnr_details_DB_reservation_staion_code() {
        return pnr_details_DB_reservation_staion_code;
    }

    public void setPnr_details_DB_reservation_staion_code(String pnr_details_DB_reservation_staion_code) {
        this.pnr_details_DB_reservation_staion_code = pnr_details_DB_reservation_staion_code;
    }

    public String getChallan_report_ref_id() {
        return challan_report_ref_id;
    }

    public void setChallan_report_ref_id(String challan_report_ref_id) {
        this.challan_report_ref_id = challan_report_ref_id;
    }

    /**
     * The amount is text, so no rounding or currency handling happens here. Summing amounts needs
     * a numeric conversion outside this class.
     */
    public String getChallan_report_amount() {
        return challan_report_amount;
    }

    public void setChallan_report_amount(String challan_report_amount) {
        this.challan_report_amount = challan_report_amount;
    }

    public String getChallan_report_challan_no() {
        return challan_report_challan_no;
    }

    public void setChallan_report_challan_no(String challan_report_challan_no) {
        this.challan_report_challan_no = challan_report_challan_no;
    }

    public String getChallan_report_vehicle_no() {
        return challan_report_vehicle_no;
    }

    public void setChallan_report_vehicle_no(String challan_report_vehicle_no) {
        this.challan_report_vehicle_no = challan_report_vehicle_no;
    }

    public String getChallan_report_engine_number() {
        return challan_report_engine_number;
    }

    public void setChallan_report_engine_number(String challan_report_engine_number) {
        this.challan_report_engine_number = challan_report_engine_number;
    }

    public String getChallan_report_dl_no() {
        return challan_report_dl_no;
    }

    public void setChallan_report_dl_no(String challan_report_dl_no) {
        this.challan_report_dl_no = challan_report_dl_no;
    }

    public String getChallan_report_date() {
        return challan_report_date;
    }

    public void setChallan_report_date(String challan_report_date) {
        this.challan_report_date = challan_report_date;
    }

    public String getChallan_report_customer_name() {
        return challan_report_customer_name;
    }

    public void setChallan_report_customer_name(String challan_report_customer_name) {
        this.challan_report_customer_name = challan_report_customer_name;
    }

    /**
     * This holds raw text that callers presumably parse as a JSON array. The class never checks
     * that the text is well-formed, so a parse can fail at the point of use.
     */
    public String getChallan_penalty_amount_json_array() {
        return challan_penalty_amount_json_array;
    }

    public void setChallan_penalty_amount_json_array(String challan_penalty_amount_json_array) {
        this.challan_penalty_amount_json_array = challan_penalty_amount_json_array;
    }

    /**
     * This is raw text stored unchanged. Any JSON parsing, and handling of null or malformed
     * content, is left to the caller.
     */
    public String getTrain_details_list_availability_josn_object() {
        return train_details_list_availability_josn_object;
    }

    public void setTrain_details_list_availability_josn_object(String train_details_list_availability_josn_object) {
        this.train_details_list_availability_josn_object = train_details_list_availability_josn_object;
    }

    /**
     * This is the same as the availability field: the text is stored as given, and the caller
     * decodes it.
     */
    public String getTrain_details_list_classes_josn_array() {
        return train_details_list_classes_josn_array;
    }

    public void setTrain_details_list_classes_josn_array(String train_details_list_classes_josn_array) {
        this.train_details_list_classes_josn_array = train_details_list_classes_josn_array;
    }

    public String getTrain_details_list_departure_time() {
        return train_details_list_departure_time;
    }

    public void setTrain_details_list_departure_time(String train_details_list_departure_time) {
        this.train_details_list_departure_time = train_details_list_departure_time;
    }

    public String getTrain_details_list_arrival_time() {
        return train_details_list_arrival_time;
    }

    public void setTrain_details_list_arrival_time(String train_details_list_arrival_time) {
        this.train_details_list_arrival_time = train_details_list_arrival_time;
    }

    public String getTrain_details_list_train_name() {
        return train_details_list_train_name;
    }

    public void setTrain_details_list_train_name(String train_details_list_train_name) {
        this.train_details_list_train_name = train_details_list_train_name;
    }

    public String getTrain_details_list_train_number() {
        return train_details_list_train_number;
    }

    public void setTrain_details_list_train_number(String train_details_list_train_number) {
        this.train_details_list_train_number = train_details_list_train_number;
    }

    public String getTrain_details_list_source_name() {
        return train_details_list_source_name;
    }

    public void setTrain_details_list_source_name(String train_details_list_source_name) {
        this.train_details_list_source_name = train_details_list_source_name;
    }

    public String getTrain_details_list_destination_name() {
        return train_details_list_destination_name;
    }

    public void setTrain_details_list_destination_name(String train_details_list_destination_name) {
        this.train_details_list_destination_name = train_details_list_destination_name;
    }

    /**
     * The duration is stored exactly as it was set. No unit or format is implied by this class.
     */
    public String getTrain_details_list_duration() {
        return train_details_list_duration;
    }

    public void setTrain_details_list_duration(String train_details_list_duration) {
        this.train_details_list_duration = train_details_list_duration;
    }

    /**
     * This field is independent of pnr_details_2_DB_current_berth_no. The two are never synced.
     */
    public String getPnr_details_currentBerthNo() {
        return pnr_details_currentBerthNo;
    }

    public void setPnr_details_currentBerthNo(String pnr_details_currentBerthNo) {
        this.pnr_details_currentBerthNo = pnr_details_currentBerthNo;
    }

    public String getPnr_details_currentCoachId() {
        return pnr_details_currentCoachId;
    }

    public void setPnr_details_currentCoachId(String pnr_details_currentCoachId) {
        this.pnr_details_currentCoachId = pnr_details_currentCoachId;
    }

    public String getPnr_details_currentStatus() {
        return pnr_details_currentStatus;
    }

    public void setPnr_details_currentStatus(String pnr_details_currentStatus) {
        this.pnr_details_currentStatus = pnr_details_currentStatus;
    }

    public String getPnr_details_passengerName() {
        return pnr_details_passengerName;
    }

    public void setPnr_details_passengerName(String pnr_details_passengerName) {
        this.pnr_details_passengerName = pnr_details_passengerName;
    }

    public String getLic_report_due_date() {
        return lic_report_due_date;
    }

    public void setLic_report_due_date(String lic_report_due_date) {
        this.lic_report_due_date = lic_report_due_date;
    }

    /**
     * The numbered name and value fields form pairs only by shared suffix, for example
     * field_name_2 with field_value_2. Nothing enforces that both members of a pair are set, so a
     * name can be present with a null value.
     */
    public String getLic_report_field_name_1() {
        return lic_report_field_name_1;
    }

    public void setLic_report_field_name_1(String lic_report_field_name_1) {
        this.lic_report_field_name_1 = lic_report_field_name_1;
    }

    public String getLic_report_field_name_2() {
        return lic_report_field_name_2;
    }

    public void setLic_report_field_name_2(String lic_report_field_name_2) {
        this.lic_report_field_name_2 = lic_report_field_name_2;
    }

    public String getLic_report_field_name_3() {
        return lic_report_field_name_3;
    }

    public void setLic_report_field_name_3(String lic_report_field_name_3) {
        this.lic_report_field_name_3 = lic_report_field_name_3;
    }

    public String getLic_report_field_name_4() {
        return lic_report_field_name_4;
    }

    public void setLic_report_field_name_4(String lic_report_field_name_4) {
        this.lic_report_field_name_4 = lic_report_field_name_4;
    }

    public String getLic_report_field_value_1() {
        return lic_report_field_value_1;
    }

    public void setLic_report_field_value_1(String lic_report_field_value_1) {
        this.lic_report_field_value_1 = lic_report_field_value_1;
    }

    public String getLic_report_field_value_2() {
        return lic_report_field_value_2;
    }

    public void setLic_report_field_value_2(String lic_report_field_value_2) {
        this.lic_report_field_value_2 = lic_report_field_value_2;
    }

    public String getLic_report_field_value_3() {
        return lic_report_field_value_3;
    }

    public void setLic_report_field_value_3(String lic_report_field_value_3) {
        this.lic_report_field_value_3 = lic_report_field_value_3;
    }

    public String getLic_report_field_value_4() {
        return lic_report_field_value_4;
    }

    public void setLic_report_field_value_4(String lic_report_field_value_4) {
        this.lic_report_field_value_4 = lic_report_field_value_4;
    }

    public String getLic_report_coustomer_name() {
        return lic_report_coustomer_name;
    }

    public void setLic_report_coustomer_name(String lic_report_coustomer_name) {
        this.lic_report_coustomer_name = lic_report_coustomer_name;
    }

    public String getLic_report_txn_id() {
        return lic_report_txn_id;
    }

    public void setLic_report_txn_id(String lic_report_txn_id) {
        this.lic_report_txn_id = lic_report_txn_id;
    }

    public String getLic_report_biller_name() {
        return lic_report_biller_name;
    }

    public void setLic_report_biller_name(String lic_report_biller_name) {
        this.lic_report_biller_name = lic_report_biller_name;
    }

    public String getLic_report_amount() {
        return lic_report_amount;
    }

    public void setLic_report_amount(String lic_report_amount) {
        this.lic_report_amount = lic_report_amount;
    }

    public String getLic_report_date_time() {
        return lic_report_date_time;
    }

    public void setLic_report_date_time(String lic_report_date_time) {
        this.lic_report_date_time = lic_report_date_time;
    }

    public String getLic_report_status() {
        return lic_report_status;
    }

    public void setLic_report_status(String lic_report_status) {
        this.lic_report_status = lic_report_status;
    }

    public String getLic_report_dispute_status() {
        return lic_report_dispute_status;
    }

    public void setLic_report_dispute_status(String lic_report_dispute_status) {
        this.lic_report_dispute_status = lic_report_dispute_status;
    }

    /**
     * The serial number is kept as text, so sorting on it is lexical. For example, "10" sorts
     * before "9".
     */
    public String getLic_report_srno() {
        return lic_report_srno;
    }

    public void setLic_report_srno(String lic_report_srno) {
        this.lic_report_srno = lic_report_srno;
    }

    public String getFund_request_report_from_bank() {
        return fund_request_report_from_bank;
    }

    public void setFund_request_report_from_bank(String fund_request_report_from_bank) {
        this.fund_request_report_from_bank = fund_request_report_from_bank;
    }

    public String getFund_request_report_to_bank() {
        return fund_request_report_to_bank;
    }

    public void setFund_request_report_to_bank(String fund_request_report_to_bank) {
        this.fund_request_report_to_bank = fund_request_report_to_bank;
    }

    public String getFund_request_report_payment_mode() {
        return fund_request_report_payment_mode;
    }

    public void setFund_request_report_payment_mode(String fund_request_report_payment_mode) {
        this.fund_request_report_payment_mode = fund_request_report_payment_mode;
    }

    public String getFund_request_report_transaction_number() {
        return fund_request_report_transaction_number;
    }

    public void setFund_request_report_transaction_number(String fund_request_report_transaction_number) {
        this.fund_request_report_transaction_number = fund_request_report_transaction_number;
    }

    public String getFund_request_report_transaction_date() {
        return fund_request_report_transaction_date;
    }

    public void setFund_request_report_transaction_date(String fund_request_report_transaction_date) {
        this.fund_request_report_transaction_date = fund_request_report_transaction_date;
    }

    /**
     * This is text like the other amounts. A numeric parse is needed before any total or
     * comparison.
     */
    public String getFund_request_report_amount() {
        return fund_request_report_amount;
    }

    public void setFund_request_report_amount(String fund_request_report_amount) {
        this.fund_request_report_amount = fund_request_report_amount;
    }

    public String getFund_request_report_remark() {
        return fund_request_report_remark;
    }

    public void setFund_request_report_remark(String fund_request_report_remark) {
        this.fund_request_report_remark = fund_request_report_remark;
    }

    public String getFund_request_report_request_date() {
        return fund_request_report_request_date;
    }

    public void setFund_request_report_request_date(String fund_request_report_request_date) {
        this.fund_request_report_request_date = fund_request_report_request_date;
    }

    public String getFund_request_report_status() {
        return fund_request_report_status;
    }

    public void setFund_request_report_status(String fund_request_report_status) {
        this.fund_request_report_status = fund_request_report_status;
    }

    public String getFund_request_report_admin_remark() {
        return fund_request_report_admin_remark;
    }

    public void setFund_request_report_admin_remark(String fund_request_report_admin_remark) {
        this.fund_request_report_admin_remark = fund_request_report_admin_remark;
    }

    /**
     * The photo field holds whatever string the writer supplied. No loading or decoding of the
     * content happens here.
     */
    public String getFund_request_report_photo() {
        return fund_request_report_photo;
    }

    public void setFund_request_report_photo(String fund_request_report_photo) {
        this.fund_request_report_photo = fund_request_report_photo;
    }

    /**
     * These four fields are names only, with no value fields stored alongside them in this class.
     */
    public String getSubscription_report_field_name_1() {
        return subscription_report_field_name_1;
    }

    public void setSubscription_report_field_name_1(String subscription_report_field_name_1) {
        this.subscription_report_field_name_1 = subscription_report_field_name_1;
    }

    public String getSubscription_report_field_name_2() {
        return subscription_report_field_name_2;
    }

    public void setSubscription_report_field_name_2(String subscription_report_field_name_2) {
        this.subscription_report_field_name_2 = subscription_report_field_name_2;
    }

    public String getSubscription_report_field_name_3() {
        return subscription_report_field_name_3;
    }

    public void setSubscription_report_field_name_3(String subscription_report_field_name_3) {
        this.subscription_report_field_name_3 = subscription_report_field_name_3;
    }

    public String getSubscription_report_field_name_4() {
        return subscription_report_field_name_4;
    }

    public void setSubscription_report_field_name_4(String subscription_report_field_name_4) {
        this.subscription_report_field_name_4 = subscription_report_field_name_4;
    }
}
