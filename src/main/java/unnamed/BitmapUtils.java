package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
  /**
   * bounds is {width, height}, as returned by getImageSize. Example: 4000x3000 toward 1000x1000
   * gives halves of 2000x1500. Sample 1 passes and doubles to 2, then 1500/2=750 fails, so the
   * result is 2. Both sides must stay above target, so the tighter side limits the result.
   */
  public static int calculateInSampleSize(
      int[] bounds,
      int targetWidth,
      int targetHeight) {
    // Raw height and width of image
    int inSampleSize = 1;
    int outHeight = bounds[1];
    int outWidth = bounds[0];
    if (outHeight > targetHeight || outWidth > targetWidth) {

      final int halfHeight = outHeight / 2;
      final int halfWidth = outWidth / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) > targetHeight
          && (halfWidth / inSampleSize) > targetWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  public static void saveAsJpeg(Bitmap bitmap, java.io.File out)
      throws FileNotFoundException {
    // Writes JPEG at quality 80. Exceptions from flush and close are only logged. Only a failure
    // to open the file reaches the caller.
    FileOutputStream outputStream = new FileOutputStream(out);
    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
    try {
      outputStream.flush();
    } catch (IOException e) {
      Log.e("", "", e);
    }
    try {
      outputStream.close();
    } catch (IOException e) {
      Log.e("", "", e);
    }
  }

  public static void compressImage(File src, int reqWidth, int reqHeight, File dest) throws Exception {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferQualityOverSpeed = true;
    // First pass reads bounds only. The full decode then uses the computed sample size.
    options.inSampleSize = calculateInSampleSize(getImageSize(src.getPath()), reqWidth, reqHeight);

    Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
    saveAsJpeg(bitmap, dest);
    // Recycled after saving. The bitmap must not be used afterwards.
    bitmap.recycle();
  }

  /**
   * Return the size of an image.
   *
   * @param imagePath The path of an image file.
   * @return an two-element {@code int} array. Width is in the 0th index
   * and height in the 1st index.
   */
  public static int[] getImageSize(String imagePath) {
    int[] res = new int[] {0, 0};
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only bounds are decoded, so no pixel memory is allocated.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, options);
    res[0] = options.outWidth;
    res[1] = options.outHeight;
    return res;
  }

}
