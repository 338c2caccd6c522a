/*
 * Builds a request body field by field in an in-memory buffer, which toByteArray returns for
 * ComReq to send.
 */
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes one message for the ganga server: big-endian numbers, UTF-8 strings behind their length. */
public final class IPW {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeU8(int value) {
		writeNumber(value, 1);
	}

	public void writeU64(long value) {
		writeNumber(value, 8);
	}

	/** The string's length in bytes goes first, in lengthWidth bytes. */
	public void writeUTF8WithLength(String value, int lengthWidth) {
		// The prefix counts UTF-8 bytes, not chars: "月卡" is 2 chars but 6 bytes, so its prefix
		// with width 2 is 00 06.
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeNumber(bytes.length, lengthWidth);
		out.write(bytes, 0, bytes.length);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}

	private void writeNumber(long value, int width) {
		// Writes the highest byte first. For width 2 and value 2500 the shifts are 8 then 0,
		// writing 0x09 then 0xC4. Bytes above width are not written.
		for (int shift = 8 * (width - 1); shift >= 0; shift -= 8) {
			out.write((int) (value >>> shift));
		}
	}
}
