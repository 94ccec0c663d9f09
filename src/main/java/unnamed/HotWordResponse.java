/*
 * Response holding a list of hot-word strings, which starts as an empty immutable list so
 * getHotword does not start out null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class HotWordResponse extends BaseResponse {
    private final List<String> hotword = CollectionsKt.emptyList();

    public final List<String> getHotword() {
        return this.hotword;
    }
}
