/*
 * Shows a history list of subscription payments in a RecyclerView and lets each row open a receipt
 * dialog, raise a dispute, share the receipt or print it on a Bluetooth printer. Binding a row
 * also copies every item of the list into parallel field arrays. A tap on a row's receipt icon
 * copies that row's values into the str_ fields, and the dialog, the share action and the
 * background print thread all read from those fields. Printing runs in a fixed order: Bluetooth
 * state checks through the fragment, a confirmation dialog, a server check of the member id and
 * printer MAC address, and then, only on a Success status, a write of a text receipt to the
 * fragment's Bluetooth socket. Dispute taps are handed to the fragment with the row's serial
 * number.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Subscription_Fragment;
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
 * Adapter over a list of ContactModel items. It holds view references for one receipt dialog at a
 * time, so the dialog fields below are overwritten each time a receipt opens.
 */
public class History_Subscription_Adapter extends RecyclerView.Adapter<History_Subscription_Adapter.ViewHolder> {
    Context mctx;
    /**
     * Backing list shared with the view holders; the adapter reads it but never adds or removes
     * items itself.
     */
    private List<ContactModel> list;
    /**
     * Fragment that owns the Bluetooth adapter and socket, the enable-request code, and the
     * dispute and Bluetooth screens this adapter calls into.
     */
    History_Subscription_Fragment history_subscription_fragment;

    /**
     * Values of the row whose receipt was opened most recently. They start empty, are set in the
     * receipt icon's click handler, and are read by the dialog, the share button and the print
     * thread.
     */
    String str_srno="", str_customername_dialog="", str_field_name_1_dialog="", str_field_name_2_dialog="", str_field_name_3_dialog="", str_field_name_4_dialog="",  str_field_value_1_dialog="", str_field_value_2_dialog="", str_field_value_3_dialog="", str_field_value_4_dialog="", str_amount_dialog="", str_transaction_id_dialog="", str_biller_name_dialog="", str_date_time_dialog="", str_status_dialog="";

    /**
     * Parallel arrays with one slot per list item, indexed by adapter position. They are rebuilt
     * from the whole list on every bind so that click handlers can look up a row by its position.
     */
    String arr_srno[], arr_customername_dialog[], arr_field_name_1_dialog[], arr_field_name_2_dialog[], arr_field_name_3_dialog[], arr_field_name_4_dialog[],  arr_field_value_1_dialog[], arr_field_value_2_dialog[], arr_field_value_3_dialog[], arr_field_value_4_dialog[], arr_amount_dialog[], arr_transaction_id_dialog[], arr_biller_name_dialog[], arr_date_time_dialog[], arr_status_dialog[];

    /**
     * Activity used for Glide loads, the loader dialog and sharing; mctx is also cast to Activity
     * elsewhere in this class.
     */
    Activity activity;

    /**
     * Views of the receipt dialog, looked up again each time recipit_subscription_Dialog_method
     * builds a new dialog.
     */
    Dialog dialog_subscription_receipt;
    LinearLayout lay_subscription_receipt_dialog_ad, lay_field_1_subscription_receipt_ad, lay_field_2_subscription_receipt_ad,lay_field_3_subscription_receipt_ad, lay_field_4_subscription_receipt_ad;
    TextView txt_amount_subscription_receipt_dialog_ad, txt_customer_name_subscription_receipt_dialog_ad, txt_field_name_1_subscription_receipt_dialog_ad, txt_field_value_1_subscription_receipt_dialog_ad, txt_field_name_2_subscription_receipt_dialog_ad, txt_field_value_2_subscription_receipt_dialog_ad, txt_field_name_3_subscription_receipt_dialog_ad, txt_field_value_3_subscription_receipt_dialog_ad, txt_field_name_4_subscription_receipt_dialog_ad, txt_field_value_4_subscription_receipt_dialog_ad, txt_agent_id_subscription_receipt_dialog_ad, txt_agent_name_subscription_receipt_dialog_ad, txt_transaction_id_subscription_receipt_dialog_ad, txt_biller_name_subscription_receipt_dialog_ad, txt_date_subscription_receipt_dialog_ad, txt_status_subscription_receipt_dialog_ad;
    Button btn_print_subscription_receipt_dialog_ad, btn_share_subscription_receipt_dialog_ad;
    ImageView img_bottom_view_subscription_receipt_dialog_ad;

    /**
     * mctx must be an Activity context, because bluetooth_mac_check casts it to Activity.
     */
    public History_Subscription_Adapter(Context mctx, List<ContactModel> list, History_Subscription_Fragment history_subscription_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_subscription_fragment = history_subscription_fragment;
        this.activity=activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the XML layout parameters of the item's root are not
        // applied. The holder gets the same list the adapter uses.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_subscription_list_single_item, null);
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        try {
            // Each bind replays the slow slide-down animation on the row, so a row animates again
            // whenever it is rebound.
            final ContactModel contactModel = list.get(position);
            Animation animation1 = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_subscription_list_ad.startAnimation(animation1);

            // Each label is set only when its value is non-empty; for an empty value the TextView
            // is left unchanged.
            if (!contactModel.getSubscription_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_subscription_ad.setText("Amount : " + " \u20B9 " + contactModel.getSubscription_report_amount() + " /-");
            }

            if (!contactModel.getSubscription_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_subscription_ad.setText("Transcation ID : " + contactModel.getSubscription_report_txn_id());
            }

            if (!contactModel.getSubscription_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_subscription_ad.setText("Customer Name : " + contactModel.getSubscription_report_coustomer_name());
            }

            if (!contactModel.getSubscription_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_subscription_ad.setText("Biller Name : " + contactModel.getSubscription_report_biller_name());
            }

            // An extra field row is shown only when both its name and its value are non-empty. The
            // view is hidden otherwise.
            if (!contactModel.getSubscription_report_field_name_1().equalsIgnoreCase("") && !contactModel.getSubscription_report_field_value_1().equalsIgnoreCase("")) {
                holder.txt_field_1_subscription_ad.setVisibility(View.VISIBLE);
                holder.txt_field_1_subscription_ad.setText(contactModel.getSubscription_report_field_name_1() + " : " + contactModel.getSubscription_report_field_value_1());
            } else {
                holder.txt_field_1_subscription_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getSubscription_report_field_name_2().equalsIgnoreCase("") && !contactModel.getSubscription_report_field_value_2().equalsIgnoreCase("")) {
                holder.txt_field_2_subscription_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_subscription_ad.setText(contactModel.getSubscription_report_field_name_2() + " : " + contactModel.getSubscription_report_field_value_2());
            } else {
                holder.txt_field_2_subscription_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getSubscription_report_field_name_3().equalsIgnoreCase("") && !contactModel.getSubscription_report_field_value_3().equalsIgnoreCase("")) {
                holder.txt_field_3_subscription_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_subscription_ad.setText(contactModel.getSubscription_report_field_name_3() + " : " + contactModel.getSubscription_report_field_value_3());
            } else {
                holder.txt_field_3_subscription_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getSubscription_report_field_name_4().equalsIgnoreCase("") && !contactModel.getSubscription_report_field_value_4().equalsIgnoreCase("")) {
                holder.txt_field_4_subscription_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_subscription_ad.setText(contactModel.getSubscription_report_field_name_4() + " : " + contactModel.getSubscription_report_field_value_4());
            } else {
                holder.txt_field_4_subscription_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getSubscription_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_subscription_ad.setText("Date/Time : " + contactModel.getSubscription_report_date_time());
            }

            if (!contactModel.getSubscription_report_status().equalsIgnoreCase("")) {
                holder.txt_status_subscription_ad.setText("Status : " + contactModel.getSubscription_report_status());
            }

            // The dispute status picks which button shows: "0" shows the dispute button, "1" shows
            // the disputed marker, and any other value leaves both buttons as they were.
            if (contactModel.getSubscription_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_subscription_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_subscription_ad.setVisibility(View.GONE);
            } else if (contactModel.getSubscription_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_subscription_ad.setVisibility(View.GONE);
                holder.btn_disputed_subscription_ad.setVisibility(View.VISIBLE);
            }

            // The arrays are sized from the whole list and refilled for all items on each bind,
            // not just for this row. For example, with 20 items, binding one row fills 15 arrays
            // of 20 slots each.
            arr_srno = new String[list.size()];
            arr_customername_dialog = new String[list.size()];
            arr_field_name_1_dialog = new String[list.size()];
            arr_field_name_2_dialog = new String[list.size()];
            arr_field_name_3_dialog = new String[list.size()];
            arr_field_name_4_dialog = new String[list.size()];

            arr_field_value_1_dialog = new String[list.size()];
            arr_field_value_2_dialog = new String[list.size()];
            arr_field_value_3_dialog = new String[list.size()];
            arr_field_value_4_dialog = new String[list.size()];
            arr_amount_dialog = new String[list.size()];
            arr_transaction_id_dialog = new String[list.size()];
            arr_biller_name_dialog = new String[list.size()];
            arr_date_time_dialog = new String[list.size()];
            arr_status_dialog = new String[list.size()];

            // Slot i holds item i's values, which matches the adapter positions the click handlers
            // use to index these arrays.
            for (int i = 0; i < list.size(); i++) {
                ContactModel contactModel1 = list.get(i);

                arr_srno[i] = contactModel1.getSubscription_report_srno();
                arr_customername_dialog[i] = contactModel1.getSubscription_report_coustomer_name();
                arr_field_name_1_dialog[i] = contactModel1.getSubscription_report_field_name_1();
                arr_field_name_2_dialog[i] = contactModel1.getSubscription_report_field_name_2();
                arr_field_name_3_dialog[i] = contactModel1.getSubscription_report_field_name_3();
                arr_field_name_4_dialog[i] = contactModel1.getSubscription_report_field_name_4();
                arr_field_value_1_dialog[i] = contactModel1.getSubscription_report_field_value_1();
                arr_field_value_2_dialog[i] = contactModel1.getSubscription_report_field_value_2();
                arr_field_value_3_dialog[i] = contactModel1.getSubscription_report_field_value_3();
                arr_field_value_4_dialog[i] = contactModel1.getSubscription_report_field_value_4();
                arr_amount_dialog[i] = contactModel1.getSubscription_report_amount();
                arr_transaction_id_dialog[i] = contactModel1.getSubscription_report_txn_id();
                arr_biller_name_dialog[i] = contactModel1.getSubscription_report_biller_name();
                arr_date_time_dialog[i] = contactModel1.getSubscription_report_date_time();
                arr_status_dialog[i] = contactModel1.getSubscription_report_status();
            }

        } catch (Exception ex) {
            // Any exception while binding stops the bind at that point and shows a short AD_Error
            // toast. One example is a getter returning null and then having equalsIgnoreCase
            // called on it.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static inner holder, so its click handlers read and write the adapter's arrays and str_
     * fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;

        RelativeLayout lay_subscription_list_ad;
        TextView txt_amount_subscription_ad, txt_txn_id_subscription_ad, txt_customer_name_subscription_ad, txt_biller_name_subscription_ad, txt_field_1_subscription_ad, txt_field_2_subscription_ad, txt_field_3_subscription_ad, txt_field_4_subscription_ad, txt_date_time_subscription_ad, txt_status_subscription_ad;
        ImageView img_receipt_subscription_receipt_ad;
        Button btn_dispute_subscription_ad, btn_disputed_subscription_ad;

        /**
         * Looks up the row views once per holder and wires the receipt and dispute taps. The
         * listeners find their row at tap time through getAdapterPosition, not when the holder is
         * created.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_subscription_list_ad=itemView.findViewById(R.id.lay_subscription_list_ad);
            txt_amount_subscription_ad = itemView.findViewById(R.id.txt_amount_subscription_ad);
            txt_txn_id_subscription_ad = itemView.findViewById(R.id.txt_txn_id_subscription_ad);
            txt_customer_name_subscription_ad = itemView.findViewById(R.id.txt_customer_name_subscription_ad);
            txt_biller_name_subscription_ad = itemView.findViewById(R.id.txt_biller_name_subscription_ad);
            txt_field_1_subscription_ad = itemView.findViewById(R.id.txt_field_1_subscription_ad);
            txt_field_2_subscription_ad = itemView.findViewById(R.id.txt_field_2_subscription_ad);
            txt_field_3_subscription_ad = itemView.findViewById(R.id.txt_field_3_subscription_ad);
            txt_field_4_subscription_ad = itemView.findViewById(R.id.txt_field_4_subscription_ad);
            txt_date_time_subscription_ad = itemView.findViewById(R.id.txt_date_time_subscription_ad);
            txt_status_subscription_ad = itemView.findViewById(R.id.txt_status_subscription_ad);

            btn_dispute_subscription_ad = itemView.findViewById(R.id.btn_dispute_subscription_ad);
            btn_disputed_subscription_ad = itemView.findViewById(R.id.btn_disputed_subscription_ad);
            img_receipt_subscription_receipt_ad = itemView.findViewById(R.id.img_receipt_subscription_receipt_ad);

            img_receipt_subscription_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time because a holder is reused for different
                    // rows; it indexes the arrays that binding filled.
                    int position = getAdapterPosition();
                    // Copying into the str_ fields fixes the values that the dialog, share and
                    // print steps use until another receipt is opened.
                    str_customername_dialog=arr_customername_dialog[position];
                    str_field_name_1_dialog=arr_field_name_1_dialog[position];
                    str_field_name_2_dialog=arr_field_name_2_dialog[position];
                    str_field_name_3_dialog=arr_field_name_3_dialog[position];
                    str_field_name_4_dialog=arr_field_name_4_dialog[position];
                    str_field_value_1_dialog=arr_field_value_1_dialog[position];
                    str_field_value_2_dialog=arr_field_value_2_dialog[position];
                    str_field_value_3_dialog=arr_field_value_3_dialog[position];
                    str_field_value_4_dialog=arr_field_value_4_dialog[position];
                    str_amount_dialog=arr_amount_dialog[position];
                    str_transaction_id_dialog=arr_transaction_id_dialog[position];
                    str_biller_name_dialog=arr_biller_name_dialog[position];
                    str_date_time_dialog=arr_date_time_dialog[position];
                    str_status_dialog=arr_status_dialog[position];

                    // A saved printer MAC address is required before the receipt dialog opens;
                    // when it is empty, the tap only shows a toast.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_subscription_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btn_dispute_subscription_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The row's serial number is kept in str_srno and passed to the fragment,
                    // which shows the dispute dialog.
                    str_srno=arr_srno[position];

                    history_subscription_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }

    /**
     * Builds and shows a full-screen, bottom-aligned receipt dialog from the str_ fields and wires
     * its print and share buttons. Each call creates a new Dialog and reassigns all the dialog
     * view fields.
     */
    public void recipit_subscription_Dialog_method() {
        dialog_subscription_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_subscription_receipt.setContentView(R.layout.subscription_receipt_layout_ad_dialog);
        dialog_subscription_receipt.setCancelable(true);
        dialog_subscription_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_subscription_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_subscription_receipt.show();

        // Views are looked up after show() from the content view set above.
        lay_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.lay_subscription_receipt_dialog_ad);
        lay_field_1_subscription_receipt_ad=dialog_subscription_receipt.findViewById(R.id.lay_field_1_subscription_receipt_ad);
        lay_field_2_subscription_receipt_ad=dialog_subscription_receipt.findViewById(R.id.lay_field_2_subscription_receipt_ad);
        lay_field_3_subscription_receipt_ad=dialog_subscription_receipt.findViewById(R.id.lay_field_3_subscription_receipt_ad);
        lay_field_4_subscription_receipt_ad=dialog_subscription_receipt.findViewById(R.id.lay_field_4_subscription_receipt_ad);

        txt_amount_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_amount_subscription_receipt_dialog_ad);
        txt_customer_name_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_customer_name_subscription_receipt_dialog_ad);
        txt_field_name_1_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_name_1_subscription_receipt_dialog_ad);
        txt_field_value_1_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_value_1_subscription_receipt_dialog_ad);
        txt_field_name_2_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_name_2_subscription_receipt_dialog_ad);
        txt_field_value_2_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_value_2_subscription_receipt_dialog_ad);
        txt_field_name_3_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_name_3_subscription_receipt_dialog_ad);
        txt_field_value_3_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_value_3_subscription_receipt_dialog_ad);
        txt_field_name_4_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_name_4_subscription_receipt_dialog_ad);
        txt_field_value_4_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_field_value_4_subscription_receipt_dialog_ad);
        txt_agent_id_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_agent_id_subscription_receipt_dialog_ad);
        txt_agent_name_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_agent_name_subscription_receipt_dialog_ad);
        txt_transaction_id_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_transaction_id_subscription_receipt_dialog_ad);
        txt_biller_name_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_biller_name_subscription_receipt_dialog_ad);
        txt_date_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_date_subscription_receipt_dialog_ad);
        txt_status_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.txt_status_subscription_receipt_dialog_ad);

        btn_print_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.btn_print_subscription_receipt_dialog_ad);
        btn_share_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.btn_share_subscription_receipt_dialog_ad);

        img_bottom_view_subscription_receipt_dialog_ad=dialog_subscription_receipt.findViewById(R.id.img_bottom_view_subscription_receipt_dialog_ad);

        // Glide loads the decorative image through the Activity, so the load is tied to that
        // Activity's lifecycle.
        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_subscription_receipt_dialog_ad);

        txt_amount_subscription_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);
        txt_customer_name_subscription_receipt_dialog_ad.setText(str_customername_dialog);

        // Each extra field block is made visible only when its name is non-empty, and its value is
        // shown even if it is empty. Nothing here hides a block whose name is empty, so that block
        // keeps the visibility declared in the layout.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_subscription_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_subscription_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_subscription_receipt_dialog_ad.setText(str_field_value_1_dialog );
        }

        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_subscription_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_subscription_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_subscription_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }

        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_subscription_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_subscription_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_subscription_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }

        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_subscription_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_subscription_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_subscription_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // The agent id and name come from GlobalVariable, not from the row.
        txt_agent_id_subscription_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_subscription_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_subscription_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_subscription_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_subscription_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_subscription_receipt_dialog_ad.setText(str_status_dialog);

        // Reading the transaction id back from its TextView leaves the field holding the text
        // shown in the dialog; share and print both use this field.
        str_transaction_id_dialog = txt_transaction_id_subscription_receipt_dialog_ad.getText().toString();

        // Printing checks Bluetooth through the fragment in order. No adapter shows a toast, a
        // disabled adapter asks the user to enable it, and zero paired devices or a "No"
        // connection status opens the fragment's Bluetooth screen. Only a connected device leads
        // to the confirmation.
        btn_print_subscription_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history_subscription_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {
                    if (!history_subscription_fragment.mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The result of this request returns to the fragment under
                        // REQUEST_ENABLE_BT, not to this adapter.
                        history_subscription_fragment.startActivityForResult(enableBtIntent, History_Subscription_Fragment.REQUEST_ENABLE_BT);
                    } else {
                        // The paired-device count and the connection status are strings kept in
                        // GlobalVariable and compared case-insensitively.
                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            history_subscription_fragment.open_bluetooth();
                        } else {
                            if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                                history_subscription_fragment.open_bluetooth();
                            } else {
                                // Non-cancelable confirmation: Yes starts the server printer
                                // check, and No only closes the dialog.
                                new iOSDialogBuilder(mctx)
                                        .setTitle("Confirmation !!!")
                                        .setSubtitle("\nDo you want to print this receipt")
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                // The check's network call is asynchronous, so the
                                                // confirmation closes right away while the request
                                                // runs.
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
            }
        });

        // Share passes the whole receipt layout, the transaction id and the Activity to
        // GlobalVariable.OnClickShare.
        btn_share_subscription_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariable.OnClickShare(lay_subscription_receipt_dialog_ad, str_transaction_id_dialog, activity);
            }
        });
    }

    /**
     * Asks the server whether this member's printer MAC address is accepted, and prints only on a
     * Success status. With no network it shows the offline text and sends nothing.
     */
    public void bluetooth_mac_check() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mctx))) {
            // Indeterminate loader with a custom layout and a transparent background. Both the
            // success callback and the error callback dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // GET to the printer-check endpoint under ServerUtils.Base_url_Api, with the member id
            // and MAC address appended directly as query values.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        // Only the first object of the array is read. An empty array does nothing
                        // beyond closing the loader, and a missing Status or Message key throws a
                        // JSONException whose stack trace is printed.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // The status is compared case-insensitively, so "success" also prints.
                            // Any other status shows the server's message in an error dialog.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_subscription();
                            } else {
                                GlobalVariable.AwesomeErrorDialog(((Activity) mctx), msg_respo);
                            }
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A network or server error only closes the loader and shows no message.
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            // A new RequestQueue is created with mctx for each check.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // The policy sets a 60000 ms timeout, one retry and a backoff multiplier of 1. Volley
            // grows the timeout by itself times the multiplier, so the retry waits up to 120000
            // ms, or up to 180 seconds across both attempts.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
            jsonArrayRequest.setRetryPolicy(policy);
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a plain-text receipt from the str_ fields and GlobalVariable and writes it to the
     * fragment's Bluetooth socket. The write runs on a new thread, so this blocking I/O stays off
     * the UI thread.
     */
    public void print_receipt_subscription() {
        final Thread t = new Thread() {
            public void run() {
                try {
                    // The fragment must already have connected mBluetoothSocket; this thread
                    // neither opens nor closes the socket or its stream.
                    OutputStream os = history_subscription_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "";

                    // The receipt is a header, a "Customer Copy" line, then one line per value,
                    // each followed by a rule line.
                    BILL = BILL + "\n";
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "    (Subscription Receipt) " + "\n";
                    BILL = BILL + "-------------------------------" + "\n";

                    BILL = BILL + "         Customer Copy       \n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";

                    // Extra fields are printed only when their name is non-empty, the same rule
                    // the dialog uses.
                    if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_1_dialog + " : " + str_field_value_1_dialog + "\n";
                        BILL = BILL + "..............................." + "\n";
                    }

                    if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_2_dialog + " : " + str_field_value_2_dialog + "\n";
                        BILL = BILL + "..............................." + "\n";
                    }

                    if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_3_dialog + " : " + str_field_value_3_dialog + "\n";
                        BILL = BILL + "..............................." + "\n";
                    }

                    if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_4_dialog + " : " + str_field_value_4_dialog + "\n";
                        BILL = BILL + "..............................." + "\n";
                    }

                    // The fixed trailer prints agent id, agent name, transaction id, biller, date
                    // and status, in that order.
                    BILL = BILL + "Agent ID : " + GlobalVariable.id + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Txn ID : " + str_transaction_id_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Biller Name : " + str_biller_name_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Date & Time : " + str_date_time_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Status : " + str_status_dialog + "\n";
                    // The last rule is followed by three line feeds, so the output ends with blank
                    // lines after the status.
                    BILL = BILL + "..............................." + "\n\n\n";

                    // getBytes uses the platform default charset. Any exception from getting the
                    // stream or writing to it is caught, and nothing is reported.
                    os.write(BILL.getBytes());
                } catch (Exception ex) {

                }
            }
        };
        t.start();
    }
}
