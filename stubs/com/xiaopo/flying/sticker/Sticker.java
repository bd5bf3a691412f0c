/*
 * Stand-in for the sticker library's Sticker, which no registry serves: a drawable placed at an
 * offset on a StickerLayout. Only what this app calls is here.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class Sticker {

    Drawable drawable;
    float x, y;

    Sticker(Drawable drawable) {
        this.drawable = drawable;
    }

    int width() {
        return drawable.getIntrinsicWidth();
    }

    int height() {
        return drawable.getIntrinsicHeight();
    }

    void draw(Canvas canvas) {
        drawable.setBounds(0, 0, width(), height());
        canvas.save();
        canvas.translate(x, y);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * A plain box test; the library's stickers also scale and rotate through a matrix.
     */
    boolean contains(float pointX, float pointY) {
        return pointX >= x && pointY >= y && pointX < x + width() && pointY < y + height();
    }
}
