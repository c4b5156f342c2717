/*
 * A TitleActivity screen given R.string.title_conversation. Its static start puts the sessionId
 * argument into an Intent under the key "sessionId", then hands it to TitleActivity's startFrom.
 */
package com.syrenex.duoju.ui.msg.activity;

import android.content.Context;
import android.content.Intent;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.common.TitleActivity;

/** A chat with one user (the "sessionId" extra). */
public class NIMConversationActivity extends TitleActivity {
    public NIMConversationActivity() {
        super(R.string.title_conversation);
    }

    public static void start(Context context, String sessionId) {
        Intent intent = new Intent(context, NIMConversationActivity.class);
        intent.putExtra("sessionId", sessionId);
        startFrom(context, intent);
    }
}
