/*
 * Turns an inflated layout's root view into the matching binding object for ten layouts of this
 * app. A layout resource id is first mapped through a lookup table to a small local code from 1 to
 * 10. The root view's tag must then equal the expected "layout/<name>_0" string before the binding
 * is built. A reverse table turns such a tag back into a layout id, and a third table turns
 * binding variable ids into names. All three tables are static and filled once when their class
 * loads, and the base adapters mapper is reported as a dependency.
 */
package com.jalnelio.primefrs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalnelio.primefrs.databinding.ActivityMyLocationBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityProfileBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityHomeBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityIdentificationdoneBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityMainactivityBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityPortabilityBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityReportBindingImpl;
import com.jalnelio.primefrs.databinding.ActivityReportsBindingImpl;
import com.jalnelio.primefrs.databinding.FailedAttemptLayoutBindingImpl;
import com.jalnelio.primefrs.databinding.ItemAttendancesuccessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * "not a layout of this mapper". Each value must stay unique and match a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMYLOCATION = 1;

  private static final int LAYOUT_ACTIVITYPROFILE = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYIDENTIFICATIONDONE = 4;

  private static final int LAYOUT_ACTIVITYMAINACTIVITY = 5;

  private static final int LAYOUT_ACTIVITYPORTABILITY = 6;

  private static final int LAYOUT_ACTIVITYREPORT = 7;

  private static final int LAYOUT_ACTIVITYREPORTS = 8;

  private static final int LAYOUT_FAILEDATTEMPTLAYOUT = 9;

  private static final int LAYOUT_ITEMATTENDANCESUCCESS = 10;

  /**
   * Keyed by R.layout resource id and valued by the local code. The capacity of 10 matches the ten
   * entries put below. Adding a layout means adding an entry here, a case in getDataBinder and a
   * tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_my_location, LAYOUT_ACTIVITYMYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_identificationdone, LAYOUT_ACTIVITYIDENTIFICATIONDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_mainactivity, LAYOUT_ACTIVITYMAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_portability, LAYOUT_ACTIVITYPORTABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.activity_reports, LAYOUT_ACTIVITYREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.failed_attempt_layout, LAYOUT_FAILEDATTEMPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalnelio.primefrs.R.layout.item_attendancesuccess, LAYOUT_ITEMATTENDANCESUCCESS);
  }

  /**
   * Returns a one-element list holding the base adapters mapper, so that mapper can also be
   * consulted for layouts and ids this one does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrId = null;
    // SparseArray.get yields null for an id it lacks, so only id 0 maps to a name ("_all") and
    // every other id returns null.
    tmpBrId = InnerBrLookup.sKeys.get(localId);
    return tmpBrId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from the SparseIntArray and skip straight to the null
    // result at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root has no tag fails with a
      // RuntimeException rather than giving a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag, and a view tagged for a different layout or
      // variant throws IllegalArgumentException. Example: R.layout.activity_home maps to 3, and a
      // root tagged "layout/activity_home_0" then yields an ActivityHomeBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYLOCATION: {
          if ("layout/activity_my_location_0".equals(tag)) {
            return new ActivityMyLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTIFICATIONDONE: {
          if ("layout/activity_identificationdone_0".equals(tag)) {
            return new ActivityIdentificationdoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identificationdone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINACTIVITY: {
          if ("layout/activity_mainactivity_0".equals(tag)) {
            return new ActivityMainactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mainactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPORTABILITY: {
          if ("layout/activity_portability_0".equals(tag)) {
            return new ActivityPortabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_portability is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTS: {
          if ("layout/activity_reports_0".equals(tag)) {
            return new ActivityReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FAILEDATTEMPTLAYOUT: {
          if ("layout/failed_attempt_layout_0".equals(tag)) {
            return new FailedAttemptLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for failed_attempt_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDANCESUCCESS: {
          if ("layout/item_attendancesuccess_0".equals(tag)) {
            return new ItemAttendancesuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendancesuccess is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, since every case above either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Works as the reverse of getDataBinder's tag check. A null tag, or one not in
    // InnerLayoutIdLookup, gives 0, and the Integer is unboxed only after its null check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and a null tag on a known layout throws. Otherwise the
    // method returns null for every layout, known or not.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Table from binding variable id to name, with a single entry; it is read by
     * convertBrIdToString.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each root tag string to its R.layout id and is read by getLayoutId. Its keys must match
     * the strings compared in getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_my_location_0", com.jalnelio.primefrs.R.layout.activity_my_location);
      sKeys.put("layout/activity_profile_0", com.jalnelio.primefrs.R.layout.activity_profile);
      sKeys.put("layout/activity_home_0", com.jalnelio.primefrs.R.layout.activity_home);
      sKeys.put("layout/activity_identificationdone_0", com.jalnelio.primefrs.R.layout.activity_identificationdone);
      sKeys.put("layout/activity_mainactivity_0", com.jalnelio.primefrs.R.layout.activity_mainactivity);
      sKeys.put("layout/activity_portability_0", com.jalnelio.primefrs.R.layout.activity_portability);
      sKeys.put("layout/activity_report_0", com.jalnelio.primefrs.R.layout.activity_report);
      sKeys.put("layout/activity_reports_0", com.jalnelio.primefrs.R.layout.activity_reports);
      sKeys.put("layout/failed_attempt_layout_0", com.jalnelio.primefrs.R.layout.failed_attempt_layout);
      sKeys.put("layout/item_attendancesuccess_0", com.jalnelio.primefrs.R.layout.item_attendancesuccess);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
