/*
 * CorpAdd request built on LocatedRequest, holding title, master, cert_photo, cert_num and mobile
 * strings, each required to be non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiEndpoint(value = "CorpAdd")
public final class CorpAddRequest extends LocatedRequest {
    private final String title;
    private final String master;
    private final String cert_photo;
    private final String cert_num;
    private final String mobile;

    public CorpAddRequest(String title, String master, String cert_photo, String cert_num,
                          String mobile) {
        // The five strings are checked in declaration order before any is stored, so a null title
        // throws before master is looked at. The LocatedRequest constructor has already run by
        // this point.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(master, "master");
        Intrinsics.checkParameterIsNotNull(cert_photo, "cert_photo");
        Intrinsics.checkParameterIsNotNull(cert_num, "cert_num");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        this.title = title;
        this.master = master;
        this.cert_photo = cert_photo;
        this.cert_num = cert_num;
        this.mobile = mobile;
    }
}
