// Stand-in for AMap's (Gaode) BusRouteResult: a bus route answer (never searched by the app).
package com.amap.api.services.route;

public class BusRouteResult {
}
