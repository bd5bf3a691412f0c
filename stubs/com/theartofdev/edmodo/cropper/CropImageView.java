/*
 * Stand-in for the cropper library's CropImageView, which no registry serves: only the guideline
 * choice that CropImage's builder takes.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
