/*
 * Connects CuckooWithdrawCashActivity's view fields to the inflated layout and releases them. The
 * base binding runs first for the base activity's views. Each listed id is then found in source,
 * cast and stored, and unbind nulls the same fields after the base unbind.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooWithdrawCashActivity_ViewBinding<T extends CuckooWithdrawCashActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooWithdrawCashActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id or a mismatched view type fails binding with an error naming the quoted field,
    // so the layout must provide each of these thirteen views with the declared type.
    target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    target.rlAddCard = Utils.findRequiredViewAsType(source, R.id.rl_add_card, "field 'rlAddCard'", RelativeLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.etCashNum = Utils.findRequiredViewAsType(source, R.id.et_cash_num, "field 'etCashNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after super.unbind() runs.
    T target = this.target;

    super.unbind();

    // Nulling each reference lets the views be collected even while the activity object remains
    // reachable.
    target.tvWithdrawCash = null;
    target.rlAddCard = null;
    target.bankName = null;
    target.tvIncome = null;
    target.etCashNum = null;
    target.etPassword = null;
    target.tvFee = null;
    target.tvConsume = null;
    target.ivTopBack = null;
    target.tvAddBank = null;
    target.tvTips = null;
    target.etName = null;
    target.etAlipayNum = null;
  }
}
