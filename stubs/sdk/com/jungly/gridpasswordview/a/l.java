// Stand-in for the password box listener (name as the app refers to it): told of each change and of a full password.
package com.jungly.gridpasswordview.a;

public interface l {
	void onChanged(String password);

	void onFinished(String password);
}
