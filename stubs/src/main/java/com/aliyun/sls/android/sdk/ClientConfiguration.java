// Stand-in for the Aliyun SLS Android SDK (old LOGClient, not served): a client's settings: keep failed logs, and on which networks to send.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    public enum NetworkPolicy { WWAN_OR_WIFI, WIFI_ONLY }

    private boolean cachable;
    private NetworkPolicy policy = NetworkPolicy.WWAN_OR_WIFI;

    public void setCachable(boolean cachable) {
        this.cachable = cachable;
    }

    public boolean getCachable() {
        return cachable;
    }

    public void setConnectType(NetworkPolicy policy) {
        this.policy = policy;
    }

    public NetworkPolicy getConnectType() {
        return policy;
    }
}
