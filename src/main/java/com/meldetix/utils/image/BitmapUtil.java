/*
 * Loads images into ImageViews in three levels: the in-memory BitmapCache, files in the external
 * image directory, then a network download. loadImage decodes an existing file on a background
 * executor via DecodeTask, or starts an AsyncLoader whose callback calls loadImage again once the
 * file exists. decodingPaths and downloadingPaths allow one decode or download per file key,
 * released by endDecode and endDownload.
 */
package com.meldetix.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meldetix.concurrent.BackgroundExecutor;
import com.meldetix.net.AsyncLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {
    static final String imageDir = Environment.getExternalStorageDirectory()
            + "/LendingApp/IMAGE/";

    /**
     * Shared by all loads; 5 means a 5 MB limit, and entries are added only by ShowBitmapTask.
     */
    static BitmapCache memoryCache = new BitmapCache(5);

    /**
     * File keys with a decode in flight; a key is added by beginDecode and removed when DecodeTask
     * starts running.
     */
    private static List decodingPaths = new ArrayList();

    /**
     * File keys with a download in flight; a key is removed by ImageDownloadCallback when the
     * response arrives.
     */
    private static List downloadingPaths = new ArrayList();

    /**
     * Produces a square bitmap whose side is the shorter source side, so a 200x300 source becomes
     * 200x200 before rounding; null input gives null.
     */
    public static Bitmap makeRounded(Bitmap oriBmp, float cornerRadius) {
        Bitmap result = null;
        if (oriBmp != null) {
            int oriW = oriBmp.getWidth();
            int oriH = oriBmp.getHeight();
            int size = oriW < oriH ? oriW : oriH;// 圆形图片使用实际最窄的边，避免边缘被截掉

            result = cropRound(oriBmp, size, cornerRadius);// 生成圆形图片
        }
        return result;
    }

    /**
     * 生成圆形图片
     *
     * @param oriBmp       原始图片
     * @param destSize     目标尺寸
     * @param cornerRadius 圆角半径
     */
    public static Bitmap cropRound(Bitmap oriBmp, int destSize,
                                   float cornerRadius) {
        Bitmap result = null;
        if (oriBmp != null) {
            int oriW = oriBmp.getWidth();
            int oriH = oriBmp.getHeight();
            boolean isTallImg = oriW < oriH;// 是否图片高于宽

            int cropSize = isTallImg ? oriW : oriH;// 取最小边裁切
            // Centers the square crop on the longer axis. For 200x300, cropSize is 200, offsetY is
            // 50 and the source rect is (0, 50, 200, 250); for 300x200, offsetX is 50.
            int offsetX = (int) (isTallImg ? 0 : ((oriW - cropSize) / 2.0f));
            int offsetY = (int) (isTallImg ? ((oriH - cropSize) / 2.0f) : 0);
            Rect srcRect = new Rect(offsetX, offsetY, offsetX + cropSize,
                    offsetY + cropSize);
            result = drawRoundedBitmap(oriBmp, srcRect, destSize, destSize,
                    cornerRadius);// 生成圆形图片
        }
        return result;
    }

    /**
     * 添加圆角的图片
     *
     * @param oriBmp       原始图片
     * @param srcRect      原始图片的截取区域
     * @param destW        目标宽
     * @param destH        目标高
     * @param cornerRadius 圆角
     * @return added rounded bitmap
     */
    public static Bitmap drawRoundedBitmap(Bitmap oriBmp, Rect srcRect,
                                           int destW, int destH, float cornerRadius) {
        Bitmap result = null;
        // Rejects a null source, non-positive size, negative radius or empty source rect up front,
        // returning null.
        if (oriBmp == null || destW <= 0 || destH <= 0 || cornerRadius < 0
                || (srcRect != null && srcRect.isEmpty())) {
            return null;
        }

        try {
            result = Bitmap.createBitmap(destW, destH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            Paint paint = new Paint();
            Rect destRect = new Rect(0, 0, destW, destH);
            paint.setAntiAlias(true);
            // Starts fully transparent so only the rounded rectangle becomes opaque.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff808080);
            canvas.drawRoundRect(new RectF(destRect), cornerRadius,
                    cornerRadius, paint);

            // SRC_IN keeps source pixels only where the gray rounded rectangle was drawn, so the
            // corners stay transparent; on a square, a radius of half the side gives a circle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // A null srcRect means the whole source bitmap, scaled to fill destW by destH.
            canvas.drawBitmap(oriBmp, srcRect != null ? srcRect : new Rect(0,
                    0, oriBmp.getWidth(), oriBmp.getHeight()), destRect, paint);
            if (result == oriBmp) {
                result = null;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On out-of-memory, the partly built result is recycled and null is returned.
            recycleBitmaps(result);
            result = null;
        }

        return result;
    }

    /**
     * 根据文件路径解码图片
     */
    public static Bitmap decodeFile(String filePath) {
        return decodeFileSafely(filePath, Bitmap.Config.RGB_565);
    }

    private static Bitmap decodeFileSafely(String filePath, Bitmap.Config config) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = null;
        FileInputStream fis = null;
        File file = null;

        opts = new BitmapFactory.Options();

        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inPreferredConfig = config;

        file = new File(filePath);
        if (null != file && file.exists() && file.isFile()) {
            try {
                fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
                        opts);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // 内存不足时保留文件
                return null;
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A null bitmap, from a decode failure or a caught exception, deletes the file so the
            // next loadImage downloads it again; out-of-memory returns earlier and keeps the file.
            if (null == bitmap) {
                if (null != file && file.exists()) {
                    file.delete();
                }
                return null;
            } else {
                return bitmap;
            }
        }
        // A missing path or a directory returns null without touching the file system.
        return null;
    }

    public static void loadImage(ImageView view, String url, String showView,
                                 ImageShape shape, ImageSize size) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The memory key adds the shape suffix but the file key does not, so one downloaded file
        // serves both shapes. For example, url "a" with SUOYUE and ROUND gives file key
        // "a._s_60_60.jpg" and memory key "a._s_60_60.jpg_round".
        String keyNormal = url + size.getValue() + shape.getValue();
        String fileKey = url + size.getValue();

        if (memoryCache.containsKey(keyNormal)) {
            view.setImageBitmap(memoryCache.get(keyNormal).bitmap);
        } else {
            // Tags the view with the memory key so DecodeTask can tell whether the view still
            // wants this image when decoding finishes.
            view.setTag(keyNormal);

            File file = new File(imageDir, fileKey);

            if (file.exists() && file.length() > 0) {
                boolean beginDecode = beginDecode(fileKey);

                if (beginDecode) {
                    BackgroundExecutor.getInstance().execute(
                            new DecodeTask(fileKey, file, view, keyNormal,
                                    url, showView, shape, size));
                }
            } else {
                boolean beginDownload = beginDownload(fileKey);
                if (beginDownload) {
                    AsyncLoader loader = new AsyncLoader(
                            new ImageDownloadCallback(fileKey, view, url,
                                    showView, shape, size), new ImageUrlRequest(url));
                    if (loader.canExecute()) {
                        loader.execute();
                    }
                }
            }
        }
    }

    /**
     * 安全释放Bitmap
     */
    public static void recycleBitmaps(Bitmap... oldBmps) {
        if (oldBmps == null || oldBmps.length <= 0) {
            return;
        }

        try {

            for (Bitmap oldBmp : oldBmps) {
                if (oldBmp != null && !oldBmp.isRecycled()) {
                    oldBmp.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始执行解码任务，并同时判断此文件是否允许解码
     *
     * @return true 允许解码
     */
    private static boolean beginDecode(String filePath) {
        // Check-then-add marks the key as busy; a false result means the caller must not start
        // another decode.
        boolean containsPath = decodingPaths.contains(filePath);
        if (containsPath) {
            return false;
        } else {
            decodingPaths.add(filePath);
            return true;
        }
    }

    /**
     * 解码任务执行完毕时，将对应的文件路径移除
     */
    static void endDecode(String filePath) {
        decodingPaths.remove(filePath);
    }

    /**
     * 开始执行下载任务，并同时判断此文件是否允许下载
     *
     * @return true 允许下载
     */
    private static boolean beginDownload(String filePath) {
        boolean containsPath = downloadingPaths.contains(filePath);
        if (containsPath) {
            return false;
        } else {
            downloadingPaths.add(filePath);
            return true;
        }
    }

    /**
     * 下载任务执行完毕时，将对应的文件路径移除
     */
    static void endDownload(String filePath) {
        downloadingPaths.remove(filePath);
    }

}
