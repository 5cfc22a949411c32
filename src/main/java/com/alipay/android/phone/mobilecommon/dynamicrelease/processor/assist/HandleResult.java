/*
 * Routes the outcome of a dynamic-release run to a handler for its type and reports whether local
 * state moved to the new release. handleProcessResult maps a null result to EXCEPTION. It sends
 * HOTPATCH to handleHotpatchResult and BUNDLE or BIRDNEST to handleBundleResult, while RESOURCE
 * and CMD return false. The bundle path prunes old cache directories, records the change in the
 * database, writes behave logs, notifies the callback and publishes the new version to the
 * LogContext. The hotpatch path keeps the LogContext hotpatch version and description, and a copy
 * in the "DynamicReleaseTools" SharedPreferences, which MonitorCoverage later compares to decide
 * when to log coverage.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseProcessResult;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.request.IDynamicReleaseCallback;
import com.alipay.android.phone.mobilecommon.dynamicrelease.storage.DynamicReleaseDatabaseHelper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.openrum.sdk.agent.engine.external.XMLParseInstrumentation;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Set;

public class HandleResult {
    /**
     * Returns true only when the handler for the type reports a completed local update;
     * unsupported types, unprocessed results and failed results all yield false.
     */
    public boolean handleProcessResult(Context context, DynamicReleaseProcessResult result, String drt,
                                       String drv, List<DynamicReleaseEntity> rollbackEntities, List<DynamicReleaseEntity> applyEntities,
                                       IDynamicReleaseCallback callback) {
        LoggerFactory.getTraceLogger().debug("DynamicRelease", "HandleResult.handleProcessResult(result=" + result
                + ", drt=" + drt + ", drv=" + drv + ", rollbackEntities=" + StringUtil.collection2String(rollbackEntities)
                + ", applyEntities=" + StringUtil.collection2String(applyEntities) + ")");
        // A null result is handled as EXCEPTION, which handleBundleResult sends to its default
        // branch and reports to the callback with code -8.
        result = result != null ? result : DynamicReleaseProcessResult.EXCEPTION;
        // Enum.valueOf needs an exact, case-sensitive constant name: an unknown drt throws
        // IllegalArgumentException and a null drt throws NullPointerException, and neither is
        // caught here, so the caller sees it.
        DynamicResourceBizType dre = DynamicResourceBizType.valueOf(drt);
        switch (dre) {
            case HOTPATCH:
                return handleHotpatchResult(context, result, drt, drv, rollbackEntities, applyEntities);
            case RESOURCE:
                // RESOURCE and CMD results are not acted on: no database update, behave log or
                // callback.
                return false;
            case CMD:
                return false;
            case BUNDLE:
            case BIRDNEST:
                return handleBundleResult(context, result, drt, drv, rollbackEntities, applyEntities, dre, callback);
            // Reached only by enum constants not named in the cases above.
            default:
                LoggerFactory.getTraceLogger().error("DynamicRelease", "Not support dynamic release type: " + dre);
                return false;
        }
    }

    /**
     * 清理旧版本的解压缓存目录
     */
    public static void clearOldCacheFiles(Context context, DynamicResourceBizType dre, final String drv) {
        // The cache root is filesDir/<type name in lower case>, e.g. files/bundle for BUNDLE;
        // STEP4 of handleBundleResult deletes a directory under the same root.
        final File cachedir = new File(context.getFilesDir(), dre.name().toLowerCase());
        String localVersionName = null;
        // localVersionName stays null for every type except BIRDNEST and, only once the pref below
        // reads "runtime", BUNDLE; a null name makes the method do nothing.
        switch (dre) {
            case BUNDLE:
                SharedPreferences spf = XMLParseInstrumentation.getSharedPreferences(context, "DynamicReleaseTools",
                        Context.MODE_PRIVATE);
                // The flag defaults to "start", so until "runtime" is stored under this key no
                // bundle cache is pruned.
                String timePoint = spf.getString("key_clear_bundle_cache_time", "start");
                // 确保bundle资源不离开runtime缓存目录的情况下, 才清理旧版本目录
                if ("runtime".equals(timePoint)) {
                    localVersionName = LoggerFactory.getLogContext().getBundleVersion();
                }
                break;
            case BIRDNEST:
                localVersionName = LoggerFactory.getLogContext().getBirdNestVersion();
                break;
        }

        // A version of "0" means nothing installed to protect, so pruning is skipped altogether.
        if (localVersionName != null && !"0".equals(localVersionName)) {
            final String oldVersionPath = new File(cachedir, localVersionName).getAbsolutePath();
            final String newVersionPath = new File(cachedir, drv).getAbsolutePath();
            // listFiles returns null when cachedir does not exist or cannot be read, which the
            // null check below covers.
            File[] olddirs = cachedir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Protection works by path prefix, so keeping version 1.2 also keeps a sibling
                    // directory named 1.20; plain files in the root are never removed.
                    return pathname.isDirectory()
                            && !pathname.getAbsolutePath().startsWith(oldVersionPath) // 不要清理老版本
                            && !pathname.getAbsolutePath().startsWith(newVersionPath); // 不要清理新版本
                }
            });
            if (olddirs != null && olddirs.length > 0) {
                for (File dir : olddirs) {
                    // The return value of FileUtil.deleteFile is not checked, so a failed removal
                    // is neither reported nor retried here.
                    FileUtil.deleteFile(dir);
                    TraceLogger.d("DynamicRelease", "Clear old cache files => dir: " + dir + ": \r\n"
                            + StringUtil.join(dir.list(), "\r\n"));
                }
            }
        }
    }

    private boolean handleBundleResult(Context context, DynamicReleaseProcessResult result,
                                       String drt, String drv,
                                       List<DynamicReleaseEntity> rollbackEntities, List<DynamicReleaseEntity> applyEntities,
                                       DynamicResourceBizType dre, IDynamicReleaseCallback callback) {
        // Only the SUCCESS group can return true; every other result ends at the final return
        // false.
        switch (result) {
            // The callback is not notified either, so a caller waiting on it gets neither onFinish
            // nor onError.
            case NOT_PROCESSED: // 不触发成功/失败日志记录
                break;
            case SUCCESS: // 走下面的SUCCESS_NEED_RESTART逻辑
            case SUCCESS_NEED_RESTART: // 刷新logContext, 清理旧版本的本地缓存目录
                // Pruning runs outside the try below, so an exception thrown here reaches the
                // caller instead of producing Fail_Database logs.
                clearOldCacheFiles(context, dre, drv);
                try {
                    // STEP1: 更新本地数据库
                    Set<String> applyRollbackItems = ItemListHelper.collect(applyEntities, rollbackEntities, true);
                    TraceLogger.d("DynamicRelease", "handleBundleResult() -> applyRollbackItems="
                            + StringUtil.collection2String(applyRollbackItems));
                    DynamicReleaseDatabaseHelper.getInstance(context).updateDynamicResourceItemProcessed(
                            drt, drv, rollbackEntities, applyEntities, applyRollbackItems);

                    // STEP2: 写操作日志
                    if (rollbackEntities != null && !rollbackEntities.isEmpty()) {
                        for (DynamicReleaseEntity item : rollbackEntities) {
                            // Rollback entries are logged with flag 0 and apply entries with flag
                            // 1; the Fail_Database and Fail_Remote logs below use the same flags.
                            DynamicReleaseBehaveLogger.writeLog(drt, item.resId, item.resVersion,
                                    0, "Start|Success", item.getLogParams());
                        }
                    }
                    if (applyEntities != null && !applyEntities.isEmpty()) {
                        for (DynamicReleaseEntity item : applyEntities) {
                            DynamicReleaseBehaveLogger.writeLog(drt, item.resId, item.resVersion,
                                    1, "Start|Download|Verify|Success", item.getLogParams());
                        }
                        // The callback fires only when there was something to apply, and receives
                        // true only for SUCCESS_NEED_RESTART. Its own exceptions are caught here
                        // so they cannot reach the database-failure branch after the database was
                        // already updated.
                        if (callback != null) {
                            try {
                                callback.onFinish(result == DynamicReleaseProcessResult.SUCCESS_NEED_RESTART);
                            } catch (Throwable ex) {
                                TraceLogger.w("DynamicRelease", ex);
                            }
                        }
                    }

                    // STEP3: 刷新内存变量
                    if (DynamicResourceBizType.BUNDLE == dre) {
                        TraceLogger.w("DynamicRelease", "Update LogContext.BundleVersion : "
                                + LoggerFactory.getLogContext().getBundleVersion() + "=>" + drv);
                        LoggerFactory.getLogContext().setBundleVersion(drv);
                    } else if (DynamicResourceBizType.BIRDNEST == dre) {
                        TraceLogger.w("DynamicRelease", "Update LogContext.BirdNestVersion : "
                                + LoggerFactory.getLogContext().getBirdNestVersion() + "=>" + drv);
                        LoggerFactory.getLogContext().setBirdNestVersion(drv);
                    } else {
                        TraceLogger.w("DynamicRelease", "Unknown DynamicResourceBizType : " + dre);
                    }

                    // STEP4: 清理文件Cache(兼容目录). 注意: 此处是兼容早期目录, 不是IDynamicStrategy.clearCacheFiles那个文件Cache
                    File retain = new File(new File(context.getFilesDir(), dre.name().toLowerCase()), drv);
                    TraceLogger.w("DynamicRelease",
                            FileUtil.deleteFile(retain) + ", delete bundleCacheDir fail:" + retain);
                    return true;
                } catch (Throwable ex) {
                    // Any Throwable from steps 1 to 4 lands here; each entity is logged as
                    // Fail_Database and the method returns false.
                    if (rollbackEntities != null && !rollbackEntities.isEmpty()) {
                        for (DynamicReleaseEntity item : rollbackEntities) {
                            DynamicReleaseBehaveLogger.writeLog(drt, item.resId, item.resVersion,
                                    0, "Start|Fail_Database", ex, item.getLogParams());
                        }
                    }
                    if (applyEntities != null && !applyEntities.isEmpty()) {
                        for (DynamicReleaseEntity item : applyEntities) {
                            DynamicReleaseBehaveLogger.writeLog(drt, item.resId, item.resVersion,
                                    1, "Start|Download|Verify|Fail_Database", ex, item.getLogParams());
                            if (callback != null) {
                                try {
                                    // onError(-6, ...) runs inside the loop, once per apply
                                    // entity, so two apply entries give two callbacks; with no
                                    // apply entries the callback hears nothing.
                                    callback.onError(-6, ex.getMessage());
                                } catch (Throwable mthrowable) {
                                    TraceLogger.w("DynamicRelease", mthrowable);
                                }
                            }
                        }
                    }
                    LoggerFactory.getTraceLogger().error("DynamicRelease", ex);
                }
                break;
            case FAILED:
                if (callback != null) {
                    try {
                        // FAILED reports code -7 with no message and writes no behave log.
                        callback.onError(-7, null);
                    } catch (Throwable mthrowable) {
                        TraceLogger.w("DynamicRelease", mthrowable);
                    }
                }
                break;
            default:
                // Covers EXCEPTION and any other unlisted result; e.g. a null result becomes
                // EXCEPTION and the callback gets -8 with message
                // "DynamicReleaseProcessResult:EXCEPTION".
                RuntimeException ex = new RuntimeException("DynamicReleaseProcessResult:" + result);
                LoggerFactory.getTraceLogger().error("DynamicRelease", ex);
                if (rollbackEntities != null && !rollbackEntities.isEmpty()) {
                    for (DynamicReleaseEntity item : rollbackEntities) {
                        DynamicReleaseBehaveLogger.writeLog(drt, item.resId, item.resVersion,
                                0, "Start|Fail_Remote", ex, item.getLogParams());
                    }
                }
                // The callback is told once, before the apply-entity logs, and its errors are
                // caught so those logs are still written.
                try {
                    callback.onError(-8, ex.getMessage());
                } catch (Throwable mthrowable) {
                    TraceLogger.w("DynamicRelease", mthrowable);
                }
                if (applyEntities != null && !applyEntities.isEmpty()) {
                    for (DynamicReleaseEntity item : applyEntities) {
                        DynamicReleaseBehaveLogger.writeLog(drt, item.resId, item.resVersion,
                                1, "Start|Download|Verify|Fail_Remote", ex, item.getLogParams());
                    }
                }
                break;
        }
        // 以上两部分已经写操作日志了
        return false;
    }

    /**
     * Acts only on SUCCESS; every other result returns false without touching state.
     */
    private boolean handleHotpatchResult(Context context, DynamicReleaseProcessResult result,
                                         String drt, String drv,
                                         List<DynamicReleaseEntity> rollbackEntities, List<DynamicReleaseEntity> applyEntities) {
        // A SUCCESS call is logged at warn level with all its inputs before the switch.
        if (DynamicReleaseProcessResult.SUCCESS == result) {
            LoggerFactory.getTraceLogger().warn(
                    "DynamicRelease",
                    "Force to handleHotpatchResult(result=" + result + ", drt=" + drt + ", drv=" + drv
                            + ", rollbackEntities=" + StringUtil.collection2String(rollbackEntities)
                            + ", applyEntities=" + StringUtil.collection2String(applyEntities)
                            + ")"
            );
        }
        boolean ret = false;
        switch (result) {
            case SUCCESS:
                // The apply list takes precedence: when it is non-empty the rollback list is never
                // examined, even if nothing gets applied. Only the first entry of either list is
                // read.
                if (applyEntities != null && !applyEntities.isEmpty()) {
                    DynamicReleaseEntity e = applyEntities.get(0);
                    // Nothing changes unless getQuickRollback() is exactly 1; e.g. a value of 0
                    // leaves ret false and the LogContext untouched.
                    if (1 == e.getQuickRollback()) {
                        ret = true;

                        // 更新版本号
                        LoggerFactory.getLogContext().setHotpatchVersion(e.getDynamicReleaseVersion());
                        // The LogContext description is set even when empty; only the persisted
                        // copy below is skipped for empty values.
                        LoggerFactory.getLogContext().setHotpatchDesc(e.getIssueDesc());

                        String newIssueDesc = e.getIssueDesc();
                        if (!TextUtils.isEmpty(newIssueDesc)) {
                            SharedPreferences sp = XMLParseInstrumentation.getSharedPreferences(context, "DynamicReleaseTools",
                                    Context.MODE_PRIVATE);
                            String oldIssueDesc = sp.getString("hotpatch_issue_desc", "");
                            // Writing only on change spares a disk write for a repeated
                            // description; apply() persists asynchronously.
                            if (TextUtils.equals(newIssueDesc, oldIssueDesc)) {
                                LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: "
                                        + newIssueDesc + ", not updated (equals).");
                            } else {
                                // 更新本地磁盘
                                sp.edit().putString("hotpatch_issue_desc", newIssueDesc).apply();
                                LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: \""
                                        + oldIssueDesc + "\" -> \"" + newIssueDesc + "\"");
                            }
                        } else {
                            LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: newIssueDesc="
                                    + newIssueDesc + ", not updated (empty).");
                        }
                    }
                } else if (rollbackEntities != null && !rollbackEntities.isEmpty()) {
                    DynamicReleaseEntity e = rollbackEntities.get(0);
                    if (1 == e.getQuickRollback()) {
                        ret = true;

                        // Rollback resets the in-memory markers to "0" and "-"; MonitorCoverage
                        // leaves a "0" version or description out of its log parameters.
                        LoggerFactory.getLogContext().setHotpatchVersion("0");
                        LoggerFactory.getLogContext().setHotpatchDesc("0");
                        LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
                        SharedPreferences sp = XMLParseInstrumentation.getSharedPreferences(context, "DynamicReleaseTools",
                                Context.MODE_PRIVATE);
                        // With the key removed, the next apply compares against the empty default,
                        // so any non-empty description is written.
                        sp.edit().remove("hotpatch_issue_desc").apply();
                        LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: 0");
                    }
                }
                break;
            default:
                break;
        }
        return ret;
    }
}
