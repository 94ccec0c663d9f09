/*
 * Helpers for activity results, HTML line breaks, grid filling, the soft keyboard and empty
 * collections. setFragmentResult finishes the fragment's host activity through finishWithResult.
 * fillGrid sizes a GridLayout and hands each item position to a callback.
 */
package unnamed;

import org.jetbrains.anko.support.v4.SupportContextUtilsKt;

import org.jetbrains.anko.ContextUtilsKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.Pair;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.view.View;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class UiExtensionsKt {
  public static final <T extends Activity> T finishWithResult(T activity, Pair<String, ? extends Object>... params) {
    Intent intent = new Intent();
    intent.putExtras(ContextUtilsKt.bundleOf(Arrays.copyOf(params, params.length)));
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
    return activity;
  }

  public static final <T extends Fragment> T setFragmentResult(T fragment, Pair<String, ? extends Object>... params) {
    // Finishes the whole host activity, not just the fragment.
    finishWithResult(SupportContextUtilsKt.getAct(fragment), Arrays.copyOf(params, params.length));
    return fragment;
  }

  public static final String toHtmlLineBreaks(String text) {
    // CRLF is replaced first, so "a\r\nb" becomes "a<br />b" with no stray carriage return; each
    // two spaces then become a tab.
    return text.replace("\r\n", "<br />")
        .replace("\n", "<br />")
        .replace("  ", "\t");
  }

  public static final <T> void fillGrid(GridLayout grid, List<? extends T> data, int rows,
      Function2<? super Integer, ? super Integer, Unit> outer) {
    ViewExtensionsKt.show(grid);
    grid.removeAllViews();
    // rows is the column count: 7 items with rows 3 give ceil(7/3) = 3 rows, and rest 1 leaves one
    // column in the last row.
    int totalRows = (int) Math.ceil(data.size() / (rows * 1.0));
    grid.setRowCount(totalRows);
    grid.setColumnCount(rows);
    int rest = data.size() % rows;

    for (int index = 0; index < totalRows; index++) {
      int columns = index == totalRows - 1 && rest != 0 ? rest : rows;
      for (int item = 0; item < columns; item++) {
        if (outer != null) {
          // Passes the flat item position, 0 to size-1, and the column count; fillGrid adds no
          // views itself.
          outer.invoke(index * rows + item, rows);
        }
      }
    }
  }

  /**
   * Hide keyboard from view
   */
  public static final boolean hideKeyboard(View view) {
    return ContextServicesKt.getInputMethodManager(AppContext.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static final boolean isNullOrEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }
}
