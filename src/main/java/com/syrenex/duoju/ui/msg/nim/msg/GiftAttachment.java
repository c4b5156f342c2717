/*
 * A MsgAttachment that keeps a gift's id, name and picture URL in public fields. toJson writes the
 * three into a fastjson object under the keys giftId, giftName and giftUrl, and returns the same
 * text whatever the send flag is.
 */
package com.syrenex.duoju.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom IM message carrying a gift: its id, name and picture.
 */
public class GiftAttachment implements MsgAttachment {

    public String giftId;
    public String giftName;
    public String giftUrl;

    public GiftAttachment(String giftId, String giftName, String giftUrl) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("giftId", giftId);
        json.put("giftName", giftName);
        json.put("giftUrl", giftUrl);
        return json.toJSONString();
    }
}
