/*
 * Stateless event class; only its type carries any information.
 */
package com.torvavex.douyin.event;

public class CuckooLoginOutEvent {
}
