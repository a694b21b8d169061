/*
 * Converts objects to and from Burlap XML text in UTF-8, either as a bare value or wrapped in a
 * reply, and reads text back without loading classes the input names. Errors from the Burlap
 * streams are rethrown through Exceptions.source.
 */
package edu.valtarix.ext.burlap;

import com.caucho.burlap.io.BurlapInput;
import com.caucho.burlap.io.BurlapOutput;
import com.caucho.burlap.io.Deserializer;
import com.caucho.burlap.io.SerializerFactory;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BurlapUtils {
	static final String ENCODING = "utf-8";
	static final String NULL_REPLY = "burlap:odb10616";
  public static final BurlapUtils INSTANCE =new BurlapUtils();
	/**
	 * Loads no class that the input names: such a value is read as a map (a list or an array),
	 * as for a class that cannot be found. Basic types keep their own readers.
	 */
	static final SerializerFactory PLAIN_TYPES = new SerializerFactory() {
		public Deserializer getDeserializer(Class cl) {
			return null;
		}
	};
	public static String serialize(Object o) {
		// A null object serializes to null, not to Burlap's encoding of null.
		if (o == null)
			return null;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		BurlapOutput out = new BurlapOutput(os);
		try {
			out.writeObject(o);
			// The bytes are decoded with the same encoding that deserialize uses to encode the
			// text.
			return new String(os.toByteArray(), ENCODING);
		} catch (Exception ex) {
			throw Exceptions.source(ex);
		}
	}

	public static String toReply(Object o) {
		// A null value yields the fixed empty element built from NULL_REPLY instead of a reply
		// envelope.
		if (o == null)
			return "<" + NULL_REPLY + "/>";
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		BurlapOutput out = new BurlapOutput(os);
		try {
			out.startReply();
			out.writeObject(o);
			out.completeReply();
			return new String(os.toByteArray(), ENCODING);
		} catch (Exception ex) {
			throw Exceptions.source(ex);
		}
	}

	public static Object deserialize(String xml) {
		// Null or empty text reads as null without parsing.
		if (xml == null || xml.length() <= 0)
			return null;
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes(ENCODING));
			BurlapInput in = new BurlapInput(is);
			in.setSerializerFactory(PLAIN_TYPES);
		return 	in.readObject();
		} catch (Exception ex) {
			throw Exceptions.source(ex);
		}
	}
}
