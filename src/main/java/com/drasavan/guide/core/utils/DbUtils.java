/*
 * Keeps the bundled resource database cclx.db present and current. checkDB runs on MyApplication's
 * executor. If the area-code table can't be read or is empty, it closes the database and copies
 * the asset over the database file, then posts a version request to the main thread. A result with
 * a link and a higher version than the stored one (default 157) starts a download to a .tmp file
 * beside the database. On success the database is closed, the file replaced and the new version
 * saved.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.application.MyApplication;
import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.CCNetCallback;
import com.drasavan.guide.core.net.ErrorListener;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.helper.DownHelper;
import com.drasavan.guide.data.api.IVersionService;
import com.drasavan.guide.data.bean.DBVersion;
import com.drasavan.guide.data.db.HbcDatabase;
import com.drasavan.guide.data.db.entity.AreaCodeBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class DbUtils {
    /**
     * Version assumed for the bundled asset database when no version has been saved yet.
     */
    public final static int RESOURCES_DB_VERSION_DEFAULT = 157;
    public static String RESOURCES_DB_VERSION = "resources_db_version";
    public static String DB_TMP = ".tmp";

    public static void checkDB() {
        MyApplication.executorService.execute(() -> {
            try {
                // A missing, empty or unreadable area-code table is treated as having no database.
                boolean existLocalDb = checkDataBase();
                if (!existLocalDb) {
                    //不存在 db 拷贝一份db到数据库
                    HbcDatabase.getDb().close();
                    copyDataBase();
                }

                //检查远程数据 db
                final Handler handler = new Handler(Looper.getMainLooper());
                // Runs whether or not a copy happened, so a fresh install is also checked against
                // the server. If copyDataBase throws, this post is never reached and only the log
                // below remains.
                handler.post(() -> checkDbVersion());

            } catch (Exception e) {
                HLog.e("checkLocalDB", e);
            }
        });
    }

    /**
     * 判断是否存在Db
     */
    private static boolean checkDataBase() {

        boolean existLocalDb = true;

        try {
            //保证数据库服务存在
            List<AreaCodeBean> areaCodeBeans = HbcDatabase.getDb().areaCodeDao().queryAreaCode();
            // A null result or zero rows counts as missing, as does any exception from opening or
            // querying.
            existLocalDb = areaCodeBeans != null && areaCodeBeans.size() > 0;
        } catch (Exception e) {
            existLocalDb = false;
        }

        return existLocalDb;
    }

    /**
     * 接口 check db版本
     */
    private static void checkDbVersion() {
        NetManager.of(IVersionService.class).checkDbVersion("mobile")
                .enqueue(new CCNetCallback<DBVersion>(new ErrorListener() {
                    // Both error paths only log; no retry is scheduled here.
                    @Override
                    public void onHttpError(ApiException apiException) {
                        if (apiException == null || TextUtils.isEmpty(apiException.getMessage())) {
                            HLog.e("check更新db http 失败");
                        } else {
                            HLog.e("check更新db http 失败:" + apiException.getMessage());
                        }
                    }

                    @Override
                    public void onServerError(ApiException apiException) {
                        if (apiException == null || TextUtils.isEmpty(apiException.getMessage())) {
                            HLog.e("check更新db server 失败");
                        } else {
                            HLog.e("check更新db  server 失败:" + apiException.getMessage());
                        }
                    }

                }) {
                    @Override
                    public void onResult(DBVersion db) {
                        // A null body leaves the database as it is.
                        if (db != null) {
                            checkRemoteDB(db.dbDownloadLink, db.dbVersion);
                        }
                    }
                });
    }

    /**
     * 检查远程数据库
     */
    private static void checkRemoteDB(String url, final int remoteVersion) {
        MyApplication.executorService.execute(() -> {
            // The saved version falls back to 157 when none is stored. With 157 saved, a remote
            // 160 triggers a download, while a remote 157 or lower does nothing.
            int localVersion = CCSharedPre.getIns().getInt(RESOURCES_DB_VERSION, RESOURCES_DB_VERSION_DEFAULT);
            HLog.d("localVersion=" + localVersion + " remoteVersion=" + remoteVersion + " url " + url);
            if (localVersion < remoteVersion) {
                // An empty download link skips the update even when the remote version is newer.
                if (!TextUtils.isEmpty(url)) {
                    String outFile =
                            ApplicationBase.getAppContext().getDatabasePath
                                    ("cclx.db").getAbsolutePath();
                    // Downloading to a separate .tmp path leaves the live database untouched until
                    // the download has finished.
                    final String outFileTmp = outFile + DB_TMP;

                    DownHelper.get().download(url, outFileTmp, new DownHelper.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            File tmpFile = new File(outFileTmp);
                            File dbFile = new File(outFile);

                            //先关掉数据库 再更新
                            HbcDatabase.getDb().close();
                            try {
                                // The temp file is deleted and the version saved only after a
                                // successful copy, so a failed copy keeps the old version and the
                                // next check tries again.
                                boolean copySuccess = FileUtil.copyFile(tmpFile, dbFile);
                                if (copySuccess) {
                                    tmpFile.delete();
                                    CCSharedPre.getIns().saveInt(RESOURCES_DB_VERSION, remoteVersion);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDownloading(int progress) {

                        }

                        // A failed download changes nothing, so the stored version stays as it
                        // was.
                        @Override
                        public void onDownloadFailed() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Overwrites the database file with the asset copy. It throws IOException when the asset or
     * the output can't be opened, so callers must handle it.
     */
    public static void copyDataBase() throws IOException {
        InputStream myInput = ApplicationBase.getAppContext().getAssets().open
                ("cclx.db");
        String outFileName =
                ApplicationBase.getAppContext().getDatabasePath("cclx.db").getAbsolutePath();
        try (OutputStream myOutput = new FileOutputStream(outFileName)) {

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; copying in 1024-byte
            // chunks keeps memory use fixed whatever the database size.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }

}
