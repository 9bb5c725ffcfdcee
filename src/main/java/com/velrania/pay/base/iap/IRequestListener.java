/*
 * Answers an asynchronous request with a typed result, or with a code and message.
 */
package com.velrania.pay.base.iap;

public interface IRequestListener<T> {
    void onSuccess(T result);

    void onFailed(int code, String message);
}
