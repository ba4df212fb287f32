/*
 * Cycles through a list of strings, switching to the next one every 2.5 s. setData replaces the
 * list and restarts at the first entry. A runnable that reposts itself advances the index,
 * wrapping to 0 after the last entry. Attaching to a window restarts the timer and detaching
 * cancels it, so nothing is posted while the view is detached.
 */
package com.torvavex.douyin.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the given entries one after another, each sliding up out of view.
 */
public class SmoothScrollLayout extends TextSwitcher {

    private static final long INTERVAL = 2500;
    private final List<String> items = new ArrayList<>();
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.isEmpty()) {
                return;
            }
            // With 3 items the index runs 0, 1, 2, 0. With one item the same text is set again on
            // every tick.
            index = (index + 1) % items.size();
            setText(items.get(index));
            // The runnable reposts itself, so the cycle goes on until removeCallbacks in setData
            // or onDetachedFromWindow stops it.
            postDelayed(this, INTERVAL);
        }
    };

    public SmoothScrollLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(context);
                tv.setSingleLine(true);
                tv.setTextSize(12);
                tv.setTextColor(Color.GRAY);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
        // The fractions are of the view's own height. The incoming text moves from one height
        // below into place, and the outgoing text from its place to one height above, each over
        // 400 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(400);
        return a;
    }

    public void setData(List<String> data) {
        items.clear();
        items.addAll(data);
        index = 0;
        // Any pending tick is cancelled first, so repeated setData calls never leave two runnables
        // cycling at once.
        removeCallbacks(next);
        if (!items.isEmpty()) {
            // setCurrentText shows the first entry without the slide. An empty list leaves the old
            // text shown and no timer running.
            setCurrentText(items.get(0));
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the callback first keeps a reattach from queuing a second runnable. The cycle
        // resumes from the current index, not from 0.
        removeCallbacks(next);
        if (!items.isEmpty()) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
