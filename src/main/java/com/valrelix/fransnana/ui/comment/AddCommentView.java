/*
 * Tells the view when the comments have been posted, and provides the disposables that hold the
 * presenter's subscriptions.
 */
package com.valrelix.fransnana.ui.comment;

import com.garravio.base.ui.base.LifecycleHolder;

public interface AddCommentView extends LifecycleHolder.DisposableProvider {

    void onCommentsSubmitted();

}
