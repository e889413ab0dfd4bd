/*
 * Stand-in server endpoints of the app's start: design, login, forgot password with OTP,
 * registration lists and fee, notifications and logout (see StubServer).
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class StartEndpoints {

    /** Member types (packages) and their registration fee. */
    static final Map<String, Integer> PACKAGES = new LinkedHashMap<>();
    /** States and their cities, as the registration form binds them. */
    static final Map<String, String[]> STATES = new LinkedHashMap<>();

    static {
        PACKAGES.put("Retailer", 0);
        PACKAGES.put("Gold Plan", 499);
        STATES.put("Uttar Pradesh", new String[]{"Lucknow", "Kanpur", "Varanasi"});
        STATES.put("West Bengal", new String[]{"Kolkata", "Howrah"});
        STATES.put("Maharashtra", new String[]{"Mumbai", "Pune"});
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
        s.route("registrationupi.aspx", r -> {
            Integer fee = PACKAGES.get(r.p("package"));
            JSONObject o = fee == null ? new JSONObject().put("Status", "False").put("Message", "Unknown package")
                    : new JSONObject().put("Status", "True").put("amountstatus", String.valueOf(fee));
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
