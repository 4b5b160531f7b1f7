/*
 * Wraps a JSON string as an OkHttp request body, encoding it as UTF-8 bytes for both the reported
 * length and the written content so that the two agree.
 */
package com.selbedex.crabapple.network;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * HTTP JSON 请求体处理类
 * 封装JSON字符串作为请求体
 */
public final class HttpString extends RequestBody {
    /** JSON参数字符串 */
    private final String jsonParams;
    
    /**
     * 构造函数
     * @param jsonParams JSON格式的参数字符串
     */
    public HttpString(String jsonParams) {
        Intrinsics.checkNotNullParameter(jsonParams, "jsonParams");
            this.jsonParams = jsonParams;
    }
    
    private byte[] convertToBytes(String text) {
        try {
            // 使 UnsupportedEncodingException 的捕获在编译期成立
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
            // Length is counted in bytes, not characters: {"a":"中"} has 9 characters but 11 UTF-8
            // bytes.
            byte[] bytes = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            return bytes;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取内容长度
     * @return 内容长度
     */
    public long contentLength() {
        // Encodes the string again on each call; the value is the UTF-8 byte count, which a
        // Content-Length header needs, rather than the string length.
        byte[] bytes = convertToBytes(this.jsonParams);
        return bytes != null ? bytes.length : 0L;
    }

    /**
     * 获取内容类型
     * @return MediaTypes对象，指定为application/json
     */
    public MediaType contentType() {
        // The charset named here matches the UTF-8 encoding used in convertToBytes.
        return MediaType.Companion.parse("application/json;charset=UTF-8");
    }

    /**
     * 写入请求体数据
     * @param bufferSink 输出流
     */
    @Override
    public void writeTo(BufferedSink bufferSink) throws IOException {
        Intrinsics.checkNotNullParameter(bufferSink, "sink");
        byte[] bytes = convertToBytes(this.jsonParams);
        if (bytes != null) {
            // Writes the whole array in one call; the sink is not flushed or closed here.
            bufferSink.write(bytes, 0, bytes.length);
        }
    }
}
