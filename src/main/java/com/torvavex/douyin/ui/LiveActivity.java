package com.torvavex.douyin.ui;

import com.torvavex.douyin.base.CuckooBaseActivity;

/**
 * Base of the live room screens (push and play).
 */
public abstract class LiveActivity extends CuckooBaseActivity {
}
