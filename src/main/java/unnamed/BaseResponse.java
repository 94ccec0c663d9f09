/*
 * Empty Serializable base class; ShopApi uses it as the reply type for calls whose reply has no
 * fields.
 */
package unnamed;

import java.io.Serializable;

public class BaseResponse implements Serializable {}
