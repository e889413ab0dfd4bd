/*
 * Binds a list of health insurance transaction records to RecyclerView rows. From a row the user
 * can open a receipt for one record, print it to a Bluetooth printer, share it, or raise a
 * dispute. Each bind copies every record's fields into parallel arrays, and the row click handlers
 * copy the clicked position's entries into shared string fields that the receipt dialog and the
 * print text both read. Printing passes through checks on the fragment's Bluetooth adapter and on
 * global connection flags, then a server call that must answer Success before the text is written
 * to the fragment's Bluetooth socket on a background thread. Dispute requests go back to the
 * owning fragment with the record's serial number.
 */
package com.selriren.selriren.adapter;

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
import com.selriren.selriren.fragment.History_HealthInsurance_Fragment;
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

public class History_HealthInsurance_Adapter extends RecyclerView.Adapter<History_HealthInsurance_Adapter.ViewHolder> {

    /**
     * Backing records. The same list is handed to every ViewHolder, so its order defines the
     * positions used to index the parallel arrays below.
     */
    private List<ContactModel> list;
    Context mctx;
    /**
     * Owning fragment. The adapter uses its Bluetooth adapter and socket, its enable request code,
     * its Bluetooth screen and its dispute dialog.
     */
    History_HealthInsurance_Fragment history_healthInsurance_fragment;
    /**
     * Used for the loading indicator and as the host for sharing. bluetooth_mac_check also casts
     * mctx to Activity, so printing needs both to be activities.
     */
    Activity activity;
    /**
     * This dialog and the view fields below are replaced each time a receipt is opened, so they
     * always refer to the most recently opened receipt.
     */
    Dialog dialog_health_insurance_receipt;
    LinearLayout lay_health_insurance_receipt_dialog_ad, lay_field_1_health_insurance_receipt_ad, lay_field_2_health_insurance_receipt_ad, lay_field_3_health_insurance_receipt_ad, lay_field_4_health_insurance_receipt_ad;
    TextView txt_amount_health_insurance_receipt_dialog_ad, txt_customer_name_health_insurance_receipt_dialog_ad, txt_field_name_1_health_insurance_receipt_dialog_ad,
            txt_field_value_1_health_insurance_receipt_dialog_ad, txt_field_name_2_health_insurance_receipt_dialog_ad, txt_field_value_2_health_insurance_receipt_dialog_ad,
            txt_field_name_3_health_insurance_receipt_dialog_ad, txt_field_value_3_health_insurance_receipt_dialog_ad, txt_field_name_4_health_insurance_receipt_dialog_ad,
            txt_field_value_4_health_insurance_receipt_dialog_ad, txt_agent_id_health_insurance_receipt_dialog_ad, txt_agent_name_health_insurance_receipt_dialog_ad,
            txt_transaction_id_health_insurance_receipt_dialog_ad, txt_biller_name_health_insurance_receipt_dialog_ad, txt_date_health_insurance_receipt_dialog_ad,
            txt_status_health_insurance_receipt_dialog_ad;
    Button btn_print_health_insurance_receipt_dialog_ad, btn_share_health_insurance_receipt_dialog_ad;
    ImageView img_bottom_view_health_insurance_receipt_dialog_ad;

    /**
     * Values of the record whose receipt was opened last, or, for str_srno, whose dispute was
     * raised last. The dialog and the print thread both read these, so opening another receipt
     * changes what a later print writes.
     */
    String str_srno = "", str_customername_dialog = "", str_field_name_1_dialog = "", str_field_name_2_dialog = "", str_field_name_3_dialog = "",
            str_field_name_4_dialog = "", str_field_value_1_dialog = "", str_field_value_2_dialog = "", str_field_value_3_dialog = "",
            str_field_value_4_dialog = "", str_amount_dialog = "", str_transaction_id_dialog = "", str_biller_name_dialog = "", str_date_time_dialog = "",
            str_status_dialog = "";

    /**
     * Parallel arrays with one entry per list position, rebuilt on every bind; index i holds the
     * fields of list.get(i).
     */
    String[] arr_srno;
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

    /**
     * Stores the references only, with no copy of the list, so later changes to the list show up
     * in getItemCount and in the next bind.
     */
    public History_HealthInsurance_Adapter(Context mctx, List<ContactModel> list, History_HealthInsurance_Fragment history_healthInsurance_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_healthInsurance_fragment = history_healthInsurance_fragment;
        this.activity = activity;
    }

    /**
     * Inflates one row layout and gives the new holder the adapter's context and list.
     */
    @NonNull
    @Override
    public History_HealthInsurance_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_health_insurance_list_single_item, null);
        return new History_HealthInsurance_Adapter.ViewHolder(view, mctx, list);
    }

    /**
     * Fills one row from its record, then rebuilds all parallel arrays from the whole list so the
     * click handlers can look up any position.
     */
    @Override
    public void onBindViewHolder(@NonNull History_HealthInsurance_Adapter.ViewHolder holder, int position) {
        try {
            final ContactModel contactModel = list.get(position);

            // The slide animation starts on every bind, so rows animate again whenever a recycled
            // holder is bound to a new position.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_health_insurance_list_ad.startAnimation(animation);

            // Each label is set only when its value is non-empty. With an empty value the view
            // is cleared.
            if (!(contactModel.getHealth_insurance_report_amount().equalsIgnoreCase(""))) {
                holder.txt_amount_health_insurance_ad.setText("Amount :  \u20B9 " + contactModel.getHealth_insurance_report_amount() + " /-");
            } else {
                // An empty value clears the text but leaves the view visible, unlike the extra
                // fields below, which are removed from the layout.
                holder.txt_amount_health_insurance_ad.setText("");
            }
            if (!(contactModel.getHealth_insurance_report_txn_id().equalsIgnoreCase(""))) {
                holder.txt_txn_id_health_insurance_ad.setText("Transcation ID : " + contactModel.getHealth_insurance_report_txn_id());
            } else {
                holder.txt_txn_id_health_insurance_ad.setText("");
            }
            if (!(contactModel.getHealth_insurance_report_coustomer_name().equalsIgnoreCase(""))) {
                holder.txt_customer_name_health_insurance_ad.setText("Customer Name : " + contactModel.getHealth_insurance_report_coustomer_name());
            } else {
                holder.txt_customer_name_health_insurance_ad.setText("");
            }
            if (!(contactModel.getHealth_insurance_report_biller_name().equalsIgnoreCase(""))) {
                holder.txt_biller_name_health_insurance_ad.setText("Biller Name : " + contactModel.getHealth_insurance_report_biller_name());
            } else {
                holder.txt_biller_name_health_insurance_ad.setText("");
            }
            // An extra field is shown only when both its name and its value are non-empty;
            // otherwise the line is set to GONE and takes no space. For example, name "Policy No"
            // with value "" hides the line.
            if (!(contactModel.getHealth_insurance_report_field_name_1().equalsIgnoreCase("")) &&
                    !(contactModel.getHealth_insurance_report_field_value_1().equalsIgnoreCase(""))) {
                holder.txt_field_1_health_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_1_health_insurance_ad.setText(contactModel.getHealth_insurance_report_field_name_1() + " : " + contactModel.getHealth_insurance_report_field_value_1());
            } else {
                holder.txt_field_1_health_insurance_ad.setVisibility(View.GONE);
            }
            if (!(contactModel.getHealth_insurance_report_field_name_2().equalsIgnoreCase("")) &&
                    !(contactModel.getHealth_insurance_report_field_value_2().equalsIgnoreCase(""))) {
                holder.txt_field_2_health_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_health_insurance_ad.setText(contactModel.getHealth_insurance_report_field_name_2() + " : " + contactModel.getHealth_insurance_report_field_value_2());
            } else {
                holder.txt_field_2_health_insurance_ad.setVisibility(View.GONE);
            }
            if (!(contactModel.getHealth_insurance_report_field_name_3().equalsIgnoreCase("")) &&
                    !(contactModel.getHealth_insurance_report_field_value_3().equalsIgnoreCase(""))) {
                holder.txt_field_3_health_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_health_insurance_ad.setText(contactModel.getHealth_insurance_report_field_name_3() + " : " + contactModel.getHealth_insurance_report_field_value_3());
            } else {
                holder.txt_field_3_health_insurance_ad.setVisibility(View.GONE);
            }
            if (!(contactModel.getHealth_insurance_report_field_name_4().equalsIgnoreCase("")) &&
                    !(contactModel.getHealth_insurance_report_field_value_4().equalsIgnoreCase(""))) {
                holder.txt_field_4_health_insurance_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_health_insurance_ad.setText(contactModel.getHealth_insurance_report_field_name_4() + " : " + contactModel.getHealth_insurance_report_field_value_4());
            } else {
                holder.txt_field_4_health_insurance_ad.setVisibility(View.GONE);
            }
            if (!(contactModel.getHealth_insurance_report_date_time().equalsIgnoreCase(""))) {
                holder.txt_date_time_health_insurance_ad.setText("Date/Time : " + contactModel.getHealth_insurance_report_date_time());
            } else {
                holder.txt_date_time_health_insurance_ad.setText("");
            }
            if (!(contactModel.getHealth_insurance_report_status().equalsIgnoreCase(""))) {
                holder.txt_status_health_insurance_ad.setText("Status : " + contactModel.getHealth_insurance_report_status());
            } else {
                holder.txt_status_health_insurance_ad.setText("");
            }
            // A dispute status of "0" offers the dispute button, and "1" shows the disputed marker
            // instead. Any other value hides both buttons.
            if (contactModel.getHealth_insurance_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_health_insurance_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_health_insurance_ad.setVisibility(View.GONE);
            } else if (contactModel.getHealth_insurance_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_health_insurance_ad.setVisibility(View.GONE);
                holder.btn_disputed_health_insurance_ad.setVisibility(View.VISIBLE);
            } else {
                holder.btn_dispute_health_insurance_ad.setVisibility(View.GONE);
                holder.btn_disputed_health_insurance_ad.setVisibility(View.GONE);
            }
            // Each array is reallocated to the current list size, so a bind after items are added
            // or removed gives arrays that match the new positions. The cost grows with the whole
            // list on every row bind.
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

            // Copies the fields of every record, not only the bound one, into the matching index
            // of each array.
            for (int i = 0; i < list.size(); i++) {
                ContactModel new_contactModel = list.get(i);

                arr_srno[i] = new_contactModel.getHealth_insurance_report_srno();
                arr_customername_dialog[i] = new_contactModel.getHealth_insurance_report_coustomer_name();
                arr_field_name_1_dialog[i] = new_contactModel.getHealth_insurance_report_field_name_1();
                arr_field_name_2_dialog[i] = new_contactModel.getHealth_insurance_report_field_name_2();
                arr_field_name_3_dialog[i] = new_contactModel.getHealth_insurance_report_field_name_3();
                arr_field_name_4_dialog[i] = new_contactModel.getHealth_insurance_report_field_name_4();
                arr_field_value_1_dialog[i] = new_contactModel.getHealth_insurance_report_field_value_1();
                arr_field_value_2_dialog[i] = new_contactModel.getHealth_insurance_report_field_value_2();
                arr_field_value_3_dialog[i] = new_contactModel.getHealth_insurance_report_field_value_3();
                arr_field_value_4_dialog[i] = new_contactModel.getHealth_insurance_report_field_value_4();
                arr_amount_dialog[i] = new_contactModel.getHealth_insurance_report_amount();
                arr_transaction_id_dialog[i] = new_contactModel.getHealth_insurance_report_txn_id();
                arr_biller_name_dialog[i] = new_contactModel.getHealth_insurance_report_biller_name();
                arr_date_time_dialog[i] = new_contactModel.getHealth_insurance_report_date_time();
                arr_status_dialog[i] = new_contactModel.getHealth_insurance_report_status();
            }
        } catch (Exception e) {
            // Any exception while binding, such as a getter returning null so that
            // equalsIgnoreCase throws, shows an "AD_Error" toast and leaves the row with only what
            // was set before the failure.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly.
        return list.size();
    }

    /**
     * An inner class, so its click handlers read the adapter's parallel arrays and write its
     * shared receipt fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        List<ContactModel> testList;
        Context mctx;

        RelativeLayout lay_health_insurance_list_ad;
        TextView txt_amount_health_insurance_ad, txt_txn_id_health_insurance_ad, txt_customer_name_health_insurance_ad, txt_biller_name_health_insurance_ad,
                txt_field_1_health_insurance_ad, txt_field_2_health_insurance_ad, txt_field_3_health_insurance_ad, txt_field_4_health_insurance_ad,
                txt_date_time_health_insurance_ad, txt_status_health_insurance_ad;
        Button btn_dispute_health_insurance_ad, btn_disputed_health_insurance_ad;
        ImageView img_receipt_health_insurance_receipt_ad;

        /**
         * Finds every row view once and attaches the click handlers. The handlers read the
         * position at click time rather than at creation, because one holder is reused for many
         * positions.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            lay_health_insurance_list_ad = itemView.findViewById(R.id.lay_health_insurance_list_ad);
            txt_amount_health_insurance_ad = itemView.findViewById(R.id.txt_amount_health_insurance_ad);
            txt_txn_id_health_insurance_ad = itemView.findViewById(R.id.txt_txn_id_health_insurance_ad);
            txt_customer_name_health_insurance_ad = itemView.findViewById(R.id.txt_customer_name_health_insurance_ad);
            txt_biller_name_health_insurance_ad = itemView.findViewById(R.id.txt_biller_name_health_insurance_ad);
            txt_field_1_health_insurance_ad = itemView.findViewById(R.id.txt_field_1_health_insurance_ad);
            txt_field_2_health_insurance_ad = itemView.findViewById(R.id.txt_field_2_health_insurance_ad);
            txt_field_3_health_insurance_ad = itemView.findViewById(R.id.txt_field_3_health_insurance_ad);
            txt_field_4_health_insurance_ad = itemView.findViewById(R.id.txt_field_4_health_insurance_ad);
            txt_date_time_health_insurance_ad = itemView.findViewById(R.id.txt_date_time_health_insurance_ad);
            txt_status_health_insurance_ad = itemView.findViewById(R.id.txt_status_health_insurance_ad);
            btn_dispute_health_insurance_ad = itemView.findViewById(R.id.btn_dispute_health_insurance_ad);
            btn_disputed_health_insurance_ad = itemView.findViewById(R.id.btn_disputed_health_insurance_ad);
            img_receipt_health_insurance_receipt_ad = itemView.findViewById(R.id.img_receipt_health_insurance_receipt_ad);

            // Loads the clicked record's values into the shared fields before the printer check,
            // so they are updated even when the check then fails.
            img_receipt_health_insurance_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position indexes the arrays filled in onBindViewHolder, which
                    // follow list order.
                    int position = getAdapterPosition();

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

                    // The receipt opens only when a printer MAC address is stored globally. An
                    // empty string means none is stored, and a toast is shown instead.
                    if (!(GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase(""))) {
                        recipit_health_insurance_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Passes the record's serial number to the fragment, which owns the dispute dialog;
            // str_srno keeps the last value sent.
            btn_dispute_health_insurance_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    str_srno = arr_srno[position];
                    history_healthInsurance_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }

    /**
     * Must run after the shared fields have been set from a row, since it reads all of them. Each
     * call builds a new full-screen dialog and rebinds the adapter's dialog view fields to it.
     */
    public void recipit_health_insurance_Dialog_method() {
        //Full Screen Code
        dialog_health_insurance_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_health_insurance_receipt.setContentView(R.layout.health_insurance_receipt_layout_ad_dialog);
        dialog_health_insurance_receipt.setCancelable(true);
        // Stretches the window to the full screen in both directions and anchors it to the bottom.
        dialog_health_insurance_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_health_insurance_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_health_insurance_receipt.show();

        lay_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.lay_health_insurance_receipt_dialog_ad);
        lay_field_1_health_insurance_receipt_ad = dialog_health_insurance_receipt.findViewById(R.id.lay_field_1_health_insurance_receipt_ad);
        lay_field_2_health_insurance_receipt_ad = dialog_health_insurance_receipt.findViewById(R.id.lay_field_2_health_insurance_receipt_ad);
        lay_field_3_health_insurance_receipt_ad = dialog_health_insurance_receipt.findViewById(R.id.lay_field_3_health_insurance_receipt_ad);
        lay_field_4_health_insurance_receipt_ad = dialog_health_insurance_receipt.findViewById(R.id.lay_field_4_health_insurance_receipt_ad);
        txt_amount_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_amount_health_insurance_receipt_dialog_ad);
        txt_customer_name_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_customer_name_health_insurance_receipt_dialog_ad);
        txt_field_name_1_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_name_1_health_insurance_receipt_dialog_ad);
        txt_field_value_1_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_value_1_health_insurance_receipt_dialog_ad);
        txt_field_name_2_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_name_2_health_insurance_receipt_dialog_ad);
        txt_field_value_2_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_value_2_health_insurance_receipt_dialog_ad);
        txt_field_name_3_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_name_3_health_insurance_receipt_dialog_ad);
        txt_field_value_3_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_value_3_health_insurance_receipt_dialog_ad);
        txt_field_name_4_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_name_4_health_insurance_receipt_dialog_ad);
        txt_field_value_4_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_field_value_4_health_insurance_receipt_dialog_ad);
        txt_agent_id_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_agent_id_health_insurance_receipt_dialog_ad);
        txt_agent_name_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_agent_name_health_insurance_receipt_dialog_ad);
        txt_transaction_id_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_transaction_id_health_insurance_receipt_dialog_ad);
        txt_biller_name_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_biller_name_health_insurance_receipt_dialog_ad);
        txt_date_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_date_health_insurance_receipt_dialog_ad);
        txt_status_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.txt_status_health_insurance_receipt_dialog_ad);
        btn_print_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.btn_print_health_insurance_receipt_dialog_ad);
        btn_share_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.btn_share_health_insurance_receipt_dialog_ad);
        img_bottom_view_health_insurance_receipt_dialog_ad = dialog_health_insurance_receipt.findViewById(R.id.img_bottom_view_health_insurance_receipt_dialog_ad);

        // Glide loads the wave drawable into the footer image.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_health_insurance_receipt_dialog_ad);

        // The dialog shows the rupee sign before the amount; the printed text shows the amount
        // without it.
        txt_amount_health_insurance_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);
        txt_customer_name_health_insurance_receipt_dialog_ad.setText(str_customername_dialog);
        // Unlike the list row, a receipt field row is shown when its name alone is non-empty, so a
        // field with a name and an empty value appears with a blank value. The print text follows
        // the same rule.
        if (!(str_field_name_1_dialog.equalsIgnoreCase(""))) {
            lay_field_1_health_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_health_insurance_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_health_insurance_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }
        if (!(str_field_name_2_dialog.equalsIgnoreCase(""))) {
            lay_field_2_health_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_health_insurance_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_health_insurance_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }
        if (!(str_field_name_3_dialog.equalsIgnoreCase(""))) {
            lay_field_3_health_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_health_insurance_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_health_insurance_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }
        if (!(str_field_name_4_dialog.equalsIgnoreCase(""))) {
            lay_field_4_health_insurance_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_health_insurance_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_health_insurance_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }
        // Agent id and name come from the global session values, not from the record.
        txt_agent_id_health_insurance_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_health_insurance_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_health_insurance_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_health_insurance_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_health_insurance_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_health_insurance_receipt_dialog_ad.setText(str_status_dialog);

        // Reads the transaction id back from the view as displayed. That string is printed later
        // and is also passed to the share call.
        str_transaction_id_dialog = txt_transaction_id_health_insurance_receipt_dialog_ad.getText().toString();

        // The checks run in order. No Bluetooth adapter gives a toast. A disabled adapter starts
        // the system enable request. No paired devices ("0") or no connected device ("No") opens
        // the fragment's Bluetooth screen. The confirmation appears only when every check passes.
        btn_print_health_insurance_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history_healthInsurance_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {
                    if (!history_healthInsurance_fragment.mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Starting the request through the fragment sends the result back to the
                        // fragment with REQUEST_ENABLE_BT, not to this adapter.
                        history_healthInsurance_fragment.startActivityForResult(enableBtIntent, History_HealthInsurance_Fragment.REQUEST_ENABLE_BT);
                    } else {
                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            history_healthInsurance_fragment.open_bluetooth();
                        } else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                            history_healthInsurance_fragment.open_bluetooth();
                        } else {
                            // The confirmation cannot be cancelled, so the user must choose Yes or
                            // No.
                            new iOSDialogBuilder(mctx)
                                    .setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to print this receipt")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // Yes starts the server printer check and then closes
                                            // the confirmation; the check runs asynchronously, so
                                            // closing does not wait for it.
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

        btn_share_health_insurance_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the whole receipt layout together with the transaction id, using the
                // stored activity.
                GlobalVariable.OnClickShare(lay_health_insurance_receipt_dialog_ad, str_transaction_id_dialog, activity);
            }
        });
    }

    /**
     * Asks the server whether the stored printer MAC address is accepted for the current member,
     * and prints only on a Success status. mctx is cast to Activity here, so the adapter must be
     * built with an Activity context.
     */
    public void bluetooth_mac_check() {
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // An indeterminate progress dialog gets a custom layout and a transparent window
            // background, and Glide loads the animated loader image into it; requireNonNull throws
            // if the dialog has no window.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Example: with member id 42 and MAC AA:BB, the request is the API base URL followed
            // by checkprinterapi.aspx?memberid=42&printer=AA:BB.
            String url = ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address;

            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The loader is dismissed first in both the success and the error listener, so
                    // it never stays up after a reply.
                    progressDialog.dismiss();

                    try {
                        // Only the first object is read, and an empty array does nothing beyond
                        // closing the loader.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // Status is compared ignoring case, so "success" also prints. Any
                            // other status shows the server's Message in an error dialog.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_health_insurance();
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing Status or Message key lands here, and nothing is printed or
                        // shown.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only closes the loader; the user sees no message.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created for every check.
            RequestQueue rQueue = Volley.newRequestQueue(mctx);
            // Timeout of 60000 ms, one retry, multiplier 1.0. Volley adds timeout times multiplier
            // before the retry, so the retry waits 120000 ms, about three minutes in all before
            // the error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rQueue.add(request);
        } else {
            // When offline, only the offline string is shown, with no loader and no request.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the receipt text to the fragment's Bluetooth socket on a new thread, so the blocking
     * write stays off the UI thread. The shared fields are read when the thread runs, so they hold
     * the values of the last opened receipt.
     */
    public void print_receipt_health_insurance() {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // The socket belongs to the fragment; this method only takes its output stream
                    // and writes to it, and leaves the stream open.
                    OutputStream os = history_healthInsurance_fragment.mBluetoothSocket
                            .getOutputStream();

                    String BILL = "";
                    // This replaces the empty string at once, so the text starts with a blank
                    // line.
                    BILL = "\n";
                    // The heading uses the app_name_3 string resource, padded with spaces so it
                    // sits near the middle of the line.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "  (Health Insurance Receipt) \n";
                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "         Customer Copy       \n";
                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    // As in the dialog, a field line and its separator are added only when the
                    // field name is non-empty.
                    if (!(str_field_name_1_dialog.equalsIgnoreCase(""))) {
                        BILL = BILL + str_field_name_1_dialog + " : " + str_field_value_1_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    if (!(str_field_name_2_dialog.equalsIgnoreCase(""))) {
                        BILL = BILL + str_field_name_2_dialog + " : " + str_field_value_2_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    if (!(str_field_name_3_dialog.equalsIgnoreCase(""))) {
                        BILL = BILL + str_field_name_3_dialog + " : " + str_field_value_3_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    if (!(str_field_name_4_dialog.equalsIgnoreCase(""))) {
                        BILL = BILL + str_field_name_4_dialog + " : " + str_field_value_4_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    // Agent id and name come from the global session values, as in the dialog.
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
                    // The extra newlines leave blank lines after the last separator.
                    BILL = BILL + "...............................\n\n\n";

                    // getBytes() encodes with the platform's default charset. Any exception from
                    // the socket or the write ends the thread without showing anything.
                    os.write(BILL.getBytes());

                } catch (Exception e) {
                }
            }
        };
        t.start();
    }
}
