/*
 * Single-line text item of a ChoiceGroup. Before the normal drawing runs, it clips the canvas to a
 * rounded rectangle whose corner radius comes from the owning group.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

class ChoiceItemView extends TextView {
    private Rect bounds=new Rect();
    private RectF roundRect = new RectF();
    final ChoiceGroup group;

    @SuppressLint("NewApi")
    public ChoiceItemView(ChoiceGroup group, Context context) {
        super(context);
        this.group=group;
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }

        this.setMaxLines(1);
        
    }

    @Override
    public void draw(Canvas canvas) {
        if (group.round) {
            // Half the shorter side gives pill-shaped ends: 40 by 100 pixels gives a radius of 20.
            // The value is written to the group, so all its items share whichever item drew last.
            group.cornerRadius=Math.min(getHeight(), getWidth())/2;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        roundRect.set(0, 0, getWidth(), getHeight());
        Path path = new Path();
        path.addRoundRect(roundRect, group.cornerRadius, group.cornerRadius, Path.Direction.CW);
        Region region=new Region();
        region.set(bounds);
        region.setPath(path,region);
        // Clip canvas to the rounded rectangle.
        SafeCanvas.clipPath(canvas, path);
        super.draw(canvas);
    }

}
