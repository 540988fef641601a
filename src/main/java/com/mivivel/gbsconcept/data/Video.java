/*
 * Plain holder for a video's image bytes and its codeYoutube string, with shared fields inherited
 * from ObjectBase.
 */
package com.mivivel.gbsconcept.data;

import com.mivivel.miidbasep.ObjectBase;

public class Video extends ObjectBase {

	private byte[] _image;
	private String _codeYoutube;
		
	public byte[] getImage() {
		return _image;
	}

	public String getCodeYoutube() {
		return _codeYoutube;
	}

	public void setImage(byte[] image) {
		this._image = image;
	}

	public void setCodeYoutube(String codeYoutube) {
		this._codeYoutube = codeYoutube;
	}
}
