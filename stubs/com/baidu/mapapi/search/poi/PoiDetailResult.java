/* Stand-in for the Baidu Map SDK (not served): a POI search answer type the listener names; the stand-in never sends one. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
