/*
 * Loads a list of ObjectBase items from a service on a background AsyncTask and hands them back to
 * that service in batches. start() marks the loader busy and runs the task: onPreExecute calls
 * at_start, doInBackground fetches at_getList from offset _start, and loadAndPublish calls
 * at_initObject per item and publishes groups of _freqUpdate items. Each group reaches at_update
 * on the UI thread, which advances _start. onPostExecute maps the result code to at_noCnx,
 * at_finish or at_stop. stop() sets a flag that is checked before each item.
 */
package com.mivivel.miidbasep.loader;

import android.os.AsyncTask;

import com.mivivel.miidbasep.ObjectBase;

import java.util.ArrayList;
import java.util.Arrays;

public class ObjectBaseListLoader {
	/**
	 * Offset passed to at_getList; it grows by every published batch and init() resets it to 0.
	 */
	private int _start = 0;
	/**
	 * Batch size, which also sizes the batch array, so it must be at least 1.
	 */
	private int _freqUpdate = 1;
	private boolean _isLoading = false;
	private boolean _isStopped = false;
	/**
	 * When set, a load that returns items (code 1) reports at_stop instead of at_finish.
	 */
	private boolean _loadingMoreActivated = false;
	IObjectBaseListLoaderService _service;
	private int _hashCode;
	
	public ObjectBaseListLoader(IObjectBaseListLoaderService service){
		_service = service;
		
		// Captured once and passed as the identifier on every service call.
		_hashCode = hashCode();
	}
	public void dispose(){
		_service = null;
	}
	public void init(){
		_start = 0;
		_isLoading = false;
	}
	public void setFrequenceUpdate(int value){
		_freqUpdate  = value;
	}
	public void activateLoadingMore(){
		_loadingMoreActivated = true;
	}
	
	public void start(){
		_isStopped = false;
		_isLoading = true;
		new AsyncTaskObjectBaseList().execute();
	}
	public void startFlagOnly(){
		_isStopped = false;
	}
	
	public void stop(){
		_isStopped = true;
	}
	public boolean isLoading(){
		return _isLoading;
	}
	
	private class AsyncTaskObjectBaseList extends AsyncTask<Integer, ObjectBase , Integer>{

		@Override
		protected void onPreExecute() {
			if(_service != null)
				_service.at_start(_hashCode);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			Integer integer = null;
			if(_isStopped){
				integer = 99;
			}else{
				ArrayList<ObjectBase> objs = _service.at_getList(_hashCode, _start);
				integer = loadAndPublish(objs);
			}
			return integer;
		}
		@Override
		protected void onPostExecute(Integer content) {
			_isLoading = false;
			
			if(content != null){
				
				if(content == -1){
					if(_service != null){
						_service.at_noCnx(_hashCode);						
					}
				}
				if(content == 0){
					if(_service != null){
						_service.at_finish(_hashCode);						
					}
				}
				if(content == 1){
					if(_service != null){
						if(_loadingMoreActivated)
							_service.at_stop(_hashCode);
						else
							_service.at_finish(_hashCode);
					}
				}
				if(content == 99 ){
					if(_service != null){
						_service.at_stop(_hashCode);						
					}
				}
			}
		}
		@Override
		protected void onProgressUpdate(ObjectBase... objs) {
			if(_service != null)
				_service.at_update(_hashCode,objs);	
			
			// Runs after at_update. Example: with _freqUpdate 3 and 7 items, batches of 3, 3 and 1
			// arrive, so _start grows by 7.
			_start += objs.length;
		}

		/*
		 * Return values
		 * - 1 all is ok
		 * - 0 zero result
		 * - -1 connexion problem
		 * - 99 stopped
		 */
		private Integer loadAndPublish(ArrayList<ObjectBase> list, Integer... params){
			Integer integer = 1;
			if(list == null){
				integer = -1; 
			}else{
				int len = list.size();
				if (len  == 0){
					integer = 0;
				}else{
					boolean isLastUpdated = false;
					// Example with _freqUpdate 3: 6 items give two full batches and isLastUpdated
					// ends true, so there is no trailing publish; 7 items add a last batch of
					// length 1.
					ObjectBase[] listUpdate = new ObjectBase[_freqUpdate]; 
					int cptUpdate = 0;
					for (int i=0; i < len; i++) {
						if(_isStopped){
							return 99;
						}else{
							ObjectBase obj = list.get(i);
							if (obj == null) {
								return -1;
							}
							
							if(_service != null)
								_service.at_initObject(_hashCode,obj);
							
							listUpdate[cptUpdate] = obj;
							cptUpdate++;
							
							if(cptUpdate == _freqUpdate){
								publishProgress(listUpdate);
								// A new array is needed because the published one is read later on
								// the UI thread; refilling it would overwrite items not yet
								// delivered.
								listUpdate = new ObjectBase[_freqUpdate]; 
								cptUpdate = 0;
								isLastUpdated = true;
							}else{
								isLastUpdated = false;
							}
						}
					}
					// publish only the filled part of the last batch
					if(!isLastUpdated)
						publishProgress(Arrays.copyOf(listUpdate, cptUpdate));
				}
			}
			return integer;
		}
	}
}
