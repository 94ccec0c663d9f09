/*
 * Receives page jumps from JumpManager and forwards them to Navigator. A plain jump goes through
 * the title router, and a jump with extra goes straight to a web page.
 */
package com.valrelix.fransnana;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.JumpManager;
import unnamed.Navigator;

public final class PageJumpListener implements JumpManager.JumpListener {
    PageJumpListener() {
    }

    /**
     * Only ctx and title are checked. url is passed through as given and may be null.
     */
    @Override
    public void openPage(Context paramContext, String paramString1, String paramString2) {
        // Kotlin's parameter check throws at once on null, before Navigator is reached.
        Intrinsics.checkParameterIsNotNull(paramContext, "ctx");
        Intrinsics.checkParameterIsNotNull(paramString1, "title");
        Navigator.INSTANCE.openPage(paramContext, paramString1, paramString2);
    }

    /**
     * Unlike openPage, url must be non-null here, and the page opens through openUrl instead.
     */
    @Override
    public void openPageWithExtra(Context paramContext, String paramString1, String paramString2, Long paramLong) {
        Intrinsics.checkParameterIsNotNull(paramContext, "ctx");
        Intrinsics.checkParameterIsNotNull(paramString1, "title");
        Intrinsics.checkParameterIsNotNull(paramString2, "url");
        // openWeb picks the user web intent when url starts with the user H5 base, and the plain
        // one otherwise.
        Navigator.INSTANCE.openWeb(paramContext, paramString1, paramString2);
    }
}
