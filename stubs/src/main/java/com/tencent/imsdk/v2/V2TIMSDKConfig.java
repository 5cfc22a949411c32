// Stand-in for the Tencent IM SDK (not served at a usable version): SDK options (none are used here).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
