/*
 * Bottom dialog that lists gifts in a four-column grid, keeps one selected gift and sends it.
 * initView fetches the list only while gifts is empty, and requestGiftList refills gifts and
 * clears the selection on a non-null result. Sending chains three asynchronous steps, each started
 * from the previous step's success callback: the send-gift request, joining the room's IM group,
 * then posting a JSON CustomLiveGiftMsg.
 */
package com.torvavex.douyin.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooGiftAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseDialogFragment;
import com.torvavex.douyin.bean.CuckooLiveListBean;
import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;
import com.torvavex.douyin.im.IMMessageMgr;
import com.torvavex.douyin.model.CuckooLiveGiftModel;
import com.torvavex.douyin.ui.CuckooLivePlayerActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift panel of a live room (lid, anchor user id): lists api/live/giftlist, sends the chosen gift
 * with api/live/gift_to and then tells the room through its IM group with a CustomLiveGiftMsg.
 * The group is the one of the room the host activity was opened with (LIVE_INFO extra).
 */
public class CuckooGiftDialogFragment extends CuckooBaseDialogFragment {

    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.btn_send)
    Button btnSend;
    Unbinder unbinder;

    /**
     * Passed unchanged with each send request as the room and user arguments.
     */
    private String lid;
    private String userId;
    /**
     * Backing list for the grid; requestGiftList replaces its contents in place, so the list
     * instance given to the adapter in initView is the one refilled.
     */
    private List<CuckooLiveGiftModel> gifts = new ArrayList<>();
    private CuckooGiftAdapter adapter;
    /**
     * Index into gifts of the chosen gift, or -1 when none is chosen; the send button refuses to
     * send while it is -1.
     */
    private int selected = -1;

    public CuckooGiftDialogFragment(String lid, String userId) {
        this.lid = lid;
        this.userId = userId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_gift;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new CuckooGiftAdapter(gifts);
        rvGift.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                selected = position;
                // Marks exactly one item: tapping position 2 of five gifts leaves flags 0,0,1,0,0,
                // and notifyDataSetChanged redraws every cell so the old highlight disappears.
                for (int i = 0; i < gifts.size(); i++) {
                    gifts.get(i).setIs_select(i == position ? "1" : "0");
                }
                adapter.notifyDataSetChanged();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the gifts.get below; with no tap since the last list load the user only
                // gets a toast.
                if (selected < 0) {
                    ToastUtil.showShortToast("请选择礼物");
                    return;
                }
                sendGift(gifts.get(selected));
            }
        });
        // Skips the request when gifts already holds items, so a reused fragment instance keeps
        // its loaded list and selection.
        if (gifts.isEmpty()) {
            requestGiftList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds on the view returned by the base class; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Applied after super.onStart() so it affects the shown dialog window: full screen width,
        // height of its content, anchored to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private void requestGiftList() {
        CuckooApiUtils.requestGetGiftList(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null result leaves the current list and selection untouched.
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    gifts.clear();
                    gifts.addAll(JSON.parseArray(res, CuckooLiveGiftModel.class));
                    // Old indices would point into the replaced list, so the selection is reset to
                    // none.
                    selected = -1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void sendGift(final CuckooLiveGiftModel gift) {
        // Read once per send, before the request, from the host activity's intent; the callbacks
        // below use this captured room.
        final CuckooLiveListBean room = getActivity().getIntent().getParcelableExtra(CuckooLivePlayerActivity.LIVE_INFO);
        // The join and the post below both go through this one instance, created fresh for each
        // send.
        final IMMessageMgr imMessageMgr = new IMMessageMgr(getContext());
        CuckooApiUtils.requestSendGift(CuckooModelUtils.getUserInfoModel().getToken(), lid, userId, gift.getId(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res == null) {
                    return;
                }
                final CustomLiveGiftMsg msg = new CustomLiveGiftMsg();
                // The text is the fixed prefix plus the gift name, e.g. a gift named Rose gives
                // "送出了Rose".
                msg.setMsg("送出了" + gift.getName());
                // The group message is posted only after the join succeeds, because
                // sendGroupCustomMessage is given no group id. A failed join or failed post only
                // shows a toast; the gift request has already succeeded by then.
                imMessageMgr.jionGroup(room.getGroup_id(), new IMMessageMgr.Callback() {
                    @Override
                    public void onError(int code, String errInfo) {
                        ToastUtil.showShortToast("礼物消息发送失败");
                    }

                    @Override
                    public void onSuccess(Object... args) {
                        imMessageMgr.sendGroupCustomMessage(JSON.toJSONString(msg), new IMMessageMgr.Callback() {
                            @Override
                            public void onError(int code, String errInfo) {
                                ToastUtil.showShortToast("礼物消息发送失败");
                            }

                            @Override
                            public void onSuccess(Object... args) {
                            }
                        });
                    }
                });
            }
        });
    }
}
