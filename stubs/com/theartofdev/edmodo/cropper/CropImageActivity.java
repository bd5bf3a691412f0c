/*
 * Stand-in for the cropper library's crop screen, which no registry serves: it has android-crop
 * pick an image and crop it into a cache file, and returns that file's Uri, the error code with
 * the error, or RESULT_CANCELED.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.soundcloud.android.crop.Crop;

import java.io.File;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Crop.pickImage(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            Crop.of(data.getData(), Uri.fromFile(new File(getCacheDir(), "crop_background"))).start(this);
            return;
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The library returns a parcelable ActivityResult extra; this stub returns the Uri as
            // Intent data and the error as a serializable extra.
            setResult(RESULT_OK, new Intent().setData(Crop.getOutput(data)));
        } else if (resultCode == Crop.RESULT_ERROR) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                    new Intent().putExtra(CropImage.ERROR, new Exception(Crop.getError(data))));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
