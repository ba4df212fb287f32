// Working replacement for QMUI 1.x, written from this app's callers: a message dialog with actions and a menu dialog.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {
    private final LinearLayout content;

    QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
    }

    TextView addText(CharSequence text, int sp, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(gravity);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<CharSequence> actions = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            actions.add(text);
            listeners.add(listener);
            return this;
        }

        /** Title, message, then the actions in a row in the order added. */
        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context);
            if (title != null) {
                dialog.content.addView(dialog.addText(title, 17, Gravity.START));
            }
            if (message != null) {
                dialog.content.addView(dialog.addText(message, 15, Gravity.START));
            }
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                TextView button = dialog.addText(actions.get(i), 15, Gravity.CENTER);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listeners.get(index).onClick(dialog, index);
                    }
                });
                row.addView(button);
            }
            dialog.content.addView(row);
            dialog.show();
            return dialog;
        }
    }

    public static class MenuDialogBuilder {
        private final Context context;
        private final List<String> items = new ArrayList<>();
        private DialogInterface.OnClickListener listener;

        public MenuDialogBuilder(Context context) {
            this.context = context;
        }

        public MenuDialogBuilder addItems(String[] items, DialogInterface.OnClickListener listener) {
            for (String item : items) {
                this.items.add(item);
            }
            // A later addItems call replaces the one listener for all items, earlier ones
            // included, while QMUI keeps each item's own listener.
            this.listener = listener;
            return this;
        }

        /** One row per item; a tap reports the item's index. */
        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(context);
            for (int i = 0; i < items.size(); i++) {
                final int which = i;
                TextView row = dialog.addText(items.get(i), 16, Gravity.CENTER_VERTICAL);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
                dialog.content.addView(row);
            }
            dialog.show();
            return dialog;
        }
    }
}
