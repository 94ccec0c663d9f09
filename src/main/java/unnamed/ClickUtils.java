package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener helper for the Kotlin view builders.
 */
public final class ClickUtils {
    private ClickUtils() {
    }

    public static void setOnClick(View view, final Function0<Unit> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.invoke();
            }
        });
    }
}
