/*
 * Declares the keys and value types of the app's stored preferences, which the MyPrefs_ helper
 * mirrors name for name.
 */
package com.mellevia.IEN.app;

public interface MyPrefs {
    boolean ISLogin();

    String user();

    String UserLoginID();

    String LastLoginID();

    String UserAccessToken();

    String UserName();

    int UserRoleNumber();

    int UserPrefID();

    int Screenwidth();

    int Screenheight();

    String booksUrl();

    String LastLoginPassword();

    String exerciseBook();

    boolean FingerPrint();

    String userGuide();
}
