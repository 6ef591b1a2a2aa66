/*
 * Wraps one shared Camera for the SDK. doOpenCamera asks NgnCameraProducer for the front camera
 * and reports the result through CamOpenOverCallback. doStartPreview configures the camera through
 * initCamera and binds it to a SurfaceHolder, and doStopCamera stops the preview and drops the
 * reference. getInstance hands every caller the same object, so mCamera, isPreviewing and the
 * callback are shared state. Calls are expected in open, preview, stop order, and preview does
 * nothing while mCamera is null.
 */
package com.telmerex.sdk.camera;

import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.telmerex.sdk.InstanceSDK;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.fenvavia.ngn.media.NgnCameraProducer;
import org.fenvavia.utils.Utils;

public class CameraInterface {
	private static final String TAG = "yanzi";
	private Camera mCamera;
	/**
	 * True from a successful startPreview until the next stop, so a repeated doStartPreview first
	 * stops the running preview.
	 */
	private boolean isPreviewing = false;
	private static CameraInterface mCameraInterface;
	private CamOpenOverCallback mCamOpenOverCallback;
	/**
	 * Smallest preview width in pixels that getSuitableSize accepts when the screen ratio is not
	 * exactly 1.
	 */
	private int MIN_SIZE_NORMAL = 720;
	private CameraSizeComparator sizeComparator = new CameraSizeComparator();
	
	/**
	 * 此回调接口用于回调Camera open已完成
	 */
	public interface CamOpenOverCallback{
		public void cameraHasOpened();
		public void openFailed();
	}
	
	/**
	 * Width times height of the first preview size chosen; later size choices leave it unchanged.
	 */
	private int mFrameSize = 0;
	
	private CameraInterface(){
		
	}
	
	/**
	 * Synchronized so two threads calling for the first time cannot create two instances.
	 */
	public static synchronized CameraInterface getInstance(){
		if(mCameraInterface == null){
			mCameraInterface = new CameraInterface();
		}
		return mCameraInterface;
	}
	private void print(String msg) {
		Utils.print("yanzi", msg);
	}
	
	/**
	 * 打开Camera
	 * @param callback
	 */
	public void doOpenCamera(CamOpenOverCallback callback){
		// Kept so a later preview failure in doStartPreview can also report openFailed.
		mCamOpenOverCallback = callback;
		Utils.print(TAG, "Camera open....");
		if (NgnCameraProducer.getCamera() != null) {
			print("NgnCameraProducer.getCamera() != null");
		}
		// Sets the producer's facing state before opening, so openCamera returns the front camera.
		NgnCameraProducer.useFrontFacingCamera();
		mCamera = NgnCameraProducer.openCamera();
		// One callback method fires per call: cameraHasOpened on success, openFailed when the
		// producer returns null.
		if (mCamera != null) {
			mCamOpenOverCallback.cameraHasOpened();
		} else {
			print("open error");
			 callback.openFailed();
		}
		print("Camera open over....");
	}
	
	
	/**
	 * 开启预览
	 * @param holder
	 * @param previewRate
	 */
	public void doStartPreview(SurfaceHolder holder, float previewRate){
		Utils.print(TAG, "doStartPreview...");
		if(isPreviewing){
			mCamera.stopPreview();
			isPreviewing = false;
		}
		if(mCamera != null){
			// Parameters are applied before setPreviewDisplay and startPreview, so the preview
			// starts with the chosen size, frame rate and focus mode.
			initCamera(0);
			try {
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
				isPreviewing = true;
			} catch (IOException e) {
				e.printStackTrace();
				if (mCamOpenOverCallback != null) {
					mCamOpenOverCallback.openFailed();
				}		
			}
		}
	}
	/**
	 * 停止预览，释放Camera
	 */
	public void doStopCamera(){
		if(null != mCamera)
		{
			// Clears the frame callback before stopping so no further frames reach it.
			mCamera.setPreviewCallback(null); 
			mCamera.stopPreview();
			isPreviewing = false;
			// With the reference cleared, later doStartPreview calls do nothing until doOpenCamera
			// runs again.
			mCamera = null;
		}
		mCamOpenOverCallback = null;
	}
	
	private void initCamera1() {
		if (mCamera != null) {
			Log.w(TAG, "initCamera");
			DisplayMetrics dm = InstanceSDK.getContext().getResources().getDisplayMetrics();
			// Screen width over height, e.g. 1080 by 1920 in portrait gives 0.5625, which
			// getSuitableSize compares with each size's height over width.
			float previewRate = 1.0f * dm.widthPixels / dm.heightPixels;
			Camera.Parameters params = mCamera.getParameters();
			// Both branches choose the same size; only the first run records mFrameSize.
			if (mFrameSize <= 0) {
				Camera.Size previewSize = getSuitableSize(params, previewRate);
				params.setPreviewSize(previewSize.width, previewSize.height);
				mFrameSize = previewSize.width * previewSize.height;
			} else {
				Camera.Size previewSize = getSuitableSize(params, previewRate);
				params.setPreviewSize(previewSize.width, previewSize.height);
			}
			Log.e(TAG, "preview size : width:" + params.getPreviewSize().width
					+ "; height:" + params.getPreviewSize().height);
			params.setRecordingHint(true);
			params.setPreviewFrameRate(20);
			//添加对cotinuous-picture的支持
			if(params.getSupportedFocusModes().contains(   
			        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))    
			  {    
			    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);     
			 }    

			mCamera.setParameters(params);
			mCamera.cancelAutoFocus();
			mCamera.setDisplayOrientation(90);
		}
	}
	
	/**
	 * Sorts the supported sizes in place by ascending width, then returns the first one that
	 * passes the width and ratio test, or the narrowest size if none passes. Example: rate 0.5625
	 * with 640x480, 1280x720 and 1920x1080 skips 640 for width and returns 1280x720, since
	 * 720/1280 = 0.5625.
	 */
	private Camera.Size getSuitableSize(Camera.Parameters parameters, float previewRate) {		
		List<Camera.Size> pictureSizes = parameters.getSupportedPreviewSizes();
		Collections.sort(pictureSizes, sizeComparator);
		int pictureIndex = 0;	
		// A ratio of exactly 1 instead looks for a 4:3 size at least 320 wide, 0.75 being height
		// over width.
		if (previewRate != 1) {
			 for(Camera.Size shape : pictureSizes)  {
				 
				 Log.e(TAG, shape.height+", "+shape.width);
				 
		            if(shape.width >= MIN_SIZE_NORMAL && equalRate(shape, previewRate)) {  
		            	Log.i(TAG, "PictureSize : w = " + shape.width + "h = " + shape.height);
		                break;  
		            }  
		            pictureIndex++;	            
		        }  		
		} else {
			for (Camera.Size shape : pictureSizes) {
				
				if (shape.width >= 320 && equalRate(shape, 0.75f)) {
					Log.i(TAG, "PictureSize : w = " + shape.width + "h = "
							+ shape.height);	
					break;				
				}
				pictureIndex++;	 
			}
		}
		
		// The loop ran to the end without a match, so it falls back to the narrowest size.
		if(pictureIndex == pictureSizes.size())
		{	    	
			pictureIndex = 0;
		}
		
		return pictureSizes.get(pictureIndex);
	}
	
	 /**
	  * Height over width must lie within 0.03 of rate. Example: 800x480 gives 0.6, which misses
	  * 0.5625 by 0.0375.
	  */
	 public boolean equalRate(Camera.Size s, float rate){
	        float r = (float)(s.height)/(float)(s.width);
	        if(Math.abs(r - rate) <= 0.03)  
	        {  
	            return true;  
	        }  
	        else {  
	            return false;  
	        }  
	 }
	
	/**
	 * Takes the preview size from CamParaUtil, so previewRate has no effect on the size. It then
	 * sets 15 fps, the recording hint, a focus mode, an orientation parameter and the display
	 * rotation from DisplayUtil.
	 */
	protected void initCamera(float previewRate) {
		if (null != mCamera) {			
			print("initCamera");
			DisplayMetrics dm = InstanceSDK.getContext().getResources().getDisplayMetrics();
			int w = dm.widthPixels;
			int h = dm.heightPixels;
			if(previewRate == 0)
			{
				w = dm.widthPixels;
				h = dm.heightPixels; 
			}
			Camera.Parameters parameters = mCamera.getParameters();
			
			Camera.Size previewSize = CamParaUtil.getInstance().getCameraBestPreviewSize(mCamera);
			if (mFrameSize <= 0) {
				mFrameSize = previewSize.width * previewSize.height;
			}
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			
			Log.e(TAG, "preview size : width:" + parameters.getPreviewSize().width
					+ "; height:" + parameters.getPreviewSize().height);
			
			parameters.setRecordingHint(true);
			parameters.setPreviewFrameRate(15);
			// Continuous-video focus is preferred and auto is the fallback. If neither is listed,
			// the focus mode stays unchanged.
			List<String> listFocus =  parameters.getSupportedFocusModes();
			if(listFocus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
        	{
        		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        	}
			else if(listFocus.contains(Camera.Parameters.FOCUS_MODE_AUTO))
			{
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			// getTerminalRotation returns 0 for anything but portrait, so landscape and undefined
			// orientations both set "landscape".
			if(DisplayUtil.getTerminalRotation() == 0)
				parameters.set("orientation", "landscape");
			else parameters.set("orientation", "portrait");
			mCamera.setParameters(parameters);			
			mCamera.cancelAutoFocus();			
		    DisplayUtil.setDisplayOrientation(mCamera);  
		}
	}
	
	
	/**
	 * Orders sizes by width alone, smallest first. Equal widths compare as equal, and
	 * Collections.sort is stable, so such sizes keep their listed order.
	 */
	public class CameraSizeComparator implements Comparator<Camera.Size>{
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			if(lhs.width == rhs.width){
		        return 0;
		    }
		    else if(lhs.width > rhs.width){
		        return 1;
		    }
		    else{
		        return -1;
		    }
		}

	}
}
