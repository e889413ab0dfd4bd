/*
 * Runs the app's start-up: onCreate puts a splash in R.id.relativeLayout1 and starts load_design,
 * whose answer fills ServerUtils.Base_url_Api and matching GlobalVariable fields by reflection.
 * Two seconds after that answer, after_splash shows the login screen and, if an earlier sign-in
 * left an "id" in preferences, signs in again with the saved phone and password. manuelSignIn
 * needs Base_url_Api to be set first, so it has to run after load_design has answered. On success
 * it saves the member to preferences, opens a role-specific activity and finishes. The fragment
 * helpers all swap the same container and differ only in back-stack handling.
 */
package com.selriren.selriren.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.credentials.Credential;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.ForgotPasswordFragment;
import com.selriren.selriren.fragment.LoginFragment;
import com.selriren.selriren.fragment.RegistrationFragment;
import com.selriren.selriren.fragment.Splash;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Launcher: shows the splash while the design API gives the template, colours and texts (kept in
 * GlobalVariable) and the API address, then the login screen. It hosts the login, registration and
 * forgot-password screens in R.id.relativeLayout1 and opens MainActivity once signed in.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // The splash fills the container while the design request is in flight, so the screen is
        // not empty.
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout1, new Splash()).commit();
        load_design();
    }

    /** Reads the design; each key of the answer is the GlobalVariable field of that name. */
    private void load_design() {
        // Only the design base address is known at this point; the API base address arrives in
        // this request's answer.
        String url = ServerUtils.Base_url_design + "ClientIDs=" + GlobalVariable.client_id;
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            // optString returns "" when the key is absent, so later API URLs would then start with
            // only the endpoint path.
            ServerUtils.Base_url_Api = response.optString("Base_url_Api");
            for (Iterator<String> keys = response.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    // getField finds only public fields, and the null receiver means only static
                    // fields can be set; a key with no such field raises NoSuchFieldException and
                    // is skipped.
                    GlobalVariable.class.getField(key).set(null, response.getString(key));
                } catch (NoSuchFieldException | IllegalAccessException | JSONException ignored) {
                    // keys that GlobalVariable doesn't carry
                }
            }
            // A 2000 ms delay on the main looper keeps the splash visible before the login screen
            // replaces it.
            new Handler(Looper.getMainLooper()).postDelayed(this::after_splash, 2000);
        }, error -> GlobalVariable.dialog_check_internet_connectivity(this)));
    }

    private void after_splash() {
        // The activity may have been closed during the two-second delay, and committing fragments
        // then would be pointless.
        if (isFinishing()) return;
        SharedPreferences preferences = getSharedPreferences(GlobalVariable.shared_pre_id, MODE_PRIVATE);
        // "id" is written only by a successful manuelSignIn, so its presence marks an earlier
        // sign-in on this device.
        if (preferences.contains("id")) {
            manuelSignIn(new Credential.Builder(preferences.getString("phone", ""))
                    .setPassword(preferences.getString("pass", "")).build());
        }
        // The login screen is shown even while an automatic sign-in is pending; if that sign-in
        // succeeds, finish() closes this activity anyway.
        switch_fragment_first(new LoginFragment(), "Login");
    }

    /** Signs in at the API with the mobile number and password of the credential. */
    public void manuelSignIn(Credential credential) {
        // An indeterminate dialog blocks input until the request's success or error callback
        // dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait...", true);
        // Uri.encode escapes the phone number and password, so characters such as "&" or space
        // cannot split the query; for example "a&b" becomes "a%26b".
        String url = ServerUtils.Base_url_Api + ServerUtils.Loginapi_URL + "ClientIDs=" + GlobalVariable.client_id
                + "&mobileno=" + android.net.Uri.encode(credential.getId())
                + "&password=" + android.net.Uri.encode(credential.getPassword())
                + "&latitude=" + GlobalVariable.latitude_gps + "&longitude=" + GlobalVariable.longitude_gps;
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null, (JSONArray response) -> {
            progressDialog.dismiss();
            try {
                // Only the first array element is read; an empty array makes getJSONObject(0)
                // throw, which shows the generic error.
                JSONObject member = response.getJSONObject(0);
                if (!member.getString("Status").equalsIgnoreCase("True")) {
                    GlobalVariable.AwesomeErrorDialog(this, member.getString("Message"));
                    return;
                }
                GlobalVariable.id = member.getString("Member_ID");
                GlobalVariable.tpass = member.getString("Tpass");
                GlobalVariable.name = member.getString("Name");
                GlobalVariable.u_role = member.getString("Role");
                GlobalVariable.member_role = GlobalVariable.u_role;
                GlobalVariable.phone = credential.getId();
                GlobalVariable.pass = credential.getPassword();
                // apply() writes in the background; after_splash reads these keys on a later
                // start.
                getSharedPreferences(GlobalVariable.shared_pre_id, MODE_PRIVATE).edit()
                        .putString("id", GlobalVariable.id).putString("phone", GlobalVariable.phone)
                        .putString("pass", GlobalVariable.pass).apply();
                // A role equal to "Distributor", in any letter case, opens
                // MainDistributerActivity; every other role opens MainActivity.
                startActivity(new Intent(this, GlobalVariable.u_role.equalsIgnoreCase("Distributor") ? MainDistributerActivity.class : MainActivity.class));
                // Finishing here keeps Back in the next activity from returning to the login flow.
                finish();
            } catch (JSONException e) {
                GlobalVariable.AwesomeErrorDialog(this, getString(R.string.error));
            }
        }, error -> {
            progressDialog.dismiss();
            GlobalVariable.dialog_check_internet_connectivity(this);
        }));
    }

    public void forgot_pass_method() {
        // Unlike login, this screen goes on the back stack, so Back returns to login.
        switch_fragment_first(new ForgotPasswordFragment(), "Forgot Password");
    }

    public void registration_page_open_method(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("Phone", number);
        RegistrationFragment fragment = new RegistrationFragment();
        switch_fragment_with_bundle_first(fragment, "Registration", bundle);
    }

    /** After a new password is set (or a member registered): back to the login screen. */
    public void registration_after() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so no
        // registration or forgot-password screen remains underneath.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout1, new LoginFragment(), "Login").commitAllowingStateLoss();
    }

    public void switch_fragment_with_bundle_first(Fragment fragment, String title, Bundle bundle) {
        // Arguments must be set before the transaction attaches the fragment; RegistrationFragment
        // receives the number under "Phone".
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout1, fragment, title)
                .addToBackStack(title).commitAllowingStateLoss();
    }

    /** The login screen is not put on the back stack: Back there closes the app. */
    private void switch_fragment_first(Fragment fragment, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout1, fragment, title);
        // The title is compared exactly, so only the tag "Login" skips the back stack.
        if (!"Login".equals(title)) transaction.addToBackStack(title);
        transaction.commitAllowingStateLoss();
    }
}
