/*
 * Shows an invitation built from the app name, the member id in GlobalVariable.id and the APK
 * download URL, and a button tap hands the same text to the system share chooser as plain text.
 */
package com.selriren.selriren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

/**
 * Invite & Share: shows the invitation (the app's download link and the member's id as referral)
 * and shares it through the apps the system offers.
 */
public class Invite_and_Share_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_and_share, container, false);
        TextView txt_invite_text = view.findViewById(R.id.txt_invite_text);
        Button btn_share_invite = view.findViewById(R.id.btn_share_invite);
        // The format arguments go in as app name, member id, then download URL, so changing their
        // order here moves the values to different places in the invitation text.
        String invite_text = getString(R.string.invite_text, getString(R.string.app_name), GlobalVariable.id, ServerUtils.Download_apk_URL);
        txt_invite_text.setText(invite_text);
        btn_share_invite.setOnClickListener(v -> {
            // ACTION_SEND with text/plain and EXTRA_TEXT can go to any app that accepts shared
            // text, and createChooser shows the picker every time instead of a remembered default.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, invite_text);
            startActivity(Intent.createChooser(intent, getString(R.string.invite_and_share)));
        });
        return view;
    }
}
