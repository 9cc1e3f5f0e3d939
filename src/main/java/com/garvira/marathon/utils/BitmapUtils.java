/*
 * Image helpers for picking and capturing photos. compressBitmap shrinks a bitmap to 80 px wide
 * and can rotate it. handlerAlbumData turns a picked image URI into a file path through the
 * MediaStore. handlerCameraData saves the camera result as a timestamped JPEG under a myImage
 * folder on external storage and returns its path.
 */
package com.garvira.marathon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class BitmapUtils {

    /**
     * Bitmaps 80 px wide or narrower come back unchanged and unrotated, even when isSysUp is true.
     * Wider ones are replaced, and the input is recycled, so callers must use only the returned
     * bitmap.
     */
    public static Bitmap compressBitmap(Bitmap customHead,boolean isSysUp) {
        int imageWidth = customHead.getWidth();
        if (imageWidth > 80) {// 宽度大于80时按比例缩放到宽80
            // The factor comes from the width before rotation, so a 400x300 input scales by 0.2 to
            // 80x60, or to 60x80 when rotated.
            float sc = 80f / imageWidth;
            System.out.println("缩放比例---->" + sc);

            // 设置想要的大小
            int newWidth = 80;
            // 计算压缩的比率
            float scaleWidth = ((float) newWidth) / imageWidth;
            // 获取想要缩放的matrix
            Matrix matrix = new Matrix();
            if(isSysUp){
                matrix.setRotate(90);
            }
            // postScale runs after the rotation. Because the scale is uniform on both axes, the
            // order changes which side ends up 80 px, not the proportions.
            matrix.postScale(scaleWidth, scaleWidth);
            // 获取新的bitmap
            Bitmap destBitmap = Bitmap.createBitmap(customHead, 0, 0,
                    customHead.getWidth(), customHead.getHeight(), matrix,
                    true);
            // Freeing the source here is what makes the caller's original reference unusable once
            // it has been scaled.
            customHead.recycle();
            customHead = destBitmap;

            int width = customHead.getWidth();
            int height = customHead.getHeight();
            Log.i("zhiwei.zhao", "压缩后的宽高---->" + " width: " + height + " height:" + width);
        }
        return customHead;
    }

    /**
     * Returns null when the resolver gives no cursor or the cursor has no rows, so callers must
     * null-check the path.
     */
    public  static String handlerAlbumData(Intent data,Context context){
        Uri originalUri = data.getData();//获得图片的uri
        String[] proj = {MediaStore.Images.Media.DATA};
        ContentResolver resolver = context.getContentResolver();
        //好像是android多媒体数据库的封装接口，具体的看Android文档
        Cursor cursor = resolver.query(originalUri, proj, null, null, null);
        String headPath=null;
        if(cursor!=null){
            //按我个人理解 这个是获得用户选择的图片的索引值
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            if(cursor.getCount()>0 && cursor.moveToFirst() ) {
                headPath = cursor.getString(column_index);
            }
        }
        return headPath;

    }

    public  static String handlerCameraData(Intent data,Context context){

        SimpleDateFormat Formatter    =   new    SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The pattern runs from year down to milliseconds, so names from captures in different
        // milliseconds do not collide.
        String imgeName = Formatter.format(System.currentTimeMillis())+".jpg";
        Log.i("zhiwei.zhao","image name:"+imgeName);
        Toast.makeText(context,imgeName,Toast.LENGTH_LONG).show();

        // Expects the capture result to carry its Bitmap in the "data" extra. Without it the
        // bitmap is null and compress fails.
        Bundle bundle = data.getExtras();
        // 获取bitmap
        Bitmap bitmap = (Bitmap) bundle.get("data");
        FileOutputStream b = null;
        String fileName="";
        String sdPath = Environment.getExternalStorageDirectory().getPath(); //获取跟目录
        File file = new File(sdPath + "/myImage/");
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // throws FileNotFoundException and the method returns null.
        if (!file.exists() && !file.isDirectory()){
            file.mkdirs();
        }
        fileName =  file.getPath()+"/"+imgeName;
        try {
            b = new FileOutputStream(fileName);
            // 把数据写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
            bitmap.recycle();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            return null;
        }
        finally
        {
            // Runs on both the success and the null-return paths, so an opened stream is always
            // flushed and closed. A close error is only printed.
            if (b != null)
            {
                try
                {
                    b.flush();
                    b.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }
        return fileName;
    }
}
