/*
 * View contract for the comment-finished screen, giving only a disposable container.
 */
package com.valrelix.fransnana.ui.comment;

import com.garravio.base.ui.base.LifecycleHolder;

public interface CommentFinishView extends LifecycleHolder.DisposableProvider {
}
