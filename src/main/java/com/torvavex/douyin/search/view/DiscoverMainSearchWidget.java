/*
 * Inflates its own layout and routes three user actions to one optional listener. A search key
 * press reports the current text through onSearch, every edit reports onInputChange, and the clear
 * icon empties the field and then reports onDelete. Each callback is skipped while no listener is
 * set, so events before setCustomSearchListener are lost.
 */
package com.torvavex.douyin.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavex.douyin.R;

/**
 * Search box: an input with a search action and a clear button. Every text change, also one
 * made by setKeyInput, is reported through onInputChange().
 */
public class DiscoverMainSearchWidget extends LinearLayout {

    public interface CustomSearchListener {
        void onSearch(String key);

        void onDelete();

        void onInputChange();
    }

    private CustomSearchListener listener;
    private EditText input;

    /**
     * The only constructor takes attributes, so the widget is meant to be declared in an XML
     * layout.
     */
    public DiscoverMainSearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, R.layout.view_discover_main_search, this);
        input = findViewById(R.id.et_search);
        ImageView clear = findViewById(R.id.iv_clear);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this fires on the IME search action, or on a
                // hardware Enter key-down only, so one Enter press does not search twice on down
                // and up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onSearch(getInputKey());
                    }
                    // Returning true consumes the action, so the keyboard does not run its default
                    // handling as well.
                    return true;
                }
                return false;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Runs after the edit is applied, so getInputKey() already returns the new
                    // text here.
                    listener.onInputChange();
                }
            }
        });
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") triggers afterTextChanged first, so the listener sees onInputChange
                // before onDelete.
                input.setText("");
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }

    public void setCustomSearchListener(CustomSearchListener listener) {
        this.listener = listener;
    }

    public void setKeyInput(String text) {
        input.setText(text);
        // Moves the cursor to the end of the new text; for "cat" the selection becomes 3.
        input.setSelection(input.getText().length());
    }

    public String getInputKey() {
        // Returns the raw text without trimming, and an empty string when the field is empty.
        return input.getText().toString();
    }
}
