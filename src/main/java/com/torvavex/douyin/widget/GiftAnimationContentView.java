/*
 * Holds one TextView that shows gift messages in turn. addGift only enqueues, and a repeating
 * runnable on the main looper takes one message every two seconds. Nothing appears until
 * startHandel starts the loop. stopHandel ends the loop and drops the pending messages.
 */
package com.torvavex.douyin.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;

import java.util.LinkedList;

/**
 * Queues the gift messages of a live room and shows them one at a time, each sliding in from the
 * left and staying for a moment. startHandel/stopHandel start and stop the loop.
 */
public class GiftAnimationContentView extends FrameLayout {

    private static final long SHOW_TIME = 2000;
    private final LinkedList<CustomLiveGiftMsg> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView giftText;
    private boolean running;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop once running is false.
            if (!running) {
                return;
            }
            CustomLiveGiftMsg msg = queue.poll();
            // An empty queue hides the text, but the loop keeps ticking, so a gift added later
            // shows within two seconds.
            if (msg == null) {
                giftText.setVisibility(GONE);
            } else {
                show(msg);
            }
            // Each message stays for SHOW_TIME, 2000 ms, including its 300 ms slide-in, before the
            // next tick replaces or hides it.
            handler.postDelayed(this, SHOW_TIME);
        }
    };

    public GiftAnimationContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftText = new TextView(context);
        giftText.setTextColor(Color.WHITE);
        giftText.setTextSize(14);
        giftText.setBackgroundColor(0x66000000);
        // Converts 6 dp to pixels. On a density-3 screen this gives 18 px of padding on each side.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        giftText.setPadding(pad, pad, pad, pad);
        giftText.setVisibility(GONE);
        addView(giftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void show(CustomLiveGiftMsg msg) {
        // getSender() must be non-null here. The text is the sender's nickname, a space, then the
        // message.
        giftText.setText(msg.getSender().getNickname() + " " + msg.getMsg());
        giftText.setVisibility(VISIBLE);
        // X moves from one of the view's own widths to the left into place, and Y stays fixed.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);
        giftText.startAnimation(in);
    }

    public void addGift(CustomLiveGiftMsg msg) {
        queue.add(msg);
    }

    public void startHandel() {
        // A call while the loop is already running is ignored, so a second loop that would double
        // the rate is never posted.
        if (running) {
            return;
        }
        running = true;
        handler.post(loop);
    }

    public void stopHandel() {
        // Clearing the flag and removing the pending callback stop the loop. The queue is also
        // emptied, so a later start does not replay old gifts.
        running = false;
        handler.removeCallbacks(loop);
        queue.clear();
    }
}
