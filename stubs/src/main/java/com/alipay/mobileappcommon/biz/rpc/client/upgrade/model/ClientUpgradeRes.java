// Stand-in for the mPaaS upgrade answer (not served): the newest version the upgrade server names.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    public int resultStatus;
    public String newestVersion;
    public String guideMemo;
    public String downloadURL;
}
