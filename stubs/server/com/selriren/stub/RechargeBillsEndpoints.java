/*
 * Stand-in server endpoints of the app's recharges and bill payments (see StubServer): operators
 * and the operator finder, plans, recharges (mobile, data card, landline, DTH) with the T-PIN, DTH
 * customer info, bill providers / fetch / pay for every bill type (and the BBPS LPG billers of the
 * gas services, whose refills are booked for the gas consumers of GovernmentEndpoints.GAS), credit
 * card bills and e-challans (a small table of booked challans). Payments debit the member's wallet and are recorded as transactions: "recharge"
 * (mobile, data card, landline), "dth", each bill type in lower case ("electricity", "lic" ...,
 * Hathway's as "hathway"), "credit" and "echallan", which the report endpoints list.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class RechargeBillsEndpoints {

    /** Operators by service type: name, code. */
    static final Map<String, String[][]> OPERATORS = new LinkedHashMap<>();
    /** Telecom circles; a circle's code is its position + 1 (as the recharge screen lists them). */
    static final String[] CIRCLES = {"Andhra Pradesh", "Assam", "Bihar & Jharkhand", "Chennai", "Delhi NCR", "Gujarat",
            "Haryana", "Himachal Pradesh", "Jammu & Kashmir", "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh",
            "Maharashtra & Goa", "Mumbai", "North East", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu",
            "Uttar Pradesh (East)", "Uttar Pradesh (West)", "West Bengal"};
    /** Billers by bill type: name, then the names of the inputs that identify a bill. */
    static final Map<String, String[][]> BILLERS = new LinkedHashMap<>();
    static final String[] PLAN_CATEGORIES = {"Popular", "Topup", "Full Talktime", "2G/3G/4G Data", "Roaming", "Special Recharge"};

    static {
        OPERATORS.put("Prepaid", new String[][]{{"Airtel", "AT"}, {"Jio", "JO"}, {"Vi", "VI"}, {"BSNL", "BS"}});
        OPERATORS.put("DTH", new String[][]{{"Airtel DTH", "ATV"}, {"Dish TV DTH", "DTV"}, {"Sun DTH", "STV"}, {"Tata Sky DTH", "TTV"}, {"Videocon DTH", "VTV"}});
        OPERATORS.put("Datacard", new String[][]{{"Airtel Datacard", "ADC"}, {"JioFi Datacard", "JDC"}, {"Vi Datacard", "VDC"}});
        OPERATORS.put("Landline", new String[][]{{"Airtel Landline", "ALL"}, {"BSNL Landline", "BLL"}, {"MTNL Landline", "MLL"}});
        BILLERS.put("Electricity", new String[][]{{"Uttar Pradesh Power Corporation", "Account Number"}, {"BSES Rajdhani", "CA Number"}});
        BILLERS.put("Water", new String[][]{{"Delhi Jal Board", "K Number"}, {"Lucknow Jal Sansthan", "Consumer Number"}});
        BILLERS.put("Gas", new String[][]{{"Indraprastha Gas", "BP Number"}, {"Mahanagar Gas", "CA Number", "Bill Group Number"}});
        BILLERS.put("Broadband Postpaid", new String[][]{{"Airtel Broadband", "Landline Number with STD Code"}, {"ACT Fibernet", "Account Number"}});
        BILLERS.put("Hathway Broadband", new String[][]{{"Hathway Broadband", "Customer ID"}});
        BILLERS.put("Insurance", new String[][]{{"ICICI Lombard", "Policy Number", "Date of Birth"}});
        BILLERS.put("LIC", new String[][]{{"Life Insurance Corporation", "Policy Number", "Email ID"}});
        BILLERS.put("Health Insurance", new String[][]{{"Star Health", "Policy Number"}});
        BILLERS.put("Life Insurance", new String[][]{{"HDFC Life", "Policy Number", "Date of Birth"}});
        BILLERS.put("EMI", new String[][]{{"Bajaj Finance", "Loan Account Number"}});
        BILLERS.put("Loan Repayment", new String[][]{{"Muthoot Finance", "Loan Account Number"}});
        BILLERS.put("Fastag", new String[][]{{"ICICI Bank FASTag", "Vehicle Number"}});
        BILLERS.put("Municipal Taxes", new String[][]{{"Lucknow Nagar Nigam", "Property ID"}});
        BILLERS.put("Education Fees", new String[][]{{"Delhi Public School", "Student ID", "Class"}});
        BILLERS.put("Housing Society", new String[][]{{"Green Park Society", "Flat Number"}});
        BILLERS.put("Hospital", new String[][]{{"Apollo Hospitals", "Patient ID"}});
        BILLERS.put("Subscription", new String[][]{{"Tata Play Binge", "Subscriber ID"}});
        BILLERS.put("LPG Gas", new String[][]{{"Bharat Gas", "Consumer Number"}, {"Indane Gas", "Registered Mobile Number"}});
    }

    /** BBPS LPG billers that the gas services book refills with: id, refill price, name, then the names of their inputs. */
    static final String[][] LPG_BILLERS = {
            {"SOFTINDI00000NATT5", "903", "Indane Gas", "Mobile Number", "Consumer Number", "Distributor Code", "Consumer ID"},
            {"SOFTBHAR00000NATR4", "905", "Bharat Gas", "Registered Contact Number", "LPG ID"},
            {"SOFTHPCL00000NAT01", "906", "HP Gas", "Consumer Number", "Distributor ID", "Mobile Number", "Unique Consumer ID"}};
    /** Booked e-challans: challan number, vehicle, DL number, owner, date, offence, amount. */
    static final String[][] CHALLANS = {
            {"UP32EC2026000101", "UP32AB1234", "UP3220150012345", "Ravi Kumar", "14/01/2026 09:42", "Over speeding", "500"},
            {"UP32EC2026000214", "UP32AB1234", "UP3220150012345", "Ravi Kumar", "03/02/2026 18:15", "Jumping red light", "1000"},
            {"UP32EC2025009731", "UP32CD5678", "UP3220180067890", "Sita Devi", "22/12/2025 11:05", "Driving without helmet", "1000"},
            {"UP32EC2026000388", "UP32CD5678", "UP3220180067890", "Sita Devi", "09/02/2026 08:30", "Wrong parking", "500"},
            {"DL01EC2026004417", "DL01AB1234", "DL0420110012345", "Mohan Lal", "27/01/2026 17:20", "Driving without seat belt", "1000"},
            {"MH12EC2026000777", "MH12XY4321", "MH1220190054321", "Anil Patil", "18/02/2026 10:10", "Over speeding", "500"}};
    /** Paid challans: challan number -> the transaction that paid it. */
    static final Map<String, String> CHALLANS_PAID = new ConcurrentHashMap<>();

    /** A fetched bill, by its reference id. */
    static class Bill {
        String memberId, billerId, billerName, customer, due, key;
        int amount;
        JSONArray tags;
    }

    static final Map<String, Bill> BILLS = new HashMap<>();
    /** Bills (type, biller and inputs) already paid. */
    static final Set<String> PAID = new HashSet<>();

    static void register(StubServer s) {
        StubServer.State st = s.state;

        s.route("dthoprator.aspx", r -> {
            JSONObject o = new JSONObject();
            if (session(st, r) == null) return o.put("Status", "False").put("Message", "Session expired").toString();
            String[][] ops = OPERATORS.get(key(OPERATORS, r.p("type")));
            if (ops == null) return o.put("Status", "False").put("Message", "No operators").toString();
            JSONArray a = new JSONArray();
            for (String[] op : ops)
                a.put(new JSONObject().put("operator_name", op[0]).put("operator_id", op[1]).put("operator_category", key(OPERATORS, r.p("type"))));
            return o.put("Status", "True").put("History", a).toString();
        });

        // A number's operator from its first digit and its circle from the next three (its series).
        s.route("opratorfinder.aspx", r -> {
            JSONObject o = new JSONObject();
            String n = r.p("number");
            if (session(st, r) == null) return o.put("Status", "False").put("Message", "Session expired").toString();
            if (!n.matches("[6-9]\\d{9}")) return o.put("Status", "False").put("Message", "Invalid mobile number").toString();
            String[] op = OPERATORS.get("Prepaid")[9 - (n.charAt(0) - '0')];
            int c = Integer.parseInt(n.substring(1, 4)) % CIRCLES.length;
            return o.put("Status", "True").put("Operator", op[0]).put("Operator_Code", op[1])
                    .put("Circle", CIRCLES[c]).put("Circle_Code", String.valueOf(c + 1)).toString();
        });

        s.route("browseplan.aspx", r -> {
            JSONObject o = new JSONObject();
            String[] op = operator(r.p("OperatorCode"));
            int c = parseInt(r.p("CircleId")) - 1;
            if (session(st, r) == null) return o.put("Status", "False").put("Message", "Session expired").toString();
            if (op == null || c < 0 || c >= CIRCLES.length) return o.put("Status", "False").put("Message", "No plans found").toString();
            JSONArray a = new JSONArray();
            int base = 10 + (op[1].charAt(0) + op[1].charAt(1) + c) % 10;
            for (int k = 0; k < PLAN_CATEGORIES.length; k++)
                for (int i = 1; i <= 3; i++) {
                    int price = (base + k * 7) * i * 10 - 1, days = 14 * i;
                    a.put(new JSONObject().put("Category_Name", PLAN_CATEGORIES[k]).put("Plan", "Rs " + price)
                            .put("Validity", days + " Days").put("Talktime", String.valueOf(price * 8 / 10))
                            .put("Description", op[0] + " " + PLAN_CATEGORIES[k] + " pack for " + CIRCLES[c] + ": " + i + " GB/day, unlimited calls, " + days + " days"));
                }
            return o.put("Status", "True").put("History", a).toString();
        });

        // Mobile, data card, landline and DTH recharges; tpass is the member's T-PIN.
        s.route("recharge.aspx", r -> {
            StubServer.Member m = st.who(r);
            String[] op = operator(r.p("operator_code"));
            double amt = parseAmount(r.p("amount"));
            String number = r.p("mobile_no"), err = null;
            if (m == null) err = "Invalid member";
            else if (!m.tpin.equals(r.p("tpass"))) err = "Invalid T-PIN";
            else if (op == null) err = "Invalid operator";
            else if (number.length() < 8 || !number.matches("\\d+")) err = "Invalid number";
            else if (amt <= 0) err = "Invalid amount";
            else if (m.wallet < amt) err = "Insufficient wallet balance";
            JSONObject o = new JSONObject();
            if (err != null) return new JSONArray().put(o.put("Status", "False").put("Message", err)).toString();
            boolean dth = op[2].equals("DTH");
            int c = parseInt(r.p("circle_code")) - 1;
            Map<String, String> f = new LinkedHashMap<>();
            f.put(dth ? "Card_No" : "Mobile_No", number);
            f.put("Operator", op[0]);
            f.put("Operator_Code", op[1]);
            f.put("Service_Type", op[2]);
            f.put("Circle", c >= 0 && c < CIRCLES.length ? CIRCLES[c] : "");
            synchronized (st) {
                m.wallet -= amt;
            }
            StubServer.Txn t = st.record(m, dth ? "dth" : "recharge", amt, "Success", f);
            return new JSONArray().put(o.put("Status", "True").put("Message", op[0] + " recharge of Rs " + money(amt) + " for "
                    + number + " successful. Txn ID " + t.id)).toString();
        });

        // DTH subscriber info: the balance is what was recharged on the card here.
        s.route("dthcustmoreinfo.aspx", r -> {
            String card = r.p("tel"), opKey = r.p("operator");
            JSONObject rec = new JSONObject();
            if (opKey.isEmpty()) rec.put("desc", "Operator not supported").put("status", "0");
            else if (!card.matches("\\d{8,}")) rec.put("desc", "Invalid Customer ID").put("status", "0");
            else {
                double bal = 0;
                synchronized (st) {
                    for (StubServer.Txn t : st.txns) if (t.kind.equals("dth") && card.equals(t.fields.get("Card_No"))) bal += t.amount;
                }
                int monthly = 150 + Math.floorMod(card.hashCode(), 5) * 50;
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, (int) (bal * 30 / monthly));
                rec.put("customerName", "Subscriber " + card.substring(card.length() - 4)).put("MonthlyRecharge", String.valueOf(monthly))
                        .put("Balance", money(bal)).put("NextRechargeDate", new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime()))
                        .put("planname", opKey + " Family Pack").put("status", "1");
            }
            return new JSONObject().put("records", new JSONArray().put(rec)).toString();
        });

        s.route("lpgprovider.aspx", r -> {
            JSONObject o = new JSONObject();
            String type = key(BILLERS, r.p("Type"));
            if (session(st, r) == null) return o.put("Status", "False").put("Message", "Session expired").toString();
            if (type == null) return o.put("Status", "False").put("Message", "No providers").toString();
            JSONArray a = new JSONArray();
            String[][] billers = BILLERS.get(type);
            for (int i = 0; i < billers.length; i++) {
                JSONArray in = new JSONArray();
                for (int j = 1; j < billers[i].length; j++) in.put(new JSONObject().put("field_name", billers[i][j]));
                a.put(new JSONObject().put("biller_name", billers[i][0]).put("biller_id", billerId(type, i)).put("bill_details_input_parameters", in));
            }
            return o.put("Status", "True").put("History", a).toString();
        });

        // The bill of a biller's customer, from the inputs; a paid bill has no amount due. An LPG
        // biller's bill is a refill at its price for the gas consumer these inputs name.
        s.route("lpgfetch.aspx", r -> {
            JSONObject b = new JSONObject(r.body), o = new JSONObject();
            StubServer.Member m = session(st, b.optString("Member_ID"), b.optString("Tpass"));
            String[] biller = biller(b.optString("Biller_ID"));
            JSONArray tags = b.optJSONArray("tags");
            if (m == null) return o.put("Status", "Failure").put("message", "Session expired").toString();
            if (biller == null) return o.put("Status", "Failure").put("message", "Select a valid biller").toString();
            StringBuilder k = new StringBuilder(b.optString("Biller_ID"));
            for (int j = 1; j < biller.length; j++) {
                String v = tags == null || tags.length() < j ? "" : tags.getJSONObject(j - 1).optString("value").trim();
                if (v.isEmpty()) return o.put("Status", "Failure").put("message", "Enter " + biller[j]).toString();
                k.append('|').append(v.toUpperCase());
            }
            if (PAID.contains(k.toString())) return o.put("Status", "Failure").put("message", "No bill due for this " + biller[1]).toString();
            String[] lpg = lpgBiller(b.optString("Biller_ID")), consumer = lpg == null ? null : GovernmentEndpoints.gasConsumer(tags);
            if (lpg != null && consumer == null) return o.put("Status", "Failure").put("message", "No LPG consumer found with these details").toString();
            Bill bill = new Bill();
            bill.memberId = m.id;
            bill.billerId = b.optString("Biller_ID");
            bill.billerName = biller[0];
            bill.key = k.toString();
            bill.tags = tags;
            bill.amount = lpg != null ? Integer.parseInt(lpg[1]) : 100 + Math.floorMod(bill.key.hashCode(), 2900);
            String first = tags.getJSONObject(0).optString("value").trim();
            bill.customer = consumer != null ? consumer[0] : "Consumer " + first.substring(Math.max(0, first.length() - 4)).toUpperCase();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, 10 + Math.floorMod(bill.key.hashCode(), 15));
            bill.due = new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
            String ref = "REF" + Integer.toHexString(bill.key.hashCode() ^ (int) System.nanoTime()).toUpperCase();
            synchronized (BILLS) {
                BILLS.put(ref, bill);
            }
            return o.put("Status", "Success").put("message", "Bill fetched").put("amount", String.valueOf(bill.amount))
                    .put("Customer_Name", bill.customer).put("ref_id", ref).put("Due_Date", bill.due).toString();
        });

        s.route("lpgbillpay.aspx", r -> {
            JSONObject b = new JSONObject(r.body), o = new JSONObject();
            StubServer.Member m = session(st, b.optString("Member_ID"), b.optString("Tpass"));
            Bill bill;
            synchronized (BILLS) {
                bill = BILLS.get(b.optString("Ref_Id"));
            }
            double amt = parseAmount(b.optString("Amount"));
            String err = null;
            if (m == null) err = "Session expired";
            else if (bill == null || !bill.memberId.equals(m.id) || !bill.billerId.equals(b.optString("Biller_ID"))) err = "Fetch the bill first";
            else if (PAID.contains(bill.key)) err = "This bill is already paid";
            else if (amt <= 0) err = "Invalid amount";
            else if (m.wallet < amt) err = "Insufficient wallet balance";
            if (err != null) return o.put("Status", "Failure").put("message", err).toString();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("Biller_Name", bill.billerName);
            f.put("Biller_ID", bill.billerId);
            f.put("Coustomer_Name", bill.customer);
            for (int j = 0; j < 4; j++) {
                JSONObject tag = j < bill.tags.length() ? bill.tags.getJSONObject(j) : new JSONObject();
                f.put("Field" + (j + 1) + "_Name", tag.optString("name"));
                f.put("Field" + (j + 1) + "_Value", tag.optString("value"));
            }
            f.put("Due_Date", bill.due);
            f.put("Ref_Id", b.optString("Ref_Id"));
            String type = b.optString("Type");
            f.put("Type", type);
            synchronized (st) {
                m.wallet -= amt;
            }
            PAID.add(bill.key);
            StubServer.Txn t = st.record(m, type.equalsIgnoreCase("Hathway Broadband") ? "hathway" : type.toLowerCase(), amt, "Success", f);
            return o.put("Status", "Success").put("message", "Bill of Rs " + money(amt) + " paid to " + bill.billerName
                    + " for " + bill.customer + ". Txn ID " + t.id).toString();
        });

        s.route("creditapi.aspx", r -> {
            StubServer.Member m = session(st, r);
            double amt = parseAmount(r.p("Amount"));
            String card = r.p("Credit_Card_No"), err = null;
            if (m == null) err = "Session expired";
            else if (!card.matches("\\d{16}")) err = "Invalid card number";
            else if (!r.p("Ifsc_Code").matches("[A-Z]{4}0[A-Z0-9]{6}")) err = "Invalid IFSC code";
            else if (amt <= 0) err = "Invalid amount";
            else if (m.wallet < amt) err = "Insufficient wallet balance";
            JSONObject o = new JSONObject();
            if (err != null) return new JSONArray().put(o.put("Status", "False").put("Message", err)).toString();
            Map<String, String> f = new LinkedHashMap<>();
            f.put("CardNumber", "XXXX XXXX XXXX " + card.substring(12));
            f.put("CardOwner", r.p("Coustomer_Name"));
            f.put("IFSC_Code", r.p("Ifsc_Code"));
            f.put("Mobile_No", r.p("Mobile_No"));
            f.put("Email_Id", r.p("Email_Id"));
            synchronized (st) {
                m.wallet -= amt;
            }
            StubServer.Txn t = st.record(m, "credit", amt, "Success", f);
            t.fields.put("OrderId", t.id);
            t.fields.put("Api_Reference_Id", "CC" + t.id.substring(3));
            return new JSONArray().put(o.put("Status", "True").put("Message", "Credit card bill of Rs " + money(amt)
                    + " paid for card ending " + card.substring(12) + ". Txn ID " + t.id)).toString();
        });

        // Unpaid challans of a challan number (type 1), a vehicle (type 2) or a DL number (type 3);
        // with none unpaid, the paid ones and their transactions.
        s.route("echallandetails.aspx", r -> {
            JSONObject o = new JSONObject();
            if (session(st, r) == null) return o.put("status", "failure").put("message", "Session expired").toString();
            String id = r.p("parm1").trim().toUpperCase();
            if (id.isEmpty()) return o.put("status", "failure").put("message", "Enter the details").toString();
            JSONArray results = challans(r.p("type"), id);
            if (results.length() == 0) {
                StringBuilder paid = new StringBuilder();
                for (String[] c : booked(r.p("type"), id))
                    paid.append(paid.length() == 0 ? "" : ", ").append(c[0]).append(" paid (Txn ID ").append(CHALLANS_PAID.get(c[0])).append(")");
                return o.put("status", "failure").put("message", paid.length() == 0 ? "No challan found" : "No pending challan: " + paid).toString();
            }
            return o.put("status", "success").put("message", results.length() + " pending challan(s)").put("results", results).toString();
        });

        s.route("echallanbillpay.aspx", r -> {
            StubServer.Member m = session(st, r);
            String type = !r.p("parm1").isEmpty() ? "1" : !r.p("parm2").isEmpty() ? "2" : "3";
            String id = (type.equals("1") ? r.p("parm1") : type.equals("2") ? r.p("parm2") : r.p("parm5")).trim().toUpperCase();
            JSONArray due = challans(type, id);
            int total = 0;
            for (int i = 0; i < due.length(); i++) total += due.getJSONObject(i).getInt("amount");
            double amt = parseAmount(r.p("Amount"));
            String err = null;
            if (m == null || !m.password.equals(r.p("cpass"))) err = "Session expired";
            else if (due.length() == 0) err = "No pending challan found";
            else if (amt != total) err = "Amount does not match the challans (Rs " + total + ")";
            else if (m.wallet < amt) err = "Insufficient wallet balance";
            JSONObject o = new JSONObject();
            if (err != null) return new JSONArray().put(o.put("Status", "False").put("Message", err)).toString();
            StringBuilder nos = new StringBuilder();
            for (int i = 0; i < due.length(); i++) {
                nos.append(i == 0 ? "" : ", ").append(due.getJSONObject(i).getString("challan_no"));
            }
            Map<String, String> f = new LinkedHashMap<>();
            f.put("challan_no", nos.toString());
            f.put("vehicle_no", r.p("parm2"));
            f.put("engine_number", r.p("parm3"));
            f.put("dl_no", r.p("parm5"));
            f.put("AccusedName", due.getJSONObject(0).getString("owner_name"));
            synchronized (st) {
                m.wallet -= amt;
            }
            StubServer.Txn t = st.record(m, "echallan", amt, "Success", f);
            t.fields.put("Refid", t.id);
            for (int i = 0; i < due.length(); i++) CHALLANS_PAID.put(due.getJSONObject(i).getString("challan_no"), t.id);
            return new JSONArray().put(o.put("Status", "True").put("Message", "Challan(s) " + nos + " paid, Rs " + total
                    + ". Txn ID " + t.id)).toString();
        });
    }

    /** The challans booked on a challan number (type 1), a vehicle (type 2) or a DL number (type 3). */
    static List<String[]> booked(String type, String id) {
        List<String[]> a = new ArrayList<>();
        for (String[] c : CHALLANS) if (type.matches("[123]") && c[Integer.parseInt(type) - 1].equals(id)) a.add(c);
        return a;
    }

    /** The challans booked on an id, less those paid. */
    static JSONArray challans(String type, String id) throws Exception {
        JSONArray a = new JSONArray();
        for (String[] c : booked(type, id)) {
            if (CHALLANS_PAID.containsKey(c[0])) continue;
            a.put(new JSONObject().put("challan_no", c[0]).put("date_time", c[4]).put("owner_name", c[3]).put("challan_status", "Pending")
                    .put("amount", Integer.parseInt(c[6])).put("transaction_id", "").put("offences", new JSONArray()
                            .put(new JSONObject().put("offence_name", c[5]).put("penalty", c[6]))));
        }
        return a;
    }

    /** The member whose session (Tpass from login) the request carries. */
    static StubServer.Member session(StubServer.State st, StubServer.Req r) {
        StubServer.Member m = st.who(r);
        return m != null && !m.sessionId.isEmpty() && m.sessionId.equals(r.p("tpass")) ? m : null;
    }

    static StubServer.Member session(StubServer.State st, String id, String tpass) {
        StubServer.Member m = st.member(id);
        return m != null && !m.sessionId.isEmpty() && m.sessionId.equals(tpass) ? m : null;
    }

    /** Name, code and service type of an operator code. */
    static String[] operator(String code) {
        for (Map.Entry<String, String[][]> e : OPERATORS.entrySet())
            for (String[] op : e.getValue()) if (op[1].equalsIgnoreCase(code)) return new String[]{op[0], op[1], e.getKey()};
        return null;
    }

    static String billerId(String type, int i) {
        return type.replace(" ", "").toUpperCase() + "-" + (i + 1);
    }

    static String[] lpgBiller(String id) {
        for (String[] g : LPG_BILLERS) if (g[0].equals(id)) return g;
        return null;
    }

    /** The biller (name, inputs) of a biller id. */
    static String[] biller(String id) {
        if (lpgBiller(id) != null) return Arrays.copyOfRange(lpgBiller(id), 2, lpgBiller(id).length);
        for (Map.Entry<String, String[][]> e : BILLERS.entrySet())
            for (int i = 0; i < e.getValue().length; i++) if (billerId(e.getKey(), i).equals(id)) return e.getValue()[i];
        return null;
    }

    static String key(Map<String, ?> map, String name) {
        for (String k : map.keySet()) if (k.equalsIgnoreCase(name.trim())) return k;
        return null;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }
}
