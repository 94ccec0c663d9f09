/*
 * Request that commits an order: the user, an int pay type, the default address id and the list of
 * OrderSku lines, plus three optional values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

@ApiEndpoint(value = "OrderCommit")
public final class OrderCommitRequest extends BaseRequest {
    private final long user_id;
    private final int pay_type;
    private final long address_default_id;
    private final List<OrderSku> data;
    /**
     * pick_up_id, shipping_company_id and leavemessage are boxed or String and are never checked,
     * so any of them may be null; only data must be non-null.
     */
    private final Long pick_up_id;
    private final Long shipping_company_id;
    private final String leavemessage;

    public OrderCommitRequest(long user_id, int pay_type, long address_default_id, List<OrderSku> data, Long pick_up_id, Long shipping_company_id, String leavemessage) {
        super();
        Intrinsics.checkNotNullParameter(data, "data");
        this.user_id = user_id;
        this.pay_type = pay_type;
        this.address_default_id = address_default_id;
        this.data = data;
        this.pick_up_id = pick_up_id;
        this.shipping_company_id = shipping_company_id;
        this.leavemessage = leavemessage;
    }
}
