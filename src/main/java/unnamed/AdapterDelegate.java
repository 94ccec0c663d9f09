/*
 * One view type's plug-in for AdapterDelegatesManager. A subclass says which items it handles,
 * builds holders and binds them. This base keeps optional click and long-click listeners, which
 * the manager reads when a bound row is tapped.
 */
package unnamed;

import com.garravio.base.ui.base.adapter.AbsDelegationAdapter;

import android.view.ViewGroup;
import com.garravio.base.ui.base.OnItemClickListener;
import com.garravio.base.ui.base.OnItemLongClickListener;

public abstract class AdapterDelegate<T> {
  /**
   * Null until set; the manager then skips the click callback.
   */
  private OnItemClickListener<T> itemClickListener;
  private OnItemLongClickListener<T> itemLongClickListener;

  public final OnItemClickListener<T> getItemClickListener() {
    return this.itemClickListener;
  }

  public final OnItemLongClickListener<T> getItemLongClickListener() {
    return this.itemLongClickListener;
  }

  public final void setItemClickListener(OnItemClickListener<T> clickListener) {
    this.itemClickListener = clickListener;
  }

  public final void setItemLongClickListener(OnItemLongClickListener<T> longClickListener) {
    this.itemLongClickListener = longClickListener;
  }

  public abstract AbsDelegationAdapter.ViewHolder createViewHolder(ViewGroup parent);

  /**
   * Receives raw list items of any type, so the subclass must test the type itself.
   */
  public abstract boolean isForViewType(Object item);

  public abstract void bindViewHolder(AbsDelegationAdapter.ViewHolder holder, T item, int position);

  public AdapterDelegate() {
  }
}
