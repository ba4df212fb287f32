/*
 * Subclass of EmptyBean that declares no members of its own.
 */
package com.torvavex.douyin.model;

import com.torvavex.douyin.base.EmptyBean;

public class PushVideoModel extends EmptyBean {
}
