/* Stand-in for JazzyListView, which the registries here do not serve: a plain ListView without transition effects. */
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JazzyListView extends ListView {

    public JazzyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library animates items with this effect; here it is ignored.
     */
    public void setTransitionEffect(int transitionEffect) {
    }
}
