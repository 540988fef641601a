/*
 * Exercises the loaders against services written in the test. Pages hands out 25 objects ten at a
 * time and restarts its loader from at_stop, so the list and JSON loaders are seen paging with
 * loading-more on and an update every four objects. The cursor loader reads a real in-memory
 * SQLite query. The last test queues the background tasks by hand to check that disposed loaders
 * stop calling their service.
 */
package com.mivivel.miidbasep.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.mivivel.gbsconcept.Host;
import com.mivivel.miidbasep.ObjectBase;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    /** A service with 25 objects that it gives 10 at a time, and that asks for the next page on each stop. */
    static class Pages implements IObjectBaseListLoaderService {
        /**
         * Offsets passed to at_getList, in call order.
         */
        final List<Integer> asked = new ArrayList<>();
        /**
         * Callbacks seen, recorded as "update n", "stop" and "finish", in order.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Ids of every object handed to at_update, in order.
         */
        final List<Long> received = new ArrayList<>();
        /**
         * Assigned by the test after construction, because the loader takes the service first;
         * at_stop needs it to restart paging.
         */
        ObjectBaseListLoader loader;

        @Override
        public ArrayList<ObjectBase> at_getList(int loaderId, int init) {
            asked.add(init);
            ArrayList<ObjectBase> page = new ArrayList<>();
            // Gives ids init up to init+9, capped at 24. Offset 20 yields five objects and offset
            // 25 yields an empty page, after which the loader finishes.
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
            // Restarting here is what fetches the next page. The recorded offsets show each
            // restart resumes at the count already delivered.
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

        // Each page of ten goes out as 4+4+2 at frequency 4, and the page of five as 4+1. A stop
        // follows each non-empty page, and the empty page at offset 25 ends in finish with no
        // update.
        assertEquals(Arrays.asList(0, 10, 20, 25), pages.asked);
        assertEquals(Arrays.asList("update 4", "update 4", "update 2", "stop", "update 4", "update 4", "update 2", "stop",
                "update 4", "update 1", "stop", "finish"), pages.events);
        // The first 25 ids received are 0 to 24 in order, so the batches join up across pages.
        for (int i = 0; i < 25; i++) assertEquals(i, (long) pages.received.get(i));
    }

    @Test
    public void cursorLoaderStreamsTheRowsTypedAsAskedThenFinishes() throws Exception {
        // SQLiteDatabase.create(null) opens a database held only in memory.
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

        // In this run only start and finish reach the service; a cursor read to its end brings no
        // at_stop.
        assertEquals(Arrays.asList("start", "finish"), events);
        assertEquals(Arrays.asList(Arrays.<Object>asList(1, 1767000000000L, "Mariages"),
                Arrays.<Object>asList(2, 1767100000000L, "Portraits")), rows);
    }

    @Test
    public void jsonLoaderAsksForTheNextPageRightAfterTheObjectsOfAPartialBatch() throws Exception {
        Pages pages = new Pages();
        // A one-element array lets the anonymous service reach the loader it is passed to, which
        // does not exist yet when the service is created.
        ObjectBaseJSONLoader[] loader = new ObjectBaseJSONLoader[1];
        loader[0] = new ObjectBaseJSONLoader(new IObjectBaseJSONLoaderService() {
            @Override
            public JSONArray at_getList(int hashCode, int start) {
                JSONArray page = new JSONArray();
                // Pages are built from Pages.at_getList, so the offsets land in the same asked
                // list as in the first test.
                for (ObjectBase obj : pages.at_getList(0, start)) page.put(new JSONObject(Collections.singletonMap("id", obj.id)));
                return page;
            }

            @Override
            public void at_update(int hashCode, ObjectBase... objs) {
                for (ObjectBase obj : objs) if (obj != null) pages.received.add(obj.id);
            }

            @Override
            public void at_stop(int hashCode) {
                loader[0].start();
            }

            @Override
            public void at_finish(int hashCode) {
                pages.events.add("finish");
            }

            @Override
            public void at_start(int hashCode) {}

            @Override
            public void at_initObject(int hashCode, ObjectBase obj) {}

            @Override
            public void at_noCnx(int hashCode) {}
        }, json -> {
            ObjectBase obj = new ObjectBase();
            obj.id = json.optLong("id");
            return obj;
        });
        loader[0].activateLoadingMore();
        loader[0].setFrequenceUpdate(4);
        loader[0].start();
        Host.waitFor(5000, () -> pages.events.contains("finish"));

        // The offsets match the list loader's and exactly 25 ids arrive, so the partial last batch
        // is followed straight by the empty page.
        assertEquals(Arrays.asList(0, 10, 20, 25), pages.asked);
        assertEquals(25, pages.received.size());
        for (int i = 0; i < 25; i++) assertEquals(i, (long) pages.received.get(i));
    }

    @Test
    public void disposedLoadersStopAndCallNothingBack() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // The executor only collects the tasks. The test then decides when, and on which thread,
        // each loader's background work runs: index 0, 1 and 2 follow the start order.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        MatrixCursor rows = new MatrixCursor(new String[] {"id"});
        for (int i = 0; i < 5; i++) rows.addRow(new Object[] {i});
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        // One proxy serves as all three service interfaces. It records every method name, returns
        // the five-row cursor for at_getCursor and null for everything else.
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IObjectBaseJSONLoaderService.class, ILoaderService.class, ICursorLoaderService.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("at_getCursor") ? rows : null;
                });
        ObjectBaseJSONLoader json = new ObjectBaseJSONLoader((IObjectBaseJSONLoaderService) service, null);
        Loader loader = new Loader((ILoaderService) service);
        CursorLoader cursor = new CursorLoader((ICursorLoaderService) service, CursorLoader.TYPE_INT);
        json.start();
        loader.start();
        cursor.start();

        // Both loaders are disposed before their queued tasks run on this thread.
        json.dispose();
        loader.dispose();
        queued.get(0).run();
        queued.get(1).run();
        List<Throwable> failures = new ArrayList<>();
        // The cursor task runs on its own thread so dispose can be called after it has its cursor.
        // Any exception it throws is collected into failures.
        Thread worker = new Thread(queued.get(2));
        worker.setUncaughtExceptionHandler((thread, e) -> failures.add(e));
        worker.start();
        while (!calls.contains("at_getCursor")) Thread.sleep(10);
        Thread.sleep(150);
        cursor.dispose();
        worker.join();
        // Idling the main looper runs anything the tasks posted back, so a callback posted before
        // dispose would still show up in calls.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new ArrayList<Throwable>(), failures);
        // Beyond one start per loader and the cursor query, nothing else (at_getList, at_update,
        // at_finish) reaches the service.
        assertEquals(Arrays.asList("at_start", "loader_start", "at_start", "at_getCursor"), calls);
    }
}
