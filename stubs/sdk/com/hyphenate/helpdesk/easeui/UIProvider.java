// Stand-in for the Easemob customer-service (kefu) UI kit, not served by Maven Central. The chat
// screen is the app's own activity, so there is nothing to set up.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
