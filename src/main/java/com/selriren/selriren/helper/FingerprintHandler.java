/*
 * Passes platform fingerprint callbacks to one listener. startAuth makes a new cancellation
 * signal, checks the fingerprint permission, and if it is granted starts authentication with this
 * object as the callback; stopFingerAuth cancels that signal. Each callback hands the listener a
 * status word, "Error", "Failed", "Help" or "Success", and an optional message, and the failure
 * and help callbacks also show a toast. The listener must be set before authentication starts,
 * because the callbacks call it without a null check.
 */
package com.selriren.selriren.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private Context context;

    public FingerprintHandler(Context mContext) {
        context = mContext;
    }
    OnFingerprintResult onFingerprintResult;
    public void setOnFingerprintResult(OnFingerprintResult toResult){
        onFingerprintResult = toResult;
    }
    private CancellationSignal cancellationSignal;

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // The signal is replaced on every call, so stopFingerAuth only ever cancels the most
        // recent attempt.
        cancellationSignal = new CancellationSignal();
        // Without the permission this returns silently: no callback fires and the listener is
        // never told.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId,
                                      CharSequence errString) {
        onFingerprintResult.fingerprintResult("Error",""+errString);
    }

    @Override
    public void onAuthenticationFailed() {
        Toast.makeText(context.getApplicationContext(), "Authentication failed", Toast.LENGTH_LONG).show();
        onFingerprintResult.fingerprintResult("Failed","");
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Toast.makeText(context.getApplicationContext(), "Authentication help\n" + helpString, Toast.LENGTH_LONG).show();
        onFingerprintResult.fingerprintResult("Help",""+helpString);
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {

        onFingerprintResult.fingerprintResult("Success","");
    }
    public interface OnFingerprintResult{
        public void fingerprintResult(String status,String message);
    }
    public void stopFingerAuth(){
        // Skips the cancel when no attempt was started or it is already cancelled.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }

}
