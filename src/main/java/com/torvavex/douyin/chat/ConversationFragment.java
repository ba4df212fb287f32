/*
 * List of the one-to-one IM conversations, each row showing the peer and the text of its last
 * message. The list is rebuilt from the SDK's conversation list on every resume and on every new
 * message, through a global listener registered in initView and removed in onDestroyView. Tapping
 * a row starts ChatActivity with the extras that activity reads.
 */
package com.torvavex.douyin.chat;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one IM conversations with their last message, refreshed on resume and on new
 * messages. A row opens ChatActivity.
 */
public class ConversationFragment extends CuckooBaseFragment implements TIMMessageListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_conversation)
    RecyclerView rvConversation;

    /**
     * Rebuilt in place by refresh, because the adapter holds this same list instance.
     */
    private final List<TIMConversation> list = new ArrayList<>();
    private BaseQuickAdapter<TIMConversation, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void initView(View view) {
        rvConversation.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<TIMConversation, BaseViewHolder>(R.layout.item_conversation, list) {
            @Override
            protected void convert(BaseViewHolder helper, TIMConversation item) {
                TIMMessage last = item.getLastMsg();
                helper.setText(R.id.tv_name, item.getPeer());
                // A conversation without a last message shows empty text instead of calling
                // msgText on null.
                helper.setText(R.id.tv_last_msg, last == null ? "" : ChatActivity.msgText(last));
            }
        };
        adapter.setOnItemClickListener(this);
        rvConversation.setAdapter(adapter);
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up messages sent or read while ChatActivity was in front.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the SDK stops calling refresh once the view
        // is gone.
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * Clears and refills the list with C2C conversations only, skipping the other conversation
     * types, then redraws everything.
     */
    private void refresh() {
        list.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.C2C) {
                list.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Any new message in any conversation triggers a full rebuild; returning false passes the
        // messages on to other listeners such as ChatActivity.
        refresh();
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The extras match what ChatActivity reads: identify is the peer, and type is the
        // TIMConversationType enum, which is Serializable and so can be read back with
        // getSerializableExtra.
        intent.putExtra("identify", list.get(position).getPeer());
        intent.putExtra("type", list.get(position).getType());
        startActivity(intent);
    }
}
