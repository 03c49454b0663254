/*
 * Draws one small cell per entry in a list of answer-result strings, picking each cell's
 * background from its value. Every cell first gets the default background and a visible divider.
 * "1" and "0" then switch the background: inside ExamsQuestionsAnswerActivity both use the same
 * one_ok drawable, elsewhere "1" uses the true drawable and "0" the false one.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellevia.IEN.R;
import com.mellevia.IEN.modules.exams.ChildExam.ExamsQuestionsAnswerActivity;

import java.util.List;

public class QuestionCorrectAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> answers;
    Activity activity;
    Context context;
    /**
     * Replaced on each bind with the holder being bound.
     */
    MyLessonsHolder viewHolder;

    /**
     * Only the context decides the drawable variant; list entries must be non-null, because
     * equalsIgnoreCase is called on them.
     */
    public QuestionCorrectAdapterV2(List<String> answers, Context con) {
        this.answers = answers;
        this.context = con;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_like_bg1, parent, false);
        return new MyLessonsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (MyLessonsHolder) holder;
        viewHolder.ll_diveder.setVisibility(View.VISIBLE);

        // Setting the default first keeps a recycled cell from keeping the last cell's colour. Any
        // value other than "1" or "0" stays default. For example, ["1","0","x"] outside that
        // activity gives true, false and default.
        viewHolder.ll_view.setBackgroundResource(R.drawable.shape_correct_qustion_center_defulte);
        if(answers.get(position).equalsIgnoreCase("1")){
            if (context instanceof ExamsQuestionsAnswerActivity)
                viewHolder.ll_view.setBackgroundResource(R.drawable.shape_correct_qustion_center_one_ok);
            else
                viewHolder.ll_view.setBackgroundResource(R.drawable.shape_correct_qustion_center_true);
        }
        if(answers.get(position).equalsIgnoreCase("0")){
            // The instanceof check compares the context given to the constructor, not the parent
            // view's context.
            if (context instanceof ExamsQuestionsAnswerActivity)
                viewHolder.ll_view.setBackgroundResource(R.drawable.shape_correct_qustion_center_one_ok);
            else
                viewHolder.ll_view.setBackgroundResource(R.drawable.shape_correct_qustion_center_false);
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public class MyLessonsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_view)
        View ll_view;
        @BindView(R.id.ll_diveder)
        View ll_diveder;

        MyLessonsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
