/*
 * Stand-in server endpoints that helper.GlobalVariable calls (see StubServer): wallet balance,
 * KYC state, E-KYC setting, dashboard services and history reports (servicesapi.aspx), virtual account, UPI ID,
 * profile, member registration, bank account verification, railway agent registration, Ayushman
 * Bharat registration page, and the money-transfer customer look-up and registration.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalEndpoints {

    /** Settings of the service provider; a test may change them. */
    public static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    /** Bank accounts the bank knows: "account number|IFSC" to the holder's name. */
    public static final Map<String, String> BANK_ACCOUNTS = new ConcurrentHashMap<>();
    /** Money-transfer customers (remitters) by mobile number: name and monthly limit left. */
    public static final Map<String, String[]> REMITTERS = new ConcurrentHashMap<>();
    /** The services the dashboards offer: name to category ("Recharge", "Banking", "Government", "Other"). */
    public static final Map<String, String> SERVICES = new LinkedHashMap<>();
    /** The reports the history screen offers. */
    public static final String[] HISTORIES = {"Recharge History", "DTH History", "BBPS History", "DMT History",
            "AEPS Settlement History", "Aadhar Pay History", "Cash Withdrawal Report", "Balance Enquiry Report",
            "Mini Statement History", "Cash Deposit Report", "M-ATM CW Report", "M-ATM BE Report", "Add Money Report",
            "Fund Request Report", "Credit Card History", "Insurance History", "LIC Report", "LPG Booking Report",
            "Loan Report", "EMI Bill Pay Report", "Education Fees Report", "Housing Society Report",
            "Municipal Taxes Report", "Hospital Report", "Health Insurance Report", "Life Insurance Report",
            "Insurance Report", "Subscription Report", "Hathway Report", "Challan Report", "Pan(UTI) History",
            "Lost NSDL Pan Card Report", "Fixed Deposit (FD) Report", "Scratch Card Report", "POS Machine Report",
            "Batch Report", "Complaint & Enquiry Report"};
    /** Services switched off by the provider (listed with Isactive "False"). */
    public static final Map<String, Boolean> INACTIVE = new ConcurrentHashMap<>();

    static {
        CONFIG.put("ekyc_mandatory", "No");
        CONFIG.put("railway_registration_charge", "500");
        CONFIG.put("ayushman_portal", "https://printhub.example/ayushman/register");
        CONFIG.put("dmt_monthly_limit", "25000");
        String[][] services = {
                {"Recharge", "Recharge", "DTH", "Electricity", "Datacard", "Gas", "Landline", "Broadband", "Fastag Recharge",
                        "Water", "Creditcard", "Loan", "Hathway Cable TV"},
                {"Banking", "AEPS (ICICI Bank)", "AEPS (YES Bank)", "AEPS (NSDL Bank)", "Micro ATM", "Move To Bank",
                        "Fixed Deposit (FD)", "Money Transfer", "ICICI Cash Deposit", "UPI Transfer", "Wallet To Wallet",
                        "Credit Score & Loan"},
                {"Government", "NSDL Payment Bank - CSP", "Gas Services", "Ration Card", "Voter Service", "Aadhar",
                        "Driving Licence", "Train", "E-RC / Virtual-RC", "Ayushman Bharat", "Ayushman Card Download",
                        "E-Shram", "Co-WIN", "UP Bhulekh", "West Bengal Bhulekh", "Lost NSDL PAN Card", "Driving License Download",
                        "MSME / Udyam", "Aadhar Enrolment", "Aadhar Update", "Ration Card Apply", "Loan & Cash Point",
                        "Atm Machine Installation"},
                {"Other", "Housing Society", "Education Fees", "Municipal Taxes", "Insurance", "Hospital", "LIC",
                        "LPG Booking", "EMI Bill Pay", "Bus Booking", "Flight Booking", "Hotel Booking", "Movie Tickets",
                        "Challan", "Pan Card (UTI)", "Health Insurance", "Life Insurance", "Subscription", "Insurance Enrollment"}};
        for (String[] category : services)
            for (int i = 1; i < category.length; i++) SERVICES.put(category[i], category[0]);
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        s.route("walletamount.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o = m == null ? fail("Invalid member")
                    : ok("Wallet balance").put("Balance", String.format(java.util.Locale.ENGLISH, "%.2f", m.wallet));
            return new JSONArray().put(o).toString();
        });

        s.route("checkkycapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            if (m == null) return new JSONArray().put(fail("Invalid member")).toString();
            String msg;
            switch (m.kyc) {
                case "Approved": msg = "Your KYC is approved"; break;
                case "Pending": msg = "Your KYC is pending for approval"; break;
                case "Reject": msg = "Your KYC was rejected, please submit it again"; break;
                default: msg = "Please complete your KYC first";
            }
            return new JSONArray().put(new JSONObject().put("Status", m.kyc).put("Message", msg)
                    .put("YesBankKyc", m.extra.getOrDefault("yes_bank_kyc", "False"))
                    .put("EKyc", m.extra.getOrDefault("e_kyc", "0"))).toString();
        });

        // The design service API: E-KYC setting and the dashboard's services.
        s.route("servicesapi.aspx", r -> {
            if (r.p("type").equalsIgnoreCase("EKYC"))
                return new JSONArray().put(new JSONObject().put("Type", CONFIG.get("ekyc_mandatory"))).toString();
            if (r.p("type").equalsIgnoreCase("Deshboarddata")) {
                JSONArray a = new JSONArray();
                for (Map.Entry<String, String> e : SERVICES.entrySet())
                    a.put(new JSONObject().put("Name", e.getKey()).put("Categort_Name", e.getValue())
                            .put("Isactive", INACTIVE.containsKey(e.getKey()) ? "False" : "True")
                            .put("Icon", "https://media.iconhost.example/images/" + e.getKey().toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png"));
                return new JSONObject().put("DeshboardDetail", a).toString();
            }
            if (r.p("type").equalsIgnoreCase("Historydata")) {
                JSONArray a = new JSONArray();
                for (String h : HISTORIES)
                    a.put(new JSONObject().put("Name", h).put("Isactive", INACTIVE.containsKey(h) ? "False" : "True")
                            .put("Icon", "https://media.iconhost.example/images/" + h.toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png"));
                return new JSONObject().put("HistoryDetail", a).toString();
            }
            return new JSONArray().toString();
        });

        // type First: the member's virtual account; type Second: opens one.
        s.route("vanaccountopenapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else {
                if (r.p("type").equalsIgnoreCase("Second") && !m.extra.containsKey("van_account")) {
                    m.extra.put("van_account", "2223330" + m.mobile);
                    m.extra.put("van_ifsc", "YESB0CMSNOC");
                }
                o = m.extra.containsKey("van_account")
                        ? ok("Virtual account").put("Bank_Accountno", m.extra.get("van_account")).put("Bank_Ifsc", m.extra.get("van_ifsc"))
                        : fail("No Van Account");
            }
            return new JSONArray().put(o).toString();
        });

        // type First: the member's UPI ID; type Second: creates vpaid as the member's UPI ID.
        s.route("vpaidcreateapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o = new JSONObject();
            if (m == null) o.put("Error_Code", "401").put("Message", "Invalid member");
            else if (r.p("type").equalsIgnoreCase("Second")) {
                String vpa = r.p("vpaid").trim().toLowerCase().replaceAll("[^a-z0-9.]", "");
                if (vpa.isEmpty()) o.put("Error_Code", "400").put("Message", "Enter UPI ID name");
                else if (m.extra.containsKey("vpa")) o.put("Error_Code", "409").put("Message", "UPI ID already created");
                else {
                    m.extra.put("vpa", vpa + "@yesbank");
                    o.put("Error_Code", "200").put("Message", "UPI ID " + vpa + "@yesbank created").put("Bank_Name", m.extra.get("vpa"));
                }
            } else if (m.extra.containsKey("vpa")) {
                o.put("Error_Code", "200").put("Message", "UPI ID").put("Bank_Name", m.extra.get("vpa"));
            } else {
                // Scan & Pay's creation dialog reads the charge from Bank_Ifsc and its GST % from Bank_Accountno: creating one is free here.
                o.put("Error_Code", "404").put("Message", "No VPA ID").put("Bank_Ifsc", "0").put("Bank_Accountno", "0");
            }
            return new JSONArray().put(o).toString();
        });

        s.route("profile.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o = m == null ? fail("Invalid member") : ok("Profile")
                    .put("Name", (m.name + " " + m.lastName).trim()).put("First_Name", m.name).put("Last_Name", m.lastName)
                    .put("Id", m.id).put("mobile", m.mobile).put("email", m.email).put("address", m.address)
                    .put("landmark", m.extra.getOrDefault("landmark", "")).put("city_name", m.city).put("state", m.state)
                    .put("zip", m.zip).put("Image", m.extra.getOrDefault("image", ""));
            return new JSONArray().put(o).toString();
        });

        // A new member; after a paid registration the app sends the payment's Txnid, rrn and amount
        // (a member type with a fee needs its paid fee, see StartEndpoints).
        s.route("registration.aspx", r -> {
            JSONObject o;
            String mobile = r.p("MobileNo");
            if (!mobile.matches("[0-9]{10}") || r.p("FirstName").isEmpty()) o = fail("Enter name and 10-digit mobile number");
            else if (st.member(mobile) != null) o = fail("Mobile number is already registered");
            else if (r.p("MemberType").isEmpty()) o = fail("Select member type");
            else if (!StartEndpoints.takeRegistrationFee(r.p("MemberType"), r.p("Txnid"), mobile)) o = fail("Registration fee not paid");
            else {
                String password = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
                StubServer.Member m = st.addMember(r.p("FirstName"), mobile, password, r.p("MemberType"));
                m.lastName = r.p("LastName");
                m.state = r.p("State");
                m.city = r.p("City");
                m.zip = r.p("Zip");
                m.email = r.p("Email");
                m.kyc = "New Registration";
                if (!r.p("Txnid").isEmpty()) {
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("Txnid", r.p("Txnid"));
                    f.put("rrn", r.p("rrn"));
                    st.record(m, "registration", parse(r.p("amount")), "Success", f);
                }
                o = ok("Registration successful. Your member ID is " + m.id + "; the password has been sent to " + mobile);
            }
            return new JSONArray().put(o).toString();
        });

        s.route("bankaccountverfication.aspx", r -> {
            StubServer.Member m = member(st, r);
            String holder = BANK_ACCOUNTS.get(r.p("AccountNo") + "|" + r.p("Ifsc").toUpperCase());
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!r.p("Ifsc").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) o = fail("Invalid IFSC code");
            else if (holder == null) o = fail("Account not found, check the account number and IFSC code");
            else o = ok("Account verified: " + holder).put("Name", holder);
            return new JSONArray().put(o).toString();
        });

        // type 1: the member's railway agent state; type 2: the agent registration (its charge from the wallet).
        s.route("railway_registrationapi.aspx", r -> {
            StubServer.Member m = member(st, r);
            String charge = CONFIG.get("railway_registration_charge");
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (r.p("type").equals("2") && !m.extra.containsKey("railway_agent_id")) {
                if (r.p("FullName").isEmpty() || r.p("MobileNo").isEmpty() || r.p("AadharFront").isEmpty() || r.p("Pancard").isEmpty())
                    o = fail("Fill in the form and attach the documents");
                else if (m.wallet < parse(charge)) o = fail("Insufficient wallet balance");
                else {
                    m.wallet -= parse(charge);
                    m.extra.put("railway_agent_id", "RA" + m.id);
                    Map<String, String> f = new LinkedHashMap<>();
                    f.put("FullName", r.p("FullName"));
                    f.put("ShopName", r.p("ShopName"));
                    st.record(m, "railway_registration", parse(charge), "Success", f);
                    o = ok("Agent registration successful, your railway agent ID is RA" + m.id);
                }
            } else if (m.extra.containsKey("railway_agent_id")) o = ok("Agent registered");
            else o = fail("Please complete agent Registration");
            if (m != null) o.put("Agent_Id", m.extra.getOrDefault("railway_agent_id", "")).put("Charge", charge);
            return new JSONArray().put(o).toString();
        });

        s.route("ayushmanbharatreg_api.aspx", r -> {
            StubServer.Member m = member(st, r);
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!m.kyc.equalsIgnoreCase("Approved")) o = fail("Please complete your KYC first");
            else o = ok("Ayushman Bharat registration").put("Url", CONFIG.get("ayushman_portal") + "?agent=" + m.id);
            return new JSONArray().put(o).toString();
        });

        // The money-transfer customer of a mobile number (MobileNo is the customer's).
        s.route("moneytranfer.aspx", r -> {
            StubServer.Member m = member(st, r);
            String[] remitter = REMITTERS.get(r.p("MobileNo"));
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (remitter == null) o = fail("Customer not registered").put("Registered", "False");
            else o = ok("Customer found").put("Registered", "True").put("Name", remitter[0]).put("Limit", remitter[1])
                    .put("Beneficiary", BankingEndpoints.dmtBeneficiaries(r.p("MobileNo")));
            return new JSONArray().put(o).toString();
        });

        s.route("moneyregistration.aspx", r -> {
            StubServer.Member m = member(st, r);
            String mobile = r.p("MobileNo");
            JSONObject o;
            if (m == null) o = fail("Invalid member");
            else if (!mobile.matches("[0-9]{10}") || r.p("FirstName").isEmpty()) o = fail("Enter name and 10-digit mobile number");
            else if (REMITTERS.containsKey(mobile)) o = fail("Customer already registered");
            else {
                REMITTERS.put(mobile, new String[]{(r.p("FirstName") + " " + r.p("LastName")).trim(), CONFIG.get("dmt_monthly_limit")});
                o = ok("Customer registered successfully");
            }
            return new JSONArray().put(o).toString();
        });
    }

    /** The member a request speaks for, when its session (Tpass) is the member's. */
    private static StubServer.Member member(StubServer.State st, StubServer.Req r) {
        StubServer.Member m = st.who(r);
        return m != null && r.p("tpass").equals(m.sessionId) ? m : null;
    }

    private static JSONObject ok(String msg) throws org.json.JSONException {
        return new JSONObject().put("Status", "True").put("Message", msg);
    }

    private static JSONObject fail(String msg) throws org.json.JSONException {
        return new JSONObject().put("Status", "False").put("Message", msg);
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
