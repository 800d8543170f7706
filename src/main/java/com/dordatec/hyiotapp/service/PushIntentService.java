package com.dordatec.hyiotapp.service;

import android.content.Context;
import android.content.Intent;

import com.dordatec.hyiotapp.activity.MyApplication;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Receives the push client id (kept in MyApplication.CID, which LoginActivity binds) and turns
 * each pushed payload ("com.add.family", "com.add.log") into a broadcast with that action.
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        MyApplication.CID = clientid;
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String action = new String(msg.getPayload(), StandardCharsets.UTF_8);
        context.sendBroadcast(new Intent(action));
    }
}
