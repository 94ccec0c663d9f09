/*
 * Reads screen width and height from the default display's metrics, obtained through
 * ContextServicesKt.getWindowManager. It also returns a view's on-screen position as a two-element
 * array, with x at index 0 and y at index 1.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class ScreenUtilsKt {
  public static final int getScreenWidth(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();

    ContextServicesKt.getWindowManager(context).getDefaultDisplay().getMetrics(metrics);

    return metrics.widthPixels;
  }

  public static final int[] getLocationOnScreen(View view) {
    int[] location = {0, 0};
    view.getLocationOnScreen(location);
    return location;
  }

  public static final int getScreenHeight(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();

    ContextServicesKt.getWindowManager(context).getDefaultDisplay().getMetrics(metrics);

    return metrics.heightPixels;
  }
}
