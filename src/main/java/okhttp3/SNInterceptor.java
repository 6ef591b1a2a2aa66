/*
 * Runs an OkHttp request through its own engine loop while recording timings into the current
 * trace, when the call for that request was registered beforehand; otherwise it just passes the
 * request down the chain. The registered RealCall is taken from SNInstrumentation.callRequest,
 * keyed by the request's hash code. intercept starts a trace and calls getResponse, which sends
 * the request, retries, follows redirects and stamps the trace's HttpInformationEntry. intercept
 * then refines timings from response headers and finishes the trace. setHttpClient must be called
 * first, or every request takes the pass-through path.
 */
package okhttp3;

import android.text.TextUtils;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.mivaro.statistics.tools.StatisticLog;
import com.mivaro.statistics.tools.monitor.ResponseBuilderWrapper;
import com.mivaro.statistics.tools.monitor.TraceManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ProtocolException;
import java.util.Collections;

import okhttp3.internal.http.HttpEngine;
import okhttp3.internal.http.OkHeaders;
import okhttp3.internal.http.RequestException;
import okhttp3.internal.http.RouteException;
import okhttp3.internal.http.StreamAllocation;

///////////////////////////////////////////////////////////////////////////
//
// Class Name   : okhttp3.SNInterceptor
// Description  : okhttp拦截器,结合反射可为okhttp配置自动埋点功能。
///////////////////////////////////////////////////////////////////////////
public class SNInterceptor implements Interceptor
{
    public SNInterceptor()
    {
    }

    /**
     * Removes the entry as it reads it, so a registered call is handed out once; a second lookup
     * for the same request returns null. The lookup is keyed only by hashCode.
     */
    public RealCall getLocalCall(Request request)
    {
        int reuqestHashCode = request.hashCode();

        if (SNInstrumentation.callRequest.containsKey(reuqestHashCode))
        {
            RealCall realCall = SNInstrumentation.callRequest.get(reuqestHashCode);
            SNInstrumentation.callRequest.remove(reuqestHashCode);
            return realCall;
        }
        return null;
    }

    /**
     * Every HttpEngine built in getResponse uses this client.
     */
    public void setHttpClient(OkHttpClient mOkHttpClient)
    {
        this.mHttpClient = mOkHttpClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        StatisticLog.debug("SNInterceptor intercept start.");

        boolean forWebSocket = false;

        try
        {
            // forWebSocket is read by reflection from the application chain's private field; for
            // another chain type, or if the field cannot be read, it stays false.
            if (chain instanceof RealCall.ApplicationInterceptorChain)
            {
                Field field = ((RealCall.ApplicationInterceptorChain) chain).getClass().getDeclaredField("forWebSocket");
                field.setAccessible(true);
                forWebSocket = field.getBoolean(chain);
            }
        }
        catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e)
        {
        }

        RealCall localCall = getLocalCall(chain.request());
        // Pass-through: nothing is traced for this request.
        if (mHttpClient == null || localCall == null)
        {
            return chain.proceed(chain.request());
        }
        Response response;
        // The trace must exist before getResponse, which reads TraceManager.getCurrent().
        TraceManager.startTrace();

        response = this.getResponse(chain.request(), forWebSocket, localCall);
        // Rebuilds the response through the wrapper, keeping the same body.
        response = new ResponseBuilderWrapper(response.newBuilder())
                .body(response.body()).build();

        TraceManager traceManager = TraceManager.getCurrent();

        String headerKY = "";
        try
        {
            if (response.headers().size() > 0)
            {
                // The header set is wrapped in a one-element list, so the text is the headers'
                // toString inside brackets.
                headerKY = Collections.singletonList(response.headers()).toString();

                // OkHttp's sent and received millisecond headers replace the sendStart measured in
                // getResponse; the received time becomes the first-package end.
                String sendstart = response.header(OkHeaders.SENT_MILLIS);
                String receiveStart = response.header(OkHeaders.RECEIVED_MILLIS);

                if ( sendstart != null)
                {
                    traceManager.getHttpEntry().sendStart =  Long.valueOf(sendstart);
                }
                if ( receiveStart != null)
                {
                    traceManager.getHttpEntry().setFirstPkgEnd(Long.valueOf(receiveStart));
                }

                // Connection setup is taken to end at send start: it closes the secure phase if
                // one was recorded, else the plain connect phase. With secureConnStart 0 and
                // sendStart 1000, connectEnd becomes 1000.
                if(traceManager.getHttpEntry().secureConnStart > 0){
                    traceManager.getHttpEntry().secureConnEnd = traceManager.getHttpEntry().sendStart;
                }else{
                    traceManager.getHttpEntry().connectEnd = traceManager.getHttpEntry().sendStart;
                }
            }
        }
        catch (Exception e)
        {
            // A bad header value, such as a non-numeric time, is only logged; the trace is still
            // finished below.
            StatisticLog.error("okhttp3 SNInterceptor intercept failure, " + e.getMessage());
        }
        // contentLength can be -1 when the body length is unknown.
        traceManager.finishTrace(response.body().contentLength(), response.code(), headerKY);
        return response;
    }


    /**
     * Follows OkHttp's own engine loop: it sets the body headers, records the URL and request
     * headers, and adds the trace id and type headers. It then loops over send, read, recovery and
     * follow-ups, stamping times into the entry.
     */
    Response getResponse(Request request, boolean forWebSocket, RealCall localCall) throws IOException {
		StatisticLog.debug("SNInterceptor getResponse start. url: " + request.url().toString());
		RequestBody currentBody = request.body(); // 通常情况下，请求协议头有Content-Length可以读取到body的长度。当编码未知时，需要使用chunked编码。
		if (currentBody != null) {
			Request.Builder requestBuilder = request.newBuilder();

			MediaType contentType = currentBody.contentType();
			if (contentType != null) {
				requestBuilder.header("Content-Type", contentType.toString());
			}

			long contentLength = currentBody.contentLength();
			// A 512-byte body gets Content-Length 512 and loses Transfer-Encoding; a length of -1
			// switches to chunked instead.
			if (contentLength != -1) {
				requestBuilder.header("Content-Length", Long.toString(contentLength));
				requestBuilder.removeHeader("Transfer-Encoding");
			} else {
				requestBuilder.header("Transfer-Encoding", "chunked");
				requestBuilder.removeHeader("Content-Length");
			}

			request = requestBuilder.build();
		}


		HttpInformationEntry httpInformationEntry = TraceManager.getCurrent().getHttpEntry();
		// Only the first URL is kept, so after redirects the entry still shows the original host
		// URL.
		if (TextUtils.isEmpty(httpInformationEntry.getRequestHostUrl())) {
			httpInformationEntry.setRequestHostUrl(request.url().toString());
		}

		// addHeader appends, so headers already present under these names are kept alongside.
		request = request.newBuilder()
				.addHeader(httpInformationEntry.getHiro_trace_id_key(), httpInformationEntry.getHiro_trace_id())
				.addHeader(httpInformationEntry.getHiro_trace_type_key(),
						httpInformationEntry.getHiro_trace_type())
				.build();
		if (request.headers().size() > 0) {
			httpInformationEntry.setRequestHead(Collections.singletonList(request.headers()).toString());
		}
		// 创建HttpEngin
		localCall.engine = new HttpEngine(mHttpClient, request, false, false, forWebSocket, null, null,
				null);

		int followUpCount = 0;
		while (true) {
			// 检查代码，如果已经处于取消状态，则释放连接并抛出异常
			if (localCall.canceled) {
				// Frees the stream before failing, so a cancelled call holds no connection.
				localCall.engine.releaseStreamAllocation();
				throw new IOException("Canceled");
			}

			// This stays true only if an exception escapes, so the finally block closes the
			// engine. A recovered retry sets it false so the new engine keeps the stream.
			boolean releaseConnection = true;
			try {
				// When a follow-up is in progress, the next attempt's start marks the end of the
				// redirect.
				if (httpInformationEntry.getRedirectStart() > 0) {
					httpInformationEntry.redirectEnd = System.currentTimeMillis();
				}
				httpInformationEntry.sendStart = System.currentTimeMillis();
				localCall.engine.sendRequest();
				httpInformationEntry.sendEnd = System.currentTimeMillis();
				// The first package is counted from the moment sending finishes.
				httpInformationEntry.firstPkgStart = httpInformationEntry.sendEnd;
				localCall.engine.readResponse();
				releaseConnection = false;
			} catch (RequestException e) {
				// The attempt to interpret the request failed. Give up.
				throw e.getCause();
			} catch (RouteException e) {
				// The attempt to connect via a route failed. The request will not have been sent.
				HttpEngine retryEngine = localCall.engine.recover(e.getLastConnectException(), null);
				// recover returns a new engine to retry with, or null when the failure is final.
				if (retryEngine != null) {
					releaseConnection = false;
					localCall.engine = retryEngine;
					continue;
				}
				// Give up; recovery is not possible.
				throw e.getLastConnectException();
			} catch (IOException e) {
				// An attempt to communicate with a server failed. The request may have been sent.
				HttpEngine retryEngine = localCall.engine.recover(e, null);
				if (retryEngine != null) {
					releaseConnection = false;
					localCall.engine = retryEngine;
					continue;
				}

				// Give up; recovery is not possible.
				throw e;
			} finally {
				// We're throwing an exception. Release any resources.
				if (releaseConnection) {
					StreamAllocation streamAllocation = localCall.engine.close();
					streamAllocation.release();
				}
			}

			Response response = localCall.engine.getResponse();
			Request followUp = localCall.engine.followUpRequest();

			// A null follow-up means this is the final response.
			if (followUp == null) {
				// For web sockets the stream allocation is left open for the socket.
				if (!forWebSocket) {
					localCall.engine.releaseStreamAllocation();
				}
				return response;
			} else {
				// redirectStart is set once, from the first attempt's send time.
				if (httpInformationEntry.getRedirectStart() == 0) {
					httpInformationEntry.setRedirectStart(httpInformationEntry.sendStart);
				}
			}

			StreamAllocation streamAllocation = localCall.engine.close();

			// Pre-increment: the 21st follow-up throws.
			if (++followUpCount > 20) {
				streamAllocation.release();
				throw new ProtocolException("Too many follow-up requests: " + followUpCount);
			}

			// See if we should reuse this connection.
			if (!localCall.engine.sameConnection(followUp.url())) {
				streamAllocation.release();
				streamAllocation = null;
			}

			// The prior response is handed to the next engine along with any kept stream.
			localCall.engine = new HttpEngine(mHttpClient, followUp, false, false, forWebSocket,
					streamAllocation, null, response);
		}
	}


	/**
	 * When null, intercept never builds its own engine.
	 */
	private OkHttpClient mHttpClient;
}
