/*
 * A list row that shows one child's name, hides the path text and, when its test button is tapped,
 * opens the child exam list for the bound child. Its subclass looks up the views and wires the
 * button before any binding.
 */
package com.mellevia.IEN.modules.ChildList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.model.Children;
import com.mellevia.IEN.modules.exams.ChildExam.ChildExamListActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;

public class row_child extends LinearLayout implements ViewBinder<Children> {

    TextView name, path;

    ImageView img_url;

    Button btn_test_child;

    Children children = null;
    LayoutInflater mLayoutInflater;
    Context context;

    public row_child(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public row_child(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void bindViews(Children item, int position, RecyclerView recycle_view) {
        // A null item clears the field but leaves the texts as they were, so a reused row keeps
        // showing the previous name.
        children = item;
        if (children == null) {
            return;
        }
        name.setText(children.getFullName());
        path.setVisibility(GONE);
    }

    public void btn_test_child() {
        // Passes the most recently bound child, which is null before any bind or after a null
        // item.
        ChildExamListActivity_.intent(getContext()).children(children).start();
    }
}
