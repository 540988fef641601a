// Stand-in for the Facebook SDK's share model: the base of what a ShareButton shares.
package com.facebook.share.model;

public abstract class ShareContent {
}
