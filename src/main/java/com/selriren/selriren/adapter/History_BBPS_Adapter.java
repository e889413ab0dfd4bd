/*
 * Shows a list of bill-payment history rows and lets the user open a receipt for a row, print it
 * to a Bluetooth printer, share it, or raise a dispute. onBindViewHolder fills each row and copies
 * every row's fields into parallel arrays. The ViewHolder click listeners copy the clicked
 * position's values into adapter-level str_ fields, which the receipt dialog, the printer check
 * and the printing thread then read. Printing runs in a fixed order: Bluetooth checks against the
 * fragment's adapter, a user confirmation, a server check of member id and printer MAC, then a
 * write to the fragment's socket on a background thread. Dispute requests go to the fragment with
 * the row's serial number.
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
import com.selriren.selriren.fragment.History_BBPS_Fragment;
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
 * Binds ContactModel rows to history_bbps_list_single_item views and also holds the state for one
 * receipt at a time. Only the values of the most recently clicked row are held in the str_ fields.
 */
public class History_BBPS_Adapter extends RecyclerView.Adapter<History_BBPS_Adapter.ViewHolder> {
    Context mctx;
    /**
     * The fragment owns the Bluetooth adapter and socket used for printing, the enable-Bluetooth
     * request code, the device screen and the dispute dialog; the adapter only calls into it.
     */
    History_BBPS_Fragment history_bbps_fragment;
    Dialog dialog_bbps_receipt;
    /**
     * Date and time of the row being bound; they live on the adapter rather than the holder and
     * are combined into the "Pay Date" line.
     */
    String str_date="",str_time="";
    /**
     * Hosts the loader dialog, its Glide load and sharing, while mctx is used for toasts, dialogs
     * and the request queue.
     */
    Activity activity;

    // receipt bbps layout ad and method
    TextView txt_bill_amount_bbps_receipt_dialog_ad,txt_customer_name_bbps_receipt_dialog_ad,txt_agent_id_bbps_receipt_dialog_ad,txt_agent_name_bbps_receipt_dialog_ad,txt_transaction_id_bbps_receipt_dialog_ad
            ,txt_type_bbps_receipt_dialog_ad,txt_board_bbps_receipt_dialog_ad,txt_bill_due_date_bbps_receipt_dialog_ad,txt_bill_pay_date_bbps_receipt_dialog_ad,txt_status_bbps_receipt_dialog_ad;
    Button btn_print_bbps_receipt_dialog_ad,btn_share_bbps_receipt_dialog_ad;
    ImageView img_bottom_view_bbps_receipt_dialog_ad;
    LinearLayout lay_bbps_receipt_dialog_ad;
    /**
     * Parallel arrays with one slot per list item, indexed by adapter position, so click handlers
     * can look up any row by position alone.
     */
    String[] arr_k_no_dialog,arr_customer_name_dialog,arr_bill_due_date_dialog,arr_bill_pay_date_dialog,arr_txn_id_dialog,arr_bill_pay_time_dialog,arr_bill_amount_dialog,
            arr_srno,arr_board,arr_category,arr_status;
    /**
     * Values of the row whose receipt icon was last clicked; the dialog, its share button and the
     * print thread all read these, so a later click on another row changes what gets printed.
     */
    String str_k_no_dialog = "",str_customer_name_dialog = "",str_bill_due_date_dialog = "",str_bill_pay_date_dialog = "",str_txn_id_dialog = "",str_bill_pay_time_dialog = "",str_bill_amount_dialog ="";
    /**
     * str_srno is set by the dispute button; the other three are set together with the receipt
     * values.
     */
    String str_srno = "",str_board ="",str_category ="",str_status ="";


    /**
     * The same list is handed to each ViewHolder and read by getItemCount, so its size sets the
     * length of every arr_ array.
     */
    private List<ContactModel> list;
    public History_BBPS_Adapter(Context mctx, List<ContactModel> list,History_BBPS_Fragment history_bbps_fragment,Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_bbps_fragment = history_bbps_fragment;
        this.activity = activity;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view; RecyclerView attaches the item itself later.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_bbps_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding, such as a getter returning null before equalsIgnoreCase,
        // becomes an "AD_Error" toast and leaves the row partly filled.
        try {
            final ContactModel contactModel = list.get(position);
            // The slide-down animation replays every time a holder is bound, including when a row
            // scrolls back into view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_recharge_list.startAnimation(animation);

            // Each text is set only when its value is non-empty; an empty value leaves the view's
            // existing text unchanged.
            if(!contactModel.getBbps_K_number().equalsIgnoreCase("")){
                holder.txt_k_number.setText(contactModel.getBbps_K_number());
            }
            if(!contactModel.getBbps_Custmer_name().equalsIgnoreCase("")){
                holder.txt_customer_name.setText("Customer Name : " +contactModel.getBbps_Custmer_name());
            }
            if(!contactModel.getBbps_Txn_id().equalsIgnoreCase("")){
                holder.txt_txn_id.setText("Txn Id : " +contactModel.getBbps_Txn_id());
            }
            if(!contactModel.getBbps_Bill_due_date().equalsIgnoreCase("")){
                holder.txt_due_date.setText("Due Date : " +contactModel.getBbps_Bill_due_date());
            }
            if(!contactModel.getBbps_Date().equalsIgnoreCase("")){
                str_date = contactModel.getBbps_Date();
            }
            if(!contactModel.getBbps_Time().equalsIgnoreCase("")){
                str_time = contactModel.getBbps_Time();
            }
            if(!contactModel.getBbps_Bill_amount().equalsIgnoreCase("")){
                // For example an amount of "250" is shown as "₹ 250 /-".
                holder.txt_total_Amount.setText("₹ "+contactModel.getBbps_Bill_amount()+" /-");
            }
            if(!contactModel.getBbps_category().equalsIgnoreCase("")){
                holder.txt_operator_type.setText("Type : "+contactModel.getBbps_category());
            }
            // With str_date D and str_time T the line reads "Pay Date : D/ T".
            holder.txt_date.setText("Pay Date : "+str_date+"/ "+str_time);
            // Status is written without the empty check, so an empty status shows as "Status : ".
            holder.txt_status.setText("Status : "+contactModel.getBbps_status());


            // "0" means no dispute yet, so the raise button is shown; "1" swaps in the
            // already-disputed button. Other values change neither button.
            if(contactModel.getBbps_dispute_status().equalsIgnoreCase("0")){
                holder.btn_dispute_bbps.setVisibility(View.VISIBLE);
                holder.btn_disputed_bbps.setVisibility(View.GONE);
            }else if(contactModel.getBbps_dispute_status().equalsIgnoreCase("1")){
                holder.btn_dispute_bbps.setVisibility(View.GONE);
                holder.btn_disputed_bbps.setVisibility(View.VISIBLE);
            }


            // copy every row's fields into arrays for the click handlers
            arr_k_no_dialog = new String[list.size()];
            arr_customer_name_dialog = new String[list.size()];
            arr_bill_due_date_dialog = new String[list.size()];
            arr_bill_pay_date_dialog = new String[list.size()];
            arr_txn_id_dialog = new String[list.size()];
            arr_bill_pay_time_dialog = new String[list.size()];
            arr_bill_amount_dialog = new String[list.size()];

            arr_srno = new String[list.size()];
            arr_board = new String[list.size()];
            arr_category = new String[list.size()];
            arr_status = new String[list.size()];

            for(int i = 0; i < list.size(); i++){
                ContactModel contactModel1 = list.get(i);
                arr_k_no_dialog[i] =  contactModel1.getBbps_K_number();
                arr_customer_name_dialog[i] = contactModel1.getBbps_Custmer_name();
                arr_bill_due_date_dialog[i] = contactModel1.getBbps_Bill_due_date();
                arr_bill_pay_date_dialog[i] = contactModel1.getBbps_Date();
                arr_txn_id_dialog[i] = contactModel1.getBbps_Txn_id();
                arr_bill_pay_time_dialog[i] = contactModel1.getBbps_Time();
                arr_bill_amount_dialog[i] = contactModel1.getBbps_Bill_amount();


                arr_srno[i] = contactModel1.getBbps_srno();
                // The board slot takes the operator value from the model.
                arr_board[i] = contactModel1.getBbps_Opeator();
                arr_category[i] = contactModel1.getBbps_category();
                arr_status[i] = contactModel1.getBbps_status();
            }



        } catch (Exception e) {
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner, non-static class, so its listeners can write the adapter's str_ fields and call
     * its dialog method.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_recharge_list;
        TextView txt_k_number,txt_customer_name,txt_txn_id,txt_operator_type,txt_due_date,txt_date,txt_total_Amount;
        Button btn_dispute_bbps,btn_disputed_bbps;
        ImageView img_receipt_bbps_receipt_ad;
        TextView txt_status;

        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            lay_recharge_list = itemView.findViewById(R.id.lay_recharge_list);
            txt_k_number = itemView.findViewById(R.id.txt_k_number);
            txt_customer_name = itemView.findViewById(R.id.txt_customer_name);
            txt_txn_id = itemView.findViewById(R.id.txt_txn_id);
            txt_operator_type = itemView.findViewById(R.id.txt_operator_type);
            txt_due_date = itemView.findViewById(R.id.txt_due_date);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_total_Amount = itemView.findViewById(R.id.txt_total_Amount);
            btn_dispute_bbps = itemView.findViewById(R.id.btn_dispute_bbps);
            btn_disputed_bbps = itemView.findViewById(R.id.btn_disputed_bbps);
            img_receipt_bbps_receipt_ad = itemView.findViewById(R.id.img_receipt_bbps_receipt_ad);
            txt_status = itemView.findViewById(R.id.txt_status);

            img_receipt_bbps_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows the holder after reuse. A row without a position is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The clicked row's values must be in the shared str_ fields before the dialog
                    // is built, since the dialog and the print thread read only those fields.
                    str_k_no_dialog = arr_k_no_dialog[position];
                    str_customer_name_dialog = arr_customer_name_dialog[position];
                    str_bill_due_date_dialog = arr_bill_due_date_dialog[position];
                    str_bill_pay_date_dialog = arr_bill_pay_date_dialog[position];
                    str_txn_id_dialog = arr_txn_id_dialog[position];
                    str_bill_pay_time_dialog = arr_bill_pay_time_dialog[position];
                    str_bill_amount_dialog =arr_bill_amount_dialog[position];
                    str_board = arr_board[position];
                    str_category = arr_category[position];
                    str_status = arr_status[position];
                    // show receipt bbps dialog
                    if(!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")){
                        recipit_bbps_Dialog_method();
                    }else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            btn_dispute_bbps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The serial number identifies the history entry that the fragment's dispute
                    // dialog acts on.
                    str_srno = arr_srno[position];
                    history_bbps_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }

    // receipt bbps dialog method
    public void recipit_bbps_Dialog_method(){

        // A new Dialog is built on every call, filling the screen and anchored to the bottom, and
        // dialog_bbps_receipt is pointed at it.
        dialog_bbps_receipt = new Dialog(mctx,R.style.MaterialDialogSheet);
        dialog_bbps_receipt.setContentView(R.layout.bbps_receipt_layout_ad_dialog); // Custom view
        dialog_bbps_receipt.setCancelable(true);
        dialog_bbps_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_bbps_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_bbps_receipt.show();

        // Views are looked up after show(), once the content view is in place; this layout is also
        // what the share button captures.
        lay_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.lay_bbps_receipt_dialog_ad);

        img_bottom_view_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.img_bottom_view_bbps_receipt_dialog_ad);

        txt_bill_amount_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_bill_amount_bbps_receipt_dialog_ad);
        txt_customer_name_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_customer_name_bbps_receipt_dialog_ad);
        txt_agent_id_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_agent_id_bbps_receipt_dialog_ad);
        txt_agent_name_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_agent_name_bbps_receipt_dialog_ad);
        txt_transaction_id_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_transaction_id_bbps_receipt_dialog_ad);
        txt_type_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_type_bbps_receipt_dialog_ad);
        txt_board_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_board_bbps_receipt_dialog_ad);
        txt_bill_due_date_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_bill_due_date_bbps_receipt_dialog_ad);
        txt_bill_pay_date_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_bill_pay_date_bbps_receipt_dialog_ad);
        txt_status_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.txt_status_bbps_receipt_dialog_ad);

        btn_print_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.btn_print_bbps_receipt_dialog_ad);
        btn_share_bbps_receipt_dialog_ad = dialog_bbps_receipt.findViewById(R.id.btn_share_bbps_receipt_dialog_ad);


        // set data on text view
        txt_bill_amount_bbps_receipt_dialog_ad.setText("₹ " +str_bill_amount_dialog);
        txt_customer_name_bbps_receipt_dialog_ad.setText(str_customer_name_dialog);
        // Agent id and name come from global state, not from the row.
        txt_agent_id_bbps_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_bbps_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_transaction_id_bbps_receipt_dialog_ad.setText(str_txn_id_dialog);
        txt_type_bbps_receipt_dialog_ad.setText(str_category);
        txt_board_bbps_receipt_dialog_ad.setText(str_board);
        txt_bill_due_date_bbps_receipt_dialog_ad.setText(str_bill_due_date_dialog);
        // Pay date and time are joined with "/" in the same way as on the printed receipt.
        txt_bill_pay_date_bbps_receipt_dialog_ad.setText(str_bill_pay_date_dialog+"/"+str_bill_pay_time_dialog);
        txt_status_bbps_receipt_dialog_ad.setText(str_status);


        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_bbps_receipt_dialog_ad);
        // Reads back the transaction id just shown, so str_txn_id_dialog matches the text that
        // share passes along.
        str_txn_id_dialog = txt_transaction_id_bbps_receipt_dialog_ad.getText().toString();

        btn_print_bbps_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: no adapter, Bluetooth off, no paired device, not connected,
                // and only then the confirmation. The first check that fails decides the action.
                if (history_bbps_fragment.mBluetoothAdapter == null)
                {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                }
                else if (!history_bbps_fragment.mBluetoothAdapter.isEnabled())
                {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The request is started from the fragment, so the fragment's onActivityResult
                    // receives the result under REQUEST_ENABLE_BT.
                    history_bbps_fragment.startActivityForResult(enableBtIntent, History_BBPS_Fragment.REQUEST_ENABLE_BT);
                }
                else{
                    // Paired count and connection status are strings kept in GlobalVariable; a
                    // count of "0" and a status of "No" both send the user to the fragment's
                    // Bluetooth screen.
                    if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0"))
                    {
                        history_bbps_fragment.open_bluetooth();
                    }
                    else{
                        if(GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")){
                            history_bbps_fragment.open_bluetooth();
                        }
                        else{
                            // Built with setCancelable(false), so the user must answer Yes or No.
                            new iOSDialogBuilder(mctx)
                                    .setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to print this receipt")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // Yes starts the server check, and printing follows
                                            // only if the server answers "Success".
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

        btn_share_bbps_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the receipt layout, the transaction id and activity to
                // GlobalVariable.OnClickShare.
                GlobalVariable.OnClickShare(lay_bbps_receipt_dialog_ad,str_txn_id_dialog,activity);

            }
        });



    }

    /**
     * Asks the server whether this member may print on the stored printer MAC and prints on a
     * "Success" status. mctx is cast to Activity here, so the adapter must be built with an
     * Activity context.
     */
    public void bluetooth_mac_check(){
        if(GlobalVariable.isNetworkAvailable((Activity) mctx)){
            // An indeterminate loader with a custom layout and a transparent window background;
            // both the response and the error path dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // A GET request carrying the member id and the printer MAC in the query string of
            // checkprinterapi.aspx.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                    Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id +"&printer="+GlobalVariable.str_bluetooth_mac_address,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressDialog.dismiss();
                            try {
                                // Only the first object of the array is read; an empty array
                                // dismisses the loader and does nothing else.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String status_respo = jsonObject.getString("Status");
                                    String msg_respo = jsonObject.getString("Message");
                                    // Status is compared ignoring case; any other status shows the
                                    // server's Message in an error dialog instead of printing.
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_bbps();
                                    }
                                    else{
                                        GlobalVariable.AwesomeErrorDialog((Activity) mctx,msg_respo);
                                    }
                                }

                            } catch (JSONException e) {
                                // A missing Status or Message key ends up here, and nothing is
                                // printed.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors and timeouts only close the loader; no message is
                            // shown.
                            progressDialog.dismiss();
                        }
                    }
            );
            // A new request queue is created for each check.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Uses a 60000 ms initial timeout with Volley's default retry count and backoff
            // multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        }else{
            Toast.makeText(mctx.getApplicationContext(),mctx.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes a plain-text receipt to the fragment's Bluetooth socket on a new thread, which keeps
     * the blocking stream write off the main thread. mBluetoothSocket must already be connected
     * when this runs.
     */
    public void print_receipt_bbps(){
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    OutputStream os = history_bbps_fragment.mBluetoothSocket.getOutputStream();

                    // Fields are separated by dotted lines, each line ends with "\n", and the
                    // receipt ends with three newlines.
                    String BILL  = "\n";

                    // The header uses the app_name_3 string resource, padded with spaces.
                    BILL += "         " + mctx.getResources().getString(R.string.app_name_3)+"       \n";
                    BILL += "      (Bill Pay Receipt) \n";
                    BILL += "-------------------------------\n";
                    BILL += "         Customer Copy       \n";
                    BILL += "...............................\n";
                    // The amount is printed without the rupee sign shown on screen.
                    BILL += "Bill Amount : "+str_bill_amount_dialog+"\n";
                    BILL += "...............................\n";
                    BILL += "Customer Name : "+str_customer_name_dialog+"\n";
                    BILL += "...............................\n";
                    BILL += "Agent ID : "+GlobalVariable.id+"\n";
                    BILL += "...............................\n";
                    BILL += "Agent Name : "+GlobalVariable.name+"\n";
                    BILL += "...............................\n";
                    BILL += "Txn ID : "+str_txn_id_dialog+"\n";
                    BILL += "...............................\n";
                    BILL += "Type : "+str_category+"\n";
                    BILL += "...............................\n";
                    BILL += "Board : "+str_board+"\n";
                    BILL += "...............................\n";
                    BILL += "Bill Due Date : "+str_bill_due_date_dialog+"\n";
                    BILL += "...............................\n";
                    BILL += "Bill Pay Date : "+str_bill_pay_date_dialog+"/"+str_bill_pay_time_dialog+"\n";
                    BILL += "...............................\n";
                    BILL += "Status : "+str_status+"\n";
                    BILL += "...............................\n\n\n";

                    // getBytes() uses the platform default charset, so how non-ASCII characters in
                    // names come out depends on it.
                    os.write(BILL.getBytes());

                }
                catch (Exception e) {
                }
            }
        };
        // The thread is started and not kept, so the click handler returns at once.
        t.start();
    }
}
