/*
 * Serializable holder for a func and a topage string, readable only through getters.
 */
package unnamed;

import java.io.Serializable;

public final class PageRedirect implements Serializable {
    private String func;
    private String topage;

    public final String getFunc() {
        return func;
    }

    public final String getTopage() {
        return topage;
    }
}
