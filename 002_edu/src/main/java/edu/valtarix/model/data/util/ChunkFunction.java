/*
 * Splits an iterable value into fixed-size chunks. The first argument is turned into an iterator
 * by DataIterators, the second gives the chunk size, and an optional third supplies a padding
 * value. All three go to a ChunkedIterator, which is returned.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.Function;
import edu.valtarix.set.iterator.ChunkedIterator;

import java.util.Iterator;

class ChunkFunction implements Function, Evaluable {
	private static final long serialVersionUID = -9116366674874014402L;
	public static final ChunkFunction INSTANCE = new ChunkFunction();

	public Object invoke(Object context, Object args) {
		return invoke((Object[]) args);
	}

	public Object invoke(Object[] args) {
		// A source and a size are both required; null or fewer arguments throw a coded error that
		// carries the argument array.
		if (args == null || args.length < 2) {
			throw Exceptions.code("data.CAN_err_chunk_args_count")
					.param(args);
		}
		
		Iterator iterator = DataIterators.iterate(args[0], null, null);
		// A source that DataIterators cannot iterate yields null rather than an error.
		if(iterator == null)
			return null;
		else {
			int chunkSize = Coercions.toInt(args[1], 1);
			// A size that cannot be converted falls back to 1, and zero or negative sizes are
			// raised to 1, e.g. 0 or -3 both become 1.
			if(chunkSize <= 0)
				chunkSize = 1;
			boolean hasPadding = false;
			Object padding = null;
			// The mere presence of a third argument turns padding on, even when that argument is
			// null.
			if(args.length > 2) {
				hasPadding = true;
				padding = args[2];
			}
			return new ChunkedIterator(iterator, chunkSize, hasPadding, padding);
		}
	}
}
