/*
 * Push payload built from JSON by newInstance; its action field holds a nested JSON string that
 * getAction parses into a PushMessageAction on demand, so the two steps run in that order.
 */
package com.drasavan.guide.data.bean

import com.google.gson.Gson
import java.io.Serializable

class PushMessage : Serializable {

    /**
     * contentText message
     */
    @JvmField var contentText: String? = null

    @JvmField var title: String? = null

    /** The push's id, reported when it is shown and tapped. */
    @JvmField var pushId: String? = null

    /**
     * action : {"event":"sg_im_message","content_type":"text","contentText":"text","sound":""}
     */
    @JvmField var action: String? = null

    /**
     * Null action gives null; each call parses again into a new object.
     */
    fun getAction(): PushMessageAction? = action?.let {
        Gson().fromJson(it, PushMessageAction::class.java)
    }

    companion object {

        private const val serialVersionUID = -4277342794201486041L
        @JvmStatic fun newInstance(jsonStr: String?): PushMessage? {
            return Gson().fromJson(jsonStr, PushMessage::class.java)
        }
    }
}
