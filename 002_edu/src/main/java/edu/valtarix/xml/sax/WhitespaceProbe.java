package edu.valtarix.xml.sax;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Probes a stream for content. The stream must support mark/reset.
 */
class WhitespaceProbe{
	/**true if the stream holds only whitespace; otherwise the stream is reset to the last mark,
	 * so leading whitespace before that mark is consumed*/
	public static boolean isWhitespaceOnly(InputStream is){
		final int len=1024;

		try{
			while (true){
				// A new mark is set for each 1024-byte chunk, and the limit equals the chunk size,
				// so reset stays valid. Example: 1500 spaces and then '<' consumes the first 1024
				// bytes, and 476 spaces remain before '<'.
				is.mark(len);
				for (int i=0; i<len; i++){
					int c=is.read();
					if (c==-1)
						return true;
					else if (c==' '||c=='\t'||c=='\r'||c=='\n'){
						continue;
					}
					else{
						is.reset();
						return false;
					}
				}
			}
		}catch(IOException e){
			throw Exceptions.source(e);
		}
	}
}
