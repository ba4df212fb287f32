/*
 * Shows a running platform bonus total in a scrolling-number widget and keeps increasing it by a
 * fixed step. Two paths add the step. The `TimerTask` sends message 1 to `mHandler`, which does
 * the BigDecimal addition and redraws on the handler's thread. `setBouns` adds once and then
 * reposts itself after a delay, so it repeats. Both paths share `bonusvalue` and `addvalue`, which
 * start at 0.0.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooVipPaySelectAdapter;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.utils.SmoothScrollLayout;
import com.torvavex.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.wuhaojie.library.MultiScrollNumber;

public class CuckooPlatformBonusActivity extends CuckooBaseActivity {
    private List<String> list = new ArrayList<>();
    private CuckooVipPaySelectAdapter adapter;
    @BindView(R.id.scroll_number)
    MultiScrollNumber scrollNumber;
    private SmoothScrollLayout smoothScrollLayout;
    private int page = 1;
    @BindView(R.id.ll_platform_bonus)
    LinearLayout llPlatformBonus;
    private String currentBonus;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    /**
     * Created during activity construction, so this no-argument Handler uses the main thread's
     * looper. Code that runs from timer threads therefore reaches the views through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Building both operands from `Double.toString` adds the decimal forms rather than
                // the binary ones, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
                BigDecimal b1 = new BigDecimal(Double.toString(bonusvalue));
                BigDecimal b2 = new BigDecimal(Double.toString(addvalue));
                bonusvalue = b1.add(b2).doubleValue();
                // `new BigDecimal(double)` takes the exact binary value of the sum. Rounding it to
                // 12 decimal places with HALF_UP trims the binary tail before the value is shown.
                BigDecimal b = new BigDecimal(bonusvalue);
                bonusvalue = b.setScale(12, RoundingMode.HALF_UP).doubleValue();
                scrollNumber.setNumber(bonusvalue);
            }
        }
    };
    Timer timer = new Timer();
    /**
     * Runs on the `Timer`'s own thread, which must not touch views, so it only sends message 1 and
     * leaves the arithmetic and redraw to `mHandler`.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            try {
                Message message = mHandler.obtainMessage(1);
                message.obj = "";
                mHandler.sendMessage(message);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };
    /**
     * Step added to `bonusvalue` on each tick of either update path.
     */
    private double addvalue;
    private double bonusvalue;
    @BindView(R.id.tv_bonus_num)
    TextView tvBonusNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_bonus;
    }

    /**
     * Adds `addvalue` once, then schedules a runnable `mins` milliseconds later, because
     * `postDelayed` takes milliseconds. That runnable toasts and shows the total, then calls
     * `setBouns` again, so the cycle repeats with the same delay. Here `b2` comes from the exact
     * binary double, so 0.1 contributes 0.1000000000000000055511…, and the result is rounded back
     * to a double by `doubleValue`.
     */
    public void setBouns(final int mins) {
        BigDecimal b1 = new BigDecimal(Double.toString(bonusvalue));
        BigDecimal b2 = new BigDecimal(addvalue);
        bonusvalue = b1.add(b2).doubleValue();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ToastUtil.showShortToast(bonusvalue + "");
                scrollNumber.setNumber(bonusvalue);
                setBouns(mins);
            }

        }, mins);
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        getTopBar().setVisibility(View.GONE);
        // Looked up by id directly instead of through a `@BindView` field.
        smoothScrollLayout = findViewById(R.id.smoothScrollLayout);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestBonusTableData();

    }

    private void requestBonusTableData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
