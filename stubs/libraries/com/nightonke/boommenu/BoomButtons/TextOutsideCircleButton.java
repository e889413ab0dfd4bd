// Stand-in for the boommenu library, written for this app from its callers: the app only makes
// builders of menu buttons (icon, label, piece colour), so this keeps what they are given.
package com.nightonke.boommenu.BoomButtons;

public class TextOutsideCircleButton {

    public static class Builder {
        int normalImageRes, normalTextRes, pieceColor;

        public Builder normalImageRes(int res) {
            normalImageRes = res;
            return this;
        }

        public Builder normalTextRes(int res) {
            normalTextRes = res;
            return this;
        }

        public Builder pieceColor(int color) {
            pieceColor = color;
            return this;
        }
    }
}
