/* Stand-in for the ixvania SDK that CatagoryActivity starts: init() does nothing. */
package com.ixvania;

import android.content.Context;

public class ixvania {

    public static ixvania startInit(Context context) {
        return new ixvania();
    }

    public void init() {
    }
}
