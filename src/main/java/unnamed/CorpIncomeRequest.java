/*
 * CorpIncome request for one user id, sent as a LocatedRequest.
 */
package unnamed;

@ApiEndpoint(value = "CorpIncome")
public final class CorpIncomeRequest extends LocatedRequest {
    private final long user_id;

    public CorpIncomeRequest(long user_id) {
        this.user_id = user_id;
    }
}
