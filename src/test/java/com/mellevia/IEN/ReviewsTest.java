package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.modules.Home.HomeGame.GameListActivity_;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.MyRightsSelectStageActivity_;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.SubjectReviewsVideosListActivity_;
import com.mellevia.IEN.modules.IenReviews.Subjects.SubjectsListActivity_;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ReviewsTest extends IenTest {

    @Test
    public void subjectReviewsAreGroupedByUnitAndTheChosenVideoGoesToThePlayer() {
        SubjectsListActivity_ subjects = Robolectric.buildActivity(SubjectsListActivity_.class).setup().get();
        assertEquals("مراجعات عين", Screens.title(subjects));
        waitFor(() -> list(subjects.getWindow().getDecorView()) != null);
        RecyclerView grid = list(subjects.getWindow().getDecorView());
        assertEquals("الرياضيات | المرحلة الابتدائية / الصف الرابع الابتدائي", texts(grid.getChildAt(0)));
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(subjects).getNextStartedActivity();
        assertEquals(SubjectReviewsVideosListActivity_.class.getName(), intent.getComponent().getClassName());

        SubjectReviewsVideosListActivity_ reviews = Robolectric.buildActivity(SubjectReviewsVideosListActivity_.class, intent).setup().get();
        assertEquals("الرياضيات", Screens.title(reviews));
        waitFor(() -> list(reviews.getWindow().getDecorView()) != null);
        // the server lists reviews 401 (unit 5212), 402 (5215), 403 (5212), 404 (5215): one row a unit, in first-seen order
        RecyclerView units = list(reviews.getWindow().getDecorView());
        assertEquals("الوحدة الأولى: الأعداد | مراجعة: القيمة المنزلية | مراجعة: جمع الأعداد",
                texts(units.getChildAt(0)));
        assertEquals("الوحدة الثانية: الهندسة | مراجعة: الأشكال الهندسية | مراجعة: المحيط", texts(units.getChildAt(1)));
        assertTrue(tile(units, 0, 0).findViewById(R.id.image_bg).isSelected());

        // the first video is the one the player loads once it is ready; a tap on another selects it and loads it
        WebView player = youTubeReady(reviews);
        assertEquals("javascript:loadVideo('Rv401MaThA1', 0.0)", shadowOf(player).getLastLoadedUrl());
        tile(units, 1, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:loadVideo('Rv404MaThB2', 0.0)", shadowOf(player).getLastLoadedUrl());
        assertTrue(tile(units, 1, 1).findViewById(R.id.image_bg).isSelected());
        assertFalse(tile(units, 0, 0).findViewById(R.id.image_bg).isSelected());

        // a refresh that fails keeps the subjects, or the units, listed
        Screens.refreshOffline("retrofit_PORTAL_URL", subjects.recycler, subjects);
        assertTrue(grid.isShown());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(subjects.recycler.getSwipeToRefresh().isRefreshing());
        Screens.refreshOffline("retrofit_PORTAL_URL", reviews.recycler, reviews);
        assertTrue(units.isShown());
        assertEquals(2, units.getAdapter().getItemCount());
        assertFalse(reviews.recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void aHomeItemOpensItsCategoryWithThatVideoChosen() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        waitFor(() -> list(home.getWindow().getDecorView()) != null);
        View section = list(home.getWindow().getDecorView()).getChildAt(1);
        assertEquals("إسهامات المسلمين", ((TextView) section.findViewById(R.id.title)).getText().toString());
        list(section).getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();

        SubjectReviewsVideosListActivity_ videos = Robolectric.buildActivity(SubjectReviewsVideosListActivity_.class, intent).setup().get();
        assertEquals("إسهامات المسلمين", Screens.title(videos));
        waitFor(() -> list(videos.getWindow().getDecorView()) != null);
        RecyclerView grid = list(videos.getWindow().getDecorView());
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals("ابن الهيثم 1", texts(grid.getChildAt(0)));
        assertTrue(grid.getChildAt(1).findViewById(R.id.image_bg).isSelected());
        assertEquals("javascript:loadVideo('Vd00302XyzQ', 0.0)", shadowOf(youTubeReady(videos)).getLastLoadedUrl());
    }

    @Test
    public void myRightsStageButtonsListTheVideosOfThatStage() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        waitFor(() -> list(home.getWindow().getDecorView()) != null);
        RecyclerView sections = list(home.getWindow().getDecorView());
        sections.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View section = sections.getLayoutManager().findViewByPosition(2);
        assertEquals("وطني يحمي حقوقي", ((TextView) section.findViewById(R.id.title)).getText().toString());
        section.findViewById(R.id.contenerView).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        MyRightsSelectStageActivity_ stages = Robolectric.buildActivity(MyRightsSelectStageActivity_.class, intent).setup().get();
        assertEquals("وطني يحمي حقوقي", Screens.title(stages));

        stages.findViewById(R.id.stage1).performClick();
        SubjectReviewsVideosListActivity_ videos = Robolectric.buildActivity(SubjectReviewsVideosListActivity_.class,
                shadowOf(stages).getNextStartedActivity()).setup().get();
        waitFor(() -> list(videos.getWindow().getDecorView()) != null);
        RecyclerView grid = list(videos.getWindow().getDecorView());
        assertEquals("حقي في التعليم - الابتدائية | حقي في الصحة - الابتدائية",
                texts(grid.getChildAt(0)) + " | " + texts(grid.getChildAt(1)));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("javascript:loadVideo('Vd00332XyzQ', 0.0)", shadowOf(youTubeReady(videos)).getLastLoadedUrl());
    }

    @Test
    public void aGameOpensInTheViewerForItsType() {
        GameListActivity_ games = Robolectric.buildActivity(GameListActivity_.class).setup().get();
        assertEquals("الألعاب التعليمية", Screens.title(games));
        waitFor(() -> list(games.getWindow().getDecorView()) != null);
        RecyclerView grid = list(games.getWindow().getDecorView());
        assertEquals("لعبة الأعداد | لعبة الحروف | لعبة الأشكال",
                texts(grid.getChildAt(0)) + " | " + texts(grid.getChildAt(1)) + " | " + texts(grid.getChildAt(2)));
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(ROOT + "portal/Content/Games/345.html", open.getDataString());
        assertEquals("text/html", open.getType());

        // a refresh that fails, once the paging has ended, keeps them listed
        waitFor(() -> ReflectionHelpers.getField(games.recycler, "mOnMoreListener") == null);
        Screens.refreshOffline("retrofit_PORTAL_URL", games.recycler, games);
        assertTrue(grid.isShown());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(games.recycler.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void mediaComeThirtyAPageWithMoreOnScrollAndPullToRefreshStartsOver() {
        Intent intent = SubjectReviewsVideosListActivity_.intent(RuntimeEnvironment.getApplication())
                .IShomeData(true).homeDataType(HomeData.HomeDataType.MUSLIM_INVENTIONS).get();
        SubjectReviewsVideosListActivity_ videos = Robolectric.buildActivity(SubjectReviewsVideosListActivity_.class, intent).setup().get();
        waitFor(() -> list(videos.getWindow().getDecorView()) != null);
        RecyclerView grid = list(videos.getWindow().getDecorView());
        assertEquals(30, grid.getAdapter().getItemCount());
        WebView player = youTubeReady(videos);
        assertEquals("javascript:loadVideo('Vd00301XyzQ', 0.0)", shadowOf(player).getLastLoadedUrl());

        // scrolled to the end, the list asks for the second page (Skip 30): the 31st video, which doesn't replace the video playing
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 31);
        assertEquals("ابن الهيثم 31", ((HomeData) ((DataAdapter) grid.getAdapter()).getItem(30)).getTitle());
        assertFalse(shadowOf(player).getLastLoadedUrl().contains("Vd00331XyzQ"));

        // pulled down from the top of the list, it starts over from the first page
        grid.scrollBy(0, -100000);
        pullToRefresh(videos.recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 30);

        // a refresh that fails keeps them listed
        Screens.refreshOffline("retrofit_PORTAL_URL", videos.recycler, videos);
        assertTrue(grid.isShown());
        assertEquals(30, grid.getAdapter().getItemCount());
        assertFalse(videos.recycler.getSwipeToRefresh().isRefreshing());
    }

    // what a pull on the list does: the refresh listener the screen registered is called
    static void pullToRefresh(SuperRecyclerView recycler) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(recycler.getSwipeToRefresh())).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // video tile i of unit row u
    static View tile(RecyclerView units, int u, int i) {
        return list(units.getChildAt(u)).getChildAt(i);
    }

    // the WebView of the screen's YouTube player once the player is ready. Nothing runs the IFrame page's script
    // under Robolectric, so this does what the device and that script would: announce the network (the player view
    // then loads its page), then report through the page's bridge that the API and the player are ready
    static WebView youTubeReady(android.app.Activity activity) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(activity.findViewById(R.id.youtube_player_view));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
