package com.selriren.selriren.model;

/**
 * Holds one row for many list screens (wallet, beneficiaries, plans, money transfer, recharge,
 * bill pay, movies, credit card, insurance, DTH and the AEPS and settlement entries) in a single
 * mutable type. The class never fills or checks any field itself: each field stays null until its
 * setter runs, so a caller reading a group it did not set gets null rather than an empty string.
 */
public class ContactModel {
    /**
     * Every value, amounts and dates included, is kept as the exact String handed in. Nothing is
     * parsed, trimmed or checked, so "100" and "100.00" stay distinct, and any arithmetic or date
     * comparison has to parse the value first and handle null or text that is not a number.
     */
    private String name, number, narration, debit, credit, txn_id, date, time, total, Description, Talktime, Validity, Plan, Category_Name, ban_name, ban_account_number, ban_bank_name, ban_ifsc_code;
    /**
     * The spellings here (Beneficaly, Lastupdate) are part of the public getter and setter names
     * built from them. Renaming a field without its accessors, or the other way round, changes
     * what callers must call.
     */
    private String Money_Customer_Name, Money_Beneficiary_Name, Money_Beneficaly_Account_No, Money_Lastupdate;
    /**
     * Money_Total_Amount is a separate stored value. Setting Money_Amount or
     * Money_TransferSurcharge never recomputes it, so a transfer of "1000" with surcharge "10"
     * shows whatever total was last set, not "1010", unless the caller sets all three.
     */
    private String Money_Client_trans_id, Money_Bank_trans_id, Money_Amount, Money_TransferSurcharge, Money_Total_Amount;
    private String Money_Time, Money_status,ben_id;
    private String Recharge_Mobile_No, Recharge_Amount, Recharge_Operator, Recharge_Service_Type;
    private String Recharge_Date, Recharge_trans_id, Recharge_Time, Recharge_Status,ben_refrence_Id;
    private String Bbps_K_number, Bbps_Custmer_name, Bbps_Bill_due_date, Bbps_Bill_amount;
    private String Bbps_Txn_id, Bbps_Date, Bbps_Time, Bbps_Opeator;
    private String Movie_banner_url, Movie_title, Movie_language, Movie_screenFormat, Movie_censor, Movie_code;
    private String credit_card_number, credit_card_cutomer_name, credit_card_amount, credit_card_ifsc_code;
    private String credit_card_order_id, credit_api_reference_id, credit_card_status, credit_card_date, credit_card_time;

    private String insurance_policy_number, insurance_merchant_name, insurance_customer_name, insurance_date, insurance_time;
    private String insurance_due_from, insurance_due_to, insurance_total_premium, insurance_due_amount, insurance_installment;
    private String uti_transcation_id,uti_total_amount,uti_pan_token,uti_date,uti_time;
    /**
     * The DTH group mirrors the recharge group field for field, but they are separate fields. A
     * row filled through the recharge setters reads back null from the DTH getters.
     */
    private String Dth_Card_No, Dth_Amount, Dth_Operator, Dth_Service_Type, Dth_Date, Dth_trans_id, Dth_Time, Dth_Status;
    /**
     * AEPS_account_balance can be written through its setter, but no method in this class reads it
     * back.
     */
    private String AEPS_transcation_id,AEPS_date,AEPS_type,AEPS_bank_name,AEPS_account_balance,AEPS_View,AEPS_time,AEPS_settlement_amount,AEPS_settlement_account_holder_name,AEPS_settlement_account_number,AEPS_settlement_ifsc_code,AEPS_settlement_date,AEPS_settlement_time,AEPS_settlement_transcation_id,AEPS_settlement_status;

    /**
     * Stores the balance text unchanged; no getter for it exists in this class.
     */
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
     * Returns whatever string was last set; this class gives AEPS_View no meaning.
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

    public String getBen_refrence_Id() {
        return ben_refrence_Id;
    }

    public void setBen_refrence_Id(String ben_refrence_Id) {
        this.ben_refrence_Id = ben_refrence_Id;
    }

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

    /**
     * The field starts with a capital letter and the parameter does not, so this plain assignment
     * writes the field. If the parameter were renamed to Description, the line would assign the
     * parameter to itself and the field would stay null. The same holds for every setter below
     * that assigns without "this.".
     */
    public void setDescription(String description) {
        Description = description;
    }

    public String getTalktime() {
        return Talktime;
    }

    /**
     * Relies on the case difference between Talktime and talktime, as in setDescription.
     */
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

    /**
     * Money_ fields are capitalised and their parameters are not, so the assignment reaches the
     * field without "this.". Keep that difference, or add "this.", if a parameter is renamed.
     */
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

    /**
     * Stores the amount text only; the total and the surcharge are left untouched.
     */
    public void setMoney_Amount(String money_Amount) {
        Money_Amount = money_Amount;
    }

    public String getMoney_TransferSurcharge() {
        return Money_TransferSurcharge;
    }

    /**
     * Changing the surcharge does not adjust Money_Total_Amount.
     */
    public void setMoney_TransferSurcharge(String money_TransferSurcharge) {
        Money_TransferSurcharge = money_TransferSurcharge;
    }

    public String getMoney_Total_Amount() {
        return Money_Total_Amount;
    }

    /**
     * Stored as given and never checked against amount plus surcharge.
     */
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

    /**
     * The Recharge_ setters depend on the same capitalisation difference between field and
     * parameter to avoid self-assignment.
     */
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

    /**
     * The Bbps_ setters depend on the same capitalisation difference between field and parameter.
     */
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

    /**
     * The value is kept as plain text; nothing here checks that it is a well-formed URL before it
     * is loaded.
     */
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

    /**
     * Lower-case fields whose parameters share their exact name need "this."; without it the
     * parameter would be assigned to itself.
     */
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

    public String getDth_Card_No() {
        return Dth_Card_No;
    }

    /**
     * The Dth_ setters depend on the same capitalisation difference between field and parameter to
     * avoid self-assignment.
     */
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

    /**
     * Beneficiary ids are opaque strings; an empty or repeated id is stored as given without any
     * check.
     */
    public void setBen_id(String ben_id) {
        this.ben_id = ben_id;
    }
}
