package com.welrero.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.welrero.update.download.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Computed once when the class loads, from the cached screen metrics.
     */
    public static final int halfScreenWidth = ScreenInfo.getInstance().getScreenWidth() / 2;

    /**
     * 将Bitmap保存到本地下载目录, 目录不存在时自动创建，自动刷新相册
     *
     * @param context 用于刷新相册
     * @param bitmap  需要保存的bitmap
     * @return 是否保存成功
     */

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        boolean isCompress = false;

        File appDir = new File(DownloadManager.getDownloadDir());
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 60 on a scale of 0 to 100 gives smaller files than saveBitmapToPictures,
            // which uses 100.
            isCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            //update the album// 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            //need to notify mediascan when a new photo is added to the album
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (isCompress)
            return true;
        return false;
    }

    /**
     * 将Bitmap保存到本地 Pictures文件夹, 自动创建Pictures文件夹，自动刷新相册
     *
     * @param context 用于刷新相册
     * @param bitmap  需要保存的bitmap
     * @return 保存成功 返回该 Picture路径, 失败返回空字符串
     */

    public static String saveBitmapToPictures(Context context, Bitmap bitmap) {
        boolean isCompress = false;

        //指定图片地址  ---》sd卡的根目录  Environment.getExternalStorageDirectory()
        File appDir = new File(Environment.getExternalStorageDirectory(), "Pictures/");
        if (!appDir.exists()) {
            //若此目录不存在，则创建之
            appDir.mkdir();
        }

        // The leading slash is harmless inside new File(appDir, ...), but it also ends up in the
        // gallery title and in the returned path.
        String fileName = "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            isCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            //update the album
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            //need to notify mediascan when a new photo is added to the album
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        if (isCompress)
            return appDir + fileName;
        return "";
    }

}
