// Part of the Skeleton stand-in (com.ethanhua:skeleton): the shimmer band drawn over a skeleton.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/** Draws its child, then a band of the shimmer colour, tilted by the angle, sweeping left to right. */
class ShimmerFrame extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int angle;
    private final ValueAnimator animator;
    private float progress;

    ShimmerFrame(Context context, int color, int duration, int angle) {
        super(context);
        this.color = color;
        this.angle = angle;
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    void stop() {
        animator.cancel();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float band = w / 3f;
        float x = -band + progress * (w + 2 * band);
        int clear = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
        paint.setShader(new LinearGradient(x - band / 2, 0, x + band / 2, 0,
                new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
        int save = canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        // the rotated rectangle is drawn larger so the tilted band still covers every corner
        canvas.drawRect(-w, -h, 2 * w, 2 * h, paint);
        canvas.restoreToCount(save);
    }
}
