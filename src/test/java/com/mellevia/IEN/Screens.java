package com.mellevia.IEN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.model.CoursesLevel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

// Small helpers shared by the tests
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // starts the screen of an intent the app made, as Android would
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // the next screen the app starts, waiting for it
    static Intent next() {
        IenTest.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // the rows list of a screen, once it shows rows
    static RecyclerView rows(Activity activity) {
        IenTest.waitFor(() -> IenTest.list(activity.getWindow().getDecorView()) != null);
        return IenTest.list(activity.getWindow().getDecorView());
    }

    // the row of an adapter position, scrolled into view
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        IenTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // binds the row's holder again, for this position of its list, as the list does when it recycles the row
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void rebind(View row, int position) {
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }

    // the view of a pager's page (a fragment)
    static View page(ViewPager pager, int position) {
        IenTest.waitFor(() -> ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView() != null);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    // a level of the tree as the server lists it (the screens only need its id and title)
    static CoursesLevel level(int id, String title) {
        CoursesLevel level = new CoursesLevel();
        level.setId(id);
        level.setTitle(title);
        return level;
    }

    // runs the action while a client of RetrofitHelper points at a port no server listens on, as without a network;
    // client names its field: "retrofit_LMS_URL", "retrofit_Gson_LMS_URL", "retrofit_AUTH_URL" or "retrofit_PORTAL_URL"
    static void offline(String client, Runnable action) {
        Retrofit retrofit = ReflectionHelpers.getStaticField(RetrofitHelper.class, client);
        ReflectionHelpers.setStaticField(RetrofitHelper.class, client, retrofit.newBuilder().baseUrl("http://localhost:1/").build());
        try {
            action.run();
        } finally {
            ReflectionHelpers.setStaticField(RetrofitHelper.class, client, retrofit);
        }
    }

    // a pull to refresh of a list whose call fails, as without a network, until its answer has come
    static void refreshOffline(String client, SuperRecyclerView recycler, SwipeRefreshLayout.OnRefreshListener screen) {
        offline(client, () -> {
            recycler.setRefreshing(true);
            screen.onRefresh();
            IenTest.waitFor(() -> recycler.getProgressView().getVisibility() == View.GONE);
        });
    }

    private Screens() {
    }
}
