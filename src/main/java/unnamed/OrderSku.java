/*
 * Immutable pair of a quantity and a SKU id, set in the constructor without validation.
 */
package unnamed;

import java.io.Serializable;

public final class OrderSku implements Serializable {
    private final int num;
    private final long sku_id;

    public OrderSku(int num, long sku_id) {
        this.num = num;
        this.sku_id = sku_id;
    }

}
