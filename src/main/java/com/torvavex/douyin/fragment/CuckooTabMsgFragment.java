/*
 * Builds the message tab: five views each open a separate message screen, and a conversation list
 * is embedded in the msg_tab container. The views are bound with ButterKnife in onCreateView on
 * the root view returned by the base class, and that binding is released in onDestroyView.
 * initView attaches the click listeners and places the ConversationFragment as a child fragment.
 */
package com.torvavex.douyin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.chat.ConversationFragment;
import com.torvavex.douyin.ui.CuckooMsgAtMeActivity;
import com.torvavex.douyin.ui.CuckooMsgCommentActivity;
import com.torvavex.douyin.ui.CuckooMsgFansActivity;
import com.torvavex.douyin.ui.CuckooMsgPraiseActivity;
import com.torvavex.douyin.ui.CuckooOfficialMsgActivity;

public class CuckooTabMsgFragment extends CuckooBaseFragment {


    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_at_me)
    ImageView ivAtMe;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.msg_tab)
    FrameLayout msgTab;
    @BindView(R.id.iv_fans)
    ImageView ivFans;
    @BindView(R.id.rl_official)
    RelativeLayout rlOfficial;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_tab_msg;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Each of the five listeners only starts its own activity, using the hosting activity as
        // the context.
        ivFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooMsgFansActivity.class);
                startActivity(intent);
            }
        });

        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooMsgPraiseActivity.class);
                startActivity(intent);
            }
        });

        ivAtMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooMsgAtMeActivity.class);
                startActivity(intent);
            }
        });

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooMsgCommentActivity.class);
                startActivity(intent);
            }
        });

        rlOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooOfficialMsgActivity.class);
                startActivity(intent);
            }
        });

        // The child fragment manager ties the conversation list to this fragment's lifecycle;
        // replace keeps at most one fragment in msg_tab even if initView runs again.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.msg_tab, new ConversationFragment());
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that the base class inflated, so it happens after the super
        // call.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; the binding object throws if unbind is
        // called a second time.
        unbinder.unbind();
    }
}
