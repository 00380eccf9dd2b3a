// Stand-in for the Tencent QQ sign-in error.
package com.tencent.tauth;

public class UiError {
}
