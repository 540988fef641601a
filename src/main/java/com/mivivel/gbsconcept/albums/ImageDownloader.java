/*
 * Downloads images off the UI thread into ImageViews, shrinking each by a power of two and, if
 * asked, rounding its corners. Each call puts a black DownloadedDrawable into the view that weakly
 * refers to its BitmapDownloaderTask. A later call for the same view finds that task through the
 * drawable: it cancels it if the URL differs, and does nothing if the URL matches. When a task
 * ends, it sets its bitmap only if the view's drawable still refers to that task, so a reused view
 * never shows an older image. The progress view and the rounding settings are fields shared by all
 * tasks of one downloader, so values from the latest call also reach tasks that are still running.
 */
package com.mivivel.gbsconcept.albums;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.view.ImageTools;
import com.mivivel.miidbasep.webservertools.ServerTool;

import java.lang.ref.WeakReference;

public class ImageDownloader {
	
	// vue de progression affichee pendant le telechargement
	private View _pb;
	
	// prise en compte des coins souhaite d'arrondir 
	private boolean _roundedCorner = false;
	/**
	 * Nothing resets these fields, so once downloadAndRounded has been called, later plain
	 * download calls on the same instance also round their images.
	 */
	private int _pixelCorner = 0;
	
    public void download(String url, ImageView imageView, int height, int width, View pb) 
    {
    	this._pb = pb;
        // A false result means this view is already loading the same URL, so no new task is
        // started.
        if (cancelPotentialDownload(url, imageView)) 
        {
            BitmapDownloaderTask task = 
            	new BitmapDownloaderTask(imageView, height, width);
            
            DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
            // The placeholder is set before execute, so the view is already linked to the task
            // when onPostExecute checks that link.
            imageView.setImageDrawable(downloadedDrawable);
            task.execute(url);
        }
    }
    
    public void downloadAndRounded(String url, ImageView imageView, int height, int width, View pb, int px) 
    {
    	this._roundedCorner = true;
    	this._pixelCorner = px;
    	this._pb = pb;
        if (cancelPotentialDownload(url, imageView)) 
        {
            BitmapDownloaderTask task = 
            	new BitmapDownloaderTask(imageView, height, width);
            
            DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
            imageView.setImageDrawable(downloadedDrawable);
            task.execute(url);
        }
    }
    
    public void downloadAndRounded(String url, ImageView imageView, int height, int width, View pb, int px, int idNoImage) 
    {
    	this._roundedCorner = true;
    	this._pixelCorner = px;
    	this._pb = pb;
        if (cancelPotentialDownload(url, imageView)) 
        {
            BitmapDownloaderTask task = 
            	new BitmapDownloaderTask(imageView, height, width, idNoImage);
            
            DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
            imageView.setImageDrawable(downloadedDrawable);
            task.execute(url);
        }
    }

    /**
     * Returns null if loading throws or yields no bytes; onPostExecute then shows a fallback
     * resource.
     */
    private static  Bitmap downloadBitmap(String url, int height, int width) 
    {
        Bitmap bitmap = null;
        byte[] image;
    	
    	try
    	{
    		image = ServerTool.loadImage(url);
        	if (image == null)
        		return bitmap;
    	}
    	catch (Exception e)
    	{
    		// aucune image recu ou connexion - download failed
    		return bitmap;
    	}
    	// si recu, on reduit la taille de l'image afin de filter ses dim.
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	// The first decode reads only outWidth and outHeight without allocating pixels, which
    	// gives the sample size for the real decode.
    	options.inJustDecodeBounds = true;
    	BitmapFactory.decodeByteArray(image, 0, image.length, options);
    	// The width is passed first to match the reqWidth, reqHeight parameter order.
    	options.inSampleSize = calculateInSampleSize(options, width, height);
    	options.inJustDecodeBounds = false;
    	bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
    	return bitmap;
    }

    private static int calculateInSampleSize

        (BitmapFactory.Options options, int reqWidth, int reqHeight) 
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 2000x1500 image with 300x300 requested gives halves of 1000x750. Both exceed
        // 300, so the size becomes 2. At 500x375 both still exceed 300, so it becomes 4. At
        // 250x187 the loop stops, so 4 is returned and the image decodes to 500x375.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // plus grande puissance de 2 gardant les deux dimensions au-dessus de celles demandees
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    
    private static boolean cancelPotentialDownload(String url, ImageView imageView) 
    {
        BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);

        if (bitmapDownloaderTask != null) 
        {
            String bitmapUrl = bitmapDownloaderTask.url;
            // The url is null until doInBackground runs, so a task that has not started yet is
            // also cancelled.
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) 
                bitmapDownloaderTask.cancel(true);
            else 
                // The same URL is already being downloaded.
                return false;
        }
        return true;
    }

    private static BitmapDownloaderTask getBitmapDownloaderTask(ImageView imageView) 
    {
       if (imageView != null) 
       {
          Drawable drawable = imageView.getDrawable();
          if (drawable instanceof DownloadedDrawable) 
          {
             DownloadedDrawable downloadedDrawable = (DownloadedDrawable)drawable;
             return downloadedDrawable.getBitmapDownloaderTask();
          }
       }
       return null;
    }

    private class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> 
    {
        private String url;
        /**
         * -1 means no custom fallback was given, and R.drawable.no_image is used.
         */
        private int _idNoImage = -1;
        private final int _height;
        private final int _width;
        /**
         * The reference is weak, so a pending download does not keep a discarded view in memory;
         * get() may then return null.
         */
        private final WeakReference<ImageView> imageViewReference;
        
        public BitmapDownloaderTask(ImageView imageView, int height, int width) 
        {
        	this.imageViewReference = new WeakReference<ImageView>(imageView);	
        	this._height = height;
        	this._width = width;
        }
        
        public BitmapDownloaderTask(ImageView imageView, int height, int width, int idNoImage) 
        {
        	this.imageViewReference = new WeakReference<ImageView>(imageView);	
        	this._height = height;
        	this._width = width;
        	this._idNoImage = idNoImage;
        }
        
        @Override
        protected void onPreExecute() 
        {
        	if (_pb != null)
        		_pb.setVisibility(View.VISIBLE); 
        }

        @Override
        protected Bitmap doInBackground(String... params) 
        {
            url = params[0];
            return downloadBitmap(url, _height, _width);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) 
        {
            // A cancelled task shows no image but may still set the fallback resource if the view
            // still points to it.
            if (isCancelled()) 
                bitmap = null;

           if (imageViewReference != null) 
           {
              ImageView imageView = imageViewReference.get();
              // Identity check: if the view was given a newer task, or this task's view was
              // collected, the result is dropped.
              BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
              // Change bitmap only if this process is still associated with it
              if (this == bitmapDownloaderTask) 
              {
            	  if (bitmap != null)
            		  if (_roundedCorner)
            		  {                 
            		      imageView.setImageBitmap(ImageTools.getRoundedCornerBitmap(bitmap, _pixelCorner));
            		      bitmap.recycle();
            		  }
            		  else
                          imageView.setImageBitmap(bitmap);
            	  else
            		  if (this._idNoImage != -1)
            			  imageView.setImageResource(_idNoImage);
            		  else
            			  imageView.setImageResource(R.drawable.no_image);
              }
           }
		// The progress view is hidden whatever the outcome, including cancelled or dropped
		// results.
		if (_pb != null)
		{
	        _pb.setVisibility(View.INVISIBLE);		
		}
        }

        
    }


    // class static qui herite de ColorDrawable, pour pouvoir y placer l'image, en bg, pendant
    // le telechargement de celle-ci par le serveur
    private static class DownloadedDrawable extends ColorDrawable 
    {
        /**
         * The reference is weak, so get() can return null once the task is collected;
         * cancelPotentialDownload then treats the view as having no download.
         */
        private final WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskReference;

        public DownloadedDrawable(BitmapDownloaderTask bitmapDownloaderTask) 
        {
            super(Color.BLACK);
            bitmapDownloaderTaskReference = new WeakReference<BitmapDownloaderTask>(bitmapDownloaderTask);
        }
        
        public BitmapDownloaderTask getBitmapDownloaderTask() 
        {
            return bitmapDownloaderTaskReference.get();
        }
    }
    
}
