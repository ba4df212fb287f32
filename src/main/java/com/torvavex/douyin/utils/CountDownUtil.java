/*
 * Drives a TextView as a resend countdown: once the caller starts the timer, each tick shows the
 * remaining seconds and blocks clicks, and finishing restores the resend text and makes the view
 * clickable again.
 */
package com.torvavex.douyin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;

//重写CountDownUtil
public class CountDownUtil extends CountDownTimer {
    TextView view;
    //构造方法 最好对外提供这两个参数
    public CountDownUtil(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view=view;//也可以通过 接口回到将View传出去
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //每间隔countDownInterval为单位的时间会调用一次这个方法,在这里做显示？
            view.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.white));
            view.setClickable(false);
            // Integer division floors the value, so 59999 ms left shows "59s ".
            view.setText(millisUntilFinished/1000 + "s ");//默认转换成秒。
    }

    @Override
    public void onFinish() {
        //结束后显示
        view.setText("重新发送");
        view.setClickable(true);
        view.setTextColor(MyApplication.getAppContext().getResources().getColor(R.color.white));
    }
}
