/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both directions derive the key and the IV from the same UTF-8 key bytes, so a
 * value decrypts only with the key string that encrypted it.
 */
package com.valsano.smartbus.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {
	/**
	 * 加密
	 */
	public static String encryptDes(String data, String key)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// DESKeySpec reads the first 8 bytes and throws InvalidKeyException when there are fewer.
		// The same bytes also become the IV, which CBC with DES needs at exactly 8 bytes, so the
		// key must encode to exactly 8 UTF-8 bytes.
		DESKeySpec keySpc = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		Key secretKey = keyFactory.generateSecret(keySpc);
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(key.getBytes("UTF-8"));
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
		byte[] encryptResult = cipher.doFinal(data.getBytes("UTF-8"));
		// Base64.DEFAULT wraps output at 76 characters and ends it with a newline, and fromBase64
		// accepts that form.
		return toBase64(encryptResult);
	}

	public static String toBase64(byte[] buffer) {
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	public static byte[] fromBase64(String base64Temp) {
		return Base64.decode(base64Temp, Base64.DEFAULT);
	}

	/**
	 * 解密
	 */
	public static String decryptDes(String data, String key) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] buffer = fromBase64(data);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		DESKeySpec keySpc = new DESKeySpec(key.getBytes("UTF-8"));
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		Key secretKey = keyFactory.generateSecret(keySpc);
		AlgorithmParameterSpec paramSpec = new IvParameterSpec(key.getBytes("UTF-8"));
		cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
		// A wrong key or damaged input usually surfaces here as BadPaddingException.
		byte[] encryptResult = cipher.doFinal(buffer);
		// The bytes are decoded with the platform default charset, which on Android is UTF-8,
		// matching the encoding in encryptDes.
		return new String(encryptResult);
	}
}
