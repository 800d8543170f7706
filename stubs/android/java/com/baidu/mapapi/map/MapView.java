/*
 * Stand-in for the Baidu map SDK's MapView: no map tiles here, so it is a plain view with a
 * light green background where the map would be.
 */

package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xEE, 0xDD));
    }
}
