package com.telmerex.sdk.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera parameters that suit the video call.
 */
public class CamParaUtil {
	/**
	 * Preview width aimed at, wide enough for a clear picture but small enough to encode quickly.
	 */
	private static final int TARGET_WIDTH = 720;

	private static CamParaUtil instance;

	private CamParaUtil() {
	}

	public static synchronized CamParaUtil getInstance() {
		if (instance == null) {
			instance = new CamParaUtil();
		}
		return instance;
	}

	/**
	 * Returns the supported preview size whose width is nearest to TARGET_WIDTH; of two sizes
	 * equally near, the larger one. Falls back to the current preview size when the camera lists
	 * none, so the result is never null.
	 */
	public Camera.Size getCameraBestPreviewSize(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size best = parameters.getPreviewSize();
		if (sizes == null || sizes.isEmpty()) {
			return best;
		}
		int bestDistance = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			int distance = Math.abs(size.width - TARGET_WIDTH);
			if (distance < bestDistance || (distance == bestDistance && best != null && size.width > best.width)) {
				best = size;
				bestDistance = distance;
			}
		}
		return best;
	}
}
