/*
 * Encrypts and decrypts byte arrays with Triple DES (ECB, PKCS5 padding), turning a key string
 * into 24 key bytes. Specs for keys passed per call are cached by their string. The no-key methods
 * share one spec built on first use from NetConfig.appKey, so encryption(byte[]) and
 * decryption(byte[]) always use the same key. Every method catches any exception, prints its stack
 * trace and returns null in place of the result.
 */
package com.qualatec.twlogin.net.encyption;

import com.qualatec.twlogin.net.NetConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3 implements  IEncryption{

	private final static String Algorithm = "DESede/ECB/PKCS5Padding";
	
	/**
	 * A repeated key string reuses its spec, and entries are never removed.
	 */
	private Map<String,SecretKeySpec> keySpecMap = new HashMap<String,SecretKeySpec>();
	private SecretKeySpec defaultKey = null;
	
	@Override
	public byte[] encryption(String key,byte[] content) {
		byte[] encryptData = null;
		try {
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(key));
			encryptData = cipher.doFinal(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptData;
	}

	private SecretKeySpec getKey(String key) throws UnsupportedEncodingException {
		if(!keySpecMap.containsKey(key)){
			SecretKeySpec desKey = new SecretKeySpec(build3DesKey(key),Algorithm);
			keySpecMap.put(key, desKey);
		}
		return keySpecMap.get(key);
	}

	@Override
	public byte[] encryption(byte[] content) {
		byte[] encryptData = null;
		try {
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, getDefaultKey());
			encryptData = cipher.doFinal(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptData;
	}

	@Override
	public byte[] decryption(byte[] content) {
		byte[] decryptData= null;
		try {
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.DECRYPT_MODE, getDefaultKey());
			decryptData= cipher.doFinal(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptData;
	}

	private SecretKeySpec getDefaultKey() throws UnsupportedEncodingException {
		if(defaultKey == null){
			defaultKey = new SecretKeySpec(build3DesKey(NetConfig.appKey),Algorithm);
		}
		return defaultKey ;
	}

	/**
	 * UTF-8 bytes are copied into a 24-byte array. Example: "abc" fills positions 0 to 2 and
	 * leaves 21 zero bytes, while a 30-byte string keeps only its first 24 bytes.
	 */
	private static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {
		byte[] key = new byte[24];
		byte[] temp = keyStr.getBytes("UTF-8");
		if (key.length > temp.length) {
			System.arraycopy(temp, 0, key, 0, temp.length);
		} else {
			System.arraycopy(temp, 0, key, 0, key.length);
		}
		return key;
	}
}
