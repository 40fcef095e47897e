/*
 * Contract for byte encryption: one encrypt call takes an explicit key string, while the other
 * encrypt call and decrypt use the implementation's default key.
 */
package com.qualatec.twlogin.net.encyption;

public interface IEncryption {
	/**
	 * 加密指定数据
	 * 
	 * @param content
	 *            需要加密的数据
	 * @return 加密后的数据
	 */
	byte[] encryption(String key,byte[] content);
	
	/**
	 * 加密指定数据
	 * 
	 * @param content
	 *            需要加密的数据
	 * @return 加密后的数据
	 */
	byte[] encryption(byte []content);

	/**
	 * 解密指定的数据
	 * 
	 * @param content
	 *            需要解密的数据
	 * @return 解密后的数据
	 */
	byte [] decryption(byte []content);
}
