/*
 * Shows mini-statement history records as rows: bank name, masked Aadhaar number, bank RRN,
 * merchant transaction id, balance, date/time, and a bank logo picked from the AEPS type. Each row
 * also has a nested RecyclerView of receipt lines, parsed from a JSON array string stored on the
 * record and shown through MiniStatementReceiptHistory_Adapter. That nested adapter's item count
 * depends on GlobalVariable.txt_more_type, which binding sets to "More". The more/less icons in
 * each ViewHolder toggle the nested list's visibility. Date and time pass through adapter fields
 * shared by all rows, and any exception during a bind is caught and shown as a toast.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniStatementList_Adapter extends RecyclerView.Adapter<MiniStatementList_Adapter.ViewHolder> {
    /**
     * Used to inflate rows, load animations, build the nested adapters and show the toast.
     */
    Context mctx;

    /**
     * These fields are shared across every bind. A bind overwrites each one only when its record's
     * value is non-empty, and the current values are what the date/time line shows.
     */
    String str_date = "", str_time = "";
    /**
     * Both fields are reassigned during each bind that parses receipts. Afterwards they refer to
     * the most recently parsed row's adapter and list.
     */
    MiniStatementReceiptHistory_Adapter miniStatementReceiptHistoryAdapter;
    List<ContactModel> listItem_mini_statement_history;

    /**
     * The caller's list is kept by reference and read by both getItemCount and each bind.
     */
    private List<ContactModel> list;


    public MiniStatementList_Adapter (Context mctx,List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row layout is inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_mini_statement_list_single_item, null);
        //Here we will call our ViewHolder
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {


        // An exception anywhere below ends the bind early and shows the "AD_Error" toast. For
        // example, a null getter value throws here.
        try {

            ContactModel contactModel = list.get(i);

            Animation anim_down_slow= AnimationUtils.loadAnimation(mctx,R.anim.anim_down_slow);
            viewHolder.lay_mini_statement_history_list.startAnimation(anim_down_slow);

            // Text fields and the logo are cleared first. A recycled row whose new record has
            // empty values then shows blanks, and background resource 0 removes any earlier logo.
            viewHolder.txt_bank_name_mini_statement_history.setText("");
            viewHolder.txt_aadhar_number_mini_statement_history.setText("");
            viewHolder.txt_bank_rrn_mini_statement_history.setText("");
            viewHolder.txt_merchant_txn_id_mini_statement_history.setText("");
            viewHolder.txt_balance_amount_mini_statement_history.setText("");
            viewHolder.img_bank_logo_ms_ad.setBackgroundResource(0);

            if (!contactModel.getMini_statement_history_bank_name().equalsIgnoreCase("")) {
                viewHolder.txt_bank_name_mini_statement_history.setText(contactModel.getMini_statement_history_bank_name());
            }

            // Only the last four characters are kept, behind eight x characters. For example,
            // "111122223333" becomes "xxxxxxxx3333".
            if (!contactModel.getMini_statement_history_aadhar_number().equalsIgnoreCase("")) {

                String str_last_4_digit = "";
                String str_aadhaarNumber = contactModel.getMini_statement_history_aadhar_number();

                // The length must be strictly greater than four. A value of four characters or
                // fewer leaves str_last_4_digit empty, so the field shows nothing.
                if(str_aadhaarNumber.length()>4) {
                    str_last_4_digit = str_aadhaarNumber.substring(str_aadhaarNumber.length() - 4);
                    str_last_4_digit = "xxxxxxxx" + str_last_4_digit;
                }

                viewHolder.txt_aadhar_number_mini_statement_history.setText(str_last_4_digit);
            }

            // Labels are added only when the value is present; otherwise the field stays cleared.
            if (!contactModel.getMini_statement_history_bank_RRN().equalsIgnoreCase("")) {
                viewHolder.txt_bank_rrn_mini_statement_history.setText("Bank RRN : " + contactModel.getMini_statement_history_bank_RRN());
            }

            if (!contactModel.getMini_statement_history_merchant_TxnId().equalsIgnoreCase("")) {
                viewHolder.txt_merchant_txn_id_mini_statement_history.setText("Merchant Txn ID : " + contactModel.getMini_statement_history_merchant_TxnId());
            }

            if (!contactModel.getMini_statement_history_balance_Amount().equalsIgnoreCase("")) {
                // For example, a balance of "1500" shows as "Balance Amount :  ₹ 1500 /-".
                viewHolder.txt_balance_amount_mini_statement_history.setText("Balance Amount :  \u20B9 " + contactModel.getMini_statement_history_balance_Amount() + " /-");
            }

            if (!contactModel.getMini_statement_history_date().equalsIgnoreCase("")) {
                str_date = contactModel.getMini_statement_history_date();
            }

            if (!contactModel.getMini_statement_history_time().equalsIgnoreCase("")) {
                str_time = contactModel.getMini_statement_history_time();
            }

            // Only the four bank names below set a logo, matched without regard to case; any other
            // name shows no logo.
            if (!contactModel.getMini_statement_history_AEPS_type_bank().equalsIgnoreCase("")) {

                if (contactModel.getMini_statement_history_AEPS_type_bank().equalsIgnoreCase("ICICI Bank")) {

                    viewHolder.img_bank_logo_ms_ad.setBackgroundResource(R.drawable.icici_bank_logo);

                } else if (contactModel.getMini_statement_history_AEPS_type_bank().equalsIgnoreCase("Yes Bank")) {

                    viewHolder.img_bank_logo_ms_ad.setBackgroundResource(R.drawable.yes_bank_logo_without_space);

                } else if (contactModel.getMini_statement_history_AEPS_type_bank().equalsIgnoreCase("Fino")) {

                    viewHolder.img_bank_logo_ms_ad.setBackgroundResource(R.drawable.fino_bank_logo);

                } else if (contactModel.getMini_statement_history_AEPS_type_bank().equalsIgnoreCase("NSDL Bank")) {

                    viewHolder.img_bank_logo_ms_ad.setBackgroundResource(R.drawable.nsdl_bank_logo);

                }
            }


            // An empty JSON string skips all nested-list setup for this bind.
            if(contactModel.getMini_statement_history_json_array().length()!= 0) {
                try {
                    String str_array = contactModel.getMini_statement_history_json_array();

                    // The regex matches one backslash followed by one double quote and replaces
                    // the pair with a plain quote. Escaped text such as [{\"amount\":\"10\"}]
                    // becomes [{"amount":"10"}], which JSONArray can parse.
                    str_array = str_array.replaceAll("[\\\\]{1}[\"]{1}", "\"");

                    // Malformed text throws a JSONException, which the catch below only logs, so
                    // no nested adapter is set for this bind.
                    JSONArray jsonArray = new JSONArray(str_array);

                    // A new list is built for each bind, so receipt lines from different rows
                    // never mix.
                    listItem_mini_statement_history = new ArrayList<>();

                    // Each element must have amount, txnType, date and narration. A missing key
                    // makes getString throw; that element is logged and skipped, and the loop
                    // moves on.
                    for (int k = 0; k < jsonArray.length(); k++) {
                        try {
                            JSONObject jsonObject_mini_statement_report = jsonArray.getJSONObject(k);

                            ContactModel contactModel_2 = new ContactModel();

                            contactModel_2.setMini_statement_receipt_amount(jsonObject_mini_statement_report.getString("amount"));
                            contactModel_2.setMini_statement_receipt_txn_type(jsonObject_mini_statement_report.getString("txnType"));
                            contactModel_2.setMini_statement_receipt_date(jsonObject_mini_statement_report.getString("date"));
                            contactModel_2.setMini_statement_receipt_narration(jsonObject_mini_statement_report.getString("narration"));

                            listItem_mini_statement_history.add(contactModel_2);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // "More" makes the nested adapter's getItemCount return the full list size
                        // instead of one row or none.
                        GlobalVariable.txt_more_type = "More";

                        // These steps run on each pass of the loop. Every adapter built here
                        // shares the same growing list, and the one attached after the last pass
                        // holds every parsed line.
                        viewHolder.recyclerView_mini_statement_history.setHasFixedSize(true);
                        viewHolder.recyclerView_mini_statement_history.setLayoutManager(new LinearLayoutManager(mctx));
                        miniStatementReceiptHistoryAdapter = new MiniStatementReceiptHistory_Adapter(mctx, listItem_mini_statement_history);
                        viewHolder.recyclerView_mini_statement_history.setAdapter(miniStatementReceiptHistoryAdapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The line is always written, even when both values are empty, which gives "Date/Time
            // :  / ".
            viewHolder.txt_date_and_time_mini_statement_history.setText("Date/Time : " + str_date + " / " + str_time);

        } catch (Exception e){ Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT ).show();
        }

    }

    @Override
    public int getItemCount() {
        //Here we will return count of the list
        return list.size();
    }

    /**
     * The holder is static, so its listeners can touch only its own views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_mini_statement_history_list;
        TextView txt_bank_name_mini_statement_history, txt_aadhar_number_mini_statement_history,
                txt_bank_rrn_mini_statement_history, txt_merchant_txn_id_mini_statement_history,
                txt_balance_amount_mini_statement_history, txt_date_and_time_mini_statement_history;
        ImageView img_bank_logo_ms_ad, img_more, img_less;

        RecyclerView recyclerView_mini_statement_history;

        List<ContactModel> testList;
        Context mctx;

        public ViewHolder(View view, Context mctx, List<ContactModel> testList) {
            super(view);
            this.mctx = mctx;
            this.testList = testList;

            lay_mini_statement_history_list = view.findViewById(R.id.lay_mini_statement_history_list);
            txt_bank_name_mini_statement_history = view.findViewById(R.id.txt_bank_name_mini_statement_history);
            txt_aadhar_number_mini_statement_history = view.findViewById(R.id.txt_aadhar_number_mini_statement_history);
            txt_bank_rrn_mini_statement_history = view.findViewById(R.id.txt_bank_rrn_mini_statement_history);
            txt_merchant_txn_id_mini_statement_history = view.findViewById(R.id.txt_merchant_txn_id_mini_statement_history);
            txt_balance_amount_mini_statement_history = view.findViewById(R.id.txt_balance_amount_mini_statement_history);
            txt_date_and_time_mini_statement_history = view.findViewById(R.id.txt_date_and_time_mini_statement_history);
            recyclerView_mini_statement_history = view.findViewById(R.id.recyclerView_mini_statement_history);
            img_bank_logo_ms_ad = view.findViewById(R.id.img_bank_logo_ms_ad);
            img_more = view.findViewById(R.id.img_more);
            img_less = view.findViewById(R.id.img_less);

            // "More" shows the nested list and swaps the icons so only img_less is visible.
            // Neither listener changes GlobalVariable.txt_more_type, so the nested item count
            // stays as binding left it.
            img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    recyclerView_mini_statement_history.setVisibility(View.VISIBLE);
                    img_less.setVisibility(View.VISIBLE);
                    img_more.setVisibility(View.GONE);

                }
            });

            // "Less" hides the nested list and shows img_more again, which reverses the step
            // above.
            img_less.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    recyclerView_mini_statement_history.setVisibility(View.GONE);
                    img_less.setVisibility(View.GONE);
                    img_more.setVisibility(View.VISIBLE);

                }
            });

        }
    }


}
