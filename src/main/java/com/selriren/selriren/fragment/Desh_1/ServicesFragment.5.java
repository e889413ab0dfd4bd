package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesFragment extends Fragment implements View.OnClickListener, RechargeFragment.DetailsSelected, Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected, LandlineFragment.TextSelected {
    AlertDialog alertDialog_create_upi_id;
    Context mContext;
    TextView txt_news_design_1_service, txt_news_design_2_service, txt_news_design_3_service, txt_news_design_4_service;
    AlertDialog alertDialog_offer_dialog;
    String status = "";

    public void get_news() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "News.aspx?", null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {

                                if (response.length() > 0) {
                                    JSONObject resObj = response.getJSONObject(0);
                                    String status = resObj.getString("Status");

                                    if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_1_service.setText(GlobalVariable.news);
                                                txt_news_design_1_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_1_service.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_2_service.setText(GlobalVariable.news);
                                                txt_news_design_2_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_2_service.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_3_service.setText(GlobalVariable.news);
                                                txt_news_design_3_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_3_service.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            if (!resObj.getString("News").equalsIgnoreCase("")) {
                                                GlobalVariable.news = resObj.getString("News");

                                                txt_news_design_4_service.setText(GlobalVariable.news);
                                                txt_news_design_4_service.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_news_design_4_service.setVisibility(View.GONE);
                                            }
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

                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    public void Offer_dialog() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, "https://app.design-host.example/designapi.aspx?ClientIDs=" + GlobalVariable.client_id + "&type=offer", null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            try {
                                if (response.length() > 0) {
                                    JSONObject resObj = response.getJSONObject(0);

                                    status = resObj.getString("status");

                                    if (resObj.getString("isactive").equalsIgnoreCase("true")) {
                                        if (status.equalsIgnoreCase("True")) {
                                            View offer_dialog = LayoutInflater.from(mContext).inflate(R.layout.offer_popup, null);
                                            TextView txt_title_offer = offer_dialog.findViewById(R.id.txt_title_offer);
                                            TextView txt__offer_content = offer_dialog.findViewById(R.id.txt__offer_content);
                                            ImageView img_close = offer_dialog.findViewById(R.id.img_close);
                                            ImageView img_offer = offer_dialog.findViewById(R.id.img_offer);
                                            ImageView img_bottom_view_offer = offer_dialog.findViewById(R.id.img_bottom_view_offer);
                                            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                            alert.setView(offer_dialog);
                                            alert.setCancelable(false);
                                            alertDialog_offer_dialog = alert.create();
                                            alertDialog_offer_dialog.show();

                                            Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_offer);

                                            img_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    alertDialog_offer_dialog.dismiss();
                                                }
                                            });

                                            if (!resObj.getString("title_text").equalsIgnoreCase("")) {
                                                txt_title_offer.setText(resObj.getString("title_text"));
                                            }
                                            if (!resObj.getString("contant").equalsIgnoreCase("")) {
                                                txt__offer_content.setText(resObj.getString("contant"));
                                            }
                                            if (!resObj.getString("image").equalsIgnoreCase("")) {
                                                String img_url = resObj.getString("image");
                                                String str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(img_url);
                                                if (str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("png") ||
                                                        str_fileExtension.equalsIgnoreCase("JPG") || str_fileExtension.equalsIgnoreCase("jpg")) {
                                                    Picasso.get().load(img_url).into(img_offer, new Callback() {
                                                        @Override
                                                        public void onSuccess() {

                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            img_offer.setImageResource(R.drawable.logo);
                                                        }
                                                    });
                                                } else if (str_fileExtension.equalsIgnoreCase("GIF") || str_fileExtension.equalsIgnoreCase("gif")) {
                                                    Glide.with((Activity) mContext)
                                                            .load(img_url)
                                                            .into(img_offer);
                                                }
                                            }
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

                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    AlertDialog alertDialog_view_van_account_details;

    public void get_virtual_account_detail(String str_api_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vanaccountopenapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&pass=" + GlobalVariable.pass + "&type=" + str_api_type,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressDialog.dismiss();
                            try {
                                if (response.length() > 0) {
                                    JSONObject resObj = response.getJSONObject(0);
                                    String status = resObj.getString("Status");
                                    String msg = resObj.getString("Message");
                                    if (status.equalsIgnoreCase("True")) {
                                        String Bank_Ifsc = resObj.getString("Bank_Ifsc");
                                        String Bank_Accountno = resObj.getString("Bank_Accountno");

                                        dialog_view_van_account_details(Bank_Accountno, Bank_Ifsc);
                                        GlobalVariable.get_virtual_account_status((Activity) mContext, "First");
                                        GlobalVariable.get_upi_id_status((Activity) mContext, "First", "");
                                    } else {
                                        // A failed first lookup is retried once as the second type
                                        if (str_api_type.equalsIgnoreCase("First")) {
                                            get_virtual_account_detail("Second");
                                        } else if (str_api_type.equalsIgnoreCase("Second")) {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                    progressDialog.dismiss();
                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    AlertDialog alertDialog_upi_id_details;

    public void dialog_view_van_account_details(String str_van_account_number, String str_van_account_ifsc) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_van_account_details_layout, null);
        TextView txt_account_number_van_account_details_dialog = confirmDialog.findViewById(R.id.txt_account_number_van_account_details_dialog);
        TextView txt_ifsc_van_account_details_dialog = confirmDialog.findViewById(R.id.txt_ifsc_van_account_details_dialog);
        Button btn_ok_van_account_details_dialog = confirmDialog.findViewById(R.id.btn_ok_van_account_details_dialog);
        ImageView img_bottom_view_van_account_details_dialog = confirmDialog.findViewById(R.id.img_bottom_view_van_account_details_dialog);

        txt_account_number_van_account_details_dialog.setText(str_van_account_number);
        txt_ifsc_van_account_details_dialog.setText(str_van_account_ifsc);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_view_van_account_details = alert.create();
        alertDialog_view_van_account_details.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_van_account_details_dialog);
        btn_ok_van_account_details_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_view_van_account_details.dismiss();
            }
        });
    }


    public void get_upi_id_method(String str_type_get_upi_id, String str_upi_id) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vpaidcreateapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&pass=" + GlobalVariable.pass + "&type=" + str_type_get_upi_id + "&vpaid=" + str_upi_id,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            progressDialog.dismiss();
                            if (response.length() > 0) {
                                try {
                                    JSONObject resObj = response.getJSONObject(0);
                                    String error_code = resObj.getString("Error_Code");
                                    String msg = resObj.getString("Message");

                                    if (error_code.equalsIgnoreCase("200")) {
                                        if (str_type_get_upi_id.equalsIgnoreCase("First")) {
                                            String upi_id = resObj.getString("Bank_Name");
                                            dialog_view_upi_id(upi_id);
                                        } else if (str_type_get_upi_id.equalsIgnoreCase("Second")) {
                                            GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                            GlobalVariable.get_virtual_account_status((Activity) mContext, "First");
                                            GlobalVariable.get_upi_id_status((Activity) mContext, "First", "");

                                            if (alertDialog_create_upi_id != null) {
                                                alertDialog_create_upi_id.dismiss();
                                            }
                                        }
                                    } else {
                                        if (msg.equalsIgnoreCase("No VPA ID")) {
                                            // No UPI ID yet: create one from the phone number
                                            String Bank_Ifsc = resObj.getString("Bank_Ifsc");
                                            String Bank_Accountno = resObj.getString("Bank_Accountno");
                                            get_upi_id_method("Second", GlobalVariable.phone);
                                        } else {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        }

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            // Instantiate the RequestQueue.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
        } else {

            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            //Inform user to connect to the internet
        }
    }

    public void dialog_view_upi_id(String str_upi_id) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_view_upi_id_layout, null);
        TextView txt_upi_id_details_dialog = confirmDialog.findViewById(R.id.txt_upi_id_details_dialog);
        Button btn_ok_upi_id_details_dialog = confirmDialog.findViewById(R.id.btn_ok_upi_id_details_dialog);
        ImageView img_bottom_view_upi_id_details_dialog = confirmDialog.findViewById(R.id.img_bottom_view_upi_id_details_dialog);

        txt_upi_id_details_dialog.setText(str_upi_id);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_upi_id_details = alert.create();
        alertDialog_upi_id_details.show();
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_upi_id_details_dialog);
        btn_ok_upi_id_details_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_upi_id_details.dismiss();
            }
        });
    }
}
