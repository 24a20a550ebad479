/*
 * Loads a URL into an image view through Glide, first centre-cropping it to the view's size and
 * then cutting the result to rounded corners. Both public methods turn their radii into a
 * clockwise array of four dp values; the private transformation converts them to pixels once and
 * reuses them for every bitmap. One loader is shared app-wide and holds only the application
 * context.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads images (Glide 3) into {@link SuperDraweeView}s, centre-cropped, with rounded corners.
 * Radii are in dp.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the shared loader does not hold on to an
            // activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /** All four corners rounded by {@code radius} dp. */
    public void loadRound(String url, SuperDraweeView view, float radius) {
        load(url, view, new float[]{radius, radius, radius, radius});
    }

    /** Each corner rounded by its own radius in dp (0 keeps the corner square). */
    public void displayCornerImage(String url, SuperDraweeView view,
                                   float leftTop, float rightTop, float leftBottom, float rightBottom) {
        // Reordered to run clockwise from the top left, so the bottom-left radius goes last, after
        // the bottom-right one.
        load(url, view, new float[]{leftTop, rightTop, rightBottom, leftBottom});
    }

    /** @param clockwiseRadii radii of the corners clockwise from the top left, in dp */
    private void load(String url, SuperDraweeView view, float[] clockwiseRadii) {
        // Glide applies the transformations in the order given, so the corners are cut from the
        // already cropped bitmap.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(context), new CornerTransformation(context, clockwiseRadii))
                .into(view);
    }

    /** Cuts the bitmap to a rectangle with the given corner radii. */
    private static class CornerTransformation extends BitmapTransformation {

        private final float[] radiiDp;
        private final float[] radiiPx = new float[8];

        CornerTransformation(Context context, float[] radiiDp) {
            super(context);
            this.radiiDp = radiiDp;
            float density = context.getResources().getDisplayMetrics().density;
            for (int i = 0; i < 4; i++) {
                // Each corner takes an x and a y radius, and both get the same value: 4 dp at
                // density 3 gives 12 px for each.
                radiiPx[2 * i] = radiiDp[i] * density;
                radiiPx[2 * i + 1] = radiiDp[i] * density;
            }
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Uses the incoming bitmap's own size, which after the crop is the target size; a
            // pooled bitmap of that size is reused when one is free.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels only inside the rounded path, and anti-aliasing
            // smooths the curved edges.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), radiiPx, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as the cache key of the transformed image, so it includes the
            // radii to keep copies rounded differently apart.
            return "CornerTransformation(" + radiiDp[0] + "," + radiiDp[1] + "," + radiiDp[2] + "," + radiiDp[3] + ")";
        }
    }
}
