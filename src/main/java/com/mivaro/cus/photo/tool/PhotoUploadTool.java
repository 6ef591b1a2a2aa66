/*
 * Stores a batch of local photo paths for a service in the local xUtils database, and builds
 * multi-line watermark text. savePhotoToDb checks its inputs, reads the employee id from stored
 * preferences and passes everything to savePhoto. savePhoto finds the row keyed by service id,
 * service type and employee id, resets it, fills up to nine path slots and saves it.
 * getWatermarkText works on its own, reading the employee id, the stored IMEI and the current
 * time.
 */
package com.mivaro.cus.photo.tool;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.SpCoookieUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoUploadTool {

    /**
     * Does nothing when the list is null or empty, or when serviceId or orderStatusCode is null or
     * empty.
     */
    public static void savePhotoToDb(Context mContext, String serviceId, String orderStatusCode, ArrayList<String> photolist, String serviceType, String partsId, String watermarkText) {
        if (photolist != null && photolist.size() > 0 && !TextUtils.isEmpty(serviceId) && !TextUtils.isEmpty(orderStatusCode)) {

            String employeeId = SpCoookieUtils.getEmployeeId(mContext);
            savePhoto(photolist, serviceId, orderStatusCode, employeeId, serviceType, partsId, watermarkText);
        }
    }

    /**
     * @param mContext
     * @param pre       水印各行的前缀
     * @param longitude
     * @param latitude
     * @param address
     * @return
     */
    public static String getWatermarkText(Context mContext, String pre, String longitude, String latitude, String address) {
        // Lines are joined with "\n". The employee, device and time lines always appear. The
        // coordinates line appears only when both coordinates are non-null, and the address line
        // comes last. With a null address, the text ends in a trailing newline.
        StringBuilder watermarkText = new StringBuilder();
        watermarkText.append("工人工号：" + SpCoookieUtils.getEmployeeId(mContext));
        watermarkText.append("\n");
        watermarkText.append("设备号：" + SpCoookieUtils.getImei(mContext));
        watermarkText.append("\n");
        watermarkText.append(pre + "时间：" + DateTimeUtils.currentDatetime());
        watermarkText.append("\n");
        if (longitude != null && latitude != null) {
            watermarkText.append(pre + "经纬度：" + longitude + "," + latitude);
            watermarkText.append("\n");
        }
        if (address != null) {
            watermarkText.append(pre + "地址：" + address);
        }
        return watermarkText.toString();
    }

    public static void savePhoto(ArrayList<String> photolist, String serviceId, String orderStatusCode, String employeeId, String serviceType, String partsId, String watermarkText) {
        // Only a null serviceId stops here; an empty string still goes on to save.
        if (photolist == null || photolist.size() <= 0 || serviceId == null) return;
        DbUtils db = DbUtils.create(CusServiceApplication.mDaoConfig);
        UploadPhotosDao photoDao;
        List<UploadPhotosDao> folderEntity = null;
        try {
            // orderStatusCode is not part of the match, so saving a new status for the same
            // service, type and employee reuses that row. A failed query is only printed, leaves
            // folderEntity null and leads to a new row.
            WhereBuilder b = WhereBuilder.b("serviceId", "=", serviceId).and("serviceType", "=", serviceType).and("employeeId", "=", employeeId);
            folderEntity = db.findAll(Selector.from(UploadPhotosDao.class).where(b));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Fitting applications never reuse an existing row, whatever the query found.
        if (PhotoBizType.FITTING_APPLY.getType().equals(serviceType)) {
            photoDao = new UploadPhotosDao();

        } else if (folderEntity == null || folderEntity.size() <= 0) {
            photoDao = new UploadPhotosDao();

        } else {
            // Only the first match is reused; any other matching rows are left as they are.
            photoDao = folderEntity.get(0);
        }

        photoDao.setServiceId(serviceId);
        photoDao.setServiceType(serviceType);
        photoDao.setOrderStatusCode(orderStatusCode);
        // The status is reset to "未" even when an existing row is reused.
        photoDao.setUploadStatus("未");
        photoDao.setPartsId(TextUtils.isEmpty(partsId) ? "" : partsId);
        photoDao.setSaveTime(DateTimeUtils.formatDatetime(new Date()));
        photoDao.setEmployeeId(employeeId);
        //清空照片
        photoDao.setPhotoLocalPath1("");
        photoDao.setPhotoLocalPath2("");
        photoDao.setPhotoLocalPath3("");
        photoDao.setPhotoLocalPath4("");
        photoDao.setPhotoLocalPath5("");
        photoDao.setPhotoLocalPath6("");
        photoDao.setPhotoLocalPath7("");
        photoDao.setPhotoLocalPath8("");
        photoDao.setPhotoLocalPath9("");
        photoDao.setWatermarkText(watermarkText);

        // Each slot was blanked above, so a reused row keeps no stale paths. With three paths,
        // slots four to nine stay "". With eleven paths, the tenth and eleventh fall to default
        // and are dropped.
        for (int i = 0; i < photolist.size(); i++) {
            switch (i) {
                case 0:
                    photoDao.setPhotoLocalPath1(photolist.get(0));
                    break;
                case 1:
                    photoDao.setPhotoLocalPath2(photolist.get(1));
                    break;
                case 2:
                    photoDao.setPhotoLocalPath3(photolist.get(2));
                    break;
                case 3:
                    photoDao.setPhotoLocalPath4(photolist.get(3));
                    break;
                case 4:
                    photoDao.setPhotoLocalPath5(photolist.get(4));
                    break;
                case 5:
                    photoDao.setPhotoLocalPath6(photolist.get(5));
                    break;
                case 6:
                    photoDao.setPhotoLocalPath7(photolist.get(6));
                    break;
                case 7:
                    photoDao.setPhotoLocalPath8(photolist.get(7));
                    break;
                case 8:
                    photoDao.setPhotoLocalPath9(photolist.get(8));
                    break;
                default:
                    break;
            }
        }
        try {
            // A failed save is only printed; the caller gets no signal.
            db.saveOrUpdate(photoDao);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
}
