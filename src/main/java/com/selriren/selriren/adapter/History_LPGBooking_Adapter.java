/*
 * Binds a list of LPG booking history records to RecyclerView rows, prints or shares a receipt for
 * a tapped row, and starts a dispute for a row. Binding fills each row's text, shows optional
 * name/value lines and the dispute buttons, and copies every record into parallel arrays indexed
 * by adapter position. Tapping a row's receipt image copies that row's values from the arrays into
 * the shared str_*_dialog fields and then opens a full-screen receipt dialog. The dialog, the
 * share action and the background print thread read those fields later, so the click must set them
 * before recipit_lpg_booking_Dialog_method runs. Printing goes through the fragment's Bluetooth
 * checks, a confirmation, and a server check of the stored printer address, and ends with a
 * plain-text write to the fragment's Bluetooth socket.
 */
package com.selriren.selriren.adapter;

import android.annotation.SuppressLint;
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
import com.selriren.selriren.fragment.History_LPGBooking_Fragment;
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
 * Holds the shown records together with per-position copies of their values. It also holds the
 * views and values of the one receipt dialog that is currently open.
 */
public class History_LPGBooking_Adapter extends RecyclerView.Adapter<History_LPGBooking_Adapter.ViewHolder>{

    /**
     * Used to inflate rows, build the dialog and show toasts. bluetooth_mac_check casts it to
     * Activity, so it must be an Activity there or the cast throws ClassCastException.
     */
    Context mctx;
    /**
     * The owning fragment provides the Bluetooth adapter and socket, the enable-request code,
     * open_bluetooth and dialog_raise_dispute. Printing and disputes depend on it.
     */
    History_LPGBooking_Fragment history_lpgBooking_fragment;
    /**
     * The same list reference is read by position during binding, counted by getItemCount and
     * handed to each ViewHolder.
     */
    private List<ContactModel> list;
    /**
     * Used for the loader dialog, its Glide image and the share call. It is kept apart from mctx,
     * which serves the other context needs.
     */
    Activity activity;

    /**
     * Stores the given references as they are, so the adapter always reads the caller's current
     * list.
     */
    public History_LPGBooking_Adapter(final Context mctx, final List<ContactModel> list, final History_LPGBooking_Fragment history_lpgBooking_fragment, final Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_lpgBooking_fragment = history_lpgBooking_fragment;
        this.activity = activity;
    }

    @Override
    public History_LPGBooking_Adapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The row is inflated with no parent and is not attached. RecyclerView adds the returned
        // view itself.
        final View view = LayoutInflater.from(mctx).inflate(R.layout.history_lpg_booking_list_single_item, null);
        // Each holder gets the adapter's context and list. Its click listeners are registered once
        // here and read the position at click time.
        return new ViewHolder(view, mctx, list);
    }

    /**
     * Fills one row from list.get(position), then rebuilds the parallel arrays that the row click
     * handlers index into.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final History_LPGBooking_Adapter.ViewHolder holder, final int position) {

        // Any exception thrown while binding, such as a getter returning null before
        // equalsIgnoreCase, skips the rest of the bind for this row and shows the "AD_Error"
        // toast.
        try {

            final ContactModel contactModel = list.get(position);

            // The slide animation restarts on every bind, so each row animates again whenever it
            // scrolls back into view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_lpg_booking_list_ad.startAnimation(animation);

            // An empty value leaves this TextView untouched. A recycled holder therefore keeps the
            // text it showed for its previous row, or the layout default.
            if (!contactModel.getLpg_booking_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_lpg_booking_ad.setText("Amount :  ₹ " + contactModel.getLpg_booking_report_amount() + " /-");
            }

            if (!contactModel.getLpg_booking_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_lpg_booking_ad.setText("Transcation ID : " + contactModel.getLpg_booking_report_txn_id());
            }

            if (!contactModel.getLpg_booking_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_lpg_booking_ad.setText("Customer Name : " + contactModel.getLpg_booking_report_coustomer_name());
            }

            if (!contactModel.getLpg_booking_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_lpg_booking_ad.setText("Biller Name : " + contactModel.getLpg_booking_report_biller_name());
            }

            // A field line is shown only when both its name and its value are non-empty; otherwise
            // it is hidden.
            if (!contactModel.getLpg_booking_report_field_name_1().equalsIgnoreCase("") && !contactModel.getLpg_booking_report_field_value_1().equalsIgnoreCase("")) {
                holder.txt_field_1_lpg_booking_ad.setVisibility(View.VISIBLE);
                // For example, name "Consumer No" and value "12345" display as "Consumer No :
                // 12345".
                holder.txt_field_1_lpg_booking_ad.setText(contactModel.getLpg_booking_report_field_name_1() + " : " + contactModel.getLpg_booking_report_field_value_1());
            } else {
                holder.txt_field_1_lpg_booking_ad.setVisibility(View.GONE);
            }

            // Same rule as field 1. Both parts must be non-empty, or the line is set to GONE so it
            // takes no space in the row.
            if (!contactModel.getLpg_booking_report_field_name_2().equalsIgnoreCase("") && !contactModel.getLpg_booking_report_field_value_2().equalsIgnoreCase("")) {

                holder.txt_field_2_lpg_booking_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_lpg_booking_ad.setText(contactModel.getLpg_booking_report_field_name_2() + " : " + contactModel.getLpg_booking_report_field_value_2());
            } else {
                holder.txt_field_2_lpg_booking_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getLpg_booking_report_field_name_3().equalsIgnoreCase("") && !contactModel.getLpg_booking_report_field_value_3().equalsIgnoreCase("")) {
                holder.txt_field_3_lpg_booking_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_lpg_booking_ad.setText(contactModel.getLpg_booking_report_field_name_3() + " : " + contactModel.getLpg_booking_report_field_value_3());
            } else {
                holder.txt_field_3_lpg_booking_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getLpg_booking_report_field_name_4().equalsIgnoreCase("") && !contactModel.getLpg_booking_report_field_value_4().equalsIgnoreCase("")) {
                holder.txt_field_4_lpg_booking_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_lpg_booking_ad.setText(contactModel.getLpg_booking_report_field_name_4() + " : " + contactModel.getLpg_booking_report_field_value_4());
            } else {
                holder.txt_field_4_lpg_booking_ad.setVisibility(View.GONE);
            }


            // As with the amount, an empty date or status leaves the existing text in place.
            if (!contactModel.getLpg_booking_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_lpg_booking_ad.setText("Date/Time : " + contactModel.getLpg_booking_report_date_time());
            }

            if (!contactModel.getLpg_booking_report_status().equalsIgnoreCase("")) {
                holder.txt_status_lpg_booking_ad.setText("Status : " + contactModel.getLpg_booking_report_status());
            }

            // "0" shows the dispute button and hides the disputed marker, and "1" does the
            // reverse. Any other value, such as "" or "2", changes neither button, so both keep
            // their recycled visibility.
            if (contactModel.getLpg_booking_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_lpg_booking_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_lpg_booking_ad.setVisibility(View.GONE);
            } else if (contactModel.getLpg_booking_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_lpg_booking_ad.setVisibility(View.GONE);
                holder.btn_disputed_lpg_booking_ad.setVisibility(View.VISIBLE);
            }

            // The arrays are reallocated at list.size() and refilled from the whole list on every
            // bind, so index i always matches list position i. For example, with 3 records each
            // array has length 3. The click handlers need at least one bind to have run before
            // these arrays are non-null.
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
            // Copies each record's values by position. These arrays are the only source the
            // receipt and dispute clicks read from.
            for (int i = 0; i < list.size(); i++) {
                ContactModel model = list.get(i);
                arr_srno[i] = model.getLpg_booking_report_srno();
                arr_customername_dialog[i] = model.getLpg_booking_report_coustomer_name();
                arr_field_name_1_dialog[i] = model.getLpg_booking_report_field_name_1();
                arr_field_name_2_dialog[i] = model.getLpg_booking_report_field_name_2();
                arr_field_name_3_dialog[i] = model.getLpg_booking_report_field_name_3();
                arr_field_name_4_dialog[i] = model.getLpg_booking_report_field_name_4();
                arr_field_value_1_dialog[i] = model.getLpg_booking_report_field_value_1();
                arr_field_value_2_dialog[i] = model.getLpg_booking_report_field_value_2();
                arr_field_value_3_dialog[i] = model.getLpg_booking_report_field_value_3();
                arr_field_value_4_dialog[i] = model.getLpg_booking_report_field_value_4();
                arr_amount_dialog[i] = model.getLpg_booking_report_amount();
                arr_transaction_id_dialog[i] = model.getLpg_booking_report_txn_id();
                arr_biller_name_dialog[i] = model.getLpg_booking_report_biller_name();
                arr_date_time_dialog[i] = model.getLpg_booking_report_date_time();
                arr_status_dialog[i] = model.getLpg_booking_report_status();
            }

        } catch (Exception e) {
            // The application context keeps the toast from being tied to the row's view.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Row count follows the current list size. The caller must notify the adapter after changing
     * the list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner (non-static) class, so its listeners read and write the adapter's arrays, str_*
     * fields and fragment directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_amount_lpg_booking_ad, txt_txn_id_lpg_booking_ad, txt_customer_name_lpg_booking_ad, txt_biller_name_lpg_booking_ad, txt_field_1_lpg_booking_ad,
                txt_field_2_lpg_booking_ad, txt_field_3_lpg_booking_ad,txt_field_4_lpg_booking_ad,
                txt_date_time_lpg_booking_ad, txt_status_lpg_booking_ad;

        RelativeLayout lay_lpg_booking_list_ad;

        /**
         * At most one of these two is visible, chosen by the record's dispute status in
         * onBindViewHolder.
         */
        Button btn_dispute_lpg_booking_ad, btn_disputed_lpg_booking_ad;

        ImageView img_receipt_lpg_booking_receipt_ad;


        /**
         * This holder keeps its own context reference. The receipt click uses it for the "Printer
         * not connected" toast.
         */
        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(final View itemView, final Context mctx, final List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            // The views are looked up once per holder, so binding only sets values.
            lay_lpg_booking_list_ad = itemView.findViewById(R.id.lay_lpg_booking_list_ad);

            txt_amount_lpg_booking_ad = itemView.findViewById(R.id.txt_amount_lpg_booking_ad);
            txt_txn_id_lpg_booking_ad = itemView.findViewById(R.id.txt_txn_id_lpg_booking_ad);

            txt_customer_name_lpg_booking_ad = itemView.findViewById(R.id.txt_customer_name_lpg_booking_ad);
            txt_biller_name_lpg_booking_ad = itemView.findViewById(R.id.txt_biller_name_lpg_booking_ad);
            txt_field_1_lpg_booking_ad = itemView.findViewById(R.id.txt_field_1_lpg_booking_ad);
            txt_field_2_lpg_booking_ad = itemView.findViewById(R.id.txt_field_2_lpg_booking_ad);
            txt_field_3_lpg_booking_ad = itemView.findViewById(R.id.txt_field_3_lpg_booking_ad);
            txt_field_4_lpg_booking_ad = itemView.findViewById(R.id.txt_field_4_lpg_booking_ad);
            txt_date_time_lpg_booking_ad = itemView.findViewById(R.id.txt_date_time_lpg_booking_ad);
            txt_status_lpg_booking_ad = itemView.findViewById(R.id.txt_status_lpg_booking_ad);

            btn_dispute_lpg_booking_ad = itemView.findViewById(R.id.btn_dispute_lpg_booking_ad);
            btn_disputed_lpg_booking_ad = itemView.findViewById(R.id.btn_disputed_lpg_booking_ad);


            img_receipt_lpg_booking_receipt_ad = itemView.findViewById(R.id.img_receipt_lpg_booking_receipt_ad);
            // The listener is set once per holder. It works out which record to show at click
            // time, not at creation time.
            img_receipt_lpg_booking_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition returns the holder's current adapter position. That
                    // position indexes the arrays filled during the last bind.
                    int position = getAdapterPosition();

                    // The row's values go into adapter-wide fields because the dialog, the share
                    // action and the print thread read them after this handler returns. The most
                    // recently tapped row overwrites them.
                    str_customername_dialog = arr_customername_dialog[position];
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

                    // The receipt dialog opens only when a printer MAC address is stored globally.
                    // With an empty address only a toast appears, so even viewing or sharing the
                    // receipt needs a stored printer.
                    if(!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_lpg_booking_Dialog_method();
                    }else{
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // The dispute button is visible only when the bound record's dispute status is "0".
            btn_dispute_lpg_booking_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    // The record's srno is remembered in str_srno and passed on to the fragment,
                    // which shows the dispute dialog.
                    str_srno = arr_srno[position];

                    history_lpgBooking_fragment.dialog_raise_dispute(str_srno);
                }
            });

        }
    }
    /**
     * Holds the srno from the most recent dispute tap. It starts as "" until a tap sets it.
     */
    String str_srno = "";
    String[] arr_srno;

    /**
     * A new Dialog is created on each receipt tap and stored here, replacing the previous
     * reference.
     */
    Dialog dialog_lpg_booking_receipt;

    /**
     * The root layout of the receipt dialog. The share button passes it to
     * GlobalVariable.OnClickShare.
     */
    LinearLayout lay_lpgbooking_receipt_dialog_ad;
    TextView txt_amount_lpgbooking_receipt_dialog_ad,
            txt_customer_name_lpgbooking_receipt_dialog_ad,
            txt_field_name_1_lpgbooking_receipt_dialog_ad,
            txt_field_value_1_lpgbooking_receipt_dialog_ad,
            txt_field_name_2_lpgbooking_receipt_dialog_ad,
            txt_field_value_2_lpgbooking_receipt_dialog_ad,
            txt_field_name_3_lpgbooking_receipt_dialog_ad,
            txt_field_value_3_lpgbooking_receipt_dialog_ad,
            txt_field_name_4_lpgbooking_receipt_dialog_ad,
            txt_field_value_4_lpgbooking_receipt_dialog_ad,
            txt_agent_id_lpgbooking_receipt_dialog_ad,
            txt_agent_name_lpgbooking_receipt_dialog_ad,
            txt_transaction_id_lpgbooking_receipt_dialog_ad,
            txt_biller_name_lpgbooking_receipt_dialog_ad,
            txt_date_lpgbooking_receipt_dialog_ad,
            txt_status_lpgbooking_receipt_dialog_ad;

    Button btn_print_lpgbooking_receipt_dialog_ad, btn_share_lpgbooking_receipt_dialog_ad;

    ImageView img_bottom_view_lpgbooking_receipt_dialog_ad;

    /**
     * The values of the receipt currently shown. They are set by the receipt click, and each
     * starts as "" until then. print_receipt_lpg_booking reads them on a background thread.
     */
    String str_customername_dialog = "";
    String str_field_name_1_dialog="";
    String str_field_name_2_dialog="";
    String str_field_name_3_dialog="";
    String str_field_name_4_dialog="";
    String str_field_value_1_dialog = "";
    String str_field_value_2_dialog = "";
    String str_field_value_3_dialog = "";
    String str_field_value_4_dialog = "";
    String str_amount_dialog = "";
    String str_transaction_id_dialog = "";
    String str_biller_name_dialog = "";
    String str_date_time_dialog = "";
    String str_status_dialog = "";

    /**
     * Parallel arrays, one element per list position, rebuilt in onBindViewHolder and read only by
     * the click handlers.
     */
    String[] arr_customername_dialog;
    String[] arr_field_name_1_dialog;
    String[] arr_field_name_2_dialog;
    String[] arr_field_name_3_dialog;
    String[] arr_field_name_4_dialog;
    String[] arr_field_value_1_dialog;
    String[] arr_field_value_2_dialog;
    String[] arr_field_value_3_dialog;
    String[] arr_field_value_4_dialog;
    String[] arr_amount_dialog;
    String[] arr_transaction_id_dialog;
    String[] arr_biller_name_dialog;
    String[] arr_date_time_dialog;
    String[] arr_status_dialog;

    //lpg_booking_receipt
    @SuppressLint("SetTextI18n")
    public void recipit_lpg_booking_Dialog_method() {


        // Creates a full-screen receipt dialog anchored to the bottom with the MaterialDialogSheet
        // style. Views are looked up after setContentView, because findViewById on a Dialog
        // searches its content view.
        dialog_lpg_booking_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_lpg_booking_receipt.setContentView(R.layout.lpg_booking_receipt_layout_ad_dialog);
        dialog_lpg_booking_receipt.setCancelable(true);
        dialog_lpg_booking_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_lpg_booking_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_lpg_booking_receipt.show();


        lay_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.lay_lpgbooking_receipt_dialog_ad);
        txt_amount_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_amount_lpgbooking_receipt_dialog_ad);
        txt_customer_name_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_customer_name_lpgbooking_receipt_dialog_ad);
        txt_field_name_1_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_name_1_lpgbooking_receipt_dialog_ad);
        txt_field_value_1_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_value_1_lpgbooking_receipt_dialog_ad);
        txt_field_name_2_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_name_2_lpgbooking_receipt_dialog_ad);
        txt_field_value_2_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_value_2_lpgbooking_receipt_dialog_ad);
        txt_field_name_3_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_name_3_lpgbooking_receipt_dialog_ad);
        txt_field_value_3_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_value_3_lpgbooking_receipt_dialog_ad);
        txt_field_name_4_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_name_4_lpgbooking_receipt_dialog_ad);
        txt_field_value_4_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_field_value_4_lpgbooking_receipt_dialog_ad);
        txt_agent_id_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_agent_id_lpgbooking_receipt_dialog_ad);
        txt_agent_name_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_agent_name_lpgbooking_receipt_dialog_ad);
        txt_transaction_id_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_transaction_id_lpgbooking_receipt_dialog_ad);
        txt_biller_name_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_biller_name_lpgbooking_receipt_dialog_ad);
        txt_date_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_date_lpgbooking_receipt_dialog_ad);
        txt_status_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.txt_status_lpgbooking_receipt_dialog_ad);

        btn_print_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.btn_print_lpgbooking_receipt_dialog_ad);

        btn_share_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.btn_share_lpgbooking_receipt_dialog_ad);

        img_bottom_view_lpgbooking_receipt_dialog_ad = dialog_lpg_booking_receipt.findViewById(R.id.img_bottom_view_lpgbooking_receipt_dialog_ad);

        // Glide loads the decorative waves drawable into the dialog's bottom image.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_lpgbooking_receipt_dialog_ad);


        // Only the amount gets a prefix (₹). The other values are shown as stored, including empty
        // ones.
        txt_amount_lpgbooking_receipt_dialog_ad.setText("₹ " + str_amount_dialog);
        txt_customer_name_lpgbooking_receipt_dialog_ad.setText(str_customername_dialog);
        txt_field_name_1_lpgbooking_receipt_dialog_ad.setText(str_field_name_1_dialog);
        txt_field_value_1_lpgbooking_receipt_dialog_ad.setText(str_field_value_1_dialog);
        txt_field_name_2_lpgbooking_receipt_dialog_ad.setText(str_field_name_2_dialog);
        txt_field_value_2_lpgbooking_receipt_dialog_ad.setText(str_field_value_2_dialog);
        txt_field_name_3_lpgbooking_receipt_dialog_ad.setText(str_field_name_3_dialog);
        txt_field_value_3_lpgbooking_receipt_dialog_ad.setText(str_field_value_3_dialog);
        txt_field_name_4_lpgbooking_receipt_dialog_ad.setText(str_field_name_4_dialog);
        txt_field_value_4_lpgbooking_receipt_dialog_ad.setText(str_field_value_4_dialog);
        // The agent id and name come from GlobalVariable, not from the record, so they reflect the
        // current session.
        txt_agent_id_lpgbooking_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_lpgbooking_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_lpgbooking_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_lpgbooking_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_lpgbooking_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_lpgbooking_receipt_dialog_ad.setText(str_status_dialog);

        // The transaction id is read back from the TextView, giving the same string that was just
        // set. This value is what the share button passes along with the layout.
        str_transaction_id_dialog = txt_transaction_id_lpgbooking_receipt_dialog_ad.getText().toString();

        // Each check stops the flow at its first unmet condition. A missing adapter shows a toast.
        // A disabled adapter asks the system to enable it, with the result returned to the
        // fragment through REQUEST_ENABLE_BT. A paired count of "0" or a connected status of "No"
        // opens the fragment's Bluetooth picker. Only when all checks pass is confirmation asked.
        btn_print_lpgbooking_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (history_lpgBooking_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();

                } else if (!history_lpgBooking_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    history_lpgBooking_fragment.startActivityForResult(enableBtIntent, History_LPGBooking_Fragment.REQUEST_ENABLE_BT);
                } else if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                    history_lpgBooking_fragment.open_bluetooth();
                } else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                    history_lpgBooking_fragment.open_bluetooth();
                } else {

                    // The confirmation can be closed only through its buttons. "Yes" starts the
                    // server printer check, which prints on success.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to print this receipt")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(final iOSDialog dialog) {
                                    bluetooth_mac_check();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(final iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }

            }
        });
        // Shares the dialog's layout through GlobalVariable.OnClickShare, using the transaction id
        // read back above.
        btn_share_lpgbooking_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GlobalVariable.OnClickShare(lay_lpgbooking_receipt_dialog_ad, str_transaction_id_dialog, activity);

            }
        });


    }

    /**
     * Asks the server whether the stored printer MAC is accepted for the current member id, and
     * prints only on a "Success" status. While offline it shows the offline toast and sends
     * nothing.
     */
    public void bluetooth_mac_check() {
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // ProgressDialog.show creates an indeterminate dialog. Its content is then replaced by
            // the custom loader with a transparent window background.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // A GET request whose query string is built by concatenation. For example, id "M1" and
            // the stored MAC produce "checkprinterapi.aspx?memberid=M1&printer=" followed by that
            // MAC, appended to Base_url_Api.
            final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(final JSONArray response) {
                    // The loader is dismissed first, so it closes whatever the response contains.
                    progressDialog.dismiss();
                    try {

                        // Only the first element is read. An empty array ends the flow with no
                        // message and nothing printed.
                        if (response.length() > 0) {
                            final JSONObject jsonObject = response.getJSONObject(0);

                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // The status is compared ignoring case. Any other status shows the
                            // server's Message in an error dialog instead of printing.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_lpg_booking();

                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing "Status" or "Message" key ends up here. The flow stops with
                        // only a stack trace logged.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError error) {
                    // A network or timeout error only closes the loader, and the user is not told
                    // why nothing printed.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created for each check.
            final RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Timeout 60000 ms, 1 retry, backoff multiplier 1.0. Volley grows the timeout by
            // timeout × multiplier on each retry, so the second attempt waits up to 120000 ms.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a plain-text receipt from the str_*_dialog fields and GlobalVariable, then writes it
     * to the fragment's Bluetooth socket on a new thread so that the blocking write stays off the
     * UI thread.
     */
    public void print_receipt_lpg_booking() {
        Thread t = new Thread() {
            public void run() {
                try {

                    // If the fragment's socket is null or closed, the exception is caught below
                    // and nothing is printed, with no message shown.
                    OutputStream os = history_lpgBooking_fragment.mBluetoothSocket
                            .getOutputStream();
                    // The receipt is built line by line, with a dotted separator after each entry
                    // and leading spaces to centre the heading lines.
                    String BILL = "\n";

                    BILL += "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL += "     (LPG Booking Receipt) " + " \n";
                    BILL += "-------------------------------" + "\n";
                    BILL += "         Customer Copy       " + "\n";
                    BILL += "...............................\n";
                    BILL += "Amount : " + str_amount_dialog + "\n";
                    BILL += "...............................\n";
                    BILL += "Customer Name : " + str_customername_dialog + "\n";
                    BILL += "...............................\n";
                    // On the printout an optional line needs only a non-empty name. A line with an
                    // empty value still prints as "Name : ", which differs from the list row,
                    // where both parts must be non-empty.
                    if(!str_field_name_1_dialog.equalsIgnoreCase("")){
                        BILL += str_field_name_1_dialog + " : " + str_field_value_1_dialog + "\n";
                        BILL += "...............................\n";
                    }

                    if(!str_field_name_2_dialog.equalsIgnoreCase("")){
                        BILL += str_field_name_2_dialog + " : " + str_field_value_2_dialog + "\n";
                        BILL += "...............................\n";
                    }

                    if(!str_field_name_3_dialog.equalsIgnoreCase("")){
                        BILL += str_field_name_3_dialog + " : " + str_field_value_3_dialog + "\n";
                        BILL += "...............................\n";
                    }

                    if(!str_field_name_4_dialog.equalsIgnoreCase("")){
                        BILL += str_field_name_4_dialog + " : " + str_field_value_4_dialog + "\n";
                        BILL += "...............................\n";
                    }

                    // The agent lines use the current session's GlobalVariable values, as the
                    // dialog does.
                    BILL += "Agent ID : " + GlobalVariable.id + "\n";
                    BILL += "...............................\n";
                    BILL += "Agent Name : " + GlobalVariable.name + "\n";
                    BILL += "...............................\n";
                    BILL += "Txn ID : " + str_transaction_id_dialog + "\n";
                    BILL += "...............................\n";
                    BILL += "Biller Name : " + str_biller_name_dialog + "\n";
                    BILL += "...............................\n";
                    BILL += "Date & Time : " + str_date_time_dialog + "\n";
                    BILL += "...............................\n";
                    BILL += "Status : " + str_status_dialog + "\n";
                    BILL += "...............................\n\n\n";


                    // The whole receipt is sent in one write. getBytes uses the platform default
                    // charset, so characters such as the ₹ in the amount depend on that charset
                    // and the printer.
                    os.write(BILL.getBytes());

                } catch (Exception ignored) {

                }
            }
        };
        t.start();
    }


}
