// 支付宝订单签名：SHA1withRSA，PKCS#8 私钥为 Base64 文本，签名结果为 Base64
package com.valsano.smartbus.alipay;

import android.util.Base64;

import com.valsano.smartbus.util.Logger;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AlipaySigner {

	/**
	 * Decodes the Base64 PKCS#8 key, signs the UTF-8 bytes of content with SHA1withRSA and returns
	 * the signature as Base64; any failure, such as a malformed key, is logged and null is
	 * returned.
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 result on a single line.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			Logger.error(e.toString());
		}
		return null;
	}
}
