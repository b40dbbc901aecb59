package com.tornevo.surenameru.free;

import java.io.UnsupportedEncodingException;

public class TextDecoder {

	// 1024-byte XOR key applied last (placeholder)
	byte[] primaryMask = new byte[1024];
	// permutation of 0..1023 used to unshuffle each 1024-byte block (placeholder)
	int[] shuffleOrder = new int[1024];
	// 1024-byte XOR key applied first (placeholder)
	byte[] secondaryMask = new byte[1024];

	/**
	 * Works on message in place, so the caller's array is left XOR-ed and reordered.
	 */
	public String decode(byte[] message) {
		int i, j, messageLength;
		int[] localShuffleOrder = new int[1024];

		messageLength = message.length;

		// first XOR pass, key index is the 1-based position modulo 1024
		for (i = 1; i <= messageLength; i++) {
			j = i;
			while (j >= 1024) {
				j = j - 1024;
			}
			message[i - 1] = (byte) (secondaryMask[j] ^ message[i - 1]);
		}

		// undo the shuffle block by block, using only the indices that fit the block
		for (i = 0; i < messageLength; i = i + 1024) {
			int partLength = messageLength - i;
			if (partLength > 1024)
				partLength = 1024;
			int temp = 0;
			// A short final block, say 10 bytes, takes the values below 10 in their shuffleOrder
			// order.
			for (j = 0; j <= 1023; j++) {
				if (shuffleOrder[j] < partLength) {
					localShuffleOrder[temp] = shuffleOrder[j];
					temp++;
				}
			}
			partLength--;
			// Swaps run from the highest position down; they do not commute, so this order
			// matters.
			while (partLength >= 0) {
				temp = message[partLength + i];
				message[partLength + i] = message[localShuffleOrder[partLength]
						+ i];
				message[localShuffleOrder[partLength] + i] = (byte) temp;
				partLength--;
			}
		}

		// second XOR pass
		for (i = 1; i <= messageLength; i++) {
			j = i;
			while (j >= 1024) {
				j = j - 1024;
			}
			message[i - 1] = (byte) (primaryMask[j] ^ message[i - 1]);
		}

		// each block ends with 24 padding bytes that are dropped
		byte processedMessage[] = new byte[messageLength
				- ((messageLength - 1) / 1024 * 24 + 24)];
		j = 0;
		for (i = 0; i < messageLength; i++) {
			int blockStart = i / 1024 * 1024;
			int blockLength = messageLength - blockStart;
			if (blockLength > 1024)
				blockLength = 1024;
			if (i < (blockStart + blockLength - 24)) {
				processedMessage[j] = message[i];
				j++;
			}
		}

		String result = "error while decoding";
		try {
			result = new String(processedMessage, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
		}
		return result;
	}

}
