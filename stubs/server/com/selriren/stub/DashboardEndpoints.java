/*
 * Stand-in server endpoints of the app's Dashboard part (see StubServer): the home screen's news,
 * offers, paid service activation, profile update, password / TPIN / mobile number changes with OTP, help and support, adding money by UPI (unpaid until a test pays it), the
 * add-money and daily reports, and complaint tickets. The home screen's services, virtual
 * account, UPI id and profile are answered in GlobalEndpoints.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardEndpoints {

    /** Services that a member activates once against the wallet, and their charge. */
    static final Map<String, Integer> PAID_SERVICES = new LinkedHashMap<>();
    /** The retailer's shortcut menu and drawer entries. */
    static final String[][] MENU = {{"Shortcut", "Wallet", "Reports", "Offers", "Daily Report", "Complaints & Enquiry"},
            {"Drawer", "Home", "Profile", "Wallet", "Fund Request", "Virtual Account", "Print QR", "Daily Report", "Offers",
                    "Reports", "Change Password", "Change Transaction Password", "Change Mobile Number", "Invite & Share",
                    "Help & Support", "About Us", "Complaints & Enquiry", "Rate Us", "Setting", "Logout"}};
    /** News line of the home screen; a test may change it. */
    public static String news = "Welcome to Selriren: recharge, bills and banking in one place";
    /** The running pop-up offer of the home screen {title, text, image URL}; none unless a test sets one. */
    public static String[] offer;
    /** UPI add-money requests that a test has paid (by Txnid); every other request stays unpaid. */
    public static final java.util.Set<String> paidUpi = java.util.concurrent.ConcurrentHashMap.newKeySet();

    static {
        for (String s : new String[]{"Udyog Aadhar", "Voter Id", "Aadhaar Services", "Driving License Download",
                "Cowin Vaccine", "UP Bhulekh", "West Bengal Bhulekh", "Lost Pan Card",
                "E-Shram", "Ayushman Card Download", "Ayushman Bharat", "Loan & Cash Point", "Driving Licence",
                "Aadhar Update", "Aadhar Enrolment", "Ration Card Apply"})
            PAID_SERVICES.put(s, 99);
        PAID_SERVICES.put("Atm Machine Installation", 2500);   // what atminstallationapi debits (BankingEndpoints)
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;

        // The member's navigation drawer and shortcut menu.
        s.route("appservices.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] place : MENU)
                for (int i = 1; i < place.length; i++)
                    a.put(new JSONObject().put("Name", place[i]).put("Place", place[0])
                            .put("Icon", "https://media.iconhost.example/images/" + place[i].toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png"));
            return a.toString();
        });

        s.route("news.aspx", r -> new JSONArray().put(new JSONObject().put("Status", "True").put("News", news)).toString());

        // The pop-up offer of the home screen (the design host's offer type): the running one, if any.
        s.route("app.design-host.example/designapi.aspx", r -> {
            String[] o = offer;
            return new JSONArray().put(new JSONObject().put("status", o == null ? "False" : "True").put("isactive", o == null ? "false" : "true")
                    .put("title_text", o == null ? "" : o[0]).put("contant", o == null ? "" : o[1]).put("image", o == null ? "" : o[2])).toString();
        });

        s.route("offerbannerapi.aspx", r -> new JSONArray()
                .put(new JSONObject().put("image", "https://images.example/offers/cashback.png").put("Tital", "Cashback on bill payments")
                        .put("descripation", "Get 1% cashback on every electricity bill paid this month"))
                .put(new JSONObject().put("image", "https://images.example/offers/aeps.png").put("Tital", "AEPS commission")
                        .put("descripation", "Earn extra commission on cash withdrawals above 3000")).toString());

        // Paid services: type 1 asks whether the member's service is active, type 2 activates it against the wallet.
        s.route("legalserviceapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            String name = r.p("servicename").trim();
            JSONObject o = new JSONObject();
            Integer charge = null;
            for (Map.Entry<String, Integer> e : PAID_SERVICES.entrySet())
                if (e.getKey().equalsIgnoreCase(name)) {
                    charge = e.getValue();
                    name = e.getKey();
                }
            if (m == null) {
                o.put("Error_Code", "201").put("Message", "Member not found");
            } else if (charge == null) {
                o.put("Error_Code", "201").put("Message", "Service not available");
            } else if ("active".equals(m.extra.get("service:" + name.toLowerCase()))) {
                o.put("Error_Code", "200").put("Message", r.p("type").equals("2") ? "Service already active" : "Active");
            } else if (!r.p("type").equals("2")) {
                o.put("Error_Code", "201").put("Message", "Not Activeted").put("Serviceamount", String.valueOf(charge));
            } else if (m.wallet < charge) {
                o.put("Error_Code", "201").put("Message", "Insufficient wallet balance");
            } else {
                m.wallet -= charge;
                m.extra.put("service:" + name.toLowerCase(), "active");
                st.record(m, "serviceactivation", charge, "Success", Map.of("Service", name, "Referal_Id", r.p("referid")));
                o.put("Error_Code", "200").put("Message", name + " activated, Rs " + charge + " debited from wallet");
            }
            return new JSONArray().put(o).toString();
        });

        s.route("profileupdate.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            if (m == null || !m.sessionId.equals(r.p("tpass")) || !m.password.equals(r.p("cpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else {
                m.name = r.p("First_Name");
                m.lastName = r.p("Last_Name");
                m.address = r.p("Address");
                m.extra.put("landmark", r.p("Landmark"));
                if (!r.p("Photo").isEmpty()) m.extra.put("image", "https://images.example/members/" + m.id + ".png");
                o.put("Status", "True").put("Message", "Profile updated successfully");
            }
            return new JSONArray().put(o).toString();
        });

        // Change password: the OTP is the one Forgetpassword.aspx sent to the member's mobile.
        s.route("changepasswodapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            if (m == null || !m.sessionId.equals(r.p("tpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else if (!m.password.equals(r.p("Old_Password"))) {
                o.put("Status", "False").put("Message", "Old password is wrong");
            } else if (!st.checkOtp("forgot:" + m.mobile, r.p("otp"))) {
                o.put("Status", "False").put("Message", "Invalid OTP");
            } else {
                m.password = r.p("New_Password");
                st.otps.remove("forgot:" + m.mobile);
                o.put("Status", "True").put("Message", "Password changed successfully, please login again");
            }
            return new JSONArray().put(o).toString();
        });

        s.route("changetpinsendotp.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            if (m == null || !m.sessionId.equals(r.p("Tpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else if (!m.tpin.equals(r.p("Old_Tpin"))) {
                o.put("Status", "False").put("Message", "Old transaction password is wrong");
            } else {
                st.newOtp("tpin:" + m.mobile);
                o.put("Status", "True").put("Message", "OTP sent to " + m.mobile);
            }
            return new JSONArray().put(o).toString();
        });

        s.route("changetpinbymobile.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            if (m == null || !m.sessionId.equals(r.p("Tpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else if (!m.tpin.equals(r.p("Old_Tpin"))) {
                o.put("Status", "False").put("Message", "Old transaction password is wrong");
            } else if (!st.checkOtp("tpin:" + m.mobile, r.p("OTP"))) {
                o.put("Status", "False").put("Message", "Invalid OTP");
            } else {
                m.tpin = r.p("New_Tpin");
                st.otps.remove("tpin:" + m.mobile);
                o.put("Status", "True").put("Message", "Transaction password changed successfully");
            }
            return new JSONArray().put(o).toString();
        });

        s.route("changemobilesendotp.aspx", r -> {
            StubServer.Member m = st.member(r.p("Member_id"));
            JSONObject o = new JSONObject();
            if (m == null || !m.sessionId.equals(r.p("Tpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else if (!m.mobile.equals(r.p("Old_Mobile_Number"))) {
                o.put("Status", "False").put("Message", "Old mobile number does not match");
            } else {
                st.newOtp("mobile:" + m.mobile);
                o.put("Status", "True").put("Message", "OTP sent to " + m.mobile);
            }
            return new JSONArray().put(o).toString();
        });

        s.route("changemobilenumber.aspx", r -> {
            StubServer.Member m = st.member(r.p("Member_id"));
            JSONObject o = new JSONObject();
            String newMobile = r.p("New_Mobile_Number");
            if (m == null || !m.sessionId.equals(r.p("Tpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else if (!m.mobile.equals(r.p("Old_Mobile_Number"))) {
                o.put("Status", "False").put("Message", "Old mobile number does not match");
            } else if (!st.checkOtp("mobile:" + m.mobile, r.p("OTP"))) {
                o.put("Status", "False").put("Message", "Invalid OTP");
            } else if (st.member(newMobile) != null) {
                o.put("Status", "False").put("Message", "Mobile number already registered");
            } else {
                st.otps.remove("mobile:" + m.mobile);
                m.mobile = newMobile;
                o.put("Status", "True").put("Message", "Mobile number changed to " + newMobile);
            }
            return new JSONArray().put(o).toString();
        });

        s.route("helpsupport.aspx", r -> new JSONArray().put(new JSONObject()
                .put("Web_Url", "https://www.selriren.example/about").put("Mobile", "9000000001")
                .put("Email", "support@selriren.example")).toString());

        // Support contacts of the help screen: the member's distributor (if any) and the company desk.
        s.route("support.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONArray a = new JSONArray();
            StubServer.Member parent = m == null || m.parentId.isEmpty() ? null : st.member(m.parentId);
            if (parent != null)
                a.put(new JSONObject().put("Member_Type", "Distributor").put("Name", parent.name)
                        .put("Email", parent.email).put("Mobile", parent.mobile));
            a.put(new JSONObject().put("Member_Type", "Customer Care").put("Name", "Selriren Support")
                    .put("Email", "support@selriren.example").put("Mobile", "9000000001"));
            return a.toString();
        });

        // Add money by UPI: a collect request (upitype 100) or a QR code (200). The payment stays
        // pending until a test pays it (paidUpi); then the wallet is credited once.
        s.route("frmupiidrequestapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            double amount = r.p("Amount").isEmpty() ? 0 : Double.parseDouble(r.p("Amount"));
            if (m == null || !m.sessionId.equals(r.p("Tpass"))) {
                o.put("Status", "False").put("Message", "Session expired, please login again");
            } else if (amount <= 0) {
                o.put("Status", "False").put("Message", "Enter a valid amount");
            } else {
                StubServer.Txn t = st.record(m, "addmoney", amount, "Pending",
                        Map.of("UPI_ID", r.p("UPI_ID"), "upitype", r.p("upitype")));
                o.put("Status", "True").put("Message", "Request sent").put("Txnid", t.id)
                        .put("image", "https://api.qrserver.com/v1/create-qr-code/?data=upi://pay?tr=" + t.id);
            }
            return new JSONArray().put(o).toString();
        });

        s.route("frmcheckupistatus.aspx", r -> {
            JSONObject o = new JSONObject();
            StubServer.Txn found = null;
            synchronized (st) {
                for (StubServer.Txn t : st.txns) if (t.id.equals(r.p("txnid"))) found = t;
            }
            if (found == null) {
                o.put("Status", "False").put("Message", "Transaction not found");
            } else {
                synchronized (st) {
                    if (found.status.equals("Pending") && paidUpi.contains(found.id)) {
                        found.status = "Success";
                        found.fields.put("rrn", "RRN" + found.id.substring(3));
                        st.member(found.memberId).wallet += found.amount;
                    }
                }
                if (found.status.equals("Pending")) o.put("Status", "False").put("Message", "Payment pending");
                else o.put("Status", "True").put("Message", "Payment received").put("Txnid", found.id)
                        .put("rrn", found.fields.get("rrn")).put("amount", String.valueOf(found.amount)).put("status", found.status);
            }
            return new JSONArray().put(o).toString();
        });

        s.route("addmoneyreport.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONArray a = new JSONArray();
            if (m != null && m.sessionId.equals(r.p("Tpass")))
                for (StubServer.Txn t : between(st.txns(m, "addmoney"), r.p("fromdate"), r.p("todate")))
                    if (t.status.equals("Success"))
                        a.put(new JSONObject().put("Amount", String.valueOf(t.amount)).put("Txn_id", t.id)
                                .put("Narration", "Added by UPI " + t.fields.get("UPI_ID")).put("Date", t.date));
            return new JSONObject().put("History", a).toString();
        });

        // Today's business by service, summed from the member's successful transactions of today.
        s.route("todaytranscationapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            String[][] keys = {{"Aeps", "aeps_cash_withdrawal", "aeps_balance_enquiry", "aeps_mini_statement"}, {"Dmt", "money_transfer"},
                    {"Cashdeposit", "cash_deposit"}, {"aadharpay", "aadhar_pay"}, {"microatm", "micro_atm_cash_withdrawal", "micro_atm_balance_enquiry"},
                    {"billapy", "electricity", "water", "gas", "broadband postpaid", "insurance", "lic", "health insurance",
                    "life insurance", "emi", "loan repayment", "fastag", "municipal taxes", "education fees", "housing society",
                    "hospital", "subscription", "lpg gas", "hathway", "credit", "echallan"},
                    {"recharge", "recharge", "dth"}, {"m-pos", "mpos", "pos"}};
            for (String[] k : keys) {
                double sum = 0;
                if (m != null && m.sessionId.equals(r.p("tpass")))
                    for (int i = 1; i < k.length; i++)
                        for (StubServer.Txn t : st.txns(m, k[i]))
                            if (t.date.startsWith(today) && t.status.equalsIgnoreCase("Success")) sum += t.amount;
                o.put(k[0], String.valueOf((long) sum));
            }
            return new JSONArray().put(o).toString();
        });

        // Complaint tickets: type "Insert" raises one, "Update" changes the ticket given. Recorded as
        // transactions of kind "raiseticket" whose fields are the keys raiseticketreport.aspx lists.
        s.route("raiseticketapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONObject o = new JSONObject();
            if (m == null) {
                o.put("Status", "False").put("Message", "Member not found");
            } else if (r.p("type").equalsIgnoreCase("Update")) {
                StubServer.Txn t = null;
                for (StubServer.Txn x : st.txns(m, "raiseticket"))
                    if (x.fields.get("Ticke_Number").equals(r.p("Ticket_Number"))) t = x;
                if (t == null) {
                    o.put("Status", "False").put("Message", "Ticket not found");
                } else {
                    ticketFields(r, t.fields);
                    o.put("Status", "True").put("Message", "Ticket " + t.fields.get("Ticke_Number") + " updated");
                }
            } else {
                Map<String, String> f = new LinkedHashMap<>();
                f.put("Ticke_Number", "TKT" + (1001 + st.txns(m, "raiseticket").size()));
                f.put("Admin_Attachment", "");
                f.put("Remark", "");
                f.put("Last_Date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                ticketFields(r, f);
                st.record(m, "raiseticket", r.p("Amount").isEmpty() ? 0 : Double.parseDouble(r.p("Amount")), "Pending", f);
                o.put("Status", "True").put("Message", "Ticket " + f.get("Ticke_Number") + " raised");
            }
            return new JSONArray().put(o).toString();
        });
    }

    private static void ticketFields(StubServer.Req r, Map<String, String> f) throws Exception {
        f.put("Service_Type", r.p("Service_Type"));
        f.put("Amount", r.p("Amount"));
        f.put("Date", r.p("Date"));
        f.put("Txn_Number", r.p("RRN_Number"));
        f.put("No_Of_Token", r.p("No_Of_Token"));
        f.put("oldmap_User", r.p("Old_Map"));
        f.put("Newmap_User", r.p("New_Map"));
        f.put("Discription", r.p("Description"));
        f.put("Attachment", r.p("Aadhar_Image").isEmpty() ? "" : "https://images.example/tickets/" + f.get("Ticke_Number") + ".png");
        f.put("Transaction_Type", "1");   // "2": the support desk sent it back for the member to change
        f.put("Bank_Name", r.p("Bank_Name"));
    }

    /** The transactions dated between two dd/MM/yyyy (or yyyy-MM-dd) dates, both included; no dates: all. */
    static List<StubServer.Txn> between(List<StubServer.Txn> txns, String from, String to) throws Exception {
        if (from.isEmpty() || to.isEmpty()) return txns;
        SimpleDateFormat in = new SimpleDateFormat(from.contains("-") ? "yyyy-MM-dd" : "dd/MM/yyyy");
        SimpleDateFormat own = new SimpleDateFormat("dd/MM/yyyy");
        Date f = in.parse(from), t = in.parse(to);
        List<StubServer.Txn> out = new java.util.ArrayList<>();
        for (StubServer.Txn x : txns) {
            Date d = own.parse(x.date.substring(0, 10));
            if (!d.before(f) && !d.after(t)) out.add(x);
        }
        return out;
    }
}
