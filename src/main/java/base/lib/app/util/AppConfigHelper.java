package base.lib.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.bean.InitBean;

/**
 * Restores the init configuration that MsApplication.setInitBean saved, when none is loaded yet.
 */
public class AppConfigHelper {

    public static void load(Context context) {
        String json = SpStore.getInstance(context).getString("init_bean", "");
        if (MsApplication.initHttpBean == null && !TextUtils.isEmpty(json)) {
            MsApplication.setInitBean(JSON.parseObject(json, InitBean.class));
        }
    }
}
