package com.mivivel.gbsconcept.albums;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.data.Photo;
import com.mivivel.gbsconcept.db.mysql.DbPhotos;
import com.mivivel.gbsconcept.factory.PhotoFactory;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.loader.IObjectBaseJSONLoaderService;
import com.mivivel.miidbasep.loader.ObjectBaseJSONLoader;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Cette classe affiche sur chacune de ses "pages", jusqu'a 4 albums, sur une 
 * organisation de 2 colonnes par 2 rangees. Puis au user de scroller afin de continuer
 * a voir tous les albums. Une fleche de mouvement en bas donnera les numeros des pages.
 * Cette classe herite de FragmentActivity, contrairement a plusieurs autres, afin d'utiliser
 * un ViewPager, donc scrollable entre differentes views.
 * 
 */
public class AlbumsActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, IObjectBaseJSONLoaderService{

	// nombre de photos chargees par requete
	final private static int _LIMIT_ALBUMS = 100;
	// chargeur des albums
	private ObjectBaseJSONLoader _loaderAlbums;
	// position de selection (onglet) et positions
	private int _selectedPage = 1;
	/**
	 * Set once the loader reports there is nothing left or that there is no connection. After
	 * that, reaching the last page no longer starts another load.
	 */
	private boolean _noMoreWant = false;
	/**
	 * True until the first at_stop. The pager gets its adapter only once and is then only notified
	 * of new data.
	 */
	private boolean _first = true;
	
	// GUI
	private ProgressBar _progress;
	private TextView _numPage;
	private RelativeLayout _btnLeft;
	private RelativeLayout _btnRight;
	private ViewPager _book;
	/**
	 * Null until the first load completes, because it is created in at_stop and not in onCreate.
	 */
	private PagerAdapter _bookAdapter;
	// les albums charges par le serveur
	private ArrayList<Photo> _Photos;
	// nombre de page - si plusieurs etant affiche a l'aide de la classe viewpager
	private static int NUM_PAGES = 1;

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// layout visuel
		this.setContentView(R.layout.albums);
		// setup GUI
		this._progress = (ProgressBar)this.findViewById(R.id.albums_progress);
		// The pager stays without an adapter until the first batch arrives. Swiping before then
		// shows nothing.
		this._book = (ViewPager) this.findViewById(R.id.pager);
		this._numPage = (TextView)findViewById(R.id.txt_numPage);
		// declaration des principaux RelativeLayout
		this._btnLeft = (RelativeLayout)findViewById(R.id.albums_img_btn_left);
		this._btnRight = (RelativeLayout)findViewById(R.id.albums_img_btn_right);
		// les elements invisible au debut
		this._btnLeft.setVisibility(View.INVISIBLE);
		// chargement des albums via thread - important pour ne pas geler l'affichage
		// a chaque chargement de page / de donnees recus.
		this._Photos = new ArrayList<Photo>();
		this._loaderAlbums = new ObjectBaseJSONLoader(this, new PhotoFactory());
		// Load-more mode lets the loader fetch further batches by start offset through at_getList,
		// instead of a single list.
		this._loaderAlbums.activateLoadingMore();
		this._loaderAlbums.setFrequenceUpdate(10);
		this._loaderAlbums.start();	
	}

	// evenement du bouton home - retour a la page d'accueil
	public void btnHome_onClick(View v){
		Launcher.launchHome(this);
	}

	// evenement du bouton back - retour dans le sens inverse
	public void btnBack_onClick(View v){
		super.onBackPressed();		
	}

	// 1er album de la page
	public void album1_onClick(View v){
		try
		{
			// The tag is expected to hold id, title and content joined by "µ". A non-numeric id
			// throws NumberFormatException, and fewer than three parts throw
			// ArrayIndexOutOfBounds; neither is caught here. Only a missing view or a missing tag,
			// both of which give a NullPointerException, is silently ignored.
			String[] tagAlbums = v.findViewById(R.id.page_albums_image1).getTag().toString().split("µ");
			long id = Long.parseLong(tagAlbums[0]);
			String title = tagAlbums[1];
			String content = tagAlbums[2];
			Launcher.launchAlbum(this, id, title, content);
		}
		catch (NullPointerException npe){}
	}
	// 2eme album de la page
	public void album2_onClick(View v){
		try
		{
			String[] tagAlbums = v.findViewById(R.id.page_albums_image2).getTag().toString().split("µ");
			long id = Long.parseLong(tagAlbums[0]);
			String title = tagAlbums[1];
			String content = tagAlbums[2];
			Launcher.launchAlbum(this, id, title, content);
		}
		catch (NullPointerException npe){}
	}
	// 3eme album de la page
	public void album3_onClick(View v){
		try
		{
			String[] tagAlbums = v.findViewById(R.id.page_albums_image3).getTag().toString().split("µ");
			long id = Long.parseLong(tagAlbums[0]);
			String title = tagAlbums[1];
			String content = tagAlbums[2];
			Launcher.launchAlbum(this, id, title, content);
		}
		catch (NullPointerException npe){}
	}
	// 4eme album de la page
	public void album4_onClick(View v){
		try
		{
			String[] tagAlbums = v.findViewById(R.id.page_albums_image4).getTag().toString().split("µ");
			long id = Long.parseLong(tagAlbums[0]);
			String title = tagAlbums[1];
			String content = tagAlbums[2];
			Launcher.launchAlbum(this, id, title, content);
		}
		catch (NullPointerException npe){}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	// on ne recupere pas d'information concretes pour les modifications du scrolling dans l'ecran des albums
	@Override
	public void onPageScrollStateChanged(int arg0) {}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	// mise a jour de la vue et du numero de page, et chargement des albums suivants
	// lorsque la derniere page est atteinte
	@Override
	public void onPageSelected(int position) 
	{
		boolean loadNextsAlbums = false;
		if (position == 0)
			this._btnLeft.setVisibility(View.INVISIBLE);
		else
			this._btnLeft.setVisibility(View.VISIBLE);
		// Reaching the last page is what triggers the next batch, so paging drives lazy loading.
		if (position == NUM_PAGES-1)
		{
			this._btnRight.setVisibility(View.INVISIBLE);
			loadNextsAlbums = true;
		}
		else
			this._btnRight.setVisibility(View.VISIBLE);
		// This is kept 1-based because at_stop and at_finish print it directly in the page label.
		this._selectedPage = position+1;
		// maj du pageNum
		String text = "page " + (position+1) + "/" + NUM_PAGES;
		this._numPage.setText(text);
		// on charge les donnees des prochaines pages si necessaire
		if (loadNextsAlbums && !this._noMoreWant)
		{
			// The isLoading check stops swiping back and forth on the last page from starting
			// overlapping loads.
			if (this._loaderAlbums != null && !this._loaderAlbums.isLoading())
				_loaderAlbums.start();
		}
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
			// on recupere la position de l'album selon le nombre d'albums par page, puis
			// on le charge en memoire afin de l'afficher
			int positionAlbums = position*4;
			// Each missing slot on a partly filled last page gets id -1 and empty strings, and
			// SlidePageAlbums receives those placeholders.
			long id1 = AlbumsActivity.this._Photos.size() > positionAlbums ? 
			           AlbumsActivity.this._Photos.get(positionAlbums).id : -1;
			String title1 =AlbumsActivity.this._Photos.size() > positionAlbums ? 
	                   AlbumsActivity.this._Photos.get(positionAlbums).name : "";
			String content1 =AlbumsActivity.this._Photos.size() > positionAlbums ? 
	                   AlbumsActivity.this._Photos.get(positionAlbums).getContent() : "";
			long id2 = AlbumsActivity.this._Photos.size() > positionAlbums+1 ? 
					   AlbumsActivity.this._Photos.get(positionAlbums+1).id : -1;
			String title2 =AlbumsActivity.this._Photos.size() > positionAlbums+1 ? 
		               AlbumsActivity.this._Photos.get(positionAlbums+1).name : "";
			String content2 =AlbumsActivity.this._Photos.size() > positionAlbums+1 ? 
		               AlbumsActivity.this._Photos.get(positionAlbums+1).getContent() : "";
			long id3 = AlbumsActivity.this._Photos.size() > positionAlbums+2 ? 
					   AlbumsActivity.this._Photos.get(positionAlbums+2).id : -1;
			String title3 =AlbumsActivity.this._Photos.size() > positionAlbums+2 ? 
		               AlbumsActivity.this._Photos.get(positionAlbums+2).name : "";
			String content3 =AlbumsActivity.this._Photos.size() > positionAlbums+2 ? 
		               AlbumsActivity.this._Photos.get(positionAlbums+2).getContent() : "";
			long id4 = AlbumsActivity.this._Photos.size() > positionAlbums+3 ? 
					   AlbumsActivity.this._Photos.get(positionAlbums+3).id : -1;
			String title4 =AlbumsActivity.this._Photos.size() > positionAlbums+3 ? 
		               AlbumsActivity.this._Photos.get(positionAlbums+3).name : "";
			String content4 =AlbumsActivity.this._Photos.size() > positionAlbums+3 ? 
		               AlbumsActivity.this._Photos.get(positionAlbums+3).getContent() : "";
			return new SlidePageAlbums(id1,title1,content1,id2,title2,content2,id3,title3,content3,id4,title4,content4);
		}

		// meme qu'un getNbItems
		@Override
		public int getCount() 
		{
			// This must stay in step with _Photos. It is recomputed in at_stop and at_finish
			// before notifyDataSetChanged, otherwise getItem could be asked for pages that have no
			// data.
			return NUM_PAGES;
		}
	}


	//////////////////////////////////////
	// Launcher interface with Loaders ///
	//////////////////////////////////////

	// classe implementee en interface afin de donner l'opportunite d'adapter
	// les donnees a recevoir - faites par l'usager afin d'avoir le controle sur
	// la gestion des donnees recus par requetes HTTP
	
	// affichage d'animation des que donnees en train de load
	@Override
	public void at_start(int hashCode)
	{
		// on affiche l'animation pendant le chargement
		if (this._progress != null)
			_progress.setVisibility(View.VISIBLE);
	}
	
	// cache l'animation de chargement apres la fin de chaque load
	@Override
	public void at_stop(int hashCode)
	{
		// nombre de pages selon le nombre d'elements charges
		
		NUM_PAGES = _Photos.size()%4 == 0 ? _Photos.size()/4 : _Photos.size()/4 + 1;
		// on peut choisir d'offrir la fleche droite ou non
		if (NUM_PAGES > _selectedPage)
			this._btnRight.setVisibility(View.VISIBLE);
		else
			this._btnRight.setVisibility(View.INVISIBLE);
		// maj du numero de page
		String text = "page " + _selectedPage + "/" + NUM_PAGES;
		// The page count is recomputed as the ceiling of size / 4. For example, 10 albums give 2 +
		// 1 = 3 pages. With no albums it is 0.
		this._numPage.setText(text);
	
		// Creating the adapter only after data exists means getCount is never 0 at attach time
		// unless the first batch was empty.
		if (_first)
		{
			_first = false;
			// premier chargement : mise en place du ViewPager
			this._book.setOnPageChangeListener(this);
			// l'adpateur sera le même que notre pagerAdapter
			this._bookAdapter = new ScreenSlidePagerAdapter( this.getSupportFragmentManager() );
			// réglage de l'adapter sur le book
			this._book.setAdapter(this._bookAdapter);
		}
		else if (this._bookAdapter != null)
			// le nombre de pages a pu changer apres ce chargement
			this._bookAdapter.notifyDataSetChanged();
		
		// on cache elements d'infos
		if (this._progress != null)
			_progress.setVisibility(View.INVISIBLE);
	}
	
	// cache l'animation de chargement si les donnees sont finies effectivement
	@Override
	public void at_finish(int hashCode)
	{
	    // plus aucun element a charger
		this._noMoreWant = true;
		
		// nombre de pages selon le nombre d'elements charges
		NUM_PAGES = _Photos.size()%4 == 0 ? _Photos.size()/4 : _Photos.size()/4 + 1;
		// on peut choisir d'offrir la fleche droite ou non
		if (NUM_PAGES > _selectedPage)
			this._btnRight.setVisibility(View.VISIBLE);
		else
			this._btnRight.setVisibility(View.INVISIBLE);
		// maj du numero de page
		String text = "page " + _selectedPage + "/" + NUM_PAGES;
		// Unlike at_stop, this does not call notifyDataSetChanged, so the adapter only learns of a
		// changed count on the next at_stop.
		this._numPage.setText(text);

		// on cache elements d'infos
		if (this._progress != null)
			_progress.setVisibility(View.INVISIBLE);
	}

	@Override
	public void at_noCnx(int hashCode)
	{
		this._noMoreWant = true;
		if (this._progress != null)
			_progress.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void at_initObject(int hashCode, ObjectBase objbase)
	{
	    
	}

	// ajout des albums recus a la liste
	@Override
	public void at_update(int hashCode, ObjectBase... objbases)
	{
		if (objbases != null)
		{
			for (ObjectBase objbase : objbases)
			{	
				if (objbase!= null)
					this._Photos.add((Photo)objbase);
			}
		}
	    
	}

	// requete des albums a partir de la position start
	@Override
	public JSONArray at_getList(int hashCode, int start)
	{
		// Fetches at most _LIMIT_ALBUMS entries starting at offset start.
		return DbPhotos.getAll(start, _LIMIT_ALBUMS);
	}

	
}
