/*
 * Value object for one comment on an ordered good: the order-goods id, text, an image list, a
 * score kept as a String and two int flags. The primary constructor rejects null content, img and
 * scores. The mask constructor fills in defaults before delegating to it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class OrderGoodsComment {
    private final long order_goods_id;
    private final String content;
    private final List<String> img;
    private final String scores;
    private final int is_anonymous;
    private final int explain_type;

    public OrderGoodsComment(long order_goods_id, String content, List<String> img, String scores, int is_anonymous, int explain_type) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(scores, "scores");
        this.order_goods_id = order_goods_id;
        this.content = content;
        this.img = img;
        this.scores = scores;
        this.is_anonymous = is_anonymous;
        this.explain_type = explain_type;
    }

    // Default-argument constructor: bits 4 and 5 of the mask default is_anonymous and explain_type to 1.
    public OrderGoodsComment(long order_goods_id, String content, List img, String scores, int is_anonymous, int explain_type, int mask, DefaultConstructorMarker marker) {
        // Example: mask 48 sets both bits, giving is_anonymous 1 and explain_type 1 whatever was
        // passed; mask 16 replaces only is_anonymous, and mask 0 keeps both arguments.
        this(order_goods_id, content, img, scores, (mask & 16) != 0 ? 1 : is_anonymous, (mask & 32) != 0 ? 1 : explain_type);
    }
}
