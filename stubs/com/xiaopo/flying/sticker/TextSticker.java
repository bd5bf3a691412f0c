/*
 * Stand-in for the sticker library's TextSticker, which no registry serves: a line of text drawn
 * with its own colour and typeface. Only what this app calls is here.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextSticker extends Sticker {

    String text;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    TextSticker(String text) {
        super(null);
        this.text = text;
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /**
     * Gives the sticker new text and has the layout redraw it in place.
     */
    public void replaceTextSticker(Sticker sticker, StickerLayout stickerLayout, String text) {
        ((TextSticker) sticker).text = text;
        stickerLayout.replace(sticker);
    }

    @Override
    int width() {
        return (int) paint.measureText(text);
    }

    @Override
    int height() {
        return (int) paint.getFontSpacing();
    }

    @Override
    void draw(Canvas canvas) {
        // Draws one unwrapped line at text size 64; the library's TextSticker lays out and fits
        // its text with a StaticLayout.
        canvas.drawText(text, x, y - paint.ascent(), paint);
    }
}
