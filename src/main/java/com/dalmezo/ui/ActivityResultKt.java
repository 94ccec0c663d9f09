/*
 * Kotlin-style helpers that launch an Intent through ActivityResultDispatcher. They run the given
 * function with the returned Intent only when the result is RESULT_OK and carries data; every
 * other result is ignored.
 */
package com.dalmezo.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ActivityResultKt {







    public static final void startForResult(Activity activity, Intent intent, Function1<? super Intent, Unit> resultOk) {
        Intrinsics.checkParameterIsNotNull(activity, "$receiver");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");

        // Only onResultOk is overridden, so onResult stays a no-op and a cancel never reaches
        // resultOk.
        ActivityResultDispatcher.instance.start(activity, intent, new ActivityResultDispatcher.EmptyResultCallback() {
            @Override
            public void onResultOk(Intent data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                resultOk.invoke(data);
            }
        });
    }



    public static final void startForResult(Fragment fragment, Intent intent, Function1<? super Intent, Unit> resultOk) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
        // A fragment not attached to an activity returns null here, and the request is skipped
        // without any error.
        Activity it = fragment.getActivity();
        if (it!=null) {
            startForResult(it, intent, resultOk);
        }
    }
}
