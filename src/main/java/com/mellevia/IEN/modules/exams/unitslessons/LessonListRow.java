/*
 * Shows a single lesson title in a list row, and its evaluate button opens the questions screen
 * for that lesson. bindViews stores the lesson that evaluateBtn later reads, so a row must be
 * bound before its button is pressed.
 */
package com.mellevia.IEN.modules.exams.unitslessons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.model.ExamLessonSubject;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2_;
import com.mellevia.IEN.recyclerview.ViewBinder;

public class LessonListRow extends LinearLayout implements ViewBinder<ExamLessonSubject>, View.OnClickListener {
    Context context;

    protected TextView tv_title;

    LayoutInflater mLayoutInflater;



    ExamLessonSubject object;

    public LessonListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public LessonListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);

    }

    @Override
    public void bindViews(ExamLessonSubject mobject, int position, RecyclerView recyclerView) {
        object = mobject;
        // A null lesson leaves the previous title on screen, because the text is not cleared.
        if (object == null) return;
        String title = object.getLessonTitle();
        tv_title.setText(title);

    }


    protected void evaluateBtn() {
        // The lesson id is passed as a string, so id 42 becomes "42". The title is passed along
        // for display on the questions screen.
        QuestionsAnswerActivityV2_.intent(context)
                .lessonTitle(object.getLessonTitle())
                .LessonId("" + object.getLessonId())
                .start();
    }

    @Override
    public void onClick(View v) {

    }
}
