/*
 * Presenter for the comment-finished screen; it adds nothing to the base presenter.
 */
package com.valrelix.fransnana.ui.comment;

import com.garravio.base.ui.base.BasePresenter;

public final class CommentFinishPresenter extends BasePresenter<CommentFinishView> {

}
