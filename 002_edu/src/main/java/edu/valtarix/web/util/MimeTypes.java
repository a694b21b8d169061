/*
 * Maps file extensions to MIME types read from a database table into an in-memory map held by the
 * single shared INSTANCE. getMimeType loads the map on first use, takes the URL's extension and
 * hands it to getMimeTypeByExtension. That method trims and lowercases the extension, then looks
 * it up, returning DEFAULT_MIME_TYPE on a miss. refresh re-runs load, which replaces the whole
 * map.
 */
package edu.valtarix.web.util;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;
import edu.valtarix.util.UrlUtils;

import java.util.Collections;
import java.util.Map;

public class MimeTypes
{
  static String DEFAULT_MIME_TYPE = "application/odb2757-stream"; // mime type for un mapped extension;

  String dataSourceName = "default";
  String tableName = "odb2758";
  String mimeColumn = "odb2760";
  String extColumn = "odb2761";

  Map mimeMap;

  // single instance only
  static final MimeTypes INSTANCE = new MimeTypes();
	public static MimeTypes getInstance()
	{
    return INSTANCE;
	}


  public String getMimeType(String url)
  {
    // The map is loaded lazily here; load itself is synchronized, but this check is not.
    if (mimeMap==null)
    {
    	load();
    }

    if (url == null)
    {
      return DEFAULT_MIME_TYPE;
    }
    String ext = UrlUtils.getExtension(url);
    return getMimeTypeByExtension(ext);
  }

  public String getMimeTypeByExtension(String ext)
  {
    ext = StringUtils.strip(ext);
    if (ext == null)
    {
      return DEFAULT_MIME_TYPE;
    }
    // Only the lookup key is lowercased, so the table must store extensions in lower case for them
    // to match.
    ext = ext.toLowerCase();
    String mimeType = (String) mimeMap.get(ext);
    if (mimeType == null)
    {
      mimeType = DEFAULT_MIME_TYPE;
    }
    return mimeType;
  }

  public synchronized boolean load()
  {
		// The extension column is listed first because lookups use the extension as key and the
		// MIME type as value.
		Map map = SQL.begin().select().field(this.extColumn).comma().field(this.mimeColumn).from().table(this.tableName).
							end().query(this.dataSourceName).mapValue();
		if(map==null)
		{
      Debug.traceErr("web.CAN_err_no_mime_mapping_defined");
      // An empty map, rather than null, stops every later call from querying again; all lookups
      // then give the default until refresh succeeds.
      mimeMap = Collections.EMPTY_MAP;
      return false;
    }
    map=Collections.synchronizedMap(map);
    mimeMap=map;
    return true;
  }

  public void refresh()
  {
    this.load();
  }


}
