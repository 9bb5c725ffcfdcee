/*
 * Callback that receives the clicked item's model of type T.
 */
package com.jpeng.demo.vip;

public interface OnListAdapterItemClick<T> {

    void onItemClick(T model);

}
