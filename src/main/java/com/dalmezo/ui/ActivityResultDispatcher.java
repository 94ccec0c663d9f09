/*
 * Routes activity results to callbacks for code that has no onActivityResult of its own. start()
 * stores a callback under a fresh request code in the shared static map. It then launches
 * BridgeActivity, carrying the real Intent and that code. BridgeActivity launches the Intent for a
 * result and hands what comes back to dispatchResult(), which removes the callback and calls it.
 * The single instance is built by the static initializer when the class loads, and its constructor
 * fills all three static fields.
 */
package com.dalmezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.SparseArrayCompat;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultDispatcher {
    /**
     * Receives each delivered result; dispatchResult calls onResultOk only for RESULT_OK with a
     * non-null Intent, after onResult.
     */
    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
        void onResultOk(Intent data);
    }

    /**
     * No-op base so callers override just the method they need; its onResultOk throws on a null
     * Intent through the Kotlin null check.
     */
    public static class EmptyResultCallback implements ResultCallback {

        @Override
        public void onResult(int resultCode, Intent data) {
        }

        @Override
        public void onResultOk(Intent data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
        }
    }

    public static ActivityResultDispatcher instance = null;
    private static AtomicInteger requestCodes = null;
    private static SparseArrayCompat<ResultCallback> pendingResults = null;

    private ActivityResultDispatcher() {
        instance = this;
        requestCodes = new AtomicInteger(1);
        pendingResults = new SparseArrayCompat<ResultCallback>();

    }


    // Request codes wrap around so they stay within 16 bits.
    private final int nextRequestCode() {
        int code = requestCodes.getAndIncrement();

        // Example: when the counter hands out 0xffff, that code is still returned but the counter
        // resets to 1, so codes run from 1 through 0xffff and never 0.
        if (code == 0xffff)
            requestCodes.set(1);

        return code;
    }

    static {
        // Runs once at class load; the constructor assigns instance and the other static fields.
        new ActivityResultDispatcher();
    }

    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        // An unknown code, including one already dispatched, gives null here and the result is
        // dropped.
        ResultCallback callback = pendingResults.get(requestCode);

        if (callback != null) {
            // A result without an Intent, such as a cancel, reaches onResult alone.
            if (data != null) {
                // Removing before calling makes each callback fire at most once, even if it throws
                // or starts another request.
                pendingResults.remove(requestCode);
                callback.onResult(resultCode, data);

                if (resultCode == Activity.RESULT_OK)
                    callback.onResultOk(data);
            } else {
                pendingResults.remove(requestCode);
                callback.onResult(resultCode, null);
            }

        }
    }

    public final void start(Activity activity, Intent intent, ResultCallback result) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(result, "result");

        int requestCode = nextRequestCode();
        // The callback stays in the map until a result with this code is dispatched.
        pendingResults.put(requestCode, result);

        activity.startActivity(
                new Intent(activity, BridgeActivity.class)
                        .putExtra("intent", intent)
                        .putExtra("requestCode", requestCode)
        );
    }
}
