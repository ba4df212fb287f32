/*
 * All touches on this layout go to a GestureDetector that tells a single tap from a double tap.
 * The result goes to a callback that may be set at any time; while it is null, taps are consumed
 * and nothing else happens.
 */
package com.torvavex.douyin.main.homePage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Full-screen touch layer of a video page: a single tap calls oneClick(), a double tap
 * doubleClick().
 */
public class ScreenLoveLayout extends RelativeLayout {

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private MyClickCallBack myClickCallBack;
    private GestureDetector detector;

    public ScreenLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector receiving the rest of the gesture;
                // without it no tap would be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (myClickCallBack != null) {
                    myClickCallBack.oneClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (myClickCallBack != null) {
                    myClickCallBack.doubleClick();
                }
                return true;
            }
        });
    }

    public void setMyClickCallBack(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true for every event, so this layout claims each gesture that reaches it,
        // whatever the detector decided.
        return true;
    }
}
