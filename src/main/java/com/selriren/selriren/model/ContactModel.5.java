package com.selriren.selriren.model;

/**
 * One flat holder for several report kinds: subscription, health insurance, hospital, insurance
 * and life insurance. Each kind has its own prefixed set of fields, and nothing links one group to
 * another. Every field is a String that starts as null and stays null until its setter is called.
 * No setter validates, trims or converts its input, so empty or malformed text is stored exactly
 * as passed.
 */
public class ContactModel {

    /**
     * The subscription group is split across the class: txn id and date time are declared here,
     * and the rest appears further down. Search by the subscription_report prefix rather than by
     * position when changing this group.
     */
    private String subscription_report_txn_id;
    private String subscription_report_date_time;

    /**
     * The numbered value getters return whatever was last set, or null if nothing was. Callers
     * reading value_1 through value_4 must handle null for any slot that was never filled.
     */
    public String getSubscription_report_field_value_1() {
        return subscription_report_field_value_1;
    }

    public void setSubscription_report_field_value_1(String subscription_report_field_value_1) {
        this.subscription_report_field_value_1 = subscription_report_field_value_1;
    }

    public String getSubscription_report_field_value_2() {
        return subscription_report_field_value_2;
    }

    public void setSubscription_report_field_value_2(String subscription_report_field_value_2) {
        this.subscription_report_field_value_2 = subscription_report_field_value_2;
    }

    public String getSubscription_report_field_value_3() {
        return subscription_report_field_value_3;
    }

    public void setSubscription_report_field_value_3(String subscription_report_field_value_3) {
        this.subscription_report_field_value_3 = subscription_report_field_value_3;
    }

    public String getSubscription_report_field_value_4() {
        return subscription_report_field_value_4;
    }

    public void setSubscription_report_field_value_4(String subscription_report_field_value_4) {
        this.subscription_report_field_value_4 = subscription_report_field_value_4;
    }

    /**
     * The subscription group declares four value slots and no matching name slots. Code that
     * renders labelled pairs for this kind cannot read its labels from this object.
     */
    private String subscription_report_field_value_1;
    private String subscription_report_field_value_2;
    private String subscription_report_field_value_3;
    private String subscription_report_field_value_4;
    /**
     * The spelling "coustomer" is part of the accessor names. Any reflection or property-name
     * based mapping depends on it, so renaming the field alone would break that mapping.
     */
    private String subscription_report_coustomer_name;
    private String subscription_report_biller_name;
    /**
     * Amounts are kept as text, not as a number. Sums, comparisons or formatting need an explicit
     * parse first, and that parse has to cope with null, an empty string or a non-numeric value.
     * For example, "100.50" only becomes usable as money after it is converted.
     */
    private String subscription_report_amount;

    public String getSubscription_report_coustomer_name() {
        return subscription_report_coustomer_name;
    }

    public void setSubscription_report_coustomer_name(String subscription_report_coustomer_name) {
        this.subscription_report_coustomer_name = subscription_report_coustomer_name;
    }

    public String getSubscription_report_txn_id() {
        return subscription_report_txn_id;
    }

    public void setSubscription_report_txn_id(String subscription_report_txn_id) {
        this.subscription_report_txn_id = subscription_report_txn_id;
    }

    public String getSubscription_report_biller_name() {
        return subscription_report_biller_name;
    }

    public void setSubscription_report_biller_name(String subscription_report_biller_name) {
        this.subscription_report_biller_name = subscription_report_biller_name;
    }

    public String getSubscription_report_amount() {
        return subscription_report_amount;
    }

    public void setSubscription_report_amount(String subscription_report_amount) {
        this.subscription_report_amount = subscription_report_amount;
    }

    /**
     * Date and time are stored as one String in no enforced format. Sorting these values compares
     * characters, not instants, so order is only chronological if every writer uses the same
     * fixed-width pattern.
     */
    public String getSubscription_report_date_time() {
        return subscription_report_date_time;
    }

    public void setSubscription_report_date_time(String subscription_report_date_time) {
        this.subscription_report_date_time = subscription_report_date_time;
    }

    /**
     * The status and dispute status fields are independent free text. Setting one never changes
     * the other.
     */
    public String getSubscription_report_status() {
        return subscription_report_status;
    }

    public void setSubscription_report_status(String subscription_report_status) {
        this.subscription_report_status = subscription_report_status;
    }

    public String getSubscription_report_dispute_status() {
        return subscription_report_dispute_status;
    }

    public void setSubscription_report_dispute_status(String subscription_report_dispute_status) {
        this.subscription_report_dispute_status = subscription_report_dispute_status;
    }

    /**
     * The serial number is a String, so "10" sorts before "9" in a text comparison. Parse it
     * before using it for numeric ordering.
     */
    public String getSubscription_report_srno() {
        return subscription_report_srno;
    }

    public void setSubscription_report_srno(String subscription_report_srno) {
        this.subscription_report_srno = subscription_report_srno;
    }

    private String subscription_report_status;
    private String subscription_report_dispute_status;
    private String subscription_report_srno;
    /**
     * Each name slot pairs with the value slot of the same index, so name_1 labels value_1. When
     * filling or reading them, keep the indexes aligned; shifting one side without the other
     * mislabels every later pair.
     */
    private String health_insurance_report_field_name_1;
    private String health_insurance_report_field_name_2;
    private String health_insurance_report_field_name_3;
    private String health_insurance_report_field_name_4;
    private String health_insurance_report_field_value_1;
    private String health_insurance_report_field_value_2;
    private String health_insurance_report_field_value_3;
    private String health_insurance_report_field_value_4;
    private String health_insurance_report_coustomer_name;
    private String health_insurance_report_txn_id;
    private String health_insurance_report_biller_name;
    private String health_insurance_report_amount;
    private String health_insurance_report_date_time;
    private String health_insurance_report_status;
    private String health_insurance_report_dispute_status;
    private String health_insurance_report_srno;

    /**
     * The name getters return null for any slot not set. A report with fewer than four extra
     * fields leaves the higher-numbered name and value slots null.
     */
    public String getHealth_insurance_report_field_name_1() {
        return health_insurance_report_field_name_1;
    }

    public void setHealth_insurance_report_field_name_1(String health_insurance_report_field_name_1) {
        this.health_insurance_report_field_name_1 = health_insurance_report_field_name_1;
    }

    public String getHealth_insurance_report_field_name_2() {
        return health_insurance_report_field_name_2;
    }

    public void setHealth_insurance_report_field_name_2(String health_insurance_report_field_name_2) {
        this.health_insurance_report_field_name_2 = health_insurance_report_field_name_2;
    }

    public String getHealth_insurance_report_field_name_3() {
        return health_insurance_report_field_name_3;
    }

    public void setHealth_insurance_report_field_name_3(String health_insurance_report_field_name_3) {
        this.health_insurance_report_field_name_3 = health_insurance_report_field_name_3;
    }

    public String getHealth_insurance_report_field_name_4() {
        return health_insurance_report_field_name_4;
    }

    public void setHealth_insurance_report_field_name_4(String health_insurance_report_field_name_4) {
        this.health_insurance_report_field_name_4 = health_insurance_report_field_name_4;
    }

    public String getHealth_insurance_report_field_value_1() {
        return health_insurance_report_field_value_1;
    }

    public void setHealth_insurance_report_field_value_1(String health_insurance_report_field_value_1) {
        this.health_insurance_report_field_value_1 = health_insurance_report_field_value_1;
    }

    public String getHealth_insurance_report_field_value_2() {
        return health_insurance_report_field_value_2;
    }

    public void setHealth_insurance_report_field_value_2(String health_insurance_report_field_value_2) {
        this.health_insurance_report_field_value_2 = health_insurance_report_field_value_2;
    }

    public String getHealth_insurance_report_field_value_3() {
        return health_insurance_report_field_value_3;
    }

    public void setHealth_insurance_report_field_value_3(String health_insurance_report_field_value_3) {
        this.health_insurance_report_field_value_3 = health_insurance_report_field_value_3;
    }

    public String getHealth_insurance_report_field_value_4() {
        return health_insurance_report_field_value_4;
    }

    public void setHealth_insurance_report_field_value_4(String health_insurance_report_field_value_4) {
        this.health_insurance_report_field_value_4 = health_insurance_report_field_value_4;
    }

    public String getHealth_insurance_report_coustomer_name() {
        return health_insurance_report_coustomer_name;
    }

    public void setHealth_insurance_report_coustomer_name(String health_insurance_report_coustomer_name) {
        this.health_insurance_report_coustomer_name = health_insurance_report_coustomer_name;
    }

    public String getHealth_insurance_report_txn_id() {
        return health_insurance_report_txn_id;
    }

    /**
     * Setting the transaction id for one report kind leaves the ids of the other kinds untouched.
     * A single instance can therefore hold different ids under different prefixes.
     */
    public void setHealth_insurance_report_txn_id(String health_insurance_report_txn_id) {
        this.health_insurance_report_txn_id = health_insurance_report_txn_id;
    }

    public String getHealth_insurance_report_biller_name() {
        return health_insurance_report_biller_name;
    }

    public void setHealth_insurance_report_biller_name(String health_insurance_report_biller_name) {
        this.health_insurance_report_biller_name = health_insurance_report_biller_name;
    }

    public String getHealth_insurance_report_amount() {
        return health_insurance_report_amount;
    }

    public void setHealth_insurance_report_amount(String health_insurance_report_amount) {
        this.health_insurance_report_amount = health_insurance_report_amount;
    }

    public String getHealth_insurance_report_date_time() {
        return health_insurance_report_date_time;
    }

    public void setHealth_insurance_report_date_time(String health_insurance_report_date_time) {
        this.health_insurance_report_date_time = health_insurance_report_date_time;
    }

    public String getHealth_insurance_report_status() {
        return health_insurance_report_status;
    }

    public void setHealth_insurance_report_status(String health_insurance_report_status) {
        this.health_insurance_report_status = health_insurance_report_status;
    }

    public String getHealth_insurance_report_dispute_status() {
        return health_insurance_report_dispute_status;
    }

    public void setHealth_insurance_report_dispute_status(String health_insurance_report_dispute_status) {
        this.health_insurance_report_dispute_status = health_insurance_report_dispute_status;
    }

    public String getHealth_insurance_report_srno() {
        return health_insurance_report_srno;
    }

    public void setHealth_insurance_report_srno(String health_insurance_report_srno) {
        this.health_insurance_report_srno = health_insurance_report_srno;
    }

    /**
     * The hospital group repeats the same sixteen-field layout as health insurance, with four
     * names, four values and the common transaction fields. Changes to one layout are not
     * reflected in the other.
     */
    private String hospital_report_field_name_1;
    private String hospital_report_field_name_2;
    private String hospital_report_field_name_3;
    private String hospital_report_field_name_4;
    private String hospital_report_field_value_1;
    private String hospital_report_field_value_2;
    private String hospital_report_field_value_3;
    private String hospital_report_field_value_4;
    private String hospital_report_coustomer_name;
    private String hospital_report_txn_id;
    private String hospital_report_biller_name;
    private String hospital_report_amount;
    private String hospital_report_date_time;
    private String hospital_report_status;
    private String hospital_report_dispute_status;
    private String hospital_report_srno;

    public String getHospital_report_field_name_1() {
        return hospital_report_field_name_1;
    }

    public void setHospital_report_field_name_1(String hospital_report_field_name_1) {
        this.hospital_report_field_name_1 = hospital_report_field_name_1;
    }

    public String getHospital_report_field_name_2() {
        return hospital_report_field_name_2;
    }

    public void setHospital_report_field_name_2(String hospital_report_field_name_2) {
        this.hospital_report_field_name_2 = hospital_report_field_name_2;
    }

    public String getHospital_report_field_name_3() {
        return hospital_report_field_name_3;
    }

    public void setHospital_report_field_name_3(String hospital_report_field_name_3) {
        this.hospital_report_field_name_3 = hospital_report_field_name_3;
    }

    public String getHospital_report_field_name_4() {
        return hospital_report_field_name_4;
    }

    public void setHospital_report_field_name_4(String hospital_report_field_name_4) {
        this.hospital_report_field_name_4 = hospital_report_field_name_4;
    }

    public String getHospital_report_field_value_1() {
        return hospital_report_field_value_1;
    }

    public void setHospital_report_field_value_1(String hospital_report_field_value_1) {
        this.hospital_report_field_value_1 = hospital_report_field_value_1;
    }

    public String getHospital_report_field_value_2() {
        return hospital_report_field_value_2;
    }

    public void setHospital_report_field_value_2(String hospital_report_field_value_2) {
        this.hospital_report_field_value_2 = hospital_report_field_value_2;
    }

    public String getHospital_report_field_value_3() {
        return hospital_report_field_value_3;
    }

    public void setHospital_report_field_value_3(String hospital_report_field_value_3) {
        this.hospital_report_field_value_3 = hospital_report_field_value_3;
    }

    public String getHospital_report_field_value_4() {
        return hospital_report_field_value_4;
    }

    public void setHospital_report_field_value_4(String hospital_report_field_value_4) {
        this.hospital_report_field_value_4 = hospital_report_field_value_4;
    }

    public String getHospital_report_coustomer_name() {
        return hospital_report_coustomer_name;
    }

    public void setHospital_report_coustomer_name(String hospital_report_coustomer_name) {
        this.hospital_report_coustomer_name = hospital_report_coustomer_name;
    }

    public String getHospital_report_txn_id() {
        return hospital_report_txn_id;
    }

    public void setHospital_report_txn_id(String hospital_report_txn_id) {
        this.hospital_report_txn_id = hospital_report_txn_id;
    }

    public String getHospital_report_biller_name() {
        return hospital_report_biller_name;
    }

    public void setHospital_report_biller_name(String hospital_report_biller_name) {
        this.hospital_report_biller_name = hospital_report_biller_name;
    }

    public String getHospital_report_amount() {
        return hospital_report_amount;
    }

    public void setHospital_report_amount(String hospital_report_amount) {
        this.hospital_report_amount = hospital_report_amount;
    }

    public String getHospital_report_date_time() {
        return hospital_report_date_time;
    }

    public void setHospital_report_date_time(String hospital_report_date_time) {
        this.hospital_report_date_time = hospital_report_date_time;
    }

    public String getHospital_report_status() {
        return hospital_report_status;
    }

    public void setHospital_report_status(String hospital_report_status) {
        this.hospital_report_status = hospital_report_status;
    }

    public String getHospital_report_dispute_status() {
        return hospital_report_dispute_status;
    }

    public void setHospital_report_dispute_status(String hospital_report_dispute_status) {
        this.hospital_report_dispute_status = hospital_report_dispute_status;
    }

    public String getHospital_report_srno() {
        return hospital_report_srno;
    }

    public void setHospital_report_srno(String hospital_report_srno) {
        this.hospital_report_srno = hospital_report_srno;
    }

    /**
     * The insurance group is separate from both the health and life insurance groups. Values set
     * through these accessors are not visible through the others, even when the field suffixes
     * match.
     */
    private String insurance_report_field_name_1;
    private String insurance_report_field_name_2;
    private String insurance_report_field_name_3;
    private String insurance_report_field_name_4;
    private String insurance_report_field_value_1;
    private String insurance_report_field_value_2;
    private String insurance_report_field_value_3;
    private String insurance_report_field_value_4;
    private String insurance_report_coustomer_name;
    private String insurance_report_txn_id;
    private String insurance_report_biller_name;
    private String insurance_report_amount;
    private String insurance_report_date_time;
    private String insurance_report_status;
    private String insurance_report_dispute_status;
    private String insurance_report_srno;

    public String getInsurance_report_field_name_1() {
        return insurance_report_field_name_1;
    }

    public void setInsurance_report_field_name_1(String insurance_report_field_name_1) {
        this.insurance_report_field_name_1 = insurance_report_field_name_1;
    }

    public String getInsurance_report_field_name_2() {
        return insurance_report_field_name_2;
    }

    public void setInsurance_report_field_name_2(String insurance_report_field_name_2) {
        this.insurance_report_field_name_2 = insurance_report_field_name_2;
    }

    public String getInsurance_report_field_name_3() {
        return insurance_report_field_name_3;
    }

    public void setInsurance_report_field_name_3(String insurance_report_field_name_3) {
        this.insurance_report_field_name_3 = insurance_report_field_name_3;
    }

    public String getInsurance_report_field_name_4() {
        return insurance_report_field_name_4;
    }

    public void setInsurance_report_field_name_4(String insurance_report_field_name_4) {
        this.insurance_report_field_name_4 = insurance_report_field_name_4;
    }

    public String getInsurance_report_field_value_1() {
        return insurance_report_field_value_1;
    }

    public void setInsurance_report_field_value_1(String insurance_report_field_value_1) {
        this.insurance_report_field_value_1 = insurance_report_field_value_1;
    }

    public String getInsurance_report_field_value_2() {
        return insurance_report_field_value_2;
    }

    public void setInsurance_report_field_value_2(String insurance_report_field_value_2) {
        this.insurance_report_field_value_2 = insurance_report_field_value_2;
    }

    public String getInsurance_report_field_value_3() {
        return insurance_report_field_value_3;
    }

    public void setInsurance_report_field_value_3(String insurance_report_field_value_3) {
        this.insurance_report_field_value_3 = insurance_report_field_value_3;
    }

    public String getInsurance_report_field_value_4() {
        return insurance_report_field_value_4;
    }

    public void setInsurance_report_field_value_4(String insurance_report_field_value_4) {
        this.insurance_report_field_value_4 = insurance_report_field_value_4;
    }

    public String getInsurance_report_coustomer_name() {
        return insurance_report_coustomer_name;
    }

    public void setInsurance_report_coustomer_name(String insurance_report_coustomer_name) {
        this.insurance_report_coustomer_name = insurance_report_coustomer_name;
    }

    public String getInsurance_report_txn_id() {
        return insurance_report_txn_id;
    }

    public void setInsurance_report_txn_id(String insurance_report_txn_id) {
        this.insurance_report_txn_id = insurance_report_txn_id;
    }

    public String getInsurance_report_biller_name() {
        return insurance_report_biller_name;
    }

    public void setInsurance_report_biller_name(String insurance_report_biller_name) {
        this.insurance_report_biller_name = insurance_report_biller_name;
    }

    public String getInsurance_report_amount() {
        return insurance_report_amount;
    }

    public void setInsurance_report_amount(String insurance_report_amount) {
        this.insurance_report_amount = insurance_report_amount;
    }

    public String getInsurance_report_date_time() {
        return insurance_report_date_time;
    }

    public void setInsurance_report_date_time(String insurance_report_date_time) {
        this.insurance_report_date_time = insurance_report_date_time;
    }

    public String getInsurance_report_status() {
        return insurance_report_status;
    }

    public void setInsurance_report_status(String insurance_report_status) {
        this.insurance_report_status = insurance_report_status;
    }

    public String getInsurance_report_dispute_status() {
        return insurance_report_dispute_status;
    }

    public void setInsurance_report_dispute_status(String insurance_report_dispute_status) {
        this.insurance_report_dispute_status = insurance_report_dispute_status;
    }

    public String getInsurance_report_srno() {
        return insurance_report_srno;
    }

    public void setInsurance_report_srno(String insurance_report_srno) {
        this.insurance_report_srno = insurance_report_srno;
    }

    /**
     * The life insurance group declares fifteen fields and has no serial number field of its own.
     */
    private String life_insurance_report_field_name_1;
    private String life_insurance_report_field_name_2;
    private String life_insurance_report_field_name_3;
    private String life_insurance_report_field_name_4;
    private String life_insurance_report_field_value_1;
    private String life_insurance_report_field_value_2;
    private String life_insurance_report_field_value_3;
    private String life_insurance_report_field_value_4;
    private String life_insurance_report_coustomer_name;
    private String life_insurance_report_txn_id;
    private String life_insurance_report_biller_name;
    private String life_insurance_report_amount;
    private String life_insurance_report_date_time;
    private String life_insurance_report_status;
    private String life_insurance_report_dispute_status;

    public String getLife_insurance_report_field_name_1() {
        return life_insurance_report_field_name_1;
    }

    public void setLife_insurance_report_field_name_1(String life_insurance_report_field_name_1) {
        this.life_insurance_report_field_name_1 = life_insurance_report_field_name_1;
    }

    public String getLife_insurance_report_field_name_2() {
        return life_insurance_report_field_name_2;
    }

    public void setLife_insurance_report_field_name_2(String life_insurance_report_field_name_2) {
        this.life_insurance_report_field_name_2 = life_insurance_report_field_name_2;
    }

    public String getLife_insurance_report_field_name_3() {
        return life_insurance_report_field_name_3;
    }

    public void setLife_insurance_report_field_name_3(String life_insurance_report_field_name_3) {
        this.life_insurance_report_field_name_3 = life_insurance_report_field_name_3;
    }

    public String getLife_insurance_report_field_name_4() {
        return life_insurance_report_field_name_4;
    }

    public void setLife_insurance_report_field_name_4(String life_insurance_report_field_name_4) {
        this.life_insurance_report_field_name_4 = life_insurance_report_field_name_4;
    }

    public String getLife_insurance_report_field_value_1() {
        return life_insurance_report_field_value_1;
    }

    public void setLife_insurance_report_field_value_1(String life_insurance_report_field_value_1) {
        this.life_insurance_report_field_value_1 = life_insurance_report_field_value_1;
    }

    public String getLife_insurance_report_field_value_2() {
        return life_insurance_report_field_value_2;
    }

    public void setLife_insurance_report_field_value_2(String life_insurance_report_field_value_2) {
        this.life_insurance_report_field_value_2 = life_insurance_report_field_value_2;
    }

    public String getLife_insurance_report_field_value_3() {
        return life_insurance_report_field_value_3;
    }

    public void setLife_insurance_report_field_value_3(String life_insurance_report_field_value_3) {
        this.life_insurance_report_field_value_3 = life_insurance_report_field_value_3;
    }

    public String getLife_insurance_report_field_value_4() {
        return life_insurance_report_field_value_4;
    }

    public void setLife_insurance_report_field_value_4(String life_insurance_report_field_value_4) {
        this.life_insurance_report_field_value_4 = life_insurance_report_field_value_4;
    }

    public String getLife_insurance_report_coustomer_name() {
        return life_insurance_report_coustomer_name;
    }

    public void setLife_insurance_report_coustomer_name(String life_insurance_report_coustomer_name) {
        this.life_insurance_report_coustomer_name = life_insurance_report_coustomer_name;
    }

    public String getLife_insurance_report_txn_id() {
        return life_insurance_report_txn_id;
    }

    public void setLife_insurance_report_txn_id(String life_insurance_report_txn_id) {
        this.life_insurance_report_txn_id = life_insurance_report_txn_id;
    }

    public String getLife_insurance_report_biller_name() {
        return life_insurance_report_biller_name;
    }

    public void setLife_insurance_report_biller_name(String life_insurance_report_biller_name) {
        this.life_insurance_report_biller_name = life_insurance_report_biller_name;
    }

    public String getLife_insurance_report_amount() {
        return life_insurance_report_amount;
    }

    public void setLife_insurance_report_amount(String life_insurance_report_amount) {
        this.life_insurance_report_amount = life_insurance_report_amount;
    }

    public String getLife_insurance_report_date_time() {
        return life_insurance_report_date_time;
    }

    public void setLife_insurance_report_date_time(String life_insurance_report_date_time) {
        this.life_insurance_report_date_time = life_insurance_report_date_time;
    }

    public String getLife_insurance_report_status() {
        return life_insurance_report_status;
    }

    public void setLife_insurance_report_status(String life_insurance_report_status) {
        this.life_insurance_report_status = life_insurance_report_status;
    }

    /**
     * Life insurance dispute status is readable here, but among the shown members only this getter
     * touches it. The value stays null unless something else in the class assigns it.
     */
    public String getLife_insurance_report_dispute_status() {
        return life_insurance_report_dispute_status;
    }
}
