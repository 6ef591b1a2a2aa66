// Stand-in for the Baidu Map SDK's BitmapDescriptor: an icon for a marker, here named by its
// drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
