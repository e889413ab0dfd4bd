/*
 * Shows a list of EMI bill payment history records in a RecyclerView. From any row the user can
 * open a receipt dialog, raise a dispute through the owning fragment, share the receipt view, or
 * print a plain-text receipt on a Bluetooth printer. Each bind fills the row and rebuilds
 * adapter-wide parallel arrays, one per record field, indexed by list position. A click copies one
 * position's values from those arrays into the shared str_*_dialog fields, which the receipt
 * dialog, the share action and the print thread all read later. Printing first asks the server to
 * approve the stored printer MAC address, and only then writes to the fragment's Bluetooth socket.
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
import com.selriren.selriren.fragment.History_EMIBillPay_Fragment;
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
 * Keeps the per-record values in fields rather than in each holder, so only one selected record is
 * active at a time across the dialog, the share action and the printer.
 */
public class History_EMIBillPay_Adapter extends RecyclerView.Adapter<History_EMIBillPay_Adapter.ViewHolder> {

    /**
     * Used for Glide loads, the progress loader and the share call, while mctx is used for
     * inflation, toasts and dialogs.
     */
    Activity activity;
    /**
     * The owning fragment supplies the Bluetooth adapter and socket, open_bluetooth,
     * dialog_raise_dispute and startActivityForResult for the enable-Bluetooth request.
     */
    History_EMIBillPay_Fragment history_emiBillPay_fragment;
    /**
     * bluetooth_mac_check casts this to Activity, so printing needs the adapter to be built with
     * an Activity context; any other Context throws ClassCastException there.
     */
    Context mctx;
    /**
     * Held by reference, not copied, so getItemCount and the bind-time arrays follow whatever the
     * caller's list holds at that moment.
     */
    private List<ContactModel> list;

    /**
     * Values of the record most recently picked by a row click; they start empty and are
     * overwritten on every receipt or dispute click.
     */
    String str_srno="",str_customername_dialog="",str_amount_dialog="",str_transaction_id_dialog="";
    String str_biller_name_dialog="",str_date_time_dialog="",str_status_dialog="";

    /**
     * Up to four optional extra name/value pairs. In the dialog and on the printed receipt a pair
     * is left out when its name is empty, even if its value is not.
     */
    String str_field_name_1_dialog="",str_field_name_2_dialog="",str_field_name_3_dialog="",str_field_name_4_dialog="";
    String str_field_value_1_dialog="",str_field_value_2_dialog="",str_field_value_3_dialog="",str_field_value_4_dialog="";

    /**
     * Parallel arrays with one slot per list position, rebuilt on each bind, so a click at
     * position p reads index p as filled during the latest bind.
     */
    String[] arr_srno, arr_customername_dialog, arr_amount_dialog, arr_transaction_id_dialog, arr_biller_name_dialog, arr_date_time_dialog, arr_status_dialog;
    String[] arr_field_name_1_dialog, arr_field_name_2_dialog, arr_field_name_3_dialog, arr_field_name_4_dialog;
    String[] arr_field_value_1_dialog, arr_field_value_2_dialog, arr_field_value_3_dialog, arr_field_value_4_dialog;


    /**
     * Receipt dialog views, reassigned each time recipit_emi_billpay_Dialog_method builds a new
     * dialog.
     */
    Dialog dialog_emibillpay_receipt;
    LinearLayout lay_emibillpay_receipt_dialog_ad,lay_field_1_emibillpay_receipt_ad,lay_field_2_emibillpay_receipt_ad,lay_field_3_emibillpay_receipt_ad,lay_field_4_emibillpay_receipt_ad;
    TextView txt_amount_emibillpay_receipt_dialog_ad,txt_customer_name_emibillpay_receipt_dialog_ad,txt_field_name_1_emibillpay_receipt_dialog_ad,txt_field_value_1_emibillpay_receipt_dialog_ad,txt_field_name_2_emibillpay_receipt_dialog_ad,txt_field_value_2_emibillpay_receipt_dialog_ad,txt_field_name_3_emibillpay_receipt_dialog_ad,txt_field_value_3_emibillpay_receipt_dialog_ad,txt_field_name_4_emibillpay_receipt_dialog_ad,txt_field_value_4_emibillpay_receipt_dialog_ad,txt_agent_id_emibillpay_receipt_dialog_ad,txt_agent_name_emibillpay_receipt_dialog_ad,txt_transaction_id_emibillpay_receipt_dialog_ad,txt_biller_name_emibillpay_receipt_dialog_ad,txt_date_emibillpay_receipt_dialog_ad,txt_status_emibillpay_receipt_dialog_ad;
    Button btn_print_emibillpay_receipt_dialog_ad,btn_share_emibillpay_receipt_dialog_ad;
    ImageView img_bottom_view_emibillpay_receipt_dialog_ad;

    /**
     * Stores references only; views are created later by onCreateViewHolder.
     */
    public History_EMIBillPay_Adapter(Context context, List<ContactModel> list, History_EMIBillPay_Fragment history_emiBillPay_fragment, Activity mActivity) {
        mctx = context;
        this.list = list;
        this.history_emiBillPay_fragment = history_emiBillPay_fragment;
        activity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item XML's root are not
        // applied, and RecyclerView assigns default layout params.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_emi_billpay_list_single_item, null);
        // The holder receives the context and list, but its click handlers read the adapter's
        // parallel arrays and str fields.
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            ContactModel contactModel = list.get(position);

            // The slide animation runs on every bind, so a row replays it each time it scrolls
            // back into view.
            Animation animSlide = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_emi_billpay_list_ad.startAnimation(animSlide);

            // Each line is set only when its value is non-empty; an empty value leaves the
            // TextView showing whatever it held before this bind. A null getter result throws
            // inside equalsIgnoreCase and jumps to the catch below.
            if (!contactModel.getEmi_billpay_report_amount().equalsIgnoreCase("")) {
                // For an amount of "500" this shows "Amount :  ₹ 500 /-".
                holder.txt_amount_emi_billpay_ad.setText("Amount :  \u20B9 "+contactModel.getEmi_billpay_report_amount() + " /-");
            }
            if (!contactModel.getEmi_billpay_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_emi_billpay_ad.setText("Transcation ID : "+contactModel.getEmi_billpay_report_txn_id());
            }
            if (!contactModel.getEmi_billpay_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_emi_billpay_ad.setText("Customer Name : "+contactModel.getEmi_billpay_report_coustomer_name());
            }
            if (!contactModel.getEmi_billpay_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_emi_billpay_ad.setText("Biller Name : "+contactModel.getEmi_billpay_report_biller_name());
            }

            // An extra field appears only when both its name and value are non-empty; otherwise it
            // is set to GONE explicitly, so a recycled row does not keep a field from its previous
            // record.
            if (!contactModel.getEmi_billpay_report_field_name_1().equalsIgnoreCase("") && !contactModel.getEmi_billpay_report_field_value_1().equalsIgnoreCase("")) {
                holder.txt_field_1_emi_billpay_ad.setVisibility(View.VISIBLE);
                // For example, name "Ref" and value "42" display as "Ref : 42".
                holder.txt_field_1_emi_billpay_ad.setText(contactModel.getEmi_billpay_report_field_name_1()+" : "+contactModel.getEmi_billpay_report_field_value_1());
            } else {
                holder.txt_field_1_emi_billpay_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getEmi_billpay_report_field_name_2().equalsIgnoreCase("") && !contactModel.getEmi_billpay_report_field_value_2().equalsIgnoreCase("")) {
                holder.txt_field_2_emi_billpay_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_emi_billpay_ad.setText(contactModel.getEmi_billpay_report_field_name_2()+" : "+contactModel.getEmi_billpay_report_field_value_2());
            } else {
                holder.txt_field_2_emi_billpay_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getEmi_billpay_report_field_name_3().equalsIgnoreCase("") && !contactModel.getEmi_billpay_report_field_value_3().equalsIgnoreCase("")) {
                holder.txt_field_3_emi_billpay_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_emi_billpay_ad.setText(contactModel.getEmi_billpay_report_field_name_3()+" : "+contactModel.getEmi_billpay_report_field_value_3());
            } else {
                holder.txt_field_3_emi_billpay_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getEmi_billpay_report_field_name_4().equalsIgnoreCase("") && !contactModel.getEmi_billpay_report_field_value_4().equalsIgnoreCase("")) {
                holder.txt_field_4_emi_billpay_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_emi_billpay_ad.setText(contactModel.getEmi_billpay_report_field_name_4()+" : "+contactModel.getEmi_billpay_report_field_value_4());
            } else {
                holder.txt_field_4_emi_billpay_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getEmi_billpay_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_emi_billpay_ad.setText("Date/Time : "+contactModel.getEmi_billpay_report_date_time());
            }
            if (!contactModel.getEmi_billpay_report_status().equalsIgnoreCase("")) {
                holder.txt_status_emi_billpay_ad.setText("Status : "+contactModel.getEmi_billpay_report_status());
            }
            // "0" shows the dispute button and "1" shows the disputed button; any other value
            // leaves both buttons with their earlier visibility.
            if (contactModel.getEmi_billpay_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_emi_billpay_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_emi_billpay_ad.setVisibility(View.GONE);
            }else if (contactModel.getEmi_billpay_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_emi_billpay_ad.setVisibility(View.GONE);
                holder.btn_disputed_emi_billpay_ad.setVisibility(View.VISIBLE);
            }


            // All arrays are reallocated at the current list size and refilled from the whole list
            // on every single bind, so each bind walks all n records.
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


            // Copies every record's fields into the arrays in list order, so array index i matches
            // list.get(i) at the time of this bind.
            for (int i = 0; i < list.size(); i++) {
                ContactModel arr_ramm_model = list.get(i);
                arr_srno[i] = arr_ramm_model.getEmi_billpay_report_srno();
                arr_customername_dialog[i] = arr_ramm_model.getEmi_billpay_report_coustomer_name();

                arr_field_name_1_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_name_1();
                arr_field_name_2_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_name_2();
                arr_field_name_3_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_name_3();
                arr_field_name_4_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_name_4();

                arr_field_value_1_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_value_1();
                arr_field_value_2_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_value_2();
                arr_field_value_3_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_value_3();
                arr_field_value_4_dialog[i] = arr_ramm_model.getEmi_billpay_report_field_value_4();

                arr_amount_dialog[i] = arr_ramm_model.getEmi_billpay_report_amount();
                arr_transaction_id_dialog[i] = arr_ramm_model.getEmi_billpay_report_txn_id();
                arr_biller_name_dialog[i] = arr_ramm_model.getEmi_billpay_report_biller_name();
                arr_date_time_dialog[i] = arr_ramm_model.getEmi_billpay_report_date_time();
                arr_status_dialog[i] = arr_ramm_model.getEmi_billpay_report_status();
            }

        } catch (Exception e) {
            // Any exception in binding, such as a null field, stops this bind at that point and
            // shows a short toast. The arrays may then be only partly allocated or filled.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so changes to the caller's list show up after a notify call.
        return list.size();
    }


    /**
     * Non-static inner class, so its click handlers can write the adapter's str fields and call
     * the adapter's dialog method directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;

        RelativeLayout lay_emi_billpay_list_ad;
        TextView txt_amount_emi_billpay_ad,txt_txn_id_emi_billpay_ad,txt_customer_name_emi_billpay_ad,txt_biller_name_emi_billpay_ad,txt_field_1_emi_billpay_ad,txt_field_2_emi_billpay_ad,txt_field_3_emi_billpay_ad,txt_field_4_emi_billpay_ad,txt_date_time_emi_billpay_ad,txt_status_emi_billpay_ad;
        Button btn_dispute_emi_billpay_ad,btn_disputed_emi_billpay_ad;

        ImageView img_receipt_emi_billpay_receipt_ad;

        public ViewHolder(View itemView, final Context context, List<ContactModel> contactList) {
            super(itemView);
            mctx = context;
            testList = contactList;

            // Looks up each child view once per holder, and binding then reuses these references.
            lay_emi_billpay_list_ad = (RelativeLayout) itemView.findViewById(R.id.lay_emi_billpay_list_ad);
            txt_amount_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_amount_emi_billpay_ad);
            txt_txn_id_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_txn_id_emi_billpay_ad);
            txt_customer_name_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_customer_name_emi_billpay_ad);
            txt_biller_name_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_biller_name_emi_billpay_ad);

            txt_field_1_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_field_1_emi_billpay_ad);
            txt_field_2_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_field_2_emi_billpay_ad);
            txt_field_3_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_field_3_emi_billpay_ad);
            txt_field_4_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_field_4_emi_billpay_ad);

            txt_date_time_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_date_time_emi_billpay_ad);
            txt_status_emi_billpay_ad = (TextView) itemView.findViewById(R.id.txt_status_emi_billpay_ad);
            btn_dispute_emi_billpay_ad = (Button) itemView.findViewById(R.id.btn_dispute_emi_billpay_ad);
            btn_disputed_emi_billpay_ad = (Button) itemView.findViewById(R.id.btn_disputed_emi_billpay_ad);

            img_receipt_emi_billpay_receipt_ad = (ImageView) itemView.findViewById(R.id.img_receipt_emi_billpay_receipt_ad);

            // The receipt icon copies this row's record into the shared str fields and opens the
            // receipt dialog only when a printer address is stored.
            img_receipt_emi_billpay_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current adapter position indexes the parallel arrays built during the
                    // latest bind.
                    int pos = getAdapterPosition();

                    // Every field is copied before the dialog opens, because the dialog, the share
                    // action and the print thread read only these str fields, never the list.
                    str_customername_dialog = arr_customername_dialog[pos];

                    str_field_name_1_dialog = arr_field_name_1_dialog[pos];
                    str_field_name_2_dialog = arr_field_name_2_dialog[pos];
                    str_field_name_3_dialog = arr_field_name_3_dialog[pos];
                    str_field_name_4_dialog = arr_field_name_4_dialog[pos];

                    str_field_value_1_dialog = arr_field_value_1_dialog[pos];
                    str_field_value_2_dialog = arr_field_value_2_dialog[pos];
                    str_field_value_3_dialog = arr_field_value_3_dialog[pos];
                    str_field_value_4_dialog = arr_field_value_4_dialog[pos];

                    str_amount_dialog = arr_amount_dialog[pos];
                    str_transaction_id_dialog = arr_transaction_id_dialog[pos];
                    str_biller_name_dialog = arr_biller_name_dialog[pos];
                    str_date_time_dialog = arr_date_time_dialog[pos];
                    str_status_dialog = arr_status_dialog[pos];

                    // The receipt dialog opens only when a Bluetooth MAC address is stored; with
                    // an empty address the user just sees a toast.
                    if(!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_emi_billpay_Dialog_method();
                    }else {
                        Toast.makeText(mctx.getApplicationContext(),"Printer not connected",Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // The dispute button passes the record's serial number to the fragment, which handles
            // the dispute dialog and any request.
            btn_dispute_emi_billpay_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // Stored in str_srno as well as passed on, so the last disputed serial stays
                    // in the adapter.
                    str_srno = arr_srno[pos];
                    history_emiBillPay_fragment.dialog_raise_dispute(str_srno);
                }
            });


        }

    }

    /**
     * Builds and shows a new receipt dialog from the str_*_dialog fields, so a row click must have
     * filled them first; it also wires the print and share buttons.
     */
    public void recipit_emi_billpay_Dialog_method() {

        // A new Dialog is created on every call; this method does not dismiss an earlier one.
        dialog_emibillpay_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_emibillpay_receipt.setContentView(R.layout.emi_billpay_receipt_layout_ad_dialog);
        dialog_emibillpay_receipt.setCancelable(true);
        // Fills the window and anchors it to the bottom, using the MaterialDialogSheet style.
        dialog_emibillpay_receipt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_emibillpay_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_emibillpay_receipt.show();


        lay_emibillpay_receipt_dialog_ad = (LinearLayout) dialog_emibillpay_receipt.findViewById(R.id.lay_emibillpay_receipt_dialog_ad);

        lay_field_1_emibillpay_receipt_ad = (LinearLayout) dialog_emibillpay_receipt.findViewById(R.id.lay_field_1_emibillpay_receipt_ad);
        lay_field_2_emibillpay_receipt_ad = (LinearLayout) dialog_emibillpay_receipt.findViewById(R.id.lay_field_2_emibillpay_receipt_ad);
        lay_field_3_emibillpay_receipt_ad = (LinearLayout) dialog_emibillpay_receipt.findViewById(R.id.lay_field_3_emibillpay_receipt_ad);
        lay_field_4_emibillpay_receipt_ad = (LinearLayout) dialog_emibillpay_receipt.findViewById(R.id.lay_field_4_emibillpay_receipt_ad);

        txt_amount_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_amount_emibillpay_receipt_dialog_ad);
        txt_customer_name_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_customer_name_emibillpay_receipt_dialog_ad);

        txt_field_name_1_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_name_1_emibillpay_receipt_dialog_ad);
        txt_field_value_1_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_value_1_emibillpay_receipt_dialog_ad);
        txt_field_name_2_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_name_2_emibillpay_receipt_dialog_ad);
        txt_field_value_2_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_value_2_emibillpay_receipt_dialog_ad);
        txt_field_name_3_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_name_3_emibillpay_receipt_dialog_ad);
        txt_field_value_3_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_value_3_emibillpay_receipt_dialog_ad);
        txt_field_name_4_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_name_4_emibillpay_receipt_dialog_ad);
        txt_field_value_4_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_field_value_4_emibillpay_receipt_dialog_ad);

        txt_agent_id_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_agent_id_emibillpay_receipt_dialog_ad);
        txt_agent_name_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_agent_name_emibillpay_receipt_dialog_ad);
        txt_transaction_id_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_transaction_id_emibillpay_receipt_dialog_ad);
        txt_biller_name_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_biller_name_emibillpay_receipt_dialog_ad);
        txt_date_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_date_emibillpay_receipt_dialog_ad);
        txt_status_emibillpay_receipt_dialog_ad = (TextView) dialog_emibillpay_receipt.findViewById(R.id.txt_status_emibillpay_receipt_dialog_ad);

        btn_print_emibillpay_receipt_dialog_ad = (Button) dialog_emibillpay_receipt.findViewById(R.id.btn_print_emibillpay_receipt_dialog_ad);
        btn_share_emibillpay_receipt_dialog_ad = (Button) dialog_emibillpay_receipt.findViewById(R.id.btn_share_emibillpay_receipt_dialog_ad);

        img_bottom_view_emibillpay_receipt_dialog_ad = (ImageView) dialog_emibillpay_receipt.findViewById(R.id.img_bottom_view_emibillpay_receipt_dialog_ad);
        // Loads the waves drawable through Glide with the activity, tying the load to that
        // activity's lifecycle.
        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_emibillpay_receipt_dialog_ad);

        // An amount of "500" shows as "₹ 500". There is no "/-" suffix here, unlike the list row.
        txt_amount_emibillpay_receipt_dialog_ad.setText("\u20B9 "+str_amount_dialog);
        txt_customer_name_emibillpay_receipt_dialog_ad.setText(str_customername_dialog);

        // A field row is made visible when its name is non-empty, and its value is shown even if
        // empty. The list row requires both. A row with an empty name keeps the visibility the
        // layout gives it.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_emibillpay_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_emibillpay_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_emibillpay_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }
        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_emibillpay_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_emibillpay_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_emibillpay_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }
        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_emibillpay_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_emibillpay_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_emibillpay_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }
        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_emibillpay_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_emibillpay_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_emibillpay_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // Agent ID and name come from the GlobalVariable session values, not from the record.
        txt_agent_id_emibillpay_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_emibillpay_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_emibillpay_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_emibillpay_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_emibillpay_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_emibillpay_receipt_dialog_ad.setText(str_status_dialog);

        // Reads back the text just set, so the share call below receives the same string the
        // dialog shows.
        str_transaction_id_dialog=txt_transaction_id_emibillpay_receipt_dialog_ad.getText().toString();


        // Print flow: no adapter gives a toast, and a disabled adapter triggers a system enable
        // request. An enabled adapter with no paired device or no connection reopens the
        // fragment's Bluetooth setup. Otherwise the user confirms before the server check.
        btn_print_emibillpay_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (history_emiBillPay_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(),"BluetoothAdapter Null",Toast.LENGTH_SHORT).show();
                }else {
                    if (history_emiBillPay_fragment.mBluetoothAdapter.isEnabled()) {

                        // Pairing count and connection status are kept as strings, so the checks
                        // compare against "0" and "No".
                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            history_emiBillPay_fragment.open_bluetooth();
                        } else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                            history_emiBillPay_fragment.open_bluetooth();
                        }  else {

                            // A non-cancelable confirmation; "Yes" starts the server printer check
                            // and then dismisses, while "No" only dismisses.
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
                    }else {
                        // Asks the system to turn Bluetooth on, with the result going to the
                        // fragment rather than the activity.
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // request code 2: enable bluetooth
                        history_emiBillPay_fragment.startActivityForResult(enableBtIntent, History_EMIBillPay_Fragment.REQUEST_ENABLE_BT);
                    }
                }

            }
        });

        // Share passes the whole receipt layout, not only its text, to the shared helper.
        btn_share_emibillpay_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses str_transaction_id_dialog as reread from the dialog's TextView, together
                // with the activity, for the share helper.
                GlobalVariable.OnClickShare(lay_emibillpay_receipt_dialog_ad,str_transaction_id_dialog,activity);
            }
        });

    }

    /**
     * Asks the server whether the stored printer MAC is allowed for this member. Only a "Success"
     * status leads to printing. Any other status shows the server message, and an empty array or
     * network error just closes the loader.
     */
    public void bluetooth_mac_check() {
        // With no network, the user sees the offline toast and no request is sent.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // An indeterminate ProgressDialog whose content is swapped for the custom loader
            // layout on a transparent window, with an animated image loaded by Glide.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Member ID and MAC are appended as they are. For ID "A1" and MAC "00:11:22:33:44:55"
            // the path is checkprinterapi.aspx?memberid=A1&printer=00:11:22:33:44:55 after the
            // base URL.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The loader is dismissed before parsing, so a parse failure still
                            // closes it.
                            progressDialog.dismiss();
                            try {

                                // Only the first object is read, and it must carry "Status" and
                                // "Message"; a missing key throws JSONException, which is only
                                // printed.
                                if (response.length() > 0) {

                                    JSONObject jresponse = response.getJSONObject(0);

                                    String status_respo = jresponse.getString("Status");
                                    String msg_respo = jresponse.getString("Message");

                                    // The status match ignores case, so "success" and "SUCCESS"
                                    // also print.
                                    if (status_respo.equalsIgnoreCase("Success")) {

                                       print_receipt_emi_billpay();

                                    } else {

                                        // Any non-success status shows the server's own message in
                                        // the shared error dialog.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mctx,msg_respo);

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or timeout error closes the loader without telling the user
                    // anything.
                    progressDialog.dismiss();
                }
            });

            // A new Volley request queue is created for each check rather than shared.
            RequestQueue queue = Volley.newRequestQueue(mctx);
            // A 60000 ms timeout with one retry and multiplier 1.0. Volley grows the retry timeout
            // to 60000 + 60000 × 1.0 = 120000 ms, so the error listener can take about three
            // minutes.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonArrayRequest);

        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the receipt text to the fragment's Bluetooth socket on a background thread, keeping
     * blocking socket I/O off the UI thread; the socket must already be connected.
     */
    public void print_receipt_emi_billpay() {

        // The thread reads the shared str fields when it runs, so it prints whichever record was
        // last copied in by a row click.
        Thread t = new Thread() {
            public void run() {
                try {
                    OutputStream os = history_emiBillPay_fragment.mBluetoothSocket.getOutputStream();

                    // Builds the receipt as fixed-width text lines with dotted separators between
                    // entries; spaces pad the header lines.
                    String BILL = "";
                    BILL = "\n";
                    // The header uses the app_name_3 string resource, not the record.
                    BILL = BILL +"         "+ mctx.getResources().getString(R.string.app_name_3)+"       \n";
                    BILL = BILL +"    (EMI Bill Pay Receipt) \n";
                    BILL = BILL +"-------------------------------\n";
                    BILL = BILL +"         Customer Copy       \n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Amount : "+str_amount_dialog+"\n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Customer Name : "+str_customername_dialog+"\n";
                    BILL = BILL +"...............................\n";

                    // An optional field is printed only when its name is non-empty, matching the
                    // dialog's rule, and each printed field adds its own separator line.
                    if ( !str_field_name_1_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_1_dialog+" : "+str_field_value_1_dialog + "\n";
                        BILL = BILL +"...............................\n";
                    }
                    if ( !str_field_name_2_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_2_dialog+" : "+str_field_value_2_dialog + "\n";
                        BILL = BILL +"...............................\n";
                    }
                    if ( !str_field_name_3_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_3_dialog+" : "+str_field_value_3_dialog + "\n";
                        BILL = BILL +"...............................\n";
                    }
                    if ( !str_field_name_4_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + str_field_name_4_dialog+" : "+str_field_value_4_dialog + "\n";
                        BILL = BILL +"...............................\n";
                    }

                    // Agent ID and name come from GlobalVariable, as in the dialog.
                    BILL = BILL +"Agent ID : "+GlobalVariable.id+"\n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Agent Name : "+GlobalVariable.name+"\n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Txn ID : "+str_transaction_id_dialog+"\n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Biller Name : "+str_biller_name_dialog+"\n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Date & Time : "+str_date_time_dialog+"\n";
                    BILL = BILL +"...............................\n";
                    BILL = BILL +"Status : "+str_status_dialog+"\n";
                    // The extra newlines after the last separator add blank lines at the end of
                    // the printout.
                    BILL = BILL +"...............................\n\n\n";

                    // The whole receipt goes out in one write, encoded with the platform default
                    // charset; the text contains no rupee sign.
                    os.write(BILL.getBytes());

                } catch (Exception e) {

                }
            }
        };
        // The thread is started and not joined, so this method returns at once and the caller gets
        // no result from the write.
        t.start();
    }


}
