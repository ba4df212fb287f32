/*
 * The bounds rectangle and an inscribed circle are drawn as one path with even-odd fill, so only
 * the area between them is painted in the translucent black of a single paint. setAlpha and
 * setColorFilter act on that same paint, and getOpacity always reports translucent.
 */
package com.torvavex.douyin.main.camera;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Crop overlay: dims everything outside a centred circle.
 */
public class CropCoverDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropCoverDrawable() {
        paint.setColor(0x99000000);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path path = new Path();
        // With even-odd fill the circle is covered twice and stays clear. The default winding fill
        // would paint the whole rectangle, since both shapes run clockwise.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(b.left, b.top, b.right, b.bottom, Path.Direction.CW);
        // The radius is half the shorter side. Bounds of 1080×1920 give a circle of radius 540 at
        // (540, 960) that touches the left and right edges.
        path.addCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
