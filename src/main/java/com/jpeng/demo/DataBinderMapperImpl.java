/*
 * Maps this module's inflated layouts to their generated binding classes for the data binding
 * framework. A layout resource id is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then match that layout's "_0" tag, or an
 * exception is thrown. Ids missing from the table give null. getLayoutId does the reverse, from
 * tag to resource id. convertBrIdToString names BR variable ids, and collectDependencies lists the
 * mappers of the libraries whose layouts are bound alongside these.
 */
package com.jpeng.demo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jpeng.demo.databinding.TrialInstructionsItemBindingImpl;
import com.jpeng.demo.databinding.WmFragmentVipBindingImpl;
import com.jpeng.demo.databinding.WmFragmentVipSrateBindingImpl;
import com.jpeng.demo.databinding.WmListFeaturesItemBindingImpl;
import com.jpeng.demo.databinding.WmListVipItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because 0 means the id was not found in the lookup.
   */
  private static final int LAYOUT_TRIALINSTRUCTIONSITEM = 1;

  private static final int LAYOUT_WMFRAGMENTVIP = 2;

  private static final int LAYOUT_WMFRAGMENTVIPSRATE = 3;

  private static final int LAYOUT_WMLISTFEATURESITEM = 4;

  private static final int LAYOUT_WMLISTVIPITEM = 5;

  /**
   * Keyed by R.layout id; each value is one of the five local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trial_instructions_item, LAYOUT_TRIALINSTRUCTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_fragment_vip, LAYOUT_WMFRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_fragment_vip_srate, LAYOUT_WMFRAGMENTVIPSRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_list_features_item, LAYOUT_WMLISTFEATURESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_list_vip_item, LAYOUT_WMLISTVIPITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for absent keys, so the > 0 test keeps only this module's
    // layouts; an id from another library gives 0 and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is needed to check the layout variant, so a view without one is rejected instead
      // of being bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRIALINSTRUCTIONSITEM: {
          if ("layout/trial_instructions_item_0".equals(tag)) {
            return new TrialInstructionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trial_instructions_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WMFRAGMENTVIP: {
          // A view from wm_fragment_vip tagged "layout/wm_fragment_vip_0" maps to code 2 and gets
          // WmFragmentVipBindingImpl; any other tag throws.
          if ("layout/wm_fragment_vip_0".equals(tag)) {
            return new WmFragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_WMFRAGMENTVIPSRATE: {
          if ("layout/wm_fragment_vip_srate_0".equals(tag)) {
            return new WmFragmentVipSrateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_fragment_vip_srate is invalid. Received: " + tag);
        }
        case  LAYOUT_WMLISTFEATURESITEM: {
          if ("layout/wm_list_features_item_0".equals(tag)) {
            return new WmListFeaturesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_list_features_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WMLISTVIPITEM: {
          if ("layout/wm_list_vip_item_0".equals(tag)) {
            return new WmListVipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_list_vip_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return early because the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known id passes the tag check and still ends in the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wm.common.DataBinderMapperImpl());
    result.add(new com.velrania.pay.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes fill their tables only when first used, through Java's lazy class
   * initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys and names must stay in step with the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "isSelect");
      sKeys.put(3, "model");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // The reverse of the tag checks in getDataBinder, so these keys must match those tag strings
      // exactly.
      sKeys.put("layout/trial_instructions_item_0", R.layout.trial_instructions_item);
      sKeys.put("layout/wm_fragment_vip_0", R.layout.wm_fragment_vip);
      sKeys.put("layout/wm_fragment_vip_srate_0", R.layout.wm_fragment_vip_srate);
      sKeys.put("layout/wm_list_features_item_0", R.layout.wm_list_features_item);
      sKeys.put("layout/wm_list_vip_item_0", R.layout.wm_list_vip_item);
    }
  }
}
