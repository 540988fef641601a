package com.mivivel.miidbasep.loader;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivivel.gbsconcept.Host;
import com.mivivel.miidbasep.ObjectBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    /** A service with 25 objects that it gives 10 at a time, and that asks for the next page on each stop. */
    static class Pages implements IObjectBaseListLoaderService {
        final List<Integer> asked = new ArrayList<>();
        final List<String> events = new ArrayList<>();
        final List<Long> received = new ArrayList<>();
        ObjectBaseListLoader loader;

        @Override
        public ArrayList<ObjectBase> at_getList(int loaderId, int init) {
            asked.add(init);
            ArrayList<ObjectBase> page = new ArrayList<>();
            for (int i = init; i < Math.min(25, init + 10); i++) {
                ObjectBase obj = new ObjectBase();
                obj.id = i;
                page.add(obj);
            }
            return page;
        }

        @Override
        public void at_update(int loaderId, ObjectBase... objs) {
            events.add("update " + objs.length);
            for (ObjectBase obj : objs) received.add(obj.id);
        }

        @Override
        public void at_stop(int loaderId) {
            events.add("stop");
            loader.start();
        }

        @Override
        public void at_finish(int loaderId) {
            events.add("finish");
        }

        @Override
        public void at_start(int loaderId) {}

        @Override
        public void at_initObject(int loaderId, ObjectBase obj) {}

        @Override
        public void at_noCnx(int loaderId) {
            events.add("noCnx");
        }
    }

    @Test
    public void listLoaderDeliversBatchesAndAsksForTheNextPageAtItsOffset() throws Exception {
        Pages pages = new Pages();
        pages.loader = new ObjectBaseListLoader(pages);
        pages.loader.activateLoadingMore();
        pages.loader.setFrequenceUpdate(4);
        pages.loader.start();
        Host.waitFor(5000, () -> pages.events.contains("finish"));

        assertEquals(Arrays.asList(0, 10, 20, 25), pages.asked);
        assertEquals(Arrays.asList("update 4", "update 4", "update 2", "stop", "update 4", "update 4", "update 2", "stop",
                "update 4", "update 1", "stop", "finish"), pages.events);
        for (int i = 0; i < 25; i++) assertEquals(i, (long) pages.received.get(i));
    }

    @Test
    public void cursorLoaderStreamsTheRowsTypedAsAskedThenFinishes() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE photo (id INTEGER, dte INTEGER, name TEXT)");
        db.execSQL("INSERT INTO photo VALUES (?, ?, ?)", new Object[] {1, 1767000000000L, "Mariages"});
        db.execSQL("INSERT INTO photo VALUES (?, ?, ?)", new Object[] {2, 1767100000000L, "Portraits"});
        List<List<Object>> rows = new ArrayList<>();
        List<String> events = new ArrayList<>();
        CursorLoader loader = new CursorLoader(new ICursorLoaderService() {
            @Override
            public Cursor at_getCursor() {
                return db.rawQuery("SELECT id, dte, name FROM photo ORDER BY id", null);
            }

            @Override
            public void at_update(Object... objs) {
                rows.add(Arrays.asList(objs));
            }

            @Override
            public void at_finish() {
                events.add("finish");
            }

            @Override
            public void at_start() {
                events.add("start");
            }

            @Override
            public void at_stop() {
                events.add("stop");
            }
        }, CursorLoader.TYPE_INT, CursorLoader.TYPE_LONG, CursorLoader.TYPE_STRING);
        loader.start();
        Host.waitFor(5000, () -> events.contains("finish"));

        assertEquals(Arrays.asList("start", "finish"), events);
        assertEquals(Arrays.asList(Arrays.<Object>asList(1, 1767000000000L, "Mariages"),
                Arrays.<Object>asList(2, 1767100000000L, "Portraits")), rows);
    }
}
