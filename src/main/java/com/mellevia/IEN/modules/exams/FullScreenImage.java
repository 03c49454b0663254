/*
 * Activity that shows one image full screen. onCreate reads the "Imagepath" extra and loads it
 * into imageView1 through Utils.loadImage. convertToImage instead decodes the static field from as
 * Base64 and shows the resulting bitmap.
 */
package com.mellevia.IEN.modules.exams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.utils.Utils;

public class FullScreenImage extends Activity {

    Button btnDelete;
    Context context;
    private String image;
    private String zero = "0";
    ImageView img;
    public static String  from;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super. onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);

        context = this;


        Intent i = getIntent();
        // getExtras() is dereferenced directly, so callers must always put an "Imagepath" extra,
        // as QuestionHintDialog does.
        String link = i.getExtras().getString("Imagepath");
        img = findViewById(R.id.imageView1);
        Utils.loadImage(link,img,null);

    }

    /**
     * Reads the static from, which every instance shares. It must run after onCreate, because img
     * is assigned there. If decodeByteArray cannot decode the bytes it returns null, which clears
     * the image.
     */
    public void convertToImage(){
        byte[] decodedString =Base64.decode(from, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        img.setImageBitmap(decodedByte);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
