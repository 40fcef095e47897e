/*
 * Hands out encryptors. The no-argument form always returns one shared DES3. "DES3" yields a new
 * DES3, and any other type, null included, yields the shared one.
 */
package com.qualatec.twlogin.net.encyption;

public class EncryptionManager {

	private static IEncryption mInstance = new DES3();

	public static final String ENCYPTION_TYPE_TEA = "TEA";
	public static final String ENCYPTION_TYPE_DES3 = "DES3";
	
	public static IEncryption getEncyption(){
	    return mInstance;
    }
	
	public static IEncryption getEncyption(String type){
		if(ENCYPTION_TYPE_DES3.equals(type)){
			return new DES3();
		}else{
			return mInstance;
		}
    }
}
