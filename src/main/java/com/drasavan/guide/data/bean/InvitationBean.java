/*
 * Holds one invitation's id, title, description and last-day text, all kept as given.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

public class InvitationBean implements Serializable {

    public int invitationId;
    public String invitationTitle;
    public String invitationDesc;
    public String invitationLastDay;

}
