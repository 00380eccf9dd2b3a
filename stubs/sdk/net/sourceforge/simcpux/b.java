// Stand-in for the pay sample's HTTP post helper (name as the app refers to it), billing: contacts no pay service and answers a FAIL reply (no prepay id).
package net.sourceforge.simcpux;

public class b {
	public static byte[] a(String url, String body) {
		return ("<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[no pay service: " + url + "]]></return_msg></xml>").getBytes();
	}
}
