/*
 * Builds one page of an album's photo grid with up to nine thumbnails. The list constructor stores
 * the photo URLs in the fragment arguments. onCreate copies the first nine of them into nine
 * source fields by position. onCreateView inflates the page_album layout, binds nine image and
 * progress-bar pairs, and starts a rounded 200×200 download for each slot that has a non-empty
 * URL. It also tags each of those image views with its URL.
 */
package com.mivivel.gbsconcept.albums;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivivel.gbsconcept.R;

import java.util.ArrayList;

/**
 * The fragment keeps its sources in its arguments, so the system can rebuild it through the empty
 * constructor after a rotation or process death.
 */
public class SlidePageAlbum extends Fragment {

	private ImageView _image1;
	private ImageView _image2;
	private ImageView _image3;
	private ImageView _image4;
	private ImageView _image5;
	private ImageView _image6;
	private ImageView _image7;
	private ImageView _image8;
	private ImageView _image9;

	private ImageDownloader _imgDl1;
	private ImageDownloader _imgDl2;
	private ImageDownloader _imgDl3;
	private ImageDownloader _imgDl4;
	private ImageDownloader _imgDl5;
	private ImageDownloader _imgDl6;
	private ImageDownloader _imgDl7;
	private ImageDownloader _imgDl8;
	private ImageDownloader _imgDl9;

	private String _src1;
	private String _src2;
	private String _src3;
	private String _src4;
	private String _src5;
	private String _src6;
	private String _src7;
	private String _src8;
	private String _src9;

	private ProgressBar _progressBar1;
	private ProgressBar _progressBar2;
	private ProgressBar _progressBar3;
	private ProgressBar _progressBar4;
	private ProgressBar _progressBar5;
	private ProgressBar _progressBar6;
	private ProgressBar _progressBar7;
	private ProgressBar _progressBar8;
	private ProgressBar _progressBar9;

	/**
	 * The system uses this constructor when it recreates the fragment and then restores the saved
	 * arguments; a fragment built with it directly has no arguments.
	 */
	public SlidePageAlbum() {
	}

	public SlidePageAlbum(ArrayList<String> listSrc) {
		Bundle args = new Bundle();
		args.putStringArrayList("listSrc", listSrc);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is null unless the list constructor or setArguments supplied them, and a
		// null list also fails at size(), so the fragment must be created with a list.
		ArrayList<String> listSrc = getArguments().getStringArrayList("listSrc");
		String src = null;
		// The index picks the slot. A list of four fills _src1 to _src4 and leaves the rest null.
		// In a list of twelve, items 9 to 11 match no case and are dropped.
		for (int i = 0; i < listSrc.size(); i++) {
			src = listSrc.get(i);
			switch (i) {
			case 0:
				_src1 = src;
				break;
			case 1:
				_src2 = src;
				break;
			case 2:
				_src3 = src;
				break;
			case 3:
				_src4 = src;
				break;
			case 4:
				_src5 = src;
				break;
			case 5:
				_src6 = src;
				break;
			case 6:
				_src7 = src;
				break;
			case 7:
				_src8 = src;
				break;
			case 8:
				_src9 = src;
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the pager adds the returned view to its container itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.page_album,
				container, false);
		
		/******Initialisation bouton photos****/
		_image1 = (ImageView) rootView.findViewById(R.id.page_album_image1);
		_image2 = (ImageView) rootView.findViewById(R.id.page_album_image2);
		_image3 = (ImageView) rootView.findViewById(R.id.page_album_image3);
		_image4 = (ImageView) rootView.findViewById(R.id.page_album_image4);
		_image5 = (ImageView) rootView.findViewById(R.id.page_album_image5);
		_image6 = (ImageView) rootView.findViewById(R.id.page_album_image6);
		_image7 = (ImageView) rootView.findViewById(R.id.page_album_image7);
		_image8 = (ImageView) rootView.findViewById(R.id.page_album_image8);
		_image9 = (ImageView) rootView.findViewById(R.id.page_album_image9);

		_progressBar1 = (ProgressBar) rootView.findViewById(R.id.image_progress1);
		_progressBar2 = (ProgressBar) rootView.findViewById(R.id.image_progress2);
		_progressBar3 = (ProgressBar) rootView.findViewById(R.id.image_progress3);
		_progressBar4 = (ProgressBar) rootView.findViewById(R.id.image_progress4);
		_progressBar5 = (ProgressBar) rootView.findViewById(R.id.image_progress5);
		_progressBar6 = (ProgressBar) rootView.findViewById(R.id.image_progress6);
		_progressBar7 = (ProgressBar) rootView.findViewById(R.id.image_progress7);
		_progressBar8 = (ProgressBar) rootView.findViewById(R.id.image_progress8);
		_progressBar9 = (ProgressBar) rootView.findViewById(R.id.image_progress9);
		
		/******Chargement image à partir d'un flux****/
		int pixels = 10;
		// A null or empty source starts no download and sets no tag, so that slot keeps its layout
		// content and its progress bar is never given to a downloader.
		if (_src1 != null && !_src1.equals("")) {
			_imgDl1 = new ImageDownloader();
			_imgDl1.downloadAndRounded(_src1, _image1, 200, 200,_progressBar1, pixels);
			// The URL is stored on the view, so code that receives the view, such as a click
			// handler, can tell which photo it shows.
			_image1.setTag(_src1);
		}
		if (_src2 != null && !_src2.equals("")) {
			_imgDl2 = new ImageDownloader();
			_imgDl2.downloadAndRounded(_src2, _image2, 200, 200,_progressBar2, pixels);
			_image2.setTag(_src2);
		}
		if (_src3 != null && !_src3.equals("")) {
			_imgDl3 = new ImageDownloader();
			_imgDl3.downloadAndRounded(_src3, _image3, 200, 200,_progressBar3, pixels);
			_image3.setTag(_src3);
		}
		if (_src4 != null && !_src4.equals("")) {
			_imgDl4 = new ImageDownloader();
			_imgDl4.downloadAndRounded(_src4, _image4, 200, 200,_progressBar4, pixels);
			_image4.setTag(_src4);
		}
		if (_src5 != null && !_src5.equals("")) {
			_imgDl5 = new ImageDownloader();
			_imgDl5.downloadAndRounded(_src5, _image5, 200, 200,_progressBar5, pixels);
			_image5.setTag(_src5);
		}
		if (_src6 != null && !_src6.equals("")) {
			_imgDl6 = new ImageDownloader();
			_imgDl6.downloadAndRounded(_src6, _image6, 200, 200,_progressBar6, pixels);
			_image6.setTag(_src6);
		}
		if (_src7 != null && !_src7.equals("")) {
			_imgDl7 = new ImageDownloader();
			_imgDl7.downloadAndRounded(_src7, _image7, 200, 200,_progressBar7, pixels);
			_image7.setTag(_src7);
		}
		if (_src8 != null && !_src8.equals("")) {
			_imgDl8 = new ImageDownloader();
			_imgDl8.downloadAndRounded(_src8, _image8, 200, 200,_progressBar8, pixels);
			_image8.setTag(_src8);
		}
		if (_src9 != null && !_src9.equals("")) {
			_imgDl9 = new ImageDownloader();
			_imgDl9.downloadAndRounded(_src9, _image9, 200, 200,_progressBar9, pixels);
			_image9.setTag(_src9);
		}
		return rootView;
	}
}
