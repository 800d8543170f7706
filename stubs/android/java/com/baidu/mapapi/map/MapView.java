/*
 * Stand-in for the Baidu map SDK's MapView: no map tiles here, so it shows the place given to
 * setLocation as text on a plain background. The same text is its content description.
 */

package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] lines = {"未定位"};

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xEE, 0xDD));
        paint.setColor(Color.rgb(0x22, 0x33, 0x22));
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
        setContentDescription(lines[0]);
    }

    public void setLocation(String label) {
        lines = new String[]{label};
        setContentDescription(label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = paint.getTextSize() * 1.5f;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(String.valueOf(lines[i]), step, step * (i + 1), paint);
        }
    }
}
