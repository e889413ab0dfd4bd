/*
 * Collects the details needed to register a money-transfer member. The mobile number arrives as an
 * intent extra and is shown locked, while first name, last name, city, pin code and address are
 * typed in. Tapping the add button trims the inputs into the public str_ fields and checks them in
 * a fixed order, showing an error on only the first field that fails. When every check passes and
 * the device is online, registration is handed to GlobalVariable.Member_register with this
 * activity. Connectivity broadcasts drive the same shared status flag and dialog helper used by
 * the history screen.
 */
package com.selriren.selriren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.CheckInternetConnection;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class Member_Register_Money_Transfer_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back;
    TextInputLayout til_f_name, til_l_name, til_mobile_number, til_pin_code, til_city, til_address;
    TextInputEditText edt_f_name, edt_l_name, edt_mobile, edt_pin_code, edt_city, edt_address;
    Button btn_add_member;
    /**
     * Holds the mobile number from the launching intent and stays empty when no extras were
     * passed.
     */
    public String str_number = "";
    /**
     * These public fields are refilled from the form on each add tap, just before Member_register
     * is called with this activity.
     */
    public String str_f_name = "";
    public String str_l_name = "";
    public String str_pin_code = "";
    public String str_city = "";
    public String str_address = "";
    IntentFilter mIntentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member__register__money__transfer_);
        // Same global font setup as the history screen: Lato Black by default, overridable per
        // view through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/lato_black.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        img_back = findViewById(R.id.img_back);
        til_mobile_number = findViewById(R.id.til_mobile_number);
        til_f_name = findViewById(R.id.til_f_name);
        til_l_name = findViewById(R.id.til_l_name);
        til_pin_code = findViewById(R.id.til_pin_code);
        til_city = findViewById(R.id.til_city);
        til_address = findViewById(R.id.til_address);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_f_name = findViewById(R.id.edt_f_name);
        edt_l_name = findViewById(R.id.edt_l_name);
        edt_pin_code = findViewById(R.id.edt_pin_code);
        edt_city = findViewById(R.id.edt_city);
        edt_address = findViewById(R.id.edt_address);
        btn_add_member = findViewById(R.id.btn_add_member);

        // Only the GlobalVariable connectivity action is matched, and the connectivity service is
        // started each time this screen is created.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        Intent intent = new Intent(this, CheckInternetConnection.class);
        startService(intent);

        Bundle extras = getIntent().getExtras();
        // Without extras the number stays the empty string. With extras but no mobile_number key,
        // getString returns null, which the text field shows as empty.
        if (extras != null) {
            str_number = extras.getString("mobile_number");
        }
        edt_mobile.setText(str_number);
        // Disabling the wrapping layout keeps the supplied number visible but not editable, so it
        // cannot be changed on this screen.
        til_mobile_number.setEnabled(false);

        img_back.setOnClickListener(this);
        btn_add_member.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add_member:
                // Trimming first means a field holding only spaces counts as empty in the checks
                // below.
                str_f_name = edt_f_name.getText().toString().trim();
                str_l_name = edt_l_name.getText().toString().trim();
                str_pin_code = edt_pin_code.getText().toString().trim();
                str_city = edt_city.getText().toString().trim();
                str_address = edt_address.getText().toString().trim();
                // Checks run in this order: first name, last name, city, pin code, pin length,
                // address. The first failure sets its own error and disables the error on the
                // other four fields, so at most one message is visible. Example: with both last
                // name and city empty, only Enter Last Name is shown.
                if (str_f_name.equalsIgnoreCase("")) {
                    til_f_name.setError("Enter First Name");
                    til_l_name.setErrorEnabled(false);
                    til_city.setErrorEnabled(false);
                    til_pin_code.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_f_name.setFocusable(true);
                } else if (str_l_name.equalsIgnoreCase("")) {
                    til_l_name.setError("Enter Last Name");
                    til_f_name.setErrorEnabled(false);
                    til_city.setErrorEnabled(false);
                    til_pin_code.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_l_name.setFocusable(true);
                } else if (str_city.equalsIgnoreCase("")) {
                    til_city.setError("Enter City Name");
                    til_l_name.setErrorEnabled(false);
                    til_f_name.setErrorEnabled(false);
                    til_pin_code.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_city.setFocusable(true);
                } else if (str_pin_code.equalsIgnoreCase("")) {
                    til_pin_code.setError("Enter Pin Code");
                    til_l_name.setErrorEnabled(false);
                    til_city.setErrorEnabled(false);
                    til_f_name.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_pin_code.setFocusable(true);
                } else if (str_pin_code.length() < 6) {
                    til_pin_code.setError("Enter 6-Digit Pin Code");
                    til_l_name.setErrorEnabled(false);
                    til_city.setErrorEnabled(false);
                    til_f_name.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_pin_code.setFocusable(true);
                } else if (str_address.equalsIgnoreCase("")) {
                    til_address.setError("Enter Address");
                    til_l_name.setErrorEnabled(false);
                    til_city.setErrorEnabled(false);
                    til_pin_code.setErrorEnabled(false);
                    til_f_name.setErrorEnabled(false);
                    edt_address.setFocusable(true);
                } else {
                    // A previous tap may have left an error showing, so all five are cleared
                    // before submitting.
                    til_f_name.setErrorEnabled(false);
                    til_l_name.setErrorEnabled(false);
                    til_city.setErrorEnabled(false);
                    til_pin_code.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    // An offline tap only shows a toast. The typed values stay in the form and in
                    // the str_ fields for the next try.
                    if (GlobalVariable.isNetworkAvailable(Member_Register_Money_Transfer_Activity.this)) {
                        GlobalVariable.Member_register(Member_Register_Money_Transfer_Activity.this);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so connectivity broadcasts are handled only
        // while this form is in the foreground.
        unregisterReceiver(receiver_check_internet_connectivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    /**
     * The first offline broadcast sets check_internet_status to Open_Page and calls the dialog
     * helper, and repeats are ignored while the flag is set. The next broadcast whose
     * online_status is exactly true clears the flag and calls the helper again.
     */
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                String message = intent.getStringExtra("online_status");
                if (message.equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";
                        GlobalVariable.dialog_check_internet_connectivity(Member_Register_Money_Transfer_Activity.this);
                    }
                } else {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {

                    } else {
                        GlobalVariable.check_internet_status = "Open_Page";
                        GlobalVariable.dialog_check_internet_connectivity(Member_Register_Money_Transfer_Activity.this);
                    }
                }
            }
        }
    };


    @Override
    protected void attachBaseContext(Context newBase) {
        // Without this wrapper, the ViewPump font interceptor would not act on this activity's
        // inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
