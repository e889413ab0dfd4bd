/*
 * Shows a land record web page inside the app: the view loads the URL passed in the arguments,
 * with JavaScript and zoom on. On each resume a Retailer sees MainActivity's headText_3 set to the
 * page title. onAttach must run before onResume, since onResume casts the stored context to
 * MainActivity.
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
 * Shows the land record page whose URL the search screen passes under "WESTBENGAL_BHULEKH_RECORD_URL".
 */
public class WestBengalBhulekh_WebView_Fragment extends Fragment {
    Context mContext;
    WebView webView_westBengalBhulekhWebView;

    public WestBengalBhulekh_WebView_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_west_bengal_bhulekh_web_view, container, false);
        webView_westBengalBhulekhWebView = (WebView) view.findViewById(R.id.webView_westBengalBhulekhWebView);
        webView_westBengalBhulekhWebView.getSettings().setJavaScriptEnabled(true);
        webView_westBengalBhulekhWebView.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to a
        // browser.
        webView_westBengalBhulekhWebView.setWebViewClient(new WebViewClient());
        // Without arguments the WebView stays blank.
        if (getArguments() != null) {
            webView_westBengalBhulekhWebView.loadUrl(getArguments().getString("WESTBENGAL_BHULEKH_RECORD_URL"));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // u_role must not be null here; any other role leaves the header as it was.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("West Bengal Bhulekh");
        }
    }
}
