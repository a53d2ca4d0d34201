/*
 * Clips the inherited ImageView drawing to a circle centred in the view. Each onDraw rebuilds one
 * reused path from the current size, clips the canvas to it, lets ImageView draw, then restores
 * the canvas.
 */
package com.selnolin.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose drawing is clipped to the largest circle that fits in it.
 */
public class CircleImageView extends ImageView {

    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        // The radius is half the shorter side. For a 200×100 view that gives a circle of radius 50
        // centred at (100, 50), and the side strips stay empty.
        path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing done on this canvas after
        // onDraw returns is not clipped.
        canvas.restoreToCount(save);
    }
}
