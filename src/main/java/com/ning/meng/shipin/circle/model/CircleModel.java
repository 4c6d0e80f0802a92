/*
 * Holds one post as plain fields with getters and setters. Its images arrive as a single
 * comma-joined string, imgs. getPhotos turns that string into a list on demand.
 */
package com.ning.meng.shipin.circle.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 动态模型
 */
public class CircleModel {

    private String appid;

    private String content;

    private String createDate;

    private String id;

    /**
     * Comma-separated image entries; this is the source that getPhotos splits.
     */
    private String imgs;

    /**
     * Raw List, filled either by setPhotos or by getPhotos from imgs.
     */
    private List photos;

    private String name;

    private int showCount;

    private int state;

    private String title;

    private String userId;

    private String userImg;

    private int zanCount;

    public String getAppid() {
        return appid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    /**
     * When imgs is not empty, each call rebuilds photos from it and overwrites anything set
     * through setPhotos. For example, imgs "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"], and "a.jpg,"
     * gives ["a.jpg"] because split drops trailing empty entries. The list from Arrays.asList has
     * a fixed size, so add or remove on it throws. When imgs is null or empty, the current photos
     * value is returned as is, which may be null.
     */
    public List getPhotos() {
        if (!TextUtils.isEmpty(imgs)) {
            photos = Arrays.asList(imgs.split(","));
        }
        return photos;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(List photos) {
        this.photos = photos;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
