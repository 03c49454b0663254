/*
 * Connects BookCardFragment to the androidannotations runtime. It reads the course level from the
 * fragment arguments, inflates row_book_viewpager, looks up the views and sets click listeners
 * once the view exists, then calls AfterViews. In order: onCreate registers this fragment as a
 * view-change listener and injects the arguments, onCreateView inflates the layout, onViewCreated
 * notifies, and onViewChanged binds the views. onDestroyView clears every view reference.
 * Instances are made through FragmentBuilder_, which stores the course level as a serializable
 * argument.
 */
package com.mellevia.IEN.modules.Courses.BookCardView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.mellevia.IEN.R;
import com.mellevia.IEN.model.CoursesLevel;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookCardFragment_
        extends BookCardFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String BOOKS_ARG = "books";
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration in init_ goes to this
        // fragment's own notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so books is already set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks the click rows for null.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent class is used as is; the layout is inflated only when the
        // parent returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.row_book_viewpager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mCardView = null;
        image_view = null;
        progress = null;
        title = null;
        book_list = null;
        guides_list = null;
        book_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, after onCreateView has set
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mCardView = (CardView) hasViews.internalFindViewById(R.id.cardView);
        image_view = (RoundedImageView) hasViews.internalFindViewById(R.id.image_view);
        progress = (ProgressBar) hasViews.internalFindViewById(R.id.progress);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        book_list = (LinearLayout) hasViews.internalFindViewById(R.id.book_list);
        guides_list = (LinearLayout) hasViews.internalFindViewById(R.id.guides_list);
        book_layout = (LinearLayout) hasViews.internalFindViewById(R.id.book_layout);
        if (book_list != null) {
            book_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookCardFragment_.this.book_list();
                }
            });
        }
        if (guides_list != null) {
            guides_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookCardFragment_.this.guides_list();
                }
            });
        }
        // Views and listeners are bound first because AfterViews reads mCardView, guides_list,
        // image_view and title.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without a books argument the field stays null, and AfterViews then skips the image
            // and the title.
            if (args_.containsKey(BOOKS_ARG)) {
                books = ((CoursesLevel) args_.getSerializable(BOOKS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BookCardFragment> {

        @Override
        public BookCardFragment build() {
            BookCardFragment_ fragment_ = new BookCardFragment_();
            // args holds whatever the setters, such as books, stored before build; a fragment
            // built without calling books gets no course level.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ books(CoursesLevel books) {
            args.putSerializable(BOOKS_ARG, books);
            return this;
        }

    }

}
