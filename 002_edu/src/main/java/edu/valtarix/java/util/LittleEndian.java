/*
 * Converts short, int, long, float and double values to and from little-endian order (lowest byte
 * first), both in byte arrays at an offset and on byte streams, and reverses the byte order of
 * values already in memory. Every multi-byte method is built from shifts of k * SIZE_1 * 8 bits
 * for byte k. The float and double forms reuse the int and long forms on the raw IEEE 754 bit
 * pattern. Stream reads all go through the private read helper, which turns end of stream into an
 * EOFException.
 */
package edu.valtarix.java.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class LittleEndian {

    /**
     * SIZE_1 * 8 is the number of bits in one byte, so each shift k * SIZE_1 * 8 below is the bit
     * offset of byte k, e.g. 3 * 1 * 8 = 24 for the top byte of an int.
     */
    public static final int SIZE_1 = 1;
    public static final int SIZE_2 = 2;
    public static final int SIZE_4 = 4;
    public static final int SIZE_4B = 4;
    public static final int SIZE_8 = 8;

    public static short swapShort(short n) {
        // Moves the low byte up and the high byte down, e.g. 0x1234 becomes 0x3412; the 0xFF masks
        // drop sign-extended bits, so a negative input does not spill ones into the result.
        return (short) (((n >> (0 * SIZE_1 * 8) & 0xFF) << (1 * SIZE_1 * 8))
                + ((n >> (1 * SIZE_1 * 8) & 0xFF) << (0 * SIZE_1 * 8)));
    }

    public static int swapInt(int n) {
        // The four bytes land in disjoint bit ranges, so adding them never carries and acts as a
        // bitwise OR, e.g. 0x11223344 becomes 0x44332211; a byte moved into bits 24 to 31 may make
        // the sum negative, which is the intended bit pattern.
        return ((n >> (0 * SIZE_1 * 8) & 0xFF) << (3 * SIZE_1 * 8))
                + ((n >> (1 * SIZE_1 * 8) & 0xFF) << (2 * SIZE_1 * 8))
                + ((n >> (2 * SIZE_1 * 8) & 0xFF) << (1 * SIZE_1 * 8))
                + ((n >> (3 * SIZE_1 * 8) & 0xFF) << (0 * SIZE_1 * 8));
    }

    public static long swapLong(long n) {
        // Masks with 0xFFL so each byte is a long before shifting, since an int shift of 32 or
        // more uses only the low five bits of the count.
        return ((n >> (0 * SIZE_1 * 8) & 0xFFL) << (7 * SIZE_1 * 8))
                + ((n >> (1 * SIZE_1 * 8) & 0xFFL) << (6 * SIZE_1 * 8))
                + ((n >> (2 * SIZE_1 * 8) & 0xFFL) << (5 * SIZE_1 * 8))
                + ((n >> (3 * SIZE_1 * 8) & 0xFFL) << (4 * SIZE_1 * 8))
                + ((n >> (4 * SIZE_1 * 8) & 0xFFL) << (3 * SIZE_1 * 8))
                + ((n >> (5 * SIZE_1 * 8) & 0xFFL) << (2 * SIZE_1 * 8))
                + ((n >> (6 * SIZE_1 * 8) & 0xFFL) << (1 * SIZE_1 * 8))
                + ((n >> (7 * SIZE_1 * 8) & 0xFFL) << (0 * SIZE_1 * 8));
    }

    public static float swapFloat(float f) {
        // Swaps the bytes of the raw bit pattern, not the numeric value.
        return Float.intBitsToFloat(swapInt(Float.floatToIntBits(f)));
    }

    public static double swapDouble(double d) {
        return Double.longBitsToDouble(swapLong(Double.doubleToLongBits(d)));
    }

    // //
    //
    // short, int, long operations
    //
    // //

    public static void writeShort(byte[] buf, int off, int value) {
        // The lowest 8 bits go to off, e.g. 0x1234 writes 0x34 at off and 0x12 at off + 1; bits
        // above 16 are ignored, and off + 1 past the array throws ArrayIndexOutOfBoundsException.
        buf[off + 0] = (byte) ((value >> (0 * SIZE_1 * 8)) & 0xFF);
        buf[off + 1] = (byte) ((value >> (1 * SIZE_1 * 8)) & 0xFF);
    }

    public static short readShort(byte[] buf, int off) {
        // Bytes are masked with 0xFF because Java bytes are signed; the cast to short then
        // restores the sign, so bytes 0xFF, 0xFF read as -1.
        return (short) (((buf[off + 0] & 0xFF) << (0 * SIZE_1 * 8))
                + ((buf[off + 1] & 0xFF) << (1 * SIZE_1 * 8)));
    }

    public static int readUnsignedShort(byte[] buf, int off) {
        // Same sum without the cast, so bytes 0xFF, 0xFF give 65535.
        return ((buf[off + 0] & 0xFF) << (0 * SIZE_1 * 8))
                + ((buf[off + 1] & 0xFF) << (1 * SIZE_1 * 8));
    }

    public static void writeInt(byte[] buf, int off, int value) {
        buf[off + 0] = (byte) ((value >> (0 * SIZE_1 * 8)) & 0xFF);
        buf[off + 1] = (byte) ((value >> (1 * SIZE_1 * 8)) & 0xFF);
        buf[off + 2] = (byte) ((value >> (2 * SIZE_1 * 8)) & 0xFF);
        buf[off + 3] = (byte) ((value >> (3 * SIZE_1 * 8)) & 0xFF);
    }

    public static int readInt(byte[] buf, int off) {
        // Without & 0xFF a byte such as 0x80 would widen to 0xFFFFFF80 and corrupt the higher
        // bytes of the sum.
        return ((buf[off + 0] & 0xFF) << (0 * SIZE_1 * 8))
                + ((buf[off + 1] & 0xFF) << (1 * SIZE_1 * 8))
                + ((buf[off + 2] & 0xFF) << (2 * SIZE_1 * 8))
                + ((buf[off + 3] & 0xFF) << (3 * SIZE_1 * 8));
    }

    public static long readUnsignedInt(byte[] buf, int off) {
        // Only the top byte uses 0xFFL: that makes its term a long, so the shift by 24 cannot set
        // the int sign bit, while the lower terms stay non-negative; bytes FF FF FF FF give
        // 4294967295, not -1.
        return ((buf[off + 0] & 0xFF) << (0 * SIZE_1 * 8))
                + ((buf[off + 1] & 0xFF) << (1 * SIZE_1 * 8))
                + ((buf[off + 2] & 0xFF) << (2 * SIZE_1 * 8))
                + ((buf[off + 3] & 0xFFL) << (3 * SIZE_1 * 8));
    }

    public static void writeLong(byte[] buf, int off, long value) {
        buf[off + 0] = (byte) ((value >> (0 * SIZE_1 * 8)) & 0xFF);
        buf[off + 1] = (byte) ((value >> (1 * SIZE_1 * 8)) & 0xFF);
        buf[off + 2] = (byte) ((value >> (2 * SIZE_1 * 8)) & 0xFF);
        buf[off + 3] = (byte) ((value >> (3 * SIZE_1 * 8)) & 0xFF);
        buf[off + 4] = (byte) ((value >> (4 * SIZE_1 * 8)) & 0xFF);
        buf[off + 5] = (byte) ((value >> (5 * SIZE_1 * 8)) & 0xFF);
        buf[off + 6] = (byte) ((value >> (6 * SIZE_1 * 8)) & 0xFF);
        buf[off + 7] = (byte) ((value >> (7 * SIZE_1 * 8)) & 0xFF);
    }

    public static long readLong(byte[] buf, int off) {
        return ((buf[off + 0] & 0xFFL) << (0 * SIZE_1 * 8))
                + ((buf[off + 1] & 0xFFL) << (1 * SIZE_1 * 8))
                + ((buf[off + 2] & 0xFFL) << (2 * SIZE_1 * 8))
                + ((buf[off + 3] & 0xFFL) << (3 * SIZE_1 * 8))
                + ((buf[off + 4] & 0xFFL) << (4 * SIZE_1 * 8))
                + ((buf[off + 5] & 0xFFL) << (5 * SIZE_1 * 8))
                + ((buf[off + 6] & 0xFFL) << (6 * SIZE_1 * 8))
                + ((buf[off + 7] & 0xFFL) << (7 * SIZE_1 * 8));
    }

    // //
    //
    // float, double operations
    //
    // //

    public static void writeFloat(byte[] buf, int off, float value) {
        // Stores the IEEE 754 bit pattern as four bytes, so readFloat at the same offset gives the
        // value back.
        writeInt(buf, off, Float.floatToIntBits(value));
    }

    public static float readFloat(byte[] buf, int off) {
        return Float.intBitsToFloat(readInt(buf, off));
    }

    public static void writeDouble(byte[] buf, int off, double value) {
        writeLong(buf, off, Double.doubleToLongBits(value));
    }

    public static double readDouble(byte[] buf, int off) {
        return Double.longBitsToDouble(readLong(buf, off));
    }

    // //
    //
    // short, int, long operations
    //
    // //

    public static void writeShort(OutputStream out, int value)
            throws IOException {
        // OutputStream.write(int) keeps only the low 8 bits of its argument, so the cast and the
        // mask here do not change what is written.
        out.write((byte) ((value >> (0 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (1 * SIZE_1 * 8)) & 0xFF));
    }

    public static short readShort(InputStream in) throws IOException {
        // Java evaluates the two read calls left to right, so the first byte from the stream
        // becomes the low byte.
        return (short) (((read(in) & 0xFF) << (0 * SIZE_1 * 8)) + ((read(in) & 0xFF) << (1 * SIZE_1 * 8)));
    }

    public static int readUnsignedShort(InputStream in) throws IOException {
        int i0 = read(in);
        int i1 = read(in);
        return ((i0 & 0xFF) << (0 * SIZE_1 * 8))
                + ((i1 & 0xFF) << (1 * SIZE_1 * 8));
    }

    public static void writeInt(OutputStream out, int value) throws IOException {
        out.write((byte) ((value >> (0 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (1 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (2 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (3 * SIZE_1 * 8)) & 0xFF));
    }

    public static int readInt(InputStream in) throws IOException {
        int i0 = read(in);
        int i1 = read(in);
        int i2 = read(in);
        int i3 = read(in);
        return ((i0 & 0xFF) << (0 * SIZE_1 * 8))
                + ((i1 & 0xFF) << (1 * SIZE_1 * 8))
                + ((i2 & 0xFF) << (2 * SIZE_1 * 8))
                + ((i3 & 0xFF) << (3 * SIZE_1 * 8));
    }

    public static long readUnsignedInt(InputStream in) throws IOException {
        int i0 = read(in);
        int i1 = read(in);
        int i2 = read(in);
        int i3 = read(in);
        return ((i0 & 0xFF) << (0 * SIZE_1 * 8))
                + ((i1 & 0xFF) << (1 * SIZE_1 * 8))
                + ((i2 & 0xFF) << (2 * SIZE_1 * 8))
                + ((i3 & 0xFFL) << (3 * SIZE_1 * 8));
    }

    public static void writeLong(OutputStream out, long value)
            throws IOException {
        out.write((byte) ((value >> (0 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (1 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (2 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (3 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (4 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (5 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (6 * SIZE_1 * 8)) & 0xFF));
        out.write((byte) ((value >> (7 * SIZE_1 * 8)) & 0xFF));
    }

    public static long readLong(InputStream in) throws IOException {
        // If the stream ends partway, read throws EOFException and the bytes already read stay
        // consumed.
        int i0 = read(in);
        int i1 = read(in);
        int i2 = read(in);
        int i3 = read(in);
        int i4 = read(in);
        int i5 = read(in);
        int i6 = read(in);
        int i7 = read(in);
        return ((i0 & 0xFFL) << (0 * SIZE_1 * 8))
                + ((i1 & 0xFFL) << (1 * SIZE_1 * 8))
                + ((i2 & 0xFFL) << (2 * SIZE_1 * 8))
                + ((i3 & 0xFFL) << (3 * SIZE_1 * 8))
                + ((i4 & 0xFFL) << (4 * SIZE_1 * 8))
                + ((i5 & 0xFFL) << (5 * SIZE_1 * 8))
                + ((i6 & 0xFFL) << (6 * SIZE_1 * 8))
                + ((i7 & 0xFFL) << (7 * SIZE_1 * 8));
    }

    // //
    //
    // float, double operations
    //
    // //

    public static void writeFloat(OutputStream out, float value)
            throws IOException {
        writeInt(out, Float.floatToIntBits(value));
    }

    public static float readFloat(InputStream in) throws IOException {
        return Float.intBitsToFloat(readInt(in));
    }

    public static void writeDouble(OutputStream out, double value)
            throws IOException {
        writeLong(out, Double.doubleToLongBits(value));
    }

    public static double readDouble(InputStream in) throws IOException {
        return Double.longBitsToDouble(readLong(in));
    }

    /**
     * Throws instead of passing -1 on, because -1 masked with 0xFF would read as byte 0xFF and
     * hide a truncated stream.
     */
    private static int read(InputStream in) throws IOException {
        int b = in.read();
        if (-1 == b)
            throw new EOFException("odb1551 odb2120 odb1731");
        return b;
    }
}
