package unnamed;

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
     * Both animators are built once and reused. Each start cancels the opposite animator first.
     */
    private tq showAnimator;
    private tq hideAnimator;
    /**
     * Changes only inside the animation listeners, not when show or hide is called.
     */
    private boolean visible;
    private final ViewGroup container;
    private final View view;

    public SlideViewAnimator(ViewGroup bindView, View view) {
        container = bindView;
        this.view = view;
    }

    public static void hide$default(SlideViewAnimator animator, Function0 callback, int mask, Object marker) {
        animator.hide((mask & 1) != 0 ? null : callback);
    }

    /**
     * Posted so the container has been measured. The start offset is minus its measured height, so
     * it slides down from above.
     */
    private final void animateShow(final Function0<Unit> callback) {
        container.post(new Runnable() {
            @Override
            public final void run() {
                showAnimator = (tq) tm.a(container, "translationY",
                        new float[]{-(float) container.getMeasuredHeight(), 0.0F});
                if (showAnimator == null) {
                    Intrinsics.throwNpe();
                }
                showAnimator.b(500L);
                showAnimator.a(new tf() {

                    @Override
                    public void b(te animation) {
                        super.b(animation);
                        visible = true;
                        if (view != null) {
                            ViewExtensionsKt.show(view);
                        }
                        ViewExtensionsKt.show(container);
                        if (callback != null) {
                            callback.a();
                        }
                    }
                });

                // showAnimator is now set, so this call takes the other branch and starts it.
                SlideViewAnimator.this.show(callback);
            }
        });
    }

    public final void show(Function0<Unit> callback) {
        // Kept invisible until the show listener makes the container and view visible.
        ViewExtensionsKt.makeInvisible(container);
        if (showAnimator == null) {
            animateShow(callback);
            return;
        }
        if (hideAnimator != null) {
            hideAnimator.b();
        }
        showAnimator.c(0L);
        showAnimator.a();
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
        if (hideAnimator == null) {
            // Not posted, so the height measured at the first hide call is reused for every later
            // hide. A height of 0 gives no movement.
            hideAnimator = (tq) tm.a(container, "translationY",
                    new float[]{0.0F, -(float) container.getMeasuredHeight()});
            if (hideAnimator == null) {
                Intrinsics.throwNpe();
            }
            hideAnimator.b(500L);
            hideAnimator.a(new tf() {

                @Override
                public void a(te animation) {
                    super.a(animation);
                    visible = false;
                    if (view != null) {
                        ViewExtensionsKt.hide(view);
                    }
                    ViewExtensionsKt.hide(container);
                    if (callback != null) {
                        callback.a();
                    }
                }
            });
        }
        if (showAnimator != null) {
            showAnimator.b();
        }
        hideAnimator.c(0L);
        hideAnimator.a();
    }

}
