/*
 * Sets up the app's libraries when the process starts. onCreate stores the instance and
 * application context, then initApp registers AppHostInfo with HostHelper before anything else,
 * configures logging, the X5 web core, BLE, the QR scanner and Umeng, and finally resets the
 * stored socket flag. A static block installs default refresh header and footer factories, while
 * attachBaseContext and onConfigurationChanged apply the app's locale.
 */
package com.zalsafen.mirror;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.lib.common.host.HostHelper;
import com.lib.umeng.UmengInitializer;
import com.lib.umeng.UmengManager;
import com.lib.utils.device.AppInfoUtils;
import com.lib.utils.prefs.PrefsManager;
import com.zalsafen.mirror.utils.Language;
import com.zalsafen.mirror.widget.customrefresh.CustomClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MirrorApplication extends Application {

    private static final String TAG = "MirrorApplication";

    /**
     * Shared pool with a core size of five threads, exposed as a plain ExecutorService.
     */
    public static ExecutorService threadPool = Executors.newScheduledThreadPool(5);

    public static MirrorApplication getInstance() {
        if (instance == null) {
            instance = new MirrorApplication();
        }
        return instance;
    }

    private static MirrorApplication instance;
    private static Context appContext;


    //全局设置默认的头部风格
    static {
        // Runs at class load, before any refresh layout is created, so layouts without their own
        // header use CustomClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CustomClassicsHeader(context));

        //全局设置默认的 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            return classicsFooter.setDrawableSize(20);
        });
    }

    /**
     * 初始化App
     */
    private void initApp() {

        // Must run first: isLoggedIn and the socket reset below go through HostHelper, which reads
        // from the AppHostInfo registered here.
        initHostServices(this);

        Utils.init(this);
        // Logging is on with a debug-level console filter, independent of AppBuildConfig.DEBUG.
        LogUtils.getConfig()
                .setLogSwitch(true)// 设置 log 总开关
                .setGlobalTag("mirror")// 设置全局标签
                .setConsoleFilter(LogUtils.D);// log 的控制台过滤器

        initTbs();
        initBle();
        ZXingLibrary.initDisplayOpinion(this);
        initUmeng();

        // Resets the saved flag so a value left by an earlier process does not report a live
        // socket.
        HostHelper.getInstance().setSocketConnectStatus(false);
    }

    private void initBle() {
        BleManager.getInstance().init(this);
        // Allows one reconnect attempt after 5000 ms, a 20000 ms connect timeout and a 5000 ms
        // operation timeout.
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
    }

    private void initUmeng() {
        UMConfigure.preInit(this, AppInfoUtils.getChannel(this, "UMENG_APPKEY"), AppInfoUtils.getChannel(this, "UMENG_CHANNEL"));
        // Full init only for a logged-in user; the pre-init above runs either way.
        if (isLoggedIn()) {
            UmengInitializer.init(this);
        }
        UmengManager.getInstance().configurePlatforms();
        UMConfigure.setLogEnabled(true);
    }

    private void initTbs() {
        LogUtils.d("==============> 初始化 initTbs");
        // The callbacks only log; the X5 init results do not change the app's flow.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                LogUtils.d("=====================> onViewInitFinished " + success);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.d("=====================> onCoreInitFinished");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
    }


    private boolean isLoggedIn() {
        // A null or empty token type or token counts as logged out.
        return !TextUtils.isEmpty(HostHelper.getInstance().getTokenType())
                && !TextUtils.isEmpty(HostHelper.getInstance().getToken());
    }

    @Override
    protected void attachBaseContext(Context base) {
        //设置语言
        super.attachBaseContext(Language.attachBaseContext(base));
        // Runs before onCreate, so classes in secondary dex files are loadable when initApp runs.
        MultiDex.install(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's chosen locale after a system configuration change.
        Language.setLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        initApp();
    }

    public static Context getContext(){
        return appContext;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public String getProcessName(Context context) {
        // Returns null for a null context or when no running process has this pid.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initHostServices(Context context) {
        //注册App服务
        HostHelper.getInstance().init(new AppHostInfo(this));
        com.lib.utils.context.ContextHolder.getInstance().init(this);
        PrefsManager.getInstance().init(this);
    }
}
