/*
 * Request body naming the experience to remove, which IVideoSerivce.deleteContent posts as its
 * body.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

public class ContentDeleteParams implements Serializable {
    /**
     * experienceID : String
     */

    public String experienceID;

    public ContentDeleteParams(String experienceID) {
        this.experienceID = experienceID;
    }

}
