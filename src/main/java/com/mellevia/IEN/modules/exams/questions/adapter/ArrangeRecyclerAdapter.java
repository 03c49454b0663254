/*
 * Lists the answers of one `IenQuestion` as rows, each showing its title either as a math view or
 * as HTML-stripped text. Tapping a row's number circle opens a strip of colored circles, one per
 * answer, up to eight. Picking a color paints the number circle and hides the strip. For
 * self-assessment questions it also stores that answer's id in the question's answer list at the
 * slot given by the color's index. The question object, and so its answer list, is shared with the
 * caller and changed in place.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.utils.MathView;
import com.mellevia.IEN.utils.Utils;

import java.util.Collections;
import java.util.List;

public class ArrangeRecyclerAdapter extends RecyclerView.Adapter<ArrangeRecyclerAdapter.AnswerHolder> {

    Context context;
    List<QuestionsAnswerModelV2.LmsQuestion.LmsQuestionAnswer> lmsAnswerList;
    QuestionsAnswerModelV2.LmsQuestion lmsQuestion;

    /**
     * Compared with `Utils.QuestionsType.SELF_ASSEMENT` in `prepareAnswers`; any other value
     * leaves the stored answers untouched.
     */
    int questionType=0;
    QuestionsAnswerModelV2.IenQuestion ienQuestion;
    /**
     * Set only when the constructor receives a non-null question; `prepareAnswers` reads it
     * directly.
     */
    List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienAnswerList;

    /**
     * `getItemCount` and `onBindViewHolder` dereference `ienQuestion`, so a non-null question is
     * needed before the adapter is attached.
     */
    public ArrangeRecyclerAdapter(QuestionsAnswerModelV2.IenQuestion ienQuestion, Context context, int questionType) {
        this.questionType=questionType;
        this.ienQuestion=ienQuestion;
        this.context=context;
        if (ienQuestion!=null)
            this.ienAnswerList=ienQuestion.getQuestionAnswers();
    }

    @Override
    public AnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but does not attach, since RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drag_cell_v2, parent, false);
        return new AnswerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AnswerHolder viewHolder, final int position) {


        Linkify.addLinks(viewHolder.answer_title, Linkify.WEB_URLS);
        viewHolder.answer_title.setMovementMethod(LinkMovementMethod.getInstance());
        String title = ienQuestion.getQuestionAnswers().get(position).getTitle();

        // Titles with math, superscript or table markup go to the `MathView`, e.g.
        // `x<sup>2</sup>`; other titles are shown as plain text.
        if (title.contains("<math") || title.contains("<sup") || title.contains("<table")) {
            viewHolder.answer_title.setVisibility(View.GONE);
            viewHolder.answer_title_math.setVisibility(View.VISIBLE);
            // The body wrapper sets right-to-left direction for the rendered content.
            viewHolder.answer_title_math.setText("<body dir=\"rtl\">" + Utils.getMathVal(title) + "</body>");
        }
        else {
            // The `SPANNABLE` buffer keeps the spans that `Html.fromHtml` produces.
            viewHolder.answer_title.setText(Html.fromHtml(Utils.removeHtml(title)), TextView.BufferType.SPANNABLE);
            viewHolder.answer_title.setVisibility(View.VISIBLE);
            viewHolder.answer_title_math.setVisibility(View.GONE);
        }

            // Recycled rows start plain on each bind: default number background and a hidden color
            // strip.
            viewHolder.number.setBackgroundResource(R.drawable.shape_correct_qustion_center_defulte);
            viewHolder.colorChoicesView.setVisibility(View.GONE);
            // Each tap toggles the row of color choices for this answer
            viewHolder.number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A hidden strip is rebuilt from scratch with one circle per answer. For
                    // example, four answers give red, orange, yellow and green.
                    if (viewHolder.colorChoicesView.getVisibility() != View.VISIBLE) {
                        viewHolder.colorChoicesView.setVisibility(View.VISIBLE);
                        // Clears the circles from the previous opening; without this, each
                        // reopening would add another full set.
                        viewHolder.colorChoicesView.removeAllViews();
                        for (int i = 0; i < getItemCount(); i++) {
                            addChoiceCricle(viewHolder.colorChoicesView, i, position, viewHolder.number);
                        }
                    }
                    else
                    {
                        viewHolder.colorChoicesView.setVisibility(View.GONE);
                    }

                }
            });


    }


    /**
     * Inflates one circle, colors it by `circleId` and inserts it at index `circleId`. This needs
     * calls in ascending order from 0, because an insert index may not exceed the current child
     * count; the loop in `onBindViewHolder` keeps that order.
     */
    void addChoiceCricle(final LinearLayout insertPoint, final int circleId, final int position, final ImageView numberImageView) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No root is passed, so the layout params are supplied with `addView` instead.
        View mView = vi.inflate(R.layout.choice_circle, null);
        ImageView choiceImage = mView.findViewById(R.id.choice_img);

        switch (circleId) {
            case 0:
                choiceImage.setBackgroundResource(R.drawable.circle_red_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each color's handler does the same three steps: paint the number circle,
                        // hide the strip, record the choice.
                        numberImageView.setBackgroundResource(R.drawable.circle_red_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 1:
                choiceImage.setBackgroundResource(R.drawable.circle_orange_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_orange_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);
                    }
                });
                insertPoint.addView(mView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 2:
                choiceImage.setBackgroundResource(R.drawable.circle_yellow_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_yellow_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 3:
                choiceImage.setBackgroundResource(R.drawable.circle_green_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_green_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 4:
                choiceImage.setBackgroundResource(R.drawable.circle_blue_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_blue_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 5:
                choiceImage.setBackgroundResource(R.drawable.circle_mov_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_mov_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 5, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 6:
                choiceImage.setBackgroundResource(R.drawable.circle_trqu_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_trqu_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 6, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 7:
                choiceImage.setBackgroundResource(R.drawable.circle_black_shape);
                choiceImage.setTag(circleId);
                choiceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberImageView.setBackgroundResource(R.drawable.circle_black_shape);
                        insertPoint.setVisibility(View.GONE);
                        prepareAnswers(circleId, position);

                    }
                });
                insertPoint.addView(mView, 7, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;


            // Ids above 7 add nothing, so a question with more than eight answers offers only the
            // first eight colors.
            default:
                break;
        }

    }

    /**
     * Does nothing when `ienAnswerList` is empty. `circleIndex` must be below the stored answers
     * list's size, or `set` throws.
     */
    void prepareAnswers(int circleIndex, int ansPosition) {
        if (!ienAnswerList.isEmpty()) {
            QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer ienQuestionAnswer = ienAnswerList.get(ansPosition);
            if (questionType==Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                // The chosen circle index is the slot this answer takes in the order; a slot it held before is empty again
                List<Long> answers = ienQuestion.getAnswer().getAnswers();
                // Worked example with answer id 42 on `[0,0,0]`: choosing circle 1 gives
                // `[0,42,0]`, and choosing circle 2 afterwards clears back to `[0,0,0]` and then
                // gives `[0,0,42]`. An id that another answer already held in the chosen slot is
                // overwritten.
                Collections.replaceAll(answers, ienQuestionAnswer.getId(), 0L);
                answers.set(circleIndex, ienQuestionAnswer.getId());
                // Writes the list back onto the question's answer object, which the caller reads.
                ienQuestion.getAnswer().setAnswers(answers);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Also sets how many color circles each row's strip offers.
        return ienQuestion.getQuestionAnswers().size();
    }


    /**
     * Views of one answer row; its fields are filled by the companion binding class.
     */
    public class AnswerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cell_bg)
        RelativeLayout relativeLayout;
        @BindView(R.id.colored_choices_view)
        LinearLayout colorChoicesView;
        @BindView(R.id.circle)
        ImageView number;
        @BindView(R.id.answer_title)
        TextView answer_title;
        @BindView(R.id.answer_title_math)
        MathView answer_title_math;

        AnswerHolder(View itemView) {
            super(itemView);
            // Fills the `@BindView` fields from `itemView` and throws if any id is missing.
            ButterKnife.bind(this, itemView);
        }
    }



}
