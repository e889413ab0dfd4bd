package com.selriren.selriren.model;

/**
 * Plain holder of report-row values grouped by field-name prefix. No field is set at construction,
 * so every getter returns null until its setter has been called. No setter checks, trims or
 * converts its input: null, empty and duplicate values are stored as given.
 */
public class ContactModel {

    /**
     * This setter has no matching getter in this class, unlike every other field here.
     */
    private String life_insurance_report_dispute_status;
    private String life_insurance_report_srno;
    public void setLife_insurance_report_dispute_status(String life_insurance_report_dispute_status) {
        this.life_insurance_report_dispute_status = life_insurance_report_dispute_status;
    }
    public String getLife_insurance_report_srno() {
        return life_insurance_report_srno;
    }
    public void setLife_insurance_report_srno(String life_insurance_report_srno) {
        this.life_insurance_report_srno = life_insurance_report_srno;
    }

    /**
     * The four field_name slots and four field_value slots are separate fields. Setting one never
     * changes its partner with the same suffix, so a caller that pairs them by number must set
     * both.
     */
    private String municipal_taxes_report_field_name_1;
    private String municipal_taxes_report_field_name_2;
    private String municipal_taxes_report_field_name_3;
    private String municipal_taxes_report_field_name_4;

    private String municipal_taxes_report_field_value_1;
    private String municipal_taxes_report_field_value_2;
    private String municipal_taxes_report_field_value_3;
    private String municipal_taxes_report_field_value_4;

    /**
     * Amount and date_time are kept as String and never parsed here. Any number or date format is
     * whatever the caller supplied, and a malformed value is not rejected.
     */
    private String municipal_taxes_report_srno;
    private String municipal_taxes_report_biller_name;
    private String municipal_taxes_report_txn_id;
    /**
     * The spelling "coustomer" is part of the field and accessor names in every block. Changing it
     * renames the getter and setter that callers use.
     */
    private String municipal_taxes_report_coustomer_name;
    private String municipal_taxes_report_amount;
    private String municipal_taxes_report_date_time;
    private String municipal_taxes_report_status;
    private String municipal_taxes_report_dispute_status;

    public String getMunicipal_taxes_report_field_name_1() {
        return municipal_taxes_report_field_name_1;
    }

    public void setMunicipal_taxes_report_field_name_1(String municipal_taxes_report_field_name_1) {
        this.municipal_taxes_report_field_name_1 = municipal_taxes_report_field_name_1;
    }

    public String getMunicipal_taxes_report_field_name_2() {
        return municipal_taxes_report_field_name_2;
    }

    public void setMunicipal_taxes_report_field_name_2(String municipal_taxes_report_field_name_2) {
        this.municipal_taxes_report_field_name_2 = municipal_taxes_report_field_name_2;
    }

    public String getMunicipal_taxes_report_field_name_3() {
        return municipal_taxes_report_field_name_3;
    }

    public void setMunicipal_taxes_report_field_name_3(String municipal_taxes_report_field_name_3) {
        this.municipal_taxes_report_field_name_3 = municipal_taxes_report_field_name_3;
    }

    public String getMunicipal_taxes_report_field_name_4() {
        return municipal_taxes_report_field_name_4;
    }

    public void setMunicipal_taxes_report_field_name_4(String municipal_taxes_report_field_name_4) {
        this.municipal_taxes_report_field_name_4 = municipal_taxes_report_field_name_4;
    }

    public String getMunicipal_taxes_report_field_value_1() {
        return municipal_taxes_report_field_value_1;
    }

    public void setMunicipal_taxes_report_field_value_1(String municipal_taxes_report_field_value_1) {
        this.municipal_taxes_report_field_value_1 = municipal_taxes_report_field_value_1;
    }

    public String getMunicipal_taxes_report_field_value_2() {
        return municipal_taxes_report_field_value_2;
    }

    public void setMunicipal_taxes_report_field_value_2(String municipal_taxes_report_field_value_2) {
        this.municipal_taxes_report_field_value_2 = municipal_taxes_report_field_value_2;
    }

    public String getMunicipal_taxes_report_field_value_3() {
        return municipal_taxes_report_field_value_3;
    }

    public void setMunicipal_taxes_report_field_value_3(String municipal_taxes_report_field_value_3) {
        this.municipal_taxes_report_field_value_3 = municipal_taxes_report_field_value_3;
    }

    public String getMunicipal_taxes_report_field_value_4() {
        return municipal_taxes_report_field_value_4;
    }

    public void setMunicipal_taxes_report_field_value_4(String municipal_taxes_report_field_value_4) {
        this.municipal_taxes_report_field_value_4 = municipal_taxes_report_field_value_4;
    }

    public String getMunicipal_taxes_report_coustomer_name() {
        return municipal_taxes_report_coustomer_name;
    }

    public void setMunicipal_taxes_report_coustomer_name(String municipal_taxes_report_coustomer_name) {
        this.municipal_taxes_report_coustomer_name = municipal_taxes_report_coustomer_name;
    }

    public String getMunicipal_taxes_report_txn_id() {
        return municipal_taxes_report_txn_id;
    }

    public void setMunicipal_taxes_report_txn_id(String municipal_taxes_report_txn_id) {
        this.municipal_taxes_report_txn_id = municipal_taxes_report_txn_id;
    }

    public String getMunicipal_taxes_report_biller_name() {
        return municipal_taxes_report_biller_name;
    }

    public void setMunicipal_taxes_report_biller_name(String municipal_taxes_report_biller_name) {
        this.municipal_taxes_report_biller_name = municipal_taxes_report_biller_name;
    }

    public String getMunicipal_taxes_report_amount() {
        return municipal_taxes_report_amount;
    }

    public void setMunicipal_taxes_report_amount(String municipal_taxes_report_amount) {
        this.municipal_taxes_report_amount = municipal_taxes_report_amount;
    }

    public String getMunicipal_taxes_report_date_time() {
        return municipal_taxes_report_date_time;
    }

    public void setMunicipal_taxes_report_date_time(String municipal_taxes_report_date_time) {
        this.municipal_taxes_report_date_time = municipal_taxes_report_date_time;
    }

    public String getMunicipal_taxes_report_status() {
        return municipal_taxes_report_status;
    }

    public void setMunicipal_taxes_report_status(String municipal_taxes_report_status) {
        this.municipal_taxes_report_status = municipal_taxes_report_status;
    }

    public String getMunicipal_taxes_report_dispute_status() {
        return municipal_taxes_report_dispute_status;
    }

    public void setMunicipal_taxes_report_dispute_status(String municipal_taxes_report_dispute_status) {
        this.municipal_taxes_report_dispute_status = municipal_taxes_report_dispute_status;
    }

    public String getMunicipal_taxes_report_srno() {
        return municipal_taxes_report_srno;
    }

    public void setMunicipal_taxes_report_srno(String municipal_taxes_report_srno) {
        this.municipal_taxes_report_srno = municipal_taxes_report_srno;
    }

    /**
     * This block mirrors the municipal_taxes fields one for one, with the same rules: four
     * name/value slots and unparsed string amount and date.
     */
    private String education_fees_report_field_name_1;
    private String education_fees_report_field_name_2;
    private String education_fees_report_field_name_3;
    private String education_fees_report_field_name_4;

    private String education_fees_report_field_value_1;
    private String education_fees_report_field_value_2;
    private String education_fees_report_field_value_3;
    private String education_fees_report_field_value_4;

    private String education_fees_report_srno;
    private String education_fees_report_biller_name;
    private String education_fees_report_txn_id;
    private String education_fees_report_coustomer_name;
    private String education_fees_report_amount;
    private String education_fees_report_date_time;
    private String education_fees_report_status;
    private String education_fees_report_dispute_status;

    public String getEducation_fees_report_field_name_1() {
        return education_fees_report_field_name_1;
    }

    public void setEducation_fees_report_field_name_1(String education_fees_report_field_name_1) {
        this.education_fees_report_field_name_1 = education_fees_report_field_name_1;
    }

    public String getEducation_fees_report_field_name_2() {
        return education_fees_report_field_name_2;
    }

    public void setEducation_fees_report_field_name_2(String education_fees_report_field_name_2) {
        this.education_fees_report_field_name_2 = education_fees_report_field_name_2;
    }

    public String getEducation_fees_report_field_name_3() {
        return education_fees_report_field_name_3;
    }

    public void setEducation_fees_report_field_name_3(String education_fees_report_field_name_3) {
        this.education_fees_report_field_name_3 = education_fees_report_field_name_3;
    }

    public String getEducation_fees_report_field_name_4() {
        return education_fees_report_field_name_4;
    }

    public void setEducation_fees_report_field_name_4(String education_fees_report_field_name_4) {
        this.education_fees_report_field_name_4 = education_fees_report_field_name_4;
    }

    public String getEducation_fees_report_field_value_1() {
        return education_fees_report_field_value_1;
    }

    public void setEducation_fees_report_field_value_1(String education_fees_report_field_value_1) {
        this.education_fees_report_field_value_1 = education_fees_report_field_value_1;
    }

    public String getEducation_fees_report_field_value_2() {
        return education_fees_report_field_value_2;
    }

    public void setEducation_fees_report_field_value_2(String education_fees_report_field_value_2) {
        this.education_fees_report_field_value_2 = education_fees_report_field_value_2;
    }

    public String getEducation_fees_report_field_value_3() {
        return education_fees_report_field_value_3;
    }

    public void setEducation_fees_report_field_value_3(String education_fees_report_field_value_3) {
        this.education_fees_report_field_value_3 = education_fees_report_field_value_3;
    }

    public String getEducation_fees_report_field_value_4() {
        return education_fees_report_field_value_4;
    }

    public void setEducation_fees_report_field_value_4(String education_fees_report_field_value_4) {
        this.education_fees_report_field_value_4 = education_fees_report_field_value_4;
    }

    public String getEducation_fees_report_coustomer_name() {
        return education_fees_report_coustomer_name;
    }

    public void setEducation_fees_report_coustomer_name(String education_fees_report_coustomer_name) {
        this.education_fees_report_coustomer_name = education_fees_report_coustomer_name;
    }

    public String getEducation_fees_report_txn_id() {
        return education_fees_report_txn_id;
    }

    public void setEducation_fees_report_txn_id(String education_fees_report_txn_id) {
        this.education_fees_report_txn_id = education_fees_report_txn_id;
    }

    public String getEducation_fees_report_biller_name() {
        return education_fees_report_biller_name;
    }

    public void setEducation_fees_report_biller_name(String education_fees_report_biller_name) {
        this.education_fees_report_biller_name = education_fees_report_biller_name;
    }

    public String getEducation_fees_report_amount() {
        return education_fees_report_amount;
    }

    public void setEducation_fees_report_amount(String education_fees_report_amount) {
        this.education_fees_report_amount = education_fees_report_amount;
    }

    public String getEducation_fees_report_date_time() {
        return education_fees_report_date_time;
    }

    public void setEducation_fees_report_date_time(String education_fees_report_date_time) {
        this.education_fees_report_date_time = education_fees_report_date_time;
    }

    public String getEducation_fees_report_status() {
        return education_fees_report_status;
    }

    public void setEducation_fees_report_status(String education_fees_report_status) {
        this.education_fees_report_status = education_fees_report_status;
    }

    public String getEducation_fees_report_dispute_status() {
        return education_fees_report_dispute_status;
    }

    public void setEducation_fees_report_dispute_status(String education_fees_report_dispute_status) {
        this.education_fees_report_dispute_status = education_fees_report_dispute_status;
    }

    public String getEducation_fees_report_srno() {
        return education_fees_report_srno;
    }

    public void setEducation_fees_report_srno(String education_fees_report_srno) {
        this.education_fees_report_srno = education_fees_report_srno;
    }

    //HOUSING SOCIETY REPORT
    private String housing_society_report_field_name_1;
    /**
     * Same layout as the two blocks above, under the housing_society prefix.
     */
    private String housing_society_report_field_name_2;
    private String housing_society_report_field_name_3;
    private String housing_society_report_field_name_4;

    private String housing_society_report_field_value_1;
    private String housing_society_report_field_value_2;
    private String housing_society_report_field_value_3;
    private String housing_society_report_field_value_4;

    private String housing_society_report_srno;
    private String housing_society_report_biller_name;
    private String housing_society_report_txn_id;
    private String housing_society_report_coustomer_name;
    private String housing_society_report_amount;
    private String housing_society_report_date_time;
    private String housing_society_report_status;
    private String housing_society_report_dispute_status;

    public String getHousing_society_report_field_name_1() {
        return housing_society_report_field_name_1;
    }

    public void setHousing_society_report_field_name_1(String housing_society_report_field_name_1) {
        this.housing_society_report_field_name_1 = housing_society_report_field_name_1;
    }

    public String getHousing_society_report_field_name_2() {
        return housing_society_report_field_name_2;
    }

    public void setHousing_society_report_field_name_2(String housing_society_report_field_name_2) {
        this.housing_society_report_field_name_2 = housing_society_report_field_name_2;
    }

    public String getHousing_society_report_field_name_3() {
        return housing_society_report_field_name_3;
    }

    public void setHousing_society_report_field_name_3(String housing_society_report_field_name_3) {
        this.housing_society_report_field_name_3 = housing_society_report_field_name_3;
    }

    public String getHousing_society_report_field_name_4() {
        return housing_society_report_field_name_4;
    }

    public void setHousing_society_report_field_name_4(String housing_society_report_field_name_4) {
        this.housing_society_report_field_name_4 = housing_society_report_field_name_4;
    }

    public String getHousing_society_report_field_value_1() {
        return housing_society_report_field_value_1;
    }

    public void setHousing_society_report_field_value_1(String housing_society_report_field_value_1) {
        this.housing_society_report_field_value_1 = housing_society_report_field_value_1;
    }

    public String getHousing_society_report_field_value_2() {
        return housing_society_report_field_value_2;
    }

    public void setHousing_society_report_field_value_2(String housing_society_report_field_value_2) {
        this.housing_society_report_field_value_2 = housing_society_report_field_value_2;
    }

    public String getHousing_society_report_field_value_3() {
        return housing_society_report_field_value_3;
    }

    public void setHousing_society_report_field_value_3(String housing_society_report_field_value_3) {
        this.housing_society_report_field_value_3 = housing_society_report_field_value_3;
    }

    public String getHousing_society_report_field_value_4() {
        return housing_society_report_field_value_4;
    }

    public void setHousing_society_report_field_value_4(String housing_society_report_field_value_4) {
        this.housing_society_report_field_value_4 = housing_society_report_field_value_4;
    }

    public String getHousing_society_report_coustomer_name() {
        return housing_society_report_coustomer_name;
    }

    public void setHousing_society_report_coustomer_name(String housing_society_report_coustomer_name) {
        this.housing_society_report_coustomer_name = housing_society_report_coustomer_name;
    }

    public String getHousing_society_report_txn_id() {
        return housing_society_report_txn_id;
    }

    public void setHousing_society_report_txn_id(String housing_society_report_txn_id) {
        this.housing_society_report_txn_id = housing_society_report_txn_id;
    }

    public String getHousing_society_report_biller_name() {
        return housing_society_report_biller_name;
    }

    public void setHousing_society_report_biller_name(String housing_society_report_biller_name) {
        this.housing_society_report_biller_name = housing_society_report_biller_name;
    }

    public String getHousing_society_report_amount() {
        return housing_society_report_amount;
    }

    public void setHousing_society_report_amount(String housing_society_report_amount) {
        this.housing_society_report_amount = housing_society_report_amount;
    }

    public String getHousing_society_report_date_time() {
        return housing_society_report_date_time;
    }

    public void setHousing_society_report_date_time(String housing_society_report_date_time) {
        this.housing_society_report_date_time = housing_society_report_date_time;
    }

    public String getHousing_society_report_status() {
        return housing_society_report_status;
    }

    public void setHousing_society_report_status(String housing_society_report_status) {
        this.housing_society_report_status = housing_society_report_status;
    }

    public String getHousing_society_report_dispute_status() {
        return housing_society_report_dispute_status;
    }

    public void setHousing_society_report_dispute_status(String housing_society_report_dispute_status) {
        this.housing_society_report_dispute_status = housing_society_report_dispute_status;
    }

    public String getHousing_society_report_srno() {
        return housing_society_report_srno;
    }

    public void setHousing_society_report_srno(String housing_society_report_srno) {
        this.housing_society_report_srno = housing_society_report_srno;
    }

    //HATHWAY

    private String hathway_report_board_name;
    /**
     * This prefix has only board name, due date, dispute status and srno. It has no
     * field_name/value slots, and its last two accessors appear further down.
     */
    private String hathway_report_bill_due_date;

    private String hathway_report_dispute_status;
    private String hathway_report_srno;


    public String getHathway_report_board_name() {
        return hathway_report_board_name;
    }

    public void setHathway_report_board_name(String hathway_report_board_name) {
        this.hathway_report_board_name = hathway_report_board_name;
    }

    public String getHathway_report_bill_due_date() {
        return hathway_report_bill_due_date;
    }

    public void setHathway_report_bill_due_date(String hathway_report_bill_due_date) {
        this.hathway_report_bill_due_date = hathway_report_bill_due_date;
    }

    public String getBbps_status() {
        return Bbps_status;
    }

    /**
     * The field starts with a capital letter and the parameter does not. Java names are case
     * sensitive, so this assigns the field without "this.". If the parameter is renamed to match
     * the field exactly, the assignment needs "this." or it only sets the parameter.
     */
    public void setBbps_status(String bbps_status) {
        Bbps_status = bbps_status;
    }

    public String getBbps_category() {
        return Bbps_category;
    }

    public void setBbps_category(String bbps_category) {
        Bbps_category = bbps_category;
    }

    /**
     * These fields are declared after their accessors. Java allows this, because field order in a
     * class does not affect use inside methods.
     */
    private String Bbps_status;
    private String Bbps_category;

    /**
     * These accessors come before their field declarations further down. This is legal for the
     * same reason.
     */
    public String getLpg_booking_report_dispute_status() {
        return lpg_booking_report_dispute_status;
    }

    public void setLpg_booking_report_dispute_status(String lpg_booking_report_dispute_status) {
        this.lpg_booking_report_dispute_status = lpg_booking_report_dispute_status;
    }

    public String getLpg_booking_report_srno() {
        return lpg_booking_report_srno;
    }

    public void setLpg_booking_report_srno(String lpg_booking_report_srno) {
        this.lpg_booking_report_srno = lpg_booking_report_srno;
    }

    //LPG BOOKING
    private String lpg_booking_report_dispute_status;
    private String lpg_booking_report_srno;

    //EMI BILL PAY
    private String emi_billpay_report_dispute_status;
    private String emi_billpay_report_srno;

    public String getEmi_billpay_report_dispute_status() {
        return emi_billpay_report_dispute_status;
    }

    public void setEmi_billpay_report_dispute_status(String emi_billpay_report_dispute_status) {
        this.emi_billpay_report_dispute_status = emi_billpay_report_dispute_status;
    }

    public String getEmi_billpay_report_srno() {
        return emi_billpay_report_srno;
    }

    public void setEmi_billpay_report_srno(String emi_billpay_report_srno) {
        this.emi_billpay_report_srno = emi_billpay_report_srno;
    }

    public String getHathway_report_dispute_status() {
        return hathway_report_dispute_status;
    }

    public void setHathway_report_dispute_status(String hathway_report_dispute_status) {
        this.hathway_report_dispute_status = hathway_report_dispute_status;
    }

    public String getHathway_report_srno() {
        return hathway_report_srno;
    }

    public void setHathway_report_srno(String hathway_report_srno) {
        this.hathway_report_srno = hathway_report_srno;
    }


    //UTI
    private String uti_dispute_status;
    private String uti_srno;

    public String getUti_dispute_status() {
        return uti_dispute_status;
    }

    public void setUti_dispute_status(String uti_dispute_status) {
        this.uti_dispute_status = uti_dispute_status;
    }

    public String getUti_srno() {
        return uti_srno;
    }

    public void setUti_srno(String uti_srno) {
        this.uti_srno = uti_srno;
    }

    //BBPS
    private String Bbps_dispute_status;
    private String Bbps_srno;

    /**
     * Same case rule as the other capitalised fields: the parameter differs only in the first
     * letter, which is why the bare assignment reaches the field.
     */
    public String getBbps_dispute_status() {
        return Bbps_dispute_status;
    }

    public void setBbps_dispute_status(String bbps_dispute_status) {
        Bbps_dispute_status = bbps_dispute_status;
    }

    public String getBbps_srno() {
        return Bbps_srno;
    }

    public void setBbps_srno(String bbps_srno) {
        Bbps_srno = bbps_srno;
    }


    //DTH
    private String Dth_dispute_status;
    private String Dth_srno;

    /**
     * The same capital-versus-lowercase distinction lets the bare assignment target the field.
     */
    public String getDth_dispute_status() {
        return Dth_dispute_status;
    }

    public void setDth_dispute_status(String dth_dispute_status) {
        Dth_dispute_status = dth_dispute_status;
    }

    public String getDth_srno() {
        return Dth_srno;
    }

    public void setDth_srno(String dth_srno) {
        Dth_srno = dth_srno;
    }

    //MATM
    private String MATM_srno,MATM_dispute_status;



    /**
     * MATM_srno and MATM_dispute_status are declared together on one line. Here the parameter has
     * exactly the field's name, so "this." is required to set the field.
     */
    public String getMATM_srno() {
        return MATM_srno;
    }

    public void setMATM_srno(String MATM_srno) {
        this.MATM_srno = MATM_srno;
    }

    public String getMATM_dispute_status() {
        return MATM_dispute_status;
    }

    public void setMATM_dispute_status(String MATM_dispute_status) {
        this.MATM_dispute_status = MATM_dispute_status;
    }


    //Aadhar Pay
    private String Aadhar_pay_dispute_status;
    private String Aadhar_pay_srno;

    public String getAadhar_pay_dispute_status() {
        return Aadhar_pay_dispute_status;
    }

    /**
     * The parameter begins lowercase and the field uppercase, so the unqualified assignment sets
     * the field.
     */
    public void setAadhar_pay_dispute_status(String aadhar_pay_dispute_status) {
        Aadhar_pay_dispute_status = aadhar_pay_dispute_status;
    }

    public String getAadhar_pay_srno() {
        return Aadhar_pay_srno;
    }

    public void setAadhar_pay_srno(String aadhar_pay_srno) {
        Aadhar_pay_srno = aadhar_pay_srno;
    }

    //AEPS
    private String AEPS_dispute_status;
    private String AEPS_srno;

    public String getAEPS_dispute_status() {
        return AEPS_dispute_status;
    }

    /**
     * Parameter and field share the exact name, so "this." is what makes this assignment reach the
     * field.
     */
    public void setAEPS_dispute_status(String AEPS_dispute_status) {
        this.AEPS_dispute_status = AEPS_dispute_status;
    }

    public String getAEPS_srno() {
        return AEPS_srno;
    }

    public void setAEPS_srno(String AEPS_srno) {
        this.AEPS_srno = AEPS_srno;
    }

    //AEPS SETTLEMENT
    private String AEPS_settlement_dispute_status;
    private String AEPS_settlement_srno;
    public String getAEPS_settlement_dispute_status() {
        return AEPS_settlement_dispute_status;
    }

    /**
     * The parameter shadows the field of the same name, so dropping "this." would leave the field
     * null.
     */
    public void setAEPS_settlement_dispute_status(String AEPS_settlement_dispute_status) {
        this.AEPS_settlement_dispute_status = AEPS_settlement_dispute_status;
    }
    public String getAEPS_settlement_srno() {
        return AEPS_settlement_srno;
    }

    public void setAEPS_settlement_srno(String AEPS_settlement_srno) {
        this.AEPS_settlement_srno = AEPS_settlement_srno;
    }
}
