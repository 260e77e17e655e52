/*
 * Sets up the whole process at startup. onCreate always sets the API endpoints and subscribes to a
 * LiveDataMsg bus event, but runs the full setup (logging, file cache, HTTP client, database,
 * RxJava error handler, crash handler) only when the stored privacy-agreement flag is true and
 * this is the main process. Otherwise a later LiveDataMsg on the bus triggers that same setup. The
 * class is also passed to the HTTP layer as its interceptor callback: login timeouts and account
 * cancellations both end in networkInterceptor, which on the first such event clears the stored
 * user and opens the login screen.
 */
package com.mellano.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.mellano.app.ui.activity.LoginActivity;
import com.mellano.module_common.ApiService;
import com.mellano.module_common.communication.LiveDataMsg;
import com.mellano.module_common.manager.FileCacheManager;
import com.mellano.module_common.manager.UserManager;
import com.mellano.module_db.RoomHelper;
import com.peldavio.app.basics.utils.app.AppUtils;
import com.peldavio.app.basics.utils.crash.CrashManager;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.os.AndroidOsUtils;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.storage.SharedPreferencesManager;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.basics.utils.time.DateFormatUtils;
import com.garbelix.communication.rx_java.RxBus;
import com.garbelix.communication.rx_java.RxJavaManager;
import com.garbelix.network.api.IInterceptorCallback;
import com.garbelix.network.okhttp.HttpManager;
import com.garbelix.network.okhttp.entity.OkHttpEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class InsuranceApplication extends Application
        implements IInterceptorCallback {
    /**
     * True turns logging off, because initLog and initNetwork both use its negation, so
     * LoggerUtils and the HTTP client both get false.
     */
    public static final boolean IS_NO_LOG = true;
    /**
     * Guarded by networkInterceptor's lock; it starts true and is set false once, after the first
     * login redirect.
     */
    private boolean mIsFirstInterceptor = true;

    private final String TAG = "InsuranceApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // The bus subscription is made before the agreement check, so a user who has not yet
        // agreed can still get the full setup later in the same process when a LiveDataMsg is
        // posted.
        getMsg();

        Context context = getApplicationContext();
        // initApi runs regardless of the agreement or the process, so ApiService is configured
        // even when initApplication is skipped.
        initApi();
        boolean isAgree = SharedPreferencesManager.getBooleanValue(this, "KEY_IS_AGREE_PRIVACY_AGREEMENT");
        String packageName = context.getPackageName();
        // 获取当前进程名称
        String currentProcessName = AndroidOsUtils.getCurrentProcessName(context);
        // 判断当前进程名称是否为包名进程名称
        boolean isPackage = TextUtils.equals(packageName, currentProcessName);
        // Processes other than the main one, whose name equals the package name, skip the full
        // setup here.
        if (isAgree && isPackage) {
            initApplication();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoaderManager.onLowMemory(getApplicationContext());
        LoggerUtils.logD(TAG, "onLowMemory方法...");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        ImageLoaderManager.onTrimMemory(getApplicationContext(), level);
        LoggerUtils.logD(TAG, "onTrimMemory方法..." + level);
    }

    @Override
    public void onLoginTimeOut(String msg) {
        networkInterceptor(msg);
        LoggerUtils.logD(TAG, "onLoginTimeOut msg:" + msg);
    }

    @Override
    public void onAccountCancel(String msg) {
        networkInterceptor(msg);

        LoggerUtils.logD(TAG, "onAccountCancel msg:" + msg);
    }

    /**
     * 初始化应用
     */
    private void initApplication() {
        initLog();
        initCache();
        initNetwork();
        initRoom();
        initRxJavaErrorHandler();
        initCrash();
    }

    private void getMsg() {
        // LiveDataMsg events are delivered on the main thread, and a null event is ignored. A
        // non-null event runs initApplication and then asks RxBus to dispose what was saved under
        // this application.
        Disposable mainDisposable = RxBus.getInstance().doDisposable(LiveDataMsg.class, AndroidSchedulers.mainThread(), rxBusBean -> {
            if (rxBusBean == null) {
                return;
            }
            initApplication();
            RxBus.getInstance().dispose(InsuranceApplication.this);
            LoggerUtils.logD(TAG, "消息接收 成功");
        }, throwable -> LoggerUtils.logD(TAG, "消息接收 失败"));
        // The disposable is stored with this application as its key, which is the key the dispose
        // call in the handler passes.
        RxBus.getInstance().saveDisposable(this, mainDisposable);
    }

    private void initLog() {
        LoggerUtils.initLog(!IS_NO_LOG);
    }

    /**
     * api初始化
     * The system properties backend.systemUrl and backend.apiUrl, when set, point the app at another
     * backend (e.g. the stand-in in stubs/); the shipped URLs are the default.
     */
    private void initApi() {
        ApiService.init("prod", System.getProperty("backend.systemUrl", "https://api.example/systemUrl/"),
                System.getProperty("backend.apiUrl", "https://api.example/apiUrl/"));
    }

    private void initCache() {
        FileCacheManager.init(this);
    }

    private void initNetwork() {
        OkHttpEntity okHttpEntity = new OkHttpEntity();
        // All three timeouts are 10 * 60 = 600, in whatever unit OkHttpEntity uses.
        okHttpEntity.timeOut = 10 * 60;
        okHttpEntity.readTimeOut = 10 * 60;
        okHttpEntity.writeTimeOut = 10 * 60;
        okHttpEntity.isDebug = !IS_NO_LOG;
        // The user agent embeds a time string captured once, when initNetwork runs.
        okHttpEntity.userAgent = "(Andriod_" + DateFormatUtils.getCurTimeMillisStr() + ")";
        okHttpEntity.isUseAgency = false;
        okHttpEntity.isUseDns = false;
        okHttpEntity.trustIp = "https://api.example/systemUrl/";
        // Passing this as the callback is how onLoginTimeOut and onAccountCancel reach this class.
        HttpManager.getInstance().initOkHttp(this, okHttpEntity, this);
    }

    private void initRoom() {
        RoomHelper.INSTANCE.init(this, "fj-insurance.db", 11);
    }

    /**
     * 初始化RxJava异常回调
     */
    private void initRxJavaErrorHandler() {
        RxJavaManager.setErrorHandler();
    }

    /**
     * 初始化异常捕获器
     */
    private void initCrash() {
        String versionCode = String.valueOf(AppUtils.getVersionCode(this));
        CrashManager crashHandler = new CrashManager(this, versionCode, AppUtils.getVersionName(this));
        // The CrashManager becomes the handler for uncaught exceptions on every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    private synchronized void networkInterceptor(String msg) {
        // Only the first timeout or cancel in this process clears the user and opens login. The
        // flag is never reset, so later callbacks do nothing. Answers arrive on OkHttp's threads,
        // hence synchronized.
        if (mIsFirstInterceptor) {
            // An empty message is replaced by a default prompt, so the login screen always
            // receives text.
            if (StringUtils.isEmpty(msg)) {
                msg = "当前登录已过期，需要重新登录";
            }
            // The stored user is cleared before login opens, so the login screen starts from a
            // signed-out state.
            UserManager.setUserInfo(this, null);
            LoginActivity.showNewTask(this, msg);
            // The flag is cleared only after both steps and inside the lock, so a concurrent
            // callback waits and then sees false.
            mIsFirstInterceptor = false;
        }
    }
}
