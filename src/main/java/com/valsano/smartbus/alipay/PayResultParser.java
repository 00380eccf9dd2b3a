// 解析支付宝支付结果：resultStatus={..};memo={..};result={..}
package com.valsano.smartbus.alipay;

public class PayResultParser {
	private final String rawResult;
	private String resultStatus;

	public PayResultParser(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * Splits on semicolons and keeps the value of the last resultStatus part, stripping one pair
	 * of braces; e.g. "resultStatus={123};memo={}" yields "123". A null input leaves the status
	 * null.
	 */
	public void parse() {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				String value = part.substring("resultStatus=".length());
				if (value.startsWith("{") && value.endsWith("}")) {
					value = value.substring(1, value.length() - 1);
				}
				resultStatus = value;
			}
		}
	}

	/**
	 * Null until parse finds a resultStatus part.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
