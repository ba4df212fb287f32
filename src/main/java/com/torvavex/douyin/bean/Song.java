package com.torvavex.douyin.bean;

/**
 * A local audio file found on the device.
 */
public class Song {

    public String path;
}
