/*
 * Signs a string with an embedded RSA private key. The PKCS#8 key text is decoded by Base64Codec
 * and turned into a PrivateKey, the UTF-8 bytes of the input are signed, and the signature bytes
 * are encoded back through Base64Codec.
 */
package com.alvorio.com.alvorio.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	private static final String KEY_ALGORITHM = "RSA";

	private static final String SIGNATURE_ALGORITHM = "";
	private static final String CHARSET_NAME = "UTF-8";

	private static final String PRIVATE_KEY_ENCODED =
		""
	;


	/**
	 * 用私钥对字符串进行签名
	 * 
	 * @param data 待签名的字符串
	 * @return 编码后的签名，失败时返回 null
	 */
	public static String sign(String data) {
		String result = null;
		try {
			// The key is rebuilt on every call; nothing is cached between calls.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(PRIVATE_KEY_ENCODED));
			PrivateKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(keySpec);
			Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
			sig.initSign(key);
			sig.update(data.getBytes(CHARSET_NAME));
			result = Base64Codec.encode(sig.sign());
		} catch (Exception ex) {
			// Any exception, including one from null data, is printed and sign returns null, so
			// callers must check the result.
			ex.printStackTrace();
		}
		return result;
	}

}
