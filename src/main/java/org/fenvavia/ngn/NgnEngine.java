package org.fenvavia.ngn;

import org.fenvavia.ngn.services.INgnConfigurationService;
import org.fenvavia.ngn.services.NgnConfigurationService;
import org.fenvavia.ngn.services.NgnSipService;
import org.fenvavia.ngn.services.NgnSoundService;

/**
 * Entry point of the SIP/media engine: holds its services and starts them together.
 */
public class NgnEngine {
	private static NgnEngine instance;

	private final NgnConfigurationService mConfigurationService;
	private final NgnSoundService mSoundService;
	private final NgnSipService mSipService;
	private boolean mStarted;

	private NgnEngine() {
		mConfigurationService = new NgnConfigurationService();
		mSoundService = new NgnSoundService();
		mSipService = new NgnSipService(mConfigurationService);
	}

	public static synchronized NgnEngine getInstance() {
		if (instance == null) {
			instance = new NgnEngine();
		}
		return instance;
	}

	/**
	 * Starts every service; true when all of them started (or the engine already ran).
	 */
	public synchronized boolean start() {
		if (mStarted) {
			return true;
		}
		mStarted = mSoundService.start() & mSipService.start();
		return mStarted;
	}

	public synchronized boolean isStarted() {
		return mStarted;
	}

	public INgnConfigurationService getConfigurationService() {
		return mConfigurationService;
	}

	public NgnSipService getSipService() {
		return mSipService;
	}

	public NgnSoundService getSoundService() {
		return mSoundService;
	}
}
