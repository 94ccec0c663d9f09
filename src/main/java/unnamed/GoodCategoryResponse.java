/*
 * Response carrying a category tree: a list of CategoryNode roots, each of which may hold its own
 * list of child nodes, so the structure nests to any depth.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.io.Serializable;
import java.util.List;

public final class GoodCategoryResponse extends BaseResponse {
    /**
     * Starts as an empty immutable Kotlin list, so getTree yields an empty list, not null, when no
     * other value has been put in it.
     */
    private final List<CategoryNode> tree = CollectionsKt.emptyList();

    public final List<CategoryNode> getTree() {
        return this.tree;
    }

    public static final class CategoryNode implements Serializable {
        private String attr_name;
        private long category_id;
        private String category_name;
        private String category_pic;
        /**
         * No initializer, so this stays null rather than empty unless assigned; a walk over the
         * tree has to treat null as no children.
         */
        private List<CategoryNode> child_list;
        private String short_name;

        public final long getCategoryId() {
            return this.category_id;
        }

        public final String getCategoryName() {
            return this.category_name;
        }

        public final List<CategoryNode> getChildList() {
            return this.child_list;
        }
    }
}
