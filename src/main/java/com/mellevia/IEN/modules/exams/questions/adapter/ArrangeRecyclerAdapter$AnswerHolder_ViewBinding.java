/*
 * Fills the five view fields of an `ArrangeRecyclerAdapter.AnswerHolder` from an item view by id,
 * and clears them again on `unbind`.
 */
package com.mellevia.IEN.modules.exams.questions.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.MathView;

public class ArrangeRecyclerAdapter$AnswerHolder_ViewBinding implements Unbinder {
  private ArrangeRecyclerAdapter.AnswerHolder target;

  public ArrangeRecyclerAdapter$AnswerHolder_ViewBinding(ArrangeRecyclerAdapter.AnswerHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.colorChoicesView = Utils.findRequiredViewAsType(source, R.id.colored_choices_view, "field 'colorChoicesView'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.circle, "field 'number'", ImageView.class);
    target.answer_title = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'answer_title'", TextView.class);
    target.answer_title_math = Utils.findRequiredViewAsType(source, R.id.answer_title_math, "field 'answer_title_math'", MathView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.cell_bg, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArrangeRecyclerAdapter.AnswerHolder target = this.target;
    // Unbinding is allowed once: the target is cleared next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the holder's view fields so it no longer references the item's views.
    target.colorChoicesView = null;
    target.number = null;
    target.answer_title = null;
    target.answer_title_math = null;
    target.relativeLayout = null;
  }
}
