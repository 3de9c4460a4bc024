// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no
// registry serves: whether a fix carries its address (city).
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
