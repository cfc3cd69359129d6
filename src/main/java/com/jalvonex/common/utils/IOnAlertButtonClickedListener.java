package com.jalvonex.common.utils;

/**
 * The two buttons of MAlertDialogUtil.openDialog.
 */
public interface IOnAlertButtonClickedListener {

    void onSureClick();

    void onCancelClick();
}
