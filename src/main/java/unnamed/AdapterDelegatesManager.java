/*
 * Routes a RecyclerView adapter's work to registered delegates. findDelegateType picks a view type
 * for an item, and onCreateViewHolder turns that type back into a delegate to build a holder.
 * onBindViewHolder binds the holder and wires row clicks to that delegate's listeners. Each
 * delegate's hash code serves as both its map key and its view type number.
 */
package unnamed;

import com.garravio.base.ui.base.adapter.AbsDelegationAdapter;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.garravio.base.ui.base.OnItemClickListener;
import com.garravio.base.ui.base.OnItemLongClickListener;

public class AdapterDelegatesManager {
  private SparseArrayCompat<AdapterDelegate> delegates = new SparseArrayCompat<>();

  public AdapterDelegatesManager addDelegate(@NonNull final AdapterDelegate delegate) {
    // The same instance always yields the same key, so adding it twice keeps one entry.
    delegates.put(getDelegateKey(delegate), delegate);
    return this;
  }

  private int getDelegateKey(@NonNull AdapterDelegate delegate) {
    return delegate.hashCode();
  }

  public int findDelegateType(@NonNull Object item) {
    int delegateCount = delegates.size();
    // SparseArrayCompat keeps keys sorted, so when several delegates accept an item, the one with
    // the lowest hash code wins rather than the first one added.
    for (int i = 0; i < delegateCount; i++) {
      AdapterDelegate delegate = delegates.valueAt(i);
      if (delegate.isForViewType(item)) {
        return getDelegateKey(delegate);
      }
    }
    // Also reached when no delegate has been added.
    throw new IllegalArgumentException("No AdapterDelegate added that matches");
  }

  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AdapterDelegate delegate = delegates.get(viewType);
    RecyclerView.ViewHolder holder = delegate.createViewHolder(parent);
    return holder;
  }

  public void onBindViewHolder(@NonNull AbsDelegationAdapter.ViewHolder holder, final Object item, final int position) {
    final AdapterDelegate delegate = delegates.get(holder.getItemViewType());
    delegate.bindViewHolder(holder, item, position);
    // Listeners are replaced on every bind so they capture this bind's position and item. The
    // delegate's listener is read at click time, so a listener set after binding still fires.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        OnItemClickListener clickListener = delegate.getItemClickListener();
        if (clickListener != null) {
          clickListener.onItemClick(position, item);
        }
      }
    });
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View view) {
        OnItemLongClickListener longClickListener = delegate.getItemLongClickListener();
        if (longClickListener != null) {
          return longClickListener.onItemLongClick(position, item);
        }
        // Returning false leaves the long press unconsumed when no listener is set.
        return false;
      }
    });
  }
}
