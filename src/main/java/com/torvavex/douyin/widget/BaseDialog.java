package com.torvavex.douyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Wraps a Dialog whose content is the layout from setRes(). The subclass is bound with
 * ButterKnife to that content, then init() runs.
 */
public abstract class BaseDialog {

    protected Dialog dialog;
    protected View view;

    public BaseDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(context).inflate(setRes(), null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        init();
    }

    public abstract int setRes();

    public void init() {
    }

    public BaseDialog show() {
        dialog.show();
        return this;
    }

    public void hide() {
        dialog.dismiss();
    }

    public void setTrans() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBottomPop() {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Full width, the given height in px.
     */
    public void simple(int px) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, px);
    }
}
