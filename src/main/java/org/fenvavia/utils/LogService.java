package org.fenvavia.utils;

import android.content.Context;

import com.telmerex.sdk.InstanceSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the SDK's debug log in the file files/voip/voip.log of the host app. When the file grows
 * past MAX_SIZE it is started afresh, so it holds at most about 1 MB of the latest lines.
 */
public class LogService {
	private static final String LOG_DIR = "voip";
	private static final String LOG_FILE = "voip.log";
	private static final long MAX_SIZE = 1024 * 1024;

	private static LogService instance;

	private LogService() {
	}

	public synchronized static LogService getInstance() {
		if (instance == null) {
			instance = new LogService();
		}
		return instance;
	}

	/**
	 * Appends the text as UTF-8. Nothing is written before the SDK is started, because the file
	 * lives in the app's own folder. Write errors are dropped, so logging never breaks a call.
	 */
	public synchronized void write(String text) {
		Context context = InstanceSDK.getContext();
		if (context == null || text == null) {
			return;
		}
		File dir = new File(context.getFilesDir(), LOG_DIR);
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		File file = new File(dir, LOG_FILE);
		boolean append = file.length() < MAX_SIZE;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			// the log is best effort
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
}
