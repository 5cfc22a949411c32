/*
 * Adds nothing to the action attachment base; its constructor only sets the complex common card
 * type.
 */
package com.evnevex.im.custom.attachment;

import com.evnevex.im.custom.CustomAttachment;

/**
 * The large common card (type 6).
 */
public class MsgCommonLargeCardAttachment extends MsgBaseActionAttachment {

    public MsgCommonLargeCardAttachment() {
        super(CustomAttachment.VALUE_COMPLEX_COMMON_MSG_TYPE);
    }
}
