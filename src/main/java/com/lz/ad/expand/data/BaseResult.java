/*
 * Carries the outcome of a request as a success flag, an optional payload, a message and a text
 * code. The static factories build either a success result whose code is always CODE_SUCCESS, or a
 * failed result with no data. The no-argument constructor and the setters let a result be filled
 * field by field instead.
 */
package com.lz.ad.expand.data;

@SuppressWarnings({"unused", "SpellCheckingInspection"})
public class BaseResult<T> {
    // Only this failure overload leaves the code null; the other two always set one.
    public static <T> BaseResult<T> failed(String message) {
        return new BaseResult<>(false, null, message, null);
    }

    // The int code is stored as its decimal text, so 404 becomes "404". The wildcard return type
    // means the caller cannot bind a data type to the result.
    public static BaseResult<?> failed(String message, int code) {
        return new BaseResult<>(false, null, message, String.valueOf(code));
    }

    public static BaseResult<?> failed(String message, String code) {
        return new BaseResult<>(false, null, message, code);
    }

    public static <T> BaseResult<T> success(T t) {
        return new BaseResult<>(true, t, null, CODE_SUCCESS);
    }

    public static <T> BaseResult<T> success(T t, String message) {
        return new BaseResult<>(true, t, message, CODE_SUCCESS);
    }

    /**
     * 请求成功的编码
     * Request a successful code.
     */
    public static final String CODE_SUCCESS = "200";

    // Stored as Object and cast without a check in getData, so a payload of the wrong type only
    // fails where the caller uses it.
    private Object data;
    private String code;
    private boolean success;
    private String msg;

    public String getCode() {
        return code;
    }

    public T getData() {
        return (T) data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public BaseResult() {
    }

    public BaseResult(boolean success, T data, String msg, String code) {
        this.data = data;
        this.success = success;
        this.msg = msg;
        this.code = code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "success=" + success +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
