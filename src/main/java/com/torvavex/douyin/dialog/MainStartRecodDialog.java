/*
 * A bottom pop-up dialog that offers starting a live stream or recording a video. BaseDialog takes
 * the layout from setRes and calls init, which sets it as transparent and bottom-anchored. The
 * close button only hides the dialog. The live and video buttons pass the tapped view to the
 * caller's listener, which tells them apart by view id, and then hide the dialog.
 */
package com.torvavex.douyin.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.widget.BaseDialog;

public class MainStartRecodDialog extends BaseDialog {

    View.OnClickListener click;

    /**
     * The listener is required for the live and video buttons, because onClick calls it without a
     * null check.
     */
    public MainStartRecodDialog(Context aty, View.OnClickListener click) {
        super(aty);
        this.click = click;
    }


    @OnClick({R.id.click_close, R.id.click_live, R.id.click_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_close:
                hide();
                break;
            case R.id.click_live:
                // The same view is handed on, so the caller reads R.id.click_live or
                // R.id.click_video from it to pick the action.
                click.onClick(view);
                hide();
                break;
            case R.id.click_video:
                click.onClick(view);
                hide();
                break;
        }
    }


    @Override
    public void init() {
        super.init();
        setTrans();
        setBottomPop();
    }


    @Override
    public BaseDialog show() {
        super.show();
        // Runs after super.show, passing 160 dp converted to pixels by ConvertUtils to
        // BaseDialog.simple.
        simple(ConvertUtils.dp2px(160));
        return this;
    }

    @Override
    public int setRes() {
        return R.layout.start_record_dialog;
    }
}
