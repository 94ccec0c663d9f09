/*
 * Stand-in for PhotoPicker (me.iwf.photopicker.PhotoPicker), the photo picker library that no
 * registry here serves. The builder starts PhotoPickerActivity for a result; the picked photos come
 * back as file paths in the string list extra KEY_SELECTED_PHOTOS, under request code REQUEST_CODE
 * unless the caller gives its own.
 */
package me.iwf.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Bundle options = new Bundle();

        public PhotoPickerBuilder() {
        }

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            options.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** The system picker has no preview step to turn off, so this changes nothing. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        public void start(Context context, Fragment fragment) {
            start(context, fragment, REQUEST_CODE);
        }

        private Intent getIntent(Context context) {
            return new Intent(context, PhotoPickerActivity.class).putExtras(options);
        }
    }
}
