package com.telmerex.sdk.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The one subject of the SDK: screens register an ObserverListener and hear about call results.
 */
public class ObserverManager implements SubjectListener {
	private static ObserverManager instance;

	private final List<ObserverListener> mListeners = new ArrayList<ObserverListener>();

	private ObserverManager() {
	}

	public static synchronized ObserverManager getInstance() {
		if (instance == null) {
			instance = new ObserverManager();
		}
		return instance;
	}

	@Override
	public synchronized void add(ObserverListener observerListener) {
		if (observerListener != null && !mListeners.contains(observerListener)) {
			mListeners.add(observerListener);
		}
	}

	@Override
	public synchronized void remove(ObserverListener oberverLister) {
		mListeners.remove(oberverLister);
	}

	@Override
	public void notifySingleCall(String userNumber) {
		for (ObserverListener listener : snapshot()) {
			listener.observerUpDataSingleCall(userNumber);
		}
	}

	@Override
	public void notifyDoubleCall(String userNumber) {
		for (ObserverListener listener : snapshot()) {
			listener.observerUpdataDoubleCall(userNumber);
		}
	}

	/**
	 * A copy, so a listener may remove itself while being notified.
	 */
	private synchronized List<ObserverListener> snapshot() {
		return new ArrayList<ObserverListener>(mListeners);
	}
}
