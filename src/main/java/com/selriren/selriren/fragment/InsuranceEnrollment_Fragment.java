/*
 * Shows the insurance enrollment page for the current member inside a WebView. onCreateView
 * enables JavaScript and DOM storage, turns off caching, and loads the enrollment URL with
 * GlobalVariable.id as the memberid parameter. MyBrowser keeps every link inside the same WebView
 * and shows a loading dialog while each page loads. On resume, users with the Retailer role see
 * the header changed to Insurance Enrollment.
 */
package com.selriren.selriren.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

public class InsuranceEnrollment_Fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public InsuranceEnrollment_Fragment() {
        // Required empty public constructor
    }

    public static InsuranceEnrollment_Fragment newInstance(String param1, String param2) {
        InsuranceEnrollment_Fragment fragment = new InsuranceEnrollment_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    Context mContext;
    WebView webView_insurance_enrollment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_insurance_enrollment, container, false);

        webView_insurance_enrollment = (WebView)view.findViewById(R.id.webView_insurance_enrollment);

        // MyBrowser receives the host context so it can show its loading dialog on top of this
        // screen.
        webView_insurance_enrollment.setWebViewClient(new MyBrowser(mContext));
        webView_insurance_enrollment.getSettings().setJavaScriptEnabled(true);
        final WebSettings settings =webView_insurance_enrollment.getSettings();
        // LOAD_NO_CACHE sends every load to the network, so each visit reflects the current server
        // page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        // memberid is taken from GlobalVariable.id when the view is created.
        webView_insurance_enrollment.loadUrl(ServerUtils.Base_url_Api+"InsuranceEnrollmentapi.aspx?&memberid="+GlobalVariable.id);

        return view;
    }

    /**
     * Static nested class, so it keeps only the context passed to it and no reference to the
     * fragment.
     */
    private static class MyBrowser extends WebViewClient {

        private final Context mContext;
        private ProgressDialog mDialog;

        public MyBrowser(Context context) {
            mContext = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded in this WebView, and returning true stops the system from
            // handling the URL itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Keeps at most one dialog at a time: a page that starts before the previous one has
            // finished reuses the dialog that is already open.
            if(mDialog == null) {
                mDialog = ProgressDialog.show(mContext, "", "Loading...",true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if(mDialog != null) {
                // Clearing the field lets the next page start open a new dialog.
                mDialog.dismiss();
                mDialog = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header changes only for the Retailer role, compared ignoring case, and u_role must
        // be non-null when the fragment resumes.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Insurance Enrollment");
        }
    }
}
