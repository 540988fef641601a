/*
 * Declares the same callbacks as the JSON loader service, except that at_getList returns an
 * ArrayList of ObjectBase instead of a JSONArray.
 */
package com.mivivel.miidbasep.loader;

import com.mivivel.miidbasep.ObjectBase;

import java.util.ArrayList;

public interface IObjectBaseListLoaderService {

    public void                 at_start(int loaderId);
    public ArrayList<ObjectBase> at_getList(int loaderId, int init);
    public void                 at_update(int loaderId, ObjectBase... objs);
    public void                 at_initObject(int loaderId, ObjectBase obj);
    public void                 at_finish(int loaderId);
    public void                 at_noCnx(int loaderId);
    public void                 at_stop(int loaderId);
}
