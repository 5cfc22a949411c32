/*
 * Describes a remote database version number and the link from which that database can be
 * downloaded.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class DBVersion implements Serializable {
    private static final long serialVersionUID = -5832057855737211900L;
    public int dbVersion; //db版本号
    public String dbDownloadLink; //下载链接
}
