/*
 * Callbacks for finished Facebook login, invite and post, plus a hook for passing activity results
 * through.
 */
package com.mivivel.miidbasep.facebooktools;

import android.content.Intent;

public interface IFBTools {

    void onFBLoginFinished(String nick);
    void onFBInviteFinished();
    void onFBPostFinished();

    void onActivityResult(int requestCode, int responseCode, Intent intent);
}
