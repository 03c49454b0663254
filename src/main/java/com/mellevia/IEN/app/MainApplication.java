/*
 * Sets up process-wide services when the app starts and keeps them in static fields for the rest
 * of the app to use. onCreate stores the context first, loads fonts, configures the image loader
 * and the Vimeo client, reads the version code and opens the database last. The static dialog and
 * spotlight helpers all draw on the activity last passed to setBaseActivity, so an activity must
 * register itself before calling them. The image loader, its default display options, the typeface
 * and the date format are shared through static fields.
 */
package com.mellevia.IEN.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.DB.AppDatabase;
import com.mellevia.IEN.R;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.utils.FontsOverride;
import com.mellevia.IEN.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.takusemba.spotlight.OnSpotlightStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.RoundedRectangle;
import com.takusemba.spotlight.target.SimpleTarget;
import com.vimeo.networking.Configuration;
import com.vimeo.networking.VimeoClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MainApplication extends Application {


    /**
     * Set in onCreate before anything else runs; null until then.
     */
    public static Context sContext;
    public static ImageLoader mImageLoader;
    /**
     * Holds the manifest version code, or 0 if the package lookup in onCreate fails.
     */
    public static int AppVersion;
    public static Typeface typeface;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so dates such as 2020-03-07
     * parse and format the same everywhere.
     */
    public static SimpleDateFormat sSimpleDateFormat_Date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static MyPrefs_ sMyPrefs;
    public static DisplayImageOptions mItemUnviralImageOptions;
    /**
     * Every dialog and spotlight helper below draws on this activity; it stays null until
     * setBaseActivity is called, so those helpers need a registered activity first.
     */
    public static BaseActivity baseActivity;
    /**
     * Assigned at the end of onCreate and exposed only through getDatabase.
     */
    private AppDatabase mDatabase;

    public MainApplication() {
        Log.i("upGradeReceiver", " MainApplication");
    }

    /**
     * The id is concatenated as given, with no encoding, and the result always ends in "/0.jpg".
     */
    public static String GetYoutubeImagePath(String VideoId) {
        return "https://img.youtube.com/vi/" + VideoId + "/0.jpg";
    }

    /**
     * Covers the screen with an overlay and highlights v inside a rounded rectangle with a title
     * and description. The geometry reads v's current size and window position, so v must already
     * be laid out; before layout its width and height are 0.
     */
    public static void viewRectSpotLight(View v, String title, String Description, final Runnable runnableAction) {

        int[] location = new int[2];
        v.getLocationInWindow(location);
        // Centre of the view in window coordinates: a view at (40, 200) sized 100 by 60 gives the
        // point (90, 230).
        float x = location[0] + v.getWidth() / 2f;
        float y = location[1] + v.getHeight() / 2f;
        // With the default pivot at the view's centre, a 100 by 60 view has pivot (50, 30), so the
        // overlay point is (50 - 50, 30 + 30) = (0, 60).
        SimpleTarget firstTarget = new SimpleTarget.Builder(baseActivity)
                .setOverlayPoint(v.getWidth() / 2f - v.getPivotX(), v.getHeight() / 2f + v.getPivotY())
                .setPoint(x, y)
                .setShape(new RoundedRectangle(v.getHeight(), v.getWidth(), 100f))
                .setTitle(title)
                .setDescription(Description)
                .build();

        // Only one target is set, so the spotlight ends after it. A touch outside closes it, and
        // the 100 ms animation decelerates with factor 2.
        Spotlight.with(baseActivity)
                .setOverlayColor(R.color.background)
                .setDuration(100L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setTargets(firstTarget)
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onEnded() {
                        // Runs when the spotlight ends, including when it is closed by a touch
                        // outside; a null action is allowed and skipped.
                        if (runnableAction != null)
                            runnableAction.run();
                    }
                })
                .start();

    }

    /**
     * Works like viewRectSpotLight, but the highlight is a circle of radius 100 whatever the
     * view's size.
     */
    public static void viewSpotLight(View v, String title, String Description, final Runnable runnableAction) {

        int[] location = new int[2];
        v.getLocationInWindow(location);
        float x = location[0] + v.getWidth() / 2f;
        float y = location[1] + v.getHeight() / 2f;
        SimpleTarget firstTarget = new SimpleTarget.Builder(baseActivity)
                .setPoint(x, y)
                .setShape(new Circle(100f))
                .setOverlayPoint(v.getWidth() / 2f - v.getPivotX(), v.getHeight() / 2f + v.getPivotY())
                .setTitle(title)
                .setDescription(Description)
                .build();

        Spotlight.with(baseActivity)
                .setOverlayColor(R.color.background)
                .setDuration(100L)
                .setAnimation(new DecelerateInterpolator(2f))
                .setTargets(firstTarget)
                .setClosedOnTouchedOutside(true)
                .setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onEnded() {
                        if (runnableAction != null)
                            runnableAction.run();
                    }
                })
                .start();

    }

    public static BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public static void setBaseActivity(BaseActivity baseActivity) {
        MainApplication.baseActivity = baseActivity;
    }

    /**
     * Shows the message in the error style, with an empty title and a single OK button.
     */
    public static void Toast(String Message) {
        Toast(Message, SweetAlertDialog.ERROR_TYPE);
    }

    public static void Toast(String Message, int Type) {
        Utils.showOkDialog(getBaseActivity(), "", Message, Type);
    }

    /**
     * The runnable goes to Utils together with the message and type; when it runs is decided
     * there.
     */
    public static void Toast(String Message, int Type, Runnable runnable) {
        Utils.showOkDialogWithAction(getBaseActivity(), runnable, Message, Type);
    }

    public static void QuestionToast(String Message, int Type, Runnable runnable) {
        Utils.showYesNoDialog(getBaseActivity(), runnable, Message, Type);
    }

    /**
     * Two actions go to Utils, one for each answer of the yes/no dialog.
     */
    public static void QuestionToast(String Message, int Type, Runnable runnable, Runnable secondary) {
        Utils.showYesNoDialog(getBaseActivity(), runnable, secondary, Message, Type);
    }

    /**
     * Shows a fixed built-in message in the error style.
     */
    public static void ErrorToast() {
        Toast("حدث خطأ", SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * The text comes from the given activity's resources, but the dialog appears on baseActivity,
     * which may be a different activity.
     */
    public static void validate(int ErrorResource, Activity activity) {
        String message = activity.getString(ErrorResource);
        Utils.showOkDialog(getBaseActivity(), "", message, SweetAlertDialog.ERROR_TYPE);
    }

    public static void successMessage(int SuccessResource, Activity activity) {
        String message = activity.getString(SuccessResource);
        Utils.showOkDialog(getBaseActivity(), "", message, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Returns the path unchanged.
     */
    public static String GetImagePath(String path) {
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the Vimeo setup and initImageLoader below both read sContext.
        sContext = this;
        // initiate font
        FontsOverride fontsOverride = new FontsOverride(this);
        fontsOverride.loadFonts();

        // init image loader
        initImageLoader();
        // The Vimeo access token is read from a string resource.
        Configuration.Builder configBuilder = new Configuration.Builder(sContext.getString(R.string.vimeo_access_token));
        Configuration configuration = configBuilder.build();
        VimeoClient.initialize(configuration);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/cairo_regular.ttf");
        try {
            // If the lookup throws, the trace is printed, AppVersion stays 0 and startup goes on.
            MainApplication.AppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Created last, so anything earlier in onCreate that calls getDatabase would get null.
        mDatabase = AppDatabase.createPersistentDatabase(this);
    }


    public AppDatabase getDatabase() {
        return mDatabase;
    }

    public void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        // Also installed below as the loader's defaults, so every display call without its own
        // options uses these settings.
        mItemUnviralImageOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .showImageOnFail(R.drawable.ic_launcher_exam)
                .resetViewBeforeLoading(true)
                .showImageOnFail(R.drawable.ic_launcher_exam)
                .showImageForEmptyUri(R.drawable.ic_launcher_exam)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // Six loader threads run at priority NORM_PRIORITY - 2 = 3, below normal so decoding does
        // not compete with the UI thread.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(sContext)
                .threadPoolSize(6)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .discCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(mItemUnviralImageOptions)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();
        // ImageLoader is a library singleton, and init applies this configuration to it.
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(config);
        // Turns off the image library's own log output.
        L.disableLogging();

    }





}
