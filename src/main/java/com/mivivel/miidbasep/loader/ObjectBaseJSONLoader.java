/*
 * Loads a page of JSON objects from a service on an AsyncTask and hands them back in batches. Each
 * start calls at_start and fetches a JSONArray for the current offset in the background. Each
 * entry is turned into an ObjectBase through the factory and reported to at_initObject, and
 * batches of the set size go to at_update. The end result maps to at_noCnx, at_finish or at_stop,
 * and the offset carries over between runs until init resets it.
 */
package com.mivivel.miidbasep.loader;

import android.os.AsyncTask;

import com.mivivel.miidbasep.IFactory;
import com.mivivel.miidbasep.ObjectBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectBaseJSONLoader {

    IObjectBaseJSONLoaderService _service;
    IFactory _factory;

    private int _hashCode;
    /**
     * Offset passed to at_getList; it grows only by the objects actually published.
     */
    private int _start = 0;
    private int _freqUpdate = 1;
    private boolean _isLoading = false;
    private boolean _isStopped = false;

    /**
     * Only ever set here; with it on, a complete pass reports at_stop instead of at_finish.
     */
    private boolean _loadingMoreActivated = false;

    public ObjectBaseJSONLoader(IObjectBaseJSONLoaderService service,
                            IFactory factory) {

        _hashCode = this.hashCode();

        _service = service;
        _factory = factory;
    }

   public void dispose() {
        _service = null;
    }

    public void init() {
        _start = 0;
        _isLoading = false;
    }

     /**
      * Must be at least 1, since it sizes the batch array.
      */
     public void setFrequenceUpdate(int freq) {
        _freqUpdate = freq;
    }

    public void activateLoadingMore() {
        _loadingMoreActivated = true;
    }

    public void start() {

        _isStopped = false;
        _isLoading = true;
        new AsyncTaskObjectBaseList().execute();
    }

    public void startFlagOnly() {
        _isStopped = false;
    }

    public void stop() {
        _isStopped = true;
    }

    public boolean isLoading() {
        return _isLoading;
    }

    // Private classes /////////////////////////////////////////////////////////////////////////////

    private class AsyncTaskObjectBaseList extends AsyncTask<Integer, ObjectBase, Integer> {

        @Override
        protected void onPreExecute() {

            if (_service != null)
                _service.at_start(_hashCode);
        }

        @Override
        protected Integer doInBackground(Integer...params) {

            // A loader disposed before this step ends as stopped.
            IObjectBaseJSONLoaderService service = _service;
            if (_isStopped || service == null) return 99;

            // Called on the background thread, not the UI thread.
            JSONArray objs = service.at_getList(_hashCode,_start);

            return loadAndPublish(objs);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Integer content) {

            // -1 means no list or an entry that could not be built, 0 an empty list, 1 a completed
            // pass, 99 a stop.
            if (content != null) {
                if (content == -1) {
                    if (_service != null)
                        _service.at_noCnx(_hashCode);
                }

                if (content == 0) {
                    if (_service != null)
                        _service.at_finish(_hashCode);
                }
                if (content == 1) {
                    if( _service != null ) {
                        if (_loadingMoreActivated)
                            _service.at_stop(_hashCode);
                        else
                            _service.at_finish(_hashCode);
                    }
                }
                if (content == 99) {
                    if (_service != null)
                        _service.at_stop(_hashCode);
                }
            }

            // Set last, so the callbacks still see isLoading as true.
            _isLoading = false;
        }

        @Override
        protected void onProgressUpdate(ObjectBase... objs) {

            // Batches can carry null slots, so receivers must skip nulls.
            if (_service != null)
                _service.at_update(_hashCode, objs);
        }

        private Integer loadAndPublish(JSONArray list, Integer... params) {

            int len;

            if (list == null) {
                // The receiver still gets one update, holding a single null, before -1 is
                // returned; the empty case below does the same.
                publishProgress(new ObjectBase[1]);
                return -1;
            }

            len = list.length();

            if (len == 0) {
                publishProgress(new ObjectBase[1]);
                return 0;
            }

            boolean isLastUpdated = false;
            ObjectBase[] listUpdate = new ObjectBase[_freqUpdate];
            int cptUpdate = 0;

            for (int i = 0; i < len; i++) {

                // A stop drops the unsent partial batch, which is why _start is not advanced for
                // it.
                if (_isStopped) return 99;

                JSONObject jsonObj = null;
                ObjectBase obj = null;

                try {
                    jsonObj = list.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (_factory != null)
                    obj = _factory.createFromMysql(jsonObj);

                // A missing factory, or an entry it cannot build, ends the load as no-connection
                // after earlier batches were already sent.
                if (obj == null) return -1;

                // Runs on the background thread, once per object, before the object is batched.
                if (_service != null)
                    _service.at_initObject(_hashCode, obj);

                listUpdate[cptUpdate++] = obj;

                if (cptUpdate == _freqUpdate) {
                    // The offset grows by the objects sent, so with a size of 5 and 7 items it goes
                    // 5 then 7.
                    _start += listUpdate.length;
                    publishProgress(listUpdate);
                    // A fresh array, because the published one is read later on the UI thread.
                    listUpdate = new ObjectBase[_freqUpdate];
                    cptUpdate = 0;
                    isLastUpdated = true;
                } else
                    isLastUpdated = false;
            }

            // The last partial batch keeps null slots, e.g. 2 objects then 3 nulls for a size of
            // 5, and moves the offset by its objects only; when the count divides evenly nothing
            // more is sent.
            if (!isLastUpdated) {
                _start += cptUpdate;
                publishProgress(listUpdate);
            }

            return 1;
        }

    }
}
