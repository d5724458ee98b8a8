/*
 * Converts between Bitmaps and JPEG byte arrays. It also shrinks an image by re-encoding it at
 * falling JPEG quality until the output meets a limit in kilobytes. compressBytesToSize decodes
 * the bytes and hands the Bitmap to compressToSize.
 */
package com.eldavik.gmp.zhxy.faceliveness;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap压缩成jpeg，和bitmap与图片字节数组互转
 */

public class CompressUtil {

    /**
     * 压缩成jpg
     * @param bitmap bitmap对象
     * @return 字节数组
     */
    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //quality为100为不压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * 获得bitmap对象
     * @param data 图片的byte[]数据
     * @return bitmap对象
     */
    public static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap = null;
        // An empty array returns null without decoding. BitmapFactory also returns null for data
        // it cannot decode.
        if (data.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return bitmap;
    }

    /**
     * 压缩图片到目标大小
     * @param targetBitmap 原图bitmap对象
     * @param maxSize 目标大小(KB)
     */
    public static byte[] compressToSize(Bitmap targetBitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        //quality为100为不压缩
        targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // Integer division floors the size, so 1535 bytes counts as 1 KB. Quality steps from 100
        // down to 0 in tens, giving at most ten re-encodes, and stops at 0 even if still too
        // large. For example, with maxSize 50 and sizes of 120, 70 and 48 KB at qualities 100, 90
        // and 80, it returns the quality-80 bytes.
        while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {

            // Clearing the stream keeps only the latest encoding in it.
            baos.reset();

            quality -= 10;

            targetBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        return baos.toByteArray();
    }

    /**
     * 压缩图片字节数据到目标大小
     * @param targetBuffer 原图byte[]
     * @param maxSize 目标大小(KB)
     */
    public static byte[] compressBytesToSize(byte[] targetBuffer, int maxSize) {

        Bitmap targetBitmap = decodeBitmap(targetBuffer);
        // If decoding yields null, as with an empty array, compressToSize has no Bitmap to
        // compress.
        return compressToSize(targetBitmap,maxSize);
    }
}
