package com.torvavex.douyin.main.camera;

/**
 * Image crop helper; the profile screen only holds a field of this type.
 */
public class CropHelper {
}
