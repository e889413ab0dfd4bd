/*
 * Runs a camera QR scanner that pulls a UPI payee address out of a scanned or gallery-picked
 * payment code and passes it, with the stored phone number, to AfterQrScanActivity. The live
 * scanner callback and the gallery decode both feed filter_result, which either opens the payment
 * screen and finishes, or resumes the preview. onCreate starts the connectivity service and looks
 * up the user's own UPI ID. get_upi_id_method runs a two-step server exchange: type First reads
 * the existing ID into str_upi_id, and type Second, sent from the create dialog, registers a new
 * ID and then re-reads it. str_dialog_open_type decides whether a missing ID opens that create
 * dialog.
 */
package com.selriren.selriren.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.CheckInternetConnection;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.selriren.selriren.helper.GlobalVariable.BroadcastStringForAction_check_internet;
import static com.selriren.selriren.helper.GlobalVariable.check_internet_status;
import static com.selriren.selriren.helper.GlobalVariable.dialog_check_internet_connectivity;
import static com.selriren.selriren.helper.GlobalVariable.id;
import static com.selriren.selriren.helper.GlobalVariable.isNetworkAvailable;
import static com.selriren.selriren.helper.GlobalVariable.pass;
import static com.selriren.selriren.helper.GlobalVariable.phone;
import static com.selriren.selriren.helper.GlobalVariable.tpass;

/**
 * Acts as the scanner's result handler and as the single click listener for all five toolbar
 * icons.
 */
public class QrScanBTActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    /**
     * Comes from the layout; onResume builds a bare ZXingScannerView only if this lookup returned
     * null.
     */
    ZXingScannerView scannerView;
    ImageView img_back_scan_qr, img_my_qr_scan_qr, img_flash_off, img_flash_on, img_gallery;
    /**
     * True when the device reports a camera flash; only then is the flash-on icon made visible.
     */
    boolean flash_status;
    /**
     * str_upi_id holds the user's own UPI ID once a First lookup succeeds and is empty until then.
     * str_dialog_open_type set to "open" makes a No VPA ID reply open the create dialog.
     */
    String str_scan_result = "", str_upi_id = "", str_dialog_open_type = "";
    IntentFilter mIntentFilter;
    /**
     * Kept in a field so that a successful Second request can close the create dialog from the
     * response callback.
     */
    AlertDialog alertDialog_create_upi_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is configured before setContentView so the layout inflated next gets the
        // default font through the Calligraphy interceptor.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/lato_black.ttf").setFontAttrId(R.attr.fontPath).build())).build());
        setContentView(R.layout.activity_qrscanbt);
        scannerView = findViewById(R.id.zxscan);
        img_back_scan_qr = findViewById(R.id.img_back_scan_qr);
        img_my_qr_scan_qr = findViewById(R.id.img_my_qr_scan_qr);
        img_flash_off = findViewById(R.id.img_flash_off);
        img_flash_on = findViewById(R.id.img_flash_on);
        img_gallery = findViewById(R.id.img_gallery);
        scannerView.setAutoFocus(true);

        // The filter is only built here; the receiver itself is registered in onResume and
        // onRestart and unregistered in onPause.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(BroadcastStringForAction_check_internet);
        Intent intent_check_internet_connectivity = new Intent(QrScanBTActivity.this, CheckInternetConnection.class);
        // Starts the connectivity service; the receiver below reacts to broadcasts on the same
        // action.
        startService(intent_check_internet_connectivity);
        // An empty dialog type keeps this first lookup silent: a No VPA ID reply opens no dialog
        // and leaves str_upi_id empty.
        str_dialog_open_type = "";
        get_upi_id_method("First","");

        flash_status = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        if (flash_status) {
            img_flash_on.setVisibility(View.VISIBLE);
        }

        img_back_scan_qr.setOnClickListener(this);
        img_my_qr_scan_qr.setOnClickListener(this);
        img_flash_on.setOnClickListener(this);
        img_flash_off.setOnClickListener(this);
        img_gallery.setOnClickListener(this);
    }

    @Override
    public void handleResult(Result rawResult) {
        // Beeps on each decoded result before its text is parsed.
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
        filter_result(rawResult);

    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
        // The camera is only started on Android M (API 23) and newer; on older versions this
        // method never starts the preview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (scannerView == null) {
                scannerView = new ZXingScannerView(QrScanBTActivity.this);
                setContentView(scannerView);
            }
            // The handler is set again on each resume before startCamera, so handleResult receives
            // the decodes.
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scannerView.stopCamera();
        scannerView.setFlash(false);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back_scan_qr:
                finish();
                break;

            // With a known UPI ID, opens the user's own QR screen. Otherwise it marks the dialog
            // type as open and repeats the First lookup, so a No VPA ID reply now shows the create
            // dialog instead of doing nothing.
            case R.id.img_my_qr_scan_qr:
                if (isNetworkAvailable(QrScanBTActivity.this)) {
                    if (!str_upi_id.equalsIgnoreCase("")) {
                        Intent intent = new Intent(getApplicationContext(), My_QR_Code_Activity.class);
                        intent.putExtra("upi_id", str_upi_id);
                        startActivity(intent);
                    }else {
                        str_dialog_open_type="open";
                        get_upi_id_method("First","");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;

            // The two flash icons swap visibility, so only the action still available is shown.
            case R.id.img_flash_on:
                scannerView.setFlash(true);
                img_flash_off.setVisibility(View.VISIBLE);
                img_flash_on.setVisibility(View.GONE);
                break;

            case R.id.img_flash_off:
                scannerView.setFlash(false);
                img_flash_on.setVisibility(View.VISIBLE);
                img_flash_off.setVisibility(View.GONE);
                break;

            case R.id.img_gallery:
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                // onActivityResult does not look at this request code; any OK reply is treated as
                // the picked image.
                startActivityForResult(photoPickerIntent, 1000);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Any result other than OK, such as backing out of the picker, only shows a toast.
        if (resultCode == RESULT_OK) {
            Uri imageUri = null;
            Bitmap selectedImage = null;
            try {
                imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                selectedImage = BitmapFactory.decodeStream(imageStream);
                Matrix matrix = new Matrix();
                // The picked image is rotated 90 degrees before decoding. createBitmap with
                // filtering makes a rotated copy, so a 1200x800 image becomes 800x1200.
                matrix.postRotate(90);
                selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(), matrix, true);
                Bitmap bMap = selectedImage;

                try {
                    // ZXing takes packed ARGB pixels, one int per pixel, so an 800x1200 bitmap
                    // gives 960000 entries. They are read row by row with the stride equal to the
                    // width.
                    int[] intArray = new int[bMap.getWidth() * bMap.getHeight()];
                    bMap.getPixels(intArray, 0, bMap.getWidth(), 0, 0, bMap.getWidth(), bMap.getHeight());
                    LuminanceSource source = new RGBLuminanceSource(bMap.getWidth(), bMap.getHeight(), intArray);
                    // HybridBinarizer turns the luminance into black and white, and
                    // MultiFormatReader tries every format it supports. decode throws when no code
                    // is found, and that ends in the catch below with the not-clear toast.
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    Reader reader = new MultiFormatReader();
                    Result result = reader.decode(bitmap);
                    filter_result(result);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "QR Image not clear", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "You haven't picked Image", Toast.LENGTH_LONG).show();
        }
    }

    public void filter_result(Result rawResult) {
        str_scan_result = rawResult.getText();
        String[] array_upi = str_scan_result.split("\\&");
        for (String array_upis : array_upi) {
            if (array_upis.contains("pa=")) {
                String new_string_upi = array_upis.replace("pa=", "").replace("upi://pay?", "");
                Intent intent_send_money = new Intent(this, AfterQrScanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("upi", new_string_upi);
                bundle.putString("mobile_number_upi", phone);
                intent_send_money.putExtras(bundle);
                startActivity(intent_send_money);
                // finish and return stop any later part from launching a second payment screen.
                finish();
                return;
            }
        }
        // No pa= part means the code is not a payment QR, so the preview resumes and scanning
        // continues; the gallery path reaches this line too.
        scannerView.resumeCameraPreview(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver and the camera are released while the activity is in the background;
        // onResume sets both up again.
        unregisterReceiver(receiver_check_internet_connectivity);
        scannerView.stopCamera();
    }

    //-------------------------------------Receiver--------------------------------------------------------
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // check_internet_status is a shared global flag in which Open_Page marks the offline
            // dialog as showing. Going offline calls the dialog helper once and sets the flag.
            // Coming back online clears the flag and calls the same helper again.
            if (intent.getAction().equals(BroadcastStringForAction_check_internet)) {
                if (intent.getStringExtra("online_status").equals("true")) {
                    if (check_internet_status.equalsIgnoreCase("Open_Page")) {
                        check_internet_status = "";
                        dialog_check_internet_connectivity(QrScanBTActivity.this);
                    }
                } else {
                    if (!check_internet_status.equalsIgnoreCase("Open_Page")) {
                        check_internet_status = "Open_Page";
                        dialog_check_internet_connectivity(QrScanBTActivity.this);
                    }
                }
            }
        }
    };

    //----------------------------------------API Method---------------------------------------------------------------------------------------------
    public void get_upi_id_method(String str_type_get_upi_id,String str_upi_id_api) {
        // With no network, only the offline toast is shown and no request is made.
        if (GlobalVariable.isNetworkAvailable(QrScanBTActivity.this)) {
            // A full-screen loader shows an animated drawable loaded through Glide; both the
            // response and the error listener dismiss it.
            ProgressDialog progressDialog = ProgressDialog.show(QrScanBTActivity.this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(QrScanBTActivity.this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // The query carries the member id, both passwords, the type (First reads, Second
            // creates) and the requested ID. Only pass and vpaid are URI-encoded; id and tpass are
            // appended as stored.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api+"vpaidcreateapi.aspx?memberid="+id+"&tpass="+tpass+"&pass="+Uri.encode(pass)+"&type="+str_type_get_upi_id+"&vpaid="+Uri.encode(str_upi_id_api), null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray jsonArray) {
                    progressDialog.dismiss();
                    // An empty array does nothing beyond closing the loader.
                    if (jsonArray.length() > 0) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String error_code = jsonObject.getString("Error_Code");
                            String msg = jsonObject.getString("Message");
                            // Error_Code 200 means success. For First, Bank_Name carries the
                            // user's UPI ID. For Second, the message is shown, the create dialog
                            // is closed, the dialog type is cleared, and a new First lookup fills
                            // str_upi_id.
                            if (error_code.equalsIgnoreCase("200")) {
                                if (str_type_get_upi_id.equalsIgnoreCase("First")){
                                    str_upi_id = jsonObject.getString("Bank_Name");
                                }else if (str_type_get_upi_id.equalsIgnoreCase("Second")){
                                    GlobalVariable.AwesomeSuccessDialog(QrScanBTActivity.this, msg);
                                    if (alertDialog_create_upi_id!=null){
                                        alertDialog_create_upi_id.dismiss();
                                    }
                                    str_dialog_open_type="";
                                    get_upi_id_method("First","");
                                }
                            } else {
                                // No VPA ID is only acted on after the user asked for their QR. In
                                // that reply Bank_Ifsc and Bank_Accountno carry the charge amount
                                // and the GST percent shown in the create dialog.
                                if (msg.equalsIgnoreCase("No VPA ID")){
                                    if (str_dialog_open_type.equalsIgnoreCase("open")){
                                        String resp_charge_amt = jsonObject.getString("Bank_Ifsc");
                                        String resp_charge_gst = jsonObject.getString("Bank_Accountno");
                                        dialog_create_upi_id(resp_charge_amt,resp_charge_gst);
                                    }
                                }else {
                                    // Any other failure message from the server is shown in an
                                    // error dialog.
                                    GlobalVariable.AwesomeErrorDialog(QrScanBTActivity.this, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network failures only close the loader; no message is shown.
                    progressDialog.dismiss();
                }
            });
            // Each call builds its own request queue.
            RequestQueue requestQueue = Volley.newRequestQueue(QrScanBTActivity.this);
            // Sets a 60 second timeout with one retry. The backoff multiplier of 1 means the retry
            // also waits 60 seconds.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a non-cancellable dialog that shows the creation charge and asks for a UPI ID name.
     * Confirming the name sends a Second request.
     */
    public void dialog_create_upi_id(String charge_amt,String charge_gst) {
        View confirmDialog = LayoutInflater.from(QrScanBTActivity.this).inflate(R.layout.dialog_create_upi_id_layout, null);
        TextView txt_charge_create_upi_id_dialog = confirmDialog.findViewById(R.id.txt_charge_create_upi_id_dialog);
        TextInputLayout til_upi_id_name_create_upi_id_dialog = confirmDialog.findViewById(R.id.til_upi_id_name_create_upi_id_dialog);
        TextInputEditText edt_upi_id_name_create_upi_id_dialog = confirmDialog.findViewById(R.id.edt_upi_id_name_create_upi_id_dialog);
        Button btn_cancel_create_upi_id_dialog = confirmDialog.findViewById(R.id.btn_cancel_create_upi_id_dialog);
        Button btn_process_create_upi_id_dialog = confirmDialog.findViewById(R.id.btn_process_create_upi_id_dialog);

        // Both strings are parsed as doubles and truncated, so 49.99 and 18.0 display as 49 and
        // 18. A non-numeric value throws NumberFormatException.
        txt_charge_create_upi_id_dialog.setText("UPI Creation Charge "+ new Double(charge_amt).intValue()+" /- with "+ new Double(charge_gst).intValue()+"% GST");

        AlertDialog.Builder alert = new AlertDialog.Builder(QrScanBTActivity.this);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_create_upi_id = alert.create();
        alertDialog_create_upi_id.show();

        btn_cancel_create_upi_id_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_create_upi_id.dismiss();
            }
        });
        btn_process_create_upi_id_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name goes straight into str_upi_id before the Second request. After a
                // success, the follow-up First lookup overwrites it with the server's value.
                str_upi_id = edt_upi_id_name_create_upi_id_dialog.getText().toString().trim();

                // An empty or whitespace-only name shows an inline error and keeps the dialog
                // open.
                if (str_upi_id.equalsIgnoreCase("")){
                    til_upi_id_name_create_upi_id_dialog.setError("Enter UPI ID Name");
                    edt_upi_id_name_create_upi_id_dialog.requestFocus();
                }else {
                    til_upi_id_name_create_upi_id_dialog.setErrorEnabled(false);

                    new iOSDialogBuilder(QrScanBTActivity.this).setTitle("Confirmation !!!").setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |").setBoldPositiveLabel(true).setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The Yes button sends the create request with the typed name,
                                    // and the outcome is handled in get_upi_id_method.
                                    get_upi_id_method("Second",str_upi_id);
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("No", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
                }

            }
        });
        }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets ViewPump intercept inflation and apply the font
        // set in onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
