/*
 * Loads one URL from the fragment arguments into an embedded WebView with JavaScript and built-in
 * zoom turned on. onResume sets the MainActivity header, but only for the Retailer role.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;

/**
 * Shows the land record page whose URL the search screen passes under "UP_BHULEKH_RECORT_URL".
 */
public class UPBhulekh_WebView_Fragment extends Fragment {
    Context mContext;
    WebView webView_upBhulekhWebView;

    public UPBhulekh_WebView_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_up_bhulekh_web_view, container, false);
        webView_upBhulekhWebView = (WebView) view.findViewById(R.id.webView_upBhulekhWebView);
        webView_upBhulekhWebView.getSettings().setJavaScriptEnabled(true);
        webView_upBhulekhWebView.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser app.
        webView_upBhulekhWebView.setWebViewClient(new WebViewClient());
        if (getArguments() != null) {
            // When arguments are absent nothing loads and the page stays blank. The key is read
            // exactly as spelled, so a sender must use this same key.
            webView_upBhulekhWebView.loadUrl(getArguments().getString("UP_BHULEKH_RECORT_URL"));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role gets the header text. u_role must be non-null here, or the call
        // throws.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("UP Bhulekh");
        }
    }
}
