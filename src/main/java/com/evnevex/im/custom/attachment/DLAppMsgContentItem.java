/*
 * One content row of a DLApp card: a key string and a value string. It is read from and written to
 * JSON under "contentKey" and "contentValue".
 */
package com.evnevex.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class DLAppMsgContentItem implements Serializable{

    public String contentKey;
    public String contentValue;

    public DLAppMsgContentItem(){

    }


    /**
     * json must be non-null. A missing key sets that field to null.
     */
    public void parse(JSONObject json){
        contentKey = json.getString("contentKey");
        contentValue = json.getString("contentValue");
    }

    /**
     * Writes the same two keys that parse reads, so a row survives a pickData then parse round
     * trip.
     */
    public JSONObject pickData(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("contentKey", contentKey);
        jsonObject.put("contentValue", contentValue);
        return  jsonObject;
    }
}
