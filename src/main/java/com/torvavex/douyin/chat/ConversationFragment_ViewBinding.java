/*
 * ButterKnife binding for ConversationFragment: the constructor finds rv_conversation in the
 * source view and assigns it to the fragment's rvConversation field, and unbind clears it again.
 */
package com.torvavex.douyin.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConversationFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of another type, and the
        // description string names the field in that error.
        target.rvConversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvConversation = null;
    }
}
