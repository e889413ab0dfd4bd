/*
 * Shows the wallet screen. On each resume it asks the shared helper to refresh the wallet balance.
 * Each of its three tiles replaces the current screen through MainActivity with a new fragment and
 * title. The context kept in onAttach is cast to Activity and to MainActivity, so this fragment
 * must be hosted by MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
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
import com.selriren.selriren.helper.GlobalVariable;

/**
 * Wallet: refreshes the wallet balance and opens adding money (by UPI, or by virtual account and
 * UPI id) and the daily report; the add-money report is in Reports.
 */
public class WalletFragment extends Fragment implements View.OnClickListener {
    Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        ((LinearLayout) view.findViewById(R.id.lay_add_money_wallet)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.lay_add_money_van_upi_wallet)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.lay_daily_report_wallet)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed again when the user comes back from
        // the add-money screens.
        GlobalVariable.GetWalletBalance((Activity) mContext);
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new fragment instance, so a screen opened from here never keeps the
        // state of an earlier one.
        MainActivity mainActivity = (MainActivity) mContext;
        if (v.getId() == R.id.lay_add_money_wallet) {
            mainActivity.switch_fragment_main(new AddWallet_Fragment(), "Add Money");
        } else if (v.getId() == R.id.lay_add_money_van_upi_wallet) {
            mainActivity.switch_fragment_main(new AddWallet_Fragment_2(), "Add Money");
        } else if (v.getId() == R.id.lay_daily_report_wallet) {
            mainActivity.switch_fragment_main(new DailyReport_Fragment(), "Daily Report");
        }
    }
}
