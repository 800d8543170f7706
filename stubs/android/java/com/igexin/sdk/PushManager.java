/*
 * Stand-in for the Getui push SDK's PushManager. initialize gives this device a client id
 * (32 hex characters, kept in the app's settings file "getui" so it survives restarts), finds the
 * app's push service (the manifest's service extending GTIntentService), creates it and hands it
 * the client id on the main thread. The push server's stand-in, in the same JVM, delivers a push
 * with receive(clientId, payload); a push for another client id is not for this device.
 */

package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile Context appContext;
    private volatile GTIntentService service;
    private volatile String clientId;
    private volatile IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app != appContext) {
            appContext = app;
            service = findService(app);
        }
        SharedPreferences sp = app.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            // The client id is a random UUID made on the device and kept in the "getui"
            // preferences, whereas the Getui SDK gets its client id from its push server after
            // connecting.
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        clientId = cid;
        final GTIntentService target = service;
        final String id = cid;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    log("clientid " + id);
                    target.onReceiveClientId(app, id);
                }
            });
        }
    }

    public void checkManifest(Context context) {
        log(service == null ? "no GTIntentService declared in the manifest"
                : "push service " + service.getClass().getName());
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public void receive(String clientId, final byte[] payload) {
        final GTIntentService target = service;
        final Context app = appContext;
        if (target == null || this.clientId == null || !this.clientId.equals(clientId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                log("message for " + PushManager.this.clientId);
                target.onReceiveMessageData(app, new GTTransmitMessage(payload));
            }
        });
    }

    private GTIntentService findService(Context app) {
        ServiceInfo[] services;
        try {
            services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            services = null;
        }
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            try {
                Class<?> c = Class.forName(info.name, true, app.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(c)) {
                    // The service is made by reflection and its onCreate is called directly, so
                    // Android never starts or binds it; with the Getui SDK the service declared in
                    // the manifest is started by the system.
                    GTIntentService s = (GTIntentService) c.newInstance();
                    s.attach(app);
                    s.onCreate();
                    return s;
                }
            } catch (Exception e) {
                log("service " + info.name + " not created: " + e);
            }
        }
        return null;
    }

    private void log(String msg) {
        IUserLoggerInterface l = logger;
        if (l != null) {
            l.log(msg);
        } else {
            Log.i("PushManager", msg);
        }
    }
}
