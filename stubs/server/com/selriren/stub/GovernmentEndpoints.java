/*
 * Stand-in server endpoints of the app's Government part (see StubServer): PAN card (UTI, lost
 * NSDL e-PAN), Aadhaar verify/download/update report, CoWIN, ration card, UP and West Bengal
 * Bhulekh, driving licence, e-RC, e-Shram, voter services, Ayushman card and gas services.
 * The outside registries these services read (Aadhaar, voters, licences, vehicles, land records,
 * ration cards, gas consumers, vaccination centres) are small tables kept here; every answer is
 * computed from the request, these tables and the server's state (members, wallets, OTPs,
 * transactions). Captcha texts are kept with the OTPs under "captcha:<session>".
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class GovernmentEndpoints {

    static final double UTI_COUPON_FEE = 107, DL_FEE = 20, EPAN_FEE = 50, VOTER_FEE = 15, AADHAAR_FEE = 30;

    /** Aadhaar number -> {name, dob, gender, mobile, email, address}. */
    static final Map<String, String[]> AADHAAR = new LinkedHashMap<>();
    /** Aadhaar number -> its updates {urn, date, what changed}. */
    static final Map<String, String[][]> AADHAAR_UPDATES = new LinkedHashMap<>();
    /** PAN -> {name, dob (dd/MM/yyyy), sex, aadhaar}. */
    static final Map<String, String[]> PAN = new LinkedHashMap<>();
    /** EPIC -> {name, hindi name, age, relative, hindi relative, state, district, polling station, ps no, assembly, ac no, parliament, part name, part no, serial}. */
    static final Map<String, String[]> VOTERS = new LinkedHashMap<>();
    /** DL number -> {name, father, dob (dd-MM-yyyy), address, cov, blood group, issue date, gender}. */
    static final Map<String, String[]> LICENCES = new LinkedHashMap<>();
    /** Vehicle number -> {RTO, chassis, engine, owner, reg date, fuel, maker, model, owner address}. */
    static final Map<String, String[]> VEHICLES = new LinkedHashMap<>();
    /** Ration card -> {state, district, fps, scheme, address, members "id|name|uid|relation;..."}. */
    static final Map<String, String[]> RATION = new LinkedHashMap<>();
    /** Ration card -> its sales {date, fps, receipt, member, rice, wheat}. */
    static final Map<String, String[][]> RATION_SALES = new LinkedHashMap<>();
    /** Gas consumer mobile -> {name, lpg id, consumer no, distributor code, distributor name, distributor mobile, address, city, district, state, pincode}. */
    static final Map<String, String[]> GAS = new LinkedHashMap<>();
    /** UP land: district code -> {hindi, english}; tehsils and villages keyed by parent codes. */
    static final String[][] UP_DISTRICTS = {{"164", "लखनऊ", "Lucknow"}, {"146", "कानपुर नगर", "Kanpur Nagar"}};
    static final String[][] UP_TEHSILS = {{"164", "00798", "सदर", "Sadar"}, {"164", "00799", "मोहनलालगंज", "Mohanlalganj"}, {"146", "00780", "बिल्हौर", "Bilhaur"}};
    static final String[][] UP_VILLAGES = {{"00798", "144301", "अमौसी", "Amausi", "बिजनौर", "0520"}, {"00798", "144302", "बंथरा", "Banthra", "बिजनौर", "0520"}};
    /** UP khatas: village, khata number, owner (hindi), owner (english), father (hindi), khasra numbers, area. */
    static final String[][] UP_KHATAS = {
            {"144301", "00012", "रामलाल", "Ramlal", "श्यामलाल", "101,102", "0.253"},
            {"144301", "00013", "सीता देवी", "Sita Devi", "रामलाल", "103", "0.120"},
            {"144302", "00040", "मोहन सिंह", "Mohan Singh", "हरि सिंह", "210", "0.410"}};
    static final String[][] WB_DISTRICTS = {{"17", "Kolkata"}, {"16", "Howrah"}};
    static final String[][] WB_BLOCKS = {{"17", "01", "Tollygunge"}, {"16", "03", "Bally Jagachha"}};
    static final String[][] WB_MOUZAS = {{"17", "01", "0041", "Behala"}, {"16", "03", "0102", "Liluah"}};
    /** WB records: mouza, khatian, plot, owner, father, area (acre), classification. */
    static final String[][] WB_RECORDS = {{"0041", "120", "455", "Subrata Das", "Nitai Das", "0.0800", "Bastu"}, {"0102", "75", "310", "Anima Roy", "Haren Roy", "0.1500", "Sali"}};
    static final String[][] COWIN_STATES = {{"34", "Uttar Pradesh"}, {"36", "West Bengal"}};
    static final String[][] COWIN_DISTRICTS = {{"34", "670", "Lucknow"}, {"34", "664", "Kanpur Nagar"}, {"36", "725", "Kolkata"}};
    /** Centres: id, name, address, state, district id, district, pincode, fee type. */
    static final String[][] COWIN_CENTERS = {
            {"561340", "Civil Hospital Lucknow", "Park Road", "Uttar Pradesh", "670", "Lucknow", "226001", "Free"},
            {"561341", "Apollo Medics", "Kanpur Road", "Uttar Pradesh", "670", "Lucknow", "226012", "Paid"},
            {"702210", "SSKM Hospital", "AJC Bose Road", "West Bengal", "725", "Kolkata", "700020", "Free"}};
    static final String[][] COWIN_ID_TYPES = {{"1", "Aadhaar Card"}, {"2", "Driving License"}, {"3", "PAN Card"}, {"4", "Passport"}, {"6", "Voter ID"}};
    static final String[] COWIN_SLOTS = {"09:00AM-11:00AM", "11:00AM-01:00PM", "01:00PM-03:00PM", "03:00PM-05:00PM"};
    static final String[][] AYUSHMAN_STATES = {{"9", "Uttar Pradesh"}, {"19", "West Bengal"}};
    /** Ayushman families: state id, family (hh) id, mobile, members "pmrssmid|name|father;...". */
    static final String[][] AYUSHMAN = {{"9", "UP1234567", "9876543210", "PMJ101|Ravi Kumar|Mohan Lal;PMJ102|Sunita Devi|Ram Prasad"}};

    static {
        AADHAAR.put("234567890123", new String[]{"Ravi Kumar", "12/05/1985", "M", "9876543210", "ravi@example.com", "12 Gandhi Nagar, Lucknow, Uttar Pradesh 226001"});
        AADHAAR_UPDATES.put("234567890123", new String[][]{{"0001/00441/12345", "04/02/2021", "Mobile"}, {"0001/00512/67890", "19/08/2023", "Address"}});
        PAN.put("ABCPK1234F", new String[]{"Ravi Kumar", "12/05/1985", "M", "234567890123"});
        VOTERS.put("ABC1234567", new String[]{"Ravi Kumar", "रवि कुमार", "39", "Mohan Lal", "मोहन लाल", "Uttar Pradesh", "Lucknow",
                "Primary School Amausi", "112", "Sarojini Nagar", "170", "Lucknow", "Amausi", "112", "431"});
        LICENCES.put("UP3220150012345", new String[]{"Ravi Kumar", "Mohan Lal", "12-05-1985", "12 Gandhi Nagar, Lucknow 226001", "MCWG,LMV", "B+", "21-07-2015", "Male"});
        VEHICLES.put("UP32AB1234", new String[]{"Lucknow RTO, Uttar Pradesh", "MA3EWDE1S00123456", "K12MN1234567", "Ravi Kumar", "14-Mar-2018", "PETROL", "MARUTI SUZUKI INDIA LTD", "SWIFT VXI", "House 12, Sector 5, Aliganj, Lucknow 226024"});
        RATION.put("123456789012", new String[]{"Uttar Pradesh", "Lucknow", "FPS10234", "PHH", "Ward 12, Aliganj, Lucknow",
                "M1|Ravi Kumar|XXXXXXXX0123|SELF;M2|Sunita Devi|XXXXXXXX4567|WIFE;M3|Aman Kumar|XXXXXXXX8901|SON"});
        RATION_SALES.put("123456789012", new String[][]{{"05/10/2024", "FPS10234", "RC1001", "Ravi Kumar", "15", "10"}, {"04/11/2024", "FPS10234", "RC1102", "Sunita Devi", "15", "10"}});
        GAS.put("9876543210", new String[]{"Ravi Kumar", "7000123456789012", "601234", "0000123456", "Shree Gas Agency", "9415012345",
                "Shop 4, Aliganj Market", "Lucknow", "Lucknow", "Uttar Pradesh", "226024"});
    }

    static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MM-yyyy");
    /** Sessions of the multi-step services: session id -> the values the later steps need. */
    static final Map<String, Map<String, String>> SESSIONS = new ConcurrentHashMap<>();

    static Map<String, String> session(String sid) {
        Map<String, String> m = SESSIONS.get(sid);
        return m == null ? new LinkedHashMap<>() : m;
    }

    static String newSession(StubServer.State st) {
        String sid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        SESSIONS.put(sid, new ConcurrentHashMap<>());
        st.newOtp("captcha:" + sid);
        return sid;
    }

    static String arr(JSONObject o) {
        return new JSONArray().put(o).toString();
    }

    static JSONObject status(boolean ok, String msg) throws Exception {
        return new JSONObject().put("Status", ok ? "True" : "False").put("Message", msg);
    }

    static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static String html(String title, String[][] rows) {
        StringBuilder b = new StringBuilder("<html><body><h3>").append(title).append("</h3><table border=\"1\">");
        for (String[] r : rows) b.append("<tr><th>").append(r[0]).append("</th><td>").append(r[1]).append("</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    static void register(StubServer s) {
        StubServer.State st = s.state;
        pan(s, st);
        aadhaar(s, st);
        cowin(s, st);
        ration(s);
        bhulekh(s, st);
        transport(s, st);
        voter(s, st);
        ayushman(s);
        gas(s);
    }

    // ---------------------------------------------------------------- PAN card (UTI), lost e-PAN
    static void pan(StubServer s, StubServer.State st) {
        s.route("utidetail.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return arr(status(false, "Member not found"));
            if (m.extra.containsKey("uti_psa")) return arr(status(false, "UTI PSA already registered. PSA ID : " + m.extra.get("uti_psa")));
            return arr(status(true, "").put("Customer_Name", m.name).put("Address", m.address).put("Contact_Person_Name", m.name)
                    .put("Pin_Code", m.zip).put("State", m.state).put("Email_Id", m.email).put("Mobile_No", m.mobile));
        });
        s.route("utiregiapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return arr(status(false, "Member not found"));
            if (m.extra.containsKey("uti_psa")) return arr(status(false, "UTI PSA already registered. PSA ID : " + m.extra.get("uti_psa")));
            if (!r.p("Pan_Number").matches("[A-Za-z]{5}[0-9]{4}[A-Za-z]")) return arr(status(false, "Invalid PAN Number"));
            m.extra.put("uti_psa", "PSA" + m.mobile);
            st.record(m, "uti_registration", 0, "Success", fields("Customer_Name", r.p("Customer_Name"), "Pan_Number", r.p("Pan_Number").toUpperCase(), "PSA_ID", m.extra.get("uti_psa")));
            return arr(status(true, "UTI PSA registration successful. PSA ID : " + m.extra.get("uti_psa")));
        });
        s.route("checkutistatusapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null || !m.extra.containsKey("uti_psa")) return arr(status(false, "UTI PSA registration not found"));
            return arr(status(true, "Your PSA ID " + m.extra.get("uti_psa") + " is active"));
        });
        s.route("addtokenapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return arr(status(false, "Member not found"));
            if (!m.extra.containsKey("uti_psa")) return arr(status(false, "UTI PSA registration not found"));
            int n;
            try {
                n = Integer.parseInt(r.p("no_of_token").trim());
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n <= 0) return arr(status(false, "Enter valid number of coupons"));
            double amount = n * UTI_COUPON_FEE;
            if (m.wallet < amount) return arr(status(false, "Insufficient wallet balance"));
            m.wallet -= amount;
            StubServer.Txn t = st.record(m, "uti", amount, "Success", fields("no_of_token", String.valueOf(n), "PSA_ID", m.extra.get("uti_psa")));
            return arr(status(true, n + " coupon(s) added. Txn ID : " + t.id));
        });
        s.route("checktokenapi.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m != null) for (StubServer.Txn t : st.txns(m, "uti"))
                if (t.id.equalsIgnoreCase(r.p("txnid").trim()))
                    return arr(status(true, "Txn ID " + t.id + " : " + t.fields.get("no_of_token") + " coupon(s), " + t.status));
            return arr(status(false, "Token request not found"));
        });
        s.route("utiresetpass.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null || !m.extra.containsKey("uti_psa")) return arr(status(false, "UTI PSA registration not found"));
            StubServer.Txn t = st.record(m, "uti_reset", 0, "Pending", fields("PSA_ID", m.extra.get("uti_psa")));
            return arr(status(true, "Password reset request submitted. Request ID : " + t.id));
        });
        s.route("uticheckpassstatus.aspx", r -> {
            StubServer.Member m = st.who(r);
            List<StubServer.Txn> l = m == null ? new ArrayList<>() : st.txns(m, "uti_reset");
            if (l.isEmpty()) return arr(status(false, "No password reset request found"));
            StubServer.Txn t = l.get(l.size() - 1);
            return arr(status(true, "Request ID " + t.id + " of " + t.date + " is " + t.status));
        });
        // Lost NSDL PAN (e-PAN download): captcha, OTP to the PAN holder's Aadhaar mobile, OTP check.
        s.route("203.0.113.10/e_pan/fisrt.php", r -> {
            String sid = newSession(st);
            return new JSONObject().put("status", "success").put("sid", sid).put("captcha", "http://203.0.113.10/e_pan/captcha.php?sid=" + sid).toString();
        });
        s.route("203.0.113.10/e_pan/second.php", r -> {
            String sid = r.p("sid");
            String[] p = PAN.get(r.p("pan").toUpperCase());
            JSONObject o = new JSONObject();
            if (!SESSIONS.containsKey(sid) || !st.checkOtp("captcha:" + sid, r.p("captcha"))) return o.put("status", "error").put("message", "Invalid Captcha").toString();
            if (p == null || !p[1].equals(r.p("dob"))) return o.put("status", "error").put("message", "PAN and Date of Birth do not match").toString();
            session(sid).put("pan", r.p("pan").toUpperCase());
            String mobile = AADHAAR.get(p[3])[3];
            st.newOtp("epan:" + sid);
            return o.put("status", "success").put("message", "OTP sent to mobile number XXXXXX" + mobile.substring(6)).toString();
        });
        s.route("203.0.113.10/e_pan/third.php", r -> {
            String sid = r.p("sid");
            String pan = session(sid).get("pan");
            if (pan == null || !st.checkOtp("epan:" + sid, r.p("otp")))
                return new JSONObject().put("status", "error").put("message", "Invalid OTP").toString();
            String[] p = PAN.get(pan);
            return new JSONObject().put("status", "success").put("pan", pan).put("name", p[0]).put("dob", p[1]).put("sex", p[2])
                    .put("ack", "8810" + sid.substring(0, 8).toUpperCase()).toString();
        });
        s.route("epandownload.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return arr(status(false, "Member not found"));
            String sid = r.p("sid");
            if (!r.p("panno").equalsIgnoreCase(session(sid).get("pan"))) return arr(status(false, "PAN not verified"));
            if (m.wallet < EPAN_FEE) return arr(status(false, "Insufficient wallet balance"));
            m.wallet -= EPAN_FEE;
            SESSIONS.remove(sid);
            String[] p = PAN.get(r.p("panno").toUpperCase());
            String ref = String.valueOf(100000000 + st.txns.size());
            StubServer.Txn t = st.record(m, "epan", EPAN_FEE, "Success", fields("PanNo", r.p("panno").toUpperCase(), "Dob", p[1], "Sex", p[2],
                    "AckNo", r.p("ackno"), "UniQueRefNo", ref, "OrderId", "ORD" + ref, "Si", "1", "Random", sid.substring(0, 6), "BankTxnId", "BT" + ref,
                    "Sid", sid, "Url", "http://203.0.113.10/e_pan/nine.php?ref=" + ref));
            t.fields.put("TxnId", t.id);
            t.fields.put("TxnDate", t.date);
            return arr(status(true, "e-PAN of " + p[0] + " (" + t.fields.get("PanNo") + ") is ready. Txn ID : " + t.id).put("Url", t.fields.get("Url")));
        });
        s.route("203.0.113.10/e_pan/nine.php", r -> {
            // The lost PAN report asks by the order's details where its card is (pan_path).
            if (!r.p("unique_ref_no").isEmpty()) {
                for (StubServer.Txn t : new ArrayList<>(st.txns))
                    if (t.kind.equals("epan") && r.p("unique_ref_no").equals(t.fields.get("UniQueRefNo")) && r.p("TXNID").equals(t.id))
                        return new JSONObject().put("pan_path", t.fields.get("Url")).toString();
                return new JSONObject().put("pan_path", "").toString();
            }
            for (StubServer.Txn t : new ArrayList<>(st.txns))
                if (t.kind.equals("epan") && r.p("ref").equals(t.fields.get("UniQueRefNo")))
                    return "%PDF-1.4 e-PAN " + t.fields.get("PanNo") + " " + t.fields.get("Dob");
            return "{\"status\":\"error\",\"message\":\"Not found\"}";
        });
    }

    // ---------------------------------------------------------------- Aadhaar
    static void aadhaar(StubServer s, StubServer.State st) {
        // Verify (gov.paygate.example) and update report (g2c host) share the captcha -> OTP -> data steps.
        StubServer.Handler captcha = r -> {
            String sid = newSession(st);
            return new JSONObject().put("error_code", "SPC-200").put("message", "Captcha generated").put("SessionId", sid)
                    .put("imageurl", "https://gov.paygate.example/api/captcha/" + sid + ".png").toString();
        };
        StubServer.Handler submitCaptcha = r -> {
            String sid = r.p("sessionid");
            String[] a = AADHAAR.get(r.p("aadhar").replace(" ", ""));
            JSONObject o = new JSONObject();
            if (!SESSIONS.containsKey(sid) || !st.checkOtp("captcha:" + sid, r.p("captcha")))
                return o.put("error_code", "SPC-401").put("message", "Invalid Captcha").toString();
            if (a == null) return o.put("error_code", "SPC-404").put("message", "Aadhaar number does not exist").toString();
            session(sid).put("aadhar", r.p("aadhar").replace(" ", ""));
            st.newOtp("aadhaar:" + sid);
            return o.put("error_code", "332").put("message", "OTP sent to mobile number XXXXXX" + a[3].substring(6) + " linked with Aadhaar").toString();
        };
        s.route("gov.paygate.example/api/aadhar_verify_otp/get_captcha", captcha);
        s.route("get_update_captcha", captcha);
        s.route("gov.paygate.example/api/aadhar_verify_otp/submit_captcha", submitCaptcha);
        s.route("submit_update_captcha", submitCaptcha);
        s.route("gov.paygate.example/api/aadhar_verify_otp/submit_otp", r -> {
            String sid = r.p("sessionid");
            String no = session(sid).get("aadhar");
            if (no == null || !st.checkOtp("aadhaar:" + sid, r.p("otp")))
                return new JSONObject().put("error_code", "SPC-402").put("message", "Invalid OTP").toString();
            SESSIONS.remove(sid);
            String[] a = AADHAAR.get(no);
            return new JSONObject().put("error_code", "SPC-200").put("message", "Aadhaar verified")
                    .put("data", new JSONObject().put("name", a[0]).put("dob", a[1]).put("gender", a[2]).put("address", a[5])
                            .put("aadhaar", "XXXXXXXX" + no.substring(8))).toString();
        });
        s.route("submit_update_otp", r -> {
            String sid = r.p("sessionid");
            String no = session(sid).get("aadhar");
            if (no == null || !st.checkOtp("aadhaar:" + sid, r.p("otp")))
                return new JSONObject().put("error_code", "SPC-402").put("message", "Invalid OTP").toString();
            SESSIONS.remove(sid);
            String[] a = AADHAAR.get(no);
            JSONArray data = new JSONArray();
            for (String[] u : AADHAAR_UPDATES.getOrDefault(no, new String[0][]))
                data.put(new JSONObject().put("URN", u[0]).put("Date_of_Update", u[1]).put("Name", a[0]).put("Mobile", a[3]).put("Email", a[4])
                        .put("DOB", a[1]).put("Gender", a[2]).put("Address", a[5]).put("Image", ""));
            // The screens read the array as the updates and one more element (the present record) after them.
            data.put(new JSONObject().put("URN", "").put("Date_of_Update", "").put("Name", a[0]).put("Mobile", a[3]).put("Email", a[4])
                    .put("DOB", a[1]).put("Gender", a[2]).put("Address", a[5]).put("Image", ""));
            return new JSONObject().put("error_code", "SPC-200").put("message", "Success").put("data", data).toString();
        });
        // Aadhaar download: the member pays the fee and gets the e-Aadhaar of a known number.
        s.route("aadhar_verify.aspx", r -> {
            StubServer.Member m = st.who(r);
            String no = r.p("aadhar_number").replace(" ", "");
            String[] a = AADHAAR.get(no);
            if (m == null) return arr(status(false, "Member not found"));
            if (a == null) return arr(status(false, "Aadhaar number does not exist"));
            if (m.wallet < AADHAAR_FEE) return arr(status(false, "Insufficient wallet balance"));
            m.wallet -= AADHAAR_FEE;
            StubServer.Txn t = st.record(m, "aadhar_download", AADHAAR_FEE, "Success", fields("Aadhaar", "XXXXXXXX" + no.substring(8), "Name", a[0]));
            return arr(status(true, "e-Aadhaar of " + a[0] + " downloaded. Txn ID : " + t.id)
                    .put("Name", a[0]).put("DOB", a[1]).put("Gender", a[2]).put("Address", a[5])
                    .put("Url", "https://main.serviceportal.example/api/aadharpdf.aspx?txn=" + t.id));
        });
        s.route("aadharpdf.aspx", r -> {
            for (StubServer.Txn t : new ArrayList<>(st.txns))
                if (t.kind.equals("aadhar_download") && t.id.equals(r.p("txn"))) return "%PDF-1.4 e-Aadhaar " + t.fields.get("Name");
            return "{\"Status\":\"False\",\"Message\":\"Not found\"}";
        });
    }

    // ---------------------------------------------------------------- CoWIN
    /** CoWIN accounts: mobile -> beneficiaries (JSON objects as the member list reads them). */
    static final Map<String, JSONArray> COWIN_BENEFICIARIES = new ConcurrentHashMap<>();
    static final java.util.concurrent.atomic.AtomicLong COWIN_REF = new java.util.concurrent.atomic.AtomicLong(71234567890120L);
    static final Map<String, String> COWIN_TOKENS = new ConcurrentHashMap<>(), COWIN_TXNS = new ConcurrentHashMap<>();

    static JSONObject cowinBeneficiary(String token, String ref) throws Exception {
        JSONArray l = COWIN_BENEFICIARIES.get(COWIN_TOKENS.getOrDefault(token, ""));
        if (l != null) for (int i = 0; i < l.length(); i++)
            if (l.getJSONObject(i).getString("beneficiary_reference_id").equals(ref)) return l.getJSONObject(i);
        return null;
    }

    static void cowin(StubServer s, StubServer.State st) {
        s.route("203.0.113.10/cowin/index.php", r -> {
            String mob = r.p("mob");
            if (!mob.matches("[0-9]{10}")) return new JSONObject().put("error", "Invalid mobile number").toString();
            String txn = UUID.randomUUID().toString();
            COWIN_TXNS.put(txn, mob);
            st.newOtp("cowin:" + mob);
            return new JSONObject().put("txnId", txn).toString();
        });
        s.route("203.0.113.10/cowin/otp.php", r -> {
            String mob = COWIN_TXNS.get(r.p("txnId"));
            if (mob == null || !st.checkOtp("cowin:" + mob, r.p("otp"))) return new JSONObject().put("error", "Invalid OTP").toString();
            COWIN_TXNS.remove(r.p("txnId"));
            String token = UUID.randomUUID().toString().replace("-", "");
            COWIN_TOKENS.put(token, mob);
            boolean isNew = !COWIN_BENEFICIARIES.containsKey(mob);
            COWIN_BENEFICIARIES.putIfAbsent(mob, new JSONArray());
            return new JSONObject().put("token", token).put("isNewAccount", isNew ? "Y" : "N").toString();
        });
        s.route("cowinbenefi_list.aspx", r -> {
            String mob = COWIN_TOKENS.get(r.p("authtoken"));
            JSONArray l = mob == null ? null : COWIN_BENEFICIARIES.get(mob);
            if (l == null) return new JSONObject().put("error", "Unauthenticated access").toString();
            return new JSONObject().put("beneficiaries", l).toString();
        });
        s.route("203.0.113.10/cowin/id_type.php", r -> {
            JSONArray a = new JSONArray();
            for (String[] t : COWIN_ID_TYPES) a.put(new JSONObject().put("id", t[0]).put("type", t[1]));
            return new JSONObject().put("types", a).toString();
        });
        s.route("203.0.113.10/cowin/benefi_add.php", r -> {
            String mob = COWIN_TOKENS.get(r.p("auth"));
            if (mob == null) return new JSONObject().put("error", "Unauthenticated access").toString();
            String type = null;
            for (String[] t : COWIN_ID_TYPES) if (t[0].equals(r.p("photo_id_type"))) type = t[1];
            if (type == null) return new JSONObject().put("error", "Invalid photo id type").toString();
            if (r.p("name").trim().isEmpty() || !r.p("birth_year").matches("(19|20)[0-9]{2}")) return new JSONObject().put("error", "Invalid name or birth year").toString();
            JSONArray l = COWIN_BENEFICIARIES.get(mob);
            if (l.length() >= 4) return new JSONObject().put("error", "Maximum 4 members can be registered with one mobile number").toString();
            String ref = String.valueOf(COWIN_REF.incrementAndGet());
            l.put(new JSONObject().put("beneficiary_reference_id", ref).put("name", r.p("name").trim()).put("birth_year", r.p("birth_year"))
                    .put("gender", r.p("gender_id")).put("photo_id_type", type).put("photo_id_number", r.p("photo_id_number"))
                    .put("vaccination_status", "Not Vaccinated").put("vaccine", "").put("dose1_date", "").put("dose2_date", "")
                    .put("appointments", new JSONArray()).put("mobile_number", mob.substring(6)));
            return new JSONObject().put("beneficiary_reference_id", ref).toString();
        });
        s.route("203.0.113.10/cowin/state.php", r -> {
            JSONArray a = new JSONArray();
            for (String[] t : COWIN_STATES) a.put(new JSONObject().put("state_id", t[0]).put("state_name", t[1]));
            return new JSONObject().put("states", a).toString();
        });
        s.route("203.0.113.10/cowin/district.php", r -> {
            JSONArray a = new JSONArray();
            for (String[] t : COWIN_DISTRICTS) if (t[0].equals(r.p("state_id"))) a.put(new JSONObject().put("district_id", t[1]).put("district_name", t[2]));
            return new JSONObject().put("districts", a).toString();
        });
        StubServer.Handler slots = r -> {
            if (!COWIN_TOKENS.containsKey(r.p("auth"))) return new JSONObject().put("error", "Unauthenticated access").toString();
            JSONArray centers = new JSONArray();
            for (String[] c : COWIN_CENTERS) {
                if (!c[4].equals(r.p("district_id")) && !c[6].equals(r.p("pincode"))) continue;
                JSONArray sessions = new JSONArray();
                // Every centre whose district id or pincode matches gets exactly two sessions: the
                // requested date and the day after. Both carry the same four slots and fixed
                // capacities of 20 and 10; the first day is for ages 18 and up with COVISHIELD,
                // the second for 45 and up with COVAXIN. In CoWIN, by contrast, each centre's
                // sessions, vaccines, age limits and capacities come from its own schedule.
                // Because either match is enough, slot_pin and slot_dist give the same result
                // here.
                for (int d = 0; d < 2; d++) {
                    Date day = new Date(DAY.parse(r.p("date")).getTime() + d * 86400000L);
                    sessions.put(new JSONObject().put("session_id", c[0] + "-" + DAY.format(day)).put("date", DAY.format(day)).put("min_age_limit", d == 0 ? "18" : "45")
                            .put("allow_all_age", "false").put("vaccine", d == 0 ? "COVISHIELD" : "COVAXIN").put("slots", new JSONArray(COWIN_SLOTS))
                            .put("available_capacity_dose1", "20").put("available_capacity_dose2", "10"));
                }
                JSONObject o = new JSONObject().put("center_id", c[0]).put("name", c[1]).put("address", c[2]).put("state_name", c[3])
                        .put("district_name", c[5]).put("pincode", c[6]).put("fee_type", c[7]).put("sessions", sessions)
                        .put("vaccine_fees", c[7].equals("Paid") ? new JSONArray().put(new JSONObject().put("vaccine", "COVISHIELD").put("fee", "780")) : new JSONArray());
                centers.put(o);
            }
            return new JSONObject().put("centers", centers).toString();
        };
        s.route("203.0.113.10/cowin/slot_pin.php", slots);
        s.route("203.0.113.10/cowin/slot_dist.php", slots);
        s.route("203.0.113.10/cowin/slot_book.php", r -> {
            JSONObject b = cowinBeneficiary(r.p("auth"), r.p("benno"));
            if (b == null) return new JSONObject().put("error", "Beneficiary not found").toString();
            String centre = null;
            for (String[] c : COWIN_CENTERS) if (c[0].equals(r.p("center_id")) && r.p("session_id").startsWith(c[0] + "-")) centre = c[1];
            if (centre == null) return new JSONObject().put("error", "Invalid session").toString();
            if (!java.util.Arrays.asList(COWIN_SLOTS).contains(r.p("slot"))) return new JSONObject().put("error", "Invalid slot").toString();
            JSONArray ap = b.getJSONArray("appointments");
            for (int i = 0; i < ap.length(); i++)
                if (ap.getJSONObject(i).getString("dose").equals(r.p("dose"))) return new JSONObject().put("error", "Appointment already booked for this dose").toString();
            String no = "CNF" + Math.abs((r.p("benno") + r.p("session_id")).hashCode());
            ap.put(new JSONObject().put("appointment_id", no).put("center_id", r.p("center_id")).put("session_id", r.p("session_id"))
                    .put("name", centre).put("date", r.p("session_id").substring(r.p("center_id").length() + 1))
                    .put("slot", r.p("slot")).put("dose", r.p("dose")));
            return new JSONObject().put("appointment_confirmation_no", no).toString();
        });
        s.route("cowinappointment.aspx", r -> {
            StubServer.Member m = st.who(r);
            if (m == null) return new JSONArray().put(new JSONObject().put("Error_Code", "404").put("Message", "Member not found")).toString();
            st.record(m, "cowin", 0, "Success", fields("Centre", r.p("centername"), "Name", r.p("Appointmentname"), "Ref", r.p("Appointmentrefno"),
                    "Date", r.p("vacaindate"), "Time", r.p("vacaintime"), "Vaccine", r.p("vacainname"), "Confirmation", r.p("confirmation_no")));
            return new JSONArray().put(new JSONObject().put("Error_Code", "200").put("Message", "Appointment saved")).toString();
        });
        s.route("203.0.113.10/cowin/certi_new.php", r -> {
            JSONObject b = cowinBeneficiary(r.p("auth"), r.p("beneficiary_reference_id"));
            // Nothing in this server ever changes vaccination_status from the "Not Vaccinated"
            // that benefi_add sets, and booking a slot leaves it as it is. So this route always
            // answers "Certificate not available", whereas CoWIN issues a certificate once a dose
            // is recorded for the beneficiary.
            if (b == null || b.getString("vaccination_status").equals("Not Vaccinated")) return "{\"error\":\"Certificate not available\"}";
            return "%PDF-1.4 Vaccination certificate " + b.getString("name");
        });
        s.route("203.0.113.10/cowin/slip_down.php", r -> {
            for (JSONArray l : COWIN_BENEFICIARIES.values())
                for (int i = 0; i < l.length(); i++) {
                    JSONArray ap = l.getJSONObject(i).getJSONArray("appointments");
                    for (int j = 0; j < ap.length(); j++)
                        if (ap.getJSONObject(j).getString("appointment_id").equals(r.p("appointment_id")))
                            return "%PDF-1.4 Appointment slip " + r.p("appointment_id") + " " + l.getJSONObject(i).getString("name");
                }
            return "{\"error\":\"Appointment not found\"}";
        });
    }

    // ---------------------------------------------------------------- Ration card
    static void ration(StubServer s) {
        s.route("personal_details.php", r -> {
            String[] c = RATION.get(r.p("id").trim());
            JSONObject pd = new JSONObject();
            if (c != null) {
                JSONArray members = new JSONArray();
                for (String mem : c[5].split(";")) {
                    String[] f = mem.split("\\|");
                    members.put(new JSONObject().put("memberId", f[0]).put("memberName", f[1]).put("uid", f[2]).put("releationship_name", f[3]));
                }
                pd.put("rcId", r.p("id").trim()).put("homeStateName", c[0]).put("homeDistName", c[1]).put("fpsId", c[2]).put("schemeName", c[3])
                        .put("address", c[4]).put("memberDetailsList", members);
            }
            return new JSONObject().put("pd", pd).toString();
        });
        s.route("transaction_data.php", r -> {
            JSONArray pd = new JSONArray();
            String[] c = RATION.get(r.p("rationcardid").trim());
            for (String[] t : RATION_SALES.getOrDefault(r.p("rationcardid").trim(), new String[0][]))
                pd.put(new JSONObject().put("updated_on", t[0]).put("home_state_name", c[0]).put("sale_fps_id", t[1]).put("receipt_id", t[2])
                        .put("member_name", t[3]).put("rice", t[4]).put("scheme_name", c[3]).put("sale_state_name", c[0]).put("wheat", t[5]));
            return new JSONObject().put("pd", pd).toString();
        });
    }

    // ---------------------------------------------------------------- UP and West Bengal Bhulekh
    static void bhulekh(StubServer s, StubServer.State st) {
        s.route("upbulackdistrict.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] d : UP_DISTRICTS) a.put(new JSONObject().put("district_code_census", d[0]).put("district_name", d[1]).put("district_name_english", d[2]));
            return new JSONObject().put("data", a).toString();
        });
        s.route("bulecktehsilapi.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] t : UP_TEHSILS)
                if (t[0].equals(r.p("districtcode"))) a.put(new JSONObject().put("tehsil_code_census", t[1]).put("tehsil_name", t[2]).put("tehsil_name_english", t[3]));
            return new JSONObject().put("data", a).toString();
        });
        s.route("bhulackvillageapi.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] v : UP_VILLAGES)
                if (v[0].equals(r.p("tehsilcode"))) a.put(new JSONObject().put("village_code_census", v[1]).put("vname", v[2]).put("vname_eng", v[3])
                        .put("pname", v[4]).put("pargana_code_new", v[5]));
            return new JSONObject().put("data", a).toString();
        });
        s.route("searchbykcnbulack.aspx", r -> {
            for (String[] k : UP_KHATAS)
                if (k[0].equals(r.p("villagecode")) && java.util.Arrays.asList(k[5].split(",")).contains(r.p("kcnno").trim()))
                    return new JSONObject().put("khata_number", k[1]).toString();
            return new JSONObject().put("message", "Khasra not found").toString();
        });
        StubServer.Handler khataList = r -> {
            JSONArray a = new JSONArray();
            for (String[] k : UP_KHATAS)
                if (k[0].equals(r.p("villagecode")) && (k[1].equals(r.p("acnno").trim()) || (!r.p("name").trim().isEmpty() && k[2].contains(r.p("name").trim()))))
                    a.put(new JSONObject().put("khata_number", k[1]).put("name", k[2]).put("father_name", k[4]));
            return new JSONObject().put("data", a).toString();
        };
        s.route("searchbyacnbhulack.aspx", khataList);
        s.route("searchbynamebuleckapi.aspx", khataList);
        // Transliteration to Hindi, for the names the land records hold; other text comes back as typed.
        s.route("transservice.ecinet.in/api/Transliteration/GetSuggestions", r -> {
            String in = r.p("itext").trim();
            for (String[] k : UP_KHATAS) if (k[3].equalsIgnoreCase(in)) return "\"" + k[2] + "^" + in + "\"";
            return "\"" + in + "\"";
        });
        s.route("bhulackcaptchaapi.aspx", r -> {
            for (String[] k : UP_KHATAS)
                if (k[0].equals(r.p("villagecode")) && k[1].equals(r.p("khata_number"))) {
                    String sid = newSession(st);
                    session(sid).put("khata", k[1]);
                    return new JSONObject().put("imageurl", "upbhulekh.gov.in/captcha/" + sid + ".png").put("jsid", sid).toString();
                }
            return new JSONObject().put("message", "Khata not found").toString();
        });
        s.route("lulackrecordapi.aspx", r -> {
            String sid = r.p("jsid");
            if (!st.checkOtp("captcha:" + sid, r.p("captchcode"))) return html("Invalid Captcha", new String[0][]);
            for (String[] k : UP_KHATAS)
                if (k[0].equals(r.p("villagecode")) && k[1].equals(session(sid).get("khata")))
                    return html("उद्धरण खतौनी / Khatauni - Khata " + k[1], new String[][]{{"खातेदार", k[2] + " पुत्र " + k[4]}, {"खसरा", k[5]}, {"क्षेत्रफल (हे.)", k[6]}});
            return html("Record not found", new String[0][]);
        });
        s.route("westbangalbhukdistrict.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] d : WB_DISTRICTS) a.put(new JSONObject().put("dcode", d[0]).put("eng_dname", d[1]));
            return new JSONObject().put("districtList", a).toString();
        });
        s.route("westbangalbhutehsilapi.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] b : WB_BLOCKS)
                if (b[0].equals(r.p("districtcode"))) a.put(new JSONObject().put("eng_bname", b[2]).put("blockKey", new JSONObject().put("bcode", b[1])));
            return new JSONObject().put("blockList", a).toString();
        });
        s.route("westbangalbhuvillage.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] m : WB_MOUZAS)
                if (m[0].equals(r.p("districtcode")) && m[1].equals(r.p("tehsilcode"))) a.put(new JSONObject().put("moucode", m[2]).put("mouName", m[3]));
            return new JSONObject().put("mouzaList", a).toString();
        });
        StubServer.Handler wbRecord = r -> {
            String key = r.p("khata_number1").isEmpty() ? r.p("plot1") : r.p("khata_number1");
            int col = r.p("khata_number1").isEmpty() ? 2 : 1;
            for (String[] w : WB_RECORDS)
                if (w[0].equals(r.p("villagecode")) && w[col].equals(key.trim()))
                    return html("Khatian " + w[1] + " / Plot " + w[2], new String[][]{{"Owner", w[3]}, {"Father", w[4]}, {"Area (Acre)", w[5]}, {"Classification", w[6]}});
            return html("Record not found", new String[0][]);
        };
        s.route("westbangalkhata_detail.aspx", wbRecord);
        s.route("westbangalplotdetails.aspx", wbRecord);
    }

    // ---------------------------------------------------------------- Driving licence, e-RC, e-Shram
    static final Map<String, String> ESHRAM_TOKENS = new ConcurrentHashMap<>();

    static void transport(StubServer s, StubServer.State st) {
        s.route("dldownload.aspx", r -> {
            StubServer.Member m = st.who(r);
            String[] d = LICENCES.get(r.p("dl_number").trim().toUpperCase());
            JSONObject o = new JSONObject().put("data", new JSONObject());
            if (m == null) return o.put("error_code", "SPC-401").put("message", "Member not found").toString();
            if (d == null || !d[2].equals(r.p("dob"))) return o.put("error_code", "SPC-404").put("message", "Driving Licence not found for this Date of Birth").toString();
            if (m.wallet < DL_FEE) return o.put("error_code", "SPC-402").put("message", "Insufficient wallet balance").toString();
            m.wallet -= DL_FEE;
            st.record(m, "dl", DL_FEE, "Success", fields("DL_Number", r.p("dl_number").toUpperCase(), "Name", d[0]));
            return o.put("error_code", "SPC-200").put("message", "Success").put("data", new JSONObject().put("name", d[0]).put("father_name", d[1])
                    .put("date_of_birth", d[2]).put("permanent_address", d[3]).put("cov", d[4]).put("blood_group", d[5]).put("issue_date", d[6])
                    .put("gender", d[7]).put("photo", "").put("sig_photo", "")).toString();
        });
        s.route("verify_vehicle.aspx", r -> {
            String[] v = VEHICLES.get(r.p("vehicle_number").replace(" ", "").toUpperCase());
            if (v == null) return new JSONObject().put("error_code", "SPC-404").put("message", "Vehicle not found").toString();
            JSONObject d = new JSONObject().put("rc_registered_at", v[0]).put("rc_regn_no", r.p("vehicle_number").toUpperCase()).put("rc_chasi_no", v[1])
                    .put("rc_eng_no", v[2]).put("rc_owner_name", v[3]).put("rc_regn_dt", v[4]).put("rc_fuel_desc", v[5]).put("rc_maker_desc", v[6]).put("rc_maker_model", v[7])
                    .put("rc_present_address", v[8]);
            return new JSONObject().put("error_code", "SPC-200").put("message", "Success")
                    .put("data", new JSONObject().put("body", new JSONObject().put("output", new JSONObject().put("data", d)))).toString();
        });
        s.route("203.0.113.10/e_shram/", r -> {
            if (!r.p("mob").matches("[0-9]{10}")) return new JSONObject().put("message", "Invalid mobile number").toString();
            st.newOtp("eshram:" + r.p("mob"));
            return new JSONObject().put("message", "otp Send Sucessfully").toString();
        });
        s.route("203.0.113.10/e_shram/otp_sumit.php", r -> {
            if (!st.checkOtp("eshram:" + r.p("mob"), r.p("otp"))) return new JSONObject().put("code", "0").put("message", "Invalid OTP").toString();
            // The token only starts like a JWT. After "eyJ" comes a random hex string and a fixed
            // "+/=" tail, with no dot-separated header, payload or signature. The e-Shram steps
            // accept it only by looking it up in ESHRAM_TOKENS, not by checking a signature.
            String jwt = "eyJ" + UUID.randomUUID().toString().replace("-", "") + "+/=";
            ESHRAM_TOKENS.put(jwt, r.p("mob"));
            return new JSONObject().put("code", "1").put("message", "OTP verified").put("jwtToken", jwt).toString();
        });
        s.route("203.0.113.10/e_shram/aadhar.php", r -> {
            String[] a = AADHAAR.get(r.p("aadhar"));
            if (!r.p("mob").equals(ESHRAM_TOKENS.get(r.p("jwt")))) return new JSONObject().put("code", "0").put("message", "Session expired").toString();
            if (a == null) return new JSONObject().put("code", "0").put("message", "Aadhaar number does not exist").toString();
            String txn = UUID.randomUUID().toString();
            SESSIONS.put(txn, new ConcurrentHashMap<>(fields("aadhar", r.p("aadhar"))));
            st.newOtp("eshram-aadhar:" + txn);
            return new JSONObject().put("code", "1").put("Result", new JSONObject().put("OtpRes", new JSONObject().put("txn", txn))).toString();
        });
        s.route("203.0.113.10/e_shram/aadhar_otp_sumit.php", r -> {
            String txn = r.p("txn");
            if (!r.p("aadhar").equals(session(txn).get("aadhar")) || !st.checkOtp("eshram-aadhar:" + txn, r.p("otp")))
                return new JSONObject().put("code", "0").put("message", "Invalid OTP").toString();
            SESSIONS.remove(txn);
            String[] a = AADHAAR.get(r.p("aadhar"));
            // The registration is not stored anywhere, unlike e-Shram, which keeps the worker's
            // record. The UAN is computed as 100000000000 plus the absolute hash of the Aadhaar
            // string, so repeating these steps for the same Aadhaar always yields the same number.
            String uan = String.valueOf(100000000000L + Math.abs(r.p("aadhar").hashCode()));
            return new JSONObject().put("code", "1").put("message", "e-Shram registration of " + a[0] + " done. UAN : " + uan).toString();
        });
    }

    // ---------------------------------------------------------------- Voter services
    static void voter(StubServer s, StubServer.State st) {
        s.route("epic_electro.aspx", r -> {
            String[] v = VOTERS.get(r.p("epic_no").trim().toUpperCase());
            if (v == null) return new JSONObject().put("Status", "False").put("Message", "EPIC number not found").toString();
            return new JSONObject().put("Status", "True").put("Message", "Success").put("data", new JSONArray().put(voterJson(r.p("epic_no").toUpperCase(), v))).toString();
        });
        s.route("epic_download.aspx", r -> {
            StubServer.Member m = st.who(r);
            String epic = r.p("epic_no").trim().toUpperCase();
            String[] v = VOTERS.get(epic);
            if (m == null) return new JSONObject().put("Status", "False").put("Message", "Member not found").toString();
            if (v == null) return new JSONObject().put("Status", "False").put("Message", "EPIC number not found").toString();
            if (m.wallet < VOTER_FEE) return new JSONObject().put("Status", "False").put("Message", "Insufficient wallet balance").toString();
            m.wallet -= VOTER_FEE;
            StubServer.Txn t = st.record(m, "voter", VOTER_FEE, "Accepted", fields("EPIC", epic, "Name", v[0]));
            return new JSONObject().put("Status", "True").put("Message", "e-EPIC of " + v[0] + " ready. Reference No. : " + t.id)
                    .put("url", "https://gov.paygate.example/voter/epicpdf.php?ref=" + t.id).toString();
        });
        s.route("voterlistmemberwise.aspx", r -> {
            StubServer.Member m = st.who(r);
            JSONArray a = new JSONArray();
            if (m != null) for (StubServer.Txn t : st.txns(m, "voter"))
                a.put(new JSONObject().put("ref_id", t.id).put("full_name", t.fields.get("Name")).put("date", t.date));
            return new JSONObject().put("Status", "True").put("data", a).toString();
        });
        s.route("voterstatus.php", r -> {
            for (StubServer.Txn t : new ArrayList<>(st.txns))
                if (t.kind.equals("voter") && t.id.equalsIgnoreCase(r.p("trackid")))
                    return new JSONObject().put("status", "success").put("message", "Reference No. " + t.id + " (" + t.fields.get("EPIC") + ") : " + t.status).toString();
            return new JSONObject().put("status", "error").put("message", "Reference number not found").toString();
        });
        s.route("epicpdf.php", r -> {
            for (StubServer.Txn t : new ArrayList<>(st.txns))
                if (t.kind.equals("voter") && t.id.equals(r.p("ref"))) return "%PDF-1.4 e-EPIC " + t.fields.get("EPIC");
            return "{\"status\":\"error\"}";
        });
    }

    static JSONObject voterJson(String epic, String[] v) throws Exception {
        return new JSONObject().put("epic_number", epic).put("voter_name", v[0]).put("voter_name_hindi", v[1]).put("age", v[2]).put("relative_name", v[3])
                .put("relative_name_hindi", v[4]).put("state", v[5]).put("district", v[6]).put("polling_station", v[7]).put("polling_station_number", v[8])
                .put("assembly_constituency", v[9]).put("assembly_constituency_number", v[10]).put("parliamentary_constituency", v[11])
                .put("part_name", v[12]).put("part_number", v[13]).put("serial_number", v[14]);
    }

    // ---------------------------------------------------------------- Ayushman card
    static void ayushman(StubServer s) {
        s.route("ayushman_satelist_api.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] t : AYUSHMAN_STATES) a.put(new JSONObject().put("state", t[1]).put("stateid", t[0]));
            return a.toString();
        });
        s.route("ayushmancard_search.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] f : AYUSHMAN) {
                if (!f[0].equals(r.p("stateid"))) continue;
                if (!f[1].equalsIgnoreCase(r.p("familyid").trim()) && !f[2].equals(r.p("mobileno").trim())) continue;
                for (String mem : f[3].split(";")) {
                    String[] p = mem.split("\\|");
                    a.put(new JSONObject().put("hhid", f[1]).put("pmrssmid", p[0]).put("userName", p[1]).put("fatherName", p[2]));
                }
            }
            if (a.length() == 0) return new JSONObject().put("status", "Failed").put("message", "No beneficiary found").toString();
            return new JSONObject().put("status", "Success").put("message", "Success").put("data", a).toString();
        });
        s.route("download1.php", r -> {
            for (String[] f : AYUSHMAN)
                if (f[1].equals(r.p("familyid")) && f[0].equals(r.p("stid")) && f[3].contains(r.p("id") + "|")) return "%PDF-1.4 Ayushman card " + r.p("id");
            return "{\"status\":\"Failed\"}";
        });
    }

    // ---------------------------------------------------------------- Gas services
    static String[] gasByConsumerId(String lpgId) {
        for (String[] g : GAS.values()) if (g[1].equals(lpgId)) return g;
        return null;
    }

    /** The consumer whom a gas biller's inputs (tags) name: each is one of their numbers (mobile, LPG id, consumer no, distributor code or its last six). */
    static String[] gasConsumer(JSONArray tags) throws Exception {
        for (Map.Entry<String, String[]> e : GAS.entrySet()) {
            String[] g = e.getValue();
            List<String> ids = Arrays.asList(e.getKey(), g[1], g[2], g[3], g[3].substring(Math.max(0, g[3].length() - 6)));
            boolean all = tags != null && tags.length() > 0;
            for (int i = 0; all && i < tags.length(); i++) all = ids.contains(tags.getJSONObject(i).optString("value").trim());
            if (all) return g;
        }
        return null;
    }

    static void gas(StubServer s) {
        s.route("amazongas.php", r -> {
            String[] g = GAS.get(r.p("mob"));
            if (g == null) return new JSONObject().put("status", "error").put("data", "No LPG consumer registered with this mobile number").toString();
            JSONObject add = new JSONObject().put("DistributorCode", g[3]).put("CustomerContactNumber", g[2]).put("Lpg_Id", g[1])
                    .put("DistributorName", g[4]).put("DistributorMobile", g[5]).put("DistributorAddress", g[6] + ", " + g[7]);
            return new JSONObject().put("status", "success").put("bill", new JSONObject().put("additionalDetails", add)
                    .put("customerDetails", new JSONObject().put("customerName", g[0]))).toString();
        });
        s.route("paytm.php", r -> {
            String[] g = GAS.get(r.p("number"));
            if (g == null) return new JSONObject().put("status", new JSONObject().put("result", "failure")).toString();
            JSONArray dv = new JSONArray().put(new JSONObject().put("label", "Name").put("value", g[0])).put(new JSONObject().put("label", "LPG ID").put("value", g[1]))
                    .put(new JSONObject().put("label", "Distributor").put("value", g[4])).put(new JSONObject().put("label", "Consumer Number").put("value", g[2]));
            return new JSONObject().put("status", new JSONObject().put("result", "success")).put("cart", new JSONObject().put("cart_items", new JSONArray()
                    .put(new JSONObject().put("service_options", new JSONObject().put("actions", new JSONArray().put(new JSONObject().put("displayValues", dv)))))))
                    .toString();
        });
        s.route("umangcuconsdetail.php", r -> {
            String[] g = gasByConsumerId(r.p("consumerId"));
            if (g == null) return new JSONObject().put("rs", "F").put("pd", new JSONObject()).toString();
            JSONObject dist = new JSONObject().put("DistributorCode", g[3]).put("DistributorName", g[4]).put("DistributorContact", g[5])
                    .put("DistributorAddress", new JSONObject().put("AddressLine1", g[6]).put("AddressLine2", "").put("AddressLine3", "")
                            .put("City", g[7]).put("District", g[8]).put("State", g[9]).put("Pincode", g[10]));
            JSONObject cons = new JSONObject().put("ConsumerName", g[0]).put("ConsumerNo", g[2]).put("LpgId", g[1]).put("MobileNo", mobileOf(g))
                    .put("Address", g[6] + ", " + g[7]).put("State", g[9]).put("Pincode", g[10]);
            return new JSONObject().put("rs", "S").put("pd", new JSONObject().put("DistributorDet", dist).put("ConsumerDet", cons)).toString();
        });
        s.route("umangorder.php", r -> {
            String[] g = gasByConsumerId(r.p("consumerId"));
            if (g == null) return new JSONObject().put("rs", "F").put("pd", new JSONObject()).toString();
            // The refills booked for this consumer (LPG bills paid with their LPG id), not delivered yet.
            JSONArray orders = new JSONArray();
            synchronized (s.state) {
                for (StubServer.Txn t : s.state.txns)
                    if (t.kind.equals("lpg gas") && t.fields.containsValue(g[1]))
                        orders.put(new JSONObject().put("Status", "Booked").put("BankName", "").put("BookingPrice", String.format("%.2f", t.amount))
                                .put("OrderNo", t.id).put("BankAccount", "").put("DeliveryDate", "").put("SubsidyAmount", "0.00")
                                .put("OrderDate", t.date.substring(0, 10)).put("NoOfCylinder", "1").put("SubsidyTransferStatus", "Not Applicable")
                                .put("InvoiceNumber", "").put("AccountName", g[0]));
            }
            return new JSONObject().put("rs", "S").put("pd", new JSONObject().put("OrderDetails", orders)).toString();
        });
    }

    static String mobileOf(String[] g) {
        for (Map.Entry<String, String[]> e : GAS.entrySet()) if (e.getValue() == g) return e.getKey();
        return "";
    }
}
