/*
 * Pairs a message identifier with the text replying to content pushed by the device; both stay 0
 * and null until set.
 */
package com.yc.utesdk.bean;

/**
 * 功能：回复设备推送的信息
 */
public class ReplyDeviceContentInfo {

    private int messageId;//消息标识
    private String content;//回复消息的内容

    public String getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
