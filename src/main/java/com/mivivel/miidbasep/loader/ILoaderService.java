/*
 * Callbacks Loader makes, keyed by its id: start, the background load, then finish or
 * no-connection.
 */
package com.mivivel.miidbasep.loader;

public interface ILoaderService {

    public void       loader_start( int loaderId );
    public Integer    loader_load(int loaderId);
    public void       loader_finish(int loaderId);
    public void       loader_noCnx(int loaderId);

}
