/*
 * Row view for one ExamStage in a recycler. bindViews sizes the row's card as a square from the
 * screen width, shows the title, and picks a level image and title colour for four specific parent
 * stage ids. A tap anywhere on the row opens ExamsLevelsListActivity_ for the bound stage. The
 * stage is kept in a field, so the click handler uses whichever item was bound last, which matters
 * because recycled rows are rebound.
 */
package com.mellevia.IEN.modules.exams.levels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.ExamStage;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

public class ExmaLevelListRow extends LinearLayout implements ViewBinder<ExamStage>, View.OnClickListener  {



    Context context;
    ExamStage examStage;

    protected CardView cardView;

    protected TextView title;

    protected ImageView image_view;


    public ExmaLevelListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Both constructors register the row as its own click listener, so the whole row is
        // tappable.
        Init();
    }


    public ExmaLevelListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }


    private void Init() {
        setOnClickListener(this);
    }


    @Override
    public void bindViews(ExamStage item, int position, RecyclerView recyclerView) {
        examStage = item;
        // A null item stops binding, leaving the previous title, image and size on screen.
        if (examStage==null)
            return;

        // Width and height use the same formula, giving a square of half the screen width minus
        // Utils.getDp(30); for example, a screen width of 1080 with getDp returning 90 gives 540 -
        // 90 = 450.
        cardView.getLayoutParams().width = Utils.getScreenwidth(getContext()) / 2 - Utils.getDp(getContext(),30);
        cardView.getLayoutParams().height = Utils.getScreenwidth(getContext()) / 2 - Utils.getDp(getContext(),30);

        title.setText(examStage.getTitle());

        // Each branch needs the id, a code type other than SUB and the parent flag; ids 3, 2,
        // 27554 and 1 map to leve_1, leve_2, leve_4 and leve_3 respectively.
        if(examStage.getId()==3&&!examStage.getCodeType().equals("SUB")&&examStage.isParent()) {
            image_view.setImageResource(R.drawable.leve_1);
            title.setBackgroundColor(getResources().getColor(R.color.level1));
        } else if(examStage.getId()==2&&!examStage.getCodeType().equals("SUB")&& examStage.isParent()){
            image_view.setImageResource(R.drawable.leve_2);
            title.setBackgroundColor(getResources().getColor(R.color.level2));
        }
        else if(examStage.getId()==27554&&!examStage.getCodeType().equals("SUB")&& examStage.isParent()){
            image_view.setImageResource(R.drawable.leve_4);
            title.setBackgroundColor(getResources().getColor(R.color.level4));
        }
        else if(examStage.getId()==1&&!examStage.getCodeType().equals("SUB")&&examStage.isParent()){
            image_view.setImageResource(R.drawable.leve_3);
            title.setBackgroundColor(getResources().getColor(R.color.level3));
    }
        else {
            // Clearing both is needed because rows are reused; otherwise a recycled row would keep
            // another stage's image and colour.
            image_view.setImageDrawable(null);
            title.setBackground(null);
        }


    }

    @Override
    public void onClick(View v) {
        // Starts the child list for this row's stage, launching from the view's context.
        ExamsLevelsListActivity_.intent(getContext())
                .examStage(examStage)
                .start();
    }
}
