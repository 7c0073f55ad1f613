package com.jalnelio.primefrs.models.leaves;

/**
 * Reply of the staff's own leaves list (Apis_latest.staffLeaves); no caller reads its members yet.
 */
public class StaffLeavesListModel {
}
