// Stand-in for the iOSDialog library, written for this app from its callers: called when one of
// the dialog's two buttons is pressed; the callers dismiss the dialog themselves.
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
