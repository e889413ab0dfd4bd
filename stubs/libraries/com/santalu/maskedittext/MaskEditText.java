// Stand-in for the mask-edittext library, written for this app from its callers: an EditText
// that, given a mask in the layout (app:met_mask, '#' for each typed character, any other
// character written as is, e.g. "#### #### #### ####"), formats the input as typed, and whose
// getRawText() gives the input without the mask's own characters.
package com.santalu.maskedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.selriren.selriren.R;

public class MaskEditText extends EditText {

    private String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskEditText);
        mask = a.getString(R.styleable.MaskEditText_met_mask);
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) {
                    return;
                }
                String raw = strip(s.toString());
                StringBuilder out = new StringBuilder();
                int next = 0;
                for (int i = 0; i < mask.length() && next < raw.length(); i++) {
                    out.append(mask.charAt(i) == '#' ? raw.charAt(next++) : mask.charAt(i));
                }
                if (!out.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), out);
                    formatting = false;
                }
            }
        });
    }

    public String getRawText() {
        return strip(getText().toString());
    }

    private String strip(String text) {
        if (mask == null) {
            return text;
        }
        StringBuilder raw = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '#' || mask.indexOf(c) < 0) {
                raw.append(c);
            }
        }
        return raw.toString();
    }
}
