/*
 * Declares insert, update and delete for an ObjectBase; SQLiteObject subclasses implement it.
 */
package com.mivivel.miidbasep.dbtools;

import com.mivivel.miidbasep.ObjectBase;

public interface ICRUDObject {

    long insert(ObjectBase obj);
    int update(ObjectBase obj);
    int delete(ObjectBase obj);

}
