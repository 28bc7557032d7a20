/*
 * TextView that applies the application's shared custom font in each constructor, so the font is
 * set whether the view is built in code or inflated from XML.
 */
package galrifen.tabla.appdata.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import galrifen.tabla.appdata.utils.TablaApplication;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView{

    public FontTextView(Context context) {
        super(context);
        init(context);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Relies on TablaApplication.onCreate having run first, because getInstance is null before
     * that.
     */
    private void init(Context context){
        setTypeface(TablaApplication.getInstance().getCustomFont());
    }
}
