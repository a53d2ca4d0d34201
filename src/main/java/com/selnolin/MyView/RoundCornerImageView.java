/*
 * Clips ImageView's drawing to the view's full bounds with rounded corners. Each onDraw recomputes
 * the radius and the bounds, rebuilds the reused path, clips, lets ImageView draw and then
 * restores the canvas.
 */
package com.selnolin.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose drawing is clipped to a rectangle with rounded corners (radius 5dp).
 */
public class RoundCornerImageView extends ImageView {

    /**
     * The path and rect are reused on every draw, so onDraw allocates nothing. Both are reset or
     * set before they are rebuilt.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 5dp to pixels on each draw. On a screen with density 2.0 the corner radius is
        // 10px.
        float radius = 5 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
