/*
 * Shows a menu of three tappable cards for Aadhar actions, sliding in their icons and labels when
 * the view is created. Every tap goes through the single onClick. The verify and download cards
 * open their activities only when GlobalVariable reports a network, and otherwise show a toast.
 * The update report card swaps in a new Aadhar_UpdateReport_Fragment through the host. That swap
 * and onResume's header change both cast the stored context to MainActivity, and the network check
 * casts it to Activity, so the fragment must be hosted by a MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.Aadhar_Download_Activity;
import com.selriren.selriren.activity.Aadhar_Verify_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.github.florent37.shapeofview.shapes.CutCornerView;

public class Aadhar_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TextView txt_aadhar_verify_aadhar, txt_aadhar_download_fingerprint_aadhar, txt_aadhar_update_report_aadhar;
    ImageView img_aadhar_verify_aadhar, img_aadhar_download_fingerprint_aadhar, img_aadhar_update_report_aadhar;
    CutCornerView lay_aadhar_verify_aadhar, lay_aadhar_download_fingerprint_aadhar, lay_aadhar_update_report_aadhar;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView and onClick, so those
     * methods can use it.
     */
    Context mContext;


    /**
     * Replaced with a fresh fragment on every tap of the update report card.
     */
    Aadhar_UpdateReport_Fragment aadhar_updateReport_fragment;

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public Aadhar_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment and stores both strings in its arguments bundle, which survives
     * recreation through the empty constructor.
     */
    public static Aadhar_Fragment newInstance(String param1, String param2) {
        Aadhar_Fragment fragment = new Aadhar_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aadhar, container, false);
        lay_aadhar_verify_aadhar = (CutCornerView) view.findViewById(R.id.lay_aadhar_verify_aadhar);
        lay_aadhar_download_fingerprint_aadhar = (CutCornerView) view.findViewById(R.id.lay_aadhar_download_fingerprint_aadhar);
        lay_aadhar_update_report_aadhar = (CutCornerView) view.findViewById(R.id.lay_aadhar_update_report_aadhar);

        img_aadhar_verify_aadhar = (ImageView) view.findViewById(R.id.img_aadhar_verify_aadhar);
        img_aadhar_download_fingerprint_aadhar = (ImageView) view.findViewById(R.id.img_aadhar_download_fingerprint_aadhar);
        img_aadhar_update_report_aadhar = (ImageView) view.findViewById(R.id.img_aadhar_update_report_aadhar);

        txt_aadhar_verify_aadhar = (TextView) view.findViewById(R.id.txt_aadhar_verify_aadhar);
        txt_aadhar_download_fingerprint_aadhar = (TextView) view.findViewById(R.id.txt_aadhar_download_fingerprint_aadhar);
        txt_aadhar_update_report_aadhar = (TextView) view.findViewById(R.id.txt_aadhar_update_report_aadhar);


        // One Animation instance is started on all six views, so they share its timing and slide
        // in together.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);

        img_aadhar_verify_aadhar.startAnimation(animation);
        img_aadhar_download_fingerprint_aadhar.startAnimation(animation);
        img_aadhar_update_report_aadhar.startAnimation(animation);

        txt_aadhar_verify_aadhar.startAnimation(animation);
        txt_aadhar_download_fingerprint_aadhar.startAnimation(animation);
        txt_aadhar_update_report_aadhar.startAnimation(animation);

        // The fragment itself is the listener for all three cards, and onClick tells them apart by
        // view id.
        lay_aadhar_verify_aadhar.setOnClickListener(this);
        lay_aadhar_download_fingerprint_aadhar.setOnClickListener(this);
        lay_aadhar_update_report_aadhar.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id match no case and do nothing.
        switch (view.getId()) {
            case R.id.lay_aadhar_verify_aadhar:
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    Intent intent = new Intent(mContext, Aadhar_Verify_Activity.class);
                    mContext.startActivity(intent);
                } else {
                    // The toast takes getContext()'s application context, while the intents above
                    // are started from mContext.
                    Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.lay_aadhar_download_fingerprint_aadhar:
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    Intent intent = new Intent(mContext, Aadhar_Download_Activity.class);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.lay_aadhar_update_report_aadhar:
                // A new fragment is created on each tap and passed to the host with the title
                // string "Aadhar Update Report".
                aadhar_updateReport_fragment = new Aadhar_UpdateReport_Fragment();
                ((MainActivity) mContext).switch_fragment_main(aadhar_updateReport_fragment, "Aadhar Update Report");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The role comparison ignores case. Only the "Retailer" role gets its header set to
        // "Aadhar"; for other roles the header is left as it was.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Aadhar");
        }
    }
}
