package com.selriren.selriren.fragment;

import androidx.fragment.app.Fragment;

/**
 * MSME / Udyam status screen. MSMEUdyam_Fragment holds a field of this type; its check-status
 * tile shows the coming-soon dialog, so nothing opens this screen yet.
 */
public class MSME_CheckStatus_Fragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MSME_CheckStatus_Fragment() {
        // Required empty public constructor
    }
}
