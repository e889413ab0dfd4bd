/*
 * Shows a list of report rows, each with a PAN number, order id, date and a download button, and
 * turns a button tap into a download request. Binding a row copies twelve fields from every list
 * entry into parallel per-field arrays. A tap reads the tapped position from those arrays into the
 * shared str_ fields and asks for confirmation. Get_Pan_Url_NSDL_Method then builds a GET query
 * from those fields and sends it with Volley. A reply with a non-empty pan_path goes to the
 * fragment's download_nsdl_pan_method along with the stored PAN number. The click must fill the
 * str_ fields before the request method runs, because the method takes no parameters.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_LostNsdlPanCard_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class History_LostNsdlPanCard_Adapter extends RecyclerView.Adapter<History_LostNsdlPanCard_Adapter.ViewHolder> {

    /**
     * Backing rows; the same reference is handed to every ViewHolder and sizes the per-field
     * arrays on each bind.
     */
    private List<ContactModel> list;
    Context mctx;

    /**
     * Receives the PAN number and returned pan_path, and carries out the download itself.
     */
    History_LostNsdlPanCard_Fragment history_lostNsdlPanCard_fragment;

    /**
     * Values of the row whose button was last tapped. The click handler writes them,
     * Get_Pan_Url_NSDL_Method reads them into the query, and the PAN number is passed on to the
     * fragment. They stay empty until the first tap.
     */
    String str_lostnsdlpancard_pan_number_ad = "", str_lostnsdlpancard_order_id_ad = "", str_lostnsdlpancard_si_ad = "",
            str_lostnsdlpancard_random_ad = "", str_lostnsdlpancard_txn_id_ad = "", str_lostnsdlpancard_bank_txn_id_ad = "",
            str_lostnsdlpancard_txn_date_ad = "", str_lostnsdlpancard_ack_no_ad = "", str_lostnsdlpancard_unique_ref_no_ad = "",
            str_lostnsdlpancard_sex_ad = "", str_lostnsdlpancard_sid_ad = "", str_lostnsdlpancard_dob_ad = "";

    /**
     * Parallel arrays indexed by adapter position: slot i of each holds the matching getter value
     * of list.get(i).
     */
    String[] arr_lostnsdlpancard_pan_number_ad, arr_lostnsdlpancard_order_id_ad, arr_lostnsdlpancard_si_ad, arr_lostnsdlpancard_random_ad;
    String[] arr_lostnsdlpancard_txn_id_ad, arr_lostnsdlpancard_bank_txn_id_ad, arr_lostnsdlpancard_txn_date_ad,
            arr_lostnsdlpancard_ack_no_ad, arr_lostnsdlpancard_unique_ref_no_ad, arr_lostnsdlpancard_sex_ad;
    String[] arr_lostnsdlpancard_sid_ad, arr_lostnsdlpancard_dob_ad;



    /**
     * Only stores references; the fragment must be the screen that can perform the download, since
     * the response handler calls it directly.
     */
    public History_LostNsdlPanCard_Adapter(Context mctx, List<ContactModel> list, History_LostNsdlPanCard_Fragment
            history_lostNsdlPanCard_fragment) {
        this.mctx = mctx;
        this.list = list;
        this.history_lostNsdlPanCard_fragment = history_lostNsdlPanCard_fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_lostnsdlpancard_list_single_item, null);
        // Each holder gets the context it needs to build its confirmation dialog.
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            // An out-of-range position throws here and ends in the catch block below.
            final ContactModel contactModel = list.get(position);

            Animation animation_ad = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_lostnsdlpancard_report_list_ad.startAnimation(animation_ad);

            // A missing value arrives either as "" or as the text "null" (compared
            // case-insensitively), and both show "N.A". A getter returning a real null would throw
            // on equalsIgnoreCase and jump to the catch block.
            if (!contactModel.getLostnsdlpancard_report_pan_number().equalsIgnoreCase("")
                    && !contactModel.getLostnsdlpancard_report_pan_number().equalsIgnoreCase("null")) {
                holder.txt_pan_number_lostnsdlpancard_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_pan_number_lostnsdlpancard_ad.setText("PAN No : " + contactModel.getLostnsdlpancard_report_pan_number());
            } else {
                holder.txt_pan_number_lostnsdlpancard_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_pan_number_lostnsdlpancard_ad.setText("PAN No : N.A");
            }

            // Same empty or "null" rule as the PAN number, e.g. "null" gives "Order ID : N.A".
            if (!contactModel.getLostnsdlpancard_report_order_id().equalsIgnoreCase("")
                    && !contactModel.getLostnsdlpancard_report_order_id().equalsIgnoreCase("null")) {
                holder.txt_order_id_lostnsdlpancard_ad.setText("Order ID : " + contactModel.getLostnsdlpancard_report_order_id());
            } else {
                holder.txt_order_id_lostnsdlpancard_ad.setText("Order ID : N.A");
            }

            // Same rule again for the report date.
            if (!contactModel.getLostnsdlpancard_report_date().equalsIgnoreCase("")
                    && !contactModel.getLostnsdlpancard_report_date().equalsIgnoreCase("null")){
                holder.txt_date_lostnsdlpancard_ad.setText("Date : " + contactModel.getLostnsdlpancard_report_date());
            } else {
                holder.txt_date_lostnsdlpancard_ad.setText("Date : N.A");
            }



            // Snapshot of every row's fields, read back by position when a download button is tapped
            arr_lostnsdlpancard_pan_number_ad = new String[list.size()];
            arr_lostnsdlpancard_order_id_ad = new String[list.size()];
            arr_lostnsdlpancard_si_ad = new String[list.size()];
            arr_lostnsdlpancard_random_ad = new String[list.size()];
            arr_lostnsdlpancard_txn_id_ad = new String[list.size()];
            arr_lostnsdlpancard_bank_txn_id_ad = new String[list.size()];
            arr_lostnsdlpancard_txn_date_ad = new String[list.size()];
            arr_lostnsdlpancard_ack_no_ad = new String[list.size()];
            arr_lostnsdlpancard_unique_ref_no_ad = new String[list.size()];
            arr_lostnsdlpancard_sex_ad = new String[list.size()];
            arr_lostnsdlpancard_sid_ad = new String[list.size()];
            arr_lostnsdlpancard_dob_ad = new String[list.size()];

            // Every bind refills all slots, not just this row's. For a list of 3 entries, binding
            // any row rewrites indexes 0 to 2, so the arrays match the list as it stood at the
            // latest bind.
            for (int i = 0; i < list.size(); i++) {
                ContactModel contactModel1 = list.get(i);

                arr_lostnsdlpancard_pan_number_ad[i] = contactModel1.getLostnsdlpancard_report_pan_number();
                arr_lostnsdlpancard_order_id_ad[i] = contactModel1.getLostnsdlpancard_report_order_id();
                arr_lostnsdlpancard_si_ad[i] = contactModel1.getLostnsdlpancard_report_si();
                arr_lostnsdlpancard_random_ad[i] = contactModel1.getLostnsdlpancard_report_random();
                arr_lostnsdlpancard_txn_id_ad[i] = contactModel1.getLostnsdlpancard_report_txn_id();
                arr_lostnsdlpancard_bank_txn_id_ad[i] = contactModel1.getLostnsdlpancard_report_bank_txn_id();
                arr_lostnsdlpancard_txn_date_ad[i] = contactModel1.getLostnsdlpancard_report_txn_date();
                arr_lostnsdlpancard_ack_no_ad[i] = contactModel1.getLostnsdlpancard_report_ack_number();
                arr_lostnsdlpancard_unique_ref_no_ad[i] = contactModel1.getLostnsdlpancard_report_unique_ref_no();
                arr_lostnsdlpancard_sex_ad[i] = contactModel1.getLostnsdlpancard_report_sex();
                arr_lostnsdlpancard_sid_ad[i] = contactModel1.getLostnsdlpancard_report_sid();
                arr_lostnsdlpancard_dob_ad[i] = contactModel1.getLostnsdlpancard_report_dob();
            }


        } catch (Exception e) {
            // Any failure during binding, such as a null getter value, shows a short "AD_Error"
            // toast. Text views set before the failure keep their new text, and the rest keep
            // whatever they showed before.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount() {
        // Read from the list on each call, so the count follows the list's current size.
        return list.size();
    }


    /**
     * Inner (non-static) class, so its click listener can read the adapter's arrays and write its
     * str_ fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;

        TextView txt_pan_number_lostnsdlpancard_ad,txt_order_id_lostnsdlpancard_ad,txt_date_lostnsdlpancard_ad;

        Button btn_download_lostnsdlpancard_ad;

        LinearLayout lay_lostnsdlpancard_report_list_ad;

        List<ContactModel> testList;


        public ViewHolder(View itemView, Context ctx, List<ContactModel> list) {
            super(itemView);

            mctx = ctx;
            testList = list;

            lay_lostnsdlpancard_report_list_ad = (LinearLayout)itemView.findViewById(R.id.lay_lostnsdlpancard_report_list_ad);

            txt_pan_number_lostnsdlpancard_ad = (TextView)itemView.findViewById(R.id.txt_pan_number_lostnsdlpancard_ad);
            txt_order_id_lostnsdlpancard_ad = (TextView)itemView.findViewById(R.id.txt_order_id_lostnsdlpancard_ad);
            txt_date_lostnsdlpancard_ad = (TextView)itemView.findViewById(R.id.txt_date_lostnsdlpancard_ad);

            btn_download_lostnsdlpancard_ad = (Button)itemView.findViewById(R.id.btn_download_lostnsdlpancard_ad);

            // The listener is attached once when the holder is created, so it asks for the
            // position at click time rather than keeping a bound position.
            btn_download_lostnsdlpancard_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This position indexes the arrays filled during binding, so the values come
                    // from the row the holder currently shows.
                    int position = getAdapterPosition();

                    // Copied before the dialog opens, so Get_Pan_Url_NSDL_Method sees the tapped
                    // row even though it takes no arguments.
                    str_lostnsdlpancard_pan_number_ad = arr_lostnsdlpancard_pan_number_ad[position];
                    str_lostnsdlpancard_order_id_ad = arr_lostnsdlpancard_order_id_ad[position];
                    str_lostnsdlpancard_si_ad = arr_lostnsdlpancard_si_ad[position];
                    str_lostnsdlpancard_random_ad = arr_lostnsdlpancard_random_ad[position];
                    str_lostnsdlpancard_txn_id_ad = arr_lostnsdlpancard_txn_id_ad[position];
                    str_lostnsdlpancard_bank_txn_id_ad = arr_lostnsdlpancard_bank_txn_id_ad[position];
                    str_lostnsdlpancard_txn_date_ad = arr_lostnsdlpancard_txn_date_ad[position];
                    str_lostnsdlpancard_ack_no_ad = arr_lostnsdlpancard_ack_no_ad[position];
                    str_lostnsdlpancard_unique_ref_no_ad = arr_lostnsdlpancard_unique_ref_no_ad[position];
                    str_lostnsdlpancard_sex_ad = arr_lostnsdlpancard_sex_ad[position];
                    str_lostnsdlpancard_sid_ad = arr_lostnsdlpancard_sid_ad[position];
                    str_lostnsdlpancard_dob_ad = arr_lostnsdlpancard_dob_ad[position];


                    // Not cancelable, so the dialog closes only through Yes or No.
                    iOSDialogBuilder builder_download_lostnsdlpancard = new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed to download NSDL Pan Card ?")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // Yes starts the request, and the dialog is dismissed
                                    // afterwards. No only dismisses, leaving the copied str_
                                    // fields in place.
                                    Get_Pan_Url_NSDL_Method();

                                    dialog.dismiss();

                                }

                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    dialog.dismiss();


                                }
                            });

                    iOSDialog alert_download_lostnsdlpancard = builder_download_lostnsdlpancard.build();

                    alert_download_lostnsdlpancard.show();
                }
            });

        }
    }

    /**
     * Checks connectivity, shows a loader, builds the query from the str_ fields and queues a GET
     * request. The result is handled in the Volley callbacks, which dismiss the loader.
     */
    public void Get_Pan_Url_NSDL_Method(){

        // The casts to Activity here and in the response handler require the adapter to be built
        // with an Activity context; any other context throws ClassCastException.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // Indeterminate dialog whose content is swapped for a custom layout with a transparent
            // window. Glide plays the animated loader image in it. Every path below dismisses it:
            // response, error, or encoding failure.
            final ProgressDialog progressDialog = ProgressDialog.show(mctx, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mctx).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            try {

                // Only the transaction date goes through URLEncoder, e.g. a space becomes "+" and
                // a colon "%3A". The encoded text overwrites the field itself.
                str_lostnsdlpancard_txn_date_ad = URLEncoder.encode(str_lostnsdlpancard_txn_date_ad, "utf-8");

                // Every other value is concatenated as-is into the query string.
                String str_url_nsdl_lostnsdlpancard = "http://203.0.113.10/e_pan/nine.php?"+"TXNID=" +str_lostnsdlpancard_txn_id_ad +"&order_id="+
                        str_lostnsdlpancard_order_id_ad +"&BANKTXNID="+ str_lostnsdlpancard_bank_txn_id_ad +"&TXNDATE=" + str_lostnsdlpancard_txn_date_ad +
                        "&AckNo=" + str_lostnsdlpancard_ack_no_ad + "&order_id=" + str_lostnsdlpancard_order_id_ad +
                        "&unique_ref_no="+str_lostnsdlpancard_unique_ref_no_ad +"&si="+ str_lostnsdlpancard_si_ad +"&random4="+
                        str_lostnsdlpancard_random_ad +"&sex="+ str_lostnsdlpancard_sex_ad  +"&sid="+ str_lostnsdlpancard_sid_ad +
                        "&dob="+ str_lostnsdlpancard_dob_ad;


                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                        str_url_nsdl_lostnsdlpancard,
                        null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                progressDialog.dismiss();


                                try {
                                    // An empty object, or one without a pan_path key, does nothing
                                    // further; the loader is already gone.
                                    if (response.length() > 0) {

                                        if(response.has("pan_path")) {

                                            // A non-empty path means the file is ready, so the
                                            // fragment downloads it using the PAN number of the
                                            // tapped row.
                                            if (!response.getString("pan_path").equalsIgnoreCase("")) {

                                                history_lostNsdlPanCard_fragment.download_nsdl_pan_method(str_lostnsdlpancard_pan_number_ad,
                                                        response.getString("pan_path"));

                                            } else {

                                                // An empty path means the request is still being
                                                // processed, so the user sees a pending dialog in
                                                // English and Hindi asking them to wait 30 minutes.
                                                GlobalVariable.AwesomePendingDialog((Activity) mctx,
                                                        "Your request is under process. please wait 30 miniuts and " +
                                                                "after then download your NSDL Pan Card.\n\n" +
                                                                "आपका अनुरोध प्रक्रियाधीन है। कृपया 30 मिनट प्रतीक्षा करें और उसके बाद अपना एनएसडीएल पैन कार्ड डाउनलोड करें।");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed field is only logged; the user gets no message.
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // On a network or server error the loader closes with no message
                                // shown.
                                progressDialog.dismiss();

                            }
                        });

                // A new queue is created on each call.
                RequestQueue requestQueue = Volley.newRequestQueue(mctx);

                // Volley's DefaultRetryPolicy adds timeout × multiplier before each retry. The
                // first attempt waits 60000 ms, and the single retry waits 60000 + 60000 × 1.0 =
                // 120000 ms, so the error listener can take about three minutes to fire.
                int socketTimeout = 60000;
                RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjectRequest.setRetryPolicy(retryPolicy);

                requestQueue.add(jsonObjectRequest);


            } catch (UnsupportedEncodingException e) {
                // Java always supports "utf-8", so this branch is not expected to run. It still
                // dismisses the loader so it cannot stay on screen.
                e.printStackTrace();
                progressDialog.dismiss();
            }

        }else {
            // When offline, only a toast is shown: no loader appears and no request is made.
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        }

    }


}
