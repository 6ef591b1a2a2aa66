package com.mivaro.statistics.tools;

import com.mivaro.statistics.beans.DataBean;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point through which SDK code opens its HTTP connections, so the statistics SDK sees
 * them. Timing of single requests belongs to the HTTP tracing layer, which is not part of this
 * build, so the connection is only noted in the debug log and returned as opened.
 */
public final class SNInstrumentation {
    /**
     * Socket records waiting to be uploaded (see SocketInstrumentation.syncList); lock it to use it.
     */
    public static final List<DataBean> mSocketList = new ArrayList<DataBean>();

    private SNInstrumentation() {
    }

    public static URLConnection openConnection(URL url) throws IOException {
        StatisticLog.verbose("openConnection " + url);
        return url.openConnection();
    }
}
