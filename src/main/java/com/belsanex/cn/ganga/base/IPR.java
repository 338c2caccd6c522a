/*
 * Reads fields from a byte array in the order IPW wrote them, using a single forward-only cursor.
 */
package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

/** Reads one message that IPW wrote. */
public final class IPR {
	private final byte[] data;
	/**
	 * The index of the next unread byte; every read advances it, so fields must be read in the
	 * order they were written.
	 */
	private int position;

	public IPR(byte[] data) {
		this.data = data;
	}

	public int readU8() {
		return (int) readNumber(1);
	}

	public long readU64() {
		return readNumber(8);
	}

	/** The string's length in bytes comes first, in lengthWidth bytes. */
	public String readUTF8AsStringWithLength(int lengthWidth) {
		int length = (int) readNumber(lengthWidth);
		String value = new String(data, position, length, StandardCharsets.UTF_8);
		position += length;
		return value;
	}

	/**
	 * Reads big-endian: the bytes 0x09 0xC4 give (9 << 8) | 196 = 2500. & 0xff stops bytes above
	 * 0x7F from sign-extending. Reading past the end throws ArrayIndexOutOfBoundsException.
	 */
	private long readNumber(int width) {
		long value = 0;
		for (int i = 0; i < width; i++) {
			value = (value << 8) | (data[position++] & 0xff);
		}
		return value;
	}
}
