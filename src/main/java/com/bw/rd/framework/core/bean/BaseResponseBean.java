/*
 * Carries a service reply as a status code, a message and a typed data payload, and rebuilds one
 * from JSON. The constructors take the status from an IErrorConstants entry, or from
 * FrameErrorConstants.OK when only data is given. getInstance parses the JSON envelope by hand so
 * that data can be bound to a class chosen at run time; the byte overloads decode UTF-8 and
 * delegate to it.
 */
package com.bw.rd.framework.core.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bw.rd.framework.core.FrameErrorConstants;
import com.bw.rd.framework.core.IErrorConstants;

import java.io.UnsupportedEncodingException;

public final class BaseResponseBean<T> extends BaseBean
{
    private int code = 0;
    private String message;
    private T data;

    /**
     * Used only by getInstance, which fills the fields itself after parsing.
     */
    private BaseResponseBean() { }
    public BaseResponseBean(IErrorConstants<?> errInfo)
    {
        this.code = errInfo.code();
        this.message = errInfo.message();
    }
    public BaseResponseBean(IErrorConstants<?> errInfo, T data)
    {
        this.code = errInfo.code();
        this.message = errInfo.message();
        this.data = data;
    }

    public BaseResponseBean(T data)
    {
        this.code = FrameErrorConstants.OK.code();
        this.message = FrameErrorConstants.OK.message();
        this.data = data;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }

    /**
     * Reads code and message straight from the parsed JSON object; fastjson's getIntValue gives 0
     * when code is absent.
     */
    public static <T> BaseResponseBean<T> getInstance(String data, Class<T> dataClazz)
    {
        JSONObject jsonObj = JSON.parseObject(data);

        //解析状态
        BaseResponseBean<T> result = new BaseResponseBean<T>();
        result.code = jsonObj.getIntValue("code");
        result.message =  jsonObj.getString("message");

        //获取数据
        Object dataObj = jsonObj.get("data");
        // The data value (object, list, number or text) is written back to text and parsed on its
        // own, so it binds to dataClazz. A missing or null "data" leaves data null.
        if (dataObj != null) { result.data =JSON.parseObject(JSON.toJSONString(dataObj), dataClazz); }

        return result;
    }

    /**
     * Decodes the whole array as UTF-8 and delegates to the text overload; null comes back only if
     * decoding throws.
     */
    public static <T> BaseResponseBean<T> getInstance(byte[] data, Class<T> dataClazz)
    {
        BaseResponseBean<T> result = null;
        try
        {
            result = getInstance(new String(data, "utf-8"), dataClazz);
        }
        catch (UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Same as the whole-array overload but decodes only length bytes from offset, so the envelope
     * can be read out of a larger buffer.
     */
    public static <T> BaseResponseBean<T> getInstance(byte[] data, int offset, int length, Class<T> dataClazz)
    {
        BaseResponseBean<T> result = null;
        try
        {
            result = getInstance(new String(data, offset, length, "utf-8"), dataClazz);
        }
        catch (UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        return result;
    }
}
