package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AfterQrScanActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Banking: AEPS, settlement, UPI, wallet to wallet, FD, cash deposit, Micro ATM, registrations, credit score. */
public class BankingTest extends AppTestBase {

    private MainActivity main;

    private StubServer.Member me() {
        return server.state.member(MOBILE);
    }

    private View open(Fragment f, String title) {
        main = login(MOBILE, PASSWORD);
        main.switch_fragment_main(f, title);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static void type(View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void walletToWalletMovesMoneyToOtherMember() {
        double before = me().wallet;
        double other = server.state.member("9812345678").wallet;
        View v = open(new com.selriren.selriren.fragment.WalletToWallet_Fragment(), "Wallet To Wallet");
        click(v, R.id.btn_transfer_wtw);
        assertTrue(screenText(v).contains("Enter 10-Digit Mobile Number"));
        type(v, R.id.edt_mobile_number_wtw, "9812345678");
        type(v, R.id.edt_amount_wtw, "300");
        type(v, R.id.edt_tpin_wtw, "0000");
        click(v, R.id.btn_transfer_wtw);
        waitFor(() -> dialogText().contains("Invalid TPIN"));
        type(v, R.id.edt_tpin_wtw, "1234");
        click(v, R.id.btn_transfer_wtw);
        waitFor(() -> dialogText().contains("transferred to"));
        assertEquals(before - 300, me().wallet, 0.001);
        assertEquals(other + 300, server.state.member("9812345678").wallet, 0.001);
        assertEquals(1, server.state.txns(me(), "wallet_to_wallet").size());
    }
}
