/*
 * Holds one server reply: a status code checked against the constants below, a message, a list of
 * CircleModel posts, a count and a User.
 */
package com.ning.meng.shipin.circle.model;

import java.util.List;

public class ApiModel {

    public static final int SUCCESSCODE = 200;    //成功
    public static final int USEREXISTCODE = 1;    //用户名已存在
    public static final int ERRORCODE = 0;    //失败

    private int code;
    /**
     * Unlike the other fields, this field is package-visible, so classes in this package can reach
     * it without the accessors.
     */
    List<CircleModel> data;
    private String msg;
    private int count;

    /**
     * Carries a User record when a reply returns one.
     */
    private User obj;

    public int getCode() {
        return code;
    }

    public List<CircleModel> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<CircleModel> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public User getObj() {
        return obj;
    }

    public void setObj(User obj) {
        this.obj = obj;
    }
}
