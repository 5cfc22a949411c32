/*
 * Attachment of type 7 that carries up to three DLAppCommonItem cards under the keys
 * "dlcCardData", "dlgCardData" and "dlMisCardData". Any of the three may be absent.
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.evnevex.im.custom.CustomAttachment;

import java.io.Serializable;

public class DLAppCommonAttachment extends CustomAttachment implements Serializable {

    public DLAppCommonItem dlcCardData;
    public DLAppCommonItem dlgCardData;
    public DLAppCommonItem dlMisCardData;

    /**
     * Sets type 7 so that toJson writes {"type":7,"data":{...}}.
     */
    public DLAppCommonAttachment() {
        super();
        setType(VALUE_DLAPP_COMMON_MSG_TYPE);
    }

    /**
     * Puts the item objects themselves, not their packData output, so fastjson serializes them
     * from their public fields. A null card leaves its key out.
     */
    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        if (null != dlcCardData) {
            jsonObject.put("dlcCardData", dlcCardData);
        }
        if (null != dlgCardData) {
            jsonObject.put("dlgCardData", dlgCardData);
        }
        if (null != dlMisCardData) {
            jsonObject.put("dlMisCardData", dlMisCardData);
        }
        return jsonObject;
    }

    /**
     * Each key is mapped by fastjson onto a DLAppCommonItem's public fields. A missing key leaves
     * that card null. An exception keeps the cards already read.
     */
    @Override
    public void parseData(JSONObject data) {
        try {
            dlgCardData = data.getObject("dlgCardData", DLAppCommonItem.class);
            dlcCardData = data.getObject("dlcCardData", DLAppCommonItem.class);
            dlMisCardData = data.getObject("dlMisCardData", DLAppCommonItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
