// Stand-in for the photo picker's picked photo.
package com.photoselector.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {
	private final String originalPath;

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}
}
