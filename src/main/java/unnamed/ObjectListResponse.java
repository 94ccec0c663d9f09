/*
 * PagedResponse subtype whose only own field is a list of plain Objects.
 */
package unnamed;

import java.util.List;

public final class ObjectListResponse extends PagedResponse {
    private List<Object> data;
}
