/*
 * Makes ViewPager swaps look like an outer cube turning. Pages within one width of centre rotate
 * about their inner edge by up to 90 degrees; position 0.5 gives 45 degrees about the left edge.
 * Pages further out get zero alpha.
 */
package com.selriren.selriren.animator;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeOutRotationTransformation_Anim implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1f) { // [-Infinity,-1)
            view.setAlpha(0f);
        } else if (position <= 0f) {
            view.setAlpha(1f);
            view.setPivotX(view.getWidth());
            view.setRotationY(-90f * Math.abs(position));
        } else if (position <= 1f) { //(0,1]
            view.setAlpha(1f);
            view.setPivotX(0f);
            view.setRotationY(90f * Math.abs(position));
        } else { // (1,+Infinity]
            view.setAlpha(0f);
        }
    }
}
