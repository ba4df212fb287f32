/*
 * Robolectric tests that drive each VIP and money screen from where it starts and check both what
 * the screen shows and what the test server holds afterwards. Most tests follow the same steps:
 * seed the server through the inherited helpers, launch or reach the screen, wait for loaded text,
 * type and click, then wait for the screen to finish and compare the last toast and the server's
 * user, record, order or card state. Screens that check a pay password need payPasswordSet()
 * first, because the signed-in user otherwise has an empty pay password. Failures are provoked
 * through the server's refused map (short path to a refusal message) or its down set (full "/api/"
 * path).
 */
package com.torvavex.douyin.money;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torvavex.douyin.R;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.*;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 38-46 (VIP and money), each from the screen where it starts. */
public class MoneyJobsTest extends MoneyCase {

    @Test
    public void vipCentreShowsPlanAndRefusesTasksToNonVip() {
        // vipCentre() returns only after the price text is non-empty and the screen has settled,
        // so the header and task list below are already built from the server's answer.
        CuckooMainActivity main = vipCentre();
        assertEquals("30.00", text(main, R.id.tv_vip_price));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_buy).getVisibility());
        // The user has no VIP time here, so the expiry line is hidden and the buy button is shown.
        assertEquals(View.GONE, main.findViewById(R.id.tv_vip_time).getVisibility());
        RecyclerView list = main.findViewById(R.id.rv_content_list);
        assertEquals("看视频领奖励", text(row(list, 1), R.id.tv_task_name));
        // Tapping a task as a non-VIP only toasts; the next assertion checks that no screen was
        // started.
        row(list, 1).performClick();
        assertEquals("请先开通会员", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.ll_get_coin);
        Intent h5 = nextStarted(main);
        assertEquals("如何赚取豆子", h5.getStringExtra("title"));
        // The H5 link is the server's H5 base plus a page name, the same form
        // MoneyRulesTest.assertH5 checks.
        assertEquals(State.H5 + "coin", h5.getStringExtra("url"));
        click(main, R.id.tv_buy);
        started(main, CuckooVipBuyActivity.class);
    }

    /** Leaving the app while the VIP centre is still loading does not crash when its answer arrives. */
    @Test
    public void vipCentreLeftBeforeItsAnswerArrives() {
        // The controller is built by hand rather than through launch() so the test can pause, stop
        // and destroy the activity itself.
        ActivityController<CuckooMainActivity> ctl = Robolectric.buildActivity(CuckooMainActivity.class).setup();
        CuckooMainActivity main = ctl.get();
        tab(main, 4).performClick();
        settle();
        // Holding the server's lock keeps the VIP centre's request from being answered until the
        // activity has been destroyed, so the answer lands on a dead screen.
        synchronized (TestServer.lock()) {
            click(main, R.id.tv_isvip);
            // The fragment tagged "1" must exist before teardown, which proves the request was
            // sent while the screen was alive.
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag("1"));
            ctl.pause().stop().destroy();
        }
        // The answer is released and delivered here; the test passes if nothing throws.
        settle();
    }

    @Test
    public void buyVipWithCoinsAfterPayPassword() {
        // Without a pay password the buy screen would show the set-password prompt instead of the
        // pay dialog.
        payPasswordSet();
        CuckooMainActivity main = vipCentre();
        click(main, R.id.tv_buy);
        CuckooVipBuyActivity buy = launch(CuckooVipBuyActivity.class, nextStarted(main));
        waitText(buy, R.id.tv_validity, "有效期：30天");
        assertEquals("需支付：30.00", text(buy, R.id.tv_pay_num));
        RecyclerView options = buy.findViewById(R.id.rv_content_list);
        assertEquals("余额支付", text(row(options, 0), R.id.tv_pay_select_name));
        click(buy, R.id.tv_pay);
        // dialog() waits for the tagged fragment and then idles briefly so its view exists before
        // fields are filled.
        View pay = dialog(buy, "CuckooPayDialogFragment").getView();
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText(PSD);
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(buy::isFinishing);
        assertEquals("支付成功", lastToast());
        State.User u = me();
        // Paying 30.00 in coins takes the balance from 100 to 70.
        assertEquals(70, u.income, 1e-9);
        // vipTime is in seconds, so a 30-day plan must end more than 29 days after now.
        assertTrue(u.vipTime > State.now() + 29 * 86400L);
        // The new expiry is also cached locally as a decimal string.
        assertEquals(String.valueOf(u.vipTime), SharedPerferenceUtil.getVipTime());
    }

    @Test
    public void walletShowsBalancesAndDetails() {
        // Adds one record of amount 1 with kind 3, which the list labels as an invite reward; it
        // also makes today's income 1.00.
        server(ME, u -> TestServer.state().rec("earn", u.uid, "", "", "", 1, 3));
        CuckooMainActivity main = myPage();
        click(main, R.id.ll_wallet);
        CuckooWalletActivity w = launch(CuckooWalletActivity.class, nextStarted(main));
        waitText(w, R.id.tv_use_num, "100.00");
        assertEquals("100.00", text(w, R.id.tv_all_income_num));
        assertEquals("1.00", text(w, R.id.tv_today_income_num));
        // Nothing has been spent yet, so consumption is 0.00.
        assertEquals("0.00", text(w, R.id.tv_consume_num));
        View first = row(w.findViewById(R.id.data_list_recyclerview), 0);
        assertEquals("邀请成功奖励", text(first, R.id.tv_type));
        assertEquals("1.00", text(first, R.id.tv_money));
        click(w, R.id.tv_record);
        started(w, CuckooWalletRecordActivity.class);
    }

    @Test
    public void withdrawToAlipay() {
        payPasswordSet();
        CuckooWithdrawCashActivity a = launch(CuckooWithdrawCashActivity.class);
        waitText(a, R.id.tv_income, "100.00");
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_alipay_num, "zs@example.com");
        type(a, R.id.et_cash_num, "50");
        // The fee is 3% of the typed amount: 50 × 0.03 = 1.50, shown both as the fee and as the
        // amount consumed.
        assertEquals("1.50", text(a, R.id.tv_fee));
        assertEquals("1.50", text(a, R.id.tv_consume));
        assertTrue(text(a, R.id.tv_tips).contains("2.手续费3%"));
        type(a, R.id.et_password, PSD);
        click(a, R.id.tv_withdraw_cash);
        waitFor(a::isFinishing);
        assertEquals("提现成功,等待审核!", lastToast());
        assertTrue(asked("https://video.app.example/api/alipay/add_alipay_withdrawal"));
        // The whole 50 leaves the balance: 100 − 50 = 50.
        assertEquals(50, me().income, 1e-9);
        // This server() overload returns the lambda's value, read under the server's lock.
        State.Rec r = server(s -> s.money.get(0));
        assertEquals("alipay", r.kind);
        // The record text joins account and name with one space.
        assertEquals("zs@example.com 张三", r.text);
        // The queued payout is the amount less the fee: 50 − 1.50 = 48.5.
        assertEquals(48.5, r.money, 1e-9);
    }

    @Test
    public void withdrawChecksItsFields() {
        payPasswordSet();
        CuckooWithdrawCashActivity a = launch(CuckooWithdrawCashActivity.class);
        waitText(a, R.id.tv_income, "100.00");
        // The fields are checked in this fixed order, and the toast always names the first empty
        // one.
        String[] toasts = {"请输入姓名", "请输入支付宝账号", "请输入提现金额", "请输入支付密码"}, values = {"张三", "zs", "10", "000000"};
        int[] fields = {R.id.et_name, R.id.et_alipay_num, R.id.et_cash_num, R.id.et_password};
        // Each pass clicks with one more field still empty, checks the toast, then fills that
        // field.
        for (int i = 0; i < 4; i++) {
            click(a, R.id.tv_withdraw_cash);
            assertEquals(toasts[i], lastToast());
            type(a, fields[i], values[i]);
        }
        // With every field filled but a wrong pay password, the server refuses; the screen stays
        // open and the balance is untouched.
        click(a, R.id.tv_withdraw_cash);
        waitToast("提现失败,稍后重试!");
        assertFalse(a.isFinishing());
        assertEquals(100, me().income, 1e-9);
    }

    /** An amount begun with a point shows a fee of 0 until it is a number; a refused load leaves the screen open. */
    @Test
    public void withdrawTakesAnAmountBegunWithAPointAndARefusedLoad() {
        // Refusing the account load makes the screen toast the refusal message.
        server(s -> s.refused.put("alipay/get_alipay", "请稍后再试"));
        CuckooWithdrawCashActivity refused = launch(CuckooWithdrawCashActivity.class);
        waitToast("请稍后再试");
        settle();
        // A refused load must not close the screen.
        assertFalse(refused.isFinishing());
        // The refusal is lifted so that the second launch loads normally.
        server(s -> s.refused.remove("alipay/get_alipay"));
        CuckooWithdrawCashActivity a = launch(CuckooWithdrawCashActivity.class);
        waitText(a, R.id.tv_income, "100.00");
        type(a, R.id.et_cash_num, ".");
        // A lone point is not a number yet, so fee and consumption fall back to "0".
        assertEquals("0", text(a, R.id.tv_fee));
        assertEquals("0", text(a, R.id.tv_consume));
        type(a, R.id.et_cash_num, "5.");
        // "5." parses as 5, giving a fee of 5 × 0.03 = 0.15.
        assertEquals("0.15", text(a, R.id.tv_fee));
    }

    @Test
    public void transferToAnotherUserByPhone() {
        payPasswordSet();
        CuckooTransferAccountsActivity a = launch(CuckooTransferAccountsActivity.class);
        waitText(a, R.id.tv_use_num, "100.00");
        // The tips end with the per-transfer ceiling of 5000.00.
        assertTrue(text(a, R.id.tv_tips).endsWith("最高额度5000.00！"));
        type(a, R.id.et_num, "20");
        type(a, R.id.et_phone_num, OTHER);
        type(a, R.id.et_password, PSD);
        click(a, R.id.tv_transfer_accounts);
        waitFor(a::isFinishing);
        assertEquals("提交转账成功", lastToast());
        assertTrue(asked("https://video.app.example/api/bank/add_transfer"));
        // The 20 moves from one user to the other: 100 → 80 for the sender and 120 for the
        // receiver.
        assertEquals(80, me().income, 1e-9);
        assertEquals(120, TestServer.userByTel(OTHER).income, 1e-9);
    }

    @Test
    public void transferChecksItsFields() {
        payPasswordSet();
        CuckooTransferAccountsActivity a = launch(CuckooTransferAccountsActivity.class);
        waitText(a, R.id.tv_use_num, "100.00");
        // The transfer fields are checked amount first, then phone, then pay password, one toast
        // per click.
        click(a, R.id.tv_transfer_accounts);
        assertEquals("转账金额不能为空", lastToast());
        type(a, R.id.et_num, "20");
        click(a, R.id.tv_transfer_accounts);
        assertEquals("收款人手机号不能为空", lastToast());
        type(a, R.id.et_phone_num, OTHER);
        click(a, R.id.tv_transfer_accounts);
        assertEquals("支付密码不能为空", lastToast());
        type(a, R.id.et_password, "000000");
        click(a, R.id.tv_transfer_accounts);
        // The wrong password is only detected by the server, so the toast arrives after settling
        // rather than at once.
        settle();
        assertEquals("支付密码错误", lastToast());
        assertFalse(a.isFinishing());
        // A refused transfer leaves the balance at 100.
        assertEquals(100, me().income, 1e-9);
    }

    @Test
    public void walletRecordsInThreeTabs() {
        server(ME, u -> {
            State st = TestServer.state();
            st.rec("alipay", u.uid, u.uid, "", "zs 张三", 48.5, 0);
            // A status of 1 marks the transfer as done, shown as "成功"; the payout left at its
            // default status shows as under review.
            st.rec("transfer", u.uid, u.uid, "", "阿木", 20, 0).status = 1;
            st.rec("cons", u.uid, u.uid, "", "VIP", 30, 6);
        });
        CuckooWalletRecordActivity a = launch(CuckooWalletRecordActivity.class);
        // Each row lists the expected label, amount and state for tabs 0–2; the consumption row
        // shows no state, so its third entry is null.
        String[][] rows = {{"提现", "48.50", "审核中"}, {"转给(阿木)", "20.00", "成功"}, {"虚拟币购买", "30.00", null}};
        ViewGroup tabs = a.findViewById(R.id.tab_segment);
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i).performClick();
            idleFor(100);
            // The page's root view is reached through the adapter's fragment at the same index as
            // the tab.
            View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            View r = row(page.findViewById(R.id.recyclerview), 0);
            assertEquals(rows[i][0], text(r, R.id.tv_type));
            assertEquals(rows[i][1], text(r, R.id.tv_money));
            if (rows[i][2] != null) assertEquals(rows[i][2], text(r, R.id.tv_state));
        }
    }

    /** A refused next page offers a retry that asks for that page again; a failed refresh stops the spinner. */
    @Test
    public void walletRecordTabsRecoverFromAFailedPage() {
        // Twelve records of each kind, with amounts 1 to 12, make every tab need a second page.
        server(ME, u -> {
            for (int i = 0; i < 12; i++) {
                TestServer.state().rec("alipay", u.uid, u.uid, "", "zs 张三", i + 1, 0);
                TestServer.state().rec("transfer", u.uid, u.uid, "", "阿木", i + 1, 0);
                TestServer.state().rec("cons", u.uid, u.uid, "", "VIP", i + 1, 6);
            }
        });
        CuckooWalletRecordActivity a = launch(CuckooWalletRecordActivity.class);
        String[] paths = {"alipay/get_alipay_list", "bank/transfer_list", "wallet/get_wallet_consumption"};
        ViewGroup tabs = a.findViewById(R.id.tab_segment);
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < 3; i++) {
            String path = paths[i];
            tabs.getChildAt(i).performClick();
            idleFor(100);
            android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            RecyclerView list = f.getView().findViewById(R.id.recyclerview);
            item(list, 0);
            // Only the next page is refused; the first page is already loaded by item(list, 0).
            server(s -> s.refused.put(path, "请稍后再试"));
            // Scrolling down asks for the next page; the refusal turns the footer into the retry
            // label.
            scrollOnTo(list, "加载失败，点击重试");
            server(s -> s.refused.remove(path));
            tapText(list, "加载失败，点击重试");
            // After the retry the list holds 13 items, one more than the 12 records.
            waitFor(() -> list.getAdapter().getItemCount() == 13);

            android.support.v4.widget.SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipeRefreshLayout);
            // down takes the full "/api/" path, unlike refused, which is keyed by the short path.
            server(s -> s.down.add("/api/" + path));
            swipe.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            settle();
            // The failed refresh must clear the spinner, or it would keep spinning.
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void bindBankCardAfterCertification() {
        payPasswordSet();
        // Certification state 1 lets binding go ahead, and certName is passed on to the binding
        // screen as its "name" extra.
        server(ME, u -> { u.certState = 1; u.certName = "张三"; });
        CuckooWithdrawCashActivity cash = launch(CuckooWithdrawCashActivity.class);
        click(cash, R.id.rl_add_card);
        CuckooBankcardActivity cards = launch(CuckooBankcardActivity.class, nextStarted(cash));
        // With no cards the list screen shows its empty layout.
        waitFor(() -> cards.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        click(cards, R.id.tv_bindcard);
        Intent next = nextStarted(cards);
        assertEquals("张三", next.getStringExtra("name"));
        CuckooBindBankcardActivity bind = launch(CuckooBindBankcardActivity.class, next);
        assertEquals("张三", text(bind, R.id.tv_name));
        click(bind, R.id.tv_bank_name);
        // Row 1 of the bank picker is the bank whose type id the server records as "2".
        RecyclerView banks = dialog(bind, "CuckooBankSelectDialogFragment").getView().findViewById(R.id.rv_bank);
        assertEquals("中国建设银行", text(row(banks, 1), R.id.tv_bankname));
        row(banks, 1).performClick();
        idleFor(100);
        assertEquals("中国建设银行", text(bind, R.id.tv_bank_name));
        type(bind, R.id.et_cardnum, "6222020000000001");
        type(bind, R.id.et_password, PSD);
        click(bind, R.id.tv_confirm);
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        assertTrue(asked("https://video.app.example/api/bank/binding_bank"));
        State.Card c = server(s -> s.cards.get(0));
        assertEquals("2", c.typeId);
        assertEquals("6222020000000001", c.number);
        // The first card bound becomes the default.
        assertTrue(c.def);
    }

    @Test
    public void bindBankCardChecksItsFields() {
        payPasswordSet();
        // Certified but with no name set; only the field checks and the password refusal are
        // tested here.
        server(ME, u -> u.certState = 1);
        CuckooBindBankcardActivity bind = launch(CuckooBindBankcardActivity.class);
        click(bind, R.id.tv_confirm);
        assertEquals("请输入要绑定的银行卡号", lastToast());
        type(bind, R.id.et_cardnum, "6222020000000001");
        click(bind, R.id.tv_confirm);
        assertEquals("请输入支付密码", lastToast());
        type(bind, R.id.et_password, "000000");
        click(bind, R.id.tv_confirm);
        // A wrong pay password makes the bind fail, and no card is stored.
        waitToast("绑定失败，请重试");
        assertTrue(server(s -> s.cards.isEmpty()));
    }

    @Test
    public void realNameCertification() {
        CuckooAuthActivity a = launch(CuckooAuthActivity.class);
        click(a, R.id.tv_confirm);
        // The name is checked before the ID number.
        assertEquals("姓名不能为空！", lastToast());
        type(a, R.id.et_realname, "张三");
        click(a, R.id.tv_confirm);
        assertEquals("身份证号不能为空！", lastToast());
        type(a, R.id.et_cardnum, "110101199001011234");
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        State.User u = me();
        assertEquals("张三", u.certName);
        assertEquals("110101199001011234", u.certCard);
        // A submitted certification sets state 1, the state bindBankCardAfterCertification uses as
        // certified.
        assertEquals(1, u.certState);
    }

    @Test
    public void setPayPassword() {
        CuckooSettingActivity setting = launch(CuckooSettingActivity.class);
        click(setting, R.id.rl_setup_paypassword);
        CuckooSetPayPasswordActivity a = launch(CuckooSetPayPasswordActivity.class, nextStarted(setting));
        // The receiving phone is shown masked, keeping its first three and last four digits.
        assertEquals("接收手机号：138****0001", text(a, R.id.tv_phone_num));
        click(a, R.id.get_send_code_btn);
        // Asking for a code starts a countdown that begins at 60 seconds.
        assertEquals("60s ", text(a, R.id.get_send_code_btn));
        // The screen is filled only after the server has issued the SMS code, since the code is
        // read back from the server.
        waitFor(() -> TestServer.smsCode(ME, true) != null);
        type(a, R.id.et_password, PSD);
        type(a, R.id.et_confirm_password, PSD);
        type(a, R.id.et_code, TestServer.smsCode(ME, true));
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        assertEquals(PSD, me().payPassword);
        assertTrue(asked("https://video.app.example/api/bank/upd_pay_psd"));
    }

    @Test
    public void setPayPasswordMakesItsSixChecks() {
        CuckooSetPayPasswordActivity a = launch(CuckooSetPayPasswordActivity.class);
        // Each step is password, confirm password and the expected toast; the steps follow the
        // screen's check order: empty password, empty confirm, short password, long confirm,
        // mismatch, missing code.
        String[][] steps = {{"", "", "请输入密码"}, {PSD, "", "请输入确认密码"}, {"12345", PSD, "密码长度必须为6位"},
                {PSD, "1234567", "确认密码长度必须为6位"}, {PSD, "246800", "确认密码和密码不一致"}, {PSD, PSD, "验证码不能为空"}};
        for (String[] s : steps) {
            type(a, R.id.et_password, s[0]);
            type(a, R.id.et_confirm_password, s[1]);
            click(a, R.id.tv_confirm);
            assertEquals(s[2], lastToast());
        }
        assertFalse(a.isFinishing());
        // No step reached the server, so the pay password is still empty.
        assertEquals("", me().payPassword);
    }
}
