/*
 * ButterKnife binder for CommandAdapter's view holder. bind finds six required views in the review
 * item layout (name, star view, score text, date, image grid, content) and assigns them to the
 * holder's fields. unbind sets each field back to null.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.views.ZnzStarView;
import com.cyreto.compass.znzlibray.views.nine.NineGridView;

public class CommandAdapter$ZnzViewHolder$$ViewBinder<T extends CommandAdapter.ZnzViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws with the quoted field name when the id is absent or the view has the wrong
   * type, so layout and holder must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCommandName, "field 'tvCommandName'");
    target.tvCommandName = finder.castView(view, R.id.tvCommandName, "field 'tvCommandName'");
    view = finder.findRequiredView(source, R.id.starview, "field 'starview'");
    target.starview = finder.castView(view, R.id.starview, "field 'starview'");
    view = finder.findRequiredView(source, R.id.tvScoreNum, "field 'tvScoreNum'");
    target.tvScoreNum = finder.castView(view, R.id.tvScoreNum, "field 'tvScoreNum'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.mutiImage, "field 'mutiImage'");
    target.mutiImage = finder.castView(view, R.id.mutiImage, "field 'mutiImage'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  /**
   * Releases the same six references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvCommandName = null;
    target.starview = null;
    target.tvScoreNum = null;
    target.tvDate = null;
    target.mutiImage = null;
    target.tvContent = null;
  }
}
