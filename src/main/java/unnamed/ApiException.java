/*
 * Checked exception that pairs an integer error code with a message. The message must be non-null
 * and is also kept in mMessage.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class ApiException extends Exception {
    private final int code;
    private final String mMessage;

    public ApiException(int code, String msg) {
        super(msg);
        // The null check runs after super(msg), so a null msg is rejected only once the Exception
        // base has been built.
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.code = code;
        this.mMessage = msg;
    }

}
