/*
 * Binds a list of Aadhaar Pay history records to RecyclerView rows and lets the user open, share,
 * print or dispute one record. onBindViewHolder fills each row from its ContactModel. It also
 * rebuilds adapter-wide arrays holding every record's receipt fields, which the row click handlers
 * index by adapter position. Tapping a row's receipt icon copies that record into the str_*_dialog
 * fields and opens a receipt sheet. The sheet's print button runs Bluetooth readiness checks on
 * the owning fragment, asks for confirmation, and asks the server to approve the printer's MAC
 * address; only on a "Success" status does a background thread write a plain-text receipt to the
 * fragment's Bluetooth socket. The dispute button passes the record's serial number to the
 * fragment, and printing always uses the record most recently opened from its icon.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.StrictMode;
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
import com.selriren.selriren.fragment.History_AadharPay_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_AadharPay_Adapter extends RecyclerView.Adapter<History_AadharPay_Adapter.ViewHolder> {
    /**
     * Backing records, kept by reference. The same list is handed to every ViewHolder and is read
     * by getItemCount and by the array rebuild in onBindViewHolder, so a change to it shows up at
     * the next bind.
     */
    private List<ContactModel> list;
    Context mctx;
    /**
     * Hosts the loader dialog and is passed to the share helper. bluetooth_mac_check also casts
     * mctx to Activity, so the Context given to the constructor must be an Activity as well.
     */
    Activity activity;
    /**
     * Owning fragment. It supplies the Bluetooth adapter, the socket, the enable request code and
     * open_bluetooth, and it receives dispute requests.
     */
    History_AadharPay_Fragment history_aadharPay_fragment;


    //Dialog
    Dialog dialog_aadahr_pay_receipt;
    /**
     * Views of the receipt sheet. They are looked up again each time
     * recipit_aadhare_pay_Dialog_method builds a new dialog, so they point at the most recently
     * built sheet.
     */
    LinearLayout lay_aadhar_pay_list_dialog_ad;
    ImageView img_bottom_view_aadhar_pay_receipt_ad_dialog;
    TextView txt_transcation_amount_aadhar_pay_history_dialog_ad;
    TextView txt_account_balance_aadhar_pay_history_dialog_ad;
    TextView txt_agent_id_aadhar_pay_history_dialog_ad;
    TextView txt_agent_name_aadhar_pay_history_dialog_ad;
    TextView txt_bank_name_aadhar_pay_history_dialog_ad;
    TextView txt_aadhar_number_aadhar_pay_history_dialog_ad;
    TextView txt_rrn_number_aadhar_pay_history_dialog_ad;
    TextView txt_clientTxnId_aadhar_pay_history_dialog_ad;
    TextView txt_date_and_time_aadhar_pay_history_dialog_ad;
    TextView txt_transcation_via_aadhar_pay_history_dialog_ad;
    Button btn_print_aadhar_pay_history_dialog_ad;
    Button btn_share_aadhar_pay_history_dialog_ad;

    /**
     * Scratch values for the row being bound. Between binds they still hold the last bound row's
     * date and time.
     */
    String str_date="";
    String str_time="";
    /**
     * Serial number of the row whose dispute button was tapped last.
     */
    String str_srno="";
    /**
     * Receipt fields of the record last opened from its receipt icon. They are written only in
     * that icon's click handler and are read by the receipt sheet and the print thread.
     */
    String str_rrn_number_dialog="";
    String str_bank_name_dialog="";
    String str_client_transcation_id_dialog="";
    String str_transcation_via_dialog="";
    String str_date_dialog="";
    String str_account_balance_dialog="";
    String str_amount_dialog="";
    String str_aadhar_number_dialog="";
    String str_time_dialog="";
    /**
     * Copy of the RRN read back from the sheet's text view. The share button passes it to the
     * share helper.
     */
    String str_rrn_number_img_aadahr_pay_history_dialog="";


    /**
     * Parallel arrays with one slot per list item, indexed by adapter position. Each bind
     * reallocates and refills all of them from the whole list. A click's position must therefore
     * be below the list size at the last bind.
     */
    String[] arr_rrn_number_dialog;
    String[] arr_bank_name_dialog;
    String[] arr_client_transcation_id_dialog;
    String[] arr_transcation_via_dialog;
    String[] arr_date_dialog;
    String[] arr_account_balance_dialog;
    String[] arr_amount_dialog;
    String[] arr_aadhar_number_dialog;
    String[] arr_time_dialog;
    String[] arr_srno;

    Bitmap bitmap_aadhar_pay_history_dialog_ad;


    /**
     * Stores the references it is given. The list is not copied.
     */
    public History_AadharPay_Adapter(Context mctx, List<ContactModel> list, Activity activity, History_AadharPay_Fragment history_aadharPay_fragment){
        this.mctx = mctx;
        this.list = list;
        this.activity=activity;
        this.history_aadharPay_fragment=history_aadharPay_fragment;

        // Installs an empty VM policy on every construction. StrictMode policy is process-wide, so
        // this turns off all VM checks for the whole app, not only for this adapter.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @NonNull
    @Override
    public History_AadharPay_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the row's root are
        // not resolved against the RecyclerView. RecyclerView supplies default layout params
        // instead.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_aadhar_pay_list_single_item, null);
        return new History_AadharPay_Adapter.ViewHolder(view, mctx, list);
    }

    /**
     * A non-static inner class, so its click handlers can read the adapter's arrays and write its
     * str_* fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        RelativeLayout lay_recharge_list;

        List<ContactModel> testList;
        TextView txt_rrn_number,txt_amount, txt_account_balance, txt_transcation_id, txt_bank_name, txt_transcation_via, txt_date,txt_transcation_type;
        TextView txt_aadhar_number_aadhar_pay_ad;
        ImageView img_bank_logo_m_ad;

        ImageView img_receipt_aadahr_pay_history_ad;
        Button btn_dispute_aadahr_pay;
        Button  btn_disputed_aadahr_pay;

        public ViewHolder(@NonNull View itemView, final Context mctx, final List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_recharge_list=(RelativeLayout)itemView.findViewById(R.id.lay_recharge_list);
            txt_rrn_number = (TextView) itemView.findViewById(R.id.txt_rrn_number);
            txt_amount = (TextView) itemView.findViewById(R.id.txt_amount);
            txt_account_balance = (TextView) itemView.findViewById(R.id.txt_account_balance);
            txt_transcation_id = (TextView) itemView.findViewById(R.id.txt_transcation_id);
            txt_bank_name = (TextView) itemView.findViewById(R.id.txt_bank_name);
            txt_transcation_via = (TextView) itemView.findViewById(R.id.txt_transcation_via);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            txt_transcation_type = (TextView) itemView.findViewById(R.id.txt_transcation_type);
            txt_aadhar_number_aadhar_pay_ad = (TextView) itemView.findViewById(R.id.txt_aadhar_number_aadhar_pay_ad);
            img_bank_logo_m_ad = (ImageView) itemView.findViewById(R.id.img_bank_logo_m_ad);

            img_receipt_aadahr_pay_history_ad=itemView.findViewById(R.id.img_receipt_aadahr_pay_history_ad);
            btn_dispute_aadahr_pay=itemView.findViewById(R.id.btn_dispute_aadahr_pay);
            btn_disputed_aadahr_pay=itemView.findViewById(R.id.btn_disputed_aadahr_pay);

            // Copies the tapped record out of the position arrays into the str_*_dialog fields
            // before the sheet is built, because the sheet and any later printing read only those
            // fields.
            img_receipt_aadahr_pay_history_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Position 2, for example, selects slot 2 of every array, which the last bind
                    // filled from list.get(2).
                    int position = getAdapterPosition();

                    str_rrn_number_dialog= arr_rrn_number_dialog[position];
                    str_bank_name_dialog = arr_bank_name_dialog[position];
                    str_client_transcation_id_dialog = arr_client_transcation_id_dialog[position];
                    str_transcation_via_dialog = arr_transcation_via_dialog[position];
                    str_date_dialog= arr_date_dialog[position];
                    str_account_balance_dialog= arr_account_balance_dialog[position];
                    str_amount_dialog= arr_amount_dialog[position];
                    str_aadhar_number_dialog= arr_aadhar_number_dialog[position];
                    str_time_dialog= arr_time_dialog[position];


                    // The sheet opens only when a printer MAC address is stored. If the address is
                    // empty, a toast appears and the copied values stay in the fields until the
                    // next tap.
                    if(!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_aadhare_pay_Dialog_method();
                    }
                    else
                    {
                        Toast.makeText(mctx.getApplicationContext(),"Printer not connected",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Looks up the serial number by position and hands it to the fragment's dispute
            // dialog. No adapter state besides str_srno changes.
            btn_dispute_aadahr_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   int position = getAdapterPosition();
                   str_srno = arr_srno[position];
                   history_aadharPay_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(@NonNull History_AadharPay_Adapter.ViewHolder holder, int position) {

        // The whole bind runs inside one try block. If any getter returns null, its
        // equalsIgnoreCase call throws. The remaining labels and the arrays are then not updated
        // for this bind, and an "AD_Error" toast appears.
        try {

            ContactModel contactModel = list.get(position);
            // The slide-in animation replays on every bind, so a row animates again whenever it is
            // rebound, including when it scrolls back into view.
            Animation frombottom = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_recharge_list.startAnimation(frombottom);


            // Each label is set only when its value is non-empty. Because holders are recycled, a
            // row with an empty value has its label cleared instead.
            if (!contactModel.getAadhar_pay_api_reference_id().equalsIgnoreCase("")) {
                holder.txt_rrn_number.setText("RRN Number : "+contactModel.getAadhar_pay_api_reference_id());
            } else {
                holder.txt_rrn_number.setText("");
            }

            if (!contactModel.getAadhar_pay_transcation_id().equalsIgnoreCase("")) {
                holder.txt_transcation_id.setText("Transcation ID : "+contactModel.getAadhar_pay_transcation_id());
            } else {
                holder.txt_transcation_id.setText("");
            }
            if (!contactModel.getAadhar_pay_bank_name().equalsIgnoreCase("")) {
                holder.txt_bank_name.setText("Bank Name : "+contactModel.getAadhar_pay_bank_name());
            } else {
                holder.txt_bank_name.setText("");
            }
            if (!contactModel.getAadhar_pay_aadhar_number().equalsIgnoreCase("")) {
                holder.txt_aadhar_number_aadhar_pay_ad.setText("Aadhar Number : "+contactModel.getAadhar_pay_aadhar_number());
            } else {
                holder.txt_aadhar_number_aadhar_pay_ad.setText("");
            }
            if (!contactModel.getAadhar_pay_View().equalsIgnoreCase("")) {
                holder.txt_transcation_via .setText("Transcation Via : "+contactModel.getAadhar_pay_View());
            } else {
                holder.txt_transcation_via.setText("");
            }
            if (!contactModel.getAadhar_pay_date().equalsIgnoreCase("")) {
                str_date=contactModel.getAadhar_pay_date();
            } else {
                str_date="";
            }
            if (!contactModel.getAadhar_pay_time().equalsIgnoreCase("")) {
                str_time=contactModel.getAadhar_pay_time();
            } else {
                str_time="";
            }
            if (!contactModel.getAadhar_pay_type().equalsIgnoreCase("")) {
                holder.txt_transcation_type .setText(contactModel.getAadhar_pay_type());
            } else {
                holder.txt_transcation_type.setText("");
            }

            // The date and time come from fields on the adapter, not the holder. They are shared
            // across all rows and reset from the model value on every bind.
            holder.txt_date.setText("Date/Time : "+str_date+" / "+str_time);

            if (!contactModel.getAadhar_pay_amount().equalsIgnoreCase("")) {
            holder.txt_amount .setText("Withdrawal Amount : ₹ "+contactModel.getAadhar_pay_amount());
            } else {
            holder.txt_amount.setText("");
            }
            if (!contactModel.getAadhar_pay_account_balance().equalsIgnoreCase("")) {
            holder.txt_account_balance.setText("Account Balance : ₹ "+contactModel.getAadhar_pay_account_balance());
            } else {
            holder.txt_account_balance.setText("");
            }


                // Maps four bank names, compared case-insensitively, to logos. An empty or
                // unmatched name sets no background, so the view keeps whatever background it
                // already had.
                if(!contactModel.getAadhar_pay_AEPS_type_bank().equalsIgnoreCase("")) {
                    if (contactModel.getAadhar_pay_AEPS_type_bank().equalsIgnoreCase("ICICI Bank")) {
                        holder.img_bank_logo_m_ad.setBackgroundResource(R.drawable.icici_bank_logo);
                    } else if (contactModel.getAadhar_pay_AEPS_type_bank().equalsIgnoreCase("Yes Bank")) {
                        holder.img_bank_logo_m_ad.setBackgroundResource(R.drawable.yes_bank_logo_without_space);
                    } else if (contactModel.getAadhar_pay_AEPS_type_bank().equalsIgnoreCase("Fino")) {
                        holder.img_bank_logo_m_ad.setBackgroundResource(R.drawable.fino_bank_logo);
                    } else if (contactModel.getAadhar_pay_AEPS_type_bank().equalsIgnoreCase("NSDL Bank")) {
                        holder.img_bank_logo_m_ad.setBackgroundResource(R.drawable.nsdl_bank_logo);
                    }
                }

                // Status "0" shows the dispute button and "1" shows the already-disputed button.
                // Any other value leaves both visibilities as they were.
                if(contactModel.getAadhar_pay_dispute_status().equalsIgnoreCase("0")){
                    holder.btn_dispute_aadahr_pay.setVisibility(View.VISIBLE);
                    holder.btn_disputed_aadahr_pay.setVisibility(View.GONE);
                }
                else if(contactModel.getAadhar_pay_dispute_status().equalsIgnoreCase("1")){
                    holder.btn_dispute_aadahr_pay.setVisibility(View.GONE);
                    holder.btn_disputed_aadahr_pay.setVisibility(View.VISIBLE);
                }


            // The arrays are sized to the current list and rebuilt in full, so after any single
            // bind they cover every position, not just the visible rows.
            arr_rrn_number_dialog = new String[list.size()];
            arr_bank_name_dialog = new String[list.size()];
            arr_client_transcation_id_dialog = new String[list.size()];
            arr_transcation_via_dialog = new String[list.size()];
            arr_date_dialog = new String[list.size()];
            arr_account_balance_dialog = new String[list.size()];
            arr_amount_dialog = new String[list.size()];
            arr_aadhar_number_dialog = new String[list.size()];
            arr_time_dialog = new String[list.size()];
            arr_srno = new String[list.size()];


            for (int pos = 0; pos < list.size(); pos++) {
                ContactModel contactModel_copy = list.get(pos);
                arr_rrn_number_dialog[pos] = contactModel_copy.getAadhar_pay_api_reference_id();
                arr_bank_name_dialog[pos] = contactModel_copy.getAadhar_pay_bank_name();
                // The receipt's transaction id comes from getAadhar_pay_client_trans_id. The row's
                // "Transcation ID" label shows getAadhar_pay_transcation_id instead.
                arr_client_transcation_id_dialog[pos] = contactModel_copy.getAadhar_pay_client_trans_id();
                arr_transcation_via_dialog[pos] = contactModel_copy.getAadhar_pay_View();
                arr_date_dialog[pos] = contactModel_copy.getAadhar_pay_date();
                arr_account_balance_dialog[pos] = contactModel_copy.getAadhar_pay_account_balance();
                arr_amount_dialog[pos] = contactModel_copy.getAadhar_pay_amount();
                arr_aadhar_number_dialog[pos] = contactModel_copy.getAadhar_pay_aadhar_number();
                arr_time_dialog[pos] = contactModel_copy.getAadhar_pay_time();
                // Read only by the dispute button handler.
                arr_srno[pos] = contactModel_copy.getAadhar_pay_srno();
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
     * Builds a new receipt sheet on each call and fills it from the str_*_dialog fields, plus the
     * agent id and name in GlobalVariable. It then wires the print and share buttons. Its only
     * caller is the receipt icon handler, which sets those fields first.
     */
    public void recipit_aadhare_pay_Dialog_method()
    {
        this.dialog_aadahr_pay_receipt = new Dialog(this.mctx,R.style.MaterialDialogSheet);
        this.dialog_aadahr_pay_receipt.setContentView(R.layout.aadhar_pay_receipt_layout_ad_dialog);
        this.dialog_aadahr_pay_receipt.setCancelable(true);
        // The sheet fills the screen and is anchored at the bottom.
        this.dialog_aadahr_pay_receipt.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog_aadahr_pay_receipt.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog_aadahr_pay_receipt.show();


        // The lookups work after show() because setContentView has already inflated the layout
        // into the dialog.
        lay_aadhar_pay_list_dialog_ad=(LinearLayout)this.dialog_aadahr_pay_receipt.findViewById(R.id.lay_aadhar_pay_list_dialog_ad);

        img_bottom_view_aadhar_pay_receipt_ad_dialog=(ImageView)this.dialog_aadahr_pay_receipt.findViewById(R.id.img_bottom_view_aadhar_pay_receipt_ad_dialog);
        txt_transcation_amount_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_transcation_amount_aadhar_pay_history_dialog_ad);
        txt_account_balance_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_account_balance_aadhar_pay_history_dialog_ad);
        txt_agent_id_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_agent_id_aadhar_pay_history_dialog_ad);
        txt_agent_name_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_agent_name_aadhar_pay_history_dialog_ad);
        txt_bank_name_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_bank_name_aadhar_pay_history_dialog_ad);
        txt_aadhar_number_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_aadhar_number_aadhar_pay_history_dialog_ad);
        txt_rrn_number_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_rrn_number_aadhar_pay_history_dialog_ad);
        txt_clientTxnId_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_clientTxnId_aadhar_pay_history_dialog_ad);
        txt_date_and_time_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_date_and_time_aadhar_pay_history_dialog_ad);
        txt_transcation_via_aadhar_pay_history_dialog_ad=(TextView)this.dialog_aadahr_pay_receipt.findViewById(R.id.txt_transcation_via_aadhar_pay_history_dialog_ad);
        btn_print_aadhar_pay_history_dialog_ad=(Button)this.dialog_aadahr_pay_receipt.findViewById(R.id.btn_print_aadhar_pay_history_dialog_ad);
        btn_share_aadhar_pay_history_dialog_ad=(Button)this.dialog_aadahr_pay_receipt.findViewById(R.id.btn_share_aadhar_pay_history_dialog_ad);

        // Glide loads the decorative bottom image asynchronously, so the text below is filled
        // without waiting for it.
        Glide.with(this.mctx).load(R.drawable.waves).into(img_bottom_view_aadhar_pay_receipt_ad_dialog);

        // An amount of "500" reads "₹ 500". An empty amount leaves only the symbol and a space.
        txt_transcation_amount_aadhar_pay_history_dialog_ad.setText("₹ "+str_amount_dialog);
        txt_account_balance_aadhar_pay_history_dialog_ad.setText("₹ "+str_account_balance_dialog);
        txt_agent_id_aadhar_pay_history_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_aadhar_pay_history_dialog_ad.setText(GlobalVariable.name);
        txt_bank_name_aadhar_pay_history_dialog_ad.setText(str_bank_name_dialog);
        txt_aadhar_number_aadhar_pay_history_dialog_ad.setText(str_aadhar_number_dialog);
        txt_rrn_number_aadhar_pay_history_dialog_ad.setText(str_rrn_number_dialog);
        txt_clientTxnId_aadhar_pay_history_dialog_ad.setText(str_client_transcation_id_dialog);
        // Date and time are joined by "/" with no spaces, unlike the row label, which uses " / ".
        txt_date_and_time_aadhar_pay_history_dialog_ad.setText(str_date_dialog+"/"+str_time_dialog);
        txt_transcation_via_aadhar_pay_history_dialog_ad.setText(str_transcation_via_dialog);

        // Read back from the view right after it is set, so it equals str_rrn_number_dialog as a
        // plain String.
        str_rrn_number_img_aadahr_pay_history_dialog =txt_rrn_number_aadhar_pay_history_dialog_ad.getText().toString();


        // The checks run in order. First, a Bluetooth adapter must exist. Next, Bluetooth must be
        // on; if not, the fragment requests enabling. Then at least one device must be paired and
        // the connected status must not be "No"; otherwise open_bluetooth runs. Only after all of
        // these is the user asked to confirm printing.
        btn_print_aadhar_pay_history_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(history_aadharPay_fragment.mBluetoothAdapter == null)
                {

                    Toast.makeText(mctx.getApplicationContext(),"BluetoothAdapter Null",Toast.LENGTH_SHORT).show();

                }
                else
                {
                    if (!history_aadharPay_fragment.mBluetoothAdapter.isEnabled())
                    {
                        // bluetooth off
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Started through the fragment, so the result is delivered to the
                        // fragment's onActivityResult under REQUEST_ENABLE_BT. Printing does not
                        // resume on its own afterwards.
                        history_aadharPay_fragment.startActivityForResult(enableBtIntent, History_AadharPay_Fragment.REQUEST_ENABLE_BT);

                    }
                    else
                    {
                        // bluetooth on

                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0"))
                        {
                            history_aadharPay_fragment.open_bluetooth();

                        }
                        else
                        {
                            if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {

                                history_aadharPay_fragment.open_bluetooth();

                            } else {

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mctx);
                                alertDialogBuilder.setMessage("Confirmation!!! \n Do you want to print this receipt");
                                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {


                                        // Confirming triggers the server check of the printer
                                        // address. Printing itself happens only from that check's
                                        // success path.
                                        bluetooth_mac_check();


                                    }
                                });

                                // "No" does nothing beyond the dismissal the alert performs on its
                                // own.
                                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {



                                    }
                                });

                                AlertDialog alertDialog_confirm = alertDialogBuilder.create();
                                alertDialog_confirm.show();
                            }
                        }
                    }
                }


            }
        });

        btn_share_aadhar_pay_history_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the receipt layout, the RRN copy and the host activity to the shared
                // helper in GlobalVariable.
                GlobalVariable.OnClickShare(lay_aadhar_pay_list_dialog_ad,str_rrn_number_img_aadahr_pay_history_dialog,activity);
            }
        });
    }

    /**
     * Asks the server whether the stored printer MAC address is approved for this member, and
     * prints only if it is. Without a network, it shows the offline string and sends no request.
     */
    public void bluetooth_mac_check() {

        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // Shows an indeterminate loader over the activity. Both the response and error
            // listeners dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // The transparent background leaves only the custom loader content visible.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Plain GET. The memberid parameter is GlobalVariable.id and the printer parameter is
            // the stored MAC address, both appended to the query string as they are.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    progressDialog.dismiss();
                    try {

                        // Only the first object of the response array is read. An empty array ends
                        // quietly once the loader closes.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status_respo = jsonObject.getString("Status");
                            String msg_respo = jsonObject.getString("Message");

                            // Status is compared case-insensitively. Any status other than
                            // "Success" shows the server's Message in an error dialog. If the
                            // Status or Message key is missing, a JSONException is thrown and only
                            // logged.
                            if (status_respo.equalsIgnoreCase("Success")) {

                                print_receipt_aadhar_pay();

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
                    // Network and HTTP errors only close the loader. No message is shown.
                    progressDialog.dismiss();

                }
            });

            // Each check creates and starts a new RequestQueue.
            final RequestQueue queue = Volley.newRequestQueue(mctx);
            // Allows 60000 ms per attempt with Volley's default retry count. The backoff
            // multiplier of 1.0 keeps the timeout at 60 seconds on each retry.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
            queue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the receipt as one string and writes it to the fragment's Bluetooth socket on a new
     * thread, which keeps the blocking write off the UI thread. The thread reads the str_*_dialog
     * fields as they stand when it runs.
     */
    public void print_receipt_aadhar_pay() {

        final Thread t = new Thread() {
            public void run() {
                try {

                    // Uses the fragment's already-connected socket. This method never opens or
                    // closes a connection itself.
                    OutputStream os = history_aadharPay_fragment.mBluetoothSocket.getOutputStream();
                    String  BILL = "\n";
                    BILL = BILL+"         " +mctx.getResources().getString(R.string.app_name_3)   + "       \n";
                    BILL = BILL+"     (Aadhar Pay Receipt)    \n";
                    BILL = BILL+"-------------------------------\n";
                    BILL = BILL+"         Customer Copy       \n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Amount : " +str_amount_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Account Balance : " +str_account_balance_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Agent ID : " +GlobalVariable.id+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Agent Name : " +GlobalVariable.name+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Bank Name : " +str_bank_name_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Aadhar Number : " +str_aadhar_number_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"RRn No. : " +str_rrn_number_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Txn ID : " +str_client_transcation_id_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Date&Time : " +str_date_dialog+"/"+str_time_dialog+"\n";
                    BILL = BILL+"...............................\n";
                    BILL = BILL+"Transaction Via : " +str_transcation_via_dialog+"\n";
                    BILL = BILL+"...............................\n\n\n";

                    // getBytes encodes with the platform default charset. Any exception, including
                    // a missing socket or a closed stream, is caught and dropped without telling
                    // the user.
                    os.write(BILL.getBytes());



                } catch (Exception e) {

                }
            }
        };

        t.start();
    }
}
