/*
 * Shows a RecyclerView list of cash withdrawal history records and lets the user view, print or
 * share a receipt for a row, or raise a dispute on it. Each bind fills one row and rebuilds
 * parallel arrays of every record's values. A tap on a row's receipt icon copies that row's values
 * into adapter-wide fields. The receipt dialog and the Bluetooth print thread then read those
 * fields. Printing runs only after a server check of the stored printer address succeeds, and
 * writes plain text to the fragment's Bluetooth socket.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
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
import com.selriren.selriren.fragment.History_CashWithdrawal_Fragment;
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

public class History_CashWithdrawal_Adapter extends RecyclerView.Adapter<History_CashWithdrawal_Adapter.ViewHolder>{

    /**
     * Backing records for the rows; the same list object is handed to every ViewHolder, and its
     * size drives both getItemCount and the per-bind array snapshot.
     */
    private List<ContactModel>  list;
    Context mctx;
    Activity activity;
    History_CashWithdrawal_Fragment history_cashWithdrawal_fragment;
    /**
     * One receipt dialog is built per receipt tap; this field and the view fields below always
     * point at the most recently created dialog, which the button listeners use.
     */
    Dialog dialog_cashwithdrawal_receipt;
    Bitmap bitmap_cashwithdrawal_receipt_dialog_ad;
    Button btn_print_cashwithdrawal_receipt_dialog_ad, btn_share_cashwithdrawal_receipt_dialog_ad;
    ImageView img_bottom_view_cw_receipt_dialog;
    LinearLayout lay_cashwithdrawal_receipt_dialog_ad;
    TextView txt_transcation_amount_cashwithdrawal_receipt_dialog_ad,txt_agent_id_cashwithdrawal_receipt_dialog_ad,
            txt_agent_name_cashwithdrawal_receipt_dialog_ad,txt_transcation_via_cashwithdrawal_receipt_dialog_ad,
            txt_account_balance_cashwithdrawal_receipt_dialog_ad,txt_bank_name_cashwithdrawal_receipt_dialog_ad,
            txt_aadhar_number_cashwithdrawal_receipt_dialog_ad,txt_rrn_number_cashwithdrawal_receipt_dialog_ad,
            txt_txnId_cashwithdrawal_receipt_dialog_ad,txt_date_and_time_cashwithdrawal_receipt_dialog_ad;
    /**
     * Values of the row whose receipt icon was tapped last, copied from the arrays by position;
     * the receipt dialog, the print confirmation and the print thread all read these shared fields
     * rather than the record itself.
     */
    String str_rrn_number_dialog = "",  str_bank_name_dialog = "", str_transcation_id_dialog = "", str_transcation_via_dialog = "",
            str_date_dialog = "", str_account_balance_dialog  = "", str_amount_dialog = "", str_aadhar_number_dialog = "",str_time_dialog = "";
    /**
     * Parallel arrays indexed by adapter position, rebuilt from the whole list on every bind, so
     * index x always holds the values of list.get(x) as of the latest bind.
     */
    String[] arr_rrn_number_dialog,arr_bank_name_dialog,arr_transcation_id_dialog,arr_transcation_via_dialog,arr_date_dialog,arr_account_balance_dialog,
            arr_amount_dialog,arr_aadhar_number_dialog,arr_time_dialog,arr_srno;
    /**
     * RRN text as displayed in the receipt dialog; handed to the share helper together with the
     * receipt layout.
     */
    String str_rrn_number_img_cw_history_dialog = "";
    /**
     * str_date and str_time are scratch values reset and refilled during each bind; str_srno holds
     * the serial number of the row whose dispute button was tapped last.
     */
    String str_date = "", str_time = "", str_srno = "";

    /**
     * The fragment reference is needed later for its Bluetooth adapter and socket, its
     * enable-request code, and its dispute and Bluetooth-picker dialogs.
     */
    public History_CashWithdrawal_Adapter(Context mctx, List<ContactModel> list, Activity activity, History_CashWithdrawal_Fragment history_cashWithdrawal_fragment) {
        this.mctx=mctx;
        this.list=list;
        this.activity = activity;
        this.history_cashWithdrawal_fragment = history_cashWithdrawal_fragment;

        // A VmPolicy.Builder with nothing enabled builds a policy that detects nothing, so this
        // replaces whatever VM policy the process already had with an empty one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }

    @Override
    public History_CashWithdrawal_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so layout_ attributes on the item layout's root are not
        // applied by the RecyclerView.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_cashwithdrawal_list_single_item, null);

        // Click listeners are attached once here, inside the holder constructor, not on each bind.
        return new History_CashWithdrawal_Adapter.ViewHolder(view,mctx,list);
    }

    @Override
    public void onBindViewHolder(History_CashWithdrawal_Adapter.ViewHolder holder, int position) {
        try {
            // Any exception in this block, including a NullPointerException from a getter
            // returning null before equalsIgnoreCase, is caught below and shows a short "AD_Error"
            // toast, leaving the row only partly filled.
            final ContactModel contactModel=list.get(position);

            //////set animation in recyclew view list
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            // The slide animation restarts every time a holder is bound, so it also plays when
            // recycled rows scroll back into view.
            holder.lay_recharge_list.startAnimation(animation);
            /////


            holder.txt_rrn_number.setText("");
            // Holders are recycled, so every field is cleared first; otherwise a record with an
            // empty value would keep the previous row's text or bank logo.
            holder.txt_transcation_id.setText("");
            holder.txt_aadhar_number.setText("");
            holder.txt_bank_name.setText("");
            holder.txt_transcation_via.setText("");
            holder.txt_amount.setText("");
            holder.txt_account_balance.setText("");
            str_date = "";
            str_time = "";
            holder.img_bank_logo_cw_ad.setBackgroundResource(0);

            // Each optional field gets its label only when the value is non-empty; comparing
            // equalsIgnoreCase with "" is a plain emptiness test.
            if (!contactModel.getAEPS_api_reference_id().equalsIgnoreCase("")) {
                holder.txt_rrn_number.setText("RRN Number : "+ contactModel.getAEPS_api_reference_id());
            }

            if (!contactModel.getAEPS_transcation_id().equalsIgnoreCase("")) {
                holder.txt_transcation_id.setText("Transcation ID : "+ contactModel.getAEPS_transcation_id());
            }

            if (!contactModel.getAEPS_aadhar_number().equalsIgnoreCase("")) {
                holder.txt_aadhar_number.setText("Aadhar Number : "+ contactModel.getAEPS_aadhar_number());
            }

            if (!contactModel.getAEPS_bank_name().equalsIgnoreCase("")) {
                holder.txt_bank_name.setText("Bank Name : "+ contactModel.getAEPS_bank_name());
            }

            if (!contactModel.getAEPS_View().equalsIgnoreCase("")) {
                holder.txt_transcation_via.setText("Transcation Via : "+ contactModel.getAEPS_View());
            }

            if (!contactModel.getAEPS_date().equalsIgnoreCase("")) {
                str_date = contactModel.getAEPS_date();

            }

            if (!contactModel.getAEPS_time().equalsIgnoreCase("")) {
               str_time = contactModel.getAEPS_time();

            }


            if (!contactModel.getAEPS_amount().equalsIgnoreCase("")) {
                // The rupee sign and a space sit between the label and the raw amount string,
                // which is shown as received without number formatting.
                holder.txt_amount.setText("Amount Withdrawal : "+"\u20B9"+" "+ contactModel.getAEPS_amount());
            }

            if (!contactModel.getAEPS_account_balance().equalsIgnoreCase("")) {
                holder.txt_account_balance.setText("Account Balance : "+"\u20B9"+" "+ contactModel.getAEPS_account_balance());
            }

            // Date and time are always written, even when empty; for example date "D" and time "T"
            // give "Date/Time : D / T", while two empty values give "Date/Time :  / ".
            holder.txt_date.setText("Date/Time : "+str_date+" /"+" "+str_time);

            // Only four exact bank names, compared case-insensitively, get a logo; any other value
            // shows no logo.
            if (!contactModel.getAEPS_type_bank().equalsIgnoreCase("")) {
                if (contactModel.getAEPS_type_bank().equalsIgnoreCase("ICICI Bank")){
                    holder.img_bank_logo_cw_ad.setBackgroundResource(R.drawable.icici_bank_logo);
                }else if (contactModel.getAEPS_type_bank().equalsIgnoreCase("Yes Bank")){
                    holder.img_bank_logo_cw_ad.setBackgroundResource(R.drawable.yes_bank_logo_without_space);
                }else if (contactModel.getAEPS_type_bank().equalsIgnoreCase("Fino")){
                    holder.img_bank_logo_cw_ad.setBackgroundResource(R.drawable.fino_bank_logo);
                }else if (contactModel.getAEPS_type_bank().equalsIgnoreCase("NSDL Bank")){
                    holder.img_bank_logo_cw_ad.setBackgroundResource(R.drawable.nsdl_bank_logo);
                }

            }


            // Status "0" shows the dispute button and "1" shows the already-disputed button; any
            // other value leaves both buttons as the recycled holder last had them.
            if (contactModel.getAEPS_dispute_status().equalsIgnoreCase("0")){
                holder.btn_dispute_cw.setVisibility(View.VISIBLE);
                holder.btn_disputed_cw.setVisibility(View.GONE);
            }else if (contactModel.getAEPS_dispute_status().equalsIgnoreCase("1")){
                holder.btn_dispute_cw.setVisibility(View.GONE);
                holder.btn_disputed_cw.setVisibility(View.VISIBLE);
            }


            ///// get view from arraylist
            arr_rrn_number_dialog = new String[list.size()];
            arr_bank_name_dialog = new String[list.size()];
            arr_transcation_id_dialog = new String[list.size()];
            arr_transcation_via_dialog = new String[list.size()];
            arr_date_dialog = new String[list.size()];
            arr_account_balance_dialog = new String[list.size()];
            arr_amount_dialog = new String[list.size()];
            arr_aadhar_number_dialog = new String[list.size()];
            arr_time_dialog = new String[list.size()];
            arr_srno = new String[list.size()];

            for (int x = 0; x < list.size(); x++) {

                ContactModel contactModel1 = list.get(x);
                arr_rrn_number_dialog[x] = contactModel1.getAEPS_api_reference_id();
                arr_bank_name_dialog[x] = contactModel1.getAEPS_bank_name();
                arr_transcation_id_dialog[x] = contactModel1.getAEPS_transcation_id();
                arr_transcation_via_dialog[x] = contactModel1.getAEPS_View();
                arr_date_dialog[x] = contactModel1.getAEPS_date();
                arr_account_balance_dialog[x] = contactModel1.getAEPS_account_balance();
                arr_amount_dialog[x] = contactModel1.getAEPS_amount();
                arr_aadhar_number_dialog[x] = contactModel1.getAEPS_aadhar_number();
                arr_time_dialog[x] = contactModel1.getAEPS_time();
                arr_srno[x] = contactModel1.getAEPS_srno();

            }

        }catch (Exception e){

            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount() {
        // Row count follows the list directly, so callers must notify the adapter after changing
        // the list for the arrays and rows to stay in step.
        return list.size();
    }

    /**
     * Holds one row's views; its click listeners reach into the enclosing adapter's arrays, fields
     * and dialog methods, so it is a non-static inner class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        TextView txt_rrn_number,txt_amount, txt_account_balance, txt_aadhar_number, txt_transcation_id, txt_bank_name, txt_transcation_via, txt_date;
        ImageView img_bank_logo_cw_ad,img_receipt_cw_receipt_ad;
        Button btn_dispute_cw, btn_disputed_cw;
        RelativeLayout lay_recharge_list;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList =testList;
            lay_recharge_list=(RelativeLayout)itemView.findViewById(R.id.lay_recharge_list);

            txt_rrn_number = (TextView)itemView.findViewById(R.id.txt_rrn_number);
            txt_amount = (TextView)itemView.findViewById(R.id.txt_amount);
            txt_account_balance = (TextView)itemView.findViewById(R.id.txt_account_balance);
            txt_aadhar_number = (TextView)itemView.findViewById(R.id.txt_aadhar_number);
            txt_transcation_id = (TextView)itemView.findViewById(R.id.txt_transcation_id);
            txt_bank_name = (TextView)itemView.findViewById(R.id.txt_bank_name);
            txt_transcation_via = (TextView)itemView.findViewById(R.id.txt_transcation_via);
            txt_date = (TextView)itemView.findViewById(R.id.txt_date);
            img_bank_logo_cw_ad = (ImageView)itemView.findViewById(R.id.img_bank_logo_cw_ad);
            img_receipt_cw_receipt_ad = (ImageView)itemView.findViewById(R.id.img_receipt_cw_receipt_ad);
            btn_dispute_cw = (Button)itemView.findViewById(R.id.btn_dispute_cw);
            btn_disputed_cw = (Button)itemView.findViewById(R.id.btn_disputed_cw);

            img_receipt_cw_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read at click time, so a recycled holder resolves to
                    // the row it currently shows rather than the one it was created for.
                    int position = getAdapterPosition();
                    // Copying into adapter fields here is what makes the dialog and the later
                    // print show this row; a tap on another row overwrites them.
                    str_rrn_number_dialog = arr_rrn_number_dialog[position];
                    str_bank_name_dialog = arr_bank_name_dialog[position];
                    str_transcation_id_dialog = arr_transcation_id_dialog[position];
                    str_transcation_via_dialog = arr_transcation_via_dialog[position];
                    str_date_dialog = arr_date_dialog[position];
                    str_account_balance_dialog = arr_account_balance_dialog[position];
                    str_amount_dialog = arr_amount_dialog[position];
                    str_aadhar_number_dialog = arr_aadhar_number_dialog[position];
                    str_time_dialog = arr_time_dialog[position];


                    // The receipt dialog opens only when a printer MAC address is stored globally;
                    // with an empty address the user sees a toast and no dialog is created.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_cashwithdrawal_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();

                    }

                }
            });


            btn_dispute_cw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    // The serial number of the tapped row is passed to the fragment, which owns
                    // the dispute dialog and its handling.
                    str_srno = arr_srno[position];

                    history_cashWithdrawal_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }


    }


    /**
     * Builds the receipt dialog from the str_*_dialog fields set by the last receipt tap, so it
     * must run after those fields are filled; it is called only from the receipt icon's listener.
     */
    public void recipit_cashwithdrawal_Dialog_method() {

        dialog_cashwithdrawal_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_cashwithdrawal_receipt.setContentView(R.layout.cw_receipt_layout_ad_dialog);
        dialog_cashwithdrawal_receipt.setCancelable(true);
        // Window size and bottom gravity are set on a full-screen layout, so the sheet-style
        // dialog covers the screen from the bottom edge.
        dialog_cashwithdrawal_receipt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_cashwithdrawal_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_cashwithdrawal_receipt.show();


        lay_cashwithdrawal_receipt_dialog_ad = (LinearLayout) dialog_cashwithdrawal_receipt.findViewById(R.id.lay_cashwithdrawal_receipt_dialog_ad);
        txt_transcation_amount_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_transcation_amount_cashwithdrawal_receipt_dialog_ad);
        txt_account_balance_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_account_balance_cashwithdrawal_receipt_dialog_ad);
        txt_agent_id_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_agent_id_cashwithdrawal_receipt_dialog_ad);
        txt_agent_name_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_agent_name_cashwithdrawal_receipt_dialog_ad);
        txt_bank_name_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_bank_name_cashwithdrawal_receipt_dialog_ad);
        txt_aadhar_number_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_aadhar_number_cashwithdrawal_receipt_dialog_ad);
        txt_rrn_number_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_rrn_number_cashwithdrawal_receipt_dialog_ad);
        txt_txnId_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_txnId_cashwithdrawal_receipt_dialog_ad);
        txt_transcation_via_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_transcation_via_cashwithdrawal_receipt_dialog_ad);
        txt_date_and_time_cashwithdrawal_receipt_dialog_ad = (TextView) dialog_cashwithdrawal_receipt.findViewById(R.id.txt_date_and_time_cashwithdrawal_receipt_dialog_ad);
        img_bottom_view_cw_receipt_dialog = (ImageView) dialog_cashwithdrawal_receipt.findViewById(R.id.img_bottom_view_cw_receipt_dialog);
        btn_print_cashwithdrawal_receipt_dialog_ad = (Button) dialog_cashwithdrawal_receipt.findViewById(R.id.btn_print_cashwithdrawal_receipt_dialog_ad);
        btn_share_cashwithdrawal_receipt_dialog_ad = (Button) dialog_cashwithdrawal_receipt.findViewById(R.id.btn_share_cashwithdrawal_receipt_dialog_ad);



        // Glide is bound to the activity, so the bottom image load follows the activity's
        // lifecycle rather than the dialog's.
        Glide.with(activity)
                .load(R.drawable.waves)
                .into(img_bottom_view_cw_receipt_dialog);

        // Amount and balance get the rupee sign on screen, whereas the printed receipt below
        // writes the bare values.
        txt_transcation_amount_cashwithdrawal_receipt_dialog_ad.setText("\u20B9"+" " + str_amount_dialog);
        txt_account_balance_cashwithdrawal_receipt_dialog_ad.setText("\u20B9"+" " +str_account_balance_dialog);
        // Agent id and name come from global session values, not from the record, so every receipt
        // shows the currently logged-in agent.
        txt_agent_id_cashwithdrawal_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_cashwithdrawal_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_bank_name_cashwithdrawal_receipt_dialog_ad.setText(str_bank_name_dialog);
        txt_aadhar_number_cashwithdrawal_receipt_dialog_ad.setText(str_aadhar_number_dialog);
        txt_rrn_number_cashwithdrawal_receipt_dialog_ad.setText(str_rrn_number_dialog);
        txt_txnId_cashwithdrawal_receipt_dialog_ad.setText(str_transcation_id_dialog);
        txt_transcation_via_cashwithdrawal_receipt_dialog_ad.setText(str_transcation_via_dialog);
        // Date and time are joined with a single "/" and no spaces here, unlike the list row's " /
        // ".
        txt_date_and_time_cashwithdrawal_receipt_dialog_ad.setText(str_date_dialog+"/"+str_time_dialog);
        // The RRN is read back from the TextView after setting it, so the share name equals
        // exactly what the dialog displays.
        str_rrn_number_img_cw_history_dialog = txt_rrn_number_cashwithdrawal_receipt_dialog_ad.getText().toString();


        btn_print_cashwithdrawal_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Print is gated in steps: no Bluetooth adapter shows a toast; a disabled adapter
                // triggers a system enable request; no paired device or no connected device opens
                // the fragment's Bluetooth picker; only a connected printer reaches the
                // confirmation.
                if (history_cashWithdrawal_fragment.mBluetoothAdapter == null) {

                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {
                    if (!history_cashWithdrawal_fragment.mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

                        // The enable request is started from the fragment so its result, tagged
                        // with REQUEST_ENABLE_BT, is delivered to the fragment's own handler
                        // rather than to this adapter.
                        history_cashWithdrawal_fragment.startActivityForResult(enableBtIntent, History_CashWithdrawal_Fragment.REQUEST_ENABLE_BT);
                    } else {

                        // Paired count and connection state are global strings compared to "0" and
                        // "No"; any other values fall through to the confirmation dialog.
                        if(GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")){
                            history_cashWithdrawal_fragment.open_bluetooth();
                        }else if(GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")){
                            history_cashWithdrawal_fragment.open_bluetooth();
                        }else {
                            final iOSDialogBuilder alert = new iOSDialogBuilder(mctx);
                            alert.setTitle("Confirmation !!!");
                            alert.setSubtitle("\nDo you want to print this receipt");
                            alert.setBoldPositiveLabel(true);
                            // The confirmation cannot be dismissed by tapping outside, so the user
                            // must pick Yes or No.
                            alert.setCancelable(false);
                            alert.setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // Yes does not print directly; it first asks the server to
                                    // approve this agent and printer pair.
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


        // Sharing passes the whole receipt layout, the RRN and the activity to the global share
        // helper, independent of any printer state.
        btn_share_cashwithdrawal_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalVariable.OnClickShare(lay_cashwithdrawal_receipt_dialog_ad,str_rrn_number_img_cw_history_dialog,activity);

            }
        });

    }






    /**
     * Asks the server whether the stored printer address is allowed for the current member and
     * prints only on a "Success" status. mctx is cast to Activity here and below, so the adapter
     * must be built with an Activity context or this throws ClassCastException.
     */
    public void bluetooth_mac_check() {

        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // An indeterminate progress dialog with a custom loader layout and a transparent
            // window background blocks the screen while the request runs; both the success and the
            // error listener dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(activity)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);


            // The member id and printer MAC address are placed directly into the query string of a
            // GET request whose response is expected to be a JSON array.
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {


                            progressDialog.dismiss();
                            try {
                                // Only the first array element is read; an empty array ends
                                // silently after the loader closes. A case-insensitive "Success"
                                // status prints, any other status shows the server's Message in an
                                // error dialog, and a missing key throws JSONException, which is
                                // only logged.
                                if (response.length() > 0) {

                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String status_respo = jsonObject.getString("Status");
                                    String msg_respo = jsonObject.getString("Message");
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_cashwithdrawal();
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
                    // hide the progress dialog
                    progressDialog.dismiss();
                }
            });

            // A fresh request queue is created for every check rather than reusing a shared one.
            RequestQueue queue = Volley.newRequestQueue(mctx);

            // Each attempt waits up to 60 seconds, with Volley's default retry count and backoff
            // multiplier, so the loader can stay up for more than a minute on a slow network.
            req.setRetryPolicy(new DefaultRetryPolicy(
                    60000,//time=60 seconds
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(req);


        }else {
            // Without a network no request is made and the offline string is shown as a toast.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Writes the receipt text to the fragment's connected Bluetooth socket. A separate thread is
     * used because socket writes are blocking I/O and must stay off the main thread; the fields it
     * reads can change if another row is tapped before the thread runs.
     */
    public void print_receipt_cashwithdrawal() {

        Thread t = new Thread() {
            public void run() {
                try {
                    // The socket belongs to the fragment; if it is null or closed, the resulting
                    // exception is caught below and the thread ends with no message to the user.
                    OutputStream os = history_cashWithdrawal_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "";
                    BILL = BILL + "\n";
                    // The receipt is built line by line: app name, a title, a "Customer Copy"
                    // banner, then each field under a dotted separator, with three trailing
                    // newlines so the paper feeds past the last line.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       " + "\n";
                    BILL = BILL + "   (Cash Withdrawal Receipt) " + "\n";
                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         Customer Copy       " + "\n";
                    BILL = BILL + "..............................." + "\n";
                    // Amount and balance are printed as raw strings without the rupee sign used in
                    // the dialog.
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Account Balance : " + str_account_balance_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent ID : " + GlobalVariable.id + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Bank Name : " + str_bank_name_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Aadhar Number : " + str_aadhar_number_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "RRN Number : " + str_rrn_number_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Txn ID : " + str_transcation_id_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Date&Time : " + str_date_dialog + "/" + str_time_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Transaction Via : " + str_transcation_via_dialog + "\n";
                    BILL = BILL + "..............................." + "\n\n\n";
                    // The whole receipt is written in one call using String.getBytes(), which
                    // encodes with the platform's default charset; the stream is not flushed or
                    // closed here, so the socket stays open for later prints.
                    os.write(BILL.getBytes());
                } catch (Exception e) {
                }
            }
        };
        t.start();
    }

}
