/*
 * Checks StatisticStorage against the real StatisticContentProvider declared in the manifest,
 * under Robolectric. The store has two parts, each test starting from a fresh StatisticStorage:
 * keys holding one value until deleted, and named queues of records read in insertion order and
 * removed by id. A last test goes straight to the content resolver to show that a path naming no
 * table is answered with null and -1 rather than an exception.
 */
package com.mivaro.statistics.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;

import com.mivaro.statistics.contentprovider.StatisticContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/**
 * The statistics SDK's store as it uses it: StatisticStorage over the manifest's
 * StatisticContentProvider (the statistics service itself is not started here).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticStorageTest {

    private StatisticStorage mStorage;

    @Before
    public void setUp() {
        // what StatisticsService does before it first touches the store
        StatisticContentProvider.initAuthority(RuntimeEnvironment.getApplication());
        // A fresh storage for each test, built only after the provider's authority is set.
        mStorage = new StatisticStorage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keysKeepTheirLastValueUntilDeleted() {
        // A missing key gives the supplied default; a second save replaces the first value, and
        // after delete the default comes back.
        assertEquals("none", mStorage.get("crash_data", "none"));
        mStorage.save("crash_data", "first");
        mStorage.save("crash_data", "second");
        assertEquals("second", mStorage.get("crash_data", "none"));
        mStorage.delete("crash_data");
        assertEquals("none", mStorage.get("crash_data", "none"));
    }

    @Test
    public void queuesGiveTheirRecordsOldestFirstAndApartFromEachOther() {
        mStorage.addToQueue("sendQueueFst", "a");
        mStorage.addToQueue("sendQueueAdr", "x");
        mStorage.addToQueue("sendQueueFst", "b");
        // readQueue returns a map from record id to value, in insertion order: "a" then "b".
        // Records of another queue name stay out.
        Map<Long, String> fst = mStorage.readQueue("sendQueueFst");
        assertEquals(java.util.Arrays.asList("a", "b"), new ArrayList<>(fst.values()));

        // The first key is the id of "a"; removing it by id takes only that record and leaves the
        // other queue untouched.
        mStorage.removeFromQueue(fst.keySet().iterator().next());
        assertEquals(java.util.Arrays.asList("b"), new ArrayList<>(mStorage.readQueue("sendQueueFst").values()));
        assertEquals(java.util.Arrays.asList("x"), new ArrayList<>(mStorage.readQueue("sendQueueAdr").values()));
    }

    @Test
    public void anUnknownTableIsRefused() {
        Uri unknown = Uri.parse("content://" + StatisticContentProvider.getAuthority() + "/nothing");
        ContentValues values = new ContentValues();
        values.put("key", "k");
        // A table path the provider doesn't know makes insert return null and delete return -1.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver().insert(unknown, values));
        assertEquals(-1, RuntimeEnvironment.getApplication().getContentResolver().delete(unknown, null, null));
    }
}
