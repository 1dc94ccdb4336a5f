/*
 * Binds OtherSearch's editText_search field to the view with id edit_text_search on inject and
 * clears it on reset; the quoted field name labels the error raised if that view cannot be found.
 */
package com.telrora.sohaibraza.hd2;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class OtherSearch$$ViewInjector<T extends OtherSearch> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text_search, "field 'editText_search'");
    target.editText_search = finder.castView(view, R.id.edit_text_search, "field 'editText_search'");
  }

  @Override public void reset(T target) {
    target.editText_search = null;
  }
}
