// Stand-in for the iOSDialog library, written for this app from its callers: a plain Android
// dialog with a bold title, a subtitle and a row of up to two buttons that call the listeners.
package com.gdacciaro.iOSDialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class iOSDialog extends Dialog {

    iOSDialog(iOSDialogBuilder b) {
        super(b.context);
        setCancelable(b.cancelable);
        float dp = b.context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        // The whole layout is made of stock views on the platform's default dialog window, not the
        // library's iOS-styled panel. Only the title, the subtitle and the two buttons are shown.
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (b.title != null) {
            TextView title = new TextView(b.context);
            title.setText(b.title);
            title.setTextSize(18);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            root.addView(title);
        }
        if (b.subtitle != null) {
            TextView subtitle = new TextView(b.context);
            subtitle.setText(b.subtitle);
            subtitle.setGravity(Gravity.CENTER);
            subtitle.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(subtitle);
        }
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        addButton(buttons, b.negativeLabel, b.negativeListener, false);
        addButton(buttons, b.positiveLabel, b.positiveListener, b.boldPositiveLabel);
        setContentView(root);
    }

    private void addButton(LinearLayout row, String label, final iOSDialogClickListener listener, boolean bold) {
        if (label == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(label);
        button.setAllCaps(false);
        if (bold) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(iOSDialog.this);
                }
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
