/*
 * A full-width dialog anchored to the bottom of the screen with two live-push tools: switch camera
 * and flash. The constructor inflates the layout, places the window and wires both entries to
 * onClick. onClick routes each tap to the listener given through setClick. The listener is
 * optional, and with none set a tap does nothing.
 */
package com.torvavex.douyin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvavex.douyin.R;

public class CuckooRoomLivePushToolsDialog extends Dialog implements View.OnClickListener {

    private OnLiveRoomToolsClick click;

    public CuckooRoomLivePushToolsDialog(@NonNull Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_live_all_tools, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A transparent window background drops the dialog's default frame, so only the inflated
        // layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.ll_switch_cam).setOnClickListener(this);
        findViewById(R.id.ll_flash).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in the constructor reach this switch. Flash and camera each
        // go through their own null-checked helper.
        switch (v.getId()) {
            case R.id.ll_flash:
                clickSwitchFlash();
                break;
            case R.id.ll_switch_cam:
                clickSwitchCam();
                break;
        }
    }

    public void setClick(OnLiveRoomToolsClick click) {
        this.click = click;
    }

    /**
     * Callback for the host screen. It is called once per tap on the matching tool entry.
     */
    public interface OnLiveRoomToolsClick {
        void onClickSwitchFlash();

        void onClickSwitchCam();
    }

    private void clickSwitchFlash() {
        // The listener can be null when setClick was never called or was given null, so the tap is
        // ignored then.
        if (click != null) {
            click.onClickSwitchFlash();
        }
    }


    private void clickSwitchCam() {
        if (click != null) {
            click.onClickSwitchCam();
        }
    }

}
