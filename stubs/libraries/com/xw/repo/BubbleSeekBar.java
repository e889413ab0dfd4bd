// Stand-in for the BubbleSeekBar library, written for this app from its callers: a SeekBar set up
// through a config builder (range, position, step sections, colours) that reports progress
// changes and the end of a touch to its listener. The text and bubble looks are not drawn.
package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public class ConfigBuilder {
        private int min, max = 100, progress, trackColor, secondTrackColor, thumbColor;
        private boolean hasTrackColor, hasSecondTrackColor, hasThumbColor;

        public ConfigBuilder min(int min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(int max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder trackColor(int color) {
            trackColor = color;
            hasTrackColor = true;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            secondTrackColor = color;
            hasSecondTrackColor = true;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            thumbColor = color;
            hasThumbColor = true;
            return this;
        }

        // The stand-in moves in whole steps of one between min and max, so the sections are those steps.
        public ConfigBuilder sectionCount(int count) {
            return this;
        }

        public ConfigBuilder seekStepSection() {
            return this;
        }

        public ConfigBuilder touchToSeek() {
            return this;
        }

        public ConfigBuilder showSectionText() {
            return this;
        }

        public ConfigBuilder showSectionMark() {
            return this;
        }

        public ConfigBuilder showThumbText() {
            return this;
        }

        public ConfigBuilder sectionTextColor(int color) {
            return this;
        }

        public ConfigBuilder sectionTextSize(int size) {
            return this;
        }

        public ConfigBuilder sectionTextPosition(int position) {
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            return this;
        }

        public ConfigBuilder thumbTextSize(int size) {
            return this;
        }

        public ConfigBuilder bubbleColor(int color) {
            return this;
        }

        public ConfigBuilder bubbleTextSize(int size) {
            return this;
        }

        public void build() {
            setMin(min);
            setMax(max);
            setProgress(progress);
            if (hasTrackColor) {
                setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
            }
            if (hasSecondTrackColor) {
                setProgressTintList(ColorStateList.valueOf(secondTrackColor));
            }
            if (hasThumbColor) {
                setThumbTintList(ColorStateList.valueOf(thumbColor));
            }
        }
    }

    public BubbleSeekBar(Context context) {
        super(context);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigBuilder getConfigBuilder() {
        // Each call starts from min 0, max 100, progress 0 and no colours, so build() resets any
        // of these that are not set again. The library's builder starts from the bar's current
        // settings.
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(final OnProgressChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressFloat is the int progress itself, so it never has a fraction. The
                // library's float progress can fall between steps.
                listener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress(), true);
            }
        });
    }
}
