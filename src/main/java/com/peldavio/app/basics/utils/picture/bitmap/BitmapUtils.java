/*
 * Static Android helpers load bitmaps from a path, URI, file, vector drawable, byte array or view,
 * and turn bitmaps into JPEG bytes or Base64. They also scale, rotate by EXIF orientation and
 * watermark bitmaps, and save them with searches for a compression quality that fits a size limit.
 * No state is shared, and most entry points first check isBitmapAvailable. decodeBitmap runs a
 * bounds-only decode, then calculateInSampleSize, a real decode, getBitmapRotation and
 * rotateBitmap in turn. Several methods recycle the bitmap passed in: rotateBitmap,
 * saveBitmapCompressJPEG, and save and addTextWaterMark when recycle is true.
 */
package com.peldavio.app.basics.utils.picture.bitmap;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.permission.PermissionUtil;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Null or recycled counts as unavailable, because a recycled bitmap can no longer be drawn or
     * compressed.
     */
    public static boolean isBitmapAvailable(Bitmap bitmap) {
        return null != bitmap && !bitmap.isRecycled();
    }

    /**
     * An unavailable bitmap gives 0 here instead of an exception.
     */
    public static float getBitmapWidth(Bitmap bitmap) {
        if (!isBitmapAvailable(bitmap)) return 0;
        return bitmap.getWidth();
    }

    public static float getBitmapHeight(Bitmap bitmap) {
        if (!isBitmapAvailable(bitmap)) return 0;
        return bitmap.getHeight();
    }

    /**
     * according to filePath to get bitmap
     */
    public static Bitmap getBitmapByPath(String filePath) {
        // An empty path gives null; decodeFile itself gives null when the file cannot be decoded.
        if (StringUtils.isEmpty(filePath)) return null;
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * according to uri to get bitmap
     */
    public static Bitmap getBitmapByUri(Context context, Uri uri) {
        // A missing file is printed and gives null; the stream is closed in finally even when
        // opening failed and it is still null.
        if (null == context || null == uri) return null;
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) return null;
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = resolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeIO(is);
        }
        return bitmap;
    }

    /**
     * according to file to get bitmap
     */
    public static Bitmap getBitmapByFile(File file) {
        if (null == file) return null;
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeIO(bis);
        }
        return bitmap;
    }

    /**
     * to get bitmap through vectorDrawable
     *
     * @param resId: the resId of vectorDrawable
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int resId) {
        if (context == null) return null;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) return null;
        // The intrinsic size sets both the raster size and the divisors of the scale below.
        int originWidth = drawable.getIntrinsicWidth();
        int originHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        Matrix matrix = new Matrix();
        float targetSize = 200;
        // Each axis is scaled on its own to 200, so the aspect ratio is not kept: a 24x24 drawable
        // gets factors of 200/24, about 8.33, and becomes 200x200.
        matrix.postScale(targetSize / originWidth, targetSize / originHeight);
        Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight,
                                            matrix, true);
        canvas.save();
        canvas.restore();
        bitmap.recycle();
        return target;
    }

    public static String bitmap2Byte64(Bitmap bitmap) {
        if (!isBitmapAvailable(bitmap)) return null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent pixels lose their transparency in this output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bs = bStream.toByteArray();
        bStream.reset();
        // Base64.DEFAULT wraps the encoded text with line breaks.
        return Base64.encodeToString(bs, Base64.DEFAULT);
    }

    public static byte[] bitmap2Byte(Bitmap bitmap) {
        if (!isBitmapAvailable(bitmap)) return null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        bStream.reset();
        return bytes;
    }

    public static Bitmap byte2Bitmap(byte[] bytes) {
        // Null or zero-length input gives null without calling the decoder.
        if (bytes != null && bytes.length > 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * to save bitmap
     *
     * @return absoluteFilePath
     */
    public static String saveBitmap(Bitmap bitmap, String filePath, String fileName) {
        // Bad input gives an empty string, while an IOException below leaves absoluteFilePath
        // null, so callers see two different failure values.
        if (!isBitmapAvailable(bitmap)) return "";
        if (StringUtils.isEmpty(filePath, fileName)) return "";
        String absoluteFilePath = null;
        FileOutputStream outputStream = null;
        try {
            File file = new File(filePath);
            // The result of mkdirs is not checked; if the folder cannot be made, the IOException
            // from createNewFile makes the method return null.
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(filePath, fileName);
            // createNewFile returns false for an existing file, and FileOutputStream then
            // truncates it, so an existing file is overwritten.
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            absoluteFilePath = file.getAbsolutePath();
        } catch (IOException e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return absoluteFilePath;
    }

    /**
     * to save bitmap with limit
     */
    public static void saveBitmapCompressJPEG(
        Bitmap bitmap, long limitSize, File targetFile) {
        //对图像进行压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first pass at quality 100 measures the full size; if it already fits limitSize,
        // these bytes are written unchanged.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 0;
        if (baos.size() > limitSize) {//判断Bytes，如果大于预期大小才去压缩
            baos.reset();//重置
            // The quality 0 probe is the smallest output possible; if it is not strictly below
            // limitSize, no search runs and these quality 0 bytes are written even though they
            // exceed the limit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);//这里压缩最低百分比
            if (baos.size() < limitSize) {//压缩质量到最低时小于预期大小，才能满足条件
                //二分查找合适的压缩质量
                int start = 0;//最低质量0
                int end = 100;//最高质量100
                // Binary search over quality, where baos always holds the last probe. For example,
                // start 0 and end 100 probe 50; if too large, end becomes 49 and 24 is probed
                // next; if that fits, start becomes 25, and so on until start reaches end.
                while (start < end) {
                    quality = (start + end) / 2;
                    baos.reset();//重置
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    long length = baos.size();
                    // An exact hit leaves baos holding data of exactly limitSize bytes.
                    if (length == limitSize) {
                        break;
                    } else if (length > limitSize) {
                        end = quality - 1;
                    } else {
                        start = quality + 1;
                    }
                }
                // True only when the last probe was too large, so baos holds oversized data and is
                // refilled at start - 1, the last quality known to fit. A break on an exact match
                // cannot reach here, because quality never exceeds end.
                if (end == quality - 1) {
                    //特殊处理，最后一次压缩超出预期大小时，按start-1的压缩比例重新压缩
                    baos.reset();//重置
                    // Math.max keeps the quality at 0 or above when start is still 0.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(start - 1, 0), baos);
                }
            }
        }

        // Whichever probe is left in baos is what reaches the file.
        byte[] bits = baos.toByteArray();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(targetFile);
            fileOutputStream.write(bits);
        } catch (Exception e) {
            LoggerUtils.printException(e);
        } finally {
            if (null != fileOutputStream) FileUtils.closeIO(fileOutputStream);
        }
        // Recycled on every path, including a failed write, so the caller's bitmap is unusable
        // after this call; bitmap must not be null.
        bitmap.recycle();//回收
    }

    /**
     * 保存bitmap
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format,
        boolean recycle) {
        // Saving goes ahead only for an available bitmap and a file that exists or can be made;
        // otherwise the result is false.
        if (isBitmapAvailable(src) && FileUtils.createOrExistsFile(file)) {
            BufferedOutputStream os = null;
            boolean ret = false;
            try {
                os = new BufferedOutputStream(new FileOutputStream(file));
                // ret is the result of compress, and the bitmap is recycled only after compress
                // has run.
                ret = src.compress(format, 100, os);
                if (recycle && !src.isRecycled()) src.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeIO(os);
            }
            return ret;
        }
        return false;
    }

    /**
     * 解码Bitmap
     */
    public static Bitmap decodeBitmap(String filePath, int targetWidth, int targetHeight) {
        // An empty path or a target dimension of zero or below gives null before any decoding.
        if (StringUtils.isEmpty(filePath) || targetWidth <= 0 || targetHeight <= 0)
            return null;
        //获取图片的尺寸
        BitmapFactory.Options op = new BitmapFactory.Options();
        //inJustDecodeBounds=true，此时解析图片只是获取了图片的大小信息，并没有去真实解析图片
        op.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
        // filled for calculateInSampleSize.
        BitmapFactory.decodeFile(filePath, op);
        //inJustDecodeBounds 不能少，否则inSampleSize 是不生效的
        op.inJustDecodeBounds = false;
        // Example: a 4000x3000 image with target 1000x1000 gives ratios 4 and 3, minimum 3;
        // 12,000,000 / 9 is about 1,333,333 pixels, within 2,000,000, so the sample size is 3.
        op.inSampleSize = calculateInSampleSize(op, targetWidth, targetHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, op);
        // The orientation is read from EXIF apart from the decode; if decoding gave null,
        // rotateBitmap hands that null back.
        int bitmapRotation = getBitmapRotation(filePath);
        if (bitmapRotation != 0) {
            //创建纠正相机方向的Bitmap
            return rotateBitmap(bitmap, bitmapRotation);
        }
        return bitmap;
    }

    /**
     * bitmap 缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        //创建一个目标宽高的bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(dstWidth, dstHeight, bitmap.getConfig());
        //获取原图的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //创建画布； 这里要注意， 如果不是用的scaledBitmap来创建的画布， 那么画完之后的东西都不会在图像上
        Canvas mCanvas = new Canvas(scaledBitmap);
        //根据目标高宽计算矩阵
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own: 400x200 to 200x50 gives factors 0.5 and 0.25.
        float scaleWidth = ((float) dstWidth / width);
        float scaleHeight = ((float) dstHeight / height);
        matrix.setScale(scaleWidth, scaleHeight);
        //把原图按照给定的矩阵画到新创建的图上
        mCanvas.drawBitmap(bitmap, matrix, null);
        return scaledBitmap;
    }

    /**
     * The raw size of the image
     */
    public static boolean saveBitmap(Bitmap src, String filePath) {
        // Long.MAX_VALUE lets every quality fit, so the search in getBestCompressQuality climbs to
        // the top.
        return saveBitmap(src, filePath, Long.MAX_VALUE);
    }

    /**
     * 根据指定大小压缩图片
     */
    public static boolean saveBitmap(Bitmap src, String filePath, long specifySize) {
        // The source dimensions are passed as the target, so no downscaling happens.
        return saveBitmap(src, filePath, src.getWidth(), src.getHeight(), specifySize);
    }

    /**
     * 压缩并保存图片
     */
    public static boolean saveBitmap(Bitmap src, String target, int destWidth,
        int destHeight, long specifySize) {
        // src must not be null; a recycled bitmap gives false.
        if (src.isRecycled()) return false;
        //源图片的高宽
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        //根据设置的目标高宽来目标与原图的比例
        float widthScale = destWidth * 1.0f / srcWidth;
        float heightScale = destHeight * 1.0f / srcHeight;
        // Only downscaling happens, with one factor so the aspect ratio is kept: 2000x1000 to
        // 1000x1000 gives ratios 0.5 and 1, so scale 0.5 and 1000x500.
        if (widthScale < 1 || heightScale < 1) {
            //预期的宽高跟原图有一个比率低于1 说明预期的宽高低于原图，于是设置的scale必然要小于1
            float scale = Math.min(widthScale, heightScale);
            // The scaled copy replaces src only inside this method; the caller's bitmap is not
            // recycled.
            src = scaleBitmap(src, (int) (srcWidth * scale), (int) (srcHeight * scale));
        }
        int quality = getBestCompressQuality(src, specifySize);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            src.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (Exception e) {
            // false is returned when opening or writing fails, and finally still closes the
            // stream.
            return false;
        } finally {
            FileUtils.closeIO(out);
        }
        return true;
    }

    /**
     * 自适应压缩bitmap到指定的大小
     */
    public static int getBestCompressQuality(Bitmap src, final long specifySize) {
        // Quality is searched from 1 to 100, with max kept as a candidate that may be returned.
        int min = 1, max = 100; //压缩率，质量最差的  ~ 质量最好的
        int quality;
        int lastDataLength = 0;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            while (min < max) {
                quality = (max - min) / 2 + min;
                out.reset();
                //现在的质量相对于原始数据压缩quality% 比如 100质量等于不压缩，相对于原始图片来说压缩质量为0%
                src.compress(Bitmap.CompressFormat.PNG, quality, out);
                int compressDataLength = out.size();
                // lastDataLength starts at 0, so the first probe can only stop here on empty
                // output; after that, two probes of equal byte count end the search at the current
                // quality.
                if (lastDataLength == compressDataLength) {
                    return quality;
                } else {
                    // Too large moves max down to quality; fitting moves min above it. For
                    // example, 1 to 100 probes 50, then either 1 to 50 or 51 to 100.
                    if (compressDataLength > specifySize) {
                        max = quality;
                    } else {
                        min = quality + 1;
                    }
                    lastDataLength = compressDataLength;
                }
            }
            return max;
        } catch (Exception e) {
            LoggerUtils.printException(e);
            // Any failure falls back to quality 1, the lowest in the range.
            return 1;
        } finally {
            FileUtils.closeIO(out);
        }
    }

    /**
     * @return 计算缩放比例 inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth,
        int targetHeight) {
        // Null options give 0.
        if (null == options) return 0;
        int heightRatio = 0;
        int widthRatio = 0;
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // inSampleSize 为默认值1时，不会做缩放
        if (height <= targetHeight && width <= targetWidth) return inSampleSize;
        // Rounded ratios: 3000/1000 gives 3, and 1400/1000 rounds to 1.
        heightRatio = Math.round((float) height / targetHeight);
        widthRatio = Math.round((float) width / targetWidth);
        inSampleSize = Math.min(heightRatio, widthRatio);

        // Keep increasing inSampleSize until the decoded pixel count is
        // at most twice the target pixel count
        float reSampleSize;
        // width * height is multiplied as int before it becomes a float.
        float sourcePixels = width * height;
        float maxPixels = targetWidth * targetHeight * 2;
        while (true) {
            // A sample size of n shrinks each side by n, so the pixel count drops by n squared.
            reSampleSize = inSampleSize * inSampleSize;
            // The sample size grows by one at a time until the decoded pixel count is at most
            // maxPixels.
            if (sourcePixels / reSampleSize > maxPixels) inSampleSize = inSampleSize + 1;
            else break;
        }
        return inSampleSize;
    }

    private static int getBitmapRotation(String filePath) {
        int rotation = 0;
        if (!StringUtils.isEmpty(filePath)) {
            try {
                // Any failure reading EXIF is printed and leaves the rotation at 0.
                ExifInterface exifInterface = new ExifInterface(filePath);
                int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three pure rotations map to angles; flips, transposes and unknown
                // values stay at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rotation;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        // An unavailable input, including null, is handed back unchanged.
        if (!isBitmapAvailable(bitmap)) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(rotation);
        // Filtering is on, so rotated pixels are smoothed.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                               bitmap.getHeight(), m, true);
        // The input is recycled, so the caller must use only the returned bitmap.
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * 给图片添加文字水印
     */
    public static Bitmap addTextWaterMark(Bitmap src, String content, int textSize,
        int color, int alpha, float x, float y, boolean recycle) {
        if (!isBitmapAvailable(src)) return null;
        if (StringUtils.isEmpty(content)) return null;
        // A mutable copy is drawn on, so src itself is never changed.
        Bitmap ret = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(ret);
        paint.setColor(color);
        // setAlpha runs after setColor and overrides the alpha in color.
        paint.setAlpha(alpha);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        // 绘制文字，x，y为文字起始位置
        canvas.drawText(content, x, y, paint);
        // Recycling happens only after the copy, so the result does not depend on src.
        if (recycle && !src.isRecycled()) src.recycle();
        return ret;
    }

    /**
     * 将View转化为bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view == null) return null;
        //测量使得view指定大小
        int measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //调用measure方法后才能调用getMeasuredWidth(),getMeasuredHeight()的方法来获取宽高
        view.measure(measureWidth, measureHeight);
        //调用view的layout方法
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //开启画图缓存
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache, not a separate copy made here.
        return view.getDrawingCache();
    }

    /**
     * 保存ImageView 图片
     */
    public static void saveImageViewImg(final Activity activity, ImageView imageView) {
        if (null == activity || null == imageView) return;
        // Without storage permission, a request with code 100 is made and nothing is saved; the
        // caller must call again once permission is granted.
        if (PermissionUtil.hasStoragePermission(activity)) {
            //得到imageview的bitmap
            imageView.setDrawingCacheEnabled(true);
            // The cache is copied before caching is turned off, since turning it off releases the
            // cache bitmap.
            Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.setDrawingCacheEnabled(false);
            if (!isBitmapAvailable(bitmap)) return;
            // The name comes from the current time in seconds, so two saves in the same second
            // share a path.
            String imgName = DateFormatUtils.getCurTimeSeconds() + ".png";
            FileOutputStream fos = null;
            try {
                File file = FileUtils.createFileByPath(
                    FileUtils.setDownLoadImgPath() + imgName);
                // A file that could not be created ends the method silently.
                if (null == file) return;
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                // The toast is shown only after compress and flush have run without an exception.
                Toast.makeText(activity, "图片成功保存到DCIM文件夹", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //申请权限
            PermissionUtil.requestStoragePermissions(activity, 100);
        }
    }

    /**
     * 释放图片
     */
    public static synchronized void recycleBitmap(Bitmap bitmap) {
        // Synchronized on the class, and any Exception or Error from recycle is swallowed.
        try {
            if (null != bitmap && !bitmap.isRecycled()) bitmap.recycle();
        } catch (Exception | Error ex) {
            ///ignore
        }

    }

}
