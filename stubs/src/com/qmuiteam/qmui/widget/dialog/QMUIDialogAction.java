// Working replacement for QMUI 1.x, written from this app's callers: the listener of a dialog button.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
