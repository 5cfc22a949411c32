/*
 * Static helpers for app file work: shrinking a photo into a JPEG under the app's external files
 * area, measuring a file or folder tree, picking and creating a cache folder with an
 * internal-storage fallback, writing and reading text files, saving a bitmap as JPEG, reading an
 * asset as text, and copying a file. The methods share no state and need no call order.
 * getCacheDirectory alone uses the two private folder helpers, and saveStringToLocal alone uses
 * getStringStream. Most failures are printed or logged and turned into a null, empty, false or
 * partly written result rather than thrown.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.content.res.Resources;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.drasavan.guide.base.core.ApplicationBase;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件工具类
 */

public class FileUtil {

    /**
     * Shrinks the decode by a whole factor so the width is near the screen width, then writes it
     * as JPEG at quality 70 to a new file named hbc_ plus the current millisecond time, with no
     * extension. Example: a 3000 px wide photo on a 1080 px screen gives 3000 / 1080 = 2, so every
     * second pixel is kept; a 720 px photo gives 0, the factor keeps its default and the image is
     * decoded at full size. The File is returned even when decoding or writing failed, so it may
     * hold no image.
     */
    public static File compressImageFile(Context context, File imgFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns no
        // bitmap; the flag is cleared before the real decode below.
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getPath(), options);

        int sampleSize = options.outWidth / Resources.getSystem().getDisplayMetrics().widthPixels;
        if (sampleSize > 0) {
            options.inSampleSize = sampleSize;
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imgFile.getPath(), options);
        File imgFileCompress = null;
        String imgPath = context.getExternalFilesDir("dlgapp_image") + File.separator + "hbc_" + System.currentTimeMillis();
        Bitmap.CompressFormat formatType = Bitmap.CompressFormat.JPEG;
        FileOutputStream outputStream = null;
        try {
            imgFileCompress = new File(imgPath);
            // The name is time based, so an existing file means a same-millisecond clash, and it
            // is replaced.
            if (imgFileCompress.exists()) {
                imgFileCompress.delete();
            }

            imgFileCompress.createNewFile();
            outputStream = new FileOutputStream(imgFileCompress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Compression runs only if both the decode and the file open succeeded; the bitmap is
        // recycled at once because it never leaves this method.
        if (bitmap != null && outputStream != null) {
            bitmap.compress(formatType, 70, outputStream);
            bitmap.recycle();
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return imgFileCompress;
    }


    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为字节
     */
    public static long getFileOrDirSize(File file) {
        // Sums lengths recursively: a plain file gives its own length, a folder the total of
        // everything under it, and a missing path gives 0. Example: a folder with files of 100 and
        // 250 bytes and a subfolder holding 50 bytes gives 400.
        long size = 0;
        if (!file.exists())
            return size;
        if (!file.isDirectory()) {
            size = file.length();
        } else {
            File[] fileList = file.listFiles();
            // listFiles returns null when the folder cannot be read, and such a folder then counts
            // as 0.
            if (fileList != null) {
                for (File aFileList : fileList) {
                    // 如果下面还有文件
                    size += getFileOrDirSize(aFileList);

                }
            }
        }
        return size;
    }

    /**
     * Prefers the external location and falls back to internal storage only when the external
     * helper returns null, as it does when external storage is not mounted. An empty uniqueName
     * selects the plain cache folder; otherwise a folder with that name is used.
     */
    public static File getCacheDirectory(Context context, String uniqueName) {
        File appCacheDir = null;
        appCacheDir = getExternalCacheDirectory(context, uniqueName);
        if (appCacheDir == null) {
            appCacheDir = getInternalCacheDirectory(context, uniqueName);
        }
        if (appCacheDir != null && !appCacheDir.exists()) {
            // mkdir creates only the last folder level and its result is not checked, so the
            // returned folder may still not exist.
            appCacheDir.mkdir();
        }
        return appCacheDir;
    }

    private static File getExternalCacheDirectory(Context context, String filePath) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (TextUtils.isEmpty(filePath)) {
                appCacheDir = context.getExternalCacheDir();
            } else {
                appCacheDir = context.getExternalFilesDir(filePath);
            }
            // getExternalFilesDir and getExternalCacheDir can return null even when storage is
            // mounted; the path is then built by hand under Android/data/<package>/cache.
            if (appCacheDir == null) {
                appCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/" + filePath);
            }
            if (appCacheDir != null && !appCacheDir.exists()) {
                appCacheDir.mkdir();
            }
        }
        return appCacheDir;
    }

    private static File getInternalCacheDirectory(Context context, String filePath) {
        File appCacheDir = null;
        if (TextUtils.isEmpty(filePath)) {
            appCacheDir = context.getCacheDir();
        } else {
            // A named folder goes under the internal files folder, not the cache folder.
            appCacheDir = new File(context.getFilesDir(), filePath);
        }
        if (appCacheDir != null && !appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        return appCacheDir;
    }

    /**
     * 文件读写
     */
    public static void saveStringToLocal(String folder, String fileName, String data) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The folder must already exist; createNewFile throws otherwise and the exception is
            // only printed.
            File file = new File(folder + File.separator + fileName);
            if (!file.exists()) {
                file.createNewFile();

            }
            // For null or blank data this is null: the output stream below still opens and empties
            // the file, then read throws, so the file is left empty.
            inputStream = getStringStream(data);
            fileOutputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                HLog.e(e.getMessage());
            }
        }
    }

    /**
     * Lines are joined with no separator, so line breaks are lost, and each line is also printed
     * to standard output. A missing file or any read error gives an empty string.
     */
    public static String getStringFromFile(String folder, String fileName) {
        File file = new File(folder + File.separator + fileName);
        if (file.exists()) {
            try {
                FileReader inputReader = new FileReader(file);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                StringBuilder result = new StringBuilder();
                while ((line = bufReader.readLine()) != null) {
                    result.append(line);
                    System.out.println(line);
                }
                bufReader.close();
                inputReader.close();
                return result.toString();
            } catch (Exception e) {
                HLog.e(e.getMessage());
            }
        }
        return "";
    }

    private static InputStream getStringStream(String sInputString) {
        // Blank means empty after trim, so text of only spaces or line breaks also gives null.
        if (sInputString != null && !sInputString.trim().equals("")) {
            try {
                ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(sInputString
                        .getBytes("UTF-8"));
                return tInputStringStream;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Writes JPEG at quality 100 whatever fileName's extension is, creating missing folders and
     * replacing any existing file. Returns false when the file cannot be opened or closed,
     * otherwise the result of compress; bmp is not recycled, so the caller still owns it.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean saveBitmapToFile(Bitmap bmp, String folder, String fileName) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream stream = null;
        try {
            String fileFullPath = folder + File.separator + fileName;
            File fileJpeg = new File(fileFullPath);
            if (fileJpeg.exists()) {
                fileJpeg.delete();
            }
            try {
                fileJpeg.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stream = new FileOutputStream(fileFullPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (stream == null) {
            return false;
        }
        boolean saved = bmp.compress(format, 100, stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return saved;
    }

    /**
     * Reads an asset through the application context as UTF-8 and joins its lines without
     * separators. On an IOException the text read so far is returned, which is empty when the
     * asset cannot be opened.
     */
    public static String getNativeFile(String name) {
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuffer sb = new StringBuffer();
        String line = null;
        try {
            inputStream = ApplicationBase.getAppContext().getAssets().open(name);
            inputStreamReader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
            bufferedReader = new BufferedReader(inputStreamReader);
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // The reader is closed here and again in finally; the second close does nothing.
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return sb.toString();
    }

    /**
     * Overwrites target with the bytes of source. Returns false when either file cannot be opened
     * or a read or write fails mid-copy, and true when the copy finishes; an IOException from
     * flush or close is thrown to the caller.
     */
    public static boolean copyFile(File source, File target) throws IOException {
        boolean flag = false;
        try (InputStream is = new FileInputStream(source);
             OutputStream os = new FileOutputStream(target)) {
            // Reaching this point means both streams opened; a copy error below resets the flag.
            flag = true;
            byte[] buf = new byte[1024];
            try {
                int count;
                // With a non-empty buffer read returns -1 only at the end of source, which ends
                // the loop.
                while ((count = is.read(buf)) > 0) {
                    os.write(buf, 0, count);
                }
            } catch (IOException e) {
                // 读写出错时返回false，照常关闭流
                flag = false;
            } finally {
                os.flush();
                // These explicit closes run before try-with-resources closes the streams again,
                // which has no further effect.
                os.close();
            }
            is.close();
        } catch (FileNotFoundException e) {
            return false;
        }

        return flag;

    }
}
