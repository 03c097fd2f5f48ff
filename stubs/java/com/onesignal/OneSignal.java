/* Stand-in for the OneSignal push SDK that CatagoryActivity starts: init() does nothing. */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static OneSignal startInit(Context context) {
        return new OneSignal();
    }

    /**
     * OneSignal's init starts the push SDK; this stub does nothing.
     */
    public void init() {
    }
}
