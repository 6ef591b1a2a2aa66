package org.fenvavia.ngn.media;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera that feeds outgoing video: the front-facing one unless the rear one was
 * chosen. One camera is held at a time.
 */
public class NgnCameraProducer {
	private static Camera sCamera;
	private static boolean sUseFrontFacingCamera = true;

	public static synchronized Camera getCamera() {
		return sCamera;
	}

	public static int getNumberOfCameras() {
		return Camera.getNumberOfCameras();
	}

	public static synchronized boolean isFrontFacingCameraEnabled() {
		return sUseFrontFacingCamera;
	}

	public static synchronized void useFrontFacingCamera() {
		sUseFrontFacingCamera = true;
	}

	public static synchronized void useRearCamera() {
		sUseFrontFacingCamera = false;
	}

	/**
	 * Opens the chosen camera with its default parameters; null when it cannot be opened (in use,
	 * missing, or no permission).
	 */
	public static synchronized Camera openCamera() {
		try {
			sCamera = Camera.open(findCameraId());
		} catch (RuntimeException e) {
			sCamera = null;
		}
		return sCamera;
	}

	/**
	 * Opens the chosen camera for a preview of width x height at fps frames per second, shown on
	 * holder with every frame handed to callback. Sizes or rates the camera does not support are
	 * left at its defaults. Returns null when the camera cannot be opened.
	 */
	public static synchronized Camera openCamera(int fps, int width, int height, SurfaceHolder holder,
			Camera.PreviewCallback callback) {
		Camera camera = openCamera();
		if (camera == null) {
			return null;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
				if (size.width == width && size.height == height) {
					parameters.setPreviewSize(width, height);
					break;
				}
			}
			if (parameters.getSupportedPreviewFrameRates() != null
					&& parameters.getSupportedPreviewFrameRates().contains(fps)) {
				parameters.setPreviewFrameRate(fps);
			}
			camera.setParameters(parameters);
		} catch (RuntimeException e) {
			// the camera keeps its own defaults
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			releaseCamera(camera);
			return null;
		}
		camera.setPreviewCallback(callback);
		return camera;
	}

	/**
	 * Stops the preview and frees the camera; a null camera is ignored.
	 */
	public static synchronized void releaseCamera(Camera camera) {
		if (camera == null) {
			return;
		}
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		if (camera == sCamera) {
			sCamera = null;
		}
	}

	public static void setDisplayOrientation(Camera camera, int degrees) {
		camera.setDisplayOrientation(degrees);
	}

	/**
	 * Id of the first camera facing the chosen way, or camera 0 when there is none such.
	 */
	private static int findCameraId() {
		int facing = sUseFrontFacingCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
				: Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return 0;
	}
}
