// Stand-in for the GifView library (com.cunoraz.gifview.library), which no registry serves here.
// Only what the app calls: setGifResource(int), which decodes the GIF and plays it in a loop.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    /** Frame time used when a GIF reports no duration (a single frame). */
    private static final int DEFAULT_DURATION_MS = 1000;

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
    }

    /**
     * Passes the attributes only to View; the library's GifView also reads its own gif and paused
     * attributes, so a GIF named in the layout XML is not loaded here, and setGifResource is the
     * only way to set one.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResource(int movieResourceId) {
        movie = null;
        InputStream in = getResources().openRawResource(movieResourceId);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int w = movie.width() + getPaddingLeft() + getPaddingRight();
        int h = movie.height() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_DURATION_MS;
        movie.setTime((int) ((now - movieStart) % duration));

        int availW = getWidth() - getPaddingLeft() - getPaddingRight();
        int availH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availW / (float) movie.width(), availH / (float) movie.height());
        float left = getPaddingLeft() + (availW - movie.width() * scale) / 2f;
        float top = getPaddingTop() + (availH - movie.height() * scale) / 2f;
        int save = canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restoreToCount(save);

        if (getVisibility() == VISIBLE && movie.duration() > 0) {
            postInvalidateOnAnimation();
        }
    }
}
