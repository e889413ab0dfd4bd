/*
 * Takes a 12-digit Aadhaar number, confirms, then sends it with the member id and tpass as a GET
 * query to the server. A True Status answer fills the details text with name, DOB, gender and
 * address and hands the returned Url to the system DownloadManager. Any other Status shows the
 * server's Message instead. The number field is cleared only after the download is queued.
 */
package com.selriren.selriren.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.santalu.maskedittext.MaskEditText;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * e-Aadhaar download: the Aadhaar number goes to the app's server (aadhar_verify.aspx), which
 * takes the fee from the wallet; its answer is shown and the PDF it names is downloaded.
 */
public class Aadhar_Download_Activity extends AppCompatActivity {
    MaskEditText edt_aadahr_number_aadharDownload;
    Button btn_download_aadharDownload;
    TextView txt_details_aadharDownload;
    String str_aadhaar_number_aadharDownload = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadhar_download);
        edt_aadahr_number_aadharDownload = (MaskEditText) findViewById(R.id.edt_aadahr_number_aadharDownload);
        btn_download_aadharDownload = (Button) findViewById(R.id.btn_download_aadharDownload);
        txt_details_aadharDownload = (TextView) findViewById(R.id.txt_details_aadharDownload);
        btn_download_aadharDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRawText returns the digits without the mask's separators; trimming makes
                // spaces not count.
                str_aadhaar_number_aadharDownload = edt_aadahr_number_aadharDownload.getRawText().trim();
                // Only a length under 12 is rejected, so a longer entry passes this check.
                if (str_aadhaar_number_aadharDownload.length() < 12) {
                    edt_aadahr_number_aadharDownload.setError("Enter 12-Digit Aadhar Number.");
                    edt_aadahr_number_aadharDownload.requestFocus();
                } else if (GlobalVariable.isNetworkAvailable(Aadhar_Download_Activity.this)) {
                    new iOSDialogBuilder(Aadhar_Download_Activity.this)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    Download_Aadhar_Method();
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
        });
    }

    public void Download_Aadhar_Method() {
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, null, true);
        // The progress dialog's content is replaced by a custom loader on a transparent window,
        // with its animation loaded through Glide.
        progressDialog.setContentView(R.layout.custom_loader);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        // tpass is Uri-encoded; the Aadhaar number already passed the length check and goes in as
        // entered.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.aadhar_download_api_URL + "memberid=" + GlobalVariable.id
                + "&tpass=" + Uri.encode(String.valueOf(GlobalVariable.tpass)) + "&aadhar_number=" + str_aadhaar_number_aadharDownload, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    // An empty array throws JSONException here, which is only logged after the
                    // loader has closed.
                    JSONObject jsonObject = response.getJSONObject(0);
                    if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                        txt_details_aadharDownload.setText(jsonObject.getString("Message") + "\n\nName : " + jsonObject.getString("Name") + "\nDOB : "
                                + jsonObject.getString("DOB") + "\nGender : " + jsonObject.getString("Gender") + "\nAddress : " + jsonObject.getString("Address"));
                        txt_details_aadharDownload.setVisibility(View.VISIBLE);
                        // DownloadManager fetches the file in the background, titled with the
                        // returned Name, and keeps a notification visible after it completes.
                        DownloadManager.Request download = new DownloadManager.Request(Uri.parse(jsonObject.getString("Url")));
                        download.setTitle(jsonObject.getString("Name"));
                        download.setDescription("Downloading File....");
                        download.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(download);
                        // The number is cleared only on success, so a failed attempt can be
                        // retried without retyping.
                        edt_aadahr_number_aadharDownload.setText("");
                    } else {
                        GlobalVariable.AwesomeErrorDialog(Aadhar_Download_Activity.this, jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A failed request may still have charged the fee, so the user is sent to the
                // wallet balance first.
                GlobalVariable.AwesomeErrorDialog(Aadhar_Download_Activity.this, "Request failed. Please check your wallet balance before trying again.");
            }
        });
        // One attempt with a 60-second timeout; Volley never sends the request again on its own.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
