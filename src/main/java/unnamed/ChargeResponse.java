/*
 * Response whose charge string is read through a getter that throws Kotlin's
 * UninitializedPropertyAccessException naming "charge" while the field is still null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeResponse extends BaseResponse {
    private long pay_id;
    public String charge;

    public final String getCharge() {
        String charge = this.charge;
        if (charge == null) {
            Intrinsics.throwUninitializedPropertyAccessException("charge");
        }

        return charge;
    }


}
