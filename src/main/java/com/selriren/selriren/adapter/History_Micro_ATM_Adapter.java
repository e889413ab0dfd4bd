/*
 * Shows a list of micro-ATM transaction history rows and lets the user open a receipt for
 * successful rows, print or share that receipt, or raise a dispute. onBindViewHolder fills each
 * card from its ContactModel. It also rebuilds parallel arrays holding the fields of every row.
 * The holder's click listeners read those arrays at the clicked position into the adapter-level
 * str_ fields. recipit_matm_cw_Dialog_method then reads those str_ fields to fill the receipt
 * dialog, and print_receipt_matm_cw reads them later, so both always use the last row clicked.
 * Printing first passes bluetooth_mac_check_matm_cw, which prints only when the checkprinterapi
 * endpoint answers with Status "Success" for the member id and stored printer address.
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
import android.os.StrictMode;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_MicroAtm_CW_Fragment;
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

public class History_Micro_ATM_Adapter extends RecyclerView.Adapter<History_Micro_ATM_Adapter.ViewHolder>
{
    /**
     * Used for inflating, colours and toasts. bluetooth_mac_check_matm_cw casts it to Activity, so
     * the printing path needs an Activity here.
     */
    Context mctx;
    private List<ContactModel> list;
    Activity activity;
    /**
     * Supplies the Bluetooth adapter and socket, the enable request code, open_bluetooth and
     * dialog_raise_dispute.
     */
    History_MicroAtm_CW_Fragment history_microAtm_cw_fragment;
    /**
     * Reused by every bind, so its value only reflects the row bound most recently.
     */
    String status = "";
    /**
     * Hold the one row chosen by the last receipt or dispute click. The receipt dialog and the
     * print thread read them after that click, not at bind time.
     */
    String str_srno = "", str_rrn_number = "", str_transaction_amount = "", str_account_balance = "", str_transaction_id = "",
            str_bank_name = "", str_card_number = "", str_card_type = "", str_date = "", str_transaction_status = "",
            str_rrn_number_img_matm_cw_history_dialog = "";
    /**
     * Parallel arrays indexed by adapter position, in the same order as list. Each bind rebuilds
     * them, so they match the list as it was at the most recent bind.
     */
    String[] arr_srno, arr_rrn_number, arr_transaction_amount, arr_account_balance, arr_transaction_id, arr_bank_name,
            arr_card_number, arr_card_type,arr_date,arr_transaction_status;

    public History_Micro_ATM_Adapter(Context mctx, List<ContactModel> list,Activity activity,History_MicroAtm_CW_Fragment history_microAtm_cw_fragment)
    {
        this.mctx = mctx;
        this.list = list;
        this.activity = activity;
        this.history_microAtm_cw_fragment = history_microAtm_cw_fragment;

        // A VmPolicy built from an empty builder enables no checks. Setting it replaces the
        // process-wide VM policy each time an adapter is constructed.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // With a null parent, the item root's layout_ attributes in the XML are not used to build
        // layout params.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_micro_atm_cw_list_single_item, null);
        // The holder keeps the same list reference, stored as testList.
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        try
        {
            // Any exception during the bind, from here to the array fill, lands in the catch
            // below. The toast is then shown, and the card keeps whatever it had before the
            // failing step.
            ContactModel contactModel = list.get(position);
            // The slide animation runs on every bind, including when a recycled holder is rebound
            // while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_matm_be_history_list_ad.startAnimation(animation);

            // Each label is set only when its value is non-empty. Otherwise the label is
            // cleared, so no text from an earlier bind of this reused holder stays in place.
            if (!contactModel.getMATM_rrn_number().equalsIgnoreCase(""))
            {holder.txt_rrn_number_matm_be_history_ad.setText("RRN Number : " + contactModel.getMATM_rrn_number());}
            else {holder.txt_rrn_number_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_balance_amount().equalsIgnoreCase(""))
            {holder.txt_account_balance_matm_be_history_ad.setText("Account Balance : ₹ " + contactModel.getMATM_balance_amount());}
            else {holder.txt_account_balance_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_transcation_id().equalsIgnoreCase(""))
            {holder.txt_transcation_id_matm_be_history_ad.setText("Transaction ID : " + contactModel.getMATM_transcation_id());}
            else {holder.txt_transcation_id_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_bank_name().equalsIgnoreCase(""))
            {holder.txt_bank_name_matm_be_history_ad.setText("Bank Name : " + contactModel.getMATM_bank_name());}
            else {holder.txt_bank_name_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_card_number().equalsIgnoreCase(""))
            {holder.txt_card_number_matm_be_history_ad.setText("Card Number : " + contactModel.getMATM_card_number());}
            else {holder.txt_card_number_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_card_type().equalsIgnoreCase(""))
            {holder.txt_card_type_matm_be_history_ad.setText("Card Type : " + contactModel.getMATM_card_type());}
            else {holder.txt_card_type_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_date().equalsIgnoreCase(""))
            {holder.txt_date_matm_be_history_ad.setText("Date/Time : " + contactModel.getMATM_date());}
            else {holder.txt_date_matm_be_history_ad.setText("");}

            if (!contactModel.getMATM_msg().equalsIgnoreCase(""))
            {holder.txt_msg_be_history_ad.setText("Remark : " + contactModel.getMATM_msg());}
            else {holder.txt_msg_be_history_ad.setText("");}

            // "BAL" rows hide the amount line. "WDLS" rows show it. Any other type also hides it.
            if (contactModel.getMATM_transection_type().equalsIgnoreCase("BAL"))
            {holder.txt_transcation_amount_matm_cw_history_ad.setVisibility(View.GONE);}

            else if (contactModel.getMATM_transection_type().equalsIgnoreCase("WDLS"))
            {
                holder.txt_transcation_amount_matm_cw_history_ad.setVisibility(View.VISIBLE);
                holder.txt_transcation_amount_matm_cw_history_ad.setText("Transaction Amount : ₹ " + contactModel.getMATM_trans_amount());

            }
            else {holder.txt_transcation_amount_matm_cw_history_ad.setVisibility(View.GONE);}

            // status is an adapter field rather than a local. It is reset to empty when the
            // model's status is empty.
            if (!contactModel.getMATM_status().equalsIgnoreCase("")) {status = contactModel.getMATM_status();}
            else {status = "";}

            // The status text, colour and receipt icon are set when a status is known; otherwise
            // the text is cleared and the icon hidden.
            // The receipt icon is shown only for "Success", so only successful rows can open the
            // receipt dialog.
            if (!status.equalsIgnoreCase(""))
            {
                if (status.equalsIgnoreCase("Success"))
                {
                    holder.img_receipt_matm_cw_history_ad.setVisibility(View.VISIBLE);
                    holder.txt_status_matm_be_history_ad.setText("Status : " + status);
                    holder.txt_status_matm_be_history_ad.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));
                }

                else if (status.equalsIgnoreCase("pending"))
                {
                    holder.img_receipt_matm_cw_history_ad.setVisibility(View.GONE);
                    holder.txt_status_matm_be_history_ad.setText("Status : Pending");
                    holder.txt_status_matm_be_history_ad.setTextColor(ContextCompat.getColor(mctx, R.color.orange_color));
                }
                else
                {
                    holder.img_receipt_matm_cw_history_ad.setVisibility(View.GONE);
                    holder.txt_status_matm_be_history_ad.setText("Status : " + status);
                    holder.txt_status_matm_be_history_ad.setTextColor(ContextCompat.getColor(mctx, R.color.red_1));
                }
            }
            else
            {
                holder.img_receipt_matm_cw_history_ad.setVisibility(View.GONE);
                holder.txt_status_matm_be_history_ad.setText("");
            }

            // Dispute status "0" shows the raise-dispute button and "1" shows the already-disputed
            // button.
            if (contactModel.getMATM_dispute_status().equalsIgnoreCase("0"))
            {
                holder.btn_dispute_matm_cw.setVisibility(View.VISIBLE);
                holder.btn_disputed_matm_cw.setVisibility(View.GONE);
            }

            else if (contactModel.getMATM_dispute_status().equalsIgnoreCase("1"))
            {
                holder.btn_dispute_matm_cw.setVisibility(View.GONE);
                holder.btn_disputed_matm_cw.setVisibility(View.VISIBLE);
            }

            // Every bind reallocates all ten arrays at the full list size. For example, with three
            // rows each array has length 3, and arr_srno[2] is list.get(2).getMATM_srno().
            arr_srno = new String[list.size()];
            arr_rrn_number = new String[list.size()];
            arr_transaction_amount = new String[list.size()];
            arr_account_balance = new String[list.size()];
            arr_transaction_id = new String[list.size()];
            arr_bank_name = new String[list.size()];
            arr_card_number = new String[list.size()];
            arr_card_type = new String[list.size()];
            arr_date = new String[list.size()];
            arr_transaction_status = new String[list.size()];

            // Copies each row's fields, not just the one being bound, so a click on any visible
            // row can find its values by position.
            for (int i = 0; i < list.size(); i++)
            {
                ContactModel model = list.get(i);

                arr_srno[i] = model.getMATM_srno();
                arr_rrn_number[i] = model.getMATM_rrn_number();
                arr_transaction_amount[i] = model.getMATM_trans_amount();
                arr_account_balance[i] = model.getMATM_balance_amount();
                arr_transaction_id[i] = model.getMATM_transcation_id();
                arr_bank_name[i] = model.getMATM_bank_name();
                arr_card_number[i] = model.getMATM_card_number();
                arr_card_type[i] = model.getMATM_card_type();
                arr_date[i] = model.getMATM_date();
                arr_transaction_status[i] = model.getMATM_status();
            }
        }
        catch (Exception e)
        {
            // A short fixed toast is the only signal of a bind failure; the exception itself is
            // not kept.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount()
    {
        // The count is read from the shared list, so changes to that list only show after the
        // adapter is notified.
        return list.size();
    }

    /**
     * Inner, not static, so its listeners can write the adapter's str_ fields and call its dialog
     * and printer methods directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        Context mctx;
        List<ContactModel> testList;
        TextView txt_rrn_number_matm_be_history_ad, txt_account_balance_matm_be_history_ad,
                txt_transcation_id_matm_be_history_ad, txt_bank_name_matm_be_history_ad,
                txt_card_number_matm_be_history_ad, txt_card_type_matm_be_history_ad, txt_transcation_amount_matm_cw_history_ad,
                txt_date_matm_be_history_ad, txt_status_matm_be_history_ad,txt_msg_be_history_ad;
        RelativeLayout lay_matm_be_history_list_ad;
        ImageView img_receipt_matm_cw_history_ad;
        Button btn_dispute_matm_cw, btn_disputed_matm_cw;

        /**
         * The context and list passed in here are the adapter's own; testList is stored but not
         * read in this class.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList)
        {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            // Views are looked up once per holder and reused on every later bind of it.
            lay_matm_be_history_list_ad = (RelativeLayout) itemView.findViewById(R.id.lay_matm_be_history_list_ad);
            txt_rrn_number_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_rrn_number_matm_be_history_ad);
            txt_transcation_amount_matm_cw_history_ad = (TextView) itemView.findViewById(R.id.txt_transcation_amount_matm_cw_history_ad);
            txt_account_balance_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_account_balance_matm_be_history_ad);
            txt_transcation_id_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_transcation_id_matm_be_history_ad);
            txt_bank_name_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_bank_name_matm_be_history_ad);
            txt_card_number_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_card_number_matm_be_history_ad);
            txt_card_type_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_card_type_matm_be_history_ad);
            txt_date_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_date_matm_be_history_ad);
            txt_msg_be_history_ad = (TextView) itemView.findViewById(R.id.txt_msg_be_history_ad);
            txt_status_matm_be_history_ad = (TextView) itemView.findViewById(R.id.txt_status_matm_be_history_ad);
            img_receipt_matm_cw_history_ad = (ImageView) itemView.findViewById(R.id.img_receipt_matm_cw_history_ad);
            btn_dispute_matm_cw = (Button) itemView.findViewById(R.id.btn_dispute_matm_cw);
            btn_disputed_matm_cw = (Button) itemView.findViewById(R.id.btn_disputed_matm_cw);

            // The receipt icon is visible only on "Success" rows, so this runs only for those.
            img_receipt_matm_cw_history_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The position indexes the arr_ arrays built during binding.
                    int position = getAdapterPosition();

                    // All ten values are copied into the adapter fields, which the dialog and
                    // print code read later.
                    str_srno = arr_srno[position];
                    str_rrn_number = arr_rrn_number[position];
                    str_transaction_amount = arr_transaction_amount[position];
                    str_account_balance = arr_account_balance[position];
                    str_transaction_id = arr_transaction_id[position];
                    str_bank_name = arr_bank_name[position];
                    str_card_number = arr_card_number[position];
                    str_card_type = arr_card_type[position];
                    str_date = arr_date[position];
                    str_transaction_status = arr_transaction_status[position];

                    // The receipt dialog opens only when a printer MAC address is stored in
                    // GlobalVariable. Otherwise a toast says the printer is not connected and no
                    // receipt is shown.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")){recipit_matm_cw_Dialog_method();}

                    else {Toast.makeText(mctx.getApplicationContext(),"Printer not connected",Toast.LENGTH_SHORT).show();}

                }
            });

            // Visible only for rows whose dispute status is "0".
            btn_dispute_matm_cw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    int position = getAdapterPosition();

                    // Only the serial number is copied here. The other str_ fields keep the values
                    // from the last receipt click.
                    str_srno = arr_srno[position];

                    // The fragment runs the rest of the dispute flow using this serial number.
                    history_microAtm_cw_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }

    //############################################### Receipt Dialog Code ###############################################
    Dialog dialog_matm_cw_receipt;
    /**
     * These view fields are reassigned each time the receipt dialog opens, so they always point to
     * the newest dialog's views.
     */
    LinearLayout lay_receipt_matm_cw_history_dialog;
    TextView txt_transaction_amount_matm_cw_ad_dialog, txt_account_balance_matm_cw_ad_dialog, txt_agent_id_matm_cw_ad_dialog,
            txt_agent_name_matm_cw_ad_dialog, txt_bank_name_matm_cw_ad_dialog, txt_card_number_matm_cw_ad_dialog,
            txt_card_type_matm_cw_ad_dialog, txt_rrn_no_matm_cw_ad_dialog, txt_transaction_id_matm_cw_ad_dialog,
            txt_date_amp_time_matm_cw_ad_dialog, txt_status_matm_cw_ad_dialog;
    ImageView img_bottom_view_matm_cw_ad_dialog;
    Button btn_print_matm_cw_ad_dialog, btn_share_matm_cw_ad_dialog;

    /**
     * Builds a new receipt dialog from the str_ fields set by the last receipt click, then wires
     * its print and share buttons.
     */
    public void recipit_matm_cw_Dialog_method()
    {
        // A new Dialog is created on every call, and the field is repointed to it.
        dialog_matm_cw_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_matm_cw_receipt.setContentView(R.layout.matm_cw_receipt_layout_ad_dialog);
        dialog_matm_cw_receipt.setCancelable(true);
        // The window fills the screen and is anchored to the bottom.
        dialog_matm_cw_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_matm_cw_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_matm_cw_receipt.show();

        lay_receipt_matm_cw_history_dialog = (LinearLayout) dialog_matm_cw_receipt.findViewById(R.id.lay_receipt_matm_cw_history_dialog);
        txt_transaction_amount_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_transaction_amount_matm_cw_ad_dialog);
        txt_account_balance_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_account_balance_matm_cw_ad_dialog);
        txt_agent_id_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_agent_id_matm_cw_ad_dialog);
        txt_agent_name_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_agent_name_matm_cw_ad_dialog);
        txt_bank_name_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_bank_name_matm_cw_ad_dialog);
        txt_card_number_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_card_number_matm_cw_ad_dialog);
        txt_card_type_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_card_type_matm_cw_ad_dialog);
        txt_rrn_no_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_rrn_no_matm_cw_ad_dialog);
        txt_transaction_id_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_transaction_id_matm_cw_ad_dialog);
        txt_date_amp_time_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_date_amp_time_matm_cw_ad_dialog);
        txt_status_matm_cw_ad_dialog = (TextView) dialog_matm_cw_receipt.findViewById(R.id.txt_status_matm_cw_ad_dialog);

        btn_print_matm_cw_ad_dialog = (Button) dialog_matm_cw_receipt.findViewById(R.id.btn_print_matm_cw_ad_dialog);
        btn_share_matm_cw_ad_dialog = (Button) dialog_matm_cw_receipt.findViewById(R.id.btn_share_matm_cw_ad_dialog);
        img_bottom_view_matm_cw_ad_dialog = (ImageView) dialog_matm_cw_receipt.findViewById(R.id.img_bottom_view_matm_cw_ad_dialog);

        // Glide loads the decorative wave image tied to the activity's lifecycle.
        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_matm_cw_ad_dialog);

        // Amount and balance get a rupee prefix; the other fields are shown as stored.
        txt_transaction_amount_matm_cw_ad_dialog.setText("₹ " + str_transaction_amount);
        txt_account_balance_matm_cw_ad_dialog.setText("₹ " + str_account_balance);
        // Agent id and name come from GlobalVariable rather than the row.
        txt_agent_id_matm_cw_ad_dialog.setText(GlobalVariable.id);
        txt_agent_name_matm_cw_ad_dialog.setText(GlobalVariable.str_agent_name);
        txt_bank_name_matm_cw_ad_dialog.setText(str_bank_name);
        txt_card_number_matm_cw_ad_dialog.setText(str_card_number);
        txt_card_type_matm_cw_ad_dialog.setText(str_card_type);
        txt_rrn_no_matm_cw_ad_dialog.setText(str_rrn_number);
        txt_transaction_id_matm_cw_ad_dialog.setText(str_transaction_id);
        txt_date_amp_time_matm_cw_ad_dialog.setText(str_date);
        txt_status_matm_cw_ad_dialog.setText(str_transaction_status);
        // The status is always green, since only "Success" rows can open this dialog.
        txt_status_matm_cw_ad_dialog.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));

        // The RRN is read back from the view and later passed to the share call together with the
        // receipt layout.
        str_rrn_number_img_matm_cw_history_dialog = txt_rrn_no_matm_cw_ad_dialog.getText().toString();

        // Checks run in order: no adapter shows a toast; Bluetooth off asks to enable it; no
        // paired device or no connection opens the fragment's Bluetooth screen. Only when all pass
        // does the print confirmation appear.
        btn_print_matm_cw_ad_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (history_microAtm_cw_fragment.mBluetoothAdapter == null)
                {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();

                }
                else if (!history_microAtm_cw_fragment.mBluetoothAdapter.isEnabled())
                {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Started through the fragment, so the fragment gets the result under
                    // REQUEST_ENABLE_BT.
                    history_microAtm_cw_fragment.startActivityForResult(enableBtIntent, History_MicroAtm_CW_Fragment.REQUEST_ENABLE_BT);

                }
                else if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0"))
                {
                    // A paired-device count of "0" sends the user to the fragment's Bluetooth
                    // setup.
                    history_microAtm_cw_fragment.open_bluetooth();
                }
                else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No"))
                {
                    // A connected status of "No" takes the same route as having no paired device.
                    history_microAtm_cw_fragment.open_bluetooth();
                }
                else
                {
                    // The confirmation cannot be dismissed by tapping outside it. "Yes" starts the
                    // printer check, and "No" only closes the dialog.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to print this receipt")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The check is started first; its request runs asynchronously,
                                    // so dismissing right after does not cancel it.
                                    bluetooth_mac_check_matm_cw();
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

        btn_share_matm_cw_ad_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Passes the receipt layout, the saved RRN text and the activity to the shared
                // helper.
                GlobalVariable.OnClickShare(lay_receipt_matm_cw_history_dialog, str_rrn_number_img_matm_cw_history_dialog, activity);
            }
        });
    }

    //########################################### Printer Code ##################################################

    public void bluetooth_mac_check_matm_cw()
    {
        // Nothing is sent when offline; the offline string is shown as a toast.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx))
        {
            // An indeterminate loader with a custom layout and a transparent background. Both the
            // success and the error listener dismiss it.
            ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // A GET whose query holds the member id and the stored printer MAC, in the form
            // checkprinterapi.aspx?memberid=<id>&printer=<mac>.
            JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkprinterapi.aspx?" +
                            "memberid=" + GlobalVariable.id + "&" +
                            "printer=" + GlobalVariable.str_bluetooth_mac_address,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressDialog.dismiss();

                            try {
                                // Only the first object of the array is read. An empty array does
                                // nothing beyond closing the loader.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);

                                    // getString throws if "Status" or "Message" is missing. The
                                    // catch below then prints the stack trace, and nothing is
                                    // shown.
                                    String status_respo = jsonObject.getString("Status");
                                    String msg_respo = jsonObject.getString("Message");

                                    // The status match ignores case. Any other status shows the
                                    // server's message in an error dialog, and nothing prints.
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_matm_cw();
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
                            // On a network or server error, the loader is closed and no message is
                            // shown.
                            progressDialog.dismiss();
                        }
                    });

            // A new request queue is created for each check.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Allows 60000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(arrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the socket write on a new thread, so the blocking Bluetooth output stays off the UI
     * thread.
     */
    public void print_receipt_matm_cw()
    {
        Thread t = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // Uses the fragment's open Bluetooth socket. Any exception in this block, such
                    // as a missing socket or a failed write, is caught with no message.
                    OutputStream os = history_microAtm_cw_fragment.mBluetoothSocket.getOutputStream();
                    // The receipt is built as one string: app name header, title, "Customer Copy",
                    // then labelled fields separated by dotted lines.
                    String BILL = "\n";

                    // The header text comes from the app_name_3 string resource.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";

                    BILL = BILL + " (ATM Cash Withdrawal Receipt)\n";

                    BILL = BILL+"-------------------------------\n";

                    BILL = BILL + "         Customer Copy       \n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Date&Time : " + str_date + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Transaction Amount : " + str_transaction_amount + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Account Balance : " + str_account_balance + "\n";

                    BILL = BILL + "...............................\n";

                    // The agent name comes from GlobalVariable; every other field comes from the
                    // str_ fields of the last clicked row.
                    BILL = BILL + "Agent Name : " + GlobalVariable.str_agent_name + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Bank Name : " + str_bank_name + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Card Number : " + str_card_number + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "RRN No. : " + str_rrn_number + "\n";

                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Status : " + str_transaction_status + "\n";

                    // The last separator is followed by two more newlines, so the printout ends
                    // with blank lines.
                    BILL = BILL + "...............................\n\n\n";

                    // The whole receipt is sent in one write, using the platform's default
                    // charset.
                    os.write(BILL.getBytes());

                }
                catch (Exception e) {}
            }
        };
        // Starts the thread and returns at once; the caller is not told whether printing
        // succeeded.
        t.start();
    }
}
