package com.torvavex.douyin.base;

/**
 * Base of the MVP presenters; subclasses keep their own view reference.
 */
public class BasePresenter<V> {
}
