// Stand-in for the Baidu Location SDK's BDAbstractLocationListener: the abstract form of the
// location callback; LocationClient reports through it like through BDLocationListener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {

    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
