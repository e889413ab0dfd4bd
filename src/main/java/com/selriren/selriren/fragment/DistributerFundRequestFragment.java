/*
 * Runs a distributor's fund request form: two bank lists are fetched from the server into
 * searchable spinners, the payment mode comes from a fixed list, and the user types a transaction
 * number, amount, date and remark and may attach a gallery or camera photo kept as a base64
 * string. Spinner listeners and the submit handler write the chosen values into the str_ fields,
 * and getParams reads those same fields when the POST is built. Submit validates the fields in a
 * fixed order, asks for confirmation, then calls Fund_request, which on a "True" status clears the
 * fields and the form. onAttach must run before onCreateView, because every view setup step and
 * request uses mContext.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the date field and both buttons; onClick tells them apart by view
 * id.
 */
public class DistributerFundRequestFragment extends Fragment implements View.OnClickListener {

   private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and cast to Activity by every dialog and network check, so the host context
     * must be an Activity or those casts throw.
     */
    Context mContext ;
    DatePickerDialog picker;
    SearchableSpinner sp_from_bank_name_fund_request,sp_to_bank_name_fund_request,sp_payment_mode_fund_request;
    TextInputLayout til_transcation_number_fund_request,til_amount_fund_request,til_date_fund_request,til_remark_fund_request;
    TextInputEditText edt_transcation_number_fund_request,edt_amount_fund_request,edt_date_fund_request,edt_remark_fund_request;
    CircleImageView  img_attachment_fund_request;
    Button btn_browser_attachment_fund_request,btn_submit_fund_request;
    ImageView img_bottom_view_fund_request;
    /**
     * Stay null until the matching bank list response arrives; once filled, index 0 holds a
     * "Select ..." placeholder and the bank names follow from index 1.
     */
    String[] arr_from_bank_name,arr_to_bank_name;
    /**
     * Index 0 is the placeholder text that the submit validation rejects, so only positions 1 and
     * up count as a choice.
     */
    String[] arr_payment_mode = {"Select Payment Mode","CASH","CHEQUE","IMPS","NEFT","RTGS","UPI","ONLINE"};
    /**
     * Empty string means not chosen or not entered yet; these are the exact values getParams
     * sends, and a successful submit resets them all to empty.
     */
    String str_from_bank_name = "",str_to_bank_name = "",str_payment_mode = "",str_transcation_number = "",
            str_amount = "",str_date = "",str_remark ="";

    /**
     * Holds the last picked or captured image; encodedImageData stays empty when nothing is
     * attached and is then sent as an empty Photo value.
     */
    Bitmap bitmap ;
    String encodedImageData = "";
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context so that onCreateView, the Volley queues and the dialogs can use it
        // after attachment.
        this.mContext = context ;
    }

    public DistributerFundRequestFragment() {
    }

    /**
     * Packs the two strings into the arguments bundle under ARG_PARAM1 and ARG_PARAM2 before
     * returning the new fragment.
     */
    public static DistributerFundRequestFragment newInstance(String param1, String param2) {
        DistributerFundRequestFragment fragment = new DistributerFundRequestFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_distributer_fund_request, container, false);

        // Installs a VM policy built with no checks enabled, replacing any policy already set for
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        sp_from_bank_name_fund_request = view.findViewById(R.id.sp_from_bank_name_fund_request);
        sp_to_bank_name_fund_request = view.findViewById(R.id.sp_to_bank_name_fund_request);
        sp_payment_mode_fund_request = view.findViewById(R.id.sp_payment_mode_fund_request);

        til_transcation_number_fund_request = view.findViewById(R.id.til_transcation_number_fund_request);
        til_amount_fund_request = view.findViewById(R.id.til_amount_fund_request);
        til_date_fund_request = view.findViewById(R.id.til_date_fund_request);
        til_remark_fund_request = view.findViewById(R.id.til_remark_fund_request);

        edt_transcation_number_fund_request  = view.findViewById(R.id.edt_transcation_number_fund_request);
        edt_amount_fund_request = view.findViewById(R.id.edt_amount_fund_request);
        edt_date_fund_request = view.findViewById(R.id.edt_date_fund_request);
        edt_remark_fund_request = view.findViewById(R.id.edt_remark_fund_request);

        img_attachment_fund_request = view.findViewById(R.id.img_attachment_fund_request);

        btn_browser_attachment_fund_request = view.findViewById(R.id.btn_browser_attachment_fund_request);
        btn_submit_fund_request = view.findViewById(R.id.btn_submit_fund_request);
        img_bottom_view_fund_request = view.findViewById(R.id.img_bottom_view_fund_request);

        // Glide loads the decorative drawable into the bottom image asynchronously.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_fund_request);

        // Both requests are asynchronous, so the two bank spinners stay empty until their
        // responses arrive, while the payment mode adapter below is ready at once.
        Get_From_bank_list();
        Get_To_bank_list();

        sp_payment_mode_fund_request.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_payment_mode));
        sp_payment_mode_fund_request.setTitle("Select Payment Mode");

        // bank from spinner
        sp_from_bank_name_fund_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 yields the placeholder "Select From Bank", which validation treats
                // the same as no choice.
                str_from_bank_name = arr_from_bank_name[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // bank to  spinner
        sp_to_bank_name_fund_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 yields "Select To Bank", rejected at submit just like an empty value.
                str_to_bank_name = arr_to_bank_name[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // payment_mode  spinner
        sp_payment_mode_fund_request.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the fixed array, so position 0 stores "Select Payment Mode", which
                // validation rejects.
                str_payment_mode = arr_payment_mode[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The date field opens a picker on click rather than taking typed input.
        edt_date_fund_request.setOnClickListener(this);
        btn_browser_attachment_fund_request.setOnClickListener(this);
        btn_submit_fund_request.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Routes each click by the id of the view that was clicked; ids not listed here are
        // ignored.
        switch (v.getId())
        {
            case R.id.btn_submit_fund_request :
                // Text fields are read and trimmed only at submit time, so a value of only spaces
                // counts as empty.
                str_transcation_number = edt_transcation_number_fund_request.getText().toString().trim() ;
                str_amount = edt_amount_fund_request.getText().toString().trim();
                str_date = edt_date_fund_request.getText().toString().trim();
                str_remark = edt_remark_fund_request.getText().toString().trim();

                // Checks run in a fixed order and only the first failure is reported; for example,
                // with no from bank chosen, a warning dialog appears and no later field is
                // checked. The remark is never required.
                if(str_from_bank_name.equalsIgnoreCase("") || str_from_bank_name.equalsIgnoreCase("Select From Bank"))
                {
                    GlobalVariable.AwesomeWarningDialog((Activity)mContext,"Please Select From Bank");
                }
                else if(str_to_bank_name.equalsIgnoreCase("") || str_to_bank_name.equalsIgnoreCase("Select To Bank"))
                {
                    GlobalVariable.AwesomeWarningDialog((Activity)mContext,"Please Select To Bank");
                }
                else if(str_payment_mode.equalsIgnoreCase("") || str_payment_mode.equalsIgnoreCase("Select Payment Mode"))
                {
                    GlobalVariable.AwesomeWarningDialog((Activity)mContext,"Please Select Payment Mode");
                }
                else if(str_transcation_number.equalsIgnoreCase(""))
                {
                    // Shows the error on this field only and turns off errors on the others, so at
                    // most one field error is visible at a time.
                    til_transcation_number_fund_request.setError("Please Enter Transcation Number");
                    til_amount_fund_request.setErrorEnabled(false);
                    til_date_fund_request.setErrorEnabled(false);
                    til_remark_fund_request.setErrorEnabled(false);
                    edt_transcation_number_fund_request.requestFocus();
                }
                else if(str_amount.equalsIgnoreCase(""))
                {
                    til_amount_fund_request.setError("Please Enter Fund Amount");
                    til_transcation_number_fund_request.setErrorEnabled(false);
                    til_date_fund_request.setErrorEnabled(false);
                    til_remark_fund_request.setErrorEnabled(false);
                    edt_amount_fund_request.requestFocus();
                }
                else if(str_date.equalsIgnoreCase(""))
                {
                    til_date_fund_request.setError("Please Select Date");
                    til_transcation_number_fund_request.setErrorEnabled(false);
                    til_amount_fund_request.setErrorEnabled(false);
                    til_remark_fund_request.setErrorEnabled(false);
                    edt_date_fund_request.requestFocus();
                }
                else
                {
                    // Every check passed, so all inline errors are cleared before the confirmation
                    // step.
                    til_transcation_number_fund_request.setErrorEnabled(false);
                    til_amount_fund_request.setErrorEnabled(false);
                    til_date_fund_request.setErrorEnabled(false);
                    til_remark_fund_request.setErrorEnabled(false);

                    //code for api integration
                    if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The request starts before the dialog is closed; "No"
                                        // only closes the dialog and the form keeps its values.
                                        Fund_request();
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
                    else
                    {
                        // Offline: nothing is sent and the entered values stay in the form.
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_browser_attachment_fund_request:
                // Lets the user choose between the gallery and the camera; the result arrives in
                // onActivityResult.
                showGetPictureDialog();
                break;

            case R.id.edt_date_fund_request:
                // Passes the date field so the picker writes its formatted result straight into
                // it.
                Get_Date(edt_date_fund_request);
                break;

        }

    }

    /**
     * GETs the Type=1 bank list and builds a spinner array one longer than the response, with the
     * placeholder first; for example, 3 banks give 4 entries and Bank_name values at indices 1 to
     * 3. An empty response leaves the spinner and array untouched, and request errors are ignored
     * silently.
     */
    public void Get_From_bank_list() {
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "BankListAddFund.aspx?Type=1", null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        if (response.length() > 0) {
                            arr_from_bank_name = new String[response.length()+1];
                            arr_from_bank_name[0] = "Select From Bank";
                            if (response.length() != 0) {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject jsonobject = response.getJSONObject(i);
                                    // getString throws JSONException when an object has no
                                    // Bank_name, which ends the loop and skips the adapter update.
                                    arr_from_bank_name[i+1] = (jsonobject.getString("Bank_name"));
                                }
                                sp_from_bank_name_fund_request.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_from_bank_name));
                                sp_from_bank_name_fund_request.setTitle("Select From Bank");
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

            // Builds a new request queue for each call; the policy gives a 60000 ms timeout, one
            // retry and a backoff multiplier of 1.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            requestQueue.add(jsonArrayRequest);
        } else {
            // Offline: the list is never requested, so this spinner stays empty and
            // arr_from_bank_name stays null.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as Get_From_bank_list, but for the Type=2 list, filling arr_to_bank_name and the
     * to bank spinner.
     */
    public void Get_To_bank_list() {
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)) {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "BankListAddFund.aspx?Type=2", null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        if (response.length() > 0) {
                            arr_to_bank_name = new String[response.length()+1];
                            arr_to_bank_name[0] = "Select To Bank";
                            if (response.length() != 0) {
                                for (int i = 0; i < response.length(); i++) {
                                    JSONObject jsonobject = response.getJSONObject(i);
                                    // Entries shift by one so that index 0 stays the "Select To
                                    // Bank" placeholder.
                                    arr_to_bank_name[i+1] = (jsonobject.getString("Bank_name"));
                                }
                                sp_to_bank_name_fund_request.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_to_bank_name));
                                sp_to_bank_name_fund_request.setTitle("Select To Bank");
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

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the stored field values as a form POST and then reacts to the server's Status and
     * Message in the first element of the returned JSON array.
     */
    public void Fund_request()
    {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // Modal loader with a custom layout on a transparent background; both the success and
            // error listeners dismiss it before doing anything else.
            final ProgressDialog spinner = ProgressDialog.show(mContext, null, null, true);
            spinner.setContentView(R.layout.custom_loader);
            spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = spinner.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // getParams reads the fields when the request is sent, and the request form-encodes
            // them itself, so the plain values are what go out.

            StringRequest postRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api  + "FundRequest.aspx?" , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    spinner.dismiss();
                    try {
                        // An empty body closes the loader without showing anything; a body that is
                        // not a JSON array or lacks Status or Message throws JSONException, which
                        // is only logged.
                        if (response.length() > 0) {
                            JSONArray jsonarray = new JSONArray(response);
                            JSONObject jsonobject = jsonarray.getJSONObject(0);
                            String str_status = jsonobject.getString("Status");
                            String msg = jsonobject.getString("Message");

                            // Status is compared ignoring case, so "true" or "TRUE" also count as
                            // success; any other value shows the server's Message as an error.
                            if (str_status.equalsIgnoreCase("True")) {
                                // Connectivity is checked again here; if it fails at this point,
                                // neither the success dialog nor the form reset happens, even
                                // though the server accepted the request.
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    GlobalVariable.AwesomeSuccessDialog((Activity)mContext,msg);

                                    // Clears the shared state first so a second submit cannot
                                    // resend the old values or the old attachment.
                                    str_from_bank_name = "";
                                    str_to_bank_name = "";
                                    str_payment_mode = "";
                                    str_transcation_number = "";
                                    str_amount = "";
                                    str_date = "";
                                    str_remark ="";
                                    encodedImageData = "";

                                    edt_transcation_number_fund_request.setText("");
                                    edt_amount_fund_request.setText("");
                                    edt_date_fund_request.setText("");
                                    edt_remark_fund_request.setText("");

                                    // Resetting to position 0 may fire the spinner listeners,
                                    // which then store the placeholder text, and validation
                                    // rejects that just like an empty value.
                                    sp_from_bank_name_fund_request.setSelection(0);
                                    sp_to_bank_name_fund_request.setSelection(0);
                                    sp_payment_mode_fund_request.setSelection(0);
                                    
                                    // Puts back the default document icon; the bitmap field still
                                    // refers to the previous image, but only encodedImageData is
                                    // sent.
                                    img_attachment_fund_request.setImageResource(R.drawable.ic_document);

                                }
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity)mContext,msg);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    spinner.dismiss();
                    // Any Volley failure, including a timeout after the retry, shows a fixed
                    // message and leaves the form filled in so the user can try again.
                    GlobalVariable.AwesomeErrorDialog((Activity)mContext,"Fund request could not be sent. Please try again.");
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Keys must match what FundRequest.aspx expects; member comes from
                    // GlobalVariable.id, and Photo is the base64 image or an empty string when
                    // nothing is attached.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("frombank",str_from_bank_name);
                    params.put("tobank",str_to_bank_name);
                    params.put("paymentmode",str_payment_mode);
                    params.put("ddnumber",str_transcation_number);
                    params.put("date",str_date);
                    params.put("amt",str_amount);
                    params.put("remark",str_remark);
                    params.put("member",GlobalVariable.id);
                    params.put("Photo",encodedImageData);
                    return params;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
            requestQueue.add(postRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a date picker set to today and writes the chosen date into the given field as
     * dd/MM/yyyy; the picker is kept in a field, but each call creates a new one.
     */
    public void Get_Date(EditText editText_date) {

        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);

        // date picker dialog
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // set day of month , month and year value in the edit text
                String formattedMonth = ""+(monthOfYear+1);
                // DatePicker months start at zero, so one is added; for example, day 5 with
                // monthOfYear 2 gives "05" and "03", written as 05/03/ followed by the year.
                String formatteddate =""+dayOfMonth;
                if((monthOfYear+1)<10){
                    formattedMonth = "0"+(monthOfYear+1);
                }
                if(dayOfMonth<10){
                    formatteddate = "0"+dayOfMonth;
                }
                editText_date.setText(formatteddate + "/"+formattedMonth
                        + "/" + year);

            }
        }, year, month, day);
        picker.show();

    }

    private void showGetPictureDialog() {
        // The list index passed to the click handler matches the position in pictureDialogItems,
        // so 0 is the gallery and 1 is the camera.
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallary() {
        // Request code 1 tells onActivityResult to read the image from the returned content Uri.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    private void takePhotoFromCamera() {
        // Request code 2 tells onActivityResult to read the captured file from
        // GlobalVariable.currentPhotoPath; the fragment is passed so the result comes back to this
        // fragment.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity)mContext,DistributerFundRequestFragment.this,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch checks only that data is non-null, then loads the full-size bitmap,
        // shows it and stores its base64 form for the Photo parameter.
        if (requestCode == 1) {
            if (data != null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                    img_attachment_fund_request.setImageBitmap(bitmap);
                    encodedImageData = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                } catch (IOException e) {
                    // After an IOException the earlier attachment, if any, stays in
                    // encodedImageData.
                    e.printStackTrace();
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == 2) {
            // The camera branch runs for any result except RESULT_CANCELED and decodes the file at
            // GlobalVariable.currentPhotoPath.
            if(resultCode != Activity.RESULT_CANCELED){
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);

                    //code for rotating image
                    Matrix matrix = new Matrix();
                    // Always rotates by 90 degrees, whatever the photo's orientation, so the width
                    // and height swap; for example, 4000x3000 becomes 3000x4000.
                    matrix.postRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),bitmap.getHeight(), matrix, true);
                    img_attachment_fund_request.setImageBitmap(bitmap);
                    encodedImageData = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                    // The file is deleted only after it has been decoded and encoded, since the
                    // later steps depend on reading it first.
                    GlobalVariable.delete_image(mContext,GlobalVariable.currentPhotoPath);
                }catch (Exception e){
                    // Catches every exception, including a null bitmap from decodeFile failing in
                    // getWidth; encodedImageData keeps its earlier value because it is assigned
                    // last.
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
