// Stand-in for NewbieGuide's listener (com.app.hubert.guide.listener.OnGuideChangedListener).
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    /** The guide has come up over the activity. */
    void onShowed(Controller controller);

    /** The guide's last page has been dismissed and the overlay taken away. */
    void onRemoved(Controller controller);
}
