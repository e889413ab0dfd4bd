/*
 * Shows a money-transfer history list in a RecyclerView, binding each ContactModel row to labelled
 * text, a coloured status, a receipt icon and dispute buttons. Each bind also rebuilds parallel
 * string arrays covering the whole list, and the row click handlers index those arrays by adapter
 * position. A dispute tap hands the row's serial number to the owning fragment. A receipt tap
 * fills the str_*_dialog fields and opens a full-screen dialog that can share the receipt or print
 * it. Printing walks through the fragment's Bluetooth adapter state and GlobalVariable flags, asks
 * for confirmation, and checks the printer MAC with the server. It then writes a plain-text
 * receipt to the fragment's Bluetooth socket on a background thread, using the str_*_dialog
 * fields, so the receipt opened last is the one printed.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_MoneyTransfer_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor stores the caller's list reference, so getItemCount reads the current size on
 * every call. Any change to that list becomes visible only after the caller notifies the adapter.
 */
public class MoneyTransferList_Adapter extends RecyclerView.Adapter<MoneyTransferList_Adapter.ViewHolder> {
    Context mctx;
    /**
     * The same reference is handed to every ViewHolder, but the holders read row data only through
     * the arr_* arrays.
     */
    private List<ContactModel> list;
    Activity activity;
    Button btn_print_dmt_ad_dialog, btn_share_dmt_ad_dialog;
    Dialog dialog_dmt_receipt;
    ImageView img_bottom_view_dmt_ad_dialog;
    LinearLayout lay_receipt_dmt_history_dialog;
    TextView txt_agent_name_dmt_ad_dialog, txt_beneficiary_name_dmt_ad_dialog, txt_surcharge_dmt_ad_dialog, txt_rrn_number_dmt_ad_dialog,
            txt_date_and_time_dmt_ad_dialog, txt_amount_dmt_ad_dialog, txt_total_amount_dmt_ad_dialog, txt_beneficiary_account_number_dmt_ad_dialog,
            txt_status_dmt_ad_dialog;
    /**
     * The owning fragment supplies dialog_raise_dispute, open_bluetooth, mBluetoothAdapter and
     * mBluetoothSocket. It also launches the Bluetooth enable request, so that result is delivered
     * to the fragment rather than to this adapter.
     */
    History_MoneyTransfer_Fragment history_moneyTransfer_fragment;
    /**
     * status, str_money_date and str_money_time are scratch values shared by every
     * onBindViewHolder call. str_srno keeps the serial number of the last row whose dispute button
     * was tapped.
     */
    String status = "", str_money_date = "", str_money_time = "", str_srno = "";
    /**
     * These hold the values of the receipt tapped most recently. bluetooth_mac_check's response
     * callback reads them later, after the dialog method's same-named parameters are out of scope.
     */
    String str_benificiary_name_dialog = "", str_Beneficaly_Account_No_dialog = "", str_rrn_number_dialog = "", str_date_dialog = "",
            str_time_dialog = "", str_Amount_dialog = "", str_TransferSurcharge_dialog = "", str_total_Amount_dialog = "", str_status_dialog = "",
            str_rrn_number_img_dmt_history_dialog="";
    /**
     * Parallel arrays in which index i always describes list.get(i) as it was at the most recent
     * bind.
     */
    String[] arr_benificiary_name, arr_Beneficaly_Account_No, arr_rrn_number, arr_date, arr_time, arr_Amount, arr_TransferSurcharge, arr_total_Amount,
            arr_status, arr_srno;

    public MoneyTransferList_Adapter(Context mctx, List<ContactModel> list, Activity activity, History_MoneyTransfer_Fragment history_moneyTransfer_fragment) {
        this.mctx = mctx;
        this.list = list;
        this.activity = activity;
        this.history_moneyTransfer_fragment = history_moneyTransfer_fragment;
        // A VmPolicy built from an empty Builder enables no checks, and it replaces any VM policy
        // already set for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Each holder finds its views once and registers its click listeners once. The listeners
     * resolve the row at tap time through getAdapterPosition, because a holder is reused for
     * different rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_money_transfer_list;
        TextView txt_benificiary_name, txt_Beneficaly_Account_No, txt_rrn_number, txt_date, txt_Amount, txt_TransferSurcharge, txt_total_Amount, txt_status;
        ImageView img_receipt_dmt_history_ad;
        Button btn_dispute_dmt, btn_disputed_dmt;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            lay_money_transfer_list = itemView.findViewById(R.id.lay_money_transfer_list);
            txt_benificiary_name = itemView.findViewById(R.id.txt_benificiary_name);
            txt_Beneficaly_Account_No = itemView.findViewById(R.id.txt_Beneficaly_Account_No);
            txt_rrn_number = itemView.findViewById(R.id.txt_rrn_number);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_Amount = itemView.findViewById(R.id.txt_Amount);
            txt_TransferSurcharge = itemView.findViewById(R.id.txt_TransferSurcharge);
            txt_total_Amount = itemView.findViewById(R.id.txt_total_Amount);
            txt_status = itemView.findViewById(R.id.txt_status);
            img_receipt_dmt_history_ad = itemView.findViewById(R.id.img_receipt_dmt_history_ad);
            btn_dispute_dmt = itemView.findViewById(R.id.btn_dispute_dmt);
            btn_disputed_dmt = itemView.findViewById(R.id.btn_disputed_dmt);

            img_receipt_dmt_history_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position indexes the arr_* arrays, which were sized from the list during
                    // binding. A row tapped after the list grew, but before any further bind,
                    // therefore has no entry in them.
                    int position = getAdapterPosition();
                    str_benificiary_name_dialog = arr_benificiary_name[position];
                    str_Beneficaly_Account_No_dialog = arr_Beneficaly_Account_No[position];
                    str_rrn_number_dialog = arr_rrn_number[position];
                    str_date_dialog = arr_date[position];
                    str_time_dialog = arr_time[position];
                    str_Amount_dialog = arr_Amount[position];
                    str_TransferSurcharge_dialog = arr_TransferSurcharge[position];
                    str_total_Amount_dialog = arr_total_Amount[position];
                    str_status_dialog = arr_status[position];
                    // The receipt dialog opens only when a printer MAC address is stored in
                    // GlobalVariable. If it is empty, the receipt values are still copied into the
                    // fields, but only a toast is shown.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_DMT_Dialog_method(str_benificiary_name_dialog, str_Beneficaly_Account_No_dialog, str_rrn_number_dialog, str_date_dialog,
                                str_time_dialog, str_Amount_dialog, str_TransferSurcharge_dialog, str_total_Amount_dialog, str_status_dialog);
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btn_dispute_dmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // str_srno is updated before the fragment call, so the adapter keeps the
                    // serial number of the last disputed row.
                    str_srno = arr_srno[position];
                    history_moneyTransfer_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }



    @Override
    public MoneyTransferList_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the root is null, the item's root layout_ attributes are not resolved against
        // the RecyclerView parent.
        View view = LayoutInflater.from(mctx).inflate(R.layout.money_transfer_list_single_item, null);
        return new MoneyTransferList_Adapter.ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(MoneyTransferList_Adapter.ViewHolder holder, int position) {
        try {
            // Any exception thrown while binding, such as a null getter result reaching
            // equalsIgnoreCase, jumps to the catch block. The views that were not yet set keep the
            // recycled holder's previous content.
            ContactModel contactModel = list.get(position);
            // The slide animation restarts on every bind, including when a row scrolls back into
            // view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_money_transfer_list.startAnimation(animation);
            // Text fields are set only when non-empty; because views are recycled, an empty value
            // clears whatever text the reused holder last showed.
            if (!contactModel.getMoney_Beneficiary_Name().equalsIgnoreCase("")) {
                holder.txt_benificiary_name.setText(contactModel.getMoney_Beneficiary_Name());
            } else {
                holder.txt_benificiary_name.setText("");
            }
            if (!contactModel.getMoney_Beneficaly_Account_No().equalsIgnoreCase("")) {
                holder.txt_Beneficaly_Account_No.setText("Beneficiary A/N : " + contactModel.getMoney_Beneficaly_Account_No());
            } else {
                holder.txt_Beneficaly_Account_No.setText("");
            }
            if (!contactModel.getMoney_Client_trans_id().equalsIgnoreCase("")) {
                holder.txt_rrn_number.setText("RRN No. : " + contactModel.getMoney_Client_trans_id());
            } else {
                holder.txt_rrn_number.setText("");
            }
            // str_money_date, str_money_time and status are adapter fields, not locals, so they
            // are cleared on every bind and a row whose value is empty shows blank.
            str_money_date = "";
            str_money_time = "";
            status = "";
            if (!contactModel.getMoney_Lastupdate().equalsIgnoreCase("")) {
                str_money_date = contactModel.getMoney_Lastupdate();
            }
            if (!contactModel.getMoney_Time().equalsIgnoreCase("")) {
                str_money_time = contactModel.getMoney_Time();
            }
            if (!contactModel.getMoney_Amount().equalsIgnoreCase("")) {
                holder.txt_Amount.setText("Amount : " + contactModel.getMoney_Amount());
            } else {
                holder.txt_Amount.setText("");
            }
            if (!contactModel.getMoney_TransferSurcharge().equalsIgnoreCase("")) {
                holder.txt_TransferSurcharge.setText("Transfer Surcharge : " + contactModel.getMoney_TransferSurcharge());
            } else {
                holder.txt_TransferSurcharge.setText("");
            }
            if (!contactModel.getMoney_Total_Amount().equalsIgnoreCase("")) {
                holder.txt_total_Amount.setText("₹ " + contactModel.getMoney_Total_Amount() + " /-");
            } else {
                holder.txt_total_Amount.setText("");
            }
            // An empty time still leaves the separator. For example, a date X with no time shows
            // "Date/Time : X / ".
            holder.txt_date.setText("Date/Time : " + str_money_date + " / " + str_money_time);

            if (!contactModel.getMoney_status().equalsIgnoreCase("")) {
                status = contactModel.getMoney_status();
            }
            // The match ignores case and falls through in order: Success shows the receipt icon in
            // green, and Pending or queued hide it in orange. Any other non-empty value, for
            // example "Refunded", is shown as "Status: Failed" in red with the icon hidden.
            if (!status.equalsIgnoreCase("")) {
                if (status.equalsIgnoreCase("Success")) {
                    holder.img_receipt_dmt_history_ad.setVisibility(View.VISIBLE);
                    holder.txt_status.setText("Status: Success");
                    holder.txt_status.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));
                } else if (status.equalsIgnoreCase("Pending")) {
                    holder.img_receipt_dmt_history_ad.setVisibility(View.GONE);
                    holder.txt_status.setText("Status: Pending");
                    holder.txt_status.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                } else if (status.equalsIgnoreCase("queued")) {
                    holder.img_receipt_dmt_history_ad.setVisibility(View.GONE);
                    holder.txt_status.setText("Status: Queued");
                    holder.txt_status.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                } else {
                    holder.img_receipt_dmt_history_ad.setVisibility(View.GONE);
                    holder.txt_status.setText("Status: Failed");
                    holder.txt_status.setTextColor(ContextCompat.getColor(mctx, R.color.red_1));
                }
            } else {
                holder.img_receipt_dmt_history_ad.setVisibility(View.GONE);
                holder.txt_status.setText("");
            }
            // Only "0" and "1" change the buttons. Any other value leaves the visibility that the
            // layout or the holder's previous bind had set.
            if (contactModel.getMoney_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_dmt.setVisibility(View.VISIBLE);
                holder.btn_disputed_dmt.setVisibility(View.GONE);
            } else if (contactModel.getMoney_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_dmt.setVisibility(View.GONE);
                holder.btn_disputed_dmt.setVisibility(View.VISIBLE);
            }

            // Every bind reallocates all ten arrays and refills them from the entire list, not
            // just this row. Binding n rows therefore copies the list n times, and the last bind
            // decides what the click handlers read.
            arr_benificiary_name = new String[list.size()];
            arr_Beneficaly_Account_No = new String[list.size()];
            arr_rrn_number = new String[list.size()];
            arr_date = new String[list.size()];
            arr_time = new String[list.size()];
            arr_Amount = new String[list.size()];
            arr_TransferSurcharge = new String[list.size()];
            arr_total_Amount = new String[list.size()];
            arr_status = new String[list.size()];
            arr_srno = new String[list.size()];

            // The arrays store the raw getter values, without the labels and empty-value handling
            // used for the row text.
            for (int i = 0; i < list.size(); i++) {
                ContactModel contactModel1 = list.get(i);
                arr_benificiary_name[i] = contactModel1.getMoney_Beneficiary_Name();
                arr_Beneficaly_Account_No[i] = contactModel1.getMoney_Beneficaly_Account_No();
                arr_rrn_number[i] = contactModel1.getMoney_Client_trans_id();
                arr_date[i] = contactModel1.getMoney_Lastupdate();
                arr_time[i] = contactModel1.getMoney_Time();
                arr_Amount[i] = contactModel1.getMoney_Amount();
                arr_TransferSurcharge[i] = contactModel1.getMoney_TransferSurcharge();
                arr_total_Amount[i] = contactModel1.getMoney_Total_Amount();
                arr_status[i] = contactModel1.getMoney_status();
                arr_srno[i] = contactModel1.getMoney_srno();
            }
        } catch (Exception e) {
            // The toast goes through the application context, so it does not depend on the item
            // view still being attached.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so callers must pass a non-null list.
        return list.size();
    }

    /**
     * Each call builds a new Dialog and reassigns the adapter's dialog view fields to it. The
     * parameters shadow the same-named str_*_dialog fields, which the caller has already filled
     * with the same values.
     */
    public void recipit_DMT_Dialog_method(String str_benificiary_name_dialog, String str_Beneficaly_Account_No_dialog, String str_rrn_number_dialog,
                                          String str_date_dialog, String str_time_dialog, String str_Amount_dialog, String str_TransferSurcharge_dialog,
                                          String str_total_Amount_dialog, String str_status_dialog) {
        // MATCH_PARENT on both axes plus bottom gravity makes the sheet cover the window and
        // anchor at the bottom.
        dialog_dmt_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_dmt_receipt.setContentView(R.layout.dmt_receipt_layout_ad_dialog);
        dialog_dmt_receipt.setCancelable(true);
        dialog_dmt_receipt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_dmt_receipt.getWindow().setGravity(Gravity.BOTTOM);
        // The views are looked up after show(). setContentView has already inflated them, so
        // findViewById succeeds either way.
        dialog_dmt_receipt.show();

        lay_receipt_dmt_history_dialog = dialog_dmt_receipt.findViewById(R.id.lay_receipt_dmt_history_dialog);
        txt_total_amount_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_total_amount_dmt_ad_dialog);
        txt_beneficiary_name_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_beneficiary_name_dmt_ad_dialog);
        txt_beneficiary_account_number_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_beneficiary_account_number_dmt_ad_dialog);
        txt_agent_name_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_agent_name_dmt_ad_dialog);
        txt_rrn_number_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_rrn_number_dmt_ad_dialog);
        txt_amount_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_amount_dmt_ad_dialog);
        txt_surcharge_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_surcharge_dmt_ad_dialog);
        txt_date_and_time_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_date_and_time_dmt_ad_dialog);
        txt_status_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.txt_status_dmt_ad_dialog);
        btn_print_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.btn_print_dmt_ad_dialog);
        btn_share_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.btn_share_dmt_ad_dialog);
        img_bottom_view_dmt_ad_dialog = dialog_dmt_receipt.findViewById(R.id.img_bottom_view_dmt_ad_dialog);

        // Glide.with(activity) ties the image load to the activity lifecycle rather than to the
        // dialog.
        Glide.with(activity)
                .load(R.drawable.waves)
                .into(img_bottom_view_dmt_ad_dialog);

        txt_total_amount_dmt_ad_dialog.setText("₹ " + str_total_Amount_dialog);
        txt_beneficiary_name_dmt_ad_dialog.setText(str_benificiary_name_dialog);
        txt_beneficiary_account_number_dmt_ad_dialog.setText(str_Beneficaly_Account_No_dialog);
        // The agent name comes from GlobalVariable, not from the row, so every receipt shows the
        // current user.
        txt_agent_name_dmt_ad_dialog.setText(GlobalVariable.name);
        txt_rrn_number_dmt_ad_dialog.setText(str_rrn_number_dialog);
        txt_amount_dmt_ad_dialog.setText("₹ " + str_Amount_dialog);
        txt_surcharge_dmt_ad_dialog.setText("₹ " + str_TransferSurcharge_dialog);
        txt_date_and_time_dmt_ad_dialog.setText(str_date_dialog + "/" + str_time_dialog);
        txt_status_dmt_ad_dialog.setText(str_status_dialog);
        // Green is applied regardless of status, since the receipt icon that opens this dialog is
        // visible only for Success rows.
        txt_status_dmt_ad_dialog.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));
        // The RRN is read back from the TextView and passed to OnClickShare together with the
        // receipt layout.
        str_rrn_number_img_dmt_history_dialog = txt_rrn_number_dmt_ad_dialog.getText().toString();

        // The checks run in order: no adapter shows a toast, and a disabled adapter requests
        // enabling through the fragment. Zero paired devices or a "No" connection status opens the
        // fragment's Bluetooth screen. Only after all these pass does a confirmation appear, whose
        // Yes button verifies the printer with the server.
        btn_print_dmt_ad_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history_moneyTransfer_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else if (!history_moneyTransfer_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The request goes through the fragment so that its onActivityResult receives
                    // REQUEST_ENABLE_BT. This tap prints nothing, so the user must press Print
                    // again after enabling.
                    history_moneyTransfer_fragment.startActivityForResult(enableBtIntent, History_MoneyTransfer_Fragment.REQUEST_ENABLE_BT);
                } else {
                    // The paired count and connection status are strings compared to "0" and "No".
                    // Any other value, including an empty string, counts as paired or connected.
                    if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                        history_moneyTransfer_fragment.open_bluetooth();
                    } else {
                        if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                            history_moneyTransfer_fragment.open_bluetooth();
                        } else {
                            new iOSDialogBuilder(mctx)
                                    .setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to print this receipt")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // The server check starts before the dialog closes. It
                                            // is asynchronous, so printing happens later in its
                                            // response callback.
                                            bluetooth_mac_check();
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeListener("No", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().show();
                        }
                    }
                }
            }
        });

        btn_share_dmt_ad_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does not check the receipt status or the printer, so it works whenever
                // the dialog is open.
                GlobalVariable.OnClickShare(lay_receipt_dmt_history_dialog, str_rrn_number_img_dmt_history_dialog, activity);
            }
        });
    }


    /**
     * Sends the member id and the stored printer MAC to the server, and prints only if the first
     * array element has Status "Success" (case ignored). Otherwise that element's Message is shown
     * in an error dialog.
     */
    public void bluetooth_mac_check() {
        // The casts to Activity here and in the callback require mctx to be an Activity instance,
        // or they throw ClassCastException.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // The loader is indeterminate and not cancelable, so it stays until one of the two
            // Volley callbacks dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // The id and MAC are joined straight into the query string without URL encoding.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx" + "?" + "memberid=" + GlobalVariable.id + "&" + "printer=" + GlobalVariable.str_bluetooth_mac_address, null,  new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The loader is dismissed before parsing, so a parse failure still leaves the
                    // screen usable.
                    progressDialog.dismiss();
                    try {
                        // An empty array ends the flow silently: nothing is printed and nothing is
                        // shown.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            // getString throws JSONException when Status or Message is missing.
                            // The catch only logs it, so nothing is printed.
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");
                            if (status_respo.equalsIgnoreCase("Success")) {
                                // The adapter fields are used here because the callback runs after
                                // recipit_DMT_Dialog_method has returned. A receipt opened in
                                // between would replace these values.
                                print_receipt_dmt(str_benificiary_name_dialog, str_Beneficaly_Account_No_dialog, str_rrn_number_dialog, str_date_dialog, str_time_dialog,
                                        str_Amount_dialog, str_TransferSurcharge_dialog, str_total_Amount_dialog, str_status_dialog);
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and timeout errors only dismiss the loader. No message reaches the
                    // user.
                    progressDialog.dismiss();
                }
            });
            // A new queue is created and started on each check instead of sharing one across
            // calls.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // A 60 s initial timeout with one retry and backoff multiplier 1 allows at most two
            // attempts. Volley grows the timeout to 120 s for the second attempt.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats a fixed-width text receipt and writes it to the fragment's already-connected
     * Bluetooth socket. It assumes that socket is open, since this method does not connect it.
     */
    public void print_receipt_dmt(String str_benificiary_name_dialog, String str_Beneficaly_Account_No_dialog, String str_rrn_number_dialog, String str_date_dialog,
                                  String str_time_dialog, String str_Amount_dialog, String str_TransferSurcharge_dialog, String str_total_Amount_dialog, String str_status_dialog) {
        // The socket write runs off the main thread because Bluetooth stream writes block. Callers
        // return immediately, with no signal of success or failure.
        Thread t = new Thread() {
            public void run() {
                try {
                    // The stream belongs to the fragment's socket and is not closed here, so the
                    // same connection can serve later prints.
                    OutputStream os = history_moneyTransfer_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "";
                    BILL = "\n";
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "    (Money Transfer Receipt)    " + "\n";
                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         Customer Copy       " + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Beneficiary Name : " + str_benificiary_name_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Beneficiary A/C : " + str_Beneficaly_Account_No_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "RRn No. : " + str_rrn_number_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    // The printed "Amount" is the total amount. The base amount and surcharge
                    // shown in the dialog do not appear on paper.
                    BILL = BILL + "Amount : " + str_total_Amount_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Date&Time : " + str_date_dialog + "/" + str_time_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Status : " + str_status_dialog + "\n";
                    // The trailing blank lines feed the paper past the print head so the receipt
                    // can be torn off.
                    BILL = BILL + "..............................." + "\n\n\n";
                    // getBytes() uses the platform default charset, and the whole receipt goes out
                    // in a single write.
                    os.write(BILL.getBytes());
                } catch (Exception e) {
                }
            }
        };
        t.start();
    }
}
