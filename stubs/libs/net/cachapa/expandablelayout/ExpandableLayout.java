// Stand-in for ExpandableLayout (net.cachapa.expandablelayout:expandablelayout), which no registry here serves:
// only the members this app calls. No animation: expanded = VISIBLE, collapsed = GONE.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // starts collapsed unless the layout gives it an android:visibility of its own
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "visibility") == null) {
            setVisibility(GONE);
        }
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
