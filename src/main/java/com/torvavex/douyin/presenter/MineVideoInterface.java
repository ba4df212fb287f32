/*
 * Declares nothing beyond MineVideoPre, whose four callbacks it inherits.
 */
package com.torvavex.douyin.presenter;

public interface MineVideoInterface extends MineVideoPre {
}
