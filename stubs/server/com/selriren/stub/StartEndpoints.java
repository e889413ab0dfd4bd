/*
 * Stand-in server endpoints of the app's start: design, login, forgot password with OTP,
 * registration lists and fee, the registration fee paid by UPI (unpaid until a test pays it),
 * notifications and logout (see StubServer).
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StartEndpoints {

    /** Member types (packages) and their registration fee. */
    static final Map<String, Integer> PACKAGES = new LinkedHashMap<>();
    /** Registration fees asked by UPI (registrationupi.aspx type 100 or 200), by Txnid. */
    public static final Map<String, StubServer.Txn> registrationPayments = new ConcurrentHashMap<>();
    /** Registration payments that a test has paid (by Txnid); every other one stays unpaid. */
    public static final Set<String> paidRegistration = ConcurrentHashMap.newKeySet();
    /** States and their cities, as the registration form binds them. */
    static final Map<String, String[]> STATES = new LinkedHashMap<>();

    static {
        PACKAGES.put("Retailer", 0);
        PACKAGES.put("Gold Plan", 499);
        STATES.put("Uttar Pradesh", new String[]{"Lucknow", "Kanpur", "Varanasi"});
        STATES.put("West Bengal", new String[]{"Kolkata", "Howrah"});
        STATES.put("Maharashtra", new String[]{"Mumbai", "Pune"});
    }

    /**
     * Whether a registration of this member type may go ahead: no fee is due, or txnid is a paid
     * fee of that type that no registration has used yet (it is then used, by this mobile number).
     */
    static synchronized boolean takeRegistrationFee(String memberType, String txnid, String mobile) {
        Integer fee = PACKAGES.get(memberType);
        if (fee == null || fee <= 0) return true;
        StubServer.Txn t = registrationPayments.get(txnid);
        if (t == null || !t.status.equals("Success") || t.memberId != null || !memberType.equals(t.fields.get("package"))) return false;
        t.memberId = mobile;
        return true;
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        // The design the app shows; a test may change it before the app starts.
        s.route("designapi.aspx", r -> {
            JSONObject o = new JSONObject(s.design);
            o.put("Base_url_Api", "https://main.serviceportal.example/api/");
            return o.toString();
        });
        s.route("loginapi.aspx", r -> {
            StubServer.Member m = st.member(r.p("mobileno"));
            JSONObject o = new JSONObject();
            if (m == null || !m.password.equals(r.p("password"))) {
                o.put("Status", "False").put("Message", "Invalid mobile number or password");
            } else if (!m.status.equalsIgnoreCase("Active")) {
                o.put("Status", "False").put("Message", "Your account is deactivated");
            } else {
                m.sessionId = UUID.randomUUID().toString().substring(0, 8);
                st.record(m, "login", 0, "Success", java.util.Map.of("ip", "127.0.0.1"));
                o.put("Status", "True").put("Message", "Login successful").put("Member_ID", m.id)
                        .put("Tpass", m.sessionId).put("Name", m.name).put("Role", m.role);
            }
            return new JSONArray().put(o).toString();
        });
        s.route("forgetpassword.aspx", r -> {
            StubServer.Member m = st.member(r.p("mobileno"));
            JSONObject o = new JSONObject();
            if (m == null) {
                o.put("Status", "False").put("Message", "Mobile number is not registered");
            } else {
                // No SMS goes out in this stub: the OTP is only stored in the state's otps under
                // "forgot:" plus the mobile number, and a test reads it from there.
                st.newOtp("forgot:" + m.mobile);
                o.put("Status", "True").put("Message", "OTP sent to " + m.mobile);
            }
            return new JSONArray().put(o).toString();
        });
        s.route("otpcheck.aspx", r -> {
            StubServer.Member m = st.member(r.p("mobileno"));
            JSONObject o = new JSONObject();
            if (m == null || !st.checkOtp("forgot:" + m.mobile, r.p("otp"))) {
                o.put("Status", "False").put("Message", "Invalid OTP");
            } else {
                m.password = r.p("New_Password");
                st.otps.remove("forgot:" + m.mobile);
                o.put("Status", "True").put("Message", "Password changed successfully");
            }
            return new JSONArray().put(o).toString();
        });
        s.route("membertypeapi.aspx", r -> {
            JSONArray a = new JSONArray();
            int i = 1;
            for (String p : PACKAGES.keySet()) a.put(new JSONObject().put("Member_Type", p).put("Member_id", String.valueOf(i++)));
            return a.toString();
        });
        s.route("statebind.aspx", r -> {
            JSONArray a = new JSONArray();
            int i = 1;
            for (String state : STATES.keySet()) a.put(new JSONObject().put("state", state).put("stateid", String.valueOf(i++)));
            return a.toString();
        });
        s.route("citybind.aspx", r -> {
            JSONArray a = new JSONArray();
            int i = 1;
            for (String[] cities : STATES.values()) {
                if (String.valueOf(i++).equals(r.p("stateid")))
                    for (int c = 0; c < cities.length; c++) a.put(new JSONObject().put("city", cities[c]).put("cityid", (i - 1) + "0" + c));
            }
            return a.toString();
        });
        // The member type's fee (type 300), or its payment: a collect request to UPI_ID (type 100)
        // or a QR code (200), pending until a test pays it (paidRegistration).
        s.route("registrationupi.aspx", r -> {
            Integer fee = PACKAGES.get(r.p("package"));
            boolean pay = r.p("type").equals("100") || r.p("type").equals("200");
            JSONObject o;
            if (fee == null) o = new JSONObject().put("Status", "False").put("Message", "Unknown package");
            else if (!pay) o = new JSONObject().put("Status", "True").put("amountstatus", String.valueOf(fee));
            else if (r.p("type").equals("100") && !r.p("UPI_ID").contains("@"))
                o = new JSONObject().put("Status", "False").put("Message", "Enter a valid UPI ID");
            else {
                StubServer.Txn t = new StubServer.Txn();
                synchronized (registrationPayments) {
                    t.id = "REG" + (100001 + registrationPayments.size());
                    registrationPayments.put(t.id, t);
                }
                t.kind = "registration_fee";
                t.amount = fee;
                t.status = "Pending";
                t.fields.put("package", r.p("package"));
                t.fields.put("UPI_ID", r.p("UPI_ID"));
                o = new JSONObject().put("Status", "True").put("Message", "Request sent").put("Txnid", t.id)
                        .put("image", "https://api.qrserver.com/v1/create-qr-code/?data=upi://pay?tr=" + t.id);
            }
            return new JSONArray().put(o).toString();
        });
        s.route("checkstatusregistrationupi.aspx", r -> {
            StubServer.Txn t = registrationPayments.get(r.p("txnid"));
            JSONObject o = new JSONObject();
            if (t == null) return new JSONArray().put(o.put("Status", "False").put("Message", "Transaction not found")).toString();
            synchronized (t) {
                if (t.status.equals("Pending") && paidRegistration.contains(t.id)) {
                    t.status = "Success";
                    t.fields.put("rrn", "RRN" + t.id.substring(3));
                }
            }
            if (t.status.equals("Pending")) o.put("Status", "False").put("Message", "Payment pending");
            else o.put("Status", "True").put("Message", "Payment received").put("Txnid", t.id)
                    .put("rrn", t.fields.get("rrn")).put("amount", String.valueOf(t.amount)).put("status", t.status);
            return new JSONArray().put(o).toString();
        });
        s.route("notificationapi.aspx", r -> {
            JSONArray a = new JSONArray();
            StubServer.Member m = st.who(r);
            if (m != null) for (String n : m.notifications) a.put(new JSONObject().put("Message", n));
            return a.toString();
        });
        s.route("logout.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m != null) m.sessionId = "";
            return new JSONArray().put(new JSONObject().put("Status", "True").put("Message", "Logged out")).toString();
        });
    }
}
