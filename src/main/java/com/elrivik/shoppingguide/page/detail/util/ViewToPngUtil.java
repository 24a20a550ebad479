/*
 * Renders a view into an ARGB bitmap and writes it as a PNG to an image folder in external
 * storage, then asks the media scanner to index the file. saveViewAsPng chains
 * convertViewToBitmap, which uses the view's current size, with saveBitmap under a timestamped
 * name. convertViewToBitmapSized instead draws at a size the caller gives and returns the bitmap
 * for the caller to use. Saving reports success or failure only through log lines and
 * ProgressDialogUtil messages, with no return value.
 */
package com.elrivik.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.elrivik.shoppingguide.widget.dialog.ProgressDialogUtil;
import com.dtk.lib_base.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 将控件截图保存成.png文件
 */
public class ViewToPngUtil {

    /**
     * 将视图截图保存到本地
     *
     * @param view    需要截屏的视图
     * @param context 上下文
     * @param quality 生成图片质量
     */
    public static void saveViewAsPng(View view, Context context, int quality, ImageView imageView) {
        Bitmap bitmap = convertViewToBitmap(view);
        if (bitmap != null) {
            // Locale.US keeps the digits in the name plain ASCII. Two saves in the same second
            // produce the same name, and saveBitmap then deletes the earlier file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            String time = dateFormat.format(new Date());
            String path = "screenshot_" + time + ".png";
            saveBitmap(context, bitmap, quality, path);
        }else{
            LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
        }
    }

    /**
     * 将View转换成一张图片
     *
     * @param view 所要转换的视图
     * @return
     */
    public static Bitmap convertViewToBitmap(View view) {
        //开启视图缓存
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // 获取视图的宽高
        int width = view.getWidth();
        // The size is read as currently laid out. The later layout call places the view at 0,0
        // with this same size before drawing, so the content starts at the bitmap origin.
        int height = view.getHeight();
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-w->" + width);
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-h->" + height);
        Bitmap bitmap = null;
        // Bitmap.createBitmap throws for a zero dimension, so this check is what turns an
        // unmeasured view into a null result instead of an exception.
        if ((width != 0) && (height != 0)) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // 视图尚无宽高时无法截图
        if (bitmap == null) {
            return null;
        }
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        //画个透明背景
        canvas.drawColor(Color.TRANSPARENT);
        //设置视图-画布的位置
        view.layout(0, 0, width, height);
        //画画
        view.draw(canvas);
        //删除视图的所有绘制缓存
        view.destroyDrawingCache();
        // The caller owns the returned bitmap. Each call allocates width times height times 4
        // bytes, so 1080 by 1920 is 8,294,400 bytes.
        return bitmap;
    }

    /**
     * Lays the view out at the given width and height before drawing, whatever its on-screen size.
     * For example, 750 by 1334 gives a 750 by 1334 bitmap of 4,002,000 bytes. Both values must be
     * positive or Bitmap.createBitmap throws.
     */
    public static Bitmap convertViewToBitmapSized(View view, int width, int height) {
        //开启视图缓存
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // 获取视图的宽高
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-w->" + width);
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-h->" + height);
        // The view's own size is read only for the log lines and does not affect the result.
        int w1 = view.getWidth();
        int h1 = view.getHeight();

        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-w1->" + w1);
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-h1->" + h1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //创建画布
        Canvas canvas = new Canvas(bitmap);
        //画个背景
        canvas.drawColor(Color.TRANSPARENT);
        //设置视图-画布的位置
        view.layout(0, 0, width, height);
        //画画
        view.draw(canvas);
        //删除视图的所有绘制缓存
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * 保存图片到本地
     *
     * @param context
     * @param bmp
     * @param quality
     * @param fileName 文件名
     */
    public static void saveBitmap(Context context, Bitmap bmp, int quality, String fileName) {
        LogUtil.debug("ViewToPngUtil---saveBitmap-->开始保存");
        if (bmp != null) {

            // Files go into an image directory at the root of external storage. The directory,
            // with any missing parents, is created when it does not exist.
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + "image";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File myCaptureFile = new File(path, fileName);
            // A file with the same name is deleted first, so reusing a name replaces the older
            // capture.
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(myCaptureFile);
                // PNG is lossless, so Android ignores the quality value for this format.
                bmp.compress(Bitmap.CompressFormat.PNG, quality, fos);

                fos.flush();
                fos.close();
                //广播通知
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(myCaptureFile);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ProgressDialogUtil.showMessage("");
                LogUtil.debug("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
                ProgressDialogUtil.showMessage("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->保存失败");
                ProgressDialogUtil.showMessage("");
                e.printStackTrace();
            }

        } else {
            // A null bitmap writes nothing to disk.
            ProgressDialogUtil.showMessage("");
            LogUtil.debug("ViewToPngUtil---createAndSave-->null");
        }
    }
}
