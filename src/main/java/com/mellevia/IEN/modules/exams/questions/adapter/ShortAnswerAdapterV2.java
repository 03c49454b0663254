package com.mellevia.IEN.modules.exams.questions.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;

import java.util.List;

/**
 * Blanks of a short-answer question (type 4): one text field per expected answer (at least one).
 * AnswersTitles holds the typed texts in blank order, and stays empty while every blank is empty; the fields start from it.
 */
public class ShortAnswerAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    QuestionsAnswerModelV2.IenQuestion ienQuestion;
    String[] texts;

    public ShortAnswerAdapterV2(QuestionsAnswerModelV2.IenQuestion ienQuestion, Context context, int questionType) {
        this.ienQuestion = ienQuestion;
        int blanks = ienQuestion.getQuestionAnswers() != null ? ienQuestion.getQuestionAnswers().size() : 0;
        texts = new String[Math.max(blanks, 1)];
        List<String> titles = ienQuestion.getAnswer().getAnswersTitles();
        for (int i = 0; i < texts.length; i++)
            texts[i] = i < titles.size() ? titles.get(i) : "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_short_answer, parent, false);
        return new BlankHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlankHolder viewHolder = (BlankHolder) holder;
        viewHolder.answer_number.setVisibility(texts.length > 1 ? View.VISIBLE : View.GONE);
        viewHolder.answer_number.setText((position + 1) + "");
        viewHolder.binding = true;
        viewHolder.answer_text.setText(texts[position]);
        viewHolder.binding = false;
    }

    // the typed texts go to AnswersTitles
    void saveAnswers() {
        List<String> titles = ienQuestion.getAnswer().getAnswersTitles();
        titles.clear();
        boolean answered = false;
        for (String text : texts) {
            if (!text.trim().isEmpty())
                answered = true;
        }
        if (answered) {
            for (String text : texts)
                titles.add(text.trim());
        }
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    public class BlankHolder extends RecyclerView.ViewHolder {
        TextView answer_number;
        EditText answer_text;
        boolean binding;

        BlankHolder(View itemView) {
            super(itemView);
            answer_number = itemView.findViewById(R.id.answer_number);
            answer_text = itemView.findViewById(R.id.answer_text);
            answer_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getAdapterPosition();
                    if (binding || position == RecyclerView.NO_POSITION)
                        return;
                    texts[position] = s.toString();
                    saveAnswers();
                }
            });
        }
    }
}
