/*
 * Menu-details fragment whose extra content area uses the fm_expert layout.
 */
package com.valrelix.fransnana.ui.index;

import com.valrelix.fransnana.R;

public final class ExpertFragment extends MenuDetailsBaseFragment {

    @Override
    public int getExtraLayoutId() {
        return R.layout.fm_expert;
    }

}
