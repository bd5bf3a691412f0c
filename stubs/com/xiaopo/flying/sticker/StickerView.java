/*
 * Stand-in for the sticker library's StickerView, which no registry serves: here it only holds
 * the listener interface that StickerLayout reports to.
 */
package com.xiaopo.flying.sticker;

import androidx.annotation.NonNull;

/**
 * Not a View here; the library's StickerView is a FrameLayout.
 */
public class StickerView {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
