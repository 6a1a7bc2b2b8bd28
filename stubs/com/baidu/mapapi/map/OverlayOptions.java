// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions): what to add to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
