/*
 * Static helpers for dp/px conversion, screen size and ratio, and the camera display rotation that
 * CameraInterface.initCamera applies through setDisplayOrientation. setDisplayOrientation calls
 * compensCamRotation, which in turn uses getNativeCameraHardRotation and getTerminalRotation.
 * These methods read the InstanceSDK context and NgnCameraProducer's facing state. On SDK 9 and
 * above the hardware rotation comes from Camera.CameraInfo through reflection; below 9 it comes
 * from fixed per-device branches.
 */
package com.telmerex.sdk.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.telmerex.sdk.InstanceSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.fenvavia.ngn.media.NgnCameraProducer;
import org.fenvavia.utils.Utils;

public class DisplayUtil {

	private static final String TAG = "DisplayUtil";
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 11dp
	        // at density 1.5 is 16.5, plus 0.5 gives 17.
	        return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        // Example: 25px at density 1.5 is 16.67, plus 0.5 gives 17.17, cast to 17.
	        return (int) (pxValue / scale + 0.5f);
	}
	
	public static Point getScreenMetrics(Context context){
	        DisplayMetrics dm =context.getResources().getDisplayMetrics();    
	        int w_screen = dm.widthPixels;    
	        int h_screen = dm.heightPixels;    
	        Log.i(TAG, "Screen---Width = " + w_screen +" Height = " + h_screen +" densityDpi = " + dm.densityDpi);    
	        return new Point(w_screen, h_screen);
	}
	
	private static void print(String msg) {
		Utils.print(TAG, msg);
	}
	
	public static float getScreenRate(Context context){
		Point P = getScreenMetrics(context);
		float H = P.y;
		float W = P.x;
	    // Height over width: 1920 over 1080 is about 1.78 in portrait and 0.5625 in landscape.
	    return (H/W);
	}
		
	/** 设置图像显示方向 */
	public static void setDisplayOrientation(Camera camera) {
		
		// Always takes the rear calculation; the camera id that is read still follows
		// NgnCameraProducer's facing state.
		int rotation = compensCamRotation(false);
		print("rotation:" + rotation);
		// For the one device model InstanceSDK flags, the rotation turns another 180 degrees.
		if (InstanceSDK.isZTEN983()) {
			rotation = (rotation + 180) % 360;
		}
		NgnCameraProducer.setDisplayOrientation(camera, rotation);
	}
	
	public static int compensCamRotation(boolean FrontFacingCameraEnabled) {
		int cameraHardRotation = getNativeCameraHardRotation(FrontFacingCameraEnabled);
		print("cameraHardRotation:"+cameraHardRotation);
		if (InstanceSDK.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return 0;
		}
		
		if (InstanceSDK.getSDKVersion() < 9) {
			// Below SDK 9 the result is a difference, and Java's % keeps the sign. Portrait 90
			// minus a hard rotation of 0 gives 90, and 0 - 90 would give -90.
			return (getTerminalRotation() - cameraHardRotation) % 360;
		}
		
		// Android ver 2.3.0及以上才可以
		boolean bFrontFacingCameraEnabled = FrontFacingCameraEnabled;

		if (bFrontFacingCameraEnabled) {
			return cameraHardRotation;
		} else {
			if (cameraHardRotation == 90 || cameraHardRotation == 270) {
				return 90;
			} else {
				return 0;
			}
		}
	}
	
	public static int getNativeCameraHardRotation(boolean FrontFacingCameraEnabled) {
		if (InstanceSDK.getSDKVersion() >= 9) {
			try {
				int id = 0;
				
				// Android ver 2.3.0及以上才可以
				int numberofcameras = NgnCameraProducer.getNumberOfCameras();  
		        // Camera id selection matches CameraSurfaceView: the last id when front is
		        // selected and there are several cameras, otherwise 0.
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
	     		int degrees = display == null ? 0 : display.getOrientation() * 90;
	     		// 标准化，可显示方向范围为[0, 90, 180,270]
	     		degrees = ((degrees + 45) / 90) * 90;
	     		
	     		Field cameraFacingField = cameraInfoClass.getField("facing");
	     		Field cameraOrientationField = cameraInfoClass.getField("orientation");
	     		Field facingFront = cameraInfoClass.getField("CAMERA_FACING_FRONT");
	     		if (cameraFacingField.getInt(cameraInfoObj) == facingFront.getInt(cameraInfoObj)) {
	     			// front
	     			// 计算方式，即 (cameraOrientation - degrees + 360) % 360
	     			int cameraOrientation = cameraOrientationField.getInt(cameraInfoObj);
	     			return (cameraOrientation - degrees + 360) % 360;
	     		} else {
	     			// rear
	     			return (cameraOrientationField.getInt(cameraInfoObj) + degrees) % 360;
	     		}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;	
		} else {
			// FrontFacingCameraEnabled is the caller's request, while bFrontFacingCameraEnabled is
			// the producer's current state. Together with terminalRotation they pick a fixed
			// value.
			int terminalRotation = getTerminalRotation();
			boolean bFrontFacingCameraEnabled = NgnCameraProducer.isFrontFacingCameraEnabled();
			// For devices matched by this first InstanceSDK check, every path returns inside the
			// block, so the second check runs only for other devices.
			if (InstanceSDK.isSamsung() && !InstanceSDK.isSamsungGalaxyMini()) {
				if (FrontFacingCameraEnabled) {
					// front
					if (bFrontFacingCameraEnabled) {
						if (terminalRotation == 0) {
							return 0;
						} else {
							return 90;
						}
					} else {
						return 0;
					}
				} else {
					// rear
					if (bFrontFacingCameraEnabled) {
						if (terminalRotation == 0) {
							return -270;
						} else {
							return 90;
						}
					} else {
						if (terminalRotation == 0) {
							return 0;
						} else {
							return 0;
						}
					}
				}
			} 
			// The second device check maps a front request to 0 when terminalRotation is 0 and to
			// 270 otherwise. Rear requests and all unmatched devices give 0.
			if (InstanceSDK.isToshiba()) {
				if (FrontFacingCameraEnabled) {
					// front
					if (terminalRotation == 0) {
						return 0;
					} else {
						return 270;
					}
				} else {
					return 0;
				}
			} else {
				return 0;	
			}
		}
	}
	
	/**
	 * Same mapping as CameraSurfaceView.getTerminalRotation, read from the InstanceSDK context:
	 * portrait gives 90, anything else gives 0.
	 */
	public static int getTerminalRotation() {
		Configuration config = InstanceSDK.getContext().getResources().getConfiguration();
	    int currentOrientation = config.orientation;
	    int rotate = 0;
	    
	    switch (currentOrientation) {
	    
	    case Configuration.ORIENTATION_PORTRAIT:
	    	rotate = 90;
	        break;
	    }
	    
	    return rotate;	    
	}	
}
