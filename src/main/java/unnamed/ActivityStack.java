/*
 * Process-wide list of activities that callers register and unregister themselves. finishAll calls
 * finish on every entry and then empties the list. The static initializer creates the single
 * instance, whose constructor sets INSTANCE and the list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {

    private static List<Activity> activities;

    public static ActivityStack INSTANCE;

    public final void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }

        activities.clear();
    }

    public final void addActivity(Activity act) {
        Intrinsics.checkParameterIsNotNull(act, "act");
        activities.add(act);
    }

    public final void removeActivity(Activity act) {
        Intrinsics.checkParameterIsNotNull(act, "act");
        activities.remove(act);
    }

    private ActivityStack() {
        INSTANCE = (ActivityStack) this;
        activities = (List) (new ArrayList());
    }

    static {
        new ActivityStack();
    }
}
