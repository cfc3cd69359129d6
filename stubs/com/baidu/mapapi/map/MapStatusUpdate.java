// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (the map SDK is not served): a change of the
// map's centre or zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
