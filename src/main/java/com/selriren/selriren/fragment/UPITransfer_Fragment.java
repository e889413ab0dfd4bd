/*
 * Collects a UPI ID and a mobile number, checks them, and starts AfterQrScanActivity with both
 * values as string extras. The other button starts QrScanBTActivity with no extras. Nothing is
 * stored between taps; the values live only in this fragment's views. onResume sets the
 * MainActivity header for the Retailer role.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.AfterQrScanActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.QrScanBTActivity;
import com.selriren.selriren.helper.GlobalVariable;

/**
 * UPI Transfer: the payee's UPI ID typed in (or scanned from a QR code) and the customer's mobile
 * number go to the UPI payment screen, which checks the name and pays.
 */
public class UPITransfer_Fragment extends Fragment implements View.OnClickListener {
    Context mContext;
    /**
     * Error holders for the two edit texts. onClick leaves at most one of them showing an error at
     * a time.
     */
    TextInputLayout til_upi_id_upi_transfer, til_mobile_number_upi_transfer;
    TextInputEditText edt_upi_id_upi_transfer, edt_mobile_number_upi_transfer;
    Button btn_proceed_upi_transfer, btn_scan_qr_upi_transfer;

    public UPITransfer_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upi_transfer, container, false);
        til_upi_id_upi_transfer = view.findViewById(R.id.til_upi_id_upi_transfer);
        til_mobile_number_upi_transfer = view.findViewById(R.id.til_mobile_number_upi_transfer);
        edt_upi_id_upi_transfer = view.findViewById(R.id.edt_upi_id_upi_transfer);
        edt_mobile_number_upi_transfer = view.findViewById(R.id.edt_mobile_number_upi_transfer);
        btn_proceed_upi_transfer = view.findViewById(R.id.btn_proceed_upi_transfer);
        btn_scan_qr_upi_transfer = view.findViewById(R.id.btn_scan_qr_upi_transfer);
        btn_proceed_upi_transfer.setOnClickListener(this);
        btn_scan_qr_upi_transfer.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan_qr_upi_transfer) {
            // Started without extras and not for a result, so nothing the scan screen reads comes
            // back to this fragment.
            startActivity(new Intent(mContext, QrScanBTActivity.class));
        } else if (v.getId() == R.id.btn_proceed_upi_transfer) {
            String str_upi_id = edt_upi_id_upi_transfer.getText().toString().trim();
            String str_mobile = edt_mobile_number_upi_transfer.getText().toString().trim();
            // The only UPI ID check is that the trimmed text contains '@'. So 'abc@x' passes and
            // 'abc' fails. Each failing branch also clears the other field's error, so a stale
            // message does not linger.
            if (!str_upi_id.contains("@")) {
                til_upi_id_upi_transfer.setError("Enter Valid UPI ID");
                til_mobile_number_upi_transfer.setErrorEnabled(false);
            } else if (str_mobile.length() != 10) {
                til_mobile_number_upi_transfer.setError("Enter 10-Digit Mobile Number");
                til_upi_id_upi_transfer.setErrorEnabled(false);
            } else {
                // Both errors are cleared before leaving, so the form shows no error when the user
                // comes back.
                til_upi_id_upi_transfer.setErrorEnabled(false);
                til_mobile_number_upi_transfer.setErrorEnabled(false);
                Intent intent = new Intent(mContext, AfterQrScanActivity.class);
                intent.putExtra("upi", str_upi_id);
                intent.putExtra("mobile_number_upi", str_mobile);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // u_role must be non-null here. For other roles the header keeps its previous text.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("UPI Transfer");
        }
    }
}
