/*
 * Stores one flat set of mutable values for many unrelated records: transaction and bill reports,
 * member profiles, travel and slot listings, lookup results, and screen items such as drawer
 * entries, offers and slider images. Every private field is reached only through its own get and
 * set pair, which returns or stores the value with no conversion, validation or side effect.
 * Fields are grouped by name prefix, and no method reads or writes across groups, so an object
 * carries whatever subset its filler sets and leaves every other String null. No call order is
 * required, and the last set call on a field wins.
 */
package com.selriren.selriren.model;

/**
 * No constructor is declared, so Java supplies the public no-argument one, every String field
 * starts as null and the int price starts as 0. equals and hashCode are not overridden, so two
 * instances holding identical values are still unequal under equals and fall into different
 * HashSet buckets; compare field by field when content matters. No field is final or volatile and
 * no method is synchronized, so an instance shared between threads needs outside locking.
 */
public class ContactModel {
    /**
     * The four receipt fields form one row of date, narration, amount and txn_type. Their names
     * start with a capital letter, and their setters further down assign by bare name rather than
     * through this; that compiles only because each parameter begins lowercase, and Java treats
     * the two spellings as different identifiers.
     */
    private String Mini_statement_receipt_date;
    private String Mini_statement_receipt_narration;
    private String Mini_statement_receipt_amount;
    private String Mini_statement_receipt_txn_type;
    /**
     * Plan, Description, Validity and Talktime carry no group prefix, so getDescription and
     * getPlan look generic but serve only these fields. Adding a lowercase description field would
     * compile, but its getDescription accessor would collide with the existing one, so any new
     * field needs a name whose accessors are still free.
     */
    private String Plan;
    private String Description;
    private String Validity;
    private String Talktime;
    /**
     * All six Movie fields are Strings, Movie_code and Movie_banner_url included. Nothing here
     * checks that the banner value is a well-formed address, so whatever loads it must handle null
     * or malformed text itself.
     */
    private String Movie_title;
    private String Movie_screenFormat;
    private String Movie_code;
    private String Movie_banner_url;
    private String Movie_language;
    private String Movie_censor;
    /**
     * Three separately named sets of booking fields begin here: these four per-passenger fields,
     * the three pnr_details_2_DB fields and the pnr_details_DB fields from the boarding station
     * code through the total passenger count. Nothing ties them together, so setting
     * pnr_details_currentStatus leaves pnr_details_2_DB_current_status untouched, and the two can
     * disagree.
     */
    private String pnr_details_currentStatus;
    private String pnr_details_currentCoachId;
    private String pnr_details_passengerName;
    private String pnr_details_currentBerthNo;
    /**
     * These three current-status fields mirror the per-passenger ones above under a different
     * prefix and have their own accessors; copying between the two sets, if it is needed, is up to
     * whatever code fills the object.
     */
    private String pnr_details_2_DB_current_status;
    private String pnr_details_2_DB_current_coach_id;
    private String pnr_details_2_DB_current_berth_no;
    /**
     * The spelling staion is part of this field and of its accessors, such as
     * getPnr_details_DB_boarding_staion_code, so correcting it renames public methods, and every
     * call to the old name must change with it.
     */
    private String pnr_details_DB_boarding_staion_code;
    private String pnr_details_DB_boarding_staion_time;
    private String pnr_details_DB_reservation_staion_code;
    private String pnr_details_DB_date;
    private String pnr_details_DB_train_number;
    private String pnr_details_DB_train_name;
    private String pnr_details_DB_pnr_number;
    private String pnr_details_DB_class;
    private String pnr_details_DB_chart_prepared;
    /**
     * The passenger total is text. Turning it into a loop bound needs Integer.parseInt, which
     * throws NumberFormatException on null, on "" and on values with stray spaces such as "2 ".
     */
    private String pnr_details_DB_total_passenger;
    /**
     * number is a bare, unprefixed field read through getNumber; it is not linked to any of the
     * prefixed number fields, such as the voter serial number or the train number, and setting one
     * never fills another.
     */
    private String number;
    /**
     * The setter for this field takes category_Name and assigns by bare name, relying on the
     * upper- and lower-case C being different identifiers; giving the parameter the field's exact
     * spelling would shadow the field and leave it null.
     */
    private String Category_Name;
    /**
     * The only primitive field in the class, so a fresh object reports a price of 0 rather than
     * null, and a listing without a price cannot be told apart from one priced at zero. A
     * fractional text price such as "2499.50" has to be rounded or truncated by the caller before
     * it fits here.
     */
    private int hotel_list_3_price;
    /**
     * The remaining hotel fields stay Strings. In String order "4" sorts after "10" because
     * compareTo looks at the first character, so star ratings or indexes that will be ranked must
     * be parsed first.
     */
    private String hotel_list_3_ResultIndex;
    private String hotel_list_3_SrdvIndex;
    private String hotel_list_3_HotelName;
    private String hotel_list_3_HotelAddress;
    private String hotel_list_3_HotelPicture;
    private String hotel_list_3_StarRating;
    private String hotel_list_3_HotelCode;
    /**
     * Bus listing fields. Bus_AvailableSeats and Bus_fair are text, so a check such as seats
     * greater than zero needs parsing first; comparing raw strings orders "10" before "9". The
     * fare is spelled fair here and in getBus_fair and setBus_fair.
     */
    private String Bus_RouteId;
    private String Bus_fair;
    private String Bus_AvailableSeats;
    private String Bus_TravelName;
    private String Bus_DepartureTime;
    private String Bus_ArrivalTime;
    private String Bus_ResultIndex;
    private String Bus_BusType;
    /**
     * name is another unprefixed field, read through getName. The first and last name fields of
     * the member groups are separate slots, so setting name fills none of them.
     */
    private String name;
    /**
     * narration is independent of Mini_statement_receipt_narration, add_money_report_narration and
     * wallet_trans_narration_dist; each has its own accessor, and writing one leaves the others as
     * they were.
     */
    private String narration;

    /**
     * Live position fields keep scheduled and actual values, and dates and times, in separate
     * Strings. A delay, for example scheduled 10:05 against actual 10:47, which is 42 minutes, can
     * only be worked out by parsing both values outside this class.
     */
    private String live_train_status_station_code;
    private String live_train_status_station_name;
    private String live_train_status_actual_arrival_date;
    private String live_train_status_actual_arrival_time;
    private String live_train_status_actual_departure_date;
    private String live_train_status_actual_departure_time;
    /**
     * departed and current_station are text, not booleans, so testing them means comparing against
     * whatever literal the filler stored; a null here means the value was never set, not false.
     */
    private String live_train_status_departed;
    private String live_train_status_sch_arrival_date;
    private String live_train_status_sch_arrival_time;
    private String live_train_status_sch_departure_date;
    private String live_train_status_sch_departure_time;
    /**
     * distance is text with no unit attached; adding distances or sorting stations by it requires
     * parsing, and an empty string fails Double.parseDouble with NumberFormatException.
     */
    private String live_train_status_distance;
    private String live_train_status_current_station;

    /**
     * Biller report group with four generic label/value pairs: field_name_n names the meaning of
     * field_value_n for n from 1 to 4. Nothing keeps a pair together, so setting field_name_2
     * without field_value_2 leaves a label beside null, and a screen listing them should skip
     * pairs where either side is null. Among the groups built from four pairs, only this one also
     * has a due_date field.
     */
    private String lic_report_amount;
    private String lic_report_biller_name;
    private String lic_report_field_value_1;
    private String lic_report_field_value_2;
    private String lic_report_field_value_3;
    private String lic_report_field_value_4;
    private String lic_report_field_name_1;
    private String lic_report_field_name_2;
    private String lic_report_field_name_3;
    private String lic_report_field_name_4;
    private String lic_report_txn_id;
    /**
     * coustomer is spelled this way here and in the matching field of every other four-pair group,
     * and the accessors carry the same spelling, so a search for customer will not find them.
     */
    private String lic_report_coustomer_name;
    private String lic_report_date_time;
    private String lic_report_status;
    private String lic_report_due_date;
    /**
     * srno is text like every other value in this group, so sorting rows by it as Strings places
     * "10" before "2"; parse it to a number before ordering.
     */
    private String lic_report_srno;
    private String lic_report_dispute_status;
    /**
     * Same sixteen-field shape as the group above without the due date: amount, biller name, four
     * label/value pairs, txn id, customer name, date_time, status, srno and dispute status. The
     * class offers no shared type or array across these groups, so generic rendering code still
     * has to call each group's own accessors.
     */
    private String life_insurance_report_amount;
    private String life_insurance_report_biller_name;
    private String life_insurance_report_field_value_1;
    private String life_insurance_report_field_value_2;
    private String life_insurance_report_field_value_3;
    private String life_insurance_report_field_value_4;
    private String life_insurance_report_field_name_1;
    private String life_insurance_report_field_name_2;
    private String life_insurance_report_field_name_3;
    private String life_insurance_report_field_name_4;
    private String life_insurance_report_txn_id;
    private String life_insurance_report_coustomer_name;
    private String life_insurance_report_date_time;
    private String life_insurance_report_status;
    private String life_insurance_report_srno;
    private String life_insurance_report_dispute_status;
    /**
     * Another sixteen-field biller group. Its srno and dispute_status accessors sit apart from the
     * rest, next to the other srno and dispute pairs, while the remaining accessors come much
     * later in the class, so look them up by name.
     */
    private String emi_billpay_report_amount;
    private String emi_billpay_report_biller_name;
    private String emi_billpay_report_field_value_1;
    private String emi_billpay_report_field_value_2;
    private String emi_billpay_report_field_value_3;
    private String emi_billpay_report_field_value_4;
    private String emi_billpay_report_field_name_1;
    private String emi_billpay_report_field_name_2;
    private String emi_billpay_report_field_name_3;
    private String emi_billpay_report_field_name_4;
    private String emi_billpay_report_txn_id;
    private String emi_billpay_report_coustomer_name;
    private String emi_billpay_report_date_time;
    private String emi_billpay_report_status;
    private String emi_billpay_report_srno;
    private String emi_billpay_report_dispute_status;
    /**
     * Eight report fields keyed by challan number, vehicle number, engine number and dl number.
     * Here customer is spelled normally, unlike coustomer in the biller groups, so accessor names
     * follow a different pattern.
     */
    private String challan_report_amount;
    private String challan_report_customer_name;
    private String challan_report_challan_no;
    private String challan_report_date;
    private String challan_report_dl_no;
    private String challan_report_engine_number;
    private String challan_report_ref_id;
    private String challan_report_vehicle_no;
    /**
     * Sixteen-field biller group with the same label/value layout as the others; setting
     * field_value_3 here leaves the value at the same position in every other group untouched.
     */
    private String housing_society_report_amount;
    private String housing_society_report_biller_name;
    private String housing_society_report_field_value_1;
    private String housing_society_report_field_value_2;
    private String housing_society_report_field_value_3;
    private String housing_society_report_field_value_4;
    private String housing_society_report_field_name_1;
    private String housing_society_report_field_name_2;
    private String housing_society_report_field_name_3;
    private String housing_society_report_field_name_4;
    private String housing_society_report_txn_id;
    private String housing_society_report_coustomer_name;
    private String housing_society_report_date_time;
    private String housing_society_report_status;
    private String housing_society_report_srno;
    private String housing_society_report_dispute_status;
    /**
     * Twelve booking fields. booking_price, subsidy_amount and no_of_cylinder are text and are
     * never combined: no accessor computes a net price or a total for several cylinders, so any
     * such figure has to be parsed and calculated by the caller.
     */
    private String gas_report_account_name;
    private String gas_report_bank_account;
    private String gas_report_order_date;
    private String gas_report_delivery_date;
    private String gas_report_booking_price;
    private String gas_report_no_of_cylinder;
    private String gas_report_subsidy_amount;
    private String gas_report_order_no;
    private String gas_report_invoice_number;
    /**
     * subsidy_transfer_status and the plain status field below are separate; updating one never
     * changes the other, so both must be set if both are shown.
     */
    private String gas_report_subsidy_transfer_status;
    private String gas_report_bank_name;
    private String gas_report_status;
    /**
     * Five card fields with a lower-camel prefix, which yields accessors such as
     * getAyushmanCard_hhid. The hhid, pmrssmid and state_id values are kept as opaque text with no
     * format check.
     */
    private String ayushmanCard_userName;
    private String ayushmanCard_father_name;
    private String ayushmanCard_hhid;
    private String ayushmanCard_pmrssmid;
    private String ayushmanCard_state_id;
    /**
     * Batch settlement fields. amount, charge_amount, gst_amount and actual_settle_amount are four
     * independent Strings; no method derives any of them from the others, so a screen shows
     * exactly the settled figure that was stored, whatever the other three hold.
     */
    private String batch_report_settled_date;
    private String batch_report_actual_settle_amount;
    private String batch_report_charge_amount;
    private String batch_report_settle_status;
    /**
     * total_transcation is a count kept as text; the misspelling is repeated in
     * getBatch_report_total_transcation, and a count of "12" must be parsed before it can be added
     * up or compared.
     */
    private String batch_report_total_transcation;
    private String batch_report_gst_amount;
    private String batch_report_amount;
    private String batch_report_batch_no;
    private String batch_report_batch_date;
    /**
     * A second set of challan fields, distinct from the challan_report fields above; setting
     * challan_amount does not touch challan_report_amount.
     */
    private String challan_amount;
    private String challan_transaction_id;
    private String challan_date_time;
    private String challan_challan_status;
    /**
     * Holds a JSON array as raw text. The class never parses it, so every reader must parse the
     * string and handle null or malformed content, and any change to the array means building new
     * text and calling the setter again.
     */
    private String challan_penalty_amount_json_array;
    private String challan_challan_no;
    private String challan_owner_name;
    /**
     * Nine profile fields. profile_image is a String, so it holds whatever encoding or address the
     * filler chose, and no image decoding happens here; dob and date_of_update are unparsed text
     * as well.
     */
    private String aadhar_update_report_name;
    private String aadhar_update_report_gender;
    private String aadhar_update_report_dob;
    private String aadhar_update_report_urn;
    private String aadhar_update_report_mobile_number;
    private String aadhar_update_report_profile_image;
    private String aadhar_update_report_address;
    private String aadhar_update_report_email;
    private String aadhar_update_report_date_of_update;
    /**
     * Ten recharge fields with capitalized names. The accessors for srno and dispute_status appear
     * well before the rest, and every setter in this group assigns by bare field name, relying on
     * the case difference with its parameter.
     */
    private String Recharge_Service_Type;
    private String Recharge_Operator;
    private String Recharge_Date;
    private String Recharge_Time;
    private String Recharge_Mobile_No;
    private String Recharge_trans_id;
    private String Recharge_Amount;
    private String Recharge_Status;
    private String Recharge_srno;
    private String Recharge_dispute_status;
    /**
     * Bbps_Opeator and Bbps_Custmer_name keep their spellings in their accessor names, as in
     * getBbps_Opeator, so a search for Operator finds only the Recharge and Dth fields.
     */
    private String Bbps_srno;
    private String Bbps_category;
    private String Bbps_Opeator;
    private String Bbps_K_number;
    private String Bbps_Txn_id;
    private String Bbps_status;
    private String Bbps_dispute_status;
    private String Bbps_Date;
    private String Bbps_Time;
    /**
     * Bill amount and due date are both text; checking whether a bill is overdue means parsing the
     * date in whatever format the filler used.
     */
    private String Bbps_Bill_amount;
    private String Bbps_Bill_due_date;
    private String Bbps_Custmer_name;
    /**
     * Dth_Card_No is text, so leading zeros in a value such as "0012345" survive; storing it as a
     * number would drop them and change the card number.
     */
    private String Dth_srno;
    private String Dth_Service_Type;
    private String Dth_Operator;
    private String Dth_Date;
    private String Dth_Time;
    private String Dth_Card_No;
    private String Dth_trans_id;
    private String Dth_Amount;
    private String Dth_Status;
    private String Dth_dispute_status;
    /**
     * Amount, TransferSurcharge and Total_Amount are separate Strings and no accessor adds them.
     * After setMoney_Amount("1000") and setMoney_TransferSurcharge("10"), getMoney_Total_Amount
     * still returns null until a total is set explicitly.
     */
    private String Money_srno;
    private String Money_Customer_Name;
    private String Money_Client_trans_id;
    private String Money_Time;
    private String Money_Amount;
    private String Money_Beneficiary_Name;
    /**
     * The spelling Beneficaly is carried into getMoney_Beneficaly_Account_No and its setter, and
     * Money_Beneficiary_Name beside it uses the correct spelling, so the two accessors do not
     * share a pattern.
     */
    private String Money_Beneficaly_Account_No;
    private String Money_status;
    private String Money_dispute_status;
    private String Money_Lastupdate;
    private String Money_TransferSurcharge;
    private String Money_Bank_trans_id;
    private String Money_Total_Amount;
    /**
     * Thirteen MATM fields. card_number is stored exactly as supplied, with no masking, and
     * trans_amount and balance_amount are independent text values, so no balance is recalculated
     * from a transaction here.
     */
    private String MATM_srno;
    private String MATM_bank_name;
    private String MATM_date;
    private String MATM_card_type;
    private String MATM_transection_type;
    private String MATM_rrn_number;
    private String MATM_msg;
    private String MATM_trans_amount;
    private String MATM_balance_amount;
    private String MATM_card_number;
    private String MATM_status;
    private String MATM_dispute_status;
    private String MATM_transcation_id;
    /**
     * Fifteen payment fields. Aadhar_pay_View is a String, not an Android View, despite its name,
     * and Aadhar_pay_AEPS_type_bank is separate from the AEPS_type_bank field declared further
     * down.
     */
    private String Aadhar_pay_srno;
    private String Aadhar_pay_aadhar_number;
    private String Aadhar_pay_amount;
    private String Aadhar_pay_account_balance;
    private String Aadhar_pay_client_trans_id;
    private String Aadhar_pay_api_reference_id;
    private String Aadhar_pay_bank_trans_id;
    private String Aadhar_pay_date;
    private String Aadhar_pay_time;
    private String Aadhar_pay_transcation_id;
    private String Aadhar_pay_bank_name;
    private String Aadhar_pay_type;
    private String Aadhar_pay_AEPS_type_bank;
    private String Aadhar_pay_dispute_status;
    private String Aadhar_pay_View;
    /**
     * Twelve member profile fields; state_my_member and status_my_member belong with them but are
     * declared further down. First and last names are separate, so a full name has to be joined by
     * the caller, which must also cope with either part being null.
     */
    private String last_name_my_member;
    private String landline_my_member;
    private String member_type_my_member;
    private String mobile_number_my_member;
    private String email_id_my_member;
    private String address_my_member;
    private String city_my_member;
    private String landmark_my_member;
    private String member_id_my_member;
    private String pin_code_my_member;
    private String first_name_my_member;
    /**
     * The kyc value is plain text, not a boolean, so code that branches on it must compare against
     * the literal the filler stored.
     */
    private String aeps_kyc_my_member;

    /**
     * Eleven fields parallel to the member group above, for deactive members;
     * state_deactive_member is declared further down, and this set has no status or kyc field of
     * its own.
     */
    private String last_name_deactive_member;
    private String landline_deactive_member;
    private String member_type_deactive_member;
    private String mobile_number_deactive_member;
    private String email_id_deactive_member;
    private String address_deactive_member;
    private String city_deactive_member;
    private String landmark_deactive_member;
    private String member_id_deactive_member;
    private String pin_code_deactive_member;
    private String first_name_deactive_member;


    /**
     * Nine history fields. The statement rows themselves arrive as one JSON array string in
     * Mini_statement_history_json_array, unlike the receipt group at the top, which keeps each row
     * in its own fields.
     */
    private String Mini_statement_history_AEPS_type_bank;
    private String Mini_statement_history_aadhar_number;
    private String Mini_statement_history_balance_Amount;
    private String Mini_statement_history_merchant_TxnId;
    private String Mini_statement_history_date;
    private String Mini_statement_history_time;
    private String Mini_statement_history_bank_RRN;
    private String Mini_statement_history_json_array;
    private String Mini_statement_history_bank_name;

    /**
     * Sixteen-field biller group with the usual four label/value pairs; nothing in the class
     * ensures that its amount matches any amount held by the other groups.
     */
    private String health_insurance_report_amount;
    private String health_insurance_report_biller_name;
    private String health_insurance_report_field_value_1;
    private String health_insurance_report_field_value_2;
    private String health_insurance_report_field_value_3;
    private String health_insurance_report_field_value_4;
    private String health_insurance_report_field_name_1;
    private String health_insurance_report_field_name_2;
    private String health_insurance_report_field_name_3;
    private String health_insurance_report_field_name_4;
    private String health_insurance_report_txn_id;
    private String health_insurance_report_coustomer_name;
    private String health_insurance_report_date_time;
    private String health_insurance_report_status;
    private String health_insurance_report_srno;
    private String health_insurance_report_dispute_status;


    /**
     * Another sixteen-field biller group; as in the others, a label set without its value reads
     * back as the label beside null.
     */
    private String education_fees_report_amount;
    private String education_fees_report_biller_name;
    private String education_fees_report_field_value_1;
    private String education_fees_report_field_value_2;
    private String education_fees_report_field_value_3;
    private String education_fees_report_field_value_4;
    private String education_fees_report_field_name_1;
    private String education_fees_report_field_name_2;
    private String education_fees_report_field_name_3;
    private String education_fees_report_field_name_4;
    private String education_fees_report_txn_id;
    private String education_fees_report_coustomer_name;
    private String education_fees_report_date_time;
    private String education_fees_report_status;
    private String education_fees_report_srno;
    private String education_fees_report_dispute_status;

    /**
     * Sixteen-field report group, independent of the ten insurance_ policy fields declared below
     * it despite the shared prefix.
     */
    private String insurance_report_amount;
    private String insurance_report_biller_name;
    private String insurance_report_field_value_1;
    private String insurance_report_field_value_2;
    private String insurance_report_field_value_3;
    private String insurance_report_field_value_4;
    private String insurance_report_field_name_1;
    private String insurance_report_field_name_2;
    private String insurance_report_field_name_3;
    private String insurance_report_field_name_4;
    private String insurance_report_txn_id;
    private String insurance_report_coustomer_name;
    private String insurance_report_date_time;
    private String insurance_report_status;
    private String insurance_report_srno;
    private String insurance_report_dispute_status;

    /**
     * Ten policy fields sharing the insurance_ prefix with the report group but separate from it.
     * insurance_total_premium, insurance_due_amount and insurance_installment are independent text
     * values, so no due figure is derived from the premium.
     */
    private String insurance_customer_name;
    private String insurance_date;
    private String insurance_due_amount;
    private String insurance_due_from;
    private String insurance_due_to;
    private String insurance_installment;
    private String insurance_merchant_name;
    private String insurance_policy_number;
    private String insurance_time;
    private String insurance_total_premium;

    /**
     * Sixteen-field biller group; its date_time is a single text value, unlike groups such as
     * Recharge that keep date and time in separate fields.
     */
    private String hospital_report_amount;
    private String hospital_report_biller_name;
    private String hospital_report_field_value_1;
    private String hospital_report_field_value_2;
    private String hospital_report_field_value_3;
    private String hospital_report_field_value_4;
    private String hospital_report_field_name_1;
    private String hospital_report_field_name_2;
    private String hospital_report_field_name_3;
    private String hospital_report_field_name_4;
    private String hospital_report_txn_id;
    private String hospital_report_coustomer_name;
    private String hospital_report_date_time;
    private String hospital_report_status;
    private String hospital_report_srno;
    private String hospital_report_dispute_status;

    /**
     * Sixteen-field booking report, separate from the twelve gas_report fields above; the two sets
     * share no storage, and a value written in one never shows up in the other.
     */
    private String lpg_booking_report_amount;
    private String lpg_booking_report_biller_name;
    private String lpg_booking_report_field_value_1;
    private String lpg_booking_report_field_value_2;
    private String lpg_booking_report_field_value_3;
    private String lpg_booking_report_field_value_4;
    private String lpg_booking_report_field_name_1;
    private String lpg_booking_report_field_name_2;
    private String lpg_booking_report_field_name_3;
    private String lpg_booking_report_field_name_4;
    private String lpg_booking_report_txn_id;
    private String lpg_booking_report_coustomer_name;
    private String lpg_booking_report_date_time;
    private String lpg_booking_report_status;
    private String lpg_booking_report_srno;
    private String lpg_booking_report_dispute_status;



    /**
     * The icon is held as a String rather than an int resource id, so any lookup or conversion to
     * a drawable happens outside this class.
     */
    private String drawer_item_icon;
    private String drawer_item_title;

    /**
     * Offer fields; offer_img_url is plain text, so an empty or null address reaches whatever
     * image loader reads it.
     */
    private String offer_description;
    private String offer_img_url;
    private String offer_title;

    /**
     * Sixteen-field biller group; the accessors for its label/value pairs follow the same naming
     * as the other groups, with only the prefix changed.
     */
    private String municipal_taxes_report_amount;
    private String municipal_taxes_report_biller_name;
    private String municipal_taxes_report_field_value_1;
    private String municipal_taxes_report_field_value_2;
    private String municipal_taxes_report_field_value_3;
    private String municipal_taxes_report_field_value_4;
    private String municipal_taxes_report_field_name_1;
    private String municipal_taxes_report_field_name_2;
    private String municipal_taxes_report_field_name_3;
    private String municipal_taxes_report_field_name_4;
    private String municipal_taxes_report_txn_id;
    private String municipal_taxes_report_coustomer_name;
    private String municipal_taxes_report_date_time;
    private String municipal_taxes_report_status;
    private String municipal_taxes_report_srno;
    private String municipal_taxes_report_dispute_status;

    /**
     * credit and debit are separate Strings, and date sits beside them while the matching time
     * field is declared further down. A signed movement must be built by the caller: credit "500"
     * and debit "0" mean +500 only after both are parsed.
     */
    private String credit;
    private String debit;
    private String date;
    /**
     * Login address and time are text; nothing validates the address format or ties the time to
     * the date field above.
     */
    private String login_ip;
    private String login_time;

    /**
     * Nine terminal report fields. formattedPan is stored exactly as supplied, and rrNumber's
     * mixed case gives the accessor name getPosmachine_report_rrNumber, which must be matched
     * exactly.
     */
    private String posmachine_report_txnId;
    private String posmachine_report_amount;
    private String posmachine_report_mid;
    private String posmachine_report_tid;
    private String posmachine_report_rrNumber;
    private String posmachine_report_formattedPan;
    private String posmachine_report_Batch_No;
    private String posmachine_report_Entry_Date;
    private String posmachine_report_Settled_Status;

    /**
     * Ten bill fields with a k_number and a board_name. The k_number is text, so long identifiers
     * keep leading zeros and are never limited by int range.
     */
    private String hathway_report_srno;
    private String hathway_report_txn_id;
    private String hathway_report_k_number;
    private String hathway_report_bill_amount;
    private String hathway_report_customer_name;
    private String hathway_report_board_name;
    private String hathway_report_date;
    private String hathway_report_bill_due_date;
    private String hathway_report_status;
    private String hathway_report_dispute_status;

    /**
     * Four wallet top-up fields; amount and date are unparsed text, and txn_id here is separate
     * from the bare txn_id field further down.
     */
    private String add_money_report_amount;
    private String add_money_report_date;
    private String add_money_report_narration;
    private String add_money_report_txn_id;


    /**
     * Five call entry fields. duration is a String, so a value such as "125" shows as 2:05 only
     * after the caller parses and formats it.
     */
    private String call_log_caller_name;
    private String call_log_caller_mobile_number;
    private String call_log_caller_date;
    private String call_log_caller_call_type;
    private String call_log_caller_duration;


    /**
     * Eleven request fields. admin_remark and remark are separate slots, and photo is a String, so
     * it carries an address or encoded text rather than image data.
     */
    private String fund_request_report_admin_remark;
    private String fund_request_report_amount;
    private String fund_request_report_photo;
    private String fund_request_report_payment_mode;
    private String fund_request_report_remark;
    private String fund_request_report_transaction_number;
    private String fund_request_report_status;
    private String fund_request_report_request_date;
    private String fund_request_report_transaction_date;
    private String fund_request_report_from_bank;
    private String fund_request_report_to_bank;
    /**
     * Thirteen fields for this card report group. sex and dob are text, and si, sid and random are
     * kept exactly as set with no interpretation.
     */
    private String lostnsdlpancard_report_pan_number;
    private String lostnsdlpancard_report_dob;
    private String lostnsdlpancard_report_unique_ref_no;
    private String lostnsdlpancard_report_ack_number;
    private String lostnsdlpancard_report_order_id;
    private String lostnsdlpancard_report_date;
    private String lostnsdlpancard_report_sid;
    private String lostnsdlpancard_report_bank_txn_id;
    private String lostnsdlpancard_report_sex;
    private String lostnsdlpancard_report_txn_date;
    private String lostnsdlpancard_report_txn_id;
    private String lostnsdlpancard_report_si;
    private String lostnsdlpancard_report_random;

    /**
     * Seven deposit fields. interest_amount is stored, not computed from fd_amount and the two
     * dates, so it shows only what the filler supplied.
     */
    private String fd_report_fd_txn_id;
    private String fd_report_fd_id;
    private String fd_report_fd_date;
    private String fd_report_fd_complete_date;
    private String fd_report_fd_amount;
    private String fd_report_fd_status;
    private String fd_report_fd_interest_amount;

    /**
     * Bank detail fields use the prefix ban_ while the two ids use ben_, and ben_refrence_Id ends
     * in a capital I, so its accessor is getBen_refrence_Id; correcting a spelling creates a
     * different method name.
     */
    private String ban_account_number;
    private String ban_ifsc_code;
    private String ban_bank_name;
    private String ban_name;
    private String ben_id;
    private String ben_refrence_Id;

    /**
     * Five member wallet fields. current_wallet is stored alongside credit and debit rather than
     * computed from them, so all three must be set together to stay consistent.
     */
    private String member_wallet_trans_member_id_dist;
    private String member_wallet_trans_member_name_dist;
    private String member_wallet_trans_credit_dist;
    private String member_wallet_trans_debit_dist;
    private String member_wallet_trans_current_wallet_dist;

    /**
     * Four token purchase fields; number_of_token and amount are independent text, so no per-token
     * price is derived here.
     */
    private String add_self_token_report_txn_id_dist;
    private String add_self_token_report_date_dist;
    private String add_self_token_report_number_of_token_dist;
    private String add_self_token_report_amount_dist;

    /**
     * Ten request fields; the misspelling transcation appears in two of their accessor names, and
     * status_transcation is the only status slot in this set.
     */
    private String my_fund_request_member_id_dist;
    private String my_fund_request_member_name_dist;
    private String my_fund_request_amount_dist;
    private String my_fund_request_payment_mode_dist;
    private String my_fund_request_date_dist;
    private String my_fund_request_to_member_dist;
    private String my_fund_request_from_bank_dist;
    private String my_fund_request_to_bank_dist;
    private String my_fund_request_transcation_number_dist;
    private String my_fund_request_status_transcation_dist;

    /**
     * Ten beneficiary fields. appointments is a String, so a list of appointments has to be stored
     * as serialized text and parsed by the reader; the two dose dates are independent.
     */
    private String cowin_memberList_name;
    private String cowin_memberList_vaccination_status;
    private String cowin_memberList_vaccine;
    private String cowin_memberList_appointments;
    private String cowin_memberList_beneficiary_reference_id;
    private String cowin_memberList_birth_year;
    private String cowin_memberList_dose1_date;
    private String cowin_memberList_dose2_date;
    private String cowin_memberList_photo_id_number;
    private String cowin_memberList_photo_id_type;

    /**
     * Fifteen session fields. The dose capacities and age limits are text, so a check such as
     * capacity "0" against "12" needs Integer.parseInt; allow_all_age is text rather than a
     * boolean, and slots is a single String.
     */
    private String cowin_slotDataSessions_available_capacity_dose1;
    private String cowin_slotDataSessions_available_capacity_dose2;
    private String cowin_slotDataSessions_date;
    private String cowin_slotDataSessions_min_age_limit;
    private String cowin_slotDataSessions_vaccine;
    private String cowin_slotDataSessions_slots;
    private String cowin_slotDataSessions_hospital_center_id;
    private String cowin_slotDataSessions_hospital_address;
    private String cowin_slotDataSessions_hospital_name;
    private String cowin_slotDataSessions_district_name;
    private String cowin_slotDataSessions_state_name;
    private String cowin_slotDataSessions_pincode;
    private String cowin_slotDataSessions_session_id;
    private String cowin_slotDataSessions_allow_all_age;
    private String cowin_slotDataSessions_max_age_limit;

    /**
     * Two vaccine fields; fees is text, so a value like "0" and an unset null must be told apart
     * by the reader.
     */
    private String cowin_vaccine_fees;
    private String cowin_vaccine_name;

    /**
     * Nine centre fields. sessions is one String holding serialized session data, separate from
     * the per-session fields above, which are filled through their own setters.
     */
    private String cowin_slotData_center_id;
    private String cowin_slotData_fee_type;
    private String cowin_slotData_district_name;
    private String cowin_slotData_pincode;
    private String cowin_slotData_vaccine_fees;
    private String cowin_slotData_state_name;
    private String cowin_slotData_sessions;
    private String cowin_slotData_hospital_address;
    private String cowin_slotData_hospital_name;
    /**
     * Declared apart from its siblings: the other ration-card family fields start further down,
     * and all four must be set for a family row to be complete.
     */
    private String ration_card_family_details_member_id;

    /**
     * Nine card payment fields. credit_api_reference_id omits card from its name, so its accessor
     * is getCredit_api_reference_id, and cutomer is misspelled in the customer field and its
     * accessors.
     */
    private String credit_card_cutomer_name;
    private String credit_card_amount;
    private String credit_card_order_id;
    private String credit_card_status;
    private String credit_card_date;
    private String credit_card_time;
    private String credit_card_ifsc_code;
    private String credit_card_number;
    private String credit_api_reference_id;

    /**
     * Declared among the settlement fields but separate from AEPS_settlement_transcation_id;
     * setting one leaves the other null, and each has its own accessor pair.
     */
    private String AEPS_transcation_id;
    private String AEPS_settlement_srno;
    private String AEPS_settlement_amount;
    private String AEPS_settlement_date;
    private String AEPS_settlement_status;
    private String AEPS_settlement_account_holder_name;
    private String AEPS_settlement_account_number;
    private String AEPS_settlement_time;
    private String AEPS_settlement_ifsc_code;
    private String AEPS_settlement_dispute_status;
    private String AEPS_settlement_transcation_id;
    /**
     * AEPS_bank_name is declared with the settlement fields but is read through getAEPS_bank_name,
     * not through a settlement-prefixed accessor.
     */
    private String AEPS_bank_name;

    /**
     * Twelve transaction fields. AEPS_type_bank exists alongside separate
     * Aadhar_pay_AEPS_type_bank and Mini_statement_history_AEPS_type_bank fields, and AEPS_View is
     * a String, not an Android View.
     */
    private String AEPS_type_bank;
    private String AEPS_date;
    private String AEPS_time;
    private String AEPS_srno;
    private String AEPS_amount;
    private String AEPS_type;
    private String AEPS_account_balance;
    private String AEPS_aadhar_number;
    private String AEPS_bank_trans_id;
    private String AEPS_dispute_status;
    private String AEPS_api_reference_id;
    private String AEPS_View;

    /**
     * Five token detail fields; the extra space in the date field's declaration has no effect on
     * the field or its accessors.
     */
    private String token_details_member_id_dist;
    private String  token_details_date_dist;
    private String token_details_no_of_token_dist;
    private String token_details_txn_id_dist;
    private String token_details_type_dist;


    /**
     * Three record fields; khata_number is text, so any leading zeros it carries are preserved.
     */
    private String upBhulekh_KhataList_name;
    private String upBhulekh_KhataList_father_name;
    private String upBhulekh_KhataList_khata_number;

    /**
     * Three more family fields and nine report fields. rice and wheat are quantities kept as text,
     * so totals across rows need parsing.
     */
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
     * Twelve request fields. payment_proof is a String, and check_or_dn_number holds either kind
     * of number in one slot without saying which.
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

    /**
     * Sixteen ticket fields. attachment and admin_attachment are separate Strings, and the oldmap
     * and newmap user fields are independent, so nothing records a change between them.
     */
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

    /**
     * Three card fields; the scratch amount is text and is not added to any wallet or total field
     * here.
     */
    private String scratch_card_report_scratch_amount;
    private String scratch_card_report_scratch_date;
    private String scratch_card_report_scratch_number;

    /**
     * Two term fields; number is a String, so sorting terms by it orders "10" before "2" unless it
     * is parsed first.
     */
    private String settlement_term_condition_name;
    private String settlement_term_condition_number;

    /**
     * Two slider fields; the image address is plain text and is never checked here.
     */
    private String slider_image_description;
    private String slider_image_url;

    /**
     * Three message fields; type is text, so a message kind must be recognized by comparing
     * against the stored literal.
     */
    private String sms_details_caller_body;
    private String sms_details_caller_date;
    private String sms_details_caller_type;

    /**
     * These three belong to the member groups above; a deactive member gets a state but no status,
     * while a member gets both.
     */
    private String state_deactive_member;
    private String state_my_member;
    private String status_my_member;

    /**
     * Sixteen biller fields declared in alphabetical order rather than in the order used by the
     * other biller groups; their accessors, however, follow the usual grouping.
     */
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

    /**
     * Four support contact fields; the mobile number and email are stored as given with no format
     * check.
     */
    private String support_email_id;
    private String support_member_name;
    private String support_member_type;
    private String support_mobile_number;

    /**
     * Unprefixed time, read through getTime, which sits beside the bare date field declared
     * earlier; combining the two is left to the caller.
     */
    private String time;

    /**
     * Three token balance fields; available_token is text, so it must be parsed before any
     * subtraction.
     */
    private String token_report_available_token_dist;
    private String token_report_date_dist;
    private String token_report_member_id_dist;

    /**
     * Unprefixed total read through getTotal; it is not kept in step with any credit, debit or
     * amount field.
     */
    private String total;

    /**
     * Nine train listing fields. availability and classes hold a JSON object and a JSON array as
     * raw text, and the josn spelling is repeated in their accessor names.
     */
    private String train_details_list_arrival_time;
    private String train_details_list_availability_josn_object;
    private String train_details_list_classes_josn_array;
    private String train_details_list_departure_time;
    private String train_details_list_destination_name;
    private String train_details_list_duration;
    private String train_details_list_source_name;
    private String train_details_list_train_name;
    private String train_details_list_train_number;

    /**
     * Bare txn_id read through getTxn_id; each prefixed group keeps its own transaction id, and
     * setting this one fills none of them.
     */
    private String txn_id;

    /**
     * Seven token purchase fields; total_amount is text and is not derived from any count or
     * price.
     */
    private String uti_date;
    private String uti_dispute_status;
    private String uti_pan_token;
    private String uti_srno;
    private String uti_time;
    private String uti_total_amount;
    private String uti_transcation_id;

    /**
     * Three status lookup fields; ref_id is opaque text stored as given.
     */
    private String voter_check_status_date;
    private String voter_check_status_full_name;
    private String voter_check_status_ref_id;

    /**
     * Sixteen voter fields. The hindi name fields are separate from the plain name fields, so
     * nothing transliterates one into the other, and serial, part and station numbers are text.
     */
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

    /**
     * Five wallet fields; total_amount is stored, not computed from credit and debit, so all of
     * them need setting for the row to add up.
     */
    private String wallet_trans_credit_dist;
    private String wallet_trans_date_dist;
    private String wallet_trans_debit_dist;
    private String wallet_trans_narration_dist;
    private String wallet_trans_total_amount_dist;

    /**
     * Accessors below are not in field order; this first pair serves a field declared near the
     * middle of the list, so find an accessor by its name rather than by its position.
     */
    public String getAyushmanCard_state_id() {
        return ayushmanCard_state_id;
    }

    /**
     * Stores the argument as given, null and empty strings included; nothing here trims or checks
     * format, and passing null clears the value.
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

    public String getMATM_msg() {
        return MATM_msg;
    }

    public void setMATM_msg(String MATM_msg) {
        this.MATM_msg = MATM_msg;
    }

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

    /**
     * slots comes back exactly as it was stored, as one String; any split into separate slots
     * happens outside this class.
     */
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

    /**
     * Returns the serialized sessions text unparsed; to change a single session, callers rebuild
     * the whole string and set it again.
     */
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

    public String getCowin_memberList_beneficiary_reference_id() {
        return cowin_memberList_beneficiary_reference_id;
    }

    public void setCowin_memberList_beneficiary_reference_id(String cowin_memberList_beneficiary_reference_id) {
        this.cowin_memberList_beneficiary_reference_id = cowin_memberList_beneficiary_reference_id;
    }

    public String getCowin_memberList_name() {
        return cowin_memberList_name;
    }

    public void setCowin_memberList_name(String cowin_memberList_name) {
        this.cowin_memberList_name = cowin_memberList_name;
    }

    public String getCowin_memberList_birth_year() {
        return cowin_memberList_birth_year;
    }

    public void setCowin_memberList_birth_year(String cowin_memberList_birth_year) {
        this.cowin_memberList_birth_year = cowin_memberList_birth_year;
    }

    public String getCowin_memberList_photo_id_type() {
        return cowin_memberList_photo_id_type;
    }

    public void setCowin_memberList_photo_id_type(String cowin_memberList_photo_id_type) {
        this.cowin_memberList_photo_id_type = cowin_memberList_photo_id_type;
    }

    public String getCowin_memberList_photo_id_number() {
        return cowin_memberList_photo_id_number;
    }

    public void setCowin_memberList_photo_id_number(String cowin_memberList_photo_id_number) {
        this.cowin_memberList_photo_id_number = cowin_memberList_photo_id_number;
    }

    public String getCowin_memberList_vaccination_status() {
        return cowin_memberList_vaccination_status;
    }

    public void setCowin_memberList_vaccination_status(String cowin_memberList_vaccination_status) {
        this.cowin_memberList_vaccination_status = cowin_memberList_vaccination_status;
    }

    public String getCowin_memberList_vaccine() {
        return cowin_memberList_vaccine;
    }

    public void setCowin_memberList_vaccine(String cowin_memberList_vaccine) {
        this.cowin_memberList_vaccine = cowin_memberList_vaccine;
    }

    public String getCowin_memberList_dose1_date() {
        return cowin_memberList_dose1_date;
    }

    public void setCowin_memberList_dose1_date(String cowin_memberList_dose1_date) {
        this.cowin_memberList_dose1_date = cowin_memberList_dose1_date;
    }

    public String getCowin_memberList_dose2_date() {
        return cowin_memberList_dose2_date;
    }

    public void setCowin_memberList_dose2_date(String cowin_memberList_dose2_date) {
        this.cowin_memberList_dose2_date = cowin_memberList_dose2_date;
    }

    public String getCowin_memberList_appointments() {
        return cowin_memberList_appointments;
    }

    public void setCowin_memberList_appointments(String cowin_memberList_appointments) {
        this.cowin_memberList_appointments = cowin_memberList_appointments;
    }

    public String getVoter_details_assembly_constituency_number() {
        return voter_details_assembly_constituency_number;
    }

    public void setVoter_details_assembly_constituency_number(String voter_details_assembly_constituency_number) {
        this.voter_details_assembly_constituency_number = voter_details_assembly_constituency_number;
    }

    public String getVoter_details_polling_station_number() {
        return voter_details_polling_station_number;
    }

    public void setVoter_details_polling_station_number(String voter_details_polling_station_number) {
        this.voter_details_polling_station_number = voter_details_polling_station_number;
    }

    public String getVoter_details_part_name() {
        return voter_details_part_name;
    }

    public void setVoter_details_part_name(String voter_details_part_name) {
        this.voter_details_part_name = voter_details_part_name;
    }

    public String getVoter_details_part_number() {
        return voter_details_part_number;
    }

    public void setVoter_details_part_number(String voter_details_part_number) {
        this.voter_details_part_number = voter_details_part_number;
    }

    public String getVoter_details_serial_number() {
        return voter_details_serial_number;
    }

    public void setVoter_details_serial_number(String voter_details_serial_number) {
        this.voter_details_serial_number = voter_details_serial_number;
    }

    public String getVoter_details_hindi_relative_name() {
        return voter_details_hindi_relative_name;
    }

    public void setVoter_details_hindi_relative_name(String voter_details_hindi_relative_name) {
        this.voter_details_hindi_relative_name = voter_details_hindi_relative_name;
    }

    public String getVoter_details_hindi_voter_name() {
        return voter_details_hindi_voter_name;
    }

    public void setVoter_details_hindi_voter_name(String voter_details_hindi_voter_name) {
        this.voter_details_hindi_voter_name = voter_details_hindi_voter_name;
    }

    public String getVoter_details_epic_number() {
        return voter_details_epic_number;
    }

    public void setVoter_details_epic_number(String voter_details_epic_number) {
        this.voter_details_epic_number = voter_details_epic_number;
    }

    public String getVoter_details_voter_name() {
        return voter_details_voter_name;
    }

    public void setVoter_details_voter_name(String voter_details_voter_name) {
        this.voter_details_voter_name = voter_details_voter_name;
    }

    public String getVoter_details_voter_age() {
        return voter_details_voter_age;
    }

    public void setVoter_details_voter_age(String voter_details_voter_age) {
        this.voter_details_voter_age = voter_details_voter_age;
    }

    public String getVoter_details_relative_name() {
        return voter_details_relative_name;
    }

    public void setVoter_details_relative_name(String voter_details_relative_name) {
        this.voter_details_relative_name = voter_details_relative_name;
    }

    public String getVoter_details_state() {
        return voter_details_state;
    }

    public void setVoter_details_state(String voter_details_state) {
        this.voter_details_state = voter_details_state;
    }

    public String getVoter_details_district() {
        return voter_details_district;
    }

    public void setVoter_details_district(String voter_details_district) {
        this.voter_details_district = voter_details_district;
    }

    public String getVoter_details_polling_station() {
        return voter_details_polling_station;
    }

    public void setVoter_details_polling_station(String voter_details_polling_station) {
        this.voter_details_polling_station = voter_details_polling_station;
    }

    public String getVoter_details_assembly_constituency() {
        return voter_details_assembly_constituency;
    }

    public void setVoter_details_assembly_constituency(String voter_details_assembly_constituency) {
        this.voter_details_assembly_constituency = voter_details_assembly_constituency;
    }

    public String getVoter_details_parliamentary_constituency() {
        return voter_details_parliamentary_constituency;
    }

    public void setVoter_details_parliamentary_constituency(String voter_details_parliamentary_constituency) {
        this.voter_details_parliamentary_constituency = voter_details_parliamentary_constituency;
    }

    public String getAadhar_update_report_urn() {
        return aadhar_update_report_urn;
    }

    public void setAadhar_update_report_urn(String aadhar_update_report_urn) {
        this.aadhar_update_report_urn = aadhar_update_report_urn;
    }

    public String getAadhar_update_report_date_of_update() {
        return aadhar_update_report_date_of_update;
    }

    public void setAadhar_update_report_date_of_update(String aadhar_update_report_date_of_update) {
        this.aadhar_update_report_date_of_update = aadhar_update_report_date_of_update;
    }

    public String getAadhar_update_report_name() {
        return aadhar_update_report_name;
    }

    public void setAadhar_update_report_name(String aadhar_update_report_name) {
        this.aadhar_update_report_name = aadhar_update_report_name;
    }

    public String getAadhar_update_report_mobile_number() {
        return aadhar_update_report_mobile_number;
    }

    public void setAadhar_update_report_mobile_number(String aadhar_update_report_mobile_number) {
        this.aadhar_update_report_mobile_number = aadhar_update_report_mobile_number;
    }

    public String getAadhar_update_report_email() {
        return aadhar_update_report_email;
    }

    public void setAadhar_update_report_email(String aadhar_update_report_email) {
        this.aadhar_update_report_email = aadhar_update_report_email;
    }

    public String getAadhar_update_report_dob() {
        return aadhar_update_report_dob;
    }

    public void setAadhar_update_report_dob(String aadhar_update_report_dob) {
        this.aadhar_update_report_dob = aadhar_update_report_dob;
    }

    public String getAadhar_update_report_gender() {
        return aadhar_update_report_gender;
    }

    public void setAadhar_update_report_gender(String aadhar_update_report_gender) {
        this.aadhar_update_report_gender = aadhar_update_report_gender;
    }

    public String getAadhar_update_report_address() {
        return aadhar_update_report_address;
    }

    public void setAadhar_update_report_address(String aadhar_update_report_address) {
        this.aadhar_update_report_address = aadhar_update_report_address;
    }

    public String getAadhar_update_report_profile_image() {
        return aadhar_update_report_profile_image;
    }

    public void setAadhar_update_report_profile_image(String aadhar_update_report_profile_image) {
        this.aadhar_update_report_profile_image = aadhar_update_report_profile_image;
    }

    public String getVoter_check_status_ref_id() {
        return voter_check_status_ref_id;
    }

    public void setVoter_check_status_ref_id(String voter_check_status_ref_id) {
        this.voter_check_status_ref_id = voter_check_status_ref_id;
    }

    public String getVoter_check_status_date() {
        return voter_check_status_date;
    }

    public void setVoter_check_status_date(String voter_check_status_date) {
        this.voter_check_status_date = voter_check_status_date;
    }

    public String getVoter_check_status_full_name() {
        return voter_check_status_full_name;
    }

    public void setVoter_check_status_full_name(String voter_check_status_full_name) {
        this.voter_check_status_full_name = voter_check_status_full_name;
    }

    public String getRation_card_report_updated_on() {
        return ration_card_report_updated_on;
    }

    public void setRation_card_report_updated_on(String ration_card_report_updated_on) {
        this.ration_card_report_updated_on = ration_card_report_updated_on;
    }

    public String getRation_card_report_home_state_name() {
        return ration_card_report_home_state_name;
    }

    public void setRation_card_report_home_state_name(String ration_card_report_home_state_name) {
        this.ration_card_report_home_state_name = ration_card_report_home_state_name;
    }

    public String getRation_card_report_sale_fps_id() {
        return ration_card_report_sale_fps_id;
    }

    public void setRation_card_report_sale_fps_id(String ration_card_report_sale_fps_id) {
        this.ration_card_report_sale_fps_id = ration_card_report_sale_fps_id;
    }

    public String getRation_card_report_receipt_id() {
        return ration_card_report_receipt_id;
    }

    public void setRation_card_report_receipt_id(String ration_card_report_receipt_id) {
        this.ration_card_report_receipt_id = ration_card_report_receipt_id;
    }

    public String getRation_card_report_member_name() {
        return ration_card_report_member_name;
    }

    public void setRation_card_report_member_name(String ration_card_report_member_name) {
        this.ration_card_report_member_name = ration_card_report_member_name;
    }

    public String getRation_card_report_rice() {
        return ration_card_report_rice;
    }

    public void setRation_card_report_rice(String ration_card_report_rice) {
        this.ration_card_report_rice = ration_card_report_rice;
    }

    public String getRation_card_report_scheme_name() {
        return ration_card_report_scheme_name;
    }

    public void setRation_card_report_scheme_name(String ration_card_report_scheme_name) {
        this.ration_card_report_scheme_name = ration_card_report_scheme_name;
    }

    public String getRation_card_report_sale_state_name() {
        return ration_card_report_sale_state_name;
    }

    public void setRation_card_report_sale_state_name(String ration_card_report_sale_state_name) {
        this.ration_card_report_sale_state_name = ration_card_report_sale_state_name;
    }

    public String getRation_card_report_wheat() {
        return ration_card_report_wheat;
    }

    public void setRation_card_report_wheat(String ration_card_report_wheat) {
        this.ration_card_report_wheat = ration_card_report_wheat;
    }

    public String getRation_card_family_details_member_id() {
        return ration_card_family_details_member_id;
    }

    public void setRation_card_family_details_member_id(String ration_card_family_details_member_id) {
        this.ration_card_family_details_member_id = ration_card_family_details_member_id;
    }

    public String getRation_card_family_details_uid() {
        return ration_card_family_details_uid;
    }

    public void setRation_card_family_details_uid(String ration_card_family_details_uid) {
        this.ration_card_family_details_uid = ration_card_family_details_uid;
    }

    public String getRation_card_family_details_member_releationship_name() {
        return ration_card_family_details_member_releationship_name;
    }

    public void setRation_card_family_details_member_releationship_name(String ration_card_family_details_member_releationship_name) {
        this.ration_card_family_details_member_releationship_name = ration_card_family_details_member_releationship_name;
    }

    public String getRation_card_family_details_member_name() {
        return ration_card_family_details_member_name;
    }

    public void setRation_card_family_details_member_name(String ration_card_family_details_member_name) {
        this.ration_card_family_details_member_name = ration_card_family_details_member_name;
    }

    public String getScratch_card_report_scratch_number() {
        return scratch_card_report_scratch_number;
    }

    public void setScratch_card_report_scratch_number(String scratch_card_report_scratch_number) {
        this.scratch_card_report_scratch_number = scratch_card_report_scratch_number;
    }

    public String getScratch_card_report_scratch_amount() {
        return scratch_card_report_scratch_amount;
    }

    public void setScratch_card_report_scratch_amount(String scratch_card_report_scratch_amount) {
        this.scratch_card_report_scratch_amount = scratch_card_report_scratch_amount;
    }

    public String getScratch_card_report_scratch_date() {
        return scratch_card_report_scratch_date;
    }

    public void setScratch_card_report_scratch_date(String scratch_card_report_scratch_date) {
        this.scratch_card_report_scratch_date = scratch_card_report_scratch_date;
    }

    public String getFd_report_fd_txn_id() {
        return fd_report_fd_txn_id;
    }

    public void setFd_report_fd_txn_id(String fd_report_fd_txn_id) {
        this.fd_report_fd_txn_id = fd_report_fd_txn_id;
    }

    public String getFd_report_fd_id() {
        return fd_report_fd_id;
    }

    public void setFd_report_fd_id(String fd_report_fd_id) {
        this.fd_report_fd_id = fd_report_fd_id;
    }

    public String getFd_report_fd_amount() {
        return fd_report_fd_amount;
    }

    public void setFd_report_fd_amount(String fd_report_fd_amount) {
        this.fd_report_fd_amount = fd_report_fd_amount;
    }

    public String getFd_report_fd_date() {
        return fd_report_fd_date;
    }

    public void setFd_report_fd_date(String fd_report_fd_date) {
        this.fd_report_fd_date = fd_report_fd_date;
    }

    public String getFd_report_fd_complete_date() {
        return fd_report_fd_complete_date;
    }

    public void setFd_report_fd_complete_date(String fd_report_fd_complete_date) {
        this.fd_report_fd_complete_date = fd_report_fd_complete_date;
    }

    public String getFd_report_fd_status() {
        return fd_report_fd_status;
    }

    public void setFd_report_fd_status(String fd_report_fd_status) {
        this.fd_report_fd_status = fd_report_fd_status;
    }

    public String getFd_report_fd_interest_amount() {
        return fd_report_fd_interest_amount;
    }

    public void setFd_report_fd_interest_amount(String fd_report_fd_interest_amount) {
        this.fd_report_fd_interest_amount = fd_report_fd_interest_amount;
    }

    public String getGas_report_subsidy_transfer_status() {
        return gas_report_subsidy_transfer_status;
    }

    public void setGas_report_subsidy_transfer_status(String gas_report_subsidy_transfer_status) {
        this.gas_report_subsidy_transfer_status = gas_report_subsidy_transfer_status;
    }

    public String getGas_report_status() {
        return gas_report_status;
    }

    public void setGas_report_status(String gas_report_status) {
        this.gas_report_status = gas_report_status;
    }

    public String getGas_report_bank_name() {
        return gas_report_bank_name;
    }

    public void setGas_report_bank_name(String gas_report_bank_name) {
        this.gas_report_bank_name = gas_report_bank_name;
    }

    public String getGas_report_booking_price() {
        return gas_report_booking_price;
    }

    public void setGas_report_booking_price(String gas_report_booking_price) {
        this.gas_report_booking_price = gas_report_booking_price;
    }

    public String getGas_report_order_no() {
        return gas_report_order_no;
    }

    public void setGas_report_order_no(String gas_report_order_no) {
        this.gas_report_order_no = gas_report_order_no;
    }

    public String getGas_report_bank_account() {
        return gas_report_bank_account;
    }

    public void setGas_report_bank_account(String gas_report_bank_account) {
        this.gas_report_bank_account = gas_report_bank_account;
    }

    public String getGas_report_delivery_date() {
        return gas_report_delivery_date;
    }

    public void setGas_report_delivery_date(String gas_report_delivery_date) {
        this.gas_report_delivery_date = gas_report_delivery_date;
    }

    public String getGas_report_subsidy_amount() {
        return gas_report_subsidy_amount;
    }

    public void setGas_report_subsidy_amount(String gas_report_subsidy_amount) {
        this.gas_report_subsidy_amount = gas_report_subsidy_amount;
    }

    public String getGas_report_order_date() {
        return gas_report_order_date;
    }

    public void setGas_report_order_date(String gas_report_order_date) {
        this.gas_report_order_date = gas_report_order_date;
    }

    public String getGas_report_no_of_cylinder() {
        return gas_report_no_of_cylinder;
    }

    public void setGas_report_no_of_cylinder(String gas_report_no_of_cylinder) {
        this.gas_report_no_of_cylinder = gas_report_no_of_cylinder;
    }

    public String getGas_report_invoice_number() {
        return gas_report_invoice_number;
    }

    public void setGas_report_invoice_number(String gas_report_invoice_number) {
        this.gas_report_invoice_number = gas_report_invoice_number;
    }

    public String getGas_report_account_name() {
        return gas_report_account_name;
    }

    public void setGas_report_account_name(String gas_report_account_name) {
        this.gas_report_account_name = gas_report_account_name;
    }

    public String getLive_train_status_station_name() {
        return live_train_status_station_name;
    }

    public void setLive_train_status_station_name(String live_train_status_station_name) {
        this.live_train_status_station_name = live_train_status_station_name;
    }

    public String getLive_train_status_current_station() {
        return live_train_status_current_station;
    }

    public void setLive_train_status_current_station(String live_train_status_current_station) {
        this.live_train_status_current_station = live_train_status_current_station;
    }

    public String getLive_train_status_actual_arrival_date() {
        return live_train_status_actual_arrival_date;
    }

    public void setLive_train_status_actual_arrival_date(String live_train_status_actual_arrival_date) {
        this.live_train_status_actual_arrival_date = live_train_status_actual_arrival_date;
    }

    public String getLive_train_status_actual_departure_date() {
        return live_train_status_actual_departure_date;
    }

    public void setLive_train_status_actual_departure_date(String live_train_status_actual_departure_date) {
        this.live_train_status_actual_departure_date = live_train_status_actual_departure_date;
    }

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

    public String getLive_train_status_distance() {
        return live_train_status_distance;
    }

    public void setLive_train_status_distance(String live_train_status_distance) {
        this.live_train_status_distance = live_train_status_distance;
    }

    public String getLive_train_status_departed() {
        return live_train_status_departed;
    }

    public void setLive_train_status_departed(String live_train_status_departed) {
        this.live_train_status_departed = live_train_status_departed;
    }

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
     * Returns the stored JSON text unparsed. Every call hands back the same String object, and
     * since Strings are immutable a caller cannot alter the field through it.
     */
    public String getChallan_penalty_amount_json_array() {
        return challan_penalty_amount_json_array;
    }

    public void setChallan_penalty_amount_json_array(String challan_penalty_amount_json_array) {
        this.challan_penalty_amount_json_array = challan_penalty_amount_json_array;
    }

    /**
     * Returns availability as raw JSON object text, or null if never set, so a parser reading it
     * must handle null first.
     */
    public String getTrain_details_list_availability_josn_object() {
        return train_details_list_availability_josn_object;
    }

    public void setTrain_details_list_availability_josn_object(String train_details_list_availability_josn_object) {
        this.train_details_list_availability_josn_object = train_details_list_availability_josn_object;
    }

    /**
     * Returns the class list as raw JSON array text; the class itself never checks that the text
     * is valid JSON.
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

    public String getTrain_details_list_duration() {
        return train_details_list_duration;
    }

    public void setTrain_details_list_duration(String train_details_list_duration) {
        this.train_details_list_duration = train_details_list_duration;
    }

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

    /**
     * The due date is kept as text in whatever format the filler used, so comparing it against
     * today requires parsing that format first.
     */
    public String getLic_report_due_date() {
        return lic_report_due_date;
    }

    public void setLic_report_due_date(String lic_report_due_date) {
        this.lic_report_due_date = lic_report_due_date;
    }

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
     * srno is read back as text; use Integer.parseInt before comparing serial numbers numerically.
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

    public String getFund_request_report_photo() {
        return fund_request_report_photo;
    }

    public void setFund_request_report_photo(String fund_request_report_photo) {
        this.fund_request_report_photo = fund_request_report_photo;
    }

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

    public String getSubscription_report_date_time() {
        return subscription_report_date_time;
    }

    public void setSubscription_report_date_time(String subscription_report_date_time) {
        this.subscription_report_date_time = subscription_report_date_time;
    }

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

    public String getSubscription_report_srno() {
        return subscription_report_srno;
    }

    public void setSubscription_report_srno(String subscription_report_srno) {
        this.subscription_report_srno = subscription_report_srno;
    }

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

    public String getLife_insurance_report_dispute_status() {
        return life_insurance_report_dispute_status;
    }
    public void setLife_insurance_report_dispute_status(String life_insurance_report_dispute_status) {
        this.life_insurance_report_dispute_status = life_insurance_report_dispute_status;
    }
    public String getLife_insurance_report_srno() {
        return life_insurance_report_srno;
    }
    public void setLife_insurance_report_srno(String life_insurance_report_srno) {
        this.life_insurance_report_srno = life_insurance_report_srno;
    }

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
     * Assigns by bare name because the parameter bbps_status begins lowercase and the field
     * Bbps_status uppercase, making them different identifiers. Renaming the parameter to
     * Bbps_status would shadow the field and turn this line into a self-assignment that leaves the
     * field null.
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

    /**
     * The dispute status accessors for this biller group sit here with the other srno and dispute
     * pairs, far from the group's remaining accessors later in the class.
     */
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



    /**
     * MATM srno and dispute status accessors sit in this block of serial and dispute pairs, apart
     * from the other MATM accessors further down.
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

    public String getAadhar_pay_dispute_status() {
        return Aadhar_pay_dispute_status;
    }

    public void setAadhar_pay_dispute_status(String aadhar_pay_dispute_status) {
        Aadhar_pay_dispute_status = aadhar_pay_dispute_status;
    }

    public String getAadhar_pay_srno() {
        return Aadhar_pay_srno;
    }

    public void setAadhar_pay_srno(String aadhar_pay_srno) {
        Aadhar_pay_srno = aadhar_pay_srno;
    }

    public String getAEPS_dispute_status() {
        return AEPS_dispute_status;
    }

    public void setAEPS_dispute_status(String AEPS_dispute_status) {
        this.AEPS_dispute_status = AEPS_dispute_status;
    }

    public String getAEPS_srno() {
        return AEPS_srno;
    }

    public void setAEPS_srno(String AEPS_srno) {
        this.AEPS_srno = AEPS_srno;
    }
    public String getAEPS_settlement_dispute_status() {
        return AEPS_settlement_dispute_status;
    }

    public void setAEPS_settlement_dispute_status(String AEPS_settlement_dispute_status) {
        this.AEPS_settlement_dispute_status = AEPS_settlement_dispute_status;
    }
    public String getAEPS_settlement_srno() {
        return AEPS_settlement_srno;
    }

    public void setAEPS_settlement_srno(String AEPS_settlement_srno) {
        this.AEPS_settlement_srno = AEPS_settlement_srno;
    }

    public String getMoney_dispute_status() {
        return Money_dispute_status;
    }

    /**
     * Same bare-name assignment as the other capitalized groups: money_dispute_status and
     * Money_dispute_status differ only in case, which Java treats as two names.
     */
    public void setMoney_dispute_status(String money_dispute_status) {
        Money_dispute_status = money_dispute_status;
    }


    public String getMoney_srno() {
        return Money_srno;
    }

    public void setMoney_srno(String money_srno) {
        Money_srno = money_srno;
    }

    public String getRecharge_dispute_status() {
        return Recharge_dispute_status;
    }

    public void setRecharge_dispute_status(String recharge_dispute_status) {
        Recharge_dispute_status = recharge_dispute_status;
    }

    public String getRecharge_srno() {
        return Recharge_srno;
    }

    public void setRecharge_srno(String recharge_srno) {
        Recharge_srno = recharge_srno;
    }

    /**
     * Returns the type_bank value kept for the payment group only; the AEPS and statement history
     * groups each hold their own copy.
     */
    public String getAadhar_pay_AEPS_type_bank() {
        return Aadhar_pay_AEPS_type_bank;
    }

    public void setAadhar_pay_AEPS_type_bank(String aadhar_pay_AEPS_type_bank) {
        Aadhar_pay_AEPS_type_bank = aadhar_pay_AEPS_type_bank;
    }

    public String getMini_statement_history_AEPS_type_bank() {
        return Mini_statement_history_AEPS_type_bank;
    }

    public void setMini_statement_history_AEPS_type_bank(String mini_statement_history_AEPS_type_bank) {
        Mini_statement_history_AEPS_type_bank = mini_statement_history_AEPS_type_bank;
    }



    public String getAEPS_type_bank() {
        return AEPS_type_bank;
    }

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

    /**
     * Returns the primitive directly, so no null check is needed, but 0 also means the price was
     * never set.
     */
    public int getHotel_list_3_price() {
        return hotel_list_3_price;
    }

    /**
     * Takes an int, so a text price from elsewhere must be parsed before the call:
     * Integer.parseInt("1200") gives 1200, while "1200.00" throws NumberFormatException.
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
    public String getLpg_booking_report_amount() {
        return lpg_booking_report_amount;
    }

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
    /**
     * Drawer title and icon accessors both deal in Strings, so the icon value reaches callers
     * exactly as stored, never as a resource id.
     */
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

    /**
     * Setters from here through the receipt and history groups assign by bare field name; each
     * works only while the parameter's first letter differs in case from the field's.
     */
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
     * Returns the statement rows as one raw JSON array string; editing a single row means reading,
     * parsing, changing and writing back the whole text.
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

    /**
     * Returns text, not an Android View; whatever the filler stored for this slot comes back
     * unchanged.
     */
    public String getAadhar_pay_View() {
        return Aadhar_pay_View;
    }

    public void setAadhar_pay_View(String aadhar_pay_View) {
        Aadhar_pay_View = aadhar_pay_View;
    }

    public String getAadhar_pay_time() {
        return Aadhar_pay_time;
    }

    public void setAadhar_pay_time(String aadhar_pay_time) {
        Aadhar_pay_time = aadhar_pay_time;
    }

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

    public String getMember_id_my_member() {
        return member_id_my_member;
    }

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

    /**
     * Status is text, so treating a member as active means comparing against the literal that was
     * stored; null means the field was never set.
     */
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

    public String getAEPS_account_balance() {
        return AEPS_account_balance;
    }

    public void setAEPS_account_balance(String AEPS_account_balance) {
        this.AEPS_account_balance = AEPS_account_balance;
    }

    public String getAEPS_bank_name() {
        return AEPS_bank_name;
    }

    public void setAEPS_bank_name(String AEPS_bank_name) {
        this.AEPS_bank_name = AEPS_bank_name;
    }

    public String getAEPS_type() {
        return AEPS_type;
    }

    public void setAEPS_type(String AEPS_type) {
        this.AEPS_type = AEPS_type;
    }

    public String getAEPS_date() {
        return AEPS_date;
    }

    public void setAEPS_date(String AEPS_date) {
        this.AEPS_date = AEPS_date;
    }

    public String getAEPS_transcation_id() {
        return AEPS_transcation_id;
    }

    public void setAEPS_transcation_id(String AEPS_transcation_id) {
        this.AEPS_transcation_id = AEPS_transcation_id;
    }

    /**
     * Returns the AEPS_View text as stored; despite the name, no view object is involved.
     */
    public String getAEPS_View() {
        return AEPS_View;
    }

    public void setAEPS_View(String AEPS_View) {
        this.AEPS_View = AEPS_View;
    }
    public String getAEPS_time() {
        return AEPS_time;
    }

    public void setAEPS_time(String AEPS_time) {
        this.AEPS_time = AEPS_time;
    }
    public String getAEPS_settlement_amount() {
        return AEPS_settlement_amount;
    }

    public void setAEPS_settlement_amount(String AEPS_settlement_amount) {
        this.AEPS_settlement_amount = AEPS_settlement_amount;
    }

    public String getAEPS_settlement_transcation_id() {
        return AEPS_settlement_transcation_id;
    }

    public void setAEPS_settlement_transcation_id(String AEPS_settlement_transcation_id) {
        this.AEPS_settlement_transcation_id = AEPS_settlement_transcation_id;
    }

    public String getAEPS_settlement_status() {
        return AEPS_settlement_status;
    }

    public void setAEPS_settlement_status(String AEPS_settlement_status) {
        this.AEPS_settlement_status = AEPS_settlement_status;
    }
    public String getAEPS_settlement_account_holder_name() {
        return AEPS_settlement_account_holder_name;
    }

    public void setAEPS_settlement_account_holder_name(String AEPS_settlement_account_holder_name) {
        this.AEPS_settlement_account_holder_name = AEPS_settlement_account_holder_name;
    }

    public String getAEPS_settlement_account_number() {
        return AEPS_settlement_account_number;
    }

    public void setAEPS_settlement_account_number(String AEPS_settlement_account_number) {
        this.AEPS_settlement_account_number = AEPS_settlement_account_number;
    }
    public String getAEPS_settlement_ifsc_code() {
        return AEPS_settlement_ifsc_code;
    }

    public void setAEPS_settlement_ifsc_code(String AEPS_settlement_ifsc_code) {
        this.AEPS_settlement_ifsc_code = AEPS_settlement_ifsc_code;
    }
    public String getAEPS_settlement_date() {
        return AEPS_settlement_date;
    }

    public void setAEPS_settlement_date(String AEPS_settlement_date) {
        this.AEPS_settlement_date = AEPS_settlement_date;
    }
    public String getAEPS_settlement_time() {
        return AEPS_settlement_time;
    }

    public void setAEPS_settlement_time(String AEPS_settlement_time) {
        this.AEPS_settlement_time = AEPS_settlement_time;
    }

    /**
     * The accessor keeps the field's spelling and its capital I, so getBen_refrence_Id must be
     * called with exactly that name.
     */
    public String getBen_refrence_Id() {
        return ben_refrence_Id;
    }

    public void setBen_refrence_Id(String ben_refrence_Id) {
        this.ben_refrence_Id = ben_refrence_Id;
    }

    /**
     * Returns the bare name field only; the member, beneficiary and report name fields each have
     * their own getters.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * debit comes back as text; subtracting it from credit requires parsing both, and a null debit
     * fails Double.parseDouble with a NullPointerException.
     */
    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    /**
     * Returns the bare date text; it is separate from every prefixed date field, and no time is
     * attached to it.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTalktime() {
        return Talktime;
    }

    public void setTalktime(String talktime) {
        Talktime = talktime;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public String getPlan() {
        return Plan;
    }

    public void setPlan(String plan) {
        Plan = plan;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getBan_name() {
        return ban_name;
    }

    public void setBan_name(String ban_name) {
        this.ban_name = ban_name;
    }

    public String getBan_account_number() {
        return ban_account_number;
    }

    public void setBan_account_number(String ban_account_number) {
        this.ban_account_number = ban_account_number;
    }

    public String getBan_bank_name() {
        return ban_bank_name;
    }

    public void setBan_bank_name(String ban_bank_name) {
        this.ban_bank_name = ban_bank_name;
    }

    public String getBan_ifsc_code() {
        return ban_ifsc_code;
    }

    public void setBan_ifsc_code(String ban_ifsc_code) {
        this.ban_ifsc_code = ban_ifsc_code;
    }

    public String getMoney_Customer_Name() {
        return Money_Customer_Name;
    }

    public void setMoney_Customer_Name(String money_Customer_Name) {
        Money_Customer_Name = money_Customer_Name;
    }

    public String getMoney_Beneficiary_Name() {
        return Money_Beneficiary_Name;
    }

    public void setMoney_Beneficiary_Name(String money_Beneficiary_Name) {
        Money_Beneficiary_Name = money_Beneficiary_Name;
    }

    public String getMoney_Beneficaly_Account_No() {
        return Money_Beneficaly_Account_No;
    }

    public void setMoney_Beneficaly_Account_No(String money_Beneficaly_Account_No) {
        Money_Beneficaly_Account_No = money_Beneficaly_Account_No;
    }

    public String getMoney_Lastupdate() {
        return Money_Lastupdate;
    }

    public void setMoney_Lastupdate(String money_Lastupdate) {
        Money_Lastupdate = money_Lastupdate;
    }

    public String getMoney_Client_trans_id() {
        return Money_Client_trans_id;
    }

    public void setMoney_Client_trans_id(String money_Client_trans_id) {
        Money_Client_trans_id = money_Client_trans_id;
    }

    public String getMoney_Bank_trans_id() {
        return Money_Bank_trans_id;
    }

    public void setMoney_Bank_trans_id(String money_Bank_trans_id) {
        Money_Bank_trans_id = money_Bank_trans_id;
    }

    public String getMoney_Amount() {
        return Money_Amount;
    }

    public void setMoney_Amount(String money_Amount) {
        Money_Amount = money_Amount;
    }

    public String getMoney_TransferSurcharge() {
        return Money_TransferSurcharge;
    }

    public void setMoney_TransferSurcharge(String money_TransferSurcharge) {
        Money_TransferSurcharge = money_TransferSurcharge;
    }

    /**
     * Returns only what was stored; there is no fallback that adds Money_Amount and
     * Money_TransferSurcharge when the total is null.
     */
    public String getMoney_Total_Amount() {
        return Money_Total_Amount;
    }

    public void setMoney_Total_Amount(String money_Total_Amount) {
        Money_Total_Amount = money_Total_Amount;
    }

    public String getMoney_Time() {
        return Money_Time;
    }

    public void setMoney_Time(String money_Time) {
        Money_Time = money_Time;
    }

    public String getMoney_status() {
        return Money_status;
    }

    public void setMoney_status(String money_status) {
        Money_status = money_status;
    }

    public String getRecharge_Mobile_No() {
        return Recharge_Mobile_No;
    }

    public void setRecharge_Mobile_No(String recharge_Mobile_No) {
        Recharge_Mobile_No = recharge_Mobile_No;
    }

    public String getRecharge_Amount() {
        return Recharge_Amount;
    }

    public void setRecharge_Amount(String recharge_Amount) {
        Recharge_Amount = recharge_Amount;
    }

    public String getRecharge_Operator() {
        return Recharge_Operator;
    }

    public void setRecharge_Operator(String recharge_Operator) {
        Recharge_Operator = recharge_Operator;
    }

    public String getRecharge_Service_Type() {
        return Recharge_Service_Type;
    }

    public void setRecharge_Service_Type(String recharge_Service_Type) {
        Recharge_Service_Type = recharge_Service_Type;
    }

    public String getRecharge_Date() {
        return Recharge_Date;
    }

    public void setRecharge_Date(String recharge_Date) {
        Recharge_Date = recharge_Date;
    }

    public String getRecharge_trans_id() {
        return Recharge_trans_id;
    }

    public void setRecharge_trans_id(String recharge_trans_id) {
        Recharge_trans_id = recharge_trans_id;
    }

    public String getRecharge_Time() {
        return Recharge_Time;
    }

    public void setRecharge_Time(String recharge_Time) {
        Recharge_Time = recharge_Time;
    }

    public String getRecharge_Status() {
        return Recharge_Status;
    }

    public void setRecharge_Status(String recharge_Status) {
        Recharge_Status = recharge_Status;
    }

    public String getBbps_K_number() {
        return Bbps_K_number;
    }

    public void setBbps_K_number(String bbps_K_number) {
        Bbps_K_number = bbps_K_number;
    }

    public String getBbps_Custmer_name() {
        return Bbps_Custmer_name;
    }

    public void setBbps_Custmer_name(String bbps_Custmer_name) {
        Bbps_Custmer_name = bbps_Custmer_name;
    }

    public String getBbps_Bill_due_date() {
        return Bbps_Bill_due_date;
    }

    public void setBbps_Bill_due_date(String bbps_Bill_due_date) {
        Bbps_Bill_due_date = bbps_Bill_due_date;
    }

    public String getBbps_Bill_amount() {
        return Bbps_Bill_amount;
    }

    public void setBbps_Bill_amount(String bbps_Bill_amount) {
        Bbps_Bill_amount = bbps_Bill_amount;
    }

    public String getBbps_Txn_id() {
        return Bbps_Txn_id;
    }

    public void setBbps_Txn_id(String bbps_Txn_id) {
        Bbps_Txn_id = bbps_Txn_id;
    }

    public String getBbps_Date() {
        return Bbps_Date;
    }

    public void setBbps_Date(String bbps_Date) {
        Bbps_Date = bbps_Date;
    }

    public String getBbps_Time() {
        return Bbps_Time;
    }

    public void setBbps_Time(String bbps_Time) {
        Bbps_Time = bbps_Time;
    }

    public String getBbps_Opeator() {
        return Bbps_Opeator;
    }

    public void setBbps_Opeator(String bbps_Opeator) {
        Bbps_Opeator = bbps_Opeator;
    }

    public String getMovie_banner_url() {
        return Movie_banner_url;
    }

    public void setMovie_banner_url(String movie_banner_url) {
        Movie_banner_url = movie_banner_url;
    }

    public String getMovie_title() {
        return Movie_title;
    }

    public void setMovie_title(String movie_title) {
        Movie_title = movie_title;
    }

    public String getMovie_language() {
        return Movie_language;
    }

    public void setMovie_language(String movie_language) {
        Movie_language = movie_language;
    }

    public String getMovie_screenFormat() {
        return Movie_screenFormat;
    }

    public void setMovie_screenFormat(String movie_screenFormat) {
        Movie_screenFormat = movie_screenFormat;
    }

    public String getMovie_censor() {
        return Movie_censor;
    }

    public void setMovie_censor(String movie_censor) {
        Movie_censor = movie_censor;
    }

    public String getMovie_code() {
        return Movie_code;
    }

    public void setMovie_code(String movie_code) {
        Movie_code = movie_code;
    }

    public String getCredit_card_number() {
        return credit_card_number;
    }

    public void setCredit_card_number(String credit_card_number) {
        this.credit_card_number = credit_card_number;
    }

    public String getCredit_card_cutomer_name() {
        return credit_card_cutomer_name;
    }

    public void setCredit_card_cutomer_name(String credit_card_cutomer_name) {
        this.credit_card_cutomer_name = credit_card_cutomer_name;
    }

    public String getCredit_card_amount() {
        return credit_card_amount;
    }

    public void setCredit_card_amount(String credit_card_amount) {
        this.credit_card_amount = credit_card_amount;
    }

    public String getCredit_card_ifsc_code() {
        return credit_card_ifsc_code;
    }

    public void setCredit_card_ifsc_code(String credit_card_ifsc_code) {
        this.credit_card_ifsc_code = credit_card_ifsc_code;
    }

    public String getCredit_card_order_id() {
        return credit_card_order_id;
    }

    public void setCredit_card_order_id(String credit_card_order_id) {
        this.credit_card_order_id = credit_card_order_id;
    }

    public String getCredit_api_reference_id() {
        return credit_api_reference_id;
    }

    public void setCredit_api_reference_id(String credit_api_reference_id) {
        this.credit_api_reference_id = credit_api_reference_id;
    }

    public String getCredit_card_status() {
        return credit_card_status;
    }

    public void setCredit_card_status(String credit_card_status) {
        this.credit_card_status = credit_card_status;
    }

    public String getCredit_card_date() {
        return credit_card_date;
    }

    public void setCredit_card_date(String credit_card_date) {
        this.credit_card_date = credit_card_date;
    }

    public String getCredit_card_time() {
        return credit_card_time;
    }

    public void setCredit_card_time(String credit_card_time) {
        this.credit_card_time = credit_card_time;
    }

    public String getInsurance_policy_number() {
        return insurance_policy_number;
    }

    public void setInsurance_policy_number(String insurance_policy_number) {
        this.insurance_policy_number = insurance_policy_number;
    }

    public String getInsurance_merchant_name() {
        return insurance_merchant_name;
    }

    public void setInsurance_merchant_name(String insurance_merchant_name) {
        this.insurance_merchant_name = insurance_merchant_name;
    }

    public String getInsurance_customer_name() {
        return insurance_customer_name;
    }

    public void setInsurance_customer_name(String insurance_customer_name) {
        this.insurance_customer_name = insurance_customer_name;
    }

    public String getInsurance_date() {
        return insurance_date;
    }

    public void setInsurance_date(String insurance_date) {
        this.insurance_date = insurance_date;
    }

    public String getInsurance_time() {
        return insurance_time;
    }

    public void setInsurance_time(String insurance_time) {
        this.insurance_time = insurance_time;
    }

    public String getInsurance_due_from() {
        return insurance_due_from;
    }

    public void setInsurance_due_from(String insurance_due_from) {
        this.insurance_due_from = insurance_due_from;
    }

    public String getInsurance_due_to() {
        return insurance_due_to;
    }

    public void setInsurance_due_to(String insurance_due_to) {
        this.insurance_due_to = insurance_due_to;
    }

    public String getInsurance_total_premium() {
        return insurance_total_premium;
    }

    public void setInsurance_total_premium(String insurance_total_premium) {
        this.insurance_total_premium = insurance_total_premium;
    }

    public String getInsurance_due_amount() {
        return insurance_due_amount;
    }

    public void setInsurance_due_amount(String insurance_due_amount) {
        this.insurance_due_amount = insurance_due_amount;
    }

    public String getInsurance_installment() {
        return insurance_installment;
    }

    public void setInsurance_installment(String insurance_installment) {
        this.insurance_installment = insurance_installment;
    }

    public String getUti_transcation_id() {
        return uti_transcation_id;
    }

    public void setUti_transcation_id(String uti_transcation_id) {
        this.uti_transcation_id = uti_transcation_id;
    }

    public String getUti_total_amount() {
        return uti_total_amount;
    }

    public void setUti_total_amount(String uti_total_amount) {
        this.uti_total_amount = uti_total_amount;
    }
    public String getUti_pan_token() {
        return uti_pan_token;
    }

    public void setUti_pan_token(String uti_pan_token) {
        this.uti_pan_token = uti_pan_token;
    }
    public String getUti_date() {
        return uti_date;
    }

    public void setUti_date(String uti_date) {
        this.uti_date = uti_date;
    }
    public String getUti_time() {
        return uti_time;
    }

    public void setUti_time(String uti_time) {
        this.uti_time = uti_time;
    }

    /**
     * The card number comes back as the exact text stored, leading zeros included.
     */
    public String getDth_Card_No() {
        return Dth_Card_No;
    }

    public void setDth_Card_No(String dth_Card_No) {
        Dth_Card_No = dth_Card_No;
    }

    public String getDth_Amount() {
        return Dth_Amount;
    }

    public void setDth_Amount(String dth_Amount) {
        Dth_Amount = dth_Amount;
    }

    public String getDth_Operator() {
        return Dth_Operator;
    }

    public void setDth_Operator(String dth_Operator) {
        Dth_Operator = dth_Operator;
    }

    public String getDth_Service_Type() {
        return Dth_Service_Type;
    }

    public void setDth_Service_Type(String dth_Service_Type) {
        Dth_Service_Type = dth_Service_Type;
    }

    public String getDth_Date() {
        return Dth_Date;
    }

    public void setDth_Date(String dth_Date) {
        Dth_Date = dth_Date;
    }

    public String getDth_trans_id() {
        return Dth_trans_id;
    }

    public void setDth_trans_id(String dth_trans_id) {
        Dth_trans_id = dth_trans_id;
    }

    public String getDth_Time() {
        return Dth_Time;
    }

    public void setDth_Time(String dth_Time) {
        Dth_Time = dth_Time;
    }

    public String getDth_Status() {
        return Dth_Status;
    }

    public void setDth_Status(String dth_Status) {
        Dth_Status = dth_Status;
    }

    public String getBen_id() {
        return ben_id;
    }

    public void setBen_id(String ben_id) {
        // Stores the beneficiary id as given; it is independent of ben_refrence_Id, so both must
        // be set when both are needed.
        this.ben_id = ben_id;
    }
}
