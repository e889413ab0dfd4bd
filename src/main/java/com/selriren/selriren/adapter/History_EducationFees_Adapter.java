/*
 * Lists a user's education-fee transactions in a RecyclerView, prints a chosen one as a receipt on
 * a Bluetooth printer, and lets the user share it. Each bind shows one ContactModel row and also
 * copies every row of the list into parallel arrays held by the adapter. Tapping a row's receipt
 * icon reads its position into those arrays, copies that row's values into the str_* fields, and
 * opens a full-screen receipt dialog. Printing runs several Bluetooth checks held by the fragment,
 * then a confirmation, then a server check of the printer address, and finally a background thread
 * that writes plain text to the fragment's socket. The arrays must be filled by a bind before any
 * click, and the str_* fields must be set before the dialog or the print thread reads them.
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
import com.selriren.selriren.fragment.History_EducationFees_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter instance holds the selection state for all view holders: the arrays filled in
 * onBindViewHolder and the str_* fields filled on a receipt click. Every holder's listeners read
 * and write these same fields.
 */
public class History_EducationFees_Adapter extends RecyclerView.Adapter<History_EducationFees_Adapter.ViewHolder> {
    /**
     * The fragment supplies the dispute dialog, the Bluetooth adapter and socket,
     * open_bluetooth(), and startActivityForResult() for the request to enable Bluetooth.
     */
    History_EducationFees_Fragment history_educationFees_fragment;
    /**
     * mctx is used for inflating, toasts, dialogs and the request queue. bluetooth_mac_check casts
     * it to Activity, so it must be an Activity instance.
     */
    Context mctx;
    /**
     * Used as the Glide host, the owner of the progress dialog, and the activity passed to the
     * share helper.
     */
    Activity activity;
    /**
     * Replaced by a new Dialog on every call to recipit_education_fees_Dialog_method; the earlier
     * one is not reused.
     */
    Dialog dialog_education_fees_receipt;
    Button btn_print_education_fees_receipt_dialog_ad,btn_share_education_fees_receipt_dialog_ad;
    /**
     * Serial numbers indexed by adapter position; the dispute button sends the entry at the tapped
     * position to the fragment.
     */
    String[] arr_srno;
    String str_srno="";
    ImageView img_bottom_view_education_fees_receipt_dialog_ad;
    /**
     * Parallel arrays, each of length list.size(), where index i holds row i of the list. All of
     * them are rebuilt from the whole list on every bind.
     */
    String[] arr_customername_dialog,arr_field_name_1_dialog,arr_field_name_2_dialog,arr_field_name_3_dialog,arr_field_name_4_dialog,arr_field_value_1_dialog,arr_field_value_2_dialog,arr_field_value_3_dialog,arr_field_value_4_dialog,arr_amount_dialog,arr_transaction_id_dialog,arr_biller_name_dialog,arr_date_time_dialog,arr_status_dialog;
    /**
     * Values of the row last tapped for a receipt. The dialog, the share action and the print
     * thread all read these fields, so a new tap overwrites what a later print will output.
     */
    String str_customername_dialog="",str_field_name_1_dialog="",str_field_name_2_dialog="",str_field_name_3_dialog="",str_field_name_4_dialog="",str_field_value_1_dialog="",str_field_value_2_dialog="",str_field_value_3_dialog="",str_field_value_4_dialog="",str_amount_dialog="",str_transaction_id_dialog="",str_biller_name_dialog="",str_date_time_dialog="",str_status_dialog="";
    /**
     * Views of the most recently opened receipt dialog. They are looked up again on each open.
     */
    LinearLayout lay_education_fees_receipt_dialog_ad,lay_field_1_education_fees_receipt_ad,lay_field_2_education_fees_receipt_ad,lay_field_3_education_fees_receipt_ad,lay_field_4_education_fees_receipt_ad;
    TextView txt_amount_education_fees_receipt_dialog_ad,txt_transaction_id_education_fees_receipt_dialog_ad,txt_date_education_fees_receipt_dialog_ad,txt_status_education_fees_receipt_dialog_ad,txt_agent_id_education_fees_receipt_dialog_ad,txt_agent_name_education_fees_receipt_dialog_ad,txt_customer_name_education_fees_receipt_dialog_ad, txt_biller_name_education_fees_receipt_dialog_ad;
    TextView txt_field_name_1_education_fees_receipt_dialog_ad,txt_field_name_2_education_fees_receipt_dialog_ad,txt_field_name_3_education_fees_receipt_dialog_ad,txt_field_name_4_education_fees_receipt_dialog_ad,txt_field_value_1_education_fees_receipt_dialog_ad,txt_field_value_2_education_fees_receipt_dialog_ad,txt_field_value_3_education_fees_receipt_dialog_ad,txt_field_value_4_education_fees_receipt_dialog_ad;
    /**
     * The caller's list object is kept rather than copied, so getItemCount and later binds see any
     * changes made to that same list.
     */
    private List<ContactModel> list;
    /**
     * Only stores references. No view or array is prepared until RecyclerView asks for holders and
     * binds them.
     */
    public History_EducationFees_Adapter(Context mctx, List<ContactModel> list,History_EducationFees_Fragment history_educationFees_fragment,Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_educationFees_fragment=history_educationFees_fragment;
        this.activity=activity;
    }

    /**
     * Inflates one history card with no parent, then hands the holder the context and list so it
     * can wire its click listeners.
     */
    @Override
    public History_EducationFees_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(mctx).inflate(R.layout.history_education_fees_list_single_item, null);
        History_EducationFees_Adapter.ViewHolder holder = new History_EducationFees_Adapter.ViewHolder(v, mctx, list);

        return holder;
    }

    /**
     * Fills one card from the model at position. As a side effect it also refreshes the
     * adapter-wide arrays from the whole list. Any exception thrown here, for example a getter
     * returning null so that equalsIgnoreCase throws, is caught and shown as the "AD_Error" toast.
     */
    @Override
    public void onBindViewHolder(History_EducationFees_Adapter.ViewHolder holder, int position) {

        //Use the provided View Holder on the onCreateViewHolder method to populate the current row on the RecyclerView
        try {
            final ContactModel list_cm = list.get(position);
            // The slide animation restarts on every bind, including when a recycled card is
            // rebound while scrolling.
            Animation an = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_education_fees_list_ad.startAnimation(an);

            // An empty value leaves the TextView untouched, so it keeps its layout text or the
            // text from an earlier row bound to this recycled view.
            if (!list_cm.getEducation_fees_report_amount().equalsIgnoreCase("")) {
                // For an amount of "500" the text becomes "Amount :  ₹ 500 /-".
                holder.txt_amount_education_fees_ad.setText("Amount :  \u20B9 " + list_cm.getEducation_fees_report_amount()+" /-");
            }
            if (!list_cm.getEducation_fees_report_txn_id().equalsIgnoreCase("")) {
                holder.txt_txn_id_education_fees_ad.setText("Transcation ID : " + list_cm.getEducation_fees_report_txn_id());
            }
            if (!list_cm.getEducation_fees_report_coustomer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_education_fees_ad.setText("Customer Name : " + list_cm.getEducation_fees_report_coustomer_name());
            }
            if (!list_cm.getEducation_fees_report_biller_name().equalsIgnoreCase("")) {
                holder.txt_biller_name_education_fees_ad.setText("Biller Name : " + list_cm.getEducation_fees_report_biller_name());
            }

            // A field row is shown only when both its name and value are non-empty. Otherwise it
            // is hidden, so a recycled view does not show a field from an earlier row.
            if (!list_cm.getEducation_fees_report_field_name_1().equalsIgnoreCase("") &&
                    !list_cm.getEducation_fees_report_field_value_1().equalsIgnoreCase(""))
            {
                holder.txt_field_1_education_fees_ad.setVisibility(View.VISIBLE);
                // With name "Roll No" and value "42" the line reads "Roll No : 42".
                holder.txt_field_1_education_fees_ad.setText(list_cm.getEducation_fees_report_field_name_1()+" : "+list_cm.getEducation_fees_report_field_value_1());
            } else {
                holder.txt_field_1_education_fees_ad.setVisibility(View.GONE);
            }

            if (!list_cm.getEducation_fees_report_field_name_2().equalsIgnoreCase("") &&
                    !list_cm.getEducation_fees_report_field_value_2().equalsIgnoreCase(""))
            {
                holder.txt_field_2_education_fees_ad.setVisibility(View.VISIBLE);
                holder.txt_field_2_education_fees_ad.setText(list_cm.getEducation_fees_report_field_name_2()+" : "+list_cm.getEducation_fees_report_field_value_2());
            } else {
                holder.txt_field_2_education_fees_ad.setVisibility(View.GONE);
            }

            if (!list_cm.getEducation_fees_report_field_name_3().equalsIgnoreCase("") &&
                    !list_cm.getEducation_fees_report_field_value_3().equalsIgnoreCase(""))
            {
                holder.txt_field_3_education_fees_ad.setVisibility(View.VISIBLE);
                holder.txt_field_3_education_fees_ad.setText(list_cm.getEducation_fees_report_field_name_3()+" : "+list_cm.getEducation_fees_report_field_value_3());
            } else {
                holder.txt_field_3_education_fees_ad.setVisibility(View.GONE);
            }
            if (!list_cm.getEducation_fees_report_field_name_4().equalsIgnoreCase("") &&
                    !list_cm.getEducation_fees_report_field_value_4().equalsIgnoreCase(""))
            {
                holder.txt_field_4_education_fees_ad.setVisibility(View.VISIBLE);
                holder.txt_field_4_education_fees_ad.setText(list_cm.getEducation_fees_report_field_name_4()+" : "+list_cm.getEducation_fees_report_field_value_4());
            } else {
                holder.txt_field_4_education_fees_ad.setVisibility(View.GONE);
            }

            // Date/time and status follow the same rule as the header texts: empty values leave
            // the previous text in place.
            if (!list_cm.getEducation_fees_report_date_time().equalsIgnoreCase("")) {
                holder.txt_date_time_education_fees_ad.setText("Date/Time : "+ list_cm.getEducation_fees_report_date_time());
            }
            if (!list_cm.getEducation_fees_report_status().equalsIgnoreCase("")) {
                holder.txt_status_education_fees_ad.setText("Status : "+ list_cm.getEducation_fees_report_status());
            }
            //isDispute=1 means isDisputed
            //isDispute=0 means Still Not Disputed
            if (list_cm.getEducation_fees_report_dispute_status().equalsIgnoreCase("0")) {
                // A status of "0" shows the button that raises a dispute and hides the marker for
                // an already disputed entry.
                holder.btn_dispute_education_fees_ad.setVisibility(View.VISIBLE);
                holder.btn_disputed_education_fees_ad.setVisibility(View.GONE);
            } else if(list_cm.getEducation_fees_report_dispute_status().equalsIgnoreCase("1")){
                // With "1" only the disputed marker shows. Any value other than "0" or "1" matches
                // neither branch, so both buttons keep whatever visibility the recycled view had.
                holder.btn_dispute_education_fees_ad.setVisibility(View.GONE);
                holder.btn_disputed_education_fees_ad.setVisibility(View.VISIBLE);
            }

            // New arrays sized to the current list are made on each bind, so the click handlers
            // always index arrays that match the list as it was at the latest bind. For a list of
            // 3 rows, each array has length 3 and index 2 holds the third row. With an empty list
            // no bind runs, and the arrays stay null.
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
            // Copies every row, not just the bound one, because a click on any visible card reads
            // these arrays by that card's position.
            for (int i =0;i<list.size();i++){
                ContactModel list_sues = list.get(i);
                // The serial number is copied only for the dispute button. The receipt dialog does
                // not use it.
                arr_srno[i]=list_sues.getEducation_fees_report_srno();
                arr_customername_dialog[i]=list_sues.getEducation_fees_report_coustomer_name();
                arr_field_name_1_dialog[i]=list_sues.getEducation_fees_report_field_name_1();
                arr_field_name_2_dialog[i]=list_sues.getEducation_fees_report_field_name_2();
                arr_field_name_3_dialog[i]=list_sues.getEducation_fees_report_field_name_3();
                arr_field_name_4_dialog[i]=list_sues.getEducation_fees_report_field_name_4();
                arr_field_value_1_dialog[i]=list_sues.getEducation_fees_report_field_value_1();
                arr_field_value_2_dialog[i]=list_sues.getEducation_fees_report_field_value_2();
                arr_field_value_3_dialog[i]=list_sues.getEducation_fees_report_field_value_3();
                arr_field_value_4_dialog[i]=list_sues.getEducation_fees_report_field_value_4();
                arr_amount_dialog[i]=list_sues.getEducation_fees_report_amount();
                arr_transaction_id_dialog[i]=list_sues.getEducation_fees_report_txn_id();
                arr_biller_name_dialog[i]=list_sues.getEducation_fees_report_biller_name();
                arr_date_time_dialog[i]=list_sues.getEducation_fees_report_date_time();
                arr_status_dialog[i]=list_sues.getEducation_fees_report_status();
            }

        } catch (
                Exception e) {
            // The toast uses the application context, so it does not depend on the card's view.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the live size of the shared list. The arrays are resized only on the next bind.
     */
    @Override
    public int getItemCount() {

        //returns the number of elements the RecyclerView will display
        return list.size();
    }

    /**
     * A non-static inner class, so its listeners can reach the adapter's arrays, str_* fields and
     * methods directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout lay_education_fees_list_ad;
        TextView txt_amount_education_fees_ad,txt_txn_id_education_fees_ad,txt_customer_name_education_fees_ad,txt_biller_name_education_fees_ad,txt_date_time_education_fees_ad,txt_status_education_fees_ad,txt_field_1_education_fees_ad,txt_field_2_education_fees_ad,txt_field_3_education_fees_ad,txt_field_4_education_fees_ad;
        Button btn_dispute_education_fees_ad,btn_disputed_education_fees_ad;
        ImageView img_receipt_education_fees_receipt_ad;

        /**
         * Used only for the "Printer not connected" toast in this holder.
         */
        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            //init the item view's
            this.mctx = mctx;
            this.testList = testList;

            //get the reference of item view's
            lay_education_fees_list_ad = (RelativeLayout) itemView.findViewById(R.id.lay_education_fees_list_ad);
            // The views are looked up once per holder and reused on every later bind of this
            // recycled card.
            txt_amount_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_amount_education_fees_ad);
            txt_txn_id_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_txn_id_education_fees_ad);
            txt_customer_name_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_customer_name_education_fees_ad);
            txt_biller_name_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_biller_name_education_fees_ad);
            txt_field_1_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_field_1_education_fees_ad);
            txt_field_2_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_field_2_education_fees_ad);
            txt_field_3_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_field_3_education_fees_ad);
            txt_field_4_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_field_4_education_fees_ad);
            txt_date_time_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_date_time_education_fees_ad);
            txt_status_education_fees_ad = (TextView) itemView.findViewById(R.id.txt_status_education_fees_ad);
            btn_dispute_education_fees_ad = (Button) itemView.findViewById(R.id.btn_dispute_education_fees_ad);
            btn_disputed_education_fees_ad = (Button) itemView.findViewById(R.id.btn_disputed_education_fees_ad);
            img_receipt_education_fees_receipt_ad = (ImageView) itemView.findViewById(R.id.img_receipt_education_fees_receipt_ad);

            //attach onClickListener to the targeted item view's
            img_receipt_education_fees_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current adapter position is the index into the arrays filled by
                    // the latest bind.
                    int post= getAdapterPosition();
                    // Copies every receipt value of the tapped row into the str_* fields before
                    // the dialog opens, because the dialog and the print thread read only these
                    // fields.
                    str_customername_dialog=arr_customername_dialog[post];
                    str_field_name_1_dialog=arr_field_name_1_dialog[post];
                    str_field_name_2_dialog=arr_field_name_2_dialog[post];
                    str_field_name_3_dialog=arr_field_name_3_dialog[post];
                    str_field_name_4_dialog=arr_field_name_4_dialog[post];
                    str_field_value_1_dialog=arr_field_value_1_dialog[post];
                    str_field_value_2_dialog=arr_field_value_2_dialog[post];
                    str_field_value_3_dialog=arr_field_value_3_dialog[post];
                    str_field_value_4_dialog=arr_field_value_4_dialog[post];
                    str_amount_dialog=arr_amount_dialog[post];
                    str_transaction_id_dialog=arr_transaction_id_dialog[post];
                    str_biller_name_dialog=arr_biller_name_dialog[post];
                    str_date_time_dialog=arr_date_time_dialog[post];
                    str_status_dialog=arr_status_dialog[post];
                    // The dialog opens only when GlobalVariable holds a non-empty Bluetooth MAC
                    // address. Without one, the user gets a toast, and the share button inside the
                    // dialog cannot be reached either.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_education_fees_Dialog_method();
                    }
                    else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }

            });

            // Dispute button: passes the tapped row's serial number to the fragment, which shows
            // the dispute dialog.
            btn_dispute_education_fees_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int post= getAdapterPosition();
                    str_srno=arr_srno[post];
                    history_educationFees_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }



    }

    /**
     * Builds and shows a new receipt dialog from the str_* fields chosen by the last receipt
     * click. It then wires the print and share buttons of that dialog.
     */
    public void recipit_education_fees_Dialog_method() {
        dialog_education_fees_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_education_fees_receipt.setContentView(R.layout.education_fees_receipt_layout_ad_dialog); // Your custom view .
        dialog_education_fees_receipt.setCancelable(true);
        // The window fills the screen and is anchored to the bottom, and the dialog can be
        // dismissed with back or an outside touch.
        dialog_education_fees_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_education_fees_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_education_fees_receipt.show();


        // The outer layout is kept because the share button passes it as the whole receipt to be
        // shared.
        lay_education_fees_receipt_dialog_ad=(LinearLayout)dialog_education_fees_receipt.findViewById(R.id.lay_education_fees_receipt_dialog_ad);

        lay_field_1_education_fees_receipt_ad=(LinearLayout)dialog_education_fees_receipt.findViewById(R.id.lay_field_1_education_fees_receipt_ad);
        lay_field_2_education_fees_receipt_ad=(LinearLayout)dialog_education_fees_receipt.findViewById(R.id.lay_field_2_education_fees_receipt_ad);
        lay_field_3_education_fees_receipt_ad=(LinearLayout)dialog_education_fees_receipt.findViewById(R.id.lay_field_3_education_fees_receipt_ad);
        lay_field_4_education_fees_receipt_ad=(LinearLayout)dialog_education_fees_receipt.findViewById(R.id.lay_field_4_education_fees_receipt_ad);

        txt_amount_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_amount_education_fees_receipt_dialog_ad);

        txt_customer_name_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_customer_name_education_fees_receipt_dialog_ad);

        txt_field_name_1_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_name_1_education_fees_receipt_dialog_ad);
        txt_field_value_1_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_value_1_education_fees_receipt_dialog_ad);

        txt_field_name_2_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_name_2_education_fees_receipt_dialog_ad);
        txt_field_value_2_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_value_2_education_fees_receipt_dialog_ad);

        txt_field_name_3_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_name_3_education_fees_receipt_dialog_ad);
        txt_field_value_3_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_value_3_education_fees_receipt_dialog_ad);

        txt_field_name_4_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_name_4_education_fees_receipt_dialog_ad);
        txt_field_value_4_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_field_value_4_education_fees_receipt_dialog_ad);

        txt_agent_id_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_agent_id_education_fees_receipt_dialog_ad);
        txt_agent_name_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_agent_name_education_fees_receipt_dialog_ad);

        txt_transaction_id_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_transaction_id_education_fees_receipt_dialog_ad);
        txt_biller_name_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_biller_name_education_fees_receipt_dialog_ad);
        txt_date_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_date_education_fees_receipt_dialog_ad);
        txt_status_education_fees_receipt_dialog_ad=(TextView)dialog_education_fees_receipt.findViewById(R.id.txt_status_education_fees_receipt_dialog_ad);

        btn_print_education_fees_receipt_dialog_ad=(Button)dialog_education_fees_receipt.findViewById(R.id.btn_print_education_fees_receipt_dialog_ad);
        btn_share_education_fees_receipt_dialog_ad=(Button)dialog_education_fees_receipt.findViewById(R.id.btn_share_education_fees_receipt_dialog_ad);
        img_bottom_view_education_fees_receipt_dialog_ad=(ImageView)dialog_education_fees_receipt.findViewById(R.id.img_bottom_view_education_fees_receipt_dialog_ad);

        Glide.with(activity).load(R.drawable.waves).into(img_bottom_view_education_fees_receipt_dialog_ad);

        // With an amount of "500" this shows "₹ 500". The amount is not formatted any further.
        txt_amount_education_fees_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);
        txt_customer_name_education_fees_receipt_dialog_ad.setText(str_customername_dialog);

        // A field block is made visible only when its name is non-empty; its value is not checked,
        // unlike the list cards, which need both. Since the dialog is new on every open, hidden
        // blocks keep the layout's default visibility.
        if (!str_field_name_1_dialog.equalsIgnoreCase("")) {
            lay_field_1_education_fees_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_1_education_fees_receipt_dialog_ad.setText(str_field_name_1_dialog);
            txt_field_value_1_education_fees_receipt_dialog_ad.setText(str_field_value_1_dialog);
        }

        if (!str_field_name_2_dialog.equalsIgnoreCase("")) {
            lay_field_2_education_fees_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_2_education_fees_receipt_dialog_ad.setText(str_field_name_2_dialog);
            txt_field_value_2_education_fees_receipt_dialog_ad.setText(str_field_value_2_dialog);
        }

        if (!str_field_name_3_dialog.equalsIgnoreCase("")) {
            lay_field_3_education_fees_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_3_education_fees_receipt_dialog_ad.setText(str_field_name_3_dialog);
            txt_field_value_3_education_fees_receipt_dialog_ad.setText(str_field_value_3_dialog);
        }

        if (!str_field_name_4_dialog.equalsIgnoreCase("")) {
            lay_field_4_education_fees_receipt_ad.setVisibility(View.VISIBLE);
            txt_field_name_4_education_fees_receipt_dialog_ad.setText(str_field_name_4_dialog);
            txt_field_value_4_education_fees_receipt_dialog_ad.setText(str_field_value_4_dialog);
        }

        // Agent id and name come from the session values in GlobalVariable, not from the row, so
        // every receipt shows the signed-in agent.
        txt_agent_id_education_fees_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_education_fees_receipt_dialog_ad.setText(GlobalVariable.name);

        txt_transaction_id_education_fees_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_biller_name_education_fees_receipt_dialog_ad.setText(str_biller_name_dialog);
        txt_date_education_fees_receipt_dialog_ad.setText(str_date_time_dialog);
        txt_status_education_fees_receipt_dialog_ad.setText(str_status_dialog);

        // Reads the transaction id back from the TextView as a plain String; the share action then
        // uses this value.
        str_transaction_id_dialog=txt_transaction_id_education_fees_receipt_dialog_ad.getText().toString();


        // Print button: the steps are tried in order. A null Bluetooth adapter gives a toast. A
        // disabled adapter asks the system to enable Bluetooth, and the result goes back to the
        // fragment under REQUEST_ENABLE_BT. A paired count of "0" or a connected status of "No"
        // opens the fragment's Bluetooth screen. Only when a device is connected is the user asked
        // to confirm.
        btn_print_education_fees_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history_educationFees_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else if (!history_educationFees_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    history_educationFees_fragment.startActivityForResult(enableBtIntent, History_EducationFees_Fragment.REQUEST_ENABLE_BT);
                } else {
                    if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                        history_educationFees_fragment.open_bluetooth();
                    } else {
                        if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                            history_educationFees_fragment.open_bluetooth();
                        } else {
                            // The confirmation cannot be dismissed by tapping outside, so the user
                            // must choose Yes or No.
                            new iOSDialogBuilder(mctx)
                                    .setTitle("Confirmation !!!")
                                    .setSubtitle("\nDo you want to print this receipt")
                                    .setBoldPositiveLabel(true)
                                    .setCancelable(false)
                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // Yes starts the server check of the printer address;
                                            // printing happens only if that check returns Success.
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

        // Share: hands the whole receipt layout, the transaction id and the activity to
        // GlobalVariable.OnClickShare, which decides how the receipt is captured and sent.
        btn_share_education_fees_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalVariable.OnClickShare(lay_education_fees_receipt_dialog_ad,str_transaction_id_dialog,activity);
            }
        });

    }

    /**
     * Asks the server whether the stored printer MAC address is allowed for the signed-in member,
     * and prints only on a Success reply. It needs a network connection. Without one it shows the
     * offline toast and sends no request.
     */
    public void bluetooth_mac_check() {
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {
            // A loader with a custom image is shown and then dismissed in both the success and the
            // error callbacks, so it does not remain on screen after a reply or failure.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // A GET to the base URL plus checkprinterapi.aspx, with memberid and printer appended
            // as query values. The reply is expected as a JSON array of status objects.
            JsonArrayRequest arrayrequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {

                        // Only the first object is read. An empty array does nothing after the
                        // loader closes. A missing "Status" or "Message" key throws a
                        // JSONException, which is caught and printed.
                        if (response.length() > 0) {
                            JSONObject obj = response.getJSONObject(0);
                            String status_respo = obj.getString("Status");
                            String msg_respo = obj.getString("Message");

                            // The status is compared ignoring case. Anything other than "Success"
                            // shows the server's message in an error dialog, and nothing is
                            // printed.
                            if (status_respo.equalsIgnoreCase("Success")) {
                                print_receipt_education_fees();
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
                    // A network or server error only closes the loader. The user gets no message,
                    // and nothing is printed.
                    progressDialog.dismiss();
                }
            }
            );
            // A new request queue is created on every check instead of a shared one.
            RequestQueue rq = Volley.newRequestQueue(mctx);
            // The timeout is 60000 ms (60 seconds), with Volley's default retry count and backoff
            // multiplier.
            arrayrequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            rq.add(arrayrequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the receipt as plain text and writes it to the fragment's Bluetooth socket on a new
     * thread, so the socket write does not run on the main thread. The str_* fields are read when
     * the thread runs, so they hold the values from the last receipt click.
     */
    public void print_receipt_education_fees() {
        Thread t = new Thread() {
            public void run() {
                try {
                    // The socket belongs to the fragment and must already be connected. Any
                    // exception, including a missing socket, ends the thread silently with nothing
                    // printed and no message to the user.
                    OutputStream os = history_educationFees_fragment.mBluetoothSocket.getOutputStream();
                    String BILL = "";

                    BILL = BILL + "\n";
                    // The header lines are centred by leading spaces for a narrow printer. A
                    // dotted separator follows each entry line.
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "   (Education Fees Receipt) " + "\n";
                    BILL = BILL + "-------------------------------" + "\n";
                    BILL = BILL + "         Customer Copy       " + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    BILL = BILL + "Customer Name : " + str_customername_dialog + "\n";
                    BILL = BILL + "..............................." + "\n";
                    // An optional field line is printed only when its name is non-empty. For
                    // example, name "Roll No" with value "42" prints "Roll No : 42" followed by a
                    // separator.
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

                    // The agent lines use the session values from GlobalVariable, matching the
                    // receipt dialog.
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
                    BILL = BILL + "..............................." + "\n";

                    // The whole receipt is sent in one write, encoded with the platform's default
                    // charset by String.getBytes().
                    os.write(BILL.getBytes());
                } catch (Exception e) {
                }
            }
        };
        // start() runs the thread asynchronously, so this method returns before printing has
        // finished or failed.
        t.start();
    }

}
