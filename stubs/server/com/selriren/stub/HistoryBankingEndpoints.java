/*
 * Stand-in server endpoints of the banking reports (see StubServer): AEPS, Aadhaar Pay, cash
 * deposit, settlement, Micro ATM, mini statement, money transfer, FD, POS machine and batch settlement histories,
 * each listing the member's recorded transactions of its kind between the dates asked for (a
 * dispute on one of them goes to raisedisputeapi.aspx in HistoryBills1Endpoints).
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HistoryBankingEndpoints {

    static void register(StubServer s) {
        StubServer.State st = s.state;

        s.route("Appaadhapayhistory.aspx", r -> report(st, r, "Total_Aadhar_Pay", "aadhar_pay").toString());
        s.route("aepsexhistory.aspx", r -> {
            JSONObject o = report(st, r, "Total_CashWithdrawal", "aeps_cash_withdrawal", "aeps_balance_enquiry", "cash_deposit");
            totals(o, "Total_CashDeposit", rows(st, r, "cash_deposit"));
            totals(o, "Total_CashWithdrawal", rows(st, r, "aeps_cash_withdrawal"));
            return o.toString();
        });
        s.route("paytmhistory.aspx", r -> report(st, r, "Total", "aeps_settlement").toString());
        s.route("microatmtransreportapi.aspx", r -> report(st, r, "Total_Success", "micro_atm_cash_withdrawal", "micro_atm_balance_enquiry").toString());
        s.route("ministatmenthistory.aspx", r -> report(st, r, null, "aeps_mini_statement").toString());
        s.route("fdreportapi.aspx", r -> report(st, r, null, "fd").toString());
        s.route("postranscationreport.aspx", r -> report(st, r, "Total_Success", "pos").toString());
        s.route("moneyhistoryapi.aspx", r -> report(st, r, "Total_Success", "money_transfer").toString());
        s.route("posbatchsettlereportapi.aspx", r -> report(st, r, "Total_Success", "pos_batch").toString());
    }

    /** The member's transactions of these kinds from fromdate to todate; FDs without dates: all of them. */
    static List<StubServer.Txn> rows(StubServer.State st, StubServer.Req r, String... kinds) {
        List<StubServer.Txn> out = new ArrayList<>();
        StubServer.Member m = st.who(r);
        boolean undated = r.p("fromdate").isEmpty() && r.p("todate").isEmpty();
        if (m != null) for (String kind : kinds)
            out.addAll(undated && kind.equals("fd") ? st.txns(m, kind) : st.txns(m, kind, r.p("fromdate"), r.p("todate")));
        return out;
    }

    /** {History: [...]} with each transaction's fields and the names the reports read; totals under prefix_Amount/_Count. */
    static JSONObject report(StubServer.State st, StubServer.Req r, String totalsPrefix, String... kinds) throws JSONException {
        List<StubServer.Txn> rows = rows(st, r, kinds);
        String want = r.p("type").toLowerCase();
        JSONArray history = new JSONArray();
        List<StubServer.Txn> shown = new ArrayList<>();
        for (StubServer.Txn t : rows) {
            String settled = t.fields.getOrDefault("Settled_Status", t.status);
            if ((want.equals("success") || want.equals("pending") || want.equals("fail")) && !settled.toLowerCase().startsWith(want)) continue;
            shown.add(t);
            history.put(row(st, t));
        }
        JSONObject o = new JSONObject().put("History", history);
        if (totalsPrefix != null) {
            totals(o, totalsPrefix, shown);
            List<StubServer.Txn> failed = new ArrayList<>();
            for (StubServer.Txn t : shown) if (t.status.equalsIgnoreCase("Failed")) failed.add(t);
            totals(o, "Total_Fail", failed);
        }
        return o;
    }

    static void totals(JSONObject o, String prefix, List<StubServer.Txn> rows) throws JSONException {
        double sum = 0;
        for (StubServer.Txn t : rows) sum += t.amount;
        o.put(prefix + "_Amount", BankingEndpoints.money(sum)).put(prefix + "_Count", String.valueOf(rows.size()));
    }

    private static JSONObject row(StubServer.State st, StubServer.Txn t) throws JSONException {
        JSONObject o = new JSONObject();
        String date = t.date.substring(0, 10), time = t.date.substring(11);
        String amount = BankingEndpoints.money(t.amount);
        o.put("srno", t.id).put("Status", t.status).put("Dispute", "0").put("View", "Android")
                .put("Date", date).put("Time", time).put("Amount", amount);
        // The record's own fields, then the names and labels each report reads (its Type / Trans_Type filter), from its kind.
        for (Map.Entry<String, String> f : t.fields.entrySet()) o.put(f.getKey(), f.getValue());
        switch (t.kind) {
            case "aeps_cash_withdrawal": o.put("Type", "Cash withdrawal"); break;
            case "aeps_balance_enquiry": o.put("Type", "Balance Enquiry"); break;
            case "cash_deposit": o.put("Type", "Cash Deposit"); break;
            case "aadhar_pay": o.put("Type", "Aadhar Pay").put("Client_Trans_Id", t.id); break;
            case "aeps_settlement": o.put("Transaction_id", t.id); break;
            case "micro_atm_cash_withdrawal":
            case "micro_atm_balance_enquiry":
                o.put("Trans_Type", t.kind.endsWith("withdrawal") ? "WDLS" : "BAL").put("status", t.status)
                        .put("Trans_Amount", amount).put("Trans_date", t.date)
                        .put("Message", t.kind.endsWith("withdrawal") ? "Transaction Successful" : "Balance Enquiry Successful");
                break;
            case "aeps_mini_statement":
                o.put("Merchant_TxnId", t.id).put("Bank_RRN", t.fields.getOrDefault("Bank_Trans_Id", ""))
                        .put("Balance_Amount", t.fields.getOrDefault("Account_Balance", "")).put("Last_update", date)
                        .put("json", statementLines(st, t).toString());
                break;
            case "money_transfer": o.put("Lastupdate", date).put("Client_trans_id", t.id); break;
            case "fd": o.put("txnid", t.id).put("id", t.id).put("fdamount", amount); break;
            case "pos":
            case "pos_batch": o.put("amount", amount).put("txnId", t.id).put("Entry_Date", t.date).put("batch_Date", date); break;
            default: break;
        }
        return o;
    }

    /** The statement lines the bank gave: the customer's earlier debits, as the statement receipt reads them. */
    private static JSONArray statementLines(StubServer.State st, StubServer.Txn t) throws JSONException {
        JSONArray lines = new JSONArray();
        JSONArray given = BankingEndpoints.statement(st, t.fields.getOrDefault("Aadhaar_Full", ""));
        for (int i = 0; i < given.length(); i++) {
            JSONObject g = given.getJSONObject(i);
            lines.put(new JSONObject().put("date", g.getString("Date")).put("txnType", g.getString("Type"))
                    .put("amount", g.getString("Amount")).put("narration", "AEPS"));
        }
        return lines;
    }
}
