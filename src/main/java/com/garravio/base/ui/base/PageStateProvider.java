/*
 * Builds a new PageParams from fixed arguments; the receiver is not read, so every provider gets
 * the same starting state.
 */
package com.garravio.base.ui.base;

import unnamed.PageParams;

public interface PageStateProvider {
    final class PageStateProviderHelper {
        public static PageParams createPageState(PageStateProvider $receiver) {
            return new PageParams(1, 0, 2, null);
        }
    }
}
