/*
 * Holds a server response envelope with a code, message, business serial and typed payload. The
 * status checks compare respCode with fixed code strings, so a null code makes every check false.
 */
package com.beldeno.guangxi.http.model;

/**
 *    desc   : 自定义请求结构
 */
public class HttpData<T> {

    /** 返回码 */
    private String respCode;

    /** 消息 */
    private String respDesc;

    /** 业务流水 */
    private String bizCode;

    /** 数据 */
    private T data;

    public String getCode() {
        return respCode;
    }

    public String getMessage() {
        return respDesc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 是否请求成功
     */
    public boolean isRequestSucceed() {
        return "0000".equals(respCode) ;
    }

    /**
     * 是否 token 失效
     */
    public boolean isTokenFailure() {
        // Any of these three codes counts as token failure.
        return "0002".equals(respCode) || "0008".equals(respCode) || "0009".equals(respCode);
    }

    /**
     * 是否 vip 失效
     */
    public boolean isVipFailure() {
        return "1000".equals(respCode);
    }
}
