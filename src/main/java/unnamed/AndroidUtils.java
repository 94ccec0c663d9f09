package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AndroidUtils {

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 85 has no effect. Any failure returns null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, bos);
            return bos.toByteArray();
        } catch (Exception e) {
            LogUtil.error(e, "");
        } finally {
            try {
                if (bos != null) bos.close();
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Limit a float value between min and max
     */
    public static float clampFloat(float val, float max, float min) {
        // The argument order is (val, max, min). If min exceeds max, the result is always max.
        return Math.min(Math.max(val, min), max);
    }

    /**
     * Limit a integer value between min and max
     */
    public static int clampInt(int val, int max, int min) {
        // Same order as clampFloat: (val, max, min). If min exceeds max, the result is max.
        return Math.min(Math.max(val, min), max);
    }

    /**
     * Get the height of the actionBar
     */
    public static int getActionBarHeight(Context context) {
        // The 50dp fallback is used when the theme does not resolve actionBarSize.
        int actionBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());

        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 rounds to nearest. 10dp at density 2.75 gives 27.5 + 0.5, so 28px.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }

    public static int spToPx(Context context, int sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounded to nearest like dpToPx, with the font scale in scaledDensity.
        return (int) (sp * displayMetrics.scaledDensity + 0.5f);
    }

    /**
     * Resolves a file or content Uri to a file system path, or "" when none is found.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Uri contentUri) {
        Context context = AppContext.getContext();
        String filePath = "";
        if ("file".equals(contentUri.getScheme())) {
            filePath = contentUri.getPath();
        } else {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Uri rawContentUri = contentUri;
            String selection = null;
            String[] selectionArgs = null;
            // Document Uris are looked up in the external images table by the part of the id after
            // the colon, so "image:42" queries _ID 42, and an id without a colon, such as "42", is
            // taken whole. Only images resolve this way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, contentUri)) {
                String documentId = DocumentsContract.getDocumentId(contentUri);
                rawContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Images.Media._ID + "=?";
                selectionArgs = new String[]{documentId.substring(documentId.indexOf(':') + 1)};
            }
            Cursor cursor = context.getContentResolver().query(rawContentUri, filePathColumn, selection, selectionArgs, null);
            // A null cursor or an empty result leaves "".
            if (cursor == null) return "";
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
            }

            cursor.close();
        }
        return filePath;
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view, the keyboard is left as it is.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Checks only that there are 11 characters once spaces are removed and that the raw first
        // character is "1". Digits are not checked, and a leading space fails.
        if (phoneNumber.replace(" ", "").length() == 11 && phoneNumber.substring(0, 1).equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the height of the status bar in the provided Context
     *
     * @param context The context determining the status bar height
     * @return The height of the screen bar (in pixels)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not defined, so the height falls back to 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 手机既没有物理菜单键也没有物理返回键时返回 true（即使用虚拟导航栏）
     *
     * @param context
     * @return 是否没有物理按键
     */
    public static boolean hasNoMenuKey(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasNoBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // deviceHasKey is true when a back key exists. So this is true only with neither a menu
        // key nor a back key.
        return !hasMenuKey && !hasNoBackKey;
    }

    //获取导航栏的高度
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Reports the system dimen even when no navigation bar is shown, and 0 when none is
        // defined.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
