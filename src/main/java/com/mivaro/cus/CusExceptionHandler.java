/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * writes the stack trace to a dated file, shows a long toast from a separate looper thread, waits
 * five seconds, finishes every activity tracked by the application, and kills the process. init
 * must run before any crash can reach this handler, and it keeps the handler that was the default
 * before.
 */
package com.mivaro.cus;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.cus.mvp.ui.log.LogPresenter;
import com.mivaro.logger.DateUtil;
import com.mivaro.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 异常捕获
 */
public class CusExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CusExceptionHandler";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Created eagerly, so every getInstance call returns this same handler.
     */
    private static CusExceptionHandler INSTANCE = new CusExceptionHandler();
    private Context mContext;
    // 用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<String, String>();

    /** 获取CusExceptionHandler实例 ,单例模式 */
    public static CusExceptionHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // 将当前实例设为系统默认的异常处理器
        mContext = context;
        // The previous default is read before this instance replaces it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable skips the file and the toast, but the process still exits below.
        handleException(ex);
        try {
            // The pause gives the toast thread time to inflate and show its view before the
            // process is killed.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            Logger.e(TAG, "error : ", e);
        }
        //退出程序
        CusServiceApplication.getInstance().cleanActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
    /**
     * 自定义错误处理,显示程序即将退出的提示.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            return false;
        }
        saveCrashFile(ex);
        // The toast is shown from a new thread that prepares its own Looper, so the crashing
        // thread, which may have none, is not needed; Looper.loop blocks that thread until the
        // process dies.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                Toast toast = new Toast(mContext);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress_sn, null);
                ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
                // 参数都设置完成了，显示吐司
                iv_logo.setImageResource(R.drawable.sn_lion_embarrass);
                tv_msg.setText("很抱歉,程序出现异常,即将退出");
                toast.setView(view);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * Writes the crash where the crash-log screens read it: a folder per day under the log root,
     * a file per crash holding the time and the stack trace, e.g. "2026-12-17/crash-093015.log".
     */
    private void saveCrashFile(Throwable ex) {
        Date now = new Date();
        File file = new File(LogPresenter.getLogFilePath()
                + new SimpleDateFormat("yyyy-MM-dd/'crash-'HHmmss'.log'", Locale.getDefault()).format(now));
        // The date pattern contains a slash, so the parent is the day folder; mkdirs creates it on
        // the first crash of the day and leaves it as is afterwards.
        file.getParentFile().mkdirs();
        // Any IOException, such as a folder that could not be created, is only logged, and the
        // exit sequence still continues.
        try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
            writer.println(DateUtil.formatDateTime(now));
            ex.printStackTrace(writer);
        } catch (IOException e) {
            Logger.e(TAG, "error : ", e);
        }
    }

}
