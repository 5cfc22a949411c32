/*
 * Request body pairing a provider id with the account id to delete, and the constructor sets both
 * together.
 */
package com.drasavan.guide.data.api.params;

import java.io.Serializable;

public class DeleteAcctountParams implements Serializable {

    /**
     * providerId : String
     * accountId : String
     */

    public String providerId;
    public String accountId;

    public DeleteAcctountParams(String providerId, String accountId) {
        this.providerId = providerId;
        this.accountId = accountId;
    }

}
