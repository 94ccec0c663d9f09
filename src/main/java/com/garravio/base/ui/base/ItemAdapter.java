/*
 * Adds list-editing operations to any adapter that exposes its backing list and its
 * RecyclerView.Adapter; the default methods forward to static helpers in ItemAdapterHelper.
 * Removing or inserting one item changes the list and then sends the matching item notification.
 * Replacing or appending items only changes the list, so the caller must follow with
 * notifyDataChanged, which setAndNotify does in one step. Most helpers return the receiver so
 * calls can be chained.
 */
package com.garravio.base.ui.base;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import android.support.v7.widget.RecyclerView;

public interface ItemAdapter<T> {
    RecyclerView.Adapter getAdapter2();
    List<T> getItems();

    default void onItemRemoved(int position) { ItemAdapterHelper.notifyRemoved(this, position); }
    default void onItemInserted(int position) { ItemAdapterHelper.notifyInserted(this, position); }
    default ItemAdapter<T> setItems(List<? extends T> items) { return ItemAdapterHelper.replaceAll(this, items); }
    default void notifyDataChanged() { ItemAdapterHelper.refreshAll(this); }
    default ItemAdapter<T> removeAt(int index) { return ItemAdapterHelper.removeItemAt(this, index); }
    default ItemAdapter<T> appendAll(List<? extends T> data) { return ItemAdapterHelper.appendAll(this, data); }
    default ItemAdapter<T> replaceAll(List<? extends T> array) { return ItemAdapterHelper.replaceAll(this, array); }
    default ItemAdapter<T> removeItem(T item) { return ItemAdapterHelper.removeItem(this, item); }

    final class ItemAdapterHelper {
        public static <T extends Object> ItemAdapter<T> removeItemAt(ItemAdapter<T> $receiver, int index) {
            // The list is changed before the notification, because RecyclerView expects its data
            // to be updated already when it handles a removal.
            $receiver.getItems().remove(index);
            $receiver.onItemRemoved(index);
            return $receiver;
        }

        public static <T extends Object> ItemAdapter<T> insertItemAt(ItemAdapter<T> $receiver, int index, T item) {
            $receiver.getItems().add(index, item);
            $receiver.onItemInserted(index);
            return $receiver;
        }

        public static <T extends Object> ItemAdapter<T> removeItem(ItemAdapter<T> $receiver, T item) {
            // indexOf gives the position of the first equal item, or -1 when the item is absent,
            // and that value goes to removeAt unchecked.
            return $receiver.removeAt($receiver.getItems().indexOf(item));
        }

        public static <T extends Object> ItemAdapter<T> replaceAll(ItemAdapter<T> $receiver, List<? extends T> array) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            // Clears and refills the same list object, so anything holding getItems sees the new
            // data; no adapter notification is sent.
            $receiver.getItems().clear();
            $receiver.getItems().addAll((Collection)array);
            return $receiver;
        }

        public static <T extends Object> void refreshAll(ItemAdapter<T> $receiver) {
            $receiver.getAdapter2().notifyDataSetChanged();
        }

        public static <T extends Object> ItemAdapter<T> setAndNotify(ItemAdapter<T> $receiver, List<? extends T> array) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            // setItems defaults to replaceAll, which does not notify, hence the full refresh after
            // it.
            $receiver.setItems(array);
            $receiver.notifyDataChanged();
            return $receiver;
        }

        public static <T extends Object> void notifyInserted(ItemAdapter<T> $receiver, int index) {
            $receiver.getAdapter2().notifyItemInserted(index);
        }

        public static <T extends Object> ItemAdapter<T> appendAll(ItemAdapter<T> $receiver, List<? extends T> data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            $receiver.getItems().addAll((Collection)data);
            return $receiver;
        }

        public static <T extends Object> void notifyRemoved(ItemAdapter<T> $receiver, int index) {
            $receiver.getAdapter2().notifyItemRemoved(index);
        }

    }
}
