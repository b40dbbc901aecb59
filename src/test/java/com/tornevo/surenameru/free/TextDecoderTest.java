package com.tornevo.surenameru.free;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class TextDecoderTest {

	@Test
	public void decodesTwoBlockMessageWithPlaceholderTables() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 1000; i++)
			text.append((char) ('0' + i % 10));
		byte[] message = new byte[1024 + 30];
		Arrays.fill(message, (byte) '-');
		// the all-zero shuffleOrder turns each block left by one byte, so text starts at byte 1 of its block
		System.arraycopy(text.toString().getBytes(StandardCharsets.UTF_8), 0, message, 1, 1000);
		System.arraycopy("héllo".getBytes(StandardCharsets.UTF_8), 0, message, 1025, 6);
		assertEquals(text + "héllo", new TextDecoder().decode(message));
	}

	@Test
	public void xorPassesKeyOnOneBasedPositionModulo1024() {
		TextDecoder decoder = identityShuffle();
		decoder.shuffleOrder[1023] = 0; // brings byte 1023 to the front, out of the padding
		decoder.secondaryMask[0] = 1; // byte 1023, before the shuffle
		decoder.primaryMask[1] = 2; // byte 0, after the shuffle
		decoder.secondaryMask[1] = 4; // byte 1024, first of the second block
		String decoded = decoder.decode(new byte[1024 + 25]);
		assertEquals(1 ^ 2, decoded.charAt(0));
		assertEquals(4 ^ 2, decoded.charAt(1000));
	}

	@Test
	public void shortFinalBlockUsesOnlyShuffleValuesBelowItsLength() {
		TextDecoder decoder = identityShuffle();
		decoder.shuffleOrder[0] = 1023;
		decoder.shuffleOrder[1023] = 0;
		// 27 bytes take the order 1, 2, ..., 26, 0
		byte[] message = "ABCDEFGHIJKLMNOPQRSTUVWXYZ[".getBytes(StandardCharsets.UTF_8);
		assertEquals("A[B", decoder.decode(message));
	}

	private static TextDecoder identityShuffle() {
		TextDecoder decoder = new TextDecoder();
		for (int i = 0; i < 1024; i++)
			decoder.shuffleOrder[i] = i;
		return decoder;
	}

}
