/*
 * Pairs an IM account id with its token. Both are supplied through the only constructor, so there
 * is no no-argument constructor.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class NimAccountInfo implements Serializable {
    private static final long serialVersionUID = 6551346253078417894L;
    public String imId;    //网易IMID
    public String imToken; //网易Token

    /**
     * @param neUserId  网易云信accountId
     * @param neToken   网易云信token
     *
     */
    public NimAccountInfo(String neUserId, String neToken) {
        imId = neUserId;
        imToken = neToken;
    }
}
