/*
 * Adds nothing to the action attachment base; its constructor only sets the simple common card
 * type.
 */
package com.evnevex.im.custom.attachment;

import com.evnevex.im.custom.CustomAttachment;

/**
 * The small common card (type 5).
 */
public class MsgCommonSmallCardAttachment extends MsgBaseActionAttachment {

    public MsgCommonSmallCardAttachment() {
        super(CustomAttachment.VALUE_SIMPLE_COMMON_MSG_TYPE);
    }
}
