/*
 * Provides the chat input bar: an EditText plus a send icon. Tapping send passes the field's
 * current text to an optional OnClickCallback. Making the view visible schedules a focus request
 * and opens the soft keyboard about 100 ms later. The host fills or empties the field through
 * setContent and clearContent.
 */
package com.torvavex.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.torvavex.douyin.R;

public class RoomInputView extends RelativeLayout implements View.OnClickListener {
    private ImageView iv_send;
    private EditText et_input;
    private OnClickCallback onClickCallback;

    public RoomInputView(Context context) {
        super(context);
        init(context);
    }

    public RoomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Private, unlike the other live-room views, so it runs only from the constructors.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_room_input, null);
        addView(view);
        iv_send = view.findViewById(R.id.iv_send);
        et_input = view.findViewById(R.id.et_input);
        iv_send.setOnClickListener(this);
    }

    public void setContent(String content) {
        et_input.setText(content);
    }

    public void clearContent() {
        // The view never clears itself after sending; the host calls this when it wants the field
        // emptied.
        et_input.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                clickSend(v);
                break;
        }
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    private void clickSend(View v) {
        if (onClickCallback != null) {
            // The text is passed exactly as typed, with no trimming or empty check, so an empty
            // field sends "".
            String content = et_input.getText().toString();
            onClickCallback.onClickSendMsg(v, content);
        }
    }


    @Override
    public void setVisibility(int visibility) {
        // super runs first, so the view is already visible when the delayed focus request fires.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            //延迟100毫秒
            postDelayed(new Runnable() {
                // Nothing cancels this runnable, so it still runs if the view is hidden again
                // within the 100 ms.
                @Override
                public void run() {
                    //获取焦点
                    et_input.setFocusable(true);
                    // In touch mode, requestFocus only succeeds on views that are focusable in
                    // touch mode, so these flags are set first.
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    // KeyboardUtils.showSoftInput opens the IME for the field that has just taken
                    // focus.
                    KeyboardUtils.showSoftInput(et_input);
                }
            }, 100);
        }

    }

    /**
     * Receives the send-icon view together with the raw text from the field.
     */
    public interface OnClickCallback {
        void onClickSendMsg(View v, String content);
    }
}
