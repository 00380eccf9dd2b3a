// Stand-in for the pay sample's HTTP post helper (name as the app refers to it), billing: contacts no pay service; it answers
// a prepay order as the pay service would, with a made-up prepay id and no signature, so the app goes on to the WeChat
// stand-in, whose answer is unpaid.
package net.sourceforge.simcpux;

public class b {
	public static byte[] a(String url, String body) {
		return ("<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code><![CDATA[SUCCESS]]></result_code><prepay_id><![CDATA[standin-"
				+ System.currentTimeMillis() + "]]></prepay_id></xml>").getBytes();
	}
}
