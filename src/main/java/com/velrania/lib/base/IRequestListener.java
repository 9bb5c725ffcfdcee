/*
 * Callback for an asynchronous request: the result on success, else a code and message.
 */
package com.velrania.lib.base;

public interface IRequestListener<T> {
    void onSuccess(T result);

    void onFailed(int code, String message);
}
