/*
 * Reports an asynchronous request's outcome: the result, or a failure code and message.
 */
package com.velrania.lib.ad.interf;

public interface IRequestListener<T> {
    void onSuccess(T result);

    void onFailed(int code, String message);
}
