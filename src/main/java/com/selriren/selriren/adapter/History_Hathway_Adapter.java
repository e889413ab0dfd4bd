/*
 * Shows a list of Hathway bill-payment history rows in a RecyclerView and drives receipt viewing,
 * sharing, printing and dispute raising from each row. Every bind also rebuilds adapter-wide
 * parallel arrays from the whole list, and the row click listeners read those arrays at the
 * holder's current adapter position. A receipt tap copies that row into shared str_ fields and
 * opens a full-screen receipt dialog. From the dialog, printing passes through Bluetooth checks on
 * the fragment, a confirmation dialog and a server check of the printer MAC address, and ends in a
 * background thread that writes a text receipt to the fragment's Bluetooth socket.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Hathway_Fragment;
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

public class History_Hathway_Adapter extends RecyclerView.Adapter<History_Hathway_Adapter.ViewHolder> {

    /**
     * The owning fragment supplies the dispute dialog, the Bluetooth adapter and socket, the
     * enable-Bluetooth request code and open_bluetooth, so it must stay attached while the receipt
     * dialog or a print is in progress.
     */
    History_Hathway_Fragment history_hathway_fragment;
    /**
     * Used to inflate rows, build dialogs and toasts, and also cast to Activity in
     * bluetooth_mac_check, so it must be an Activity instance for the print path to work.
     */
    Context mctx;
    Activity activity;
    /**
     * Held by reference, not copied: getItemCount and the per-bind array rebuild both read this
     * list directly.
     */
    private List<ContactModel> list;

    /**
     * Replaced with a new Dialog on every receipt tap; only the latest one is kept in this field.
     */
    Dialog dialog_hathway_billpay_receipt;

    LinearLayout lay_hathway_billpay_receipt_dialog_ad;
    /**
     * Views of the receipt dialog, looked up again each time it opens; the print and share
     * listeners act on whatever dialog was opened last.
     */
    TextView txt_amount_hathway_billpay_receipt_dialog_ad, txt_customer_name_hathway_billpay_receipt_dialog_ad, txt_k_number_hathway_billpay_receipt_dialog_ad, txt_board_name_hathway_billpay_receipt_dialog_ad,
            txt_agent_id_hathway_billpay_receipt_dialog_ad, txt_agent_name_hathway_billpay_receipt_dialog_ad, txt_transaction_id_hathway_billpay_receipt_dialog_ad, txt_bill_due_date_hathway_billpay_receipt_dialog_ad,
            txt_date_hathway_billpay_receipt_dialog_ad, txt_status_hathway_billpay_receipt_dialog_ad;
    Button btn_print_hathway_billpay_receipt_dialog_ad, btn_share_hathway_billpay_receipt_dialog_ad;
    ImageView img_bottom_view_hathway_billpay_receipt_dialog_ad;

    /**
     * Values of the row whose receipt was opened last; the dialog, the share action and the print
     * thread all read them, so opening another receipt before a print runs changes what gets
     * printed.
     */
    String str_srno = "";
    String str_customername_dialog = "";
    String str_k_number_dialog = "";
    String str_board_name_dialog = "";
    String str_amount_dialog = "";
    String str_transaction_id_dialog = "";
    String str_bill_due_date_dialog = "";
    String str_date_time_dialog = "";
    String str_status_dialog = "";

    /**
     * Parallel arrays indexed by adapter position, one entry per list row; they are null until the
     * first bind runs, and the click listeners depend on them.
     */
    String[] arr_srno, arr_customername_dialog, arr_k_number_dialog, arr_board_name_dialog, arr_amount_dialog, arr_transaction_id_dialog, arr_bill_due_date_dialog, arr_date_time_dialog, arr_status_dialog;


    public History_Hathway_Adapter(Context mctx, List<ContactModel> list, History_Hathway_Fragment history_hathway_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_hathway_fragment = history_hathway_fragment;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_hathway_list_single_item, null);
        // The holder gets the same list reference and context; click handling reads the adapter's
        // arrays rather than this list.
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            ContactModel contactModel = list.get(position);

            // Started on every bind, so rows also animate when they are recycled while scrolling.
            Animation anim_down_slow = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_hathway_list_ad.startAnimation(anim_down_slow);

            // Empty values clear the view's text, so a recycled holder shows nothing from an
            // earlier row. A null value throws and ends in the catch below, which leaves
            // the rest of this bind undone.
            if (!contactModel.getHathway_report_k_number().equalsIgnoreCase("")) {
                holder.txt_k_number_hathway_ad.setText(contactModel.getHathway_report_k_number());
            } else {
                holder.txt_k_number_hathway_ad.setText("");
            }
            if (!contactModel.getHathway_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_hathway_ad.setText("Transcation ID : " + contactModel.getHathway_report_txn_id());
            } else {
                holder.txt_txn_id_hathway_ad.setText("");
            }
            if (!contactModel.getHathway_report_board_name().equalsIgnoreCase("")) {
                holder.txt_board_name_hathway_ad.setText("Board Name : " + contactModel.getHathway_report_board_name());
            } else {
                holder.txt_board_name_hathway_ad.setText("");
            }
            if (!contactModel.getHathway_report_customer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_hathway_ad.setText("Customer Name : " + contactModel.getHathway_report_customer_name());
            } else {
                holder.txt_customer_name_hathway_ad.setText("");
            }
            if (!contactModel.getHathway_report_date().equalsIgnoreCase("")) {
                holder.txt_date_hathway_ad.setText("Date : " + contactModel.getHathway_report_date());
            } else {
                holder.txt_date_hathway_ad.setText("");
            }
            if (!contactModel.getHathway_report_bill_amount().equalsIgnoreCase("")) {
                holder.txt_total_Amount_hathway_ad.setText("₹ " + contactModel.getHathway_report_bill_amount() + " /-");
            } else {
                holder.txt_total_Amount_hathway_ad.setText("");
            }
            if (!contactModel.getHathway_report_status().equalsIgnoreCase("")) {
                holder.txt_status_hathway_ad.setText("Status : " + contactModel.getHathway_report_status());
            } else {
                holder.txt_status_hathway_ad.setText("");
            }
            // "0" shows the dispute button and "1" the disputed button; any other value leaves
            // both buttons as the recycled holder last had them.
            if (contactModel.getHathway_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_hathway_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_hathway_ad.setVisibility(View.GONE);
            } else if (contactModel.getHathway_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_hathway_ad.setVisibility(View.GONE);
                holder.btn_disputed_hathway_ad.setVisibility(View.VISIBLE);
            }

            // All arrays are rebuilt from the full list on each bind, costing one pass over n rows
            // per bind. Example: with 3 rows, binding row 0 alone already fills entries 0, 1 and
            // 2, so tapping row 2 finds its values.
            arr_srno = new String[list.size()];
            arr_customername_dialog = new String[list.size()];
            arr_k_number_dialog = new String[list.size()];
            arr_board_name_dialog = new String[list.size()];
            arr_amount_dialog = new String[list.size()];
            arr_transaction_id_dialog = new String[list.size()];
            arr_bill_due_date_dialog = new String[list.size()];
            arr_date_time_dialog = new String[list.size()];
            arr_status_dialog = new String[list.size()];

            // Copies each row's receipt fields in list order, so index i in every array belongs to
            // list.get(i).
            for (int i = 0; i < list.size(); i++) {
                ContactModel bean = list.get(i);

                arr_srno[i] = bean.getHathway_report_srno();
                arr_customername_dialog[i] = bean.getHathway_report_customer_name();
                arr_k_number_dialog[i] = bean.getHathway_report_k_number();
                arr_board_name_dialog[i] = bean.getHathway_report_board_name();
                arr_amount_dialog[i] = bean.getHathway_report_bill_amount();
                arr_transaction_id_dialog[i] = bean.getHathway_report_txn_id();
                arr_bill_due_date_dialog[i] = bean.getHathway_report_bill_due_date();
                arr_date_time_dialog[i] = bean.getHathway_report_date();
                arr_status_dialog[i] = bean.getHathway_report_status();
            }

        } catch (Exception e) {
            // Any exception in this bind, such as a null field, only shows a short toast. The row
            // stays partly filled, and if the failure comes before the rebuild, the arrays from
            // the previous bind stay in use.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the shared list, which is also the length the arrays are
        // rebuilt to.
        return list.size();
    }

    /**
     * Finds its row views once and registers the click listeners once; each listener resolves its
     * row at click time through getAdapterPosition, so a recycled holder acts on the row it
     * currently shows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_hathway_list_ad;
        TextView txt_k_number_hathway_ad, txt_txn_id_hathway_ad, txt_board_name_hathway_ad, txt_customer_name_hathway_ad, txt_date_hathway_ad,
                txt_total_Amount_hathway_ad, txt_status_hathway_ad;
        Button btn_dispute_hathway_ad, btn_disputed_hathway_ad;
        ImageView img_receipt_hathway_receipt_ad;


        public ViewHolder(View itemView, final Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_hathway_list_ad = itemView.findViewById(R.id.lay_hathway_list_ad);
            txt_k_number_hathway_ad = (TextView) itemView.findViewById(R.id.txt_k_number_hathway_ad);
            txt_total_Amount_hathway_ad = (TextView) itemView.findViewById(R.id.txt_total_Amount_hathway_ad);
            txt_txn_id_hathway_ad = (TextView) itemView.findViewById(R.id.txt_txn_id_hathway_ad);
            txt_board_name_hathway_ad = (TextView) itemView.findViewById(R.id.txt_board_name_hathway_ad);
            txt_customer_name_hathway_ad = (TextView) itemView.findViewById(R.id.txt_customer_name_hathway_ad);
            txt_date_hathway_ad = (TextView) itemView.findViewById(R.id.txt_date_hathway_ad);
            txt_status_hathway_ad = (TextView) itemView.findViewById(R.id.txt_status_hathway_ad);
            txt_total_Amount_hathway_ad = (TextView) itemView.findViewById(R.id.txt_total_Amount_hathway_ad);
            btn_dispute_hathway_ad = (Button) itemView.findViewById(R.id.btn_dispute_hathway_ad);
            btn_disputed_hathway_ad = (Button) itemView.findViewById(R.id.btn_disputed_hathway_ad);
            img_receipt_hathway_receipt_ad = (ImageView) itemView.findViewById(R.id.img_receipt_hathway_receipt_ad);

            img_receipt_hathway_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read at click time so the index matches the row shown now, then used to pick
                    // that row's values from the parallel arrays.
                    final int position = getAdapterPosition();

                    str_customername_dialog = arr_customername_dialog[position];
                    str_k_number_dialog = arr_k_number_dialog[position];
                    str_board_name_dialog = arr_board_name_dialog[position];
                    str_amount_dialog = arr_amount_dialog[position];
                    str_transaction_id_dialog = arr_transaction_id_dialog[position];
                    str_bill_due_date_dialog = arr_bill_due_date_dialog[position];
                    str_date_time_dialog = arr_date_time_dialog[position];
                    str_status_dialog = arr_status_dialog[position];

                    // The receipt dialog only opens once a printer MAC address has been stored
                    // globally; with an empty address the user just gets a toast, and viewing or
                    // sharing the receipt is not possible either.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_hathway_billpay_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            btn_dispute_hathway_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int position = getAdapterPosition();
                    // The row's serial number is the only value handed to the fragment, which
                    // builds and shows the dispute dialog itself.
                    str_srno = arr_srno[position];

                    history_hathway_fragment.dialog_raise_dispute(str_srno);

                }
            });

        }
    }


    public void recipit_hathway_billpay_Dialog_method() {

        // A new sheet-styled dialog each time, stretched to the full window and anchored at the
        // bottom; it can be dismissed with back or an outside tap.
        dialog_hathway_billpay_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_hathway_billpay_receipt.setContentView(R.layout.hathway_billpay_receipt_layout_ad_dialog);
        dialog_hathway_billpay_receipt.setCancelable(true);
        dialog_hathway_billpay_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_hathway_billpay_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_hathway_billpay_receipt.show();

        // Views are looked up only after setContentView and show, because the dialog's content
        // must exist before findViewById can return them.
        lay_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.lay_hathway_billpay_receipt_dialog_ad);
        txt_amount_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_amount_hathway_billpay_receipt_dialog_ad);
        txt_customer_name_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_customer_name_hathway_billpay_receipt_dialog_ad);
        txt_k_number_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_k_number_hathway_billpay_receipt_dialog_ad);
        txt_board_name_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_board_name_hathway_billpay_receipt_dialog_ad);
        txt_agent_id_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_agent_id_hathway_billpay_receipt_dialog_ad);
        txt_agent_name_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_agent_name_hathway_billpay_receipt_dialog_ad);
        txt_transaction_id_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_transaction_id_hathway_billpay_receipt_dialog_ad);
        txt_bill_due_date_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_bill_due_date_hathway_billpay_receipt_dialog_ad);
        txt_date_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_date_hathway_billpay_receipt_dialog_ad);
        txt_status_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.txt_status_hathway_billpay_receipt_dialog_ad);

        btn_print_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.btn_print_hathway_billpay_receipt_dialog_ad);
        btn_share_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.btn_share_hathway_billpay_receipt_dialog_ad);
        img_bottom_view_hathway_billpay_receipt_dialog_ad = dialog_hathway_billpay_receipt.findViewById(R.id.img_bottom_view_hathway_billpay_receipt_dialog_ad);
        // Glide draws the waves image into the bottom strip using the activity as its lifecycle
        // owner.
        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_hathway_billpay_receipt_dialog_ad);

        txt_amount_hathway_billpay_receipt_dialog_ad.setText("₹ " + str_amount_dialog);
        txt_customer_name_hathway_billpay_receipt_dialog_ad.setText(str_customername_dialog);
        txt_k_number_hathway_billpay_receipt_dialog_ad.setText(str_k_number_dialog);
        txt_board_name_hathway_billpay_receipt_dialog_ad.setText(str_board_name_dialog);
        // Agent ID and name come from global session values, not from the row, so every receipt
        // shows the current user.
        txt_agent_id_hathway_billpay_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_hathway_billpay_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_hathway_billpay_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_bill_due_date_hathway_billpay_receipt_dialog_ad.setText(str_bill_due_date_dialog);
        txt_date_hathway_billpay_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_hathway_billpay_receipt_dialog_ad.setText(str_status_dialog);

        // Reads back the text just set, so the share action below receives the same transaction ID
        // the dialog shows.
        str_transaction_id_dialog = txt_transaction_id_hathway_billpay_receipt_dialog_ad.getText().toString();

        btn_print_hathway_billpay_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: no adapter gives a toast; a disabled adapter asks the
                // system to enable it, with the result returned to the fragment under
                // REQUEST_ENABLE_BT; zero paired devices or a connected status of "No" opens the
                // fragment's Bluetooth screen; only otherwise is the user asked to confirm.
                if (history_hathway_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else if (!history_hathway_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    history_hathway_fragment.startActivityForResult(enableBtIntent, History_Hathway_Fragment.REQUEST_ENABLE_BT);
                } else if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                    history_hathway_fragment.open_bluetooth();
                } else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                    history_hathway_fragment.open_bluetooth();
                } else {
                    // Not cancelable, so the user must answer Yes or No. Yes starts the server
                    // check first and then dismisses, and the print itself happens later, when the
                    // response arrives.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to print this receipt")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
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
        });

        btn_share_hathway_billpay_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole receipt layout and the transaction ID to the shared helper,
                // together with the activity.
                GlobalVariable.OnClickShare(lay_hathway_billpay_receipt_dialog_ad, str_transaction_id_dialog, activity);
            }
        });

    }

    /**
     * Asks the server whether this member may print on the stored printer MAC, and prints only
     * when the first response object reports Success. Without a network it shows the offline toast
     * and sends nothing.
     */
    public void bluetooth_mac_check() {

        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // A borderless loader with a transparent window and an animated image; both the
            // success and the error listener dismiss it, so it never stays on screen after the
            // request ends.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // GET request whose query carries the member ID and the printer MAC, for example
            // checkprinterapi.aspx?memberid=<id>&printer=<mac>; the response is expected to be a
            // JSON array.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx" + "?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        // An empty array does nothing beyond closing the loader. Otherwise only
                        // the first object is read: Status "Success", in any letter case, prints,
                        // and any other status shows its Message in an error dialog.
                        if (response.length() > 0) {
                            JSONObject object = response.getJSONObject(0);

                            String status_respo = object.getString("Status");
                            String msg_respo = object.getString("Message");

                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_hathway();
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
                            }

                        }
                    } catch (JSONException e) {
                        // Missing Status or Message keys land here and are only logged, so the
                        // user sees no message.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and timeouts only close the loader; no message is shown and
                    // nothing is printed.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created for each check instead of sharing one.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Volley waits 60000 ms, then retries once with the timeout grown by 60000 × 1.0 to
            // 120000 ms, so the error listener can take about three minutes to run.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes to the Bluetooth socket on a new thread so the blocking write stays off the UI
     * thread. The receipt is plain text with one label per line, separated by dotted rules, and
     * reads the shared str_ fields when the thread runs, not when printing was requested.
     */
    public void print_receipt_hathway() {
        Thread t = new Thread() {
            public void run() {
                OutputStream os = null;
                try {
                    // Uses the socket the fragment opened earlier; if it is null or closed, the
                    // exception is swallowed below and nothing is printed or shown.
                    os = history_hathway_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "\n";
                    // The app name string is padded with spaces to sit roughly centered on the
                    // narrow receipt width that the 31-character rules imply.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "  " + "(Hathway Bill Pay Receipt)" + " \n";
                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         " + "Customer Copy" + "       " + "\n";
                    BILL = BILL + "..............................." + "\n";
                    // Unlike the dialog, the printed amount has no rupee sign, so the text stays
                    // ASCII apart from any row data.
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "K Number : " + str_k_number_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Board Name : " + str_board_name_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent ID : " + GlobalVariable.id + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Txn ID : " + str_transaction_id_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Bill Due Date : " + str_bill_due_date_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Bill Pay Date : " + str_date_time_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Status : " + str_status_dialog + "\n";
                    // Ends with extra blank lines after the last rule so the final line clears the
                    // printer.
                    BILL = BILL + "..............................." + "\n\n\n";

                    // Encoded with the platform default charset. The stream is left open, so the
                    // fragment's socket can be reused for later prints.
                    os.write(BILL.getBytes());
                } catch (Exception e) {

                }
            }
        };
        // Nothing waits for or reports on this thread; once started, a failed write has no visible
        // result.
        t.start();
    }

}
