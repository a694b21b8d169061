package edu.valtarix.code;

/**
 * <p>Provides encoding and decoding for the Base64
 * representation of data.</p>
 * 
 * <p>An encoded block is always the same size, 4 bytes, while a
 * decoded block is 3 bytes. A padding character is added to the
 * encoded block to signify that less than 3 bytes were encoded.</p>
 * 
 * <p>When decoding a block, the following follows these rules:</p>
 * <ul>
 * <li>If the fourth character == padding, then there are only two
 * bytes in the encoded block.</li>
 * <li>If the third and fourth characters == padding, then there
 *  is only one byte in the encoded block.</li>
 * </ul>
 * <p>Otherwise the block is full, 3 bytes.</p>
 */
public final class Base64Codec 
{
	/**
	 * Decoding indexes this table directly with input bytes, so only values 0..254 can be looked
	 * up.
	 */
	private static final int DECODE_TABLE_SIZE      = 255;
	private static final int ENCODE_TABLE_SIZE      = 64;
	private static final int BITS_PER_BLOCK         = 24;
	private static final int BITS_PER_BYTE          = 8;
	private static final int BITS_PER_SHORT         = 16;
	private static final int BITS_PER_CHAR          = 6;
	private static final int BYTES_PER_GROUP        = 4; 
	/**
	 * -128 is 0x80 as a byte, used as a mask to test the sign bit.
	 */
	private static final int BYTE_SIGN_BIT          = -128;
	private static final byte PAD_BYTE 			= (byte) '=';

	private static byte[] decodeTable = new byte[DECODE_TABLE_SIZE];

	static {
		int index;

		// Every character outside the Base64 alphabet decodes to -1.
		for (index = 0; index < DECODE_TABLE_SIZE; ++index)
			decodeTable[index] = -1;

		for (index = (int) 'Z'; index >= (int) 'A'; --index)
			decodeTable[index] =(byte)
			(index - (int) 'A');

		for (index = (int) 'z'; index >= (int) 'a'; --index)
			decodeTable[index] = (byte) 
			(index - (int) 'a' + 26);

		for (index = (int) '9'; index >= (int) '0'; --index)
			decodeTable[index] = (byte) 
			(index - (int) '0' + 52);

		decodeTable[(int) '+'] = 62;
		decodeTable[(int) '/'] = 63;
	}

	private static byte[] encodeTable= new byte[ENCODE_TABLE_SIZE];

	static {
		int index;
		int offset;

		// Initialize the encoding table
		for (index = 0; index <= 25; ++index)
			encodeTable[index] = (byte) ((int) 'A' + index);

		for (index = 26, offset = 0; index <= 51; ++index, ++offset)
			encodeTable[index] = (byte) ((int)'a' + offset);

		for (index = 52, offset = 0; index <= 61; ++index, ++offset)
			encodeTable[index] = (byte) ((int) '0' + offset);

		encodeTable[62] = (byte) '+';
		encodeTable[63] = (byte) '/';
	}

	/**
	 * Determines whether the input string contains only valid characters
	 * 
	 * @param stringToValidate the string to check
	 * 
	 * @return Returns true if the input string is valid
	 */
	public static boolean isValid(final String stringToValidate) 
	{
		byte[] dataToValidate = stringToValidate.getBytes();
		return isValid(dataToValidate);
	}

	/**
	 * <p>Returns whether or not the input byte is a valid
	 * byte.</p>
	 * <p>The only valid bytes are the Base64 characters, of
	 * which the valid ones are below:</p>
	 * <ul>
	 * <li>A-Z</li>
	 * <li>a-z</li>
	 * <li>0-9</li>
	 * <li>+</li>
	 * <li>/</li>
	 * <li>=</li>
	 * </ul>
	 */
	public static boolean isValid(final byte byteToValidate) {
		// Negative bytes are rejected before the lookup because they would be negative indices.
		// '=' is accepted at any position; where it sits is not checked.
		return (byteToValidate != PAD_BYTE
				&& (byteToValidate < 0 || decodeTable[byteToValidate] == -1)) ? 
				false : true;
	}

	/**
	 * <p>Returns whether or not the <code>data</code>
	 * is valid.</p>
	 */
	public static boolean isValid(final byte[] dataToValidate)
	{
		int length = dataToValidate.length;

		// An empty array counts as valid.
		if (length == 0) {
			return true;
		}
		
		for (int index = 0; index < length; ++index) {
			if (!isValid(dataToValidate[index])) {
				return false;
			}
		}

		return true;
	}

	/**
	 * <p>Encodes a byte array into a byte array, using
	 * Base64 encoding rules.</p> 
	 * <p>Each group of 3 bytes becomes 4 bytes of output.
	 * A partial block at the end of the input is padded
	 * with '=' characters.</p>  
	 */
	public static byte[] encode(final byte[] data)
	{
		int    dataLength         = data.length;
		// Example: 5 input bytes are 40 bits, giving one full block and 16 remaining bits, so the
		// output is 8 bytes ending in one '='.
		int    remainingBitCount  = (dataLength * BITS_PER_BYTE) % BITS_PER_BLOCK;

		int    blockCount       	= (dataLength * BITS_PER_BYTE) / BITS_PER_BLOCK;

		byte[] output    			= null;

		if (remainingBitCount != 0) {
			output = new byte[(blockCount + 1) * BYTES_PER_GROUP];
		} else {
			output = new byte[(blockCount) * BYTES_PER_GROUP];
		}

		// Holds the input data
		byte byte0 = 0;
		byte byte1 = 0;
		byte byte2 = 0;

		// Low bits of the first (2 bits) and second (4 bits) input byte,
		// carried over into the next output character
		byte shorTemp;
		byte byteTemp;

		// The index of the input and output array, respectively
		int dataIndex		=	0;
		int outputIndex	=	0;

		int block = 0;

		// Pull 3 bytes at a time and encode it
		for (block = 0; block < blockCount; ++block) {

			dataIndex = (block * 3); 

			byte0 = data[dataIndex];
			byte1 = data[dataIndex + 1];
			byte2 = data[dataIndex + 2];
			
			byteTemp=(byte) (byte1 & 0xf);
			shorTemp = (byte) (byte0 & ( (1 << (BITS_PER_BYTE -BITS_PER_CHAR) ) -1) );

			outputIndex = block * BYTES_PER_GROUP;

			// Java's >> on a negative byte copies the sign bit into the top. XOR with 0xc0 clears
			// the two copied bits, so the index stays in 0..63. Example: byte0 = -1 gives 63.
			output[outputIndex]   = 
				encodeTable[
				(((byte0 & BYTE_SIGN_BIT) == 0) ? (byte) (byte0 >> 2) 
				: (byte) ( (byte0 >> 2)  ^ 0xc0))];
			// BITS_PER_CHAR - BITS_PER_BYTE / 4 is 4. The low 2 bits of byte0 go above the high 4
			// bits of byte1, and XOR 0xf0 strips the sign extension.
			output[outputIndex+1] = 
				encodeTable[
			    ( ((byte1 & BYTE_SIGN_BIT) == 0) ? (byte) (byte1 >> 4) 
			    	: (byte)( (byte1 >> 4) ^ 0xf0) ) | 
			    (shorTemp << (BITS_PER_CHAR -BITS_PER_BYTE /4) )];
			// byteTemp << 2 puts the low 4 bits of byte1 above the top 2 bits of byte2. XOR 0xfc
			// clears the sign extension from byte2 >> 6.
			output[outputIndex+2] = 
				encodeTable[(byte)(byteTemp << (BITS_PER_BYTE -BITS_PER_CHAR) | 
						((byte2 & BYTE_SIGN_BIT) == 0 ? (byte) (byte2 >> 6) 
						: (byte)( (byte2 >> 6 ) ^ 0xfc) )) 
						];

			// The low 6 bits of the third byte
			output[outputIndex+3] = encodeTable[byte2 & (ENCODE_TABLE_SIZE -1)];
		}

		// Handle "leftovers"    

		dataIndex = block * 3;
		outputIndex = block * 4;

		// A remainder of 8 bits means one trailing byte and 16 means two; 0 leaves nothing to pad.
		if (remainingBitCount == BITS_PER_BYTE) {
			/*
			 * One byte left: two characters from it, then two
			 * padding characters.
			 */

			byte0 = data[dataIndex];
			shorTemp = (byte) (byte0 & ((1 << (BITS_PER_BYTE -BITS_PER_CHAR)) -1));
			output[outputIndex] = 
				encodeTable[( ((byte0 & BYTE_SIGN_BIT) == 0) ? (byte) (byte0 >> 2) : 
					(byte) ((byte0 >> 2) ^ 0xc0))];
			// BYTES_PER_GROUP is used here only as the shift count 4, moving byte0's low 2 bits
			// into the top of the 6-bit index.
			output[outputIndex+1] = encodeTable[shorTemp << (BYTES_PER_GROUP)];
			output[outputIndex+2] = PAD_BYTE;
			output[outputIndex+3] = PAD_BYTE;

		} else if (remainingBitCount == BITS_PER_SHORT) {
			/* 
			 * Two bytes left: three characters from them, then
			 * one padding character.
			 */

			byte0 = data[dataIndex];
			byte1 = data[dataIndex + 1];

			byteTemp = (byte) (byte1 & 0xf);
			shorTemp = (byte) (byte0 & ((1 << (BITS_PER_BYTE -BITS_PER_CHAR)) -1));

			output[outputIndex] = 
				encodeTable[( ((byte0 & BYTE_SIGN_BIT) == 0) ? (byte) (byte0 >> 2) : (byte) ((byte0 >> 2) ^ 0xc0))];

			output[outputIndex+1] = 
				encodeTable[(byte) (( ((byte1 & BYTE_SIGN_BIT) == 0) ? (byte) (byte1 >> 4) : 
					(byte) ((byte1 >> 4) ^ 0xf0)) | (shorTemp << (BYTES_PER_GROUP)) )];
			// Shift by 2 so byte1's low 4 bits fill the top of the third character; its low 2 bits
			// are zero.
			output[outputIndex+2] = encodeTable[byteTemp << (BITS_PER_CHAR -BYTES_PER_GROUP)];
			output[outputIndex+3] = PAD_BYTE;
		}


		return output;
	} 

	/**
	 * <p>Decodes a byte array, that has been encoded using Base64, 
	 * back into the original raw data</p>
	 * 
	 * @see #encode(byte[]) 
	 */
	public static byte[] decode(final byte[] stringToDecode)
	{
		// Empty input decodes to an empty array.
		if (stringToDecode.length == 0) {

			return new byte[0];

		} 

		// Trailing characters beyond a multiple of 4 are not decoded.
		int blockCount = stringToDecode.length / 4;

		/*
		 * Decoded 6-bit values of the characters of a block.
		 */
		byte decoded0 = 0;
		byte decoded1 = 0;
		byte decoded2 = 0;      
		byte decoded3 = 0;

		/*
		 * The third and fourth characters of a block - checked
		 * for padding. 
		 */
		byte character0 = 0;
		byte character1 = 0;

		/*
		 * Resulting array after decoding
		 */
		byte[] result = null;

		/*
		 * Result array index.
		 * Input array index.
		 */
		int outputIndex = 0;
		int inputIndex = 0;

		/*
		 * Length of the input without trailing padding.
		 */
		int index = stringToDecode.length;

		// Counts the characters before trailing '='. Input made only of '=' returns an empty
		// array.
		do {
			if (stringToDecode[index - 1] == PAD_BYTE) {

				if (--index == 0) {
					return new byte[0];
				}

			} else {
				break;
			}
		} while (true);

		// One byte per character minus one per block. Example: 8 characters with one '=' give 7 -
		// 2 = 5 bytes. The size only fits when padding appears solely in the last block.
		result = new byte[index - blockCount];

		for (int block = 0; block < blockCount; ++block) {

			inputIndex = block * 4;

			// Get the 3rd and 4th bytes
			character0 = stringToDecode[inputIndex + 2];
			character1 = stringToDecode[inputIndex + 3];

			// Decode to normal values
			decoded0 = decodeTable[stringToDecode[inputIndex]];
			decoded1 = decodeTable[stringToDecode[inputIndex + 1]];

			// A padded block holds one or two bytes
			if (character0 == PAD_BYTE || character1 == PAD_BYTE) {

				if (character0 == PAD_BYTE) 
				{  

					// Add decoded0 bits 6-1 (6 bits) 
					// Add decoded1 bits 6-5 (2 bits) 
					result[outputIndex] = 
						(byte) ( (decoded0 << (BITS_PER_BYTE -BITS_PER_CHAR)) | (decoded1 >> (BYTES_PER_GROUP)) );

				}
				else if (character1 == PAD_BYTE) 
				{  // Then two bytes are in this block. The low 4 bits of
					// decoded1 are here.

					decoded2 = decodeTable[character0];        	 

					// Add 6 bits from decoded0 and the high 2 bits of decoded1,
					// then the low 4 bits of decoded1 and the high 4 bits of decoded2
					result[outputIndex] = 
						(byte) ( (decoded0 << (BITS_PER_BYTE -BITS_PER_CHAR)) | (decoded1 >> (BYTES_PER_GROUP)) );
					result[outputIndex + 1] = 
						(byte) ( ((decoded1 & (BYTES_PER_GROUP * BYTES_PER_GROUP -1) ) << (BYTES_PER_GROUP) ) 
								| ( (decoded2 >> (BITS_PER_BYTE -BITS_PER_CHAR)) & (BYTES_PER_GROUP * BYTES_PER_GROUP -1) ) );

				} // end of else if (character1 == PAD_BYTE) 

			} // end of if ((character0 == PAD_BYTE) || (character1 == PAD_BYTE))
			// This block is a full 3 bytes
			else 
			{
				decoded2 = decodeTable[character0];
				decoded3 = decodeTable[character1];

				result[outputIndex] = (byte) ( (decoded0 << (BITS_PER_BYTE -BITS_PER_CHAR)) | (decoded1 >> (BYTES_PER_GROUP)) );
				result[outputIndex + 1] = 
					(byte) ( ((decoded1 & (BYTES_PER_GROUP * BYTES_PER_GROUP -1) ) << (BYTES_PER_GROUP) ) 
							| ( (decoded2 >> (BITS_PER_BYTE -BITS_PER_CHAR)) & ( BYTES_PER_GROUP * BYTES_PER_GROUP -1) ) );
				result[outputIndex + 2] = 
					(byte) ( (decoded2 << (BITS_PER_CHAR) ) | (decoded3) );
			}

			// Advances by 3 even for a padded block, which is why only the last block may carry
			// padding.
			outputIndex += 3;
		} 

		return result;
	}
}
