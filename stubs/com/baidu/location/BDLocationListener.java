// Stand-in for the Baidu Location SDK's BDLocationListener: the callback a LocationClient reports
// each position fix through.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
