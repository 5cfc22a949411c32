/*
 * Request body for changing a password, carrying the old password, two new-password fields and the
 * user id.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

public class ResetPwdParams implements Serializable {

    /**
     * newPassword2 : String
     * newPassword : String
     * oldPassword : String
     * userId : String
     */

    public String newPassword2;
    public String newPassword;
    public String oldPassword;
    public String userId;

    /**
     * The arguments take newPassword before newPassword2, the reverse of the field order above.
     * Both are Strings, so swapped arguments compile unnoticed.
     */
    public ResetPwdParams(String newPassword, String newPassword2, String oldPassword, String userId) {
        this.newPassword = newPassword;
        this.newPassword2 = newPassword2;
        this.oldPassword = oldPassword;
        this.userId = userId;
    }

}
