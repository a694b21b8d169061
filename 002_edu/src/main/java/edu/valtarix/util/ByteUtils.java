package edu.valtarix.util;

/**
 * Provides the byte operations.
 */
public final class ByteUtils
{
    /**
     * Reads a short from a byte array at the specified offset position.
     * @param b The target byte array to read short value.
     * @param offset The offset in the byte array.
     * @return The short value at the specified offset position.
     */
    public static short readShort (byte[] b, int offset)
    {
        // Big-endian: the first byte is most significant, and masking stops sign extension, so
        // {0x12, 0x34} gives 0x1234. offset + 1 must be within the array.
        return (short)(((b[offset]&0xff) << 8) | (b[offset + 1]&0xff));
    }

    /**
     * Reads a int from a byte array at the specified offset position.
     * @param b The target byte array to read.
     * @param offset The offset in the byte array.
     * @return The int value at the specified offset position.
     */
    public static int readInt (byte[] b, int offset)
    {
        // The top byte needs no mask because shifting by 24 pushes its sign-extension bits out of
        // the int. Bytes offset to offset + 3 must exist.
        return (b[offset] << 24) |
               ((b[offset + 1]&0xff) << 16) |
               ((b[offset + 2]&0xff) << 8) |
               (b[offset + 3]&0xff);
    }

    /**
     * Reads a long from a byte array at the specified offset position.
     * @param b The target byte array to read.
     * @param offset The offset in the byte array.
     * @return The long value at the specified offset position.
     */
    public static long readLong (byte[] b, int offset)
    {
        // The low half is masked to unsigned, otherwise a negative low int would set all 32 high
        // bits.
        return ((long) readInt(b, offset) << 32) | (readInt(b, offset + 4)&0xffffffffL);
    }

    /**
     * Writes a short into a byte array at the specified offset position.
     * @param b The target byte array to write.
     * @param offset The offset in the byte array.
     * @param value The short value.
     */
    public static void writeShort (byte[] b, int offset, short value)
    {
        // The byte cast keeps only the low 8 bits, so the sign of the shift does not matter.
        b[offset] = (byte)(value >> 8);
        b[offset + 1] = (byte) (value);
    }

    /**
     * Writes a int into a byte array at the specified offset position.
     * @param b The byte array to write.
     * @param offset The offset in the byte array.
     * @param value The int value.
     */
    public static void writeInt (byte b[], int offset, int value)
    {
        b[offset] = (byte)(value >> 24);
        b[offset + 1] = (byte) (value >> 16);
        b[offset + 2] = (byte) (value >> 8);
        b[offset + 3] = (byte) (value);
    }

    /**
     * Writes a long into a byte array at the specified offset position.
     * @param b The byte array to write.
     * @param offset The offset in the byte array.
     * @param value The long value.
     */
    public static void writeLong (byte b[], int offset, long value)
    {
        // High 32 bits go first, matching readLong's big-endian order over eight bytes.
        writeInt(b, offset, (int)(value >> 32));
        writeInt(b, offset + 4, (int) value);
    }
}
