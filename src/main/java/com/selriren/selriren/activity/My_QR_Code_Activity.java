package com.selriren.selriren.activity;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class My_QR_Code_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_back_my_qr, img_qr_my_qr;
    LinearLayout lay_my_qr;
    TextView txt_upi_id_my_qr;
    ProgressBar pb_qr_show_my_qr;
    Button btn_share_my_qr;
    String str_upi_id_my_qr = "", str_qr_url_my_qr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/lato_black.ttf").setFontAttrId(R.attr.fontPath).build())).build());

        // A VM policy built with no detections replaces any earlier one, so no VM-level checks
        // stay active.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        img_back_my_qr = findViewById(R.id.img_back_my_qr);
        img_qr_my_qr = findViewById(R.id.img_qr_my_qr);
        lay_my_qr = findViewById(R.id.lay_my_qr);
        txt_upi_id_my_qr = findViewById(R.id.txt_upi_id_my_qr);
        pb_qr_show_my_qr = findViewById(R.id.pb_qr_show_my_qr);
        btn_share_my_qr = findViewById(R.id.btn_share_my_qr);

        // The id is read only when the launching intent carries extras; otherwise it stays empty
        // and no QR is requested.
        if (getIntent().getExtras() != null) {
            str_upi_id_my_qr = getIntent().getStringExtra("upi_id");
        }
        txt_upi_id_my_qr.setText(str_upi_id_my_qr);
        if (!str_upi_id_my_qr.equalsIgnoreCase("")) {
            try {
                String upiUrl_my_qr = "upi://pay?pa=" + str_upi_id_my_qr + "&pn=" + getResources().getString(R.string.app_name) + "&tr=&am=&cu=INR&mc=5411";
                // Encoding the whole link turns its ':', '?', '&' and '=' into escapes such as %3A
                // and %26, so it travels as one data value instead of splitting into extra query
                // parameters.
                String textToEncode_upiUrl_my_qr = URLEncoder.encode(upiUrl_my_qr, "utf-8");
                str_qr_url_my_qr = "https://api.qrserver.com/v1/create-qr-code/?data=" + textToEncode_upiUrl_my_qr;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The progress bar is hidden only on success; on error a placeholder image replaces
            // the QR.
            Picasso.get().load(str_qr_url_my_qr).into(img_qr_my_qr, new Callback() {
                @Override
                public void onSuccess() {
                    pb_qr_show_my_qr.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    img_qr_my_qr.setImageResource(R.drawable.user);
                }
            });
        }
        img_back_my_qr.setOnClickListener(this);
        btn_share_my_qr.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_my_qr:
                finish();
                break;
            case R.id.btn_share_my_qr:
                // Passes the layout holding the QR and id to the shared helper along with a fixed
                // name string.
                GlobalVariable.OnClickShare(lay_my_qr, "str_rrn_number_img", this);
                break;
        }
    }
}
