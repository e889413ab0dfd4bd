/*
 * Collects a railway agent's KYC registration details and four document photos, validates them,
 * and after a confirmation dialog passes everything to
 * GlobalVariable.agent_registration_railway_kyc_method. onCreate binds the views, shows the charge
 * passed in the launching intent, and tries to read the device IMEI; if no IMEI is available, it
 * reveals a manual IMEI field. Each browse button records its document in str_photo_type and opens
 * a gallery or camera chooser, and onActivityResult later reads that field to decide which preview
 * and which Base64 string to fill. The submit handler checks fields in a fixed order and stops at
 * the first failure, so all four encoded strings must be filled before the request is sent.
 */
package com.selriren.selriren.Train.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * Serves as the click listener for the back image and all five buttons, dispatching on the view id
 * in onClick.
 */
public class Train_KYC_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back_kyc_train;

    TextView txt_title_registration_kyc_train, txt_amount_charge_kyc_train, txt_title_upload_document_kyc_train;

    TextInputLayout til_full_name_kyc_train, til_shop_name_kyc_train, til_email_id_kyc_train, til_mobile_number_kyc_train, til_mac_address_kyc_train, til_imei_number_kyc_train, til_referral_id_kyc_train;

    TextInputEditText edt_full_name_kyc_train, edt_shop_name_kyc_train, edt_email_id_kyc_train, edt_mobile_number_kyc_train, edt_mac_address_kyc_train, edt_imei_number_kyc_train, edt_referral_id_kyc_train;

    CircleImageView img_profile_photo_kyc_train, img_pancard_kyc_train, img_aadhar_front_kyc_train, img_aadhar_back_kyc_train;

    Button btn_browser_profile_photo_kyc_train, btn_browser_pancard_kyc_train, btn_browser_aadhar_front_kyc_train, btn_browser_aadhar_back_kyc_train, btn_submit_kyc_train;

    CheckBox check_box_kyc_train;

    /**
     * Form values are copied from the edit texts only when submit is pressed. str_photo_type links
     * a browse click to the later image result; it holds "Profile_Photo", "Pancard",
     * "Aadhar_Front" or "Aadhar_Back", or "" before any browse.
     */
    String str_full_name_kyc_train = "", str_shop_name_kyc_train = "", str_email_id_kyc_train = "", str_mobile_number_kyc_train = "", str_mac_address_kyc_train = "", str_imei_kyc_train = "", str_referral_id_kyc_train = "", str_photo_type = "";

    /**
     * Base64 image data for each document. An empty string means that document has not been picked
     * yet, which is exactly what submit tests.
     */
    String encodedImageData_profile_photo = "", encodedImageData_pancard = "", encodedImageData_aadhar_front = "", encodedImageData_aadhar_back = "";

    /**
     * Most recently decoded image, overwritten by every camera or gallery result.
     */
    Bitmap bitmap;

    /**
     * Binds every view, applies the optional charge and IMEI state, then registers listeners.
     * Listeners are set last so no click can reach fields that are not yet bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_kyc);

        // Installs a VM policy built with nothing enabled, replacing the current one. As a result,
        // StrictMode VM checks such as file URI exposure to other apps no longer apply in this
        // process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        img_back_kyc_train = findViewById(R.id.img_back_kyc_train);

        txt_title_registration_kyc_train = findViewById(R.id.txt_title_registration_kyc_train);
        txt_amount_charge_kyc_train = findViewById(R.id.txt_amount_charge_kyc_train);
        txt_title_upload_document_kyc_train = findViewById(R.id.txt_title_upload_document_kyc_train);

        til_full_name_kyc_train = findViewById(R.id.til_full_name_kyc_train);
        til_shop_name_kyc_train = findViewById(R.id.til_shop_name_kyc_train);
        til_email_id_kyc_train = findViewById(R.id.til_email_id_kyc_train);
        til_mobile_number_kyc_train = findViewById(R.id.til_mobile_number_kyc_train);
        til_mac_address_kyc_train = findViewById(R.id.til_mac_address_kyc_train);
        til_imei_number_kyc_train = findViewById(R.id.til_imei_number_kyc_train);
        til_referral_id_kyc_train = findViewById(R.id.til_referral_id_kyc_train);

        edt_full_name_kyc_train = findViewById(R.id.edt_full_name_kyc_train);
        edt_shop_name_kyc_train = findViewById(R.id.edt_shop_name_kyc_train);
        edt_email_id_kyc_train = findViewById(R.id.edt_email_id_kyc_train);
        edt_mobile_number_kyc_train = findViewById(R.id.edt_mobile_number_kyc_train);
        edt_mac_address_kyc_train = findViewById(R.id.edt_mac_address_kyc_train);
        edt_imei_number_kyc_train = findViewById(R.id.edt_imei_number_kyc_train);
        edt_referral_id_kyc_train = findViewById(R.id.edt_referral_id_kyc_train);

        img_profile_photo_kyc_train = findViewById(R.id.img_profile_photo_kyc_train);
        img_pancard_kyc_train = findViewById(R.id.img_pancard_kyc_train);
        img_aadhar_front_kyc_train = findViewById(R.id.img_aadhar_front_kyc_train);
        img_aadhar_back_kyc_train = findViewById(R.id.img_aadhar_back_kyc_train);

        btn_browser_profile_photo_kyc_train = findViewById(R.id.btn_browser_profile_photo_kyc_train);
        btn_browser_pancard_kyc_train = findViewById(R.id.btn_browser_pancard_kyc_train);
        btn_browser_aadhar_front_kyc_train = findViewById(R.id.btn_browser_aadhar_front_kyc_train);
        btn_browser_aadhar_back_kyc_train = findViewById(R.id.btn_browser_aadhar_back_kyc_train);
        btn_submit_kyc_train = findViewById(R.id.btn_submit_kyc_train);

        check_box_kyc_train = findViewById(R.id.check_box_kyc_train);

        // Only the three heading texts are made bold; the default typeface is kept.
        txt_title_registration_kyc_train.setTypeface(null, Typeface.BOLD);
        txt_amount_charge_kyc_train.setTypeface(null, Typeface.BOLD);
        txt_title_upload_document_kyc_train.setTypeface(null, Typeface.BOLD);

        // The charge line is shown only when the launching intent carries extras. The amount is
        // read from the "CHARGE_AMOUNT" key and prefixed with a rupee sign, so "150" shows as "₹
        // 150".
        Bundle bundlar = getIntent().getExtras();
        if (bundlar != null) {
            String str_amount = bundlar.getString("CHARGE_AMOUNT");

            txt_amount_charge_kyc_train.setVisibility(View.VISIBLE);
            txt_amount_charge_kyc_train.setText("₹ " + str_amount);
        }

        // get_IMEI returns "" when the device id cannot be read. In that case the manual IMEI
        // input becomes visible so the user can type it, and submit falls back to the typed value.
        str_imei_kyc_train = get_IMEI();
        if (str_imei_kyc_train.equalsIgnoreCase("") || str_imei_kyc_train.equalsIgnoreCase("null") || str_imei_kyc_train.equalsIgnoreCase("NULL")) {
            til_imei_number_kyc_train.setVisibility(View.VISIBLE);
        }

        // Toggling the box shows or hides the referral input. Whatever referral value is cleared
        // here is replaced by the edit text's content when submit is pressed.
        check_box_kyc_train.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    til_referral_id_kyc_train.setVisibility(View.VISIBLE);
                    str_referral_id_kyc_train = "";
                } else {
                    til_referral_id_kyc_train.setVisibility(View.GONE);
                    str_referral_id_kyc_train = "";
                }
            }
        });

        img_back_kyc_train.setOnClickListener(this);

        btn_browser_profile_photo_kyc_train.setOnClickListener(this);
        btn_browser_pancard_kyc_train.setOnClickListener(this);
        btn_browser_aadhar_front_kyc_train.setOnClickListener(this);
        btn_browser_aadhar_back_kyc_train.setOnClickListener(this);
        btn_submit_kyc_train.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each browse case sets str_photo_type before opening the chooser. The result arrives
        // later in onActivityResult, and only this field says which document it belongs to.
        switch (view.getId()) {
            case R.id.img_back_kyc_train:
                finish();
                break;

            case R.id.btn_browser_profile_photo_kyc_train:
                str_photo_type = "Profile_Photo";
                showGetPictureDialog();
                break;

            case R.id.btn_browser_pancard_kyc_train:
                str_photo_type = "Pancard";
                showGetPictureDialog();
                break;

            case R.id.btn_browser_aadhar_front_kyc_train:
                str_photo_type = "Aadhar_Front";
                showGetPictureDialog();
                break;

            case R.id.btn_browser_aadhar_back_kyc_train:
                str_photo_type = "Aadhar_Back";
                showGetPictureDialog();
                break;

            case R.id.btn_submit_kyc_train:
                // Without a network connection, nothing is read or validated and only the offline
                // toast is shown.
                if (GlobalVariable.isNetworkAvailable(Train_KYC_Activity.this)) {
                    str_full_name_kyc_train = edt_full_name_kyc_train.getText().toString().trim();
                    str_shop_name_kyc_train = edt_shop_name_kyc_train.getText().toString().trim();
                    str_email_id_kyc_train = edt_email_id_kyc_train.getText().toString().trim();
                    str_mobile_number_kyc_train = edt_mobile_number_kyc_train.getText().toString().trim();
                    str_mac_address_kyc_train = edt_mac_address_kyc_train.getText().toString().trim();
                    str_referral_id_kyc_train = edt_referral_id_kyc_train.getText().toString().trim();

                    // When the device IMEI was unavailable, the typed value is used instead. Once
                    // a non-empty IMEI is stored, the input is not read again on later submits.
                    if (str_imei_kyc_train.equalsIgnoreCase("") || str_imei_kyc_train.equalsIgnoreCase("null") || str_imei_kyc_train.equalsIgnoreCase("NULL")) {
                        str_imei_kyc_train = edt_imei_number_kyc_train.getText().toString().trim();
                    }

                    // Checks run in this order, and only the first failing one reports: name,
                    // shop, email, mobile, mobile length, MAC, IMEI, then the four photos. Each
                    // text failure sets its own error, disables the other layouts' errors and
                    // focuses that field.
                    if (str_full_name_kyc_train.equalsIgnoreCase("")) {
                        til_full_name_kyc_train.setError("Enter Full Name");
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mobile_number_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);
                        til_imei_number_kyc_train.setErrorEnabled(false);
                        edt_full_name_kyc_train.requestFocus();
                    } else if (str_shop_name_kyc_train.equalsIgnoreCase("")) {
                        til_shop_name_kyc_train.setError("Enter Shop Name");
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mobile_number_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);
                        til_imei_number_kyc_train.setErrorEnabled(false);
                        edt_shop_name_kyc_train.requestFocus();
                    } else if (str_email_id_kyc_train.equalsIgnoreCase("")) {
                        til_email_id_kyc_train.setError("Enter Email ID");
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_mobile_number_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);
                        til_imei_number_kyc_train.setErrorEnabled(false);
                        edt_email_id_kyc_train.requestFocus();
                    } else if (str_mobile_number_kyc_train.equalsIgnoreCase("")) {
                        til_mobile_number_kyc_train.setError("Enter Mobile Number");
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);
                        til_imei_number_kyc_train.setErrorEnabled(false);
                        edt_mobile_number_kyc_train.requestFocus();
                    } else if (str_mobile_number_kyc_train.length() < 10) {
                        til_mobile_number_kyc_train.setError("Enter 10-Digit Mobile Number");
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);
                        til_imei_number_kyc_train.setErrorEnabled(false);
                        edt_mobile_number_kyc_train.requestFocus();
                    } else if (str_mac_address_kyc_train.equalsIgnoreCase("")) {
                        til_mac_address_kyc_train.setError("Enter MAC Address");
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mobile_number_kyc_train.setErrorEnabled(false);
                        til_imei_number_kyc_train.setErrorEnabled(false);
                        edt_mac_address_kyc_train.requestFocus();
                    } else if (str_imei_kyc_train.equalsIgnoreCase("") || str_imei_kyc_train.equalsIgnoreCase("null") || str_imei_kyc_train.equalsIgnoreCase("NULL")) {
                        til_imei_number_kyc_train.setError("Enter IMEI Number");
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mobile_number_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);
                        edt_imei_number_kyc_train.requestFocus();
                    } else if (encodedImageData_profile_photo.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error(Train_KYC_Activity.this, "Select Profile Photo");
                    } else if (encodedImageData_pancard.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error(Train_KYC_Activity.this, "Select Pancard Photo");
                    } else if (encodedImageData_aadhar_front.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error(Train_KYC_Activity.this, "Select Aadhar Front Photo");
                    } else if (encodedImageData_aadhar_back.equalsIgnoreCase("")) {
                        GlobalVariable.Alerter_Error(Train_KYC_Activity.this, "Select Aadhar Back Photo");
                    } else {
                        // All checks have passed, so earlier error messages are cleared before
                        // asking for confirmation.
                        til_full_name_kyc_train.setErrorEnabled(false);
                        til_shop_name_kyc_train.setErrorEnabled(false);
                        til_email_id_kyc_train.setErrorEnabled(false);
                        til_mobile_number_kyc_train.setErrorEnabled(false);
                        til_mac_address_kyc_train.setErrorEnabled(false);

                        // The dialog cannot be dismissed by tapping outside, so the user must
                        // answer Yes or No before anything is sent.
                        new iOSDialogBuilder(Train_KYC_Activity.this)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Arguments follow the helper's parameter order, not the
                                        // field order: aadhar front comes before pancard, and the
                                        // literal "2" sits before aadhar back. Keep this order
                                        // aligned if either side changes.
                                        GlobalVariable.agent_registration_railway_kyc_method(Train_KYC_Activity.this, str_full_name_kyc_train, str_shop_name_kyc_train, str_mobile_number_kyc_train, str_email_id_kyc_train, str_mac_address_kyc_train, str_imei_kyc_train, encodedImageData_profile_photo, encodedImageData_aadhar_front, encodedImageData_pancard, "2", encodedImageData_aadhar_back, str_referral_id_kyc_train);
                                        // The dialog is dismissed only after the registration call
                                        // has been started.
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
                } else {
                    // The offline message comes from the string resources, so its text is
                    // localisable there.
                    Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * On API 30 (R) and above the chooser offers gallery and camera. Below that only camera is
     * listed, so index 0 means camera in the second branch.
     */
    private void showGetPictureDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {
                    "Select photo from Gallery",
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
        } else {
            AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {
                    "Capture photo from camera"};
            pictureDialog.setItems(pictureDialogItems,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    takePhotoFromCamera();
                                    break;
                            }
                        }
                    });
            pictureDialog.show();
        }
    }

    public void choosePhotoFromGallary() {
        // Request code 1 marks a gallery pick, and onActivityResult routes on it.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 1);
    }

    private void takePhotoFromCamera() {
        // Request code 2 marks a camera capture. The captured file is later read from
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Activity(Train_KYC_Activity.this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches fill the preview and Base64 slot chosen by str_photo_type. A type matching
        // none of the four leaves every slot unchanged.
        switch (requestCode) {
            // camera
            case 2:
                // Any result other than cancel is treated as a successful capture.
                if (resultCode != RESULT_CANCELED) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes the whole file at the shared path with default options. If
                        // decoding yields null, createBitmap throws and the catch below leaves all
                        // slots unchanged.
                        bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, options);

                        Matrix matrix = new Matrix();
                        // Every captured image is turned 90 degrees, so a 4000x3000 photo becomes
                        // 3000x4000 before it is previewed and encoded.
                        matrix.postRotate(90);

                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                        if (str_photo_type.equalsIgnoreCase("Profile_Photo")) {
                            img_profile_photo_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_profile_photo = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                            // The capture file is deleted only after it has been encoded, and only
                            // when the type matched one of the four documents.
                            GlobalVariable.delete_image(Train_KYC_Activity.this, GlobalVariable.currentPhotoPath);
                        } else if (str_photo_type.equalsIgnoreCase("Pancard")) {
                            img_pancard_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_pancard = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                            GlobalVariable.delete_image(Train_KYC_Activity.this, GlobalVariable.currentPhotoPath);
                        } else if (str_photo_type.equalsIgnoreCase("Aadhar_Front")) {
                            img_aadhar_front_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_aadhar_front = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                            GlobalVariable.delete_image(Train_KYC_Activity.this, GlobalVariable.currentPhotoPath);
                        } else if (str_photo_type.equalsIgnoreCase("Aadhar_Back")) {
                            img_aadhar_back_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_aadhar_back = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                            GlobalVariable.delete_image(Train_KYC_Activity.this, GlobalVariable.currentPhotoPath);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                break;
            // gallery
            case 1:
                // Only a non-null result intent is processed, and its data URI is loaded through
                // the content resolver. Gallery images are used as loaded, without rotation.
                if (1 == requestCode && data != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());

                        if (str_photo_type.equalsIgnoreCase("Profile_Photo")) {
                            img_profile_photo_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_profile_photo = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } else if (str_photo_type.equalsIgnoreCase("Pancard")) {
                            img_pancard_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_pancard = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } else if (str_photo_type.equalsIgnoreCase("Aadhar_Front")) {
                            img_aadhar_front_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_aadhar_front = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        } else if (str_photo_type.equalsIgnoreCase("Aadhar_Back")) {
                            img_aadhar_back_kyc_train.setImageBitmap(bitmap);
                            encodedImageData_aadhar_back = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only an IOException from loading reaches this toast. In that case the
                        // slot for the document stays as it was.
                        Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Returns the device id from TelephonyManager, or "" when the call throws SecurityException or
     * returns null.
     */
    public String get_IMEI() {
        TelephonyManager ts = null;
        try {
            ts = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uniqueID = null;
        try {
            // getDeviceId requires phone-state permission and throws SecurityException without it.
            // That case is caught here and reported as "".
            uniqueID = ts.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Callers test for "" rather than null, so a null id is mapped to "".
        return uniqueID != null ? uniqueID : "";
    }
}
