/*
 * Hosts the trailer screen that MovieDetailActivity opens with a Url_Trailer extra; its onCreate
 * only inflates the trailer layout.
 */
package com.selriren.selriren.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.selriren.selriren.R;

public class MovieTrailerActivity extends AppCompatActivity {

    WebView trailer_webview;

    String str_url_trailer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie_trailer);
    }
}
