/*
 * Draws a dimmed layer with a clear circular window over the children of a LinearLayout.
 * dispatchDraw paints the children first and then a cached full-size bitmap on top of them. The
 * bitmap is built lazily on the first draw after each layout pass, because onLayout drops it, so a
 * size change yields a fresh frame.
 */
package com.jalnelio.primefrs;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadiusOverlayView extends LinearLayout {


    /**
     * Cached overlay the size of the view; null means it must be rebuilt before the next draw.
     */
    private Bitmap windowFrame;

    public RadiusOverlayView(Context context) {
        super(context);
    }


    public RadiusOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public RadiusOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void createWindowFrame() {
        windowFrame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas osCanvas = new Canvas(windowFrame);

        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.black));
        // Alpha 84 out of 255 leaves the black fill partly see-through, so the children stay
        // visible under the dim.
        paint.setAlpha(84);
        osCanvas.drawRect(outerRectangle, paint);

        // Cut a transparent circle out of the dimmed frame, inset by a small margin
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Centre and radius use integer division: for a 1080 by 1920 view the circle sits at (540,
        // 960) with radius 540 minus the small margin, so it touches neither side.
        osCanvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 - getResources().getDimensionPixelSize(R.dimen.view_margin_small2), paint);
    }

    @Override
    public boolean isInEditMode(){
        return true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (windowFrame == null) {
            createWindowFrame();
        }

        canvas.drawBitmap(windowFrame, 0, 0, null);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        windowFrame = null;
    }
}
