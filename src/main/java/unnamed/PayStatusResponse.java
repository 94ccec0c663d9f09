/*
 * Response holding only an int payment status, read through getPayStatus.
 */
package unnamed;

public final class PayStatusResponse extends BaseResponse {
    private int pay_status;

    public final int getPayStatus() {
        return this.pay_status;
    }
}
