/*
 * Modal dialog that shows a question's hint text and an optional image. onCreate chooses how to
 * render the hint. Hints containing math, superscript or table tags go to a MathView wrapped in a
 * right-to-left body. Any other hint goes to a TextView with tappable links. The zoom icon opens
 * FullScreenImage with the same path. The accept button closes the dialog and, when its context is
 * QuestionsAnswerActivityV2, tells that activity to move on with "0".
 */
package com.mellevia.IEN.modules.exams;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.modules.exams.questions.QuestionsAnswerActivityV2;
import com.mellevia.IEN.utils.MathView;
import com.mellevia.IEN.utils.Utils;

public class QuestionHintDialog extends Dialog {

    String hint = "";
    String imagePath = "";
    Context context;

    /**
     * path may be null or empty to mean no image. The context is kept both for launching
     * FullScreenImage and for the accept callback.
     */
    public QuestionHintDialog(Context context, String hint, String path) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.imagePath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hint_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back presses and outside taps leave it open; the accept button is the
        // way out shown here.
        setCancelable(false);
        ImageView image = findViewById(R.id.hint_image);
        ImageView imgzoom = findViewById(R.id.imgzoom);
        LinearLayout linimg = findViewById(R.id.linimg);

        // A null or empty path hides both the image and linimg; otherwise both are shown and the
        // image is loaded.
        if (imagePath != null && imagePath.length() > 0) {
            image.setVisibility(View.VISIBLE);
            linimg.setVisibility(View.VISIBLE);
            Utils.loadImage(imagePath, image, null);

        } else {
            image.setVisibility(View.GONE);
            linimg.setVisibility(View.GONE);
        }

        // The zoom listener is set regardless of the path and forwards imagePath unchanged as the
        // "Imagepath" extra.
        imgzoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent i=new Intent(context,FullScreenImage.class);
                i.putExtra("Imagepath", imagePath);
               context.startActivity(i);

            }
        });

        final TextView name = findViewById(R.id.name);
        final MathView math_name = findViewById(R.id.name_math);
        ScrollView rel = findViewById(R.id.rell);

        if (imagePath != null && imagePath.length() > 0) {
            image.setVisibility(View.VISIBLE);
            Utils.loadImage(imagePath, image, null);

        }

        if (!TextUtils.isEmpty(hint)) {

            // Any one of the three substrings selects the MathView. For example, "x<sup>2</sup>"
            // is rendered as math, while "see <b>this</b>" goes to the TextView after
            // Utils.removeHtml.
            if (hint.contains("<math") || hint.contains("<sup") || hint.contains("<table")) {
                rel.setVisibility(View.GONE);
                math_name.setVisibility(View.VISIBLE);
                math_name.setText("<body dir=\"rtl\">" + Utils.getMathVal(hint) + "</body>");
            } else {
                math_name.setVisibility(View.GONE);
                rel.setVisibility(View.VISIBLE);

                Linkify.addLinks(name, Linkify.WEB_URLS);
                // LinkMovementMethod is what makes link spans in the text respond to taps.
                name.setMovementMethod(LinkMovementMethod.getInstance());

                // SPANNABLE keeps the spans produced by Html.fromHtml so they stay clickable.
                name.setText(Html.fromHtml(Utils.removeHtml(hint)), TextView.BufferType.SPANNABLE);
            }
        } else {
            // An empty or null hint hides both the plain and math views.
            name.setVisibility(View.GONE);
            math_name.setVisibility(View.GONE);
        }


        Button accept = findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is already closed when the activity advances to
                // the next answer.
                dismiss();
                if (context instanceof QuestionsAnswerActivityV2) {
                    ((QuestionsAnswerActivityV2) context).MoveToNextQuestionAnswer("0");
                }
            }
        });
    }
}
