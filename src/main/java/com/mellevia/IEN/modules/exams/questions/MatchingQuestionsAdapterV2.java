/*
 * Shows one row per DragAnswerModelV2 of a matching question in a RecyclerView: the title goes
 * either to plain text or to a MathView, with an optional image that opens full screen. The
 * constructor splits the question's answers into a colour list (isleft true) and a row list (all
 * the others). With numbering on, each row marker is painted a fixed colour by position. Otherwise
 * tapping the marker opens a strip of colour circles, one per colour-list entry. Picking a circle
 * paints the marker and calls prepareAnswers, which writes the chosen pair of ids into the
 * question's answers list.
 */
package com.mellevia.IEN.modules.exams.questions;

import android.content.Context;
import android.content.Intent;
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
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.model.DragAnswerModelV2;
import com.mellevia.IEN.model.QuestionsAnswerModelV2;
import com.mellevia.IEN.modules.exams.FullScreenImage;
import com.mellevia.IEN.utils.MathView;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MatchingQuestionsAdapterV2 extends RecyclerView.Adapter<MatchingQuestionsAdapterV2.ListViewHolder> {
    /**
     * Rows shown by the adapter, one per item; getItemCount follows this list's size.
     */
    private List<DragAnswerModelV2> mList;
    QuestionsAnswerModelV2.IenQuestion ienQuestion;
    /**
     * Answers with isleft true. A colour circle's index in addChoiceCricle is an index into this
     * list.
     */
    List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienAnswerList;
    /**
     * Answers with isleft false or null. A row position passed to prepareAnswers is an index into
     * this list.
     */
    List<QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer> ienQuestionsList;
    /**
     * True selects fixed per-position marker colours; false enables the tap-to-choose colour
     * strip.
     */
    boolean numbering;
    Context context;
    /**
     * Compared with Utils.QuestionsType.SELF_ASSEMENT in prepareAnswers; any other value leaves
     * answers untouched.
     */
    int questionType;

    public MatchingQuestionsAdapterV2(List<DragAnswerModelV2> eachList, boolean numbering, QuestionsAnswerModelV2.IenQuestion question, Context context, int questionType) {
        this.questionType = questionType;
        this.mList = eachList;
        this.ienQuestion = question;
        this.numbering = numbering;
        this.context = context;
        ienAnswerList = new ArrayList<>();
        ienQuestionsList = new ArrayList<>();
        // A null isleft counts as a row, the same as false. Each list keeps the order of
        // getQuestionAnswers, so its indexes line up with the positions used later.
        for (int i = 0; i < ienQuestion.getQuestionAnswers().size(); i++) {
            if (ienQuestion.getQuestionAnswers().get(i).isleft() != null && ienQuestion.getQuestionAnswers().get(i).isleft()) {
                ienAnswerList.add(ienQuestion.getQuestionAnswers().get(i));
            } else {
                ienQuestionsList.add(ienQuestion.getQuestionAnswers().get(i));
            }
        }

    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_v2, viewGroup, false);
        return new ListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        // Rows 0 to 7 get red, orange, yellow, green, blue, mov, trqu and black, the same order as
        // the colour circles; rows 8 and up get no background set here.
        if (numbering) {
            switch (position) {
                case 0:
                    holder.number.setBackgroundResource(R.drawable.circle_red_shape);
                    break;
                case 1:
                    holder.number.setBackgroundResource(R.drawable.circle_orange_shape);
                    break;
                case 2:
                    holder.number.setBackgroundResource(R.drawable.circle_yellow_shape);
                    break;
                case 3:
                    holder.number.setBackgroundResource(R.drawable.circle_green_shape);
                    break;
                case 4:
                    holder.number.setBackgroundResource(R.drawable.circle_blue_shape);
                    break;
                case 5:
                    holder.number.setBackgroundResource(R.drawable.circle_mov_shape);
                    break;
                case 6:
                    holder.number.setBackgroundResource(R.drawable.circle_trqu_shape);
                    break;
                case 7:
                    holder.number.setBackgroundResource(R.drawable.circle_black_shape);
                    break;
            }
        } else {
            // Every bind resets the marker to the default shape and hides the strip, so a reused
            // holder does not show an earlier pick's colour strip.
            holder.number.setBackgroundResource(R.drawable.shape_correct_qustion_center_defulte);
            holder.colorChoicesView.setVisibility(View.GONE);
            holder.number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as a toggle. The strip is emptied before rebuilding so that circles
                    // never pile up, and so that each circle's insert index equals the current
                    // child count.
                    if (holder.colorChoicesView.getVisibility() != View.VISIBLE) {
                        holder.colorChoicesView.setVisibility(View.VISIBLE);
                        holder.colorChoicesView.removeAllViews();
                        for (int i = 0; i < ienAnswerList.size(); i++) {
                            addChoiceCricle(holder.colorChoicesView, i, position, holder.number);
                        }
                    } else {
                        holder.colorChoicesView.setVisibility(View.GONE);
                    }
                }
            });
        }

        Linkify.addLinks(holder.text, Linkify.WEB_URLS);
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());

        String answerTitle = mList.get(position).getAnswerTitle();
        // Titles containing math, superscript or table markup go to the MathView inside a
        // right-to-left body. Any other title is stripped by Utils.removeHtml and rendered as
        // spannable text. Only one of the two views is visible afterwards.
        if (answerTitle.contains("<math") || answerTitle.contains("<sup") || answerTitle.contains("<table")) {
            holder.text.setVisibility(View.GONE);
            holder.answer_title_math.setVisibility(View.VISIBLE);
            String mathVal = "<body dir=\"rtl\">" + Utils.getMathVal(answerTitle) + "</body>";
            holder.answer_title_math.setText(mathVal);
        } else {
            holder.answer_title_math.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(Html.fromHtml(Utils.removeHtml(answerTitle)), TextView.BufferType.SPANNABLE);
        }

        // The text between <img src=" and the next quote is taken as a relative path and prefixed.
        // For example, a<img src="up/p.png"> gives up/p.png. The search starts at index 1, so a
        // quote in the first character of the path is skipped. This overwrites the model's
        // answerImage on every bind.
        if (mList.get(position).getAnswerTitle().contains("<img")) {
            String part = mList.get(position).getAnswerTitle()
                    .substring(mList.get(position).getAnswerTitle()
                            .indexOf("<img src=\"") + "<img src=\"".length());
            part = part.substring(0, part.indexOf("\"", 1));
            mList.get(position).setAnswerImage("https://portal.example/" + part);
        }
        // A null or empty image hides both the image and its container; otherwise the path is made
        // absolute with the LMS_URL base before loading.
        if (mList.get(position).getAnswerImage() != null && mList.get(position).getAnswerImage().length() > 0) {
            holder.answerImage.setVisibility(View.VISIBLE);
            holder.linImg.setVisibility(View.VISIBLE);
            Utils.loadImage(Constants.GetFullPath(mList.get(position).getAnswerImage(), RetrofitHelper.RequestType.LMS_URL), holder.answerImage, null);
        } else {
            holder.answerImage.setVisibility(View.GONE);
            holder.linImg.setVisibility(View.GONE);
        }
        // The image path is read again when the zoom is tapped, so the full-screen view gets the
        // model's current value.
        holder.imgZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullScreenImage.class);
                intent.putExtra("Imagepath", Constants.GetFullPath(mList.get(position).getAnswerImage(), RetrofitHelper.RequestType.LMS_URL));
                context.startActivity(intent);
            }
        });
    }


    /**
     * Adds one colour circle for colour index position, tied to row questionPosition and its
     * marker. The circle is inflated without a parent, so the explicit WRAP_CONTENT params passed
     * to addView set its size. Indexes past 7 add nothing.
     */
    void addChoiceCricle(final LinearLayout parent, int position, final int questionPosition, final ImageView number) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView = mInflater.inflate(R.layout.choice_circle,null);
        ImageView img = childView.findViewById(R.id.choice_img);
        switch (position) {
            case 0:
                img.setBackgroundResource(R.drawable.circle_red_shape);
                // Picking a circle copies its colour to the row marker, hides the strip and
                // records the pairing. Cases 1 to 7 repeat this with their own colour.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_red_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                // Inserting at index equal to position works because the caller adds circles in
                // ascending order into an emptied parent.
                parent.addView(childView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 1:
                img.setBackgroundResource(R.drawable.circle_orange_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_orange_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 2:
                img.setBackgroundResource(R.drawable.circle_yellow_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_yellow_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 3:
                img.setBackgroundResource(R.drawable.circle_green_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_green_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 4:
                img.setBackgroundResource(R.drawable.circle_blue_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_blue_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 5:
                img.setBackgroundResource(R.drawable.circle_mov_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_mov_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 5, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 6:
                img.setBackgroundResource(R.drawable.circle_trqu_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_trqu_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 6, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 7:
                img.setBackgroundResource(R.drawable.circle_black_shape);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        number.setBackgroundResource(R.drawable.circle_black_shape);
                        parent.setVisibility(View.GONE);
                        prepareAnswers(questionPosition, position);
                    }
                });
                parent.addView(childView, 7, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }
    }

    /**
     * Records that row questionPosition is matched with colour answerPosition by writing both
     * answer ids into the question's answers list.
     */
    void prepareAnswers(int questionPosition, int answerPosition) {
        // Nothing is written when either list is empty.
        if (!ienAnswerList.isEmpty() && !ienQuestionsList.isEmpty()) {
            // answerPosition comes from a circle index below ienAnswerList.size();
            // questionPosition is the adapter row, which is looked up in ienQuestionsList.
            QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer ienQuestionAnswer = ienAnswerList.get(answerPosition);
            QuestionsAnswerModelV2.IenQuestion.IenQuestionAnswer ienQuestion = ienQuestionsList.get(questionPosition);
            // The local ienQuestion is an answer from the row list; this.ienQuestion is the
            // question whose answers list is edited. List.set does not grow the list, so row k
            // needs at least 2k+2 entries.
            List<Long> answers = this.ienQuestion.getAnswer().getAnswers();
            // Row k fills slots 2k and 2k+1. For example, row 2 paired with colour 1 sets
            // answers[4] to ienQuestionsList[2].id and answers[5] to ienAnswerList[1].id. Rows
            // past 8 write nothing.
            switch (questionPosition) {
                case 0:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(0, ienQuestion.getId());
                        answers.set(1, ienQuestionAnswer.getId());
                    }
                    break;
                case 1:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(2, ienQuestion.getId());
                        answers.set(3, ienQuestionAnswer.getId());
                    }
                    break;
                case 2:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(4, ienQuestion.getId());
                        answers.set(5, ienQuestionAnswer.getId());
                    }
                    break;
                case 3:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(6, ienQuestion.getId());
                        answers.set(7, ienQuestionAnswer.getId());
                    }
                    break;
                case 4:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(8, ienQuestion.getId());
                        answers.set(9, ienQuestionAnswer.getId());
                    }
                    break;
                case 5:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(10, ienQuestion.getId());
                        answers.set(11, ienQuestionAnswer.getId());
                    }
                    break;
                case 6:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(12, ienQuestion.getId());
                        answers.set(13, ienQuestionAnswer.getId());
                    }
                    break;
                case 7:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(14, ienQuestion.getId());
                        answers.set(15, ienQuestionAnswer.getId());
                    }
                    break;
                case 8:
                    if (questionType == Utils.QuestionsType.SELF_ASSEMENT.getValue()) {
                        answers.set(16, ienQuestion.getId());
                        answers.set(17, ienQuestionAnswer.getId());
                    }
                    break;
            }
            // Stores the edited list back on the question model.
            this.ienQuestion.getAnswer().setAnswers(answers);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows mList, not the sizes of the two answer lists.
        return mList.size();
    }

    public List<DragAnswerModelV2> getList() {
        return mList;
    }

    /**
     * Swaps the list reference only; no change notification is issued here.
     */
    public void updateList(List<DragAnswerModelV2> mList) {
        this.mList = mList;
    }

    /**
     * Row views for one item; the fields are filled by the companion _ViewBinding class.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.texttitle)
        public TextView text;
        @BindView(R.id.answer_title_math)
        public MathView answer_title_math;
        @BindView(R.id.txt_number)
        public ImageView number;
        @BindView(R.id.frame_layout_item)
        public RelativeLayout frameLayout;
        @BindView(R.id.answer_image)
        public ImageView answerImage;
        @BindView(R.id.imgzoom)
        public ImageView imgZoom;
        @BindView(R.id.linimg)
        public LinearLayout linImg;
        @BindView(R.id.colored_choices_view)
        public LinearLayout colorChoicesView;

        public ListViewHolder(View v) {
            super(v);
            // ButterKnife.bind creates the matching _ViewBinding for this holder, which looks up
            // every @BindView field in v.
            ButterKnife.bind(this, v);
        }
    }
}
