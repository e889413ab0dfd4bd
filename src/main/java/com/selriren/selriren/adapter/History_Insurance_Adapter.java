/*
 * Shows a list of insurance transaction records as RecyclerView rows, opens a receipt dialog for
 * the tapped row, and can print that receipt over Bluetooth or share it. onBindViewHolder fills
 * each row and also rebuilds parallel per-position arrays from the whole list. A receipt tap
 * copies one index of those arrays into the adapter-wide str_* fields, which the dialog and the
 * print thread then read. Printing runs in order: the print button checks the fragment's Bluetooth
 * state, a confirmation leads to bluetooth_mac_check, and a "Success" reply from the printer-check
 * request triggers print_receipt_insurance, which writes to the fragment's Bluetooth socket.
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
import android.view.WindowManager;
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
import com.selriren.selriren.fragment.History_Insurance_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row views come from the fragment-owned list, while the dialog views and the selected-record
 * strings live on the adapter itself, so only one receipt selection exists at a time.
 */
public class History_Insurance_Adapter extends RecyclerView.Adapter<History_Insurance_Adapter.ViewHolder> {

    /**
     * Used for inflation, animations, Glide, toasts and the dialogs; bluetooth_mac_check casts it
     * to Activity, so it must be an Activity when printing is used.
     */
    Context mctx;
    private List<ContactModel> list;

    /**
     * Supplies the Bluetooth adapter and socket, the enable-request code and the dispute and
     * Bluetooth-setup dialogs that this adapter calls into.
     */
    History_Insurance_Fragment history_insurance_fragment;

    /**
     * Rebuilt each time recipit_insurance_Dialog_method runs; the view fields below are looked up
     * from the newest instance.
     */
    Dialog dialog_insurance_receipt;

    Button btn_print_insurance_receipt_dialog_ad,btn_share_insurance_receipt_dialog_ad;

    ImageView img_bottom_view_insurance_receipt_dialog_ad;

    TextView
            txt_customer_name_insurance_receipt_dialog_ad,
            txt_field_name_1_insurance_receipt_dialog_ad,txt_field_value_1_insurance_receipt_dialog_ad,
            txt_field_name_2_insurance_receipt_dialog_ad,txt_field_value_2_insurance_receipt_dialog_ad,
            txt_field_name_3_insurance_receipt_dialog_ad,txt_field_value_3_insurance_receipt_dialog_ad,
            txt_field_name_4_insurance_receipt_dialog_ad,txt_field_value_4_insurance_receipt_dialog_ad,
            txt_amount_insurance_receipt_dialog_ad,
            txt_agent_id_insurance_receipt_dialog_ad,txt_agent_name_insurance_receipt_dialog_ad,
            txt_transaction_id_insurance_receipt_dialog_ad,
            txt_biller_name_insurance_receipt_dialog_ad,
            txt_date_insurance_receipt_dialog_ad,
            txt_status_insurance_receipt_dialog_ad;


    LinearLayout lay_insurance_receipt_dialog_ad,lay_field_1_insurance_receipt_ad,lay_field_2_insurance_receipt_ad,lay_field_3_insurance_receipt_ad,lay_field_4_insurance_receipt_ad;

    // insurance variable start
    String[] arr_srno,arr_customername_dialog,
            arr_field_name_1_dialog,arr_field_name_2_dialog,arr_field_name_3_dialog,arr_field_name_4_dialog,
            arr_field_value_1_dialog,arr_field_value_2_dialog,arr_field_value_3_dialog,arr_field_value_4_dialog,
            arr_amount_dialog,arr_transaction_id_dialog,arr_biller_name_dialog,arr_date_time_dialog,arr_status_dialog;

    /**
     * Hold the record picked by the last receipt or dispute tap, copied from the arrays built in
     * onBindViewHolder; the dialog and the print thread read these rather than the list, so a
     * later tap replaces what a pending print will write.
     */
    String  str_srno="",
            str_customername_dialog = "",
            str_field_name_1_dialog="",str_field_name_2_dialog="",str_field_name_3_dialog="",str_field_name_4_dialog="",
            str_field_value_1_dialog="",str_field_value_2_dialog="",str_field_value_3_dialog="",str_field_value_4_dialog="",
            str_amount_dialog = "",str_transaction_id_dialog = "",str_biller_name_dialog = "",str_date_time_dialog = "",str_status_dialog="";
    // insurance variable end

    Activity activity;

    /**
     * The list is kept by reference, so getItemCount and the arrays always follow whatever the
     * caller's list holds when they run.
     */
    public History_Insurance_Adapter(Context mctx, List<ContactModel> list, History_Insurance_Fragment history_insurance_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_insurance_fragment = history_insurance_fragment;
        this.activity = activity;
    }


    /**
     * Every row uses the same layout; the ViewHolder receives the context and list but reads row
     * data through the adapter's arrays.
     */
    @Override
    public History_Insurance_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //here we will inflate the custom layout
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_insurance_list_single_item, null);
        //finally we will create the instance of our ViewHolder class and return it
        return new History_Insurance_Adapter.ViewHolder(view, mctx, list);
    }


    /**
     * Any exception in the binding steps, for example a getter returning null before
     * equalsIgnoreCase, skips the rest of the method and only shows the "AD_Error" toast.
     */
    @Override
    public void onBindViewHolder(History_Insurance_Adapter.ViewHolder holder, final int i) {
        try {
            //getting the particular item from the list
            ContactModel item = list.get(i);

            // The slide animation is started on every bind, so rows animate again whenever they
            // are rebound while scrolling.
            Animation animSlide = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_insurance_list_ad.startAnimation(animSlide);

            // Empty values leave the TextView untouched, so a recycled row keeps the text from its
            // previous item; an amount of "500" becomes "Amount :  ₹ 500 /-".
            if(!item.getInsurance_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_insurance_ad.setText("Amount :  \u20B9 "+item.getInsurance_report_amount()+" /-" );
            }
            if(!item.getInsurance_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_insurance_ad.setText("Transcation ID : "+item.getInsurance_report_txn_id());
            }
            if(!item.getInsurance_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_insurance_ad.setText("Customer Name : "+item.getInsurance_report_coustomer_name());
            }
            if(!item.getInsurance_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_insurance_ad.setText("Biller Name : "+item.getInsurance_report_biller_name());
            }
            // An extra field line is shown only when both its name and value are non-empty, e.g.
            // name "Policy No" and value "P123" give "Policy No : P123"; otherwise the line is
            // hidden.
            if(!item.getInsurance_report_field_name_1().equalsIgnoreCase("") && !item.getInsurance_report_field_value_1().equalsIgnoreCase("")) {
                holder.txt_field_1_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_1_insurance_ad.setText(item.getInsurance_report_field_name_1()+" : "+item.getInsurance_report_field_value_1());
            } else {
                holder.txt_field_1_insurance_ad.setVisibility(View.GONE);
            }
            if(!item.getInsurance_report_field_name_2().equalsIgnoreCase("") && !item.getInsurance_report_field_value_2().equalsIgnoreCase("")){
                holder.txt_field_2_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_insurance_ad.setText(item.getInsurance_report_field_name_2()+" : "+item.getInsurance_report_field_value_2());
            } else {
                holder.txt_field_2_insurance_ad.setVisibility(View.GONE);
            }
            if(!item.getInsurance_report_field_name_3().equalsIgnoreCase("") && !item.getInsurance_report_field_value_3().equalsIgnoreCase("")){
                holder.txt_field_3_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_insurance_ad.setText(item.getInsurance_report_field_name_3()+" : "+item.getInsurance_report_field_value_3());
            } else {
                holder.txt_field_3_insurance_ad.setVisibility(View.GONE);
            }
            if(!item.getInsurance_report_field_name_4().equalsIgnoreCase("") && !item.getInsurance_report_field_value_4().equalsIgnoreCase("")){
                holder.txt_field_4_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_insurance_ad.setText(item.getInsurance_report_field_name_4()+" : "+item.getInsurance_report_field_value_4());
            } else {
                holder.txt_field_4_insurance_ad.setVisibility(View.GONE);
            }
            if(!item.getInsurance_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_insurance_ad.setText("Date/Time : "+item.getInsurance_report_date_time());
            }
            if(!item.getInsurance_report_status().equalsIgnoreCase("")){
                holder.txt_status_insurance_ad.setText("Status : "+item.getInsurance_report_status());
            }

            // "0" shows the Dispute button and "1" shows the Disputed one; any other value leaves
            // both buttons with whatever visibility they already had.
            if(item.getInsurance_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_insurance_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_insurance_ad.setVisibility(View.GONE);
            } else if(item.getInsurance_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_insurance_ad.setVisibility(View.GONE);
                holder.btn_disputed_insurance_ad.setVisibility(View.VISIBLE);
            }

            // The arrays are reallocated to the list size on each bind, so index j always matches
            // list position j; with three items every array has length 3.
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

            // The whole list is copied on every bind, not just item i, so the arrays stay complete
            // even though only one row is being bound.
            for (int j = 0; j < list.size(); j++) {

                ContactModel contactModel = list.get(j);

                arr_srno[j] = contactModel.getInsurance_report_srno();
                arr_customername_dialog[j] = contactModel.getInsurance_report_coustomer_name();
                arr_field_name_1_dialog[j] = contactModel.getInsurance_report_field_name_1();
                arr_field_name_2_dialog[j] = contactModel.getInsurance_report_field_name_2();
                arr_field_name_3_dialog[j] = contactModel.getInsurance_report_field_name_3();
                arr_field_name_4_dialog[j] = contactModel.getInsurance_report_field_name_4();
                arr_field_value_1_dialog[j] = contactModel.getInsurance_report_field_value_1();
                arr_field_value_2_dialog[j] = contactModel.getInsurance_report_field_value_2();
                arr_field_value_3_dialog[j] = contactModel.getInsurance_report_field_value_3();
                arr_field_value_4_dialog[j] = contactModel.getInsurance_report_field_value_4();
                arr_amount_dialog[j] = contactModel.getInsurance_report_amount();
                arr_transaction_id_dialog[j] = contactModel.getInsurance_report_txn_id();
                arr_biller_name_dialog[j] = contactModel.getInsurance_report_biller_name();
                arr_date_time_dialog[j] = contactModel.getInsurance_report_date_time();
                arr_status_dialog[j] = contactModel.getInsurance_report_status();
            }

        } catch (Exception e) {
            // The application context is used so the toast does not depend on the adapter's
            // context being an Activity.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getItemCount() {
        // The same list backs the arrays, so the item count and the array length match after any
        // bind.
        return list.size();
    }


    /**
     * Inner (non-static) class, so its click listeners can write the adapter's str_* fields and
     * call its dialog method directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {

        RelativeLayout lay_insurance_list_ad;
        TextView txt_amount_insurance_ad,txt_txn_id_insurance_ad,txt_customer_name_insurance_ad,txt_biller_name_insurance_ad,txt_field_1_insurance_ad,txt_field_2_insurance_ad,txt_field_3_insurance_ad,txt_field_4_insurance_ad,txt_date_time_insurance_ad,txt_status_insurance_ad;
        Button btn_dispute_insurance_ad,btn_disputed_insurance_ad;
        ImageView
                img_receipt_insurance_receipt_ad;

        Context mctx;
        List<ContactModel> testList;

        /**
         * All views are looked up once here; the listeners attached below use getAdapterPosition
         * at click time rather than a position captured now.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList){
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_insurance_list_ad = (RelativeLayout) itemView.findViewById(R.id.lay_insurance_list_ad);
            txt_amount_insurance_ad = (TextView) itemView.findViewById(R.id.txt_amount_insurance_ad);
            txt_txn_id_insurance_ad = (TextView) itemView.findViewById(R.id.txt_txn_id_insurance_ad);
            txt_customer_name_insurance_ad = (TextView) itemView.findViewById(R.id.txt_customer_name_insurance_ad);
            txt_biller_name_insurance_ad = (TextView) itemView.findViewById(R.id.txt_biller_name_insurance_ad);
            txt_field_1_insurance_ad = (TextView) itemView.findViewById(R.id.txt_field_1_insurance_ad);
            txt_field_2_insurance_ad = (TextView) itemView.findViewById(R.id.txt_field_2_insurance_ad);
            txt_field_3_insurance_ad = (TextView) itemView.findViewById(R.id.txt_field_3_insurance_ad);
            txt_field_4_insurance_ad = (TextView) itemView.findViewById(R.id.txt_field_4_insurance_ad);
            txt_date_time_insurance_ad = (TextView) itemView.findViewById(R.id.txt_date_time_insurance_ad);
            txt_status_insurance_ad = (TextView) itemView.findViewById(R.id.txt_status_insurance_ad);
            btn_dispute_insurance_ad = (Button) itemView.findViewById(R.id.btn_dispute_insurance_ad);
            btn_disputed_insurance_ad = (Button) itemView.findViewById(R.id.btn_disputed_insurance_ad);

            img_receipt_insurance_receipt_ad = (ImageView) itemView.findViewById(R.id.img_receipt_insurance_receipt_ad);
            img_receipt_insurance_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The clicked position indexes the arrays filled during binding, e.g. tapping
                    // the second row copies element 1 of each array.
                    int i = getAdapterPosition();

                    // Every receipt field is copied into the shared str_* fields before the dialog
                    // opens, because recipit_insurance_Dialog_method and print_receipt_insurance
                    // take no arguments.
                    str_customername_dialog = arr_customername_dialog[i];
                    str_field_name_1_dialog = arr_field_name_1_dialog[i];
                    str_field_name_2_dialog = arr_field_name_2_dialog[i];
                    str_field_name_3_dialog = arr_field_name_3_dialog[i];
                    str_field_name_4_dialog = arr_field_name_4_dialog[i];
                    str_field_value_1_dialog = arr_field_value_1_dialog[i];
                    str_field_value_2_dialog = arr_field_value_2_dialog[i];
                    str_field_value_3_dialog = arr_field_value_3_dialog[i];
                    str_field_value_4_dialog = arr_field_value_4_dialog[i];
                    str_amount_dialog = arr_amount_dialog[i];
                    str_transaction_id_dialog = arr_transaction_id_dialog[i];
                    str_biller_name_dialog = arr_biller_name_dialog[i];
                    str_date_time_dialog = arr_date_time_dialog[i];
                    str_status_dialog = arr_status_dialog[i];

                    // The receipt dialog only opens when a printer MAC address has been stored; an
                    // empty address shows "Printer not connected" instead.
                    if(!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_insurance_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(),"Printer not connected",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Only the serial number is needed for a dispute; it is passed to the fragment, which
            // presents the dispute dialog.
            btn_dispute_insurance_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int i = getAdapterPosition();

                    str_srno = arr_srno[i];

                    history_insurance_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }

    }

    // insurance receipt dialog method start

    public void recipit_insurance_Dialog_method() {

        // A new full-screen dialog, anchored to the bottom, is built on each call; it is shown
        // before the views are looked up, and all values come from the str_* fields set by the
        // last receipt tap.
        dialog_insurance_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_insurance_receipt.setContentView(R.layout.insurance_receipt_layout_ad_dialog);
        dialog_insurance_receipt.setCancelable(true);
        // MATCH_PARENT for both sides makes the sheet fill the window; Gravity.BOTTOM then anchors
        // it to the bottom.
        dialog_insurance_receipt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_insurance_receipt.getWindow().setGravity(Gravity.BOTTOM);

        dialog_insurance_receipt.show();


        lay_insurance_receipt_dialog_ad = (LinearLayout) dialog_insurance_receipt.findViewById(R.id.lay_insurance_receipt_dialog_ad);
        lay_field_1_insurance_receipt_ad = (LinearLayout) dialog_insurance_receipt.findViewById(R.id.lay_field_1_insurance_receipt_ad);
        lay_field_2_insurance_receipt_ad = (LinearLayout) dialog_insurance_receipt.findViewById(R.id.lay_field_2_insurance_receipt_ad);
        lay_field_3_insurance_receipt_ad = (LinearLayout) dialog_insurance_receipt.findViewById(R.id.lay_field_3_insurance_receipt_ad);
        lay_field_4_insurance_receipt_ad = (LinearLayout) dialog_insurance_receipt.findViewById(R.id.lay_field_4_insurance_receipt_ad);
        txt_amount_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_amount_insurance_receipt_dialog_ad);
        txt_customer_name_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_customer_name_insurance_receipt_dialog_ad);
        txt_field_name_1_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_name_1_insurance_receipt_dialog_ad);
        txt_field_value_1_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_value_1_insurance_receipt_dialog_ad);
        txt_field_name_2_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_name_2_insurance_receipt_dialog_ad);
        txt_field_value_2_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_value_2_insurance_receipt_dialog_ad);
        txt_field_name_3_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_name_3_insurance_receipt_dialog_ad);
        txt_field_value_3_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_value_3_insurance_receipt_dialog_ad);
        txt_field_name_4_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_name_4_insurance_receipt_dialog_ad);
        txt_field_value_4_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_field_value_4_insurance_receipt_dialog_ad);
        txt_agent_id_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_agent_id_insurance_receipt_dialog_ad);
        txt_agent_name_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_agent_name_insurance_receipt_dialog_ad);
        txt_transaction_id_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_transaction_id_insurance_receipt_dialog_ad);
        txt_biller_name_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_biller_name_insurance_receipt_dialog_ad);
        txt_date_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_date_insurance_receipt_dialog_ad);
        txt_status_insurance_receipt_dialog_ad = (TextView) dialog_insurance_receipt.findViewById(R.id.txt_status_insurance_receipt_dialog_ad);
        btn_print_insurance_receipt_dialog_ad = (Button) dialog_insurance_receipt.findViewById(R.id.btn_print_insurance_receipt_dialog_ad);
        btn_share_insurance_receipt_dialog_ad = (Button) dialog_insurance_receipt.findViewById(R.id.btn_share_insurance_receipt_dialog_ad);
        img_bottom_view_insurance_receipt_dialog_ad = (ImageView) dialog_insurance_receipt.findViewById(R.id.img_bottom_view_insurance_receipt_dialog_ad);
        // Glide loads the wave drawable into the footer image; this only affects appearance.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_insurance_receipt_dialog_ad);


        // The amount is prefixed with the rupee sign, e.g. "500" shows as "₹ 500".
        txt_amount_insurance_receipt_dialog_ad.setText("\u20B9 "+str_amount_dialog);
        txt_customer_name_insurance_receipt_dialog_ad.setText(str_customername_dialog);

        // A field row is made visible when its name is non-empty, even if the value is empty; this
        // differs from the list row, which needs both.
        if(!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_insurance_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_insurance_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }
        if(!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_insurance_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_insurance_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }
        if(!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_insurance_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_insurance_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }
        if(!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_insurance_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_insurance_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // Agent ID and name come from GlobalVariable, not the record, so they show the current
        // logged-in values.
        txt_agent_id_insurance_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_insurance_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_insurance_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_insurance_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_insurance_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_insurance_receipt_dialog_ad.setText(str_status_dialog);

        // The displayed transaction ID is read back into str_transaction_id_dialog, which the
        // share button passes to GlobalVariable.OnClickShare.
        str_transaction_id_dialog = txt_transaction_id_insurance_receipt_dialog_ad.getText().toString();

        // Checks run in a fixed order: no adapter, Bluetooth off, no paired devices, no connected
        // device, and only then the print confirmation.
        btn_print_insurance_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null adapter from the fragment means the device offers no Bluetooth, so only a
                // toast is shown.
                if (history_insurance_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(),"BluetoothAdapter Null",Toast.LENGTH_SHORT).show();
                } else {
                    // When Bluetooth is off, the system enable prompt is started through the
                    // fragment so its result arrives under REQUEST_ENABLE_BT.
                    if (!history_insurance_fragment.mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        history_insurance_fragment.startActivityForResult(enableBtIntent, History_Insurance_Fragment.REQUEST_ENABLE_BT);
                    } else if(GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                        history_insurance_fragment.open_bluetooth();
                    } else if(GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                        history_insurance_fragment.open_bluetooth();
                    } else {
                        // Cancelable is false, so the user must answer Yes or No before
                        // continuing.
                        new iOSDialogBuilder(mctx)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to print this receipt")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Yes does not print directly; it first asks the server
                                        // whether this printer may be used.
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
        });

        btn_share_insurance_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole receipt layout is handed over together with the transaction ID and the
                // activity; the share itself happens in GlobalVariable.
                GlobalVariable.OnClickShare(lay_insurance_receipt_dialog_ad,str_transaction_id_dialog,activity);
            }
        });
    }

    // insurance receipt dialog method end

    public void bluetooth_mac_check(){
        // Requires mctx to be an Activity; when offline, only the offline toast is shown and no
        // request is sent.
        if(GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // The loader uses a custom layout on a transparent background and is dismissed in both
            // the success and the error callback.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // GET request whose URL carries the member id and the stored printer MAC address as
            // query parameters; the reply is parsed as a JSON array.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address,
                    null,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            progressDialog.dismiss();
                            try {
                                // Only the first array element is read; an empty array just closes
                                // the loader and prints nothing.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String status_respo = jsonObject.getString("Status");
                                    String msg_respo = jsonObject.getString("Message");
                                    // "Success" in any letter case starts the print thread; any
                                    // other status shows the server's Message in an error dialog.
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_insurance();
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
                    // Network failures only close the loader, with no message to the user.
                    progressDialog.dismiss();
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mctx);
            // Timeout of 60000 ms, with Volley's default retry count and backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    // insurance print method start

    public void print_receipt_insurance() {

        // Socket writes block, so the receipt text is built and sent on a separate thread; it
        // reads the str_* fields when it runs, so it prints whichever record they hold at that
        // moment.
        Thread t = new Thread() {
            public void run() {
                try {

                    // The socket comes from the fragment; any exception here or during the write
                    // is caught and ignored, so a failed print gives no feedback.
                    OutputStream os = history_insurance_fragment.mBluetoothSocket
                            .getOutputStream();
                    String BILL = "";

                    // Header lines are padded with spaces to sit roughly centred on the narrow
                    // printer width; the dotted separators are 31 characters wide.
                    BILL = BILL
                            + "\n"
                            + "         "+mctx.getResources().getString(R.string.app_name_3)+"       \n";
                    BILL = BILL
                            + "      (Insurance Receipt) "
                            + "\n";
                    BILL = BILL + "-------------------------------\n";

                    BILL = BILL
                            + "         Customer Copy       "
                            + "\n";
                    BILL = BILL + "...............................\n";

                    // The printed amount has no currency sign, unlike the dialog, e.g. "Amount :
                    // 500".
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    // As in the dialog, each extra field is printed when its name is non-empty, as
                    // "name : value" followed by a separator.
                    if (!str_field_name_1_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_1_dialog + " : " + str_field_value_1_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if (!str_field_name_2_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_2_dialog + " : " + str_field_value_2_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if (!str_field_name_3_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_3_dialog + " : " + str_field_value_3_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if (!str_field_name_4_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_4_dialog + " : " + str_field_value_4_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    // Agent ID and name come from GlobalVariable, matching what the dialog showed.
                    BILL = BILL + "Agent ID : " + GlobalVariable.id + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Txn ID : " + str_transaction_id_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Biller Name : " + str_biller_name_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Date & Time : " + str_date_time_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Status : " + str_status_dialog + "\n";
                    // The trailing blank lines feed paper past the last separator.
                    BILL = BILL + "...............................\n\n\n";


                    // getBytes uses the platform default charset, so the printer receives the text
                    // in that encoding.
                    os.write(BILL.getBytes());

                } catch (Exception e) {

                }
            }
        };
        t.start();

    }

    // insurance print method end

}
