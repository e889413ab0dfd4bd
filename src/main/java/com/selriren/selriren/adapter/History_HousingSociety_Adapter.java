/*
 * Shows housing society payment history rows in a RecyclerView and lets the user view, share,
 * print or dispute each one's receipt. Each bind fills one row from its ContactModel and rebuilds
 * parallel per-position arrays of receipt values from the whole list. Tapping a row's receipt
 * image copies that position's values into the adapter's str_*_dialog fields, which act as shared
 * state. The receipt dialog, its share button and the print thread all read those fields later.
 * Printing walks the Bluetooth state held by the fragment, asks for confirmation, checks the
 * printer with the server through a Volley GET, and on a "Success" status writes a plain-text
 * receipt to the fragment's Bluetooth socket on a background thread.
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
import com.selriren.selriren.fragment.History_HousingSociety_Fragment;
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
 * One adapter holds the values of a single selected receipt at a time, so every row's click
 * handler and the one receipt dialog share the same fields below.
 */
public class History_HousingSociety_Adapter extends RecyclerView.Adapter<History_HousingSociety_Adapter.ViewHolder> {
    /**
     * The same list reference is handed to each ViewHolder in onCreateViewHolder and is read by
     * getItemCount and by the array rebuild in onBindViewHolder.
     */
    private List<ContactModel> list;

    /**
     * The fragment supplies the Bluetooth adapter and socket, the enable-request code,
     * open_bluetooth and dialog_raise_dispute, so printing and disputes both depend on it.
     */
    History_HousingSociety_Fragment history_housingSociety_fragment;
    Activity activity;
    Context mctx;
    /**
     * Serial numbers indexed by adapter position; the dispute click reads entry i for the row at
     * position i.
     */
    String[] arr_srno;

    /**
     * These dialog widgets are looked up again each time the receipt dialog opens, so they always
     * refer to the most recently created dialog.
     */
    Button btn_print_housing_society_receipt_dialog_ad, btn_share_housing_society_receipt_dialog_ad;
    TextView txt_customer_name_housing_society_receipt_dialog_ad,
            txt_field_name_1_housing_society_receipt_dialog_ad, txt_field_value_1_housing_society_receipt_dialog_ad,
            txt_field_name_2_housing_society_receipt_dialog_ad, txt_field_value_2_housing_society_receipt_dialog_ad,
            txt_field_name_3_housing_society_receipt_dialog_ad, txt_field_value_3_housing_society_receipt_dialog_ad,
            txt_field_name_4_housing_society_receipt_dialog_ad, txt_field_value_4_housing_society_receipt_dialog_ad,
            txt_agent_id_housing_society_receipt_dialog_ad, txt_agent_name_housing_society_receipt_dialog_ad,
            txt_transaction_id_housing_society_receipt_dialog_ad, txt_biller_name_housing_society_receipt_dialog_ad,
            txt_amount_housing_society_receipt_dialog_ad, txt_date_housing_society_receipt_dialog_ad, txt_status_housing_society_receipt_dialog_ad;
    /**
     * Parallel arrays where index i holds list item i's value for that receipt field. They are
     * rebuilt on every bind, so they stay null until the first bind and then match the list size
     * at the last bind.
     */
    String[] arr_customername_dialog, arr_field_name_1_dialog, arr_field_name_2_dialog, arr_field_name_3_dialog, arr_field_name_4_dialog, arr_field_value_1_dialog,
            arr_field_value_2_dialog, arr_field_value_3_dialog, arr_field_value_4_dialog, arr_amount_dialog, arr_transaction_id_dialog, arr_biller_name_dialog, arr_date_time_dialog,
            arr_status_dialog;

    /**
     * Each of the four field layouts wraps one optional name/value pair in the receipt dialog;
     * lay_housing_society_receipt_dialog_ad is the whole receipt view handed to the share helper.
     */
    LinearLayout lay_field_1_housing_society_receipt_ad, lay_field_2_housing_society_receipt_ad, lay_field_3_housing_society_receipt_ad,
            lay_field_4_housing_society_receipt_ad, lay_housing_society_receipt_dialog_ad;

    /**
     * A new Dialog is created on every receipt tap; this field keeps only the latest one.
     */
    Dialog dialog_housing_society_receipt;

    ImageView img_bottom_view_housing_society_receipt_dialog_ad;

    /**
     * Values of the receipt currently selected, copied in by the receipt-image click and read by
     * the dialog, the share button and the print thread. A tap on another row overwrites them all.
     */
    String str_srno = "", str_customername_dialog = "", str_field_name_1_dialog = "", str_field_name_2_dialog = "", str_field_name_3_dialog = "", str_field_name_4_dialog = "",
            str_field_value_1_dialog = "", str_field_value_2_dialog = "", str_field_value_3_dialog = "", str_field_value_4_dialog = "", str_amount_dialog = "", str_transaction_id_dialog = "", str_biller_name_dialog = "", str_date_time_dialog = "", str_status_dialog = "";

    /**
     * The list is stored as the given reference, so the adapter sees whatever that list object
     * holds at bind and count time.
     */
    public History_HousingSociety_Adapter(Context mctx, List<ContactModel> list, History_HousingSociety_Fragment history_housingSociety_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_housingSociety_fragment = history_housingSociety_fragment;
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The item layout is inflated with a null parent, so its root's layout_ attributes are not
        // resolved against the RecyclerView; the RecyclerView gives the view default layout params
        // when it adds it.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_housing_society_list_single_item, null);
        // The holder gets the context and list, but its click handlers read the outer adapter's
        // arrays and fields because ViewHolder is an inner class.
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception while binding, for example a null getter result on equalsIgnoreCase, stops
        // the bind at that point and shows a short "AD_Error" toast; views set before the failure
        // keep their new values.
        try {
            final ContactModel contactModel = list.get(position);

            // The slide animation is restarted on every bind, including when a recycled holder is
            // rebound during scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_housing_society_list_ad.startAnimation(animation);

            // Amount, transaction ID, customer name, biller name, date and status are written only
            // when non-empty; an empty value leaves the TextView with whatever text it already
            // had.
            if (!contactModel.getHousing_society_report_amount().equalsIgnoreCase("")) {
                // For an amount of "250" the row reads "Amount :  ₹ 250 /-".
                holder.txt_amount_housing_society_ad.setText("Amount :  ₹ " + contactModel.getHousing_society_report_amount() + " /-");
            }

            if (!contactModel.getHousing_society_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_housing_society_ad.setText("Transcation ID : " + contactModel.getHousing_society_report_txn_id());
            }

            if (!contactModel.getHousing_society_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_housing_society_ad.setText("Customer Name : " + contactModel.getHousing_society_report_coustomer_name());
            }

            if (!contactModel.getHousing_society_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_housing_society_ad.setText("Biller Name : " + contactModel.getHousing_society_report_biller_name());
            }

            // An extra field is made visible only when both its name and its value are present.
            // Otherwise it is hidden, so a recycled holder does not show it for a row that has
            // no such field.
            if (!contactModel.getHousing_society_report_field_name_1().equalsIgnoreCase("") && !contactModel.getHousing_society_report_field_value_1().equalsIgnoreCase("")) {

                holder.txt_field_1_housing_society_ad.setVisibility(View.VISIBLE);
                holder.txt_field_1_housing_society_ad.setText(contactModel.getHousing_society_report_field_name_1() + " : " + contactModel.getHousing_society_report_field_value_1());

            } else {
                holder.txt_field_1_housing_society_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHousing_society_report_field_name_2().equalsIgnoreCase("") && !contactModel.getHousing_society_report_field_value_2().equalsIgnoreCase("")) {

                holder.txt_field_2_housing_society_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_housing_society_ad.setText(contactModel.getHousing_society_report_field_name_2() + " : " + contactModel.getHousing_society_report_field_value_2());

            } else {
                holder.txt_field_2_housing_society_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHousing_society_report_field_name_3().equalsIgnoreCase("") && !contactModel.getHousing_society_report_field_value_3().equalsIgnoreCase("")) {

                holder.txt_field_3_housing_society_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_housing_society_ad.setText(contactModel.getHousing_society_report_field_name_3() + " : " + contactModel.getHousing_society_report_field_value_3());

            } else {
                holder.txt_field_3_housing_society_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHousing_society_report_field_name_4().equalsIgnoreCase("") && !contactModel.getHousing_society_report_field_value_4().equalsIgnoreCase("")) {

                holder.txt_field_4_housing_society_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_housing_society_ad.setText(contactModel.getHousing_society_report_field_name_4() + " : " + contactModel.getHousing_society_report_field_value_4());

            } else {
                holder.txt_field_4_housing_society_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHousing_society_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_housing_society_ad.setText("Date/Time : " + contactModel.getHousing_society_report_date_time());
            }

            if (!contactModel.getHousing_society_report_status().equalsIgnoreCase("")) {
                holder.txt_status_housing_society_ad.setText("Status : " + contactModel.getHousing_society_report_status());
            }

            // Dispute status "0" shows the dispute button and "1" shows the disputed button
            // instead; any other value changes neither, so both keep their previous visibility.
            if (contactModel.getHousing_society_report_dispute_status().equalsIgnoreCase("0")) {

                holder.btn_dispute_housing_society_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_housing_society_ad.setVisibility(View.GONE);

            } else if (contactModel.getHousing_society_report_dispute_status().equalsIgnoreCase("1")) {

                holder.btn_dispute_housing_society_ad.setVisibility(View.GONE);
                holder.btn_disputed_housing_society_ad.setVisibility(View.VISIBLE);
            }

            // All fifteen arrays are reallocated at the current list size on each bind, so a list
            // of n rows costs n copies into each array for every row bound.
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

            // The loop index i equals the adapter position, which is what the click handlers later
            // use to index these arrays.
            for (int i = 0; i < list.size(); i++) {
                ContactModel contactModel1 = list.get(i);

                arr_srno[i] = contactModel1.getHousing_society_report_srno();
                arr_customername_dialog[i] = contactModel1.getHousing_society_report_coustomer_name();
                arr_field_name_1_dialog[i] = contactModel1.getHousing_society_report_field_name_1();
                arr_field_name_2_dialog[i] = contactModel1.getHousing_society_report_field_name_2();
                arr_field_name_3_dialog[i] = contactModel1.getHousing_society_report_field_name_3();
                arr_field_name_4_dialog[i] = contactModel1.getHousing_society_report_field_name_4();
                arr_field_value_1_dialog[i] = contactModel1.getHousing_society_report_field_value_1();
                arr_field_value_2_dialog[i] = contactModel1.getHousing_society_report_field_value_2();
                arr_field_value_3_dialog[i] = contactModel1.getHousing_society_report_field_value_3();
                arr_field_value_4_dialog[i] = contactModel1.getHousing_society_report_field_value_4();
                arr_amount_dialog[i] = contactModel1.getHousing_society_report_amount();
                arr_transaction_id_dialog[i] = contactModel1.getHousing_society_report_txn_id();
                arr_biller_name_dialog[i] = contactModel1.getHousing_society_report_biller_name();
                arr_date_time_dialog[i] = contactModel1.getHousing_society_report_date_time();
                arr_status_dialog[i] = contactModel1.getHousing_society_report_status();

            }
        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty list yields no rows, so onBindViewHolder never runs and the arrays keep their
     * earlier contents or stay null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Declared as an inner class so its listeners can read the adapter's arrays and write its
     * str_* fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_amount_housing_society_ad, txt_txn_id_housing_society_ad,
                txt_customer_name_housing_society_ad, txt_biller_name_housing_society_ad, txt_field_1_housing_society_ad, txt_field_2_housing_society_ad,txt_field_3_housing_society_ad,txt_field_4_housing_society_ad, txt_date_time_housing_society_ad,
                txt_status_housing_society_ad;
        Button btn_dispute_housing_society_ad, btn_disputed_housing_society_ad;
        RelativeLayout lay_housing_society_list_ad;
        /**
         * The holder's own context is used only for the "Printer not connected" toast in the shown
         * code.
         */
        Context mctx;
        List<ContactModel> testList;
        ImageView img_receipt_housing_society_receipt_ad;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_housing_society_list_ad = itemView.findViewById(R.id.lay_housing_society_list_ad);
            txt_amount_housing_society_ad = itemView.findViewById(R.id.txt_amount_housing_society_ad);
            txt_txn_id_housing_society_ad = itemView.findViewById(R.id.txt_txn_id_housing_society_ad);
            txt_customer_name_housing_society_ad = itemView.findViewById(R.id.txt_customer_name_housing_society_ad);
            txt_biller_name_housing_society_ad = itemView.findViewById(R.id.txt_biller_name_housing_society_ad);
            txt_field_1_housing_society_ad = itemView.findViewById(R.id.txt_field_1_housing_society_ad);
            txt_field_2_housing_society_ad = itemView.findViewById(R.id.txt_field_2_housing_society_ad);
            txt_field_3_housing_society_ad = itemView.findViewById(R.id.txt_field_3_housing_society_ad);
            txt_field_4_housing_society_ad = itemView.findViewById(R.id.txt_field_4_housing_society_ad);
            txt_date_time_housing_society_ad = itemView.findViewById(R.id.txt_date_time_housing_society_ad);
            txt_status_housing_society_ad = itemView.findViewById(R.id.txt_status_housing_society_ad);
            btn_dispute_housing_society_ad = itemView.findViewById(R.id.btn_dispute_housing_society_ad);
            btn_disputed_housing_society_ad = itemView.findViewById(R.id.btn_disputed_housing_society_ad);
            img_receipt_housing_society_receipt_ad = itemView.findViewById(R.id.img_receipt_housing_society_receipt_ad);

            // The listener is attached once when the holder is created and reads the position at
            // click time, so it follows the holder as it is recycled to other rows.
            img_receipt_housing_society_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current place in the adapter, which
                    // matches the array index filled in onBindViewHolder.
                    int i = getAdapterPosition();

                    // Copying the row's values into the shared fields must happen before the
                    // dialog opens, because the dialog, share and print code read only these
                    // fields, never the arrays.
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

                    // A stored printer MAC address is the gate for the receipt dialog: with an
                    // empty address only a toast appears, so neither printing nor sharing is
                    // reachable from the list.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_housing_society_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Disputing passes only the row's serial number on; the fragment's
            // dialog_raise_dispute handles the rest.
            btn_dispute_housing_society_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = getAdapterPosition();
                    // The serial number is also kept in str_srno, though the fragment call
                    // receives it as an argument.
                    str_srno = arr_srno[i];
                    history_housingSociety_fragment.dialog_raise_dispute(str_srno);

                }
            });
        }
    }

    //======================================================== RECIPT DIALOG ===========================================================================
    public void recipit_housing_society_Dialog_method() {

        // Each tap builds a fresh full-screen dialog anchored to the bottom, using the
        // MaterialDialogSheet style, and it can be dismissed with back.
        dialog_housing_society_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_housing_society_receipt.setContentView(R.layout.housing_society_receipt_layout_ad_dialog);
        dialog_housing_society_receipt.setCancelable(true);
        dialog_housing_society_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); //Controlling width and height.
        dialog_housing_society_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_housing_society_receipt.show();

        // The lookups below depend on setContentView having set this layout; they reassign the
        // adapter fields so the print and share listeners act on this dialog's views.
        lay_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.lay_housing_society_receipt_dialog_ad);
        lay_field_1_housing_society_receipt_ad = dialog_housing_society_receipt.findViewById(R.id.lay_field_1_housing_society_receipt_ad);
        lay_field_2_housing_society_receipt_ad = dialog_housing_society_receipt.findViewById(R.id.lay_field_2_housing_society_receipt_ad);
        lay_field_3_housing_society_receipt_ad = dialog_housing_society_receipt.findViewById(R.id.lay_field_3_housing_society_receipt_ad);
        lay_field_4_housing_society_receipt_ad = dialog_housing_society_receipt.findViewById(R.id.lay_field_4_housing_society_receipt_ad);
        txt_amount_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_amount_housing_society_receipt_dialog_ad);
        txt_customer_name_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_customer_name_housing_society_receipt_dialog_ad);
        txt_field_name_1_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_name_1_housing_society_receipt_dialog_ad);
        txt_field_value_1_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_value_1_housing_society_receipt_dialog_ad);
        txt_field_name_2_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_name_2_housing_society_receipt_dialog_ad);
        txt_field_value_2_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_value_2_housing_society_receipt_dialog_ad);
        txt_field_name_3_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_name_3_housing_society_receipt_dialog_ad);
        txt_field_value_3_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_value_3_housing_society_receipt_dialog_ad);
        txt_field_name_4_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_name_4_housing_society_receipt_dialog_ad);
        txt_field_value_4_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_field_value_4_housing_society_receipt_dialog_ad);
        txt_agent_id_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_agent_id_housing_society_receipt_dialog_ad);
        txt_agent_name_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_agent_name_housing_society_receipt_dialog_ad);
        txt_transaction_id_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_transaction_id_housing_society_receipt_dialog_ad);
        txt_biller_name_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_biller_name_housing_society_receipt_dialog_ad);
        txt_date_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_date_housing_society_receipt_dialog_ad);
        txt_status_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.txt_status_housing_society_receipt_dialog_ad);
        btn_print_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.btn_print_housing_society_receipt_dialog_ad);
        btn_share_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.btn_share_housing_society_receipt_dialog_ad);
        img_bottom_view_housing_society_receipt_dialog_ad = dialog_housing_society_receipt.findViewById(R.id.img_bottom_view_housing_society_receipt_dialog_ad);

        //============================== Receipt BackGround =======================================
        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_housing_society_receipt_dialog_ad);

        //============================== Receipt Display =======================================================
        txt_amount_housing_society_receipt_dialog_ad.setText("₹ " + str_amount_dialog);
        // Amount and customer name are always set, even when empty; the amount gets a "₹ " prefix.
        txt_customer_name_housing_society_receipt_dialog_ad.setText(str_customername_dialog);

        // A dialog field row is shown when its name is non-empty, even if its value is empty,
        // which differs from the list row that needs both. A name "Flat No" with value "" shows
        // here with a blank value but is hidden in the list. Rows with an empty name keep the
        // layout's own visibility.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {

            lay_field_1_housing_society_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_housing_society_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_housing_society_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }

        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {

            lay_field_2_housing_society_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_housing_society_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_housing_society_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }

        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {

            lay_field_3_housing_society_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_housing_society_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_housing_society_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }

        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {

            lay_field_4_housing_society_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_housing_society_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_housing_society_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // Agent ID and name come from GlobalVariable, the same values the printed receipt uses.
        txt_agent_id_housing_society_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_housing_society_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_housing_society_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_housing_society_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_housing_society_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_housing_society_receipt_dialog_ad.setText(str_status_dialog);

        // The transaction ID is read back from the TextView just set, giving the same text; the
        // share button passes it with the receipt layout to GlobalVariable.OnClickShare.
        str_transaction_id_dialog = txt_transaction_id_housing_society_receipt_dialog_ad.getText().toString();

        // Printing is a chain of checks on the fragment's Bluetooth state. For example, with an
        // adapter present and enabled, a paired count of "2" and a connected status of "Yes", the
        // confirmation dialog appears; with a connected status of "No" the fragment's
        // open_bluetooth runs instead.
        btn_print_housing_society_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a Bluetooth adapter on the fragment, only a toast appears and nothing
                // else happens.
                if (history_housingSociety_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {
                    // When Bluetooth is off, the system enable request is started through the
                    // fragment so the result comes back to it with REQUEST_ENABLE_BT; this tap
                    // does not go on to print.
                    if (!history_housingSociety_fragment.mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        history_housingSociety_fragment.startActivityForResult(enableBtIntent, History_HousingSociety_Fragment.REQUEST_ENABLE_BT);
                    } else {
                        // The paired count and connected status are strings stored in
                        // GlobalVariable and compared as text, so "0" paired devices sends the
                        // user to the fragment's Bluetooth screen.
                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            history_housingSociety_fragment.open_bluetooth();
                        } else {
                            if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                                history_housingSociety_fragment.open_bluetooth();
                            } else {
                                // The confirmation cannot be cancelled by tapping outside; "Yes"
                                // starts the server printer check and then dismisses, while "No"
                                // only dismisses.
                                new iOSDialogBuilder(mctx).setTitle("Confirmation !!!")
                                        .setSubtitle("\nDo you want to print this receipt").setBoldPositiveLabel(true).setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                bluetooth_mac_check();
                                                dialog.dismiss();
                                            }
                                        }).setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build().show();

                            }
                        }
                    }
                }
            }
        });

        // Sharing uses the receipt layout of this dialog and the transaction ID read back above.
        btn_share_housing_society_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalVariable.OnClickShare(lay_housing_society_receipt_dialog_ad, str_transaction_id_dialog, activity);
            }
        });
    }

    /**
     * The printer registered in GlobalVariable is checked against the server before anything is
     * printed. The cast needs mctx to be an Activity, or a ClassCastException is thrown.
     */
    public void bluetooth_mac_check() {
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // An indeterminate progress dialog with a custom layout and transparent window
            // background shows an animated image loaded with Glide while the request runs.
            ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The query string is built by concatenation from the member ID and the stored printer
            // MAC address, and the server replies with a JSON array.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The loader is dismissed first so it closes on every response path,
                            // including an empty array or a JSON error.
                            progressDialog.dismiss();
                            try {
                                // Only the first element's Status and Message are read. An empty
                                // array does nothing after closing the loader; a missing key
                                // throws JSONException, which is printed and shows the user
                                // nothing.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String status_respo = jsonObject.getString("Status");
                                    String msg_respo = jsonObject.getString("Message");

                                    // Status is compared ignoring case, so "SUCCESS" also starts
                                    // printing; any other status shows the server's message in an
                                    // error dialog.
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_housing_society();

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error only the loader is closed; no message
                            // is shown.
                            progressDialog.dismiss();
                        }
                    });

            // A new request queue is created for each check.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);//creating a request queue
            // Each attempt may take up to 60000 ms before timing out, with Volley's default retry
            // count and backoff multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        } else {
            // With no network, an offline toast is shown and no request is made.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The receipt text is built and written on a new thread so the blocking Bluetooth write stays
     * off the main thread; the method itself returns at once.
     */
    public void print_receipt_housing_society() {

        Thread t = new Thread() {
            public void run() {

                try {

                    // The socket belongs to the fragment and is expected to be connected by the
                    // time the server check succeeds.
                    OutputStream os = history_housingSociety_fragment.mBluetoothSocket.getOutputStream();

                    // BILL is built line by line; leading spaces push the app name and headers
                    // toward the middle of each line, and dotted lines separate every entry.
                    String BILL = "";
                    BILL = "\n";
                    BILL = BILL + "         " +
                            mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "   (Housing Society Receipt) " + "\n";
                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         Customer Copy       " + "\n";

                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";

                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";

                    BILL = BILL + "..............................." + "\n";

                    // Each optional field is printed only when its name is non-empty, the same
                    // rule as the dialog, and adds its own separator. With names "Flat No" and
                    // "Wing" and the other two empty, two field lines and two separators are
                    // added.
                    if (!str_field_name_1_dialog.equalsIgnoreCase("")) {

                        BILL = BILL + (str_field_name_1_dialog)
                                + " : " + str_field_value_1_dialog + "\n";

                        BILL = BILL + "..............................." + "\n";

                    }

                    if (!str_field_name_2_dialog.equalsIgnoreCase("")) {

                        BILL = BILL + (str_field_name_2_dialog)
                                + " : " + str_field_value_2_dialog + "\n";

                        BILL = BILL + "..............................." + "\n";

                    }

                    if (!str_field_name_3_dialog.equalsIgnoreCase("")) {

                        BILL = BILL + (str_field_name_3_dialog)
                                + " : " + str_field_value_3_dialog + "\n";

                        BILL = BILL + "..............................." + "\n";

                    }

                    if (!str_field_name_4_dialog.equalsIgnoreCase("")) {

                        BILL = BILL + (str_field_name_4_dialog)
                                + " : " + str_field_value_4_dialog + "\n";

                        BILL = BILL + "..............................." + "\n";

                    }

                    // Agent ID and name come from GlobalVariable rather than the selected row, so
                    // every receipt carries the signed-in agent.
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

                    // The final separator is followed by three newlines, leaving blank lines below
                    // the last entry.
                    BILL = BILL + "..............................." + "\n\n\n";

                    // getBytes uses the platform's default charset, and the whole receipt goes out
                    // in a single write to the socket's stream.
                    os.write(BILL.getBytes());

                } catch (Exception e) {
                }
            }
        };
        // The thread reads the shared str_* fields when it runs, not when
        // print_receipt_housing_society was called.
        t.start();

    }
}
