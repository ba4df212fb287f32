package com.torvavex.douyin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvavex.douyin.adapter.CuckooBankSelectAdapter;
import com.torvavex.douyin.bean.BankTypeBean;

import java.util.List;

/**
 * Bank picker: tapping a bank reports its position in the given list and closes the dialog.
 */
public class CuckooBankSelectDialogFragment extends DialogFragment {

    public interface ItemClickListener {
        void onItemclick(int position);
    }

    private Context context;
    private List<BankTypeBean> banks;
    private ItemClickListener listener;

    public CuckooBankSelectDialogFragment(Context context, List<BankTypeBean> banks, ItemClickListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CuckooBankSelectAdapter adapter = new CuckooBankSelectAdapter(banks);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemclick(position);
                dismiss();
            }
        });
        return recyclerView;
    }
}
