/*
 * Stand-in server endpoints of the app's Banking part (see StubServer): AEPS (bank list,
 * transactions, E-KYC), AEPS settlement (Move To Bank), UPI, wallet to wallet, fixed deposits,
 * ICICI cash deposit, the registrations (NSDL CSP, loan & cash point, ATM installation),
 * insurance enrollment page, credit score service and Micro ATM records. Money moves between
 * member wallets and the stand-in bank's customer accounts. Transactions recorded, by kind (the
 * fields are the names the history screens read):
 * aeps_balance_enquiry, aeps_cash_withdrawal, aeps_mini_statement, aadhar_pay (Aadhar_Number,
 * Bank_Name, Aeps_Type, Type, Account_Balance, Bank_Trans_Id, Trans_Id, Api_Reference_Id);
 * aeps_settlement (Account_Holder_name, Account_Number, Ifsc_Code, Total_Amount, Transaction_id);
 * cash_deposit (Account_Number, Mobile_Number, Beneficiary_Name, Bank_Trans_Id, Trans_Id);
 * micro_atm_cash_withdrawal, micro_atm_balance_enquiry (CARD_NUM, CARD_TYPE, BANK_NAME, Trans_Type,
 * Trans_Amount, Balance_Amount, Rrn_no, txnid, Trans_date); fd (fdamount, fddays, fddate,
 * Fd_Complete_Date, fdstatus, interest_earned, id, txnid); upi_transfer (UPI_ID, Beneficiary_Name);
 * wallet_to_wallet (Receiver_Name, Receiver_Mobile); money_transfer (Customer_Name, Beneficiary_Name,
 * Beneficaly_Account_No, Ifsc, TransferSurcharge, Total_Amount, Client_trans_id); nsdl_csp_registration,
 * loan_cash_point_registration, atm_installation, aeps_agent_registration (the form's fields).
 * AEPS transactions need the member's KYC "Approved"; the AEPS agent registration sets it "Pending".
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BankingEndpoints {

    /** The banks of the AEPS network: IIN to name. */
    static final Map<String, String> AEPS_BANKS = new LinkedHashMap<>();
    /** The stand-in bank's customer accounts by Aadhaar number: balance; new ones open with OPENING_BALANCE. */
    public static final Map<String, Double> AADHAAR_BALANCES = new ConcurrentHashMap<>();
    static final double OPENING_BALANCE = 10000;
    /** AEPS settlement customers (member id) and their beneficiaries (member id to rows). */
    static final Map<String, List<Map<String, String>>> SETTLEMENT_BENEFICIARIES = new ConcurrentHashMap<>();
    /** Money transfer beneficiaries by the customer's (remitter's) mobile number. */
    static final Map<String, List<Map<String, String>>> DMT_BENEFICIARIES = new ConcurrentHashMap<>();
    /** Cash deposits waiting for their OTP: merchant transaction id to member id, account, mobile, amount. */
    static final Map<String, String[]> CASH_DEPOSITS = new ConcurrentHashMap<>();
    /** Merchant transaction ids of completed cash deposits: the bank takes none of them again. */
    static final java.util.Set<String> CASH_DEPOSITS_DONE = ConcurrentHashMap.newKeySet();
    /** Credit score service: customers by mobile number, and access tokens to mobile numbers. */
    public static final Map<String, JSONObject> SCORE_CUSTOMERS = new ConcurrentHashMap<>();
    static final Map<String, String> SCORE_TOKENS = new ConcurrentHashMap<>();
    /** FD interest, percent a year, by the longest term it applies to. */
    static final int[][] FD_RATES = {{15, 3}, {60, 4}, {180, 5}, {360, 6}};

    static {
        AEPS_BANKS.put("607152", "State Bank of India");
        AEPS_BANKS.put("508534", "ICICI Bank");
        AEPS_BANKS.put("607153", "Punjab National Bank");
        AEPS_BANKS.put("607063", "Bank of Baroda");
        GlobalEndpoints.CONFIG.put("aeps_settlement_charge", "5");
        GlobalEndpoints.CONFIG.put("nsdl_csp_charge", "1000");
        GlobalEndpoints.CONFIG.put("atm_installation_charge", "2500");
    }

    static void register(StubServer s) {
        final StubServer.State st = s.state;

        // ------------------------------------ AEPS ------------------------------------ //
        s.route("AepsBankList.aspx", r -> {
            JSONArray a = new JSONArray();
            for (Map.Entry<String, String> b : AEPS_BANKS.entrySet())
                a.put(new JSONObject().put("Bank_Iin", b.getKey()).put("Bank_Name", b.getValue()));
            return a.toString();
        });
        StubServer.Handler aeps = r -> {
            StubServer.Member m = member(st, r);
            String aadhaar = r.p("Aadhar_Number"), type = r.p("Trans_Type").toUpperCase();
            String bank = AEPS_BANKS.get(r.p("Bank_Iin"));
            double amount = type.equals("CW") || type.equals("AP") ? amount(r.p("Amount")) : 0;
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!m.kyc.equalsIgnoreCase("Approved")) o = fail("Please complete your KYC first");
            else if (!aadhaar.matches("[0-9]{12}")) o = fail("Invalid Aadhaar number");
            else if (bank == null) o = fail("Select Bank");
            else if (r.p("PidData").isEmpty()) o = fail("Fingerprint data missing");
            else if (!"BE CW MS AP".contains(type) || type.isEmpty()) o = fail("Invalid transaction type");
            else if (amount < 0) o = fail("Enter valid amount");
            else {
                double balance = AADHAAR_BALANCES.computeIfAbsent(aadhaar, k -> OPENING_BALANCE);
                if (amount > balance) o = fail("Insufficient balance in customer account");
                else {
                    balance -= amount;
                    AADHAAR_BALANCES.put(aadhaar, balance);
                    // The customer's cash comes from the agent's till; the bank pays the agent's wallet.
                    m.wallet += amount;
                    String kind = type.equals("BE") ? "aeps_balance_enquiry" : type.equals("CW") ? "aeps_cash_withdrawal"
                            : type.equals("MS") ? "aeps_mini_statement" : "aadhar_pay";
                    String rrn = rrn();
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("Aadhar_Number", "XXXXXXXX" + aadhaar.substring(8));
                    f.put("Aadhaar_Full", aadhaar);
                    f.put("Bank_Name", bank);
                    f.put("Aeps_Type", r.p("Aeps_Type"));
                    f.put("Type", type);
                    f.put("Account_Balance", money(balance));
                    f.put("Bank_Trans_Id", rrn);
                    f.put("Mobile_Number", r.p("Mobile_Number"));
                    StubServer.Txn t = st.record(m, kind, amount, "Success", f);
                    t.fields.put("Trans_Id", t.id);
                    t.fields.put("Api_Reference_Id", "AP" + t.id.substring(3));
                    o = ok(type.equals("BE") ? "Balance Enquiry Successful" : type.equals("MS") ? "Mini Statement Successful"
                            : "Transaction Successful")
                            .put("Bank_Name", bank).put("Aadhar_Number", f.get("Aadhar_Number")).put("Bank_RRN", rrn)
                            .put("Amount", money(amount)).put("Account_Balance", money(balance)).put("Trans_Id", t.id);
                    if (type.equals("MS")) o.put("Mini_Statement", statement(st, aadhaar));
                }
            }
            return new JSONArray().put(o).toString();
        };
        s.route("appaepstrans.aspx", aeps);
        s.route("YesBankAepsApi.aspx", aeps);

        // The AEPS agent registration of a member whose KYC is new or rejected: the KYC then waits for approval.
        s.route("aepsexagentregi.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (m.kyc.equalsIgnoreCase("Approved") || m.kyc.equalsIgnoreCase("Pending")) o = fail("Your KYC is already " + m.kyc);
            else if (r.p("FullName").isEmpty() || !r.p("MobileNo").matches("[0-9]{10}") || r.p("ProfilePhoto").isEmpty()
                    || r.p("Pancard").isEmpty() || r.p("AadharFront").isEmpty() || r.p("AadharBack").isEmpty())
                o = fail("Fill in the form and attach the documents");
            else {
                m.kyc = "Pending";
                StubServer.Txn t = st.record(m, "aeps_agent_registration", 0, "Pending",
                        fields(r, "FullName", "ShopName", "Email", "MobileNo", "MacAddress", "Imei", "ReferralId"));
                o = ok("AEPS agent registration submitted (" + t.id + "), your KYC is pending for approval");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("aepsekycsentotpapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!r.p("Aadhar_Number").matches("[0-9]{12}")) o = fail("Invalid Aadhaar number");
            else {
                st.newOtp("ekyc:" + m.id + ":" + r.p("Aadhar_Number"));
                o = ok("OTP sent to the mobile number linked with Aadhaar");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("aepsekycbioapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!st.checkOtp("ekyc:" + m.id + ":" + r.p("Aadhar_Number"), r.p("Otp"))) o = fail("Invalid OTP");
            else if (r.p("PidData").isEmpty()) o = fail("Fingerprint data missing");
            else {
                m.extra.put("e_kyc", "1");
                o = ok("E-KYC completed successfully");
            }
            return new JSONArray().put(o).toString();
        });

        // ------------------------- AEPS settlement (Move To Bank) ------------------------- //
        s.route("masterbankifsc.aspx", r -> {
            JSONArray banks = new JSONArray();
            String[][] list = {{"State Bank of India", "SBIN0000001"}, {"ICICI Bank", "ICIC0000001"},
                    {"Punjab National Bank", "PUNB0000100"}, {"Bank of Baroda", "BARB0000001"}};
            for (String[] b : list) banks.put(new JSONObject().put("Bank_Name", b[0]).put("IFSC_Code", b[1]));
            return ok("Bank list").put("History", banks).toString();
        });
        s.route("settelmenttermcondi.aspx", r -> {
            String[] terms = {"Settlement goes only to a bank account added as a beneficiary.",
                    "A charge of Rs " + GlobalEndpoints.CONFIG.get("aeps_settlement_charge") + " applies to each settlement.",
                    "Settlement needs the OTP sent to the registered mobile number."};
            JSONArray a = new JSONArray();
            for (int i = 0; i < terms.length; i++) a.put(new JSONObject().put("Number", String.valueOf(i + 1)).put("Name", terms[i]));
            return ok("Terms").put("History", a).toString();
        });
        s.route("paytmverifycoustomer.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return new JSONObject().put("Error_Code", "401").put("Message", "Invalid member").toString();
            List<Map<String, String>> bens = SETTLEMENT_BENEFICIARIES.get(m.id);
            if (bens == null) return new JSONObject().put("Error_Code", "404").put("Message", "Customer not registered").toString();
            JSONArray a = new JSONArray();
            for (Map<String, String> b : bens) a.put(new JSONObject(b));
            return new JSONObject().put("Error_Code", "200").put("Message", "Customer").put("Benificiary", a).toString();
        });
        s.route("paytmaddcoustomer.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o;
            if (m == null) o = code("401", "Invalid member");
            else if (SETTLEMENT_BENEFICIARIES.containsKey(m.id)) o = code("409", "Customer already registered");
            else if (r.p("Coustomer_Name").trim().isEmpty()) o = code("400", "Enter customer name");
            else {
                SETTLEMENT_BENEFICIARIES.put(m.id, new ArrayList<>());
                o = code("200", "Customer registered successfully");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("paytmaddbenificery.aspx", r -> {
            StubServer.Member m = st.who(r);
            List<Map<String, String>> bens = m == null ? null : SETTLEMENT_BENEFICIARIES.get(m.id);
            JSONObject o;
            if (bens == null) o = code("404", "Customer not registered");
            else if (r.p("Benificery_Name").trim().isEmpty() || !r.p("Account_Number").matches("[0-9]{6,18}")
                    || !r.p("IFSC_Code").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) o = code("400", "Enter valid account details");
            else {
                Map<String, String> b = new LinkedHashMap<>();
                b.put("Benificery_Name", r.p("Benificery_Name").trim());
                b.put("Benificery_Account_Number", r.p("Account_Number"));
                b.put("IFSC_Code", r.p("IFSC_Code").toUpperCase());
                b.put("Refrence_Id", "BEN" + m.id + (bens.size() + 1));
                synchronized (bens) {
                    bens.add(b);
                }
                o = code("200", "Beneficiary added successfully");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("paytmotp.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return new JSONArray().put(code("401", "Invalid member")).toString();
            st.newOtp("settle:" + m.id);
            return new JSONArray().put(code("200", "OTP sent to " + m.mobile)).toString();
        });
        s.route("paytmtransfer.aspx", r -> {
            StubServer.Member m = st.who(r);
            Map<String, String> ben = null;
            if (m != null && SETTLEMENT_BENEFICIARIES.containsKey(m.id))
                for (Map<String, String> b : SETTLEMENT_BENEFICIARIES.get(m.id))
                    if (b.get("Refrence_Id").equals(r.p("Refrence_Id"))) ben = b;
            double amount = amount(r.p("Amount")), charge = amount(GlobalEndpoints.CONFIG.get("aeps_settlement_charge"));
            JSONObject o;
            if (ben == null) o = code("404", "Beneficiary not found");
            else if (amount <= 0) o = code("400", "Enter valid amount");
            else if (!st.checkOtp("settle:" + m.id, r.p("Otp"))) o = code("401", "Invalid OTP");
            else if (amount + charge > m.wallet) o = code("402", "Insufficient balance");
            else {
                m.wallet -= amount + charge;
                st.otps.remove("settle:" + m.id);
                Map<String, String> f = new LinkedHashMap<>();
                f.put("Account_Holder_name", ben.get("Benificery_Name"));
                f.put("Account_Number", ben.get("Benificery_Account_Number"));
                f.put("Ifsc_Code", ben.get("IFSC_Code"));
                f.put("Total_Amount", money(amount + charge));
                f.put("Charge", money(charge));
                StubServer.Txn t = st.record(m, "aeps_settlement", amount, "Success", f);
                t.fields.put("Transaction_id", t.id);
                o = code("200", "Rs " + money(amount) + " settled to " + ben.get("Benificery_Name") + " (" + t.id + ")");
            }
            return new JSONArray().put(o).toString();
        });

        // ------------------- Money transfer (DMT) to the customers' beneficiaries ------------------- //
        s.route("addbanificially.aspx", r -> {
            StubServer.Member m = member(st, r);
            String mobile = r.p("MobileNo");
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!GlobalEndpoints.REMITTERS.containsKey(mobile)) o = fail("Customer not registered");
            else if (r.p("Beneficiary_Name").trim().isEmpty() || !r.p("Account_No").matches("[0-9]{6,18}")
                    || !r.p("Ifsc").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) o = fail("Enter valid account details");
            else {
                List<Map<String, String>> bens = DMT_BENEFICIARIES.computeIfAbsent(mobile, k -> new ArrayList<>());
                Map<String, String> b = new LinkedHashMap<>();
                b.put("Beneficiary_Id", "DB" + mobile.substring(6) + (bens.size() + 1));
                b.put("Beneficiary_Name", r.p("Beneficiary_Name").trim());
                b.put("Account_No", r.p("Account_No"));
                b.put("Ifsc", r.p("Ifsc").toUpperCase());
                synchronized (bens) {
                    bens.add(b);
                }
                o = ok("Beneficiary " + b.get("Beneficiary_Name") + " added");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("deletemoneybeni.aspx", r -> {
            StubServer.Member m = member(st, r);
            Map<String, String> b = m == null ? null : dmtBeneficiary(r.p("MobileNo"), r.p("Beneficiary_Id"));
            JSONObject o;
            if (b == null) o = fail("Beneficiary not found");
            else {
                List<Map<String, String>> bens = DMT_BENEFICIARIES.get(r.p("MobileNo"));
                synchronized (bens) {
                    bens.remove(b);
                }
                o = ok("Beneficiary " + b.get("Beneficiary_Name") + " deleted");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("amounttransferotp.aspx", r -> {
            StubServer.Member m = member(st, r);
            Map<String, String> b = m == null ? null : dmtBeneficiary(r.p("MobileNo"), r.p("Beneficiary_Id"));
            JSONObject o;
            if (b == null) o = fail("Beneficiary not found");
            else {
                st.newOtp("dmt:" + r.p("MobileNo"));
                o = ok("OTP sent to " + r.p("MobileNo"));
            }
            return new JSONArray().put(o).toString();
        });
        s.route("amounttransfer.aspx", r -> {
            StubServer.Member m = member(st, r);
            String mobile = r.p("MobileNo");
            Map<String, String> b = m == null ? null : dmtBeneficiary(mobile, r.p("Beneficiary_Id"));
            String[] remitter = GlobalEndpoints.REMITTERS.get(mobile);
            double amount = amount(r.p("Amount"));
            double charge = Math.max(10, Math.round(amount / 100.0));
            JSONObject o;
            if (b == null || remitter == null) o = fail("Beneficiary not found");
            else if (amount <= 0) o = fail("Enter valid amount");
            else if (!st.checkOtp("dmt:" + mobile, r.p("Otp"))) o = fail("Invalid OTP");
            else if (amount > amount(remitter[1])) o = fail("Monthly limit left is Rs " + remitter[1]);
            else if (amount + charge > m.wallet) o = fail("Insufficient wallet balance");
            else {
                st.otps.remove("dmt:" + mobile);
                m.wallet -= amount + charge;
                remitter[1] = money(amount(remitter[1]) - amount);
                Map<String, String> f = new LinkedHashMap<>();
                f.put("Customer_Name", remitter[0]);
                f.put("Customer_Mobile", mobile);
                f.put("Beneficiary_Name", b.get("Beneficiary_Name"));
                f.put("Beneficaly_Account_No", b.get("Account_No"));
                f.put("Ifsc", b.get("Ifsc"));
                f.put("TransferSurcharge", money(charge));
                f.put("Total_Amount", money(amount + charge));
                f.put("rrn_number", rrn());
                StubServer.Txn t = st.record(m, "money_transfer", amount, "Success", f);
                t.fields.put("Client_trans_id", t.id);
                t.fields.put("Lastupdate", t.date);
                o = ok("Rs " + money(amount) + " sent to " + b.get("Beneficiary_Name") + " (" + t.id + ")");
            }
            return new JSONArray().put(o).toString();
        });

        // --------------------------- UPI and wallet to wallet --------------------------- //
        s.route("upitoname.aspx", r -> {
            StubServer.Member m = member(st, r), payee = vpaOwner(st, r.p("UPI_ID"));
            JSONObject o = new JSONObject();
            if (m == null) o.put("status", "false").put("message", "Invalid member");
            else if (payee == null) o.put("status", "false").put("message", "Invalid UPI ID");
            else o.put("status", "true").put("message", (payee.name + " " + payee.lastName).trim());
            return o.toString();
        });
        s.route("upimoneytransfer.aspx", r -> {
            StubServer.Member m = member(st, r), payee = vpaOwner(st, r.p("UPI_ID"));
            double amount = amount(r.p("Amount"));
            JSONObject o;
            if (m == null || !r.p("Password").equals(m.password)) o = fail("Invalid member");
            else if (payee == null) o = fail("Invalid UPI ID");
            else if (amount <= 0) o = fail("Enter valid amount");
            else if (amount > m.wallet) o = fail("Insufficient wallet balance");
            else if (r.p("rrnexp").isEmpty()) {
                // The UPI screen takes an 8-digit OTP.
                st.otps.put("upi:" + m.id, String.valueOf(10000000 + new java.security.SecureRandom().nextInt(90000000)));
                o = ok("Otp Successfully Sent");
            } else if (!st.checkOtp("upi:" + m.id, r.p("rrnexp"))) o = fail("Invalid OTP");
            else {
                st.otps.remove("upi:" + m.id);
                m.wallet -= amount;
                payee.wallet += amount;
                Map<String, String> f = new LinkedHashMap<>();
                f.put("UPI_ID", r.p("UPI_ID"));
                f.put("Beneficiary_Name", (payee.name + " " + payee.lastName).trim());
                f.put("Mobile_Number", r.p("m_no"));
                f.put("Upi_Type", r.p("upitype"));
                StubServer.Txn t = st.record(m, "upi_transfer", amount, "Success", f);
                o = ok("Transaction Successfully Completed").put("Transection_Number", t.id)
                        .put("Date_Time", t.date).put("Trans_Status", "Success");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("w_t_w_t.aspx", r -> {
            StubServer.Member m = member(st, r), to = st.member(r.p("Receiver_Mobile"));
            double amount = amount(r.p("Amount"));
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!r.p("Tpin").equals(m.tpin)) o = fail("Invalid TPIN");
            else if (to == null || !to.mobile.equals(r.p("Receiver_Mobile"))) o = fail("No member with mobile number " + r.p("Receiver_Mobile"));
            else if (to == m) o = fail("Cannot transfer to your own wallet");
            else if (amount <= 0) o = fail("Enter valid amount");
            else if (amount > m.wallet) o = fail("Insufficient wallet balance");
            else {
                m.wallet -= amount;
                to.wallet += amount;
                Map<String, String> f = new LinkedHashMap<>();
                f.put("Receiver_Name", (to.name + " " + to.lastName).trim());
                f.put("Receiver_Mobile", to.mobile);
                f.put("Receiver_Id", to.id);
                StubServer.Txn t = st.record(m, "wallet_to_wallet", amount, "Success", f);
                o = ok("Rs " + money(amount) + " transferred to " + f.get("Receiver_Name") + " (" + t.id + ")");
            }
            return new JSONArray().put(o).toString();
        });

        // ------------------------------- Fixed deposits ------------------------------- //
        s.route("paidfdapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            int days = (int) amount(r.p("fddays"));
            double amount = amount(r.p("fdamount"));
            JSONObject o;
            if (m == null) o = code("401", "").put("Status", "Invalid member");
            else if (days <= 0 || amount <= 0 || amount != Math.floor(amount)) o = code("400", "").put("Status", "Enter amount and days");
            else {
                long interest = fdInterest(amount, days);
                if (r.p("type").equals("1")) o = code("200", "").put("Status", String.valueOf(interest));
                else if (amount > m.wallet) o = code("402", "").put("Status", "Insufficient wallet balance");
                else {
                    m.wallet -= amount;
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("fdamount", money(amount));
                    f.put("fddays", String.valueOf(days));
                    f.put("fddate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                    f.put("Fd_Complete_Date", new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + days * 86400000L)));
                    f.put("fdstatus", "True");
                    f.put("interest_earned", String.valueOf(interest));
                    f.put("referid", r.p("referid"));
                    StubServer.Txn t = st.record(m, "fd", amount, "Active", f);
                    t.fields.put("id", t.id);
                    t.fields.put("txnid", t.id);
                    o = code("200", "").put("Status", "FD of Rs " + money(amount) + " created for " + days + " days (" + t.id + ")");
                }
            }
            return new JSONArray().put(o).toString();
        });
        s.route("fdcloseapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            StubServer.Txn fd = null;
            if (m != null) for (StubServer.Txn t : st.txns(m, "fd")) if (t.id.equals(r.p("srid"))) fd = t;
            JSONObject o;
            if (fd == null) o = code("404", "").put("Status", "FD not found");
            else if (!fd.status.equals("Active")) o = code("409", "").put("Status", "FD already closed");
            else {
                // Closed before maturity, the FD pays interest for the days it ran.
                long ran = (System.currentTimeMillis() - new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(fd.date).getTime()) / 86400000L;
                long interest = fdInterest(fd.amount, (int) Math.min(ran, Long.parseLong(fd.fields.get("fddays"))));
                fd.status = "Closed";
                fd.fields.put("fdstatus", "False");
                fd.fields.put("interest_earned", String.valueOf(interest));
                fd.fields.put("Fd_Complete_Date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                m.wallet += fd.amount + interest;
                o = code("200", "").put("Status", "FD closed, Rs " + money(fd.amount + interest) + " credited to wallet");
            }
            return new JSONArray().put(o).toString();
        });

        // ------------------------------ ICICI cash deposit ------------------------------ //
        s.route("AEPSCashDepositWithOTP.aspx", r -> {
            StubServer.Member m = st.member(r.p("merchantUserName"));
            double amount = amount(r.p("amount"));
            String holder = accountHolder(r.p("accountNumber"));
            JSONObject o = new JSONObject();
            if (m == null || r.p("merchantPin").isEmpty()) o.put("status", "FAILED").put("message", "Invalid merchant");
            else if (holder == null) o.put("status", "FAILED").put("message", "Invalid account number");
            else if (!r.p("mobileNumber").matches("[0-9]{10}")) o.put("status", "FAILED").put("message", "Invalid mobile number");
            else if (amount <= 0) o.put("status", "FAILED").put("message", "Enter valid amount");
            else if (amount > m.wallet) o.put("status", "FAILED").put("message", "Insufficient wallet balance");
            else if (r.p("merchantTransactionId").isEmpty()) o.put("status", "FAILED").put("message", "Transaction id missing");
            else if (CASH_DEPOSITS_DONE.contains(r.p("merchantTransactionId"))) o.put("status", "FAILED").put("message", "Duplicate merchant transaction id");
            else {
                String mt = r.p("merchantTransactionId");
                CASH_DEPOSITS.put(mt, new String[]{m.id, r.p("accountNumber"), r.p("mobileNumber"), money(amount), ""});
                st.newOtp("cd:" + mt);
                o.put("status", "SUCCESS").put("message", "OTP sent to " + r.p("mobileNumber")).put("merchant_trans_id", mt);
            }
            return o.toString();
        });
        s.route("AEPSCashDepositOTPValidate.aspx", r -> {
            String mt = r.p("merchantTrnId");
            String[] cd = CASH_DEPOSITS.get(mt);
            JSONObject o = new JSONObject();
            if (cd == null) o.put("status", "FAILED").put("message", "Transaction not found");
            else if (!st.checkOtp("cd:" + mt, r.p("OTP"))) o.put("status", "FAILED").put("message", "Invalid OTP");
            else {
                cd[4] = "CD" + mt.hashCode() % 100000;
                o.put("status", "SUCCESS").put("message", "OTP verified").put("cdPkId", cd[4]);
            }
            return o.toString();
        });
        s.route("AEPSCashDepositDoTransaction.aspx", r -> {
            String mt = r.p("merchantTrnId");
            String[] cd = CASH_DEPOSITS.get(mt);
            StubServer.Member m = cd == null ? null : st.member(cd[0]);
            double amount = cd == null ? 0 : amount(cd[3]);
            JSONObject o = new JSONObject();
            if (m == null || cd[4].isEmpty() || !cd[4].equals(r.p("cdPkId"))) o.put("status", "FAILED").put("message", "OTP not verified");
            else if (amount > m.wallet) o.put("status", "FAILED").put("message", "Insufficient wallet balance");
            else {
                CASH_DEPOSITS.remove(mt);
                CASH_DEPOSITS_DONE.add(mt);
                m.wallet -= amount;
                String rrn = rrn(), holder = accountHolder(cd[1]);
                Map<String, String> f = new LinkedHashMap<>();
                f.put("Aadhar_Number", "");
                f.put("Account_Number", cd[1]);
                f.put("Mobile_Number", cd[2]);
                f.put("Beneficiary_Name", holder);
                f.put("Bank_Name", "ICICI Bank");
                f.put("Bank_Trans_Id", rrn);
                f.put("Type", "CD");
                f.put("Account_Balance", "");
                f.put("Api_Reference_Id", mt);
                StubServer.Txn t = st.record(m, "cash_deposit", amount, "Success", f);
                t.fields.put("Trans_Id", t.id);
                o.put("status", "SUCCESS").put("message", "Cash deposited successfully").put("data", new JSONObject()
                        .put("merchantTranId", mt).put("accountNumber", cd[1]).put("mobileNumber", cd[2]).put("bankRrn", rrn)
                        .put("beneficiaryName", holder).put("transactionTimestamp", t.date));
            }
            return o.toString();
        });

        // -------------------------------- Registrations -------------------------------- //
        s.route("nsdlbankcspapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            double charge = amount(GlobalEndpoints.CONFIG.get("nsdl_csp_charge"));
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (r.p("type").equals("1")) o = ok("\u20B9 " + money(charge));
            else if (m.extra.containsKey("nsdl_csp")) o = fail("Already registered for NSDL Bank CSP");
            else if (r.p("name").isEmpty() || r.p("accountno").isEmpty() || r.p("aadharfronturl2").isEmpty()) o = fail("Fill all the details");
            else if (charge > m.wallet) o = fail("Insufficient wallet balance");
            else {
                m.wallet -= charge;
                StubServer.Txn t = st.record(m, "nsdl_csp_registration", charge, "Pending", fields(r, "name", "lastname", "state", "city", "zip", "bankname", "accountno", "ifsccode"));
                m.extra.put("nsdl_csp", t.id);
                o = ok("NSDL Bank CSP registration submitted (" + t.id + ")");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("loanandcashpointapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (r.p("aadharnumber").length() != 12 || r.p("pancard").isEmpty() || r.p("beni_acc").isEmpty())
                o = fail("Fill all the details");
            else {
                StubServer.Txn t = st.record(m, "loan_cash_point_registration", 0, "Pending",
                        fields(r, "firstname", "mobileno", "AgentCompany", "pancard", "bank_name", "beni_acc", "ifsc"));
                o = ok("Loan & Cash Point registration submitted (" + t.id + ")");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("atminstallationapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            double charge = amount(GlobalEndpoints.CONFIG.get("atm_installation_charge"));
            JSONObject o;
            if (m == null) o = code("401", "Invalid member");
            else if (r.p("name").isEmpty() || !r.p("mobileno").matches("[0-9]{10}") || r.p("accountno").isEmpty()) o = code("400", "Fill all the details");
            else if (charge > m.wallet) o = code("402", "Insufficient wallet balance");
            else {
                m.wallet -= charge;
                StubServer.Txn t = st.record(m, "atm_installation", charge, "Pending",
                        fields(r, "name", "mobileno", "shopname", "bankname", "accountno", "ifsccode", "address"));
                o = code("200", "ATM machine installation request submitted (" + t.id + ")");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("InsuranceEnrollmentapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            return m == null ? "<html><body><h3>Invalid member</h3></body></html>"
                    : "<html><body><h3>Insurance Enrollment</h3><p>Agent " + m.id + " - " + m.name
                    + "</p><form><input name=\"customer\" placeholder=\"Customer name\"/></form></body></html>";
        });

        // ------------------------------ Credit score service ------------------------------ //
        s.route("otpsend.php", r -> {
            if (!r.p("mob").matches("[0-9]{10}")) throw new IllegalArgumentException("Invalid mobile number");
            st.newOtp("score:" + r.p("mob"));
            return new JSONObject().put("message", "OTP sent").toString();
        });
        s.route("otpsumit.php", r -> {
            if (!st.checkOtp("score:" + r.p("mob"), r.p("otp"))) return new JSONObject().put("message", "Invalid OTP").toString();
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            SCORE_TOKENS.put(token, r.p("mob"));
            return new JSONObject().put("access_token", token).toString();
        });
        s.route("dcs.php", r -> {
            String mob = SCORE_TOKENS.get(r.p("auth"));
            if (mob == null) return new JSONObject().put("message", "Unauthorized").toString();
            JSONObject c = SCORE_CUSTOMERS.get(mob);
            return c == null ? new JSONObject().put("message", "Internal Server Error: No such customer").toString() : c.toString();
        });
        s.route("firsttimeregister.php", r -> {
            String mob = SCORE_TOKENS.get(r.p("auth"));
            if (mob == null || !mob.equals(r.p("mob"))) return new JSONObject().put("message", "Unauthorized").toString();
            if (r.p("fname").isEmpty() || r.p("pan").isEmpty()) return new JSONObject().put("message", "Fill all the details").toString();
            // The bureau's score starts from the customer's PAN; a new customer has no accounts yet.
            int score = 650 + Math.abs(r.p("pan").toUpperCase().hashCode()) % 200;
            SCORE_CUSTOMERS.put(mob, new JSONObject().put("firstName", r.p("fname")).put("lastName", r.p("lname"))
                    .put("mobile", mob).put("email", r.p("email")).put("dob", new JSONArray().put(r.p("date")))
                    .put("genderCode", new JSONArray().put(r.p("gender"))).put("pan", new JSONArray().put(r.p("pan").toUpperCase()))
                    .put("address", r.p("flatno")).put("pincode", r.p("pincode")).put("experianScore", String.valueOf(score)));
            return new JSONObject().put("message", "Registered successfully").put("status", "true").toString();
        });

        // ------------------------------------ Micro ATM ------------------------------------ //
        s.route("microatmrecordapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            String type = r.p("Trans_Type").toUpperCase(), card = r.p("Card_Number");
            double amount = type.equals("CW") ? amount(r.p("Amount")) : 0;
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!card.matches("[0-9]{12,19}")) o = fail("Card not read");
            else if (r.p("Device_Sn").isEmpty()) o = fail("Device not connected");
            else if (!type.equals("CW") && !type.equals("BE")) o = fail("Invalid transaction type");
            else if (amount < 0 || type.equals("CW") && amount == 0) o = fail("Enter valid amount");
            else {
                String key = "card:" + card;
                double balance = AADHAAR_BALANCES.computeIfAbsent(key, k -> OPENING_BALANCE);
                if (amount > balance) o = fail("Insufficient balance in card account");
                else {
                    balance -= amount;
                    AADHAAR_BALANCES.put(key, balance);
                    m.wallet += amount;
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("CARD_NUM", "XXXXXXXX" + card.substring(card.length() - 4));
                    f.put("CARD_TYPE", card.startsWith("4") ? "VISA" : card.startsWith("5") ? "MASTER" : "RUPAY");
                    f.put("BANK_NAME", r.p("Bank_Name").isEmpty() ? "Card issuer" : r.p("Bank_Name"));
                    f.put("Trans_Type", type);
                    f.put("Trans_Amount", money(amount));
                    f.put("Balance_Amount", money(balance));
                    f.put("Rrn_no", rrn());
                    f.put("Device_Sn", r.p("Device_Sn"));
                    StubServer.Txn t = st.record(m, type.equals("CW") ? "micro_atm_cash_withdrawal" : "micro_atm_balance_enquiry", amount, "Success", f);
                    t.fields.put("txnid", t.id);
                    t.fields.put("Trans_date", t.date);
                    o = ok(type.equals("CW") ? "Cash Withdrawal Successful" : "Balance Enquiry Successful")
                            .put("Card_Number", f.get("CARD_NUM")).put("Rrn_no", f.get("Rrn_no")).put("Trans_Amount", f.get("Trans_Amount"))
                            .put("Balance_Amount", f.get("Balance_Amount")).put("txnid", t.id);
                }
            }
            return new JSONArray().put(o).toString();
        });
    }

    /** The member a request speaks for; where it sends its session (Tpass), the session must be the member's. */
    static StubServer.Member member(StubServer.State st, StubServer.Req r) {
        StubServer.Member m = st.who(r);
        if (m == null && !r.p("merchantUserName").isEmpty()) m = st.member(r.p("merchantUserName"));
        return m != null && (r.p("tpass").isEmpty() || r.p("tpass").equals(m.sessionId)) ? m : null;
    }

    /** The customer's beneficiaries as the money transfer look-up (moneytranfer.aspx) lists them. */
    static JSONArray dmtBeneficiaries(String mobile) {
        JSONArray a = new JSONArray();
        List<Map<String, String>> bens = DMT_BENEFICIARIES.get(mobile);
        if (bens != null) synchronized (bens) {
            for (Map<String, String> b : bens) a.put(new JSONObject(b));
        }
        return a;
    }

    static Map<String, String> dmtBeneficiary(String mobile, String id) {
        List<Map<String, String>> bens = DMT_BENEFICIARIES.get(mobile);
        if (bens != null) synchronized (bens) {
            for (Map<String, String> b : bens) if (b.get("Beneficiary_Id").equals(id)) return b;
        }
        return null;
    }

    static StubServer.Member vpaOwner(StubServer.State st, String vpa) {
        if (!vpa.matches("[A-Za-z0-9._-]+@[A-Za-z]+")) return null;
        synchronized (st) {
            for (StubServer.Member m : st.members) if (vpa.equalsIgnoreCase(m.extra.get("vpa"))) return m;
        }
        return null;
    }

    /** The holder of an account at the stand-in bank (GlobalEndpoints.BANK_ACCOUNTS, "account|IFSC" keys). */
    static String accountHolder(String account) {
        if (account.isEmpty()) return null;
        for (Map.Entry<String, String> e : GlobalEndpoints.BANK_ACCOUNTS.entrySet())
            if (e.getKey().startsWith(account + "|")) return e.getValue();
        return null;
    }

    static long fdInterest(double amount, int days) {
        int rate = FD_RATES[FD_RATES.length - 1][1];
        for (int[] fr : FD_RATES) if (days <= fr[0]) { rate = fr[1]; break; }
        return Math.round(amount * rate / 100.0 * days / 365.0);
    }

    /** The last transactions on the customer's account, newest first (at most 5). */
    static JSONArray statement(StubServer.State st, String aadhaar) throws org.json.JSONException {
        JSONArray a = new JSONArray();
        synchronized (st) {
            for (int i = st.txns.size() - 1; i >= 0 && a.length() < 5; i--) {
                StubServer.Txn t = st.txns.get(i);
                if (aadhaar.equals(t.fields.get("Aadhaar_Full")) && t.amount > 0)
                    a.put(new JSONObject().put("Date", t.date.substring(0, 10)).put("Type", "Dr").put("Amount", money(t.amount)));
            }
        }
        return a;
    }

    static Map<String, String> fields(StubServer.Req r, String... names) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String n : names) f.put(n, r.p(n));
        return f;
    }

    static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String money(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    static String rrn() {
        return String.valueOf(100000000000L + (long) (new java.security.SecureRandom().nextDouble() * 899999999999L));
    }

    static JSONObject ok(String msg) throws org.json.JSONException {
        return new JSONObject().put("Status", "True").put("Message", msg);
    }

    static JSONObject fail(String msg) throws org.json.JSONException {
        return new JSONObject().put("Status", "False").put("Message", msg);
    }

    static JSONObject code(String code, String msg) throws org.json.JSONException {
        return new JSONObject().put("Error_Code", code).put("Message", msg);
    }
}
