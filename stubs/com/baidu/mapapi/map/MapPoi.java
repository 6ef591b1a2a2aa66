// Stand-in for the Baidu Map SDK's MapPoi: a point of interest the user tapped on the map. Nothing
// is drawn here, so none is ever tapped; callers only name the type.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
