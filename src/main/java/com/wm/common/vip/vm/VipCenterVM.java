package com.wm.common.vip.vm;

import androidx.lifecycle.ViewModel;

/** State of a VIP screen: where the user came from, for analytics. */
public class VipCenterVM extends ViewModel {
    private String pathSource;

    public String getPathSource() {
        return pathSource;
    }

    public void setPathSource(String pathSource) {
        this.pathSource = pathSource;
    }
}
