/*
 * List row that shows the title of either an ExamStage or a CoursesLevel and, when tapped, opens
 * the next screen for that item. bindViews stores the item in one of two fields and sets the
 * title, which a subclass has looked up beforehand. onClick checks the stored ExamStage first. A
 * parent stage with code type "SUB" opens unit selection, any other parent stage opens a nested
 * level list, and a non-parent stage only shows a toast. A stored CoursesLevel always opens unit
 * selection.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.ExamStage;
import com.mellevia.IEN.modules.exams.unitslessons.SelectUnitListActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;


public class LevelListRow extends LinearLayout implements ViewBinder<Object>,View.OnClickListener {

    protected TextView title;
    protected ImageView next_icon;

    Context context;
    ExamStage object;
    CoursesLevel coursesLevel;

    public LevelListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public LevelListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    /**
     * The whole row is the click target, so a tap anywhere on it triggers onClick.
     */
    private void Init(){
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView recyclerView) {
        // Items of any other type leave the title and both stored items unchanged.
        if(item instanceof ExamStage) {
            object = (ExamStage) item;
            title.setText(((ExamStage) item).getTitle());
        }else if(item instanceof CoursesLevel){
            coursesLevel = (CoursesLevel) item;
            title.setText(((CoursesLevel) item).getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        if(object != null)
        {
            // getCodeType must not be null here, or equals throws NullPointerException. A "SUB"
            // parent stage goes to SelectUnitListActivity_ as the subject. A parent stage of any
            // other code type opens ExamsLevelsListActivity_ for that stage, so stages can nest
            // level by level.
            if (object.getCodeType().equals("SUB") && object.isParent()) {
                SelectUnitListActivity_.intent(getContext()) .subject(object) .start();
            } else{
                if (!object.getCodeType().equals("SUB") && object.isParent()) {

                    ExamsLevelsListActivity_.intent(getContext()) .examStage(object) .start();

                }else
                    MainApplication.Toast("لا يوجد اختبار لهذا المقرر");

            }
        }else {
            // Reached only when no ExamStage is stored; with neither item bound a tap does
            // nothing.
            if(coursesLevel != null)
            {
                SelectUnitListActivity_.intent(getContext()) .coursesLevel(coursesLevel) .start();
            }

        }


    }
}
