// Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry serves: an error reported to an IUiListener.
package com.tencent.tauth;

/**
 * Unlike the real UiError, this carries no errorCode, errorMessage or errorDetail, so a listener
 * reading them finds nothing.
 */
public class UiError {
}
