/*
 * Adds typed lookups over the inherited findViewById. Each cast throws ClassCastException when the
 * id names another kind of view, and setTextView writes the text and returns the view.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdapterViewHolder<T> extends AbsViewHolderDelegate<T> {
  public final TextView findTextView(@IdRes int viewId) {
    return (TextView)this.findViewById(viewId);
  }

  public final TextView setTextView(@IdRes int viewId, CharSequence text) {
    // Null text throws here, before any lookup.
    Intrinsics.checkParameterIsNotNull(text, "text");
    TextView textView = this.findTextView(viewId);
    textView.setText(text);
    return textView;
  }

  public final ImageView findImageView(@IdRes int viewId) {
    return (ImageView)this.findViewById(viewId);
  }

  public final View getRootView() {
    // Passes -1, not a resource id, to the inherited lookup.
    return this.findViewById(-1);
  }

  public BaseAdapterViewHolder(int holderRes) {
    super(holderRes);
  }
}
