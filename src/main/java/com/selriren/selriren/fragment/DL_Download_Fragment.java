/*
 * Collects a driving licence number and a date of birth, asks the user to confirm, then sends both
 * to the server and, on success, opens the next screen with the returned data. onAttach stores the
 * context that every later dialog, cast and request uses. The download button checks the inputs,
 * copies them into the string fields and shows a Yes/No dialog. Yes calls
 * Get_DL_Download_Data_Method, which reads those fields. setDate writes the picked date into the
 * TextView that the button reads, and the host activity must be a MainActivity for the screen
 * switch and header update.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DL_Download_Fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach. The Activity and MainActivity casts and all dialogs rely on it, so these
     * methods only work while the fragment is attached.
     */
    Context mContext;

    TextInputLayout til_driving_license_number_dlDownload;
    TextInputEditText edt_driving_license_number_dlDownload;
    TextView txt_dob_dldownload;
    Button btn_download_dlDownload;

    /**
     * These hold the inputs as they were when the button passed its checks. The request URL and
     * the bundle for the next screen read these fields rather than the views.
     */
    String str_driving_license_number_dlDownload="",
            str_dob_dlDownload="";

    DatePickerDialog picker_dob_dlDownload_dialog;

    public DL_Download_Fragment() {
        // Required empty public constructor
    }

    public static DL_Download_Fragment newInstance(String param1, String param2) {
        DL_Download_Fragment fragment = new DL_Download_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dl_download, container, false);

        til_driving_license_number_dlDownload=view.findViewById(R.id.til_driving_license_number_dlDownload);
        edt_driving_license_number_dlDownload=view.findViewById(R.id.edt_driving_license_number_dlDownload);
        txt_dob_dldownload=view.findViewById(R.id.txt_dob_dldownload);
        btn_download_dlDownload=view.findViewById(R.id.btn_download_dlDownload);

        btn_download_dlDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed and upper-cased, so " ab12 " becomes "AB12" in both the query and the
                // bundle.
                str_driving_license_number_dlDownload=edt_driving_license_number_dlDownload.getText().toString().trim().toUpperCase();
                str_dob_dlDownload=txt_dob_dldownload.getText().toString().trim();
                // The licence number is checked before the date, so only the first missing field
                // is reported.
                if(str_driving_license_number_dlDownload.equalsIgnoreCase("")){
                    til_driving_license_number_dlDownload.setError("Enter Driving License Number");
                    edt_driving_license_number_dlDownload.requestFocus();
                }else if(str_dob_dlDownload.equalsIgnoreCase("") || str_dob_dlDownload.equalsIgnoreCase("Date of Birth")){
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select Date of birth (DOB)");
                }
                else{
                    // Clears any error left on the licence field by an earlier failed attempt once
                    // both checks pass.
                    til_driving_license_number_dlDownload.setErrorEnabled(false);
                    // Connectivity is checked here and again inside Get_DL_Download_Data_Method,
                    // which covers the connection dropping while the confirmation dialog is open.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        iOSDialogBuilder iOSbuilder = new iOSDialogBuilder(mContext);
                        iOSbuilder.setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n"+"क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Starts the request, which shows its own loader, then
                                        // closes the confirmation dialog.
                                        Get_DL_Download_Data_Method();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                                .show();
                    }else{
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show(); }
                }
            }
        });

        txt_dob_dldownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on a date chosen earlier.
                Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                setDate(txt_dob_dldownload, year, month, day);
            }
        });

        return view;
    }

    /**
     * Sends the stored licence number and date of birth with the values from GlobalVariable, shows
     * a loader while waiting, and then either opens DL_Download_2_Fragment or shows an error
     * dialog.
     */
    public void Get_DL_Download_Data_Method(){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            /*this code for  show and initialize progressbar*/
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // to get loader gif
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The query string is built by concatenation, with each value passed through
            // Uri.encode so characters such as a space or "&" in the licence number cannot break
            // it. String.valueOf turns a null global into the text "null".
            JsonObjectRequest jsonObjectRequest_driving_license_download = new JsonObjectRequest(Request.Method.GET,
                    (ServerUtils.Base_url_Api) +"dldownload.aspx?Memberid="+ Uri.encode(String.valueOf(GlobalVariable.id)) +"&tpass="+ Uri.encode(String.valueOf(GlobalVariable.tpass)) +"&cpass="+ Uri.encode(String.valueOf(GlobalVariable.pass)) +"&dl_number="+Uri.encode(str_driving_license_number_dlDownload)+"&dob="+Uri.encode(str_dob_dlDownload),
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responses) {
                    /*this code for dismiss of progressbar*/
                    progressDialog.dismiss();
                    try {
                        // optJSONObject gives null when "data" is missing or not an object.
                        // getString throws when "error_code" or "message" is missing, and that
                        // case goes to the catch block below.
                        JSONObject data = responses.optJSONObject("data");
                        String str_error_code_respo=responses.getString("error_code");
                        String str_msg_respo=responses.getString("message");

                        // Only "SPC-200", in any letter case, counts as success. Any other code
                        // shows the server's own message.
                        if(str_error_code_respo.equalsIgnoreCase("SPC-200")){
                            // An empty data object {} is treated as a failure, just like a missing
                            // one.
                            if(data!=null && data.length()>0){
                                Bundle bundle=new Bundle();
                                bundle.putString("DL_NUMBER",str_driving_license_number_dlDownload);
                                // The data object is passed on as its JSON text, together with the
                                // licence number sent in the request.
                                bundle.putString("DL_DOWNLOAD_DETAILS",String.valueOf(data));

                                Fragment fragment = new DL_Download_2_Fragment();
                                ((MainActivity)mContext).switch_fragment_with_bundle_main(fragment, "Driving License Download", bundle);
                            }
                            else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, mContext.getString(R.string.error));
                            }
                        }
                        else {
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_msg_respo);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, mContext.getString(R.string.error));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    /*this code for dismiss of progressbar*/
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, mContext.getString(R.string.error));
                }
            });

            // Each call creates a new request queue on the stored context.
            RequestQueue request_driving_license_download = Volley.newRequestQueue(mContext);
            // A 60 000 ms timeout with 0 retries means a slow request fails once instead of being
            // sent again, and with no retries the backoff multiplier has no effect.
            jsonObjectRequest_driving_license_download.setRetryPolicy(new DefaultRetryPolicy(60000, 0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request_driving_license_download.add(jsonObjectRequest_driving_license_download);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The header is only set when the role is "Retailer", ignoring letter case. u_role must
        // already be set, because the call is made on it.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity)mContext).headText_3.setText("Driving License Download");
        }
    }

    /**
     * The year, month and day parameters only set where the picker starts. The callback's own
     * parameters shadow them.
     */
    private void setDate(TextView txt_dob, int year, int month, int day) {
        //date picker dialog
        picker_dob_dlDownload_dialog = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from 0, so 1 is added. For 5 March 1990 the picker
                        // gives monthOfYear 2, which becomes mon 3 and then "03".
                        int mon=monthOfYear+1;
                        String month;String date;
                        month = ""+mon;
                        date = ""+dayOfMonth;
                        if(mon<10) {
                            month="0"+mon;
                        }
                        // Days below 10 get a leading zero, so the text always has two digits for
                        // the day and two for the month.
                        if(dayOfMonth<10) {
                            date="0"+dayOfMonth;
                        }

                        // Produces dd-MM-yyyy, for example "05-03-1990", which the button then
                        // reads and sends as dob.
                        txt_dob.setText(date+"-"+month+"-"+year);
                    }
                }, year, month, day);
        picker_dob_dlDownload_dialog.show();
    }
}
