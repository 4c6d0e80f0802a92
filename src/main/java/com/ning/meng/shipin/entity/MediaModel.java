package com.ning.meng.shipin.entity;

/**
 * One media file of the works folder. A flag of 2 marks a video, any other flag audio.
 */
public class MediaModel {
    private final String path;
    private final int flag;
    private final String name;
    private final String duration;
    private final String size;

    public MediaModel(String path, int flag, String name, String duration, String size) {
        this.path = path;
        this.flag = flag;
        this.name = name;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }
}
