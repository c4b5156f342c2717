/*
 * A MsgAttachment with a single public amount string. toJson returns it as a fastjson object under
 * the key amount, the same for either value of send.
 */
package com.syrenex.duoju.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom IM message carrying a reward: the amount given.
 */
public class RewGiftAttachment implements MsgAttachment {

    public String amount;

    public RewGiftAttachment(String amount) {
        this.amount = amount;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("amount", amount);
        return json.toJSONString();
    }
}
