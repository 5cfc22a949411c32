/*
 * Sends a device data report through a gateway RPC proxy and waits for its result. initInvoker
 * must run first: it gets the report service proxy, stores it in the inherited
 * mDeviceFingerPrintService field, and sets up that proxy's invoke context with the gateway URL,
 * the remaining headers and optional app and workspace ids. syncInvoke converts the request and
 * runs the report on the inherited single-thread executor. It then blocks on a latch until the
 * worker writes the outcome into the shared mReportResult field.
 */
package com.alipay.alipaysecuritysdk.mpaas.rpc.invoke;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.mpaas.rpc.model.ReportRequest;
import com.alipay.alipaysecuritysdk.mpaas.rpc.model.ReportResult;
import com.alipay.alipaysecuritysdk.mpaas.rpc.service.DataReportService;
import com.alipay.alipaysecuritysdk.mpaas.rpc.service.DeviceDataReportService;
import com.alipay.alipaysecuritysdk.mpaas.rpc.tool.ConvertUtil;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.mpaas.mgs.adapter.api.MPRpc;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 基于阿里云 MGS 网关的 Rpc 调用
 * </p>
 */
public class AliCloudInvoker extends BaseInvoker {


    @Override
    public void initInvoker(Context context, String urlWithToken, Map<String, String> headers) {
        String appId = null;
        String workspaceId = null;
        // With null or empty headers, appId and workspaceId stay null, so no id is set on the
        // context below.
        if (headers != null && !headers.isEmpty()) {
            String gwType = headers.get("gwType");
            // gwType is removed from the caller's map, so it is not among the request headers set
            // on the context.
            headers.remove("gwType");
            appId = headers.get("appid");
            workspaceId = headers.get("workspaceid");
        }
        /**
         * MGS Data report stub
         */
        mDeviceFingerPrintService = (DataReportService) MPRpc.getRpcProxy(DeviceDataReportService.class);
        /**
         * 把 urlWithToken 作为设置到 gw 上下文
         */
        RpcInvokeContext rpcInvokeContext = MPRpc.getRpcInvokeContext(mDeviceFingerPrintService);
        /**
         * set gw url
         */
        rpcInvokeContext.setGwUrl(urlWithToken);
        rpcInvokeContext.setRequestHeaders(headers);
        // This is a plain call on this gateway context, with no V2 protocol, no signing and no
        // encryption.
        rpcInvokeContext.setRpcV2(false);
        rpcInvokeContext.setNeedSignature(false);
        rpcInvokeContext.setEnableEncrypt(false);
        // Only a non-empty id is applied; a null or empty value leaves the context's id untouched.
        if (!TextUtils.isEmpty(appId)) {
            rpcInvokeContext.setAppId(appId);
        }
        if (!TextUtils.isEmpty(workspaceId)) {
            rpcInvokeContext.setWorkspaceId(workspaceId);
        }
    }

    /**
     * Blocks the caller until the background report finishes, for at most 10 minutes. The shared
     * mReportResult field is returned, so a null service returns whatever it last held; a timeout
     * or an interrupt returns a failed ReportResult.
     */
    @Override
    public ReportResult syncInvoke(final DeviceRpcRequest dataReportRequest) {
        // 等待静态数据上报完成
        final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);

        // The request is converted on the calling thread before dispatch, so the worker only sees
        // the converted request.
        final ReportRequest reportRequest = ConvertUtil.convertFrom(dataReportRequest);
        // 执行
        if (mDeviceFingerPrintService != null) {
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The worker writes this field on the executor thread, and the caller
                        // reads it after await returns; the latch countdown orders the write
                        // before the read.
                        mReportResult = mDeviceFingerPrintService.reportStaticData(reportRequest);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // Any throwable becomes a failed result whose resultCode is "update static
                        // data error:" followed by the throwable's message.
                        mReportResult = new ReportResult();
                        mReportResult.success = false;
                        mReportResult.resultCode = "update static data error:" + throwable.getMessage();
                    }
                    // The latch is counted down after both success and failure, so a thrown report
                    // does not leave the caller waiting for the full timeout.
                    updateStaticDataCountDown.countDown();
                }
            });
            try {
                // 最长阻塞 10分钟
                if (!updateStaticDataCountDown.await(10 * 60 * 1000, TimeUnit.MILLISECONDS)) {
                    return failedResult("timeout");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // This restores the interrupt flag that await cleared, so callers further up can
                // still see it.
                Thread.currentThread().interrupt();
                return failedResult("interrupted");
            }
        }
        return mReportResult;
    }

    /**
     * Builds the same resultCode format as the worker's catch block; for example, reason "timeout"
     * gives "update static data error:timeout".
     */
    private static ReportResult failedResult(String reason) {
        ReportResult result = new ReportResult();
        result.success = false;
        result.resultCode = "update static data error:" + reason;
        return result;
    }
}
