package com.syrenex.duoju.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom IM message carrying a sticker: the catalog it belongs to and the chartlet (picture) name.
 */
public class StickerAttachment implements MsgAttachment {

    public String catalog;
    public String chartlet;

    public StickerAttachment(String catalog, String chartlet) {
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("catalog", catalog);
        json.put("chartlet", chartlet);
        return json.toJSONString();
    }
}
