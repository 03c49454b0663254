/*
 * Reads and writes the app's settings in one private SharedPreferences file. Each reader method
 * returns a field that pairs a key with the default used when nothing is stored, and edit()
 * returns an editor whose methods give writable fields under the same keys. Writes made through
 * the editor show up in the reader fields once they are applied, because both work on the same
 * SharedPreferences instance.
 */
package com.mellevia.IEN.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPrefs_ extends SharedPreferencesHelper {

    public MyPrefs_(Context context) {
        // Mode 0 is MODE_PRIVATE. The file name depends on the class of the Context passed in, so
        // passing contexts of different classes reads and writes different files.
        super(context.getSharedPreferences((getLocalClassName(context))+"_MyPrefs", 0));
    }

    /**
     * Strips the package prefix from the context's class name: with package "a.b" and class
     * "a.b.app.Main" it returns "app.Main", so the file becomes "app.Main_MyPrefs".
     */
    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageNameLength = packageName.length();
        // The check for a dot keeps a class such as "a.bc.Main" from being cut under package
        // "a.b"; in that case the full class name is returned.
        if (className.startsWith(packageName) && className.length() > packageNameLength && className.charAt(packageNameLength) == '.') {
            return className.substring(packageNameLength + 1);
        } else {
            return className;
        }
    }

    /**
     * Each call builds a new editor over the same preferences; changes made through it are saved
     * only when they are applied.
     */
    public MyPrefsEditor_ edit() {
        return new MyPrefsEditor_(getSharedPreferences());
    }

    public BooleanPrefField ISLogin() {
        // Stays false until a value is written, so a fresh install counts as logged out.
        return booleanField("ISLogin", false);
    }

    public StringPrefField user() {
        return stringField("user", "");
    }

    public StringPrefField UserLoginID() {
        return stringField("UserLoginID", "");
    }

    public StringPrefField UserAccessToken() {
        return stringField("UserAccessToken", "");
    }

    public StringPrefField UserName() {
        return stringField("UserName", "");
    }

    public IntPrefField UserRoleNumber() {
        // A value of -1 means no role has been stored yet.
        return intField("UserRoleNumber", -1);
    }

    public IntPrefField UserPrefID() {
        return intField("UserPrefID", -1);
    }

    public IntPrefField Screenwidth() {
        // Screen sizes read as 0 until they are stored.
        return intField("Screenwidth", 0);
    }

    public IntPrefField Screenheight() {
        return intField("Screenheight", 0);
    }

    public StringPrefField booksUrl() {
        // Unlike the other string keys, this one falls back to a preset address instead of an
        // empty string.
        return stringField("booksUrl", "https://books-host.example/books/");
    }

    public StringPrefField LastLoginID() {
        return stringField("LastLoginID", "");
    }

    public StringPrefField LastLoginPassword() {
        return stringField("LastLoginPassword", "");
    }

    public BooleanPrefField FingerPrint() {
        return booleanField("FingerPrint", false);
    }

    public StringPrefField exerciseBook() {
        return stringField("exerciseBook", "");
    }

    public StringPrefField userGuide() {
        return stringField("userGuide", "");
    }

    /**
     * Each key string here must match its reader method's key exactly, or a write goes to a key
     * that no reader ever sees.
     */
    public static final class MyPrefsEditor_ extends EditorHelper<MyPrefsEditor_> {

        MyPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<MyPrefsEditor_> ISLogin() {
            return booleanField("ISLogin");
        }

        public StringPrefEditorField<MyPrefsEditor_> user() {
            return stringField("user");
        }

        public StringPrefEditorField<MyPrefsEditor_> UserLoginID() {
            return stringField("UserLoginID");
        }

        public StringPrefEditorField<MyPrefsEditor_> UserAccessToken() {
            return stringField("UserAccessToken");
        }

        public StringPrefEditorField<MyPrefsEditor_> UserName() {
            return stringField("UserName");
        }

        public IntPrefEditorField<MyPrefsEditor_> UserRoleNumber() {
            return intField("UserRoleNumber");
        }

        public IntPrefEditorField<MyPrefsEditor_> UserPrefID() {
            return intField("UserPrefID");
        }

        public IntPrefEditorField<MyPrefsEditor_> Screenwidth() {
            return intField("Screenwidth");
        }

        public IntPrefEditorField<MyPrefsEditor_> Screenheight() {
            return intField("Screenheight");
        }

        public StringPrefEditorField<MyPrefsEditor_> booksUrl() {
            return stringField("booksUrl");
        }

        public StringPrefEditorField<MyPrefsEditor_> LastLoginID() {
            return stringField("LastLoginID");
        }

        public StringPrefEditorField<MyPrefsEditor_> LastLoginPassword() {
            return stringField("LastLoginPassword");
        }

        public BooleanPrefEditorField<MyPrefsEditor_> FingerPrint() {
            return booleanField("FingerPrint");
        }

        public StringPrefEditorField<MyPrefsEditor_> exerciseBook() {
            return stringField("exerciseBook");
        }

        public StringPrefEditorField<MyPrefsEditor_> userGuide() {
            return stringField("userGuide");
        }

    }


}
