/*
 * Shows a borderless, undimmed dialog pinned to the bottom-right corner at its content's size, and
 * passes taps on its two views to one listener. Each click reads the listener field when it
 * happens, so the listener can be set or replaced at any time after construction. With no listener
 * set, both taps do nothing.
 */
package com.torvavex.douyin.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvavex.douyin.R;

/**
 * Small floating video window (layout view_pull_video, player view R.id.video_view) shown over
 * the goods page. The page behind stays touchable. Tapping the video is the "pull" action, the
 * close button the "shut down" action.
 */
public class PullVideoView extends Dialog {

    public interface OnItemClickListener {
        void onPullClick();

        void onShutDown();
    }

    private OnItemClickListener onItemClickListener;

    public PullVideoView(Context context, String videoPath) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_pull_video);
        // Together with FLAG_NOT_TOUCH_MODAL below, a touch outside the dialog neither closes it
        // nor is swallowed by it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog's bounds go to the window behind, so the page under it keeps
        // scrolling and taking taps.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.pull_video_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown before any listener is attached.
                if (onItemClickListener != null) {
                    onItemClickListener.onPullClick();
                }
            }
        });
        findViewById(R.id.pull_video_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShutDown();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
