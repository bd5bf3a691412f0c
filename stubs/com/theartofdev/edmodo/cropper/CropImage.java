/*
 * Stand-in for the cropper library's CropImage, which no registry serves: start opens
 * CropImageActivity, which hands the picking and cropping to android-crop, and the result comes
 * back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. Only what this app calls is here.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String ERROR = "CROP_IMAGE_ERROR";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The cropped file's Uri or the error from a result Intent; null for none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(ERROR));
    }

    public static final class ActivityBuilder {

        /**
         * android-crop draws its own guidelines, so the choice is not passed on.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /**
         * Unlike the library, which packs its crop options into the Intent, this stub starts
         * CropImageActivity with an empty Intent.
         */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * Not Parcelable, unlike the library's.
     */
    public static final class ActivityResult {

        Uri uri;
        Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
