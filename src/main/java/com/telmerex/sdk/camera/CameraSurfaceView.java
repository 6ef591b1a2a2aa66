/*
 * A SurfaceView that ties a camera preview to its own surface lifecycle. surfaceCreated opens the
 * front camera through NgnCameraProducer at 20 fps and 352x288 with this holder. surfaceChanged
 * then sets size, orientation and rotation and starts the preview, and surfaceDestroyed releases
 * the camera. toggleCamera flips the producer's facing state, releases, reopens and restarts the
 * preview itself. Errors in each step are logged and swallowed, so one failed step does not stop
 * the others.
 */
package com.telmerex.sdk.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telmerex.sdk.InstanceSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenvavia.ngn.media.NgnCameraProducer;
import org.fenvavia.utils.Utils;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	private static final String TAG = "CameraSurfaceView";
	private SurfaceHolder mSurfaceHolder;
	private Camera mCamera; 
	private Context mContext;
	private final int DEFAULT_FPS = 20;
	private static final int DEFAULT_VIDEO_WIDTH = 352;
	private static final int DEFAULT_VIDEO_HEIGHT = 288;
	
	/**
	 * Receives every preview frame and only logs the buffer length.
	 */
	private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback(){

		public void onPreviewFrame(byte[] data, Camera camera) {
			print("leng:" + data.length);
		}		
	};	
	private void print(String msg) {
		Utils.print(TAG, msg);
	}
	
	private CameraSizeComparator sizeComparator = new CameraSizeComparator();
	
	public CameraSurfaceView(Context context,AttributeSet attrs) {
		super(context, attrs);
		print("CameraSurfaceView");
		mContext = context;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
	}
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
	
	public Camera getCamera(){
		return mCamera;
	}
	/**
	 * The facing flag is flipped before the release so the following openCamera picks the other
	 * camera. A release error is logged and the reopen still goes ahead.
	 */
	public void toggleCamera(){
		if(NgnCameraProducer.isFrontFacingCameraEnabled())
		{
			NgnCameraProducer.useRearCamera();
		}
		else
		{
			NgnCameraProducer.useFrontFacingCamera();
		}
		try {
			NgnCameraProducer.releaseCamera(mCamera);
		} catch (Exception e) {
			print("surfaceDestroyed:" + e.toString());
		}
		// Reopening with the stored holder binds the new camera to the same surface. The preview
		// restarts only if the open returned a camera.
		mCamera = NgnCameraProducer.openCamera(DEFAULT_FPS, DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT, mSurfaceHolder,
				previewCallback);
		try {
			if (mCamera != null) {
				startCameraPreview();
			}
		} catch (Exception e) {
			print("surfaceChanged:" + e.toString());
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		print("surfaceCreated...");
		// Each new surface starts on the front camera, whatever toggleCamera chose last.
		NgnCameraProducer.useFrontFacingCamera();
		try {
			mCamera = NgnCameraProducer.openCamera(DEFAULT_FPS, DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT, holder,
					previewCallback);
		} catch (Exception e) {
			print("surfaceCreated:" + e.toString());
		}
		
		print("surfaceCreated end...");
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		print("surfaceChanged...");
		try {
			// The preview actually starts here. This callback fires after surfaceCreated and again
			// on each size or format change.
			if (mCamera != null) {
				startCameraPreview();
			}
		} catch (Exception e) {
			print("surfaceChanged:" + e.toString());
		}
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		print("surfaceDestroyed...");
		try {
			// mCamera keeps its value after the release; the next surfaceCreated or toggleCamera
			// replaces it.
			NgnCameraProducer.releaseCamera(mCamera);
		} catch (Exception e) {
			print("surfaceDestroyed:" + e.toString());
		}
	}
	
	/**
	 * Detaches this view from holder callbacks and, on API 14 and above, releases the Surface
	 * object. The camera itself is not touched here.
	 */
	public void destroyC() {
		mSurfaceHolder.removeCallback(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mSurfaceHolder.getSurface().release();
		}
	}
	
	public SurfaceHolder getSurfaceHolder() {
		return mSurfaceHolder;
	}
	
	/**
	 * The three try blocks are independent. A failure while choosing the size still lets the
	 * orientation parameter be set and startPreview be attempted.
	 */
	private void startCameraPreview() {
		if (mCamera != null) {

            try {
                Camera.Parameters parameters = mCamera.getParameters();
                Camera.Size previewSize = getCameraBestPreviewSize(mCamera);   
                
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                mCamera.setParameters(parameters);

            } catch (Exception ex) {
            	print("startCameraPreview:" + ex.toString());
            }
			
			try {
				// getTerminalRotation maps portrait to 90 and everything else to 0, which selects
				// the "portrait" or "landscape" parameter.
				int rotation = getTerminalRotation();

				Camera.Parameters parameters = mCamera.getParameters();
				if (rotation == 0) {
					parameters.set("orientation", "landscape");
				} else
					parameters.set("orientation", "portrait");
				mCamera.setParameters(parameters);
			} catch (Exception ex) {
				Utils.print(TAG,
						"startCameraPreview2:" + ex.toString());
			}

			// 控制图像的正确显示方向
        	
			int rotation = compensCamRotation(false);
			// With argument false, compensCamRotation gives 0 in landscape. Otherwise it gives 90
			// when the hardware rotation is 90 or 270, and 0 for any other value.
			Utils.print(TAG, String.format("setDisplayOrientation [%d] ", rotation));
			// For the one device model InstanceSDK flags, the rotation turns another 180 degrees,
			// e.g. 90 becomes 270.
			if (InstanceSDK.isZTEN983()) {
				rotation = (rotation + 180) % 360;
			}
			NgnCameraProducer.setDisplayOrientation(mCamera, rotation);

			try {
				mCamera.startPreview();
			} catch (Exception ex) {
				print("startCameraPreview3:" + ex.toString());
			}
		}
	}
	
	/**
	 * Sorts the supported sizes in place by width, then branches on the integer ratio of screen
	 * width to height.
	 */
	private Camera.Size getCameraBestPreviewSize(Camera camera){
		List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		Collections.sort(sizes, sizeComparator);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Integer division: 1080x1920 portrait gives 0, 1920x1080 landscape gives 1, and a screen
		// at least twice as wide as tall gives 2 or more.
		int previewRate = dm.widthPixels / dm.heightPixels;
		
		int mMIN_SIZE_NORMAL = 720;
        int mMAX_SIZE_NORMAL = 1080;
		int i = 0;
		
		// Any ratio other than 1 searches widths 720 to 1080 for the lowest height/width minus
		// previewRate. The difference is signed, so the flattest size wins; with previewRate 0,
		// 960x540 (0.5625) beats 720x480 (0.667).
		if (previewRate != 1) {
			Map<Float, Camera.Size> maps = new HashMap<Float, Camera.Size>();
			Float smallDif = 0.0f;
			for(Camera.Size shape : sizes){
				if(shape.width < mMIN_SIZE_NORMAL || shape.width > mMAX_SIZE_NORMAL)
					continue;
				Float rate = (float) shape.height / (float)shape.width;
				if(maps.size() == 0){
					smallDif = rate - previewRate;
					maps.put(smallDif, shape);
				}else{
					Float rateDif = rate - previewRate;
					// On a tie the narrower size seen first stays, because only a strictly smaller
					// difference replaces it.
					if(rateDif < smallDif){
						maps.clear();
						smallDif = rateDif;
						maps.put(smallDif, shape);
					}
				}
			}
			// If no width falls within 720..1080 the map is empty and this returns null.
			// startCameraPreview then logs the exception and skips setting a size.
			return maps.get(smallDif);
		} else {
			// A ratio of 1 (screen at least as wide as tall but under twice as wide) takes the
			// narrowest 4:3 size at least 320 wide. If there is none, it falls back to the
			// narrowest size.
			for (Camera.Size shape : sizes) {
				if (shape.width >= 320) {
					if (equalRate(shape, 0.75f)) {

						break;
					}
				}
				i++;
			}
		}
		
		if(i == sizes.size())
		{
			i = 0;
		}
		
		return sizes.get(i);
	}
	
	
	/**
	 * Same height-over-width test as in CameraInterface but with a 0.034 tolerance; 640x480 gives
	 * exactly 0.75.
	 */
	public boolean equalRate(Camera.Size s, float rate){
        float r = (float)(s.height)/(float)(s.width);
        float THRESHOLD = 0.034f;
        if(Math.abs(r - rate) <= THRESHOLD)  
        {  
            return true;  
        }  
        else
        {  
            return false;  
        }  
	}
	
	/**
	 * Only portrait maps to 90; landscape and undefined both give 0.
	 */
	public int getTerminalRotation(){
		Configuration config = mContext.getResources().getConfiguration();
	    int currentOrientation = config.orientation;
	    int rotate = 0;
	    
	    switch (currentOrientation) {
	    
	    case Configuration.ORIENTATION_PORTRAIT:
	    	rotate = 90;
	        break;
	    }
	    
	    return rotate;	    
	}
	
	/**
	 * Landscape always gives 0. Otherwise a front request returns the hardware rotation unchanged,
	 * and a rear request collapses it to 90 for 90 or 270 and to 0 for anything else.
	 */
	public  int compensCamRotation(boolean FrontFacingCameraEnabled) {
		int cameraHardRotation = getNativeCameraHardRotation(FrontFacingCameraEnabled);
		print("cameraHardRotation:"+cameraHardRotation);
		if (InstanceSDK.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return 0;
		}
		
		if (FrontFacingCameraEnabled) {
			return cameraHardRotation;
		} else {
			if (cameraHardRotation == 90 || cameraHardRotation == 270) {
				return 90;
			} else {
				return 0;
			}
		}
	}
	
	/**
	 * Finds Camera.CameraInfo by reflection, fills it for the selected camera id and combines its
	 * sensor orientation with the display rotation. Any failure, including a missing CameraInfo
	 * class, gives 0.
	 */
	public  int getNativeCameraHardRotation(boolean FrontFacingCameraEnabled) {
		
		try {
			// The id follows NgnCameraProducer's front-facing state, not the argument. It is the
			// last camera id when there is more than one camera and front is selected, otherwise
			// 0.
			int id = 0;
			
			int numberofcameras = NgnCameraProducer.getNumberOfCameras();  
	        if ((numberofcameras > 1) && NgnCameraProducer.isFrontFacingCameraEnabled()) {   
	        	id = numberofcameras - 1;
	        }
			
			// 获取CameraInfo类
			Class<?>[] clsArray = Camera.class.getDeclaredClasses();
			final int length = clsArray.length;
			Class<?> cameraInfoClass = null;
			for (int i = 0; i < length; i++) {
				cameraInfoClass = clsArray[i];
				if (cameraInfoClass.getSimpleName().equals("CameraInfo")) {
					break;
				} else {
					cameraInfoClass = null;
				}
			}
			
			Object cameraInfoObj = cameraInfoClass.getConstructor().newInstance();
			Method getCameraInfoMethod = Camera.class.getDeclaredMethod("getCameraInfo", int.class, cameraInfoClass);
			getCameraInfoMethod.invoke(null, id, cameraInfoObj);
			
			// 手机物理旋转的角度
			Display display = InstanceSDK.getDefaultDisplay();
     		// getOrientation returns a rotation index from 0 to 3, so degrees starts as 0, 90, 180
     		// or 270.
     		int degrees = display == null ? 0 : display.getOrientation() * 90;
     		// 标准化，可显示方向范围为[0, 90, 180,270]
     		degrees = ((degrees + 45) / 90) * 90;
     		
     		Field cameraFacingField = cameraInfoClass.getField("facing");
     		Field cameraOrientationField = cameraInfoClass.getField("orientation");
     		Field facingFront = cameraInfoClass.getField("CAMERA_FACING_FRONT");
     		// Front cameras subtract degrees from the sensor orientation and rear cameras add
     		// them. Example: rear sensor 90 with degrees 90 gives (90 + 90) % 360 = 180.
     		if (cameraFacingField.getInt(cameraInfoObj) == facingFront.getInt(cameraInfoObj)) {
     			// front
     			// 计算方式，即 (cameraOrientation - degrees + 360) % 360
     			int cameraOrientation = cameraOrientationField.getInt(cameraInfoObj);
     			// Example: sensor 270 with degrees 90 gives (270 - 90 + 360) % 360 = 180. The
     			// added 360 keeps the result non-negative.
     			return (cameraOrientation - degrees + 360) % 360;
     		} else {
     			// rear
     			return (cameraOrientationField.getInt(cameraInfoObj) + degrees) % 360;
     		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;	
	}
	
}
