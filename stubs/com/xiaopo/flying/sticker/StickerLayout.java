/*
 * Stand-in for the sticker library's StickerLayout, which no registry serves: a view that draws
 * its stickers over its background. A tap reports a click, a second tap soon after a double tap,
 * and a drag moves the sticker. Only what this app calls is here.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class StickerLayout extends View {

    List<Sticker> stickers = new ArrayList<>();
    StickerView.OnStickerOperationListener listener;
    boolean locked;

    Sticker touched, lastTapped;
    float lastX, lastY;
    boolean dragged;
    long lastTapTime;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickerOperationListener(StickerView.OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void addImageSticker(int drawableId) {
        add(new Sticker(getResources().getDrawable(drawableId)));
    }

    public void addImageSticker(Bitmap bitmap) {
        add(new Sticker(new BitmapDrawable(getResources(), bitmap)));
    }

    public void addTextSticker(String text) {
        add(new TextSticker(text));
    }

    /**
     * Redraws a sticker whose text, colour or font has changed.
     */
    public void replace(Sticker sticker) {
        invalidate();
    }

    private void add(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
        listener.onStickerAdded(sticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                for (Sticker sticker : stickers) {
                    if (sticker.contains(event.getX(), event.getY())) {
                        touched = sticker;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                return touched != null;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                if (touched != null && (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    touched.x += dx;
                    touched.y += dy;
                    lastX = event.getX();
                    lastY = event.getY();
                    dragged = true;
                    invalidate();
                }
                return touched != null;
            case MotionEvent.ACTION_UP:
                if (touched == null) {
                    return false;
                }
                if (dragged) {
                    listener.onStickerDragFinished(touched);
                    return true;
                }
                listener.onStickerClicked(touched);
                if (touched == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapped = null;
                    listener.onStickerDoubleTapped(touched);
                } else {
                    lastTapped = touched;
                    lastTapTime = event.getEventTime();
                }
                return true;
        }
        return touched != null;
    }
}
