/*
 * Builds a DefaultHttpClient whose connection manager and redirect handler record request timings
 * into the entry reported by TraceManager. The library asks createClientConnectionManager and
 * createRedirectHandler for these parts, and each override first checks
 * TraceManager.isNotInitialized; if it is not initialized, the stock part from the superclass is
 * returned. Otherwise connections go through SNSingleClientConnManager unless the params name a
 * factory. Redirects go through a TracingRedirectHandler that reads the current entry back through
 * getEntry on this client.
 */
package com.mivaro.statistics.tools.httpclient;

import com.mivaro.statistics.agent.annotation.TraceConstructor;
import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.StatisticLog;
import com.mivaro.statistics.tools.trace.TraceManager;

import org.apache.http.client.RedirectHandler;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ClientConnectionManagerFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * @description 自定义的DefaultHttpClient
 */
public class SNDefaultHttpClient extends DefaultHttpClient {

    public SNDefaultHttpClient(HttpParams params) {
        super(params);
    }

    public SNDefaultHttpClient(ClientConnectionManager conman, HttpParams params) {
        super(conman, params);
    }

    /**
     * Static factories that return the subclass typed as DefaultHttpClient, each matching one of
     * the constructors.
     */
    @TraceConstructor
    public static DefaultHttpClient init() {
        return new SNDefaultHttpClient();
    }

    @TraceConstructor
    public static DefaultHttpClient init(HttpParams params) {
        return new SNDefaultHttpClient(params);
    }

    @TraceConstructor
    public static DefaultHttpClient init(ClientConnectionManager conman, HttpParams params) {
        return new SNDefaultHttpClient(conman, params);
    }

    /**
     * 对 DefaultHttpClient()进行增强
     */
    public SNDefaultHttpClient() {
        // A null manager and null params leave both to be created later by the superclass on first
        // use, so the overrides below decide which connection manager and redirect handler this
        // client gets.
        super(null, null);
    }

    /**
     * Returns whatever entry TraceManager currently reports; TracingRedirectHandler writes its
     * redirect times through this.
     */
    public HttpInformationEntry getEntry() {
        return TraceManager.getInstance().getCurrentEntry();
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        // Until TraceManager is initialized, the stock manager from the superclass is used and
        // nothing here is timed.
        if (TraceManager.isNotInitialized()) {
            StatisticLog.warn("not init ...createClientConnectionManager");
            return super.createClientConnectionManager();
        }
        // Plain http is registered on port 80 and https on port 443, and a target with no explicit
        // port resolves to these defaults.
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        ClientConnectionManager connManager = null;
        HttpParams params = getParams();
        // A factory object in the params comes first. Failing that, a factory class name is loaded
        // and built with its no-arg constructor, and an unknown name fails with
        // IllegalStateException.
        ClientConnectionManagerFactory factory =
                (ClientConnectionManagerFactory) params.getParameter(ClientPNames.CONNECTION_MANAGER_FACTORY);
        if (factory == null) {
            String className = (String) params.getParameter(ClientPNames.CONNECTION_MANAGER_FACTORY_CLASS_NAME);
            if (className != null) {
                try {
                    Class<?> clazz = Class.forName(className);
                    factory = (ClientConnectionManagerFactory) clazz.newInstance();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Invalid class name: " + className);
                } catch (IllegalAccessException e) {
                    throw new IllegalAccessError(e.getMessage());
                } catch (InstantiationException e) {
                    throw new InstantiationError(e.getMessage());
                }
            }
        }
        if (factory != null) {
            connManager = factory.newInstance(params, registry);
        } else {
            // When neither parameter is set, the timing SNSingleClientConnManager is built over
            // the registry above.
            connManager = new SNSingleClientConnManager(getParams(), registry);
        }
        return connManager;
    }

    @Override
    protected RedirectHandler createRedirectHandler() {
        if (TraceManager.isNotInitialized()) {
            StatisticLog.warn("not init ...createRedirectHandler");
            return super.createRedirectHandler();
        }
        // Bound to this client so each redirect can reach the current entry.
        return new TracingRedirectHandler(this);
    }
}
