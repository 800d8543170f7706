/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient.
 * Only isNeedAddress changes a fix here (no address fields without it); the other settings are
 * taken and not kept.
 */

package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setAddrType(String addrType) {
    }
}
