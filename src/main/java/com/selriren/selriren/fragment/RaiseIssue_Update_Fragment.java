/*
 * Shows an already raised issue ticket, lets the user edit and resubmit it, and downloads its
 * attachments. onCreateView copies the ticket's values from static GlobalVariable fields into
 * string fields and fills the inputs from them. It also loads both attachment images with Picasso
 * and enables editing only when the transaction type equals "2". The update button re-reads the
 * inputs and validates date and description. After a confirmation dialog,
 * raise_issue_update_method posts the string fields, with "Update" as type and the ticket number,
 * through Volley. Picking a picture from the gallery or camera replaces the attachment with a
 * Base64 JPEG. Download taps enqueue a DownloadManager request, and a receiver registered in
 * onCreateView and unregistered in onDestroy reports completion.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references and the string values shared between onCreateView, the click handler,
 * the activity-result callback and the request's getParams, so all of them must run on the same
 * fragment instance.
 */
public class RaiseIssue_Update_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Input fields for the ticket; their focusability is switched on or off in onCreateView
     * depending on the transaction type.
     */
    TextInputEditText edt_service_type_raise_issue_update, edt_amount_raise_issue_update, edt_date_raise_issue_update, edt_rrn_txn_number_raise_issue_update,
            edt_bank_name_raise_issue_update, edt_number_of_token_raise_issue_update, edt_old_mapping_user_raise_issue_update, edt_new_mapping_user_raise_issue_update,
            edt_description_raise_issue_update, edt_remark_raise_issue_update;

    LinearLayout lay_user_attachment_raiseissue_update, lay_admin_attachment_raiseissue_update;

    CircleImageView img_doc_raise_issue_update,img_admin_attachment_raise_issue_update;
    ImageView img_download_doc_raise_issue_update,img_download_admin_attachment_raise_issue_update;
    Button btn_browser_img_doc_raise_issue_update, btn_update_raise_issue_update;

    /**
     * Each string starts empty, is overwritten from GlobalVariable in onCreateView, and the
     * editable ones are refreshed from the inputs when update is tapped; getParams reads these
     * fields, not the views. str_end_img_doc_raise_issue_update may hold either the attachment URL
     * or a Base64 JPEG string.
     */
    String str_amount_raise_issue_update = "", str_date_raise_issue_update = "", str_rrn_txn_number_raise_issue_update = "", str_bank_name_raise_issue_update = "", str_number_of_token_raise_issue_update = "",
            str_old_mapping_user_raise_issue_update = "", str_new_mapping_user_raise_issue_update = "", str_description_raise_issue_update = "", str_end_img_doc_raise_issue_update = "",
            str_insert_type_update = "", str_service_type_update = "", str_admin_img_update = "", str_ticket_number_update = "", str_transcation_type_update = "", str_remark_raise_issue_update = "";


    /**
     * Set in onAttach; it is cast to Activity for the network check and the result dialogs, so the
     * host context must be an Activity or those casts throw.
     */
    Context mContext;
    DatePickerDialog picker;
    TextInputLayout til_date_raise_issue_update, til_description_raise_issue_update;

    /**
     * Last picture chosen from the gallery or camera; its Base64 form is what gets sent.
     */
    Bitmap bitmap_update;
    DownloadManager downloadManager;
    /**
     * Id of the most recent DownloadManager enqueue; only a completion broadcast carrying this id
     * shows the toast, so an earlier download finishing after a newer one was started is ignored.
     */
    private long downloadID;

    public RaiseIssue_Update_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with both strings placed in its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static RaiseIssue_Update_Fragment newInstance(String param1, String param2) {
        RaiseIssue_Update_Fragment fragment = new RaiseIssue_Update_Fragment();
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

    /**
     * Stores the context before onCreateView runs, because that method uses it to register the
     * download receiver.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raise_issue_update, container, false);

        // A fresh VmPolicy builder with nothing enabled replaces the process-wide VM policy with
        // one that performs no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        til_date_raise_issue_update = (TextInputLayout) view.findViewById(R.id.til_date_raise_issue_update);
        til_description_raise_issue_update = (TextInputLayout) view.findViewById(R.id.til_description_raise_issue_update);

        edt_service_type_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_service_type_raise_issue_update);
        edt_amount_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_amount_raise_issue_update);
        edt_date_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_date_raise_issue_update);
        edt_rrn_txn_number_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_rrn_txn_number_raise_issue_update);
        edt_bank_name_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_bank_name_raise_issue_update);
        edt_number_of_token_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_number_of_token_raise_issue_update);
        edt_old_mapping_user_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_old_mapping_user_raise_issue_update);
        edt_new_mapping_user_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_new_mapping_user_raise_issue_update);
        edt_description_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_description_raise_issue_update);
        edt_remark_raise_issue_update = (TextInputEditText) view.findViewById(R.id.edt_remark_raise_issue_update);

        lay_user_attachment_raiseissue_update = (LinearLayout) view.findViewById(R.id.lay_user_attachment_raiseissue_update);
        lay_admin_attachment_raiseissue_update = (LinearLayout) view.findViewById(R.id.lay_admin_attachment_raiseissue_update);

        img_doc_raise_issue_update = (CircleImageView) view.findViewById(R.id.img_doc_raise_issue_update);
        img_admin_attachment_raise_issue_update = (CircleImageView) view.findViewById(R.id.img_admin_attachment_raise_issue_update);

        img_download_doc_raise_issue_update = (ImageView) view.findViewById(R.id.img_download_doc_raise_issue_update);
        img_download_admin_attachment_raise_issue_update = (ImageView) view.findViewById(R.id.img_download_admin_attachment_raise_issue_update);

        btn_browser_img_doc_raise_issue_update = (Button) view.findViewById(R.id.btn_browser_img_doc_raise_issue_update);
        btn_update_raise_issue_update = (Button) view.findViewById(R.id.btn_update_raise_issue_update);

        // Every GlobalVariable value read here must be non-null, since the equalsIgnoreCase checks
        // below would otherwise throw a NullPointerException.
        str_amount_raise_issue_update = GlobalVariable.str_rise_ticket_report_amount;
        str_date_raise_issue_update = GlobalVariable.str_rise_ticket_report_date;
        str_rrn_txn_number_raise_issue_update = GlobalVariable.str_rise_ticket_report_txn_number;
        str_bank_name_raise_issue_update = GlobalVariable.str_rise_ticket_report_bank_name;
        str_number_of_token_raise_issue_update = GlobalVariable.str_rise_ticket_report_token_number;
        str_old_mapping_user_raise_issue_update = GlobalVariable.str_rise_ticket_report_oldmap_user;
        str_new_mapping_user_raise_issue_update = GlobalVariable.str_rise_ticket_report_newmap_user;
        str_description_raise_issue_update = GlobalVariable.str_rise_ticket_report_description;
        str_insert_type_update = "Update";
        str_service_type_update = GlobalVariable.str_rise_ticket_report_service_type;
        str_end_img_doc_raise_issue_update = GlobalVariable.str_rise_ticket_report_attachment;
        str_admin_img_update = GlobalVariable.str_rise_ticket_report_admin_attachment;
        str_ticket_number_update = GlobalVariable.str_rise_ticket_report_ticket_number;
        str_transcation_type_update = GlobalVariable.str_rise_ticket_report_transcation_type;
        str_remark_raise_issue_update = GlobalVariable.str_rise_ticket_report_remark;

        // Each input is filled only when its value is non-empty, so an empty value leaves the
        // layout's default content in place.
        if (!str_service_type_update.equalsIgnoreCase("")) {
            edt_service_type_raise_issue_update.setText(str_service_type_update);
        }
        if (!str_amount_raise_issue_update.equalsIgnoreCase("")) {
            edt_amount_raise_issue_update.setText(str_amount_raise_issue_update);
        }
        if (!str_rrn_txn_number_raise_issue_update.equalsIgnoreCase("")) {
            edt_rrn_txn_number_raise_issue_update.setText(str_rrn_txn_number_raise_issue_update);
        }
        if (!str_bank_name_raise_issue_update.equalsIgnoreCase("")) {
            edt_bank_name_raise_issue_update.setText(str_bank_name_raise_issue_update);
        }
        if (!str_number_of_token_raise_issue_update.equalsIgnoreCase("")) {
            edt_number_of_token_raise_issue_update.setText(str_number_of_token_raise_issue_update);
        }
        if (!str_old_mapping_user_raise_issue_update.equalsIgnoreCase("")) {
            edt_old_mapping_user_raise_issue_update.setText(str_old_mapping_user_raise_issue_update);
        }
        if (!str_new_mapping_user_raise_issue_update.equalsIgnoreCase("")) {
            edt_new_mapping_user_raise_issue_update.setText(str_new_mapping_user_raise_issue_update);
        }
        if (!str_date_raise_issue_update.equalsIgnoreCase("")) {
            edt_date_raise_issue_update.setText(str_date_raise_issue_update);
        }
        if (!str_description_raise_issue_update.equalsIgnoreCase("")) {
            edt_description_raise_issue_update.setText(str_description_raise_issue_update);
        }
        if (!str_remark_raise_issue_update.equalsIgnoreCase("")) {
            edt_remark_raise_issue_update.setText(str_remark_raise_issue_update);
        }

        // The user's attachment row is shown only when an attachment value exists. Picasso loads
        // asynchronously and falls back to a document icon on error. The drawable is then read
        // straight from the view, and any exception (for example a drawable that is not a
        // BitmapDrawable) is swallowed, leaving the string holding the URL.
        if (!str_end_img_doc_raise_issue_update.equalsIgnoreCase("")) {
            try {
                lay_user_attachment_raiseissue_update.setVisibility(View.VISIBLE);
                Picasso.get().load(str_end_img_doc_raise_issue_update).into(img_doc_raise_issue_update, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        img_doc_raise_issue_update.setImageResource(R.drawable.ic_document);
                    }
                });
                BitmapDrawable drawable = (BitmapDrawable) img_doc_raise_issue_update.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                str_end_img_doc_raise_issue_update = getEncoded64ImageStringFromBitmap(bitmap);
            } catch (Exception e) {

            }
        }

        // The admin attachment is shown without an error callback, so a failed load just leaves
        // the view's current image.
        if (!str_admin_img_update.equalsIgnoreCase("")) {
            lay_admin_attachment_raiseissue_update.setVisibility(View.VISIBLE);
            Picasso.get().load(str_admin_img_update).into(img_admin_attachment_raise_issue_update);
        }

        // Transaction type "2" makes the ticket editable: the data fields become focusable, the
        // browse and update buttons appear, and the date field opens a picker. Any other value
        // leaves every field read-only and removes both buttons. Service type and remark are not
        // made focusable in either branch.
        if (str_transcation_type_update.equalsIgnoreCase("2")) {
            edt_service_type_raise_issue_update.setFocusable(false);
            edt_amount_raise_issue_update.setFocusable(true);
            edt_date_raise_issue_update.setFocusable(true);
            edt_rrn_txn_number_raise_issue_update.setFocusable(true);
            edt_bank_name_raise_issue_update.setFocusable(true);
            edt_number_of_token_raise_issue_update.setFocusable(true);
            edt_old_mapping_user_raise_issue_update.setFocusable(true);
            edt_new_mapping_user_raise_issue_update.setFocusable(true);
            edt_description_raise_issue_update.setFocusable(true);
            btn_browser_img_doc_raise_issue_update.setVisibility(View.VISIBLE);
            btn_update_raise_issue_update.setVisibility(View.VISIBLE);
            // The date listener is attached only in the editable branch, so the picker never opens
            // for a read-only ticket.
            edt_date_raise_issue_update.setOnClickListener(this);
        } else {
            edt_service_type_raise_issue_update.setFocusable(false);
            edt_amount_raise_issue_update.setFocusable(false);
            edt_date_raise_issue_update.setFocusable(false);
            edt_rrn_txn_number_raise_issue_update.setFocusable(false);
            edt_bank_name_raise_issue_update.setFocusable(false);
            edt_number_of_token_raise_issue_update.setFocusable(false);
            edt_old_mapping_user_raise_issue_update.setFocusable(false);
            edt_new_mapping_user_raise_issue_update.setFocusable(false);
            edt_description_raise_issue_update.setFocusable(false);
            btn_browser_img_doc_raise_issue_update.setVisibility(View.GONE);
            btn_update_raise_issue_update.setVisibility(View.GONE);
        }

        // Download icons respond for every transaction type; the browse and update listeners are
        // also set when those buttons are hidden, which has no effect until they are visible.
        img_download_doc_raise_issue_update.setOnClickListener(this);
        img_download_admin_attachment_raise_issue_update.setOnClickListener(this);
        btn_browser_img_doc_raise_issue_update.setOnClickListener(this);
        btn_update_raise_issue_update.setOnClickListener(this);

        // The receiver is registered each time the view is created and is removed only in
        // onDestroy.
        mContext.registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to picture selection, update submission, the date picker, or one
        // of the two downloads.
        switch (v.getId()) {

            case R.id.btn_browser_img_doc_raise_issue_update:
                showGetPictureDialog();
                break;

            case R.id.btn_update_raise_issue_update:
                // Only the editable inputs are re-read and trimmed; service type keeps the value
                // copied from GlobalVariable, and the remark is neither re-read nor sent.
                str_amount_raise_issue_update = edt_amount_raise_issue_update.getText().toString().trim();
                str_date_raise_issue_update = edt_date_raise_issue_update.getText().toString().trim();
                str_rrn_txn_number_raise_issue_update = edt_rrn_txn_number_raise_issue_update.getText().toString().trim();
                str_bank_name_raise_issue_update = edt_bank_name_raise_issue_update.getText().toString().trim();
                str_number_of_token_raise_issue_update = edt_number_of_token_raise_issue_update.getText().toString().trim();
                str_old_mapping_user_raise_issue_update = edt_old_mapping_user_raise_issue_update.getText().toString().trim();
                str_new_mapping_user_raise_issue_update = edt_new_mapping_user_raise_issue_update.getText().toString().trim();
                str_description_raise_issue_update = edt_description_raise_issue_update.getText().toString().trim();

                // Validation stops at the first failure, date before description, and clears the
                // other field's error. With both empty, only "Please Select Date" is shown; once a
                // date is filled, the description error appears next.
                if (str_date_raise_issue_update.equalsIgnoreCase("")) {
                    til_date_raise_issue_update.setError("Please Select Date");
                    til_description_raise_issue_update.setErrorEnabled(false);
                    edt_date_raise_issue_update.setFocusable(true);
                } else if (str_description_raise_issue_update.equalsIgnoreCase("")) {
                    til_description_raise_issue_update.setError("Please Enter Any Description");
                    til_date_raise_issue_update.setErrorEnabled(false);
                    edt_description_raise_issue_update.setFocusable(true);
                } else {
                    til_date_raise_issue_update.setErrorEnabled(false);
                    til_description_raise_issue_update.setErrorEnabled(false);
                    // Connectivity is checked before the confirmation dialog, and
                    // raise_issue_update_method checks it again before sending.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The request is queued and runs asynchronously, so the
                                        // dialog is dismissed right after sending starts rather
                                        // than after the reply.
                                        raise_issue_update_method();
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
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.edt_date_raise_issue_update:
                // The picker opens on today's date.
                final Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                setDate(edt_date_raise_issue_update, year, month, day);
                break;

            case R.id.img_download_doc_raise_issue_update:
                // Downloads the user's attachment from the GlobalVariable URL rather than
                // str_end_img_doc_raise_issue_update, because that field may already have been
                // replaced by a Base64 string.
                get_download_img_method(GlobalVariable.str_rise_ticket_report_attachment);
                break;

            case R.id.img_download_admin_attachment_raise_issue_update:
                get_download_img_method(str_admin_img_update);
                break;
        }
    }

    /**
     * The listener's year parameter shadows the method's own, so the date written to the field is
     * always the one the user picks.
     */
    private void setDate(final TextInputEditText edt_date_raise_issue, int year, int month, int day) {
        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                                  int year, int monthOfYear,
                                  int dayOfMonth) {
                try {
                    // DatePicker months are zero-based, hence the +1. The unpadded text is parsed
                    // and re-formatted with yyyy-MM-dd, which pads month 3 and day 5 to 03 and 05.
                    String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    // Locale.US keeps the digits ASCII whatever the device locale is.
                    SimpleDateFormat formatLong = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String date_1 = formatLong.format(formatLong.parse(date));
                    edt_date_raise_issue.setText(date_1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, day);
        picker.show();
    }

    private void showGetPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        // Item index 0 leads to the gallery and index 1 to the camera, matching the which values
        // handled below.
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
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
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks a gallery pick in onActivityResult.
        startActivityForResult(galleryIntent, 1);
    }

    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 2 marks a camera capture; without an output URI the camera returns only a
        // small thumbnail bitmap in the "data" extra.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked; a cancelled pick usually returns null data, which skips the
        // gallery branch and makes the camera branch throw inside its catch, so nothing changes in
        // either case.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && data != null) {
            try {
                // Loads the full-size image from the returned content URI; an IOException leaves
                // the previous attachment and shows "Failed!".
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                bitmap_update = bitmap;
                img_doc_raise_issue_update.setImageBitmap(bitmap);
                str_end_img_doc_raise_issue_update = getEncoded64ImageStringFromBitmap(bitmap_update);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 2) {
            try {
                // Any failure here, including null data or extras, is caught and leaves the
                // previous attachment in place.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap_update = bitmap;
                img_doc_raise_issue_update.setImageBitmap(bitmap);
                str_end_img_doc_raise_issue_update = getEncoded64ImageStringFromBitmap(bitmap_update);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG and then as Base64 without line breaks, so it fits
     * in one form field. Base64 turns every 3 bytes into 4 characters, so a 30,000-byte JPEG
     * becomes a 40,000-character string.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteFormat = stream.toByteArray();
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);
        return imgString;
    }

    public void raise_issue_update_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The progress dialog's content is replaced by the custom loader layout on a
            // transparent background, with Glide playing the loader image; every response path
            // dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // POSTs form parameters from getParams to the raiseticketapi.aspx endpoint under the
            // base URL from ServerUtils.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raiseticketapi.aspx?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    try {
                        // The reply must be a JSON array whose first object has Status and
                        // Message. A Status of "True" (any case) shows the success dialog, and
                        // anything else shows the error dialog with the server's message. An empty
                        // array, invalid JSON or a missing key throws JSONException, which only
                        // dismisses the loader without telling the user.
                        JSONArray jsonArray = new JSONArray(response);
                        System.out.println("asdfsdfsdf-" + jsonArray);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String status = jsonObject.getString("Status");
                        if (status.equalsIgnoreCase("True")) {
                            String msg = jsonObject.getString("Message");
                            GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                        } else {
                            String msg = jsonObject.getString("Message");
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors only dismiss the loader; no message is shown.
                    progressDialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put("Member_ID", GlobalVariable.id);
                    params.put("Service_Type", str_service_type_update);
                    params.put("Amount", str_amount_raise_issue_update);
                    params.put("Date", str_date_raise_issue_update);
                    params.put("RRN_Number", str_rrn_txn_number_raise_issue_update);

                    params.put("Old_Map", str_old_mapping_user_raise_issue_update);
                    params.put("New_Map", str_new_mapping_user_raise_issue_update);
                    params.put("Description", str_description_raise_issue_update);
                    params.put("Aadhar_Image", str_end_img_doc_raise_issue_update);
                    params.put("No_Of_Token", str_number_of_token_raise_issue_update);
                    params.put("Bank_Name", str_bank_name_raise_issue_update);

                    params.put("type", str_insert_type_update);
                    params.put("Ticket_Number", str_ticket_number_update);

                    return params;
                }
            };

            // A new request queue is created for each submission. The first attempt waits 60000
            // ms; with Volley's default single retry and backoff multiplier of 1, the retry waits
            // 60000 + 60000 × 1 = 120000 ms.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            requestQueue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty URL shows a toast instead of downloading. Otherwise the download is queued with a
     * notification that stays visible when it completes, and its id is kept for the receiver. Any
     * exception, such as a null argument or a URI scheme DownloadManager rejects, is swallowed
     * without feedback.
     */
    public void get_download_img_method(String str_url_img) {
        try {
            if(!str_url_img.equalsIgnoreCase("")){
                downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(str_url_img);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadID = downloadManager.enqueue(request);
            } else {
                Toast.makeText(mContext.getApplicationContext(), "Image not available for downloading.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){

        }
    }

    /**
     * A broadcast without the id extra yields -1, which never matches an id returned by enqueue.
     */
    private final BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Checking if the received broadcast is for our enqueued download by matching download id
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == id) {
                Toast.makeText(context.getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unregister download complete listener
        mContext.unregisterReceiver(onDownloadComplete);
    }
}
