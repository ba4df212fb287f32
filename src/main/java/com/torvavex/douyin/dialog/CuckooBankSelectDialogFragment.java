/*
 * Dialog showing a list of banks in a RecyclerView through CuckooBankSelectAdapter. The
 * constructor keeps the context, the list and a callback; initView builds the list, and a row tap
 * calls the callback with the row position before dismissing. onCreateView binds rvBank with
 * ButterKnife, and onDestroyView releases that binding.
 */
package com.torvavex.douyin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooBankSelectAdapter;
import com.torvavex.douyin.base.CuckooBaseDialogFragment;
import com.torvavex.douyin.bean.BankTypeBean;

import java.util.List;

/**
 * Bank picker: tapping a bank reports its position in the given list and closes the dialog.
 */
public class CuckooBankSelectDialogFragment extends CuckooBaseDialogFragment {

    /**
     * position is the index of the tapped row in the banks list passed to the constructor, e.g. 2
     * means banks.get(2).
     */
    public interface ItemClickListener {
        void onItemclick(int position);
    }

    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    private Context context;
    private List<BankTypeBean> banks;
    private ItemClickListener listener;

    /**
     * The list is stored as given and handed to the adapter, so the dialog shows the caller's own
     * list instance.
     */
    public CuckooBankSelectDialogFragment(Context context, List<BankTypeBean> banks, ItemClickListener listener) {
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_bank_select;
    }

    @Override
    public void initView(View view) {
        // Removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rvBank.setLayoutManager(new LinearLayoutManager(context));
        CuckooBankSelectAdapter adapter = new CuckooBankSelectAdapter(banks);
        rvBank.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.onItemclick(position);
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds rvBank on the view returned by the base class and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rvBank once the view is destroyed.
        unbinder.unbind();
    }
}
