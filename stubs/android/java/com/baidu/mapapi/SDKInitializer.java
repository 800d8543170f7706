/*
 * Stand-in for the Baidu map SDK's SDKInitializer: there is no map engine here, so it only notes
 * the app and the coordinate type.
 */

package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        Log.i("SDKInitializer", "map SDK ready for " + context.getPackageName());
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
        Log.i("SDKInitializer", "coordinates in " + coordType);
    }
}
