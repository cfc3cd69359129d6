// Stand-in for com.baidu.mapapi.map.MapPoi (the map SDK is not served): a labelled place on the
// map. The plain map shows no places, so none is ever tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
