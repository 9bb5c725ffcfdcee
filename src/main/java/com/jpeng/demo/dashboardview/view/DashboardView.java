package com.jpeng.demo.dashboardview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial view, with the attributes of R.styleable.DashboardView. The pressure pagers keep a field
 * of this type and draw their dial with a rotated needle instead.
 */
public class DashboardView extends View {
    public DashboardView(Context context) {
        super(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
