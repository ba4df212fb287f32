/*
 * Shows a centered dialog that states how many likes a user received, and closes it when the
 * confirm text is tapped. The name and count come in through the two-argument constructor, which
 * also stores them in the arguments Bundle. onCreate reads them back from there, and initView
 * builds the message from them. onStart sizes and styles the window and registers with EventBus,
 * and onStop unregisters, so the registration lasts only while the fragment is started.
 */
package com.torvavex.douyin.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseDialogFragment;
import com.torvavex.douyin.event.CuckooSelectGiftEvent;
import com.torvavex.douyin.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint is silenced because arguments come in through the constructor; it also keeps them in the
 * arguments Bundle, so a fragment the system re-creates through the no-argument constructor reads
 * them back in onCreate.
 */
@SuppressLint("ValidFragment")
public class CuckooPraiseNumDialogFragment extends CuckooBaseDialogFragment {

    private TextView tvPraiseNum, tvConfirm;
    private String uname, praisenum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must already be set, as the two-argument constructor does. Reading both
        // keys here overwrites the constructor's fields with the same values, and gives a
        // re-created fragment its values back.
        uname = getArguments().getString("uname");
        praisenum = getArguments().getString("praisenum");
    }

    public CuckooPraiseNumDialogFragment() {
    }

    public CuckooPraiseNumDialogFragment(String uname, String praisenum) {
        this.uname = uname;
        this.praisenum = praisenum;
        Bundle args = new Bundle();
        args.putString("uname", uname);
        args.putString("praisenum", praisenum);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_praise_dialog;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        tvPraiseNum = view.findViewById(R.id.tv_praise_num);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        // A null name or count shows as the text "null" through string concatenation. With uname
        // "u1" and praisenum "12", the text reads "u1 共获得12个赞".
        tvPraiseNum.setText(uname + " 共获得" + praisenum + "个赞");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The window has a fixed size of 300 by 280 in dp units, passed through DisplayUtils.dp2px
        // before being set as window attributes.
        layoutParams.width = DisplayUtils.dp2px(300);
        layoutParams.height = DisplayUtils.dp2px(280);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.PraiseDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // EventBus registration is paired with the unregister in onStop. Registering the same
        // subscriber twice throws, so each start has to be matched by a stop.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {

    }
}
