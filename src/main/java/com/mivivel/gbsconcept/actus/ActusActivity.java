/*
 * Lists news items (actus) page by page, with an optional text search. onCreate builds the view
 * and the model and binds the list adapter to the model's own list, so rows appear once items are
 * added and updateList runs. The loader pulls each page through at_getList and passes the objects
 * to at_update, which appends them to the model. at_finish marks the end of the data; from then on
 * scrolling stops fetching until search or reload clears the flag.
 */
package com.mivivel.gbsconcept.actus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.data.Actu;
import com.mivivel.gbsconcept.db.mysql.DbActus;
import com.mivivel.gbsconcept.factory.ActuFactory;
import com.mivivel.miidbasep.ActivityBase;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.loader.IObjectBaseJSONLoaderService;
import com.mivivel.miidbasep.loader.ObjectBaseJSONLoader;
import com.mivivel.miidbasep.model.INotifyModelUpdate;
import com.mivivel.miidbasep.view.IViewListService;

import org.json.JSONArray;

public class ActusActivity extends ActivityBase
	implements IObjectBaseJSONLoaderService, IViewListService, INotifyModelUpdate {

	private TextView _searchText;
	private String _strSearchTtext;
	private ObjectBaseJSONLoader _loaderActus;
	private boolean _noMoreWant = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actus);
		
		_strSearchTtext = "";
		_searchText = (TextView)findViewById(R.id.search_text);
		
		_view = new ViewActivity(this, R.id.actus_list);
		_model = new ViewModel(this);
		
		_loaderActus = new ObjectBaseJSONLoader(this, new ActuFactory());
		_loaderActus.activateLoadingMore();
		_loaderActus.setFrequenceUpdate(10);
		
		((ViewActivity)_view).initAdapter(this, ((ViewModel)_model).getActus());
		_loaderActus.start();
	}
	
	public void btnHome_onClick(View v) {
		Launcher.launchHome(this);
	}
	
	public void btnBack_onClick(View v) {
		super.onBackPressed();
	}
	
	/**
	 * Order matters: the old rows are cleared and redrawn before the loader is reset and started,
	 * so filtered results never mix with the previous list.
	 */
	public void btnSearch_onClick(View v) {
		_strSearchTtext = _searchText.getText().toString();
		_noMoreWant = false;

		((ViewModel)_model).clearActus();
		((ViewActivity)_view).updateList();
		
		_loaderActus.init();
		_loaderActus.start();
	}

	public void lineActu_onClick(View view) {
		// The tag is the row's holder, and its obj is set by the adapter each time the row is
		// bound.
		LineActuAdapter.LineHolder lineHolder = (LineActuAdapter.LineHolder)view.getTag();
		if (lineHolder != null) {
			Actu obj = lineHolder.obj;
			Launcher.launchActu(this, obj.id, obj.name, obj.getContent());
		}
	}
	
	// NOTIFY MODEL UPDATE //////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void notifyModelUpdate(int code, Object data) {
		
	}
	
	// VIEW LIST SERVICE //////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void btnReload_onClick(View view) {
		_noMoreWant = false;
		_loaderActus.start();
	}
	
	@Override
	public void scroll() {
		// A scroll starts a fetch only if the end has not been reached and no fetch is already
		// running, so fast scrolling does not start overlapping loads.
		if (!_noMoreWant && _loaderActus != null && !_loaderActus.isLoading()) {
			_loaderActus.start();
		}
	}

	@Override
	public void at_start(int hashCode) {
		if (_view != null) {
			((ViewActivity)_view).loadingMore();
		}
	}
	
	@Override
	public void at_stop(int hashCode) {
		if (_view != null) {
			((ViewActivity)_view).finishLoading();
		}
		// The search text is kept, so later pages fetched by scrolling stay filtered.
	}

	@Override
	public void at_finish(int hashCode) {
		// Once set, scrolling loads no more until the search or reload button starts the loader
		// again.
		_noMoreWant = true;
		
		if (_view != null) {
			((ViewActivity)_view).finishLoading();
		}
		
		// Once every page of a search has arrived, the search is cleared, so the next reload or
		// new fetch returns the full list.
		_strSearchTtext = "";
		_searchText.setText(_strSearchTtext);
	}

	@Override
	public void at_noCnx(int hashCode) {
		_noMoreWant = true;
		
		if (_view != null) {
			((ViewActivity)_view).noCnx();
		}
	}

	@Override
	public void at_update(int hashCode, ObjectBase... objects) {
		if (objects != null) {
			for(int i =0, len = objects.length ; i < len ; ++i) {
				ObjectBase obj = objects[i];
				if (obj != null) {
					// A null model means the screen is being torn down, so the remaining objects
					// are dropped.
					if (_model == null) { break; }
					((ViewModel)_model).addActu(objects[i]);
				}
			}
			
			if (_view != null) {
				((ViewActivity)_view).updateList();
			}
		}
	}

	@Override
	public JSONArray at_getList(int hashCode, int start) {
		// With no model nothing is fetched; an empty search text lists every item, otherwise the
		// text filters them, and start is passed through with 100 in both cases.
		return (_model != null)
				? (_strSearchTtext.equals(""))
						? DbActus.getAll(start, 100)
						: DbActus.getAllText(_strSearchTtext, start, 100)
				: null;
	}

	@Override
	public void at_initObject(int hashCode, ObjectBase object) {}
}
