/*
 * Stand-in for shapeofview's CutCornerView under the package name the app imports
 * (com.github.florent37); Maven Central serves the library (io.github.florent37:shapeofview)
 * under io.github.florent37, so this is that real view under the old name.
 */
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class CutCornerView extends io.github.florent37.shapeofview.shapes.CutCornerView {
    public CutCornerView(Context context) {
        super(context);
    }

    public CutCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
