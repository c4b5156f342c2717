package com.syrenex.duoju;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.db.UserBean;
import com.syrenex.duoju.service.PlayerService;
import com.syrenex.duoju.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import base.lib.app.db.DbManager;
import stub.server.StubServer;

/**
 * Base of the app's tests: the server stand-in runs on the port the app's api_base_url names, I/O
 * and main-thread work run at once, and delays follow {@link #time}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected final TestScheduler time = new TestScheduler();
    private final List<MainActivity> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(18080, new File("stubs/stub/server/seed.json"));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        MsApplication.sCustomerId = "";
        MsApplication.mCustomerInfoBean = null;
        MsApplication.initHttpBean = null;
    }

    @After
    public void stopServer() {
        // the bus and the IM client outlive a test: destroyed screens stop answering them
        for (MainActivity activity : started) {
            if (!activity.isDestroyed()) {
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected void advance(long seconds) {
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the seed user in the way the app reads it (user table and "app_user_id") and starts the launcher. */
    protected MainActivity startMain() {
        UserBean user = new UserBean();
        user.customerId = "10086";
        user.phoneNum = "13800000000";
        DbManager.getInstance().insertUser(user);
        MsApplication.getSp().putString("app_user_id", user.customerId);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                Robolectric.setupService(PlayerService.class).onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        started.add(activity);
        idle();
        return activity;
    }

    /** The number of requests whose log line starts with the given text. */
    protected int count(String prefix) {
        synchronized (server.requests()) {
            return (int) server.requests().stream().filter(r -> r.startsWith(prefix)).count();
        }
    }
}
