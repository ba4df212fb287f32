// Working replacement for QMUI 1.x, written from this app's callers: one row of a grouped list.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    private final TextView textView;
    private final TextView accessory;

    public QMUICommonListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (56 * d));
        setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        textView = new TextView(context);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        accessory = new TextView(context);
        accessory.setText(">");
        accessory.setVisibility(View.GONE);
        addView(accessory);
    }

    public void setAccessoryType(int type) {
        // Any type but the chevron hides the accessory here, while QMUI also shows a switch or a
        // custom view for its other types.
        accessory.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? View.VISIBLE : View.GONE);
    }

    public TextView getTextView() {
        return textView;
    }
}
