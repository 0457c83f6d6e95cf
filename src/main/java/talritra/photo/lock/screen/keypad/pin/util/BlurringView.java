/*
 * Must be given the view to copy through setBlurredView; until then, or while that view has no
 * size, it draws nothing. Each onDraw renders that view into a reused bitmap DOWNSAMPLE times
 * smaller than this view, then stretches it over its own bounds with bitmap filtering, which
 * produces the blur.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view lying under it: the view is drawn at a fraction of its
 * size, then scaled up with filtering.
 */
public class BlurringView extends View {
    /**
     * Shrink factor per side. A 1080 by 1920 view gets a 90 by 160 bitmap, so each sampled pixel
     * spreads over a 12 by 12 block.
     */
    private static final int DOWNSAMPLE = 12;
    /**
     * FILTER_BITMAP_FLAG makes the upscale interpolate between pixels instead of showing blocks.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();
    private View blurredView;
    /**
     * Reused between frames and replaced only when this view's size changes.
     */
    private Bitmap small;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) return;
        // Clamped at 1, because a view smaller than DOWNSAMPLE on a side would give a zero size,
        // which createBitmap rejects.
        int width = Math.max(1, getWidth() / DOWNSAMPLE), height = Math.max(1, getHeight() / DOWNSAMPLE);
        if (small == null || small.getWidth() != width || small.getHeight() != height)
            small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Cleared every frame, so transparent parts of the copied view do not show the previous
        // frame.
        small.eraseColor(Color.TRANSPARENT);
        Canvas smallCanvas = new Canvas(small);
        // Scales by the bitmap's size relative to the copied view, not to this view, so the whole
        // copied view fits the bitmap even when the two views differ in size.
        smallCanvas.scale((float) width / blurredView.getWidth(), (float) height / blurredView.getHeight());
        blurredView.draw(smallCanvas);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(small, null, bounds, paint);
        // The view under it moves (Ken Burns), so the copy follows it frame by frame.
        invalidate();
    }
}
