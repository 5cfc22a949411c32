/*
 * Rewrites image URLs so the server returns a copy resized to the view's size. setTransform
 * installs transformImgUrl as the URL interceptor of ImageUrlIntercept and sets its User-Agent
 * header; testUrl only runs sample URLs through the rewrite and discards the results. For hosts
 * other than the video host, patternUrl first moves the file to a host chosen from the first host
 * label and first path segment, and URLs it leaves unchanged are not resized.
 */
package com.drasavan.guide.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.garravex.mobile.img.ImageUrlIntercept;
import com.drasavan.guide.common.utils.UrlUtils;
import com.drasavan.guide.core.net.interceptor.HeaderInterceptor;

import java.util.List;

public final class ImgTransformUtils {
    public static void setTransform() {

        ImageUrlIntercept.getInstance().setUrlInterceptListener((width, height, url) -> {
            return transformImgUrl(width, height, url);
        });
        ImageUrlIntercept.getInstance().addHeader("User-Agent", HeaderInterceptor.getUserAgent());

    }

    public static void testUrl() {
        ImgTransformUtils.transformImgUrl(100, 120, "https://hbcdn.travelapp.example/fr-hd-t/Dtjf9B6AQA0");

        ImgTransformUtils.transformImgUrl(100, 120, "https://hbcdn.travelapp.example/C61Yn_6AKA0!m");


        ImgTransformUtils.transformImgUrl(100, 120, "http://hbcdn.travelapp.example/fr-jp/imageID");

        ImgTransformUtils.transformImgUrl(100, 120, "http://hbcdn.travelapp.example/cdn9/imageID");

        ImgTransformUtils.transformImgUrl(100, 120, "http://hbcdn-test.travelapp.example/imageID");

        ImgTransformUtils.transformImgUrl(100, 120, "http://video.travelapp.example/fr-hd-t/Dtjf9B6AQA0?x-oss-process=image/resize,m_fill,h_120,w_100,limit_0");
        ImgTransformUtils.transformImgUrl(100, 120, "http://video.travelapp.example/fr-hd-t?abc=Dtjf9B6AQA0&x-oss-process=image/resize,m_fill,h_120,w_100,limit_0");


        ImgTransformUtils.transformImgUrl(100, 120, "http://video.travelapp.example/fr-hd-t/Dtjf9B6AQA0");
    }

    /**
     * Returns url unchanged when it is empty, the size is not positive, or it has no path segment
     * or host. Otherwise it adds an x-oss-process fill resize: width 100 and height 120 give
     * image/resize,m_fill,h_120,w_100,limit_0.
     */
    private static String transformImgUrl(final int width, final int height, String url) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (width <= 0 || height <= 0) {
            return url;
        }
        Uri uri = Uri.parse(url);
        List<String> paramList = uri.getPathSegments();
        if (null == paramList || paramList.size() <= 0) {
            return url;
        }

        String host = uri.getHost();

        if (TextUtils.isEmpty(host)) {
            return url;
        }

        String processTag = String.format("image/resize,m_fill,h_%1$s,w_%2$s,limit_0", height + "", width + "");

        if (TextUtils.equals(host, "video.travelapp.example")) {
            // On the video host an existing x-oss-process value is replaced in place; without one
            // the URL falls through and gets the parameter appended like other hosts.
            if (!TextUtils.isEmpty(UrlUtils.getUrlValue(url, "x-oss-process"))) {
                return UrlUtils.replaceUrlValue(url, "x-oss-process", processTag);
            }
        } else {
            String targetUrl = patternUrl(url);
            if (TextUtils.equals(targetUrl, url)) {
                return url;
            }
            url = targetUrl;
        }
        // paramList comes from the original URL; if its last segment has a !, everything from the
        // last ! is cut, so a path ending imageID!m ends in imageID.
        String lastSeg = paramList.get(paramList.size() - 1);
        if (!TextUtils.isEmpty(lastSeg) && lastSeg.contains("!")) {
            url = url.substring(0, url.lastIndexOf("!"));
        }
        // The parameter is appended straight after the string from UrlUtils.getBaseUrl; no ? or &
        // is added here.
        return UrlUtils.getBaseUrl(url) + String.format("%1$s=%2$s", "x-oss-process", processTag);
    }


    /**
     * Changes only hosts whose first label is hbcdn, hbcdn-dev or hbcdn-test. A first segment
     * starting fr- or cdn is removed from the path and replaces the label, so host hbcdn with path
     * /fr-hd-t/imageID becomes host fr-hd-t with path /imageID; otherwise the label becomes
     * fr-static, fr-hb-dev or fr-hb-t. replaceAll takes regular expressions and replaces every
     * match in the whole URL, not only the host.
     */
    private static String patternUrl(String rawUrl) {
        Uri uri = Uri.parse(rawUrl);
        List<String> paramList = uri.getPathSegments();
        String host = uri.getHost();
        if (host.indexOf(".") < 0) {
            return rawUrl;
        }
        host = host.substring(0, host.indexOf("."));
        if (TextUtils.equals(host, "hbcdn") || TextUtils.equals(host, "hbcdn-dev") || TextUtils.equals(host, "hbcdn-test")) {
            //第一个都已经是域名
            if (paramList.get(0).startsWith("fr-") || paramList.get(0).startsWith("cdn")) {
                String firstSegment = paramList.get(0);
                String segmentToRemove = firstSegment;
                if (!rawUrl.contains(firstSegment + "/")) {

                    segmentToRemove = firstSegment;
                    rawUrl = rawUrl.replaceAll(segmentToRemove, "").replaceAll(host, firstSegment);
                } else {
                    segmentToRemove = firstSegment + "/";
                    rawUrl = rawUrl.replaceAll(segmentToRemove, "").replaceAll(host, firstSegment);
                }
            } else if (TextUtils.equals(host, "hbcdn-dev")) {
                rawUrl = rawUrl.replaceAll(host, "fr-hb-dev");
            } else if (TextUtils.equals(host, "hbcdn-test")) {
                rawUrl = rawUrl.replaceAll(host, "fr-hb-t");
            } else if (TextUtils.equals(host, "hbcdn")) {
                rawUrl = rawUrl.replaceAll(host, "fr-static");
            }
        }
        return rawUrl;

    }
}
