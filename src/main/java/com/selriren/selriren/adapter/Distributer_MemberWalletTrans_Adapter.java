/*
 * Shows a list of distributor members' wallet rows (current wallet, member id, name, credit,
 * debit), and each row's details text opens a dialog that fetches that member's wallet history
 * with Volley into a nested History_Wallet_Adapter list. onBindViewHolder rebuilds two parallel
 * arrays of member ids and wallet values from the whole list. A row click copies the entries at
 * its adapter position into two string fields, which Member_Wallet_trans_deatils_Dialog and
 * Get_Member_WalletHistory then read. The dialog views, nested list and nested adapter live in
 * fields, so Get_Member_WalletHistory and updateData need the dialog built first, and each new
 * dialog replaces them.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Distributer_MemberWalletTrans_Adapter extends RecyclerView.Adapter<Distributer_MemberWalletTrans_Adapter.ViewHolder>
{
    /**
     * Id and wallet value of the row last clicked, set by the click handler before the dialog
     * opens; Get_Member_WalletHistory rewrites the id in place with spaces turned into %20.
     */
    String str_arr_member_id_dist_member_wallet_trans_ad="";
    String str_arr_current_wallet_dist_member_wallet_trans_ad="";
    /**
     * Parallel arrays indexed by adapter position, holding the id and wallet of every list item;
     * they stay null until the first bind.
     */
    String[] arr_member_id_dist_member_wallet_trans_ad,arr_current_wallet_dist_member_wallet_trans_ad;
    private List<ContactModel> list;
    Context mctx;
    Activity activity;
    Fragment fragment;
    TextView txt_balance_mwt_dialog_ad;
    RecyclerView recyclerView_mwt_dialog_ad;
    private List<ContactModel> listItems_mwt_dialog_ad;
    private History_Wallet_Adapter walletHistoryAdapter;
    ProgressBar progress_bar_mwt_ad;
    /**
     * Sent as the type query parameter; the dialog sets it to "all" each time it opens.
     */
    String str_type_mwt_dialog_ad="";

    RelativeLayout lay_error_view_mwt_dialog_ad;

    /**
     * The most recently shown details dialog, which the close icon dismisses.
     */
    AlertDialog alertDialog_member_wallet_trans;
    ImageView img_close_dialog_ad;

    DatePickerDialog picker_mwt_dialog_ad;


    /**
     * Keeps the same list reference, so later changes to it appear once the adapter is notified.
     */
    public Distributer_MemberWalletTrans_Adapter(Context mctx, List<ContactModel> list, Activity activity, Fragment fragment)
    {
        this.mctx =mctx;
        this.list = list;
        this.activity =activity;
        this.fragment=fragment;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with a null parent means the row root's layout_ attributes are not applied
        // against the RecyclerView.
        View view=LayoutInflater.from(mctx).inflate(R.layout.distributer_member_wallet_trans_list_single_item,null);
        ViewHolder viewHolder=new ViewHolder(view,mctx,list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try
        {
            ContactModel contactModel=list.get(position);

            // The slide animation restarts on every bind, so rows animate again when scrolled back
            // into view.
            Animation animation= AnimationUtils.loadAnimation(mctx,R.anim.anim_down_slow);
            holder.lay_distributer_member_wallet_trans_ad.startAnimation(animation);


            // Each field shows R.string.null_ when its value is the empty string; a null value
            // throws, which lands in the catch below and leaves the remaining views with whatever
            // a recycled holder last showed.
            if(!contactModel.getMember_wallet_trans_current_wallet_dist().equalsIgnoreCase(""))
            {
                // A wallet of "1500" shows as " ₨ 1500/-", while the dialog shows the same value
                // with the ₹ sign.
                holder.txt_current_wallet_dist_member_wallet_trans_ad.setText(" ₨ "+contactModel.getMember_wallet_trans_current_wallet_dist()+"/-");
            }
            else
            {
                holder.txt_current_wallet_dist_member_wallet_trans_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if(!contactModel.getMember_wallet_trans_member_id_dist().equalsIgnoreCase(""))
            {
                holder.txt_member_id_dist_member_wallet_trans_ad.setText(" "+contactModel.getMember_wallet_trans_member_id_dist());
            }
            else
            {
                holder.txt_member_id_dist_member_wallet_trans_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if(!contactModel.getMember_wallet_trans_member_name_dist().equalsIgnoreCase(""))
            {
                holder.txt_member_name_dist_member_wallet_trans_ad.setText(" "+contactModel.getMember_wallet_trans_member_name_dist());
            }
            else
            {
                holder.txt_member_name_dist_member_wallet_trans_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            // Colour is set in both branches so a recycled view always shows credit in green and
            // debit in red.
            if(!contactModel.getMember_wallet_trans_credit_dist().equalsIgnoreCase(""))
            {
                holder.txt_credit_dist_member_wallet_trans_ad.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                holder.txt_credit_dist_member_wallet_trans_ad.setText(" + "+contactModel.getMember_wallet_trans_credit_dist());
            }
            else
            {
                holder.txt_credit_dist_member_wallet_trans_ad.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                holder.txt_credit_dist_member_wallet_trans_ad.setText(mctx.getResources().getString(R.string.null_));
            }
            if(!contactModel.getMember_wallet_trans_debit_dist().equalsIgnoreCase(""))
            {
                holder.txt_debit_dist_member_wallet_trans_ad.setTextColor(mctx.getResources().getColor(R.color.red_1));
                holder.txt_debit_dist_member_wallet_trans_ad.setText(" - "+contactModel.getMember_wallet_trans_debit_dist());
            }
            else
            {
                holder.txt_debit_dist_member_wallet_trans_ad.setTextColor(mctx.getResources().getColor(R.color.red_1));
                holder.txt_debit_dist_member_wallet_trans_ad.setText(mctx.getResources().getString(R.string.null_));
            }

            // Rebuilt from the full list on every bind, so the arrays reflect the list as of the
            // latest bind, not only the bound row.
            arr_member_id_dist_member_wallet_trans_ad=new String[list.size()];
            arr_current_wallet_dist_member_wallet_trans_ad=new String[list.size()];

            for(int i = 0; i< list.size(); i++)
            {
                ContactModel contactModel_s=list.get(i);

                arr_member_id_dist_member_wallet_trans_ad[i]=contactModel_s.getMember_wallet_trans_member_id_dist();
                arr_current_wallet_dist_member_wallet_trans_ad[i]=contactModel_s.getMember_wallet_trans_current_wallet_dist();
            }


        }
        catch (Exception e)
        {
            // Any failure while binding is reported only by a short toast.
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount()
    {
        return  list.size();
    }

    /**
     * Non-static inner class so the click listener can write the adapter's selection fields and
     * open its dialog.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout lay_distributer_member_wallet_trans_ad;
        TextView txt_current_wallet_dist_member_wallet_trans_ad,txt_member_id_dist_member_wallet_trans_ad,txt_member_name_dist_member_wallet_trans_ad,
                txt_credit_dist_member_wallet_trans_ad,
                txt_debit_dist_member_wallet_trans_ad
                ;
       TextView txt_more_wallet_details_ad;
        Context mctx;
        List<ContactModel> testList;
        public ViewHolder(View itemView, Context ctx, List<ContactModel> testList)
        {
            super(itemView);
            this.mctx=ctx;
            this.testList=testList;
            lay_distributer_member_wallet_trans_ad=itemView.findViewById(R.id.lay_distributer_member_wallet_trans_ad);
            txt_current_wallet_dist_member_wallet_trans_ad=itemView.findViewById(R.id.txt_current_wallet_dist_member_wallet_trans_ad);
            txt_member_id_dist_member_wallet_trans_ad=itemView.findViewById(R.id.txt_member_id_dist_member_wallet_trans_ad);
            txt_member_name_dist_member_wallet_trans_ad=itemView.findViewById(R.id.txt_member_name_dist_member_wallet_trans_ad);
            txt_credit_dist_member_wallet_trans_ad=itemView.findViewById(R.id.txt_credit_dist_member_wallet_trans_ad);
            txt_debit_dist_member_wallet_trans_ad=itemView.findViewById(R.id.txt_debit_dist_member_wallet_trans_ad);
            txt_more_wallet_details_ad=itemView.findViewById(R.id.txt_more_wallet_details_ad);



            // Set once per holder at creation, so the position has to be looked up at click time,
            // not captured at bind time.
            txt_more_wallet_details_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)  {
                    int position = getAdapterPosition();


                    // The dialog method and the request take no arguments, so the selection must
                    // be copied into fields before the call.
                    str_arr_member_id_dist_member_wallet_trans_ad=arr_member_id_dist_member_wallet_trans_ad[position];
                    str_arr_current_wallet_dist_member_wallet_trans_ad=arr_current_wallet_dist_member_wallet_trans_ad[position];
                    Member_Wallet_trans_deatils_Dialog();

                }
            });

        }

    }
    /**
     * Inflates the dialog, wires a fresh empty history list and adapter, starts the fetch when
     * online, then shows the dialog in either case.
     */
    private void Member_Wallet_trans_deatils_Dialog() {
        final View confirmDialog=LayoutInflater.from(mctx).inflate(R.layout.dialog_member_wallet_trans_,null);
        img_close_dialog_ad=confirmDialog.findViewById(R.id.img_close_dialog_ad);

        txt_balance_mwt_dialog_ad=confirmDialog.findViewById(R.id.balance_mwt_dialog_ad);
        progress_bar_mwt_ad=confirmDialog.findViewById(R.id.progress_bar_mwt_ad);

        recyclerView_mwt_dialog_ad=confirmDialog.findViewById(R.id.recyclerView_mwt_dialog_ad);
        lay_error_view_mwt_dialog_ad=confirmDialog.findViewById(R.id.lay_error_view_mwt_dialog_ad);
        recyclerView_mwt_dialog_ad.setHasFixedSize(true);
        // The nested list uses the activity, while inflation and the dialog builder use mctx.
        recyclerView_mwt_dialog_ad.setLayoutManager(new LinearLayoutManager(activity));
        listItems_mwt_dialog_ad=new ArrayList<>();
        walletHistoryAdapter=new History_Wallet_Adapter(mctx,listItems_mwt_dialog_ad);
        recyclerView_mwt_dialog_ad.setAdapter(walletHistoryAdapter);



            str_type_mwt_dialog_ad="all";
            // When offline only a toast is shown; the dialog still opens with an empty list.
            if (GlobalVariable.isNetworkAvailable(activity))
            {
                Get_Member_WalletHistory();
            }
            else
            {
                Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
            }

            AlertDialog.Builder alert= new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);
        // Not cancelable, so back presses and outside touches do not dismiss it and the close icon
        // is the way out.
        alert.setCancelable(false);

        alertDialog_member_wallet_trans =alert.create();
        alertDialog_member_wallet_trans.show();

        img_close_dialog_ad.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v)
             {
                 alertDialog_member_wallet_trans.dismiss();
             }
        });

        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

    }
    /**
     * Shows the progress bar, hides the error view, sends a GET for the selected member's history
     * and appends parsed rows to listItems_mwt_dialog_ad. It never clears that list, which is why
     * updateData clears it first.
     */
    public void Get_Member_WalletHistory()
    {
        progress_bar_mwt_ad.setVisibility(View.VISIBLE);
        lay_error_view_mwt_dialog_ad.setVisibility(View.GONE);
        // Only spaces are escaped here, e.g. "AB 12" becomes "AB%2012"; cpass goes through
        // Uri.encode, and tpass is appended as it stands.
        str_arr_member_id_dist_member_wallet_trans_ad=str_arr_member_id_dist_member_wallet_trans_ad.replaceAll(" ", "%20");
        str_type_mwt_dialog_ad=str_type_mwt_dialog_ad.replaceAll(" ", "%20");

        // The URL takes the form Base_url_Api +
        // wallethistory.aspx?memberid=…&type=all&tpass=…&cpass=…, and the response must be a JSON
        // array.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api+"wallethistory.aspx?memberid="+str_arr_member_id_dist_member_wallet_trans_ad+
                "&type="+str_type_mwt_dialog_ad+"&tpass="+ GlobalVariable.tpass+"&cpass="+Uri.encode(GlobalVariable.pass), null, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response)
            {
                // Exceptions outside the per-item parsing are swallowed by the outer catch, which
                // leaves the progress bar as it was.
                try {
                    // An empty array hides the list and shows the error layout in place of rows.
                    if (response.length() != 0) {


                        recyclerView_mwt_dialog_ad.setVisibility(View.VISIBLE);
                        lay_error_view_mwt_dialog_ad.setVisibility(View.GONE);
                        // The balance comes from the clicked row's wallet value, not from the
                        // response, and falls back to "₹ 0" when empty.
                        if(!str_arr_current_wallet_dist_member_wallet_trans_ad.equalsIgnoreCase(""))
                        {
                            txt_balance_mwt_dialog_ad.setText("₹ "+str_arr_current_wallet_dist_member_wallet_trans_ad);
                        }
                        else
                        {
                            txt_balance_mwt_dialog_ad.setText("₹ 0");
                        }



                        for (int i = 0; i < response.length(); i++)
                        {
                            // Each item is parsed in its own try, so an object missing a key is
                            // skipped while the rest are kept; the progress bar is hidden early
                            // but the loop carries on.
                            try {

                                JSONObject jsonObject = response.getJSONObject(i);
                                ContactModel contactModel = new ContactModel();

                                // Every listed key must be present as read here, including
                                // "Transection_Id", or the item is skipped.
                                contactModel.setCredit(jsonObject.getString("credit"));
                                contactModel.setDebit(jsonObject.getString("debit"));
                                contactModel.setTotal(jsonObject.getString("total"));
                                contactModel.setNarration(jsonObject.getString("narration"));
                                contactModel.setDate(jsonObject.getString("date"));
                                contactModel.setTime(jsonObject.getString("time"));
                                contactModel.setTxn_id(jsonObject.getString("Transection_Id"));

                                listItems_mwt_dialog_ad.add(contactModel);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progress_bar_mwt_ad.setVisibility(View.GONE);
                            }

                        }
                        // A single notify after the loop refreshes the nested list with all
                        // appended rows at once.
                        walletHistoryAdapter.notifyDataSetChanged();
                        progress_bar_mwt_ad.setVisibility(View.GONE);
                    }
                    else
                    {
                        recyclerView_mwt_dialog_ad.setVisibility(View.GONE);
                        progress_bar_mwt_ad.setVisibility(View.GONE);
                        lay_error_view_mwt_dialog_ad.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception es)
                {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the progress bar is hidden; the list and error
                // view keep their state.
                progress_bar_mwt_ad.setVisibility(View.GONE);

            }
        });
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);

        // 60000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        jsonArrayRequest .setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Opens a date picker preset to the given year, zero-based month and day, and writes the
     * chosen date into textView as day/month/year.
     */
    private void setDate( final TextView textView, int year, int month, int day) {

        // Kept in a field, so the picker most recently opened is the one held.
        picker_mwt_dialog_ad = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months count from zero, so January arrives as 0 and is shown
                        // as 1.
                        textView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, year, month, day);
        picker_mwt_dialog_ad.show();
    }
    /**
     * Reloads the open dialog's history. It needs Member_Wallet_trans_deatils_Dialog to have run
     * first, and it reuses the last selected member id and type.
     */
    public void updateData()
    {
        if (GlobalVariable.isNetworkAvailable(activity))
        {
            // Clearing and notifying before the fetch stops old rows from staying on screen and
            // from being duplicated by the appending response handler.
            listItems_mwt_dialog_ad.clear();
            walletHistoryAdapter.notifyDataSetChanged();
            Get_Member_WalletHistory();

        }
        else
        {
            Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }
}
