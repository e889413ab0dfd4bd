/*
 * Stand-in server endpoints of the app's recharge and bill reports (see StubServer): each report
 * lists the member's recorded transactions of its kind for the dates asked, with its totals
 * (lpghistory.aspx serves every bill Type, the other parts' bill reports too); a dispute marks one
 * of them (any report's); the printer check answers whether a receipt may be printed.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class HistoryBills1Endpoints {

    static void register(StubServer s) {
        s.route("rechargehistory.aspx", r -> statusReport(s, r, "recharge", "Mobile_No"));
        s.route("dthhistoryapi.aspx", r -> statusReport(s, r, "dth", "Card_No"));
        s.route("hathwayhistory.aspx", r -> statusReport(s, r, "hathway", null));
        // The bill reports: Type names the kind (EMI, Education Fees, LIC, Hospital ...).
        s.route("lpghistory.aspx", r -> {
            StubServer.Member m = s.state.signedIn(r);
            if (m == null) return denied();
            double total = 0;
            JSONArray rows = new JSONArray();
            for (StubServer.Txn t : txns(s, m, r.p("type"), r)) {
                JSONObject o = row(t, "Coustomer_Name", "Biller_Name", "Due_Date",
                        "Field1_Name", "Field1_Value", "Field2_Name", "Field2_Value",
                        "Field3_Name", "Field3_Value", "Field4_Name", "Field4_Value");
                o.put("Txn_ID", t.id).put("Date_Time", t.date);
                rows.put(o);
                total += t.amount;
            }
            return new JSONObject().put("Total_Amount", money(total)).put("Total_Count", String.valueOf(rows.length()))
                    .put("History", rows).toString();
        });
        s.route("raisedisputeapi.aspx", r -> {
            StubServer.Member m = s.state.signedIn(r);
            JSONObject o = new JSONObject();
            StubServer.Txn t = null;
            synchronized (s.state) {
                for (StubServer.Txn x : s.state.txns) if (m != null && x.memberId.equals(m.id) && x.id.equals(r.p("srno"))) t = x;
            }
            if (m == null || !m.password.equals(r.p("cpass"))) {
                o.put("Status", "False").put("Message", "Invalid member or password");
            } else if (t == null) {
                o.put("Status", "False").put("Message", "Transaction not found");
            } else if (r.p("Description").trim().isEmpty()) {
                o.put("Status", "False").put("Message", "Please enter the dispute narration");
            } else if ("1".equals(t.fields.get("Dispute"))) {
                o.put("Status", "False").put("Message", "Dispute already raised for " + t.id);
            } else {
                t.fields.put("Dispute", "1");
                t.fields.put("Dispute_Narration", r.p("Description"));
                o.put("Status", "True").put("Message", "Dispute raised for " + t.id);
            }
            return new JSONArray().put(o).toString();
        });
        // Printing is allowed for a known member with a printer's Bluetooth address.
        s.route("checkprinterapi.aspx", r -> {
            StubServer.Member m = s.state.who(r);
            JSONObject o = new JSONObject();
            if (m == null) o.put("Status", "Failed").put("Message", "Unknown member");
            else if (!r.p("printer").matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) o.put("Status", "Failed").put("Message", "Printer not registered");
            else o.put("Status", "Success").put("Message", "Printer allowed");
            return new JSONArray().put(o).toString();
        });
    }

    /**
     * Recharge, DTH and Hathway: rows of a status (type: all, success, pending, fail) and, where the
     * request names one, of a service type (service_type: all, prepaid, postpaid), with success and fail totals.
     */
    private static String statusReport(StubServer s, StubServer.Req r, String kind, String numberKey) throws Exception {
        StubServer.Member m = s.state.signedIn(r);
        if (m == null) return denied();
        String type = r.p("type").toLowerCase(), service = r.p("service_type");
        double okAmount = 0, failAmount = 0;
        int ok = 0, fail = 0;
        JSONArray rows = new JSONArray();
        for (StubServer.Txn t : txns(s, m, kind, r)) {
            String st = t.status.toLowerCase();
            if (!type.isEmpty() && !type.equals("all") && !st.startsWith(type)) continue;
            if (!service.isEmpty() && !service.equalsIgnoreCase("all") && !service.equalsIgnoreCase(t.fields.getOrDefault("Service_Type", ""))) continue;
            if (st.equals("success")) { ok++; okAmount += t.amount; }
            if (st.startsWith("fail")) { fail++; failAmount += t.amount; }
            JSONObject o;
            if (numberKey == null) {
                // Hathway is paid as a bill: its account number is the bill's first field.
                o = row(t).put("K_Number", t.fields.getOrDefault("Field1_Value", "")).put("Custmer_name", t.fields.getOrDefault("Coustomer_Name", ""))
                        .put("Board_Name", t.fields.getOrDefault("Biller_Name", "")).put("Bill_Due_Date", t.fields.getOrDefault("Due_Date", ""))
                        .put("Bill_Amount", money(t.amount)).put("Txn_ID", t.id).put("Last_Update", t.date);
            } else {
                o = row(t, numberKey, "Operator", "Service_Type");
                o.put("trans_id", t.id).put("Date", t.date.substring(0, 10)).put("Time", t.date.substring(11));
            }
            rows.put(o);
        }
        return new JSONObject().put("Total_Success_Amount", money(okAmount)).put("Total_Success_Count", String.valueOf(ok))
                .put("Total_Fail_Amount", money(failAmount)).put("Total_Fail_Count", String.valueOf(fail))
                .put("History", rows).toString();
    }

    /** A row with the transaction's recorded fields of these names, its amount, status, dispute mark and serial number. */
    private static JSONObject row(StubServer.Txn t, String... keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, t.fields.getOrDefault(k, ""));
        return o.put("Amount", money(t.amount)).put("Status", t.status)
                .put("Dispute", t.fields.getOrDefault("Dispute", "0")).put("srno", t.id);
    }

    private static String denied() throws Exception {
        return new JSONObject().put("Status", "False").put("Message", "Invalid member or session").toString();
    }

    /** The member's transactions of a kind from the fromdate to the todate the app sends, or today's. */
    private static List<StubServer.Txn> txns(StubServer s, StubServer.Member m, String kind, StubServer.Req r) {
        return s.state.txns(m, kind, r.p("fromdate"), r.p("todate"));
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }
}
