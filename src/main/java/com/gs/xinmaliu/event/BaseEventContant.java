/*
 * String keys for app events; each value equals its own constant name.
 */
package com.gs.xinmaliu.event;

public class BaseEventContant {
    //跳转登录
    public final static String GO_LOGIN = "GO_LOGIN";
    //设置手势密码成功
    public final static String SET_GESTURE_SUCCESS = "SET_GESTURE_SUCCESS";



}
