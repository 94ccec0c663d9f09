/*
 * ConfigWeb reply with contact and awt_kefu strings; both start empty, so getContact is non-null
 * on a new instance.
 */
package unnamed;

public final class ConfigWebResponse extends BaseResponse {
    private String contact;
    private String awt_kefu;

    public ConfigWebResponse() {
        String str = "";
        this.contact = str;
        this.awt_kefu = str;

    }

    public final String getContact() {
        return this.contact;
    }
}
