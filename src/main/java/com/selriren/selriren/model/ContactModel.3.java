package com.selriren.selriren.model;

/**
 * Holds, among others, the fields and the getters and setters for the CoWIN, voter,
 * Aadhaar, ration card, scratch card, FD, gas and live train status data.
 */
public class ContactModel {
    /**
     * Every field in this class is a String that stays null until its setter is called. Setters
     * store the value exactly as given, with no trimming, parsing or checks, so empty or null
     * input is kept as is.
     */
    private String cowin_memberList_name;

    public void setCowin_memberList_name(String cowin_memberList_name) {
        this.cowin_memberList_name = cowin_memberList_name;
    }

    /**
     * The birth year is kept as text. Any caller that needs it as a number has to parse it and
     * handle null, empty or non-numeric values itself.
     */
    private String cowin_memberList_birth_year;

    public String getCowin_memberList_birth_year() {
        return cowin_memberList_birth_year;
    }

    public void setCowin_memberList_birth_year(String cowin_memberList_birth_year) {
        this.cowin_memberList_birth_year = cowin_memberList_birth_year;
    }

    private String cowin_memberList_photo_id_type;

    public String getCowin_memberList_photo_id_type() {
        return cowin_memberList_photo_id_type;
    }

    public void setCowin_memberList_photo_id_type(String cowin_memberList_photo_id_type) {
        this.cowin_memberList_photo_id_type = cowin_memberList_photo_id_type;
    }

    private String cowin_memberList_photo_id_number;

    public String getCowin_memberList_photo_id_number() {
        return cowin_memberList_photo_id_number;
    }

    public void setCowin_memberList_photo_id_number(String cowin_memberList_photo_id_number) {
        this.cowin_memberList_photo_id_number = cowin_memberList_photo_id_number;
    }

    private String cowin_memberList_vaccination_status;

    public String getCowin_memberList_vaccination_status() {
        return cowin_memberList_vaccination_status;
    }

    public void setCowin_memberList_vaccination_status(String cowin_memberList_vaccination_status) {
        this.cowin_memberList_vaccination_status = cowin_memberList_vaccination_status;
    }

    private String cowin_memberList_vaccine;

    public String getCowin_memberList_vaccine() {
        return cowin_memberList_vaccine;
    }

    public void setCowin_memberList_vaccine(String cowin_memberList_vaccine) {
        this.cowin_memberList_vaccine = cowin_memberList_vaccine;
    }

    /**
     * Dose dates are plain strings with no format enforced here. Comparing or sorting them as
     * strings only works if every producer uses the same fixed-width format.
     */
    private String cowin_memberList_dose1_date;

    public String getCowin_memberList_dose1_date() {
        return cowin_memberList_dose1_date;
    }

    public void setCowin_memberList_dose1_date(String cowin_memberList_dose1_date) {
        this.cowin_memberList_dose1_date = cowin_memberList_dose1_date;
    }

    private String cowin_memberList_dose2_date;

    public String getCowin_memberList_dose2_date() {
        return cowin_memberList_dose2_date;
    }

    public void setCowin_memberList_dose2_date(String cowin_memberList_dose2_date) {
        this.cowin_memberList_dose2_date = cowin_memberList_dose2_date;
    }

    private String cowin_memberList_appointments;

    public String getCowin_memberList_appointments() {
        return cowin_memberList_appointments;
    }

    public void setCowin_memberList_appointments(String cowin_memberList_appointments) {
        this.cowin_memberList_appointments = cowin_memberList_appointments;
    }

    /**
     * The constituency, polling station, part and serial numbers are held as text, so leading
     * zeros survive. Converting them to numbers would drop those zeros and could change how they
     * display or match.
     */
    private String voter_details_assembly_constituency_number;

    public String getVoter_details_assembly_constituency_number() {
        return voter_details_assembly_constituency_number;
    }

    public void setVoter_details_assembly_constituency_number(String voter_details_assembly_constituency_number) {
        this.voter_details_assembly_constituency_number = voter_details_assembly_constituency_number;
    }

    private String voter_details_polling_station_number;

    public String getVoter_details_polling_station_number() {
        return voter_details_polling_station_number;
    }

    public void setVoter_details_polling_station_number(String voter_details_polling_station_number) {
        this.voter_details_polling_station_number = voter_details_polling_station_number;
    }

    private String voter_details_part_name;

    public String getVoter_details_part_name() {
        return voter_details_part_name;
    }

    public void setVoter_details_part_name(String voter_details_part_name) {
        this.voter_details_part_name = voter_details_part_name;
    }

    private String voter_details_part_number;

    public String getVoter_details_part_number() {
        return voter_details_part_number;
    }

    public void setVoter_details_part_number(String voter_details_part_number) {
        this.voter_details_part_number = voter_details_part_number;
    }

    private String voter_details_serial_number;

    public String getVoter_details_serial_number() {
        return voter_details_serial_number;
    }

    public void setVoter_details_serial_number(String voter_details_serial_number) {
        this.voter_details_serial_number = voter_details_serial_number;
    }

    /**
     * The Hindi name fields hold non-ASCII text. Anything that writes or sends these values needs
     * a Unicode-capable encoding such as UTF-8 to keep them intact.
     */
    private String voter_details_hindi_relative_name;

    public String getVoter_details_hindi_relative_name() {
        return voter_details_hindi_relative_name;
    }

    public void setVoter_details_hindi_relative_name(String voter_details_hindi_relative_name) {
        this.voter_details_hindi_relative_name = voter_details_hindi_relative_name;
    }

    private String voter_details_hindi_voter_name;

    public String getVoter_details_hindi_voter_name() {
        return voter_details_hindi_voter_name;
    }

    public void setVoter_details_hindi_voter_name(String voter_details_hindi_voter_name) {
        this.voter_details_hindi_voter_name = voter_details_hindi_voter_name;
    }

    private String voter_details_epic_number;

    public String getVoter_details_epic_number() {
        return voter_details_epic_number;
    }

    public void setVoter_details_epic_number(String voter_details_epic_number) {
        this.voter_details_epic_number = voter_details_epic_number;
    }

    private String voter_details_voter_name;

    public String getVoter_details_voter_name() {
        return voter_details_voter_name;
    }

    public void setVoter_details_voter_name(String voter_details_voter_name) {
        this.voter_details_voter_name = voter_details_voter_name;
    }

    /**
     * The age is a String, not an int, so no range is checked. A value like "abc" or "" is
     * accepted and stored unchanged.
     */
    private String voter_details_voter_age;

    public String getVoter_details_voter_age() {
        return voter_details_voter_age;
    }

    public void setVoter_details_voter_age(String voter_details_voter_age) {
        this.voter_details_voter_age = voter_details_voter_age;
    }

    private String voter_details_relative_name;

    public String getVoter_details_relative_name() {
        return voter_details_relative_name;
    }

    public void setVoter_details_relative_name(String voter_details_relative_name) {
        this.voter_details_relative_name = voter_details_relative_name;
    }

    private String voter_details_state;

    public String getVoter_details_state() {
        return voter_details_state;
    }

    public void setVoter_details_state(String voter_details_state) {
        this.voter_details_state = voter_details_state;
    }

    private String voter_details_district;

    public String getVoter_details_district() {
        return voter_details_district;
    }

    public void setVoter_details_district(String voter_details_district) {
        this.voter_details_district = voter_details_district;
    }

    private String voter_details_polling_station;

    public String getVoter_details_polling_station() {
        return voter_details_polling_station;
    }

    public void setVoter_details_polling_station(String voter_details_polling_station) {
        this.voter_details_polling_station = voter_details_polling_station;
    }

    private String voter_details_assembly_constituency;

    public String getVoter_details_assembly_constituency() {
        return voter_details_assembly_constituency;
    }

    public void setVoter_details_assembly_constituency(String voter_details_assembly_constituency) {
        this.voter_details_assembly_constituency = voter_details_assembly_constituency;
    }

    private String voter_details_parliamentary_constituency;

    public String getVoter_details_parliamentary_constituency() {
        return voter_details_parliamentary_constituency;
    }

    public void setVoter_details_parliamentary_constituency(String voter_details_parliamentary_constituency) {
        this.voter_details_parliamentary_constituency = voter_details_parliamentary_constituency;
    }

    /**
     * The Aadhaar update fields hold personal data (name, mobile, email, date of birth, gender,
     * address). This object exposes all of them through public getters with no masking.
     */
    private String aadhar_update_report_urn;

    public String getAadhar_update_report_urn() {
        return aadhar_update_report_urn;
    }

    public void setAadhar_update_report_urn(String aadhar_update_report_urn) {
        this.aadhar_update_report_urn = aadhar_update_report_urn;
    }

    private String aadhar_update_report_date_of_update;

    public String getAadhar_update_report_date_of_update() {
        return aadhar_update_report_date_of_update;
    }

    public void setAadhar_update_report_date_of_update(String aadhar_update_report_date_of_update) {
        this.aadhar_update_report_date_of_update = aadhar_update_report_date_of_update;
    }

    private String aadhar_update_report_name;

    public String getAadhar_update_report_name() {
        return aadhar_update_report_name;
    }

    public void setAadhar_update_report_name(String aadhar_update_report_name) {
        this.aadhar_update_report_name = aadhar_update_report_name;
    }

    private String aadhar_update_report_mobile_number;

    public String getAadhar_update_report_mobile_number() {
        return aadhar_update_report_mobile_number;
    }

    public void setAadhar_update_report_mobile_number(String aadhar_update_report_mobile_number) {
        this.aadhar_update_report_mobile_number = aadhar_update_report_mobile_number;
    }

    private String aadhar_update_report_email;

    public String getAadhar_update_report_email() {
        return aadhar_update_report_email;
    }

    public void setAadhar_update_report_email(String aadhar_update_report_email) {
        this.aadhar_update_report_email = aadhar_update_report_email;
    }

    private String aadhar_update_report_dob;

    public String getAadhar_update_report_dob() {
        return aadhar_update_report_dob;
    }

    public void setAadhar_update_report_dob(String aadhar_update_report_dob) {
        this.aadhar_update_report_dob = aadhar_update_report_dob;
    }

    private String aadhar_update_report_gender;

    public String getAadhar_update_report_gender() {
        return aadhar_update_report_gender;
    }

    public void setAadhar_update_report_gender(String aadhar_update_report_gender) {
        this.aadhar_update_report_gender = aadhar_update_report_gender;
    }

    private String aadhar_update_report_address;

    public String getAadhar_update_report_address() {
        return aadhar_update_report_address;
    }

    public void setAadhar_update_report_address(String aadhar_update_report_address) {
        this.aadhar_update_report_address = aadhar_update_report_address;
    }

    /**
     * The profile image is a String, so it holds whatever text form the producer supplies. This
     * class does not decode or check it.
     */
    private String aadhar_update_report_profile_image;

    public String getAadhar_update_report_profile_image() {
        return aadhar_update_report_profile_image;
    }

    public void setAadhar_update_report_profile_image(String aadhar_update_report_profile_image) {
        this.aadhar_update_report_profile_image = aadhar_update_report_profile_image;
    }

    private String voter_check_status_ref_id;

    public String getVoter_check_status_ref_id() {
        return voter_check_status_ref_id;
    }

    public void setVoter_check_status_ref_id(String voter_check_status_ref_id) {
        this.voter_check_status_ref_id = voter_check_status_ref_id;
    }

    private String voter_check_status_date;

    public String getVoter_check_status_date() {
        return voter_check_status_date;
    }

    public void setVoter_check_status_date(String voter_check_status_date) {
        this.voter_check_status_date = voter_check_status_date;
    }

    private String voter_check_status_full_name;

    public String getVoter_check_status_full_name() {
        return voter_check_status_full_name;
    }

    public void setVoter_check_status_full_name(String voter_check_status_full_name) {
        this.voter_check_status_full_name = voter_check_status_full_name;
    }

    private String ration_card_report_updated_on;

    public String getRation_card_report_updated_on() {
        return ration_card_report_updated_on;
    }

    public void setRation_card_report_updated_on(String ration_card_report_updated_on) {
        this.ration_card_report_updated_on = ration_card_report_updated_on;
    }

    private String ration_card_report_home_state_name;

    public String getRation_card_report_home_state_name() {
        return ration_card_report_home_state_name;
    }

    public void setRation_card_report_home_state_name(String ration_card_report_home_state_name) {
        this.ration_card_report_home_state_name = ration_card_report_home_state_name;
    }

    private String ration_card_report_sale_fps_id;

    public String getRation_card_report_sale_fps_id() {
        return ration_card_report_sale_fps_id;
    }

    public void setRation_card_report_sale_fps_id(String ration_card_report_sale_fps_id) {
        this.ration_card_report_sale_fps_id = ration_card_report_sale_fps_id;
    }

    private String ration_card_report_receipt_id;

    public String getRation_card_report_receipt_id() {
        return ration_card_report_receipt_id;
    }

    public void setRation_card_report_receipt_id(String ration_card_report_receipt_id) {
        this.ration_card_report_receipt_id = ration_card_report_receipt_id;
    }

    private String ration_card_report_member_name;

    public String getRation_card_report_member_name() {
        return ration_card_report_member_name;
    }

    public void setRation_card_report_member_name(String ration_card_report_member_name) {
        this.ration_card_report_member_name = ration_card_report_member_name;
    }

    /**
     * Rice and wheat quantities are text. Any arithmetic on them has to parse them first and
     * decide what an empty or null value means.
     */
    private String ration_card_report_rice;

    public String getRation_card_report_rice() {
        return ration_card_report_rice;
    }

    public void setRation_card_report_rice(String ration_card_report_rice) {
        this.ration_card_report_rice = ration_card_report_rice;
    }

    private String ration_card_report_scheme_name;

    public String getRation_card_report_scheme_name() {
        return ration_card_report_scheme_name;
    }

    public void setRation_card_report_scheme_name(String ration_card_report_scheme_name) {
        this.ration_card_report_scheme_name = ration_card_report_scheme_name;
    }

    private String ration_card_report_sale_state_name;

    public String getRation_card_report_sale_state_name() {
        return ration_card_report_sale_state_name;
    }

    public void setRation_card_report_sale_state_name(String ration_card_report_sale_state_name) {
        this.ration_card_report_sale_state_name = ration_card_report_sale_state_name;
    }

    private String ration_card_report_wheat;

    public String getRation_card_report_wheat() {
        return ration_card_report_wheat;
    }

    public void setRation_card_report_wheat(String ration_card_report_wheat) {
        this.ration_card_report_wheat = ration_card_report_wheat;
    }

    private String ration_card_family_details_member_id;

    public String getRation_card_family_details_member_id() {
        return ration_card_family_details_member_id;
    }

    public void setRation_card_family_details_member_id(String ration_card_family_details_member_id) {
        this.ration_card_family_details_member_id = ration_card_family_details_member_id;
    }

    private String ration_card_family_details_uid;

    public String getRation_card_family_details_uid() {
        return ration_card_family_details_uid;
    }

    public void setRation_card_family_details_uid(String ration_card_family_details_uid) {
        this.ration_card_family_details_uid = ration_card_family_details_uid;
    }

    /**
     * The getter and setter names follow the field name's spelling, so renaming the field also
     * changes the accessor names. Any code or mapping that finds properties by name would then
     * need updating.
     */
    private String ration_card_family_details_member_releationship_name;

    public String getRation_card_family_details_member_releationship_name() {
        return ration_card_family_details_member_releationship_name;
    }

    public void setRation_card_family_details_member_releationship_name(String ration_card_family_details_member_releationship_name) {
        this.ration_card_family_details_member_releationship_name = ration_card_family_details_member_releationship_name;
    }

    private String ration_card_family_details_member_name;

    public String getRation_card_family_details_member_name() {
        return ration_card_family_details_member_name;
    }

    public void setRation_card_family_details_member_name(String ration_card_family_details_member_name) {
        this.ration_card_family_details_member_name = ration_card_family_details_member_name;
    }

    private String scratch_card_report_scratch_number;

    public String getScratch_card_report_scratch_number() {
        return scratch_card_report_scratch_number;
    }

    public void setScratch_card_report_scratch_number(String scratch_card_report_scratch_number) {
        this.scratch_card_report_scratch_number = scratch_card_report_scratch_number;
    }

    /**
     * The scratch card amount is a String, so no currency scale or rounding applies here. Summing
     * such values needs explicit parsing, ideally into BigDecimal, to avoid floating-point error.
     */
    private String scratch_card_report_scratch_amount;

    public String getScratch_card_report_scratch_amount() {
        return scratch_card_report_scratch_amount;
    }

    public void setScratch_card_report_scratch_amount(String scratch_card_report_scratch_amount) {
        this.scratch_card_report_scratch_amount = scratch_card_report_scratch_amount;
    }

    private String scratch_card_report_scratch_date;

    public String getScratch_card_report_scratch_date() {
        return scratch_card_report_scratch_date;
    }

    public void setScratch_card_report_scratch_date(String scratch_card_report_scratch_date) {
        this.scratch_card_report_scratch_date = scratch_card_report_scratch_date;
    }

    private String fd_report_fd_txn_id;

    public String getFd_report_fd_txn_id() {
        return fd_report_fd_txn_id;
    }

    public void setFd_report_fd_txn_id(String fd_report_fd_txn_id) {
        this.fd_report_fd_txn_id = fd_report_fd_txn_id;
    }

    private String fd_report_fd_id;

    public String getFd_report_fd_id() {
        return fd_report_fd_id;
    }

    public void setFd_report_fd_id(String fd_report_fd_id) {
        this.fd_report_fd_id = fd_report_fd_id;
    }

    /**
     * FD amount and interest are stored as text without validation. A negative, empty or malformed
     * value passes through unchanged.
     */
    private String fd_report_fd_amount;

    public String getFd_report_fd_amount() {
        return fd_report_fd_amount;
    }

    public void setFd_report_fd_amount(String fd_report_fd_amount) {
        this.fd_report_fd_amount = fd_report_fd_amount;
    }

    private String fd_report_fd_date;

    public String getFd_report_fd_date() {
        return fd_report_fd_date;
    }

    public void setFd_report_fd_date(String fd_report_fd_date) {
        this.fd_report_fd_date = fd_report_fd_date;
    }

    /**
     * Nothing here relates the completion date to the start date, so no ordering between them is
     * guaranteed.
     */
    private String fd_report_fd_complete_date;

    public String getFd_report_fd_complete_date() {
        return fd_report_fd_complete_date;
    }

    public void setFd_report_fd_complete_date(String fd_report_fd_complete_date) {
        this.fd_report_fd_complete_date = fd_report_fd_complete_date;
    }

    private String fd_report_fd_status;

    public String getFd_report_fd_status() {
        return fd_report_fd_status;
    }

    public void setFd_report_fd_status(String fd_report_fd_status) {
        this.fd_report_fd_status = fd_report_fd_status;
    }

    private String fd_report_fd_interest_amount;

    public String getFd_report_fd_interest_amount() {
        return fd_report_fd_interest_amount;
    }

    public void setFd_report_fd_interest_amount(String fd_report_fd_interest_amount) {
        this.fd_report_fd_interest_amount = fd_report_fd_interest_amount;
    }

    private String gas_report_subsidy_transfer_status;

    public String getGas_report_subsidy_transfer_status() {
        return gas_report_subsidy_transfer_status;
    }

    public void setGas_report_subsidy_transfer_status(String gas_report_subsidy_transfer_status) {
        this.gas_report_subsidy_transfer_status = gas_report_subsidy_transfer_status;
    }

    private String gas_report_status;

    public String getGas_report_status() {
        return gas_report_status;
    }

    public void setGas_report_status(String gas_report_status) {
        this.gas_report_status = gas_report_status;
    }

    private String gas_report_bank_name;

    public String getGas_report_bank_name() {
        return gas_report_bank_name;
    }

    public void setGas_report_bank_name(String gas_report_bank_name) {
        this.gas_report_bank_name = gas_report_bank_name;
    }

    /**
     * The booking price and subsidy amount are independent strings. Nothing derives one from the
     * other or checks that they are consistent.
     */
    private String gas_report_booking_price;

    public String getGas_report_booking_price() {
        return gas_report_booking_price;
    }

    public void setGas_report_booking_price(String gas_report_booking_price) {
        this.gas_report_booking_price = gas_report_booking_price;
    }

    private String gas_report_order_no;

    public String getGas_report_order_no() {
        return gas_report_order_no;
    }

    public void setGas_report_order_no(String gas_report_order_no) {
        this.gas_report_order_no = gas_report_order_no;
    }

    /**
     * The bank account is stored and returned in full with no masking, so callers that display or
     * log it see the whole value.
     */
    private String gas_report_bank_account;

    public String getGas_report_bank_account() {
        return gas_report_bank_account;
    }

    public void setGas_report_bank_account(String gas_report_bank_account) {
        this.gas_report_bank_account = gas_report_bank_account;
    }

    private String gas_report_delivery_date;

    public String getGas_report_delivery_date() {
        return gas_report_delivery_date;
    }

    public void setGas_report_delivery_date(String gas_report_delivery_date) {
        this.gas_report_delivery_date = gas_report_delivery_date;
    }

    private String gas_report_subsidy_amount;

    public String getGas_report_subsidy_amount() {
        return gas_report_subsidy_amount;
    }

    public void setGas_report_subsidy_amount(String gas_report_subsidy_amount) {
        this.gas_report_subsidy_amount = gas_report_subsidy_amount;
    }

    private String gas_report_order_date;

    public String getGas_report_order_date() {
        return gas_report_order_date;
    }

    public void setGas_report_order_date(String gas_report_order_date) {
        this.gas_report_order_date = gas_report_order_date;
    }

    /**
     * The cylinder count is text. A caller expecting a non-negative integer has to parse it and
     * reject empty, zero or invalid values itself.
     */
    private String gas_report_no_of_cylinder;

    public String getGas_report_no_of_cylinder() {
        return gas_report_no_of_cylinder;
    }

    public void setGas_report_no_of_cylinder(String gas_report_no_of_cylinder) {
        this.gas_report_no_of_cylinder = gas_report_no_of_cylinder;
    }

    private String gas_report_invoice_number;

    public String getGas_report_invoice_number() {
        return gas_report_invoice_number;
    }

    public void setGas_report_invoice_number(String gas_report_invoice_number) {
        this.gas_report_invoice_number = gas_report_invoice_number;
    }

    private String gas_report_account_name;

    public String getGas_report_account_name() {
        return gas_report_account_name;
    }

    public void setGas_report_account_name(String gas_report_account_name) {
        this.gas_report_account_name = gas_report_account_name;
    }

    private String live_train_status_station_name;

    public String getLive_train_status_station_name() {
        return live_train_status_station_name;
    }

    public void setLive_train_status_station_name(String live_train_status_station_name) {
        this.live_train_status_station_name = live_train_status_station_name;
    }

    private String live_train_status_current_station;

    public String getLive_train_status_current_station() {
        return live_train_status_current_station;
    }

    public void setLive_train_status_current_station(String live_train_status_current_station) {
        this.live_train_status_current_station = live_train_status_current_station;
    }

    /**
     * Arrival and departure dates are separate strings with no check that departure comes at or
     * after arrival.
     */
    private String live_train_status_actual_arrival_date;

    public String getLive_train_status_actual_arrival_date() {
        return live_train_status_actual_arrival_date;
    }

    public void setLive_train_status_actual_arrival_date(String live_train_status_actual_arrival_date) {
        this.live_train_status_actual_arrival_date = live_train_status_actual_arrival_date;
    }

    private String live_train_status_actual_departure_date;

    public String getLive_train_status_actual_departure_date() {
        return live_train_status_actual_departure_date;
    }

    public void setLive_train_status_actual_departure_date(String live_train_status_actual_departure_date) {
        this.live_train_status_actual_departure_date = live_train_status_actual_departure_date;
    }
}
