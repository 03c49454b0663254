/*
 * Shows the answers of one question as numbered, checkable rows in a RecyclerView and, for
 * self-assessment questions, keeps the question's stored answer-id list in step with the
 * checkboxes. onBindViewHolder fills the title, either in a plain TextView or in a MathView when
 * the text carries math, superscript or table markup. It shows an image when the answer has a
 * path. It draws the row as selected when the answer's id is already in
 * ienQuestion.getAnswer().getAnswers(). The checkbox listener then adds or removes ids in that
 * same shared list and calls notifyDataSetChanged, so every row is redrawn from the list. Each
 * holder opens FullScreenImage with the answer's full image path when its image is tapped.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.modules.exams.FullScreenImage;
import com.mellevia.IEN.utils.MathView;
import com.mellevia.IEN.utils.Utils;

import java.util.List;

public class MultipleChoiceAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared with Utils.QuestionsType.SELF_ASSEMENT in the checkbox listener. For any other
     * value a toggle is not stored, and the rebind caused by notifyDataSetChanged puts the
     * checkbox back to the saved state.
     */
    int questionType = 0;
    List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienAnswers;
    List<QuestionsAnswerModelV2.LmsQuestion.LmsQuestionAnswer> lmsAnswers;
    /**
     * Overwritten on every bind, so it refers to whichever holder was bound last, not to a
     * particular row.
     */
    AnswerHolder viewHolder;
    QuestionsAnswerModelV2.IenQuestion ienQuestion;
    QuestionsAnswerModelV2.LmsQuestion lmsQuestion;
    Context context;

    /**
     * ienAnswers supplies both the row count and the row data, so it must be non-null. ienQuestion
     * must have a non-null answer whose id list is both read and changed by this adapter.
     */
    public MultipleChoiceAdapterV2(List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienAnswers, QuestionsAnswerModelV2.IenQuestion ienQuestion,
                                 Context context, int questionType,
                                 List<QuestionsAnswerModelV2.LmsQuestion.LmsQuestionAnswer> lmsAnswers) {
        this.questionType = questionType;
        this.ienAnswers = ienAnswers;
        this.ienQuestion = ienQuestion;
        this.lmsAnswers = lmsAnswers;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_choice_holder, parent, false);
        return new AnswerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        viewHolder = (AnswerHolder) holder;
        // The movement method is needed so taps on the links that Linkify creates are actually
        // handled.
        Linkify.addLinks(viewHolder.answerTitle, Linkify.WEB_URLS);
        viewHolder.answerTitle.setMovementMethod(LinkMovementMethod.getInstance());

        ((AnswerHolder) holder).answer_number.setText((position+1 )+ "");
        // The title must be non-null, since contains is called on it directly.
        String answerTitle = ienAnswers.get(position).getTitle();
        // Titles containing math, superscripts or tables are rendered by the MathView
        if (answerTitle.contains("<math") || answerTitle.contains("<sup") || answerTitle.contains("<table")) {
            viewHolder.answerTitle.setVisibility(View.GONE);
            viewHolder.answer_title_math.setVisibility(View.VISIBLE);
            // The MathView receives the title after Utils.getMathVal, wrapped in a right-to-left
            // body element.
            viewHolder.answer_title_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(answerTitle) + "</body>");

        } else {
            // Utils.removeHtml is applied before Html.fromHtml. Visibility is set in both branches
            // because a recycled holder may still show the other view.
            viewHolder.answerTitle.setText(Html.fromHtml(Utils.removeHtml(answerTitle)), TextView.BufferType.SPANNABLE);
            viewHolder.answerTitle.setVisibility(View.VISIBLE);
            viewHolder.answer_title_math.setVisibility(View.GONE);
        }
        if (ienAnswers.get(position).getPath() != null) {
            viewHolder.answerImage.setVisibility(View.VISIBLE);
            // Relative paths are turned into full URLs against the LMS_URL base before loading.
            Utils.loadImage(
                    Constants.GetFullPath(ienAnswers.get(position).getPath(), RetrofitHelper.RequestType.LMS_URL),
                    viewHolder.answerImage, null);

        } else {
            // Needed because a recycled holder may still show the previous answer's image.
            viewHolder.answerImage.setVisibility(View.GONE);
        }
        // The listener is removed before initView calls setChecked. Otherwise restoring the saved
        // state would fire the listener and add or remove ids, or the old listener would act on
        // another position.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        long answerId = ienAnswers.get(position).getId();
        // contains boxes the long into a Long and compares by value. For example, if the list
        // holds 42 and this answer's id is 42, the row is drawn selected.
        if (ienQuestion.getAnswer().getAnswers().contains(answerId)) {
            viewHolder.initView(true);
        }
        else
        {
            viewHolder.initView(false);
        }
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // position is the value captured at bind time. This is safe because
                // notifyDataSetChanged rebinds every row and installs a fresh listener.
                String answerId = Long.toString(ienAnswers.get(position).getId());
                if (b) {
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        // The listener only fires on a real state change, and the state was set
                        // from the list, so an id is normally added only when it is absent.
                        ienQuestion.getAnswer().getAnswers().add(new Long(answerId));
                    }

                } else {
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answerId = Long.toString(ienAnswers.get(position).getId());
                        // Passing a Long object selects List.remove(Object), which removes the
                        // first element equal to the id by value. It does not treat the id as an
                        // index.
                        ienQuestion.getAnswer().getAnswers().remove(new Long(answerId));
                    }
                }

                // Rebinding all rows makes the icon, colours and background follow the updated
                // list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ienAnswers.size();
    }

    public class AnswerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.answer_title)
        TextView answerTitle;
        @BindView(R.id.answer_number)
        TextView answer_number;
        @BindView(R.id.answer_title_math)
        MathView answer_title_math;
        @BindView(R.id.root_view)
        RelativeLayout root_view;

        @BindView(R.id.answer_image)
        ImageView answerImage;

        @BindView(R.id.checkbox)
        CheckBox checkBox;

        @BindView(R.id.answer_cheked_icon)
        ImageView answer_cheked_icon;

        /**
         * Applies the selected or unselected look together with the checkbox state. Selected means
         * the icon is visible, the text is white and the selected background is used; otherwise
         * the icon is gone, the text is black and the background is transparent.
         */
        void initView(boolean cheked) {
            checkBox.setChecked(cheked);
            if (cheked) {
                answer_cheked_icon.setVisibility(View.VISIBLE);
                answerTitle.setTextColor(context.getResources().getColor(R.color.white));
                root_view.setBackgroundResource(R.drawable.radiobutton_selected_bg);
            }else{
                answer_cheked_icon.setVisibility(View.GONE);
                answerTitle.setTextColor(context.getResources().getColor(R.color.black));
                root_view.setBackgroundResource(R.color.transparent);
            }
        }

        AnswerHolder(View itemView) {
            super(itemView);
            // Fields must be bound before answerImage is used just below.
            ButterKnife.bind(this, itemView);
            answerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, FullScreenImage.class);
                    answerImage.buildDrawingCache();
                    // The position is read at click time with getAdapterPosition, and the full
                    // image path is passed under the "Imagepath" extra.
                    in.putExtra("Imagepath", Constants.GetFullPath(ienAnswers.get(getAdapterPosition()).getPath(), RetrofitHelper.RequestType.LMS_URL));
                    context.startActivity(in);
                }
            });
        }
    }
}
