package com.selriren.selriren.model;

/**
 * One flat holder shared by many unrelated screens. Each group of fields is named by a prefix such
 * as Recharge_, Bbps_, AEPS_ or cowin_, and a single instance usually fills only one group. There
 * is no constructor, so every String field starts as null until it is set. Callers must treat null
 * as "not filled" for any field outside the group they populated.
 */
public class ContactModel {
    /**
     * Amounts, dates, times, counts and statuses across the class are all kept as String. No
     * arithmetic, ordering or date comparison can be done on them without parsing first. Empty or
     * non-numeric text has to be handled at that point.
     */
    private String Mini_statement_receipt_date;
    private String Mini_statement_receipt_narration;
    private String Mini_statement_receipt_amount;
    private String Mini_statement_receipt_txn_type;
    private String Plan;
    private String Description;
    private String Validity;
    private String Talktime;
    private String Movie_title;
    private String Movie_screenFormat;
    private String Movie_code;
    private String Movie_banner_url;
    private String Movie_language;
    private String Movie_censor;
    private String pnr_details_currentStatus;
    private String pnr_details_currentCoachId;
    private String pnr_details_passengerName;
    private String pnr_details_currentBerthNo;
    private String pnr_details_2_DB_current_status;
    private String pnr_details_2_DB_current_coach_id;
    private String pnr_details_2_DB_current_berth_no;
    private String pnr_details_DB_boarding_staion_code;
    private String pnr_details_DB_boarding_staion_time;
    private String pnr_details_DB_reservation_staion_code;
    private String pnr_details_DB_date;
    private String pnr_details_DB_train_number;
    private String pnr_details_DB_train_name;
    private String pnr_details_DB_pnr_number;
    private String pnr_details_DB_class;
    private String pnr_details_DB_chart_prepared;
    private String pnr_details_DB_total_passenger;
    private String number;
    private String Category_Name;
    /**
     * This is the only numeric field in the class. Left unset, it reads as 0 rather than null, so
     * an unset price cannot be told apart from a price of zero.
     */
    private int hotel_list_3_price;
    private String hotel_list_3_ResultIndex;
    private String hotel_list_3_SrdvIndex;
    private String hotel_list_3_HotelName;
    private String hotel_list_3_HotelAddress;
    private String hotel_list_3_HotelPicture;
    private String hotel_list_3_StarRating;
    private String hotel_list_3_HotelCode;
    private String Bus_RouteId;
    private String Bus_fair;
    private String Bus_AvailableSeats;
    private String Bus_TravelName;
    private String Bus_DepartureTime;
    private String Bus_ArrivalTime;
    private String Bus_ResultIndex;
    private String Bus_BusType;
    private String name;
    private String narration;

    private String live_train_status_station_code;
    private String live_train_status_station_name;
    private String live_train_status_actual_arrival_date;
    private String live_train_status_actual_arrival_time;
    private String live_train_status_actual_departure_date;
    private String live_train_status_actual_departure_time;
    private String live_train_status_departed;
    private String live_train_status_sch_arrival_date;
    private String live_train_status_sch_arrival_time;
    private String live_train_status_sch_departure_date;
    private String live_train_status_sch_departure_time;
    private String live_train_status_distance;
    private String live_train_status_current_station;

    private String lic_report_amount;
    private String lic_report_biller_name;
    /**
     * The field_name_N and field_value_N fields pair by index. For example, field_name_2 labels
     * field_value_2. Renaming or reordering one side without the other breaks that pairing. The
     * same four-slot pattern repeats in every *_report_ group below.
     */
    private String lic_report_field_value_1;
    private String lic_report_field_value_2;
    private String lic_report_field_value_3;
    private String lic_report_field_value_4;
    private String lic_report_field_name_1;
    private String lic_report_field_name_2;
    private String lic_report_field_name_3;
    private String lic_report_field_name_4;
    private String lic_report_txn_id;
    private String lic_report_coustomer_name;
    private String lic_report_date_time;
    private String lic_report_status;
    private String lic_report_due_date;
    private String lic_report_srno;
    private String lic_report_dispute_status;
    /**
     * This group mirrors the lic_report_ group field for field, except it has no due_date. Code
     * copying one group into another must not assume due_date exists here.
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
    private String challan_report_amount;
    private String challan_report_customer_name;
    private String challan_report_challan_no;
    private String challan_report_date;
    private String challan_report_dl_no;
    private String challan_report_engine_number;
    private String challan_report_ref_id;
    private String challan_report_vehicle_no;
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
    private String gas_report_account_name;
    private String gas_report_bank_account;
    private String gas_report_order_date;
    private String gas_report_delivery_date;
    private String gas_report_booking_price;
    private String gas_report_no_of_cylinder;
    private String gas_report_subsidy_amount;
    private String gas_report_order_no;
    private String gas_report_invoice_number;
    private String gas_report_subsidy_transfer_status;
    private String gas_report_bank_name;
    private String gas_report_status;
    private String ayushmanCard_userName;
    private String ayushmanCard_father_name;
    private String ayushmanCard_hhid;
    private String ayushmanCard_pmrssmid;
    private String ayushmanCard_state_id;
    private String batch_report_settled_date;
    private String batch_report_actual_settle_amount;
    private String batch_report_charge_amount;
    private String batch_report_settle_status;
    /**
     * The misspelling in the name is kept as it stands. Renaming it changes every accessor and any
     * mapping keyed on the field name.
     */
    private String batch_report_total_transcation;
    private String batch_report_gst_amount;
    private String batch_report_amount;
    private String batch_report_batch_no;
    private String batch_report_batch_date;
    private String challan_amount;
    private String challan_transaction_id;
    private String challan_date_time;
    private String challan_challan_status;
    /**
     * Typed as String, so whatever list or structure this holds is kept as raw text. Whoever reads
     * it has to parse it, and must handle null or malformed text.
     */
    private String challan_penalty_amount_json_array;
    private String challan_challan_no;
    private String challan_owner_name;
    private String aadhar_update_report_name;
    private String aadhar_update_report_gender;
    private String aadhar_update_report_dob;
    private String aadhar_update_report_urn;
    private String aadhar_update_report_mobile_number;
    private String aadhar_update_report_profile_image;
    private String aadhar_update_report_address;
    private String aadhar_update_report_email;
    private String aadhar_update_report_date_of_update;
    private String Recharge_Service_Type;
    /**
     * The Recharge_, Dth_ and Bbps_ groups each carry their own srno and dispute_status. Values
     * from one group are not shared with another.
     */
    private String Recharge_Operator;
    private String Recharge_Date;
    private String Recharge_Time;
    private String Recharge_Mobile_No;
    private String Recharge_trans_id;
    private String Recharge_Amount;
    private String Recharge_Status;
    private String Recharge_srno;
    private String Recharge_dispute_status;
    private String Bbps_srno;
    private String Bbps_category;
    /**
     * Name kept exactly as spelled, including the misspelling; anything matched on the name must
     * use it unchanged.
     */
    private String Bbps_Opeator;
    private String Bbps_K_number;
    private String Bbps_Txn_id;
    private String Bbps_status;
    private String Bbps_dispute_status;
    private String Bbps_Date;
    private String Bbps_Time;
    private String Bbps_Bill_amount;
    private String Bbps_Bill_due_date;
    private String Bbps_Custmer_name;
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
    private String Money_srno;
    private String Money_Customer_Name;
    private String Money_Client_trans_id;
    private String Money_Time;
    private String Money_Amount;
    private String Money_Beneficiary_Name;
    /**
     * Spelling kept as it stands, for the same reason as the other misspelled names.
     */
    private String Money_Beneficaly_Account_No;
    private String Money_status;
    private String Money_dispute_status;
    private String Money_Lastupdate;
    private String Money_TransferSurcharge;
    private String Money_Bank_trans_id;
    private String Money_Total_Amount;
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
     * Field order in this group does not follow first name then last name. Nothing in this class
     * depends on declaration order.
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
    private String aeps_kyc_my_member;

    /**
     * Deactive-member fields duplicate the my_member set, without aeps_kyc. The two groups are
     * stored independently, so updating one never updates the other.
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


    private String Mini_statement_history_AEPS_type_bank;
    private String Mini_statement_history_aadhar_number;
    private String Mini_statement_history_balance_Amount;
    private String Mini_statement_history_merchant_TxnId;
    private String Mini_statement_history_date;
    private String Mini_statement_history_time;
    private String Mini_statement_history_bank_RRN;
    /**
     * Same as the other json_array field: stored as unparsed text. It stays null if never set.
     */
    private String Mini_statement_history_json_array;
    private String Mini_statement_history_bank_name;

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



    private String drawer_item_icon;
    private String drawer_item_title;

    private String offer_description;
    private String offer_img_url;
    private String offer_title;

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
     * credit, debit and date carry no prefix. Any screen can set them, so they are not tied to a
     * single report group.
     */
    private String credit;
    private String debit;
    private String date;
    private String login_ip;
    private String login_time;

    private String posmachine_report_txnId;
    private String posmachine_report_amount;
    private String posmachine_report_mid;
    private String posmachine_report_tid;
    private String posmachine_report_rrNumber;
    private String posmachine_report_formattedPan;
    private String posmachine_report_Batch_No;
    private String posmachine_report_Entry_Date;
    private String posmachine_report_Settled_Status;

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

    private String add_money_report_amount;
    private String add_money_report_date;
    private String add_money_report_narration;
    private String add_money_report_txn_id;


    private String call_log_caller_name;
    private String call_log_caller_mobile_number;
    private String call_log_caller_date;
    private String call_log_caller_call_type;
    private String call_log_caller_duration;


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

    private String fd_report_fd_txn_id;
    private String fd_report_fd_id;
    private String fd_report_fd_date;
    private String fd_report_fd_complete_date;
    private String fd_report_fd_amount;
    private String fd_report_fd_status;
    private String fd_report_fd_interest_amount;

    /**
     * Three of these fields use the prefix ban_, while ben_id and ben_refrence_Id use ben_. Keep
     * each spelling as written when referring to them.
     */
    private String ban_account_number;
    private String ban_ifsc_code;
    private String ban_bank_name;
    private String ban_name;
    private String ben_id;
    private String ben_refrence_Id;

    /**
     * The _dist suffix marks this group and the two that follow. Like every other field here, the
     * values are strings.
     */
    private String member_wallet_trans_member_id_dist;
    private String member_wallet_trans_member_name_dist;
    private String member_wallet_trans_credit_dist;
    private String member_wallet_trans_debit_dist;
    private String member_wallet_trans_current_wallet_dist;

    private String add_self_token_report_txn_id_dist;
    private String add_self_token_report_date_dist;
    private String add_self_token_report_number_of_token_dist;
    private String add_self_token_report_amount_dist;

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
     * The dose capacities and age limits are strings. Compare them only after parsing, because
     * text order differs from numeric order: for example, "45" sorts before "5".
     */
    private String cowin_slotDataSessions_available_capacity_dose1;
    private String cowin_slotDataSessions_available_capacity_dose2;
    private String cowin_slotDataSessions_date;
    private String cowin_slotDataSessions_min_age_limit;
    private String cowin_slotDataSessions_vaccine;
    /**
     * Slots are a single String as well, so any count or list must be derived from the text.
     */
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

    private String cowin_vaccine_fees;
    private String cowin_vaccine_name;

    private String cowin_slotData_center_id;
    private String cowin_slotData_fee_type;
    private String cowin_slotData_district_name;
    private String cowin_slotData_pincode;
    private String cowin_slotData_vaccine_fees;
    private String cowin_slotData_state_name;
    /**
     * Sessions for a slot are kept here as a single String rather than a list. Splitting them into
     * the separate cowin_slotDataSessions_ fields below is up to the code that fills them.
     */
    private String cowin_slotData_sessions;
    private String cowin_slotData_hospital_address;
    private String cowin_slotData_hospital_name;
    private String ration_card_family_details_member_id;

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
     * AEPS_transcation_id sits apart from the AEPS_settlement_ fields that follow, although
     * AEPS_settlement_transcation_id also exists. The two are separate fields and are never linked
     * by this class.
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
    private String AEPS_bank_name;

    /**
     * Plain AEPS_ transaction fields. Aadhar_pay_ and Mini_statement_history_ keep their own
     * parallel copies of type_bank, bank_name and similar values.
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

}
