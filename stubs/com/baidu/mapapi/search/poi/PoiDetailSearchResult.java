// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.poi.PoiDetailSearchResult): a POI detail answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
