// Stand-in for the Facebook SDK's ShareButton (no Facebook app or server here): a button that keeps
// the content it is given to share.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareContent;

/**
 * Clicking does nothing here; the SDK's button opens a share dialog.
 */
public class ShareButton extends Button {

    private ShareContent shareContent;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Partager");
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareContent content) {
        shareContent = content;
    }
}
