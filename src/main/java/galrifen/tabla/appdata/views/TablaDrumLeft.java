/*
 * Compound view for one drum, built from three stacked image layers inflated from layout_drum1.
 * init binds the layers, caches their bitmaps and registers this view as their touch listener. On
 * a down touch, the listener maps the point into bitmap space and tests pixel transparency on the
 * cached bitmaps, so only the topmost opaque layer plays its Tablal sound. Separately,
 * processWhenPressingDrum gives all layers a short scale pulse for Tablal events when animations
 * are enabled.
 */
package galrifen.tabla.appdata.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import galrifen.tabla.R;
import galrifen.tabla.appdata.helper.Utils;
import galrifen.tabla.appdata.helper.enums.EnumDrum;
import galrifen.tabla.appdata.helper.event.DrumPlaySoundEvent;
import galrifen.tabla.appdata.utils.TablaApplication;

public class TablaDrumLeft extends RelativeLayout implements View.OnTouchListener{

    /**
     * Context passed to Utils.playSound from onTouch.
     */
    Context mContext;
    @Bind(R.id.imvTablaLeft)
    ImageView imvTablaLeft;

    @Bind(R.id.imvTablaLeft2)
    ImageView imvTablaLeft2;

    @Bind(R.id.imvTablaLeft3)
    ImageView imvTablaLeft3;

    /**
     * Hit masks for layers 1 to 3. init requires each layer's drawable to be a BitmapDrawable, or
     * the cast throws.
     */
    Bitmap bmDrum1, bmDrum2, bmDrum3;

    public TablaDrumLeft(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TablaDrumLeft(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext =context;
        init();
    }

    public TablaDrumLeft(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;
        init();
    }

    private void init(){
        View view = inflate(getContext(), R.layout.layout_drum1, this);
        // Binding must follow inflation, since the layer views exist only once layout_drum1 is
        // attached to this view.
        ButterKnife.bind(this, view );

        bmDrum1 =((BitmapDrawable)imvTablaLeft.getDrawable()).getBitmap();
        bmDrum2 = ((BitmapDrawable)imvTablaLeft2.getDrawable()).getBitmap();
        bmDrum3 = ((BitmapDrawable)imvTablaLeft3.getDrawable()).getBitmap();

        imvTablaLeft.setOnTouchListener(this);
        imvTablaLeft2.setOnTouchListener(this);
        imvTablaLeft3.setOnTouchListener(this);
    }

    public void processWhenPressingDrum(DrumPlaySoundEvent event){
        if (event == null){
            return;
        }

        if (event.getDrumType() == EnumDrum.Tablal1 || event.getDrumType() == EnumDrum.Tablal2 || event.getDrumType() == EnumDrum.Tablal3){

            // Only Tablal1 to Tablal3 events animate, and only with the animation setting on. All
            // three layers scale from 1 to 1.07 over 100 ms, then the stop listener scales them
            // back over another 100 ms.
            if (TablaApplication.getInstance().getAppSettings().isAnimationSetting()) {
                ViewAnimator.animate(imvTablaLeft, imvTablaLeft2, imvTablaLeft3)
                        .scale(1f, 1.07f).accelerate().duration(100)
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                ViewAnimator.animate(imvTablaLeft, imvTablaLeft2, imvTablaLeft3)
                                        .scale(1.07f, 1f).accelerate().duration(100)
                                        .start();
                            }
                        })
                        .start();
            }

        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Map the touch point into bitmap coordinates to hit-test the drum layers
        float[] eventXY = new float[] { event.getX(), event.getY() };
        Matrix invertMatrix = new Matrix();
        // Layer 1's matrix maps the point for all three layers, so the layers must share size and
        // scaling for the same x and y to match each bitmap.
        imvTablaLeft.getImageMatrix().invert(invertMatrix);
        invertMatrix.mapPoints(eventXY);
        // The cast truncates toward zero, so a point at -0.7 just outside the left or top edge
        // becomes 0.
        int x = (int) eventXY[0];
        int y = (int) eventXY[1];

        // Only the down event can play a sound; every other action returns false.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            switch(view.getId()) {
                case R.id.imvTablaLeft:
                    // Layer 1 plays only where it is opaque and both upper layers are transparent.
                    // Returning true consumes the down event whether or not a sound played.
                    if(Utils.isPixelTransparent(bmDrum3, x, y) && Utils.isPixelTransparent(bmDrum2, x, y) && !Utils.isPixelTransparent(bmDrum1, x, y)) {
                        Utils.playSound(mContext, EnumDrum.Tablal1);
                }
                return true;

                case R.id.imvTablaLeft2:

                    // On a layer 2 hit, the sound plays and the event is left unconsumed.
                    // Layer 3 is left to its own view, which is drawn on top and gets the touch
                    // first, so it plays once.
                    if(Utils.isPixelTransparent(bmDrum3, x, y) && !Utils.isPixelTransparent(bmDrum2, x, y)) {
                        Utils.playSound(mContext, EnumDrum.Tablal2);
                        return false;
                    }
                    return false;


                case R.id.imvTablaLeft3:
                    // Layer 3 plays wherever its own pixel is opaque. The break then returns
                    // false, and the lower layers' checks reject that point; e.g. a point opaque
                    // in layers 3 and 1 plays only Tablal3.
                    if(!Utils.isPixelTransparent(bmDrum3, x, y)) {
                        Utils.playSound(mContext, EnumDrum.Tablal3);
                    }
                    break;
                    default:
                        return false;
            }

        }
        return false;
    }
}
