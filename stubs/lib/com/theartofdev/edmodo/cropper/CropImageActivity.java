// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android Image Cropper, not served by
// any registry here). Not the real library: no crop window; it crops the largest centred rectangle of
// the asked aspect ratio (the whole image when none is asked), writes it as a JPEG to the cache dir and
// finishes with RESULT_OK, or with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        int aspectRatioX = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_RATIO_X, 0);
        int aspectRatioY = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_RATIO_Y, 0);
        try {
            Bitmap bitmap;
            try (InputStream input = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(input);
            }
            if (bitmap == null) throw new IOException("Cannot decode image " + source);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            // The library lets the user move the crop window. Here it is fixed: for 64x48 at 1:1,
            // the crop is 48x48 starting at x 8.
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                    cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
                } else {
                    cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);

            File output = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream stream = new FileOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, Uri.fromFile(output)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                    new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_ERROR, e));
        }
        finish();
    }
}
