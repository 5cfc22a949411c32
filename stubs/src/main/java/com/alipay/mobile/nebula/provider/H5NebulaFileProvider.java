// Stand-in for the mPaaS provider type (not served): content uris for files (used for the upgrade apk).
package com.alipay.mobile.nebula.provider;

import android.net.Uri;

import java.io.File;

public interface H5NebulaFileProvider {
    Uri getUriForFile(File file);
}
