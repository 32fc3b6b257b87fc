/*
 * Declares stream access by file name: bundled assets for reading, and files for reading or
 * writing, each of which may throw IOException.
 */
package com.jg.spongeminds.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	
	InputStream readAsset(String fileName) throws IOException;
	
	InputStream readFile(String fileName) throws IOException;

	OutputStream writeFile(String fileName) throws IOException;
}
