// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android Image Cropper, not served by any
// registry here). Not the real library: this app only names its Guidelines option.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        /**
         * Only ON exists here. The library also has OFF and ON_TOUCH.
         */
        ON
    }
}
