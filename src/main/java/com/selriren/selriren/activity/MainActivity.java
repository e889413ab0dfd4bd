package com.selriren.selriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

/**
 * The signed-in member's screen: a header bar (headText_3 shows the open screen's title) above
 * R.id.uiContainer, where every service screen is switched in, and R.id.bottomContainer for the
 * pickers that slide over it.
 */
public class MainActivity extends AppCompatActivity {

    public TextView headText_3;
    public LinearLayout barLayout_3;
    TextView txt_notification_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headText_3 = findViewById(R.id.headText_3);
        barLayout_3 = findViewById(R.id.barLayout_3);
        txt_notification_count = findViewById(R.id.txt_notification_count);
        home_method();
    }

    /** Clears the back stack and shows the home screen. */
    public void home_method() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        headText_3.setText(R.string.menu_home);
    }

    /** The title doubles as the fragment tag and the back-stack name. */
    public void switch_fragment_main(Fragment fragment, String title) {
        if (GlobalVariable.isNetworkAvailable(this)) {
            headText_3.setText(title);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.uiContainer, fragment, title)
                    .addToBackStack(title)
                    .commitAllowingStateLoss();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void switch_fragment_with_bundle_main(Fragment fragment, String title, Bundle bundle) {
        fragment.setArguments(bundle);
        switch_fragment_main(fragment, title);
    }

    public void switch_fragment_main_clear_backstack(Fragment fragment, String title) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch_fragment_main(fragment, title);
    }

    public void switch_fragment_with_bundle_main_clear_backstack(Fragment fragment, String title, Bundle bundle) {
        fragment.setArguments(bundle);
        switch_fragment_main_clear_backstack(fragment, title);
    }

    /** Shows how many notifications the server holds for the member. */
    public void get_notification_data() {
        String url = ServerUtils.Base_url_Api + ServerUtils.noti_api_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null,
                response -> txt_notification_count.setText(String.valueOf(response.length())), error -> { }));
    }

    /** Logs the member out at the server and returns to the login screen. */
    public void getOut() {
        String url = ServerUtils.Base_url_Api + ServerUtils.logout_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.GET, url, response -> { }, error -> { }));
        GlobalVariable.id = "";
        GlobalVariable.tpass = "";
        Intent intent = new Intent(this, FirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
