/*
 * Supplies the page's view by inflating fragment_attention_page; the fragment holds no state and
 * adds no behaviour.
 */
package com.torvavex.douyin.main.attention.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvavex.douyin.R;

public class AttentionPageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_attention_page, container, false);
    }
}
