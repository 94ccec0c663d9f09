/*
 * Stand-in for PhotoPicker's picking screen (me.iwf.photopicker.PhotoPickerActivity); the library
 * is served by no registry here. It hands the choice to the device's own image picker (and, with
 * the camera shown, offers the camera beside it), copies each picked image into the app's cache
 * and answers RESULT_OK with their file paths under PhotoPicker.KEY_SELECTED_PHOTOS, at most the
 * photo count given (default 9); GIFs are offered only when asked for. Nothing picked answers
 * RESULT_CANCELED. Previews are left to the device's picker.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    private static final int PICK = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Below API 18 the device picker returns a single image whatever the photo count; the real
        // picker lets the user choose up to that count on every version.
        if (Build.VERSION.SDK_INT >= 18) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true)) {
            // The camera is started without an output file, so it returns only a small thumbnail
            // bitmap, where the real picker has it write a full-size photo to a file.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The device picker cannot be capped, so images picked beyond maxCount are dropped
                // here in pick order; the real picker refuses them while the user is still
                // choosing.
                for (int i = 0; i < clip.getItemCount() && paths.size() < maxCount; i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addPath(paths, data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // the camera's answer when no output file was given: a small picture in the extras
                File file = newCacheFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    paths.add(file.getAbsolutePath());
                } catch (IOException ignored) {
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        }
        finish();
    }

    private void addPath(ArrayList<String> paths, Uri uri) {
        if (uri == null) return;
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        File file = newCacheFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            paths.add(file.getAbsolutePath());
        } catch (IOException ignored) {
        }
    }

    private File newCacheFile() {
        File dir = new File(getCacheDir(), "photopicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }
}
