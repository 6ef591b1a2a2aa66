/*
 * Manages an optional network acceleration layer that is built on bundled native libraries and a
 * local proxy. Native libraries are copied from the APK assets into the app's private files
 * directory and loaded by absolute path; the proxy library is then started and configured. Two
 * background heartbeat threads, one for the local proxy and one for an HTTPS client factory, set
 * the global flags MAAGlobal.isMAA_START_PROXY and isMAA_START_HTTPS. The isFastestDNSOpen methods
 * decide per URL, from a status, a whitelist and a sampling percentage, whether a request should
 * use the layer. Shared state lives in static fields here and in MAAGlobal.
 */
package com.mivaro.maa.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.log.MAALog;
import com.mivaro.maa.screen.ScreenObserver;
import com.mivaro.maa.squareup.okhttp.k;
import com.mivaro.maa.utils.DesUtils;
import com.mivaro.maa.utils.DeviceInfoUtils;
import com.mivaro.maa.utils.HookUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 控制类
 * 
 */
public class HttpOptimizer {

    public static final String TAG = "HttpOptimizer";
    /**
     * Package-private settings that initProxy passes to the native proxy, so they must be assigned
     * before initProxy runs to take effect.
     */
    static String snpxConfig;
    static int dnsTaskCheck;
    /**
     * Selects the heartbeat client in ProxyCheckThread: HttpURLConnection through a java.net.Proxy
     * when true, Apache DefaultHttpClient otherwise.
     */
    private static boolean useProxyConnection = true;
    /**
     * Both placeholders are built with running false, so closeCheck* can safely flip their flags
     * before any real thread has been started.
     */
    private static ProxyCheckThread proxyCheckThread = new ProxyCheckThread(false);
    private static HttpsCheckThread httpsCheckThread = new HttpsCheckThread(false);
    /**
     * True means the next successful heartbeat should also send extra warm-up requests. It is
     * reset to true whenever a checker stops, so a restarted checker warms up again.
     */
    private static boolean httpsWarmUp = true;
    private static boolean proxyWarmUp = true;
    private static Object proxyLock = new Object();
    private static Object httpsLock = new Object();
    /**
     * Consecutive counted failures after which either checker thread leaves its loop.
     */
    private static int maxFailCount = 5;//最大尝试次数

    /**
     * Requires both hook libraries to load. The result is recorded through
     * HookUtils.setHookLibLoaded, and neither flag is touched when the ABI or SDK check fails.
     * Both loadLibrary calls always run, because each is assigned before the & test.
     */
    public static void initLibrary(boolean islibExist, Context context) {
        if (!islibExist) {
            return;
        }
        // Continues only on an arm-family ABI, as normalised by getCPUAbi, and API level 14 or
        // higher.
        if (getCPUAbi().equals("arm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean hooklib = loadLibrary(context, "libTKHooklib");
            boolean localproxyLib = loadLibrary(context, "libonehook");
            if (localproxyLib & hooklib) {
                MAALog.d(TAG, "Library加载成功");
                HookUtils.setHookLibLoaded(true);
            } else {
                MAALog.d(TAG, "Library加载失败");
                HookUtils.setHookLibLoaded(false);
            }
        } else {
            MAALog.d(TAG, "当前Library平台不支持，当前CPU类型:" + getCPUAbi() + " sdk版本号:" + Build.VERSION.SDK_INT);
        }
    }


    /**
     * Starts the native proxy. A non-zero port returned by startProxy replaces
     * MAAGlobal.PROXY_PORT; zero keeps the existing port. isMAA_PROXYINIT is set only when the
     * library loaded, and a failed load returns silently.
     */
    protected static void initProxy(Context context) {
        if (getCPUAbi().equals("arm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean proxylib = loadLibrary(context, "libnghttp2maa");
            if (proxylib) {
                MAALog.d(TAG, "ProxyLibrary加载成功");
                // An empty or null config is not sent, so the native side keeps whatever it
                // already has.
                if (!TextUtils.isEmpty(snpxConfig)) {
                    HookUtils.SetSnpxConfig(snpxConfig);
                }
                HookUtils.setDnsTaskCheck(dnsTaskCheck);
                int preferport = HookUtils.startProxy(MAAGlobal.getProxyParameter());
                HookUtils.snpxActive();
                HookUtils.setTelephonyNetworkType(DeviceInfoUtils.getNetworkType(context));
                if (preferport != 0) {
                    MAAGlobal.PROXY_PORT = preferport;//若configure中有指定端口且port非0，应覆盖默认端口
                }
                MAAGlobal.isMAA_PROXYINIT = true;
                return;
            } else {
                return;
            }
        } else {
            MAALog.d(TAG, "当前Library平台不支持，当前CPU类型:" + getCPUAbi() + " sdk版本号:" + Build.VERSION.SDK_INT);
            return;
        }
    }

    /**
     * Catches Throwable because System.load reports a bad or incompatible library with
     * UnsatisfiedLinkError, which is not an Exception. A file that fails to load is marked for
     * deletion when the VM exits.
     */
    private static boolean loadSoFile(String soPath) {
        boolean flag = false;
        try {
            System.load(soPath);
            flag = true;
        } catch (Throwable e) {
            new File(soPath).deleteOnExit();
            MAALog.d(TAG, "unable to install liblocalproxy" + "    " + e.getMessage());
        }
        return flag;
    }

    /**
     * Always rewrites the copy before loading. For example, libName "libonehook" on an arm device
     * reads asset "arm/libonehook" and writes "<filesDir>/libonehook.so". An IOException during
     * the copy is only logged, and the load is attempted on whatever file is left.
     */
    public static boolean loadLibrary(Context c, String libName) {
        String filePath = c.getFilesDir().getAbsolutePath();
        String soName = filePath + File.separator + libName + ".so";
        File libfile = new File(soName);
        if (libfile.exists()) {
            MAALog.d(TAG, libName + " already exists delete it");
            if (!libfile.delete()) {
                MAALog.d(TAG, "failed to delete " + libName);
            }
        }
            InputStream localInputStream = null;
            FileOutputStream localFileOutputStream = null;
            try {
                
                String abi = getCPUAbi();
                String libFullName = MessageFormat.format("{0}/{1}", abi, libName);
                localInputStream = c.getAssets().open(libFullName);
                // openFileOutput writes into the same getFilesDir() directory that soName points
                // to, so the path built above matches the file written here.
                localFileOutputStream = c.openFileOutput(libName + ".so", Context.MODE_PRIVATE);
                byte[] arrayOfByte = new byte[1024];
                int i;
                while ((i = localInputStream.read(arrayOfByte)) != -1) {
                    localFileOutputStream.write(arrayOfByte, 0, i);
                }
                localFileOutputStream.flush();
            } catch (IOException localIOException) {
                MAALog.e(TAG, localIOException.getMessage(), localIOException);
            } finally {
                try {
                    if (localFileOutputStream != null) {
                        localFileOutputStream.close();
                    }
                    if (localInputStream != null) {
                        localInputStream.close();
                    }
                } catch (IOException localIOException2) {
                }
            }
            if (!loadSoFile(soName)) {
                MAALog.d(TAG, "try load library failture");
                return false;
            }
        return true;
    }


    /**
     * Collapses any ABI string containing "arm" or "ARM", such as "armeabi-v7a" or "arm64-v8a", to
     * "arm", which is the asset folder name. Other ABIs such as "x86" are returned unchanged and
     * fail the "arm" checks.
     */
    public static String getCPUAbi() {
        String str = Build.CPU_ABI;
        if (str.contains("arm") || str.contains("ARM")) {
            str = "arm";
        }
        return str;
    }

    /**
     * 检查
     */

    public static void startCheckThread() {
        // Returns without starting anything when fast HTTP is disabled, the network type is EMPTY,
        // the proxy port is -1, proxy setup has not finished, or the status is CLOSE. Exceptions
        // are logged and swallowed.
        try {
            
            if (!GlobalContext.IsHttpFastest)
                return;
            String networkid = DeviceInfoUtils.getNetworkType(GlobalContext.getContext());
            if (DeviceInfoUtils.NetworkType.EMPTY.equals(networkid))
                return;
            if (MAAGlobal.PROXY_PORT != -1 && MAAGlobal.isProxyInitFinish && !MAAGlobal.MAA_STATUS.equals(MAAGlobal.maa_status.CLOSE)) {
                // Replacing the thread under proxyLock stops two concurrent callers from
                // interleaving. The old thread sees running false only at its next loop check,
                // which can come after a sleep, so for a short time both threads may run.
                synchronized (proxyLock) {
                    proxyCheckThread.running = false;
                    proxyCheckThread = new ProxyCheckThread(true);
                    proxyCheckThread.setName("ProxyCheckThread");
                    proxyCheckThread.start();
                    MAALog.d(TAG, "ProxyCheckThread...startCheckThread ");
                }
            } else {
                return;
            }
        } catch (Exception e) {
            MAALog.d(TAG, "ProxyCheckThread...Exception e:" + e);
        }
    }
    
    /**
     * Mirrors startCheckThread for the HTTPS checker, but it only checks MAA_STATUS_HTTPS and not
     * a port or init flag.
     */
    public static void startHttpsCheckThread() {
        try {
            if (!GlobalContext.IsHttpsFastest)
                return;
            String networkid = DeviceInfoUtils.getNetworkType(GlobalContext.getContext());
            if (DeviceInfoUtils.NetworkType.EMPTY.equals(networkid))
                return;
            if (!MAAGlobal.MAA_STATUS_HTTPS.equals(MAAGlobal.maa_status.CLOSE)) {
                synchronized (httpsLock) {
                    httpsCheckThread.running = false;
                    httpsCheckThread = new HttpsCheckThread(true);
                    httpsCheckThread.setName("HttpsCheckThread");
                    httpsCheckThread.start();
                }
            } else {
                return;
            }           
        } catch (Exception e) {
            MAALog.d(TAG, "HttpsCheckThread...Exception e:" + e);
        }
    }

    /**
     * Only clears the flag; the thread is not interrupted, so it exits after its current request
     * and sleep. Clearing the global flag first stops callers from relying on the proxy straight
     * away.
     */
    public static void closeCheckThread() {
        MAAGlobal.isMAA_START_PROXY = false;
        proxyCheckThread.running = false;
        proxyWarmUp = true;
    }
    public static void closeHttpsCheckThread() {
        MAAGlobal.isMAA_START_HTTPS = false;
        httpsCheckThread.running = false;
        httpsWarmUp = true;
    }
    
    /**
     * 获取MAA config
     */
    public static void getMAAConfig(boolean isFromHttps, boolean isFromProxy, String domainUrl, Context c) {
        // At least one of the two sources must be requested, otherwise no fetch thread is created.
        boolean flag1 = isFromHttps;
        boolean flag2 = isFromProxy;

        if (flag1 == false && flag2 == false) {
            return;
        }

        ConfigFetchThread configThread = new ConfigFetchThread(c, domainUrl, isFromProxy, isFromHttps);

        configThread.start();
    }

    /*
     * 过滤白名单,返回true为开启，false为不开启
     */
    public static boolean isFastestDNSOpen(URL url) {
        // CLOSE never enables the layer, and an unknown status falls to default and disables it.
        // OPEN enables it unless filtering is on and neither the full URL nor its host is
        // whitelisted. SAMPLE applies the same whitelist rules, then draws p from 0 to 99. With
        // percent 30, p from 0 to 29 returns true, which is about 30% of calls.
        String url_host = url.getHost().toString();
        switch (MAAGlobal.MAA_STATUS) {
            case CLOSE:
                return false;
            case OPEN:
                // An exact full-URL match wins even when filtering is on.
                if (MAAGlobal.whiteList.contains(url.toString())) {
                    return true;
                }
                if (MAAGlobal.isMAAFilter && !(MAAGlobal.whiteList.contains(url_host)))
                    return false;
                return true;
            case SAMPLE:
                if (MAAGlobal.whiteList.contains(url.toString())) {
                    return true;
                }
                if (MAAGlobal.isMAAFilter && !(MAAGlobal.whiteList.contains(url_host)))
                    return false;
                int p = (int) (Math.random() * 100);
                if (p < MAAGlobal.percent) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }

    }
    
    /**
     * Same decision as isFastestDNSOpen, but it reads the HTTPS status, whitelist, filter flag and
     * percentage.
     */
    public static boolean isFastestDNSOpenHttps(URL url) {
        String url_host = url.getHost().toString();
        switch (MAAGlobal.MAA_STATUS_HTTPS) {
            case CLOSE:
                return false;
            case OPEN:
                if (MAAGlobal.whiteListHttps.contains(url.toString())) {
                    return true;
                }
                if (MAAGlobal.isMAAFilterHttps && !(MAAGlobal.whiteListHttps.contains(url_host)))
                    return false;
                return true;
            case SAMPLE:
                if (MAAGlobal.whiteListHttps.contains(url.toString())) {
                    return true;
                }
                if (MAAGlobal.isMAAFilterHttps && !(MAAGlobal.whiteListHttps.contains(url_host)))
                    return false;
                int p = (int) (Math.random() * 100);
                if (p < MAAGlobal.percentHttps) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }

    }
    
    

    /*
     * 获取MAAdns
     */
    public static InetAddress[] getMaaDnsAdress() {
        // Fetches the configured DNS URL with 20 s connect and read timeouts and decrypts the body
        // with DesUtils. It expects a JSON array of objects, each with an "A" array of address
        // strings. Any exception, including a failed lookup, returns null.
        HttpURLConnection connection = null;
        try {            
            connection = (HttpURLConnection)(new URL(MAAGlobal.maaDomainurl)).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int statuscode = connection.getResponseCode();
            MAALog.d(TAG, "DNSCheckThread....statuscode:" + statuscode);
            String ips[] = null;
            if (statuscode == 200) {
                InputStream is = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                String json = sb.toString();
                is.close();
                String decode = DesUtils.decrypt(json);
                if (decode != null) {
                    try {
                        JSONArray arr = new JSONArray(decode);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            JSONArray oo = obj.getJSONArray("A");
                            // Grows ips by each object's "A" entries. For example, objects with 2
                            // and 1 addresses give base 0 then 2, ending with 3 entries in the
                            // order they appear.
                            int base = ips == null ? 0 : ips.length;
                            String[] merged = new String[base + oo.length()];
                            if (ips != null) {
                                System.arraycopy(ips, 0, merged, 0, base);
                            }
                            ips = merged;
                            for (int j = 0; j < oo.length(); j++) {
                                String k = (String) oo.opt(j);
                                ips[base + j] = k;
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error keeps any addresses already merged from earlier objects.
                        MAALog.d(TAG, "getMaaDnsAdress JSONException:" + e.getMessage());
                    }
                }
            }
            // With no usable addresses, such as a non-200 response, a failed decrypt or empty
            // arrays, the method falls back to a normal system lookup of a fixed host name.
            if(ips != null &&ips.length >0){
                InetAddress inetAddress[] = new InetAddress[ips.length];
                for(int i =0;i<ips.length;i++){
                    inetAddress[i] =  InetAddress.getByName(ips[i]);
                }
                return inetAddress;
                
            }else{
                return InetAddress.getAllByName("webcdn.dns.example");
            }

        } catch (Exception e) {
            MAALog.d(TAG, "getMaaDnsAdress e:" + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Returns false when either array is null or the previous one is empty, so the first fetched
     * result is always stored. Otherwise it compares address strings ignoring order: the counts
     * must match and every previous address must appear in the new list.
     */
    private static boolean isSameDnsAdress(InetAddress[] dnsNew) {
        InetAddress[] preDns= MAAGlobal.dnsAdress;
        if(dnsNew == null || preDns== null){
            return false;
        }
        if(preDns.length<=0){
            return false;
        }
        List<String> nDns = new ArrayList<String>();
        for(int i=0;i<dnsNew.length;i++){
            nDns.add(dnsNew[i].getHostAddress());
        }
        List<String> pDns = new ArrayList<String>();
        for(int i=0;i<preDns.length;i++){
            pDns.add(preDns[i].getHostAddress());
        }
        if(nDns.size() != pDns.size()){
            return false;
        }
        for(int i=0;i<pDns.size();i++){
            if(nDns.contains(pDns.get(i))){
                continue;
            }else{
                return false;
            }
        }
        return true;
    }
    
    /**
     * 代理库
     */
    private static final class ProxyCheckThread extends Thread {
        private volatile boolean running;//为false时结束检测循环
        private boolean started = false;// 代表后台心跳检测是否启动
        private long startTime = 0;// 记录转到后台时间
        private long checkTime = 0;// 记录心跳检测启动后循环时间
        public ProxyCheckThread(boolean isRunning) {
            running = isRunning;
        }
        @Override
        public final void run() {
            int mCheckFailCount = 0;
            int mCheckHelpCount = 0;
            while (running) {
                // Both exit paths also reset proxyWarmUp, so the next checker repeats the warm-up.
                if (MAAGlobal.MAA_STATUS.equals(MAAGlobal.maa_status.CLOSE) || mCheckFailCount >= maxFailCount) {
                    MAAGlobal.isMAA_START_PROXY = false;
                    proxyWarmUp = true;
                    break;
                }

                // Background or screen-off time is measured from the first loop that sees it.
                // After 120000 ms in that state the checker stops. Returning to the foreground
                // resets the timer.
                if (DeviceInfoUtils.isAppInBackground(GlobalContext.getContext()) || !ScreenObserver.screenOn) {// 设定是否转入后台
                    if (!started) {
                        startTime = System.currentTimeMillis();
                        started = true;
                    } else {
                        checkTime = System.currentTimeMillis();
                        if (checkTime - startTime >= 120000) {
                            MAALog.d(TAG, "ProxyCheckThread...(backchecktime - backcheckstarttime)" + (checkTime - startTime));
                            MAAGlobal.isMAA_START_PROXY = false;
                            proxyWarmUp = true;
                            break;
                        }
                    }
                } else {
                    started = false;
                }

                DefaultHttpClient httpclient = null;
                HttpURLConnection connection = null;
                try {
                    int statuscode = -1;
                    // The heartbeat runs only when "localhost" resolves to a loopback address.
                    // Otherwise statuscode stays -1 and the pass is treated as a failed heartbeat.
                    InetAddress laddr = InetAddress.getByName("localhost");
                    String ip = laddr.getHostAddress();
                    if (ip.equals("127.0.0.1") || ip.equals("::1")) {
                        if (useProxyConnection) {
                            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", MAAGlobal.PROXY_PORT));
                            connection = (HttpURLConnection)new URL(MAAGlobal.getHeartUrl()).openConnection(proxy);
                            statuscode = connection.getResponseCode();
                            connection.disconnect();
                            if (statuscode == 200 && proxyWarmUp) {
                                try {
                                    proxyWarmUp = false;
                                    // The warm-up goes to a second local port derived from
                                    // PROXY_PORT with integer division. For example, PROXY_PORT
                                    // 8125 gives 3000 + 2/2 = 3001. Warm-up errors are ignored,
                                    // and the success decision below uses the first heartbeat's
                                    // 200.
                                    Proxy myProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1",3000 + (MAAGlobal.PROXY_PORT - 8123)/2));
                                    connection = (HttpURLConnection)new URL(MAAGlobal.getHeartUrl()).openConnection(myProxy);
                                    statuscode = connection.getResponseCode();
                                    connection.disconnect(); 
                                    myProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1",3000 + (MAAGlobal.PROXY_PORT - 8123)/2));
                                    connection = (HttpURLConnection)new URL("http://image.shop.example/uimg/cms/img/145821510115197461.png").openConnection(myProxy);
                                    statuscode = connection.getResponseCode();
                                    connection.disconnect(); 
                                } catch (Exception e) {
                                    // do nothing here
                                }
                            }
                        } else {
                            httpclient = new DefaultHttpClient();
                            HttpHost proxy = new HttpHost("127.0.0.1", MAAGlobal.PROXY_PORT);
                            httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                            HttpGet request = new HttpGet(MAAGlobal.getHeartUrl());
                            HttpResponse execute = httpclient.execute(request);
                            statuscode = execute.getStatusLine().getStatusCode();
                        }
                    }
                    MAALog.d(TAG, "ProxyCheckThread....statuscode:" + statuscode);

                    // A non-200 result is retried twice at once without sleeping, and the finally
                    // block still runs. Only the third non-200 in a row clears the flag and counts
                    // one failure.
                    if (statuscode == 200) {
                        MAAGlobal.isMAA_START_PROXY = true;// 心跳成功
                        mCheckFailCount = 0;
                        mCheckHelpCount = 0;
                    } else {
                        if (mCheckHelpCount < 2) {
                            mCheckHelpCount++;
                            continue;
                        } else {
                            MAAGlobal.isMAA_START_PROXY = false;
                            mCheckFailCount++;
                        }
                    }
                    // Normal spacing is 40 s. After the first counted failure it is 100 ms and
                    // after the second 200 ms. From the third onward it is 40 s again, until the
                    // fifth ends the loop.
                    int sleeptime = 40000;
                    if (MAAGlobal.isMAA_START_PROXY) {
                        mCheckFailCount = 0;
                        mCheckHelpCount = 0;
                    } else if (mCheckFailCount == 1) {
                        sleeptime = 100;
                    } else if (mCheckFailCount == 2) {
                        sleeptime = 200;
                    }

                    Thread.sleep(sleeptime);

                } catch (IOException e) {
                    MAALog.d(TAG, "ProxyCheckThread....IOException e " + e);
                    MAAGlobal.isMAA_START_PROXY = false;
                    mCheckFailCount++;
                } catch (InterruptedException e) {
                    MAAGlobal.isMAA_START_PROXY = false;
                    proxyWarmUp = true;
                    break;
                } finally {
                    // Runs on every path, including continue and break, so each pass releases its
                    // client or connection.
                    if (httpclient != null) {
                        httpclient.getConnectionManager().shutdown();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            } // end of while loop

        }
    }
    
    /**
     * HTTPS heartbeat loop. Each pass refreshes the DNS address list and probes the HTTPS
     * heartbeat URL through GlobalContext.snMaaOkUrlFactory. It then sleeps 50 s whether the pass
     * succeeded or failed.
     */
    private static final class HttpsCheckThread extends Thread {
        private volatile boolean running;//为false时结束检测循环
        private boolean started = false;// 代表后台心跳检测是否启动
        private long startTime = 0;// 记录转到后台时间
        private long checkTime = 0;// 记录心跳检测启动后循环时间
        public HttpsCheckThread(boolean isRunning) {
            running = isRunning;
        }
        @Override
        public final void run() {
            int mCheckFailCount = 0;
            while (running) {
                // Same stop conditions as the proxy checker, but without the two immediate
                // retries, so five failed passes end the loop.
                if (MAAGlobal.MAA_STATUS_HTTPS.equals(MAAGlobal.maa_status.CLOSE) || mCheckFailCount >= maxFailCount) {
                    MAAGlobal.isMAA_START_HTTPS = false;
                    httpsWarmUp = true;
                    break;
                }

                if (DeviceInfoUtils.isAppInBackground(GlobalContext.getContext()) || !ScreenObserver.screenOn) {// 设定是否转入后台
                    if (!started) {
                        startTime = System.currentTimeMillis();
                        started = true;
                    } else {
                        checkTime = System.currentTimeMillis();
                        if (checkTime - startTime >= 120000) {
                            MAALog.d(TAG, "HttpsCheckThread...(backchecktime - backcheckstarttime)" + (checkTime - startTime));
                            MAAGlobal.isMAA_START_HTTPS = false;
                            httpsWarmUp = true;
                            break;
                        }
                    }
                } else {
                    started = false;
                }
                try {
                    try{//重新获取dns_Address
                    // MAAGlobal.dnsAdress is replaced, and k.a().b() is called, only when a
                    // non-empty result differs from the stored set. Any error in this step is
                    // ignored so the heartbeat still runs.
                    InetAddress[] dnsnew = HttpOptimizer.getMaaDnsAdress();
                    if(dnsnew !=null && dnsnew.length >0 ){
                        boolean updateDnsFlag = false;
                        boolean sameDnsFlag =isSameDnsAdress(dnsnew);
                        if(!sameDnsFlag){//只有不相同时才赋值
                            MAAGlobal.dnsAdress = dnsnew;
                            updateDnsFlag = true;
                        }                            
                        if (updateDnsFlag && (k.a()!=null)) {
                            k.a().b();
                        }
                    }
                    }catch(Exception ignored){
                        //do nothing
                    }
                    int statuscode = -1;
                    HttpURLConnection connectionHttps = (HttpURLConnection)GlobalContext.snMaaOkUrlFactory.open(new URL(MAAGlobal.configHeartUrlHttps));
                   
                    statuscode = connectionHttps.getResponseCode();
                    connectionHttps.disconnect();
                    // A 200 counts as success only when useH2OrSpdy is also set. A 200 without it
                    // counts as a failure.
                    if(statuscode == 200 && MAAGlobal.useH2OrSpdy){
                      
                        // On the first success after a (re)start, two more identical requests are
                        // sent and their results are discarded.
                        if(httpsWarmUp){//刚开始时多预热一次
                            httpsWarmUp = false;
                            connectionHttps = (HttpURLConnection)GlobalContext.snMaaOkUrlFactory.open(new URL(MAAGlobal.configHeartUrlHttps));
                            connectionHttps.getResponseCode();
                            connectionHttps.disconnect();
                            connectionHttps = (HttpURLConnection)GlobalContext.snMaaOkUrlFactory.open(new URL(MAAGlobal.configHeartUrlHttps));
                            connectionHttps.getResponseCode();
                            connectionHttps.disconnect();
                        }
                        MAAGlobal.isMAA_START_HTTPS= true;
                        mCheckFailCount = 0;
                    }else{
                        MAAGlobal.isMAA_START_HTTPS = false;
                        mCheckFailCount++;
                    }

                } catch (IOException e) {
                    MAALog.d(TAG, "HttpsCheckThread....IOException e " + e);
                    MAAGlobal.isMAA_START_HTTPS = false;
                    mCheckFailCount++;
                }
                try {
                    // The sleep has its own try, so failed passes also wait 50 s. An interrupt
                    // here stops the checker and resets the warm-up flag.
                    Thread.sleep(50000);
                } catch (InterruptedException e) {
                    MAAGlobal.isMAA_START_HTTPS = false;
                    httpsWarmUp = true;
                    break;
                }

            } // end of while loop

        }
    }


}
