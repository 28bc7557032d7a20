/*
 * Binds and unbinds the three layer ImageView fields of TablaDrumRight. bind finds each view by id
 * in source, casts it to the field type and assigns it. ButterKnife reports an error naming the
 * field when a required view is absent. unbind sets all three fields back to null so the target no
 * longer holds the views.
 */
package galrifen.tabla.appdata.views;

import android.view.View;

import butterknife.ButterKnife;

import galrifen.tabla.R;

public class TablaDrumRight$$ViewBinder<T extends TablaDrumRight> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvTablaRight, "field 'imvTablaRight'");
    target.imvTablaRight = finder.castView(view, R.id.imvTablaRight, "field 'imvTablaRight'");
    view = finder.findRequiredView(source, R.id.imvTablaRight2, "field 'imvTablaRight2'");
    target.imvTablaRight2 = finder.castView(view, R.id.imvTablaRight2, "field 'imvTablaRight2'");
    view = finder.findRequiredView(source, R.id.imvTablaRight3, "field 'imvTablaRight3'");
    target.imvTablaRight3 = finder.castView(view, R.id.imvTablaRight3, "field 'imvTablaRight3'");
  }

  @Override public void unbind(T target) {
    target.imvTablaRight = null;
    target.imvTablaRight2 = null;
    target.imvTablaRight3 = null;
  }
}
