/*
 * Generated-style ButterKnife binder for the ListViewHolder of MatchingQuestionsAdapterV2. Its
 * constructor fills each of the holder's view fields from the row view by id, and unbind sets them
 * all back to null. It is meant to be unbound at most once.
 */
package com.mellevia.IEN.modules.exams.questions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.MathView;

public class MatchingQuestionsAdapterV2$ListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private MatchingQuestionsAdapterV2.ListViewHolder target;

  public MatchingQuestionsAdapterV2$ListViewHolder_ViewBinding(
      MatchingQuestionsAdapterV2.ListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the layout or the view has a different type, so a layout change shows up as soon as the
    // row is inflated.
    target.text = Utils.findRequiredViewAsType(source, R.id.texttitle, "field 'text'", TextView.class);
    target.answer_title_math = Utils.findRequiredViewAsType(source, R.id.answer_title_math, "field 'answer_title_math'", MathView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'number'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_item, "field 'frameLayout'", RelativeLayout.class);
    target.answerImage = Utils.findRequiredViewAsType(source, R.id.answer_image, "field 'answerImage'", ImageView.class);
    target.imgZoom = Utils.findRequiredViewAsType(source, R.id.imgzoom, "field 'imgZoom'", ImageView.class);
    target.linImg = Utils.findRequiredViewAsType(source, R.id.linimg, "field 'linImg'", LinearLayout.class);
    target.colorChoicesView = Utils.findRequiredViewAsType(source, R.id.colored_choices_view, "field 'colorChoicesView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchingQuestionsAdapterV2.ListViewHolder target = this.target;
    // Clearing the reference before nulling the fields makes any later unbind call throw instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.answer_title_math = null;
    target.number = null;
    target.frameLayout = null;
    target.answerImage = null;
    target.imgZoom = null;
    target.linImg = null;
    target.colorChoicesView = null;
  }
}
