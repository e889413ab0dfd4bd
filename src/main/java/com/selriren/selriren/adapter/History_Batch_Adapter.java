/*
 * Shows batch settlement history rows in a RecyclerView and lets the user settle an un-settled
 * batch, then view, print or share its receipt. onBindViewHolder fills each row from a
 * ContactModel, hides every field whose value is empty, and rebuilds arr_batch_no so a row's
 * settle button can find its batch number by adapter position. Confirming settlement runs
 * batch_settled_method, which sends a GET request, stores the returned receipt values in
 * adapter-level strings and opens recipit_batch_settled_Dialog_method. Printing goes through
 * bluetooth_mac_check and then print_receipt_batchSettled, which writes plain text to the
 * Bluetooth socket held by History_Batch_Fragment, so those receipt strings must be filled before
 * the dialog or the printer reads them.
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
import android.net.Uri;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Batch_Fragment;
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
 * Adapter for the batch report list that also owns the settle, receipt and print flow for the
 * batch chosen in a row.
 */
public class  History_Batch_Adapter extends RecyclerView.Adapter<History_Batch_Adapter.ViewHolder>{
    /**
     * Context used to inflate rows, build dialogs and show toasts; bluetooth_mac_check casts it to
     * Activity, so it must be one.
     */
    Context mctx;
    private List<ContactModel> list;
    /**
     * Activity used for the network check, the progress dialogs and Glide in the settlement
     * request and the receipt dialog.
     */
    Activity activity;
    /**
     * Owning fragment, which supplies the Bluetooth adapter and socket used for printing and is
     * told to update after a successful settlement.
     */
    History_Batch_Fragment history_batch_fragment;
    /**
     * Receipt dialog and its views are replaced each time recipit_batch_settled_Dialog_method
     * runs, so they always refer to the latest dialog.
     */
    Dialog dialog_batchSettled_receipt;
    LinearLayout lay_batchSettled_receipt_dialog_ad;
    TextView txt_amount_batchSettled_receipt_dialog_ad,txt_batch_number_batchSettled_receipt_dialog_ad,txt_total_transaction_batchSettled_receipt_dialog_ad,
            txt_charge_amount_batchSettled_receipt_dialog_ad,txt_gst_amount_batchSettled_receipt_dialog_ad,txt_actual_settle_amount_batchSettled_receipt_dialog_ad,
            txt_agent_id_batchSettled_receipt_dialog_ad, txt_agent_name_batchSettled_receipt_dialog_ad,txt_batch_date_batchSettled_receipt_dialog_ad
            ,txt_settled_date_batchSettled_receipt_dialog_ad,txt_status_batchSettled_receipt_dialog_ad;
    Button btn_print_batchSettled_receipt_dialog_ad,btn_share_batchSettled_receipt_dialog_ad;
    ImageView img_bottom_view_batchSettled_receipt_dialog_ad;
    /**
     * Values from the last successful settlement response; the receipt dialog and the print thread
     * both read them, so a later settlement overwrites what an earlier receipt would print.
     */
    String  amount_batch_ad,total_transaction_batch_ad,batch_no_batch_ad,batch_date_batch_ad,settled_date_batch_ad,charge_amount_batch_ad,gst_amount_batch_ad,
            actual_settle_amount_batch_ad,settled_status_batch_ad;

    /**
     * Keeps a reference to the caller's list, so any change the caller makes to it shows up here
     * after a notify call.
     */
    public History_Batch_Adapter(Context mctx, List<ContactModel> testList, Activity activity, History_Batch_Fragment history_batch_fragment) {
        this.mctx = mctx;
        this.list = testList;
        this.activity = activity;
        this.history_batch_fragment = history_batch_fragment;

        // Installs a VM policy built with no options, which replaces the process-wide StrictMode
        // VM policy with one that enables no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(mctx);
        // Each row uses single_item_batch_report_adapter; the holder receives the same context and
        // list as the adapter.
        view = mInflater.inflate(R.layout.single_item_batch_report_adapter,null);
        ViewHolder viewHolder = new ViewHolder(view,mctx,list);
        return viewHolder;
    }
    /**
     * Batch numbers indexed by list position, rebuilt in onBindViewHolder and read by the settle
     * button's click listener.
     */
    String[] arr_batch_no;
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        try {
            // Any exception from here to the end of the try, including a null getter value, skips
            // the rest of this row and shows the AD_Error toast.
            final ContactModel contactModel = list.get(position);

            // The slide-down animation plays on every bind, so rows animate again when recycled
            // while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_batch_report_list_adapter.startAnimation(animation);

            // Each field below follows the same rule: an empty value hides its TextView, any other
            // value shows it with a label, so a recycled row never keeps a stale label visible.
            if(!contactModel.getBatch_report_batch_no().equalsIgnoreCase("")){
                holder.txt_batch_no_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_batch_no_batch_report_adapter.setText("Batch No : "+contactModel.getBatch_report_batch_no());
            }else {
                holder.txt_batch_no_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_amount().equalsIgnoreCase("")){
                holder.txt_total_amount_batch_report_adapter.setVisibility(View.VISIBLE);
                // The amount is shown with the rupee sign and a trailing " /-"; for example an
                // amount of "1500" reads "Amount : ₹ 1500 /-".
                holder.txt_total_amount_batch_report_adapter.setText("Amount : \u20B9 "+contactModel.getBatch_report_amount()+ " /-");
            }else {
                holder.txt_total_amount_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_total_transcation().equalsIgnoreCase("")){
                holder.txt_total_transaction_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_total_transaction_batch_report_adapter.setText("Total Transaction : "
                        +contactModel.getBatch_report_total_transcation());
            }else {
                holder.txt_total_transaction_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_charge_amount().equalsIgnoreCase("")){
                holder.txt_charge_amount_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_charge_amount_batch_report_adapter.setText("Charge Amount : \u20B9 "
                        +contactModel.getBatch_report_charge_amount()+ " /-");
            }else {
                holder.txt_charge_amount_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_gst_amount().equalsIgnoreCase("")){
                holder.txt_gst_amount_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_gst_amount_batch_report_adapter.setText("GST Amount : \u20B9 "
                        +contactModel.getBatch_report_gst_amount()+ " /-");
            }else {
                holder.txt_gst_amount_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_actual_settle_amount().equalsIgnoreCase("")){
                holder.txt_actual_settle_amount_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_actual_settle_amount_batch_report_adapter.setText("Actual Settle Amount : \u20B9 "
                        +contactModel.getBatch_report_actual_settle_amount()+ " /-");
            }else {
                holder.txt_actual_settle_amount_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_batch_date().equalsIgnoreCase("")){
                holder.txt_batch_date_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_batch_date_batch_report_adapter.setText("Batch Date : "
                        +contactModel.getBatch_report_batch_date());
            }else {
                holder.txt_batch_date_batch_report_adapter.setVisibility(View.GONE);
            }

            if(!contactModel.getBatch_report_settled_date().equalsIgnoreCase("")){
                holder.txt_settled_date_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_settled_date_batch_report_adapter.setText("Settled Date : "
                        +contactModel.getBatch_report_settled_date());
            }else {
                holder.txt_settled_date_batch_report_adapter.setVisibility(View.GONE);
            }

            // The status line also decides whether the settle button is shown for this row.
            if(!contactModel.getBatch_report_settle_status().equalsIgnoreCase("")){
                holder.txt_status_batch_report_adapter.setVisibility(View.VISIBLE);
                holder.txt_status_batch_report_adapter.setText("Status : "
                        +contactModel.getBatch_report_settle_status());

                // Only the status "Un-Settled", in any letter case, shows the settle button; any
                // other non-empty status such as "Settled" hides it.
                if(contactModel.getBatch_report_settle_status().equalsIgnoreCase("Un-Settled")){
                    holder.btn_settlement_batch_report_adapter.setVisibility(View.VISIBLE);
                }else {
                    holder.btn_settlement_batch_report_adapter.setVisibility(View.GONE);
                }

            }else {
                holder.txt_status_batch_report_adapter.setVisibility(View.GONE);
            }

            // Rebuilt from the whole list on every bind so that index i holds the batch number of
            // position i; with three items, arr_batch_no[2] is the third item's batch number.
            arr_batch_no = new String[list.size()];
            for (int i=0;i<list.size();i++){
                ContactModel contactModel1 = list.get(i);
                arr_batch_no[i] = contactModel1.getBatch_report_batch_no();
            }

        }catch (Exception e){
            // Catches any failure while binding, so one bad row only shows a short toast instead
            // of stopping the list.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount()
    {
        // Row count always follows the current size of the shared list.
        return list.size();
    }

    /**
     * Looks up the row's views once and wires the settle button, which reads the adapter's
     * arr_batch_no and str_batch_no fields through the enclosing instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        Context mctx;
        List<ContactModel> testList;
        LinearLayout lay_batch_report_list_adapter;
        TextView txt_batch_no_batch_report_adapter, txt_total_amount_batch_report_adapter,txt_total_transaction_batch_report_adapter,
                 txt_charge_amount_batch_report_adapter,txt_gst_amount_batch_report_adapter,txt_actual_settle_amount_batch_report_adapter,
                txt_batch_date_batch_report_adapter,txt_settled_date_batch_report_adapter,txt_status_batch_report_adapter;
        Button btn_settlement_batch_report_adapter;

        /**
         * The context and list are stored per holder, while the click listener works through the
         * adapter's fields.
         */
        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_batch_report_list_adapter = (LinearLayout)itemView.findViewById(R.id.lay_batch_report_list_adapter);
            txt_batch_no_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_batch_no_batch_report_adapter);
            txt_total_amount_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_total_amount_batch_report_adapter);
            txt_total_transaction_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_total_transaction_batch_report_adapter);
            txt_charge_amount_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_charge_amount_batch_report_adapter);
            txt_gst_amount_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_gst_amount_batch_report_adapter);
            txt_actual_settle_amount_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_actual_settle_amount_batch_report_adapter);
            txt_batch_date_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_batch_date_batch_report_adapter);
            txt_settled_date_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_settled_date_batch_report_adapter);
            txt_status_batch_report_adapter = (TextView)itemView.findViewById(R.id.txt_status_batch_report_adapter);

            // The settle button is wired once per holder; the batch it acts on is looked up at
            // click time, so recycling the holder does not need a new listener.
            btn_settlement_batch_report_adapter = (Button)itemView.findViewById(R.id.btn_settlement_batch_report_adapter);
            btn_settlement_batch_report_adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter position is read when the click happens, so it matches the row's
                    // current place in the list rather than the position it was first bound at.
                    int position = getAdapterPosition();
                    // Stored in the adapter field before the dialog opens because
                    // batch_settled_method takes no argument and reads str_batch_no itself.
                    str_batch_no = arr_batch_no[position];

                    // The confirmation cannot be cancelled by tapping outside, so the user must
                    // choose Yes or No; only Yes starts the settlement.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed" +
                                    "\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The request starts before the dialog closes; its result
                                    // arrives later through the Volley callbacks.
                                    batch_settled_method();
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
            });
        }
    }
    /**
     * Batch number of the row whose settle button was last pressed; it is placed directly into the
     * settlement request URL.
     */
    String str_batch_no = "";
    /**
     * Sends the settlement request for str_batch_no while a loader is shown; on Error_Code "200"
     * it stores the receipt values, opens the receipt dialog and asks the fragment to update,
     * otherwise it shows the server message.
     */
    public void batch_settled_method(){
        // Offline devices get the offline_text toast and no request is made.
        if(GlobalVariable.isNetworkAvailable(activity)){
            // Indeterminate progress dialog with a custom animated loader on a transparent window;
            // both the success and error callbacks dismiss it.
            final ProgressDialog pd = ProgressDialog.show(activity, null, null, true);
            pd.setContentView(R.layout.custom_loader);
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = pd.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Builds a GET URL from the member id, tpass, the URL-encoded pass and the batch
            // number; for example batch "B12" ends the URL with "&batchno=B12".
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api+"batchsettledapi.aspx?memberid="
                    +GlobalVariable.id+"&tpass="+GlobalVariable.tpass+"&cpass="+ Uri.encode(GlobalVariable.pass)
                    +"&batchno="+str_batch_no, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    pd.dismiss();
                    try {
                        // An empty array only closes the loader and shows nothing to the user.
                        if (response.length() > 0) {
                            JSONObject respo_obj = response.getJSONObject(0);
                            String error_code_respo = respo_obj.getString("Error_Code");
                            String msg_respo = respo_obj.getString("Message");
                            // Error_Code is compared as a string, so "200" means success and any
                            // other code shows the server Message in an error dialog.
                            if(error_code_respo.equalsIgnoreCase("200")){
                                // getString throws JSONException if any of these keys is missing,
                                // which lands in the catch below after some fields may already
                                // have changed.
                                amount_batch_ad = respo_obj.getString("amount");
                                total_transaction_batch_ad = respo_obj.getString("totaltranscation");
                                batch_no_batch_ad = respo_obj.getString("Batch_No");
                                batch_date_batch_ad = respo_obj.getString("batch_Date");
                                settled_date_batch_ad = respo_obj.getString("Settled_Date");
                                charge_amount_batch_ad = respo_obj.getString("ChargeAmount");
                                gst_amount_batch_ad = respo_obj.getString("GstAmount");
                                actual_settle_amount_batch_ad = respo_obj.getString("ActualSettleAmount");
                                settled_status_batch_ad = respo_obj.getString("Settled_Status");

                                // Must run after every field above is set, because the dialog
                                // reads those fields directly.
                                recipit_batch_settled_Dialog_method();
                                // The fragment's progress_type is cleared before updateData is
                                // called on it.
                                history_batch_fragment.progress_type = "";
                                history_batch_fragment.updateData();

                            }else {
                                GlobalVariable.AwesomeErrorDialog(activity,msg_respo);
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed success response shows the same message as a network
                        // failure, since the settlement may have happened on the server.
                        e.printStackTrace();
                        Toast.makeText(activity.getApplicationContext(), "Unable to confirm batch settlement. Please check the batch status.", Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts and HTTP errors close the loader and only show a toast; there is no
                    // retry beyond the Volley retry policy below.
                    pd.dismiss();
                    Toast.makeText(activity.getApplicationContext(), "Unable to confirm batch settlement. Please check the batch status.", Toast.LENGTH_LONG).show();
                }
            });
            // A new request queue is created for each call.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            // A 60000 ms timeout gives the server a full minute per attempt, with Volley's default
            // retry count and backoff multiplier.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonArrayRequest.setRetryPolicy(policy);
            requestQueue.add(jsonArrayRequest);
        }else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a full-screen receipt for the last settlement from the stored response fields, and
     * wires its print and share buttons.
     */
    public void recipit_batch_settled_Dialog_method(){
        // MaterialDialogSheet style, stretched to match the parent and anchored to the bottom;
        // tapping outside or pressing back may close it.
        dialog_batchSettled_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_batchSettled_receipt.setContentView(R.layout.receipt_batch_settled_layout_ad_dialog);
        dialog_batchSettled_receipt.setCancelable(true);
        dialog_batchSettled_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_batchSettled_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_batchSettled_receipt.show();
        // Views are looked up after setContentView, so they come from
        // receipt_batch_settled_layout_ad_dialog.
        lay_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.lay_batchSettled_receipt_dialog_ad);
        txt_amount_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_amount_batchSettled_receipt_dialog_ad);
        txt_batch_number_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_batch_number_batchSettled_receipt_dialog_ad);
        txt_total_transaction_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_total_transaction_batchSettled_receipt_dialog_ad);
        txt_charge_amount_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_charge_amount_batchSettled_receipt_dialog_ad);
        txt_gst_amount_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_gst_amount_batchSettled_receipt_dialog_ad);
        txt_actual_settle_amount_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_actual_settle_amount_batchSettled_receipt_dialog_ad);
        txt_agent_id_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_agent_id_batchSettled_receipt_dialog_ad);
        txt_agent_name_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_agent_name_batchSettled_receipt_dialog_ad);
        txt_batch_date_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_batch_date_batchSettled_receipt_dialog_ad);
        txt_settled_date_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_settled_date_batchSettled_receipt_dialog_ad);;
        txt_status_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.txt_status_batchSettled_receipt_dialog_ad);;

        btn_print_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.btn_print_batchSettled_receipt_dialog_ad);
        btn_share_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.btn_share_batchSettled_receipt_dialog_ad);
        img_bottom_view_batchSettled_receipt_dialog_ad = dialog_batchSettled_receipt.findViewById(R.id.img_bottom_view_batchSettled_receipt_dialog_ad);

        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_batchSettled_receipt_dialog_ad);

        // Money fields get a rupee sign prefix; for example a charge amount of "10" shows as "₹
        // 10".
        txt_amount_batchSettled_receipt_dialog_ad.setText("\u20B9 "+ amount_batch_ad);
        txt_batch_number_batchSettled_receipt_dialog_ad.setText(batch_no_batch_ad);
        txt_total_transaction_batchSettled_receipt_dialog_ad.setText(total_transaction_batch_ad);
        txt_charge_amount_batchSettled_receipt_dialog_ad.setText("\u20B9 "+charge_amount_batch_ad);
        txt_gst_amount_batchSettled_receipt_dialog_ad.setText("\u20B9 "+gst_amount_batch_ad);
        txt_actual_settle_amount_batchSettled_receipt_dialog_ad.setText("\u20B9 "+actual_settle_amount_batch_ad);
        // Agent id and name come from GlobalVariable, not from the settlement response.
        txt_agent_id_batchSettled_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_batchSettled_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_batch_date_batchSettled_receipt_dialog_ad.setText(batch_date_batch_ad);
        txt_settled_date_batchSettled_receipt_dialog_ad.setText(settled_date_batch_ad);
        txt_status_batchSettled_receipt_dialog_ad.setText(settled_status_batch_ad);

        // Print goes through a chain of checks: no Bluetooth adapter, Bluetooth off, no paired
        // device, no connected printer, and only then a confirmation and a server check of the
        // printer.
        btn_print_batchSettled_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null adapter means the device has no Bluetooth support available to the
                // fragment, so printing stops with a toast.
                if (history_batch_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (!history_batch_fragment.mBluetoothAdapter.isEnabled()) {
                        // The enable request is started from the fragment with REQUEST_ENABLE_BT,
                        // so its result goes to the fragment rather than to this adapter.
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        history_batch_fragment.startActivityForResult(enableBtIntent, History_Batch_Fragment.REQUEST_ENABLE_BT);
                    }
                    else {
                        // Pairing and connection state are read from GlobalVariable strings: a
                        // paired count of "0" or a connection status of "No" sends the user to the
                        // fragment's open_bluetooth instead of printing.
                        if(GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")){
                            history_batch_fragment.open_bluetooth();
                        }
                        else {
                            if(GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")){
                                history_batch_fragment.open_bluetooth();
                            }
                            else {
                                new iOSDialogBuilder(mctx)
                                        .setTitle("Confirmation !!!")
                                        .setSubtitle("\nDo you want to print this receipt")
                                        .setBoldPositiveLabel(true)
                                        .setCancelable(false)
                                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                                            @Override
                                            public void onClick(iOSDialog dialog) {
                                                // An empty stored MAC address means no printer is
                                                // chosen, so the server check and printing are
                                                // skipped.
                                                if(!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")){
                                                    bluetooth_mac_check();
                                                }else {
                                                    Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                                                }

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
            }
        });

        btn_share_batchSettled_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the receipt layout, with the batch number passed along with it to
                // GlobalVariable.OnClickShare.
                GlobalVariable.OnClickShare(lay_batchSettled_receipt_dialog_ad,batch_no_batch_ad,activity);
            }
        });

    }

    /**
     * Asks the server whether the stored printer MAC address is accepted for this member, and
     * prints the receipt only when Status is "Success".
     */
    public void bluetooth_mac_check(){
        // Casts mctx to Activity, so the adapter must be built with an Activity context or this
        // throws ClassCastException.
        if(GlobalVariable.isNetworkAvailable((Activity) mctx)){
            final ProgressDialog pd = ProgressDialog.show(activity, null, null, true);
            pd.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(pd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = pd.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // The MAC address goes into the query string as stored, without URL encoding.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api+"checkprinterapi.aspx?memberid="
                    +GlobalVariable.id+"&printer="+GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    pd.dismiss();
                    try {
                        JSONObject respo_obj;
                        // An empty response or a JSON error only closes the loader, so the user
                        // sees no message in those cases.
                        if (response.length() > 0) {
                            respo_obj = response.getJSONObject(0);
                            String status_respo = respo_obj.getString("Status");
                            String msg_respo = respo_obj.getString("Message");
                            // Status is compared case-insensitively; any other value shows the
                            // server Message instead of printing.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_batchSettled();
                            }
                            else {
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
                    // A network error only closes the loader, without a message.
                    pd.dismiss();
                }
            });
            // This request queue is built from mctx, while the settlement request uses activity.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Same 60 second timeout and default retry settings as the settlement request.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonArrayRequest.setRetryPolicy(policy);
            requestQueue.add(jsonArrayRequest);
        }else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the stored receipt as plain text lines to the printer through the fragment's
     * Bluetooth socket.
     */
    public void print_receipt_batchSettled(){
        // The socket write can block, so it runs on a new thread instead of the thread that called
        // this method.
        Thread t = new Thread() {
            public void run() {
                try {
                    // The fragment's socket must already be connected; this is reached only after
                    // the Bluetooth and printer checks in the receipt dialog pass.
                    OutputStream os = history_batch_fragment.mBluetoothSocket.getOutputStream();

                    String BILL = "";
                    BILL = BILL + "\n";
                    // The header lines are padded with spaces to sit near the middle of the
                    // roughly 31 character lines set by the separators below.
                    BILL = BILL + "         "+mctx.getResources().getString(R.string.app_name_3)+"       " + "\n";
                    BILL = BILL + " (Swipe Machine Batch Settled) " + "\n";

                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         Customer Copy       " + "\n";
                    BILL = BILL + "..............................." + "\n";

                    // Printed amounts carry no currency sign, unlike the on-screen receipt.
                    BILL = BILL + "Amount : "+amount_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Batch No. : "+batch_no_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Total Transaction : "+total_transaction_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Charge Amount : "+charge_amount_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "GST Amount : "+gst_amount_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Actual Settle Amount : "+actual_settle_amount_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent ID : "+GlobalVariable.id + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Agent Name : "+GlobalVariable.name + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Batch Date : "+batch_date_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Settled Date : "+settled_date_batch_ad + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Status : "+settled_status_batch_ad + "\n";
                    // The extra blank lines after the last separator feed paper past the receipt's
                    // end.
                    BILL = BILL + "..............................." + "\n\n\n";

                    // String.getBytes uses the platform default charset, which is UTF-8 on
                    // Android, so any non-ASCII text in the fields is sent as multi-byte
                    // sequences.
                    os.write(BILL.getBytes());
                } catch (Exception e) {
                }
            }
        };
        // The method returns at once; printing finishes on the new thread without any result being
        // reported back.
        t.start();
    }
}
