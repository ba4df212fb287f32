/*
 * Tests of the branches the VIP and money screens take on user state: VIP or not, pay password set
 * or not, certification state, paging failures and default-card choice. The static helpers confirm
 * an AlertDialog's message before pressing its positive button and check that an H5 screen was
 * started with a given title and page. Like MoneyJobsTest, each test seeds the server through the
 * inherited server() helpers, drives a screen, and then checks the toast, the started intent or
 * server state.
 */
package com.torvavex.douyin.money;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.torvavex.douyin.utils.TimeUtils;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.*;

/** The rules and branches the VIP and money jobs rest on. */
public class MoneyRulesTest extends MoneyCase {

    /** The "确定" of the latest support AlertDialog, after checking its message. */
    static void confirm(String message) {
        // latestDialog() waits for a showing dialog; the cast fails if it is not a support
        // AlertDialog.
        AlertDialog d = (AlertDialog) latestDialog();
        assertEquals(message, ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button is what starts the follow-up screen the caller then checks
        // for.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    static android.app.Dialog latestDialog() {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    static void assertH5(CuckooMainActivity main, String title, String url) {
        // started() is given the web view screen's class, so it checks which screen was started
        // and returns the intent.
        Intent h5 = started(main, CuckooWebViewActivity.class);
        assertEquals(title, h5.getStringExtra("title"));
        assertEquals(State.H5 + url, h5.getStringExtra("url"));
    }

    @Test
    public void vipMemberSeesExpiryAndOpensTasks() {
        // vipTime is in seconds, here ten days from now.
        long until = State.now() + 10 * 86400L;
        server(ME, u -> u.vipTime = until);
        CuckooMainActivity main = vipCentre();
        // The expiry text is built from milliseconds, hence × 1000.
        assertEquals("到期时间：" + TimeUtils.date2String(new Date(until * 1000L)), text(main, R.id.tv_vip_time));
        assertEquals(View.GONE, main.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(String.valueOf(until), SharedPerferenceUtil.getVipTime());
        RecyclerView list = main.findViewById(R.id.rv_content_list);
        // For a VIP member the task row's VIP label is empty.
        assertEquals("", text(row(list, 1), R.id.tv_vip));
        row(list, 1).performClick();
        assertH5(main, "观看小视频", "vip_video");
        row(list, 2).performClick();
        assertH5(main, "邀请好友任务", "vip_invite");
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's first child holds the pages; its first child is the first banner page.
        View page = ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        page.performClick();
        assertH5(main, "详情", "vip_ad");
    }

    @Test
    public void buyVipWithCoinsNeedsThePayPassword() {
        CuckooVipBuyActivity buy = launch(CuckooVipBuyActivity.class);
        waitText(buy, R.id.tv_validity, "有效期：30天");
        click(buy, R.id.tv_pay);
        // With no pay password, paying shows the set-password prompt, whose confirm opens the
        // set-password screen.
        confirm("请先设置支付密码");
        started(buy, CuckooSetPayPasswordActivity.class);
        // Set on the server mid-test; the next tap on pay opens the pay dialog instead of the
        // prompt.
        payPasswordSet();
        click(buy, R.id.tv_pay);
        View pay = dialog(buy, "CuckooPayDialogFragment").getView();
        pay.findViewById(R.id.btn_pay).performClick();
        // An empty password is caught locally with a toast, before any request.
        assertEquals("请输入支付密码", lastToast());
        ((EditText) pay.findViewById(R.id.et_pay_password)).setText("000000");
        pay.findViewById(R.id.btn_pay).performClick();
        waitToast("支付密码错误");
        // A wrong password keeps the screen open and leaves VIP time at 0 and the balance at 100.
        assertFalse(buy.isFinishing());
        State.User u = me();
        assertEquals(0, u.vipTime);
        assertEquals(100, u.income, 1e-9);
    }

    @Test
    public void buyVipByExternalPaymentOpensTheLinkAndStaysUnpaid() {
        payPasswordSet();
        CuckooMainActivity main = vipCentre();
        click(main, R.id.tv_buy);
        CuckooVipBuyActivity buy = launch(CuckooVipBuyActivity.class, nextStarted(main));
        RecyclerView options = buy.findViewById(R.id.rv_content_list);
        row(options, 1).performClick();
        // Option 1 shows the price in yuan with a "￥" prefix; option 0 shows it in coins with a
        // "豆子" suffix, and switching back and forth updates the label each time.
        assertEquals("需支付：￥30.00", text(buy, R.id.tv_pay_num));
        row(options, 0).performClick();
        assertEquals("需支付：30.00豆子", text(buy, R.id.tv_pay_num));
        row(options, 1).performClick();
        click(buy, R.id.tv_pay);
        // Paying with option 1 creates an order on the server and opens its pay page via
        // ACTION_VIEW, keyed by the order id.
        Intent view = nextStarted(buy);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        State.Order o = server(s -> s.orders.get(0));
        assertEquals(State.H5 + "pay?orderid=" + o.id, view.getDataString());
        // The order records pay type "2" for option 1; it stays unpaid and grants no VIP time.
        assertEquals("2", o.ptId);
        assertFalse(o.paid);
        assertEquals(0, me().vipTime);
    }

    @Test
    public void walletActionsNeedThePayPassword() {
        CuckooWalletActivity w = launch(CuckooWalletActivity.class);
        click(w, R.id.tv_withdraw_cash);
        confirm("请先设置支付密码");
        started(w, CuckooSetPayPasswordActivity.class);
        payPasswordSet();
        click(w, R.id.tv_withdraw_cash);
        // Once a password exists, both withdraw and transfer open their screens directly.
        started(w, CuckooWithdrawCashActivity.class);
        click(w, R.id.tv_transfer);
        started(w, CuckooTransferAccountsActivity.class);
    }

    @Test
    public void walletDetailsLoadMore() {
        // Twelve records of kind 0 with amounts 1 to 12; the list shows the newest first, so row 0
        // is 12.00.
        server(ME, u -> { for (int i = 0; i < 12; i++) TestServer.state().rec("earn", u.uid, "", "", "", i + 1, 0); });
        CuckooWalletActivity w = launch(CuckooWalletActivity.class);
        RecyclerView list = w.findViewById(R.id.data_list_recyclerview);
        assertEquals("12.00", text(row(list, 0), R.id.tv_money));
        assertEquals("看视频奖励", text(row(list, 0), R.id.tv_type));
        // Laying out row 10 asks for the next page; the list then holds 13 items and row 11 is the
        // oldest, 1.00.
        row(list, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("1.00", text(row(list, 11), R.id.tv_money));
    }

    /** A failed next page of the wallet details offers a retry that asks for that page again. */
    @Test
    public void walletDetailsRetryAFailedPage() {
        server(ME, u -> { for (int i = 0; i < 12; i++) TestServer.state().rec("earn", u.uid, "", "", "", i + 1, 0); });
        CuckooWalletActivity w = launch(CuckooWalletActivity.class);
        RecyclerView list = w.findViewById(R.id.data_list_recyclerview);
        item(list, 0);
        // Taking the details path down makes the next page fail and shows the retry footer.
        server(s -> s.down.add("/api/wallet/get_wallet_list"));
        scrollOnTo(list, "加载失败，点击重试");
        server(s -> s.down.remove("/api/wallet/get_wallet_list"));
        tapText(list, "加载失败，点击重试");
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("1.00", text(row(list, 11), R.id.tv_money));
    }

    @Test
    public void bindingWaitsForCertification() {
        // State 3 only toasts; states 2 and 0 prompt, and confirming opens the certification
        // screen.
        int[] states = {3, 2, 0};
        for (int s : states) {
            server(ME, u -> u.certState = s);
            CuckooBankcardActivity cards = launch(CuckooBankcardActivity.class);
            click(cards, R.id.tv_bindcard);
            if (s == 3) waitToast("审核中，请稍后");
            else confirm(s == 2 ? "实名认证审核未通过，是否重新认证？" : "请先进行实名认证");
            if (s != 3) started(cards, CuckooAuthActivity.class);
        }
    }

    @Test
    public void choosingACardMakesItTheDefault() {
        server(ME, u -> {
            for (String n : new String[]{"6222000000000001", "6222000000000002"}) {
                State.Card c = new State.Card();
                // Only the card ending in 1 starts as the default, with type id "1".
                c.id = TestServer.state().id(); c.uid = u.uid; c.typeId = "1"; c.number = n; c.def = n.endsWith("1");
                TestServer.state().cards.add(c);
            }
        });
        CuckooBankcardActivity cards = launch(CuckooBankcardActivity.class);
        waitFor(() -> cards.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cards.findViewById(R.id.rl_empty).getVisibility());
        View second = row(cards.findViewById(R.id.data_list_recyclerview), 1);
        assertEquals("中国工商银行", text(second, R.id.tv_bank_name));
        assertEquals("6222000000000002", text(second, R.id.tv_cardnum));
        second.performClick();
        waitFor(cards::isFinishing);
        // Choosing the second card moves the default from the first card to it.
        assertTrue(server(s -> !s.cards.get(0).def && s.cards.get(1).def));
    }
}
