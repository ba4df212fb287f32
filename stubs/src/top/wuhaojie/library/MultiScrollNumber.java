// Working replacement for MultiScrollNumber, written from this app's callers: shows the number as text.
package top.wuhaojie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

public class MultiScrollNumber extends TextView {
    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(double number) {
        setText(BigDecimal.valueOf(number).toPlainString());
    }
}
