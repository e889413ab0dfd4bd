/*
 * Shows a list of municipal tax payment history rows, a receipt dialog for a tapped row, and
 * prints that receipt as plain text to a Bluetooth printer. onBindViewHolder fills each row's
 * views and also rebuilds a set of parallel per-field arrays covering the whole list. The row's
 * click handlers index those arrays by adapter position and copy the chosen row into adapter-level
 * strings. The receipt dialog, the server printer check and the printing thread then all read
 * those same strings, so a row must be tapped before the dialog or the print runs. Bluetooth state
 * lives in the fragment and in GlobalVariable, and the print path checks it in a fixed order
 * before it asks the server for approval.
 */
package com.selriren.selriren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_MunicipalTaxes_Fragment;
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
 * RecyclerView adapter whose holders are inner (non-static) classes, so the click listeners in
 * each holder can read and write the adapter's shared arrays and selected-row strings directly.
 */
public class History_MunicipalTaxes_Adapter extends RecyclerView.Adapter<History_MunicipalTaxes_Adapter.ViewHolder> {

    Context mctx;
    Activity activity;
    /**
     * The list passed to the constructor is kept as given, and every size and item lookup reads it
     * directly, so later changes to that list object show up on the next bind or count.
     */
    private List<ContactModel> list;
    /**
     * Serial numbers indexed by list position, filled during binding and read when the dispute
     * button is pressed.
     */
    String[] arr_srno;
    /**
     * Serial number of the row whose dispute button was pressed last.
     */
    String str_srno = "";

    /**
     * Owning fragment; supplies the Bluetooth adapter and socket, the enable-Bluetooth request
     * code, open_bluetooth, and the dispute dialog.
     */
    History_MunicipalTaxes_Fragment history_municipalTaxes_fragment;

    /**
     * Receipt dialog and its views; all of these are looked up again each time
     * recipit_municipal_taxes_Dialog_method builds a new dialog.
     */
    Dialog dialog_municipal_taxes_receipt;
    LinearLayout lay_municipal_taxes_receipt_dialog_ad, lay_field_1_municipal_taxes_receipt_ad, lay_field_2_municipal_taxes_receipt_ad, lay_field_3_municipal_taxes_receipt_ad, lay_field_4_municipal_taxes_receipt_ad;
    ImageView img_bottom_view_municipal_taxes_receipt_dialog_ad;
    TextView txt_amount_municipal_taxes_receipt_dialog_ad, txt_customer_name_municipal_taxes_receipt_dialog_ad, txt_field_name_1_municipal_taxes_receipt_dialog_ad, txt_field_value_1_municipal_taxes_receipt_dialog_ad,
            txt_field_name_2_municipal_taxes_receipt_dialog_ad, txt_field_value_2_municipal_taxes_receipt_dialog_ad, txt_field_name_3_municipal_taxes_receipt_dialog_ad, txt_field_value_3_municipal_taxes_receipt_dialog_ad,
            txt_field_name_4_municipal_taxes_receipt_dialog_ad, txt_field_value_4_municipal_taxes_receipt_dialog_ad, txt_agent_id_municipal_taxes_receipt_dialog_ad,
            txt_agent_name_municipal_taxes_receipt_dialog_ad, txt_transaction_id_municipal_taxes_receipt_dialog_ad, txt_biller_name_municipal_taxes_receipt_dialog_ad,
            txt_date_municipal_taxes_receipt_dialog_ad, txt_status_municipal_taxes_receipt_dialog_ad;
    Button btn_print_municipal_taxes_receipt_dialog_ad, btn_share_municipal_taxes_receipt_dialog_ad;
    /**
     * Values of the currently selected row; the receipt icon's click sets them, and the dialog,
     * the share action and the print thread read them.
     */
    String str_customername_dialog = "", str_field_name_1_dialog = "", str_field_name_2_dialog = "", str_field_name_3_dialog = "", str_field_name_4_dialog = "",
            str_field_value_1_dialog = "", str_field_value_2_dialog = "", str_field_value_3_dialog = "", str_field_value_4_dialog = "", str_amount_dialog = "",
            str_transaction_id_dialog = "", str_biller_name_dialog = "", str_date_time_dialog = "", str_status_dialog = "";
    /**
     * Parallel arrays, one slot per list position, reallocated and refilled on every bind so their
     * length matches the list size at the time of the most recent bind.
     */
    String[] arr_customername_dialog, arr_field_name_1_dialog, arr_field_name_2_dialog, arr_field_name_3_dialog, arr_field_name_4_dialog,
            arr_field_value_1_dialog, arr_field_value_2_dialog, arr_field_value_3_dialog, arr_field_value_4_dialog, arr_amount_dialog,
            arr_transaction_id_dialog, arr_biller_name_dialog, arr_date_time_dialog, arr_status_dialog;

    /**
     * Stores the context, list, fragment and activity; the context is later cast to Activity in
     * bluetooth_mac_check, so it is expected to be one.
     */
    public History_MunicipalTaxes_Adapter(Context mctx, List<ContactModel> list,
                                          History_MunicipalTaxes_Fragment history_municipalTaxes_fragment,
                                          Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_municipalTaxes_fragment = history_municipalTaxes_fragment;
        this.activity = activity;
    }

    @NonNull
    @Override
    public History_MunicipalTaxes_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row layout is inflated with a null root, so it is not attached to the parent here;
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_municipal_tasex_list_single_item, null);
        // The holder receives the same context and list that the adapter keeps.
        return new History_MunicipalTaxes_Adapter.ViewHolder(view, mctx, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull History_MunicipalTaxes_Adapter.ViewHolder holder, int position) {
        try {
            // Any exception from here to the end of the block, including a null field making an
            // equalsIgnoreCase call throw, is caught below and shows a short toast instead of
            // failing the bind.
            ContactModel contactModel = list.get(position);

            // The animation is loaded and started on every bind, so a row animates again each time
            // it is rebound during scrolling.
            Animation anim_down_slow = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_municipal_taxes_list_ad.startAnimation(anim_down_slow);

            // Each header line is set only when its value is non-empty; an empty value leaves the
            // TextView's current text as it is.
            if (!contactModel.getMunicipal_taxes_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_municipal_taxes_ad.setText("Amount :  ₹ " + contactModel.getMunicipal_taxes_report_amount() + " /-");
            }
            if (!contactModel.getMunicipal_taxes_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_municipal_taxes_ad.setText("Transcation ID : " + contactModel.getMunicipal_taxes_report_txn_id());
            }
            if (!contactModel.getMunicipal_taxes_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_municipal_taxes_ad.setText("Customer Name : " + contactModel.getMunicipal_taxes_report_coustomer_name());
            }
            if (!contactModel.getMunicipal_taxes_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_municipal_taxes_ad.setText("Biller Name : " + contactModel.getMunicipal_taxes_report_biller_name());
            }
            // A field line is shown only when both its name and its value are non-empty. Otherwise
            // it is hidden, so a recycled view does not keep an earlier row's field line.
            if (!contactModel.getMunicipal_taxes_report_field_name_1().equalsIgnoreCase("")
                    && !contactModel.getMunicipal_taxes_report_field_value_1().equalsIgnoreCase("")) {
                holder.txt_field_1_municipal_taxes_ad.setVisibility(View.VISIBLE);
                holder.txt_field_1_municipal_taxes_ad.setText(contactModel.getMunicipal_taxes_report_field_name_1() + " : " + contactModel.getMunicipal_taxes_report_field_value_1());
            } else {
                holder.txt_field_1_municipal_taxes_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getMunicipal_taxes_report_field_name_2().equalsIgnoreCase("")
                    && !contactModel.getMunicipal_taxes_report_field_value_2().equalsIgnoreCase("")) {
                holder.txt_field_2_municipal_taxes_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_municipal_taxes_ad.setText(contactModel.getMunicipal_taxes_report_field_name_2() + " : " + contactModel.getMunicipal_taxes_report_field_value_2());
            } else {
                holder.txt_field_2_municipal_taxes_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getMunicipal_taxes_report_field_name_3().equalsIgnoreCase("")
                    && !contactModel.getMunicipal_taxes_report_field_value_3().equalsIgnoreCase("")) {
                holder.txt_field_3_municipal_taxes_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_municipal_taxes_ad.setText(contactModel.getMunicipal_taxes_report_field_name_3() + " : " + contactModel.getMunicipal_taxes_report_field_value_3());
            } else {
                holder.txt_field_3_municipal_taxes_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getMunicipal_taxes_report_field_name_4().equalsIgnoreCase("")
                    && !contactModel.getMunicipal_taxes_report_field_value_4().equalsIgnoreCase("")) {
                holder.txt_field_4_municipal_taxes_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_municipal_taxes_ad.setText(contactModel.getMunicipal_taxes_report_field_name_4() + " : " + contactModel.getMunicipal_taxes_report_field_value_4());
            } else {
                holder.txt_field_4_municipal_taxes_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getMunicipal_taxes_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_municipal_taxes_ad.setText("Date/Time : " + contactModel.getMunicipal_taxes_report_date_time());
            }
            if (!contactModel.getMunicipal_taxes_report_status().equalsIgnoreCase("")) {
                holder.txt_status_municipal_taxes_ad.setText("Status : " + contactModel.getMunicipal_taxes_report_status());
            }
            // Dispute status "0" shows the raise-dispute button and "1" shows the disputed marker;
            // any other value leaves both visibilities as they were.
            if (contactModel.getMunicipal_taxes_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_municipal_taxes_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_municipal_taxes_ad.setVisibility(View.GONE);
            } else if (contactModel.getMunicipal_taxes_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_municipal_taxes_ad.setVisibility(View.GONE);
                holder.btn_disputed_municipal_taxes_ad.setVisibility(View.VISIBLE);
            }

            // The arrays are rebuilt from the full list on every bind rather than per row, so one
            // bind costs time proportional to the list size; with 20 rows, each bind copies 20
            // entries into each of the 15 arrays.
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

            // Copies every row's fields into the arrays at that row's index, so array index i
            // always refers to list.get(i) as of this bind.
            for (int i = 0; i < list.size(); i++) {
                ContactModel contactModel1 = list.get(i);

                arr_srno[i] = contactModel1.getMunicipal_taxes_report_srno();

                arr_customername_dialog[i] = contactModel1.getMunicipal_taxes_report_coustomer_name();
                arr_field_name_1_dialog[i] = contactModel1.getMunicipal_taxes_report_field_name_1();
                arr_field_name_2_dialog[i] = contactModel1.getMunicipal_taxes_report_field_name_2();
                arr_field_name_3_dialog[i] = contactModel1.getMunicipal_taxes_report_field_name_3();
                arr_field_name_4_dialog[i] = contactModel1.getMunicipal_taxes_report_field_name_4();
                arr_field_value_1_dialog[i] = contactModel1.getMunicipal_taxes_report_field_value_1();
                arr_field_value_2_dialog[i] = contactModel1.getMunicipal_taxes_report_field_value_2();
                arr_field_value_3_dialog[i] = contactModel1.getMunicipal_taxes_report_field_value_3();
                arr_field_value_4_dialog[i] = contactModel1.getMunicipal_taxes_report_field_value_4();
                arr_amount_dialog[i] = contactModel1.getMunicipal_taxes_report_amount();
                arr_transaction_id_dialog[i] = contactModel1.getMunicipal_taxes_report_txn_id();
                arr_biller_name_dialog[i] = contactModel1.getMunicipal_taxes_report_biller_name();
                arr_date_time_dialog[i] = contactModel1.getMunicipal_taxes_report_date_time();
                arr_status_dialog[i] = contactModel1.getMunicipal_taxes_report_status();
            }

        } catch (Exception e) {
            // Uses the application context so the toast does not depend on the activity's
            // lifetime.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the list, so the count follows any change made to the shared list object.
        return list.size();
    }

    /**
     * Holds one row's views and wires its two click handlers to the adapter's shared state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_municipal_taxes_list_ad;
        TextView txt_amount_municipal_taxes_ad, txt_txn_id_municipal_taxes_ad, txt_customer_name_municipal_taxes_ad, txt_biller_name_municipal_taxes_ad,
                txt_field_1_municipal_taxes_ad, txt_field_2_municipal_taxes_ad, txt_field_3_municipal_taxes_ad, txt_field_4_municipal_taxes_ad,
                txt_date_time_municipal_taxes_ad, txt_status_municipal_taxes_ad;
        Button btn_dispute_municipal_taxes_ad, btn_disputed_municipal_taxes_ad;

        ImageView img_receipt_municipal_taxes_receipt_ad;

        /**
         * Looks up every row view once and attaches listeners that resolve the row by adapter
         * position at click time rather than at bind time.
         */
        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_municipal_taxes_list_ad = itemView.findViewById(R.id.lay_municipal_taxes_list_ad);
            txt_amount_municipal_taxes_ad = itemView.findViewById(R.id.txt_amount_municipal_taxes_ad);
            txt_txn_id_municipal_taxes_ad = itemView.findViewById(R.id.txt_txn_id_municipal_taxes_ad);
            txt_customer_name_municipal_taxes_ad = itemView.findViewById(R.id.txt_customer_name_municipal_taxes_ad);
            txt_biller_name_municipal_taxes_ad = itemView.findViewById(R.id.txt_biller_name_municipal_taxes_ad);
            txt_field_1_municipal_taxes_ad = itemView.findViewById(R.id.txt_field_1_municipal_taxes_ad);
            txt_field_2_municipal_taxes_ad = itemView.findViewById(R.id.txt_field_2_municipal_taxes_ad);
            txt_field_3_municipal_taxes_ad = itemView.findViewById(R.id.txt_field_3_municipal_taxes_ad);
            txt_field_4_municipal_taxes_ad = itemView.findViewById(R.id.txt_field_4_municipal_taxes_ad);
            txt_date_time_municipal_taxes_ad = itemView.findViewById(R.id.txt_date_time_municipal_taxes_ad);
            txt_status_municipal_taxes_ad = itemView.findViewById(R.id.txt_status_municipal_taxes_ad);
            btn_dispute_municipal_taxes_ad = itemView.findViewById(R.id.btn_dispute_municipal_taxes_ad);
            btn_disputed_municipal_taxes_ad = itemView.findViewById(R.id.btn_disputed_municipal_taxes_ad);

            img_receipt_municipal_taxes_receipt_ad = itemView.findViewById(R.id.img_receipt_municipal_taxes_receipt_ad);
            // Tapping the receipt icon selects the row and, if a printer address is stored, opens
            // the receipt dialog.
            img_receipt_municipal_taxes_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position indexes arrays filled in the most recent bind; the
                    // position is resolved when the click happens, so it follows any moves since
                    // this holder was created.
                    int position = getAdapterPosition();

                    // Copying into adapter-level strings is what lets the dialog, the share button
                    // and the print thread see this row; a later tap on another row replaces these
                    // values.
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

                    // An empty stored MAC address means no printer has been chosen, so the dialog
                    // is not shown and only a toast appears.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_municipal_taxes_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The dispute button passes the row's serial number to the fragment, which shows the
            // dispute dialog.
            btn_dispute_municipal_taxes_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the receipt icon, the position is read at click time and used
                    // against the serial number array from the last bind.
                    int position = getAdapterPosition();
                    str_srno = arr_srno[position];
                    history_municipalTaxes_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }

    /**
     * Builds a full-screen receipt dialog from the selected-row strings and wires its print and
     * share buttons; each call creates a new Dialog and replaces the adapter's references to the
     * previous one's views.
     */
    public void recipit_municipal_taxes_Dialog_method() {
        // Uses the MaterialDialogSheet style, fills the whole window and sits at the bottom;
        // cancelable, so back or an outside tap closes it.
        dialog_municipal_taxes_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_municipal_taxes_receipt.setContentView(R.layout.municipal_taxes_receipt_layout_ad_dialog);
        dialog_municipal_taxes_receipt.setCancelable(true);
        dialog_municipal_taxes_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_municipal_taxes_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_municipal_taxes_receipt.show();

        // Views are looked up after setContentView and show, so they come from the newly inflated
        // receipt layout.
        lay_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.lay_municipal_taxes_receipt_dialog_ad);
        lay_field_1_municipal_taxes_receipt_ad = dialog_municipal_taxes_receipt.findViewById(R.id.lay_field_1_municipal_taxes_receipt_ad);
        lay_field_2_municipal_taxes_receipt_ad = dialog_municipal_taxes_receipt.findViewById(R.id.lay_field_2_municipal_taxes_receipt_ad);
        lay_field_3_municipal_taxes_receipt_ad = dialog_municipal_taxes_receipt.findViewById(R.id.lay_field_3_municipal_taxes_receipt_ad);
        lay_field_4_municipal_taxes_receipt_ad = dialog_municipal_taxes_receipt.findViewById(R.id.lay_field_4_municipal_taxes_receipt_ad);
        txt_amount_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_amount_municipal_taxes_receipt_dialog_ad);
        txt_customer_name_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_customer_name_municipal_taxes_receipt_dialog_ad);
        txt_field_name_1_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_name_1_municipal_taxes_receipt_dialog_ad);
        txt_field_value_1_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_value_1_municipal_taxes_receipt_dialog_ad);
        txt_field_name_2_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_name_2_municipal_taxes_receipt_dialog_ad);
        txt_field_value_2_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_value_2_municipal_taxes_receipt_dialog_ad);
        txt_field_name_3_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_name_3_municipal_taxes_receipt_dialog_ad);
        txt_field_value_3_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_value_3_municipal_taxes_receipt_dialog_ad);
        txt_field_name_4_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_name_4_municipal_taxes_receipt_dialog_ad);
        txt_field_value_4_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_field_value_4_municipal_taxes_receipt_dialog_ad);
        txt_agent_id_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_agent_id_municipal_taxes_receipt_dialog_ad);
        txt_agent_name_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_agent_name_municipal_taxes_receipt_dialog_ad);
        txt_transaction_id_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_transaction_id_municipal_taxes_receipt_dialog_ad);
        txt_biller_name_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_biller_name_municipal_taxes_receipt_dialog_ad);
        txt_date_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_date_municipal_taxes_receipt_dialog_ad);
        txt_status_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.txt_status_municipal_taxes_receipt_dialog_ad);
        btn_print_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.btn_print_municipal_taxes_receipt_dialog_ad);
        btn_share_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.btn_share_municipal_taxes_receipt_dialog_ad);

        img_bottom_view_municipal_taxes_receipt_dialog_ad = dialog_municipal_taxes_receipt.findViewById(R.id.img_bottom_view_municipal_taxes_receipt_dialog_ad);
        // Glide loads the local waves drawable into the decorative bottom image.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_municipal_taxes_receipt_dialog_ad);

        txt_amount_municipal_taxes_receipt_dialog_ad.setText("₹ " + str_amount_dialog);
        txt_customer_name_municipal_taxes_receipt_dialog_ad.setText(str_customername_dialog);

        // A field block is made visible only when its name is non-empty; its value is shown even
        // if empty. Blocks with an empty name keep whatever visibility the layout gives them.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_municipal_taxes_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_municipal_taxes_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_municipal_taxes_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }
        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_municipal_taxes_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_municipal_taxes_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_municipal_taxes_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }
        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_municipal_taxes_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_municipal_taxes_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_municipal_taxes_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }
        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_municipal_taxes_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_municipal_taxes_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_municipal_taxes_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // Agent ID and name come from GlobalVariable, not from the row, so the receipt shows the
        // currently signed-in member.
        txt_agent_id_municipal_taxes_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_municipal_taxes_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_municipal_taxes_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_municipal_taxes_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_municipal_taxes_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_municipal_taxes_receipt_dialog_ad.setText(str_status_dialog);

        // Reads back the transaction ID text just set, which the share button then uses along with
        // the receipt layout.
        str_transaction_id_dialog = txt_transaction_id_municipal_taxes_receipt_dialog_ad.getText().toString();

        // Checks the printer path in order: no Bluetooth adapter shows a toast; Bluetooth off asks
        // the system to enable it with the result going to the fragment; no paired device or no
        // connected device opens the fragment's Bluetooth screen; only when all checks pass is
        // confirmation requested.
        btn_print_municipal_taxes_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history_municipalTaxes_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else if (!history_municipalTaxes_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Started through the fragment so the result for REQUEST_ENABLE_BT is
                    // delivered to the fragment's own result handling.
                    history_municipalTaxes_fragment.startActivityForResult(enableBtIntent, History_MunicipalTaxes_Fragment.REQUEST_ENABLE_BT);
                } else if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                    history_municipalTaxes_fragment.open_bluetooth();
                } else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                    history_municipalTaxes_fragment.open_bluetooth();
                } else {
                    // A non-cancelable confirmation; Yes runs the server printer check before any
                    // printing, and No only closes it.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to print " + "this receipt")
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

        btn_share_municipal_taxes_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the receipt layout, with the transaction ID and activity passed along,
                // through GlobalVariable.OnClickShare.
                GlobalVariable.OnClickShare(lay_municipal_taxes_receipt_dialog_ad, str_transaction_id_dialog, activity);
            }
        });
    }

    /**
     * Asks the server whether this member may use the stored printer address and prints only when
     * the reply's Status is "Success"; any other status shows the server's Message in an error
     * dialog.
     */
    public void bluetooth_mac_check() {
        // Requires mctx to be an Activity because of the cast; when the network check fails only
        // the offline toast is shown.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // Shows a loader with a transparent background and an animated image while the request
            // runs; both the success and the error listener dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // GET request whose query carries the member ID and the printer's Bluetooth MAC
            // address; the reply is read as a JSON array.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id
                            + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        // Only the first object of the array is read; an empty array leaves the
                        // screen unchanged after the loader closes, and a missing Status or
                        // Message key throws JSONException, which is only logged.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);

                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_municipal_taxes();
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
                    // A network or server error only closes the loader, with no message to the
                    // user.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created on every check rather than shared.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // The first attempt may wait up to 60 000 ms, with Volley's default retry count and a
            // backoff multiplier of 1.0 applied to later attempts.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the receipt text and writes it to the fragment's Bluetooth socket on a new thread, so
     * the blocking write stays off the main thread.
     */
    public void print_receipt_municipal_taxes() {
        Thread t = new Thread() {
            public void run() {
                try {
                    // Uses the fragment's existing socket; if it is null or not connected, the
                    // resulting exception is swallowed by the empty catch and nothing is printed
                    // or shown.
                    OutputStream os = history_municipalTaxes_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "\n";

                    // The title lines are padded with leading spaces to push them toward the
                    // middle of the printed line; the rupee sign shown in the dialog is left out
                    // of the printed amount.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "  (Municipal Taxes Receipt) " + "\n";
                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         Customer Copy       " + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    // Field lines are printed under the same rule as the dialog: only when the
                    // field name is non-empty, even if its value is empty.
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
                    // Agent ID and name are read from GlobalVariable when the thread runs,
                    // matching what the dialog showed.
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
                    BILL = BILL + "..............................." + "\n\n\n";
                    // String.getBytes() with no argument encodes with the platform's default
                    // charset, and the whole receipt goes out in a single write.
                    os.write(BILL.getBytes());
                } catch (Exception ignored) {
                }
            }
        };
        t.start();
    }
}
