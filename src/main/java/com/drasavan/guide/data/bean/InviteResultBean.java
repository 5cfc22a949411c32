/*
 * Holds an invitation outcome: a summary text and a list of lines describing what took effect.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class InviteResultBean implements Serializable {

    public String desc;
    public List<String> effectiveDesc;

}
