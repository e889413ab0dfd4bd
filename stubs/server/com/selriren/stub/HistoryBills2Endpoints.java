/*
 * Stand-in server endpoints of the app's other payment and request reports (see StubServer):
 * each lists the signed-in member's recorded transactions of its kind (for the dates asked where
 * the screen sends dates), in the JSON shape its screen parses, with its totals.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class HistoryBills2Endpoints {

    /** The bill payments the BBPS report lists: those with no report of their own. */
    static final String[] BBPS_KINDS = {"electricity", "water", "gas", "broadband postpaid", "loan repayment", "fastag"};

    static void register(StubServer s) {
        StubServer.State st = s.state;
        s.route("echallanreport.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            JSONArray rows = new JSONArray();
            double total = 0;
            for (StubServer.Txn t : st.txns(m, "echallan", r.p("fromdate"), r.p("todate"))) {
                rows.put(fields(t, "Refid", "challan_no", "vehicle_no", "engine_number", "dl_no", "AccusedName")
                        .put("amount", money(t.amount)).put("lastdate", t.date));
                total += t.amount;
            }
            return totals(total, rows).toString();
        });
        s.route("credithistoryapi.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            List<JSONObject> rows = new ArrayList<>();
            List<StubServer.Txn> txns = ofStatus(st.txns(m, "credit", r.p("fromdate"), r.p("todate")), r.p("type"));
            for (StubServer.Txn t : txns)
                rows.add(fields(t, "CardNumber", "CardOwner", "IFSC_Code", "OrderId", "Api_Reference_Id")
                        .put("Date", t.date.substring(0, 10)).put("Time", t.date.substring(11))
                        .put("Amount", money(t.amount)).put("status", t.status));
            return statusTotals(txns, rows).toString();
        });
        // The member's fund requests (kind "fundrequest", FundRequest.aspx): type all, Success, Pending or Reject.
        s.route("FundReqHistory.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            JSONArray rows = new JSONArray();
            for (StubServer.Txn t : ofStatus(st.txns(m, "fundrequest", r.p("fromdate"), r.p("todate")), r.p("type")))
                rows.put(new JSONObject().put("FROMBANK", t.fields.getOrDefault("from_bank", "")).put("TOBANK", t.fields.getOrDefault("to_bank", ""))
                        .put("PAYMENTMODE", t.fields.getOrDefault("payment_mode", "")).put("TRANSACTIONNO", t.fields.getOrDefault("number", ""))
                        .put("TRANSACTIONDATE", t.fields.getOrDefault("check_date", "")).put("REMARK", t.fields.getOrDefault("remark", ""))
                        .put("ADMINREMARK", t.fields.getOrDefault("admin_remark", "")).put("PHOTOURL", t.fields.getOrDefault("proof", ""))
                        .put("AMOUNT", money(t.amount)).put("REQDATE", t.date).put("STATUS", t.status));
            return new JSONObject().put("History", rows).toString();
        });
        // The e-PAN cards the member has ordered (kind "epan"), all of them.
        s.route("EPanDownloadList.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            JSONArray rows = new JSONArray();
            for (StubServer.Txn t : st.txns(m, "epan"))
                rows.put(fields(t, "PanNo", "OrderId", "Si", "Random", "TxnId", "BankTxnId", "TxnDate", "AckNo", "UniQueRefNo", "Sex", "Sid", "Dob")
                        .put("CreationDate", t.date));
            return new JSONObject().put("History", rows).toString();
        });
        // The member's complaint tickets (kind "raiseticket", raised and updated by raiseticketapi.aspx).
        s.route("raiseticketreport.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            JSONArray rows = new JSONArray();
            for (StubServer.Txn t : st.txns(m, "raiseticket", r.p("fromdate"), r.p("todate")))
                rows.put(fields(t, "Service_Type", "Amount", "Date", "Txn_Number", "No_Of_Token", "oldmap_User", "Newmap_User", "Discription",
                        "Attachment", "Admin_Attachment", "Ticke_Number", "Remark", "Last_Date", "Transaction_Type", "Bank_Name").put("Status", t.status));
            return new JSONObject().put("History", rows).toString();
        });
        // The scratch cards the member has won (kind "scratchcard"), all of them.
        s.route("scratch_cardreportapi.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null || !m.password.equals(r.p("cpass"))) return denied();
            JSONArray rows = new JSONArray();
            for (StubServer.Txn t : st.txns(m, "scratchcard"))
                rows.put(fields(t, "scratchcardno").put("amount", money(t.amount)).put("entryDate", t.date));
            return new JSONObject().put("History", rows).toString();
        });
        // UTI PAN coupons bought (kind "uti", addtokenapi.aspx).
        s.route("utihistoryapi.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            JSONArray rows = new JSONArray();
            double total = 0;
            for (StubServer.Txn t : st.txns(m, "uti", r.p("fromdate"), r.p("todate"))) {
                rows.put(new JSONObject().put("Transactionid", t.id).put("Total_amt", money(t.amount))
                        .put("Pantoken", t.fields.getOrDefault("no_of_token", "")).put("Date", t.date.substring(0, 10))
                        .put("Time", t.date.substring(11)).put("Dispute", t.fields.getOrDefault("Dispute", "0")).put("srno", t.id));
                total += t.amount;
            }
            return totals(total, rows).toString();
        });
        s.route("bbpsapihistory.aspx", r -> {
            StubServer.Member m = st.signedIn(r);
            if (m == null) return denied();
            List<StubServer.Txn> txns = new ArrayList<>();
            for (String kind : BBPS_KINDS) txns.addAll(st.txns(m, kind, r.p("fromdate"), r.p("todate")));
            List<JSONObject> rows = new ArrayList<>();
            for (StubServer.Txn t : txns)
                rows.add(new JSONObject().put("K_Number", t.fields.getOrDefault("Field1_Value", "")).put("Custmer_name", t.fields.getOrDefault("Coustomer_Name", ""))
                        .put("Board_Name", t.fields.getOrDefault("Biller_Name", "")).put("Type", t.fields.getOrDefault("Type", t.kind))
                        .put("Bill_Due_Date", t.fields.getOrDefault("Due_Date", "")).put("Bill_Amount", money(t.amount)).put("Txn_ID", t.id)
                        .put("Date", t.date.substring(0, 10)).put("Time", t.date.substring(11)).put("Status", t.status)
                        .put("Dispute", t.fields.getOrDefault("Dispute", "0")).put("srno", t.id));
            return statusTotals(txns, rows).toString();
        });
    }

    /** A row with the transaction's recorded fields of these names. */
    private static JSONObject fields(StubServer.Txn t, String... keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, t.fields.getOrDefault(k, ""));
        return o;
    }

    /** Those of a status (type: all or empty for every one; success, pending, fail..., reject...). */
    private static List<StubServer.Txn> ofStatus(List<StubServer.Txn> txns, String type) {
        String want = type.toLowerCase();
        if (want.isEmpty() || want.equals("all")) return txns;
        List<StubServer.Txn> out = new ArrayList<>();
        for (StubServer.Txn t : txns)
            if (t.status.toLowerCase().startsWith(want.substring(0, Math.min(4, want.length())))) out.add(t);
        return out;
    }

    private static JSONObject totals(double total, JSONArray rows) throws Exception {
        return new JSONObject().put("Total_Amount", money(total)).put("Total_Count", String.valueOf(rows.length())).put("History", rows);
    }

    /** The rows with the amount and count of the successful and of the failed transactions among them. */
    private static JSONObject statusTotals(List<StubServer.Txn> txns, List<JSONObject> rows) throws Exception {
        double ok = 0, fail = 0;
        int okCount = 0, failCount = 0;
        for (StubServer.Txn t : txns) {
            if (t.status.equalsIgnoreCase("Success")) { ok += t.amount; okCount++; }
            if (t.status.toLowerCase().startsWith("fail")) { fail += t.amount; failCount++; }
        }
        return new JSONObject().put("Total_Success_Amount", money(ok)).put("Total_Success_Count", String.valueOf(okCount))
                .put("Total_Fail_Amount", money(fail)).put("Total_Fail_Count", String.valueOf(failCount)).put("History", new JSONArray(rows));
    }

    private static String denied() throws Exception {
        return new JSONObject().put("Status", "False").put("Message", "Invalid member or session").put("History", new JSONArray()).toString();
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }
}
