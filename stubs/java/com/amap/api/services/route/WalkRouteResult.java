// Stand-in for AMap's (Gaode) WalkRouteResult: a walking route answer (never searched by the app).
package com.amap.api.services.route;

public class WalkRouteResult {
}
