/*
 * Prepares a Facebook ShareButton: each static method builds one kind of share content from its
 * arguments with the SDK builders and sets it on the button, replacing what an earlier call set.
 */
package com.mivivel.miidbasep.facebooktools;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareButton;

public class Post {

    /**
     * Shares a bare link with no title or image.
     */
    public static void initUrlPost(ShareButton shareBtn, String url)
    {
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        shareBtn.setShareContent(shareContent);
    }

    /**
     * Builds a link share with a title and a preview image; the YouTube variant below builds the
     * same content.
     */
    public static void initImageUrlPost(ShareButton shareBtn, String title, String imageUrl, String url)
    {
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(Uri.parse(imageUrl))
                .setContentUrl(Uri.parse(url))
                .build();
        shareBtn.setShareContent(shareContent);
    }

    public static void initYoutubeUrlPost(ShareButton shareBtn, String title, String imageUrl, String url)
    {
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setImageUrl(Uri.parse(imageUrl))
                .setContentUrl(Uri.parse(url))  // Put here Url Youtube
                .build();
        shareBtn.setShareContent(shareContent);
    }

    /**
     * The URL is set as the video's local URL, so it must point to a video on the device, not to a
     * web page.
     */
    public static void initVideoPost(ShareButton shareBtn, String title, String description, String url)
    {
        Uri videUri = Uri.parse(url);

        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(videUri)
                .build();

        ShareVideoContent shareContent = new ShareVideoContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setVideo(shareVideo)
                .build();
        shareBtn.setShareContent(shareContent);
    }

    /**
     * Shares the bitmap as a single photo with no caption.
     */
    public static void initPhotoPost(ShareButton shareBtn, Bitmap img, String refUrl)
    {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(img)
                .build();

        SharePhotoContent shareContent = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        shareBtn.setShareContent(shareContent);
    }
}
