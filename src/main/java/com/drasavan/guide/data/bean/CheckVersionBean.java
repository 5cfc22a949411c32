/*
 * Holds an update-check reply: whether a newer build exists, its version and download link, and
 * whether updating is forced, plus release notes and a few flags.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class CheckVersionBean implements Serializable {

    private static final long serialVersionUID = -5832057855737631900L;
    public boolean debugMod;
    public String appVersion;
    public String appDownloadLink;
    public boolean hasAppUpdate;
    public boolean forceUpdate;
    public boolean grayUpdate;
    public String releaseNote;
    public boolean hasAntiId;

}
