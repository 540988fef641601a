/*
 * Passes Android activity lifecycle events on to the view in _view, which subclasses set along
 * with _model. A callback does nothing extra while no view is set. On destroy, the view is
 * disposed before the model.
 */
package com.mivivel.miidbasep;

import android.app.Activity;

import com.mivivel.miidbasep.model.ModelBase;
import com.mivivel.miidbasep.view.ViewBase;

public class ActivityBase extends Activity
{
    protected ModelBase _model;
    protected ViewBase _view;

    @Override
    public void onDestroy()
    {
        // The platform callback always runs first, then the view. Nulling both fields afterwards
        // makes any later callback fall through the null checks.
        super.onDestroy();
    	
    	if (_view != null)	_view.dispose();
    	_view = null;
    	
		if(_model != null)	_model.dispose();
        _model = null;
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        if (_view != null)	_view.start();
    }

	@Override
    public void onPause()
    {
        super.onPause();
        if (_view != null)	_view.pause();
    }
    
	@Override
    public void onResume()
    {
        super.onResume();
        if (_view != null)	_view.resume();
    }
    
	@Override
    public void onStop()
    {
        super.onStop();
        if (_view != null)	_view.stop();
    }
}
