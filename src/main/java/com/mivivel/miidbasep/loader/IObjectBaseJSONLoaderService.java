/*
 * Callbacks ObjectBaseJSONLoader makes, each keyed by the loader's id, around fetching a JSON page
 * and publishing its objects.
 */
package com.mivivel.miidbasep.loader;

import com.mivivel.miidbasep.ObjectBase;

import org.json.JSONArray;

public interface IObjectBaseJSONLoaderService {

    public void       at_start( int loaderId );
    /**
     * The int argument receives the loader's running offset.
     */
    public JSONArray  at_getList(int loaderId, int init);
    public void       at_update( int loaderId, ObjectBase... objs );
    public void       at_initObject( int loaderId, ObjectBase obj );
    public void       at_finish( int loaderId );
    public void       at_noCnx( int loaderId );
    public void       at_stop( int loaderId );
}
