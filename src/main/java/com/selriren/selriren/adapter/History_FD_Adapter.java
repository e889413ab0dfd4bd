/*
 * Binds a list of FD records, held as ContactModel objects, to RecyclerView rows showing id,
 * amount, interest, dates and a computed maturity amount, and lets the user close an FD whose
 * status is "True". onBindViewHolder fills each row and also rebuilds a position-to-FD-id array
 * from the whole list. The row's close button reads that array by adapter position into
 * str_fd_id_ad and asks for confirmation. close_fd_method then sends a Volley GET carrying the
 * member credentials from GlobalVariable and that id. On Error_Code "200" the server's Status text
 * is shown and either dialog button asks History_FD_Fragment to reload; the context passed in must
 * be an Activity, because close_fd_method casts it.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selriren.selriren.fragment.History_FD_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_FD_Adapter extends RecyclerView.Adapter<History_FD_Adapter.ViewHolder> {

    Context mctx;
    private List<ContactModel> list;

    /**
     * Scratch values for the row being bound: the parsed amount and the truncated interest. As
     * fields, each bind overwrites them, and each is reset to 0 when its value is missing, before
     * the maturity sum reads them.
     */
    int int_base_amount_fdReport_ad =0;
    int int_interest_amount_fdReport_ad =0;
    /**
     * FD id picked by the last tapped close button; close_fd_method sends it as the srid query
     * parameter, and the success branch resets it to "".
     */
    String str_fd_id_ad="";
    /**
     * Index i holds getFd_report_fd_id() of list element i; it is rebuilt on every bind and read
     * by the click handler with getAdapterPosition().
     */
    String[] arr_fd_id_ad;
    /**
     * Receives updateData() after a successful close, so the list is reloaded through the
     * fragment.
     */
    History_FD_Fragment history_fd_fragment;

    /**
     * The list is kept by reference and getItemCount and every bind read it live, so whoever
     * changes it must notify the adapter.
     */
    public History_FD_Adapter(Context mctx, List<ContactModel> list, History_FD_Fragment history_fd_fragment){

        this.mctx = mctx;
        this.list = list;
        this.history_fd_fragment = history_fd_fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.history_fd_list_single_item, null);
        ViewHolder viewHolder = new ViewHolder(view, mctx,list);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            ContactModel model = list.get(position);

            // The slide animation is loaded and started on every bind, so a row animates each time
            // it is rebound, not only the first time.
            Animation anim = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_fd_report_list_ad.startAnimation(anim);

            // Each text field follows the same rule: an empty value or the literal text "null" in
            // any case shows N.A instead.
            if(!model.getFd_report_fd_txn_id().equalsIgnoreCase("") && !model.getFd_report_fd_txn_id().equalsIgnoreCase("null")) {
                holder.txt_fd_id_fdReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_fd_id_fdReport_ad.setText("FD ID : " + model.getFd_report_fd_txn_id());
            }else{
                holder.txt_fd_id_fdReport_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_fd_id_fdReport_ad.setText("FD ID : N.A");
            }

            if (!model.getFd_report_fd_amount().equalsIgnoreCase("") && !model.getFd_report_fd_amount().equalsIgnoreCase("null")) {
                holder.txt_fd_amount_fdReport_ad.setText("Amount : \u20A8 "+model.getFd_report_fd_amount()+" /-");
                // parseInt accepts whole numbers only, so an amount like "1500.50" throws
                // NumberFormatException; the catch below then skips the remaining fields of this
                // row for this bind.
                int_base_amount_fdReport_ad=Integer.parseInt(model.getFd_report_fd_amount());
            }else{
                holder.txt_fd_amount_fdReport_ad.setText("Amount :  N.A");
                int_base_amount_fdReport_ad=0;
            }
            if (!model.getFd_report_fd_interest_amount().equalsIgnoreCase("") && !model.getFd_report_fd_interest_amount().equalsIgnoreCase("null")) {
                holder.txt_fd_interest_amount_fdReport_ad.setText("Interest : \u20A8 "+model.getFd_report_fd_interest_amount()+" /-");
                String str_interest_amount=model.getFd_report_fd_interest_amount();
                // The interest is parsed as a double and cast to int, which truncates toward zero:
                // "245.75" becomes 245.
                double dou_interest_amount = Double.parseDouble(str_interest_amount);
                int_interest_amount_fdReport_ad=(int) dou_interest_amount;
            }else{
                holder.txt_fd_interest_amount_fdReport_ad.setText("Interest : N.A");
                int_interest_amount_fdReport_ad=0;
            }
            if (!model.getFd_report_fd_date().equalsIgnoreCase("") && !model.getFd_report_fd_date().equalsIgnoreCase("null")) {
                holder.txt_fd_date_fdReport_ad.setText("FD Date : " + model.getFd_report_fd_date());
            }else{
                holder.txt_fd_date_fdReport_ad.setText("FD Date : N.A");
            }
            if (!model.getFd_report_fd_complete_date().equalsIgnoreCase("") && !model.getFd_report_fd_complete_date().equalsIgnoreCase("null")) {
                holder.txt_fd_maturity_date_fdReport_ad.setText("FD Maturity Date : "+model.getFd_report_fd_complete_date());
            }else{
                holder.txt_fd_maturity_date_fdReport_ad.setText("FD Maturity Date : N.A");
            }

            // Only status "True" (any case) shows the close button; every other value, including
            // empty, hides it with GONE so it takes no space.
            if(model.getFd_report_fd_status().equalsIgnoreCase("True")){
                holder.lay_close_fd_fdReport_ad.setVisibility(View.VISIBLE);
            }else{
                holder.lay_close_fd_fdReport_ad.setVisibility(View.GONE);
            }
            // Worked example: amount "10000" and interest "245.75" give 10000 + 245 = 10245; a
            // missing part counts as 0, so a missing amount shows only the interest.
            int int_maturity_amount = (int_base_amount_fdReport_ad + int_interest_amount_fdReport_ad);
            holder.txt_fd_maturity_amount_fdReport_ad.setTypeface(null, Typeface.BOLD);
            holder.txt_fd_maturity_amount_fdReport_ad.setText("Maturity Amount : \u20A8 "+int_maturity_amount+" /-");
            holder.txt_btn_title_fdReport_ad.setTypeface(null, Typeface.BOLD);

            // FD ids by adapter position, used when closing an FD
            arr_fd_id_ad = new String[list.size()];
            // The array is rebuilt from the full list, so its length matches list.size() as of the
            // latest bind; it uses getFd_report_fd_id(), not the txn id shown on screen.
            for(int i=0;i< list.size();i++){
                ContactModel model_fd_id = list.get(i);
                arr_fd_id_ad[i] = model_fd_id.getFd_report_fd_id();

            }

        }
        catch (Exception e) {
            // Any exception while binding, such as a parse error or a null getter result before
            // equalsIgnoreCase, ends here as a short toast; fields already set keep their values.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    /**
     * A non-static inner class, so the click listener can reach the adapter's arr_fd_id_ad,
     * str_fd_id_ad and close_fd_method.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_fd_id_fdReport_ad, txt_fd_amount_fdReport_ad, txt_fd_interest_amount_fdReport_ad;
        TextView txt_fd_date_fdReport_ad, txt_fd_maturity_date_fdReport_ad, txt_fd_maturity_amount_fdReport_ad;
        TextView txt_btn_title_fdReport_ad;
        LinearLayout lay_fd_report_list_ad,lay_close_fd_fdReport_ad;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, final List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_fd_report_list_ad = (LinearLayout) itemView.findViewById(R.id.lay_fd_report_list_ad);

            txt_fd_id_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_fd_id_fdReport_ad);
            txt_fd_amount_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_fd_amount_fdReport_ad);
            txt_fd_interest_amount_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_fd_interest_amount_fdReport_ad);
            txt_fd_date_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_fd_date_fdReport_ad);
            txt_fd_maturity_date_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_fd_maturity_date_fdReport_ad);
            txt_fd_maturity_amount_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_fd_maturity_amount_fdReport_ad);
            txt_btn_title_fdReport_ad = (TextView) itemView.findViewById(R.id.txt_btn_title_fdReport_ad);

            lay_close_fd_fdReport_ad = (LinearLayout) itemView.findViewById(R.id.lay_close_fd_fdReport_ad);
            // The listener is attached once per holder and looks the position up at tap time, so a
            // recycled holder acts on whichever row it currently shows.
            lay_close_fd_fdReport_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();

                    // The id is stored in the adapter field because close_fd_method takes no
                    // argument; it must be set before Yes is pressed.
                    str_fd_id_ad =arr_fd_id_ad[position];

                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed to close FD? If you have not completed the FD maturity date, then you do not eligible for any profit.\n\n क्या आप FD को बंद करना चाहते हैं? यदि आपने FD परिपक्वता तिथि पूरी नहीं की है, तो आप किसी भी लाभ के लिए पात्र नहीं हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // The request runs asynchronously, so this dialog is dismissed
                                    // at once while the loader from close_fd_method stays until a
                                    // response or error arrives.
                                    close_fd_method();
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
     * Runs the request only when GlobalVariable.isNetworkAvailable reports a connection, otherwise
     * it shows the offline toast; mctx is cast to Activity, so any other context throws
     * ClassCastException.
     */
    public void close_fd_method(){

        if(GlobalVariable.isNetworkAvailable((Activity)mctx)) {
            // An indeterminate loader whose content is replaced by custom_loader on a transparent
            // window; every response and error path below dismisses it.
            final ProgressDialog progressDialog_activity = ProgressDialog.show(mctx,
                    null, null, true);

            progressDialog_activity.setContentView(R.layout.custom_loader);
            progressDialog_activity.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_progresbar = (ImageView) progressDialog_activity.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mctx).load(R.drawable.asclate_mini).into(gif_img_progresbar);


            // GET query built from GlobalVariable's id, pass and tpass plus str_fd_id_ad as srid;
            // only pass goes through Uri.encode, so characters such as & or = in it stay inside
            // that parameter, while the rest are inserted as they are.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "fdcloseapi.aspx?memberid=" + GlobalVariable.id
                            + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass + "&srid=" + str_fd_id_ad, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {

                                // Only the first JSON object of the reply is read; an empty array
                                // shows the generic error toast.
                                if(response.length()> 0) {
                                    progressDialog_activity.dismiss();

                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String str_error_code = jsonObject.getString("Error_Code");
                                    // Error_Code is compared as text against "200"; any other code
                                    // shows the Status text through
                                    // GlobalVariable.AwesomeErrorDialog.
                                    if (str_error_code.equalsIgnoreCase("200")) {

                                        // Cleared on success only; after a failure the tapped id
                                        // stays until the next tap overwrites it.
                                        str_fd_id_ad="";
                                        new iOSDialogBuilder(mctx)
                                                .setTitle("Success")
                                                .setSubtitle(jsonObject.getString("Status"))
                                                .setBoldPositiveLabel(true)
                                                .setCancelable(false)
                                                .setPositiveListener("OK", new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        // Both buttons reload through the fragment, so the
                                                        // list is refreshed however this dialog is closed.
                                                        history_fd_fragment.updateData();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                                                    @Override
                                                    public void onClick(iOSDialog dialog) {
                                                        history_fd_fragment.updateData();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .build().show();


                                    } else {
                                        progressDialog_activity.dismiss();
                                        GlobalVariable.AwesomeErrorDialog((Activity) mctx, jsonObject.getString("Status"));

                                    }
                                }else{
                                    progressDialog_activity.dismiss();
                                    Toast.makeText(mctx.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // Also reached when Error_Code or Status is absent from the
                                // object; the loader is dismissed but the user sees no message.
                                progressDialog_activity.dismiss();
                                e.printStackTrace();

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // Network errors and timeouts, after the retries, only dismiss the loader,
                        // with no message to the user.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // hide the progress dialog
                            progressDialog_activity.dismiss();
                        }
                    });

            // A new RequestQueue is created for every close request.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Each attempt times out after 60000 ms, with Volley's default retry count and backoff
            // multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        }
        else
        {
            Toast.makeText(mctx.getApplicationContext(),mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
