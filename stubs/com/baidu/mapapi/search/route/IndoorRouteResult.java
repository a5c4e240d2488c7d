/* Stand-in for the Baidu Map SDK (not served): a route answer type the listener names; the stand-in plans driving routes only and never sends one. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
