/*
 * Application subclass that starts process-wide services in onCreate. It publishes itself in the
 * static instance, registers with the MessageBus, opens the GreenDao database and keeps its
 * session, then initialises the ad manager and the Umeng SDK. Other code reaches the database only
 * through getDaoSession, which returns null until onCreate has run initDatabase.
 */
package com.nortalin.leon.xxs.common;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.nortalin.leon.xxs.common.db.DbOpenHelper;
import com.nortalin.leon.xxs.common.greendao.DaoMaster;
import com.nortalin.leon.xxs.common.greendao.DaoSession;
import com.nortalin.leon.xxs.common.session.ad.AdManager;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.event.bus.MessageBus;

public class App extends Application implements Thread.UncaughtExceptionHandler {

    public static App instance;
    public static final MessageBus sharedState = MessageBus.get();
    private static DaoSession daoSession;

    /********************************** GreenDao **********************************/
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private void initDatabase() {
        DatabaseOpenHelper helper = new DbOpenHelper(this, "xxs.db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        // IdentityScopeType.None turns off greenDAO's identity cache, so each load builds new
        // entity objects instead of reusing ones the session already holds.
        daoSession = daoMaster.newSession(IdentityScopeType.None);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // instance must be assigned before the MessageBus registration, which receives it.
        instance = this;
        Utils.init(this);
        MessageBus.getInstance().register(instance);
        initDatabase();

        AdManager.init(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null); // umeng
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);

        // 绕开7.0 的限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // An empty builder yields a VM policy with no detections, and it replaces any existing
            // VM policy for the whole process.
            StrictMode.setVmPolicy(builder.build());
        }
    }

    public void put(String key, Object val) {
        // Stores the pair through MessageBus.getInstance(), the same accessor that onCreate uses
        // for registration.
        MessageBus.getInstance().put(key, val);
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {

    }

    @Override
    public void onTerminate() {
        // Unregisters before calling super.onTerminate, undoing the registration made in onCreate.
        MessageBus.getInstance().unregister(this);
        super.onTerminate();
    }
}
