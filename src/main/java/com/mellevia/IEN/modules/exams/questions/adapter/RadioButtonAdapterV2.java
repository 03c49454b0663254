package com.mellevia.IEN.modules.exams.questions.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.utils.MathView;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

// Answers of a one-choice question (type 0): tapping an answer selects it alone, Answers = [its id]
public class RadioButtonAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienAnswers;
    QuestionsAnswerModelV2.IenQuestion ienQuestion;
    Context context;

    public RadioButtonAdapterV2(QuestionsAnswerModelV2.IenQuestion ienQuestion, Context context, int questionType) {
        this.ienQuestion = ienQuestion;
        this.context = context;
        this.ienAnswers = ienQuestion.getQuestionAnswers() != null ? ienQuestion.getQuestionAnswers()
                : new ArrayList<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio_answer, parent, false);
        return new AnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnswerHolder viewHolder = (AnswerHolder) holder;
        QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer answer = ienAnswers.get(position);

        String answerTitle = answer.getTitle() != null ? answer.getTitle() : "";
        // Titles containing math, superscripts or tables are rendered by the MathView
        if (answerTitle.contains("<math") || answerTitle.contains("<sup") || answerTitle.contains("<table")) {
            viewHolder.answerTitle.setVisibility(View.GONE);
            viewHolder.answer_title_math.setVisibility(View.VISIBLE);
            viewHolder.answer_title_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(answerTitle) + "</body>");
        } else {
            viewHolder.answerTitle.setText(Html.fromHtml(Utils.removeHtml(answerTitle)), TextView.BufferType.SPANNABLE);
            viewHolder.answerTitle.setVisibility(View.VISIBLE);
            viewHolder.answer_title_math.setVisibility(View.GONE);
        }

        if (answer.getPath() != null) {
            viewHolder.answerImage.setVisibility(View.VISIBLE);
            Utils.loadImage(Constants.GetFullPath(answer.getPath(), RetrofitHelper.RequestType.LMS_URL),
                    viewHolder.answerImage, null);
        } else {
            viewHolder.answerImage.setVisibility(View.GONE);
        }

        viewHolder.initView(ienQuestion.getAnswer().getAnswers().contains(answer.getId()));
    }

    // the answer at this position becomes the only one chosen
    void selectAnswer(int position) {
        List<Long> answers = ienQuestion.getAnswer().getAnswers();
        answers.clear();
        answers.add(ienAnswers.get(position).getId());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ienAnswers.size();
    }

    public class AnswerHolder extends RecyclerView.ViewHolder {
        LinearLayout root_view;
        RadioButton radio;
        TextView answerTitle;
        MathView answer_title_math;
        ImageView answerImage;

        AnswerHolder(View itemView) {
            super(itemView);
            root_view = itemView.findViewById(R.id.root_view);
            radio = itemView.findViewById(R.id.radio);
            answerTitle = itemView.findViewById(R.id.answer_title);
            answer_title_math = itemView.findViewById(R.id.answer_title_math);
            answerImage = itemView.findViewById(R.id.answer_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        selectAnswer(position);
                }
            });
        }

        void initView(boolean checked) {
            radio.setChecked(checked);
            if (checked) {
                answerTitle.setTextColor(context.getResources().getColor(R.color.white));
                root_view.setBackgroundResource(R.drawable.radiobutton_selected_bg);
            } else {
                answerTitle.setTextColor(context.getResources().getColor(R.color.black));
                root_view.setBackgroundResource(R.color.transparent);
            }
        }
    }
}
