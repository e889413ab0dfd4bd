/*
 * Lists khata rows in a RecyclerView and, when a row is tapped, runs a two-step server flow for
 * that row's khata number. The adapter keeps four location codes, fixed at construction, and each
 * bind rebuilds an array of khata numbers that the tap handler indexes by adapter position.
 * Get_Captcha sends a GET with the khata number and codes; a response carrying both imageurl and
 * jsid opens a captcha dialog. Submitting a non-empty captcha and confirming builds a record URL
 * from the stored khata number, codes, captcha and jsid, and hands it in a Bundle to a web-view
 * fragment through MainActivity.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.UPBhulekh_WebView_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UPBhulek_KhataNumber_List_Adapter extends RecyclerView.Adapter<UPBhulek_KhataNumber_List_Adapter.ViewHolder> {

    /**
     * Used for inflation, Volley, Glide and dialogs, and cast to both Activity and MainActivity,
     * so it has to be a MainActivity instance or the casts throw ClassCastException.
     */
    Context mctx;

    private List<ContactModel> list;

    /**
     * Each code is set once by the constructor and sent as a query parameter in both the captcha
     * request and the record URL.
     */
    String str_janpad_code = "";
    String str_tehsil_code = "";
    String str_village_code = "";
    String str_pargana_code = "";
    /**
     * Khata numbers in list order, so index i matches adapter position i; it is replaced on every
     * bind.
     */
    String[] arr_khata_number_upBheulekh_ad;
    /**
     * Khata number of the last tapped row; it is written before Get_Captcha and read again when
     * the record URL is built, so a later tap replaces it.
     */
    String str_khata_number_upBheulekh_ad = "";
    /**
     * Captcha text captured on submit and read by the confirmation handler when it builds the
     * record URL.
     */
    String str_captcha_upBhulekh_dia_ad = "";
    /**
     * Holds only the latest captcha dialog; cancel and confirm dismiss whichever dialog this field
     * refers to at that moment.
     */
    AlertDialog alertDialog_captcha_ad;

    public UPBhulek_KhataNumber_List_Adapter(Context mctx, List<ContactModel> list, String str_Janpad_Code_send, String str_tehsil_code_send, String str_village_code_send, String str_pargana_code_send) {
        this.mctx = mctx;
        this.list = list;
        this.str_janpad_code = str_Janpad_Code_send;
        this.str_tehsil_code = str_tehsil_code_send;
        this.str_village_code = str_village_code_send;
        this.str_pargana_code = str_pargana_code_send;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mctx).inflate(R.layout.single_item_khata_number_up_bhulekh, null);
        ViewHolder holder = new ViewHolder(v, mctx, list);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            ContactModel modal = list.get(position);

            // The animation is loaded and started on every bind, so a recycled holder replays it
            // each time it is bound again.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_khata_list_upKhata_ad.startAnimation(animation);

            // The text is set only when the name is non-empty; otherwise it is cleared so a
            // recycled holder bound to an empty-name row does not keep the previous row's text.
            if (!modal.getUpBhulekh_KhataList_name().equalsIgnoreCase("")) {
                // Example: name "A", father name "B" and khata number "0012" show as "A | B |
                // 0012".
                holder.txt_khata_details_upKhataList_ad.setText(modal.getUpBhulekh_KhataList_name() + " | " + modal.getUpBhulekh_KhataList_father_name() + " | " + modal.getUpBhulekh_KhataList_khata_number());
            } else {
                holder.txt_khata_details_upKhataList_ad.setText("");
            }

            // Built from the whole list, not just this position, so after any bind it reflects the
            // list's contents at that moment.
            arr_khata_number_upBheulekh_ad = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                ContactModel modal1 = list.get(i);
                arr_khata_number_upBheulekh_ad[i] = modal1.getUpBhulekh_KhataList_khata_number();
            }

        } catch (Exception e) {
            // Any exception, including a null getter result reaching equalsIgnoreCase, ends in a
            // short toast, and the row keeps whatever text the holder already had.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size is read on each call.
        return list.size();
    }

    /**
     * Inner (non-static) class so its click listener can write the adapter's khata field and call
     * Get_Captcha.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;

        CutCornerView lay_khata_list_upKhata_ad;
        TextView txt_khata_details_upKhataList_ad;

        List<ContactModel> testList;

        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_khata_list_upKhata_ad = (CutCornerView) itemView.findViewById(R.id.lay_khata_list_upKhata_ad);

            txt_khata_details_upKhataList_ad = (TextView) itemView.findViewById(R.id.txt_khata_details_upKhataList_ad);
            // The bold typeface is set once when the holder is created, not on each bind.
            txt_khata_details_upKhataList_ad.setTypeface(null, Typeface.BOLD);

            lay_khata_list_upKhata_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at tap time and indexes the array from the latest bind.
                    int pos = getAdapterPosition();
                    str_khata_number_upBheulekh_ad = arr_khata_number_upBheulekh_ad[pos];
                    Get_Captcha(str_khata_number_upBheulekh_ad);
                }
            });
        }
    }

    /**
     * Only shows a toast when offline; otherwise shows a loader dialog that both the success and
     * error listeners dismiss. Each value has its spaces turned into %20 and no other characters
     * changed.
     */
    public void Get_Captcha(String khata_number) {

        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // The indeterminate dialog's content is replaced by the custom layout, and the
            // transparent window background leaves only that layout visible.
            final ProgressDialog ringProgressDialog = ProgressDialog.show(mctx, null, null, true);
            ringProgressDialog.setContentView(R.layout.custom_loader);
            ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) ringProgressDialog.findViewById(R.id.gif_img_custom_loader);

            // Glide loads the drawable resource into the loader's ImageView.
            Glide.with(mctx).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Example: khata number "12 A" and district code "D1" give
            // "...bhulackcaptchaapi.aspx?khata_number=12%20A&districtcode=D1&..." with the other
            // codes after it.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "bhulackcaptchaapi.aspx?khata_number=" + khata_number.replaceAll(" ", "%20") +
                            "&districtcode=" + str_janpad_code.replaceAll(" ", "%20") +
                            "&tehsilcode=" + str_tehsil_code.replaceAll(" ", "%20") +
                            "&villagecode=" + str_village_code.replaceAll(" ", "%20") +
                            "&paraganacode=" + str_pargana_code.replaceAll(" ", "%20"), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ringProgressDialog.dismiss();

                            try {
                                // The dialog opens only when the object is non-empty, has
                                // imageurl, and both imageurl and jsid are non-empty; getString
                                // throws JSONException if jsid is absent, which the catch below
                                // handles, so nothing is shown.
                                if (response.length() > 0) {
                                    if (response.has("imageurl")) {
                                        String str_captcha_url_respo = response.getString("imageurl");
                                        String str_jsid_respo = response.getString("jsid");

                                        if (!str_captcha_url_respo.equalsIgnoreCase("") && !str_jsid_respo.equalsIgnoreCase("")) {
                                            dialog_captcha_up_bhulekh(str_captcha_url_respo, str_jsid_respo);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the loader is dismissed and no message is
                    // shown.
                    ringProgressDialog.dismiss();
                }
            });
            // A new RequestQueue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);

            // Each attempt may take up to 60000 ms, with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows the captcha image and input, then confirms and opens the record view; jsid is final
     * because the nested listeners capture it for the record URL.
     */
    public void dialog_captcha_up_bhulekh(String captcha_url, final String jsid) {

        View dialog = LayoutInflater.from(mctx).inflate(R.layout.dialog_captcha_up_bhulekh, null);

        final ProgressBar progressBar_captcha_upBhulekh_dia = dialog.findViewById(R.id.progressBar_captcha_upBhulekh_dia);
        final ImageView img_captcha_upBhulekh_dia = dialog.findViewById(R.id.img_captcha_upBhulekh_dia);
        final TextInputLayout til_captcha_upBhulekh_dia = dialog.findViewById(R.id.til_captcha_upBhulekh_dia);
        final TextInputEditText edt_captcha_upBhulekh_dia = dialog.findViewById(R.id.edt_captcha_upBhulekh_dia);
        final Button btn_submit_upBhulekh_dia = dialog.findViewById(R.id.btn_submit_upBhulekh_dia);
        final Button btn_cancel_upBhulekh_dia = dialog.findViewById(R.id.btn_cancel_upBhulekh_dia);

        AlertDialog.Builder builder = new AlertDialog.Builder(mctx);
        builder.setView(dialog);
        // Not cancelable, so the dialog closes only through the cancel button or a confirmed
        // submit.
        builder.setCancelable(false);
        alertDialog_captcha_ad = builder.create();
        alertDialog_captcha_ad.show();

        Picasso.get().load("http://" + captcha_url)
                .into(img_captcha_upBhulekh_dia, new Callback() {

                    @Override
                    public void onSuccess() {
                        progressBar_captcha_upBhulekh_dia.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar_captcha_upBhulekh_dia.setVisibility(View.GONE);
                        img_captcha_upBhulekh_dia.setImageResource(R.drawable.logo);
                    }
                });

        btn_cancel_upBhulekh_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_captcha_ad.dismiss();
            }
        });

        btn_submit_upBhulekh_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stored in the adapter field so the confirmation listener can read it later.
                str_captcha_upBhulekh_dia_ad = edt_captcha_upBhulekh_dia.getText().toString();

                // Only an empty string is rejected; text of spaces passes and later has them
                // turned into %20.
                if (str_captcha_upBhulekh_dia_ad.equalsIgnoreCase("")) {
                    til_captcha_upBhulekh_dia.setError("Please Enter Captcha");
                    edt_captcha_upBhulekh_dia.requestFocus();
                } else {
                    til_captcha_upBhulekh_dia.setErrorEnabled(false);

                    // Network is checked again at submit time, apart from the check made when the
                    // captcha was fetched.
                    if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

                        new iOSDialogBuilder(mctx)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        Bundle bundle = new Bundle();
                                        // The URL is not requested here; it goes to the fragment
                                        // in the bundle under this key, using the khata number
                                        // stored by the last tap.
                                        bundle.putString("UP_BHULEKH_RECORT_URL", ServerUtils.Base_url_Api + "lulackrecordapi.aspx?khata_number=" + str_khata_number_upBheulekh_ad.replaceAll(" ", "%20") +
                                                "&districtcode=" + str_janpad_code.replaceAll(" ", "%20") +
                                                "&tehsilcode=" + str_tehsil_code.replaceAll(" ", "%20") +
                                                "&villagecode=" + str_village_code.replaceAll(" ", "%20") +
                                                "&paraganacode=" + str_pargana_code.replaceAll(" ", "%20") +
                                                "&captchcode=" + str_captcha_upBhulekh_dia_ad.replaceAll(" ", "%20") +
                                                "&jsid=" + jsid.replaceAll(" ", "%20"));

                                        UPBhulekh_WebView_Fragment upBhulekh_webView_fragment = new UPBhulekh_WebView_Fragment();
                                        ((MainActivity) mctx).switch_fragment_with_bundle_main(upBhulekh_webView_fragment, "UP Bhulekh", bundle);

                                        // Both the captcha dialog and the confirmation are
                                        // dismissed after the fragment switch.
                                        alertDialog_captcha_ad.dismiss();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Declining closes only the confirmation, so the captcha
                                        // dialog stays open for another try.
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
