/*
 * Shows a list of past receipt records held in ContactModel objects, and lets the user view, share
 * or print a receipt for any row. onBindViewHolder fills each row and also rebuilds adapter-wide
 * parallel arrays, one array per receipt value, indexed like the list. A tap on a row's receipt
 * image copies that row's values from those arrays into the adapter's str_*_dialog fields before
 * anything else happens. The receipt dialog, the share action and the print thread all read those
 * fields. Printing runs through Bluetooth checks held by the owning fragment, a confirmation
 * dialog, and a Volley GET that validates the stored printer address. Only then is a plain-text
 * receipt written to the fragment's Bluetooth socket on a background thread.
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
import com.selriren.selriren.fragment.History_LIC_Fragment;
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
 * Binds history rows and owns the receipt dialog and print flow. The selected row's data lives in
 * this adapter's fields, not in the view holders, so only one receipt can be open at a time.
 */
public class History_LIC_Adapter extends RecyclerView.Adapter<History_LIC_Adapter.ViewHolder> {

    /**
     * Used to inflate rows, build dialogs and show toasts. bluetooth_mac_check casts it to
     * Activity, so it must be an Activity when printing.
     */
    Context mctx;
    /**
     * Used for Glide loads, the progress dialog and sharing, so those tie their lifetime to this
     * activity.
     */
    Activity activity;
    /**
     * Backing data, kept by reference and not copied. getItemCount and the parallel arrays both
     * follow its current size.
     */
    private List<ContactModel> list;
    /**
     * Supplies the Bluetooth adapter and socket, the enable request code, open_bluetooth and the
     * dispute dialog that this adapter calls into.
     */
    History_LIC_Fragment history_lic_fragment;

    /**
     * Replaced by a new Dialog on every call to recipit_lic_Dialog_method. The view fields below
     * then point into the newest dialog.
     */
    Dialog dialog_lic_receipt;
    /**
     * Receipt dialog containers. The root layout is what gets shared, and each numbered field row
     * is made visible only when its field name is non-empty.
     */
    LinearLayout lay_lic_receipt_dialog_ad,
            lay_field_1_lic_receipt_ad,
            lay_field_2_lic_receipt_ad,
            lay_field_3_lic_receipt_ad,
            lay_field_4_lic_receipt_ad;

    TextView txt_amount_lic_receipt_dialog_ad,
            txt_customer_name_lic_receipt_dialog_ad,
            txt_field_name_1_lic_receipt_dialog_ad,
            txt_field_value_1_lic_receipt_dialog_ad,
            txt_field_name_2_lic_receipt_dialog_ad,
            txt_field_value_2_lic_receipt_dialog_ad,
            txt_field_name_3_lic_receipt_dialog_ad,
            txt_field_value_3_lic_receipt_dialog_ad,
            txt_field_name_4_lic_receipt_dialog_ad,
            txt_field_value_4_lic_receipt_dialog_ad,
            txt_agent_id_lic_receipt_dialog_ad,
            txt_agent_name_lic_receipt_dialog_ad,
            txt_transaction_id_lic_receipt_dialog_ad,
            txt_biller_name_lic_receipt_dialog_ad,
            txt_date_lic_receipt_dialog_ad,
            txt_due_date_lic_receipt_dialog_ad,
            txt_status_lic_receipt_dialog_ad;

    Button btn_print_lic_receipt_dialog_ad,
            btn_share_lic_receipt_dialog_ad;

    ImageView img_bottom_view_lic_receipt_dialog_ad;

    /**
     * Values of the row whose receipt image was tapped last. The click handlers write them, and
     * the dialog, share and print code read them later. A second tap on another row overwrites
     * them even while an earlier print thread is still running.
     */
    String str_srno = "";
    String str_customername_dialog = "";
    String str_field_name_1_dialog = "";
    String str_field_name_2_dialog = "";
    String str_field_name_3_dialog = "";
    String str_field_name_4_dialog = "";
    String str_field_value_1_dialog = "";
    String str_field_value_2_dialog = "";
    String str_field_value_3_dialog = "";
    String str_field_value_4_dialog = "";
    String str_amount_dialog = "";
    String str_transaction_id_dialog = "";
    String str_biller_name_dialog = "";
    String str_date_time_dialog = "";
    String str_due_date = "";
    String str_status_dialog = "";

    /**
     * Parallel arrays aligned index by index with list. They are reallocated on every bind, so
     * click handlers can index them by adapter position once at least one row has been bound.
     */
    String[] arr_srno,
            arr_customername_dialog,
            arr_field_name_1_dialog,
            arr_field_name_2_dialog,
            arr_field_name_3_dialog,
            arr_field_name_4_dialog,
            arr_field_value_1_dialog,
            arr_field_value_2_dialog,
            arr_field_value_3_dialog,
            arr_field_value_4_dialog,
            arr_amount_dialog,
            arr_transaction_id_dialog,
            arr_biller_name_dialog,
            arr_date_time_dialog,
            arr_due_date_dialog,
            arr_status_dialog;

    /**
     * Stores the given references only. The caller's list object itself becomes the adapter's
     * data.
     */
    public History_LIC_Adapter(Context mctx, List<ContactModel> list, History_LIC_Fragment history_lic_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_lic_fragment = history_lic_fragment;
        this.activity = activity;
    }

    @NonNull
    @Override
    public History_LIC_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent ignores the layout_* attributes on the row's root view, so
        // the RecyclerView's layout manager supplies the row's layout parameters.
        @SuppressLint("InflateParams") View v = LayoutInflater.from(mctx).inflate(R.layout.history_lic_list_single_item, null);
        // The holder receives the list too, but its click handlers read the adapter's parallel
        // arrays instead.
        return new ViewHolder(v, mctx, list);
    }

    @Override
    public void onBindViewHolder(@NonNull History_LIC_Adapter.ViewHolder viewHolder, int i) {
        // Any exception while binding, including a getter returning null before equalsIgnoreCase
        // is called on it, stops the bind at that point. The user then sees the "AD_Error" toast,
        // and views not yet set keep their earlier contents.
        try {
            ContactModel contactModel = list.get(i);
            // The animation restarts on every bind, including each time a recycled holder is
            // reused during scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            viewHolder.lay_lic_list_ad.startAnimation(animation);

            // An empty value skips setText. The TextView then keeps whatever it showed for a
            // previous item bound to this recycled holder, or the layout default.
            if (!contactModel.getLic_report_amount().equalsIgnoreCase("")) {
                viewHolder.txt_amount_lic_ad.setText("Amount :  \u20B9 " + contactModel.getLic_report_amount() + " /-");
            }
            if (!contactModel.getLic_report_txn_id().equalsIgnoreCase("")) {
                viewHolder.txt_txn_id_lic_ad.setText("Transcation ID : " + contactModel.getLic_report_txn_id());
            }
            if (!contactModel.getLic_report_coustomer_name().equalsIgnoreCase("")) {
                viewHolder.txt_customer_name_lic_ad.setText("Customer Name : " + contactModel.getLic_report_coustomer_name());
            }
            if (!contactModel.getLic_report_biller_name().equalsIgnoreCase("")) {
                viewHolder.txt_biller_name_lic_ad.setText("Biller Name : " + contactModel.getLic_report_biller_name());
            }

            // A field line appears only when both name and value are non-empty. For example, a
            // name of "Policy No" with an empty value hides the line with GONE, so it takes no
            // space.
            if (!contactModel.getLic_report_field_name_1().equalsIgnoreCase("") && !contactModel.getLic_report_field_value_1().equalsIgnoreCase("")) {
                viewHolder.txt_field_1_lic_ad.setVisibility(View.VISIBLE);
                viewHolder.txt_field_1_lic_ad.setText(contactModel.getLic_report_field_name_1() + " : " + contactModel.getLic_report_field_value_1());
            } else {
                viewHolder.txt_field_1_lic_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getLic_report_field_name_2().equalsIgnoreCase("") && !contactModel.getLic_report_field_value_2().equalsIgnoreCase("")) {
                viewHolder.txt_field_2_lic_ad.setVisibility(View.VISIBLE);
                viewHolder.txt_field_2_lic_ad.setText(contactModel.getLic_report_field_name_2() + " : " + contactModel.getLic_report_field_value_2());
            } else {
                viewHolder.txt_field_2_lic_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getLic_report_field_name_3().equalsIgnoreCase("") && !contactModel.getLic_report_field_value_3().equalsIgnoreCase("")) {
                viewHolder.txt_field_3_lic_ad.setVisibility(View.VISIBLE);
                viewHolder.txt_field_3_lic_ad.setText(contactModel.getLic_report_field_name_3() + " : " + contactModel.getLic_report_field_value_3());
            } else {
                viewHolder.txt_field_3_lic_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getLic_report_field_name_4().equalsIgnoreCase("") && !contactModel.getLic_report_field_value_4().equalsIgnoreCase("")) {
                viewHolder.txt_field_4_lic_ad.setVisibility(View.VISIBLE);
                viewHolder.txt_field_4_lic_ad.setText(contactModel.getLic_report_field_name_4() + " : " + contactModel.getLic_report_field_value_4());
            } else {
                viewHolder.txt_field_4_lic_ad.setVisibility(View.GONE);
            }

            if (!contactModel.getLic_report_date_time().equalsIgnoreCase("")) {
                viewHolder.txt_date_time_lic_ad.setText("Date/Time : " + contactModel.getLic_report_date_time());
            }
            if (!contactModel.getLic_report_status().equalsIgnoreCase("")) {
                viewHolder.txt_status_lic_ad.setText("Status : " + contactModel.getLic_report_status());
            }
            // "0" shows the dispute button and "1" shows the disputed marker instead. Any other
            // value leaves both visibilities as an earlier bind left them.
            if (contactModel.getLic_report_dispute_status().equalsIgnoreCase("0")) {
                viewHolder.btn_dispute_lic_ad.setVisibility(View.VISIBLE);
                viewHolder.btn_disputed_lic_ad.setVisibility(View.GONE);
            } else if (contactModel.getLic_report_dispute_status().equalsIgnoreCase("1")) {
                viewHolder.btn_dispute_lic_ad.setVisibility(View.GONE);
                viewHolder.btn_disputed_lic_ad.setVisibility(View.VISIBLE);
            }

            // Every bind reallocates all sixteen arrays at the current list size and refills them
            // from the whole list. Binding any single row therefore brings every index up to date.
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
            arr_due_date_dialog = new String[list.size()];
            arr_status_dialog = new String[list.size()];

            // The loop copies every item, not just position i. Binding position 1 of a 3-item list
            // still fills indexes 0, 1 and 2 of each array.
            for (int j = 0; j < list.size(); j++) {
                ContactModel model = list.get(j);
                arr_srno[j] = model.getLic_report_srno();
                arr_customername_dialog[j] = model.getLic_report_coustomer_name();
                arr_field_name_1_dialog[j] = model.getLic_report_field_name_1();
                arr_field_name_2_dialog[j] = model.getLic_report_field_name_2();
                arr_field_name_3_dialog[j] = model.getLic_report_field_name_3();
                arr_field_name_4_dialog[j] = model.getLic_report_field_name_4();
                arr_field_value_1_dialog[j] = model.getLic_report_field_value_1();
                arr_field_value_2_dialog[j] = model.getLic_report_field_value_2();
                arr_field_value_3_dialog[j] = model.getLic_report_field_value_3();
                arr_field_value_4_dialog[j] = model.getLic_report_field_value_4();
                arr_amount_dialog[j] = model.getLic_report_amount();
                arr_transaction_id_dialog[j] = model.getLic_report_txn_id();
                arr_biller_name_dialog[j] = model.getLic_report_biller_name();
                arr_date_time_dialog[j] = model.getLic_report_date_time();
                arr_due_date_dialog[j] = model.getLic_report_due_date();
                arr_status_dialog[j] = model.getLic_report_status();
            }

        } catch (Exception e) {
            // Uses the application context so the toast does not depend on the row's view.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, while the arrays only catch up on the next
        // bind.
        return list.size();
    }

    /**
     * A non-static inner class, so its listeners can write the adapter's str_*_dialog fields and
     * call adapter methods directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;

        RelativeLayout
                lay_lic_list_ad;

        TextView txt_amount_lic_ad,
                txt_txn_id_lic_ad,
                txt_customer_name_lic_ad,
                txt_biller_name_lic_ad,
                txt_field_1_lic_ad,
                txt_field_2_lic_ad,
                txt_field_3_lic_ad,
                txt_field_4_lic_ad,
                txt_date_time_lic_ad,
                txt_status_lic_ad;

        Button btn_dispute_lic_ad,
                btn_disputed_lic_ad;

        ImageView img_receipt_lic_receipt_ad;

        /**
         * Views are looked up and listeners attached once per holder. Each listener reads the
         * position at click time, so a recycled holder acts on the row it currently shows.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_lic_list_ad = itemView.findViewById(R.id.lay_lic_list_ad);

            txt_amount_lic_ad = itemView.findViewById(R.id.txt_amount_lic_ad);
            txt_txn_id_lic_ad = itemView.findViewById(R.id.txt_txn_id_lic_ad);
            txt_customer_name_lic_ad = itemView.findViewById(R.id.txt_customer_name_lic_ad);
            txt_biller_name_lic_ad = itemView.findViewById(R.id.txt_biller_name_lic_ad);
            txt_field_1_lic_ad = itemView.findViewById(R.id.txt_field_1_lic_ad);
            txt_field_2_lic_ad = itemView.findViewById(R.id.txt_field_2_lic_ad);
            txt_field_3_lic_ad = itemView.findViewById(R.id.txt_field_3_lic_ad);
            txt_field_4_lic_ad = itemView.findViewById(R.id.txt_field_4_lic_ad);
            txt_date_time_lic_ad = itemView.findViewById(R.id.txt_date_time_lic_ad);
            txt_status_lic_ad = itemView.findViewById(R.id.txt_status_lic_ad);

            btn_dispute_lic_ad = itemView.findViewById(R.id.btn_dispute_lic_ad);
            btn_disputed_lic_ad = itemView.findViewById(R.id.btn_disputed_lic_ad);

            img_receipt_lic_receipt_ad = itemView.findViewById(R.id.img_receipt_lic_receipt_ad);
            img_receipt_lic_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while the item is being removed or before layout
                    // finishes, and such taps are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The row's values must be copied into the shared fields before the dialog
                    // opens. The dialog and later the print thread read only these fields, never
                    // the model.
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
                    str_due_date = arr_due_date_dialog[position];
                    str_status_dialog = arr_status_dialog[position];
                    // The receipt dialog opens only when a printer MAC address is stored globally.
                    // An empty address shows a toast, so neither viewing nor sharing is possible
                    // without it.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_lic_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btn_dispute_lic_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Only the row's srno goes to the fragment, which shows the dispute dialog for
                    // that record.
                    str_srno = arr_srno[position];
                    history_lic_fragment.dialog_raise_dispute(str_srno);
                }
            });

        }
    }

    /**
     * Builds a new full-screen dialog anchored at the bottom, fills it from the str_*_dialog
     * fields, and wires the print and share buttons. It must run after those fields are set by a
     * receipt tap.
     */
    public void recipit_lic_Dialog_method() {

        dialog_lic_receipt = new Dialog((mctx), R.style.MaterialDialogSheet);
        dialog_lic_receipt.setContentView(R.layout.lic_receipt_layout_ad_dialog);
        dialog_lic_receipt.setCancelable(true);
        dialog_lic_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_lic_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_lic_receipt.show();

        // Views are looked up after show(). setContentView has already inflated them into the
        // dialog, so the lookups succeed either way.
        lay_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.lay_lic_receipt_dialog_ad);

        lay_field_1_lic_receipt_ad = dialog_lic_receipt.findViewById(R.id.lay_field_1_lic_receipt_ad);
        lay_field_2_lic_receipt_ad = dialog_lic_receipt.findViewById(R.id.lay_field_2_lic_receipt_ad);
        lay_field_3_lic_receipt_ad = dialog_lic_receipt.findViewById(R.id.lay_field_3_lic_receipt_ad);
        lay_field_4_lic_receipt_ad = dialog_lic_receipt.findViewById(R.id.lay_field_4_lic_receipt_ad);

        txt_amount_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_amount_lic_receipt_dialog_ad);
        txt_customer_name_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_customer_name_lic_receipt_dialog_ad);
        txt_field_name_1_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_name_1_lic_receipt_dialog_ad);
        txt_field_value_1_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_value_1_lic_receipt_dialog_ad);
        txt_field_name_2_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_name_2_lic_receipt_dialog_ad);
        txt_field_value_2_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_value_2_lic_receipt_dialog_ad);
        txt_field_name_3_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_name_3_lic_receipt_dialog_ad);
        txt_field_value_3_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_value_3_lic_receipt_dialog_ad);
        txt_field_name_4_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_name_4_lic_receipt_dialog_ad);
        txt_field_value_4_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_field_value_4_lic_receipt_dialog_ad);
        txt_agent_id_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_agent_id_lic_receipt_dialog_ad);
        txt_agent_name_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_agent_name_lic_receipt_dialog_ad);
        txt_transaction_id_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_transaction_id_lic_receipt_dialog_ad);
        txt_biller_name_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_biller_name_lic_receipt_dialog_ad);
        txt_date_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_date_lic_receipt_dialog_ad);
        txt_due_date_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_due_date_lic_receipt_dialog_ad);
        txt_status_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.txt_status_lic_receipt_dialog_ad);

        btn_print_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.btn_print_lic_receipt_dialog_ad);
        btn_share_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.btn_share_lic_receipt_dialog_ad);

        img_bottom_view_lic_receipt_dialog_ad = dialog_lic_receipt.findViewById(R.id.img_bottom_view_lic_receipt_dialog_ad);

        // Glide ties this load to the activity, so it is dropped if the activity is destroyed.
        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_lic_receipt_dialog_ad);

        // Here the amount is shown with the rupee sign. The printed text later prints the bare
        // amount after "Amount : ".
        txt_amount_lic_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);
        txt_customer_name_lic_receipt_dialog_ad.setText(str_customername_dialog);
        // Unlike the list row, a dialog field row needs only a non-empty name, so a row can show a
        // name with an empty value. A row with an empty name keeps the visibility set in the
        // layout file.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_lic_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_lic_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_lic_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }
        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_lic_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_lic_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_lic_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }
        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_lic_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_lic_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_lic_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }
        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_lic_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_lic_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_lic_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }
        // Agent id and name come from global state, not from the record. The same values are used
        // again in the printed text.
        txt_agent_id_lic_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_lic_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_lic_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_lic_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_lic_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_due_date_lic_receipt_dialog_ad.setText(str_due_date);
        txt_status_lic_receipt_dialog_ad.setText(str_status_dialog);
        // Reads back the transaction id just set. The share handler passes this field along with
        // the dialog's root layout.
        str_transaction_id_dialog = txt_transaction_id_lic_receipt_dialog_ad.getText().toString();

        // Checks run in order: no Bluetooth adapter gives a toast, a disabled adapter triggers an
        // enable request, and no paired devices or a "No" connection status opens the fragment's
        // Bluetooth picker. Only when every check passes is the user asked to confirm.
        btn_print_lic_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history_lic_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {
                    if (!history_lic_fragment.mBluetoothAdapter.isEnabled()) {
                        // If Bluetooth is not on, request that it be enabled.
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Started from the fragment, so the result with REQUEST_ENABLE_BT comes
                        // back to the fragment rather than to this adapter. The print has to be
                        // started again afterwards.
                        history_lic_fragment.startActivityForResult(enableIntent, History_LIC_Fragment.REQUEST_ENABLE_BT);
                    } else {
                        // These global flags are strings compared case-insensitively with "0" and
                        // "No". Any other value counts as paired and connected.
                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            history_lic_fragment.open_bluetooth();
                        } else {
                            if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                                history_lic_fragment.open_bluetooth();
                            } else {
                                new iOSDialogBuilder(mctx)
                                        .setTitle(("Confirmation !!!"))
                                        .setSubtitle(("\nDo you want to print this receipt"))
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                // "Yes" does not print directly. It first asks the
                                                // server to accept this printer, and the print
                                                // happens in that request's success path.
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
                                        .build()
                                        .show();
                            }
                        }
                    }
                }
            }
        });

        btn_share_lic_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the receipt layout currently on screen. The transaction id goes along
                // with it.
                GlobalVariable.OnClickShare(lay_lic_receipt_dialog_ad, str_transaction_id_dialog, activity);
            }
        });

    }

    /**
     * Sends a GET with the member id and stored printer MAC as query parameters and shows a loader
     * until the response or error arrives. If the first object's Status equals "Success", ignoring
     * case, it prints. Any other status shows its Message in an error dialog. An empty array or a
     * JSON error only dismisses the loader, and a network error dismisses it silently.
     */
    public void bluetooth_mac_check() {
        // mctx is cast to Activity here and at the error dialog, so a non-Activity context would
        // throw ClassCastException.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background makes only the custom loader layout visible, with no
            // default dialog frame.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {
                        // Only the first element of the response array is read. Any further
                        // elements are ignored.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_lic();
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
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created on every print attempt instead of reusing one.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // DefaultRetryPolicy grows the timeout by timeout times multiplier after each failure.
            // Here the first attempt waits 60000 ms and the single retry waits 120000 ms, so the
            // error listener can take up to about 180 seconds to run.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            // With no network, no request is made and the loader never appears.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the receipt text from the str_*_dialog fields and writes it to the fragment's
     * Bluetooth socket on a new thread, so the blocking write stays off the UI thread. The fields
     * are read when the thread runs, not when this method is called.
     */
    public void print_receipt_lic() {
        Thread t = new Thread() {
            public void run() {
                try {
                    // The socket must already be connected by the fragment's Bluetooth flow. If it
                    // is null or closed, the exception ends the thread and nothing is printed.
                    OutputStream os = history_lic_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "";
                    BILL = "\n";
                    // The app name and heading are padded with leading spaces to sit near the
                    // middle of each line. Separator lines are 31 characters wide.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "         (LIC Receipt) \n";
                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "         Customer Copy       " + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    // Same rule as the dialog: a field line and its separator are printed only
                    // when the name is non-empty. For example, name "Policy No" with value "12"
                    // prints "Policy No : 12" followed by a dotted line.
                    if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_1_dialog + " : " + str_field_value_1_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_2_dialog + " : " + str_field_value_2_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_3_dialog + " : " + str_field_value_3_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_4_dialog + " : " + str_field_value_4_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }
                    // Agent id and name come from global state at print time. They could differ
                    // from what the dialog showed if those globals change in between.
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
                    BILL = BILL + "Due Date : " + str_due_date + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Status : " + str_status_dialog + "\n";
                    // The three trailing newlines feed blank lines after the last separator.
                    BILL = BILL + "...............................\n\n\n";

                    // getBytes() encodes with the platform default charset, so the printer
                    // receives the whole receipt as one write.
                    os.write(BILL.getBytes());
                } catch (Exception e) {
                }
            }
        };
        // The method returns as soon as the thread starts. The stream is not closed here, so the
        // socket stays open for later prints.
        t.start();
    }
}
