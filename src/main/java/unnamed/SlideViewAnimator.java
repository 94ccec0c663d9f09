/*
 * Slides a container in from above and back out by animating translationY between minus its
 * measured height and 0, over 500 ms each way. Both animators are built lazily and then reused.
 * The show animator is built inside a post, and show is then called again to start it. Each show
 * or hide cancels the opposite animator, and visible changes only when a show starts or a hide
 * ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Class for animating view slide by translationY
 */
public final class SlideViewAnimator {

    /**
     * Built on the first show only, so later changes to the container's height are not picked up.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * True from the start of a show until the end of a hide, so it still reads true while a hide
     * is running.
     */
    private boolean visible;
    /**
     * The callbacks of the latest show and hide calls, which the reused listeners call.
     */
    private Function0<Unit> showCallback;
    private Function0<Unit> hideCallback;
    private final ViewGroup container;
    private final View view;

    public SlideViewAnimator(ViewGroup bindView, View view) {
        container = bindView;
        this.view = view;
    }

    /**
     * Mask bit 1 marks callback as omitted and passes null.
     */
    public static void hide$default(SlideViewAnimator animator, Function0 callback, int mask, Object marker) {
        animator.hide((mask & 1) != 0 ? null : callback);
    }

    private final void animateShow(final Function0<Unit> callback) {
        // Deferred so getMeasuredHeight is read after queued work; a height of 0 would give an
        // animation that never moves.
        container.post(new Runnable() {
            @Override
            public final void run() {
                showAnimator = ObjectAnimator.ofFloat(container, "translationY",
                        new float[]{-(float) container.getMeasuredHeight(), 0.0F});
                if (showAnimator == null) {
                    Intrinsics.throwNpe();
                }
                showAnimator.setDuration(500L);
                showAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        visible = true;
                        if (view != null) {
                            ViewExtensionsKt.show(view);
                        }
                        ViewExtensionsKt.show(container);
                        if (showCallback != null) {
                            showCallback.invoke();
                        }
                    }
                });

                // On this second call showAnimator is set, so show cancels any hide and starts the
                // animation instead of posting again.
                SlideViewAnimator.this.show(callback);
            }
        });
    }

    public final void show(Function0<Unit> callback) {
        showCallback = callback;
        ViewExtensionsKt.makeInvisible(container);
        if (showAnimator == null) {
            animateShow(callback);
            return;
        }
        if (hideAnimator != null) {
            // Cancelling a hide that has started also fires its onAnimationEnd, so visible turns
            // false and hideCallback runs before this show starts.
            hideAnimator.cancel();
        }
        showAnimator.setStartDelay(0L);
        showAnimator.start();
    }

    public final void setShown(boolean shown, Function0<Unit> callback) {
        if (shown) {
            show(callback);
            return;
        }
        hide(callback);
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void hide(final Function0<Unit> callback) {
        hideCallback = callback;
        if (hideAnimator == null) {
            // Built without a post, so a container not yet measured gives a slide distance of 0.
            hideAnimator = ObjectAnimator.ofFloat(container, "translationY",
                    new float[]{0.0F, -(float) container.getMeasuredHeight()});
            if (hideAnimator == null) {
                Intrinsics.throwNpe();
            }
            hideAnimator.setDuration(500L);
            hideAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    visible = false;
                    if (view != null) {
                        ViewExtensionsKt.hide(view);
                    }
                    ViewExtensionsKt.hide(container);
                    if (hideCallback != null) {
                        hideCallback.invoke();
                    }
                }
            });
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        hideAnimator.setStartDelay(0L);
        hideAnimator.start();
    }

}
