/*
 * Central list of the server endpoint addresses the Db classes call, one constant per operation,
 * all sharing one base path.
 */
package com.mivivel.gbsconcept.db.mysql;

public class Urls {
	/**
	 * This is the only public constant, so it is the only one reachable outside this package, as
	 * Commentaire.getSrcPicture does. It ends with a slash so that an id and an extension can be
	 * appended directly.
	 */
	public static final String pic_comment = "http://media-app.example/appandro/and/pic/";
	
	/**
	 * The rest are protected, so only classes in db.mysql and subclasses of Urls can read them.
	 */
	protected static final String videos_search = "http://media-app.example/appandro/and/videos_search.php";
	protected static final String actus_search = "http://media-app.example/appandro/and/actus_search.php";
	
	protected static final String videos = "http://media-app.example/appandro/and/videos.php";
	protected static final String actus = "http://media-app.example/appandro/and/actus.php";
	
	protected static final String video_comments = "http://media-app.example/appandro/and/video_comments.php";
	protected static final String actu_comments = "http://media-app.example/appandro/and/actu_comments.php";
	
	protected static final String last_video_comment = "http://media-app.example/appandro/and/last_video_comment.php";
	protected static final String last_actu_comment = "http://media-app.example/appandro/and/last_actu_comment.php";
	
	/**
	 * All three comment posting methods in DbCommentaires use this address for the picture upload.
	 */
	protected static final String post_pic_comment = "http://media-app.example/appandro/and/post_pic_comment.php";
	protected static final String post_actu_comment = "http://media-app.example/appandro/and/post_actu_comment.php";
	protected static final String post_video_comment = "http://media-app.example/appandro/and/post_video_comment.php";
	
	protected static final String photos = "http://media-app.example/appandro/and/photos.php";
	protected static final String notifications = "http://media-app.example/appandro/and/notifications.php";
	
	protected static final String last_photo_comment = "http://media-app.example/appandro/and/last_photo_comment.php";
	protected static final String photo_comments = "http://media-app.example/appandro/and/photo_comments.php";
	protected static final String post_photo_comment = "http://media-app.example/appandro/and/post_photo_comment.php";
}
