/*
 * Builds a menu of four setting rows and, on a tap, passes a new fragment and its header title to
 * the host MainActivity through switch_fragment_main. The context saved in onAttach is the only
 * link to the host, so the menu works only while attached to a MainActivity.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;

/**
 * Settings: the member's account settings (password, transaction password, mobile number) and the
 * About Us page, each opened in MainActivity.
 */
public class Setting_Fragment extends Fragment implements View.OnClickListener {
    Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored so onClick can reach the host activity. Attach always comes before view creation,
        // so it is set before any row can be tapped.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ((LinearLayout) view.findViewById(R.id.lay_change_password_setting)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.lay_change_tpin_setting)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.lay_change_mobile_number_setting)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.lay_about_us_setting)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if the fragment is hosted by any other activity. Each tap
        // builds a new fragment instance, so no state from an earlier visit carries over. A view
        // id that matches no branch does nothing.
        MainActivity mainActivity = (MainActivity) mContext;
        if (v.getId() == R.id.lay_change_password_setting) {
            mainActivity.switch_fragment_main(new ChangePasswordFragment(), "Change Password");
        } else if (v.getId() == R.id.lay_change_tpin_setting) {
            mainActivity.switch_fragment_main(new Change_TPIN_Fragment(), "Change Transaction Password");
        } else if (v.getId() == R.id.lay_change_mobile_number_setting) {
            mainActivity.switch_fragment_main(new Change_mobileNumber_Fragment(), "Change Mobile Number");
        } else if (v.getId() == R.id.lay_about_us_setting) {
            mainActivity.switch_fragment_main(new AboutFragment(), "About Us");
        }
    }
}
