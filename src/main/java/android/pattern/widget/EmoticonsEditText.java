/*
 * An EditText that turns emoticon tokens into images whenever non-empty text is set. A token is a
 * backslash, then "ue", then three letters or digits, matched without regard to case. The token
 * minus its backslash is used as a drawable resource name in the app's package, and that image
 * replaces the token through an ImageSpan. If anything fails, the plain text is shown.
 */
package android.pattern.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the replacement step.
        if (!TextUtils.isEmpty(text))
            super.setText(replace(text.toString()), type);
        else
            super.setText(text, type);
    }

    private Pattern buildPattern() {
        //表情的通配字符
        return Pattern.compile(
                "\\\\ue[a-z0-9]{3}",
                Pattern.CASE_INSENSITIVE);
    }

    /**
     * 根据图片名称来匹配相应的图片位置，然后加到TextView里
     */
    private CharSequence replace(String text) {
        // Any exception during matching or decoding is swallowed, and the unchanged string is
        // returned.
        try {
            SpannableString spannableString = new SpannableString(text);
            int start = 0;
            Matcher m = buildPattern().matcher(text);
            while (m.find()) {
                String tempText = m.group();
                String pngName = tempText.substring(1);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeResource(
                        getContext().getResources(),
                        getContext().getResources().getIdentifier(pngName, "drawable", getContext().getPackageName()),
                        options);
                ImageSpan span = new ImageSpan(getContext(), bitmap);
                int j = text.indexOf(tempText, start);
                int k = j + tempText.length();
                if (j >= 0) {
                    spannableString.setSpan(span, j, k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = k - 1;
            }
            return spannableString;
        } catch (Exception e) {
        }
        return text;
    }
}
