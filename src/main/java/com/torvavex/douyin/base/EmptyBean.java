/*
 * Has no fields or methods, so Gson parsing into it ignores every JSON field.
 */
package com.torvavex.douyin.base;

public class EmptyBean {
}
