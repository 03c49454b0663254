package com.mellevia.IEN.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

// Makes the app font (assets/fonts/cairo_regular.ttf) the default typeface
public class FontsOverride {

    private final Context context;

    public FontsOverride(Context context) {
        this.context = context;
    }

    public void loadFonts() {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/cairo_regular.ttf");
        replaceFont("DEFAULT", regular);
        replaceFont("SANS_SERIF", regular);
        replaceFont("SERIF", regular);
    }

    private static void replaceFont(String staticTypefaceFieldName, Typeface newTypeface) {
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // the platform does not let the field be replaced: the system font stays
            e.printStackTrace();
        }
    }
}
