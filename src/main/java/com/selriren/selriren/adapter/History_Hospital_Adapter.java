/*
 * Shows a list of ContactModel hospital payment records as RecyclerView rows. From a row it opens
 * a receipt dialog that can be printed over Bluetooth or shared, or it passes the record's serial
 * number to the fragment so a dispute can be raised. Each time onBindViewHolder runs, it fills one
 * row and also rebuilds parallel String arrays from the whole list. The ViewHolder's click
 * listeners copy one position's values from those arrays into adapter-level str_ fields, and
 * recipit_hospital_Dialog_method and print_receipt_hospital then read those fields. Printing is a
 * chain: the dialog's print button checks the fragment's Bluetooth state and the GlobalVariable
 * connection flags and asks for confirmation. bluetooth_mac_check then checks the printer with the
 * server, and within this adapter only a "Success" reply leads print_receipt_hospital to write
 * plain text to the fragment's socket.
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
import com.selriren.selriren.fragment.History_Hospital_Fragment;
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

public class History_Hospital_Adapter extends RecyclerView.Adapter<History_Hospital_Adapter.ViewHolder> {

    /**
     * Used for inflating rows, toasts, Glide and dialogs; bluetooth_mac_check also casts it to
     * Activity, so it must be an Activity instance when printing.
     */
    Context mctx;
    /**
     * Only the reference is stored, so getItemCount and the array rebuild in onBindViewHolder
     * always read the caller's current list contents.
     */
    private List<ContactModel> list;
    /**
     * Owns the Bluetooth adapter and socket used for printing, the enable-request code,
     * open_bluetooth and the dispute dialog; this adapter calls into it but does not manage any of
     * them.
     */
    History_Hospital_Fragment history_hospital_fragment;
    /**
     * Host for the loading dialog and its Glide image, and passed to the share helper.
     */
    Activity activity;

    /**
     * All four references are kept as given; none is checked for null here, so a missing fragment
     * or activity only fails later, when a click needs it.
     */
    public History_Hospital_Adapter(Context mctx, List<ContactModel> list, History_Hospital_Fragment history_hospital_fragment, Activity activity) {

        this.mctx = mctx;
        this.list = list;
        this.history_hospital_fragment = history_hospital_fragment;
        this.activity = activity;
    }

    /**
     * Inflates one row layout per new holder; the holder receives the same context and list
     * reference the adapter holds.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.history_hospital_list_single_item, null);
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    // Set values on each row when it is about to be displayed on screen and focus
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The try covers the whole bind, so a failure at any step stops the remaining steps for
        // this row and falls to the toast below.
        try {
            ContactModel contactModel = list.get(position);

            // Set animation on each item of recycler view
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // Starts the slide animation on every bind, including rebinds of recycled rows while
            // scrolling, not only the first time a row appears.
            holder.lay_hospital_list_ad.startAnimation(animation);

            // A label is set only when its value is non-empty. An empty value clears the label.
            if (!contactModel.getHospital_report_amount().equalsIgnoreCase("")) {
                // For an amount of "500", the label reads "Amount :", the escaped currency sign,
                // then "500 /-".
                holder.txt_amount_hospital_ad.setText("Amount :  \u20B9 " + contactModel.getHospital_report_amount() + " /-");
            } else {
                holder.txt_amount_hospital_ad.setText("");
            }

            if (!contactModel.getHospital_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_hospital_ad.setText("Transcation ID : " + contactModel.getHospital_report_txn_id());
            } else {
                holder.txt_txn_id_hospital_ad.setText("");
            }

            if (!contactModel.getHospital_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_hospital_ad.setText("Customer Name : " + contactModel.getHospital_report_coustomer_name());
            } else {
                holder.txt_customer_name_hospital_ad.setText("");
            }

            if (!contactModel.getHospital_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_hospital_ad.setText("Biller Name : " + contactModel.getHospital_report_biller_name());
            } else {
                holder.txt_biller_name_hospital_ad.setText("");
            }

            // Extra field rows need both a name and a value; for example, name "Bed No" with an
            // empty value hides the row (GONE, taking no space). The labels above stay in place
            // with empty text instead.
            if (!contactModel.getHospital_report_field_name_1().equalsIgnoreCase("") && !contactModel.getHospital_report_field_value_1().equalsIgnoreCase("")) {
                holder.txt_field_1_hospital_ad.setVisibility(View.VISIBLE);
                holder.txt_field_1_hospital_ad.setText(contactModel.getHospital_report_field_name_1() + " : " + contactModel.getHospital_report_field_value_1());
            } else {
                holder.txt_field_1_hospital_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHospital_report_field_name_2().equalsIgnoreCase("") && !contactModel.getHospital_report_field_value_2().equalsIgnoreCase("")) {
                holder.txt_field_2_hospital_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_hospital_ad.setText(contactModel.getHospital_report_field_name_2() + " : " + contactModel.getHospital_report_field_value_2());
            } else {
                holder.txt_field_2_hospital_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHospital_report_field_name_3().equalsIgnoreCase("") && !contactModel.getHospital_report_field_value_3().equalsIgnoreCase("")) {
                holder.txt_field_3_hospital_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_hospital_ad.setText(contactModel.getHospital_report_field_name_3() + " : " + contactModel.getHospital_report_field_value_3());
            } else {
                holder.txt_field_3_hospital_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHospital_report_field_name_4().equalsIgnoreCase("") && !contactModel.getHospital_report_field_value_4().equalsIgnoreCase("")) {
                holder.txt_field_4_hospital_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_hospital_ad.setText(contactModel.getHospital_report_field_name_4() + " : " + contactModel.getHospital_report_field_value_4());
            } else {
                holder.txt_field_4_hospital_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getHospital_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_hospital_ad.setText("Date/Time : " + contactModel.getHospital_report_date_time());
            } else {
                holder.txt_date_time_hospital_ad.setText("");
            }

            if (!contactModel.getHospital_report_status().equalsIgnoreCase("")) {
                holder.txt_status_hospital_ad.setText("Status : " + contactModel.getHospital_report_status());
            } else {
                holder.txt_status_hospital_ad.setText("");
            }

            // Only "0" and "1" are handled: "0" offers the dispute button and "1" shows the
            // disputed marker. Any other value changes neither, so a recycled row keeps the
            // visibilities set for the record it showed before.
            if (contactModel.getHospital_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_hospital_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_hospital_ad.setVisibility(View.GONE);
            } else if (contactModel.getHospital_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_hospital_ad.setVisibility(View.GONE);
                holder.btn_disputed_hospital_ad.setVisibility(View.VISIBLE);
            }

            // To set values in array
            arr_srno = new String[list.size()];
            // Each bind reallocates every array at list.size() and copies every record into it, so
            // index i always matches adapter position i as of the latest bind. The click handlers
            // in ViewHolder depend on that match.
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

            // For a list of 3 records, every bind fills indices 0 to 2 of all fifteen arrays,
            // whichever single row is being bound.
            for (int i = 0; i < list.size(); i++) {

                ContactModel contact_array = list.get(i);

                arr_srno[i] = contact_array.getHospital_report_srno();
                arr_customername_dialog[i] = contact_array.getHospital_report_coustomer_name();
                arr_field_name_1_dialog[i] = contact_array.getHospital_report_field_name_1();
                arr_field_name_2_dialog[i] = contact_array.getHospital_report_field_name_2();
                arr_field_name_3_dialog[i] = contact_array.getHospital_report_field_name_3();
                arr_field_name_4_dialog[i] = contact_array.getHospital_report_field_name_4();
                arr_field_value_1_dialog[i] = contact_array.getHospital_report_field_value_1();
                arr_field_value_2_dialog[i] = contact_array.getHospital_report_field_value_2();
                arr_field_value_3_dialog[i] = contact_array.getHospital_report_field_value_3();
                arr_field_value_4_dialog[i] = contact_array.getHospital_report_field_value_4();
                arr_amount_dialog[i] = contact_array.getHospital_report_amount();
                arr_transaction_id_dialog[i] = contact_array.getHospital_report_txn_id();
                arr_biller_name_dialog[i] = contact_array.getHospital_report_biller_name();
                arr_date_time_dialog[i] = contact_array.getHospital_report_date_time();
                arr_status_dialog[i] = contact_array.getHospital_report_status();
            }
        } catch (Exception e) {
            // Any exception during binding, for example a getter returning null so that
            // equalsIgnoreCase cannot be called, shows a short "AD_Error" toast. Steps already
            // done for the row stay applied, and the arrays keep whatever they held before the
            // failing step.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Count comes straight from the shared list, so the arrays sized in onBindViewHolder have this
     * same length after a bind.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A non-static inner class, so its listeners read the adapter's arrays and str_ fields and
     * call history_hospital_fragment directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        /**
         * Root row layout; the bind animation runs on this view.
         */
        RelativeLayout lay_hospital_list_ad;
        TextView txt_amount_hospital_ad;
        TextView txt_txn_id_hospital_ad;
        TextView txt_customer_name_hospital_ad;
        TextView txt_biller_name_hospital_ad;
        TextView txt_field_1_hospital_ad;
        TextView txt_field_2_hospital_ad;
        TextView txt_field_3_hospital_ad;
        TextView txt_field_4_hospital_ad;
        TextView txt_date_time_hospital_ad;
        TextView txt_status_hospital_ad;
        /**
         * Shown when the record's dispute status is "0"; a click sends its serial number to the
         * fragment.
         */
        Button btn_dispute_hospital_ad;
        /**
         * Shown when the record's dispute status is "1"; no click listener is set on it here.
         */
        Button btn_disputed_hospital_ad;
        /**
         * Tapping this image opens the receipt dialog, provided a printer MAC is stored in
         * GlobalVariable.
         */
        ImageView img_receipt_hospital_receipt_ad;

        /**
         * All child views are looked up once here, so onBindViewHolder only sets values on them.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_hospital_list_ad = itemView.findViewById(R.id.lay_hospital_list_ad);
            txt_amount_hospital_ad = itemView.findViewById(R.id.txt_amount_hospital_ad);
            txt_txn_id_hospital_ad = itemView.findViewById(R.id.txt_txn_id_hospital_ad);
            txt_customer_name_hospital_ad = itemView.findViewById(R.id.txt_customer_name_hospital_ad);
            txt_biller_name_hospital_ad = itemView.findViewById(R.id.txt_biller_name_hospital_ad);
            txt_field_1_hospital_ad = itemView.findViewById(R.id.txt_field_1_hospital_ad);
            txt_field_2_hospital_ad = itemView.findViewById(R.id.txt_field_2_hospital_ad);
            txt_field_3_hospital_ad = itemView.findViewById(R.id.txt_field_3_hospital_ad);
            txt_field_4_hospital_ad = itemView.findViewById(R.id.txt_field_4_hospital_ad);
            txt_date_time_hospital_ad = itemView.findViewById(R.id.txt_date_time_hospital_ad);
            txt_status_hospital_ad = itemView.findViewById(R.id.txt_status_hospital_ad);
            btn_dispute_hospital_ad = itemView.findViewById(R.id.btn_dispute_hospital_ad);
            btn_disputed_hospital_ad = itemView.findViewById(R.id.btn_disputed_hospital_ad);
            img_receipt_hospital_receipt_ad = itemView.findViewById(R.id.img_receipt_hospital_receipt_ad);

            ////// **************************** to open hospital receipt dialog *************************** ////////////////

            img_receipt_hospital_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The holder's current adapter position indexes the arrays filled in
                    // onBindViewHolder, so they must already hold at least position + 1 entries.
                    int position = getAdapterPosition();

                    // Copies the tapped record's values into adapter-wide fields. The dialog and
                    // the print thread read these fields later, not the arrays or the list.
                    str_customername_dialog = arr_customername_dialog[position];
                    str_field_name_1_dialog = arr_field_name_1_dialog[position];
                    str_field_name_2_dialog = arr_field_name_2_dialog[position];
                    str_field_name_3_dialog = arr_field_name_3_dialog[position];
                    str_field_name_4_dialog = arr_field_name_4_dialog[position];
                    str_field_value_1_dialog = arr_field_value_1_dialog[position];
                    str_field_value_2_dialog = arr_field_value_2_dialog[position];
                    str_field_value_3_dialog = arr_field_value_3_dialog[position];
                    str_field_value_4_dialog = arr_field_value_4_dialog[position];
                    str_amount_dialog = arr_amount_dialog[position];
                    str_transaction_id_dialog = arr_transaction_id_dialog[position];
                    str_biller_name_dialog = arr_biller_name_dialog[position];
                    str_date_time_dialog = arr_date_time_dialog[position];
                    str_status_dialog = arr_status_dialog[position];

                    // The receipt dialog opens only when a printer MAC address is stored;
                    // otherwise a toast appears. The str_ fields have already been overwritten
                    // with this record's values either way.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {

                        recipit_hospital_Dialog_method();   // to open hospital report dialog
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            ///// ****************************** end to open hospital receipt dialog ****************************** ////////

            ///////// ********************************* to open dispute dialog  ********************** ////////////////
            btn_dispute_hospital_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same position lookup as the receipt click, but only the serial number is
                    // taken.
                    int position = getAdapterPosition();
                    str_srno = arr_srno[position];

                    // Only the serial number crosses to the fragment, which builds and submits the
                    // dispute itself.
                    history_hospital_fragment.dialog_raise_dispute(str_srno);
                }
            });

            ////// ************************************ end to open dispute dialog  *********************** //////////////
        }
    }
    /////////////////////////******************************* end view holder ***************************////////////////////////////////

    // ...........................................  to declare all string arrays  ...................................
    String str_srno = "";
    /**
     * State shared between a receipt click and the dialog and print code; each receipt click
     * overwrites all of these values except str_srno, which only the dispute click sets.
     */
    String str_customername_dialog = "", str_field_name_1_dialog = "", str_field_name_2_dialog = "", str_field_name_3_dialog = "", str_field_name_4_dialog = "", str_field_value_1_dialog = "", str_field_value_2_dialog = "", str_field_value_3_dialog = "", str_field_value_4_dialog = "",
            str_amount_dialog = "", str_transaction_id_dialog = "", str_biller_name_dialog = "", str_date_time_dialog = "", str_status_dialog = "";

    /**
     * Parallel per-position copies of the list; they stay null until the first bind, and every
     * bind replaces them.
     */
    String[] arr_srno, arr_customername_dialog, arr_field_name_1_dialog, arr_field_name_2_dialog, arr_field_name_3_dialog, arr_field_name_4_dialog, arr_field_value_1_dialog,
            arr_field_value_2_dialog, arr_field_value_3_dialog, arr_field_value_4_dialog, arr_amount_dialog, arr_transaction_id_dialog, arr_biller_name_dialog, arr_date_time_dialog, arr_status_dialog;

    // ...................................................... to recipit hospital report dialog method .................................................

    Dialog dialog_hospital_receipt;
    /**
     * These view references are reassigned each time a receipt dialog opens, so they always point
     * into the most recently opened dialog.
     */
    LinearLayout lay_hospital_receipt_dialog_ad, lay_field_1_hospital_receipt_ad, lay_field_2_hospital_receipt_ad, lay_field_3_hospital_receipt_ad, lay_field_4_hospital_receipt_ad;
    TextView txt_amount_hospital_receipt_dialog_ad, txt_customer_name_hospital_receipt_dialog_ad, txt_field_name_1_hospital_receipt_dialog_ad, txt_field_value_1_hospital_receipt_dialog_ad,
            txt_field_name_2_hospital_receipt_dialog_ad, txt_field_value_2_hospital_receipt_dialog_ad, txt_field_name_3_hospital_receipt_dialog_ad, txt_field_value_3_hospital_receipt_dialog_ad,
            txt_field_name_4_hospital_receipt_dialog_ad, txt_field_value_4_hospital_receipt_dialog_ad, txt_agent_id_hospital_receipt_dialog_ad, txt_agent_name_hospital_receipt_dialog_ad,
            txt_transaction_id_hospital_receipt_dialog_ad, txt_biller_name_hospital_receipt_dialog_ad, txt_date_hospital_receipt_dialog_ad, txt_status_hospital_receipt_dialog_ad;

    Button btn_print_hospital_receipt_dialog_ad, btn_share_hospital_receipt_dialog_ad;

    ImageView img_bottom_view_hospital_receipt_dialog_ad;

    /**
     * Builds and shows the receipt from the str_ fields set by the last receipt click, then
     * attaches the print and share handlers to that dialog's buttons.
     */
    public void recipit_hospital_Dialog_method() {

        dialog_hospital_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_hospital_receipt.setContentView(R.layout.hospital_receipt_layout_ad_dialog); // Custom view show
        dialog_hospital_receipt.setCancelable(true);
        // Stretches the dialog window to fill the screen both ways and anchors it to the bottom,
        // with the MaterialDialogSheet style passed above.
        dialog_hospital_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_hospital_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_hospital_receipt.show();

        // Views are looked up on the dialog after setContentView has attached its layout.
        lay_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.lay_hospital_receipt_dialog_ad);
        lay_field_1_hospital_receipt_ad = dialog_hospital_receipt.findViewById(R.id.lay_field_1_hospital_receipt_ad);
        lay_field_2_hospital_receipt_ad = dialog_hospital_receipt.findViewById(R.id.lay_field_2_hospital_receipt_ad);
        lay_field_3_hospital_receipt_ad = dialog_hospital_receipt.findViewById(R.id.lay_field_3_hospital_receipt_ad);
        lay_field_4_hospital_receipt_ad = dialog_hospital_receipt.findViewById(R.id.lay_field_4_hospital_receipt_ad);
        txt_amount_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_amount_hospital_receipt_dialog_ad);
        txt_customer_name_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_customer_name_hospital_receipt_dialog_ad);
        txt_field_name_1_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_name_1_hospital_receipt_dialog_ad);
        txt_field_value_1_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_value_1_hospital_receipt_dialog_ad);
        txt_field_name_2_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_name_2_hospital_receipt_dialog_ad);
        txt_field_value_2_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_value_2_hospital_receipt_dialog_ad);
        txt_field_name_3_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_name_3_hospital_receipt_dialog_ad);
        txt_field_value_3_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_value_3_hospital_receipt_dialog_ad);
        txt_field_name_4_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_name_4_hospital_receipt_dialog_ad);
        txt_field_value_4_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_field_value_4_hospital_receipt_dialog_ad);
        txt_agent_id_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_agent_id_hospital_receipt_dialog_ad);
        txt_agent_name_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_agent_name_hospital_receipt_dialog_ad);
        txt_transaction_id_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_transaction_id_hospital_receipt_dialog_ad);
        txt_biller_name_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_biller_name_hospital_receipt_dialog_ad);
        txt_date_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_date_hospital_receipt_dialog_ad);
        txt_status_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.txt_status_hospital_receipt_dialog_ad);
        btn_print_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.btn_print_hospital_receipt_dialog_ad);
        btn_share_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.btn_share_hospital_receipt_dialog_ad);

        img_bottom_view_hospital_receipt_dialog_ad = dialog_hospital_receipt.findViewById(R.id.img_bottom_view_hospital_receipt_dialog_ad);
        // Loads the waves drawable resource into the image at the bottom of the dialog through
        // Glide.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_hospital_receipt_dialog_ad);

        // to set values in dialog textviews
        txt_amount_hospital_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);
        // Amount and customer name are set even when empty; unlike the row, the dialog does not
        // clear or hide these for empty values.
        txt_customer_name_hospital_receipt_dialog_ad.setText(str_customername_dialog);

        // Only the field name is tested here, so a name with an empty value shows in the dialog
        // with a blank value, while the row hides the same field. If the name is empty, the block
        // does not touch the row's visibility, so it keeps what the layout defines.
        if(!str_field_name_1_dialog.equalsIgnoreCase("")){
            lay_field_1_hospital_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_hospital_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_hospital_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }

        if(!str_field_name_2_dialog.equalsIgnoreCase("")){
            lay_field_2_hospital_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_hospital_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_hospital_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }

        if(!str_field_name_3_dialog.equalsIgnoreCase("")){
            lay_field_3_hospital_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_hospital_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_hospital_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }

        if(!str_field_name_4_dialog.equalsIgnoreCase("")){
            lay_field_4_hospital_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_hospital_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_hospital_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // Agent ID and name come from GlobalVariable, not from the record, so every receipt shows
        // the same current values.
        txt_agent_id_hospital_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_hospital_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_hospital_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_hospital_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_hospital_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_hospital_receipt_dialog_ad.setText(str_status_dialog);

        // Reads back the text just set, so str_transaction_id_dialog equals the displayed
        // transaction ID that the share button passes on.
        str_transaction_id_dialog = txt_transaction_id_hospital_receipt_dialog_ad.getText().toString();

        // ......................................................  to take print of hospital report  ....................................................

        btn_print_hospital_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and the first match wins: no adapter, then Bluetooth off,
                // then paired count "0", then connection status "No". For example, Bluetooth on,
                // paired count "2" and status "Yes" passes all four and reaches the confirmation
                // dialog.
                if (history_hospital_fragment.mBluetoothAdapter == null) {

                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else if (!history_hospital_fragment.mBluetoothAdapter.isEnabled()) {

                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The enable request is started from the fragment, so its result goes to the
                    // fragment under REQUEST_ENABLE_BT, not to this adapter.
                    history_hospital_fragment.startActivityForResult(enableBtIntent, History_Hospital_Fragment.REQUEST_ENABLE_BT);
                } else if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {

                    // >>>>>>>>> to open bluetooth option method <<<<<<<<
                    history_hospital_fragment.open_bluetooth();
                } else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {

                    // >>>>>>>>> to open bluetooth option method <<<<<<<<
                    history_hospital_fragment.open_bluetooth();
                } else {

                    // Not cancelable, so the user must answer Yes or No; only Yes leads on to the
                    // server check.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to print this receipt")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // bluetooth_mac_check only queues a request and returns, so
                                    // the confirmation closes while the printer check is still
                                    // running.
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

        //...................................SHARE HOSPITAL RECEIPT DIALOG....................................
        btn_share_hospital_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the whole receipt container layout, the transaction ID and the host
                // activity to GlobalVariable.OnClickShare.
                GlobalVariable.OnClickShare(lay_hospital_receipt_dialog_ad,str_transaction_id_dialog, activity);
            }
        });
    }
    // ............................................ end to recipit hospital report dialog method ................................................

    public void bluetooth_mac_check() {

        // Runs the printer check only when GlobalVariable reports a network; otherwise it shows
        // the offline string as a toast and sends nothing.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // Loading dialog with a custom layout and transparent window background; both the
            // response and the error listener dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The member ID and printer MAC are concatenated straight into the query string; for
            // example, id "7" and MAC "X" give "checkprinterapi.aspx?memberid=7&printer=X" after
            // the base URL.
            JsonArrayRequest json_chk_printer = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address,
                    null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    // The loader is dismissed before parsing, so it closes even when the reply is
                    // empty or cannot be parsed.
                    progressDialog.dismiss();
                    try {
                        // Only the first object of the array is read; an empty array ends here
                        // with no print and no message.
                        if (response.length() > 0) {

                            JSONObject jsonObject = response.getJSONObject(0);

                            // getString throws when "Status" or "Message" is absent; the catch
                            // below then prints the stack trace and nothing is printed.
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // Case-insensitive, so "success" or "SUCCESS" also start printing.
                            if (status_respo.equalsIgnoreCase("Success")) {

                                print_receipt_hospital();   // to print receipt
                            } else {

                                // For any other status, the server's Message is shown in an error
                                // dialog over the host activity.
                                GlobalVariable.AwesomeErrorDialog(((Activity) mctx), msg_respo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error, the loader is closed and no message is shown.
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created for every check rather than shared across calls.
            RequestQueue queue = Volley.newRequestQueue(mctx);
            // Sets a 60000 ms initial timeout, one retry and a backoff multiplier of 1. Volley
            // adds timeout × multiplier before retrying, so the retry waits up to 120000 ms, and
            // at most two attempts are made.
            json_chk_printer.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            queue.add(json_chk_printer);
        } else {

            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    ///////////////////////////// ............................... to print Hospital receipt .............................. ////////////////////////

    public void print_receipt_hospital() {
        // The receipt is built and written on a new thread each time, so the Bluetooth write does
        // not block the caller, and the method returns before any bytes are sent.
        Thread t = new Thread() {
            public void run() {
                try {

                    // Uses the socket the fragment holds; it has to be connected already, because
                    // nothing here opens or checks it.
                    OutputStream os = history_hospital_fragment.mBluetoothSocket
                            .getOutputStream();

                    // Plain-text receipt: a header with the app_name_3 string, fixed title lines,
                    // then one "label : value" line per item, each followed by a dotted separator
                    // line. It ends with two extra blank lines.
                    String BILL = "\n";

                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "      (Hospital Receipt) \n";
                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "         Customer Copy       \n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    // Same name-only test as the dialog, so printed field lines match what the
                    // dialog shows.
                    if(!str_field_name_1_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_1_dialog + " : " + str_field_value_1_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if(!str_field_name_2_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_2_dialog + " : " + str_field_value_2_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if(!str_field_name_3_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_3_dialog + " : " + str_field_value_3_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if(!str_field_name_4_dialog.equalsIgnoreCase("")){
                        BILL = BILL + str_field_name_4_dialog + " : " + str_field_value_4_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    // Agent values are read from GlobalVariable when the thread runs, not when the
                    // dialog opened.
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
                    BILL = BILL + "...............................\n\n\n";

                    // String.getBytes() encodes with the platform default charset, and the whole
                    // receipt goes out in a single write.
                    os.write(BILL.getBytes());

                } catch (Exception e) {
                }
            }
        };
        // Each call starts a separate thread, so two quick confirmations can send two receipts to
        // the same socket.
        t.start();
    }
    //////////////////////////// ......................... to print Hospital receipt method completed ......................... ///////////////////////
}
