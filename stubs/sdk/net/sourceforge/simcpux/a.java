// Stand-in for the pay sample's digest helper (name as the app refers to it): hands on to MD5.
package net.sourceforge.simcpux;

public class a {
	public static String a(byte[] data) {
		return MD5.getMessageDigest(data);
	}
}
