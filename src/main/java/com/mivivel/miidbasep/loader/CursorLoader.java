/*
 * Streams the rows of a cursor to a service one row at a time on an AsyncTask. start launches a
 * task that calls at_start on the UI thread and asks the service for a cursor in the background.
 * Each row is read into an Object array shaped by the type list and published to at_update, then
 * the task reports at_finish or at_stop. stop and dispose are checked between rows, and _isLoading
 * tracks whether a task is running.
 */
package com.mivivel.miidbasep.loader;

import android.database.Cursor;
import android.os.AsyncTask;

public class CursorLoader {

    public static final int TYPE_INT = 0;
    public static final int TYPE_LONG = 1;
    public static final int TYPE_STRING = 2;


    private ICursorLoaderService _service;
    private int[] _types;

    private boolean _isLoading = false;

    private boolean _isStopped = false;


    /**
     * Type i reads column i, e.g. (TYPE_LONG, TYPE_STRING) publishes a Long and a String from
     * columns 0 and 1.
     */
    public CursorLoader(ICursorLoaderService service, int... typeID) {

        _types = typeID;
        _service = service;
    }

    /**
     * After dispose a running or later load ends as stopped, with no more rows sent.
     */
    public void dispose() {
        _service = null;
        _types = null;
    }

    /**
     * Only clears the loading flag; a running task is not stopped.
     */
    public void init() {

        _isLoading = false;
    }

    public void start() {

        _isStopped = false;
        _isLoading = true;
        // Each call runs a new task; clearing the stop flag first keeps an earlier stop from
        // aborting it.
        new AsyncTaskCursor().execute();
    }

    public void stop() {

        _isStopped = true;
    }

    public boolean isLoading() {
        return _isLoading;
    }

    // Private classes /////////////////////////////////////////////////////////////////////////////

    private class AsyncTaskCursor extends AsyncTask<Integer, Object, Integer> {

        @Override
        protected void onPreExecute() {

            if (_service != null)
                _service.at_start();
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            // Copied once so that a dispose between the check and the call cannot null it.
            ICursorLoaderService service = _service;
            if (_isStopped || service == null) return 99;

            Cursor cursor = service.at_getCursor();

            Integer content = loadAndPublish(cursor);
            // Closed on every path after loading, also when the load stopped midway.
            if (cursor != null) cursor.close();
            return content;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Integer content) {

            // Cleared before the callbacks, so isLoading is already false inside at_finish or
            // at_stop; 0 (no cursor or no rows) and 1 (all rows sent) both finish.
            _isLoading = false;
            if (content == null) return;

            if ((content == 0 || content == 1) && _service != null)
                _service.at_finish();
            if (content == 99 && _service != null)
                _service.at_stop();

        }

        @Override
        protected void onProgressUpdate(Object... values) {

            if (_service != null)
                _service.at_update(values);
        }

        private Integer loadAndPublish(Cursor cursor, Integer... params) {

            int len;

            if (cursor == null) return 0;

            len = cursor.getCount();

            if (len == 0) return 0;

            if (cursor.moveToFirst()) {
                do {
                    try {
                        // A 100 ms pause per row, so 50 rows take at least 5 seconds.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    // A dispose during the load ends it as stopped.
                    int[] types = _types;
                    if (_isStopped || types == null) return 99;

                    Object[] datas = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        switch (types[i]) {
                            case TYPE_INT:
                                datas[i] = cursor.getInt(i);
                                break;
                            case TYPE_LONG:
                                datas[i] = cursor.getLong(i);
                                break;
                            case TYPE_STRING:
                                datas[i] = cursor.getString(i);
                                break;
                            // An unknown type code leaves a null in that slot.
                            default:
                                break;
                        }
                    }

                    publishProgress(datas);

                } while (cursor.moveToNext());
            }

            return 1;
        }

    }

}
