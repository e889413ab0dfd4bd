/*
 * Shows a list of life insurance payment history records in a RecyclerView and lets each row open
 * a receipt dialog, print the receipt on a Bluetooth printer, share it, or raise a dispute. Each
 * bind fills one row from a ContactModel and also rebuilds a set of parallel String arrays indexed
 * by list position. A click on a row's receipt icon copies that position's values into the str_*
 * fields, and the receipt dialog, the server printer check and the print thread all read those
 * fields later. The required order is: bind, receipt click, dialog, print button, server check,
 * and then printing only when the server answers "Success".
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
import com.selriren.selriren.fragment.History_LifeInsurance_Fragment;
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
 * Adapter that also holds the state of the currently selected receipt, so a single adapter
 * instance serves both the list rows and the one open receipt dialog.
 */
public class History_LifeInsurance_Adapter extends RecyclerView.Adapter<History_LifeInsurance_Adapter.ViewHolder> {

    /**
     * Backing list shared with every ViewHolder; getItemCount and the parallel arrays are sized
     * from it.
     */
    private List<ContactModel> list;
    /**
     * Used to inflate rows, show toasts, build dialogs and create the Volley queue;
     * bluetooth_mac_check casts it to Activity, so it must be an Activity context there.
     */
    Context mctx;

    /**
     * Owning fragment, which holds the Bluetooth adapter and socket, opens the Bluetooth screen
     * and shows the dispute dialog; print and dispute actions are delegated to it.
     */
    History_LifeInsurance_Fragment history_lifeInsurance_fragment;

    /**
     * Host activity, used for the loading dialog, Glide in that dialog, and receipt sharing.
     */
    Activity activity;

    public History_LifeInsurance_Adapter(Context mctx,List<ContactModel> list, History_LifeInsurance_Fragment history_lifeInsurance_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_lifeInsurance_fragment = history_lifeInsurance_fragment;
        this.activity=activity;
    }

    /**
     * Looks up each row view once and wires the two click listeners; the listeners read the
     * adapter's arrays by the holder's current adapter position, not its own testList.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Stored alongside the context, but the click handlers below use the outer adapter's
         * arrays and fields instead.
         */
        List<ContactModel> testList;
        Context mctx;

        RelativeLayout lay_life_insurance_list_ad;
        TextView txt_amount_life_insurance_ad, txt_txn_id_life_insurance_ad, txt_customer_name_life_insurance_ad, txt_biller_name_life_insurance_ad, txt_field_1_life_insurance_ad, txt_field_2_life_insurance_ad, txt_field_3_life_insurance_ad, txt_field_4_life_insurance_ad, txt_date_time_life_insurance_ad, txt_status_life_insurance_ad;


        ImageView img_receipt_life_insurance_receipt_ad;

        Button btn_dispute_life_insurance_ad,btn_disputed_life_insurance_ad;



        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_life_insurance_list_ad = itemView.findViewById(R.id.lay_life_insurance_list_ad);

            txt_amount_life_insurance_ad = itemView.findViewById(R.id.txt_amount_life_insurance_ad);

            txt_txn_id_life_insurance_ad = itemView.findViewById(R.id.txt_txn_id_life_insurance_ad);

            txt_customer_name_life_insurance_ad = itemView.findViewById(R.id.txt_customer_name_life_insurance_ad);

            txt_biller_name_life_insurance_ad = itemView.findViewById(R.id.txt_biller_name_life_insurance_ad);

            txt_field_1_life_insurance_ad = itemView.findViewById(R.id.txt_field_1_life_insurance_ad);

            txt_field_2_life_insurance_ad = itemView.findViewById(R.id.txt_field_2_life_insurance_ad);

            txt_field_3_life_insurance_ad = itemView.findViewById(R.id.txt_field_3_life_insurance_ad);

            txt_field_4_life_insurance_ad = itemView.findViewById(R.id.txt_field_4_life_insurance_ad);

            txt_date_time_life_insurance_ad = itemView.findViewById(R.id.txt_date_time_life_insurance_ad);

            txt_status_life_insurance_ad = itemView.findViewById(R.id.txt_status_life_insurance_ad);

            btn_dispute_life_insurance_ad = itemView.findViewById(R.id.btn_dispute_life_insurance_ad);

            btn_disputed_life_insurance_ad = itemView.findViewById(R.id.btn_disputed_life_insurance_ad);

            img_receipt_life_insurance_receipt_ad = itemView.findViewById(R.id.img_receipt_life_insurance_receipt_ad);
            img_receipt_life_insurance_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index into the parallel arrays built in onBindViewHolder; those arrays are
                    // sized to list.size() on every bind, so the index is valid as long as a bind
                    // ran after the last list change.
                    int position = getAdapterPosition();

                    // Copying into the str_* fields makes this row the selected receipt; the
                    // dialog, the server check and the print thread all read these fields, so
                    // whichever row was clicked last is the one printed.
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

                    // The receipt dialog opens only when a printer MAC address is stored; an empty
                    // string counts as no printer, and only a toast is shown, so sharing from the
                    // dialog is also unreachable then.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_life_insurance_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btn_dispute_life_insurance_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same position lookup as the receipt icon, but only the serial number is
                    // needed for a dispute.
                    int position = getAdapterPosition();

                    str_srno = arr_srno[position];

                    // The fragment builds and submits the dispute dialog for this serial number;
                    // the adapter keeps no dispute state of its own.
                    history_lifeInsurance_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }


    @Override
    public History_LifeInsurance_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_life_insurance_list_single_item, null);
        // Each holder receives the same context and list reference as the adapter.
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception during binding, for example a getter returning null before
        // equalsIgnoreCase, is caught, and the user sees only the "AD_Error" toast; views set
        // before the failure keep their new values.
        try {
            final ContactModel contactModel = list.get(position);

            // The slide animation is loaded and started on every bind, so rows animate again when
            // scrolled back into view.
            Animation animation_down_to_up_anim = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_life_insurance_list_ad.startAnimation(animation_down_to_up_anim);

            // These views are not cleared first, so when a value is empty, setText is skipped and
            // the view keeps whatever text it already had.
            if (!contactModel.getLife_insurance_report_amount().equalsIgnoreCase("")) {
                holder.txt_amount_life_insurance_ad.setText("Amount :  \u20B9 " + contactModel.getLife_insurance_report_amount() + " /-");
            }
            if (!contactModel.getLife_insurance_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_life_insurance_ad.setText("Transcation ID : " + contactModel.getLife_insurance_report_txn_id());
            }
            if (!contactModel.getLife_insurance_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_life_insurance_ad.setText("Customer Name : " + contactModel.getLife_insurance_report_coustomer_name());
            }
            if (!contactModel.getLife_insurance_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_life_insurance_ad.setText("Biller Name : " + contactModel.getLife_insurance_report_biller_name());
            }
            // Both the name and the value must be non-empty to show an extra field row. Each
            // field view is hidden first, so a recycled row does not keep a field from an
            // earlier item.
            holder.txt_field_1_life_insurance_ad.setVisibility(View.GONE);
            if (!contactModel.getLife_insurance_report_field_name_1().equalsIgnoreCase("")) {
                if (!contactModel.getLife_insurance_report_field_value_1().equalsIgnoreCase("")) {
                    holder.txt_field_1_life_insurance_ad.setVisibility(View.VISIBLE);
                    holder.txt_field_1_life_insurance_ad.setText(contactModel.getLife_insurance_report_field_name_1() + " : " + contactModel.getLife_insurance_report_field_value_1());
                }
            }
            holder.txt_field_2_life_insurance_ad.setVisibility(View.GONE);
            if (!contactModel.getLife_insurance_report_field_name_2().equalsIgnoreCase("")) {
                if (!contactModel.getLife_insurance_report_field_value_2().equalsIgnoreCase("")) {
                    holder.txt_field_2_life_insurance_ad.setVisibility(View.VISIBLE);
                    holder.txt_field_2_life_insurance_ad.setText(contactModel.getLife_insurance_report_field_name_2() + " : " + contactModel.getLife_insurance_report_field_value_2());
                }
            }
            holder.txt_field_3_life_insurance_ad.setVisibility(View.GONE);
            if (!contactModel.getLife_insurance_report_field_name_3().equalsIgnoreCase("")) {
                if (!contactModel.getLife_insurance_report_field_value_3().equalsIgnoreCase("")) {
                    holder.txt_field_3_life_insurance_ad.setVisibility(View.VISIBLE);
                    holder.txt_field_3_life_insurance_ad.setText(contactModel.getLife_insurance_report_field_name_3() + " : " + contactModel.getLife_insurance_report_field_value_3());
                }
            }
            holder.txt_field_4_life_insurance_ad.setVisibility(View.GONE);
            if (!contactModel.getLife_insurance_report_field_name_4().equalsIgnoreCase("")) {
                if (!contactModel.getLife_insurance_report_field_value_4().equalsIgnoreCase("")) {
                    holder.txt_field_4_life_insurance_ad.setVisibility(View.VISIBLE);
                    holder.txt_field_4_life_insurance_ad.setText(contactModel.getLife_insurance_report_field_name_4() + " : " + contactModel.getLife_insurance_report_field_value_4());
                }
            }
            if (!contactModel.getLife_insurance_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_life_insurance_ad.setText("Date/Time : " + contactModel.getLife_insurance_report_date_time());
            }
            if (!contactModel.getLife_insurance_report_status().equalsIgnoreCase("")) {
                holder.txt_status_life_insurance_ad.setText("Status : " + contactModel.getLife_insurance_report_status());
            }
            // A dispute status of "0" shows the raise-dispute button and "1" shows the
            // already-disputed button; any other value leaves both buttons in the visibility they
            // already had.
            if (contactModel.getLife_insurance_report_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_life_insurance_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_life_insurance_ad.setVisibility(View.GONE);
            } else if (contactModel.getLife_insurance_report_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_life_insurance_ad.setVisibility(View.GONE);
                holder.btn_disputed_life_insurance_ad.setVisibility(View.VISIBLE);
            }


            // All fifteen arrays are rebuilt from the whole list on each bind, so their length
            // always equals list.size() at the time of the latest bind; for example, a list of 3
            // gives arrays of length 3, with index 2 holding the third model's values.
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

            // One pass over the full list, copying every model's fields into the same index of
            // each array, regardless of which row is being bound.
            for (int i = 0; i < list.size(); i++) {

                ContactModel model_dialog = list.get(i);

                // The serial number is read only by the dispute button; the other arrays feed the
                // receipt dialog and the print text.
                arr_srno[i] = model_dialog.getLife_insurance_report_srno();

                arr_customername_dialog[i] = model_dialog.getLife_insurance_report_coustomer_name();

                arr_field_name_1_dialog[i] = model_dialog.getLife_insurance_report_field_name_1();

                arr_field_name_2_dialog[i] = model_dialog.getLife_insurance_report_field_name_2();

                arr_field_name_3_dialog[i] = model_dialog.getLife_insurance_report_field_name_3();

                arr_field_name_4_dialog[i] = model_dialog.getLife_insurance_report_field_name_4();

                arr_field_value_1_dialog[i] = model_dialog.getLife_insurance_report_field_value_1();

                arr_field_value_2_dialog[i] = model_dialog.getLife_insurance_report_field_value_2();

                arr_field_value_3_dialog[i] = model_dialog.getLife_insurance_report_field_value_3();

                arr_field_value_4_dialog[i] = model_dialog.getLife_insurance_report_field_value_4();

                arr_amount_dialog[i] = model_dialog.getLife_insurance_report_amount();

                arr_transaction_id_dialog[i] = model_dialog.getLife_insurance_report_txn_id();

                arr_biller_name_dialog[i] = model_dialog.getLife_insurance_report_biller_name();

                arr_date_time_dialog[i] = model_dialog.getLife_insurance_report_date_time();

                arr_status_dialog[i] = model_dialog.getLife_insurance_report_status();

            }
        } catch (Exception e) {
            // Uses the application context so the toast does not depend on the row's view.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the shared list, so changes to that list must be followed
        // by a notify call before the arrays and positions line up again.
        return list.size();
    }


    /**
     * Receipt dialog and its views are reassigned each time a receipt opens, so these fields
     * always refer to the most recently created dialog.
     */
    Dialog dialog_life_insurance_receipt;

    LinearLayout lay_life_insurance_receipt_dialog_ad, lay_field_1_life_insurance_receipt_ad, lay_field_2_life_insurance_receipt_ad, lay_field_3_life_insurance_receipt_ad, lay_field_4_life_insurance_receipt_ad;

    TextView txt_amount_life_insurance_receipt_dialog_ad, txt_customer_name_life_insurance_receipt_dialog_ad, txt_field_name_1_life_insurance_receipt_dialog_ad, txt_field_value_1_life_insurance_receipt_dialog_ad, txt_field_name_2_life_insurance_receipt_dialog_ad, txt_field_value_2_life_insurance_receipt_dialog_ad, txt_field_name_3_life_insurance_receipt_dialog_ad, txt_field_value_3_life_insurance_receipt_dialog_ad, txt_field_name_4_life_insurance_receipt_dialog_ad, txt_field_value_4_life_insurance_receipt_dialog_ad, txt_agent_id_life_insurance_receipt_dialog_ad, txt_agent_name_life_insurance_receipt_dialog_ad, txt_transaction_id_life_insurance_receipt_dialog_ad, txt_biller_name_life_insurance_receipt_dialog_ad, txt_date_life_insurance_receipt_dialog_ad, txt_status_life_insurance_receipt_dialog_ad;

    Button btn_print_life_insurance_receipt_dialog_ad, btn_share_life_insurance_receipt_dialog_ad;

    ImageView img_bottom_view_life_insurance_receipt_dialog_ad;

    /**
     * Builds a full-screen, bottom-gravity dialog, fills it from the selected str_* values and the
     * agent data in GlobalVariable, then wires the print and share buttons; it relies on a receipt
     * click having set the str_* fields first.
     */
    public void recipit_life_insurance_Dialog_method() {
        dialog_life_insurance_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_life_insurance_receipt.setContentView(R.layout.life_insurance_receipt_layout_ad_dialog);
        dialog_life_insurance_receipt.setCancelable(true);
        dialog_life_insurance_receipt.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog_life_insurance_receipt.getWindow().setGravity(Gravity.BOTTOM);
        // The dialog is shown before the views are looked up; findViewById works here because
        // setContentView has already been called.
        dialog_life_insurance_receipt.show();


        lay_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.lay_life_insurance_receipt_dialog_ad);

        lay_field_1_life_insurance_receipt_ad = dialog_life_insurance_receipt.findViewById(R.id.lay_field_1_life_insurance_receipt_ad);

        lay_field_2_life_insurance_receipt_ad = dialog_life_insurance_receipt.findViewById(R.id.lay_field_2_life_insurance_receipt_ad);

        lay_field_3_life_insurance_receipt_ad = dialog_life_insurance_receipt.findViewById(R.id.lay_field_3_life_insurance_receipt_ad);

        lay_field_4_life_insurance_receipt_ad = dialog_life_insurance_receipt.findViewById(R.id.lay_field_4_life_insurance_receipt_ad);

        txt_amount_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_amount_life_insurance_receipt_dialog_ad);

        txt_customer_name_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_customer_name_life_insurance_receipt_dialog_ad);

        txt_field_name_1_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_name_1_life_insurance_receipt_dialog_ad);

        txt_field_value_1_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_value_1_life_insurance_receipt_dialog_ad);

        txt_field_name_2_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_name_2_life_insurance_receipt_dialog_ad);

        txt_field_value_2_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_value_2_life_insurance_receipt_dialog_ad);

        txt_field_name_3_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_name_3_life_insurance_receipt_dialog_ad);

        txt_field_value_3_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_value_3_life_insurance_receipt_dialog_ad);

        txt_field_name_4_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_name_4_life_insurance_receipt_dialog_ad);

        txt_field_value_4_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_field_value_4_life_insurance_receipt_dialog_ad);

        txt_agent_id_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_agent_id_life_insurance_receipt_dialog_ad);

        txt_agent_name_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_agent_name_life_insurance_receipt_dialog_ad);

        txt_transaction_id_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_transaction_id_life_insurance_receipt_dialog_ad);

        txt_biller_name_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_biller_name_life_insurance_receipt_dialog_ad);

        txt_date_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_date_life_insurance_receipt_dialog_ad);

        txt_status_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.txt_status_life_insurance_receipt_dialog_ad);

        btn_print_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.btn_print_life_insurance_receipt_dialog_ad);

        btn_share_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.btn_share_life_insurance_receipt_dialog_ad);

        img_bottom_view_life_insurance_receipt_dialog_ad = dialog_life_insurance_receipt.findViewById(R.id.img_bottom_view_life_insurance_receipt_dialog_ad);
        // Glide loads the wave drawable into the footer image of the receipt.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_life_insurance_receipt_dialog_ad);


        // The amount is prefixed with the rupee sign, without the " /-" suffix used in the list
        // row.
        txt_amount_life_insurance_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);

        txt_customer_name_life_insurance_receipt_dialog_ad.setText(str_customername_dialog);

        // A receipt field row is made visible only when its name is non-empty; unlike the list
        // row, an empty value is still shown next to a non-empty name.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_life_insurance_receipt_ad.setVisibility(View.VISIBLE);

            txt_field_name_1_life_insurance_receipt_dialog_ad.setText(str_field_name_1_dialog);

            txt_field_value_1_life_insurance_receipt_dialog_ad.setText(str_field_value_1_dialog);

        }

        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_life_insurance_receipt_ad.setVisibility(View.VISIBLE);

            txt_field_name_2_life_insurance_receipt_dialog_ad.setText(str_field_name_2_dialog);

            txt_field_value_2_life_insurance_receipt_dialog_ad.setText(str_field_value_2_dialog);

        }

        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_life_insurance_receipt_ad.setVisibility(View.VISIBLE);

            txt_field_name_3_life_insurance_receipt_dialog_ad.setText(str_field_name_3_dialog);

            txt_field_value_3_life_insurance_receipt_dialog_ad.setText(str_field_value_3_dialog);

        }

        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_life_insurance_receipt_ad.setVisibility(View.VISIBLE);

            txt_field_name_4_life_insurance_receipt_dialog_ad.setText(str_field_name_4_dialog);

            txt_field_value_4_life_insurance_receipt_dialog_ad.setText(str_field_value_4_dialog);

        }

        // Agent ID and name come from GlobalVariable, the same values written into the printed
        // receipt.
        txt_agent_id_life_insurance_receipt_dialog_ad.setText(GlobalVariable.id);

        txt_agent_name_life_insurance_receipt_dialog_ad.setText(GlobalVariable.name);

        txt_transaction_id_life_insurance_receipt_dialog_ad.setText(str_transaction_id_dialog);

        txt_biller_name_life_insurance_receipt_dialog_ad.setText(str_biller_name_dialog);

        txt_date_life_insurance_receipt_dialog_ad.setText(str_date_time_dialog);

        txt_status_life_insurance_receipt_dialog_ad.setText(str_status_dialog);

        // Reads back the transaction ID just set on the view, so str_transaction_id_dialog holds
        // exactly the text shown, which the share button then passes along.
        str_transaction_id_dialog = txt_transaction_id_life_insurance_receipt_dialog_ad.getText().toString();



        btn_print_life_insurance_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: a null adapter shows a toast; a disabled adapter asks
                // the system to enable Bluetooth; no paired device or no connected device opens
                // the fragment's Bluetooth screen; only a connected printer reaches the
                // confirmation dialog.
                if (history_lifeInsurance_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else if (!history_lifeInsurance_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Started through the fragment with REQUEST_ENABLE_BT so the fragment, not
                    // this adapter, receives the enable result; the user must press Print again
                    // afterwards.
                    history_lifeInsurance_fragment.startActivityForResult(enableBtIntent, History_LifeInsurance_Fragment.REQUEST_ENABLE_BT);
                } else {
                    if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                        history_lifeInsurance_fragment.open_bluetooth();
                    } else {
                        if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                            history_lifeInsurance_fragment.open_bluetooth();
                        } else {
                            // Not cancelable, so the user must pick Yes or No; Yes starts the
                            // server printer check and then dismisses the confirmation.
                            new iOSDialogBuilder(mctx).setTitle("Confirmation !!!").setSubtitle("\nDo you want to print this receipt").setBoldPositiveLabel(true).setCancelable(false).setPositiveListener("Yes", new iOSDialogClickListener() {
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
        });

        btn_share_life_insurance_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole receipt layout, the transaction ID and the host activity to the
                // shared helper that performs the sharing.
                GlobalVariable.OnClickShare(lay_life_insurance_receipt_dialog_ad, str_transaction_id_dialog, activity);

            }
        });

    }

    /**
     * Asks the server whether the stored printer MAC address is allowed for the logged-in member,
     * and prints the selected receipt only when the reply's Status is "Success".
     */
    public void bluetooth_mac_check() {
        // The network check needs an Activity, so mctx is cast here; when offline, only the
        // offline toast appears and no request is sent.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // Loading dialog with a custom layout and a transparent window background; it is
            // dismissed in both the success and the error listener.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The member ID and MAC address are appended as query parameters by plain
            // concatenation, and the GET request carries no body.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null
                    , new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Dismissed before parsing, so the loader closes on every response, including
                    // empty or malformed ones.
                    progressDialog.dismiss();

                    JSONObject jsonObject;
                    try {
                        // Only the first object of a non-empty array is read; an empty array does
                        // nothing, and a missing Status or Message key ends in the JSONException
                        // catch with no message to the user.
                        if (response.length() > 0) {
                            jsonObject = response.getJSONObject(0);
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // The status is compared without regard to case; any other status
                            // shows the server's Message in an error dialog instead of printing.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_life_insurance();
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
                    // On a network or server error, the loader closes and nothing else is shown.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created for each check rather than reusing a shared one.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Timeout of 60000 ms with one retry and Volley's default backoff multiplier of 1, so
            // the retry waits 60000 + 60000 × 1 = 120000 ms, and the error listener can fire only
            // after about 180 seconds.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the receipt as plain text and writes it to the fragment's Bluetooth socket on a new
     * thread, so the blocking socket write stays off the UI thread.
     */
    public void print_receipt_life_insurance() {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // Uses the socket the fragment connected earlier; if the socket is null or the
                    // write fails, the exception is swallowed and the user gets no feedback.
                    OutputStream os = history_lifeInsurance_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "";

                    BILL = BILL + "\n";
                    // The header line takes the app name from string resources, padded with spaces
                    // to sit roughly centered on the printer's line width.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "   (Life Insurance Receipt) " + "\n";

                    // Separator lines are 31 characters wide, matching the header layout used
                    // throughout the receipt.
                    BILL = BILL + "-------------------------------\n";

                    BILL = BILL + "         Customer Copy       " + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";

                    BILL = BILL + "...............................\n";

                    // As in the dialog, an extra field is printed only when its name is non-empty,
                    // each followed by its own dotted separator.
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

                    // Agent details come from GlobalVariable at print time, not from the list
                    // data.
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

                    BILL = BILL + "...............................\n";
                    // Two trailing blank lines feed the paper past the printed text.
                    BILL = BILL + "\n";
                    BILL = BILL + "\n";

                    // String.getBytes() uses the platform default charset, so the rupee sign is
                    // not part of the printed amount line and only plain text is sent.
                    os.write(BILL.getBytes());
                } catch (Exception ignored) {

                }
            }
        };
        t.start();
    }

    /**
     * Parallel arrays filled in onBindViewHolder, where index i always holds the values of
     * list.get(i); the click listeners read them by adapter position.
     */
    String[] arr_srno, arr_customername_dialog, arr_field_name_1_dialog, arr_field_name_2_dialog, arr_field_name_3_dialog, arr_field_name_4_dialog, arr_field_value_1_dialog, arr_field_value_2_dialog, arr_field_value_3_dialog, arr_field_value_4_dialog, arr_amount_dialog, arr_transaction_id_dialog, arr_biller_name_dialog, arr_date_time_dialog, arr_status_dialog;

    /**
     * The selected receipt, copied from the arrays on a receipt click; initialised to empty
     * strings, and read afterwards by the dialog, the server check and the print thread.
     */
    String str_srno = "", str_customername_dialog = "", str_field_name_1_dialog = "", str_field_name_2_dialog = "", str_field_name_3_dialog = "", str_field_name_4_dialog = "", str_field_value_1_dialog = "", str_field_value_2_dialog = "", str_field_value_3_dialog = "", str_field_value_4_dialog = "", str_amount_dialog = "", str_transaction_id_dialog = "", str_biller_name_dialog = "", str_date_time_dialog = "", str_status_dialog = "";
}
