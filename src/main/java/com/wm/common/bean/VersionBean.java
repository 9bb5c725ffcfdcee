package com.wm.common.bean;

/** Information on the newest version of the app, as CommonConfig holds it. */
public class VersionBean {
}
