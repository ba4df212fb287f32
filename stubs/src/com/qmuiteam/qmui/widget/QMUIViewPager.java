// Working replacement for QMUI 1.x, written from this app's callers: a plain ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class QMUIViewPager extends ViewPager {
    public QMUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
