/*
 * Binds and unbinds the three layer ImageView fields of TablaDrumLeft. bind finds each view by id
 * in source, casts it to the field type and assigns it. ButterKnife reports an error naming the
 * field if a required view is missing. unbind clears all three fields so the target stops holding
 * the views.
 */
package galrifen.tabla.appdata.views;

import android.view.View;

import butterknife.ButterKnife;

import galrifen.tabla.R;

public class TablaDrumLeft$$ViewBinder<T extends TablaDrumLeft> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTablaLeft, "field 'imvTablaLeft'");
    target.imvTablaLeft = finder.castView(view, R.id.imvTablaLeft, "field 'imvTablaLeft'");
    view = finder.findRequiredView(source, R.id.imvTablaLeft2, "field 'imvTablaLeft2'");
    target.imvTablaLeft2 = finder.castView(view, R.id.imvTablaLeft2, "field 'imvTablaLeft2'");
    view = finder.findRequiredView(source, R.id.imvTablaLeft3, "field 'imvTablaLeft3'");
    target.imvTablaLeft3 = finder.castView(view, R.id.imvTablaLeft3, "field 'imvTablaLeft3'");
  }

  @Override public void unbind(T target) {
    target.imvTablaLeft = null;
    target.imvTablaLeft2 = null;
    target.imvTablaLeft3 = null;
  }
}
