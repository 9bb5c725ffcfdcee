package com.wm.common.vip.interf;

/** A screen that supplies its own configuration. */
public interface IConfigInfo<T> {
    T getConfigInfo();
}
