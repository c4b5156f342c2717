/*
 * Starts an activity looked up by class name through Class.forName. Each top-level field of the
 * JSON params becomes a string extra on the intent. An unknown class is logged and nothing starts.
 */
package base.lib.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Opens a screen named by its class, with string extras from a JSON object.
 */
public class RouteUtil {

    public static void route(Context context, String className, String params) {
        Intent intent;
        try {
            intent = new Intent(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            LogUtil.log("RouteUtil", "no screen " + className);
            return;
        }
        if (!TextUtils.isEmpty(params)) {
            // Malformed params make parseObject throw, and that exception is not caught here.
            JSONObject extras = JSON.parseObject(params);
            for (String key : extras.keySet()) {
                // getString turns numbers and booleans into text, so receivers must read every
                // extra as a string.
                intent.putExtra(key, extras.getString(key));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
