// Working replacement for QMUI 1.x, written from this app's callers: a vertical list of item sections.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {
    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QMUICommonListItemView createItemView(CharSequence title) {
        QMUICommonListItemView item = new QMUICommonListItemView(getContext());
        item.getTextView().setText(title);
        return item;
    }

    public static Section newSection(Context context) {
        return new Section();
    }

    public static class Section {
        private final List<QMUICommonListItemView> items = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Section addItemView(QMUICommonListItemView item, View.OnClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        /** A click on an item calls its listener with the item view. */
        public void addTo(QMUIGroupListView groupListView) {
            // Items go straight into the list with no section title, description or separators,
            // which QMUI's sections can add.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setOnClickListener(listeners.get(i));
                groupListView.addView(items.get(i));
            }
        }
    }
}
