/*
 * Runs one service-supplied load on an AsyncTask and reports it: loader_start on the UI thread,
 * loader_load in the background, then loader_noCnx for -1 or loader_finish otherwise.
 */
package com.mivivel.miidbasep.loader;

import android.os.AsyncTask;

import com.mivivel.miidbasep.ObjectBase;

public class Loader {

	ILoaderService _service;

	private boolean _isLoading = false;
	private int _hashCode;

	private boolean _isStopped = false;




	public Loader(ILoaderService service) {

		// The loader's hash code, taken once, is the id passed to every callback, letting a
		// service shared by several loaders tell them apart.
		_hashCode = this.hashCode();

		this._service = service;
	}

	public void dispose() {
		_service = null;
	}

	public void init()
	{
		_isLoading = false;
	}


	public void start()
	{
		_isStopped = false;
		_isLoading = true;
		new AsyncTaskLoader().execute();
	}

    /**
     * Clears the stop flag without launching a task or touching the loading flag.
     */
    public void startFlagOnly()
    {
        _isStopped = false;
    }

	public void stop()
	{
		_isStopped = true;
	}

	public boolean isLoading() {
		return _isLoading;
	}



	// Private classes /////////////////////////////////////////////////////////////////////////////


	private class AsyncTaskLoader extends AsyncTask<Integer, ObjectBase, Integer> {

		@Override
		protected void onPreExecute() {

			if( _service != null )
				_service.loader_start(_hashCode);
		}

		@Override
		protected Integer doInBackground(Integer...params) {

			// 99 is neither -1 nor null, so a stopped load is reported as finished; a loader
			// disposed before this step has no service left to tell.
			ILoaderService service = _service;
			if (_isStopped || service == null) return 99;

			return service.loader_load(_hashCode);
		}


		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Integer content) {

			// A null result triggers neither callback.
			if (content != null ) {
				if(content==-1) {
					if( _service != null )
						_service.loader_noCnx(_hashCode);
				}
				else {
					if( _service != null )
						_service.loader_finish(_hashCode);
				}
			}

			// Cleared after the callbacks, so isLoading is still true inside them.
			_isLoading = false;
		}

	}

}
