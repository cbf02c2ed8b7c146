// Stand-in for the voice wave view library (me.xfans.lib.voicewaveview), which no registry serves:
// a plain View that draws a row of rounded bars and, while started, lets the body bars rise and
// fall.
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars are drawn left to right in the order header, body, footer, centred in the view. Each value
 * is a bar height in percent of the view height (clamped to 1..100). Header and footer bars stay
 * still; body bars swing between a third of and their full height while animating.
 */
public class VoiceWaveView extends View {

    private static final long FRAME_MS = 50L;
    private static final float PHASE_STEP = 0.35f;

    private final List<Integer> headers = new ArrayList<>();
    private final List<Integer> bodies = new ArrayList<>();
    private final List<Integer> footers = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float lineWidth;
    private final float lineSpace;

    private boolean running;
    private float phase;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            phase += PHASE_STEP;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 4f * density;
        lineSpace = 3f * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF7B61FF);
    }

    public void addHeader(int percent) {
        headers.add(percent);
        invalidate();
    }

    public void addBody(int percent) {
        bodies.add(percent);
        invalidate();
    }

    public void addFooter(int percent) {
        footers.add(percent);
        invalidate();
    }

    /** Starts the body bars moving; a second start while running does nothing. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        removeCallbacks(tick);
        post(tick);
    }

    /** Stops the movement and draws every bar at its own height again. */
    public void stop() {
        running = false;
        removeCallbacks(tick);
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = headers.size() + bodies.size() + footers.size();
        if (count == 0) {
            return;
        }
        float contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentW <= 0 || contentH <= 0) {
            return;
        }
        float total = count * lineWidth + (count - 1) * lineSpace;
        float x = getPaddingLeft() + (contentW - total) / 2f;
        float centerY = getPaddingTop() + contentH / 2f;
        for (int v : headers) {
            x = drawBar(canvas, x, centerY, contentH, v / 100f);
        }
        for (int i = 0; i < bodies.size(); i++) {
            float scale = 1f;
            if (running) {
                // Each bar runs a little behind its left neighbour, so the motion travels along.
                scale = 1f / 3f + (2f / 3f) * (0.5f + 0.5f * (float) Math.sin(phase - i * 0.9f));
            }
            x = drawBar(canvas, x, centerY, contentH, bodies.get(i) / 100f * scale);
        }
        for (int v : footers) {
            x = drawBar(canvas, x, centerY, contentH, v / 100f);
        }
    }

    /** Draws one bar of fraction of height centred on centerY at x; returns the next bar's x. */
    private float drawBar(Canvas canvas, float x, float centerY, float height, float fraction) {
        float f = Math.max(0.01f, Math.min(1f, fraction));
        float half = Math.max(lineWidth / 2f, height * f / 2f);
        bar.set(x, centerY - half, x + lineWidth, centerY + half);
        canvas.drawRoundRect(bar, lineWidth / 2f, lineWidth / 2f, paint);
        return x + lineWidth + lineSpace;
    }
}
