/*
 * Serializable Gson model of three OSS upload form fields. The access key ID and signature map to
 * the JSON names OSSAccessKeyId and Signature, while policy uses its field name.
 */
package com.drasavan.guide.core.net.helper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OssTokenParamBean implements Serializable {
    /**
     * Gson matches JSON keys case-sensitively, so these capitalised names must match the server's
     * keys exactly.
     */
    @SerializedName("OSSAccessKeyId")
    private String ossAccessKeyId;
    private String policy;
    @SerializedName("Signature")
    private String signature;


    public String getOssAccessKeyId() {
        return ossAccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }


    public void setOssAccessKeyId(String ossAccessKeyId) {
        this.ossAccessKeyId = ossAccessKeyId;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


}
