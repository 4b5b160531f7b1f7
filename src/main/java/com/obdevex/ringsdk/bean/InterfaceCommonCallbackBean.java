/*
 * Contract for a result bean exposing an int code, a message and data of type T.
 */
package com.obdevex.ringsdk.bean;

public interface InterfaceCommonCallbackBean<T> {
    public void setCode(int value);

    public int getCode();

    public void setMessage(String message);

    public String getMessage();

    public void setData(T data);

    public T getData();
}
