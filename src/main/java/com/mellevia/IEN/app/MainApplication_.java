package com.mellevia.IEN.app;

public final class MainApplication_
    extends MainApplication
{
    private static MainApplication INSTANCE_;

    public static MainApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        sMyPrefs = new MyPrefs_(this);
    }
}
