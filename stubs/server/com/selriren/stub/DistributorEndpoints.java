/*
 * Stand-in server endpoints of the app's distributor side (see StubServer): its services and
 * banners, profile, members (parentId = the distributor's id), member registration, fund transfer
 * between the distributor's and a member's wallet, fund requests (its own and its members', with
 * approve/reject), its bank account, tokens (bought for itself, given to members), wallet ledgers
 * and login history. Wallet movements are recorded as "wallet" transactions of each member.
 */
package com.selriren.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class DistributorEndpoints {

    /** Price of one member-registration token, in rupees. */
    static final double TOKEN_PRICE = 100;
    /** Dashboard tiles, shortcut menu and drawer entries: name to place. */
    static final String[][] SERVICES = {
            {"Deshboard", "My Members", "Deactive Members", "New Registration", "Fund Transfer", "Member Wallet Transaction",
                    "Retailer Fund Request", "My Fund Request", "Request Fund", "Add Bank", "Add Token", "Token Report",
                    "Token Detail", "Self Token", "Self Token Report", "Wallet Transaction", "Login History"},
            {"Shortcut", "Fund Transfer", "New Registration", "Request Fund", "Wallet Transaction"},
            {"Drawer", "Home", "Profile", "My Wallet Transcation", "Change Password", "Help & Support", "About Us", "Logout"}};
    static final String[] BANNERS = {"https://images.example/distributor/banner_fund_transfer.png",
            "https://images.example/distributor/banner_tokens.png"};
    /** Banks a request can be paid from (Type=1) and the company's accounts it can be paid into (Type=2). */
    static final String[][] BANKS = {{"State Bank of India", "HDFC Bank", "ICICI Bank", "Punjab National Bank"},
            {"Selriren - HDFC Bank A/c 50200012345678", "Selriren - SBI A/c 30112345678"}};

    static void register(StubServer s) {
        StubServer.State st = s.state;

        s.route("distiappservice.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String[] place : SERVICES)
                for (int i = 1; i < place.length; i++)
                    a.put(new JSONObject().put("Name", place[i]).put("Place", place[0])
                            .put("Icon", "https://media.iconhost.example/images/" + place[i].toLowerCase().replaceAll("[^a-z0-9]+", "_") + ".png"));
            return a.toString();
        });
        s.route("distibutorbanner.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String b : BANNERS) a.put(new JSONObject().put("Image", b));
            return a.toString();
        });

        s.route("distibutormyprofile.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return one(fail());
            return one(ok("Profile").put("Name", d.name).put("Email_Id", d.email).put("Mobile_Number", d.mobile)
                    .put("Address", d.address).put("Land_Mark", d.extra.getOrDefault("landmark", "")).put("State", d.state)
                    .put("City", d.city).put("Pin_Code", d.zip));
        });

        // Members: the wallet list, the full list and the deactivated ones.
        s.route("Distributormemberwall.aspx", r -> history(dist(st, r), members(st, dist(st, r), "all"), false));
        s.route("distibutormymember.aspx", r -> history(dist(st, r), members(st, dist(st, r), r.p("memberid")), false));
        s.route("distibutordeactivemember.aspx", r -> history(dist(st, r), members(st, dist(st, r), "all"), true));
        s.route("mymembertype.aspx", r -> new JSONObject().put("History",
                new JSONArray().put(new JSONObject().put("Member_Type", "Retailer"))).toString());
        s.route("distibutornewregistration.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return one(fail());
            if (!r.p("member_mobileno").matches("\\d{10}")) return one(fail("Enter a valid mobile number"));
            if (st.member(r.p("member_mobileno")) != null) return one(fail("Mobile number already registered"));
            StubServer.Member m = st.addMember(r.p("firstname"), r.p("member_mobileno"),
                    String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000)), r.p("member_type"));
            m.lastName = r.p("lastname");
            m.email = r.p("emailid");
            m.state = r.p("statename");
            m.city = r.p("cityname");
            m.zip = r.p("zipcode");
            m.parentId = d.id;
            return one(ok("Member registered, ID " + m.id + ". The login password is sent to " + m.mobile));
        });

        // Wallets: the members' balances, fund transfer, a member's ledger and the distributor's own.
        s.route("Distributormemberwallettrans.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Member m : members(st, d, r.p("memberid"))) {
                double credit = 0, debit = 0;
                for (StubServer.Txn t : st.txns(m, "wallet")) {
                    credit += num(t.fields.getOrDefault("credit", ""));
                    debit += num(t.fields.getOrDefault("debit", ""));
                }
                a.put(new JSONObject().put("Member_ID", m.id).put("Member_Name", m.name).put("Credit", money(credit))
                        .put("Debit", money(debit)).put("Current_Wallet", money(m.wallet)));
            }
            return ok("History").put("History", a).toString();
        });
        s.route("distibutormemberfund.aspx", r -> {
            StubServer.Member d = dist(st, r), m = st.member(r.p("memberid"));
            double amount = num(r.p("amount"));
            if (d == null) return one(fail());
            if (m == null || !d.id.equals(m.parentId)) return one(fail("Select a member of yours"));
            if (amount <= 0) return one(fail("Enter a valid amount"));
            if (amount > d.wallet) return one(fail("Insufficient wallet balance"));
            move(st, d, m, amount, r.p("narration"));
            return one(ok("\u20B9 " + money(amount) + " transferred to " + m.name + " (" + m.id + ")"));
        });
        s.route("wallethistory.aspx", r -> {
            StubServer.Member m = st.member(r.p("memberid")), d = null;
            for (StubServer.Member x : st.members) if (x.sessionId.equals(r.p("tpass")) && !x.sessionId.isEmpty()) d = x;
            JSONArray a = new JSONArray();
            if (m == null || d == null || !(m == d || d.id.equals(m.parentId))) return a.toString();
            for (StubServer.Txn t : st.txns(m, "wallet")) {
                if (r.p("type").equalsIgnoreCase("credit") && num(t.fields.getOrDefault("credit", "")) == 0) continue;
                if (r.p("type").equalsIgnoreCase("debit") && num(t.fields.getOrDefault("debit", "")) == 0) continue;
                a.put(new JSONObject().put("credit", t.fields.getOrDefault("credit", "")).put("debit", t.fields.getOrDefault("debit", ""))
                        .put("total", t.fields.getOrDefault("total", "")).put("narration", t.fields.getOrDefault("narration", ""))
                        .put("date", t.date.substring(0, 10)).put("time", t.date.substring(11)).put("Transection_Id", t.id));
            }
            return a.toString();
        });
        s.route("Distributorwallettrans.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Txn t : st.txns(d, "wallet")) {
                if (!inRange(t, r.p("fromdate"), r.p("todate"))) continue;
                if (r.p("type").equalsIgnoreCase("credit") && num(t.fields.getOrDefault("credit", "")) == 0) continue;
                if (r.p("type").equalsIgnoreCase("debit") && num(t.fields.getOrDefault("debit", "")) == 0) continue;
                a.put(new JSONObject().put("Date", t.date).put("Narration", t.fields.getOrDefault("narration", ""))
                        .put("Credit", t.fields.getOrDefault("credit", "")).put("Debit", t.fields.getOrDefault("debit", "")).put("Total_Amount", t.fields.getOrDefault("total", "")));
            }
            return ok("History").put("History", a).toString();
        });

        // Fund requests: to the company (a distributor's or a retailer's), listed, approved or rejected.
        s.route("BankListAddFund.aspx", r -> {
            JSONArray a = new JSONArray();
            for (String b : BANKS[r.p("type").equals("2") ? 1 : 0]) a.put(new JSONObject().put("Bank_name", b));
            return a.toString();
        });
        s.route("FundRequest.aspx", r -> {
            StubServer.Member m = st.member(r.p("member"));
            double amount = num(r.p("amt"));
            if (m == null) return one(fail());
            if (amount <= 0) return one(fail("Enter a valid amount"));
            StubServer.Member parent = st.member(m.parentId);
            Map<String, String> f = new LinkedHashMap<>();
            f.put("from_bank", r.p("frombank"));
            f.put("to_bank", r.p("tobank"));
            f.put("to_member", parent == null ? "Company" : parent.name);
            f.put("payment_mode", r.p("paymentmode"));
            f.put("number", r.p("ddnumber"));
            f.put("check_date", r.p("date"));
            f.put("remark", r.p("remark"));
            f.put("proof", r.p("Photo").isEmpty() ? "" : "https://images.example/fundrequest/" + m.id + ".png");
            StubServer.Txn t = st.record(m, "fundrequest", amount, "Pending", f);
            return one(ok("Fund request " + t.id + " of \u20B9 " + money(amount) + " submitted"));
        });
        s.route("distibutormyfundrequest.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Txn t : st.txns(d, "fundrequest")) a.put(request(d, t).put("Transection_Number", t.fields.getOrDefault("number", "")));
            return ok("History").put("History", a).toString();
        });
        s.route("Distributormemberfundrequest.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Member m : members(st, d, r.p("memberid")))
                for (StubServer.Txn t : st.txns(m, "fundrequest"))
                    a.put(request(m, t).put("Id", t.id).put("Payment_Proof", t.fields.getOrDefault("proof", "")).put("Check_OR_Ddnumber", t.fields.getOrDefault("number", "")));
            return ok("History").put("History", a).toString();
        });
        s.route("Distributorfundrequestaction.aspx", r -> {
            StubServer.Member d = dist(st, r);
            StubServer.Txn t = null;
            for (StubServer.Txn x : st.txns) if (x.id.equals(r.p("memberid")) && x.kind.equals("fundrequest")) t = x;
            StubServer.Member m = t == null ? null : st.member(t.memberId);
            if (d == null) return one(fail());
            if (m == null || !d.id.equals(m.parentId)) return one(fail("No such request of your members"));
            if (!t.status.equals("Pending")) return one(fail("The request is already " + t.status));
            if (r.p("type").equals("Success")) {
                if (t.amount > d.wallet) return one(fail("Insufficient wallet balance"));
                move(st, d, m, t.amount, "Fund request " + t.id);
            }
            t.status = r.p("type").equals("Success") ? "Success" : "Reject";
            t.fields.put("admin_remark", r.p("remark"));
            return one(ok("Request " + t.id + " " + (t.status.equals("Success") ? "approved" : "rejected")));
        });

        // The distributor's own bank account.
        s.route("distibutormybank.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null || !d.extra.containsKey("Acc_Number")) return one(fail("No bank account added"));
            JSONObject o = ok("Bank account");
            for (String k : new String[]{"Acc_Number", "Acc_Holder_Name", "Bank_Name", "Ifsc_Code", "Acc_Type", "Branch_Name"})
                o.put(k, d.extra.get(k));
            return one(o);
        });
        s.route("distibutoraddselfbank.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return one(fail());
            if (!r.p("ifsc_code").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return one(fail("Enter a valid IFSC code"));
            for (String k : new String[]{"Acc_Number", "Acc_Holder_Name", "Bank_Name", "Ifsc_Code", "Acc_Type", "Branch_Name"})
                d.extra.put(k, r.p(k));
            return one(ok("Bank account added"));
        });

        // Tokens: bought by the distributor from its wallet, given to its members.
        s.route("selftokenamount.aspx", r -> {
            StubServer.Member d = dist(st, r);
            int n = (int) num(r.p("no_of_token"));
            if (d == null) return one(fail());
            if (n <= 0) return one(fail("Enter a valid number of tokens"));
            return one(ok("Token amount").put("Amount", money(n * TOKEN_PRICE)));
        });
        s.route("addselftoken.aspx", r -> {
            StubServer.Member d = dist(st, r);
            int n = (int) num(r.p("no_of_token"));
            if (d == null) return one(fail());
            if (n <= 0) return one(fail("Enter a valid number of tokens"));
            if (n * TOKEN_PRICE > d.wallet) return one(fail("Insufficient wallet balance"));
            d.wallet -= n * TOKEN_PRICE;
            ledger(st, d, "Purchase of " + n + " tokens", 0, n * TOKEN_PRICE);
            tokens(d, n);
            st.record(d, "selftoken", n * TOKEN_PRICE, "Success", Map.of("tokens", String.valueOf(n)));
            return one(ok(n + " tokens added, \u20B9 " + money(n * TOKEN_PRICE) + " debited"));
        });
        s.route("selftokenreport.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Txn t : st.txns(d, "selftoken"))
                a.put(new JSONObject().put("Txn_ID", t.id).put("Nunber_OF_Token", t.fields.getOrDefault("tokens", "")).put("Amount", money(t.amount)).put("Date", t.date));
            return ok("History").put("History", a).toString();
        });
        s.route("addtoken.aspx", r -> {
            StubServer.Member d = dist(st, r), m = st.member(r.p("memberid"));
            int n = (int) num(r.p("no_of_token"));
            if (d == null) return one(fail());
            if (m == null || !d.id.equals(m.parentId)) return one(fail("Select a member of yours"));
            if (n <= 0) return one(fail("Enter a valid number of tokens"));
            if (n > tokens(d, 0)) return one(fail("You have only " + tokens(d, 0) + " tokens"));
            tokens(d, -n);
            tokens(m, n);
            st.record(d, "token", n, "Success", Map.of("member", m.id, "type", "Add"));
            return one(ok(n + " tokens added to " + m.name + " (" + m.id + ")"));
        });
        s.route("tokenreport.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Member m : members(st, d, r.p("memberid")))
                a.put(new JSONObject().put("Member_Id", m.id).put("Member_ID", m.id).put("Member_Name", m.name)
                        .put("Available_Token", String.valueOf(tokens(m, 0))).put("Date", m.extra.getOrDefault("tokens_date", "")));
            return ok("History").put("History", a).toString();
        });
        s.route("tokendetail.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Txn t : st.txns(d, "token")) {
                StubServer.Member m = st.member(t.fields.getOrDefault("member", ""));
                if (m == null || !r.p("memberid").equalsIgnoreCase("all") && !m.id.equalsIgnoreCase(r.p("memberid"))) continue;
                a.put(new JSONObject().put("Txn_Id", t.id).put("Member_Id", m.id).put("Member_ID", m.id).put("Member_Name", m.name)
                        .put("NO_OF_Token", String.valueOf((int) t.amount)).put("Type", t.fields.getOrDefault("type", "")).put("Date", t.date));
            }
            return ok("History").put("History", a).toString();
        });

        s.route("distibutorloginhistory.aspx", r -> {
            StubServer.Member d = dist(st, r);
            if (d == null) return fail().toString();
            JSONArray a = new JSONArray();
            for (StubServer.Txn t : st.txns(d, "login"))
                a.put(new JSONObject().put("Login_IP", t.fields.getOrDefault("ip", "")).put("Login_Time", t.date));
            return ok("History").put("History", a).toString();
        });
    }

    /** The distributor a request speaks for: its mobile number with its session (Tpass). */
    static StubServer.Member dist(StubServer.State st, StubServer.Req r) {
        StubServer.Member d = st.member(r.p("mobileno").isEmpty() ? r.p("mobile_number") : r.p("mobileno"));
        return d != null && !d.sessionId.isEmpty() && r.p("tpass").equals(d.sessionId) ? d : null;
    }

    /** The distributor's members ("all" or one id). */
    static List<StubServer.Member> members(StubServer.State st, StubServer.Member d, String id) {
        List<StubServer.Member> out = new ArrayList<>();
        if (d != null)
            for (StubServer.Member m : st.members)
                if (d.id.equals(m.parentId) && (id.isEmpty() || id.equalsIgnoreCase("all") || m.id.equalsIgnoreCase(id))) out.add(m);
        return out;
    }

    /** {"Status","History":[member]} of the members, only the deactivated ones if asked. */
    static String history(StubServer.Member d, List<StubServer.Member> members, boolean deactivated) throws Exception {
        if (d == null) return fail().toString();
        JSONArray a = new JSONArray();
        for (StubServer.Member m : members) {
            if (deactivated == m.status.equalsIgnoreCase("Active")) continue;
            a.put(new JSONObject().put("Member_ID", m.id).put("Member_Id", m.id).put("Member_Name", (m.name + " " + m.lastName).trim())
                    .put("First_Name", m.name).put("Last_Name", m.lastName).put("Email_Id", m.email).put("Mobile_Number", m.mobile)
                    .put("Pin_Code", m.zip).put("State", m.state).put("City", m.city).put("Land_Mark", m.extra.getOrDefault("landmark", ""))
                    .put("Land_Line", m.extra.getOrDefault("landline", "")).put("Address", m.address).put("Aeps_Kyc", m.kyc)
                    .put("Status", m.status).put("Member_Type", m.role).put("Current_Wallet", money(m.wallet)));
        }
        return ok("History").put("History", a).toString();
    }

    static JSONObject request(StubServer.Member m, StubServer.Txn t) throws Exception {
        return new JSONObject().put("Member_Id", m.id).put("Member_Name", m.name).put("From_Bank", t.fields.getOrDefault("from_bank", ""))
                .put("To_Bank", t.fields.getOrDefault("to_bank", "")).put("To_Member", t.fields.getOrDefault("to_member", ""))
                .put("Payment_Mode", t.fields.getOrDefault("payment_mode", "")).put("Check_Date", t.fields.getOrDefault("check_date", ""))
                .put("Status", t.status).put("Fund_Amount", money(t.amount));
    }

    /** Moves money from the distributor's wallet to its member's, recorded in both ledgers. */
    static void move(StubServer.State st, StubServer.Member d, StubServer.Member m, double amount, String narration) {
        d.wallet -= amount;
        m.wallet += amount;
        ledger(st, d, narration + " - to " + m.name + " (" + m.id + ")", 0, amount);
        ledger(st, m, narration + " - from " + d.name + " (" + d.id + ")", amount, 0);
    }

    static void ledger(StubServer.State st, StubServer.Member m, String narration, double credit, double debit) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("narration", narration);
        f.put("credit", money(credit));
        f.put("debit", money(debit));
        f.put("total", money(m.wallet));
        st.record(m, "wallet", credit + debit, "Success", f);
    }

    /** Adds n tokens to the member's count (n may be 0 or less) and gives the count. */
    static int tokens(StubServer.Member m, int n) {
        int have = (int) num(m.extra.getOrDefault("tokens", "0")) + n;
        m.extra.put("tokens", String.valueOf(have));
        if (n != 0) m.extra.put("tokens_date", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        return have;
    }

    /** Whether the transaction's day lies within from..to (yyyy-MM-dd, either may be empty). */
    static boolean inRange(StubServer.Txn t, String from, String to) {
        String day = t.date.substring(6, 10) + "-" + t.date.substring(3, 5) + "-" + t.date.substring(0, 2);
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    static String one(JSONObject o) {
        return new JSONArray().put(o).toString();
    }

    static JSONObject ok(String msg) throws Exception {
        return new JSONObject().put("Status", "True").put("Message", msg);
    }

    static JSONObject fail() throws Exception {
        return fail("Invalid member or session");
    }

    static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("Status", "False").put("Message", msg);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ENGLISH, "%.2f", v);
    }
}
