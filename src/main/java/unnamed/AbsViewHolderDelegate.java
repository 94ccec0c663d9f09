/*
 * Base delegate for one row type of AbsDelegationAdapter. It builds a ViewHolder from resourceId
 * or createItemView, and binds items through onPreBind, onBindItem and onAfterBind in that order.
 * The current holder sits in a notNull delegate, so getBindViewHolder and findViewById throw until
 * createViewHolder or bindViewHolder has stored one. Each of those calls replaces it, so
 * findViewById always reads the holder last created or bound, and views should be looked up only
 * inside onViewCreated and the bind hooks.
 */
package unnamed;

import com.garravio.base.ui.base.adapter.AbsDelegationAdapter;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsViewHolderDelegate<T> extends AdapterDelegate<T> {

    private LayoutInflater layoutInflater;
    private final int resourceId;
    private final ReadWriteProperty viewHolderDelegate;

    // Metadata of the delegated bindViewHolder property
    static final KProperty[] viewHolderProperties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbsViewHolderDelegate.class), "bindViewHolder", "getBindViewHolder()Lcom/garravio/base/ui/base/adapter/AbsDelegationAdapter$ViewHolder;"))};

    public AbsViewHolderDelegate(int resourceId) {
        this.resourceId = resourceId;
        // notNull makes any read before the first set throw IllegalStateException instead of
        // returning null.
        this.viewHolderDelegate = Delegates.INSTANCE.notNull();
    }

    public final void setBindViewHolder(AbsDelegationAdapter.ViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "<set-?>");
        viewHolderDelegate.setValue(this, viewHolderProperties[0], viewHolder);
    }

    protected final <V extends View>  V findViewById(int viewId){
        return getBindViewHolder().getView(viewId);
    }

    public final AbsDelegationAdapter.ViewHolder getBindViewHolder() {
        return (AbsDelegationAdapter.ViewHolder) viewHolderDelegate.getValue(this, viewHolderProperties[0]);
    }

    @Override
    public AbsDelegationAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Built once from the first parent's context and reused for every later holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // A positive resourceId is inflated without attaching to parent. With 0 or less the
        // subclass must override createItemView, because the default returns null and the next
        // check then throws NullPointerException.
        View itemView = resourceId > 0 ? layoutInflater.inflate(resourceId, parent, false) : createItemView();
        if (itemView == null) {
            Intrinsics.throwNpe();
        }
        AbsDelegationAdapter.ViewHolder viewHolder = new AbsDelegationAdapter.ViewHolder(itemView);
        // Stored before onViewCreated so that lookups in that hook hit this new holder.
        setBindViewHolder(viewHolder);
        onViewCreated();
        return viewHolder;
    }

    protected void onViewCreated() {

    }

    protected View createItemView() {
        return null;
    }

    @Override
    public void bindViewHolder(AbsDelegationAdapter.ViewHolder holder, T item, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        setBindViewHolder(holder);
        onPreBind(item);
        onBindItem(item, position);
        onAfterBind(item);
    }

    protected void onPreBind(T item){

    }

    protected void onBindItem(T item,int position) {

    }

    protected void onAfterBind(T item){

    }
}
