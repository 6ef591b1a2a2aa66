/*
 * Saves, finds, updates and deletes one UploadPhotosDao row through xUtils DbUtils on the database
 * configured by CusServiceApplication.mDaoConfig, using one where clause on service id, type and
 * employee throughout.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** UploadPhotosDao in CusServiceApplication's database, as the photo upload saves, finds, updates and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Test
    public void uploadTaskRoundTrip() throws Exception {
        // Built on the application's own config, so the table and columns are those the app uses.
        DbUtils db = DbUtils.create(CusServiceApplication.mDaoConfig);
        UploadPhotosDao task = new UploadPhotosDao();
        task.setServiceId("SO2003");
        task.setServiceType("SC");
        task.setEmployeeId("E10086");
        task.setUploadStatus("未");
        task.setPhotoLocalPath1("/sdcard/DCIM/1.jpg");
        task.setWatermarkText("SO2003 张师傅");
        // The new object has no id yet, so saveOrUpdate inserts it and the database assigns one.
        db.saveOrUpdate(task);

        WhereBuilder where = WhereBuilder.b("serviceId", "=", "SO2003").and("serviceType", "=", "SC").and("employeeId", "=", "E10086");
        List<UploadPhotosDao> found = db.findAll(Selector.from(UploadPhotosDao.class).where(where));
        // Exactly one row must match all three columns.
        assertEquals(1, found.size());
        UploadPhotosDao stored = found.get(0);
        assertTrue(stored.getId() > 0);
        assertEquals("/sdcard/DCIM/1.jpg", stored.getPhotoLocalPath1());
        assertEquals("SO2003 张师傅", stored.getWatermarkText());

        stored.setPhotoURL1("http://127.0.0.1/files/1_1.jpg");
        // update writes the row with the same id, so no second row appears.
        db.update(stored);
        // Looked up by employee alone, which is enough because only one row exists here.
        UploadPhotosDao updated = db.findFirst(Selector.from(UploadPhotosDao.class).where("employeeId", "=", "E10086"));
        assertEquals("http://127.0.0.1/files/1_1.jpg", updated.getPhotoURL1());
        assertEquals(stored.getId(), updated.getId());

        // Deleting by id leaves nothing for the three-column query to find.
        db.deleteById(UploadPhotosDao.class, updated.getId());
        assertTrue(db.findAll(Selector.from(UploadPhotosDao.class).where(where)).isEmpty());
    }
}
