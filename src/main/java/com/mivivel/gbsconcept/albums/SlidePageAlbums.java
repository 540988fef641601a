/*
 * Builds one page of the albums list with four cells, each holding an album's title and thumbnail.
 * The long constructor packs the four ids, titles and contents into three parallel arrays in the
 * arguments. onCreate unpacks them by index and takes each thumbnail URL from the first src
 * attribute of the HTML-encoded content. onCreateView then sets the titles, downloads the
 * thumbnails that have a source, and tags each of those image views with the album's id, title and
 * content.
 */
package com.mivivel.gbsconcept.albums;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.html.HtmlTools;

/**
 * Data comes in through the constructor and is kept in the arguments, so the system can recreate
 * this fragment through the empty constructor after a restart.
 */
public class SlidePageAlbums extends Fragment{ 
	
	private ImageView _image1;
	private ImageView _image2;
	private ImageView _image3;
	private ImageView _image4;
	
	private ImageDownloader _imgDl1;
	private ImageDownloader _imgDl2;
	private ImageDownloader _imgDl3;
	private ImageDownloader _imgDl4;
	
	private String _src1;
	private String _src2;
	private String _src3;
	private String _src4;
	
	private long   _id1;
	private long   _id2;
	private long   _id3;
	private long   _id4;
	
	private String _title1;
	private String _title2;
	private String _title3;
	private String _title4;
	private String _content1;
	private String _content2;
	private String _content3;
	private String _content4;
	private TextView _text1;
	private TextView _text2;
	private TextView _text3;
	private TextView _text4;
	
	private ProgressBar _progressBar1;
	private ProgressBar _progressBar2;
	private ProgressBar _progressBar3;
	private ProgressBar _progressBar4;
	
	public SlidePageAlbums() {
	}

	public SlidePageAlbums(long id1,String title1, String content1,long id2,String title2, String content2,long id3,String title3, String content3,long id4,String title4, String content4) {
		Bundle args = new Bundle();
		// The three arrays are parallel: index 0 holds album 1's id, title and content, and so on
		// up to index 3.
		args.putLongArray("id", new long[] {id1, id2, id3, id4});
		args.putStringArray("title", new String[] {title1, title2, title3, title4});
		args.putStringArray("content", new String[] {content1, content2, content3, content4});
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate reads indexes 0 to 3 without checking, so the arguments must hold arrays of at
		// least four entries, as the long constructor guarantees.
		long[] id = getArguments().getLongArray("id");
		String[] title = getArguments().getStringArray("title");
		String[] content = getArguments().getStringArray("content");
		_id1 = id[0];
		_title1 = title[0];
		_content1 = content[0];
		// Each content string is passed through encodeToHtml before the first src is extracted; a
		// null or empty result means that cell gets no download.
		String encodedHtml = HtmlTools.encodeToHtml(_content1);
		_src1 = HtmlTools.getFirstSrcFromBalise(encodedHtml);
		_id2 = id[1];
		_title2 = title[1];
		_content2 = content[1];
		encodedHtml = HtmlTools.encodeToHtml(_content2);
		_src2 = HtmlTools.getFirstSrcFromBalise(encodedHtml);
		_id3 = id[2];
		_title3 = title[2];
		_content3 = content[2];
		encodedHtml = HtmlTools.encodeToHtml(_content3);
		_src3 = HtmlTools.getFirstSrcFromBalise(encodedHtml);
		_id4 = id[3];
		_title4 = title[3];
		_content4 = content[3];
		encodedHtml = HtmlTools.encodeToHtml(_content4);
		_src4 = HtmlTools.getFirstSrcFromBalise(encodedHtml);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.page_albums, container, false);
			
		_text1 = (TextView)rootView.findViewById(R.id.page_albums_text1);
		// Titles are set even for cells that have no image source.
		_text1.setText(_title1);
		_image1 = (ImageView) rootView.findViewById(R.id.page_albums_image1);
		_progressBar1 = (ProgressBar) rootView.findViewById(R.id.image_progress1);
			
		_text2 = (TextView)rootView.findViewById(R.id.page_albums_text2);
		_text2.setText(_title2);
		_image2 = (ImageView) rootView.findViewById(R.id.page_albums_image2);
		_progressBar2 = (ProgressBar) rootView.findViewById(R.id.image_progress2);
		
		_text3 = (TextView)rootView.findViewById(R.id.page_albums_text3);
		_text3.setText(_title3);
		_image3 = (ImageView) rootView.findViewById(R.id.page_albums_image3);
		_progressBar3 = (ProgressBar) rootView.findViewById(R.id.image_progress3);
		
		_text4 = (TextView)rootView.findViewById(R.id.page_albums_text4);
		_text4.setText(_title4);
		_image4 = (ImageView) rootView.findViewById(R.id.page_albums_image4);
		_progressBar4 = (ProgressBar) rootView.findViewById(R.id.image_progress4);
		/******Chargement image à partir d'un flux****/
		int pixels = 10;
		// With no source the image view gets no tag, so that cell carries no album data.
		if(_src1 != null && !_src1.equals("")) {	
			_imgDl1 = new ImageDownloader();
			_imgDl1.downloadAndRounded(_src1, _image1, 200, 200,_progressBar1,pixels);
			// The tag joins id, title and content with a µ separator, so id 42 with title Summer
			// gives "42µSummerµ" followed by the content.
			_image1.setTag(_id1+"µ"+_title1+"µ"+_content1);
		}
		if(_src2 != null && !_src2.equals("")) {	
			_imgDl2 = new ImageDownloader();
			_imgDl2.downloadAndRounded(_src2, _image2, 200, 200,_progressBar2,pixels);
			_image2.setTag(_id2+"µ"+_title2+"µ"+_content2);
		}
		if(_src3 != null && !_src3.equals("")) {	
			_imgDl3 = new ImageDownloader();
			_imgDl3.downloadAndRounded(_src3, _image3, 200, 200,_progressBar3,pixels);
			_image3.setTag(_id3+"µ"+_title3+"µ"+_content3);
		}
		if(_src4 != null && !_src4.equals("")) {	
			_imgDl4 = new ImageDownloader();
			_imgDl4.downloadAndRounded(_src4, _image4, 200, 200,_progressBar4,pixels);
			_image4.setTag(_id4+"µ"+_title4+"µ"+_content4);
		}
		return rootView;
	}
}
