/*
 * Finds the eight views of one school list row with ButterKnife, stores them in a
 * MyAdapter.ViewHolder, and nulls them again on unbind. The holder's constructor calls bind with
 * the inflated row as the source. A row layout lacking any of these ids therefore fails when the
 * holder is built, and the error names the missing field.
 */
package com.weldelix.car.drivingjiang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class ChooseSchoolActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.ChooseSchoolActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tit, "field 'tvTit'");
    target.tvTit = finder.castView(view, R.id.tv_tit, "field 'tvTit'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.btn_details, "field 'btnDetails'");
    target.btnDetails = finder.castView(view, R.id.btn_details, "field 'btnDetails'");
    // Only references are stored for btnSelect and btnDetails. MyAdapter.getView sets their click
    // listeners each time a row is shown, replacing the previous ones.
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind filled.
    target.tvTit = null;
    target.ivPhoto = null;
    target.tvSchoolName = null;
    target.tvType = null;
    target.tvCarType = null;
    target.tvPlace = null;
    target.btnDetails = null;
    target.btnSelect = null;
  }
}
