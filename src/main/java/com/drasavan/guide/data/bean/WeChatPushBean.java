package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 微信公众号csr对象
 */
public class WeChatPushBean implements Serializable {
    public String providerId;//	导游服务商编号
    public String providerNo;//	V 导游编号	这个字段要是有值，说明 这个人以前 是注册过的！
    /**
     * Value 2 differs from 0: an account that was bound and then unbound is not the same as one
     * never bound.
     */
    public int bindingStatus;//	V 绑定状态	(0-未绑定 1-已绑定、2-已解绑)
    public String openId;//	微信OpenID	最新的OpenID
    public String unionId;//	微信UnionID
    public String nickName;//	微信昵称	最新的微信昵称
    public String avatar;//	微信头像	最新的微信头像
    public String providerName;//	抬头姓名	V 导游 or 工作室标题的姓名
    public int pushStatus;//	推送状态	(0:不开启 1:开启 2：限额)
}
