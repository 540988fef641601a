package com.mivivel.gbsconcept.albums;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.html.HtmlTools;

import java.util.ArrayList;

/**
 * Class permettant d'afficher un album sur une page. Les photos de l'album sont tirees
 * de son contenu HTML. La classe se charge elle meme d'afficher l'album, recuperant ses
 * photos et autres.
 * 
 */
public class AlbumActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{

	private long _id;
	private String _title;
	private String _content;
	private TextView _numPage;
	private RelativeLayout _btnLeft;
	private RelativeLayout _btnRight;

	private ViewPager _book;
	private PagerAdapter _bookAdapter;
	private ArrayList<String> _listPhotos;
	/**
	 * Static, so the value is shared by every AlbumActivity; each album starts back at its first
	 * page, and the photo click handlers read it to find which nine photos are on screen.
	 */
	private static int _selected_page = 0; // 0 = page 1
	/**
	 * Static and overwritten in every onCreate from the current album; getCount and onPageSelected
	 * both read it, so it must be set before the adapter is attached.
	 */
	private static int NUM_PAGES = 1;

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.album);
		// recuperation des donnees recus depuis l'activity precedente
		Bundle b = getIntent().getExtras();
		// getExtras() is dereferenced without a check, so the launching intent must carry the
		// "id", "title" and "content" extras.
		this._id = b.getLong("id");
		this._title = b.getString("title");
		this._content = b.getString("content");
		// declaration des TextView importants
		this._numPage = (TextView)findViewById(R.id.txt_numPage);
		// declaration des principaux RelativeLayout
		this._btnLeft = (RelativeLayout)findViewById(R.id.albums_img_btn_left);
		this._btnRight = (RelativeLayout)findViewById(R.id.albums_img_btn_right);
		// les elements invisible au debut
		this._btnLeft.setVisibility(View.INVISIBLE);
		// on cherche les photos de l'album selon la source HTML content
		this._listPhotos = HtmlTools.getAllSrcFromBalise(this._content);
		// 9 photos par page sont affichees - nombre de pages max
		NUM_PAGES = this._listPhotos.size() % 9 == 0 ? this._listPhotos.size()/9 : this._listPhotos.size()/9 + 1;
		// selon le nombre de pages, on affiche ou on laisse ne pas afficher la fleche
		// de droite, qui si cliquer ou cliquer par le doigt, changerait de pages.
		// Ne changeant pas de pages selon le cas
		if (NUM_PAGES > 1)
			this._btnRight.setVisibility(View.VISIBLE);
		else
			this._btnRight.setVisibility(View.INVISIBLE);
		// mise a jour du TextView pour numeroter les pages
		String text = "page " + 1 + "/" + NUM_PAGES;
		// The label always starts at page 1 because the pager has not been attached yet and opens
		// on position 0.
		this._numPage.setText(text);
		_selected_page = 0;

		// dispositon du ScreenSlidePager qui est un
		// slide selon un ViewPager et un Adapter
		this._book = (ViewPager) this.findViewById(R.id.pager);
		// définition d'un "listener" (écouteur) sera notifié de chaque changement de page (swip)
		this._book.setOnPageChangeListener(this);
		// l'adpateur sera le même que notre pagerAdapter
		this._bookAdapter = new ScreenSlidePagerAdapter( this.getSupportFragmentManager() );
		// réglage de l'adapter sur le book
		this._book.setAdapter(this._bookAdapter);
	}

	// evenement du bouton home - retour a la page d'accueil
	public void btnHome_onClick(View v){
		Launcher.launchHome(this);
	}

	// evenement du bouton back - retour dans le sens inverse
	public void btnBack_onClick(View v){
		super.onBackPressed();		
	}

	// evenement pour une des photos d'une page de l'album
	// chaque evenement englobe les fonctions pour aller vers une photo par rapport
	// a la page a laquelle le user se trouve
	public void photo1_onClick(View v){
		// Slot n of the page maps to index page * 9 + (n - 1). On page 2 (_selected_page = 1),
		// photo 3 maps to index 11. The check below ignores slots past the end of the list, which
		// happens on a partly filled last page.
		int position = AlbumActivity._selected_page * 9;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo2_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 1;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo3_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 2;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo4_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 3;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo5_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 4;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo6_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 5;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo7_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 6;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo8_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 7;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}
	public void photo9_onClick(View v){
		int position = AlbumActivity._selected_page * 9 + 8;
		if (position <= this._listPhotos.size() - 1)
			Launcher.launchPhoto(this, this._id, this._title, this._listPhotos, position);
	}


	// on ne recupere pas d'information concretes pour les modifications du scrolling dans
	// l'ecran page par page de l'album.
	@Override
	public void onPageScrollStateChanged(int arg0) {}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	// apres chaque chargement d'une nouvelle page, on mets a jour les affichages de l'album :
	// TextView et RLayout
	// on controle egalement l'afichage de la fleche directionnelle selon son utilite
	@Override
	public void onPageSelected(int position) 
	{
		if (position == 0)
			this._btnLeft.setVisibility(View.INVISIBLE);
		else
			this._btnLeft.setVisibility(View.VISIBLE);
		// When NUM_PAGES is 1 this hides the right arrow, and onCreate's setting still holds.
		if (position == NUM_PAGES-1)
			this._btnRight.setVisibility(View.INVISIBLE);
		else
			this._btnRight.setVisibility(View.VISIBLE);
		// This is stored 0-based, unlike AlbumsActivity, where _selectedPage is 1-based.
		AlbumActivity._selected_page = position;
		String text = "page " + (position+1) + "/" + NUM_PAGES;
		this._numPage.setText(text);
	}

	// fragment scrolling pour l'album, qui herite d'un Fragment comme plusieurs autres dans
	// l'application. Le ViewPager s'en trouve donc compatible.
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter 
	{    	

		public ScreenSlidePagerAdapter(FragmentManager fm) 
		{       
			super(fm);
		}

		// on charge une nouvelle page, ou plutot on passe a la prochaine page demandee
		@Override
		public Fragment getItem(int position) 
		{
			// on recupere la position de la photo selon le nombre de photos par page, puis
			// on le charge en memoire afin de l'afficher
			int positionPhoto = position*9;
			// Always exactly nine entries, so SlidePageAlbum can count on a fixed slot layout.
			// Slots past the end of the list get an empty string instead of throwing
			// IndexOutOfBounds.
			ArrayList<String> photos = new ArrayList<String>();
			// on confirme si la position existe bel et bien
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto ? AlbumActivity.this._listPhotos.get(positionPhoto) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+1 ? AlbumActivity.this._listPhotos.get(positionPhoto+1) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+2 ? AlbumActivity.this._listPhotos.get(positionPhoto+2) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+3 ? AlbumActivity.this._listPhotos.get(positionPhoto+3) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+4 ? AlbumActivity.this._listPhotos.get(positionPhoto+4) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+5 ? AlbumActivity.this._listPhotos.get(positionPhoto+5) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+6 ? AlbumActivity.this._listPhotos.get(positionPhoto+6) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+7 ? AlbumActivity.this._listPhotos.get(positionPhoto+7) : "");
			photos.add(AlbumActivity.this._listPhotos.size()>positionPhoto+8 ? AlbumActivity.this._listPhotos.get(positionPhoto+8) : "");
			// creation du fragment designant la page
			return new SlidePageAlbum(photos);
		}

		// meme qu'un getNbItems
		@Override
		public int getCount() 
		{
			// Returns the static page count, so getItem is never asked for a position beyond the
			// computed ceiling.
			return NUM_PAGES;
		}
	}

}
